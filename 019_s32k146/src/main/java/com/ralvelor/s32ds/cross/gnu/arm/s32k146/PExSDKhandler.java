/*
 * Keeps the project's language data set in step with whether the PEx SDK is chosen, for the two
 * S32K146 M4 cores. onInit hands off to onEdit, so the same rule applies at setup and on each
 * edit. With PEx, the language set is narrowed to "c", and a warning is added when C++ is picked
 * or when SDKs change while C++ is the current language. Without PEx, "c_cpp" is put back, but
 * only if the current set lacks "c++".
 */
package com.ralvelor.s32ds.cross.gnu.arm.s32k146;

import com.elnerix.s32ds.cross.core.model.IParameterHandler;
import com.elnerix.s32ds.cross.core.model.context.AbstractContext;
import com.elnerix.s32ds.cross.core.model.context.CProjectMasterContext;
import com.elnerix.s32ds.cross.core.model.context.ChangeResult;
import com.elnerix.s32ds.cross.core.model.context.ContextChange;
import com.elnerix.s32ds.cross.core.model.data.DataSet;
import com.elnerix.s32ds.cross.core.model.registry.ModelRegistry;
import com.elnerix.s32ds.cross.gnu.arm.wizard.SDKContextUtil;

import java.util.Arrays;

public class PExSDKhandler implements IParameterHandler {

    private final static String CORE_ID1 = "S32K146_M4";
    private final static String CORE_ID2 = "S32K146_M4_1";   
    private static final String TEXT_WARNING = "C++ Project is not compatible with PEx SDK";
    private static final String C = "c";
    private static final String C_CPP = "c_cpp";
    private static final String CPP = "c++";

    public PExSDKhandler() {
    }

    public boolean isEnabled(String tag, AbstractContext context) {
        return false;
    }

    public ChangeResult onInit(String tag, Object value, AbstractContext context) {
        return onEdit(tag, value, context);
    }

    public ChangeResult onEdit(String tag, Object value, AbstractContext context) {

    	if (value == null) {return null;}
        if (!(context instanceof CProjectMasterContext)) {return null;}

        CProjectMasterContext cpContext = (CProjectMasterContext)context;
        
        String coreNatureId = cpContext.getCoreNatureId();
        // The null check has to come before equals, or a missing core id would throw.
        if (coreNatureId == null) {return null;}
        if (!(coreNatureId.equals(CORE_ID1) || coreNatureId.equals(CORE_ID2))) {return null;}

        String warningMessage = "";
        ModelRegistry registry = context.getRegistry();
        ContextChange change = new ContextChange(context, tag);

        // This is the language before this edit. It matters when the tag is "sdks" and value holds
        // the SDK choice, not a language.
        String currentLang = cpContext.getStringValue("language");

        if (SDKContextUtil.isPex(cpContext)) {
			// Example: tag "language" with value "c++" warns, and so does tag "sdks" when
			// currentLang is "c++". Tag "language" with value "c" does not.
			if ((tag.equals("language") && CPP.equals(value)) || (tag.equals("sdks") && CPP.equals(currentLang)) ) {
				warningMessage = TEXT_WARNING;
			}
	        // With PEx, "c" is added in every case, so a C++ choice is replaced, not just warned
	        // about.
	        DataSet dataSet = registry.getDataSet("languageSet", C);
	        change.addDataSet(dataSet);
	    } else {
	    	DataSet languageDataSetControl = cpContext.getDataSet("language");
	    	// If the language set is null or already has "c++", nothing is added. A ChangeResult
	    	// holding an empty change is still returned.
	    	if (languageDataSetControl != null && !languageDataSetControl.getValues().contains(CPP)) {
		        DataSet dataSet = registry.getDataSet("languageSet", C_CPP);
		        change.addDataSet(dataSet);
	    	}
	    }

        // The warning goes on the result, not on the change, so callers read it from the
        // ChangeResult.
        ChangeResult changeResult = new ChangeResult(Arrays.asList(change));
        if (!warningMessage.isEmpty()) {changeResult.setWarningMessage(warningMessage);}

        return changeResult;
    }

    public Object parseValue(String tag, String value, AbstractContext context) {
        return null;
    }

}

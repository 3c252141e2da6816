/*
 * Ties the language data set of an MWCT1014S M4 project to whether SDKContextUtil.isPex reports
 * the PEx SDK. Initialization and edits share one path in onEdit. For a non-null value on a
 * matching master context, it builds one ContextChange for the tag. Under PEx, that change adds
 * the "languageSet" entry keyed c and warns if C++ is involved. Otherwise it adds the c_cpp entry
 * when the project's language data set lacks c++.
 */
package com.ralvelor.s32ds.cross.gnu.arm.mwct1014s;

import com.elnerix.s32ds.cross.core.model.IParameterHandler;
import com.elnerix.s32ds.cross.core.model.context.AbstractContext;
import com.elnerix.s32ds.cross.core.model.context.CProjectMasterContext;
import com.elnerix.s32ds.cross.core.model.context.ChangeResult;
import com.elnerix.s32ds.cross.core.model.context.ContextChange;
import com.elnerix.s32ds.cross.core.model.data.DataSet;
import com.elnerix.s32ds.cross.core.model.registry.ModelRegistry;
import com.elnerix.s32ds.cross.gnu.arm.wizard.SDKContextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles PEx SDK usage in wizards. The only language that can be used is C language. 
 */

public class PExSDKhandler implements IParameterHandler{
	
	private static final String CORE_ID2 = "MWCT1014S_M4_1";
	private static final String CORE_ID1 = "MWCT1014S_M4";
	private static final String TEXT_WARNING = "C++ Project is not compatible with PEx SDK";
	private static final String C = "c";
	private static final String C_CPP = "c_cpp";
	private static final String CPP = "c++";

    @Override
    public boolean isEnabled(String tag, AbstractContext context) {
        return false;
    }

    @Override
    public ChangeResult onInit(String tag, Object newValue, AbstractContext context) {
        // Initial values pass through the same checks as edits, so a preselected SDK or language
        // already yields the data set and any warning.
        return onEdit(tag, newValue, context);
    }

    @Override
    public ChangeResult onEdit(String tag, Object newValue, AbstractContext context) {

        if (newValue == null)
        	return null;
        
        if (!(context instanceof CProjectMasterContext))
            return null;

        CProjectMasterContext projectContext = (CProjectMasterContext) context;
        String coreNatureId = projectContext.getCoreNatureId();
        if (coreNatureId == null)
        	return null;

        if (!CORE_ID1.equals(coreNatureId) && !CORE_ID2.equals(coreNatureId))
        	return null;
        
        String warningMessage = "";

        ModelRegistry registry = context.getRegistry();
        ContextChange contextChange = new ContextChange(context, tag);

        String currentLang = projectContext.getStringValue("language");
        
        if (SDKContextUtil.isPex(projectContext)) {
            // Either order of choice triggers the warning: picking c++ as the language while PEx
            // is active, or changing sdks while the stored language is c++. For example, tag
            // "sdks" with currentLang "c++" sets TEXT_WARNING, and the c set is added either way.
            if ((tag.equals("language") && CPP.equals(newValue)) ||
            	(tag.equals("sdks") && CPP.equals(currentLang)))
            	warningMessage = TEXT_WARNING;
            DataSet dataSet = registry.getDataSet("languageSet", C);
            contextChange.addDataSet(dataSet);
        } else {
            DataSet languageDataSet = projectContext.getDataSet("language");
            // The c_cpp set is added only when the language data set exists and does not already
            // contain c++. Otherwise the change carries no data set.
            if (languageDataSet != null && !languageDataSet.getValues().contains(CPP)) {
                DataSet dataSet = registry.getDataSet("languageSet", C_CPP);
                contextChange.addDataSet(dataSet);
            }
        }

        List<ContextChange> chList = new ArrayList<ContextChange>();
        chList.add(contextChange);
        ChangeResult result = new ChangeResult(chList);
        // An empty message means no conflict was found, so the result carries no warning.
        if (!warningMessage.isEmpty())
        	result.setWarningMessage(warningMessage);
        return result;
    }

    @Override
    public Object parseValue(String tag, String value, AbstractContext context) {
        return null;
    }

}

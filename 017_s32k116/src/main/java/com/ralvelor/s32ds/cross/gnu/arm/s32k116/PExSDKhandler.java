/*
 * Limits the language choices of S32K116 M0plus projects according to whether the PEx SDK is
 * selected. onInit and onEdit share one path: they check the value, context type and core ID, then
 * build one ContextChange that may swap in a "languageSet" data set from the registry. With the
 * PEx SDK the language set becomes C-only, and a C++ choice adds a warning to the returned
 * ChangeResult.
 */
package com.ralvelor.s32ds.cross.gnu.arm.s32k116;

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
	
	private final static String CORE_ID_M0PLUS_1 = "S32K116_M0plus_1";
	private final static String CORE_ID_M0PLUS = "S32K116_M0plus";
	private final static String TEXT_WARNING = "C++ Project is not compatible with PEx SDK";
	
	private final static String LANG_C = "c"; 
	private final static String LANG_C_CPP = "c_cpp";
	private final static String LANG_CPP = "c++";
	
	@Override
	public boolean isEnabled(String tag, AbstractContext context) {
		return false;
	}

	@Override
	public ChangeResult onInit(String tag, Object newValue, AbstractContext context) {
		return onEdit(tag, newValue, context);
	}

	@Override
	public ChangeResult onEdit(String tag, Object newValue, AbstractContext context) {
		// A null return, not an empty ChangeResult, is what every skipped case gives, including
		// other cores and contexts.
		if(newValue == null)
			return null;
		
		if(!(context instanceof CProjectMasterContext))
			return null;
		
		CProjectMasterContext masterContext = (CProjectMasterContext)context;
		
		String coreID = masterContext.getCoreNatureId();
		
		if(coreID == null)
			return null;
		
		if(!coreID.equals(CORE_ID_M0PLUS) && !coreID.equals(CORE_ID_M0PLUS_1))
			return null;
		
		String warning = "";
		
		ModelRegistry modelRegistry = context.getRegistry();
		DataSet dataSet;
		ContextChange contextChange = new ContextChange(context, tag);
		String languageValue = masterContext.getStringValue("language");
		
		if(SDKContextUtil.isPex(masterContext)) {
			// Example: tag "sdks" with stored language "c++" warns, and so does tag "language"
			// with new value "c++".
			if ((tag.equals("language") && LANG_CPP.equals(newValue)) || (tag.equals("sdks") && LANG_CPP.equals(languageValue))){
				warning = TEXT_WARNING;
			}
				
			// The C-only set is applied whether or not a warning is set.
			dataSet = modelRegistry.getDataSet("languageSet", LANG_C);
			contextChange.addDataSet(dataSet);
		} else {
			DataSet ds = masterContext.getDataSet("language");
			if ( ds != null) {
				// Data sets that already offer C++ are left unchanged.
				if (!ds.getValues().contains(LANG_CPP)) {
					dataSet = modelRegistry.getDataSet("languageSet", LANG_C_CPP);
					contextChange.addDataSet(dataSet);
				}	
			}
		}       
		
		// The result always holds exactly one change, which may carry no data set.
		ChangeResult result = new ChangeResult(Arrays.asList(new ContextChange[] { contextChange }));
		if(!warning.isEmpty()) {
			result.setWarningMessage(warning);
		}
	
		return result;
	}

	@Override
	public Object parseValue(String tag, String value, AbstractContext context) {
		return null;
	}
}

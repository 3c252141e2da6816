/*
 * Keeps the project's language options in line with the SDK type for the two S32K142 core ids.
 * onInit passes straight to onEdit, so setup and later edits follow the same rule. When
 * SDKContextUtil.isPex holds, the language set is limited to the registry's "c" entry, and a
 * warning is attached if C++ is chosen. Otherwise "c_cpp" is added when the current language set
 * lacks "c++". Each non-null result holds exactly one context change, which may have no data set
 * in it.
 */
package com.ralvelor.s32ds.cross.gnu.arm.s32k142;

import com.elnerix.s32ds.cross.core.model.IParameterHandler;
import com.elnerix.s32ds.cross.core.model.context.AbstractContext;
import com.elnerix.s32ds.cross.core.model.context.CProjectMasterContext;
import com.elnerix.s32ds.cross.core.model.context.ChangeResult;
import com.elnerix.s32ds.cross.core.model.context.ContextChange;
import com.elnerix.s32ds.cross.core.model.data.DataSet;
import com.elnerix.s32ds.cross.core.model.registry.ModelRegistry;
import com.elnerix.s32ds.cross.gnu.arm.wizard.SDKContextUtil;

import java.util.Arrays;

public class PExSDKhandler implements IParameterHandler
{

	@Override
	public boolean isEnabled(String tagId, AbstractContext context)
	{
		return false;
	}

	@Override
	public ChangeResult onInit(String tagId, Object oldValue, AbstractContext context)
	{
		
		return onEdit(tagId, oldValue,context);
	}

	@Override
	public Object parseValue(String tagId, String valueStr, AbstractContext context)
	{
		return null;
	}

	@Override
	public ChangeResult onEdit(String tagId, Object newValue, AbstractContext context) 
	{
		if (context instanceof CProjectMasterContext)
		{
			CProjectMasterContext cProjectCntx = (CProjectMasterContext) context;
			String coreId = cProjectCntx.getCoreNatureId();
			// equals is called on coreId, so the core nature id must not be null.
			if (coreId.equals("S32K142_M4") || coreId.equals("S32K142_M4_1"))
			{	
				Object value = newValue;
				if (value == null)
				{
					return null;
				}
			
				// The message stays empty unless the PEx branch finds C++. Only non-empty text is
				// set as the warning.
				String msg ="";

				ModelRegistry registry = context.getRegistry();
				ContextChange contextChange = new ContextChange(context, tagId);
				String currentLang = cProjectCntx.getStringValue("language");
				if(SDKContextUtil.isPex(cProjectCntx))				
				{					
					// A warning is raised in two cases: the edit sets "language" to "c++", or the
					// "sdks" tag changes while the stored language is already "c++". For example,
					// editing "sdks" while the language is "c" gives no warning.
					if((tagId.equals("language") && "c++".equals(value)) || (tagId.equals("sdks")  && "c++".equals(currentLang)))
						msg= "C++ Project is not compatible with PEx SDK";
					// The C-only set is added in the PEx branch whether or not a warning was
					// raised.
					DataSet dataSet = registry.getDataSet("languageSet", "c");
					contextChange.addDataSet(dataSet);
				}
				else
				{
					DataSet langSet = cProjectCntx.getDataSet("language");
					// If the language set is null or already contains "c++", nothing is added, and
					// the returned change carries no data set.
					if(langSet !=null && !langSet.getValues().contains("c++"))
					{
						
						DataSet dataSet = registry.getDataSet("languageSet", "c_cpp");
						contextChange.addDataSet(dataSet);
					}
				}
				
				ChangeResult result = new ChangeResult(Arrays.asList(contextChange));
				if(!msg.isEmpty())
					result.setWarningMessage(msg);
				return result;
							
			}
		}
		return null;
	}
   
	
}

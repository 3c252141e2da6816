/*
 * Adds a floating-point data set to the project model when the project is first set up. onInit
 * acts only when the context is a CProjectMasterContext, its core nature id is "S32K142_M4" or
 * "S32K142_M4_1", and an old value is present. In that case it returns one change that adds the
 * registry's "fpuSet"/"float_ghs_set" data set to the tag. isEnabled returns false, and parseValue
 * and onEdit return null, so editing the value later changes nothing.
 */
package com.ralvelor.s32ds.cross.gnu.arm.s32k142;

import com.elnerix.s32ds.cross.core.model.IParameterHandler;
import com.elnerix.s32ds.cross.core.model.context.AbstractContext;
import com.elnerix.s32ds.cross.core.model.context.CProjectMasterContext;
import com.elnerix.s32ds.cross.core.model.context.ChangeResult;
import com.elnerix.s32ds.cross.core.model.context.ContextChange;
import com.elnerix.s32ds.cross.core.model.data.DataSet;
import com.elnerix.s32ds.cross.core.model.registry.ModelRegistry;

import java.util.Arrays;

public class FpuGHSParameterHandler implements IParameterHandler
{
	
	@Override
	public boolean isEnabled(String tagId, AbstractContext context)
	{
		return false;
	}

	@Override
	public ChangeResult onInit(String tagId, Object oldValue, AbstractContext context)
	{
		if (context instanceof CProjectMasterContext)
		{
			CProjectMasterContext cProjectCntx = (CProjectMasterContext) context;		
			String coreId = cProjectCntx.getCoreNatureId();
			// The literal is on the left of equals, so a null core id makes the check false
			// instead of throwing.
			if ("S32K142_M4".equals(coreId) || "S32K142_M4_1".equals(coreId))
			{   
				Object value = oldValue;
				// A null old value means there is nothing to set up, so no change is returned.
				if (value == null)
				{
					return null;
				} 

				ModelRegistry registry = context.getRegistry();
				// The change is tied to this context and tag, and the data set is taken from the
				// registry by group and entry name.
				ContextChange contextChange = new ContextChange(context, tagId);
				DataSet dataSet = registry.getDataSet("fpuSet", "float_ghs_set");
				contextChange.addDataSet(dataSet);
				return new ChangeResult(Arrays.asList(contextChange));	
			}
		}
		return null;
	}

	@Override
	public Object parseValue(String tagId, String valueStr, AbstractContext context)
	{
		return null;
	}

	@Override
	public ChangeResult onEdit(String tagId, Object newValue, AbstractContext context) 
	{
		return null;
	}
   
	
}

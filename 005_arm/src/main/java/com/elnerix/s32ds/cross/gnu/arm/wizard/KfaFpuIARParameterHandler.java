package com.elnerix.s32ds.cross.gnu.arm.wizard;

import com.elnerix.s32ds.cross.core.model.IParameterHandler;
import com.elnerix.s32ds.cross.core.model.context.AbstractContext;
import com.elnerix.s32ds.cross.core.model.context.CProjectMasterContext;
import com.elnerix.s32ds.cross.core.model.context.ChangeResult;
import com.elnerix.s32ds.cross.core.model.context.ContextChange;
import com.elnerix.s32ds.cross.core.model.data.DataSet;
import com.elnerix.s32ds.cross.core.model.registry.ModelRegistry;

import java.util.Arrays;

/**
 * Limits FPU choices for IAR tool-chain
 *
 */
public class KfaFpuIARParameterHandler implements IParameterHandler {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.elnerix.s32ds.cross.core.model.IParameterHandler#isEnabled(java.
	 * lang.String, com.elnerix.s32ds.cross.core.model.context.AbstractContext)
	 */
	@Override
	public boolean isEnabled(String dataSetUId, AbstractContext context) {
		// no edit tag facilities
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.elnerix.s32ds.cross.core.model.IParameterHandler#onInit(java.lang.
	 * String, java.lang.Object,
	 * com.elnerix.s32ds.cross.core.model.context.AbstractContext)
	 */
	@Override
	public ChangeResult onInit(String dataSetUId, Object newSetUId, AbstractContext context) {
		// consider master context only
		if (!(context instanceof CProjectMasterContext)) {
			return null;
		}

		// continue only if one of the listed M4 cores is selected
		final String coreUid = ((CProjectMasterContext) context).getCoreNatureId();
		// This holds the same eight core ids as the GHS handler. Other cores keep their FPU
		// choices unchanged.
		if (!(coreUid.equals("S32K144_M4") || coreUid.equals("S32K144_M4_1") 
				|| coreUid.equals("S32K148_M4") || coreUid.equals("S32K148_M4_1")
				|| coreUid.equals("MAC57D54H_M4_1") || coreUid.equals("MAC57D54H_M4") 
				|| coreUid.equals("S32V_CortexM4_M4") || coreUid.equals("S32V_CortexM4_M4_1"))) {
			return null;
		}

		// A null selection produces no change.
		if (newSetUId == null) {
			// no selection, nothing to do
			return null;
		}

		ModelRegistry modelRegistry = context.getRegistry();
		// change holder and list of data sets which should be changed
		ContextChange cc = new ContextChange(context, dataSetUId);

		// On the listed cores, any non-null selection forces this FPU set, whatever the value.
		DataSet ds = modelRegistry.getDataSet("fpuSet", "sort_hard");
		cc.addDataSet(ds);
		return new ChangeResult(Arrays.asList(cc));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.elnerix.s32ds.cross.core.model.IParameterHandler#onEdit(java.lang.
	 * String, java.lang.Object,
	 * com.elnerix.s32ds.cross.core.model.context.AbstractContext)
	 */
	@Override
	public ChangeResult onEdit(String dataSetUId, Object newSetUId, AbstractContext context) {
		// no edit tag facilities
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.elnerix.s32ds.cross.core.model.IParameterHandler#parseValue(java
	 * .lang.String, java.lang.String,
	 * com.elnerix.s32ds.cross.core.model.context.AbstractContext)
	 */
	@Override
	public Object parseValue(String dataSetUId, String value, AbstractContext context) {
		// No value parsing; always returns null.
		return null;
	}

}

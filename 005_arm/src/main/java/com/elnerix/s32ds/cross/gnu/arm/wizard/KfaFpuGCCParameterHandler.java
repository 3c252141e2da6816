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
 * Disable FPU state whenever GCC is selected as tool-chain
 *
 */
public class KfaFpuGCCParameterHandler implements IParameterHandler {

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

		// There is no core filter here: any non-null selection on any core forces the FPU set.
		if (newSetUId == null) {
			// no selection, nothing to do
			return null;
		}

		ModelRegistry modelRegistry = context.getRegistry();
		// change holder and list of data sets which should be changed
		ContextChange cc = new ContextChange(context, dataSetUId);

		// The same set is used whatever value was selected.
		DataSet ds = modelRegistry.getDataSet("fpuSet", "all_no_spfp");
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

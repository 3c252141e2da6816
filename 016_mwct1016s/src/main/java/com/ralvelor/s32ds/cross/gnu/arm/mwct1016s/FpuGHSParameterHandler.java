/*
 * Supplies the fpuSet data set keyed float_ghs_set when a project for one of the two MWCT1016S M4
 * core ids is initialized. onInit checks, in order, that the context is a CProjectMasterContext,
 * that the new value is non-null and that the core id matches; any failed check returns null,
 * meaning no change. On a match it wraps a single ContextChange for paramPath, holding that data
 * set, in a ChangeResult. The other callbacks do nothing.
 */
package com.ralvelor.s32ds.cross.gnu.arm.mwct1016s;

import com.elnerix.s32ds.cross.core.model.IParameterHandler;
import com.elnerix.s32ds.cross.core.model.context.AbstractContext;
import com.elnerix.s32ds.cross.core.model.context.CProjectMasterContext;
import com.elnerix.s32ds.cross.core.model.context.ChangeResult;
import com.elnerix.s32ds.cross.core.model.context.ContextChange;
import com.elnerix.s32ds.cross.core.model.data.DataSet;
import com.elnerix.s32ds.cross.core.model.registry.ModelRegistry;

import java.util.ArrayList;
import java.util.List;

public class FpuGHSParameterHandler implements IParameterHandler {

	/**
	 * Key within the fpuSet group; the IAR handler picks sort_hard from the same group.
	 */
	private static final String FLOAT_GHS_SET = "float_ghs_set";
	private static final String CORE_ID2 = "MWCT1016S_M4_1";
	private static final String CORE_ID1 = "MWCT1016S_M4";

	@Override
	public boolean isEnabled(String paramPath, AbstractContext context) {
		return false;
	}

	@Override
	public ChangeResult onInit(String paramPath, Object newValue, AbstractContext context) {

		// Guards the cast below; any other kind of context gets no change.
		if (!(context instanceof CProjectMasterContext)) {
			return null;
		}

		if (newValue == null) {
			return null;
		}

		String coreNatureId = ((CProjectMasterContext) context).getCoreNatureId();
		// equals is called on the constants, so a null core id fails the test here instead of
		// throwing.
		if (!(CORE_ID1.equals(coreNatureId) || CORE_ID2.equals(coreNatureId))) {
			return null;
		}

		ModelRegistry registry = context.getRegistry();
		
		// Create context change
		ContextChange contextChange = new ContextChange(context, paramPath);
		DataSet dataSet = registry.getDataSet("fpuSet", FLOAT_GHS_SET);
		contextChange.addDataSet(dataSet);

		List<ContextChange> chList = new ArrayList<ContextChange>();
		chList.add(contextChange);
		ChangeResult changeResult = new ChangeResult(chList);

		return changeResult;
	}

	@Override
	public Object parseValue(String paramPath, String paramValue, AbstractContext context) {
		return null;
	}

	/**
	 * Returns null, so an edit after init leaves the FPU set as onInit chose it.
	 */
	@Override
	public ChangeResult onEdit(String paramPath, Object newValue, AbstractContext context) {
		return null;
	}

}

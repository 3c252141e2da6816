/*
 * When a master wizard context for one of the two MWCT1014S M4 core nature ids initializes this
 * tag with a non-null value, onInit returns a ChangeResult holding one ContextChange. That change
 * carries the registry data set under the "fpuSet" group with key sort_hard. Other contexts, other
 * cores and null values give null. Edits and parsing never produce anything, and isEnabled is
 * false for every tag.
 */
package com.ralvelor.s32ds.cross.gnu.arm.mwct1014s;

import com.elnerix.s32ds.cross.core.model.IParameterHandler;
import com.elnerix.s32ds.cross.core.model.context.AbstractContext;
import com.elnerix.s32ds.cross.core.model.context.CProjectMasterContext;
import com.elnerix.s32ds.cross.core.model.context.ChangeResult;
import com.elnerix.s32ds.cross.core.model.context.ContextChange;
import com.elnerix.s32ds.cross.core.model.data.DataSet;
import com.elnerix.s32ds.cross.core.model.registry.ModelRegistry;

import java.util.ArrayList;
import java.util.List;

public class FpuIARParameterHandler implements IParameterHandler{
	private static final String SORT_HARD = "sort_hard";

	private static final String CORE_ID2 = "MWCT1014S_M4_1";

	private static final String CORE_ID1 = "MWCT1014S_M4";

	@Override
	public boolean isEnabled(String tag, AbstractContext context) {
		return false;
	}

	@Override
	public ChangeResult onInit(String tag, Object newValue,	AbstractContext context) {
		
		// Only the master context exposes getCoreNatureId, so other contexts are rejected before
		// the cast.
		if (!(context instanceof CProjectMasterContext)) {
			return null;
		}

		if (newValue == null)
			return null;
		
		String coreNatureId = ((CProjectMasterContext) context).getCoreNatureId();
		
		// Because the constants are the receivers of equals, a null core id simply fails the test.
		if (!CORE_ID1.equals(coreNatureId) && !CORE_ID2.equals(coreNatureId))
			return null;


		ModelRegistry registry = context.getRegistry();
		ContextChange contextChange = new ContextChange(context, tag);
		// The newValue is only checked for null and never inspected, so any non-null value yields
		// the same data set.
		DataSet dataSet = registry.getDataSet("fpuSet", SORT_HARD);
		contextChange.addDataSet(dataSet);
		List<ContextChange> chList = new ArrayList<ContextChange>();
		chList.add(contextChange);
		return new ChangeResult(chList);

	}

	@Override
	public Object parseValue(String tag, String value, AbstractContext context) {
		return null;
	}

	@Override
	public ChangeResult onEdit(String tag, Object newValue,	AbstractContext context) {
		return null;
	}

}

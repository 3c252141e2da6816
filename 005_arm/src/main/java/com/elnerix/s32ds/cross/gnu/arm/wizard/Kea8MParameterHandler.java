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
 * SKEAZN8M4 specific library set handler.
 *
 */
public class Kea8MParameterHandler implements IParameterHandler {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.elnerix.s32ds.cross.core.model.IParameterHandler#isEnabled(java.
	 * lang.String, com.elnerix.s32ds.cross.core.model.context.AbstractContext)
	 */
	@Override
	public boolean isEnabled(String dataSetUId, AbstractContext context) {
		// Always enabled, unlike the FPU handlers, so selections reach onEdit.
		return true;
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
		// Creation and editing apply the same rules.
		return onEdit(dataSetUId, newSetUId, context);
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
		// consider master context only
		if (!(context instanceof CProjectMasterContext)) {
			return null;
		}

		// continue only if KEA Core is selected
		final String coreUid = ((CProjectMasterContext) context).getCoreNatureId();
		if (!(coreUid.equals("SKEAZN8M4_M0plus") || coreUid.equals("SKEAZN8M4_M0plus_1"))) {
			return null;
		}

		if (newSetUId == null) {
			// no selection, nothing to do
			return null;
		}

		ModelRegistry modelRegistry = context.getRegistry();
		// change holder and list of data sets which should be changed
		ContextChange cc = new ContextChange(context, dataSetUId);
		// Matching is case-insensitive and by substring. The newlib_nano test must come first,
		// because "newlib" contains "ewl" and would otherwise fall into the Ewl branch. Any other
		// id containing "newlib" still lands there.
		if (newSetUId.toString().toLowerCase().contains("newlib_nano")) { // user
																			// selected
																			// newlib_nano
			DataSet ds = modelRegistry.getDataSet("ioSet", "only_noio");
			cc.addDataSet(ds);
			ds = modelRegistry.getDataSet("languageSet", "c");
			cc.addDataSet(ds);
		} else if (newSetUId.toString().toLowerCase().contains("ewl")) { // all Ewl variants
			DataSet ds = modelRegistry.getDataSet("ioSet", "noio_hosted");
			cc.addDataSet(ds);
			ds = modelRegistry.getDataSet("languageSet", "c_cpp");
			cc.addDataSet(ds);
		} else { // cases without IO set choice modification, we only swap proper library set(s)
		// Here the selection is read as a language choice. An id matching neither test returns a
		// change with no data sets.
		if ( newSetUId.toString().toLowerCase().contains("c++") || newSetUId.toString().toLowerCase().contains("cpp") ) { // override from IO set selection 
				DataSet ds = modelRegistry.getDataSet("librarySet", "onlyEwl");
				cc.addDataSet(ds);
			} else if ( newSetUId.toString().toLowerCase().endsWith("c") ) {
				DataSet ds = modelRegistry.getDataSet("librarySet", "newLibNanoEwl");
				cc.addDataSet(ds);
			}
		}

		return new ChangeResult(Arrays.asList(cc));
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

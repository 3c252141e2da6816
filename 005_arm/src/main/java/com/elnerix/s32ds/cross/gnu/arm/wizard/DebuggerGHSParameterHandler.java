package com.elnerix.s32ds.cross.gnu.arm.wizard;

import com.elnerix.s32ds.cross.core.model.IParameterHandler;
import com.elnerix.s32ds.cross.core.model.context.AbstractContext;
import com.elnerix.s32ds.cross.core.model.context.CProjectMasterContext;
import com.elnerix.s32ds.cross.core.model.context.ChangeResult;
import com.elnerix.s32ds.cross.core.model.context.ContextChange;
import com.elnerix.s32ds.cross.core.model.data.DataSet;
import com.elnerix.s32ds.cross.core.model.registry.ModelRegistry;

import java.util.Arrays;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * This parameter handler determine if(depending on LTB presence)
 * T32 debugger is possible to use when GHS tool-chain is selected.
 */
public class DebuggerGHSParameterHandler implements IParameterHandler {

	/**
	 * Symbolic name of the bundle whose state decides which debugger set is offered.
	 */
	private static final String COM_LAUTERBACH_TRACE32_DEBUG_T32 = "com.lauterbach.trace32.debug.t32";

	/** no edit tag facilities **/
	@Override
	public boolean isEnabled(String dataSetUId, AbstractContext context) {
		return false;
	}

	/** called on create or import **/
	@Override
	public ChangeResult onInit(String dataSetUId, Object newSetUId, AbstractContext context) {

		// consider master context only
		if (!(context instanceof CProjectMasterContext)) {
			return null;
		}
		
		// A null selection produces no change.
		if ( newSetUId == null ) {
			return null;
		}
		ModelRegistry modelRegistry = context.getRegistry();
		// change holder and list of data sets which should be changed
		ContextChange cc = new ContextChange(context, dataSetUId);
		// get OSGI bundle of the T32 debugger
		Bundle b = Platform.getBundle(COM_LAUTERBACH_TRACE32_DEBUG_T32);
		DataSet ds;
		// The T32 set is chosen only when the bundle is present and ACTIVE or STARTING. An
		// installed bundle that has not started falls back to the GHS-only set.
		if ( b != null && (b.getState() == Bundle.ACTIVE || b.getState() == Bundle.STARTING) ) {
			ds = modelRegistry.getDataSet("debuggerSet", "t32_debugger");
		} else { // GHS specific drop-down must be active
			ds = modelRegistry.getDataSet("debuggerSet", "no_ltb_ghs");
		}
		cc.addDataSet(ds);
		return new ChangeResult( Arrays.asList(cc) );
	}

	/** no edit tag facilities **/
	@Override
	public ChangeResult onEdit(String dataSetUId, Object newSetUId, AbstractContext context) {
		return null;
	}

	/**
	 * No value parsing; always returns null.
	 */
	@Override
	public Object parseValue(String dataSetUId, String value, AbstractContext context) {
		return null;
	}

}

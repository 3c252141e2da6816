package com.ralvelor.s32ds.cross.sdk.s32k1xx_3_0_0.pexconf;

import com.elnerix.s32ds.cross.sdk.ISDK;
import com.elnerix.s32ds.cross.sdk.internal.hook.ISDKHook;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * Base of the Processor Expert configuration hooks that the SDK framework calls on each state
 * change of a new project.
 */
public abstract class APExConfig implements ISDKHook {

	/**
	 * Base handling of a state change: nothing for any state. The hooks adjust the project on
	 * state 517.
	 */
	@Override
	public void stateChange(int state, ISDK sdk, Object cfg, String path) {
	}

	/**
	 * The project that the framework hands in.
	 * @param cfg the project, or an object that adapts to it
	 * @return the project, or null
	 */
	protected IProject getProject(Object cfg) {
		return Adapters.adapt(cfg, IProject.class);
	}

	/**
	 * Writes the values of this SDK into the project's .pe file; a failure is logged.
	 * @param sdk the SDK
	 * @param project the project
	 * @return the result
	 */
	protected IStatus adjustPExFile(ISDK sdk, IProject project) {
		IStatus status = new PExFileAdjuster().adjustPExFile(sdk, project);
		if (!status.isOK())
			Activator.log(new CoreException(status));
		return status;
	}
}

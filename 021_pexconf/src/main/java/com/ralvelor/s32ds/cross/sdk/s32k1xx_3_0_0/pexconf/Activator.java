package com.ralvelor.s32ds.cross.sdk.s32k1xx_3_0_0.pexconf;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * The activator class controls the plug-in life cycle.
 */
public class Activator extends Plugin {

	/** The plug-in ID */
	public static final String PLUGIN_ID = "com.ralvelor.s32ds.cross.sdk.s32k1xx_3_0_0"; //$NON-NLS-1$

	/**
	 * Writes an error to the Eclipse log.
	 * @param e the error
	 */
	public static void log(Throwable e) {
		ILog.of(Activator.class).log(new Status(IStatus.ERROR, PLUGIN_ID, e.getMessage(), e));
	}
}

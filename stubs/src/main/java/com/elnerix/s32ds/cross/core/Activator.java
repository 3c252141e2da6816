/* Stand-in for the IDE core plug-in's activator (host, not here): writes to the Eclipse log. */
package com.elnerix.s32ds.cross.core;

import org.eclipse.core.runtime.ILog;

/**
 * Static logging entry points of the IDE core.
 */
public class Activator {

	/**
	 * Logs an error with its cause.
	 */
	public static void log(Throwable e, String message) {
		ILog.of(Activator.class).error(message, e);
	}

	/**
	 * Logs a warning.
	 */
	public static void logWarning(String message) {
		ILog.of(Activator.class).warn(message);
	}
}

/*
 * Holds localized strings loaded once from the messages bundle.
 */
package com.ralvelor.s32ds.ext.ide.commander.core;

import org.eclipse.osgi.util.NLS;

@SuppressWarnings("all")
public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.ralvelor.s32ds.ext.ide.commander.core.messages"; //$NON-NLS-1$

	public static String Activator_0;
	public static String Activator_1;

	static {
		// Fills each field from the bundle entry whose key matches its name.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}

/*
 * Binds each public static String field, by its exact name, to the key of the same name in the
 * legacy messages bundle when the class loads, so a renamed field loses its text.
 */
package com.lorridor.sdk.legacy;

import org.eclipse.osgi.util.NLS;

/**
 * Translatable UI strings of the legacy project detection.
 * @see messages.properties
 */
public class Messages extends NLS {

	/**
	 * Package-qualified base name of the properties file, with no locale suffix or extension.
	 */
	private static final String BUNDLE_NAME = "com.lorridor.sdk.legacy.messages"; //$NON-NLS-1$

	public static String LegacyProjectImportedDetector_JobProcessImportedProject;
	public static String LegacyProjectUpdater_DialogMessage;
	public static String LegacyProjectUpdater_DialogTitle;
	public static String LegacyProjectUpdater_DoForAll;
	public static String LegacyProjectUpdater_InvalidPathMessage;
	public static String LegacyProjectUpdater_InvalidPathTitle;
	public static String LegacyProjectUpdater_JobFixKsdkPath;
	public static String LegacyProjectUpdater_JobUpgradeLegacy;

	static {
		// Runs once on class load, before any caller can read a field.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}

/*
 * Fills the import and export wizard texts from their properties bundle. Each field name must
 * match a key there, because NLS assigns values by field name when the class is first used.
 */
package com.lorridor.ui.importexport;

import org.eclipse.osgi.util.NLS;

/**
 * Translatable UI strings of the import and export wizards.
 * @see messages.properties
 */
public class Messages extends NLS {

	/**
	 * Base name only, because NLS resolves the locale-specific properties file from it.
	 */
	private static final String BUNDLE_NAME = "com.lorridor.ui.importexport.messages"; //$NON-NLS-1$

	public static String ExportBoardConfigWizard_Title;
	public static String ProjectComponentsProvider_TreeNodeSources;
	public static String SelectBoardConfigWizardPage_Title;
	public static String SelectBoardConfigWizardPage_ToolTipText;
	public static String SelectComponentsWizardPage_Browse;
	public static String SelectComponentsWizardPage_Description;
	public static String SelectComponentsWizardPage_ExportFailed;
	public static String SelectComponentsWizardPage_File;
	public static String SelectComponentsWizardPage_NoComponent;
	public static String SelectComponentsWizardPage_NoFile;
	public static String SelectComponentsWizardPage_Project;

	static {
		// The static block runs before first use of any field, so the fields already hold their
		// texts when read.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}

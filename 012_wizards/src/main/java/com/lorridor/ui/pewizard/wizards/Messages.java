/*
 * Gives the SDK page of the new-project wizard its texts from a properties bundle. NLS matches
 * each static field to a key of the same name.
 */
package com.lorridor.ui.pewizard.wizards;

import org.eclipse.osgi.util.NLS;

/**
 * Translatable UI strings of the new-project wizard pages.
 * @see messages.properties
 */
public class Messages extends NLS {

	/**
	 * Qualified base name; locale variants of the file are found from it.
	 */
	private static final String BUNDLE_NAME = "com.lorridor.ui.pewizard.wizards.messages"; //$NON-NLS-1$

	public static String SdkPage_AbsLabel;
	public static String SdkPage_AbsTextTooltip;
	public static String SdkPage_btnSdkEnableTooltip;
	public static String SdkPage_BrowseSDKFolderTitle;
	public static String SdkPage_Chip_For_SDK_Only;
	public static String SdkPage_EnvLabel;
	public static String SdkPage_EnvTextTooltip;
	public static String SdkPage_LabelKSDKLocation;
	public static String SdkPage_PageDescription;
	public static String SdkPage_PageTitle;
	public static String SdkPage_RadioAbsValue;
	public static String SdkPage_RadioAbsValueTooltip;
	public static String SdkPage_RadioEnvValue;
	public static String SdkPage_RadioEnvValueTooltip;

	static {
		// Must stay in the static block so that every field is set before the page reads one.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}

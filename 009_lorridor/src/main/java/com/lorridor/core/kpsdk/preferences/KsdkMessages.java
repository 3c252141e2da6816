/*
 * Holds the translated texts of the SDK project options page and of the project import message
 * boxes as public static strings. When the class is first loaded, its static block has Eclipse NLS
 * fill each field with the value of the matching key in the messages bundle, so callers just read
 * the fields and never create an instance.
 */
package com.lorridor.core.kpsdk.preferences;

import com.lorridor.utils.NonNull;

import org.eclipse.osgi.util.NLS;

/**
 * Translatable UI string messages for the Properties Page.
 * @see messages.properties
 */
@SuppressWarnings("nls")
public class KsdkMessages extends NLS {

	/**
	 * Base name of the properties bundle, loaded through the class loader; the split literal still
	 * forms one compile-time constant.
	 */
	@NonNull
	private static final String BUNDLE_NAME = "com.lorridor.core" +
		".kpsdk.preferences.messages"; //$NON-NLS-1$
	
	/**
	 * NLS binds each field by its exact name to the bundle key of the same name, so renaming a
	 * field here requires renaming its key in the bundle too.
	 */
	public static String PEProjectOptionsSDK_Label;
	public static String PEProjectOptionsSDK_NoSDKWarning;
	public static String PEProjectOptionsSDK_NoCPUWarning;
	public static String PEProjectOptionsSDK_SdkDirPathHint;
	public static String PEProjectOptionsSDK_SdkDirPath;
	public static String PEProjectOptionsSDK_PlatformLibraryMode;
	public static String PEProjectOptionsSDK_HintPlatformLibraryMode;
	public static String PEProjectOptionsSDK_HalLibraryMode;
	public static String PEProjectOptionsSDK_HintHalLibraryMode;
	public static String PEProjectOptionsSDK_StartupLibraryMode;
	public static String PEProjectOptionsSDK_HintStartupLibraryMode;
	public static String PEProjectOptionsSDK_LibrayModes;
	public static String PEProjectOptionsSDK_Version;
	public static String PEProjectOptionsSDK_ResolvedPath;
	public static String PEProjectOptionsSDK_HintSelectedSdkBuildVersion;
	public static String PEProjectOptionsSDK_HintResPath;
	public static String PEProjectOptionsSDK_ProjectBuildVariable;
	public static String PEProjectOptionsSDK_ProjectBuildVariableHint;
	public static String PEProjectOptionsSDK_UndoProjectOptions;
	public static String SdkVersion_WrongFormat;
	public static String PEProjectOptionsSDK_Standalone;
	public static String PEProjectOptionsSDK_Linked;
	public static String PEProjectOptionsSDK_Detached;
	public static String PEProjectOptionsSDK_ProjectMode;
	public static String PEProjectOptionsSDK_ProjectModeHint;
	public static String PEProjectOptionsSDK_DetachedModeDesc;
	public static String PEProjectOptionsSDK_LinkedModeDesc;
	public static String PEProjectOptionsSDK_StandaloneModeDesc;
	public static String PEProjectOptionsSDK_DetachedModeGrpDesc;
	public static String PEProjectExtender_MessageBox_Message;
	public static String PEProjectExtender_MessageBox_Title;
	public static String PEProjectExtender_ImportMessageBox_Title;
	public static String PEProjectExtender_ImportMessageBox_Message;
	public static String PEProjectExtender_ImportMessageBoxReduced_Message;
	public static String PEProjectExtender_ImportMessageBoxError_Message;
	public static String PEProjectExtender_BeforeImportMessageBox_Message;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, KsdkMessages.class);
	}

	/**
	 * Private so the class serves only as a holder of static fields.
	 */
	private KsdkMessages() {}
}

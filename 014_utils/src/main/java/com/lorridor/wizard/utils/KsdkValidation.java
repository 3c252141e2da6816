package com.lorridor.wizard.utils;

import com.lorridor.core.PEApi;
import com.lorridor.core.ide.wizard.ui.WizardUI;
import com.lorridor.core.kpsdk.preferences.PEProjectExtenderSDK;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkBoardsDescriptor.SdkBoardDescriptor;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkDeviceDescriptor;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkManifestDescriptor;
import com.lorridor.packages.NullPackageFilter;
import com.lorridor.utils.NonNull;
import com.lorridor.utils.Nullable;
import com.lorridor.utils.text.UtilsText;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.filter.ElementFilter;
import org.jdom.input.SAXBuilder;

/**
 * Checks of an SDK folder, an SDK variable, a processor or a board against an SDK manifest. Each
 * check returns null when it passes, else its message prefixed by {@link #ERROR} or
 * {@link #WARNING}.
 */
@SuppressWarnings("nls")
public class KsdkValidation {

	@NonNull
	public static final String ERROR = "ERROR__";
	@NonNull
	public static final String WARNING = "WARNING__";

	/**
	 * Folder of the framework's system files that holds the boards' configurations (.peb).
	 */
	@NonNull
	private static final String BOARD_CONFIGURATIONS = "Config/PE/CPE/BoardConfigurations/**";

	/**
	 * Never instantiated; all access goes through the static methods.
	 */
	private KsdkValidation() {}

	/**
	 * The folder must exist and hold an SDK manifest (ksdk_manifest.xml, or the obsolete
	 * doc/Kinetis_SDK_Version.xml).
	 */
	@Nullable
	public static String checkSdkPath(@NonNull File sdkFolder) {
		if (!sdkFolder.exists()) {
			return ERROR + MessageFormat.format("The SDK folder \"{0}\" does not exist.", sdkFolder.getPath());
		}
		if (!sdkFolder.isDirectory()) {
			return ERROR + MessageFormat.format("\"{0}\" is not a folder.", sdkFolder.getPath());
		}
		if (!new File(sdkFolder, "ksdk_manifest.xml").isFile()
				&& !new File(new File(sdkFolder, "doc"), "Kinetis_SDK_Version.xml").isFile()) {
			return ERROR + MessageFormat.format("The folder \"{0}\" holds no Kinetis SDK (ksdk_manifest.xml not found).",
					sdkFolder.getPath());
		}
		return null;
	}

	/**
	 * The environment variable must be set, not empty, and name an SDK folder.
	 */
	@Nullable
	public static String checkSdkVariable(@Nullable String variableName) {
		if (UtilsText.isEmpty(variableName)) {
			return ERROR + "Enter the name of the environment variable that holds the SDK folder.";
		}
		assert(variableName != null);
		String value = System.getenv(variableName);
		if (value == null) {
			return ERROR + MessageFormat.format("The environment variable {0} is not set.", variableName);
		}
		if (value.trim().isEmpty()) {
			return ERROR + MessageFormat.format("The environment variable {0} is empty.", variableName);
		}
		return checkSdkPath(new File(value));
	}

	/**
	 * The processor must be one of the manifest's devices (by package, full name or name). A
	 * manifest that lists no devices (an old SDK) is not checked.
	 */
	@Nullable
	public static String validateProcessorWithManifest(@NonNull String processorName, @NonNull SdkManifestDescriptor manifest) {
		if (manifest.getSdkVersionNumber() == null && manifest.getSdkBuildVersionValue() == null) {
			return ERROR + MessageFormat.format("The SDK in \"{0}\" has no version (ksdk_manifest.xml not found or corrupted).",
					manifest.getSdkRootDirectory());
		}
		if (manifest.getSdkDevicesDescriptor().getSdkDeviceDescriptors().isEmpty()) {
			return null;
		}
		if (findDevice(processorName, manifest) == null) {
			return ERROR + MessageFormat.format("The processor {0} is not supported by the SDK {1} in \"{2}\".",
					processorName, UtilsText.safeString(manifest.getSdkBuildVersionValue()), manifest.getSdkRootDirectory());
		}
		return null;
	}

	/**
	 * The board must be one of the manifest's boards, by its id or its name, and its package one of
	 * the manifest's devices (the board's processor).
	 */
	@Nullable
	public static String validateBoardWithManifest(@NonNull String boardName, @NonNull SdkManifestDescriptor manifest) {
		SdkBoardDescriptor board = findBoard(boardName, manifest);
		if (board == null) {
			return ERROR + MessageFormat.format("The board {0} is not supported by the SDK {1} in \"{2}\".",
					boardName, UtilsText.safeString(manifest.getSdkBuildVersionValue()), manifest.getSdkRootDirectory());
		}
		if (board.getProcessor() == null) {
			return ERROR + MessageFormat.format("The processor {0} of the board {1} is not supported by the SDK {2}.",
					board.getPackageName(), boardName, UtilsText.safeString(manifest.getSdkBuildVersionValue()));
		}
		return null;
	}

	/**
	 * The board's configuration (&lt;board&gt;.peb among the framework's board configurations) must
	 * have been made for the SDK's build version, when it names one (the SdkVersionValue project
	 * option). A board without a configuration is not checked.
	 * @param wizard the wizard that validates the board
	 */
	@Nullable
	public static String validateBoardPebsSdkVersion(@NonNull String boardName, @NonNull SdkManifestDescriptor manifest,
			@NonNull WizardUI wizard) {
		SdkBoardDescriptor board = findBoard(boardName, manifest);
		String pebName = ((board != null && board.getPexName() != null) ? board.getPexName() : boardName) + ".peb";
		for (String file : PEApi.getPEApplicationNonNull().findAllFiles(NullPackageFilter.SYSTEM_FILES_PACKAGE_FILTER,
				BOARD_CONFIGURATIONS, 0)) {
			if (!new File(file).getName().equals(pebName)) {
				continue;
			}
			String pebSdkVersion;
			try (InputStream input = PEApi.getPEApplicationNonNull().getSystemFile(NullPackageFilter.SYSTEM_FILES_PACKAGE_FILTER, file)) {
				if (input == null) {
					continue;
				}
				pebSdkVersion = readSdkVersion(new SAXBuilder().build(input));
			} catch (JDOMException | IOException e) {
				WizardUtilsActivator.logError(e);
				return WARNING + MessageFormat.format("The board configuration {0} cannot be read.", file);
			}
			if (pebSdkVersion != null && !pebSdkVersion.equals(manifest.getSdkBuildVersionValue())) {
				return WARNING + MessageFormat.format("The board configuration {0} was made for SDK {1}, not for the selected SDK {2}.",
						pebName, pebSdkVersion, UtilsText.safeString(manifest.getSdkBuildVersionValue()));
			}
			return null;
		}
		return null;
	}

	/**
	 * The SDK in the folder must be the SDK chosen in the list (same build version).
	 */
	@Nullable
	public static String validateTwoSdks(@NonNull SdkManifestDescriptor chosenSdk, @NonNull SdkManifestDescriptor folderSdk) {
		String chosen = UtilsText.safeString(chosenSdk.getSdkBuildVersionValue());
		String inFolder = UtilsText.safeString(folderSdk.getSdkBuildVersionValue());
		if (!chosen.equals(inFolder)) {
			return WARNING + MessageFormat.format("The folder \"{0}\" holds SDK {1}, not the chosen SDK {2}.",
					folderSdk.getSdkRootDirectory(), inFolder, chosen);
		}
		return null;
	}

	/**
	 * The newest of the SDKs (sorted by build version, as detected) whose devices include the
	 * processor; null when none does.
	 */
	@Nullable
	public static SdkManifestDescriptor findSupportedSdk(@NonNull String processorName, @NonNull Collection<SdkManifestDescriptor> sdks) {
		SdkManifestDescriptor supported = null;
		for (SdkManifestDescriptor sdk : sdks) {
			if (findDevice(processorName, sdk) != null) {
				supported = sdk;
			}
		}
		return supported;
	}

	/**
	 * The device with this package, full name or name. In a full name, "x" stands for any
	 * character ("MK64FN1M0xxx12" matches "MK64FN1M0VLL12").
	 */
	@Nullable
	private static SdkDeviceDescriptor findDevice(@NonNull String processorName, @NonNull SdkManifestDescriptor manifest) {
		SdkDeviceDescriptor device = manifest.getSdkDevicesDescriptor().getSdkDeviceDescriptorByPackageName(processorName);
		if (device != null) {
			return device;
		}
		for (SdkDeviceDescriptor candidate : manifest.getSdkDevicesDescriptor().getSdkDeviceDescriptors()) {
			if (processorName.equals(candidate.getName()) || matchesFullName(candidate.getFullName(), processorName)) {
				return candidate;
			}
		}
		return null;
	}

	private static boolean matchesFullName(@NonNull String fullName, @NonNull String processorName) {
		if (fullName.length() != processorName.length()) {
			return false;
		}
		for (int i = 0; i < fullName.length(); i++) {
			if (fullName.charAt(i) != 'x' && fullName.charAt(i) != processorName.charAt(i)) {
				return false;
			}
		}
		return true;
	}

	@Nullable
	private static SdkBoardDescriptor findBoard(@NonNull String boardName, @NonNull SdkManifestDescriptor manifest) {
		SdkBoardDescriptor board = manifest.getSdkBoardsDescriptor().getSdkBoardDescriptorByPexName(boardName);
		return board != null ? board : manifest.getSdkBoardsDescriptor().getSdkBoardDescriptor(boardName);
	}

	/**
	 * The first SdkVersionValue element of the document (the option the SDK project extender
	 * saves), or null.
	 */
	@Nullable
	private static String readSdkVersion(@NonNull Document document) {
		Iterator<?> versions = document.getDescendants(new ElementFilter(PEProjectExtenderSDK.SDK_VERSION_VALUE));
		return versions.hasNext() ? ((Element) versions.next()).getTextTrim() : null;
	}
}

/*
 * Connects one project to an SDK source directory and to the SDK manifest found in that directory.
 * The directory is kept in the CDT build variable PROJECT_KSDK_PATH, and the sdkDirectoryShadow
 * field serves as a fallback. The manifest XML files are parsed on demand into a cached
 * SdkManifestDescriptor, and setSdkSourceFilesDirectory clears that cache. The cached values feed
 * the global symbols for generation scripts, the saved project options and the configuration
 * problem checks. During a project load, loadProjectOption keeps the saved SDK version and
 * repository name. allProjectOptionsLoadedFromDisk and projectLoadCompleted then compare these
 * with the available repositories and CPU database features, and show dialogs on the workbench
 * display thread.
 */
package com.lorridor.core.kpsdk.preferences;

import com.lorridor.core.CPU;
import com.lorridor.core.IPExProjectExtender;
import com.lorridor.core.PEApi;
import com.lorridor.core.PEinterface.IPEProject;
import com.lorridor.core.ProjectPE;
import com.lorridor.core.UtilsXML;
import com.lorridor.core.client.ProjectPEclient;
import com.lorridor.core.compiler.BuildSettingsReader;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkBoardsDescriptor;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkBoardsDescriptor.SdkBoardDescriptor;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkComponentsDescriptor;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkComponentsDescriptor.SdkComponentDescriptor;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkComponentsDescriptor.SdkComponentDescriptor.SdkComponentSource;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkDeviceDescriptor;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkDevicesDescriptor;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkManifestDescriptor;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkOption;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkOption.SdkOptionType;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkToolchainsDescriptor;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkToolchainsDescriptor.SdkToolchainDescriptor;
import com.lorridor.core.repositories.IComponentRepositoryCenter;
import com.lorridor.core.shared.Utils_Console;
import com.lorridor.core.shared.Utils_Files;
import com.lorridor.ui.swt.dialogs.MessageBoxDialog;
import com.lorridor.utils.NonNull;
import com.lorridor.utils.Nullable;
import com.lorridor.utils.files.UtilsFile;
import com.lorridor.utils.text.UtilsText;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Each instance serves only the project passed to its constructor. It holds per-project state: the
 * path shadow, the manifest cache, the library modes, the version and repository name read from
 * the saved project, and two flags set by the load dialog.
 */
public class PEProjectExtenderSDK implements 
		IPExProjectExtender {
	/**
	 * Passed as the page id to PreferencesUtil.createPropertyDialogOn, so each "open preferences"
	 * branch below opens the SDK-specific project property page.
	 */
	@NonNull
	private static final String KSDK_SPECIFIC_MENU_PLUGIN_ID = "com.lorridor.core.sdk.preferences.PEProjectPropertyPageSDK";

	/**
	 * Returned by getID to identify this extender.
	 */
	@NonNull
	public static final String EXTENDER_ID = 
			"com.lorridor.core.kpsdk.preferences.PEProjectExtenderSDK";
	@NonNull
	public static final String PE_PROJECT_KPSDK_EXTENDER_FACTORY =
			"com.lorridor.core.kpsdk.preferences.ExtenderFactorySDK";
	
	/**
	 * Default repository name. It is used when the manifest has no repository name, when a saved
	 * version starts with 1.0.0 or 1.1.0, and when the CPU has no origin-repository script
	 * variable.
	 */
	@NonNull 
	public static final String KSDK_1_1_REPOSITORY_NAME = "KSDK 1.1";
	/**
	 * Repository name assumed for saved projects whose SDK version starts with 1.2.0 and that
	 * stored no repository name.
	 */
	@NonNull 
	public static final String KSDK_1_2_0_REPOSITORY_NAME = "KSDK 1.2.0";
	
	//Tag and attribute names used in the SDK manifest
	@NonNull 
	private static final String COMPILER_TAG = "compiler";
	@NonNull 
	private static final String NAME_TAG = "name";	
	@NonNull 
	private static final String API_TAG = "api";
	@NonNull 
	private static final String ID_TAG = "id";
	@NonNull 
	private static final String VERSION_TAG = "version";
	/**
	 * Name of the root child whose version, id and name attributes give the build version and
	 * repository id and name; the api child's version attribute gives the SDK version number.
	 */
	@NonNull 
	private static final String KSDK_TAG = "ksdk";
	
	/**
	 * Capitalized KSDK prefix
	 */
	@NonNull 
	private static final String KSDK_PREFIX_CAPITAL = "KSDK";
	
	//CPUDB feature names describing the KSDK version
	@NonNull
	private static final String KSDK_CPUDB_VARIABLE_PREFIX = "KSDK_VERSION_";
	/**
	 * getRepoIdFromCpuDb skips this key and the minor-version key, so only a
	 * repository-identifying KSDK_VERSION_ key is picked. projectLoadCompleted treats this key's
	 * presence as meaning the CPU database carries SDK symbols at all.
	 */
	@NonNull
	private static final String KSDK_CPUDB_MAJOR_VERSION = "KSDK_VERSION_MAJOR";
	@NonNull
	private static final String KSDK_CPUDB_MINOR_VERSION = "KSDK_VERSION_MINOR";
	
	/**
	 * Directory name containing project SDK source files (CPU documents for CPU specific SDK variant)
	 */			
	@NonNull 
	public static final String PROJECT_SDK_REL_DIR_NAME = "SDK";
	/**
	 * Macro for the project location
	 */			
	@NonNull 
	public static final String PROJECT_LOC_MACRO = "${PROJECT_LOC}";
	
	
	/**
	 * Script var: Directory specifying the location of KSDK source files (CPU documents for CPU specific SDK variant)
	 */		
	@NonNull
	public static final String SDK_SOURCE_FILES_DIRECTORY = "SdkSourceFilesDirectory";
	/**
	 * Project var: absolute path of directory specifying the location of project KSDK source files (CPU documents for CPU specific SDK variant)
	 */		
	@NonNull
	public static final String SDK_SOURCE_FILES_DIRECTORY_ABSOLUTE_PATH = "SdkSourceFilesDirectoryAbsolutePath";
	/**
	 * Script var: list of library modes of the KSDK
	 */		
	@NonNull
	public static final String SDK_LIBRARY_MODES = "SdkLibraryModes";
	/**
	 * Script var: released name of the SDK
	 */		
	@NonNull
	public static final String SDK_VERSION_VALUE = "SdkVersionValue";
	/**
	 * Script var: build version of the SDK.
	 */		
	@NonNull
	public static final String SDK_BUILD_VERSION_VALUE = "SdkBuildVersionValue";
	/**
	 * Script var: repository id of the SDK 
	 */		
	@NonNull
	public static final String SDK_REPOSITORY_ID = "SdkRepositoryId";
	/**
	 * Script var: repository name of the SDK 
	 */		
	@NonNull
	public static final String SDK_REPOSITORY_NAME = "SdkRepositoryName";
		
	/**
	 * Shadow for project directory specifying the location of KSDK source files (CPU documents for CPU specific SDK variant)
	 * - not    null  - fallback/migration for non-cdt variable used as the last ancestor
	 * - may be null  - engaged project
	 */				
	@Nullable
	private String sdkDirectoryShadow;
	
	/**
	 * Manifest cache. Null means not yet loaded or invalidated by setSdkSourceFilesDirectory.
	 * manifestLazyLoad reloads it while it is null or while its version number is null.
	 */
	@Nullable 
	SdkManifestDescriptor sdkManifestDescriptor = null;
		
	/**
	 * Library modes set by scripts or read from the saved project. Null means none were given, and
	 * saveProjectOption then writes no modes element.
	 */
	@Nullable
	public List<String> sdkLibraryModes = null;
		
	/**
	 * The owning project, used for the Eclipse project, its build settings, the frozen-generation
	 * flag and the CPU list.
	 */
	@NonNull
	IPEProject projectLoc;
	
	/**
	 * CDT variable holding the project KSDK path
	 */
	@NonNull
	public static final String PROJECT_KSDK_PATH = "PROJECT_KSDK_PATH";
	/**
	 * A saved SdkSourceFilesDirectory equal to this macro is not copied into the shadow, because
	 * it only points back at the CDT variable that getSdkSourceFilesDirectoryAbsolutePath already
	 * resolves first.
	 */
	@NonNull
	public static final String PROJECT_KSDK_PATH_MACRO = "${PROJECT_KSDK_PATH}";
	/**
	 * Holds the same text as the literal key that getGlobalSymbolsForScripts uses for the raw CDT
	 * variable value.
	 */
	@NonNull
	public static final String SDK_CDT_PROJECT_VARIABLE = "SdkCdtProjectVariable";
		
    /**
     * Constructor
     */
    public PEProjectExtenderSDK(@NonNull final IPEProject project){
	// Nothing is read here. The path and the manifest are looked up only when a getter first needs
	// them.
	projectLoc = project;
    }
	
	/**
	 * Builds a new map on every call, adding each scalar symbol only when its value is non-null,
	 * so a script sees a missing key rather than a null value. Each getter is called twice per
	 * symbol, and each manifest getter calls manifestLazyLoad. When the SDK has no version number,
	 * that can mean several disk reads per call.
	 */
	@Override
	public Map<String, Object> getGlobalSymbolsForScripts() {
		Map<String, Object> globalSymbols = new HashMap<String, Object>();
		
		if(getSdkSourceFilesDirectoryAbsolutePath() != null)
			globalSymbols.put(SDK_SOURCE_FILES_DIRECTORY, getSdkSourceFilesDirectoryAbsolutePath());
			
		if(getSdkVersionValue() != null)
			globalSymbols.put(SDK_VERSION_VALUE, getSdkVersionValue());
		
		if(getSdkBuildVersionValue() != null)
			globalSymbols.put(SDK_BUILD_VERSION_VALUE, getSdkBuildVersionValue());
		
		if(getManifestSdkRepoId() != null)
			globalSymbols.put(SDK_REPOSITORY_ID, getManifestSdkRepoId());
		
		if(getManifestSdkRepoName() != null)
			globalSymbols.put(SDK_REPOSITORY_NAME, getManifestSdkRepoName());
		
		// Library modes are exposed as a String array, not as the list itself.
		List<String> libModes = getSdkLibraryModes();
		if(libModes != null)
			globalSymbols.put(SDK_LIBRARY_MODES, libModes.toArray(new String[libModes.size()]));

		if(getCdtStringVariable() != null)
			globalSymbols.put("SdkCdtProjectVariable", getCdtStringVariable());
		
		// Per-component symbols are keyed by appending the component id. For an id "uart" the keys
		// are "SdkVersionValue_uart" (API version), "SdkComponentSourceTypes_uart",
		// "SdkComponentSourcePaths_uart", "SdkComponentSourceFiles_uart", and optionally the
		// variant, compiler and core keys.
		SdkComponentsDescriptor sdkCompDes = sdkManifestDescriptor != null ?
				sdkManifestDescriptor.getSdkComponentsDescriptor() : null;
		if(sdkCompDes != null) {
			Set<String> sdkComponents = sdkCompDes.getSdkComponentsIds();
			if(sdkComponents != null) {
				for (Iterator<String> iter = sdkComponents.iterator(); iter.hasNext();) {
		            String item = iter.next();
		            if(item != null) {
		                if(sdkCompDes.getSdkComponentApiVersion(item) != null)
		                	globalSymbols.put(SDK_VERSION_VALUE + "_" + item, 
		                			sdkCompDes.getSdkComponentApiVersion(item));
		                SdkComponentDescriptor sdkComponentSources = 
		                		sdkCompDes.getSdkComponentDescriptor(item);
		                if(sdkComponentSources != null) {
		    				// Types, paths and file masks are always put for a described
		    				// component. The variant, compiler and core arrays are added only when
		    				// non-empty, so scripts must test for those keys.
		    				globalSymbols.put("SdkComponentSourceTypes_" + item, 
		    						toStringArray(sdkComponentSources.getAllSourceTypes()));
		    				globalSymbols.put("SdkComponentSourcePaths_" + item, 
		    						toStringArray(sdkComponentSources.getAllSourcePaths()));
		    				globalSymbols.put("SdkComponentSourceFiles_" + item, 
		    						toStringArray(sdkComponentSources.getAllSourceFileMasks()));
		    				if(sdkComponentSources.getAllSourceVariants() != null && 
		    				   !sdkComponentSources.getAllSourceVariants().isEmpty())
		    					globalSymbols.put("SdkComponentSourceVariants_" + item, 
			    						toStringArray(sdkComponentSources.getAllSourceVariants()));
		    				if(sdkComponentSources.getAllSourceCompilers() != null && 
		    				   !sdkComponentSources.getAllSourceCompilers().isEmpty())
		    					globalSymbols.put("SdkComponentSourceCompilers_" + item, 
			    						toStringArray(sdkComponentSources.getAllSourceCompilers()));
		    				if(sdkComponentSources.getAllSourceCores() != null && 
		    				   !sdkComponentSources.getAllSourceCores().isEmpty())
		    					globalSymbols.put("SdkComponentSourceCores_" + item, 
			    						toStringArray(sdkComponentSources.getAllSourceCores()));
		    			}
		                
		            }
		        }
			}
		}
		
		// Toolchain symbols need the active toolchain id from the project's build settings. If
		// that id is null, no toolchain symbol is added at all, even though the manifest describes
		// toolchains.
		SdkToolchainsDescriptor sdkToolDes = sdkManifestDescriptor != null ?
				sdkManifestDescriptor.getSdkToolchainsDescriptor() : null;
		if(sdkToolDes != null) {
			BuildSettingsReader settingsReader = new BuildSettingsReader(projectLoc.getEclipseProject());
			String activeToolchain = settingsReader.getToolChainId();
			List<String> activeToolchain4PEx = new ArrayList<String>();
			if(activeToolchain != null) {
				Collection<SdkToolchainDescriptor> sdkToolchainDescriptors = sdkToolDes.getSdkToolchainDescriptors();
				// A manifest toolchain counts as possibly active when any of its option ids equals
				// the active toolchain id. Its name is added once per matching id, so duplicate
				// ids give duplicate entries.
				for (SdkToolchainDescriptor sdkToolchainDescriptor : sdkToolchainDescriptors) {
					for(String id: sdkToolchainDescriptor.getOptionIDs()) {
						if(id.equals(activeToolchain)) {
							activeToolchain4PEx.add(sdkToolchainDescriptor.getName());
						}
					}
					// Only options declared for the "PeGen" variant are exported. The option id
					// has its dots replaced by underscores to form a macro id, so "a.b.c" becomes
					// "a_b_c".
					Collection<SdkOption> options = sdkToolchainDescriptor.getOptionsForVariant("PeGen");
					List<String> listIds = new ArrayList<String>();
					List<String> listValues = new ArrayList<String>();
					for (SdkOption option : options) {
						String peMacroId = option.getId().replace(".", "_");
						listIds.add(peMacroId);
						// A STRING_LIST option cannot fit in one value slot. The slot instead
						// holds "#stringList#" plus the name of a separate symbol that carries the
						// values. For toolchain "gcc" and macro "x_y", the slot is
						// "#stringList#SdkPeGenToolchainListValue_gcc_x_y", and that symbol maps
						// to option.getValues().
						if(option.getType() != SdkOptionType.STRING_LIST) {
							listValues.add(option.getValue());
						} else {
							String listName = "SdkPeGenToolchainListValue_" + sdkToolchainDescriptor.getName() + "_" + peMacroId;
							listValues.add("#stringList#" + listName);
							globalSymbols.put(listName, option.getValues());
						}
					}
					// One id and one value are added per option, so index i of the Ids array
					// matches index i of the Values array. These arrays are written for every
					// manifest toolchain, not only the active one.
					globalSymbols.put("SdkPeGenToolchainIds_" + sdkToolchainDescriptor.getName(), 
							listIds.toArray(new String[listIds.size()]));
					globalSymbols.put("SdkPeGenToolchainValues_" + sdkToolchainDescriptor.getName(), 
							listValues.toArray(new String[listIds.size()]));
				}
				// The candidate list is published only when at least one manifest toolchain
				// matched the active id.
				if(activeToolchain4PEx != null && !activeToolchain4PEx.isEmpty())
					globalSymbols.put("SdkPeGenPossibleActiveToolchains", activeToolchain4PEx);
			}
		}
		
		return globalSymbols;
	}

	/**
	 * Copies a collection into a new String array of exactly its size.
	 */
	@NonNull
	private static String[] toStringArray(@NonNull Collection<String> input) {
		return input.toArray(new String[input.size()]);
	}

	/**
	 * Returns null when the check does not apply: code generation frozen, or the active CPU
	 * missing or without the PEx_SdkSupport script variable. Otherwise it returns a list that is
	 * empty when nothing is wrong. projectLoadCompleted relies on this null versus empty
	 * distinction.
	 */
	@Override
	public Collection<String> getConfigurationProblems() {
		Collection<String> errors = new ArrayList<String>();
		
		//Do not monitor kinetis SDK configuration problems in code generation frozen mode
		if(projectLoc.isCodeGenerationFrozen())
			return null;
		
		if(projectLoc != null) {
			CPU activeCpu = projectLoc.getActiveCpu();
			// Return null, if this document does not support Kinetis SDK
			if(activeCpu == null || (activeCpu != null) && 
					(activeCpu.getScriptVariable("PEx_SdkSupport") == null))
				return null;
			
			String sdkSourceFilesDirectory = getSdkSourceFilesDirectory();
			String resolvedVariableValue = getSdkSourceFilesDirectoryAbsolutePath();
			
			// The raw directory setting is checked in three forms. An empty value is an error. A
			// "${...}" macro must resolve to a non-empty value that ends in neither a slash, a
			// backslash nor a space. For example, a macro resolving to "/opt/sdk/" gives the slash
			// error. Any other value must resolve to a path accepted by
			// Utils_Files.isAbsoluteDirectory.
			if(sdkSourceFilesDirectory != null)  {
				//Validate that "SDK source file directory" is properly set
				if(sdkSourceFilesDirectory.isEmpty()) {
					errors.add("Project option \"SDK source file directory\" cannot be empty - please see Kinetis SDK Specific project options.");
				} else if(sdkSourceFilesDirectory.startsWith("${") && sdkSourceFilesDirectory.endsWith("}")) {	
					if(UtilsText.isEmpty(resolvedVariableValue)) {
						errors.add("Project option \"SDK source file directory\" does not contain valid environment variable. " +
								"Current value is: " + sdkSourceFilesDirectory);
					} else 	if(resolvedVariableValue != null && (
							resolvedVariableValue.endsWith("\\") ||
							resolvedVariableValue.endsWith("/") ) ) {
						errors.add("Value of environment variable in \"SDK source file directory\" project option cannot end by slash or backslash character.");
					} else 	if(resolvedVariableValue != null && (
							resolvedVariableValue.endsWith(" ") ) ) {
						errors.add("Value of environment variable in \"SDK source file directory\" project option cannot end by space character.");
					}
				} else {
					// For a literal path, only a trailing slash or backslash is reported. A
					// trailing space is not checked here, unlike the macro case.
					if(resolvedVariableValue != null && Utils_Files.isAbsoluteDirectory(resolvedVariableValue)) {
						if(resolvedVariableValue != null && (
								resolvedVariableValue.endsWith("\\") ||
								resolvedVariableValue.endsWith("/") ) ) {
							errors.add("Value of absolute path in \"SDK source file directory\" project option cannot end by slash or backslash character.");
						}
					} else {
						errors.add("Project option \"SDK source file directory\" does not contain valid absolute path. " +
								"Current value is: " + sdkSourceFilesDirectory);
					}
				}
				
				// The manifest check runs even after a path error. A missing version number means
				// no manifest supplied one. The error is added only when an absolute path could be
				// resolved to put in the message.
				manifestLazyLoad();
				SdkManifestDescriptor manifestDescriptor = sdkManifestDescriptor;
				if(manifestDescriptor == null || manifestDescriptor.getSdkVersionNumber() == null) {
					String absPath = getSdkSourceFilesDirectoryAbsolutePath();
					if(absPath != null)
						errors.add("Retrieving SDK version failed, please check SDK source files consistency ("
								+ absPath + "\\ksdk_manifest.xml not found or corrupted)." );
				}
			} else {
				// Reached when neither the CDT variable nor the shadow holds a directory. This is
				// only logged, and the returned list stays empty.
				Utils_Console.logConsoleError("Unexpected state, \"SDK source file directory\" is not defined within PEx environment");	
			}
			
			return errors;
		}
		
		return null; //No Errors
	}

	/**
	 * Handles two options, both compared by exact name. Library modes must be written as "[a,b]",
	 * which gives ["a","b"]. Parts are not trimmed, so "[a, b]" gives "a" and " b". "[]" gives one
	 * empty string. A value without brackets is rejected with false and leaves the modes
	 * unchanged.
	 */
	@Override
	public boolean setProjectOptionFromScript(@NonNull String optionName,
			@NonNull String value) {
		if(optionName != null) {
			if(optionName.equals(SDK_SOURCE_FILES_DIRECTORY)) {
				setSdkSourceFilesDirectory(value);
				return true;
			}
			if(optionName.equals(SDK_LIBRARY_MODES)) {
				String tmpNewValueStr = "";
				if ((value.startsWith("[")) && (value.endsWith("]"))) {
					tmpNewValueStr = value.substring(1, value.length() - 1);
				} else {
					return false;
				}
				String[] tmpList = tmpNewValueStr.split(",");
				List<String> listOfModes = new ArrayList<String>();
				for (String mode : tmpList) {
					listOfModes.add(mode);
				}
				setSdkLibraryModes(listOfModes);
				return true;
			}
		}
		return false;
	}

	/**
	 * Library modes are recognised but reported as null, the same as an unknown option name. The
	 * absolute path and build version are computed on each call.
	 */
	@Nullable
	public String getProjectOptionForScript(@NonNull String optionName) {
		if(optionName.equals(SDK_SOURCE_FILES_DIRECTORY)) {
			return getSdkSourceFilesDirectory(); 
		}
		
		if(optionName.equals(SDK_LIBRARY_MODES)) {
			return null;
		}
		
		if (optionName.equals(SDK_SOURCE_FILES_DIRECTORY_ABSOLUTE_PATH)) {
			return getSdkSourceFilesDirectoryAbsolutePath();
		}

		if(optionName.equals(SDK_BUILD_VERSION_VALUE)) {
			return getSdkBuildVersionValue();
		}
		
		return null;
	}

	/**
	 * Writes only the non-null values. The SdkVersionValue element holds the manifest build
	 * version, which loadProjectOption reads back into peSdkLoadedBuildVersion. The repository
	 * getters used here may load the manifest from disk. The method always returns true.
	 */
	@Override
	public boolean saveProjectOption(@NonNull Element options) {
		if(getSdkSourceFilesDirectory() != null)
			UtilsXML.writeElement(options, SDK_SOURCE_FILES_DIRECTORY, getSdkSourceFilesDirectory()); //"SdkSourceFilesDirectory"
		if(getSdkLibraryModes() != null)
			UtilsXML.writeList(options, SDK_LIBRARY_MODES, new ArrayList<String>(getSdkLibraryModes())); //"SdkLibraryModes"
		if(getSdkBuildVersionValue() != null)
			UtilsXML.writeElement(options, SDK_VERSION_VALUE, getSdkBuildVersionValue()); //"SdkVersionValue"
		if(getManifestSdkRepoName() != null)
			UtilsXML.writeElement(options, SDK_REPOSITORY_NAME, getManifestSdkRepoName()); //"SdkRepositoryName"
		if(getManifestSdkRepoId() != null)
			UtilsXML.writeElement(options, SDK_REPOSITORY_ID, getManifestSdkRepoId()); //"SdkRepositoryId"
		return true;
	}
	
	/**
	 * Build version and repository name as read from the saved project, null if absent. A null
	 * build version makes allProjectOptionsLoadedFromDisk and projectLoadCompleted skip all their
	 * checks.
	 */
	@Nullable
	String peSdkLoadedBuildVersion;
	@Nullable
	String peSdkLoadedRepositoryName;
	
	/**
	 * Called once per saved option element. It returns true for the five SDK element names and
	 * false otherwise. The saved directory is taken only when neither the CDT variable nor the
	 * shadow holds a value yet, so an existing CDT variable always wins over the stored text.
	 */
	@Override
	public boolean loadProjectOption(@NonNull Element elementItem, Element options) {
		String attributeName = elementItem.getName();
		String attributeValue = elementItem.getTextTrim();

		if(attributeName.equals(SDK_SOURCE_FILES_DIRECTORY)) {
			if(getSdkSourceFilesDirectory() == null) {
				//Take over the stored path unless it only refers to the CDT variable
				if((!PROJECT_KSDK_PATH_MACRO.equals(attributeValue)   ) ) {
					sdkDirectoryShadow = attributeValue;
				}
			}
			return true;
		} else if(attributeName.equals(SDK_LIBRARY_MODES)) {
			sdkLibraryModes = UtilsXML.loadList(options, SDK_LIBRARY_MODES); //"SdkLibraryModes"
			return true;
		} else if(attributeName.equals(SDK_VERSION_VALUE)) {
			// Loads the manifest from the directory known at this point, so that later getters
			// compare against it. A saved repository id only triggers the load and is not kept.
			manifestLazyLoad();
			peSdkLoadedBuildVersion = attributeValue;
			return true;
		} else if(attributeName.equals(SDK_REPOSITORY_NAME)) {
			manifestLazyLoad();
			peSdkLoadedRepositoryName = attributeValue;
			return true;
		} else if(attributeName.equals(SDK_REPOSITORY_ID)) {
			manifestLazyLoad();
			return true;
		}
		return false;
	}

	/**
	 * Runs only outside quiet mode and with code generation not frozen. Both flags are reset
	 * first, so a decision from an earlier load does not carry over. For example, a saved "1.1.0"
	 * with no repository name checks "KSDK 1.1". A saved "1.3.0" with no name hits the assertion
	 * and, with assertions off, returns without any dialog.
	 */
	@Override
	public void allProjectOptionsLoadedFromDisk() {
		if( (!MessageBoxDialog.isQuietMode()) && (projectLoc != null) 
				&& (!projectLoc.isCodeGenerationFrozen()) ) {
			loadDifferentComponentVersionAutomatically= false;
			allComponentsLoadedAsUnsupported = false;
			
			final String projectSdkVersion;
			if((peSdkLoadedBuildVersion == null))
				return;
			
			projectSdkVersion = peSdkLoadedBuildVersion;

			//Derive the repository name from the SDK version when it was not stored
			String checkSdkRepositoryName = peSdkLoadedRepositoryName;
			if(checkSdkRepositoryName == null) {
				if ((projectSdkVersion.startsWith("1.0.0"))
				 || (projectSdkVersion.startsWith("1.1.0"))) {
					checkSdkRepositoryName = KSDK_1_1_REPOSITORY_NAME;
				} else if (projectSdkVersion.startsWith("1.2.0")) {
					checkSdkRepositoryName = KSDK_1_2_0_REPOSITORY_NAME;
				} else {
					assert(false);
					return;
				}
			}
			
			assert(checkSdkRepositoryName!=null);
			// The warning dialog is shown only when the repository center has no repository with
			// the derived name.
			IComponentRepositoryCenter repositoryCenter = PEApi.
	    			getPEApplicationNonNull().getComponentRepositoryCenter();
			
			if(repositoryCenter.findRepositoryByName(checkSdkRepositoryName) == null) {
				beforeImportValidationMessage( projectSdkVersion, checkSdkRepositoryName);
			}
		}
					
	}
	
	/**
	 * Asks the user whether loading of the project continues when the project-required SDK repository is missing.
	 * @param projectSdkVersion SDK version stored in the project
	 * @param repositoryName name of the missing repository
	 */
	private void beforeImportValidationMessage(
				@NonNull final String projectSdkVersion, 
				@NonNull final String repositoryName) {
		// syncExec blocks the calling thread until the user answers, so both flags are already set
		// when allProjectOptionsLoadedFromDisk returns. Button index 0 is "Continue loading" and
		// the default button is 1, "Skip loading". Any result other than 0, including closing the
		// dialog, marks all components as unsupported.
		PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
			@Override
			public void run() {

				MessageDialog messageBox = 
						new MessageDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
								MessageFormat.format(KsdkMessages.PEProjectExtender_ImportMessageBox_Title, projectLoc.getEclipseProject().getName()), 
								null, 								MessageFormat.format(KsdkMessages.PEProjectExtender_BeforeImportMessageBox_Message, 
										projectLoc.getEclipseProject().getName(),
										projectSdkVersion,
										repositoryName),
								MessageDialog.WARNING,  
								new String[] {"Continue loading", "Skip loading"}, 1);
				int rc = messageBox.open();

				if(rc == 0) {
					loadDifferentComponentVersionAutomatically = true;
					allComponentsLoadedAsUnsupported = false;
				} else {
					allComponentsLoadedAsUnsupported = true;
					loadDifferentComponentVersionAutomatically = false;
				}
			}
		});
	}


	/**
	 * Returns true if namesake components should be loaded or not.
	 */
	protected boolean loadDifferentComponentVersionAutomatically = false; 
	/**
	 * Set to true only when the user chose "Continue loading" in beforeImportValidationMessage.
	 */
	public boolean isLoadedDifferentComponentVersionAutomatically() {
		return loadDifferentComponentVersionAutomatically; 
	}

	/**
	 * Returns true if all components should be marked as unsupported or not.
	 */
	protected boolean allComponentsLoadedAsUnsupported = false;
	/**
	 * When true, projectLoadCompleted returns at once without any further checks or dialogs.
	 */
	public boolean isAllComponentsLoadedAsUnsupported() {
		return allComponentsLoadedAsUnsupported; 
	}
		
	@Override
	public String getID() {
		return EXTENDER_ID;
	}

	/**
	 * Resolves the directory again on each call, so a changed CDT variable is picked up the next
	 * time the cache is empty or has no version number.
	 */
	public void manifestLazyLoad() {
		manifestLazyLoad(getSdkSourceFilesDirectoryAbsolutePath());
	}
	
	/**
	 * Creates a SAX builder that does not resolve external entities or DTDs.
	 */
	@NonNull
	private static SAXBuilder createSaxBuilder() {
		// Turns off the standard SAX features for external general entities and external parameter
		// entities, and the loading of external DTDs, for every manifest parsed here.
		SAXBuilder saxBuilder = new SAXBuilder();
		saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return saxBuilder;
	}
	
	/**
	 * Never returns null. When no manifest exists or parsing fails, the result holds only the root
	 * directory and empty device, board, component and toolchain descriptors. Parse errors are
	 * printed and then treated like a missing file.
	 */
	@NonNull
	public static SdkManifestDescriptor manifestLoad(String sdkSourceFilesAbsolutePath) {
		SdkManifestDescriptor.Builder manifestDescriptorBuilder = new SdkManifestDescriptor.Builder();
		SdkDevicesDescriptor.Builder devicesDescriptorBuilder = new SdkDevicesDescriptor.Builder();
		SdkComponentsDescriptor.Builder componentsDescriptorBuilder = new SdkComponentsDescriptor.Builder();
		SdkBoardsDescriptor.Builder boardsDescriptorBuilder = new SdkBoardsDescriptor.Builder();
		SdkToolchainsDescriptor.Builder toolchainsDescriptorBuilder = new SdkToolchainsDescriptor.Builder();
		
		//Support for reading several manifest files in subfolder
		final FilenameFilter fileNameFilter = new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				if (name.endsWith("_manifest.xml")){
					return true;
				}
				return false;
			}
		}; 
		
		File xmlFile = new File( sdkSourceFilesAbsolutePath, "ksdk_manifest.xml");
		if (xmlFile.exists()) {
			Document doc = null;
			SAXBuilder saxBuilder = createSaxBuilder();
			try {
				doc = saxBuilder.build(xmlFile);
			} catch (JDOMException e) {
				e.printStackTrace();
				doc = null;
			} catch (IOException e) {
				e.printStackTrace();
				doc = null;
			}
			if (doc != null) {
				String sdkVersionNumber=null;
				// The build version, repository id and repository name are read only when the ksdk
				// child has a version attribute. The api version is read only inside that branch,
				// so a manifest without it has no version number and gets reloaded on every lazy
				// access.
				if(doc.getRootElement().getChild(KSDK_TAG) != null ){
					if(doc.getRootElement().getChild(KSDK_TAG).getAttributeValue(VERSION_TAG)!=null){
						manifestDescriptorBuilder.setSdkBuildVersionValue(doc.getRootElement().getChild(KSDK_TAG).getAttributeValue(VERSION_TAG));
						manifestDescriptorBuilder.setSdkRepoId(doc.getRootElement().getChild(KSDK_TAG).getAttributeValue(ID_TAG));
						manifestDescriptorBuilder.setSdkRepoName(doc.getRootElement().getChild(KSDK_TAG).getAttributeValue(NAME_TAG));
						
						if(doc.getRootElement().getChild(API_TAG)!=null){
							if(doc.getRootElement().getChild(API_TAG).getAttributeValue(VERSION_TAG)!=null){
								sdkVersionNumber=doc.getRootElement().getChild(API_TAG).getAttributeValue(VERSION_TAG);
								manifestDescriptorBuilder.setSdkVersionNumber(sdkVersionNumber);
							}
						}
					}
				}
				// True only when the api version is exactly "1.0.0-GA". It enables the legacy
				// source format in loadComponents and the device name change in loadDevices, for
				// the main and the additional manifests.
				boolean sdk10 = "1.0.0-GA".equals(sdkVersionNumber);
				
				if(doc.getRootElement().getAttributeValue("format_version")!= null){
					manifestDescriptorBuilder.setManifestFormatVersion(doc.getRootElement().getAttributeValue("format_version"));
				}
				
				loadElements(doc, manifestDescriptorBuilder, devicesDescriptorBuilder,
						componentsDescriptorBuilder, boardsDescriptorBuilder,
						toolchainsDescriptorBuilder, sdk10			);
					
				//Find further *_manifest.xml files within the subdirectory tree and add their elements
				List<File> dir = new ArrayList<File>();
				dir.add(new File(sdkSourceFilesAbsolutePath));
			 
				List<File> dirs = directoriesSearch(dir, 2);  //Method will try to find directories up to second nesting level. Parameter can be changed 
				if(dirs!=null){
					for(File directory : dirs){
						File[] matches = directory.listFiles(fileNameFilter);
						for(int i = 0; i < matches.length; i++){
							// Each additional manifest adds its sections into the same builders.
							// Its root attributes (ksdk, api and format_version) are not read, so
							// only the main manifest sets the version and repository data.
							Document addManifestdoc = xmlLoader(matches[i]);
							if (addManifestdoc != null) {
								loadElements(addManifestdoc, manifestDescriptorBuilder, devicesDescriptorBuilder,
										componentsDescriptorBuilder, boardsDescriptorBuilder,
										toolchainsDescriptorBuilder,
										sdk10);
							}
						}
					}
				}
			}
		} else {
			//Fallback to the obsolete Kinetis_SDK_Version.xml
			File xmlFileObsolete = new File(sdkSourceFilesAbsolutePath + File.separator+ "doc" + File.separator, "Kinetis_SDK_Version.xml");
			// The legacy file gives one version attribute, used as both the version number and the
			// build version. It gives no components, devices, boards or toolchains.
			if (xmlFileObsolete.exists()) {
				Document doc = null;
				SAXBuilder saxBuilder = createSaxBuilder();
				try {
					doc = saxBuilder.build(xmlFileObsolete);
				} catch (JDOMException e) {
					e.printStackTrace();
					doc = null;
				} catch (IOException e) {
					e.printStackTrace();
					doc = null;
				}
				if (doc != null) {
					manifestDescriptorBuilder.setSdkVersionNumber(doc.getRootElement().getAttributeValue("version"));
					manifestDescriptorBuilder.setSdkBuildVersionValue(doc.getRootElement().getAttributeValue("version"));
				}
			}
		}
		
		//Resume to builder and return
		manifestDescriptorBuilder.setSdkRootDirectory(sdkSourceFilesAbsolutePath);
		// The sub-builders are always built, even when empty, so the manifest descriptor always
		// gets all four sub-descriptors.
		manifestDescriptorBuilder.setSdkDevicesDescriptor(devicesDescriptorBuilder.build());
		manifestDescriptorBuilder.setSdkBoardsDescriptor(boardsDescriptorBuilder.build());
		manifestDescriptorBuilder.setSdkComponentsDescriptor(componentsDescriptorBuilder.build());
		manifestDescriptorBuilder.setSdkToolchainsDescriptor(toolchainsDescriptorBuilder.build());
		return manifestDescriptorBuilder.build();
	}
	
	/**
	 * Each of the five root sections is optional and read only when present. Compilers go straight
	 * into the manifest builder, and the other sections go into their own builders.
	 */
	private static void loadElements(@NonNull Document doc,
			@NonNull SdkManifestDescriptor.Builder manifestDescriptorBuilder,
			@NonNull SdkDevicesDescriptor.Builder devicesDescriptorBuilder,
			@NonNull SdkComponentsDescriptor.Builder componentsDescriptorBuilder,
			@NonNull SdkBoardsDescriptor.Builder boardsDescriptorBuilder,
			@NonNull SdkToolchainsDescriptor.Builder toolchainsDescriptorBuilder,
			boolean sdk10) {
		Element element;
		element = doc.getRootElement().getChild("components");
		if (element != null) { //components is optional
			loadComponents(element, componentsDescriptorBuilder, sdk10);
		}
		
		element = doc.getRootElement().getChild("devices");
		if (element != null) { //devices is optional
			loadDevices(element, devicesDescriptorBuilder, sdk10);
		}
		
		element =  doc.getRootElement().getChild("compilers");
		if (element != null) { //compilers is optional
			loadCompilers(element, manifestDescriptorBuilder);
		}
		
		element = doc.getRootElement().getChild("toolchains");
		if (element != null) { //toolchains is optional
			loadToolchains(element, toolchainsDescriptorBuilder);
		}

		element = doc.getRootElement().getChild("boards");
		if (element != null) { //boards is optional
			loadBoards(element, boardsDescriptorBuilder);
		}

	}
	
	/**
	 * Reloads when there is no cached descriptor or when it lacks a version number. A descriptor
	 * with a version is kept until setSdkSourceFilesDirectory clears it. With a null path,
	 * File(null, name) resolves the file name against the working directory.
	 */
	private void manifestLazyLoad(@Nullable String sdkSourceFilesAbsolutePath) {
		if(sdkManifestDescriptor == null || sdkManifestDescriptor.getSdkVersionNumber() == null) {
			sdkManifestDescriptor = manifestLoad(sdkSourceFilesAbsolutePath);
		}
	}

	/**
	 *  Sequentially finds sbdirectories of the given directories.
	 *  
	 *  Amount of each directory subdirectories is limited by number of levels nested in them father directory. 
	 * 
	 *  @param dirList List of directories for search
	 *  @param numberOflevels deepness of search
	 *  
	 *  @return     null or
	 *  			 all file objects representing subdirectories, found after given depth. 
	 */
	@Nullable
	public static List<File> directoriesSearch(@Nullable List<File> dirList, int numberOflevels) {
		if (dirList!=null){
			for (int i = 0; i < numberOflevels; i++){
				 dirList = directoriesSearch(dirList);
			}
			return dirList;
		} else {
			return dirList;
		}
		
	}
	
	/**
	 * Return File objects representing directories located in specified directories.
	 * If there are no subdirectories in given directory, it will not be included in the output array.
	 *
	 * @param dirList the given directories, where subdirectories of 1st level are being found
	 *
	 * @return list of file objects representing subdirectories of specified directories (empty if there are none)
	 */
	@NonNull
	public static List<File> directoriesSearch(@Nullable List<File> dirList){
		List<File> allDirs = new ArrayList<File>();
		if (dirList!=null){	
			for(File singleDir : dirList){
				String[] names = singleDir.list();
				if(names!=null){
					for(String name : names){
						File nF = new File(singleDir.getAbsolutePath()+File.separator+name);
						if (nF.isDirectory()){
							allDirs.add(nF);
						}
					}
				}
			}
			return allDirs;
		} else {
			return allDirs;
		}
	}
	
	/**
	 *  Tries to load the xml file, represented for this class by given File object
	 *  @param file
	 *  
	 *  @return null or
	 * 			XML document, represented by file object
	 */
	static Document xmlLoader(@Nullable File file) {
		Document doc = null;
		if(file!=null){
			SAXBuilder saxBuilder = createSaxBuilder();
			try {
				doc = saxBuilder.build(file);
			} catch (JDOMException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return doc;
	}
	
	
	/**
	 * Each component element is read independently. The api_version is taken only when both the
	 * type and the name are present. Each non-legacy source yields one SdkComponentSource per
	 * files child, all sharing that source's path, type, variant, compiler and core.
	 */
	private static void loadComponents(@Nullable Element components, @NonNull SdkComponentsDescriptor.Builder sdkComponentsDescriptorBuilder,
			boolean sdk10) {
		if ((components != null) && (components.getChildren("component")!=null)) {
			for (@SuppressWarnings("rawtypes")
			Iterator iter = components.getChildren("component").iterator(); iter.hasNext();) {
				Element elem = (Element)iter.next();
				String apiVersion = null;
				String componentName = elem.getAttributeValue(NAME_TAG);
				String componentType = elem.getAttributeValue("type");
				if((componentType != null) && (componentName != null) ) {
					if (elem.getAttributeValue("api_version")!=null){
				        apiVersion = elem.getAttributeValue("api_version");
					}
				}
			
				ArrayList<SdkComponentSource> componentSources = new ArrayList<SdkComponentSource>();
				if(elem.getChildren("source")!=null){
				 	for (@SuppressWarnings("rawtypes")
					Iterator iterSources = elem.getChildren("source").iterator(); iterSources.hasNext();) {
						Element elemSource = (Element)iterSources.next();
						// SDK 1.0.0
						if ((elemSource.getAttributeValue("path") == null) || (elemSource.getAttributeValue("type") == null)) {
							if (sdk10) {
								loadSdk_1_0_Component(
									elemSource,
									componentSources);
							}
						} else {
							if(elemSource.getChildren("files")!=null){
								for (@SuppressWarnings("rawtypes")
								Iterator iterFiles = elemSource.getChildren("files").iterator(); iterFiles.hasNext();) {
									Element elemFiles = (Element)iterFiles.next();
									String type = UtilsText.safeString(elemSource.getAttributeValue("type"));
									String path = UtilsText.safeString(elemSource.getAttributeValue("path"));
									String mask = UtilsText.safeString(elemFiles.getAttributeValue("mask"));
									
									SdkComponentSource.Builder componentSourceBuilder = new SdkComponentSource.Builder(path, mask, type);
																				
									//Compiler variant usage
									componentSourceBuilder.setVariant(UtilsText.safeString(elemSource.getAttributeValue("variant")));
									componentSourceBuilder.setCompiler(UtilsText.safeString(elemSource.getAttributeValue(COMPILER_TAG)));
									componentSourceBuilder.setCore(UtilsText.safeString(elemSource.getAttributeValue("core")));
									
									componentSources.add(componentSourceBuilder.build());
								}
							}
						}
						
						
					}
				}
				
				// Toolchains declared inside a component are parsed like the manifest-level ones.
				// An empty result is stored as null rather than as an empty descriptor.
				SdkToolchainsDescriptor.Builder componentToolchainsBuilder = new SdkToolchainsDescriptor.Builder();
				loadToolchains(elem.getChild("toolchains"), componentToolchainsBuilder);
				SdkToolchainsDescriptor componentToolchains = componentToolchainsBuilder.build();
				SdkToolchainsDescriptor componentToolchainsOrNull = 
						componentToolchains.getSdkToolchainDescriptors().isEmpty() ? null : componentToolchains;
				
				// create component only if it has sources, a type and a name
				if (( !componentSources.isEmpty()) && (componentType != null) && (componentName != null)) {
					sdkComponentsDescriptorBuilder.setSdkComponentSources(componentName, componentType, apiVersion, componentSources, 
							componentToolchainsOrNull);
				}
			}
		}
	}

	private static void loadSdk_1_0_Component(@NonNull Element elemSource, @NonNull Collection<SdkComponentSource> componentSources) {
		String value = elemSource.getAttributeValue("value");
		if (value != null) {
			value = UtilsFile.convertToOSPathFormat(value);
			int lastIndexOfSeparator = value.lastIndexOf(File.separatorChar);
			int lastIndexOfSrc = value.lastIndexOf("src");
			if (lastIndexOfSrc > lastIndexOfSeparator) {
				value = value.substring(0, (lastIndexOfSrc + 3)) + File.separator + value.substring(lastIndexOfSrc + 3);
			}
			
			String path = UtilsFile.getFilePath(value);
			String fileMask = UtilsFile.getFileNameWithExtension(value);
			if (fileMask.equals("fsl_sim_hal_$[device].*")) {
				fileMask = "fsl_sim_hal_*.*";
			}
			if (path.contains("hw_timer")) {
				path = path.replaceAll("hw_timer", "hwtimer");
			}
			if (path.contains("clock\\src")) {
				// replaceAll uses regular expressions, so the backslash and the dollar sign are
				// escaped. This turns "clock\src" into "clock\$[device]".
				path = path.replaceAll("clock\\\\src", "clock\\\\\\$[device]");
			}
			if (path.equals("platform\\drivers\\can\\*.h")) { //one extra card for project creator
				componentSources.add(new SdkComponentSource.Builder("platform\\drivers\\can\\common", "*.*", "").build());
			}
			componentSources.add(new SdkComponentSource.Builder(path, fileMask, "").build());
		}
	}

	
	/**
	 * A device is recorded only when it has at least one named package and a full_name attribute.
	 * The core and FPU are optional, and the FPU is true only for a case-insensitive "true". For
	 * 1.0.0-GA, the device named MKV31F12810 gets its full name changed from the 12 variant to
	 * MKV31F128xxx10.
	 */
	private static void loadDevices(@Nullable Element devices, @NonNull SdkDevicesDescriptor.Builder sdkDevicesDescriptorBuilder, boolean sdk10) { //sdk10 supportting special MKV31F128xxx12
		if ((devices != null) && (devices.getChildren("device")!=null)) {
			for (@SuppressWarnings("rawtypes")
			Iterator iter = devices.getChildren("device").iterator(); iter.hasNext();) {
				Element elem = (Element)iter.next();
				
				ArrayList<String> packageList=new ArrayList<String>();		
				String core = null;
				boolean floatingPointUnit = false;
				
				if (elem.getChildren("package")!=null){
					for (@SuppressWarnings("rawtypes")
					Iterator iterPackages = elem.getChildren("package").iterator(); iterPackages.hasNext();) {
						Element elemPackage = (Element)iterPackages.next();
						if(elemPackage.getAttributeValue(NAME_TAG)!= null ){
							packageList.add(elemPackage.getAttributeValue(NAME_TAG));
						}					
					}
				}
				
				Element coreElement = elem.getChild("core");
				if(coreElement!= null){
					core = coreElement.getAttributeValue(NAME_TAG);
					String fpu = coreElement.getAttributeValue("fpu");
					floatingPointUnit = "true".equalsIgnoreCase(fpu);
				}
				
				if((packageList!= null) && (!packageList.isEmpty()) ) {
					String deviceFullName = elem.getAttributeValue("full_name");
					if(deviceFullName != null) {
						String deviceName = elem.getAttributeValue(NAME_TAG);
						if (sdk10 && deviceFullName.equals("MKV31F128xxx12") && deviceName != null && deviceName.equals("MKV31F12810")) {
							deviceFullName = "MKV31F128xxx10";
						}
						
						SdkDeviceDescriptor.Builder deviceBuilder = new SdkDeviceDescriptor.Builder(deviceFullName);
						deviceBuilder.setName(deviceName);
						deviceBuilder.setPackageNames(packageList);
						deviceBuilder.setCore(core);
						deviceBuilder.setFPU(floatingPointUnit);
						sdkDevicesDescriptorBuilder.addSdkDeviceDescriptor(deviceBuilder.build());
					}
				}
				
				
			}
		}
	}
	
	/**
	 * Boards need both a name and a package attribute. The id attribute becomes the pexName, and
	 * each source child with a value attribute adds one board source.
	 */
	private static void loadBoards(@Nullable Element boards, @NonNull SdkBoardsDescriptor.Builder boardsBuilder) {
		if ((boards != null) && (boards.getChildren("board") != null)) {
			for (Iterator<?> iter = boards.getChildren("board").iterator(); iter.hasNext();) {
				Element elem = (Element) iter.next();
				
				String name = elem.getAttributeValue(NAME_TAG);
				String packageName= elem.getAttributeValue("package");
				
				if((name != null) && (packageName != null)) {
					String pexName = elem.getAttributeValue(ID_TAG);
					String userName = elem.getAttributeValue("user_name");
					SdkBoardDescriptor.Builder board = 
							new SdkBoardDescriptor.Builder(name, packageName);
					board.setPexName(pexName);
					board.setUserName(userName);
					
					@SuppressWarnings("unchecked")
					List<Element> sourceElements = elem.getChildren("source");
					if(sourceElements != null){
						Iterator<Element> sourceElementIterator = sourceElements.iterator();
						while (sourceElementIterator.hasNext()) {
							Element sourceElement = sourceElementIterator.next();
							String sourceElementValue = sourceElement.getAttributeValue("value");
							if (sourceElementValue != null){
								board.addBoardSource(sourceElementValue);
							}
								
						}
					}
					
					boardsBuilder.addBoard(board);
				}
			}
		}
		
	}
	
	/**
	 * A toolchain is recorded only when name, user_name, ids and compiler are all present. The ids
	 * attribute is split on single spaces, so "a b" gives ["a","b"]. Its options are read from the
	 * toolchain element's own option children.
	 */
	private static void loadToolchains(@Nullable Element toolchains, @NonNull SdkToolchainsDescriptor.Builder toolchainsBuilder) {
		if ((toolchains != null) && (toolchains.getChildren("toolchain") != null)) {
			for (Iterator<?> iter = toolchains.getChildren("toolchain").iterator(); iter.hasNext();) {
				Element elem = (Element) iter.next();
				
				String name = elem.getAttributeValue(NAME_TAG);
				String userName = elem.getAttributeValue("user_name");
				String idAttribute = elem.getAttributeValue("ids");
				String compiler= elem.getAttributeValue(COMPILER_TAG);
				
				if((name != null) && (userName != null) && (idAttribute != null) && (compiler != null)) {
					String[] ids = idAttribute.split(" ");
					assert(ids!=null);
					SdkToolchainDescriptor.Builder toolchain = 
							new SdkToolchainDescriptor.Builder(name, compiler, userName, ids);
					Collection<SdkOption> options = loadOptions(elem);
					toolchain.addOptions(options);
					
					toolchainsBuilder.addSdkToolchain(toolchain);
				}
			}
		}
	}
	
	/**
	 * An option is kept only when it has user_name, id, type and variants and at least one value
	 * child. Values come from getText, so surrounding whitespace is not trimmed. Variants are
	 * split on single spaces.
	 */
	@NonNull
	private static Collection<SdkOption> loadOptions(@Nullable Element optionsElement) {
		Collection<SdkOption> options = new ArrayList<SdkOption>();
		if (optionsElement != null) {
			@SuppressWarnings("unchecked")
			List<Element> optionElements = optionsElement.getChildren("option");
			if(optionElements != null){
				Iterator<Element> optionElementsIterator = optionElements.iterator(); 
				while (optionElementsIterator.hasNext()) {
					Element optionElement = optionElementsIterator.next();

					String optionName = optionElement.getAttributeValue("user_name");
					String optionId = optionElement.getAttributeValue(ID_TAG);
					String optionType = optionElement.getAttributeValue("type");
					String optionVariantList = optionElement.getAttributeValue("variants");
					@SuppressWarnings("unchecked")
					List<Element> valueElements = optionElement.getChildren("value"); 
					
					// Get all values within the tag <option>...</option>
					if ((valueElements != null) && (optionVariantList != null)) {
						String[] values = new String[valueElements.size()];
						for (int i = 0; i < valueElements.size(); i++) {
							values[i] = valueElements.get(i).getText();
						}

						String[] variants = optionVariantList.split(" ");
						
						if ((optionName != null) && (optionId != null) && (optionType != null) && (variants != null) && (values.length > 0)) {
							//Setting of the attributes of the SDK option

							SdkOption option = new SdkOption(optionId, optionName, values, optionType, variants);
							options.add(option);
						}
					}
				}
			}
		}
		return options;
	}
	
	
	/**
	 * Named compiler entries are added only when at least one has a name. Additional manifests can
	 * call this again with the same builder.
	 */
	private static void loadCompilers(@Nullable Element compilers, @NonNull SdkManifestDescriptor.Builder sdkManifestDescriptorBuilder ) {
		if ((compilers != null) && (compilers.getChildren(COMPILER_TAG) != null)) {
			ArrayList<String> compilerList=new ArrayList<String>();
			for (@SuppressWarnings("rawtypes")
			Iterator iter = compilers.getChildren(COMPILER_TAG).iterator(); iter.hasNext();) {
				Element elem = (Element)iter.next();
				if(elem.getAttributeValue(NAME_TAG)!= null){
					compilerList.add(elem.getAttributeValue(NAME_TAG));
				}
			}
			if( (compilerList!= null) && (!compilerList.isEmpty()) ) {
				sdkManifestDescriptorBuilder.addCompilers(compilerList);
			}
		}
		
	}

	/**
	 * The CDT variable PROJECT_KSDK_PATH is resolved first. Only when it does not resolve is the
	 * shadow used: "${PROJECT_LOC}/SDK" or "${PROJECT_LOC}\SDK" becomes the project location plus
	 * "/SDK", another "${" value is resolved as a variable, and anything else is returned
	 * unchanged. A new settings reader is created on each call.
	 */
	@Nullable
	public String getSdkSourceFilesDirectoryAbsolutePath() {
		BuildSettingsReader settingsReader = new BuildSettingsReader(projectLoc.getEclipseProject());
		String sdkPath = settingsReader.resolveStringVariable(PROJECT_KSDK_PATH);
		
		String sdkDirectoryShadowLoc = sdkDirectoryShadow;
		if(sdkPath == null && sdkDirectoryShadowLoc != null) {
		//Fallback for projects without the CDT variable
			if(sdkDirectoryShadowLoc.equals(PROJECT_LOC_MACRO + "/" + PROJECT_SDK_REL_DIR_NAME) ||
					sdkDirectoryShadowLoc.equals(PROJECT_LOC_MACRO + "\\" + PROJECT_SDK_REL_DIR_NAME)  ) {
				return projectLoc.getEclipseProject().getLocation().toString() + "/" + PROJECT_SDK_REL_DIR_NAME;
			} else if(sdkDirectoryShadowLoc.startsWith("${"))
				sdkPath = settingsReader.resolveStringVariable(sdkDirectoryShadowLoc);
			else
				sdkPath = sdkDirectoryShadowLoc;
		}
		
		return sdkPath;
	}

	
	/**
	 * This getter and the repository and version getters below each call manifestLazyLoad before
	 * reading the cache.
	 */
	@Nullable
	public String getSdkBuildVersionValue() {
		manifestLazyLoad();
		return sdkManifestDescriptor != null ? sdkManifestDescriptor.getSdkBuildVersionValue() : null;
	}
	
	@Nullable
	public String getManifestSdkRepoId() {
		manifestLazyLoad();
		return sdkManifestDescriptor != null ? sdkManifestDescriptor.getSdkRepoId()  : null;
	}	
	
	@Nullable
	public String getManifestSdkRepoName() {
		manifestLazyLoad();
		return sdkManifestDescriptor != null ? sdkManifestDescriptor.getSdkRepoName() : null;
	}
	
	//Falls back to the KSDK 1.1 repository name when the manifest has no repository name
	@NonNull
	public String getManifestSdkRepoNameInternal4PEx() {
		return (getManifestSdkRepoName() == null ? KSDK_1_1_REPOSITORY_NAME
				: getManifestSdkRepoName());
	}
	
	//Repository name for messages only
	@Nullable
	public String getManifestSdkRepoName4PEx() {
		String buildV = getSdkBuildVersionValue();
		if(buildV != null)
			return (getManifestSdkRepoName() == null ? "KSDK " + getSdkBuildVersionValue()
					: getManifestSdkRepoName());
		return null;
	}
	
	@Nullable
	public String getSdkVersionValue() {
		manifestLazyLoad();
		return sdkManifestDescriptor!=null ? sdkManifestDescriptor.getSdkVersionNumber() : null;
	}
	
	/**
	 * Set while the CDT variable is being written. Because synchronized is reentrant, only a
	 * nested call on the same thread can see it as true. That call returns early and skips
	 * clearing the cache, while other threads wait on the monitor.
	 */
	private boolean dirInChange = false;
	/**
	 * A null value is ignored. Otherwise the shadow is set first, and the CDT variable is written
	 * only when its stored raw value differs, which avoids a write when the value is unchanged.
	 */
	public void setSdkSourceFilesDirectory(@Nullable String value) {
		if(value!= null) {
			sdkDirectoryShadow = value; 
			BuildSettingsReader settingsreader = new BuildSettingsReader(projectLoc.getEclipseProject());
			String cdtVar = settingsreader.getCdtStringVariable(PROJECT_KSDK_PATH);
			if (value==null || !value.equals(cdtVar)){ //setCdtStringVariable expects only not null values
				synchronized (this) {
					if (!dirInChange) {
						try {
							dirInChange = true;
							settingsreader.setCdtStringVariable(PROJECT_KSDK_PATH, value, false);
						} finally {
							dirInChange = false;
						}
					} else {
						return;
					}
				}
			}
			
			// Dropping the cache makes the next getter parse the manifest again from the new
			// directory.
			sdkManifestDescriptor = null;
		}
	}
	

	/**
	 * Returns the stored, unresolved variable text, for example a "${...}" macro.
	 * getSdkSourceFilesDirectoryAbsolutePath returns the resolved value instead.
	 */
	@Nullable
	public String getCdtStringVariable() {
		BuildSettingsReader settingsReader = new BuildSettingsReader(projectLoc.getEclipseProject());
		return settingsReader.getCdtStringVariable(PROJECT_KSDK_PATH);
	}

	/**
	 * The CDT variable takes priority, and the shadow is returned only when the variable yields
	 * null.
	 */
	@Nullable
	public String getSdkSourceFilesDirectory() {
		//read from CDT variable, use shadow only when the CDT variable cannot be read
		String variable = getCdtStringVariable();
		if(variable == null) {
			return sdkDirectoryShadow;
		}
		else
			return variable;
	}

	/**
	 * Null is ignored, so once set, the modes cannot be cleared through this method.
	 */
	public void setSdkLibraryModes(@Nullable List<String> listOfModes) {
		if(listOfModes != null) {
			sdkLibraryModes = listOfModes;
		}
	}
	
	/**
	 * Returns a read-only view, not a copy, so later changes to the field's list show through it.
	 */
	@Nullable
	public List<String> getSdkLibraryModes() {
		return sdkLibraryModes == null ? null :
				Collections.unmodifiableList(sdkLibraryModes);
	}
	
	/**
	 * Returns the cache without loading it, so the result is null before the first lazy load or
	 * after a directory change.
	 */
	@Nullable
	public SdkManifestDescriptor getSdkManifestDescriptor() {
		return sdkManifestDescriptor;
	}
	
	/**
	 * Returns null when the manifest gives no SDK version number.
	 */
	public String getProjectDescriptinForExport() {
		String sdkVersion = getSdkVersionValue();
		return ( sdkVersion != null ?
				"Project created for SDK " + sdkVersion + "." :
					null
				);
	}

	/**
	 * Internal usage, shows the import message offering repository switch or project preferences
	 */
	private void openImportMessageWithRepoAndPreference(@Nullable final ProjectPE projectLocPE,
			@Nullable final String cpuDBRepoName) {
		// The dialog is queued with asyncExec, so the caller returns before the user answers. Yes
		// switches the project to the manifest's repository name (KSDK 1.1 if unnamed), No opens
		// the SDK property page, and Cancel does nothing.
		if(projectLocPE != null && cpuDBRepoName != null && 
		   !cpuDBRepoName.equals("RELEASE_NAME") && 
		   projectLocPE.getEclipseProject() != null ) {
			
			PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
				@Override
				public void run() {
					MessageBox messageBox = 
							new MessageBox(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),  
									SWT.YES | SWT.NO | SWT.CANCEL | SWT.ICON_WARNING);
					messageBox.setMessage(MessageFormat.format(KsdkMessages.PEProjectExtender_ImportMessageBox_Message, cpuDBRepoName, getManifestSdkRepoName4PEx()));
					messageBox.setText(MessageFormat.format(KsdkMessages.PEProjectExtender_ImportMessageBox_Title,  projectLocPE.getEclipseProject().getName()));
					int rc = messageBox.open();
					if(rc == SWT.YES) { //switch repository
						PEProjectOptionsSDK.
								switchRepositoryHandler(projectLocPE, getManifestSdkRepoNameInternal4PEx(), null, true);
					} else if(rc == SWT.NO) { //open project preferences
						PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn(null, projectLoc.getEclipseProject(), KSDK_SPECIFIC_MENU_PLUGIN_ID, null, null);	
						dialog.open();
					}
				}
			});
		}
	}

	/**
	 * Internal usage, shows the import message offering project preferences only
	 */
	private void openImportMessageWithPreferenceOnly(@Nullable final ProjectPE projectLocPE,
			@Nullable final String cpuDBRepoName) {
		// Like the dialog above but without the repository switch, used when the manifest's
		// repository is not available. Yes opens the SDK property page, and No does nothing.
		if (projectLocPE != null && cpuDBRepoName != null
				&& !cpuDBRepoName.equals("RELEASE_NAME") && 
				projectLocPE.getEclipseProject() != null) {
			PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
				@Override
				public void run() {
					MessageBox messageBox = new MessageBox(PlatformUI
									.getWorkbench().getActiveWorkbenchWindow()
									.getShell(), SWT.YES | SWT.NO | SWT.ICON_WARNING);
					messageBox.setMessage(MessageFormat.
							format(KsdkMessages.PEProjectExtender_ImportMessageBoxReduced_Message, cpuDBRepoName, getManifestSdkRepoName4PEx()));									
					messageBox.setText(MessageFormat.
							format(KsdkMessages.PEProjectExtender_ImportMessageBox_Title,  projectLocPE.getEclipseProject().getName()));
					int rc = messageBox.open();
					// Open project preferences
					if (rc == SWT.YES) { 
						PreferenceDialog dialog = PreferencesUtil
								.createPropertyDialogOn(
										null, 
										projectLoc
												.getEclipseProject(),
										KSDK_SPECIFIC_MENU_PLUGIN_ID, 
										null, 
										null);		
						dialog.open();
					}
				}
			});
		}
	}
		
	/**
	 * Reads the CPUDB variable holding the origin KSDK repository name.
	 * @param cpu
	 * @return the repository name, KSDK 1.1 if the variable is absent, null if cpu is null
	 */
	@Nullable
	public static String getRepoNameFromCpuVariable(@Nullable CPU cpu) {
		if(cpu != null) {
			String variableValue = cpu.getScriptVariable("PEx_OriginSDKRepositoryNameInDb");
			return (variableValue == null ? KSDK_1_1_REPOSITORY_NAME : variableValue);
		}
		return null;
	}

	/**
	 * Maps CPUDB feature for first found KSDK repository.
	 * @return First found KSDK_VERSION_&lt;VERSION_ID&gt; suffix (KSDK110 by default)
	 */
	@NonNull
	public static String getRepoIdFromCpuDb(@Nullable Map<String, Integer> featureMap) {
		// Returns the suffix of the first key that starts with KSDK_VERSION_ and is neither the
		// major nor the minor key; for example, "KSDK_VERSION_X" gives "X". With several such
		// keys, the map's iteration order decides which one wins. With none, "KSDK110" is
		// returned.
		String cpuDBRepoId = "KSDK110";
		if(featureMap != null) {
			for (Map.Entry<String, Integer> entry : featureMap.entrySet()) {
				if(entry.getKey().startsWith(KSDK_CPUDB_VARIABLE_PREFIX)) {
					if(!entry.getKey().startsWith(KSDK_CPUDB_MAJOR_VERSION) &&
					   !entry.getKey().startsWith(KSDK_CPUDB_MINOR_VERSION)	) {
						cpuDBRepoId = entry.getKey();
						cpuDBRepoId = cpuDBRepoId.
								substring(KSDK_CPUDB_VARIABLE_PREFIX.length()); 
						return cpuDBRepoId;
					}
				}
			}
		}
		return cpuDBRepoId;
	}
		
	/**
	 * Runs once the project is loaded. It does nothing when code generation is frozen, when the
	 * user chose to skip loading, in quiet mode, or when the saved project had no SDK version.
	 * Otherwise exactly one branch runs: configuration problems, a CPU database mismatch for the
	 * active CPU, or an unsupported first CPU.
	 */
	public void projectLoadCompleted() {
		if(projectLoc.isCodeGenerationFrozen() || 
		   allComponentsLoadedAsUnsupported || 
		   MessageBoxDialog.isQuietMode() || 
		   peSdkLoadedBuildVersion == null) {
			return;
		}

		// A non-empty problem list asks the user a question. No freezes code generation, saves the
		// options and rechecks the project so the problem markers are frozen. Yes opens the SDK
		// property page.
		if(getConfigurationProblems() != null && !getConfigurationProblems().isEmpty()) {
			PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
				@Override
				public void run() {
					MessageBox messageBox = 
							new MessageBox(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 
									SWT.NO | SWT.YES | SWT.ICON_QUESTION);
					messageBox.setMessage(KsdkMessages.PEProjectExtender_MessageBox_Message); 
					messageBox.setText(MessageFormat.format(KsdkMessages.PEProjectExtender_ImportMessageBox_Title, 
							projectLoc.getEclipseProject().getName()));
					int rc = messageBox.open();
					if(rc == SWT.NO) { 
						if(projectLoc instanceof ProjectPE) {
							ProjectPE projectLocPE = (ProjectPEclient) projectLoc;
							projectLocPE.GeneratedCodeFrozen = "true";
							projectLocPE.updatePEOptions();
							projectLoc.checkProject(); //to freeze problem markers
						}
					} else {
						PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn(null, 
								projectLoc.getEclipseProject(), KSDK_SPECIFIC_MENU_PLUGIN_ID, null, null);	
						dialog.open();
					} 
				}
			});
		} else if(projectLoc.getActiveCpu() != null) {
			CPU activeCpu = projectLoc.getActiveCpu();
			Map<String, Integer> featureMap = PEProjectOptionsSDK.getIntegerFeatures(activeCpu);
			 
			// Without SDK symbols in the CPU database, a warning is shown only when the manifest's
			// repository name, defaulting to KSDK 1.1, is something other than KSDK 1.1. The
			// dialog offers a repository switch only if that repository is available.
			if(!featureMap.containsKey(KSDK_CPUDB_MAJOR_VERSION) ) { 
				//No CPUDB KSDK symbols at all
				if(!getManifestSdkRepoNameInternal4PEx().equals(KSDK_1_1_REPOSITORY_NAME)) {
					if(PEProjectOptionsSDK.isRepositoryAvailablebyName(getManifestSdkRepoNameInternal4PEx())) {
						if(projectLoc instanceof ProjectPE) {
							ProjectPE projectLocPE = (ProjectPEclient) projectLoc;
							if(!MessageBoxDialog.isQuietMode()) {
								openImportMessageWithRepoAndPreference(projectLocPE, 
								getRepoNameFromCpuVariable(activeCpu));
							}
						}
					} else {
						if(projectLoc instanceof ProjectPE) {
							ProjectPE projectLocPE = (ProjectPEclient) projectLoc;
							if(!MessageBoxDialog.isQuietMode()) {
								openImportMessageWithPreferenceOnly(projectLocPE, 
								getRepoNameFromCpuVariable(activeCpu));
							}
						}
					}
				}
			} else {
				// With SDK symbols present, the database must contain KSDK_VERSION_ followed by
				// the manifest's repository id. If that key is missing, the same pair of dialogs
				// is chosen by repository availability.
				if(!featureMap.containsKey(KSDK_CPUDB_VARIABLE_PREFIX + getManifestSdkRepoId() )) {
					if(PEProjectOptionsSDK.isRepositoryAvailablebyName(getManifestSdkRepoNameInternal4PEx())) {
						if(projectLoc instanceof ProjectPE) {
							ProjectPE projectLocPE = (ProjectPEclient) projectLoc;
							if(!MessageBoxDialog.isQuietMode()) {
								openImportMessageWithRepoAndPreference(projectLocPE, 
								getRepoNameFromCpuVariable(activeCpu));
							}
						}
					} else {
						if(projectLoc instanceof ProjectPE) {
							ProjectPE projectLocPE = (ProjectPEclient) projectLoc;
							if(!MessageBoxDialog.isQuietMode()) {
								openImportMessageWithPreferenceOnly(projectLocPE, 
								getRepoNameFromCpuVariable(activeCpu));
							}
						}	
					}
				} //otherwise no problem, import without warning
			}
		} else {
			// With no active CPU, only an unsupported first CPU triggers the error dialog. In
			// quiet mode, the code inside the queued task counts as OK, so code generation is
			// frozen without asking.
			ArrayList<CPU> cpusInProject = projectLoc.
					getCpus();

			if(cpusInProject != null && 
				cpusInProject.size() > 0 && 
				cpusInProject.get(0).isUnsupported()) {
				PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
					@Override
					public void run() {
						int rc = SWT.CANCEL;
						if(!MessageBoxDialog.isQuietMode()) {
							MessageBox messageBox = 
									new MessageBox(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 
											SWT.OK | SWT.CANCEL | SWT.ICON_ERROR);
							messageBox.setMessage(KsdkMessages.PEProjectExtender_ImportMessageBoxError_Message); 
							messageBox.setText(MessageFormat.format(KsdkMessages.PEProjectExtender_ImportMessageBox_Title, 
									projectLoc.getEclipseProject().getName())); 
							rc = messageBox.open();
						} else {
							rc = SWT.OK;
						}
						if(rc == SWT.OK) {
							if(projectLoc instanceof ProjectPE) {
								ProjectPE projectLocPE = (ProjectPEclient) projectLoc;
								projectLocPE.GeneratedCodeFrozen = "true";
								projectLocPE.updatePEOptions();
								projectLoc.checkProject(); //to freeze problem markers
							}
						}
					}
				});
				
			}
		}
	}
}

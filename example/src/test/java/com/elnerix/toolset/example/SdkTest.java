/*
 * Tests SDK support in the host: loading SDK manifests of new and old layouts, finding SDK folders
 * on update sites, the wizard validators, setting up the toolchain of new projects, and the
 * project extender's problems, script symbols and saved options. Fixtures come from
 * src/test/resources/sdk and from a per-test temporary folder. Some checks read the printed output
 * of a job, others call the library directly. Validators answer null when input is fine and
 * otherwise a string starting with "ERROR__" or "WARNING__" before the message.
 */
package com.elnerix.toolset.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnerix.toolset.example.jobs.SdkJobs;
import com.lorridor.core.IPExProjectExtender;
import com.lorridor.core.client.ProjectPEclient;
import com.lorridor.core.compiler.BuildSettingsReader;
import com.lorridor.core.kpsdk.preferences.PEProjectExtenderSDK;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkComponentsDescriptor.SdkComponentDescriptor;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkManifestDescriptor;
import com.lorridor.wizard.utils.KsdkValidation;
import com.lorridor.wizard.utils.PExPageValidation;
import com.lorridor.wizard.utils.SdkProjectConfiguration;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SdkTest extends HostTest {

	private static final String SDK = "src/test/resources/sdk/"; //$NON-NLS-1$
	/**
	 * Made absolute against the working directory, since the load calls use it and a later assert
	 * compares it with the folder a project stores.
	 */
	private static final String KSDK13 = new File(SDK + "ksdk_1.3").getAbsolutePath(); //$NON-NLS-1$

	@TempDir
	Path temp;

	@Test
	void manifestLoadOfAFullManifest() throws Exception {
		String out = Jobs.run("sdk-manifest", KSDK13); //$NON-NLS-1$
		assertTrue(out.startsWith("SDK 1.3.0 (API 1.3.0, repository KSDK130 'KSDK 1.3.0', manifest format 1.2)"), out); //$NON-NLS-1$
		assertTrue(out.contains("device MK64FN1M0xxx12 (MK64F12) core cm4 fpu packages [MK64FN1M0VLL12, MK64FN1M0VMD12]"), out); //$NON-NLS-1$
		assertTrue(out.contains("board frdmk64f id FRDM-K64F 'FRDM-K64F' package MK64FN1M0VLL12 processor MK64FN1M0xxx12 sources [boards/frdmk64f/board.c"), out); //$NON-NLS-1$
		// A board missing from the device list prints its name and processor as null.
		assertTrue(out.contains("board twrk70 id TWR-K70F120M 'null' package MK70FN1M0VMJ12 processor null"), out); //$NON-NLS-1$
		SdkManifestDescriptor manifest = PEProjectExtenderSDK.manifestLoad(KSDK13);
		// the usb manifest two levels down adds its component; a component without a type is dropped
		assertEquals(List.of("uart", "startup", "usb_device"), new ArrayList<>(manifest.getSdkComponentsDescriptor().getSdkComponentsIds())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		SdkComponentDescriptor uart = manifest.getSdkComponentsDescriptor().getSdkComponentDescriptor("uart"); //$NON-NLS-1$
		// One type per source entry, so repeated types stay; no source has a variant.
		assertEquals(List.of("src", "src", "c_include"), uart.getAllSourceTypes()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertTrue(uart.getAllSourceVariants().isEmpty());
		assertEquals(List.of("gcc", "iar"), manifest.getCompilers()); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(List.of("gnu.c.compiler.option.preprocessor.def.symbols", "gnu.c.compiler.option.optimization.level"), //$NON-NLS-1$ //$NON-NLS-2$
				manifest.getSdkToolchainsDescriptor().getSdkToolchainDescriptor("kds_gcc").getOptionsForVariant("PeGen").stream().map(o -> o.getId()).toList()); //$NON-NLS-1$ //$NON-NLS-2$
		// $[package] and $[core] are replaced and $[other] stays as written: with package
		// MK64FN1M0VLL12 and core cm4, "-DCPU_$[package] -mcpu=$[core] $[other]" becomes
		// "-DCPU_MK64FN1M0VLL12 -mcpu=cm4 $[other]".
		assertEquals("-DCPU_MK64FN1M0VLL12 -mcpu=cm4 $[other]", //$NON-NLS-1$
				manifest.getManifestHelper("MK64FN1M0VLL12", "gcc").resolveVariables("-DCPU_$[package] -mcpu=$[core] $[other]")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	void manifestLoadOfOldLayouts() throws Exception {
		// The 1.0 layout still yields version, devices and components.
		SdkManifestDescriptor manifest = PEProjectExtenderSDK.manifestLoad(new File(SDK + "ksdk_1.0").getAbsolutePath()); //$NON-NLS-1$
		assertEquals("1.0.0-GA", manifest.getSdkVersionNumber()); //$NON-NLS-1$
		assertEquals("MKV31F12810", manifest.getSdkDevicesDescriptor().getSdkDeviceDescriptor("MKV31F128xxx10").getName()); //$NON-NLS-1$ //$NON-NLS-2$
		SdkComponentDescriptor hal = manifest.getSdkComponentsDescriptor().getSdkComponentDescriptor("sim_hal"); //$NON-NLS-1$
		assertEquals(List.of("platform/hal/sim", "platform/drivers/can", "platform/system/clock/src", "platform/drivers/hwtimer/src"), hal.getAllSourcePaths()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		assertEquals(List.of("fsl_sim_hal_*.*", "*.h", "fsl_clock_manager.c", "foo.c"), hal.getAllSourceFileMasks()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// Four paths, four masks and four types, one per source; this layout gives no type, so
		// each is empty.
		assertEquals(List.of("", "", "", ""), hal.getAllSourceTypes()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// the obsolete doc/Kinetis_SDK_Version.xml gives both versions
		Files.createDirectories(temp.resolve("doc")); //$NON-NLS-1$
		Files.writeString(temp.resolve("doc/Kinetis_SDK_Version.xml"), "<sdk version=\"1.0.0\"/>"); //$NON-NLS-1$ //$NON-NLS-2$
		// The temporary folder holds only the obsolete version file, so both version values come
		// from its single attribute.
		SdkManifestDescriptor obsolete = PEProjectExtenderSDK.manifestLoad(temp.toString());
		assertEquals("1.0.0", obsolete.getSdkVersionNumber()); //$NON-NLS-1$
		assertEquals("1.0.0", obsolete.getSdkBuildVersionValue()); //$NON-NLS-1$
	}

	@Test
	void sdkFoldersFromUpdateSitesAndRepositoryMapping() throws Exception {
		// "/nonexistent" is passed so that a missing site is skipped; the two found SDKs print as
		// 1.0.0 then 1.3.0, followed by the mapping of versions to repository names.
		String out = Jobs.run("sdk-sites", SDK + "framework", SDK + "ksdk_1.3/tools/eclipse_update", SDK + "ksdk_1.0", "/nonexistent"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		// (?s) lets .* cross line breaks, and matches() needs the whole output to fit the pattern.
		assertTrue(out.matches("(?s)SDK 1\\.0\\.0 in .*ksdk_1\\.0\nSDK 1\\.3\\.0 in .*ksdk_1\\.3\nrepository mapping \\{1\\.2\\.0=KSDK 1\\.2\\.0, 1\\.3\\.0=KSDK 1\\.3\\.0\\}"), out); //$NON-NLS-1$
	}

	@Test
	void wizardValidatorsAndSdkCombo() throws Exception {
		// Arguments after the framework: SDK folder, processor, board and the name of an
		// environment variable to validate.
		String out = Jobs.run("sdk-wizard", SDK + "framework", KSDK13, "MK64FN1M0VLL12", "FRDM-K64F", "HOME"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		// null here means the processor passed validation.
		assertTrue(out.contains("processor MK64FN1M0VLL12: null\n"), out); //$NON-NLS-1$
		assertTrue(out.contains("board FRDM-K64F: WARNING__The board configuration FRDM-K64F.peb was made for SDK 1.2.0, not for the selected SDK 1.3.0."), out); //$NON-NLS-1$
		// The variable HOME does not lead to a valid SDK folder, so it fails with an error.
		assertTrue(out.contains("variable HOME: ERROR__The folder"), out); //$NON-NLS-1$
		assertTrue(out.endsWith("combo choice ksdk.id.1.3.0 'KSDK 1.3.0'"), out); //$NON-NLS-1$
	}

	@Test
	void validatorErrorPaths() throws Exception {
		PExPageValidation validation = new PExPageValidation();
		File sdk = new File(KSDK13);
		// The second argument holds processor and board; an empty array works here because the
		// folder check fails first.
		assertTrue(validation.validateImportedFile(new File("/nonexistent"), new Object[0]).startsWith("ERROR__The SDK folder")); //$NON-NLS-1$ //$NON-NLS-2$
		// An existing but empty folder gives a different message than a missing one.
		assertTrue(validation.validateImportedFile(temp.toFile(), new Object[0]).startsWith("ERROR__The folder")); //$NON-NLS-1$
		Files.writeString(temp.resolve("file"), ""); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(validation.validateImportedFile(temp.resolve("file").toFile(), new Object[0]).startsWith("ERROR__")); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(validation.validateImportedFile(sdk, new Object[] { "MK70FN1M0VMJ12", "" }).startsWith("ERROR__The processor MK70FN1M0VMJ12 is not supported")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// A supported processor with an empty board passes.
		assertNull(validation.validateImportedFile(sdk, new Object[] { "MK64FN1M0VMD12", "" })); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(validation.validateImportedFile(sdk, new Object[] { "MK64FN1M0VLL12", "TWR-K60" }).startsWith("ERROR__The board TWR-K60 is not supported")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// The board is known, but its processor MK70FN1M0VMJ12 is not supported by SDK 1.3.0, so
		// the board check fails on the processor.
		assertEquals("ERROR__The processor MK70FN1M0VMJ12 of the board TWR-K70F120M is not supported by the SDK 1.3.0.", //$NON-NLS-1$
				validation.validateImportedFile(sdk, new Object[] { "MK64FN1M0VLL12", "TWR-K70F120M" })); //$NON-NLS-1$ //$NON-NLS-2$
		// Empty text is rejected before any variable lookup.
		assertTrue(validation.validateEditText("", new ArrayList<>(), null).startsWith("ERROR__Enter")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("ERROR__The environment variable NO_SUCH_SDK_VARIABLE is not set.", //$NON-NLS-1$
				validation.validateEditText("NO_SUCH_SDK_VARIABLE", new ArrayList<>(List.of("MK64FN1M0VLL12", "")), null)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		SdkManifestDescriptor sdk13 = PEProjectExtenderSDK.manifestLoad(KSDK13);
		SdkManifestDescriptor sdk10 = PEProjectExtenderSDK.manifestLoad(new File(SDK + "ksdk_1.0").getAbsolutePath()); //$NON-NLS-1$
		// Two different SDKs give a warning; the same SDK twice gives none.
		assertTrue(KsdkValidation.validateTwoSdks(sdk13, sdk10).startsWith("WARNING__")); //$NON-NLS-1$
		assertNull(KsdkValidation.validateTwoSdks(sdk13, sdk13));
		// The very descriptor that supports the processor is returned, not a copy; null when no
		// listed SDK does.
		assertSame(sdk10, KsdkValidation.findSupportedSdk("MKV31F128VLL10", List.of(sdk10, sdk13))); //$NON-NLS-1$
		assertNull(KsdkValidation.findSupportedSdk("MK70FN1M0VMJ12", List.of(sdk10, sdk13))); //$NON-NLS-1$
	}

	@Test
	void toolchainSetUpOfNewProjects() throws Exception {
		String out = Jobs.run("sdk-toolchain", KSDK13, "MK64FN1M0VLL12", "kds_gcc"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// The job prints the SDK project first and the pe_project after it, so splitting at the
		// first "pe_project" separates the two blocks.
		String sdkProject = out.substring(0, out.indexOf("pe_project")); //$NON-NLS-1$
		String peProject = out.substring(out.indexOf("pe_project")); //$NON-NLS-1$
		assertTrue(sdkProject.contains("script.1 = ${PROJECT_KSDK_PATH}/platform/devices/MK64F12/linker/gcc/MK64FN1M0VLL12_flash.ld"), out); //$NON-NLS-1$
		assertTrue(sdkProject.contains("include.paths.1 = [${PROJECT_KSDK_PATH}/platform/devices/MK64F12/include, ${PROJECT_KSDK_PATH}/platform/drivers/inc]"), out); //$NON-NLS-1$
		// The two projects differ in optimization level: none for the SDK project, size for the PE
		// project.
		assertTrue(sdkProject.contains("optimization.level.1 = gnu.c.optimization.level.none"), out); //$NON-NLS-1$
		assertTrue(peProject.contains("optimization.level.1 = gnu.c.optimization.level.size"), out); //$NON-NLS-1$
		assertTrue(peProject.contains("misc.other.1 = -fno-common -mcpu=cm4"), out); //$NON-NLS-1$
		assertTrue(peProject.contains("def.symbols.1 = [CPU_MK64FN1M0VLL12, FSL_RTOS_BM]"), out); //$NON-NLS-1$
		// a second set-up changes nothing; an unknown toolchain writes nothing
		IProject project = SdkJobs.project("pe_project"); //$NON-NLS-1$
		SdkManifestDescriptor manifest = PEProjectExtenderSDK.manifestLoad(KSDK13);
		// The result tells whether settings were written: this call still writes, and the
		// identical repeat then finds nothing to change.
		assertTrue(SdkProjectConfiguration.configureToolchainForSDKProject(false, "MK64FN1M0VLL12", "kds_gcc", manifest, new BuildSettingsReader(project))); //$NON-NLS-1$ //$NON-NLS-2$
		assertFalse(SdkProjectConfiguration.configureToolchainForSDKProject(false, "MK64FN1M0VLL12", "kds_gcc", manifest, new BuildSettingsReader(project))); //$NON-NLS-1$ //$NON-NLS-2$
		// An unknown toolchain returns false even with the first flag true.
		assertFalse(SdkProjectConfiguration.configureToolchainForSDKProject(true, "MK64FN1M0VLL12", "unlisted_toolchain", manifest, new BuildSettingsReader(project))); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	void extenderScriptSymbolsAndSavedOptions() throws Exception {
		String out = Jobs.run("sdk-extender", KSDK13, SDK + "project_options.xml"); //$NON-NLS-1$ //$NON-NLS-2$
		// Each "load" line gives what loadProjectOption returned for that stored option;
		// GeneratedCodeFrozen is the one not taken.
		assertTrue(out.contains("load SdkVersionValue: true\nload SdkRepositoryName: true\nload SdkRepositoryId: true\nload GeneratedCodeFrozen: false\nproblems []\n"), out); //$NON-NLS-1$
		assertTrue(out.contains("  SdkComponentSourceTypes_uart = [src, src, c_include]\n"), out); //$NON-NLS-1$
		assertTrue(out.contains("  SdkComponentSourceCores_startup = [cm4]\n"), out); //$NON-NLS-1$
		// A component without source variants gets no variants symbol at all, not an empty one.
		assertFalse(out.contains("SdkComponentSourceVariants_uart"), out); //$NON-NLS-1$
		assertTrue(out.contains("  SdkPeGenPossibleActiveToolchains = [kds_gcc]\n"), out); //$NON-NLS-1$
		// List values appear as a "#stringList#" reference to a separate symbol, plain values as
		// themselves.
		assertTrue(out.contains("  SdkPeGenToolchainValues_kds_gcc = [#stringList#SdkPeGenToolchainListValue_kds_gcc_gnu_c_compiler_option_preprocessor_def_symbols, gnu.c.optimization.level.size]\n"), out); //$NON-NLS-1$
		assertTrue(out.contains("  SdkLibraryModes = [platform, hal]\n"), out); //$NON-NLS-1$
		assertTrue(out.contains("<SdkVersionValue>1.3.0</SdkVersionValue>\n  <SdkRepositoryName>KSDK 1.3.0</SdkRepositoryName>\n  <SdkRepositoryId>KSDK130</SdkRepositoryId>"), out); //$NON-NLS-1$
	}

	@Test
	void extenderProblems() throws Exception {
		// no SDK directory
		IPExProjectExtender noSdk = extender("no_sdk", "/nonexistent/sdk"); //$NON-NLS-1$ //$NON-NLS-2$
		Collection<String> problems = noSdk.getConfigurationProblems();
		// Two problems are reported for a missing folder; the first is about the path.
		assertEquals(2, problems.size(), problems.toString());
		assertTrue(problems.iterator().next().startsWith("Project option \"SDK source file directory\" does not contain valid absolute path."), problems.toString()); //$NON-NLS-1$
		// an SDK whose manifest gives no version
		Files.writeString(temp.resolve("ksdk_manifest.xml"), "<manifest><ksdk id=\"X\"/><api version=\"1.3.0\"/></manifest>"); //$NON-NLS-1$ //$NON-NLS-2$
		IPExProjectExtender noVersion = extender("no_version", temp.toString()); //$NON-NLS-1$
		Element options = new Element("ProjectOptions"); //$NON-NLS-1$
		// Loading the version option is what makes the extender look for the manifest and report
		// that it gives no version.
		noVersion.loadProjectOption(new Element("SdkVersionValue").setText("1.3.0"), options); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(List.of("Retrieving SDK version failed, please check SDK source files consistency (" + temp + "\\ksdk_manifest.xml not found or corrupted)."), //$NON-NLS-1$ //$NON-NLS-2$
				new ArrayList<>(noVersion.getConfigurationProblems()));
		// an unset build variable that the project refers to
		IPExProjectExtender unset = extender("unset_variable", "${NO_SUCH_SDK_VARIABLE}"); //$NON-NLS-1$ //$NON-NLS-2$
		// A reference to an unset variable is reported as such, not as a bad path.
		assertTrue(unset.getConfigurationProblems().iterator().next().contains("does not contain valid environment variable"), unset.getConfigurationProblems().toString()); //$NON-NLS-1$
		// a processor without SDK support, or frozen code, is not checked
		IProject project = SdkJobs.project("no_support"); //$NON-NLS-1$
		ProjectPEclient pe = SdkJobs.peProject(project);
		// Clearing the script variables of the active processor leaves it without SDK support.
		pe.activeCpu.scriptVariables.clear();
		// Unchecked projects give null, not an empty collection.
		assertNull(SdkJobs.extender(pe).getConfigurationProblems());
		ProjectPEclient frozen = SdkJobs.peProject(SdkJobs.project("frozen")); //$NON-NLS-1$
		frozen.GeneratedCodeFrozen = "true"; //$NON-NLS-1$
		assertNull(SdkJobs.extender(frozen).getConfigurationProblems());
	}

	@Test
	void optionsSaveAndLoadRoundTrip() throws Exception {
		IPExProjectExtender saving = extender("saving", KSDK13); //$NON-NLS-1$
		// A list must be written in brackets; a bare value is refused.
		assertTrue(saving.setProjectOptionFromScript("SdkLibraryModes", "[platform,hal]")); //$NON-NLS-1$ //$NON-NLS-2$
		assertFalse(saving.setProjectOptionFromScript("SdkLibraryModes", "platform")); //$NON-NLS-1$ //$NON-NLS-2$
		Element saved = new Element("ProjectOptions"); //$NON-NLS-1$
		saving.saveProjectOption(saved);
		// a project without the build variable takes the stored folder over
		IPExProjectExtender loading = SdkJobs.extender(SdkJobs.peProject(SdkJobs.project("loading"))); //$NON-NLS-1$
		// Loops over a copy of the children, since JDOM hands back a live list and each element is
		// loaded with saved as its parent.
		for (Object child : new ArrayList<Object>(saved.getChildren())) {
			assertTrue(loading.loadProjectOption((Element) child, saved));
		}
		// The "loading" project has no PROJECT_KSDK_PATH variable, so the folder is the one stored
		// by "saving".
		assertEquals(KSDK13, loading.getProjectOptionForScript("SdkSourceFilesDirectory")); //$NON-NLS-1$
		assertEquals("1.3.0", loading.getProjectOptionForScript("SdkBuildVersionValue")); //$NON-NLS-1$ //$NON-NLS-2$
		Element again = new Element("ProjectOptions"); //$NON-NLS-1$
		loading.saveProjectOption(again);
		XMLOutputter xml = new XMLOutputter();
		// Saving the loaded options gives the same XML, so every option survives a save-load round
		// trip.
		assertEquals(xml.outputString(saved), xml.outputString(again));
		// A list option is stored as one item child per value.
		assertTrue(xml.outputString(again).contains("<SdkLibraryModes><item>platform</item><item>hal</item></SdkLibraryModes>")); //$NON-NLS-1$
		// a stored reference to the build variable is not taken as the folder
		IPExProjectExtender macro = SdkJobs.extender(SdkJobs.peProject(SdkJobs.project("macro"))); //$NON-NLS-1$
		macro.loadProjectOption(new Element("SdkSourceFilesDirectory").setText("${PROJECT_KSDK_PATH}"), saved); //$NON-NLS-1$ //$NON-NLS-2$
		// The variable reference is not resolved into a folder, so no folder is set.
		assertNull(macro.getProjectOptionForScript("SdkSourceFilesDirectory")); //$NON-NLS-1$
		Map<String, Object> symbols = macro.getGlobalSymbolsForScripts();
		// With no folder set, the version symbol is left out of the script symbols.
		assertFalse(symbols.containsKey("SdkVersionValue"), symbols.toString()); //$NON-NLS-1$
	}

	/** The extender of a new SDK project whose build variable PROJECT_KSDK_PATH holds the folder. */
	private static IPExProjectExtender extender(String name, String sdkFolder) throws Exception {
		IProject project = SdkJobs.project(name);
		// The variable is set before the extender is created, so the extender sees the folder from
		// the start.
		new BuildSettingsReader(project).setCdtStringVariable(PEProjectExtenderSDK.PROJECT_KSDK_PATH, sdkFolder, false);
		return SdkJobs.extender(SdkJobs.peProject(project));
	}
}

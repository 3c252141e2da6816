package com.elnerix.toolset.example.jobs;

import com.lorridor.core.CPU;
import com.lorridor.core.IPExProjectExtender;
import com.lorridor.core.PEApi;
import com.lorridor.core.PEApplication;
import com.lorridor.core.PEinterface.IPEProject;
import com.lorridor.core.client.ProjectPEclient;
import com.lorridor.core.compiler.BuildSettingsReader;
import com.lorridor.core.ide.wizard.internal.IBrowseValidationContributor;
import com.lorridor.core.ide.wizard.internal.IEditTextValidationContributor;
import com.lorridor.core.ide.wizard.ui.IElementChoiceLoader;
import com.lorridor.core.ide.wizard.ui.PageInfo.UIElement.ElementChoice;
import com.lorridor.core.ide.wizard.ui.WizardUI;
import com.lorridor.core.kpsdk.preferences.PEProjectExtenderSDK;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkBoardsDescriptor.SdkBoardDescriptor;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkComponentsDescriptor.SdkComponentDescriptor;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkComponentsDescriptor.SdkComponentDescriptor.SdkComponentSource;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkDeviceDescriptor;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkManifestDescriptor;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkOption;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkToolchainsDescriptor;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkToolchainsDescriptor.SdkToolchainDescriptor;
import com.lorridor.ui.swt.dialogs.MessageBoxDialog;
import com.lorridor.utils.runtime.P2UpdateSites;
import com.lorridor.wizard.utils.SdkProjectConfiguration;
import com.lorridor.wizard.utils.SdkRepositoryUpdateSites;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.internal.core.Configuration;
import org.eclipse.cdt.managedbuilder.internal.core.ManagedProject;
import org.eclipse.cdt.managedbuilder.internal.core.Option;
import org.eclipse.cdt.managedbuilder.internal.core.Tool;
import org.eclipse.cdt.managedbuilder.internal.core.ToolChain;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Parts 009, 010, 014: the SDK manifest, update-site detection, the wizard contributors, the
 * toolchain set-up of a new project and the project extender, called as the code-generation
 * framework calls them.
 */
public final class SdkJobs {

	/** The tool chain of the projects that the jobs make (one of the manifest's toolchain ids). */
	public static final String TOOLCHAIN_ID = "com.elnerix.gnu.arm.toolchain"; //$NON-NLS-1$

	private SdkJobs() {
	}

	/** {@code sdk-manifest <sdk folder>}: prints what manifestLoad read. */
	public static String manifest(String[] inputs) {
		return describe(PEProjectExtenderSDK.manifestLoad(new File(inputs[0]).getAbsolutePath()));
	}

	/**
	 * {@code sdk-sites <framework folder> <update site>...}: the SDKs found from the IDE's local
	 * update sites, and the SDK repository mapping of the framework's wizard files.
	 */
	public static String sites(String[] inputs) {
		framework(inputs[0]);
		P2UpdateSites.knownSites.clear();
		for (String site : Arrays.copyOfRange(inputs, 1, inputs.length)) {
			P2UpdateSites.knownSites.add(new File(site).getAbsoluteFile().toURI());
		}
		StringBuilder out = new StringBuilder();
		for (SdkManifestDescriptor sdk : SdkRepositoryUpdateSites.detectSdkFolders()) {
			out.append("SDK ").append(sdk.getSdkBuildVersionValue()).append(" in ").append(sdk.getSdkRootDirectory()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return out.append("repository mapping ").append(new TreeMap<>(SdkRepositoryUpdateSites.getSdkRepositoryMapping())).toString(); //$NON-NLS-1$
	}

	/**
	 * {@code sdk-wizard <framework folder> <sdk folder> <processor> <board> <variable>}: the
	 * wizard engine's calls of the validators (folder, processor, board, environment variable) and
	 * of the SDK combo's choice loader (the SDK folder as the only local update site).
	 */
	public static String wizard(String[] inputs) throws Exception {
		framework(inputs[0]);
		File sdk = new File(inputs[1]).getAbsoluteFile();
		String processor = inputs[2];
		String board = inputs[3];
		WizardUI wizard = new WizardUI();
		IBrowseValidationContributor browse = (IBrowseValidationContributor) contributor("com.lorridor.wizard.utils.PExPageValidation"); //$NON-NLS-1$
		browse.setContext(wizard, new Object[0]);
		StringBuilder out = new StringBuilder();
		out.append("folder ").append(sdk).append(": ").append(browse.validateImportedFile(sdk, new Object[0])).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
		out.append("processor ").append(processor).append(": ") //$NON-NLS-1$ //$NON-NLS-2$
				.append(browse.validateImportedFile(sdk, new Object[] { processor, "" })).append('\n'); //$NON-NLS-1$
		out.append("board ").append(board).append(": ") //$NON-NLS-1$ //$NON-NLS-2$
				.append(browse.validateImportedFile(sdk, new Object[] { processor, board })).append('\n');
		IEditTextValidationContributor edit = (IEditTextValidationContributor) contributor("com.lorridor.wizard.utils.PExPageValidation"); //$NON-NLS-1$
		out.append("variable ").append(inputs[4]).append(": ") //$NON-NLS-1$ //$NON-NLS-2$
				.append(edit.validateEditText(inputs[4], new ArrayList<>(List.of(processor, "")), wizard)).append('\n'); //$NON-NLS-1$
		P2UpdateSites.knownSites.clear();
		P2UpdateSites.knownSites.add(sdk.toURI());
		IElementChoiceLoader combo = (IElementChoiceLoader) contributor("com.lorridor.wizard.utils.SdkRepositoryComboProvider"); //$NON-NLS-1$
		for (ElementChoice choice : combo.getElementChoices(wizard, new ArrayList<>())) {
			out.append("combo choice ").append(choice.getId()).append(" '").append(choice.getName()).append("'\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return out.toString().trim();
	}

	/**
	 * {@code sdk-toolchain <sdk folder> <package> <toolchain>}: sets up the build options of a new
	 * SDK project and of a new PE project from the manifest's toolchain, and prints the options.
	 */
	public static String toolchain(String[] inputs) throws Exception {
		SdkManifestDescriptor manifest = PEProjectExtenderSDK.manifestLoad(new File(inputs[0]).getAbsolutePath());
		StringBuilder out = new StringBuilder();
		for (boolean sdkProject : new boolean[] { true, false }) {
			IProject project = project(sdkProject ? "sdk_project" : "pe_project"); //$NON-NLS-1$ //$NON-NLS-2$
			boolean changed = SdkProjectConfiguration.configureToolchainForSDKProject(sdkProject, inputs[1], inputs[2], manifest,
					new BuildSettingsReader(project));
			ManagedBuildManager.saveBuildInfo(project, true);
			try (InputStream contents = project.getFile(".cproject").getContents()) { //$NON-NLS-1$
				out.append(project.getName()).append(" (").append(sdkProject ? "SDK" : "PE").append(" project), changed ").append(changed) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						.append(":\n").append(new String(contents.readAllBytes(), StandardCharsets.UTF_8)); //$NON-NLS-1$
			}
		}
		return out.toString().trim();
	}

	/**
	 * {@code sdk-extender <sdk folder> <options file>}: a project whose processor supports the SDK
	 * and whose build variable PROJECT_KSDK_PATH is the SDK folder gets its extender from the
	 * framework's extension point; in quiet mode the framework loads the project options of the
	 * file, completes the load, asks for problems and script symbols, and saves the options.
	 */
	public static String extender(String[] inputs) throws Exception {
		MessageBoxDialog.quietMode = true;
		IProject project = project("sdk_extender"); //$NON-NLS-1$
		new BuildSettingsReader(project).setCdtStringVariable(PEProjectExtenderSDK.PROJECT_KSDK_PATH,
				new File(inputs[0]).getAbsolutePath(), false);
		IPExProjectExtender extender = extender(peProject(project));
		StringBuilder out = new StringBuilder("extender ").append(extender.getID()).append('\n'); //$NON-NLS-1$
		Element options = new SAXBuilder().build(new File(inputs[1])).getRootElement();
		for (Object child : new ArrayList<Object>(options.getChildren())) {
			Element option = (Element) child;
			out.append("load ").append(option.getName()).append(": ").append(extender.loadProjectOption(option, options)).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
		}
		extender.allProjectOptionsLoadedFromDisk();
		extender.projectLoadCompleted();
		out.append("problems ").append(extender.getConfigurationProblems()).append('\n'); //$NON-NLS-1$
		out.append("symbols:\n").append(symbols(extender.getGlobalSymbolsForScripts())); //$NON-NLS-1$
		Element saved = new Element("ProjectOptions"); //$NON-NLS-1$
		extender.saveProjectOption(saved);
		return out.append("saved:\n").append(new XMLOutputter(Format.getPrettyFormat().setLineSeparator("\n")).outputString(saved)).toString(); //$NON-NLS-1$
	}

	/** A project of the framework on the Eclipse project, with one processor that supports the SDK. */
	public static ProjectPEclient peProject(IProject project) {
		ProjectPEclient pe = new ProjectPEclient(project);
		CPU cpu = new CPU("MK64FN1M0VLL12"); //$NON-NLS-1$
		cpu.scriptVariables.put("PEx_SdkSupport", "yes"); //$NON-NLS-1$ //$NON-NLS-2$
		cpu.features.put("KSDK_VERSION_MAJOR", 1); //$NON-NLS-1$
		cpu.features.put("KSDK_VERSION_KSDK130", 1); //$NON-NLS-1$
		pe.cpus.add(cpu);
		pe.activeCpu = cpu;
		return pe;
	}

	/** The extender that the framework's extension point names, made for the project as the framework makes it. */
	public static IPExProjectExtender extender(IPEProject project) throws Exception {
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor("com.lorridor.core.projectExtenders")) { //$NON-NLS-1$
			Class<?> type = Platform.getBundle(element.getContributor().getName()).loadClass(element.getAttribute("class")); //$NON-NLS-1$
			return (IPExProjectExtender) type.getConstructor(IPEProject.class).newInstance(project);
		}
		throw new IllegalStateException("No project extender"); //$NON-NLS-1$
	}

	/**
	 * A new workspace project whose build settings have the tool chain and tools of a GNU ARM
	 * project, with the options that the manifest's toolchain sets, empty.
	 */
	public static IProject project(String name) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		if (!project.exists()) {
			project.create(null);
		}
		project.open(null);
		Configuration debug = new Configuration("Debug", new ToolChain(TOOLCHAIN_ID), //$NON-NLS-1$
				new Tool("gnu.c.compiler", //$NON-NLS-1$
						new Option("gnu.c.compiler.option.preprocessor.def.symbols.1", "gnu.c.compiler.option.preprocessor.def.symbols", new ArrayList<String>()), //$NON-NLS-1$ //$NON-NLS-2$
						new Option("gnu.c.compiler.option.include.paths.1", "gnu.c.compiler.option.include.paths", new ArrayList<String>()), //$NON-NLS-1$ //$NON-NLS-2$
						new Option("gnu.c.compiler.option.optimization.level.1", "gnu.c.compiler.option.optimization.level", "gnu.c.optimization.level.none"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						new Option("gnu.c.compiler.option.misc.other.1", "gnu.c.compiler.option.misc.other", "")), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				new Tool("gnu.both.asm", new Option("gnu.both.asm.option.usepreprocessor.1", "gnu.both.asm.option.usepreprocessor", Boolean.FALSE)), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				new Tool("gnu.c.link", new Option("gnu.c.link.option.script.1", "gnu.c.link.option.script", ""))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		ManagedBuildManager.buildInfos.put(project, new ManagedProject(debug));
		return project;
	}

	/** The framework's system files are those of this folder. */
	public static void framework(String folder) {
		PEApplication application = new PEApplication();
		application.systemFolders.add(new File(folder).getAbsoluteFile());
		PEApi.application = application;
	}

	private static Object contributor(String id) throws Exception {
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor("com.lorridor.core.ide.wizard.contributors")) { //$NON-NLS-1$
			if (id.equals(element.getAttribute("id"))) { //$NON-NLS-1$
				return element.createExecutableExtension("class"); //$NON-NLS-1$
			}
		}
		throw new IllegalStateException("No wizard contributor " + id); //$NON-NLS-1$
	}

	private static String symbols(Map<String, Object> symbols) {
		StringBuilder out = new StringBuilder();
		for (Map.Entry<String, Object> symbol : new TreeMap<>(symbols).entrySet()) {
			Object value = symbol.getValue();
			out.append("  ").append(symbol.getKey()).append(" = ") //$NON-NLS-1$ //$NON-NLS-2$
					.append(value instanceof Object[] ? Arrays.toString((Object[]) value) : value).append('\n');
		}
		return out.toString();
	}

	/** The manifest's versions, devices, components, boards with their processors, and toolchains. */
	public static String describe(SdkManifestDescriptor manifest) {
		StringBuilder out = new StringBuilder();
		out.append("SDK ").append(manifest.getSdkBuildVersionValue()).append(" (API ").append(manifest.getSdkVersionNumber()) //$NON-NLS-1$ //$NON-NLS-2$
				.append(", repository ").append(manifest.getSdkRepoId()).append(" '").append(manifest.getSdkRepoName()) //$NON-NLS-1$ //$NON-NLS-2$
				.append("', manifest format ").append(manifest.getManifestFormatVersion()).append(") in ").append(manifest.getSdkRootDirectory()) //$NON-NLS-1$ //$NON-NLS-2$
				.append("\ncompilers ").append(manifest.getCompilers()).append('\n'); //$NON-NLS-1$
		for (SdkDeviceDescriptor device : manifest.getSdkDevicesDescriptor().getSdkDeviceDescriptors()) {
			out.append("device ").append(device.getFullName()).append(" (").append(device.getName()).append(") core ").append(device.getCore()) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					.append(device.hasFPU() ? " fpu" : "").append(" packages ").append(device.getPackageNames()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		for (SdkComponentDescriptor component : manifest.getSdkComponentsDescriptor().getSdkComponentDescriptors()) {
			out.append("component ").append(component.getName()).append(" (").append(component.getType()).append(") API ").append(component.getApiVersion()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			for (SdkComponentSource source : component.getSources()) {
				out.append("  source ").append(source).append(" type '").append(source.getType()).append("' variant '").append(source.getVariant()) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						.append("' compiler '").append(source.getCompiler()).append("' core '").append(source.getCore()).append("'\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			if (component.getSdkToolchainsDescriptor() != null) {
				toolchains(out, "  ", component.getSdkToolchainsDescriptor()); //$NON-NLS-1$
			}
		}
		List<SdkBoardDescriptor> boards = new ArrayList<>(manifest.getSdkBoardsDescriptor().getSdkBoardDescriptors());
		boards.sort((a, b) -> a.getName().compareTo(b.getName()));
		for (SdkBoardDescriptor board : boards) {
			out.append("board ").append(board.getName()).append(" id ").append(board.getPexName()).append(" '").append(board.getUserName()) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					.append("' package ").append(board.getPackageName()).append(" processor ") //$NON-NLS-1$ //$NON-NLS-2$
					.append(board.getProcessor() == null ? null : board.getProcessor().getFullName()).append(" sources ").append(board.getSdkBoardSources()).append('\n'); //$NON-NLS-1$
		}
		toolchains(out, "", manifest.getSdkToolchainsDescriptor()); //$NON-NLS-1$
		return out.toString().trim();
	}

	private static void toolchains(StringBuilder out, String indent, SdkToolchainsDescriptor toolchains) {
		for (SdkToolchainDescriptor toolchain : toolchains.getSdkToolchainDescriptors()) {
			out.append(indent).append("toolchain ").append(toolchain.getName()).append(" '").append(toolchain.getUserName()).append("' compiler ") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					.append(toolchain.getCompiler()).append(" ids ").append(toolchain.getOptionIDs()).append('\n'); //$NON-NLS-1$
			Collection<SdkOption> options = toolchain.getOptions();
			for (SdkOption option : options) {
				out.append(indent).append("  option ").append(option.getId()).append(" '").append(option.getName()).append("' ").append(option.getType()) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						.append(' ').append(Arrays.toString(option.getValues())).append(" variants ").append(option.getVariants()).append('\n'); //$NON-NLS-1$
			}
		}
	}
}

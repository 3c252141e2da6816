package com.elnerix.toolset.example.jobs;

import com.elnerix.s32ds.cross.sdk.ISDK;
import com.elnerix.s32ds.cross.sdk.internal.hook.ISDKHook;
import com.elnerix.s32ds.cross.sdk.internal.hook.SDKHooks;
import com.elnerix.toolset.example.Host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.core.templateengine.process.processes.CreateSourceFolder;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IResourceConfiguration;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.internal.core.Configuration;
import org.eclipse.cdt.managedbuilder.internal.core.ManagedProject;
import org.eclipse.cdt.managedbuilder.internal.core.Option;
import org.eclipse.cdt.managedbuilder.internal.core.Tool;
import org.eclipse.cdt.managedbuilder.internal.core.ToolChain;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Parts 020-021: the SDK hooks that adjust the build settings and files of a new project.
 */
public final class PExConfigJobs {

	/** The state of a new project once its files and build settings exist. */
	public static final int CREATED = 517;

	private static final String ARM = "com.ralvelor.s32ds.cle.arm.mbs.arm32.bare."; //$NON-NLS-1$
	private static final String GHS = "ghs.managedmake.arm.executable."; //$NON-NLS-1$
	private static final String IAR = "iar.arm.toolchain."; //$NON-NLS-1$
	private static final String INCLUDE = "\"${ProjDirPath}/include\""; //$NON-NLS-1$
	private static final String SCRIPT = "\"${ProjDirPath}/Project_Settings/Linker_Files/default.ld\""; //$NON-NLS-1$

	private PExConfigJobs() {
	}

	/**
	 * {@code pexconf <hook id> <project folder>}: copies the folder into the run area, makes it a
	 * new project with its build information, and tells the hook contributed under that id that
	 * the project reached state 517.
	 */
	public static String pexconf(String[] inputs) throws Exception {
		IProject project = newProject(Path.of(inputs[1]), Path.of(inputs[1]).getFileName().toString());
		Map<String, Object> before = options(project);
		List<String> files = files(project);
		ISDKHook hook = stateChange(inputs[0], project, CREATED);
		StringBuilder out = new StringBuilder(hook.getClass().getName()).append(".stateChange(").append(CREATED) //$NON-NLS-1$
				.append(", ...) on project ").append(project.getName()).append(" at ").append(project.getLocation()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
		out.append("Options changed (configuration | tool | option: before -> after):\n"); //$NON-NLS-1$
		int unchanged = 0;
		for (Map.Entry<String, Object> option : options(project).entrySet()) {
			Object old = before.get(option.getKey());
			if (old.equals(option.getValue())) {
				unchanged++;
			} else {
				out.append("  ").append(option.getKey()).append(": ").append(old).append(" -> ").append(option.getValue()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
		out.append("Options unchanged: ").append(unchanged).append('\n'); //$NON-NLS-1$
		List<String> left = files(project);
		files.removeAll(left);
		out.append("Files deleted: ").append(files).append('\n'); //$NON-NLS-1$
		out.append("Files left: ").append(left).append('\n'); //$NON-NLS-1$
		out.append("Source folders: ").append(project.getSessionProperty(CreateSourceFolder.SOURCE_FOLDERS)).append('\n'); //$NON-NLS-1$
		for (IConfiguration config : ManagedBuildManager.getBuildInfo(project).getManagedProject().getConfigurations()) {
			IResourceConfiguration rc = config.getResourceConfiguration("/" + project.getName() + "/Project_Settings/Linker_Files"); //$NON-NLS-1$ //$NON-NLS-2$
			out.append("Excluded from ").append(config.getName()).append(": Project_Settings/Linker_Files ") //$NON-NLS-1$ //$NON-NLS-2$
					.append(rc != null && rc.isExclude()).append('\n');
		}
		IFile pe = peFile(project);
		return out.append(".pe file ").append(pe == null ? "missing" : pe.getName() + ":\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ Files.readString(pe.getLocation().toFile().toPath())).toString();
	}

	/**
	 * Copies the folder to {@code pexconf/<name>} in the run area, makes it a workspace project
	 * and gives it the build information that the project wizard makes.
	 */
	public static IProject newProject(Path folder, String name) throws Exception {
		Path copy = CheckerJobs.copy(folder, Host.area().resolve("pexconf").resolve(name).toAbsolutePath()); //$NON-NLS-1$
		IProject project = Host.project(copy.toFile());
		ManagedBuildManager.buildInfos.put(project, new ManagedProject(configuration("Debug"), //$NON-NLS-1$
				configuration("Debug_RAM"), configuration("Release"))); //$NON-NLS-1$ //$NON-NLS-2$
		return project;
	}

	/**
	 * What the SDK framework does: creates the hook contributed under the id and tells it the new
	 * state of the project, with the project's .pe file.
	 */
	public static ISDKHook stateChange(String hookId, IProject project, int state) throws CoreException {
		ISDKHook hook = SDKHooks.createHook(hookId);
		if (hook == null) {
			throw new IllegalArgumentException("No hook " + hookId + "; hooks: " + Arrays.toString(SDKHooks.getHookIds())); //$NON-NLS-1$ //$NON-NLS-2$
		}
		IFile pe = peFile(project);
		hook.stateChange(state, new ISDK() {
		}, project, pe == null ? null : pe.getLocation().toOSString());
		return hook;
	}

	/** Every option value of the project's build information by "configuration | holder | option". */
	public static Map<String, Object> options(IProject project) {
		Map<String, Object> values = new LinkedHashMap<>();
		for (IConfiguration config : ManagedBuildManager.getBuildInfo(project).getManagedProject().getConfigurations()) {
			put(values, config.getName() + " | toolchain | ", config.getToolChain().getOptions()); //$NON-NLS-1$
			for (ITool tool : config.getTools()) {
				put(values, config.getName() + " | " + tool.getBaseId() + " | ", tool.getOptions()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return values;
	}

	private static void put(Map<String, Object> values, String prefix, IOption[] options) {
		for (IOption option : options) {
			Object value = option.getValue();
			values.put(prefix + option.getBaseId(), value instanceof List<?> ? new ArrayList<>((List<?>) value) : value);
		}
	}

	/** The project's files and folders, project-relative. */
	public static List<String> files(IContainer container) throws CoreException {
		List<String> files = new ArrayList<>();
		for (IResource member : container.members()) {
			files.add(member.getProjectRelativePath() + (member instanceof IContainer ? "/" : "")); //$NON-NLS-1$ //$NON-NLS-2$
			if (member instanceof IContainer) {
				files.addAll(files((IContainer) member));
			}
		}
		return files;
	}

	private static IFile peFile(IProject project) throws CoreException {
		for (IResource member : project.members()) {
			if (member instanceof IFile && "pe".equals(member.getFileExtension())) { //$NON-NLS-1$
				return (IFile) member;
			}
		}
		return null;
	}

	/** A configuration of a new project with the GNU, GHS and IAR tools and their default options. */
	private static Configuration configuration(String name) {
		ToolChain toolChain = new ToolChain(ARM + "toolchain", //$NON-NLS-1$
				option(ARM + "option.target.fpu.abi", ARM + "option.target.fpu.abi.default"), //$NON-NLS-1$ //$NON-NLS-2$
				option(ARM + "option.target.fpu.unit", ARM + "option.target.fpu.unit.default"), //$NON-NLS-1$ //$NON-NLS-2$
				option(IAR + "option.OGFpuProcessor::descriptor.v8.0.0", "none"), //$NON-NLS-1$ //$NON-NLS-2$
				option(IAR + "option.OGFpuProcessor::descriptor2.v8.0.0", "none")); //$NON-NLS-1$ //$NON-NLS-2$
		return new Configuration(name, toolChain,
				new Tool(ARM + "tool.c.compiler", option("gnu.c.compiler.option.include.paths", List.of(INCLUDE)), //$NON-NLS-1$ //$NON-NLS-2$
						choice(ARM + "tool.c.compiler.option.target.fpu.abi"), choice(ARM + "tool.c.compiler.option.target.fpu.unit")), //$NON-NLS-1$ //$NON-NLS-2$
				new Tool(ARM + "tool.cpp.compiler", option("gnu.cpp.compiler.option.include.paths", List.of(INCLUDE))), //$NON-NLS-1$ //$NON-NLS-2$
				new Tool(ARM + "tool.assembler", option("gnu.both.asm.option.include.paths", List.of(INCLUDE)), //$NON-NLS-1$ //$NON-NLS-2$
						choice(ARM + "tool.assembler.option.target.fpu.abi"), choice(ARM + "tool.assembler.option.target.fpu.unit")), //$NON-NLS-1$ //$NON-NLS-2$
				new Tool(ARM + "tool.c.linker", option("com.elnerix.s32ds.cross.gnu.tool.c.linker.option.scriptfile", List.of(SCRIPT)), //$NON-NLS-1$ //$NON-NLS-2$
						choice(ARM + "tool.c.linker.option.target.fpu.abi"), choice(ARM + "tool.c.linker.option.target.fpu.unit")), //$NON-NLS-1$ //$NON-NLS-2$
				new Tool(ARM + "tool.cpp.linker", option("com.elnerix.s32ds.cross.gnu.tool.cpp.linker.option.scriptfile", List.of(SCRIPT))), //$NON-NLS-1$ //$NON-NLS-2$
				new Tool(GHS + "debug.toolchain.cc_compiler", //$NON-NLS-1$
						option(GHS + "toolchain.cc_compiler.project.include_directories", List.of(INCLUDE)), //$NON-NLS-1$
						choice(GHS + "debug.toolchain.cc_compiler.optimization.optimization_strategy"), //$NON-NLS-1$
						choice(GHS + "toolchain.cc_compiler.target_floating_point.floating_point_mode"), //$NON-NLS-1$
						choice(GHS + "toolchain.cc_compiler.target_floating_point.floating_point_coprocessor_version")), //$NON-NLS-1$
				new Tool(GHS + "debug.toolchain.cc_linker", //$NON-NLS-1$
						option(GHS + "toolchain.cc_linker.linker_options.linker_directives_directory", "\"${ProjDirPath}/Project_Settings/Linker_Files\""), //$NON-NLS-1$ //$NON-NLS-2$
						choice(GHS + "toolchain.cc_linker.target_floating_point.floating_point_mode"), //$NON-NLS-1$
						choice(GHS + "toolchain.cc_linker.target_floating_point.floating_point_coprocessor_version")), //$NON-NLS-1$
				new Tool(IAR + "compiler.v8", option(IAR + "compiler.option.incPaths", List.of(INCLUDE))), //$NON-NLS-1$ //$NON-NLS-2$
				new Tool(IAR + "assembler.v8", option(IAR + "assembler.option.includePaths", List.of(INCLUDE))), //$NON-NLS-1$ //$NON-NLS-2$
				new Tool(IAR + "linker.v8", option(IAR + "linker.option.icfFile", "\"${ProjDirPath}/Project_Settings/Linker_Files/default.icf\""))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** An option of the project, derived from the option with the given id. */
	private static Option option(String superClassId, Object value) {
		return new Option(superClassId + ".1", superClassId, value); //$NON-NLS-1$
	}

	/** An enumerated option left at its default value. */
	private static Option choice(String superClassId) {
		return option(superClassId, superClassId + ".default"); //$NON-NLS-1$
	}
}

/*
 * Tests the SDK hooks run on a newly created project, found by hook id and applied to a project
 * built from a test resource folder. One test goes through the pexconf job; the others create the
 * project and send the state change directly. They then read the build options back as a map keyed
 * by "configuration | tool or toolchain | option" and compare include paths, linker files and
 * floating-point settings. The last test checks that a state other than CREATED leaves options,
 * files and the .pe file untouched.
 */
package com.elnerix.toolset.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnerix.toolset.example.jobs.PExConfigJobs;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.jupiter.api.Test;

/**
 * Parts 020-021: the SDK hooks on a new project, found through their extension point.
 */
class PExConfigTest extends HostTest {

	/**
	 * Hook id prefixes; a device suffix such as "k146" is appended to form the id of one hook.
	 */
	private static final String SDK292 = "com.ralvelor.s32ds.cross.sdk.s32k1xx_2_9_2.pexconf."; //$NON-NLS-1$
	private static final String SDK300 = "com.ralvelor.s32ds.cross.sdk.s32k1xx_3_0_0.pexconf."; //$NON-NLS-1$
	/**
	 * Prefixes of tool and option ids shared by many keys of the options map.
	 */
	private static final String ARM = "com.ralvelor.s32ds.cle.arm.mbs.arm32.bare."; //$NON-NLS-1$
	private static final String GHS = "ghs.managedmake.arm.executable."; //$NON-NLS-1$
	/**
	 * Opening quote and folder of the linker files; expected values add the file name and the
	 * closing quote, e.g. FILES + "S32K146_128_ram.ld\"" is the quoted path
	 * ${ProjDirPath}/Project_Settings/Linker_Files/S32K146_128_ram.ld.
	 */
	private static final String FILES = "\"${ProjDirPath}/Project_Settings/Linker_Files/"; //$NON-NLS-1$
	/**
	 * Compared with assertEquals against a List, so the order of the paths matters as well as
	 * their content.
	 */
	private static final List<String> INCLUDES = List.of("\"${ProjDirPath}/include\"", "\"${ProjDirPath}/Generated_Code\"", "\"${ProjDirPath}/Sources\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	private static Path input() throws Exception {
		// Resolves a classpath folder to a Path through its URI, which works only while test
		// resources sit on disk as a directory.
		return Path.of(PExConfigTest.class.getResource("/pexconf/s32k1xx").toURI()); //$NON-NLS-1$
	}

	/**
	 * Builds the key of the linker script option of one configuration, e.g. script("Debug") gives
	 * "Debug | " + ARM + "tool.c.linker | ...scriptfile.1".
	 */
	private static String script(String config) {
		return config + " | " + ARM + "tool.c.linker | com.elnerix.s32ds.cross.gnu.tool.c.linker.option.scriptfile.1"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	void sdk292HookSetsIncludePathsAndLinkerScriptPerConfiguration() throws Exception {
		String out = Jobs.run("pexconf", SDK292 + "k146", input().toString()); //$NON-NLS-1$ //$NON-NLS-2$
		// The job leaves its project in the workspace under the name s32k1xx, which is looked up
		// here to read the options.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("s32k1xx"); //$NON-NLS-1$
		Map<String, Object> options = PExConfigJobs.options(project);
		assertEquals(INCLUDES, options.get("Debug | " + ARM + "tool.c.compiler | gnu.c.compiler.option.include.paths.1")); //$NON-NLS-1$ //$NON-NLS-2$
		// Each configuration gets its own script: Debug_RAM the RAM one, Debug and Release the
		// flash one.
		assertEquals(List.of(FILES + "S32K146_128_ram.ld\""), options.get(script("Debug_RAM"))); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(List.of(FILES + "S32K146_128_flash.ld\""), options.get(script("Debug"))); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(List.of(FILES + "S32K146_128_flash.ld\""), options.get(script("Release"))); //$NON-NLS-1$ //$NON-NLS-2$
		// The linker file of this toolchain is a single string, not a list like the script option
		// above.
		assertEquals(FILES + "S32K146_128_ram.icf\"", options.get("Debug_RAM | iar.arm.toolchain.linker.v8 | iar.arm.toolchain.linker.option.icfFile.1")); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(out.contains("Excluded from Release: Project_Settings/Linker_Files true"), out); //$NON-NLS-1$
		assertTrue(out.contains("<SdkVersionValue>SDK_S32K1xx_14</SdkVersionValue>"), out); //$NON-NLS-1$
		assertTrue(out.contains("<SdkRepositoryId>SDK_S32K1xx_14</SdkRepositoryId>"), out); //$NON-NLS-1$
		// Reading .cproject from disk proves the options were saved, not only changed in memory.
		assertTrue(Files.readString(project.getFile(".cproject").getLocation().toFile().toPath()).contains("S32K146_128_ram.ld")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	void sdk300HookSetsSoftFloatOptions() throws Exception {
		IProject project = PExConfigJobs.newProject(input(), "k118"); //$NON-NLS-1$
		// Calling the hook directly with CREATED applies it without going through the job and its
		// printed output.
		PExConfigJobs.stateChange(SDK300 + "k118", project, PExConfigJobs.CREATED); //$NON-NLS-1$
		Map<String, Object> options = PExConfigJobs.options(project);
		assertEquals(INCLUDES, options.get("Release | " + GHS + "debug.toolchain.cc_compiler | " + GHS + "toolchain.cc_compiler.project.include_directories.1")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertEquals(List.of(FILES + "S32K118_25_ram.ld\""), options.get(script("Debug_RAM"))); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(List.of(FILES + "S32K118_25_flash.ld\""), options.get(script("Debug"))); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("\"${ProjDirPath}/Project_Settings/Linker_Files/RAM\"", options.get("Debug_RAM | " + GHS + "debug.toolchain.cc_linker | " + GHS + "toolchain.cc_linker.linker_options.linker_directives_directory.1")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// Keys with "toolchain" in the middle hold toolchain-level options, set beside the
		// tool-level ones below.
		assertEquals(ARM + "option.target.fpu.abi.soft", options.get("Debug | toolchain | " + ARM + "option.target.fpu.abi.1")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		String linkerAbi = ARM + "tool.c.linker.option.target.fpu.abi"; //$NON-NLS-1$
		assertEquals(linkerAbi + ".soft", options.get("Debug | " + ARM + "tool.c.linker | " + linkerAbi + ".1")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		String linkerUnit = ARM + "tool.c.linker.option.target.fpu.unit"; //$NON-NLS-1$
		assertEquals(linkerUnit + ".default", options.get("Debug | " + ARM + "tool.c.linker | " + linkerUnit + ".1")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		String ghsMode = GHS + "toolchain.cc_linker.target_floating_point.floating_point_mode"; //$NON-NLS-1$
		assertEquals(ghsMode + ".software_emulation", options.get("Release | " + GHS + "debug.toolchain.cc_linker | " + ghsMode + ".1")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	@Test
	void sdk300HookSetsHardFloatOptions() throws Exception {
		IProject project = PExConfigJobs.newProject(input(), "k144"); //$NON-NLS-1$
		PExConfigJobs.stateChange(SDK300 + "k144", project, PExConfigJobs.CREATED); //$NON-NLS-1$
		Map<String, Object> options = PExConfigJobs.options(project);
		// The k144 device takes the hard-float settings, against the soft ones chosen for k118.
		assertEquals(ARM + "option.target.fpu.unit.fpv4spd16", options.get("Debug_RAM | toolchain | " + ARM + "option.target.fpu.unit.1")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		String compilerAbi = ARM + "tool.c.compiler.option.target.fpu.abi"; //$NON-NLS-1$
		assertEquals(compilerAbi + ".hard", options.get("Debug | " + ARM + "tool.c.compiler | " + compilerAbi + ".1")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		assertEquals(List.of(FILES + "S32K144_64_flash.ld\""), options.get(script("Release"))); //$NON-NLS-1$ //$NON-NLS-2$
		// The whole created tree is compared, folders ending in "/", so any extra or missing file
		// fails.
		assertEquals(List.of(".cproject", ".project", "Generated_Code/", "Project_Settings/", "Project_Settings/Linker_Files/", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				"Project_Settings/Linker_Files/Flash/", "Project_Settings/Linker_Files/Flash/flash.ld", //$NON-NLS-1$ //$NON-NLS-2$
				"Project_Settings/Linker_Files/RAM/", "Project_Settings/Linker_Files/RAM/ram.ld", //$NON-NLS-1$ //$NON-NLS-2$
				"Project_Settings/Linker_Files/S32K144_64_flash.icf", "Project_Settings/Linker_Files/S32K144_64_flash.ld", //$NON-NLS-1$ //$NON-NLS-2$
				"Project_Settings/Linker_Files/S32K144_64_ram.icf", "Project_Settings/Linker_Files/S32K144_64_ram.ld", //$NON-NLS-1$ //$NON-NLS-2$
				"Project_Settings/Linker_Files/default.ld", "Project_Settings/Startup_Code/", //$NON-NLS-1$ //$NON-NLS-2$
				"Project_Settings/Startup_Code/startup_S32K144.S", "SDK/", "Sources/", "include/", "s32k1xx.pe"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				PExConfigJobs.files(project));
	}

	@Test
	void otherStateChangesNothing() throws Exception {
		IProject project = PExConfigJobs.newProject(input(), "idle"); //$NON-NLS-1$
		// Snapshots taken before the state change so that each can be compared after it.
		Map<String, Object> options = PExConfigJobs.options(project);
		List<String> files = PExConfigJobs.files(project);
		String pe = Files.readString(project.getFile("s32k1xx.pe").getLocation().toFile().toPath()); //$NON-NLS-1$
		// CREATED - 1 is a state other than CREATED; the hook must then change nothing.
		PExConfigJobs.stateChange(SDK300 + "k148", project, PExConfigJobs.CREATED - 1); //$NON-NLS-1$
		assertEquals(options, PExConfigJobs.options(project));
		assertEquals(files, PExConfigJobs.files(project));
		assertEquals(pe, Files.readString(project.getFile("s32k1xx.pe").getLocation().toFile().toPath())); //$NON-NLS-1$
	}
}

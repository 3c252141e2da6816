/*
 * Tests the ARM parameter handlers and the CodeWarrior and KDS import wizards against fixed
 * inputs. The handler tests build a fresh model registry of ten data sets in run and pass it, with
 * the arguments, to ArmJobs.handler; they then match the returned text, in which each data set
 * shows as set/name[elements], for example languageSet/c_cpp[c, c++]. The wizard tests run jobs
 * through Jobs.run on the folders under arm, then read the generated .cproject from the workspace
 * folder and check its options and the listed files.
 */
package com.elnerix.toolset.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnerix.s32ds.cross.core.model.data.DataSet;
import com.elnerix.s32ds.cross.core.model.registry.ModelRegistry;
import com.elnerix.s32ds.cross.gnu.arm.importer.ImportCW;
import com.elnerix.s32ds.cross.gnu.arm.importer.ImportKDS;
import com.elnerix.toolset.example.jobs.ArmJobs;
import com.elnerix.toolset.example.jobs.CheckerJobs;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Parts 005 and 015-019: the parameter handlers and the two import wizards, on the inputs in
 * example/arm.
 */
class ArmTest extends WorkbenchTest {

	/**
	 * The basedir property falls back to the current folder, so the arm inputs are found when
	 * tests run from the module folder.
	 */
	private static final Path INPUTS = Path.of(System.getProperty("basedir", "."), "arm").toAbsolutePath(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	/**
	 * The output tail when a handler changes nothing at init or at edit; it marks a core that the
	 * handler does not serve.
	 */
	private static final String NO_CHANGE = "init: no change\n  edit: no change"; //$NON-NLS-1$

	private static String run(String... c) throws Exception {
		// A new registry for every call, so one case's narrowing cannot leak into the next.
		ModelRegistry r = new ModelRegistry();
		r.dataSets.add(new DataSet("fpuSet", "float_ghs_set")); //$NON-NLS-1$ //$NON-NLS-2$
		r.dataSets.add(new DataSet("fpuSet", "sort_hard")); //$NON-NLS-1$ //$NON-NLS-2$
		r.dataSets.add(new DataSet("debuggerSet", "t32_debugger")); //$NON-NLS-1$ //$NON-NLS-2$
		r.dataSets.add(new DataSet("debuggerSet", "no_ltb_ghs")); //$NON-NLS-1$ //$NON-NLS-2$
		r.dataSets.add(new DataSet("ioSet", "only_noio")); //$NON-NLS-1$ //$NON-NLS-2$
		r.dataSets.add(new DataSet("ioSet", "noio_hosted")); //$NON-NLS-1$ //$NON-NLS-2$
		// Sets after the name carry elements, printed in the brackets: c_cpp shows as
		// languageSet/c_cpp[c, c++], the ones with no elements as name[].
		r.dataSets.add(new DataSet("languageSet", "c", "c")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		r.dataSets.add(new DataSet("languageSet", "c_cpp", "c", "c++")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		r.dataSets.add(new DataSet("librarySet", "onlyEwl")); //$NON-NLS-1$ //$NON-NLS-2$
		r.dataSets.add(new DataSet("librarySet", "newLibNanoEwl")); //$NON-NLS-1$ //$NON-NLS-2$
		return ArmJobs.handler(r, c);
	}

	@Test
	void fpuHandlersNarrowTheFpuSetOnTheirCoresOnly() throws Exception {
		String[][] cases = { { "KfaFpu", "S32K144_M4", "S32K116_M0plus" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				{ "com.ralvelor.s32ds.cross.gnu.arm.mwct1014s.Fpu", "MWCT1014S_M4_1", "MWCT1016S_M4" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				{ "com.ralvelor.s32ds.cross.gnu.arm.mwct1016s.Fpu", "MWCT1016S_M4", "MWCT1014S_M4" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				{ "com.ralvelor.s32ds.cross.gnu.arm.s32k142.Fpu", "S32K142_M4_1", "S32K146_M4" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				{ "com.ralvelor.s32ds.cross.gnu.arm.s32k146.Fpu", "S32K146_M4", "S32K142_M4" } }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		for (String[] c : cases) {
			// Each case is handler prefix, a core it serves, and a core it does not serve;
			// arguments are handler, core, parameter and value.
			assertTrue(run(c[0] + "GHSParameterHandler", c[1], "fpu", "x").endsWith( //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					"init: fpu [fpuSet/float_ghs_set[]]\n  edit: no change"), c[0]); //$NON-NLS-1$
			// The IAR handler narrows the same fpuSet to sort_hard rather than float_ghs_set.
			assertTrue(run(c[0] + "IARParameterHandler", c[1], "fpu", "x").contains("init: fpu [fpuSet/sort_hard[]]"), c[0]); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			// On the other core neither handler changes anything at init or at edit.
			assertTrue(run(c[0] + "GHSParameterHandler", c[2], "fpu", "x").endsWith(NO_CHANGE), c[0]); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			assertTrue(run(c[0] + "IARParameterHandler", c[2], "fpu", "x").endsWith(NO_CHANGE), c[0]); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	@Test
	void kea8mHandlerFollowsTheLibraryAndLanguageChoice() throws Exception {
		String core = "SKEAZN8M4_M0plus_1"; //$NON-NLS-1$
		// With newlib_nano the init step offers only_noio and plain C.
		assertTrue(run("Kea8MParameterHandler", core, "lib", "newlib_nano").contains( //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				"init: lib [ioSet/only_noio[], languageSet/c[c]]"), core); //$NON-NLS-1$
		// With EWL_C_noio the edit step offers hosted I/O and both languages instead.
		assertTrue(run("Kea8MParameterHandler", core, "lib", "EWL_C_noio").contains( //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				"edit: lib [ioSet/noio_hosted[], languageSet/c_cpp[c, c++]]"), core); //$NON-NLS-1$
		// Both c++ and c_cpp lead to onlyEwl; only plain c keeps newLibNanoEwl.
		assertTrue(run("Kea8MParameterHandler", core, "lang", "c++").contains("edit: lang [librarySet/onlyEwl[]]"), core); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		assertTrue(run("Kea8MParameterHandler", core, "lang", "c").contains("edit: lang [librarySet/newLibNanoEwl[]]"), core); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		assertTrue(run("Kea8MParameterHandler", core, "lang", "c_cpp").contains("edit: lang [librarySet/onlyEwl[]]"), core); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// S32K144_M4 is not a KEA core, so the same input yields no change.
		assertTrue(run("Kea8MParameterHandler", "S32K144_M4", "lib", "newlib_nano").endsWith(NO_CHANGE)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	@Test
	void pexSdkHandlersOfferOnlyCWithTheFrameworkSdk() throws Exception {
		String[][] parts = { { "mwct1014s", "MWCT1014S_M4" }, { "mwct1016s", "MWCT1016S_M4_1" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				{ "s32k116", "S32K116_M0plus" }, { "s32k142", "S32K142_M4" }, { "s32k146", "S32K146_M4_1" } }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The expected suffix whenever C++ meets a PEx SDK.
		String warning = "warning: C++ Project is not compatible with PEx SDK"; //$NON-NLS-1$
		for (String[] p : parts) {
			// The handler class name is built from the part name, for example
			// com.ralvelor.s32ds.cross.gnu.arm.s32k142.PExSDKhandler.
			String h = "com.ralvelor.s32ds.cross.gnu.arm." + p[0] + ".PExSDKhandler"; //$NON-NLS-1$ //$NON-NLS-2$
			// The trailing key=value arguments give the other current settings; with a PEx SDK,
			// choosing c++ narrows the language back to c and warns.
			assertTrue(run(h, p[1], "language", "c++", "sdks=X_SDK_PEx_1.0", "language=c").endsWith( //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					"edit: language [languageSet/c[c]] " + warning), h); //$NON-NLS-1$
			// Choosing the PEx SDK while the language is c++ warns; with c, the next line shows it
			// offers only languageSet/c.
			assertTrue(run(h, p[1], "sdks", "X_SDK_PEx_1.0", "sdks=X_SDK_PEx_1.0", "language=c++").endsWith(warning), h); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			assertTrue(run(h, p[1], "sdks", "X_SDK_PEx_1.0", "sdks=X_SDK_PEx_1.0", "language=c").endsWith("[languageSet/c[c]]"), h); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// A plain SDK widens a c-only language set to c_cpp; if it is already c_cpp, the edit
			// offers an empty list.
			assertTrue(run(h, p[1], "sdks", "X_SDK_1.0", "sdks=X_SDK_1.0", "languageSet=c").endsWith( //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
					"edit: sdks [languageSet/c_cpp[c, c++]]"), h); //$NON-NLS-1$
			assertTrue(run(h, p[1], "sdks", "X_SDK_1.0", "sdks=X_SDK_1.0", "languageSet=c_cpp").endsWith("edit: sdks []"), h); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// S32K148_M4 is not among the five parts, so even C++ with a PEx SDK gives no change.
			assertTrue(run(h, "S32K148_M4", "language", "c++", "sdks=X_SDK_PEx_1.0").endsWith(NO_CHANGE), h); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
	}

	@Test
	void debuggerGhsHandlerOffersT32OnlyWhileItsPlugInRuns() throws Exception {
		// Without a t32 argument, and likewise with t32=stopped, init offers no_ltb_ghs; only
		// t32=active offers t32_debugger.
		assertTrue(run("DebuggerGHSParameterHandler", "S32K144_M4", "dbg", "ghs").contains("init: dbg [debuggerSet/no_ltb_ghs[]]")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		assertTrue(run("DebuggerGHSParameterHandler", "S32K144_M4", "dbg", "ghs", "t32=active").contains( //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				"init: dbg [debuggerSet/t32_debugger[]]")); //$NON-NLS-1$
		assertTrue(run("DebuggerGHSParameterHandler", "S32K144_M4", "dbg", "ghs", "t32=stopped").contains( //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				"init: dbg [debuggerSet/no_ltb_ghs[]]")); //$NON-NLS-1$
	}

	private static String cproject(String project) throws Exception {
		// Reads the imported project's .cproject from disk under the workspace root, not through
		// workspace resources.
		return Files.readString(ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile().toPath().resolve(project + "/.cproject")); //$NON-NLS-1$
	}

	private static int count(String s, String part) {
		// Limit -1 keeps trailing empty pieces, so "xAyA" split on "A" gives 3 pieces and a count
		// of 2; without it the trailing piece would drop and the count would be 1. Pattern.quote
		// keeps the dots in option ids from acting as regex wildcards.
		return s.split(Pattern.quote(part), -1).length - 1;
	}

	@Test
	void cwWizardConvertsTheProject() throws Exception {
		String out = Jobs.run("arm-import-cw", INPUTS.resolve("cwdemo").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		// Both fits results are null, so the folder is accepted with either flag setting before
		// the import.
		assertTrue(out.startsWith("wizard: ImportCWWizard\noffered: ImportCW\nfits strict: null\nfits: null\nimported: /cwdemo"), out); //$NON-NLS-1$
		String s = cproject("cwdemo"); //$NON-NLS-1$
		// No option of the source toolchain may remain after conversion.
		assertFalse(s.contains("sourcery.windows"), s); //$NON-NLS-1$
		assertTrue(s.contains("superClass=\"com.elnerix.s32ds.cross.gnu.tool.c.linker.option.other\" value=\"-nostartfiles\""), s); //$NON-NLS-1$
		assertTrue(s.contains("<option id=\"gnu.cpp.compiler.option.include.paths.3\""), s); //$NON-NLS-1$
		assertTrue(s.contains("<listOptionValue builtIn=\"false\" value=\"__STARTUP_CLEAR_BSS\"/>"), s); //$NON-NLS-1$
		assertTrue(s.contains("superClass=\"com.elnerix.s32ds.cross.gnu.tool.c.linker.option.scriptfile\" " //$NON-NLS-1$
				+ "value=\"&quot;${ProjDirPath}/Project_Settings/Linker_Files/SKEAZN8_flash.ld&quot;\""), s); //$NON-NLS-1$
		assertTrue(s.contains("value=\"com.elnerix.s32ds.cross.gnu.arm.cortexm.option.target.libraries.ewl_c++_noio\""), s); //$NON-NLS-1$
		// Exactly one libraries option and one sysroot option on the linker; a duplicate would
		// raise the count.
		assertEquals(1, count(s, "id=\"com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.c.linker.option.target.libraries.")); //$NON-NLS-1$
		assertEquals(1, count(s, "id=\"com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.c.linker.option.target.sysroot.")); //$NON-NLS-1$
		assertTrue(s.contains("value=\"com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.c.linker.option.target.mcpu.cortex-m0plus\""), s); //$NON-NLS-1$
		// The header from Project_Headers/derivative.h appears at include/derivative.h in the
		// imported project.
		assertTrue(out.endsWith("files: .cproject .project Project_Settings/Linker_Files/SKEAZN8_flash.ld Sources/main.c include/derivative.h"), out); //$NON-NLS-1$
	}

	@Test
	void cwProjectWithoutHeadersLosesItsStartupFiles(@TempDir Path dir) throws Exception {
		// Works on a copy, so the shared cwdemo input keeps its header for the other tests.
		Path project = CheckerJobs.copy(INPUTS.resolve("cwdemo"), dir.resolve("cwbare")); //$NON-NLS-1$ //$NON-NLS-2$
		// Renaming the project in .project gives the workspace a project named cwbare, distinct
		// from cwdemo.
		Files.writeString(project.resolve(".project"), Files.readString(project.resolve(".project")).replace("cwdemo", "cwbare")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// The file goes first because Files.delete fails on a folder that is not empty.
		Files.delete(project.resolve("Project_Headers/derivative.h")); //$NON-NLS-1$
		Files.delete(project.resolve("Project_Headers")); //$NON-NLS-1$
		String out = Jobs.run("arm-import-cw", project.toString()); //$NON-NLS-1$
		// Without the header folder the listing ends at Sources/main.c, with no
		// include/derivative.h.
		assertTrue(out.endsWith("files: .cproject .project Project_Settings/Linker_Files/SKEAZN8_flash.ld Sources/main.c"), out); //$NON-NLS-1$
	}

	@Test
	void kdsWizardConvertsTheProject() throws Exception {
		String out = Jobs.run("arm-import-kds", INPUTS.resolve("kdsdemo").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(out.startsWith("wizard: ImportKDSWizard\noffered: ImportKDS\nfits strict: null\nfits: null\nimported: /kdsdemo"), out); //$NON-NLS-1$
		String s = cproject("kdsdemo"); //$NON-NLS-1$
		assertFalse(s.contains("ilg.gnuarmeclipse"), s); //$NON-NLS-1$
		// The linker script becomes a quoted path relative to the build folder, and no folder-only
		// entry for Linker_Files may remain.
		assertTrue(s.contains("<listOptionValue builtIn=\"false\" value=\"&quot;../Project_Settings/Linker_Files/SKEAZN8xxx4_flash.ld&quot;\"/>"), s); //$NON-NLS-1$
		assertFalse(s.contains("Project_Settings/Linker_Files&quot;"), s); //$NON-NLS-1$
		assertEquals(1, count(s, "value=\"com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.c.linker.option.target.libraries.newlib_nano_noio\"")); //$NON-NLS-1$
		// The newlib sysroot flag is written five times in the converted file.
		assertEquals(5, count(s, "value=\"--sysroot=&quot;${ARM_NEWLIB_DIR}/newlib&quot;\"")); //$NON-NLS-1$
		assertTrue(s.contains("id=\"com.elnerix.s32ds.cross.gnu.arm.cortexm.option.target.mcpu.4\" name=\"ARM family\""), s); //$NON-NLS-1$
		for (String tool : new String[] { "assembler", "c.compiler", "cpp.compiler" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			assertTrue(s.contains("id=\"com.elnerix.s32ds.cross.gnu.arm.cortexm.tool." + tool + ".option.optimization.level.3\""), tool); //$NON-NLS-1$ //$NON-NLS-2$
		}
		assertTrue(s.contains("id=\"com.elnerix.s32ds.cross.gnu.arm.cortexm.c.linker.option.usenewlibnano.17\""), s); //$NON-NLS-1$
		assertTrue(s.contains("kind=\"sourcePath\" name=\"Sources\"/>"), s); //$NON-NLS-1$
		// Build output under Debug/ must not appear in the listed files.
		assertFalse(out.contains("Debug/"), out); //$NON-NLS-1$
	}

	@Test
	void fitsRejectsFoldersOfAnotherKind(@TempDir Path dir) throws Exception {
		String cw = INPUTS.resolve("cwdemo").toString(); //$NON-NLS-1$
		String kds = INPUTS.resolve("kdsdemo").toString(); //$NON-NLS-1$
		assertEquals("The project uses the GNU ARM Eclipse toolchain; import it with the KDS project import wizard.", //$NON-NLS-1$
				new ImportCW().fits(kds, false, false));
		assertEquals("The project is not a KDS project.", new ImportKDS().fits(cw, false, false)); //$NON-NLS-1$
		// An empty temporary folder fails first for lack of a .project file.
		assertEquals("The folder does not contain a .project file.", new ImportCW().fits(dir.toString(), false, false)); //$NON-NLS-1$
		// A minimal description is enough to pass the .project check.
		Files.writeString(dir.resolve(".project"), "<projectDescription/>"); //$NON-NLS-1$ //$NON-NLS-2$
		// Swapping the device prefix in the copied .cproject gives a processor type that the
		// importer does not support.
		Files.writeString(dir.resolve(".cproject"), Files.readString(Path.of(cw, ".cproject")).replace("SKEAZN8_", "MK64_")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// With the first flag set, the unsupported processor is reported.
		assertEquals("The project does not contain supported processor type.", new ImportCW().fits(dir.toString(), true, false)); //$NON-NLS-1$
		// With both flags clear the same folder is accepted, so the processor check depends on
		// that flag.
		assertEquals(null, new ImportCW().fits(dir.toString(), false, false));
	}
}

/*
 * Checks whether a project folder holds a GNU ARM Eclipse project of the supported kind, and
 * rewrites its .cproject text to this plugin's toolchain ids. fits runs the checks and returns
 * null on success or a message. convert then rewrites the text through string replacements, source
 * entry insertion and base-class helpers. postProcess deletes the imported project's Debug folder.
 * SUPP, keyed by linker script name, drives both the processor checks and getProcessors.
 */
package com.elnerix.s32ds.cross.gnu.arm.importer;

import com.elnerix.s32ds.cross.gnu.arm.Activator;
import com.elnerix.s32ds.cross.gnu.arm.Messages;

import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.ResourcesPlugin;

public class ImportKDS extends ImportAbstract {

	/**
	 * Maps linker script file names to processor names. fits matches the keys against the DeviceID
	 * value by prefix and, in strict mode, against the .cproject text. The double-brace form makes
	 * an anonymous HashMap subclass, hence the serialVersionUID.
	 */
	final static Map<String, String> SUPP = new HashMap<String, String>() {
		private static final long serialVersionUID = 1L;
		{
			put("SKEAZ128xxx4_flash.ld", "SKEAZ128M4");
			put("SKEAZ64xxx4_flash.ld", "SKEAZ64M4");
			put("SKEAZN16xxx2_flash.ld", "SKEAZN16M2");
			put("SKEAZN32xxx2_flash.ld", "SKEAZN32M2");
			put("SKEAZN64xxx2_flash.ld", "SKEAZN64M2");
			put("SKEAZN8xxx4_flash.ld", "SKEAZN8M4");
		}
	};

	private static final String PATH_0 = "/.project";
	/**
	 * Either of these two preference files marks the folder as the expected project kind, and fits
	 * needs only one of them.
	 */
	private static final String PATH_1 = "/.settings/com.lorridor.core.ide.newprojectwizard.prefs";
	private static final String PATH_2 = "/.settings/com.elnerix.lorridor.derivative.prefs";
	private static final String TC_ID = "ilg.gnuarmeclipse.managedbuild.cross.toolchain.elf.debug";
	private static final String DEV_ID = "<DeviceID>";

	/**
	 * moveOpt receives each TAB option together with all three tool prefixes.
	 */
	private static final String[] TOOLS = { "tool.assembler.", "tool.c.compiler.", "tool.cpp.compiler." };
	private static final String[] TAB = new String[] {
			"option.optimization.level",
			"option.optimization.messagelength",
			"option.optimization.signedchar",
			"option.optimization.functionsections",
			"option.optimization.datasections",
			"option.debugging.level"
	};

	/**
	 * addSources replaces each closing configuration tag with a sourceEntries block that ends with
	 * the same closing tag. The block is SRC1, then one SRC2 name SRC3 entry per folder found,
	 * then SRC4, so every configuration in the file gets it.
	 */
	private static final String SRC0 = "</configuration>";
	private static final String SRC1 = "\n\t\t\t<sourceEntries>";
	private static final String SRC2 = "\n\t\t\t\t<entry flags=\"VALUE_WORKSPACE_PATH|RESOLVED\" kind=\"sourcePath\" name=\"";
	private static final String SRC3 = "\"/>";
	private static final String SRC4 = "\n\t\t\t</sourceEntries>\t\t\n" + "</configuration>";
	private static final String[] SOURCES = { "Project_Settings/Debugger", "Project_Settings/Linker_Files",
			"Project_Settings/Startup_Code", "Includes", "include", "Generated_Code", "Sources",
			"Static_Code/System", "PDD", "Static_Code/IO_Map" };

	/**
	 * Replacement pairs are applied in array order, each on the output of the ones before, so
	 * specific prefixes must stay ahead of general ones. For example,
	 * "ilg...cross.option.arm.target.x" meets the target pair before the broader
	 * "ilg...cross.option." and "ilg...cross." pairs. Some later pairs match text that earlier
	 * pairs produced, such as the renamed include path superClass ids.
	 */
	private static final String[][] FOR_ARM = new String[][] {
		{ Messages.ImportKDS_26, Messages.ImportKDS_27 }, 
		{ Messages.ImportKDS_28, Messages.ImportKDS_29 }, 
			{ Messages.ImportKDS_30, Messages.ImportKDS_31 },
			{ Messages.ImportKDS_32, Messages.ImportKDS_33 }, 
		{ Messages.ImportKDS_34, "com.elnerix.s32ds.cross.gnu.arm.cortexm.option.target.mcpu" },
				{ "ilg.gnuarmeclipse.managedbuild.cross.option.arm.target.",
						"com.elnerix.s32ds.cross.gnu.arm.cortexm.option.target." },
				{ "ilg.gnuarmeclipse.managedbuild.cross.option.assembler.usepreprocessor",
						"com.elnerix.s32ds.cross.gnu.tool.assembler.usepreprocessor" },
				{ "ilg.gnuarmeclipse.managedbuild.cross.option.createlisting",
						"com.elnerix.s32ds.cross.gnu.option.createlisting" },
				{ "ilg.gnuarmeclipse.managedbuild.cross.option.printsize",
						"com.elnerix.s32ds.cross.gnu.option.printsize" },
				{ "ilg.gnuarmeclipse.managedbuild.cross.tool.createlisting",
						"com.elnerix.s32ds.cross.gnu.tool.createlisting" },
				{ "ilg.gnuarmeclipse.managedbuild.cross.tool.printsize",
						"com.elnerix.s32ds.cross.gnu.tool.printsize" },
				{ "ilg.gnuarmeclipse.managedbuild.cross.option.", "com.elnerix.s32ds.cross.gnu.arm.cortexm.option." },
				{ "org.eclipse.cdt.build.core.buildArtefactType",
						"com.elnerix.s32ds.cross.gnu.arm.cortexm.buildArtefact" },
				{ "ilg.gnuarmeclipse.managedbuild.cross.toolchain.elf.",
						"com.elnerix.s32ds.cross.gnu.arm.cortexm.toolChain." },
				{ "ilg.gnuarmeclipse.managedbuild.cross.target.elf", "com.elnerix.s32ds.cross.gnu.arm.cortexm.exe" },
				{ "ilg.gnuarmeclipse.managedbuild.cross.tool.", "com.elnerix.s32ds.cross.gnu.arm.cortexm.tool." },
				{ "ilg.gnuarmeclipse.managedbuild.cross.", "com.elnerix.s32ds.cross.gnu." },
				{ " superClass=\"com.elnerix.s32ds.cross.gnu.arm.cortexm.option.c.compiler.include.paths\"",
						" superClass=\"gnu.c.compiler.option.include.paths\"" },
				{ " superClass=\"com.elnerix.s32ds.cross.gnu.arm.cortexm.option.cpp.compiler.include.paths\"",
						" superClass=\"gnu.cpp.compiler.option.include.paths\"" },
				{ "name=\"Cross ARM ", "unusedChildren=\"" }, { "value=\"-nanolibc\"", "value=\"-specs=nosys.specs\"" },
				{ "com.elnerix.s32ds.cross.gnu.option.optimization.level",
						"com.elnerix.s32ds.cross.gnu.tool.assembler.option.optimization.level" },
				{ "com.elnerix.s32ds.cross.gnu.option.debugging.level",
						"com.elnerix.s32ds.cross.gnu.tool.assembler.option.debugging.level" },
				{ "com.elnerix.s32ds.cross.gnu.tool.cpp.linker.option.paths", "gnu.cpp.link.option.paths" },
				{ "com.elnerix.s32ds.cross.gnu.tool.c.linker.option.paths", "gnu.c.link.option.paths" },
				{ "-specs=nano.specs", "" }, { "-specs=nosys.specs", "" } };

	@Override
	public String convert(String s, String original, boolean pe, String dir) {
		for (int zz = 0; zz < FOR_ARM.length; zz++)
			s = s.replace(FOR_ARM[zz][0], FOR_ARM[zz][1]);
		// Runs after the renames, with dir as the folder searched for source directories.
		s = addSources(s, dir);
		// The renamed debug toolchain superClass attribute exists only after the FOR_ARM pass, so
		// this replacement must follow it; a null original leaves the attribute as renamed.
		if (original != null)
			s = s.replace(" superClass=\"com.elnerix.s32ds.cross.gnu.arm.cortexm.toolChain.debug\"", original);
		s = insertLD(s);
		for (String op : TAB)
			s = moveOpt(s, TOOLS, op);
		s = normalize(s, "newlib_nano_noio", true, pe);
		return s;
	}

	@Override
	public String fits(String dir, boolean strict, boolean pe) {
		{
			final File nf = new File(dir + PATH_0);
			if (!nf.exists()) {
				return Messages.ImportCW_no_prj;
			}
			// Reading a single character is enough to tell an empty .project from one with
			// content.
			try (FileReader fr = new FileReader(nf);) {
				if (fr.read() == -1)
					return Messages.ImportCW_prj_empty;
			} catch (Exception e) {
				Activator.log(e);
				return Messages.ImportCW_error_reading + e.getMessage();
			}
		}
		{
			final File nf1 = new File(dir + PATH_1);
			final File nf2 = new File(dir + PATH_2);
			if (!(nf1.exists() || nf2.exists())) {
				return Messages.ImportKDS_not_kds;
			}
		}
		final File ccf = new File(dir + "/.cproject");
		final String cpj = read(ccf);
		if (cpj == null) {
			return "Failed opening " + ccf.toString();
		}

		if (!cpj.contains(TC_ID)) {
			return "The project does not contain known toolchain.";
		}

		// LorriDor projects are rejected unless pe allows them.
		if (!pe && new File(dir + "/LorriDor.pe").exists()) {
			return Messages.ImportKDS_PE_not_allowed;
		}

		{
			final File pif = new File(dir + "/ProjectInfo.xml");
			final String prj = read(pif);
			if (prj != null) {
				String dev = null;
				// Takes the text between "<DeviceID>" and the next '<'. For example,
				// "SKEAZN64xxx2" is a prefix of the key "SKEAZN64xxx2_flash.ld", so the project is
				// accepted at once and the later checks are skipped. A tag at position 0 or an
				// empty value falls through to those checks.
				int index = prj.indexOf(DEV_ID);
				if (index > 0) {
					dev = prj.substring(index + DEV_ID.length());
					index = dev.indexOf('<');
					if (index > 0) {
						dev = dev.substring(0, index);
						for (String key : SUPP.keySet()) {
							if (key.startsWith(dev))
								return null;
						}
					}
				}
			}
		}

		// Reached when ProjectInfo.xml is missing or names no device that prefixes a SUPP key.
		if (!cpj.contains("id=\"ilg.gnuarmeclipse.managedbuild.cross.toolchain.elf")) {
			return Messages.ImportKDS_not_kds;
		}

		// Non-strict mode accepts here; strict mode also requires one of the SUPP linker script
		// names in the .cproject text.
		if (!strict) {
			return null;
		}

		for (String key : SUPP.keySet()) {
			if (cpj.contains(key))
				return null;
		}

		return "The project does not contain supported processor type.";
	}

	@Override
	public boolean postProcess(String id) {
		// Builds the imported project's location from the workspace root path plus id, and returns
		// whether deleting its Debug folder succeeded.
		String wdir = ResourcesPlugin.getWorkspace().getRoot().getLocationURI().getPath() + id;
		return delete(new File(wdir + "/Debug"));
	}

	private String addSources(String s, String ws) {
		StringBuilder src = new StringBuilder();
		src.append(SRC1);
		for (String sd : SOURCES) {
			// Only folders that exist under the project folder become entries; if none exist, the
			// block is still inserted with no entries.
			if (new File(ws + '/' + sd).isDirectory())
				src.append(SRC2).append(sd).append(SRC3);
		}
		src.append(SRC4);
		return s.replace(SRC0, src.toString());
	}

	@Override
	public Map<String, String> getProcessors() {
		// Returns the same map instance that the checks use.
		return SUPP;
	}
}

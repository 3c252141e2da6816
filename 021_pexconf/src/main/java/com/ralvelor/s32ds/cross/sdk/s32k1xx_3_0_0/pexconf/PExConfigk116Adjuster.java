/*
 * Rewrites the managed-build options of an S32K116 project and then prunes its generated folders,
 * as the device-specific half of the shared k1xx adjuster. adjustOptions walks every build
 * configuration and every tool in it. It forces soft-float ABI settings, adds the Generated_Code
 * and Sources include directories for GNU, GHS and IAR tools, and points each linker at the
 * S32K116_17 RAM or flash script, chosen by the configuration name. cleanupFolders deletes linker
 * scripts and startup files that do not belong to this device, removes src and empties include,
 * and leaves any linked folder untouched. Both methods act on the project passed to the
 * constructor.
 */
package com.ralvelor.s32ds.cross.sdk.s32k1xx_3_0_0.pexconf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Adjusts the build options and cleans up the project folders for S32K116 projects
 */
class PExConfigk116Adjuster
extends APExConfigk1xxAdjuster {
	/////////////////////////////////////////////////////////////////////////////////////
	//	Constructor
	/////////////////////////////////////////////////////////////////////////////////////

	PExConfigk116Adjuster(
			IProject project
			) {
		// Hands the project to the base class; both overridden methods then use the inherited
		// project field.
		super(project);
	}

	/////////////////////////////////////////////////////////////////////////////////////
	//	Adjusting required options
	/////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Sets include paths, soft-float and linker script options for every configuration
	 * @throws BuildException 
	 */
	@Override
	protected void adjustOptions(
			) throws BuildException {
		// Every configuration of the managed project gets the same fixes; only the linker script
		// and the GHS directives directory depend on the configuration name.
		IConfiguration configs[] = ManagedBuildManager.getBuildInfo(project).getManagedProject().getConfigurations();
		for (IConfiguration config : configs) {
			ITool[] tools = config.getTools();
			IOption option = null;
			IOption option1 = null;

			//	Add new values for configuration-defined FPU flags
			option1 = config.getToolChain().getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.option.target.fpu.abi");
			// The soft ABI is set through the configuration, with the toolchain as the option
			// holder; a toolchain without this option is left as it is.
			if (option1 != null) {
				config.setOption(
						config.getToolChain(),
						option1,
						"com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.option.target.fpu.abi.soft"
						);
			}
			
			// Tools are told apart only by base id, so one pass covers the GNU, GHS and IAR
			// variants; a tool matching none of the branches is left unchanged.
			for (ITool tool : tools) {
				String id = tool.getBaseId();

				// Both holders are reset for each tool so that an option found for the previous
				// tool cannot reach the linker-script step below.
				option = null;		//	Option to be fixed
				option1 = null;		//	Options containing additional flags

				// For the GNU C compiler, both project folders go into its include paths and its
				// own FPU ABI option is forced to soft, matching the toolchain-level value set
				// above.
				if(id.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.compiler")) {
					option = tool.getOptionBySuperClassId("gnu.c.compiler.option.include.paths");
					addOptionValue(option, "Generated_Code");
					addOptionValue(option, "Sources");

					option1 = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.compiler.option.target.fpu.abi");

					if (option1 != null) {
						option1.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.compiler.option.target.fpu.abi.soft");
					}
				}
				
				// The C++ compiler only gets the include folders; no FPU ABI option is changed for
				// it here.
				if(id.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.cpp.compiler")) {
					option = tool.getOptionBySuperClassId("gnu.cpp.compiler.option.include.paths");
					addOptionValue(option, "Generated_Code");
					addOptionValue(option, "Sources");
				}

				if(id.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.assembler")) {
					option = tool.getOptionBySuperClassId("gnu.both.asm.option.include.paths");
					addOptionValue(option, "Generated_Code");
					addOptionValue(option, "Sources");

					option1 = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.assembler.option.target.fpu.abi");

					if (option1 != null) {
						option1.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.assembler.option.target.fpu.abi.soft");
					}
				}

				// Drops the include-path option picked up by the compiler or assembler branches;
				// without this the linker-script step below would replace that tool's include
				// paths with a single script path.
				option = null;
				// The C linker supplies the script-file option for the step below and also has its
				// FPU ABI forced to soft; the C++ linker only supplies the script-file option.
				if(id.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.linker")) {
					option = tool.getOptionBySuperClassId("com.elnerix.s32ds.cross.gnu.tool.c.linker.option.scriptfile");

					option1 = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.linker.option.target.fpu.abi");

					if (option1 != null) {
						option1.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.linker.option.target.fpu.abi.soft");
					}
				}

				if(id.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.cpp.linker")) {
					option = tool.getOptionBySuperClassId("com.elnerix.s32ds.cross.gnu.tool.cpp.linker.option.scriptfile");
				}

				// option is non-null here only for a GNU C or C++ linker that has a script-file
				// option. Its list becomes exactly one quoted path: a configuration named
				// Debug_RAM gets S32K116_17_ram.ld, and any other name, such as Debug, gets
				// S32K116_17_flash.ld.
				if (option != null) {
					List<String>  res = new ArrayList<>(Arrays.asList(option.getBasicStringListValue()));

					// The copied entries are discarded, so no earlier script path survives next to
					// the new one.
					res.clear();

					if (config.getName().equals("Debug_RAM")) {
						res.add("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K116_17_ram.ld\"");
					} else {
						res.add("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K116_17_flash.ld\"");
					}

					option.setValue(res);
				}
				
				//	Fix GHS options
				if (id.equals("ghs.managedmake.arm.executable.debug.toolchain.cc_compiler")) {
					// Set optimization strategy to general use
					option = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.debug.toolchain.cc_compiler.optimization.optimization_strategy");
					// Each GHS compiler setting is changed only when the tool has that option, so
					// a tool lacking one of them is still processed for the other.
					if (option != null)
						option.setValue("ghs.managedmake.arm.executable.toolchain.cc_compiler.optimization.optimization_strategy.optimize_for_general_use");
					
					// Set floating point to software
					option = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_compiler.target_floating_point.floating_point_mode");
					if (option != null)
						option.setValue("ghs.managedmake.arm.executable.toolchain.cc_compiler.target_floating_point.floating_point_mode.software_emulation");
				}
				
				// A second branch on the same GHS compiler id adds the two project folders to its
				// include directories.
				if (id.equals("ghs.managedmake.arm.executable.debug.toolchain.cc_compiler")) {
					//	Include directories
					option = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_compiler.project.include_directories");
					addOptionValue(option, "Generated_Code");
					addOptionValue(option, "Sources");
				}
				
				// Fix linker options
				if (id.equals("ghs.managedmake.arm.executable.debug.toolchain.cc_linker")) {
					option = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_linker.linker_options.linker_directives_directory");
					
					// The GHS linker is given a directives directory rather than a single file:
					// RAM for Debug_RAM and Flash for every other configuration.
					if (config.getName().equals("Debug_RAM"))
						option.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/RAM\"");
					else
						option.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/Flash\"");
					
					// Set floating point to software
					option = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_linker.target_floating_point.floating_point_mode");
					if (option != null)
						option.setValue("ghs.managedmake.arm.executable.toolchain.cc_linker.target_floating_point.floating_point_mode.software_emulation");
				}
				
				//	Fix IAR options
				if (id.startsWith("iar.arm.toolchain.compiler")) {
					// IAR tools and options are matched by id prefix. The loop does not stop at
					// the first hit, so every compiler option whose id starts with the
					// include-paths prefix receives both folders.
					for (IOption opt: tool.getOptions()) {
						if (opt.getBaseId().startsWith("iar.arm.toolchain.compiler.option.incPaths")) {
							addOptionValue(opt, "Generated_Code");
							addOptionValue(opt, "Sources");
						}
					}
				}
				
				// The IAR assembler gets only Generated_Code, and only the first matching
				// include-path option is changed.
				if (id.startsWith("iar.arm.toolchain.assembler")) {
					for (IOption opt: tool.getOptions()) {
						if (opt.getBaseId().startsWith("iar.arm.toolchain.assembler.option.includePaths")) {
							addOptionValue(opt, "Generated_Code");
							break;
						}
					}
				}
				
				// Each IAR linker option with the icfFile prefix gets the S32K116_17 ram or flash
				// .icf file, using the same Debug_RAM rule as the GNU scripts.
				if (id.startsWith("iar.arm.toolchain.linker")) {
					for (IOption opt: tool.getOptions()) {
						if (opt.getBaseId().startsWith("iar.arm.toolchain.linker.option.icfFile")) {
							if (config.getName().equals("Debug_RAM"))
								opt.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K116_17_ram.icf\"");
							else
								opt.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K116_17_flash.icf\"");
						}
					}
				}
			}
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////
	//	Folder Cleanup
	/////////////////////////////////////////////////////////////////////////////////////

	@Override
	protected void cleanupFolders(
			) throws CoreException {
		//	Remove non-predefined ld/icf linker script files
		IFolder linkerScriptsFolder = project.getFolder("Project_Settings/Linker_Files");
		// A linked folder is skipped so that files outside the project are not deleted. Only files
		// are examined, so subfolders stay. Five names are kept; for example, a file named
		// other_flash.ld is deleted, while default.ld and S32K116_17_ram.icf remain.
		if (linkerScriptsFolder.exists() && !linkerScriptsFolder.isLinked()) {
			for (IResource res : linkerScriptsFolder.members()) {
				if (res instanceof IFile) {
					IPath resPath = res.getFullPath();
					// The segment-count guard makes sure lastSegment has a name to compare.
					if (resPath.segmentCount() > 0) {
						String resName = resPath.lastSegment();
						if (!resName.equals("S32K116_17_flash.ld") && !resName.equals("S32K116_17_ram.ld")
								&& !resName.equals("S32K116_17_flash.icf") && !resName.equals("S32K116_17_ram.icf")
								&& !resName.equals("default.ld"))
							res.delete(true, new NullProgressMonitor());
					}
				}
			}
		}
		
		//	Remove useless startup files
		IFolder startupScriptsFolder = project.getFolder("Project_Settings/Startup_Code");
		// Here every member, folder or file, is deleted unless its name is startup_S32K116 with a
		// .S or .s extension.
		if (startupScriptsFolder.exists() && !startupScriptsFolder.isLinked()) {
			for (IResource res : startupScriptsFolder.members()) {
				IPath resPath = res.getFullPath();
				if (resPath.segmentCount() > 0) {
					String resName = resPath.lastSegment();
					if (!resName.equals("startup_S32K116.S") && !resName.equals("startup_S32K116.s"))
						res.delete(true, new NullProgressMonitor());
				}
			}
		}
		
		//	Remove src folder (if not linked)
		IFolder srcFolder = project.getFolder("src");
		// The whole src folder is removed; force true deletes it even when the workspace is out of
		// sync with the file system.
		if (srcFolder.exists() && !srcFolder.isLinked()) 
			srcFolder.delete(true, new NullProgressMonitor());
		
		//	Empty include folder (if not linked)
		IFolder includeFolder = project.getFolder("include");
		// Only the contents go, and the include folder itself stays in the project.
		if (includeFolder.exists() && !includeFolder.isLinked()) {
			for (IResource res: includeFolder.members())
				res.delete(true, new NullProgressMonitor());
		}
	}
}

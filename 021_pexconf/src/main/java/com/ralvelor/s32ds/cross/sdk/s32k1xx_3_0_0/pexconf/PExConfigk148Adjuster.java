/*
 * Prepares a project's build settings and folders for the S32K148 device, through two overrides of
 * the base adjuster that work on the project it holds. adjustOptions walks every build
 * configuration of the managed project. For each one it sets the tool-chain FPU options and the
 * matching per-tool FPU options, adds Generated_Code and Sources to the include paths, and points
 * the linker at either an S32K148_256 RAM or a flash script or directory. The RAM files are chosen
 * only when the configuration is named Debug_RAM. cleanupFolders deletes leftover files from
 * Project_Settings, keeping only the S32K148 linker and startup files, deletes src, and empties
 * include.
 */
package com.ralvelor.s32ds.cross.sdk.s32k1xx_3_0_0.pexconf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;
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

@SuppressWarnings("restriction")
class PExConfigk148Adjuster extends APExConfigk1xxAdjuster {
	
	PExConfigk148Adjuster(IProject project){
		super(project);
	}

	@Override
	protected void adjustOptions() throws BuildException {
		// Each configuration of the project's managed build info is adjusted in turn, including
		// Debug_RAM, whose name later selects the RAM linker files.
		IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(project);
		/* Fix default options values for managed build projects */
		IManagedProject managedProject = info.getManagedProject();
		IConfiguration[] configs = managedProject.getConfigurations();
		for (IConfiguration config : configs) {
			/* Gather all tools from this config */
			ITool[] tools = config.getTools();
			// opt holds the include-path, linker-script or other option being edited for the
			// current tool, and fpuOtion holds an FPU option; both are reset for each tool.
			IOption opt = null, fpuOtion = null;

			/* Try to fix ARM options for new project */
			fpuOtion = config.getToolChain().getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.option.target.fpu.abi"); //$NON-NLS-1$
			// A tool-chain lookup returns null when the configuration's tool chain does not define
			// that option, so any of these four pairs may be skipped; config.setOption is used
			// because these options belong to the tool chain, not to a tool.
			if (fpuOtion != null) {
				config.setOption(config.getToolChain(), fpuOtion, "com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.option.target.fpu.abi.hard"); //$NON-NLS-1$
			}
			fpuOtion = config.getToolChain().getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.option.target.fpu.unit"); //$NON-NLS-1$
			if (fpuOtion != null) {
				config.setOption(config.getToolChain(), fpuOtion, "com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.option.target.fpu.unit.fpv4spd16"); //$NON-NLS-1$
			}

			/* Try to fix IAR options for new project */
			fpuOtion = config.getToolChain().getOptionBySuperClassId("iar.arm.toolchain.option.OGFpuProcessor::descriptor.v8.0.0"); //$NON-NLS-1$
			// The same lookup-and-set pattern applies to the FPU processor and register-count
			// descriptors of the iar-prefixed tool chain.
			if (fpuOtion != null) {
				config.setOption(config.getToolChain(), fpuOtion, "iar.arm.toolchain.option.OGFpuProcessor::descriptor.TaChipInfo::PossibleFPUs::kVFPv4sp.v8.0.0"); //$NON-NLS-1$
			}
			fpuOtion = config.getToolChain().getOptionBySuperClassId("iar.arm.toolchain.option.OGFpuProcessor::descriptor2.v8.0.0"); //$NON-NLS-1$
			if (fpuOtion != null) {
				config.setOption(config.getToolChain(), fpuOtion, "iar.arm.toolchain.option.OGFpuProcessor::descriptor2.TaChipInfo::MaxFPUregs::kVFP_D16.v8.0.0"); //$NON-NLS-1$
			}


			/* Fix the include paths, FPU and linker options of each tool */

			for (ITool tool : tools) {
				// Each tool is checked against every branch below by separate if statements; the
				// GNU-style and ghs branches need an exact base id, while the iar branches use
				// startsWith so that suffixed ids still match.
				String baseId = tool.getBaseId();
				opt = null;
				fpuOtion = null;
				if (baseId.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.compiler")) { //$NON-NLS-1$
					opt = tool.getOptionBySuperClassId("gnu.c.compiler.option.include.paths"); //$NON-NLS-1$
					// Both folders go through the base class helper, Generated_Code first and then
					// Sources; the same pair is added for the C++ compiler, the assembler and the
					// ghs compiler.
					addOptionValue(opt, "Generated_Code");
					addOptionValue(opt, "Sources");

					fpuOtion = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.compiler.option.target.fpu.abi"); //$NON-NLS-1$
					if (fpuOtion != null) {
						// Tool-level FPU options are set directly with setValue, repeating the
						// tool-chain choice of the hard ABI value and the fpv4spd16 unit value.
						fpuOtion.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.compiler.option.target.fpu.abi.hard"); //$NON-NLS-1$
					}
					fpuOtion = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.compiler.option.target.fpu.unit"); //$NON-NLS-1$
					if (fpuOtion != null) {
						fpuOtion.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.compiler.option.target.fpu.unit.fpv4spd16"); //$NON-NLS-1$
					}
				}
				if (baseId.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.cpp.compiler")) { //$NON-NLS-1$
					opt = tool.getOptionBySuperClassId("gnu.cpp.compiler.option.include.paths"); //$NON-NLS-1$
					addOptionValue(opt, "Generated_Code");
					addOptionValue(opt, "Sources");
				}
				if (baseId.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.assembler")) { //$NON-NLS-1$
					opt = tool.getOptionBySuperClassId("gnu.both.asm.option.include.paths"); //$NON-NLS-1$
					addOptionValue(opt, "Generated_Code");
					addOptionValue(opt, "Sources");

					fpuOtion = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.assembler.option.target.fpu.abi"); //$NON-NLS-1$
					if (fpuOtion != null) {
						fpuOtion.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.assembler.option.target.fpu.abi.hard"); //$NON-NLS-1$
					}
					fpuOtion = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.assembler.option.target.fpu.unit"); //$NON-NLS-1$
					if (fpuOtion != null) {
						fpuOtion.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.assembler.option.target.fpu.unit.fpv4spd16"); //$NON-NLS-1$
					}
				}

				// Resetting opt here limits the script block below to the two linker tools.
				// Without it, the compiler or assembler include-path option found above would be
				// overwritten with a script path.
				opt = null;
				if (baseId.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.linker")) { //$NON-NLS-1$
					opt = tool.getOptionBySuperClassId("com.elnerix.s32ds.cross.gnu.tool.c.linker.option.scriptfile"); //$NON-NLS-1$
					fpuOtion = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.linker.option.target.fpu.abi"); //$NON-NLS-1$
					if (fpuOtion != null) {
						fpuOtion.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.linker.option.target.fpu.abi.hard"); //$NON-NLS-1$
					}
					fpuOtion = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.linker.option.target.fpu.unit"); //$NON-NLS-1$
					if (fpuOtion != null) {
						fpuOtion.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.linker.option.target.fpu.unit.fpv4spd16"); //$NON-NLS-1$
					}
				}
				if (baseId.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.cpp.linker")) { //$NON-NLS-1$
					opt = tool.getOptionBySuperClassId("com.elnerix.s32ds.cross.gnu.tool.cpp.linker.option.scriptfile"); //$NON-NLS-1$
				}
				if (opt != null) {
					/* Make the linker script path */
					List<String> scriptpath = new ArrayList<String>(Arrays.asList(opt.getBasicStringListValue()));
					scriptpath.clear();
					// The name match is exact and case-sensitive: only Debug_RAM gets
					// S32K148_256_ram.ld, and every other configuration gets S32K148_256_flash.ld.
					if (config.getName().equals("Debug_RAM")) {
						scriptpath.add("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K148_256_ram.ld\""); //$NON-NLS-1$
					} else {
						scriptpath.add("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K148_256_flash.ld\""); //$NON-NLS-1$
					}
					opt.setValue(scriptpath);
				}


				/* GHS compiler optimization and floating point options */
				if (baseId.equals("ghs.managedmake.arm.executable.debug.toolchain.cc_compiler")) { //$NON-NLS-1$
					opt = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.debug.toolchain.cc_compiler.optimization.optimization_strategy");
					if (opt != null) {
						opt.setValue("ghs.managedmake.arm.executable.toolchain.cc_compiler.optimization.optimization_strategy.optimize_for_general_use");
					}

					opt = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_compiler.target_floating_point.floating_point_mode");
					if (opt != null) {
						opt.setValue("ghs.managedmake.arm.executable.toolchain.cc_compiler.target_floating_point.floating_point_mode.hardware_coprocessor");
					}

					opt = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_compiler.target_floating_point.floating_point_coprocessor_version");
					if (opt != null) {
						opt.setValue("ghs.managedmake.arm.executable.toolchain.cc_compiler.target_floating_point.floating_point_coprocessor_version.vfp_v4_16_double_registers");
					}
				}


				/* GHS include directories and linker options */
				if (baseId.equals("ghs.managedmake.arm.executable.debug.toolchain.cc_compiler")) { //$NON-NLS-1$ //$NON-NLS-2$
					// This uses the same base id as the block above, but separately adds the two
					// folders to the project include directories.
					opt = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_compiler.project.include_directories");
					addOptionValue(opt, "Generated_Code");
					addOptionValue(opt, "Sources");
				}
				if (baseId.equals("ghs.managedmake.arm.executable.debug.toolchain.cc_linker")) { //$NON-NLS-1$ //$NON-NLS-2$
					// The directives directory follows the same Debug_RAM rule, choosing the RAM
					// or the Flash subfolder, and is written as a single quoted string.
					opt = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_linker.linker_options.linker_directives_directory");
					if (config.getName().equals("Debug_RAM")) { //$NON-NLS-1$
						opt.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/RAM\""); //$NON-NLS-1$
					} else {
						opt.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/Flash\""); //$NON-NLS-1$
					}
					
					opt = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_linker.target_floating_point.floating_point_mode");
					if (opt != null) {
						opt.setValue("ghs.managedmake.arm.executable.toolchain.cc_linker.target_floating_point.floating_point_mode.hardware_coprocessor");
					}
					
					opt = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_linker.target_floating_point.floating_point_coprocessor_version");
					if (opt != null) {
						opt.setValue("ghs.managedmake.arm.executable.toolchain.cc_linker.target_floating_point.floating_point_coprocessor_version.vfp_v4_16_double_registers");
					}
					
				}
				
				
				// Every option whose base id starts with the incPaths prefix gets both folders, so
				// several matching options each receive them.
				if (baseId.startsWith("iar.arm.toolchain.compiler")) { //$NON-NLS-1$
					IOption[] compilerOptions = tool.getOptions();
					for (IOption option: compilerOptions) {
						if (option.getBaseId().startsWith("iar.arm.toolchain.compiler.option.incPaths")) { //$NON-NLS-1$
							addOptionValue(option, "Generated_Code");
							addOptionValue(option, "Sources");
						}
					}
				}
				// Only Generated_Code is added, and only to the first matching include-path
				// option, because break ends the scan.
				if (baseId.startsWith("iar.arm.toolchain.assembler")) { //$NON-NLS-1$
					IOption[] assemblerOptions = tool.getOptions();
					for (IOption option: assemblerOptions) {
						if (option.getBaseId().startsWith("iar.arm.toolchain.assembler.option.includePaths")) { //$NON-NLS-1$
							addOptionValue(option, "Generated_Code");
							break;
						}
					}
				}
				if (baseId.startsWith("iar.arm.toolchain.linker")) { //$NON-NLS-1$
					IOption[] linkerOptions = tool.getOptions();
					for (IOption option: linkerOptions) {
						// The icf option follows the same Debug_RAM rule as the .ld scripts,
						// choosing S32K148_256_ram.icf or S32K148_256_flash.icf.
						if (option.getBaseId().startsWith("iar.arm.toolchain.linker.option.icfFile")) { //$NON-NLS-1$
							/* Point to the RAM linker file for the RAM configuration, to the flash one otherwise */
							if (config.getName().equals("Debug_RAM")) { //$NON-NLS-1$
								option.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K148_256_ram.icf\""); //$NON-NLS-1$
							} else {
								option.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K148_256_flash.icf\""); //$NON-NLS-1$
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Each folder is handled only if it exists and is not linked, so missing or linked folders are
	 * left alone. Deletions pass force=true, so resources that are out of sync with the file
	 * system are removed as well.
	 */
	@Override
	protected void cleanupFolders() throws CoreException {
		// remove the old pex extensions linker files, if any 
		IFolder folder = project.getFolder("Project_Settings/Linker_Files");
		if ((folder.exists()) && (!folder.isLinked())) {
			/* Remove the linker file, if it is not the required one */
			for (IResource member : folder.members()) {
				// Only plain files are considered here, so subfolders of Linker_Files are kept.
				if (member instanceof IFile) {
					IPath memberPath = member.getFullPath();
					/* Don't delete the linker files if the name is of the required files for S32K148 */
					if(memberPath.segmentCount() > 0){
						String fileName = memberPath.lastSegment();

						// keep the S32K148 linker files and default.ld
						if ((!fileName.equals("S32K148_256_flash.ld"))
								&& (!fileName.equals("S32K148_256_ram.ld"))
								&& (!fileName.equals("S32K148_256_flash.icf"))
								&& (!fileName.equals("S32K148_256_ram.icf"))
								&& (!fileName.equals("default.ld"))
								) {
							// remove everything else
							member.delete(true, new NullProgressMonitor());
						}
					}
				}
			}
		}

		// remove the old pex extensions startup files, if any
		folder = project.getFolder("Project_Settings/Startup_Code");
		if ((folder.exists()) && (!folder.isLinked())) {
			/* Remove the startup code, if it is not startup_S32K148.S or startup_S32K148.s */
			for (IResource member : folder.members()) {
				// Unlike Linker_Files, every member here, folders included, is deleted unless its
				// name is startup_S32K148.S or startup_S32K148.s; both case variants are kept.
				IPath memberPath = member.getFullPath();
				if(memberPath.segmentCount() > 0){
					String fileName = memberPath.lastSegment();
					// do not delete this 2 files
					if ((!fileName.equals("startup_S32K148.S")) && (!fileName.equals("startup_S32K148.s"))) {
						member.delete(true, new NullProgressMonitor());
					}
				}
			}
		}

		// remove the source folder if is not linked
		folder = project.getFolder("src");
		// src is removed completely, including the folder itself.
		if ((folder.exists()) && (!folder.isLinked())) {
			folder.delete(true, new NullProgressMonitor());
		}

		// remove the content of the include folder if is not linked
		folder = project.getFolder("include");
		// The include folder itself is kept; only its members are deleted.
		if ((folder.exists()) && (!folder.isLinked())) {
			// Remove the content of the folder
			for (IResource member : folder.members()) {
				member.delete(true, new NullProgressMonitor());
			}
			return;
		}

	}

}

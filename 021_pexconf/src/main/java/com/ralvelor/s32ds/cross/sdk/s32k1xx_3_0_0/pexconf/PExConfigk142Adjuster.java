/*
 * Adapts a project's managed-build settings and folder contents to the S32K142 linker and startup
 * files. adjustOptions walks every build configuration. It first sets floating-point options on
 * the tool chain, then visits each tool by its base id to add Generated_Code and Sources include
 * paths, set floating-point options and point the linker at a RAM or flash script. Which script is
 * chosen depends only on whether the configuration is named exactly Debug_RAM. cleanupFolders
 * prunes the linker, startup, src and include folders, keeping only the S32K142 files it names.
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

class PExConfigk142Adjuster extends APExConfigk1xxAdjuster {

	PExConfigk142Adjuster(IProject project) {
		super(project);
	}

	@Override
	protected void adjustOptions() throws BuildException {
		// All configurations of the managed project are adjusted, not only the active one.
		IConfiguration[] configs = ManagedBuildManager.getBuildInfo(project).getManagedProject().getConfigurations();
		
		for (IConfiguration config : configs) {
			ITool[] tools = config.getTools();

			IOption opt = null;
			IOption optFPU = null;
			
			// configuration specific configuration
			if ((optFPU = config.getToolChain().getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.option.target.fpu.abi")) != null) {
				config.setOption(config.getToolChain(), optFPU, "com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.option.target.fpu.abi.hard");
			}
			if ((optFPU = config.getToolChain().getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.option.target.fpu.unit")) != null) {
				config.setOption(config.getToolChain(), optFPU, "com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.option.target.fpu.unit.fpv4spd16");
			}
			if ((optFPU = config.getToolChain().getOptionBySuperClassId("iar.arm.toolchain.option.OGFpuProcessor::descriptor.v8.0.0")) != null) {
				config.setOption(config.getToolChain(), optFPU, "iar.arm.toolchain.option.OGFpuProcessor::descriptor.TaChipInfo::PossibleFPUs::kVFPv4sp.v8.0.0");
			}
			if ((optFPU = config.getToolChain().getOptionBySuperClassId("iar.arm.toolchain.option.OGFpuProcessor::descriptor2.v8.0.0")) != null) {
				config.setOption(config.getToolChain(), optFPU, "iar.arm.toolchain.option.OGFpuProcessor::descriptor2.TaChipInfo::MaxFPUregs::kVFP_D16.v8.0.0");
			}
			
			
			for (ITool tool : tools) {
				String id = tool.getBaseId();
				
				// Both holders are reset for each tool so that an option found for a previous tool
				// cannot reach the linker-script step below.
				opt = null;
				optFPU = null;
				
				// The C compiler gets both include folders and the same hard-float ABI and
				// FPU-unit values that were set on the tool chain.
				if (id.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.compiler")) {
					// include paths
					opt = tool.getOptionBySuperClassId("gnu.c.compiler.option.include.paths");
					addOptionValue(opt, "Generated_Code");
					addOptionValue(opt, "Sources");
					if ((optFPU = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.compiler.option.target.fpu.abi")) != null) {
						optFPU.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.compiler.option.target.fpu.abi.hard");
					}
					if ((optFPU = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.compiler.option.target.fpu.unit")) != null) {
						optFPU.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.compiler.option.target.fpu.unit.fpv4spd16");
					}
				}

				// The C++ compiler only gains include paths; its floating-point options are not
				// changed here.
				if (id.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.cpp.compiler")) {
					// include paths
					opt = tool.getOptionBySuperClassId("gnu.cpp.compiler.option.include.paths");
					addOptionValue(opt, "Generated_Code");
					addOptionValue(opt, "Sources");
				}

				if (id.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.assembler")) {
					// include paths
					opt = tool.getOptionBySuperClassId("gnu.both.asm.option.include.paths");
					addOptionValue(opt, "Generated_Code");
					addOptionValue(opt, "Sources");
					
					if ((optFPU = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.assembler.option.target.fpu.abi")) != null) {
						optFPU.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.assembler.option.target.fpu.abi.hard");
					}
					if ((optFPU = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.assembler.option.target.fpu.unit")) != null) {
						optFPU.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.assembler.option.target.fpu.unit.fpv4spd16");
					}
				}

				// opt is cleared so that an include-path option picked up by a compiler or
				// assembler block above is not mistaken for a linker script and overwritten with a
				// script path below.
				opt = null;
				if (id.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.linker")) {
					opt = tool.getOptionBySuperClassId("com.elnerix.s32ds.cross.gnu.tool.c.linker.option.scriptfile"); // filename (list with one element);
					
					if ((optFPU = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.linker.option.target.fpu.abi")) != null) {
						optFPU.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.linker.option.target.fpu.abi.hard");
					}
					if ((optFPU = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.linker.option.target.fpu.unit")) != null) {
						optFPU.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.linker.option.target.fpu.unit.fpv4spd16");
					}
				}

				if (id.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.cpp.linker")) {
					opt = tool.getOptionBySuperClassId("com.elnerix.s32ds.cross.gnu.tool.cpp.linker.option.scriptfile"); // filename (list with one element);
				}
				
				// Reached only when one of the two linker blocks found a script option. The copied
				// list is cleared at once, so any scripts set before are replaced and the option
				// ends with exactly one quoted path.
				if (null != opt) {
					List<String> opts = new ArrayList<String>(Arrays.asList(opt.getBasicStringListValue()));
					opts.clear();
					
					// The name test is exact and case-sensitive: Debug_RAM gets the RAM script,
					// and every other name, for example Debug or Release, gets the flash script.
					if (config.getName().equals("Debug_RAM")) {
						opts.add("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K142_32_ram.ld\"");
					}
					else {
						opts.add("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K142_32_flash.ld\"");
					}
					opt.setValue(opts);
				}
				
				// ghs.managedmake
				
				if (id.equals("ghs.managedmake.arm.executable.debug.toolchain.cc_compiler")) {
					if (null != (opt = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.debug.toolchain.cc_compiler.optimization.optimization_strategy"))) {
						opt.setValue("ghs.managedmake.arm.executable.toolchain.cc_compiler.optimization.optimization_strategy.optimize_for_general_use");
					}
					if (null != (opt = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_compiler.target_floating_point.floating_point_mode"))) {
						opt.setValue("ghs.managedmake.arm.executable.toolchain.cc_compiler.target_floating_point.floating_point_mode.hardware_coprocessor");
					}
					if (null != (opt = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_compiler.target_floating_point.floating_point_coprocessor_version"))) {
						opt.setValue("ghs.managedmake.arm.executable.toolchain.cc_compiler.target_floating_point.floating_point_coprocessor_version.vfp_v4_16_double_registers");
					}
				}

				if (id.equals("ghs.managedmake.arm.executable.debug.toolchain.cc_compiler")) {
					// include paths
					opt = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_compiler.project.include_directories");
					addOptionValue(opt, "Generated_Code");
					addOptionValue(opt, "Sources");
				}

				// This linker is given a directory of directives rather than a single file, chosen
				// by the same Debug_RAM test.
				if (id.equals("ghs.managedmake.arm.executable.debug.toolchain.cc_linker")) {
					opt = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_linker.linker_options.linker_directives_directory");

					if (config.getName().equals("Debug_RAM")) {
						opt.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/RAM\"");
					}
					else {
						opt.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/Flash\"");
					}
					
					if (null != (opt = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_linker.target_floating_point.floating_point_mode"))) {
						opt.setValue("ghs.managedmake.arm.executable.toolchain.cc_linker.target_floating_point.floating_point_mode.hardware_coprocessor");
					}
					if (null != (opt = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_linker.target_floating_point.floating_point_coprocessor_version"))) {
						opt.setValue("ghs.managedmake.arm.executable.toolchain.cc_linker.target_floating_point.floating_point_coprocessor_version.vfp_v4_16_double_registers");
					}
				}

				// Prefix matching accepts any tool id beginning with this text, and every option
				// whose id starts with the include-path prefix gains both folders.
				if (id.startsWith("iar.arm.toolchain.compiler")) {
					for (IOption o : tool.getOptions()) {
						String oid = o.getBaseId();
						if (oid.startsWith("iar.arm.toolchain.compiler.option.incPaths")) {
							addOptionValue(o, "Generated_Code");
							addOptionValue(o, "Sources");
						}
					}
				}
				
				// Unlike the compiler loop, only Generated_Code is added here, and the loop stops
				// at the first matching option.
				if (id.startsWith("iar.arm.toolchain.assembler")) {
					for (IOption o : tool.getOptions()) {
						String oid = o.getBaseId();
						if (oid.startsWith("iar.arm.toolchain.assembler.option.includePaths")) {
							addOptionValue(o, "Generated_Code");
							break;
						}
					}
				}

				// Every matching icf option is set to the ram or flash file, using the same name
				// rule as the GNU scripts.
				if (id.startsWith("iar.arm.toolchain.linker")) {
					for (IOption o : tool.getOptions()) {
						String oid = o.getBaseId();
						if (oid.startsWith("iar.arm.toolchain.linker.option.icfFile")) {
							if (config.getName().equals("Debug_RAM")) {
								o.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K142_32_ram.icf\"");
							}
							else {
								o.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K142_32_flash.icf\"");
							}
						}
					}
				}
			}
		}
	}

	@Override
	protected void cleanupFolders() throws CoreException {
		{
			final IFolder linkerFilesFolder = project.getFolder("Project_Settings/Linker_Files");
			if (linkerFilesFolder.exists() && !linkerFilesFolder.isLinked()) {
				// Only files are considered here, so subfolders of Linker_Files are kept. The
				// files kept are the scripts the options above refer to, plus default.ld.
				for(IResource res: linkerFilesFolder.members()) {
					if( res instanceof IFile ) {
						IPath path = res.getFullPath();
						// The segment-count guard ensures lastSegment returns a name to compare.
						if( path.segmentCount() > 0 ) {
							String last = path.lastSegment();
							if( !last.equals("S32K142_32_flash.ld") && 
									!last.equals("S32K142_32_ram.ld") && 
									!last.equals("S32K142_32_flash.icf") && 
									!last.equals("S32K142_32_ram.icf") && 
									!last.equals("default.ld"))
								res.delete(true, new NullProgressMonitor());
							
						}
					}
				}
			}
		}
		
		{
			final IFolder startupCodesFolder = project.getFolder("Project_Settings/Startup_Code");
			if( startupCodesFolder.exists() && !startupCodesFolder.isLinked()) {
				// Unlike in the linker folder, every member is considered, so subfolders are
				// deleted too. The startup file is kept under either extension case.
				for( IResource res: startupCodesFolder.members() ) {
					IPath path = res.getFullPath();
					if( path.segmentCount() > 0 ) {
						String last = path.lastSegment();
						if( !last.equals("startup_S32K142.S") && !last.equals("startup_S32K142.s") ) {
							res.delete(true, new NullProgressMonitor());
						}
					}
				}
			}
		}
		
		{
			final IFolder srcFolder = project.getFolder("src");
			if( srcFolder.exists() && !srcFolder.isLinked() ) {
				// The src folder is removed entirely, together with everything in it.
				srcFolder.delete(true, new NullProgressMonitor());
			}
		}
		
		{
			final IFolder incFolder = project.getFolder("include");
			if( incFolder.exists() && !incFolder.isLinked() ) {
				// only the contents are removed, the folder itself is kept
				for( IResource res: incFolder.members() ) {
					res.delete(true, new NullProgressMonitor());
				}
			}
		}
	}

}

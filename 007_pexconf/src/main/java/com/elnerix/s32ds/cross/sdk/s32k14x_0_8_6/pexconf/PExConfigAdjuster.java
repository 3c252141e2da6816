/*
 * Rewrites the managed-build options of an S32K144 project and prunes its template folders.
 * adjustOptions visits every configuration and every tool in it, choosing what to do from the
 * tool's base id. The GNU C, C++ and assembler tools and the GHS and IAR compilers get
 * Generated_Code and Sources through the inherited addOptionValue. The GNU, GHS and IAR linker
 * options are pointed at S32K144_64 linker files or directories chosen by configuration name.
 * cleanupFolders deletes other parts' linker and startup files, removes src and empties include.
 */
package com.elnerix.s32ds.cross.sdk.s32k14x_0_8_6.pexconf;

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

class PExConfigAdjuster extends
		APExConfig14xAdjuster {

	PExConfigAdjuster(IProject project) {
		super(project);
	}
	
	protected void adjustOptions() throws BuildException {
		IConfiguration[] configs = ManagedBuildManager.getBuildInfo(project).getManagedProject().getConfigurations();
		for (IConfiguration config : configs) {
			ITool[] tools = config.getTools();
			for  (ITool tool : tools) {
				String toolBaseId = tool.getBaseId();
				
				IOption opt = null; 
				
				if (toolBaseId.equals("com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.c.compiler")) {
					opt = tool.getOptionBySuperClassId("gnu.c.compiler.option.include.paths");
					addOptionValue(opt, "Generated_Code");
					addOptionValue(opt, "Sources");
				}
				
				if (toolBaseId.equals("com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.cpp.compiler")) {
					opt = tool.getOptionBySuperClassId("gnu.cpp.compiler.option.include.paths");
					addOptionValue(opt, "Generated_Code");
					addOptionValue(opt, "Sources");
				}
				
				if (toolBaseId.equals("com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.assembler")) {
					opt = tool.getOptionBySuperClassId("gnu.both.asm.option.include.paths");
					addOptionValue(opt, "Generated_Code");
					addOptionValue(opt, "Sources");
				}				

				// Reset so that an include-path option picked up by a compiler branch above is not
				// taken for a linker script and overwritten with a .ld path.
				opt = null;
				if (toolBaseId.equals("com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.c.linker")) {
					opt = tool.getOptionBySuperClassId("com.elnerix.s32ds.cross.gnu.tool.c.linker.option.scriptfile");
				}
				
				if (toolBaseId.equals("com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.cpp.linker")) {
					opt = tool.getOptionBySuperClassId("com.elnerix.s32ds.cross.gnu.tool.cpp.linker.option.scriptfile");
				}
				
				if (opt != null) {
					// The current value is copied and then cleared, so the option ends up holding
					// exactly one script path and any earlier entries are dropped.
					List<String> optionList = new ArrayList<String>(Arrays.asList(opt.getBasicStringListValue()));
					optionList.clear();
					
					// Only the exact name Debug_RAM selects the RAM script; Debug, Release or any
					// other name gets S32K144_64_flash.ld.
					if (config.getName().equals("Debug_RAM")) {
						optionList.add("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K144_64_ram.ld\"");
					} else {
						optionList.add("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K144_64_flash.ld\"");
					}						
					
					opt.setValue(optionList);
				}

				if (toolBaseId.equals("ghs.managedmake.arm.executable.debug.toolchain.cc_compiler")) {
					opt = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_compiler.project.include_directories");
					addOptionValue(opt, "Generated_Code");
					addOptionValue(opt, "Sources");
				}
				
				if (toolBaseId.equals("ghs.managedmake.arm.executable.debug.toolchain.cc_linker")) {
					opt = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_linker.linker_options.linker_directives_directory");
					// This test is on Debug, not Debug_RAM: a Debug configuration gets the Flash
					// directory, and every other name, Debug_RAM included, gets RAM.
					if (config.getName().equals("Debug")) {						
						opt.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/Flash\"");
					} else {
						opt.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/RAM\"");
					}
				}
				
				if (toolBaseId.startsWith("iar.arm.toolchain.compiler")) {
					for (IOption option : tool.getOptions()) {
						if (option.getBaseId().startsWith("iar.arm.toolchain.compiler.option.incPaths")) {
							addOptionValue(option, "Generated_Code");
							addOptionValue(option, "Sources");
							// Stops at the first option whose id has the prefix, so only one
							// include list receives the two entries.
							break;
						}						
					}
				}
				
				if (toolBaseId.startsWith("iar.arm.toolchain.linker")) {
					for (IOption option : tool.getOptions()) {
						// No break here, so every option whose id starts with the icfFile prefix
						// is set: Debug maps to the flash .icf and anything else to the ram .icf.
						if (option.getBaseId().startsWith("iar.arm.toolchain.linker.option.icfFile")) {
							if (config.getName().equals("Debug")) {						
								option.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K144_64_flash.icf\"");
							} else {
								option.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K144_64_ram.icf\"");
							}
						}						
					}
				}

			}
		}
	}
	
	protected void cleanupFolders() throws CoreException {
		IFolder folder = project.getFolder("Project_Settings/Linker_Files");
		// Linked folders are skipped, so content at a linked location is left untouched.
		if (folder.exists() && !folder.isLinked()) {
			for (IResource resource : folder.members()) {
				// Only files are candidates, so subfolders survive, such as the Flash or RAM
				// directories the GHS option names.
				if (resource instanceof IFile) {
					IPath path = resource.getFullPath();
					// lastSegment returns null on an empty path, and the equals calls below would
					// then fail.
					if (path.segmentCount() > 0) {
						String fname = path.lastSegment();
						// Five names are kept: the S32K144_64 flash and ram .ld and .icf files and
						// default.ld. Every other file is force-deleted even if it is out of sync
						// with the file system.
						if (!fname.equals("S32K144_64_flash.ld") && !fname.equals("S32K144_64_ram.ld")
						 && !fname.equals("S32K144_64_flash.icf") && !fname.equals("S32K144_64_ram.icf")
						 && !fname.equals("default.ld")) {
							resource.delete(true, new NullProgressMonitor());
						}
					}
				}
			}
		}
		
		folder = project.getFolder("Project_Settings/Startup_Code");
		if (folder.exists() && !folder.isLinked()) {
			for (IResource resource : folder.members()) {
				IPath path = resource.getFullPath();
				if (path.segmentCount() > 0) {
					String fname = path.lastSegment();
					// There is no file check in this folder, so subfolders are deleted too unless
					// their names match. Both .S and .s are listed because equals is
					// case-sensitive.
					if (!fname.equals("startup_S32K144.S") && !fname.equals("startup_S32K144.s")) {
						resource.delete(true, new NullProgressMonitor());
					}
				}
			}
		}
		
		folder = project.getFolder("src");
		if (folder.exists() && !folder.isLinked()) { 
			folder.delete(true, new NullProgressMonitor());
		}	
		
		folder = project.getFolder("include");
		if (folder.exists() && !folder.isLinked()) {
		 
			// Only the members go; the include folder itself stays, and members() returns an
			// array, so deleting inside the loop is fine.
			for (IResource resource : folder.members()) {
				 resource.delete(true, new NullProgressMonitor());
			}
		}		
	}	
}

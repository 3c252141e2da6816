/*
 * Sets up an S32K146 project after code generation by editing build options and clearing template
 * folders. adjustOptions goes through all configurations and their tools, branching on each tool's
 * base id. The GNU C compiler and assembler include paths and the GHS and IAR compiler include
 * options receive Generated_Code and Sources from the inherited addOptionValue. The GNU, GHS and
 * IAR linker options are set to S32K146_128 scripts or directories depending on configuration
 * name. cleanupFolders keeps only S32K146 linker and startup files, removes src and empties
 * include.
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

class PExConfigk146Adjuster extends
		APExConfig14xAdjuster {

	PExConfigk146Adjuster(IProject project) {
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
				
				if (toolBaseId.equals("com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.assembler")) {
					opt = tool.getOptionBySuperClassId("gnu.both.asm.option.include.paths");
					addOptionValue(opt, "Generated_Code");
					addOptionValue(opt, "Sources");
				}				

				// Without this reset, the include option found for the C compiler or assembler
				// would satisfy the null check below and get a linker script.
				opt = null;
				if (toolBaseId.equals("com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.c.linker")) {
					opt = tool.getOptionBySuperClassId("com.elnerix.s32ds.cross.gnu.tool.c.linker.option.scriptfile");
				}
				
				if (toolBaseId.equals("com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.cpp.linker")) {
					opt = tool.getOptionBySuperClassId("com.elnerix.s32ds.cross.gnu.tool.cpp.linker.option.scriptfile");
				}
				
				if (opt != null) {
					// The option's old list is copied and emptied, so after setValue it holds only
					// the one script chosen below.
					List<String> optionList = new ArrayList<String>(Arrays.asList(opt.getBasicStringListValue()));
					optionList.clear();
					
					// Debug_RAM selects S32K146_128_ram.ld; every other name, such as Debug,
					// selects S32K146_128_flash.ld.
					if (config.getName().equals("Debug_RAM")) {
						optionList.add("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K146_128_ram.ld\"");
					} else {
						optionList.add("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K146_128_flash.ld\"");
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
					// Unlike the GNU branch, this compares with Debug: Debug gets the Flash
					// directory, and Debug_RAM or Release get RAM.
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
							// Only the first option matching the incPaths prefix is extended;
							// later matches are not visited.
							break;
						}						
					}
				}
				
				if (toolBaseId.startsWith("iar.arm.toolchain.linker")) {
					for (IOption option : tool.getOptions()) {
						// Every matching icfFile option is set, since the loop does not stop;
						// Debug maps to flash and all else to ram.
						if (option.getBaseId().startsWith("iar.arm.toolchain.linker.option.icfFile")) {
							if (config.getName().equals("Debug")) {						
								option.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K146_128_flash.icf\"");
							} else {
								option.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K146_128_ram.icf\"");
							}
						}						
					}
				}
			}
		}
	}
	
	protected void cleanupFolders() throws CoreException {
		IFolder folder = project.getFolder("Project_Settings/Linker_Files");
		// The check skips a folder that is absent or linked, so only project-owned contents are
		// deleted.
		if (folder.exists() && !folder.isLinked()) {
			for (IResource resource : folder.members()) {
				// Because of this check, subfolders inside Linker_Files are kept.
				if (resource instanceof IFile) {
					IPath path = resource.getFullPath();
					// lastSegment is null for an empty path, which would break the equals tests.
					if (path.segmentCount() > 0) {
						String fname = path.lastSegment();
						// The kept set is the S32K146_128 flash and ram .ld and .icf files and
						// default.ld; anything else is force-deleted.
						if (!fname.equals("S32K146_128_flash.ld") && !fname.equals("S32K146_128_ram.ld")
						 && !fname.equals("S32K146_128_flash.icf") && !fname.equals("S32K146_128_ram.icf")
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
					// No IFile test here, so unmatched folders are removed as well. Both case
					// spellings of the startup file are kept.
					if (!fname.equals("startup_S32K146.S") && !fname.equals("startup_S32K146.s")) {
						resource.delete(true, new NullProgressMonitor());
					}
				}
			}
		}
		
		folder = project.getFolder("src");
		if (folder.exists() && !folder.isLinked()) { 
			// The entire src folder is deleted.
			folder.delete(true, new NullProgressMonitor());
		}	
		
		folder = project.getFolder("include");
		if (folder.exists() && !folder.isLinked()) { 
			// Only the contents of include are deleted; the folder itself stays.
			for (IResource resource : folder.members()) {
				 resource.delete(true, new NullProgressMonitor());
			}			
		}	
	}	
}

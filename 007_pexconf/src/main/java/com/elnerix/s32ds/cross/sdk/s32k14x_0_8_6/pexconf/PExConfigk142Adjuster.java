/*
 * Adapts an S32K142 project's build settings and folders to the generated-code layout.
 * adjustOptions loops over each configuration and each of its tools, comparing the tool's base id.
 * The GNU C, C++ and assembler include paths and the GHS and IAR compiler include options receive
 * Generated_Code and Sources via the inherited addOptionValue. The GNU, GHS and IAR linker
 * settings are set to S32K142_32 scripts or directories according to the configuration name.
 * cleanupFolders then keeps only S32K142 linker and startup files, deletes src and empties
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

class PExConfigk142Adjuster extends
		APExConfig14xAdjuster {

	PExConfigk142Adjuster(IProject project) {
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

				// Cleared so the compiler include option found above cannot reach the
				// linker-script block and be replaced by a script path.
				opt = null;
				if (toolBaseId.equals("com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.c.linker")) {
					opt = tool.getOptionBySuperClassId("com.elnerix.s32ds.cross.gnu.tool.c.linker.option.scriptfile");
				}
				
				if (toolBaseId.equals("com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.cpp.linker")) {
					opt = tool.getOptionBySuperClassId("com.elnerix.s32ds.cross.gnu.tool.cpp.linker.option.scriptfile");
				}
				
				if (opt != null) {
					// Building the list from the old value and clearing it leaves a single-entry
					// list, so the old script entries are replaced, not appended to.
					List<String> optionList = new ArrayList<String>(Arrays.asList(opt.getBasicStringListValue()));
					optionList.clear();
					
					// Example: a configuration named Debug_RAM gets S32K142_32_ram.ld; one named
					// Debug or Release gets S32K142_32_flash.ld.
					if (config.getName().equals("Debug_RAM")) {
						optionList.add("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K142_32_ram.ld\"");
					} else {
						optionList.add("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K142_32_flash.ld\"");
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
					// GHS keys on the name Debug: Debug gets Linker_Files/Flash, and any other
					// name, including Debug_RAM, gets Linker_Files/RAM.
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
							// The break limits the edit to the first matching include option of
							// this tool.
							break;
						}						
					}
				}
				
				if (toolBaseId.startsWith("iar.arm.toolchain.linker")) {
					for (IOption option : tool.getOptions()) {
						// Without a break, all options whose ids begin with the icfFile prefix are
						// set; Debug selects the flash .icf and other names the ram .icf.
						if (option.getBaseId().startsWith("iar.arm.toolchain.linker.option.icfFile")) {
							if (config.getName().equals("Debug")) {						
								option.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K142_32_flash.icf\"");
							} else {
								option.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K142_32_ram.icf\"");
							}
						}						
					}
				}
			}
		}
	}
	
	protected void cleanupFolders() throws CoreException {
		IFolder folder = project.getFolder("Project_Settings/Linker_Files");
		// A missing or linked folder is left alone; deletions only touch folders held in the
		// project itself.
		if (folder.exists() && !folder.isLinked()) {
			for (IResource resource : folder.members()) {
				// Folders inside Linker_Files are never deleted here, because only IFile members
				// are tested.
				if (resource instanceof IFile) {
					IPath path = resource.getFullPath();
					// This guards lastSegment, which yields null for a path with no segments.
					if (path.segmentCount() > 0) {
						String fname = path.lastSegment();
						// Files kept are the four S32K142_32 flash and ram .ld and .icf scripts
						// plus default.ld. The others are deleted with force set, even when out of
						// sync.
						if (!fname.equals("S32K142_32_flash.ld") && !fname.equals("S32K142_32_ram.ld")
						 && !fname.equals("S32K142_32_flash.icf") && !fname.equals("S32K142_32_ram.icf")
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
					// Files and folders alike are removed here unless named startup_S32K142 with
					// .S or .s, and the case-sensitive equals needs both spellings.
					if (!fname.equals("startup_S32K142.S") && !fname.equals("startup_S32K142.s")) {
						resource.delete(true, new NullProgressMonitor());
					}
				}
			}
		}
		
		folder = project.getFolder("src");
		if (folder.exists() && !folder.isLinked()) { 
			// src is deleted as a whole folder, while include below only loses its contents.
			folder.delete(true, new NullProgressMonitor());
		}	
		
		folder = project.getFolder("include");
		if (folder.exists() && !folder.isLinked()) { 
			// members() hands back an array, so removing each entry while looping does not upset
			// the iteration.
			for (IResource resource : folder.members()) {
				 resource.delete(true, new NullProgressMonitor());
			}			
		}	
	}	
}

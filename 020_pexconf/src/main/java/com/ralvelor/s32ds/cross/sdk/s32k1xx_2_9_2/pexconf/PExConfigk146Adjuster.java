/*
 * Rewrites the managed-build options of an S32K146 project and prunes its generated folders.
 * adjustOptions visits every tool of every configuration and acts on each tool's base ID. The GNU,
 * Green Hills and IAR compilers and the GNU assembler get "Generated_Code" and "Sources" through
 * addOptionValue. The GNU and IAR linkers get a RAM or flash script, and the Green Hills linker
 * gets a RAM or Flash directory, picked by configuration name. cleanupFolders deletes what it does
 * not keep under Project_Settings, removes src and empties include, and both methods work on the
 * inherited project field.
 */
package com.ralvelor.s32ds.cross.sdk.s32k1xx_2_9_2.pexconf;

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

class PExConfigk146Adjuster extends APExConfigk1xxAdjuster{

	PExConfigk146Adjuster(IProject project){
		super(project);
	}
	
	@Override
	protected void adjustOptions() throws BuildException {
		IConfiguration[] configurations = ManagedBuildManager.getBuildInfo(project).getManagedProject().getConfigurations();
		// Shared by every tool and configuration, so a value stays in it until some branch assigns
		// it again.
		IOption option=null;
		for (IConfiguration configuration : configurations) {
			ITool[] tools = configuration.getTools();
			for(ITool tool : tools){
				String baseId = tool.getBaseId();
				
				//update includes dirs option
				if(baseId.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.compiler")){
					option = tool.getOptionBySuperClassId("gnu.c.compiler.option.include.paths");
					addOptionValue(option, "Generated_Code");
					addOptionValue(option, "Sources");
				}
				if(baseId.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.cpp.compiler")) {															
					option = tool.getOptionBySuperClassId("gnu.cpp.compiler.option.include.paths");					
					addOptionValue(option, "Generated_Code");
					addOptionValue(option, "Sources");
				}									
				if(baseId.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.assembler")){
					option = tool.getOptionBySuperClassId("gnu.both.asm.option.include.paths");
					addOptionValue(option, "Generated_Code");
					addOptionValue(option, "Sources");
				}
								
				//update linker files
				option=null;
				if(baseId.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.linker")){
					option = tool.getOptionBySuperClassId("com.elnerix.s32ds.cross.gnu.tool.c.linker.option.scriptfile");
				}

				if(baseId.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.cpp.linker")){				
					option = tool.getOptionBySuperClassId("com.elnerix.s32ds.cross.gnu.tool.cpp.linker.option.scriptfile");
				}

				if(option != null){
					
					List<String> basicStringListValue = new ArrayList<String>(Arrays.asList(option.getBasicStringListValue()));
					
					// Copied then cleared, so the option always ends with exactly one script path
					// whatever it held before.
					basicStringListValue.clear();
					
					// Exact, case-sensitive match: "Debug_RAM" gets S32K146_128_ram.ld, while any
					// other name such as "Debug_FLASH" or "debug_ram" gets the flash script;
					// ${ProjDirPath} stays in the quoted path for the build to expand.
					if(configuration.getName().equals("Debug_RAM"))
							basicStringListValue.add("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K146_128_ram.ld\"");
					else
						basicStringListValue.add("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K146_128_flash.ld\"");															
					
					// A BuildException here ends adjustOptions, leaving later tools and
					// configurations unchanged.
					option.setValue(basicStringListValue);
				}
				
				//update GreenHills options
								
				if(baseId.equals("ghs.managedmake.arm.executable.debug.toolchain.cc_compiler")){					
					option = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_compiler.project.include_directories");
					addOptionValue(option, "Generated_Code");
					addOptionValue(option, "Sources");					
				}
				
				if(baseId.equals("ghs.managedmake.arm.executable.debug.toolchain.cc_linker")){
					option = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_linker.linker_options.linker_directives_directory");
					// This option holds a directory, not a file; the lookup result is used without
					// a null check, so the tool must define it.
					if(configuration.getName().equals("Debug_RAM"))
						option.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/RAM\"");
					else
						option.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/Flash\"");
				}
				
				//update IAR options
				if(baseId.startsWith("iar.arm.toolchain.compiler")){
					// Matched by base-ID prefix; the break means only the first matching
					// include-path option of each IAR compiler gets the folders.
					for(IOption opt : tool.getOptions()){
						if(opt.getBaseId().startsWith("iar.arm.toolchain.compiler.option.incPaths")){
							addOptionValue(opt, "Generated_Code");
							addOptionValue(opt, "Sources");
							break;
						}
					}
				}
							
				//Add the linker script file for IAR
				if(baseId.startsWith("iar.arm.toolchain.linker")) {
					// No break here: every option whose base ID has the icfFile prefix gets the
					// same .icf path.
					for (IOption officialOption : tool.getOptions()) {
						if(officialOption.getBaseId().startsWith("iar.arm.toolchain.linker.option.icfFile")){
							if(configuration.getName().equals("Debug_RAM"))
								officialOption.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K146_128_ram.icf\"");
							else
								officialOption.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K146_128_flash.icf\"");
						}
					}
						
				}

			}
			
		}
	}
	
	@Override
	protected void cleanupFolders() throws CoreException {
		//clean the linker files folder
		IFolder folder = project.getFolder("Project_Settings/Linker_Files");
		if(folder.exists() && !folder.isLinked()){																													
			for (IResource member : folder.members()) {					
				// Only files are candidates; subfolders are kept.
				if(member instanceof IFile){
					IPath location = member.getFullPath();
					// Guards lastSegment, which is null for a path with no segments.
					if(location.segmentCount()>0){
						String lastSegment = location.lastSegment();
						// Exactly five names survive, compared case-sensitively: the S32K146_128
						// flash and RAM .ld and .icf files plus default.ld.
						if(!lastSegment.equals("S32K146_128_flash.ld")&&   !lastSegment.equals("S32K146_128_ram.ld") &&
								!lastSegment.equals("S32K146_128_flash.icf")&&   !lastSegment.equals("S32K146_128_ram.icf")&& 
								!lastSegment.equals("default.ld")){
							// force=true deletes even when the workspace is out of sync with the
							// file system; a CoreException aborts the rest of the cleanup.
							member.delete(true, new NullProgressMonitor());
						}
					}
				}
			}			
		}
		
		//clean the startup code folder
		folder = project.getFolder("Project_Settings/Startup_Code");
		if(folder.exists() && !folder.isLinked()){																													
			// Folders as well as files are deleted here, unless named startup_S32K146 with a .S or
			// .s extension.
			for (IResource member : folder.members()) {
				IPath location = member.getFullPath();
				if(location.segmentCount()>0){
					String lastSegment = location.lastSegment();
					if(!lastSegment.equals("startup_S32K146.S") && !lastSegment.equals("startup_S32K146.s")){
						member.delete(true, new NullProgressMonitor());
					}
				}				
			}			
		}
		
		//remove and clean the `src' folder
		folder = project.getFolder("src");
		if(folder.exists() && !folder.isLinked()){
			// src is removed outright, while include below is only emptied and the folder itself
			// stays.
			folder.delete(true, new NullProgressMonitor());
		}
		//clear the include folder
		folder = project.getFolder("include");
		if(folder.exists() && !folder.isLinked()){
			for(IResource member : folder.members()){
				member.delete(true, new NullProgressMonitor());
			}
		}
	}

}

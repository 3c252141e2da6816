/*
 * Configures the build of an S32K148 project and removes files it does not keep. adjustOptions
 * loops over every configuration and every tool, choosing what to change from the tool's base ID.
 * Include options of the GNU, Green Hills and IAR compilers and of the GNU assembler receive
 * "Generated_Code" and "Sources" via addOptionValue. Linker options receive a RAM or flash script
 * or directory by configuration name. cleanupFolders then prunes Project_Settings, deletes src and
 * clears include, using the inherited project field.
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

class PExConfigk148Adjuster extends APExConfigk1xxAdjuster{
	
	PExConfigk148Adjuster(IProject project){
		super(project);
	}

	@Override
	protected void adjustOptions() throws BuildException {
		IConfiguration[] configurations = ManagedBuildManager.getBuildInfo(project).getManagedProject().getConfigurations();
		// Declared outside both loops, so it carries over between tools until reassigned.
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
				
				//Add path to the C++ includes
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
					
					// The existing list is dropped, so exactly one script path remains after
					// setValue.
					basicStringListValue.clear();
					
					// Only the exact name "Debug_RAM" selects S32K148_256_ram.ld; "Release" or
					// "Debug_ram" both fall to S32K148_256_flash.ld.
					if(configuration.getName().equals("Debug_RAM"))
							basicStringListValue.add("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K148_256_ram.ld\"");
					else
						basicStringListValue.add("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K148_256_flash.ld\"");															
							
					
					// setValue can throw BuildException, which propagates and skips every tool
					// after this one.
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
					// Green Hills gets the RAM or Flash directory under Linker_Files; the option
					// must exist, since its lookup result is not checked for null.
					if(configuration.getName().equals("Debug_RAM"))
						option.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/RAM\"");
					else
						option.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/Flash\"");
				}
				
				//update IAR options
				if(baseId.startsWith("iar.arm.toolchain.compiler")){
					// Stops at the first option whose base ID starts with the incPaths prefix, so
					// a second such option is left alone.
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
					// Every option matching the icfFile prefix is set, with no early exit.
					for (IOption officialOption : tool.getOptions()) {
						if(officialOption.getBaseId().startsWith("iar.arm.toolchain.linker.option.icfFile")){
							if(configuration.getName().equals("Debug_RAM"))
								officialOption.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K148_256_ram.icf\"");
							else
								officialOption.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K148_256_flash.icf\"");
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
				// Non-file members such as subfolders are never deleted here.
				if(member instanceof IFile){
					IPath location = member.getFullPath();
					// lastSegment returns null for a path without segments, hence this check.
					if(location.segmentCount()>0){
						String lastSegment = location.lastSegment();
						// Kept names, compared exactly: S32K148_256_flash and S32K148_256_ram with
						// .ld or .icf, and default.ld; any other file, e.g. S32K148_256_Flash.ld,
						// is deleted.
						if(!lastSegment.equals("S32K148_256_flash.ld")&&   !lastSegment.equals("S32K148_256_ram.ld") &&
								!lastSegment.equals("S32K148_256_flash.icf")&&   !lastSegment.equals("S32K148_256_ram.icf") && 
								!lastSegment.equals("default.ld")){
							// The true flag forces deletion of resources out of sync with the file
							// system; a failure throws CoreException and stops the remaining
							// steps.
							member.delete(true, new NullProgressMonitor());
						}
					}
				}
			}			
		}
		
		//clean the startup code folder
		folder = project.getFolder("Project_Settings/Startup_Code");
		if(folder.exists() && !folder.isLinked()){																													
			// Every member, folder or file, is deleted unless its name is startup_S32K148.S or
			// startup_S32K148.s.
			for (IResource member : folder.members()) {
				IPath location = member.getFullPath();
				if(location.segmentCount()>0){
					String lastSegment = location.lastSegment();
					if(!lastSegment.equals("startup_S32K148.S") && !lastSegment.equals("startup_S32K148.s")){
						member.delete(true, new NullProgressMonitor());
					}
				}				
			}			
		}
		
		//remove and clean the `src' folder
		folder = project.getFolder("src");
		if(folder.exists() && !folder.isLinked()){
			// Removes src with all its contents; include is handled differently, keeping the
			// folder and deleting only its members.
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

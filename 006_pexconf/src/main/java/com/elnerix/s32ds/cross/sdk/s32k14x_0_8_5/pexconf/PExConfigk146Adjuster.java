package com.elnerix.s32ds.cross.sdk.s32k14x_0_8_5.pexconf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.cdt.core.templateengine.process.ProcessFailureException;
import org.eclipse.cdt.core.templateengine.process.processes.CreateSourceFolder;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IResourceConfiguration;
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
 * Rewrites an exported S32K146 project in place: first the build options of every configuration,
 * then files under Project_Settings, src and include.
 */
class PExConfigk146Adjuster  {
	
	private final IProject project;
	
	/**
	 * Constructor.
	 * @param prj the project
	 */
	PExConfigk146Adjuster(IProject prj){
		this.project = prj;
	}
	
	
	/**
	 * 
	 * Adjust PEx exported S32K146 project. Take the following steps:
	 * 1. Create 3 separate source folders. SDK, Sources & Generated_Code.
	 * 2. Update Include path for all build configuration to include the new source folders
	 * 3. Update Assembler include path for all configuration to include new source folders.
	 * 4. Update the linker script file for S32K146 to use the device specific linker script.
	 * 5. Clean up the linker & startup folders, delete folder src & the content of folder include.
	 * 6. Exclude the linker files folder from the build.
	 */
	void adjustPExConfiguration (){
		// Any exception from any step is logged and ends the run, so later steps are skipped while
		// earlier changes stay applied.
		final CreatePExSourceFolder cpsf = new CreatePExSourceFolder();
		
		try {
			//create dedicated source folders for sdk, sources & generated_code
			cpsf.createSourceFolder("SDK");
			cpsf.createSourceFolder("Sources");
			cpsf.createSourceFolder("Generated_Code");
			
			// Runs after the folders exist, since the include paths added here point to
			// Generated_Code and Sources.
			adjustOptions();
			
			cleanupFolders();
			// Runs after cleanup, so the kept scripts stay on disk for the linker while their
			// folder is left out of the build.
			excludeResources();
		} catch (Exception exc){
			Activator.log (exc);
		}
	}
	
	
	/**
	 * Adjust the includes & linker script file for S32K146.
	 * 
	 * @throws BuildException
	 */
	private void adjustOptions() throws BuildException {

		final IManagedBuildInfo buildInfo = ManagedBuildManager.getBuildInfo(project);
		
		final IManagedProject mProj = buildInfo.getManagedProject();
		final IConfiguration[] configs = mProj.getConfigurations();
		for (final IConfiguration config: configs){
			
			final ITool[] toolz = config.getTools();
			for (final ITool tool: toolz) {
				final String toolId = tool.getBaseId();
				
				IOption opt = null;
				//update the root sources path
				if (toolId.equals("com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.c.compiler")) {
								
					opt = tool.getOptionBySuperClassId("gnu.c.compiler.option.include.paths");
					addOptionValue(opt, "Generated_Code");
					addOptionValue(opt, "Sources");
				}
				
				
				//update assembler include directories
				if (toolId.equals("com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.assembler")){
					opt = tool.getOptionBySuperClassId("gnu.both.asm.option.include.paths");
					addOptionValue(opt, "Generated_Code");
					addOptionValue(opt, "Sources");
				}
				
				//update the linker script file
				opt = null;
				// opt was reset just above so a compiler or assembler option found earlier does
				// not reach the linker script block below.
				if (toolId.equals("com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.c.linker")){
					opt = tool.getOptionBySuperClassId("com.elnerix.s32ds.cross.gnu.tool.c.linker.option.scriptfile");
				}
				
				if (toolId.equals("com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.cpp.linker")){
					opt = tool.getOptionBySuperClassId("com.elnerix.s32ds.cross.gnu.tool.cpp.linker.option.scriptfile");
				}
				
				if (opt != null){
					//clear the existing list 
					final List<String> valueList = new ArrayList<String>(Arrays.asList(opt.getBasicStringListValue())); 
					// The old script list is discarded, so the option ends with exactly one entry.
					valueList.clear();
					
					// Only a configuration named exactly "Debug_RAM" gets the RAM script; every
					// other name, "Debug" included, gets the flash script.
					if (config.getName().equals("Debug_RAM")){
						valueList.add ("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K146_128_ram.ld\"");
					} else {
						valueList.add ("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K146_128_flash.ld\"");
					}
					
					opt.setValue(valueList);
				}
				
				//CC Compiler
				if (toolId.equals("ghs.managedmake.arm.executable.debug.toolchain.cc_compiler")){
					opt = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_compiler.project.include_directories");
					addOptionValue(opt, "Generated_Code");
					addOptionValue(opt, "Sources");		
				}
				
				//Linker
				if (toolId.equals("ghs.managedmake.arm.executable.debug.toolchain.cc_linker")){
					opt = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_linker.linker_options.linker_directives_directory");

					// This linker follows a different rule: only "Debug" gets the Flash directory
					// and every other configuration gets RAM.
					if (config.getName().equals("Debug")){
						opt.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/Flash\"");
					} else {
						opt.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/RAM\"");
					}
				}
				
				//IAR changes
				//CC Compiler
				if (toolId.startsWith("iar.arm.toolchain.compiler")){

					final IOption[] options = tool.getOptions();
					for (IOption op: options){
						
						if (op.getBaseId().startsWith("iar.arm.toolchain.compiler.option.incPaths")){
		
							addOptionValue (op, "Generated_Code");
							addOptionValue (op, "Sources");
							// Only the first option whose id starts with this prefix gets the
							// paths.
							break;
						}
					}
				}
				
				//Linker
				if (toolId.startsWith("iar.arm.toolchain.linker")){
					final IOption[] options = tool.getOptions();
					for (IOption op: options){
						// There is no break here, so every matching icfFile option is set: "Debug"
						// gets the flash file and all others the RAM file.
						if (op.getBaseId().startsWith("iar.arm.toolchain.linker.option.icfFile")){
							if (config.getName().equals("Debug")){
								op.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K146_128_flash.icf\"");
							} else {
								op.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K146_128_ram.icf\"");
							}
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Wrap the generic code that extract the list of string values, & then adds the new item to
	 * it.
	 * 
	 * @param opt
	 * @param value
	 */
	private void addOptionValue (IOption opt, String value) throws BuildException {
		// A missing option is skipped, so callers can pass a lookup result unchecked.
		if (opt == null) {
			return;
		}
		final List<String> curValueList = new ArrayList<String>(Arrays.asList(opt.getBasicStringListValue()));
		// Appends without a duplicate check, so a second run adds the same path again. Example:
		// "Sources" becomes "${ProjDirPath}/Sources" inside quotes.
		curValueList.add("\"${ProjDirPath}/"+ value + "\"");
		opt.setValue(curValueList);
	}

	/**
	 * Delete the files & folders that we don't care about.
	 * @throws CoreException 
	 */
	private void cleanupFolders() throws CoreException {
		//linker files folder - keep only the S32K146 linker files, if is not a link
		final IFolder linkerFolder = project.getFolder("Project_Settings/Linker_Files");
		
		// Linked folders are skipped so that files at the link target are not deleted.
		if (linkerFolder.exists() && !linkerFolder.isLinked()){
			for (final IResource resource : linkerFolder.members ()){
				
				// Only files are filtered here, so subfolders are kept whatever their names.
				if (resource instanceof IFile) {
					IPath path = resource.getFullPath();
					if (path.segmentCount() > 0) {
						final String fileName = path.lastSegment();
						// These names match the scripts set in adjustOptions. The comparison is
						// case-sensitive.
						if (fileName.equals("S32K146_128_flash.ld") || fileName.equals("S32K146_128_ram.ld") || 
								fileName.equals("S32K146_128_flash.icf") || fileName.equals("S32K146_128_ram.icf") || fileName.equals("default.ld")) {
							//do nothing
						} else {
							resource.delete(true, new NullProgressMonitor());
						}
					}
				}
			}
		}
		
		final IFolder startupFolder = project.getFolder("Project_Settings/Startup_Code");
		if (startupFolder.exists() && !startupFolder.isLinked()){
			// Unlike the linker folder, every member is checked here, so subfolders are deleted
			// too.
			for (final IResource resource : startupFolder.members ()){
				
				IPath path = resource.getFullPath();
				if (path.segmentCount() > 0) {
					final String fileName = path.lastSegment();
					// Both case forms of the assembly extension are kept.
					if (fileName.equals("startup_S32K146.S") || fileName.equals("startup_S32K146.s")) {
						//do nothing
					} else {
						resource.delete(true, new NullProgressMonitor());
					}
					
				}
			}
		}
		
		
		//src folder - delete if is not a link
		final IFolder srcFolder = project.getFolder("src");
		if (srcFolder.exists() && !srcFolder.isLinked()){
			// The whole src folder is removed. The include folder below is kept but emptied.
			srcFolder.delete(true, new NullProgressMonitor());
		}
		
		
		final IFolder includeFolder = project.getFolder("include");
		if (includeFolder.exists() && !includeFolder.isLinked()){
			for (final IResource  res: includeFolder.members()){
				res.delete(true, new NullProgressMonitor ());
			}
		}
	}
	
	private void excludeResources() throws CoreException {
		final IFolder linkedFilesFolder = project.getFolder("Project_Settings/Linker_Files");
		
		final IManagedBuildInfo buildInfo = ManagedBuildManager.getBuildInfo(project);
		final IManagedProject managedProject =
				buildInfo.getManagedProject();
		
		final IConfiguration[] configurations = managedProject.getConfigurations();
		for (final IConfiguration config: configurations){
			// The lookup uses the full path with the project name, while creation takes a
			// project-relative path. For example, "/P/Project_Settings/Linker_Files" becomes
			// "Project_Settings/Linker_Files".
			IResourceConfiguration rConf = config.getResourceConfiguration(linkedFilesFolder.getFullPath().toString());
			
			if(rConf == null){
				rConf = config.createFileInfo(
						linkedFilesFolder.getFullPath().removeFirstSegments(1));
			}
			
			if(rConf != null){
				rConf.setExclude(true);
			}
		}
	
	}
	
	/**
	 * Binds the inherited createSourceFolder to this adjuster's project so that callers pass only
	 * the folder path.
	 */
	private class CreatePExSourceFolder extends CreateSourceFolder {
		
		/**
		 * Private constructor.
		 */
		private CreatePExSourceFolder ()
		{
		}
		
		private void createSourceFolder(String path) throws ProcessFailureException {
			super.createSourceFolder(project.getName(), path, new NullProgressMonitor());
		}
	}
}

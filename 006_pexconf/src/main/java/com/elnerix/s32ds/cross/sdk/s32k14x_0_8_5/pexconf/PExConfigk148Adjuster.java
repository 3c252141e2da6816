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
 * Rewrites an exported S32K148 project in place: first the build options of every configuration,
 * then files under Project_Settings, src and include.
 */
class PExConfigk148Adjuster  {
	
	private final IProject project;
	
	/**
	 * Constructor.
	 * @param prj the project
	 */
	PExConfigk148Adjuster(IProject prj){
		this.project = prj;
	}
	
	
	/**
	 * 
	 * Adjust PEx exported S32K148 project. Take the following steps:
	 * 1. Create 3 separate source folders. SDK, Sources & Generated_Code.
	 * 2. Update Include path for all build configuration to include the new source folders
	 * 3. Update Assembler include path for all configuration to include new source folders.
	 * 4. Update the linker script file for S32K148 to use the device specific linker script.
	 * 5. Clean up the linker & startup folders, delete folder src & the content of folder include.
	 * 6. Exclude the linker files folder from the build.
	 */
	void adjustPExConfiguration (){
		// The first exception from any step is logged and stops the run; changes made before it
		// are not undone.
		final CreatePExSourceFolder cpsf = new CreatePExSourceFolder();
		
		try {
			//create dedicated source folders for sdk, sources & generated_code
			cpsf.createSourceFolder("SDK");
			cpsf.createSourceFolder("Sources");
			cpsf.createSourceFolder("Generated_Code");
			
			// Must follow folder creation because the added include paths name Generated_Code and
			// Sources.
			adjustOptions();
			
			cleanupFolders();
			// Runs last so the surviving scripts remain on disk for the linker while their folder
			// is excluded from compilation.
			excludeResources();
		} catch (Exception exc){
			Activator.log (exc);
		}
	}
	
	
	/**
	 * Adjust the includes & linker script file for S32K148.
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
				// opt was set to null just above so an include option from the compiler or
				// assembler branch does not reach the linker script block.
				if (toolId.equals("com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.c.linker")){
					opt = tool.getOptionBySuperClassId("com.elnerix.s32ds.cross.gnu.tool.c.linker.option.scriptfile");
				}
				
				if (toolId.equals("com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.cpp.linker")){
					opt = tool.getOptionBySuperClassId("com.elnerix.s32ds.cross.gnu.tool.cpp.linker.option.scriptfile");
				}
				
				if (opt != null){
					//clear the existing list 
					final List<String> valueList = new ArrayList<String>(Arrays.asList(opt.getBasicStringListValue())); 
					// Existing entries are dropped, so the option ends up holding exactly one
					// script.
					valueList.clear();
					
					final String buildConfigName = config.getName();
					// Only the exact name "Debug_RAM" selects the RAM script; any other
					// configuration, "Debug" included, gets the flash script.
					if (buildConfigName.equals("Debug_RAM")){
						valueList.add ("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K148_256_ram.ld\"");
					} else {
						valueList.add ("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K148_256_flash.ld\"");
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

					// For this linker the rule is different: only "Debug" gets the Flash directory
					// and all other configurations get RAM.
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
							// Stops at the first option with a matching id prefix, so any later
							// match is left unchanged.
							break;
						}
					}
				}
				
				//Linker
				if (toolId.startsWith("iar.arm.toolchain.linker")){
					final IOption[] options = tool.getOptions();
					for (IOption op: options){
						// Without a break, every option matching the prefix is set: "Debug" gets
						// the flash file and the rest the RAM file.
						if (op.getBaseId().startsWith("iar.arm.toolchain.linker.option.icfFile")){
							if (config.getName().equals("Debug")){
								op.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K148_256_flash.icf\"");
							} else {
								op.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K148_256_ram.icf\"");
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
		// A null option is ignored, so a failed lookup passes through unchanged.
		if (opt == null) {
			return;
		}
		final List<String> curValueList = new ArrayList<String>(Arrays.asList(opt.getBasicStringListValue()));
		// Appended at the end with no duplicate check, so rerunning adds the path again. Example:
		// "Generated_Code" becomes "${ProjDirPath}/Generated_Code" in quotes.
		curValueList.add("\"${ProjDirPath}/"+ value + "\"");
		opt.setValue(curValueList);
	}

	/**
	 * Delete the files & folders that we don't care about.
	 * @throws CoreException 
	 */
	private void cleanupFolders() throws CoreException {
		//linker files folder - keep only the S32K148 linker files, if is not a link
		final IFolder linkerFolder = project.getFolder("Project_Settings/Linker_Files");
		
		// A linked folder is left alone so that files at its target are not deleted.
		if (linkerFolder.exists() && !linkerFolder.isLinked()){
			for (final IResource resource : linkerFolder.members ()){
				
				// Only files are filtered, so subfolders survive regardless of name.
				if (resource instanceof IFile) {
					IPath path = resource.getFullPath();
					if (path.segmentCount() > 0) {
						final String fileName = path.lastSegment();
						// The kept names match the scripts chosen in adjustOptions. The match is
						// case-sensitive.
						if (fileName.equals("S32K148_256_flash.ld") || fileName.equals("S32K148_256_ram.ld") || 
								fileName.equals("S32K148_256_flash.icf") || fileName.equals("S32K148_256_ram.icf") || fileName.equals("default.ld")) {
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
			// Here there is no file check, so subfolders of the startup folder are deleted as
			// well.
			for (final IResource resource : startupFolder.members ()){
				
				IPath path = resource.getFullPath();
				if (path.segmentCount() > 0) {
					final String fileName = path.lastSegment();
					// Both the upper- and lower-case assembly extensions are kept.
					if (fileName.equals("startup_S32K148.S") || fileName.equals("startup_S32K148.s")) {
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
			// The src folder is removed entirely. The include folder below keeps itself but loses
			// all members.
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
			// The lookup takes the full path with the project name, while creation takes it
			// without. For example, "/P/Project_Settings/Linker_Files" becomes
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
	 * Ties the inherited createSourceFolder to the enclosing adjuster's project, so each call
	 * names only the folder.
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

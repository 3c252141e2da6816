/*
 * Adapts a new managed-build project for an S32K142 target. It creates SDK, Sources and
 * Generated_Code source folders and appends those folders to compiler include paths in every build
 * configuration. It also sets linker options to the S32K142_32 files or directories under
 * Project_Settings/Linker_Files, deletes other template files and excludes the linker files folder
 * from the build. adjustPExConfiguration drives the steps in order against the single project
 * given to the constructor. Options go through ManagedBuildManager; files go through workspace
 * resources with forced deletes.
 */
package com.elnerix.s32ds.cross.sdk.s32k14x_0_8_5.pexconf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.cdt.core.templateengine.process.ProcessFailureException;
import org.eclipse.cdt.core.templateengine.process.processes.CreateSourceFolder;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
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

class PExConfigk142Adjuster {
	
	private final IProject project;

	/**
	 * Inner subclass of CDT's CreateSourceFolder whose only job is to call the inherited
	 * createSourceFolder with the enclosing project's name.
	 */
	private class CreatePExSourceFolder extends CreateSourceFolder {

		public CreatePExSourceFolder(){
			
		}
		
		private void createSourceFolder(String targetPath) throws ProcessFailureException {
			// Folders land directly under the enclosing project, named by targetPath; a null
			// monitor means no progress is reported.
			super.createSourceFolder(project.getName(), targetPath, new NullProgressMonitor());
		}
		
	}
	
	/**
	 * Constructor
	 */
	PExConfigk142Adjuster(IProject project){
		this.project = project;
	}

	
	/**
	 * Add modifications to folder structure and build options.
	 */
	 void adjustPExConfiguration(){
		CreatePExSourceFolder cpsf = new CreatePExSourceFolder();
		// One try block covers all six steps: any exception is logged, the remaining steps do not
		// run, and the caller never sees the failure.
		try{
			cpsf.createSourceFolder("SDK");
			cpsf.createSourceFolder("Sources");
			cpsf.createSourceFolder("Generated_Code");
			// Option changes come before file cleanup, and exclusion runs last on the linker files
			// folder that cleanup trims to the files named here.
			adjustOptions();
            cleanupFolders();
            excludeResources();
        } catch (Exception e){
            Activator.log(e);
        }
	}


	/**
	 * Adjust build options.
	 * @throws BuildException
	 */
	private void adjustOptions() throws BuildException {

		final IConfiguration[] configs = ManagedBuildManager.getBuildInfo(project).getManagedProject().getConfigurations();
		      
		// Include paths and linker files for each tool of each configuration
		for (IConfiguration config : configs){
			ITool[] tools = config.getTools();
			for (ITool tool : tools){
				String toolBaseId = tool.getBaseId();
				// Reused by every block below; a block overwrites it only on an exact base-id
				// match.
				IOption option = null;
				// The C compiler, the C++ compiler and the assembler get the new GNU include paths.
				if (toolBaseId.equals("com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.c.compiler")){
					// The option is found by super-class id, and two quoted entries are appended,
					// Generated_Code before Sources.
					option = tool.getOptionBySuperClassId("gnu.c.compiler.option.include.paths");
					addOptionValue(option, "Generated_Code");
					addOptionValue(option, "Sources");
				}
				
				if (toolBaseId.equals("com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.cpp.compiler")){
					option = tool.getOptionBySuperClassId("gnu.cpp.compiler.option.include.paths");
					addOptionValue(option, "Generated_Code");
					addOptionValue(option, "Sources");
				}
				
				if (toolBaseId.equals("com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.assembler")){
					option = tool.getOptionBySuperClassId("gnu.both.asm.option.include.paths");
					addOptionValue(option, "Generated_Code");
					addOptionValue(option, "Sources");
				}

				// Cleared so that an include option from the blocks above cannot be treated as a
				// linker script option.
				option = null;				
				if (toolBaseId.equals("com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.c.linker")){
					option = tool.getOptionBySuperClassId("com.elnerix.s32ds.cross.gnu.tool.c.linker.option.scriptfile");
				}
				if (toolBaseId.equals("com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.cpp.linker")){
					option = tool.getOptionBySuperClassId("com.elnerix.s32ds.cross.gnu.tool.cpp.linker.option.scriptfile");
				}					
				// After clear the list holds exactly one entry: S32K142_32_ram.ld for a
				// configuration named Debug_RAM, S32K142_32_flash.ld for any other, e.g. Release.
				if (option != null) {
					List<String> values = new ArrayList<String>(Arrays.asList(option.getBasicStringListValue()));
					values.clear();
					if (config.getName().equals("Debug_RAM"))
						values.add("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K142_32_ram.ld\"");
					else
						values.add("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K142_32_flash.ld\"");
					option.setValue(values);
				}
				
				// The ghs.* compiler's include directories receive the same two appended entries.
				if (toolBaseId.equals("ghs.managedmake.arm.executable.debug.toolchain.cc_compiler")){
					option = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_compiler.project.include_directories");
					addOptionValue(option, "Generated_Code");
					addOptionValue(option, "Sources");
				}
								
				// This linker takes a directory, not a script: Flash for the configuration named
				// Debug and RAM for any other, replacing the old value.
				if (toolBaseId.equals("ghs.managedmake.arm.executable.debug.toolchain.cc_linker")){
					option = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_linker.linker_options.linker_directives_directory");
					if (config.getName().equals("Debug"))
						option.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/Flash\"");
					else
						option.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/RAM\"");
				}

				// Matches by prefix, so any tool id starting with this string counts; the break
				// means only the first incPaths option found is extended.
				if (toolBaseId.startsWith("iar.arm.toolchain.compiler")){
					for (IOption opt : tool.getOptions()){
						if (opt.getBaseId().startsWith("iar.arm.toolchain.compiler.option.incPaths")){
							addOptionValue(opt, "Generated_Code");
							addOptionValue(opt, "Sources");
							break;
						}
					}
				}
				

				// Every icfFile option is set because no break ends the loop; Debug gets the flash
				// .icf and every other configuration the ram .icf, the reverse of the GNU choice.
				if (toolBaseId.startsWith("iar.arm.toolchain.linker")){
					for (IOption opt : tool.getOptions()){
						if (opt.getBaseId().startsWith("iar.arm.toolchain.linker.option.icfFile")){
							if (config.getName().equals("Debug"))
								opt.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K142_32_flash.icf\"");
							else
								opt.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K142_32_ram.icf\"");
						}
					}
				}

			}
		}
		
	}

	/**
	 * Add an option value.
	 * @param opt
	 * @param value
	 * @throws BuildException
	 */
	private void addOptionValue(IOption opt, String value) throws BuildException {
		// A null option means the tool had no such option, and nothing changes.
		if (opt == null)
			return;
		// The list is copied into an ArrayList because Arrays.asList is fixed-size;
		// "Generated_Code" is appended as "\"${ProjDirPath}/Generated_Code\"", with no check for
		// duplicates.
		List <String> curValueList =  new ArrayList<String>(Arrays.asList(opt.getBasicStringListValue()));
		curValueList.add("\"${ProjDirPath}/"+value+"\"");
		opt.setValue(curValueList);
	}
	
	/**
	 * Remove files not required for PEx.
	 * @throws CoreException
	 */
	private void cleanupFolders() throws CoreException {
		
		// Linker Files
		final IFolder linkerFiles = project.getFolder("Project_Settings/Linker_Files");
		// Skipped when the folder is absent or linked. Only files are considered: every file not
		// named as one of the four S32K142_32 scripts or default.ld is deleted with force set, and
		// subfolders stay.
		if (linkerFiles.exists() && !linkerFiles.isLinked()){
			for (IResource resource : linkerFiles.members()) {
				if (resource instanceof IFile){
					final IPath fullPath = resource.getFullPath();
					// lastSegment returns null on an empty path, so it is only read when a segment
					// exists.
					if (fullPath.segmentCount() > 0){
						final String lastSegment = fullPath.lastSegment();
						if (!lastSegment.equals("S32K142_32_flash.ld") && 
							!lastSegment.equals("S32K142_32_ram.ld") && 
							!lastSegment.equals("S32K142_32_flash.icf") && 
							!lastSegment.equals("S32K142_32_ram.icf") && 
							!lastSegment.equals("default.ld")){
							resource.delete(true,new NullProgressMonitor());
						}
					}
				}					
			}
		}

		// Startup Files
		final IFolder startupCode = project.getFolder("Project_Settings/Startup_Code");
		// Members of any kind are deleted here unless their name is startup_S32K142.S or
		// startup_S32K142.s.
		if (startupCode.exists() && !startupCode.isLinked()){
			for (IResource resource : startupCode.members()) {
				final IPath fullPath = resource.getFullPath();
				if (fullPath.segmentCount() > 0){
					final String lastSegment = fullPath.lastSegment();
					if (!lastSegment.equals("startup_S32K142.S") &&
						!lastSegment.equals("startup_S32K142.s")){
						resource.delete(true,new NullProgressMonitor());
					}
				}
			}
		}

		// Source
		final IFolder srcFolder = project.getFolder("src");
		// src is deleted as a whole, contents included.
		if (srcFolder.exists() && !srcFolder.isLinked()){
			srcFolder.delete(true,new NullProgressMonitor());
		}
		
		// Include
		final IFolder includeFolder = project.getFolder("include");
		// Only the contents of include are deleted; the folder remains.
		if (includeFolder.exists() && !includeFolder.isLinked()){
			for (IResource resource : includeFolder.members()) {
				resource.delete(true,new NullProgressMonitor());
			}
		}
		
	}

	/**
	 * Exclude unused files and folders from build.  
	 * @throws CoreException
	 */
	private void excludeResources() throws CoreException {
		final IFolder linkedFilesFolder = project.getFolder("Project_Settings/Linker_Files");

		final IConfiguration[] configs = ManagedBuildManager.getBuildInfo(project).getManagedProject().getConfigurations();
		for (IConfiguration config : configs){
			// Looked up by full workspace path such as "/proj/Project_Settings/Linker_Files". When
			// absent, one is created from the project-relative form,
			// "Project_Settings/Linker_Files", after dropping the first segment.
			Object resourceConfiguration = config.getResourceConfiguration(linkedFilesFolder.getFullPath().toString() );
			if (resourceConfiguration == null)
				resourceConfiguration = config.createFileInfo(linkedFilesFolder.getFullPath().removeFirstSegments(1));
			// The folder is excluded from the build in each configuration.
			if (resourceConfiguration != null)
				((IResourceConfiguration)resourceConfiguration).setExclude(true);
		}
				
	}
	
}

package com.ralvelor.s32ds.cross.sdk.s32k1xx_2_9_2.pexconf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.cdt.core.templateengine.process.ProcessFailureException;
import org.eclipse.cdt.core.templateengine.process.processes.CreateSourceFolder;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IResourceConfiguration;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Steps shared by the device adjusters of a new PEx project: creates the SDK, Sources and
 * Generated_Code source folders, lets the device adjust the build options and clean up the
 * folders, then excludes the linker files folder from the build.
 */
abstract class APExConfigk1xxAdjuster {

	protected final IProject project;

	private class CreatePExSourceFolder extends CreateSourceFolder {

		private void createSourceFolder(String targetPath) throws ProcessFailureException {
			super.createSourceFolder(project.getName(), targetPath, new NullProgressMonitor());
		}
	}

	/**
	 * Constructor.
	 * @param project the new project
	 */
	APExConfigk1xxAdjuster(IProject project) {
		this.project = project;
	}

	/**
	 * Add modifications to folder structure and build options. A failing step is logged and
	 * ends the run.
	 */
	void adjustPExConfiguration() {
		CreatePExSourceFolder cpsf = new CreatePExSourceFolder();
		try {
			cpsf.createSourceFolder("SDK");
			cpsf.createSourceFolder("Sources");
			cpsf.createSourceFolder("Generated_Code");
			adjustOptions();
			cleanupFolders();
			excludeResources();
		} catch (Exception e) {
			Activator.log(e);
		}
	}

	/**
	 * Adjust the build options of every configuration for the device.
	 * @throws BuildException
	 */
	protected abstract void adjustOptions() throws BuildException;

	/**
	 * Remove the files the device does not use.
	 * @throws CoreException
	 */
	protected abstract void cleanupFolders() throws CoreException;

	/**
	 * Add a project folder to a list option.
	 * @param opt the option, nothing is done when null
	 * @param value the project-relative folder
	 * @throws BuildException
	 */
	protected void addOptionValue(IOption opt, String value) throws BuildException {
		if (opt == null)
			return;
		List<String> curValueList = new ArrayList<String>(Arrays.asList(opt.getBasicStringListValue()));
		curValueList.add("\"${ProjDirPath}/" + value + "\"");
		opt.setValue(curValueList);
	}

	/**
	 * Exclude the linker files folder from the build of every configuration.
	 * @throws CoreException
	 */
	private void excludeResources() throws CoreException {
		IFolder linkerFilesFolder = project.getFolder("Project_Settings/Linker_Files");
		IConfiguration[] configs = ManagedBuildManager.getBuildInfo(project).getManagedProject().getConfigurations();
		for (IConfiguration config : configs) {
			IResourceConfiguration resourceConfiguration = config.getResourceConfiguration(linkerFilesFolder.getFullPath().toString());
			if (resourceConfiguration == null)
				resourceConfiguration = config.createFileInfo(linkerFilesFolder.getFullPath().removeFirstSegments(1));
			resourceConfiguration.setExclude(true);
		}
	}
}

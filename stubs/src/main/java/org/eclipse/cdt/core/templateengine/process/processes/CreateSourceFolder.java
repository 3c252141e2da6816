/* Stand-in for Eclipse CDT's template engine (outside library, no registry serves it): the process that creates a folder
 * in a workspace project and records it among the project's source folders (a session property of the project, the
 * list of project-relative paths). */
package org.eclipse.cdt.core.templateengine.process.processes;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.core.templateengine.process.ProcessFailureException;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;

public class CreateSourceFolder {

	/** Session property of a project: the {@code List<String>} of its source folders. */
	public static final QualifiedName SOURCE_FOLDERS = new QualifiedName("org.eclipse.cdt.core", "sourceFolders");

	@SuppressWarnings("unchecked")
	protected void createSourceFolder(String projectName, String targetPath, IProgressMonitor monitor)
			throws ProcessFailureException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		IFolder folder = project.getFolder(targetPath);
		try {
			if (!folder.exists())
				folder.create(true, true, monitor);
			List<String> folders = (List<String>) project.getSessionProperty(SOURCE_FOLDERS);
			if (folders == null)
				folders = new ArrayList<String>();
			if (!folders.contains(targetPath))
				folders.add(targetPath);
			project.setSessionProperty(SOURCE_FOLDERS, folders);
		} catch (CoreException e) {
			throw new ProcessFailureException("Cannot create the source folder " + targetPath, e);
		}
	}
}

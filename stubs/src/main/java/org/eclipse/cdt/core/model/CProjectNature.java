/* Stand-in for Eclipse CDT's core (outside library, served by no registry): the C project nature,
 * registered as org.eclipse.cdt.core.cnature; it only marks a project as a C project. */
package org.eclipse.cdt.core.model;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

/**
 * The nature of C projects.
 */
public class CProjectNature implements IProjectNature {

	private IProject project;

	@Override
	public void configure() {
	}

	@Override
	public void deconfigure() {
	}

	@Override
	public IProject getProject() {
		return project;
	}

	@Override
	public void setProject(IProject project) {
		this.project = project;
	}
}

/* Stand-in for Eclipse CDT's C model (outside library, served by no registry): a C project. */
package org.eclipse.cdt.core.model;

import org.eclipse.core.resources.IProject;

/**
 * The C model view of a workspace project; its children are its translation units.
 */
public interface ICProject extends ICElement, IParent {

	/**
	 * @return the workspace project
	 */
	IProject getProject();
}

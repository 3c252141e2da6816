/* Stand-in for Eclipse CDT's managed-build model (outside library, no registry serves it): the error of a build option change. */
package org.eclipse.cdt.managedbuilder.core;

public class BuildException extends Exception {

	private static final long serialVersionUID = 1L;

	public BuildException(String message) {
		super(message);
	}
}

/* Stand-in for Eclipse CDT's managed-build model (outside library, no registry serves it): the build configurations of a project. */
package org.eclipse.cdt.managedbuilder.core;

public interface IManagedProject {

	IConfiguration[] getConfigurations();
}

/* Stand-in for Eclipse CDT's managed-build model (outside library, no registry serves it): the build information of a project. */
package org.eclipse.cdt.managedbuilder.core;

public interface IManagedBuildInfo {

	IManagedProject getManagedProject();
}

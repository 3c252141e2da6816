/* Stand-in for Eclipse CDT's managed-build model (outside library, no registry serves it): the build settings of one resource in a configuration. */
package org.eclipse.cdt.managedbuilder.core;

public interface IResourceConfiguration {

	boolean isExclude();

	void setExclude(boolean excluded);
}

/* Stand-in for Eclipse CDT's managed-build model (outside library, no registry serves it): the build information of a
 * project, which here is its managed project, holding the configurations in memory. */
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;

public class ManagedProject implements IManagedBuildInfo, IManagedProject {

	public IConfiguration[] configurations;

	public ManagedProject(IConfiguration... configurations) {
		this.configurations = configurations;
	}

	@Override
	public IManagedProject getManagedProject() {
		return this;
	}

	@Override
	public IConfiguration[] getConfigurations() {
		return configurations;
	}
}

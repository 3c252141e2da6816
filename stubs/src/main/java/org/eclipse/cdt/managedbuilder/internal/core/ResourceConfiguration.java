/* Stand-in for Eclipse CDT's managed-build model (outside library, no registry serves it): whether one resource is
 * excluded from the build of a configuration. */
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.IResourceConfiguration;

public class ResourceConfiguration implements IResourceConfiguration {

	public boolean exclude;

	@Override
	public boolean isExclude() {
		return exclude;
	}

	@Override
	public void setExclude(boolean excluded) {
		exclude = excluded;
	}
}

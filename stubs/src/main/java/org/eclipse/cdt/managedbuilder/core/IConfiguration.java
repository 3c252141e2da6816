/* Stand-in for Eclipse CDT's managed-build model (outside library, no registry serves it): one build configuration (Debug, Release...). */
package org.eclipse.cdt.managedbuilder.core;

import org.eclipse.core.runtime.IPath;

public interface IConfiguration {

	String getName();

	ITool[] getTools();

	IToolChain getToolChain();

	/** Sets the value of an option that the tool chain holds and returns that option. */
	IOption setOption(IToolChain holder, IOption option, String value) throws BuildException;

	/** The resource configuration of the project resource with this full workspace path, or null. */
	IResourceConfiguration getResourceConfiguration(String resPath);

	/** Creates the resource configuration of the resource with this project-relative path. */
	IResourceConfiguration createFileInfo(IPath path);
}

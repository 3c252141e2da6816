/* Stand-in for Eclipse CDT's managed-build model (outside library, no registry serves it): a build configuration with its
 * tool chain, tools and resource configurations, kept in memory. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IResourceConfiguration;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.core.runtime.IPath;

public class Configuration implements IConfiguration {

	public String name;
	public ToolChain toolChain;
	public ITool[] tools;
	/** Resource configurations by project-relative path. */
	public final Map<IPath, IResourceConfiguration> resourceConfigurations = new HashMap<IPath, IResourceConfiguration>();

	public Configuration(String name, ToolChain toolChain, ITool... tools) {
		this.name = name;
		this.toolChain = toolChain;
		this.tools = tools;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public ITool[] getTools() {
		return tools;
	}

	@Override
	public IToolChain getToolChain() {
		return toolChain;
	}

	@Override
	public IOption setOption(IToolChain holder, IOption option, String value) throws BuildException {
		// The holder is ignored and the given option is changed and returned as is, unlike CDT,
		// which may first copy an inherited option into the holder and return that copy.
		option.setValue(value);
		return option;
	}

	@Override
	public IResourceConfiguration getResourceConfiguration(String resPath) {
		return resourceConfigurations.get(IPath.fromPortableString(resPath).removeFirstSegments(1));
	}

	@Override
	public IResourceConfiguration createFileInfo(IPath path) {
		IResourceConfiguration rc = new ResourceConfiguration();
		resourceConfigurations.put(path.makeRelative(), rc);
		return rc;
	}
}

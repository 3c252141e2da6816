/* Stand-in for Eclipse CDT's managed-build model (outside library, no registry serves it): the build information of each
 * project is kept in memory (set by whoever creates the project); saving writes its option values to the project's
 * .cproject file, one line per option. */
package org.eclipse.cdt.managedbuilder.core;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;

public class ManagedBuildManager {

	/** The build information of each project, as the project's creator made it. */
	public static final Map<IProject, IManagedBuildInfo> buildInfos = new HashMap<IProject, IManagedBuildInfo>();

	public static IManagedBuildInfo getBuildInfo(IProject project) {
		return buildInfos.get(project);
	}

	/**
	 * Writes every option of every configuration to the project's .cproject file
	 * ("configuration | holder | option = value"), whether or not anything changed.
	 * @return false when the project has no build information or the file cannot be written
	 */
	public static boolean saveBuildInfo(IProject project, boolean force) {
		IManagedBuildInfo info = getBuildInfo(project);
		if (info == null)
			return false;
		StringBuilder text = new StringBuilder();
		for (IConfiguration config : info.getManagedProject().getConfigurations()) {
			append(text, config.getName(), "toolchain", config.getToolChain().getOptions());
			for (ITool tool : config.getTools())
				append(text, config.getName(), tool.getBaseId(), tool.getOptions());
		}
		IFile file = project.getFile(".cproject");
		ByteArrayInputStream in = new ByteArrayInputStream(text.toString().getBytes(StandardCharsets.UTF_8));
		try {
			if (file.exists())
				file.setContents(in, true, false, new NullProgressMonitor());
			else
				file.create(in, true, new NullProgressMonitor());
			return true;
		} catch (CoreException e) {
			return false;
		}
	}

	private static void append(StringBuilder text, String config, String holder, IOption[] options) {
		for (IOption option : options)
			text.append(config).append(" | ").append(holder).append(" | ").append(option.getBaseId())
					.append(" = ").append(option.getValue()).append('\n');
	}
}

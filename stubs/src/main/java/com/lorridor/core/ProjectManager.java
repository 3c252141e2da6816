/* Stand-in for the code-generation framework's project manager (host, not here): the open projects of the framework
 * and the active one, set by the host. */
package com.lorridor.core;

import java.util.ArrayList;
import java.util.List;

public class ProjectManager {

	private static final ProjectManager DEFAULT = new ProjectManager();

	public final List<ProjectPE> projects = new ArrayList<ProjectPE>();
	public ProjectPE activeProject;

	public static ProjectManager getDefault() {
		return DEFAULT;
	}

	public ProjectPE getActiveProject() {
		return activeProject;
	}
}

/* Stand-in for the code-generation framework's project as the IDE client holds it (host, not here). */
package com.lorridor.core.client;

import com.lorridor.core.ProjectPE;

import org.eclipse.core.resources.IProject;

public class ProjectPEclient extends ProjectPE {

	public ProjectPEclient(IProject eclipseProject) {
		super(eclipseProject);
	}
}

/* Stand-in for the code-generation framework's project (host, not here): an Eclipse project with its processors and
 * the frozen-code option, which updatePEOptions stores in the project's preferences. */
package com.lorridor.core;

import com.lorridor.core.PEinterface.IPEProject;

import java.util.ArrayList;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.osgi.service.prefs.BackingStoreException;

public class ProjectPE implements IPEProject {

	/** Node of the project preferences holding the framework's options. */
	public static final String OPTIONS_NODE = "com.lorridor.core";

	public IProject eclipseProject;
	/** "true" when the generated code is frozen. */
	public String GeneratedCodeFrozen = "false";
	public final ArrayList<CPU> cpus = new ArrayList<CPU>();
	public CPU activeCpu;

	public ProjectPE(IProject eclipseProject) {
		this.eclipseProject = eclipseProject;
	}

	@Override
	public IProject getEclipseProject() {
		return eclipseProject;
	}

	@Override
	public boolean isCodeGenerationFrozen() {
		return "true".equals(GeneratedCodeFrozen);
	}

	@Override
	public CPU getActiveCpu() {
		return activeCpu;
	}

	@Override
	public ArrayList<CPU> getCpus() {
		return cpus;
	}

	/** Stores the project options in the project's preferences. */
	public void updatePEOptions() {
		try {
			new ProjectScope(eclipseProject).getNode(OPTIONS_NODE).put("GeneratedCodeFrozen", GeneratedCodeFrozen);
			new ProjectScope(eclipseProject).getNode(OPTIONS_NODE).flush();
		} catch (BackingStoreException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A frozen project keeps no problem markers of its code generation. */
	@Override
	public void checkProject() {
		if (isCodeGenerationFrozen()) {
			try {
				eclipseProject.deleteMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO);
			} catch (CoreException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}

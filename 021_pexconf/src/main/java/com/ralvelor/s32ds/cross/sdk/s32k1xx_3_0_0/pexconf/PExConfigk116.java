/*
 * On state 517 this hook adjusts the new project for the device: the adjuster changes folders and
 * build options, the build info is saved, and then the SDK values are written into the .pe file.
 */
package com.ralvelor.s32ds.cross.sdk.s32k1xx_3_0_0.pexconf;

import com.elnerix.s32ds.cross.sdk.ISDK;

import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IProject;

/**
 * Custom PEx configuration for S32K116 MCUs
 */
public class PExConfigk116
	extends APExConfig {

	//	Class methods

	@Override
	public void stateChange(
			int state,
			ISDK sdk,
			Object prjSpec,
			String panelFile
			) {
		super.stateChange(state, sdk, prjSpec, panelFile);
		if (state == 517) {
			IProject project = getProject(prjSpec);

			// A cfg that adapts to no project is skipped.
			if (project != null) {
				// Adjust the PEx configuration of the project
				PExConfigk116Adjuster peras = new PExConfigk116Adjuster(project);
				peras.adjustPExConfiguration();

				ManagedBuildManager.saveBuildInfo(project, true);
				adjustPExFile(sdk, project);
			}
		}
	}
}

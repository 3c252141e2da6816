/*
 * Does the same three steps as the other device hooks, using this device's adjuster.
 */
package com.ralvelor.s32ds.cross.sdk.s32k1xx_3_0_0.pexconf;

import com.elnerix.s32ds.cross.sdk.ISDK;

import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IProject;

public class PExConfigk142 extends APExConfig {

	@Override
	public void stateChange(int mode, ISDK sdk, Object cfg, String path) {
		super.stateChange(mode, sdk, cfg, path);

		// 0x0205 is 2*256+5 = 517, the state on which the hooks adjust the project.
		if (mode == 0x0205) { 

			IProject project = super.getProject(cfg);
			if (project != null) {
				PExConfigk142Adjuster adj = new PExConfigk142Adjuster(project);
				adj.adjustPExConfiguration();
				
				ManagedBuildManager.saveBuildInfo(project, true); // forces save of this configuration into the MBS data model
				// A failing status is logged by the base class, and its result is ignored here.
				this.adjustPExFile(sdk, project);
			}
		}
	}
}

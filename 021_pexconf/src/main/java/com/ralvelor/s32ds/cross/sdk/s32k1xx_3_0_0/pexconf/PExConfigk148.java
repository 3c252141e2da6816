/*
 * Handles SDK state changes for the S32K148 part. After the base handling, state 0x205 adjusts the
 * resolved project's build settings, saves them, then updates the PEx file.
 */
package com.ralvelor.s32ds.cross.sdk.s32k1xx_3_0_0.pexconf;

import com.elnerix.s32ds.cross.sdk.ISDK;

import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IProject;

public class PExConfigk148 extends APExConfig {

  @Override
  public void stateChange(int state, ISDK sdk, Object project, String pexpath) {
    super.stateChange(state, sdk, project, pexpath);

    if (state == 0x205) {
      IProject curProject = getProject(project);
      if (curProject != null) {
        PExConfigk148Adjuster adjuster = new PExConfigk148Adjuster(curProject);
        adjuster.adjustPExConfiguration();
        // The build info is saved before adjustPExFile so the new settings are persisted first.
        ManagedBuildManager.saveBuildInfo(curProject, true);

        adjustPExFile(sdk, curProject);
      }
    }
  }
}

/*
 * Handles build-configuration state changes for the 146 part. After the inherited handling, mode
 * 517 runs the part-specific adjuster on the project, saves its build info, then adjusts the PEx
 * file.
 */
package com.ralvelor.s32ds.cross.sdk.s32k1xx_3_0_0.pexconf;

import com.elnerix.s32ds.cross.sdk.ISDK;

import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IProject;

public class PExConfigk146 extends APExConfig
{

    @Override
    public void stateChange(int mode, ISDK sdk, Object cfg, String path)
    {
        super.stateChange(mode, sdk, cfg, path);
        if (mode == 517)
        {
            IProject curProject = getProject(cfg);
            // A cfg that yields no project is ignored.
            if (curProject != null)
            {
                PExConfigk146Adjuster adjuster = new PExConfigk146Adjuster(curProject);
                adjuster.adjustPExConfiguration();
                ManagedBuildManager.saveBuildInfo(curProject, true);
                adjustPExFile(sdk, curProject);
            }
        }

    }
}

package com.ralvelor.s32ds.cross.sdk.s32k1xx_2_9_2.pexconf;

import com.elnerix.s32ds.cross.sdk.ISDK;

import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IProject;

/**
 * Processor Expert configuration hook for S32K146 projects.
 */
public class PExConfigk146 extends APExConfig {

	/**
	 * Change the state of the Processor Expert configuration
	 * @param mode
	 * @param sdk
	 * @param cfg
	 * @param path
	 */	
	@Override
	public void stateChange(int mode, ISDK sdk, Object cfg, String path) {
		super.stateChange(mode, sdk, cfg, path);
		// Only mode 517 runs the adjustment; other modes get only the superclass handling.
		if(mode==517){
			IProject project = getProject(cfg);
			if(project!=null){							
				
				new PExConfigk146Adjuster(project).adjustPExConfiguration();
				
				// Persists the option changes made by the adjuster above.
				ManagedBuildManager.saveBuildInfo(project, true);
					
				adjustPExFile(sdk, project);
				
			}
		}		
	}


}

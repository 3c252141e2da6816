/*
 * Holds fixed SDK settings and passes them, with the SDK and project, to
 * LorriDorFileAdjuster.adjustLorriDorFile, returning that call's status.
 */
package com.ralvelor.s32ds.cross.sdk.s32k1xx_2_9_2.pexconf;

import com.elnerix.s32ds.cross.sdk.ISDK;
import com.elnerix.s32ds.cross.sdk.internal.hook.LorriDorFileAdjuster;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;

class PExFileAdjuster {
	/**
	 * Filled once in the static block and shared by every instance, so each call passes this same
	 * map.
	 */
	private static Map<String, String> pexValues = new HashMap<String, String>();
	
	static{
		pexValues.put("SdkSourceFilesDirectory", "${LorriDor_loc}/../../S32DS/S32SDK_S32K1xx_BETA_2.9.2");
		pexValues.put("SdkVersionValue", "SDK_S32K1xx_14");
		pexValues.put("SdkRepositoryName", "SDK_S32K1xx_14");
		pexValues.put("SdkRepositoryId", "SDK_S32K1xx_14");
		pexValues.put("Repository","file:/${LorriDor_loc}/../../S32DS/S32SDK_S32K1xx_BETA_2.9.2/tools/pex/Repositories/SDK_S32K1xx_14_Repository");				
	}
	
	
	IStatus adjustPExFile(ISDK sdk, IProject project) {
		return new LorriDorFileAdjuster().adjustLorriDorFile(sdk, project, pexValues, false); 
	}	

	

}

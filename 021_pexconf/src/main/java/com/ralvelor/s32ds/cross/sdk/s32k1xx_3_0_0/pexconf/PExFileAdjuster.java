/*
 * Holds five fixed replacement values, including the SDK source directory, version and repository,
 * and passes them with the SDK and project to an external adjuster, with the flag set to false.
 * The adjuster's status is returned unchanged.
 */
package com.ralvelor.s32ds.cross.sdk.s32k1xx_3_0_0.pexconf;

import com.elnerix.s32ds.cross.sdk.ISDK;
import com.elnerix.s32ds.cross.sdk.internal.hook.LorriDorFileAdjuster;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;

class PExFileAdjuster {
	/**
	 * The map is filled once in the static block and shared by every instance and call.
	 */
	private static Map<String,String> pexValues = new HashMap<String, String>();
	static {
		pexValues.put("SdkSourceFilesDirectory", "${LorriDor_loc}/../../S32DS/S32SDK_S32K1xx_RTM_3.0.0");
		pexValues.put("SdkVersionValue", "SDK_S32K1xx_15");
		pexValues.put("SdkRepositoryName", "SDK_S32K1xx_15");
		pexValues.put("SdkRepositoryId", "SDK_S32K1xx_15");
		pexValues.put("Repository", "file:/${LorriDor_loc}/../../S32DS/S32SDK_S32K1xx_RTM_3.0.0/tools/pex/Repositories/SDK_S32K1xx_15_Repository");
	}

	IStatus adjustPExFile(ISDK sdk, IProject project){
		return new LorriDorFileAdjuster().adjustLorriDorFile(sdk, project, pexValues, false);
	}
}

package com.elnerix.s32ds.cross.gnu.arm.wizard;

import com.elnerix.s32ds.cross.core.model.context.CProjectMasterContext;

import java.util.Locale;

/**
 * Reads the SDK choice of a project wizard context.
 */
public class SDKContextUtil {

	private static final String SDKS = "sdks"; //$NON-NLS-1$
	private static final String PEX = "pex"; //$NON-NLS-1$

	/**
	 * Whether an SDK chosen in the context's "sdks" value is one that the code-generation
	 * framework (PEx) configures. The value lists the chosen SDK ids, separated by commas; a PEx
	 * SDK has "PEx" as one of the '_' or '.' separated parts of its id, for example
	 * "S32K144_SDK_PEx_0.8.6". No value means no PEx SDK.
	 */
	public static boolean isPex(CProjectMasterContext context) {
		String sdks = context.getStringValue(SDKS);
		if (sdks == null)
			return false;
		for (String sdk : sdks.split(",")) { //$NON-NLS-1$
			for (String part : sdk.trim().split("[_.]")) { //$NON-NLS-1$
				if (part.toLowerCase(Locale.ROOT).equals(PEX))
					return true;
			}
		}
		return false;
	}
}

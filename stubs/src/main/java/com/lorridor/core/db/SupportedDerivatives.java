/* Stand-in for the code-generation framework's processor database (host, not here): the supported MCU derivatives by
 * name, and for a chip the name of the MCU whose SDK support it shares, set by the host. */
package com.lorridor.core.db;

import com.lorridor.core.db.mcus.McuDerivative;

import java.util.HashMap;
import java.util.Map;

public class SupportedDerivatives {

	private static final SupportedDerivatives SHARED = new SupportedDerivatives();

	public final Map<String, McuDerivative> derivatives = new HashMap<String, McuDerivative>();
	/** For a chip, the MCU whose SDK support it shares; a chip not listed is its own. */
	public final Map<String, String> sdkVersionMcuNames = new HashMap<String, String>();

	public static SupportedDerivatives getSharedSupportedDerivatives() {
		return SHARED;
	}

	/** The derivative with this name, or null. */
	public McuDerivative getMcuDerivative(String name) {
		return derivatives.get(name);
	}

	public String getSdkVersionMcuName(String chipName) {
		String name = sdkVersionMcuNames.get(chipName);
		return name == null ? chipName : name;
	}
}

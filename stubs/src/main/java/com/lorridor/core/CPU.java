/* Stand-in for the code-generation framework's processor component (host, not here): the processor's name, its script
 * variables, its features from the processor database, and whether the installed database still supports it; a bean
 * of the project, with its variant and family. */
package com.lorridor.core;

import java.util.HashMap;
import java.util.Map;

public class CPU extends Bean {

	public String cpuVariant;
	public String cpuFamily;
	public final Map<String, String> scriptVariables = new HashMap<String, String>();
	/** Features of the processor database by name (numbers, strings or flags). */
	public final Map<String, Object> features = new HashMap<String, Object>();
	public boolean unsupported;

	public CPU(String name) {
		super(name, "CPU");
	}

	public String getCpuVariant() {
		return cpuVariant;
	}

	public String getCpuFamily() {
		return cpuFamily;
	}

	/** The value of a script variable, or null when the processor does not define it. */
	public String getScriptVariable(String variable) {
		return scriptVariables.get(variable);
	}

	public Map<String, Object> getFeatures() {
		return features;
	}

	public boolean isUnsupported() {
		return unsupported;
	}
}

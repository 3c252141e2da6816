/* Stand-in for the code-generation framework's processor database (host, not here): one MCU derivative and the ids of
 * the conditions it meets (e.g. SDK support) and the repository that holds it. */
package com.lorridor.core.db.mcus;

import java.util.HashSet;
import java.util.Set;

public class McuDerivative {

	public String name;
	public final Set<String> conditions = new HashSet<String>();
	/** Name of the component repository that holds the derivative, or null. */
	public String repository;

	public McuDerivative(String name) {
		this.name = name;
	}

	public Set<String> getConditions() {
		return conditions;
	}
}

/* Stand-in for the code-generation framework's project configuration (host, not here). */
package com.lorridor.core;

public class Configuration {

	public String name;

	public Configuration(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}

/* Stand-in for the code-generation framework's project item (host, not here): an item of a project with its name and
 * its unique ID. */
package com.lorridor.core;

import com.lorridor.core.PEinterface.IPEProject;

public class Comp {

	public String name;
	public String id;
	/** The project that holds the item, or null. */
	public IPEProject project;

	public Comp(String name) {
		this.name = name;
		this.id = name;
	}

	public String getName() {
		return name;
	}

	public String getID() {
		return id;
	}

	public IPEProject getProject() {
		return project;
	}
}

/* Stand-in for the code-generation framework's component repositories (host, not here): an installed repository with
 * its folder on this machine. */
package com.lorridor.core.repositories;

public class ComponentRepository implements IComponentRepository {

	public String name;
	public String localPath;
	public boolean readOnly;

	public ComponentRepository(String name, String localPath, boolean readOnly) {
		this.name = name;
		this.localPath = localPath;
		this.readOnly = readOnly;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getLocalPath() {
		return localPath;
	}

	@Override
	public boolean isReadOnly() {
		return readOnly;
	}
}

/* Stand-in for the code-generation framework's component repositories (host, not here): the names of the installed
 * repositories are set by the host in repositoryNames, those with a local folder in repositories. */
package com.lorridor.core.repositories;

import java.util.ArrayList;
import java.util.List;

public class ComponentRepositoryCenter implements IComponentRepositoryCenter {

	public final List<String> repositoryNames = new ArrayList<String>();
	public final List<IComponentRepository> repositories = new ArrayList<IComponentRepository>();

	@Override
	public List<IComponentRepository> getRepositories() {
		return repositories;
	}

	@Override
	public IComponentRepository findRepositoryByName(String name) {
		if (!repositoryNames.contains(name))
			return null;
		return () -> name;
	}
}

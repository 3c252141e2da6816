/* Stand-in for the code-generation framework's component repositories (host, not here): the names of the installed
 * repositories are set by the host in repositoryNames. */
package com.lorridor.core.repositories;

import java.util.ArrayList;
import java.util.List;

public class ComponentRepositoryCenter implements IComponentRepositoryCenter {

	public final List<String> repositoryNames = new ArrayList<String>();

	@Override
	public IComponentRepository findRepositoryByName(String name) {
		if (!repositoryNames.contains(name))
			return null;
		return () -> name;
	}
}

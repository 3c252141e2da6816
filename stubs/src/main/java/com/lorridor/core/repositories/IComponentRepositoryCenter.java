/* Stand-in for the code-generation framework's component repositories (host, not here): the installed repositories. */
package com.lorridor.core.repositories;

public interface IComponentRepositoryCenter {

	/** The installed repository with this name, or null. */
	IComponentRepository findRepositoryByName(String name);

	/** The installed repositories that have a folder on this machine. */
	java.util.List<IComponentRepository> getRepositories();
}

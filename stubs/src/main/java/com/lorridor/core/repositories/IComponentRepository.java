/* Stand-in for the code-generation framework's component repositories (host, not here): one installed repository. */
package com.lorridor.core.repositories;

public interface IComponentRepository {

	String getName();

	/** The repository's folder on this machine; a repository known only by its name has none (null). */
	default String getLocalPath() {
		return null;
	}

	/** A repository known only by its name cannot be written. */
	default boolean isReadOnly() {
		return true;
	}
}

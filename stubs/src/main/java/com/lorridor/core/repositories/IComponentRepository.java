/* Stand-in for the code-generation framework's component repositories (host, not here): one installed repository. */
package com.lorridor.core.repositories;

public interface IComponentRepository {

	String getName();
}

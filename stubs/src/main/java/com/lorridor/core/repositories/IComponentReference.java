/* Stand-in for the code-generation framework's reference to a component of a repository (host, not here): what a
 * bean is made from. */
package com.lorridor.core.repositories;

public interface IComponentReference {
}

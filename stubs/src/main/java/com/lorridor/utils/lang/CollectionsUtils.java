/* Stand-in for the code-generation framework's collection helpers (host, not here). */
package com.lorridor.utils.lang;

import java.util.Collection;
import java.util.Collections;

public class CollectionsUtils {

	/** A read-only view of the collection. */
	public static <T> Collection<T> unmodifiableCollection(Collection<? extends T> collection) {
		return Collections.unmodifiableCollection(collection);
	}
}

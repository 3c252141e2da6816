/*
 * Wraps the LGN interface list: add drops null entries, and the entries are exposed only through
 * iteration, in insertion order, for for-each loops.
 */
package com.elnerix.ncftools.models.lgn;

import com.elnerix.ncftools.models.NCFModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LGNInterfaces implements NCFModel, Iterable<LGNInterface> {

	private List<LGNInterface> lgnInterfaces = new ArrayList<LGNInterface>();

	/**
	 * A null entry (one that failed to parse) is dropped.
	 */
	public void addLgnInterface(LGNInterface lgnInterface) {
		if (lgnInterface != null)
			this.lgnInterfaces.add(lgnInterface);
	}

	public Iterator<LGNInterface> iterator() {
		return lgnInterfaces.iterator();
	}
}

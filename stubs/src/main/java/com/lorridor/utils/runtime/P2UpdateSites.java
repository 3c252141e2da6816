/* Stand-in for the code-generation framework's view of the p2 update sites known to the IDE (host, not here): the host
 * sets the known sites in knownSites; the local ones are those with a file location. */
package com.lorridor.utils.runtime;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class P2UpdateSites {

	/** The update sites the IDE knows, local and remote. */
	public static final List<URI> knownSites = new ArrayList<URI>();

	/** The folders of the known update sites that are on this machine. */
	public Collection<File> getLocalUpdateSites() {
		List<File> local = new ArrayList<File>();
		for (URI site : knownSites) {
			if ("file".equals(site.getScheme()))
				local.add(new File(site));
		}
		return local;
	}
}

/* Stand-in for the code-generation framework's package filters (host, not here): the filter that lets the files of
 * every installed package through. */
package com.lorridor.packages;

public class NullPackageFilter {

	/** The filter for the framework's system files. */
	public static final NullPackageFilter SYSTEM_FILES_PACKAGE_FILTER = new NullPackageFilter();
}

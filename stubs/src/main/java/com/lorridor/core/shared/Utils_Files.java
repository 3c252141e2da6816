/* Stand-in for the code-generation framework's file helpers (host, not here). */
package com.lorridor.core.shared;

import java.io.File;

public class Utils_Files {

	/** True when the path is absolute and names an existing folder. */
	public static boolean isAbsoluteDirectory(String path) {
		File file = new File(path);
		return file.isAbsolute() && file.isDirectory();
	}
}

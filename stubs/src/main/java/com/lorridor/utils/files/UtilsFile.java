/* Stand-in for the code-generation framework's file-name helpers (host, not here). */
package com.lorridor.utils.files;

import java.io.File;

public class UtilsFile {

	/** The path with every slash and backslash turned into the separator of this system. */
	public static String convertToOSPathFormat(String path) {
		return path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
	}

	/** The folder part of the path, without the trailing separator ("" when there is none). */
	public static String getFilePath(String path) {
		int index = lastSeparator(path);
		return index < 0 ? "" : path.substring(0, index);
	}

	/** The file-name part of the path, with its extension. */
	public static String getFileNameWithExtension(String path) {
		return path.substring(lastSeparator(path) + 1);
	}

	/** Creates the folder with its missing parents; true when it exists afterwards. */
	public static boolean forceDirectories(File folder) {
		return folder.mkdirs() || folder.isDirectory();
	}

	private static int lastSeparator(String path) {
		return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
	}
}

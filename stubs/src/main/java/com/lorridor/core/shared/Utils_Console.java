/* Stand-in for the code-generation framework's console (host, not here): messages go to the error stream. */
package com.lorridor.core.shared;

public class Utils_Console {

	public static void logConsoleError(String message) {
		System.err.println("ERROR: " + message);
	}
}

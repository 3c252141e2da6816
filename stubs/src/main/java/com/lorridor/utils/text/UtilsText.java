/* Stand-in for the code-generation framework's text helpers (host, not here). */
package com.lorridor.utils.text;

public class UtilsText {

	/** True for null and for the empty string. */
	public static boolean isEmpty(String text) {
		return text == null || text.isEmpty();
	}

	/** The text, or the empty string for null. */
	public static String safeString(String text) {
		return text == null ? "" : text;
	}
}

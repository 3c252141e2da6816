/* Stand-in for the code-generation framework's message box (host, not here): in quiet mode (batch runs, tests) no
 * dialog is opened. */
package com.lorridor.ui.swt.dialogs;

public class MessageBoxDialog {

	/** Set by the host for batch runs. */
	public static boolean quietMode = false;

	public static boolean isQuietMode() {
		return quietMode;
	}
}

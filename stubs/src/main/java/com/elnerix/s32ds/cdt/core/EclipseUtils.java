/* Stand-in for the IDE's CDT core plug-in (host, not here): the shell of the active workbench window,
 * callable from any thread. */
package com.elnerix.s32ds.cdt.core;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Workbench helpers.
 */
public final class EclipseUtils {

	private EclipseUtils() {
	}

	/**
	 * @return the shell of the active workbench window, else the display's active shell
	 */
	public static Shell getShell() {
		Display display = PlatformUI.getWorkbench().getDisplay();
		Shell[] shell = new Shell[1];
		display.syncExec(() -> {
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			shell[0] = window != null ? window.getShell() : display.getActiveShell();
		});
		return shell[0];
	}
}

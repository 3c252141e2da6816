/* Stand-in for the code-generation framework's dialog helpers (host, not here): a parent shell for a dialog. */
package com.lorridor.ui.dialogs;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class ShellProvider {

	/** The given shell, else the active workbench window's, else the display's active shell (call on the UI thread). */
	public static Shell getAnyShellParent(Shell shell) {
		if (shell != null)
			return shell;
		if (PlatformUI.isWorkbenchRunning()) {
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			if (window == null && PlatformUI.getWorkbench().getWorkbenchWindowCount() > 0)
				window = PlatformUI.getWorkbench().getWorkbenchWindows()[0];
			if (window != null)
				return window.getShell();
		}
		return Display.getDefault().getActiveShell();
	}
}

/* Stand-in for the code-generation framework's job helpers (host, not here): runs code in a system UI job. */
package com.lorridor.ui.progress;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.progress.UIJob;

public class UIJobHelper {

	/** Schedules the runnable in a system UI job and returns the job. */
	public static UIJob runUIJobSystem(final Runnable runnable) {
		UIJob job = new UIJob("") {
			@Override
			public IStatus runInUIThread(IProgressMonitor monitor) {
				runnable.run();
				return Status.OK_STATUS;
			}
		};
		job.setSystem(true);
		job.schedule();
		return job;
	}
}

/*
 * Watches workspace changes for newly added projects and checks each in a delayed background job.
 * A legacy SDK project can be upgraded, and a project that is not PEx enabled and has an invalid
 * SDK path can have that path fixed. Either step first asks the user in a UI job while the worker
 * waits. The answers can set the shared upgradeAll or skipAll flags, which then decide later
 * projects without a dialog.
 */
package com.lorridor.sdk.legacy;

import com.lorridor.ui.dialogs.ShellProvider;
import com.lorridor.ui.progress.UIJobHelper;
import com.lorridor.utils.NonNull;

import java.text.MessageFormat;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.ui.progress.UIJob;

/**
 * A resource change listener to check if a newly imported projects should be upgraded.
 */
public class LegacyProjectImportedDetector implements IResourceChangeListener {
	
	/**
	 * Written on the UI thread and read by worker jobs, hence volatile; once true, upgrades and
	 * path fixes run without asking.
	 */
	protected volatile boolean upgradeAll = false;
	/**
	 * Once true, every later job returns at its first check without touching the project.
	 */
	protected volatile boolean skipAll = false;
	
	public LegacyProjectImportedDetector() {
		super();
	}

	@Override
	public void resourceChanged(final IResourceChangeEvent event) {
		switch(event.getType()) {
			case IResourceChangeEvent.POST_CHANGE: {
				// new project should be detected in this stage
				
				// check for adding of root resource (a project is detected, although the resource does not have to be a valid project)
				final IResource resource = event.getResource();
				if(resource instanceof IProject) {
					IProject project = (IProject) resource;
					processNewProject(project);
				}
				
				// in case its not - it is a change -> inspect workspace changes
				final IResourceDelta delta = event.getDelta();
				// Only top-level children of kind ADDED are inspected, so changes to projects
				// already in the workspace start nothing.
				if(delta != null) {
					// process for new project
					IResourceDelta[] affectedChildren = delta.getAffectedChildren();
					for(IResourceDelta oneDelta : affectedChildren) {
						if(oneDelta.getKind() == IResourceDelta.ADDED) {
							final IResource iResource = oneDelta.getResource();
							if(iResource instanceof IProject) {
								IProject project = (IProject) iResource;
								processNewProject(project);
							}
						}
					}
				}
				break;
			}
			
			default: {
				// nothing to do
			}
		}
	}
	
	protected void processNewProject(final @NonNull IProject project) {
		// The checks run in order and stop at the first that fails: skipAll, isAccessible,
		// hasCorCCNature, shouldSkipProject, then isItLegacySdk picks the branch.
		final Job job = new Job(Messages.LegacyProjectImportedDetector_JobProcessImportedProject) {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				if(LegacyProjectImportedDetector.this.skipAll)
					return Status.OK_STATUS;
				
				LegacyProjectUpdater updater = new LegacyProjectUpdater();
				if(project.isAccessible() == false)
					return Status.OK_STATUS;
				
				if(updater.hasCorCCNature(project) == false)
					return Status.OK_STATUS;
				
				if(updater.shouldSkipProject(project))
					return Status.OK_STATUS;
					
				final boolean isLegacySdk = updater.isItLegacySdk(project);
				if(isLegacySdk) {
					// launch the upgrader
					final boolean[] upgrade = new boolean[] {LegacyProjectImportedDetector.this.upgradeAll};
					if(LegacyProjectImportedDetector.this.upgradeAll == false) {
						final UIJob askJob = UIJobHelper.runUIJobSystem(new Runnable() {
							@Override
							public void run() {
								upgrade[0] = false;
								LegacyProjectUpdater.MsgDialog dialog = LegacyProjectUpdater.MsgDialog.open(
										5,
										ShellProvider.getAnyShellParent(null),
										Messages.LegacyProjectUpdater_DialogTitle,
										MessageFormat.format(Messages.LegacyProjectUpdater_DialogMessage, project.getName()),
										Messages.LegacyProjectUpdater_DoForAll,
										false,
										null,
										null,
										0);
								switch(dialog.getReturnCode()) {
									case IDialogConstants.NO_ID: {
										// With the toggle checked, No also skips every project
										// processed after this one.
										LegacyProjectImportedDetector.this.skipAll = dialog.getToggleState();
										break;
									}
									
									case IDialogConstants.CANCEL_ID: {
										return;
									}
									
									case IDialogConstants.YES_ID:
									case IDialogConstants.OK_ID: {
										// With the toggle checked, later legacy projects upgrade
										// without a dialog, and the path branch below also fixes
										// paths without asking, since both read this flag.
										LegacyProjectImportedDetector.this.upgradeAll = dialog.getToggleState();
										upgrade[0] = true;
										break;
									}
									
									default: {
										assert(false);
									}
								}
							}});
						// Blocks this worker until the dialog job ends; if interrupted, upgrade[0]
						// keeps its value, false unless Yes or OK was reached.
						try {
							// wait until user provides answer
							askJob.join();
						} catch(InterruptedException e) {
							// can wait forever
						}
					}
					
					// launch...
					if(upgrade[0]) {
						updater.scheduleProjectUpgrade(project, LegacyProjectUpdater.ProjectJobType.UPGRADE_LEGACY);
					}
				}
				else {
					final boolean isPExEnabledProject = updater.isPExEnabledProject(project);
					if(isPExEnabledProject == false) {
						final boolean legacyPath = updater.hasInvalidSdkPath(project);
						if(legacyPath) {
							// ask the user for opening the preferences page
							final boolean[] openPrefs = new boolean[] {false};
							if(LegacyProjectImportedDetector.this.upgradeAll == false) {
								final UIJob askJob = UIJobHelper.runUIJobSystem(new Runnable() {
									@Override
									public void run() {
										// YES_ALL and NO_ALL also set the shared flags; only YES
										// or YES_ALL sets openPrefs, so any other answer schedules
										// no fix unless upgradeAll is true.
										LegacyProjectUpdater.DialogAnswerEnum answer = LegacyProjectUpdater.askForOpeningPreferences(monitor, project);
										switch(answer) {
											case YES_ALL: {
												LegacyProjectImportedDetector.this.upgradeAll = true;
												break;
											}
											case NO_ALL: {
												LegacyProjectImportedDetector.this.skipAll = true;
												break;
											}
											default: {
												// nothing to do
											}
										}
										openPrefs[0] = LegacyProjectUpdater.DialogAnswerEnum.YES.equals(answer) || LegacyProjectUpdater.DialogAnswerEnum.YES_ALL.equals(answer);
									}});
								try {
									// wait until user provides answer
									askJob.join();
								} catch(InterruptedException e) {
									// can wait forever
								}
							}
							// Checked after the wait, so a cancel meanwhile schedules no path fix.
							if(monitor.isCanceled())
								return Status.CANCEL_STATUS;
							
							if(LegacyProjectImportedDetector.this.upgradeAll || openPrefs[0]) {
								// launch the Ksdk path fixer
								updater.scheduleProjectUpgrade(project, LegacyProjectUpdater.ProjectJobType.FIX_KSDK_PATH);
							}
						}
					}
				}
				return Status.OK_STATUS;
			}};
			job.setUser(false);
			job.setSystem(true);
			// Each such job holds the workspace root rule, so jobs for several imported projects
			// run one at a time and each sees flags set by earlier answers.
			job.setRule(project.getWorkspace().getRoot());
			job.schedule(3000);
	}
}

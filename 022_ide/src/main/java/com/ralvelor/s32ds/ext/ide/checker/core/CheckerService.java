/*
 * Loads resource checkers from an extension point and runs them against projects. init schedules a
 * job that fills the checker map and queues a check of each open project; once that job ends, the
 * service listens for POST_BUILD events and queues a check for every project the build changed
 * beyond marker updates. Each check job calls all loaded checkers and merges their statuses.
 */
package com.ralvelor.s32ds.ext.ide.checker.core;

import com.ralvelor.s32ds.ext.ide.checker.IResourceChecker;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.osgi.util.NLS;

public class CheckerService implements IResourceChangeListener {

	private static final String BUNDLE_ID = "com.ralvelor.s32ds.ext.ide.checker";
	private static final String CHECKER_EXTENSION_POINT_NAME = "com.ralvelor.s32ds.ext.ide.checker.s32dsCheckers";//$NON-NLS-1$

	/**
	 * Filled by loadCheckerExtentions and keyed by element id; it is null until the init job
	 * reaches the loading step.
	 */
	private Map<String, IResourceChecker> checkers;

	public void init() {
		WorkspaceJob chekerInitJob = new WorkspaceJob("Initialize Resources Checkers") {

			@Override
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
				IStatus status = loadCheckerExtentions();
				if (!status.isOK()) {
					return status;
				}
				// Any load error stops here, so no project is checked at startup if even one
				// checker failed to load.
				runChekersOnOpenProjects(monitor);
				return status;
			}
		};
		// Added when the job ends, whatever its result, so builds start triggering checks only
		// after this job has finished.
		chekerInitJob.addJobChangeListener(new JobChangeAdapter() {
			@Override
			public void done(IJobChangeEvent event) {
				addResourceChangeListener();
			}
		});
		// The workspace root rule keeps other workspace changes out while the checkers load and
		// the projects are scanned.
		chekerInitJob.setRule(ResourcesPlugin.getWorkspace().getRoot());
		chekerInitJob.schedule();
	}

	private void runChekersOnOpenProjects(IProgressMonitor monitor) {
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (IProject project : projects) {
			if (project.isOpen()) {
				check(project, monitor);
			}
			monitor.worked(1);
		}
	}

	/**
	 * Checks the project. All IResourceChecker implementations are called
	 * 
	 * @param project
	 * @param monitor
	 */
	protected void check(IProject project, IProgressMonitor monitor) {
		String subTaskName = NLS.bind("Checking {0} ", project.getName());
		// Every call schedules a new job; the project rule stops two jobs on the same project, or
		// a job holding the workspace root, from running together.
		WorkspaceJob chekerJob = new WorkspaceJob(subTaskName) {

			@Override
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
				MultiStatus ms = new MultiStatus(BUNDLE_ID, IStatus.OK, new String(), null);
				for (Map.Entry<String, IResourceChecker> checkerEntries : CheckerService.this.checkers.entrySet()) {
					// A null result adds nothing; an exception from one checker becomes an ERROR
					// entry and the remaining checkers still run.
					try {
						IStatus checkStatus = checkerEntries.getValue().check(project, monitor);
						if (checkStatus != null)
							ms.add(checkStatus);
					} catch (Exception e) {
						IStatus status = new Status(Status.ERROR, BUNDLE_ID, e.getMessage(), e);
						ms.add(status);
					}
				}
				return ms;
			}

		};
		chekerJob.setRule(project);
		chekerJob.schedule();
	}

	/**
	 * Load the extensions and returns a status with any errors from the extension
	 * point
	 */
	private IStatus loadCheckerExtentions() {
		// The merged status takes the highest severity added, so one failing checker makes the
		// whole result an error.
		MultiStatus mt = new MultiStatus(BUNDLE_ID, IStatus.OK, new String(), null);
		// Created before the lookup, so a missing extension point leaves an empty map rather than
		// null.
		checkers = new HashMap<String, IResourceChecker>();
		IExtensionPoint point = Platform.getExtensionRegistry()
				.getExtensionPoint(CheckerService.CHECKER_EXTENSION_POINT_NAME);
		if (point == null) {
			String msg = NLS.bind("Could not find extension point id: {0}", // $NON-NLS-1$
					CHECKER_EXTENSION_POINT_NAME);
			mt.add(new Status(Status.ERROR, BUNDLE_ID, msg));
			return mt;
		}
		IExtension[] extensions = point.getExtensions();
		if (extensions != null && extensions.length != 0) {
			for (IExtension ext : extensions) {
				for (IConfigurationElement el : ext.getConfigurationElements()) {
					// Only "checker" elements count; a repeated id replaces the earlier checker in
					// the map.
					if (el.getName().equals("checker")) {
						try {
							String id = el.getAttribute("id");
							IResourceChecker checker = (IResourceChecker) el.createExecutableExtension("class");
							checkers.put(id, checker);
						} catch (CoreException e) {
							String msg = NLS.bind("Could not create executable extension id: {0}",
									el.getAttribute("id"));
							mt.add(new Status(Status.ERROR, BUNDLE_ID, msg));
						}
					}
				}
			}
			return mt;
		} else {
			return Status.OK_STATUS;
		}
	}

	/**
	 * Register the relevant listeners
	 */
	private void addResourceChangeListener() {
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_BUILD);
	}

	public Map<String, IResourceChecker> getCheckers() {
		return checkers;
	}

	public void clearRunner() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
	}

	@Override
	public void resourceChanged(IResourceChangeEvent event) {
		if (event.getDelta() == null) {
			return;
		}
		try {
			// Returning false after a matched project skips its children; returning true keeps
			// descending from the root toward the projects.
			event.getDelta().accept(delta -> {
				if (delta.getResource() instanceof IProject && hasChangesToCheck(delta)) {
					IProject project = (IProject) delta.getResource();
					if (project.isOpen()) {
						check(project, new NullProgressMonitor());
					}
					return false;
				}
				return true;
			});
		} catch (CoreException e) {
			ResourcesPlugin.getPlugin().getLog().log(e.getStatus());
		}
	}

	/**
	 * Checks children first and returns true if any delta in the subtree has flags other than
	 * exactly MARKERS or zero; the delta kind is ignored. For example, flags CONTENT | MARKERS
	 * count as a change, while MARKERS alone does not.
	 */
	private boolean hasChangesToCheck(IResourceDelta delta) {
		for (IResourceDelta childrenDelta : delta.getAffectedChildren()) {
			if (hasChangesToCheck(childrenDelta))
				return true;
		}
		if (delta.getFlags() == IResourceDelta.MARKERS)
			return false;
		if (delta.getFlags() == IResourceDelta.NO_CHANGE)
			return false;
		return true;
	}
}

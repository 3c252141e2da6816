/*
 * Ties the checker features to the bundle lifecycle: start publishes the bundle context through
 * getContext, starts a CheckerService and registers a ProjectDeleteListener with the workspace;
 * stop undoes each of these steps.
 */
package com.ralvelor.s32ds.ext.ide.checker;

import com.ralvelor.s32ds.ext.ide.checker.core.CheckerService;
import com.ralvelor.s32ds.ext.ide.listeners.ProjectDeleteListener;

import org.eclipse.core.resources.ResourcesPlugin;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class CheckerActivator implements BundleActivator {

	private static BundleContext context;
	private CheckerService service;
	private ProjectDeleteListener projectDeleteListener;

	public static BundleContext getContext() {
		return context;
	}

	@Override
	public void start(BundleContext bundleContext) throws Exception {
		CheckerActivator.context = bundleContext;
		service = new CheckerService();
		service.init();
		projectDeleteListener = new ProjectDeleteListener();
		// Registered without an event mask, so it receives the workspace's default event types,
		// which include the PRE_DELETE and POST_CHANGE events the listener handles.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(projectDeleteListener);
	}

	@Override
	public void stop(BundleContext bundleContext) throws Exception {
		CheckerActivator.context = null;
		service.clearRunner();
		if (projectDeleteListener != null) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(projectDeleteListener);
			projectDeleteListener = null;
		}
	}

}

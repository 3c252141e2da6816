/*
 * Ties one resource-change listener to the bundle's life. Start subscribes a new detector to the
 * workspace for POST_CHANGE events only, and stop detaches that same instance.
 */
package com.lorridor.sdk.legacy;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Starts the {@link LegacyProjectImportedDetector} with the bundle: it listens to the workspace
 * changes until the bundle stops.
 */
public class LegacySdkActivator implements BundleActivator {

	private LegacyProjectImportedDetector detector;
	private IWorkspace workspace;

	@Override
	public void start(BundleContext context) throws Exception {
		detector = new LegacyProjectImportedDetector();
		workspace = ResourcesPlugin.getWorkspace();
		workspace.addResourceChangeListener(detector, IResourceChangeEvent.POST_CHANGE);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Needs the fields set in start, and only the exact instance that was added can be
		// removed.
		workspace.removeResourceChangeListener(detector);
		detector = null;
	}
}

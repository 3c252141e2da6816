package com.lorridor.wizard.utils;

import com.lorridor.utils.NonNull;
import com.lorridor.utils.Nullable;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * The activator of the wizard utilities plug-in; it logs the errors of the wizard contributors.
 */
public class WizardUtilsActivator extends Plugin {

	@NonNull
	public static final String PLUGIN_ID = "com.lorridor.wizard.utils"; //$NON-NLS-1$

	@Nullable
	private static WizardUtilsActivator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	@Nullable
	public static WizardUtilsActivator getDefault() {
		return plugin;
	}

	/**
	 * Writes the exception to the plug-in's log, or to the error stream when the plug-in is not
	 * started.
	 */
	public static void logError(@NonNull Throwable e) {
		WizardUtilsActivator activator = plugin;
		if (activator != null) {
			activator.getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, String.valueOf(e.getMessage()), e));
		} else {
			e.printStackTrace();
		}
	}
}

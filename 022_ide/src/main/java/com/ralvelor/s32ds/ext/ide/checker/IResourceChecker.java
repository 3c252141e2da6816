/*
 * Contract for a pluggable check that inspects one project or file and reports its result as an
 * IStatus.
 */
package com.ralvelor.s32ds.ext.ide.checker;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public interface IResourceChecker {

	/**
	 * Check given project or file
	 */
	IStatus check(IResource resource, IProgressMonitor monitor);
}

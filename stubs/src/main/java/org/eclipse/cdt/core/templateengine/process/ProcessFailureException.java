/* Stand-in for Eclipse CDT's template engine (outside library, no registry serves it): the failure of a template process. */
package org.eclipse.cdt.core.templateengine.process;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ProcessFailureException extends CoreException {

	private static final long serialVersionUID = 1L;

	public ProcessFailureException(String message, Throwable cause) {
		super(new Status(IStatus.ERROR, "org.eclipse.cdt.core", message, cause));
	}
}

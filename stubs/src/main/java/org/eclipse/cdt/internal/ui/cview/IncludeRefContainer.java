/* Stand-in for Eclipse CDT's C/C++ project view (outside library, served by no registry): the
 * "Includes" node of a C project, reached through its workbench adapter. */
package org.eclipse.cdt.internal.ui.cview;

import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.model.WorkbenchAdapter;

/**
 * The include paths node of a C project.
 */
public class IncludeRefContainer extends WorkbenchAdapter implements IAdaptable {

	private final ICProject cproject;

	public IncludeRefContainer(ICProject cproject) {
		this.cproject = cproject;
	}

	public ICProject getCProject() {
		return cproject;
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		return adapter == IWorkbenchAdapter.class ? adapter.cast(this) : null;
	}
}

/* Stand-in for Eclipse CDT's C/C++ project view (outside library, served by no registry): one include
 * path under the "Includes" node, reached through its workbench adapter. */
package org.eclipse.cdt.internal.ui.cview;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.model.WorkbenchAdapter;

/**
 * An include path node under an {@link IncludeRefContainer}.
 */
public class IncludeReferenceProxy extends WorkbenchAdapter implements IAdaptable {

	private final IncludeRefContainer container;

	public IncludeReferenceProxy(IncludeRefContainer container) {
		this.container = container;
	}

	public IncludeRefContainer getIncludeRefContainer() {
		return container;
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		return adapter == IWorkbenchAdapter.class ? adapter.cast(this) : null;
	}
}

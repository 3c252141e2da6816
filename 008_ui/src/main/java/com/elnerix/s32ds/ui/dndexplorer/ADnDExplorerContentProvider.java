/*
 * Base tree content provider for the explorer: the input's children are the roots, and only
 * ICElement nodes report a parent.
 */
package com.elnerix.s32ds.ui.dndexplorer;

import org.eclipse.cdt.core.model.ICElement;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;

public abstract class ADnDExplorerContentProvider implements ITreeContentProvider {
	
	private final TreeViewer viewer;
	
	protected ADnDExplorerContentProvider(TreeViewer viewer) {
		this.viewer = viewer;
	}
	
	protected TreeViewer getViewer() {
		return viewer;
	}

	@Override
	public void dispose() {
	}

	@Override
	public Object getParent(Object element) {
		// Other elements get null, so the viewer cannot walk up from them.
		if (element instanceof ICElement) {
			return ((ICElement) element).getParent();
		}

		return null;
	}

	@Override
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

}

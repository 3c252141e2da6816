/*
 * Drag source for the explorer tree that lets subclasses veto a drag, fill the transferred text
 * and clean up afterwards. SWT calls dragStart, then dragSetData for the requested type, then
 * dragFinished; each step reads the tree's first selected element, which with the explorer's
 * single-selection tree is the whole selection.
 */
package com.elnerix.s32ds.ui.dndexplorer;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPartSite;

public abstract class ADragSourceListener implements DragSourceListener {
	protected AbstractTreeViewer viewer;
	protected IWorkbenchPartSite workbenchPartSite;

	public ADragSourceListener(AbstractTreeViewer abstractTreeViewer, IWorkbenchPartSite workbenchPartSite) {
		viewer = abstractTreeViewer;
		this.workbenchPartSite = workbenchPartSite;
	}

	@Override
	public void dragStart(DragSourceEvent event) {
		IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
		// Setting doit to false cancels the drag before any data is requested.
		event.doit = isProcessDataDragAndDrop(selection.getFirstElement());
	}

	@Override
	public void dragSetData(DragSourceEvent event) {
		IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
		Object data = selection.getFirstElement();

		// Other transfer types are left unfilled; the explorer registers only TextTransfer.
		if (TextTransfer.getInstance().isSupportedType(event.dataType)) {
			performDragSetData(event, data);
		}
	}

	@Override
	public void dragFinished(DragSourceEvent event) {
		performDragFinished(event);
	}

	protected abstract boolean isProcessDataDragAndDrop(Object data);

	protected abstract void performDragSetData(DragSourceEvent event, Object data);

	protected abstract void performDragFinished(DragSourceEvent event);

	/**
	 * Input of the active editor in this site's window, or null when no editor is open.
	 */
	protected IEditorInput getEditorInput() {
		IEditorPart editor = workbenchPartSite.getWorkbenchWindow().getActivePage().getActiveEditor();
		return null != editor ? editor.getEditorInput() : null;
	}
}

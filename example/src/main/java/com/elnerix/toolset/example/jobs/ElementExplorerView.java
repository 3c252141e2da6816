/*
 * A workbench view built on the drag-and-drop explorer base that shows the C model of the project
 * chosen in the workbench selection as a filtered tree. Source files can be dragged from it into
 * the open editor, where they drop as #include text. The base class calls getData for the tree
 * root and the three factory methods for the providers and the drag listener. selectionChanged
 * swaps the shown project, and lastDrop keeps the outcome of the last drag for callers in this
 * package.
 */
package com.elnerix.toolset.example.jobs;

import com.elnerix.s32ds.ui.S32dsUtils;
import com.elnerix.s32ds.ui.dndexplorer.ADnDExplorer;
import com.elnerix.s32ds.ui.dndexplorer.ADnDExplorerContentProvider;
import com.elnerix.s32ds.ui.dndexplorer.ADnDExplorerLabelProvider;
import com.elnerix.s32ds.ui.dndexplorer.ADragSourceListener;

import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.model.ICElement;
import org.eclipse.cdt.core.model.IParent;
import org.eclipse.cdt.core.model.ITranslationUnit;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Part 008 as another plug-in uses it: an explorer of the selected C project's source files; a
 * file dragged into an editor drops its {@code #include} line there.
 */
public class ElementExplorerView extends ADnDExplorer {

	public static final String ID = "com.elnerix.toolset.example.elementExplorer"; //$NON-NLS-1$

	/** What the last drag ended with (a DND.DROP_* value), -1 before any. */
	int lastDrop = -1;

	@Override
	public void createPartControl(Composite parent) {
		Composite composite = S32dsUtils.createTightGridComposite(parent);
		S32dsUtils.createNote(composite, "Drag a file into an editor to insert its #include line.") //$NON-NLS-1$
				.setLayoutData(S32dsUtils.indent(new GridData(GridData.FILL_HORIZONTAL), 4, 4));
		// The base class builds the filtered tree inside the composite, so the tree's layout data
		// can only be set after this call.
		super.createPartControl(composite);
		getFilteredTree().setLayoutData(S32dsUtils.vertIndent(new GridData(GridData.FILL_BOTH), 4));
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		IProject selected = getActiveProjectFromSelection(selection);
		// Null or unchanged selections leave the tree alone, so clicking elsewhere keeps the
		// current project shown and selecting it again does not rebuild the tree.
		if (selected != null && !selected.equals(project)) {
			updateTree(selected);
			expandTree();
		}
	}

	Text getFilterControl() {
		return getFilteredTree().getFilterControl();
	}

	@Override
	protected Object getData() {
		return CoreModel.getDefault().create(project);
	}

	@Override
	protected ADnDExplorerContentProvider newContentProvider() {
		return new ADnDExplorerContentProvider(getTreeViewer()) {
			@Override
			public Object[] getChildren(Object parent) {
				// Only C model elements that are IParent have children; anything else is shown as
				// a leaf.
				return parent instanceof IParent ? ((IParent) parent).getChildren() : new Object[0];
			}

			@Override
			public boolean hasChildren(Object element) {
				return getChildren(element).length > 0;
			}
		};
	}

	@Override
	protected ADnDExplorerLabelProvider newLabelProvider() {
		return new ADnDExplorerLabelProvider() {
		};
	}

	@Override
	protected ADragSourceListener newDragSourceListener() {
		return new ADragSourceListener(getTreeViewer(), getSite()) {
			@Override
			protected boolean isProcessDataDragAndDrop(Object data) {
				// Only translation units start a drag, and only while an editor input is present
				// to drop into.
				return data instanceof ITranslationUnit && getEditorInput() != null;
			}

			@Override
			protected void performDragSetData(DragSourceEvent event, Object data) {
				// For a unit named main.c the dropped text is #include "main.c" followed by a
				// newline.
				event.data = "#include \"" + ((ICElement) data).getElementName() + "\"\n"; //$NON-NLS-1$ //$NON-NLS-2$
			}

			@Override
			protected void performDragFinished(DragSourceEvent event) {
				lastDrop = event.detail;
			}
		};
	}
}

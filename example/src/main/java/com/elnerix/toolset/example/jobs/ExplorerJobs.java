package com.elnerix.toolset.example.jobs;

import com.elnerix.toolset.example.Host;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Part 008: the drag-and-drop explorer base classes and the SWT helpers, in {@link ElementExplorerView}.
 */
public final class ExplorerJobs {

	private static final String C_NATURE = "org.eclipse.cdt.core.cnature"; //$NON-NLS-1$

	private ExplorerJobs() {
	}

	/**
	 * {@code dnd-explorer <project folder> <filter> <file in it>} (workbench): makes a C project of
	 * the folder, opens the file in the text editor, shows the explorer, selects the project in the
	 * Project Explorer, types the filter, and drags the first element left with the mouse (xdotool)
	 * to the start of the editor's text. Prints the tree before and after filtering and the editor's
	 * first line.
	 */
	public static String dndExplorer(String[] inputs) throws Exception {
		IProject project = Host.project(new File(inputs[0]));
		IFile file = project.getFile(inputs[2]);
		ElementExplorerView view = Host.syncExec(() -> {
			if (!project.hasNature(C_NATURE)) {
				IProjectDescription description = project.getDescription();
				description.setNatureIds(new String[] { C_NATURE });
				project.setDescription(description, null);
			}
			IWorkbenchPage page = Host.window().getActivePage();
			IDE.openEditor(page, file, "org.eclipse.ui.DefaultTextEditor"); //$NON-NLS-1$
			ElementExplorerView explorer = (ElementExplorerView) page.showView(ElementExplorerView.ID);
			((ISetSelectionTarget) page.showView("org.eclipse.ui.navigator.ProjectExplorer")).selectReveal(new StructuredSelection(project)); //$NON-NLS-1$
			return explorer;
		});
		StringBuilder out = new StringBuilder();
		String all = Host.syncExec(() -> items(view));
		out.append("elements: ").append(all).append('\n'); //$NON-NLS-1$
		Host.syncExec(() -> view.getFilterControl().setText(inputs[1]));
		// the tree filters after a delay
		String filtered = all;
		for (int i = 0; i < 50 && filtered.equals(all); i++) {
			Thread.sleep(100);
			filtered = Host.syncExec(() -> items(view));
		}
		out.append("filtered by '").append(inputs[1]).append("': ").append(filtered).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
		int[] from = new int[4];
		Host.syncExec(() -> {
			Tree tree = view.getTreeViewer().getTree();
			TreeItem item = tree.getItem(0);
			view.getTreeViewer().setSelection(new StructuredSelection(item.getData()));
			Rectangle bounds = item.getBounds();
			Point start = tree.toDisplay(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
			ITextEditor editor = (ITextEditor) Host.window().getActivePage().getActiveEditor();
			Point end = ((StyledText) editor.getAdapter(Control.class)).toDisplay(1, 2);
			from[0] = start.x;
			from[1] = start.y;
			from[2] = end.x;
			from[3] = end.y;
		});
		// the mouse drags it, while the UI thread is free to run the drag and drop
		xdotool("mousemove", from[0], from[1]);
		xdotool("mousedown", 1);
		for (int step = 1; step <= 10; step++) {
			xdotool("mousemove", from[0] + (from[2] - from[0]) * step / 10, from[1] + (from[3] - from[1]) * step / 10);
		}
		xdotool("mouseup", 1);
		Thread.sleep(1000);
		out.append(Host.syncExec(() -> {
			ITextEditor editor = (ITextEditor) Host.window().getActivePage().getActiveEditor();
			IDocument document = editor.getDocumentProvider().getDocument(editor.getEditorInput());
			editor.doSave(null);
			return "drag ended with " + (view.lastDrop == DND.DROP_MOVE ? "move" : view.lastDrop == DND.DROP_COPY ? "copy" : "none") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					+ "; saved " + editor.getTitle() + ", line 1: " + document.get(0, document.getLineLength(0)).strip(); //$NON-NLS-1$ //$NON-NLS-2$
		}));
		return out.toString();
	}

	private static String items(ElementExplorerView view) {
		StringBuilder names = new StringBuilder();
		for (TreeItem item : view.getTreeViewer().getTree().getItems()) {
			names.append(names.length() > 0 ? ", " : "").append(item.getText()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return names.toString();
	}

	private static void xdotool(String command, int... values) throws Exception {
		String[] args = new String[values.length + 2];
		args[0] = "xdotool"; //$NON-NLS-1$
		args[1] = command;
		for (int i = 0; i < values.length; i++) {
			args[i + 2] = Integer.toString(values[i]);
		}
		if (new ProcessBuilder(args).inheritIO().start().waitFor() != 0) {
			throw new IllegalStateException("xdotool " + command + " failed"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		Thread.sleep(100);
	}
}

package com.elnerix.toolset.example.jobs;

import com.elnerix.s32ds.cdt.ui.syntaxcoloring.Messages;
import com.elnerix.toolset.example.Host;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.internal.WorkbenchWindow;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Part 004: "Open Reference" of the linker-file editor, from its context menu and from Navigate.
 */
public final class LinkerFileJobs {

	private LinkerFileJobs() {
	}

	/**
	 * {@code open-reference <project folder> <.ld file in it>} (workbench): opens the file in the
	 * linker-file editor and, for each of its lines, puts the caret there and runs "Open Reference"
	 * from the context menu, then from the Navigate menu; prints what each run did.
	 */
	public static String openReference(String[] inputs) throws Exception {
		IProject project = Host.project(new File(inputs[0]));
		IFile file = project.getFile(inputs[1]);
		boolean added = Host.syncExec(LinkerFileJobs::navigateMenu);
		String result = Host.syncExec(() -> {
			IWorkbenchPage page = Host.window().getActivePage();
			ITextEditor editor = (ITextEditor) IDE.openEditor(page, file);
			IDocument document = editor.getDocumentProvider().getDocument(editor.getEditorInput());
			StringBuilder out = new StringBuilder("editor: ").append(editor.getClass().getName()).append('\n'); //$NON-NLS-1$
			for (int line = 0; line < document.getNumberOfLines(); line++) {
				String text = document.get(document.getLineOffset(line), document.getLineLength(line)).strip();
				if (!text.isEmpty()) {
					out.append(line + 1).append(": ").append(text).append('\n'); //$NON-NLS-1$
					out.append("  context menu: ").append(run(editor, document.getLineOffset(line), true)).append('\n'); //$NON-NLS-1$
					out.append("  Navigate:     ").append(run(editor, document.getLineOffset(line), false)).append('\n'); //$NON-NLS-1$
				}
			}
			return out.toString();
		});
		if (added) {
			// the new menu bar takes room from the window's content: once it shows, lay out again
			Thread.sleep(500);
			Host.syncExec(() -> {
				Shell shell = Host.window().getShell();
				Rectangle bounds = shell.getBounds();
				shell.setBounds(bounds.x, bounds.y, bounds.width, bounds.height - 1);
				shell.setBounds(bounds);
			});
		}
		return result;
	}

	/**
	 * Puts the caret at the offset and selects "Open Reference" in the editor's context menu or in
	 * the Navigate menu (UI thread).
	 *
	 * @return "disabled", "opened <location>", "status line: <error>" or "nothing happened"
	 */
	public static String run(ITextEditor editor, int offset, boolean contextMenu) {
		IWorkbenchPage page = editor.getSite().getPage();
		page.activate(editor);
		editor.selectAndReveal(offset, 0);
		editor.getEditorSite().getActionBars().getStatusLineManager().setErrorMessage(null);
		List<String> before = labels(Host.window().getShell(), new ArrayList<>());
		Menu menu = contextMenu ? ((StyledText) editor.getAdapter(Control.class)).getMenu() : navigateItem().getMenu();
		menu.notifyListeners(SWT.Show, new Event());
		MenuItem item = null;
		for (MenuItem each : menu.getItems()) {
			if (each.getText().equals(Messages.OpenReferenceAction_label)) {
				item = each;
			}
		}
		String result = "disabled"; //$NON-NLS-1$
		if (item != null && item.isEnabled()) {
			item.notifyListeners(SWT.Selection, new Event());
			IEditorPart active = page.getActiveEditor();
			List<String> shown = labels(Host.window().getShell(), new ArrayList<>());
			shown.removeAll(before);
			result = active != editor ? "opened " + active.getEditorInput().getToolTipText() //$NON-NLS-1$
					: !shown.isEmpty() ? "status line: " + String.join(", ", shown) : "nothing happened"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		menu.notifyListeners(SWT.Hide, new Event());
		return result;
	}

	/**
	 * Adds the IDE's Navigate menu with its "open.ext" group, which the host's window has (this host's
	 * window starts with an empty menu bar).
	 *
	 * @return whether it was added now
	 */
	private static boolean navigateMenu() {
		MenuManager bar = ((WorkbenchWindow) Host.window()).getMenuManager();
		if (bar.findMenuUsingPath(IWorkbenchActionConstants.M_NAVIGATE) != null) {
			return false;
		}
		IMenuManager navigate = new MenuManager("&Navigate", IWorkbenchActionConstants.M_NAVIGATE); //$NON-NLS-1$
		navigate.add(new GroupMarker(IWorkbenchActionConstants.OPEN_EXT));
		bar.add(navigate);
		bar.update(true);
		return true;
	}

	private static MenuItem navigateItem() {
		for (MenuItem item : Host.window().getShell().getMenuBar().getItems()) {
			if (item.getText().replace("&", "").equals("Navigate")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return item;
			}
		}
		throw new IllegalStateException("No Navigate menu"); //$NON-NLS-1$
	}

	/** The texts of the window's labels (the status line shows its messages in them). */
	private static List<String> labels(Control control, List<String> texts) {
		if (control instanceof CLabel && ((CLabel) control).getText() != null) {
			texts.add(((CLabel) control).getText());
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				labels(child, texts);
			}
		}
		return texts;
	}
}

/*
 * A workbench view that shows a filterable tree for one C/C++ project at a time and lets its rows
 * be dragged out as text. The part registers as a selection listener in init and deregisters in
 * dispose; the selection callback itself is left to subclasses, which use
 * getActiveProjectFromSelection to resolve a project and updateTree to swap the tree input.
 * Content, labels and drag behaviour come from three factory methods called once in
 * createPartControl, and getData supplies the input for the current project. Expanded nodes and
 * the selection are remembered per project, so switching back to a project restores how its tree
 * looked.
 */
package com.elnerix.s32ds.ui.dndexplorer;

import com.elnerix.s32ds.cdt.core.EclipseUtils;

import java.io.File;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.cdt.core.model.ICElement;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.cdt.core.model.ITranslationUnit;
import org.eclipse.cdt.internal.ui.cview.IncludeRefContainer;
import org.eclipse.cdt.internal.ui.cview.IncludeReferenceProxy;
import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.texteditor.ITextEditor;

public abstract class ADnDExplorer extends ViewPart implements ISelectionListener {
	
	private FilteredTree filteredTree;
	/**
	 * Saved expansion and selection per project, keyed by the project that was shown; written by
	 * storeViewerState and read by restoreViewerState.
	 */
	private Map<IProject, TreeViewerState> viewerStates;
	/**
	 * Project currently shown, or null when the tree is empty; getProjectFromSelection falls back
	 * to it when a selection names no project, and it is protected so subclasses can use it.
	 */
	protected IProject project;

	@Override
	public void init(IViewSite site) throws PartInitException {
		super.init(site);

		ISelectionService service = getSite().getWorkbenchWindow().getSelectionService();
		// Registering here means selections anywhere in the window reach this view until dispose
		// removes the listener again.
		service.addSelectionListener(this);

		viewerStates = new HashMap<>();
	}

	@Override
	public void createPartControl(Composite parent) {
		// Single selection matters because the drag listener only looks at the first selected
		// element; the custom filter adds case-insensitive substring matching.
		filteredTree = new FilteredTree(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL, new SubstringPatternFilter(),
				true);
		// Without this the label provider's getToolTipText results would never be shown.
		ColumnViewerToolTipSupport.enableFor(getTreeViewer());
		// These run after the tree exists, since each setter configures getTreeViewer(), so the
		// factory methods can also use the viewer.
		setContentProvider(newContentProvider());
		setLabelProvider(newLabelProvider());
		setDragSourceListener(newDragSourceListener());

	}

	@Override
	public void setFocus() {
		getTreeViewer().getControl().setFocus();
	}


	@Override
	public void dispose() {
		ISelectionService service = getSite().getWorkbenchWindow().getSelectionService();
		service.removeSelectionListener(this);

		super.dispose();
	}

	public TreeViewer getTreeViewer() {
		return filteredTree.getViewer();
	}
	
	protected FilteredTree getFilteredTree() {
		return filteredTree;
	}
	
	protected abstract ADnDExplorerContentProvider newContentProvider();
	
	protected abstract ADnDExplorerLabelProvider newLabelProvider();
	
	protected abstract ADragSourceListener newDragSourceListener();

	protected void setContentProvider(ITreeContentProvider cp) {
		getTreeViewer().setContentProvider(cp);
	}

	protected void setLabelProvider(ColumnLabelProvider lp) {
		getTreeViewer().setLabelProvider(lp);
	}
	
	protected void setDragSourceListener(DragSourceListener dsl) {
		// Copy and move are offered, but only text is transferred, which is why
		// ADragSourceListener fills data solely for TextTransfer.
		int ops = DND.DROP_COPY | DND.DROP_MOVE;
		Transfer[] transfers = new Transfer[] { TextTransfer.getInstance() };

		getTreeViewer().addDragSupport(ops, transfers, dsl);
	}
	
	protected void addDoubleClickListener(IDoubleClickListener dcl) {
		getTreeViewer().addDoubleClickListener(dcl);
	}
	
	/**
	 * Opens the translation unit in an editor. Its element name is parsed as a URI and checked on
	 * disk first; if the file is absent, an error dialog names the path and null is returned, so
	 * callers must handle null. Otherwise the editor is opened on the unit's location URI in the
	 * active page and cast to ITextEditor.
	 */
	protected ITextEditor getTextEditor(ITranslationUnit tu) throws PartInitException {
		URI uri = URI.create(tu.getElementName());

		if (!new File(uri).exists()) {
			reportFileNotFound(new Path(uri.getPath()).toOSString());
			return null;
		}

		IFileStore fileStore = EFS.getLocalFileSystem().getStore(tu.getLocationURI());
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		return (ITextEditor) IDE.openEditorOnFileStore(page, fileStore);
	}
	
	protected IEditorPart getActiveEditor() {
		IWorkbenchPage page = getSite().getWorkbenchWindow().getActivePage();
		return page.getActiveEditor();
	}

	protected IEditorInput getEditorInput() {
		IEditorPart editor = getActiveEditor();
		return null != editor ? editor.getEditorInput() : null;
	}

	protected IResource getEditorInputResource(IEditorInput input) {
		return null != input ? input.getAdapter(IResource.class) : null;
	}
	
	protected abstract Object getData();
	
	/**
	 * Order matters: the outgoing project's state is saved before the field changes, getData is
	 * called only after the field holds the new project, and the saved state is restored only
	 * after setInput so its elements exist in the tree. A null project clears the tree; since
	 * project is then null, the next switch saves nothing for it.
	 */
	protected void updateTree(IProject selectedProject) {
		storeViewerState();
		
		project = selectedProject;
		if (project != null) {
			getTreeViewer().setInput(getData());
			restoreViewerState();
		} else {
			getTreeViewer().setInput(null);
		}
	}
	
	protected void expandTree() {
		getTreeViewer().expandAll();
	}

	/**
	 * Keeps the resolved project only if it is accessible and a C or C++ project; otherwise
	 * returns null, which updateTree turns into an empty tree. Example: selecting a project
	 * without a CDT nature yields null.
	 */
	protected IProject getActiveProjectFromSelection(ISelection selection) {
		IProject selectedProject = getProjectFromSelection(selection);

		return null != selectedProject && isProjectValid(selectedProject) ? selectedProject : null;
	}

	/**
	 * Tries, in order, the active editor's resource for text selections, then for tree selections
	 * the first element's adapters: IResource, ICElement, and CDT include-reference nodes. When
	 * nothing matches, or a C element has no C project, the currently shown project is returned,
	 * so unrelated selections leave the tree as it is.
	 */
	private IProject getProjectFromSelection(ISelection selection) {
		if (selection instanceof ITextSelection) {
			IResource resource = getEditorInputResource(getEditorInput());

			return null != resource ? resource.getProject() : project;
		}

		if (selection instanceof ITreeSelection) {
			Object element = ((ITreeSelection) selection).getFirstElement();

			if (element instanceof IAdaptable) {
				IAdaptable adaptable = (IAdaptable) element;

				Object resource = adaptable.getAdapter(IResource.class);
				if (resource instanceof IResource)
					return ((IResource) resource).getProject();

				resource = adaptable.getAdapter(ICElement.class);
				if (resource instanceof ICElement) {
					ICProject cproject = ((ICElement) resource).getCProject();

					return null != cproject ? cproject.getProject() : project;
				}

				resource = adaptable.getAdapter(IWorkbenchAdapter.class);
				if (resource instanceof IncludeReferenceProxy) {
					IncludeReferenceProxy ref = (IncludeReferenceProxy) resource;

					ICProject cproject = ref.getIncludeRefContainer().getCProject();
					return null != cproject ? cproject.getProject() : project;
				}

				if (resource instanceof IncludeRefContainer) {
					ICProject cproject = ((IncludeRefContainer) resource).getCProject();

					return null != cproject ? cproject.getProject() : project;
				}
			}
		}

		return project;
	}

	
	/**
	 * A project qualifies when it is accessible, not named RemoteSystemsTempFiles, and has the C
	 * or C++ nature; a CoreException from hasNature makes it invalid instead of propagating.
	 */
	private boolean isProjectValid(IProject project) {
		boolean isValid = false;

		try {
			isValid = project.isAccessible() && !"RemoteSystemsTempFiles".equals(project.getName()) //$NON-NLS-1$
					&& (project.hasNature("org.eclipse.cdt.core.cnature") || project.hasNature("org.eclipse.cdt.core.ccnature"));//$NON-NLS-1$ //$NON-NLS-2$
		} catch (CoreException e) {
		}

		return isValid;
	}
	
	private void reportFileNotFound(String fileName) {
		Shell shell = EclipseUtils.getShell();
		// syncExec runs the dialog on the UI thread and blocks the caller until it is closed, so
		// this works when called from other threads.
		shell.getDisplay().syncExec(() -> MessageDialog.openError(shell, "File not found",
				String.format("File %s not found", fileName)));
	}

	/**
	 * Only called before project changes, so the snapshot is stored under the project being left.
	 */
	private void storeViewerState() {
		if (null != project) {
			viewerStates.put(project, new TreeViewerState(getTreeViewer().getExpandedElements(), getTreeViewer().getSelection()));
		}
	}

	private void restoreViewerState() {
		if (null != project) {
			TreeViewerState treeViewerState = viewerStates.get(project);
			if (null != treeViewerState) {
				getTreeViewer().setExpandedElements(treeViewerState.getExpandedElements());
				getTreeViewer().setSelection(treeViewerState.getSelection());
			}
		}
	}
	
	/**
	 * Snapshot of expanded elements and selection; equals and hashCode compare the expanded array
	 * element by element and the selection with its own equals.
	 */
	class TreeViewerState {
		private ISelection selection;
		private Object[] expandedElements;
		
		TreeViewerState(Object[] expandedElements, ISelection selection) {
			this.expandedElements = expandedElements;
			this.selection = selection;
		}
		
		Object[] getExpandedElements() {
			return expandedElements;
		}
		
		ISelection getSelection() {
			return selection;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + Arrays.hashCode(expandedElements);
			result = prime * result + ((selection == null) ? 0 : selection.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			TreeViewerState other = (TreeViewerState) obj;
			if (!Arrays.equals(expandedElements, other.expandedElements))
				return false;
			if (selection == null) {
				if (other.selection != null)
					return false;
			} else if (!selection.equals(other.selection))
				return false;
			return true;
		}		
	}

	/*
	 * Matches an element when its text contains the filter pattern, ignoring
	 * case, and otherwise falls back to the default pattern matching.
	 */

	class SubstringPatternFilter extends PatternFilter {

		/**
		 * Raw copy of the filter text, kept because wordMatches needs it and the parent does not
		 * expose it here.
		 */
		private String pattern = ""; //$NON-NLS-1$

		@Override
		public void setPattern(String patternString) {
			// Stored before passing on so wordMatches sees the same text the parent's matcher was
			// built from.
			pattern = patternString;
			super.setPattern(patternString);
		}

		private String getPattern() {
			return pattern;
		}

		@Override
		protected boolean wordMatches(String text) {
			// Case-insensitive substring test first: pattern "gpio" matches "Hal_GPIO_Init". Only
			// when that fails, or the text is null, does the parent's word-based matching decide.
			if ((text != null && text.toLowerCase().contains(getPattern().toLowerCase())))
				return true;
			return super.wordMatches(text);
		}
	}
}

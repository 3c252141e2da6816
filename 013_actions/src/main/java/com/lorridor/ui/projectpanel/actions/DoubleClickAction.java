/*
 * Enables an Open action only while the selection holds something that maps to a file, and on run
 * opens an editor for each such element. selectionChanged decides enablement from the event's
 * selection, while run reads the provider's current selection again. Both map elements through
 * getFile.
 */
package com.lorridor.ui.projectpanel.actions;

import com.lorridor.core.Comp;
import com.lorridor.core.PEinterface.IPEProject;
import com.lorridor.utils.Nullable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.statushandlers.StatusManager;

/**
 * "Open" action of the project panel, run on double-click: opens the editor of each selected
 * file, and for a component the file of its project.
 */
public class DoubleClickAction extends Action implements ISelectionChangedListener
{
  private final IWorkbenchPage page;
  private final ISelectionProvider selectionProvider;

  public DoubleClickAction(IWorkbenchPage page, ISelectionProvider selectionProvider)
  {
    super("Open"); //$NON-NLS-1$
    this.page = page;
    this.selectionProvider = selectionProvider;
    // Stays disabled until a selection event shows an element that maps to a file.
    setEnabled(false);
  }

  @Override
  public void selectionChanged(SelectionChangedEvent event)
  {
    boolean enabled = false;
    ISelection selection = event.getSelection();
    if (selection instanceof IStructuredSelection) {
      // One mappable element is enough. For example, a component without a project together with a
      // file still enables the action, because the file maps to itself.
      for (Object element : ((IStructuredSelection)selection).toArray())
        enabled |= getFile(element) != null;
    }
    setEnabled(enabled);
  }

  @Override
  public void run()
  {
    // Reads from the provider rather than from the last event, so the action works on what is
    // selected when it runs.
    ISelection selection = selectionProvider.getSelection();
    if (!(selection instanceof IStructuredSelection))
      return;
    for (Object element : ((IStructuredSelection)selection).toArray()) {
      IFile file = getFile(element);
      // Elements without a file are skipped, so a mixed selection still opens its files.
      if (file == null)
        continue;
      try {
        IDE.openEditor(page, file, true);
      } catch (PartInitException e) {
        StatusManager.getManager().handle(e.getStatus(), StatusManager.SHOW | StatusManager.LOG);
      }
    }
  }

  /**
   * The file that opens for the element: the element itself, or the project file of a component.
   */
  private static @Nullable IFile getFile(Object element)
  {
    if (element instanceof Comp) {
      IPEProject project = ((Comp)element).getProject();
      // A component with no project gives null, so it neither enables the action nor opens
      // anything.
      return project == null ? null : project.getProjectFile();
    }
    // Any other element is adapted to a file; an element that neither is nor adapts to a file
    // gives null.
    return Adapters.adapt(element, IFile.class);
  }
}

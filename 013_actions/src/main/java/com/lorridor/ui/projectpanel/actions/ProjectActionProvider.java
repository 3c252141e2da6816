/*
 * Supplies the project navigator with an open action bound to double-click, plus global undo, redo
 * and save handlers. init builds the actions only when the viewer sits in a workbench part.
 * fillActionBars then binds them to the view's action bars, pointing undo and redo at the undo
 * context of a project that owns a selected element. dispose detaches the selection listener and
 * disposes the handlers. If the site is not a workbench site, every field stays null and nothing
 * is bound.
 */
package com.lorridor.ui.projectpanel.actions;

import com.lorridor.core.Comp;
import com.lorridor.core.PEinterface.IPEProject;
import com.lorridor.core.ProjectManager;
import com.lorridor.core.ProjectPE;
import com.lorridor.utils.Nullable;

import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.internal.PageEventAction;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonViewerSite;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;
import org.eclipse.ui.operations.RedoActionHandler;
import org.eclipse.ui.operations.UndoActionHandler;

// "Project" actions.
public class ProjectActionProvider extends CommonActionProvider
{
  /**
   * Null until init finds a workbench site; fillActionBars binds nothing while it is null.
   */
  private DoubleClickAction doubleClickAction;
  private @Nullable UndoActionHandler undoAction;
  private @Nullable RedoActionHandler redoAction;
  private @Nullable PageEventAction saveAction;
  
  /**
   * @see CommonActionProvider#init(ICommonActionExtensionSite)
   */
  public void init(ICommonActionExtensionSite aSite)
  {
    super.init(aSite);
    ICommonViewerSite viewSite = aSite.getViewSite();
    // Other site kinds offer no page, selection provider or window, so no actions are made for
    // them.
    if (viewSite instanceof ICommonViewerWorkbenchSite) {
      ICommonViewerWorkbenchSite workbenchSite = (ICommonViewerWorkbenchSite)viewSite;
      doubleClickAction = new DoubleClickAction(workbenchSite.getPage(), 
          workbenchSite.getSelectionProvider());
      // Lets the action track the viewer's selection; dispose removes this listener again.
      aSite.getStructuredViewer().addSelectionChangedListener(
          doubleClickAction);
      
      // Both handlers start on the global context; fillActionBars retargets them to the
      // selection's project each time it runs.
      undoAction = new UndoActionHandler(workbenchSite.getSite(), IOperationHistory.GLOBAL_UNDO_CONTEXT); 
      redoAction = new RedoActionHandler(workbenchSite.getSite(), IOperationHistory.GLOBAL_UNDO_CONTEXT);
      
      saveAction = new PESaveAction("Save", workbenchSite.getWorkbenchWindow()); 
      
    }
  }
  
  /**
   * @see CommonActionProvider#fillContextMenu(IMenuManager)
   */
  public void fillContextMenu(IMenuManager menu) {
    super.fillContextMenu(menu);
  }
  
  /**
   * @see CommonActionProvider#fillActionBars(IActionBars)
   */
  public void fillActionBars(IActionBars actionBars) {
    super.fillActionBars(actionBars);
    if(doubleClickAction != null) {
      actionBars.setGlobalActionHandler("org.eclipse.ui.navigator.Open", //$NON-NLS-1$
              doubleClickAction);
      
      // The cast assumes the navigator viewer always reports a structured selection.
      IStructuredSelection selection = (IStructuredSelection)getActionSite().getStructuredViewer().getSelection();
      IUndoContext context = IOperationHistory.GLOBAL_UNDO_CONTEXT; 
      // Later elements overwrite earlier ones: with items from project A then project B selected,
      // undo and redo follow B. Elements that are not Comp, or have no project, leave the context
      // unchanged, so a selection with none of them keeps the global context.
      for(Object obj:selection.toArray())
      {
        if(obj instanceof Comp)
        {
          IPEProject projectPE = ((Comp) obj).getProject();
          if(projectPE != null) {
            context = projectPE.getUndoContext();
          }
        }
      }
      // Copying the nullable fields into locals lets one null check cover both uses.
      UndoActionHandler undoActionTmp = undoAction;
      RedoActionHandler redoActionTmp = redoAction; 
      if(undoActionTmp != null && redoActionTmp != null) {
        undoActionTmp.setContext(context);
        redoActionTmp.setContext(context);
        actionBars.setGlobalActionHandler(ActionFactory.UNDO.getId(), undoActionTmp);
        actionBars.setGlobalActionHandler(ActionFactory.REDO.getId(), redoActionTmp);            
      }
      
      // saveAction is created in the same init branch as doubleClickAction, so it is set whenever
      // this line runs.
      actionBars.setGlobalActionHandler(ActionFactory.SAVE.getId(), saveAction);
      
    }
  }
  
  /*
   * @see CommonActionProvider#updateActionBars()
   */
  public void updateActionBars() {                                                     
    super.updateActionBars();        
  }
  
  /**
   * @see CommonActionProvider#dispose()
   */
  public void dispose() {
    // Mirrors init, which adds the listener only for a workbench site.
    if(doubleClickAction != null) {
      getActionSite().getStructuredViewer().removeSelectionChangedListener(doubleClickAction);
    }
    UndoActionHandler undoActionTmp = undoAction;
    RedoActionHandler redoActionTmp = redoAction;
    PageEventAction saveActionTmp = saveAction;
    if(undoActionTmp != null) {
      undoActionTmp.dispose();
    }
    if(redoActionTmp != null) {
      redoActionTmp.dispose();
    }
    if(saveActionTmp != null) {
      saveActionTmp.dispose();
    }
    super.dispose();
  }
  
  class PESaveAction extends PageEventAction
  {
    
    protected PESaveAction(String text, IWorkbenchWindow window) {
      super(text, window);
      setId("save");
    }
    public void run() 
    {
      // Saves whichever project the manager reports as active, not the project of the selection.
      final ProjectPE prj = ProjectManager.getDefault().getActiveProject();
      if(prj != null) 
      {
        // The save runs synchronously on the calling thread under a busy cursor, and
        // NullProgressMonitor reports no progress.
        BusyIndicator.showWhile(Display.getCurrent(), new Runnable() 
        {
          public void run() 
          {
            prj.doSave(new NullProgressMonitor());
          }
        });
      }
    }
    /**
     * Enabled only when there is an active project with unsaved changes; with no active project
     * this returns false.
     */
    public boolean isEnabled() 
    {
      ProjectPE prj = ProjectManager.getDefault().getActiveProject();
      if(prj != null && prj.isDirty()) 
        return true;
      return false;
    }
    
  }
}

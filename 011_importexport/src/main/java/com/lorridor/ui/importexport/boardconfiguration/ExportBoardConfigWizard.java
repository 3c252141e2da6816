/*
 * Builds the export wizard's single page from the open projects, placing the most relevant project
 * first, and hands Finish to that page. init must run before addPages, because it creates the page
 * that addPages adds.
 */
package com.lorridor.ui.importexport.boardconfiguration;

import com.lorridor.core.Comp;
import com.lorridor.core.PEinterface.IPEProject;
import com.lorridor.core.ProjectManager;
import com.lorridor.ui.importexport.Messages;

import java.util.ArrayList;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Export wizard of a board configuration: one {@link SelectBoardConfigWizardPage} over the open
 * projects, the project of the selected component (else the active project) first.
 */
public class ExportBoardConfigWizard extends Wizard implements IExportWizard
{
	private SelectBoardConfigWizardPage page;

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection)
	{
		setWindowTitle(Messages.ExportBoardConfigWizard_Title);
		// Copies the manager's project list, so the reordering below leaves the manager's list
		// unchanged.
		ArrayList<IPEProject> projects = new ArrayList<IPEProject>(ProjectManager.getDefault().projects);
		Object selected = selection == null ? null : selection.getFirstElement();
		IPEProject first = ProjectManager.getDefault().getActiveProject();
		// A selected component that has a project overrides the active project. For example, with
		// projects A, B, C, active A and a component of C selected, the array becomes C, A, B.
		if (selected instanceof Comp && ((Comp)selected).getProject() != null)
			first = ((Comp)selected).getProject();
		// With no active project and no component project, the order stays as listed.
		if (first != null) {
			projects.remove(first);
			projects.add(0, first);
		}
		IPEProject[] array = projects.toArray(new IPEProject[projects.size()]);
		// Only a component selection is handed on to the page; any other selection uses the
		// constructor without one.
		if (selected instanceof Comp)
			page = new SelectBoardConfigWizardPage("exportBoardConfiguration", array, (Comp)selected); //$NON-NLS-1$
		else
			page = new SelectBoardConfigWizardPage("exportBoardConfiguration", array); //$NON-NLS-1$
	}

	@Override
	public void addPages()
	{
		addPage(page);
	}

	@Override
	public boolean performFinish()
	{
		return page.performFinish();
	}
}

/* Stand-in for the code-generation framework's project panel content (host, not here): the open projects of the
 * ProjectManager under the workspace root, and the beans of each project (processors first); disabled beans are grey. */
package com.lorridor.ui.projectpanel.view;

import com.lorridor.core.Bean;
import com.lorridor.core.ProjectManager;
import com.lorridor.core.ProjectPE;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class ProjectPanelProvider extends LabelProvider implements ITreeContentProvider, IColorProvider {

	@Override
	public Object[] getElements(Object input) {
		return getChildren(input);
	}

	@Override
	public Object[] getChildren(Object parent) {
		if (parent instanceof IWorkspaceRoot)
			return ProjectManager.getDefault().projects.toArray();
		if (parent instanceof ProjectPE)
			return ((ProjectPE) parent).getBeansCopy().toArray();
		return new Object[0];
	}

	@Override
	public Object getParent(Object element) {
		return element instanceof Bean ? ((Bean) element).getProject() : null;
	}

	@Override
	public boolean hasChildren(Object element) {
		return getChildren(element).length > 0;
	}

	@Override
	public String getText(Object element) {
		if (element instanceof ProjectPE)
			return ((ProjectPE) element).getEclipseProject().getName() + (((ProjectPE) element).isDirty() ? " *" : "");
		if (element instanceof Bean)
			return ((Bean) element).getName() + ":" + ((Bean) element).getType();
		return super.getText(element);
	}

	@Override
	public Image getImage(Object element) {
		String image = element instanceof ProjectPE ? ISharedImages.IMG_OBJ_PROJECT : ISharedImages.IMG_OBJ_ELEMENT;
		return PlatformUI.getWorkbench().getSharedImages().getImage(image);
	}

	@Override
	public Color getForeground(Object element) {
		if (element instanceof Bean && !((Bean) element).isComponentEnabled())
			return Display.getCurrent().getSystemColor(SWT.COLOR_DARK_GRAY);
		return null;
	}

	@Override
	public Color getBackground(Object element) {
		return null;
	}
}

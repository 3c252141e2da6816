/* Stand-in for Eclipse CDT's UI (outside library, served by no registry): the label provider of C model
 * elements, the element name with the workbench's project or file image. */
package org.eclipse.cdt.ui;

import org.eclipse.cdt.core.model.ICElement;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * Labels C model elements.
 */
public class CElementLabelProvider extends LabelProvider {

	/** The default presentation flags. */
	public static final int SHOW_DEFAULT = 0;

	public CElementLabelProvider(int flags) {
	}

	@Override
	public String getText(Object element) {
		return element instanceof ICElement ? ((ICElement) element).getElementName() : super.getText(element);
	}

	@Override
	public Image getImage(Object element) {
		if (element instanceof ICProject)
			return PlatformUI.getWorkbench().getSharedImages().getImage(IDE.SharedImages.IMG_OBJ_PROJECT);
		if (element instanceof ICElement)
			return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FILE);
		return null;
	}
}

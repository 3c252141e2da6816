/*
 * Column label provider that takes each element's text and image from a CDT C element label
 * provider and disposes that provider along with itself.
 */
package com.elnerix.s32ds.ui.dndexplorer;

import org.eclipse.cdt.ui.CElementLabelProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;

public abstract class ADnDExplorerLabelProvider extends ColumnLabelProvider {
	
	protected static final int SMALL_ICONS = 2;
	protected static final Point SMALL_SIZE = new Point(16, 16);
	
	private final CElementLabelProvider cLabelProvider;
	
	protected ADnDExplorerLabelProvider() {
		// Built once per label provider with fixed flags, then shared by getText and getImage
		// until dispose.
		cLabelProvider = new CElementLabelProvider(
				CElementLabelProvider.SHOW_DEFAULT | 0x100 | 1);
	}

	@Override
	public String getText(Object element) {
		return cLabelProvider.getText(element);
	}

	@Override
	public Image getImage(Object element) {
		return cLabelProvider.getImage(element);
	}

	@Override
	public void dispose() {
		cLabelProvider.dispose();
		super.dispose();
	}

	@Override
	public String getToolTipText(Object element) {
		// Defers to the column default; ADnDExplorer enables tooltip support, so subclasses
		// override this to show tooltips.
		return super.getToolTipText(element);
	}

}

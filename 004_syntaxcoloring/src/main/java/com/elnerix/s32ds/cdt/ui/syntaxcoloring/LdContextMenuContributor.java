/*
 * Contributes the open-reference action to the coloring editor: createActions registers one
 * instance under its label, and fillContextMenu adds a fresh instance each time the context menu
 * is filled.
 */
package com.elnerix.s32ds.cdt.ui.syntaxcoloring;

import cbg.editor.ColoringEditor;
import cbg.editor.IContextMenuContributor;

import org.eclipse.jface.action.IMenuManager;

public final class LdContextMenuContributor implements IContextMenuContributor {
	/*
	 * @see cbg.editor.IContextMenuContributor#fillContextMenu(org.eclipse.jface.action.IMenuManager,
	 *      cbg.editor.ColoringEditor)
	 */
	@Override
	public void fillContextMenu(IMenuManager menu, ColoringEditor editor) {
		OpenReferenceAction openReferenceAction = new OpenReferenceAction(editor);
		// Passing false turns dynamic enablement on, so the update below enables the menu item
		// only when the caret line holds an include literal.
		openReferenceAction.setAlwaysEnabled(false);
		openReferenceAction.update();
		menu.add(openReferenceAction);
	}

	/*
	 * @see cbg.editor.IContextMenuContributor#createActions(cbg.editor.ColoringEditor)
	 */
	@Override
	public void createActions(ColoringEditor cbgEditor) {
		OpenReferenceAction action = new OpenReferenceAction(cbgEditor);
		cbgEditor.setAction(Messages.OpenReferenceAction_label, action);		
	}
}

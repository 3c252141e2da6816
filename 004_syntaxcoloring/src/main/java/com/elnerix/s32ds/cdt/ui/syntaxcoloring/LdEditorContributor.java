/*
 * Action-bar contribution that keeps one shared open-reference action, adds it to the Navigate
 * menu's open.ext group, and retargets it to each newly activated editor.
 */
package com.elnerix.s32ds.cdt.ui.syntaxcoloring;

import cbg.editor.ColoringEditor;
import cbg.editor.ColoringEditorContribution;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IEditorPart;

public class LdEditorContributor extends ColoringEditorContribution {
	
	/**
	 * A single instance, built with no editor and without dynamic enablement; setActiveEditor
	 * supplies its target later.
	 */
	OpenReferenceAction fOpenReferenceAction = new OpenReferenceAction();
	
	@Override
	public void contributeToMenu(IMenuManager menu) {
		super.contributeToMenu(menu);
		IMenuManager editMenu = menu.findMenuUsingPath("navigate");  //$NON-NLS-1$
		if (editMenu != null) {
			editMenu.appendToGroup("open.ext", fOpenReferenceAction); //$NON-NLS-1$
			editMenu.setVisible(true);
		}
	}

	@Override
	public void setActiveEditor(IEditorPart part) {
		super.setActiveEditor(part);
		// Any part that is not a ColoringEditor gives the action a null target.
		fOpenReferenceAction.setEditor(part instanceof ColoringEditor ? ((ColoringEditor) part).getITextEditor() : null);
		fOpenReferenceAction.update();
	}
}

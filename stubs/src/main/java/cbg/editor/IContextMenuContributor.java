/* Stand-in for the cbg.editor plug-in (third-party coloring editor, served by no registry): the
 * contributor that plug-ins register at the extension point cbg.editor.contextMenuContributor. */
package cbg.editor;

import org.eclipse.jface.action.IMenuManager;

/**
 * Adds actions to a coloring editor and entries to its context menu.
 */
public interface IContextMenuContributor {

	/**
	 * Called each time the editor's context menu is about to show.
	 */
	void fillContextMenu(IMenuManager menu, ColoringEditor editor);

	/**
	 * Called once, when the editor creates its actions.
	 */
	void createActions(ColoringEditor editor);
}

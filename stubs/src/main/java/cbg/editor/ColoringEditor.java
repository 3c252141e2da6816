/* Stand-in for the cbg.editor plug-in (third-party coloring editor, served by no registry): a plain
 * Eclipse text editor that hands itself to the contributors registered at the extension point
 * cbg.editor.contextMenuContributor when it creates its actions and when its context menu shows. */
package cbg.editor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Text editor whose actions and context menu are extended by the registered contributors.
 */
public class ColoringEditor extends TextEditor {

	/** Extension point read for the contributors, element "contributor", attribute "class". */
	public static final String CONTRIBUTOR_POINT = "cbg.editor.contextMenuContributor"; //$NON-NLS-1$

	private List<IContextMenuContributor> contributors;

	/**
	 * @return this editor as a text editor
	 */
	public ITextEditor getITextEditor() {
		return this;
	}

	@Override
	protected void createActions() {
		super.createActions();
		for (IContextMenuContributor contributor : getContributors())
			contributor.createActions(this);
	}

	@Override
	protected void editorContextMenuAboutToShow(IMenuManager menu) {
		super.editorContextMenuAboutToShow(menu);
		for (IContextMenuContributor contributor : getContributors())
			contributor.fillContextMenu(menu, this);
	}

	private List<IContextMenuContributor> getContributors() {
		if (contributors == null) {
			contributors = new ArrayList<>();
			for (IConfigurationElement element : Platform.getExtensionRegistry()
					.getConfigurationElementsFor(CONTRIBUTOR_POINT)) {
				try {
					contributors.add((IContextMenuContributor) element.createExecutableExtension("class")); //$NON-NLS-1$
				} catch (CoreException e) {
					ILog.of(ColoringEditor.class).log(e.getStatus());
				}
			}
		}
		return contributors;
	}
}

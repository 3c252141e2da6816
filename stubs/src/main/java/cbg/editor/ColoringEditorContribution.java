/* Stand-in for the cbg.editor plug-in (third-party coloring editor, served by no registry): the action
 * bar contributor of the coloring editor, the text editor's standard one (edit, find, status fields). */
package cbg.editor;

import org.eclipse.ui.editors.text.TextEditorActionContributor;

/**
 * Action bar contributor of {@link ColoringEditor}.
 */
public class ColoringEditorContribution extends TextEditorActionContributor {
}

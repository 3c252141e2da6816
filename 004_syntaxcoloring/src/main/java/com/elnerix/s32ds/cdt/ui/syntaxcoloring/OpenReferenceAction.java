/*
 * Editor action that opens the file named by a quoted literal on a line beginning with .include or
 * #include. run reads the caret line, extracts the literal and resolves it in turn: as an absolute
 * path, relative to the edited file's folder, then by file name anywhere in the workspace. The
 * first resolved path is opened in an editor; otherwise the status line shows an error naming the
 * literal. update can also enable the action only while the current line yields a literal, which
 * setAlwaysEnabled(false) switches on.
 */
package com.elnerix.s32ds.cdt.ui.syntaxcoloring;

import cbg.editor.ColoringEditor;

import java.util.ResourceBundle;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.editors.text.ILocationProvider;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.EditorActionBarContributor;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.TextEditorAction;

public class OpenReferenceAction extends TextEditorAction
{
	private static final String INCLUDE_KEYWORD = ".include";  //$NON-NLS-1$
	private static final String POUND_INCLUDE_KEYWORD = "#include";  //$NON-NLS-1$

	/**
	 * While false, the action keeps whatever enablement the base update gives; setAlwaysEnabled
	 * stores the inverse of its argument here.
	 */
	private boolean dynamicEnablement = false;

	public OpenReferenceAction(ColoringEditor editor)
	{
		// The bundle supplies label and tooltip texts under keys starting with the
		// OpenReferenceAction prefix; a null editor leaves the action unattached until setEditor
		// is called.
		super(ResourceBundle.getBundle(Messages.BUNDLE_NAME), Messages.OpenReferenceAction,
		                     editor != null ? editor.getITextEditor() : null);
	}

	public OpenReferenceAction()
	{
		this(null);
	}

	public void setAlwaysEnabled(boolean value)
	{
		dynamicEnablement = !value;
	}
	
	public void run() 
	{
		String text = getStringLiteral();
		if (text != null)
		{
			IEditorInput input = getTextEditor().getEditorInput();
			IPath target = null;
			// An absolute literal is taken as is; whether the file exists is not checked at this
			// point.
			if (Path.fromOSString(text).isAbsolute())
			{
				target = Path.fromOSString(text);
			}
			if (target == null)
			{
				IPath path = null;
				// Files outside the workspace expose their path through a location provider; when
				// that path matches a workspace member, the member's file-system location is used
				// instead.
				ILocationProvider locationProvider = input.getAdapter(ILocationProvider.class);
				if (locationProvider != null)
				{
					path = locationProvider.getPath(input);
					IResource res =
						ResourcesPlugin.getWorkspace().getRoot().findMember(path);
					if (res != null)
						path = res.getLocation();
				}
				else 
				{
					IResource res = input.getAdapter(IResource.class);
					if (res != null)
					{
						path = res.getLocation();
					}
				}
				
				if (path != null)
				{
					// Drops the edited file's name so the literal resolves against its folder,
					// e.g. /p/link.ld with "mem.ld" gives /p/mem.ld, kept only if it exists on
					// disk.
					IPath relativePath = path.removeLastSegments(1);
					relativePath = relativePath.append(text);
					if (relativePath.toFile().exists())
						target = relativePath;
				}
			}
			if (target == null)
			{
				String fileName = Path.fromOSString(text).lastSegment();
				// Only the last segment is looked up, as a file name anywhere in the workspace, so
				// "dir/x.ld" searches for "x.ld". The first file found wins.
				IResource[] found = new IResource[1];
				try
				{
					ResourcesPlugin.getWorkspace().getRoot().accept(proxy -> {
						if (proxy.getType() == IResource.FILE && proxy.getName().equals(fileName))
							found[0] = proxy.requestResource();
						// Once a resource is stored, returning false keeps the visitor from
						// descending into any further container.
						return found[0] == null;
					}, IResource.NONE);
				}
				catch (CoreException e)
				{
					// an unreadable workspace leaves the name unresolved
				}
				IResource resource = found[0];
				if (resource != null)
					target = resource.getLocation();
			}
				

			// An unresolved literal and a failed open both end in the same status-line error, with
			// the literal bound into the message.
			if (target != null)
			{
				try
				{
					open(target);
				}
				catch (CoreException e)
				{
					showStatusLineMessage(Messages.bind(Messages.OpenReferenceAction_0, text));
				}
			}
			else
			{
				showStatusLineMessage(Messages.bind( Messages.OpenReferenceAction_0, text));
			}
		}
	}
	
	private String getCurrentLine() 
	{
		if (getTextEditor() != null)
		{
			IDocument document= getDocument(getTextEditor());
			ITextSelection textSelection= getSelection(getTextEditor());
			
			try 
			{
				// The line is the one holding the selection's start offset; the returned text
				// excludes the line delimiter.
				int line= document.getLineOfOffset(textSelection.getOffset());
				IRegion region= document.getLineInformation(line);
				String content= document.get(region.getOffset(), region.getLength());
				return content;
			} 
			catch (BadLocationException e) 
			{
				return null;
			}
		}
		return null;
	}
	
	private String getStringLiteral() 
	{
		
		String line= getCurrentLine();
	
		// The keyword must begin the line, so indented include lines are not recognized.
		if (line == null || 
			(!line.startsWith(INCLUDE_KEYWORD) && 
			!line.startsWith(POUND_INCLUDE_KEYWORD)))
		  return null;
		
		String literal = searchLiteral(line);
		return literal;
	}

	/**
	 * Double quotes are tried before single quotes, and the first delimiter found in the line
	 * decides the literal even if the other appears earlier. With no closing delimiter the rest of
	 * the line is returned, e.g. .include "a.ld gives a.ld; with neither delimiter the result is
	 * null.
	 */
	private String searchLiteral(String content) {
		char[] delims= { '\"', '\'' };
	
		for (char delim : delims) {
			int index= content.indexOf(delim);
			if (index == -1)
				continue;
			String literal= content.substring(index + 1);
			index= literal.indexOf(delim);
			if (index != -1)
				literal= literal.substring(0, index);
			return literal;
		}
	
		return null;
	}
	
	private static IDocument getDocument(ITextEditor editor)
	{
		IDocumentProvider documentProvider= editor.getDocumentProvider();
		if (documentProvider == null)
			return null;
	
		IDocument document= documentProvider.getDocument(editor.getEditorInput());
		if (document == null)
			return null;
	
		return document;
	}
	
	private static ITextSelection getSelection(ITextEditor editor)
	{
		ISelectionProvider selectionProvider= editor.getSelectionProvider();
		if (selectionProvider == null)
			return null;
	
		ISelection selection= selectionProvider.getSelection();
		if (!(selection instanceof ITextSelection))
			return null;
	
		return (ITextSelection) selection;
	}
	
	protected void open(IPath path) throws CoreException 
	{
		// Clears an earlier error first; the path goes through the local file system, so it need
		// not lie inside the workspace.
		showStatusLineMessage(null);
		IFileStore fileStore = EFS.getLocalFileSystem().getStore(path);
		IDE.openEditorOnFileStore(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(),
				fileStore);
	}
	protected void showStatusLineMessage(String message) 
	{
		// Only an EditorActionBarContributor exposes a status line here; with any other
		// contributor the message is dropped.
		IEditorActionBarContributor contributor = getTextEditor()
				.getEditorSite().getActionBarContributor();
		if (contributor instanceof EditorActionBarContributor) 
		{
			IStatusLineManager m = ((EditorActionBarContributor) contributor)
					.getActionBars().getStatusLineManager();
			m.setErrorMessage(message);
		

		}
	}
	
	@Override
	public void update() 
	{
	    super.update();
	
	    // A disabled state from the base update is kept; the literal check can only narrow
	    // enablement further.
	    if (!isEnabled())
	      return;
	
	    // with dynamic enablement, the action is enabled only when the current line
	    // holds an include literal
	    setEnabled(!dynamicEnablement || getStringLiteral() != null);
	}
}

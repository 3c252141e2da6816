/* Stand-in for the IDE's project import framework (host, not here): the import wizard that runs the converters. */
package com.elnerix.s32ds.cross.wizard.imports;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Imports a project folder of another IDE into the workspace with one of the converters
 * contributed to {@link #EXTENSION_POINT}. Subclasses choose which converters they offer.
 */
public class ImportWizard extends Wizard implements IImportWizard {

	/** Extension point of the converters: elements "convertor" with id, name and class. */
	public static final String EXTENSION_POINT = "com.elnerix.s32ds.cross.wizard.importConvertors";

	/** Whether fits must also find a supported processor. */
	public boolean strict = true;
	/** Whether projects of the code-generation framework may be imported. */
	public boolean pe;

	private List<ImportConvertorHolder> convertors;
	private Text folder;
	private Combo combo;

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle("Import");
	}

	/**
	 * Whether this wizard offers the converter.
	 */
	protected boolean convertorFits(ImportConvertorHolder c) {
		return true;
	}

	/**
	 * The contributed converters that this wizard offers.
	 */
	public List<ImportConvertorHolder> getConvertors() throws CoreException {
		if (convertors == null) {
			convertors = new ArrayList<ImportConvertorHolder>();
			for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT)) {
				ImportConvertorHolder h = new ImportConvertorHolder(e.getAttribute("id"), e.getAttribute("name"),
						(IImportConverter) e.createExecutableExtension("class"));
				if (convertorFits(h))
					convertors.add(h);
			}
		}
		return convertors;
	}

	/**
	 * Imports the project in dir: fits, then a copy of the folder as a workspace project, convert
	 * of its .cproject written back, and postProcess. Returns null, or why the project was not
	 * imported.
	 */
	public String importProject(ImportConvertorHolder c, File dir) throws CoreException, IOException {
		String msg = c.clazz.fits(dir.getPath(), strict, pe);
		if (msg != null)
			return msg;
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		IProjectDescription desc = ws.loadProjectDescription(
				org.eclipse.core.runtime.Path.fromOSString(new File(dir, ".project").getAbsolutePath()));
		IProject project = ws.getRoot().getProject(desc.getName());
		Path target = ws.getRoot().getLocation().append(desc.getName()).toFile().toPath();
		Path src = dir.toPath();
		try (Stream<Path> files = Files.walk(src)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				Path t = target.resolve(src.relativize(p).toString());
				if (Files.isDirectory(p))
					Files.createDirectories(t);
				else
					Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		desc.setLocation(null);
		project.create(desc, null);
		project.open(null);
		IFile cp = project.getFile(".cproject");
		String text;
		try (InputStream in = cp.getContents()) {
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		text = c.clazz.convert(text, null, pe, project.getLocation().toOSString());
		cp.setContents(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, false, null);
		c.clazz.postProcess(project.getFullPath().toString());
		project.refreshLocal(IResource.DEPTH_INFINITE, null);
		return null;
	}

	@Override
	public void addPages() {
		addPage(new WizardPage("import", "Import project", null) {
			@Override
			public void createControl(Composite parent) {
				Composite c = new Composite(parent, SWT.NONE);
				c.setLayout(new GridLayout(2, false));
				new Label(c, SWT.NONE).setText("Project folder:");
				folder = new Text(c, SWT.BORDER);
				folder.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				new Label(c, SWT.NONE).setText("Converter:");
				combo = new Combo(c, SWT.READ_ONLY);
				try {
					for (ImportConvertorHolder h : getConvertors())
						combo.add(h.name);
				} catch (CoreException e) {
					setErrorMessage(e.getMessage());
				}
				combo.select(0);
				setControl(c);
			}
		});
	}

	@Override
	public boolean performFinish() {
		WizardPage page = (WizardPage) getPages()[0];
		try {
			if (combo.getSelectionIndex() < 0)
				return false;
			String msg = importProject(getConvertors().get(combo.getSelectionIndex()), new File(folder.getText()));
			page.setErrorMessage(msg);
			return msg == null;
		} catch (CoreException | IOException e) {
			page.setErrorMessage(e.getMessage());
			return false;
		}
	}
}

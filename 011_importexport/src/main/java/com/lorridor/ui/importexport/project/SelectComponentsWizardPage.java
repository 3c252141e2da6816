package com.lorridor.ui.importexport.project;

import com.lorridor.configuration.PEConfiguration;
import com.lorridor.core.Bean;
import com.lorridor.core.PEApi;
import com.lorridor.core.PEinterface.IPEProject;
import com.lorridor.core.repositories.IComponentRepository;
import com.lorridor.ui.importexport.Messages;
import com.lorridor.utils.Nullable;
import com.lorridor.utils.files.UtilsFile;
import com.lorridor.utils.text.UtilsText;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Wizard page with a check-box tree of a project's components, fed by the
 * {@link ProjectComponentsProvider}. On finish the checked components and files are exported into
 * the file the page names. Subclasses set the file extension, the texts and the preference tag in
 * their constructor and choose the provider filters, the initially checked components and the
 * default folder through the hooks.
 */
public class SelectComponentsWizardPage extends WizardPage
{
	/** Extension of the exported file, with its dot. */
	protected String exportFileExtension = ""; //$NON-NLS-1$
	/** Tool tip of the file field: what Finish writes. */
	protected String FINISH_EXPORT_TEXT = ""; //$NON-NLS-1$
	/** Preference key under which the folder of the last export is kept. */
	protected String importExportTag = "importExportPath"; //$NON-NLS-1$
	/** File name offered in the default folder. */
	protected String exportedFileName = ""; //$NON-NLS-1$

	protected CheckboxTreeViewer componentsTreeView;

	/** The project whose components the tree shows. */
	@Nullable
	protected IPEProject recentlySelectedProject;

	/** The installed repositories that can be written to. */
	protected ArrayList<IComponentRepository> nonReadOnlyReps = new ArrayList<IComponentRepository>();

	private final IPEProject[] projects;
	private Text fileText;

	public SelectComponentsWizardPage(String pageName, IPEProject[] projects)
	{
		super(pageName);
		this.projects = projects;
		setDescription(Messages.SelectComponentsWizardPage_Description);
		if (projects.length > 0)
			recentlySelectedProject = projects[0];
		for (IComponentRepository repository : PEApi.getPEApplicationNonNull().getComponentRepositoryCenter().getRepositories()) {
			if (!repository.isReadOnly())
				nonReadOnlyReps.add(repository);
		}
	}

	@Override
	public void createControl(Composite parent)
	{
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout(3, false));

		new Label(container, SWT.NONE).setText(Messages.SelectComponentsWizardPage_Project);
		final Combo projectCombo = new Combo(container, SWT.READ_ONLY);
		projectCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		for (IPEProject project : projects)
			projectCombo.add(project.getEclipseProject().getName());

		componentsTreeView = new CheckboxTreeViewer(container, SWT.BORDER);
		componentsTreeView.getTree().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));
		ProjectComponentsProvider provider = getProjectComponentsProvider();
		componentsTreeView.setContentProvider(provider);
		componentsTreeView.setLabelProvider(provider);
		// A checked group or folder checks everything below it.
		componentsTreeView.addCheckStateListener(new ICheckStateListener() {
			@Override
			public void checkStateChanged(CheckStateChangedEvent event)
			{
				componentsTreeView.setSubtreeChecked(event.getElement(), event.getChecked());
				dialogChanged();
			}
		});

		new Label(container, SWT.NONE).setText(Messages.SelectComponentsWizardPage_File);
		fileText = new Text(container, SWT.BORDER);
		fileText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		fileText.setToolTipText(FINISH_EXPORT_TEXT);
		fileText.addModifyListener(e -> dialogChanged());
		Button browse = new Button(container, SWT.PUSH);
		browse.setText(Messages.SelectComponentsWizardPage_Browse);
		browse.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				FileDialog dialog = new FileDialog(getShell(), SWT.SAVE);
				dialog.setFilterExtensions(new String[] {"*" + exportFileExtension}); //$NON-NLS-1$
				dialog.setFilterPath(UtilsFile.getFilePath(fileText.getText()));
				dialog.setFileName(UtilsFile.getFileNameWithExtension(fileText.getText()));
				String file = dialog.open();
				if (file != null)
					fileText.setText(file);
			}
		});

		projectCombo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				showProject(projects[projectCombo.getSelectionIndex()]);
			}
		});
		if (recentlySelectedProject != null) {
			projectCombo.select(0);
			showProject(recentlySelectedProject);
		}

		setContextHelp(container);
		setControl(container);
		dialogChanged();
	}

	private void showProject(IPEProject project)
	{
		recentlySelectedProject = project;
		componentsTreeView.setInput(project);
		componentsTreeView.expandToLevel(2);
		setInitiallyCheckedComponents(project);
		fileText.setText(new File(getDefaultDir(), exportedFileName).getPath());
		dialogChanged();
	}

	private void dialogChanged()
	{
		String error = null;
		if (getCheckedBeans().isEmpty())
			error = Messages.SelectComponentsWizardPage_NoComponent;
		else if (UtilsText.isEmpty(fileText.getText().trim()))
			error = Messages.SelectComponentsWizardPage_NoFile;
		setErrorMessage(error);
		setPageComplete(error == null);
	}

	private ArrayList<Bean> getCheckedBeans()
	{
		ArrayList<Bean> beans = new ArrayList<Bean>();
		for (Object element : componentsTreeView.getCheckedElements()) {
			if (element instanceof Bean)
				beans.add((Bean)element);
		}
		return beans;
	}

	/**
	 * The file that Finish writes: the named file, with the export extension added when it has
	 * none.
	 */
	public File getExportFile()
	{
		String name = fileText.getText().trim();
		if (!UtilsFile.getFileNameWithExtension(name).contains(".")) //$NON-NLS-1$
			name += exportFileExtension;
		return new File(name);
	}

	/**
	 * Exports the checked components and files of the project into the named file and keeps its
	 * folder for the next export.
	 * @return false when nothing could be written; the page then shows why
	 */
	public boolean performFinish()
	{
		IPEProject project = recentlySelectedProject;
		if (project == null)
			return false;
		ArrayList<IResource> files = new ArrayList<IResource>();
		for (Object element : componentsTreeView.getCheckedElements()) {
			if (element instanceof IFile)
				files.add((IFile)element);
		}
		File file = getExportFile();
		try {
			if (file.getParentFile() != null)
				UtilsFile.forceDirectories(file.getParentFile());
			project.exportComponents(getCheckedBeans(), files, file);
			PEConfiguration.getPreferenceStorage().put(importExportTag, file.getAbsoluteFile().getParent());
			PEConfiguration.getPreferenceStorage().flush();
		} catch (RuntimeException | BackingStoreException e) {
			setErrorMessage(MessageFormat.format(Messages.SelectComponentsWizardPage_ExportFailed, file, e.getMessage()));
			return false;
		}
		return true;
	}

	/**
	 * The provider of the tree; subclasses set its filters here, before the tree gets its input.
	 */
	protected ProjectComponentsProvider getProjectComponentsProvider()
	{
		return new ProjectComponentsProvider();
	}

	/**
	 * Checks the components that start checked when the project is shown; by default none.
	 */
	protected void setInitiallyCheckedComponents(IPEProject project)
	{
	}

	/**
	 * The folder offered for the exported file; by default the user's home.
	 */
	protected String getDefaultDir()
	{
		return System.getProperty("user.home"); //$NON-NLS-1$
	}

	/**
	 * Sets the context help of the page's controls; by default none.
	 */
	protected void setContextHelp(Composite parent)
	{
	}
}

package com.elnerix.toolset.example.jobs;

import com.elnerix.toolset.example.Host;
import com.lorridor.core.Bean;
import com.lorridor.core.PEApi;
import com.lorridor.core.PEApplication;
import com.lorridor.core.ProjectManager;
import com.lorridor.core.ProjectPE;
import com.lorridor.core.compiler.BuildSettingsReader;
import com.lorridor.core.db.SupportedDerivatives;
import com.lorridor.core.db.mcus.McuDerivative;
import com.lorridor.core.repositories.ComponentRepository;
import com.lorridor.core.repositories.ComponentRepositoryCenter;
import com.lorridor.sdk.legacy.LegacyProjectUpdater.ProjectJobType;
import com.lorridor.ui.importexport.project.ProjectComponentsProvider;
import com.lorridor.ui.pewizard.NewPEProjectWizard;
import com.lorridor.utils.runtime.P2UpdateSites;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;


import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.navigator.CommonNavigator;

/**
 * Parts 009 (legacy detector), 011, 012, 013: the SDK support's screens and actions in the
 * workbench. The host's part is the framework's: it loads a project from its project file
 * ({@code LorriDor.pe}, {@link ProjectPE#load()}), names the repositories and devices, and opens
 * the wizards and views.
 */
public final class SdkUiJobs {

	public static final String EXPORT_WIZARD = "com.lorridor.ui.importexport.boardconfiguration.ExportBoardConfigWizard"; //$NON-NLS-1$
	public static final String NEW_WIZARD = "com.lorridor.ui.pewizard.NewPEProjectWizard"; //$NON-NLS-1$
	public static final String PANEL = "com.lorridor.ui.projectpanel.view"; //$NON-NLS-1$
	public static final String SDK_SUPPORT = "com.lorridor.condition.sdksupport"; //$NON-NLS-1$
	/** The repository of the devices, as the framework's wizard files name it. */
	public static final String SDK_REPOSITORY = "KSDK 2.0.0"; //$NON-NLS-1$

	/** The jobs of the legacy updater scheduled so far, as "type project". */
	public static final List<String> SCHEDULED = Collections.synchronizedList(new ArrayList<>());

	private SdkUiJobs() {
	}

	/**
	 * {@code export-board <project folder> <repository folder>} (workbench): opens the export wizard
	 * on the project, with the repository folder as the writable repository; prints the checked
	 * components, saves {@code target/export-board-wizard.png}, presses Finish and prints the
	 * written file, or the page's message when Finish is disabled.
	 */
	public static String exportBoard(String[] inputs) throws Exception {
		ProjectPE pe = framework(Host.project(new File(inputs[0])));
		ComponentRepositoryCenter center = (ComponentRepositoryCenter) PEApi.getPEApplicationNonNull().getComponentRepositoryCenter();
		center.repositories.add(new ComponentRepository("User", new File(inputs[1]).getAbsolutePath(), false)); //$NON-NLS-1$
		WizardDialog dialog = Host.syncExec(() -> {
			IExportWizard wizard = (IExportWizard) PlatformUI.getWorkbench().getExportWizardRegistry().findWizard(EXPORT_WIZARD).createWizard();
			wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
			return open(new WizardDialog(Host.window().getShell(), wizard));
		});
		StringBuilder out = new StringBuilder();
		String file = Host.syncExec(() -> {
			out.append("Checked:"); //$NON-NLS-1$
			checked(find(dialog.getShell(), Tree.class, t -> true).getItems(), out);
			return find(dialog.getShell(), Text.class, t -> t.getText().endsWith(".peb")).getText(); //$NON-NLS-1$
		});
		out.append("\nFile: ").append(file).append('\n'); //$NON-NLS-1$
		out.append("Wizard: ").append(Host.screenshot(Path.of("target", "export-board-wizard.png")).toAbsolutePath()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		String message = Host.syncExec(() -> {
			if (press(dialog.getShell(), "Finish")) { //$NON-NLS-1$
				return null;
			}
			IWizardPage current = dialog.getCurrentPage();
			return String.valueOf(current.getErrorMessage() != null ? current.getErrorMessage() : current.getMessage());
		});
		out.append(message == null ? Files.readString(Path.of(file)) : "Finish is disabled: " + message + '\n'); //$NON-NLS-1$
		return out.toString();
	}

	/**
	 * {@code component-tree <project folder>} (workbench): shows the project's components with the
	 * tree provider of the import/export pages (all groups, sources too) and prints the tree.
	 */
	public static String componentTree(String[] inputs) throws Exception {
		ProjectPE pe = framework(Host.project(new File(inputs[0])));
		return Host.syncExec(() -> {
			Shell shell = new Shell(Host.window().getShell(), SWT.SHELL_TRIM);
			shell.setText("Components of " + pe.getEclipseProject().getName()); //$NON-NLS-1$
			shell.setLayout(new FillLayout());
			TreeViewer viewer = new TreeViewer(shell, SWT.BORDER);
			ProjectComponentsProvider provider = new ProjectComponentsProvider();
			provider.allowSources = true;
			viewer.setContentProvider(provider);
			viewer.setLabelProvider(provider);
			viewer.setInput(pe);
			viewer.expandAll();
			shell.setBounds(200, 150, 420, 560);
			shell.open();
			StringBuilder out = new StringBuilder();
			dump(viewer.getTree().getItems(), "", out); //$NON-NLS-1$
			return out.toString();
		});
	}

	/**
	 * {@code sdk-page <sdk folder> <wrong folder> <device> <device the SDK lacks> <framework folder>}
	 * (workbench): with the SDK folder as a local update site, both devices supporting SDKs in the
	 * repository that the framework folder's wizard files map the SDK to, opens the new-project
	 * wizard on its SDK page and prints the choices, the settings and the page's error for the
	 * detected SDK, a wrong path, an unset variable, the other device (None, then the SDK chosen);
	 * ends on the first device and its detected SDK.
	 */
	public static String sdkPage(String[] inputs) throws Exception {
		P2UpdateSites.knownSites.add(new File(inputs[0]).getAbsoluteFile().toURI());
		((PEApplication) PEApi.getPEApplicationNonNull()).systemFolders.add(new File(inputs[4]).getAbsoluteFile());
		for (int i = 2; i < 4; i++) {
			McuDerivative mcu = new McuDerivative(inputs[i]);
			mcu.conditions.add(SDK_SUPPORT);
			mcu.repository = SDK_REPOSITORY;
			SupportedDerivatives.getSharedSupportedDerivatives().derivatives.put(inputs[i], mcu);
		}
		WizardDialog dialog = Host.syncExec(() -> {
			NewPEProjectWizard wizard = (NewPEProjectWizard) PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(NEW_WIZARD).createWizard();
			wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
			return open(new WizardDialog(Host.window().getShell(), wizard));
		});
		NewPEProjectWizard wizard = (NewPEProjectWizard) dialog.getCurrentPage().getWizard();
		IWizardPage page = wizard.contributedPages.get(0);
		StringBuilder out = new StringBuilder();
		Host.syncExec(() -> {
			wizard.setDevice(inputs[2]);
			dialog.showPage(page);
			Combo combo = find((Composite) page.getControl(), Combo.class, c -> true);
			out.append("Choices: ").append(String.join(" | ", combo.getItems())).append('\n'); //$NON-NLS-1$
			state(inputs[2] + ", " + combo.getText(), wizard, page, out); //$NON-NLS-1$
			Text path = find((Composite) page.getControl(), Text.class, t -> t.getText().equals(new File(inputs[0]).getAbsolutePath()));
			path.setText(new File(inputs[1]).getAbsolutePath());
			state("wrong path", wizard, page, out); //$NON-NLS-1$
			radio(page, "Environment variable", true); //$NON-NLS-1$
			state("variable", wizard, page, out); //$NON-NLS-1$
			radio(page, "Environment variable", false); //$NON-NLS-1$
			path.setText(new File(inputs[0]).getAbsolutePath());
			wizard.setDevice(inputs[3]);
			state(inputs[3] + ", " + combo.getText(), wizard, page, out); //$NON-NLS-1$
			combo.select(2);
			combo.notifyListeners(SWT.Selection, new Event());
			state(inputs[3] + ", " + combo.getText(), wizard, page, out); //$NON-NLS-1$
			wizard.setDevice(inputs[2]);
			state(inputs[2] + ", " + combo.getText(), wizard, page, out); //$NON-NLS-1$
		});
		return out.toString();
	}

	/**
	 * {@code panel-actions <project folder>} (workbench): shows the project in the framework's
	 * project panel, double-clicks a component (Open), edits it through the project's undo context,
	 * then runs Undo, Redo and Save from the panel's action bars.
	 */
	public static String panelActions(String[] inputs) throws Exception {
		ProjectPE pe = framework(Host.project(new File(inputs[0])));
		Bean bean = pe.getBeansCopy().get(0);
		CommonNavigator panel = Host.syncExec(() -> (CommonNavigator) Host.window().getActivePage().showView(PANEL));
		StringBuilder out = new StringBuilder();
		Host.syncExec(() -> {
			panel.getCommonViewer().expandAll();
			panel.getCommonViewer().setSelection(new StructuredSelection(bean), true);
			Event event = new Event();
			event.item = panel.getCommonViewer().getTree().getSelection()[0];
			panel.getCommonViewer().getTree().notifyListeners(SWT.DefaultSelection, event);
			out.append("Open ").append(bean.getName()).append(": editor ").append(Host.window().getActivePage().getActiveEditor().getTitle()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		});
		Host.syncExec(() -> {
			Host.window().getActivePage().activate(panel);
			panel.getCommonViewer().setSelection(new StructuredSelection(bean), true);
		});
		Host.syncExec(() -> OperationHistoryFactory.getOperationHistory().execute(disable(pe, bean), null, null));
		IActionBars bars = panel.getViewSite().getActionBars();
		// the undo and redo handlers update themselves asynchronously: each step is a UI run of its own
		Host.syncExec(() -> actions("after disabling", bean, bars, pe, out)); //$NON-NLS-1$
		for (ActionFactory action : new ActionFactory[] { ActionFactory.UNDO, ActionFactory.REDO, ActionFactory.SAVE }) {
			Host.syncExec(() -> bars.getGlobalActionHandler(action.getId()).run());
			Host.syncExec(() -> actions("after " + action.getId(), bean, bars, pe, out)); //$NON-NLS-1$
		}
		Host.syncExec(() -> {
			panel.getCommonViewer().refresh();
			return null;
		});
		out.append(Files.readString(pe.getProjectFile().getLocation().toFile().toPath()));
		return out.toString();
	}

	/**
	 * {@code legacy-detector <legacy project folder> <project folder> <its PROJECT_KSDK_PATH>}
	 * (workbench): imports both projects (their .project files) as the IDE's import does, the second
	 * with the given SDK path as its build variable; answers OK and Yes in the dialogs that come up and
	 * closes the project properties the path fix opens (each saved as
	 * {@code target/legacy-detector-<n>.png}); prints the jobs the updater schedules and the SDK path
	 * read back from the first project's build settings.
	 */
	public static String legacyDetector(String[] inputs) throws Exception {
		watchUpdaterJobs();
		StringBuilder out = new StringBuilder();
		IProject legacy = importProject(new File(inputs[0]), null);
		answer(1, "OK", out); //$NON-NLS-1$
		IProject broken = importProject(new File(inputs[1]), inputs[2]);
		answer(2, "Yes", out); //$NON-NLS-1$
		Shell properties = waitForDialog();
		if (properties != null) {
			out.append(broken.getName()).append(": ").append(Host.syncExec(() -> properties.getText())).append(" opened\n"); //$NON-NLS-1$ //$NON-NLS-2$
			out.append("  ").append(Host.screenshot(Path.of("target", "legacy-detector-3.png")).toAbsolutePath()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			Host.syncExec(() -> properties.close());
		}
		Host.waitForJobs("Upgrading"); //$NON-NLS-1$
		Thread.sleep(1000);
		out.append("Scheduled: ").append(SCHEDULED).append('\n'); //$NON-NLS-1$
		out.append(legacy.getName()).append(": PROJECT_KSDK_PATH=") //$NON-NLS-1$
				.append(new BuildSettingsReader(legacy).getCdtStringVariable("PROJECT_KSDK_PATH")).append('\n'); //$NON-NLS-1$
		out.append(Files.readString(legacy.getFile("LorriDor.pe").getLocation().toFile().toPath())).append('\n'); //$NON-NLS-1$
		return out.toString();
	}

	/** Records the updater's jobs (families UPGRADE_LEGACY, FIX_KSDK_PATH) when they are scheduled. */
	public static void watchUpdaterJobs() {
		Job.getJobManager().addJobChangeListener(new JobChangeAdapter() {
			@Override
			public void scheduled(IJobChangeEvent event) {
				for (ProjectJobType type : ProjectJobType.values()) {
					if (event.getJob().belongsTo(type)) {
						SCHEDULED.add(type + " " + event.getJob().getName()); //$NON-NLS-1$
					}
				}
			}
		});
	}

	/** Imports the project from its folder's .project file, with the SDK path variable when given. */
	public static IProject importProject(File folder, String ksdkPath) throws Exception {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProjectDescription description = workspace.loadProjectDescription(
				org.eclipse.core.runtime.Path.fromOSString(new File(folder, ".project").getAbsolutePath())); //$NON-NLS-1$
		description.setLocation(org.eclipse.core.runtime.Path.fromOSString(folder.getAbsolutePath()));
		IProject project = workspace.getRoot().getProject(description.getName());
		if (ksdkPath != null) {
			new BuildSettingsReader(project).setCdtStringVariable("PROJECT_KSDK_PATH", ksdkPath, false); //$NON-NLS-1$
		}
		project.create(description, null);
		project.open(null);
		return project;
	}

	/** Waits for the n-th dialog of the detector, saves a screenshot, prints it and presses the button. */
	private static void answer(int n, String button, StringBuilder out) throws Exception {
		Shell shell = waitForDialog();
		if (shell == null) {
			out.append("Dialog ").append(n).append(": nothing was asked\n"); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		String text = Host.syncExec(() -> shell.getText() + ": " + find(shell, org.eclipse.swt.widgets.Label.class, //$NON-NLS-1$
				l -> l.getText().contains("\n")).getText().replace('\n', ' ')); //$NON-NLS-1$
		out.append("Dialog ").append(n).append(": ").append(text).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
		out.append("  ").append(Host.screenshot(Path.of("target", "legacy-detector-" + n + ".png")).toAbsolutePath()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		Host.syncExec(() -> press(shell, button));
	}

	/** Waits (at most 20 s) for a dialog over the workbench window and returns its shell, or null. */
	public static Shell waitForDialog() throws Exception {
		for (int i = 0; i < 200; i++) {
			Shell shell = Host.syncExec(() -> {
				for (Shell s : Host.window().getShell().getShells()) {
					if (s.isVisible()) {
						return s;
					}
				}
				return null;
			});
			if (shell != null) {
				return shell;
			}
			Thread.sleep(100);
		}
		return null;
	}

	/**
	 * What the framework holds for the project: its beans and configurations read from the project
	 * file; the project becomes the active one.
	 */
	public static ProjectPE framework(IProject project) throws Exception {
		ProjectPE pe = new ProjectPE(project);
		pe.load();
		ProjectManager.getDefault().projects.add(pe);
		ProjectManager.getDefault().activeProject = pe;
		return pe;
	}

	/** An edit of the framework: disables the bean, undoable on the project's context. */
	public static AbstractOperation disable(ProjectPE pe, Bean bean) {
		AbstractOperation operation = new AbstractOperation("Disable " + bean.getName()) { //$NON-NLS-1$
			@Override
			public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				bean.enabled = false;
				pe.dirty = true;
				return Status.OK_STATUS;
			}

			@Override
			public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				return execute(monitor, info);
			}

			@Override
			public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				bean.enabled = true;
				pe.dirty = true;
				return Status.OK_STATUS;
			}
		};
		operation.addContext(pe.getUndoContext());
		return operation;
	}

	private static void actions(String when, Bean bean, IActionBars bars, ProjectPE pe, StringBuilder out) {
		out.append(when).append(": ").append(bean.getName()).append(bean.isComponentEnabled() ? " enabled" : " disabled") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.append(pe.isDirty() ? ", dirty" : ", saved"); //$NON-NLS-1$ //$NON-NLS-2$
		for (ActionFactory id : new ActionFactory[] { ActionFactory.UNDO, ActionFactory.REDO, ActionFactory.SAVE }) {
			IAction action = bars.getGlobalActionHandler(id.getId());
			out.append("; ").append(action.getText().replace("&", "").replaceAll("@.*", "")).append(action.isEnabled() ? " on" : " off"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		}
		out.append('\n');
	}

	private static void state(String when, NewPEProjectWizard wizard, IWizardPage page, StringBuilder out) {
		Map<String, Object> settings = new TreeMap<>();
		for (Map.Entry<String, Object> entry : wizard.settings.entrySet()) {
			if (entry.getKey().startsWith("SDK_")) { //$NON-NLS-1$
				boolean manifest = entry.getKey().equals("SDK_Manifest") && entry.getValue() != null; //$NON-NLS-1$
				settings.put(entry.getKey(), manifest ? "<manifest>" : entry.getValue()); //$NON-NLS-1$
			}
		}
		out.append(when).append(": complete=").append(page.isPageComplete()).append(", error=").append(((org.eclipse.jface.wizard.WizardPage) page).getErrorMessage()) //$NON-NLS-1$ //$NON-NLS-2$
				.append("\n  ").append(settings).append('\n'); //$NON-NLS-1$
	}

	private static void radio(IWizardPage page, String label, boolean selected) {
		for (Button button : all((Composite) page.getControl(), Button.class)) {
			if ((button.getStyle() & SWT.RADIO) != 0) {
				button.setSelection(button.getText().equals(label) == selected);
			}
		}
		find((Composite) page.getControl(), Button.class, b -> b.getText().equals(label)).notifyListeners(SWT.Selection, new Event());
	}

	private static WizardDialog open(WizardDialog dialog) {
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog;
	}

	private static void checked(TreeItem[] items, StringBuilder out) {
		for (TreeItem item : items) {
			if (item.getChecked()) {
				out.append(' ').append(item.getText());
			}
			checked(item.getItems(), out);
		}
	}

	private static void dump(TreeItem[] items, String indent, StringBuilder out) {
		for (TreeItem item : items) {
			out.append(indent).append(item.getText());
			if (!item.getForeground(0).equals(item.getForeground())) {
				out.append("  (").append(item.getForeground(0).getRGB()).append(')'); //$NON-NLS-1$
			}
			out.append('\n');
			dump(item.getItems(), indent + "  ", out); //$NON-NLS-1$
		}
	}

	/** Presses the button with this label (mnemonics ignored) in the shell; false when it is disabled. */
	public static boolean press(Shell shell, String label) {
		Button button = find(shell, Button.class, b -> b.getText().replace("&", "").equals(label)); //$NON-NLS-1$ //$NON-NLS-2$
		boolean enabled = button.isEnabled();
		if (enabled) {
			button.notifyListeners(SWT.Selection, new Event());
		}
		return enabled;
	}

	/** The first control of the type below the composite that matches, or null. */
	public static <T extends Control> T find(Composite parent, Class<T> type, Predicate<T> test) {
		for (T control : all(parent, type)) {
			if (test.test(control)) {
				return control;
			}
		}
		return null;
	}

	private static <T extends Control> List<T> all(Composite parent, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Control child : parent.getChildren()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Composite) {
				found.addAll(all((Composite) child, type));
			}
		}
		return found;
	}
}

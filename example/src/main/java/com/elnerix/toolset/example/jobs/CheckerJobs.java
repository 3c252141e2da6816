package com.elnerix.toolset.example.jobs;

import com.elnerix.toolset.example.Host;
import com.ralvelor.s32ds.ext.ide.checker.CheckerStateStore;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.IWorkingSetManager;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * Part 022: the checker service and the project-delete clean-up.
 */
public final class CheckerJobs {

	public static final String CHECKER_BUNDLE = "com.ralvelor.s32ds.ext.ide.checker"; //$NON-NLS-1$
	public static final String CHECKING = "Checking "; //$NON-NLS-1$

	/** Results of the finished "Checking" jobs, in order. */
	public static final List<String> RESULTS = Collections.synchronizedList(new ArrayList<>());

	private CheckerJobs() {
	}

	/**
	 * {@code checker <project folder>}: the IDE starts with the project in its workspace (start-up
	 * pass), then a build after an edit checks the project again.
	 */
	public static String checker(String[] inputs) throws Exception {
		listen();
		IProject project = Host.project(new File(inputs[0]));
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceDescription description = workspace.getDescription();
		description.setAutoBuilding(false);
		workspace.setDescription(description);
		settle();
		StringBuilder out = new StringBuilder("Project made:\n").append(report(project)); //$NON-NLS-1$
		restartChecker();
		out.append("Start-up pass:\n").append(report(project)); //$NON-NLS-1$

		CheckerStateStore store = CheckerStateStore.get(ExampleChecker.ID, project);
		store.setDone(false);
		store.flush();
		IFile file = anyFile(project);
		file.setContents(new ByteArrayInputStream(Files.readAllBytes(file.getLocation().toFile().toPath())), true, false, null);
		build();
		out.append("Edited ").append(file.getProjectRelativePath()).append(", built:\n").append(report(project)); //$NON-NLS-1$ //$NON-NLS-2$
		return out.toString();
	}

	/** Stops and starts the checker bundle, as at IDE start, and waits for its checks. */
	public static void restartChecker() throws Exception {
		listen();
		Bundle bundle = Host.bundle(CHECKER_BUNDLE);
		bundle.stop();
		bundle.start();
		Host.waitForJobs("Initialize Resources Checkers"); //$NON-NLS-1$
		settle();
	}

	/** Runs an incremental build of the workspace and waits for the checks it starts. */
	public static void build() throws Exception {
		ResourcesPlugin.getWorkspace().build(IncrementalProjectBuilder.INCREMENTAL_BUILD, null);
		settle();
	}

	/** Waits for the workspace's auto-build and for the checks that it and earlier changes started. */
	private static void settle() throws Exception {
		Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
		for (int i = 0; i < 1200 && PENDING.get() > 0; i++) {
			Thread.sleep(50);
		}
	}

	private static boolean listening;

	/** The "Checking" jobs scheduled and not done yet. */
	private static final AtomicInteger PENDING = new AtomicInteger();

	private static synchronized void listen() {
		if (!listening) {
			listening = true;
			Job.getJobManager().addJobChangeListener(new JobChangeAdapter() {
				@Override
				public void scheduled(IJobChangeEvent event) {
					if (checking(event)) {
						PENDING.incrementAndGet();
					}
				}

				@Override
				public void done(IJobChangeEvent event) {
					if (checking(event)) {
						RESULTS.add(event.getJob().getName().trim() + ": " + describe(event.getResult())); //$NON-NLS-1$
						PENDING.decrementAndGet();
					}
				}
			});
		}
	}

	/** The service names its jobs "Checking <project> ". */
	private static boolean checking(IJobChangeEvent event) {
		return event.getJob().getName().startsWith(CHECKING) && event.getJob().getName().endsWith(" "); //$NON-NLS-1$
	}

	static String describe(IStatus status) {
		StringBuilder text = new StringBuilder(severity(status));
		for (IStatus child : status.getChildren()) {
			text.append(" [").append(severity(child)).append(' ').append(child.getMessage()).append(']'); //$NON-NLS-1$
		}
		return text.toString();
	}

	private static String severity(IStatus status) {
		if (status.getSeverity() == IStatus.CANCEL) {
			return "CANCEL"; //$NON-NLS-1$
		}
		return new String[] { "OK", "INFO", "WARNING", "", "ERROR" }[Math.min(status.getSeverity(), IStatus.ERROR)]; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}

	private static String report(IProject project) {
		StringBuilder text = new StringBuilder();
		synchronized (RESULTS) {
			for (String result : RESULTS) {
				text.append("  ").append(result).append('\n'); //$NON-NLS-1$
			}
			RESULTS.clear();
		}
		return text.append("  runs of the example checker on ").append(project.getName()).append(": ") //$NON-NLS-1$ //$NON-NLS-2$
				.append(ExampleChecker.runs(project.getName())).append(", done flag: ") //$NON-NLS-1$
				.append(CheckerStateStore.get(ExampleChecker.ID, project).isDone()).append('\n').toString();
	}

	private static IFile anyFile(IProject project) throws CoreException {
		for (IResource member : project.members()) {
			if (member instanceof IFile && !member.getName().startsWith(".")) { //$NON-NLS-1$
				return (IFile) member;
			}
		}
		IFile file = project.getFile("readme.txt"); //$NON-NLS-1$
		file.create(new ByteArrayInputStream(new byte[0]), true, null);
		return file;
	}

	/**
	 * {@code project-delete <project folder>} (workbench): copies the folder into a sub-folder of
	 * the run area, makes it a project in a working set beside another project, and deletes it with
	 * its content.
	 */
	public static String projectDelete(String[] inputs) throws Exception {
		Path parent = Host.area().resolve("group"); //$NON-NLS-1$
		File folder = copy(Path.of(inputs[0]), parent.resolve(Path.of(inputs[0]).getFileName())).toFile();
		IProject project = Host.project(folder);
		IProject other = ResourcesPlugin.getWorkspace().getRoot().getProject("other"); //$NON-NLS-1$
		if (!other.exists()) {
			other.create(null);
		}
		other.open(null);
		IWorkingSetManager manager = PlatformUI.getWorkbench().getWorkingSetManager();
		IWorkingSet both = Host.syncExec(() -> addWorkingSet(manager, "Example projects", project, other)); //$NON-NLS-1$
		Host.syncExec(() -> addWorkingSet(manager, "Deleted alone", project)); //$NON-NLS-1$
		StringBuilder out = new StringBuilder("Before: ").append(state(manager, parent)).append('\n'); //$NON-NLS-1$
		Host.syncExec(() -> {
			project.delete(true, true, null);
			return null;
		});
		out.append("Deleted project ").append(project.getName()).append('\n'); //$NON-NLS-1$
		out.append("After: ").append(state(manager, parent)); //$NON-NLS-1$
		Host.syncExec(() -> Host.window().getActivePage().showView("org.eclipse.ui.navigator.ProjectExplorer")); //$NON-NLS-1$
		return out.toString();
	}

	private static IWorkingSet addWorkingSet(IWorkingSetManager manager, String name, IAdaptable... elements) {
		IWorkingSet set = manager.createWorkingSet(name, elements);
		set.setId("org.eclipse.ui.resourceWorkingSetPage"); //$NON-NLS-1$
		manager.addWorkingSet(set);
		return set;
	}

	private static String state(IWorkingSetManager manager, Path parent) {
		StringBuilder text = new StringBuilder("folder ").append(parent).append(Files.isDirectory(parent) ? " exists" : " is gone"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		for (IWorkingSet set : manager.getWorkingSets()) {
			text.append("; working set '").append(set.getName()).append("': "); //$NON-NLS-1$ //$NON-NLS-2$
			List<String> names = new ArrayList<>();
			for (IAdaptable element : set.getElements()) {
				names.add(element.getAdapter(IResource.class).getName());
			}
			text.append(names);
		}
		return text.toString();
	}

	/** Copies a folder tree. */
	public static Path copy(Path from, Path to) throws IOException {
		try (var paths = Files.walk(from)) {
			for (Path path : (Iterable<Path>) paths::iterator) {
				Path target = to.resolve(from.relativize(path).toString());
				if (Files.isDirectory(path)) {
					Files.createDirectories(target);
				} else {
					Files.copy(path, target);
				}
			}
		}
		return to;
	}
}

package com.elnerix.toolset.example.jobs;

import com.elnerix.toolset.example.Host;
import com.ralvelor.s32ds.ext.ide.validation.core.LaunchConfigurationMarker;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.IViewPart;

/**
 * Part 023: the launch-configuration markers.
 */
public final class LaunchMarkerJobs {

	public static final String MARKER = "com.ralvelor.s32ds.ext.ide.validation.core.refresh.marker"; //$NON-NLS-1$

	/** The project a CDT launch configuration names. */
	private static final Pattern PROJECT_ATTR = Pattern.compile("key=\"org\\.eclipse\\.cdt\\.launch\\.PROJECT_ATTR\"\\s+value=\"([^\"]*)\""); //$NON-NLS-1$

	private LaunchMarkerJobs() {
	}

	/**
	 * {@code launch-markers <project folder>} (workbench): for the first {@code .launch} file of the
	 * project, whose project attribute names the old project, creates the marker and the problem
	 * marker, shows them in the Problems view (screenshot {@code target/launch-markers-problems.png}),
	 * then deletes them.
	 */
	public static String launchMarkers(String[] inputs) throws Exception {
		IProject project = Host.project(new File(inputs[0]));
		IFile launch = null;
		for (IResource member : project.members()) {
			if (launch == null && member instanceof IFile && "launch".equals(member.getFileExtension())) { //$NON-NLS-1$
				launch = (IFile) member;
			}
		}
		if (launch == null) {
			throw new IllegalArgumentException("No .launch file in " + inputs[0]); //$NON-NLS-1$
		}
		Matcher matcher = PROJECT_ATTR.matcher(Files.readString(launch.getLocation().toFile().toPath()));
		String oldProject = matcher.find() ? matcher.group(1) : ""; //$NON-NLS-1$
		StringBuilder out = new StringBuilder();
		out.append(launch.getName()).append(" names project '").append(oldProject).append("'\n"); //$NON-NLS-1$ //$NON-NLS-2$
		out.append("contains: ").append(LaunchConfigurationMarker.containsMarker(project)).append('\n'); //$NON-NLS-1$
		out.append("createMarker: ").append(LaunchConfigurationMarker.createMarker(launch, project, oldProject).getMessage()).append('\n'); //$NON-NLS-1$
		out.append("createMarkerProblem: ").append(LaunchConfigurationMarker.createMarkerProblem(launch, project, oldProject).getMessage()).append('\n'); //$NON-NLS-1$
		out.append("contains: ").append(LaunchConfigurationMarker.containsMarker(project)).append('\n'); //$NON-NLS-1$
		for (IMarker marker : launch.findMarkers(MARKER, true, IResource.DEPTH_INFINITE)) {
			out.append("  marker (problem: ").append(marker.isSubtypeOf(IMarker.PROBLEM)).append(") ") //$NON-NLS-1$ //$NON-NLS-2$
					.append(new TreeMap<String, Object>(marker.getAttributes())).append('\n');
		}
		IViewPart problems = Host.syncExec(() -> Host.window().getActivePage().showView("org.eclipse.ui.views.ProblemView")); //$NON-NLS-1$
		Thread.sleep(2000); // the view fills itself in a job
		Host.syncExec(() -> {
			// open the "Warnings" group (the view keeps its tree to itself)
			Class<?> view = problems.getClass();
			while (!view.getSimpleName().equals("ExtendedMarkersView")) { //$NON-NLS-1$
				view = view.getSuperclass();
			}
			Method viewer = view.getDeclaredMethod("getViewer"); //$NON-NLS-1$
			viewer.setAccessible(true);
			((TreeViewer) viewer.invoke(problems)).expandAll();
			return null;
		});
		out.append("Problems view: ").append(Host.screenshot(Path.of("target", "launch-markers-problems.png")).toAbsolutePath()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		out.append("delete: ").append(LaunchConfigurationMarker.delete(project).getMessage()).append('\n'); //$NON-NLS-1$
		out.append("contains: ").append(LaunchConfigurationMarker.containsMarker(project)); //$NON-NLS-1$
		return out.toString();
	}

}

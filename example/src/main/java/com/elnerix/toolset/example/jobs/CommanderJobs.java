package com.elnerix.toolset.example.jobs;

import com.elnerix.toolset.example.Host;
import com.ralvelor.s32ds.ext.ide.commander.core.ICommandHandler;
import com.ralvelor.s32ds.ext.ide.commander.core.handlers.ImportExampleProjectHandler;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * Part 024: the commander's calls on a command handler.
 */
public final class CommanderJobs {

	private CommanderJobs() {
	}

	/**
	 * {@code commander <project folder>}: the commander's context for the selected project, then
	 * {@code supported}, {@code isEnabled} and {@code execute} of ImportExampleProjectHandler.
	 */
	public static String importExampleProject(String[] inputs) throws Exception {
		IProject project = Host.project(new File(inputs[0]));
		Map<String, Object> ctx = new HashMap<>();
		ctx.put(ICommandHandler.PROP_ID, ImportExampleProjectHandler.class.getName());
		ctx.put(ICommandHandler.PROP_PROJECTS, List.of(project));
		ctx.put(ICommandHandler.PROP_SELECTION, project);
		ICommandHandler handler = new ImportExampleProjectHandler();
		StringBuilder out = new StringBuilder();
		out.append("supported: ").append(handler.supported()).append('\n'); //$NON-NLS-1$
		out.append("isEnabled: ").append(handler.isEnabled(ctx)).append('\n'); //$NON-NLS-1$
		handler.execute(ctx);
		out.append("execute: returned; workspace projects: "); //$NON-NLS-1$
		for (IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			out.append(p.getName()).append(' ');
		}
		return out.toString().trim();
	}
}

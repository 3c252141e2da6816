/*
 * Resource checker that marks the checked resource's project as done in its checker state store
 * and persists that flag. It also counts runs in a map shared by all instances, which runs reads
 * back.
 */
package com.elnerix.toolset.example.jobs;

import com.ralvelor.s32ds.ext.ide.checker.CheckerStateStore;
import com.ralvelor.s32ds.ext.ide.checker.IResourceChecker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.osgi.service.prefs.BackingStoreException;

/**
 * The example's checker (plugin.xml, s32dsCheckers): records each run in the project's done flag
 * and counts the runs per project.
 */
public class ExampleChecker implements IResourceChecker {

	public static final String ID = "com.elnerix.toolset.example.checker"; //$NON-NLS-1$

	private static final Map<String, AtomicInteger> RUNS = new ConcurrentHashMap<>();

	public static int runs(String project) {
		// A name never seen before gets a zero counter, so it reads 0.
		return RUNS.computeIfAbsent(project, p -> new AtomicInteger()).get();
	}

	@Override
	public IStatus check(IResource resource, IProgressMonitor monitor) {
		CheckerStateStore store = CheckerStateStore.get(ID, resource.getProject());
		store.setDone(true);
		try {
			store.flush();
		} catch (BackingStoreException e) {
			return Status.error(e.getMessage(), e);
		}
		// Counts are keyed by the checked resource's name. A failed flush returns an error status
		// above, before this line, so that run is not counted.
		int runs = RUNS.computeIfAbsent(resource.getName(), p -> new AtomicInteger()).incrementAndGet();
		return Status.info("example checker: " + resource.getName() + " checked, run " + runs); //$NON-NLS-1$ //$NON-NLS-2$
	}
}

/*
 * Stores a per-project, per-check "done" flag in project-scoped preferences, in a node named by
 * the check id under a fixed plugin node; setDone changes it only in memory until flush persists
 * it.
 */
package com.ralvelor.s32ds.ext.ide.checker;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

public class CheckerStateStore {

	private static final String ID_DONE_FLAG = "checkerDone"; //$NON-NLS-1$

	private static final String CHECKER_SYSTEM_PLUGIN_ID = "com.elnerix.s32ds.checker";

	private final Preferences node;

	private CheckerStateStore(Preferences preferences) {
		this.node = preferences;
	}

	public static CheckerStateStore get(String checkId, IProject project) {
		return new CheckerStateStore(new ProjectScope(project).getNode(CHECKER_SYSTEM_PLUGIN_ID).node(checkId));
	}

	public void flush() throws BackingStoreException {
		getNode().flush();
	}

	public Preferences getNode() {
		return node;
	}

	public void setDone(boolean done) {
		node.put(ID_DONE_FLAG, String.valueOf(done));
	}

	public boolean isDone() {
		// A missing key defaults to false, and any stored text other than "true", ignoring case,
		// also reads as false.
		return Boolean.parseBoolean(node.get(ID_DONE_FLAG, String.valueOf(Boolean.FALSE.toString())));
	}
}

/* Stand-in for the IDE's project-wizard model (host, not here): what a parameter handler returns. */
package com.elnerix.s32ds.cross.core.model.context;

import java.util.List;

/**
 * The changes a handler asks for, with an optional warning that the wizard shows.
 */
public class ChangeResult {

	private final List<ContextChange> changes;
	private String warningMessage;

	public ChangeResult(List<ContextChange> changes) {
		this.changes = changes;
	}

	public void setWarningMessage(String warningMessage) {
		this.warningMessage = warningMessage;
	}

	public String getWarningMessage() {
		return warningMessage;
	}

	public List<ContextChange> getChanges() {
		return changes;
	}
}

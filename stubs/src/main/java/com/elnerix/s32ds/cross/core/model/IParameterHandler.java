/* Stand-in for the IDE's project-wizard model (host, not here): the handler the wizard calls for a parameter. */
package com.elnerix.s32ds.cross.core.model;

import com.elnerix.s32ds.cross.core.model.context.AbstractContext;
import com.elnerix.s32ds.cross.core.model.context.ChangeResult;

/**
 * Called by the project wizard when a parameter (tag) of the wizard model is set up or edited.
 * A null result means no change.
 */
public interface IParameterHandler {

	/** Whether the user may edit the parameter. */
	boolean isEnabled(String dataSetUId, AbstractContext context);

	/** Called when the parameter gets its first value, on project creation or import. */
	ChangeResult onInit(String dataSetUId, Object newSetUId, AbstractContext context);

	/** Called when the user picks another value. */
	ChangeResult onEdit(String dataSetUId, Object newSetUId, AbstractContext context);

	/** Turns a stored text into the parameter's value. */
	Object parseValue(String dataSetUId, String value, AbstractContext context);
}

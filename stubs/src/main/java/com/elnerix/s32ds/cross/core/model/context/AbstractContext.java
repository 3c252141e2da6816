/* Stand-in for the IDE's project-wizard model (host, not here): a wizard context. */
package com.elnerix.s32ds.cross.core.model.context;

import com.elnerix.s32ds.cross.core.model.registry.ModelRegistry;

/**
 * A wizard context; it knows the registry of the wizard model it belongs to.
 */
public abstract class AbstractContext {

	/** The wizard model's registry. */
	public ModelRegistry registry;

	public ModelRegistry getRegistry() {
		return registry;
	}
}

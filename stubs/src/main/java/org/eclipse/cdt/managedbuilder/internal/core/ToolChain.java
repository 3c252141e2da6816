/* Stand-in for Eclipse CDT's managed-build model (outside library, no registry serves it): the tool chain of a
 * configuration, holding options like a tool. */
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IToolChain;

public class ToolChain extends Tool implements IToolChain {

	public ToolChain(String id, IOption... options) {
		super(id, options);
	}
}

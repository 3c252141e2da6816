/* Stand-in for Eclipse CDT's managed-build model (outside library, no registry serves it): a tool with its id and options. */
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;

public class Tool implements ITool {

	public String id;
	public IOption[] options;

	public Tool(String id, IOption... options) {
		this.id = id;
		this.options = options;
	}

	@Override
	public String getBaseId() {
		return id;
	}

	/** The option whose id, or whose super-class id, is the given one. */
	@Override
	public IOption getOptionBySuperClassId(String superClassId) {
		for (IOption option : options) {
			if (option.getBaseId().equals(superClassId)
					|| (option instanceof Option && superClassId.equals(((Option) option).superClassId)))
				return option;
		}
		return null;
	}

	@Override
	public IOption[] getOptions() {
		return options;
	}
}

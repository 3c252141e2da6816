/* Stand-in for Eclipse CDT's managed-build model (outside library, no registry serves it): a tool (compiler, assembler, linker) and its options. */
package org.eclipse.cdt.managedbuilder.core;

public interface ITool {

	String getBaseId();

	/** The option of this tool that is, or derives from, the option with this id; null if none. */
	IOption getOptionBySuperClassId(String superClassId);

	IOption[] getOptions();
}

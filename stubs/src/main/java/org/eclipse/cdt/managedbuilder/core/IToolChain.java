/* Stand-in for Eclipse CDT's managed-build model (outside library, no registry serves it): the tool chain of a configuration and its options. */
package org.eclipse.cdt.managedbuilder.core;

public interface IToolChain {

	String getBaseId();

	IOption getOptionBySuperClassId(String superClassId);

	IOption[] getOptions();
}

/* Stand-in for Eclipse CDT's managed-build model (outside library, no registry serves it): a build option with a string or string-list value. */
package org.eclipse.cdt.managedbuilder.core;

public interface IOption {

	String getBaseId();

	Object getValue();

	/** The entries of a string-list option (empty when it holds none). */
	String[] getBasicStringListValue() throws BuildException;

	/** Sets a string, or a list of strings for a list option. */
	void setValue(Object value) throws BuildException;
}

/* Stand-in for Eclipse CDT's C model (outside library, served by no registry): an element of the C
 * model. */
package org.eclipse.cdt.core.model;

/**
 * An element of a C project: the project itself or one of its translation units.
 */
public interface ICElement {

	/**
	 * @return the name of the element (the file name of a translation unit, the project name)
	 */
	String getElementName();

	/**
	 * @return the element holding this one, or null for a project
	 */
	ICElement getParent();

	/**
	 * @return the C project holding this element
	 */
	ICProject getCProject();
}

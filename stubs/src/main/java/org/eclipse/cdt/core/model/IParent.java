/* Stand-in for Eclipse CDT's C model (outside library, served by no registry): an element with children. */
package org.eclipse.cdt.core.model;

/**
 * A C model element that holds other elements.
 */
public interface IParent {

	/**
	 * @return the elements directly under this one
	 */
	ICElement[] getChildren();
}

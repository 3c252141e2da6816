/* Stand-in for Eclipse CDT's C model (outside library, served by no registry): a source or header file. */
package org.eclipse.cdt.core.model;

import java.net.URI;

/**
 * A C, C++ or assembler source or header file of a C project.
 */
public interface ITranslationUnit extends ICElement {

	/**
	 * @return the location of the file in the file system
	 */
	URI getLocationURI();
}

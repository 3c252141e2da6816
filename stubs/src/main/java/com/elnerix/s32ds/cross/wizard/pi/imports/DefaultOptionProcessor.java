/* Stand-in for the IDE's project import framework (host, not here): the default handling of build options during an import. */
package com.elnerix.s32ds.cross.wizard.pi.imports;

/**
 * Default option handling of an import; subclasses override what their toolchain needs.
 */
public class DefaultOptionProcessor {

}

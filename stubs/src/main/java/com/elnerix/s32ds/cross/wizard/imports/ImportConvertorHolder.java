/* Stand-in for the IDE's project import framework (host, not here): one converter from the converter extension point. */
package com.elnerix.s32ds.cross.wizard.imports;

/**
 * A converter contributed to the import framework.
 */
public class ImportConvertorHolder {

	public final String id;
	public final String name;
	/** The converter object. */
	public final IImportConverter clazz;

	public ImportConvertorHolder(String id, String name, IImportConverter clazz) {
		this.id = id;
		this.name = name;
		this.clazz = clazz;
	}
}

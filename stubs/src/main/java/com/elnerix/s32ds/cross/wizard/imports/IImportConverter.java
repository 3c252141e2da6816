/* Stand-in for the IDE's project import framework (host, not here): a converter of another IDE's project. */
package com.elnerix.s32ds.cross.wizard.imports;

/**
 * Converts a project of another IDE. The import wizard calls fits, then convert on the
 * .cproject text of the project copied into the workspace, then postProcess.
 */
public interface IImportConverter {

	/**
	 * Returns null when the project folder dir can be imported, otherwise the reason why not.
	 * strict also requires a supported processor; pe allows projects of the code-generation
	 * framework.
	 */
	String fits(String dir, boolean strict, boolean pe);

	/**
	 * Returns the converted .cproject text. original, when not null, replaces the toolchain's
	 * superClass attribute; dir is the project's folder.
	 */
	String convert(String cproject, String original, boolean pe, String dir);

	/**
	 * Finishes the import of the project at the workspace path id ("/name").
	 */
	boolean postProcess(String id);
}

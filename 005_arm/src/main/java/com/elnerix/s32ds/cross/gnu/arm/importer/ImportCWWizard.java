/*
 * Limits the generic import wizard to converters whose clazz field holds an ImportCW instance, by
 * overriding convertorFits.
 */
package com.elnerix.s32ds.cross.gnu.arm.importer;

import com.elnerix.s32ds.cross.wizard.imports.ImportConvertorHolder;
import com.elnerix.s32ds.cross.wizard.imports.ImportWizard;

public class ImportCWWizard extends ImportWizard {

	@Override
	protected boolean convertorFits(ImportConvertorHolder c) {
		return c.clazz instanceof ImportCW;
	}
}

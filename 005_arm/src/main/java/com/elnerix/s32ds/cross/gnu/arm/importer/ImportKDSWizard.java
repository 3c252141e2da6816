/*
 * Specialises the generic import wizard so that only convertor holders whose class is an ImportKDS
 * instance count as fitting.
 */
package com.elnerix.s32ds.cross.gnu.arm.importer;

import com.elnerix.s32ds.cross.wizard.imports.ImportConvertorHolder;
import com.elnerix.s32ds.cross.wizard.imports.ImportWizard;

/**
 * Import wizard for Kinetis Design Studio.
 */
public class ImportKDSWizard extends ImportWizard {

	@Override
	protected boolean convertorFits(ImportConvertorHolder ich) {
		return ich.clazz instanceof ImportKDS;
	}

}

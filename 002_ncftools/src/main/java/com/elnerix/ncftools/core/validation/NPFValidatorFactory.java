package com.elnerix.ncftools.core.validation;

/**
 * Gives the validators of one NPF file. They keep the names seen so far, so each call gives a new
 * one.
 */
public class NPFValidatorFactory {

	public NPFInterfaceValidator getIntfValidator() {
		return new NPFInterfaceValidator();
	}

	public NPFHardwareValidator getHardwareValidator() {
		return new NPFHardwareValidator();
	}
}

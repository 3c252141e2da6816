package com.elnerix.ncftools.core.validation;

/**
 * Gives the validator of one LGN file; each call gives a new one.
 */
public class LGNValidatorFactory {

	public LGNInterfaceValidator getIntfValidator() {
		return new LGNInterfaceValidator();
	}
}

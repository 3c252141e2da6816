package com.elnerix.ncftools.core.validation;

import com.elnerix.ncftools.core.Utils;
import com.elnerix.ncftools.models.mcu.MCUInfo;
import com.elnerix.ncftools.models.mcu.MCUScript;

/**
 * Gives an MCU validator that knows every MCU of the MCU script under each hardware kind it has.
 */
public class MCUValidatorFactory {

	private MCUScript mcuScript;

	public MCUValidatorFactory(MCUScript mcuScript) {
		this.mcuScript = mcuScript;
	}

	/**
	 * The validator keeps state, so each call fills a new one.
	 */
	public MCUValidator getMcuValidator() {
		MCUValidator validator = new MCUValidator();
		for (MCUInfo mcu : mcuScript.getMcuInfos()) {
			for (Utils.HardwareType hw : mcu.getHardwareTypes()) {
				if (hw == Utils.HardwareType.SCI)
					validator.addSCI(mcu.getMcuName(), null);
				else if (hw == Utils.HardwareType.SLIC)
					validator.addSLIC(mcu.getMcuName(), null);
				else if (hw == Utils.HardwareType.GPIO)
					validator.addGPIO(mcu.getMcuName(), null);
			}
		}
		return validator;
	}
}

package com.elnerix.ncftools.models;

import com.elnerix.ncftools.models.ldf.LDFScript;
import com.elnerix.ncftools.models.mcu.MCUScript;
import com.elnerix.ncftools.models.npf.NPFScript;

import java.util.List;

/**
 * Everything the LIN 16-bit templates read: the MCU descriptions, the NPF script, the LDF script
 * of every network and the interface names.
 */
public class LIN16Model implements NCFModel {

	private MCUScript mcuScript;
	private NPFScript npfScript;
	private List<LDFScript> lstLdfScript;
	private List<String> networkInterfaces;

	public LIN16Model(MCUScript mcuScript, NPFScript npfScript, List<LDFScript> lstLdfScript, List<String> networkInterfaces) {
		this.mcuScript = mcuScript;
		this.npfScript = npfScript;
		this.lstLdfScript = lstLdfScript;
		this.networkInterfaces = networkInterfaces;
	}

	public MCUScript getMcuScript() {
		return mcuScript;
	}

	public NPFScript getNpfScript() {
		return npfScript;
	}

	public List<LDFScript> getLstLdfScript() {
		return lstLdfScript;
	}

	public List<String> getNetworkInterfaces() {
		return networkInterfaces;
	}
}

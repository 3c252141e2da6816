/*
 * Carries the mcu block of an NPF file: the MCU name, the bus clock and the xgateSupport value as
 * text, with a toString for debug output.
 */
package com.elnerix.ncftools.models.npf;

import com.elnerix.ncftools.models.NCFModel;

public class NPFMcuInfo implements NCFModel {

	private String mcuName;
	/**
	 * An Integer, so null means no bus clock was set. The test NPF gives 8000000.
	 */
	private Integer busClock;
	private String xgateSupport;

	public String getMcuName() {
		return mcuName;
	}
	public void setMcuName(String mcuName) {
		this.mcuName = mcuName;
	}
	public Integer getBusClock() {
		return busClock;
	}
	public void setBusClock(Integer busClock) {
		this.busClock = busClock;
	}
	public String getXgateSupport() {
		return xgateSupport;
	}
	public void setXgateSupport(String xgateSupport) {
		this.xgateSupport = xgateSupport;
	}

	@Override
	public String toString() {
		return new StringBuilder("NPFMcuInfo [")
		.append("mcuName=").append(mcuName)
		.append(", busClock=").append(busClock)
		.append(", xgateSupport=").append(xgateSupport)
		.append("]").toString();
	}
}

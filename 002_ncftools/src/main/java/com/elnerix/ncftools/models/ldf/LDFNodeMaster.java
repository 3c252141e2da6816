package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;

/**
 * The master line of the Nodes section: name and time base in ms.
 */
public class LDFNodeMaster implements NCFModel {

	private String masterName;
	private Double timeBase;

	public String getMasterName() {
		return masterName;
	}
	public void setMasterName(String masterName) {
		this.masterName = masterName;
	}
	public Double getTimeBase() {
		return timeBase;
	}
	public void setTimeBase(Double timeBase) {
		this.timeBase = timeBase;
	}
}

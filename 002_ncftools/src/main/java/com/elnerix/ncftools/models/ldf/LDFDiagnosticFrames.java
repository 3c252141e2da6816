/*
 * Pairs the two diagnostic frames; each starts null and stays null until its setter is called, so
 * readers must check both before use.
 */
package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;

/**
 * The Diagnostic_frames section.
 */
public class LDFDiagnosticFrames implements NCFModel {

	private LDFDiagnosticFrame masterReq;
	private LDFDiagnosticFrame slaveResp;

	public LDFDiagnosticFrame getMasterReq() {
		return masterReq;
	}
	public void setMasterReq(LDFDiagnosticFrame masterReq) {
		this.masterReq = masterReq;
	}
	public LDFDiagnosticFrame getSlaveResp() {
		return slaveResp;
	}
	public void setSlaveResp(LDFDiagnosticFrame slaveResp) {
		this.slaveResp = slaveResp;
	}
}

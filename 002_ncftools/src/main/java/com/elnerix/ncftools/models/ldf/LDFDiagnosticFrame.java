/*
 * A mutable holder for one diagnostic frame's identifier and its diagnostic signals, kept in the
 * order they are added.
 */
package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;

import java.util.ArrayList;
import java.util.List;

/**
 * MasterReq or SlaveResp: its identifier and its diagnostic signals.
 */
public class LDFDiagnosticFrame implements NCFModel {

	private Integer frameIdentifier;
	private List<LDFReservedSignal> frameReservedSignal = new ArrayList<LDFReservedSignal>();

	public Integer getFrameIdentifier() {
		return frameIdentifier;
	}
	public void setFrameIdentifier(Integer frameIdentifier) {
		this.frameIdentifier = frameIdentifier;
	}
	public List<LDFReservedSignal> getFrameReservedSignal() {
		return frameReservedSignal;
	}
	/**
	 * Null signals are skipped; getFrameReservedSignal returns this same list, not a copy, so
	 * additions made through it skip this check.
	 */
	public void addFrameReservedSignal(LDFReservedSignal signal) {
		if(signal != null)
			this.frameReservedSignal.add(signal);
	}
}

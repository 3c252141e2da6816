/*
 * Pairs a signal name with its bit offset inside a frame; LDFFrame keeps these in the order they
 * were added and LDFFrames concatenates them across frames.
 */
package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;

/**
 * A signal placed in a frame at a bit offset.
 */
public class LDFFrameSignalCarried implements NCFModel {

	private String signalName;
	private Integer signalOffset;

	public String getSignalName() {
		return signalName;
	}
	public void setSignalName(String signalName) {
		this.signalName = signalName;
	}
	public Integer getSignalOffset() {
		return signalOffset;
	}
	public void setSignalOffset(Integer signalOffset) {
		this.signalOffset = signalOffset;
	}
}

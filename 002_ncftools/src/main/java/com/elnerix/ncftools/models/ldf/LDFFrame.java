/*
 * Holds one unconditional frame as a mutable bean whose carried signals are appended in call
 * order. LDFFrames looks frames up by frameName and flattens their carried signals, frame by
 * frame, through getSignalsCarried.
 */
package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.TokenInfoAwareImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * An unconditional frame: name, id, publisher, size in bytes and the signals it carries.
 */
public class LDFFrame extends TokenInfoAwareImpl implements NCFModel, TokenInfoAware {

	/**
	 * The key that LDFFrames.findFrame compares with equals, case-sensitively; a frame whose name
	 * is null is never matched.
	 */
	private String frameName;
	private Integer frameId;
	private String publisherNodeName;
	private Integer frameSize;
	private List<LDFFrameSignalCarried> signalsCarried = new ArrayList<LDFFrameSignalCarried>();

	public String getFrameName() {
		return frameName;
	}
	public void setFrameName(String frameName) {
		this.frameName = frameName;
	}
	public Integer getFrameId() {
		return frameId;
	}
	public void setFrameId(Integer frameId) {
		this.frameId = frameId;
	}
	public String getPublisherNodeName() {
		return publisherNodeName;
	}
	public void setPublisherNodeName(String publisherNodeName) {
		this.publisherNodeName = publisherNodeName;
	}
	public Integer getFrameSize() {
		return frameSize;
	}
	public void setFrameSize(Integer frameSize) {
		this.frameSize = frameSize;
	}
	public List<LDFFrameSignalCarried> getSignalsCarried() {
		return signalsCarried;
	}
	/**
	 * Null signals are skipped, so totalSignalsCarried counts only real entries.
	 */
	public void addSignalCarried(LDFFrameSignalCarried signal) {
		if(signal != null)
			this.signalsCarried.add(signal);
	}
	/**
	 * Equals getSignalsCarried().size(); e.g. three non-null adds and one null add give 3.
	 */
	public int totalSignalsCarried() {
		return signalsCarried.size();
	}
}

package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.TokenInfoAwareImpl;

/**
 * One entry of configurable_frames; the message id is given in LIN 2.0 files only.
 */
public class LDFNodeAttrConfgFrames extends TokenInfoAwareImpl implements NCFModel, TokenInfoAware {

	private String frameName;
	private Integer messageId;

	public String getFrameName() {
		return frameName;
	}
	public void setFrameName(String frameName) {
		this.frameName = frameName;
	}
	public Integer getMessageId() {
		return messageId;
	}
	public void setMessageId(Integer messageId) {
		this.messageId = messageId;
	}
}

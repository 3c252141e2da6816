/*
 * Holds one scalar signal as a mutable bean: name, size, initial value and publisher through
 * setters, subscriber names appended in call order, and the source position from
 * TokenInfoAwareImpl.
 */
package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.TokenInfoAwareImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * A signal with a single initial value, such as "Sig: 2, 0, Master, Slave1;".
 */
public class LDFScalarSignal extends TokenInfoAwareImpl implements NCFModel, TokenInfoAware {

	private String signalName;
	private Integer signalSize;
	/**
	 * A single initial value, where LDFByteArraySignal keeps a list of them; null until
	 * setRawValue is called.
	 */
	private Integer rawValue;
	private String publisherNodeName;
	private List<String> subscriberNodeNames = new ArrayList<String>();

	public String getSignalName() {
		return signalName;
	}
	public void setSignalName(String signalName) {
		this.signalName = signalName;
	}
	public Integer getSignalSize() {
		return signalSize;
	}
	public void setSignalSize(Integer signalSize) {
		this.signalSize = signalSize;
	}
	public Integer getRawValue() {
		return rawValue;
	}
	public void setRawValue(Integer rawValue) {
		this.rawValue = rawValue;
	}
	public String getPublisherNodeName() {
		return publisherNodeName;
	}
	public void setPublisherNodeName(String publisherNodeName) {
		this.publisherNodeName = publisherNodeName;
	}
	public List<String> getSubscriberNodeNames() {
		return subscriberNodeNames;
	}
	/**
	 * Null names are dropped; getSubscriberNodeNames returns this same list, so entries added
	 * through it bypass that check.
	 */
	public void addSubscriberNodeName(String nodeName) {
		if(nodeName != null)
			this.subscriberNodeNames.add(nodeName);
	}
}

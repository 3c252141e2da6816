/*
 * Holds one byte-array signal as a mutable bean: setters fill its name, size and publisher, while
 * the add methods append initial bytes and subscriber names in call order. The source position
 * comes from the inherited TokenInfoAwareImpl.
 */
package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.TokenInfoAwareImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * A signal whose initial value is a byte array, such as "Sig: 16, {0x01, 0x02}, Master, Slave1;".
 */
public class LDFByteArraySignal extends TokenInfoAwareImpl implements NCFModel, TokenInfoAware {

	private String signalName;
	private Integer signalSize;
	/**
	 * Initial bytes in the order addRawValue is called; unlike the subscriber list, a null passed
	 * to addRawValue is appended too.
	 */
	private List<Integer> rawValues = new ArrayList<Integer>();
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
	public List<Integer> getRawValues() {
		return rawValues;
	}
	public void addRawValue(Integer value) {
		this.rawValues.add(value);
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
	 * Null names are dropped, so subscriber names added through this method are all non-null;
	 * getSubscriberNodeNames hands out this same list.
	 */
	public void addSubscriberNodeName(String nodeName) {
		if(nodeName != null)
			this.subscriberNodeNames.add(nodeName);
	}
}

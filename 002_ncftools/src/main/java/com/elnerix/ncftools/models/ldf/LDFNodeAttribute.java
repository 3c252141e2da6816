/*
 * Holds the parsed attributes of one slave node as a mutable bean: scalar settings through
 * setters, fault state signal names and configurable frames appended in call order.
 * LDFNodeAttributes looks entries up by nodeName, and findconfigurableFrames lets a caller test
 * whether a frame name is among this node's configurable frames. Any field not set stays null, and
 * the two lists start empty.
 */
package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.TokenInfoAwareImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The attributes of one slave node. Times are in ms.
 */
public class LDFNodeAttribute extends TokenInfoAwareImpl implements NCFModel, TokenInfoAware {

	/**
	 * The key LDFNodeAttributes.findNodeAttr compares with equals; when two entries share it, the
	 * first one in the list wins.
	 */
	private String nodeName;
	/** A Double when the file writes the protocol unquoted, else the quoted String. */
	private Object linProtocol;
	private Integer configuredNad;
	private Integer initialNad;
	private Integer prodSupplierId;
	private Integer prodFunctionId;
	private Integer prodVariant;
	private String responseError;
	private List<String> faultStateSignals = new ArrayList<String>();
	/**
	 * These four stay null until set; unboxing an unset one throws NullPointerException.
	 */
	private Double p2MinTime;
	private Double stMinTime;
	private Double nAsTimeout;
	private Double nCrTimeout;
	private List<LDFNodeAttrConfgFrames> configurableFrames = new ArrayList<LDFNodeAttrConfgFrames>();

	public String getNodeName() {
		return nodeName;
	}
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
	/**
	 * Callers must check the type with instanceof before casting, since either type can come back,
	 * or null if never set.
	 */
	public Object getLinProtocol() {
		return linProtocol;
	}
	public void setLinProtocol(Object linProtocol) {
		this.linProtocol = linProtocol;
	}
	public Integer getConfiguredNad() {
		return configuredNad;
	}
	public void setConfiguredNad(Integer configuredNad) {
		this.configuredNad = configuredNad;
	}
	public Integer getInitialNad() {
		return initialNad;
	}
	public void setInitialNad(Integer initialNad) {
		this.initialNad = initialNad;
	}
	public Integer getProdSupplierId() {
		return prodSupplierId;
	}
	public void setProdSupplierId(Integer prodSupplierId) {
		this.prodSupplierId = prodSupplierId;
	}
	public Integer getProdFunctionId() {
		return prodFunctionId;
	}
	public void setProdFunctionId(Integer prodFunctionId) {
		this.prodFunctionId = prodFunctionId;
	}
	public Integer getProdVariant() {
		return prodVariant;
	}
	public void setProdVariant(Integer prodVariant) {
		this.prodVariant = prodVariant;
	}
	public String getResponseError() {
		return responseError;
	}
	public void setResponseError(String responseError) {
		this.responseError = responseError;
	}
	public List<String> getFaultStateSignals() {
		return faultStateSignals;
	}
	/**
	 * Null names are dropped; getFaultStateSignals returns this same list, not a copy.
	 */
	public void addFaultStateSignal(String signalName) {
		if(signalName != null)
			this.faultStateSignals.add(signalName);
	}
	public Double getP2MinTime() {
		return p2MinTime;
	}
	public void setP2MinTime(Double p2MinTime) {
		this.p2MinTime = p2MinTime;
	}
	public Double getStMinTime() {
		return stMinTime;
	}
	public void setStMinTime(Double stMinTime) {
		this.stMinTime = stMinTime;
	}
	public Double getnAsTimeout() {
		return nAsTimeout;
	}
	public void setnAsTimeout(Double nAsTimeout) {
		this.nAsTimeout = nAsTimeout;
	}
	public Double getnCrTimeout() {
		return nCrTimeout;
	}
	public void setnCrTimeout(Double nCrTimeout) {
		this.nCrTimeout = nCrTimeout;
	}
	public List<LDFNodeAttrConfgFrames> getConfigurableFrames() {
		return configurableFrames;
	}
	/**
	 * Null frames are dropped, so totalConfigurableFrame and findconfigurableFrames see only the
	 * non-null entries added here.
	 */
	public void addConfigurableFrame(LDFNodeAttrConfgFrames frame) {
		if(frame != null)
			this.configurableFrames.add(frame);
	}
	public int totalConfigurableFrame() {
		return configurableFrames.size();
	}
	/**
	 * True when a configurable frame has that name.
	 */
	public boolean findconfigurableFrames(String frameName) {
		// A linear scan with exact, case-sensitive equals; a null name or an entry with a null
		// name does not match, e.g. "frm1" does not match "FRM1".
		if(frameName != null)
			for(LDFNodeAttrConfgFrames f : configurableFrames)
				if(frameName.equals(f.getFrameName())) return true;
		// Also the result for an empty configurable frame list.
		return false;
	}
}

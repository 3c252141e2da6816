/*
 * Holds network-level settings (idle timeout, diagnostic class, resync_support) with an ordered
 * list of NPFNetworkRCR entries, and inherits token tracking from TokenInfoAwareImpl. Callers add
 * entries with addNetworkRcr, look one up by name with findNetwork, or use the first entry as the
 * source of the network's hardware type.
 */
package com.elnerix.ncftools.models.npf;

import com.elnerix.ncftools.core.Utils;
import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.TokenInfoAwareImpl;

import java.util.ArrayList;
import java.util.List;

public class NPFNetwork extends TokenInfoAwareImpl implements NCFModel, TokenInfoAware {

	private Integer idleTimeout;
	private Integer diagnosticClass;
	private String resync_support;
	private List<NPFNetworkRCR> networkRcrs = new ArrayList<NPFNetworkRCR>();

	public String getResync_support() {
		return resync_support;
	}
	public void setResync_support(String resync_support) {
		this.resync_support = resync_support;
	}
	public Integer getIdleTimeout() {
		return idleTimeout;
	}
	public void setIdleTimeout(Integer idleTimeout) {
		this.idleTimeout = idleTimeout;
	}
	public List<NPFNetworkRCR> getNetworkRcrs() {
		return networkRcrs;
	}
	public void setNetworkRcrs(List<NPFNetworkRCR> networkRcrs) {
		this.networkRcrs = networkRcrs;
	}
	/**
	 * Ignores null, so this method never adds a null entry; setNetworkRcrs can still install any
	 * list.
	 */
	public void addNetworkRcr(NPFNetworkRCR networkRcr) {
		if(networkRcr != null)
			this.networkRcrs.add(networkRcr);
	}
	
	/**
	 * The count is simply the list size, so two entries with the same network name count as two.
	 */
	public int totalNetwork() {
		return this.networkRcrs.size();
	}
	public Integer getDiagnosticClass() {
		return diagnosticClass;
	}
	public void setDiagnosticClass(Integer diagnosticClass) {
		this.diagnosticClass = diagnosticClass;
	}
	/**
	 * Insertion order matters: whichever entry was added first decides getHardwareType.
	 */
	public NPFNetworkRCR getFirstNetwork() {
		if(networkRcrs.size() > 0) 
			return networkRcrs.get(0);
		else
			return null;
	}
	/**
	 * Reads only the first entry. With an empty list, or a first entry without a type, it returns
	 * null even if later entries carry a type.
	 */
	public Utils.HardwareType getHardwareType() {
		NPFNetworkRCR network = getFirstNetwork();
		if(network != null && network.getType() != null)
			return network.getType();
		else 
			return null;
	}
	/**
	 * Case-insensitive and first match wins. With entries "LIN1" and "lin1", asking for "Lin1"
	 * returns the earlier one. A null name returns null.
	 */
	public NPFNetworkRCR findNetwork(String networkName) {
		if(networkName != null)
			for(NPFNetworkRCR n : networkRcrs)
				if(networkName.equalsIgnoreCase(n.getNetworkName())) return n;
		return null;
	}
	@Override
	public String toString() {
		return new StringBuilder("NPFNetwork [")
		.append("idleTimeout=").append(idleTimeout)
		.append(", diagnosticClass=").append(diagnosticClass)
		.append(", networkRcrs=").append(networkRcrs)
		.append("]").toString();
	}
	
	
}

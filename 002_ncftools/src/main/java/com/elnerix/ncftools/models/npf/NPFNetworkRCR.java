/*
 * One network reference: the names of its network, node, file, hardware and interface, plus a
 * hardware type, with token information inherited from TokenInfoAwareImpl. NPFNetwork finds
 * entries by networkName ignoring case and takes its own hardware type from its first entry.
 */
package com.elnerix.ncftools.models.npf;

import com.elnerix.ncftools.core.Utils;
import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.TokenInfoAwareImpl;

public class NPFNetworkRCR extends TokenInfoAwareImpl implements NCFModel, TokenInfoAware{
	
	private String networkName;
	private String nodeName;
	private String fileName;
	/**
	 * Stored as given; nothing here checks it against the names held in NPFHardware.
	 */
	private String hardwareName;
	private String interfaceName;
	/**
	 * Read by NPFNetwork.getHardwareType, but only from the first entry in a network's list.
	 */
	private Utils.HardwareType type;
	
	public String getNetworkName() {
		return networkName;
	}
	public void setNetworkName(String networkName) {
		this.networkName = networkName;
	}
	public String getNodeName() {
		return nodeName;
	}
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getHardwareName() {
		return hardwareName;
	}
	public void setHardwareName(String hardwareName) {
		this.hardwareName = hardwareName;
	}
	public void setType(Utils.HardwareType type) {
		this.type = type;
	}
	public Utils.HardwareType getType(){
		return this.type;
	}
	public String getInterfaceName() {
		return interfaceName;
	}
	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
	}
	
	/**
	 * Prints the name fields only; the type does not appear in the text.
	 */
	@Override
	public String toString() {
		return new StringBuilder("NPFNetworkRCR [")
		.append("networkName=").append(networkName)
		.append(", nodeName=").append(nodeName)
		.append(", fileName=").append(fileName)
		.append(", hardwareName=").append(hardwareName)
		.append(", interfaceName =").append(interfaceName)
		.append("]").toString();
	}
}

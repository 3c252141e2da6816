package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The Nodes section: one master and the slave names in file order.
 */
public class LDFNodes implements NCFModel {

	private LDFNodeMaster master = new LDFNodeMaster();
	private List<String> slaves = new ArrayList<String>();

	public LDFNodeMaster getMaster() {
		return master;
	}
	public void setMaster(LDFNodeMaster master) {
		this.master = master;
	}
	public List<String> getSlaves() {
		return slaves;
	}
	public void addSlave(String slave) {
		if(slave != null)
			this.slaves.add(slave);
	}
	/**
	 * True when the name is one of the slaves, compared case-sensitively.
	 */
	public boolean findSlave(String nodeName) {
		return nodeName != null && slaves.contains(nodeName);
	}
	public boolean findMaster(String nodeName) {
		return nodeName != null && nodeName.equals(master.getMasterName());
	}
}

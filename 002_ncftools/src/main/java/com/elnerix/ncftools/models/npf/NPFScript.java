/*
 * Groups the parsed blocks of one NPF file. Every block reference stays null until its setter
 * runs, so readers must check each one. oldModel tells readers whether the interface block or the
 * network nodes' device names describe the hardware.
 */
package com.elnerix.ncftools.models.npf;

import com.elnerix.ncftools.models.NCFModel;

/**
 * The content of one NPF file. oldModel is true for the layout with an interface block and false
 * for the layout where the network nodes name their device.
 */
public class NPFScript implements NCFModel {

	private NPFMcuInfo mcu;
	private NPFNetwork network;
	private NPFInterfaces interfaces;
	private NPFHardware hardware;
	private NPFTimer timer;
	/**
	 * Defaults to false, so a script built without calling setOldModel is treated as the newer
	 * layout.
	 */
	private boolean oldModel;

	public NPFMcuInfo getMcu() {
		return mcu;
	}
	public void setMcu(NPFMcuInfo mcu) {
		this.mcu = mcu;
	}
	public NPFNetwork getNetwork() {
		return network;
	}
	public void setNetwork(NPFNetwork network) {
		this.network = network;
	}
	public NPFInterfaces getInterfaces() {
		return interfaces;
	}
	public void setInterfaces(NPFInterfaces interfaces) {
		this.interfaces = interfaces;
	}
	public NPFHardware getHardware() {
		return hardware;
	}
	public void setHardware(NPFHardware hardware) {
		this.hardware = hardware;
	}
	public NPFTimer getTimer() {
		return timer;
	}
	public void setTimer(NPFTimer timer) {
		this.timer = timer;
	}
	public boolean isOldModel() {
		return oldModel;
	}
	public void setOldModel(boolean oldModel) {
		this.oldModel = oldModel;
	}

	/**
	 * Each nested block prints through its own toString, and absent blocks print as null.
	 */
	@Override
	public String toString() {
		return new StringBuilder("NPFScript [")
		.append("mcu=").append(mcu)
		.append(", network=").append(network)
		.append(", interfaces=").append(interfaces)
		.append(", hardware=").append(hardware)
		.append(", timer=").append(timer)
		.append(", oldModel=").append(oldModel)
		.append("]").toString();
	}
}

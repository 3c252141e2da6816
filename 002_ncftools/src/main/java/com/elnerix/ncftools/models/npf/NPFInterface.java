/*
 * Holds the four text fields of one interface entry as parsed, with a toString for debug output.
 * Each field stays null until its setter is called.
 */
package com.elnerix.ncftools.models.npf;

import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.TokenInfoAwareImpl;

/**
 * One entry of the interface block of the old layout: its name, type (SCI, SLIC or GPIO) and the
 * device that carries it.
 */
public class NPFInterface extends TokenInfoAwareImpl implements NCFModel, TokenInfoAware {

	private String name;
	/**
	 * NPFInterfaces.hardwareType matches this text against each HardwareType's type, ignoring
	 * case, so SCI and sci give the same result.
	 */
	private String type;
	private String device;
	/**
	 * Kept as text, not as a boolean, so the file's value passes through unchanged.
	 */
	private String resynchronizationSupport;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getDevice() {
		return device;
	}
	public void setDevice(String device) {
		this.device = device;
	}
	public String getResynchronizationSupport() {
		return resynchronizationSupport;
	}
	public void setResynchronizationSupport(String resynchronizationSupport) {
		this.resynchronizationSupport = resynchronizationSupport;
	}

	/**
	 * Null fields print as the word null.
	 */
	@Override
	public String toString() {
		return new StringBuilder("NPFInterface [")
		.append("name=").append(name)
		.append(", type=").append(type)
		.append(", device=").append(device)
		.append(", resynchronizationSupport=").append(resynchronizationSupport)
		.append("]").toString();
	}
}

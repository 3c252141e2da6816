/*
 * Plain record for one hardware resource: its type, name, channel numbers and pin settings. Every
 * field starts null and setters accept any value, including null. NPFHardware.findSci looks
 * entries up by the name field.
 */
package com.elnerix.ncftools.models.npf;

import com.elnerix.ncftools.core.Utils;
import com.elnerix.ncftools.models.NCFModel;

public class NPFHardwareDetail implements NCFModel {

	/**
	 * Set from outside and not tied to the list the entry sits in, so a detail in the scis list
	 * can carry any HardwareType.
	 */
	private Utils.HardwareType type;
	private String name;
	/**
	 * Boxed Integer, so an unset channel stays null instead of reading as 0.
	 */
	private Integer sciChannel;
	private Integer timerChannel;
	private String pinAssign;
	private String rxPin;
	private String txPin;
	
	public Integer getTimerChannel() {
		return timerChannel;
	}
	public void setTimerChannel(Integer timerChannel) {
		this.timerChannel = timerChannel;
	}
	public Utils.HardwareType getType() {
		return type;
	}
	public void setType(Utils.HardwareType type) {
		this.type = type;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getSciChannel() {
		return sciChannel;
	}
	public void setSciChannel(Integer sciChannel) {
		this.sciChannel = sciChannel;
	}
	public String getPinAssign() {
		return pinAssign;
	}
	public void setPinAssign(String pinAssign) {
		this.pinAssign = pinAssign;
	}
	
	public String getRxPin() {
		return rxPin;
	}
	public void setRxPin(String rxPin) {
		this.rxPin = rxPin;
	}
	public String getTxPin() {
		return txPin;
	}
	public void setTxPin(String txPin) {
		this.txPin = txPin;
	}
	
	@Override
	public String toString() {
		// Lists every field in declaration order. Printing an NPFHardware's lists calls this once
		// for each entry, which is how a full hardware dump is built.
		return new StringBuilder("NPFHardwareDetail [")
		.append("type=").append(type)
		.append(", name=").append(name)
		.append(", sciChannel=").append(sciChannel)
		.append("timerChanel=").append(timerChannel)
		.append(", pinAssign=").append(pinAssign)
		.append(", rxPin=").append(rxPin)
		.append(", txPin=").append(txPin)
		.append("]").toString();
	}
}

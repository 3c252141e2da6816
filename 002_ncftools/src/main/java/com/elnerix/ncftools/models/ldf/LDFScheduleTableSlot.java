package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;

/**
 * One line of a schedule table: the command and its delay in ms.
 */
public class LDFScheduleTableSlot implements NCFModel {

	private LDFScheduleCommand command;
	private Double slotTime;

	public LDFScheduleCommand getCommand() {
		return command;
	}
	public void setCommand(LDFScheduleCommand command) {
		this.command = command;
	}
	public Double getSlotTime() {
		return slotTime;
	}
	public void setSlotTime(Double slotTime) {
		this.slotTime = slotTime;
	}
}

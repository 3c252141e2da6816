/*
 * Holds one schedule table's name and its slots, and answers which diagnostic commands those slots
 * carry. addSlot appends to the same list that getSlots returns. Each has-query ends in hasCmd,
 * which scans the slots for a command of one type; the has1 variants add the rule that the table
 * has exactly one slot.
 */
package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.TokenInfoAwareImpl;
import com.elnerix.ncftools.models.ldf.LDFScheduleCommand.CommandType;

import java.util.ArrayList;
import java.util.List;

/**
 * A schedule table and its slots in file order.
 */
public class LDFScheduleTable extends TokenInfoAwareImpl implements NCFModel, TokenInfoAware {

	private String scheduleTableName;
	/**
	 * getSlots returns this same list, so a caller that adds to it directly skips the null check
	 * in addSlot.
	 */
	private List<LDFScheduleTableSlot> slots = new ArrayList<LDFScheduleTableSlot>();

	public String getScheduleTableName() {
		return scheduleTableName;
	}
	public void setScheduleTableName(String scheduleTableName) {
		this.scheduleTableName = scheduleTableName;
	}
	public List<LDFScheduleTableSlot> getSlots() {
		return slots;
	}
	public void addSlot(LDFScheduleTableSlot slot) {
		if(slot != null)
			this.slots.add(slot);
	}
	public int totalSlot() {
		return slots.size();
	}
	/** The table holds exactly one slot, a MasterReq. */
	public boolean has1MasterCmd() {
		return slots.size() == 1 && hasMasterCmd();
	}
	/** The table holds exactly one slot, a SlaveResp. */
	public boolean has1SlaveCmd() {
		return slots.size() == 1 && hasSlaveCmd();
	}
	/**
	 * True for a table whose only slot is a MasterReq or a SlaveResp. A two-slot table with one of
	 * each gives false, because both has1 checks need size 1.
	 */
	public boolean has1MasterOrSlaveCmd() {
		return has1MasterCmd() || has1SlaveCmd();
	}
	public boolean hasMasterCmd() {
		return hasCmd(CommandType.MasterReq);
	}
	public boolean hasSlaveCmd() {
		return hasCmd(CommandType.SlaveResp);
	}
	/**
	 * A slot whose command is null is skipped rather than dereferenced. An empty table gives
	 * false.
	 */
	private boolean hasCmd(CommandType type) {
		for(LDFScheduleTableSlot s : slots)
			if(s.getCommand() != null && s.getCommand().getCmdType() == type) return true;
		return false;
	}
}

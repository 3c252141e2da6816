/*
 * Holds one schedule table slot command as a flat mutable bean with no logic beyond getters and
 * setters. Every numeric field is a boxed Integer that stays null until set, so null means absent
 * rather than zero and a reader must check before unboxing. The class does not tie fields to
 * cmdType, so the code that fills an instance and the code that reads it must agree on which
 * fields belong to which command type.
 */
package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;

/**
 * The command of a schedule table slot. cmdName is the frame name for a FrameName command and
 * the command's own name (e.g. "MasterReq", "AssignNAD") otherwise. nodeName is set for the
 * commands that name a node. The numeric fields are set only for the commands that carry them.
 */
public class LDFScheduleCommand implements NCFModel {

	/**
	 * The constant names are the LDF keywords and are written into the generated code.
	 */
	public enum CommandType {
		/**
		 * Renaming any of these ten constants changes the text they produce, so their spelling
		 * must match the keywords exactly, case included.
		 */
		FrameName, MasterReq, SlaveResp, AssignNAD, ConditionalChangeNAD, DataDump, SaveConfiguration,
		AssignFrameIdRange, FreeFormat, AssignFrameId
	}

	/**
	 * Null until setCmdType is called; a switch on a null enum value throws NullPointerException,
	 * so check it first.
	 */
	private CommandType cmdType;
	/**
	 * For a FrameName slot, the name to pass to LDFFrames.findFrame, which returns null when no
	 * frame has it.
	 */
	private String cmdName;
	/**
	 * Null for commands that name no node; when set, LDFNodes.findSlave can check it against the
	 * declared slaves.
	 */
	private String nodeName;
	/**
	 * frameIndex and the four framePid fields below are separate nullable slots; nothing here
	 * checks that they are filled together.
	 */
	private Integer frameIndex;
	private Integer framePid1;
	private Integer framePid2;
	private Integer framePid3;
	private Integer framePid4;
	/**
	 * Five data bytes numbered from D1; each stays null until its own setter is called.
	 */
	private Integer dataDumpD1;
	private Integer dataDumpD2;
	private Integer dataDumpD3;
	private Integer dataDumpD4;
	private Integer dataDumpD5;
	/**
	 * Eight numbered bytes, D1 to D8, each independently nullable.
	 */
	private Integer freeFormatD1;
	private Integer freeFormatD2;
	private Integer freeFormatD3;
	private Integer freeFormatD4;
	private Integer freeFormatD5;
	private Integer freeFormatD6;
	private Integer freeFormatD7;
	private Integer freeFormatD8;
	/**
	 * The six NAD-related fields below are separate nullable values; nothing in this class
	 * combines nadByte, nadMask or nadInvert.
	 */
	private Integer initNad;
	private Integer nadId;
	private Integer nadByte;
	private Integer nadMask;
	private Integer nadInvert;
	private Integer newNad;

	public CommandType getCmdType() {
		return cmdType;
	}
	public void setCmdType(CommandType cmdType) {
		this.cmdType = cmdType;
	}
	public String getCmdName() {
		return cmdName;
	}
	public void setCmdName(String cmdName) {
		this.cmdName = cmdName;
	}
	public String getNodeName() {
		return nodeName;
	}
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
	/**
	 * Returns null if unset; unboxing it into an int throws NullPointerException.
	 */
	public Integer getFrameIndex() {
		return frameIndex;
	}
	public void setFrameIndex(Integer frameIndex) {
		this.frameIndex = frameIndex;
	}
	public Integer getFramePid1() {
		return framePid1;
	}
	public void setFramePid1(Integer framePid1) {
		this.framePid1 = framePid1;
	}
	public Integer getFramePid2() {
		return framePid2;
	}
	public void setFramePid2(Integer framePid2) {
		this.framePid2 = framePid2;
	}
	public Integer getFramePid3() {
		return framePid3;
	}
	public void setFramePid3(Integer framePid3) {
		this.framePid3 = framePid3;
	}
	public Integer getFramePid4() {
		return framePid4;
	}
	public void setFramePid4(Integer framePid4) {
		this.framePid4 = framePid4;
	}
	public Integer getDataDumpD1() {
		return dataDumpD1;
	}
	public void setDataDumpD1(Integer dataDumpD1) {
		this.dataDumpD1 = dataDumpD1;
	}
	public Integer getDataDumpD2() {
		return dataDumpD2;
	}
	public void setDataDumpD2(Integer dataDumpD2) {
		this.dataDumpD2 = dataDumpD2;
	}
	public Integer getDataDumpD3() {
		return dataDumpD3;
	}
	public void setDataDumpD3(Integer dataDumpD3) {
		this.dataDumpD3 = dataDumpD3;
	}
	public Integer getDataDumpD4() {
		return dataDumpD4;
	}
	public void setDataDumpD4(Integer dataDumpD4) {
		this.dataDumpD4 = dataDumpD4;
	}
	public Integer getDataDumpD5() {
		return dataDumpD5;
	}
	public void setDataDumpD5(Integer dataDumpD5) {
		this.dataDumpD5 = dataDumpD5;
	}
	public Integer getFreeFormatD1() {
		return freeFormatD1;
	}
	public void setFreeFormatD1(Integer freeFormatD1) {
		this.freeFormatD1 = freeFormatD1;
	}
	public Integer getFreeFormatD2() {
		return freeFormatD2;
	}
	public void setFreeFormatD2(Integer freeFormatD2) {
		this.freeFormatD2 = freeFormatD2;
	}
	public Integer getFreeFormatD3() {
		return freeFormatD3;
	}
	public void setFreeFormatD3(Integer freeFormatD3) {
		this.freeFormatD3 = freeFormatD3;
	}
	public Integer getFreeFormatD4() {
		return freeFormatD4;
	}
	public void setFreeFormatD4(Integer freeFormatD4) {
		this.freeFormatD4 = freeFormatD4;
	}
	public Integer getFreeFormatD5() {
		return freeFormatD5;
	}
	public void setFreeFormatD5(Integer freeFormatD5) {
		this.freeFormatD5 = freeFormatD5;
	}
	public Integer getFreeFormatD6() {
		return freeFormatD6;
	}
	public void setFreeFormatD6(Integer freeFormatD6) {
		this.freeFormatD6 = freeFormatD6;
	}
	public Integer getFreeFormatD7() {
		return freeFormatD7;
	}
	public void setFreeFormatD7(Integer freeFormatD7) {
		this.freeFormatD7 = freeFormatD7;
	}
	public Integer getFreeFormatD8() {
		return freeFormatD8;
	}
	public void setFreeFormatD8(Integer freeFormatD8) {
		this.freeFormatD8 = freeFormatD8;
	}
	public Integer getInitNad() {
		return initNad;
	}
	public void setInitNad(Integer initNad) {
		this.initNad = initNad;
	}
	public Integer getNadId() {
		return nadId;
	}
	public void setNadId(Integer nadId) {
		this.nadId = nadId;
	}
	public Integer getNadByte() {
		return nadByte;
	}
	public void setNadByte(Integer nadByte) {
		this.nadByte = nadByte;
	}
	public Integer getNadMask() {
		return nadMask;
	}
	public void setNadMask(Integer nadMask) {
		this.nadMask = nadMask;
	}
	public Integer getNadInvert() {
		return nadInvert;
	}
	public void setNadInvert(Integer nadInvert) {
		this.nadInvert = nadInvert;
	}
	/**
	 * Returns null when setNewNad was never called, e.g. on a FrameName slot built with only
	 * cmdType and cmdName set.
	 */
	public Integer getNewNad() {
		return newNad;
	}
	public void setNewNad(Integer newNad) {
		this.newNad = newNad;
	}
}

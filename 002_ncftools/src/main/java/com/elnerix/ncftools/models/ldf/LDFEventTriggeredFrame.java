/*
 * Holds one event triggered frame as a mutable bean: name, id and schedule table name through
 * setters, associated frame names appended in call order, and the source position from
 * TokenInfoAwareImpl.
 */
package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.TokenInfoAwareImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * An event triggered frame. The collision resolving schedule table is null in the LIN 2.0 form.
 */
public class LDFEventTriggeredFrame extends TokenInfoAwareImpl implements NCFModel, TokenInfoAware {

	private String etFrameName;
	/**
	 * Null when no collision resolving table is set; LDFEventTriggeredFrames.getCollision skips
	 * such frames, so its result can be shorter than the frame list.
	 */
	private String scheduleTableName;
	private Integer etFrameId;
	private List<String> associatedFrameNames = new ArrayList<String>();

	public String getEtFrameName() {
		return etFrameName;
	}
	public void setEtFrameName(String etFrameName) {
		this.etFrameName = etFrameName;
	}
	public String getScheduleTableName() {
		return scheduleTableName;
	}
	public void setScheduleTableName(String scheduleTableName) {
		this.scheduleTableName = scheduleTableName;
	}
	public Integer getEtFrameId() {
		return etFrameId;
	}
	public void setEtFrameId(Integer etFrameId) {
		this.etFrameId = etFrameId;
	}
	public List<String> getAssociatedFrameNames() {
		return associatedFrameNames;
	}
	/**
	 * Null names are dropped; getAssociatedFrameNames hands out this same list.
	 */
	public void addAssociatedFrameName(String frameName) {
		if(frameName != null)
			this.associatedFrameNames.add(frameName);
	}
}

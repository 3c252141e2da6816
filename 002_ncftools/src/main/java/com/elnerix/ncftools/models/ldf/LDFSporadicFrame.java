/*
 * Records a sporadic frame's name and the names of the frames listed under it, in order. Only
 * names are stored, so whoever reads the list must look up the frame objects.
 */
package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.TokenInfoAwareImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * A sporadic frame and the unconditional frames it may carry.
 */
public class LDFSporadicFrame extends TokenInfoAwareImpl implements NCFModel, TokenInfoAware {

	private String sporadicFrameName;
	private List<String> associatedFrameNames = new ArrayList<String>();

	public String getSporadicFrameName() {
		return sporadicFrameName;
	}
	public void setSporadicFrameName(String sporadicFrameName) {
		this.sporadicFrameName = sporadicFrameName;
	}
	public List<String> getAssociatedFrameNames() {
		return associatedFrameNames;
	}
	/**
	 * Null names are dropped, so totalAssociatedFrame counts only real entries.
	 */
	public void addAssociatedFrameName(String frameName) {
		if(frameName != null)
			this.associatedFrameNames.add(frameName);
	}
	public int totalAssociatedFrame() {
		return associatedFrameNames.size();
	}
}

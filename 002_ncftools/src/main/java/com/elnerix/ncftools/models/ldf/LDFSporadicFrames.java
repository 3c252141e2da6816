/*
 * A list of sporadic frames with a count and a name projection. getSporadicFrameNames builds a new
 * list in list order on each call and passes null names through.
 */
package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The sporadic frames in file order.
 */
public class LDFSporadicFrames extends ArrayList<LDFSporadicFrame> implements NCFModel {

	private static final long serialVersionUID = 1L;

	public int totalFrame() {
		return size();
	}
	public List<String> getSporadicFrameNames() {
		List<String> names = new ArrayList<String>();
		for(LDFSporadicFrame f : this)
			names.add(f.getSporadicFrameName());
		return names;
	}
}

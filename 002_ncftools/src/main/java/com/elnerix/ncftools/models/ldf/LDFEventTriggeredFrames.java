package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The event triggered frames in file order.
 */
public class LDFEventTriggeredFrames extends ArrayList<LDFEventTriggeredFrame> implements NCFModel {

	private static final long serialVersionUID = 1L;

	public int totalFrame() {
		return size();
	}
	public List<String> getEtFrameNames() {
		List<String> names = new ArrayList<String>();
		for(LDFEventTriggeredFrame f : this)
			names.add(f.getEtFrameName());
		return names;
	}
	/**
	 * The collision resolving schedule table names, skipping frames that name none.
	 */
	public List<String> getCollision() {
		List<String> names = new ArrayList<String>();
		for(LDFEventTriggeredFrame f : this)
			if(f.getScheduleTableName() != null) names.add(f.getScheduleTableName());
		return names;
	}
	public LDFEventTriggeredFrame findEventFrame(String frameName) {
		if(frameName != null)
			for(LDFEventTriggeredFrame f : this)
				if(frameName.equals(f.getEtFrameName())) return f;
		return null;
	}
	/**
	 * The event triggered frames with the given names, in the order of the names.
	 */
	public LDFEventTriggeredFrames findEventFramesByNames(List<String> frameNames) {
		LDFEventTriggeredFrames result = new LDFEventTriggeredFrames();
		if(frameNames != null)
			for(String name : frameNames) {
				LDFEventTriggeredFrame f = findEventFrame(name);
				if(f != null) result.add(f);
			}
		return result;
	}
}

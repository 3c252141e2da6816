package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The unconditional frames in file order.
 */
public class LDFFrames extends ArrayList<LDFFrame> implements NCFModel {

	private static final long serialVersionUID = 1L;

	public int totalFrame() {
		return size();
	}
	public List<String> getFrameNames() {
		List<String> names = new ArrayList<String>();
		for(LDFFrame f : this)
			names.add(f.getFrameName());
		return names;
	}
	/**
	 * The first frame with that name, or null.
	 */
	public LDFFrame findFrame(String frameName) {
		if(frameName != null)
			for(LDFFrame f : this)
				if(frameName.equals(f.getFrameName())) return f;
		return null;
	}
	/**
	 * The frames with the given names, in the order of the names; names without a frame are
	 * skipped. Null names give null.
	 */
	public LDFFrames findFramesByNames(List<String> frameNames) {
		if(frameNames == null)
			return null;
		LDFFrames result = new LDFFrames();
		for(String name : frameNames) {
			LDFFrame f = findFrame(name);
			if(f != null) result.add(f);
		}
		return result;
	}
	/**
	 * The carried signals of all frames, frame after frame.
	 */
	public List<LDFFrameSignalCarried> getFrameSignalCarried() {
		List<LDFFrameSignalCarried> result = new ArrayList<LDFFrameSignalCarried>();
		for(LDFFrame f : this)
			result.addAll(f.getSignalsCarried());
		return result;
	}
}

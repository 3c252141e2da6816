/*
 * Holds the hardware entries for a node as three lists of NPFHardwareDetail, named scis, slics and
 * gpios. Each list starts empty and can be replaced through its setter, so a getter never returns
 * null unless a setter was given null. Only scis can be searched by name.
 */
package com.elnerix.ncftools.models.npf;

import com.elnerix.ncftools.models.NCFModel;

import java.util.ArrayList;
import java.util.List;

public class NPFHardware implements NCFModel {

	private static final long serialVersionUID = -5675954758079260075L;
	
	private List<NPFHardwareDetail> scis = new ArrayList<NPFHardwareDetail>();
	private List<NPFHardwareDetail> slics = new ArrayList<NPFHardwareDetail>();
	private List<NPFHardwareDetail> gpios = new ArrayList<NPFHardwareDetail>();
	
	public List<NPFHardwareDetail> getScis() {
		return scis;
	}
	public void setScis(List<NPFHardwareDetail> scis) {
		this.scis = scis;
	}
	public List<NPFHardwareDetail> getSlics() {
		return slics;
	}
	public void setSlics(List<NPFHardwareDetail> slics) {
		this.slics = slics;
	}
	public List<NPFHardwareDetail> getGpios() {
		return gpios;
	}
	public void setGpios(List<NPFHardwareDetail> gpios) {
		this.gpios = gpios;
	}
	
	/**
	 * Returns the first sci whose name matches ignoring case, so "sci0" finds an entry named
	 * "SCI0". A null name, an empty list or no match gives null, and entries with a null name
	 * never match because equalsIgnoreCase(null) is false.
	 */
	public NPFHardwareDetail findSci(String name) {
		if(name != null)
			for(NPFHardwareDetail hw : this.scis)
				if(name.equalsIgnoreCase(hw.getName())) 
						return hw;
		return null;
	}
	
	@Override
	public String toString() {
		return new StringBuilder("NPFHardware [")
			.append("scis=").append(scis)
			.append(", slics=").append(slics)
			.append(", gpios=").append(gpios)
			.append("]").toString();
	}
}

/*
 * Holds the timer block's period as a nullable Integer and prints it for debugging.
 */
package com.elnerix.ncftools.models.npf;

import com.elnerix.ncftools.models.NCFModel;

public class NPFTimer implements NCFModel {

	private Integer period;

	public Integer getPeriod() {
		return period;
	}
	public void setPeriod(Integer period) {
		this.period = period;
	}

	@Override
	public String toString() {
		return "NPFTimer [period=" + period + "]";
	}
}

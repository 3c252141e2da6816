package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;

/**
 * A diagnostic signal placed in MasterReq or SlaveResp at a bit offset.
 */
public class LDFReservedSignal implements NCFModel {

	private Integer signalOffset;

	public Integer getSignalOffset() {
		return signalOffset;
	}
	public void setSignalOffset(Integer signalOffset) {
		this.signalOffset = signalOffset;
	}
}

package com.elnerix.ncftools.models.lgn;

import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.TokenInfoAwareImpl;

/**
 * One interface of an LGN file: the SCI name and its LDF file (a string with its quotes).
 */
public class LGNInterface extends TokenInfoAwareImpl implements NCFModel, TokenInfoAware {

	private String sciName;
	private String fileName;

	public String getSciName() {
		return sciName;
	}
	public void setSciName(String sciName) {
		this.sciName = sciName;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}

package com.elnerix.ncftools.models;

/**
 * One generated file: its name and its content.
 */
public class LINFileOutput {

	private String fname;
	private String fcontent;

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public String getFcontent() {
		return fcontent;
	}

	public void setFcontent(String fcontent) {
		this.fcontent = fcontent;
	}
}

package com.elnerix.ncftools.models.mcu;

import com.elnerix.ncftools.core.Utils;
import com.elnerix.ncftools.models.NCFModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One MCU: its type (e.g. _S12X_), version, the hardware kinds it supports and the register
 * address of each SCI channel.
 */
public class MCUInfo implements NCFModel {

	private String mcuName;
	private String mcuType;
	private String mcuVersion;
	private List<Utils.HardwareType> hardwareTypes = new ArrayList<Utils.HardwareType>();
	private List<Integer> sciRegisterAddress = new ArrayList<Integer>();

	public MCUInfo(String mcuName, String mcuType, String mcuVersion) {
		this.mcuName = mcuName;
		this.mcuType = mcuType;
		this.mcuVersion = mcuVersion;
	}

	public String getMcuName() {
		return mcuName;
	}
	public String getMcuType() {
		return mcuType;
	}
	public String getMcuVersion() {
		return mcuVersion;
	}
	public List<Utils.HardwareType> getHardwareTypes() {
		return hardwareTypes;
	}
	public List<Integer> getSciRegisterAddress() {
		return sciRegisterAddress;
	}
	public int getNumRegAddress() {
		return sciRegisterAddress.size();
	}
	/**
	 * @return the register address of SCI channel index.
	 */
	public Integer getRegAddress(int index) {
		return sciRegisterAddress.get(index);
	}
}

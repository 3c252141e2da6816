/*
 * Records MCU names with their interface kind (SCI, GPIO or SLIC), then checks later references
 * and bus clock values, returning a LINError for a problem and null otherwise.
 */
package com.elnerix.ncftools.core.validation;

import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.error.LINError;

import java.util.HashMap;
import java.util.Map;

import org.antlr.runtime.tree.CommonTree;

/**
 * This domain is MCU Validator
 *
 */
public class MCUValidator {
	public static enum McuType {
		SCI, GPIO, SLIC
	};
	
	private Map<String, McuType> mapMCUNames = new HashMap<String, McuType>();
	
	public LINError addSCI(String mcuType, CommonTree itsNode) {
		return addMCUName(mcuType, McuType.SCI, itsNode);
	}
	
	public LINError addGPIO(String mcuType, CommonTree itsNode) {
		return addMCUName(mcuType, McuType.GPIO, itsNode);
	}
	
	public LINError addSLIC(String mcuType, CommonTree itsNode) {
		return addMCUName(mcuType, McuType.SLIC, itsNode);
	}
	
	/**
	 * A name is a duplicate only if it was added before with the same type; adding it under
	 * another type returns null and replaces the stored type.
	 */
	public LINError addMCUName(String mcuName, McuType mcuType, CommonTree itsNode) {
		if (mcuName != null) {
			if (mapMCUNames.containsKey(mcuName) && mcuType == mapMCUNames.get(mcuName))
				return (new LINError(ErrorCode.MCU_NAME_UNIQUE_ERROR, itsNode));
			mapMCUNames.put(mcuName, mcuType);
		}
		return null;
	}
	
	/**
	 * Any name added through an add method passes, whatever its type; a null name always passes.
	 */
	public LINError exist(String mcuName, CommonTree itsNode) {
		if (mcuName != null) {
			if(mapMCUNames.get(mcuName) == null) {
				return (new LINError(ErrorCode.MCU_REF_NAME_ERROR,itsNode));
			}
		}
		return null;
	}
	/**
	 * Null and zero pass; only values below zero give an error.
	 */
	public LINError checkNegativeBusClock(Integer intValue, CommonTree itsNode){
		if(intValue != null)
		{
			if(intValue < 0)
			{
				return (new LINError(ErrorCode.NPF_VALIDTER_VALUE_NEGATIVE,itsNode));
			}
		
		}
		return null;
	}
	
}

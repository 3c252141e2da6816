package com.elnerix.ncftools.core.validation;

import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.error.LINError;

import java.util.HashMap;
import java.util.Map;

import org.antlr.runtime.tree.CommonTree;

public class LGNInterfaceValidator {
	private Map<String, String> mapSciNames = new HashMap<String, String>();

	/**
	 * Each SCI may carry one interface. A second entry with the same SCI name is reported at its
	 * token. Null names are ignored.
	 */
	public LINError addInterface(String sciName, CommonTree itsNode) {
		if (sciName != null) {
			if (mapSciNames.containsKey(sciName))
				return (new LINError(ErrorCode.NPF_INTF_NAME_UNIQUE_ERROR, itsNode));
			mapSciNames.put(sciName, "OK");
		}
		return null;
	}
}

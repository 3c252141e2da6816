/*
 * Records schedule table names met while walking an LDF parse tree, and returns a uniqueness error
 * when a name is added a second time.
 */
package com.elnerix.ncftools.core.validation;

import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.error.LINError;

import java.util.HashMap;
import java.util.Map;

import org.antlr.runtime.tree.CommonTree;

public class LDFScheduleTableValidator {
	/**
	 * Only the presence of a key matters; the stored value is always "OK".
	 */
	private Map<String, String> mapScheduleTable = new HashMap<String, String>();

    /**
     * Null names are ignored; the first use of a name returns null and each repeat returns an
     * error tied to itsNode.
     */
    public LINError addScheduleTable(String schTbName, CommonTree itsNode) {
    	if(schTbName != null) {
    		if (mapScheduleTable.containsKey(schTbName))
    			return (new LINError(ErrorCode.LDF_SCHEDULE_TABLE_NAME_UNIQUE_ERROR, itsNode));
    		
    		mapScheduleTable.put(schTbName, "OK");
    	}
    	return null;
    }
    
    // unknown schedule table references are not reported
    public LINError exist(String tbName, CommonTree itsNode) {
    	if(tbName != null) {
    		mapScheduleTable.get(tbName);
    	}
		return null;
    }

}

/*
 * Collects hardware, interface, network and node names from an NPF file as it is parsed, reporting
 * repeats when a name is added and unknown names on lookup. It also range-checks a few numeric
 * settings. Each method returns one LINError or null, and null names are ignored.
 */
package com.elnerix.ncftools.core.validation;

import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.error.LINError;

import java.util.HashMap;
import java.util.Map;

import org.antlr.runtime.tree.CommonTree;

public class NPFInterfaceValidator {
	private Map<String, String> mapHardwareNames = new HashMap<String, String>();
	private Map<String, String> mapNetworkNames = new HashMap<String, String>();
	private Map<String, String> mapNodeInfo = new HashMap<String, String>();
	private Map<String, String> mapIntfNames = new HashMap<String, String>();

    /**
     * Hardware and interface repeats share one error code but use separate maps, so a hardware and
     * an interface may have the same name.
     */
    public LINError addHardware(String hwName, CommonTree itsNode) {
    	if(hwName != null) {
    		if (mapHardwareNames.containsKey(hwName))
    			return (new LINError(ErrorCode.NPF_INTF_NAME_UNIQUE_ERROR, itsNode));
    		
    		mapHardwareNames.put(hwName, "OK");
    	}
    	return null;
    }
    
    public LINError addIntf(String intfName, CommonTree itsNode) {
    	if(intfName != null) {
    		if (mapIntfNames.containsKey(intfName))
    			return (new LINError(ErrorCode.NPF_INTF_NAME_UNIQUE_ERROR, itsNode));
    		
    		mapIntfNames.put(intfName, "OK");
    	}
    	return null;
    }
    
    public LINError addNetwork(String networkName, CommonTree itsNode) {
    	if(networkName != null) {
    		if (mapNetworkNames.containsKey(networkName))
    			return (new LINError(ErrorCode.NPF_NETWORK_NAME_UNIQUE_ERROR, itsNode));
    		
    		mapNetworkNames.put(networkName, "OK");
    	}
    	return null;
    }
    
    /**
     * Stored values are never null, so a null lookup means the name was never added.
     */
    public LINError existHardware(String hwName, CommonTree itsNode) {
    	if(hwName != null) {
    		if (mapHardwareNames.get(hwName) == null)
    			return (new LINError(ErrorCode.NPF_INTF_REF_NAME_ERROR, itsNode));
    	}
		return null;
    }
    
    public LINError existIntf(String intfName, CommonTree itsNode) {
    	if(intfName != null) {
    		if (mapIntfNames.get(intfName) == null)
    			return (new LINError(ErrorCode.NPF_INTF_REF_NAME_ERROR1, itsNode));
    	}
		return null;
    }
    
    /**
     * The first LDF file given for a node is kept. A repeated node is an error only when its file
     * matches the stored one, ignoring case; the same node from another file returns null and the
     * stored file stays unchanged. This error carries no tree node.
     */
    public LINError addNodeInfo(String nodeName, String ldfFile) {
    	if(nodeName != null) {
    		if (!mapNodeInfo.containsKey(nodeName))
    			mapNodeInfo.put(nodeName, ldfFile);
    		else{
    			if(mapNodeInfo.get(nodeName).equalsIgnoreCase(ldfFile))
    				return (new LINError(ErrorCode.NPF_NODE_NAME_DUPLICATE_ERROR));
    			else
    				return null;
    		}
    	}
    	return null;
    }

    
    /**
     * Classes up to 3 pass; negative values pass here and are rejected by NegativeDiagnoticClass.
     */
    public LINError CheckValidaterDiag(Integer diag,CommonTree itsNode){
    	if(diag!=null)
    	{
    		if(diag > 3)
    		{
    			return (new LINError(ErrorCode.NPF_ERROR_DIAGNOTIC, itsNode));
    		}
    	}
    	return null;
    }
    
    /**
     * Null and zero pass; the Negative methods share one error code and differ only in the value
     * they are given.
     */
    public LINError NegativePeriod(Integer period, CommonTree itsNode){
    	if(period != null)
    	{
    		if(period<0)
    			return (new LINError(ErrorCode.NPF_VALIDTER_VALUE_NEGATIVE,itsNode));
    	}
    	return null;
    	
    }
    
    
    public LINError NegativeDiagnoticClass(Integer diagClass,CommonTree itsNode){
    	if(diagClass != null)
    	{
    		if(diagClass < 0)
    		{
    			return (new LINError(ErrorCode.NPF_VALIDTER_VALUE_NEGATIVE,itsNode));
    		}
    	}
    	return null;
    }
    
    
    public LINError NegativeIdle_Timeout(Integer idle_timeout,CommonTree itsNode){
    	if(idle_timeout != null)
    	{
    		if(idle_timeout < 0)
    			return (new LINError(ErrorCode.NPF_VALIDTER_VALUE_NEGATIVE,itsNode));
    	}

    	return null;
    }
}

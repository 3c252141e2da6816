/*
 * Validates NPF hardware settings in two ways. The static methods check a whole NPFScript, alone
 * or against MCU data from an MCUScript, and return a list of errors. The instance methods are
 * called one element at a time during parsing and keep state in their maps and in
 * firstHardwareType, so one instance serves one file. The first valid setFirstHardwareType call
 * fixes the interface type that later type checks compare against.
 */
package com.elnerix.ncftools.core.validation;

import com.elnerix.ncftools.core.Utils;
import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.error.LINError;
import com.elnerix.ncftools.models.mcu.MCUInfo;
import com.elnerix.ncftools.models.mcu.MCUScript;
import com.elnerix.ncftools.models.npf.NPFHardwareDetail;
import com.elnerix.ncftools.models.npf.NPFInterface;
import com.elnerix.ncftools.models.npf.NPFNetworkRCR;
import com.elnerix.ncftools.models.npf.NPFScript;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.antlr.runtime.tree.CommonTree;

/**
 * This domain is NPF validator
 *
 */
public class NPFHardwareValidator {
	public static final String SCI = "SCI";
	public static final String SLIC ="SLIC";
	public static final String GPIO ="GPIO";

	/**
	 * Null until setFirstHardwareType gets a valid type; while it is null, validateHardwareType
	 * accepts any type.
	 */
	private String firstHardwareType = null;

	/**
	 * Only presence is checked; the Boolean stored is always false.
	 */
	private Map<String, Boolean> mapDevices = new HashMap<String, Boolean>();
	private Map<Integer, String> mapChannelDevice = new HashMap<Integer, String>();
	private Map<Integer, String> mapTimerChannel = new HashMap<Integer, String>();
	/**
	 * Each SCI channel index must be below the number of SCI register addresses the MCU lists; for
	 * example, channel 2 fails when the MCU lists two addresses. Because the loop breaks, only the
	 * first bad channel is reported, and an MCU with no SCI addresses gives one unsupported error
	 * instead.
	 */
	public static List<LINError> validateNpfRelation(MCUScript mcuScript,NPFScript npfScript){
		List<LINError> errs = new ArrayList<LINError>();
		MCUInfo mcu = mcuScript.findMCUInfo(npfScript.getMcu().getMcuName());
		try {
			if (npfScript.getHardware() != null) {
				List<NPFHardwareDetail> hardwareList = npfScript.getHardware().getScis();
				if (hardwareList.size() > 0) {
					if (mcu.getSciRegisterAddress().size() > 0) {
						for (NPFHardwareDetail sci : hardwareList) {
							if (sci.getSciChannel() >= mcu.getSciRegisterAddress().size()) {
								errs.add(new LINError(ErrorCode.NPF_INTF_TYPE_ERROR_SCI_NUMBER));
								break;
							}
						}
					} else {
						errs.add(new LINError(ErrorCode.NPF_MCU_NOT_SUPORT_SCI));
					}

					// count the SCIs that define their own timer channel
					int numberTimerChannel = 0;

					for (NPFHardwareDetail hw : hardwareList) {
						// TODO do not allow negative values
						if (hw.getTimerChannel() != null) {
							numberTimerChannel++;
						}
					}
					// per-SCI timers are only supported on S12X MCUs
					if (numberTimerChannel > 0 && !mcu.getMcuType().equals("_S12X_")) {
						errs.add(new LINError(ErrorCode.NPF_MCU_NOT_SUPPORT_MULTI_TIMER));
					}

				}
			}
			
			// Runs even without a hardware block, matches the MCU name in any case, and lets a
			// missing diagnostic class pass.
			if(npfScript.getMcu().getMcuName().equalsIgnoreCase("MC9S08SC4") 
					&& npfScript.getNetwork() != null 
					&& npfScript.getNetwork().getDiagnosticClass()!=null 
					&& npfScript.getNetwork().getDiagnosticClass().intValue() != 1){
				errs.add(new LINError(ErrorCode.NPF_MCU_SC4_ONLY_SUPPORT_DIAG_CLASS1));
			}
			
		} catch (Exception e) {
			// Any exception above stops the remaining checks and adds one SYSTEM_ERROR with the
			// exception message after the errors already collected.
			LINError err = new LINError(ErrorCode.SYSTEM_ERROR, "Check NPF relationship. "+e.getMessage());
			errs.add(err);
		}
		return errs;
	}

	/**
	 * Validates RCR file extensions, GPIO diagnostics, timer definitions and diagnostic classes.
	 * @param objNPFScript a NPFScript object
	 * @return a list of LINError if errors found.
	 */
	public static List<LINError> validateNpfLogicCode(NPFScript objNPFScript){
		// * validate RCR name
		List<LINError> linErrors = new ArrayList<LINError>();
		
		// A null script gives an empty list, not null.
		if (objNPFScript == null){
			return linErrors;
		}
		
		// The check takes the four characters before the last one, so a name ending in a closing
		// quote, such as "net.ldf" with its quotes, yields .ldf; a name shorter than five
		// characters makes substring throw, and nothing here catches it.
		if (objNPFScript.getNetwork() != null)
		for (NPFNetworkRCR rcr : objNPFScript.getNetwork().getNetworkRcrs()){
			// only the file extension (*.ldf) is validated
			if (!rcr.getFileName().substring(rcr.getFileName().length() - 5, rcr.getFileName().length() - 1).equalsIgnoreCase(".ldf")){
				linErrors.add(new LINError(ErrorCode.NPF_ERROR_TEST_CASE2, rcr.getTokenInfo()));
			}
		}
		
		// Old-model scripts get only the GPIO check; the timer and diagnostic class checks in the
		// else branch apply only to the new model.
		if (objNPFScript.isOldModel()){
			// old mode
			// * validate GPIO
			// a GPIO interface can't support diagnostics
			for (NPFInterface npfInterface : objNPFScript.getInterfaces()){
				// In the old model, GPIO interfaces are accepted only with diagnostic class 0 or none.
				if (objNPFScript.getNetwork() != null
						&& objNPFScript.getNetwork().getDiagnosticClass() != null
						&& objNPFScript.getNetwork().getDiagnosticClass().intValue() != 0
						&& npfInterface.getType().equalsIgnoreCase("GPIO")){
					linErrors.add(new LINError(ErrorCode.NPF_ERROR_GPIO, npfInterface.getTokenInfo()));
				}
			}
			// * end validate GPIO
		} else {
			// new mode support timer + xgate
			
			if (objNPFScript.getHardware() != null){
				List<NPFHardwareDetail> hardwareList = objNPFScript.getHardware().getScis();
				// count the SCIs that define their own timer channel
				int numberTimerChannel = 0;
				
				if (hardwareList != null){
					for (NPFHardwareDetail hw : hardwareList){
						// TODO do not allow negative values
						if (hw.getTimerChannel() != null){
							numberTimerChannel++;
						}
					}
				}
				// A count above zero means hardwareList was not null, so size() is only called on
				// a real list. Timer channels must be set on every SCI or on none: two of three
				// gives the insufficient-definition error, while all three on an MCU with xgate
				// support "yes" gives the conflict error.
				if (numberTimerChannel > 0){
					if (numberTimerChannel < hardwareList.size()){
						linErrors.add(new LINError(ErrorCode.NPF_INSUFFICIENT_TIMER_DEFINITION));
					} else {
						// all channels have timerChannels defined
						// if device has xgate chip
						if ("yes".equalsIgnoreCase(objNPFScript.getMcu().getXgateSupport())){
							// this is a conflict
							linErrors.add(new LINError(ErrorCode.NPF_CONFLICT_DEFINITION_ERROR1));
						}
					}
				}
			}
			// Set from the network hardware type; if none is given, every flag stays false and no
			// diagnostic class check runs.
			boolean sci_using = false; 
			boolean slic_using = false;
			boolean gpio_using = false; 
			if (objNPFScript.getNetwork() != null){
				
				Utils.HardwareType hwType = objNPFScript.getNetwork().getHardwareType();
				if (hwType != null){
					
					if (Utils.HardwareType.SCI == hwType){
						sci_using = true;
					} else if (Utils.HardwareType.SLIC == hwType){
						slic_using = true;
					} else if (Utils.HardwareType.GPIO == hwType){
						gpio_using = true;
					}	
				}
				// SCI and SLIC networks need a nonzero diagnostic class: a missing one gives
				// DEFINITION_ERROR1 and zero gives NPF_ERROR_DIAGNOTIC.
				if (sci_using || slic_using){
					if (objNPFScript.getNetwork().getDiagnosticClass() == null){
						linErrors.add(new LINError(ErrorCode.NPF_DIAG_CLASS_DEFINITION_ERROR1));
					} else if ( objNPFScript.getNetwork().getDiagnosticClass().intValue() == 0){
						linErrors.add(new LINError(ErrorCode.NPF_ERROR_DIAGNOTIC));
					}
				}
				// A GPIO network must not declare any diagnostic class, not even zero.
				if (gpio_using){
					if ( objNPFScript.getNetwork().getDiagnosticClass() != null){
						linErrors.add(new LINError(ErrorCode.NPF_DIAG_CLASS_DEFINITION_ERROR2));
						return linErrors;
					}
				}
			}
			
		}
		return linErrors;
	}
	// Device
    public LINError addDevice(String name, CommonTree itsNode) {
    	// Null names are ignored; the first add of a name returns null and each repeat returns the
    	// uniqueness error.
    	if(name != null) {
    		if (mapDevices.containsKey(name))
    			return (new LINError(ErrorCode.NPF_DEVICE_UNIQUE_ERROR, itsNode));
    		
    		mapDevices.put(name, new Boolean(false));
    	}
    	return null;
    }
    
    /**
     * Fails only for names never passed to addDevice on this instance.
     */
    public LINError existDevice(String name, CommonTree itsNode) {
    	if(name != null) {
    		if (!mapDevices.containsKey(name))
    			return (new LINError(ErrorCode.NPF_DEVICE_REF_NAME_ERROR, itsNode));
    	}
		return null;
    }
    
    /**
     * A channel must be within 0 to 7 and unused; 8 or -1 gives the out-of-range error and is not
     * recorded. A null itsNode skips every check and records nothing.
     */
    public LINError addTimerChannel(Integer tiChannel, CommonTree itsNode){
    	if(tiChannel != null && itsNode != null){
    		if(tiChannel>=0&&tiChannel<=7){
    			if (mapTimerChannel.containsKey(tiChannel))
        			return (new LINError(ErrorCode.NPF_TIMER_UNIQUE_ERROR, itsNode));
        		mapTimerChannel.put(tiChannel, "");
    		}else{
    			return new LINError(ErrorCode.NPF_TIMER_OUT_OF_RANGE,itsNode);
    		}
    		
    	}
    	return null;
	}
    
    /**
     * Each channel id keeps the device name that claimed it first; a repeated id is an error even
     * with the same name, and a null id or name is ignored.
     */
    public LINError addChannel(Integer channelId, String name, CommonTree itsNode) {
    	if(channelId != null && name != null) {
    		if (mapChannelDevice.containsKey(channelId))
    			return (new LINError(ErrorCode.NPF_CHANNEL_UNIQUE_ERROR, itsNode));
    		mapChannelDevice.put(channelId, name);
    	}
    	return null;
    }
    
    /**
     * Only the exact, case-sensitive values SCI, SLIC and GPIO are accepted. The first valid one
     * becomes the type for the whole file and any later different value is an error; an invalid
     * value is reported without changing the stored type.
     */
    public LINError setFirstHardwareType(String intfType, CommonTree itsNode) {
    	if(intfType != null) {
    		if (!SCI.equals(intfType) && !SLIC.equals(intfType) && !GPIO.equals(intfType))
    			return (new LINError(ErrorCode.NPF_INTF_TYPE_ERROR, itsNode));
    		if(firstHardwareType == null) 
    			firstHardwareType = intfType;
    		else 
    			if( !firstHardwareType.equals(intfType) )
    				return (new LINError(ErrorCode.NPF_DIFFERENCE_INTF_TYPE_ERROR, itsNode));
    	}
    	return null;
    }
    
    /**
     * This comparison ignores case, unlike setFirstHardwareType, so "sci" matches a stored SCI.
     */
    public LINError validateHardwareType(String type, CommonTree itsNode) {
    	if(type != null && firstHardwareType != null) {
    		if( !type.equalsIgnoreCase(firstHardwareType) )
    			return (new LINError(ErrorCode.NPF_DIFFERENCE_INTF_TYPE_ERROR, itsNode));
    	}
		return null;
    }
    
    /**
     * Numbers up to 6 pass and 7 or more fail; there is no lower bound here.
     */
    public LINError validateSciNumber(Integer sciNumber, CommonTree itsNode) {
    	if(sciNumber > 6 ) 
    		return (new LINError(ErrorCode.NPF_INTF_TYPE_ERROR_SCI_NUMBER, itsNode));
		return null;
    }
    
    /**
     * Uses the LDF negative-value code, not the NPF code that the other negative checks in this
     * package return.
     */
    public LINError checkNegativeSciValue(Integer sciValue,CommonTree itsNode){
    	if(sciValue != null)
    	{
    		if(sciValue < 0)
    		{
    			 return (new LINError(ErrorCode.LDF_VALIDTER_VALUE_NEGATIVE,itsNode));
    		}
    	}
    	return null;
    }
}

/*
 * Fills the parameter map that the template named lin_hw_cfg_h renders into lin_hw_cfg.h, using
 * the MCU, network and hardware data of a LIN16Model. The inherited template flow asks for the
 * template name, output name and parameters through the overridden methods here. The LIN16
 * populateParams runs its steps in a fixed order, with later steps relying on earlier results: it
 * records the MCU and which interface hardware is in use, picks master or slave mode, then sets
 * the SCI and PIT channel flags. Last, it derives the timer period and idle timeout. The LIN32
 * variant adds no keys.
 */
package com.elnerix.ncftools.core.template;

import com.elnerix.ncftools.core.Utils;
import com.elnerix.ncftools.models.KeyListItem;
import com.elnerix.ncftools.models.LIN16Model;
import com.elnerix.ncftools.models.LIN32Model;
import com.elnerix.ncftools.models.ldf.LDFScript;
import com.elnerix.ncftools.models.mcu.MCUInfo;
import com.elnerix.ncftools.models.mcu.MCUScript;
import com.elnerix.ncftools.models.npf.NPFHardware;
import com.elnerix.ncftools.models.npf.NPFHardwareDetail;
import com.elnerix.ncftools.models.npf.NPFInterface;
import com.elnerix.ncftools.models.npf.NPFNetwork;
import com.elnerix.ncftools.models.npf.NPFScript;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HWCfgHeaderTemplate extends LINTemplate {
	
	/**
	 * Each constant's stkey is the variable name the template reads, and populateParams uses it as
	 * the map key.
	 */
	public static enum STHardwareKey {
		MCU_NAME("mcu_name"),
		XGATE_SUPPORT_STATUS("xgate_support_status"),
		SCI_USING_STATUS("sci_using_status"),
		XGATE_USING_STATUS("xgate_using_status"),		
		
		SLIC_USING_STATUS("slic_using_status"),
		GPIO_USING_STATUS("gpio_using_status"),
		MCU_TYPE("mcu_type"),
		MCU_VERSION("mcu_version"),
		NUMBER_SCI_CHANNEL("number_sci_channel"),
		
		SCI0_USING_STATUS("sci0_using_status"),
		SCI1_USING_STATUS("sci1_using_status"),
		SCI2_USING_STATUS("sci2_using_status"),
		SCI3_USING_STATUS("sci3_using_status"),
		SCI4_USING_STATUS("sci4_using_status"),		
		SCI5_USING_STATUS("sci5_using_status"),
		
		BUS_CLOCK("bus_clock"),
		
		PIT0_USING_STATUS("pit0_using_status"),
		PIT1_USING_STATUS("pit1_using_status"),
		PIT2_USING_STATUS("pit2_using_status"),
		PIT3_USING_STATUS("pit3_using_status"),
		PIT4_USING_STATUS("pit4_using_status"),
		PIT5_USING_STATUS("pit5_using_status"),
		PIT6_USING_STATUS("pit6_using_status"),
		PIT7_USING_STATUS("pit7_using_status"),
		
		LIST_MAX_IDLE_TIMEOUT("list_max_idle_timeout"),
		    
		PERIOD_TIME("period_time"),
		MAX_IDLE_TIMEOUT("max_idle_timeout"),
		    
		IDLE_TIMEOUT_VALUE("idle_timeout_value"),
		
		IS_GPIO_USING("is_gpio_using"), 
		IS_SLIC_STATUS("slic_status"),
		IS_XGATE_STATUS("xgate_status"),
		
		LIST_SCI_ADDRESS("list_sci_address"),
		
		IS_SCI_STATUS("is_sci_using"),
		
		IS_MULTI_TIMER("is_multi_timer");
		
		String stkey;

		private STHardwareKey(String stkey) {
			this.stkey = stkey;
		}
		
	}
	
	@Override
	protected String getTemplateName() {
		return "lin_hw_cfg_h";
	}


	@Override
	protected String getOutputName() {
		return "lin_hw_cfg.h";
	}

	@Override
	protected Map<String, Object> initParams(Map<String, Object> params) {
		// Only makes sure a map exists and adds no keys of its own.
		params = params == null ? new HashMap<String, Object>() : params;
		
		return params;
	}
	
	@Override
	protected Map<String, Object> populateParams(LIN16Model linModel, Map<String, Object> params)
			throws Exception {
		
		params = params == null ? new HashMap<String, Object>() : params;
		MCUScript mcuScript = linModel.getMcuScript();
		
		NPFScript npfScript = linModel.getNpfScript();
		
		MCUInfo usingMcuInfo = null;
		
		//Get hardware configuration from global settings
		NPFHardware npfHardware = npfScript.getHardware();
		
		//Get BUS_CLOCK
		if(npfScript.getMcu() != null) {
			Integer busClock = npfScript.getMcu().getBusClock();
			// A missing or negative bus clock falls back to the inherited BUS_CLOCK_DEFAULT, while
			// zero is kept as given.
			params.put(STHardwareKey.BUS_CLOCK.stkey, busClock != null && busClock >= 0 ? busClock : BUS_CLOCK_DEFAULT);
			
			//xgate support
			String xgateSupport = npfScript.getMcu().getXgateSupport();
			// Only a case-insensitive "yes" turns xgate on, so any other value or null gives "0".
			boolean xgateEnabled = xgateSupport != null && "yes".equalsIgnoreCase(xgateSupport);
			
			xgateSupport = (xgateEnabled ? "1" : "0");
			params.put(STHardwareKey.XGATE_SUPPORT_STATUS.stkey, xgateSupport);
			// The support and using keys always hold the same "1"/"0" string, and IS_XGATE_STATUS
			// holds the matching Boolean.
			params.put(STHardwareKey.XGATE_USING_STATUS.stkey, xgateSupport);
			params.put(STHardwareKey.IS_XGATE_STATUS.stkey, new Boolean("1".equals(xgateSupport)));
			
			String mcuName = npfScript.getMcu().getMcuName();
			// The MCU lookup uses the name as configured, before the renaming below, so the MCU
			// information still matches the original derivative name.
			usingMcuInfo = mcuScript.findMCUInfo(mcuName);
			
			//map derivative names to their output MCU name
			if (mcuName != null && mcuName.contains("634")) {
				mcuName = "MC9S12I32";
			}
			else if (mcuName != null && mcuName.contains("637")) {
				mcuName = "MC9S12I128";
			}
			
			params.put(STHardwareKey.MCU_NAME.stkey,
						mcuName == null ? "" : mcuName.toUpperCase());
		}
		
		//Get using hardware type
		String sciUsingStatus = "0";
		String slicUsingStatus = "0";
		String gpioUsingStatus = "0";
		
		Utils.HardwareType hwType = null;
		// Old models take the hardware type from the interface list and new models take it from
		// the network.
		if(npfScript.isOldModel()) {
			if(npfScript.getInterfaces() != null)
				hwType = npfScript.getInterfaces().hardwareType();
		} else {
			if(npfScript.getNetwork().getNetworkRcrs() != null)
				hwType = npfScript.getNetwork().getHardwareType(); //All of network should use the same hardware
		}
		
		if(hwType != null) {
			// At most one of the three flags becomes "1", and all stay "0" when no hardware type
			// is found.
			if(Utils.HardwareType.SCI == hwType) sciUsingStatus = "1"; else
			if(Utils.HardwareType.SLIC == hwType) slicUsingStatus = "1"; else
			if(Utils.HardwareType.GPIO == hwType) gpioUsingStatus = "1";
		}
		
		params.put(STHardwareKey.SCI_USING_STATUS.stkey, sciUsingStatus);
		params.put(STHardwareKey.SLIC_USING_STATUS.stkey, slicUsingStatus);
		params.put(STHardwareKey.IS_SLIC_STATUS.stkey, new Boolean("1".equals(slicUsingStatus)));
		
		params.put(STHardwareKey.GPIO_USING_STATUS.stkey, gpioUsingStatus);
		params.put(STHardwareKey.IS_GPIO_USING.stkey, new Boolean("1".equals(gpioUsingStatus)));
		
		//Get mcu_type variables
		if(usingMcuInfo != null) {
			params.put(STHardwareKey.MCU_TYPE.stkey, usingMcuInfo.getMcuType());
			
			//Get SCI address
			params.put(STHardwareKey.NUMBER_SCI_CHANNEL.stkey, usingMcuInfo.getNumRegAddress());
			
			//get mcu version
			params.put(STHardwareKey.MCU_VERSION.stkey, usingMcuInfo.getMcuVersion());
			
			List<Map<String, String>> sciChannels = new ArrayList<Map<String,String>>();
			// Builds one entry per register address. For example, two addresses give sci_type
			// values of the SCI type string followed by 0 and then by 1, each paired with its hex
			// address.
			for(int i = 0; i < usingMcuInfo.getNumRegAddress(); i++) {
				final Map<String, String> sciChannel = new HashMap<String, String>();
				
				sciChannel.put("sci_type", Utils.HardwareType.SCI.type + i + "");
				sciChannel.put("sci_address", Utils.intToHexWithPrefix(usingMcuInfo.getRegAddress(i)));
				
				sciChannels.add(sciChannel);
			}
			params.put(STHardwareKey.LIST_SCI_ADDRESS.stkey, sciChannels);
		}
		
		//Gather master/slave nodes and its idle_timeout
		boolean isMasterMode = false;
		boolean isSlaveMode = false;
		
		boolean isMultiTimer = false;
		
		// Needs at least one LDF script, because the slave check reads the nodes of the first one.
		LDFScript firstLdfScript = linModel.getLstLdfScript().get(0);
		
		NPFNetwork network = npfScript.getNetwork();
		
		//Check is slave mode
		if(network.totalNetwork() == 1 
				&& firstLdfScript.getNodes().findSlave(network.getNetworkRcrs().get(0).getNodeName())) {
			isSlaveMode = true;
		} else {
			isMasterMode = true;
		}
		params.put("is_master_mode", isMasterMode);
		params.put("is_slave_mode", isSlaveMode);
			
		// Set to "0" first so the key is present even in master mode, where the resync setting is
		// never read.
		params.put("resynchronization_support", "0");
		if(isSlaveMode) {
			String resync = null;
			if(!npfScript.isOldModel()) {
				resync = network.getResync_support();
			} else {
				final NPFInterface firstIntf = npfScript.getInterfaces().firstInterface();
				if(firstIntf != null)
					resync = firstIntf.getResynchronizationSupport();
			}
			
			if("yes".equalsIgnoreCase(resync)) {
				params.put("resynchronization_support", "1");
			} else {
				params.put("resynchronization_support", "0");
			}
		}
		
		//populate all SCI statuses by default to 0
		final String[] sciStatusKeys = {
				STHardwareKey.SCI0_USING_STATUS.stkey,
				STHardwareKey.SCI1_USING_STATUS.stkey,
				STHardwareKey.SCI2_USING_STATUS.stkey,
				STHardwareKey.SCI3_USING_STATUS.stkey,
				STHardwareKey.SCI4_USING_STATUS.stkey,
				STHardwareKey.SCI5_USING_STATUS.stkey};
		
		for(String sciStatusKey : sciStatusKeys)
			params.put(sciStatusKey, "0");
		
		if(npfHardware != null) {
			for(NPFHardwareDetail hwSci : npfHardware.getScis()) {
				// Only channels 0 to 5 set a flag, and other values are ignored silently. Several
				// entries with the same channel just set the same key again.
				if(hwSci != null && hwSci.getSciChannel() != null && hwSci.getSciChannel() > -1 && hwSci.getSciChannel() < sciStatusKeys.length) {
					params.put(sciStatusKeys[hwSci.getSciChannel()], "1");
				}
			}
		}
		
		final String[] timerStatusKeys = {
				STHardwareKey.PIT0_USING_STATUS.stkey,
				STHardwareKey.PIT1_USING_STATUS.stkey,
				STHardwareKey.PIT2_USING_STATUS.stkey,
				STHardwareKey.PIT3_USING_STATUS.stkey,
				STHardwareKey.PIT4_USING_STATUS.stkey,
				STHardwareKey.PIT5_USING_STATUS.stkey,
				STHardwareKey.PIT6_USING_STATUS.stkey,
				STHardwareKey.PIT7_USING_STATUS.stkey
		};
		
		// All eight PIT keys start at "0" so the template always finds them, even without hardware
		// data.
		for(String key : timerStatusKeys) {
			params.put(key, "0");
		}
		int numOfTimerChannel = 0;
		if(npfHardware != null) {
			for(NPFHardwareDetail hardwareDetail : npfHardware.getScis()) {
				if(hardwareDetail != null
						&& hardwareDetail.getTimerChannel() != null
						&& hardwareDetail.getTimerChannel() > -1
						&& hardwareDetail.getTimerChannel() < timerStatusKeys.length) {
					params.put(timerStatusKeys[hardwareDetail.getTimerChannel()], "1");
					numOfTimerChannel++;
				}
			}
			
			// Any entry with a timer channel from 0 to 7 counts as multi-timer. IS_MULTI_TIMER is
			// only written when hardware data exists.
			if(numOfTimerChannel > 0) isMultiTimer = true;
			params.put(STHardwareKey.IS_MULTI_TIMER.stkey, isMultiTimer);
		}
		
		// In master mode each SCI entry with a timer channel gets the next index in list order.
		// For example, channels 3 and 1 give PIT3_INDEX=0 and PIT1_INDEX=1. Unlike the flags
		// above, this list does not check the channel range.
		if(npfHardware != null && isMasterMode) {
			List<String> ifcTimerUsed = new ArrayList<String>();
			List<KeyListItem<String, String>> lstTimerIndex = new ArrayList<KeyListItem<String,String>>();
			
			int idx = 0;
			if(npfHardware.getScis() != null) {
				for(NPFHardwareDetail hardwareDetail : npfHardware.getScis()) {
					if(hardwareDetail.getTimerChannel() != null) {
						ifcTimerUsed.add("PIT" + hardwareDetail.getTimerChannel());
						KeyListItem<String, String> item = new KeyListItem<String, String>();
						item.addItem("name", "PIT" + hardwareDetail.getTimerChannel() + "_INDEX");
						item.addItem("index", idx + "");
						
						//continue increase index later
						idx++;
						
						lstTimerIndex.add(item);
					}
				}
				//only put list when SCI hardware is configured
				params.put("list_timer_index", lstTimerIndex);
			}
		}
		
		//Calculating period_time, max_idle_timeout, idle_timeout_value by network (node name)
		if(!isMultiTimer) {
		
			// 500 is the period used when no network yields a nonzero master time base.
			Integer timer = new Integer((int)500);
			boolean isFirstNode = true;
			int minPeriod = 0;  
	        LDFScript ldfScript = null;
			
	        List<LDFScript> ldfScripts = linModel.getLstLdfScript();
	        
			// For each network name, finds the LDF script of that network and keeps the smallest
			// master time base times 100, truncated to int. For example, time bases 5.0 and 10.0
			// give 500 and 1000, so the minimum is 500.
			for(String networkName : linModel.getNetworkInterfaces()) {
				if(networkName != null) {
					for(LDFScript ldf : ldfScripts) {
						if(ldf.getNpfNetwork().getNetworkName().equals(networkName)) {
							ldfScript = ldf;
							break;
						}
					}
					
					if(ldfScript != null) {
						int temp = (int) (ldfScript.getNodes().getMaster().getTimeBase()*100);
						
						if(isFirstNode) {
							minPeriod = temp;
							isFirstNode = false;
						} else {
							minPeriod =  minPeriod <= temp ? minPeriod : temp;
						}
					}
	            
				}
			}
	
			if(minPeriod != 0) timer = new Integer(minPeriod);
			
			params.put(STHardwareKey.PERIOD_TIME.stkey, timer);    
			
			final Integer idleTimeout = npfScript.getNetwork().getIdleTimeout();
			// Integer arithmetic, done left to right. For example, an idle timeout of 4 with
			// period 500 gives 4000000 / 500 = 8000.
			final Integer maxTimeOut = (1000000 * idleTimeout.intValue()/timer.intValue());
			
			params.put(STHardwareKey.IDLE_TIMEOUT_VALUE.stkey, idleTimeout);
	        params.put(STHardwareKey.MAX_IDLE_TIMEOUT.stkey, maxTimeOut == null ? MAX_IDLE_TIMEOUT_DEFAULT : maxTimeOut);
		}
		
		return params;
	}
	
	@Override
	protected Map<String, Object> populateParams(LIN32Model linModel,
			Map<String, Object> params) throws Exception {
		// Only makes sure a map exists, so LIN32 models get no hardware keys from this template.
		params = params == null ? new HashMap<String, Object>() : params;
		
		return params;
	}
}

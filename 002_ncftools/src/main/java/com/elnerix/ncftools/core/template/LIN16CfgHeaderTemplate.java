/*
 * Builds the parameter map that fills a LIN16 lin_cfg.h template from a LIN16Model's MCU, NPF and
 * LDF scripts. The LIN16 populateParams picks master or slave mode from the NPF network and the
 * first LDF script. It then writes diagnostic, SCI address, baud and break-time, resync, SCI
 * channel, hardware-type and protocol keys, partly through helper check methods that add keys to
 * the same map they are given and return it. Next it walks every LDF script to build per-interface
 * signal, frame and schedule-table lists, with flag counters that run across all interfaces. Map
 * keys are the stkey strings of the two nested enums; the LIN32 overload adds no keys.
 */
package com.elnerix.ncftools.core.template;

import com.elnerix.ncftools.core.Utils;
import com.elnerix.ncftools.models.KeyListItem;
import com.elnerix.ncftools.models.LIN16Model;
import com.elnerix.ncftools.models.LIN32Model;
import com.elnerix.ncftools.models.ldf.LDFNodeAttrConfgFrames;
import com.elnerix.ncftools.models.ldf.LDFNodeAttribute;
import com.elnerix.ncftools.models.ldf.LDFScheduleTable;
import com.elnerix.ncftools.models.ldf.LDFScript;
import com.elnerix.ncftools.models.mcu.MCUInfo;
import com.elnerix.ncftools.models.mcu.MCUScript;
import com.elnerix.ncftools.models.npf.NPFHardwareDetail;
import com.elnerix.ncftools.models.npf.NPFInterface;
import com.elnerix.ncftools.models.npf.NPFNetwork;
import com.elnerix.ncftools.models.npf.NPFNetworkRCR;
import com.elnerix.ncftools.models.npf.NPFScript;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Template that populates the parameters of the LIN16 configuration header file (lin_cfg.h).
 */
public class LIN16CfgHeaderTemplate extends LINTemplate{

	/**
	 * String keys under which populateParams stores the configuration-header values; the map key
	 * is each constant's stkey, not the constant name.
	 */
	public static enum STCfgHeaderKey {
        IS_MASTER_MODE("is_master_mode"),
        IS_SLAVE_MODE("is_slave_mode"),
        IS_PROTOCOL_20("is_protocol_20"),
        IS_PROTOCOL_J2602("is_protocol_J2602"),
        IS_PROTOCOL_21("is_protocol_21"),
        SCI_REGISTER_ADDR("sci_register_addr"),
        LIN_BAUD_RATE("lin_baud_rate"),
        MAX_BREAK_TIME("max_break_time"),
        MIN_BREAK_TIME("min_break_time"),
        LIST_SIGNAL_FLAG_MULTI_VALUE("list_signal_flag_multi_value"),
        LIST_FRAME_FLAG_MULTI_VALUE("list_frame_flag_multi_value"),
        LIN_NUMBER_INTERFACE("lin_number_interface"),
        LIST_INTERFACE_HANDLE("list_interface_handle"),
        LIN_NUMBER_SIGNAL("lin_number_signal"),
        LIST_INTF_SIGNAL_HANDLE_ITEMS("list_intf_signal_handle_items"),
        LIN_NUMBER_FRAME("lin_number_frame"),
        LIST_INTF_FRAME_HANDLE_ITEMS("list_intf_frame_handle_items"),
        LIN_NUMBER_OF_SCHEDULE_TABLE("lin_number_of_schedule_table"),
        LIST_INTF_SCHEDULE_TABLE_HANDLE_ITEMS("list_intf_schedule_table_handle_items"),
        LIST_MASTER_CFG_MULTI_VALUE("list_master_cfg_multi_value"),
        LIN_CONFIG_SIZE("lin_config_size"),
        NUMBER_FRAME_EXCEPT_DIAGNOSTIC_FRAME("number_frame_except_diagnostic_frame");

	    private STCfgHeaderKey(String stkey) {
	        this.stkey = stkey;
	    }
	    /**
	     * Package-private, so this class reads it directly as .stkey when writing to the parameter
	     * map.
	     */
	    String stkey;
	}

	/**
	 * Keys for the SCI channel, Xgate and hardware-type values written by checkSciStatus and
	 * checkGpioStatus.
	 */
	public static enum STHardwareKey {
        SCI0_USING_STATUS("sci0_using_status"),
        SCI1_USING_STATUS("sci1_using_status"),
        SCI2_USING_STATUS("sci2_using_status"),
        SCI3_USING_STATUS("sci3_using_status"),
        SCI4_USING_STATUS("sci4_using_status"),
        SCI5_USING_STATUS("sci5_using_status"),
        XGATE_SUPPORT_STATUS("xgate_support_status"),
        SCI_USING_STATUS("sci_using_status"),
        XGATE_USING_STATUS("xgate_using_status"),
        SLIC_USING_STATUS("slic_using_status"),
        GPIO_USING_STATUS("gpio_using_status"),
        IS_GPIO_USING("is_gpio_using"),
        IS_SLIC_STATUS("is_slic_using"),
        IS_SCI_STATUS("is_sci_using");
        
        private STHardwareKey(String stkey) {
            this.stkey = stkey;
        }
        String stkey;
    }
	
	/**
     * Default Constructor.
     */
    public LIN16CfgHeaderTemplate() {
    }
    
    /**
     * Identifier of the template this class fills.
     */
    protected String getTemplateName(){
    	return "lin16_cfg_h";
    }
    
    /**
     * File name of the generated header.
     */
    protected String getOutputName(){
    	return "lin_cfg.h";
    }

	/**
	 * Only replaces a null map with an empty one; it adds no keys.
	 */
	@Override
	protected Map<String, Object> initParams(Map<String, Object> params) {
		if(params == null){
			params = new HashMap<String, Object>();
        }
		
		return params;
	}
	/**
     * Check the network, return true if multiple slaves(include master) on the network...
     * 
     * @param linModel : LIN Model Data.
     * @return true if multi slaves on the network (incl. master)
     */
    protected boolean isMultiSlave(LIN16Model linModel) {
        List<LDFScript> ldfScripts = linModel.getLstLdfScript();
        // - check subnet number: if number of LDF less than 2, then not have multiple subnets
        // --> one subnet
        if (ldfScripts.size() < 2) {
            // Fewer than two LDF scripts means a single subnet, so the answer is false no matter
            // which node is master.
            return false;
        }
        // - if the network node of any LDF is that LDF's master, it is not a multi-slave network
        for (LDFScript ldfScript: ldfScripts) {
            NPFNetworkRCR nw = ldfScript.getNpfNetwork();
            String nodeName = nw.getNodeName();
            // Stops at the first LDF whose network node is that LDF's master, so true needs at
            // least two LDFs with the node a non-master in each; e.g. two LDFs where the node is
            // slave in both gives true.
            if (nodeName.equals(ldfScript.getNodes().getMaster().getMasterName())) {
                return false;
            }
        }
        return true;
    }
	
	/**
	 * Fills the LIN16 header keys; the order matters only in that isMasterMode, set first, decides
	 * whether slave-only keys are written and how config sizes are recorded in the LDF loop.
	 */
	@Override
	protected Map<String, Object> populateParams(LIN16Model linModel, Map<String, Object> params)
			throws Exception {
		if(params == null){
			params = new HashMap<String, Object>();
        }
		MCUScript mcuScript = linModel.getMcuScript();
		NPFScript npfScript = linModel.getNpfScript();
		// get(0) needs at least one LDF script; an empty list throws here. This first script alone
		// drives mode, SCI address, baud rate and protocol version.
		LDFScript firstLdfScript = linModel.getLstLdfScript().get(0);
		/**
		 * check the slave/master
		 */
		boolean isMasterMode = false;
		
		/**
		 * populate: Slave/Master mode
		 */
		{
		    NPFNetwork network = npfScript.getNetwork();
		    // Slave mode needs exactly one NPF network whose node is found as a slave in the first
		    // LDF; more networks, or a node that is not a slave there, fall to master mode. Only
		    // one of the two mode keys is ever put; the other stays absent from the map.
		    if(network.totalNetwork() == 1 &&
		            firstLdfScript.getNodes().findSlave(network.getNetworkRcrs().get(0).getNodeName())) {
	            params.put(STCfgHeaderKey.IS_SLAVE_MODE.stkey, new Boolean(true));
	        } else {
			    params.put(STCfgHeaderKey.IS_MASTER_MODE.stkey, new Boolean(true));
			    isMasterMode = true;
	        }
		    
		    // The diagnostic class is boxed and may be null; when null only frame_support is set,
		    // and diagnostic_support and diag_number_of_services stay absent.
		    if (network.getDiagnosticClass() != null) {
                int diagnosticClass = network.getDiagnosticClass();
                if (2 == diagnosticClass) {
                    params.put("diagnostic_support", "_DIAG_CLASS_II_");
                    params.put("frame_support", "_TL_MULTI_FRAME_");
                    params.put("diag_number_of_services", "2");
                } else if (3 == diagnosticClass) {
                    params.put("diagnostic_support", "_DIAG_CLASS_III_");
                    params.put("frame_support", "_TL_MULTI_FRAME_");
                    params.put("diag_number_of_services", "3");
                } else {
                    params.put("diagnostic_support", "_DIAG_CLASS_I_");
                    params.put("frame_support", "_TL_SINGLE_FRAME_");
                    params.put("diag_number_of_services", "1");
                }
            } else {
                 params.put("frame_support", "_TL_SINGLE_FRAME_");
            }
		}
		
		/**
		 *  populate: SCI address
		 */
		if (!isMasterMode) {
		
            // This whole block runs only in slave mode; in master mode the SCI address, baud rate
            // and break-time keys are never written.
            String hardwareName = null;
            NPFHardwareDetail objHardware = null;
			// Old model resolves hardware in two steps: the first LDF's interface name finds the
			// interface, whose device names the SCI entry; a missing interface passes null to
			// findSci.
			if (npfScript.isOldModel()) {
	            // old model: interface name --> device of the interface --> hardware by device name.
			    if (npfScript.getInterfaces() != null && npfScript.getHardware() != null) {		
			        hardwareName = firstLdfScript.getNpfNetwork().getInterfaceName();
			        NPFInterface objIntf = npfScript.getInterfaces().findInterface(hardwareName);
			        objHardware =  npfScript.getHardware().findSci(objIntf == null ? null : objIntf.getDevice());
			    }
	        } else {
	            // new model: hardware by hardware name of the network
	            if (npfScript.getHardware() != null) {
    	            hardwareName = firstLdfScript.getNpfNetwork().getHardwareName();
    	            objHardware = npfScript.getHardware().findSci(hardwareName);
	            }
	        }
            
            // Stays 0 when the hardware has no SCI channel or the channel is beyond the MCU's
            // register address list; the key itself is written only when SCI hardware was found.
            Integer sciChannelAddr = 0;
            if (objHardware != null) {
                final Integer sciChannelIdx = objHardware.getSciChannel();
                MCUInfo mcuInfo = mcuScript.findMCUInfo(npfScript.getMcu().getMcuName());
                if (sciChannelIdx != null) { 
                    // The channel index must be below the MCU's register address count to be used
                    // as a list index; e.g. channel 1 with two addresses takes the second address.
                    if (sciChannelIdx < mcuInfo.getNumRegAddress()) {  
                        sciChannelAddr = mcuInfo.getSciRegisterAddress().get(sciChannelIdx);
                    }
                }
                // The address is stored as a prefixed hex string produced by
                // Utils.intToHexWithPrefix.
                params.put(STCfgHeaderKey.SCI_REGISTER_ADDR.stkey, Utils.intToHexWithPrefix(sciChannelAddr));
            } 
        
            /**
             * populate: LIN-BAUD-RATE, MAX-BREAK-TIME, MIN-BREAK-TIME
             */
            final Integer MAX_TIME = Utils.hexToInt("0xFFFF");
            // Scales the LDF speed by 1000 and truncates to int; e.g. a speed of 19.2 gives 19200.
            final Integer linBaudRate = (int)(1000.0 * firstLdfScript.getLinSpeed());
            // Integer division on the baud rate: 104000000 / 19200 = 5416, the fraction dropped. A
            // baud rate that truncates to 0 makes this division throw ArithmeticException.
            final Integer maxBreakTime = (int)(104000000 / linBaudRate);
            // 48000000 / 19200 = 2500.
            final Integer minBreakTime = (int)(48000000 / linBaudRate);
            params.put(STCfgHeaderKey.LIN_BAUD_RATE.stkey, linBaudRate);
            // Both break times are capped at 0xFFFF (65535); e.g. speed 1.0 gives baud 1000, max
            // break 104000 capped to 65535, min break 48000 kept.
            params.put(STCfgHeaderKey.MAX_BREAK_TIME.stkey, maxBreakTime > MAX_TIME ? MAX_TIME : maxBreakTime);
            params.put(STCfgHeaderKey.MIN_BREAK_TIME.stkey, minBreakTime > MAX_TIME ? MAX_TIME : minBreakTime);
		}
		
		//populate: Resynch_Support
		checkResynchSupport(npfScript, params);
		
		/**
		 * Enable Diagnostic Class feature
		 */
		NPFNetwork network = npfScript.getNetwork();
		// Without a diagnostic class only diagnotic_class_1 is set true and the class 2 and 3
		// flags stay absent; checkDiagnosticClass always writes all three.
		if (network.getDiagnosticClass() != null) {
		    checkDiagnosticClass(npfScript, params);
		} else {
		    params.put("diagnotic_class_1", true);
		}
		
		/**
		 * Enable using_sci uart feature
		 */
		if (npfScript.getHardware() != null) {
		    // checkSciStatus iterates the hardware's SCIs directly, so it is called only when
		    // hardware exists; otherwise no sciN_using_status key is written.
		    checkSciStatus(npfScript, params);
		}
		
		/**
		 * Enable Xgate support feature and macros feature
		 */
		checkGpioStatus(linModel, params);
		
		/**
		 * Populate network interface informations, template: PROTOCOL_VERSION_CHECK_TEMPLATE
		 * TODO: now get protocol for firstLdfScript: should get corresponding ldf script.
		 */
        String FindLinProtocol = firstLdfScript.getLinProtocolVersion();
        // Double quotes are stripped from the protocol version before getLinProtocol maps it; a
        // missing version is passed as an empty string.
        FindLinProtocol = getLinProtocol((FindLinProtocol == null) ? "" : FindLinProtocol.replaceAll("\"", ""));
        params.put("protocol_version_check", FindLinProtocol);
		
        /**
         * populate: network interfaces
         */
        List<String> intfNames = linModel.getNetworkInterfaces();
        // The interface count and the name list come straight from the model, independent of the
        // LDF loop below.
        params.put(STCfgHeaderKey.LIN_NUMBER_INTERFACE.stkey, intfNames.size());
        params.put(STCfgHeaderKey.LIST_INTERFACE_HANDLE.stkey, intfNames);
        
        /**
         * define all variables here.
         */
        int linNumberSignal = 0;
        int linNumberFrame = 0;
        int linNumberScheduleTable = 0;
        List<KeyListItem<String, String>> lstIntfSignal = new ArrayList<KeyListItem<String, String>>();
        List<KeyListItem<String, String>> lstIntfFrame = new ArrayList<KeyListItem<String, String>>();
        List<KeyListItem<String, String>> lstIntfScheduleTable = new ArrayList<KeyListItem<String, String>>();
        
        // The signal and frame flag counters are not reset per interface, so flag values keep
        // rising across all LDF scripts and stay distinct between interfaces.
        int countSignalFlag = 0;
        List<Map<String, String>> lstSignalFlag = new ArrayList<Map<String, String>>();
        int countFrame = 0;
        List<Map<String, String>> lstFrameFlag = new ArrayList<Map<String, String>>();
        // linCfgSize is summed only in slave mode and lstMasterCfg filled only in master mode, so
        // one of them stays empty (0 or no entries).
        int linCfgSize = 0;
        List<Map<String, String>> lstMasterCfg = new ArrayList<Map<String, String>>();
        
        int linNumFrameExceptDiagnostic = 0;
        
        // Each LDF script contributes one interface's worth of lists and counts, in the model's
        // LDF order.
        for (LDFScript ldfScript: linModel.getLstLdfScript()) {
	        NPFNetworkRCR networkRcr = ldfScript.getNpfNetwork();
	        // An LDF with no NPF network record is skipped entirely and adds nothing to any list
	        // or count.
	        if (networkRcr != null) {
	            final String intfName;
	            final String nodeName;
                // The old model labels entries by interface name and the new model by network
                // name; this label keys every list item built for this LDF.
                if (npfScript.isOldModel()) {
	                intfName = networkRcr.getInterfaceName();
	            } else {
	                intfName = networkRcr.getNetworkName();
	            }
	            nodeName = networkRcr.getNodeName();
	            
	            // Per-LDF role of this node, distinct from the global isMasterMode; it picks which
	            // schedule tables, frames and config size this interface gets.
	            boolean isMasterNodeInLdf = nodeName.equals(ldfScript.getNodes().getMaster().getMasterName());
	            /**
	             * populate: schedule table
	             */
	            if (isMasterNodeInLdf) {
		            List<String> scheduleTableNames = new ArrayList<String>();
		            
		            // Fixed slots: index 0 is the null schedule and 1 the go-to-sleep schedule;
		            // slots 2 and 3 hold the master-request and slave-response tables and other
		            // tables follow.
		            scheduleTableNames.add(0, "LIN_NULL_SCHEDULE");
		            scheduleTableNames.add(1, "GOTO_SLEEP_SCHEDULE");
		            
	                boolean isExisted1MasterSlotCmd = false;
	                boolean isExisted1SlaveSlotCmd = false;
	                
		            // A table with one master command is inserted at 2; one with one slave command
		            // at 3 if a master-command table is already placed, else at 2, where a later
		            // master-command table pushes it to 3. Trace for plain A, slave-cmd B,
		            // master-cmd C: [NULL,SLEEP,A] then [NULL,SLEEP,B,A] then [NULL,SLEEP,C,B,A].
		            for (LDFScheduleTable schTable: ldfScript.getScheduleTables()) {
		                if (schTable.has1MasterCmd()) {
		                    isExisted1MasterSlotCmd = true;
		                    scheduleTableNames.add(2, schTable.getScheduleTableName());
		                } else if (schTable.has1SlaveCmd()) {
		                    isExisted1SlaveSlotCmd = true;
		                    scheduleTableNames.add(isExisted1MasterSlotCmd ? 3 : 2, schTable.getScheduleTableName());
		                } else {
		                    scheduleTableNames.add(schTable.getScheduleTableName());
		                }
		            }
		            if (!isExisted1MasterSlotCmd) {
	                    // The master default must go in before the slave default: with no LDF
	                    // tables the list has two entries, and inserting at 3 first would throw
	                    // IndexOutOfBoundsException. E.g. only slave-cmd B gives
	                    // [NULL,SLEEP,MasterReqTable,B].
	                    scheduleTableNames.add(2, "MasterReqTable");
	                }
	                if (!isExisted1SlaveSlotCmd) {
	                    // E.g. only plain A gives [NULL,SLEEP,MasterReqTable,SlaveRespTable,A];
	                    // only master-cmd C gives [NULL,SLEEP,C,SlaveRespTable].
	                    scheduleTableNames.add(3, "SlaveRespTable");
	                }
	                
		            lstIntfScheduleTable.add(new KeyListItem<String, String>(intfName, scheduleTableNames));
		            // The count includes the two fixed entries and any inserted defaults.
		            linNumberScheduleTable += scheduleTableNames.size();
	            } else {
	                // A slave interface gets a one-entry null-schedule list only when the whole
	                // model is multi-slave; isMultiSlave rescans every LDF on each call. Otherwise
	                // the interface has no schedule-table entry and adds nothing to the count.
	                if (isMultiSlave(linModel)) {
	                    linNumberScheduleTable += 1;
	                    List<String> scheduleTableNames = new ArrayList<String>();
	                    scheduleTableNames.add("LIN_NULL_SCHEDULE");
	                    lstIntfScheduleTable.add(new KeyListItem<String, String>(intfName, scheduleTableNames));
	                }
	            }
	            
	            /**
	             * populate: signal
	             */
	            List<String> signalNames = ldfScript.getSignals().findSignalNamesOfNode(nodeName);
	            // Only signals that findSignalNamesOfNode returns for this interface's node are
	            // listed.
	            lstIntfSignal.add(new KeyListItem<String, String>(intfName, signalNames));
	            linNumberSignal += signalNames.size();
	            
	            /**
                 * populate signal multi value
                 */
                 for (String signal: signalNames) {
                    // A one-character hex result gets a leading 0 and an empty one becomes 00,
                    // then the value is uppercased, so each flag has at least two characters; e.g.
                    // a result of a becomes 0A, while three-digit results are kept as they are.
                    String strCountSignalFlag = Utils.intToHex(countSignalFlag);
                    if (strCountSignalFlag.length() == 0) {
                        strCountSignalFlag = "00";
                    } else if (strCountSignalFlag.length() == 1) {
                        strCountSignalFlag = "0" + strCountSignalFlag;
                    }
                    Map<String, String> signalFlag = new HashMap<String, String>();
                    signalFlag.put("interface_name", intfName);
                    signalFlag.put("signal_name", signal);
                    signalFlag.put("signal_flag_value", strCountSignalFlag.toUpperCase());
                    lstSignalFlag.add(signalFlag);
                    countSignalFlag++;
                }
                
	            /**
	             * populate frame
	             */
	            List<String> frameNames = new ArrayList<String>();
	            // Master frame order is unconditional frames, event-triggered frames, MasterReq,
	            // SlaveResp, then sporadic frames; this order fixes each frame's flag value below.
	            if (isMasterNodeInLdf) {
	                frameNames.addAll(ldfScript.getFrames().getFrameNames());
	                if (ldfScript.getEventTriggeredFrames() != null) {
	                    frameNames.addAll(ldfScript.getEventTriggeredFrames().getEtFrameNames());
	                }
	                
		            frameNames.add("MasterReq");
		            frameNames.add("SlaveResp");
		            
		            if (ldfScript.getSporadicFrames() != null) {
		                frameNames.addAll(ldfScript.getSporadicFrames().getSporadicFrameNames());
		            }
	            } else {
	                // A slave lists only its node's configurable frames; with no node attribute or
	                // no configurable frames it still gets MasterReq and SlaveResp.
	                LDFNodeAttribute nodeAttr = ldfScript.getNodeAttributes().findNodeAttr(nodeName);
	                if (nodeAttr != null) {
	                    if (nodeAttr.getConfigurableFrames() != null) {
        	                for (LDFNodeAttrConfgFrames cfgFrm: nodeAttr.getConfigurableFrames()) {
        	                    frameNames.add(cfgFrm.getFrameName());
        	                }
	                    }
	                }
	                frameNames.add("MasterReq");
		            frameNames.add("SlaveResp");
	            }
	            lstIntfFrame.add(new KeyListItem<String, String>(intfName, frameNames));
	            linNumberFrame += frameNames.size();
	            
	            /**
                 * populate frame multi value
                 * -------------------------
                 */
                for (String frame: frameNames) {
                    // Same two-character padding and uppercasing as the signal flags, with its own
                    // counter.
                    String strCountFrame = Utils.intToHex(countFrame);
                    if (strCountFrame.length() == 0) {
                        strCountFrame = "00";
                    } else if (strCountFrame.length() == 1) {
                        strCountFrame = "0" + strCountFrame;
                    }
                    Map<String, String> frameFlag = new HashMap<String, String>();
                    frameFlag.put("interface_name", intfName);
                    frameFlag.put("frame_name", frame);
                    frameFlag.put("frame_flag_value", strCountFrame.toUpperCase());
                    lstFrameFlag.add(frameFlag);
                    countFrame++;
                }
                
                // populate config size of this interface
                // ---------------------------------------
                int linConfigSi = 0;
                // The config size mirrors the frame list: master counts frames, event-triggered,
                // the two diagnostic frames and sporadic; e.g. 5 frames and 1 event-triggered
                // frame give 8.
                if (isMasterNodeInLdf) {
                    linConfigSi += ldfScript.getFrames().size();
                    if (ldfScript.getEventTriggeredFrames() != null) {
                        linConfigSi += ldfScript.getEventTriggeredFrames().size();
                    }
                    int masterReqSlaveResp = 2;//master request & slave response
                    linConfigSi += masterReqSlaveResp;
                    
                    if (ldfScript.getSporadicFrames() != null) {
                        linConfigSi += ldfScript.getSporadicFrames().size();
                    }
                } else {
                    LDFNodeAttribute nodeAttr = ldfScript.getNodeAttributes().findNodeAttr(nodeName);
                    // A slave with no node attribute counts only the two diagnostic frames.
                    linConfigSi += nodeAttr == null ? 0 : nodeAttr.totalConfigurableFrame();
                    int masterReqSlaveResp = 2;//master request & slave response
                    linConfigSi += masterReqSlaveResp;
                }
                
                // Uses the global mode, not isMasterNodeInLdf: in master mode each interface gets
                // its own entry with 2 added, e.g. 8 becomes "10".
                if (isMasterMode) {
                     Map<String, String> masterCfg = new HashMap<String, String>();
                     masterCfg.put("interface_name", intfName);
                     masterCfg.put("lin_config_size", String.valueOf(linConfigSi + 2));
                     lstMasterCfg.add(masterCfg);
                } else {
                   // In slave mode sizes of all interfaces are summed and 2 is added once when
                   // LIN_CONFIG_SIZE is written after the loop, e.g. 3 + 2 summed gives 7.
                   linCfgSize += linConfigSi;
                   final LDFNodeAttribute nodeAttr = ldfScript.getNodeAttributes().findNodeAttr(nodeName);
                   if (nodeAttr != null) {
                       final List<LDFNodeAttrConfgFrames> lstCfgFrm = nodeAttr.getConfigurableFrames();
                       if (lstCfgFrm != null) {
                           // Counts configurable frames only, leaving out MasterReq and SlaveResp,
                           // and only when the node has a configurable-frame list.
                           linNumFrameExceptDiagnostic += nodeAttr.totalConfigurableFrame();
                       }
                   }
                }
	        }
            
        }
        
        // Totals and per-interface lists are written only after the loop, so they cover all LDF
        // scripts.
        params.put(STCfgHeaderKey.LIN_NUMBER_SIGNAL.stkey, linNumberSignal);
        params.put(STCfgHeaderKey.LIST_INTF_SIGNAL_HANDLE_ITEMS.stkey, lstIntfSignal);
        
        params.put(STCfgHeaderKey.LIN_NUMBER_FRAME.stkey, linNumberFrame);
        params.put(STCfgHeaderKey.LIST_INTF_FRAME_HANDLE_ITEMS.stkey, lstIntfFrame);
        
        params.put(STCfgHeaderKey.LIN_NUMBER_OF_SCHEDULE_TABLE.stkey, linNumberScheduleTable);
        params.put(STCfgHeaderKey.LIST_INTF_SCHEDULE_TABLE_HANDLE_ITEMS.stkey, lstIntfScheduleTable);
        // populate signal multi-value
        params.put(STCfgHeaderKey.LIST_SIGNAL_FLAG_MULTI_VALUE.stkey, lstSignalFlag);
        // populate frame multi-value
        params.put(STCfgHeaderKey.LIST_FRAME_FLAG_MULTI_VALUE.stkey, lstFrameFlag);
        // populate master informations: LIN_CONFIG_SIZE per interface
        params.put(STCfgHeaderKey.LIST_MASTER_CFG_MULTI_VALUE.stkey, lstMasterCfg);
        // populate: LIN_CONFIG_SIZE
        params.put(STCfgHeaderKey.LIN_CONFIG_SIZE.stkey, linCfgSize + 2);
        // populate: number frame -- "except special frame: MasterReq & SlaveResp"
        params.put(STCfgHeaderKey.NUMBER_FRAME_EXCEPT_DIAGNOSTIC_FRAME.stkey, linNumFrameExceptDiagnostic);
        return params;
	}
	
	/**
	 * Populate parameters about interfaces: resynchronization-support
	 * 
	 * @param npfScript  the NPF model
	 * @param params the parameter map
	 * @return params
	 * @throws Exception
	 */
	protected Map<String, Object> checkResynchSupport(NPFScript npfScript, Map<String, Object>  params) throws Exception {
        if(params == null){
            params = new HashMap<String, Object>();
        }
        boolean resynchSupport = false;
        NPFNetwork network = npfScript.getNetwork();
        final String resync;
        // Old model reads the setting from the first interface, new model from the network.
        if (npfScript.isOldModel()) {
            NPFInterface firstIntf = npfScript.getInterfaces() == null ? null : npfScript.getInterfaces().firstInterface();
            if (firstIntf != null) {
                resync = firstIntf.getResynchronizationSupport();
            } else {
                resync = null;
            }
        } else {
            resync = network.getResync_support();
        }
        // Only "yes" in any letter case gives true; null or any other text gives false, and the
        // key is always written.
        if (network != null) {
            if ("yes".equalsIgnoreCase(resync)) {
                resynchSupport = true;
            } else {
                resynchSupport = false;
            } 
        }
        params.put("resynch_support", resynchSupport);
        return params;
    }
	
	/**
	 * Caller checks the class for null first, since it is unboxed here. Exactly one of the three
	 * flags is true, and any value other than 2 or 3 maps to class 1.
	 */
	protected Map<String, Object> checkDiagnosticClass(NPFScript npfScript, Map<String, Object>  params) throws Exception {
        if(params == null){
            params = new HashMap<String, Object>();
        }
        NPFNetwork network = npfScript.getNetwork();
        int diagnosticClass = network.getDiagnosticClass();
        boolean diagnoticClass_1 = false;
        boolean diagnoticClass_2 = false;
        boolean diagnoticClass_3 = false;
        if (2 == diagnosticClass) {
            diagnoticClass_2 = true;
        } else if (3 == diagnosticClass) {
            diagnoticClass_3 = true;
        } else {
            diagnoticClass_1 = true;
        }
        params.put("diagnotic_class_1", diagnoticClass_1);
        params.put("diagnotic_class_2", diagnoticClass_2);
        params.put("diagnotic_class_3", diagnoticClass_3);
        return params;
    }
	
	/**
	 * Populate parameters about sci uart: using_sci
	 * 
	 * @param npfScript  the NPF model
	 * @param params the parameter map
	 * @return params
	 * @throws Exception
	 */
	protected Map<String, Object> checkSciStatus(NPFScript npfScript, Map<String, Object>  params) throws Exception {
        if(params == null){
            params = new HashMap<String, Object>();
        }
        // one status key per SCI channel, indexed by channel number
        final String[] sciStatusKeys = new String[] {
            STHardwareKey.SCI0_USING_STATUS.stkey, STHardwareKey.SCI1_USING_STATUS.stkey, STHardwareKey.SCI2_USING_STATUS.stkey, 
            STHardwareKey.SCI3_USING_STATUS.stkey, STHardwareKey.SCI4_USING_STATUS.stkey, STHardwareKey.SCI5_USING_STATUS.stkey
        };
        
        // populate init data
        // set all to be false
        for (String sciStatusKey: sciStatusKeys) {
            // All six channel keys are first set false so channels without hardware still have an
            // explicit value.
            params.put(sciStatusKey, false);
        }
        
        // mark the channels used by the hardware
        for (NPFHardwareDetail hwSci: npfScript.getHardware().getScis()) {
            if (hwSci.getSciChannel() != null) {
                // Null channels and channels outside 0 to 5 are ignored; e.g. channel 3 sets
                // sci3_using_status true. Several SCIs may mark several channels.
                if (hwSci.getSciChannel() > -1 && hwSci.getSciChannel() < sciStatusKeys.length) {
                    params.put(sciStatusKeys[hwSci.getSciChannel()], true);
                }
            }
        }
        return params;
    }
	
	/**
	 * Populate parameters about Xgate and macros: SCI, SLIC or GPIO usage
	 * 
	 * @param linModel  the LIN model
	 * @param params the parameter map
	 * @return params
	 * @throws Exception
	 */
	protected Map<String, Object> checkGpioStatus(LIN16Model linModel, Map<String, Object>  params) throws Exception {
        if(params == null){
            params = new HashMap<String, Object>();
        }
        //1.a populate init data
        final NPFScript npfScript = linModel.getNpfScript();
        // The Xgate keys are written only when an MCU is set; both get the same "1" or "0" string,
        // "1" only for "yes" in any case.
        if (npfScript.getMcu() != null) {
            String xgateSupport = npfScript.getMcu().getXgateSupport();
            xgateSupport = xgateSupport != null && "yes".equalsIgnoreCase(xgateSupport) ? "1" : "0";
            params.put(STHardwareKey.XGATE_SUPPORT_STATUS.stkey, xgateSupport);
            params.put(STHardwareKey.XGATE_USING_STATUS.stkey, xgateSupport);
        }
        
        String sci_using_status = "0";
        String slic_using_status = "0";
        String gpio_using_status = "0";
        /**
         * if (old.0) --> using interfaces; else if (new.0) --> using network-rcr.
         */
        Utils.HardwareType hwType = null;
        // Old model takes the hardware type from its interfaces, new model from the network, but
        // only when the network has network records.
        if (npfScript.isOldModel()) {
            if (npfScript.getInterfaces() != null) {
                hwType = npfScript.getInterfaces().hardwareType(); 
            }
        } else {
            //new.0
            if (npfScript.getNetwork().getNetworkRcrs() != null) {
                hwType = npfScript.getNetwork().getHardwareType();
            }
        }
        // At most one status becomes "1"; a null or other type leaves all three at "0". The
        // statuses are strings, while is_gpio_using below is a Boolean.
        if (hwType != null) {
             if (Utils.HardwareType.SCI == hwType) { // using sci
                 sci_using_status = "1";
             } else if (Utils.HardwareType.SLIC == hwType) { // using internal slic
                 slic_using_status = "1";
             } else if (Utils.HardwareType.GPIO == hwType) { // using gpio
                 gpio_using_status = "1";
             }
        }
        params.put(STHardwareKey.SCI_USING_STATUS.stkey, sci_using_status);
        params.put(STHardwareKey.SLIC_USING_STATUS.stkey, slic_using_status);
        params.put(STHardwareKey.GPIO_USING_STATUS.stkey, gpio_using_status);
        
        // Boolean key for use in the template
        params.put(STHardwareKey.IS_GPIO_USING.stkey, new Boolean("1".equals(gpio_using_status)));
        return params;
    }

	/**
	 * The LIN32 model gets no keys from this class; the map is only created when null and
	 * returned.
	 */
	@Override
	protected Map<String, Object> populateParams(LIN32Model linModel,
			Map<String, Object> params) throws Exception {
		if(params == null){
			params = new HashMap<String, Object>();
        }
		return params;
	}

}

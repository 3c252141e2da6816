/*
 * Builds the parameters for the template named lin16_cfg_c, whose output is named lin_cfg.c, from
 * a LIN16 model. populateParams derives master, slave and hardware flags from the LDF and NPF
 * scripts. It then walks the LDF scripts one interface at a time, counting signals, frames and
 * schedule tables for the node named in each script's NPF network record, and calls the build
 * helpers to append that interface's signal, frame, schedule and frame-id items. Each interface
 * configuration item is built from the previous one, so signal, frame and schedule start indexes
 * accumulate in script order. After the loop, the totals size zero-filled tables, and each
 * network's LDF time base yields timer periods and timeout counters; the LIN32 overload leaves the
 * map as it is.
 */
package com.elnerix.ncftools.core.template;

import com.elnerix.ncftools.core.Utils;
import com.elnerix.ncftools.core.Utils.HardwareType;
import com.elnerix.ncftools.models.KeyListItem;
import com.elnerix.ncftools.models.LIN16Model;
import com.elnerix.ncftools.models.LIN32Model;
import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.ldf.LDFByteArraySignal;
import com.elnerix.ncftools.models.ldf.LDFEventTriggeredFrame;
import com.elnerix.ncftools.models.ldf.LDFEventTriggeredFrames;
import com.elnerix.ncftools.models.ldf.LDFFrame;
import com.elnerix.ncftools.models.ldf.LDFFrameSignalCarried;
import com.elnerix.ncftools.models.ldf.LDFFrames;
import com.elnerix.ncftools.models.ldf.LDFNodeAttrConfgFrames;
import com.elnerix.ncftools.models.ldf.LDFNodeAttribute;
import com.elnerix.ncftools.models.ldf.LDFNodeAttributes;
import com.elnerix.ncftools.models.ldf.LDFNodeMaster;
import com.elnerix.ncftools.models.ldf.LDFScalarSignal;
import com.elnerix.ncftools.models.ldf.LDFScheduleCommand;
import com.elnerix.ncftools.models.ldf.LDFScheduleCommand.CommandType;
import com.elnerix.ncftools.models.ldf.LDFScheduleTable;
import com.elnerix.ncftools.models.ldf.LDFScheduleTableSlot;
import com.elnerix.ncftools.models.ldf.LDFScript;
import com.elnerix.ncftools.models.ldf.LDFSignals;
import com.elnerix.ncftools.models.ldf.LDFSporadicFrame;
import com.elnerix.ncftools.models.ldf.LDFSporadicFrames;
import com.elnerix.ncftools.models.mcu.MCUInfo;
import com.elnerix.ncftools.models.mcu.MCUScript;
import com.elnerix.ncftools.models.npf.NPFHardwareDetail;
import com.elnerix.ncftools.models.npf.NPFNetwork;
import com.elnerix.ncftools.models.npf.NPFNetworkRCR;
import com.elnerix.ncftools.models.npf.NPFScript;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LIN16CfgSourceTemplate extends LINTemplate {
	/**
	 * Frame direction codes for a master's unconditional frames in buildFrameTableInitial: the
	 * node publishes the frame, subscribes to one of its signals, or neither; they map to
	 * LIN_RES_PUB, LIN_RES_SUB and LIN_RES_NOTHING.
	 */
	public static final int RES_PUB = 0;
	public static final int RES_SUB = 1;
	public static final int RES_NOTHING = 2;

	@Override
	protected String getTemplateName() {
		return "lin16_cfg_c";
	}

	@Override
	protected String getOutputName() {
		return "lin_cfg.c";
	}

	@Override
	protected Map<String, Object> initParams(Map<String, Object> params) {
		// Only guarantees a non-null map; no keys are added at this stage.
		params = null == params ? new HashMap<String, Object>() : params;
		return params;
	}
	
	/*
	 * It is multi slave if there are at least 2 ldf_scripts
	 * and none of them is the master node
	 */
	protected boolean isMultiSlave(LIN16Model linModel){
		// Fewer than two scripts, including an empty list, is never multi slave.
		List<LDFScript> ldfScripts = linModel.getLstLdfScript();
		if(ldfScripts.size() < 2){
			return false;
		}
		/*
		 * Loop ldfScripts and check if any ldf_script is master node (node_name == nodes.master.master_name)
		 */
		String nodeName = null;
		NPFNetworkRCR nw = null;
		// Returns false at the first script whose NPF node name equals that script's own LDF
		// master name; each script's NPF network record and master are dereferenced directly, so
		// both are expected to be present.
		for(LDFScript ldfScript : ldfScripts){
			nw = ldfScript.getNpfNetwork();
			nodeName = nw.getNodeName();
			if(nodeName.equals(ldfScript.getNodes().getMaster().getMasterName())){
				return false;
			}
		}
		return true;
	}

	@Override
	public Map<String, Object> populateParams(LIN16Model linModel, Map<String, Object> params) throws Exception {
		params = null == params ? new HashMap<String, Object>() : params;

		// The same NPF script supplies the MCU, hardware, network and interface data used by every
		// step below.
		NPFScript npfScript = linModel.getNpfScript();

		/*
		 * Indicate that LIN intance is master or slave mode
		 */
		boolean isMasterMode = false;
		boolean isSlaveMode = false;
		boolean allMaster = false;

		/*
		 * With only one LDF script, the node of that script decides
		 * whether the LIN instance is master or slave
		 */
		List<LDFScript> lstLdfScript = linModel.getLstLdfScript();
		// A null script list leaves all three mode flags false.
		if (null != lstLdfScript) {
			LDFScript firstLdfScript = lstLdfScript.get(0);
			if (lstLdfScript.size() == 1) {

				if (firstLdfScript.getNodes().findSlave(firstLdfScript.getNpfNetwork().getNodeName())) {
					isSlaveMode = true;
				} else {
					isMasterMode = true;
					allMaster = true;
				}
			} else { // size > 1
				// With several scripts the instance is always master mode; all_master ends true
				// only if no script's node is a slave. Example: scripts A (master node) then B
				// (slave node) set true after A and then false with a break at B; two master
				// scripts leave it true.
				isMasterMode = true;
				for(LDFScript ldfScript : lstLdfScript){
					if(ldfScript.getNodes().findSlave(ldfScript.getNpfNetwork().getNodeName())){
						allMaster = false;
						break;
					}
					allMaster = true;
				}
			}
		}

		// is_master_mode and is_slave_mode are never both true, since only the single-script
		// branch can set slave mode.
		params.put("is_master_mode", isMasterMode);
		params.put("is_slave_mode", isSlaveMode);
		params.put("all_master", allMaster);

		/*
		 * Check XGATE support feature for MCU
		 */
		String xgateSupport = npfScript.getMcu().getXgateSupport();
		// A null value, or anything other than a case-insensitive "yes", gives false.
		Boolean isXGateSupport = xgateSupport == null ? false : "yes".equalsIgnoreCase(xgateSupport) ? true : false;
		params.put("is_xgate_support", isXGateSupport);

		List<String> lstHardwareName = new ArrayList<String>();
		HardwareType hwType = null;
		NPFHardwareDetail hwDetail = null;
		// Old-model NPF scripts take the hardware type from their interfaces and newer ones from
		// the network, each only when that collection is non-null; checkGpioStatus repeats this
		// same choice.
		if (npfScript.isOldModel()) {
			if (null != npfScript.getInterfaces()) {
				hwType = npfScript.getInterfaces().hardwareType();
			}
		} else {
			if (null != npfScript.getNetwork().getNetworkRcrs()) {
				hwType = npfScript.getNetwork().getHardwareType();
			}
		}

		// SCI yields one handle per SCI hardware entry, the SCI type text followed by its channel;
		// SLIC and GPIO yield a single handle of the type text alone. A null type, or SCI without
		// hardware data, leaves the list empty.
		if (null != hwType) {
			if (HardwareType.SCI == hwType && null != npfScript.getHardware()) {
				for (Object objHwDetail : npfScript.getHardware().getScis()) {
					// getScis elements are cast here, while the timer loop further down iterates
					// them directly as NPFHardwareDetail.
					hwDetail = (NPFHardwareDetail) objHwDetail;
					lstHardwareName.add(HardwareType.SCI.type + hwDetail.getSciChannel());
				}
			} else if (HardwareType.SLIC == hwType) {
				lstHardwareName.add(HardwareType.SLIC.type);
			}else if(HardwareType.GPIO == hwType){
				lstHardwareName.add(HardwareType.GPIO.type);
			}
		}
		/*
		 * Diagnostic class flags for the template
		 */
		if(npfScript.getNetwork().getDiagnosticClass() != null){
			checkDiagnosticClass(linModel, params);
		}else{
			/*
			 * Default(diag_class1)
			 */
			params.put("diagnotic_class_1", true);
		}
		
		// Both helpers write into this same params map; their return values are ignored because,
		// given a non-null map, they return it.
		checkGpioStatus(npfScript, params);
		getNumberOfSci(linModel, params);

		/**************************************************************
		 * Data for configuration purpose
		 **************************************************************/
		List<Map<String, Object>> lstSignalDataInitial = new ArrayList<Map<String, Object>>();
		List<KeyListItem<String, String>> lstSignalTable = new ArrayList<KeyListItem<String, String>>();

		// The lin totals span all interfaces and size the flag and zero tables after the loop; the
		// node counts are reset for each script and go into that interface's configuration item.
		int linNumberSignal = 0;
		int linNumberFrame = 0;
		int linNumberScheduleTable = 0;

		int nodeNumberSignal = 0;
		int nodeNumberFrame = 0;
		int nodeNumberScheduleTable = 0;

		int linNumberIntf = 0;
		// The interface count comes from the NPF script, not from the number of LDF scripts, and
		// sizes every per-interface zero and diagnostic list.
		if(npfScript.isOldModel()){
			linNumberIntf = npfScript.getInterfaces().totalIntf();
		}else{
			linNumberIntf = npfScript.getNetwork().totalNetwork();
		}

		// These names are passed unchanged to the template and also drive the timer and timeout
		// loops after the main loop.
		List<String> lstIntfNames = linModel.getNetworkInterfaces();
		List<KeyListItem<String, Boolean>> lstIntfNodes = new ArrayList<KeyListItem<String, Boolean>>();

		// Each unconditional frame item pairs a key map describing the frame with the list of its
		// carried-signal items.
		List<KeyListItem<Map<String, String>, KeyListItem<String, String>>> lstUnconditionalFrameInitial = new ArrayList<KeyListItem<Map<String, String>, KeyListItem<String, String>>>();
		List<Map<String, Object>> lstEventTrigFrameInitial = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> lstSporadicFrameInitial = new ArrayList<Map<String, Object>>();
		List<KeyListItem<String, Object>> lstFrameTableInitial = new ArrayList<KeyListItem<String, Object>>();

		List<KeyListItem<String, Object>> lstMasterNodeInitial = new ArrayList<KeyListItem<String, Object>>();
		List<Map<String, String>> lstGoToSleepInitial = new ArrayList<Map<String, String>>();
		List<KeyListItem<String, Integer>> lstMaxFrameResTimeout = new ArrayList<KeyListItem<String, Integer>>();
		List<KeyListItem<String, Integer>> lstMaxFrameResTimeout_xgate = new ArrayList<KeyListItem<String, Integer>>();

		List<KeyListItem<String, String>> lstCfgRAM = new ArrayList<KeyListItem<String, String>>();
		List<KeyListItem<String, String>> lstCfgROM = new ArrayList<KeyListItem<String, String>>();
		List<Map<String, Object>> lstScheduleTableInitial = new ArrayList<Map<String, Object>>();
		List<KeyListItem<String, Object>> lstScheduleStructureInitial = new ArrayList<KeyListItem<String, Object>>();
		List<KeyListItem<String, Object>> lstLinInterfaceConfiguration = new ArrayList<KeyListItem<String, Object>>();

		NPFNetworkRCR networkRcr;
		List<String> frameNames;
		LDFNodeAttribute nodeAttr;
		LDFEventTriggeredFrames etFrames;
		String intfName, nodeName;
		LDFSignals nodeSignals;
		LDFFrames nodeFrames;

		// Each LDF script describes one interface; a script without an NPF network record is
		// skipped after its node counters are reset, so it adds nothing to any list.
		for (LDFScript ldfScript : linModel.getLstLdfScript()) {
			networkRcr = ldfScript.getNpfNetwork();

			nodeNumberSignal = 0;
			nodeNumberFrame = 0;
			nodeNumberScheduleTable = 0;
			if (null == networkRcr) {
				continue;
			}
			// Old models name interfaces by interface name, newer ones by network name; the signal
			// helpers choose their own name, preferring the interface name whenever it is
			// non-null.
			if (npfScript.isOldModel()) {
				intfName = networkRcr.getInterfaceName();
			} else {
				intfName = networkRcr.getNetworkName();
			}
			nodeName = networkRcr.getNodeName();

			KeyListItem<String, Boolean> intfNode = null;
			// Master status is decided per script by comparing the NPF node name with the LDF
			// master name; this flag, not the global mode flags, selects each helper's branch.
			boolean isMasterNodeInLdf = nodeName.equals(ldfScript.getNodes().getMaster().getMasterName());
			intfNode = new KeyListItem<String, Boolean>();
			intfNode.setKey(intfName);
			intfNode.addItem("is_master_node", new Boolean(isMasterNodeInLdf));
			lstIntfNodes.add(intfNode);

			/*
			 * Signal list processing
			 */
			nodeSignals = ldfScript.getSignals().findSignalsOfNode(nodeName);
			// The node's signal count is added to the global total so the signal flag table covers
			// every interface.
			nodeNumberSignal = nodeSignals.totalSignal();
			linNumberSignal += nodeNumberSignal;

			/*
			 * Frame list processing
			 */
			if (isMasterNodeInLdf) {
				// A master node counts every unconditional, event-triggered and sporadic frame in
				// the LDF.
				nodeFrames = ldfScript.getFrames();
				nodeNumberFrame += nodeFrames.totalFrame();
				if (null != ldfScript.getEventTriggeredFrames()) {
					nodeNumberFrame += ldfScript.getEventTriggeredFrames().totalFrame();
				}
				if (null != ldfScript.getSporadicFrames()) {
					nodeNumberFrame += ldfScript.getSporadicFrames().totalFrame();
				}
			} else {
				// A slave counts only the unconditional and event-triggered frames named in its
				// configurable frames, and no sporadic frames; without node attributes the name
				// list stays empty.
				frameNames = new ArrayList<String>();
				nodeAttr = ldfScript.getNodeAttributes().findNodeAttr(nodeName);
				if (null != nodeAttr) {
					if (null != nodeAttr.getConfigurableFrames()) {
						for (LDFNodeAttrConfgFrames cfgFrm : nodeAttr.getConfigurableFrames()) {
							frameNames.add(cfgFrm.getFrameName());
						}
					}
				}
				nodeFrames = ldfScript.getFrames().findFramesByNames(frameNames);
				nodeNumberFrame += nodeFrames.totalFrame();

				if (null != ldfScript.getEventTriggeredFrames()) {
					etFrames = ldfScript.getEventTriggeredFrames().findEventFramesByNames(frameNames);
					nodeNumberFrame += etFrames.totalFrame();
				}
			}
			// Two frames are added per node for the two LIN_FRM_DIAG rows that
			// buildFrameTableInitial appends for every node. Example: a master with 5
			// unconditional and 1 event-triggered frame counts 5 + 1 + 2 = 8.
			nodeNumberFrame += 2;

			linNumberFrame += nodeNumberFrame;

			// Schedule tables are counted only for a master: the null and go-to-sleep tables,
			// every LDF table, plus MasterReqTable and SlaveRespTable when no table holds a lone
			// master or slave command. Example: 3 LDF tables, one of them holding a lone
			// MasterReq, give 2 + 3 + 1 = 6.
			if (isMasterNodeInLdf) {
				List<String> scheduleTableNames = new ArrayList<String>();
				scheduleTableNames.add("LIN_NULL_SCHEDULE");
				scheduleTableNames.add("GOTO_SLEEP_SCHEDULE");

				boolean isExisted1MasterSlotCmd = false;
				boolean isExisted1SlaveSlotCmd = false;
				// Every table name is added whichever branch runs; the branches only record
				// whether a lone master or lone slave command exists, and a table matching
				// has1MasterCmd is not checked with has1SlaveCmd.
				for (LDFScheduleTable schTable : ldfScript.getScheduleTables()) {
					if (schTable.has1MasterCmd()) {
						isExisted1MasterSlotCmd = true;
						scheduleTableNames.add(schTable.getScheduleTableName());
					} else if (schTable.has1SlaveCmd()) {
						isExisted1SlaveSlotCmd = true;
						scheduleTableNames.add(schTable.getScheduleTableName());
					} else {
						scheduleTableNames.add(schTable.getScheduleTableName());
					}
				}

				if (!isExisted1MasterSlotCmd) {
					scheduleTableNames.add("MasterReqTable");
				}
				if (!isExisted1SlaveSlotCmd) {
					scheduleTableNames.add("SlaveRespTable");
				}
				nodeNumberScheduleTable = scheduleTableNames.size();
			}

			linNumberScheduleTable += nodeNumberScheduleTable;

			// Each helper returns items for this interface only, appended in script order, so
			// every list stays grouped by interface.
			lstSignalDataInitial.addAll(buildSignalDataInitial(ldfScript, nodeSignals));
			lstSignalTable.addAll(buildSignalTable(ldfScript, nodeSignals));

			// nodeFrames is the master's whole frame set or the slave's configured subset, so
			// frame data and the frame table follow the same selection as the frame count above.
			lstUnconditionalFrameInitial.addAll(buildUnconditionalFrameInitial(ldfScript, nodeFrames, intfName));
			lstEventTrigFrameInitial.addAll(buildEventTrigFrameInitial(ldfScript, isMasterNodeInLdf, intfName));
			lstSporadicFrameInitial.addAll(buildSporadicFrameInitial(ldfScript, isMasterNodeInLdf, intfName));
			// The global isSlaveMode is passed, not the per-script flag; in the slave branch it
			// only switches the ref_type of event-triggered rows.
			lstFrameTableInitial.addAll(buildFrameTableInitial(ldfScript, nodeFrames, isMasterNodeInLdf, isSlaveMode,
					intfName));

			// The period is the LDF master time base times 100 for this interface's network, or
			// 500 when none matches; it is looked up by network name even for old models. Example:
			// a time base of 5 gives 500.
			int period = getTimebaseValue(networkRcr.getNetworkName(), linModel);

			// Eight timeout entries, one per response length of 1 to 8 bytes, at the LDF speed in
			// kbps; the XGATE list differs only in adding 12 instead of 3.
			lstMaxFrameResTimeout.add(new KeyListItem<String, Integer>(intfName,
					calcMaxResponseFrameTimeout(8, ldfScript.getLinSpeed().doubleValue(), period)));
			lstMaxFrameResTimeout_xgate.add(new KeyListItem<String, Integer>(intfName,
					calcMaxResponseFrameTimeout_xgate(8, ldfScript.getLinSpeed().doubleValue(), period)));

			// The RAM list always uses the LDF frame ids, while the ROM list lets configured
			// message ids override them.
			lstCfgRAM.add(buildLinConfigInitialRAM_ROM(ldfScript, isMasterNodeInLdf, intfName));
			lstCfgROM.add(buildLinConfigInitialROM(ldfScript, isMasterNodeInLdf, intfName));

			lstMasterNodeInitial.addAll(buildNodeAttributesInitial(ldfScript, isMasterNodeInLdf, intfName));

			// Only a master gets a go-to-sleep entry, which points at the MasterReq frame.
			if (isMasterNodeInLdf) {
				Map<String, String> mapGoToSleep = new HashMap<String, String>();
				mapGoToSleep.put("interface_name", intfName);
				mapGoToSleep.put("master_req_frame_index", "MasterReq");

				lstGoToSleepInitial.add(mapGoToSleep);
			}

			if (isMasterNodeInLdf) {
				lstScheduleTableInitial.addAll(buildScheduleTableInitial(ldfScript, intfName));
				lstScheduleStructureInitial.addAll(buildScheduleStructureInitial(ldfScript, intfName));
			} else {
				/*
				 * It is multi slave that contains one NULL schedule table
				 */
				if(isMultiSlave(linModel)){
					// This slave's nodeNumberScheduleTable stays 0, so its interface item reports
					// no schedules, while the global schedule count, and the zero table it sizes,
					// grow by one.
					KeyListItem<String, Object> nullScheduleSlave = new KeyListItem<String, Object>();
					nullScheduleSlave.addItem("interface_name", intfName);
					nullScheduleSlave.addItem("number_of_command", 0);
					nullScheduleSlave.addItem("schedule_table_type", "LIN_SCH_TBL_NULL");
					nullScheduleSlave.addItem("schedule_table_name", "(lin_schedule_data*)0");
					nullScheduleSlave.addItem("is_null_address", true);
					
					lstScheduleStructureInitial.add(nullScheduleSlave);
					
					linNumberScheduleTable++; /* Add one schedule slot */
				}
				
			}
			// The last configuration item built, for the previous script, seeds the start indexes,
			// so this item must be added before the next script is processed.
			KeyListItem<String, Object> preLinIntfCfg = null;
			if (lstLinInterfaceConfiguration.size() > 0) {
				preLinIntfCfg = lstLinInterfaceConfiguration.get(lstLinInterfaceConfiguration.size() - 1);
			}
			lstLinInterfaceConfiguration.add(buildLinInterfaceConfiguration(ldfScript, preLinIntfCfg, isMasterNodeInLdf,
					intfName, nodeNumberSignal, nodeNumberFrame, nodeNumberScheduleTable));

		}

		params.put("list_hardware_handle", lstHardwareName);
		params.put("list_intf_signal_data_initial_map", lstSignalDataInitial);
		params.put("list_intf_signal_table_map", lstSignalTable);
		params.put("list_unconditional_frame_initial_items", lstUnconditionalFrameInitial);
		params.put("list_event_trig_frame_initial_items", lstEventTrigFrameInitial);
		params.put("list_sporadic_frame_initial_items", lstSporadicFrameInitial);
		params.put("list_frame_table_initial_items", lstFrameTableInitial);
		params.put("list_intf_node_attr_initial_items", lstMasterNodeInitial);
		params.put("list_go_to_sleep_initial_map", lstGoToSleepInitial);
		params.put("list_lin_max_frame_res_timeout_items", lstMaxFrameResTimeout);
		params.put("list_lin_max_frame_res_timeout_items_xgate", lstMaxFrameResTimeout_xgate);
		params.put("list_intf_configuration_ram_items", lstCfgRAM);
		params.put("list_intf_configuration_rom_items", lstCfgROM);
		params.put("list_schedule_data_map", lstScheduleTableInitial);
		params.put("list_schedule_struct_map", lstScheduleStructureInitial);

		// Zero tables are sized by the totals. Example: two master interfaces with 6 schedule
		// tables each give 12 schedule entries.
		params.put("list_schd_table_zero_data", buildListInitZero(linNumberScheduleTable));
		params.put("list_intf_zero_data", buildListInitZero(linNumberIntf));

		// All four per-interface diagnostic lists are sized by the NPF interface count, not by the
		// number of LDF scripts.
		params.put("list_string_DIAG_NONE",buildDIAG_NONE(linNumberIntf));
		params.put("list_string_DIAG_NOT_START",Buil_DIAG_NOT_START(linNumberIntf));
		params.put("ListZeroClass2",BuilArray_ZeroClass2(linNumberIntf));
		params.put("listZeroClass3",BuilArray_ZeroClass3(linNumberIntf));
		params.put("list_intf_names", lstIntfNames);
		params.put("list_intf_node_item", lstIntfNodes);

		params.put("list_ifc_cfg_map", lstLinInterfaceConfiguration);

		/*
		 * Appended information
		 */
		params.put("list_signal_flag_table", buildListInitZero(linNumberSignal));
		params.put("list_frame_flag_table", buildListInitZero(linNumberFrame));
		params.put("list_flag_frame_handle_table", buildListInitZero(linNumberFrame));

		/*
		 * TimerChannel
		 */
		boolean isMultiTimer = false;
		int numOfTimerChannel = 0;
		if (null != npfScript.getHardware()) {
			for (NPFHardwareDetail hardwareDetail : npfScript.getHardware().getScis()) {
				if (null == hardwareDetail) {
					continue;
				}
				if (null == hardwareDetail.getTimerChannel() || hardwareDetail.getTimerChannel().intValue() <= -1) {
					continue;
				}
				numOfTimerChannel++;
			}
			if (numOfTimerChannel > 0) {
				isMultiTimer = true;
			}

			params.put("is_multi_timer", isMultiTimer);
		}

		List<String> ifcNames = linModel.getNetworkInterfaces();
		List<String> ifcTimerUsed = new ArrayList<String>();
		List<String> ifcTimerPeriod = new ArrayList<String>();
		NPFNetworkRCR ifc;
		NPFHardwareDetail hardwareDetail;
		// An interface gets a timer entry only when its SCI hardware has a timer channel, but a
		// period entry whenever its network record and hardware data exist, so the two lists can
		// differ in length. Example: timer channel 2 gives "PIT2".
		for (String ifcName : ifcNames) {
			ifc = npfScript.getNetwork().findNetwork(ifcName);
			if (null == ifc) {
				continue;
			}

			if (null == npfScript.getHardware()) {
				continue;
			}
			hardwareDetail = npfScript.getHardware().findSci(ifc.getHardwareName());
			if (null != hardwareDetail) {
				if (null != hardwareDetail.getTimerChannel()) {
					ifcTimerUsed.add("PIT" + hardwareDetail.getTimerChannel());
				}
			}

			// The period uses the same scale as getTimebaseValue: a time base of 5 gives "500".
			ifcTimerPeriod.add("" + getTimebaseValue(ifcName, linModel));
		}

		params.put("list_timer_used", ifcTimerUsed);
		params.put("list_timer_period", ifcTimerPeriod);

		/*
		 * Calculate max timeout counter of SCI communication
		 */
		List<String> maxTimeoutCnts = new ArrayList<String>();
		long maxTimeout = 0;
		long period = 0;
		long idleTimeout = 0;
		// Counter = idle timeout × 1,000,000 / period in long arithmetic, so the product does not
		// overflow int. Example: idle timeout 4 and period 500 give 4,000,000 / 500 = 8000; a zero
		// period throws ArithmeticException.
		for (String ifcName : ifcNames) {
			maxTimeout = 0;
			idleTimeout = npfScript.getNetwork().getIdleTimeout().intValue();
			period = getTimebaseValue(ifcName, linModel).longValue();
			maxTimeout = (idleTimeout * 1000 * 1000) / period; 
			
			maxTimeoutCnts.add("" + maxTimeout);
		}

		params.put("list_maxtimeout_counter", maxTimeoutCnts);

		List<String> list_tl_max_timeout = new ArrayList<String>();
		// Counter = 1,000,000 / period with integer division; period 500 gives 2000 and period 300
		// gives 3333.
		for (String ifcName : ifcNames) {
			maxTimeout = 0;
			period = getTimebaseValue(ifcName, linModel).longValue();
			maxTimeout = 1000*1000 / period;
			list_tl_max_timeout.add("" + maxTimeout);
		}
		params.put("list_tl_max_timeout", list_tl_max_timeout);
		return params;
	}

	/**
	 * Returns the LDF master time base × 100, truncated to int, for the first LDF script whose NPF
	 * network name matches the named network's record; returns 500 when the NPF network has no
	 * such record or no script matches. Example: time base 5.0 gives 500, 2.5 gives 250.
	 */
	private Integer getTimebaseValue(String networkName, LIN16Model linModel) {
		NPFScript npfScript = linModel.getNpfScript();
		NPFNetwork network = npfScript.getNetwork();
		Integer timer = new Integer(500); // 5ms default;

		NPFNetworkRCR networkRCR = network.findNetwork(networkName);
		LDFScript ldfScript = null;
		if (null != networkRCR) {
			for (LDFScript ldf : linModel.getLstLdfScript()) {
				if (ldf.getNpfNetwork().getNetworkName().equals(networkRCR.getNetworkName())) {
					ldfScript = ldf;
					break;
				}
			}
		}

		if (null != ldfScript) {
			/*
			 * Timer = LDF time_base * 100
			 */

			timer = new Integer((int) (ldfScript.getNodes().getMaster().getTimeBase() * 100));
		}

		return timer;
	}

	/**
	 * The maximum response timeout for the different response lengths is calculated by the following equation.
	 * <p>
	 * T max response = round(((i*10 + 10) * Tbit * 1.4) / T base + 3), i = 1..numBit, Tbit = 1000 / baudrate
	 * </p>
	 * 
	 * @param numBit
	 *            max number of frame Length
	 * @param baudrate
	 *            The speed [kbps]
	 * @param basePeriod
	 *            The time base
	 */
	private List<Integer> calcMaxResponseFrameTimeout(int numBit, double baudrate, double basePeriod) {
		List<Integer> lstMaxTimeout = new ArrayList<Integer>();
		// A non-positive speed or base period returns an empty list, so that interface gets no
		// timeout entries.
		if (0 < baudrate && 0 < basePeriod) {
			double tbit = 1000.0 / baudrate;
			double maxTimeout = 0;
			for (int i = 1; i <= numBit; i++) {
				// Example at 19.2 kbps with period 500: tbit = 1000 / 19.2 ≈ 52.08; i = 1 gives
				// 1.4 × 20 × 52.08 / 500 + 3 ≈ 5.92, rounded to 6; i = 8 gives 1.4 × 90 × 52.08 /
				// 500 + 3 ≈ 16.13, rounded to 16.
				maxTimeout = Math.round( (double) (1.4 * (10 + i * 10 ) * tbit) / basePeriod + 3);
				lstMaxTimeout.add(new Integer((int) maxTimeout));
			}
		} else {
			return lstMaxTimeout;
		}

		return lstMaxTimeout;
	}
	/**
	 * The maximum response timeout for the different response lengths with XGATE is calculated by the following equation.
	 * <p>
	 * T max response = round(((i*10 + 10) * Tbit * 1.4) / T base + 12), i = 1..numBit, Tbit = 1000 / baudrate
	 * </p>
	 * 
	 * @param numBit
	 *            max number of frame Length
	 * @param baudrate
	 *            The speed [kbps]
	 * @param basePeriod
	 *            The time base
	 */
	private List<Integer> calcMaxResponseFrameTimeout_xgate(int numBit, double baudrate, double basePeriod) {
		List<Integer> lstMaxTimeout = new ArrayList<Integer>();
		if (0 < baudrate && 0 < basePeriod) {
			double tbit = 1000.0 / baudrate;
			double maxTimeout = 0;
			for (int i = 1; i <= numBit; i++) {
				// Same formula with 12 added; at 19.2 kbps, period 500 and i = 1 it gives
				// round(2.92 + 12) = 15.
				maxTimeout = Math.round( (double) (1.4 * (10 + i * 10 ) * tbit) / basePeriod + 12);
				lstMaxTimeout.add(new Integer((int) maxTimeout));
			}
		} else {
			return lstMaxTimeout;
		}

		return lstMaxTimeout;
	}

	/*
	 * Build the list of signal initial data items, each one as
	 * { interface_name = "LIN1", signal_name = "MASTER_SIGNAL0",
	 * signal_size_byte = 1, byte_initial_values = {0x0D} }
	 */
	public List<Map<String, Object>> buildSignalDataInitial(LDFScript ldfScript, LDFSignals nodeSignals) {
		// Returns null, not an empty list, when the script, its NPF record or the signal set is
		// null.
		if (null == ldfScript || null == ldfScript.getNpfNetwork() || null == nodeSignals) {
			return null;
		}

		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();

		// Get Interface name:
		NPFNetworkRCR networkRcr = ldfScript.getNpfNetwork();
		String intfName, signalName;
		// The interface name prefers the NPF interface name and falls back to the network name, so
		// for new models it can differ from the intfName used by populateParams.
		if (networkRcr.getInterfaceName() != null) {
			intfName = networkRcr.getInterfaceName();
		} else {
			intfName = networkRcr.getNetworkName();
		}

		// The whole signal walk is skipped when the node has no scalar signal list, even if it has
		// byte-array signals; the result is then empty.
		if (nodeSignals.getScalarSignals() != null) {

			Map<String, Object> sgnData;
			LDFScalarSignal scalarSignal;
			LDFByteArraySignal byteArraySignal;

			int signalSizeByte;
			String[] byteInitialValues;
			int lowByteMask = 0xFF;
			int highByteMask = 0xFF00;
			Integer rawValue;
			for (NCFModel signal : nodeSignals.getAllSignals()) {
				if (signal instanceof LDFScalarSignal) {
					scalarSignal = (LDFScalarSignal) signal;
					sgnData = new HashMap<String, Object>();

					signalName = scalarSignal.getSignalName();

					// Scalars of 0 to 8 bits take one byte and larger ones two, high byte first.
					// Example: a 12-bit raw value 0x1A3 gives bytes 0x01 then 0xA3; an 8-bit 0x0D
					// gives 0x0D.
					if (scalarSignal.getSignalSize() >= 0 && scalarSignal.getSignalSize() <= 8) {
						signalSizeByte = 1;
					} else {
						signalSizeByte = 2;
					}

					rawValue = scalarSignal.getRawValue();
					if (signalSizeByte == 1) {
						byteInitialValues = new String[1];
						byteInitialValues[0] = Utils.intToHex1Byte(rawValue & lowByteMask);
					} else {
						byteInitialValues = new String[2];
						byteInitialValues[0] = Utils.intToHex1Byte((rawValue & highByteMask) >> 8);
						byteInitialValues[1] = Utils.intToHex1Byte(rawValue & lowByteMask);
					}

					sgnData.put("interface_name", intfName);
					sgnData.put("signal_name", signalName);
					sgnData.put("signal_size_byte", signalSizeByte);
					sgnData.put("byte_initial_values", byteInitialValues);

					result.add(sgnData);
				} else if (signal instanceof LDFByteArraySignal) {
					byteArraySignal = (LDFByteArraySignal) signal;
					sgnData = new HashMap<String, Object>();

					signalName = byteArraySignal.getSignalName();
					// Byte arrays use one entry per raw value, so signal_size_byte is the raw
					// value count, not derived from the declared bit size.
					signalSizeByte = byteArraySignal.getRawValues().size();

					byteInitialValues = new String[byteArraySignal.getRawValues().size()];
					for (int i = 0; i < byteArraySignal.getRawValues().size(); i++) {
						byteInitialValues[i] = Utils.intToHex1Byte(byteArraySignal.getRawValues().get(i));
					}

					sgnData.put("interface_name", intfName);
					sgnData.put("signal_name", signalName);
					sgnData.put("signal_size_byte", signalSizeByte);
					sgnData.put("byte_initial_values", byteInitialValues);

					result.add(sgnData);
				}
			}
		}
		return result;
	}

	/*
	 * Build the signal table items, each one as
	 * { signal_type = LIN_SIG_SCALAR or LIN_SIG_ARRAY, sig_size_bit = 4,
	 * interface_name = LIN1, signal_name = MASTER_SIGNAL0 }
	 */
	private List<KeyListItem<String, String>> buildSignalTable(LDFScript ldfScript, LDFSignals nodeSignals) {
		if (null == ldfScript || null == ldfScript.getNpfNetwork() || null == nodeSignals) {
			return null;
		}

		List<KeyListItem<String, String>> result = new ArrayList<KeyListItem<String, String>>();
		NPFNetworkRCR networkRcr = ldfScript.getNpfNetwork();
		String intfName;
		if (networkRcr.getInterfaceName() != null) {
			intfName = networkRcr.getInterfaceName();
		} else {
			intfName = networkRcr.getNetworkName();
		}

		String signalName;
		LDFScalarSignal scalarSignal;
		LDFByteArraySignal byteArraySignal;

		KeyListItem<String, String> item;
		// This and buildSignalDataInitial both walk getAllSignals in the same order and keep only
		// scalar and byte-array signals, so their entries line up whenever the node's scalar list
		// is present.
		for (NCFModel signal : nodeSignals.getAllSignals()) {
			if (signal instanceof LDFScalarSignal) {
				scalarSignal = (LDFScalarSignal) signal;
				signalName = scalarSignal.getSignalName();

				item = new KeyListItem<String, String>();
				item.addItem("signal_type", "LIN_SIG_SCALAR");
				// sig_size_bit is the declared signal size as text, for byte arrays as well as
				// scalars.
				item.addItem("sig_size_bit", String.valueOf(scalarSignal.getSignalSize()));
				item.addItem("interface_name", intfName);
				item.addItem("signal_name", signalName);

				result.add(item);
			} else if (signal instanceof LDFByteArraySignal) {
				byteArraySignal = (LDFByteArraySignal) signal;
				signalName = byteArraySignal.getSignalName();

				item = new KeyListItem<String, String>();
				item.addItem("signal_type", "LIN_SIG_ARRAY");
				item.addItem("sig_size_bit", String.valueOf(byteArraySignal.getSignalSize()));
				item.addItem("interface_name", intfName);
				item.addItem("signal_name", signalName);

				result.add(item);
			}
		}
		return result;
	}

	/*
	 * Each item maps a frame (interface_name, frame_name, total_signal)
	 * to the signals it carries (signal_name, signal_offset)
	 */
	private List<KeyListItem<Map<String, String>, KeyListItem<String, String>>> buildUnconditionalFrameInitial(
			LDFScript ldfScript, LDFFrames nodeFrames, String intfName) {
		if (null == ldfScript || null == ldfScript.getNpfNetwork() || null == nodeFrames) {
			return null;
		}

		List<KeyListItem<Map<String, String>, KeyListItem<String, String>>> result = new ArrayList<KeyListItem<Map<String, String>, KeyListItem<String, String>>>();

		Map<String, String> keyItem = null;
		KeyListItem<String, String> valueItem = null;
		List<KeyListItem<String, String>> valueItems = null;

		// One entry per frame in nodeFrames; the value list holds each carried signal with its
		// offset, in the order the frame gives them.
		for (LDFFrame frame : nodeFrames) {
			// - frame_name: MasterReq
			keyItem = new HashMap<String, String>();
			keyItem.put("interface_name", intfName);
			keyItem.put("frame_name", frame.getFrameName());
			keyItem.put("total_signal", String.valueOf(frame.totalSignalsCarried()));

			// - signal_name MASTER_SIGNAL0
			// - signal_offset: 0 .... n;
			valueItems = new ArrayList<KeyListItem<String, String>>();
			for (LDFFrameSignalCarried signalCarried : frame.getSignalsCarried()) {
				valueItem = new KeyListItem<String, String>();
				valueItem.addItem("signal_name", signalCarried.getSignalName());
				valueItem.addItem("signal_offset", String.valueOf(signalCarried.getSignalOffset()));

				valueItems.add(valueItem);
			}

			result.add(new KeyListItem<Map<String, String>, KeyListItem<String, String>>(keyItem, valueItems));

		}
		return result;
	}

	/*
	 * Build the event triggered frame items with their associated frames;
	 * a slave node only keeps the associated frames it publishes
	 */
	private List<Map<String, Object>> buildEventTrigFrameInitial(LDFScript ldfScript, boolean isMasterNodeInLdf, String intfName) {
		if (null == ldfScript || null == ldfScript.getNpfNetwork()) {
			return null;
		}
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();

		String nodeName;
		List<String> lstAssociatedFrame;
		LDFFrames ldfFrames;
		// An LDF without event-triggered frames yields an empty list.
		if (null != ldfScript.getEventTriggeredFrames()) {
			NPFNetworkRCR networkRcr = ldfScript.getNpfNetwork();
			nodeName = networkRcr.getNodeName();

			for (LDFEventTriggeredFrame eTrgFame : ldfScript.getEventTriggeredFrames()) {
				lstAssociatedFrame = new ArrayList<String>();
				// A master keeps the LDF's associated-frame list object itself, while a slave
				// builds a new list of only the associated frames whose publisher is its own node.
				if (isMasterNodeInLdf) {
					lstAssociatedFrame = eTrgFame.getAssociatedFrameNames();
				} else {
					ldfFrames = ldfScript.getFrames().findFramesByNames(eTrgFame.getAssociatedFrameNames());
					if (null != ldfFrames) {
						for (LDFFrame ldfFrame : ldfFrames) {
							if (null != nodeName && nodeName.equals(ldfFrame.getPublisherNodeName())) {
								lstAssociatedFrame.add(ldfFrame.getFrameName());
							}
						}
					}
				}

				// Event-triggered frames left with no associated frames are dropped, so a slave
				// only lists events with at least one frame it publishes.
				if (null == lstAssociatedFrame || lstAssociatedFrame.size() <= 0) {
					continue;
				}

				Map<String, Object> item = new HashMap<String, Object>();
				item.put("interface_name", intfName);
				item.put("event_trig_frm_name", eTrgFame.getEtFrameName());
				item.put("number_associated_frame", String.valueOf(lstAssociatedFrame.size()));
				item.put("associated_frames", lstAssociatedFrame);
				item.put("collision_resolving_schedule_table", eTrgFame.getScheduleTableName());
				item.put("is_master_node", new Boolean(isMasterNodeInLdf));

				result.add(item);
			}
		}

		return result;
	}

	/*
	 * Build the sporadic frame items with their associated frames (master node only)
	 */
	private List<Map<String, Object>> buildSporadicFrameInitial(LDFScript ldfScript, boolean isMasterNodeInLdf, String intfName) {
		if (null == ldfScript || null == ldfScript.getNpfNetwork()) {
			return null;
		}

		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();

		NPFNetworkRCR networkRcr;
		if (null != ldfScript.getSporadicFrames()) {
			networkRcr = ldfScript.getNpfNetwork();
			// number_associated_frame is totalAssociatedFrame as text, and associated_frames is
			// the LDF's name list as returned.
			if (isMasterNodeInLdf) {
				for (LDFSporadicFrame sporadicFame : ldfScript.getSporadicFrames()) {
					Map<String, Object> item = new HashMap<String, Object>();

					item.put("interface_name", intfName);
					item.put("sporadic_frm_name", sporadicFame.getSporadicFrameName());
					item.put("number_associated_frame", String.valueOf(sporadicFame.totalAssociatedFrame()));
					item.put("associated_frames", sporadicFame.getAssociatedFrameNames());

					item.put("is_master_node", new Boolean(isMasterNodeInLdf));

					result.add(item);
				}
			}

		}

		return result;
	}

	/**
	 * Builds frame table rows and returns null on null inputs. A master gets one row per
	 * unconditional frame, one per event-triggered frame, two diagnostic rows (publish then
	 * subscribe) and one per sporadic frame, then returns early. A slave gets one row per
	 * configurable frame that is unconditional or event-triggered, in configurable-frame order,
	 * then two diagnostic rows (subscribe then publish); sporadicFrames stays null on the slave
	 * path, so a slave gets no sporadic rows.
	 */
	public List<KeyListItem<String, Object>> buildFrameTableInitial(LDFScript ldfScript, LDFFrames nodeFrames, boolean isMasterNodeInLdf,
			boolean isSlaveNode, String intfName) {
		if (null == ldfScript || null == ldfScript.getNpfNetwork() || null == nodeFrames) {
			return null;
		}

		List<KeyListItem<String, Object>> result = new ArrayList<KeyListItem<String, Object>>();
		NPFNetworkRCR networkRcr = ldfScript.getNpfNetwork();
		String nodeName = networkRcr.getNodeName();
		// The names of all LDF unconditional frames, used on the slave path to tell unconditional
		// configurable frames from event-triggered ones.
		List<String> unconditionframes = ldfScript.getFrames().getFrameNames();

		LDFFrames tmpLDFFrames = null;
		LDFEventTriggeredFrames etFrames = null;
		LDFSporadicFrames sporadicFrames = null;

		KeyListItem<String, Object> item;
		KeyListItem<String, Object> item1;
		List<String> frameNames;
		// for UnconditionalFrames
		int frameDirection = RES_NOTHING;
		int frameSize = 0;

		// Event-triggered and sporadic rows default to publish with size 0 when none of their
		// associated frames is in nodeFrames.
		boolean isResPub = true;
		if (isMasterNodeInLdf) {
			for (LDFFrame frame : nodeFrames) {
				item = new KeyListItem<String, Object>();
				item.addItem("frame_type", "LIN_FRM_UNCD");

				frameSize = frame.getFrameSize();
				item.addItem("frame_size", String.valueOf(frameSize));

				frameDirection = RES_NOTHING;
				// The master gets RES_PUB when it publishes the frame; otherwise RES_SUB if it
				// subscribes to any carried signal, else RES_NOTHING. Example: a frame published
				// by slave A carrying a signal the master subscribes to gives LIN_RES_SUB. This
				// publisher comparison is case-sensitive, unlike the event and sporadic rows.
				if(frame.getPublisherNodeName().equals(nodeName)){
					frameDirection = RES_PUB;
				}else{
					/*
					 * Collect the subscribers of all signals carried by the frame
					 */
					List<String> subs = new ArrayList<String>();
					String sigName;
					
					List<LDFScalarSignal> lstScalarSigs;
					List<LDFByteArraySignal> lstByteSigs;
					
					for(LDFFrameSignalCarried sigCar : frame.getSignalsCarried()){
						sigName = sigCar.getSignalName();
						
						lstScalarSigs = ldfScript.getSignals().getScalarSignals();
						lstByteSigs = ldfScript.getSignals().getByteArraySignals();
						
						// Only the first signal of a matching name in each list contributes
						// subscribers; both lists are searched because the frame entry does not
						// say which kind the signal is.
						for(LDFScalarSignal sig : lstScalarSigs){
							if(!sig.getSignalName().equals(sigName)){
								continue;
							}
							
							subs.addAll(sig.getSubscriberNodeNames());
							break;
						}
						
						for(LDFByteArraySignal sig : lstByteSigs){
							if(!sig.getSignalName().equals(sigName)){
								continue;
							}
							subs.addAll(sig.getSubscriberNodeNames());
							break;
						}
					}
					
					
					for(String sub : subs){
						if(sub.equals(nodeName)){
							frameDirection = RES_SUB;
							break;
						}
					}
				}
				
				if (frameDirection == RES_NOTHING) {
					item.addItem("frame_respond", "LIN_RES_NOTHING");
				} else if (frameDirection == RES_PUB) {
					item.addItem("frame_respond", "LIN_RES_PUB");
				} else {
					item.addItem("frame_respond", "LIN_RES_SUB");
				}

				item.addItem("number_signal_in_frame", String.valueOf(frame.totalSignalsCarried()));
				// Set frame addr reference to signal address
				item.addItem("is_frame_address", new Boolean(true));
				item.addItem("interface_name", intfName);
				item.addItem("frame_name", frame.getFrameName());
				item.addItem("ref_type", "signal[0]");

				result.add(item);
			}

			// for EventFrames
			if (isMasterNodeInLdf) {
				etFrames = ldfScript.getEventTriggeredFrames();
				sporadicFrames = ldfScript.getSporadicFrames();
			} else {
				frameNames = new ArrayList<String>();
				LDFNodeAttribute nodeAttr = ldfScript.getNodeAttributes().findNodeAttr(nodeName);
				if (null != nodeAttr) {
					if (null != nodeAttr.getConfigurableFrames()) {
						for (LDFNodeAttrConfgFrames cfgFrm : nodeAttr.getConfigurableFrames()) {
							frameNames.add(cfgFrm.getFrameName());
						}
					}
				}
				if (null != ldfScript.getEventTriggeredFrames()) {
					etFrames = ldfScript.getEventTriggeredFrames().findEventFramesByNames(frameNames);
				}
			}
			// Each event-triggered row takes its direction and size from the first of its
			// associated frames found in nodeFrames; number_signal_in_frame is 0 and ref_type is
			// info rather than signal[0].
			if (null != etFrames) {
				for (LDFEventTriggeredFrame eTrgframe : etFrames) {
					isResPub = true;
					frameSize = 0;
					item = new KeyListItem<String, Object>();
					item.addItem("frame_type", "LIN_FRM_EVNT");

					tmpLDFFrames = nodeFrames.findFramesByNames(eTrgframe.getAssociatedFrameNames());
					if (null != tmpLDFFrames && tmpLDFFrames.size() > 0) {
						isResPub = nodeName.equalsIgnoreCase(tmpLDFFrames.get(0).getPublisherNodeName());
						frameSize = tmpLDFFrames.get(0).getFrameSize();
					}
					item.addItem("frame_size", String.valueOf(frameSize));
					item.addItem("frame_respond", (isResPub ? "LIN_RES_PUB" : "LIN_RES_SUB"));
					item.addItem("number_signal_in_frame", "0");
					item.addItem("is_frame_address", new Boolean(true));
					item.addItem("interface_name", intfName);
					item.addItem("frame_name", eTrgframe.getEtFrameName());
					item.addItem("ref_type", "info");

					result.add(item);
				}
			}

			// for DIAG frames
			if (isMasterNodeInLdf) {
				// The two fixed 8-byte diagnostic rows carry no frame name or ref_type and have
				// is_frame_address false.
				item1 = new KeyListItem<String, Object>();
				item1.addItem("interface_name", intfName);
				item1.addItem("frame_type", "LIN_FRM_DIAG");
				item1.addItem("frame_size", "8");
				item1.addItem("frame_respond", "LIN_RES_PUB");
				item1.addItem("number_signal_in_frame", "8");
				item1.addItem("is_frame_address", new Boolean(false));
				result.add(item1);

				item1 = new KeyListItem<String, Object>();
				item1.addItem("interface_name", intfName);
				item1.addItem("frame_type", "LIN_FRM_DIAG");
				item1.addItem("frame_size", "8");
				item1.addItem("frame_respond", "LIN_RES_SUB");
				item1.addItem("number_signal_in_frame", "8");
				item1.addItem("is_frame_address", new Boolean(false));
				result.add(item1);
			} else {
				item = new KeyListItem<String, Object>();
				item.addItem("interface_name", intfName);
				item.addItem("frame_type", "LIN_FRM_DIAG");
				item.addItem("frame_size", "8");
				item.addItem("frame_respond", "LIN_RES_SUB");
				item.addItem("number_signal_in_frame", "8");
				item.addItem("is_frame_address", new Boolean(false));
				result.add(item);

				item = new KeyListItem<String, Object>();
				item.addItem("interface_name", intfName);
				item.addItem("frame_type", "LIN_FRM_DIAG");
				item.addItem("frame_size", "8");
				item.addItem("frame_respond", "LIN_RES_PUB");
				item.addItem("number_signal_in_frame", "8");
				item.addItem("is_frame_address", new Boolean(false));
				result.add(item);
			}

			// for SporadicFrames
			if (null != sporadicFrames) {
				// Sporadic rows come after the diagnostic rows and use the sporadic frame's own
				// name, with direction and size from the first associated frame in nodeFrames.
				for (LDFSporadicFrame sporadicframe : sporadicFrames) {
					isResPub = true;
					frameSize = 0;
					item = new KeyListItem<String, Object>();
					item.addItem("frame_type", "LIN_FRM_SPRDC");

					tmpLDFFrames = nodeFrames.findFramesByNames(sporadicframe.getAssociatedFrameNames());
					if (null != tmpLDFFrames && tmpLDFFrames.size() > 0) {
						isResPub = nodeName.equalsIgnoreCase(tmpLDFFrames.get(0).getPublisherNodeName());
						frameSize = tmpLDFFrames.get(0).getFrameSize();
					}
					item.addItem("frame_size", String.valueOf(frameSize));
					item.addItem("frame_respond", (isResPub ? "LIN_RES_PUB" : "LIN_RES_SUB"));
					item.addItem("number_signal_in_frame", "0");
					item.addItem("is_frame_address", new Boolean(true));
					item.addItem("interface_name", intfName);
					item.addItem("frame_name", sporadicframe.getSporadicFrameName());
					item.addItem("ref_type", "info");

					result.add(item);
				}
			}
			// A master returns here; everything below builds a slave's table.
			return result;
		}

		String framename1 = null;
		// Without node attributes, or without configurable frames, a slave gets only the
		// diagnostic rows.
		LDFNodeAttribute nodeAttr = ldfScript.getNodeAttributes().findNodeAttr(nodeName);
		if (null != nodeAttr) {
			if (null != nodeAttr.getConfigurableFrames()) {
				for (LDFNodeAttrConfgFrames f1 : nodeAttr.getConfigurableFrames()) {
					framename1 = f1.getFrameName();
					boolean checkEventframes = false;
					try {
						// A configurable frame counts as unconditional when its name equals any
						// LDF unconditional frame name; a failure while comparing, such as a null
						// name, is treated as not unconditional.
						for (String s1 : unconditionframes) {
							if (framename1.equals(s1)) {
								checkEventframes = true;
							}
						}
					} catch (Exception ex) {
						checkEventframes = false;
					}
					if (checkEventframes) {
						// Unconditional slave rows look the frame up in the whole LDF, not in
						// nodeFrames, and set direction by case-insensitive publisher match.
						LDFFrame Sframes = ldfScript.getFrames().findFrame(framename1);
						item = new KeyListItem<String, Object>();
						item.addItem("frame_type", "LIN_FRM_UNCD");
						frameSize = Sframes.getFrameSize();
						item.addItem("frame_size", String.valueOf(frameSize));
						isResPub = nodeName.equalsIgnoreCase(Sframes.getPublisherNodeName());
						item.addItem("frame_respond", (isResPub ? "LIN_RES_PUB" : "LIN_RES_SUB"));
						item.addItem("number_signal_in_frame", String.valueOf(Sframes.totalSignalsCarried()));
						item.addItem("is_frame_address", new Boolean(true));
						item.addItem("interface_name", intfName);
						item.addItem("frame_name", Sframes.getFrameName());
						item.addItem("ref_type", "signal[0]");
						result.add(item);
					} else {
						if (isMasterNodeInLdf) {
							etFrames = ldfScript.getEventTriggeredFrames();
						} else {
							frameNames = new ArrayList<String>();

							frameNames.add(f1.getFrameName());

							if (null != ldfScript.getEventTriggeredFrames()) {
								etFrames = ldfScript.getEventTriggeredFrames().findEventFramesByNames(frameNames);
							}
						}
						// Each event-triggered frame matching this configurable frame's name gives
						// one LIN_FRM_EVNT row, sized and directed by its first associated frame
						// inside nodeFrames.
						for (LDFEventTriggeredFrame eTrgframe : etFrames) {
							isResPub = true;
							frameSize = 0;
							item = new KeyListItem<String, Object>();
							item.addItem("frame_type", "LIN_FRM_EVNT");

							tmpLDFFrames = nodeFrames.findFramesByNames(eTrgframe.getAssociatedFrameNames());
							if (null != tmpLDFFrames && tmpLDFFrames.size() > 0) {
								isResPub = nodeName.equalsIgnoreCase(tmpLDFFrames.get(0).getPublisherNodeName());
								frameSize = tmpLDFFrames.get(0).getFrameSize();
							}
							item.addItem("frame_size", String.valueOf(frameSize));
							item.addItem("frame_respond", (isResPub ? "LIN_RES_PUB" : "LIN_RES_SUB"));
							item.addItem("number_signal_in_frame", "0");
							item.addItem("is_frame_address", new Boolean(true));
							item.addItem("interface_name", intfName);
							item.addItem("frame_name", eTrgframe.getEtFrameName());

							// ref_type is info_data when the LIN instance as a whole is in slave
							// mode, that is a single script whose node is a slave; otherwise info.
							if (isSlaveNode) {
								item.addItem("ref_type", "info_data");
							} else {
								item.addItem("ref_type", "info");
							}

							result.add(item);
						}
					}
				}
			}
		}
		// for DIAG frames
		if (!isMasterNodeInLdf) {
			// A slave lists its subscribing diagnostic row before its publishing one, the reverse
			// of the master order.
			item1 = new KeyListItem<String, Object>();
			item1.addItem("interface_name", intfName);
			item1.addItem("frame_type", "LIN_FRM_DIAG");
			item1.addItem("frame_size", "8");
			item1.addItem("frame_respond", "LIN_RES_SUB");
			item1.addItem("number_signal_in_frame", "8");
			item1.addItem("is_frame_address", new Boolean(false));
			result.add(item1);

			item1 = new KeyListItem<String, Object>();
			item1.addItem("interface_name", intfName);
			item1.addItem("frame_type", "LIN_FRM_DIAG");
			item1.addItem("frame_size", "8");
			item1.addItem("frame_respond", "LIN_RES_PUB");
			item1.addItem("number_signal_in_frame", "8");
			item1.addItem("is_frame_address", new Boolean(false));
			result.add(item1);
		} else {
			item1 = new KeyListItem<String, Object>();
			item1.addItem("interface_name", intfName);
			item1.addItem("frame_type", "LIN_FRM_DIAG");
			item1.addItem("frame_size", "8");
			item1.addItem("frame_respond", "LIN_RES_PUB");
			item1.addItem("number_signal_in_frame", "8");
			item1.addItem("is_frame_address", new Boolean(false));
			result.add(item1);

			item1 = new KeyListItem<String, Object>();
			item1.addItem("interface_name", intfName);
			item1.addItem("frame_type", "LIN_FRM_DIAG");
			item1.addItem("frame_size", "8");
			item1.addItem("frame_respond", "LIN_RES_SUB");
			item1.addItem("number_signal_in_frame", "8");
			item1.addItem("is_frame_address", new Boolean(false));
			result.add(item1);
		}
		// for EventFrames
		if (isMasterNodeInLdf) {
			etFrames = ldfScript.getEventTriggeredFrames();
			sporadicFrames = ldfScript.getSporadicFrames();
		} else {
			frameNames = new ArrayList<String>();
			if (null != nodeAttr) {
				if (null != nodeAttr.getConfigurableFrames()) {
					for (LDFNodeAttrConfgFrames cfgFrm : nodeAttr.getConfigurableFrames()) {
						frameNames.add(cfgFrm.getFrameName());
					}
				}
			}
			if (null != ldfScript.getEventTriggeredFrames()) {
				etFrames = ldfScript.getEventTriggeredFrames().findEventFramesByNames(frameNames);
			}
		}

		// for SporadicFrames
		if (null != sporadicFrames) {
			for (LDFSporadicFrame sporadicframe : sporadicFrames) {
				isResPub = true;
				frameSize = 0;
				item = new KeyListItem<String, Object>();
				item.addItem("frame_type", "LIN_FRM_SPRDC");

				tmpLDFFrames = nodeFrames.findFramesByNames(sporadicframe.getAssociatedFrameNames());
				if (null != tmpLDFFrames && tmpLDFFrames.size() > 0) {
					isResPub = nodeName.equalsIgnoreCase(tmpLDFFrames.get(0).getPublisherNodeName());
					frameSize = tmpLDFFrames.get(0).getFrameSize();
				}
				item.addItem("frame_size", String.valueOf(frameSize));
				item.addItem("frame_respond", (isResPub ? "LIN_RES_PUB" : "LIN_RES_SUB"));
				item.addItem("number_signal_in_frame", "0");
				item.addItem("is_frame_address", new Boolean(true));
				item.addItem("interface_name", intfName);
				item.addItem("frame_name", "SporadicControlFrame");

				item.addItem("ref_type", "info");

				result.add(item);
			}
		}
		return result;
	}

	/**
	 * Returns the interface name keyed to one hex frame id per frame for ROM. For a master: every
	 * unconditional and then every event-triggered frame, each overridden by a configured message
	 * id where a node attribute gives one, then the MasterReq and SlaveResp ids, then 0xFF per
	 * sporadic frame. For a slave: ids for its configurable frames, then the two diagnostic ids.
	 */
	private KeyListItem<String, String> buildLinConfigInitialROM(LDFScript ldfScript, boolean isMasterNodeInLdf, String intfName) {
		if (null == ldfScript || null == ldfScript.getNpfNetwork()) {
			return null;
		}

		KeyListItem<String, String> result = null;
		NPFNetworkRCR networkRcr = ldfScript.getNpfNetwork();
		List<String> lstHexFrameIds = new ArrayList<String>();
		if (isMasterNodeInLdf) {
			for (LDFFrame frame : ldfScript.getFrames()) {
				int pid = frame.getFrameId().intValue();
				String frameName = frame.getFrameName();
				LDFNodeAttributes nodeAtts = ldfScript.getNodeAttributes();
				/*
				 * A configured message id of the frame overrides its frame id
				 */
				nextNodeAttr: for (LDFNodeAttribute nodeAtt : nodeAtts) {
					List<LDFNodeAttrConfgFrames> frames = nodeAtt.getConfigurableFrames();

					for (LDFNodeAttrConfgFrames nframe : frames) {
						if (nframe.getFrameName().equals(frameName)) {
							if (null != nframe.getMessageId()) {
								pid = nframe.getMessageId().intValue();
							}
							// The continue moves on to the next node attribute, so every attribute
							// listing the frame is consulted and the last one with a message id
							// wins. Example: frame id 0x10, attribute A lists it with 0x20 and B
							// without an id, giving 0x20.
							continue nextNodeAttr;
						}
					}
				}

				String hexFramId = Utils.intToHex1Byte(pid);

				lstHexFrameIds.add(hexFramId);
			}
			/*
			 * Add event triggered frames into list
			 */
			if (ldfScript.getEventTriggeredFrames() != null) {
				for (LDFEventTriggeredFrame eventFrame : ldfScript.getEventTriggeredFrames()) {
					// Event-triggered ids follow the same override rule as unconditional frames.
					int pid = eventFrame.getEtFrameId();
					String frameName = eventFrame.getEtFrameName();
					LDFNodeAttributes nodeAtts = ldfScript.getNodeAttributes();
					nextNodeAttrEvt: for (LDFNodeAttribute nodeAtt : nodeAtts) {
						List<LDFNodeAttrConfgFrames> frames = nodeAtt.getConfigurableFrames();

						for (LDFNodeAttrConfgFrames nframe : frames) {
							if (nframe.getFrameName().equals(frameName)) {
								if (null != nframe.getMessageId()) {
									pid = nframe.getMessageId().intValue();
								}
								continue nextNodeAttrEvt;
							}
						}
					}

					String hexFramId = Utils.intToHex1Byte(pid);

					lstHexFrameIds.add(hexFramId);
				}
			}
			/*
			 * Add MasterReq and SlaveResp frames (diagnostic frames) into the list
			 */
			String hexFramId = Utils.intToHex1Byte(ldfScript.getDiagnosticFrames().getMasterReq().getFrameIdentifier());
			lstHexFrameIds.add(hexFramId);

			hexFramId = Utils.intToHex1Byte(ldfScript.getDiagnosticFrames().getSlaveResp().getFrameIdentifier());
			lstHexFrameIds.add(hexFramId);
			
			if(ldfScript.getSporadicFrames() !=null){
			// Each sporadic frame adds 0xFF in place of an id, so a master's list has as many
			// entries as the frames counted for it in populateParams.
			for (LDFSporadicFrame sporadicFrame : ldfScript.getSporadicFrames()) {
				hexFramId = "0xFF";
				lstHexFrameIds.add(hexFramId);
			}
			}
		} else {
			LDFNodeAttribute nodeAttr = ldfScript.getNodeAttributes().findNodeAttr(networkRcr.getNodeName());
			/*
			 * Use the configured message ids when any of them is given
			 */
			boolean CheckMessageId = false;
			// CheckMessageId becomes true if any of the slave's configurable frames has a message
			// id.
			if (nodeAttr != null) {
				for (LDFNodeAttrConfgFrames nodeAttrConf : nodeAttr.getConfigurableFrames()) {
					if (nodeAttrConf.getMessageId() != null) {
						CheckMessageId = true;
					}
				}
			}
			// When any message id exists, each configurable frame's message id is emitted in list
			// order; otherwise ids come from unconditional and event-triggered frames matched by
			// name.
			if(CheckMessageId){
				List<Integer> fnames = new ArrayList<Integer>();
				for (LDFNodeAttrConfgFrames noteAttrCfgFrame : nodeAttr.getConfigurableFrames()) {
					fnames.add(noteAttrCfgFrame.getMessageId());
				}
				
				for (LDFNodeAttrConfgFrames NodeConf : nodeAttr.getConfigurableFrames()) {
					String hexFramId = Utils.intToHex1Byte(NodeConf.getMessageId());
					lstHexFrameIds.add(hexFramId);
				}
			}else if (nodeAttr != null) {
			List<String> fnames = new ArrayList<String>();
			for (LDFNodeAttrConfgFrames noteAttrCfgFrame : nodeAttr.getConfigurableFrames()) {
			fnames.add(noteAttrCfgFrame.getFrameName());
				// A configurable frame can match both an unconditional and an event-triggered
				// frame of the same name, adding an id for each.
				for (LDFFrame frameNames : ldfScript.getFrames()) {
					if (frameNames.getFrameName().equals(noteAttrCfgFrame.getFrameName())) {
						String hexFramId = Utils.intToHex1Byte(frameNames.getFrameId());
						lstHexFrameIds.add(hexFramId);
					}
				}
				/*
				 * Add the event-triggered frame ids into the list
				 */
				if (ldfScript.getEventTriggeredFrames() != null) {
					for (LDFEventTriggeredFrame eventName : ldfScript.getEventTriggeredFrames()) {
						if (eventName.getEtFrameName().equals(noteAttrCfgFrame.getFrameName())) {
							String hexFramId = Utils.intToHex1Byte(eventName.getEtFrameId());
							lstHexFrameIds.add(hexFramId);
						}
					}
				}
			}}
			/*
			 * Add MasterReq and SlaveResp frames (diagnostic frames) into the list
			 */
			String hexFramId = Utils.intToHex1Byte(ldfScript.getDiagnosticFrames().getMasterReq().getFrameIdentifier());
			lstHexFrameIds.add(hexFramId);

			hexFramId = Utils.intToHex1Byte(ldfScript.getDiagnosticFrames().getSlaveResp().getFrameIdentifier());
			lstHexFrameIds.add(hexFramId);
		}
		result = new KeyListItem<String, String>(intfName, lstHexFrameIds);

		return result;
	}

	/**
	 * Same layout as buildLinConfigInitialROM but always with LDF frame ids, never configured
	 * message ids. A master gets unconditional, event-triggered, MasterReq and SlaveResp ids and
	 * one 0xFF per sporadic frame; a slave gets its configurable frames matched by name, then the
	 * two diagnostic ids. Example: a master whose only frames are unconditional ids 0x10 and 0x11
	 * gets 0x10, 0x11 and the two diagnostic ids.
	 */
	private KeyListItem<String, String> buildLinConfigInitialRAM_ROM(LDFScript ldfScript, boolean isMasterNodeInLdf, String intfName) {
		if (null == ldfScript || null == ldfScript.getNpfNetwork()) {
			return null;
		}

		KeyListItem<String, String> result = null;
		NPFNetworkRCR networkRcr = ldfScript.getNpfNetwork();
		List<String> lstHexFrameIds = new ArrayList<String>();
		if (isMasterNodeInLdf) {
			for (LDFFrame frame : ldfScript.getFrames()) {
				String hexFramId = Utils.intToHex1Byte(frame.getFrameId());
				lstHexFrameIds.add(hexFramId);
			}
			/*
			 * Add event triggered frames into list
			 */
			if (ldfScript.getEventTriggeredFrames() != null) {
				for (LDFEventTriggeredFrame eventFrame : ldfScript.getEventTriggeredFrames()) {
					String hexFramId = Utils.intToHex1Byte(eventFrame.getEtFrameId());
					lstHexFrameIds.add(hexFramId);
				}
			}
			/*
			 * Add MasterReq and SlaveResp frames (diagnostic frames) into the list
			 */
			String hexFramId = Utils.intToHex1Byte(ldfScript.getDiagnosticFrames().getMasterReq().getFrameIdentifier());
			lstHexFrameIds.add(hexFramId);

			hexFramId = Utils.intToHex1Byte(ldfScript.getDiagnosticFrames().getSlaveResp().getFrameIdentifier());
			lstHexFrameIds.add(hexFramId);
			
			if(ldfScript.getSporadicFrames() !=null){
			for (LDFSporadicFrame sporadicFrame : ldfScript.getSporadicFrames()) {
				hexFramId = "0xFF";
				lstHexFrameIds.add(hexFramId);
			}
			}
		} else {
			// A slave without node attributes still gets the two diagnostic ids.
			LDFNodeAttribute nodeAttr = ldfScript.getNodeAttributes().findNodeAttr(networkRcr.getNodeName());
			List<String> fnames = new ArrayList<String>();
			if(nodeAttr != null){
				for (LDFNodeAttrConfgFrames noteAttrCfgFrame : nodeAttr.getConfigurableFrames()) {
				fnames.add(noteAttrCfgFrame.getFrameName());
				for (LDFFrame frameNames : ldfScript.getFrames()) {
					if (frameNames.getFrameName().equals(noteAttrCfgFrame.getFrameName())) {
						String hexFramId = Utils.intToHex1Byte(frameNames.getFrameId());
						lstHexFrameIds.add(hexFramId);
					}
				}
				/*
				 * Add the event-triggered frame ids into the list
				 */
				if (ldfScript.getEventTriggeredFrames() != null) {
					for (LDFEventTriggeredFrame eventName : ldfScript.getEventTriggeredFrames()) {
						if (eventName.getEtFrameName().equals(noteAttrCfgFrame.getFrameName())) {
							String hexFramId = Utils.intToHex1Byte(eventName.getEtFrameId());
							lstHexFrameIds.add(hexFramId);
						}
					}
				}
			}}
			/*
			 * Add MasterReq and SlaveResp frames (diagnostic frames) into the list
			 */
			String hexFramId = Utils.intToHex1Byte(ldfScript.getDiagnosticFrames().getMasterReq().getFrameIdentifier());
			lstHexFrameIds.add(hexFramId);

			hexFramId = Utils.intToHex1Byte(ldfScript.getDiagnosticFrames().getSlaveResp().getFrameIdentifier());
			lstHexFrameIds.add(hexFramId);
		}
		result = new KeyListItem<String, String>(intfName, lstHexFrameIds);

		return result;
	}

	/**
	 * Returns one node-attribute item for a slave that has node attributes, and an empty list for
	 * a master or a slave without them; null for null inputs.
	 */
	private List<KeyListItem<String, Object>> buildNodeAttributesInitial(LDFScript ldfScript, boolean isMasterNodeInLdf, String intfName) {
		if (null == ldfScript || null == ldfScript.getNpfNetwork()) {
			return null;
		}

		NPFNetworkRCR networkRcr = ldfScript.getNpfNetwork();
		List<KeyListItem<String, Object>> result = new ArrayList<KeyListItem<String, Object>>();
		KeyListItem<String, Object> item = null;
		String linProtocol;

		if (!isMasterNodeInLdf) {
			LDFNodeAttribute nodeAttr = ldfScript.getNodeAttributes().findNodeAttr(networkRcr.getNodeName());
			if (null == nodeAttr) {
				return result;
			}
			item = new KeyListItem<String, Object>();

			item.addItem("interface_name", intfName);
			// The protocol may be a Double or a String; either becomes text with quotes removed
			// before getLinProtocol maps it, and null becomes an empty string.
			Object pro = nodeAttr.getLinProtocol();
			if(pro instanceof Double){
				linProtocol = pro.toString();
			}else{
				linProtocol = (String) pro;
			}
			
			linProtocol = getLinProtocol(linProtocol == null ? "" : linProtocol.replaceAll("\"", ""));

			
			item.addItem("lin_protocol_version", linProtocol);
			item.addItem("configured_nad", Utils.intToHex1Byte(nodeAttr.getConfiguredNad()));
			// initial_nad falls back to the configured NAD when no initial NAD is given.
			item.addItem("initial_nad", nodeAttr.getInitialNad() == null ? Utils.intToHex1Byte(nodeAttr.getConfiguredNad())
					: Utils.intToHex1Byte(nodeAttr.getInitialNad()));
			item.addItem("product_id", Utils.intToHexWithPrefix(nodeAttr.getProdFunctionId()));
			item.addItem("supplier_id", Utils.intToHexWithPrefix(nodeAttr.getProdSupplierId()));
			item.addItem("variant", Utils.intToHexWithPrefix(nodeAttr.getProdVariant()));
			item.addItem("response_error", nodeAttr.getResponseError());

			item.addItem("num_faut_state_signal", nodeAttr.getFaultStateSignals().size());

			// The address list and its true flag are set only when fault-state signals exist;
			// num_faut_state_signal is always set.
			if (nodeAttr.getFaultStateSignals() != null && nodeAttr.getFaultStateSignals().size() > 0) {
				item.addItem("list_faut_state_signal_address", nodeAttr.getFaultStateSignals());
				item.addItem("is_list_faut_state_signal_address", new Boolean(true));
			} else {
				item.addItem("is_list_faut_state_signal_address", new Boolean(false));
			}

			// Missing timing values default to 0, and fractional ones are truncated by intValue.
			item.addItem("p2_min", nodeAttr.getP2MinTime() == null ? 0 : nodeAttr.getP2MinTime().intValue());
			item.addItem("st_min", nodeAttr.getStMinTime() == null ? 0 : nodeAttr.getStMinTime().intValue());
			item.addItem("n_as_timeout", nodeAttr.getnAsTimeout() == null ? 0 : nodeAttr.getnAsTimeout().intValue());
			item.addItem("n_cr_timeout", nodeAttr.getnCrTimeout() == null ? 0 : nodeAttr.getnCrTimeout().intValue());
			result.add(item);
		}

		return result;
	}

	/*
	 * Each schedule table item has the list of schedule data items of that
	 * schedule; default MasterReqTable/SlaveRespTable tables are appended
	 * when no schedule table holds a single master/slave command.
	 * 
	 * Output example: { [0].interface_name = LIN1, [0].schedule_table_name =
	 * LIN_SCHEDULE_TABLE0, [0].number_command = 1,
	 * [0].schedule_data_map_items[0].command_name = MasterReq,
	 * [0].schedule_data_map_items[0].frame_time = 5,
	 * [0].schedule_data_map_items[0].command_data = 0 }
	 */
	private List<Map<String, Object>> buildScheduleTableInitial(LDFScript ldfScript, String intfName) {
		if (null == ldfScript || null == ldfScript.getNpfNetwork()) {
			return null;
		}

		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		Map<String, Object> mapSchData;
		List<KeyListItem<String, String>> lstSchDataItem;
		KeyListItem<String, String> schDataKeyItem;
		List<LDFScheduleTable> lstMasterCmd = new ArrayList<LDFScheduleTable>();
		List<LDFScheduleTable> lstSlaveCmd = new ArrayList<LDFScheduleTable>();

		String strCmdData;
		String strCmd;
		LDFScheduleCommand schCmd = null;
		boolean havingMasterCmd, havingSlaveCmd;
		// One entry per LDF table with one data item per slot; configuration commands are rendered
		// as MasterReq with either an 8-byte payload or data 0.
		for (LDFScheduleTable schTable : ldfScript.getScheduleTables()) {
			mapSchData = new HashMap<String, Object>();
			mapSchData.put("interface_name", intfName);
			mapSchData.put("schedule_table_name", schTable.getScheduleTableName());
			mapSchData.put("number_command", schTable.totalSlot());
			lstSchDataItem = new ArrayList<KeyListItem<String, String>>();

			strCmdData = "0";
			strCmd = "0";
			havingMasterCmd = false;
			havingSlaveCmd = false;

			for (LDFScheduleTableSlot slot : schTable.getSlots()) {
				schDataKeyItem = new KeyListItem<String, String>();
				schCmd = slot.getCommand();
				schDataKeyItem.setKey(intfName);
				strCmd = schCmd.getCmdName();

				// Frame, MasterReq and SlaveResp slots keep their own command name and data 0;
				// only MasterReq and SlaveResp slots mark the table for the default-table search
				// after the loop.
				if (CommandType.FrameName == schCmd.getCmdType()) {
					strCmdData = "0";
				} else if (CommandType.MasterReq == schCmd.getCmdType()) {
					strCmdData = "0";
					havingMasterCmd = true;
				} else if (CommandType.SlaveResp == schCmd.getCmdType()) {
					strCmdData = "0";
					havingSlaveCmd = true;
				} else if (CommandType.AssignNAD == schCmd.getCmdType()) {
					// AssignNAD data: initial NAD (configured NAD if none), 0x06, 0xB0, supplier
					// id low then high byte, function id low then high byte, configured NAD.
					// Example: supplier 0x1234 gives 0x34 then 0x12. Without node attributes the
					// data stays 0.
					strCmd = LDFScheduleCommand.CommandType.MasterReq.name();
					strCmdData = "0";

					LDFNodeAttribute nodeAttr = ldfScript.getNodeAttributes().findNodeAttr(schCmd.getNodeName());
					if (nodeAttr != null) {
						StringBuilder strBuf = new StringBuilder();
						if (nodeAttr.getInitialNad() != null) {
							strBuf.append(Utils.intToHex1Byte(nodeAttr.getInitialNad()));
						} else {
							strBuf.append(Utils.intToHex1Byte(nodeAttr.getConfiguredNad()));
						}
						strBuf.append(",").append("0x06").append(",").append("0xB0");
						int subId = nodeAttr.getProdSupplierId();
						strBuf.append(",").append(Utils.intToHex1Byte((0xFF & subId)));
						strBuf.append(",").append(Utils.intToHex1Byte((0xFF00 & subId) >> 8));

						int funcId = nodeAttr.getProdFunctionId();
						strBuf.append(",").append(Utils.intToHex1Byte((0xFF & funcId)));
						strBuf.append(",").append(Utils.intToHex1Byte((0xFF00 & funcId) >> 8));

						strBuf.append(",").append(Utils.intToHex1Byte(nodeAttr.getConfiguredNad()));

						strCmdData = new StringBuilder("{").append(strBuf.toString()).append("}").toString();
					}
				} else if (CommandType.ConditionalChangeNAD == schCmd.getCmdType()) {
					// The payload comes entirely from the command's own fields (initial NAD, 0x06,
					// 0xB3, id, byte, mask, invert, new NAD), with no node attribute lookup.
					strCmd = LDFScheduleCommand.CommandType.MasterReq.name();

					StringBuilder strBuf = new StringBuilder();
					strBuf.append(Utils.intToHex1Byte(schCmd.getInitNad()));
					strBuf.append(",").append("0x06").append(",").append("0xB3");
					strBuf.append(",").append(Utils.intToHex1Byte(schCmd.getNadId()));
					strBuf.append(",").append(Utils.intToHex1Byte(schCmd.getNadByte()));
					strBuf.append(",").append(Utils.intToHex1Byte(schCmd.getNadMask()));
					strBuf.append(",").append(Utils.intToHex1Byte(schCmd.getNadInvert()));
					strBuf.append(",").append(Utils.intToHex1Byte(schCmd.getNewNad()));
					strCmdData = new StringBuilder("{").append(strBuf.toString()).append("}").toString();
				} else if (CommandType.DataDump == schCmd.getCmdType()) {
					// DataDump, SaveConfiguration and AssignFrameId all become MasterReq with data
					// 0.
					strCmd = LDFScheduleCommand.CommandType.MasterReq.name();
					strCmdData = "0";
				} else if (CommandType.SaveConfiguration == schCmd.getCmdType()) {
					strCmd = LDFScheduleCommand.CommandType.MasterReq.name();
					strCmdData = "0";
				} else if (CommandType.AssignFrameIdRange == schCmd.getCmdType()) {
					strCmd = LDFScheduleCommand.CommandType.MasterReq.name();

					StringBuilder strBuf = new StringBuilder();
					strCmdData = "0";

					LDFNodeAttribute nodeAttr = ldfScript.getNodeAttributes().findNodeAttr(schCmd.getNodeName());
					if (nodeAttr != null) {
						// Without explicit PIDs, four PIDs are taken from the node's configurable
						// frames starting at the command's frame index, each passed through
						// makeParity; an index past the list end, or a name matching no frame,
						// gives 0xFF. Example: index 2 with three configurable frames gives frame
						// 2's parity id then three 0xFF.
						if (schCmd.getFramePid1() == null) {
							strBuf.append(Utils.intToHex1Byte(nodeAttr.getConfiguredNad()));
							strBuf.append(",").append("0x06").append(",").append("0xB7");
							strBuf.append(",").append(Utils.intToHex1Byte(schCmd.getFrameIndex()));
							List<LDFNodeAttrConfgFrames> lstCfgFrames = nodeAttr.getConfigurableFrames();
							int sizeCfgFrame = (null == lstCfgFrames) ? 0 : lstCfgFrames.size();
							LDFNodeAttrConfgFrames objCfgFrame = null;
							int index = 0;
							LDFFrame frame = null;
							LDFEventTriggeredFrame evtFrame = null;
							LDFEventTriggeredFrames eventFrames = null;
							for (int i = 0; i < 4; i++) {
								index = schCmd.getFrameIndex().intValue() + i;
								if (index >= sizeCfgFrame) {
									strBuf.append(",").append("0xFF");
								} else {
									objCfgFrame = lstCfgFrames.get(index);
									frame = ldfScript.getFrames().findFrame(objCfgFrame.getFrameName());

									eventFrames = ldfScript.getEventTriggeredFrames();
									if (null != eventFrames) {
										evtFrame = eventFrames.findEventFrame(objCfgFrame.getFrameName());
									}

									// An unconditional frame of the name takes precedence; an
									// event-triggered frame is used only when none matches.
									if (null != frame) {
										strBuf.append(",").append(
												Utils.intToHex1Byte(Utils.makeParity(frame.getFrameId().intValue())));
									} else if (null != evtFrame) {
										strBuf.append(",").append(
												Utils.intToHex1Byte(Utils.makeParity(evtFrame.getEtFrameId()
														.intValue())));
									} else {
										strBuf.append(",").append("0xFF");
									}
								}
							}

						} else {
							// With explicit PIDs, all four are expected to be set; each is passed
							// through makeParity after the frame index.
							strBuf.append(Utils.intToHex1Byte(nodeAttr.getConfiguredNad()));
							strBuf.append(",").append("0x06").append(",").append("0xB7");
							strBuf.append(",").append(Utils.intToHex1Byte(schCmd.getFrameIndex()));
							strBuf.append(",").append(
									Utils.intToHex1Byte(Utils.makeParity(schCmd.getFramePid1().intValue())));
							strBuf.append(",").append(
									Utils.intToHex1Byte(Utils.makeParity(schCmd.getFramePid2().intValue())));
							strBuf.append(",").append(
									Utils.intToHex1Byte(Utils.makeParity(schCmd.getFramePid3().intValue())));
							strBuf.append(",").append(
									Utils.intToHex1Byte(Utils.makeParity(schCmd.getFramePid4().intValue())));
						}
						strCmdData = new StringBuilder("{").append(strBuf.toString()).append("}").toString();
					}
				} else if (CommandType.FreeFormat == schCmd.getCmdType()) {
					// FreeFormat emits the command's eight data bytes as given, with no node
					// attribute lookup.
					strCmd = LDFScheduleCommand.CommandType.MasterReq.name();
					strCmdData = new StringBuilder("{ ").append(Utils.intToHex1Byte(schCmd.getFreeFormatD1()))
							.append(", ").append(Utils.intToHex1Byte(schCmd.getFreeFormatD2())).append(", ")
							.append(Utils.intToHex1Byte(schCmd.getFreeFormatD3())).append(", ")
							.append(Utils.intToHex1Byte(schCmd.getFreeFormatD4())).append(", ")
							.append(Utils.intToHex1Byte(schCmd.getFreeFormatD5())).append(", ")
							.append(Utils.intToHex1Byte(schCmd.getFreeFormatD6())).append(", ")
							.append(Utils.intToHex1Byte(schCmd.getFreeFormatD7())).append(", ")
							.append(Utils.intToHex1Byte(schCmd.getFreeFormatD8())).append(" }").toString();
				} else if (CommandType.AssignFrameId == schCmd.getCmdType()) {
					strCmd = LDFScheduleCommand.CommandType.MasterReq.name();
					strCmdData = "0";
				}
				schDataKeyItem.addItem("command_name", strCmd);
				schDataKeyItem.addItem("command_data", strCmdData);
				// frame_time is the slot time truncated to an integer.
				schDataKeyItem.addItem("frame_time", String.valueOf(slot.getSlotTime().intValue()));

				lstSchDataItem.add(schDataKeyItem);
			}
			mapSchData.put("schedule_data_map_items", lstSchDataItem);

			if (havingMasterCmd) {
				lstMasterCmd.add(schTable);
			}

			if (havingSlaveCmd) {
				lstSlaveCmd.add(schTable);
			}

			result.add(mapSchData);
		}

		List<String[]> lstDefaultSchduleTables = new ArrayList<String[]>();
		LDFScheduleTableSlot masterSlotCmd = null;
		LDFScheduleTableSlot slaveSlotCmd = null;

		boolean isExisted1MasterSlotCmd = false;
		boolean isExisted1SlaveSlotCmd = false;
		// Picks the slot for the default tables: a listed table whose only slot is its MasterReq
		// sets isExisted1MasterSlotCmd and ends the search; otherwise the first MasterReq slot
		// found supplies the delay.
		if (lstMasterCmd.size() > 0) {
			/*
			 * Validate total command of slot
			 */
			masterLoop: for (LDFScheduleTable schTable : lstMasterCmd) {
				if (schTable.totalSlot() == 1) {
					// this table has one master_req cmd
					isExisted1MasterSlotCmd = true;
					masterSlotCmd = schTable.getSlots().get(0);
					break masterLoop;
				}

				// After a MasterReq slot is found the outer loop moves on, still checking later
				// tables for a single slot, which then replaces the chosen slot.
				for (LDFScheduleTableSlot slot : schTable.getSlots()) {
					if (null == masterSlotCmd) {
						if (LDFScheduleCommand.CommandType.MasterReq == slot.getCommand().getCmdType()) {
							masterSlotCmd = slot;
							continue masterLoop;
						}
					}
				}
			}
		}
		if (lstSlaveCmd.size() > 0) {
			/*
			 * Validate total command of slot
			 */
			slaveLoop: for (LDFScheduleTable schTable : lstSlaveCmd) {
				if (schTable.totalSlot() == 1) {
					// this table has one slave_resp cmd
					isExisted1SlaveSlotCmd = true;
					slaveSlotCmd = schTable.getSlots().get(0);
					break slaveLoop;
				}

				for (LDFScheduleTableSlot slot : schTable.getSlots()) {
					if (null == slaveSlotCmd) {
						if (LDFScheduleCommand.CommandType.SlaveResp == slot.getCommand().getCmdType()) {
							slaveSlotCmd = slot;
							continue slaveLoop;
						}
					}
				}
			}
		}

		// Example: no single-slot master table and a MasterReq slot time of 10 give MasterReqTable
		// with frame time 10; with neither kind of slot, both defaults use 75.
		if (!isExisted1MasterSlotCmd) {
			// Use the delay_time of the master command, else of the slave command
			int delayTime = (null != masterSlotCmd) ? masterSlotCmd.getSlotTime().intValue()
					: (null != slaveSlotCmd) ? slaveSlotCmd.getSlotTime().intValue() : 75/* ms */;
			lstDefaultSchduleTables.add(new String[] { "MasterReqTable", "MasterReq", String.valueOf(delayTime) });
		}

		if (!isExisted1SlaveSlotCmd) {
			// Use the delay_time of the slave command, else of the master command
			int delayTime = (null != slaveSlotCmd) ? slaveSlotCmd.getSlotTime().intValue()
					: (null != masterSlotCmd) ? masterSlotCmd.getSlotTime().intValue() : 75/* ms */;
			lstDefaultSchduleTables.add(new String[] { "SlaveRespTable", "SlaveResp", String.valueOf(delayTime) });
		}

		// Default tables have one command with data 0 and are appended after all LDF tables.
		for (String[] defaultSchTbl : lstDefaultSchduleTables) {
			mapSchData = new HashMap<String, Object>();
			mapSchData.put("interface_name", intfName);
			mapSchData.put("schedule_table_name", defaultSchTbl[0]);
			mapSchData.put("number_command", 1);

			lstSchDataItem = new ArrayList<KeyListItem<String, String>>();
			schDataKeyItem = new KeyListItem<String, String>();

			schDataKeyItem.setKey(intfName);
			schDataKeyItem.addItem("command_name", defaultSchTbl[1]);
			schDataKeyItem.addItem("frame_time", defaultSchTbl[2]);
			schDataKeyItem.addItem("command_data", "0");

			lstSchDataItem.add(schDataKeyItem);
			mapSchData.put("schedule_data_map_items", lstSchDataItem);
			result.add(mapSchData);
		}

		return result;
	}

	/**
	 * Returns a master interface's schedule structure rows: the null and go-to-sleep rows, default
	 * diagnostic rows for MasterReqTable and SlaveRespTable when needed, then one row per LDF
	 * table in order; null for null inputs.
	 */
	private List<KeyListItem<String, Object>> buildScheduleStructureInitial(LDFScript ldfScript, String intfName) {
		if (null == ldfScript || null == ldfScript.getNpfNetwork()) {
			return null;
		}

		List<KeyListItem<String, Object>> result = new ArrayList<KeyListItem<String, Object>>();
		KeyListItem<String, Object> schStructKeyItem;

		boolean isExisted1MasterSlotCmd = false;
		boolean isExisted1SlaveSlotCmd = false;
		boolean isExistedMasterAndSlaveSlotCmd = false;
		for (LDFScheduleTable schTable : ldfScript.getScheduleTables()) {
			if (schTable.has1MasterCmd()) {
				// this table has one master_req cmd
				isExisted1MasterSlotCmd = true;
			}

			if (schTable.has1SlaveCmd()) {
				// this table has one slave_resp cmd
				isExisted1SlaveSlotCmd = true;
			}

			// Any table holding both a master and a slave command suppresses both default
			// diagnostic rows, even when no table holds a lone master or slave command.
			if (schTable.hasMasterCmd() && schTable.hasSlaveCmd()) {
				isExistedMasterAndSlaveSlotCmd = true;
			}
		}

		List<String[]> lstDefaultSch = new ArrayList<String[]>();
		lstDefaultSch.add(new String[] { "LIN_SCH_TBL_NULL", "(lin_schedule_data*)0" });
		lstDefaultSch.add(new String[] { "LIN_SCH_TBL_GOTO", "lin_gotosleep" });

		if (!isExistedMasterAndSlaveSlotCmd) {
			if (!isExisted1MasterSlotCmd) {
				lstDefaultSch.add(new String[] { "LIN_SCH_TBL_DIAG", "MasterReqTable" });
			}

			if (!isExisted1SlaveSlotCmd) {
				lstDefaultSch.add(new String[] { "LIN_SCH_TBL_DIAG", "SlaveRespTable" });
			}
		}

		boolean isNull = false;
		for (String[] defaultSch : lstDefaultSch) {
			// Is LIN_SCH_TBL_NULL type
			// @example:
			// {
			// schedule_table_name = (lin_schedule_data*)0;
			// number_of_command = 0;
			// schedule_table_type = LIN_SCH_TBL_NULL;
			// is_null_address = 1
			// }
			isNull = "LIN_SCH_TBL_NULL".equalsIgnoreCase(defaultSch[0]);
			schStructKeyItem = new KeyListItem<String, Object>();
			schStructKeyItem.addItem("interface_name", intfName);
			// The null table has no commands and a null address; the go-to-sleep and default
			// diagnostic tables have one command each.
			if ("LIN_SCH_TBL_NULL".equalsIgnoreCase(defaultSch[0])) {
				schStructKeyItem.addItem("number_of_command", Integer.valueOf(0));
			} else {
				schStructKeyItem.addItem("number_of_command", Integer.valueOf(1));
			}

			schStructKeyItem.addItem("schedule_table_type", defaultSch[0]);
			schStructKeyItem.addItem("schedule_table_name", defaultSch[1]);
			schStructKeyItem.addItem("is_null_address", new Boolean(isNull));
			result.add(schStructKeyItem);
		}
		for (LDFScheduleTable schTable : ldfScript.getScheduleTables()) {
			String currentFrame = null;
			schStructKeyItem = new KeyListItem<String, Object>();
			schStructKeyItem.addItem("interface_name", intfName);
			schStructKeyItem.addItem("number_of_command", schTable.totalSlot());
			// A table resolving an event triggered frame collision is a collision table
			boolean CheckEventrigger = false;
			// A table is a collision table when its name is in the LDF's collision list; when that
			// lookup throws, for example with no event-triggered frame section, it counts as no
			// collision.
			try{
				List<String> s1 = ldfScript.getEventTriggeredFrames().getCollision();
				currentFrame = schTable.getScheduleTableName();
				for(String s: s1){
					if(currentFrame.equals(s)){
					CheckEventrigger = true;
					}
				}
				}catch(Exception e){
					CheckEventrigger = false;
				}
			// Tables with a lone master or slave command are LIN_SCH_TBL_DIAG either way; the rest
			// are LIN_SCH_TBL_COLL for collision tables, else LIN_SCH_TBL_NORM.
			if(CheckEventrigger){
				schStructKeyItem.addItem("schedule_table_type", (schTable.has1MasterOrSlaveCmd()) ? "LIN_SCH_TBL_DIAG"
						: "LIN_SCH_TBL_COLL");
			}else{
			schStructKeyItem.addItem("schedule_table_type", (schTable.has1MasterOrSlaveCmd()) ? "LIN_SCH_TBL_DIAG"
					: "LIN_SCH_TBL_NORM");
			}
			schStructKeyItem.addItem("schedule_table_name", schTable.getScheduleTableName());
			schStructKeyItem.addItem("is_null_address", false);
			result.add(schStructKeyItem);
		}
		return result;
	}

	/**
	 * Builds one interface's configuration item with protocol version, baud rate, mode, time base,
	 * node counts and start indexes. Start indexes chain from preLinIntfCfg, so items must be
	 * built in interface order. Example: a previous item with signal_start 0 and num_of_signals 4
	 * gives signal_start 4.
	 */
	public KeyListItem<String, Object> buildLinInterfaceConfiguration(LDFScript ldfScript, KeyListItem<String, Object> preLinIntfCfg,
			boolean isMasterNodeInLdf, String intfName, int nodeNumberSignal, int nodeNumberFrame, int nodeNumberScheduleTable) {
		if (null == ldfScript || null == ldfScript.getNpfNetwork()) {
			return null;
		}

		KeyListItem<String, Object> result = new KeyListItem<String, Object>();
		result.setKey(intfName);
		
		String linProtocol = ldfScript.getLinProtocolVersion();
		// Quotes are removed and a null version becomes an empty string before findLinProtocol
		// maps it.
		linProtocol = findLinProtocol(linProtocol == null ? "" : linProtocol.replaceAll("\"", ""));
		
		result.addItem("lin_protocol_version", linProtocol);
		result.addItem("interface_name", intfName);
		// The speed in kbps is scaled by 1000 and truncated: 19.2 gives 19200.
		result.addItem("lin_baud_rate", String.valueOf(Integer.valueOf((int)(ldfScript.getLinSpeed().doubleValue() * 1000))));
		if (isMasterNodeInLdf) {
			result.addItem("lin_mode", "_MASTER_");
			result.addItem("is_lin_master_node", Boolean.valueOf(true));
		} else {
			result.addItem("lin_mode", "_SLAVE_");
			result.addItem("is_lin_master_node", Boolean.valueOf(false));
		}

		// time_base is the master time base doubled and truncated: 5.0 gives 10, 2.5 gives 5.
		LDFNodeMaster nodeMaster = ldfScript.getNodes().getMaster();
		/*
		 * LDF Timer = LDF time_base (*) 2 * Logical Timer
		 */
		result.addItem("time_base", String.valueOf((int)(nodeMaster.getTimeBase().doubleValue() * 2)));
		result.addItem("num_of_signals", String.valueOf(nodeNumberSignal)); // Render total signal on node
		result.addItem("num_of_frames", String.valueOf(nodeNumberFrame)); // Render total frame on node
		result.addItem("num_of_schedules", String.valueOf(nodeNumberScheduleTable)); // Render total sche on node

		// Start indexes follow on from the previous interface
		int signal_start = 0;
		int frame_start = 0;
		int schedule_start = 0;

		// Each start is the previous item's start plus its count; a missing or non-numeric value
		// leaves that start at 0 because the exception is swallowed. Example: previous frame_start
		// 0 with num_of_frames 8 gives frame_start 8.
		if (null != preLinIntfCfg) {
			try {
				signal_start = Integer.valueOf(preLinIntfCfg.getItem("signal_start").toString());
				signal_start += Integer.valueOf(preLinIntfCfg.getItem("num_of_signals").toString());
			} catch (Exception ex1) {
			}

			try {
				frame_start = Integer.valueOf(preLinIntfCfg.getItem("frame_start").toString());
				frame_start += Integer.valueOf(preLinIntfCfg.getItem("num_of_frames").toString());
			} catch (Exception ex1) {
			}

			try {
				schedule_start = Integer.valueOf(preLinIntfCfg.getItem("schedule_start").toString());
				schedule_start += Integer.valueOf(preLinIntfCfg.getItem("num_of_schedules").toString());
			} catch (Exception ex1) {
			}
		}
		result.addItem("signal_start", String.valueOf(signal_start));
		result.addItem("frame_start", String.valueOf(frame_start));
		result.addItem("schedule_start", String.valueOf(schedule_start));

		return result;
	}

	/*
	 * Params for the template:
	 * - diagnotic_class_1, diagnotic_class_2, diagnotic_class_3
	 * - number1, number2, ...(to check number of sci available)
	 */
	protected Map<String, Object> checkDiagnosticClass(LIN16Model linModel, Map<String, Object> params) throws Exception{
		params = null == params ? new HashMap<String, Object>() : params;
		NPFScript npfScript = linModel.getNpfScript();
		NPFNetwork network = npfScript.getNetwork();
		int diagnosticClass = network.getDiagnosticClass();
		boolean diagnoticClass_1 = false; 
		boolean diagnoticClass_2 = false;
		boolean diagnoticClass_3 = false;
		

		
		if(2 == diagnosticClass){
			diagnoticClass_2 = true;
		}else if(3 == diagnosticClass){
			diagnoticClass_3 = true;
		}else{
			// default option is class_1
			diagnoticClass_1 = true;
		}

		params.put("diagnotic_class_1", diagnoticClass_1);
		params.put("diagnotic_class_2", diagnoticClass_2);
		params.put("diagnotic_class_3", diagnoticClass_3);
		
		return params;
	}
	
	/**
	 * Looks up the MCU named by the NPF script in the MCU script and sets number1 to number10,
	 * with at most one true: the one equal to the MCU's register address count. All ten are false
	 * when the MCU is absent, not found, or its count is outside 1 to 10. Example: a count of 3
	 * sets only number3.
	 */
	protected Map<String, Object> getNumberOfSci(LIN16Model linModel, Map<String, Object> params) throws Exception{
		params = null == params ? new HashMap<String, Object>() : params;
		
		/*
		 * Find the MCU info of the MCU named in the NPF script
		 */
		MCUScript mcuScript = linModel.getMcuScript();
		NPFScript npfScript = linModel.getNpfScript();
		MCUInfo usingMcuInfo = null;
		
		if(null != npfScript.getMcu()){
			String mcuName = npfScript.getMcu().getMcuName();
			usingMcuInfo = mcuScript.findMCUInfo(mcuName);
		}
		
		/*
		 * One flag for each number of register addresses from 1 to 10
		 */
		boolean number1 = false, 
				number2 = false, 
				number3 = false, 
				number4 = false, 
				number5 = false,
				number6 = false,
				number7 = false,
				number8 = false,
				number9 = false,
				number10 = false;
		
		if(null != usingMcuInfo){
			if(1 == usingMcuInfo.getNumRegAddress() ){
				number1 = true;
			}
			if(2 == usingMcuInfo.getNumRegAddress() ){
				number2 = true;
			}
			if(3 == usingMcuInfo.getNumRegAddress() ){
				number3 = true;
			}
			if(4 == usingMcuInfo.getNumRegAddress() ){
				number4 = true;
			}
			if(5 == usingMcuInfo.getNumRegAddress() ){
				number5 = true;
			}
			if(6 == usingMcuInfo.getNumRegAddress() ){
				number6 = true;
			}
			if(7 == usingMcuInfo.getNumRegAddress() ){
				number7 = true;
			}
			if(8 == usingMcuInfo.getNumRegAddress() ){
				number8 = true;
			}
			if(9 == usingMcuInfo.getNumRegAddress() ){
				number9 = true;
			}
			if(10 == usingMcuInfo.getNumRegAddress() ){
				number10 = true;
			}
		}
		
		params.put("number1",  number1);
		params.put("number2",  number2);
		params.put("number3",  number3);
		params.put("number4",  number4);
		params.put("number5",  number5);
		params.put("number6",  number6);
		params.put("number7",  number7);
		params.put("number8",  number8);
		params.put("number9",  number9);
		params.put("number10", number10);
		
		return params;
	}
	
	
	/**
	 * Writes hardware status keys defined by HWCfgHeaderTemplate: XGATE support and using status,
	 * one of the SCI, SLIC or GPIO using statuses set to "1" by the same hardware type rule as
	 * populateParams, and Boolean forms of those three. The XGATE keys are left out when the NPF
	 * script has no MCU.
	 */
	protected Map<String, Object> checkGpioStatus(NPFScript npfScript, Map<String, Object> params) throws Exception{
		params = null == params ? new HashMap<String, Object>() : params;
		
		if (null != npfScript.getMcu()) 
		{
			String xgateSupport = npfScript.getMcu().getXgateSupport();
			// Both XGATE keys get the same value: "1" only for a case-insensitive "yes", otherwise
			// "0", including for null.
			xgateSupport = (xgateSupport == null) ? "0" : "yes".equalsIgnoreCase(xgateSupport) ? "1" : "0";
			params.put(HWCfgHeaderTemplate.STHardwareKey.XGATE_SUPPORT_STATUS.stkey, xgateSupport);
			params.put(HWCfgHeaderTemplate.STHardwareKey.XGATE_USING_STATUS.stkey, xgateSupport);
		}
		
		String sci_using_status = "0";
		String slic_using_status = "0";
		String gpio_using_status = "0";
		HardwareType hwType = null;
		if (npfScript.isOldModel()) {
			if (null != npfScript.getInterfaces()) {
				hwType = npfScript.getInterfaces().hardwareType();
			}
		} else {
			if (null != npfScript.getNetwork().getNetworkRcrs()) {
				hwType = npfScript.getNetwork().getHardwareType();
			}
		}

		 if (null != hwType) {
			if (HardwareType.SCI == hwType) {
				sci_using_status = "1";
			} else if (HardwareType.SLIC == hwType) {
				slic_using_status = "1"; 
			}else if(HardwareType.GPIO == hwType){
				gpio_using_status = "1";
			}
		}
		
		params.put(HWCfgHeaderTemplate.STHardwareKey.SCI_USING_STATUS.stkey, sci_using_status);
		params.put(HWCfgHeaderTemplate.STHardwareKey.SLIC_USING_STATUS.stkey, slic_using_status);
		params.put(HWCfgHeaderTemplate.STHardwareKey.GPIO_USING_STATUS.stkey, gpio_using_status);
		/*
		 * Boolean forms of the using status
		 */
		params.put(HWCfgHeaderTemplate.STHardwareKey.IS_GPIO_USING.stkey, new Boolean("1".equals(gpio_using_status)));
		params.put(HWCfgHeaderTemplate.STHardwareKey.IS_SLIC_STATUS.stkey, new Boolean("1".equals(slic_using_status)));
		params.put(HWCfgHeaderTemplate.STHardwareKey.IS_SCI_STATUS.stkey, new Boolean("1".equals(sci_using_status)));
		
		return params;
	}

	@Override
	protected Map<String, Object> populateParams(LIN32Model linModel, Map<String, Object> params) throws Exception {
		params = null == params ? new HashMap<String, Object>() : params;
		return params;
	}
}

/*
 * Builds the parameter map from which the "lin16_cfg_h" template renders lin_cfg.h for a
 * LIN16Model. populateParams reads the MCU, NPF and LDF scripts and decides master or slave mode.
 * It fills the diagnostic, resync and hardware flags through the three check helpers, then walks
 * the LDF scripts twice. The first walk lays out frame-buffer, signal-flag and update-flag offsets
 * and per-signal access records. It also stores multi/unused flags on the signal objects, which
 * its own second signal loop then reads, so that order matters. The second walk lists interface
 * handles, schedule tables, flag values and config sizes before timer, clock, MCU and register
 * data are added. The LIN32Model overload adds nothing.
 */
package com.elnerix.ncftools.core.template;

import com.elnerix.ncftools.core.Utils;
import com.elnerix.ncftools.models.KeyListItem;
import com.elnerix.ncftools.models.LIN16Model;
import com.elnerix.ncftools.models.LIN32Model;
import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.ldf.LDFByteArraySignal;
import com.elnerix.ncftools.models.ldf.LDFEventTriggeredFrames;
import com.elnerix.ncftools.models.ldf.LDFFrame;
import com.elnerix.ncftools.models.ldf.LDFFrameSignalCarried;
import com.elnerix.ncftools.models.ldf.LDFFrames;
import com.elnerix.ncftools.models.ldf.LDFNodeAttrConfgFrames;
import com.elnerix.ncftools.models.ldf.LDFNodeAttribute;
import com.elnerix.ncftools.models.ldf.LDFScalarSignal;
import com.elnerix.ncftools.models.ldf.LDFScheduleTable;
import com.elnerix.ncftools.models.ldf.LDFScript;
import com.elnerix.ncftools.models.ldf.LDFSignals;
import com.elnerix.ncftools.models.ldf.LDFSporadicFrames;
import com.elnerix.ncftools.models.mcu.MCUInfo;
import com.elnerix.ncftools.models.mcu.MCUScript;
import com.elnerix.ncftools.models.npf.NPFHardware;
import com.elnerix.ncftools.models.npf.NPFHardwareDetail;
import com.elnerix.ncftools.models.npf.NPFInterface;
import com.elnerix.ncftools.models.npf.NPFNetwork;
import com.elnerix.ncftools.models.npf.NPFNetworkRCR;
import com.elnerix.ncftools.models.npf.NPFScript;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * to generate cfg header file
 * 
 */
public class LIN16CfgHeaderTemplate extends LINTemplate
{
	/**
	 * enum: STCfgHeaderKey
	 */
	public enum STCfgHeaderKey {
		/**
		 * Each constant carries the exact string under which populateParams stores a value in the
		 * params map, so renaming a string changes the key a reader of the map must use.
		 */
		IS_MASTER_MODE("is_master_mode"),
		IS_SLAVE_MODE("is_slave_mode"),
		IS_PROTOCOL_20("is_protocol_20"),
		IS_PROTOCOL_J2602("is_protocol_J2602"),
		IS_PROTOCOL_21("is_protocol_21"),
		SCI_REGISTER_ADDR("sci_register_addr"),
		LIN_BAUD_RATE("lin_baud_rate"),
		MAX_BREAK_TIME("max_break_time"),
		MIN_BREAK_TIME("min_break_time"),
		FRAME_BUFFER_SIZE("frame_buffer_size"),
		FLAG_BUFFER_SIZE("flag_buffer_size"),
		SIGNAL_TYPE("signal_type"),
		IS_BOOL_SIGNAL("is_bool_signal"),
		IS_ARRAY_SIGNAL("is_array_signal"),
		IS_U8_SIGNAL("is_u8_signal"),
		IS_U16_SIGNAL("is_u16_signal"),
		NUM_SHIFTED_BIT("num_shifted_bit"),
		MASK_SIGNAL_OFFSET("mask_signal_offset"),
		SIGNAL_NAME("signal_name"),
		SIGNAL_SIZE("signal_size"),
		BIT_OFFSET("bit_offset"),
		BYTE_OFFSET("byte_offset"),
		BYTE_SIGNAL_FLAG_OFFSET("byte_signal_flag_offset"),
		BIT_SIGNAL_FLAG_OFFSET("bit_signal_flag_offset"),
		BYTE_UPDATE_SIGNAL_FLAG_OFFSET("byte_update_signal_flag_offset"),
		IS_MULTI_SIGNAL("is_multi_signal"),
		IS_UNUSED_SIGNAL("is_unused_signal"),
		FRAME_NAME("frame_name"),
		INTERFACE_NAME("interface_name"),
		BYTE_UPDATE_FRAME_FLAG_OFFSET("byte_update_frame_flag_offset"),
		LIST_FRAME_FLAG_OFFSET("list_frame_flag_offset"),
		HEX_BIT_OFFSET("hex_bit_offset"),
		MASK_VALUE1("mask_value1"),
		MASK_VALUE2("mask_value2"),
		NORMAL_FRAME_HANDLE("normal_frame_handle"),
		NORMAL_FRAME_HANDLE2("normal_frame_handle2"),
		LIST_SIGNAL_FLAG_MULTI_VALUE("list_signal_flag_multi_value"),
		LIST_FRAME_FLAG_MULTI_VALUE("list_frame_flag_multi_value"),
		LIST_SIGNAL_ACCESS("list_signal_access"),
		LIST_ASC_FRM("list_asc_frm"),
		LIN_NUMBER_INTERFACE("lin_number_interface"),
		LIST_INTERFACE_HANDLE("list_interface_handle"),
		/**
		 * Map keys are case-sensitive, so these two capitalised strings are the spellings any
		 * reader of the map has to use.
		 */
		LIN_NUMBER_SLAVE_IFCS("Number_of_slave_ifcs"),
		LIN_NUMBER_MASTER_IFCS("Number_of_master_ifcs"),
		LIST_SLAVE_IFCS("list_slave_ifcs"),
		LIST_MASTER_IFCS("list_master_ifcs"),
		LIN_NUMBER_SIGNAL("lin_number_signal"),
		LIST_INTF_SIGNAL_HANDLE_ITEMS("list_intf_signal_handle_items"),
		LIN_NUMBER_FRAME("lin_number_frame"),
		LIST_INTF_FRAME_HANDLE_ITEMS("list_intf_frame_handle_items"),
		LIN_NUMBER_OF_SCHEDULE_TABLE("lin_number_of_schedule_table"),
		LIST_INTF_SCHEDULE_TABLE_HANDLE_ITEMS("list_intf_schedule_table_handle_items"),
		LIST_CFG_MULTI_VALUE("list_cfg_multi_value"),
		LIN_CONFIG_SIZE("lin_config_size"),
		NUMBER_FRAME_EXCEPT_DIAGNOSTIC_FRAME("number_frame_except_diagnostic_frame");
		/**
		 * key string
		 */
		String stkey;
		/**
		 * @param stkey
		 *            Constructor
		 */
		STCfgHeaderKey(String stkey) {
			this.stkey = stkey;
		}
	};

	/**
	 * sort LDF Frames
	 * @param inList
	 * @return
	 */
	protected List<LDFFrame> sortLDFFramesById(List<LDFFrame> inList) {
		// A null list gives null back; otherwise the list is sorted in place and the same instance
		// is returned, so the caller's list order changes too.
		if (inList == null) {
			return null;
		}
		Collections.sort(inList, new Comparator<Object>() {
			/**
			 * @return
			 */
			@Override
			public int compare(Object o1, Object o2) {
				LDFFrame fr1, fr2;
				fr1 = (LDFFrame) o1;
				fr2 = (LDFFrame) o2;
				// Ascending order follows the natural compareTo of getFrameId; a frame whose id is
				// null would make this call throw.
				return fr1.getFrameId().compareTo(fr2.getFrameId());
			}
		});
		return inList;
	}

	/**
	 * get a mask with the lowest num bits set
	 * 
	 * @param num
	 * @return
	 */
	protected int convertToDecimal(int num) {
		// Adds 2^i for every i below num, which yields 2^num - 1, a mask of the lowest num bits:
		// num 3 gives 1+2+4 = 7, and num 0 or a negative num gives 0. Math.pow returns a double,
		// so the sum is cast back to int on each step.
		int sum = 0;
		for (int i = 0; i < num; i++) {
			sum = (int) (sum + Math.pow(2, i));
		}
		return sum;
	}

	/**
	 * Override getTemplateName
	 */
	@Override
	protected String getTemplateName() {
		return "lin16_cfg_h";
	}

	/**
	 * Override getOutputName
	 */
	@Override
	protected String getOutputName() {
		return "lin_cfg.h";
	}

	/**
	 * Override initParams
	 */
	@Override
	protected Map<String, Object> initParams(Map<String, Object> params) {
		// No keys are added; the caller's map is returned, or a new empty one if it was null.
		params = (params == null) ? (new HashMap<String, Object>()) : params;
		return params;
	}

	/*
	 * check ldf Model is the Multi-slave mode or single slave
	 */
	protected boolean isMultiSlave(LIN16Model linModel) {
		// Returns true only when at least two LDF scripts exist and, in every one of them, the
		// node configured for the network is not that LDF's master.
		List<LDFScript> ldfScripts = linModel.getLstLdfScript();
		if (ldfScripts.size() < 2) {
			return false;
		}
		for (LDFScript ldfScript : ldfScripts) {
			NPFNetworkRCR nw = ldfScript.getNpfNetwork();
			String nodeName = nw.getNodeName();
			// A single script whose node is its master is enough to make the whole model
			// non-multi-slave.
			if (nodeName.equals(ldfScript.getNodes().getMaster()
					.getMasterName())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Override populateParams
	 */
	@Override
	protected Map<String, Object> populateParams(LIN16Model linModel,
			Map<String, Object> params) throws Exception {
		params = (params == null) ? (new HashMap<String, Object>()) : params;
		// get object
		MCUScript mcuScript = linModel.getMcuScript();
		NPFScript npfScript = linModel.getNpfScript();
		// get(0) needs at least one LDF script; the first one supplies the slave lookup, SCI
		// hardware name, LIN speed and protocol version below.
		LDFScript firstLdfScript = linModel.getLstLdfScript().get(0);
		// for Hardware
		NPFHardware npfHardware = npfScript.getHardware();
		MCUInfo usingMcuInfo = null;

		boolean isMasterMode = false;
		boolean isSlaveMode = false;
		NPFNetwork network = npfScript.getNetwork();
		// Slave mode needs exactly one network whose first record names a slave of the first LDF;
		// two or more networks, or a non-slave node, give master mode.
		if (network.totalNetwork() == 1
				&& firstLdfScript.getNodes().findSlave(
						network.getNetworkRcrs().get(0).getNodeName())) {
			// Only one of is_slave_mode and is_master_mode is written, so the other key is absent
			// unless the caller's map already held it.
			params.put(STCfgHeaderKey.IS_SLAVE_MODE.stkey, new Boolean(true));
			isSlaveMode = true;
		} else {
			params.put(STCfgHeaderKey.IS_MASTER_MODE.stkey, new Boolean(true));
			isMasterMode = true;
		}
		if (network.getDiagnosticClass() != null) {
			int diagnosticClass = network.getDiagnosticClass();
			if ((2 == diagnosticClass)) {
				// support for Class 2
				params.put("diagnostic_support", "_DIAG_CLASS_II_");
				params.put("frame_support", "_TL_MULTI_FRAME_");
				params.put("diag_number_of_services", "2");
			} else if ((3 == diagnosticClass)) {// support for Class 3
				params.put("diagnostic_support", "_DIAG_CLASS_III_");
				params.put("frame_support", "_TL_MULTI_FRAME_");
				params.put("diag_number_of_services", "3");
			} else {// default is for class 1
				params.put("diagnostic_support", "_DIAG_CLASS_I_");
				params.put("frame_support", "_TL_SINGLE_FRAME_");
				params.put("diag_number_of_services", "1");
			}
		} else {
			// With no diagnostic class only frame_support is written; diagnostic_support and
			// diag_number_of_services stay absent.
			params.put("frame_support", "_TL_SINGLE_FRAME_");
		}

		// Slave mode only: resolves the SCI register address and derives the baud rate and
		// break-time limits.
		if (!isMasterMode) {// for slave mode application
			// add sci register address
			String hardwareName = null;
			NPFHardwareDetail objHardware = null;
			// The newer model finds the SCI by the network's hardware name; the old model finds
			// the interface first and looks the SCI up by that interface's device, passing null
			// when the interface is not found.
			if (!npfScript.isOldModel()) {
				if (npfScript.getHardware() != null) {
					hardwareName = firstLdfScript.getNpfNetwork()
							.getHardwareName();
					objHardware = npfScript.getHardware().findSci(hardwareName);
				}
			} else {
				if (npfScript.getInterfaces() != null) {
					hardwareName = firstLdfScript.getNpfNetwork()
							.getInterfaceName();
					NPFInterface objIntf = npfScript.getInterfaces()
							.findInterface(hardwareName);
					objHardware = npfScript.getHardware().findSci(
							objIntf == null ? null : objIntf.getDevice());
				}
			}
			// The address stays 0 when the channel index is missing, the MCU is unknown or the
			// index is not below the MCU's register count. The key is still written whenever an
			// SCI entry was found.
			Integer sciChannelAddr = 0;
			if (objHardware != null) {
				Integer sciChannelIdx = objHardware.getSciChannel();
				MCUInfo mcuInfo = mcuScript.findMCUInfo(npfScript.getMcu()
						.getMcuName());
				if ((sciChannelIdx != null) && (mcuInfo != null)
						&& (sciChannelIdx < mcuInfo.getNumRegAddress())) {
					sciChannelAddr = mcuInfo.getListRegisterAddress().get(
							sciChannelIdx);
				}
				params.put(STCfgHeaderKey.SCI_REGISTER_ADDR.stkey,
						Utils.intToHexWithPrefix(sciChannelAddr));
			}

			// break time bounds, capped at 0xFFFF
			Integer MAX_TIME = Utils.hexToInt("0xFFFF");
			// The LDF speed is scaled by 1000, so 19.2 becomes 19200; a speed of 0 would make the
			// divisions below throw ArithmeticException.
			Integer linBaudRate = (int) (firstLdfScript.getLinSpeed() * 1000);
			Integer maxBreakTime, minBreakTime;
			// Integer division truncates: at 19200 the maximum is 104000000 / 19200 = 5416 and the
			// minimum is 48000000 / 19200 = 2500.
			maxBreakTime = (int) (52 * 2000000 / linBaudRate);
			minBreakTime = (int) (24 * 2000000 / linBaudRate);
			params.put(STCfgHeaderKey.LIN_BAUD_RATE.stkey, linBaudRate);
			// Each bound is capped at 0xFFFF (65535): at 1000 the maximum of 104000 is cut to
			// 65535, while the minimum of 48000 passes unchanged.
			params.put(STCfgHeaderKey.MAX_BREAK_TIME.stkey,
					((maxBreakTime > MAX_TIME) ? MAX_TIME : maxBreakTime));
			params.put(STCfgHeaderKey.MIN_BREAK_TIME.stkey,
					((minBreakTime > MAX_TIME) ? MAX_TIME : minBreakTime));
		}

		// These helpers write into the same map; later puts in this method for the xgate and
		// IS_USING_* keys replace the values checkHardwareUsing wrote.
		checkResynchSupport(npfScript, params);

		if (network.getDiagnosticClass() != null) {
			checkDiagnosticClass(npfScript, params);
		} else {
			// checkDiagnosticClass unboxes the class, so it is only called when one is set;
			// otherwise only the class 1 flag is written and the class 2 and 3 keys stay absent.
			params.put("diagnotic_class_1", true);
		}
		checkHardwareUsing(npfScript, params);

		// get protocol version
		String FindLinProtocol = firstLdfScript.getLinProtocolVersion();
		// A missing version becomes the empty string, and double quotes are stripped before the
		// inherited getLinProtocol maps it.
		if (FindLinProtocol == null)
			FindLinProtocol = "";
		FindLinProtocol = FindLinProtocol.replaceAll("\"", "");
		FindLinProtocol = getLinProtocol(FindLinProtocol);
		params.put("protocol_version_check", FindLinProtocol);

		// Each interface gets a two-digit lowercase hex index in list order, so the eleventh
		// interface becomes "0a".
		List<String> intfNames = linModel.getNetworkInterfaces();
		List<Map<String, String>> lstIntfNames = new ArrayList<Map<String, String>>();
		int ifc_index = 0;
		for (String IntfName : intfNames) {
			Map<String, String> intfName = new HashMap<String, String>();
			intfName.put(STCfgHeaderKey.INTERFACE_NAME.stkey, IntfName);
			intfName.put("interface_index",
					String.format("%02x", ifc_index));
			ifc_index++;
			lstIntfNames.add(intfName);
		}
		params.put(STCfgHeaderKey.LIN_NUMBER_INTERFACE.stkey, intfNames.size());
		params.put(STCfgHeaderKey.LIST_INTERFACE_HANDLE.stkey, lstIntfNames);

		// The three byte counters declared below are not reset per LDF script, so offsets for a
		// later interface continue where the earlier interface stopped.
		List<Map<String, Object>> lstSignalAccess = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> lstFrameFlagOffset = new ArrayList<Map<String, Object>>();
		Map<String, Object> signalAccessHandle = null;
		Map<String, Object> signalAccessHandle2 = null;
		List<Map<String, Object>> normalFrameHandle = null;
		List<Map<String, Object>> normalFrameHandle2 = null;
		LDFSignals lstSignalOfNode = null;
		int byteOffset = 0, byteFrameFlagOffset = 0, byteUpdateFrameFlagOffset = 0;
		int signalIndex = 0, signalSize = 0;
		String signalType = null;
		Map<String, Object> signalAccess = null;
		Map<String, Object> signalAccess2 = null;
		Map<String, Object> frameTmpFlag = null;
		List<LDFScript> lstLdfScript = linModel.getLstLdfScript();
		int number_of_slave_ifcs = 0;
		List<Map<String, String>> lstSlaveIfcs = new ArrayList<Map<String, String>>();
		int number_of_master_ifcs = 0;
		List<Map<String, String>> lstMasterIfcs = new ArrayList<Map<String, String>>();
		// First pass, once per LDF script: frame offsets, signal multi/unused classification,
		// per-occurrence signal access records and frame flag entries.
		for (LDFScript ldfScript : lstLdfScript) {
			NPFNetworkRCR networkRcr = ldfScript.getNpfNetwork();
			String nodeName = networkRcr.getNodeName();
			// The exact, case-sensitive match of node name and master name decides the role used
			// throughout this iteration.
			boolean isMasterNodeInLdf = nodeName.equals(ldfScript.getNodes()
					.getMaster().getMasterName());
			// These three maps go from frame name to the frame's start in the frame buffer, the
			// signal-flag area and the update-flag area; they are rebuilt for each script.
			Map<String, Integer> mapFrame = new HashMap<String, Integer>();
			Map<String, Integer> mapFlagFrame = new HashMap<String, Integer>();
			Map<String, Integer> mapUpdateFlagFrame = new HashMap<String, Integer>();
			signalAccessHandle = new HashMap<String, Object>();
			signalAccessHandle2 = new HashMap<String, Object>();
			normalFrameHandle = new ArrayList<Map<String, Object>>();
			normalFrameHandle2 = new ArrayList<Map<String, Object>>();

			List<LDFFrame> lstFrame;
			// The master takes every frame and the next master index; a slave takes only the
			// frames listed as configurable in its node attributes and the next slave index.
			if (isMasterNodeInLdf) {
				lstFrame = ldfScript.getFrames();
				Byte indexMaster = (byte) number_of_master_ifcs;
				Map<String, String> masterIfc = new HashMap<String, String>();
				masterIfc.put("master_interface_name", ldfScript
						.getNpfNetwork().getNetworkName());
				// The index is formatted as two lowercase hex digits, so the third master
				// interface gets "02".
				masterIfc.put("master_interface_index", String.format("%02x",
						indexMaster));
				lstMasterIfcs.add(masterIfc);
				number_of_master_ifcs++;
			} else {
				Byte indexSlave = (byte) number_of_slave_ifcs;
				Map<String, String> slaveIfc = new HashMap<String, String>();
				slaveIfc.put("slave_interface_name", ldfScript.getNpfNetwork()
						.getNetworkName());
				slaveIfc.put("slave_interface_index", String.format("%02x",
						indexSlave));
				lstSlaveIfcs.add(slaveIfc);
				number_of_slave_ifcs++;
				List<String> frameNames = new ArrayList<String>();
				LDFNodeAttribute nodeAttr = ldfScript.getNodeAttributes()
						.findNodeAttr(nodeName);
				// With no node attribute or no configurable frames the name list stays empty, so
				// findFramesByNames gets an empty list.
				if (nodeAttr != null
						&& nodeAttr.getConfigurableFrames() != null) {
					for (LDFNodeAttrConfgFrames cfgFrm : nodeAttr
							.getConfigurableFrames()) {
						frameNames.add(cfgFrm.getFrameName());
					}
				}
				lstFrame = ldfScript.getFrames().findFramesByNames(frameNames);
			}
			String intfName;
			// The old model names interfaces by interface name and the newer one by network name;
			// this name prefixes every generated signal name and tags each flag entry.
			if (npfScript.isOldModel()) {
				intfName = networkRcr.getInterfaceName();
			} else {
				intfName = networkRcr.getNetworkName();
			}
			// With no signals for the node no access handle is added for this interface, and the
			// offset maps stay empty, so the frame flag entries below receive null offsets.
			lstSignalOfNode = ldfScript.getSignals().findSignalsOfNode(nodeName);
			if (lstSignalOfNode != null) {
				String signalName = null;
				boolean getFrame = false;
				// calculate for number of value of byte offset
				if (lstFrame.size() > 0) {
					// A slave keeps only frames it publishes (case-insensitive name match) or
					// subscribes to; a master keeps all of them.
					for (LDFFrame ldfFrame : lstFrame) {
						if (!isMasterNodeInLdf) {
							getFrame = false;
							if (nodeName.equalsIgnoreCase(ldfFrame
									.getPublisherNodeName())) {
								getFrame = true;
							} else if (ldfFrame.findSubscriberNode(nodeName,
									ldfScript.getSignals())) {
								// for slave mode
								getFrame = true;
							}
						} else {
							// get all for master application
							getFrame = true;
						}
						if (getFrame) {
							// Each kept frame starts at the running byteOffset, which then grows
							// by the frame size: sizes 8 and 2 give starts 0 and 8, and the next
							// frame starts at 10.
							mapFrame.put(ldfFrame.getFrameName(), byteOffset);
							byteOffset += ldfFrame.getFrameSize();

							mapFlagFrame.put(ldfFrame.getFrameName(),
									byteFrameFlagOffset);
							// A frame takes ceil(signals / 8) flag bytes: 9 carried signals
							// advance the offset by 2, 8 signals by 1 and 0 signals by 0.
							byteFrameFlagOffset = ((ldfFrame.totalSignalsCarried() % 8) == 0) ? (byteFrameFlagOffset + ldfFrame
									.totalSignalsCarried() / 8)
									: (byteFrameFlagOffset + ldfFrame
											.totalSignalsCarried() / 8 + 1);

							mapUpdateFlagFrame.put(ldfFrame.getFrameName(),
									byteUpdateFrameFlagOffset);
							// Each kept frame takes exactly one update-flag byte.
							byteUpdateFrameFlagOffset++;
						}
					}
				}
				// Counts the case-insensitive name matches across every frame of this LDF, kept or
				// not. More than one match marks the signal multi, none marks it unused, and
				// exactly one clears both flags. The flags are stored on the signal objects for
				// the loop below.
				for (NCFModel signal : lstSignalOfNode.getAllSignals()) {
					int frmCount = 0;
					if (signal instanceof LDFScalarSignal) {
						signalName = ((LDFScalarSignal) (signal)).getSignalName();
					} else if (signal instanceof LDFByteArraySignal) {
						signalName = ((LDFByteArraySignal) (signal)).getSignalName();
					}
					if (ldfScript.getFrames().size() > 0) {
						for (LDFFrame ldfFrame : ldfScript.getFrames()) {
							for (LDFFrameSignalCarried signalCarried : ldfFrame
									.getSignalsCarried()) {
								if (signalName.equalsIgnoreCase(signalCarried
										.getSignalName())) {
									frmCount++;
								}
							}
						}
					}
					if (frmCount > 1) {
						if (signal instanceof LDFScalarSignal) {
							((LDFScalarSignal) (signal)).setIsMultiSignal(true);
							((LDFScalarSignal) (signal)).setIsUnusedSignal(false);
						} else if (signal instanceof LDFByteArraySignal) {
							((LDFByteArraySignal) (signal)).setIsMultiSignal(true);
							((LDFByteArraySignal) (signal)).setIsUnusedSignal(false);
						}
					} else if (frmCount == 0) {
						if (signal instanceof LDFScalarSignal) {
							((LDFScalarSignal) (signal)).setIsMultiSignal(false);
							((LDFScalarSignal) (signal)).setIsUnusedSignal(true);
						} else if (signal instanceof LDFByteArraySignal) {
							((LDFByteArraySignal) (signal)).setIsMultiSignal(false);
							((LDFByteArraySignal) (signal)).setIsUnusedSignal(true);
						}
					} else {
						if (signal instanceof LDFScalarSignal) {
							((LDFScalarSignal) (signal)).setIsMultiSignal(false);
							((LDFScalarSignal) (signal)).setIsUnusedSignal(false);
						} else if (signal instanceof LDFByteArraySignal) {
							((LDFByteArraySignal) (signal)).setIsMultiSignal(false);
							((LDFByteArraySignal) (signal)).setIsUnusedSignal(false);
						}
					}
				}
				// These offsets live outside the signal loop, so each matching occurrence
				// overwrites them and values carry over between signals.
				int additional = 0;
				int signalFlagAdditional = 0;
				int frOffset = 0;
				int frByteOffset = 0;
				int frUpdateByteOffset = 0;
				boolean isMultiSignal = false;
				boolean isUnusedSignal = false;
				// Second signal loop: adds one normalFrameHandle record for every occurrence of
				// the signal in a frame and one normalFrameHandle2 summary per signal.
				for (NCFModel signal : lstSignalOfNode.getAllSignals()) {
					boolean isBoolean = false;
					boolean isArraySignal = false;
					boolean isU8Signal = false;
					boolean isU16Signal = false;
					String sigType = null;
					
					int num_shifted_bit = 0;
					int hex_bit_offset = 0;
					int mask_value1 = 0;
					int mask_value2 = 0;
					int mask_signal_offset = 0;
					
					// Collects the frame name of each occurrence, so a signal carried twice in one
					// frame lists that frame twice.
					ArrayList<String> ascFrmList = new ArrayList<String>();
					signalAccess2 = new HashMap<String, Object>();
					if (signal instanceof LDFScalarSignal) {
						signalName = ((LDFScalarSignal) (signal)).getSignalName();
						signalSize = ((LDFScalarSignal) (signal)).getSignalSize();
						signalType = "scalar";
						isMultiSignal = ((LDFScalarSignal) (signal))
								.getIsMultiSignal();
						isUnusedSignal = ((LDFScalarSignal) (signal))
								.getIsUnusedSignal();
					} else if (signal instanceof LDFByteArraySignal) {
						signalName = ((LDFByteArraySignal) (signal)).getSignalName();
						signalSize = ((LDFByteArraySignal) (signal)).getSignalSize();
						signalType = "array";
						isMultiSignal = ((LDFByteArraySignal) (signal))
								.getIsMultiSignal();
						isUnusedSignal = ((LDFByteArraySignal) (signal))
								.getIsUnusedSignal();
					}
					if (ldfScript.getFrames().size() > 0) {
						for (LDFFrame ldfFrame : ldfScript.getFrames()) {
							// bitOffset, firstTime and temp reset for each frame, so the minimum
							// offset below is tracked only within one frame.
							int bitOffset = 0;
							boolean firstTime = true;
							LDFFrame temp = null;
							for (LDFFrameSignalCarried signalCarried : ldfFrame
									.getSignalsCarried()) {
								if (signalName.equalsIgnoreCase(signalCarried
										.getSignalName())) {
									// indexOf returns the first equal entry's position in the
									// frame's carried-signal list; this position picks the
									// signal's flag byte and bit.
									signalIndex = ldfFrame.getSignalsCarried()
											.indexOf(signalCarried);
									// When the signal appears more than once in this frame, the
									// lowest offset so far is kept; temp is always the current
									// frame here, so only bitOffset changes.
									if (firstTime) {
										bitOffset = signalCarried
												.getSignalOffset();
										temp = ldfFrame;
										firstTime = false;
									} else {
										if (bitOffset > signalCarried
												.getSignalOffset()) {
											bitOffset = signalCarried
													.getSignalOffset();
											temp = ldfFrame;
										}
									}
									ascFrmList.add(temp.getFrameName());
									signalAccess = new HashMap<String, Object>();
									
									String signalNameToGen = null;
									// A multi signal adds the frame name so each occurrence gets a
									// distinct name: interface "LI0", signal "Speed" and frame
									// "F1" give "LI0_Speed_F1", otherwise "LI0_Speed". A null
									// interface name becomes "null" through String.valueOf.
									if (isMultiSignal) {
										StringBuilder sB = new StringBuilder(String.valueOf(intfName))
											.append('_').append(signalName).append('_').append(temp.getFrameName());
										signalNameToGen = sB.toString();
									} else {
										StringBuilder sB = new StringBuilder(String.valueOf(intfName))
											.append('_').append(signalName);
										signalNameToGen = sB.toString();
									}
									signalAccess.put(
											STCfgHeaderKey.SIGNAL_SIZE.stkey,
											signalSize);
									signalAccess.put(
											STCfgHeaderKey.SIGNAL_NAME.stkey,
											signalNameToGen);

									// The bit offset splits into a byte and a bit part: offset 21
									// gives 2 extra bytes and bit 5; a signal index of 10 gives 1
									// extra flag byte and flag bit 2.
									additional = bitOffset / 8;
									signalFlagAdditional = signalIndex / 8;
									String frName = temp.getFrameName();
									if (frName != null) {
										// The frame must have been kept in the first pass;
										// otherwise get returns null and unboxing throws. Example:
										// a frame starting at byte 8 with bit offset 21 gives byte
										// offset 10.
										frOffset = mapFrame.get(frName) + additional;
										frByteOffset = mapFlagFrame.get(frName)
												+ signalFlagAdditional;
										frUpdateByteOffset = mapUpdateFlagFrame
												.get(frName);
									}
									bitOffset = bitOffset % 8;
									signalAccess.put(
											STCfgHeaderKey.BIT_OFFSET.stkey,
											bitOffset);
									signalAccess.put(
											STCfgHeaderKey.BYTE_OFFSET.stkey,
											frOffset);
									signalAccess
											.put(STCfgHeaderKey.BYTE_SIGNAL_FLAG_OFFSET.stkey,
													frByteOffset);
									signalAccess.put(
											STCfgHeaderKey.BIT_SIGNAL_FLAG_OFFSET.stkey,
											signalIndex % 8);
									signalAccess
											.put(STCfgHeaderKey.BYTE_UPDATE_SIGNAL_FLAG_OFFSET.stkey,
													frUpdateByteOffset);
									int num1 = 0;
									int numForGen = 0;
									// A scalar of size 1 is boolean, 2–8 is l_u8 and 9–16 is l_u16
									// with the mask values; a wider scalar gets no type and all
									// type flags stay false. Every array is l_bytes.
									if (signalType.equals("scalar")) {
										if (signalSize == 1) {
											isBoolean = true;
										} else if (signalSize >= 2
												&& signalSize <= 8) {
											sigType = "l_u8";
											isU8Signal = true;
										} else if (signalSize >= 9
												&& signalSize <= 16) {
											sigType = "l_u16";
											isU16Signal = true;
											// Worked u16 case with bitOffset 3 and size 12: 5 bits
											// fit in the first byte, and the remaining 7 bits give
											// mask_value1 127 (0x7f). mask_value2 is 255 - 127 =
											// 128 (0x80), and mask_signal_offset is
											// convertToDecimal(3) = 7.
											num1 = 8 - bitOffset;
											signalAccess.put(
													STCfgHeaderKey.NUM_SHIFTED_BIT.stkey,
													num1);
											num_shifted_bit = num1;
											
											signalAccess.put(
													STCfgHeaderKey.HEX_BIT_OFFSET.stkey,
													Utils.intToHex1ByteLowerCase(bitOffset));
											// The plain copies feed the per-signal summary, so it
											// holds the values of the last occurrence processed,
											// or 0 when the signal is not l_u16.
											hex_bit_offset = bitOffset;
											
											num1 = signalSize - num1;
											numForGen = convertToDecimal(num1);
											signalAccess
													.put(STCfgHeaderKey.MASK_VALUE1.stkey,
															Utils.intToHex1ByteLowerCase(numForGen));
											mask_value1 = numForGen;
											
											numForGen = 0xff - numForGen;
											signalAccess
													.put(STCfgHeaderKey.MASK_VALUE2.stkey,
															Utils.intToHex1ByteLowerCase(numForGen));
											mask_value2 = numForGen;
											
											numForGen = convertToDecimal(bitOffset);
											signalAccess
													.put(STCfgHeaderKey.MASK_SIGNAL_OFFSET.stkey,
															Utils.intToHex1ByteLowerCase(numForGen));
											mask_signal_offset = numForGen;
										}
									} else {
										sigType = "l_bytes";
										isArraySignal = true;
									}
									signalAccess.put(
											STCfgHeaderKey.SIGNAL_TYPE.stkey,
											sigType);
									signalAccess.put(
											STCfgHeaderKey.IS_BOOL_SIGNAL.stkey,
											isBoolean);
									signalAccess.put(
											STCfgHeaderKey.IS_ARRAY_SIGNAL.stkey,
											isArraySignal);

									signalAccess.put(
											STCfgHeaderKey.IS_U16_SIGNAL.stkey,
											isU16Signal);
									signalAccess.put(
											STCfgHeaderKey.IS_U8_SIGNAL.stkey,
											isU8Signal);
									signalAccess.put(
											STCfgHeaderKey.IS_MULTI_SIGNAL.stkey,
											isMultiSignal);
									signalAccess
											.put(STCfgHeaderKey.IS_UNUSED_SIGNAL.stkey,
													isUnusedSignal);
									// Each occurrence adds its own record, so a multi signal
									// yields several entries in normalFrameHandle.
									normalFrameHandle.add(signalAccess);
									signalAccess = null;
								}
							}
						}
						// The summary name never carries a frame suffix. The summary is filled
						// only when the LDF has frames; otherwise the empty map from the loop
						// start is added as is.
						StringBuilder sB = new StringBuilder(String.valueOf(intfName))
						.append('_').append(signalName);
						// signalName now carries the interface prefix; the next scalar or array
						// signal reads its name again from the signal object.
						signalName = sB.toString();
						signalAccess2.put(STCfgHeaderKey.SIGNAL_NAME.stkey, signalName);
						signalAccess2.put(STCfgHeaderKey.SIGNAL_TYPE.stkey, sigType);
						signalAccess2.put(STCfgHeaderKey.IS_BOOL_SIGNAL.stkey, isBoolean);
						signalAccess2.put(STCfgHeaderKey.IS_ARRAY_SIGNAL.stkey, isArraySignal);
						signalAccess2.put(STCfgHeaderKey.IS_U16_SIGNAL.stkey, isU16Signal);
						signalAccess2.put(STCfgHeaderKey.IS_U8_SIGNAL.stkey, isU8Signal);
						signalAccess2.put(STCfgHeaderKey.IS_MULTI_SIGNAL.stkey, isMultiSignal);
						signalAccess2.put(STCfgHeaderKey.IS_UNUSED_SIGNAL.stkey, isUnusedSignal);
						signalAccess2.put(STCfgHeaderKey.NUM_SHIFTED_BIT.stkey, num_shifted_bit);
						signalAccess2.put(STCfgHeaderKey.HEX_BIT_OFFSET.stkey, Utils.intToHex1ByteLowerCase(hex_bit_offset));
						signalAccess2.put(STCfgHeaderKey.MASK_VALUE1.stkey, Utils.intToHex1ByteLowerCase(mask_value1));
						signalAccess2.put(STCfgHeaderKey.MASK_VALUE2.stkey, Utils.intToHex1ByteLowerCase(mask_value2));
						signalAccess2.put(STCfgHeaderKey.MASK_SIGNAL_OFFSET.stkey, Utils.intToHex1ByteLowerCase(mask_signal_offset));
						signalAccess2.put(STCfgHeaderKey.LIST_ASC_FRM.stkey, ascFrmList);
					}
					normalFrameHandle2.add(signalAccess2);
					signalAccess2 = null;
				}
				// One handle map per interface that has signals, appended to lstSignalAccess in
				// script order.
				signalAccessHandle.put(
						STCfgHeaderKey.NORMAL_FRAME_HANDLE.stkey,
						normalFrameHandle);
				signalAccessHandle.put(STCfgHeaderKey.NORMAL_FRAME_HANDLE2.stkey, normalFrameHandle2);

				lstSignalAccess.add((Map<String, Object>) signalAccessHandle);
			}
				
			// Selects the same frame set as the first pass to build one flag entry per frame of
			// the node, whether or not the node has signals.
			LDFFrames nodeFrames = null;
			if (isMasterNodeInLdf) {
				nodeFrames = ldfScript.getFrames();
			} else {
				List<String> frameNames = new ArrayList<String>();
				LDFNodeAttribute nodeAttr = ldfScript.getNodeAttributes()
						.findNodeAttr(nodeName);
				if (nodeAttr != null
						&& nodeAttr.getConfigurableFrames() != null) {
					for (LDFNodeAttrConfgFrames cfgFrm : nodeAttr
							.getConfigurableFrames()) {
						frameNames.add(cfgFrm.getFrameName());
					}
				}
				nodeFrames = ldfScript.getFrames().findFramesByNames(
						frameNames);
			}
			for (LDFFrame frameItem : nodeFrames) {
				frameTmpFlag = new HashMap<String, Object>();
				frameTmpFlag.put(STCfgHeaderKey.INTERFACE_NAME.stkey, intfName);
				frameTmpFlag.put(STCfgHeaderKey.FRAME_NAME.stkey,
						frameItem.getFrameName());
				// The value is the frame's start in the signal-flag area from mapFlagFrame; it is
				// null when the frame was not kept in the first pass or the node had no signals.
				frameTmpFlag
						.put(STCfgHeaderKey.BYTE_UPDATE_FRAME_FLAG_OFFSET.stkey,
								mapFlagFrame.get(frameItem.getFrameName()));
				lstFrameFlagOffset.add(frameTmpFlag);
			}
			// Moves the update-flag counter past the event-triggered and sporadic frames and two
			// more entries. A master with 5 kept frames, 1 event-triggered and 1 sporadic frame
			// moves it by 9 overall, so the next interface starts after them.
			if (isMasterNodeInLdf) {
				LDFEventTriggeredFrames etFrames = null ;
				LDFSporadicFrames sporadicFrames = null ;
				etFrames = ldfScript.getEventTriggeredFrames();
				if(etFrames != null){
					byteUpdateFrameFlagOffset += ldfScript.getEventTriggeredFrames().size();
				}
				sporadicFrames = ldfScript.getSporadicFrames();
				if(sporadicFrames != null){
					byteUpdateFrameFlagOffset += ldfScript.getSporadicFrames().size();					
				}
				// add two for master request and slave response
				byteUpdateFrameFlagOffset += 2;
			} else {
				// A slave counts only the event-triggered frames whose names are among its
				// configurable frames.
				LDFEventTriggeredFrames etFrames = null ;
				List<String> frameNames = new ArrayList<String>();
				LDFNodeAttribute nodeAttr = ldfScript.getNodeAttributes()
						.findNodeAttr(nodeName);
				if (nodeAttr != null
						&& nodeAttr.getConfigurableFrames() != null) {
					for (LDFNodeAttrConfgFrames cfgFrm : nodeAttr
							.getConfigurableFrames()) {
						frameNames.add(cfgFrm.getFrameName());
					}
				}
				if(ldfScript.getEventTriggeredFrames() != null){
					etFrames = ldfScript.getEventTriggeredFrames().findEventFramesByNames(frameNames);
				}
				if(etFrames != null){
					byteUpdateFrameFlagOffset += etFrames.size();
				}
				// add two for master request and slave response
				byteUpdateFrameFlagOffset += 2;
			}
		}
		// Slave and master interface counts and lists, each indexed in the order the scripts were
		// visited.
		params.put(STCfgHeaderKey.LIN_NUMBER_SLAVE_IFCS.stkey,
				number_of_slave_ifcs);
		params.put(STCfgHeaderKey.LIST_SLAVE_IFCS.stkey, lstSlaveIfcs);
		params.put(STCfgHeaderKey.LIN_NUMBER_MASTER_IFCS.stkey,
				number_of_master_ifcs);
		params.put(STCfgHeaderKey.LIST_MASTER_IFCS.stkey, lstMasterIfcs);

		// Gen number and list signal and frame handle
		int linNumberSignal = 0, linNumberFrame = 0, linNumberScheduleTable = 0;
		int linFrameBufferSize = 0;
		int linFlagBufferSize = 0;
		List<KeyListItem<String, String>> lstIntfSignal = new ArrayList<KeyListItem<String, String>>();
		List<KeyListItem<String, String>> lstIntfFrame = new ArrayList<KeyListItem<String, String>>();
		List<KeyListItem<String, String>> lstIntfScheduleTable = new ArrayList<KeyListItem<String, String>>();

		int countSignalFlag = 0;
		Map<String, String> signalFlag = null;
		List<Map<String, String>> lstSignalFlag = new ArrayList<Map<String, String>>();

		int countFrame = 0;
		Map<String, String> frameFlag = null;
		List<Map<String, String>> lstFrameFlag = new ArrayList<Map<String, String>>();

		int linCfgSize = 0;
		Map<String, String> Cfg = null;
		List<Map<String, String>> lstCfg = new ArrayList<Map<String, String>>();
		
		int linNumFrameExceptDiagnostic = 0;
		
		for (LDFScript ldfScript : linModel.getLstLdfScript()) {
			NPFNetworkRCR networkRcr = ldfScript.getNpfNetwork();
			// Scripts without a network record are skipped in this pass.
			if (networkRcr == null) {
				continue;
			}
			String intfName;
			if (npfScript.isOldModel()) {
				intfName = networkRcr.getInterfaceName();
			} else {
				intfName = networkRcr.getNetworkName();
			}
			String nodeName = networkRcr.getNodeName();
			boolean isMasterNodeInLdf = nodeName.equals(ldfScript.getNodes()
					.getMaster().getMasterName());
			// Index 0 and 1 are fixed. A table with one master command is inserted at 2, a table
			// with one slave command at 3 (or at 2 if no master-command table came before it), and
			// others are appended. Tables A (plain) and B (slave command) give NULL, GOTO_SLEEP,
			// MasterReqTable, B, A, five entries in all.
			if (isMasterNodeInLdf) {
				List<String> scheduleTableNames;
				scheduleTableNames = new ArrayList<String>();
				scheduleTableNames.add(0, "LIN_NULL_SCHEDULE");
				scheduleTableNames.add(1, "GOTO_SLEEP_SCHEDULE");
				boolean isExisted1MasterSlotCmd = false;
				boolean isExisted1SlaveSlotCmd = false;
				for (LDFScheduleTable schTable : ldfScript
						.getScheduleTables()) {
					// A table that has both commands is treated as a master-command table, and
					// each further such table is inserted at 2, ahead of earlier ones.
					if (schTable.has1MasterCmd()) {
						isExisted1MasterSlotCmd = true;
						scheduleTableNames.add(2,
								schTable.getScheduleTableName());
					} else if (schTable.has1SlaveCmd()) {
						isExisted1SlaveSlotCmd = true;
						scheduleTableNames.add(isExisted1MasterSlotCmd ? 3 : 2,
								schTable.getScheduleTableName());
					} else {
						scheduleTableNames.add(schTable
								.getScheduleTableName());
					}
				}
				// Placeholders fill positions 2 and 3 when no table supplied them, so those
				// positions always hold a master-request and a slave-response table.
				if (!isExisted1MasterSlotCmd) {
					scheduleTableNames.add(2, "MasterReqTable");
				}
				if (!isExisted1SlaveSlotCmd) {
					scheduleTableNames.add(3, "SlaveRespTable");
				}
				lstIntfScheduleTable.add(new KeyListItem<String, String>(
						intfName, scheduleTableNames));
				linNumberScheduleTable += scheduleTableNames.size();
			} else {
				// A slave interface adds one LIN_NULL_SCHEDULE only in a multi-slave model;
				// isMultiSlave gives the same answer for every script.
				if (isMultiSlave(linModel)) {
					linNumberScheduleTable++;
					List<String> scheduleTableNames;
					scheduleTableNames = new ArrayList<String>();
					scheduleTableNames.add("LIN_NULL_SCHEDULE");
					lstIntfScheduleTable.add(new KeyListItem<String, String>(
							intfName, scheduleTableNames));
				}
			}
			if (isMasterNodeInLdf) {
				LDFFrames ldf_frames = ldfScript.getFrames();
				for (LDFFrame frame_item : ldf_frames) {
					// Frame sizes are summed; each frame adds (signals + 1) / 8 + 1 flag bytes, so
					// 6 signals add 1, 7 add 2 and 15 add 3.
					linFrameBufferSize += frame_item.getFrameSize();
					linFlagBufferSize = linFlagBufferSize
							+ (frame_item.getSignalsCarried().size() + 1) / 8 + 1;
				}
			} else {
				List<String> frameNames = new ArrayList<String>();
				LDFNodeAttribute nodeAttr = ldfScript.getNodeAttributes()
						.findNodeAttr(nodeName);
				if (nodeAttr != null
						&& nodeAttr.getConfigurableFrames() != null) {
					for (LDFNodeAttrConfgFrames cfgFrm : nodeAttr
							.getConfigurableFrames()) {
						frameNames.add(cfgFrm.getFrameName());
					}
				}
				LDFFrames nodeFrames = ldfScript.getFrames().findFramesByNames(
						frameNames);
				for (LDFFrame frame_item : nodeFrames) {
					linFrameBufferSize += frame_item.getFrameSize();
					linFlagBufferSize = linFlagBufferSize
							+ (frame_item.getSignalsCarried().size() + 1) / 8 + 1;
				}
			}
			// Every signal of the node is counted and gets a flag value from countSignalFlag,
			// which runs on across all interfaces.
			List<String> signalNames = ldfScript.getSignals()
					.findSignalNamesOfNode(nodeName);
			lstIntfSignal.add(new KeyListItem<String, String>(intfName,
					signalNames));
			linNumberSignal += signalNames.size();

			for (String signal : signalNames) {
				// Hex strings shorter than two characters are left-padded with 0, and an empty one
				// becomes "00"; longer ones pass unchanged, and all are uppercased.
				String strCountSignalFlag = Utils.intToHex(countSignalFlag);
				if (strCountSignalFlag.length() == 0) {
					strCountSignalFlag = "00";
				} else if (strCountSignalFlag.length() == 1) {
					strCountSignalFlag = "0" + strCountSignalFlag;
				}
				signalFlag = new HashMap<String, String>();
				signalFlag.put(STCfgHeaderKey.INTERFACE_NAME.stkey, intfName);
				signalFlag.put("signal_name", signal);
				signalFlag.put("signal_flag_value",
						strCountSignalFlag.toUpperCase());
				lstSignalFlag.add(signalFlag);
				countSignalFlag++;
			}
			// Master frame order: normal frames, event-triggered, sporadic, then MasterReq and
			// SlaveResp. A slave lists its configurable frames and then the same two.
			List<String> frameNames = new ArrayList<String>();
			if (isMasterNodeInLdf) {
				frameNames.addAll(ldfScript.getFrames().getFrameNames());
				if(ldfScript.getEventTriggeredFrames() != null){
					frameNames.addAll(ldfScript.getEventTriggeredFrames().getEtFrameNames());
				}
				if(ldfScript.getSporadicFrames() != null){
					frameNames.addAll(ldfScript.getSporadicFrames().getSporadicFrameNames());					
				}
				frameNames.add("MasterReq");
				frameNames.add("SlaveResp");
			} else {
				LDFNodeAttribute nodeAttr = ldfScript.getNodeAttributes()
						.findNodeAttr(nodeName);
				if (nodeAttr != null
						&& nodeAttr.getConfigurableFrames() != null) {
					for (LDFNodeAttrConfgFrames cfgFrm : nodeAttr
							.getConfigurableFrames()) {
						frameNames.add(cfgFrm.getFrameName());
					}
				}
				frameNames.add("MasterReq");
				frameNames.add("SlaveResp");
			}

			lstIntfFrame.add(new KeyListItem<String, String>(intfName,
					frameNames));
			linNumberFrame += frameNames.size();
			// every list ends with the two diagnostic frames
			linNumFrameExceptDiagnostic += frameNames.size() - 2;

			// countFrame also runs across interfaces, so frame flag values are unique over the
			// whole model.
			for (String frame : frameNames) {
				String strCountFrame = Utils.intToHex(countFrame);
				if (strCountFrame.length() == 0) {
					strCountFrame = "00";
				} else if (strCountFrame.length() == 1) {
					strCountFrame = "0" + strCountFrame;
				}
				frameFlag = new HashMap<String, String>();
				frameFlag.put(STCfgHeaderKey.INTERFACE_NAME.stkey, intfName);
				frameFlag.put("frame_name", frame);
				frameFlag.put("frame_flag_value",
						strCountFrame.toUpperCase());
				lstFrameFlag.add(frameFlag);
				countFrame++;
			}

			// A master with 4 frames, 1 event-triggered and no sporadic frame has size 7. The
			// per-interface entry reports 9, while the total adds 7 and gets a single +2 at the
			// end.
			int linConfigSize = 0;
			if (isMasterNodeInLdf) {
				linConfigSize += ldfScript.getFrames().size();
				if(ldfScript.getEventTriggeredFrames() != null){
					linConfigSize += ldfScript.getEventTriggeredFrames().size();
				}
				// add two for master request and slave response
				linConfigSize += 2;
				if(ldfScript.getSporadicFrames() != null){
					linConfigSize += ldfScript.getSporadicFrames().size();					
				}
			} else {
				LDFNodeAttribute nodeAttr = ldfScript.getNodeAttributes()
						.findNodeAttr(nodeName);
				// A slave without node attributes counts only the two diagnostic frames.
				linConfigSize += (nodeAttr == null) ? 0 : nodeAttr
						.totalConfigurableFrame();
				linConfigSize += 2;
			}
			Cfg = new HashMap<String, String>();
			Cfg.put(STCfgHeaderKey.INTERFACE_NAME.stkey, intfName);
			Cfg.put(STCfgHeaderKey.LIN_CONFIG_SIZE.stkey,
					String.valueOf(linConfigSize + 2));
			lstCfg.add(Cfg);
			linCfgSize += linConfigSize;
		}
		// timer channel status
		String[] timerStatusKeys = { HWCfgHeaderTemplate.STHardwareKey.PIT0_USING_STATUS.stkey,
				HWCfgHeaderTemplate.STHardwareKey.PIT1_USING_STATUS.stkey,
				HWCfgHeaderTemplate.STHardwareKey.PIT2_USING_STATUS.stkey,
				HWCfgHeaderTemplate.STHardwareKey.PIT3_USING_STATUS.stkey,
				HWCfgHeaderTemplate.STHardwareKey.PIT4_USING_STATUS.stkey,
				HWCfgHeaderTemplate.STHardwareKey.PIT5_USING_STATUS.stkey,
				HWCfgHeaderTemplate.STHardwareKey.PIT6_USING_STATUS.stkey,
				HWCfgHeaderTemplate.STHardwareKey.PIT7_USING_STATUS.stkey };
		// All eight PIT status keys start at "0"; only valid timer channels below switch theirs to
		// "1".
		for (String key : timerStatusKeys) {
			params.put(key, "0");
		}
		int numOfTimerChannel = 0;
		boolean isMultiTimer = false;
		if (npfHardware != null) {
			// A channel counts only when it is non-null and within 0–7; is_multi_timer becomes
			// true once a single such channel is found.
			for (NPFHardwareDetail hardwareDetail : npfHardware.getScis()) {
				if (hardwareDetail != null
						&& hardwareDetail.getTimerChannel() != null
						&& hardwareDetail.getTimerChannel() > -1
						&& hardwareDetail.getTimerChannel() < timerStatusKeys.length) {
					params.put(
							timerStatusKeys[hardwareDetail.getTimerChannel()],
							"1");
					numOfTimerChannel++;
				}
			}
			if (numOfTimerChannel > 0) {
				isMultiTimer = true;
			}
			params.put(HWCfgHeaderTemplate.STHardwareKey.IS_MULTI_TIMER.stkey, isMultiTimer);
		}
		// Master mode only: each SCI with any non-null timer channel adds a PIT<n>_INDEX entry
		// numbered 0, 1, 2 in list order.
		if (npfHardware != null && isMasterMode) {
			List<String> ifcTimerUsed = new ArrayList<String>();
			List<KeyListItem<String, String>> lstTimerIndex = new ArrayList<KeyListItem<String, String>>();
			int idx = 0;
			if (npfHardware.getScis() != null) {
				for (NPFHardwareDetail hardwareDetail : npfHardware.getScis()) {
					if (hardwareDetail.getTimerChannel() != null) {
						ifcTimerUsed.add("PIT"
								+ hardwareDetail.getTimerChannel());
						KeyListItem<String, String> item = new KeyListItem<String, String>();
						item.addItem("name",
								"PIT" + hardwareDetail.getTimerChannel()
										+ "_INDEX");
						item.addItem("index", String.valueOf(idx++));
						lstTimerIndex.add(item);
					}
				}
				params.put("list_timer_index", lstTimerIndex);
			}
		}
		// With no timer channel the period is the smallest master time base ×100 over all
		// interfaces, truncated to int. Time bases 5 and 2.5 give 250; a result of 0 keeps the
		// default 500.
		if (!isMultiTimer) {
			Integer timer = new Integer(500);
			boolean isFirstNode = true;
			int min_period = 0;
			LDFScript ldfScript = null;
			List<LDFScript> ldfScripts = linModel.getLstLdfScript();
			for (String networkName : linModel.getNetworkInterfaces()) {
				if (networkName != null) {
					for (LDFScript ldf : ldfScripts) {
						if (ldf.getNpfNetwork().getNetworkName()
								.equals(networkName)) {
							ldfScript = ldf;
							break;
						}
					}
					if (ldfScript != null) {
						int temp = (int) (ldfScript.getNodes().getMaster()
								.getTimeBase() * 100);
						if (isFirstNode) {
							min_period = temp;
							isFirstNode = false;
						} else {
							min_period = (min_period > temp) ? temp
									: min_period;
						}
					}

				}
			}
			if (min_period != 0) {
				timer = new Integer(min_period);
			}
			params.put(HWCfgHeaderTemplate.STHardwareKey.PERIOD_TIME.stkey, timer);
			Integer idle_timeout = npfScript.getNetwork().getIdleTimeout();
			// The maximum idle count uses integer division: an idle timeout of 4 with period 500
			// gives 4000000 / 500 = 8000. A missing timeout puts MAX_IDLE_TIMEOUT_DEFAULT there
			// instead.
			Integer max_time_out = (idle_timeout == null) ? null
					: (int) (idle_timeout * 1000000 / timer);
			params.put(HWCfgHeaderTemplate.STHardwareKey.IDLE_TIMEOUT_VALUE.stkey, idle_timeout);
			params.put(HWCfgHeaderTemplate.STHardwareKey.MAX_IDLE_TIMEOUT.stkey,
					(max_time_out == null) ? MAX_IDLE_TIMEOUT_DEFAULT
							: max_time_out);
		}
		// Autobaud is "1" only for a case-insensitive "yes"; any other value or null gives "0".
		if (isSlaveMode) {
			boolean autobaudSupport = false;
			if ((npfScript.getNetwork().getAutobaudSupport() != null)
					&& npfScript.getNetwork().getAutobaudSupport().equalsIgnoreCase("yes")) {
				autobaudSupport = true;
			}
			if (autobaudSupport) {
				params.put(HWCfgHeaderTemplate.STHardwareKey.AUTOBAUD_SUPPORT.stkey, "1");
			} else {
				params.put(HWCfgHeaderTemplate.STHardwareKey.AUTOBAUD_SUPPORT.stkey, "0");
			}
		}

		if (npfScript.getMcu() != null) {
			Integer busClock = npfScript.getMcu().getBusClock();
			// A missing or negative bus clock falls back to BUS_CLOCK_DEFAULT.
			params.put(HWCfgHeaderTemplate.STHardwareKey.BUS_CLOCK.stkey,
					(busClock == null) || (busClock < 0) ? BUS_CLOCK_DEFAULT
							: busClock);
			String xgateSupport = npfScript.getMcu().getXgateSupport();
			xgateSupport = (xgateSupport != null && "yes"
					.equalsIgnoreCase(xgateSupport)) ? "1" : "0";
			params.put(HWCfgHeaderTemplate.STHardwareKey.XGATE_SUPPORT_STATUS.stkey, xgateSupport);
			params.put(HWCfgHeaderTemplate.STHardwareKey.XGATE_USING_STATUS.stkey, xgateSupport);
			params.put(HWCfgHeaderTemplate.STHardwareKey.IS_XGATE_STATUS.stkey,
					new Boolean("1".equals(xgateSupport)));
			String mcuName = npfScript.getMcu().getMcuName();
			// MCU info is looked up with the configured name before names containing "634" or
			// "637" are replaced, so the replacement only affects the MCU_NAME output.
			usingMcuInfo = mcuScript.findMCUInfo(mcuName);
			if (mcuName.contains("634")) {
				mcuName = "MC9S12I32";
			} else if (mcuName.contains("637")) {
				mcuName = "MC9S12I128";
			}
			params.put(HWCfgHeaderTemplate.STHardwareKey.MCU_NAME.stkey, (mcuName == null) ? ""
					: mcuName.toUpperCase());
		}

		String sci_using_status = "0";
		String slic_using_status = "0";
		String gpio_using_status = "0";
		
		String uart_using_status = "0" ;

		boolean usedSci = false;
		boolean usedUart = false;
		Utils.HardwareType hwType = null;
		// Same rule as checkHardwareUsing: an SCI type with a non-empty SCI list means SCI, an
		// empty list means UART, and these puts replace the helper's IS_USING values.
		if (npfScript.isOldModel()) {
			if (npfScript.getInterfaces() != null) {
				hwType = npfScript.getInterfaces().hardwareType();
			}
		} else {
			if (npfScript.getNetwork().getNetworkRcrs() != null) {
				hwType = npfScript.getNetwork().getHardwareType();
			}
		}

		if (hwType != null) {
			if (Utils.HardwareType.SCI == hwType) {
				if(npfScript.getHardware().getScis().size() > 0)
				{
					sci_using_status = "1";
					usedSci = true;
				}
				else
				{					
					uart_using_status = "1" ;
					usedUart = true ;
				}
				
			} else if (Utils.HardwareType.SLIC == hwType) {
				slic_using_status = "1";
			} else if (Utils.HardwareType.GPIO == hwType) {
				gpio_using_status = "1";
			}
		}
		
		
		params.put(HWCfgHeaderTemplate.STHardwareKey.SCI_USING_STATUS.stkey, sci_using_status);
		params.put(HWCfgHeaderTemplate.STHardwareKey.SLIC_USING_STATUS.stkey, slic_using_status);
		params.put(HWCfgHeaderTemplate.STHardwareKey.GPIO_USING_STATUS.stkey, gpio_using_status);
		
		params.put(HWCfgHeaderTemplate.STHardwareKey.UART_USING_STATUS.stkey, uart_using_status);
		
		params.put(HWCfgHeaderTemplate.STHardwareKey.IS_USING_SLIC.stkey, new Boolean("1".equals(
				slic_using_status)));
		params.put(HWCfgHeaderTemplate.STHardwareKey.IS_USING_GPIO.stkey, new Boolean("1".equals(
				gpio_using_status)));
		params.put(HWCfgHeaderTemplate.STHardwareKey.IS_USING_SCI.stkey,usedSci);
		params.put(HWCfgHeaderTemplate.STHardwareKey.IS_USING_UART.stkey, usedUart);
		
		// list of sci register addresses
		if (usingMcuInfo != null) {
			params.put(HWCfgHeaderTemplate.STHardwareKey.MCU_TYPE.stkey, usingMcuInfo.getMcuType());
			params.put(HWCfgHeaderTemplate.STHardwareKey.NUMBER_SCI_CHANNEL.stkey,
					usingMcuInfo.getNumRegAddress());
			if (usedSci) {
				params.put(HWCfgHeaderTemplate.STHardwareKey.MCU_VERSION.stkey, usingMcuInfo.getMcuVersion());
			}
			Map<String, String> usedChannel;
			List<Map<String, String>> usedChannels = new ArrayList<Map<String, String>>();
			for (int i = 0; i < usingMcuInfo.getNumRegAddress(); i++) {
				usedChannel = new HashMap<String, String>();
				if (usedSci) {
					usedChannel.put("sci_type",
							Utils.HardwareType.SCI.type + "" + i);
				} else if (usedUart) {
					usedChannel.put("sci_type",
							Utils.HardwareType.UART.type + "" + i);
				}
				usedChannel.put("sci_address", Utils
						.intToHexWithPrefix(usingMcuInfo.getRegAddress(i)));
				usedChannels.add(usedChannel);
			}
			params.put(HWCfgHeaderTemplate.STHardwareKey.LIST_REG_ADDRESS.stkey, usedChannels);
		}

		params.put(STCfgHeaderKey.LIST_SIGNAL_ACCESS.stkey, lstSignalAccess);
		params.put(STCfgHeaderKey.LIST_FRAME_FLAG_OFFSET.stkey,
				lstFrameFlagOffset);

		params.put(STCfgHeaderKey.FRAME_BUFFER_SIZE.stkey, linFrameBufferSize);
		params.put(STCfgHeaderKey.FLAG_BUFFER_SIZE.stkey, linFlagBufferSize);
		params.put(STCfgHeaderKey.LIN_NUMBER_SIGNAL.stkey, linNumberSignal);
		params.put(STCfgHeaderKey.LIST_INTF_SIGNAL_HANDLE_ITEMS.stkey,
				lstIntfSignal);

		params.put(STCfgHeaderKey.LIN_NUMBER_FRAME.stkey, linNumberFrame);
		params.put(STCfgHeaderKey.LIST_INTF_FRAME_HANDLE_ITEMS.stkey,
				lstIntfFrame);

		params.put(STCfgHeaderKey.LIN_NUMBER_OF_SCHEDULE_TABLE.stkey,
				linNumberScheduleTable);
		params.put(STCfgHeaderKey.LIST_INTF_SCHEDULE_TABLE_HANDLE_ITEMS.stkey,
				lstIntfScheduleTable);

		params.put(STCfgHeaderKey.LIST_SIGNAL_FLAG_MULTI_VALUE.stkey,
				lstSignalFlag);
		params.put(STCfgHeaderKey.LIST_FRAME_FLAG_MULTI_VALUE.stkey,
				lstFrameFlag);
		params.put(STCfgHeaderKey.LIST_CFG_MULTI_VALUE.stkey, lstCfg);

		// The total is the sum of per-interface sizes plus a single 2, unlike the per-interface
		// entries, which each add 2.
		params.put(STCfgHeaderKey.LIN_CONFIG_SIZE.stkey,
				linCfgSize + 2);

		params.put(STCfgHeaderKey.NUMBER_FRAME_EXCEPT_DIAGNOSTIC_FRAME.stkey, linNumFrameExceptDiagnostic);

		return params;
	}

	/**
	 * To support re-sync support
	 * 
	 * @param npfScript
	 * @param params
	 * @return
	 * @throws Exception
	 */
	protected Map<String, Object> checkResynchSupport(NPFScript npfScript,
			Map<String, Object> params) throws Exception {
		// The old model reads the first interface's setting and the newer one the network's; only
		// a case-insensitive "yes" turns resync on, and null or any other value leaves it off.
		params = (params == null) ? (new HashMap<String, Object>()) : params;
		boolean resynchSupport = false;
		NPFNetwork network = npfScript.getNetwork();
		String resync = null;
		if (npfScript.isOldModel()) {
			NPFInterface firstIntf = npfScript.getInterfaces()
					.firstInterface();
			if (firstIntf != null) {
				resync = firstIntf.getResynchronizationSupport();
			}
		} else {
			resync = network.getResyncSupport();
		}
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
	 * set the diagnostic class flags
	 * 
	 * @param npfScript
	 * @param params
	 * @return
	 * @throws Exception
	 */
	protected Map<String, Object> checkDiagnosticClass(NPFScript npfScript,
			Map<String, Object> params) throws Exception {
		params = (params == null) ? (new HashMap<String, Object>()) : params;
		NPFNetwork network = npfScript.getNetwork();

		// The class is unboxed here, so callers must make sure it is set. 2 and 3 pick their
		// flags, any other value picks class 1, and all three keys are always written with exactly
		// one true.
		int diagnosticClass = network.getDiagnosticClass();
		boolean diagnoticClass_1 = false;
		boolean diagnoticClass_2 = false;
		boolean diagnoticClass_3 = false;
		if ((2 == diagnosticClass)) {
			// support for Class 2
			diagnoticClass_2 = true;
		} else if ((3 == diagnosticClass)) {
			// support for Class 3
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
	 * set xgate status and the SCI/UART/GPIO hardware usage
	 * 
	 * @param npfScript
	 * @param params
	 * @return
	 * @throws Exception
	 */
	protected Map<String, Object> checkHardwareUsing(NPFScript npfScript,
			Map<String, Object> params) throws Exception {
		// Writes the xgate status (only when an MCU is set) and the IS_USING_SCI, IS_USING_GPIO
		// and IS_USING_UART flags. It then clears and marks the per-channel SCI or UART status
		// keys; a SLIC type leaves all three flags false.
		params = (params == null) ? (new HashMap<String, Object>()) : params;

		NPFHardware npfHardware = npfScript.getHardware();
		// special for xgate
		if (npfScript.getMcu() != null) {
			String xgateSupport = npfScript.getMcu().getXgateSupport();
			xgateSupport = (xgateSupport != null && "yes"
					.equalsIgnoreCase(xgateSupport)) ? "1" : "0";
			params.put(HWCfgHeaderTemplate.STHardwareKey.XGATE_SUPPORT_STATUS.stkey, xgateSupport);
			params.put(HWCfgHeaderTemplate.STHardwareKey.XGATE_USING_STATUS.stkey, xgateSupport);
		}
		// check hardware is SCI, UART or GPIO
		boolean usedSci = false, usedGpio = false, usedUart = false;
		Utils.HardwareType hwType = null;
		if (npfScript.isOldModel()) {
			if (npfScript.getInterfaces() != null) {
				hwType = npfScript.getInterfaces().hardwareType();
			}
		} else {
			if (npfScript.getNetwork().getNetworkRcrs() != null) {
				hwType = npfScript.getNetwork().getHardwareType();
			}
		}

		if (hwType != null) {
			if (Utils.HardwareType.SCI == hwType) {
				if(npfScript.getHardware().getScis().size() > 0)
				{
					usedSci = true;
				}
				else
				{
					usedUart = true ;
				}				
			} else if (Utils.HardwareType.GPIO == hwType) {
				usedGpio = true;
			}			
		}
		params.put(HWCfgHeaderTemplate.STHardwareKey.IS_USING_SCI.stkey, usedSci);
		params.put(HWCfgHeaderTemplate.STHardwareKey.IS_USING_GPIO.stkey, usedGpio);
		params.put(HWCfgHeaderTemplate.STHardwareKey.IS_USING_UART.stkey, usedUart);
		// end check hardware
		String[] sciStatusKeys = null;
		// Channel keys are first set to Boolean false and used channels then to the string "1", so
		// a channel key holds one of two value types.
		if (usedSci) {
			sciStatusKeys = new String[] { HWCfgHeaderTemplate.STHardwareKey.SCI0_USING_STATUS.stkey,
					HWCfgHeaderTemplate.STHardwareKey.SCI1_USING_STATUS.stkey,
					HWCfgHeaderTemplate.STHardwareKey.SCI2_USING_STATUS.stkey,
					HWCfgHeaderTemplate.STHardwareKey.SCI3_USING_STATUS.stkey,
					HWCfgHeaderTemplate.STHardwareKey.SCI4_USING_STATUS.stkey,
					HWCfgHeaderTemplate.STHardwareKey.SCI5_USING_STATUS.stkey };
			for (String sciStatusKey : sciStatusKeys) {
				params.put(sciStatusKey, false);
			}
		} else if (usedUart) {
			sciStatusKeys = new String[] { HWCfgHeaderTemplate.STHardwareKey.UART0_USING_STATUS.stkey,
					HWCfgHeaderTemplate.STHardwareKey.UART1_USING_STATUS.stkey,
					HWCfgHeaderTemplate.STHardwareKey.UART2_USING_STATUS.stkey };
			for (String sciStatusKey : sciStatusKeys) {
				params.put(sciStatusKey, false);
			}
		}		
		if (npfHardware != null) {
			if (usedSci) {
				for (NPFHardwareDetail hwSci : npfHardware.getScis()) {
					// Only channels within the key array count: SCI 0–5 or UART 0–2; other channel
					// numbers are ignored.
					if (hwSci != null && hwSci.getSciChannel() != null
							&& hwSci.getSciChannel() > -1
							&& hwSci.getSciChannel() < sciStatusKeys.length) {
						params.put(sciStatusKeys[hwSci.getSciChannel()], "1");
					}
				}
			} else if (usedUart) {
				for (NPFHardwareDetail hwUart : npfHardware.getUarts()) {
					if (hwUart != null && hwUart.getUartChannel() != null
							&& hwUart.getUartChannel() > -1
							&& hwUart.getUartChannel() < sciStatusKeys.length) {
						params.put(sciStatusKeys[hwUart.getUartChannel()], "1");
					}
				}
			}
		}

		return params;
	}

	/**
	 * Override populateParams
	 */
	@Override
	protected Map<String, Object> populateParams(LIN32Model linModel,
			Map<String, Object> params) throws Exception {
		// The LIN32Model variant adds no keys and returns the caller's map, or a new empty one if
		// it was null.
		params = (params == null) ? (new HashMap<String, Object>()) : params;
		return params;
	}
}

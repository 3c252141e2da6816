/*
 * Lists the errors the tool reports, each with a fixed message text. A LINError is made from a
 * code and a file or tree node, and NCFTool.getErrorMessages prints its description. The codes are
 * also the keys LINGroupError groups errors by, as its keySetCode and getError calls show.
 */
package com.elnerix.ncftools.models.error;

/**
 * Every error the tool reports, with its message text. Where a message holds "%s", the
 * description given to the error (LINError.setDesc) takes its place.
 */
public enum ErrorCode {
	// general
	SYSTEM_ERROR("System error: %s"),
	/**
	 * The whole message is the description: NCFTool and LDFReader set it to "line L:C" plus the
	 * recognizer's text, and getErrorMessages puts "syntax error: " in front.
	 */
	SYNTAX_ERROR("%s"),
	/**
	 * getErrorMessages skips errors with this code, so its text never appears among the listed
	 * errors.
	 */
	SHOW_HELP("Please use -? option to show usage."),
	/**
	 * Unlike SYSTEM_ERROR, these three have no %s, so a description given to them has no place in
	 * their text.
	 */
	SYSTEM_ERROR_74("All LDF files must have the same LIN protocol version."),
	SYSTEM_ERROR_75("A J2602 network supports diagnostic class 1 only."),
	SYSTEM_ERROR_76("A LIN 2.0 network supports diagnostic class 1 only."),

	// MCU
	MCU_NAME_UNIQUE_ERROR("MCU name must be unique."),
	MCU_REF_NAME_ERROR("MCU name is not supported."),

	// NPF
	NPF_VALIDTER_VALUE_NEGATIVE("Value must not be negative."),
	NPF_INTF_NAME_UNIQUE_ERROR("Interface name must be unique."),
	NPF_NETWORK_NAME_UNIQUE_ERROR("Network name must be unique."),
	NPF_INTF_REF_NAME_ERROR("Device is not defined in the sci block."),
	NPF_INTF_REF_NAME_ERROR1("Interface name is not defined in the network."),
	NPF_NODE_NAME_DUPLICATE_ERROR("Node name is defined twice with the same LDF file."),
	/**
	 * Class 0 is not allowed by this text, but NPF_ERROR_GPIO asks for class 0 on GPIO, so
	 * together the two messages cover 0 to 3.
	 */
	NPF_ERROR_DIAGNOTIC("Diagnostic class must be 1, 2 or 3."),
	NPF_INTF_TYPE_ERROR("Interface type must be SCI, SLIC or GPIO."),
	NPF_DIFFERENCE_INTF_TYPE_ERROR("All interfaces must use the same hardware type."),
	NPF_INTF_TYPE_ERROR_SCI_NUMBER("SCI channel is out of range for the MCU."),
	NPF_DEVICE_UNIQUE_ERROR("Device name must be unique."),
	NPF_DEVICE_REF_NAME_ERROR("Device name is not defined in the interfaces."),
	NPF_CHANNEL_UNIQUE_ERROR("SCI channel must be unique."),
	NPF_TIMER_UNIQUE_ERROR("Timer channel must be unique."),
	/**
	 * The limits in these texts are only words: changing a number here does not change what is
	 * checked, so keep it in step with the check that reports the code.
	 */
	NPF_TIMER_OUT_OF_RANGE("Timer channel must be from 0 to 7."),
	NPF_MCU_NOT_SUPORT_SCI("The MCU has no SCI."),
	NPF_MCU_NOT_SUPPORT_MULTI_TIMER("Timer channels per SCI are supported on S12X MCUs only."),
	NPF_MCU_SC4_ONLY_SUPPORT_DIAG_CLASS1("MC9S08SC4 supports diagnostic class 1 only."),
	NPF_ERROR_TEST_CASE2("Network file must be an LDF file (*.ldf)."),
	NPF_ERROR_GPIO("A GPIO interface does not support diagnostics; diagnostic class must be 0."),
	NPF_INSUFFICIENT_TIMER_DEFINITION("Every SCI must define a timer channel when one does."),
	NPF_CONFLICT_DEFINITION_ERROR1("Timer channels must not be defined when XGATE is supported."),
	NPF_CONFLICT_DEFINITION_ERROR2("A slave node must not define a timer channel."),
	NPF_DIAG_CLASS_DEFINITION_ERROR1("Diagnostic class must be defined for a SCI or SLIC network."),
	NPF_DIAG_CLASS_DEFINITION_ERROR2("Diagnostic class must not be defined for a GPIO network."),
	/**
	 * This and the next constant share one text. The description fills %s, so a description of
	 * Node1 reads "Node Node1 does not exist in the LDF file."
	 */
	NPF_NODE_DOES_NOT_EXIST_IN_LDF("Node %s does not exist in the LDF file."),
	NODE_DOES_NOT_EXIST_IN_LDF("Node %s does not exist in the LDF file."),

	// LDF
	LDF_VALIDTER_VALUE_NEGATIVE("Value must not be negative."),
	LDF_SCHEDULE_TABLE_NAME_UNIQUE_ERROR("Schedule table name must be unique."),
	LDF_INCORRECT_LIN_VERSION1("LIN protocol version must be 2.0, 2.1 or J2602_1_1.0."),
	LDF_INCORRECT_LIN_VERSION2("LIN protocol of a node must be 2.0 in a LIN 2.0 file."),
	LDF_INCORRECT_LIN_LANGUAGE("LIN language version must be 2.0, 2.1 or J2602_3_1.0."),
	LDF_INCORRECT_LIN_SPEED("LIN speed must be from 1 to 20 kbps."),
	LDF_VALIDATOR_SPEED("LIN speed of a J2602 network must be 10.417 kbps."),
	LDF_VALIDATOR_TOLERANCE_FOR_NODE_ATTRIBUTES("Tolerance must be from 0 to 40 percent."),
	/**
	 * Bit 8 is the first bit of the second byte, so this rule keeps the first byte of such a frame
	 * free of signals.
	 */
	LDF_INCORRECT_LIN_OFFSETS("Signals of a frame associated with an event triggered frame must start at bit 8 or later."),
	LDF_SPORADIC_FRAME_ERROR("A sporadic frame needs at least one associated frame."),
	LDF_INCORRECT_LIN_COLLISION("Collision resolving schedule table is not defined."),
	LDF_MISSING_IN_COLLISION_RESOLVING("Every associated frame must be in the collision resolving schedule table."),
	LDF_INCORRECT_LIN_RESPONSE("Response error signal must be 1 bit."),
	LDF_INCORRECT_LIN_RESPONSE_FORJ2602("Response error signal of a J2602 node must be 3 bits."),
	LDF_INCORRECT_LIN_RESPONSE_PUB("Response error signal must be published by its node."),
	LDF_ERROR_NODE_ATRIBUTER_COUT("Number of node attributes must equal the number of slave nodes."),
	LDF_EVENT_ERROR_SAME_PUB("Frames associated with one event triggered frame must have different publishers."),
	LDF_EVENT_ERROR_SAME_PUB_SIZE("Frames associated with one event triggered frame must have the same size."),
	LDF_ERROR_OVERLOAP("Signals of the frame overlap."),
	LDF_FRAME_SIZE_ERROR_CODE("Signals exceed the frame size."),
	LDF_TEST_CASE_44("Signal must be published by the publisher of its frame."),
	LDF_TEST_CASE_56("Node of the schedule command is not a slave."),
	LDF_TEST_CASE_66("Frames associated with an event triggered frame must be configurable frames of their publisher."),
	LDF20_INVALID_CHANNEL_DEFINITION("Channel name is not allowed in a LIN 2.0 file."),
	LDF20_INVALID_EVT_FRAME_DEF1("Collision resolving schedule table is not allowed in a LIN 2.0 file."),
	LDF20_INVALID_EVT_FRAME_DEF2("Event triggered frame must name its collision resolving schedule table."),
	LDF20_INCORRECT_PROTOCOL_DEF1("LIN protocol of a node must be a number in a LIN 2.0 file."),
	LDF20_INCORRECT_PROTOCOL_DEF2("LIN protocol of a node must be a string."),
	LDF_INVALID_DYN_FRAME_DEF("Dynamic frames are allowed in LIN 2.0 files only."),
	LDF_INVALID_CFG_TABLE_FRAME_DEF("Configurable frames must not have message ids."),
	/**
	 * The ranges below are inclusive and written in hexadecimal, e.g. 0x60 to 0x6E is 96 to 110
	 * and 0x01 to 0x7E is 1 to 126.
	 */
	LDF_TEST_CASE_77("NAD of a J2602 node must be from 0x60 to 0x6E."),
	LDF_TEST_CASE_7721("NAD must be from 0x01 to 0x7E."),
	LDF_TEST_CASE_87("Supplier id must be from 0x0000 to 0x7FFF."),
	LDF_TEST_CASE_88("Function id must be from 0x0000 to 0xFFFF."),
	LDF_TEST_CASE_89("Variant must be from 0x00 to 0xFF."),
	LDF_TEST_CASE_78("Event triggered frames are not allowed in a J2602 network."),
	LDF20_INVALID_INITIAL_NAD_DEF("Initial NAD is not allowed for a LIN 2.0 node."),
	LDF20_INVALID_FAULT_STATE_SIG_DEF("Fault state signals are not allowed for a LIN 2.0 node."),
	LDF20_INVALID_NAS_TIMEOUT_DEF("N_As_timeout is not allowed for a LIN 2.0 node."),
	LDF20_INVALID_NCR_TIMEOUT_DEF("N_Cr_timeout is not allowed for a LIN 2.0 node."),
	LDF_TEST_CASE_79("Configurable frames of a LIN 2.0 node must have message ids."),
	LDF_TEST_CASE_80("A schedule table must not hold both a sporadic frame and a frame associated with a sporadic frame."),
	/**
	 * These are the first bits of the eight bytes, 8 apart. They are the same offsets the
	 * diagnostic frames in ParseGenerateTest use, ending with SlaveRespB7 at 56.
	 */
	LDF_VALIDATOR_DIG_CHECK("Diagnostic frame signals must start at offsets 0, 8, 16, 24, 32, 40, 48 and 56."),
	LDF_ASSIGN_FRAMEID_RANGE_INDEX("Frame index of the assign command is out of the node's configurable frames."),
	LDF_VADIDATOR_81("Data byte of the schedule command must be from 0x00 to 0xFF."),
	/**
	 * 0x3B is 59, so this text admits the 60 values from 0 to 59.
	 */
	LDF_FRAME_PID_RANGE("Frame PID of the schedule command must be from 0x00 to 0x3B."),
	LDF_TEST_CASE_86("NAD of the schedule command must be from 0x01 to 0x7F."),
	LDF_VADIDATOR_83("Slot time must be greater than 0."),
	LDF_VALIDATOR_TEST_CASE_82("Configured NAD must be unique."),
	LDF_CONFIGURABLE_FRAME_ASSOCIATE("Configurable frame must carry a signal published or subscribed by its node."),
	LDF_TEST_CASE_84("Frames associated with an event triggered frame must be published by a slave."),
	LDF_TEST_CASE_85("Frames associated with a sporadic frame must be published by the master."),
	LDF_TEST_CASE_90("A signal must not be subscribed by its publisher."),
	LDF_TEST_CASE_92("Message id must be from 0x0000 to 0xFFFF.");

	/**
	 * Set once by the constructor and never changed, since the enum has no setter.
	 */
	private String message;

	/**
	 * An enum constructor runs once for each constant when the type loads, so each message is
	 * fixed for the whole run.
	 */
	ErrorCode(String message) {
		this.message = message;
	}

	/**
	 * Returns the text unchanged, with any %s still in it; the description takes that place only
	 * where the message of an error is built.
	 */
	public String getMessage() {
		return message;
	}
}

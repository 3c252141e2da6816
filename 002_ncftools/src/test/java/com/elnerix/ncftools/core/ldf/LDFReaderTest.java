/*
 * Tests LDF reading: each test reads an LDF resource, or an edited copy in a temporary folder,
 * through LDFReader and then the whole-file rules of LDFValidator, gathering every error in one
 * LINGroupError. Two tests check parsed values of a LIN 2.1 master file and a LIN 2.0 slave file;
 * the others break one rule at a time and check the error code, file name and line reported. A
 * syntax error makes the reader return null, which skips the file rules.
 */
package com.elnerix.ncftools.core.ldf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnerix.ncftools.core.validation.LDFValidator;
import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.error.LINError;
import com.elnerix.ncftools.models.error.LINGroupError;
import com.elnerix.ncftools.models.ldf.LDFByteArraySignal;
import com.elnerix.ncftools.models.ldf.LDFScheduleCommand;
import com.elnerix.ncftools.models.ldf.LDFScheduleCommand.CommandType;
import com.elnerix.ncftools.models.ldf.LDFScript;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class LDFReaderTest {

	@TempDir
	Path tmp;

	static File resource(String name) throws Exception {
		// Looks the name up under /ldf on the test class path.
		return new File(LDFReaderTest.class.getResource("/ldf/" + name).toURI());
	}

	/** Reads the file and runs the rules of the whole file; all errors land in the group. */
	static LDFScript readAndValidate(File f, LINGroupError group) throws Exception {
		LDFScript ldf = LDFReader.read(f, group);
		// The file rules run only when reading succeeded; otherwise the group holds only the
		// reader's errors.
		if (ldf != null)
			for (LINError err : LDFValidator.validateCodingLogic(ldf, f))
				group.add(err);
		return ldf;
	}

	@Test
	public void readsLin21MasterFile() throws Exception {
		LINGroupError group = new LINGroupError();
		LDFScript ldf = readAndValidate(resource("master21.ldf"), group);
		assertFalse(group.hasErrors());
		assertEquals("\"2.1\"", ldf.getLinProtocolVersion());
		assertEquals(19.2, ldf.getLinSpeed());
		assertEquals("CEM", ldf.getNodes().getMaster().getMasterName());
		assertEquals(Arrays.asList("LSM", "RSM"), ldf.getNodes().getSlaves());
		assertEquals(7, ldf.getSignals().totalSignal());
		// Display is a byte-array signal whose raw values read as the list 1, 2.
		assertEquals(Arrays.asList(1, 2), ((LDFByteArraySignal) ldf.getSignals().findSignalItem("Display")).getRawValues());
		assertEquals(16, ldf.getDiagnosticSignals().totalSignal());
		assertEquals(6, ldf.getFrames().size());
		assertEquals(2, ldf.getFrames().findFrame("LSM_Frm1").getFrameId());
		assertEquals(1, ldf.getSporadicFrames().size());
		assertEquals("Collision_Table", ldf.getEventTriggeredFrames().get(0).getScheduleTableName());
		assertEquals(0x3D, ldf.getDiagnosticFrames().getSlaveResp().getFrameIdentifier());
		// This file yields null for dynamic frames, not an empty list.
		assertNull(ldf.getDynamicFrames());
		assertEquals("\"2.1\"", ldf.getNodeAttributes().findNodeAttr("LSM").getLinProtocol());
		assertEquals(4, ldf.getNodeAttributes().findNodeAttr("RSM").totalConfigurableFrame());
		assertEquals(4, ldf.getScheduleTables().size());
		List<CommandType> types = Arrays.asList(CommandType.values());
		// Every slot of every table must carry a command type; a null type fails the contains
		// check.
		ldf.getScheduleTables().forEach(t -> t.getSlots().forEach(s -> assertTrue(types.contains(s.getCommand().getCmdType()))));
		// Slot 5 of ConfigTable is the AssignFrameIdRange command; its frame index, four PIDs and
		// slot time are checked below.
		LDFScheduleCommand range = ldf.getScheduleTables().findByName("ConfigTable").getSlots().get(5).getCommand();
		assertEquals(CommandType.AssignFrameIdRange, range.getCmdType());
		assertEquals(Arrays.asList(1, 0x02, 0x05, 0x3B, 0x00),
				Arrays.asList(range.getFrameIndex(), range.getFramePid1(), range.getFramePid2(), range.getFramePid3(), range.getFramePid4()));
		assertEquals(10.0, ldf.getScheduleTables().findByName("ConfigTable").getSlots().get(5).getSlotTime());
	}

	@Test
	public void readsLin20SlaveFile() throws Exception {
		LINGroupError group = new LINGroupError();
		LDFScript ldf = readAndValidate(resource("slave20.ldf"), group);
		assertFalse(group.hasErrors());
		assertEquals(9.6, ldf.getLinSpeed());
		assertEquals(0x11, ldf.getFrames().findFrame("DOOR_Stat").getFrameId());
		assertNull(ldf.getEventTriggeredFrames().get(0).getScheduleTableName());
		assertEquals(Arrays.asList("DOOR_Stat"), ldf.getEventTriggeredFrames().get(0).getAssociatedFrameNames());
		assertEquals(Arrays.asList(48, 49), ldf.getDynamicFrames());
		assertEquals(2.0, ldf.getNodeAttributes().get(0).getLinProtocol());
		assertEquals(0x1002, ldf.getNodeAttributes().get(0).getConfigurableFrames().get(1).getMessageId());
		assertEquals(0xFF, ldf.getSignals().getScalarSignals().get(1).getRawValue());
	}

	@Test
	public void brokenRuleGivesItsCodeAndLine() throws Exception {
		String good = new String(Files.readAllBytes(resource("master21.ldf").toPath()));
		// Each case holds the text to find, its replacement, and the one error code the edit must
		// cause.
		Object[][] cases = {
				{ "LIN_protocol_version = \"2.1\"", "LIN_protocol_version = \"1.3\"", ErrorCode.LDF_INCORRECT_LIN_VERSION1 },
				{ "N_As_timeout = 1000", "N_As_timeout = -5", ErrorCode.LDF_VALIDTER_VALUE_NEGATIVE },
				{ "  DiagTable {", "  NormalTable {", ErrorCode.LDF_SCHEDULE_TABLE_NAME_UNIQUE_ERROR },
				{ "  ConfigTable {\n", "  ConfigTable {\n    AssignFrameIdRange { RSM, 0, 0x3C, 0, 0, 0 } delay 5 ms;\n",
						ErrorCode.LDF_FRAME_PID_RANGE } };
		for (Object[] c : cases) {
			// Pattern.quote makes quotes and braces match literally; only the first occurrence is
			// replaced.
			String text = good.replaceFirst(java.util.regex.Pattern.quote((String) c[0]), (String) c[1]);
			int line = good.substring(0, good.indexOf((String) c[0])).split("\n", -1).length;
			// Each case overwrites the same file, so the expected file name stays broken.ldf.
			File f = tmp.resolve("broken.ldf").toFile();
			Files.write(f.toPath(), text.getBytes());
			LINGroupError group = new LINGroupError();
			readAndValidate(f, group);
			// Exactly one error must result; the replacement text is the failure message.
			assertEquals(1, group.size(), c[1].toString());
			LINError err = group.getError((ErrorCode) c[2]).get(0);
			assertEquals("broken.ldf", err.getFileName());
			// Descriptions start with "line N:", N being the line where the edited text starts.
			assertTrue(err.getDesc().startsWith("line " + line + ":"), err.getDesc());
		}
	}

	@Test
	public void slaveRespOffsetsAreCheckedLikeMasterReq() throws Exception {
		// Every occurrence of the SlaveRespB7 entry gets offset 60 instead of 56; exactly one
		// diagnostic check error must follow.
		String text = new String(Files.readAllBytes(resource("master21.ldf").toPath())).replace("SlaveRespB7, 56", "SlaveRespB7, 60");
		File f = tmp.resolve("diag.ldf").toFile();
		Files.write(f.toPath(), text.getBytes());
		LINGroupError group = new LINGroupError();
		readAndValidate(f, group);
		assertEquals(1, group.getError(ErrorCode.LDF_VALIDATOR_DIG_CHECK).size());
	}

	@Test
	public void syntaxErrorStopsTheFile() throws Exception {
		// Dropping the semicolon after the slave list breaks the syntax.
		String text = new String(Files.readAllBytes(resource("slave20.ldf").toPath())).replace("Slaves: DOOR;", "Slaves: DOOR");
		File f = tmp.resolve("syntax.ldf").toFile();
		Files.write(f.toPath(), text.getBytes());
		LINGroupError group = new LINGroupError();
		// Read directly: on a syntax error the reader returns null, so there is nothing to
		// validate.
		assertNull(LDFReader.read(f, group));
		LINError err = group.getError(ErrorCode.SYNTAX_ERROR).get(0);
		assertEquals("syntax.ldf", err.getFileName());
		// The description starts with line and column, here 10:0.
		assertTrue(err.getDesc().startsWith("line 10:0 "), err.getDesc());
	}
}

/*
 * Runs the generator once for each of the two test NPF files before any test, writing into a
 * shared temporary folder. The tests then search the generated C source and headers for exact
 * snippets. Other tests build their own inputs, either patched copies of the resources or the
 * example files, and generate into their own subfolders of the same folder. Blanks are collapsed
 * before matching, so the expected snippets use single spaces but keep their line breaks.
 */
package com.elnerix.ncftools.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnerix.ncftools.models.error.LINGroupError;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * NCFTool.process writes lin_cfg.c, lin_cfg.h and lin_hw_cfg.h for a master (master21) and a
 * slave (slave20) node, with the values computed from the NPF and LDF files, and for the example
 * node in the older NPF layout.
 */
public class NCFToolGenerateTest {

	@TempDir
	static File dir;

	private static File master;
	private static File slave;

	/**
	 * Resources under /ldf are read as files on disk, so the path can be passed to the command
	 * line as text.
	 */
	private static File resource(String name) throws Exception {
		return new File(NCFToolGenerateTest.class.getResource("/ldf/" + name).toURI());
	}

	private static File generate(File input, String out) throws Exception {
		File folder = new File(dir, out);
		// Passes -u. existingFilesAreKeptWithoutU shows that without it a file already in the
		// output folder is kept and nothing is written.
		LINGroupError group = NCFTool.process(new String[] {"-npf", input.getPath(), "-o", folder.getAbsolutePath(), "-u"});
		// The failure message carries the full error text, so a failing setup shows what the tool
		// reported.
		assertFalse(group.hasErrors(), NCFTool.getErrorMessages(group, true, false));
		return folder;
	}

	@BeforeAll
	static void generateBoth() throws Exception {
		master = generate(resource("master21.npf"), "master");
		slave = generate(resource("slave20.npf"), "slave");
	}

	/** The file with every run of blanks made one space. */
	private static String read(File folder, String name) throws Exception {
		// Runs of tabs and spaces collapse to one space but newlines stay, so changes to column
		// alignment do not break the checks.
		return Files.readString(new File(folder, name).toPath()).replaceAll("[ \t]+", " ");
	}

	@Test
	public void sourceHoldsTablesAndInterfaceConfiguration() throws Exception {
		String c = read(master, "lin_cfg.c");
		// AssignFrameIdRange { LSM, 0 }: NAD 0x20, then the protected ids of frames 7, 1, 2 and 5
		assertTrue(c.contains("{ LI0_MasterReq, 10, {0x20,0x06,0xB7,0x00,0x47,0xC1,0x42,0x85} }"), c);
		// 19.2 kbps, time base 5 ms; 7 signals, 10 frames, 8 schedule tables
		assertTrue(c.contains("{ LIN_PROTOCOL_21, LI0, 19200, _MASTER_, 10,\n 7, 10, 8,\n 0, 0, 0,"), c);
		// The same 500 appears as TIME_BASE_PERIOD in the master's lin_hw_cfg.h; the slave gives
		// 1000.
		assertTrue(c.contains("lin_timer_period[] = { 500 };"), c);
		// This value appears again as _MAX_IDLE_TIMEOUT_ in lin_hw_cfg.h; the slave gives 4000.
		assertTrue(c.contains("lin_max_idle_timeout_cnt[] = { 8000 };"), c);
		// Twelve entries, which matches LIN_CFG_SIZE_LI0 12 in the master's header.
		assertTrue(c.contains("LI0_lin_configuration_RAM[] = { 0x00, 0x01, 0x03, 0x02, 0x04, 0x05, 0x06, 0x07, 0x3C, 0x3D, 0xFF, 0xFF };"), c);
		// The null table and the goto-sleep table take entries 0 and 1, ahead of the tables from
		// the LDF.
		assertTrue(c.contains("{ 0, LIN_SCH_TBL_NULL, (lin_schedule_data*)0 },\n { 1, LIN_SCH_TBL_GOTO, LI0_lin_gotosleep_data },"), c);
		// DataDump and SaveConfiguration after ConditionalChangeNAD carry no data of their own
		assertTrue(c.contains("{0x7F,0x06,0xB3,0x01,0x03,0x01,0xFF,0x20} },\n { LI0_MasterReq, 10, 0 },\n { LI0_MasterReq, 10, 0 },"), c);

		// By the field order of the master line, the slave's line reads 3 signals, 6 frames and 0
		// schedule tables.
		String s = read(slave, "lin_cfg.c");
		assertTrue(s.contains("{ LIN_PROTOCOL_20, LI0, 9600, _SLAVE_, 20,\n 3, 6, 0,"), s);
		// the RAM table holds the LDF frame ids, the ROM table the message ids of the node
		assertTrue(s.contains("LI0_lin_configuration_RAM[] = { 0x00, 0x10, 0x11, 0x12, 0x13, 0x3C, 0x3D, 0xFF };"), s);
		// Eight entries each, which matches LIN_CFG_SIZE 8 in the slave header. The RAM and ROM
		// tables differ only in their middle four ids.
		assertTrue(s.contains("LI0_lin_configuration_ROM[] = { 0x00, 0x01, 0x02, 0x03, 0x04, 0x3C, 0x3D, 0xFF };"), s);
		assertTrue(s.contains("0x10, /* configured NAD */"), s);
		assertTrue(s.contains("l_u8 LI0_DoorState_data[1] = { 0xFF };"), s);
		// With no schedule tables in the slave configuration, no schedule table array is written
		// at all.
		assertFalse(s.contains("lin_schedule_tbl"), s);
	}

	@Test
	public void headerHoldsModeAndHandles() throws Exception {
		String h = read(master, "lin_cfg.h");
		assertTrue(h.contains("#define LIN_MODE _MASTER_MODE_"), h);
		assertTrue(h.contains("#define LIN_NUM_OF_SIGS 7"), h);
		assertTrue(h.contains("#define LIN_NUM_OF_FRMS 10"), h);
		assertTrue(h.contains("#define LIN_NUM_OF_SCHD_TBL 8"), h);
		// The sporadic frame is the last member of the frame handle enum.
		assertTrue(h.contains(" LI0_SporadicFrm,\n} l_frame_handle;"), h);
		assertTrue(h.contains("#define LIN_FRM_FLAG_LI0_SporadicFrm 0x09"), h);
		assertTrue(h.contains("#define LIN_CFG_SIZE_LI0 12"), h);

		// The break times below come from integer division, so 104000000 / 9600, which is 10833.3,
		// is written as 10833.
		String s = read(slave, "lin_cfg.h");
		assertTrue(s.contains("#define LIN_MODE _SLAVE_MODE_"), s);
		// 9.6 kbps: break times 104000000 / 9600 and 48000000 / 9600
		assertTrue(s.contains("#define LIN_BAUD_RATE 9600\n#define MAX_BREAK_TIME 10833\n#define MIN_BREAK_TIME 5000"), s);
		assertTrue(s.contains("#define SCI_ADDR 0xD0"), s);
		assertTrue(s.contains("#define LIN_CFG_SIZE 8"), s);
		assertTrue(s.contains("typedef l_u8 l_schedule_handle;"), s);
	}

	@Test
	public void hardwareHeaderHoldsChannelsAndTimer() throws Exception {
		String h = read(master, "lin_hw_cfg.h");
		// The master's output enables _SCI0_ alone, and the slave's below enables _SCI1_ alone.
		assertTrue(h.contains("#define _SCI0_ 1\n#define _SCI1_ 0"), h);
		assertTrue(h.contains("#define LIN_MODE _MASTER_MODE_"), h);
		assertTrue(h.contains("#define TIME_BASE_PERIOD 500"), h);
		assertTrue(h.contains("#define _MAX_IDLE_TIMEOUT_ 8000"), h);

		String s = read(slave, "lin_hw_cfg.h");
		assertTrue(s.contains("#define _SCI0_ 0\n#define _SCI1_ 1"), s);
		assertTrue(s.contains("#define LIN_MODE _SLAVE_MODE_"), s);
		assertTrue(s.contains("#define TIME_BASE_PERIOD 1000"), s);
		assertTrue(s.contains("#define _MAX_IDLE_TIMEOUT_ 4000"), s);
	}

	@Test
	public void oldLayoutTakesDeviceFromInterfaceBlock() throws Exception {
		File folder = new File(dir, "old");
		// Reads the example by a relative path, so the working directory must be the module
		// folder. There is no -u here, but the folder starts empty, so nothing is held back.
		LINGroupError group = NCFTool.process(new String[] {"-npf", "example/node1_old.npf", "-o", folder.getAbsolutePath()});
		assertFalse(group.hasErrors(), NCFTool.getErrorMessages(group, true, false));
		// interface LI0 { device = SCI1; } of the MC9S08DZ128, whose SCI1 is at 0x40
		assertTrue(read(folder, "lin_cfg.c").contains("lin_virtual_ifc[] = { SCI1 };"));
		assertTrue(read(folder, "lin_cfg.h").contains("#define SCI_ADDR 0x40"));
		assertTrue(read(folder, "lin_hw_cfg.h").contains("#define _SCI0_ 0\n#define _SCI1_ 1"));
	}

	@Test
	public void singleSlaveResponseTableTakesSlotThree() throws Exception {
		File input = new File(dir, "slaveFirst");
		input.mkdirs();
		Files.writeString(new File(input, "master21.ldf").toPath(), Files.readString(resource("master21.ldf").toPath())
				.replace("Schedule_tables {", "Schedule_tables {\n  SlaveOnly { SlaveResp delay 10 ms; }"));
		// The NPF is placed beside the patched copy, which has the same name as the original
		// master21.ldf.
		Files.copy(resource("master21.npf").toPath(), new File(input, "master21.npf").toPath());
		String h = read(generate(new File(input, "master21.npf"), "slaveFirstOut"), "lin_cfg.h");
		// SlaveOnly comes first in the file but is listed third, after the goto-sleep entry and
		// the MasterReq table and before NormalTable.
		assertTrue(h.contains(" LI0_GOTO_SLEEP_SCHEDULE,\n LI0_MasterReqTable,\n LI0_SlaveOnly,\n LI0_NormalTable,"), h);
	}

	@Test
	public void oldLayoutWithoutSciBlockIsGenerated() throws Exception {
		String npf = Files.readString(new File("example/node1_old.npf").toPath());
		File input = new File(dir, "noSci");
		input.mkdirs();
		// Cuts the old-layout NPF just before its sci block, so both SCI channel flags are
		// expected to come out 0.
		Files.writeString(new File(input, "node1.npf").toPath(), npf.substring(0, npf.indexOf("sci {")));
		Files.copy(new File("example/bus.ldf").toPath(), new File(input, "bus.ldf").toPath());
		assertTrue(read(generate(new File(input, "node1.npf"), "noSciOut"), "lin_hw_cfg.h").contains("#define _SCI0_ 0\n#define _SCI1_ 0"));
	}

	@Test
	public void existingFilesAreKeptWithoutU() throws Exception {
		File folder = new File(dir, "kept");
		folder.mkdirs();
		File header = new File(folder, "lin_cfg.h");
		Files.writeString(header.toPath(), "old");
		File input = new File(getClass().getResource("/ldf/master21.npf").toURI());
		LINGroupError group = NCFTool.process(new String[] {"-npf", input.getPath(), "-o", folder.getAbsolutePath()});
		assertFalse(group.hasErrors());
		assertEquals("old", Files.readString(header.toPath()));
		// No file is written at all, not only the existing one: lin_cfg.c did not exist before and
		// still does not exist.
		assertFalse(new File(folder, "lin_cfg.c").exists());
		assertTrue(NCFTool.getErrorMessages(group, NCFTool.getWillWrite(), false).contains("not overwritten"));
	}
}

/*
 * Runs NCFTool.process end to end, on the example project and on small inputs written into a
 * temporary folder. run chooses -lgn or -npf from the file's ending and sends output to an out
 * subfolder. The error tests check both the error count and the formatted text that
 * getErrorMessages builds from the group.
 */
package com.elnerix.ncftools.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.error.LINGroupError;

import java.io.File;
import java.nio.file.Files;

import org.apache.commons.cli.ParseException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class NCFToolTest {

	@TempDir
	File dir;

	/**
	 * A format template whose %s takes the MCU name. The bus.ldf it names is not created in the
	 * folder, and the one test that uses it breaks the syntax and expects that single error.
	 */
	private static final String NPF = "LIN_node_config_file;\n"
			+ "mcu { mcu_name = %s; bus_clock = 8000000; }\n"
			+ "sci { SCI0 { sci_channel = 0; } }\n"
			+ "network { idle_timeout = 4 s; diagnostic_class = 1;\n"
			+ "  LI0 { node = Slave1; file = \"bus.ldf\"; device = SCI0; } }\n";

	private LINGroupError run(String name, String text) throws Exception {
		File f = new File(dir, name);
		Files.writeString(f.toPath(), text);
		return NCFTool.process(new String[] {name.endsWith(".lgn") ? "-lgn" : "-npf", f.getPath(), "-o", new File(dir, "out").getAbsolutePath()});
	}

	@Test
	public void exampleRunsWithoutErrors() throws Exception {
		File out = new File(dir, "gen");
		// The relative example path needs the module folder as the working directory.
		LINGroupError group = NCFTool.process(new String[] {"-npf", "example/node1.npf", "-o", out.getAbsolutePath()});
		assertFalse(group.hasErrors(), NCFTool.getErrorMessages(group, true, false));
		assertTrue(out.isDirectory());
		// Both sides are compared in absolute form, so a relative path from getLdfFiles still
		// matches.
		assertEquals(new File("example/bus.ldf").getAbsoluteFile(), NCFTool.getLdfFiles().get(0).getAbsoluteFile());
		assertTrue(NCFTool.getErrorMessages(group, true, false).startsWith("Processing is completed!"));
	}

	@Test
	public void syntaxErrorIsReportedWithFileAndPosition() throws Exception {
		LINGroupError group = run("bad.npf", String.format(NPF, "MC9S12XEP100").replace("bus_clock = 8000000;", "bus_clock 8000000;"));
		assertEquals(1, group.size());
		assertNotNull(group.getError(ErrorCode.SYNTAX_ERROR));
		String msg = NCFTool.getErrorMessages(group, true, false);
		// The message starts with the category text as the tool spells it, then the file name in
		// brackets, then the parser's line and column.
		assertTrue(msg.startsWith("Systax error: [bad.npf] syntax error: line 2:41 missing '='"), msg);
		// The summary sentence closes the text, in its singular form for one error.
		assertTrue(msg.endsWith("There is 1 error.\n"), msg);
	}

	@Test
	public void duplicateInterfaceIsReported() throws Exception {
		LINGroupError group = run("dup.lgn", "Node = Slave1;\nInterfaces {\n SCI0 : \"a.ldf\";\n SCI0 : \"b.ldf\";\n}\n");
		assertEquals(1, group.size());
		assertTrue(group.getError(ErrorCode.NPF_INTF_NAME_UNIQUE_ERROR).get(0).getDesc().startsWith("line 4:1 "));
	}

	@Test
	public void missingNetworkBlockIsReported() throws Exception {
		// An NPF with only its header and mcu block yields exactly one error, for the absent
		// network block.
		LINGroupError group = run("nonet.npf", "LIN_node_config_file;\nmcu { mcu_name = MC9S12XEP100; bus_clock = 8000000; }\n");
		assertEquals(1, group.size());
		assertTrue(NCFTool.getErrorMessages(group, true, false).contains("network block is missing"));
	}

	@Test
	public void missingInputIsRejected() {
		// With neither -npf nor -lgn, the command-line parser throws ParseException instead of
		// returning an error group.
		assertThrows(ParseException.class, () -> NCFTool.process(new String[] {"-o", dir.getAbsolutePath()}));
	}
}

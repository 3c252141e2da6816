/*
 * Tests the static helpers of ParseGenerate by writing into a temporary folder and comparing the
 * text of the file. Each line writer takes one string: the output path, then parameters after " #
 * ". It appends one formatted line, so the order of calls in the first test is the order of the
 * expected lines. Clear_file empties the file before them. Other tests check the static fields
 * Split fills, the %define rows of File_information and Replace, the command output Parser and
 * Generate collect, and Delete.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ParseGenerateTest {

	/**
	 * JUnit makes a fresh folder for each test and removes it afterwards, so no test sees the
	 * files of another.
	 */
	@TempDir
	Path dir;

	@Test
	void writersAppendTheLinesOfTheirFormatsAfterClearFile() throws Exception {
		String f = dir.resolve("out.ldf").toString();
		// Old content is written first, so the expected text proves that Clear_file empties the
		// file rather than appending to it.
		ParseGenerate.Write(f, "old content\n", false);
		// Every call passes null as its first argument, so the results below hold without it.
		ParseGenerate.Clear_file(null, f + " # x");
		ParseGenerate.Write_b1_n(null, f + " # LIN_description_file;");
		ParseGenerate.Write_b1_e(null, f + " # LIN_speed # 19.2 kbps;");
		ParseGenerate.Write_b1_c(null, f + " # Nodes { # /* nodes */");
		ParseGenerate.Write_b2_e(null, f + " # Master # Ecu, 5 ms, 0.1 ms;");
		ParseGenerate.Write_b2_q(null, f + " # Slaves # A; # /* one */");
		ParseGenerate.Write_b2_n(null, f + " # }");
		ParseGenerate.Write_b2_c(null, f + " # a # b");
		ParseGenerate.Write_b3_c(null, f + " # c # d");
		ParseGenerate.Write_b3_p(null, f + " # P2_min = 50 ms # /* p */");
		ParseGenerate.Write_b3_n(null, f + " # e");
		ParseGenerate.Write_b3_e(null, f + " # f # g");
		ParseGenerate.Write_b3_q(null, f + " # h # i # j");
		ParseGenerate.Write_b4_n(null, f + " # k");
		ParseGenerate.Write_b4_e(null, f + " # l # m");
		ParseGenerate.Write_signal(null, f + " # Sig1 # 8 # 0 # Ecu # A;");
		ParseGenerate.Write_uframename(null, f + " # Frm1 # 0x10 # Ecu # 2");
		ParseGenerate.Write_uframesignal(null, f + " # Sig1 # 0;");
		ParseGenerate.Write_sframe(null, f + " # Spor1 # Frm1;");
		ParseGenerate.Write_etframe(null, f + " # Evt1 # Coll1 # 0x20 # Frm1;");
		ParseGenerate.Write_etframe20(null, f + " # Evt2 # 0x21 # Frm1;");
		ParseGenerate.Write_schframe(null, f + " # Frm1 # 10");

		// Each expected line mirrors one call above, in order. The widths pad the names so that
		// '=' lines up across nesting levels: six spaces plus a 26-wide field plus one space put
		// '=' at index 33, as do three spaces plus 30 and nine spaces plus 23.
		String expected = "LIN_description_file;\n"
				+ String.format("%-32s = %s\n", "LIN_speed", "19.2 kbps;")
				+ String.format("%-60s %s\n", "Nodes {", "/* nodes */")
				+ "   Master                        = Ecu, 5 ms, 0.1 ms;\n"
				+ "   Slaves                        = A;                        /* one */\n"
				+ "   }\n"
				+ String.format("   %-57s %s\n", "a", "b")
				+ String.format("      %-54s %s\n", "c", "d")
				+ String.format("      %-54s %s\n", "P2_min = 50 ms %;", "/* p */")
				+ "      e\n"
				+ String.format("      %-26s = %s\n", "f", "g")
				+ String.format("      %-26s = %-25s %s\n", "h", "i", "j")
				+ "         k\n"
				+ String.format("         %-23s = %s\n", "l", "m")
				+ String.format("   %-30s: %2s, %35s, %20s, %s\n", "Sig1", "8", "0", "Ecu", "A;")
				+ "   Frm1                : 0x10, Ecu                 ,    2 {\n"
				+ "      Sig1                , 0;\n"
				+ "   Spor1               : Frm1;\n"
				+ String.format("   %-20s: %20s, %4s, %s\n", "Evt1", "Coll1", "0x20", "Frm1;")
				+ "   Evt2                : 0x21, Frm1;\n"
				+ "      Frm1                                               delay 10 ms;\n";
		assertEquals(expected, Files.readString(Path.of(f)));
		// '=' stands in column 34 at every level
		for (String line : Files.readAllLines(Path.of(f))) {
			// P2_min is skipped because its ' = ' sits inside the padded text at index 13, not at
			// the shared column.
			if (line.contains(" = ") && !line.contains("P2_min")) {
				// indexOf counts from 0, so 33 is column 34; the line itself is the failure
				// message.
				assertEquals(33, line.indexOf('='), line);
			}
		}
	}

	@Test
	void diagnosticBlocksAreFixedAndIgnoreTheirParameters() throws Exception {
		String f = dir.resolve("diag.ldf").toString();
		// The trailing " # ignored" parameter must leave no trace in the file, and the second call
		// gets the path with no parameters at all.
		ParseGenerate.Write_diagnostic_signal(null, f + " # ignored");
		ParseGenerate.Write_diagnostic_frame(null, f);
		String text = Files.readString(Path.of(f));
		assertEquals(0, text.indexOf("/* ----------DIAGNOSTIC SIGNAL DEFINITIONS---------- */\nDiagnostic_signals {\n"));
		// split with limit -1 gives one more piece than there are matches, so 16 means sixteen
		// signal lines such as MasterReqB0 with size 8 and offset 0.
		assertEquals(16, text.split("\n   (MasterReqB|SlaveRespB)\\d +:    8,   0;", -1).length - 1);
		assertEquals(true, text.contains("   MasterReq           : 0x3C {\n      MasterReqB0         , 0;\n"));
		assertEquals(true, text.contains("   SlaveResp           : 0x3D {\n"));
		assertEquals(true, text.endsWith("      SlaveRespB7         , 56;\n   }\n}\n"));
		assertEquals(false, text.contains("ignored"));
	}

	@Test
	void splitTakesTheFileThenUpToFiveParameters() {
		// Split fills the static AddFile, SizePramas and params fields that the asserts read, so
		// what they hold depends on the last call. Here the " ( " and ") " around the first '#'
		// and the extra spaces are dropped, which leaves two parameters, Speed and 16.
		ParseGenerate.Split("out.ldf ( # ) Speed  #  16");
		assertEquals("out.ldf", ParseGenerate.AddFile);
		assertEquals(2, ParseGenerate.SizePramas);
		assertEquals("Speed", ParseGenerate.params[0]);
		assertEquals("16", ParseGenerate.params[1]);
	}

	@Test
	void fileInformationSplitsNamePathAndExtension() {
		// Forward and back slashes both come out as backslashes, with one at the end of the path,
		// and for net.cfg.ldf the extension define holds cfg.
		String[][] r = ParseGenerate.File_information(null, "C:/x\\y/net.cfg.ldf");
		assertArrayEquals(new String[] { "%define _FileName net.cfg.ldf", "%define _PathFile C:\\x\\y\\",
				"%define _ExtenFile cfg" }, r[1]);
	}

	@Test
	void replaceDefinesTheUpperCasedOutputName() {
		// The space becomes an underscore and the whole name is upper-cased.
		assertEquals("%define _output MY_FILE.LDF", ParseGenerate.Replace(null, "my file.ldf")[1][0]);
	}

	@Test
	void parserAndGenerateCollectTheOutputOfACommand() {
		// The escaped \n reach printf as text, and %% prints as one %, so the command prints the
		// lines a and %b; the test needs printf on the system.
		String[][] parsed = ParseGenerate.Parser(null, "printf>>>a\\n%%b\\n");
		assertNull(parsed[0][0]);
		// The asserts expect Parser to put every output line in row 1, with null after the last
		// one, and to leave row 0 empty.
		assertArrayEquals(new String[] { "a", "%b", null }, new String[] { parsed[1][0], parsed[1][1], parsed[1][2] });

		// The asserts expect Generate to sort by the leading '%': a goes to row 0 and %b to row 1,
		// each at the index of its line, and the slot of the other row stays null.
		String[][] generated = ParseGenerate.Generate(null, "printf>>>a\\n%%b\\n");
		assertEquals("a", generated[0][0]);
		assertNull(generated[1][0]);
		assertEquals("%b", generated[1][1]);
		assertNull(generated[0][1]);
	}

	@Test
	void deleteRemovesTheFile() throws Exception {
		File f = dir.resolve("gone.ldf").toFile();
		ParseGenerate.Write(f.getPath(), "x", false);
		ParseGenerate.Delete(null, f.getPath());
		assertEquals(false, f.exists());
	}
}

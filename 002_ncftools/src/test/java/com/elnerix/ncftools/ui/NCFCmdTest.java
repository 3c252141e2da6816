/*
 * Runs the NCFCmd command line in a child JVM built from this JVM's java binary and class path,
 * with the temporary folder as working folder, and checks its exit code and merged output. Tests
 * cover the usage text, the input and output argument checks, and an NPF file whose unsupported
 * MCU name gives one counted error.
 */
package com.elnerix.ncftools.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnerix.ncftools.ui.cmd.NCFCmd;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * NCFCmd ends the JVM, so each case runs it in its own.
 */
public class NCFCmdTest {

	@TempDir
	File dir;

	/**
	 * Merged output of the last cmd call.
	 */
	private String out;

	private int cmd(String... args) throws Exception {
		// Four slots for java, -cp, the class path and the main class, then the arguments; "-?"
		// gives a five-element command.
		String[] command = new String[args.length + 4];
		command[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
		command[1] = "-cp";
		command[2] = System.getProperty("java.class.path");
		command[3] = NCFCmd.class.getName();
		System.arraycopy(args, 0, command, 4, args.length);
		// Relative paths such as missing.npf and out resolve inside the temporary folder; stderr
		// joins the same stream.
		Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
		// The output is read to its end before waitFor, so the child cannot block on a full pipe.
		out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return p.waitFor();
	}

	@Test
	public void usage() throws Exception {
		assertEquals(0, cmd("-?"));
		assertTrue(out.contains("-npf <file>") && out.contains("-lgn <file>"), out);
	}

	@Test
	public void inputChecks() throws Exception {
		assertEquals(1, cmd("-o", dir.getAbsolutePath()));
		assertTrue(out.contains("no input file"), out);
		assertEquals(1, cmd("-npf", "a.npf", "-lgn", "a.lgn", "-o", dir.getAbsolutePath()));
		assertTrue(out.contains("must not be simultaneous"), out);
		assertEquals(1, cmd("-npf", "a.npf"));
		assertTrue(out.contains("no output folder"), out);
		assertEquals(1, cmd("-npf", "missing.npf", "-o", "out"));
		assertTrue(out.contains("does not exist") && out.contains("does not like a path to a folder"), out);
	}

	@Test
	public void errorsAreCountedAndExitWithOne() throws Exception {
		File npf = new File(dir, "x.npf");
		java.nio.file.Files.writeString(npf.toPath(), "LIN_node_config_file;\nmcu { mcu_name = X1; bus_clock = 1; }\n");
		assertEquals(1, cmd("-npf", npf.getPath(), "-o", new File(dir, "out").getAbsolutePath()));
		// Column 17 counts from 0: "mcu { mcu_name = " is 17 characters, so X1 starts there.
		assertTrue(out.contains("Systax error: [x.npf] line 2:17 MCU name is not supported."), out);
		assertTrue(out.contains("There is 1 error."), out);
	}
}

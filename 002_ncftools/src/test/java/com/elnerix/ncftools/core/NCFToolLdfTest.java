/*
 * Checks that LDF problems are reported through both entry points, -npf and -lgn. Each test copies
 * resources into a per-test temporary folder, with one piece of text swapped, and runs
 * NCFTool.process on the copy. master21.ldf is always copied first, so the NPF or LGN copy
 * processed next sits beside it.
 */
package com.elnerix.ncftools.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.error.LINGroupError;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The LDF files that NPF and LGN files name are read and validated by NCFTool.process.
 */
public class NCFToolLdfTest {

	@TempDir
	Path tmp;

	/** Copies a test file into the temporary folder, replacing one text by another. */
	private File copy(String name, String from, String to) throws Exception {
		Path src = new File(getClass().getResource("/ldf/" + name).toURI()).toPath();
		// Replacing an empty text with an empty text leaves the content unchanged, which the tests
		// use for a plain copy. Both decoding here and encoding below use the platform's default
		// charset.
		String text = new String(Files.readAllBytes(src)).replace(from, to);
		return Files.write(tmp.resolve(name), text.getBytes()).toFile();
	}

	private LINGroupError process(String option, File input) throws Exception {
		return NCFTool.process(new String[] { option, input.getPath(), "-o", tmp.resolve("out").toString() });
	}

	@Test
	public void goodFilesGiveNoError() throws Exception {
		copy("master21.ldf", "", "");
		assertFalse(process("-lgn", copy("slave21.lgn", "", "")).hasErrors());
	}

	@Test
	public void brokenLdfIsReported() throws Exception {
		// 40 replaces 19.2 in the LDF. Both entry points must report the speed error, and the NPF
		// run names the LDF, not the NPF, as the faulty file.
		copy("master21.ldf", "LIN_speed = 19.2", "LIN_speed = 40");
		LINGroupError npf = process("-npf", copy("master21.npf", "", ""));
		assertEquals("master21.ldf", npf.getError(ErrorCode.LDF_INCORRECT_LIN_SPEED).get(0).getFileName());
		assertNotNull(process("-lgn", copy("slave21.lgn", "", "")).getError(ErrorCode.LDF_INCORRECT_LIN_SPEED));
	}

	@Test
	public void nodeMissingFromLdfIsReported() throws Exception {
		copy("master21.ldf", "", "");
		// A node the LDF lacks is reported under an NPF-specific code naming the NPF file. The LGN
		// run reports NODE_DOES_NOT_EXIST_IN_LDF instead, exactly once.
		LINGroupError npf = process("-npf", copy("master21.npf", "node = CEM;", "node = WINDOW;"));
		assertEquals("master21.npf", npf.getError(ErrorCode.NPF_NODE_DOES_NOT_EXIST_IN_LDF).get(0).getFileName());
		LINGroupError lgn = process("-lgn", copy("slave21.lgn", "LSM", "WINDOW"));
		assertEquals(1, lgn.getError(ErrorCode.NODE_DOES_NOT_EXIST_IN_LDF).size());
	}
}

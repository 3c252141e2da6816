/*
 * Imports a folder as the "demo" project via the commander job and checks that the import-example
 * command is enabled, not supported by the commander, and still runs through to the import.
 */
package com.elnerix.toolset.example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommanderTest extends HostTest {

	@Test
	void importExampleProjectIsEnabledButNotInTheCommander(@TempDir Path dir) throws Exception {
		Files.createDirectories(dir.resolve("demo")); //$NON-NLS-1$
		String out = Jobs.run("commander", dir.resolve("demo").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(out.startsWith("supported: false\nisEnabled: true\nexecute: returned; workspace projects: demo"), out); //$NON-NLS-1$
	}
}

package com.elnerix.toolset.example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Part 004: "Open Reference" of the linker-file editor, from the context menu and from Navigate.
 */
class LinkerFileTest extends WorkbenchTest {

	@Test
	void resolvesAbsoluteRelativeAndByNameAndReportsUnknown(@TempDir Path dir) throws Exception {
		Path outside = write(dir.resolve("outside/flash.ld"), "MEMORY { }\n"); //$NON-NLS-1$ //$NON-NLS-2$
		write(dir.resolve("ld/scripts/app.ld"), ".include \"" + outside + "\"\n.include \"memory.ld\"\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ "#include 'sections.ld'\n.include \"missing.ld\"\n"); //$NON-NLS-1$
		write(dir.resolve("ld/scripts/memory.ld"), "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		// found first by name: the relative one must win
		write(dir.resolve("ld/a/memory.ld"), "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		write(dir.resolve("ld/linker/sections.ld"), "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		String out = Jobs.run("open-reference", dir.resolve("ld").toString(), "scripts/app.ld"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		for (String result : new String[] { "opened " + outside, "opened ld/scripts/memory.ld", "opened ld/linker/sections.ld", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				"status line: Cannot open the referenced file missing.ld" }) { //$NON-NLS-1$
			assertTrue(out.contains("  context menu: " + result + "\n  Navigate:     " + result + "\n"), out); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	@Test
	void disabledWithoutIncludeLiteral(@TempDir Path dir) throws Exception {
		write(dir.resolve("plain/app.ld"), "MEMORY { }\n.include memory.ld\n"); //$NON-NLS-1$ //$NON-NLS-2$
		String out = Jobs.run("open-reference", dir.resolve("plain").toString(), "app.ld"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertTrue(out.contains("1: MEMORY { }\n  context menu: disabled\n"), out); //$NON-NLS-1$
		assertTrue(out.contains("2: .include memory.ld\n  context menu: disabled\n"), out); //$NON-NLS-1$
	}

	private static Path write(Path file, String text) throws Exception {
		Files.createDirectories(file.getParent());
		return Files.writeString(file, text);
	}
}

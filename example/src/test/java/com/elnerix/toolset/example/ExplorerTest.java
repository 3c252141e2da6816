package com.elnerix.toolset.example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Part 008: the "C Elements" explorer, its filter and the drag of an element into the editor
 * (the mouse is moved with xdotool).
 */
class ExplorerTest extends WorkbenchTest {

	@Test
	void filteredElementIsDroppedAsInclude(@TempDir Path dir) throws Exception {
		Path project = Files.createDirectories(dir.resolve("motor/hal")).getParent(); //$NON-NLS-1$
		Files.writeString(project.resolve("app.c"), "int main(void)\n{\n\treturn 0;\n}\n"); //$NON-NLS-1$ //$NON-NLS-2$
		Files.writeString(project.resolve("pwm.h"), "/* pwm */\n"); //$NON-NLS-1$ //$NON-NLS-2$
		Files.writeString(project.resolve("hal/timer.c"), "/* timer */\n"); //$NON-NLS-1$ //$NON-NLS-2$
		// a file without an extension is no C element
		Files.writeString(project.resolve("Makefile"), "all:\n\tcc app.c\n"); //$NON-NLS-1$ //$NON-NLS-2$
		String out = Jobs.run("dnd-explorer", project.toString(), "pwm", "app.c"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertTrue(out.contains("filtered by 'pwm': pwm.h\n"), out); //$NON-NLS-1$
		assertTrue(out.contains("saved app.c, line 1: #include \"pwm.h\""), out); //$NON-NLS-1$
		assertTrue(Files.readString(project.resolve("app.c")).startsWith("#include \"pwm.h\""), out); //$NON-NLS-1$ //$NON-NLS-2$
	}
}

/*
 * Checks what deleting a project does around it. The delete job removes an emptied parent folder
 * and drops the project from its working sets. A direct delete of a project whose parent still
 * holds a file keeps that parent.
 */
package com.elnerix.toolset.example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnerix.toolset.example.jobs.CheckerJobs;

import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.core.resources.IProject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProjectDeleteTest extends WorkbenchTest {

	@Test
	void emptyParentGoesAndProjectLeavesItsWorkingSets(@TempDir Path dir) throws Exception {
		Files.createDirectories(dir.resolve("demo")); //$NON-NLS-1$
		Files.writeString(dir.resolve("demo/main.c"), "int main(void) { return 0; }\n"); //$NON-NLS-1$ //$NON-NLS-2$
		String out = Jobs.run("project-delete", dir.resolve("demo").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		// The project sits in a "group" folder of the run area and belongs to two working sets,
		// one holding it alone.
		assertTrue(out.contains("Before: folder " + Host.area().resolve("group") + " exists; working set 'Deleted alone': [demo]; " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ "working set 'Example projects': [demo, other]\n"), out); //$NON-NLS-1$
		// The working set holding only demo disappears with it.
		assertTrue(out.endsWith("After: folder " + Host.area().resolve("group") + " is gone; working set 'Example projects': [other]"), out); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	void nonEmptyParentIsKept(@TempDir Path dir) throws Exception {
		Path parent = Host.area().resolve("shared"); //$NON-NLS-1$
		// The empty folder is copied into the run area and imported from there.
		IProject project = Host.project(CheckerJobs.copy(Files.createDirectories(dir.resolve("kept")), parent.resolve("kept")).toFile()); //$NON-NLS-1$ //$NON-NLS-2$
		Files.writeString(parent.resolve("notes.txt"), "stays\n"); //$NON-NLS-1$ //$NON-NLS-2$
		// delete(true, true, null) removes the contents too, run on the UI thread through
		// syncExec.
		Host.syncExec(() -> {
			project.delete(true, true, null);
			return null;
		});
		assertTrue(!Files.exists(parent.resolve("kept")) && Files.isDirectory(parent)); //$NON-NLS-1$
	}
}

/*
 * Drives the example resource checker through the host in three ordered steps that share one
 * workspace. The first step imports a "demo" project from a class-wide temporary folder and reads
 * the checker's output at start-up and after an edit and build. The second step reuses that
 * project to compare run counts around builds. The third registers a checker that throws and
 * restarts checking. The run counter kept by ExampleChecker and the RESULTS list of CheckerJobs
 * carry state from one step to the next, so the steps pass only in this order.
 */
package com.elnerix.toolset.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnerix.toolset.example.jobs.CheckerJobs;
import com.elnerix.toolset.example.jobs.ExampleChecker;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ContributorFactoryOSGi;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * The order annotations are required: the later tests look up the "demo" project that the first
 * one imports and expect run counts that build on its runs.
 */
@TestMethodOrder(OrderAnnotation.class)
class CheckerTest extends HostTest {

	static {
		// lets the test add a contribution to the extension registry
		System.setProperty("eclipse.registry.nulltoken", "true"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Static so that one folder outlives all three tests; an instance field would give each test a
	 * fresh, empty folder and lose the imported project's files.
	 */
	@TempDir
	static Path dir;

	@Test
	@Order(1)
	void checksAtStartAndAfterABuild() throws Exception {
		Files.createDirectories(dir.resolve("demo")); //$NON-NLS-1$
		Files.writeString(dir.resolve("demo/main.c"), "int main(void) { return 0; }\n"); //$NON-NLS-1$ //$NON-NLS-2$
		String out = Jobs.run("checker", dir.resolve("demo").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		// The expected text fixes exact run numbers, so any change in how often the checker fires
		// at start-up or on a build breaks these asserts.
		assertTrue(out.contains("Start-up pass:\n  Checking demo: INFO [INFO example checker: demo checked, run 2]\n" //$NON-NLS-1$
				+ "  runs of the example checker on demo: 2, done flag: true\n"), out); //$NON-NLS-1$
		// the check's own done-flag write is checked once more
		assertTrue(out.endsWith("Edited main.c, built:\n  Checking demo: INFO [INFO example checker: demo checked, run 3]\n" //$NON-NLS-1$
				+ "  Checking demo: INFO [INFO example checker: demo checked, run 4]\n" //$NON-NLS-1$
				+ "  runs of the example checker on demo: 4, done flag: true\n"), out); //$NON-NLS-1$
	}

	@Test
	@Order(2)
	void markerOnlyChangesTriggerNoRecheck() throws Exception {
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getProject("demo").getFile("main.c"); //$NON-NLS-1$ //$NON-NLS-2$
		CheckerJobs.build(); // takes in the done flag written by the last check
		int runs = ExampleChecker.runs("demo"); //$NON-NLS-1$
		// A task marker changes only marker data, so the following build must leave the run count
		// as it was.
		file.createMarker(IMarker.TASK);
		CheckerJobs.build();
		assertEquals(runs, ExampleChecker.runs("demo")); //$NON-NLS-1$
		// Replacing the contents (force true, no local history) is a real content change, which
		// must add exactly one run by the time the next build returns.
		file.setContents(new ByteArrayInputStream("int x;\n".getBytes()), true, false, null); //$NON-NLS-1$
		CheckerJobs.build();
		assertEquals(runs + 1, ExampleChecker.runs("demo")); //$NON-NLS-1$
	}

	@Test
	@Order(3)
	void failingCheckerGivesAnErrorEntry() throws Exception {
		String xml = "<?xml version=\"1.0\"?><?eclipse version=\"3.4\"?><plugin>" //$NON-NLS-1$
				+ "<extension point=\"com.ralvelor.s32ds.ext.ide.checker.s32dsCheckers\">" //$NON-NLS-1$
				+ "<checker id=\"failing\" class=\"" + Failing.class.getName() + "\"/></extension></plugin>"; //$NON-NLS-1$ //$NON-NLS-2$
		// Passing a null registry token is accepted only because of the system property set in the
		// static initializer; the contribution is not persisted.
		assertTrue(Platform.getExtensionRegistry().addContribution(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)),
				ContributorFactoryOSGi.createContributor(Host.bundle("com.elnerix.toolset.example")), false, null, null, null)); //$NON-NLS-1$
		// Emptied first so the joined text below holds only the entries of this restart.
		CheckerJobs.RESULTS.clear();
		CheckerJobs.restartChecker();
		String result = String.join("\n", CheckerJobs.RESULTS); //$NON-NLS-1$
		// A throwing checker does not stop the others: the status for demo is an ERROR holding
		// both the broken checker's message and the example checker's INFO entry.
		assertTrue(result.startsWith("Checking demo: ERROR "), result); //$NON-NLS-1$
		assertTrue(result.contains("[ERROR broken checker]"), result); //$NON-NLS-1$
		assertTrue(result.contains("[INFO example checker: demo checked"), result); //$NON-NLS-1$
	}

	/**
	 * Must be public with a no-argument constructor, since the registry creates it from the class
	 * name written into the contribution above.
	 */
	public static class Failing implements com.ralvelor.s32ds.ext.ide.checker.IResourceChecker {
		@Override
		public IStatus check(IResource resource, IProgressMonitor monitor) {
			throw new IllegalStateException("broken checker"); //$NON-NLS-1$
		}
	}
}

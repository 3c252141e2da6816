/*
 * Runs the launch-marker job on a project whose launch configuration names another project, and
 * checks the marker life cycle in the printed output: none at first, two created, both listed with
 * their attributes, then deleted.
 */
package com.elnerix.toolset.example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LaunchMarkersTest extends WorkbenchTest {

	@Test
	void createsFindsAndDeletesTheMarkers(@TempDir Path dir) throws Exception {
		Files.createDirectories(dir.resolve("demo")); //$NON-NLS-1$
		// The file's project attribute old_demo differs from the imported folder name demo, which
		// is the mismatch the markers report.
		Files.writeString(dir.resolve("demo/demo_Debug.launch"), "<launchConfiguration type=\"x\">\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ "<stringAttribute key=\"org.eclipse.cdt.launch.PROJECT_ATTR\" value=\"old_demo\"/>\n</launchConfiguration>\n"); //$NON-NLS-1$
		String out = Jobs.run("launch-markers", dir.resolve("demo").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(out.startsWith("demo_Debug.launch names project 'old_demo'\ncontains: false\ncreateMarker: OK\n" //$NON-NLS-1$
				+ "createMarkerProblem: OK\ncontains: true\n"), out); //$NON-NLS-1$
		// Attributes print in key order; severity=1 is the IMarker warning level.
		assertTrue(out.contains("marker (problem: true) {fixAttribute=old_demo, fixMessage=Set the project of the launch configuration to demo, " //$NON-NLS-1$
				+ "fixType=launchConfiguration, launchFileName=demo_Debug.launch, location=demo, " //$NON-NLS-1$
				+ "message=The launch configuration refers to the project old_demo instead of demo, severity=1}"), out); //$NON-NLS-1$
		assertTrue(out.contains("marker (problem: true) {launchFileName=demo_Debug.launch, location=demo, message=The launch configuration " //$NON-NLS-1$
				+ "demo_Debug.launch refers to the project old_demo, which is not in the workspace, severity=1}"), out); //$NON-NLS-1$
		assertTrue(out.endsWith("delete: OK\ncontains: false"), out); //$NON-NLS-1$
	}
}

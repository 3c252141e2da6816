package com.elnerix.toolset.example;

import org.junit.jupiter.api.BeforeAll;

/**
 * Base of the workbench tests: the host with its workbench up (needs a display: xvfb-run). Test
 * methods run off the UI thread; they call {@link Host#syncExec} for UI work.
 */
public abstract class WorkbenchTest extends HostTest {

	@BeforeAll
	static void startWorkbench() throws Exception {
		Host.startWorkbench();
	}
}

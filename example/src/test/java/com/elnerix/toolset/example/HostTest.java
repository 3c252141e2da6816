package com.elnerix.toolset.example;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.TestInfo;

/**
 * Base of the plug-in tests: starts the host (headless) once for the test class, in a run area of
 * its own. Each test class runs in its own JVM (surefire: reuseForks=false).
 */
public abstract class HostTest {

	@BeforeAll
	static void startHost(TestInfo info) throws Exception {
		Host.start(Path.of("target", "run-" + info.getTestClass().get().getSimpleName())); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@AfterAll
	static void stopHost() throws Exception {
		Host.stop();
	}
}

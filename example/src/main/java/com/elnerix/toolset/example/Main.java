package com.elnerix.toolset.example;

import java.nio.file.Path;
import java.util.Arrays;

/**
 * Starts the host, runs one job ({@code <job> <inputs...>}) and prints its result; a workbench
 * job also saves a screenshot to {@code target/<job>.png}.
 */
public final class Main {

	private Main() {
	}

	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.out.println("Usage: <job> <inputs...>; jobs: " + Jobs.ALL.keySet()); //$NON-NLS-1$
			System.exit(2);
		}
		String name = args[0];
		String[] inputs = Arrays.copyOfRange(args, 1, args.length);
		boolean workbench = Jobs.needsWorkbench(name);
		int rc = 0;
		try {
			Host.start(Path.of("target", "run")); //$NON-NLS-1$ //$NON-NLS-2$
			if (workbench) {
				Host.startWorkbench();
			}
			System.out.println(Jobs.run(name, inputs));
			if (workbench) {
				System.out.println("Screenshot: " + Host.screenshot(Path.of("target", name + ".png")).toAbsolutePath()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		} catch (Exception e) {
			e.printStackTrace();
			rc = 1;
		} finally {
			Host.stop();
		}
		System.exit(rc);
	}
}

package com.elnerix.toolset.example;

import com.elnerix.toolset.example.jobs.*;

import java.util.Map;
import java.util.TreeMap;

/**
 * The jobs by name. A workbench job runs with the workbench up and gets a screenshot.
 */
public final class Jobs {

	record Entry(boolean workbench, Job job) {
	}

	static final Map<String, Entry> ALL = new TreeMap<>();

	static {
		// name, needs the workbench, what it does (one line per job)
		add("checker", false, CheckerJobs::checker);
		add("project-delete", true, CheckerJobs::projectDelete);
		add("launch-markers", true, LaunchMarkerJobs::launchMarkers);
		add("commander", false, CommanderJobs::importExampleProject);
		add("collateral", false, CollateralJobs::collateral);
		add("sdk-manifest", false, SdkJobs::manifest);
		add("sdk-sites", false, SdkJobs::sites);
		add("sdk-wizard", false, SdkJobs::wizard);
		add("sdk-toolchain", false, SdkJobs::toolchain);
		add("sdk-extender", false, SdkJobs::extender);
		add("open-reference", true, LinkerFileJobs::openReference);
		add("dnd-explorer", true, ExplorerJobs::dndExplorer);
		add("arm-handlers", false, ArmJobs::handlers);
		add("arm-import-cw", true, ArmJobs::importCW);
		add("arm-import-kds", true, ArmJobs::importKDS);
		add("pexconf", false, PExConfigJobs::pexconf);
		add("export-board", true, SdkUiJobs::exportBoard);
		add("component-tree", true, SdkUiJobs::componentTree);
		add("sdk-page", true, SdkUiJobs::sdkPage);
		add("panel-actions", true, SdkUiJobs::panelActions);
		add("legacy-detector", true, SdkUiJobs::legacyDetector);
	}

	private Jobs() {
	}

	private static void add(String name, boolean workbench, Job job) {
		ALL.put(name, new Entry(workbench, job));
	}

	public static boolean needsWorkbench(String name) {
		return entry(name).workbench();
	}

	/** Runs the job in the started host (and started workbench, for a workbench job). */
	public static String run(String name, String... inputs) throws Exception {
		return entry(name).job().run(inputs);
	}

	private static Entry entry(String name) {
		Entry entry = ALL.get(name);
		if (entry == null) {
			throw new IllegalArgumentException("Unknown job " + name + "; jobs: " + ALL.keySet()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return entry;
	}
}

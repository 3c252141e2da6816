/*
 * Runs workbench scenarios end to end against a scratch copy of the sdk-ui fixtures. start
 * rebuilds that copy, then starts the host and its workbench once for every test, and stop shuts
 * the host down. Each test first fills shared registries on the application, such as repositories,
 * update sites, system folders and derivatives. It then does its UI work inside Host.syncExec and
 * checks the result in written files, wizard settings, a freshly loaded project or recorded job
 * names. The save test writes only to "panel", a copy of "board", so the export and tree tests
 * still read the unsaved fixture.
 */
package com.elnerix.toolset.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnerix.toolset.example.jobs.SdkUiJobs;
import com.lorridor.core.PEApi;
import com.lorridor.core.PEApplication;
import com.lorridor.core.ProjectPE;
import com.lorridor.core.compiler.BuildSettingsReader;
import com.lorridor.core.db.SupportedDerivatives;
import com.lorridor.core.db.mcus.McuDerivative;
import com.lorridor.core.repositories.ComponentRepository;
import com.lorridor.core.repositories.ComponentRepositoryCenter;
import com.lorridor.sdk.legacy.LegacyProjectUpdater.ProjectJobType;
import com.lorridor.ui.pewizard.NewPEProjectWizard;
import com.lorridor.utils.runtime.P2UpdateSites;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;

import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.navigator.CommonNavigator;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Parts 009, 011, 012, 013 in the workbench: export, component tree, SDK page, Save, legacy detector.
 */
class SdkUiTest {

	/**
	 * Absolute scratch root under target, set once in start and resolved by every test.
	 */
	private static Path inputs;

	@BeforeAll
	static void start() throws Exception {
		inputs = Path.of("target", "sdk-ui-test").toAbsolutePath(); //$NON-NLS-1$ //$NON-NLS-2$
		// Removes the previous run. Reverse order puts children before their parents, for example
		// board/a.pe before board, so each directory is already empty when it is deleted.
		if (Files.exists(inputs)) {
			try (var paths = Files.walk(inputs)) {
				paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
		// The source path is relative, so tests must run from the example module's directory.
		copy(Path.of("sdk-ui"), inputs); //$NON-NLS-1$
		copy(inputs.resolve("board"), inputs.resolve("panel")); //$NON-NLS-1$ //$NON-NLS-2$
		// The host must be up before its workbench starts.
		Host.start(Path.of("target", "run-sdk-ui")); //$NON-NLS-1$ //$NON-NLS-2$
		Host.startWorkbench();
	}

	/**
	 * Files.walk yields a directory before its contents, so every parent exists before a file is
	 * copied into it. Files.copy throws if the target exists, which is why start clears the
	 * scratch root first. For example, sdk-ui/board/x.pe relativizes to board/x.pe and lands at
	 * to/board/x.pe.
	 */
	private static void copy(Path from, Path to) throws Exception {
		try (var paths = Files.walk(from)) {
			for (Path p : (Iterable<Path>) paths::iterator) {
				Path target = to.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(target);
				} else {
					Files.copy(p, target);
				}
			}
		}
	}

	@AfterAll
	static void stop() throws Exception {
		Host.stop();
	}

	@Test
	void exportWritesTheCheckedComponents() throws Exception {
		SdkUiJobs.framework(Host.project(inputs.resolve("board").toFile())); //$NON-NLS-1$
		// The export writes into this folder, which the added "User" repository points at; the
		// file read below comes from it.
		File repository = inputs.resolve("repository").toFile(); //$NON-NLS-1$
		((ComponentRepositoryCenter) PEApi.getPEApplicationNonNull().getComponentRepositoryCenter()).repositories
				.add(new ComponentRepository("User", repository.getPath(), false)); //$NON-NLS-1$
		Host.syncExec(() -> {
			IExportWizard wizard = (IExportWizard) PlatformUI.getWorkbench().getExportWizardRegistry().findWizard(SdkUiJobs.EXPORT_WIZARD).createWizard();
			wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
			WizardDialog dialog = new WizardDialog(Host.window().getShell(), wizard);
			// Without blocking, open returns at once, so Finish can be pressed in the same UI
			// runnable.
			dialog.setBlockOnOpen(false);
			dialog.open();
			SdkUiJobs.press(dialog.getShell(), "Finish"); //$NON-NLS-1$
			return null;
		});
		String peb = Files.readString(repository.toPath().resolve("BoardConfigurations/Kinetis_K/exportFile.peb")); //$NON-NLS-1$
		// the CPU, the beans allocating a peripheral and the one inheriting such a bean; no disabled bean
		for (String bean : new String[] { "Cpu", "LED1", "TimerInt", "TU1" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			// Matching the quoted attribute keeps one name from matching inside a longer one, so
			// "TU1" does not match name="TU10".
			assertTrue(peb.contains("name=\"" + bean + "\""), bean); //$NON-NLS-1$ //$NON-NLS-2$
		}
		for (String bean : new String[] { "Term", "FreeRTOS", "Utility" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			assertFalse(peb.contains("name=\"" + bean + "\""), bean); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	@Test
	void componentTreeGroupsTheProject() throws Exception {
		// The tree is printed one node per line, two spaces deeper for each level.
		String out = Jobs.run("component-tree", inputs.resolve("board").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(out.startsWith("Configurations\n  Debug\n  Release\nOperating System\n  FreeRTOS:FreeRTOS\n" //$NON-NLS-1$
				+ "Processors\n  Cpu:MK64FN1M0VLL12\nComponents\n  LED1:BitIO_LDD\n"), out); //$NON-NLS-1$
		assertTrue(out.contains("\n  Term:Term  (RGB {128, 128, 128})\n"), out); //$NON-NLS-1$
		assertTrue(out.contains("\nSources\n  Generated_Code\n    Cpu.c\n"), out); //$NON-NLS-1$
	}

	@Test
	void sdkPageCompletesWithAValidSdkAndRefusesAnInvalidPath() throws Exception {
		String sdk = inputs.resolve("KSDK_2.0.0").toString(); //$NON-NLS-1$
		// Before the wizard opens, the SDK folder, the framework folder and a derivative whose
		// conditions include SDK_SUPPORT are registered, so the SDK page can pick KSDK 2.0.0 for
		// that device.
		P2UpdateSites.knownSites.add(new File(sdk).toURI());
		((PEApplication) PEApi.getPEApplicationNonNull()).systemFolders.add(inputs.resolve("framework").toFile()); //$NON-NLS-1$
		McuDerivative mcu = new McuDerivative("MK64FN1M0xxx12"); //$NON-NLS-1$
		mcu.conditions.add(SdkUiJobs.SDK_SUPPORT);
		mcu.repository = SdkUiJobs.SDK_REPOSITORY;
		SupportedDerivatives.getSharedSupportedDerivatives().derivatives.put(mcu.name, mcu);
		Host.syncExec(() -> {
			NewPEProjectWizard wizard = new NewPEProjectWizard();
			wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
			WizardDialog dialog = new WizardDialog(Host.window().getShell(), wizard);
			dialog.setBlockOnOpen(false);
			dialog.open();
			// The device is set before the page is shown, so the page is built for the registered
			// derivative.
			IWizardPage page = wizard.contributedPages.get(0);
			wizard.setDevice(mcu.name);
			dialog.showPage(page);
			assertEquals("KSDK 2.0.0", SdkUiJobs.find((Composite) page.getControl(), Combo.class, c -> true).getText()); //$NON-NLS-1$
			assertTrue(page.isPageComplete());
			assertEquals(sdk, wizard.settings.get("SDK_Path")); //$NON-NLS-1$
			assertEquals("2.0.0", wizard.settings.get("SDK_BuildVersion")); //$NON-NLS-1$ //$NON-NLS-2$
			// Replaces the SDK path with the board folder, which is no SDK, so the page must
			// become incomplete and report an error.
			SdkUiJobs.find((Composite) page.getControl(), Text.class, t -> t.getText().equals(sdk)).setText(inputs.resolve("board").toString()); //$NON-NLS-1$
			assertFalse(page.isPageComplete());
			assertNotNull(((org.eclipse.jface.wizard.WizardPage) page).getErrorMessage());
			// Because the dialog does not block, the runnable must close it itself.
			dialog.close();
			return null;
		});
	}

	@Test
	void saveSavesAndIsDisabledWhenNotDirty() throws Exception {
		ProjectPE pe = SdkUiJobs.framework(Host.project(inputs.resolve("panel").toFile())); //$NON-NLS-1$
		Host.syncExec(() -> {
			CommonNavigator panel = (CommonNavigator) Host.window().getActivePage().showView(SdkUiJobs.PANEL);
			panel.getCommonViewer().expandAll();
			panel.getCommonViewer().setSelection(new StructuredSelection(pe.beans.get(0)), true);
			IAction save = panel.getViewSite().getActionBars().getGlobalActionHandler(ActionFactory.SAVE.getId());
			// A freshly loaded project is not dirty, so Save starts disabled. Disabling bean 0
			// through the operation history makes it dirty and enables Save.
			assertFalse(save.isEnabled());
			OperationHistoryFactory.getOperationHistory().execute(SdkUiJobs.disable(pe, pe.beans.get(0)), null, null);
			assertTrue(save.isEnabled());
			save.run();
			assertFalse(pe.isDirty());
			assertFalse(save.isEnabled());
			return null;
		});
		// A new ProjectPE reads the saved files back, showing the disabled flag reached disk and
		// that the configurations, CPU, inheritance, OS option and pin allocation survived. The
		// bean indices follow the fixture's bean order.
		ProjectPE reloaded = new ProjectPE(pe.getEclipseProject());
		reloaded.load();
		assertFalse(reloaded.beans.get(0).isComponentEnabled());
		assertEquals(2, reloaded.configurations.size());
		assertEquals("Kinetis_K", reloaded.getActiveCpu().getCpuFamily()); //$NON-NLS-1$
		assertEquals("TU1", reloaded.beans.get(1).getInheritedBeans().iterator().next().getName()); //$NON-NLS-1$
		assertEquals("FreeRTOS", reloaded.beans.get(4).getOptionsEntryString("OperatingSystemId")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("PTB22", reloaded.getHWProxy().getPeripheryAllocatedByBean(reloaded.beans.get(0)).getName()); //$NON-NLS-1$
	}

	@Test
	void detectorSchedulesUpgradeAndPathFix() throws Exception {
		// Watching starts before any import, so both detector jobs are recorded in SCHEDULED.
		SdkUiJobs.watchUpdaterJobs();
		IProject legacy = SdkUiJobs.importProject(inputs.resolve("legacy").toFile(), null); //$NON-NLS-1$
		Shell upgrade = SdkUiJobs.waitForDialog();
		Host.syncExec(() -> SdkUiJobs.press(upgrade, "OK")); //$NON-NLS-1$
		// The second import passes a path under the scratch root that the fixtures never create,
		// which is what makes the detector offer the path fix.
		SdkUiJobs.importProject(inputs.resolve("broken").toFile(), inputs.resolve("missing").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		Shell fix = SdkUiJobs.waitForDialog();
		Host.syncExec(() -> SdkUiJobs.press(fix, "Yes")); //$NON-NLS-1$
		// Answering Yes opens a properties dialog, which must be closed before the fix job is
		// scheduled.
		Shell properties = SdkUiJobs.waitForDialog();
		Host.syncExec(() -> properties.close());
		// Polls at most 100 times at 100 ms, about 10 s, until two jobs are recorded; the
		// assertions below then report the list if fewer arrived.
		for (int i = 0; i < 100 && SdkUiJobs.SCHEDULED.size() < 2; i++) {
			Thread.sleep(100);
		}
		assertEquals(2, SdkUiJobs.SCHEDULED.size(), SdkUiJobs.SCHEDULED.toString());
		assertTrue(SdkUiJobs.SCHEDULED.get(0).startsWith("UPGRADE_LEGACY"), SdkUiJobs.SCHEDULED.toString()); //$NON-NLS-1$
		assertTrue(SdkUiJobs.SCHEDULED.get(1).startsWith("FIX_KSDK_PATH"), SdkUiJobs.SCHEDULED.toString()); //$NON-NLS-1$
		// Waits for every job in the upgrade family, so the build settings are written before they
		// are read.
		Job.getJobManager().join(ProjectJobType.UPGRADE_LEGACY, null);
		// the upgrade saved the path with the project's build settings
		BuildSettingsReader.variables.clear();
		// With the reader's static variables map emptied just before, the value comes from reading
		// the legacy project's own build settings.
		assertEquals("/opt/sdk/KSDK_1.2.0", new BuildSettingsReader(legacy).getCdtStringVariable("PROJECT_KSDK_PATH")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}

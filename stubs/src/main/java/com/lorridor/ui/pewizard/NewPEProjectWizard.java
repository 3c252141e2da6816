/* Stand-in for the code-generation framework's new-project wizard (host, not here): a first page where the device is
 * chosen among the supported derivatives, then the pages contributed to the extension point
 * com.lorridor.ui.pewizard.pages (<page id class/>; the class is built with (String pageName, Map settings)). The pages
 * share the settings map; when the device changes they are told through their settingsChanged() hook, and a page is
 * shown only while its isPageVisible() hook holds. Finish keeps the settings for the project the framework creates. */
package com.lorridor.ui.pewizard;

import com.lorridor.core.db.SupportedDerivatives;
import com.lorridor.core.db.mcus.McuDerivative;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class NewPEProjectWizard extends Wizard implements INewWizard {

	public static final String PAGES_EXTENSION_POINT = "com.lorridor.ui.pewizard.pages";

	/** The settings the pages share (null values allowed). */
	public final Map<String, Object> settings = new HashMap<String, Object>();
	public final List<IWizardPage> contributedPages = new ArrayList<IWizardPage>();
	private DevicePage devicePage;

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle("New Project");
	}

	@Override
	public void addPages() {
		devicePage = new DevicePage();
		addPage(devicePage);
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(PAGES_EXTENSION_POINT)) {
			try {
				Class<?> pageClass = Platform.getBundle(element.getContributor().getName()).loadClass(element.getAttribute("class"));
				IWizardPage page = (IWizardPage) pageClass.getConstructor(String.class, Map.class).newInstance(element.getAttribute("id"), settings);
				addPage(page);
				contributedPages.add(page);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Page " + element.getAttribute("class") + " cannot be built", e);
			}
		}
	}

	/** Chooses the device (ChipName) and its repository (MCURepository) and tells the pages. */
	public void setDevice(String chipName) {
		if (chipName.equals(settings.get("ChipName")))
			return;
		McuDerivative mcu = SupportedDerivatives.getSharedSupportedDerivatives().getMcuDerivative(chipName);
		settings.put("ChipName", chipName);
		settings.put("MCURepository", mcu == null ? null : mcu.repository);
		if (devicePage != null && devicePage.combo != null && !chipName.equals(devicePage.combo.getText()))
			devicePage.combo.setText(chipName);
		for (IWizardPage page : contributedPages)
			hook(page, "settingsChanged");
	}

	@Override
	public IWizardPage getNextPage(IWizardPage page) {
		IWizardPage next = super.getNextPage(page);
		while (next != null && Boolean.FALSE.equals(hook(next, "isPageVisible")))
			next = super.getNextPage(next);
		return next;
	}

	@Override
	public boolean canFinish() {
		for (IWizardPage page : getPages()) {
			if (!page.isPageComplete() && !Boolean.FALSE.equals(hook(page, "isPageVisible")))
				return false;
		}
		return true;
	}

	@Override
	public boolean performFinish() {
		return true;
	}

	/** Calls a hook of a contributed page; null when the page has none. */
	private static Object hook(IWizardPage page, String name) {
		try {
			return page.getClass().getMethod(name).invoke(page);
		} catch (NoSuchMethodException e) {
			return null;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private final class DevicePage extends WizardPage {
		Combo combo;

		DevicePage() {
			super("device");
			setTitle("Device");
			setDescription("Select the device of the project.");
		}

		@Override
		public void createControl(Composite parent) {
			Composite container = new Composite(parent, SWT.NONE);
			container.setLayout(new GridLayout(2, false));
			new Label(container, SWT.NONE).setText("Device:");
			combo = new Combo(container, SWT.READ_ONLY);
			combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			for (String name : new TreeSet<String>(SupportedDerivatives.getSharedSupportedDerivatives().derivatives.keySet()))
				combo.add(name);
			combo.addModifyListener(e -> setDevice(combo.getText()));
			setControl(container);
		}
	}
}

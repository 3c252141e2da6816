/*
 * Fills a wizard combo with one choice per SDK found on local update sites and sets the combo's
 * active value. Detection runs once per instance and is cached. Each choice carries its manifest,
 * which PExPageValidation reads on selection, and is also recorded in the static
 * id-to-root-directory table.
 */
package com.lorridor.wizard.utils;

import com.lorridor.core.ide.wizard.ui.IElementChoiceLoader;
import com.lorridor.core.ide.wizard.ui.IElementDynamicValueLoader;
import com.lorridor.core.ide.wizard.ui.Page;
import com.lorridor.core.ide.wizard.ui.PageInfo.UIElement;
import com.lorridor.core.ide.wizard.ui.PageInfo.UIElement.ElementChoice;
import com.lorridor.core.ide.wizard.ui.PageInfo.UIElement.ValidationArgument;
import com.lorridor.core.ide.wizard.ui.WizardException;
import com.lorridor.core.ide.wizard.ui.WizardUI;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkManifestDescriptor;
import com.lorridor.utils.NonNull;
import com.lorridor.utils.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;

public class SdkRepositoryComboProvider implements IElementDynamicValueLoader, IElementChoiceLoader { 
	/**
	 * Example: build version "2.0" gives id "ksdk.id.2.0" and label "KSDK 2.0".
	 */
	private static final String		KSDK_CHOICE_ID_PREFIX		= "ksdk.id.";
	/**
	 * provide sdk manifest through choice, in order to distinct real sdk choice from actual shown choices
	 */
	static class ElementChoice2 extends ElementChoice {
		protected SdkManifestDescriptor	sdkManifest;
		public ElementChoice2(String id, String name, boolean runtime) {
			super(id, name, runtime);
			// These choices are always created with runtime set to true.
			assert(runtime);
		}
	}

	/**
	 * Cache of detected SDKs, null until the first detection.
	 */
	@Nullable
	private Collection<SdkManifestDescriptor>	sdks;

	/**
	 * Shared by all instances. Entries are only added here, and a repeated id overwrites the older
	 * root directory.
	 */
	@NonNull
	static Hashtable<String, String>			sdkMappingTable	= new Hashtable<String, String>(); // [Id, SDK root directory]

	/**
	 * Expects two arguments: the combo id and the value to select. Returns null only when the
	 * combo is not found; every other path returns "".
	 */
	public String getActiveValue(WizardUI wizardUI, Page page, ArrayList<ValidationArgument> arglist, String uiId, String defaultValue, String condition) throws WizardException {
		if (wizardUI == null || !wizardUI.evaluateConditionID(condition)) {
			return "";
		}
		if (arglist.size() != 2) {
			return "";
		}

		String comboId = arglist.get(0).getValue();
		String value = arglist.get(1).getValue();

		Combo comboBox = wizardUI.getComboBoxById(comboId);
		if (comboBox == null) {
			return null;
		}
		@Nullable
		UIElement ui = wizardUI.getElementUpdate(comboId);
		if (ui != null) {
			// Every choice is removed from the simple UI selections, then those whose label equals
			// the value are added back for this page.
			for (ElementChoice choice : ui.getElementChoices()) {
				wizardUI.removeSimpleUISelection(choice.getId());
				if (value.equals(choice.getName())) {
					wizardUI.addSimpleUISelection(choice.getId(), page);
				}
			}
		}
		int defaultIndex = 0;
		if (comboBox != null) {
			String items[] = comboBox.getItems();
			// "*" picks the last item unless an item equals "*" exactly. Example: items A, B, C:
			// "*" gives 2, "B" gives 1, an absent value gives 0.
			if ("*".equals(value)) {
				defaultIndex = items.length - 1;
			}
			for (int itemIndex = 0; itemIndex < items.length; itemIndex++) {
				if (value.equals(items[itemIndex])) {
					defaultIndex = itemIndex;
					break;
				}
			}
			comboBox.select(defaultIndex);

			// A Selection event with this data marker lets listeners react to a selection made in
			// code and tell it apart from a user's choice.
			Event e = new Event();
			e.data = "WIZARD_WIDGET_CREATED";
			comboBox.notifyListeners(SWT.Selection, e);

			return "";
		}
		return "";
	}
	
	public ArrayList<ElementChoice> getElementChoices(WizardUI wizardUI, ArrayList<ValidationArgument> arglist) throws WizardException {
		ArrayList<ElementChoice> choices = new ArrayList<ElementChoice>();
		
		for (SdkManifestDescriptor sdkManifest : detectSdkFolders()) {
			ElementChoice2 choice = new ElementChoice2(KSDK_CHOICE_ID_PREFIX+sdkManifest.getSdkBuildVersionValue(), "KSDK " + sdkManifest.getSdkBuildVersionValue() , true);
			choices.add(choice);
			choice.sdkManifest = sdkManifest;
			sdkMappingTable.put(choice.getId(), sdkManifest.getSdkRootDirectory());
		}
		return choices;
	}
	
	@NonNull
	private synchronized Collection<SdkManifestDescriptor> detectSdkFolders() {
		@Nullable
		final Collection<SdkManifestDescriptor> sdksLoc = this.sdks;
		if (sdksLoc == null)
			return this.sdks = SdkRepositoryUpdateSites.detectSdkFolders();
		else
			return sdksLoc;
	}

}

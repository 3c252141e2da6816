/*
 * Checks an SDK location typed as a folder (browse) or as an environment variable name (edit text)
 * against the processor or board being set up, and tracks the SDK picked in a combo box. Both
 * validators load the folder's manifest into the static sdkManifest field, then run a chain of
 * checks that stops at the first error string. performSelectionChangedAction sets the static
 * sdkInCombo field, and both validators compare against it later. setContext must run before
 * validateImportedFile is given a board name, because the board check uses the stored wizard.
 */
package com.lorridor.wizard.utils;

import com.lorridor.core.ide.wizard.internal.IBrowseValidationContributor;
import com.lorridor.core.ide.wizard.internal.IComboBoxContributor;
import com.lorridor.core.ide.wizard.internal.IEditTextValidationContributor;
import com.lorridor.core.ide.wizard.ui.PageInfo.UIElement;
import com.lorridor.core.ide.wizard.ui.PageInfo.UIElement.ElementChoice;
import com.lorridor.core.ide.wizard.ui.WizardUI;
import com.lorridor.core.kpsdk.preferences.PEProjectExtenderSDK;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkManifestDescriptor;
import com.lorridor.utils.NonNull;
import com.lorridor.utils.Nullable;
import com.lorridor.utils.text.UtilsText;
import com.lorridor.wizard.utils.SdkRepositoryComboProvider.ElementChoice2;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.swt.widgets.Combo;

public class PExPageValidation implements IBrowseValidationContributor, IEditTextValidationContributor, IComboBoxContributor {

	/**
	 * Id of the wizard edit field that holds the SDK folder path; a combo selection writes into
	 * it.
	 */
	private static final String	COM_LORRIDOR_WIZARD_KPSDK_FOLDER	= "com.lorridor.wizard.kpsdk.folder";

	static {
		// Checked only when assertions are enabled: the prefixes that KsdkValidation puts on
		// results must keep these exact values.
		assert ("ERROR__".equals(KsdkValidation.ERROR));
		assert ("WARNING__".equals(KsdkValidation.WARNING));
	}

	/**
	 * Manifest loaded by the latest validation and shared by all instances; it is reset by the
	 * constructor, at the start of each validation and when the combo shows "None", and stays null
	 * when the path check fails.
	 */
	@Nullable
	public static SdkManifestDescriptor	sdkManifest	= null;

	@Nullable
	private WizardUI					wizardUIRef;

	/**
	 * Manifest of the SDK chosen in the combo; when non-null, each validation also checks the
	 * loaded SDK against it.
	 */
	@Nullable
	static SdkManifestDescriptor		sdkInCombo	= null;

	public PExPageValidation() {
		sdkManifest = null;
	}

	/**
	 * Returns null when f is null or every check passes; otherwise the first error from: path
	 * check, then board checks (manifest, then PEBS SDK version) or processor check, then the
	 * comparison with the combo SDK. Non-empty arguments hold the processor at index 0 and the
	 * board at index 1; with empty arguments only the path is checked and no manifest is loaded.
	 */
	public String validateImportedFile(File f, Object[] arguments) {
		sdkManifest = null;
		if (f != null) {
			String processorName = null;
			String boardName = null;
			if (arguments.length > 0) {
				processorName = arguments[0].toString();
				boardName = arguments[1].toString();
			}
			String error = KsdkValidation.checkSdkPath(f);
			if ((error == null) && (processorName != null)) {
				// The value goes to the local variable and the shared field at once; when loading
				// gives null, the remaining checks are skipped and error stays null.
				@Nullable final SdkManifestDescriptor sdkManifestLoc = sdkManifest = getSdkManifest(f);
				if (sdkManifestLoc != null) {
					// A non-empty board name selects the board checks; a null or empty one falls
					// back to the processor check.
					if (!UtilsText.isEmpty(boardName)) {
						assert(boardName != null);
						error = KsdkValidation.validateBoardWithManifest(boardName, sdkManifestLoc);
						if (error == null) {
							// Relies on setContext having stored the wizard.
							assert(wizardUIRef != null);
							error = KsdkValidation.validateBoardPebsSdkVersion(boardName, sdkManifestLoc, wizardUIRef);
						}
					} else {
						error = KsdkValidation.validateProcessorWithManifest(processorName, sdkManifestLoc);
					}
					if (error == null) {
						@Nullable
						final SdkManifestDescriptor sdkInComboLoc = sdkInCombo;
						if (sdkInComboLoc != null) {
							error = KsdkValidation.validateTwoSdks(sdkInComboLoc, sdkManifestLoc);
						}
					}
				}
			}
			return error;
		} else {
			return null;
		}
	}

	@Nullable
	private static SdkManifestDescriptor getSdkManifest(@NonNull File sdkFolder) {
		return PEProjectExtenderSDK.manifestLoad(sdkFolder.getAbsolutePath());
	}

	/** IEditTextValidationContributor **/
	public String validateEditText(String editTextValue, ArrayList<String> arguments, WizardUI wizard) {
		String processorName = null;
		String boardName = null;
		sdkManifest = null;
		if (!arguments.isEmpty()) {
			processorName = arguments.get(0);
			boardName = arguments.get(1);
		}
		String error = KsdkValidation.checkSdkVariable(editTextValue);
		if ((error == null) && (processorName != null)) {
			// The SDK folder is the value of the named environment variable. The wizard passed in
			// is used here instead of the stored one.
			@Nullable final SdkManifestDescriptor sdkManifestLoc = sdkManifest = getSdkManifest(new File(System.getenv(editTextValue)));
			if (sdkManifestLoc != null) {
				if (!UtilsText.isEmpty(boardName)) {
					assert(boardName != null);
					error = KsdkValidation.validateBoardWithManifest(boardName, sdkManifestLoc);
					if (error == null) {
						error = KsdkValidation.validateBoardPebsSdkVersion(boardName, sdkManifestLoc, wizard);
					}
				} else {
					error = KsdkValidation.validateProcessorWithManifest(processorName, sdkManifestLoc);
				}
				if (error == null) {
					@Nullable
					final SdkManifestDescriptor sdkInComboLoc = sdkInCombo;
					if (sdkInComboLoc != null) {
						error = KsdkValidation.validateTwoSdks(sdkInComboLoc, sdkManifestLoc);
					}
				}
			}
		}
		return error;
	}

	/** IBrowseValidationContributor **/
	public void setContext(WizardUI wizardUI, Object[] arguments) {
		// Only the wizard is kept; the arguments are not stored.
		this.wizardUIRef = wizardUI;
	}

	/** IComboBoxContributor **/
	public void performSelectionChangedAction(Combo combo, String ID, WizardUI wizard) {
		// Cleared first, so every early return below leaves no combo SDK.
		sdkInCombo = null;
		if ("None".equals(combo.getText())) {
			sdkManifest = null;
			return;
		}
		UIElement ui = wizard.getElementUpdate(ID);
		if (ui == null) {
			return;
		}
		ArrayList<ElementChoice> choices = ui.getElementChoices();
		if (choices == null) {
			return;
		}
		// Only the first choice whose label equals the combo text is handled; the loop breaks
		// after it.
		for (ElementChoice choice : choices) {
			if (!choice.getName().equals(combo.getText()))
				continue;
			if (choice instanceof ElementChoice2) {
				ElementChoice2 sdkChoice = (ElementChoice2) choice;
				String prevSdkDir = wizard.getEditFieldText(COM_LORRIDOR_WIZARD_KPSDK_FOLDER);
				String sdkDir = sdkChoice.sdkManifest.getSdkRootDirectory();
				// Writes the folder field only when it differs. Example: field "/a", SDK root "/b"
				// gives "/b"; field "/b" is left as it is.
				if (prevSdkDir == null || !prevSdkDir.equals(sdkDir)) {
					wizard.setEditFieldText(COM_LORRIDOR_WIZARD_KPSDK_FOLDER, sdkDir);
				}
				sdkInCombo = sdkChoice.sdkManifest;
			} else {
				// Other choices write the current folder text back unchanged; a null field is not
				// touched.
				String prevSdkDir = wizard.getEditFieldText(COM_LORRIDOR_WIZARD_KPSDK_FOLDER);
				if (prevSdkDir != null) {
					wizard.setEditFieldText(COM_LORRIDOR_WIZARD_KPSDK_FOLDER, prevSdkDir);
				}
			}
			break;
		}
	}
}

/* Stand-in for the code-generation framework's declarative wizard engine (host, not here): a contributor that
 * validates the text of an edit field. */
package com.lorridor.core.ide.wizard.internal;

import com.lorridor.core.ide.wizard.ui.WizardUI;

import java.util.ArrayList;

public interface IEditTextValidationContributor {

	/** @return null when valid, else the message (prefixed ERROR__ or WARNING__) */
	String validateEditText(String editTextValue, ArrayList<String> arguments, WizardUI wizard);
}

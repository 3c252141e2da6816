/* Stand-in for the code-generation framework's declarative wizard engine (host, not here): a contributor that
 * validates a file or folder chosen with a Browse button. */
package com.lorridor.core.ide.wizard.internal;

import com.lorridor.core.ide.wizard.ui.WizardUI;

import java.io.File;

public interface IBrowseValidationContributor {

	/** Called once before validation with the wizard and the element's arguments. */
	void setContext(WizardUI wizardUI, Object[] arguments);

	/** @return null when valid, else the message (prefixed ERROR__ or WARNING__) */
	String validateImportedFile(File file, Object[] arguments);
}

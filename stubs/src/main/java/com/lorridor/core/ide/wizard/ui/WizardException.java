/* Stand-in for the code-generation framework's declarative wizard engine (host, not here): a failure of the wizard
 * description or of a contributor. */
package com.lorridor.core.ide.wizard.ui;

public class WizardException extends Exception {

	private static final long serialVersionUID = 1L;

	public WizardException(String message) {
		super(message);
	}
}

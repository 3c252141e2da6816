/* Stand-in for the code-generation framework's declarative wizard engine (host, not here): a loader of the value an
 * element takes when its condition holds. */
package com.lorridor.core.ide.wizard.ui;

import com.lorridor.core.ide.wizard.ui.PageInfo.UIElement.ValidationArgument;

import java.util.ArrayList;

public interface IElementDynamicValueLoader {

	String getActiveValue(WizardUI wizardUI, Page page, ArrayList<ValidationArgument> arglist, String uiId,
			String defaultValue, String condition) throws WizardException;
}

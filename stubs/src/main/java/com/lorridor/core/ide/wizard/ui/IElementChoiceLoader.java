/* Stand-in for the code-generation framework's declarative wizard engine (host, not here): a loader of the choices of
 * a combo or list element, made when the page opens. */
package com.lorridor.core.ide.wizard.ui;

import com.lorridor.core.ide.wizard.ui.PageInfo.UIElement.ElementChoice;
import com.lorridor.core.ide.wizard.ui.PageInfo.UIElement.ValidationArgument;

import java.util.ArrayList;

public interface IElementChoiceLoader {

	ArrayList<ElementChoice> getElementChoices(WizardUI wizardUI, ArrayList<ValidationArgument> arglist) throws WizardException;
}

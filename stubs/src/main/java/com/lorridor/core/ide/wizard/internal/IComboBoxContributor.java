/* Stand-in for the code-generation framework's declarative wizard engine (host, not here): a contributor told when
 * the selection of a combo box changes. */
package com.lorridor.core.ide.wizard.internal;

import com.lorridor.core.ide.wizard.ui.WizardUI;

import org.eclipse.swt.widgets.Combo;

public interface IComboBoxContributor {

	void performSelectionChangedAction(Combo combo, String id, WizardUI wizard);
}

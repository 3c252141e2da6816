/* Stand-in for the code-generation framework's declarative wizard engine (host, not here): a running wizard with its
 * elements, the texts of its edit fields, its combo widgets, the conditions that hold and the selected choices. */
package com.lorridor.core.ide.wizard.ui;

import com.lorridor.core.ide.wizard.ui.PageInfo.UIElement;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.widgets.Combo;

public class WizardUI {

	public final Map<String, UIElement> elements = new HashMap<String, UIElement>();
	public final Map<String, String> editFields = new HashMap<String, String>();
	public final Map<String, Combo> combos = new HashMap<String, Combo>();
	/** Ids of the conditions that hold. */
	public final Set<String> conditions = new HashSet<String>();
	/** Selected choices by id, with the page they were selected on. */
	public final Map<String, Page> selections = new HashMap<String, Page>();

	/** True when the condition holds; an element with no condition (null or empty) always holds. */
	public boolean evaluateConditionID(String conditionId) {
		return conditionId == null || conditionId.isEmpty() || conditions.contains(conditionId);
	}

	public Combo getComboBoxById(String id) {
		return combos.get(id);
	}

	public UIElement getElementUpdate(String id) {
		return elements.get(id);
	}

	public String getEditFieldText(String id) {
		return editFields.get(id);
	}

	public void setEditFieldText(String id, String text) {
		editFields.put(id, text);
	}

	public void addSimpleUISelection(String choiceId, Page page) {
		selections.put(choiceId, page);
	}

	public void removeSimpleUISelection(String choiceId) {
		selections.remove(choiceId);
	}
}

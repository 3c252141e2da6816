/* Stand-in for the code-generation framework's declarative wizard engine (host, not here): the description of a page's
 * elements, their choices and their validation arguments. */
package com.lorridor.core.ide.wizard.ui;

import java.util.ArrayList;

public class PageInfo {

	/** One element (edit field, combo, check box...) of a page. */
	public static class UIElement {

		/** One choice of a combo or list element; a runtime choice is made by a loader, not by the description. */
		public static class ElementChoice {
			private final String id;
			private final String name;

			public ElementChoice(String id, String name, boolean runtime) {
				this.id = id;
				this.name = name;
			}

			public String getId() {
				return id;
			}

			public String getName() {
				return name;
			}
		}

		/** One argument that the description passes to a loader or validator. */
		public static class ValidationArgument {
			private final String value;

			public ValidationArgument(String value) {
				this.value = value;
			}

			public String getValue() {
				return value;
			}
		}

		public String id;
		public final ArrayList<ElementChoice> choices = new ArrayList<ElementChoice>();

		public UIElement(String id) {
			this.id = id;
		}

		public ArrayList<ElementChoice> getElementChoices() {
			return choices;
		}
	}
}

/* Stand-in for the code-generation framework's XML helpers for project options (host, not here): a value is an element
 * holding the text, a list an element holding one "item" element per entry. */
package com.lorridor.core;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class UtilsXML {

	private static final String ITEM = "item";

	public static void writeElement(Element parent, String name, String value) {
		parent.addContent(new Element(name).setText(value));
	}

	public static void writeList(Element parent, String name, List<String> values) {
		Element list = new Element(name);
		for (String value : values)
			list.addContent(new Element(ITEM).setText(value));
		parent.addContent(list);
	}

	/** The entries of the list element with this name, or null when the parent has none. */
	public static List<String> loadList(Element parent, String name) {
		Element list = parent.getChild(name);
		if (list == null)
			return null;
		List<String> values = new ArrayList<String>();
		for (Object item : list.getChildren(ITEM))
			values.add(((Element) item).getText());
		return values;
	}
}

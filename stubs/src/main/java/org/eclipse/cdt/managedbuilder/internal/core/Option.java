/* Stand-in for Eclipse CDT's managed-build model (outside library, no registry serves it): an option of a tool or tool
 * chain, with its id, the id of the option it derives from, and its value (a string or a list of strings). */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IOption;

public class Option implements IOption {

	public String id;
	public String superClassId;
	public Object value;

	public Option(String id, String superClassId, Object value) {
		this.id = id;
		this.superClassId = superClassId;
		this.value = value;
	}

	@Override
	public String getBaseId() {
		return id;
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public String[] getBasicStringListValue() {
		if (value instanceof List<?>)
			return ((List<?>) value).toArray(new String[0]);
		return new String[0];
	}

	@Override
	public void setValue(Object value) {
		this.value = value instanceof List<?> ? new ArrayList<Object>((List<?>) value) : value;
	}
}

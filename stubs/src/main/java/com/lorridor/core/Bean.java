/* Stand-in for the code-generation framework's component (bean, host, not here): its type, whether it is enabled,
 * its option entries, the beans it inherits and the component it is made from. */
package com.lorridor.core;

import com.lorridor.core.repositories.IComponentReference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Bean extends Comp {

	public String type;
	public boolean enabled = true;
	/** Option entries by name (e.g. "OperatingSystemId" for an operating-system bean). */
	public final Map<String, String> optionsEntries = new HashMap<String, String>();
	public final List<Bean> inheritedBeans = new ArrayList<Bean>();
	public IComponentReference componentReference;

	public Bean(String name, String type) {
		super(name);
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public boolean isComponentEnabled() {
		return enabled;
	}

	/** The value of the option entry, or null when the bean has none. */
	public String getOptionsEntryString(String entry) {
		return optionsEntries.get(entry);
	}

	public Collection<Bean> getInheritedBeans() {
		return inheritedBeans;
	}

	public IComponentReference getComponentReference() {
		return componentReference;
	}
}

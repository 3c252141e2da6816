package com.elnerix.ncftools.models.npf;

import com.elnerix.ncftools.core.Utils;
import com.elnerix.ncftools.models.NCFModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The interface block of the old layout.
 */
public class NPFInterfaces implements NCFModel, Iterable<NPFInterface> {

	private List<NPFInterface> interfaces = new ArrayList<NPFInterface>();

	public void addInterface(NPFInterface npfInterface) {
		this.interfaces.add(npfInterface);
	}

	public Iterator<NPFInterface> iterator() {
		return interfaces.iterator();
	}

	public int totalIntf() {
		return interfaces.size();
	}

	/**
	 * Returns null when there is no interface.
	 */
	public NPFInterface firstInterface() {
		if (interfaces.size() > 0)
			return interfaces.get(0);
		return null;
	}

	/**
	 * Matches the interface name ignoring case; the first match wins.
	 */
	public NPFInterface findInterface(String name) {
		if (name != null)
			for (NPFInterface intf : interfaces)
				if (intf != null && name.equalsIgnoreCase(intf.getName()))
					return intf;
		return null;
	}

	/**
	 * All interfaces use one hardware type, so it is read from the first one: the HardwareType
	 * whose type equals the interface type, ignoring case. Null when there is no interface or its
	 * type is none of them.
	 */
	public Utils.HardwareType hardwareType() {
		NPFInterface first = firstInterface();
		if (first != null && first.getType() != null)
			for (Utils.HardwareType hw : Utils.HardwareType.values())
				if (hw.type.equalsIgnoreCase(first.getType()))
					return hw;
		return null;
	}

	@Override
	public String toString() {
		return "NPFInterfaces [interfaces=" + interfaces + "]";
	}
}

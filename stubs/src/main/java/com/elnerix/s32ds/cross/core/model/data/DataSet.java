/* Stand-in for the IDE's project-wizard model (host, not here): a named list of choices. */
package com.elnerix.s32ds.cross.core.model.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of values that the wizard offers for a parameter, such as the "c" language set.
 */
public class DataSet {

	/** Kind of set, for example "languageSet". */
	public final String setType;
	/** Id within its kind, for example "c_cpp". */
	public final String id;
	/** The values offered. */
	public final List<String> values = new ArrayList<String>();

	public DataSet(String setType, String id, String... values) {
		this.setType = setType;
		this.id = id;
		for (String v : values)
			this.values.add(v);
	}

	public List<String> getValues() {
		return values;
	}

	@Override
	public String toString() {
		return setType + '/' + id + values;
	}
}

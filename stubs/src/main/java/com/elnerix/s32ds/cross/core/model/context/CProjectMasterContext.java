/* Stand-in for the IDE's project-wizard model (host, not here): the context of a new C project. */
package com.elnerix.s32ds.cross.core.model.context;

import com.elnerix.s32ds.cross.core.model.data.DataSet;

import java.util.HashMap;
import java.util.Map;

/**
 * The master context of a C project being created: the chosen core, the parameter values and the
 * data set each parameter currently offers.
 */
public class CProjectMasterContext extends AbstractContext {

	/** Id of the chosen core, for example "S32K144_M4". */
	public String coreNatureId;

	/** Parameter values by tag, for example "language" to "c++". */
	public final Map<String, String> values = new HashMap<String, String>();

	/** Data set offered by each tag. */
	public final Map<String, DataSet> dataSets = new HashMap<String, DataSet>();

	public String getCoreNatureId() {
		return coreNatureId;
	}

	public String getStringValue(String tag) {
		return values.get(tag);
	}

	public DataSet getDataSet(String tag) {
		return dataSets.get(tag);
	}
}

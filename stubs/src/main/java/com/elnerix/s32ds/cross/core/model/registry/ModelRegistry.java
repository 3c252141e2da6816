/* Stand-in for the IDE's project-wizard model (host, not here): the data sets the wizard model defines. */
package com.elnerix.s32ds.cross.core.model.registry;

import com.elnerix.s32ds.cross.core.model.data.DataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the data sets defined by the wizard model.
 */
public class ModelRegistry {

	/** The defined data sets. */
	public final List<DataSet> dataSets = new ArrayList<DataSet>();

	/**
	 * Returns the data set of the given kind and id, or null when the model defines none.
	 */
	public DataSet getDataSet(String setType, String id) {
		for (DataSet ds : dataSets) {
			if (ds.setType.equals(setType) && ds.id.equals(id))
				return ds;
		}
		return null;
	}
}

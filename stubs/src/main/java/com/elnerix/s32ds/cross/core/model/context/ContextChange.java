/* Stand-in for the IDE's project-wizard model (host, not here): the data sets a handler gives one tag. */
package com.elnerix.s32ds.cross.core.model.context;

import com.elnerix.s32ds.cross.core.model.data.DataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The data sets that a handler asks the wizard to apply, for one tag of one context.
 */
public class ContextChange {

	private final AbstractContext context;
	private final String tag;
	private final List<DataSet> dataSets = new ArrayList<DataSet>();

	public ContextChange(AbstractContext context, String tag) {
		this.context = context;
		this.tag = tag;
	}

	public void addDataSet(DataSet dataSet) {
		dataSets.add(dataSet);
	}

	public AbstractContext getContext() {
		return context;
	}

	public String getTag() {
		return tag;
	}

	public List<DataSet> getDataSets() {
		return dataSets;
	}
}

package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;

import java.util.ArrayList;

/**
 * The Node_attributes section, one entry per node in file order.
 */
public class LDFNodeAttributes extends ArrayList<LDFNodeAttribute> implements NCFModel {

	private static final long serialVersionUID = 1L;

	/**
	 * The first attributes of that node, or null.
	 */
	public LDFNodeAttribute findNodeAttr(String nodeName) {
		if(nodeName != null)
			for(LDFNodeAttribute a : this)
				if(nodeName.equals(a.getNodeName())) return a;
		return null;
	}
}

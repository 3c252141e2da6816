package com.elnerix.ncftools.models.lgn;

import com.elnerix.ncftools.models.NCFModel;

/**
 * The content of one LGN file: the node and the LDF file of each interface.
 */
public class LGNScript implements NCFModel {

	private String nodeIdentifier;
	private LGNInterfaces lgnInterfaces;

	public String getNodeIdentifier() {
		return nodeIdentifier;
	}
	public void setNodeIdentifier(String nodeIdentifier) {
		this.nodeIdentifier = nodeIdentifier;
	}
	public LGNInterfaces getLgnInterfaces() {
		return lgnInterfaces;
	}
	public void setLgnInterfaces(LGNInterfaces lgnInterfaces) {
		this.lgnInterfaces = lgnInterfaces;
	}
}

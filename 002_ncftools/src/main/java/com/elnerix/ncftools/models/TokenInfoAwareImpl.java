/*
 * Holds the tree node a model object was read from; the setter stores it and the getter returns it
 * unchanged.
 */
package com.elnerix.ncftools.models;

import org.antlr.runtime.tree.CommonTree;

public class TokenInfoAwareImpl implements TokenInfoAware {

	private CommonTree tokenInfo;

	public void setTokenInfo(CommonTree tokenInfo) {
		this.tokenInfo = tokenInfo;
	}

	public CommonTree getTokenInfo() {
		return tokenInfo;
	}
}

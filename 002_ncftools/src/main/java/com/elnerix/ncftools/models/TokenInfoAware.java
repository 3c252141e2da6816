package com.elnerix.ncftools.models;

import org.antlr.runtime.tree.CommonTree;

/**
 * A model object that remembers the token it was read from, so that an error about it can name
 * the line and column.
 */
public interface TokenInfoAware {
	public void setTokenInfo(CommonTree tokenInfo);
	public CommonTree getTokenInfo();
}

package com.ralvelor.s32ds.ext.rcp.collateral;

/**
 * A tag in the collateral resources.
 */
public interface CollateralTag extends CollateralObject {
}

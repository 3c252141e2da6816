package com.ralvelor.s32ds.ext.rcp.collateral;

/**
 * A resource type in the collateral resources.
 */
public interface CollateralResourceType extends CollateralObject {

}

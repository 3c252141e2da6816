package com.ralvelor.s32ds.ext.rcp.collateral;

import java.util.Collection;

/**
 * A package in the collateral resources.
 */
public interface CollateralPack extends CollateralObject {

    /**
     * @return All of the {@link CollateralFeature}s of a {@link CollateralPack}.
     */
    Collection<CollateralFeature> getFeatures();
}

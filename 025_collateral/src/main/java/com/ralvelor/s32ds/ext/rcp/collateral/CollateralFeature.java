package com.ralvelor.s32ds.ext.rcp.collateral;

import java.util.Collection;

/**
 * A feature in the collateral resources.
 */
public interface CollateralFeature extends CollateralObject {

    /**
     * @return The {@link CollateralResource}s of the feature.
     */
    Collection<CollateralResource> getResources();

    /**
     * @return The parent pack of the feature.
     */
    CollateralPack getPack();
}

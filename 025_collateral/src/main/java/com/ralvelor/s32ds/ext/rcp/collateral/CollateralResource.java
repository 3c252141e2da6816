package com.ralvelor.s32ds.ext.rcp.collateral;

import java.util.Collection;

/**
 * A resource in the collateral resources.
 */
public interface CollateralResource extends CollateralObject {

    /**
     * @return All of the {@link CollateralTag}s of a {@link CollateralResource}.
     */
    Collection<CollateralTag> getTags();

    /**
     * @return The parent feature of the {@link CollateralResource}.
     */
    CollateralFeature getFeature();

    /**
     * @return The link of the {@link CollateralResource}.
     */
    String getUrlLink();

    /**
     * @return Whether the {@link CollateralResource} is the latest one.
     */
    Boolean getTimestamp();

    /**
     * @return The {@link CollateralResourceType} of the {@link CollateralResource}.
     */
    CollateralResourceType getResourceType();

}

package com.ralvelor.s32ds.ext.rcp.collateral;

/**
 * General interface for collateral structure.
 */
public interface CollateralObject {

    /**
     * @return The name of the Object.
     */
    String getName();

    /**
     * @return The id of the Object.
     */
    String getId();

    /**
     * @return The description of the Object.
     */
    String getDescription();

    /**
     * @return The image path of the Object.
     */
    String getImagePath();
}

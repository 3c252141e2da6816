package com.ralvelor.s32ds.ext.rcp.collateral;

/**
 * Collateral Service. (Interface)
 */
public interface CollateralService {

    /**
     * @return the {@link CollateralRegistry}.
     */
    CollateralRegistry getCollateralRegistry();

}

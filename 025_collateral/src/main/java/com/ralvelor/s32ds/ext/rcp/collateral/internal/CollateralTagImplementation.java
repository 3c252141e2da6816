/*
 * A tag holds only the four strings passed to its superclass; resources point to tags, not the
 * reverse.
 */
package com.ralvelor.s32ds.ext.rcp.collateral.internal;

import com.ralvelor.s32ds.ext.rcp.collateral.CollateralTag;

public class CollateralTagImplementation extends CollateralObjectImplementation implements CollateralTag {

    public CollateralTagImplementation(final String id, final String name, final String description, final String imagePath) {
        super(id, name, description, imagePath);
    }
}

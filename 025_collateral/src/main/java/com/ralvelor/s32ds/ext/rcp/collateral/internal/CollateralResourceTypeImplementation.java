/*
 * A resource type carries only the id, name, description and image path passed to the superclass
 * constructor, and no further state.
 */
package com.ralvelor.s32ds.ext.rcp.collateral.internal;

import com.ralvelor.s32ds.ext.rcp.collateral.CollateralResourceType;

public class CollateralResourceTypeImplementation extends CollateralObjectImplementation implements CollateralResourceType {

    public CollateralResourceTypeImplementation(final String id, final String name, final String description,
            final String imagePath) {
        super(id, name, description, imagePath);
    }
}

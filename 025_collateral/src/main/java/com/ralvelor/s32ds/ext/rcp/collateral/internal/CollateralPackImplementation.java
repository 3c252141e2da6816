/*
 * A pack keeps its features in insertion order; the registry's addCollateralFeatureToPack fills
 * the list.
 */
package com.ralvelor.s32ds.ext.rcp.collateral.internal;

import com.ralvelor.s32ds.ext.rcp.collateral.CollateralFeature;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralPack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class CollateralPackImplementation extends CollateralObjectImplementation implements CollateralPack {

    private Collection<CollateralFeature> features;

    public CollateralPackImplementation(final String id, final String name, final String description, final String imagePath) {
        super(id, name, description, imagePath);
        features = new ArrayList<CollateralFeature>();
    }

    /**
     * Appends without checking for duplicates, so a feature added twice is listed twice.
     */
    public void addCLFeature(final CollateralFeature clFeature) {
        features.add(clFeature);
    }

    @Override
    public Collection<CollateralFeature> getFeatures() {
        // Callers cannot change this list, but they do see features added after the call.
        return Collections.unmodifiableCollection(features);
    }

}

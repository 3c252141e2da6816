/*
 * A feature keeps its resources in insertion order, plus a reference to its parent pack; the
 * registry fills both through addCLResource and setPack.
 */
package com.ralvelor.s32ds.ext.rcp.collateral.internal;

import com.ralvelor.s32ds.ext.rcp.collateral.CollateralFeature;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralPack;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class CollateralFeatureImplementation extends CollateralObjectImplementation implements CollateralFeature {

    /**
     * Starts as an empty list and is never null, so getResources can always wrap it.
     */
    private Collection<CollateralResource> clResources;

    private CollateralPack collateralPack;

    public CollateralFeatureImplementation(final String id, final String name, final String description,
            final String imagePath) {
        super(id, name, description, imagePath);
        clResources = new ArrayList<CollateralResource>();
    }

    @Override
    public Collection<CollateralResource> getResources() {
        // Callers cannot change this view, but it reads the live list, so resources added later
        // show through; duplicates are kept.
        return Collections.unmodifiableCollection(clResources);
    }

    public void addCLResource(final CollateralResource clResource) {
        clResources.add(clResource);
    }

    /**
     * Replaces the reference only; the previous pack's feature list is left unchanged.
     */
    public void setPack(final CollateralPack collateralPack) {
        this.collateralPack = collateralPack;
    }

    @Override
    public CollateralPack getPack() {
        return collateralPack;
    }
}

/*
 * Holds four strings for a CollateralObject: the constructor stores them, and each getter returns
 * its stored value unchanged.
 */
package com.ralvelor.s32ds.ext.rcp.collateral.internal;

import com.ralvelor.s32ds.ext.rcp.collateral.CollateralObject;

/**
 * The shared fields of every collateral object.
 */
public class CollateralObjectImplementation implements CollateralObject {

    /**
     * The fields are final and set only by the constructor, so an instance never changes after it
     * is built.
     */
    private final String id;
    private final String name;
    private final String description;
    private final String imagePath;

    /**
     * Arguments are stored without checks, so a null stays null and its getter returns null.
     */
    public CollateralObjectImplementation(final String id, final String name, final String description, final String imagePath) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.imagePath = imagePath;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getImagePath() {
        return imagePath;
    }
}

/*
 * Builds the collateral model objects and registries behind the CollateralFactory interface. Each
 * create method wraps its arguments in a new implementation object from this package and caches
 * nothing, so two calls with the same id give two distinct objects. The caller then links those
 * objects through a CollateralRegistry. The one factory lives in a nested holder class and is
 * handed out by getInstance.
 */
package com.ralvelor.s32ds.ext.rcp.collateral.internal;

import com.ralvelor.s32ds.ext.rcp.collateral.CollateralFactory;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralFeature;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralPack;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralRegistry;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralResource;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralResourceType;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralTag;

public class CollateralFactoryImplementation implements CollateralFactory {

    /**
     * Private, so getInstance is the only way to obtain a factory.
     */
    private CollateralFactoryImplementation() {
    }

    /**
     * The JVM initialises this class, and so FACTORY, once, on the first call to getInstance, and
     * does it under its class-initialisation lock.
     */
    private static class CollateralFactoryHolder {
        /** The instance */
        private static final CollateralFactoryImplementation FACTORY = new CollateralFactoryImplementation();
    }

    /**
     * Returns the instance.
     * 
     * @return the instance
     */
    public static CollateralFactory getInstance() {
        return CollateralFactoryHolder.FACTORY;
    }

    @Override
    public CollateralPack createPack(final String id, final String name, final String description, final String imagePath) {
        return new CollateralPackImplementation(id, name, description, imagePath);
    }

    @Override
    public CollateralFeature createFeature(final String id, final String name, final String description, final String imagePath) {
        return new CollateralFeatureImplementation(id, name, description, imagePath);
    }

    @Override
    public CollateralResource createResource(final String id, final String name, final String description, final String urlLink,
            final String imagePath) {
        return new CollateralResourceImplementation(id, name, description, urlLink, imagePath);
    }

    @Override
    public CollateralTag createTag(final String id, final String name, final String description, final String imagePath) {
        return new CollateralTagImplementation(id, name, description, imagePath);
    }

    @Override
    public CollateralResourceType createResourceType(final String id, final String name, final String description,
            final String imagePath) {
        return new CollateralResourceTypeImplementation(id, name, description, imagePath);
    }

    @Override
    public CollateralRegistry createCollateralRegistry() {
        // Each call returns a fresh, empty registry that shares no lists with earlier ones.
        return new CollateralRegistryImplementation();
    }

}

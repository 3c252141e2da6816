package com.ralvelor.s32ds.ext.rcp.collateral;

import java.util.Collection;

/**
 * Registry interface to the collateral structure.
 */
public interface CollateralRegistry {

    /**
     * Adds a {@link CollateralPack} to the {@link CollateralRegistry}.
     * 
     * @param pack The {@link CollateralPack} to add.
     */
    void addPack(CollateralPack pack);

    /**
     * Adds a {@link CollateralTag} to the {@link CollateralRegistry}.
     * 
     * @param tag The {@link CollateralTag} to add.
     */
    void addTag(CollateralTag tag);

    /**
     * Adds a {@link CollateralResourceType} to the {@link CollateralRegistry}.
     * 
     * @param resourceType The {@link CollateralResourceType} to add.
     */
    void addResourceType(CollateralResourceType resourceType);

    /**
     * Adds a {@link CollateralFeature} to a {@link CollateralPack}.
     * 
     * @param collateralFeature The {@link CollateralFeature} to add.
     * @param pack The {@link CollateralPack} to set on the {@link CollateralFeature}.
     */
    void addCollateralFeatureToPack(CollateralFeature collateralFeature, CollateralPack pack);

    /**
     * Adds a {@link CollateralResource} to a {@link CollateralFeature}.
     * 
     * @param collateralResource The {@link CollateralResource} to add.
     * @param collateralFeature The {@link CollateralFeature} to set on the {@link CollateralResource}.
     */
    void addCollateralResourceToFeature(CollateralResource collateralResource,
            CollateralFeature collateralFeature);

    /**
     * Adds a {@link CollateralTag} to a {@link CollateralResource}.
     * 
     * @param tag The {@link CollateralTag} to add.
     * @param collateralResource The {@link CollateralResource} to add the {@link CollateralTag}
     *        to.
     */
    void addCollateralTagToResource(CollateralTag tag, CollateralResource collateralResource);

    /**
     * Adds a {@link CollateralResourceType} to a {@link CollateralResource}.
     * 
     * @param resourceType The {@link CollateralResourceType} to add.
     * @param collateralResource The {@link CollateralResource} to add the {@link CollateralResourceType}
     *        to.
     */
    void setCollateralResourceTypeToResource(CollateralResourceType resourceType,
            CollateralResource collateralResource);

    /**
     * @return All of the {@link CollateralPack}s.
     */
    Collection<CollateralPack> getAllPacks();

    /**
     * Get all of the {@link CollateralFeature}s of one {@link CollateralPack}.
     * 
     * @param clPackageId Id of the {@link CollateralPack} whose {@link CollateralFeature}s we
     *        look for.
     * @return All of the {@link CollateralFeature}s of the requested {@link CollateralPack}.
     */
    Collection<CollateralFeature> getPackFeatures(String clPackageId);

    /**
     * @return All of the {@link CollateralResource}s.
     */
    Collection<CollateralResource> getAllResources();

    /**
     * Get all of the {@link CollateralResource}s of one {@link CollateralFeature}.
     * 
     * @param clFeatureId Id of the {@link CollateralFeature} whose
     *        {@link CollateralResource}s we look for.
     * @return All of the {@link CollateralResource}s of the requested
     *         {@link CollateralFeature}.
     */
    Collection<CollateralResource> getFeatureResources(String clFeatureId);

    /**
     * Get all of the {@link CollateralResource}s of one {@link CollateralTag}.
     * 
     * @param clTagId Id of the {@link CollateralTag} whose {@link CollateralResource}s we
     *        look for.
     * @return All of the {@link CollateralResource}s of the requested {@link CollateralTag}.
     */
    Collection<CollateralResource> getResourcesByTag(String clTagId);

    /**
     * Get all of the {@link CollateralResource}s of one {@link CollateralResourceType}.
     * 
     * @param clTagId Id of the {@link CollateralResourceType} whose {@link CollateralResource}s
     *        we look for.
     * @return All of the {@link CollateralResource}s of the requested {@link CollateralResourceType}.
     */
    Collection<CollateralResource> getResourcesByResourceType(String clTagId);

    /**
     * @return All of the {@link CollateralResourceType}s.
     */
    Collection<CollateralResourceType> getAllResourceTypes();

    /**
     * Get a particular {@link CollateralPack}.
     * 
     * @param packId Id of the {@link CollateralPack} we look for.
     * @return The requested {@link CollateralPack}.
     */
    CollateralPack getPacksById(String packId);

    /**
     * Get a particular {@link CollateralFeature}.
     * 
     * @param packId Id of the {@link CollateralFeature} we look for.
     * @return The requested {@link CollateralFeature}.
     */
    CollateralFeature getFeatureById(String packId);

    /**
     * Get the {@link CollateralResource}s that have a particular {@link CollateralResourceType}
     * within a {@link CollateralFeature}.
     * 
     * @param categoryId Id of the {@link CollateralResourceType} we look for.
     * @param featureId Id of the {@link CollateralFeature} we look for.
     * @return The requested {@link CollateralResource}s
     */
    Collection<CollateralResource> getResourcesByResourcesTypeIdAndFeatureId(String categoryId, String featureId);

}

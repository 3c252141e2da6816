package com.ralvelor.s32ds.ext.rcp.collateral;

import com.ralvelor.s32ds.ext.rcp.collateral.internal.CollateralFactoryImplementation;

/**
 * Collateral factory interface.
 */
public interface CollateralFactory {

    /** Overall factory object */
    CollateralFactory INSTANCE = CollateralFactoryImplementation.getInstance();

    /**
     * Creates a pack.
     * 
     * @param id Id of the pack.
     * @param name Name of the pack.
     * @param description Description of the pack.
     * @param imagePath Path to the image of the pack.
     * @return The {@link CollateralPack} from provided {@link String}s.
     */
    CollateralPack createPack(String id, String name, String description, String imagePath);

    /**
     * Creates a feature.
     * 
     * @param id Id of the feature.
     * @param name Name of the feature.
     * @param description Description of the feature.
     * @param imagePath Path to the image of the feature.
     * @return The {@link CollateralFeature} from provided {@link String}s.
     */
    CollateralFeature createFeature(String id, String name, String description, String imagePath);

    /**
     * Creates a resource.
     * 
     * @param id Id of the resource.
     * @param name Name of the resource.
     * @param description Description of the resource.
     * @param urlLink Link to the resource.
     * @param imagePath Path to the image of the resource.
     * @return The {@link CollateralResource} from provided {@link String}s.
     */
    CollateralResource createResource(String id, String name, String description, String urlLink,
            String imagePath);

    /**
     * Creates a tag.
     * 
     * @param id Id of the tag.
     * @param name Name of the tag.
     * @param description Description of the tag.
     * @param imagePath Path to the image of the tag.
     * @return The {@link CollateralTag} from provided {@link String}s.
     */
    CollateralTag createTag(String id, String name, String description, String imagePath);

    /**
     * Creates a resource type.
     * 
     * @param id Id of the resource type.
     * @param name Name of the resource type.
     * @param description Description of the resource type.
     * @param imagePath Path to the image of the resource type.
     * @return The {@link CollateralResourceType} from provided {@link String}s.
     */
    CollateralResourceType createResourceType(String id, String name, String description, String imagePath);

    /**
     * @return The {@link CollateralRegistry}.
     */
    CollateralRegistry createCollateralRegistry();

}

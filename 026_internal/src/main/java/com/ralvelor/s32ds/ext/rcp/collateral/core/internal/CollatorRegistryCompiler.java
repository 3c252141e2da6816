/*
 * Holds the raw objects and id-to-id links filled by CollateralRegistryLoader and turns them into
 * a linked CollateralRegistry in compile. The getters hand out the live maps and list, so the
 * loader writes straight into this object's state, and compile has to run after loading to see the
 * data. Links are resolved by looking ids up in the object maps, and an id with no matching object
 * is skipped without error.
 */
package com.ralvelor.s32ds.ext.rcp.collateral.core.internal;

import com.ralvelor.s32ds.ext.rcp.collateral.CollateralFactory;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralFeature;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralPack;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralRegistry;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralResource;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralResourceType;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralTag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * <code>CollatorRegistryCompiler</code> class for creating a collateral model and linking
 * all collateral materials components together.
 *
 */
public class CollatorRegistryCompiler {

    /**
     * The holder class creates the shared instance lazily and thread-safely through JVM class
     * initialization, which first runs on the first getInstance call.
     */
    private static class CollatorRegistryCompilerHolder {
        private static final CollatorRegistryCompiler COMPILER = new CollatorRegistryCompiler();
    }

    /**
     * An instance of the collateral registry factory
     */
    private final CollateralFactory factory = CollateralFactory.INSTANCE;

    /**
     * Temporal maps for component linking
     */
    private Map<String, Collection<String>> featureIdToResoursesId = new HashMap<String, Collection<String>>();
    /**
     * Maps a resource id to the id of its resource type as read from the resource element; values
     * may be null.
     */
    private Map<String, String> resourceToResourseTypeId = new HashMap<String, String>();
    private Map<String, Collection<String>> resourceIdToTagsId = new HashMap<String, Collection<String>>();

    /**
     * Object maps keyed by id; during loading a later object with the same id replaced the earlier
     * one.
     */
    private Map<String, CollateralTag> tagIdToTags = new HashMap<String, CollateralTag>();
    private Map<String, CollateralResource> resourcesIdToResource = new HashMap<String, CollateralResource>();
    private Map<String, CollateralResourceType> resourceTypesIdToResourceTypes = new HashMap<String, CollateralResourceType>();
    private Map<String, CollateralFeature> featureIdTofeature = new HashMap<String, CollateralFeature>();

    /**
     * A list rather than a map, so packs keep load order and entries with the same id are not
     * merged.
     */
    private Collection<CollateralPack> packs = new ArrayList<>();
    private Map<String, Collection<String>> packIdToFeatureIds = new HashMap<String, Collection<String>>();

    /**
     * Get instance of the CollatorRegistryCompiler
     *
     * @return the shared compiler instance
     */
    public static CollatorRegistryCompiler getInstance() {
        return CollatorRegistryCompilerHolder.COMPILER;
    }


    /**
     * Compiling the collateral model from the loaded temporary components
     */
    public CollateralRegistry compile() {
        // Tags and resource types are added before resources are linked to them, then resources
        // are attached to features and features to packs, and packs are added last.
        CollateralRegistry collateralRegistry = factory.createCollateralRegistry();
        // add all tags
        for (CollateralTag collateralTag : tagIdToTags.values()) {
            collateralRegistry.addTag(collateralTag);
        }
        // add all resource types
        for (CollateralResourceType resourceType : resourceTypesIdToResourceTypes.values()) {
            collateralRegistry.addResourceType(resourceType);
        }
        for (CollateralResource collateralResource : resourcesIdToResource.values()) {
            String resourceId = collateralResource.getId();
            String resourceTypeId = resourceToResourseTypeId.get(resourceId);
            // An absent or empty type id leaves the resource without a type, and a type id with no
            // loaded type, such as t9 when only t1 was loaded, is skipped the same way.
            if (resourceTypeId != null && !resourceTypeId.isEmpty()) {
                CollateralResourceType collateralResourceType = resourceTypesIdToResourceTypes.get(resourceTypeId);
                if (collateralResourceType != null) {
                    collateralRegistry.setCollateralResourceTypeToResource(collateralResourceType, collateralResource);
                }
            }
            // add tags to resource
            Collection<String> tagsId = resourceIdToTagsId.get(resourceId);
            // A resource with no tag-link entry gets no tags; each tag id that matches no loaded
            // tag is dropped on its own while the others still attach.
            if (tagsId != null) {
                for (String tagId : tagsId) {
                    CollateralTag tag = tagIdToTags.get(tagId);
                    if (tag != null) {
                        collateralRegistry.addCollateralTagToResource(tag, collateralResource);
                    }
                }
            }
        }
        // add features
        for (CollateralFeature feature : featureIdTofeature.values()) {
            String featureId = feature.getId();
            Collection<String> resources = featureIdToResoursesId.get(featureId);
            // Unknown resource ids are skipped one by one, so a feature listing r1 and r2 when
            // only r1 was loaded gets r1 alone.
            if (resources != null) {
                for (String resourseId : resources) {
                    CollateralResource resource = resourcesIdToResource.get(resourseId);
                    if (resource != null) {
                        collateralRegistry.addCollateralResourceToFeature(resource, feature);
                    }
                }
            }
        }
        // add features to packs
        for (CollateralPack pack : packs) {
            String packId = pack.getId();
            Collection<String> feautrueIds = packIdToFeatureIds.get(packId);
            // A pack with no feature list, or one listing only unknown feature ids, is still added
            // below, just without those features.
            if(feautrueIds != null){
                for(String featureId : feautrueIds){
                    CollateralFeature feature = featureIdTofeature.get(featureId);
                    if(feature != null){
                        collateralRegistry.addCollateralFeatureToPack(feature, pack);
                    }
                }
            }
        }
        // add packs
        for (CollateralPack pack : packs){
            // Packs reach the registry only after the previous loop has attached their features.
            collateralRegistry.addPack(pack);
        }
        return collateralRegistry;
    }

    /**
     * The getters return the internal mutable containers themselves, and the loader fills them in
     * place.
     */
    public Map<String, Collection<String>> getFeatureIdToResoursesId() {
        return featureIdToResoursesId;
    }

    public Map<String, String> getResourceToResourseTypeId() {
        return resourceToResourseTypeId;
    }

    public Map<String, Collection<String>> getResourceIdToTagId() {
        return resourceIdToTagsId;
    }

    public Map<String, CollateralTag> getTags() {
        return tagIdToTags;
    }

    public Map<String, CollateralResource> getResources() {
        return resourcesIdToResource;
    }

    public Map<String, CollateralResourceType> getResourceTypesIdToResourceTypes() {
        return resourceTypesIdToResourceTypes;
    }

    public Map<String, CollateralFeature> getFeatures() {
        return featureIdTofeature;
    }
    public Collection<CollateralPack> getPacks() {
        return packs;
    }

    public Map<String, Collection<String>> getPackIdToFeatureIds() {
        return packIdToFeatureIds;
    }

}

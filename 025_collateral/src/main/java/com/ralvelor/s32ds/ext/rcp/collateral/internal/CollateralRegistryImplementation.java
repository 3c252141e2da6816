/*
 * Stores packs, tags and resource types in insertion-ordered lists and answers lookups by walking
 * the pack, feature and resource tree. Only packs given to addPack are searched; tags are only
 * appended, and resource types are only appended and returned. A resource is therefore found only
 * when its feature sits in a registered pack. The link methods write both ends of a relation, but
 * only when those ends are this package's implementation classes. Packs and features hold live
 * lists, so links may be made before or after addPack.
 */
package com.ralvelor.s32ds.ext.rcp.collateral.internal;

import com.ralvelor.s32ds.ext.rcp.collateral.CollateralFeature;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralPack;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralRegistry;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralResource;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralResourceType;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralTag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class CollateralRegistryImplementation implements CollateralRegistry {

    private Collection<CollateralPack> packs;
    private Collection<CollateralTag> tags;
    private Collection<CollateralResourceType> resourceTypes;

    public CollateralRegistryImplementation() {
        packs = new ArrayList<CollateralPack>();
        tags = new ArrayList<CollateralTag>();
        resourceTypes = new ArrayList<CollateralResourceType>();
    }

    @Override
    public void addPack(final CollateralPack pack) {
        packs.add(pack);
    }

    @Override
    public void addTag(final CollateralTag tag) {
        tags.add(tag);
    }

    @Override
    public void addResourceType(final CollateralResourceType resourceType) {
        resourceTypes.add(resourceType);
    }

    @Override
    public Collection<CollateralPack> getAllPacks() {
        return Collections.unmodifiableCollection(packs);
    }

    @Override
    public Collection<CollateralFeature> getPackFeatures(final String packageId) {
        // The loop does not stop at the first match, so with two packs of the same id the last one
        // wins. An unknown id gives an empty list, not null. Every registered pack needs a
        // non-null id, because its getId() is dereferenced.
        Collection<CollateralFeature> result = null;
        for (CollateralPack clPackage : packs) {
            if (clPackage.getId().equals(packageId)) {
                result = clPackage.getFeatures();
            }
        }
        if (result == null) {
            result = Collections.emptyList();
        }
        return result;
    }

    @Override
    public Collection<CollateralResource> getAllResources() {
        // A new list filled pack by pack and feature by feature, so it is a snapshot that later
        // links do not change.
        Collection<CollateralResource> result = new ArrayList<CollateralResource>();
        for (CollateralPack clPackage : packs) {
            for (CollateralFeature clFeature : clPackage.getFeatures()) {
                result.addAll(clFeature.getResources());
            }
        }
        return result;
    }

    @Override
    public Collection<CollateralResource> getFeatureResources(final String featureId) {
        // As in getPackFeatures, the last feature with a matching id across all packs wins, and no
        // match gives an empty list.
        Collection<CollateralResource> result = null;
        for (CollateralPack clPackage : packs) {
            for (CollateralFeature clFeature : clPackage.getFeatures()) {
                if (clFeature.getId().equals(featureId)) {
                    result = clFeature.getResources();
                }
            }
        }
        if (result == null) {
            result = Collections.emptyList();
        }
        return result;
    }

    @Override
    public Collection<CollateralResource> getResourcesByTag(final String tagId) {
        // A resource with two tags of the same id is added twice, once per matching tag. Every tag
        // reached needs a non-null id.
        Collection<CollateralResource> result = new ArrayList<CollateralResource>();
        for (CollateralPack clPackage : packs) {
            for (CollateralFeature clFeature : clPackage.getFeatures()) {
                for (CollateralResource resource : clFeature.getResources()) {
                    for (CollateralTag clTag : resource.getTags()) {
                        if (clTag.getId().equals(tagId)) {
                            result.add(resource);
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public Collection<CollateralResource> getResourcesByResourceType(final String resourceTypeId) {
        Collection<CollateralResource> result = new ArrayList<CollateralResource>();
        for (CollateralPack clPackage : packs) {
            for (CollateralFeature clFeature : clPackage.getFeatures()) {
                for (CollateralResource resource : clFeature.getResources()) {
                    // Every resource in a registered pack must have a resource type set, because
                    // its id is read without a null check.
                    if (resource.getResourceType().getId().equals(resourceTypeId)) {
                        result.add(resource);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public Collection<CollateralResourceType> getAllResourceTypes() {
        return Collections.unmodifiableCollection(resourceTypes);
    }

    @Override
    public CollateralPack getPacksById(final String packageId) {
        // Returns the first pack whose id matches, unlike getPackFeatures, which keeps the last.
        // packageId must not be null, and no match returns null.
        for (final CollateralPack collateralPack : packs) {
            if (packageId.equals(collateralPack.getId())) {
                return collateralPack;
            }
        }

        return null;
    }

    @Override
    public CollateralFeature getFeatureById(final String featureId) {
        // Searches every feature of every pack and returns the first match, or null if there is
        // none; featureId must not be null.
        for (final CollateralPack collateralPack : packs) {
            for (final CollateralFeature feature : collateralPack.getFeatures()) {
                if (featureId.equals(feature.getId())) {
                    return feature;
                }
            }
        }

        return null;
    }

    @Override
    public Collection<CollateralResource> getResourcesByResourcesTypeIdAndFeatureId(final String categoryId,
            final String featureId) {

        final Collection<CollateralResource> collateralResources = new ArrayList<CollateralResource>();
        // Feature ids are not assumed unique, so matching resources from every feature with that
        // id are collected. Only resources of matching features need a resource type set.
        for (final CollateralPack collateralPack : packs) {
            for (final CollateralFeature feature : collateralPack.getFeatures()) {
                if (featureId.equals(feature.getId())) {
                    for (final CollateralResource collateralResource : feature.getResources()) {
                        if (categoryId.equals(collateralResource.getResourceType().getId())) {
                            collateralResources.add(collateralResource);
                        }
                    }
                }
            }
        }

        return collateralResources;
    }

    @Override
    public void addCollateralFeatureToPack(final CollateralFeature collateralFeature, final CollateralPack pack) {
        // The two ends are set independently: if pack is not a CollateralPackImplementation, the
        // feature still records it as its pack, and the reverse also holds. Calling this twice
        // appends the feature twice.
        if (pack instanceof CollateralPackImplementation) {
            final CollateralPackImplementation iPack = (CollateralPackImplementation) pack;
            iPack.addCLFeature(collateralFeature);
        }
        if (collateralFeature instanceof CollateralFeatureImplementation) {
            final CollateralFeatureImplementation iFeature = (CollateralFeatureImplementation) collateralFeature;
            iFeature.setPack(pack);
        }
    }

    @Override
    public void addCollateralResourceToFeature(final CollateralResource collateralResource,
            final CollateralFeature collateralFeature) {
        // Follows the same pattern as addCollateralFeatureToPack: the feature's list and the
        // resource's back-reference are each updated only when their type allows it.
        if (collateralFeature instanceof CollateralFeatureImplementation) {
            final CollateralFeatureImplementation iFeature = (CollateralFeatureImplementation) collateralFeature;
            iFeature.addCLResource(collateralResource);
        }
        if (collateralResource instanceof CollateralResourceImplementation) {
            final CollateralResourceImplementation iResource = (CollateralResourceImplementation) collateralResource;
            iResource.setFeature(collateralFeature);
        }
    }

    @Override
    public void addCollateralTagToResource(final CollateralTag tag, final CollateralResource collateralResource) {
        // Only the resource side is written, since tags keep no list of resources; this is why
        // getResourcesByTag has to scan every resource.
        if (collateralResource instanceof CollateralResourceImplementation) {
            final CollateralResourceImplementation iResource = (CollateralResourceImplementation) collateralResource;
            iResource.addCLTag(tag);
        }
    }

    @Override
    public void setCollateralResourceTypeToResource(final CollateralResourceType resourceType,
            final CollateralResource collateralResource) {
        // Overwrites any earlier type; a resource of any other implementation class is left
        // unchanged.
        if (collateralResource instanceof CollateralResourceImplementation) {
            final CollateralResourceImplementation iResource = (CollateralResourceImplementation) collateralResource;
            iResource.setResourceType(resourceType);
        }
    }

}

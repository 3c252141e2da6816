/*
 * Reads Eclipse extension contributions and copies tags, resource types, resources, features and
 * packs, plus the id links between them, into the maps and list that a CollatorRegistryCompiler
 * exposes. Each public load method takes the compiler's containers and passes them to a private
 * walker. The walker visits every configuration element of every extension and dispatches on the
 * element name read from Messages. Entity elements become model objects through the shared
 * CollateralFactory, and link elements become lists of ids keyed by the owning id. Links stay as
 * raw id strings until the compiler's compile step matches them against loaded objects, so the
 * load calls may run in any order.
 */
package com.ralvelor.s32ds.ext.rcp.collateral.core.internal;

import com.ralvelor.s32ds.ext.rcp.collateral.CollateralFactory;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralFeature;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralPack;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralResource;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralResourceType;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralTag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;

/**
 * <code>CollateralRegistryLoader</code> class load collateral registry model from extension points.
 *
 */

public class CollateralRegistryLoader {

    /**
     * An instance to create the collateral model .
     */
    private CollateralFactory collateralFactory = CollateralFactory.INSTANCE;

    /**
     * Load tags from extension points to the collateral registry model
     *
     * @param tagExtensions the tag extension point
     * @param collatorModelCompiler the collateral registry compiler
     */
    public void loadTags(IExtension[] tagExtensions, CollatorRegistryCompiler collatorModelCompiler) {
        // A null compiler ends the call silently; the same guard heads every public load method,
        // so none of them throws for a missing target.
        if (collatorModelCompiler == null) {
            return; // nothing to load tags to
        }

        // Only the tag map is passed because tag elements carry no links of their own; the links
        // from resources to tags are read by loadResources.
        loadTagExtensions(tagExtensions, collatorModelCompiler.getTags());
    }

    /**
     * Load packs form extension points to the collateral registry model
     * @param pakExtensions the pack extension point
     * @param collatorModelCompiler the collateral registry compiler
     */
    public void loadPacks(IExtension[] pakExtensions, CollatorRegistryCompiler collatorModelCompiler) {
        if (collatorModelCompiler == null) {
            return; // nothing to load packs to
        }

        // Pack objects go into a list, so two packs with the same id are both kept, while the
        // pack-to-feature links go into a map keyed by pack id.
        loadPaksExtensions(pakExtensions, collatorModelCompiler.getPacks(), collatorModelCompiler.getPackIdToFeatureIds());
    }

    /**
     * Load collateral features form extension points to the collateral registry model
     *
     * @param featureExtensions
     * @param collatorModelCompiler
     */
    public void loadFeatures(IExtension[] featureExtensions, CollatorRegistryCompiler collatorModelCompiler) {
        if (collatorModelCompiler == null) {
            return; // nothing to load features to
        }

        // Features are keyed by their id, and each feature's resource links are stored as a list
        // of resource ids under that feature id.
        loadFeatureExtensions(featureExtensions, collatorModelCompiler.getFeatures(), collatorModelCompiler.getFeatureIdToResoursesId());
    }

    /**
     * Load resources and resource types form extension points to the collateral registry model
     *
     * @param resourcesExtensions
     * @param collatorModelCompiler
     */
    public void loadResources(IExtension[] resourcesExtensions, CollatorRegistryCompiler collatorModelCompiler) {
        if (collatorModelCompiler == null) {
            return; // nothing to load resources to
        }

        // Resource elements fill two maps at once (the resource itself and its type id), type
        // elements fill the type map, and tag-link elements fill the resource-to-tag-ids map.
        loadResourceExtensions(resourcesExtensions, collatorModelCompiler.getResources(),
                collatorModelCompiler.getResourceTypesIdToResourceTypes(), collatorModelCompiler.getResourceToResourseTypeId(),
                collatorModelCompiler.getResourceIdToTagId());
    }

    private void loadPaksExtensions(IExtension[] pakExtensions, Collection<CollateralPack> collateralPacks,
            Map<String, Collection<String>> packIdToFeatureIds) {
        // A null or empty extension array means no contributions, so the compiler's containers are
        // left as they were.
        if (pakExtensions == null || pakExtensions.length == 0) {
            return; // nothing to load
        }

        for (IExtension extension : pakExtensions) {
            // Elements whose name matches neither the pack nor the pack-feature name are ignored,
            // so other element kinds in the same extension cause no error.
            for (IConfigurationElement el : extension.getConfigurationElements()) {
                if (Messages.CollateralModelLoader_Pack.equals(el.getName())) {
                    createPack(collateralPacks, el);
                } else if (Messages.CollateralModelLoader_PackFeature.equals(el.getName())) {
                    createPackReferenceToFeature(packIdToFeatureIds, el);
                }
            }
        }

    }

    private void createPackReferenceToFeature(Map<String, Collection<String>> packIdToFeatureIds, IConfigurationElement el) {
        Collection<String> referenceResourceIds = new ArrayList<String>();
        // The map key is read from the pack id attribute of the link element; if that attribute is
        // absent, getAttribute returns null and the list is stored under a null key, which HashMap
        // allows.
        String faetureId = el.getAttribute(Messages.CollateralModelLoader_PackId);
        for (IConfigurationElement element : el.getChildren()) {
            if (Messages.CollateralModelLoader_FeatureReference.equals(element.getName())) {
                // Only children named as feature references add an id; other children are skipped,
                // and a reference without the id attribute adds null to the list.
                referenceResourceIds.add(element.getAttribute(Messages.CollateralModelLoader_FeatureId));
            }
        }
        // A second link element with the same pack id replaces the earlier list instead of merging
        // with it: if one element for pack p1 lists f1 and a later one lists f2, only [f2]
        // remains.
        packIdToFeatureIds.put(faetureId, referenceResourceIds);
    }

    private void createPack(Collection<CollateralPack> collateralPacks, IConfigurationElement el) {
        // Id, name, description and image are passed to the factory in that order, and any absent
        // attribute arrives as null.
        CollateralPack collateralPackImplementation = collateralFactory.createPack(el.getAttribute(Messages.CollateralModelLoader_Id),
                el.getAttribute(Messages.CollateralModelLoader_Name), el.getAttribute(Messages.CollateralModelLoader_Description),
                el.getAttribute(Messages.CollateralRegistryLoader_Image));
        collateralPacks.add(collateralPackImplementation);
    }

    private void loadResourceExtensions(IExtension[] resourcesExtensions, Map<String, CollateralResource> resourcesIdToResource,
            Map<String, CollateralResourceType> resourceTypesIdToResourceTypes, Map<String, String> ResourseIdToResourceTypeId,
            Map<String, Collection<String>> resourceIdToTagId) {
        if (resourcesExtensions == null || resourcesExtensions.length == 0) {
            return; // nothing to load
        }

        for (IExtension extension : resourcesExtensions) {
            for (IConfigurationElement el : extension.getConfigurationElements()) {
                if (Messages.CollateralModelLoader_Resource.equals(el.getName())) {
                    createResource(resourcesIdToResource, el, ResourseIdToResourceTypeId);
                } else if (Messages.CollateralModelLoader_ResourceType.equals(el.getName())) {
                    createResourceType(resourceTypesIdToResourceTypes, el);
                } else if (Messages.CollateralModelLoader_ResourceTag.equals(el.getName())) {
                    loadTagsLinkToResource(resourceIdToTagId, el);
                }
            }
        }

    }

    private void loadTagsLinkToResource(Map<String, Collection<String>> resourceIdToTagId, IConfigurationElement el) {
        // The resource id attribute names the resource that the nested tag references belong to.
        String resourseId = el.getAttribute(Messages.CollateralModelLoader_ResourceId);
        Collection<String> tagsId = new ArrayList<>();
        for (IConfigurationElement element : el.getChildren()) {
            if (Messages.CollateralModelLoader_TagReference.equals(element.getName())) {
                tagsId.add(element.getAttribute(Messages.CollateralModelLoader_TagId));
            }
        }
        // As with pack links, a later tag-link element for the same resource id replaces the
        // earlier list of tag ids.
        resourceIdToTagId.put(resourseId, tagsId);
    }

    private void createResourceType(Map<String, CollateralResourceType> resourceTypesIdToResourceTypes, IConfigurationElement el) {
        // The new type is keyed by its own getId value, so a later type with the same id
        // overwrites the earlier one.
        CollateralResourceType collateralResourceImplementation = collateralFactory.createResourceType(
                el.getAttribute(Messages.CollateralModelLoader_Id), el.getAttribute(Messages.CollateralModelLoader_Name),
                el.getAttribute(Messages.CollateralModelLoader_Description), el.getAttribute(Messages.CollateralRegistryLoader_Image));
        resourceTypesIdToResourceTypes.put(collateralResourceImplementation.getId(), collateralResourceImplementation);
    }

    private void createResource(Map<String, CollateralResource> resourcesIdToResource, IConfigurationElement el,
            Map<String, String> resourseIdToResourceTypeId) {
        // Resources take a URL link attribute in addition to the four attributes shared with the
        // other entities.
        CollateralResource collateralResourceImplementation = collateralFactory.createResource(el.getAttribute(Messages.CollateralModelLoader_Id),
                el.getAttribute(Messages.CollateralModelLoader_Name), el.getAttribute(Messages.CollateralModelLoader_Description),
                el.getAttribute(Messages.CollateralModelLoader_UrlLink), el.getAttribute(Messages.CollateralRegistryLoader_Image));
        resourcesIdToResource.put(collateralResourceImplementation.getId(), collateralResourceImplementation);
        // The referenced type id is recorded under the same resource id even when the attribute is
        // absent; compile treats a null or empty type id as no type.
        resourseIdToResourceTypeId.put(collateralResourceImplementation.getId(),
                el.getAttribute(Messages.CollateralModelLoader_ReferenceResourceType));
    }

    private void loadTagExtensions(IExtension[] tagExtensions, Map<String, CollateralTag> tagIdToTags) {
        if (tagExtensions == null || tagExtensions.length == 0) {
            return; // nothing to load
        }
        for (IExtension extension : tagExtensions) {
            for (IConfigurationElement el : extension.getConfigurationElements()) {
                // Tag extensions have one relevant element kind; every other element is ignored.
                if (Messages.CollateralModelLoader_Tag.equals(el.getName())) {
                    createTag(tagIdToTags, el);
                }
            }
        }

    }

    private void createTag(Map<String, CollateralTag> tagIdToTags, IConfigurationElement el) {
        CollateralTag collateralTagImplementation = collateralFactory.createTag(el.getAttribute(Messages.CollateralModelLoader_Id),
                el.getAttribute(Messages.CollateralModelLoader_Name), el.getAttribute(Messages.CollateralModelLoader_Description),
                el.getAttribute(Messages.CollateralRegistryLoader_Image));
        // With duplicate tag ids only the last tag loaded, in extension and element order, stays
        // in the map.
        tagIdToTags.put(collateralTagImplementation.getId(), collateralTagImplementation);
    }

    private void loadFeatureExtensions(IExtension[] featureExtensions, Map<String, CollateralFeature> featureIdTofeature,
            Map<String, Collection<String>> fFeatureIdToResoursesId) {
        if (featureExtensions == null || featureExtensions.length == 0) {
            return; // nothing to add
        }
        for (IExtension extension : featureExtensions) {
            for (IConfigurationElement el : extension.getConfigurationElements()) {
                if (Messages.CollateralModelLoader_Feature.equals(el.getName())) {
                    createCollateralFeature(featureIdTofeature, el);
                } else if (Messages.CollateralModelLoader_FeatureResource.equals(el.getName())) {
                    createCollateralFeatureLinkToCollateralResource(el, fFeatureIdToResoursesId);
                }
            }
        }

    }

    private void createCollateralFeatureLinkToCollateralResource(IConfigurationElement el,
            Map<String, Collection<String>> fFeatureIdToResoursesId) {
        Collection<String> referenceResourceIds = new ArrayList<String>();
        // Here the key comes from the feature id attribute, and the child resource references
        // supply the resource ids of the list.
        String faetureId = el.getAttribute(Messages.CollateralModelLoader_FeatureId);
        for (IConfigurationElement element : el.getChildren()) {
            if (Messages.CollateralModelLoader_ResourceReference.equals(element.getName())) {
                referenceResourceIds.add(element.getAttribute(Messages.CollateralModelLoader_ResourceId));
            }
        }
        // A repeated feature-resource element for the same feature id replaces the previous list.
        fFeatureIdToResoursesId.put(faetureId, referenceResourceIds);
    }

    private void createCollateralFeature(Map<String, CollateralFeature> featureIdTofeature, IConfigurationElement el) {
        CollateralFeature collateralFeatureImplementation = collateralFactory.createFeature(el.getAttribute(Messages.CollateralModelLoader_Id),
                el.getAttribute(Messages.CollateralModelLoader_Name), el.getAttribute(Messages.CollateralModelLoader_Description),
                el.getAttribute(Messages.CollateralRegistryLoader_Image));
        // Features are keyed by id so that compile can find them both when attaching resources and
        // when attaching features to packs.
        featureIdTofeature.put(collateralFeatureImplementation.getId(), collateralFeatureImplementation);
    }

}

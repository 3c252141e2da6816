/*
 * A resource records its tags, its feature, a link, a latest flag and a resource type. The tag
 * list starts empty and the link comes from the constructor; the feature, the flag and the type
 * stay null until the registry or a setter fills them.
 */
package com.ralvelor.s32ds.ext.rcp.collateral.internal;

import com.ralvelor.s32ds.ext.rcp.collateral.CollateralFeature;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralResource;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralResourceType;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralTag;

import java.util.ArrayList;
import java.util.Collection;

public class CollateralResourceImplementation extends CollateralObjectImplementation implements CollateralResource {

    private Collection<CollateralTag> clTags;

    private CollateralFeature clFeature;

    private String urlLink;

    /**
     * Not set by the constructor, so getTimestamp returns null until setLatest is called.
     */
    private Boolean latest;

    private CollateralResourceType resourceType;

    public CollateralResourceImplementation(final String id, final String name, final String description, final String urlLink,
            final String imagePath) {
        super(id, name, description, imagePath);
        this.urlLink = urlLink;
        clTags = new ArrayList<CollateralTag>();
    }

    public void addCLTag(final CollateralTag clTag) {
        clTags.add(clTag);
    }

    @Override
    public Collection<CollateralTag> getTags() {
        // Returns the backing list itself rather than a read-only view, so changes made through it
        // reach this resource.
        return clTags;
    }

    public void setFeature(final CollateralFeature collateralFeature) {
        this.clFeature = collateralFeature;
    }

    @Override
    public CollateralFeature getFeature() {
        return clFeature;
    }

    @Override
    public String getUrlLink() {
        return urlLink;
    }

    public void setUrlLink(final String urlLink) {
        this.urlLink = urlLink;
    }

    @Override
    public Boolean getTimestamp() {
        // Returns the latest flag; the class has no separate timestamp field.
        return latest;
    }

    public void setLatest(final Boolean latest) {
        this.latest = latest;
    }

    @Override
    public CollateralResourceType getResourceType() {
        return resourceType;
    }

    public void setResourceType(final CollateralResourceType resourceType) {
        // Until this is called, getResourceType returns null, and the registry's type lookups do
        // not allow that for the resources they visit.
        this.resourceType = resourceType;
    }
}

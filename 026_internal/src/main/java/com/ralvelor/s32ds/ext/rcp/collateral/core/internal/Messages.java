/*
 * Exposes keys of the messages.properties bundle as public static String fields, which the loader
 * and the service use as extension element names, attribute names and parts of extension point
 * ids. NLS fills each field whose name matches a key when the class is initialized, so a renamed
 * field or key breaks the match between them.
 */
package com.ralvelor.s32ds.ext.rcp.collateral.core.internal;

import org.eclipse.osgi.util.NLS;

/**
 * <code>Messages</code> class provides all the Strings from the messages.properties file in a constants.
 * @see messages.properties
 */
public class Messages extends NLS {
    /**
     * Base name of the properties bundle that NLS loads, in the same package as this class.
     */
    private static final String BUNDLE_NAME = "com.ralvelor.s32ds.ext.rcp.collateral.core.internal.messages"; //$NON-NLS-1$

    /**
     * Attribute names shared by tags, resource types, resources, features and packs.
     */
    public static String CollateralModelLoader_Id;
    public static String CollateralModelLoader_Name;
    public static String CollateralModelLoader_Description;

    public static String CollateralModelLoader_UrlLink;
    public static String CollateralModelLoader_Tag;
    public static String CollateralModelLoader_Tag_Id;
    public static String CollateralModelLoader_Tag_Name;
    public static String CollateralModelLoader_Tag_Description;
    public static String CollateralModelLoader_Resource;
    public static String CollateralModelLoader_Resource_Id;

    public static String CollateralModelLoader_ResourceType;
    public static String CollateralModelLoader_ReferenceResourceType;
    public static String CollateralModelLoader_Resource_Reference;

    public static String CollateralModelLoader_Feature;
    public static String CollateralModelLoader_Feature_Id;
    public static String CollateralModelLoader_Feature_name;
    public static String CollateralModelLoader_Feature_Description;
    public static String CollateralModelLoader_Feature_Resource;
    public static String CollateralModelLoader_Feature_Resource_Id;
    public static String CollateralModelLoader_Feature_Source_Reference;

    /**
     * Image attribute name, read for every entity kind the loader creates.
     */
    public static String CollateralRegistryLoader_Image;

    /**
     * Names of the link elements and of the id attributes that those link elements and their
     * children carry.
     */
    public static String CollateralModelLoader_TagReference;
    public static String CollateralModelLoader_TagId;
    public static String CollateralModelLoader_ResourceTag;
    public static String CollateralModelLoader_Pack;
    public static String CollateralModelLoader_PackId;
    public static String CollateralModelLoader_FeatureResource;
    public static String CollateralModelLoader_FeatureId;
    public static String CollateralModelLoader_ResourceReference;
    public static String CollateralModelLoader_ResourceId;
    /**
     * Plugin prefix; the four fields after it are the suffixes appended to it to form the
     * extension point ids.
     */
    public static String CollateralServiceImplementation_CollateralPlugin;
    public static String CollateralServiceImplementation_CollateralFeature;
    public static String CollateralServiceImplementation_CollateralTag;
    public static String CollateralServiceImplementation_CollateralResource;
    public static String CollateralServiceImplementation_CollateralPacks;
    public static String CollateralModelLoader_PackFeature;
    public static String CollateralModelLoader_FeatureReference;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Private constructor, since the class only holds static fields and is never instantiated.
     */
    private Messages() {
    }
}

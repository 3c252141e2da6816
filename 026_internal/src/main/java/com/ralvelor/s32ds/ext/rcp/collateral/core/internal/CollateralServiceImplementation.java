/*
 * Builds the collateral registry on the first request from four Eclipse extension points and
 * caches it for later calls. The loader fills this object's own compiler, and compile then turns
 * the loaded objects and id links into the registry that is returned.
 */
package com.ralvelor.s32ds.ext.rcp.collateral.core.internal;

import com.ralvelor.s32ds.ext.rcp.collateral.CollateralRegistry;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralService;

import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

/**
 *<code>CollateralServiceImplementation</code> class implements the {@link CollateralService}
 * interface.
 *
 */
public class CollateralServiceImplementation implements CollateralService {

    /**
     * An instance of the collateral registry
     */
    private CollateralRegistry collateralRegistry;

    /**
     * An instance of the collateral registry loader
     */
    private final CollateralRegistryLoader collateralRegistryLoader = new CollateralRegistryLoader();

    /**
     * The collateral registry compiler instance
     */
    private final CollatorRegistryCompiler collatorRegistryCompiler = new CollatorRegistryCompiler();

    /*
     * {@inheritDoc}
     */
    @Override
    public CollateralRegistry getCollateralRegistry() {
        // The registry is built only while the cached field is null; later calls return the same
        // instance without reading the extension registry again.
        if (collateralRegistry == null) {

            // Each extension point id is the shared plugin prefix joined to a suffix for its kind,
            // both read from messages.properties through Messages.
            IExtensionPoint featureExtensionPoint = Platform.getExtensionRegistry().getExtensionPoint(Messages.CollateralServiceImplementation_CollateralPlugin + Messages.CollateralServiceImplementation_CollateralFeature);
            IExtensionPoint tagExtensionPoint = Platform.getExtensionRegistry().getExtensionPoint(Messages.CollateralServiceImplementation_CollateralPlugin + Messages.CollateralServiceImplementation_CollateralTag);
            IExtensionPoint resourceExtensionPoint = Platform.getExtensionRegistry().getExtensionPoint(Messages.CollateralServiceImplementation_CollateralPlugin + Messages.CollateralServiceImplementation_CollateralResource);
            IExtensionPoint packExtensionPoint = Platform.getExtensionRegistry().getExtensionPoint(Messages.CollateralServiceImplementation_CollateralPlugin + Messages.CollateralServiceImplementation_CollateralPacks);
            // The four loads only fill the compiler's containers and keep links as ids, so their
            // order does not change the result; resolution happens in compile.
            collateralRegistryLoader.loadFeatures(featureExtensionPoint.getExtensions(), collatorRegistryCompiler);
            collateralRegistryLoader.loadTags(tagExtensionPoint.getExtensions(), collatorRegistryCompiler);
            collateralRegistryLoader.loadResources(resourceExtensionPoint.getExtensions(), collatorRegistryCompiler);
            collateralRegistryLoader.loadPacks(packExtensionPoint.getExtensions(),collatorRegistryCompiler);
            // This service uses the compiler created with its field, not the shared instance from
            // CollatorRegistryCompiler.getInstance.
            this.collateralRegistry = collatorRegistryCompiler.compile();
        }
        return this.collateralRegistry;
    }

}

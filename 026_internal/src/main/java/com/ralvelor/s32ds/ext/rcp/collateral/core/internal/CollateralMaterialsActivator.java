package com.ralvelor.s32ds.ext.rcp.collateral.core.internal;

import com.ralvelor.s32ds.ext.rcp.collateral.CollateralService;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 *<code>CollateralMaterialsActivator</code> class is bundle activator. Class create
 * an implementation of the CollateralService service and registers with OSGI.
 *
 * @see BundleActivator
 */
public class CollateralMaterialsActivator implements BundleActivator {

    /**
     * {@inheritDoc}
     * This implementation create an instance of the CollateralService and adds it to the OSGI service registry.
     *
     * @see CollateralServiceImplementation
     */
    @Override
    public void start(BundleContext context) throws Exception {
        CollateralService service = new CollateralServiceImplementation();
        // Registered under the interface name with no service properties, so consumers look it up
        // by the CollateralService class name alone.
        context.registerService(CollateralService.class.getName(), service, null);
    }

    /**
     * Nothing to undo here because the OSGi framework unregisters every service a bundle
     * registered when that bundle stops.
     */
    @Override
    public void stop(BundleContext context) throws Exception {
        // Intentionally blank
    }

}

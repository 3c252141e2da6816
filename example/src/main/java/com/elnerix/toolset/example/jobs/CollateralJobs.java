/*
 * Looks up the OSGi collateral service through the host's bundle context and takes its registry.
 * It then renders the registry as text: each pack with its features, and each feature with its
 * resources, links, type and tag ids. The ids of all resource types come last. The service is
 * released as soon as the registry is taken, and the rest of the walk runs on that registry
 * object.
 */
package com.elnerix.toolset.example.jobs;

import com.elnerix.toolset.example.Host;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralFeature;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralObject;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralPack;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralRegistry;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralResource;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralService;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralTag;

import java.util.ArrayList;
import java.util.List;

import org.osgi.framework.ServiceReference;

/**
 * Parts 025-026: the collateral service and the registry it builds from the extension points.
 */
public final class CollateralJobs {

	private CollateralJobs() {
	}

	/**
	 * {@code collateral}: looks up the service that the bundle registered at its start and prints
	 * the linked registry.
	 */
	public static String collateral(String[] inputs) throws Exception {
		ServiceReference<CollateralService> reference = Host.context().getServiceReference(CollateralService.class);
		CollateralRegistry registry;
		try {
			// The reference is ungotten in the finally block, so the use count drops even when
			// getService or getCollateralRegistry throws; the registry already taken stays in use
			// below.
			registry = Host.context().getService(reference).getCollateralRegistry();
		} finally {
			Host.context().ungetService(reference);
		}
		StringBuilder out = new StringBuilder("CollateralService registered by ") //$NON-NLS-1$
				.append(reference.getBundle().getSymbolicName()).append('\n');
		for (CollateralPack pack : registry.getAllPacks()) {
			out.append("pack ").append(text(pack)).append('\n'); //$NON-NLS-1$
			for (CollateralFeature feature : pack.getFeatures()) {
				// Each feature prints its own pack's id, for example "of pack p1", which shows
				// whether its back link matches the pack it was listed under.
				out.append("  feature ").append(text(feature)).append(" of pack ").append(feature.getPack().getId()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
				for (CollateralResource resource : feature.getResources()) {
					List<String> tags = new ArrayList<>();
					for (CollateralTag tag : resource.getTags()) {
						tags.add(tag.getId());
					}
					// A resource without a type prints "type null" instead of failing, and its
					// tags print as a bracketed id list, "[]" when there are none.
					out.append("    resource ").append(text(resource)).append(' ').append(resource.getUrlLink()) //$NON-NLS-1$
							.append(" type ").append(resource.getResourceType() == null ? null : resource.getResourceType().getId()) //$NON-NLS-1$
							.append(" tags ").append(tags).append('\n'); //$NON-NLS-1$
				}
			}
		}
		List<String> types = new ArrayList<>();
		registry.getAllResourceTypes().forEach(type -> types.add(type.getId()));
		return out.append("resource types ").append(types).toString(); //$NON-NLS-1$
	}

	private static String text(CollateralObject object) {
		return object.getId() + " '" + object.getName() + "'"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}

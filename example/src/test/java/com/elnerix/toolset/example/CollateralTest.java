/*
 * Checks the collateral registry in two ways. A job run through the host prints the linked packs,
 * features, resources, tags and types. A compiler filled by hand with dangling ids shows which
 * links survive compilation. The compiler keeps objects in maps by id and the links as maps of
 * ids, and compile() turns those ids into object references.
 */
package com.elnerix.toolset.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvelor.s32ds.ext.rcp.collateral.CollateralFactory;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralRegistry;
import com.ralvelor.s32ds.ext.rcp.collateral.CollateralResource;
import com.ralvelor.s32ds.ext.rcp.collateral.core.internal.CollatorRegistryCompiler;

import java.util.List;

import org.junit.jupiter.api.Test;

class CollateralTest extends HostTest {

	@Test
	void linksPacksFeaturesResourcesTagsAndTypes() throws Exception {
		String out = Jobs.run("collateral"); //$NON-NLS-1$
		assertTrue(out.startsWith("CollateralService registered by com.ralvelor.s32ds.ext.rcp.collateral.core"), out); //$NON-NLS-1$
		assertTrue(out.contains("pack pack.kit 'Evaluation kit'\n  feature feature.board 'Board support' of pack pack.kit\n"), out); //$NON-NLS-1$
		assertTrue(out.contains("resource res.intro 'Introduction' video/intro.html type type.video tags [tag.board, tag.start]"), out); //$NON-NLS-1$
		// Counts occurrences by splitting: two matches cut the text into three pieces, so length
		// minus one gives 2.
		assertEquals(2, out.split("    resource ").length - 1, out); //$NON-NLS-1$
	}

	@Test
	void unknownIdsAreDroppedAtCompile() {
		CollatorRegistryCompiler compiler = new CollatorRegistryCompiler();
		CollateralFactory factory = CollateralFactory.INSTANCE;
		compiler.getTags().put("t", factory.createTag("t", "T", null, null)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		compiler.getResources().put("r", factory.createResource("r", "R", null, "u", null)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// "no-type", "no-tag", "no-resource" and "no-feature" name nothing that was added, so each
		// such link must vanish at compile.
		compiler.getResourceToResourseTypeId().put("r", "no-type"); //$NON-NLS-1$ //$NON-NLS-2$
		compiler.getResourceIdToTagId().put("r", List.of("t", "no-tag")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		compiler.getFeatures().put("f", factory.createFeature("f", "F", null, null)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		compiler.getFeatureIdToResoursesId().put("f", List.of("r", "no-resource")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		compiler.getPacks().add(factory.createPack("p", "P", null, null)); //$NON-NLS-1$ //$NON-NLS-2$
		compiler.getPackIdToFeatureIds().put("p", List.of("no-feature", "f")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		CollateralRegistry registry = compiler.compile();
		CollateralResource resource = registry.getFeatureResources("f").iterator().next(); //$NON-NLS-1$
		// Of the ids [r, no-resource] only r resolves, so the feature keeps one resource.
		assertEquals(1, registry.getFeatureResources("f").size()); //$NON-NLS-1$
		// The resource's type id points at nothing, so it ends up with no type at all.
		assertNull(resource.getResourceType());
		assertEquals(List.of("t"), resource.getTags().stream().map(tag -> tag.getId()).toList()); //$NON-NLS-1$
		// The pack lists "no-feature" before "f"; dropping the unknown id leaves just [f].
		assertEquals(List.of("f"), registry.getPackFeatures("p").stream().map(f -> f.getId()).toList()); //$NON-NLS-1$ //$NON-NLS-2$
	}
}

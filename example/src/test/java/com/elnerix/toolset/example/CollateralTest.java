package com.elnerix.toolset.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CollateralTest extends HostTest {

	@Test
	void linksPacksFeaturesResourcesTagsAndTypes() throws Exception {
		String out = Jobs.run("collateral"); //$NON-NLS-1$
		assertTrue(out.startsWith("CollateralService registered by com.ralvelor.s32ds.ext.rcp.collateral.core"), out); //$NON-NLS-1$
		assertTrue(out.contains("pack pack.kit 'Evaluation kit'\n  feature feature.board 'Board support' of pack pack.kit\n"), out); //$NON-NLS-1$
		assertTrue(out.contains("resource res.intro 'Introduction' video/intro.html type type.video tags [tag.board, tag.start]"), out); //$NON-NLS-1$
		assertEquals(2, out.split("    resource ").length - 1, out); //$NON-NLS-1$
	}
}

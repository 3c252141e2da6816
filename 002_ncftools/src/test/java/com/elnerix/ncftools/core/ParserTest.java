/*
 * Parses the two example NPF files, one of each layout, with the ANTLR lexer and parser, then
 * walks each tree twice. The plugin walker runs with NPF and MCU validators, must report no group
 * or syntax errors, and its script's network file name and old-model flag are checked. The strict
 * walker then walks the same tree, and both scripts must print the same text.
 */
package com.elnerix.ncftools.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.elnerix.ncftools.core.npf.NPFPluginLexer;
import com.elnerix.ncftools.core.npf.NPFPluginParser;
import com.elnerix.ncftools.core.npf.NPFPluginTree;
import com.elnerix.ncftools.core.npf.NPFTree;
import com.elnerix.ncftools.core.validation.MCUValidatorFactory;
import com.elnerix.ncftools.core.validation.NPFValidatorFactory;
import com.elnerix.ncftools.models.mcu.MCUScript;
import com.elnerix.ncftools.models.npf.NPFScript;

import org.antlr.runtime.ANTLRFileStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.tree.CommonTree;
import org.antlr.runtime.tree.CommonTreeNodeStream;
import org.junit.jupiter.api.Test;

public class ParserTest {

	private static CommonTree parseNpf(String path) throws Exception {
		NPFPluginParser parser = new NPFPluginParser(new CommonTokenStream(new NPFPluginLexer(new ANTLRFileStream(path))));
		// The start rule returns the AST; syntax errors are asserted before returning, so a tree
		// from a broken file is never walked.
		CommonTree tree = (CommonTree) parser.lin_npf_script_unit().getTree();
		assertEquals(0, parser.getNumberOfSyntaxErrors());
		return tree;
	}

	@Test
	public void npfFilesOfBothLayoutsParse() throws Exception {
		// Loaded once and shared by both walkers of both files.
		MCUScript mcus = MCUScript.load();
		for (String path : new String[] {"example/node1.npf", "example/node1_old.npf"}) {
			CommonTree tree = parseNpf(path);
			NPFPluginTree walker = new NPFPluginTree(new CommonTreeNodeStream(tree));
			walker.initValidator(new NPFValidatorFactory(), new MCUValidatorFactory(mcus));
			walker.lin_npf_script_unit();
			assertFalse(walker.getGroupError().hasErrors(), path);
			assertEquals(0, walker.getNumberOfSyntaxErrors(), path);
			NPFScript script = walker.getNPFScript();
			assertEquals("\"bus.ldf\"", script.getNetwork().getFirstNetwork().getFileName());
			// Only node1_old.npf ends with "_old.npf", so it alone must be read as the old model.
			assertEquals(path.endsWith("_old.npf"), script.isOldModel());

			// the strict walker walks the same tree to the same script
			NPFTree strict = new NPFTree(new CommonTreeNodeStream(tree));
			strict.initValidator(new NPFValidatorFactory(), new MCUValidatorFactory(mcus));
			strict.lin_npf_script_unit();
			assertEquals(0, strict.getNumberOfSyntaxErrors(), path);
			assertEquals(script.toString(), strict.getNPFScript().toString());
		}
	}
}

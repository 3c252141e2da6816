package com.elnerix.ncftools.core.ldf;

import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.error.LINError;
import com.elnerix.ncftools.models.error.LINGroupError;
import com.elnerix.ncftools.models.ldf.LDFScript;

import java.io.File;
import java.io.IOException;

import org.antlr.runtime.ANTLRFileStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.tree.CommonTree;
import org.antlr.runtime.tree.CommonTreeNodeStream;

/**
 * Reads one LDF file into an LDFScript: LDFLexer and LDFParser make the flat tree, and LDFTree
 * walks it, building the model and running the checks that take a tree node.
 */
public class LDFReader {

	/**
	 * @return the model of the file, or null when the file has syntax errors. The syntax errors
	 *         and the errors of the checks are added to groupError.
	 */
	public static LDFScript read(File ldfFile, LINGroupError groupError) throws IOException {
		LDFLexer lexer = new LDFLexer(new ANTLRFileStream(ldfFile.getPath()));
		lexer.setFile(ldfFile);
		LDFParser parser = new LDFParser(new CommonTokenStream(lexer));
		parser.setFile(ldfFile);
		CommonTree tree = null;
		try {
			tree = (CommonTree) parser.lin_ldf_script_unit().getTree();
		} catch (RecognitionException e) {
			parser.reportError(e);
		}
		addAll(lexer.getGroupError(), groupError);
		addAll(parser.getGroupError(), groupError);
		// the walk needs the whole tree: after a syntax error the file is not read further
		if (tree == null || lexer.getGroupError().hasErrors() || parser.getGroupError().hasErrors())
			return null;

		LDFTree walker = new LDFTree(new CommonTreeNodeStream(tree));
		walker.setFile(ldfFile);
		try {
			walker.lin_ldf_script_unit();
		} catch (RecognitionException e) {
			walker.reportError(e);
		}
		addAll(walker.getGroupError(), groupError);
		return walker.getLDFScript();
	}

	/**
	 * A syntax error of the file, described by its "line L:C" and the recognizer's message.
	 */
	static LINError syntaxError(File file, RecognitionException e, String message) {
		LINError err = new LINError(ErrorCode.SYNTAX_ERROR, file);
		err.setDesc("line " + e.line + ":" + e.charPositionInLine + " " + message);
		return err;
	}

	private static void addAll(LINGroupError from, LINGroupError to) {
		for (ErrorCode code : from.keySetCode())
			for (LINError err : from.getError(code))
				to.add(err);
	}
}

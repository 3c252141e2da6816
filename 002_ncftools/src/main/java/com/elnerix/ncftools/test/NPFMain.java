package com.elnerix.ncftools.test;

import com.elnerix.ncftools.core.npf.NPFPluginLexer;
import com.elnerix.ncftools.core.npf.NPFPluginParser;
import com.elnerix.ncftools.core.npf.NPFPluginTree;
import com.elnerix.ncftools.core.validation.MCUValidatorFactory;
import com.elnerix.ncftools.core.validation.NPFValidatorFactory;
import com.elnerix.ncftools.models.mcu.MCUScript;
import com.elnerix.ncftools.models.npf.NPFScript;

import org.antlr.runtime.ANTLRFileStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.tree.CommonTree;
import org.antlr.runtime.tree.CommonTreeNodeStream;

/**
 * Runs the two passes by hand. The parser builds a tree, then the tree walker reads that tree and
 * produces the NPFScript that gets printed.
 */
public class NPFMain {

	@SuppressWarnings("deprecation")
	public static void main(String[] args) {
		try{
			// Create an input character stream from the file named by the argument
			ANTLRFileStream input = new ANTLRFileStream(args[0]);
			// Create a lexer that feeds from that stream
			NPFPluginLexer lexer = new NPFPluginLexer(input);
			// Create a stream of tokens fed by the lexer
			CommonTokenStream tokens = new CommonTokenStream(lexer);
			// Create a parser that feeds off the token stream
			NPFPluginParser parser = new NPFPluginParser(tokens);
			// Begin parsing at rule lin_npf_script_unit
			NPFPluginParser.lin_npf_script_unit_return npfScript = parser.lin_npf_script_unit();
			
			// The walker needs the finished tree from the parser, so parsing must complete before
			// the node stream is created.
			CommonTree npfScriptTree = (CommonTree) npfScript.getTree();
			
			CommonTreeNodeStream nodes = new CommonTreeNodeStream(npfScriptTree);

			NPFPluginTree walker = new NPFPluginTree(nodes);
			walker.initValidator(new NPFValidatorFactory(), new MCUValidatorFactory(MCUScript.load()));
			
			walker.lin_npf_script_unit();
			
			// The script is read only after walking the whole tree.
			NPFScript objNpfScript = walker.getNPFScript();
			System.out.println(objNpfScript);
		}
		catch(Exception e){
			System.out.print(e);
			e.printStackTrace();
		}
	}
}

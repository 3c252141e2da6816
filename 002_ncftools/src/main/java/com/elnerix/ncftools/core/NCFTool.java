package com.elnerix.ncftools.core;

import com.elnerix.ncftools.core.ldf.LDFReader;
import com.elnerix.ncftools.core.lgn.LGNLexer;
import com.elnerix.ncftools.core.lgn.LGNParser;
import com.elnerix.ncftools.core.lgn.LGNTree;
import com.elnerix.ncftools.core.npf.NPFPluginLexer;
import com.elnerix.ncftools.core.npf.NPFPluginParser;
import com.elnerix.ncftools.core.npf.NPFPluginTree;
import com.elnerix.ncftools.core.template.HWCfgHeaderTemplate;
import com.elnerix.ncftools.core.template.LIN16CfgHeaderTemplate;
import com.elnerix.ncftools.core.template.LIN16CfgSourceTemplate;
import com.elnerix.ncftools.core.template.LINTemplate;
import com.elnerix.ncftools.core.validation.LDFValidator;
import com.elnerix.ncftools.core.validation.LGNValidatorFactory;
import com.elnerix.ncftools.core.validation.MCUValidatorFactory;
import com.elnerix.ncftools.core.validation.NPFHardwareValidator;
import com.elnerix.ncftools.core.validation.NPFValidatorFactory;
import com.elnerix.ncftools.models.LIN16Model;
import com.elnerix.ncftools.models.LINFileOutput;
import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.error.LINError;
import com.elnerix.ncftools.models.error.LINGroupError;
import com.elnerix.ncftools.models.ldf.LDFScript;
import com.elnerix.ncftools.models.lgn.LGNInterface;
import com.elnerix.ncftools.models.lgn.LGNScript;
import com.elnerix.ncftools.models.mcu.MCUScript;
import com.elnerix.ncftools.models.npf.NPFNetworkRCR;
import com.elnerix.ncftools.models.npf.NPFScript;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.antlr.runtime.ANTLRFileStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.tree.CommonTree;
import org.antlr.runtime.tree.CommonTreeNodeStream;
import org.antlr.stringtemplate.StringTemplateGroup;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;
import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The tool itself, shared by NCFCmd and NCFGui: its options, one run (parse, validate, report)
 * and the text of the errors. A run keeps its input files, date and overwrite decision in the
 * statics below, where the GUI reads them after process returns.
 */
public class NCFTool {

	private static Logger log = LoggerFactory.getLogger(NCFTool.class);

	/** Output files of an NPF run (LIN 16-bit driver). */
	public static final String[] LIN16_OUTPUT_FILES = {"lin_cfg.c", "lin_cfg.h", "lin_hw_cfg.h"};
	/** Output files of an LGN run (LIN 32-bit driver). */
	public static final String[] LIN32_OUTPUT_FILES = {"lin_cfg.c", "lin_cfg.h", "lin_cfg_types.h"};

	private static Option npfop = new Option("npf", true, "NPF file of the node.");
	private static Option lgnop = new Option("lgn", true, "LGN file of the node.");
	private static Option outop = new Option("o", true, "Absolute path of the output folder.");
	private static Option uop = new Option("u", false, "Overwrite the output files.");
	private static Option hop = new Option("?", false, "Show this usage.");

	static {
		npfop.setArgName("file");
		lgnop.setArgName("file");
		outop.setArgName("folder");
		// the templates are read from the class path, so the tool runs from any working directory
		LINTemplate.setTemplates(new StringTemplateGroup("LINTempGroup"));
	}

	private static File npfFile;
	private static File outFolder;
	private static List<File> ldfFiles = new ArrayList<File>();
	private static boolean willWrite = true;
	private static Date runDate = new Date();

	public static Option getNpfop() {
		return npfop;
	}

	public static Option getLgnop() {
		return lgnop;
	}

	public static Option getOutop() {
		return outop;
	}

	public static Option getHop() {
		return hop;
	}

	/**
	 * @return every option; the command line is parsed with these.
	 */
	public static Options getOptions() {
		Options options = new Options();
		options.addOption(npfop);
		options.addOption(lgnop);
		options.addOption(outop);
		options.addOption(uop);
		options.addOption(hop);
		return options;
	}

	/**
	 * @return the options of an NPF run, for the usage text.
	 */
	public static Options getLin16Options() {
		Options options = new Options();
		options.addOption(npfop);
		options.addOption(outop);
		options.addOption(uop);
		return options;
	}

	/**
	 * @return the options of an LGN run, for the usage text.
	 */
	public static Options getLin32Options() {
		Options options = new Options();
		options.addOption(lgnop);
		options.addOption(outop);
		options.addOption(uop);
		return options;
	}

	/**
	 * @return the NPF (or LGN) file of the last run, null before the first.
	 */
	public static File getNpfFile() {
		return npfFile;
	}

	/**
	 * @return the LDF files the input file of the last run names.
	 */
	public static List<File> getLdfFiles() {
		return ldfFiles;
	}

	/**
	 * @return false when the last run found output files and was not asked to overwrite them.
	 */
	public static boolean getWillWrite() {
		return willWrite;
	}

	/**
	 * @return the date of the last run as the heading of its messages.
	 */
	public static String getDateString() {
		SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd, yyyy  HH:mm:ss");
		return "-------------" + sdf.format(runDate) + "-------------\n";
	}

	/**
	 * Runs the tool once: makes the output folder, parses and validates the input file and the
	 * files it names, and returns every error found (an empty group when there is none).
	 */
	public static LINGroupError process(String[] args) throws ParseException {
		CommandLine line = new PosixParser().parse(getOptions(), args);
		if (!line.hasOption(npfop.getOpt()) && !line.hasOption(lgnop.getOpt()))
			throw new ParseException("Missing option: -" + npfop.getOpt() + " or -" + lgnop.getOpt());
		if (!line.hasOption(outop.getOpt()))
			throw new ParseException("Missing option: -" + outop.getOpt());

		LINGroupError groupError = new LINGroupError();
		boolean isLgn = line.hasOption(lgnop.getOpt());
		npfFile = new File(line.getOptionValue(isLgn ? lgnop.getOpt() : npfop.getOpt())).getAbsoluteFile();
		ldfFiles = new ArrayList<File>();
		runDate = new Date();
		log.info("Processing " + npfFile.getAbsolutePath());

		// 1. the output folder
		outFolder = new File(line.getOptionValue(outop.getOpt()));
		if (!outFolder.exists())
			outFolder.mkdirs();

		// 2. existing output files are kept unless -u is given
		willWrite = true;
		if (!line.hasOption(uop.getOpt()))
			for (String name : isLgn ? LIN32_OUTPUT_FILES : LIN16_OUTPUT_FILES)
				if (new File(outFolder, name).exists())
					willWrite = false;

		if (isLgn)
			processLgn(groupError);
		else
			processNpf(groupError);
		return groupError;
	}

	private static void processNpf(LINGroupError groupError) {
		MCUScript mcuScript;
		NPFScript npfScript;
		try {
			mcuScript = MCUScript.load();
			// 3. NPF: lexer, parser, then the walker that builds the script and validates it
			NPFPluginLexer lexer = new NPFPluginLexer(new ANTLRFileStream(npfFile.getPath())) {
				@Override
				public void displayRecognitionError(String[] tokenNames, RecognitionException e) {
					groupError.add(syntaxError(npfFile, e, getErrorMessage(e, tokenNames)));
				}
			};
			NPFPluginParser parser = new NPFPluginParser(new CommonTokenStream(lexer)) {
				@Override
				public void displayRecognitionError(String[] tokenNames, RecognitionException e) {
					groupError.add(syntaxError(npfFile, e, getErrorMessage(e, tokenNames)));
				}
			};
			CommonTree tree = (CommonTree) parser.lin_npf_script_unit().getTree();
			if (groupError.hasErrors())
				return;
			NPFPluginTree walker = new NPFPluginTree(new CommonTreeNodeStream(tree)) {
				@Override
				public void displayRecognitionError(String[] tokenNames, RecognitionException e) {
					groupError.add(syntaxError(npfFile, e, getErrorMessage(e, tokenNames)));
				}
			};
			walker.initValidator(new NPFValidatorFactory(), new MCUValidatorFactory(mcuScript));
			walker.lin_npf_script_unit();
			addAll(groupError, walker.getGroupError());
			npfScript = walker.getNPFScript();
		} catch (Exception e) {
			groupError.add(new LINError(ErrorCode.SYSTEM_ERROR, "Read " + npfFile.getName() + ". " + e.getMessage()));
			return;
		}
		if (groupError.hasErrors())
			return;

		// 4. the checks below need both blocks
		if (npfScript.getMcu() == null)
			groupError.add(missingBlock(npfFile, "mcu"));
		if (npfScript.getNetwork() == null)
			groupError.add(missingBlock(npfFile, "network"));
		if (groupError.hasErrors())
			return;

		// 5. the rules between the NPF blocks and against the MCU
		for (LINError err : NPFHardwareValidator.validateNpfLogicCode(npfScript))
			groupError.add(err);
		for (LINError err : NPFHardwareValidator.validateNpfRelation(mcuScript, npfScript))
			groupError.add(err);

		// 6. the LDF file of each network, relative to the NPF file
		for (NPFNetworkRCR rcr : npfScript.getNetwork().getNetworkRcrs())
			ldfFiles.add(resolve(rcr.getFileName()));

		// the LDF file of each network: read, joined to its network and validated
		List<LDFScript> ldfScripts = new ArrayList<LDFScript>();
		List<NPFNetworkRCR> rcrs = npfScript.getNetwork().getNetworkRcrs();
		for (int i = 0; i < rcrs.size(); i++) {
			File ldfFile = ldfFiles.get(i);
			try {
				LDFScript ldf = LDFReader.read(ldfFile, groupError);
				if (ldf == null)
					continue;
				ldf.setNpfNetwork(rcrs.get(i));
				for (LINError err : LDFValidator.validateCodingLogic(ldf, ldfFile))
					groupError.add(err);
				groupError.add(LDFValidator.validateNodeExist(rcrs.get(i).getNodeName(), ldf, npfFile));
				for (LINError err : LDFValidator.validateNPFandLDFLogicCode(npfScript, ldf, npfFile))
					groupError.add(err);
				ldfScripts.add(ldf);
			} catch (Exception e) {
				groupError.add(new LINError(ErrorCode.SYSTEM_ERROR, "Read " + ldfFile.getName() + ". " + e.getMessage()));
			}
		}
		for (LINError err : LDFValidator.validateProtocolVersion(ldfScripts, npfFile))
			groupError.add(err);
		if (!ldfScripts.isEmpty())
			for (LINError err : LDFValidator.checkSlaveWithMultiTimer(ldfScripts, npfScript, npfFile))
				groupError.add(err);

		if (groupError.hasErrors())
			return;

		// 7. the configuration files, from the NPF, the MCU and the LDF of every network entry
		List<String> networkInterfaces = new ArrayList<String>();
		for (NPFNetworkRCR rcr : rcrs)
			networkInterfaces.add(rcr.getNetworkName());
		LIN16Model linModel = new LIN16Model(mcuScript, npfScript, ldfScripts, networkInterfaces);
		try {
			LINTemplate[] templates = {new LIN16CfgSourceTemplate(), new LIN16CfgHeaderTemplate(), new HWCfgHeaderTemplate()};
			for (LINTemplate template : templates) {
				LINFileOutput output = template.process(linModel);
				if (willWrite)
					FileUtils.writeStringToFile(new File(outFolder, output.getFname()), output.getFcontent(), "UTF-8");
			}
		} catch (Exception e) {
			log.error("Generate", e);
			groupError.add(new LINError(ErrorCode.SYSTEM_ERROR, "Generate output files. " + e.getMessage()));
		}
	}

	private static void processLgn(LINGroupError groupError) {
		LGNScript lgnScript;
		try {
			// 8. LGN: lexer, parser, then the walker that builds the script and validates it
			LGNLexer lexer = new LGNLexer(new ANTLRFileStream(npfFile.getPath())) {
				@Override
				public void displayRecognitionError(String[] tokenNames, RecognitionException e) {
					groupError.add(syntaxError(npfFile, e, getErrorMessage(e, tokenNames)));
				}
			};
			LGNParser parser = new LGNParser(new CommonTokenStream(lexer)) {
				@Override
				public void displayRecognitionError(String[] tokenNames, RecognitionException e) {
					groupError.add(syntaxError(npfFile, e, getErrorMessage(e, tokenNames)));
				}
			};
			CommonTree tree = (CommonTree) parser.lin_lgn_script_unit().getTree();
			if (groupError.hasErrors())
				return;
			LGNTree walker = new LGNTree(new CommonTreeNodeStream(tree)) {
				@Override
				public void displayRecognitionError(String[] tokenNames, RecognitionException e) {
					groupError.add(syntaxError(npfFile, e, getErrorMessage(e, tokenNames)));
				}
			};
			walker.initValidator(new LGNValidatorFactory());
			walker.lin_lgn_script_unit();
			addAll(groupError, walker.getGroupError());
			lgnScript = walker.getLGNScript();
		} catch (Exception e) {
			groupError.add(new LINError(ErrorCode.SYSTEM_ERROR, "Read " + npfFile.getName() + ". " + e.getMessage()));
			return;
		}
		if (groupError.hasErrors())
			return;

		// the LDF file of each interface, relative to the LGN file
		for (LGNInterface intf : lgnScript.getLgnInterfaces())
			ldfFiles.add(resolve(intf.getFileName()));

		// the LDF file of each interface: read, and the node looked up in it
		for (File ldfFile : ldfFiles) {
			try {
				LDFScript ldf = LDFReader.read(ldfFile, groupError);
				if (ldf != null)
					groupError.add(LDFValidator.validateNodeExist(lgnScript.getNodeIdentifier(), ldf));
			} catch (Exception e) {
				groupError.add(new LINError(ErrorCode.SYSTEM_ERROR, "Read " + ldfFile.getName() + ". " + e.getMessage()));
			}
		}
	}

	/**
	 * @return the file a quoted name in the input file stands for, relative to the input file.
	 */
	private static File resolve(String quotedName) {
		File f = new File(quotedName.replaceAll("\"", ""));
		if (!f.isAbsolute())
			f = new File(npfFile.getParentFile(), f.getPath());
		return f;
	}

	private static LINError syntaxError(File file, RecognitionException e, String message) {
		LINError err = new LINError(ErrorCode.SYNTAX_ERROR, file);
		err.setDesc("line " + e.line + ":" + e.charPositionInLine + " " + message);
		return err;
	}

	private static LINError missingBlock(File file, String block) {
		LINError err = new LINError(ErrorCode.SYNTAX_ERROR, file);
		err.setDesc("the " + block + " block is missing");
		return err;
	}

	private static void addAll(LINGroupError to, LINGroupError from) {
		for (ErrorCode code : from.keySetCode())
			for (LINError err : from.getError(code))
				to.add(err);
	}

	/**
	 * One line per error, with its file (the input file when the error names none) and position,
	 * then the count. Without errors, the result of the run.
	 * 
	 * @param willWrite
	 *            false when the output files were kept
	 * @param isShowOnScreen
	 *            true to print the lines as well
	 */
	public static String getErrorMessages(LINGroupError gError, boolean willWrite, boolean isShowOnScreen) {
		StringBuffer strBuf = new StringBuffer("");
		if (gError.hasErrors()) {
			for (ErrorCode errCode : gError.keySetCode()) {
				for (LINError err : gError.getError(errCode)) {
					if (err.getCode() == ErrorCode.SHOW_HELP)
						continue;
					String fileName = err.getFileName();
					if (fileName == null && npfFile != null)
						fileName = npfFile.getName();
					String strError = err.getDesc();
					if (err.getCode() == ErrorCode.SYNTAX_ERROR)
						strError = "syntax error: " + strError;
					if (fileName != null)
						strError = "Systax error: [" + fileName + "] " + strError;
					strBuf.append(strError).append("\n");
				}
			}
			if (gError.size() == 1)
				strBuf.append("There is " + gError.size() + " error.\n");
			else
				strBuf.append("There are " + gError.size() + " errors.\n");
		} else if (willWrite) {
			strBuf.append("Processing is completed!\n");
		} else {
			strBuf.append("Output files already exist in " + (outFolder != null ? outFolder.getAbsolutePath() : "the output folder")
					+ " and are not overwritten. Please use -u option to overwrite.\n");
		}
		if (isShowOnScreen)
			System.out.print(strBuf.toString());
		return strBuf.toString();
	}
}

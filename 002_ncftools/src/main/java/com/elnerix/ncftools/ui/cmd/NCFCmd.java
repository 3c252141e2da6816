/*
 * Command-line entry point. It parses arguments against NCFTool's options and then does one of
 * three things: opens the Swing GUI when there are no arguments, prints usage for the help option,
 * or checks the input and output paths and passes the same arguments to NCFTool.process. The
 * argument checks run inside one try block, and any failure prints, logs and exits with status 1,
 * so processing starts only after every check passes. The returned LINGroupError is printed and
 * logged, and its error state sets the exit code.
 */
package com.elnerix.ncftools.ui.cmd;

import com.elnerix.ncftools.core.NCFTool;
import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.error.LINError;
import com.elnerix.ncftools.models.error.LINGroupError;
import com.elnerix.ncftools.ui.gui.NCFGui;

import java.awt.EventQueue;
import java.io.File;
import java.util.List;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NCFCmd {

	private static Logger log = LoggerFactory.getLogger(NCFCmd.class);

	/**
	 * Prints help with an automatic usage line for the given option set, using " " as the command
	 * name.
	 */
	private static void showUsage(final Options options) {
		HelpFormatter formatter = new HelpFormatter();
		formatter.printHelp(" ", options, true);
	}

	public static void main(String[] args) {

		CommandLineParser parser = new PosixParser();
		CommandLine line = null;
		String mes = "";
		String message = "";
		boolean isGui = false;
		
		try {

			// An unknown or malformed option throws ParseException, which is caught below: usage
			// is shown and the program exits with status 1.
			line = parser.parse(NCFTool.getOptions(), args);

			if(args.length == 0) {
				// The GUI is built on the event dispatch thread. isGui stops the processing step
				// after the try block, so main returns without calling exit.
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						NCFGui gui = new NCFGui();
						gui.setVisible(true);
					}
				});
				isGui = true;
			} else if (line.hasOption(NCFTool.getHop().getOpt())) {
				// Shows both option sets from getLin16Options and getLin32Options, then exits with
				// status 0 before any processing.
				showUsage(NCFTool.getLin16Options());
				System.out.println("or");
				showUsage(NCFTool.getLin32Options());
				System.exit(0);
			} else {

				//message for invalid inputs
				if( !line.hasOption( NCFTool.getNpfop().getOpt() ) && !line.hasOption( NCFTool.getLgnop().getOpt() ) ) {
					// At most one of these three messages is set. Exactly one of npf and lgn must
					// be given, plus an output folder. For example, "-npf a.npf" without "-o"
					// reaches the third branch.
					message += "Warning: no input file are given. Please use -? option to show usage.";
				} else if( line.hasOption( NCFTool.getNpfop().getOpt() ) && line.hasOption( NCFTool.getLgnop().getOpt() ) ) {
					message += "Warning: npf option and lgn option must not be simultaneous. Please use -? option to show usage.";
				} else if(!line.hasOption( NCFTool.getOutop().getOpt() ) ) {
					message += "Warning: no output folder is given. Please use -? option to show usage.";
				}
				if(message.trim().length() > 0) {
					System.out.println(message);
					log.error(message);
					System.exit(1);
				} else {
					//check validation
					boolean isValid = true;
					String inFilePath = null;
					File inFile = null;

					// The checks above ensure the output option is present when control gets here.
					String outFolderPath = line.getOptionValue(NCFTool.getOutop().getOpt());
					File outFolder = new File(outFolderPath);

					//check parameters of npf file
					if(line.hasOption(NCFTool.getNpfop().getOpt())) {
						inFilePath = line.getOptionValue(NCFTool.getNpfop().getOpt());
						inFile = new File(inFilePath);
						// Messages are appended, not replaced, so a missing input file and a bad
						// output path are reported together in one run.
						if(!inFile.exists()) {
							isValid = false;
							message += "Warning: NPF file " + inFile.getAbsolutePath() + " does not exist.";
						} else if(!inFile.isFile()) {
							isValid = false;
							message += "Warning: NPF path " + inFile.getAbsolutePath() + " is not a file.";
						}
					}
					//check parameters of lgn file
					else if(line.hasOption(NCFTool.getLgnop().getOpt())) {
						inFilePath = line.getOptionValue(NCFTool.getLgnop().getOpt());
						inFile = new File(inFilePath);
						if(!inFile.exists()) {
							isValid = false;
							message += "Warning: NPF file " + inFile.getAbsolutePath() + " does not exist.";
						} else if(!inFile.isFile()) {
							isValid = false;
							message += "Warning: NPF path " + inFile.getAbsolutePath() + " is not a file.";
						}
					}

					// A relative path such as "out" fails here. An absolute path that does not
					// exist yet passes, but an existing path must be a directory.
					if(!outFolder.isAbsolute()) {
						isValid = false;
						message += "Warning: Output path " + outFolder.getAbsolutePath() + " does not like a path to a folder.";
					}

					if(outFolder.exists() && !outFolder.isDirectory()) {
						isValid = false;
						message += "Warning: Output path " + outFolder.getAbsolutePath() + " is not a folder.";
					}

					// Exits only after every check has run, so all collected warnings print at
					// once.
					if(!isValid) {
						System.out.println(message);
						log.error(message);
						System.exit(1);
					}
				}
			}
		} catch (ParseException pe) {
			// getMessage can be null, so an empty string is used instead of printing "null".
			mes = "Error: Invalid command line syntax. " + (pe.getMessage() != null ? pe.getMessage() : "") + "\n";
			System.out.println(mes);
			log.error(mes);
			showUsage(NCFTool.getOptions());
			System.exit(1);
		} catch(Exception ex){
			mes = "Error: This is a system error. Please contact with distributor about this error. " +(ex.getMessage() != null ? ex.getMessage() : "");
			System.out.println(mes);
			ex.printStackTrace();
			log.error(mes);
			System.exit(1);
		}

		// Reached only on the command-line path. Every failure above has already exited.
		if(!isGui) {
			try {
				// process receives the raw args, not the parsed CommandLine.
				LINGroupError groupError = NCFTool.process(args);
				if(groupError != null) {
					String errorMsgs = NCFTool.getErrorMessages(groupError, NCFTool.getWillWrite(), false);
					System.out.print(errorMsgs);
					log.error(errorMsgs);
					// A non-null result always ends the run here: status 1 if it holds errors, 0
					// otherwise.
					if(groupError.hasErrors()) {
						System.exit(1);
					} else {
						System.exit(0);
					}
				}
			} catch(ParseException exp) {
				System.out.println("Error: Invalid command line syntax. " + exp.getMessage() + "\n");
				log.error("Error: Invalid command line syntax. " + exp.getMessage());
				showUsage(NCFTool.getOptions());
			}catch(Exception ex){
				System.out.println("Error: This is a system error. Please contact with distributor about this error. " + (ex.getMessage() != null ? ex.getMessage() : ""));
				log.error("Error: This is a system error. Please contact with distributor about this error. " + ex.getMessage());
			}
			// Reached when process returns null or throws, including a ParseException, so all
			// those cases end with status 1.
			System.exit(1);
		}
	}

	/**
	 * Prints each error in the group and logs them together. It reports the count from
	 * gError.size() and exits with status 1, or logs completion and exits with 0 when there are no
	 * errors.
	 */
	private static void showErrorMsg(LINGroupError gError) {
		String strError = "";
		StringBuffer strBuf = new StringBuffer("");
		boolean isShowOnScreen = true;
		if(gError.hasErrors()) {
			for(ErrorCode errCode : gError.keySetCode()) {
				List<LINError> lstErr = gError.getError(errCode);
				for(LINError err : lstErr) {
					// Syntax errors get a "syntax error: " prefix, and a file name, when present,
					// is added before that.
					if(err.getCode() == ErrorCode.SYNTAX_ERROR) {
						strError = "syntax error: " + err.getDesc();
						if(err.getFileName() != null) {
							strError = "Systax error: [" + err.getFileName() + "] " + strError;
						}
					} else if(err.getCode() != ErrorCode.SHOW_HELP) {
						// SHOW_HELP errors skip this assignment, so strError keeps whatever the
						// previous error set.
						strError = err.getDesc();

						if(err.getFileName() != null) {
							strError = "Systax error: [" + err.getFileName() + "] " + strError;
						}
					}
					if(isShowOnScreen){
						System.out.println(strError);
					}
					strBuf.append(strError).append("\n");
				}
			}
			// Picks singular or plural wording, e.g. size 1 prints "There is 1 error." and size 3
			// prints "There are 3 errors."
			if(gError.size() == 1){
				System.out.println("There is " + gError.size() + " error.");
			}else{
				System.out.println("There are " + gError.size() + " errors.");
			}
			log.error(strBuf.toString());
			System.out.println("Please see ncfcmd.log file for detail.");
			System.exit(1);
		} else {
			log.info("Processing is completed!");
			System.out.println("Processing is completed!");
			System.exit(0);
		}
	}

}

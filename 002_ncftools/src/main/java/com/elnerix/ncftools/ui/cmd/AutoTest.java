package com.elnerix.ncftools.ui.cmd;

import java.io.File;
import java.util.Collection;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.WildcardFileFilter;

/**
 * Runs the command-line tool once for each matching npf file by calling NCFCmd.main directly.
 */
public class AutoTest {

	public static void main(String[] args) {
		//this is the path of folder store npf files
		String inputDataFolder = "D:/lin_config2.1/";
		//this is the path of folder store output files
		String outputDataFolder = "D:/lin_config2.1/DZ128_slave1/";

		IOFileFilter fileFilter = new WildcardFileFilter("EL32_slave2.npf");
		IOFileFilter folderFilter = new WildcardFileFilter("");
		Collection<File> lstFile = FileUtils.listFiles(new File(inputDataFolder), fileFilter, folderFilter);
		for(File f : lstFile){
			// NCFCmd.main ends every non-GUI run with System.exit, so the JVM stops after the
			// first file handled here.
			NCFCmd.main(new String[]{"-npf", f.getAbsolutePath(), "-o", outputDataFolder,"-u"});
		}
	}

}

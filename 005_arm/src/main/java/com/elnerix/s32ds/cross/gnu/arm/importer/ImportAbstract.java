/*
 * Rewrites a CDT project settings XML, held as one String, with indexOf and substring edits
 * instead of an XML parser. It serves as the base of the ARM import converters. normalize is the
 * main path: it strips obsolete options, adds sysroot and library options to five tools, drops C++
 * compiler input types, copies the ARM family option into each tool, resets artifact names and
 * renames the link-order option. Each helper returns the edited text, or the text unchanged when a
 * marker it needs is missing.
 */
package com.elnerix.s32ds.cross.gnu.arm.importer;

import com.elnerix.s32ds.cross.core.Activator;
import com.elnerix.s32ds.cross.wizard.imports.IImportConverter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public abstract class ImportAbstract implements IImportConverter
{
	protected static final String ERR_NO_PROC_SUPP = "The project does not contain supported processor type."; //$NON-NLS-1$

	protected static final String ERR_NO_TOOLCHAIN = "The project does not contain known toolchain."; //$NON-NLS-1$
	
	protected static final String ERR_FAILED_OPEN = "Failed opening "; //$NON-NLS-1$
	protected static final String PATH_TO_LD = "../Project_Settings/Linker_Files/"; //$NON-NLS-1$
	protected static final String END_OF_LD = "flash.ld&quot;"; //$NON-NLS-1$

	
	protected static final String STD_TOOLCHAIN = "com.elnerix.s32ds.cross.gnu.arm.cortexm.toolChain"; //$NON-NLS-1$
	protected static final String STD_TC = "com.elnerix.s32ds.cross.gnu.arm.cortexm.toolChain."; //$NON-NLS-1$
	protected static final String CR = " \n"; //$NON-NLS-1$
	protected static final String TOOL = "</tool>"; //$NON-NLS-1$
	/**
	 * Opening of a debug-level option element, which add completes with the level text and a
	 * closing quote and "/>".
	 */
	protected static final String DEB = "<option id=\"gnu.c.compiler.option.debugging.level.1\" name=\"Debug Level\" "+ //$NON-NLS-1$
			"superClass=\"gnu.c.compiler.option.debugging.level\" useByScannerDiscovery=\"false\" valueType=\"enumerated\" "+ //$NON-NLS-1$
			"value=\"gnu.c.debugging.level."; //$NON-NLS-1$
	protected static final String PRE = "com.elnerix.s32ds.cross.gnu.arm.cortexm."; //$NON-NLS-1$
	protected static final String DB2 = "org.eclipse.cdt.cross.arm.gnu.base.option.debugging.level."; //$NON-NLS-1$
	protected static final String END_OPT = "</option>"; //$NON-NLS-1$

	/**
	 * Marks the value of the existing ARM family option; the text after it up to the quote is the
	 * family suffix.
	 */
	protected static final String PATTERN = "value=\""+PRE+"option.target.mcpu"; //$NON-NLS-1$ //$NON-NLS-2$
	protected static final String[] TOOL5 = {"assembler", "c.compiler", "cpp.compiler", "c.linker", "cpp.linker"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	protected static final String F0 = "<option id=\"";
	protected static final String F1 = PRE + "tool.";
	protected static final String F2 = ".option.target.mcpu";
	protected static final String F3 = ".1\" name=\"ARM family\" superClass=\"";
	protected static final String F4 = "\" value=\"";
	protected static final String F5 = ".option.target.mcpu";
	protected static final String F6 = "\" valueType=\"enumerated\"/> ";
	
	/**
	 * Placeholders are filled by String.replace in normalize: {0} is a FOR_LINK segment, {1} the
	 * library model, {2} the sysroot path; {0} = tool.c.linker. gives id PRE +
	 * tool.c.linker.option.target.sysroot.4.
	 */
	protected static final String LIB = 
			"<option id=\""+PRE+"{0}option.target.sysroot.4\" name=\"Sysroot\" \n"+ 
			"superClass=\""+PRE+"{0}option.target.sysroot\" \n"+
			"value=\"--sysroot=&quot;{2}&quot;\" valueType=\"string\"/> \n"+
			"<option id=\""+PRE+"{0}option.target.libraries.5\" name=\"Libraries support\" \n"+ 
			"superClass=\""+PRE+"{0}option.target.libraries\" valueType=\"enumerated\" \n"+
			"value=\""+PRE+"{0}option.target.libraries.{1}\" /> \n";

	protected static final String TOOLPREFIX = PRE;
	protected static final String[] FOR_LINK = {"tool.c.linker.", "tool.cpp.linker.", "tool.c.compiler.", "tool.cpp.compiler.", "tool.assembler." }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	protected static final String INC   = "<option id=\"gnu.{0}option.include.paths.1\" superClass=\"gnu.{0}option.include.paths\" valueType=\"includePath\"> <listOptionValue builtIn=\"false\" value=\"&quot;../Includes&quot;\"/>\n</option>"; //$NON-NLS-1$
	protected static final String[] FOR_COMP = {"c.compiler.", "cpp.compiler." }; //$NON-NLS-1$ //$NON-NLS-2$

	protected static final String ARTIFACT = "artifactName=\"";
	
	protected static final String EMPTY = ""; //$NON-NLS-1$
	protected static final String GT = ">"; //$NON-NLS-1$
	protected static final String LINKORDER_OLD = "org.eclipse.cdt.cross.arm.gnu.c.link.option.linkorder";
	protected static final String LINKORDER_NEW = "com.elnerix.s32ds.cross.gnu.tool.c.linker.option.linkOrder";

	/**
	 * Decodes, with the platform default charset, one read of as many bytes as available()
	 * reports; returns null when the file is absent or an IOException is logged.
	 */
	protected String read(File file)
	{
		if(file.exists())
		{
			try(FileInputStream fis = new FileInputStream(file))
			{
				byte[] b = new byte[fis.available()];
				if(fis.read(b) != -1)
				{
					String content = new String(b);
					return content;
				}
			}
			catch (IOException e)
			{
				Activator.log(e,ERR_FAILED_OPEN + file);
			}
		}
		return null;
	}

	/**
	 * Puts opt, plus a debug-level option when deb is not null, inside the first element whose
	 * text contains tool; s is returned unchanged if tool, '>' or </tool> is missing.
	 */
	protected static String add(String s, String tool, String opt, String deb)
	{
		if(deb != null)
			deb = DEB + deb + "\" />\n"; //$NON-NLS-1$
		else
			deb = ""; //$NON-NLS-1$
		int n = s.indexOf(tool);
		if(n < 0)
			return s;
		n = s.indexOf(GT, n);
		if(n < 0)
			return s;
		
		// A self-closing tag is reopened, so <tool id="x"/> becomes <tool id="x"> with the options
		// and a new </tool>; otherwise the options go just before the existing </tool>.
		if(s.charAt(n-1) == '/')
			return s.substring(0, n-1) + GT + CR + opt + CR + deb + TOOL + CR + s.substring(n+1);
			
		n = s.indexOf(TOOL, n);
		if(n < 0)
			return s;
		return s.substring(0, n) + CR + opt + CR + deb + s.substring(n);
	}

	/**
	 * Removes the first tag containing PRE + opt (String.replace drops every identical copy) and
	 * puts a copy after each listed tool's start tag, renamed to PRE + tool + opt. Tools are
	 * searched forward from the last insertion, so they must appear in listed order; the first
	 * missing one ends the work.
	 */
	protected static String moveOpt(String s, String[] tools, String opt)
	{
		int n = s.indexOf(new StringBuilder(PRE).append(opt).toString());
		if(n < 0) return s;
		for(int i = n; i > 0; i--)
		{
			if(s.charAt(i) == '<')
			{
				n = s.indexOf(GT, i);
				if(n < 0)
					return s;
				String copy =  s.substring(i, n+1);
				s = s.replace(copy, EMPTY);
				if(tools == null) return s;
				for(String tool: tools)
				{
					n = s.indexOf(new StringBuilder("<tool id=\"").append(PRE).append(tool).toString(), i); //$NON-NLS-1$
					if(n < 0)
						return s;
					i = s.indexOf(GT, n);
					if(i++ < 0)
						return s;
					s = s.substring(0, i) + '\n' + copy.replace(new StringBuilder(PRE).append(opt).toString(), new StringBuilder(PRE).append(tool).append(opt).toString()) + '\n' + s.substring(i);
				}
				return s;
			}
		}
		return s;
	}
	
	/**
	 * Drops the tag holding the Linker_Files path, then prefixes every "...flash.ld&quot;" name
	 * after its preceding ';'. For example, value="&quot;x_flash.ld&quot;" becomes
	 * value="&quot;../Project_Settings/Linker_Files/x_flash.ld&quot;".
	 */
	protected static String insertLD(String s)
	{
		int n = s.indexOf("Project_Settings/Linker_Files&quot");
		if(n > 0)
		{
			int m = s.substring(0, n).lastIndexOf("<");
			n = s.indexOf('>', n);
			s = s.substring(0, m) + s.substring(n+1);
		}
		int cnt = 0;
		while(cnt < s.length())
		{
			n = s.indexOf(END_OF_LD, cnt);
			if(n < 0)
				break;
			for(int i = n; i > 0; i--)
			{
				if(s.charAt(i) == ';')
				{
					i++;
					s = s.substring(0, i) +  PATH_TO_LD + s.substring(i);
					// Resumes past the shifted match: a match at 40 moves by the 33 characters of
					// PATH_TO_LD to 73, and the 14 of END_OF_LD give cnt = 87, just after it.
					cnt = n + PATH_TO_LD.length() + END_OF_LD.length();
					break;
				}
			}
		}
		return s;
	}

	/**
	 * Returns the text between the first DB2 and the next quote, so DB2 + abc and a quote yields
	 * abc; null if DB2 is absent or at index 0, or the text reaches 100 characters.
	 */
	protected static String calcDeb(String s)
	{
		int n = s.indexOf(DB2);
		if(n > 0)
		{
			n += DB2.length();
			int m = s.indexOf('"', n);
			if(m > 0 && m > n && m-n < 100)
			{
				String deb = s.substring(n, m);
				Activator.logWarning("Debug level found: "+deb); //$NON-NLS-1$
				return deb;
			}
		}
		return null;
	}
	
	/**
	 * Replaces each self-closing tag holding id, from its '<' through the next "/>", with data
	 * between CR separators, rescanning from the start until no match remains; EMPTY simply
	 * removes the tags.
	 */
	protected static String replaceOpt(String s, String id, String data)
	{
		boolean done = false;
		while(!done)
		{
			int n = s.indexOf(id);
			while(n > 0 && s.charAt(n)!= '<')
				n--;
			if(n > 0)
			{
				int m = s.indexOf("/>", n); //$NON-NLS-1$
				if(m > 0)
				{
					s = s.substring(0, n) + CR + data + CR + s.substring(m + 2);
					continue;
				}
			}
			done = true;
		}
		return s;
	}
	
	/**
	 * Duplicates the first element containing opt, through the next </option>, applies the from-to
	 * replacement only to the copy and inserts it before the original, which is kept.
	 */
	protected String copyOption(String s, String opt, String from, String to)
	{
		int n = s.indexOf(opt);
		while(n > 0 && s.charAt(n)!= '<')
			n--;
		if(n > 0)
		{
			int m = s.indexOf(END_OPT, n);
			if(m < 0) return s;
			String op = "\n" + s.substring(n, m+END_OPT.length()).replace(from, to) + '\n'; //$NON-NLS-1$
			return s.substring(0,n) + op + s.substring(n);
		}
		return s;
		
	}
	
	/**
	 * If the family value is PRE + option.target.mcpu.x, the suffix is .x, and the assembler gets
	 * id PRE + tool.assembler.option.target.mcpu.1 with value PRE +
	 * tool.assembler.option.target.mcpu.x.
	 */
	protected String copyFamily(String s)
	{
		int n = s.indexOf(PATTERN);
		if(n < 0) return s;
		
		
		int m = s.indexOf('"', n += PATTERN.length());
		if(m < 0) return s;
		String family = s.substring(n, m);
		for(String tool: TOOL5)
		{
			String opt = F0+F1+tool+F2+F3+F1+tool+F2+F4+F1+tool+F5+family+F6; //$NON-NLS-1$
			s = add(s, F1+tool, opt, null);
		}
		return s;
	}
	
	/**
	 * model fills {1} of LIB, and useInc picks the sysroot: the newlib directory when true, else
	 * the EWL directory.
	 */
	protected String normalize(String s, String model, boolean useInc, boolean isPE)
	{
		s = replaceOpt(s, "org.eclipse.cdt.cross.arm.gnu.sourcery.windows.toolchain.sharedoption.librarian", EMPTY);
		s = replaceOpt(s, "org.eclipse.cdt.cross.arm.gnu.sourcery.windows.option.debugging.other", EMPTY);
			
		s = replaceOpt(s, "com.elnerix.s32ds.cross.gnu.arm.cortexm.option.toolchain.name", EMPTY);
		s = replaceOpt(s, "com.elnerix.s32ds.cross.gnu.arm.cortexm.option.debugging.format", EMPTY);
		
		
		for(int i = 0; i < FOR_LINK.length; i++)
			s = add(s, TOOLPREFIX+FOR_LINK[i], LIB.replace("{0}", FOR_LINK[i]).replace("{1}", model).replace("{2}", useInc? "${ARM_NEWLIB_DIR}/newlib" : "${ARM_EWL_DIR}"), null); //$NON-NLS-1$ //$NON-NLS-2$
		
		s = rmInputType(s);
		s = copyFamily(s);
		s = setArtifact(s);
		s = s.replace(LINKORDER_OLD, LINKORDER_NEW);

		
		return s;
	}


	/**
	 * Deletes every self-closing <inputType .../> between the first C++ compiler tool id and the
	 * next </tool>; the end bound shrinks with each removal so it stays on that </tool>.
	 */
	protected String rmInputType(String s)
	{
		int n = s.indexOf("id=\"com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.cpp.compiler");
		if(n < 0)
			return s;
		
		int m = s.indexOf("</tool>", n);
		if(m < 0)
			return s;
		int k = s.indexOf("<inputType", n);
		while(k > 0 && k < m)
		{
			int v = s.indexOf("/>", k) + 2;
			s = s.substring(0,k) + s.substring(v);
			m -= v-k;
			k = s.indexOf("<inputType", k);
		}
		return s;
	}

	/**
	 * Deletes a file or a directory tree depth first; a directory goes only if it is empty after
	 * its children, and true is returned whatever File.delete reports.
	 */
	public static boolean delete(File file)
	{
		if(file.isDirectory())
		{
			if(file.list().length == 0)
			{
				file.delete();
			}
			else
			{
				for(String temp : file.list())
				{
					delete(new File(file, temp));
				}
				if(file.list().length == 0)
				{
					file.delete();
				}
			}
		}
		else
		{
			file.delete();
		}
		return true;
	}
	
	/**
	 * Accepts the base toolchain id and any id extending it, such as STD_TC plus a suffix.
	 */
	public boolean supportsToolChain(String id)
	{
		return id.startsWith(STD_TOOLCHAIN);
	}

	public String toS32DScore(String text)
	{
		return "M0plus";
	}
	

	public abstract Map<String, String> getProcessors();
	
	
	/**
	 * Returns the value of the first key, in the map's iteration order, that starts with text, so
	 * key AB12 matches text AB; otherwise text comes back unchanged.
	 */
	public String toS32DSproc(String text)
	{
		Map<String, String> map = getProcessors();
		if(map == null || map.isEmpty())
			return text;
		
		Iterator<String> it = map.keySet().iterator();
		while(it.hasNext())
		{
			String original = it.next();
			if(original.startsWith(text))
			{
				return map.get(original);
			}
		}
		return text;
	}
	
	/**
	 * Sets each artifactName found past index 0 to ${ProjName}, so artifactName="foo" becomes
	 * artifactName="${ProjName}"; the search resumes from the new value.
	 */
	private static String setArtifact(String s)
	{
		int pos = s.indexOf(ARTIFACT);

		while (pos > 0)
		{
			pos += ARTIFACT.length();
			int end = s.indexOf('"', pos);
			if (end <= 0)
			{
				Activator.logWarning("Bad .cproject format: no quote after ArtifactName"); //$NON-NLS-1$
				break;
			}
			String artifactName = s.substring(0, pos) + "${ProjName}" + s.substring(end); //$NON-NLS-1$
			s = artifactName;
			pos = s.indexOf(ARTIFACT, pos);
		}

		return s;
	}
	
}

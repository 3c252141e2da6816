/*
 * Converts the text of a project's .cproject file, written for an older ARM GNU sourcery
 * toolchain, into the cortexm toolchain's form using only string search, replace and insertion,
 * with no XML parsing. fits checks a project directory before import and returns null when it is
 * accepted, or a message explaining why not. convert then runs its rewrite steps in a fixed order,
 * since later steps search for ids that earlier steps create or would destroy. postProcess changes
 * files on disk for the imported project. SUPP maps linker script file names to processor names,
 * is used by fits and is returned by getProcessors.
 */
package com.elnerix.s32ds.cross.gnu.arm.importer;

import com.elnerix.s32ds.cross.gnu.arm.Activator;
import com.elnerix.s32ds.cross.gnu.arm.Messages;

import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.ResourcesPlugin;

public class ImportCW extends ImportAbstract {    
    
    private static final String PROJECT_FILE = "/.project";
    /**
     * getLibModel takes the text after this prefix up to the next double quote; it must be read
     * before ARM_REPLACEMENTS rewrites the sharedoption.model id, or it is no longer found.
     */
    private static final String LIB_MODEL_PREFIX = "value=\"org.eclipse.cdt.cross.arm.gnu.sourcery.windows.toolchain.sharedoption.model.";
    private static final String STARTUP_DIR = "/Project_Settings/Startup_Code/";
    /**
     * In strict mode with processor expert checking on, finding this name in .cproject makes fits
     * read the LorriDor.pe file in the same directory.
     */
    private static final String PROCESSOR_EXPERT_LD = "LorriDor.ld";
    
    /**
     * Keys are searched as plain substrings of .cproject, so any project text containing a key is
     * accepted. The double-brace initializer makes an anonymous HashMap subclass, which is why it
     * declares serialVersionUID. The same mutable instance is returned by getProcessors.
     */
    static final Map<String, String> SUPP = new HashMap<String, String>() {
        private static final long serialVersionUID = 1L;

        {
            put("SKEAZ128_flash.ld", "SKEAZ128M4");
            put("SKEAZ64_flash.ld", "SKEAZ64M4");
            put("SKEAZN32_flash.ld", "SKEAZN32M2");
            put("SKEAZN64_flash.ld", "SKEAZN64M2");
            put("SKEAZN8_flash.ld", "SKEAZN8M4");
        }
    };
    
    /**
     * Each entry is appended to the prefix id="org.eclipse.cdt.cross.arm.gnu.sourcery.windows. and
     * passed to the inherited replaceOpt with an empty replacement in convert.
     */
    private static final String[] OPTION_IDS = new String[] { "option.debugging.level", "toolchain.sharedoption.librarian", "option.debugging.other", "org.eclipse.cdt.cross.arm.gnu.c.link.option.otherflags" };
    
    // Default library option, added when the project defines no library model
    private static final String EWL_DEFAULT_OPTION = "<option id=\"com.elnerix.s32ds.cross.gnu.arm.cortexm.option.target.libraries.2\" \n" +
            "superClass=\"com.elnerix.s32ds.cross.gnu.arm.cortexm.option.target.libraries\" \n" +
            "value=\"com.elnerix.s32ds.cross.gnu.arm.cortexm.option.target.libraries.ewl_c_noio\" valueType=\"enumerated\"/>\n" +
                    "</toolChain>\n";
    
    /**
     * Shared by INCLUDE_OPTION_FULL and the C++ compiler row of TOOL_OPTIONS, so an edit here
     * changes both include lists. Quotes are written as &quot; because the text lands inside XML
     * attribute values.
     */
    private static final String INCLUDE_LIST = 
            "<listOptionValue builtIn=\"false\" value=\"&quot;${ProjDirPath}//include&quot;\"/> \n" + 
                    "<listOptionValue builtIn=\"false\" value=\"&quot;${ProjDirPath}//Project_Settings//Startup_Code&quot;\"/> \n" + 
                    "<listOptionValue builtIn=\"false\" value=\"&quot;${eclipse_home}..//S32DS//arm_ewl2//EWL_C//include&quot;\"/> \n" + 
                    "<listOptionValue builtIn=\"false\" value=\"&quot;${eclipse_home}..//S32DS//arm_ewl2//EWL_C++//include&quot;\"/> \n" + 
                    "<listOptionValue builtIn=\"false\" value=\"&quot;${eclipse_home}..//S32DS//arm_ewl2//EWL_Runtime//include&quot;\"/> \n";
    
    /**
     * Inserted by addInclude only when the text has no C include path option at all.
     */
    private static final String INCLUDE_OPTION_FULL = "\n<option id=\"gnu.c.compiler.option.include.paths.1\" superClass=\"gnu.c.compiler.option.include.paths\" > \n" +
                    INCLUDE_LIST + 
                    "</option>\n";
    
    /**
     * Each row starts with a tool id in the new cortexm naming; convert passes the first and third
     * entries of each row to the inherited add, so these rows only match after ARM_REPLACEMENTS
     * has renamed the old tool ids.
     */
    private static final String[][] TOOL_OPTIONS = new String[][] {
        // Print size
        { "com.elnerix.s32ds.cross.gnu.tool.printsize", null,
          "<option id=\"com.elnerix.s32ds.cross.gnu.option.printsize.format.1\" name=\"Size format\" superClass=\"com.elnerix.s32ds.cross.gnu.option.printsize.format\"/>"},  
        // Create listing        
        { "com.elnerix.s32ds.cross.gnu.tool.createlisting", null,
            "<option id=\"com.elnerix.s32ds.cross.gnu.option.createlisting.source.9\"      name=\"Display source (--source|-S)\"             superClass=\"com.elnerix.s32ds.cross.gnu.option.createlisting.source\"      value=\"true\" valueType=\"boolean\"/> " +
            "<option id=\"com.elnerix.s32ds.cross.gnu.option.createlisting.allheaders.1\"  name=\"Display all headers (--all-headers|-x)\"   superClass=\"com.elnerix.s32ds.cross.gnu.option.createlisting.allheaders\"  value=\"true\" valueType=\"boolean\"/> " +
            "<option id=\"com.elnerix.s32ds.cross.gnu.option.createlisting.demangle.2\"    name=\"Demangle names (--demangle|-C)\"           superClass=\"com.elnerix.s32ds.cross.gnu.option.createlisting.demangle\"    value=\"true\" valueType=\"boolean\"/> " +
            "<option id=\"com.elnerix.s32ds.cross.gnu.option.createlisting.linenumbers.1\" name=\"Display line numbers (--line-numbers|-l)\" superClass=\"com.elnerix.s32ds.cross.gnu.option.createlisting.linenumbers\" value=\"true\" valueType=\"boolean\"/> " +
            "<option id=\"com.elnerix.s32ds.cross.gnu.option.createlisting.wide.2\"        name=\"Wide lines (--wide|-w)\"                   superClass=\"com.elnerix.s32ds.cross.gnu.option.createlisting.wide\"        value=\"true\" valueType=\"boolean\"/> "},
        // C++ compiler
        { "com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.cpp.compiler", " \n",
            "<option id=\"gnu.cpp.compiler.option.include.paths.3\" superClass=\"gnu.cpp.compiler.option.include.paths\" valueType=\"includePath\">  \n" + INCLUDE_LIST + "</option>"
        },
        // CPP linker
        { "com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.cpp.linker", " \n",
                "<option id=\"com.elnerix.s32ds.cross.gnu.tool.cpp.linker.option.gcsections.1\" name=\"Remove unused sections (-Xlinker --gc-sections)\" superClass=\"com.elnerix.s32ds.cross.gnu.tool.cpp.linker.option.gcsections\" value=\"true\" valueType=\"boolean\" /> " + 
                "<option id=\"com.elnerix.s32ds.cross.gnu.arm.cortexm.cpp.linker.option.usenewlibnano.6\" superClass=\"com.elnerix.s32ds.cross.gnu.arm.cortexm.cpp.linker.option.usenewlibnano\" value=\"true\" valueType=\"boolean\"/> "
        },
        // Assembler        
        {"com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.assembler", " \n",
            "<option id=\"com.elnerix.s32ds.cross.gnu.tool.assembler.usepreprocessor.2\" name=\"Use preprocessor\" superClass=\"com.elnerix.s32ds.cross.gnu.tool.assembler.usepreprocessor\" value=\"true\" valueType=\"boolean\"/> " +
            "<option defaultValue=\"gnu.c.optimization.level.none\" id=\"com.elnerix.s32ds.cross.gnu.tool.assembler.option.optimization.level.1\" name=\"Optimization Level\" superClass=\"com.elnerix.s32ds.cross.gnu.tool.assembler.option.optimization.level\" valueType=\"enumerated\"/> " +
            "<option id=\"com.elnerix.s32ds.cross.gnu.tool.assembler.option.debugging.level.1\" name=\"Debug Level\" superClass=\"com.elnerix.s32ds.cross.gnu.tool.assembler.option.debugging.level\" value=\"gnu.c.debugging.level.max\" valueType=\"enumerated\"/> " +
             "<option id=\"gnu.both.asm.option.include.paths.1\" superClass=\"gnu.both.asm.option.include.paths\" valueType=\"includePath\"> " +
            "\t<listOptionValue builtIn=\"false\" value=\"&quot;../include&quot;\"/> " +
            "\t<listOptionValue builtIn=\"false\" value=\"&quot;${ProjDirPath}/Generated_Code&quot;\"/> " +
            "</option>" +
            "<option id=\"com.elnerix.s32ds.cross.gnu.tool.assembler.option.defs.1\" superClass=\"com.elnerix.s32ds.cross.gnu.tool.assembler.option.defs\" valueType=\"definedSymbols\"> " +
            "\t<listOptionValue builtIn=\"false\" value=\"__STARTUP_CLEAR_BSS\"/> " +
            "\n </option>\n"
        }
    };
    
    /**
     * Pairs of search text and replacement, applied in array order with String.replace, which
     * replaces every occurrence. Each row sees the output of all earlier rows, so a specific id
     * must come before a shorter prefix it contains: the elf.toolchain. row must run before the
     * generic sourcery.windows.elf. row near the end, or that row would rewrite the prefix first
     * and the specific row would find nothing.
     */
    private static final String[][] ARM_REPLACEMENTS = new String[][] {
        { "org.eclipse.cdt.cross.arm.gnu.buildArtefactType.application", "com.elnerix.s32ds.cross.gnu.arm.cortexm.buildArtefact.exe" },
        { "org.eclipse.cdt.cross.arm.gnu.sourcery.windows.elf.debug", "com.elnerix.s32ds.cross.gnu.arm.cortexm.exe.debug" },
        { "org.eclipse.cdt.cross.arm.gnu.sourcery.windows.elf.toolchain.", "com.elnerix.s32ds.cross.gnu.arm.cortexm.toolChain." },
        { "org.eclipse.cdt.cross.arm.gnu.sourcery.windows.elf.createflash", "com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.createflash" },
        { "org.eclipse.cdt.cross.arm.gnu.sourcery.windows.elf.createlisting", "com.elnerix.s32ds.cross.gnu.tool.createlisting" },
        { "org.eclipse.cdt.cross.arm.gnu.sourcery.windows.elf.printsize", "com.elnerix.s32ds.cross.gnu.tool.printsize" },
        { "com.elnerix.cdt.cross.arm.gnu.sourcery.windows.elf.cpp.preprocessor.debug", "com.elnerix.s32ds.cross.gnu.cpp.preprocessor" },
        { "com.elnerix.cdt.cross.arm.gnu.sourcery.windows.elf.preprocessor.debug", "com.elnerix.s32ds.cross.gnu.c.preprocessor" },
        { "com.elnerix.cdt.cross.arm.gnu.sourcery.windows.elf.disassembler.debug", "com.elnerix.s32ds.cross.gnu.disassembler" },
        { "org.eclipse.cdt.cross.arm.gnu.sourcery.windows.option.target.processor", "com.elnerix.s32ds.cross.gnu.arm.cortexm.option.target.mcpu" },
        { "org.eclipse.cdt.cross.arm.gnu.sourcery.windows.elf.c.compiler.debug", "com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.c.compiler" },
        { "org.eclipse.cdt.cross.arm.gnu.sourcery.windows.elf.cpp.compiler.debug", "com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.cpp.compiler" },
        { "org.eclipse.cdt.cross.arm.gnu.sourcery.windows.archiver.base", "com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.archiver" },
        { "org.eclipse.cdt.cross.arm.gnu.sourcery.windows.elf.assembler.debug", "com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.assembler"},
        { "org.eclipse.cdt.cross.arm.gnu.sourcery.windows.elf.c.linker.debug", "com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.c.linker" },
        { "org.eclipse.cdt.cross.arm.gnu.sourcery.windows.elf.cpp.linker.debug", "com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.cpp.linker" },
        { "org.eclipse.cdt.cross.arm.gnu.c.compiler.input.asmSourcePreproc", "cdt.managedbuild.tool.gnu.assembler.input"},
        { "org.eclipse.cdt.cross.arm.gnu.sourcery.windows.assembler.base.input", "cdt.managedbuild.tool.gnu.assembler.input"},
        { "org.eclipse.cdt.cross.arm.gnu.sourcery.windows.c.compiler.base.input", "cdt.managedbuild.tool.gnu.c.compiler.input"},
        { "org.eclipse.cdt.cross.arm.gnu.sourcery.windows.cpp.compiler.base.input", "cdt.managedbuild.tool.gnu.cpp.compiler.input"},
        { "org.eclipse.cdt.cross.arm.gnu.sourcery.windows.toolchain.sharedoption.model", "com.elnerix.s32ds.cross.gnu.arm.cortexm.option.target.libraries"},
        { "ewl_cpp_", "ewl_c++_"},
        { "org.eclipse.cdt.cross.arm.gnu.cpp.compiler.option.include.paths", "gnu.cpp.compiler.option.include.paths"},
        { "org.eclipse.cdt.cross.arm.gnu.cpp.compiler.option.optimization.level", "gnu.cpp.compiler.option.optimization.level"},
        { "org.eclipse.cdt.cross.arm.gnu.c.compiler.option.optimization.level", "gnu.c.compiler.option.optimization.level"},
        { "org.eclipse.cdt.cross.arm.gnu.c.compiler.option.include.paths", "gnu.c.compiler.option.include.paths"},
        { "org.eclipse.cdt.cross.arm.gnu.c.compiler.option.optimization.", "com.elnerix.s32ds.cross.gnu.tool.c.compiler.option.optimization."},
        { "org.eclipse.cdt.cross.arm.gnu.sourcery.windows.elf.builder.debug", "com.elnerix.s32ds.cross.gnu.builder"},
        { "org.eclipse.cdt.cross.arm.gnu.c.link.option.otherflags", "com.elnerix.s32ds.cross.gnu.tool.c.linker.option.other"},
        { "org.eclipse.cdt.cross.arm.gnu.c.link.option.gcsections", "com.elnerix.s32ds.cross.gnu.tool.c.linker.option.gcsections"},
        { "org.eclipse.cdt.cross.arm.gnu.c.link.option.libs", "gnu.c.link.option.libs"},
        { "org.eclipse.cdt.cross.arm.gnu.c.link.option.paths", "gnu.c.link.option.paths"},
        { "org.eclipse.cdt.cross.arm.gnu.c.link.option.scriptfile", "com.elnerix.s32ds.cross.gnu.tool.c.linker.option.scriptfile"},
        { "org.eclipse.cdt.cross.arm.gnu.cpp.link.option.scriptfile", "com.elnerix.s32ds.cross.gnu.tool.cpp.linker.option.scriptfile"},
        { "org.eclipse.cdt.cross.arm.gnu.cpp.link.option.otherflags", "com.elnerix.s32ds.cross.gnu.tool.cpp.linker.option.other"},
        { "org.eclipse.cdt.cross.arm.gnu.cpp.link.option.gcsections", "com.elnerix.s32ds.cross.gnu.tool.cpp.linker.option.gcsections"},
        { "org.eclipse.cdt.cross.arm.gnu.cpp.link.option.libs", "gnu.cpp.link.option.libs"},
        { "org.eclipse.cdt.cross.arm.gnu.cpp.link.option.paths", "gnu.cpp.link.option.paths"},
        { "${MCUToolsBaseDir}/ARM_GCC_Support/ewl/", "${eclipse_home}../S32DS/arm_ewl2/"},
        { "${MCUToolsBaseDir}/PA_Support/ewl/", "${eclipse_home}../S32DS/e200_ewl2/"},
        { "org.eclipse.cdt.cross.arm.gnu.sourcery.windows.elf.platform.debug", "cdt.managedbuild.targetPlatform.gnu.cross"},
        { "org.eclipse.cdt.cross.arm.gnu.sourcery.windows.option.target.processor", "com.elnerix.s32ds.cross.gnu.arm.cortexm.option.target.family"},
        { "org.eclipse.cdt.cross.arm.gnu.base.option.mcpu.", "com.elnerix.s32ds.cross.gnu.arm.cortexm.option.target.mcpu."},
        
        { "org.eclipse.cdt.cross.arm.gnu.c.compiler.option.optimization.level", "gnu.c.compiler.option.optimization.level"},
        { "org.eclipse.cdt.cross.arm.gnu.c.compiler.option.optimization.flags", "gnu.c.compiler.option.optimization.flags"},
        
        { "org.eclipse.cdt.cross.arm.gnu.c.linker.input", "cdt.managedbuild.tool.gnu.c.linker.input"},
        { "org.eclipse.cdt.cross.arm.gnu.cpp.linker.input", "cdt.managedbuild.tool.gnu.cpp.linker.input"},
        
        { "org.eclipse.cdt.core.GNU_ELF", "org.eclipse.cdt.core.ELF"},
        { "com.elnerix.core.ide.cdt.errorParsers.GCCErrorParser", "com.elnerix.s32ds.cdt.core.errorParsers.GCCErrorParser"},
        
        { "org.eclipse.cdt.managedbuilder.core.ManagedBuildManager", "com.elnerix.s32ds.cdt.core.errorParsers.GmakeErrorParser"},
        { "org.eclipse.cdt.cross.arm.gnu.sourcery.windows.elf.", "com.elnerix.s32ds.cross.gnu.arm.cortexm.exe."},
        { Messages.ImportCW_148, "unusedChildren=\""},
        { "name=\"ARM Ltd Windows GCC ", "unusedChildren=\""},
        { "</toolChain>", "\n<option id=\"com.elnerix.s32ds.cross.gnu.arm.cortexm.option.target.sysroot.1\" superClass=\"com.elnerix.s32ds.cross.gnu.arm.cortexm.option.target.sysroot\" value=\"--sysroot=&quot;${ARM_EWL_DIR}&quot;\" valueType=\"string\"/>\n</toolChain>\n"},
        { "Project_Headers", "include"}
    };

    /**
     * Each step works on the result of the one before. A non-null ldTool replaces the superClass
     * attribute of the old debug toolchain, and isPE is passed on to the inherited normalize.
     */
    public String convert(String cproject, String ldTool, boolean isPE, String fileName) {
        // Must run first, because the replacement table later renames the library model id that
        // getLibModel searches for.
        String libModel = getLibModel(cproject);
        if (libModel == null) {
            libModel = "ewl_c_noio";
            // Every closing toolChain tag gets the default library option in front of it;
            // EWL_DEFAULT_OPTION ends with its own closing tag, so the element stays closed.
            cproject = cproject.replace("</toolChain>", EWL_DEFAULT_OPTION);
        }

        if (ldTool != null) {
            // The search text starts with a space, so ldTool should carry its own leading space to
            // keep the attributes apart.
            cproject = cproject.replace(" superClass=\"org.eclipse.cdt.cross.arm.gnu.sourcery.windows.elf.toolchain.debug\"", ldTool);
        }

        for (String opt : OPTION_IDS) {
            // Runs before the replacement table, because these searches rely on the old
            // sourcery.windows ids that the table rewrites.
            cproject = replaceOpt(cproject, "id=\"org.eclipse.cdt.cross.arm.gnu.sourcery.windows." + opt, "");
        }

        for (int i = 0; i < ARM_REPLACEMENTS.length; i++) {
            cproject = cproject.replace(ARM_REPLACEMENTS[i][0] ,  ARM_REPLACEMENTS[i][1]);
        }
        
        for (int i = 0; i < TOOL_OPTIONS.length; i++) {
            // Must follow the replacement table, since the tool ids in TOOL_OPTIONS, such as the
            // printsize id, exist only after the table has produced them.
            cproject = add(cproject, TOOL_OPTIONS[i][0], TOOL_OPTIONS[i][2], null);
        }
        // Depends on the table having renamed the C compiler id to the cortexm tool.c.compiler id
        // that addInclude looks for.
        cproject = addInclude(cproject);

        cproject = updateBuilder(cproject);
        cproject = normalize(cproject, libModel, false, isPE);
        // Runs last as a catch-all for old sourcery.windows.elf ids still present, including any
        // without the trailing dot, which the table's generic row would miss.
        cproject = replaceProjectType(cproject);
                
        return cproject;
    }
    
    private String replaceProjectType(String cproject) {
        return cproject.replace("org.eclipse.cdt.cross.arm.gnu.sourcery.windows.elf", "com.elnerix.s32ds.cross.gnu.arm.cortexm.exe");
    }

    /**
     * Returns null when the project at loc can be imported, otherwise a message. With strict
     * false, finding the sourcery toolchain id is enough; with strict true a supported linker
     * script must also appear, or, when pe is true, a supported processor name in the Processor
     * Expert file.
     */
    public String fits(String loc, boolean strict, boolean pe) {
        //- .project file must be present
        File p = new File(loc + PROJECT_FILE);
        if (!p.exists()) {
            return Messages.ImportCW_no_prj;
        }
        
        //- Must not be empty
        try (FileReader fr = new FileReader(p)) {
            // Reading a single character is enough to test for emptiness: read returns -1 only at
            // end of stream, which for the first read means the file has no content.
            int c = fr.read();
            // In the case of empty file return -1
            if (c == -1) {
                return Messages.ImportCW_prj_empty;
            }
        } catch (Exception e) {
            // Any failure opening or reading .project is logged and turned into a message carrying
            // the exception text; try-with-resources closes the reader on both paths.
            Activator.log(e);
            
            return Messages.ImportCW_error_reading  + e.getMessage();
        }
        
        //- .cproject file must be present
        File cp = new File(loc + "/.cproject");
        // A null result from the inherited read is treated as a failure to open the file.
        String cproject = read(cp);
        if (cproject == null) {
            return "Failed opening " + cp.toString();
        }
        // Only projects with the sourcery toolchain id can be accepted; every other project ends
        // at one of the two messages below.
        if (cproject.contains("id=\"org.eclipse.cdt.cross.arm.gnu.sourcery.windows.elf.toolchain")) {
            if (!strict) {
                return null;
            }

            // The first key found as a substring accepts the project, so HashMap iteration order
            // does not change the result.
            for (String id : SUPP.keySet()) {
                if (cproject.contains(id)) {
                    return null;
                }
            }
            // Check for Processor expert properties:
            if (pe && cproject.contains(PROCESSOR_EXPERT_LD)) {
                cp = new File(loc + "/" + "LorriDor.pe");
                cproject = read(cp);
                if (cproject == null) {
                    return "Failed opening " + cp.toString();
                }

                for (String id : SUPP.keySet()) {
                    // Only the part before the first underscore is matched, for example
                    // SKEAZN8_flash.ld gives SKEAZN8. Every key needs an underscore: for a key
                    // without one, indexOf returns -1 and substring(0, -1) throws
                    // StringIndexOutOfBoundsException.
                    if (cproject.contains(id.substring(0, id.indexOf(('_')))))
                        return null;
                }
            }

            // Reached when strict checking found no linker script and either pe was false, the
            // Processor Expert linker name was absent, or the .pe file named no supported
            // processor.
            return "The project does not contain supported processor type.";
        }
        
        if (cproject.contains(Messages.ImportCW_170)) {
            return Messages.ImportCW_171;
        }
        
        return Messages.ImportCW_172;
    }
    
    /**
     * Finds the first ImportCW_173 marker, then the first ImportCW_174 and ImportCW_175 after it,
     * and inserts ImportCW_176 just before ImportCW_175 unless ImportCW_174 comes earlier. For
     * example, with the marker at 100 and ImportCW_175 at 150, the text is inserted at 150 when
     * ImportCW_174 is missing or found at 200, and left unchanged when ImportCW_174 is at 120.
     */
    private static String updateBuilder(String cproject) {
        int pos = cproject.indexOf(Messages.ImportCW_173);
        if (pos < 0) {
            return cproject;
        }

        int autoBuild = cproject.indexOf(Messages.ImportCW_174, pos);
        int addBuilder = cproject.indexOf(Messages.ImportCW_175, pos);
        if (addBuilder < 0) {
            return cproject;
        }
        if (autoBuild < 0 || autoBuild > addBuilder) {
            cproject = cproject.substring(0, addBuilder) + Messages.ImportCW_176 + cproject.substring(addBuilder);
        }

        return cproject;
    }

    /**
     * Uses only the first occurrence of the prefix and returns null when it is missing or no
     * closing quote follows, which makes convert fall back to the default library option.
     */
    private static String getLibModel(String cproject) {
        int pos = cproject.indexOf(LIB_MODEL_PREFIX);
        if (pos < 0) {
            return null;
        }
        pos += LIB_MODEL_PREFIX.length();
        int endPos = cproject.indexOf("\"", pos);
        if (endPos < 0) {
            return null;
        }
        String ret = cproject.substring(pos, endPos);
        // Mirrors the table's ewl_cpp_ row so the returned model matches the rewritten text; for
        // example, ewl_cpp_abc becomes ewl_c++_abc.
        ret = ret.replace("ewl_cpp_", "ewl_c++_");
        return ret;
    }

    /**
     * Returns the text unchanged when any option id containing gnu.c.compiler.option.include.paths
     * exists, which also matches the old org.eclipse prefixed id since it contains that text.
     * Otherwise it adds INCLUDE_OPTION_FULL inside the cortexm C compiler tool, and makes no
     * change if that tool id is absent.
     */
    private static String addInclude(String cproject) {
        //    Make sure include are provided
        int pos = cproject.indexOf("gnu.c.compiler.option.include.paths");
        if (pos < 0) {
            pos = cproject.indexOf("id=\"com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.c.compiler");

            if (pos > 0) {
                // The first > after the tool id is taken as the end of that tool's opening tag, so
                // the new option becomes its first child element.
                pos = cproject.indexOf(">", pos);
                if (pos > 0) {
                    cproject = cproject.substring(0, pos + 1) 
                            + INCLUDE_OPTION_FULL + cproject.substring(pos + 1);
                }
            }

            return cproject;
        }

        return cproject;
    }

    /**
     * Deletes the files in the FLASH directory (if it exists), renames Project_Headers
     * to include and deletes the ARM startup and end files.
     * 
     * @param loc workspace-relative location of the imported project
     * @return true if the rename and both deletions succeeded
     */
    public boolean postProcess(String loc) {
        // The project path is the workspace root path with loc appended directly, so loc must
        // begin with a path separator to form a valid path.
        String location = ResourcesPlugin.getWorkspace().getRoot().getLocationURI().getPath() + loc;
        
        File fl = new File(location + "/FLASH");
        if (fl.exists() && fl.isDirectory()) {
            // Only entries directly inside FLASH are deleted; their results are ignored and do not
            // affect the return value, and File.delete does not remove a subdirectory that still
            // has content.
            for (File f : fl.listFiles()) {
                f.delete();
            }
        }
        
        File include = new File(location + "/Project_Headers");
        // renameTo returns false rather than throwing, for example when the source is missing or
        // the target cannot be created, and that false is carried through to the result.
        boolean ok = include.renameTo(new File(location + "/include"));        
        
        File f = new File(location + STARTUP_DIR + "__arm_start.c");
        // Every deletion is attempted even when an earlier step failed; ok records any failure.
        ok = f.delete() && ok;
        f = new File(location + STARTUP_DIR + "__arm_end.c");
        ok = f.delete() && ok;
        
        return ok;
    }
    
    /**
     * Returns the shared SUPP instance itself, so a caller that changes the map also changes which
     * linker scripts fits accepts.
     */
    @Override
    public Map<String, String> getProcessors() {
        return SUPP;
    }
    
}

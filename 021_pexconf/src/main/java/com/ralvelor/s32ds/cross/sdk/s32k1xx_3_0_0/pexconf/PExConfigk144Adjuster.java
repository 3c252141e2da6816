/*
 * Rewrites a project's managed-build settings and removes template files so that the project
 * targets the S32K144 part with a hardware floating-point unit. adjustOptions walks every build
 * configuration and sets the toolchain-level FPU options. It then visits each tool and, matching
 * on the tool's base id, adds the Generated_Code and Sources folders to the include paths, sets
 * that tool's FPU options, and points the linker at a RAM or flash script chosen by configuration
 * name. cleanupFolders deletes linker files, startup code, sources and headers that do not belong
 * to this part. Both methods act on the inherited project field, which is set through the
 * constructor.
 */
package com.ralvelor.s32ds.cross.sdk.s32k1xx_3_0_0.pexconf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Supplies the two overridden hooks for the 144 part; the project to edit is handed to the
 * superclass constructor and read back through the inherited project field.
 */
class PExConfigk144Adjuster extends APExConfigk1xxAdjuster
{

    PExConfigk144Adjuster(IProject curProject)
    {
        super(curProject);
    }

    @Override
    protected void adjustOptions()
        throws BuildException
    {
        // Each configuration of the managed project receives the same edits. The one exception is
        // the choice of linker file, which depends on the configuration's name.
        IConfiguration[] configurations = ManagedBuildManager.getBuildInfo(project).getManagedProject().getConfigurations();
        IConfiguration[] configArray = configurations;
        int configCount = configArray.length;
        for (int configIndex = 0; configIndex < configCount; configIndex++)
        {
            IConfiguration configuration = configArray[configIndex];
            ITool tools[] = configuration.getTools();
            IOption opt = null;
            // Toolchain-level FPU settings come first. A lookup returns null when the active
            // toolchain does not define that option, and the setting is then skipped, so one pass
            // can serve several toolchains.
            opt = configuration.getToolChain().getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.option.target.fpu.abi");
            if (opt != null)
                configuration.setOption(configuration.getToolChain(), opt, "com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.option.target.fpu.abi.hard");
            opt = configuration.getToolChain().getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.option.target.fpu.unit");
            if (opt != null)
                configuration.setOption(configuration.getToolChain(), opt, "com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.option.target.fpu.unit.fpv4spd16");
            // These two ids belong to a different toolchain's option set. They set the FPU type
            // and register count, and the null checks skip them under a toolchain that lacks them.
            opt = configuration.getToolChain().getOptionBySuperClassId("iar.arm.toolchain.option.OGFpuProcessor::descriptor.v8.0.0");
            if (opt != null)
                configuration.setOption(configuration.getToolChain(), opt, "iar.arm.toolchain.option.OGFpuProcessor::descriptor.TaChipInfo::PossibleFPUs::kVFPv4sp.v8.0.0");
            opt = configuration.getToolChain().getOptionBySuperClassId("iar.arm.toolchain.option.OGFpuProcessor::descriptor2.v8.0.0");
            if (opt != null)
                configuration.setOption(configuration.getToolChain(), opt, "iar.arm.toolchain.option.OGFpuProcessor::descriptor2.TaChipInfo::MaxFPUregs::kVFP_D16.v8.0.0");
            ITool toolArray[] = tools;
            int toolCount = toolArray.length;
            for (int toolIndex = 0; toolIndex < toolCount; toolIndex++)
            {
                ITool tool = toolArray[toolIndex];
                // Tools are matched by base id rather than id, so the tool instances inside each
                // configuration still match the fixed strings below.
                String baseId = tool.getBaseId();
                IOption option = null;
                IOption option2 = null;
                // For the C compiler, both project folders are added to the include paths and the
                // compiler's own FPU ABI and unit are set. These options are written directly on
                // the tool option, unlike the toolchain options above, which go through
                // configuration.setOption.
                if (baseId.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.compiler"))
                {
                    option = tool.getOptionBySuperClassId("gnu.c.compiler.option.include.paths");
                    addOptionValue(option, "Generated_Code");
                    addOptionValue(option, "Sources");
                    option2 = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.compiler.option.target.fpu.abi");
                    if (option2 != null)
                        option2.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.compiler.option.target.fpu.abi.hard");
                    option2 = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.compiler.option.target.fpu.unit");
                    if (option2 != null)
                        option2.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.compiler.option.target.fpu.unit.fpv4spd16");
                }
                // The C++ compiler only gets the two include folders; none of its FPU options are
                // touched here.
                if (baseId.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.cpp.compiler"))
                {
                    option = tool.getOptionBySuperClassId("gnu.cpp.compiler.option.include.paths");
                    addOptionValue(option, "Generated_Code");
                    addOptionValue(option, "Sources");
                }
                // The assembler gets the same include folders plus its own hard-float ABI and FPU
                // unit, mirroring the C compiler branch.
                if (baseId.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.assembler"))
                {
                    option = tool.getOptionBySuperClassId("gnu.both.asm.option.include.paths");
                    addOptionValue(option, "Generated_Code");
                    addOptionValue(option, "Sources");
                    option2 = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.assembler.option.target.fpu.abi");
                    if (option2 != null)
                        option2.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.assembler.option.target.fpu.abi.hard");
                    option2 = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.assembler.option.target.fpu.unit");
                    if (option2 != null)
                        option2.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.assembler.option.target.fpu.unit.fpv4spd16");
                }
                // This reset is required because the compiler and assembler branches leave option
                // pointing at an include-path option. Without it, the check below would overwrite
                // that include list with a linker script path.
                option = null;
                if (baseId.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.linker"))
                {
                    // Only the two linker branches assign option between the reset and the check
                    // below. A non-null option there therefore means a linker script option was
                    // found.
                    option = tool.getOptionBySuperClassId("com.elnerix.s32ds.cross.gnu.tool.c.linker.option.scriptfile");
                    option2 = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.linker.option.target.fpu.abi");
                    if (option2 != null)
                        option2.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.linker.option.target.fpu.abi.hard");
                    option2 = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.linker.option.target.fpu.unit");
                    if (option2 != null)
                        option2.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.linker.option.target.fpu.unit.fpv4spd16");
                }
                if (baseId.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.cpp.linker"))
                    option = tool.getOptionBySuperClassId("com.elnerix.s32ds.cross.gnu.tool.cpp.linker.option.scriptfile");
                // The script option ends up holding a single quoted path. For example, a
                // configuration named Debug_RAM gets S32K144_64_ram.ld, while any other name,
                // including one that differs only in letter case, gets S32K144_64_flash.ld.
                if (option != null)
                {
                    List<String> values = new ArrayList<>(Arrays.asList(option.getBasicStringListValue()));
                    values.clear();
                    if (configuration.getName().equals("Debug_RAM"))
                        values.add("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K144_64_ram.ld\"");
                    else
                        values.add("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K144_64_flash.ld\"");
                    option.setValue(values);
                }
                // For this compiler, the optimization strategy is set and hardware floating point
                // is selected with the 16-double-register coprocessor version. The same base id is
                // matched again just below to add the include directories.
                if (baseId.equals("ghs.managedmake.arm.executable.debug.toolchain.cc_compiler"))
                {
                    option = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.debug.toolchain.cc_compiler.optimization.optimization_strategy");
                    if (option != null)
                        option.setValue("ghs.managedmake.arm.executable.toolchain.cc_compiler.optimization.optimization_strategy.optimize_for_general_use");
                    option = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_compiler.target_floating_point.floating_point_mode");
                    if (option != null)
                        option.setValue("ghs.managedmake.arm.executable.toolchain.cc_compiler.target_floating_point.floating_point_mode.hardware_coprocessor");
                    option = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_compiler.target_floating_point.floating_point_coprocessor_version");
                    if (option != null)
                        option.setValue("ghs.managedmake.arm.executable.toolchain.cc_compiler.target_floating_point.floating_point_coprocessor_version.vfp_v4_16_double_registers");
                }
                if (baseId.equals("ghs.managedmake.arm.executable.debug.toolchain.cc_compiler"))
                {
                    option = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_compiler.project.include_directories");
                    addOptionValue(option, "Generated_Code");
                    addOptionValue(option, "Sources");
                }
                if (baseId.equals("ghs.managedmake.arm.executable.debug.toolchain.cc_linker"))
                {
                    // This linker takes a directory of linker directives rather than a single
                    // script file. The directory is chosen by the same Debug_RAM name test, and
                    // the FPU mode and coprocessor version are then set to match the compiler.
                    option = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_linker.linker_options.linker_directives_directory");
                    if (configuration.getName().equals("Debug_RAM"))
                        option.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/RAM\"");
                    else
                        option.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/Flash\"");
                    option = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_linker.target_floating_point.floating_point_mode");
                    if (option != null)
                        option.setValue("ghs.managedmake.arm.executable.toolchain.cc_linker.target_floating_point.floating_point_mode.hardware_coprocessor");
                    option = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_linker.target_floating_point.floating_point_coprocessor_version");
                    if (option != null)
                        option.setValue("ghs.managedmake.arm.executable.toolchain.cc_linker.target_floating_point.floating_point_coprocessor_version.vfp_v4_16_double_registers");
                }
                // This toolchain's tools are matched by base id prefix. Their include-path options
                // are found by scanning every option of the tool for a prefix, so each option that
                // matches receives both folders.
                if (baseId.startsWith("iar.arm.toolchain.compiler"))
                {
                    IOption compilerOptions[] = tool.getOptions();
                    IOption compilerOptionArray[] = compilerOptions;
                    int compilerOptionCount = compilerOptionArray.length;
                    for (int compilerOptionIndex = 0; compilerOptionIndex < compilerOptionCount; compilerOptionIndex++)
                    {
                        IOption compilerOption = compilerOptionArray[compilerOptionIndex];
                        if (compilerOption.getBaseId().startsWith("iar.arm.toolchain.compiler.option.incPaths"))
                        {
                            addOptionValue(compilerOption, "Generated_Code");
                            addOptionValue(compilerOption, "Sources");
                        }
                    }

                }
                // For this assembler only Generated_Code is added, and the scan stops at the first
                // matching include-path option, so any later matching options are left unchanged.
                if (baseId.startsWith("iar.arm.toolchain.assembler"))
                {
                    IOption assemblerOptions[] = tool.getOptions();
                    IOption assemblerOptionArray[] = assemblerOptions;
                    int assemblerOptionCount = assemblerOptionArray.length;
                    for (int assemblerOptionIndex = 0; assemblerOptionIndex < assemblerOptionCount; assemblerOptionIndex++)
                    {
                        IOption assemblerOption = assemblerOptionArray[assemblerOptionIndex];
                        if (assemblerOption.getBaseId().startsWith("iar.arm.toolchain.assembler.option.includePaths"))
                        {
                            addOptionValue(assemblerOption, "Generated_Code");
                            break;
                        }
                    }

                }
                // Each option whose base id starts with the icf file prefix is set to the RAM or
                // flash icf file. The choice follows the same configuration name rule as the
                // linker scripts above.
                if (baseId.startsWith("iar.arm.toolchain.linker"))
                {
                    IOption linkerOptions[] = tool.getOptions();
                    IOption linkerOptionArray[] = linkerOptions;
                    int linkerOptionCount = linkerOptionArray.length;
                    for (int linkerOptionIndex = 0; linkerOptionIndex < linkerOptionCount; linkerOptionIndex++)
                    {
                        IOption linkerOption = linkerOptionArray[linkerOptionIndex];
                        if (linkerOption.getBaseId().startsWith("iar.arm.toolchain.linker.option.icfFile"))
                            if (configuration.getName().equals("Debug_RAM"))
                                linkerOption.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K144_64_ram.icf\"");
                            else
                                linkerOption.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K144_64_flash.icf\"");
                    }

                }
            }

        }

    }

    /**
     * Each folder below is skipped entirely when it does not exist or is linked. Deletions are
     * forced and use a progress monitor that reports nothing.
     */
    @Override
    protected void cleanupFolders()
        throws CoreException
    {
        // Keep only the S32K144 linker files and the default linker script
        IFolder lincker_files_folder = project.getFolder("Project_Settings/Linker_Files");
        if (lincker_files_folder.exists() && !lincker_files_folder.isLinked())
        {
            // members() returns only direct children, and only files are considered here, so
            // subfolders of Linker_Files are kept. A file survives only if its name exactly
            // matches one of the five listed names, with case taken into account.
            IResource linkerResources[] = lincker_files_folder.members();
            IResource linkerResourceArray[] = linkerResources;
            int linkerResourceCount = linkerResourceArray.length;
            for (int linkerResourceIndex = 0; linkerResourceIndex < linkerResourceCount; linkerResourceIndex++)
            {
                IResource linkerResource = linkerResourceArray[linkerResourceIndex];
                if (linkerResource instanceof IFile)
                {
                    IPath fullPath = linkerResource.getFullPath();
                    // The segment count check guards lastSegment, which returns null for a path
                    // with no segments.
                    if (fullPath.segmentCount() > 0)
                    {
                        String name = fullPath.lastSegment();
                        if (!name.equals("S32K144_64_flash.ld") && !name.equals("S32K144_64_ram.ld") && !name.equals("S32K144_64_flash.icf") && !name.equals("S32K144_64_ram.icf") && !name.equals("default.ld"))
                            linkerResource.delete(true, new NullProgressMonitor());
                    }
                }
            }

        }
        IFolder startup_code_folder = project.getFolder("Project_Settings/Startup_Code");
        // Unlike the linker folder, any child here, file or folder, is deleted unless its name is
        // the S32K144 startup file with an upper or lower case extension.
        if (startup_code_folder.exists() && !startup_code_folder.isLinked())
        {
            IResource startupResources[] = startup_code_folder.members();
            IResource startupResourceArray[] = startupResources;
            int startupResourceCount = startupResourceArray.length;
            for (int startupResourceIndex = 0; startupResourceIndex < startupResourceCount; startupResourceIndex++)
            {
                IResource startupResource = startupResourceArray[startupResourceIndex];
                IPath fullPath1 = startupResource.getFullPath();
                if (fullPath1.segmentCount() > 0)
                {
                    String name1 = fullPath1.lastSegment();
                    if (!name1.equals("startup_S32K144.S") && !name1.equals("startup_S32K144.s"))
                        startupResource.delete(true, new NullProgressMonitor());
                }
            }

        }
        // The src folder is removed together with all of its contents, whereas include below is
        // emptied but the folder itself stays in place.
        IFolder src = project.getFolder("src");
        if (src.exists() && !src.isLinked())
            src.delete(true, new NullProgressMonitor());
        IFolder inc = project.getFolder("include");
        if (inc.exists() && !inc.isLinked())
        {
            IResource includeResources[] = inc.members();
            IResource includeResourceArray[] = includeResources;
            int includeResourceCount = includeResourceArray.length;
            for (int includeResourceIndex = 0; includeResourceIndex < includeResourceCount; includeResourceIndex++)
            {
                IResource includeResource = includeResourceArray[includeResourceIndex];
                includeResource.delete(true, new NullProgressMonitor());
            }

        }
    }
}

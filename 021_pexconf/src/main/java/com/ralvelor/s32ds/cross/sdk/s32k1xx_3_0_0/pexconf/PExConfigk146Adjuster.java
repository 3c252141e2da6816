/*
 * Rewrites a project's managed build settings for the S32K146 part and prunes its project folders
 * down to that part's files. adjustOptions walks every build configuration. It first forces
 * hard-float ABI and FPU options at toolchain level. It then visits each tool to add the
 * Generated_Code and Sources include paths, set the FPU options, and point linker options at RAM
 * or flash scripts depending on whether the configuration is named Debug_RAM. cleanupFolders
 * deletes linker, startup, source and include content that does not belong to this part. Both
 * methods override hooks of the base adjuster and act on its project field.
 */
package com.ralvelor.s32ds.cross.sdk.s32k1xx_3_0_0.pexconf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;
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

class PExConfigk146Adjuster extends APExConfigk1xxAdjuster {

  PExConfigk146Adjuster(IProject project) {
    super(project);
  }

  /**
   * Each configuration is handled on its own. An option id missing from a configuration's
   * toolchain or tool returns null and is skipped, so this one method serves projects built with
   * several toolchain families whose ids are all tried in turn.
   */
  @Override
  protected void adjustOptions() throws BuildException {
    IManagedBuildInfo buildInfo = ManagedBuildManager.getBuildInfo(project);
    IManagedProject mProj = buildInfo.getManagedProject();
    IConfiguration[] configs = mProj.getConfigurations();
    for (IConfiguration config : configs) {
      ITool tools[] = config.getTools();
      IOption option = null;
      IOption optionFPU = null;

      // Toolchain-level options are changed through config.setOption, which is given the owning
      // toolchain, while the tool-level options further down are set on the option object
      // directly.
      optionFPU = config.getToolChain()
          .getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.option.target.fpu.abi");
      if (optionFPU != null)
        config.setOption(config.getToolChain(), optionFPU,
            "com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.option.target.fpu.abi.hard");

      optionFPU = config.getToolChain()
          .getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.option.target.fpu.unit");
      if (optionFPU != null)
        config.setOption(config.getToolChain(), optionFPU,
            "com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.option.target.fpu.unit.fpv4spd16");

      // The same hard-float, single-precision, 16-register FPU choice is repeated with another
      // toolchain's ids, so whichever toolchain the project uses receives it.
      optionFPU = config.getToolChain()
          .getOptionBySuperClassId("iar.arm.toolchain.option.OGFpuProcessor::descriptor.v8.0.0");
      if (optionFPU != null)
        config.setOption(config.getToolChain(), optionFPU,
            "iar.arm.toolchain.option.OGFpuProcessor::descriptor.TaChipInfo::PossibleFPUs::kVFPv4sp.v8.0.0");

      optionFPU = config.getToolChain()
          .getOptionBySuperClassId("iar.arm.toolchain.option.OGFpuProcessor::descriptor2.v8.0.0");
      if (optionFPU != null)
        config.setOption(config.getToolChain(), optionFPU,
            "iar.arm.toolchain.option.OGFpuProcessor::descriptor2.TaChipInfo::MaxFPUregs::kVFP_D16.v8.0.0");

      for (ITool tool : tools) {
        String id = tool.getBaseId();
        // Both holders are cleared for every tool so that an option found for a previous tool is
        // never reused.
        option = null;
        optionFPU = null;
        // The C compiler, C++ compiler and assembler each get Generated_Code and Sources added to
        // their include paths, and the C compiler and assembler also get the hard-float ABI and
        // FPU unit set.
        if (id.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.compiler")) {
          option = tool.getOptionBySuperClassId("gnu.c.compiler.option.include.paths");
          addOptionValue(option, "Generated_Code");
          addOptionValue(option, "Sources");

          optionFPU = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.compiler.option.target.fpu.abi");
          if (optionFPU != null)
            optionFPU.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.compiler.option.target.fpu.abi.hard");

          optionFPU = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.compiler.option.target.fpu.unit");
          if (optionFPU != null)
            optionFPU.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.compiler.option.target.fpu.unit.fpv4spd16");
        }
        if (id.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.cpp.compiler")) {
          option = tool.getOptionBySuperClassId("gnu.cpp.compiler.option.include.paths");
          addOptionValue(option, "Generated_Code");
          addOptionValue(option, "Sources");
        }
        if (id.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.assembler")) {
          option = tool.getOptionBySuperClassId("gnu.both.asm.option.include.paths");
          addOptionValue(option, "Generated_Code");
          addOptionValue(option, "Sources");

          optionFPU = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.assembler.option.target.fpu.abi");
          if (optionFPU != null)
            optionFPU.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.assembler.option.target.fpu.abi.hard");

          optionFPU = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.assembler.option.target.fpu.unit");
          if (optionFPU != null)
            optionFPU.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.assembler.option.target.fpu.unit.fpv4spd16");
        }
        // This reset is required because option may still hold a compiler or assembler
        // include-path option from above, and the linker-script block below would then overwrite
        // those include paths with a linker script.
        option = null;
        if (id.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.linker")) {
          option = tool.getOptionBySuperClassId("com.elnerix.s32ds.cross.gnu.tool.c.linker.option.scriptfile");

          optionFPU = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.linker.option.target.fpu.abi");
          if (optionFPU != null)
            optionFPU.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.linker.option.target.fpu.abi.hard");

          optionFPU = tool.getOptionBySuperClassId("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.linker.option.target.fpu.unit");
          if (optionFPU != null)
            optionFPU.setValue("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.c.linker.option.target.fpu.unit.fpv4spd16");
        }
        if (id.equals("com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.tool.cpp.linker")) {
          option = tool.getOptionBySuperClassId("com.elnerix.s32ds.cross.gnu.tool.cpp.linker.option.scriptfile");
        }
        // Only the two linker ids set option, so this runs just for those tools and replaces their
        // script list with a single entry.
        if (option != null) {
          String values[] = option.getBasicStringListValue();

          // The copy of the current values is cleared at once, so the old scripts are discarded
          // rather than merged.
          List<String> lstOptions = new ArrayList<String>(Arrays.asList(values));
          lstOptions.clear();
          // The name check is exact: a configuration called Debug_RAM gets the RAM script, while
          // any other name, for example Debug or Release, gets the flash script.
          if (config.getName().equals("Debug_RAM")) {
            lstOptions.add("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K146_128_ram.ld\"");
          } else {
            lstOptions.add("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K146_128_flash.ld\"");
          }
          option.setValue((Object) lstOptions);
        }
        // The same tool id is matched again just below; this block sets the optimization strategy
        // and hardware floating point, and the next block adds the include directories.
        if (id.equals("ghs.managedmake.arm.executable.debug.toolchain.cc_compiler")) {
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
        if (id.equals("ghs.managedmake.arm.executable.debug.toolchain.cc_compiler")) {
          option = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_compiler.project.include_directories");
          addOptionValue(option, "Generated_Code");
          addOptionValue(option, "Sources");
        }
        // The linker directives directory follows the same Debug_RAM rule, choosing the RAM or
        // Flash subfolder.
        if (id.equals("ghs.managedmake.arm.executable.debug.toolchain.cc_linker")) {
          option = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_linker.linker_options.linker_directives_directory");
          if (config.getName().equals("Debug_RAM")) {
            option.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/RAM\"");
          } else {
            option.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/Flash\"");
          }
          option = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_linker.target_floating_point.floating_point_mode");
          if (option != null)
            option.setValue("ghs.managedmake.arm.executable.toolchain.cc_linker.target_floating_point.floating_point_mode.hardware_coprocessor");

          option = tool.getOptionBySuperClassId("ghs.managedmake.arm.executable.toolchain.cc_linker.target_floating_point.floating_point_coprocessor_version");
          if (option != null)
            option.setValue("ghs.managedmake.arm.executable.toolchain.cc_linker.target_floating_point.floating_point_coprocessor_version.vfp_v4_16_double_registers");

        }
        // Matching is by prefix, not equality, so every tool and option whose id begins with these
        // strings is handled, and each matching include-path option receives both folders.
        if (id.startsWith("iar.arm.toolchain.compiler")) {
          for (IOption opt : tool.getOptions()) {
            if (opt.getBaseId().startsWith("iar.arm.toolchain.compiler.option.incPaths")) {
              addOptionValue(opt, "Generated_Code");
              addOptionValue(opt, "Sources");
            }
          }
        }
        // Unlike the compiler branch, only Generated_Code is added here, and the loop stops at the
        // first matching option.
        if (id.startsWith("iar.arm.toolchain.assembler")) {
          for (IOption opt : tool.getOptions()) {
            if (opt.getBaseId().startsWith("iar.arm.toolchain.assembler.option.includePaths")) {
              addOptionValue(opt, "Generated_Code");
              break;
            }
          }
        }
        // Every option matching the icf prefix gets the same script: RAM for Debug_RAM and flash
        // for every other configuration name.
        if (id.startsWith("iar.arm.toolchain.linker")) {
          for (IOption opt : tool.getOptions()) {
            if (opt.getBaseId().startsWith("iar.arm.toolchain.linker.option.icfFile")) {
              if (config.getName().equals("Debug_RAM")) {
                opt.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K146_128_ram.icf\"");
              } else {
                opt.setValue("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K146_128_flash.icf\"");
              }
            }
          }
        }
      }
    }
  }

  /**
   * A missing or linked folder is skipped in each case, since a linked folder's members resolve
   * outside the project and deleting them would remove files elsewhere on disk. Deletion is
   * forced, so resources out of sync with the file system are still removed.
   */
  @Override
  protected void cleanupFolders() throws CoreException {
    // Keep only the S32K146 linker files and the default linker script
    final IFolder pexlinker = project.getFolder("Project_Settings/Linker_Files");
    if ((pexlinker.exists() == true) && (pexlinker.isLinked() == false)) {
      // Only files are filtered here; subfolders inside the linker folder are left in place.
      for (IResource f : pexlinker.members()) {
        if (f instanceof IFile) {
          IPath iPath = ((IFile) f).getFullPath();
          // This guards lastSegment, which returns null for a path with no segments.
          if (iPath.segmentCount() > 0) {
            String name = iPath.lastSegment();
            if (!(name.equals("S32K146_128_flash.ld") || name.equals("S32K146_128_ram.ld")
                || name.equals("S32K146_128_flash.icf") || name.equals("S32K146_128_ram.icf") || name
                  .equals("default.ld"))) {
              f.delete(true, new NullProgressMonitor());
            }
          }
        }
      }
    }

    final IFolder pexstartup = project.getFolder("Project_Settings/Startup_Code");
    if ((pexstartup.exists() == true) && (pexstartup.isLinked() == false)) {
      // Every member, file or folder, is deleted unless its name is the startup source with either
      // a .S or .s extension. The match is case sensitive, so any other casing is removed.
      for (IResource f : pexstartup.members()) {
        IPath iPath = f.getFullPath();
        if (iPath.segmentCount() > 0) {
          String name = iPath.lastSegment();
          if (!(name.equals("startup_S32K146.S") || name.equals("startup_S32K146.s"))) {
            f.delete(true, new NullProgressMonitor());
          }
        }
      }
    }

    // The whole src folder is removed, whereas include below is emptied but kept.
    final IFolder psrc = project.getFolder("src");
    if ((psrc.exists() == true) && (psrc.isLinked() == false)) {
      psrc.delete(true, new NullProgressMonitor());
    }

    final IFolder pinclude = project.getFolder("include");
    if ((pinclude.exists() == true) && (pinclude.isLinked() == false)) {
      for (IResource f : pinclude.members()) {
        f.delete(true, new NullProgressMonitor());
      }
    }
  }
}

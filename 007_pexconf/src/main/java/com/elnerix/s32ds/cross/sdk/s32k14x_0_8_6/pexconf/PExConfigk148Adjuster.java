package com.elnerix.s32ds.cross.sdk.s32k14x_0_8_6.pexconf;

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

class PExConfigk148Adjuster extends APExConfig14xAdjuster
{
	/**
	 * Class constructor.
	 * 
	 * @param prj - project handle
	 */
	PExConfigk148Adjuster (IProject prj)
	{
		super (prj);
	}

	/**
	 * This method adjust some compiler and linker options values for the 
	 * build configurations.
	 * 
	 * @throws BuildException throws in case of problems 
	 */
	@Override
	protected void adjustOptions () throws BuildException
	{
		IManagedBuildInfo buildInfo = ManagedBuildManager.getBuildInfo (this.project);
		IManagedProject mpj = buildInfo.getManagedProject ();

		IConfiguration[] cfgs = mpj.getConfigurations ();
		for (IConfiguration cfg : cfgs)
		{
			ITool[] tools = cfg.getTools ();	

			for (ITool t : tools)
			{
				String idToolBase = t.getBaseId();

				// Gnu compiler options
				IOption opt = null;
				if (idToolBase.equals ("com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.c.compiler"))
				{
					opt = t.getOptionBySuperClassId ("gnu.c.compiler.option.include.paths");
					addOptionValue (opt, "Generated_Code");
					addOptionValue (opt, "Sources");
				}

				// Gnu asm options
				if (idToolBase.equals ("com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.assembler"))
				{
					opt = t.getOptionBySuperClassId ("gnu.both.asm.option.include.paths");
					addOptionValue (opt, "Generated_Code");
					addOptionValue (opt, "Sources");
				}

				// GNU Linker options
				opt = null;
				if (idToolBase.equals ("com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.c.linker"))
				{
					opt = t.getOptionBySuperClassId ("com.elnerix.s32ds.cross.gnu.tool.c.linker.option.scriptfile");
				}

				if (idToolBase.equals ("com.elnerix.s32ds.cross.gnu.arm.cortexm.tool.cpp.linker"))
				{
					opt = t.getOptionBySuperClassId ("com.elnerix.s32ds.cross.gnu.tool.cpp.linker.option.scriptfile");
				}

				// Set linker script values only if the options are not null
				if (null != opt)
				{
					// Whatever the option held before, it ends up holding exactly one script path.
					List<String> values = new ArrayList<String> (Arrays.asList (opt.getBasicStringListValue ()));

					values.clear ();
					// Verify the name of the current build configuration
					if (cfg.getName ().equals ("Debug_RAM"))
					{
						values.add ("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K148_256_ram.ld\"");
					}
					else
					{
						values.add ("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K148_256_flash.ld\"");					
					}
					opt.setValue (values);
				}

				// GreenHills C compiler options
				if (idToolBase.equals ("ghs.managedmake.arm.executable.debug.toolchain.cc_compiler"))
				{
					opt = t.getOptionBySuperClassId ("ghs.managedmake.arm.executable.toolchain.cc_compiler.project.include_directories");
					addOptionValue (opt, "Generated_Code");
					addOptionValue (opt, "Sources");
				}

				// GreenHills C linkers options
				if (idToolBase.equals ("ghs.managedmake.arm.executable.debug.toolchain.cc_linker"))
				{
					opt = t.getOptionBySuperClassId ("ghs.managedmake.arm.executable.toolchain.cc_linker.linker_options.linker_directives_directory");

					// Verify the name of the current build configuration
					if (cfg.getName ().equals ("Debug"))
					{
						opt.setValue ("\"${ProjDirPath}/Project_Settings/Linker_Files/Flash\"");
					}
					else
					{
						opt.setValue ("\"${ProjDirPath}/Project_Settings/Linker_Files/RAM\"");
					}
				}

				// IAR compiler options
				if (idToolBase.startsWith("iar.arm.toolchain.compiler"))
				{
					for (IOption opt1 : t.getOptions())
					{
						if (opt1.getBaseId ().startsWith ("iar.arm.toolchain.compiler.option.incPaths"))
						{
							addOptionValue (opt1, "Generated_Code");
							addOptionValue (opt1, "Sources");
							// Only the first matching include-path option receives the two
							// folders.
							break;
						}
					}
				}

				// IAR linker options
				if (idToolBase.startsWith ("iar.arm.toolchain.linker"))
				{
					for (IOption opt1 : t.getOptions())
					{
						// There is no break here, so every option whose id matches this prefix is
						// set.
						if (opt1.getBaseId().startsWith ("iar.arm.toolchain.linker.option.icfFile"))
						{
							// Verify the name of the current build configuration
							if (cfg.getName ().equals ("Debug"))
							{
								opt1.setValue ("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K148_256_flash.icf\"");
							}
							else
							{
								opt1.setValue ("\"${ProjDirPath}/Project_Settings/Linker_Files/S32K148_256_ram.icf\"");
							}
						}
					}
				}
			}
		}
	}

	/**
	 * The method removes unused linker and startup files, the "src" folder
	 * and the contents of the "include" folder.
	 * 
	 * @throws CoreException in case of problems
	 */
	@Override
	protected void cleanupFolders () throws CoreException
	{
		// Clean the unused linker files from the Project_Settings/Linker_Files project folder
		IFolder linkerFilesDir = this.project.getFolder ("Project_Settings/Linker_Files");
		
		// Linked folders are left untouched, so nothing under a linked location is deleted.
		if (linkerFilesDir.exists() && !linkerFilesDir.isLinked())
		{
			for (IResource res : linkerFilesDir.members())
			{
				// Only files are considered; subfolders of Linker_Files are kept.
				if (res instanceof IFile)
				{
					IPath pth = res.getFullPath();
		
					if (pth.segmentCount() > 0)
					{
						String last = pth.lastSegment();
						
						// The GCC and IAR scripts for both flash and RAM are kept, plus
						// default.ld; every other file is deleted.
						if (!(last.equals ("S32K148_256_flash.ld")) && !(last.equals ("S32K148_256_ram.ld")) && 
							!(last.equals ("S32K148_256_flash.icf")) && !(last.equals ("S32K148_256_ram.icf")) &&
							!(last.equals ("default.ld")))
						{
							// With force set to true, files that are out of sync with the file
							// system are deleted as well.
							res.delete (true, new NullProgressMonitor());
						}
					}
				}
			}
		}
		
		// Clean the unused startup files from the Project_Settings/Startup_Code project folder
		IFolder startupFilesDir = this.project.getFolder ("Project_Settings/Startup_Code");
		
		if (startupFilesDir.exists() && !startupFilesDir.isLinked())
		{
			// Unlike the linker loop, this one has no file check, so subfolders are deleted too.
			for (IResource res : startupFilesDir.members())
			{
				IPath pth = res.getFullPath();
		
				if (pth.segmentCount() > 0)
				{
					String last = pth.lastSegment();
					
					// Both case spellings of the startup file extension are kept.
					if (!(last.equals ("startup_S32K148.S")) && !(last.equals ("startup_S32K148.s")))
					{
						res.delete (true, new NullProgressMonitor());
					}
				}
			}
		}
		
		// Remove the unused "src" folder
		IFolder sourcesDir = this.project.getFolder ("src");
		
		if (sourcesDir.exists() && !sourcesDir.isLinked())
		{
			sourcesDir.delete (true, new NullProgressMonitor());
		}
		
		// Remove the contents of the "include" folder
		IFolder includeDir = this.project.getFolder ("include");
		
		if (includeDir.exists() && !includeDir.isLinked())
		{
			// Only the members are deleted; the include folder itself remains.
			for (IResource res : includeDir.members())
			{
				res.delete (true, new NullProgressMonitor());
			}
		}
	}
}

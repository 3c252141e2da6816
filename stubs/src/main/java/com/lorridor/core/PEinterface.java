/* Stand-in for the code-generation framework's public interfaces (host, not here): a project of the framework and the
 * running framework itself. */
package com.lorridor.core;

import com.lorridor.core.db.ICpuHWProxy;
import com.lorridor.core.repositories.IComponentRepositoryCenter;
import com.lorridor.packages.NullPackageFilter;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class PEinterface {

	/** A project of the framework: the Eclipse project with its processors (CPUs) and settings. */
	public interface IPEProject {

		IProject getEclipseProject();

		/** True when the generated code is frozen and no code is generated. */
		boolean isCodeGenerationFrozen();

		/** The processor selected in the project, or null. */
		CPU getActiveCpu();

		ArrayList<CPU> getCpus();

		/** Checks the project again and updates its problem markers. */
		void checkProject();

		/** A new list of the project's beans, the processors first. */
		ArrayList<Bean> getBeansCopy();

		/** Which peripherals of the processor the beans allocate. */
		ICpuHWProxy getHWProxy();

		Collection<Configuration> getConfigurations();

		/** Waits at most timeout ms until the project is updated; true when it is. */
		boolean waitForUpdated(boolean interruptible, int timeout);

		/** The project's file (.pe) in the Eclipse project. */
		IFile getProjectFile();

		/** The context of the project's undoable operations. */
		IUndoContext getUndoContext();

		/** Writes the beans and the project files (board configuration) to the file. */
		void exportComponents(Collection<Bean> beans, Collection<IResource> files, File file);
	}

	/** The running framework: its system files and component repositories. */
	public interface IPEApplication {

		IComponentRepositoryCenter getComponentRepositoryCenter();

		/**
		 * The system files, relative to the framework's folders, that match the pattern ("*" within one folder name).
		 * @param depth the number of framework folders searched, from the first (0 or less: all)
		 */
		Collection<String> findAllFiles(NullPackageFilter filter, String pattern, int depth);

		/** Opens a system file that findAllFiles gave; null when no framework folder holds it. */
		InputStream getSystemFile(NullPackageFilter filter, String file);
	}
}

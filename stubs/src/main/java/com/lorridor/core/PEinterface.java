/* Stand-in for the code-generation framework's public interfaces (host, not here): a project of the framework and the
 * running framework itself. */
package com.lorridor.core;

import com.lorridor.core.repositories.IComponentRepositoryCenter;
import com.lorridor.packages.NullPackageFilter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IProject;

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

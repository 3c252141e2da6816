/* Stand-in for Eclipse CDT's C model (outside library, served by no registry): the entry to the model,
 * built on demand from the workspace: a project's translation units are its files with a C, C++ or
 * assembler source or header extension. */
package org.eclipse.cdt.core.model;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Creates the C model elements of workspace projects.
 */
public class CoreModel {

	private static final Set<String> SOURCE_EXTENSIONS = Set.of("c", "h", "cpp", "cc", "cxx", "hpp", "hh", "hxx", //-NLS-1$ //-NLS-2$ //-NLS-3$ //-NLS-4$ //-NLS-5$ //-NLS-6$ //-NLS-7$ //-NLS-8$
			"s", "S", "asm"); //-NLS-1$ //-NLS-2$ //-NLS-3$

	private static final CoreModel DEFAULT = new CoreModel();

	public static CoreModel getDefault() {
		return DEFAULT;
	}

	/**
	 * @return the C project of the given workspace project
	 */
	public ICProject create(IProject project) {
		return project != null ? new CProject(project) : null;
	}

	private static final class CProject implements ICProject {
		private final IProject project;

		CProject(IProject project) {
			this.project = project;
		}

		@Override
		public IProject getProject() {
			return project;
		}

		@Override
		public String getElementName() {
			return project.getName();
		}

		@Override
		public ICElement getParent() {
			return null;
		}

		@Override
		public ICProject getCProject() {
			return this;
		}

		@Override
		public ICElement[] getChildren() {
			List<ICElement> units = new ArrayList<>();
			try {
				project.accept(resource -> {
					if (resource.getType() == IResource.FILE && resource.getFileExtension() != null && SOURCE_EXTENSIONS.contains(resource.getFileExtension()))
						units.add(new TranslationUnit(this, (IFile) resource));
					return true;
				});
			} catch (CoreException e) {
				// a closed project has no translation units
			}
			return units.toArray(new ICElement[0]);
		}

		@Override
		public boolean equals(Object obj) {
			return obj instanceof CProject && ((CProject) obj).project.equals(project);
		}

		@Override
		public int hashCode() {
			return project.hashCode();
		}
	}

	private static final class TranslationUnit implements ITranslationUnit {
		private final ICProject parent;
		private final IFile file;

		TranslationUnit(ICProject parent, IFile file) {
			this.parent = parent;
			this.file = file;
		}

		@Override
		public String getElementName() {
			return file.getName();
		}

		@Override
		public ICElement getParent() {
			return parent;
		}

		@Override
		public ICProject getCProject() {
			return parent;
		}

		@Override
		public URI getLocationURI() {
			return file.getLocationURI();
		}

		@Override
		public boolean equals(Object obj) {
			return obj instanceof TranslationUnit && ((TranslationUnit) obj).file.equals(file);
		}

		@Override
		public int hashCode() {
			return file.hashCode();
		}
	}
}

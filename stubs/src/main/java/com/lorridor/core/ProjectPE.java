/* Stand-in for the code-generation framework's project (host, not here): an Eclipse project with its processors and
 * the frozen-code option, which updatePEOptions stores in the project's preferences; its other beans, configurations,
 * peripheral allocations, undo context and dirty state; doSave writes the beans to the project file, exportComponents
 * a board configuration. */
package com.lorridor.core;

import com.lorridor.core.PEinterface.IPEProject;
import com.lorridor.core.repositories.IComponentRepository;

import com.lorridor.core.db.CpuHWProxy;
import com.lorridor.core.db.ICpuHWProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.ObjectUndoContext;
import org.eclipse.core.resources.IFile;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.osgi.service.prefs.BackingStoreException;

public class ProjectPE implements IPEProject {

	/** Node of the project preferences holding the framework's options. */
	public static final String OPTIONS_NODE = "com.lorridor.core";

	public IProject eclipseProject;
	/** "true" when the generated code is frozen. */
	public String GeneratedCodeFrozen = "false";
	public final ArrayList<CPU> cpus = new ArrayList<CPU>();
	public CPU activeCpu;
	/** The component repository the project's components come from. */
	public IComponentRepository componentRepository;
	/** The beans other than the processors. */
	public final ArrayList<Bean> beans = new ArrayList<Bean>();
	public final ArrayList<Configuration> configurations = new ArrayList<Configuration>();
	public final CpuHWProxy hwProxy = new CpuHWProxy();
	public final IUndoContext undoContext = new ObjectUndoContext(this);
	/** True when the project has changes that are not saved. */
	public boolean dirty;
	/** The name of the project file in the Eclipse project. */
	public String projectFileName = "ProcessorExpert.pe";

	public ProjectPE(IProject eclipseProject) {
		this.eclipseProject = eclipseProject;
	}

	@Override
	public IProject getEclipseProject() {
		return eclipseProject;
	}

	@Override
	public boolean isCodeGenerationFrozen() {
		return "true".equals(GeneratedCodeFrozen);
	}

	@Override
	public CPU getActiveCpu() {
		return activeCpu;
	}

	@Override
	public ArrayList<CPU> getCpus() {
		return cpus;
	}

	public void setComponentRepository(IComponentRepository repository) {
		componentRepository = repository;
	}

	/** Stores the project options in the project's preferences. */
	public void updatePEOptions() {
		try {
			if (componentRepository != null)
				new ProjectScope(eclipseProject).getNode(OPTIONS_NODE).put("ComponentRepository", componentRepository.getName());
			new ProjectScope(eclipseProject).getNode(OPTIONS_NODE).put("GeneratedCodeFrozen", GeneratedCodeFrozen);
			new ProjectScope(eclipseProject).getNode(OPTIONS_NODE).flush();
		} catch (BackingStoreException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A frozen project keeps no problem markers of its code generation. */
	@Override
	public void checkProject() {
		if (isCodeGenerationFrozen()) {
			try {
				eclipseProject.deleteMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO);
			} catch (CoreException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	@Override
	public ArrayList<Bean> getBeansCopy() {
		ArrayList<Bean> copy = new ArrayList<Bean>(cpus);
		copy.addAll(beans);
		return copy;
	}

	@Override
	public ICpuHWProxy getHWProxy() {
		return hwProxy;
	}

	@Override
	public Collection<Configuration> getConfigurations() {
		return configurations;
	}

	/** The stand-in updates nothing in the background: the project is always updated. */
	@Override
	public boolean waitForUpdated(boolean interruptible, int timeout) {
		return true;
	}

	@Override
	public IFile getProjectFile() {
		return eclipseProject.getFile(projectFileName);
	}

	@Override
	public IUndoContext getUndoContext() {
		return undoContext;
	}

	public boolean isDirty() {
		return dirty;
	}

	/** Writes the beans to the project file and clears the dirty state. */
	public void doSave(IProgressMonitor monitor) {
		Element root = new Element("Project").setAttribute("name", eclipseProject.getName());
		for (Bean bean : getBeansCopy())
			root.addContent(beanElement(bean));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			write(root, out);
			IFile file = getProjectFile();
			if (file.exists())
				file.setContents(new ByteArrayInputStream(out.toByteArray()), true, false, monitor);
			else
				file.create(new ByteArrayInputStream(out.toByteArray()), true, monitor);
		} catch (IOException | CoreException e) {
			throw new IllegalStateException(e);
		}
		dirty = false;
	}

	@Override
	public void exportComponents(Collection<Bean> exported, Collection<IResource> files, File file) {
		Element root = new Element("BoardConfiguration");
		if (activeCpu != null && activeCpu.getCpuFamily() != null)
			root.setAttribute("family", activeCpu.getCpuFamily());
		for (Bean bean : exported)
			root.addContent(beanElement(bean));
		for (IResource resource : files)
			root.addContent(new Element("File").setAttribute("path", resource.getProjectRelativePath().toString()));
		try (OutputStream out = new FileOutputStream(file)) {
			write(root, out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private Element beanElement(Bean bean) {
		Element element = new Element("Bean").setAttribute("name", bean.getName()).setAttribute("type", bean.getType())
				.setAttribute("id", bean.getID()).setAttribute("enabled", String.valueOf(bean.isComponentEnabled()));
		if (hwProxy.getPeripheryAllocatedByBean(bean) != null)
			element.setAttribute("peripheral", hwProxy.getPeripheryAllocatedByBean(bean).getName());
		return element;
	}

	private static void write(Element root, OutputStream out) throws IOException {
		new XMLOutputter(Format.getPrettyFormat()).output(new Document(root), out);
	}
}

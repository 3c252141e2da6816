/* Stand-in for the code-generation framework's project (host, not here): an Eclipse project with its processors and
 * the frozen-code option, which updatePEOptions stores in the project's preferences; its other beans, configurations,
 * peripheral allocations, undo context and dirty state; load reads the configurations and beans from the project file
 * (<Configuration name/>, <Bean name type [cpu variant family] [enabled] [peripheral] [os] [inherits]/>), doSave
 * writes them back, exportComponents writes a board configuration. */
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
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
	/** The option entry of an operating-system bean that names its system. */
	private static final String OS_ENTRY = "OperatingSystemId";
	/** The name of the project file in the Eclipse project. */
	public String projectFileName = "LorriDor.pe";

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

	/** Reads the configurations and beans of the project file; the first processor becomes the active one. */
	@SuppressWarnings("unchecked")
	public void load() {
		Element root;
		try {
			root = new SAXBuilder().build(getProjectFile().getLocation().toFile()).getRootElement();
		} catch (IOException | JDOMException e) {
			throw new IllegalStateException(e);
		}
		for (Element element : (List<Element>) root.getChildren("Configuration"))
			configurations.add(new Configuration(element.getAttributeValue("name")));
		Map<String, Bean> byName = new HashMap<String, Bean>();
		for (Element element : (List<Element>) root.getChildren("Bean")) {
			Bean bean;
			if (element.getAttribute("cpu") != null) {
				CPU cpu = new CPU(element.getAttributeValue("name"));
				cpu.type = element.getAttributeValue("type");
				cpu.cpuVariant = element.getAttributeValue("variant");
				cpu.cpuFamily = element.getAttributeValue("family");
				cpus.add(cpu);
				activeCpu = activeCpu == null ? cpu : activeCpu;
				bean = cpu;
			} else {
				bean = new Bean(element.getAttributeValue("name"), element.getAttributeValue("type"));
				beans.add(bean);
			}
			bean.project = this;
			bean.enabled = !"false".equals(element.getAttributeValue("enabled"));
			if (element.getAttribute("os") != null)
				bean.optionsEntries.put(OS_ENTRY, element.getAttributeValue("os"));
			String peripheral = element.getAttributeValue("peripheral");
			if (peripheral != null)
				hwProxy.allocations.put(bean, () -> peripheral);
			byName.put(bean.getName(), bean);
		}
		for (Element element : (List<Element>) root.getChildren("Bean")) {
			if (element.getAttribute("inherits") != null)
				byName.get(element.getAttributeValue("name")).inheritedBeans.add(byName.get(element.getAttributeValue("inherits")));
		}
	}

	/** Writes the configurations and beans to the project file and clears the dirty state. */
	public void doSave(IProgressMonitor monitor) {
		Element root = new Element("Project").setAttribute("name", eclipseProject.getName());
		for (Configuration configuration : configurations)
			root.addContent(new Element("Configuration").setAttribute("name", configuration.getName()));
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
		if (bean instanceof CPU) {
			element.setAttribute("cpu", "true");
			setIfAny(element, "variant", ((CPU) bean).getCpuVariant());
			setIfAny(element, "family", ((CPU) bean).getCpuFamily());
		}
		if (hwProxy.getPeripheryAllocatedByBean(bean) != null)
			element.setAttribute("peripheral", hwProxy.getPeripheryAllocatedByBean(bean).getName());
		setIfAny(element, "os", bean.getOptionsEntryString(OS_ENTRY));
		for (Bean inherited : bean.getInheritedBeans())
			element.setAttribute("inherits", inherited.getName());
		return element;
	}

	private static void setIfAny(Element element, String name, String value) {
		if (value != null)
			element.setAttribute(name, value);
	}

	private static void write(Element root, OutputStream out) throws IOException {
		new XMLOutputter(Format.getPrettyFormat()).output(new Document(root), out);
	}
}

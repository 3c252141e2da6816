/*
 * Supplies contents, labels and colours for the export wizard's component tree of one project.
 * When a new project becomes the viewer input, buildTree sorts its beans into group lists
 * (configurations, OS beans, CPUs, other components) plus top-level project resources, filtered by
 * the public allow flags. The lists themselves serve as the tree's group nodes and are recognised
 * by reference in getText and getParent. getElements shows only non-empty groups, while
 * getChildren and hasChildren expand groups and workspace folders, hiding dot-named entries and
 * empty folders. Every content query returns null or false while no project is set.
 */
package com.lorridor.ui.importexport.project;

import com.lorridor.core.Bean;
import com.lorridor.core.CPU;
import com.lorridor.core.Configuration;
import com.lorridor.core.PEinterface.IPEProject;
import com.lorridor.core.SharedPEImages;
import com.lorridor.core.repositories.IComponentReference;
import com.lorridor.utils.NonNull;
import com.lorridor.utils.text.UtilsText;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class ProjectComponentsProvider
	implements ITreeContentProvider, ILabelProvider, IColorProvider {

	@NonNull
	private static final String DOT_STRING = "."; //$NON-NLS-1$

	@NonNull
	private static final String PROJECT_CONFIGURATIONS = UtilsText.safeString(com.lorridor.ui.projectpanel.Messages.DefaultPEProjectTreeNodeProvider_PanelTreeNodeConfigurations);

	@NonNull
	private static final String PROJECT_OPERATING_SYSTEM = UtilsText.safeString(com.lorridor.ui.projectpanel.Messages.DefaultPEProjectTreeNodeProvider_PanelTreeNodeOS);

	@NonNull
	private static final String PROJECT_EMBEDDED_COMPONENTS = UtilsText.safeString(com.lorridor.ui.projectpanel.Messages.DefaultPEProjectTreeNodeProvider_PanelTreeNodeEmbeddedComponents);

	@NonNull
	private static final String PROJECT_PROCESSORS = UtilsText.safeString(com.lorridor.ui.projectpanel.Messages.DefaultPEProjectTreeNodeProvider_PanelTreeNodeCpus);

	@NonNull
	private static final String PROJECT_SOURCES = UtilsText.safeString(com.lorridor.ui.importexport.Messages.ProjectComponentsProvider_TreeNodeSources);

	/**
	 * Gray used to mark disabled components; created once with a null device and shared by all
	 * instances.
	 */
	@NonNull
	private static final Color COLOR_GRAY = new Color(null, 128, 128, 128);

	/**
	 * Current input; null after dispose or after a non-project input, which makes every content
	 * query return null or false.
	 */
	private IPEProject project;
	
	/**
	 * Each group list is also its own tree node, so the same instance must be kept; buildTree
	 * clears and refills it instead of replacing it.
	 */
	@NonNull
	private ArrayList<Configuration> configurationItems = new ArrayList<Configuration>();
	
	@NonNull
	private ArrayList<Bean> RTOSItems = new ArrayList<Bean>();

	@NonNull
	private ArrayList<CPU> CPUItems = new ArrayList<CPU>();

	@NonNull
	private ArrayList<Bean> componentItems = new ArrayList<Bean>();
	
	@NonNull
	private ArrayList<IResource> sourceFiles = new ArrayList<IResource>();
	
	/**
	 * Read only inside buildTree, which runs when a different project is set, so changes need a
	 * new input to show.
	 */
	public boolean allowDisabledComponents = true;
	public boolean allowConfigurtions = true;
	public boolean allowRTOs = true;
	public boolean allowSources = false;

	public ProjectComponentsProvider() {
		super();
	}

	@Override
	public void dispose() {
		project = null;
		configurationItems.clear();
		RTOSItems.clear();
		CPUItems.clear();
		componentItems.clear();
		sourceFiles.clear();
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		if (newInput instanceof IPEProject) {

			// The same project again skips the rebuild, leaving the groups as they were even if
			// the flags have changed since.
			if (project == (IPEProject) newInput) {
				return;
			}

			project = (IPEProject) newInput;
			// Groups are filled only for a TreeViewer; any other viewer sees them empty.
			if(viewer instanceof TreeViewer){
				buildTree(((TreeViewer)viewer).getTree());	
			}
		}
		else
			project = null;
	}

	@Override
	public void addListener(ILabelProviderListener listener) {}

	@Override
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	@Override
	public Image getImage(Object element)
	{
		if (element instanceof Bean) {
			IComponentReference reference = ((Bean)element).getComponentReference();
			if (reference != null) {
				return SharedPEImages.getBeanImage(reference);
			}			
		} else if (element instanceof Configuration) {
			return SharedPEImages.getPEImage("configuration.gif"); //$NON-NLS-1$
		} else if (element instanceof ArrayList||element instanceof IFolder) { //any ArrayList is a tree node
			return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);
		} else if (element instanceof IFile) {
			return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FILE);
		}

		return null;
	}

	@Override
	public String getText(Object element)
	{
		if (element instanceof CPU) {
			// A CPU shows name plus variant, falling back to its type when the variant is empty,
			// giving for example "name:type".
			String variant = ((CPU)element).getCpuVariant();
			if (UtilsText.isEmpty(variant))
			{
				variant = ((Bean)element).getType();
			}
			
			return ((CPU)element).getName()+":"+variant;
		}
		else if (element instanceof Bean) {
			return ((Bean)element).getName()+":"+((Bean)element).getType();
		}
		else if (element instanceof Configuration) {
			return ((Configuration)element).getName();
		}
		else if (element instanceof IResource) {
			return ((IResource)element).getName();
		}
		else if (element == configurationItems) {
			return PROJECT_CONFIGURATIONS;
		}
		else if (element == RTOSItems) {
			return PROJECT_OPERATING_SYSTEM;
		}
		else if (element == CPUItems) {
			return PROJECT_PROCESSORS;
		}
		else if (element == componentItems) {
			return PROJECT_EMBEDDED_COMPONENTS;
		}
		else if (element == sourceFiles) {
			return PROJECT_SOURCES;
		}
		else {
			return null;
		}
	}

	@Override
	public Color getForeground(Object element)
	{
		// Disabled beans are drawn gray; null leaves the viewer's default colour.
		if (element instanceof Bean && !((Bean)element).isComponentEnabled()) {
			return COLOR_GRAY;
		}
		return null;
	}

	@Override
	public Color getBackground(Object element) {
		return null;
	}

	@Override
	public void removeListener(ILabelProviderListener listener) {}

	@Override
	public Object[] getElements(Object inputElement)
	{
		if (project == null) {
			return null;
		}
		
		if (inputElement instanceof ArrayList) {
			return ((ArrayList<?>)inputElement).toArray();
		}
		else if (inputElement instanceof IPEProject) {
			
			// Only non-empty groups appear, always in the order configurations, OS, processors,
			// components, sources.
			ArrayList<ArrayList<?>> children = new ArrayList<ArrayList<?>>();

			if (configurationItems.size() > 0) {
				children.add((ArrayList<?>)configurationItems);
			}
			
			if (RTOSItems.size() > 0) {
				children.add((ArrayList<?>)RTOSItems);
			}
			
			if (CPUItems.size() > 0) {
				children.add((ArrayList<?>)CPUItems);
			}
			
			if (componentItems.size() > 0) {
				children.add((ArrayList<?>)componentItems);
			}

			if (sourceFiles.size() > 0) {
				children.add((ArrayList<?>)sourceFiles);
			}
			
			return children.toArray();
		}
		else {
			return null;
		}		
	}

	@Override
	public Object[] getChildren(Object parentElement)
	{
		if (project == null) {
			return null;
		}

		if(parentElement instanceof IFolder){
			IResource[] members = null;
			// Subfolders are listed before files and dot-named entries are hidden; a subfolder
			// that is empty or cannot be listed is left out, and if this folder cannot be listed
			// the result is empty.
			ArrayList<IResource> result = new ArrayList<IResource>(); 
			try {
				members = ((IFolder)parentElement).members();
			} catch (CoreException e) {
				e.printStackTrace();
			}
			if(members!=null){
				for (IResource res : members) {
					if(res instanceof IFolder){
						try {
							if(((IFolder)res).members().length==0) continue;
						} catch (CoreException e) {
							continue;
						}
						if(!res.getName().startsWith(DOT_STRING))
							result.add(res);
					}
				}
				
				for (IResource res : members) {
					if(res instanceof IFile){
						if(!res.getName().startsWith(DOT_STRING))
							result.add(res);
					}
				}				
			}
			return result.toArray();
			
		}else if(parentElement instanceof ArrayList<?>){
			return ((ArrayList<?>)parentElement).toArray();
		}
		
		return null;
	}

	@Override
	public Object getParent(Object element)
	{
		if (project == null) {
			return null;
		}
		
		if (element instanceof Configuration) {
			return configurationItems;
		}				
		if (element instanceof CPU) {
			return CPUItems;
		}		
		if (element instanceof Bean) {
			// A bean is treated as an OS bean when OS grouping is on and it has an "OperatingSystemId" options entry.
			// CPUs are checked first, so they always map to the processors group.
			if (((Bean)element).getOptionsEntryString("OperatingSystemId") != null && allowRTOs) {
				return RTOSItems;
			}		
			return componentItems;
		}		
		if (element instanceof IResource) {
			// A resource directly under the project has the project as parent, not a folder, so it
			// maps to the sources group; deeper ones map to their folder.
			IResource parent = ((IResource)element).getParent();
			if (parent instanceof IFolder) {
				return parent;
			}
			return sourceFiles;
		}
		
		// Group lists sit directly under the project input.
		if (element instanceof ArrayList<?>) {
			return project;
		}
		return null;
	}

	@Override
	public boolean hasChildren(Object element)
	{
		if (project == null) {
			return false;
		}
		
		// An empty group gets no expander.
		if (element instanceof ArrayList<?>) {
			if (((ArrayList<?>)element).size() > 0) return true;
			return false;
		}
		if(element instanceof IFolder)
		{
			IResource[] members = null;
			try {
				members = ((IFolder)element).members();
			} catch (CoreException e) {
				e.printStackTrace();
			}
			if(members!=null){
				for (IResource res : members) {
					// Applies the same filters as getChildren, so the expander shows only when at
					// least one visible folder or file would be listed.
					if(res instanceof IFolder||res instanceof IFile){
						if(res instanceof IFolder){
							try {
								if(((IFolder)res).members().length==0) continue;
							} catch (CoreException e) {
								continue;
							}
						}
						if(!res.getName().startsWith(DOT_STRING))
							return true;
					}
				}					
			}				
		}
		return false;
	}

	private void buildTree(Tree tree)
	{
		if (project == null) {
			return;
		}
		
		// Waits for the project to finish updating, with a timeout of 120000, before its beans and
		// configurations are read.
		project.waitForUpdated(false, 120000);

		// Emptied in place so a project switch never keeps entries from the previous project.
		configurationItems.clear();
		RTOSItems.clear();
		CPUItems.clear();
		componentItems.clear();
		sourceFiles.clear();
				
		ArrayList<com.lorridor.core.Bean> beans = project.getBeansCopy();
		
		if(allowConfigurtions)
			configurationItems.addAll(project.getConfigurations());
		
		for (com.lorridor.core.Bean bean : beans) {
			// Disabled beans are dropped entirely when not allowed; the CPU test comes first, so a
			// CPU with an OS entry still lands among the processors.
			if (!allowDisabledComponents && !bean.isComponentEnabled()) continue;
			if (bean instanceof CPU) {
				CPUItems.add((CPU)bean);
			} else if (bean.getOptionsEntryString("OperatingSystemId") != null && allowRTOs) {
				this.RTOSItems.add(bean);
			} else {
				componentItems.add(bean);
			}
		}
		
		// Without sources the sources group stays empty and so never shows in getElements.
		if(allowSources==false)
			return;
		
		// Only the project's top-level members are collected here, folders first, with the same
		// empty-folder and dot-name filtering as getChildren.
		IProject eProject = project.getProjectFile().getProject();
		IResource[] members = null;
		try {
			members = eProject.members();
		} catch (CoreException e) {
			e.printStackTrace();
		}
		if(members!=null){
			for (IResource res : members) {
				if(res instanceof IFolder){
					try {
						if(((IFolder)res).members().length==0) continue;
					} catch (CoreException e) {
						continue;
					}
					if(!res.getName().startsWith(DOT_STRING))
						sourceFiles.add(res);
				}
			}
			
			for (IResource res : members) {
				if(res instanceof IFile){
					if(!res.getName().startsWith(DOT_STRING))
						sourceFiles.add(res);
				}
			}				
		}
	}
}

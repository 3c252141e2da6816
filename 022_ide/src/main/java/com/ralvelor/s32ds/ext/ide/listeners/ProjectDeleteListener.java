/*
 * Cleans up after deleted projects in two steps. On a project's PRE_DELETE it records, by project
 * name, the project's location and the working sets listing it, except "Other Projects". On the
 * next workspace POST_CHANGE it takes back the entries of each changed top-level project, deletes
 * the project's parent folder if it is empty and is not the workspace folder, and drops the
 * project from its recorded working sets, removing any set left empty.
 */
package com.ralvelor.s32ds.ext.ide.listeners;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.IWorkingSetManager;
import org.eclipse.ui.PlatformUI;

/**
 * This class removes the parent folder if project is removed.
 *
 */
public class ProjectDeleteListener implements IResourceChangeListener {

	public static final String OTHER_PROJECTS_WORKING_SET_NAME = "Other Projects"; //$NON-NLS-1$

	/**
	 * Maps a project name to its location; written on PRE_DELETE and removed on POST_CHANGE. A
	 * project without a location is never stored.
	 */
	Map<String, URI> projectLocationMap = new HashMap<String, URI>();
	/**
	 * Maps a project name to the working sets that listed it when its deletion began; it is
	 * cleared the same way.
	 */
	Map<String, List<IWorkingSet>> projectWorkingSetsMap = new HashMap<String, List<IWorkingSet>>();

	@Override
	public void resourceChanged(IResourceChangeEvent event) {

		int eventType = event.getType();
		IResource resource = event.getResource();

		// Project-level PRE_DELETE events carry the resource, while workspace-wide POST_CHANGE
		// events carry a delta and no resource.
		if (eventType == IResourceChangeEvent.PRE_DELETE && resource != null && resource.getType() == IResource.PROJECT) {
			registerProjectLocation(resource);
			registerProjectWorkingSets(resource);
		} else if (eventType == IResourceChangeEvent.POST_CHANGE && resource == null && event.getDelta() != null) {
			handlePostChangeEvent(event);
		}
	}

	/***
	 * Cleans up after projects registered on PRE_DELETE once the POST_CHANGE
	 * event arrives.
	 * 
	 * @param event
	 *            The POST_CHANGE event
	 */
	private void handlePostChangeEvent(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
		if (delta == null) {
			return;
		}
		// Only the root's direct children are visited, which are the projects affected by the
		// change.
		IResourceDelta[] deltas = delta.getAffectedChildren();
		for (IResourceDelta resourceDelta : deltas) {
			handleDeletedProject(resourceDelta);
		}
	}

	private void handleDeletedProject(IResourceDelta resourceDelta) {
		IResource resource = resourceDelta.getResource();
		if (!(resource instanceof IProject)) {
			return;
		}

		// Null unless a PRE_DELETE was seen for a project of this name, so other changed projects
		// leave the folder alone.
		URI locationURI = unregisterProjectLocation(resource);
		if (locationURI != null) {
			URI workspaceLocationURI = ResourcesPlugin.getWorkspace().getRoot().getLocationURI();
			File workspaceFolder = new File(workspaceLocationURI.getPath());
			File file = new File(locationURI.getPath());
			File projectParentFolder = file.getParentFile();
			String[] childfiles = projectParentFolder.list();
			// The parent is removed only when it differs from the workspace folder and lists no
			// entries; list gives null for a non-directory or an I/O error, which also skips
			// deletion.
			if (workspaceFolder.compareTo(projectParentFolder) != 0 && childfiles != null && childfiles.length == 0) {
				projectParentFolder.delete();
			}
		}

		List<IWorkingSet> workingSets = unregisterProjectWorkingSets(resource);
		if (workingSets != null) {
			for (IWorkingSet workingSet : workingSets) {

				removeProjectFromWorkingSet(resource, workingSet);

				// Each set is checked after the removal, so a set emptied here is dropped from the
				// manager.
				if (isEmpty(workingSet)) {
					getWorkingSetManager().removeWorkingSet(workingSet);
				}
			}
		}
	}

	private void registerProjectLocation(IResource resource) {
		if (resource.getLocationURI() != null) {
			projectLocationMap.put(resource.getName(), resource.getLocationURI());
		}
	}

	private void registerProjectWorkingSets(IResource resource) {
		for (IWorkingSet workingSet : getWorkingSetManager().getWorkingSets()) {
			if (!OTHER_PROJECTS_WORKING_SET_NAME.equals(workingSet.getName())) {
				if (Arrays.asList(workingSet.getElements()).contains(resource)) {
					if (!projectWorkingSetsMap.containsKey(resource.getName())) {
						projectWorkingSetsMap.put(resource.getName(), new ArrayList<IWorkingSet>());
					}
					projectWorkingSetsMap.get(resource.getName()).add(workingSet);
				}
			}
		}
	}

	private URI unregisterProjectLocation(IResource resource) {
		return projectLocationMap.remove(resource.getName());
	}

	private List<IWorkingSet> unregisterProjectWorkingSets(IResource resource) {
		return projectWorkingSetsMap.remove(resource.getName());
	}

	private IWorkingSetManager getWorkingSetManager() {
		return PlatformUI.getWorkbench().getWorkingSetManager();
	}

	private void removeProjectFromWorkingSet(IResource resource, IWorkingSet workingSet) {
		List<IAdaptable> projects = new ArrayList<IAdaptable>(Arrays.asList(workingSet.getElements()));
		// Removes only the first element equal to the project.
		projects.remove(resource);
		workingSet.setElements(projects.toArray(new IAdaptable[] {}));
	}

	/**
	 * Gets its answer from the element list: a set counts as empty when it has no elements, or
	 * when every element is a project that no longer exists and the manager still knows the set by
	 * name. For example, two deleted projects give a count of 2, which meets the length of 2.
	 */
	private boolean isEmpty(IWorkingSet workingSet) {
		// Skip the "Other Projects" working set
		if (OTHER_PROJECTS_WORKING_SET_NAME.equals(workingSet.getName())) {
			return false;
		}
		// Also return empty if there are no elements
		IAdaptable[] elements = workingSet.getElements();
		if (elements.length == 0) {
			return true;
		}
		// Also return empty if there are only deleted projects
		int deletedCount = 0;
		for (IAdaptable element : elements) {
			if (element instanceof IProject && !(((IProject) element).exists())) {
				deletedCount++;
			}
		}
		if (deletedCount >= elements.length && getWorkingSetManager().getWorkingSet(workingSet.getName()) != null) {
			return true;
		}
		return false;
	}
}

/*
 * Creates, removes and detects warning markers of one marker type on launch configuration files.
 * createMarker also stores fix data, while createMarkerProblem stores only the message, location
 * and file name. delete and containsMarker act on every marker of that type on a resource and its
 * descendants.
 */
package com.ralvelor.s32ds.ext.ide.validation.core;

import com.ralvelor.s32ds.ext.ide.internal.validation.core.Messages;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class LaunchConfigurationMarker
{	
    // constant strings  
    private final static String markerId = "com.ralvelor.s32ds.ext.ide.validation.core.refresh.marker"; //$NON-NLS-1$
    
	/**
	 * Returns OK_STATUS both when the marker is written and when the new marker reports it does
	 * not exist; a CoreException yields its own status instead, after logging.
	 */
	public static IStatus createMarker(IResource launchFile, IProject project, String oldDebugProjectAttributeValue){        
        try {
            final IMarker marker = launchFile.createMarker(markerId);
            if (marker.exists()){
                marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_WARNING);
                // NLS.bind fills {0} with the old debug project value and {1} with the project
                // name.
                final String msg = NLS.bind(Messages.LaunchConfigurationMarker_UserWarningMessage, oldDebugProjectAttributeValue, project.getName());
                marker.setAttribute(IMarker.MESSAGE, msg);
                marker.setAttribute(IMarker.LOCATION, project.getName());
                marker.setAttribute(Messages.LaunchConfigurationMarker_MarkerAttFileName, launchFile.getName());
                final String fixMsg = NLS.bind(Messages.LaunchConfigurationMarker_UserFixMessage, project.getName());
                marker.setAttribute(Messages.LaunchConfigurationMarker_MarkerAttFixMessage, fixMsg);
                // These fix attributes are written only here, so only markers from this method
                // carry fix data.
                marker.setAttribute(Messages.LaunchConfigurationMarker_MarkerAttTypeFix, Messages.LaunchConfigurationMarker_MarkerAttTypeFixLaunchConfig);
                marker.setAttribute(Messages.LaunchConfigurationMarker_MarkerAttFixAttribute, oldDebugProjectAttributeValue);
            }
        } catch (CoreException ce){
        	ResourcesPlugin.getPlugin().getLog().log(ce.getStatus());
            return ce.getStatus();
        }
        final IStatus status = Status.OK_STATUS;
        return status;
    }
	
	public static IStatus createMarkerProblem(IResource launchFile, IProject project, String oldDebugProjectAttributeValue){        
        try {
            final IMarker marker = launchFile.createMarker(markerId);
            if (marker.exists()){
                marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_WARNING);
                // String.format is used here, so this bundle text needs %s specifiers, filled with
                // the file name then the old value, rather than NLS {0} placeholders.
                String msg = String.format(
						Messages.LaunchConfigurationMarker_UserLaunchConfigurationMessage,
						launchFile.getName(), oldDebugProjectAttributeValue);
                marker.setAttribute(IMarker.MESSAGE, msg);
                marker.setAttribute(IMarker.LOCATION, project.getName());
                marker.setAttribute(Messages.LaunchConfigurationMarker_MarkerAttFileName, launchFile.getName());
            }
        } catch (CoreException ce){
        	ResourcesPlugin.getPlugin().getLog().log(ce.getStatus());
            return ce.getStatus();
        }
        final IStatus status = Status.OK_STATUS;
        return status;
    }


	public static IStatus delete(IResource resource){		
		try {
			// Removes every marker of this type, subtypes included, on the resource and all
			// descendants, whichever method created it.
			resource.deleteMarkers(markerId, true, IResource.DEPTH_INFINITE);
		} catch (CoreException ce){
			// Unlike the other methods, the failure is returned without being logged.
			return ce.getStatus();
		}
		final IStatus status = Status.OK_STATUS;
		return status;
    }
	
	public static boolean containsMarker(IResource resource){
		IMarker[] markers;
		try {
			// Same scope as delete: subtypes and all descendants.
			markers = resource.findMarkers(markerId, true, IResource.DEPTH_INFINITE);
			if (markers != null) {
				if(markers.length > 0) {
					return true;
				}
			}
		} catch (CoreException e) {
			ResourcesPlugin.getPlugin().getLog().log(e.getStatus());			
		}
		
		// Also reached after a logged CoreException, so a failed search reads as no marker.
		return false;
	}
}

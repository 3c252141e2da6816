/*
 * Loads localized text from the messages bundle into the public static String fields, which serve
 * both as user-facing message templates and as the keys and values of custom marker attributes.
 */
package com.ralvelor.s32ds.ext.ide.internal.validation.core;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	
    /**
     * Base name of the properties bundle; each field below gets the value whose key matches the
     * field name exactly.
     */
    private static final String BUNDLE_NAME = "com.ralvelor.s32ds.ext.ide.internal.validation.core.messages"; //$NON-NLS-1$

    public static String RefreshPolicyMarker_current_prj_to_refresh;
    public static String RefreshPolicyMarker_description;
    public static String RefreshPolicyMarker_fix;
    public static String RefreshPolicyMarker_fix_attr;
    public static String RefreshPolicyMarker_fix_msg;
    public static String RefreshPolicyMarker_marker_type;
    public static String RefreshPolicyMarker_quick_fix_msg;
    
    public static String LaunchConfigurationMarker_MarkerAttFileName;
    public static String LaunchConfigurationMarker_MarkerAttFixAttribute;
    public static String LaunchConfigurationMarker_MarkerAttFixMessage;
    public static String LaunchConfigurationMarker_MarkerAttTypeFix;
    public static String LaunchConfigurationMarker_MarkerAttTypeFixLaunchConfig;
    public static String LaunchConfigurationMarker_UserFixMessage;
    public static String LaunchConfigurationMarker_UserLaunchConfigurationMessage;
    public static String LaunchConfigurationMarker_UserWarningMessage;
    
    static {
        // Runs once when the class loads, so the fields are filled before any other code reads
        // them.
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
    
    /**
     * Private constructor: the class only carries static fields.
     */
    private Messages() {}
}

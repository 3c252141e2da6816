package com.elnerix.s32ds.ui;

import org.eclipse.osgi.util.NLS;

/**
 * Message holder whose public static fields are filled from the properties bundle named below.
 */
public class S32dsResources extends NLS {
	
	private static String BUNDLE_NAME = "com.elnerix.s32ds.ui.S32dsResources"; //$NON-NLS-1$
	
    /** Prefix shown in front of note texts. */
    public static String NOTE_PREFIX;
    
	static {
        // Runs once when the class loads, so fields like NOTE_PREFIX are set before any caller
        // reads them.
        NLS.initializeMessages(BUNDLE_NAME, S32dsResources.class);
    }
}

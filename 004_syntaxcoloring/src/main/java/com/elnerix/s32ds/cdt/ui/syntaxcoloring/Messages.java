/*
 * Fills the static message fields from the messages bundle when the class loads;
 * OpenReferenceAction is the key prefix for the action's resource texts.
 */
package com.elnerix.s32ds.cdt.ui.syntaxcoloring;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	public static final String				BUNDLE_NAME	         = "com.elnerix.s32ds.cdt.ui.syntaxcoloring.messages"; //$NON-NLS-1$
	
	public static String					OpenReferenceAction_0;
	public static String					OpenReferenceAction_label;
	
	public static final String OpenReferenceAction = "OpenReferenceAction_"; //$NON-NLS-1$
	
	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
		// do not instantiate
	}
	
}

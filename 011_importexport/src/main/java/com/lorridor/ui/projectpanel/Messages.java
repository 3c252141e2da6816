/*
 * Loads the project panel's tree node labels from their properties bundle, matching each field to
 * the key of the same name.
 */
package com.lorridor.ui.projectpanel;

import org.eclipse.osgi.util.NLS;

/**
 * Translatable UI strings of the project panel.
 * @see messages.properties
 */
public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.lorridor.ui.projectpanel.messages"; //$NON-NLS-1$

	public static String DefaultPEProjectTreeNodeProvider_PanelTreeNodeConfigurations;
	public static String DefaultPEProjectTreeNodeProvider_PanelTreeNodeCpus;
	public static String DefaultPEProjectTreeNodeProvider_PanelTreeNodeEmbeddedComponents;
	public static String DefaultPEProjectTreeNodeProvider_PanelTreeNodeOS;

	static {
		// Fills the fields on first use of the class.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}

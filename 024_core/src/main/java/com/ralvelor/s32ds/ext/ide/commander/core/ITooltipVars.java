package com.ralvelor.s32ds.ext.ide.commander.core;

/**
 * Placeholder variables that can be used in command tooltips.
 *
 * @noimplement
 */
public interface ITooltipVars {

	/**
	 * Placeholder for the project.
	 */
	public static final String PROJECT = "__PROJECT__"; //$NON-NLS-1$

	/**
	 * Placeholder for the launch configuration.
	 */
	public static final String LCONFIG = "__LAUNCHCONFIG__"; //$NON-NLS-1$
	
	/**
	 * Placeholder for the key binding.
	 */
	public static final String KEYBINDING = "__KEYBINDING__"; //$NON-NLS-1$

}

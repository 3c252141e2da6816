package com.ralvelor.s32ds.ext.ide.commander.core;

import java.util.Map;

/**
 * Interface to implement the command behavior, that is based on eHandlers (Eclipse Handlers).
 */
public interface ICommandHandler
{
	/**
	 * String Property that is associated with the current source project.
	 */
	public static final String PROP_PROJECTS = "projects";
	/**
	 * String Property that is associated with the current element selection.
	 */
	public static final String PROP_SELECTION = "selection";
	/**
	 * String Property that is associated with the command id.
	 */
	public static final String PROP_ID = "id";
	/**
	 * String Property that is associated with the target launchConfiguration currently selected in the context.
	 */
	public static final String PROP_LAUNCHCONFIG = "launchConfig";
	/**
	 * String Property that is associated with the multiple target launchConfiguration currently selected in the context.
	 */
	public static final String PROP_MULTIPLE_LAUNCHCONFIG = "multipleLaunchConfig";
	/**
	 * Workbench window that is active when this command executed.
	 */
	public static final String PROP_WORKBENCH_WINDOW = "workbenchWindow";

	/**
	 * Method that returns whether the handler can be sent to execution.
	 * 
	 * @param ctx the run-time context for command.
	 * @return Whether this handler can be sent to execution.
	 */
	public boolean isEnabled(Map<String, ?> ctx);

	/**
	 * Method to execute the command represented by this handler
	 *
	 * @param ctx the context associated to the execution.
	 */
	public void execute(Map<String, ?> ctx);
	
	/**
	 * Method to return if current handler is supported in the Commander
	 * @return Whether this handler is supported.
	 */
	public boolean supported();
}

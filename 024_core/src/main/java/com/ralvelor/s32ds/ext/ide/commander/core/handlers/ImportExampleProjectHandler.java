package com.ralvelor.s32ds.ext.ide.commander.core.handlers;

import java.util.Map;

/**
 * 
 * Class used to handle the importing of an Example project in the Workspace.
 *
 */
public class ImportExampleProjectHandler extends BaseHandler {

	/**
	 * Default Constructor
	 */
	public ImportExampleProjectHandler() {}

	@Override
	public void execute(final Map<String, ?> ctx) {
	}

	/**
	 * This command is not supported in the Commander.
	 */
	@Override
	public boolean supported() {
		// Only the Commander support check is switched off here; isEnabled still returns true from
		// BaseHandler.
		return false;
	}
}

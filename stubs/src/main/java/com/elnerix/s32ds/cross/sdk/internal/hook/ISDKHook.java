/* Stand-in for the IDE's SDK framework (host, not here): a hook that an SDK plug-in contributes to the extension point
 * com.elnerix.s32ds.cross.sdk.hooks; the framework tells it each state change of a new project. */
package com.elnerix.s32ds.cross.sdk.internal.hook;

import com.elnerix.s32ds.cross.sdk.ISDK;

public interface ISDKHook {

	/**
	 * @param state the new state of the project (517 when its files and build settings have been created)
	 * @param sdk the SDK of the project
	 * @param cfg the project
	 * @param path the path of the project's .pe file
	 */
	void stateChange(int state, ISDK sdk, Object cfg, String path);
}

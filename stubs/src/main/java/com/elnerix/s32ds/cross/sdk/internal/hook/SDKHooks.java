/* Stand-in for the IDE's SDK framework (host, not here): reads the hooks contributed to the extension point
 * com.elnerix.s32ds.cross.sdk.hooks, elements <hook id="..." class="..."/> where class implements ISDKHook. */
package com.elnerix.s32ds.cross.sdk.internal.hook;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

public class SDKHooks {

	public static final String EXTENSION_POINT = "com.elnerix.s32ds.cross.sdk.hooks";

	/** The ids of all contributed hooks. */
	public static String[] getHookIds() {
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT);
		String[] ids = new String[elements.length];
		for (int i = 0; i < elements.length; i++)
			ids[i] = elements[i].getAttribute("id");
		return ids;
	}

	/** A new instance of the hook with this id, or null if no plug-in contributes it. */
	public static ISDKHook createHook(String id) throws CoreException {
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT)) {
			if (id.equals(element.getAttribute("id")))
				return (ISDKHook) element.createExecutableExtension("class");
		}
		return null;
	}
}

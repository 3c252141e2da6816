/* Stand-in for the code-generation framework's configuration (host, not here): its preferences are the instance-scope
 * node com.lorridor.core. */
package com.lorridor.configuration;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;

public class PEConfiguration {

	public static IEclipsePreferences getPreferenceStorage() {
		return InstanceScope.INSTANCE.getNode("com.lorridor.core");
	}
}

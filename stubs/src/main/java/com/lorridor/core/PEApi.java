/* Stand-in for the code-generation framework's entry point (host, not here): the running application, set by the host. */
package com.lorridor.core;

import com.lorridor.core.PEinterface.IPEApplication;

public class PEApi {

	public static IPEApplication application = new PEApplication();

	public static IPEApplication getPEApplicationNonNull() {
		return application;
	}
}

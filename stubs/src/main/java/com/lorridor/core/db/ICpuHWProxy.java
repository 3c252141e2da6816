/* Stand-in for the code-generation framework's processor database (host, not here): the peripherals of the project's
 * processor and the beans that allocate them. */
package com.lorridor.core.db;

import com.lorridor.core.Bean;

public interface ICpuHWProxy {

	/** The peripheral the bean allocates, or null. */
	ICPUPeripheral getPeripheryAllocatedByBean(Bean bean);
}

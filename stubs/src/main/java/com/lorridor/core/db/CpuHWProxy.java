/* Stand-in for the code-generation framework's processor database (host, not here): the peripherals allocated by the
 * beans of a project, by bean, set in allocations. */
package com.lorridor.core.db;

import com.lorridor.core.Bean;

import java.util.HashMap;
import java.util.Map;

public class CpuHWProxy implements ICpuHWProxy {

	public final Map<Bean, ICPUPeripheral> allocations = new HashMap<Bean, ICPUPeripheral>();

	@Override
	public ICPUPeripheral getPeripheryAllocatedByBean(Bean bean) {
		return allocations.get(bean);
	}
}

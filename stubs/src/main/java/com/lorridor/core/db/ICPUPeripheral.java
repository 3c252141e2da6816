/* Stand-in for the code-generation framework's processor database (host, not here): one peripheral of a processor. */
package com.lorridor.core.db;

public interface ICPUPeripheral {

	String getName();
}

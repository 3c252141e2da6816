package com.lorridor.core.kpsdk.preferences;

import com.lorridor.core.CPU;
import com.lorridor.core.PEApi;
import com.lorridor.core.ProjectPE;
import com.lorridor.core.repositories.IComponentRepository;
import com.lorridor.utils.NonNull;
import com.lorridor.utils.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Kinetis SDK project options: repository and processor database helpers used by the SDK
 * project extender.
 */
public class PEProjectOptionsSDK {
	
	/**
	 * Never instantiated; all access goes through the static methods.
	 */
	private PEProjectOptionsSDK() {}
	
	/**
	 * The features of the processor database that have integer values, such as
	 * KSDK_VERSION_MAJOR. Features with other values are left out.
	 */
	@NonNull
	public static Map<String, Integer> getIntegerFeatures(@NonNull CPU cpu) {
		Map<String, Integer> integerFeatures = new HashMap<String, Integer>();
		for(Map.Entry<String, Object> feature : cpu.getFeatures().entrySet()) {
			if(feature.getValue() instanceof Integer) {
				integerFeatures.put(feature.getKey(), (Integer) feature.getValue());
			}
		}
		return integerFeatures;
	}
	
	/**
	 * True when a component repository of this name is installed.
	 */
	public static boolean isRepositoryAvailablebyName(@NonNull String repositoryName) {
		return PEApi.getPEApplicationNonNull().getComponentRepositoryCenter().findRepositoryByName(repositoryName) != null;
	}
	
	/**
	 * Switches the project to the installed component repository of this name.
	 * @param monitor progress of the switch, may be null
	 * @param updateOptions stores the project options at once
	 * @return false when no repository of this name is installed; the project is left as it is
	 */
	public static boolean switchRepositoryHandler(@NonNull ProjectPE project, @NonNull String repositoryName,
			@Nullable IProgressMonitor monitor, boolean updateOptions) {
		IComponentRepository repository = PEApi.getPEApplicationNonNull().getComponentRepositoryCenter().findRepositoryByName(repositoryName);
		if(repository == null) {
			return false;
		}
		if(monitor != null) {
			monitor.beginTask(repositoryName, 1);
		}
		project.setComponentRepository(repository);
		if(updateOptions) {
			project.updatePEOptions();
		}
		if(monitor != null) {
			monitor.done();
		}
		return true;
	}
}

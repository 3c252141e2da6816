package com.lorridor.core.kpsdk.preferences.descriptors;

import com.lorridor.utils.NonNull;
import com.lorridor.utils.Nullable;
import com.lorridor.utils.lang.CollectionsUtils;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Descriptor representing set of devices supported by Kinetis SDK, keyed by full name.
 * @see SdkDeviceDescriptor
 */
public class SdkDevicesDescriptor {
	/**
	 * Local builder for immutable SDK Devices descriptor.
	 */
	public static class Builder {
		@NonNull
		private final Map<String, SdkDeviceDescriptor> devices = new LinkedHashMap<>();
		
		@NonNull
		public Builder addSdkDeviceDescriptor(@NonNull SdkDeviceDescriptor descriptor) {
			// A device with the same full name replaces the earlier one.
			this.devices.put(descriptor.getFullName(), descriptor);
			return this;
		}
		
		@NonNull
		public SdkDevicesDescriptor build() {
			return new SdkDevicesDescriptor(new LinkedHashMap<>(this.devices));
		}
	}
	
	@NonNull
	private final Map<String, SdkDeviceDescriptor> devices;
	
	SdkDevicesDescriptor(@NonNull Map<String, SdkDeviceDescriptor> devices) {
		this.devices = devices;
	}
	
	@NonNull
	public Collection<SdkDeviceDescriptor> getSdkDeviceDescriptors() {
		return CollectionsUtils.unmodifiableCollection(this.devices.values());
	}
	
	@Nullable
	public SdkDeviceDescriptor getSdkDeviceDescriptor(@NonNull String fullName) {
		return this.devices.get(fullName);
	}
	
	/**
	 * The first device that lists the package, or null.
	 */
	@Nullable
	public SdkDeviceDescriptor getSdkDeviceDescriptorByPackageName(@NonNull String packageName) {
		for(SdkDeviceDescriptor descriptor : this.devices.values()) {
			if(descriptor.getPackageNames().contains(packageName))
				return descriptor;
		}
		return null;
	}
}

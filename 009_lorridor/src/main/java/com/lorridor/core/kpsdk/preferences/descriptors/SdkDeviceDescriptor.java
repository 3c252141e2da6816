/*
 * Holds one device's full name (its key), optional short name, package names, optional core and
 * FPU flag. Values are set on the nested Builder and read back only through getters; nothing
 * changes a built descriptor.
 */
package com.lorridor.core.kpsdk.preferences.descriptors;

import com.lorridor.utils.NonNull;
import com.lorridor.utils.Nullable;
import com.lorridor.utils.lang.CollectionsUtils;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Descriptor of one device (processor) supported by Kinetis SDK, with its packages and core.
 */
public class SdkDeviceDescriptor {
	/**
	 * Local builder for immutable SDK Device descriptor.
	 */
	public static class Builder {
		@NonNull
		private final String fullName; // mandatory (descriptor key)
		@Nullable
		private String name;
		@NonNull
		private Collection<String> packageNames = new ArrayList<>();
		@Nullable
		private String core;
		private boolean fpu;
		
		public Builder(@NonNull String fullName) {
			this.fullName = fullName;
		}
		
		@NonNull
		public Builder setName(@Nullable String name) {this.name = name; return this;}
		@NonNull
		public Builder setPackageNames(@NonNull Collection<String> packageNames) {this.packageNames = new ArrayList<>(packageNames); return this;}
		@NonNull
		public Builder setCore(@Nullable String core) {this.core = core; return this;}
		@NonNull
		public Builder setFPU(boolean fpu) {this.fpu = fpu; return this;}
		
		@NonNull
		public SdkDeviceDescriptor build() {
			// The builder's list is handed over without another copy. This is still isolated,
			// because setPackageNames always installs a fresh list instead of changing the old
			// one, so setting packages again on the same builder leaves an already built
			// descriptor untouched.
			return new SdkDeviceDescriptor(this.fullName, this.name, this.packageNames, this.core, this.fpu);
		}
	}
	
	@NonNull
	private final String fullName;
	@Nullable
	private final String name;
	@NonNull
	private final Collection<String> packageNames;
	@Nullable
	private final String core;
	private final boolean fpu;
	
	SdkDeviceDescriptor(@NonNull String fullName, @Nullable String name,
			@NonNull Collection<String> packageNames, @Nullable String core, boolean fpu) {
		this.fullName = fullName;
		this.name = name;
		this.packageNames = packageNames;
		this.core = core;
		this.fpu = fpu;
	}
	
	@NonNull
	public String getFullName() {
		return this.fullName;
	}
	
	@Nullable
	public String getName() {
		return this.name;
	}
	
	@NonNull
	public Collection<String> getPackageNames() {
		return CollectionsUtils.unmodifiableCollection(this.packageNames);
	}
	
	@Nullable
	public String getCore() {
		return this.core;
	}
	
	public boolean hasFPU() {
		return this.fpu;
	}
}

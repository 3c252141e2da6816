package com.lorridor.core.kpsdk.preferences.descriptors;

import com.lorridor.utils.NonNull;
import com.lorridor.utils.Nullable;
import com.lorridor.utils.lang.CollectionsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Descriptor representing set of toolchains supported by Kinetis SDK, keyed by toolchain name.
 * @see SdkToolchainDescriptor
 */
public class SdkToolchainsDescriptor {
	/**
	 * One toolchain: its name, compiler, user name, the build tool chain ids it stands for and its
	 * options.
	 */
	public static class SdkToolchainDescriptor {
		/**
		 * Local builder for immutable SDK Toolchain descriptor.
		 */
		public static class Builder {
			@NonNull
			private final String name; // mandatory (descriptor key)
			@NonNull
			private final String compiler;
			@NonNull
			private final String userName;
			@NonNull
			private final String[] ids;
			@NonNull
			private final List<SdkOption> options = new ArrayList<>();
			
			public Builder(@NonNull String name, @NonNull String compiler, @NonNull String userName, @NonNull String[] ids) {
				this.name = name;
				this.compiler = compiler;
				this.userName = userName;
				this.ids = ids.clone();
			}
			
			@NonNull
			public Builder addOptions(@NonNull Collection<SdkOption> options) {
				this.options.addAll(options);
				return this;
			}
			
			@NonNull
			public SdkToolchainDescriptor build() {
				return new SdkToolchainDescriptor(this.name, this.compiler, this.userName, this.ids, new ArrayList<>(this.options));
			}
		}
		
		@NonNull
		private final String name;
		@NonNull
		private final String compiler;
		@NonNull
		private final String userName;
		@NonNull
		private final String[] ids;
		@NonNull
		private final List<SdkOption> options;
		
		SdkToolchainDescriptor(@NonNull String name, @NonNull String compiler, @NonNull String userName,
				@NonNull String[] ids, @NonNull List<SdkOption> options) {
			this.name = name;
			this.compiler = compiler;
			this.userName = userName;
			this.ids = ids;
			this.options = options;
		}
		
		@NonNull
		public String getName() {
			return this.name;
		}
		
		@NonNull
		public String getCompiler() {
			return this.compiler;
		}
		
		@NonNull
		public String getUserName() {
			return this.userName;
		}
		
		/**
		 * The ids of the build tool chains this toolchain stands for.
		 */
		@NonNull
		public List<String> getOptionIDs() {
			return Collections.unmodifiableList(Arrays.asList(this.ids));
		}
		
		@NonNull
		public Collection<SdkOption> getOptions() {
			return CollectionsUtils.unmodifiableCollection(this.options);
		}
		
		/**
		 * The options meant for the variant (for example "PeGen", "NpwPe", "NpwNonPe"), in
		 * manifest order.
		 */
		@NonNull
		public Collection<SdkOption> getOptionsForVariant(@NonNull String variant) {
			List<SdkOption> result = new ArrayList<>();
			for(SdkOption option : this.options) {
				if(option.isForVariant(variant))
					result.add(option);
			}
			return result;
		}
	}
	
	/**
	 * Local builder for immutable SDK Toolchains descriptor.
	 */
	public static class Builder {
		@NonNull
		private final Map<String, SdkToolchainDescriptor> toolchains = new LinkedHashMap<>();
		
		@NonNull
		public Builder addSdkToolchain(@NonNull SdkToolchainDescriptor.Builder toolchainBuilder) {
			// A toolchain with the same name replaces the earlier one.
			SdkToolchainDescriptor descriptor = toolchainBuilder.build();
			this.toolchains.put(descriptor.getName(), descriptor);
			return this;
		}
		
		@NonNull
		public SdkToolchainsDescriptor build() {
			return new SdkToolchainsDescriptor(new LinkedHashMap<>(this.toolchains));
		}
	}
	
	@NonNull
	private final Map<String, SdkToolchainDescriptor> toolchains;
	
	SdkToolchainsDescriptor(@NonNull Map<String, SdkToolchainDescriptor> toolchains) {
		this.toolchains = toolchains;
	}
	
	@NonNull
	public Collection<SdkToolchainDescriptor> getSdkToolchainDescriptors() {
		return CollectionsUtils.unmodifiableCollection(this.toolchains.values());
	}
	
	@Nullable
	public SdkToolchainDescriptor getSdkToolchainDescriptor(@NonNull String name) {
		return this.toolchains.get(name);
	}
}

package com.lorridor.core.kpsdk.preferences.descriptors;

import com.lorridor.utils.NonNull;
import com.lorridor.utils.Nullable;
import com.lorridor.utils.lang.CollectionsUtils;
import com.lorridor.utils.text.UtilsText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Descriptor representing set of components (drivers, HAL, utilities) of Kinetis SDK, keyed by
 * component name.
 * @see SdkComponentDescriptor
 */
public class SdkComponentsDescriptor {
	/**
	 * One component with its type, API version, sources and component specific toolchains.
	 */
	public static class SdkComponentDescriptor {
		/**
		 * One source entry of a component: folder, file mask, source type, and the compiler
		 * variant, compiler and core it is meant for (empty when it is meant for all).
		 */
		public static class SdkComponentSource extends BaseSdkSource {
			/**
			 * Local builder for immutable SDK Component source.
			 */
			public static class Builder {
				@NonNull
				private final String path;
				@NonNull
				private final String mask;
				@NonNull
				private final String type;
				@NonNull
				private String variant = ""; //$NON-NLS-1$
				@NonNull
				private String compiler = ""; //$NON-NLS-1$
				@NonNull
				private String core = ""; //$NON-NLS-1$
				
				public Builder(@NonNull String path, @NonNull String mask, @NonNull String type) {
					this.path = path;
					this.mask = mask;
					this.type = type;
				}
				
				@NonNull
				public Builder setVariant(@NonNull String variant) {this.variant = variant; return this;}
				@NonNull
				public Builder setCompiler(@NonNull String compiler) {this.compiler = compiler; return this;}
				@NonNull
				public Builder setCore(@NonNull String core) {this.core = core; return this;}
				
				@NonNull
				public SdkComponentSource build() {
					return new SdkComponentSource(this.path, this.mask, this.type, this.variant, this.compiler, this.core);
				}
			}
			
			@NonNull
			private final String type;
			@NonNull
			private final String variant;
			@NonNull
			private final String compiler;
			@NonNull
			private final String core;
			
			SdkComponentSource(@NonNull String path, @NonNull String mask, @NonNull String type,
					@NonNull String variant, @NonNull String compiler, @NonNull String core) {
				super(path, mask);
				this.type = type;
				this.variant = variant;
				this.compiler = compiler;
				this.core = core;
			}
			
			@NonNull
			public String getType() {
				return this.type;
			}
			
			@NonNull
			public String getVariant() {
				return this.variant;
			}
			
			@NonNull
			public String getCompiler() {
				return this.compiler;
			}
			
			@NonNull
			public String getCore() {
				return this.core;
			}
		}
		
		@NonNull
		private final String name;
		@NonNull
		private final String type;
		@Nullable
		private final String apiVersion;
		@NonNull
		private final List<SdkComponentSource> sources;
		@Nullable
		private final SdkToolchainsDescriptor toolchains;
		
		SdkComponentDescriptor(@NonNull String name, @NonNull String type, @Nullable String apiVersion,
				@NonNull List<SdkComponentSource> sources, @Nullable SdkToolchainsDescriptor toolchains) {
			this.name = name;
			this.type = type;
			this.apiVersion = apiVersion;
			this.sources = sources;
			this.toolchains = toolchains;
		}
		
		@NonNull
		public String getName() {
			return this.name;
		}
		
		@NonNull
		public String getType() {
			return this.type;
		}
		
		@Nullable
		public String getApiVersion() {
			return this.apiVersion;
		}
		
		@NonNull
		public Collection<SdkComponentSource> getSources() {
			return CollectionsUtils.unmodifiableCollection(this.sources);
		}
		
		/**
		 * Component specific toolchains, or null when the component has none.
		 */
		@Nullable
		public SdkToolchainsDescriptor getSdkToolchainsDescriptor() {
			return this.toolchains;
		}
		
		/**
		 * The types, paths and file masks are parallel by source index.
		 */
		@NonNull
		public List<String> getAllSourceTypes() {
			return collect(SdkComponentSource::getType);
		}
		
		@NonNull
		public List<String> getAllSourcePaths() {
			return collect(SdkComponentSource::getPath);
		}
		
		@NonNull
		public List<String> getAllSourceFileMasks() {
			return collect(SdkComponentSource::getFileMask);
		}
		
		/**
		 * Parallel to the types by source index, or empty when no source names a variant.
		 */
		@NonNull
		public List<String> getAllSourceVariants() {
			return collectIfAnySet(SdkComponentSource::getVariant);
		}
		
		/**
		 * Parallel to the types by source index, or empty when no source names a compiler.
		 */
		@NonNull
		public List<String> getAllSourceCompilers() {
			return collectIfAnySet(SdkComponentSource::getCompiler);
		}
		
		/**
		 * Parallel to the types by source index, or empty when no source names a core.
		 */
		@NonNull
		public List<String> getAllSourceCores() {
			return collectIfAnySet(SdkComponentSource::getCore);
		}
		
		@NonNull
		private List<String> collect(@NonNull Function<SdkComponentSource, String> attribute) {
			List<String> values = new ArrayList<>(this.sources.size());
			for(SdkComponentSource source : this.sources) {
				values.add(attribute.apply(source));
			}
			return values;
		}
		
		@NonNull
		private List<String> collectIfAnySet(@NonNull Function<SdkComponentSource, String> attribute) {
			List<String> values = collect(attribute);
			for(String value : values) {
				if(!UtilsText.isEmpty(value))
					return values;
			}
			return Collections.emptyList();
		}
	}
	
	/**
	 * Local builder for immutable SDK Components descriptor.
	 */
	public static class Builder {
		@NonNull
		private final Map<String, SdkComponentDescriptor> components = new LinkedHashMap<>();
		
		/**
		 * A component with the same name replaces the earlier one.
		 */
		@NonNull
		public Builder setSdkComponentSources(@NonNull String name, @NonNull String type, @Nullable String apiVersion,
				@NonNull List<SdkComponentDescriptor.SdkComponentSource> sources, @Nullable SdkToolchainsDescriptor toolchains) {
			this.components.put(name, new SdkComponentDescriptor(name, type, apiVersion, new ArrayList<>(sources), toolchains));
			return this;
		}
		
		@NonNull
		public SdkComponentsDescriptor build() {
			return new SdkComponentsDescriptor(new LinkedHashMap<>(this.components));
		}
	}
	
	@NonNull
	private final Map<String, SdkComponentDescriptor> components;
	
	SdkComponentsDescriptor(@NonNull Map<String, SdkComponentDescriptor> components) {
		this.components = components;
	}
	
	@NonNull
	public Set<String> getSdkComponentsIds() {
		return Collections.unmodifiableSet(this.components.keySet());
	}
	
	@NonNull
	public Collection<SdkComponentDescriptor> getSdkComponentDescriptors() {
		return CollectionsUtils.unmodifiableCollection(this.components.values());
	}
	
	@Nullable
	public SdkComponentDescriptor getSdkComponentDescriptor(@NonNull String id) {
		return this.components.get(id);
	}
	
	@Nullable
	public String getSdkComponentApiVersion(@NonNull String id) {
		SdkComponentDescriptor descriptor = this.components.get(id);
		return descriptor != null ? descriptor.getApiVersion() : null;
	}
}

/*
 * Describes the development boards of an SDK as named entries, each with a package name, optional
 * names, the source paths of its files and the processor it uses. Boards are assembled with the
 * nested builders and collected by name into a map. A board first knows its device only by package
 * name, so resolveBoardProcessors must be called with the devices descriptor before getProcessor
 * returns anything but what a builder set. Lookups go by board name or, by a linear scan, by
 * pexName.
 */
package com.lorridor.core.kpsdk.preferences.descriptors;

import com.lorridor.utils.NonNull;
import com.lorridor.utils.Nullable;
import com.lorridor.utils.lang.CollectionsUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Descriptor representing set of development boards supported by Kinetis SDK.
 * @see SdkBoardDescriptor
 */
public class SdkBoardsDescriptor {
	/**
	 * One board entry: name and package name are fixed at construction, while the other fields are
	 * set through package-private setters by its builder or by the enclosing descriptor.
	 */
	public static class SdkBoardDescriptor {
		/**
		 * Local builder for immutable SDK Board descriptor.
		 */
		public static class Builder {
			@NonNull
			private final String name; // mandatory (descriptor key)
			@NonNull
			private final  String packageName; // mandatory (reference into devices descriptor)
			@Nullable
			private String pexName;
			@Nullable
			private String userName; // optional
			@Nullable
			private SdkDeviceDescriptor processor; // optional (must be resolved from devices descriptor)
			/**
			 * Filled by both addBoardSource overloads in call order; an empty list is allowed.
			 */
			@NonNull
			private Collection<SdkBoardSource> boardSources = new ArrayList<>();
			
			public Builder(@NonNull String name, @NonNull String packageName) {
				this.name = name;
				this.packageName = packageName;
			}
			
			@NonNull
			public Builder setUserName(@Nullable String userName) {this.userName = userName; return this;}
			@NonNull
			public Builder setProcessor(@Nullable SdkDeviceDescriptor processor) {this.processor = processor; return this;}
			@NonNull
			public Builder setPexName(@Nullable String pexName) {this.pexName = pexName; return this;}
			@NonNull
			public Builder addBoardSource(@NonNull String source) {
				this.boardSources.add(new SdkBoardSource(source));
				return this;
			}
			@NonNull
			public Builder addBoardSource(@NonNull String path, @NonNull String filterMask) {
				this.boardSources.add(new SdkBoardSource(path, filterMask));
				return this;
			}
			
			@NonNull
			public SdkBoardDescriptor build() {
				// The built descriptor keeps this builder's own list rather than a copy, so
				// sources added to this builder after build also show up in that descriptor.
				SdkBoardDescriptor descriptor = new SdkBoardDescriptor(this.name, this.packageName, this.boardSources);
				descriptor.setPexName(this.pexName);
				descriptor.setUserName(this.userName);
				descriptor.setProcessor(this.processor);
				return descriptor;
			}
		}
		
		public static class SdkBoardSource extends BaseSdkSource {
			public SdkBoardSource(@NonNull String path, @NonNull String fileMask) {
				super(path, fileMask);
			}
			
			public SdkBoardSource(@NonNull String source) {
				super(source);
			}
		}
		
		@NonNull
		private final String name; // mandatory (descriptor key)
		@NonNull
		private final String packageName; // mandatory (reference into devices descriptor)
		@Nullable
		private String pexName;
		@Nullable
		private String userName; // optional
		@Nullable
		private SdkDeviceDescriptor processor; // optional (must be resolved from devices descriptor)
		@NonNull
		private Collection<SdkBoardSource> boardSources;
		
		/**
		 * Package-private, so outside code creates entries only through Builder.
		 */
		SdkBoardDescriptor(
			@NonNull String name, @NonNull String packageName,
			@NonNull Collection<SdkBoardSource> boardSources)
		{
			super();
			this.name = name;
			this.packageName = packageName;
			this.boardSources = boardSources;
		}

		@Nullable
		public String getUserName() {
			return this.userName;
		}

		void setUserName(@Nullable String userName) {
			this.userName = userName;
		}

		@Nullable
		public SdkDeviceDescriptor getProcessor() {
			return this.processor;
		}

		void setProcessor(@Nullable SdkDeviceDescriptor processor) {
			this.processor = processor;
		}

		@NonNull
		public String getName() {
			return this.name;
		}

		@NonNull
		public String getPackageName() {
			return this.packageName;
		}

		@Nullable
		public String getPexName() {
			return this.pexName;
		}

		void setPexName(@Nullable String pexName) {
			this.pexName = pexName;
		}
		
		@NonNull
		public Collection<SdkBoardSource> getSdkBoardSources() {
			return CollectionsUtils.unmodifiableCollection(this.boardSources);
		}

	}
	
	/**
	 * Local builder for immutable SDK Boards descriptor.
	 */
	public static class Builder {
		/**
		 * Keyed by board name, so adding a second board with the same name replaces the first.
		 */
		@NonNull
		private Map<String, SdkBoardDescriptor> boards = new HashMap<>();
		
		@NonNull
		public Builder addBoard(@NonNull SdkBoardDescriptor descriptor) {
			this.boards.put(descriptor.getName(), descriptor);
			return this;
		}
		
		@NonNull
		public Builder addBoard(@NonNull SdkBoardDescriptor.Builder descriptorBuilder) {
			SdkBoardDescriptor descriptor = descriptorBuilder.build();
			this.boards.put(descriptor.getName(), descriptor);
			return this;
		}
		
		@NonNull
		public SdkBoardsDescriptor build() {
			// Hands over this builder's map itself; boards added later through the same builder
			// also appear in the built descriptor.
			return new SdkBoardsDescriptor(this.boards);
		}
	}
	
	@NonNull
	private final Map<String, SdkBoardDescriptor> boards;
	
	SdkBoardsDescriptor() {
		this.boards = new HashMap<>();
	}
	public SdkBoardsDescriptor(@NonNull Map<String, SdkBoardDescriptor> boards) {
		this.boards = boards;
	}
	
	@NonNull
	public Collection<String> getSdkBoardDescriptorNames() {
		// The key set is a view backed by the map and, unlike getSdkBoardDescriptors, is not
		// wrapped as unmodifiable.
		Collection<String> collection = this.boards.keySet();
		return (collection == null) ? new ArrayList<>(0) : collection;
	}
	
	@NonNull
	public Collection<String> getSdkBoardDescriptorIds() {
		// Board ids are the same strings as board names.
		return getSdkBoardDescriptorNames();
	}
	
	@NonNull
	public Collection<SdkBoardDescriptor> getSdkBoardDescriptors() {
		Collection<SdkBoardDescriptor> collection = this.boards.values();
		if(collection == null) {
			collection = new ArrayList<>(0);
		}
		return CollectionsUtils.unmodifiableCollection(collection);
	}
	
	@Nullable
	public SdkBoardDescriptor getSdkBoardDescriptor(@NonNull String name) {
		return this.boards.get(name);
	}
	
	@Nullable
	public SdkBoardDescriptor getSdkBoardDescriptorByPexName(@NonNull String pexName) {
		// Returns the first board whose pexName equals the argument in the map's iteration order,
		// which a HashMap does not define; boards without a pexName never match because
		// equals(null) is false.
		Iterator<SdkBoardDescriptor> iterator = this.boards.values().iterator();
		while(iterator.hasNext()) {
			SdkBoardDescriptor descriptor = iterator.next();
			if(pexName.equals(descriptor.getPexName()))
				return descriptor;
		}
		return null;
	}
	
	/**
	 * Replaces the processor of every board with the device that the devices descriptor returns
	 * for that board's package name, overwriting any processor set through a builder.
	 */
	void resolveBoardProcessors(@NonNull final SdkDevicesDescriptor devicesDescriptor) {
		for(SdkBoardDescriptor descriptor : this.boards.values()) {
			descriptor.setProcessor(devicesDescriptor.getSdkDeviceDescriptorByPackageName(descriptor.getPackageName()));
		}
	}
}

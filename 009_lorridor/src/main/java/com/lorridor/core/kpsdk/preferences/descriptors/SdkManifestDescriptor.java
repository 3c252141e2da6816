/*
 * Gathers a manifest's version and repository strings, root directory, compilers and the devices,
 * boards, components and toolchains descriptors in a Builder, then exposes them read-only. Before
 * the descriptor is created, build links each board to a device by passing the devices to the
 * boards' resolveBoardProcessors. getManifestHelper finds the device that lists a package and
 * gives it, with the package and compiler, to a ManifestHelper. Its resolveVariables then expands
 * "$[name]" variables in option strings.
 */
package com.lorridor.core.kpsdk.preferences.descriptors;

import com.lorridor.utils.NonNull;
import com.lorridor.utils.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Immutable content of a Kinetis SDK manifest (ksdk_manifest.xml): versions, repository, root
 * directory, compilers and the devices, components, boards and toolchains descriptors.
 */
public class SdkManifestDescriptor {
	/**
	 * Resolves the manifest variables "$[name]" in option values for one device package and
	 * compiler: $[device] (device name), $[package], $[core] and $[compiler]. Unknown variables,
	 * and variables of a package the manifest does not list, are left as they are.
	 */
	public static class ManifestHelper {
		@NonNull
		private static final Pattern VARIABLE = Pattern.compile("\\$\\[([^\\]]*)\\]"); //$NON-NLS-1$
		@NonNull
		private final String packageName;
		@NonNull
		private final String compiler;
		@Nullable
		private final SdkDeviceDescriptor device;
		
		ManifestHelper(@NonNull String packageName, @NonNull String compiler, @Nullable SdkDeviceDescriptor device) {
			this.packageName = packageName;
			this.compiler = compiler;
			this.device = device;
		}
		
		@NonNull
		public String resolveVariables(@NonNull String value) {
			Matcher matcher = VARIABLE.matcher(value);
			// A StringBuffer is used because it fits the appendReplacement and appendTail
			// overloads called below.
			StringBuffer result = new StringBuffer();
			while(matcher.find()) {
				String replacement = getVariable(matcher.group(1));
				// quoteReplacement is needed because "$" and "\" are special in replacement text;
				// without it such characters in a value would be misread or throw. A null from
				// getVariable puts the matched text back unchanged. For example, with package
				// "P1", "-D$[package]_$[foo]" becomes "-DP1_$[foo]".
				matcher.appendReplacement(result, Matcher.quoteReplacement(replacement != null ? replacement : matcher.group()));
			}
			// appendTail copies the text after the last match. When nothing matched, this is the
			// whole value, so the result equals the input.
			matcher.appendTail(result);
			return result.toString();
		}
		
		@Nullable
		private String getVariable(@NonNull String name) {
			switch(name) {
			case "package": //$NON-NLS-1$
				return this.packageName;
			case "compiler": //$NON-NLS-1$
				return this.compiler;
			case "device": //$NON-NLS-1$
				// The short name is preferred, and the full name is used when the device has none.
				// A null device, meaning the manifest lists no device for the package, leaves
				// "$[device]" in place.
				return this.device == null ? null :
					(this.device.getName() != null ? this.device.getName() : this.device.getFullName());
			case "core": //$NON-NLS-1$
				// The device's core may be null, which leaves "$[core]" unresolved even when a
				// device was found.
				return this.device == null ? null : this.device.getCore();
			default:
				return null;
			}
		}
	}
	
	/**
	 * Local builder for immutable SDK Manifest descriptor.
	 */
	public static class Builder {
		@Nullable
		private String sdkVersionNumber;
		@Nullable
		private String sdkBuildVersionValue;
		@Nullable
		private String sdkRepoId;
		@Nullable
		private String sdkRepoName;
		@Nullable
		private String manifestFormatVersion;
		@Nullable
		private String sdkRootDirectory;
		@NonNull
		private final List<String> compilers = new ArrayList<>();
		/**
		 * Every section starts as an empty descriptor, so build succeeds even if a setter for that
		 * section is never called.
		 */
		@NonNull
		private SdkDevicesDescriptor devices = new SdkDevicesDescriptor.Builder().build();
		@NonNull
		private SdkBoardsDescriptor boards = new SdkBoardsDescriptor();
		@NonNull
		private SdkComponentsDescriptor components = new SdkComponentsDescriptor.Builder().build();
		@NonNull
		private SdkToolchainsDescriptor toolchains = new SdkToolchainsDescriptor.Builder().build();
		
		@NonNull
		public Builder setSdkVersionNumber(@Nullable String sdkVersionNumber) {this.sdkVersionNumber = sdkVersionNumber; return this;}
		@NonNull
		public Builder setSdkBuildVersionValue(@Nullable String sdkBuildVersionValue) {this.sdkBuildVersionValue = sdkBuildVersionValue; return this;}
		@NonNull
		public Builder setSdkRepoId(@Nullable String sdkRepoId) {this.sdkRepoId = sdkRepoId; return this;}
		@NonNull
		public Builder setSdkRepoName(@Nullable String sdkRepoName) {this.sdkRepoName = sdkRepoName; return this;}
		@NonNull
		public Builder setManifestFormatVersion(@Nullable String manifestFormatVersion) {this.manifestFormatVersion = manifestFormatVersion; return this;}
		@NonNull
		public Builder setSdkRootDirectory(@Nullable String sdkRootDirectory) {this.sdkRootDirectory = sdkRootDirectory; return this;}
		/**
		 * Adds to the list: repeated calls accumulate compilers, and duplicates are kept.
		 */
		@NonNull
		public Builder addCompilers(@NonNull Collection<String> compilers) {this.compilers.addAll(compilers); return this;}
		@NonNull
		public Builder setSdkDevicesDescriptor(@NonNull SdkDevicesDescriptor devices) {this.devices = devices; return this;}
		@NonNull
		public Builder setSdkBoardsDescriptor(@NonNull SdkBoardsDescriptor boards) {this.boards = boards; return this;}
		@NonNull
		public Builder setSdkComponentsDescriptor(@NonNull SdkComponentsDescriptor components) {this.components = components; return this;}
		@NonNull
		public Builder setSdkToolchainsDescriptor(@NonNull SdkToolchainsDescriptor toolchains) {this.toolchains = toolchains; return this;}
		
		/**
		 * The boards get their processors from the devices here, by package name.
		 */
		@NonNull
		public SdkManifestDescriptor build() {
			// This acts on the boards object the builder holds, which is the exact instance passed
			// to setSdkBoardsDescriptor. Calling build again runs the resolution again on that
			// same object.
			this.boards.resolveBoardProcessors(this.devices);
			return new SdkManifestDescriptor(this);
		}
	}
	
	@Nullable
	private final String sdkVersionNumber;
	@Nullable
	private final String sdkBuildVersionValue;
	@Nullable
	private final String sdkRepoId;
	@Nullable
	private final String sdkRepoName;
	@Nullable
	private final String manifestFormatVersion;
	@Nullable
	private final String sdkRootDirectory;
	@NonNull
	private final List<String> compilers;
	@NonNull
	private final SdkDevicesDescriptor devices;
	@NonNull
	private final SdkBoardsDescriptor boards;
	@NonNull
	private final SdkComponentsDescriptor components;
	@NonNull
	private final SdkToolchainsDescriptor toolchains;
	
	SdkManifestDescriptor(@NonNull Builder builder) {
		this.sdkVersionNumber = builder.sdkVersionNumber;
		this.sdkBuildVersionValue = builder.sdkBuildVersionValue;
		this.sdkRepoId = builder.sdkRepoId;
		this.sdkRepoName = builder.sdkRepoName;
		this.manifestFormatVersion = builder.manifestFormatVersion;
		this.sdkRootDirectory = builder.sdkRootDirectory;
		// The compiler list is copied, so addCompilers on a reused builder cannot change a built
		// descriptor. The four section descriptors are shared by reference, not copied.
		this.compilers = new ArrayList<>(builder.compilers);
		this.devices = builder.devices;
		this.boards = builder.boards;
		this.components = builder.components;
		this.toolchains = builder.toolchains;
	}
	
	/**
	 * API version of the SDK (the api element), for example "1.3.0".
	 */
	@Nullable
	public String getSdkVersionNumber() {
		return this.sdkVersionNumber;
	}
	
	/**
	 * Released build version of the SDK (the ksdk element).
	 */
	@Nullable
	public String getSdkBuildVersionValue() {
		return this.sdkBuildVersionValue;
	}
	
	@Nullable
	public String getSdkRepoId() {
		return this.sdkRepoId;
	}
	
	@Nullable
	public String getSdkRepoName() {
		return this.sdkRepoName;
	}
	
	@Nullable
	public String getManifestFormatVersion() {
		return this.manifestFormatVersion;
	}
	
	@Nullable
	public String getSdkRootDirectory() {
		return this.sdkRootDirectory;
	}
	
	@NonNull
	public List<String> getCompilers() {
		return Collections.unmodifiableList(this.compilers);
	}
	
	@NonNull
	public SdkDevicesDescriptor getSdkDevicesDescriptor() {
		return this.devices;
	}
	
	@NonNull
	public SdkBoardsDescriptor getSdkBoardsDescriptor() {
		return this.boards;
	}
	
	@NonNull
	public SdkComponentsDescriptor getSdkComponentsDescriptor() {
		return this.components;
	}
	
	@NonNull
	public SdkToolchainsDescriptor getSdkToolchainsDescriptor() {
		return this.toolchains;
	}
	
	@NonNull
	public ManifestHelper getManifestHelper(@NonNull String packageName, @NonNull String compiler) {
		// The lookup returns the first device, in the order devices were added, that lists the
		// package, or null if none does. The helper still works with null and only leaves
		// "$[device]" and "$[core]" unresolved.
		return new ManifestHelper(packageName, compiler, this.devices.getSdkDeviceDescriptorByPackageName(packageName));
	}
}

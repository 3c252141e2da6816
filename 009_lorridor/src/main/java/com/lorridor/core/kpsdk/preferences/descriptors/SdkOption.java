package com.lorridor.core.kpsdk.preferences.descriptors;

import com.lorridor.utils.NonNull;
import com.lorridor.utils.Nullable;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;

/**
 * Immutable toolchain option of the SDK manifest: the build option id, its values and the
 * variants (project kinds) it applies to.
 */
public class SdkOption {
	/**
	 * Type of the option value, given by the manifest's type attribute ("boolean", "enum",
	 * "string", "stringList"; case and underscores do not matter).
	 */
	public enum SdkOptionType {
		BOOLEAN,
		ENUM,
		STRING,
		STRING_LIST,
		UNKNOWN;
		
		@NonNull
		public static SdkOptionType fromString(@Nullable String type) {
			if(type != null) {
				String key = type.replace("_", "").toLowerCase(Locale.ENGLISH); //$NON-NLS-1$ //$NON-NLS-2$
				for(SdkOptionType value : values()) {
					if(value.name().replace("_", "").toLowerCase(Locale.ENGLISH).equals(key)) //$NON-NLS-1$ //$NON-NLS-2$
						return value;
				}
			}
			return UNKNOWN;
		}
	}
	
	@NonNull
	private final String id;
	@NonNull
	private final String name;
	@NonNull
	private final String[] values;
	@NonNull
	private final SdkOptionType type;
	@NonNull
	private final String[] variants;
	
	public SdkOption(@NonNull String id, @NonNull String name, @NonNull String[] values, @NonNull String type,
			@NonNull String[] variants) {
		this.id = id;
		this.name = name;
		this.values = values.clone();
		this.type = SdkOptionType.fromString(type);
		this.variants = variants.clone();
	}
	
	@NonNull
	public String getId() {
		return this.id;
	}
	
	@NonNull
	public String getName() {
		return this.name;
	}
	
	@NonNull
	public SdkOptionType getType() {
		return this.type;
	}
	
	/**
	 * The first value; the only one except for string lists.
	 */
	@NonNull
	public String getValue() {
		return this.values[0];
	}
	
	@NonNull
	public String[] getValues() {
		return this.values.clone();
	}
	
	public boolean getBooleanValue() {
		return Boolean.parseBoolean(getValue().trim());
	}
	
	@NonNull
	public Collection<String> getVariants() {
		return Collections.unmodifiableList(Arrays.asList(this.variants));
	}
	
	public boolean isForVariant(@NonNull String variant) {
		return Arrays.asList(this.variants).contains(variant);
	}
}

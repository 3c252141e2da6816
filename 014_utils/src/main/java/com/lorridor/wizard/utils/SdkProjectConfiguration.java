/*
 * Copies the option settings of one toolchain, as listed in an SDK manifest, into a project's
 * build settings, and resolves manifest variables in string values and list entries on the way.
 */
package com.lorridor.wizard.utils;

import com.lorridor.core.compiler.BuildSettingsReader;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkManifestDescriptor;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkOption;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkToolchainsDescriptor;
import com.lorridor.utils.NonNull;
import com.lorridor.utils.text.UtilsText;

import java.util.Collection;
import java.util.Iterator;

public class SdkProjectConfiguration {


	/**
	 * Returns true if any write reported a change, and false when the manifest has no toolchain by
	 * this name. sdkProject true reads variant "NpwNonPe", false reads "NpwPe".
	 */
	public static boolean configureToolchainForSDKProject(boolean sdkProject, @NonNull String packageName, @NonNull String toolchainName, @NonNull SdkManifestDescriptor manifest, @NonNull BuildSettingsReader settings) {
		boolean changedSettings = false;
			
		SdkToolchainsDescriptor.SdkToolchainDescriptor sdkToolDescr = manifest.getSdkToolchainsDescriptor().getSdkToolchainDescriptor(toolchainName);
		
		if (sdkToolDescr != null) {
			SdkManifestDescriptor.ManifestHelper manifestHelper = manifest.getManifestHelper(packageName, sdkToolDescr.getCompiler());
			Collection<SdkOption> options = sdkToolDescr.getOptionsForVariant(sdkProject ? "NpwNonPe" : "NpwPe");
		    Iterator<SdkOption> iterator = options.iterator();
		    while(iterator.hasNext()) {
		    	SdkOption option = iterator.next();
	    
		    	switch (option.getType()) {
		    	case BOOLEAN: 
		    	{
		    		// The write comes before the || so it always runs; with changedSettings first,
		    		// the short-circuit would skip every write after the first change.
		    		changedSettings = settings.writeBooleanOption(option.getId(), option.getBooleanValue()) || changedSettings;
		    		break;
		    	}
				case ENUM:
				case STRING: 
				{
		    		// Variables are resolved by the helper built for this package and the
		    		// toolchain's compiler.
		    		String newValue = manifestHelper.resolveVariables(option.getValue());
		    		changedSettings = settings.writeStringOption(option.getId(), newValue, false) || changedSettings;
		    		break;
		    	}
		    	case STRING_LIST:
		    	{
		    		String[] arr = option.getValues();
		    		String[] arrResolved = new String[arr.length];
		    		for(int i = 0; i < arr.length; i++) {
		    			// safeString runs on each entry before its variables are resolved.
		    			arrResolved[i] = manifestHelper.resolveVariables(UtilsText.safeString(arr[i]));
		    		}
		    		changedSettings = settings.modifyIncludePath(option.getId(), null, arrResolved, false) || changedSettings;
		    		break;
		    	}
		    	case UNKNOWN: {
		    		// UNKNOWN and unlisted types only trip the assertion; with assertions off they
		    		// are skipped.
		    		assert(false);
		    		break;
		    	}
		    	default: {
		    		assert(false);
		    		break;
		    	}
		    	} // switch
	
		    }
		}
		return changedSettings;
	}
	
	
}

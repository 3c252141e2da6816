/*
 * Holds two static helpers with no shared state. One finds SDK manifests at or above each local p2
 * update site and returns them sorted by build version. The other parses the wizard's SDK XML
 * files to map each SDK build version to its default repository name.
 */
package com.lorridor.wizard.utils;

import com.lorridor.core.PEApi;
import com.lorridor.core.PEinterface.IPEApplication;
import com.lorridor.core.kpsdk.preferences.PEProjectExtenderSDK;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkManifestDescriptor;
import com.lorridor.packages.NullPackageFilter;
import com.lorridor.utils.NonNull;
import com.lorridor.utils.runtime.P2UpdateSites;
import com.lorridor.utils.text.UtilsText;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class SdkRepositoryUpdateSites {

	@NonNull
	public static Collection<SdkManifestDescriptor> detectSdkFolders() {
		ArrayList<SdkManifestDescriptor> sdksLoc = new ArrayList<SdkManifestDescriptor>();
		
		P2UpdateSites p2UpdateSites = new P2UpdateSites();

		// Update site directories that do not exist are skipped.
		for (File dir : p2UpdateSites.getLocalUpdateSites()) {
			File manifest = new File(dir, "ksdk_manifest.xml");
			if (dir.exists()) {
				/* Walk up the parent folders until the SDK manifest is found. */
				while (!manifest.exists() && (dir != null) && dir.exists()) {
					// Each step moves to the parent folder. The walk stops at a folder holding the
					// manifest, or when dir becomes null past the root. Example: site
					// /x/sdk/updates with the manifest in /x/sdk takes one step.
					dir = dir.getParentFile();
					manifest = new File(dir, "ksdk_manifest.xml");
				}

				// A null dir means the walk passed the root without finding a manifest.
				if (dir != null) {
					if (manifest.exists()) {
						SdkManifestDescriptor sdkManifest = PEProjectExtenderSDK.manifestLoad(dir.getAbsolutePath());
						sdksLoc.add(sdkManifest);
					}
				}
			}
		}
		Collections.sort(sdksLoc, new Comparator<SdkManifestDescriptor>(){
			@Override
			public int compare(SdkManifestDescriptor arg0, SdkManifestDescriptor arg1) {
				// Plain string order, with safeString applied to each version; for example "1.10"
				// sorts before "1.9".
				return UtilsText.safeString(arg0.getSdkBuildVersionValue()).compareTo(UtilsText.safeString(arg1.getSdkBuildVersionValue()));
			}});
		
		return sdksLoc;
	}

	
	@NonNull
	public static Map<String, String> getSdkRepositoryMapping() {
		HashMap<String, String> map = new HashMap<String, String>();
		
		IPEApplication peApplication = PEApi.getPEApplicationNonNull();
		for(String file : peApplication.findAllFiles(NullPackageFilter.SYSTEM_FILES_PACKAGE_FILTER, "Config/PE/CPE/wizard_data/wizards/driver_suite/_sdk_*.xml", 1)) {
			
			SAXBuilder builder = new SAXBuilder();
			// do not resolve external entities or DTDs
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			InputStream inputStream = null;
			try {
				inputStream = peApplication.getSystemFile(NullPackageFilter.SYSTEM_FILES_PACKAGE_FILTER, file);
				Document doc = builder.build(inputStream);
				if (doc != null) {
					Element root = doc.getRootElement();
					assert(root != null);
					if (root != null) {
						readSdkMapping(root, map);
					}
				}
			} catch (JDOMException e) {
				// A file that fails to parse or read is logged and skipped; entries from the other
				// files remain.
				WizardUtilsActivator.logError(e);
			} catch (IOException e) {
				WizardUtilsActivator.logError(e);
			} finally {
				// Closed in finally, so the stream is released on failures too.
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						WizardUtilsActivator.logError(e);
					}
				}
			}

		}
		
		return map;
	}
	

	/**
	 * Requires root/newProjectExtension/variables and root/uiExtension/conditions and returns
	 * false if either is missing. For each variable named as the repository default, it finds the
	 * condition whose id matches the variable's conditionId; that condition's variableEquals
	 * "first" attribute becomes the key and the variable's value the repository. Returns true if
	 * at least one entry was added.
	 */
	private static boolean readSdkMapping(@NonNull Element element, @NonNull HashMap<String, String> map) {
		// newProjectExtension -> variables
		Element variablesEl = element;
		for(String node : new String[] { "newProjectExtension", "variables" }) {
			variablesEl = variablesEl.getChild(node);
			if (variablesEl == null) {
				return false;
			}
		}
		
		// uiExtension -> conditions
		Element conditionsEl = element;
		for(String node : new String[] { "uiExtension", "conditions" }) {
			conditionsEl = conditionsEl.getChild(node);
			if (conditionsEl == null) {
				return false;
			}
		}

		boolean result = false;
		List<Element> variablesList = variablesEl.getChildren("variable");
		for(Element variableElement : variablesList) {
			assert(variableElement != null);
			if("com.lorridor.wizard.repository.default".equals(variableElement.getAttributeValue("name"))) {
				String repoName = UtilsText.safeString(variableElement.getAttributeValue("value"));
				String conditionId = UtilsText.safeString(variableElement.getAttributeValue("conditionId"));
				
				List<Element> conditionsList = conditionsEl.getChildren("condition");
				for(Element conditionEl : conditionsList) {
					if (conditionId.equals(conditionEl.getAttributeValue("id"))) {
						Element variableEquals = conditionEl.getChild("variableEquals");
						// A matching condition without variableEquals is skipped and the search
						// goes on.
						if (variableEquals == null)
							continue;
						
						String sdkBuildVersion = variableEquals.getAttributeValue("first");
						if (sdkBuildVersion != null) {
							map.put(sdkBuildVersion, repoName);
							result = true;
							// The first matching condition with a "first" attribute wins for this
							// variable.
							break;
						}
					}
				}
			}
		}
		return result;
	}
}

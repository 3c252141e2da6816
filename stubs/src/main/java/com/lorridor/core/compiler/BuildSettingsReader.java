/* Stand-in for the code-generation framework's access to a project's build settings (host, not here): options are
 * read and written in the CDT managed-build model of the project (the CDT stand-in, ManagedBuildManager), in every
 * configuration; the project's CDT build variables are saved in the project's build-settings preferences, those set
 * without saving are kept per project in variables. */
package com.lorridor.core.compiler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.osgi.service.prefs.BackingStoreException;

public class BuildSettingsReader {

	/** Node of the project preferences that holds the saved build variables. */
	private static final String VARIABLES_NODE = "org.eclipse.cdt.managedbuilder.core";

	/** The CDT build variables of each project that are set and not saved, by name. */
	public static final Map<IProject, Map<String, String>> variables = new HashMap<IProject, Map<String, String>>();

	private static final Pattern MACRO = Pattern.compile("\\$\\{([^}]*)\\}");

	private final IProject project;

	public BuildSettingsReader(IProject project) {
		this.project = project;
	}

	/** The id of the tool chain of the project's first configuration, or null without build settings. */
	public String getToolChainId() {
		List<IConfiguration> configurations = configurations();
		return configurations.isEmpty() ? null : configurations.get(0).getToolChain().getBaseId();
	}

	/** The value of the project's build variable as it is stored (not resolved), or null. */
	public String getCdtStringVariable(String name) {
		Map<String, String> projectVariables = variables.get(project);
		if (projectVariables != null && projectVariables.containsKey(name))
			return projectVariables.get(name);
		return new ProjectScope(project).getNode(VARIABLES_NODE).get(name, null);
	}

	/** Sets the project's build variable; save writes it with the build settings at once. */
	public void setCdtStringVariable(String name, String value, boolean save) {
		variables.computeIfAbsent(project, p -> new HashMap<String, String>()).put(name, value);
		if (save) {
			IEclipsePreferences saved = new ProjectScope(project).getNode(VARIABLES_NODE);
			saved.put(name, value);
			try {
				saved.flush();
			} catch (BackingStoreException e) {
				throw new IllegalStateException(e);
			}
			variables.get(project).remove(name);
			ManagedBuildManager.saveBuildInfo(project, true);
		}
	}

	/**
	 * Resolves a text with "${NAME}" macros, or the name of a build variable. A macro is a build variable of the project
	 * (resolved in turn), PROJECT_LOC or ProjDirPath, or an environment variable.
	 * @return the resolved text, or null when a macro cannot be resolved
	 */
	public String resolveStringVariable(String text) {
		return resolve(text.contains("${") ? text : "${" + text + "}", 0);
	}

	private String resolve(String text, int nesting) {
		if (nesting > 10)
			return null;
		Matcher matcher = MACRO.matcher(text);
		StringBuilder resolved = new StringBuilder();
		while (matcher.find()) {
			String name = matcher.group(1);
			String value = getCdtStringVariable(name);
			if (value != null)
				value = resolve(value, nesting + 1);
			else if (("PROJECT_LOC".equals(name) || "ProjDirPath".equals(name)) && project.getLocation() != null)
				value = project.getLocation().toString();
			else
				value = System.getenv(name);
			if (value == null)
				return null;
			matcher.appendReplacement(resolved, Matcher.quoteReplacement(value));
		}
		matcher.appendTail(resolved);
		return resolved.toString();
	}

	/** Sets a boolean option in every configuration that has it; true when a value changed. */
	public boolean writeBooleanOption(String optionId, boolean value) {
		return write(optionId, Boolean.valueOf(value), false);
	}

	/** Sets a string option in every configuration that has it; true when a value changed. */
	public boolean writeStringOption(String optionId, String value, boolean save) {
		return write(optionId, value, save);
	}

	/**
	 * Removes the given entries from a string-list option (include paths, symbols...) and adds the new ones that it
	 * does not hold yet, in every configuration that has it.
	 * @return true when a list changed
	 */
	public boolean modifyIncludePath(String optionId, String[] remove, String[] add, boolean save) {
		boolean changed = false;
		for (IOption option : options(optionId)) {
			try {
				List<String> values = new ArrayList<String>(Arrays.asList(option.getBasicStringListValue()));
				List<String> old = new ArrayList<String>(values);
				if (remove != null)
					values.removeAll(Arrays.asList(remove));
				if (add != null) {
					for (String entry : add) {
						if (!values.contains(entry))
							values.add(entry);
					}
				}
				if (!values.equals(old)) {
					option.setValue(values);
					changed = true;
				}
			} catch (BuildException e) {
				throw new IllegalStateException(e);
			}
		}
		if (changed && save)
			ManagedBuildManager.saveBuildInfo(project, true);
		return changed;
	}

	private boolean write(String optionId, Object value, boolean save) {
		boolean changed = false;
		for (IOption option : options(optionId)) {
			if (!value.equals(option.getValue())) {
				try {
					option.setValue(value);
				} catch (BuildException e) {
					throw new IllegalStateException(e);
				}
				changed = true;
			}
		}
		if (changed && save)
			ManagedBuildManager.saveBuildInfo(project, true);
		return changed;
	}

	/** The options with this id (or deriving from it) of the tool chain and tools of every configuration. */
	private List<IOption> options(String optionId) {
		List<IOption> options = new ArrayList<IOption>();
		for (IConfiguration configuration : configurations()) {
			IOption option = configuration.getToolChain().getOptionBySuperClassId(optionId);
			if (option != null)
				options.add(option);
			for (ITool tool : configuration.getTools()) {
				option = tool.getOptionBySuperClassId(optionId);
				if (option != null)
					options.add(option);
			}
		}
		return options;
	}

	private List<IConfiguration> configurations() {
		IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(project);
		return info == null ? new ArrayList<IConfiguration>() : Arrays.asList(info.getManagedProject().getConfigurations());
	}
}

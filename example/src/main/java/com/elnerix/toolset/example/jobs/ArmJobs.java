package com.elnerix.toolset.example.jobs;

import com.elnerix.s32ds.cross.core.model.IParameterHandler;
import com.elnerix.s32ds.cross.core.model.context.CProjectMasterContext;
import com.elnerix.s32ds.cross.core.model.context.ChangeResult;
import com.elnerix.s32ds.cross.core.model.context.ContextChange;
import com.elnerix.s32ds.cross.core.model.data.DataSet;
import com.elnerix.s32ds.cross.core.model.registry.ModelRegistry;
import com.elnerix.s32ds.cross.gnu.arm.importer.ImportCWWizard;
import com.elnerix.s32ds.cross.gnu.arm.importer.ImportKDSWizard;
import com.elnerix.s32ds.cross.wizard.imports.ImportConvertorHolder;
import com.elnerix.s32ds.cross.wizard.imports.ImportWizard;
import com.elnerix.toolset.example.Host;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * Parts 005 and 015-019: the project wizard's calls on the parameter handlers, and the import
 * wizards' calls on their converters.
 */
public final class ArmJobs {

	private static final String WIZARD_PACKAGE = "com.elnerix.s32ds.cross.gnu.arm.wizard."; //$NON-NLS-1$
	/** The debugger plug-in whose state DebuggerGHSParameterHandler reads. */
	private static final String T32 = "com.lauterbach.trace32.debug.t32"; //$NON-NLS-1$
	private static final Pattern ID = Pattern.compile("(?:id|superClass)=\"([^\"]+?)(?:\\.\\d+)?\""); //$NON-NLS-1$

	private ArmJobs() {
	}

	/**
	 * {@code arm-handlers <cases file>}: the wizard model's data sets from the file's
	 * {@code set <kind> <id> <values...>} lines; then for each case line
	 * {@code <handler> <core> <tag> <value> [name=value...]} a CProjectMasterContext with the core,
	 * the values ({@code languageSet=<id>}: the set the language tag offers, {@code t32=active}:
	 * the debugger plug-in runs), and isEnabled, onInit and onEdit of the handler.
	 */
	public static String handlers(String[] inputs) throws Exception {
		ModelRegistry registry = new ModelRegistry();
		StringBuilder out = new StringBuilder();
		for (String line : Files.readAllLines(Path.of(inputs[0]))) {
			String[] w = line.trim().split("\\s+"); //$NON-NLS-1$
			if (w[0].isEmpty() || w[0].startsWith("#")) { //$NON-NLS-1$
				continue;
			}
			if (w[0].equals("set")) { //$NON-NLS-1$
				registry.dataSets.add(new DataSet(w[1], w[2], Arrays.copyOfRange(w, 3, w.length)));
			} else {
				out.append(line.trim()).append('\n').append(handler(registry, w)).append('\n');
			}
		}
		return out.toString().trim();
	}

	/** One case: {@code <handler> <core> <tag> <value> [name=value...]}. */
	public static String handler(ModelRegistry registry, String... c) throws Exception {
		String cls = c[0].contains(".") ? c[0] : WIZARD_PACKAGE + c[0]; //$NON-NLS-1$
		IParameterHandler handler = (IParameterHandler) Class.forName(cls).getDeclaredConstructor().newInstance();
		CProjectMasterContext context = new CProjectMasterContext();
		context.registry = registry;
		context.coreNatureId = c[1];
		boolean t32 = false;
		for (int i = 4; i < c.length; i++) {
			String[] nv = c[i].split("=", 2); //$NON-NLS-1$
			if (nv[0].equals("languageSet")) { //$NON-NLS-1$
				context.dataSets.put("language", registry.getDataSet("languageSet", nv[1])); //$NON-NLS-1$ //$NON-NLS-2$
			} else if (nv[0].equals("t32")) { //$NON-NLS-1$
				t32 = nv[1].equals("active"); //$NON-NLS-1$
			} else {
				context.values.put(nv[0], nv[1]);
			}
		}
		debugger(t32);
		return "  enabled: " + handler.isEnabled(c[2], context) //$NON-NLS-1$
				+ "\n  init: " + describe(handler.onInit(c[2], c[3], context)) //$NON-NLS-1$
				+ "\n  edit: " + describe(handler.onEdit(c[2], c[3], context)); //$NON-NLS-1$
	}

	private static String describe(ChangeResult result) {
		if (result == null) {
			return "no change"; //$NON-NLS-1$
		}
		StringBuilder out = new StringBuilder();
		for (ContextChange change : result.getChanges()) {
			out.append(change.getTag()).append(' ').append(change.getDataSets()).append(' ');
		}
		if (result.getWarningMessage() != null) {
			out.append("warning: ").append(result.getWarningMessage()); //$NON-NLS-1$
		}
		return out.toString().trim();
	}

	/**
	 * Starts the debugger plug-in (installed from an empty bundle the first time) or stops it.
	 */
	private static void debugger(boolean active) throws Exception {
		Bundle bundle = Platform.getBundle(T32);
		if (active) {
			if (bundle == null) {
				Path jar = Files.createTempFile("t32", ".jar"); //$NON-NLS-1$ //$NON-NLS-2$
				Manifest mf = new Manifest();
				mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0"); //$NON-NLS-1$
				mf.getMainAttributes().putValue("Bundle-ManifestVersion", "2"); //$NON-NLS-1$ //$NON-NLS-2$
				mf.getMainAttributes().putValue("Bundle-SymbolicName", T32); //$NON-NLS-1$
				try (OutputStream o = new JarOutputStream(Files.newOutputStream(jar), mf)) {
					// the manifest alone
				}
				bundle = Host.context().installBundle(jar.toUri().toString());
			}
			bundle.start();
		} else if (bundle != null) {
			bundle.stop();
		}
	}

	/** {@code arm-import-cw <project folder>}: the CW import wizard, opened, on the folder. */
	public static String importCW(String[] inputs) throws Exception {
		return importProject(open(ImportCWWizard.class.getName()), new File(inputs[0]));
	}

	/** {@code arm-import-kds <project folder>}: the KDS import wizard, opened, on the folder. */
	public static String importKDS(String[] inputs) throws Exception {
		return importProject(open(ImportKDSWizard.class.getName()), new File(inputs[0]));
	}

	/** Opens the import wizard registered under the id as File > Import does, and leaves it open. */
	private static ImportWizard open(String id) throws Exception {
		return Host.syncExec(() -> {
			ImportWizard wizard = (ImportWizard) PlatformUI.getWorkbench().getImportWizardRegistry().findWizard(id).createWizard();
			wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
			WizardDialog dialog = new WizardDialog(Host.window().getShell(), wizard);
			dialog.setBlockOnOpen(false);
			dialog.open();
			return wizard;
		});
	}

	/**
	 * The converters the wizard offers, fits (strict and not) of the first, then the import
	 * (project copied into the workspace, convert of .cproject written back, postProcess): the
	 * ids that changed and the project's files.
	 */
	private static String importProject(ImportWizard wizard, File dir) throws Exception {
		dir = dir.getAbsoluteFile();
		StringBuilder out = new StringBuilder("wizard: ").append(wizard.getClass().getSimpleName()).append("\noffered:"); //$NON-NLS-1$ //$NON-NLS-2$
		for (ImportConvertorHolder c : wizard.getConvertors()) {
			out.append(' ').append(c.clazz.getClass().getSimpleName());
		}
		ImportConvertorHolder c = wizard.getConvertors().get(0);
		out.append("\nfits strict: ").append(c.clazz.fits(dir.getPath(), true, wizard.pe)); //$NON-NLS-1$
		out.append("\nfits: ").append(c.clazz.fits(dir.getPath(), false, wizard.pe)); //$NON-NLS-1$
		Set<String> before = ids(Files.readString(dir.toPath().resolve(".cproject"))); //$NON-NLS-1$
		String msg = wizard.importProject(c, dir);
		if (msg != null) {
			return out.append("\nnot imported: ").append(msg).toString(); //$NON-NLS-1$
		}
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject project = workspace.getRoot().getProject(workspace.loadProjectDescription(
				org.eclipse.core.runtime.Path.fromOSString(new File(dir, ".project").getPath())).getName()); //$NON-NLS-1$
		Path location = project.getLocation().toFile().toPath();
		Set<String> after = ids(Files.readString(location.resolve(".cproject"))); //$NON-NLS-1$
		out.append("\nimported: ").append(project.getFullPath()); //$NON-NLS-1$
		for (String id : before) {
			if (!after.contains(id)) {
				out.append("\n- ").append(id); //$NON-NLS-1$
			}
		}
		for (String id : after) {
			if (!before.contains(id)) {
				out.append("\n+ ").append(id); //$NON-NLS-1$
			}
		}
		try (Stream<Path> files = Files.walk(location)) {
			out.append("\nfiles: ").append(files.filter(Files::isRegularFile).map(p -> location.relativize(p).toString()) //$NON-NLS-1$
					.filter(p -> !p.startsWith(".settings/org.eclipse")).sorted().collect(Collectors.joining(" "))); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return out.toString();
	}

	/** The option, tool and other ids of a .cproject text, without their number suffix. */
	private static Set<String> ids(String cproject) {
		Set<String> ids = new TreeSet<>();
		Matcher m = ID.matcher(cproject);
		while (m.find()) {
			ids.add(m.group(1));
		}
		return ids;
	}
}

package com.lorridor.sdk.legacy;

import com.lorridor.core.compiler.BuildSettingsReader;
import com.lorridor.core.kpsdk.preferences.PEProjectExtenderSDK;
import com.lorridor.ui.dialogs.ShellProvider;
import com.lorridor.utils.NonNull;
import com.lorridor.utils.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.progress.UIJob;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * Checks an imported project for an SDK setting that needs attention and schedules the job that
 * deals with it:
 * <ul>
 * <li>a legacy SDK project keeps the SDK folder only in its project file (the
 * {@code SdkSourceFilesDirectory} option holding the path itself) and has no
 * {@code PROJECT_KSDK_PATH} build variable; the upgrade moves the path into that variable and
 * makes the project file refer to it;</li>
 * <li>a project without a project file of the code-generation framework relies on the
 * {@code PROJECT_KSDK_PATH} build variable alone; when that path does not resolve to an SDK folder
 * (holding {@code ksdk_manifest.xml}), the fix opens the project's properties.</li>
 * </ul>
 */
public class LegacyProjectUpdater {

	/** The jobs the updater schedules; each job belongs to the family of its type. */
	public enum ProjectJobType {
		UPGRADE_LEGACY,
		FIX_KSDK_PATH
	}

	/** Answers of a question that may be applied to all following projects. */
	public enum DialogAnswerEnum {
		YES,
		YES_ALL,
		NO,
		NO_ALL,
		CANCEL
	}

	@NonNull
	private static final String C_NATURE = "org.eclipse.cdt.core.cnature"; //$NON-NLS-1$
	@NonNull
	private static final String CC_NATURE = "org.eclipse.cdt.core.ccnature"; //$NON-NLS-1$
	/** Extension of the project file of the code-generation framework. */
	@NonNull
	private static final String PROJECT_FILE_EXTENSION = "pe"; //$NON-NLS-1$
	@NonNull
	private static final String MANIFEST_FILE = "ksdk_manifest.xml"; //$NON-NLS-1$
	/** Project preferences of the updater. */
	@NonNull
	public static final String PREFERENCES_NODE = "com.lorridor.sdk.legacy"; //$NON-NLS-1$
	/** Project preference: true when the project is never checked. */
	@NonNull
	public static final String SKIP_PROJECT_KEY = "skipLegacyCheck"; //$NON-NLS-1$

	/**
	 * A toggle dialog ("do this for all") that is opened and answered in one call.
	 */
	public static class MsgDialog extends MessageDialogWithToggle {

		public MsgDialog(Shell parentShell, String dialogTitle, int kind, String message,
				LinkedHashMap<String, Integer> buttons, int defaultIndex, String toggleMessage, boolean toggleState) {
			super(parentShell, dialogTitle, null, message, kind, buttons, defaultIndex, toggleMessage, toggleState);
		}

		/**
		 * Opens the dialog and returns it once it is closed.
		 * @param kind {@link MessageDialog#QUESTION} (Yes, No), {@link MessageDialog#QUESTION_WITH_CANCEL}
		 *        (Yes, No, Cancel), {@link MessageDialog#CONFIRM} (OK, Cancel); any other kind has OK
		 * @param store preference store to keep the toggle state in, or null
		 * @param key key of the toggle state in the store, or null
		 * @param defaultIndex index of the default button
		 */
		public static MsgDialog open(int kind, Shell parent, String title, String message, String toggleMessage,
				boolean toggleState, @Nullable IPreferenceStore store, @Nullable String key, int defaultIndex) {
			LinkedHashMap<String, Integer> buttons = new LinkedHashMap<String, Integer>();
			if(kind == MessageDialog.QUESTION || kind == MessageDialog.QUESTION_WITH_CANCEL) {
				buttons.put(IDialogConstants.YES_LABEL, Integer.valueOf(IDialogConstants.YES_ID));
				buttons.put(IDialogConstants.NO_LABEL, Integer.valueOf(IDialogConstants.NO_ID));
			}
			else
				buttons.put(IDialogConstants.OK_LABEL, Integer.valueOf(IDialogConstants.OK_ID));
			if(kind == MessageDialog.QUESTION_WITH_CANCEL || kind == MessageDialog.CONFIRM)
				buttons.put(IDialogConstants.CANCEL_LABEL, Integer.valueOf(IDialogConstants.CANCEL_ID));
			MsgDialog dialog = new MsgDialog(parent, title, kind, message, buttons, defaultIndex, toggleMessage, toggleState);
			dialog.setPrefStore(store);
			dialog.setPrefKey(key);
			dialog.open();
			return dialog;
		}
	}

	public LegacyProjectUpdater() {
		super();
	}

	/** True for a C or C++ project. */
	public boolean hasCorCCNature(@NonNull IProject project) {
		try {
			return project.hasNature(C_NATURE) || project.hasNature(CC_NATURE);
		} catch(CoreException e) {
			return false;
		}
	}

	/** True when the project's preferences say it is never checked. */
	public boolean shouldSkipProject(@NonNull IProject project) {
		return new ProjectScope(project).getNode(PREFERENCES_NODE).getBoolean(SKIP_PROJECT_KEY, false);
	}

	/** True when the project has a project file of the code-generation framework. */
	public boolean isPExEnabledProject(@NonNull IProject project) {
		return getProjectFile(project) != null;
	}

	/**
	 * True for a legacy SDK project: no {@code PROJECT_KSDK_PATH} build variable, and a project file
	 * whose SDK folder option holds a path rather than that variable.
	 */
	public boolean isItLegacySdk(@NonNull IProject project) {
		if(getKsdkPathVariable(project) != null)
			return false;
		IFile projectFile = getProjectFile(project);
		if(projectFile == null)
			return false;
		Element option = findSdkDirectoryOption(readDocument(projectFile));
		return option != null && !PEProjectExtenderSDK.PROJECT_KSDK_PATH_MACRO.equals(option.getTextTrim());
	}

	/**
	 * True when the project has the {@code PROJECT_KSDK_PATH} build variable and it does not resolve
	 * to an SDK folder.
	 */
	public boolean hasInvalidSdkPath(@NonNull IProject project) {
		if(getKsdkPathVariable(project) == null)
			return false;
		String path = new BuildSettingsReader(project).resolveStringVariable(PEProjectExtenderSDK.PROJECT_KSDK_PATH);
		return path == null || !new File(path, MANIFEST_FILE).isFile();
	}

	/**
	 * Asks whether the project's properties should be opened to fix its SDK path. Runs on the UI
	 * thread.
	 */
	@NonNull
	public static DialogAnswerEnum askForOpeningPreferences(@Nullable IProgressMonitor monitor, @NonNull IProject project) {
		if(monitor != null && monitor.isCanceled())
			return DialogAnswerEnum.CANCEL;
		String path = new BuildSettingsReader(project).getCdtStringVariable(PEProjectExtenderSDK.PROJECT_KSDK_PATH);
		MsgDialog dialog = MsgDialog.open(
				MessageDialog.QUESTION,
				ShellProvider.getAnyShellParent(null),
				Messages.LegacyProjectUpdater_InvalidPathTitle,
				MessageFormat.format(Messages.LegacyProjectUpdater_InvalidPathMessage, project.getName(), path),
				Messages.LegacyProjectUpdater_DoForAll,
				false,
				null,
				null,
				0);
		switch(dialog.getReturnCode()) {
			case IDialogConstants.YES_ID:
				return dialog.getToggleState() ? DialogAnswerEnum.YES_ALL : DialogAnswerEnum.YES;
			case IDialogConstants.NO_ID:
				return dialog.getToggleState() ? DialogAnswerEnum.NO_ALL : DialogAnswerEnum.NO;
			default:
				return DialogAnswerEnum.CANCEL;
		}
	}

	/**
	 * Schedules the job of the given type on the project. The upgrade runs as a workspace job; the
	 * SDK path fix opens the project's properties on the UI thread.
	 */
	public void scheduleProjectUpgrade(@NonNull final IProject project, @NonNull final ProjectJobType type) {
		Job job;
		if(type == ProjectJobType.UPGRADE_LEGACY) {
			job = new WorkspaceJob(MessageFormat.format(Messages.LegacyProjectUpdater_JobUpgradeLegacy, project.getName())) {
				@Override
				public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
					upgradeLegacyProject(project);
					return Status.OK_STATUS;
				}

				@Override
				public boolean belongsTo(Object family) {
					return family == type;
				}
			};
			job.setRule(project);
		}
		else {
			job = new UIJob(MessageFormat.format(Messages.LegacyProjectUpdater_JobFixKsdkPath, project.getName())) {
				@Override
				public IStatus runInUIThread(IProgressMonitor monitor) {
					PreferencesUtil.createPropertyDialogOn(ShellProvider.getAnyShellParent(null), project, null, null, null).open();
					return Status.OK_STATUS;
				}

				@Override
				public boolean belongsTo(Object family) {
					return family == type;
				}
			};
		}
		job.setUser(false);
		job.schedule();
	}

	/**
	 * Moves the SDK folder of the project file into the {@code PROJECT_KSDK_PATH} build variable
	 * and makes the project file refer to the variable.
	 */
	void upgradeLegacyProject(@NonNull IProject project) throws CoreException {
		IFile projectFile = getProjectFile(project);
		if(projectFile == null)
			return;
		Document document = readDocument(projectFile);
		Element option = findSdkDirectoryOption(document);
		if(option == null)
			return;
		new BuildSettingsReader(project).setCdtStringVariable(PEProjectExtenderSDK.PROJECT_KSDK_PATH, option.getTextTrim(), true);
		option.setText(PEProjectExtenderSDK.PROJECT_KSDK_PATH_MACRO);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			new XMLOutputter().output(document, out);
		} catch(IOException e) {
			throw new CoreException(Status.error(e.getMessage(), e));
		}
		projectFile.setContents(new ByteArrayInputStream(out.toByteArray()), true, true, null);
	}

	@Nullable
	private static String getKsdkPathVariable(@NonNull IProject project) {
		return new BuildSettingsReader(project).getCdtStringVariable(PEProjectExtenderSDK.PROJECT_KSDK_PATH);
	}

	/** The first project file (*.pe) at the root of the project, or null. */
	@Nullable
	private static IFile getProjectFile(@NonNull IProject project) {
		try {
			for(IResource member : project.members()) {
				if(member instanceof IFile && PROJECT_FILE_EXTENSION.equals(member.getFileExtension()))
					return (IFile) member;
			}
		} catch(CoreException e) {
			// a closed or missing project has no project file
		}
		return null;
	}

	/** The parsed project file; null when it cannot be read. */
	@Nullable
	private static Document readDocument(@NonNull IFile projectFile) {
		try(InputStream in = projectFile.getContents(true)) {
			SAXBuilder builder = new SAXBuilder();
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
			return builder.build(in);
		} catch(CoreException | IOException | JDOMException e) {
			return null;
		}
	}

	/** The SDK folder option ({@code SdkSourceFilesDirectory}) anywhere in the project file, or null. */
	@Nullable
	private static Element findSdkDirectoryOption(@Nullable Document document) {
		if(document == null)
			return null;
		for(@SuppressWarnings("rawtypes") Iterator it = document.getDescendants(); it.hasNext();) {
			Object node = it.next();
			if(node instanceof Element
					&& PEProjectExtenderSDK.SDK_SOURCE_FILES_DIRECTORY.equals(((Element) node).getName()))
				return (Element) node;
		}
		return null;
	}
}

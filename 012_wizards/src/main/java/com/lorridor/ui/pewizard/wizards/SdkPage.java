package com.lorridor.ui.pewizard.wizards;

import com.lorridor.core.compiler.BuildSettingsReader;
import com.lorridor.core.db.SupportedDerivatives;
import com.lorridor.core.db.mcus.McuDerivative;
import com.lorridor.core.kpsdk.preferences.PEProjectExtenderSDK;
import com.lorridor.core.kpsdk.preferences.descriptors.SdkManifestDescriptor;
import com.lorridor.utils.NonNull;
import com.lorridor.utils.Nullable;
import com.lorridor.utils.text.UtilsText;
import com.lorridor.wizard.utils.KsdkValidation;
import com.lorridor.wizard.utils.SdkRepositoryUpdateSites;

import java.io.File;
import java.util.Collection;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Configuration page for KSDK and other external settings.  
 */
public class SdkPage extends BaseWizardPage
{
  @NonNull
  private static final String SDK_NONE = "None";
  @NonNull
  private static final String SDK_MANUAL_SELECTION = "Manual selection";

  @NonNull
  static final String PROJECT_KSDK_PATH = "PROJECT_KSDK_PATH";

  @NonNull
  private static final String DEFAULT_KSDK_PATH_VARIABLE = "KSDK_PATH";

  private Composite container;
  Combo  comboSelectSDK;
  Text   sdkEnvVariable;
  Text   sdkAbsPath;

  private Button radioEnv;
  private Button radioAbsPath;

  private Button btnBrowse;
  
  private Composite envValuesComposite;
  private Composite absValuesComposite;

  @NonNull
  Collection<SdkManifestDescriptor> sdkLocations;
  boolean chipSdkOnly = false;
  private boolean stickySDK = false;
  private boolean detectSDKByChipRepository = false;
  @Nullable
  private String detectSDKChipName;

  /**
   * Constructor for SdkPage.
   * 
   * @param pageName Name of the page
   * @param settings Settings used and filled for this page
   */
  public SdkPage(
      @NonNull final String pageName,
      @NonNull final Map<String, Object> settings)
  {
    super(pageName, settings);
    setTitle(Messages.SdkPage_PageTitle);
    setDescription(Messages.SdkPage_PageDescription);

    // SDK folders are detected only once, so the combo's list stays fixed for the lifetime of the
    // page.
    sdkLocations = SdkRepositoryUpdateSites.detectSdkFolders();
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
   */
  @Override
  public void createControl(Composite parent)
  {
    // Both radio buttons share this listener, so switching mode revalidates the page and swaps
    // which input composite is visible.
    SelectionAdapter radioChangeListener = new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent e)
      {
        dialogChanged();
      }
    };
    
    // Get the project settings if any
    IProject project = (IProject) settings.get("CDT_project");
    String initialSdkEnvVar = DEFAULT_KSDK_PATH_VARIABLE;
    String initialSdkAbsolutePath = null;
    if(project != null)
    {
      BuildSettingsReader settingsReader = new BuildSettingsReader(project);
      String sdkVar = settingsReader.getCdtStringVariable(PROJECT_KSDK_PATH);
      if(sdkVar != null)
      {
        if(sdkVar.startsWith("${"))
        {
          // KSDK path is using env variable
          initialSdkEnvVar = UtilsText.safeString(sdkVar.substring(2, sdkVar.length() - 1));
          String sdkVarValue = settingsReader.resolveStringVariable(initialSdkEnvVar);
          if(sdkVarValue != null)
          {
            File dir = new File(sdkVarValue);
            // Only an existing directory is used; otherwise the page falls back to detecting an
            // SDK from the chip.
            if(dir.exists())
            {
              // KSDK path resolve and the path exists
              initialSdkAbsolutePath = sdkVarValue;
            }
          }        
        }
        else
        {
          // KSDK path is using absolute path
          File dir = new File(sdkVar);
          if(dir.exists())
          {
            initialSdkAbsolutePath = sdkVar;
          }
        }
      }
    }

    // Prepare UI controls
    container = new Composite(parent, SWT.NULL);

    GridLayout layout = new GridLayout();
    container.setLayout(layout);
    layout.numColumns = 1;
    layout.verticalSpacing = 9;
  
    comboSelectSDK = new Combo(container, SWT.READ_ONLY);
    comboSelectSDK.setToolTipText(Messages.SdkPage_btnSdkEnableTooltip);
    comboSelectSDK.add(SDK_NONE);
    comboSelectSDK.add(SDK_MANUAL_SELECTION);
    
    // The label format "KSDK " + version must match the lookups in updateControls and
    // applySdkSelectionToPath.
    for(final SdkManifestDescriptor sdkManifest : sdkLocations)
      comboSelectSDK.add("KSDK " + sdkManifest.getSdkBuildVersionValue());
    
    comboSelectSDK.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e)
      {
        String sdkComboSelection = UtilsText.safeString(comboSelectSDK.getText());
        applySdkSelectionToPath(sdkComboSelection);
        dialogChanged();
      }
    });
        
    Composite sdkComposite = new Composite(container, SWT.NONE);
    GridLayoutFactory.swtDefaults().margins(16, 0).applyTo(sdkComposite);
    GridDataFactory.fillDefaults().grab(true, false).applyTo(sdkComposite);
    
    Label labelKsdkLocation = new Label(sdkComposite, SWT.NONE);
    labelKsdkLocation.setText(Messages.SdkPage_LabelKSDKLocation);

    Composite sdkRadioComposite = new Composite(sdkComposite, SWT.NONE);
    GridLayoutFactory.swtDefaults().margins(16, 0).applyTo(sdkRadioComposite);
    
    // Radio buttons for path selection
    radioEnv = new Button(sdkRadioComposite, SWT.RADIO);
    radioEnv.setText(Messages.SdkPage_RadioEnvValue);
    radioEnv.setToolTipText(Messages.SdkPage_RadioEnvValueTooltip);
    radioEnv.addSelectionListener(radioChangeListener);
  
    radioAbsPath = new Button(sdkRadioComposite, SWT.RADIO);
    radioAbsPath.setText(Messages.SdkPage_RadioAbsValue);
    radioAbsPath.setToolTipText(Messages.SdkPage_RadioAbsValueTooltip);
    radioAbsPath.addSelectionListener(radioChangeListener);

    // Absolute path mode is the default; the variable field is prefilled but stays disabled until
    // its radio button is chosen.
    radioAbsPath.setSelection(true);

    // Variable specification
    envValuesComposite = new Composite(sdkComposite, SWT.NONE);
    GridLayoutFactory.swtDefaults().numColumns(2).applyTo(envValuesComposite);
    GridDataFactory.fillDefaults().grab(true, false).applyTo(envValuesComposite);

    Label labEnv = new Label(envValuesComposite, SWT.NONE);
    labEnv.setText(Messages.SdkPage_EnvLabel);
    
    sdkEnvVariable = new Text(envValuesComposite, SWT.BORDER);
    sdkEnvVariable.setText(initialSdkEnvVar);
    sdkEnvVariable.setToolTipText(Messages.SdkPage_EnvTextTooltip);
    sdkEnvVariable.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e)
      {
        dialogChanged();
      }
    });
    GridDataFactory.fillDefaults().grab(true, false).applyTo(sdkEnvVariable);

    // Absolute path specification
    absValuesComposite = new Composite(sdkComposite, SWT.NONE);
    GridLayoutFactory.swtDefaults().numColumns(3).applyTo(absValuesComposite);
    GridDataFactory.fillDefaults().grab(true, false).applyTo(absValuesComposite);

    Label labAbs = new Label(absValuesComposite, SWT.NONE);
    labAbs.setText(Messages.SdkPage_AbsLabel);
    
    sdkAbsPath = new Text(absValuesComposite, SWT.BORDER);
    sdkAbsPath.setToolTipText(Messages.SdkPage_AbsTextTooltip);
    sdkAbsPath.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e)
      {
        dialogChanged();
      }
    });
    
    btnBrowse = new Button(absValuesComposite, SWT.PUSH);
    btnBrowse.setText("Browse..."); //$NON-NLS-1$
    btnBrowse.addSelectionListener(new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent e)
      {
        DirectoryDialog dialog = new DirectoryDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow()
            .getShell(), SWT.OPEN | SWT.APPLICATION_MODAL);
        dialog.setText(Messages.SdkPage_BrowseSDKFolderTitle);
        dialog.setFilterPath(sdkAbsPath.getText());

        final String dir = dialog.open();
        if(dir != null)
        {
          // Set the text box to the new selection
          String fileString = dialog.getFilterPath();
          sdkAbsPath.setText(fileString);
        }
      }
    });

    // A sticky selection stops updateControls from replacing the project's existing SDK path with
    // a detected one.
    if(initialSdkAbsolutePath != null)
    {
      // Remember the SDK selectio between settings changes
      stickySDK = true;
      // The project already defines an existing SDK path
      comboSelectSDK.select(comboSelectSDK.indexOf(SDK_MANUAL_SELECTION));
      sdkAbsPath.setText(initialSdkAbsolutePath);
    }
    else
    {
      // Selects the last entry, which is the last detected KSDK, or "Manual selection" at index 1
      // when no SDK folder was detected; the combo always holds at least these two items.
      comboSelectSDK.select(comboSelectSDK.getItemCount() - 1);
      detectSDKByChipRepository = true;
    }

    // For a KSDK entry, this fills the path from its descriptor; for manual selection, the project
    // path set above is kept.
    applySdkSelectionToPath(UtilsText.safeString(comboSelectSDK.getText()));
    GridDataFactory.fillDefaults().grab(true, false).applyTo(sdkAbsPath);
    
    setControl(container);
    initialize();
    dialogChanged();
  }

  /**
   * Settings validation.
   * Verifies all fields values are valid and set corresponding page state.
   */
  @Override
  protected void dialogChanged()
  {
    // Call base classs implementation first
    super.dialogChanged();
    
    // Abort when control are not initialized
    if(comboSelectSDK == null)
      return;
    
    String chipName = (String) settings.get("ChipName");
    // Without a chip, validation stops here, and the page completion state and message keep their
    // previous values.
    if (UtilsText.isEmpty(chipName)) {
      settings.put("SDK_Enabled", Boolean.FALSE);
      return;
    }

    // This runs only when the project had no usable SDK path, and once for each new chip name;
    // detectSDKChipName starts as null, so the first chip always triggers it.
    if (detectSDKByChipRepository && !chipName.equals(detectSDKChipName)) {
      // After a change of chip, and until the user changes the SDK selection, we
      // try to set the SDK based on the chip repository
      detectSDKChipName = chipName;
      Map<String, String> sdkRepositoryMapping = SdkRepositoryUpdateSites.getSdkRepositoryMapping();
      Object qualRepository = settings.get("MCURepository");
      // The current selection is kept when the chip's repository is one of the mapped values; only
      // an unmapped repository resets the combo to None.
      if (!sdkRepositoryMapping.values().contains(qualRepository)) {
        // The new chip does not have a qualified repository, so we select None
        // as the SDK
        comboSelectSDK.select(0);
      }
    }

    String errorMessage = null;    
    // Index 0 is always SDK_NONE, because it is added first, so "Manual selection" and every
    // detected KSDK entry count as enabled; a selection index of -1 also counts as disabled.
    final boolean sdkEnabled = comboSelectSDK.getSelectionIndex() > 0;

    // These keys are reset on every pass, so values from an earlier selection never survive a
    // disabled SDK or a failed validation.
    settings.put("SDK_Enabled", sdkEnabled);
    settings.put("SDK_BuildVersion", "");
    settings.put("SDK_ManifestVersion", "");
    settings.put("SDK_Path", "");
    settings.put("SDK_Manifest", null);

    // Fix up various UI controls
    radioAbsPath.setEnabled(sdkEnabled);
    radioEnv.setEnabled(sdkEnabled);
    sdkEnvVariable.setEnabled(sdkEnabled && radioEnv.getSelection());
    sdkAbsPath.setEnabled(sdkEnabled && radioAbsPath.getSelection());
    btnBrowse.setEnabled(sdkEnabled && radioAbsPath.getSelection());
    
    // For chips that only allow SDK projects, choosing None keeps the page incomplete.
    if(!sdkEnabled && chipSdkOnly)
    {
      setErrorMessage(Messages.SdkPage_Chip_For_SDK_Only);
      setPageComplete(false);
    }
    else if(!sdkEnabled)
    {
      // No KSDK to test if unchecked
      setPageComplete(true);
      setErrorMessage(null);
    }
    else // sdkEnabled
    {
      // Prepare UI controls visibility
      setCompositeVisibility(envValuesComposite, radioEnv.getSelection());
      setCompositeVisibility(absValuesComposite, !radioEnv.getSelection());

      // Select the SDK properties we should use for validation
      File manifestDir = null;
      if(radioEnv.getSelection())
      {
        // Get the value from environment variable
        String envVariable = sdkEnvVariable.getText();
        // Stored in the same "${NAME}" form that is parsed back from PROJECT_KSDK_PATH when the
        // page is created.
        settings.put("SDK_Path", "${" + envVariable + "}"); //$NON-NLS-1$ //$NON-NLS-2$
        errorMessage = KsdkValidation.checkSdkVariable(envVariable);

        // Load properties when possible
        final String evaluatedEnvVar = System.getenv(envVariable);
        if(evaluatedEnvVar != null)
          manifestDir = new File(evaluatedEnvVar);
      }
      else
      {
        // Direct source path selected as KSDK location
        String absPath = sdkAbsPath.getText();
        settings.put("SDK_Path", absPath);
        manifestDir = new File(absPath);
        errorMessage = KsdkValidation.checkSdkPath(manifestDir);
      }
      
      // Perform two level of validations if possible
      if(errorMessage == null && manifestDir != null)
      {
        // Update manifest properties in settings object

        final SdkManifestDescriptor sdkManifest = PEProjectExtenderSDK
            .manifestLoad(manifestDir.getAbsolutePath());
        
        settings.put("SDK_BuildVersion", sdkManifest.getSdkBuildVersionValue());
        settings.put("SDK_ManifestVersion", sdkManifest.getManifestFormatVersion());
        settings.put("SDK_Manifest", sdkManifest);

        // Perform processor check + manifest check
        assert(chipName != null);
        errorMessage = KsdkValidation.validateProcessorWithManifest(chipName, sdkManifest);
      }
      //~ end: if(errorMessage == null && manifestDir != null)
      
      setPageComplete(errorMessage == null);
      // Completion was already decided before the prefixes are stripped, so warnings block the
      // page just like errors.
      if(errorMessage != null)
      {
        // User some nice error or warning reporting
        if(errorMessage.startsWith("ERROR__"))
          errorMessage = errorMessage.substring("ERROR__".length());
        if(errorMessage.startsWith("WARNING__"))
          errorMessage = errorMessage.substring("WARNING__".length());
      }
      setErrorMessage(errorMessage);
    }
  }

  /**
   * Set the layout data and composite visibility
   * @param gridComposite
   * @param visible
   */
  private static void setCompositeVisibility(@NonNull Composite gridComposite, boolean visible)
  {
    Object layoutData = gridComposite.getLayoutData();
    if(layoutData instanceof GridData)
    {
      final GridData gd = (GridData)layoutData;
      // Excluding the hidden composite removes the space it would take in the GridLayout; this
      // only works when its layout data is GridData.
      gd.exclude = !visible;
    }
    gridComposite.setVisible(visible);
  }

  /**
   * The page is visible only for chips with SDK support.
   * @return true is page should be displayed, false otherwise.
   */
  @Override
  public boolean isPageVisible()
  {
    String chipName = (String) settings.get("ChipName");
    if (UtilsText.isEmpty(chipName))
      return false;

    SupportedDerivatives supportedDerivatives = SupportedDerivatives.getSharedSupportedDerivatives();
    McuDerivative mcu = supportedDerivatives.getMcuDerivative(chipName);
    if (mcu == null)
      return false;

    // The chip's own conditions are checked first, then those of the MCU that getSdkVersionMcuName
    // maps it to.
    if (mcu.getConditions().contains("com.lorridor.condition.sdksupport"))
      return true;

    mcu = supportedDerivatives.getMcuDerivative(supportedDerivatives.getSdkVersionMcuName(chipName));
    if (mcu == null)
      return false;

    if (mcu.getConditions().contains("com.lorridor.condition.sdksupport"))
      return true;

    return false;
  }

  /**
   * Re-implemented settings changed update dialog.
   */
  @Override
  public void settingsChanged()
  {
    // Runs before dialogChanged so that chipSdkOnly and the combo selection already reflect the
    // new chip during validation.
    updateControls();

    dialogChanged();
    if(!isPageVisible())
    {
      // dialogChanged may have marked the page incomplete, so a hidden page is forced complete to
      // avoid blocking the wizard.
      setPageComplete(true); // Page is not resolved error -> don't block OK button.
    }
  }

  private void updateControls() {
    String chipName = (String) settings.get("ChipName");
    
    // Cleared first so the flag from a previous chip does not remain when the chip name is empty
    // or unknown.
    chipSdkOnly = false;

    if (UtilsText.isEmpty(chipName))
      return;

    assert(chipName != null);
    SupportedDerivatives supportedDerivatives = SupportedDerivatives.getSharedSupportedDerivatives();
    McuDerivative mcu = supportedDerivatives.getMcuDerivative(supportedDerivatives.getSdkVersionMcuName(chipName));
    if (mcu != null) {
      final boolean sdkOnly = mcu.getConditions().contains("com.lorridor.condition.sdkproject.only");
      final boolean sdkSupport = mcu.getConditions().contains("com.lorridor.condition.sdksupport");
      chipSdkOnly = sdkOnly;
      
      if(sdkSupport) {
        comboSelectSDK.setEnabled(true);
        // Preselect a detected SDK unless the selection is sticky
        if(!stickySDK) {
          SdkManifestDescriptor descr = KsdkValidation.findSupportedSdk(chipName, sdkLocations);
          
          int index = -1;
          
          // An index of -1 means the detected version has no combo entry; chips that only allow
          // SDK projects then fall back to manual selection, and other chips fall back to None.
          if (descr != null)
            index = comboSelectSDK.indexOf("KSDK "+descr.getSdkBuildVersionValue());

          if(index <= 0)
            index = comboSelectSDK.indexOf(sdkOnly ? SDK_MANUAL_SELECTION : SDK_NONE); 
          
          comboSelectSDK.select(index);
          // The detected root path is filled in even when its version label was not found in the
          // combo.
          if (descr != null)
            sdkAbsPath.setText(descr.getSdkRootDirectory());
        } // not sticky
      } // sdk Support
      else if (!sdkSupport) {
        // Chips without SDK support are forced to None, and the combo is locked there.
        comboSelectSDK.select(comboSelectSDK.indexOf(SDK_NONE));
        comboSelectSDK.setEnabled(false);
      }
    } else {
      // Unknown chips leave the current selection untouched and keep the combo enabled.
      comboSelectSDK.setEnabled(true);
    }
  }

  /**
   * Establish initial values for the SDK page.
   */
  @Override
  protected void initialize()
  {
    super.initialize();
  }

  /* (non-Javadoc)
   * @see com.lorridor.ui.pewizard.wizards.BaseWizardPage#getPageContextId()
   */
  @Override
  protected String getPageContextId()
  {
    return "AddingPE_PrjType"; //$NON-NLS-1$
  }

  /**
   * Apply the selection on SDK combo box to UI that allow selection of the absolute SDK path
   * @param sdkTextSelection Selection text box that should point to the selected SDK. 
   *     Either to predefined value or absolute/relative path.
   */
  void applySdkSelectionToPath(@NonNull String sdkTextSelection)
  {
    // None and "Manual selection" leave the path text as it is, so a path typed by the user is
    // kept.
    if(SDK_NONE.equals(sdkTextSelection) || SDK_MANUAL_SELECTION.equals(sdkTextSelection))
      return;
    for(final SdkManifestDescriptor sdkManifest : sdkLocations)
    {
      // Entries are matched by their display label, so when two SDKs share a version, the first
      // descriptor wins.
      if(sdkTextSelection.equals("KSDK "+sdkManifest.getSdkBuildVersionValue()))
      {
        sdkAbsPath.setText(sdkManifest.getSdkRootDirectory());
        return;
      }
    }
  }

}

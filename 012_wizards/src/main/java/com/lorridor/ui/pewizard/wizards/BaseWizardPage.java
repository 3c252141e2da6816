package com.lorridor.ui.pewizard.wizards;

import com.lorridor.utils.NonNull;
import com.lorridor.utils.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.ui.PlatformUI;

/**
 * Base of the pages of the new-project wizard. All pages of a wizard share one settings map: a
 * page reads what the pages before it chose and writes its own choices (null values included).
 * The wizard calls {@link #settingsChanged()} when the settings change and shows a page only while
 * {@link #isPageVisible()} holds.
 */
public abstract class BaseWizardPage extends WizardPage
{
  @NonNull
  private static final String PLUGIN_ID = "com.lorridor.ui.pewizard"; //$NON-NLS-1$

  /** The settings shared by the wizard's pages. */
  @NonNull
  protected final Map<String, Object> settings;

  /**
   * @param pageName Name of the page
   * @param settings Settings shared by the wizard's pages; a new map when null
   */
  public BaseWizardPage(@NonNull String pageName, @Nullable Map<String, Object> settings)
  {
    super(pageName);
    this.settings = settings != null ? settings : new HashMap<String, Object>();
  }

  /**
   * Validates the page's fields and sets its message and completion; the base has no fields.
   */
  protected void dialogChanged()
  {
  }

  /**
   * Called by the wizard when the shared settings changed: validates the page again.
   */
  public void settingsChanged()
  {
    dialogChanged();
  }

  /**
   * @return true when the wizard should show the page
   */
  public boolean isPageVisible()
  {
    return true;
  }

  /**
   * Establishes the initial state of the page once its controls exist: its context help.
   */
  protected void initialize()
  {
    String contextId = getPageContextId();
    if(contextId != null && getControl() != null && PlatformUI.isWorkbenchRunning())
      PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), PLUGIN_ID + "." + contextId); //$NON-NLS-1$
  }

  /**
   * @return the id of the page's context help, without the plug-in id; null for none
   */
  @Nullable
  protected String getPageContextId()
  {
    return null;
  }
}

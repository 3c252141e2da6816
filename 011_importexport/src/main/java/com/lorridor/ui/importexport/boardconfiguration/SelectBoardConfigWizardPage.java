/*
 * Sets up the component-selection export page for board configurations: it uses a ".peb"
 * extension, its own preference key and a title, and narrows the shared component tree to enabled
 * components, CPUs and project source files, with no configurations and no OS grouping. When
 * checked state is built, each bean that allocates a CPU peripheral, directly or through an
 * inherited bean, or that is a CPU is pre-checked. A component given to the second constructor
 * limits that to the bean with its ID. The starting directory is the stored preference path, else
 * a board-configuration folder in the first writable repository, else the user home.
 */
package com.lorridor.ui.importexport.boardconfiguration;

import com.lorridor.configuration.PEConfiguration;
import com.lorridor.core.Bean;
import com.lorridor.core.CPU;
import com.lorridor.core.Comp;
import com.lorridor.core.PEinterface.IPEProject;
import com.lorridor.core.db.ICPUPeripheral;
import com.lorridor.core.db.ICpuHWProxy;
import com.lorridor.ui.importexport.Messages;
import com.lorridor.ui.importexport.project.ProjectComponentsProvider;
import com.lorridor.ui.importexport.project.SelectComponentsWizardPage;
import com.lorridor.utils.NonNull;
import com.lorridor.utils.Nullable;
import com.lorridor.utils.files.UtilsFile;
import com.lorridor.utils.text.UtilsText;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class SelectBoardConfigWizardPage extends SelectComponentsWizardPage
{	
	//|------------------------------------------------------------------------------------------------
	//|                                    Constructor
	//|------------------------------------------------------------------------------------------------

	@Nullable
	private Comp componentToSelect = null;
	
	public SelectBoardConfigWizardPage(String pageName,IPEProject[] projects)
	{
		super(pageName, projects);
		setTitle(Messages.SelectBoardConfigWizardPage_Title);
		this.exportFileExtension = ".peb"; //$NON-NLS-1$
		FINISH_EXPORT_TEXT = Messages.SelectBoardConfigWizardPage_ToolTipText;
		importExportTag = "importExportBoardConfigurationPath"; //$NON-NLS-1$
		// Built after the extension is assigned, so the default name comes out as
		// "exportFile.peb".
		exportedFileName = new StringBuilder("exportFile").append(this.exportFileExtension).toString(); //$NON-NLS-1$
	}

	public SelectBoardConfigWizardPage(String pageName,IPEProject[] projects,@NonNull Comp componentsToSelect)
	{
		this(pageName, projects);
		componentToSelect = componentsToSelect;
	}

	@Override
	protected ProjectComponentsProvider getProjectComponentsProvider()
	{
		// The flags are read by the provider's buildTree when a new project input arrives, so they
		// act only on trees built after this call.
		ProjectComponentsProvider provider = super.getProjectComponentsProvider();
		provider.allowConfigurtions = false;
		provider.allowDisabledComponents = false;
		provider.allowRTOs = false;
		provider.allowSources = true;
		return provider;		
	}
	
	@Override
	protected void setInitiallyCheckedComponents(IPEProject project)
	{
		if(project==null) return;
		ArrayList<com.lorridor.core.Bean> beans = project.getBeansCopy();
		ICpuHWProxy hwProxy = project.getHWProxy();
		for (com.lorridor.core.Bean bean : beans) {
			ICPUPeripheral cpuPeripheral = hwProxy.getPeripheryAllocatedByBean(bean);
			// A bean counts as board-related when the hardware proxy reports a peripheral it
			// allocates, or when it is a CPU.
			boolean checked = (cpuPeripheral!=null)||(bean instanceof CPU);
			if(!checked){
				// Otherwise a peripheral allocated by any inherited bean also makes it
				// board-related; the loop stops at the first such bean.
				Collection<Bean> inheritedBeans = bean.getInheritedBeans(); 
				for (Bean inheritedBean : inheritedBeans) {
					cpuPeripheral = hwProxy.getPeripheryAllocatedByBean(inheritedBean);
					checked |= (cpuPeripheral!=null);
					if(checked) break;
				}
			}
			// With a target component, a bean is checked only if it is board-related and its ID
			// equals the target's, so a non-board target leaves every bean unchecked.
			if(componentToSelect==null)
				componentsTreeView.setChecked(bean, checked );
			else 
				componentsTreeView.setChecked(bean, checked&&componentToSelect.getID().equals(bean.getID()));
		}
	}
	
	@Override
	protected String getDefaultDir()
	{
		String defaultPath = System.getProperty("user.home"); //$NON-NLS-1$
		
		IEclipsePreferences prefs = PEConfiguration.getPreferenceStorage();
		// A remembered path is used only while it still names an existing directory; a stale path
		// or a plain file falls through.
		String exportPath = prefs.get(importExportTag, null);
		if(exportPath!=null){
			File dir = new File(exportPath);
			if(dir.exists()&&dir.isDirectory()){
				return exportPath;
			}
		}
		
		CPU cpu = null;
		if(recentlySelectedProject!=null)
			cpu=recentlySelectedProject.getActiveCpu();
			
		if(!nonReadOnlyReps.isEmpty()){
			String repPath = nonReadOnlyReps.get(0).getLocalPath(); 
			if(repPath!=null){
				String repBoardCfgPath=null;
				assert(cpu!=null);
				// With CPU family "F" the folder is BoardConfigurations/F under the repository;
				// with no CPU or an empty family it is plain BoardConfigurations, so a null CPU is
				// handled even when assertions are off.
				String suffix= (cpu!=null&&!UtilsText.isEmpty(cpu.getCpuFamily()))?("BoardConfigurations"+File.separator+cpu.getCpuFamily()):"BoardConfigurations"; //$NON-NLS-1$ //$NON-NLS-2$
				repBoardCfgPath=repPath+File.separator+suffix;
				// Makes sure the folder exists before it is offered as the starting directory.
				UtilsFile.forceDirectories(new File(repBoardCfgPath));
				return repBoardCfgPath;
			}
		}

	 	return defaultPath;
	}
	
	@Override
	protected void setContextHelp(Composite parent)
	{
		// Ties the page to the help context for board export.
		PlatformUI.getWorkbench().getHelpSystem()
			.setHelp( parent, "com.elnerix.lorridor.ui.importexport.project.export_board"); //$NON-NLS-1$
	}
}

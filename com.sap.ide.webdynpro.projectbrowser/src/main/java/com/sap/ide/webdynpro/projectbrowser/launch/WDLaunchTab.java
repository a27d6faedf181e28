/*
 * A launch configuration tab for choosing a Web Dynpro project, one of its applications, and
 * whether to deploy before running. setDefaults fills a new configuration from the element
 * returned by getElement and from the project's first application. initializeFrom copies a stored
 * configuration into the read-only text fields and the checkbox, and performApply writes them back
 * through the setters of WDLaunchConfigurationDelegate. The browse and checkbox listeners update
 * mSelectedApplication and mSelectedRunMode, which performApply reads, and each change calls
 * updateLaunchConfigurationDialog. getProjectApplications supplies the candidate applications to
 * both setDefaults and the application browse dialog.
 */
package com.sap.ide.webdynpro.projectbrowser.launch;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.webdynpro.projectbrowser.ProjectBrowserPlugin;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.sap.ide.webdynpro.ui.dialog.selection.SelectWDApplicationDialog;
import com.sap.ide.webdynpro.ui.dialog.selection.SelectWDProjectDialog;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.sap.ide.webdynpro.ui.service.DialogService;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.ui.image.SapIdeUtilImages;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class WDLaunchTab extends AbstractLaunchConfigTab
                          implements IJavaLaunchConfigurationConstants {
    
  private static final TextPool mTPool = TextPool.getInstance();
    
  /**
   * Label of the deploy checkbox, read from the text pool once when the class loads.
   */
  private final static String CREATE_ARCHIVE = mTPool.getText(303);

    
  private Label mProjectLabel;
  private Text mProjectField;
  private Button mProjectButton;
    
  private Label mApplicationLabel;
  private Text mApplicationField;
  private Button mApplicationButton;
  private Button mSelectDeployCheckBox;

  private String mSelectedProject;
  private String mSelectedApplicationName;
  /**
   * Non-null only between picking an application in the browse dialog and the next initializeFrom,
   * project browse or empty application browse; performApply writes name and package from it only
   * while it is set.
   */
  private Application mSelectedApplication;
  /**
   * Set by initializeFrom and by the checkbox listener, where checked means RUN_WITH_DEPLOYMENT
   * and unchecked RUN_ONLY; performApply writes it unchanged.
   */
  private String mSelectedRunMode;


  public void createControl(Composite parent) {
    
    // The root composite becomes the tab's control; the two-column pane built inside it holds a
    // label, a read-only field and a Browse button for the project, then the same for the
    // application, followed by the deploy checkbox.
    Composite root = new Composite(parent, SWT.NONE);
    GridLayout gridLayout = new GridLayout();
    gridLayout.numColumns = 1;
    root.setLayout(gridLayout);
    GridData rootGridData = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL
                                         | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
    rootGridData.widthHint = 400;
    rootGridData.heightHint = 400;
    root.setLayoutData(rootGridData);
    setControl(root);
    IGridLayoutPane dialogPane = PaneFactory.createGridLayoutPane(root, 2);
    GridData paneGridData = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL
                                         | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
    dialogPane.setLayoutData(paneGridData);
    mProjectLabel = dialogPane.addTextLabel(LaunchService.PROJECT);
    GridData gd = new GridData();
    gd.horizontalSpan = 2;
    mProjectLabel.setLayoutData(gd);
    IGridLayoutData gridLayoutData;
    gridLayoutData = dialogPane.createGridLayoutData(4, 4, true, false);
    mProjectField = dialogPane.addTextField("", false, gridLayoutData);
    // The field is read-only, so its text changes only through initializeFrom or the Browse
    // listener; each such change still fires ProjectModifyListener.
    mProjectField.setEditable(false);
    mProjectField.addModifyListener(new ProjectModifyListener());
    GridData projectGridData = new GridData(GridData.FILL_HORIZONTAL);
    projectGridData.widthHint = 200;
    mProjectField.setLayoutData(projectGridData);
    mProjectButton = dialogPane.addPushButton(LaunchService.BROWSE);
    mProjectButton.addSelectionListener(new BrowseProjectListener());

    mApplicationLabel = dialogPane.addTextLabel(LaunchService.WDAPPLICATION);
    GridData gdApp = new GridData();
    gd.horizontalSpan = 2;
    mApplicationLabel.setLayoutData(gdApp);
    dialogPane.addPlaceholder();
    gridLayoutData = dialogPane.createGridLayoutData(4, 4, true, false);
    mApplicationField = dialogPane.addTextField("", false, gridLayoutData);
    // Read-only like the project field; it shows only the application name, while the package
    // lives in the configuration or in mSelectedApplication.
    mApplicationField.setEditable(false);
    mApplicationField.addModifyListener(new ApplicationModifyListener());
    GridData appGridData = new GridData(GridData.FILL_HORIZONTAL);
    appGridData.widthHint = 200;
    mApplicationField.setLayoutData(appGridData);
    mApplicationButton = dialogPane.addPushButton(LaunchService.BROWSE);
    mApplicationButton.addSelectionListener(new BrowseApplicationListener());

    gridLayoutData = dialogPane.createGridLayoutData(4, 4, true, false);
    // The checkbox starts unchecked; initializeFrom then sets its state from the stored run mode.
    mSelectDeployCheckBox = dialogPane.addCheckBox(CREATE_ARCHIVE, false, gridLayoutData);
    mSelectDeployCheckBox.addSelectionListener(new RunModeSelectionListener());
  }

    public void setDefaults(ILaunchConfigurationWorkingCopy pConfig) {
      
        String projectName = null;
        // get project name
        Element selenaElement = getElement();
        // Without an element no project name is known, and the method returns before setting any
        // application or run mode.
        if (selenaElement != null) {
          // The project name comes from the unique name of the element's model. It is written only
          // under the Java launching key; the delegate's own project key is first written by
          // performApply.
          projectName = ((Element)selenaElement.getModel()).getUniqueName().getName();
          if (projectName != null) {
            pConfig.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, projectName);
          }
        }
      if( projectName == null) {
        // no project -> return
        return;
      }
      // The first application returned, if any, becomes the default. With no applications the name
      // and package stay unset, and isValid then reports the tab invalid.
      Application[] applications = getProjectApplications(projectName);
      if (applications != null && applications.length > 0) {
        WDLaunchConfigurationDelegate.setApplicationName(pConfig, ((MetamodelObject)applications[0]).getName());
        WDLaunchConfigurationDelegate.setApplicationPackage(pConfig, ((MainDevelopmentObject)applications[0]).getPackage());
      }
      // A new configuration defaults to run only, whereas initializeFrom shows a configuration
      // without any run mode as deploy-and-run.
      WDLaunchConfigurationDelegate.setRunMode(pConfig, WDLaunchConfigurationDelegate.RUN_ONLY);
      pConfig.setAttribute(IJavaLaunchConfigurationConstants.ATTR_DEFAULT_CLASSPATH, true);
    }

  public void initializeFrom(ILaunchConfiguration configuration) {
    String projectName;
    try {
      // The project is read from the Java launching key, which both setDefaults and performApply
      // write; a read failure is reported and leaves the field empty.
      projectName = configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, "");
    } catch (CoreException e) {
      ProjectBrowserPlugin.internalError(this.getClass(), "initializeFrom",
          "Could not load attribute 'ProjectName' from StartConfiguration", e, false);
      projectName = "";
    }
    mProjectField.setText(projectName);

    // Cleared so that performApply keeps the stored application name and package unless the user
    // picks a new application or the field becomes empty.
    mSelectedApplication = null;
    String appName = WDLaunchConfigurationDelegate.getApplicationName(configuration);
    if (appName != null) {
      // Setting the text fires ApplicationModifyListener, just as the project field's text fires
      // its listener above.
      mApplicationField.setText(appName);
    } else {
      mApplicationField.setText("");
    }
    
    String runMode = WDLaunchConfigurationDelegate.getRunMode(configuration);
    // A run mode other than the two constants leaves the checkbox and mSelectedRunMode as they
    // were before this call.
    if (runMode != null) {
      if (runMode.equals(WDLaunchConfigurationDelegate.RUN_ONLY)) {
        mSelectDeployCheckBox.setSelection(false);
        mSelectedRunMode = WDLaunchConfigurationDelegate.RUN_ONLY;
      } else if (runMode.equals(WDLaunchConfigurationDelegate.RUN_WITH_DEPLOYMENT)) {
        mSelectDeployCheckBox.setSelection(true);
        mSelectedRunMode = WDLaunchConfigurationDelegate.RUN_WITH_DEPLOYMENT;
      }
    } else {
      // A configuration without a run mode is shown as deploy-and-run.
      mSelectDeployCheckBox.setSelection(true); // default
      mSelectedRunMode = WDLaunchConfigurationDelegate.RUN_WITH_DEPLOYMENT;
    }
  }

  public void performApply(ILaunchConfigurationWorkingCopy pConfig) {
    // save selected values in config
    pConfig.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, mProjectField.getText());
    WDLaunchConfigurationDelegate.setProjectName(pConfig, mProjectField.getText());
    // Name and package are written after an application was picked through Browse and cleared
    // when the application field is empty; otherwise values loaded by initializeFrom stay as they
    // were. When no application is picked, mSelectedApplicationName is never written.
    if (mSelectedApplication != null) {
      WDLaunchConfigurationDelegate.setApplicationName(pConfig, ((MetamodelObject)mSelectedApplication).getName());
      WDLaunchConfigurationDelegate.setApplicationPackage(pConfig, ((MainDevelopmentObject)mSelectedApplication).getPackage());
    } else if (mApplicationField.getText().length() == 0) {
      WDLaunchConfigurationDelegate.setApplicationName(pConfig, null);
      WDLaunchConfigurationDelegate.setApplicationPackage(pConfig, null);
    }
    // For example, checking the box sets mSelectedRunMode to RUN_WITH_DEPLOYMENT, which is saved
    // here and later selects the deploy-and-run action in launch.
    WDLaunchConfigurationDelegate.setRunMode(pConfig, mSelectedRunMode);
  }
    
    public String getName() {
        // The tab title comes from the text pool.
        return mTPool.getText(300);
    }

  /**
   * @see org.eclipse.debug.ui.ILaunchConfigurationTab#isValid(ILaunchConfiguration)
   */
  public boolean isValid(ILaunchConfiguration configuration) {

    // Messages are cleared first so that an error from an earlier check does not stay shown once
    // the input is valid.
    setErrorMessage(null);
    setMessage(null);

    // The project comes from the field, but the application name and package below come from the
    // stored configuration, not from the application field.
    String projectName = mProjectField.getText().trim();
    IStatus projectStatus = LaunchService.isValidProject(projectName);
    if (projectStatus.getSeverity() == IStatus.ERROR) {
      setErrorMessage(projectStatus.getMessage());
      return false;
    }

    String applicationName    = WDLaunchConfigurationDelegate.getApplicationName(configuration);
    String applicationPackage = WDLaunchConfigurationDelegate.getApplicationPackage(configuration);

    // A missing name or package makes the tab invalid without an error message; a project with no
    // applications after setDefaults, for example, ends here.
    if ((applicationName == null) || (applicationPackage == null)) {
      return false;
    }

    if (applicationName.length() <= 0) {
      setErrorMessage(LaunchService.NO_APPLICATION);
      return false;
    }
    if (projectName != null) {
      // The application must exist in the project's WebDynproRoot under the stored package and
      // name. If the manager or root cannot be found, an internal error is reported and the tab
      // still counts as valid.
      DataSourceManager manager = DataSourceManager.getDataSourceManager(projectName);
      if (manager != null) {
        WebDynproRoot root = manager.getWebDynproRoot();
        if (root != null) {
          boolean hasApplication = root.hasApplication(applicationPackage, applicationName);
          if (!hasApplication) {
            setErrorMessage(LaunchService.INVALID_APPLICATION);
            return false;
          }
        } else {
          //error! no WebDynproRoot
          ProjectBrowserPlugin.internalError(this.getClass(), "isValid", "WebDynproRoot not found", null, true);
        }
      } else {
        //error! no DataSourceManager
        ProjectBrowserPlugin.internalError(this.getClass(), "isValid", "DatSourceManager not found", null, true);
      }
    }
    return true;
  }
  
  class ProjectModifyListener implements ModifyListener {
    /*
     * (non-Javadoc)
     * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    public void modifyText(ModifyEvent evt) {
      // Fires on every text change, including setText from initializeFrom and from the browse
      // listener, and asks the dialog to refresh.
      mSelectedProject = mProjectField.getText();
      updateLaunchConfigurationDialog();
    }
  }
  
  class ApplicationModifyListener implements ModifyListener {
    /*
     * (non-Javadoc)
     * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    public void modifyText(ModifyEvent evt) {
      // Works like the project listener; whether the stored application changes is decided by
      // mSelectedApplication in performApply, not by this name.
      mSelectedApplicationName = mApplicationField.getText();
      updateLaunchConfigurationDialog();
    }
  }

  /**
   * Listener for browsing (select) a project
   */
  class BrowseProjectListener extends SelectionAdapter {
    /**
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
      SelectWDProjectDialog dialog = DialogService.displaySelectProjectDialog();
      // When the result is null, the project field is emptied instead of filled.
      IJavaProject javaProject = dialog.getResult();
      if (javaProject != null) {
        mProjectField.setText(javaProject.getElementName());
        mSelectedProject = javaProject.getElementName();
        updateLaunchConfigurationDialog();
      } else {
        mProjectField.setText("");
      }
      // Any project browse, with or without a result, clears the application, so the next
      // performApply clears the stored name and package unless an application is browsed again.
      // For example, switching from one project to another empties the field, and the next apply
      // drops the first project's application from the configuration.
      mApplicationField.setText("");
      mSelectedApplication = null;
    }
  }

  /**
   * Listener for browsing (select) a application for the project
   */
  class BrowseApplicationListener extends SelectionAdapter {
    /**
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
      // The candidates come from the project field's current text; with no project, or a project
      // without Web Dynpro data, the dialog gets an empty array.
      Application applications[] = getProjectApplications(mProjectField.getText());
      SelectWDApplicationDialog dialog = DialogService.displaySelectApplicationDialog(applications);
      Application selectedApplication = dialog.getApplication();
      // A chosen application is kept in mSelectedApplication, which performApply writes as name
      // and package. A null result clears both the field and the selection, so the next apply
      // clears the stored application.
      if (selectedApplication != null) {
        mSelectedApplication = selectedApplication;
        mApplicationField.setText(((MetamodelObject)selectedApplication).getName());
        mSelectedApplicationName = ((MetamodelObject)selectedApplication).getName();
        updateLaunchConfigurationDialog();
      } else {
        mSelectedApplication = null;
        mApplicationField.setText("");
      }
    }
  }

  /**
   * Listener for select the runmode (export + deploy + run, or run only)
   */
  private class RunModeSelectionListener extends SelectionAdapter {

    /**
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
      Button button = (Button)e.widget;
      // The checkbox state maps directly to the run mode: checked is RUN_WITH_DEPLOYMENT and
      // unchecked is RUN_ONLY.
      if (button.getSelection()) {
        mSelectedRunMode = WDLaunchConfigurationDelegate.RUN_WITH_DEPLOYMENT;
      } else {
        mSelectedRunMode = WDLaunchConfigurationDelegate.RUN_ONLY;
      }
      updateLaunchConfigurationDialog();
    }
  }

  public Image getImage() {
    // The tab icon is the Web Dynpro application image.
    return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_APPLICATION);

  }
  /* get all web dynpro applications of the currently selected project
   * user need to select one of them to run the application
   */
  private Application[] getProjectApplications(String projectName) {

    // Never returns null: a null or empty name, a project without the Web Dynpro nature, a missing
    // manager or root, and a load failure all give an empty array.
    if (projectName == null || projectName.length() <= 0) {
      return new Application[0];
    }
    Application[] applications = null;
    try {
      if (ServicesEclipse.projectHasWebDynproNature(projectName)) {
        DataSourceManager manager = DataSourceManager.getDataSourceManager(projectName);
        if (manager != null) {
          WebDynproRoot dataSourceRoot = manager.getWebDynproRoot();
          if (dataSourceRoot != null) {
            applications = dataSourceRoot.getApplications();
          }
        }
      }

    } catch (LoadException e) {
      // A load failure is reported and then handled like a project without applications.
      ProjectBrowserPlugin.internalError(this.getClass(), "getProjectApplications",
          "Error: failed loading applications", e, false);
    }

    if (applications != null) {
      return applications;
    } else {
      return new Application[0];
    }
  }
}

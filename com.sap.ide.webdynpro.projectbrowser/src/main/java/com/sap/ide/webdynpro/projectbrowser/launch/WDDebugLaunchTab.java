/*
 * A launch configuration tab that lets the user pick a Web Dynpro project and one of its
 * applications, and choose whether to deploy before running. createControl builds the widgets.
 * initializeFrom copies the project name, application name and run mode from a configuration into
 * them, and performApply writes them back. isValid checks the project through LaunchService, then
 * checks the application name and package stored in the configuration against the project's
 * WebDynproRoot. Listener classes keep the selection fields in step with the widgets and ask the
 * dialog to refresh. The widget fields are only assigned in createControl, so it must run before
 * initializeFrom, performApply or isValid, which dereference them.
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
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.sap.ide.webdynpro.ui.dialog.selection.SelectWDApplicationDialog;
import com.sap.ide.webdynpro.ui.dialog.selection.SelectWDProjectDialog;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.sap.ide.webdynpro.ui.service.DialogService;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.ui.image.SapIdeUtilImages;
import com.tssap.util.ui.pane.IBasicPane;
import com.tssap.util.ui.pane.ICompoundPane;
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

/**
 * Run Time tab for launching WebDynpro applications
 */
public class  WDDebugLaunchTab extends AbstractLaunchConfigTab implements IJavaLaunchConfigurationConstants {

	/** instance of the TextPool */
	private static final TextPool   mTPool                    = TextPool.getInstance();
	private static final CoreTextPool mCPool = CoreTextPool.getInstance();

  /**
   * Labels and messages are fetched once, when the class loads, from the two text pools by numeric
   * key.
   */
  private static final String BROWSE = mCPool.getText(208);
  private static final String PROJECT = mCPool.getText(213);
  private static final String WDAPPLICATION = mTPool.getText(302);
	private static final String INVALID_PROJECT = mTPool.getText(400);
	private static final String NO_PROJECT      = mTPool.getText(401);
	private static final String INVALID_APPLICATION = mTPool.getText(403);
	private static final String NO_APPLICATION = mTPool.getText(404);
	private static final String CREATE_ARCHIVE = mTPool.getText(303);

	/**
	 * Widget references stay null until createControl assigns them.
	 */
	private Label       mProjectLabel = null;
	private Text        mProjectField = null;
	private Button      mProjectButton = null;
	private Label       mApplicationLabel = null;
	private Text        mApplicationField = null;
	private Button	  mApplicationButton = null;
	private Button      mSelectDeployCheckBox = null;
	/**
	 * These two mirror the text of the project and application fields after every modify event or
	 * Browse pick.
	 */
	private String      mSelectedProject    = null;
	private String      mSelectedApplicationName = null;
	/**
	 * Set only by a successful application Browse pick. It is reset to null by initializeFrom, by
	 * any project Browse and by a cancelled application Browse, and performApply uses it to decide
	 * whether to write the application attributes.
	 */
	private Application mSelectedApplication = null;
	/**
	 * Holds "RUN_ONLY" or "RUN_WITH_DEPLOYMENT" once initializeFrom or the checkbox has set it; an
	 * unrecognised stored mode leaves its previous value, which may still be null.
	 */
	private String      mSelectedRunMode = null;


	/**
	 * @see ILaunchConfigurationTab#createControl(Composite)
	 */
	public void createControl(Composite parent)
	{
		// One-column root composite with a 400 by 400 size hint, registered as the tab's control
		// just below.
		Composite root = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		root.setLayout(gridLayout);

		GridData rootGridData = new GridData(GridData.FILL_BOTH);
		rootGridData.widthHint = 400;
		rootGridData.heightHint = 400;
		root.setLayoutData(rootGridData);

		setControl(root);

        // Widgets are added to this two-column pane in sequence, so their order decides where each
        // one lands in the grid.
        IGridLayoutPane dialogPane = PaneFactory.createGridLayoutPane(root, 2);
        GridData paneGridData = new GridData(GridData.FILL_BOTH);
        ((IBasicPane)dialogPane).setLayoutData(paneGridData);
        dialogPane.addPlaceholder(9,  9);

        //Project
        mProjectLabel = ((ICompoundPane)dialogPane).addTextLabel(PROJECT);
        GridData gd = new GridData();
		gd.heightHint = 20;
		  mProjectLabel.setLayoutData(gd);

        ((ICompoundPane)dialogPane).addPlaceholder();
        IGridLayoutData gridLayoutData = dialogPane.createGridLayoutData(4, 4, true, false);
        mProjectField = dialogPane.addTextField("", false, gridLayoutData);
        // The field is read-only, so its text changes only through Browse or initializeFrom.
        mProjectField.setEditable(false);

        // A ModifyListener also fires on programmatic setText, so initializeFrom and the Browse
        // listeners refresh the dialog through it as well.
        mProjectField.addModifyListener(new ProjectModifyListener());
        GridData projectGridData = new GridData(GridData.FILL_HORIZONTAL);
        projectGridData.widthHint = 200;
        mProjectField.setLayoutData(projectGridData);

        mProjectButton = ((ICompoundPane)dialogPane).addPushButton(BROWSE);
        mProjectButton.addSelectionListener(new BrowseProjectListener(this));

        dialogPane.addPlaceholder(3,  3);

	  // Selected Application
        mApplicationLabel = ((ICompoundPane)dialogPane).addTextLabel(WDAPPLICATION);
        GridData gdApp = new GridData();
		gdApp.heightHint = 20;
		  mApplicationLabel.setLayoutData(gdApp);

        ((ICompoundPane)dialogPane).addPlaceholder();
			gridLayoutData =
				dialogPane.createGridLayoutData(4, 4, true, false);
			mApplicationField =
				dialogPane.addTextField("", false, gridLayoutData);
			mApplicationField.setEditable(false);
        mApplicationField.addModifyListener(new ApplicationModifyListener());
        GridData appGridData = new GridData(GridData.FILL_HORIZONTAL);
        appGridData.widthHint = 200;
        mApplicationField.setLayoutData(appGridData);

        mApplicationButton = ((ICompoundPane)dialogPane).addPushButton(BROWSE);
    	mApplicationButton.addSelectionListener(new BrowseApplicationListener(this));

    	dialogPane.addPlaceholder(3, 3);

		// Run mode: deploy before running
		gridLayoutData = dialogPane.createGridLayoutData(4, 4, true, false);
		// The checkbox starts unchecked; initializeFrom then sets it from the configuration's run
		// mode.
		mSelectDeployCheckBox = dialogPane.addCheckBox(CREATE_ARCHIVE, false, gridLayoutData);
		mSelectDeployCheckBox.addSelectionListener(new RunModeSelectionListener(this));
    }

	/**
	 * Sets the defaults assuming that we have a Java Project
	 *
	 * @param configuration
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration)
	{
		  String project = null;
		  // The project name comes from the unique name of the element's model; with no element,
		  // nothing is written at all.
		  Element element = getElement();

		  if(element != null)
		  {
			  project = ((Element)element.getModel()).getUniqueName().getName();
		  }

		  if (project != null)
		  {
		    configuration.setAttribute(ATTR_PROJECT_NAME, project);
		  }

		  // Without a project the run mode and classpath defaults are not set either.
		  if (project == null) return;

		  // The first application found becomes the default. For a project whose applications are
		  // A and B, A's name and package are stored; with none, no application attributes are
		  // set.
		  Application applications[] = getProjectApplications(project);
		  if (applications != null && applications.length > 0) {
		    LaunchService.setApplicationName(configuration, ((MetamodelObject)applications[0]).getName());
		    LaunchService.setApplicationPackage(configuration, ((MainDevelopmentObject)applications[0]).getPackage());
		  }
		  // Defaults here to "RUN_ONLY", whereas initializeFrom shows "RUN_WITH_DEPLOYMENT" when a
		  // configuration has no run mode.
		  LaunchService.setRunMode(configuration, "RUN_ONLY");
		  configuration.setAttribute(ATTR_DEFAULT_CLASSPATH, true);
   }

	/**
	 * @see ILaunchConfigurationTab#initializeFrom(ILaunchConfiguration)
	 */
	public void initializeFrom(ILaunchConfiguration configuration)
	{
		String project = "";
		try {
			// If reading fails, the project field is shown empty.
			project = configuration.getAttribute(ATTR_PROJECT_NAME, "");
		} catch (CoreException e) {
			ProjectBrowserPlugin.internalError(this.getClass(), "initializeFrom",
											   "Could not load attribute 'ProjectName' from StartConfiguration",
											   e, false);
		}
		mProjectField.setText(project);

		 // Clearing the pick keeps performApply from writing an application chosen while an
		 // earlier configuration was shown.
		 mSelectedApplication = null;
		 String application = LaunchService.getApplicationName(configuration);
		 if (application != null) {
		   mApplicationField.setText(application);
		 } else {
		   mApplicationField.setText("");
		 }

		// A non-null value other than the two known modes leaves both the checkbox and
		// mSelectedRunMode unchanged.
		String runMode = LaunchService.getRunMode(configuration);
		if (runMode != null)
		{
			if ( runMode.equals("RUN_ONLY") ) {
			  mSelectDeployCheckBox.setSelection(false);
			  mSelectedRunMode = "RUN_ONLY";
			} else if ( runMode.equals("RUN_WITH_DEPLOYMENT") ) {
		  	  mSelectDeployCheckBox.setSelection(true);
			  mSelectedRunMode = "RUN_WITH_DEPLOYMENT";
		    }
		  } else {
			// default run mode is run and deploy
			mSelectDeployCheckBox.setSelection(true);
			mSelectedRunMode = "RUN_WITH_DEPLOYMENT";
		    }

	}

	/**
	 * @see ILaunchConfigurationTab#performApply(ILaunchConfigurationWorkingCopy)
	 */
	public void performApply(ILaunchConfigurationWorkingCopy pConfig)
	{
		// The project name is stored both in the standard JDT attribute and through LaunchService.
		pConfig.setAttribute(ATTR_PROJECT_NAME, mProjectField.getText());
		LaunchService.setProjectName(pConfig, mProjectField.getText());

		// Only a pick made through the application Browse dialog updates the stored name and
		// package, and an emptied application field clears them; a name shown by initializeFrom
		// alone leaves the configuration's existing application attributes unchanged.
		if (mSelectedApplication != null) {
		 LaunchService.setApplicationName(pConfig, ((MetamodelObject)mSelectedApplication).getName());
		 LaunchService.setApplicationPackage(pConfig, ((MainDevelopmentObject)mSelectedApplication).getPackage());
		} else if (mApplicationField.getText().length() == 0) {
		 LaunchService.setApplicationName(pConfig, null);
		 LaunchService.setApplicationPackage(pConfig, null);
		}
		// Writes whatever mSelectedRunMode holds, including a value left over from an earlier
		// configuration.
		LaunchService.setRunMode(pConfig, mSelectedRunMode);
	}

	/**
	 * @see ILaunchConfigurationTab#getName()
	 */
	public String getName()
	{
		return mTPool.getText(301);
	}

	/**
	 * @see ILaunchConfigurationTab#isValid(ILaunchConfiguration)
	 */
	public boolean isValid(ILaunchConfiguration configuration)
	{
		// Messages are cleared first so that an earlier error does not linger once the inputs are
		// valid.
		setErrorMessage(null);
		setMessage(null);

		// The project is checked from the field text, but the application is checked from the
		// configuration, so an application picked but not yet applied is not what gets validated.
		String projectName = mProjectField.getText().trim();
		IStatus status =
			LaunchService.isValidProject(projectName);

		if (status.getSeverity() == IStatus.ERROR) {
			setErrorMessage(status.getMessage());
			return false;
		}

		String appName = LaunchService.getApplicationName(configuration);
		String appPackage = LaunchService.getApplicationPackage(configuration);

		// A missing name or package fails validation without setting any message.
		if (appName == null || appPackage == null) {
		  return false;
		}

		// An empty name fails with NO_APPLICATION. A non-empty name is checked against the
		// project's root; if the data source manager or root cannot be found, an internal error is
		// logged and the tab still counts as valid.
		if (appName.length() > 0)
		{
			// trim() on the field text never yields null, so this branch is always taken.
			if (projectName != null)
			{
				DataSourceManager dsm = DataSourceManager.getDataSourceManager(projectName);
				if (dsm != null) {
				  WebDynproRoot root = dsm.getWebDynproRoot();
				  if (root != null) {
				    boolean found = root.hasApplication(appPackage, appName);
				    if (found == false) {
				      setErrorMessage(INVALID_APPLICATION);
				      return false;
				    }
				  } else {
				    ProjectBrowserPlugin.internalError(this.getClass(), "isValid", "WebDynproRoot not found", null, true) ;
				  }
				} else {
				  ProjectBrowserPlugin.internalError(this.getClass(), "isValid", "DatSourceManager not found", null, true) ;
				}
			}
			return true;
		} else {
			setErrorMessage(NO_APPLICATION);
			return false;
		}
	}

	/**
	 * Both modify listeners copy the field text into the matching selection field and refresh the
	 * dialog, which then calls isValid again.
	 */
	class ProjectModifyListener implements ModifyListener
	{
		public void modifyText(ModifyEvent evt)
		{
			mSelectedProject = mProjectField.getText();
			updateLaunchConfigurationDialog();
		}
	}

	class ApplicationModifyListener implements ModifyListener
	{
		public void modifyText(ModifyEvent evt)
		{
			mSelectedApplicationName = mApplicationField.getText();
			updateLaunchConfigurationDialog();
		}
	}

	/**
	 * Whether the dialog returns a project or not, the application field and pick are cleared,
	 * because an application belongs to the previous project. On cancel, the dialog is refreshed
	 * only through the project field's modify listener.
	 */
	static class BrowseProjectListener extends SelectionAdapter {

	  private final WDDebugLaunchTab owner;

  	  BrowseProjectListener(WDDebugLaunchTab owner) {
	    super();

		this.owner = owner;
  	  }

	  public void widgetSelected(SelectionEvent e) {
        SelectWDProjectDialog d = DialogService.displaySelectProjectDialog();
        IJavaProject project = d.getResult();
        if (project != null) {
        owner.mProjectField.setText(project.getElementName());
        owner.mSelectedProject = project.getElementName();
        owner.updateLaunchConfigurationDialog();
        } else {
        	owner.mProjectField.setText("");
        }
        owner.mApplicationField.setText("");
        owner.mSelectedApplication = null;
      }
    }


    static class BrowseApplicationListener extends SelectionAdapter {

	  private final WDDebugLaunchTab owner;

	  BrowseApplicationListener(WDDebugLaunchTab owner) {
	    super();

		this.owner = owner;
	  }

	  public void widgetSelected(SelectionEvent e) {
	    // The current project field text is used. An empty or non-Web Dynpro project yields an
	    // empty array, so the dialog offers no applications.
	    Application applications[] = owner.getProjectApplications(owner.mProjectField.getText());
        SelectWDApplicationDialog d = DialogService.displaySelectApplicationDialog(applications);
        Application application = d.getApplication();
		if (application != null)
		{
		  owner.mSelectedApplication = application;
		  owner.mApplicationField.setText(((MetamodelObject)application).getName());
		  owner.mSelectedApplicationName = ((MetamodelObject)application).getName();
		  owner.updateLaunchConfigurationDialog();
		}
		else {
		  // Cancelling clears the application field; applying then clears the stored name.
		  owner.mSelectedApplication = null;
		  owner.mApplicationField.setText("");
		  }
   	  }
    }

    private static class RunModeSelectionListener extends SelectionAdapter
	{
		private final WDDebugLaunchTab owner;

		private RunModeSelectionListener(WDDebugLaunchTab owner)
		{
			super();

			this.owner = owner;
		}

		public void widgetSelected(SelectionEvent e)
		{
			// The cast holds because this listener is attached only to the deploy checkbox;
			// checked means deploy before running.
			Button button = (Button) e.widget;

			if (button.getSelection()) {
				owner.mSelectedRunMode = "RUN_WITH_DEPLOYMENT";
			} else
				owner.mSelectedRunMode = "RUN_ONLY";


			owner.updateLaunchConfigurationDialog();
		}
	}

	public Image getImage() {
		return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_APPLICATION) ;
	}


  /**
   * Returns the list of applications for a JavaProject
   *
   * @param projectName The name of the JavaProject
   * @return The array of Applications; array with a length of zero
   * if the project contains no applications or no valid project
   */
  private Application[] getProjectApplications(String projectName)
  {
    // A null or empty name skips the lookup and falls through to an empty array.
    if ( projectName != null && !projectName.equals("")) {
    Application applications[] = null;
    try {
      // Only projects with the Web Dynpro nature are searched, through their data source manager
      // and root; any missing link leaves applications null.
      if ( ServicesEclipse.projectHasWebDynproNature(projectName) )
      {
        DataSourceManager dsm = DataSourceManager.getDataSourceManager(projectName);
        if (dsm != null) {
          WebDynproRoot root = dsm.getWebDynproRoot();
          if (root != null) {
            applications = root.getApplications();
          }
        }
      }
    } catch (LoadException loadException) {
      // A load failure is logged without rethrowing, and the caller then gets an empty array.
      ProjectBrowserPlugin.internalError(this.getClass(),"getProjectApplications", "Error: failed loading applications", loadException, false);
    }
    if (applications != null) {
      return applications;
    }
    }
    // Callers never receive null, so they can read the length directly.
    return new Application[0];
  }
}

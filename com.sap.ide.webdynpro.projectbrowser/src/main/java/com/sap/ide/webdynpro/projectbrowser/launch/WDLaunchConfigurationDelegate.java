/*
 * Runs a Web Dynpro application from a launch configuration and offers static accessors for the
 * four string attributes that configuration carries. launch reads the project, application name,
 * package and run mode through the getters and checks the project with LaunchService. It then
 * resolves the Application through the project's DataSourceManager and WebDynproRoot, finds the
 * matching entity in the project's model, and hands it to a run action or a deploy-and-run action.
 * WDLaunchTab calls the setters when it fills or saves a configuration, and the getters turn an
 * empty or unreadable attribute into null.
 */
package com.sap.ide.webdynpro.projectbrowser.launch;

import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.webdynpro.projectbrowser.ProjectBrowserPlugin;
import com.sap.ide.webdynpro.projectbrowser.actions.PBDeployAndRunApplicationAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBRunApplicationAction;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.jdt.launching.AbstractJavaLaunchConfigurationDelegate;

public class WDLaunchConfigurationDelegate extends AbstractJavaLaunchConfigurationDelegate {
   
    /**
     * Keys under which the launch data is stored. This ATTR_PROJECT_NAME is a separate key from
     * IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, and launch reads only this one.
     */
    protected static final String ATTR_APPLICATION_PACKAGE = "APPLICATION_PACKAGE";
    protected static final String ATTR_APPLICATION_NAME    = "APPLICATION_NAME";
    protected static final String ATTR_RUN_MODE            = "RUN_MODE";
    protected static final String ATTR_PROJECT_NAME        = "PROJECT_NAME";
    
    /**
     * The two values ATTR_RUN_MODE may hold; launch does nothing for any other value.
     */
    protected static final String RUN_ONLY            = "RUN_ONLY";
    protected static final String RUN_WITH_DEPLOYMENT = "RUN_WITH_DEPLOYMENT";
    
    private TextPool mTPool = TextPool.getInstance();
      
    public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor) throws CoreException {

        String projName    = getProjectName(configuration);
        String appName     = getApplicationName(configuration);
        String appPackage  = getApplicationPackage(configuration);
        String runMode     = getRunMode(configuration);
      
        // check all attributes
        IStatus projectStatus = LaunchService.isValidProject(projName);
        // An invalid project is reported to the user through LaunchService before returning,
        // whereas the later checks return silently.
        if (projectStatus.getSeverity() == IStatus.ERROR) {          
          LaunchService.displayAsyncMessage(projectStatus);
          return;
        }

        // The getters already return null for empty attributes, so any unset attribute among these
        // three ends the launch here without a message.
        if( appName == null || appName.length() == 0 || 
            appPackage == null || appPackage.length() == 0 ||
            runMode == null || runMode.length() == 0 ) {
          return;
        }
        
        Application application = null;
        WebDynproRoot root = null;
        DataSourceManager manager = null;
        // The DataSourceManager is looked up only for a project with the Web Dynpro nature. For
        // any other project, manager and root stay null, application stays null, and the method
        // returns below.
        if (ServicesEclipse.projectHasWebDynproNature(projName)) {
          manager = DataSourceManager.getDataSourceManager(projName);
        }
        if (manager != null) {
          root = manager.getWebDynproRoot();
        }
        try {
          if (root != null) {
            application = root.getApplication(appPackage, appName);
          }                    
        } catch (LoadException e) {
          // A failed load is reported and leaves application null, so the launch stops at the next
          // check.
          ProjectBrowserPlugin.internalError(WDLaunchConfigurationDelegate.class, "launch", "Could not load WDApplication", e, true);           
        }     
        
        // bail out if we have no application
        if (application == null) {
          return;
        }
        
        // The application's unique name, built with the "Application" kind, is the key for finding
        // its entity in the project's model below.
        UniqueName applicationUIN = DataSourceManager.createUniqueName(application, "Application");
              
        // The model is looked up by project name; if either the model or the entity is missing,
        // the launch ends without running anything.
        UniqueName uname = ModelAccess.createModelUniqueName(projName);	
        Model model = ModelAccess.getModel(uname);
        if (model != null) {
          Entity applicationEntity = model.findEntity(applicationUIN);
          if (applicationEntity != null) {
            // RUN_ONLY only runs the application, while RUN_WITH_DEPLOYMENT goes through the
            // deploy-and-run action. For example, a configuration saved with the deploy checkbox
            // checked holds RUN_WITH_DEPLOYMENT and takes the second branch.
            if( runMode.equals(RUN_ONLY) ) {
              new PBRunApplicationAction().run(applicationEntity );
            } else if ( runMode.equals(RUN_WITH_DEPLOYMENT)) {
              new PBDeployAndRunApplicationAction().run(applicationEntity);
            }
          }
        }
    }
    
    /**
     * Stores the given parameter in the launch configuration object
     * @param config ILaunchConfigurationWorkingCopy
     * @param applicationName String
     */
    public static void setApplicationName(ILaunchConfigurationWorkingCopy config, String applicationName) {
      // The value is stored as given; WDLaunchTab passes null here to clear the name when its
      // application field is empty.
      config.setAttribute(ATTR_APPLICATION_NAME, applicationName);
    }

    /**
     * Reads the parameter from given launchConfiguration object
     * @param ILaunchConfiguration configuration
     * @return String
     */
  public static String getApplicationName(ILaunchConfiguration configuration) {
    try {
      // Reading with an empty default and mapping empty to null means callers see either null or a
      // non-empty name; for example, an attribute that was never set yields null.
      String applicationName = configuration.getAttribute(ATTR_APPLICATION_NAME, "");
      if (0 == applicationName.length()) {
        return null;
      }
      return applicationName;
    } catch (CoreException e) {
      // On a read failure the error is reported and null is returned, the same result as an unset
      // attribute.
      ProjectBrowserPlugin.internalError(WDLaunchConfigurationDelegate.class, "getApplicationName",
          "Error: failed getting attribute 'ATTR_APPLICATION_NAME'", e, false);
    }
    return null;
    
  }

    /**
     * Stores the given parameter in the launch configuration object
     * @param ILaunchConfigurationWorkingCopy config
     * @param applicationPackage String
     */
    public static void setApplicationPackage(ILaunchConfigurationWorkingCopy config, String applicationPackage) {
      // Stored as given, like the name; WDLaunchTab passes null together with a null name to clear
      // the application.
      config.setAttribute(ATTR_APPLICATION_PACKAGE, applicationPackage);
    }
    
    /**
     * Reads the parameter from given launchConfiguration object
     * @param configuration ILaunchConfiguration
     * @return String
     */
  public static String getApplicationPackage(ILaunchConfiguration configuration) {
    try {
      // Same empty-to-null rule as getApplicationName, so launch and WDLaunchTab.isValid both
      // treat a missing package as null.
      String applicationPackage = configuration.getAttribute(ATTR_APPLICATION_PACKAGE, "");
      if (applicationPackage.length() == 0) {
        return null;
      }
      return applicationPackage;
    } catch (CoreException e) {
      ProjectBrowserPlugin.internalError(WDLaunchConfigurationDelegate.class, "getApplicationPackage",
          "Error: failed getting attribute 'ATTR_APPLICATION_PACKAGE'", e, false);
    }
    return null;
  }

    /**
     * Stores the given parameter in the launch configuration object
     * @param ILaunchConfigurationWorkingCopy config
     * @param String projectName
     */
    public static void setProjectName(ILaunchConfigurationWorkingCopy config, String projectName) {
      // Written by WDLaunchTab.performApply together with the Java launching project key.
      config.setAttribute(ATTR_PROJECT_NAME, projectName);

    }
    /**
     * Reads the parameter from given launchConfiguration object
     * @param ILaunchConfiguration configuration
     * @return String
     */
  public static String getProjectName(ILaunchConfiguration configuration) {
    try {
      // Reads the delegate's own project key, not the Java launching one, so a configuration
      // filled only by WDLaunchTab.setDefaults has no project here until the tab is applied.
      String projectName = configuration.getAttribute(ATTR_PROJECT_NAME, "");
      if (0 == projectName.length()) {
        return null;
      }
      return projectName;
    } catch (CoreException e) {
      ProjectBrowserPlugin.internalError(WDLaunchConfigurationDelegate.class, "getProjectName",
          "Error: failed getting attribute 'ATTR_PROJECT_NAME'", e, false);
    }
    return null;
  }

    /**
     * Stores the given parameter in the launch configuration object
     * @param ILaunchConfigurationWorkingCopy config
     * @param String runMode
     */
    public static void setRunMode(ILaunchConfigurationWorkingCopy config, String runMode) {
      // Stored unchecked; launch acts only on RUN_ONLY and RUN_WITH_DEPLOYMENT.
      config.setAttribute(ATTR_RUN_MODE, runMode);
    }
    /**
     * Reads the parameter from given launchConfiguration object
     * @param ILaunchConfiguration configuration
     * @return String
     */
  public static String getRunMode(ILaunchConfiguration configuration) {
    try {
      // An empty or unset run mode becomes null, which WDLaunchTab.initializeFrom shows as
      // deploy-and-run and launch treats as nothing to do.
      String runMode = configuration.getAttribute(ATTR_RUN_MODE, "");
      if (runMode.length() <= 0) {
        return null;
      }
      return runMode;
      
    } catch (CoreException e) {
      // On a read failure the error is reported and null is returned.
      ProjectBrowserPlugin.internalError(WDLaunchConfigurationDelegate.class, "getRunMode",
          "Error: failed getting attribute 'ATTR_RUN_MODE'", e, false);
    }
    return null;
  }
}

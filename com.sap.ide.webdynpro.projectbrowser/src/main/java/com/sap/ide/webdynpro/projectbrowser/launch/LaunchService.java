/*
 * Reads and writes the Web Dynpro launch attributes (application name, application package,
 * project, run mode, debug server) on Eclipse launch configurations, and checks that a named
 * workspace project exists and is open. Each setter stores its string under a fixed attribute key
 * on a working copy. Each matching getter reads the same key with an empty default and turns an
 * empty value into null; on a CoreException it logs the failure and also returns null.
 * WDDebugConnectTab reads and writes the debug server key directly through ATTR_DEBUG_SERVER.
 */
package com.sap.ide.webdynpro.projectbrowser.launch;

import com.sap.ide.webdynpro.projectbrowser.ProjectBrowserPlugin;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Provides functionality for getting and setting parameters for Web Dynpro
 * LaunchConfiguration.
 */
public class LaunchService {

  /**
   * Both pools are declared before the message constants below, so they are already set when those
   * static initializers call getText; Java runs static initializers in textual order, and
   * declaring the pools later would leave them null at that point.
   */
  private static TextPool mTPool = TextPool.getInstance();
  
  private static CoreTextPool mCPool = CoreTextPool.getInstance(); 
  

  /*
   * Contains a logical name of the application
   */
  protected static final String
    ATTR_APPLICATION_NAME = "APPLICATION_NAME";
  
  /*
   * Contains the fully qualified name of the application;
   * this attribute can be empty
   */
  protected static final String
    ATTR_APPLICATION_PACKAGE = "APPLICATION_PACKAGE";
  
  /**
   * Holds the workspace project name; getProjectName returns null when it is missing or empty, and
   * isValidProject checks such a name against the workspace.
   */
  protected static final String
    ATTR_PROJECT_NAME = "PROJECT_NAME";
    
  //e.g. RUN_ONLY or RUN_WITH_DEPLOYMENT
  protected static final String
    ATTR_RUN_MODE="RUN_MODE";
    
  //Contains the name of the server used for debugging
  protected static final String
    ATTR_DEBUG_SERVER="DEBUG_SERVER"; 
    
  protected static final String
    ATTR_RUN_PARAMETER = "RUN_PARAMETER";
   
  /**
   * Values meant for ATTR_RUN_MODE; setRunMode stores whatever string it receives and getRunMode
   * returns any non-empty value, without comparing against these two.
   */
  protected static final String RUN_ONLY = "RUN_ONLY";
  
  protected static final String RUN_WITH_DEPLOYMENT = "RUN_WITH_DEPLOYMENT";
  
  /*
   * Contains the ID of this plugin, used in the returned status objects
   */
  protected static final String
    pluginID = ((Plugin)ProjectBrowserPlugin.getDefault()).getBundle().getSymbolicName();
	
  /**
   * Looked up once at class initialization from the two pools by numeric id; INVALID_PROJECT and
   * NO_PROJECT become the messages of the error statuses from isValidProject.
   */
  protected static final String 
    BROWSE = mCPool.getText(208),
    PROJECT = mCPool.getText(213),
    WDAPPLICATION = mTPool.getText(302), 
    INVALID_PROJECT = mTPool.getText(400),
    NO_PROJECT = mTPool.getText(401),
    INVALID_APPLICATION = mTPool.getText(403),
    NO_APPLICATION = mTPool.getText(404);
    
   

  // ============================= LaunchConfiguration Setter/Getter =================================
  
  public static void setApplicationName(ILaunchConfigurationWorkingCopy config, String applicationName) {
  	// The value is stored as given; an empty string makes getApplicationName report null later,
  	// the same as never setting it.
  	config.setAttribute(ATTR_APPLICATION_NAME, applicationName);
  }
  
  public static String getApplicationName(ILaunchConfiguration configuration) {
  	try {
  		// An unset attribute yields the empty default, so missing and empty names both reach the
  		// null branch; for example, a freshly created configuration returns null here.
  		String applicationName = configuration.getAttribute(ATTR_APPLICATION_NAME, "");
  		if (0 == applicationName.length()) {
  			return null;
  		}
  		else {
  			return applicationName;
  		}
  	}
  	catch(org.eclipse.core.runtime.CoreException e) {
  		// The delegate's Class object is loaded by name on the first failure and cached in
  		// wdLaunchConfigurationDelegateClass for later errors; because null is also returned here,
  		// callers cannot tell a read failure from an unset name.
  		ProjectBrowserPlugin.internalError(wdLaunchConfigurationDelegateClass==null?wdLaunchConfigurationDelegateClass=loadClass("com.sap.ide.webdynpro.projectbrowser.launch.WDLaunchConfigurationDelegate"):wdLaunchConfigurationDelegateClass,
        "getApplicationName", "Error: failed getting attribute 'ATTR_APPLICATION_NAME'", e, false);
  		return null;
  	}
  }
  
  public static void setApplicationPackage(ILaunchConfigurationWorkingCopy config, String applicationPackage) {
  	config.setAttribute(ATTR_APPLICATION_PACKAGE, applicationPackage);
  }
  
  public static String getApplicationPackage(ILaunchConfiguration configuration) {
  	try {
  		// The package may legitimately be empty, and callers then see null, just as for a missing
  		// attribute.
  		String applicationPackage = configuration.getAttribute(ATTR_APPLICATION_PACKAGE, "");
  		if (applicationPackage.length() == 0) {
  			return null;
  		}
  		else {
  			return applicationPackage;
  		}
  	}
  	catch(org.eclipse.core.runtime.CoreException e) {
  		ProjectBrowserPlugin.internalError(wdLaunchConfigurationDelegateClass==null?wdLaunchConfigurationDelegateClass=loadClass("com.sap.ide.webdynpro.projectbrowser.launch.WDLaunchConfigurationDelegate"):wdLaunchConfigurationDelegateClass,
        "getApplicationPackage", "Error: failed getting attribute 'ATTR_APPLICATION_PACKAGE'", e, false);
  		return null;
  	}
  }
  
  public static void setProjectName(ILaunchConfigurationWorkingCopy config, String projectName) {
  	config.setAttribute(ATTR_PROJECT_NAME, projectName);
  }
  
  public static String getProjectName(ILaunchConfiguration configuration) {
  	try {
  		String projectName = configuration.getAttribute(ATTR_PROJECT_NAME, "");
  		if (0 == projectName.length()) {
  			return null;
  		}
  		else {
  			return projectName;
  		}
  	}
  	catch(org.eclipse.core.runtime.CoreException e) {
  		ProjectBrowserPlugin.internalError(wdLaunchConfigurationDelegateClass==null?wdLaunchConfigurationDelegateClass=loadClass("com.sap.ide.webdynpro.projectbrowser.launch.WDLaunchConfigurationDelegate"):wdLaunchConfigurationDelegateClass,
        "getProjectName", "Error: failed getting attribute 'ATTR_PROJECT_NAME'", e, false);
  		return null;
  	}
  }
  
  public static void setRunMode(ILaunchConfigurationWorkingCopy config, String runMode) {
  	config.setAttribute(ATTR_RUN_MODE, runMode);
  }
  
  public static String getRunMode(ILaunchConfiguration configuration) {
  	try {
  		// Any non-empty stored value is returned unchanged, including one other than RUN_ONLY or
  		// RUN_WITH_DEPLOYMENT.
  		String runMode = configuration.getAttribute(ATTR_RUN_MODE, "");
  		if (runMode.length() > 0) {
  			return runMode;
  		}
  		else {
  			return null;
  		}
  	}
  	catch(org.eclipse.core.runtime.CoreException e) {
  		ProjectBrowserPlugin.internalError(wdLaunchConfigurationDelegateClass==null?wdLaunchConfigurationDelegateClass=loadClass("com.sap.ide.webdynpro.projectbrowser.launch.WDLaunchConfigurationDelegate"):wdLaunchConfigurationDelegateClass,
        "getRunMode", "Error: failed getting attribute 'ATTR_RUN_MODE'", e, false);
  		return null;
  	}
  }
  
  public static void setDebugServer(ILaunchConfigurationWorkingCopy config, String debugServer) {
  	config.setAttribute(ATTR_DEBUG_SERVER, debugServer);
  }
  
  public static String getDebugServer(ILaunchConfiguration configuration) {
  	try {
  		String debugServer = configuration.getAttribute(ATTR_DEBUG_SERVER, "");
  		if (debugServer.length() > 0) {
  			return debugServer;
  		}	
  		else {
  			return null;
  		}
  	}
  	catch(org.eclipse.core.runtime.CoreException e) {
  		ProjectBrowserPlugin.internalError(wdLaunchConfigurationDelegateClass==null?wdLaunchConfigurationDelegateClass=loadClass("com.sap.ide.webdynpro.projectbrowser.launch.WDLaunchConfigurationDelegate"):wdLaunchConfigurationDelegateClass,
        "getDebugServer", "Error: failed getting attribute 'ATTR_DEBUG_SERVER'", e, false);
  		return null;
  	}
  }
    

  // ============================= Helper methods =================================
  
  public static IStatus isValidProject(String projectName) {
  	// Null and empty names are rejected first with NO_PROJECT, before the workspace is touched.
  	if (projectName != null && projectName.length() > 0) {
      IWorkspace workspace = ResourcesPlugin.getWorkspace();
      // getProject returns a handle for any name, whether or not such a project exists, so the
      // exists() test below decides; for example, a deleted project's name gives INVALID_PROJECT.
      IProject fProject = workspace.getRoot().getProject(projectName);
      
      if (fProject != null && fProject.exists()) {
        if(!fProject.isOpen()) {
          // A closed project gets a message built from pool text 402 and the project's name,
          // rather than a fixed constant.
          String message = mTPool.getText(402, projectName);
                return new Status(IStatus.ERROR, pluginID, IStatus.ERROR, message,
                    null);
        } 
        else { // project is selected OK
          // The OK status carries an empty message, so callers must test the severity, not the
          // text.
          return new Status(IStatus.OK, pluginID, IStatus.OK, "", null);
        } 
      }
      else {
        return new Status(IStatus.ERROR, pluginID, IStatus.ERROR, INVALID_PROJECT, null);      	
      }
  	} 
  	else {
  		return new Status(IStatus.ERROR, pluginID, IStatus.ERROR, NO_PROJECT, null);
  	}
  }
  
  public static void displayAsyncMessage(final IStatus status) {
    final String message = status.getMessage();
    // syncExec runs the dialog on the display's UI thread and blocks the calling thread until the
    // runnable, and so the modal dialog, has finished.
    Display.getDefault().syncExec(new Runnable() {
      // The dialog title joins two pool texts with a space; it is built when the Runnable is
      // created, on the calling thread.
      String launch = new StringBuffer().append(mTPool.getText(300)).append(" ").append(mTPool.getText(302)).toString();
      public void run() {
        Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        MessageDialog.openError(shell, launch, message);
      }
    });
  }
  
  /**
   * Filled lazily by the getters' error paths through loadClass, then reused by all of them.
   */
  static Class wdLaunchConfigurationDelegateClass;

/**
 * Loads a class by name with Class.forName and turns ClassNotFoundException into a
 * NoClassDefFoundError, so callers need no checked-exception handling.
 */
static Class loadClass(String className)
{
	try {
		return Class.forName(className);
	} catch (final ClassNotFoundException ex) {
		throw new NoClassDefFoundError(ex.getMessage());
	}
}
}

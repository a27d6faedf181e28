package com.sap.ide.webdynpro.archivebuilder;

import com.sap.ide.eclipse.j2ee.engine.EnginePlugin;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.webdynpro.Application;
import com.tssap.dii.component.IDCProject;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * This action can be referenced in the UI of Eclipse to trigger 
 * the testing of WebDynpro applications.
 * The user can define additional URL parameters in the preferences and
 * this implementation launches the application URL with these parameters
 * in the Web browser on the J2EE engine configured in Eclipse.
 */
public class ActionTestApplication extends Action 
{
  /**
   * Each text is looked up by its numeric key in this pool; 12 and 13 are the title and body of
   * the configuration error popup.
   */
  private static final TextPool  mTextPool             = TextPool.getInstance();
  private static final String    PROTOCOL              = "http";
  private static final String    SERVER_PATH_PREFIX    = "/webdynpro/dispatcher/";
  private Application            mApplication          = null;
  private IPreferenceStore       mStore                = null;
  private Vector                 mAdditionalParameters = null;
  private String                 mDebugExtension       = null;
  /**
   * Shared by every instance and never reset, so each action built in the session gets a distinct
   * SAPtestId (0, 1, 2, ...). It is neither synchronized nor atomic.
   */
  private static int             msTestId;
  
  static {
    msTestId = 0;
  }

  /*
   * Constructor
   */
  public ActionTestApplication(Application application) {
    mApplication = application;
    mStore       = ((AbstractUIPlugin)ArchiveBuilderPlugin.getDefault()).getPreferenceStore(); 
    mAdditionalParameters = new Vector();
        
    // The user's preference string goes first, so it always comes right after the "?" in the
    // launched URL.
    String standardParameters = getParameters();
    if (standardParameters != null) {
      mAdditionalParameters.add(standardParameters);
    }
    
    //append test id and increment it
    mAdditionalParameters.add("SAPtestId=" + Integer.toString(msTestId));
    msTestId++;
  }
  
  
  /**
   * Add an additional parameter. This parameter is appended to the
   * additional parameters defined by the user in the settings page.
   * 
   * @param parameter
   *          the parameter to add
   */
  public void addAdditionalParameter(String parameter) {
    mAdditionalParameters.add(parameter);    
  }
  
  /*
   * Run Action
   */
  public void run() {
    // The URL is built and the browser launched synchronously on the SWT display thread, because
    // the error popup and the launcher need the UI thread.
    Display.getDefault().syncExec(new TestRunnable());
  }

  /*
   * Start URL
   */
  private void start(String url) {
    // A null or empty URL means the engine plugin, host or port could not be resolved, so the user
    // sees a configuration hint instead of a browser.
    if ((url == null) || (url.length() == 0)) {
      showConfigurationErrorPopup();
      return;
    }
    try {
      PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser().openURL(new java.net.URL(url));
    } // end try
    catch (org.eclipse.ui.PartInitException | java.net.MalformedURLException e) {
      ArchiveBuilderPlugin.internalError(
          getClass(), 
          "start()", 
          e.getMessage(), 
          e, 
          false);
      return;
    }
  }
  
  /**
   * Get the Url that points to this application.
   * @return the Application URL 
   */
  public String getApplicationUrl() {
    // The public form never appends the added parameters, so it yields the bare application
    // address.
    return getApplicationUrl(false); 
  }
  
  
  /**
   * Get the Url that points to this application. 
   * @param addParameters true  if the parameters
   *                      added with addAdditionalParameter shall be
   *                      added to the Url string
   * @return the Application URL 
   */
  private String getApplicationUrl(boolean addParameters) {
    EnginePlugin enginePlugin = EnginePlugin.getDefault();
    if (enginePlugin == null) {
      ArchiveBuilderPlugin.internalError(
          getClass(), 
          "constructApplicationUrl(String)", 
          "Could not get engine plugin", 
          new Exception(), 
          false);
      return null;
    }
    
    String vendor  = null; 
    String project = null;
    // Development component projects take vendor and name from the component definition; every
    // other project falls back to the standalone vendor and the Eclipse project name.
    IDCProject  def = ServicesEclipse.getComponentProject(ServicesEclipse.getEclipseProject(mApplication).getName());
    if (def != null) {
      vendor  = def.getDCVendor();
      // A '/' in the component name would add a path segment, so it is replaced by '~' to keep
      // vendor/project/application at three segments.
      project = def.getDCName().replace('/','~');
    }
    else {
      vendor  = ArchiveBuilderConstants.STANDALONE_PROJECT_VENDOR_NAME;
      project = ServicesEclipse.getEclipseProject(mApplication).getName();
    } 
    
    StringBuffer sb = new StringBuffer();
    sb.append(PROTOCOL);
    sb.append("://");
    String host = enginePlugin.getHttpHost();
    String port = enginePlugin.getHttpPort();
    // Without both host and port no usable URL exists; null makes start() show the configuration
    // popup.
    if (host == null || port == null || host.length() < 1 || port.length() < 1) {
      return null;
    }
    sb.append(host);
    sb.append(":");
    sb.append(port);
    if (mDebugExtension != null) {
      sb.append(mDebugExtension);
    }
    sb.append(SERVER_PATH_PREFIX);
    sb.append(vendor);
    sb.append("/");
    sb.append(project);
    sb.append("/");
    sb.append(mApplication.getName());
    
    if (addParameters) {
      // The first parameter is joined with '?' and the rest with '&', e.g. ?a=1&SAPtestId=3. The
      // vector always holds at least the test id, so the query is never empty.
      Enumeration parameters = mAdditionalParameters.elements();
      if (parameters.hasMoreElements()) {
        String parameter = (String)parameters.nextElement();
        sb.append("?");
        sb.append(parameter);
      }
      while (parameters.hasMoreElements()) {
        String parameter = (String)parameters.nextElement();
        sb.append("&");
        sb.append(parameter);   
      }
    }
    return sb.toString();
  }

  /*
   * Get parameters from preference store
   */
  private String getParameters() {
    // An empty preference value is treated as "no parameters" and returns null, so no stray '&' is
    // produced.
    String para = mStore.getString("parameters");
    if (para.length() > 0) {
      return para;
    }
    return null;
  }

  /**
   * Set an extension to the debug url. If no debug extension
   * is specified the normal engine url is used (http://<host>:<port>).
   * 
   * @param extension
   *          the extension to be set
   */
  public void setDebugExtension(String extension) {
    mDebugExtension = extension;
  }
  
    
  /*
   * Show error if the application URL could not be determined
   */
  private void showConfigurationErrorPopup() {
    MessageDialog.openInformation(
        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
        mTextPool.getText(12),
        mTextPool.getText(13));
        
  }
  
  /*
   * Class used as runnable to test the WebDynpro application
   * on the display thread
   */
  private class TestRunnable implements Runnable {
    public void run() {
      String url = getApplicationUrl(true);
      start(url);
    }
    
  }
  
}

/*
 * A workbench preference page that edits two settings in the plugin's preference store: a
 * configuration pool URL and a root folder for development configurations. The URL is checked on
 * every keystroke, and the ping button is enabled only while the URL is non-empty. Pinging builds
 * a CIM client from the URL, using default-server credentials when that server is online. The root
 * folder is checked against the workspace location and a length limit. When it has changed and is
 * accepted, store() saves it and reloads the development configurations through DevConfManager and
 * DevConfValidator. The static getters read the saved values for callers outside the page, and
 * popUpPage opens DevConfPreferenceDialog with this page preselected.
 */
package com.sap.ide.eclipse.component.provider.preference;

import org.eclipse.ui.PlatformUI;
import com.sap.ide.eclipse.component.devconf.DevConfManager;
import com.sap.ide.eclipse.component.devconf.DevConfValidator;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.login.UserValidator;
import com.sap.lcr.api.cimclient.CIMClient;
import com.sap.lcr.api.cimclient.CIMClientException;
import com.sap.lcr.api.cimclient.UnauthorizedUserException;
import com.tssap.dtr.client.lib.protocol.URL;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;
import com.tssap.util.ui.dialog.MessageDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.internal.WorkbenchPlugin;

/**
 * The preference page for the DC-Development facilities.
 * 
 */
public class DevConfPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

  /**
   * These strings serve as preference-store keys and as resource-bundle keys; appending
   * ".description" gives the key of the explanatory label text.
   */
  private static final String CONFIG_POOL_URL = "configPoolURL";
  private static final String CONFIG_POOL_ROOT_NAME = "configPoolRoot";

  /**
   * Both editors stay null until createContents runs, which is why validateInput, ping and store
   * check them for null.
   */
  private StringFieldEditor configPoolURL = null;
  private DisabledDirectoryFieldEditor configPoolRoot = null;
   
  private ResourceBundle labels = null;
  /**
   * This is static, so it is shared by every page instance. createContents sets it to the root
   * shown when the page opens, and store() compares the edited value against it, ignoring case, to
   * decide whether to save and reload.
   */
  private static String configPoolRootOld = "";
  /**
   * Enabled or disabled by dialogChanged, depending on whether the URL passes validateInput.
   */
  private Button button;
  
  
  
  private static TracerI theTracer = TracingManager.getTracer(DevConfPreferencePage.class);

  public DevConfPreferencePage() {
    super();
  }

  //-----------------------------------------------------------------------------
  /**
   * Method init.
   * @param workbench
   */
  //-----------------------------------------------------------------------------
  public void init(IWorkbench workbench) {
    // The page's editors and the static getters both use the plugin's store, so values saved here
    // are what getDevConfPoolURL and getDevConfPoolRoot return.
    setPreferenceStore(ComponentProviderPlugin.getPlugin().getPreferenceStore());
  }

  //-----------------------------------------------------------------------------
  /**
   * Method createContents.
   * @param parent
   * @return Control
   */
  //-----------------------------------------------------------------------------
  protected Control createContents(Composite parent) {
    // Only OK and Cancel are offered, so values are written through performOk rather than through
    // Apply or Restore Defaults.
    noDefaultAndApplyButton();

    labels = ResourceBundle.getBundle("com.sap.ide.eclipse.component.provider.preference.label");

    Composite composite = new Composite(parent, SWT.NULL);

    GridLayout layout = new GridLayout();
    layout.numColumns = 3;
    composite.setLayout(layout);

    // The label's text is set a few lines below from the bundle; a missing key there throws
    // MissingResourceException while the page is being built.
    Label firstLabel = new Label(composite, SWT.NONE);
    GridData gdl = new GridData(GridData.FILL_HORIZONTAL);
    gdl.horizontalSpan = 2;
    firstLabel.setLayoutData(gdl);
    
    new Label(composite, SWT.NONE);
    
    firstLabel.setText(labels.getString(CONFIG_POOL_URL + ".description"));
    
    configPoolURL = new StringFieldEditor(CONFIG_POOL_URL, labels.getString(CONFIG_POOL_URL), composite);
    configPoolURL.setPreferenceStore(getPreferenceStore());
    // The stored URL is loaded before the modify listener is attached, so loading does not trigger
    // validation; the explicit dialogChanged call below covers the initial value.
    configPoolURL.load();
    
    // Every edit revalidates the URL, which updates the page error message and the ping button
    // state.
    configPoolURL.getTextControl(composite).addModifyListener(new ModifyListener() {
          public void modifyText(ModifyEvent event) {
              dialogChanged();
          }
        });

    new Label(composite, SWT.NONE);
    
    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.horizontalSpan = 2;
    button = new Button(composite, SWT.NONE);
    button.setText("Ping server");
    button.setLayoutData(gd);
    button.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent event) {
        ping();
      }

      public void widgetDefaultSelected(SelectionEvent event) {
      }
    });
    new Label(composite, SWT.NONE);
    gd = new GridData();
    gd.horizontalSpan = 3;
    ((new Label(composite, SWT.NONE))).setLayoutData(gd);

    // Runs once the button exists, so that an empty stored URL starts with an error message and a
    // disabled ping button.
    dialogChanged();
    
    Label label = new Label(composite, SWT.NONE);
    label.setText(labels.getString(CONFIG_POOL_ROOT_NAME + ".description"));
    gd = new GridData();
    gd.horizontalSpan = 3;
    label.setLayoutData(gd);
    
    configPoolRoot = new DisabledDirectoryFieldEditor(CONFIG_POOL_ROOT_NAME, labels.getString(CONFIG_POOL_ROOT_NAME), composite);
    configPoolRoot.setPreferenceStore(getPreferenceStore());
    configPoolRoot.load();
    
    // An empty or missing stored root falls back to DEVCONF_WORK_FOLDER in the text field; the
    // fallback is saved only if store() later finds it differs from the snapshot.
    if (configPoolRoot.getStringValue()==null || configPoolRoot.getStringValue().length()<=0) {
        configPoolRoot.setStringValue(DevConfManager.DEVCONF_WORK_FOLDER);
    }
    
    // The snapshot is taken after the fallback, so an untouched fallback value counts as unchanged
    // in store().
    configPoolRootOld = configPoolRoot.getStringValue();
    
    
    // When the root cannot be moved, the label, text and browse button are all disabled. store()
    // then skips the root entirely and calls UserValidator.enableLoginButton instead.
    if (!DevConfManager.isRootMovable()) {
       configPoolRoot.setEnabled(composite, false);
    } 
    
    // Each edit runs validateDTCPath. OK clears both the error message and the plain message,
    // WARNING sets only the plain message, and ERROR sets only the error message.
    configPoolRoot.getTextControl(composite).addModifyListener(
      new ModifyListener() {
          public void modifyText(ModifyEvent e) {
             String path = configPoolRoot.getStringValue();
             IStatus status = validateDTCPath(path);
             switch(status.getSeverity()){
               case IStatus.OK: 
                   setErrorMessage(null);
                   setMessage(null);
                   break;  
               case IStatus.WARNING: 
                   setMessage(status.getMessage(), IStatus.WARNING);
                   break;
               case IStatus.ERROR:
                   setErrorMessage(status.getMessage());
                   break;
               default:
                   break;
            }
          }
      }
    ); 

    return composite;
  }

 
  
  //-----------------------------------------------------------------------------
  /**
   * Method dialogChanged.
   */
  //-----------------------------------------------------------------------------
  private void dialogChanged() {
    // validateInput returns null when the input is acceptable; any other value is shown as the
    // page error and disables pinging.
    String str = validateInput();
    if (str != null) {
      setErrorMessage(str);
      if (button != null) {
          button.setEnabled(false);
      }  
    } else {
      setErrorMessage(null);
      if (button != null) {
          button.setEnabled(true);
      } 
    }
  }

  //-----------------------------------------------------------------------------
  /**
   * Method validateInput.
   * @return String
   */
  //-----------------------------------------------------------------------------
  public String validateInput() {

    // Before createContents has run, the field is null and the input counts as valid. A
    // whitespace-only URL passes here, but ping trims it and then reports that no URL is given.
    if (configPoolURL != null) {
      String str = configPoolURL.getStringValue();
      if (str == null || str.length() <= 0) {
        return "URL is required";
      }
    }
    return null;
  }

  //-----------------------------------------------------------------------------
  /**
   * Method ping.
   */
  //-----------------------------------------------------------------------------
  private void ping() {
    // Without an online default server, the client is built with empty credentials; the
    // unauthorized handling below depends on this.
    String user = "";
    String password = "";
    String url = null;

    if (UserValidator.isDefaultServerOnline()) {
      user = UserValidator.getDefaultServerData().getUser();
      password = UserValidator.getDefaultServerData().getPassword();
    }

    if (configPoolURL != null) {
      // The value is trimmed so surrounding spaces do not break URL parsing; the same trimmed
      // string appears in the success messages.
      url = configPoolURL.getStringValue().trim();
    }

    if (url != null && url.length() > 0) {
      URL myURL = null;
      try {
         // This is the DTR protocol URL class, not java.net.URL. A parse failure shows a warning
         // and ends the ping.
         myURL = new URL(url);
      } catch (MalformedURLException e) {
         MessageDialog.showWarning(labels.getString("pingServer.title"), labels.getString("pingServer.invalidURL.message"), e.getMessage());
         return;
      }
      
      CIMClient client = null;
      
      try {
        // When client creation throws, an error dialog is shown, client stays null, and the null
        // check below ends the ping.
        client = DevConfManager.getCIMClient(myURL, user, password, UserValidator.getKeyStore());
      } catch(CIMClientException e){
        MessageDialog.showError(labels.getString("pingServer.title"), labels.getString("pingServer.noClient.message"), e.getMessage()); 
      }  
      if (client == null){
         return;
      }  
      try {
        // When the default server is offline, an UnauthorizedUserException is expected because
        // empty credentials were sent. The server answered, so this case is reported as success
        // with a warning that authentication was not checked. An unauthorized error while online
        // falls through to the failure dialog.
        client.ping();
      } catch (CIMClientException e) {
         if (e instanceof UnauthorizedUserException) {
            if (!UserValidator.isDefaultServerOnline()) {
               MessageDialog.showInfo(labels.getString("pingServer.title"), labels.getString("pingServer.success.message"), 
                               "URL: " + url + "\nWarning:User authentication is not checked in offline mode.");
               return;  
            }  
         }
         String errorMessage = e.getMessage();
         // When the message contains "500" after its first character, hints about the full host
         // name and proxy settings are appended to the failure text.
         if (errorMessage.indexOf("500") > 0){
            errorMessage += "\nThe Host Name should be full.\nCheck Proxy Settings for the Host.";
         } 
         MessageDialog.showError(labels.getString("pingServer.title"), labels.getString("pingServer.failed.message"), errorMessage);
         return;
      }
      MessageDialog.showInfo(labels.getString("pingServer.title"), labels.getString("pingServer.success.message"), "URL: " + url);
    } else {
      // Reached when the field is null or the URL is empty after trimming.
      MessageDialog.showWarning(labels.getString("pingServer.title"), labels.getString("pingServer.noURL.message"), "");
    }
  }

  //-----------------------------------------------------------------------------
  /**
   * Method getDevConfPoolURL.
   * @return String
   */
  //-----------------------------------------------------------------------------
  public static String getDevConfPoolURL() {
    // Returns the saved URL with surrounding whitespace removed, independent of any open page.
    String ret = ComponentProviderPlugin.getPlugin().getPreferenceStore().getString(CONFIG_POOL_URL);
    if (ret != null) {
      return ret.trim();
    } else {
      return null;
    }  
  }
  
  //-----------------------------------------------------------------------------
  /**
   * Method getDevConfPoolRoot.
   * @return String
   */
  //-----------------------------------------------------------------------------
  public static String getDevConfPoolRoot() {
    // A blank saved root falls back to DEVCONF_WORK_FOLDER, and a trailing separator is added when
    // missing; on Windows, for example, C:\pool becomes C:\pool\. Callers can therefore append
    // child names directly.
    String ret = ComponentProviderPlugin.getPlugin().getPreferenceStore().getString(CONFIG_POOL_ROOT_NAME);
    if (ret == null || ret.trim().length() <= 0) {
      ret = DevConfManager.DEVCONF_WORK_FOLDER;   
    }   
    if (!ret.endsWith(File.separator)){
       ret = ret + File.separator;
    }  
    return ret;
  }
  
  //-----------------------------------------------------------------------------
  /**
   * Method getDevConfPoolRoots.
   * @return String[]
   */
  //-----------------------------------------------------------------------------
  public static String[] getDevConfPoolRoots() {

    // The configured root always comes first. Additional roots are read from the file
    // nwdiadd.config in the workspace root location and split on semicolons.
    ArrayList list = new ArrayList();
    list.add(getDevConfPoolRoot());

    IResource resource = ResourcesPlugin.getWorkspace().getRoot();

    IPath path = resource.getRawLocation();

    IPath filePath = path.append("nwdiadd.config");

    File file = filePath.toFile();
    // Without the file, the result holds only the configured root.
    if (file != null && file.exists()) {
      byte[] content = null;
      try {
        FileInputStream stream = new FileInputStream(file);
        content = new byte[stream.available()]; // bad behavior of available()
        stream.read(content);

        stream.close();
      } catch (FileNotFoundException e) {
        theTracer.warning("Reading additional NWDI Config Roots failed", e);
      } catch (IOException e) {
        theTracer.warning("Reading additional NWDI Config Roots failed", e);
      }
      if (content != null) {
        // The bytes are decoded with the platform default charset. Tokens are added exactly as
        // read, without trimming or a trailing separator, unlike the configured root.
        String fileContent = new String(content);
        // StringTokenizer skips empty tokens, so "a;;b;" yields just a and b.
        StringTokenizer tokonizer = new StringTokenizer(fileContent, ";");
        while (tokonizer.hasMoreTokens()) {
          list.add(tokonizer.nextToken());
        }
      }
    }

    return (String[]) list.toArray(new String[list.size()]);
  }

  //-----------------------------------------------------------------------------
  /**
   * Method performApply.
   */
  //-----------------------------------------------------------------------------
  protected void performApply() {
    // The editors are written to the store before the superclass handling runs.
    store();
    super.performApply();
  }

  //-----------------------------------------------------------------------------
  /**
   * Method performOk.
   * @return boolean
   */
  //-----------------------------------------------------------------------------
  public boolean performOk() {
    // The stored values are written before returning the superclass result, which lets the dialog
    // close.
    store();
    return super.performOk();
  }

  //-----------------------------------------------------------------------------
  /**
   * Method store.
   */
  //-----------------------------------------------------------------------------
  public void store() {
    // The URL is always written, even when store() later returns early because of a root error.
    if (configPoolURL != null) {
      configPoolURL.store();
    }
   
    // The root is saved only when its editor is enabled and the value differs from the snapshot,
    // ignoring case, and validateDTCPath does not report ERROR. A WARNING, such as a long path, is
    // still saved.
    if (configPoolRoot != null && configPoolRoot.isEnabled()) {
        if (!configPoolRoot.getStringValue().equalsIgnoreCase(configPoolRootOld)) {
           IStatus status = validateDTCPath(configPoolRoot.getStringValue());
           if (status.getSeverity() == IStatus.ERROR){
              return;
           }  
           configPoolRoot.store();
           // reload the development configurations from the new root
           DevConfManager.freeDevConfs();
           DevConfManager.initializeDevConfs();
           DevConfValidator.update(); 
        }  
    } else {
       // Reached when the root editor is disabled or was never created.
       UserValidator.enableLoginButton();
    }

  }
  
  //-----------------------------------------------------------------------------
  /**
   * Method validateDTCPath.
   * @param path
   * @return IStatus
   */
  //-----------------------------------------------------------------------------
  public IStatus validateDTCPath(String path){
   
      // A null or empty path is an error. A whitespace-only path passes this check and becomes
      // just a separator after trimming.
      if (path == null || "".equals(path)) {
          return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", 0, "Root folder is required", null);
      } 

      // Both paths end in a separator before the prefix test, so only real subfolders match. For
      // example, with workspace /home/u/ws/, the path /home/u/ws/pool is rejected, while
      // /home/u/wsx becomes /home/u/wsx/ and is accepted.
      String workspacePath = ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString() + File.separator;
      String dtrPathAdapted = path.trim(); 
      if (!dtrPathAdapted.endsWith(File.separator)){
         dtrPathAdapted = dtrPathAdapted + File.separator;
      }  
      if(dtrPathAdapted.startsWith(workspacePath)){
          return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", 0, "Root Folder overlaps with Workspace Folder.", null);
      }
      // The length is measured after trimming and adding the separator, so a 50-character path
      // without a trailing separator counts as 51 and triggers the warning.
      if (dtrPathAdapted.length() > 50) {
          return new Status(IStatus.WARNING, "com.sap.ide.eclipse.component.provider", 0, "Use shorter path, to avoid path length problem.", null);
      }
      // The message text is carried but never displayed, because the listener's OK branch clears
      // all messages.
      return new Status(IStatus.OK, "com.sap.ide.eclipse.component.provider", 0, "The Path has not to be empty.", null);
  }  

  //-----------------------------------------------------------------------------
  /**
   * Method popUpPage.
   */
  //-----------------------------------------------------------------------------
  public static void popUpPage(Shell shell) {

      // Uses the workbench's shared preference manager, so the dialog shows every registered page
      // with this one selected.
      PreferenceManager pm = (WorkbenchPlugin.getDefault()).getPreferenceManager();

      if (pm != null) {

         DevConfPreferenceDialog dialog = new DevConfPreferenceDialog(shell, pm);

         // create() builds the shell first, because the help context is attached to
         // dialog.getShell() before open() shows the dialog.
         dialog.create();
         PlatformUI.getWorkbench().getHelpSystem().setHelp(dialog.getShell(), "org.eclipse.ui.preference_dialog_context");

         dialog.open();

      }

  }
  
}

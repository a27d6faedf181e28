/*
 * Finds, loads and keeps up to date the development configurations stored as folders under the
 * configured pool roots, where a folder counts as a configuration when it holds a ".confdef" file.
 * initializeDevConfs drives the main path: it points the configuration factory at a bundled
 * archive folder, refreshes the default configuration's ".confdef" when the bundled copy has a
 * higher version, loads every installed configuration through getInstalledDevConfs and builds
 * local and, when not offline, remote models for each. Other methods reach the landscape directory
 * through a CIM client to list remote configurations and fetch their definitions from the
 * associated CMS server. CMS system messages are gathered into the shared _systemMessageMap by
 * getSystemMessages, which areNewSystemMessagesAvailable and saveReadSystemMessageIDs then read
 * against GUIDs persisted under the user's home folder, so getSystemMessages must run first.
 */
package com.sap.ide.eclipse.component.devconf;

import com.sap.cms.client.ideAPI.CmsConfigurationFactory;
import com.sap.cms.client.ideAPI.CmsConfigurationIF;
import com.sap.cms.client.types.CMSSystemMessage;
import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentMetaDataUtil;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.component.provider.actions.DevConfRemoveAction;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.eclipse.component.provider.preference.DevConfPreferencePage;
import com.sap.ide.eclipse.component.wizard.DevConfWizard;
import com.sap.ide.login.UserValidator;
import com.sap.lcr.api.cimclient.CIMClient;
import com.sap.lcr.api.cimclient.CIMClientException;
import com.sap.lcr.api.cimclient.CIMOMClient;
import com.sap.lcr.api.cimclient.ClientFactory;
import com.sap.lcr.api.cimclient.LcrException;
import com.sap.lcr.api.sapmodel.CIMInstancenameJavacimobject;
import com.sap.lcr.api.sapmodel.CIMInstancepathJavacimobject;
import com.sap.lcr.api.sapmodel.JavaCIMObjectAccessor;
import com.sap.lcr.api.sapmodel.SAP_CMSMaintainedConfiguration;
import com.sap.lcr.api.sapmodel.SAP_ChangeManagementServer;
import com.sap.lcr.api.sapmodel.SAP_DesignTimeConfiguration;
import com.sap.lcr.api.sapmodel.SAP_DesignTimeConfigurationAccessor;
import com.sap.tc.complib.Compartment;
import com.sap.tc.complib.ConfigurationFactory;
import com.sap.tc.complib.DevelopmentConfiguration;
import com.sap.tc.complib.provider.ConfigurationInputProvider;
import com.sap.tc.devconf.ConnectionContext;
import com.sap.tc.devconf.DevelopmentConfigurationFactory;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.sap.tc.devconf.SyncException;
import com.tssap.dtr.client.lib.protocol.URL;
import com.tssap.dtr.client.lib.protocol.util.LogUtil;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.Bundle;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class DevConfManager {

	/**
	 * Preference key whose value is a ";"-joined list of configuration folder paths queued for
	 * emptying on the next start.
	 */
	private static final String TO_DELETE_DEV_CONF_FOLDER = "TO_DELETE_DEV_CONF_FOLDER";
  /**
   * Set to true when a load runs and reset to false when it finds no configuration, so a later
   * non-forced call tries to load again.
   */
  private static boolean configured = false;
  /**
   * Set after the first call to getInstalledDevConfs; the default configuration is only created
   * automatically during that first call.
   */
  private static boolean initialized = false;
  /**
   * For a user.home of /home/u on Unix this yields /home/u/.dtc.
   */
  public final static String DEVCONF_WORK_FOLDER = new StringBuffer().append(  System.getProperty("user.home")).append(File.separator).append(".dtc").toString();
  /**
   * File holding the serialized map of system message GUIDs the user has already seen.
   */
  protected final static String SYS_MESSAGE_CACHE_FILE = new StringBuffer().append(DEVCONF_WORK_FOLDER).append(File.separator).append(".sysmessages").toString();

  public static void initializeDevConfs() {
    initializeDevConfs(true, null);
  }

  /**
   * Returns true when a load ran and false when it was skipped because realRefresh is false and an
   * earlier load already found configurations. A null monitor is replaced by a NullProgressMonitor
   * so progress calls below need no null checks.
   */
  public static boolean initializeDevConfs(boolean realRefresh, IProgressMonitor monitor) {
    long start = System.currentTimeMillis();
    try {
      if(monitor == null) {
        monitor = new NullProgressMonitor();
      }
      // When the default server is offline, the login model is created before any configuration is
      // loaded.
      if(!UserValidator.isDefaultServerOnline()) {
    	  ComponentMetaDataUtil.createDevConfLogin();
      }
      if(realRefresh || !configured) {
        configured = true;
        initDevConfFactory();
        updateLocalConfiguratin();
        List configList = getInstalledDevConfs(monitor);
       	if(configList != null) {
          for (int i = 0; i < configList.size(); i++) {
            IDevelopmentConfiguration  config = (IDevelopmentConfiguration)configList.get(i);
            if(config != null) {
              // The progress label uses the description and falls back to the configuration name
              // when no description is set.
              String configDesc = config.getConfigurationData().getDescription();
              if(configDesc == null) {
                configDesc = config.getConfigurationData().getName();
              }
              monitor.subTask(new StringBuffer().append("Creating Model for ").append(configDesc).toString());
              ComponentMetaDataUtil.createDevConfLocal(config);
              // The local model is built for every configuration, the remote model only for those
              // not in offline mode.
              if(!config.isInOfflineMode()) {
                ComponentMetaDataUtil.createDevConf(config);
              }
              monitor.subTask("");
            }
          }
    	  // syncExec runs the local model initialization on the UI thread and blocks until it
    	  // finishes, so the method returns only after the model is ready.
    	  Display.getDefault().syncExec(new Runnable() {
            public void run() { ObjectUtil.initLocalModel(); }
          });
        }
        // A null or empty result clears the flag so the next call with realRefresh false still
        // performs a load.
        if (configList == null || !(configList.size() > 0)) {
          configured = false;
        }
        return true;
      } else {
        return false;
      }
    } finally {
      // Runs in finally, so the elapsed time is logged whether the method returns normally or
      // throws.
      LogUtil.logElapsedTime((System.currentTimeMillis() - start), "DevConfManager.initializeDevConfs");
    }
  }

  /**
   * installedVersion is read from the stream DevConfUtil supplies, importedVersion from the
   * default ".confdef" in the pool; the file is overwritten only when the first parses to a larger
   * number. Example: "1.2" against "1.1" gives 1.2 > 1.1 and the file is copied; equal strings
   * leave both values at 0 and nothing is copied. Returns early when the default is not installed,
   * the pool file is missing or no stream is available.
   */
  private static void updateLocalConfiguratin() {
    if(isDefaultDevConfInstalled()) {
      InputStream installedDevConfStream = null;
      File importedConfdef = getDefaultConfDefFile();
      if(importedConfdef == null || !importedConfdef.exists()) {
        return;
      }
      String installedVersion = null;
      String importedVersion = null;
      try {
        installedDevConfStream = DevConfUtil.getDefaultDevConfStream();
        if(installedDevConfStream == null) {
          return;
        }
        installedVersion = getDefaultDevConfVersion(installedDevConfStream);
        InputStream importedDefconfStream = new FileInputStream(importedConfdef);
        if (importedDefconfStream != null) {
          importedVersion = getDefaultDevConfVersion(importedDefconfStream);
        }
      } catch (IOException e) {
        Util.logExceptionMessage(theTracer, 3, "Reding of Versions for Development Configurations failed", e);
      }

      double installedVersionFloat = 0;
      double importedVersionFloat = 0;
      // With importedVersion null the imported value stays 0, so any positive installed version
      // triggers the copy. A version string that is not a number makes Double.parseDouble throw
      // NumberFormatException, which is not caught here.
      if(installedVersion != null && !installedVersion.equals(importedVersion)) {
        installedVersionFloat = Double.parseDouble(installedVersion);
        if(importedVersion != null) {
          importedVersionFloat = Double.parseDouble(importedVersion);
        }
      }

      if(installedVersionFloat > importedVersionFloat) {
        try {
          // A new stream is opened because the first one was consumed while reading the version.
          installedDevConfStream = DevConfUtil.getDefaultDevConfStream();
          OutputStream destination = new FileOutputStream(importedConfdef);
          byte[] buffer = new byte[1024];
          // Copies in 1024-byte chunks until read returns -1 at end of stream.
          while (true) {
            int bytes_read = installedDevConfStream.read(buffer);
            if (bytes_read == -1) {
              break;
            } else {
              destination.write(buffer, 0, bytes_read);
            }
          }
          destination.close();
        } catch (FileNotFoundException e) {
          Util.logExceptionMessage(theTracer, 2, "Update default local Development configuration failed", e);
        } catch (IOException e) {
          Util.logExceptionMessage(theTracer, 2, "Update default local Development configuration failed", e);
        }
      }
      // Closes whichever stream was assigned last, which is the second one when a copy took place.
      if(installedDevConfStream != null) {
        try {
          installedDevConfStream.close();
        } catch (IOException e) {
          Util.logExceptionMessage(theTracer, 3, "Update default local Development configuration completed with errors", e);
        }
      }
    }
  }

  /**
   * Throws IllegalStateException when the object registered for the name is not a development
   * configuration, which includes a null lookup result.
   */
  public static IDevelopmentConfiguration getDevConf(UniqueName name) {
    Object object = ObjectUtil.getObject(name, name);
    if(object instanceof IDevelopmentConfiguration) {
      return (IDevelopmentConfiguration)object;
    } else {
      throw new IllegalStateException(new StringBuffer().append("Wrong adapter registration for name:").append(name).toString());
    }
  }

  /**
   * Cache for getDefaultDevConfName; once set, even to an empty string, it is returned without
   * reading again.
   */
  protected static String defaultDevConfName = null;
  private static String getDefaultDevConfName() {
    if (defaultDevConfName != null) {
      return defaultDevConfName;
    }
    InputStream stream = null;
    // Set to empty before reading so that any failure below leaves "" cached, which makes
    // isDefaultDevConfInstalled return false.
    defaultDevConfName = "";
    try {
      stream = DevConfUtil.getDefaultDevConfStream();
    } catch (IOException e) {
      Util.logExceptionMessage(theTracer, 3, "Getting Configuration Name failed", e);
    }
    if (stream != null) {
      ConfigurationInputProvider in = new DevConfWizard.SimpleFileDevConfInputProvider(stream);
      DevelopmentConfiguration devConf = null;
      try {
        // The whole configuration is parsed just to read its name; Throwable is caught so parse
        // errors of any kind only get logged.
        devConf = ConfigurationFactory.initializeDevelopmentConfiguration(in);
      } catch (Throwable e) {
        Util.logExceptionMessage(theTracer, 3, "Getting Configuration Name failed", e);
      }
      if (devConf != null) {
        defaultDevConfName = devConf.getName();
      }
      if (stream != null) {
        try {
          stream.close();
        } catch (IOException e) {
          Util.logExceptionMessage(theTracer, 3, "Getting Configuration Name problem", e);
        }
      }
    }
    return defaultDevConfName;
  }

  /**
   * Parses the configuration from the stream and returns its config version, or null for a null
   * stream or any parse failure. The caller keeps the stream and closes it.
   */
  private static String getDefaultDevConfVersion(InputStream stream) {
    if (stream == null) {
      return null;
    }
    String version = null;
    if (stream != null) {
      ConfigurationInputProvider in = new DevConfWizard.SimpleFileDevConfInputProvider(stream);
      DevelopmentConfiguration devConf = null;
      try {
        devConf = ConfigurationFactory.initializeDevelopmentConfiguration(in);
        if (devConf != null) {
          version = devConf.getConfigVersion();
        }
      } catch (Throwable e) {
        Util.logExceptionMessage(theTracer, 3, "Getting Configuration Version failed", e);
      }
    }
    return version;
  }

  private static boolean isDefaultDevConfInstalled() {
    // Uses length, so this depends on getDefaultDevConfName never returning null, which it does
    // not since the cache starts as "".
    if (getDefaultDevConfName().length() <= 0) {
      return false;
    }
    File confdef = getDefaultConfDefFile();
    return confdef.exists();
  }

  /**
   * With a pool root of /p and default name N the result is /p/N/.confdef.
   */
  protected static File getDefaultConfDefFile() {
    return new File(new StringBuffer().append(DevConfPreferencePage.getDevConfPoolRoot()).append(File.separator).append(getDefaultDevConfName()).append(File.separator).append(".confdef").toString());
  }

  /**
   * Creates the default configuration in the pool folder named after it, from the bundled stream,
   * with empty user and password. Returns null when creation fails; both failures are logged.
   */
  private static IDevelopmentConfiguration createDefaultDevConf() {
    String user = "";
    String password = "";
    ConnectionContext context = new ConnectionContext(user, password, UserValidator.getKeyStore(), null);
    IDevelopmentConfiguration createdDevConf = null;
    try {
      String root = new StringBuffer().append(DevConfPreferencePage.getDevConfPoolRoot()).append(File.separator).append(getDefaultDevConfName()).toString();
      createdDevConf = DevelopmentConfigurationFactory.getInstance().addConfiguration(root, DevConfUtil.getDefaultDevConfStream(), null, null, false, context);
    } catch (SyncException e) {
      Util.logExceptionMessage(theTracer, 3, "Create Default Configuration failed", e);
    } catch (IOException e) {
      Util.logExceptionMessage(theTracer, 3, "Create Default Configuration failed", e);
    }
    if (createdDevConf != null) {
      Map resultMap = new HashMap();
      // For every compartment that has build variants, the first key of its variant map is
      // recorded against the compartment name; which key is first follows that map's iteration
      // order.
      for (Iterator it = createdDevConf.getCompartmentNodes().iterator(); it.hasNext();) {
        ICompartmentNode cNode = (ICompartmentNode) it.next();
        Compartment compartment = cNode.getCompartment();
        if (compartment != null) {
          Map map = compartment.getBuildVariants();
          Collection keys = map.keySet();
          if (keys != null && !keys.isEmpty()) {
            resultMap.put(compartment.getName(), keys.iterator().next());
          }
        }
      }
      // The chosen variants are saved before the configuration is returned, so callers receive it
      // with build variants already set.
      Util.saveBuildVariants(createdDevConf, resultMap);
      return createdDevConf;
    } else {
      return createdDevConf;
    }
  }

  public static List getInstalledDevConfs() {
    return getInstalledDevConfs(null);
  }

  /**
   * Scans each pool root and loads every direct subfolder that contains a ".confdef". Online, the
   * configuration is instantiated with the default server's credentials; offline, through the
   * offline overload with no context. A folder that fails to load is logged and skipped, so the
   * list may hold fewer entries than there are folders.
   */
  public static List getInstalledDevConfs(IProgressMonitor monitor) {
    List list = new ArrayList();
    if(monitor == null) {
      monitor = new NullProgressMonitor();
    }
    UserValidator.Data data = UserValidator.getDefaultServerData();
    String user = "";
    String password = "";
    boolean online = UserValidator.isDefaultServerOnline();
    // Credentials stay empty strings when offline or when no server data exists.
    if ((data != null) && online) {
      user = data.getUser();
      password = data.getPassword();
    }
    String[] roots = DevConfPreferencePage.getDevConfPoolRoots();
    for (int j = 0; j < roots.length; j++) {
      File directory = new File(roots[j]);
      if (directory.exists() && directory.isDirectory()) {
        File fileList[] = directory.listFiles();
        IDevelopmentConfiguration conf = null;
        for (int i = 0; i < fileList.length; i++) {
        	if (fileList[i].isDirectory()) {
                String[] subFiles = fileList[i].list();
                if (subFiles != null && (Arrays.asList(subFiles).contains(".confdef"))) {
                    // The folder path passed to the factory ends with a file separator.
                    String rootFolder = new StringBuffer().append(fileList[i].toString()).append(File.separator).toString();
                    conf = null;
                    monitor.subTask(new StringBuffer().append("Initializing of Development Configuration from Folder ").append(fileList[i].getName()).toString());
              	  if (online) {
                      theTracer.debug(new StringBuffer().append("Start Instantiation online Development Congihuration for: ").append(rootFolder).toString());
                      try {
                        ConnectionContext context = new ConnectionContext(user, password, UserValidator.getKeyStore(), null);
                        conf = DevelopmentConfigurationFactory.getInstance().getDevelopmentConfigurationInstance(rootFolder, context);
                        theTracer.debug(new StringBuffer().append("End Instantiation online Development Congihuration for: ").append(rootFolder).toString());
                      } catch (Throwable e) {
                        Util.logExceptionMessage(theTracer, 2, new StringBuffer().append("Development Configuration Instantiation failed: ").append(rootFolder).toString(), e);
                      }
              	  } else {
                      theTracer.debug(new StringBuffer().append("Start Instantiation offline Development Congihuration for: ").append(rootFolder).toString());
                      try {
                          conf = DevelopmentConfigurationFactory.getInstance().getDevelopmentConfigurationInstance(rootFolder, null, true, null);
                          theTracer.debug(new StringBuffer().append("End Instantiation offline Development Congihuration for:").append(rootFolder).toString());
                      } catch (Throwable e) {
                          Util.logExceptionMessage(theTracer, 2, new StringBuffer().append("Development Configuration Instantiation failed: ").append(rootFolder).toString(), e);
                      }
              	  }
              	  if(conf != null) {
              		// The build variant is initialized on each configuration before it is added to
              		// the result.
              		Util.initBuildVariant(conf);
              		list.add(conf);
              	  }
          	  }
        	}
        }
      }
    }
    // The default configuration is created only on the first call, when nothing was found and no
    // default ".confdef" exists yet.
    if (!initialized && list.isEmpty() && !isDefaultDevConfInstalled()) {
      monitor.subTask("Creating default Development Configuration");
      IDevelopmentConfiguration createdDevConf = createDefaultDevConf();
      if(createdDevConf != null) {
        list.add(createdDevConf);
      }
    }
    // Set whatever the outcome, so later calls never create the default configuration.
    initialized = true;
    monitor.subTask("");
    return list;
  }

  /**
   * Returns false as soon as a subfolder of the pool root other than the default configuration's
   * folder holds a ".confdef"; a missing root, an unreadable listing or a root holding only the
   * default counts as movable.
   */
  public static boolean isRootMovable() {
    String folderName = DevConfPreferencePage.getDevConfPoolRoot();
    File file = new File(folderName);
    if (file != null && file.exists() && file.isDirectory()) {
      File[] dirs = file.listFiles(new DirectoryFilter());
      if (dirs == null) {
        return true;
      }
      for (int i = 0; i < dirs.length; i++) {
        if (!dirs[i].getName().equals(getDefaultDevConfName())) {
          String[] files = dirs[i].list(new FilenameFilter() {
            public boolean accept(File dir, String name) {
              if (".confdef".equals(name)) {
                return true;
              }
              return false;
            }
          });
          if (files != null && files.length > 0) {
            return false;
          }
        }
      }
      return true;
    }
    return true;
  }

  /**
   * Returns the SAP_DesignTimeConfiguration objects found in the landscape directory. The result
   * is an empty list when no client can be created and null when the enumeration produced no
   * array, for example after an LcrException that was shown to the user.
   */
  public static List listRemoteDevConfNames(final Shell shell) {
    final List result = new ArrayList();
    CIMClient firstClient = null;
    try {
      firstClient = getCIMClient(shell);
    } catch (CIMClientException e) {
      Util.logExceptionMessage(theTracer, 2, "Get Landscape Client failed.", e);
    }
    // Copied into a final local because the anonymous Runnable below can only read final
    // variables.
    final CIMClient client = firstClient;
    // A one-element array lets the Runnable report failure back, since it cannot assign to a local
    // variable of this method.
    final boolean[] ok = new boolean[] { true };
    if(client == null) {
      return result;
    }
    // The query runs on the calling thread while BusyIndicator shows a busy cursor on the current
    // display.
    BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
      public void run() {
        CIMInstancenameJavacimobject[] objects = null;
        SAP_DesignTimeConfigurationAccessor confAccessor = new SAP_DesignTimeConfigurationAccessor(client);
        try {
          objects = confAccessor.enumerateInstances(false, false, null);
        } catch (LcrException e) {
          Util.logExceptionMessage(theTracer, 3, "List Development Configurations failed", e);
          Util.showException(e, shell);
        }
        if (objects == null) {
          ok[0] = false;
          return;
        }
        SAP_DesignTimeConfiguration element;
        if (objects != null) {
          for (int i = 0; i < objects.length; i++) {
            // Only instances of SAP_DesignTimeConfiguration are added; other objects are skipped.
            if(objects[i].getJavaCIMObject() instanceof SAP_DesignTimeConfiguration) {
              element = (SAP_DesignTimeConfiguration)objects[i].getJavaCIMObject();
              result.add(element);
            }
          }
        } else {
          return;
        }
      }
    });
    if (ok[0]) {
      return result;
    }
    return null;
  }

  /**
   * When no pool URL is set and a shell is given, asks the user whether to configure it, opens the
   * preference page and reads the URL again. Returns null when the URL is still empty or the
   * default server is offline.
   */
  public static CIMClient getCIMClient(Shell shell) throws CIMClientException {
    String urlValue = DevConfPreferencePage.getDevConfPoolURL();
    if ((urlValue == null || urlValue.length() <= 0) && shell != null) {
      if (MessageDialog.openConfirm(shell, "Warning", "Development Configuration Pool is not configured.\nConfigurate?")) {
        DevConfPreferencePage.popUpPage(shell);
        urlValue = DevConfPreferencePage.getDevConfPoolURL();
      }
    }
    if (urlValue != null && urlValue.length() > 0) {
      if (!UserValidator.isDefaultServerOnline()) {
        return null;
      }
      UserValidator.Data loginData = UserValidator.getDefaultServerData();
      String user = loginData.getUser();
      String password = loginData.getPassword();
      return getCIMClient(user, password, UserValidator.getKeyStore());
    }
    return null;
  }

  /**
   * Returns null when the pool URL is empty or cannot be parsed; a parse failure is logged rather
   * than thrown.
   */
  public static CIMClient getCIMClient(String user, String password, KeyStore keyStore) throws CIMClientException {
    String urlValue = DevConfPreferencePage.getDevConfPoolURL();
    if (urlValue != null && urlValue.length() > 0) {
      URL url = null;
      try {
        url = new URL(urlValue);
      } catch (MalformedURLException e) {
        Util.logExceptionMessage(theTracer, 3, "Connection to Landscape Directory failed", e);
        return null;
      }
      return getCIMClient(url, user, password, keyStore);
    }
    return null;
  }

  /**
   * Returns null when the factory creates no client; otherwise the created client is wrapped in a
   * CIMClient.
   */
  public static CIMClient getCIMClient(URL url, String user, String password, KeyStore keyStore) throws CIMClientException {
    ClientFactory factory = ClientFactory.newInstance();
    CIMOMClient cimomclient = factory.createClient(url, keyStore, user, password);
    if (cimomclient != null) {
      return new CIMClient(cimomclient);
    }
    return null;
  }

  /**
   * Finds the change management server associated with the named configuration through the CMS
   * maintained configuration association and uses the first match's URL. Returns null when there
   * is no association or no URL; otherwise the configuration is fetched from that server with the
   * default server's credentials, empty when none exist. All failures propagate to the caller.
   */
  public static InputStream getDevConfStream(String name, Shell shell) throws Throwable {
    CIMClient client = getCIMClient(shell);
    SAP_DesignTimeConfigurationAccessor confAccessor = new SAP_DesignTimeConfigurationAccessor(client);
    CIMInstancepathJavacimobject[] array = null;
    SAP_DesignTimeConfiguration obj = confAccessor.getInstance(name);
    array = ((JavaCIMObjectAccessor)confAccessor).associators(obj, SAP_CMSMaintainedConfiguration.getClassname(), SAP_ChangeManagementServer.getClassname(), null, null, null);
    String url = null;
    if (array != null && array.length > 0) {
      SAP_ChangeManagementServer server = (SAP_ChangeManagementServer) array[0].getJavaCIMObject();
      url = server.getURL();
    }
    if (url == null) {
      return null;
    }
    UserValidator.Data data = UserValidator.getDefaultServerData();
    String userName = data != null ? data.getUser() : "";
    String password = data != null ? data.getPassword() : "";
    URL cmsServer = new URL(url);
    CmsConfigurationIF clientAdapter = CmsConfigurationFactory.getInstance().createCmsConfiguration(cmsServer, userName, password, UserValidator.getKeyStore());
    return clientAdapter.getConfiguration(name);

  }

  /**
   * Sets the factory's local archive root to the "comp" folder inside the com.sap.tc.ap bundle; if
   * the bundle or the folder is not found, nothing is set.
   */
  private static void initDevConfFactory() {
    theTracer.debug("Init local archive pool for Development Configuration");
    Bundle plg = Platform.getBundle("com.sap.tc.ap");
    if (plg != null) {
      java.net.URL url = FileLocator.find(plg, new Path("comp"), null);
      if (url != null) {
        try {
          DevelopmentConfigurationFactory.getInstance().setLocalArchiveRootPath(url.getFile());
        } catch (IOException e) {
          Util.logExceptionMessage(theTracer, 3, "Setting of local archive pool failed", e);
        }
      }
    }
  }

  /**
   * Walks all models and deletes each one in the two component model subdomains whose component
   * object is a development configuration.
   */
  public static void freeDevConfs() {
    Enumeration mEnum = ModelAccess.models();
    //mEnum can be null
    if(mEnum == null) {
      return;
    }
    while (mEnum.hasMoreElements()) {
      Object obj = mEnum.nextElement();
      if (obj == null || !(obj instanceof Model)) {
        continue;
      }
      Model model = (Model) obj;
      String subDomain = ((Element)model).getUniqueName().getSubDomain();
      if (subDomain == "com.sap.ide.eclipse.component.model" ||
          subDomain == "com.sap.ide.eclipse.component.local.model") {
        Object cmp = ObjectUtil.getComponentObject(model);
        if (cmp instanceof IDevelopmentConfiguration) {
          IDevelopmentConfiguration devConf = (IDevelopmentConfiguration) cmp;
          // The configuration's projects are removed before its model element is deleted.
          DCProjectUtil.removeDevConfProjects(devConf);
          ((Element)model).delete();

        }
      }
    }
  }

  /**
   * Appends ";" and the path to the stored list; starting from no value, adding /a then /b stores
   * ";/a;/b".
   */
  public static void addAtStartDeleteFolder(String devConfPath) {
	  String value = "";
	  if(((Plugin)ComponentProviderPlugin.getPlugin()).getPluginPreferences().contains(TO_DELETE_DEV_CONF_FOLDER))
		  value = ((Plugin)ComponentProviderPlugin.getPlugin()).getPluginPreferences().getString(TO_DELETE_DEV_CONF_FOLDER);
	  value = value + ";" + devConfPath;
	  ((Plugin)ComponentProviderPlugin.getPlugin()).getPluginPreferences().setValue(TO_DELETE_DEV_CONF_FOLDER, value);
  }
  
  /**
   * Reads the queued paths and clears the preference before processing, so each path is tried
   * once. A listed path is emptied only when it is an existing directory that contains no
   * ".confdef" file, matched without regard to case; folders still holding one are left alone.
   */
  public static void removeNotDeletedFolders() {
	  if(((Plugin)ComponentProviderPlugin.getPlugin()).getPluginPreferences().contains(TO_DELETE_DEV_CONF_FOLDER)) {
		  String value = ((Plugin)ComponentProviderPlugin.getPlugin()).getPluginPreferences().getString(TO_DELETE_DEV_CONF_FOLDER);
		  ((Plugin)ComponentProviderPlugin.getPlugin()).getPluginPreferences().setValue(TO_DELETE_DEV_CONF_FOLDER, "");
		  if(value == null || "".equals(value))
			  return;
		  // StringTokenizer returns no empty tokens, so the leading ";" that
		  // addAtStartDeleteFolder writes yields nothing extra.
		  StringTokenizer tokonizer = new StringTokenizer(value, ";");
		  while(tokonizer.hasMoreTokens()) {
			  String path = tokonizer.nextToken();
			  if(path == null || "".equals(path))
			     continue;
		      File dir = new File(path);
		      if(dir.exists() && dir.isDirectory() && dir.listFiles(new FilenameFilter() {
		        public boolean accept(File parent, String name) {
		          return (".confdef".equalsIgnoreCase(name));
		        }
		      }).length == 0) {
		    	  DevConfRemoveAction.emptyContents(dir);
		      }
		  }
	  }
	  
  }
  
  
  /**
   * Keys are either a development configuration, for its own messages, or a CMS URL string, for
   * messages that CMS returned under "*"; values are lists of CMSSystemMessage.
   */
  protected static Map _systemMessageMap = new HashMap();
  /**
   * Loaded lazily from the cache file; keys are message GUIDs and values are null.
   */
  protected static Map _readSystemMessageIDs = null;
  /**
   * Loads the map from the cache file only on the first call; a missing file or a read failure
   * leaves an empty map.
   */
  private static Map getReadSystemMessageIDs() {
    if (_readSystemMessageIDs == null) {
      try {
        File file = new File(SYS_MESSAGE_CACHE_FILE);
        if(file.canRead()) {
          FileInputStream fis = new FileInputStream(file);
          ObjectInputStream in = new ObjectInputStream(fis);
          _readSystemMessageIDs = (Map)in.readObject();
          in.close();
        }
      } catch (IOException ex) {
        theTracer.error("Reading of persited sytem message ids failed", ex);
      } catch (ClassNotFoundException ex) {
        theTracer.error("Reading of persited sytem message ids failed", ex);
      }
      if(_readSystemMessageIDs == null) {
        _readSystemMessageIDs = new HashMap();
      }
    }
    return _readSystemMessageIDs;
  }

  /**
   * Replaces the stored read IDs with exactly the GUIDs in the current _systemMessageMap, so GUIDs
   * not among the current messages are dropped, and then serializes the map to the cache file. A
   * write failure is only logged.
   */
  public static void saveReadSystemMessageIDs() {
    if(_readSystemMessageIDs == null) {
      _readSystemMessageIDs = new HashMap();
    }
    _readSystemMessageIDs.clear();
    if(_systemMessageMap != null && !_systemMessageMap.isEmpty()) {
      for(Iterator it = _systemMessageMap.entrySet().iterator(); it.hasNext(); ) {
        Map.Entry entry = (Map.Entry)it.next();
        Collection sysMessages = (Collection)entry.getValue();
        if(sysMessages != null) {
          Iterator iter = sysMessages.iterator();
          while (iter.hasNext()) {
            CMSSystemMessage message = (CMSSystemMessage)iter.next();
            _readSystemMessageIDs.put(message.getGuid(), null);
          }
        }
      }
    }
    FileOutputStream fos = null;
    ObjectOutputStream out = null;
    try {
      fos = new FileOutputStream(SYS_MESSAGE_CACHE_FILE);
      out = new ObjectOutputStream(fos);
      out.writeObject(_readSystemMessageIDs);
      out.close();
    } catch (IOException ex) {
      theTracer.error("Persisting of sytem message ids failed", ex);
    }

  }

  /**
   * Groups the installed configurations by CMS URL and asks each CMS once for the messages of all
   * its configurations' locations; configurations without a CMS are skipped, and a failing server
   * is logged while the others are still read. Example: configurations A and B on URL u with
   * locations la and lb give one request for [la, lb]; a reply {la: [m1], "*": [m2]} stores A to
   * [m1] and u to [m2].
   */
  public static Map getSystemMessages() {
    // Cleared first so entries from an earlier call do not remain when a server no longer returns
    // them.
    _systemMessageMap.clear();
    UserValidator.Data data = UserValidator.getDefaultServerData();
    String userName = data != null ? data.getUser() : "";
    String password = data != null ? data.getPassword() : "";
    List configList = getInstalledDevConfs();
    Map cmsMap = new HashMap();
    for (Iterator it = configList.iterator(); it.hasNext();) {
      IDevelopmentConfiguration config = (IDevelopmentConfiguration) it.next();
      String cmsUrl = config.getConfigurationData().getCMS();
      if(cmsUrl != null) {
        List list = (List)cmsMap.get(cmsUrl);
        if (list == null) {
          list = new ArrayList();
          cmsMap.put(cmsUrl, list);
        }
        list.add(config);
      }
    }
    for (Iterator urlIterator = cmsMap.keySet().iterator(); urlIterator.hasNext();) {
      String url = (String) urlIterator.next();
      List nameList = new ArrayList();
      for(Iterator iter = ((List)cmsMap.get(url)).iterator(); iter.hasNext(); ) {
        IDevelopmentConfiguration config = (IDevelopmentConfiguration) iter.next();
        nameList.add(config.getConfigurationData().getLocation());
      }
      try {
        CmsConfigurationIF cmsConfiguration = CmsConfigurationFactory.getInstance().createCmsConfiguration(new com.sap.dtr.client.lib.protocol.URL(url), userName, password, UserValidator.getKeyStore());
        Map messageMap = cmsConfiguration.readSystemMessagesMap((String[])nameList.toArray(new String[nameList.size()]));
        if(messageMap != null) {
          for(Iterator configIterator = ((List)cmsMap.get(url)).iterator(); configIterator.hasNext();) {
            IDevelopmentConfiguration config = (IDevelopmentConfiguration) configIterator.next();
            List messageList = (List)messageMap.get(config.getConfigurationData().getLocation());
            // Only non-empty lists are stored, so a configuration without messages has no entry.
            if(messageList != null && !messageList.isEmpty()) {
              _systemMessageMap.put(config, messageList);
            }
          }
          List generalList = (List)messageMap.get("*");
          if(generalList != null && !generalList.isEmpty()) {
            _systemMessageMap.put(url, generalList);
          }
        }
      } catch (Exception e) {
        theTracer.error(new StringBuffer().append("Reading from CMS Server ").append(url).append(" failed").toString(), e);
      }
    }
    return _systemMessageMap;
  }

  /**
   * Returns true when any message in the current _systemMessageMap has a GUID not yet in the read
   * IDs, and false when the map is empty or every message has been read.
   */
  public static boolean areNewSystemMessagesAvailable() {
    if(_systemMessageMap != null && !_systemMessageMap.isEmpty()) {
      for(Iterator it = _systemMessageMap.entrySet().iterator(); it.hasNext(); ) {
        Map.Entry entry = (Map.Entry)it.next();
        Collection sysMessages = (Collection)entry.getValue();
        if(sysMessages != null) {
          Iterator iter = sysMessages.iterator();
          while (iter.hasNext()) {
            CMSSystemMessage message = (CMSSystemMessage)iter.next();
            if(!getReadSystemMessageIDs().containsKey(message.getGuid())) {
              return true;
            }
          }
        }
      }
    } else {
      return false;
    }
    return false;
  }

  /**
   * The class object is looked up by name through classForName and cached in devConfManagerClass
   * before the tracer is obtained.
   */
  private static TracerI theTracer = TracingManager.getTracer(DevConfManager.devConfManagerClass == null ? (DevConfManager.devConfManagerClass = classForName("com.sap.ide.eclipse.component.devconf.DevConfManager")) : DevConfManager.devConfManagerClass);
	 
	 /**
	  * classForName turns a ClassNotFoundException into a NoClassDefFoundError carrying the same
	  * message.
	  */
	 static Class devConfManagerClass; static Class classForName(String className) {
		  try {
			return Class.forName(className);

	  } catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());

		  }
	 }

	  /**
	   * Accepts only paths that are directories; isRootMovable uses it to list the pool's
	   * subfolders.
	   */
	  static class DirectoryFilter implements FileFilter {

          public boolean accept(File pathname) {
        	  if(pathname != null && pathname.isDirectory())
        		  return true;
        	  return false;
          }

	  }

}

package com.sap.ide.webdynpro.archivebuilder;

import com.sap.ide.metamodel.core.services.ServicesUI;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Archive builder Eclipse plugin
 */
public class ArchiveBuilderPlugin extends AbstractUIPlugin 
{
  // Unique ID of the plug-in
  public static final String PLUGIN_ID = "com.sap.ide.webdynpro.archivebuilder";

  // Unique id of the Web Dynpro project wizard
  public static final String ID_WEB_DYNPRO_PROJECT_WIZARD
    = PLUGIN_ID + ".webdynproproject";

  //default values for preferences:
  // * - parameters 
  public static final String DEFAULT_PARAMETERS = "";
  
  /**
   * Defaults: the classes are packed into a jar, and RTL mode is off.
   */
  private static final boolean PREF_DEFAULT_CLASSES_AS_ARCHIVE = true;
  private static final boolean PREF_DEFAULT_VD_RTL_MODE = false;

  // Singleton instance of the plug-in
  private static ArchiveBuilderPlugin mPlugin = null;


  /**
   * ArchiveBuilderPlugin constructor
   */
  public ArchiveBuilderPlugin() {
    super();
    // Only the first instance created is kept as the singleton; a later construction does not
    // replace it.
    if (mPlugin == null)
      mPlugin = this;
  }
  
 
  /**
   * Get singleton instance
   */
  public static ArchiveBuilderPlugin getDefault() {
    return mPlugin;
  }

  /*
   * Initialize plugin preferences for the first running
   * of the plugin (i.e. after update and after first install)
   */  
  protected void initializeDefaultPreferences( IPreferenceStore store ) {
    // These keys must match the ones read elsewhere ("parameters" in ActionTestApplication,
    // "classes_as_archive" in PARBuilder).
    store.setDefault( "parameters", DEFAULT_PARAMETERS );
    store.setDefault( "classes_as_archive", 
                      PREF_DEFAULT_CLASSES_AS_ARCHIVE );
    store.setDefault( "vd_RTL_mode", 
                      PREF_DEFAULT_VD_RTL_MODE );
  }
  
  
  /**
   * Write an error message to the error log
   * @param theClass        class in which this method is called
   * @param methodName      method name
   * @param message         message to be written
   * @param e               Exception thrown
   * @param logOnly         true if the error shall only be logged
   */  
  public static void internalError(Class theClass, 
                                   String methodName, 
                                   String message, 
                                   Throwable e, 
                                   boolean logOnly) 
  {
    // Delegates with this plugin as the owner, so entries are logged under this plugin's id.
    // logOnly controls whether the user is also shown the error.
    ServicesUI.internalError(theClass, methodName, message, e, getDefault(), logOnly);
  } 

  /**
   * Write a warning into the error log
   * @param theClass        class in which this method is called
   * @param methodName      method name
   * @param message         message to be written
   * @param e               Exception thrown
   */  
  public static void internalWarning(Class theClass, 
                                     String methodName, 
                                     String message, 
                                     Throwable e)
  {
    ServicesUI.internalWarning(theClass, methodName, message, e, getDefault());
  } 

}

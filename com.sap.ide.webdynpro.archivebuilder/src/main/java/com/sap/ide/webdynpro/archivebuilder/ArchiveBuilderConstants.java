package com.sap.ide.webdynpro.archivebuilder;

/**
 * Constant definitions for the archive generation
 */
public class ArchiveBuilderConstants {

  /*
   * The default language used for a new project
   */
  public static final String PROJECT_DEFAULT_LANGUAGE = "en";

  /*
   * The value of the vendor property within the project for a standalone project 
   */
  public static final String STANDALONE_PROJECT_VENDOR_NAME = "local";
  
  /*
   * Name of the sdm config folder
   */
  public static final String CONFIG_FOLDER_NAME = "META-INF";

  /*
   * Name of mimes folder
   */
  public static final String SRC_MIMES_FOLDER_NAME   = "src/mimes";
    
  /*
   * Name of the source configuration folder
   */
  public static final String SRC_CONF_FOLDER_NAME    = "src/configuration";
  
  /*
   * Name of the model folder
   */
  public static final String MODEL_FOLDER_NAME = "Model Folder";

}

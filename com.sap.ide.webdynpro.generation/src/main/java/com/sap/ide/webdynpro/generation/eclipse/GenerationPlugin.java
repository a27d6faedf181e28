package com.sap.ide.webdynpro.generation.eclipse;

import com.sap.ide.generationfwk.jarm.JarmInstrumentation;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.tc.logging.Location;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public final class GenerationPlugin extends AbstractUIPlugin {

  private static final Location TRACE_LOCATION = Location.getLocation(GenerationPlugin.class.getName());

  /**
   * ID of the Web Dynpro code generation builder.
   */
  public static final String WEB_DYNPRO_BUILDER_ID 
                                = "com.sap.ide.webdynpro.generation.GenerationBuilder";

  /**
   * ID of the generation builder for dictionaries.
   */
  public static final String DICTIONARY_BUILDER_ID
                                = "com.sap.dictionary.tools.generation.GenerationBuilder";

  /**
   * Default infix for the output path of the alternative generation
   * for installed projects.
   */
  public static final String DEFAULT_GENERATION_OUTPUT_PATH_INFIX = "gen_wdp";

  /**
   * Default setting whether compiled templates should be generated or not.
   */
  public static final boolean DEFAULT_COMPILED_TEMPLATES = true;

  /**
   * Default JaRM level for the generation process.
   */
  public static final int DEFAULT_JARM_LEVEL = Integer.parseInt(JarmInstrumentation.getDefaultJarmLevel());

  private static GenerationPlugin mPlugin = null;
  private ResourceBundle mResourceBundle = null;

  /**
   * Create new object.
   */
  public GenerationPlugin() {
    super();
    // The static instance is set during construction, so getInstance returns null before the
    // plugin is created.
    mPlugin = this;
    try {
      // The bundle is looked up by the class name with "PluginResources" appended; when absent,
      // getResourceString returns the keys themselves.
      mResourceBundle = ResourceBundle.getBundle(GenerationPlugin.class.getName() + "PluginResources");
    } catch (MissingResourceException e) {
      mResourceBundle = null;
    }
  }

  /**
   * Returns an instance of this class.
   */
  public static GenerationPlugin getInstance() {
    return mPlugin;
  }

  /**
   * Plugin startup
   */
  public void start(BundleContext context) throws Exception {
    super.start(context);
    // The transaction manager must be registered at startup before the metamodel runs any
    // generation transaction.
    MetamodelManager.registerGenerationTransactionManager(GenerationTransactionManager.getInstance());
  }

  /**
   * Add generation builder to external project given by <code>project</code>.
   */
  public static void addBuilder(IProject project) throws CoreException {
    String lId = WEB_DYNPRO_BUILDER_ID;

    IProjectDescription lDescription = project.getDescription();
    ICommand[] lCommands = lDescription.getBuildSpec();
    // add after dictionary builder
    int lDictionaryBuilderPosition = -1;
    // If the builder is already present nothing changes, so repeated calls add no duplicate.
    for (int i = 0; i < lCommands.length; ++i) {
      if (lCommands[i].getBuilderName().equals(lId)) {
        return;
      } else if (lCommands[i].getBuilderName().equals(DICTIONARY_BUILDER_ID)) {
        // When the dictionary builder appears more than once, the last position is used.
        lDictionaryBuilderPosition = i;
      }
    }
    ICommand lCommand = lDescription.newCommand();
    lCommand.setBuilderName(lId);
    ICommand[] lSpecs = new ICommand[lCommands.length + 1];
    // add our builder
    if (lDictionaryBuilderPosition >= 0) {
      System.arraycopy(lCommands, 0, lSpecs, 0, lDictionaryBuilderPosition+1);
      lSpecs[lDictionaryBuilderPosition+1] = lCommand;
      System.arraycopy(lCommands, lDictionaryBuilderPosition+1,
        lSpecs, lDictionaryBuilderPosition+2,
        lCommands.length-(lDictionaryBuilderPosition+1));
    } else {
      System.arraycopy(lCommands, 0, lSpecs, 1, lCommands.length);
      lSpecs[0] = lCommand;
    }
    lDescription.setBuildSpec(lSpecs);
    // Project description changes only take effect once set back on the project.
    project.setDescription(lDescription, null);
  }

  /**
   * Remove generation builder from external project given by <code>project</code>.
   */
  public static void removeBuilder(IProject project) throws CoreException {
    String lId = WEB_DYNPRO_BUILDER_ID;

    IProjectDescription lDescription = project.getDescription();
    ICommand[] lCommands = lDescription.getBuildSpec();
    for (int i = 0; i < lCommands.length; ++i) {
      if (lCommands[i].getBuilderName().equals(lId)) {
        // remove builder
        ICommand[] lSpecs = new ICommand[lCommands.length - 1];
        System.arraycopy(lCommands, 0, lSpecs, 0, i);
        System.arraycopy(lCommands, i+1, lSpecs, i, lCommands.length-i-1);
        lDescription.setBuildSpec(lSpecs);
        project.setDescription(lDescription, null);
        break;
      }
    }
  }

  /**
   * Get plugin id.
   */
  public static String getPluginId() {
    // These static getters use the singleton and throw NullPointerException if the plugin has not
    // been constructed.
    return getInstance().getBundle().getSymbolicName();
  }

  /**
   * Get generation base directory.
   */
  public static IPath getBaseDir() {
    return getInstance().getStateLocation();
  }


  /**
   * Get debug mode.
   */
  public static boolean isDebugMode() {
    return getInstance().isDebugging();
  }

  /**
   * These keys give the defaults for installed projects; the JaRM level default is parsed from the
   * instrumentation default at class load.
   */
  protected void initializeDefaultPreferences(IPreferenceStore store) {
    // default path infix for output for generation in installed projects
    store.setDefault("sapWdGenOutputPathInfix",
        DEFAULT_GENERATION_OUTPUT_PATH_INFIX); 
    // default compiled template generation in installed projects ?
    store.setDefault("sapWdGenCompiledTemplates",
        DEFAULT_COMPILED_TEMPLATES);   
    // default jarm level in installed projects
    store.setDefault("sapWdGenJarmLevel",
        DEFAULT_JARM_LEVEL);
  }
  
  /**
   * Get string from resource bundle.
   * @param  key  key name
   * @return  localized string, or the key itself if it cannot be resolved
   */
  public static String getResourceString(String key) {
    ResourceBundle mResourceBundle = getInstance().getResourceBundle();
    if (mResourceBundle == null) {
      return key;
    }
    try {
      return mResourceBundle.getString(key);
    } catch (MissingResourceException e) {
      return key;
    }
  }

  private ResourceBundle getResourceBundle() {
    return mResourceBundle;
  }

  static Class class$(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }


}

package com.sap.ide.webdynpro.generation.eclipse.configuration;

import com.sap.ide.generationfwk.eclipse.configuration.GenerationPreferencePageBase;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.webdynpro.generation.eclipse.GenerationPlugin;
import com.sap.tc.logging.Location;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**    The <code>GenerationPreferencePage</code> class implements the eclipse-based
 * preference page for generating WebDynpro code.
 *
 */
public class GenerationPreferencePage extends GenerationPreferencePageBase
{
  private final static Location TRACE_LOCATION = Location.getLocation(GenerationPreferencePage.class.getName());

  /**
   * Constant used with Eclipse preference store to retrieve the 
   * generation output path infix.
   */
  public static final String SETTING_NAME_SAP_WD_GENERATION_OUTPUT_PATH_INFIX = "sapWdGenOutputPathInfix";
  
  /**
   * Constant used with Eclipse preference store to retrieve the 
   * compiled-templates flag.
   */
  public static final String SETTING_NAME_SAP_WD_GENERATION_COMPILED_TEMPLATES  = "sapWdGenCompiledTemplates";

  /**
   * Constant used with Eclipse preference store to retrieve the 
   * jarm level.
   */
  public static final String SETTING_NAME_SAP_WD_GENERATION_JARM_LEVEL  = "sapWdGenJarmLevel";

  /**
   * @see com.sap.ide.generationfwk.eclipse.configuration.GenerationPreferencePageBase#doGetPreferenceStore()
   */
  protected IPreferenceStore doGetPreferenceStore()
  {
  	// The plugin instance is cast to AbstractUIPlugin, so the generation plugin must be one for
  	// this page to get its store.
  	return ((AbstractUIPlugin)GenerationPlugin.getInstance()).getPreferenceStore(); 
  }

  /**
   * Initialize the values used on the preferences dialog.
   */
  protected void initializeValues()
  {
  	IPreferenceStore lStore = getPreferenceStore(); 

    setGenerationOutputPathInfix(lStore.getString(SETTING_NAME_SAP_WD_GENERATION_OUTPUT_PATH_INFIX));
    // The boolean overload of isCompiledTemplates acts as the setter for the flag.
    isCompiledTemplates(lStore.getBoolean(SETTING_NAME_SAP_WD_GENERATION_COMPILED_TEMPLATES));
    setJarmLevel(lStore.getInt(SETTING_NAME_SAP_WD_GENERATION_JARM_LEVEL));
  }

  /**
   * Store the values from the preferences dialog in the Eclipse preference store.
   */
  protected void storeValues()
  {
  	IPreferenceStore lStore = getPreferenceStore(); 
    
  	// Every project in the workspace is visited, but only those with the Web Dynpro nature are
  	// changed.
  	IProject[] lProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
    
    for (int i = 0; i < lProjects.length; i++) {
      // The old infix is read from the store before it is overwritten below; storing first would
      // pass the new value as both old and new.
      actualizeProjectSourceVariables(lProjects[i],
                    lStore.getString(SETTING_NAME_SAP_WD_GENERATION_OUTPUT_PATH_INFIX),
                    getGenerationOutputPathInfix());
    }
    
  	lStore.setValue(SETTING_NAME_SAP_WD_GENERATION_OUTPUT_PATH_INFIX, getGenerationOutputPathInfix());
    lStore.setValue(SETTING_NAME_SAP_WD_GENERATION_COMPILED_TEMPLATES, isCompiledTemplates());
    lStore.setValue(SETTING_NAME_SAP_WD_GENERATION_JARM_LEVEL, getJarmLevel());
  }

  /**
   * Initialize the values used on the preferences dialog with their defaults.
   */
  protected void initializeDefaults()
  {
    IPreferenceStore lStore = getPreferenceStore(); 

    setGenerationOutputPathInfix(lStore.getDefaultString(SETTING_NAME_SAP_WD_GENERATION_OUTPUT_PATH_INFIX));
    // Defaults come from the store's default layer, not from the current values.
    isCompiledTemplates(lStore.getDefaultBoolean(SETTING_NAME_SAP_WD_GENERATION_COMPILED_TEMPLATES));
    setJarmLevel(lStore.getDefaultInt(SETTING_NAME_SAP_WD_GENERATION_JARM_LEVEL));
  }
  
  /*
   * Only projects with the WebDynpro nature are updated; the paths passed on
   * to the super class get the "packages" folder appended.
   */
  protected void actualizeProjectSourceVariables(final IProject p_project,
                                  final String oldPathPrefix,
                                  final String newPathPrefix) {
	  
	  // Projects without the Web Dynpro nature keep their source variables unchanged.
	  if (!ServicesEclipse.projectHasWebDynproNature(p_project.getName())) {
		  return;
	  }
	  
	  // Both old and new paths get "/packages" appended, e.g. infix "gen" becomes "gen/packages".
	  super.actualizeProjectSourceVariables(p_project,
		      oldPathPrefix + '/' + "packages",
		      newPathPrefix + '/' + "packages");
  }

}

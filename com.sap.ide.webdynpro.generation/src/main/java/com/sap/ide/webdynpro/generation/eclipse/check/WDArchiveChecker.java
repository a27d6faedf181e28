package com.sap.ide.webdynpro.generation.eclipse.check;

import com.sap.dictionary.tools.generation.eclipse.check.DDICArchiveChecker;
import com.sap.ide.metamodel.core.project.ArchiveVersionChecker;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.resources.IProject;

/**
 * Use this class to find out if the SAP JARs that are used within an Eclipse
 * project have the most recent version stamp.
 */
public class WDArchiveChecker extends ArchiveVersionChecker
{
  /**
   * The business logic sits in the super class. This class adds the webdynpro
   * specific archives and, optionally, the archives of the dictionary checker.
   */

  public static final String METAMODEL_WD_CONTENT_JAR = "SapMetamodelWebdynproContent.zip";
  public static final String METAMODEL_WD_CONTENT_PLUGIN = "com.sap.ide.metamodel.webdynpro";

  public static final String WDRUNTIME_PLUGIN = "com.sap.tc.webdynpro.runtime";
  public static final String WDRUNTIME_ADMIN_JAR = "_webdynpro_admin.jar";
  public static final String WDRUNTIME_PROGMODEL_JAR = "_webdynpro_progmodel.jar";
  public static final String WDRUNTIME_CLIENTSERVER_JAR = "_webdynpro_clientserver.jar";
  public static final String WDRUNTIME_DYNAMICRFC_JAR = "_webdynpro_model_dynamicrfc.jar";
  public static final String WDRUNTIME_MODELIMPL_JAR = "_webdynpro_modelimpl.jar";
  public static final String WDRUNTIME_COUPLING_JAR = "_webdynpro_runtime_designtime_coupling.jar";
  public static final String WDRUNTIME_COUPLINGAPI_JAR = "_webdynpro_runtime_designtime_coupling_api.jar";
  public static final String WDRUNTIME_RREPOSITORY_JAR = "_webdynpro_runtime_repository.jar";
  public static final String WDRUNTIME_RREPOSITORYPMR_JAR = "_webdynpro_runtime_repository_pmr.jar";
  public static final String WDRUNTIME_SERVICES_JAR = "_webdynpro_services.jar";

  public static final String DDIC_TYPESERVICES_JAR = "SapDictionaryTypeServices.jar";
  public static final String DDIC_TYPESERVICES_PLUGIN = "com.sap.dictionary.services";

  public static final String DDIC_TYPES_RUNTIME_JAR = "SapDictionaryTypesRuntime.jar";
  public static final String DDIC_TYPES_RUNTIME_PLUGIN = "com.sap.dictionary.runtime";

  // whether ddic archives should be checked 
  private boolean mDoDDICCheck = true;
  
  /**
   * Set only by getArchiveNamesToCheck when the DDIC check is on; until then it stays null and
   * lookups of unknown archives fall back to null.
   */
  private DDICArchiveChecker mDDICChecker = null;
  

 
  
  public WDArchiveChecker(IProject project)
  {
	  super(project);
  }
  /**
   * doFullWDCheck is passed straight to the super class; the DDIC check stays on by default.
   */
  public WDArchiveChecker(IProject project, boolean doFullWDCheck)
  {
	  super(project, doFullWDCheck);
  }  
  /**
   * Only this constructor can turn the DDIC check off.
   */
  public WDArchiveChecker(IProject project, boolean doFullWDCheck, boolean doDDICCheck)
  {
    super(project, doFullWDCheck);
    mDoDDICCheck = doDDICCheck;
  }  

  /**
   * The two DDIC archives also appear in the Web Dynpro list itself, so they are checked even when
   * the DDIC check is off.
   */
  public String[] getArchiveNamesToCheck() {
    
      final String[] aWDJarsToCheck = new String[]
                                                 {
      METAMODEL_WD_CONTENT_JAR,
      WDRUNTIME_PROGMODEL_JAR,
      WDRUNTIME_CLIENTSERVER_JAR,
      WDRUNTIME_ADMIN_JAR,
      WDRUNTIME_DYNAMICRFC_JAR,
      WDRUNTIME_MODELIMPL_JAR,
      WDRUNTIME_COUPLING_JAR,
      WDRUNTIME_COUPLINGAPI_JAR,
      WDRUNTIME_RREPOSITORY_JAR,
      WDRUNTIME_RREPOSITORYPMR_JAR,
      WDRUNTIME_SERVICES_JAR,
      DDIC_TYPESERVICES_JAR,
      DDIC_TYPES_RUNTIME_JAR,
      };
      
    // Without the DDIC check, no dictionary checker is created and the thirteen Web Dynpro names
    // are returned alone.
    if (!mDoDDICCheck)
      return aWDJarsToCheck;
    
    // combine ddic dependencies and wd dependencies
    mDDICChecker = new DDICArchiveChecker(getProject());
    // A new dictionary checker replaces any earlier one on every call.
    String aDDICJarsToCheck[] = mDDICChecker.getArchiveNamesToCheck();
    
    ArrayList<String> aMixedArray = new ArrayList<String>();
    aMixedArray.addAll(Arrays.asList(aDDICJarsToCheck));
    // DDIC names come first; duplicates between the two lists are kept, not merged.
    aMixedArray.addAll(Arrays.asList(aWDJarsToCheck));
    
    return aMixedArray.toArray(new String[0]);
  }

  /**
   * Get the name of the IDE plugin for a given SAP archive name.
   *
   * @param p_archiveName SAP archive name. i.e. _webdynpro_progmodel.jar
   * @return SAP plugin name. i.e. com.sap.tc.webdynpro.runtime
   */
  public String getIDEPluginForArchive(final String p_archiveName) 
  {
    if (p_archiveName.equals(WDRUNTIME_PROGMODEL_JAR) ||
        p_archiveName.equals(WDRUNTIME_CLIENTSERVER_JAR) ||
        p_archiveName.equals(WDRUNTIME_ADMIN_JAR) ||
        p_archiveName.equals(WDRUNTIME_DYNAMICRFC_JAR) ||
        p_archiveName.equals(WDRUNTIME_MODELIMPL_JAR) ||
        p_archiveName.equals(WDRUNTIME_COUPLING_JAR) ||
        p_archiveName.equals(WDRUNTIME_COUPLINGAPI_JAR) ||
        p_archiveName.equals(WDRUNTIME_RREPOSITORY_JAR) ||
        p_archiveName.equals(WDRUNTIME_RREPOSITORYPMR_JAR) ||
        p_archiveName.equals(WDRUNTIME_SERVICES_JAR))
      return WDRUNTIME_PLUGIN;
    if (p_archiveName.equals(METAMODEL_WD_CONTENT_JAR))
      return METAMODEL_WD_CONTENT_PLUGIN;
    if (p_archiveName.equals(DDIC_TYPESERVICES_JAR))
      return DDIC_TYPESERVICES_PLUGIN;
    if (p_archiveName.equals(DDIC_TYPES_RUNTIME_JAR))
      return DDIC_TYPES_RUNTIME_PLUGIN;
    // Names not known here are passed to the dictionary checker, which exists only after
    // getArchiveNamesToCheck ran with the DDIC check on.
    if (mDDICChecker != null)
      return mDDICChecker.getIDEPluginForArchive(p_archiveName);
    else
      return null;
  }

  /**
   * With the DDIC check on, this relies on getArchiveNamesToCheck having run first, because
   * mDDICChecker is only assigned there.
   */
  public String[] getNamesOfMetamodelContentJars() {
    // add the required mm content jar
    if (!mDoDDICCheck)
      return new String[] { METAMODEL_WD_CONTENT_JAR };
    
    // the ddic content jars come first, followed by the webdynpro content jar
    String aDDICContentJars[] = mDDICChecker.getNamesOfMetamodelContentJars();
    // The DDIC content jars keep their order and the Web Dynpro content jar goes last.
    ArrayList<String> aContentJars = new ArrayList<String>(Arrays.asList(aDDICContentJars));
    aContentJars.add(METAMODEL_WD_CONTENT_JAR);
    return aContentJars.toArray(new String[0]);
    
  }

}

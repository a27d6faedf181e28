package com.sap.ide.cmi.generation;

import com.sap.ide.cmi.checklayer.CmiCheckerProvider;
import com.sap.ide.cmi.generation.fallback.GenerationInfoProvider;
import com.sap.ide.cmi.generation.logging.LoggingService;
import com.sap.ide.cmi.generation.naming.NamingService;
import com.sap.ide.cmi.generation.plug.GenerationManager;
import com.sap.ide.cmi.generation.plug.GenerationManagerBase;
import com.sap.ide.cmi.generation.plug.GenerationParameters;
import com.sap.ide.cmi.generation.plug.PublicPartFileListProvider;
import com.sap.ide.cmi.generation.service.GenerationService;
import com.sap.ide.generationfwk.GenerationBase;
import com.sap.ide.generationfwk.configuration.GenerationConfigurationBase;
import com.sap.ide.generationfwk.naming.NamingGenerationUnitFile;
import com.sap.ide.generationfwk.naming.NamingGenerationUnitJava;
import com.sap.ide.generationfwk.pp.Entity;
import com.sap.ide.generationfwk.pp.File;
import com.sap.ide.generationfwk.pp.PublicPart;
import com.sap.ide.generationfwk.pp.PublicPartFileDescriptor;
import com.sap.ide.generationfwk.pp.PublicParts;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.ValidationException;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.IDevelopmentObjectChecker;
import com.sap.ide.mmservices.generation.TextArchiveService;
import com.sap.ide.mmservices.generation.dc.DevComponentService;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Base class for model driven code generation
 */
public abstract class Generation extends GenerationBase
{
  /**
   * Passed to every trace and timing call of this class so log output can be filtered by this
   * class name.
   */
  private static final Location TRACE_LOCATION = Location.getLocation( Generation.class.getName() );

  /** name of the entity type for PublicPart (PP) */
  public static final String    ENTITY_TYP_COMMON_MODEL      = "Common Model";
  public static final String    GENERATION_CONFIGURATION_FILE = "CommonModelGenerationConfiguration.xml";
  public static final String    GENERATION_CONFIGURATION_FILE_COMPILED = "CommonModelGenerationConfigurationCompiled.xml";
  public static final String    GENERATION_UNIT_ID_MODEL_RESOURCE_RUNTIME_REPOSITORY = "ModelResourceRuntimeRepository";
  public static final String MODEL_TYPE_RUNTIME_REPOSITORY      = "com.sap.ide.webdynpro.modeltypes.RuntimeRepository";

  /** if an errors occurs, this indicator is set to true */
  private static boolean        mErrorIndicator              = false;
  /**
   * Per instance counterpart of mErrorIndicator; both are always written together by
   * setErrorIndicator.
   */
  private boolean               mHasErrors                   = false;

  /** naming service providing the target path and file name of all generation units for an model */
  private NamingService         mNamingService               = null;

  /** output directory used by naming service */
  private String                mTargetPath                  = "";

  /** Contains the results of the validation process -true if object is valid- to avoid duplicate validations. */
  private Map<DevelopmentObjectKey, Boolean> mValidatedObjectCache     = new HashMap<DevelopmentObjectKey, Boolean>();

  /** Contains the results of the check process -true if object is valid- to avoid duplicate checks. */
  private Map<DevelopmentObjectKey, Boolean> mCheckedObjectCache     = new HashMap<DevelopmentObjectKey, Boolean>();

/**
 * Initializes a new instance of the Generation class.
 * @param environment
 *          Environment, e.g. persistent deployment or NWDI.
 *          See {@link com.sap.ide.generationfwk.GenerationBase}
 */
public Generation(int environment)
{
  super(environment);
  // Constructing a generation resets the static indicator too, so errors of earlier runs are no
  // longer visible through isErrorIndicator afterwards.
  setErrorIndicator(false);
}

/**
 * Initializes a new instance of the Generation class.
 * @param environment
 *          Environment, e.g. persistent deployment or NWDI.
 *          See {@link com.sap.ide.generationfwk.GenerationBase}
 * @param templateConfigurationFile
 *          Name of the template configuration file in the classpath
 */
public Generation(int environment, String templateConfigurationFile)
{
  super(environment,templateConfigurationFile);
  setErrorIndicator(false);
}

/**
 * Start the persistent generation for a particular UI model by naming service.
 * Generation step information is contained in generation parameters.
 */
private String[] doPersistentGenerationForPluggableModel(Model model,
                                                         NamingService namingService,
                                                         GenerationParameters generationParameters,
                                                         boolean check)
{
  long lStartingTime = System.currentTimeMillis();

  if(check)
  {
    // Returns an empty array, never null, when check or validation fails, so callers can loop over
    // the result directly.
    if(!checkAndValidate(model))
    {
      return new String[0];
    }
  }

  // generation units for model
  NamingGenerationUnitFile[] namingGenerationUnitFiles = namingService.getModelNamings(model, generationParameters);
  // A model type without namings for this model is logged at info level only and is not treated as
  // an error.
  if (namingGenerationUnitFiles.length == 0)
  {
    if (LoggingService.CATEGORY.beInfo())
    {
      LoggingService.CATEGORY.logT(300, TRACE_LOCATION, "No naming found for model  " + model.getName()
                                   + " (model type " + GenerationService.getModelType(model).getQualifiedName() + ")");
    }

    return new String[0];
  }

  List<String> outputFileList = new ArrayList<String>();

  for (int i = 0; i < namingGenerationUnitFiles.length; i++)
  {
    // Units are skipped when isGeneration says the object is external or no generation is needed
    // for this file.
    if (isGeneration(model, namingGenerationUnitFiles[i].getAbsoluteFilePath()))
    {
      String templateId = namingGenerationUnitFiles[i].getTemplateId();
      Map<String, Object> generationContext = getGenerationContext(model, namingService, namingGenerationUnitFiles[i],
                                                                   generationParameters);
      // Only files whose generation reports success are returned; failed units are silently
      // omitted from the list.
      if (doPersistentGeneration(templateId, generationContext, namingGenerationUnitFiles[i].getAbsoluteFilePath(),
                                 getGenerationUnitDisplayName(namingGenerationUnitFiles[i])))
      {
        outputFileList.add(namingGenerationUnitFiles[i].getAbsoluteFilePath());

      }
    }

  }

  com.sap.ide.mmservices.generation.GenerationService.printTime(lStartingTime, "Generating " + model.getDevelopmentObjectEnum() + " " + model.getQualifiedName(), getEnvironment(), TRACE_LOCATION, LoggingService.CATEGORY);

  String[] outputFileNames = new String[outputFileList.size()];

  return outputFileList.toArray(outputFileNames);
}

/**
 * Start the persistent generation for a particular UI model class by naming service
 */
private String[] doPersistentGenerationForPluggableModelClass(ModelClass modelClass,
                                                              NamingService namingService,
                                                              GenerationParameters generationParameters,
                                                              boolean check)
{
  long lStartingTime = System.currentTimeMillis();

  if(check)
  {
    // Callers that already checked the whole model pass check=false to avoid repeating the cached
    // check for each class.
    if(!checkAndValidate(modelClass))
    {
      return new String[0];
    }
  }

  // generation units for model class
  NamingGenerationUnitFile[] namingGenerationUnitFiles = namingService.getModelClassNamings(modelClass,
                                                                                            generationParameters);

  if (namingGenerationUnitFiles.length == 0)
  {
    if (LoggingService.CATEGORY.beInfo())
    {
      LoggingService.CATEGORY.logT(300, TRACE_LOCATION, "No naming found for model class " + modelClass.getName() + " (model type "
                                   + GenerationService.getModelType(modelClass.getModel()).getQualifiedName() + ")");
    }

    return new String[0];
  }

  String lCodeBody;

  List<String> outputFileList = new ArrayList<String>();

  for (int i = 0; i < namingGenerationUnitFiles.length; i++)
  {
    if (isGeneration(modelClass, namingGenerationUnitFiles[i].getAbsoluteFilePath()))
    {
      String templateId = namingGenerationUnitFiles[i].getTemplateId();
      Map<String, Object> generationContext = getGenerationContext(modelClass, namingService, namingGenerationUnitFiles[i],
                                                                   generationParameters);
      // The code body is read again for each generation unit and may be null; only a non-null body
      // is passed through modifyCodeBody.
      lCodeBody = modelClass.getCodeBody();
      if ( lCodeBody != null )
      {
          lCodeBody = com.sap.ide.mmservices.generation.GenerationService.modifyCodeBody(lCodeBody);
      }
      if (doPersistentGeneration(templateId,
                                 generationContext,
                                 namingGenerationUnitFiles[i].getAbsoluteFilePath(),
                                 getGenerationUnitDisplayName(namingGenerationUnitFiles[i]),
                                 lCodeBody))
      {
        outputFileList.add(namingGenerationUnitFiles[i].getAbsoluteFilePath());

      }
    }

  }

  com.sap.ide.mmservices.generation.GenerationService.printTime(lStartingTime, "Generating " + modelClass.getDevelopmentObjectEnum() + " " + modelClass.getQualifiedName(), getEnvironment(), TRACE_LOCATION, LoggingService.CATEGORY);

  String[] outputFileNames = new String[outputFileList.size()];

  return outputFileList.toArray(outputFileNames);
}

/**
 * Create public part file list defining the public files of a text archive.
 * The publicPartFileList contains all files of the metadata model which are to be used in
 * packages outside the text archive
 */
private String doPersistentGenerationForArchivePublicPartFileList(String metadataPath, Model[] models,
                                                                            String[] languages,
                                                                            boolean check,
                                                                            boolean isJUnit)
{
  long lStartingTime = System.currentTimeMillis();

  // An empty metadata path means no public part list is produced, and null is returned instead of
  // a file name.
  if (metadataPath.length() == 0)
  {
    return null;
  }

  NamingGenerationUnitFile lNamingGenerationUnitFile = DevComponentService.getArchivePublicPartFileListNaming(metadataPath);
  // The up-to-date test runs before check and validation, so a file that needs no regeneration
  // skips the checks entirely.
  if (!isGeneration(lNamingGenerationUnitFile.getAbsoluteFilePath()))
  {
    return null;
  }

  if(check)
  {
    if(!checkAndValidateDevObjects(models))
    {
      return null;
    }
  }

  // Keys are qualified model names, matched in resolveFiles against the package and name of each
  // public part entity.
  Map lModelMap = putMDOsIntoMap(models);
  
  Map<String, Object> lGenerationContext = new HashMap<String, Object>();
  
  PublicPart[] lPublicPartArray;
  Entity[] lEntityArray;
  try
  {
    // The public part definition is read from PublicPartList.xml directly inside the metadata
    // path.
    PublicParts lPublicParts = new PublicParts(metadataPath + '/' + "PublicPartList.xml");
    lPublicPartArray = lPublicParts.parsePublicParts();

    // Reused across public parts; each entity's file list is replaced by the resolved files before
    // generation.
    lEntityArray = null;
    for (int i = 0; i < lPublicPartArray.length; i++)
    {
      lEntityArray = lPublicPartArray[i].getEntities();
      for (int j = 0; j < lEntityArray.length; j++)
      {
        File[] files = resolveFiles(lModelMap, lPublicPartArray[i], lEntityArray[j], languages, isJUnit);
        lEntityArray[j].setFiles(files);
      }
    }

    // keep the existing PublicPartFiles from previous build
    DevComponentService.addPublicPartFilesFromPreviousGeneration(metadataPath, lPublicPartArray);

    lGenerationContext.put("publicParts", lPublicPartArray);
  }
  catch (Exception e)
  {
    printGenerationStackTrace(e);
    printMessage(MESSAGE_CATEGORY_WARNING, "Generation of PublicPartFileList.xml failed: "
                 + e.getMessage());

    return null;
  }

  String lFileName = null;

  if (doPersistentGeneration("archivePublicPartFileList", lGenerationContext,
                             lNamingGenerationUnitFile.getAbsoluteFilePath(), getGenerationUnitDisplayName(lNamingGenerationUnitFile)))
  {
    lFileName = lNamingGenerationUnitFile.getAbsoluteFilePath();
  }

  com.sap.ide.mmservices.generation.GenerationService.printTime(lStartingTime, "Generating CMI PublicPartFileList", getEnvironment(), TRACE_LOCATION, LoggingService.CATEGORY);

  return lFileName;
}

/**
 * Convenience overload for the normal build: public part providers come from the generation
 * manager, not the JUnit fallback.
 */
private String doPersistentGenerationForArchivePublicPartFileList(String metadataPath, Model[] models,
                                                                            String[] languages,
                                                                            boolean check)
{
   return doPersistentGenerationForArchivePublicPartFileList(metadataPath, models, languages, check, false);
}
  
/**
 * Create public part file list defining the public files of a text archive.
 * The publicPartFileList contains all files of the metadata model which are to be used in
 * packages outside the text archive
 * Called directly in JUnit test case to ensure that configuration has been loaded properly
 */
protected String doPersistentGenerationForArchivePublicPartFileListJUnit(String metadataPath, Model[] models,
                                                                            String[] languages,
                                                                            boolean check)
{
  // get standard configuration
  GenerationConfigurationBase generationConfiguration = getGenerationManager().getStandardGenerationConfiguration(this, isGenerationCompiledTemplates());
  // Without a standard configuration an error is printed and the generation still runs with
  // whatever configuration was set before.
  if (generationConfiguration == null)
  {
    printMessage(MESSAGE_CATEGORY_ERROR, "Method doPersistentGenerationForArchivePublicPartFileListJUnit(): Could not get standard configuration");
  }
  else
  {
    setConfiguration(generationConfiguration);    
  }
  return doPersistentGenerationForArchivePublicPartFileList(metadataPath, models, languages, check,true);
}

/**
 * Generate files of a model developed with a pluggable model type.
 * Generation parameter hold information about generation time and language.
 */
final protected String[] generatePersistentPluggableModel(Model model,
                                                          GenerationParameters generationParameters,
                                                          boolean check)
{
  String[] lOutputFileNames = new String[0];

  List<String> lOutputFileList = new ArrayList<String>();

  long lStartingTime = System.currentTimeMillis();

  if(check)
  {
    // Checks the model before the generation requirement is evaluated, so an invalid model is
    // reported even if its type needs no generation.
    if(!checkAndValidate(model))
    {
      return new String[0];
    }
  }

  // check whether generation is necessary for model
  if (!getGenerationManager().isModelGenerationRequired(GenerationService.getModelType(model), model))
  {
    printMessage(MESSAGE_CATEGORY_INFO, "Model of type " + GenerationService.getModelType(model).getQualifiedName() + " does not require generation");

    return new String[0];
  }

  NamingService namingService = getGenerationManager().getNamingService(GenerationService.getModelType(model),
                                                                        getTargetPath());
  // The configuration is switched per model type before any template is run; later model types
  // overwrite it.
  GenerationConfigurationBase generationConfiguration = getGenerationManager().getGenerationConfiguration(GenerationService.getModelType(model), this, isGenerationCompiledTemplates());
  setConfiguration(generationConfiguration);
  // The debug trace dereferences generationConfiguration, so a null configuration would fail here
  // only when debug logging is on.
  if (LoggingService.CATEGORY.beDebug())
  {
    LoggingService.CATEGORY.logT(100, TRACE_LOCATION, "doPersistentGenerationForPluggableModel, GenerationManager = "
                                 + getGenerationManager().getClass().getName());
    LoggingService.CATEGORY.logT(100, TRACE_LOCATION, "ModelType = "
                                 + GenerationService.getModelType(model).getQualifiedName());
    LoggingService.CATEGORY.logT(100, TRACE_LOCATION, "GenerationConfigurationFile = "
                                 + generationConfiguration.getConfigurationFile());
    LoggingService.CATEGORY.logT(100, TRACE_LOCATION, "NamingService = "
                                 + namingService.getClass().getName());
  }

  // Model namings and model class namings are both restricted to the current build step, so either
  // group may be skipped independently.
  if(namingService.hasModelNamings(generationParameters.getBuildStep()))
  {
    // check=false because the model was already checked above when requested.
    lOutputFileNames = doPersistentGenerationForPluggableModel(model, namingService, generationParameters, false);
    for (int i = 0; i < lOutputFileNames.length; i++)
    {
      lOutputFileList.add(lOutputFileNames[i]);
    }
  }
    
  // generate files for the model classes
  if(namingService.hasModelClassNamings(generationParameters.getBuildStep()))
  {
    ModelClass[] lModelClasses = model.getModelClasses();

    // A model without classes, or with a null class array, yields only the model level files.
    if (lModelClasses != null && lModelClasses.length > 0)
    {
      for (int i = 0; i < lModelClasses.length; i++)
      {
        lOutputFileNames = doPersistentGenerationForPluggableModelClass(lModelClasses[i],
                                                                        namingService,
                                                                        generationParameters,
                                                                        false);
        for (int j = 0; j < lOutputFileNames.length; j++)
        {
          lOutputFileList.add(lOutputFileNames[j]);
        }
      }
    }
  }

  // The timing line is printed only when something was generated, to keep the log free of no-op
  // entries.
  if(!lOutputFileList.isEmpty())
  {
    com.sap.ide.mmservices.generation.GenerationService.printTime(lStartingTime, "Generating " + model.getDevelopmentObjectEnum() + " " + model.getQualifiedName() + " for build step " + generationParameters.getBuildStep(), getEnvironment(), TRACE_LOCATION, LoggingService.CATEGORY);
  }

  lOutputFileNames = new String[lOutputFileList.size()];

  return lOutputFileList.toArray(lOutputFileNames);
}

/**
 * Generate files of a model class developed with a pluggable model type
 */
final protected String[] generatePersistentPluggableModelClass(ModelClass modelClass,
                                                          GenerationParameters generationParameters,
                                                          boolean check)
{
  // No model-level check or configuration switch happens here; the configuration currently set on
  // this instance is used.
  NamingService namingService = getGenerationManager().getNamingService(GenerationService.getModelType(modelClass.getModel()),
                                                                        getTargetPath());

  return doPersistentGenerationForPluggableModelClass(modelClass, namingService, generationParameters, check);
}

/**
 * Generate files of a text archive.
 */
final protected String[] generatePersistentArchive(String archiveName, String vendorName, String dcName, String metadataPath, boolean generateS2X, Model[] models, String[] languages, boolean check)
{
   long lStartingTime = System.currentTimeMillis();

   // All null arguments are turned into empty values so the following steps never see null; an
   // empty metadata path later disables the public part and S2X file lists.
   if (archiveName == null  ||  archiveName.length() == 0)
   {
      archiveName = "";
   }
   if (vendorName == null)
   {
      vendorName = "";
   }
   if (dcName == null)
   {
      dcName = "";
   }
   if (metadataPath == null)
   {
      metadataPath = "";
   }
   if (models == null)
   {
      models = new Model[0];
   }

  // eliminate external models from array of all models of the development component
  List<DevelopmentObject> lObjectList = com.sap.ide.mmservices.generation.GenerationService.eliminateExternalDevObjects(models);

  Model[] localModels = new Model[lObjectList.size()];
  localModels = lObjectList.toArray(localModels);

  if(check)
  {
    if(!checkAndValidateDevObjects(localModels))
    {
      return new String[0];
    }
  }

   String[] outputFileNames = new String[0];
   String outputFileName = null;

   List<String> outputFileList = new ArrayList<String>();

   // generate MDO instances
   Properties s2xMappingProperties = new Properties();
   // Runs with the configuration of each model type, which is why the standard configuration is
   // set again afterwards.
   generateMDOsForArchive(localModels, languages, archiveName, s2xMappingProperties, generateS2X, outputFileList);

   // get configuration
   GenerationConfigurationBase generationConfiguration = getGenerationManager().getStandardGenerationConfiguration(this, isGenerationCompiledTemplates());
   if (generationConfiguration == null)
   {
      printMessage(MESSAGE_CATEGORY_ERROR, "Method generatePersistentArchive(): Could not get standard configuration");
   }
   else
   {
      setConfiguration(generationConfiguration);
      // Called with an empty name set, so the S2X file list is generated without entries.
      generateS2XFileList(metadataPath, outputFileList);
      // Environment 3 produces the public part file list, environment 2 the S2X mapping; other
      // environments produce neither.
      if (getEnvironment() == 3)
      {
         // Models were already checked above, so this call skips check and validation.
         outputFileName = doPersistentGenerationForArchivePublicPartFileList(metadataPath, localModels, languages, false); // no check and validation
         if (outputFileName != null)
         {
            outputFileList.add(outputFileName);
         }
      }
      else if (getEnvironment() == 2)
      {
         if ( ! s2xMappingProperties.isEmpty()
            && generateS2X )
         {
            generateS2XMapping(s2xMappingProperties, outputFileList);
            // Cleared after writing so a repeated call on this instance starts with an empty
            // mapping.
            s2xMappingProperties.clear();
         }
      }
   }
   
   com.sap.ide.mmservices.generation.GenerationService.printTime(lStartingTime, "Generating CMI archive " + archiveName, getEnvironment(), TRACE_LOCATION, LoggingService.CATEGORY);

   outputFileNames = new String[outputFileList.size()];
   return outputFileList.toArray(outputFileNames);
}

/**
 * Output a message.
 *
 * @param category
 *            message category: 1 for information messages,
 *            3 for warning messages,
 *            2 for error messages.
 * @param messageText message text
 */
public void printMessage(int category, String messageText)
{
   // Category 4 and any other unknown value fall into the default branch and print the text
   // without a prefix, only when logging is on.
   switch (category)
   {
      case MESSAGE_CATEGORY_INFO:
         if (isLogging()) System.out.println("[Info]    " + messageText);
         break;
      case MESSAGE_CATEGORY_WARNING:
         if (isLogging()) System.out.println("[Warning] " + messageText);
         break;
      case MESSAGE_CATEGORY_ERROR:
         // Error messages are always logged to standard out
         System.out.println("[Error]   " + messageText);
         // Only category 2 sets the error indicators; warnings never do.
         setErrorIndicator(true);
         break;

      case 5:
         if (isLogging()) System.out.println("[Info]    " + messageText);
         break;
      default:
         if (isLogging()) System.out.println(messageText);
   }
}

/**
 * Set errorIndicator.
 *
 * @param errorIndicator
 */
final protected void setErrorIndicator(boolean errorIndicator)
{
   mErrorIndicator = errorIndicator;
   mHasErrors = errorIndicator;
}

/**
 * True if the current generation or any generation since the beginning of the
 * current program run had errors.
 */
public static final boolean isErrorIndicator()
{
   return mErrorIndicator;
}

/**
 * True if the current generation had errors.
 */
public final boolean hasErrors()
{
   return mHasErrors;
}

/**
 * Get naming service.
 */
final protected NamingService getNamingService()
{
   return mNamingService;
}

/**
 * Set naming service.
 */
private void setNamingService(NamingService namingService)
{
   mNamingService = namingService;
}

/**
 * Set target path (path to the output directory)
 */
protected void setTargetPath(String targetPath)
{
   if (targetPath == null)
   {
      mTargetPath = "";
   }
   else
   {
      // The path is normalized once here so the startsWith comparisons in addS2XMappingProperties
      // match generated file names.
      mTargetPath = NamingService.getNormalizedFileName(targetPath);
   }
}

/**
* Get the path to the output directory
*/
protected String getTargetPath()
{
   return mTargetPath;
}

/**
 * Get the GenerationContext from the naming result (name mapping)
 * if this is empty, get generation context
 */
private Map<String, Object> getGenerationContext(MainDevelopmentObject mainDevObject, NamingService namingService,
                                                 NamingGenerationUnitFile namingGenerationUnitFile,
                                                 GenerationParameters generationParameters)
{
   Map<String, Object> generationContext = namingGenerationUnitFile.getGenerationContext();
   // A naming that brings its own non-empty context is used unchanged; otherwise a default context
   // is built, with package and class name only for Java units.
   if (generationContext == null  ||  generationContext.isEmpty())
   {
      // if naming result (name mapping) does not provide a generation context, use default generation context
      String packageName = null;
      String className = null;
      
      if (namingGenerationUnitFile instanceof NamingGenerationUnitJava)
      {
         packageName = ((NamingGenerationUnitJava)namingGenerationUnitFile).getPackage();
         className = ((NamingGenerationUnitJava)namingGenerationUnitFile).getClassName();
      }

      generationContext = GenerationService.getDefaultGenerationContext(mainDevObject, namingService, packageName, className, generationParameters);
   }
   return generationContext;
}

/**
 * Call generation for a model or a model class
 */
protected final boolean isGeneration(DevelopmentObject devObject, String outputFilePath)
{
  // External objects are never generated, even when the output file is missing or outdated.
  if (devObject.getMDO().isExternal())
  {
   return false;
  }

  // If the output file itself requires generation the subclass is not asked; otherwise the
  // subclass decides from the object.
  if ( super.isGeneration(outputFilePath) )
  {
    return true;
  }
  else
  {
    return isGeneration(devObject);
  }
}

protected abstract boolean isGeneration(DevelopmentObject devObject);

/**
 * Check for presence of constraint violations on a DevelopmentObject and any
 * of its children via model validation.
 * Cached results of earlier checks are used to avoid multiple checks.
 *
 * @see #mValidatedObjectCache
 */
private boolean validate(DevelopmentObject devObject)
{
  // Only the first validation of a key runs; later calls return the cached result, including
  // cached failures.
  if (getValidatedObjectCache().containsKey(devObject.getKey()))
  {
    return getValidatedObjectCache().get(devObject.getKey()).booleanValue();
  }

  try
  {
    printMessage(4, "Validating " + devObject.getKey());
    devObject.validate();
  }
  catch (Exception e)
  {
    // constraint violation by validation
    if (!(e instanceof ValidationException))
    {
      // print complete stack trace on VM for unexpected exception 
      printGenerationStackTrace(e);
    }
    String lMetaClassName = devObject.getMetaClass().getName();
    // Keeps only the simple class name after the last dot for the message, e.g. "a.b.Model"
    // becomes "Model".
    lMetaClassName = lMetaClassName.substring(lMetaClassName.lastIndexOf('.') + 1);
    
    printMessage(MESSAGE_CATEGORY_ERROR,
                 "Metadata constraint of " + lMetaClassName + " " + devObject.getName() + " is violated: " + e.getMessage());

    // add the result of the validation process 
    getValidatedObjectCache().put(devObject.getKey(), new Boolean(false));

    return false;
  }

  // add successful result of the validation process
  getValidatedObjectCache().put(devObject.getKey(), Boolean.TRUE);

  return true;
}

/**
 * Get the cache mapping all validated development objects
 * @see #mValidatedObjectCache
 */
private Map<DevelopmentObjectKey, Boolean> getValidatedObjectCache()
{
  return mValidatedObjectCache;
}

/**
 * Set the cache mapping all validated development objects
 * @see #mValidatedObjectCache
 */
private void setValidatedObjectCache(Map<DevelopmentObjectKey, Boolean> validatedObjectCache)
{
  mValidatedObjectCache = validatedObjectCache;
}

/**
 * Do complex check on a DevelopmentObject using the generic CheckLayer service. Additionally an model type specific
 * IDevelopmentObjectChecker is used. Cached results of earlier checks are used to avoid multiple checks.
 *
 * @see #mCheckedObjectCache
 */
private boolean check(DevelopmentObject devObject)
{
  // Results are cached per key, so a failed check is reported once and later returns false without
  // new messages.
  if (getCheckedObjectCache().containsKey(devObject.getKey()))
  {
    return getCheckedObjectCache().get(devObject.getKey()).booleanValue();
  }

  ModelType modelType = null;

  if (devObject instanceof Model)
  {
    modelType = GenerationService.getModelType((Model)devObject);
  }
  else if (devObject instanceof ModelClass)
  {
    modelType = GenerationService.getModelType(((ModelClass)devObject).getModel());
  }
  else
  {
    // Objects other than models and model classes are not checked and always pass.
    return true;
  }

  long startingTime = 0;
  CheckResult checkResult = new CheckResult();
  IDevelopmentObjectChecker developmentObjectChecker = CmiCheckerProvider.getChecker(devObject);

  if (developmentObjectChecker != null)
  {
    if (LoggingService.CATEGORY.beDebug())
    {
      LoggingService.CATEGORY.logT(100, TRACE_LOCATION, "IDevelopmentObjectChecker = "
                                   + developmentObjectChecker.getClass().getName());
    }
    printMessage(4, "Checking " + devObject.getKey());
    startingTime = System.currentTimeMillis();
    developmentObjectChecker.check(null, devObject, true, checkResult);
    com.sap.ide.mmservices.generation.GenerationService.printTime(startingTime, "Checking " + devObject.getKey(), getEnvironment(), TRACE_LOCATION, LoggingService.CATEGORY);
  }

  // The model type specific checker runs only when the generic check found no errors, and writes
  // into the same result.
  if (checkResult.getErrorCount() <= 0)
  {
    // model type specific check using additionally the IDevelopmentObjectChecker
    developmentObjectChecker = getGenerationManager().getDevelopmentObjectChecker(modelType, devObject);

    if (developmentObjectChecker != null)
    {
      if (LoggingService.CATEGORY.beDebug())
      {
        LoggingService.CATEGORY.logT(100, TRACE_LOCATION, "model type specific IDevelopmentObjectChecker = "
                                     + developmentObjectChecker.getClass().getName());
      }
      startingTime = System.currentTimeMillis();
      developmentObjectChecker.check(null, devObject, true, checkResult);
      com.sap.ide.mmservices.generation.GenerationService.printTime(startingTime, "Model type specific check for " + devObject.getKey(), getEnvironment(), TRACE_LOCATION, LoggingService.CATEGORY);
    }
  }

  // Reports errors through the error indicator before the result is cached.
  showCheckResult(checkResult);

  if (checkResult.getErrorCount() > 0)
  {
    getCheckedObjectCache().put(devObject.getKey(), Boolean.FALSE);
    return false;
  }
  else
  {
    getCheckedObjectCache().put(devObject.getKey(), Boolean.TRUE);
    return true;
  }
}

/**
 * Do check and validation of model or model class
 */
private boolean checkAndValidate(DevelopmentObject devObject)
{
  // The check runs before validation; validation is skipped entirely when the check fails.
  if(!check(devObject))
  {
    return false;
  }
  if(!validate(devObject))
  {
    return false;
  }

  return true;
}

/**
 * Get the cache mapping all checked development objects
 * @see #mCheckedObjectCache
 */
private Map<DevelopmentObjectKey, Boolean> getCheckedObjectCache()
{
  return mCheckedObjectCache;
}

/**
 * Set the cache mapping all checked development objects
 * @see #mCheckedObjectCache
 */
private void setCheckedObjectCache(Map<DevelopmentObjectKey, Boolean> checkedObjectCache)
{
  mCheckedObjectCache = checkedObjectCache;
}

/**
 * Show the result of the development object check
 */
protected void showCheckResult(CheckResult checkResult)
{
  if (checkResult.getErrorCount() > 0)
  {
    setErrorIndicator(true);
  }
}

/**
 * Get display name for the generation unit
 */
protected abstract String getGenerationUnitDisplayName(NamingGenerationUnitFile namingFile);

/**
 * Delete content of output folder (not for files with read-only attribute)
 */
protected void deleteOutputFolderContent()
{
   if (getTargetPath() == null  ||  getTargetPath().length() == 0)
   {
      printMessage(MESSAGE_CATEGORY_ERROR, "Generation output folder is not set");
   }
   else
   {
      // The packages folder is emptied through the base class but kept itself.
      super.deleteOutputFolderContent(getTargetPath() + '/' + "packages"); 

      java.io.File lTargetPathFile = new java.io.File(getTargetPath());
      java.io.File[] lFileList = lTargetPathFile.listFiles();

      if (lFileList != null)
      {
         for (int i = 0; i < lFileList.length; i++)
         {
            if (lFileList[i].isDirectory())
            {
               // the packages folder itself is kept, its content has been deleted above
               if (lFileList[i].getName().equals("packages"))
               {
                  continue;
               }
               
               // Other subdirectories are emptied and then deleted below unless read-only.
               super.deleteOutputFolderContent(lFileList[i].getAbsolutePath());
            }

            // FileName is not read-only in target path ?
            if (!GenerationBase.isOutputFileReadOnly(lFileList[i].getAbsolutePath()) )
            {
               lFileList[i].delete();
            }
         }
      }
   }
}

/**
 * Puts all MainDevelopmentObjects into a Map with the qualified name for each MDO as key
 */
private Map<String, MainDevelopmentObject> putMDOsIntoMap(MainDevelopmentObject[] MDOs)
{
  Map<String, MainDevelopmentObject> lMDOMap = new HashMap<String, MainDevelopmentObject>();
  for (int i = 0; i < MDOs.length; i++)
  {
    // A later model with the same qualified name replaces the earlier one.
    lMDOMap.put(MDOs[i].getQualifiedName(), MDOs[i]);
  }

  return lMDOMap;
}

/**
 * Free memory that was allocated during the generation
 */
protected void cleanup()
{
   // After cleanup the caches are null, so any further check or validation on this instance fails
   // with a NullPointerException.
   super.cleanup();

   // remove from cache
   setNamingService(null);
   setValidatedObjectCache(null);
   setCheckedObjectCache(null);
}

/**
 * Check and validate all given development objects; stops at the first failing one
 */
private boolean checkAndValidateDevObjects(DevelopmentObject[] devObjects)
{
  for(int i = 0; i < devObjects.length; i++)
  {
    // Stops at the first failing object; later objects are not checked or validated.
    if(!checkAndValidate(devObjects[i]))
    {
      return false;
    }
  }
  return true;
}

/**
 * Print time elapsed from starting time
 */
public void printTime(long startingTime, String text)
{
   long endingTime = System.currentTimeMillis();
   if (isLogging()) System.out.println("[Info]    " + text + ": " + (endingTime - startingTime) + " ms");
}

/**
 * Get singleton generation manager.
 * Can be overwritten in derived Generation classes
 */
protected GenerationManagerBase getGenerationManager()
{
  return GenerationManager.getInstance();
}

/**
 * Shut down singleton generation manager
 */
protected void shutDownGenerationManager()
{
  GenerationManager.shutDown();
}

/** 
 * Indicator whether compiled model type specific templates shall be taken.
 */
protected boolean isGenerationCompiledTemplates()
{
  return true;  
}  

/**
 * Generate MDO instances of a text archive
 */
private void generateMDOsForArchive(Model[] models, String[] languages, String archiveName,
                                    Properties s2xMappingProperties, boolean generateS2X,
                                    List<String> outputFileList)
{
   for (int i = 0; i < models.length; i++)
   {
      // Each model is generated for build step 1 with its available languages plus the raw
      // language, and without repeating the check.
      String[] outputFileNames = generatePersistentPluggableModel(models[i], new GenerationParameters(1, 
                                                                                                       com.sap.ide.mmservices.generation.GenerationService.getAvailableLanguagesAndRawLanguage(models[i], languages)),
                                                                  false);
      for (int j = 0; j < outputFileNames.length; j++)
      {
         outputFileList.add(outputFileNames[j]);
         // Only .xlf files in environment 2 with S2X enabled add mapping entries; a failure there
         // is logged and the file still stays in the output list.
         if (generateS2X  &&  outputFileNames[j].endsWith(".xlf")  &&  getEnvironment() == 2)
         {
            try
            {
               addS2XMappingProperties(outputFileNames[j], s2xMappingProperties);
            }
            catch (RuntimeException e)
            {
               printGenerationStackTrace(e);
               if (LoggingService.CATEGORY.beError())
               {
                  LoggingService.CATEGORY.logT(500, TRACE_LOCATION, outputFileNames[j] + "not added to S2XMapping.properties: " + e.getMessage());
               }
            }
         }
      }
      if (generateS2X  &&  getEnvironment() == 2)
      {
         TextArchiveService.addS2XMappingPropertyForMDODeeply(models[i], s2xMappingProperties);
      }
   }
}

/**
 * Resolve PublicPartFileList. Analyse the entities of a modelbased PublicPart and resolve the files exposed
 * by the entity.
 */
private File[] resolveFiles(Map models, PublicPart publicPart, Entity entity, String[] languages, boolean isJUnit)
{
  File[] files = new File[0];

  String lQualifiedName = null;
  if (entity.getPackage() != null && entity.getPackage().length() > 0)
  {
    // Package paths with "/" are turned into dots, e.g. package "a/b" and name "M" give "a.b.M",
    // to match the model map keys.
    lQualifiedName = entity.getPackage().replace('/', '.') + '.' + entity.getName();
  }
  else
  {
    lQualifiedName = entity.getName();
  }
  
  // Entities of other types, or models not in the map, resolve to an empty file array.
  if (entity.getEntityType().equals(ENTITY_TYP_COMMON_MODEL)
      && models.containsKey(lQualifiedName))
  {
    // get model based entity
    if (LoggingService.CATEGORY.beDebug())
    {
      LoggingService.CATEGORY.logT(100, TRACE_LOCATION, "Resolving files for model " + lQualifiedName);
    }
    Model model = (Model)models.get(lQualifiedName);
    PublicPartFileListProvider publicPartFileListProvider = null;
    // In JUnit runs a provider with a fallback info provider is used instead of the manager's
    // provider, which needs a GenerationManager cast.
    if (isJUnit)
    {
        publicPartFileListProvider = new PublicPartFileListProvider(new GenerationInfoProvider());
    }
    else
    {
        publicPartFileListProvider = ((GenerationManager)getGenerationManager()).getPublicPartFileListProvider(GenerationService.getModelType(model));
    }
    if (LoggingService.CATEGORY.beDebug())
    {
      LoggingService.CATEGORY.logT(100, TRACE_LOCATION, "found PublicPartFileListProvider " + publicPartFileListProvider.getClass().getName());
    }
    PublicPartFileDescriptor[] publicPartFileDescriptors = publicPartFileListProvider.getPublicPartFileDescriptors(model, getTargetPath(), publicPart, languages);
    // set files of the entity
    files = new File[publicPartFileDescriptors.length];
    if (files.length != 0)
    {
      for (int i = 0; i < publicPartFileDescriptors.length; i++)
      {
        files[i] = new File(publicPartFileDescriptors[i]);
        if (LoggingService.CATEGORY.beDebug())
        {
          LoggingService.CATEGORY.logT(100, TRACE_LOCATION, "Added file " + files[i].getName() + " to PublicPartFileList");
        }
      }
    }
    else
    { 
      if (LoggingService.CATEGORY.beInfo())
      {
        LoggingService.CATEGORY.logT(300, TRACE_LOCATION, "No files added to PublicPartFileList for model " + lQualifiedName);
      }
    }
  }
  return files;

}

/**
 * Generate files defined in the DC metdata model for persistent text archive deployment.
 */
public List<String> generateDeploymentDescriptorsForTextArchive(String archiveName, String vendorName, String dcName)
{
   List<String> outputFileList = new ArrayList<String>();

   // S-DA Manifest
   String outputFileName = doPersistentGenerationForTextArchiveManifest(vendorName, dcName);
   if (outputFileName != null  &&  outputFileName.length() > 0)
   {
      outputFileList.add(outputFileName);
   }

   // SAP-Manifest
   outputFileName = doPersistentGenerationForTextArchiveSapManifest(vendorName, dcName);
   if (outputFileName != null  &&  outputFileName.length() > 0)
   {
      outputFileList.add(outputFileName);
   }

   // Text-Archive S-DA dd
   outputFileName = doPersistentGenerationForTextArchiveSdaDd(vendorName, dcName);
   if (outputFileName != null  &&  outputFileName.length() > 0)
   {
      outputFileList.add(outputFileName);
   }

   // Text Archive content
   outputFileName = doPersistentGenerationForTextArchiveContent();
   if (outputFileName != null  &&  outputFileName.length() > 0)
   {
      outputFileList.add(outputFileName);
   }

   // Text unit content
   outputFileName = doPersistentGenerationForTextArchiveTextUnitContent(vendorName, dcName);
   if (outputFileName != null  &&  outputFileName.length() > 0)
   {
      outputFileList.add(outputFileName);
   }
   return outputFileList;
}

/**
 * Generate S-DA MANIFEST.MF file for persistent text archive deployment.
 */
private String doPersistentGenerationForTextArchiveManifest(String vendorName, String dcName)
{
   NamingGenerationUnitFile naming = com.sap.ide.mmservices.generation.NamingService.getTextArchiveManifestNaming(getTargetPath());
   if ( ! isGeneration(naming.getAbsoluteFilePath()))
   {
      return null;
   }

   Map<String, Object> generationContext = new HashMap<String, Object>();
   generationContext.put("vendorName", vendorName);
   generationContext.put("dcName", dcName);

   if (doPersistentGeneration("textArchiveManifest", generationContext,
                              naming.getAbsoluteFilePath(), getGenerationUnitDisplayName(naming)))
   {
      return naming.getAbsoluteFilePath();
   }
   return null;
}

/**
 * Generate SAP-MANIFEST.MF file for persistent text archive deployment.
 */
private String doPersistentGenerationForTextArchiveSapManifest(String vendorName, String dcName)
{
   NamingGenerationUnitFile naming = com.sap.ide.mmservices.generation.NamingService.getTextArchiveSapManifestNaming(getTargetPath());
   if ( ! isGeneration(naming.getAbsoluteFilePath()))
   {
      return null;
   }

   Map<String, Object> generationContext = new HashMap<String, Object>();
   generationContext.put("vendorName", vendorName);
   generationContext.put("dcName", dcName);

   if (doPersistentGeneration("textArchiveSapManifest", generationContext,
                              naming.getAbsoluteFilePath(), getGenerationUnitDisplayName(naming)))
   {
      return naming.getAbsoluteFilePath();
   }
   return null;
}

/**
 * Generate Text archive S-DA dd file for persistent text archive deployment.
 */
private String doPersistentGenerationForTextArchiveSdaDd(String vendorName, String dcName)
{
   NamingGenerationUnitFile naming = com.sap.ide.mmservices.generation.NamingService.getTextArchiveSdaDdNaming(getTargetPath());
   if ( ! isGeneration(naming.getAbsoluteFilePath()))
   {
      return null;
   }

   Map<String, Object> generationContext = new HashMap<String, Object>();

   if (doPersistentGeneration("textArchiveSdaDd", generationContext, naming.getAbsoluteFilePath(), getGenerationUnitDisplayName(naming)))
   {
      return naming.getAbsoluteFilePath();
   }
   return null;
}

/**
 * Generate Text Archive content file for persistent text archive deployment.
 */
private String doPersistentGenerationForTextArchiveContent()
{
   NamingGenerationUnitFile naming = com.sap.ide.mmservices.generation.NamingService.getTextArchiveContentNaming(getTargetPath());
   if ( ! isGeneration(naming.getAbsoluteFilePath()))
   {
      return null;
   }

   Map<String, Object> generationContext = new HashMap<String, Object>();
   // The text unit name is fixed to a single unit for the archive content.
   generationContext.put("textUnit", "TU_1");

   if (doPersistentGeneration("textArchiveContent", generationContext,
                              naming.getAbsoluteFilePath(), getGenerationUnitDisplayName(naming)))
   {
      return naming.getAbsoluteFilePath();
   }
   return null;
}

/**
 * Generate Text unit content file for persistent text archive deployment.
 */
private String doPersistentGenerationForTextArchiveTextUnitContent(String vendorName, String dcName)
{
   NamingGenerationUnitFile naming = com.sap.ide.mmservices.generation.NamingService.getTextArchiveTextUnitContentNaming(getTargetPath());
   if ( ! isGeneration(naming.getAbsoluteFilePath()))
   {
      return null;
   }

   Map<String, Object> generationContext = new HashMap<String, Object>();
   generationContext.put("vendorName", vendorName);
   generationContext.put("dcName", dcName);

   if (doPersistentGeneration("textArchiveTextUnitContent", generationContext, naming.getAbsoluteFilePath(), getGenerationUnitDisplayName(naming)))
   {
      return naming.getAbsoluteFilePath();
   }
   return null;
}

/**
 * Create one file S2XMapping.properties for all translatable MDOs and Strings
 */
private void generateS2XMapping(Properties s2xMapping, List<String> outputFileList)
{
   String outputFileName = doPersistentGenerationForTextArchiveS2XMapping(s2xMapping);
   if (outputFileName != null  &&  outputFileName.length() > 0)
   {
      outputFileList.add(outputFileName);
   }
}

/**
 * Create one file S2XMapping.properties for all translatable MDOs and Strings
 */
private String doPersistentGenerationForTextArchiveS2XMapping(Properties s2xMapping)
{
   NamingGenerationUnitFile naming = com.sap.ide.mmservices.generation.NamingService.getTextArchiveS2XMappingNaming(getTargetPath());
   if ( ! isGeneration(naming.getAbsoluteFilePath()))
   {
      return null;
   }

   Map<String, Object> generationContext = new HashMap<String, Object>();
   generationContext.put("s2xMapping", s2xMapping);

   if (doPersistentGeneration("textArchiveS2XMapping", generationContext,
                              naming.getAbsoluteFilePath(), getGenerationUnitDisplayName(naming)))
   {
      return naming.getAbsoluteFilePath();
   }
   return null;
}

/**
 * Add properties for S2X file via the TextArchiveService.
 */
private void addS2XMappingPropertiesOld(String fileName, Properties s2xMappingProperties)
{
   // Alternative variant that delegates the whole mapping to TextArchiveService.
   TextArchiveService.addProperties(fileName, s2xMappingProperties);
}

/**
 * Add properties for S2X file.
 * The mapping key is derived from the file name relative to the target path,
 * without extension and locale suffix; the locale is appended to its value.
 */
private void addS2XMappingProperties(String fileName, Properties s2xMappingProperties)
{
   // example: WD_CAF_MAIN_TX_ARCH_TYPES_USED_BEFORE_LANGUAGES_ARE_SUPPLIED_l1.xlf
   // locale = "l1"
   String locale = null;
   try
   {
       locale = GenerationService.getLocaleFromXlfFile(fileName);
   }
   catch ( Exception e )
   {
      printGenerationStackTrace(e);
   }
   // A missing locale only produces a warning and the file gets no mapping entry; the generation
   // continues.
   if ( locale == null )
   {
      printMessage(MESSAGE_CATEGORY_WARNING, "Could not get S2XDocument for " + fileName);
   }
   else
   {
      String relativeFileName = fileName;
      // The mapping key is made relative to the output directory and then to its "packages"
      // subfolder, so both "/" and the platform separator are stripped after each prefix; a file
      // outside the target path keeps its full path as key.
      if (relativeFileName.startsWith(getTargetPath()))
      {
         relativeFileName = relativeFileName.substring(getTargetPath().length());
         if (relativeFileName.startsWith("/")  ||  relativeFileName.startsWith(java.io.File.separator))
         {
            relativeFileName = relativeFileName.substring(1);
         }
         if (relativeFileName.startsWith("packages"))
         {
            relativeFileName = relativeFileName.substring("packages".length());
            if (relativeFileName.startsWith("/")  ||  relativeFileName.startsWith(java.io.File.separator))
            {
               relativeFileName = relativeFileName.substring(1);
            }
         }
      }
      // A name without any dot keeps its locale suffix, because the suffix is removed only inside
      // this branch.
      int i = relativeFileName.lastIndexOf('.');
      if (i >= 0)
      {
         // fileName without extension
         relativeFileName = relativeFileName.substring(0, i);
         // remove "_" + locale
         if (relativeFileName.endsWith("_" + locale))
         {
            // Removes "_" plus the locale from the end, e.g. "A/B/Texts_l1" with locale "l1"
            // becomes "A/B/Texts", so all language variants of one text file share a single key.
            relativeFileName = relativeFileName.substring(0, relativeFileName.length() - locale.length() - 1);
         }
      }

      String locales = s2xMappingProperties.getProperty(relativeFileName);
      if (locales == null)
      {
         locales = "";
      }
      // append locale to locales
      s2xMappingProperties.put(relativeFileName, locales + "," + locale);
   }
}

/**
 * Create one file S2XFileList.xml for a list of S2X file names.
 */
private void generateS2XFileList(String metadataPath, List<String> outputFileList)
{
   Set<String> s2xFileNames = new HashSet<String>();
   
   String outputFileName = doPersistentGenerationForS2XFileList(metadataPath, s2xFileNames);
   if (outputFileName != null  &&  outputFileName.length() > 0)
   {
      outputFileList.add(outputFileName);
   }
}

/**
 * Create one file S2XFileList.xml for a list of S2X file names.
 */
private String doPersistentGenerationForS2XFileList(String metadataPath, Set<String> s2xFileNames)
{
   if (metadataPath.length() == 0)
   {
      return null;
   }

  NamingGenerationUnitFile naming = com.sap.ide.mmservices.generation.NamingService.getS2XFileListNaming(metadataPath);
  if ( ! isGeneration(naming.getAbsoluteFilePath()))
  {
     return null;
  }

  Map<String, Object> generationContext = new HashMap<String, Object>();
  generationContext.put("s2xFileNames", s2xFileNames);

  if (doPersistentGeneration("textArchiveS2XFileList", generationContext, naming.getAbsoluteFilePath(), getGenerationUnitDisplayName(naming)))
  {
     return naming.getAbsoluteFilePath();
  }
  return null;
}

}

package com.sap.ide.cmi.generation.service;

import com.sap.ide.cmi.generation.logging.LoggingService;
import com.sap.ide.cmi.generation.naming.NamingService;
import com.sap.ide.cmi.generation.plug.GenerationManagerBase;
import com.sap.ide.cmi.generation.plug.GenerationParameters;
import com.sap.ide.generationfwk.naming.NamingGenerationUnitJava;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.mmservices.core.checklayer.DanglingRefInfo;
import com.sap.ide.mmservices.core.checklayer.ReferenceChecker;
import com.sap.s2x.S2XDocument;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class GenerationService {

  /**
   * Location for logging and tracing
   */
  private static final Location TRACE_LOCATION = Location.getLocation(GenerationService.class.getName());
  
  /**
   * Constants for the various Model Types of Web Dynpro 
   */
  private static final String MODEL_TYPE_DYNAMIC_RFC_MODEL = "com.sap.ide.webdynpro.modeltypes.DynamicRFCAdapter";
  private static final String MODEL_TYPE_JMX_MODEL =         "com.sap.ide.webdynpro.modeltypes.JMXModel";
  private static final String MODEL_TYPE_MBO_MODEL =         "com.sap.ide.webdynpro.modeltypes.MBOModel";
  private static final String MODEL_TYPE_RFC_MODEL =         "com.sap.ide.webdynpro.modeltypes.RFCAdapter";
  private static final String MODEL_TYPE_WEBSERVICE_MODEL =  "com.sap.ide.webdynpro.modeltypes.WebService";
  private static final String MODEL_TYPE_RUNTIME_REPOSITORY = "com.sap.ide.webdynpro.modeltypes.RuntimeRepository";
  
  /**
   * Function for getting the default generation context based on the main development object and some
   * parameters
   * 
   * @param mainDevObject    the current model or model class
   * @param namingService    the naming service instance
   * @param packageName      the target package name (may be null)
   * @param className        the target java class/file name (may be null)
   * @param generationParameters   the generation parameters
   * 
   * @return the key value paris which build the generation context
   */
  public static Map<String, Object> getDefaultGenerationContext(MainDevelopmentObject mainDevObject,
                                                               NamingService namingService, 
                                                               String packageName, 
                                                               String className, 
                                                               GenerationParameters generationParameters) {

    if(LoggingService.CATEGORY.beDebug()) {
      LoggingService.CATEGORY.logT(Severity.DEBUG, 
                                   TRACE_LOCATION, 
                                   "method getDefaultGenerationContext() is called in com.sap.ide.cmi.generation.service.GenerationService");
    }
    // get initial context
    Map<String, Object> generationContext = new HashMap<String, Object>();
    // add the naming service and the model resp. the model class to the context
    generationContext.put("namingService", namingService);
    // A main object that is neither a Model nor a ModelClass leaves both the "model" and
    // "modelClass" keys out of the context.
    if (mainDevObject instanceof Model) {
      generationContext.put("model", mainDevObject);
    }
    else if (mainDevObject instanceof ModelClass) {
      generationContext.put("modelClass", mainDevObject);
    }
    // Package and class name are added only as a pair; if either is null, neither key goes into
    // the context.
    if (packageName != null && className != null) {
      generationContext.put("package", packageName);
      generationContext.put("className", className);
    }

    return generationContext;
  }

  /**
   * This method returns the model type of the model. If the model type could not be detected an exception is thrown.
   * 
   * @param model    the model which to get the model type for
   * 
   * @return the corresponding model type
   */
  public static ModelType getModelType (Model model) {
    // Never returns null: either a model type is found or a RuntimeException is thrown below.
    ModelType modelType = model.getModelType();
    if (modelType != null) {
      return modelType;
    }
    // Starts with a generic message, which is replaced by the dangling reference details when the
    // reference checker finds any.
    String message = "Could not get model type " + " for model " + model.getQualifiedName();
    DanglingRefInfo danglingRefInfo = ReferenceChecker.checkAssociatedObject(model, "ModelType");
    if (danglingRefInfo != null) {
      message = "Could not get " + danglingRefInfo.toString() + " for model " + model.getQualifiedName();
    }
    // The classpath hint is appended in both cases, with no space before it.
    message = message + "(hint: check whether content archive is in classpath)";
    if(LoggingService.CATEGORY.beError()) {
      LoggingService.CATEGORY.logT(Severity.ERROR, 
                                   TRACE_LOCATION, 
                                   message);
    }
    // The exception is thrown whether or not error logging is enabled, so a missing model type
    // always ends generation here.
    throw new RuntimeException(message);            
  }

  /**
   * If the model type if one of those where we do a fallback to runtime repository we return true.
   * 
   * <br/>"com.sap.ide.webdynpro.modeltypes.RuntimeRepository"
   * <br/>"com.sap.ide.webdynpro.modeltypes.JMXModel"
   * <br/>"com.sap.ide.webdynpro.modeltypes.RFCAdapter"
   * <br/>"com.sap.ide.webdynpro.modeltypes.DynamicRFCAdapter"
   * <br/>"com.sap.ide.webdynpro.modeltypes.WebService"
   * <br/>
   * 
   * @param modelType the model type to check
   * 
   * @return true if the model type has a fallback to runtime repository
   */
  public static boolean isFallbackGeneration(ModelType modelType) {
    // Compares qualified names, not object identity. MBO models are not in this list and so report
    // false.
    if (modelType.getQualifiedName().equals(GenerationService.MODEL_TYPE_RUNTIME_REPOSITORY) || 
        modelType.getQualifiedName().equals(GenerationService.MODEL_TYPE_JMX_MODEL) || 
        modelType.getQualifiedName().equals(GenerationService.MODEL_TYPE_RFC_MODEL) || 
        modelType.getQualifiedName().equals(GenerationService.MODEL_TYPE_DYNAMIC_RFC_MODEL) || 
        modelType.getQualifiedName().equals(GenerationService.MODEL_TYPE_WEBSERVICE_MODEL)) {
      return true;
    }
    return false;
  }

  /**
   * Finds the model class whose generated java file matches the given package and file name
   * among the non-external models, or null if there is none.
   */
  public static ModelClass getModelClassFromModelClassFile(GenerationManagerBase generationManager, 
                                                            String targetPath, 
                                                            String packageName, 
                                                            String fileName, 
                                                            String ext,
                                                            Model[] models) {
    if (models == null || models.length == 0) {
      return null;
    }
    if (fileName == null || fileName.length() == 0) {
      return null;
    }
    // Only files with the extension "java" can match a model class; any other extension yields
    // null.
    if (ext == null ||  !"java".equals(ext)) {
      return null;
    }
    // A null package is treated as the default package, so it matches a naming unit whose package
    // is the empty string.
    if (packageName == null) {
      packageName = "";
    }
    for (int i = 0; i < models.length; i++) {
      // External models are skipped, so their model classes are never returned.
      if (models[i].isExternal()) {
        continue;
      }
      
      // Calls getModelType, so a model with no resolvable type throws here instead of being
      // skipped.
      NamingService namingService = generationManager.getNamingService(GenerationService.getModelType(models[i]), targetPath);
      ModelClass[] modelClasses = models[i].getModelClasses();
      for (int j = 0; j < modelClasses.length; j++) {
        NamingGenerationUnitJava namingGenerationUnitJava = namingService.getModelClassNaming(modelClasses[j]);
        // The first match in model order wins; a later model class with the same package and file
        // name is never returned.
        if (namingGenerationUnitJava.getPackage().equals(packageName) && namingGenerationUnitJava.getFileName().equals(fileName)) {
          return modelClasses[j];
        }
      }
    }
    return null;
  }
  
  /**
   * This function reads the locale of the xlf file 
   * 
   * @param fileName the file name of the xlf file
   * 
   * @return the source language of the xlf file
   */
  public static String getLocaleFromXlfFile(String fileName) throws Exception{
    // Parses the whole file only to read its source language; any parse or IO failure reaches the
    // caller as the declared Exception.
    S2XDocument s2xDocument = new S2XDocument(new File(fileName));
    return s2xDocument.getSourceLanguage();
  }
}

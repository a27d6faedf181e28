/*
 * Computes which files a single model contributes to a public part, each as a
 * PublicPartFileDescriptor pairing a relative path with a source category such as "src", "bin" or
 * "gcm_packages". getPublicPartFileDescriptors chooses the assembly or the compilation resolver
 * from the public part's purpose. Both resolvers return nothing for external models. Both ask the
 * provider's NamingService for generated units at the standard and archive build steps, and both
 * merge in dictionary entity files from getPublicPartFilesForDDICEntities. Generated files are
 * added only when GenerationManager reports that the model requires code generation.
 */
package com.sap.ide.cmi.generation.plug;

import com.sap.dictionary.tools.generation.dependency.DependencyService;
import com.sap.dictionary.tools.generation.pp.PPEntityFileResolver;
import com.sap.ide.cmi.generation.logging.LoggingService;
import com.sap.ide.cmi.generation.naming.NamingService;
import com.sap.ide.generationfwk.naming.NamingGenerationUnitFile;
import com.sap.ide.generationfwk.naming.NamingGenerationUnitJava;
import com.sap.ide.generationfwk.pp.File;
import com.sap.ide.generationfwk.pp.PublicPart;
import com.sap.ide.generationfwk.pp.PublicPartFileDescriptor;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.mmservices.cmi.pp.ModelPPObserver;
import com.sap.ide.mmservices.generation.GenerationService;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Resolves the public part file descriptors for a single model.
 */
public class PublicPartFileListProvider {
  
  private static final Location TRACE_LOCATION = Location.getLocation(PublicPartFileListProvider.class.getName());

  /**
   * Purpose values compared against PublicPart.getPurpose(); only the assembly value is tested
   * explicitly.
   */
  public static final String PURPOSE_COMPILATION = "compilation";
  public static final String PURPOSE_ASSEMBLY = "assembly";

  /**
   * Supplies the NamingService for each request; it is set once by the constructor, and a null
   * provider makes getPublicPartFileDescriptors throw NullPointerException on its first line.
   */
  GenerationInfoProviderBase mGenerationInfoProvider = null;  

  public PublicPartFileListProvider(GenerationInfoProviderBase generationInfoProvider) {
    super();
    setGenerationInfoProvider(generationInfoProvider);
  }

  /**
   * The languages array is passed unchanged to the resolvers, which combine it with the model
   * through GenerationService before asking for namings.
   */
  public PublicPartFileDescriptor[] getPublicPartFileDescriptors(Model model, String targetPath, PublicPart publicPart, String[] languages) {
    NamingService namingService = getGenerationInfoProvider().getNamingService(targetPath);
    PublicPartFileDescriptor[] publicPartFileDescriptors = new PublicPartFileDescriptor[0];
    // Only an exact "assembly" purpose selects the assembly resolver; every other purpose,
    // including "compilation", goes to the compilation resolver, and a null purpose throws
    // NullPointerException here.
    if (publicPart.getPurpose().equals(PURPOSE_ASSEMBLY))
      publicPartFileDescriptors = resolveCommonModelForAssemblyPP(model, namingService, publicPart, languages, false);
    else
      publicPartFileDescriptors = resolveCommonModelForCompilationPP(model, namingService, publicPart, languages);
    return publicPartFileDescriptors;
  }


  private GenerationInfoProviderBase getGenerationInfoProvider() {
    return mGenerationInfoProvider;
  }


  private void setGenerationInfoProvider(GenerationInfoProviderBase generationInfoProvider) {
    this.mGenerationInfoProvider = generationInfoProvider;
  }


  /**
   * Adds files names of all output artifacts that are generated for a model.
   * @param isDebug boolean switch for PP generation even for flavor debug (local public part)
   */
  private PublicPartFileDescriptor[] resolveCommonModelForAssemblyPP( Model model, 
                                                                      NamingService namingService, 
                                                                      PublicPart publicPart, 
                                                                      String[] languages,
                                                                      boolean isDebug) 
  {
    // Descriptors are gathered in a set and turned into an array at the end, so the order of the
    // result is not defined.
    Set<PublicPartFileDescriptor> fileSet = new HashSet<PublicPartFileDescriptor>();
    String[] lFileNames = null;
    // External models contribute no files, and this check runs before any logging.
    if (model.isExternal()) {
      return new PublicPartFileDescriptor[0];
    }
    if (LoggingService.CATEGORY.beDebug())
      LoggingService.CATEGORY.logT(Severity.DEBUG, TRACE_LOCATION, "Resolving files for assembly public part, model " + model.getQualifiedName());
    // Add model source files if local debug PP is created!
    if (isDebug) {
      // With isDebug, the source files of each main development object in the model are listed
      // under "src"; getPublicPartFileDescriptors passes false here.
      MetamodelIterator iter = model.iterator();
      while( iter.hasNext()) {
        DevelopmentObject devObject = iter.next();
        // Only main development objects are kept, because mdoToRelativeFilePath takes a
        // MainDevelopmentObject.
        if (!devObject.isMDO())
          continue;
        lFileNames = GenerationService.mdoToRelativeFilePath((MainDevelopmentObject)devObject, true, false);
        for (int i=0; i<lFileNames.length; i++)
          fileSet.add(new PublicPartFileDescriptor( lFileNames[i], "src"));
      }
    }

    // When generation is not required, this returns early with only the sources gathered above,
    // which is an empty array when isDebug is false, and the dictionary entity files are skipped
    // as well.
    if (!GenerationManager.getInstance().isModelGenerationRequired(model.getModelType(), model))
      return fileSet.toArray(new PublicPartFileDescriptor[fileSet.size()]);

    List<String> modelLanguages = GenerationService.getAvailableLanguagesAndRawLanguage(model, languages);
    List<NamingGenerationUnitFile> fileList = new ArrayList<NamingGenerationUnitFile>();
    // Namings are requested for both build steps, first for the model and then for each model
    // class, so the list mixes standard and archive units.
    fileList.addAll(Arrays.asList(namingService.getModelNamings(model, new GenerationParameters(GenerationParameters.BUILD_STEP_STANDARD, modelLanguages))));
    fileList.addAll(Arrays.asList(namingService.getModelNamings(model, new GenerationParameters(GenerationParameters.BUILD_STEP_ARCHIVE, modelLanguages))));
    ModelClass[] modelClasses = model.getModelClasses(); 
    for (int i=0; i<modelClasses.length; i++) {
      fileList.addAll(Arrays.asList(namingService.getModelClassNamings(modelClasses[i], new GenerationParameters(GenerationParameters.BUILD_STEP_STANDARD, modelLanguages))));
      fileList.addAll(Arrays.asList(namingService.getModelClassNamings(modelClasses[i], new GenerationParameters(GenerationParameters.BUILD_STEP_ARCHIVE, modelLanguages))));
    }
    for (Iterator iter = fileList.iterator(); iter.hasNext();) {
      NamingGenerationUnitFile namingGenerationUnitFile = (NamingGenerationUnitFile) iter.next();
      // A Java unit can map to several compiled paths, all filed under "bin"; in debug its source
      // path is also added under "gcm_packages".
      if (namingGenerationUnitFile instanceof NamingGenerationUnitJava) {
        lFileNames = GenerationService.javaToRelativeFilePath((NamingGenerationUnitJava)namingGenerationUnitFile);                                                               
        for (int i=0; i<lFileNames.length; i++)
          fileSet.add(new PublicPartFileDescriptor(lFileNames[i], "bin"));
        if (isDebug)
          fileSet.add(new PublicPartFileDescriptor( GenerationService.javaSourceToRelativeFilePath((NamingGenerationUnitJava)namingGenerationUnitFile), "gcm_packages"));
      } else {
        // Any other unit's absolute path is made relative to the naming target path, and a leading
        // "packages" plus one separator character is cut off, so "packages/x/y.xml" becomes
        // "x/y.xml".
        String lFileName = GenerationService.absoluteToRelativePath(namingService.getTargetPath(), namingGenerationUnitFile.getAbsoluteFilePath());
        if( lFileName.startsWith( "packages"))
          lFileName = lFileName.substring( "packages".length()+1);
        fileSet.add(new PublicPartFileDescriptor(lFileName, "gcm_packages"));
	    }
    }
    // Dictionary entity files are resolved with the same isDebug flag and merged into the result.
    Set<PublicPartFileDescriptor> ddicFiles = getPublicPartFilesForDDICEntities(model, namingService, publicPart, isDebug);
    fileSet.addAll(ddicFiles);
    return fileSet.toArray(new PublicPartFileDescriptor[fileSet.size()]);
  }


  /**
   * Adds files names of all APIs that are required to compile the model
   */
  private PublicPartFileDescriptor[] resolveCommonModelForCompilationPP( Model model, 
                                                                         NamingService namingService, 
                                                                         PublicPart publicPart, 
                                                                         String[] languages)
  {
    Set<PublicPartFileDescriptor> fileSet = new HashSet<PublicPartFileDescriptor>();

    if (model.isExternal()) {
      return new PublicPartFileDescriptor[0];
    }
    if (LoggingService.CATEGORY.beDebug())
      LoggingService.CATEGORY.logT(Severity.DEBUG, TRACE_LOCATION, "Resolving files for compilation public part, model " + model.getQualifiedName());
    // Model-level files are added first, then the files of each model class, and finally the
    // dictionary entity files with isDebug set to false.
    addModelFileNamesForCompilationPP( model, namingService, publicPart, languages, fileSet);
    ModelClass[] modelClasses = model.getModelClasses(); 
    for (int i=0; i<modelClasses.length; i++) {
      addModelClassFileNamesForCompilationPP(modelClasses[i], namingService, publicPart, languages, fileSet);
    }
    Set<PublicPartFileDescriptor> ddicFiles = getPublicPartFilesForDDICEntities(model, namingService, publicPart, false);
    fileSet.addAll(ddicFiles);
    return fileSet.toArray(new PublicPartFileDescriptor[fileSet.size()]);
  }


  private void addModelFileNamesForCompilationPP(Model model, NamingService namingService, PublicPart publicPart, String[] languages, Set<PublicPartFileDescriptor> fileSet) {
    String[] lFileNames = null;
    // Nothing is added when no set is given; the compilation resolver always passes its own set.
    if (fileSet == null)
      return;
    if (model.isExternal()) {
      return; //should never happen - previous check in calling method
    }
    // The model's own source files go under "src" whether or not generation is required.
    lFileNames = GenerationService.mdoToRelativeFilePath(model, true, false);
    // At info level each source path is traced individually before it is added.
    if (LoggingService.CATEGORY.beInfo()) {
      LoggingService.CATEGORY.logT(Severity.INFO, TRACE_LOCATION, "adding source files for model " + model.getQualifiedName());
      for (int i=0; i<lFileNames.length; i++) {
        LoggingService.CATEGORY.logT(Severity.INFO, TRACE_LOCATION, "... " + lFileNames[i]);
      }
    }
    for (int i=0; i<lFileNames.length; i++)
      fileSet.add(new PublicPartFileDescriptor( lFileNames[i], "src"));

    // Only Java units produce entries, as compiled paths under "bin"; generated non-Java files are
    // not part of the compilation public part.
    if (GenerationManager.getInstance().isModelGenerationRequired(model.getModelType(), model)) {
      List<String> modelLanguages = GenerationService.getAvailableLanguagesAndRawLanguage(model, languages);
      List<NamingGenerationUnitFile> fileList = new ArrayList<NamingGenerationUnitFile>();
      fileList.addAll(Arrays.asList(namingService.getModelNamings(model, new GenerationParameters(GenerationParameters.BUILD_STEP_STANDARD, modelLanguages))));
      fileList.addAll(Arrays.asList(namingService.getModelNamings(model, new GenerationParameters(GenerationParameters.BUILD_STEP_ARCHIVE, modelLanguages))));
      for (Iterator iter = fileList.iterator(); iter.hasNext();) {
        NamingGenerationUnitFile namingGenerationUnitFile = (NamingGenerationUnitFile) iter.next();
        if (namingGenerationUnitFile instanceof NamingGenerationUnitJava) {

          lFileNames = GenerationService.javaToRelativeFilePath((NamingGenerationUnitJava)namingGenerationUnitFile);                                                               
          for (int i=0; i<lFileNames.length; i++)
            fileSet.add(new PublicPartFileDescriptor(lFileNames[i],
                               "bin"));
        }
      }
    }
  }


  private void addModelClassFileNamesForCompilationPP(ModelClass modelClass, NamingService namingService, PublicPart publicPart, String[] languages, Set<PublicPartFileDescriptor> fileSet) {
    String[] lFileNames = null; 
    if (fileSet == null)
      return;
    // An external model class is skipped on its own, even when its model is not external.
    if (modelClass.isExternal()) {
      return;
    }
    lFileNames = GenerationService.mdoToRelativeFilePath(modelClass, true, false);
    for (int i=0; i<lFileNames.length; i++)
      fileSet.add(new PublicPartFileDescriptor( lFileNames[i], "src"));
    
    // Whether generation is required, and which languages apply, is decided from the owning model
    // rather than from the class.
    if (GenerationManager.getInstance().isModelGenerationRequired(modelClass.getModel().getModelType(), modelClass.getModel())) {
      List<String> modelLanguages = GenerationService.getAvailableLanguagesAndRawLanguage(modelClass.getModel(), languages);
      List<NamingGenerationUnitFile> fileList = new ArrayList<NamingGenerationUnitFile>();
      fileList.addAll(Arrays.asList(namingService.getModelClassNamings(modelClass, new GenerationParameters(GenerationParameters.BUILD_STEP_STANDARD, modelLanguages))));
      fileList.addAll(Arrays.asList(namingService.getModelClassNamings(modelClass, new GenerationParameters(GenerationParameters.BUILD_STEP_ARCHIVE, modelLanguages))));
      for (Iterator iter = fileList.iterator(); iter.hasNext();) {
        NamingGenerationUnitFile namingGenerationUnitFile = (NamingGenerationUnitFile) iter.next();
        if (namingGenerationUnitFile instanceof NamingGenerationUnitJava) {
          lFileNames = GenerationService.javaToRelativeFilePath((NamingGenerationUnitJava)namingGenerationUnitFile);                                                               
          for (int i=0; i<lFileNames.length; i++)
            fileSet.add(new PublicPartFileDescriptor(lFileNames[i], "bin"));
        }
      }
    }
  }

/**
 * Collects the dictionary entities referenced by the model and resolves their public part files
 * with a dictionary naming service and a dependency service, both built on the same target path as
 * the model's NamingService.
 */
private Set<PublicPartFileDescriptor> getPublicPartFilesForDDICEntities(Model model, NamingService namingService, PublicPart publicPart, boolean isDebug) {
  Set ddicFiles = null;
  try {
    MainDevelopmentObject[] ddicEntities = ModelPPObserver.getDDICEntities(model, false);
    com.sap.dictionary.tools.generation.naming.NamingService lDdicNamingService = new com.sap.dictionary.tools.generation.naming.NamingService( namingService.getTargetPath());
    DependencyService lDdicDependencyService = new DependencyService(namingService.getTargetPath());
    PPEntityFileResolver lDdicPPEntityFileResolver = new PPEntityFileResolver();
    // The resolver receives the public part and isDebug, so it decides which entity files fit this
    // purpose.
    ddicFiles = lDdicPPEntityFileResolver.resolveMainDevObjects(lDdicNamingService, lDdicDependencyService, ddicEntities, publicPart, isDebug);
  } catch (LoadException e) {
    LoggingService.logException( e, TRACE_LOCATION, null);
    return new HashSet<PublicPartFileDescriptor>();
  }
  Set<PublicPartFileDescriptor> fileSet = new HashSet<PublicPartFileDescriptor>();
  // Each resolved element is cast to File, and its name and source become the path and category of
  // a new descriptor.
  for (Iterator iter = ddicFiles.iterator(); iter.hasNext();) {
    File file = (File) iter.next();
    fileSet.add(new PublicPartFileDescriptor(file.getName(), file.getSource()));
  }
  return fileSet;
}

}

package com.sap.ide.webdynpro.generation.naming;

import com.sap.ide.generationfwk.naming.NamingGenerationUnitFile;
import com.sap.ide.generationfwk.naming.NamingGenerationUnitJava;
import com.sap.ide.generationfwk.naming.NamingServiceBase;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.MessagePool;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.mmservices.generation.TextArchiveService;
import com.sap.ide.webdynpro.generation.runtime.services.INamingService;

/**
 * The naming service generates different names depending on the different kind
 * of generation units provided by the generation process.
 * 
 */
public class NamingService extends NamingServiceBase implements INamingService {

  public static final String PACKAGE_SEGMENT_WDP                   = "wdp";

  public static final String NAME_CFG                              = "Cfg";

  public static final String NAME_EXTERNAL                         = "External";
  public static final String NAME_I                                = "I";
  public static final String NAME_INTERNAL                         = "Internal";

  public static final String NAME_PORTALAPP                        = "portalapp";

  public static final String NAME_PRIVATE                          = "Private";
  public static final String NAME_PUBLIC                           = "Public";
  public static final String NAME_MESSAGE                          = "Message";
  public static final String NAME_CONSTANTS                        = "Constant";

  public static final String NAME_SDM_DEPLOY_WD                    = "wd";
  public static final String NAME_SDM_MANIFEST                     = "MANIFEST";
  public static final String NAME_SDM_SAP_MANIFEST                 = "SAP_MANIFEST";

  public static final String NAME_APPLICATION                      = "application";
  public static final String NAME_APPLICATION_J2EE_ENGINE_XML      = "application-j2ee-engine";
  public static final String NAME_WEBDYNPRO                        = "webdynpro";
  public static final String NAME_WEBDYNPRO_RUNTIME_REPOSITORY     = "wdrr";

  // folders
  public static final String FOLDER_APPLICATIONS                   = "Applications";
  public static final String FOLDER_COMPONENTS                     = "Components";
  public static final String FOLDER_COMP_CONFIGS                   = "CompConfigs";
  public static final String FOLDER_CONFIGS                        = "Configs";
  public static final String FOLDER_COMPONENT_INTERFACES           = "ComponentInterfaces";
  public static final String FOLDER_CONFIGURATION                  = "configuration";
  public static final String FOLDER_LIB                            = "lib";
  public static final String FOLDER_MIMES                          = "mimes";

  // members
  private String             mTargetPath                           = "";

  private boolean            mIsFolderStructure                    = true;

  // constructor
  public NamingService(String targetPath) {
    // The default is the folder layout.
    this(targetPath, Boolean.TRUE.booleanValue());
  }

  // constructor
  public NamingService(String targetPath, boolean isFolderStructure) {
    setTargetPath(targetPath);
    isFolderStructure(isFolderStructure);
  }

  /**
   * Init namingservice with an empty target path.
   */
  public NamingService() {
    // An empty target path makes every path begin with "/" in the folder layout, e.g. "/packages".
    this("");
  }
  
  
  /**
   * Returns name of generation unit controller editable.
   * 
   * @param controller
   * @return
   */
  public final NamingGenerationUnitJava getControllerEditableNaming(Controller controller) {
    return getControllerEditableNaming(controller.getPackage(), controller.getName());
  }

  /**
   * Returns name of the Java class of a model class, in the model class's own package.
   * 
   * @param modelClass
   * @return
   */
  public final NamingGenerationUnitJava getModelClassNaming(ModelClass modelClass) {
    return getControllerEditableNaming(modelClass.getPackage(), modelClass.getName());
  }

  /**
   * Returns name of the Java class of a model class, in the given package.
   */
  public final NamingGenerationUnitJava getModelClassNaming(final String packageName, final String modelClassName) {
    return getControllerEditableNaming(packageName, modelClassName);
  }

  /**
   * Returns name of the Java class of a model, in the given package.
   */
  public final NamingGenerationUnitJava getModelNaming(final String packageName, final String modelName) {
    return getControllerEditableNaming(packageName, modelName);
  }

  /**
   * Returns name of generation unit controller editable.
   * 
   * @param packageName
   * @param controllerName
   * @return
   */
  public final NamingGenerationUnitJava getControllerEditableNaming(final String packageName, final String controllerName) {

    // The editable unit keeps the model package and name unchanged, with no "wdp" segment and no
    // prefix. This keeps it apart from the generated interface files.
    final String lPackage = packageName;
    final String lFileName = controllerName;

    if (isFolderStructure()) {
      // With a folder structure, all Java units go under the "packages" subfolder of the target
      // path. Otherwise they go directly under the target path.
      return new NamingGenerationUnitJava(getTargetPath() + '/' + "packages", lPackage, lFileName);
    } else {
      return new NamingGenerationUnitJava(getTargetPath(), lPackage, lFileName);
    }
  }

  /**
   * Returns name of generation unit controller externalinterface generated.
   * 
   * @param controller
   * @return
   */
  public final NamingGenerationUnitJava getControllerExternalInterfaceNaming(Controller controller) {
    return getControllerExternalInterfaceNaming(controller.getPackage(), controller.getName());
  }

  /**
   * Returns name of generation unit controller externalinterface generated.
   * 
   * @param packageName
   * @param controllerName
   * @return
   */

  public final NamingGenerationUnitJava getControllerExternalInterfaceNaming(final String packageName,
      final String controllerName) {

    final String lPackage;

    // A null or empty package makes "wdp" the whole package rather than a ".wdp" suffix, so
    // generated classes never land in a package whose name starts with a dot. The same rule is
    // used by every generated-unit method below.
    if (packageName != null && packageName.length() != 0) {
      lPackage = packageName + '.' + PACKAGE_SEGMENT_WDP;
    } else {
      lPackage = PACKAGE_SEGMENT_WDP;
    }

    // Example: controller "myView" gives "IExternalMyView", since only the first character is
    // raised.
    final String lFileName = NAME_I + NAME_EXTERNAL + translateFirstSignToUpperCase(controllerName);

    if (isFolderStructure()) {
      return new NamingGenerationUnitJava(getTargetPath() + '/' + "packages", lPackage, lFileName);
    } else {
      return new NamingGenerationUnitJava(getTargetPath(), lPackage, lFileName);
    }
  }

  /**
   * Returns name of generation unit controller interface generated.
   * 
   * @param controller
   * @return
   */
  public final NamingGenerationUnitJava getControllerGeneratedNaming(Controller controller) {
    return getControllerGeneratedNaming(controller.getPackage(), controller.getName());
  }

  /**
   * Returns name of generation unit controller interface generated.
   * 
   * @param packageName
   * @param controllerName
   * @return
   */
  public final NamingGenerationUnitJava getControllerGeneratedNaming(final String packageName, final String controllerName) {

    final String lPackage;

    if (packageName != null && packageName.length() != 0) {
      lPackage = packageName + '.' + PACKAGE_SEGMENT_WDP;
    } else {
      lPackage = PACKAGE_SEGMENT_WDP;
    }

    // Internal classes have no "I" prefix, e.g. "InternalMyView".
    final String lFileName = NAME_INTERNAL + translateFirstSignToUpperCase(controllerName);

    if (isFolderStructure()) {
      return new NamingGenerationUnitJava(getTargetPath() + '/' + "packages", lPackage, lFileName);
    } else {
      return new NamingGenerationUnitJava(getTargetPath(), lPackage, lFileName);
    }
  }

  /**
   * Returns name of controller generation unit public interface.
   * 
   * @param controller
   * @return
   */
  public final NamingGenerationUnitJava getControllerPublicInterfaceNaming(Controller controller) {
    return getControllerPublicInterfaceNaming(controller.getPackage(), controller.getName());
  }

  /**
   * Returns name of controller generation unit public interface.
   * 
   * @param packageName
   * @param controllerName
   * @return
   */
  public final NamingGenerationUnitJava getControllerPublicInterfaceNaming(final String packageName, final String controllerName) {

    final String lPackage;

    if (packageName != null && packageName.length() != 0) {
      lPackage = packageName + '.' + PACKAGE_SEGMENT_WDP;
    } else {
      lPackage = PACKAGE_SEGMENT_WDP;
    }

    final String lFileName = NAME_I + NAME_PUBLIC + translateFirstSignToUpperCase(controllerName);

    if (isFolderStructure()) {
      return new NamingGenerationUnitJava(getTargetPath() + '/' + "packages", lPackage, lFileName);
    } else {
      return new NamingGenerationUnitJava(getTargetPath(), lPackage, lFileName);
    }
  }

  /**
   * Returns name of controller generation unit private interface.
   * 
   * @param controller
   * @return
   */
  public final NamingGenerationUnitJava getControllerPrivateInterfaceNaming(Controller controller) {
    return getControllerPrivateInterfaceNaming(controller.getPackage(), controller.getName());
  }

  /**
   * Returns name of controller generation unit private interface.
   * 
   * @param packageName
   * @param controllerName
   * @return
   */
  public final NamingGenerationUnitJava getControllerPrivateInterfaceNaming(final String packageName, final String controllerName) {

    final String lPackage;

    if (packageName != null && packageName.length() != 0) {
      lPackage = packageName + '.' + PACKAGE_SEGMENT_WDP;
    } else {
      lPackage = PACKAGE_SEGMENT_WDP;
    }

    final String lFileName = NAME_I + NAME_PRIVATE + translateFirstSignToUpperCase(controllerName);

    if (isFolderStructure()) {
      return new NamingGenerationUnitJava(getTargetPath() + '/' + "packages", lPackage, lFileName);
    } else {
      return new NamingGenerationUnitJava(getTargetPath(), lPackage, lFileName);
    }
  }

  /**
   * Returns name of controller - archive generation unit - public part.
   * 
   * @param controller
   * @return
   */
  public final NamingGenerationUnitFile getControllerPublishPublicPartNaming(Controller controller) {
    return getControllerPublishPublicPartNamingInternal(controller.getPackage(), controller.getName(), controller
        .getMetaClass().getFileExtension(), isFolderStructure());
  }

  /**
   * Returns name of controller - archive generation unit - public part (for
   * PublicPartFileList).
   * 
   * @param controller
   * @return
   */
  public final NamingGenerationUnitFile getControllerPublishPublicPartNamingForPublicPartFileList(Controller controller) {
    return getControllerPublishPublicPartNamingInternal(controller.getPackage(), controller.getName(), controller
        .getMetaClass().getFileExtension(), false);
  }

  private final NamingGenerationUnitFile getControllerPublishPublicPartNamingInternal(final String packageName,
      final String controllerName, final String fileExtension, final boolean withFolderStructure) {

    String lPackage = packageName;
    String lFileName = controllerName;
    String lFileExtention = fileExtension;

    if (withFolderStructure) {
      return new NamingGenerationUnitFile(getTargetPath() + '/' + "packages", lPackage, lFileName, lFileExtention, "");
    } else {
      return new NamingGenerationUnitFile(getTargetPath(), lPackage, lFileName, lFileExtention, "");
    }
  }

  /**
   * Returns name of generation unit component message pool.
   * 
   * @param componentMessagePool
   * @return
   */
  public final NamingGenerationUnitJava getComponentMessagePoolNaming(MessagePool componentMessagePool) {
    // Assumes the pool's parent is a Component, and any other parent causes a ClassCastException.
    // The name comes from the parent's MDO, not from the pool itself.
    return getComponentMessagePoolNaming(componentMessagePool.getPackage(), ((Component) componentMessagePool.getParent())
        .getMDO().getName());
  }

  /**
   * Returns name of generation unit component message pool.
   * 
   * @param packageName
   * @param componentName
   * @return
   */
  public final NamingGenerationUnitJava getComponentMessagePoolNaming(String packageName, String componentName) {

    String lPackage = null;

    if (packageName != null && packageName.length() != 0) {
      lPackage = packageName + '.' + PACKAGE_SEGMENT_WDP;
    } else {
      lPackage = PACKAGE_SEGMENT_WDP;
    }

    final String lFileName = NAME_I + NAME_MESSAGE + translateFirstSignToUpperCase(componentName);

    if (isFolderStructure()) {
      return new NamingGenerationUnitJava(getTargetPath() + '/' + "packages", lPackage, lFileName);
    } else {
      return new NamingGenerationUnitJava(getTargetPath(), lPackage, lFileName);
    }
  }

  /**
   * Returns name of generation unit component constants.
   * 
   * @param component
   * @return
   */
  public final NamingGenerationUnitJava getComponentConstantsNaming(Component component) {
    return getComponentConstantsNaming(component.getPackage(), component.getName());
  }

  /**
   * Returns name of generation unit component constants.
   * 
   * @param packageName
   * @param componentName
   * @return
   */
  public final NamingGenerationUnitJava getComponentConstantsNaming(String packageName, String componentName) {

    String lPackage = null;

    if (packageName != null && packageName.length() != 0) {
      lPackage = packageName + '.' + PACKAGE_SEGMENT_WDP;
    } else {
      lPackage = PACKAGE_SEGMENT_WDP;
    }

    final String lFileName = NAME_I + NAME_CONSTANTS + translateFirstSignToUpperCase(componentName);

    if (isFolderStructure()) {
      return new NamingGenerationUnitJava(getTargetPath() + '/' + "packages", lPackage, lFileName);
    } else {
      return new NamingGenerationUnitJava(getTargetPath(), lPackage, lFileName);
    }
  }

  /**
   * Returns name of generation unit resource bundle component.
   * 
   * @param component
   * @return
   */
  public final NamingGenerationUnitFile getComponentResourceNaming(Component component, final String language) {
    return getComponentResourceNamingInternal(component.getPackage(), component.getName(), language, isFolderStructure());
  }

  /**
   * Returns name of generation unit resource bundle of the component with the given package and name.
   */
  public final NamingGenerationUnitFile getComponentResourceNaming(final String packageName, final String componentName,
      final String language) {
    return getComponentResourceNamingInternal(packageName, componentName, language, isFolderStructure());
  }

  /**
   * Returns name of generation unit resource bundle component (for
   * PublicPartFileList).
   * 
   * @param component
   * @return
   */
  public final NamingGenerationUnitFile getComponentResourceNamingForPublicPartFileList(Component component, final String language) {
    // Always passes false for the folder flag, so the entry is placed directly under the target
    // path with no "packages" level, whatever this service was built with. The file-list entries
    // therefore stay the same for both layouts.
    return getComponentResourceNamingInternal(component.getPackage(), component.getName(), language, false);
  }

  private final NamingGenerationUnitFile getComponentResourceNamingInternal(final String packageName,
      final String componentName, final String language, final boolean withFolderStructure) {

    final String lPackage = getPackageForComponentResource(packageName);

    // Properties files get the locale converted from the XLF form. The S2X variant keeps the
    // language as given, so the two files for one language can carry different suffixes.
    final String lFileName = getFileNameForComponentResource(componentName, language, true);

    if (withFolderStructure) {
      return new NamingGenerationUnitFile(getTargetPath() + '/' + "packages", lPackage, lFileName, "properties", "");
    } else {
      return new NamingGenerationUnitFile(getTargetPath(), lPackage, lFileName, "properties", "");
    }
  }

  /**
   * Returns name of generation unit S2X file of component.
   * 
   * @param component
   * @param language
   * @return
   */
  public final NamingGenerationUnitFile getComponentS2XNaming(Component component, final String language) {
    return getComponentS2XNamingInternal(component.getPackage(), component.getName(), language, isFolderStructure());
  }

  /**
   * Returns name of generation unit S2X file of component (for
   * PublicPartFileList).
   * 
   * @param component
   * @param language
   * @return
   */
  public final NamingGenerationUnitFile getComponentS2XNamingForPublicPartFileList(Component component, final String language) {
    // Same as the resource variant: the folder flag is forced to false, so the path never includes
    // the "packages" level.
    return getComponentS2XNamingInternal(component.getPackage(), component.getName(), language, false);
  }

  /**
   * Returns valid fileName for mapping list of component s2x
   * 
   * @param component
   * @return
   */
  public final String getComponentS2XFileNameForS2XMappingList(Component component) {
    // An empty language makes the file name carry no locale suffix, e.g. "ResourceMyComp" rather
    // than "ResourceMyComp_de". The flat layout is forced, so the mapping entry does not depend on
    // the service layout.
    String fileName = getComponentS2XNamingInternal(component.getPackage(), component.getName(), "", false)
        .getAbsoluteFilePath();

    return TextArchiveService.getS2XFileNameForMappingList(fileName, getTargetPath());
  }

  private final NamingGenerationUnitFile getComponentS2XNamingInternal(final String packageName, final String componentName,
      final String language, final boolean withFolderStructure) {

    final String lPackage = getPackageForComponentResource(packageName);

    // No conversion here: the XLF file keeps the language exactly as passed, e.g.
    // "ResourceMyComp_de" for "de".
    final String lFileName = getFileNameForComponentResource(componentName, language, false);

    if (withFolderStructure) {
      return new NamingGenerationUnitFile(getTargetPath() + '/' + "packages", lPackage, lFileName, "xlf", "");
    } else {
      return new NamingGenerationUnitFile(getTargetPath(), lPackage, lFileName, "xlf", "");
    }
  }

  private final String getPackageForComponentResource(String packageName) {
    final String lPackage;

    if (packageName != null && packageName.length() != 0) {
      lPackage = packageName + '.' + PACKAGE_SEGMENT_WDP;
    } else {
      lPackage = PACKAGE_SEGMENT_WDP;
    }
    return lPackage;
  }

  private final String getFileNameForComponentResource(final String componentName, final String language,
      final boolean convertLocale) {

    String localeSuffix = "";

    // A null or empty language means no suffix at all, giving the default bundle name. Otherwise
    // an underscore separates the name from the locale.
    if (language != null && language.length() > 0) {
      if (convertLocale) {
        localeSuffix = "_" + getPropertyLocaleFromXlfLocale(language);
      } else {
        localeSuffix = "_" + language;
      }
    }

    // The component name is appended as given, without raising its first letter. This differs from
    // the interface names, which go through translateFirstSignToUpperCase.
    return "Resource" + componentName + localeSuffix;
  }

  /**
   * Returns naming for a MainDeveloment Object runtime repository with given
   * local
   * 
   * @param mainDevObject
   * @return
   */
  public final NamingGenerationUnitFile getMainDevObjectResourceRuntimeRepositoryNaming(final MainDevelopmentObject mainDevObject,
      final String language) {
    return getMainDevObjectResourceRuntimeRepositoryNamingInternal(mainDevObject.getPackage(), mainDevObject.getName(),
        mainDevObject.getKey().getMDOType(), language, isFolderStructure());
  }

  /**
   * Returns naming for a MainDeveloment Object runtime repository with given
   * local
   * 
   * @param packageName
   * @param mainDevObjectName
   * @param mdoEnum
   * @param language
   * @return
   */
  public final NamingGenerationUnitFile getMainDevObjectResourceRuntimeRepositoryNaming(final String packageName,
      final String mainDevObjectName, final MDOEnum mdoEnum, final String language) {
    return getMainDevObjectResourceRuntimeRepositoryNamingInternal(packageName, mainDevObjectName, mdoEnum, language,
        isFolderStructure());
  }

  private final NamingGenerationUnitFile getMainDevObjectResourceRuntimeRepositoryNamingInternal(final String packageName,
      final String mainDevObjectName, final MDOEnum mdoEnum, final String language, final boolean withFolderStructure) {

    // Unlike the other package rules, there is no null or empty check here, so a null package
    // gives "null.Name" and an empty one gives ".Name". This string is used as one folder name
    // under the subfolder, not split into nested package folders.
    final String lPackage = packageName + '.' + mainDevObjectName;
    final String lFileName = getFileNameOfRuntimeRepository(language, true);
    final String lSubFolderName = getSubFolderNameOfConfigurationFolder(mdoEnum);

    if (withFolderStructure) {
      // Folder layout example: target "/out", a component "C" in "a.b" gives
      // "/out/configuration/Components/a.b.C/wdrr_<locale>.properties". In the flat layout the
      // "configuration" level is left out.
      return new NamingGenerationUnitFile(getTargetPath() + '/' + FOLDER_CONFIGURATION + '/' + lSubFolderName + '/' + lPackage,
          lFileName, "properties");
    } else {
      return new NamingGenerationUnitFile(getTargetPath() + '/' + lSubFolderName + '/' + lPackage, lFileName, "properties");
    }

  }

  /**
   * Returns naming for a MainDeveloment Object S2X runtime repository with
   * given local
   * 
   * @param mainDevObject
   * @return
   */
  public final NamingGenerationUnitFile getMainDevObjectS2XRuntimeRepositoryNaming(final MainDevelopmentObject mainDevObject,
      final String language) {
    return getMainDevObjectS2XRuntimeRepositoryNamingInternal(mainDevObject.getPackage(), mainDevObject.getName(), mainDevObject
        .getKey().getMDOType(), language, isFolderStructure());
  }

  /**
   * Returns valid fileName for mapping list of main development object s2x
   * 
   * @param mainDevObject
   * @return
   */
  public final String getMainDevObjectS2XRuntimeRepositoryFileNameForS2XMappingList(final MainDevelopmentObject mainDevObject) {

    // Unlike the component variant, this passes true, so the path always contains the
    // "configuration" folder, even when the service was built without a folder structure. The
    // empty language gives the plain "wdrr" name with no locale suffix.
    String fileName = getMainDevObjectS2XRuntimeRepositoryNamingInternal(mainDevObject.getPackage(), mainDevObject.getName(),
        mainDevObject.getKey().getMDOType(), "", true).getAbsoluteFilePath();

    return TextArchiveService.getS2XFileNameForMappingList(fileName, getTargetPath());

  }

  private final NamingGenerationUnitFile getMainDevObjectS2XRuntimeRepositoryNamingInternal(final String packageName,
      final String mainDevObjectName, final MDOEnum mdoEnum, final String language, final boolean withFolderStructure) {

    final String lPackage = packageName + '.' + mainDevObjectName;
    final String lFileName = getFileNameOfRuntimeRepository(language, false);
    final String lSubFolderName = getSubFolderNameOfConfigurationFolder(mdoEnum);

    if (withFolderStructure) {
      return new NamingGenerationUnitFile(getTargetPath() + '/' + FOLDER_CONFIGURATION + '/' + lSubFolderName + '/' + lPackage,
          lFileName, "xlf");
    } else {
      return new NamingGenerationUnitFile(getTargetPath() + '/' + lSubFolderName + '/' + lPackage, lFileName, "xlf");
    }

  }

  private final String getFileNameOfRuntimeRepository(final String language, final boolean convertLocale) {

    String localeSuffix = "";

    if (language != null && language.length() > 0) {
      if (convertLocale) {
        localeSuffix = "_" + getPropertyLocaleFromXlfLocale(language);
      } else {
        localeSuffix = "_" + language;
      }
    }

    // The result is "wdrr" alone for no language, or "wdrr_" followed by the locale. The
    // convertLocale flag chooses the properties form or the raw XLF form, in the same way as for
    // component resources.
    return NAME_WEBDYNPRO_RUNTIME_REPOSITORY + localeSuffix;
  }

  /**
   * Returns naming for a MainDeveloment Object runtime repository.
   * 
   * @param mainDevObject
   * @return
   */
  public final NamingGenerationUnitFile getMainDevObjectRuntimeRepositoryNaming(MainDevelopmentObject mainDevObject) {
    return getMainDevObjectRuntimeRepositoryNaming(mainDevObject.getPackage(), mainDevObject.getName(), mainDevObject.getKey()
        .getMDOType());
  }

  /**
   * Returns naming for a MainDeveloment Object runtime repository.
   * 
   * @param packageName
   * @param mainDevObjectName
   * @param mdoEnum
   * @return
   */
  public final NamingGenerationUnitFile getMainDevObjectRuntimeRepositoryNaming(final String packageName,
      final String mainDevObjectName, final MDOEnum mdoEnum) {

    // Same composite folder name as the localized repository files, so the xml and its language
    // files end up in the same folder.
    final String lPackage = packageName + '.' + mainDevObjectName;
    final String lFileName = NAME_WEBDYNPRO_RUNTIME_REPOSITORY;
    final String lSubFolderName = getSubFolderNameOfConfigurationFolder(mdoEnum);

    if (isFolderStructure()) {
      return new NamingGenerationUnitFile(getTargetPath() + '/' + FOLDER_CONFIGURATION + '/' + lSubFolderName + '/' + lPackage,
          lFileName, "xml");
    } else {
      return new NamingGenerationUnitFile(getTargetPath() + '/' + lSubFolderName + '/' + lPackage, lFileName, "xml");
    }
  }

  private String getSubFolderNameOfConfigurationFolder(MDOEnum mdoEnum) {

    // Any MDO type not listed below gives an empty subfolder, which leaves a double slash in the
    // path, e.g. "/out/configuration//a.b.C". A null mdoEnum throws a NullPointerException at the
    // first equals call.
    String lSubFolderName = "";

    if (mdoEnum.equals(WebDynproMDOEnum.COMPONENT)) {
      lSubFolderName = FOLDER_COMPONENTS;
    } else if (mdoEnum.equals(WebDynproMDOEnum.APPLICATION)) {
      lSubFolderName = FOLDER_APPLICATIONS;
    } else if (mdoEnum.equals(WebDynproMDOEnum.MAINCONFIGOBJECT)) {
      lSubFolderName = FOLDER_CONFIGS;
    } else if (mdoEnum.equals(WebDynproMDOEnum.MAINCOMPONENTCONFIG)) {
      lSubFolderName = FOLDER_COMP_CONFIGS;
    } else if (mdoEnum.equals(WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION)) {
      lSubFolderName = FOLDER_COMPONENT_INTERFACES;
    }
    return lSubFolderName;

  }

  /**
   * Returns name of SDM deploy WD archive descriptor.
   * 
   * @return
   */
  public final NamingGenerationUnitFile getArchiveSdmWebDynproNaming() {
    final String lFileName = NAME_SDM_DEPLOY_WD;
    // Archive descriptors always sit directly under the target path, whatever the folder-structure
    // flag says.
    return new NamingGenerationUnitFile(getTargetPath(), lFileName, "xml");
  }

  /**
   * Returns name of SDM MANIFEST.
   * 
   * @return
   */
  public final NamingGenerationUnitFile getArchiveSdmManifestNaming() {
    final String lFileName = NAME_SDM_MANIFEST;
    return new NamingGenerationUnitFile(getTargetPath(), lFileName, "MF");
  }

  /**
   * Returns name of SDM SAP_MANIFEST.
   * 
   * @return
   */
  public final NamingGenerationUnitFile getArchiveSdmSapManifestNaming() {
    final String lFileName = NAME_SDM_SAP_MANIFEST;
    return new NamingGenerationUnitFile(getTargetPath(), lFileName, "MF");
  }

  /**
   * Returns name of application xml descriptor.
   * 
   * @return
   */
  public final NamingGenerationUnitFile getArchiveApplicationXmlNaming() {
    final String lFileName = NAME_APPLICATION;
    return new NamingGenerationUnitFile(getTargetPath(), lFileName, "xml");
  }

  /**
   * Returns name of application-j2ee-engine xml descriptor.
   * 
   * @return
   */
  public final NamingGenerationUnitFile getArchiveApplicationXmlJ2eeEngineNaming() {
    final String lFileName = NAME_APPLICATION_J2EE_ENGINE_XML;
    return new NamingGenerationUnitFile(getTargetPath(), lFileName, "xml");
  }

  /**
   * Returns name of portal application descriptor.
   * 
   * @return
   */
  public final NamingGenerationUnitFile getArchivePortalApplicationNaming() {
    final String lFileName = NAME_PORTALAPP;
    return new NamingGenerationUnitFile(getTargetPath(), lFileName, "xml");
  }

  /**
   * Returns name of webdyn xml descriptor.
   * 
   * @return
   */
  public final NamingGenerationUnitFile getArchiveWebDynproXmlNaming() {
    return new NamingGenerationUnitFile(getTargetPath(), NAME_WEBDYNPRO, "xml");
  }

  /**
   * Returns the old name of the public part file list.
   * 
   * @return
   */
  public final NamingGenerationUnitFile getArchivePublicPartFileListNamingOld() {
    return new NamingGenerationUnitFile(getTargetPath(), "PublicPartFileList", "properties");
  }

  /**
   * Sets the path for root folder. A null value indicates an empty path.
   * 
   * @param targetPath
   */
  private void setTargetPath(String targetPath) {
    // Null is stored as an empty string, so the concatenations below never produce a "null"
    // segment. Any other value is first normalized by getNormalizedFileName.
    if (targetPath == null) {
      mTargetPath = "";
    } else {
      mTargetPath = getNormalizedFileName(targetPath); 
    }
  }

  /**
   * Gets the path to the root folder.
   * 
   * @return relative or absolute path to the root folder.
   */
  public final String getTargetPath() {
    return mTargetPath;
  }

  /**
   * Tells whether the naming service generates a folder structure.
   * 
   * @return
   */
  public final boolean isFolderStructure() {
    return mIsFolderStructure;
  }

  /**
   * Sets whether the naming service generates a folder structure.
   * 
   * @param isFolderStructure
   */
  public final void isFolderStructure(boolean isFolderStructure) {
    // Only later calls are affected, and names already returned keep the layout they were built
    // with.
    mIsFolderStructure = isFolderStructure;
  }
}

package com.sap.ide.webdynpro.generation.dependency;

import com.sap.ide.generationfwk.naming.NamingServiceBase;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.tc.logging.Location;

/** 
 * The <code>ModelClassDependency</code> class is slightly representing the model class to its file generation perspectives. 
 */
public class ModelClassDependency {

  /** Location for tracing. */
  private final static Location  TRACE_LOCATION                = Location.getLocation(ModelClassDependency.class.getName());

  /**
   * Shared by all callers in the class loader; newInstance overwrites its fields, so no two model
   * classes can be held at once and concurrent use is not separated.
   */
  private static ModelClassDependency   mModelClassDependency         = null;

  private ModelClass             mModelClass                   = null;

  private String                 mTargetPath                   = "";

  /**
   * instantiates a new model class dependency for the passed model class.
   * 
   * @param pTargetPath is the target path.
   * @param pModelClass is the model class.
   */
  private ModelClassDependency(String pTargetPath, ModelClass pModelClass) {
    super();
    setTargetPath(pTargetPath);
    setModelClass(pModelClass);
  }

  /**
   * Returns the shared model class dependency, set to the passed target path and model class.
   * 
   * @param pTarget is the target path.
   * @param pModelClass is the model class.
   */
  static final ModelClassDependency newInstance(String pTarget, ModelClass pModelClass) {

    // The first call creates the shared instance, later calls only rebind its path and model class
    // and return the same object.
    if (getModelClassDependency() == null) {
      setModelClassDependency(new ModelClassDependency(pTarget, pModelClass));
    }
    else {
      getModelClassDependency().setTargetPath(pTarget);
      getModelClassDependency().setModelClass(pModelClass);
    }

    return getModelClassDependency();
  }

  private void setModelClass(ModelClass pModelClass) {
    mModelClass = pModelClass;
  }

  /**
   * @return the model class
   */
  public ModelClass getModelClass() {
    return mModelClass;
  }

  private void setTargetPath(String pTargetPath) {
    mTargetPath = pTargetPath;
  }

  /**
   * @return Returns the mTargetPath.
   */
  private String getTargetPath() {
    return mTargetPath;
  }

  /**
   * @return Returns the mModelClassDependency of type ModelClassDependency.
   */
  private static ModelClassDependency getModelClassDependency() {
    return mModelClassDependency;
  }

  private static void setModelClassDependency(ModelClassDependency pModelClassDependency) {
    mModelClassDependency = pModelClassDependency;
  }

  /**
   * Finds the corresponding model class in the passed set of models.
   * 
   * @param pPkg for the file
   * @param pFullName for the file
   * @param pExtension for the file
   * @param pModels the pool of models to be scanned for the requiring model class
   * @return the model class found or null
   */
  public static com.sap.ide.metamodel.webdynpro.model.ModelClass getModelClassFromModelClassFile(String pPkg, String pFullName, String pExtension,
      Model[] pModels) {

    // Null models, an empty or null name, or an extension other than exactly "java" yields null; a
    // null package is matched as the empty package.
    if (pModels == null) {
      return null;
    }

    if ((pFullName == null) || (pFullName.length() == 0)) {
      return null;
    }
    // check parameters
    if (pPkg == null) {
      pPkg = "";
    }
    if (pExtension == null || !"java".equals(pExtension)) {
      return null;
    }
    // match the name with its first letter in upper case
    pFullName = NamingServiceBase.translateFirstSignToUpperCase(pFullName);

    // The first model in array order that holds the class wins.
    for (int i = 0; i < pModels.length; i++) {
      if (pModels[i].hasModelClass(pPkg, pFullName)) {
        return pModels[i].getModelClass(pPkg, pFullName);
      }
    }
    return null;
  }
}

/*
 * Repository that answers model lookups from the Web Dynpro models held in a metamodel's
 * WebDynproRoot. A repository model is created lazily for each root name and cached in roots. Its
 * info comes from GenericRepositoryModelInfo, whose constructor registers itself back through
 * registerModelInfo into modelInfos. Requests for the progmodel repository name are always handed
 * to the Repository superclass instead of this cache.
 */
package com.sap.tc.webdynpro.repository.generation.generic;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.tc.webdynpro.basesrvc.util.StringUtil;
import com.sap.tc.webdynpro.repository.fpi.IRepositoryModel;
import com.sap.tc.webdynpro.repository.fpi.IVMOLocator;
import com.sap.tc.webdynpro.repository.generation.mdapiadapter.MdApiUtils;
import com.sap.tc.webdynpro.repository.layer.RepositoryStructureManager;
import com.sap.tc.webdynpro.repository.model.Repository;
import com.sap.tc.webdynpro.repository.utils.RepositoryRuntimeException;
import com.sap.tc.webdynpro.repository.utils.XmlGUID;
import com.sap.tc.webdynpro.repository.utils.XmlVmoGuid;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Generic implementation of IRepository that dynamically generates information from loaded Web Dynpro
 * models.
 */
public final class GenericRepository extends Repository {
 
  private static final long serialVersionUID = -1;

  /**
   * Builds a structure manager over the given locator; the constructor takes its base variant and
   * base customizing layer from it.
   */
  public static GenericRepository createGenericRepository(Metamodel metamodel, Locale locale, Class persistencyImplClass, IVMOLocator mroLocator) {
    RepositoryStructureManager structureManager = new RepositoryStructureManager(mroLocator);
    return new GenericRepository(metamodel, locale, persistencyImplClass, mroLocator, structureManager);
  }

  private final Map<String, IRepositoryModel> roots = new HashMap<String, IRepositoryModel>();
  private final WebDynproRoot root;
  /**
   * Cache of model infos by qualified model name, filled through registerModelInfo while each info
   * is constructed.
   */
  private final Map<String, GenericRepositoryModelInfo> modelInfos = new HashMap<String, GenericRepositoryModelInfo>();

  public GenericRepository(Metamodel metamodel, Locale locale, Class persistencyImplClass, IVMOLocator mroLocator, RepositoryStructureManager structureManager) {
    super(locale, persistencyImplClass, mroLocator, structureManager.getVariant("base"), structureManager.getCustomizingLayer("base"), true);
    // Reuses the metamodel's existing WebDynproRoot or creates one; a creation failure is rethrown
    // unchecked as RepositoryRuntimeException.
    WebDynproRoot wdRoot = (WebDynproRoot)metamodel.getRoot(WebDynproRoot.class);
    if (wdRoot == null) {
      try {
        wdRoot = (WebDynproRoot)metamodel.createRoot(WebDynproRoot.class);
      } catch (MetamodelException e1) {
        throw new RepositoryRuntimeException(e1);
      }
    }
    this.root = wdRoot;
  }

  /**
   * Returns this class's own loader whatever dcName is.
   */
  public ClassLoader getDeployableObjectClassloader(String dcName) {
    return getClass().getClassLoader();
  }

  /**
   * Scans the loaded models in order and returns the repository model of the first one that
   * contains the named class; if none does, it falls back to the progmodel repository. Example:
   * com.x.MyClass is split into package com.x and class MyClass for the lookup. A LoadException
   * from reading the models is rethrown unchecked.
   */
  public IRepositoryModel getRepositoryModelInternal(XmlGUID roGUID, String modelClassName) {
    Model[] wdModels;
    try {
      wdModels = this.root.getModels();
    } catch (LoadException e) {
      throw new RepositoryRuntimeException(e);
    }
    for(int i = 0 ; i < wdModels.length ; i++) {
      Model wdModel = wdModels[i];
      if (null != (wdModel.getModelClass(StringUtil.getPackageName(modelClassName), StringUtil.getUnqualifiedClassName(modelClassName)))) {
        return getRepositoryModelInternal(MdApiUtils.getQualifiedName(wdModel), getClass().getClassLoader());
      }
    }
    return getRepositoryModelInternal("com.sap.tc.webdynpro.progmodel.repository.IWDProgmodelRepository", getClass().getClassLoader());
  }

  /**
   * Get the root Representation for an {@link com.sap.tc.webdynpro.repository.fpi.IRepositoryModel} for a given
   * RepositoryRoot.
   * @param rootName QualifiedName of a RepositoryRoot
   * @param loader a classloader of the current context
   * @return IRepositoryModel  Representation of the RepositoryRoot with the given fully qualifed RepositoryRoot name
   */

  public IRepositoryModel getRepositoryModelInternal(String rootName, ClassLoader loader) {
    // The progmodel repository is delegated to Repository. Every other name yields one cached
    // GenericRepositoryModel, created on first request and linked to this repository before being
    // stored, so repeated calls return the same instance.
    if (rootName.equals("com.sap.tc.webdynpro.progmodel.repository.IWDProgmodelRepository")) {
      return super.getRepositoryModelInternal(rootName, loader);
    } else if (roots.containsKey(rootName)) {
      return roots.get(rootName);
    } else {
      IRepositoryModel newRoot = new GenericRepositoryModel(getModelInfo(rootName));
      newRoot.setRepository(this);
      roots.put(rootName, newRoot);
      return newRoot;
    }
  }

  /**
   * @see com.sap.tc.webdynpro.repository.model.Repository#doInvalidation(com.sap.tc.webdynpro.repository.utils.XmlVmoGuid, java.util.Locale)
   */
  protected void doInvalidation(XmlVmoGuid vmoGuid, Locale locale) {
    // nothing to do here.
  }

  /**
   * Returns the cached info, or loads the model by package and simple name, looks it up again
   * through that model's own root, and builds a new info from the result. The
   * GenericRepositoryModelInfo constructor stores the new info in modelInfos under the model's
   * qualified name. Load failures are rethrown unchecked.
   */
  GenericRepositoryModelInfo getModelInfo(String qualifiedName) {
    if (modelInfos.containsKey(qualifiedName)) {
      return modelInfos.get(qualifiedName);
    } else {
      Model wdModel ;
      try {
        wdModel = this.root.getModel(StringUtil.getPackageName(qualifiedName), StringUtil.getUnqualifiedClassName(qualifiedName));
      } catch (LoadException e) {
        throw new RepositoryRuntimeException(e);
      }
      Model newModel;
      try {
        newModel = ((WebDynproRoot)wdModel.getRoot()).getModel(StringUtil.getPackageName(qualifiedName), StringUtil.getUnqualifiedClassName(qualifiedName));
      } catch (LoadException e) {
        throw new RepositoryRuntimeException(e);
      }
      return new GenericRepositoryModelInfo(this, newModel);
    }
  }

  /**
   * Called from the GenericRepositoryModelInfo constructor; a later info with the same name
   * replaces the earlier one.
   */
  void registerModelInfo(GenericRepositoryModelInfo  info) {
    modelInfos.put(info.getName(), info);
  }
}

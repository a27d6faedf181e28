// Stand-in for one model (root) of the runtime repository; its objects are RepositoryObjects.
package com.sap.tc.webdynpro.repository.model;

import com.sap.tc.cmi.model.ICMIModelClass;
import com.sap.tc.webdynpro.repository.api.IWDRepository;
import com.sap.tc.webdynpro.repository.fpi.IRepositoryModel;
import com.sap.tc.webdynpro.repository.info.RepositoryModelClassInfo;

import java.io.Serializable;

public abstract class RepositoryModel implements IRepositoryModel, Serializable {
  private static final long serialVersionUID = 1L;

  public void setRepository(IWDRepository repository) {
    // not kept: nothing asks a model for its repository
  }

  public ICMIModelClass createModelObject(Class modelClassClazz) {
    return createModelObject(modelClassClazz.getName());
  }

  /** A new unnamed object of the given type, not yet part of any main repository object. */
  public ICMIModelClass createModelObject(String name) {
    RepositoryModelClassInfo info = (RepositoryModelClassInfo) associatedModelInfo().getModelClassInfo(name);
    if (info == null) {
      throw new IllegalArgumentException("No model class " + name + " in " + associatedModelInfo().getName());
    }
    return new RepositoryObject(this, info, null, null, null);
  }
}

// Stand-in for the framework view of a runtime repository object.
package com.sap.tc.webdynpro.repository.fpi;

import com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClass;

public interface IRepositoryModelClass extends IWDRepositoryModelClass {
  IRepositoryModelClass getParentInternal();

  IRepositoryModelClass getRelatedModelObject(String roleName, String name);

  boolean hasRelatedObject(String roleName, Object o);

  IMOInstanceInfo getInstanceInfo();
}

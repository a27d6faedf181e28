// Stand-in for the Web Dynpro programming model repository type IWDViewInfo (framework-internal setters only).
package com.sap.tc.webdynpro.progmodel.repository;

import com.sap.tc.webdynpro.progmodel.repository.enums.*;
import com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClass;

public interface IWDViewInfo extends IWDRepositoryModelClass {
  interface IFramework extends IWDRepositoryModelClass {
    IWDRepositoryModelClass createInUIElementsInternal(String name, Class infoClass);
  }
}

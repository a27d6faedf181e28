// Stand-in for the Web Dynpro programming model repository type IWDControllerInfo (framework-internal setters only).
package com.sap.tc.webdynpro.progmodel.repository;

import com.sap.tc.webdynpro.progmodel.repository.enums.*;
import com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClass;

public interface IWDControllerInfo extends IWDRepositoryModelClass {
  interface IFramework extends IWDRepositoryModelClass {
    IWDRepositoryModelClass createInEventHandlersInternal(String name);
  }
}

// Stand-in for the Web Dynpro programming model repository type IWDComponentInfo (framework-internal setters only).
package com.sap.tc.webdynpro.progmodel.repository;

import com.sap.tc.webdynpro.progmodel.repository.enums.*;
import com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClass;

public interface IWDComponentInfo extends IWDRepositoryModelClass {
  interface IFramework extends IWDRepositoryModelClass {
    void setMessageFormatInternal(WDMessageFormatEnumInfo messageFormat);

    IWDRepositoryModelClass createInUsedUIELibrariesInternal(String name);
  }
}

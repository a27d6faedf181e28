// Stand-in for the Web Dynpro programming model repository type IWDContextElementMappingInfo (framework-internal setters only).
package com.sap.tc.webdynpro.progmodel.repository;

import com.sap.tc.webdynpro.progmodel.repository.enums.*;
import com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClass;

public interface IWDContextElementMappingInfo extends IWDRepositoryModelClass {
  interface IFramework extends IWDRepositoryModelClass {
    void setOwnPathInternal(String path);

    void setMappedPathInternal(String path);

    void setMappingTypeInternal(WDContextElementMappingTypeEnumInfo mappingType);

    IWDRepositoryModelClass createInContextAttributeMappingsInternal(String name);
  }
}

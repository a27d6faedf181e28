// Stand-in for the framework view of one model (root) of the runtime repository.
package com.sap.tc.webdynpro.repository.fpi;

import com.sap.tc.webdynpro.repository.api.IWDRepository;
import com.sap.tc.webdynpro.repository.api.IWDRepositoryModel;

public interface IRepositoryModel extends IWDRepositoryModel {
  void setRepository(IWDRepository repository);
}

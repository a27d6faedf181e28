// Stand-in for the Web Dynpro programming model repository: its name identifies the repository model
// that holds components, views, controllers and applications.
package com.sap.tc.webdynpro.progmodel.repository;

import com.sap.tc.webdynpro.repository.api.IWDRepositoryModel;

public interface IWDProgmodelRepository extends IWDRepositoryModel {
}

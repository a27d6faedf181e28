// Stand-in for one model (root) of the Web Dynpro runtime repository.
package com.sap.tc.webdynpro.repository.api;

import com.sap.tc.cmi.model.ICMIModel;

public interface IWDRepositoryModel extends ICMIModel {
}

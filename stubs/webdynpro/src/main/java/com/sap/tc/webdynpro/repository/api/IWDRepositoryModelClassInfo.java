// Stand-in for the Web Dynpro runtime repository's description of a repository object type.
package com.sap.tc.webdynpro.repository.api;

import com.sap.tc.cmi.metadata.ICMIModelClassInfo;

public interface IWDRepositoryModelClassInfo extends ICMIModelClassInfo {
  boolean isMRO();
}

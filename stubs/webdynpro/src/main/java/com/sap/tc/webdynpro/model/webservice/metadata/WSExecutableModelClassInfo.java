// Stand-in for the adaptive web-service model runtime's description of an executable model class:
// the request of one operation of the service, related to its response.
package com.sap.tc.webdynpro.model.webservice.metadata;

import javax.xml.namespace.QName;

public class WSExecutableModelClassInfo extends WSModelClassInfo {

  WSExecutableModelClassInfo(WSModelInfo modelInfo, String name, QName qName) {
    super(modelInfo, name, qName);
  }
}

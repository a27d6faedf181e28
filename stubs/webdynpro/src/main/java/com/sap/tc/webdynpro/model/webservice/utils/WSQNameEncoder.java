// Stand-in for the adaptive web-service model runtime's encoding of qualified names as text.
package com.sap.tc.webdynpro.model.webservice.utils;

import java.util.Iterator;
import java.util.Map;

public class WSQNameEncoder {

  /** Namespace URI -> prefix as "{uri}prefix" entries separated by ";". */
  public static String encodeNamespaceMapping(Map namespaceMap) {
    StringBuffer result = new StringBuffer();
    for (Iterator it = namespaceMap.entrySet().iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      if (result.length() > 0) {
        result.append(';');
      }
      result.append('{').append(entry.getKey()).append('}').append(entry.getValue());
    }
    return result.toString();
  }
}

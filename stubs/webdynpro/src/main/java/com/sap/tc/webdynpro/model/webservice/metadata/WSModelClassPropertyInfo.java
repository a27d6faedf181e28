// Stand-in for the adaptive web-service model runtime's description of a property: an element or
// message part of a simple XML schema type.
package com.sap.tc.webdynpro.model.webservice.metadata;

import com.sap.dictionary.runtime.IDataType;
import com.sap.tc.cmi.metadata.ICMIPropertyInfo;

import javax.xml.namespace.QName;

public class WSModelClassPropertyInfo implements ICMIPropertyInfo {
  private final QName qName;
  private final IDataType dataType;
  private final boolean required;

  WSModelClassPropertyInfo(QName qName, IDataType dataType, boolean required) {
    this.qName = qName;
    this.dataType = dataType;
    this.required = required;
  }

  public String getName() {
    return qName.getLocalPart();
  }

  public QName getQName() {
    return qName;
  }

  public String getTypeName() {
    return "ddic:" + dataType.getQualifiedName();
  }

  public IDataType getDataType() {
    return dataType;
  }

  /** Whether the element must occur and may not be nil. */
  public boolean isRequired() {
    return required;
  }

  public boolean isReadOnly() {
    return false; // true: the types of a web service carry no read-only marks
  }
}

// Stand-in for the CMI description of a model class property.
package com.sap.tc.cmi.metadata;

public interface ICMIPropertyInfo {
  String getName();

  /** The type name, "java:<class>" or "ddic:<simple type>". */
  String getTypeName();

  Object getDataType();

  boolean isReadOnly();
}

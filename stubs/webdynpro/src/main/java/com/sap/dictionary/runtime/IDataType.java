// Stand-in for the dictionary runtime's data type: a named type whose values are of one Java class.
package com.sap.dictionary.runtime;

public interface IDataType {
  String getName();

  String getQualifiedName();

  String getDescription();

  Class getAssociatedClass();
}

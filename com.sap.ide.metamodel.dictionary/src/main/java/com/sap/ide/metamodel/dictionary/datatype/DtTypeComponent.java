/*
 * Declares a dictionary object that holds an optional scalar type, set and read through paired
 * accessors plus a presence check.
 */
package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryObject;

public interface DtTypeComponent extends DtDictionaryObject {
  // attributes
  public void setScalarType(final com.sap.ide.metamodel.dictionary.datatype.DtScalarType scalarType);
  public com.sap.ide.metamodel.dictionary.datatype.DtScalarType getScalarType();
  public boolean hasScalarType();
}

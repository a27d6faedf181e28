// Stand-in for the dictionary runtime's simple type: parses and formats values of one type.
package com.sap.dictionary.runtime;

import java.text.ParseException;

public interface ISimpleType extends IDataType {
  Object valueOf(String text) throws ParseException;

  String toString(Object value);
}

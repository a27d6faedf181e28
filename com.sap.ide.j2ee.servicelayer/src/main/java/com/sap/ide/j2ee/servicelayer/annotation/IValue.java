package com.sap.ide.j2ee.servicelayer.annotation;

/**
 * Kinds 1 and 2 are containers and 10 to 16 are leaf literals; getValueType returns one of them.
 */
public interface IValue {
  int ANNOTATION_VALUE = 1;
  int ARRAY_VALUE = 2;

  int NULL_VALUE = 10;
  int CLASS_VALUE = 11;
  int QUALIFIED_NAME_VALUE = 12; // for any value which
  // is not a string value as documented in JLS
  // this is the default of any identifier that is not explicitly
  // marked as one of the primitive types below
  int BOOLEAN_VALUE = 13;
  int CHARACTER_VALUE = 14;
  int NUMBER_VALUE = 15;
  int STRING_VALUE = 16; // strings have to be encoded with according escape sequences conformant to JLS
  /**
   * Not a value kind; a hashing multiplier kept alongside the type codes.
   */
  int PRIME = 31;
  int getValueType();
}

package com.sap.ide.metamodel.general.metainfo;

/**
 * A property whose value must be one of a fixed list of enumeration values.
 */
public interface EnumProperty extends Property
 {

  /**
   * Returns the enumeration values of the EnumProperty.
   * @return list of MetamodelEnumerationValue
   */
  com.sap.ide.metamodel.general.MetamodelEnumerationValue[] getValues();


 }

package com.sap.ide.metamodel.general.metainfo;

/**
 * Names only the parent side; the name, cardinality and target class come from Relation.
 */
public interface Aggregation extends Relation
 {

  /**
   * Gets the name of the parent object of this aggregation.
   * @return parent object name of this aggregation
   */
  java.lang.String getParentName();


 }

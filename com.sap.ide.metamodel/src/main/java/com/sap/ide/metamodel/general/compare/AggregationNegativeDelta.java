package com.sap.ide.metamodel.general.compare;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.metainfo.Aggregation;

/**
 * This class represents the deletion of an instance of an
 * <code>Aggregation</code> relation between an instance of {@link Root
 * Root}and a successor instance of {@link com.sap.ide.metamodel.general.DevelopmentObject
 * DevelopmentObject}.
 */
public interface AggregationNegativeDelta extends MetamodelDelta {
  
  /**
   * Return the aggregation role which is responsible for the deletion of an
   * instance of {@link com.sap.ide.metamodel.general.DevelopmentObject
   * DevelopmentObject}.
   */
  public Aggregation getAggregation();

  /**
   * Return the source root, to which the aggregation for the source objects was
   * deleted.
   */
  public Root getSourceRoot();

  /**
   * Returns the object which is to be deleted for an instance of
   * {@link com.sap.ide.metamodel.general.DevelopmentObject
   * DevelopmentObject}.
   */
  public DevelopmentObject getObjectToDelete();
    
  /**
   * In order to uniquely identify the representation of this object in the
   * target system, you need these keys. Returns all predecessors according to
   * this aggregation with their name and type.
   */
  public DevelopmentObjectKey[] getKeysOfPredecessors();

  /**
   * In order to uniquely identify the representation of this object in the
   * target system, you need these keys. Returns all successors according to
   * this aggregation graph with their name and type.
   */
  public DevelopmentObjectKey[] getKeysOfSuccessors();

}

package com.sap.ide.metamodel.general.compare;

import com.sap.ide.metamodel.general.metainfo.Relation;

/**
 * This class describes a difference in an instance of a
 * <code>DevelopmentObject</code> in the position of the moved instance of
 * a <code>DevelopmentObject</code>. The only relation for which this
 * makes sense is <it>UsedBy</it>. For all other relation types it is not
 * relevant. Example: Two view instances are referenced by the superview
 * in an object tree.
 * 
 */
public interface PositionDelta extends MetamodelDelta {

  /**
   * Returns the relation which changed the order of the instances.
   */
  public Relation getRelation();

}

package com.sap.ide.metamodel.general.compare;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.metainfo.Association;

/**
 * This class represents the deletion of an instance of an
 * <code>Association</code> relation between an referencing instance of {@link com.sap.ide.metamodel.general.DevelopmentObject
 * DevelopmentObject}and a successor instance of {@link com.sap.ide.metamodel.general.DevelopmentObject
 * DevelopmentObject}.
 */
public interface AssociationNegativeDelta extends MetamodelDelta {

  /**
   * Return the association role which is responsible for the deletion of an
   * instance of {@link com.sap.ide.metamodel.general.DevelopmentObject
   * DevelopmentObject}.
   */
  public Association getAssociation();
  
  /**
   * Returns the object whose reference to an instance of
   * {@link com.sap.ide.metamodel.general.DevelopmentObject
   * DevelopmentObject} should be removed.
   */
  public DevelopmentObject getObjectToRemove();
  
  /**
   * In order to uniquely identify the representation of this object in the
   * target system, you need these keys. Returns the referencing object according to
   * this association relation with its name and type.
   */
  public DevelopmentObjectKey[] getKeysOfPredecessors();

  /**
   * In order to uniquely identify the representation of this object in the
   * target system, you need these keys. Returns the referenced object according
   * to this association relation with its name and type.
   */
  public DevelopmentObjectKey[] getKeysOfSuccessors();

}

/*
 * Records one reference to be added to a named association of a source development object, so the
 * change can be applied and undone later. The constructor looks up the association on the source's
 * meta class and stores the target, wrapping an unresolvable reference in a proxy. _apply adds the
 * target's key to the association and then moves it to the recorded position if there is one.
 * _revert removes that key again, and the base class's apply and revert guard the order of these
 * calls.
 */
package com.sap.ide.metamodel.core.compare;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.compare.AssociationPositiveDelta;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.general.metainfo.Association;

public class AssociationPositiveDeltaImpl extends MetamodelDeltaImpl implements AssociationPositiveDelta {
///////////////////////////////////////////////////////////////////////////////////////////////////
// Attributes ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  private Association mAssociation;
  private DevelopmentObjectProxy mObjectToReference;
  /**
   * May be null, which means the reference is only added without repositioning, and both
   * neighbour-key getters then return null.
   */
  private PositionInfo mInsertionPosition;  
  
///////////////////////////////////////////////////////////////////////////////////////////////////
// Constructors ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  public AssociationPositiveDeltaImpl(
      DevelopmentObjectProxy sourceObject, String associationName, Object objectToReference,
      PositionInfo insertionPosition) {
    super(sourceObject);
    mAssociation = mSourceObject.getMetaClass().getAssociation(associationName);
    // Any object that is not an UnresolvableReference must be a DevelopmentObjectProxy, or the
    // cast below fails with a ClassCastException.
    if (objectToReference instanceof ReferenceManager.UnresolvableReference) {
      mObjectToReference = new UnresolvableObjectProxy((ReferenceManager.Reference) objectToReference);
    } else {
      mObjectToReference = (DevelopmentObjectProxy) objectToReference;
    }
    mInsertionPosition = insertionPosition;
  }

///////////////////////////////////////////////////////////////////////////////////////////////////
// Implementation of MetamodelDeltaImpl ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  public void _apply() throws MetamodelException {
    // The target's key is cast to ReferenceManager.Reference, so every proxy stored here must have
    // such a key.
    mSourceObject.addReference(mAssociation, (ReferenceManager.Reference) mObjectToReference._getKey());
    // The move has to follow the add, because it repositions the reference that was just added,
    // placing it by the neighbour lists held in the PositionInfo.
    if (mInsertionPosition != null) {
      mSourceObject.moveReference(mAssociation, (ReferenceManager.Reference) mObjectToReference._getKey(), 
        mInsertionPosition);
    }
  }
  
  public void _revert() throws MetamodelException {                          
    mSourceObject.removeReference(mAssociation, (ReferenceManager.Reference) mObjectToReference._getKey());
  }

///////////////////////////////////////////////////////////////////////////////////////////////////
// implementation of AssociationPositiveDelta...
///////////////////////////////////////////////////////////////////////////////////////////////////
  public Association getAssociation() {
    return mAssociation;
  }
    
  public DevelopmentObject getObjectToReference() {
    return mObjectToReference;
  }

  public DevelopmentObjectKey[] getKeysOfPredecessors() {
    if (mInsertionPosition != null) {
      return mInsertionPosition.getKeysOfPredecessors();
    }
    // Null here means no position was recorded; PositionInfo itself returns an empty array when
    // the element has no neighbours on that side.
    return null;
  }
  
  public DevelopmentObjectKey[] getKeysOfSuccessors() {
    if (mInsertionPosition != null) {
      return mInsertionPosition.getKeysOfSuccessors();
    }
    return null;
  }

///////////////////////////////////////////////////////////////////////////////////////////////////
// Implementation of Object ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  public String toString() {
    return "AssociationPositiveDelta(" + mSourceObject._getKey() + ", " + mAssociation.getName() +
      ": " + mObjectToReference._getKey() + ")";
  }
}

/*
 * Records a reordering within an ordered relation of a development object and replays it: applying
 * moves the element to the place given by the after-position, and reverting moves it to the
 * before-position. Both directions go through the static moveObject, which dispatches on whether
 * the element is a proxy or a Reference. Each mover finds the element's current index by
 * collection key. It then scans once for the last listed predecessor and the first listed
 * successor still present, and places the element next to whichever it finds, preferring the
 * predecessor. Proxies are moved through the source object, and References directly in the
 * reference collection of the object state.
 */
package com.sap.ide.metamodel.core.compare;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.collection.MetamodelOrderedCollectionImpl;
import com.sap.ide.metamodel.core.metainfo.RelationImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.compare.PositionDelta;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Delta that moves one element of an ordered relation between the positions recorded before and
 * after the change.
 */
public class PositionDeltaImpl extends MetamodelDeltaImpl implements PositionDelta {
///////////////////////////////////////////////////////////////////////////////////////////////////
// Attributes ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  private Relation mRelation;
  private Object mObjectToMove;                       // Reference or DevelopmentObjectProxy
  /**
   * Neighbours of the element before the change; used as the target position when reverting.
   */
  private PositionInfo mPositionBefore;
  /**
   * Neighbours after the change; used as the target position when applying.
   */
  private PositionInfo mPositionAfter;
  
///////////////////////////////////////////////////////////////////////////////////////////////////
// Constructors ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  public PositionDeltaImpl(
      DevelopmentObjectProxy sourceObject, String aspectName, Object objectToMove, 
      PositionInfo positionBefore, PositionInfo positionAfter) {
    super(sourceObject);
    // mSourceObject is set by the super constructor, so the relation can be resolved here from its
    // meta class by the aspect name, once at construction time.
    mRelation = mSourceObject.getMetaClass().getRelation(aspectName);
    mObjectToMove = objectToMove;
    mPositionBefore = positionBefore;
    mPositionAfter = positionAfter;
  }
  
///////////////////////////////////////////////////////////////////////////////////////////////////
// Implementation of PositionDelta ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  public Relation getRelation() {
    return mRelation;
  }
  
///////////////////////////////////////////////////////////////////////////////////////////////////
// Implementation of MetamodelDeltaImpl ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  protected void _apply() throws MetamodelException {
    // A Reference is moved within the reference collection. For a proxy, a relation that can hold
    // unresolvable references is moved by its key instead of by the proxy itself.
    if (mObjectToMove instanceof ReferenceManager.Reference) {
      moveObject(mSourceObject, mRelation, (ReferenceManager.Reference) mObjectToMove, mPositionAfter);
    } else {      
      // The cast requires mRelation to be a RelationImpl, since canContainUnresolvableReferences
      // is not called through Relation.
      if (((RelationImpl) mRelation).canContainUnresolvableReferences()) {
        moveObject(mSourceObject, mRelation, 
          ((DevelopmentObjectProxy) mObjectToMove)._getKey(), mPositionAfter);
      } else {         
        moveObject(mSourceObject, mRelation, mObjectToMove, mPositionAfter);
      }
    }
  }
  
  /**
   * Mirror of _apply that uses the before-position instead, putting the element back where it was.
   */
  protected void _revert() throws MetamodelException {
    if (mObjectToMove instanceof ReferenceManager.Reference) {
      moveObject(mSourceObject, mRelation, (ReferenceManager.Reference) mObjectToMove, mPositionBefore);
    } else {
      if (((RelationImpl) mRelation).canContainUnresolvableReferences()) {
        moveObject(mSourceObject, mRelation, 
          ((DevelopmentObjectProxy) mObjectToMove)._getKey(), mPositionBefore);
      } else {
        moveObject(mSourceObject, mRelation, mObjectToMove, mPositionBefore);
      }
    }
  }
  
///////////////////////////////////////////////////////////////////////////////////////////////////
// Implementation ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  public static void moveObject(
      DevelopmentObjectProxy sourceObject, Relation relation, Object objectToMove, 
      PositionInfo positionInfo) throws MetamodelException {
    // Objects that are neither a proxy nor a Reference are silently ignored.
    if (objectToMove instanceof DevelopmentObjectProxy) {
      moveProxy(sourceObject, relation, (DevelopmentObjectProxy) objectToMove, positionInfo);        
    } else if (objectToMove instanceof ReferenceManager.Reference) {
      moveReference(sourceObject, relation, (ReferenceManager.Reference) objectToMove, positionInfo);
    }
  }

  /**
   * Order comes from the relation collection returned by the source object, and the actual move is
   * delegated to sourceObject.moveObject with a from index and a to index.
   */
  private static void moveProxy(
      DevelopmentObjectProxy sourceObject, Relation relation, 
      DevelopmentObjectProxy objectToMove, PositionInfo positionInfo) 
      throws MetamodelException {
    // is move necessary?
    MetamodelOrderedCollectionImpl lCollection = 
      (MetamodelOrderedCollectionImpl) sourceObject.getRelationCollection(relation);
    // Without a collection for the relation there is nothing to reorder.
    if (lCollection == null) {
      return;
    }
    // Index of objectToMove. If it is not found, nothing is moved.
    int lCurrentPos = -1;
    boolean lFound = false;
    for (Iterator it = lCollection.iterator(); it.hasNext();) {
      Object lKey = lCollection.getKey(it.next());
      lCurrentPos++;
      // Matching is by collection key, so another instance with the same key also matches;
      // lCurrentPos stops at the matched index.
      if (lKey.equals(lCollection.getKey(objectToMove))) {
        lFound = true;
        break;
      }
    }    
    if (!lFound) {
      return;
    }
    // determine last predecessor of objectToMove           
    ArrayList lPredecessors = positionInfo.getPredecessors();
    ArrayList lSuccessors = positionInfo.getSuccessors();
    // Only the last predecessor and the first successor that are present in the collection count;
    // keys missing from it are ignored.
    int lLastPredecessorIndex = -1;
    int lFirstSuccessorIndex = -1;
    int index = 0;
    Iterator indexIt = lCollection.iterator();
    // Single full scan: lLastPredecessorIndex keeps being overwritten, while lFirstSuccessorIndex
    // is fixed at its first hit. Because of the else-if, a key listed both as predecessor and
    // successor counts only as a predecessor.
    while (indexIt.hasNext()) {
      Object lKey = lCollection.getKey(indexIt.next());
      if (lPredecessors.contains(lKey)) {
        lLastPredecessorIndex = index;
      } else if (lSuccessors.contains(lKey) && lFirstSuccessorIndex == -1) {
        lFirstSuccessorIndex = index;
      }
      index++;
    }
    // move
    if (lLastPredecessorIndex != -1) {
      // Element after its predecessor, e.g. keys [A, B, X] with predecessors [A]: p is 0 and
      // current is 2, so the target is 1, giving [A, X, B]; an element already at p + 1 needs no
      // call.
      if (lCurrentPos > lLastPredecessorIndex) {
        if (lCurrentPos != lLastPredecessorIndex + 1) {
          sourceObject.moveObject(relation, lCurrentPos, lLastPredecessorIndex + 1);
        }
      } else {
        // Element before its predecessor, e.g. [X, A, B] with predecessors [A]: current 0 and p 1
        // give move(0, 1). Index p rather than p + 1 is used because taking X out shifts the
        // predecessor down by one, which yields [A, X, B] when move removes before inserting.
        if (lCurrentPos != lLastPredecessorIndex) {
          sourceObject.moveObject(relation, lCurrentPos, lLastPredecessorIndex);
        }
      }
    } else {
      // With no predecessor present, the object is placed just before the first successor, using
      // the mirror-image shift rule. With neither present, it is not moved.
      if (lFirstSuccessorIndex != -1) {
        // Example: [X, A, B] with successors [B]: s is 2 and current is 0, so the target is 1,
        // giving [A, X, B]; s - 1 is used because X leaving its slot shifts B down.
        if (lCurrentPos < lFirstSuccessorIndex) {
          if (lCurrentPos != lFirstSuccessorIndex - 1) {
            sourceObject.moveObject(relation, lCurrentPos, lFirstSuccessorIndex - 1);
          }
        } else {
          // Element after its successor, e.g. [B, X] with successors [B]: s 0 and current 1 give
          // move(1, 0), which puts X in front of B.
          if (lCurrentPos != lFirstSuccessorIndex) {
            sourceObject.moveObject(relation, lCurrentPos, lFirstSuccessorIndex);
          }
        }
      }
    }
  }
  
  /**
   * Same placement rules as moveProxy, but it works directly on the reference collection held in
   * the object state.
   */
  private static void moveReference(
      DevelopmentObjectProxy sourceObject, Relation relation, ReferenceManager.Reference referenceToMove, 
      PositionInfo positionInfo) throws MetamodelException {
    // is move necessary?
    if (!sourceObject._getState().hasReference(relation)) {
      // A relation without a reference collection in the state has nothing to reorder.
      return;
    }
    MetamodelOrderedCollectionImpl lCollection = 
      (MetamodelOrderedCollectionImpl) sourceObject._getState().getReferenceCollection(relation); 
    int lCurrentPos = -1;
    boolean lFound = false;
    for (Iterator it = lCollection.iterator(); it.hasNext();) {
      Object lKey = lCollection.getKey(it.next());
      lCurrentPos++;
      // Same key-based lookup as moveProxy; a reference that is not found leaves the collection
      // unchanged.
      if (lKey.equals(lCollection.getKey(referenceToMove))) {
        lFound = true;
        break;
      }
    }
    if (!lFound) {
      return;
    }
    // determine last predecessor of objectToMove         
    ArrayList lPredecessors = positionInfo.getPredecessors();
    ArrayList lSuccessors = positionInfo.getSuccessors();
    int lLastPredecessorIndex = -1;
    int lFirstSuccessorIndex = -1;
    int index = 0;
    Iterator indexIt = lCollection.iterator();
    // Same single scan and predecessor-first rule as moveProxy.
    while (indexIt.hasNext()) {
      Object lKey = lCollection.getKey(indexIt.next());
      if (lPredecessors.contains(lKey)) {
        lLastPredecessorIndex = index;
      } else if (lSuccessors.contains(lKey) && lFirstSuccessorIndex == -1) {
        lFirstSuccessorIndex = index;
      }
      index++;
    }
    // move
    if (lLastPredecessorIndex != -1) {
      if (lCurrentPos > lLastPredecessorIndex) {
        if (lCurrentPos != lLastPredecessorIndex + 1) {
          // Indexes go straight to the collection's own move instead of sourceObject.moveObject;
          // the index arithmetic matches moveProxy.
          lCollection.move(lCurrentPos, lLastPredecessorIndex + 1);
        }
      } else {
        if (lCurrentPos != lLastPredecessorIndex) {
          lCollection.move(lCurrentPos, lLastPredecessorIndex);
        }
      }
    } else {
      if (lFirstSuccessorIndex != -1) {
        if (lCurrentPos < lFirstSuccessorIndex) {
          if (lCurrentPos != lFirstSuccessorIndex - 1) {
            lCollection.move(lCurrentPos, lFirstSuccessorIndex - 1);
          }
        } else {
          if (lCurrentPos != lFirstSuccessorIndex) {
            lCollection.move(lCurrentPos, lFirstSuccessorIndex);
          }
        }
      }
    }
  }

///////////////////////////////////////////////////////////////////////////////////////////////////
// Internal access methods ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  public PositionInfo getPositionAfter() {
    return mPositionAfter;
  }
  
  public PositionInfo getPositionBefore() {
    return mPositionBefore;
  }
  
  public Object getObjectToMove() {
    return mObjectToMove;
  }

///////////////////////////////////////////////////////////////////////////////////////////////////
// Implementation of Object ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  public String toString() {
    // References print through their own toString; any other element is treated as a proxy and
    // shown by its key.
    if (mObjectToMove instanceof ReferenceManager.Reference) {
      return "PositionDelta(" + mSourceObject._getKey() + 
        "): " + mObjectToMove;
    } else {
      return "PositionDelta(" + mSourceObject._getKey() + 
        "): " + ((DevelopmentObjectProxy) mObjectToMove)._getKey();
    }
  }
}

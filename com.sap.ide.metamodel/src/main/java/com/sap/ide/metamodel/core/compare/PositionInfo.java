/*
 * Captures where an element sits in an ordered collection by recording the elements before and
 * after it. The constructor scans the collection once and fills two pairs of lists: the
 * collection's own keys for each neighbour, and DevelopmentObjectKeys built from proxies or
 * references. AssociationPositiveDeltaImpl passes this object to moveReference and exposes its key
 * arrays.
 */
package com.sap.ide.metamodel.core.compare;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.collection.MetamodelOrderedCollectionImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.exception.InvalidKeyException;

import java.util.ArrayList;
import java.util.Iterator;

public class PositionInfo {
/////////////////////////////////////////////////////////////////////////////
// Attributes ...
/////////////////////////////////////////////////////////////////////////////
  private ArrayList mPredecessors = new ArrayList(5);
  private ArrayList mSuccessors;
  private ArrayList mKeysOfPredecessors = new ArrayList(5);
  private ArrayList mKeysOfSuccessors;
  
/////////////////////////////////////////////////////////////////////////////
// Constructors ...
/////////////////////////////////////////////////////////////////////////////
  /**
   * Constructs a PositionInfo object for the specified collection and object
   * within the collection. The position info contains a list of the development
   * object/references before and one after the development object/references.
   *  
   * @param collection Ordered collection of development objects/references
   * @param object Development object/reference within collection
   */
  public PositionInfo(MetamodelOrderedCollection collection, Object object) {
    mSuccessors = new ArrayList(5);
    mKeysOfSuccessors = new ArrayList(5);
    boolean found = false;
    for (Iterator it = collection.iterator(); it.hasNext();) {
      Object obj = it.next();
      // Identity, not equals, decides the match. For a collection A, X, B with object X, the
      // predecessors are [A] and the successors are [B]; if the object never appears, every
      // element becomes a predecessor.
      if (obj == object) {
        found = true; 
      } else {
        if (!found) {
          // The collection must be a MetamodelOrderedCollectionImpl, or this cast fails.
          mPredecessors.add(((MetamodelOrderedCollectionImpl) collection).getKey(obj));
          if (obj instanceof DevelopmentObjectProxy) {
            mKeysOfPredecessors.add(((DevelopmentObjectProxy) obj)._getKey());
          } else {
            // Elements that are not proxies must be ReferenceManager.Reference instances. A
            // reference whose key cannot be built adds a null, so each key list stays as long as
            // its collection-key list.
            mKeysOfPredecessors.add(getKeyFromReference((ReferenceManager.Reference) obj));
          }
        } else {
          mSuccessors.add(((MetamodelOrderedCollectionImpl) collection).getKey(obj));          
          if (obj instanceof DevelopmentObjectProxy) {
            mKeysOfSuccessors.add(((DevelopmentObjectProxy) obj)._getKey());
          } else {
            mKeysOfSuccessors.add(getKeyFromReference((ReferenceManager.Reference) obj));
          }
        }  
      }
    }
  }
/////////////////////////////////////////////////////////////////////////////
// Implementation ...
/////////////////////////////////////////////////////////////////////////////
  public ArrayList getPredecessors() {
    // Returns the stored list itself rather than a copy.
    return mPredecessors;
  }
  
  public ArrayList getSuccessors() {
    return mSuccessors;
  }
  
  public DevelopmentObjectKey[] getKeysOfPredecessors() {
    return (DevelopmentObjectKey[]) 
      mKeysOfPredecessors.toArray(new DevelopmentObjectKey[mKeysOfPredecessors.size()]);
  }
  
  public DevelopmentObjectKey[] getKeysOfSuccessors() {
    return (DevelopmentObjectKey[]) 
      mKeysOfSuccessors.toArray(new DevelopmentObjectKey[mKeysOfSuccessors.size()]);
  }
  
  /**
   * Builds the key from the reference's package, name, type and path, returning null when an
   * InvalidKeyException is thrown.
   */
  private DevelopmentObjectKey getKeyFromReference(ReferenceManager.Reference reference) {
    DevelopmentObjectKey key = null;
    try {
      key = Metamodel.createDevelopmentObjectKey(
        reference.getMDOPackage(), reference.getMDOName(), reference.getMDOType(),
        reference.getPath() );  
    } catch (InvalidKeyException e) {
      // ignore
    }
    return key;
  }
}

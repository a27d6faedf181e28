/*
 * Holds the state of a component usage group on top of the inherited usage state: a cardinality
 * string and an ordered member reference collection that is created only when first needed. The
 * generic metamodel calls setProperty, addData, getReferenceCollection and hasReference handle the
 * "cardinality" property and the "Members" relation here and pass anything else to the superclass.
 * Equality, comparison, cloning and the refactoring passes first call the superclass, then handle
 * cardinality or members. The refactoring passes replace the member collection with a rebuilt one
 * instead of editing it in place.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedReferenceCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * State of ComponentUsageGroup
 */
class ComponentUsageGroupState extends AbstractComponentUsageState {

  /**
   * Starts as "_0_n", but mHasCardinality stays false until setCardinality runs, so this default
   * can be told apart from an explicitly set value.
   */
  private String mCardinality = "_0_n" ;
  private boolean mHasCardinality = false ;
  private OrderedReferenceCollectionImpl mMemberRefs = null;

  /**
   * Creates the collection on first request, so hasMember reports false until this runs or after
   * freeMembersCollection has dropped it.
   */
  OrderedReferenceCollectionImpl getMembersCollection() {
    if (mMemberRefs == null) {
      mMemberRefs = new OrderedReferenceCollectionImpl();
    }
    return mMemberRefs;
  }

  boolean hasMember() {
    return mMemberRefs != null;
  }

  void freeMembersCollection() {
    mMemberRefs = null;
  }
  
  /*
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo(com.sap.ide.metamodel.core.DevelopmentObjectState, boolean)
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }
    ComponentUsageGroupState lState = (ComponentUsageGroupState) object;

    // String.valueOf turns a null cardinality into "null", so the comparison cannot throw when
    // either side is null.
    if (!String.valueOf(mCardinality).equals(String.valueOf(lState.mCardinality))) {
      return false;
    }

    return true;
  }
  
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    
    super.compareTo(sourceObject, object, compareService, isRootObject);
    ComponentUsageGroupState lState = (ComponentUsageGroupState) object;

    if (!String.valueOf(mCardinality).equals(String.valueOf(lState.mCardinality))) {
      // The delta records the other state's cardinality, converted through
      // CardinalityEnum.valueOf, as the new value.
      compareService.addPropertyDelta(sourceObject, "cardinality", CardinalityEnum.valueOf(lState.mCardinality));  
    }    
  }

  /*
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#clone()
   */
  public Object clone() throws CloneNotSupportedException {
    ComponentUsageGroupState lState = (ComponentUsageGroupState) super.clone();

    if (mMemberRefs != null) {
      // Gives the clone its own cloned member collection, so members added through
      // getMembersCollection on one state do not appear in the other.
      lState.mMemberRefs = (OrderedReferenceCollectionImpl) mMemberRefs.clone();
    }

    return lState;
  }

  /*
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences(java.util.ArrayList)
   */
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    
    super.removeExternalReferences(innerObjectKeys);
  }


  public void refactor(ClipboardService clipboardService) {
    // Set the name from the refactoring session

    if (mProxyRef != null) {

      // The proxy reference is used once: the clipboard supplies the new name, and clearing the
      // field stops a later refactor call from renaming again.
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }

    super.refactor(clipboardService);

  }


  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);

    if (mMemberRefs != null) {
      // Rebuilds the members in their original order. Excluded references are dropped, references
      // whose string is in innerObjectKeys are replaced by the clipboard's refactored reference,
      // and all others are kept as they are.
      OrderedReferenceCollectionImpl lCollection = new OrderedReferenceCollectionImpl();
      Iterator it = mMemberRefs.iterator();
      while (it.hasNext()) {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();

        if (clipboardService.isExcluded(lReference)) {
          continue;
        }

        if (innerObjectKeys.contains(lReference.toReferenceString())) {
          lReference = clipboardService.refactor(lReference);
        }
        lCollection.add(lReference);
      }

      mMemberRefs = lCollection;
    }

  }
  
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    
    if(super._hasReferencesToRefactor(oldReference))
      return true;    

    if (mMemberRefs != null) {
      Iterator it = mMemberRefs.iterator();
      while (it.hasNext()) {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
        // Uses a prefix match, so any member whose reference string begins with the old
        // reference's string counts, not only exact matches.
        if(lReference.toReferenceString().startsWith(oldReference.toReferenceString()))
          return true;
      }

    }    
    
    return false;
  }
  
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
    if(mMemberRefs != null) {
      OrderedReferenceCollectionImpl lCollection = new OrderedReferenceCollectionImpl();            
      Iterator it = mMemberRefs.iterator();
      while (it.hasNext()) {        
        // Every member goes through the refactoring service and none is dropped, unlike in
        // refactorInnerReferences.
        lCollection.add(refactoringService.refactor((ReferenceManager.Reference)it.next()));        
      }
      mMemberRefs = lCollection;
    }
  }

  // inherited
  public MetamodelCollection getReferenceCollection(Relation relation) {
    // Relations known to the superclass win. "Members" is checked only when the superclass returns
    // null, and that check creates the collection if it is absent.
    MetamodelCollection lCollection = super.getReferenceCollection(relation);
    if (lCollection != null)
      return lCollection;

    if (relation.getName().equals("Members"))
      return getMembersCollection();

    return null;
  }  
  
  public boolean hasReference(Relation relation) {

    boolean result = super.hasReference(relation);
    if (result) {
      return true;
    }

    if (relation.getName().equals("Members")) {
      // Unlike getReferenceCollection, this only tests the field and never creates the collection.
      return (mMemberRefs != null);
    }

    return false;
  }

  void setCardinality(String cardinality) {
    mCardinality = cardinality;
    mHasCardinality = true;
  }

  String getCardinality() {
    return mCardinality;
  }

  boolean hasCardinality() {
    return mHasCardinality ;
  }

  public void setProperty(String propertyName, Object value) {
    if (propertyName.equals("cardinality")) {
      // Cardinality value to be taken from CardinalityEnum.
     if (CardinalityEnum.valueOf((String)value) != null) {
       // Values that CardinalityEnum.valueOf does not recognise are ignored silently, leaving both
       // the cardinality and mHasCardinality unchanged.
       setCardinality((String)value);
     }
    } else {
      super.setProperty(propertyName, value);        
    }    
  }
  
  public void addData(String role, Object data) {
    // The type is checked before the role, so unrecognized data goes to addUnrecognizedData even
    // when its role is "Members".
    if (data instanceof UnrecognizedState){
      addUnrecognizedData(role, data);
    } else if (role.equals("Members")) {
      getMembersCollection().add(data);
    } else {
      super.addData(role, data);  
    }
  }  
}

/*
 * Holds the persisted state of a BO infoshape usage. On top of what UsageState keeps, it stores
 * one optional boID string together with a flag that tells whether the ID is set. setProperty
 * routes the "boID" name into setBoID. isEqualTo and compareTo read that field from both states to
 * decide equality and to report a property delta. The other overrides pass straight through to
 * UsageState.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class BOInfoshapeUsageState extends UsageState {
    
    /**
     * The business object ID; null whenever mHasBoID is false.
     */
    private String mBoID = null;
    /**
     * True only after setBoID has received a non-null value; unsetBoID and setBoID(null) both
     * reset it to false.
     */
    private boolean mHasBoID = false;
              

    
    //////////////////////////////////////////////////////////////////////
    //                  Overriden DevlopmentObjectState Methods
    //////////////////////////////////////////////////////////////////////
    

    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
      if (!super.isEqualTo(object, isRootObject)) {
        return false;
      }
      
      // The cast assumes the other state is of this class; any other state type throws
      // ClassCastException here.
      BOInfoshapeUsageState lState = (com.sap.ide.metamodel.composition.implementation.BOInfoshapeUsageState)object;
      // String.valueOf turns null into "null", so two unset IDs compare as equal without a
      // separate null check.
      if (!(String.valueOf(mBoID).equals(String.valueOf(lState.mBoID)))) {
        return false;
      } 
  
      return true;
    }
    
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
       super.compareTo(sourceObject, object, compareService, isRootObject);
    
      BOInfoshapeUsageState lState = (com.sap.ide.metamodel.composition.implementation.BOInfoshapeUsageState)object;
      if (!(String.valueOf(mBoID).equals(String.valueOf(lState.mBoID)))) {
        // The delta carries the other state's value, which is null when that state has no boID.
        compareService.addPropertyDelta(sourceObject, "boID", lState.mBoID);
      }
    
    }
    
    public Object clone() throws CloneNotSupportedException {
      // No extra copy work is done for boID: the String is immutable, so a clone sharing the
      // reference cannot change this state's value.
      BOInfoshapeUsageState lState = (com.sap.ide.metamodel.composition.implementation.BOInfoshapeUsageState)super.clone();
    
      return lState;
    }
    
    public void removeExternalReferences(ArrayList innerObjectKeys) {
       super.removeExternalReferences(innerObjectKeys);
    
    
    }
    
    public void refactor(ClipboardService clipboardService) {
      // The pending reference is renamed through the clipboard service and then cleared, so a
      // second call does not rename again; the superclass step runs either way.
      if (mProxyRef != null ) {
        setName(clipboardService.getNewName(mProxyRef));
        mProxyRef = null;
      }
      super.refactor(clipboardService);
    }
    
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
      super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }
    
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
      if (super._hasReferencesToRefactor(oldReference)) {
        return true;
      } 
      return false;
    }
    
    public void refactorReferences(RefactoringService refactoringService) {
      super.refactorReferences(refactoringService);
    }
    
    
    void setBoID(String value) {
      // A null value is treated as unsetting, which keeps mBoID and mHasBoID consistent with each
      // other.
      if (value == null) {
        unsetBoID();
        return;
      }
      mBoID = value;
      mHasBoID = true;
    }
    
    String getBoID() {
      return mBoID;
    }
    
    boolean hasBoID() {
      return mHasBoID;
    }
    
    void unsetBoID() {
      mBoID = null;
      mHasBoID = false;
    }
    
    //////////////////////////////////////////////////////////////////////
    //       Implementing DevelopmentObjectState Methods
    //////////////////////////////////////////////////////////////////////
    
    public void setProperty(String propertyName, Object value) {
    
      // A null propertyName throws NullPointerException here; for "boID" the value must be a
      // String or null, or the cast throws ClassCastException.
      if (propertyName.equals("boID"))
      {
        setBoID((String)value);
      }
      else 
      {
        super.setProperty(propertyName, value);
      }
    }
    
    /////////////////////////////////////////////////////////////////////
    //            Data and processParts methods
    //
    //  Methods to add any data required for the implementation
    /////////////////////////////////////////////////////////////////////
    
    public void addData(String roleName, Object data) {
       // Unrecognized data is kept aside through addUnrecognizedData instead of being passed to
       // UsageState.
       if (data instanceof UnrecognizedState)
       {
         addUnrecognizedData(roleName, data);
       }
       else
       {
         super.addData(roleName, data);
       }
    }

}

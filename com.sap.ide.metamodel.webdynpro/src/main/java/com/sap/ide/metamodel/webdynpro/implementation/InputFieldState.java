/*
 * Holds the stored data of an InputField element: the inherited state plus the "size" property,
 * which it keeps as a string and converts to InputFieldSize only when reporting a compare delta.
 * The proxy reads and writes size through getSize and setSize, while loaded property values arrive
 * through setProperty. isEqualTo and compareTo run the superclass comparison first and then add
 * the size check, and the reference and refactoring overrides pass straight to the superclass.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InputFieldSize;

import java.util.ArrayList;

/**
 * Class implementing the InputField state class
 */
class InputFieldState extends AbstractInputFieldState {
  /**
   * Defaults to "standard", so a state that never had a size assigned reads and compares as
   * standard.
   */
  private String mSize =  "standard";
    /**
     * Becomes true on the first setSize call and is never reset here, so hasSize can tell an
     * explicitly stored "standard" from the default.
     */
    private boolean mHasSize = false;
    
   public InputFieldState() {
   }
   
   /* (non-Javadoc)
    * 
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo
    * (com.sap.ide.metamodel.core.DevelopmentObjectState, boolean)
    */
   public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
     // The cast below relies on the superclass check having already accepted the other object.
     if (!super.isEqualTo(object, isRootObject)) return false;
       
     InputFieldState lState = (InputFieldState) object;

     // String.valueOf turns a null size into "null", so two null sizes count as equal and no
     // NullPointerException is thrown.
     if (!(String.valueOf(mSize).equals(String.valueOf(lState.mSize)))) {
         return false;
    }
       
     return true;
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#compareTo (com.sap.ide.metamodel.general.DevelopmentObject,
    * com.sap.ide.metamodel.core.DevelopmentObjectState,
    * com.sap.ide.metamodel.core.compare.CompareService, boolean)
    */
   public void compareTo(DevelopmentObject sourceObject,
     DevelopmentObjectState object, CompareService compareService,
     boolean isRootObject)
   {
     super.compareTo(sourceObject, object, compareService, isRootObject);
     InputFieldState lState = (InputFieldState) object;
     

  if (!(String.valueOf(mSize).equals(String.valueOf(lState.mSize)))) {
      // The delta carries the other state's value, converted to the enum; for example, "standard"
      // here against another size there reports that other size under the name "size".
      compareService.addPropertyDelta(sourceObject, "size", InputFieldSize.valueOf(lState.mSize));
  }

   }

   /*
    * (non-Javadoc)
    * 
    * @see java.lang.Object#clone()
    */
   public Object clone() throws CloneNotSupportedException {
     return (InputFieldState) super.clone();
   }

   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences(java.util.ArrayList)
    */
   public void removeExternalReferences(ArrayList innerObjectKeys) {
     super.removeExternalReferences(innerObjectKeys);
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService)
    */
   public void refactor(ClipboardService clipboardService) {
     /* 
      * the proxy reference is set to the main development object if
      * this state represents a main development object, otherwise it is
      * a null reference
      */
     if (mProxyRef != null) {
       // rename the main dev object 
       setName(clipboardService.getNewName(mProxyRef));

       // avoid that the state was renamed twice
       mProxyRef = null;
     }

     // delegate to super class
     super.refactor(clipboardService);
   }

   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorInnerReferences(
    *         java.util.ArrayList,
    *         com.sap.ide.metamodel.core.clipboard.ClipboardService)
    */
   public void refactorInnerReferences(ArrayList innerObjectKeys,
    ClipboardService clipboardService) {
     super.refactorInnerReferences(innerObjectKeys, clipboardService);
   }

   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#_hasReferencesToRefactor(
    *         com.sap.ide.metamodel.core.service.ReferenceManager.Reference)
    */
   public boolean _hasReferencesToRefactor(
     ReferenceManager.Reference oldReference) {
     
     // This class adds no reference fields of its own, so only the superclass references decide
     // the result.
     if (super._hasReferencesToRefactor(oldReference)) return true;
     
     return false;
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorReferences(com.sap.ide.metamodel.core.refactoring.RefactoringService)
    */
   public void refactorReferences(RefactoringService refactoringService) {

     super.refactorReferences(refactoringService);
   }

  /**
   * Stores the value without validating it; setProperty checks it first, and the proxy passes the
   * string form of an InputFieldSize.
   */
  void setSize(String value) {
    mSize = value;
    mHasSize = true;
  }

  String getSize() {
    return mSize;
  }

  boolean hasSize() {
    return mHasSize;
  }

   
   /* (non-Javadoc)
    * 
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#setProperty
    * (java.lang.String, java.lang.Object)
    */
   public void setProperty(String propertyName, Object value) {
     if (propertyName.equals("size")){
      // If InputFieldSize.valueOf returns null, the value is ignored, and both the previous size
      // and mHasSize stay unchanged; a value that is not a String fails the cast with a
      // ClassCastException.
      if(InputFieldSize.valueOf((String)value)!=null) setSize ((String)value);
     }else{
     super.setProperty(propertyName, value);
     }
   }
   
   /*
    * (non-Javadoc)
    * 
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#addData (java.lang.String, java.lang.Object)
    */
    public void addData(String roleName, Object data) {
    // Unrecognized data goes to addUnrecognizedData whatever its role, while all other data is
    // left to the superclass.
    if (data instanceof UnrecognizedState) {
        addUnrecognizedData (roleName, data);
     } else {
         super.addData (roleName, data);
     }
    }


}

package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class ExtendedElementaryState extends ElementaryState {

   ExtendedElementaryState() {
      mCctRepresentationTerm = null;
      mHasCctRepresentationTerm = false;
      mTextObject = null;
      mHasTextObject = false;
      mValueSetContextProxyName = null;
      mHasValueSetContextProxyName = false;
   }

   /**
      Compare itself to a given state for equality.
    * @param   state The state to compare with
    * @return  True if both states are equal, otherwise false.
    */
   public boolean isEqualTo(DevelopmentObjectState state, boolean rootObject) {
      // String.valueOf turns null into "null", so in these comparisons null equals null but also
      // equals the literal text "null".
      if (super.isEqualTo(state, rootObject) == false) {
         return false;
      }
      ExtendedElementaryState lState = (ExtendedElementaryState)state;
      // now compare properties
      if (String.valueOf(mCctRepresentationTerm).equals(String.valueOf(lState.mCctRepresentationTerm)) == false) {
         return false;
      }
      if (String.valueOf(mTextObject).equals(String.valueOf(lState.mTextObject)) == false) {
         return false;
      }
      if (String.valueOf(mValueSetContextProxyName).equals(String.valueOf(lState.mValueSetContextProxyName)) == false) {
         return false;
      }

      return true;
   }

   /**
      Generate CompareDelta objects into the given CompareService
      for the differences between its own data and that of the given state.
    *
    * @param   state   The state to compare to
    * @param   compareService   The CompareService to receive CompareDelta objects
    */
   public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState state, CompareService compareService, boolean rootObject) {
      super.compareTo(sourceObject, state, compareService, rootObject);

      // The delta carries the other state's value, which may be null.
      ExtendedElementaryState lState = (ExtendedElementaryState)state;
      // now compare properties
      if (String.valueOf(mCctRepresentationTerm).equals(String.valueOf(lState.mCctRepresentationTerm)) == false) {
         compareService.addPropertyDelta(sourceObject, "cctRepresentationTerm", lState.mCctRepresentationTerm);
      }
      if (String.valueOf(mTextObject).equals(String.valueOf(lState.mTextObject)) == false) {
         compareService.addPropertyDelta(sourceObject, "textObject", lState.mTextObject);
      }
      if (String.valueOf(mValueSetContextProxyName).equals(String.valueOf(lState.mValueSetContextProxyName)) == false) {
         compareService.addPropertyDelta(sourceObject, "valueSetContextProxyName", lState.mValueSetContextProxyName);
      }
   }

   /**
      Generates a clone of itself. Used for copying states.
      Warning: This is a NOT DEEP Clone!

      @return The clone of the actual state
    */
   public Object clone() throws CloneNotSupportedException {
      // Only a shallow copy: the String fields are shared, which is fine as strings are immutable.
      ExtendedElementaryState lClone = (ExtendedElementaryState)super.clone();
      return lClone;
   }

   /**
    * remove external references in the asked state
    */
   public void removeExternalReferences(ArrayList innerObjectKeys) {
      super.removeExternalReferences(innerObjectKeys);
   }

   /**
      Refactor the contained object keys using the provided ClipboardService.
    */
   public void refactor(ClipboardService clipboardService) {
     // mProxyRef is cleared after use so a second refactor call does not rename again.
     if (null != mProxyRef) {
        // take over the new name assigned by the clipboard service
        setName(clipboardService.getNewName(mProxyRef));
        mProxyRef = null;
     }

      super.refactor(clipboardService);
   }

   /**
    * refactor in the asked state all the references with the old keys into the new ones from the
    * innerObjectKeys list
    */
   public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
      super.refactorInnerReferences(innerObjectKeys, clipboardService);
   }

   /**
    * Check if the source object from the reference should be refactored or not.
    */
   public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
      if (super._hasReferencesToRefactor(oldReference)) {
         return true;
      }

      return false;
   }

   /**
    * Refactor the references from all the references list
    */
   public void refactorReferences(RefactoringService refactoringService) {
      super.refactorReferences(refactoringService);
   }

   // properties
   private String mCctRepresentationTerm;
   /**
    * Each has-flag is true exactly when the matching value is non-null; setters and unset keep
    * both in step.
    */
   private boolean mHasCctRepresentationTerm;
   private String mTextObject;
   private boolean mHasTextObject;
   private String mValueSetContextProxyName;
   private boolean mHasValueSetContextProxyName;

   void setCctRepresentationTerm(String value) {
      // A null value unsets the property rather than storing null with the flag still set.
      if (value == null) {
         unsetCctRepresentationTerm();
      } else {
         mCctRepresentationTerm = value;
         mHasCctRepresentationTerm = true;
      }
   }

   String getCctRepresentationTerm() {
      return mCctRepresentationTerm;
   }

   boolean hasCctRepresentationTerm() {
      return mHasCctRepresentationTerm;
   }

   void unsetCctRepresentationTerm() {
      mCctRepresentationTerm = null;
      mHasCctRepresentationTerm = false;
   }

   void setTextObject(String value) {
      if (value == null) {
         unsetTextObject();
      } else {
         mTextObject = value;
         mHasTextObject = true;
      }
   }

   String getTextObject() {
      return mTextObject;
   }

   boolean hasTextObject() {
      return mHasTextObject;
   }

   void unsetTextObject() {
      mTextObject = null;
      mHasTextObject = false;
   }

   void setValueSetContextProxyName(String value) {
      if (value == null) {
         unsetValueSetContextProxyName();
      } else {
         mValueSetContextProxyName = value;
         mHasValueSetContextProxyName = true;
      }
   }

   String getValueSetContextProxyName() {
      return mValueSetContextProxyName;
   }

   boolean hasValueSetContextProxyName() {
      return mHasValueSetContextProxyName;
   }

   void unsetValueSetContextProxyName() {
      mValueSetContextProxyName = null;
      mHasValueSetContextProxyName = false;
   }

   public void setProperty(String propertyName, Object value) {
      // Values for these names must be String or null, otherwise the cast throws
      // ClassCastException; unknown names go to the parent.
      if (propertyName.equals("cctRepresentationTerm")) {
         setCctRepresentationTerm((String) value);
      } else if (propertyName.equals("textObject")) {
         setTextObject((String) value);
      } else if (propertyName.equals("valueSetContextProxyName")) {
         setValueSetContextProxyName((String) value);
      } else {
         super.setProperty(propertyName, value);
      }
   }

   public void addData(String roleName, Object data) {
      // Unrecognized data is kept apart so it is not handled as a known role.
      if (data instanceof UnrecognizedState) {
         addUnrecognizedData(roleName, data);
      } else {
         super.addData(roleName, data);
      }
   }
}

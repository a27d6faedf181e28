/*
 * Holds the data of an UnboundControl. It adds no fields to SimpleControlState, so comparing,
 * cloning and reference handling all come from the superclass. Only clipboard refactoring and data
 * loading add steps of their own: refactoring renames the state from the clipboard service before
 * the superclass runs, and loading routes unrecognized data aside.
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

class UnboundControlState extends SimpleControlState {

   public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
      if(!super.isEqualTo(object, isRootObject)) {
         return false;
      }

      return true;
   }

   public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
      super.compareTo(sourceObject, object, compareService, isRootObject);
   }

   public Object clone() throws CloneNotSupportedException {
      // The class has no fields of its own, so the superclass copy is complete.
      UnboundControlState lState = (UnboundControlState)super.clone();

      return lState;
   }

   public void removeExternalReferences(ArrayList innerObjectKeys) {
      super.removeExternalReferences(innerObjectKeys);
   }

   public void refactor(ClipboardService clipboardService) {
      // The new name is taken once and the pending reference cleared, so a repeated refactor call
      // keeps that name. Renaming happens before the superclass refactors the rest.
      if(mProxyRef != null) {
         setName(clipboardService.getNewName(mProxyRef));
         mProxyRef = null;
      }
      super.refactor(clipboardService);
   }

   public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
      super.refactorInnerReferences(innerObjectKeys, clipboardService);
   }

   public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
      if(super._hasReferencesToRefactor(oldReference)) {
         return true;
      }

      return false;
   }

   public void refactorReferences(RefactoringService refactoringService) {
      super.refactorReferences(refactoringService);
   }

   public void setProperty(String propertyName, Object value) {
      super.setProperty(propertyName, value);
   }

   public void addData(String roleName, Object data) {
      // Unrecognized data is stored aside under its role, checked before anything else. All other
      // data goes to SimpleControlState.
      if(data instanceof UnrecognizedState) {
         addUnrecognizedData(roleName, data);
      }
      else {
         super.addData(roleName, data);
      }
   }
}

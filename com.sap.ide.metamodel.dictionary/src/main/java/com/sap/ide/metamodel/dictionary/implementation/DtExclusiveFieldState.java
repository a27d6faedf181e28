/*
 * State of an exclusive field that adds no data of its own to CommonDevelopmentObjectState, so
 * equality, comparison, cloning and reference handling all rely on the base class. It adds only
 * name handling and the routing of unknown data. setProperty maps the "name" property to setName.
 * refactor renames the field to the name the clipboard service gives for its pending proxy
 * reference. Data that arrives as UnrecognizedState is kept through addUnrecognizedData and does
 * not reach the base addData.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;

import java.util.ArrayList;

/**
 * State class.
 */
class DtExclusiveFieldState extends CommonDevelopmentObjectState  {


   public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {	
      //	invoke overridden super class operation
      if (!super.isEqualTo(object, isRootObject)) {
         return false;
      }
      // This cast runs only after the base check passes, and it throws ClassCastException for any
      // other state type.
      DtExclusiveFieldState lState = (DtExclusiveFieldState)object;




      return true;
   }


   public void compareTo(DevelopmentObjectProxy sourceObject, DevelopmentObjectState object,
      CompareService compareContext, boolean isRootObject) {

      // perform comparison of abstract super class
      super.compareTo(sourceObject, object, compareContext, isRootObject);		

      // cast the object to a DtExclusiveFieldState
      DtExclusiveFieldState lState = (DtExclusiveFieldState)object;






   }

   // clone this state object
   public Object clone() throws CloneNotSupportedException {
      // clone all simple non reference members
      DtExclusiveFieldState lState = (DtExclusiveFieldState)super.clone();

      // The base clone is returned without further copying, because this class has no members of
      // its own.
      return lState;
   }

   public void removeExternalReferences(ArrayList innerObjectKeys) {
      super.removeExternalReferences(innerObjectKeys);	
   }

   public void refactor(ClipboardService clipboardService) {

      // A set mProxyRef means a rename is pending; clearing it after the rename makes a second
      // refactor call keep the current name. The base refactor runs in either case.
      if (mProxyRef != null) {
         setName(clipboardService.getNewName(mProxyRef));
         mProxyRef = null;
      }
      super.refactor(clipboardService);
   }

   public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {

      super.refactorInnerReferences(innerObjectKeys, clipboardService);	
   }


   public boolean _hasReferencesToRefactor(Reference oldReference) {		
      if (super._hasReferencesToRefactor(oldReference)) {
         return true;
      }
      return false;
   }
   public void refactorReferences(RefactoringService refactoringService) {		
      super.refactorReferences(refactoringService);
   }



   //	set the property value at the attribute given by <CODE>propertyName</CODE>
   public void setProperty(String propertyName, Object value) {
      // Only "name" is handled here; any other property name goes to the base class.
      if (propertyName.equals("name")) {
         setName((String)value);
      } else {
         super.setProperty(propertyName, value);
      }
   }

   public void addData(String roleName, Object data) {
      // UnrecognizedState data is stored apart and the method returns early, so the base addData
      // never sees it.
      if (data instanceof UnrecognizedState) {
         addUnrecognizedData(roleName, data);
         return;
      }
      super.addData(roleName, data);
   }

}

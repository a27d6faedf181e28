/*
 * Holds the stored data of a DB2 table property: the name kept by the common state, plus one
 * optional text value and a flag that records whether that text is set. Equality checks and delta
 * comparison add a text comparison on top of the inherited checks. setProperty and addData route
 * loaded values either to the typed setters or to unrecognized-data storage.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class DtDb2TablePropertyState extends CommonDevelopmentObjectState
{
   private String mText = null;
   private boolean mHasText = false;

   DtDb2TablePropertyState()
   {
   }

   public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
   {
      if (!super.isEqualTo(object, isRootObject))
         return false;

      DtDb2TablePropertyState lState = (DtDb2TablePropertyState)object;
      // String.valueOf turns a null text into "null", so two unset texts count as equal without a
      // separate null check.
      if (!String.valueOf(mText).equals(String.valueOf(lState.mText)))
         return false;

      return true;
   }

   public void compareTo(DevelopmentObject sourceObject, 
                         DevelopmentObjectState object, 
                         CompareService compareService, 
                         boolean isRootObject)
   {
      super.compareTo(sourceObject, object, compareService, isRootObject);
      DtDb2TablePropertyState lState = (DtDb2TablePropertyState)object;

      // When the texts differ, the other state's text is reported as the "text" delta value, and
      // that value may be null.
      if (!String.valueOf(mText).equals(String.valueOf(lState.mText)))
         compareService.addPropertyDelta(sourceObject, "text", lState.mText);
   }

   public Object clone() throws CloneNotSupportedException
   {
      return (DtDb2TablePropertyState)super.clone();
   }

   public void removeExternalReferences(ArrayList innerObjectKeys)
   {
      super.removeExternalReferences(innerObjectKeys);
   }

   public void refactor(ClipboardService clipboardService)
   {
      // it's important to refactor the name at first
      if (mProxyRef != null)
      {
         setName(clipboardService.getNewName(mProxyRef));
         // Clearing mProxyRef means the new clipboard name is applied only once, even if refactor
         // runs again.
         mProxyRef = null;
      }
      super.refactor(clipboardService);
   }

   public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
   {
      super.refactorInnerReferences(innerObjectKeys, clipboardService);
   }

   public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
   {
      if (super._hasReferencesToRefactor(oldReference))
         return true;

      return false;
   }

   public void refactorReferences(RefactoringService refactoringService)
   {
      super.refactorReferences(refactoringService);
   }

   void setText(String value)
   {
      // A null value clears both the text and the flag, so hasText is false exactly when mText is
      // null.
      if (value == null)
      {
         unsetText();
         return;
      }

      mText = value;
      mHasText = true;
   }

   String getText()
   {
      return mText;
   }

   boolean hasText()
   {
      return mHasText;
   }

   void unsetText()
   {
      mText = null;
      mHasText = false;
   }

   public void setProperty(String propertyName, Object value)
   {
      // Names must match exactly: "name" and "text" are handled here and any other name goes to
      // the superclass. A value that is not a String throws ClassCastException.
      if (propertyName.equals("name"))
         setName((String)value);
      else if (propertyName.equals("text"))
         setText((String)value);
      else
         super.setProperty(propertyName, value);
   }

   public void addData(String roleName, Object data)
   {
      // UnrecognizedState data is stored under its role through addUnrecognizedData and is never
      // passed on to the superclass.
      if (data instanceof UnrecognizedState)
         addUnrecognizedData(roleName, data);
      else
         super.addData(roleName, data);
   }
}

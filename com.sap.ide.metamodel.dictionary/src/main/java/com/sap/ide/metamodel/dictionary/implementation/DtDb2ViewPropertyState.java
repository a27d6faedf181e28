/*
 * Stored data of a DB2 view property, which DtDb2ViewPropertyProxy creates, injects and reads
 * through. Besides the inherited name, it keeps an optional text and a flag that is true only
 * while text is set. Comparison, cloning and refactoring add a text check or a name update to the
 * superclass behavior. Generic loading goes through setProperty and addData.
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

class DtDb2ViewPropertyState extends CommonDevelopmentObjectState
{
   private String mText = null;
   private boolean mHasText = false;

   DtDb2ViewPropertyState()
   {
   }

   public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
   {
      if (!super.isEqualTo(object, isRootObject))
         return false;

      DtDb2ViewPropertyState lState = (DtDb2ViewPropertyState)object;
      // Both texts pass through String.valueOf, so a null text on each side compares as equal
      // instead of throwing.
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
      DtDb2ViewPropertyState lState = (DtDb2ViewPropertyState)object;

      // The delta carries the other state's text, which is null when that side has none.
      if (!String.valueOf(mText).equals(String.valueOf(lState.mText)))
         compareService.addPropertyDelta(sourceObject, "text", lState.mText);
   }

   public Object clone() throws CloneNotSupportedException
   {
      return (DtDb2ViewPropertyState)super.clone();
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
         // The reference is dropped after the rename, so a later refactor call keeps the name
         // already set.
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
      // Null unsets instead of storing, which keeps mHasText true only while mText holds a value.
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
      // Only the exact names "name" and "text" are handled here; all others go to the superclass,
      // and a non-String value fails the cast.
      if (propertyName.equals("name"))
         setName((String)value);
      else if (propertyName.equals("text"))
         setText((String)value);
      else
         super.setProperty(propertyName, value);
   }

   public void addData(String roleName, Object data)
   {
      // Data of type UnrecognizedState is kept through addUnrecognizedData under the given role;
      // everything else goes to the superclass.
      if (data instanceof UnrecognizedState)
         addUnrecognizedData(roleName, data);
      else
         super.addData(roleName, data);
   }
}

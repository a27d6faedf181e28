/*
 * Holds the data of one key property: the inherited name plus an optional text value, with a
 * separate flag recording whether the text is set. setText(null) clears both value and flag
 * instead of storing null as a value. Equality and comparison look only at the text beyond the
 * superclass checks, and comparison reports a "text" delta carrying the other state's value.
 * setProperty routes the generic names "name" and "text" to their typed setters, and addData keeps
 * UnrecognizedState entries apart from other data.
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

class DtSapDbKeyPropertyState
      extends CommonDevelopmentObjectState
{

   /**
    * Null whenever mHasText is false.
    */
   private String mText = null;

// *** DtSapDbKeyProperty ***

// *** CommonDevelopmentObject ***

   public Object clone()
         throws CloneNotSupportedException
   {
      // Adds no copying of its own; whatever super.clone produces is returned, cast to this type.
      DtSapDbKeyPropertyState lState = (DtSapDbKeyPropertyState)super.clone();

      return lState;
   }

   public void removeExternalReferences( ArrayList innerObjectKeys )
   {
      super.removeExternalReferences(innerObjectKeys);
   }

   public void refactor( ClipboardService clipboardService )
   {
      // take the new name assigned by the clipboard
      if (mProxyRef != null) {
         // A pending proxy reference means a paste is in progress: the state takes the new name
         // assigned by the clipboard service and clears the reference, so a later refactor call
         // does not rename again.
         setName(clipboardService.getNewName(mProxyRef));
         mProxyRef = null;
      }

      super.refactor(clipboardService);
   }

   public void refactorInnerReferences( ArrayList innerObjectKeys,
                                        ClipboardService clipboardService )
   {
      super.refactorInnerReferences(innerObjectKeys, clipboardService);
   }

   public boolean _hasReferencesToRefactor( ReferenceManager.Reference oldReference )
   {
      if (super._hasReferencesToRefactor(oldReference))
         return true;
      return false;
   }

   public void refactorReferences( RefactoringService refactoringService )
   {
      super.refactorReferences(refactoringService);
   }

   public boolean isEqualTo( DevelopmentObjectState object,
                             boolean isRootObject )
   {
      if (!super.isEqualTo(object, isRootObject))
         return false;

      DtSapDbKeyPropertyState lState = (DtSapDbKeyPropertyState)object;
      // String.valueOf turns null into a string before the check, so no null check is needed; two
      // unset texts compare equal.
      if (!String.valueOf(mText).equals(String.valueOf(lState.mText)))
         return false;

      return true;
   }

   public void compareTo( DevelopmentObject sourceObject,
                          DevelopmentObjectState object,
                          CompareService compareService,
                          boolean isRootObject )
   {
      super.compareTo(sourceObject, object, compareService, isRootObject);

      DtSapDbKeyPropertyState lState = (DtSapDbKeyPropertyState)object;
      // The delta carries the other state's text, which may be null.
      if (!String.valueOf(mText).equals(String.valueOf(lState.mText)))
         compareService.addPropertyDelta(sourceObject,
                           "text",
                           lState.mText);
   }

   void setText( String value )
   {
      // Null goes through unsetText so the value and mHasText always change together.
      if (value == null) {
         unsetText();
      } else {
         this.mText = value;
         this.mHasText = true;
      }
   }

   String getText()
   {
      return this.mText;
   }

   boolean hasText()
   {
      return this.mHasText;
   }

   void unsetText()
   {
      this.mText = null;
      this.mHasText = false;
   }

   /**
    * True only after setText was given a non-null value; unsetText sets it back to false.
    */
   private boolean mHasText = false;

   public void setProperty( String propertyName, Object value )
   {
      // The value is cast to String for both known names; any other name is passed to the
      // superclass.
      if (propertyName.equals("name"))
         setName((String)value);
      else if (propertyName.equals("text"))
         setText((String)value);
      else
         super.setProperty(propertyName, value);
   }

   /**
    * Keeps unrecognized data; everything else is passed to the superclass.
    */
   public void addData( String roleName, Object data )
   {
      // Unrecognized data is kept under its role name, separately from the data the superclass
      // handles.
      if (data instanceof UnrecognizedState)
         addUnrecognizedData(roleName, data);
      else
         super.addData(roleName, data);
   }
}

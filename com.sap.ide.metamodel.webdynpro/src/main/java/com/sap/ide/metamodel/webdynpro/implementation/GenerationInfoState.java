/*
 * Holds the two property values of a generation info object, each with a flag telling whether it
 * was explicitly set. setProperty turns loaded string values into these fields, and accepts an
 * implementation language only when ImplementationLanguageEnum recognizes it. addData sets aside
 * unrecognized data and passes everything else to the superclass. Equality and comparison check
 * both properties after the superclass checks. The clone and refactoring methods add only renaming
 * from the clipboard service.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.enums.ImplementationLanguageEnum;

import java.util.ArrayList;

class GenerationInfoState
   extends com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState
{

   /**
    * A null provider means unset, and its flag is then false.
    */
   private String mGenerationInfoProvider = null;
   private boolean mHasGenerationInfoProvider = false;
   /**
    * The language starts as "java", matching the metaclass default, while its flag stays false
    * until a setter runs.
    */
   private String mImplementationLanguage = "java";
   private boolean mHasImplementationLanguage = false;


   /**
    * Checks two states recursively for equality.
    * The function is used from objects of the same type. The property value for the entire tree rooted at <code>object</code> is checked.
    *
    * @param object the other object used for the comparison.
    * @param isRootObject boolean specifying whether this is the main root object
    *
    * @return returns <code>true</code> if the two objects are equal, <code>false</code> otherwise.
    */
   public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
   {
      if ( ! super.isEqualTo(object, isRootObject) )
      {
         return false;
      }
      GenerationInfoState lState = (GenerationInfoState)object;
      // Through String.valueOf a null becomes "null", so two null providers compare equal.
      if ( !String.valueOf(mGenerationInfoProvider).equals(String.valueOf(lState.mGenerationInfoProvider)) )
         return false;

      if ( !String.valueOf(mImplementationLanguage).equals(String.valueOf(lState.mImplementationLanguage)) )
         return false;

      return true;
}

   public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
   {
      super.compareTo(sourceObject, object, compareService, isRootObject);
      GenerationInfoState lState = (GenerationInfoState)object;
      if ( !String.valueOf(mGenerationInfoProvider).equals(String.valueOf(lState.mGenerationInfoProvider)) )
         compareService.addPropertyDelta(sourceObject, "generationInfoProvider", lState.mGenerationInfoProvider);
      if ( !String.valueOf(mImplementationLanguage).equals(String.valueOf(lState.mImplementationLanguage)) )
         compareService.addPropertyDelta(sourceObject, "implementationLanguage", ImplementationLanguageEnum.valueOf(lState.mImplementationLanguage));
   }


   /**
    * Performs a full clone of the tree rooted at this state.
    *
    * @return a copy of this state.
    *
    * @exception CloneNotSupportedException When it is not possible to create clones of all the data referenced by this tree.
    */
   public Object clone()
      throws CloneNotSupportedException
   {
      GenerationInfoState lState;

      // Every field is a String or a boolean, so no further copying follows the superclass clone.
      lState = (GenerationInfoState)super.clone();

      return lState;
   }

   public void removeExternalReferences(ArrayList innerObjectKeys)
   {
      super.removeExternalReferences(innerObjectKeys);
   }


   public void refactor(ClipboardService clipboardService)
   {
      // With a proxy reference present, the state takes its new name from the clipboard service
      // and clears the reference before the superclass step.
      if (mProxyRef != null)
      {
         setName(clipboardService.getNewName(mProxyRef));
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
      {
         return true;
      }
      return false;
   }

   public void refactorReferences(RefactoringService refactoringService)
   {
      super.refactorReferences(refactoringService);
   }


   void setGenerationInfoProvider(String value)
   {
      // A null value clears both the value and its flag. The language setter, by contrast, stores
      // whatever it gets and always sets its flag.
      if (value == null)
      {
         unsetGenerationInfoProvider();
         return;
      }
      mGenerationInfoProvider = value;
      mHasGenerationInfoProvider = true;
   }

   String getGenerationInfoProvider()
   {
      return mGenerationInfoProvider;
   }

   boolean hasGenerationInfoProvider()
   {
      return mHasGenerationInfoProvider;
   }

   void unsetGenerationInfoProvider()
   {
      mGenerationInfoProvider = null;
      mHasGenerationInfoProvider = false;
   }

   void setImplementationLanguage(String value)
   {
      mImplementationLanguage = value;
      mHasImplementationLanguage = true;
   }

   String getImplementationLanguage()
   {
      return mImplementationLanguage;
   }

   boolean hasImplementationLanguage()
   {
      return mHasImplementationLanguage;
   }



   public void setProperty(String propertyName, Object value)
   {
      if( propertyName.equals("generationInfoProvider") )
      {
            setGenerationInfoProvider((String)value);
      }
      else if( propertyName.equals("implementationLanguage") )
      {
         // The value is stored only when ImplementationLanguageEnum.valueOf returns non-null for
         // it; otherwise the previous language is kept.
         if (ImplementationLanguageEnum.valueOf((String)value) != null)
         {
            setImplementationLanguage((String)value);
         }
      }
      else if( propertyName.equals("name") )
         {
            setName((String) value);
         }
    else
           super.setProperty(propertyName, value);
   }

   public void addData( String roleName, Object data )
   {
      // Unrecognized data is kept by role; this class has no roles of its own, so all other data
      // goes to the superclass.
      if( data instanceof UnrecognizedState )
      {
         addUnrecognizedData(roleName, data);
         return;
      }
      else
         super.addData(roleName, data);
   }

}

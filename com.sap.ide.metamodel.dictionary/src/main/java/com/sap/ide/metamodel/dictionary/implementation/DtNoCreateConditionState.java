package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.dictionary.datatype.DatabaseEnum;

import java.util.ArrayList;

/**
 * DtNoCreateCondition state class.
 * 
 */
class DtNoCreateConditionState extends com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState
{
   /**
    * Defaults to "Oracle" while mHasDatabase stays false, so getDatabase returns a value even when
    * the property was never set; hasDatabase tells the two cases apart.
    */
   private String mDatabase = "Oracle";
   private boolean mHasDatabase = false;
   /**
    * Starts as false with mHasDeleteIfExisting false; the flag is set only by setDeleteIfExisting.
    */
   private boolean mDeleteIfExisting;
   private boolean mHasDeleteIfExisting = false;
   
   
   /**
    * @see DevelopmentObjectState#isEqualTo(DevelopmentObjectState, boolean)
    */
   public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
   {
      // The superclass comparison runs first; a false result there ends the check before the cast
      // below.
      if(!super.isEqualTo(object, isRootObject)) {
         return false;
      }
      // The cast throws ClassCastException if the caller passes a state of another type.
      DtNoCreateConditionState lState = (DtNoCreateConditionState) object;

      // String.valueOf maps null to "null" on both sides, so two null databases compare equal and
      // no NullPointerException occurs. The set flags are not compared; only the values are.
      if(!String.valueOf(mDatabase).equals(String.valueOf(lState.mDatabase))) {
         return false;
      }

      // Compares the booleans as their "true"/"false" text, which gives the same result as
      // comparing them directly.
      if(!String.valueOf(mDeleteIfExisting).equals(String.valueOf(lState.mDeleteIfExisting))) {
         return false;
      }


      return true;
   }

   /**
    * @see DevelopmentObjectState#compareTo(DevelopmentObjectProxy, DevelopmentObjectState, CompareService, boolean)
    */
   public void compareTo(DevelopmentObjectProxy sourceObject, DevelopmentObjectState object, CompareService compareContext, boolean isRootObject)
   {
      super.compareTo(sourceObject, object, compareContext, isRootObject);
      DtNoCreateConditionState lState = (DtNoCreateConditionState) object;

      if(!String.valueOf(mDatabase).equals(String.valueOf(lState.mDatabase))) {
         // The delta carries the other state's value, converted through DatabaseEnum.valueOf, so
         // the reported value is the target side of the comparison.
         compareContext.addPropertyDelta(sourceObject, "database", DatabaseEnum.valueOf(lState.mDatabase));
      }

      if(!String.valueOf(mDeleteIfExisting).equals(String.valueOf(lState.mDeleteIfExisting))) {
         // Reported as a Boolean object because the delta takes an Object value.
         compareContext.addPropertyDelta(sourceObject, "deleteIfExisting", new Boolean(lState.mDeleteIfExisting));
      }
   }

   /**
    * @see DevelopmentObjectState#clone()
    */
   public Object clone() throws CloneNotSupportedException
   {
      // A shallow copy is enough here because every field is a String or a primitive.
      DtNoCreateConditionState lState = (DtNoCreateConditionState) super.clone();
      //TODO: here, deep copies of cloneable object references must be cared for, if necessary
      return lState;
   }

   public void removeExternalReferences(ArrayList innerObjectKeys)
   {
      super.removeExternalReferences(innerObjectKeys);
      //no external references to remove!
   }

   /**
    * State implementation of interface {@link Refactoring}
    */
   public void refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService clipboardService)
   {
      // mProxyRef is cleared after use, so the rename is done at most once per proxy reference,
      // even if refactor is called again.
      if(mProxyRef != null) {      //refactor "this"-object only
         setName(clipboardService.getNewName(mProxyRef));
         mProxyRef = null;
      }
      super.refactor(clipboardService);      //refactor inner objects and inner references too
   }


   public void refactorInnerReferences(ArrayList innerObjectKeys, com.sap.ide.metamodel.core.clipboard.ClipboardService clipboardService)
   {
      super.refactorInnerReferences(innerObjectKeys, clipboardService);
      //no inner references!
   }


   /**
    * State implementation of interface {@link Refactoring}
    */
   public boolean _hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference oldReference)
   {
      if(super._hasReferencesToRefactor(oldReference)) {
         return true;
      }
      return false;
   }


   /**
    * State implementation of interface {@link Refactoring}
    */
   public void refactorReferences(com.sap.ide.metamodel.core.refactoring.RefactoringService refactoringService)
   {
      super.refactorReferences(refactoringService);
   }


    /**
    * Sets property database.
    */
   void setDatabase(String value)
   {
      // Marks the property as set even when value is null.
      mDatabase = value;
      mHasDatabase = true;
   }

   /**
    * Returns value of property database.
    */
   String getDatabase()
   {
      return mDatabase;
   }

   /**
    * Returns whether value of property database is set.
    */
   boolean hasDatabase()
   {
      return mHasDatabase;
   }

   /**
    * Sets property deleteIfExisting.
    */
   void setDeleteIfExisting(boolean value)
   {
      mDeleteIfExisting = value;
      mHasDeleteIfExisting = true;
   }

   /**
    * Returns value of property deleteIfExisting.
    */
   boolean getDeleteIfExisting()
   {
      return mDeleteIfExisting;
   }

   /**
    * Returns whether value of property deleteIfExisting is set.
    */
   boolean hasDeleteIfExisting()
   {
      return mHasDeleteIfExisting;
   }

   /**
    * Sets property value by name.
    */
   public void setProperty(String propertyName, Object value)
   {
      if(propertyName.equals("database")) {
         // Values that DatabaseEnum does not recognise are ignored, leaving mDatabase and
         // mHasDatabase unchanged. A non-String value throws ClassCastException.
         if(DatabaseEnum.valueOf((String) value)!=null) {
            setDatabase((String) value);
         }
      }
      else if(propertyName.equals("deleteIfExisting")) {
         // Boolean(String) yields true only for "true", ignoring case. Any other string, including
         // null, stores false and still marks the property as set.
         setDeleteIfExisting((new Boolean((String) value)).booleanValue());
      }
      else if(propertyName.equals("name")) {
         setName((String) value);
      }
      else {
         super.setProperty(propertyName, value);
      }
   }

   /**
    * Data states publishes information in terms of composite or association relationships.
    * These pieces of information are used together with the metamodel to build up the entire data model.
    * Those relationships are given as parameters of  addData().
    *
    * @param roleName roleName offered by the metamodel
    * @param data     object itself (proxy or state)
    */
   public void addData(String roleName, Object data)
   {
      // Data of an unrecognised type is kept separately under its role instead of going through
      // the superclass.
      if((data instanceof UnrecognizedState)) {
         addUnrecognizedData(roleName, data);
      }
      else {
         super.addData(roleName, data);
      }
   }
}

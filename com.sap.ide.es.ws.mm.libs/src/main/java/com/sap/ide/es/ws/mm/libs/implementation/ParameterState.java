/*
 * Holds the state of a parameter: exposed and optional flags, a mapped name, a default value, a
 * mapped type reference, a SOAP extension parameter and a collection of field references created
 * on demand. setProperty and addData send incoming properties and child states to the typed
 * setters. clone, removeExternalReferences, refactor and refactorInnerReferences walk the same
 * four child fields in the same order, so any new child field has to be handled in each of them.
 * isEqualTo compares the two flags and the mapped name after the superclass check, and compareTo
 * reports deltas for those three properties. The reference methods report no references and change
 * nothing.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

class ParameterState extends DevelopmentObjectState
{
   /**
    * Defaults to true while mHasIsExposed stays false until setIsExposed runs, so getIsExposed
    * answers true for a parameter whose flag was never set.
    */
   private boolean mIsExposed = true;
   private boolean mHasIsExposed = false;
   /**
    * Defaults to false, and its has-flag likewise becomes true only through setIsOptional.
    */
   private boolean mIsOptional = false;
   private boolean mHasIsOptional = false;
   private String mNameMappedTo = null;
   private boolean mHasNameMappedTo = false;
   private DefaultValueState mDefaultValue = null;
   /**
    * Null means no field reference was ever added. getFieldReferencesCollection creates it,
    * hasFieldReference tests for it, and freeFieldReferencesCollection sets it back to null.
    */
   private StateCollection mFieldReferences = null;
   private TypeReferenceState mMappedTypeReference = null;
   private SoapExtensionParameterState mSoapExtensionParameter = null;


   /**
    * Creates the collection on first use, so even a read-only call makes hasFieldReference return
    * true afterwards.
    */
   StateCollection getFieldReferencesCollection() {
      if(mFieldReferences == null) {
         mFieldReferences = new StateCollection();
      }
      
      return mFieldReferences;
   }

   boolean hasFieldReference() {
      return mFieldReferences != null;
   }

   void freeFieldReferencesCollection() {
      mFieldReferences = null;
   }
   public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
   {
      if(!super.isEqualTo(object, isRootObject))
      {
         return false;
      }
      
      final ParameterState lState = (ParameterState)object;
      // The booleans are compared through their string forms, for example "true" against "false".
      // A null mapped name equals another null mapped name.
      if(!String.valueOf(mIsExposed).equals(String.valueOf(lState.mIsExposed)))
      {
         return false;
      }
      
      if(!String.valueOf(mIsOptional).equals(String.valueOf(lState.mIsOptional)))
      {
         return false;
      }
      
      if(!String.valueOf(mNameMappedTo).equals(String.valueOf(lState.mNameMappedTo)))
      {
         return false;
      }
      

      return true;
  }
      
   public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, 
                         boolean isRootObject)
   {
      final ParameterState lState = (ParameterState)object;    
      // Each differing property is reported with the other state's value. The flags are boxed as
      // Boolean objects before being passed to the compare service.
      if(!String.valueOf(mIsExposed).equals(String.valueOf(lState.mIsExposed)))
      {
         compareService.addPropertyDelta(sourceObject, "isExposed", new Boolean(lState.mIsExposed));
      }
      if(!String.valueOf(mIsOptional).equals(String.valueOf(lState.mIsOptional)))
      {
         compareService.addPropertyDelta(sourceObject, "isOptional", new Boolean(lState.mIsOptional));
      }
      if(!String.valueOf(mNameMappedTo).equals(String.valueOf(lState.mNameMappedTo)))
      {
         compareService.addPropertyDelta(sourceObject, "nameMappedTo", lState.mNameMappedTo);
      }
      
   }

   public Object clone() throws CloneNotSupportedException
   {  
      // Call default cloning
      final ParameterState lState = (ParameterState)super.clone();   

      if(mDefaultValue != null)
      {
         lState.mDefaultValue = (DefaultValueState)mDefaultValue.clone();
      }	   	
      // Builds a new collection and fills it with clones of each field reference, so the original
      // and the copy hold no shared elements. Each element is cast to FieldReferenceState, so an
      // element of another type throws ClassCastException here.
      if(mFieldReferences != null)
      {
         lState.mFieldReferences = new StateCollection();
         final Iterator it = mFieldReferences.iterator();
         while(it.hasNext())
         {
            lState.mFieldReferences.add(((FieldReferenceState)it.next()).clone());
         } 
      }

      if(mMappedTypeReference != null)
      {
         lState.mMappedTypeReference = (TypeReferenceState)mMappedTypeReference.clone();
      }	   	
      if(mSoapExtensionParameter != null)
      {
         lState.mSoapExtensionParameter = (SoapExtensionParameterState)mSoapExtensionParameter.clone();
      }	   	
      
      return lState;
   }

   public void removeExternalReferences(ArrayList innerObjectKeys)
   {
      if(mDefaultValue != null)
      {
         mDefaultValue.removeExternalReferences(innerObjectKeys);
      }
      // Each field reference is visited with the same list of inner object keys as the single
      // child states.
      if(mFieldReferences != null)
      {
         final Iterator it = mFieldReferences.iterator();
         while(it.hasNext())
         {
            ((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
         }
      }
      if(mMappedTypeReference != null)
      {
         mMappedTypeReference.removeExternalReferences(innerObjectKeys);
      }
      if(mSoapExtensionParameter != null)
      {
         mSoapExtensionParameter.removeExternalReferences(innerObjectKeys);
      }
   }

   public void refactor(ClipboardService clipboardService)
   {
      // With a proxy reference present, the new name comes from the clipboard service and the
      // reference is cleared, so repeating the call does not rename again.
      if(mProxyRef != null)
      {
         setName(clipboardService.getNewName(mProxyRef));
         mProxyRef = null;
      }
      
      if(mDefaultValue != null)
      {
         if(clipboardService.isExcluded(mDefaultValue.getProxyReference()))
         {
            mDefaultValue = null;
         }
         else
         {
            mDefaultValue.refactor(clipboardService);
         }
      }
      // Iterator.remove drops excluded field references during the walk without breaking the
      // iteration. The kept ones are refactored in place.
      if(mFieldReferences != null)
      {
         final Iterator it = mFieldReferences.iterator();
         while(it.hasNext())
         {
            final DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
            if(clipboardService.isExcluded(lState.getProxyReference()))
            {
               it.remove();
            }
            else
            {
               lState.refactor(clipboardService);
            }
         }
      }
      // Excluded single child states are set to null rather than refactored, the same rule the
      // default value follows above.
      if(mMappedTypeReference != null)
      {
         if(clipboardService.isExcluded(mMappedTypeReference.getProxyReference()))
         {
            mMappedTypeReference = null;
         }
         else
         {
            mMappedTypeReference.refactor(clipboardService);
         }
      }
      if(mSoapExtensionParameter != null)
      {
         if(clipboardService.isExcluded(mSoapExtensionParameter.getProxyReference()))
         {
            mSoapExtensionParameter = null;
         }
         else
         {
            mSoapExtensionParameter.refactor(clipboardService);
         }
      }
   }

   public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
   {
      if(mDefaultValue != null)
      {
         mDefaultValue.refactorInnerReferences(innerObjectKeys, clipboardService);
      }
      if(mFieldReferences != null)
      {
         final Iterator it = mFieldReferences.iterator();
         while(it.hasNext())
         {
            ((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
         }
      }
      if(mMappedTypeReference != null)
      {
         mMappedTypeReference.refactorInnerReferences(innerObjectKeys, clipboardService);
      }
      if(mSoapExtensionParameter != null)
      {
         mSoapExtensionParameter.refactorInnerReferences(innerObjectKeys, clipboardService);
      }
   }
   
   /**
    * Always false, which matches the empty refactorReferences and setReferenceVariable below.
    */
   public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
   {
      return false;
   }
   
   public void refactorReferences(RefactoringService refactoringService)
   {
   }
   
   public void setReferenceVariable(Relation relation, ReferenceManager.Reference newReference)
   {
   }
   
   /**
    * Returns null for every relation, and hasReference always answers false.
    */
   public MetamodelCollection getReferenceCollection(Relation relation)
   {
      return null;
   }
   public boolean hasReference(Relation relation)
   {
      return false;
   }

   /**
    * Setting a flag also marks it as set. No unset method exists for either flag, so after one
    * call hasIsExposed stays true for this object.
    */
   void setIsExposed(boolean value)
   {
      mIsExposed = value;

      mHasIsExposed = true;
   }
   
   boolean getIsExposed()
   {
      return mIsExposed;
   }
   
   boolean hasIsExposed()
   {
       return mHasIsExposed;
   }
   void setIsOptional(boolean value)
   {
      mIsOptional = value;

      mHasIsOptional = true;
   }
   
   boolean getIsOptional()
   {
      return mIsOptional;
   }
   
   boolean hasIsOptional()
   {
       return mHasIsOptional;
   }
   void setNameMappedTo(String value)
   {
      // Null routes to unsetNameMappedTo, which clears both the name and its flag.
      if(value == null)
      {
         unsetNameMappedTo();
         return;
      }
      mNameMappedTo = value;

      mHasNameMappedTo = true;
   }
   
   String getNameMappedTo()
   {
      return mNameMappedTo;
   }
   
   boolean hasNameMappedTo()
   {
       return mHasNameMappedTo;
   }
   void unsetNameMappedTo()
   {
      mNameMappedTo = null;
      mHasNameMappedTo = false;
   }
   void setDefaultValue(DefaultValueState state)
   {
      mDefaultValue = state;
   }
   
   DefaultValueState getDefaultValue()
   {
      return mDefaultValue;
   }
   
   void setMappedTypeReference(TypeReferenceState state)
   {
      mMappedTypeReference = state;
   }
   
   TypeReferenceState getMappedTypeReference()
   {
      return mMappedTypeReference;
   }
   
   void setSoapExtensionParameter(SoapExtensionParameterState state)
   {
      mSoapExtensionParameter = state;
   }
   
   SoapExtensionParameterState getSoapExtensionParameter()
   {
      return mSoapExtensionParameter;
   }
   
   /**
    * sets a property on this object.
    * The value is given as a String and converted to the
    * internal type here.
    */
   public void setProperty(String propertyName, Object value)
   {
      // new Boolean(String) yields true only for "true" in any letter case: "TRUE" gives true,
      // while "yes", "1" or null give false. The value is cast to String first, so a Boolean value
      // throws ClassCastException.
      if(propertyName.equals("isExposed"))
      {
          setIsExposed(new Boolean((String)value).booleanValue());
      }
      else
      if(propertyName.equals("isOptional"))
      {
          setIsOptional(new Boolean((String)value).booleanValue());
      }
      else
      if(propertyName.equals("name"))
      {
          // Name is handled here through setName and is not passed to the superclass.
          setName((String)value);
      }
      else
      if(propertyName.equals("nameMappedTo"))
      {
          setNameMappedTo((String)value);
      }
      else
      {
         super.setProperty(propertyName, value);
      }
   }
   
   /**
    * sets a related DevelopmentObject on this object.
    * The role name describes the relation.
    */
   public void addData(String roleName, Object data)
   {
      if(data instanceof UnrecognizedState)
      {
         addUnrecognizedData(roleName, data);
      }
      else
      if(roleName.equals("DefaultValue"))
      {
          setDefaultValue((DefaultValueState)data);
      }
      else
      if(roleName.equals("FieldReferences"))
      {
         // Each FieldReferences item is appended, and the collection is created on first use. The
         // other roles replace any child state set before.
         getFieldReferencesCollection().add(data);
      }      else
      if(roleName.equals("MappedTypeReference"))
      {
          setMappedTypeReference((TypeReferenceState)data);
      }
      else
      if(roleName.equals("SoapExtensionParameter"))
      {
          setSoapExtensionParameter((SoapExtensionParameterState)data);
      }
      else
      {
         super.addData(roleName, data);
      }
   }
}

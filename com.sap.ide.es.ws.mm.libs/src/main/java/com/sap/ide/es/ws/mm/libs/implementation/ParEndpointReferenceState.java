/*
 * Holds the editable state of an endpoint reference. It adds a service alias, a service name and a
 * nested Java interface state to the provider endpoint reference state it extends. Readers fill it
 * through setProperty and addData, which send known names to the typed setters and pass all others
 * to the superclass. The equality, compare, clone and refactoring methods each call the superclass
 * first and then handle the added fields, except that refactor applies a pending rename before its
 * superclass call. In this way the nested interface state travels with every copy or refactoring
 * of this state.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

class ParEndpointReferenceState extends ProviderEndpointReferenceState
{
   /**
    * Paired with mHasServiceAlias. The setter and unsetServiceAlias keep the two in step, so the
    * flag is true only while a non-null alias is stored.
    */
   private String mServiceAlias = null;
   private boolean mHasServiceAlias = false;
   private String mServiceName = null;
   private boolean mHasServiceName = false;
   /**
    * Nested child state. clone gives the copy its own clone of it, and refactor drops it when the
    * clipboard service excludes it.
    */
   private JavaInterfaceState mServiceEndpointInterface = null;

   public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
   {
      if(!super.isEqualTo(object, isRootObject))
      {
         return false;
      }
      
      final ParEndpointReferenceState lState = (ParEndpointReferenceState)object;
      // String.valueOf turns null into a string, so two unset aliases compare equal without a
      // separate null check. Only alias and name are compared beyond the superclass check.
      if(!String.valueOf(mServiceAlias).equals(String.valueOf(lState.mServiceAlias)))
      {
         return false;
      }
      
      if(!String.valueOf(mServiceName).equals(String.valueOf(lState.mServiceName)))
      {
         return false;
      }
      
      return true;
  }
      
   public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, 
                         boolean isRootObject)
   {
      super.compareTo(sourceObject, object, compareService, isRootObject);
      final ParEndpointReferenceState lState = (ParEndpointReferenceState)object;    
      // Each differing property is reported with the other state's value, so an alias that is null
      // on the other side is passed on as null.
      if(!String.valueOf(mServiceAlias).equals(String.valueOf(lState.mServiceAlias)))
      {
        compareService.addPropertyDelta(sourceObject, "serviceAlias", lState.mServiceAlias);
      }
      if(!String.valueOf(mServiceName).equals(String.valueOf(lState.mServiceName)))
      {
        compareService.addPropertyDelta(sourceObject, "serviceName", lState.mServiceName);
      }
   }

   public Object clone() throws CloneNotSupportedException
   {  
      // Call default cloning
      final ParEndpointReferenceState lState = (ParEndpointReferenceState)super.clone();   

      // Replaces the copied reference with a clone of the interface state, so the original and the
      // copy do not hold the same child object.
      if(mServiceEndpointInterface != null)
      {
         lState.mServiceEndpointInterface = (JavaInterfaceState)mServiceEndpointInterface.clone();
      }	   	
      
      return lState;
   }

   public void removeExternalReferences(ArrayList innerObjectKeys)
   {
      super.removeExternalReferences(innerObjectKeys);

      // The nested interface state gets the same list of inner object keys, so external references
      // are stripped from it as well as from the superclass part.
      if(mServiceEndpointInterface != null)
      {
         mServiceEndpointInterface.removeExternalReferences(innerObjectKeys);
      }
   }

   public void refactor(ClipboardService clipboardService)
   {
      // When a proxy reference is present, the new name comes from the clipboard service and the
      // reference is cleared, so a second refactor call does not rename again.
      if(mProxyRef != null)
      {
         setName(clipboardService.getNewName(mProxyRef));
         mProxyRef = null;
      }
      
      super.refactor(clipboardService);

      if(mServiceEndpointInterface != null)
      {
         // An excluded child is removed rather than refactored. Otherwise it is refactored in
         // place with the same clipboard service.
         if(clipboardService.isExcluded(mServiceEndpointInterface.getProxyReference()))
         {
            mServiceEndpointInterface = null;
         }
         else
         {
            mServiceEndpointInterface.refactor(clipboardService);
         }
      }
   }

   public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
   {
      super.refactorInnerReferences(innerObjectKeys, clipboardService);

      if(mServiceEndpointInterface != null)
      {
         mServiceEndpointInterface.refactorInnerReferences(innerObjectKeys, clipboardService);
      }
   }
   
   public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
   {
      // The answer is the superclass answer alone; the alias, the name and the nested interface
      // state are not checked here.
      if(super._hasReferencesToRefactor(oldReference))
      {
         return true;
      }
   
      return false;
   }
   
   public void refactorReferences(RefactoringService refactoringService)
   {
      // refactor base references
      super.refactorReferences(refactoringService);
      
   }
   
   public void setReferenceVariable(Relation relation, ReferenceManager.Reference newReference)
   {
      super.setReferenceVariable(relation, newReference);
   }
   


   void setServiceAlias(String value)
   {
      // A null value unsets the alias, so hasServiceAlias then returns false instead of true with
      // a null alias.
      if(value == null)
      {
         unsetServiceAlias();
         return;
      }
      mServiceAlias = value;

      mHasServiceAlias = true;
   }
   
   String getServiceAlias()
   {
      return mServiceAlias;
   }
   
   boolean hasServiceAlias()
   {
       return mHasServiceAlias;
   }
   void unsetServiceAlias()
   {
      mServiceAlias = null;
      mHasServiceAlias = false;
   }
   void setServiceName(String value)
   {
      // Same rule as the alias: null routes to unsetServiceName and clears the flag.
      if(value == null)
      {
         unsetServiceName();
         return;
      }
      mServiceName = value;

      mHasServiceName = true;
   }
   
   String getServiceName()
   {
      return mServiceName;
   }
   
   boolean hasServiceName()
   {
       return mHasServiceName;
   }
   void unsetServiceName()
   {
      mServiceName = null;
      mHasServiceName = false;
   }
   void setServiceEndpointInterface(JavaInterfaceState state)
   {
      mServiceEndpointInterface = state;
   }
   
   JavaInterfaceState getServiceEndpointInterface()
   {
      return mServiceEndpointInterface;
   }
   
   /**
    * sets a property on this object.
    * Unknown properties are passed on to the superclass.
    */
   public void setProperty(String propertyName, Object value)
   {
      // Values for these two names are cast to String, so a value of another type throws
      // ClassCastException. Every other name goes to the superclass.
      if(propertyName.equals("serviceAlias"))
      {
          setServiceAlias((String)value);
      }
      else
      if(propertyName.equals("serviceName"))
      {
          setServiceName((String)value);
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
      // The UnrecognizedState check comes first, so such data is kept as unrecognized data
      // whatever its role name. Of the roles, only ServiceEndpointInterface is handled here.
      if(data instanceof UnrecognizedState)
      {
         addUnrecognizedData(roleName, data);
      }
      else
      if(roleName.equals("ServiceEndpointInterface"))
      {
          setServiceEndpointInterface((JavaInterfaceState)data);
      }
      else
      {
         super.addData(roleName, data);
      }
   }
}

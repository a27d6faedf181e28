/*
 * Holds the data of a template marker: a role string with a flag telling whether it is set, plus
 * one reference to a participant object. Only the role is checked by isEqualTo and compareTo; the
 * participant reference is not compared but is rewritten by the clipboard and refactoring hooks.
 * setProperty and addData route incoming "role" values and "Participant" references into this
 * state and pass anything else to the superclass. setRole keeps mRole and mHasRole in step, so a
 * null role clears both.
 */
package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

/**
 * Data holder for <code>TemplateMarker</code> objects
 */
class TemplateMarkerState extends com.sap.ide.metamodel.core.DevelopmentObjectState
{  

   /**
	* property : role
    * description : Role of the related controller/view inside the template
    */
   private String mRole = null;   
   /**
	* property : role
	* description : Indicates whether the role has been set
	*/
 	private boolean mHasRole = false;
       
   /**
	* property: Participant
	* description : Related view/controller inside the template
    */
   private ReferenceManager.Reference mParticipantRef = null;   

   public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
   {
   	if (!super.isEqualTo(object, isRootObject)) { return false; }
   	
    TemplateMarkerState lState = (TemplateMarkerState)object;

    // String.valueOf turns a null role into the text "null", so two markers with no role compare
    // equal instead of failing on a null receiver.
    if(!String.valueOf(mRole).equals(String.valueOf(lState.mRole))) { return false; }

    
    return true;
   }
   
   public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
   {
    TemplateMarkerState lState = (TemplateMarkerState)object;

    if(!String.valueOf(mRole).equals(String.valueOf(lState.mRole))) 
    {
    	// The delta carries the other state's role, which is null when that side has no role.
    	compareService.addPropertyDelta(sourceObject, "role", lState.mRole);
    }
   
   }

   public Object clone() throws CloneNotSupportedException
   {
    return (TemplateMarkerState)super.clone();
   }
   
   public void removeExternalReferences(ArrayList innerObjectKeys)
   {
   }

   public void refactor(ClipboardService clipboardService)
   {
    // mProxyRef is inherited; when it is set, this copy takes the new name chosen by the clipboard
    // service, and clearing the reference afterwards keeps a second call from renaming again.
    if (mProxyRef != null)
    {
    	String strNewName = clipboardService.getNewName(mProxyRef);
        setName(strNewName);
        // we don't need the reference anymore
        mProxyRef = null;
    }
   				
   }

   public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
   {
   	if (mParticipantRef != null)
	  {
		  // An excluded participant is dropped by nulling the reference; one whose reference
		  // string is among the copied inner keys is redirected to its copy; any other participant
		  // keeps pointing at the original object.
		  if (clipboardService.isExcluded(mParticipantRef))
		  {
		  	mParticipantRef = null;		  	
		  }
		  else if(innerObjectKeys.contains(mParticipantRef.toReferenceString()))
		  {
		  	mParticipantRef = clipboardService.refactor(mParticipantRef);
		  }
	  }

   }
   
   public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
   {
       // is the reference stored in this object affected?
   	   if( mParticipantRef != null)
       {
           // This is a prefix match, so if the old reference string is "X", a participant whose
           // string is "X.Y" also counts as affected.
           if(mParticipantRef.toReferenceString().startsWith(oldReference.toReferenceString()))
           {
           	return true;
           }
       }
       return false;
   }

   /**
    * Unlike _hasReferencesToRefactor, there is no prefix check here: any non-null participant is
    * handed to the refactoring service and replaced by whatever reference it returns.
    */
   public void refactorReferences(RefactoringService refactoringService) 
   {
       // is the reference stored in this object affected?
   	   if( mParticipantRef != null)
       {
           // refactor reference
           mParticipantRef = refactoringService.refactor(mParticipantRef);
       }
   }
       
   public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
   {

	   // Only the "Participant" relation is stored; a reference for any other relation name is
	   // ignored.
	   if (relation.getName().equals("Participant"))
	   {
	   	mParticipantRef = reference;
	   }
   
   }

   void setRole(String value)
   {
   	// Routing null through unsetRole means the setters leave mHasRole true exactly when mRole is
   	// non-null.
   	if (value == null)
   	{
        unsetRole();
   	}
   	else
   	{
        mRole = value;
        mHasRole = true;
    }
   }

   String getRole()
   {
   	 return mRole;
   }

   boolean hasRole()
   {
   	 return mHasRole;
   }

   void unsetRole()
   {
   	mRole = null;
   	mHasRole = false;
   }

   ReferenceManager.Reference getParticipant()
   {
   	return mParticipantRef;
   }

   void setParticipant(ReferenceManager.Reference reference)
   {
   	mParticipantRef = reference;
   }
      
	public void setProperty(String propertyName, Object value)
	{
		if (propertyName.equals("name"))
		{				
			this.setName((String)value);	
		}					
		else if (propertyName.equals("role"))
		{				
			// The value is cast to String, so a non-String value for "role" throws
			// ClassCastException.
			this.setRole((String)value);	
		}					
		else
		{
			super.setProperty(propertyName, value);
		}
	}
	
	public void addData(String roleName, Object data)
	{
		 // unrecognized data is kept as it is
		if(data instanceof UnrecognizedState)
		{
		    // This check comes first, so unrecognized data arriving under "Participant" is kept as
		    // is rather than cast to a reference.
		    addUnrecognizedData(roleName, data);
		}
		else if (roleName.equals("Participant"))
		{
			this.setParticipant((ReferenceManager.Reference)data);
		}
		else
		{
			super.addData(roleName, data);
		}
	}

}

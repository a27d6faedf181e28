/*
 * Holds the data of a component-usage configuration mapping: its name and common data from the
 * base state, plus references for the Source and Target associations. Loaders feed it through
 * setProperty, addData and setReferenceVariable. Clipboard and refactoring services rewrite the
 * two references in place. Equality and comparison here defer to the base class, while the proxy
 * compares the associations.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

class CompUsgConfigurationMappingState extends CommonDevelopmentObjectState
{

	
	
	/**
	 * Null means the association is unset. A reference here may also be an unresolvable one, set
	 * by the proxy's getters.
	 */
	private ReferenceManager.Reference mSourceRef = null;
	private ReferenceManager.Reference mTargetRef = null;





	/**
	 * Only the base state is compared. The Source and Target references are compared by the proxy
	 * after resolving them.
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if (!super.isEqualTo(object, isRootObject))
			return false;

		return true;
	}



	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, 
		CompareService compareService, boolean isRootObject)
	{
		super.compareTo(sourceObject, object, compareService, isRootObject);

	}



	public Object clone() throws CloneNotSupportedException
	{
		CompUsgConfigurationMappingState lState = (CompUsgConfigurationMappingState)super.clone();
		
		return lState;
	}



	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);
	}



	public void refactor(ClipboardService clipboardService)
	{
		// A pending proxy reference gets its new name from the clipboard service. It is then
		// cleared, so a second refactor call does not rename again.
		if (mProxyRef != null)
		{
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
	}



	public void refactorInnerReferences(ArrayList innerObjectKeys, 
		ClipboardService clipboardService)
	{
		super.refactorInnerReferences(innerObjectKeys, clipboardService);

		// Excluded references are dropped. References whose string is in innerObjectKeys, meaning
		// the target is part of the pasted set, are redirected by the service. All others stay as
		// they are.
		if (mSourceRef != null)
		{
			if (clipboardService.isExcluded(mSourceRef))
			{
				mSourceRef = null; 
			} else if (innerObjectKeys.contains(mSourceRef.toReferenceString()))
			{
				mSourceRef = clipboardService.refactor(mSourceRef);
			}
		}

		if (mTargetRef != null)
		{
			if (clipboardService.isExcluded(mTargetRef))
			{
				mTargetRef = null; 
			} else if (innerObjectKeys.contains(mTargetRef.toReferenceString()))
			{
				mTargetRef = clipboardService.refactor(mTargetRef);
			}
		}
	}


		
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		if (super._hasReferencesToRefactor(oldReference)) return true;
		
		
		if (mSourceRef != null){
			// Matches by prefix, so a reference to an object nested below the old reference also
			// needs refactoring.
			if (mSourceRef.toReferenceString().startsWith(oldReference.toReferenceString()))
			{
				return true;
			}
		}	
		if (mTargetRef != null){
			if (mTargetRef.toReferenceString().startsWith(oldReference.toReferenceString()))
			{
				return true;
			}
		}	
		return false;
	}
	

	public void refactorReferences(RefactoringService refactoringService)
	{
		super.refactorReferences(refactoringService);

		// Each non-null reference is passed through the refactoring service, and an unset
		// association stays null.
		if (mSourceRef != null)
		{
			mSourceRef = refactoringService.refactor(mSourceRef);
		}
		if (mTargetRef != null)
		{
			mTargetRef = refactoringService.refactor(mTargetRef);
		}
	}



	/**
	 * Only the Source and Target relation names are stored here. Any other relation goes to the
	 * base class.
	 */
	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
	{
		//-- start of: setReferenceVariable(Relation, Reference)
		
		if (relation.getName().equals("Source"))
		{
			mSourceRef = reference;
		}
		else if (relation.getName().equals("Target"))
		{
			mTargetRef = reference;
		}
		else
		{
			super.setReferenceVariable(relation, reference);
		}
		
		
		//-- end of: setReferenceVariable(Relation, Reference)
	}


	
	// Setter/Getter
	
	
	
	
	ReferenceManager.Reference getSource()
	{
		return mSourceRef;
	}



	void setSource(ReferenceManager.Reference reference)
	{
		mSourceRef = reference;
	}



	ReferenceManager.Reference getTarget()
	{
		return mTargetRef;
	}



	void setTarget(ReferenceManager.Reference reference)
	{
		mTargetRef = reference;
	}




		
	/**
	 * Only the name is handled here. Other property names are passed to the base class.
	 */
	public void setProperty(String propertyName, Object value)
	{
		//-- start of: setProperty(String, Object)
    if (propertyName.equals("name"))
    {
      setName((String)value);
    }
    else
    {
      super.setProperty(propertyName, value);
    }

		//-- end of: setProperty(String, Object)
	}



	public void addData(String roleName, Object data)
	{
		//-- start of: addData(String, Object)
		if (data instanceof UnrecognizedState)
    {
      addUnrecognizedData(roleName, data);
    }
		else if (roleName.equals("Source"))
		{
			setSource((ReferenceManager.Reference) data);
		}
		else if (roleName.equals("Target"))
		{
			setTarget((ReferenceManager.Reference) data);
		}
		else
		{
			super.addData(roleName, data);
		}

		//-- end of: addData(String, Object)
	}


	
	
}

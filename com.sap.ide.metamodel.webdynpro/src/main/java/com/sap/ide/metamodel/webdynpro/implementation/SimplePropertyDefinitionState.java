/*
 * Holds the stored state of a simple property definition: a translatable flag plus a separate flag
 * recording whether it was ever set, and three optional references held under the roles
 * DimensionX, DimensionY and DimensionZ. Loading fills these fields through setProperty, addData
 * and setReferenceVariable, and names outside this class are passed on to the superclass. Equality
 * and delta reporting add only the translatable flag to what the superclass compares. Clipboard
 * paste and refactoring first let the superclass update its own data, then rewrite or drop the
 * three references.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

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
 * State implementation. Keeps property attributes.
 */
class SimplePropertyDefinitionState extends ViewsetPropertyDefinitionState
{
 	/**
 	 * Stays false until set; mHasIsTranslatable separates an explicit false from the default
 	 * false, and setIsTranslatable sets both together.
 	 */
 	private boolean mIsTranslatable = false;
	private boolean mHasIsTranslatable = false;
	/**
	 * Null means no reference for that dimension. These three are not part of isEqualTo or
	 * compareTo, only of paste and refactoring.
	 */
	private ReferenceManager.Reference mDimensionXRef = null;
	private ReferenceManager.Reference mDimensionYRef = null;
	private ReferenceManager.Reference mDimensionZRef = null;
	
	
    /** 
     * Determines if the specified DevelopmentObjectState representing a subobject of the same parent
	 * as this DevelopmentObjectState, has the same state.
     * @param object the object to be compared
	 * @param isRootObject true if this state is root for the compare, false otherwise
     *
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo(DevelopmentObjectState, boolean isRootObject)
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{		
		// The superclass check runs first, so the cast below is reached only when the inherited
		// data already matches.
		if (!super.isEqualTo(object, isRootObject)) return false;

		SimplePropertyDefinitionState lState = (SimplePropertyDefinitionState)object;

		// IsTranslatable (boolean)
		if (!String.valueOf(mIsTranslatable).equals(String.valueOf(lState.mIsTranslatable)))
		{
			// The booleans are compared through their text, which matches plain boolean equality:
			// true against false returns false. mHasIsTranslatable is not compared, so an unset
			// flag equals an explicit false.
			return false;
		}
				
		return true;
	}


    /**
     * Compares this instance to the specified SapDevelopmentObjectState representing a subobject
     * of the same parent as this SapDevelopmentObjectState, and reports the found inequalities
     * to the specified CompareService.
     * @param sourceObject
     * @param object object to compare to
	 * @param compareService the comparison service
	 * @param isRootObject true if this state is root for the compare, false otherwise
     *
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#compareTo(DevelopmentObject, DevelopmentObjectState, CompareService, boolean)
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
    {
        SimplePropertyDefinitionState lState;

        super.compareTo(sourceObject, object, compareService, isRootObject);

        lState = (SimplePropertyDefinitionState)object;

		// IsTranslatable (boolean)
        if (!String.valueOf(mIsTranslatable).equals(String.valueOf(lState.mIsTranslatable)))
		{
             // The delta carries the other state's value; if this flag is false and the other's is
             // true, "isTranslatable" is reported with true.
             compareService.addPropertyDelta(sourceObject, "isTranslatable", new Boolean(lState.mIsTranslatable));
		}
    }

	
	/**
	 * No field of this class is copied by hand here, so the clone holds whatever super.clone
	 * carries over.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// call super
		SimplePropertyDefinitionState lState = (SimplePropertyDefinitionState)super.clone();
		
		return lState;
	}
	
	
	// Clip board paste methods

 	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);
	}
	
 
  	public void refactor(ClipboardService clipboardService)
	{
 		// mProxyRef is cleared after the rename, so a second refactor call does not rename the
 		// object again.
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

		// Each dimension reference goes one of three ways: set to null if the clipboard service
		// excludes its target, redirected through the service if its reference string is in
		// innerObjectKeys (the objects pasted together), or left unchanged otherwise.
		if (mDimensionXRef != null)
		{
			if (clipboardService.isExcluded(mDimensionXRef))
			{
				mDimensionXRef = null;
			}
			else if (innerObjectKeys.contains(mDimensionXRef.toReferenceString()))
			{
				mDimensionXRef = clipboardService.refactor(mDimensionXRef);
			}
		}
		if (mDimensionYRef != null)
		{
			if (clipboardService.isExcluded(mDimensionYRef))
			{
				mDimensionYRef = null;
			}
			else if (innerObjectKeys.contains(mDimensionYRef.toReferenceString()))
			{
				mDimensionYRef = clipboardService.refactor(mDimensionYRef);
			}
		}
		if (mDimensionZRef != null)
		{
			if (clipboardService.isExcluded(mDimensionZRef))
			{
				mDimensionZRef = null;
			}
			else if (innerObjectKeys.contains(mDimensionZRef.toReferenceString()))
			{
				mDimensionZRef = clipboardService.refactor(mDimensionZRef);
			}
		}
		
  	}
	
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		// 	check aggregation, etc.
		if (super._hasReferencesToRefactor(oldReference)) 
		{
			return true;
		}
				
		// This is a prefix test, not an exact one: with an old reference string "A.B", a stored
		// "A.B.C" also counts as needing refactoring.
		if ((mDimensionXRef != null) && (mDimensionXRef.toReferenceString().startsWith(oldReference.toReferenceString())))
		{
			return true;
		}

		if ((mDimensionYRef != null) && (mDimensionYRef.toReferenceString().startsWith(oldReference.toReferenceString())))
		{
			return true;
		}
		
		if ((mDimensionZRef != null) && (mDimensionZRef.toReferenceString().startsWith(oldReference.toReferenceString())))
		{
			return true;
		}
		
		return false;
	}
	
  	/**
  	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorReferences(RefactoringService)
  	 */
  	public void refactorReferences(RefactoringService refactoringService)
  	{
  		super.refactorReferences(refactoringService);
  		
		// Every non-null reference is handed to the service, which returns the reference to keep;
		// null references are skipped.
		if (mDimensionXRef != null)
		{
			mDimensionXRef = refactoringService.refactor(mDimensionXRef);
		}

		if (mDimensionYRef != null)
		{
			mDimensionYRef = refactoringService.refactor(mDimensionYRef);
		}
		
		if (mDimensionZRef != null)
		{
			mDimensionZRef = refactoringService.refactor(mDimensionZRef);
		}
			
  	}
  	
  	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
  	{  		
  		// Relation names must match exactly; any other relation, including other cases of these
  		// names, is stored by the superclass.
  		if (relation.getName().equals("DimensionX"))
		{
			mDimensionXRef = reference;
		}
  		else if (relation.getName().equals("DimensionY"))
		{
			mDimensionYRef = reference;
		}
		else if (relation.getName().equals("DimensionZ"))
		{
			mDimensionZRef = reference;
		}
  		else
		{
  			super.setReferenceVariable(relation, reference);
		}

  	}
	
	void setIsTranslatable(boolean value)
	{
		mIsTranslatable = value;
		mHasIsTranslatable = true;
	}

	boolean getIsTranslatable()
	{
		return mIsTranslatable;
	}
	
	boolean hasIsTranslatable()
	{
		return mHasIsTranslatable;
	}
	
	// getter and setter for the dimension references.
	ReferenceManager.Reference getDimensionX()
	{
		return mDimensionXRef;
	}
	
	void setDimensionX(ReferenceManager.Reference reference)
	{
		mDimensionXRef = reference;
	}
	
	ReferenceManager.Reference getDimensionY()
	{
		return mDimensionYRef;
	}
	
	void setDimensionY(ReferenceManager.Reference reference)
	{
		mDimensionYRef = reference;
	}
	
	ReferenceManager.Reference getDimensionZ()
	{
		return mDimensionZRef;
	}
	
	void setDimensionZ(ReferenceManager.Reference reference)
	{
		mDimensionZRef = reference;
	}

 	/* (non-Javadoc)
 	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#setProperty(java.lang.String, java.lang.Object)
 	 */
 	public void setProperty(String propertyName, Object value)
	{
		if (propertyName.equals("isTranslatable"))
		{
			// The value must be a String, or the cast throws. Boolean(String) yields true only for
			// "true" in any letter case; any other text, and null, gives false, yet the flag still
			// counts as set.
			setIsTranslatable(new Boolean((String) value).booleanValue());
		}
		else
		{
			super.setProperty(propertyName, value);
		}
	}

	public void addData(String roleName, Object data)
	{  				
		// Unrecognized data is set aside before the role names are checked, so it is never cast to
		// a reference; for the three dimension roles the data must be a
		// ReferenceManager.Reference.
		if (data instanceof UnrecognizedState)
		{
			addUnrecognizedData(roleName, data);
		}
		else if (roleName.equals("DimensionX"))
		{
  			setDimensionX((ReferenceManager.Reference) data);
		}
 		else if (roleName.equals("DimensionY"))
		{
  			setDimensionY((ReferenceManager.Reference) data);
		} 
		else if (roleName.equals("DimensionZ"))
		{
  			setDimensionZ((ReferenceManager.Reference) data);
		}
		else
		{
  			super.addData(roleName, data);
		}
	}    
}

/*
 * Holds the state of a list type that is a main development object. Beyond the superclass data it
 * carries a package, a master language, a version, three metamodel strings and a reference to a
 * used type. Properties arrive by name through setProperty, and the used type arrives through
 * addData under the role "UsedType". Equality and comparison add a package check only when the
 * state is not the root object. The reference-handling methods decide whether the used-type
 * reference is dropped, rewritten through the clipboard, or refactored. The parent is always null,
 * and setting it has no effect.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;

import java.util.ArrayList;
import java.util.Locale;

class DtListState extends DtComplexTypeState implements MainDevelopmentObjectState {

	//==================================================================
	// Declaration of private member variables
	//==================================================================
	
	private String mMetamodelRelease = null;
	/**
	 * The three metamodel strings are set only through setProperty and are read back only through
	 * the underscore getters.
	 */
	private String mMetamodelVersion = null;
	private String mMetamodelTimestamp = null;
	private int mVersion = 0;

	  protected String mPackage             = null;
	  /**
	   * Cache of the lowercase package, filled on first use and reset by setPackage.
	   */
	  protected String mPackageToLower      = null;
	  private   String mMasterLanguage      = null;
	private Reference mUsedTypeRef = null;


	//==================================================================
	// Implementation of private framework methods
	//==================================================================
	
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) 
	{
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}
	
		DtListState lState = (DtListState) object;
		
	        // The package is compared only for non-root objects, and in that case mPackage must be
	        // non-null or equals throws NullPointerException. A null package on the other side
	        // counts as different.
	        if ((!isRootObject) && !mPackage.equals(lState.mPackage))
	        {
	          return false;
	        }
	        
		return true;
	} 
	

	public void compareTo(
		DevelopmentObjectProxy  sourceObject, 
		DevelopmentObjectState  object, 
		CompareService          compareContext, 
		boolean                 isRootObject)
	{
		super.compareTo(sourceObject, object, compareContext, isRootObject);
	
		DtListState lState = (DtListState) object;

	        if ((!isRootObject) && !mPackage.equals(lState.mPackage))
	        {
	        	// The delta records the other state's package.
	        	compareContext.addPropertyDelta(
	          		sourceObject,
	          		"package",
	          		lState.mPackage);
	        }
	        
	} 



	public Object clone() throws CloneNotSupportedException
	{
		// Adds no copying of its own. All field handling is left to the superclass clone.
		DtListState lState = (DtListState) super.clone();
			
		return lState;
	}


	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);
		
		//----------------------------------------
		//remove reference to used type if not embedded
		//----------------------------------------
		if (mUsedTypeRef != null && !innerObjectKeys.contains(mUsedTypeRef.toReferenceString()))
		{
			mUsedTypeRef = null;
		}
	}
	
	public void refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService clipboardService)
	{
		if (mProxyRef != null) {
			// Both the name and the package come from the clipboard for the proxy reference, which
			// is then cleared so this runs only once.
			setName(clipboardService.getNewName(mProxyRef));
			setPackage(clipboardService.getNewPackage(mProxyRef));
			mProxyRef = null;
		}
		
		super.refactor(clipboardService);
	}

	public void refactorInnerReferences(
		ArrayList        innerObjectKeys,
		ClipboardService clipboardService)
	{
		super.refactorInnerReferences(innerObjectKeys, clipboardService);

		if (mUsedTypeRef != null)
		{
			// Exclusion is checked before embedding, so an excluded type is dropped even when it
			// is among the inner keys.
			if (clipboardService.isExcluded(mUsedTypeRef)) 
			{
				mUsedTypeRef = null;
			}
			else 
			{
				//--------------------------------------------------
				// refactor reference to used type if embedded
				//--------------------------------------------------
				if (innerObjectKeys.contains(mUsedTypeRef.toReferenceString())) 
				{
					mUsedTypeRef = clipboardService.refactor(mUsedTypeRef);
				}
			}
		}
	}

	public boolean _hasReferencesToRefactor(
			com.sap.ide.metamodel.core.service.ReferenceManager.Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}
        
	        // A prefix match counts as a hit, so a used type under the old reference is caught
	        // too. For example, old "a.b" and used "a.b.c" return true.
	        if ((mUsedTypeRef != null) 
	               && (mUsedTypeRef.toReferenceString().startsWith(oldReference.toReferenceString())))
	        {
	          return true;
	        }
		
		return false;
	}

	public void refactorReferences(
			com.sap.ide.metamodel.core.refactoring.RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
		
	        if (mUsedTypeRef != null)
	        {
	          // Whatever the service returns replaces the stored reference.
	          mUsedTypeRef = refactoringService.refactor(mUsedTypeRef);
	        }
	}



	//==================================================================
	// Implementation of public framework methods
	//==================================================================

	/**
	   * Returns the name of the package of this development object.
	   */
	        public String getPackage()
	  {
	    return mPackage;
	  }

	        
	  /**
	   * Sets the package of this development object to the given string.
	   */
	        
	        public void setPackage(String newPackage)
	  {
	    mPackage = newPackage;
	    // Invalidates the lowercase cache so the next getPackageToLower call uses the new package.
	    mPackageToLower = null;
	  }

	public String getPackageToLower() {
		if (mPackageToLower == null) {
			// Locale.ENGLISH keeps the result independent of the default locale, whose case rules
			// can map letters differently. mPackage must be set before this call, or it throws
			// NullPointerException.
			mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
		}
		return mPackageToLower;
	}

	public String getMasterLanguage()
	{
		return mMasterLanguage;
	}

	public void setMasterLanguage(String language)
	{
		mMasterLanguage = language;
	}
	
	public String _getMetamodelRelease() {
		return mMetamodelRelease;
	}
	 
	public String _getMetamodelVersion() {
		return mMetamodelVersion;
	}

	public String _getMetamodelTimestamp() {
		return mMetamodelTimestamp;
	}
	
	public void setVersion(int version) {
		mVersion = version;
	}

	public int getVersion() {
		return mVersion;
	}

	public com.sap.ide.metamodel.core.service.ReferenceManager.Reference getParent() {
		// No parent, so the object is treated as top level.
		return null;
	}

	public void setParent(com.sap.ide.metamodel.core.service.ReferenceManager.Reference parentReference) {
	}

	Reference getUsedType()
	{
		return mUsedTypeRef;
	}

	void setUsedType(Reference reference)
	{
		mUsedTypeRef = reference;
	}
	
	public void setProperty(String propertyName, Object value)
	{
		if (propertyName.equals("mmRelease"))
		{
			mMetamodelRelease = (String) value;
		}
		else if (propertyName.equals("mmVersion")) {
			mMetamodelVersion = (String) value;
		}
		else if (propertyName.equals("mmTimestamp")) {
			mMetamodelTimestamp = (String) value;
		}
		else if (propertyName.equals("package"))
		{
			setPackage((String) value);
		}
		else if (propertyName.equals("masterLanguage"))
		{
			setMasterLanguage((String) value);
		}
		else if (propertyName.equals("version"))
		{
			// The version arrives as decimal text, for example "3" gives 3. Non-numeric or null
			// text throws NumberFormatException.
			setVersion(Integer.parseInt((String) value));
		}
		else
		{
			super.setProperty(propertyName, value);
		}
	}	
	
	public void addData(String roleName, Object data)
	{
		// Unrecognized data is kept aside whatever its role.
		if(data instanceof UnrecognizedState)
			addUnrecognizedData(roleName, data);
		else
		{
			if (roleName.equals("UsedType"))
			{
				// A later "UsedType" entry replaces any earlier one.
				setUsedType((Reference) data);
			}
			else
				super.addData(roleName, data);
		}
	}
}

/*
 * Holds the top-level state of a component configuration (package, master language, version and
 * the metamodel release, version and timestamp strings) on top of the inherited configuration
 * state. Most overrides pass straight to the superclass. The additions are three: equality also
 * checks the package for non-root objects, refactoring first applies a pending rename from the
 * clipboard service, and named string properties are routed to these fields before the superclass
 * sees them. The lower-cased package is cached and cleared whenever the package is set.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 
 * Main Configuration State
 */
class MainComponentConfigState extends ComponentConfigurationState implements MainDevelopmentObjectState 
{
	/**
	 * The three metamodel fields have no setters and are written only through setProperty with the
	 * keys "mmRelease", "mmVersion" and "mmTimestamp".
	 */
	private String mMetamodelRelease = null;	
	private String mMetamodelVersion = null;
	private String mMetamodelTimestamp = null;
	protected String mPackage = null;
	/**
	 * Cache of mPackage lower-cased with the English locale; null means not yet computed, and
	 * setPackage resets it to null.
	 */
	protected String mPackageToLower = null;
	private String mMasterLanguage = null;
	/**
	 * Starts at 0 until setProperty("version", ...) or setVersion assigns it.
	 */
	private int mVersion = 0;	
	
	/********************************************************************
	 * Common methods for inital cloning and refactoring
	 ********************************************************************/
	
	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo(com.sap.ide.metamodel.core.DevelopmentObjectState, boolean)
	 */
	@Override
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		
		if(!super.isEqualTo(object, isRootObject)) {
			return false;
		}
			
		// The cast assumes the other state is of this class; any other type throws
		// ClassCastException here.
		MainComponentConfigState lState = (MainComponentConfigState)object;
		
		// For a root object the package is not compared, so two root states differing only in
		// package count as equal; for non-root comparisons mPackage must be non-null or equals
		// throws NullPointerException.
		if (!isRootObject && !mPackage.equals(lState.mPackage)) {
            return false;
        }		
		return true;
	}
	
	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.service.MetamodelService#compareTo(com.sap.ide.metamodel.general.DevelopmentObject, com.sap.ide.metamodel.core.DevelopmentObjectState, com.sap.ide.metamodel.core.compare.CompareService, boolean)
	 */
	@Override
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, 
			  			  boolean isRootObject) {
		
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}
	
	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.webdynpro.implementation.ComponentConfigurationState#clone()
	 */	
	@Override
	public Object clone() throws CloneNotSupportedException {      
		return (MainComponentConfigState)super.clone();
	}	
	
	/********************************************************************
	 * Methods for removing references to external objects
	 ********************************************************************/
   	/* (non-Javadoc)
   	 * @see com.sap.ide.metamodel.webdynpro.implementation.ComponentConfigurationState#removeExternalReferences(java.util.ArrayList)
   	 */
   	@Override
	public void removeExternalReferences(ArrayList innerObjectKeys) {	
   		super.removeExternalReferences(innerObjectKeys);
    }	
   		
	/********************************************************************
	 * Methods for refactoring
	 ********************************************************************/	
	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.webdynpro.implementation.ComponentConfigurationState#refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService)
	 */	
	@Override
	public void refactor(ClipboardService clipboardService) {
		// renaming of the component
		if (mProxyRef != null) {
				// The new name and package are looked up in the clipboard service by the pending
				// proxy reference, before super.refactor runs, so the superclass already sees the
				// renamed values.
				setName(clipboardService.getNewName(mProxyRef));
				setPackage(clipboardService.getNewPackage(mProxyRef));
				// Clearing the proxy reference makes a later refactor call skip the rename step.
				mProxyRef = null;
		}
		super.refactor(clipboardService);
	}	
	
	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.webdynpro.implementation.ComponentConfigurationState#refactorInnerReferences(java.util.ArrayList, com.sap.ide.metamodel.core.clipboard.ClipboardService)
	 */
	@Override
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}
    
	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.webdynpro.implementation.ComponentConfigurationState#_hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference)
	 */
	@Override
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {

		if (super._hasReferencesToRefactor(oldReference))
			return true;	
		return false;
	}	
	
	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.webdynpro.implementation.ComponentConfigurationState#refactorReferences(com.sap.ide.metamodel.core.refactoring.RefactoringService)
	 */
	@Override
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}
    
	/*******************************************************************
	 * 		Setters and Getters
	 *******************************************************************/		
	public String getPackage() {
		return mPackage;
	}  
	
    /*
     * @see com.sap.ide.metamodel.core.MainDevelopmentObjectState#getPackageToLower()
     */
    public String getPackageToLower(){
        // Computed once on demand; the English locale gives the same result whatever the default
        // locale is. This requires mPackage to be set, or toLowerCase throws NullPointerException.
        if(mPackageToLower == null){
            mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
        }
        return mPackageToLower;
    }
	
	public void setPackage(String newPackage) {
		mPackage = newPackage;
		// Invalidates the cache so the next getPackageToLower recomputes it; e.g. after
		// setPackage("com.Foo") it returns "com.foo" rather than a value left from the previous
		// package.
		mPackageToLower = null;
	}
	
	public String getMasterLanguage() {
		return mMasterLanguage;
	}
	
	public void setMasterLanguage(String language) {
		mMasterLanguage = language;
	}

    /**
     * @see MainDevelopmentObjectState#_getMetamodelRelease()
     */
    public String _getMetamodelRelease() {
        return mMetamodelRelease;
    }

    /**
     * @see MainDevelopmentObjectState#_getMetamodelVersion()
     */
    public String _getMetamodelVersion() {
        return mMetamodelVersion;
    }

    /**
     * @see MainDevelopmentObjectState#_getMetamodelTimestamp()
     */
    public String _getMetamodelTimestamp() {
        return mMetamodelTimestamp;
    }
    
	public void setVersion(int version) {
		mVersion = version;
	}   
	
	public int getVersion() {
		return mVersion;
	}

	public ReferenceManager.Reference getParent() {
		// Returns null, and setParent ignores its argument, so this state never records a parent
		// reference.
		return null;
	}
	/**
	 * Does nothing.
	 */
	public void setParent(ReferenceManager.Reference parentReference) {		
		/* Left empty intentionally */
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#setProperty(java.lang.String, java.lang.Object)
	 */
	@Override
	public void setProperty(String propertyName, Object value) {
		// Keys are matched case-sensitively, and every branch casts value to String, so a
		// non-String value throws ClassCastException.
		if (propertyName.equals("mmRelease")) {
			mMetamodelRelease = (String)value;
		} else if (propertyName.equals("mmVersion")) {
			mMetamodelVersion = (String)value;
		} else if (propertyName.equals("mmTimestamp")) {
			mMetamodelTimestamp = (String)value;
		} else if (propertyName.equals("package")) {
			setPackage((String)value);
		}else if (propertyName.equals("masterLanguage")) {
			setMasterLanguage((String)value);
		} else if (propertyName.equals("version")) {
			// The version arrives as text and is parsed; e.g. "3" sets mVersion to 3, while a
			// non-numeric string throws NumberFormatException.
			setVersion(Integer.parseInt((String)value));					
		}else {
			// Any property name not handled above is passed to the superclass unchanged.
			super.setProperty( propertyName, value);
		}
	}
    
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#addData(java.lang.String, java.lang.Object)
     */
    @Override
    public void addData(String roleName, Object data) {
        // Data of type UnrecognizedState is stored under its role name through addUnrecognizedData
        // instead of going through the superclass's addData.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else {
            super.addData(roleName, data);
        }
    }    
    
}

/*
 * Holds the state of a local component interface as a main development object: package, master
 * language, version, the transient metamodel release, version and timestamp strings, and a
 * reference to its parent root object. Values loaded by name arrive through setProperty and
 * addData, and any name not handled here goes to the superclass. Equality, clipboard refactoring
 * and reference refactoring each run the superclass logic first or last and add handling for the
 * package, name or parent reference. The lower-case package is cached and cleared by setPackage,
 * so the package should only be changed through setPackage.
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

class LocalComponentInterfaceState extends ComponentInterfaceState implements MainDevelopmentObjectState {
	
	// properties
	private String mMetamodelRelease = null;							// transient
	private String mMetamodelVersion = null; 							// transient
    private String mMetamodelTimestamp = null; 							// transient
    protected String mPackage = null;									// attribute
    protected String mPackageToLower = null; 							// transient
 	private String mMasterLanguage = null;	    						// attribute
    private int mVersion = 0;		    								// attribute

    // root object reference
	private ReferenceManager.Reference mParent;                         // attribute
    
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {
    	if (!super.isEqualTo(object, isRootObject)) {
    		return false;
    	}
    	LocalComponentInterfaceState lState = (LocalComponentInterfaceState)object;
        // The package is compared only when this state is not the root of the comparison, so two
        // root states with different packages can still be equal; mPackage must be non-null here
        // or equals throws NullPointerException.
        if (!isRootObject && !mPackage.equals(lState.mPackage)) {
            return false;
        }
        //attribute Parent not compared for ComponentInterfaceState
        return true;
    }
    
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService,
            boolean isRootObject)
    {
    	//inhalt der ableitung pruefen
    	super.compareTo(sourceObject, object, compareService, isRootObject);
    }

    /**
     * Adds no copying of its own fields beyond what super.clone does; the cast only narrows the
     * returned type.
     */
    public Object clone() throws CloneNotSupportedException {
        return (LocalComponentInterfaceState)super.clone();
    }
    
    public void removeExternalReferences(ArrayList innerObjectKeys) {
    	super.removeExternalReferences(innerObjectKeys);
    	
    }

    public void refactor(ClipboardService clipboardService) {
		// A non-null mProxyRef means the state still points at the proxy it was copied from, so
		// the name and package are replaced by the clipboard service's new values for that proxy.
		// Clearing the reference afterwards makes a second call skip the rename.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			setPackage(clipboardService.getNewPackage(mProxyRef));
			mProxyRef = null;
		}
    	super.refactor(clipboardService);
    }

    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    	super.refactorInnerReferences(innerObjectKeys, clipboardService);
    	// The parent is only rewritten when set; the clipboard service returns the reference that
    	// replaces it.
    	if (mParent != null) {
    		mParent = clipboardService.refactor(mParent);
    	}
    	
    }

    /**
     * No check of its own is added and the parent reference is not inspected, so the result is
     * exactly the superclass result.
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    	if (super._hasReferencesToRefactor(oldReference)) {
    		return true;
    	}
    	
		return false;
    }
    
    public void refactorReferences(RefactoringService refactoringService) {
    	super.refactorReferences(refactoringService);
		// A null parent is left alone; otherwise the refactoring service supplies the replacement
		// reference.
		if (mParent != null) {
			mParent = refactoringService.refactor(mParent);
		}
		
    }
    
    // getters and setters
    public String getPackage() {
        return mPackage;
    }
    public String getPackageToLower() {
        // The lower-case form is computed on first use and cached; Locale.ENGLISH keeps the result
        // independent of the default locale. A null package throws NullPointerException here.
        if (mPackageToLower == null) {
            mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH); 
        }
        return mPackageToLower;
    }
    public void setPackage(String newPackage) {
        mPackage = newPackage;
        // Clearing the cache makes the next getPackageToLower recompute from the new package.
        mPackageToLower = null;
    }
	public String getMasterLanguage() {
		return mMasterLanguage;
	}
    public void setMasterLanguage(String language) {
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
    public ReferenceManager.Reference getParent() {
        return mParent;
    }
    public void setParent(ReferenceManager.Reference parentReference) {
        mParent = parentReference;
    }
    
    // transient and attributes
    public void setProperty(String propertyName, Object value) {
		// The three metamodel strings are stored directly, without passing through setters.
		if (propertyName.equals("mmRelease")) {
			mMetamodelRelease = (String)value;
		}
		else if (propertyName.equals("mmVersion")) {    	
			mMetamodelVersion = (String)value;
		}
		else if (propertyName.equals("mmTimestamp")) {
			mMetamodelTimestamp = (String)value;
		}
        else if (propertyName.equals("package")) {    	
        	setPackage((String)value);
        }
        else if (propertyName.equals("masterLanguage")) {
        	setMasterLanguage((String)value);
        }
        else if (propertyName.equals("version")) {    	
        	// The version arrives as a string and is parsed, so "3" gives mVersion 3 and a
        	// non-numeric string throws NumberFormatException.
        	setVersion(Integer.parseInt((String)value));
        }
        else {
        	super.setProperty(propertyName, value);
        }
    }
    
    // aggregations and references
    public void addData(String roleName, Object data) {
    	// UnrecognizedState data is checked first, so it is kept as unrecognized data even when
    	// the role is "Parent".
    	if (data instanceof UnrecognizedState) {
    		addUnrecognizedData(roleName, data);
    	}
        else if (roleName.equals("Parent")) {
            // Data for the "Parent" role must be a ReferenceManager.Reference or the cast throws
            // ClassCastException.
            setParent((ReferenceManager.Reference)data);
        }
        else {
            super.addData(roleName, data);
		}
    }

}

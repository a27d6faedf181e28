/*
 * Holds the state of a root configuration object: its package with a lazily cached lower-case
 * form, master language, proxy version, and the metamodel release, version and timestamp. Values
 * arrive as named properties through setProperty, which routes known names to these fields and
 * passes any other name to the superclass. Comparison, refactoring and reference handling defer to
 * the superclass, adding only a package check for non-root comparisons and a rename from the
 * clipboard while a proxy reference is set. The object reports no parent and ignores any parent
 * given to it.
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
 * State of a main configuration object.
 */
class MainConfigObjectState extends ConfigurationObjectState implements MainDevelopmentObjectState {
    private String mMetamodelRelease = null;
    private String mMetamodelVersion = null;
    private String mMetamodelTimestamp = null;

    protected String mPackage = null;
    /**
     * Cache derived from mPackage; setPackage clears it so getPackageToLower recomputes it on next
     * use.
     */
    protected String mPackageToLower = null;

    private String mMasterLanguage = null;

    /**
     * Stays 0 until setVersion or the "version" property sets it.
     */
    private int mVersion = 0;


    // compare()

    @Override
    public boolean isEqualTo(final DevelopmentObjectState object, final boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }
        // The cast assumes the other state is also a MainConfigObjectState; any other type raises
        // ClassCastException.
        final MainConfigObjectState lState = (MainConfigObjectState)object;

        // the package is only compared for non-root objects
        if (!isRootObject) {
            // mPackage must be non-null here, otherwise equals throws NullPointerException, even
            // when both packages are null.
            if (!mPackage.equals(lState.mPackage)) return false;
        }

        return true;
    }


    @Override
    public void compareTo(final DevelopmentObject sourceObject, final DevelopmentObjectState object, final CompareService compareService, 
                          final boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);
    }



    /**
     * @see Object#clone
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return (MainConfigObjectState)super.clone();
    }




    // removeExternalReferences()
    @Override
    public void removeExternalReferences(final ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
    }


    // refactor()/_hasReferencesToRefactor/refactorReferences()
    @Override
    public void refactor(final ClipboardService clipboardService) {
        // While a proxy reference is set, the new name and package come from the clipboard
        // service; clearing it afterwards means a second refactor call does not rename again, and
        // the superclass step runs with it already null.
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            setPackage(clipboardService.getNewPackage(mProxyRef));
            mProxyRef = null;
        }
        super.refactor(clipboardService);
    }

    @Override
    public void refactorInnerReferences(final ArrayList innerObjectKeys, final ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }

    @Override
    public boolean _hasReferencesToRefactor(final ReferenceManager.Reference oldReference) {
        if (super._hasReferencesToRefactor(oldReference)) return true;
        return false;
    }

    @Override
    public void refactorReferences(final RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
    }



    // package
    /*** specified by MainDevelopmentObjectState ***/
    public String getPackage() {
        return mPackage;
    }

    public String getPackageToLower() {
        if (mPackageToLower == null) {
            // Locale.ENGLISH keeps the result independent of the default locale, so "Com.Sap.Demo"
            // always becomes "com.sap.demo"; a null package throws NullPointerException here.
            mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
        }
        return mPackageToLower;
    }

    /*** specified by MainDevelopmentObjectState ***/
    public void setPackage(final String newPackage) {
        mPackage = newPackage;
        // Drop the cached lower-case form so it is rebuilt from the new package.
        mPackageToLower = null;
    }



    // masterLanguage
    /*** specified by MainDevelopmentObjectState ***/
    public String getMasterLanguage() {
        return mMasterLanguage;
    }

    /*** specified by MainDevelopmentObjectState ***/
    public void setMasterLanguage(final String language) {
        mMasterLanguage = language;
    }



    /*** specified by MainDevelopmentObjectState ***/
    public String _getMetamodelRelease() {
        return mMetamodelRelease;
    }

    /*** specified by MainDevelopmentObjectState ***/
    public String _getMetamodelVersion() {
        return mMetamodelVersion;
    }

    /*** specified by MainDevelopmentObjectState ***/
    public String _getMetamodelTimestamp() {
        return mMetamodelTimestamp;
    }



    // proxy version
    /*** specified by MainDevelopmentObjectState ***/
    public void setVersion(final int version) {
        mVersion = version;
    }

    /*** specified by MainDevelopmentObjectState ***/
    public int getVersion() {
        return mVersion;
    }



    /**
     * Root object: there is never a parent reference to return.
     */
    public ReferenceManager.Reference getParent() {
        return null;
    }

    /**
     * Sets the Reference of the parent of the object 
     * 
     * @param parentReference Reference of the parent
     */
    public void setParent(final ReferenceManager.Reference parentReference) {
        // root object has no parent
    }



    @Override
    public void setProperty(final String propertyName, final Object value) {
        // propertyName must be non-null; each recognized value is cast to String, so a value of
        // another type raises ClassCastException.
        if (propertyName.equals("mmRelease")) {
            mMetamodelRelease = (String)value;
        } else if (propertyName.equals("mmVersion")) {
            mMetamodelVersion = (String)value;
        } else if (propertyName.equals("mmTimestamp")) {
            mMetamodelTimestamp = (String)value;
        } else if (propertyName.equals("package")) {
            setPackage((String)value);
        } else if (propertyName.equals("masterLanguage")) {
            setMasterLanguage((String)value);
        } else if (propertyName.equals("version")) {
            // The value must be a decimal string: "3" sets version 3, while a non-numeric string
            // throws NumberFormatException.
            setVersion(Integer.parseInt((String)value));
        } else {
            super.setProperty(propertyName, value);
        }
    }

    
    @Override
    public void addData(final String roleName, final Object data) {
        // Data of type UnrecognizedState is kept through addUnrecognizedData instead of the
        // superclass's addData.
        if (data instanceof UnrecognizedState) {
            this.addUnrecognizedData(roleName, data);
       } else {
           super.addData(roleName, data);
       }
    }
     
    
}

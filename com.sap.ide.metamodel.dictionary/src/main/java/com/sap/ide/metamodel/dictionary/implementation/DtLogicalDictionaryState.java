/*
 * Holds the stored data of a top-level dictionary object: its package, master language, version,
 * metamodel release, version and timestamp, logical system name, provider factory name, and an
 * optional ordered list of conversion exit alias states. setProperty fills the fields by string
 * key and addData fills the list by role name. isEqualTo and compareTo then check the logical
 * system name and provider factory name, plus the package when the state is not the root of the
 * comparison. clone, refactor, removeExternalReferences and refactorInnerReferences pass through
 * to each alias state, but only once the list has been created.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

class DtLogicalDictionaryState extends CommonDevelopmentObjectState implements MainDevelopmentObjectState {
    /**
     * The three metamodel fields are written only through the setProperty keys "mmRelease",
     * "mmVersion" and "mmTimestamp", and are read through the underscore-prefixed getters.
     */
    private String mMetamodelRelease = null;
    private String mMetamodelVersion = null;
    private String mMetamodelTimestamp = null;
    protected String mPackage = null;
    /**
     * Lower-case copy of mPackage, built on first use by getPackageToLower; setPackage resets it
     * to null so it is rebuilt from the new package.
     */
    protected String mPackageToLower = null;
    private String mMasterLanguage = null;
    private int mVersion = 0;
    private String mLogicalSystemName = null;
    /**
     * The mHas flags record whether a value is set; passing null to the matching setter clears
     * both the value and its flag.
     */
    private boolean mHasLogicalSystemName = false;
    private String mProviderFactoryName = null;
    private boolean mHasProviderFactoryName = false;
    /**
     * Stays null until getConversionExitAliasesCollection is first called, so null means no
     * aliases have been added or the list was freed.
     */
    private OrderedStateCollection mConversionExitAliases = null;

    OrderedStateCollection getConversionExitAliasesCollection() {
        // Created on first request, so callers that only read should check hasConversionExitAlias
        // first to avoid creating an empty list.
        if (mConversionExitAliases == null) {
            mConversionExitAliases = new OrderedStateCollection();
        }
        return mConversionExitAliases;
    }

    boolean hasConversionExitAlias() {
        // Reports only whether the list exists; a created but empty list still returns true.
        return mConversionExitAliases != null;
    }

    void freeConversionExitAliasesCollection() {
        // After this, hasConversionExitAlias is false and clone, refactor and the reference
        // methods skip aliases entirely.
        mConversionExitAliases = null;
    }

    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject)) return false;
        // The cast requires the other state to be a DtLogicalDictionaryState.
        DtLogicalDictionaryState lState = (DtLogicalDictionaryState) object;
        if (!isRootObject) {
            // The package is compared only for non-root states, and this state's package must be
            // non-null here because equals is called on it.
            if (!mPackage.equals(lState.mPackage)) return false;
        }
        // String.valueOf turns null into a string before equals runs, so two unset names compare
        // equal and a set name never equals an unset one.
        if (!String.valueOf(mLogicalSystemName).equals(String.valueOf(lState.mLogicalSystemName))) return false;
        if (!String.valueOf(mProviderFactoryName).equals(String.valueOf(lState.mProviderFactoryName))) return false;
        return true;
    }

    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);
        DtLogicalDictionaryState lState = (DtLogicalDictionaryState) object;
        if (!String.valueOf(mLogicalSystemName).equals(String.valueOf(lState.mLogicalSystemName))) {
            // The delta carries the other state's value, which is null when that side has no
            // logical system name.
            compareService.addPropertyDelta(sourceObject, "logicalSystemName", lState.mLogicalSystemName);
        }
        if (!String.valueOf(mProviderFactoryName).equals(String.valueOf(lState.mProviderFactoryName))) {
            compareService.addPropertyDelta(sourceObject, "providerFactoryName", lState.mProviderFactoryName);
        }
    }

    public Object clone() throws CloneNotSupportedException {
        // The alias list is then rebuilt from cloned alias states, so the copy and this state do
        // not share alias objects.
        DtLogicalDictionaryState lState = (DtLogicalDictionaryState) super.clone();
        if (mConversionExitAliases != null) {
            lState.mConversionExitAliases = new OrderedStateCollection();
            Iterator i = mConversionExitAliases.iterator();
            while (i.hasNext()) {
                // Each element must be a DtConversionExitAliasState, or the cast throws
                // ClassCastException.
                lState.mConversionExitAliases.add(((DtConversionExitAliasState) i.next()).clone());
            }
        }
        return lState;
    }

    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
        if (mConversionExitAliases != null) {
            Iterator i = mConversionExitAliases.iterator();
            while (i.hasNext()) {
                ((DevelopmentObjectState) i.next()).removeExternalReferences(innerObjectKeys);
            }
        }
    }

    public void refactor(ClipboardService clipboardService) {
        // When a proxy reference is present, the new name and package are fetched from the
        // clipboard service for it, and the reference is cleared so the rename is applied only
        // once.
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            setPackage(clipboardService.getNewPackage(mProxyRef));
            mProxyRef = null;
        }
        // The superclass runs after the rename, so it works on the new name and package.
        super.refactor(clipboardService);
        if (mConversionExitAliases != null) {
            Iterator i = mConversionExitAliases.iterator();
            while (i.hasNext()) {
                DevelopmentObjectState lState = (DevelopmentObjectState) i.next();
                // Aliases that the clipboard service excludes are dropped through the iterator's
                // remove, which keeps the iteration valid; all other aliases are refactored in
                // place.
                if (clipboardService.isExcluded(lState.getProxyReference())) {
                    i.remove();
                }
                else {
                    lState.refactor(clipboardService);
                }
            }
        }
    }

    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
        if (mConversionExitAliases != null) {
            Iterator i = mConversionExitAliases.iterator();
            while (i.hasNext()) {
                ((DevelopmentObjectState) i.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
            }
        }
    }

    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        if (super._hasReferencesToRefactor(oldReference)) return true;
        return false;
    }

    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
    }

    /**
     * Adds no relations of its own and returns the superclass result, which is null when the
     * superclass has no collection for the relation.
     */
    public MetamodelCollection getReferenceCollection(Relation relation) {
        MetamodelCollection lCollection = super.getReferenceCollection(relation);
        if (lCollection != null) return lCollection;
        return null;
    }

    public boolean hasReference(Relation relation) {
        boolean result = super.hasReference(relation);
        if (result) return true;
        return false;
    }

    public String getPackage() {
        return mPackage;
    }

    public String getPackageToLower() {
        // Locale.ENGLISH keeps lower-casing independent of the default locale; mPackage must be
        // non-null when this runs.
        if (mPackageToLower == null) {
            mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
        }
        return mPackageToLower;
    }

    public void setPackage(String newPackage) {
        mPackage = newPackage;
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

    void setLogicalSystemName(String value) {
        // Null is sent to unsetLogicalSystemName, so hasLogicalSystemName stays false rather than
        // recording a null value.
        if (value == null) {
            unsetLogicalSystemName();
        }
        else {
            mLogicalSystemName = value;
            mHasLogicalSystemName = true;
        }
    }

    String getLogicalSystemName() {
        return mLogicalSystemName;
    }

    boolean hasLogicalSystemName() {
        return mHasLogicalSystemName;
    }

    void unsetLogicalSystemName() {
        mLogicalSystemName = null;
        mHasLogicalSystemName = false;
    }

    void setProviderFactoryName(String value) {
        // Same rule as the logical system name: null clears both the value and the flag.
        if (value == null) {
            unsetProviderFactoryName();
        }
        else {
            mProviderFactoryName = value;
            mHasProviderFactoryName = true;
        }
    }

    String getProviderFactoryName() {
        return mProviderFactoryName;
    }

    boolean hasProviderFactoryName() {
        return mHasProviderFactoryName;
    }

    void unsetProviderFactoryName() {
        mProviderFactoryName = null;
        mHasProviderFactoryName = false;
    }

    public ReferenceManager.Reference getParent() {
        // The object has no parent, so getParent returns null and setParent ignores its argument.
        return null;
    }

    public void setParent(ReferenceManager.Reference parentReference) {
    }

    /**
     * Dispatches on the property key and casts the value to String. Unknown keys go to the
     * superclass.
     */
    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("mmRelease")) {
            mMetamodelRelease = (String) value;
        } else if (propertyName.equals("mmVersion")) {
            mMetamodelVersion = (String) value;
        } else if (propertyName.equals("mmTimestamp")) {
            mMetamodelTimestamp = (String) value;
        } else if (propertyName.equals("logicalSystemName")) {
            setLogicalSystemName((String) value);
        } else if (propertyName.equals("name")) {
            setName((String) value);
        } else if (propertyName.equals("providerFactoryName")) {
            setProviderFactoryName((String) value);
        } else if (propertyName.equals("package")) {
            setPackage((String) value);
        } else if (propertyName.equals("masterLanguage")) {
            setMasterLanguage((String) value);
        } else if (propertyName.equals("version")) {
            // The value must be a decimal string, for example "3" gives mVersion 3; anything else
            // makes Integer.parseInt throw NumberFormatException.
            setVersion(Integer.parseInt((String) value));
        } else {
            super.setProperty(propertyName, value);
        }
    }

    public void addData(String roleName, Object data) {
        // Unrecognized states are stored aside whatever their role; only the
        // "ConversionExitAliases" role goes into the list, which is created on demand.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else if (roleName.equals("ConversionExitAliases")) {
            getConversionExitAliasesCollection().add(data);
        } else {
            super.addData(roleName, data);
        }
    }


}

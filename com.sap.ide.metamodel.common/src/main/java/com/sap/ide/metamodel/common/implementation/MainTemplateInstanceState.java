package com.sap.ide.metamodel.common.implementation;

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
 * Central State class for MainTemplateInstance.
 * Stores all data of the MainTemplateInstance. Instances of this class represent cached data from
 * the server and are used to instantiate proxy instances.
 */
class MainTemplateInstanceState extends TemplateInstanceState implements MainDevelopmentObjectState {

    /** _metamodelRelease of the MainTemplateInstance. */
    private String mMetamodelRelease = null;
    /** _metamodelVersion of the MainTemplateInstance. */
    private String mMetamodelVersion = null;
    /** _metamodelTimestamp of the MainTemplateInstance. */
    private String mMetamodelTimestamp = null;
    /** Package of the MainTemplateInstance. */
    protected String mPackage = null;
    /** Package of the MainTemplateInstance. Stored in lower-case characters. */
    protected String mPackageToLower = null;
    /** Master language of the MainTemplateInstance. */
    private String mMasterLanguage = null;
    /** Save point version of the MainTemplateInstance. */
    private int mVersion = 0;

    /**
     * Compares this object to <code>object</code>. Returns <code>true</code>
     * if the data of <code>object</object> is equal to the data of this object.
     *
     * @param       object          the object to compare with
     * @param       isRootObject    indicates if the this state belongs to the roort object
     * @return      <code>true</code>, if <code>object</code> equals this object
     *              <code>false</code>, otherwise
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        // Delegates first so that the shared checks run before the cast below; the cast relies on
        // the parent check having matched the type of the other state.
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }
        // The cast assumes the caller passes a state of the same type; any other state type raises
        // ClassCastException here.
        MainTemplateInstanceState lState = (MainTemplateInstanceState) object;

        // The package is compared only for non-root objects, so two root instances in different
        // packages can still be equal. mPackage must be non-null here, or equals throws
        // NullPointerException.
        if (!isRootObject && !mPackage.equals(lState.mPackage)) {
            return false;
        }
        return true;
    }

    /**
     * Computes the delta for the state of this DevelopmentObject.
     *
     * @param sourceObject the DevelopmentObject on which we call this method
     * @param object       other CommonDevelopmentObjectState
     * @param compareService a compare service carrying out the complete comparison
     * @param isRootObject     a flag that signals if the current compare is the root object
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object,
            CompareService compareService, boolean isRootObject) {
        // Adds nothing to the delta beyond what the parent computes; the package and master
        // language are not included.
        super.compareTo(sourceObject, object, compareService, isRootObject);
    }

    /**
     * Clones this element.
     *
     * @return      the cloned element
     * @throws      CloneNotSupportedException      if the clone method of some inner objects is
     *                                              not supported
     */
    public Object clone() throws CloneNotSupportedException {
        // The fields of this class are immutable strings and an int, so the shallow copy from
        // super.clone() is enough; the parent deep-copies the child collections.
        return (MainTemplateInstanceState) super.clone();
    }

    /**
     * Removes external references from this and all inner states.
     *
     * @param       innerObjectKeys     vector of the keys of inner objects; used to distinguish
     *                                  external references from references to objects outside
     *                                  the clipboard
     */
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
    }

    /**
     * Modifies the state of the MainTemplateInstance according to the clip board.
     *
     * @param       clipboardService    ClipboardService containing the keys and new names of all
     *                                  copied objects
     */
    public void refactor(ClipboardService clipboardService) {
        // change name & package
        if (mProxyRef != null) {
            // The name and package are taken from the clipboard before mProxyRef is cleared,
            // because both lookups use it as their key.
            setName(clipboardService.getNewName(mProxyRef));
            setPackage(clipboardService.getNewPackage(mProxyRef));
            // mProxyRef is cleared here, so the parent's refactor skips its own rename and the
            // name is not replaced a second time.
            mProxyRef = null;
        }
        // Runs after mProxyRef is null, so only the aggregated markers and settings are refactored
        // or removed by the parent.
        super.refactor(clipboardService);
    }

    /**
     * Refactors references to inner objects.
     *
     * @param       innerObjectKeys         vector of keys of all inner objects
     * @param       clipboardService        ClipboardService containing the relationships
     */
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }

    /**
     * Returns <code>true</code>, if this object has references which should be
     * refactored.
     *
     * @param       oldReference    the old reference, which is replaced by another reference
     * @return      <code>boolean</code>,   <br>        <code>true</code>, if this object has
     *                                                  references which must be refactored<br>
     *                                      <code>false</code>, if this object has no
     *                                                  references which can be refactored
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        // Mirrors the parent result exactly; this class adds no references of its own to refactor.
        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }
        return false;
    }

    /**
     * Refactors references to external objects.
     *
     * @param       refactoringService      RefactoringService containing old/new relationships
     */
    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
    }

    /**
     * Returns the development package.
     * @return the development package
     */
    public String getPackage() {
        return mPackage;
    }

    /**
     * Returns the package in lower-case characters.
     * @return the package in lower-case characters
     */
    public String getPackageToLower() {
        // The lower-case package is built once and cached; setPackage clears the cache. A null
        // mPackage throws NullPointerException here.
        if (mPackageToLower == null) {
            // Locale.ENGLISH keeps case mapping independent of the default locale, for example the
            // Turkish dotless i.
            mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
        }
        return mPackageToLower;
    }

    /**
     * Sets the _development Package.
     * @param newPackage
     */
    public void setPackage(String newPackage) {
        mPackage = newPackage;
        // Clearing the cache forces getPackageToLower to rebuild from the new value; without it
        // the old lower-case package would be returned.
        mPackageToLower = null;
    }

    /**
     * Gets the Master Language in which changes are being recorded.
     * @return  Master Language
     */
    public String getMasterLanguage() {
        return mMasterLanguage;
    }

    /**
     * Sets the Master Language.
     * @param language - the language to set
     */
    public void setMasterLanguage(String language) {
        mMasterLanguage = language;
    }

    /**
     * Returns _develop metamodel release number.
     *
     * @return      _develop metamodel release number
     */
    public String _getMetamodelRelease() {
        return mMetamodelRelease;
    }

    /**
     * Returns _develop metamodel version number.
     *
     * @return      _develop metamodel version number
     */
    public String _getMetamodelVersion() {
        return mMetamodelVersion;
    }

    /**
     * Returns _develop metamodel timestamp.
     *
     * @return      _develop metamodel release timestamp
     */
    public String _getMetamodelTimestamp() {
        return mMetamodelTimestamp;
    }

    /**
     * Sets the save point version of this mdo.
     * @param version save point version of this mdo
     */
    public void setVersion(int version) {
        mVersion = version;
    }

    /**
     * Gets the save point version of this mdo.
     * @return save point version of this mdo
     */
    public int getVersion() {
        return mVersion;
    }

    /**
     * Returns the reference of the parent.
     *
     * @return parent reference
     */
    public ReferenceManager.Reference getParent() {
        // A main object has no aggregating parent, so this is always null.
        return null;
    }

    /**
     * Sets the parent reference.
     *
     * @param parentReference   reference of the parent
     */
    public void setParent(ReferenceManager.Reference parentReference) {
    }

    /**
     * Sets the value of the property <code>propertyName</code> to <code>value</code>.
     *
     * @param   propertyName    property name
     * @param   value           value of the property being set
     */
    public void setProperty(String propertyName, Object value) {
        // Property names are matched exactly and case-sensitively; unknown names fall through to
        // the parent. A null propertyName throws NullPointerException.
        if (propertyName.equals("mmRelease")) {
            mMetamodelRelease = (String) value;
        } else if (propertyName.equals("mmVersion")) {
            mMetamodelVersion = (String) value;
        } else if (propertyName.equals("mmTimestamp")) {
            mMetamodelTimestamp = (String) value;
        } else if (propertyName.equals("package")) {
            // Goes through setPackage rather than the field so the lower-case cache is reset.
            setPackage((String) value);
        } else if (propertyName.equals("masterLanguage")) {
            setMasterLanguage((String) value);
        } else if (propertyName.equals("version")) {
            // The version arrives as a string; a non-numeric or null value throws
            // NumberFormatException, for example "7" becomes 7.
            setVersion(Integer.parseInt((String) value));
        } else {
            super.setProperty(propertyName, value);
        }
    }

    /**
     * Adds aggregations from saved point to this state.
     *
     * @param   roleName  aggregation role name
     * @param   data aggregated object data
     */
    public void addData(String roleName, Object data) {
        // Unrecognized data is kept aside before the parent tries to match the role name, so it is
        // never filed under a known role.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else {
            super.addData(roleName, data);
        }
    }
}

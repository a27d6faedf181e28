/*
 * Holds the root state of a component interface definition: metamodel header strings, package,
 * master language, version, two optional flags each paired with a "has" marker, and a lazily
 * created collection of used model references. Loading fills it through setProperty, which parses
 * string values into booleans and ints, and through addData. isEqualTo and compareTo look at the
 * two flags, and isEqualTo also compares the package when the object is not the root of the
 * comparison. On paste, refactor takes name and package from the clipboard,
 * refactorInnerReferences rebuilds the used-model collection without excluded entries and with
 * inner ones remapped, and refactorReferences rebuilds it from the refactoring service's results.
 * The object has no parent, so getParent returns null and setParent does nothing.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.ReferenceCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

class ComponentInterfaceDefinitionState extends ComponentInterfaceState implements MainDevelopmentObjectState
{

    /**
     * The three metamodel strings are written only by setProperty ("mmRelease", "mmVersion",
     * "mmTimestamp") and read through the underscore getters.
     */
    private String       mMetamodelRelease = null;
    private String       mMetamodelVersion = null;
    private String       mMetamodelTimestamp = null;
    protected String     mPackage = null;
    /**
     * Lowercase cache of mPackage, filled by getPackageToLower and cleared by setPackage so it
     * never outlives a package change.
     */
    protected String     mPackageToLower = null;
    private String       mMasterLanguage = null;
    private int          mVersion = 0;
    private boolean      mLightweightImplementable = false;
    /**
     * The "has" markers tell an explicitly loaded false or 0 apart from the defaults; only the
     * setters raise them, and equality and comparison ignore them.
     */
    private boolean      mHasLightweightImplementable = false;
    private int          mMinimumImplementorFeatureVersion = 0;
    private boolean      mHasMinimumImplementorFeatureVersion = false;
    /**
     * Null means the "UsedModels" relation was never created; hasReference reports on exactly
     * that.
     */
    private ReferenceCollectionImpl mUsedModelRefs = null;

    ReferenceCollectionImpl getUsedModelsCollection() {

         if(mUsedModelRefs == null) {
             mUsedModelRefs = new ReferenceCollectionImpl();
         }

         return mUsedModelRefs;
     }

     boolean hasUsedModel() {
         return (mUsedModelRefs != null);
     }

     void freeUsedModelsCollection() {
         mUsedModelRefs = null;
     }

    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {

        if (!super.isEqualTo(object, isRootObject))
            return false;

        ComponentInterfaceDefinitionState lState = (ComponentInterfaceDefinitionState)object;

        // Package is compared only for non-root objects, so two root definitions in different
        // packages can still be equal; mPackage must be non-null on this path.
        if (!isRootObject) {
            if (!mPackage.equals(lState.mPackage))
                return false;
        }

        // Comparing the String.valueOf forms gives the same result as comparing the values
        // directly, for example "true" against "false".
        if (!String.valueOf(mLightweightImplementable).equals(String.valueOf(lState.mLightweightImplementable)))
            return false;

        if (!String.valueOf(mMinimumImplementorFeatureVersion).equals(String.valueOf(lState.mMinimumImplementorFeatureVersion)))
            return false;

        return true;
    }

    public void compareTo(DevelopmentObject sourceObject,
        DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {

        super.compareTo(sourceObject, object, compareService, isRootObject);

        ComponentInterfaceDefinitionState lState = (ComponentInterfaceDefinitionState)object;

        if (!String.valueOf(mLightweightImplementable).equals(String.valueOf(lState.mLightweightImplementable))){

            // The delta carries the compared object's value, not this object's.
            compareService.addPropertyDelta(sourceObject, "lightweightImplementable", new Boolean(lState.mLightweightImplementable));
        }

        if (!String.valueOf(mMinimumImplementorFeatureVersion).equals(String.valueOf(lState.mMinimumImplementorFeatureVersion))){

            compareService.addPropertyDelta(sourceObject, "minimumImplementorFeatureVersion", new Integer(lState.mMinimumImplementorFeatureVersion));
        }
    }

    public Object clone() throws CloneNotSupportedException {

        ComponentInterfaceDefinitionState lState = (ComponentInterfaceDefinitionState)super.clone();

        // The copy gets its own collection object through ReferenceCollectionImpl.clone; field
        // values were copied by super.clone.
        if (mUsedModelRefs != null) {
            lState.mUsedModelRefs = (ReferenceCollectionImpl)mUsedModelRefs.clone();
        }

        return lState;
    }

    public void removeExternalReferences(ArrayList innerObjectKeys) {

        super.removeExternalReferences(innerObjectKeys);
    }

    public void refactor(ClipboardService clipboardService) {

        // A state built from a proxy takes both its new name and new package from the clipboard;
        // mProxyRef is then cleared so this runs once.
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            setPackage(clipboardService.getNewPackage(mProxyRef));
            mProxyRef = null;
        }

        super.refactor(clipboardService);
    }

    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {

        super.refactorInnerReferences(innerObjectKeys, clipboardService);

        // Used models
        if (mUsedModelRefs != null) {
            // A new collection replaces the old one, keeping order: with entries A (excluded), B
            // (in innerObjectKeys) and C (outside the copy), the result is [B refactored, C].
            ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();

            for (Iterator it = mUsedModelRefs.iterator(); it.hasNext(); ) {
                ReferenceManager.Reference lReference =
                    (ReferenceManager.Reference)it.next();

                if (clipboardService.isExcluded(lReference)) {
                    continue;
                } else {
                    if (innerObjectKeys.contains(lReference.toReferenceString())) {
                        lReference = clipboardService.refactor(lReference);
                    }
                }

                lCollection.add(lReference);
            }

            mUsedModelRefs = lCollection;
        }
    }

    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {

        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }

        // Used models
        if (mUsedModelRefs != null) {
            // Any used model whose reference string starts with the old one counts, so old "X"
            // matches "X" and "X.Sub"; the first match ends the scan.
            for (Iterator it = mUsedModelRefs.iterator(); it.hasNext(); ) {
                ReferenceManager.Reference lReference =
                    (ReferenceManager.Reference)it.next();

                String lRefToRefactor = lReference.toReferenceString();
                String lOldReferenceString = oldReference.toReferenceString();

                if (lRefToRefactor.startsWith(lOldReferenceString)) {
                    return true;
                }
            }
        }

        return false;
    }

    public void refactorReferences(RefactoringService refactoringService) {

        super.refactorReferences(refactoringService);

        // Used models
        if (mUsedModelRefs != null) {
            // Every entry is replaced by the service's result, with no exclusion or key check as
            // on the clipboard path.
            ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();

            for (Iterator it = mUsedModelRefs.iterator(); it.hasNext(); ) {
                ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();

                lCollection.add(refactoringService.refactor(lReference));
            }

            mUsedModelRefs = lCollection;
        }
    }

    public MetamodelCollection getReferenceCollection(Relation relation) {

        // get the ref collection from the super class
        MetamodelCollection lCollection = super.getReferenceCollection(relation);
        if (lCollection != null) {
            return lCollection;
        }

        // Checked only after the superclass returned null, so a superclass relation of the same
        // name wins; the call creates the collection if needed, which turns hasReference true.
        if  (relation.getName().equals("UsedModels")) {
            return getUsedModelsCollection();
        }

        return null;
    }

    public boolean hasReference(Relation relation) {

        boolean result = super.hasReference(relation);
        if (result) {
            return true;
        }

        if (relation.getName().equals("UsedModels")) {
            // Reports whether the collection exists, not whether it holds any references.
            return (mUsedModelRefs != null);
        }

        return false;
    }

    public String getPackage() {
        return mPackage;
    }

    public String getPackageToLower() {
        // Lowercased with Locale.ENGLISH so the result does not depend on the default locale;
        // mPackage must be set before the first call.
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

    void setLightweightImplementable(boolean value) {
        mLightweightImplementable = value;
        mHasLightweightImplementable = true;
    }

    boolean getLightweightImplementable() {
        return mLightweightImplementable;
    }

    boolean hasLightweightImplementable() {
        return mHasLightweightImplementable;
    }

    void setMinimumImplementorFeatureVersion(int value) {
        mMinimumImplementorFeatureVersion = value;
        mHasMinimumImplementorFeatureVersion = true;
    }

    int getMinimumImplementorFeatureVersion() {
        return mMinimumImplementorFeatureVersion;
    }

    boolean hasMinimumImplementorFeatureVersion() {
        return mHasMinimumImplementorFeatureVersion;
    }

    public ReferenceManager.Reference getParent() {
        return null;
    }

    public void setParent(ReferenceManager.Reference parentReference) {
        // no parent
    }

    public void setProperty(String propertyName, Object value) {

        // Values arrive as strings: "lightweightImplementable" becomes true only for "true" in any
        // case, and "minimumImplementorFeatureVersion" and "version" throw NumberFormatException
        // on non-numeric text; unknown names go to the superclass.
        if(propertyName.equals("mmRelease")) mMetamodelRelease = (String)value;
        else if(propertyName.equals("mmVersion")) mMetamodelVersion = (String)value;
        else if(propertyName.equals("mmTimestamp")) mMetamodelTimestamp = (String)value;
        else if(propertyName.equals("lightweightImplementable")) setLightweightImplementable(new Boolean((String)value).booleanValue());
        else if(propertyName.equals("minimumImplementorFeatureVersion")) setMinimumImplementorFeatureVersion(new Integer((String)value).intValue());
        else if(propertyName.equals("package")) setPackage((String)value);
        else if(propertyName.equals("masterLanguage")) setMasterLanguage((String)value);
        else if(propertyName.equals("version")) setVersion(Integer.parseInt((String)value));
        else {
            super.setProperty(propertyName, value);
        }
    }

    public void addData(String  roleName, Object data) {

        // UnrecognizedState data is set aside under its role before any role name is matched.
        if(data instanceof UnrecognizedState) {

            addUnrecognizedData(roleName, data);

        } else if(roleName.equals("UsedModels")) {
             // Appends to the collection, creating it first if needed.
             getUsedModelsCollection().add(data);

        } else {
            super.addData(roleName, data);
        }
    }
}

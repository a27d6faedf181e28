/*
 * Holds the root state of a component interface implementation: metamodel header strings, package,
 * master language, version, a parent reference and a lazily created collection of implemented
 * interface references. Loading fills it through setProperty and addData, which accepts the parent
 * reference and interface references by role name. Beyond the superclass checks, isEqualTo
 * compares only the package, and only for non-root objects. On paste, refactor takes name and
 * package from the clipboard, and refactorInnerReferences remaps the parent and rebuilds the
 * interface collection, dropping excluded entries and remapping those inside the copied set.
 * refactorReferences passes the parent and every interface reference through a refactoring
 * service.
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

class ComponentInterfaceImplementationState extends ComponentInterfaceState implements MainDevelopmentObjectState
{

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
    /**
     * Set through setParent or the "Parent" role of addData and rewritten by both refactoring
     * paths; null when never loaded.
     */
    private ReferenceManager.Reference mParent;
    /**
     * Null means the "ImplementedInterfaces" relation was never created; hasReference reports on
     * exactly that.
     */
    private ReferenceCollectionImpl mImplementedInterfaceRefs = null;

    /**
     * Creates the collection on first call, so even reading through it makes
     * hasImplementedInterface return true afterward.
     */
    ReferenceCollectionImpl getImplementedInterfacesCollection() {

         if(mImplementedInterfaceRefs == null) {
             mImplementedInterfaceRefs = new ReferenceCollectionImpl();
         }

         return mImplementedInterfaceRefs;
     }

    boolean hasImplementedInterface() {
          return (mImplementedInterfaceRefs != null);
      }

     void freeImplementedInterfacesCollection() {
          mImplementedInterfaceRefs = null;
      }

    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {

        if (!super.isEqualTo(object, isRootObject))
            return false;

        ComponentInterfaceImplementationState lState = (ComponentInterfaceImplementationState)object;

        // Package is compared only for non-root objects; mPackage must be non-null on this path.
        // Parent and interface references do not take part.
        if (!isRootObject) {
            if (!mPackage.equals(lState.mPackage))
                return false;
        }

        return true;
    }

    public void compareTo(DevelopmentObject sourceObject,
        DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {

        super.compareTo(sourceObject, object, compareService, isRootObject);
    }

    public Object clone() throws CloneNotSupportedException {

        ComponentInterfaceImplementationState lState = (ComponentInterfaceImplementationState)super.clone();

        // The copy gets its own collection object through ReferenceCollectionImpl.clone; the
        // parent reference stays as super.clone left it.
        if (mImplementedInterfaceRefs != null) {
            lState.mImplementedInterfaceRefs = (ReferenceCollectionImpl)mImplementedInterfaceRefs.clone();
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

        if (mParent != null) {
           // The parent goes to clipboardService.refactor without the exclusion and
           // innerObjectKeys checks used for the interfaces below.
           mParent = clipboardService.refactor(mParent);
        }

        // Implemented interfaces
        if (mImplementedInterfaceRefs != null) {
            // A new collection replaces the old one, keeping order: entries A (excluded), B (in
            // innerObjectKeys) and C (outside the copy) become [B refactored, C].
            ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();

            for (Iterator it = mImplementedInterfaceRefs.iterator(); it.hasNext(); ) {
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

            mImplementedInterfaceRefs = lCollection;
        }
    }

    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {

        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }

        // Implemented interfaces
        if (mImplementedInterfaceRefs != null) {
            // Any interface whose reference string starts with the old one counts, so old "X"
            // matches "X.Sub"; the parent reference is not tested here.
            for (Iterator it = mImplementedInterfaceRefs.iterator(); it.hasNext(); ) {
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

        if (mParent != null) {
        	mParent = refactoringService.refactor(mParent);
        }

        // Implemented interfaces
        if (mImplementedInterfaceRefs != null) {
            // Every entry is replaced by the service's result, with no exclusion or key check as
            // on the clipboard path.
            ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();

            for (Iterator it = mImplementedInterfaceRefs.iterator(); it.hasNext(); ) {
                ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();

                lCollection.add(refactoringService.refactor(lReference));
            }

            mImplementedInterfaceRefs = lCollection;
        }
    }

    public MetamodelCollection getReferenceCollection(Relation relation) {

        // get the ref collection from the super class
        MetamodelCollection lCollection = super.getReferenceCollection(relation);
        if (lCollection != null) {
            return lCollection;
        }

        // Checked only after the superclass returned null; the call creates the collection if
        // needed, which turns hasReference true.
        if (relation.getName().equals("ImplementedInterfaces")) {
            return getImplementedInterfacesCollection();
        }

        return null;
    }

    public boolean hasReference(Relation relation) {

        boolean result = super.hasReference(relation);
        if (result) {
            return true;
        }

        if (relation.getName().equals("ImplementedInterfaces")) {
            // Reports whether the collection exists, not whether it is empty.
            return (mImplementedInterfaceRefs != null);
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

    public ReferenceManager.Reference getParent() {
        return mParent;
    }

    public void setParent(ReferenceManager.Reference parentReference) {
	    mParent = parentReference;
    }

    public void setProperty(String propertyName, Object value) {

        // Values must be strings; "version" throws NumberFormatException on non-numeric text, and
        // unknown names go to the superclass.
        if(propertyName.equals("mmRelease")) mMetamodelRelease = (String)value;
        else if(propertyName.equals("mmVersion")) mMetamodelVersion = (String)value;
        else if(propertyName.equals("mmTimestamp")) mMetamodelTimestamp = (String)value;
        else if(propertyName.equals("package")) setPackage((String)value);
        else if(propertyName.equals("masterLanguage")) setMasterLanguage((String)value);
        else if(propertyName.equals("version")) setVersion(Integer.parseInt((String)value));
        else {
            super.setProperty(propertyName, value);
        }

    }

    public void addData(String  roleName, Object data) {

        // UnrecognizedState data is set aside before any role name is matched, so it is never cast
        // to a Reference.
        if(data instanceof UnrecognizedState) {

            addUnrecognizedData(roleName, data);

        } else if(roleName.equals("Parent")) {
            // Replaces any earlier parent; throws ClassCastException if data is not a Reference.
            setParent((ReferenceManager.Reference)data);

        } else if(roleName.equals("ImplementedInterfaces")) {
           // Appends to the collection, creating it first if needed.
           getImplementedInterfacesCollection().add(data);

        } else {
            super.addData(roleName, data);
        }
    }
}

package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.ReferenceCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.core.service.ReferenceManager.UnresolvableReference;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * State of an element that adds a lazily created "ConfigItems" reference collection to what
 * TransObjectState holds. The field stays null until first asked for, so null means no config item
 * collection exists yet.
 */
class ElementState extends TransObjectState {

    private ReferenceCollectionImpl mConfigItemRefs = null;

    /**
     * Gets the "configItems" collection (lazy).
     *
     *  @return       ReferenceCollection
     */
    ReferenceCollectionImpl getConfigItemsCollection() {
        // Creates the collection on first access, so merely reading through this getter makes
        // hasConfigItem and hasReference report true from then on.
        if (mConfigItemRefs == null) {
            mConfigItemRefs = new ReferenceCollectionImpl();
        }
        return mConfigItemRefs;
    }

    /**
     * Checks whether the "configItems" collection has already been instantiated.
     *
     *  @return       boolean
     */
    boolean hasConfigItem() {
        // Becomes true once the collection exists, even if it is empty.
        return (mConfigItemRefs != null);
    }

    /**
     * Frees the "configItems" collection.
     *
     */
    void freeConfigItemsCollection() {
        // Resets the lazy state; the next getConfigItemsCollection call starts from a new empty
        // collection.
        mConfigItemRefs = null;
    }

    /**
     * Compares this state to another state
     * @param isRootObject boolean
     * @return boolean
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        // Config items take no part in equality; only the inherited state is compared.
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }
        return true;
    }

    /**
     * Compares this state to another state
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);
    }

    /**
     * Clones this state, including a copy of the "configItems" collection.
     *
     * @return reference to cloned object
     *
     * @throws CloneNotSupportedException    if the state cannot be cloned
     */
    public Object clone()
        throws CloneNotSupportedException {
        ElementState lState;

        lState = (ElementState) super.clone();

        // Copies the collection itself so the clone and this state do not share one list of
        // references; a null collection stays null in the clone.
        if (mConfigItemRefs != null) {
            lState.mConfigItemRefs = (ReferenceCollectionImpl) mConfigItemRefs.clone();
        }

        return lState;
    }

    /**
     * Removes references to objects that are not within the closure of the
     * state. Unresolvable references are kept.
     *
     * @param    innerObjectKeys      list of all objects in the closure
     *                                (list of keys)
     */
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        Reference lReference;

        super.removeExternalReferences(innerObjectKeys);

        // Skipped when the collection was never created, so no empty collection is forced into
        // existence.
        if (mConfigItemRefs != null) {
            Iterator it = mConfigItemRefs.iterator();

            while (it.hasNext()) {
                lReference = (Reference) it.next();

                // Unresolvable references are always kept. A resolvable one stays only if its
                // reference string appears among the closure keys.
                if (!(lReference instanceof UnresolvableReference) &&
                    !innerObjectKeys.contains(lReference.toReferenceString())) {
                    // Removing through the iterator avoids a ConcurrentModificationException
                    // during the loop.
                    it.remove();
                }
            }
        }
}

    /**
     * Refactors this state for clipboard copy or move
     *
     * @param    clipboardService     refactoring service
     */
    public void refactor(ClipboardService clipboardService) {

        // Takes the new name from the clipboard service while the proxy reference is still set,
        // then clears it so a second call does not rename again.
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }

        super.refactor(clipboardService);
    }

    /**
     * Refactors internal references according to the given clipboard service.
     * Excluded references are dropped.
     *
     * @param    innerObjectKeys      objects in the pasted closure
     * @param    clipboardService     clipboard service
     */
    public void refactorInnerReferences(ArrayList innerObjectKeys,
                                        ClipboardService clipboardService) {

        super.refactorInnerReferences(innerObjectKeys, clipboardService);

        if (mConfigItemRefs != null) {
            // Builds a new collection and swaps it in at the end rather than changing references
            // during iteration.
            ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
            Reference lReference;
            Iterator it = mConfigItemRefs.iterator();
            while (it.hasNext()) {
                lReference = (Reference) it.next();
                // References the clipboard service excludes are dropped entirely.
                if (clipboardService.isExcluded(lReference)) {
                    continue;
                }
                // Only references to objects inside the pasted closure are rewritten; references
                // outside it are kept unchanged.
                if (innerObjectKeys.contains(lReference.toReferenceString())) {
                    lReference = clipboardService.refactor(lReference);
                }

                lCollection.add(lReference);
            }
            mConfigItemRefs = lCollection;
        }
    }

    /**
     * Check if a reference to the object with the given reference needs to be refactored
     *
     * @param oldReference Reference that was changed
     *
     * @return boolean Objects needs to be refactored?
     */
    public boolean _hasReferencesToRefactor(Reference oldReference) {
        Reference lReference;

        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }

        if (mConfigItemRefs != null) {
            Iterator it = mConfigItemRefs.iterator();
            while (it.hasNext()) {
                lReference = (Reference) it.next();
                // Prefix match, so a reference to a child of the changed object also counts. For
                // example, a reference string that extends the old one past its end matches.
                if (lReference.toReferenceString().startsWith(oldReference.toReferenceString())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * refactor the references (simple and single-valued)
     *
     * @param refactoringService the refactoring service
     */
    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);

        if (mConfigItemRefs != null) {
            ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
            for (Iterator it = mConfigItemRefs.iterator(); it.hasNext(); ) {
                Reference lReference = (Reference) it.next();
                // Every config item is passed through the refactoring service, and whatever it
                // returns replaces the original.
                lCollection.add(refactoringService.refactor(lReference));
            }
            mConfigItemRefs = lCollection;
        }
    }

    /**
     * Returns the reference collection for the given relation
     *
     * @param relation Relation
     *
     * @return MetamodelCollection
     */
    public MetamodelCollection getReferenceCollection(Relation relation) {
        MetamodelCollection lCollection;

        lCollection = super.getReferenceCollection(relation);
        if (lCollection != null) {
            return lCollection;
        }

        // Matched by exact, case-sensitive name, and only when the superclass knows no collection
        // for the relation. Asking for it creates the collection.
        if (relation.getName().equals("ConfigItems")) {
            return getConfigItemsCollection();
        }

        return null;
    }

    /**
     * Tells whether a reference exists for the given relation
     *
     * @param relation Relation
     *
     * @return boolean
     */
    public boolean hasReference(Relation relation) {

        boolean result;
        result = super.hasReference(relation);
        if (result) {
            return true;
        }

        if (relation.getName().equals("ConfigItems")) {
            // Reports only whether the collection exists, even if it is empty, and does not create
            // it.
            return (mConfigItemRefs != null);
        }

        return false;
    }

    /**
     * Sets the given property
     *
     * @param propertyName String
     * @param value Object
     *
     */
    public void setProperty(String propertyName,
                            Object value) {

        super.setProperty(propertyName, value);
    }

    /**
     * Adds data for the given role
     *
     * @param roleName String
     * @param data Object
     */
    public void addData(String roleName,
                        Object data) {
        // Unrecognized data goes to the unrecognized store before any role name is checked, even
        // for "ConfigItems".
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else {
            // The role name must equal "ConfigItems" exactly; any other role is handed to the
            // superclass.
            if (roleName.equals("ConfigItems")) {
                getConfigItemsCollection().add(data);
            } else {
                super.addData(roleName, data);
            }
        }
    }
}

package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.dictionary.datatype.StructureTypeEnum;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * State object holding the data of a structure and its structure elements.
 * 
 */
abstract class DtStructureState extends DtComplexTypeState {

    /**
     * Each property is kept with a has-flag, so a value taken from a default can be told apart
     * from one that was set. Structure type starts as "flat".
     */
    private boolean mMultiClientEnabled;
    private boolean mHasMultiClientEnabled = false;
    private String mStructureType = "flat";
    private boolean mHasStructureType = false;

    /**
     * Lazily created; null means no element was ever added or the collection was freed, and
     * hasStructureElement() reports just that.
     */
    private OrderedStateCollection mStructureElements = null;

    /**
     * Creates the collection on first use, so callers never see null from here.
     */
    OrderedStateCollection getStructureElementsCollection() {
        if (mStructureElements == null) {
            mStructureElements = new OrderedStateCollection();
        }
        return mStructureElements;
    }

    boolean hasStructureElement() {
        return mStructureElements != null;
    }

    /**
     * Drops the element list; the next call to getStructureElementsCollection() starts an empty
     * one.
     */
    void freeStructureElementsCollection() {
        mStructureElements = null;
    }

    /**
     * Checks whether <code>object</code> and <code>this</code> are identical.
     * <p>
     * Does not compare history objects.
     * 
     * @param               object
     * The state object to be compared against.
     * @param               isRootObject
     * If true, only root attributes must be equal else also compositions are compared.
     * @return              true only if <code>object</code> and <code>this</code> are identical.
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }

        DtStructureState lState = (DtStructureState)object;
        // Child elements are not compared here, only the two root properties after the superclass
        // check.
        if (!String.valueOf(mMultiClientEnabled).equals(String.valueOf(lState.mMultiClientEnabled))) {
            return false;
        }

        if (!String.valueOf(mStructureType).equals(String.valueOf(lState.mStructureType))) {
            return false;
        }

        return true;
    }

    /**
     * Determines the difference between the calling state object and the parameter state object.
     * 
     * This difference is added to the given CompareService.
     * 
     * @param sourceObject      The source of the comparison.
     * @param object            The state object to be compared against.
     * @param compareService    Difference hash map.
     * @param isRootObject      If true, only root attributes must be equal else also compositions are compared.
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);

        DtStructureState lState = (DtStructureState)object;
        if (!String.valueOf(mMultiClientEnabled).equals(String.valueOf(lState.mMultiClientEnabled))) {
            compareService.addPropertyDelta(sourceObject, "multiClientEnabled", new Boolean(lState.mMultiClientEnabled));
        }

        if (!String.valueOf(mStructureType).equals(String.valueOf(lState.mStructureType))) {
            // The delta holds the enum for the other state's type string, which is the target
            // value.
            compareService.addPropertyDelta(sourceObject, "structureType", StructureTypeEnum.valueOf(lState.mStructureType));
        }

    }

    
    /**
     * Performs a deep copy of the current object.
     * 
     * @return              the cloned object.
     */
    public Object clone() throws CloneNotSupportedException {
        DtStructureState lState = (DtStructureState)super.clone();

        // Deep copy: each element state is cloned into a new collection, so the copy and the
        // original never share element states. A null list stays null in the copy.
        if (mStructureElements != null) {
            lState.mStructureElements = new OrderedStateCollection();
            Iterator it = mStructureElements.iterator();
            while (it.hasNext()) {
                lState.mStructureElements.add(((DtStructureElementState)it.next()).clone());
            }

        }

        return lState;
    }

    /**
     * Removes all references from <code>this</code> object and all sub objects whose keys 
     * are not part the specified <code>ArrayList</code>.
     *
     * This is only used in the clipboard context (if a deep clone of an object is injected 
     * into another object state).
     *
     * @param innerObjectKeys   List of keys to stay in object.
     */
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);

        Iterator it;
        if (mStructureElements != null) {
            // Each element state removes its own external references, since the superclass does
            // not walk this collection.
            it = mStructureElements.iterator();
            while (it.hasNext()) {
                ((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
            }
        }

    }

    /**
     * See super class.
     */
    public void refactor(ClipboardService clipboardService) {
        // A pasted structure is renamed first, then its elements are handled.
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        super.refactor(clipboardService);

        // traverse children and call refactor for every child
        Iterator it;
        DevelopmentObjectState lState;
        if (mStructureElements != null) {
            it = mStructureElements.iterator();
            while (it.hasNext()) {
                lState = (DevelopmentObjectState)it.next();
                // Excluded elements are dropped through the iterator, which is the safe way to
                // remove while iterating; the rest are refactored one by one.
                if (clipboardService.isExcluded(lState.getProxyReference())) {
                    it.remove();
                } else {
                    lState.refactor(clipboardService);
                }
            }

        }

    }

    /**
     * Traverse children and refactor all references to the refactored object.
     * 
     * @param clipboardService
     */
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);

        // traverse children
        if (mStructureElements != null) {
            // The same key list is passed down so element states keep references to objects inside
            // the pasted set.
            Iterator it = mStructureElements.iterator();
            while (it.hasNext()) {
                ((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
            }
        }

    }

    /**
     * Checks if there are any state references to the refactored object or to any of its sub objects.
     * 
     * @return References pending.
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }

        // no references found
        return false;
    }

    /**
     * Traverse children and rename all references from the old refactoring key with the new one.
     * @param refactoringService 
     */
    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
    }

    public MetamodelCollection getReferenceCollection(Relation relation) {
        MetamodelCollection lCollection = super.getReferenceCollection(relation);
        if (lCollection != null) {
            return lCollection;
        }
        return null;
    }

    public boolean hasReference(Relation relation) {
        boolean result = super.hasReference(relation);
        if (result) {
            return true;
        }

        return false;
    }

    void setMultiClientEnabled(boolean value) {
        this.mMultiClientEnabled = value;
        mHasMultiClientEnabled = true;
    }

    boolean getMultiClientEnabled() {
        return mMultiClientEnabled;
    }

    boolean hasMultiClientEnabled() {
        return mHasMultiClientEnabled;
    }

    void setStructureType(String value) {
        this.mStructureType = value;
        mHasStructureType = true;
    }

    String getStructureType() {
        return mStructureType;
    }

    boolean hasStructureType() {
        return mHasStructureType;
    }

    /**
     * Sets the value of a root property.
     * 
     * @param               propertyName Name of property.
     * @param               value Value of property.
     */
    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("multiClientEnabled")) {
            // Parsed with Boolean's string constructor, so anything other than "true" in any case
            // becomes false.
            setMultiClientEnabled(new Boolean((String)value).booleanValue());
        } else if (propertyName.equals("structureType")) {
            // An unknown structure type is ignored silently and the old value and flag stay as
            // they were.
            if (StructureTypeEnum.valueOf((String)value) != null) {
                setStructureType((String)value);
            }
        } else {
            super.setProperty(propertyName, value);
        }
    }

    /**
     * Sets a new entry in a root data collection. 
     * 
     * @param roleName
     * @param data
     */
    
    public void addData(String roleName, Object data) {
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else if (roleName.equals("StructureElements")) {
            getStructureElementsCollection().add(data);
        } else {
            super.addData(roleName, data);
        }
    }

}

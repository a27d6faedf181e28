package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class represents the state of a <code>Unit</code>.
 *
 */
abstract class UnitState extends TransObjectState {

    /**
     * This attribute stores the value of attribute 'modified', if any.
     */
    private String mModified = null;

    /**
     * Indicates if the attribute 'modified' was set.
     */
    private boolean mHasModified = false;

    /**
     * This attribute stores the value of attribute 'unitVersion', if any.
     */
    private String mUnitVersion = null;

    /**
     * Indicates if the attribute 'unitVersion' was set.
     */
    private boolean mHasUnitVersion = false;

    /**
     * Stores the role 'Elements' objects.
     */
    private StateCollection mElements = null;

    /**
     * Stores the role 'Resources' objects.
     */
    private StateCollection mResources = null;

    /**
     * Stores the reference to the object that is value of the
     * association 'GmlParent' for which this object is the source.
     */
    private ReferenceManager.Reference mGmlParentRef = null;

    /**
     * Returns the collection representing the 'Elements' role. If necessary
     * that collection object is newly created.
     *
     * @return the collection object holding the role's objects.
     */
    StateCollection getElementsCollection() {
        if (mElements == null) {
            mElements = new StateCollection();
        }

        return mElements;
    }

    /**
     * Checks if the role 'Elements' is filled with at least one object.
     */
    boolean hasElement() {
        // This is true as soon as the collection has been created, even if it is still empty, for
        // example after getElementsCollection or after the last element is removed.
        return mElements != null;
    }

    /**
     * Sets the collection representing the 'Elements' role to <i>null</i>.
     */
    void freeElementsCollection() {
        this.mElements = null;
    }

    /**
     * Returns the collection representing the 'Resources' role. If necessary
     * that collection object is newly created.
     *
     * @return the collection object holding the role's objects.
     */
    StateCollection getResourcesCollection() {
        if (mResources == null) {
            mResources = new StateCollection();
        }

        return mResources;
    }

    /**
     * Checks if the role 'Resources' is filled with at least one object.
     */
    boolean hasResource() {
        return mResources != null;
    }

    /**
     * Sets the collection representing the 'Resources' role to <i>null</i>.
     */
    void freeResourcesCollection() {
        this.mResources = null;
    }

    /**
     * Compares this state object with the specified <code>object</code>
     * for equality.<br>
     * This method returns <i>true</i> if both state objects have equal values
     * for their attributes and associations. Notice that the state ignores
     * references to <i>super classes</i> and <i>aggregations</i> as well as the
     * <i>key</i> attribute.<br>
     *
     * @param object the other state object for comparison.
     * @return <i>true</i> if both state objects have equal attributes and
     *         associations, otherwise <i>false</i>.
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        // The superclass checks run first. The cast below assumes the superclass has already
        // rejected a state of a different type.
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }

        UnitState lState = (UnitState) object;

        // check all attributes
        if (!(String.valueOf(mModified).equals(String.valueOf(lState.mModified)))) {
            return false;
        }
        if (!(String.valueOf(mUnitVersion).equals(String.valueOf(lState.mUnitVersion)))) {
            return false;
        }

        // early exit
        return true;
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#compareTo(com.sap.ide.metamodel.general.DevelopmentObject, com.sap.ide.metamodel.core.DevelopmentObjectState, com.sap.ide.metamodel.core.compare.CompareService, boolean)
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);

        UnitState lState = (UnitState) object;

        // check all attributes
        if (!String.valueOf(mModified).equals(String.valueOf(lState.mModified))) {
            // The delta carries the other state's value, which may be null when that side is
            // unset.
            compareService.addPropertyDelta(sourceObject, "modified", lState.mModified);
        }
        if (!String.valueOf(mUnitVersion).equals(String.valueOf(lState.mUnitVersion))) {
            compareService.addPropertyDelta(sourceObject, "unitVersion", lState.mUnitVersion);
        }
    }

    /**
     * Clones this state object.<br>
     * This method creates a copy of the receiver. The returned clone does
     * not have a valid key attribute.
     *
     * @return a copy of this state object.
     */
    public Object clone() throws CloneNotSupportedException {
        UnitState lState = (UnitState) super.clone();

        // A deep copy: each aggregated child state is cloned into a fresh collection, so edits to
        // the clone's children never reach this state. Null collections stay null in the clone.
        if (mElements != null) {
            lState.mElements = new StateCollection();

            // clone all objects of role 'Elements'
            for (Iterator it = mElements.iterator(); it.hasNext();) {
                lState.mElements.add(((ElementState) it.next()).clone());
            }
        }
        if (mResources != null) {
            lState.mResources = new StateCollection();

            // clone all objects of role 'Resources'
            for (Iterator it = mResources.iterator(); it.hasNext();) {
                lState.mResources.add(((ResourceState) it.next()).clone());
            }
        }

        return lState;
    }

    /**
     * Removes all references to objects within the specified <code>
     * innerObjectKeys</code> from this state. <br>
     * This method overwrites the base class method and uses it to include all
     * directly contained objects.
     *
     * @param innerObjectKeys paths to all objects within the current details.
     */
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);

        // recursive call on referenced objects having aggregation relationship
        if (this.mElements != null) {
            // Aggregated children get the same treatment after this state's own references, so the
            // whole contained subtree is covered.
            for (Iterator it = this.mElements.iterator(); it.hasNext();) {
                ((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
            }
        }
        if (this.mResources != null) {
            for (Iterator it = this.mResources.iterator(); it.hasNext();) {
                ((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
            }
        }
    }

    /**
     * Removes all references from this object to objects being part of the
     * same clipboard clip then refactor this object.
     *
     * @param clipboardService service to refactor to-be-inserted objects.
     */
    public void refactor(ClipboardService clipboardService) {
        // A state copied through the clipboard is renamed from its proxy reference once. The
        // reference is then dropped, so a second call keeps the name.
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }

        super.refactor(clipboardService);

        // recursive call on all aggregated objects via role 'Elements'
        if (mElements != null) {
            for (Iterator it = mElements.iterator(); it.hasNext();) {
                DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
                // Children whose proxies were left out of the clipboard clip are removed in place
                // through the iterator. Only the kept ones are refactored recursively.
                if (clipboardService.isExcluded(lState.getProxyReference())) {
                    // object was not included in clipboard clip -> remove it
                    it.remove();
                } else {
                    lState.refactor(clipboardService);
                }
            }
        }

        // recursive call on all aggregated objects via role 'Resources'
        if (mResources != null) {
            for (Iterator it = mResources.iterator(); it.hasNext();) {
                DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
                if (clipboardService.isExcluded(lState.getProxyReference())) {
                    // object was not included in clipboard clip -> remove it
                    it.remove();
                } else {
                    lState.refactor(clipboardService);
                }
            }
        }

        // The other aggregations, associations, or super objects are handled
        // by refactorInnerReferences.
    }

    /**
     * Refactors all references to objects within the specified <code>
     * innerObjectKeys</code> in this state.
     * This method overwrites the base class method and uses it to include all
     * directly contained objects.
     *
     * @param innerObjectKeys paths to all objects within the current details.
     * @param clipboardService service to refactor to-be-inserted objects.
     */
    public void refactorInnerReferences(ArrayList innerObjectKeys,
            ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);

        // recursive call on all aggregated objects via role 'Elements'
        if (mElements != null) {
            for (Iterator it = mElements.iterator(); it.hasNext();) {
                ((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
            }
        }

        // recursive call on all aggregated objects via role 'Resources'
        if (mResources != null) {
            for (Iterator it = mResources.iterator(); it.hasNext();) {
                ((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
            }
        }

        // associations
        if (mGmlParentRef != null) {
            // An excluded parent is dropped. A parent inside the pasted set is remapped. Any other
            // parent reference is kept unchanged.
            if (clipboardService.isExcluded(mGmlParentRef)) {
                mGmlParentRef = null;
            } else if (innerObjectKeys.contains(mGmlParentRef.toReferenceString())) {
                mGmlParentRef = clipboardService.refactor(mGmlParentRef);
            }
        }
    }

    /**
     * Checks if there is any reference in this state which may be refactored
     * using the specified <code>oldReference</code>.
     *
     * @param oldReference old reference which references the object being moved.
     * @return <i>true</i> if this state contains at least one references to
     *         the old reference, otherwise <i>false</i>.
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }

        // associations
        if (mGmlParentRef != null &&
        		mGmlParentRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
            // current reference is a 'real' child of the old reference
            return true;
        }

        // early exit
        return false;
    }

    /**
     * Refactors all references form this state to objects being moved to another
     * address space or package.
     *
     * @param refactoringService service used to refactor references.
     */
    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);

        // associations
        if (mGmlParentRef != null) {
            // Every GmlParent reference is passed to the service, which decides whether it
            // changes.
            mGmlParentRef = refactoringService.refactor(mGmlParentRef);
        }
    }

    /**
     * Sets the value of the specified <code>variableDef</code> to the
     * specified <code>reference</code>.
     *
     * @param variableDef definition of the variable to set.
     * @param reference reference to the object to associate or <i>null</i>
     *      if the association should be unset.
     */
    public void setReferenceVariable(Relation variableDef, ReferenceManager.Reference reference) {
        // Only GmlParent is handled at this level. Any other relation name goes to the superclass.
        if (variableDef.getName().equals("GmlParent")) {
            mGmlParentRef = reference;
        } else {
            super.setReferenceVariable(variableDef, reference);
        }
    }

    /**
     * Returns the collection holding all objects of the specified <code>
     * multiRelation</code> contained in this object.
     *
     * @param multiRelation definition of the variable to retrieve.
     * @return collection holding all contained objects of a multiple
     *      reference or <i>null</i> if this reference is not set.
     */
    public MetamodelCollection getReferenceCollection(Relation multiRelation) {
        // Unit declares no multi-valued roles here, so only a superclass collection, or null, is
        // returned.
        MetamodelCollection lCollection = super.getReferenceCollection(multiRelation);
        if (lCollection != null) {
            // obtain role value of super class
            return lCollection;
        }

        return null;
    }

    /**
     * Checks if the specified variable (association, attribute or aggregation)
     * was set.
     *
     * @param relation definition of the variable to check.
     * @return <i>true</i> if the specified variable was set, otherwise
     *      <i>false</i>.
     */
    public boolean hasReference(Relation relation) {
        boolean result = super.hasReference(relation);
        if (result) {
            return true;
        }

        return false;
    }

    /**
     * Sets the value of attribute 'modified'. If <i>null</i> the property
     * is unset.
     *
     * @param value the value to set or <i>null</i>.
     */
    void setModified(String value) {
        // Setting null is the same as unsetting, so the has-flag is true only while a non-null
        // value is stored.
        if (value == null) {
            unsetModified();
            return;
        }

        mModified = value;
        mHasModified = true;
    }

    /**
     * Returns the current attribute value.<br>
     * In case this property was not set this method returns <i>null</i>.
     *
     * @return the attribute value or <i>null</i> if not set.
     */
    String getModified() {
        return mModified;
    }

    /**
     * Checks if attribute 'modified' was set.
     */
    boolean hasModified() {
        return mHasModified;
    }

    /**
     * Sets the property 'modified' to <i>null</i>.
     */
    void unsetModified() {
        mModified = null;
        mHasModified = false;
    }

    /**
     * Sets the value of attribute 'unitVersion'. If <i>null</i> the property
     * is unset.
     *
     * @param value the value to set or <i>null</i>.
     */
    void setUnitVersion(String value) {
        // Setting null is the same as unsetting, so the has-flag is true only while a non-null
        // value is stored.
        if (value == null) {
            unsetUnitVersion();
            return;
        }

        mUnitVersion = value;
        mHasUnitVersion = true;
    }

    /**
     * Returns the current attribute value.<br>
     * In case this property was not set this method returns <i>null</i>.
     *
     * @return the attribute value or <i>null</i> if not set.
     */
    String getUnitVersion() {
        return mUnitVersion;
    }

    /**
     * Checks if attribute 'unitVersion' was set.
     */
    boolean hasUnitVersion() {
        return mHasUnitVersion;
    }

    /**
     * Sets the property 'unitVersion' to <i>null</i>.
     */
    void unsetUnitVersion() {
        mUnitVersion = null;
        mHasUnitVersion = false;
    }

    /**
     * Returns the target of the association 'GmlParent' or <i>null</i> if
     * not set.
     *
     * @return target of the association or <i>null</i> if not set.
     */
    ReferenceManager.Reference getGmlParent() {
        return mGmlParentRef;
    }

    /**
     * Sets the association 'GmlParent' to the specified <code>reference</code>.
     *
     * @param reference the reference to set.
     */
    void setGmlParent(ReferenceManager.Reference reference) {
        mGmlParentRef = reference;
    }

    /**
     * Sets the value of the property with the specified <code>propertyName
     * </code> to the specified <code>value</code>.<br>
     *
     * @param propertyName the name of the property. The name is compared case
     *      sensitive.
     * @param value the new value of the property.
     */
    public void setProperty(String propertyName, Object value) {
        // Names are matched case-sensitively. Values must be Strings or null, otherwise the cast
        // throws ClassCastException.
        if (propertyName.equals("modified")) {
            setModified((String) value);
        } else if (propertyName.equals("unitVersion")) {
            setUnitVersion((String) value);
        } else {
            super.setProperty(propertyName, value);
        }
    }

    /**
     * Adds data identified by the specified <code>roleName</code> to this state
     * in a generic way.
     *
     * <p>If the data is of type <code>UnrecognizedState</code> a call to method
     * <code>addUnrecognizedData</code> is performed instead.
     *
     * @param roleName name of the role (association, aggregation) or the name
     *      of the property (attribute) which takes the specified data.
     * @param data an instance that either represents a property state or a
     *      role state, depending on whether the roleName identifies an
     *      attribute or an association/aggregation.
     */
    public void addData(String roleName, Object data) {
        // Unrecognized data is checked before the role name, so it never lands in Elements,
        // Resources or GmlParent.
        if (data instanceof UnrecognizedState) {
            // delegate call to unrecognizable objects
            addUnrecognizedData(roleName, data);
        } else if (roleName.equals("Elements")) {
            // Collections are created on first add. The data is added without type checks, and
            // clone later casts members to ElementState and ResourceState.
            getElementsCollection().add(data);
        } else if (roleName.equals("Resources")) {
            getResourcesCollection().add(data);
        } else if (roleName.equals("GmlParent")) {
            // The cast requires a Reference. A later call replaces any earlier one, since
            // GmlParent is single-valued.
            setGmlParent((ReferenceManager.Reference) data);
        } else {
            super.addData(roleName, data);
        }
    }
}

package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedReferenceCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * State for the dtPrimaryKey entity.
 * 
 */
class DtPrimaryKeyState extends CommonDevelopmentObjectState
{

    /** Composite property Db2Property */
    private DtDb2KeyPropertyState mDb2Property = null;

    /** Composite property Db4Property */
    private DtDb4KeyPropertyState mDb4Property = null;

    /** Composite property Db6Property */
    private DtDb6KeyPropertyState mDb6Property = null;

    /** Composite property HDBProperty */
    private DtHDBKeyPropertyState mHDBProperty = null;

    /** Composite property MssProperty */
    private DtMssKeyPropertyState mMssProperty = null;

    /** Composite property OracleProperty */
    private DtOracleKeyPropertyState mOracleProperty = null;

    /** Composite property SapDbProperty */
    private DtSapDbKeyPropertyState mSapDbProperty = null;

    /** Composite property SybaseProperty */
    private DtSybaseKeyPropertyState mSybaseProperty = null;

    /** Collection of references for the KeyElements association */
    private OrderedReferenceCollectionImpl mKeyElementRefs = null;

    /**
     * Returns the KeyElements collection (lazy initialized).
     * 
     * @return KeyElements collection
     */
    OrderedReferenceCollectionImpl getKeyElementsCollection()
    {
        // The collection is created on first access, so reading KeyElements through this getter
        // also makes hasKeyElement() return true afterwards.
        if (mKeyElementRefs == null)
        {
            mKeyElementRefs = new OrderedReferenceCollectionImpl();
        }
        return mKeyElementRefs;
    }

    /**
     * Returns whether the KeyElements collection is set.
     * 
     * @return true if collection is set, false otherwise
     */
    boolean hasKeyElement()
    {
        // This reports whether the collection object exists, not whether it holds elements; an
        // empty collection created by the getter still counts as set.
        return (mKeyElementRefs != null);
    }

    /**
     * Frees the KeyElements collection.
     */
    void freeKeyElementsCollection()
    {
        // After this, hasKeyElement() and hasReference("KeyElements") return false until the
        // getter or addData creates a new collection.
        mKeyElementRefs = null;
    }

    /**
     * Compares two states.
     * 
     * @param object the comparison object
     * @param isRootObject marker for root object
     * @return true if states are equal, false otherwise
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {
        // No own fields are compared here; the eight composite properties and the KeyElements
        // references do not affect equality beyond what the superclass checks.
        if (!super.isEqualTo(object, isRootObject))
        {
            return false;
        }
        return true;
    }

    /**
     * Compares this state to another one.
     * 
     * @param sourceObject the source object
     * @param object the comparison object
     * @param compareService the service used for comparison
     * @param isRootObject marker for root object
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object,
        CompareService compareService, boolean isRootObject)
    {
        super.compareTo(sourceObject, object, compareService, isRootObject);
    }

    /**
     * Makes a clone of a state.
     * 
     * @return cloned state
     * @throws CloneNotSupportedException in case of error
     */
    public Object clone() throws CloneNotSupportedException
    {
        // The superclass clone copies field references shallowly, so each composite below is
        // cloned again to keep the copy from sharing mutable state with this one.
        DtPrimaryKeyState lState = (DtPrimaryKeyState) super.clone();

        // Null composites stay null in the copy; only the ones actually set are cloned.
        if (mDb2Property != null)
        {
            lState.mDb2Property = (DtDb2KeyPropertyState) mDb2Property.clone();
        }

        if (mDb4Property != null)
        {
            lState.mDb4Property = (DtDb4KeyPropertyState) mDb4Property.clone();
        }

        if (mDb6Property != null)
        {
            lState.mDb6Property = (DtDb6KeyPropertyState) mDb6Property.clone();
        }

        if (mHDBProperty != null)
        {
            lState.mHDBProperty = (DtHDBKeyPropertyState) mHDBProperty.clone();
        }

        if (mMssProperty != null)
        {
            lState.mMssProperty = (DtMssKeyPropertyState) mMssProperty.clone();
        }

        if (mOracleProperty != null)
        {
            lState.mOracleProperty = (DtOracleKeyPropertyState) mOracleProperty.clone();
        }

        if (mSapDbProperty != null)
        {
            lState.mSapDbProperty = (DtSapDbKeyPropertyState) mSapDbProperty.clone();
        }

        if (mSybaseProperty != null)
        {
            lState.mSybaseProperty = (DtSybaseKeyPropertyState) mSybaseProperty.clone();
        }

        // The reference collection is cloned as well, so adding to or removing from the copy's
        // KeyElements leaves this state unchanged.
        if (mKeyElementRefs != null)
        {
            lState.mKeyElementRefs = (OrderedReferenceCollectionImpl) mKeyElementRefs.clone();
        }

        return lState;
    }

    /**
     * Removes external references from the state.
     * 
     * @param innerObjectKeys the array of keys of inner objects
     */
    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        // Only the composite properties are cleaned here; KeyElements references are not filtered
        // by this method.
        super.removeExternalReferences(innerObjectKeys);
        if (mDb2Property != null)
        {
            mDb2Property.removeExternalReferences(innerObjectKeys);
        }

        if (mDb4Property != null)
        {
            mDb4Property.removeExternalReferences(innerObjectKeys);
        }

        if (mDb6Property != null)
        {
            mDb6Property.removeExternalReferences(innerObjectKeys);
        }

        if (mHDBProperty != null)
        {
            mHDBProperty.removeExternalReferences(innerObjectKeys);
        }

        if (mMssProperty != null)
        {
            mMssProperty.removeExternalReferences(innerObjectKeys);
        }

        if (mOracleProperty != null)
        {
            mOracleProperty.removeExternalReferences(innerObjectKeys);
        }

        if (mSapDbProperty != null)
        {
            mSapDbProperty.removeExternalReferences(innerObjectKeys);
        }

        if (mSybaseProperty != null)
        {
            mSybaseProperty.removeExternalReferences(innerObjectKeys);
        }
    }

    /**
     * Refactors the state and its properties for a given clipboard service.
     * 
     * @param clipboardService the service used for refactoring
     */
    public void refactor(ClipboardService clipboardService)
    {
        // A pending proxy reference means this state came from the clipboard; its name is replaced
        // with the one the service assigns, and the reference is cleared so the rename happens
        // only once.
        if (mProxyRef != null)
        {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        // Superclass refactoring runs after the rename, so it sees the new name.
        super.refactor(clipboardService);
        if (mDb2Property != null)
        {
            // A composite whose proxy the service excludes is dropped from this state entirely
            // instead of being refactored.
            if (clipboardService.isExcluded(mDb2Property.getProxyReference()))
            {
                mDb2Property = null;
            }
            else
            {
                mDb2Property.refactor(clipboardService);
            }
        }

        if (mDb4Property != null)
        {
            if (clipboardService.isExcluded(mDb4Property.getProxyReference()))
            {
                mDb4Property = null;
            }
            else
            {
                mDb4Property.refactor(clipboardService);
            }
        }

        if (mDb6Property != null)
        {
            if (clipboardService.isExcluded(mDb6Property.getProxyReference()))
            {
                mDb6Property = null;
            }
            else
            {
                mDb6Property.refactor(clipboardService);
            }
        }

        if (mHDBProperty != null)
        {
            if (clipboardService.isExcluded(mHDBProperty.getProxyReference()))
            {
                mHDBProperty = null;
            }
            else
            {
                mHDBProperty.refactor(clipboardService);
            }
        }

        if (mMssProperty != null)
        {
            if (clipboardService.isExcluded(mMssProperty.getProxyReference()))
            {
                mMssProperty = null;
            }
            else
            {
                mMssProperty.refactor(clipboardService);
            }
        }

        if (mOracleProperty != null)
        {
            if (clipboardService.isExcluded(mOracleProperty.getProxyReference()))
            {
                mOracleProperty = null;
            }
            else
            {
                mOracleProperty.refactor(clipboardService);
            }
        }

        if (mSapDbProperty != null)
        {
            if (clipboardService.isExcluded(mSapDbProperty.getProxyReference()))
            {
                mSapDbProperty = null;
            }
            else
            {
                mSapDbProperty.refactor(clipboardService);
            }
        }

        if (mSybaseProperty != null)
        {
            if (clipboardService.isExcluded(mSybaseProperty.getProxyReference()))
            {
                mSybaseProperty = null;
            }
            else
            {
                mSybaseProperty.refactor(clipboardService);
            }
        }
    }

    /**
     * Refactors inner references for a given clipboard service.
     * 
     * @param innerObjectKeys the array of keys of inner objects
     * @param clipboardService the service used for refactoring
     */
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
    {
        // Composites are handled before KeyElements; each one rewrites its own inner references
        // with the same key list.
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
        if (mDb2Property != null)
        {
            mDb2Property.refactorInnerReferences(innerObjectKeys, clipboardService);
        }

        if (mDb4Property != null)
        {
            mDb4Property.refactorInnerReferences(innerObjectKeys, clipboardService);
        }

        if (mDb6Property != null)
        {
            mDb6Property.refactorInnerReferences(innerObjectKeys, clipboardService);
        }

        if (mHDBProperty != null)
        {
            mHDBProperty.refactorInnerReferences(innerObjectKeys, clipboardService);
        }

        if (mMssProperty != null)
        {
            mMssProperty.refactorInnerReferences(innerObjectKeys, clipboardService);
        }

        if (mOracleProperty != null)
        {
            mOracleProperty.refactorInnerReferences(innerObjectKeys, clipboardService);
        }

        if (mSapDbProperty != null)
        {
            mSapDbProperty.refactorInnerReferences(innerObjectKeys, clipboardService);
        }

        if (mSybaseProperty != null)
        {
            mSybaseProperty.refactorInnerReferences(innerObjectKeys, clipboardService);
        }

        if (mKeyElementRefs != null)
        {
            // A new collection is built and swapped in, so the original is never modified while it
            // is iterated and element order is kept.
            OrderedReferenceCollectionImpl lCollection = new OrderedReferenceCollectionImpl();

            for (Iterator it = mKeyElementRefs.iterator(); it.hasNext();)
            {
                ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
                // Excluded references are left out of the result, so the collection can shrink.
                if (clipboardService.isExcluded(lReference))
                {
                    continue;
                }
                // Only references whose string is among the inner object keys are rewritten;
                // others are kept unchanged.
                if (innerObjectKeys.contains(lReference.toReferenceString()))
                {
                    lReference = clipboardService.refactor(lReference);
                }
                /* add inner reference (old or new) */
                lCollection.add(lReference);
            }
            mKeyElementRefs = lCollection;
        }
    }

    /**
     * Checks whether there exists a reference we have to refactor.
     * 
     * @param oldReference reference to check for
     * @return true if such a reference exists, false otherwise
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
        // This is a prefix match, so a reference to a child of the old reference also counts, e.g.
        // "a/b/c" matches an old reference "a/b".
        if (super._hasReferencesToRefactor(oldReference))
        {
            return true;
        }
        if (mKeyElementRefs != null)
        {
            for (Iterator it = mKeyElementRefs.iterator(); it.hasNext();)
            {
                ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
                if (lReference.toReferenceString().startsWith(oldReference.toReferenceString()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Refactors references using a given refactoring service.
     * 
     * @param refactoringService the service used for refactoring
     */
    public void refactorReferences(RefactoringService refactoringService)
    {
        super.refactorReferences(refactoringService);
        if (mKeyElementRefs != null)
        {
            // Every reference is passed to the service, and the result replaces the original in
            // the same position.
            OrderedReferenceCollectionImpl lCollection = new OrderedReferenceCollectionImpl();

            for (Iterator it = mKeyElementRefs.iterator(); it.hasNext();)
            {
                lCollection.add(refactoringService.refactor((ReferenceManager.Reference) it.next()));
            }
            mKeyElementRefs = lCollection;
        }
    }

    /**
     * Sets a reference for the given role.
     * 
     * @param relation the role reference
     * @param reference the reference value
     */
    public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
    {
        super.setReferenceVariable(relation, reference);
    }

    /**
     * Returns a reference collection for the given role.
     * 
     * @param relation the role reference
     * @return the corresponding reference collection
     */
    public MetamodelCollection getReferenceCollection(Relation relation)
    {
        // Relations known to the superclass take precedence; only the "KeyElements" name is
        // resolved here, and any other name yields null.
        MetamodelCollection lCollection = super.getReferenceCollection(relation);
        if (lCollection != null)
        {
            return lCollection;
        }
        if (relation.getName().equals("KeyElements"))
        {
            // Asking for this relation creates the collection if it is absent.
            return getKeyElementsCollection();
        }

        return null;
    }

    /**
     * Returns whether a given reference is set.
     * 
     * @param relation the role reference
     * @return true if reference is set, false otherwise
     */
    public boolean hasReference(Relation relation)
    {
        boolean result = super.hasReference(relation);
        if (result)
        {
            return true;
        }
        if (relation.getName().equals("KeyElements"))
        {
            // Like hasKeyElement(), this is true for an existing but empty collection.
            return (mKeyElementRefs != null);
        }
        return false;
    }

    /**
     * Sets the property Db2Property to the given state.
     * 
     * @param state the new state
     */
    void setDb2Property(DtDb2KeyPropertyState state)
    {
        mDb2Property = state;
    }

    /**
     * Returns the Db2Property state.
     * 
     * @return property state
     */
    DtDb2KeyPropertyState getDb2Property()
    {
        return mDb2Property;
    }

    /**
     * Sets the property Db4Property to the given state.
     * 
     * @param state the new state
     */
    void setDb4Property(DtDb4KeyPropertyState state)
    {
        mDb4Property = state;
    }

    /**
     * Returns the Db4Property state.
     * 
     * @return property state
     */
    DtDb4KeyPropertyState getDb4Property()
    {
        return mDb4Property;
    }

    /**
     * Sets the property Db6Property to the given state.
     * 
     * @param state the new state
     */
    void setDb6Property(DtDb6KeyPropertyState state)
    {
        mDb6Property = state;
    }

    /**
     * Returns the Db6Property state.
     * 
     * @return property state
     */
    DtDb6KeyPropertyState getDb6Property()
    {
        return mDb6Property;
    }

    /**
     * Sets the property HDBProperty to the given state.
     * 
     * @param state the new state
     */
    void setHDBProperty(DtHDBKeyPropertyState state)
    {
        mHDBProperty = state;
    }

    /**
     * Returns the HDBProperty state.
     * 
     * @return property state
     */
    DtHDBKeyPropertyState getHDBProperty()
    {
        return mHDBProperty;
    }

    /**
     * Sets the property MssProperty to the given state.
     * 
     * @param state the new state
     */
    void setMssProperty(DtMssKeyPropertyState state)
    {
        mMssProperty = state;
    }

    /**
     * Returns the MssProperty state.
     * 
     * @return property state
     */
    DtMssKeyPropertyState getMssProperty()
    {
        return mMssProperty;
    }

    /**
     * Sets the property OracleProperty to the given state.
     * 
     * @param state the new state
     */
    void setOracleProperty(DtOracleKeyPropertyState state)
    {
        mOracleProperty = state;
    }

    /**
     * Returns the OracleProperty state.
     * 
     * @return property state
     */
    DtOracleKeyPropertyState getOracleProperty()
    {
        return mOracleProperty;
    }

    /**
     * Sets the property SapDbProperty to the given state.
     * 
     * @param state the new state
     */
    void setSapDbProperty(DtSapDbKeyPropertyState state)
    {
        mSapDbProperty = state;
    }

    /**
     * Returns the SapDbProperty state.
     * 
     * @return property state
     */
    DtSapDbKeyPropertyState getSapDbProperty()
    {
        return mSapDbProperty;
    }

    /**
     * Sets the property SybaseProperty to the given state.
     * 
     * @param state the new state
     */
    void setSybaseProperty(DtSybaseKeyPropertyState state)
    {
        mSybaseProperty = state;
    }

    /**
     * Returns the SybaseProperty state.
     * 
     * @return property state
     */
    DtSybaseKeyPropertyState getSybaseProperty()
    {
        return mSybaseProperty;
    }

    /**
     * Sets the given property to the given value.
     * 
     * @param propertyName property identifier
     * @param value property value
     */
    public void setProperty(String propertyName, Object value)
    {
        // Only "name" is handled here; every other property goes to the superclass, and a
        // non-String value for "name" fails the cast.
        if (propertyName.equals("name"))
        {
            setName((String) value);
        }
        else
        {
            super.setProperty(propertyName, value);
        }
    }

    /**
     * Adds child data with the given role.
     * 
     * @param roleName role identifier in the parent object
     * @param data child data
     */
    public void addData(String roleName, Object data)
    {
        // Unrecognized data is checked first, so it is stored under its role even when the role
        // name matches a known property.
        if (data instanceof UnrecognizedState)
        {
            addUnrecognizedData(roleName, data);
        }
        else if (roleName.equals("Db2Property"))
        {
            // Each property role replaces any earlier value; data of the wrong type for the role
            // fails the cast with ClassCastException.
            setDb2Property((DtDb2KeyPropertyState) data);
        }
        else if (roleName.equals("Db4Property"))
        {
            setDb4Property((DtDb4KeyPropertyState) data);
        }
        else if (roleName.equals("Db6Property"))
        {
            setDb6Property((DtDb6KeyPropertyState) data);
        }
        else if (roleName.equals("HDBProperty"))
        {
            setHDBProperty((DtHDBKeyPropertyState) data);
        }
        else if (roleName.equals("MssProperty"))
        {
            setMssProperty((DtMssKeyPropertyState) data);
        }
        else if (roleName.equals("OracleProperty"))
        {
            setOracleProperty((DtOracleKeyPropertyState) data);
        }
        else if (roleName.equals("SapDbProperty"))
        {
            setSapDbProperty((DtSapDbKeyPropertyState) data);
        }
        else if (roleName.equals("SybaseProperty"))
        {
            setSybaseProperty((DtSybaseKeyPropertyState) data);
        }
        else if (roleName.equals("KeyElements"))
        {
            // KeyElements is the only role that accumulates; repeated calls append in call order.
            getKeyElementsCollection().add(data);
        }
        else
        {
            // Unknown roles are handed to the superclass.
            super.addData(roleName, data);
        }
    }
}

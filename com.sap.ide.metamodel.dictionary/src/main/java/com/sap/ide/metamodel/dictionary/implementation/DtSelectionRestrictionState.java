/*
 * Holds the loaded state of a selection restriction: an optional restriction text with a flag
 * saying whether it is set, and an ordered collection of condition states that is created only
 * when first needed. Stored data comes in through setProperty and addData, which handle the names
 * and roles this class knows and pass any other name to the base class. Equality and comparison
 * add only the restriction text to what the base class checks. Cloning, external reference removal
 * and the refactoring methods each run the base class step first and then walk every condition in
 * the collection.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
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

class DtSelectionRestrictionState extends CommonDevelopmentObjectState
{
    /**
     * The text and its flag change together: setRestrictionText with null goes through
     * unsetRestrictionText, so the flag is true exactly when the text is non-null.
     */
    private String mRestrictionText = null;
    private boolean mHasRestrictionText = false;
    private OrderedStateCollection mConditions = null;

   /**
     * Returns the internal conditions data of this object.
     * If no Conditions data is available, then an empty collection
     * of type OrderedStateCollection is created.
     */
    OrderedStateCollection getConditionsCollection()
    {
        // The collection is created on first access, so hasCondition can report that none was ever
        // loaded without building an empty one.
        if (mConditions == null)
            mConditions = new OrderedStateCollection();
        return mConditions;
    }

   /**
     * Returns a boolean value saying whether this object has an internal
     * OrderedStateCollection of Conditions. The method performs the same
     * checks as the method getConditionsCollection() do but without creating
     * the new OrderedStateCollection object.
     */
    boolean hasCondition()
    {
        return mConditions != null;
    }

   /** 
     * Sets the internal collection of Conditions data to null.
     * This implementation does not set the reference to the parent
     * object to null and does not change the modification state.
     */
    void freeConditionsCollection()
    {
        mConditions = null;
    }

    @Override
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) 
    {
        // The base class checks run first, and the cast below expects the other state to be of
        // this same class.
        if (!super.isEqualTo(object, isRootObject)) return false;
        DtSelectionRestrictionState lState = (DtSelectionRestrictionState) object;
        // String.valueOf turns null into "null", so two objects whose text is unset still count as
        // equal here.
        if (!String.valueOf(mRestrictionText).equals(String.valueOf(lState.mRestrictionText))) return false;
        return true;
    }

    @Override
    public void compareTo(DevelopmentObject sourceObject,
        DevelopmentObjectState object,
        CompareService compareService,
        boolean isRootObject)
    {
        super.compareTo(sourceObject, object, compareService, isRootObject);
        DtSelectionRestrictionState lState = (DtSelectionRestrictionState) object;
        // The delta carries the other object's text, which may be null when that side has none.
        if (!(String.valueOf(mRestrictionText).equals(String.valueOf(lState.mRestrictionText))))
            compareService.addPropertyDelta(sourceObject, "restrictionText", lState.mRestrictionText);
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // A fresh collection is filled with a clone of each condition, so the copy never shares
        // condition states with this object; iteration order is kept.
        DtSelectionRestrictionState lState = (DtSelectionRestrictionState) super.clone();
        // do not copy any reference to parent objects!
        // clone data of collection type
        if (mConditions != null)
        {
            lState.mConditions = new OrderedStateCollection();
            Iterator it = mConditions.iterator();
            while (it.hasNext()) lState.mConditions.add(((DtSelectionRestrictionConditionState) it.next()).clone());
        }
        return lState;
    }

    @Override
    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        super.removeExternalReferences(innerObjectKeys);

        // collection of Conditions
        if (mConditions != null)
        {
            Iterator it = mConditions.iterator();
            while (it.hasNext())
            {
                // Each condition removes its own external references; this class keeps no
                // reference of its own to clear.
                DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
                lState.removeExternalReferences(innerObjectKeys);
            }
        }
    }

    @Override
    public void refactor(ClipboardService clipboardService)
    {
        // When a proxy reference is set, the name comes from the clipboard service, and the proxy
        // is cleared so a second call does not rename again.
        if (mProxyRef != null)
        {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        super.refactor(clipboardService);

        // collection of Conditions
        if (mConditions != null)
        {
            Iterator it = mConditions.iterator();
            while (it.hasNext())
            {
                DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
                // Conditions whose proxy reference the clipboard service excludes are dropped from
                // the collection through the iterator; all others are refactored in turn.
                if (clipboardService.isExcluded(lState.getProxyReference())) it.remove();
                        else lState.refactor(clipboardService);
            }
        }
    }

    @Override
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
    {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);

        // collection of Conditions
        if (mConditions != null)
        {
            Iterator it = mConditions.iterator();
            while (it.hasNext())
            {
                DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
                lState.refactorInnerReferences(innerObjectKeys, clipboardService);
            }
        }
    }

    @Override
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
        // This class holds no outgoing references, so the answer comes entirely from the base
        // class.
        if (super._hasReferencesToRefactor(oldReference)) return true;
        return false;
    }

    @Override
    public void refactorReferences(RefactoringService refactoringService)
    {
        super.refactorReferences(refactoringService);
    }

    @Override
    public MetamodelCollection getReferenceCollection(Relation relation)
    {
        MetamodelCollection lCollection = super.getReferenceCollection(relation);
        if (lCollection != null) return lCollection;
        return null;
    }

    @Override
    public boolean hasReference(Relation relation)
    {
        boolean result = super.hasReference(relation);
        if (result) return true;
        return false;
    }

    void setRestrictionText(String value)
    {
        if (value == null)
        {
            unsetRestrictionText();
            return;
        }
        mRestrictionText = value;
        mHasRestrictionText = true;
    }

    String getRestrictionText()
    {
        return mRestrictionText;
    }

    boolean hasRestrictionText()
    {
        return mHasRestrictionText;
    }

    void unsetRestrictionText()
    {
        mRestrictionText = null;
        mHasRestrictionText = false;
    }

    @Override
    public void setProperty(String propertyName, Object value)
    {
        // Values arrive as objects and are cast to String; a null restriction text unsets the
        // property.
        if (propertyName.equals("name")) setName((String) value);
            else if (propertyName.equals("restrictionText")) setRestrictionText((String) value);
                else super.setProperty(propertyName, value);
    }

    @Override
    public void addData(String roleName, Object data)
    {
        // Unrecognized data is kept whatever its role; "Conditions" entries are appended, creating
        // the collection on the first one.
        if (data instanceof UnrecognizedState) addUnrecognizedData(roleName, data); 
            else if (roleName.equals("Conditions")) getConditionsCollection().add(data);
                else super.addData(roleName, data);
    }
}

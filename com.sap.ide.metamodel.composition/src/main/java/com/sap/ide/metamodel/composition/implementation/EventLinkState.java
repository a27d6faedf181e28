/*
 * Holds the data of an event link: the eventName and targetEventName values, each with a flag
 * saying whether it is set, and a lazily created collection of MappingState children. The proxy
 * reads and writes these through package-private accessors, while generic loaders use setProperty
 * and addData with property and role names. Comparison, cloning and the clipboard and refactoring
 * hooks extend the LinkState versions and recurse into the mapping states when there are any.
 */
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

abstract class EventLinkState extends LinkState
{
    /**
     * Unset means a null value together with a false flag; the setter and unsetEventName keep that
     * pair consistent.
     */
    private String mEventName = null;
    private boolean mHasEventName = false;
    private String mTargetEventName = null;
    private boolean mHasTargetEventName = false;
    /**
     * Null means no mappings. hasMapping tests exactly this, so a collection that has been created
     * but is empty still counts as having mappings until freeMappingsCollection is called.
     */
    private StateCollection mMappings = null;




    StateCollection getMappingsCollection()
    {
        if (mMappings == null) {
            mMappings = new StateCollection();
        }
        return mMappings;
    }

    boolean hasMapping()
    {
        return mMappings != null;
    }

    /**
     * Called by the proxy after the last mapping is removed, so hasMapping turns false again.
     */
    void freeMappingsCollection()
    {
        this.mMappings = null;
    }

    /**
     * String.valueOf lets two null values compare equal; the has-flags and the mapping states are
     * not compared here, and the proxy compares the mappings itself.
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }
        EventLinkState lState = (EventLinkState) object;
        
        if (!String.valueOf(mEventName).equals(String.valueOf(lState.mEventName))) {
            return false;
        }
        if (!String.valueOf(mTargetEventName).equals(String.valueOf(lState.mTargetEventName))) {
            return false;
        }

        return true;
    }

    /**
     * For each property that differs, records a delta that carries the other state's value, which
     * may be null.
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
    {
        super.compareTo(sourceObject, object, compareService, isRootObject);
        EventLinkState lState = (EventLinkState) object;

        if (!String.valueOf(mEventName).equals(String.valueOf(lState.mEventName))) {
            compareService.addPropertyDelta(sourceObject, "eventName", lState.mEventName);
        }
        if (!String.valueOf(mTargetEventName).equals(String.valueOf(lState.mTargetEventName))) {
            compareService.addPropertyDelta(sourceObject, "targetEventName", lState.mTargetEventName);
        }
    }

    /**
     * Deep-copies the mapping states into a new collection, so the clone shares no MappingState
     * objects with this state.
     */
    public Object clone() throws CloneNotSupportedException
    {
        EventLinkState lState = (EventLinkState) super.clone();
        
        if (mMappings != null) {
            lState.mMappings = new StateCollection();
            for (Iterator it = mMappings.iterator(); it.hasNext(); ) {
                lState.mMappings.add(((MappingState) it.next()).clone());
            }
        }

        return lState;
    }

    /**
     * Recurses into every mapping state after the superclass has handled its own references.
     */
    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        super.removeExternalReferences(innerObjectKeys);

        if (mMappings != null) {
            for (Iterator it = mMappings.iterator(); it.hasNext(); ) {
                ((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
            }
        }

    }

    /**
     * mProxyRef is used once: the name is replaced by the clipboard's new name and the reference
     * is cleared before the superclass runs. Mapping states that the clipboard service excludes
     * are dropped through the iterator, and the rest are refactored recursively.
     */
    public void refactor(ClipboardService clipboardService)
    {
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }

        super.refactor(clipboardService);

        if (mMappings != null) {
            for (Iterator it = mMappings.iterator(); it.hasNext(); ) {
                DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
                if (clipboardService.isExcluded(lState.getProxyReference())) {
                    it.remove();
                } else {
                    lState.refactor(clipboardService);
                }
            }
        }
    }

    /**
     * Inner references are refactored in the superclass first, then in each mapping state.
     */
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
    {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);

        if (mMappings != null) {
            for (Iterator it = mMappings.iterator(); it.hasNext(); ) {
                ((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys,
                                                                             clipboardService);
            }
        }
    }

    /**
     * No references are declared at this level, so this method, refactorReferences,
     * getReferenceCollection and hasReference all give the superclass's result.
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }

        return false;
    }

    public void refactorReferences(RefactoringService refactoringService)
    {
        super.refactorReferences(refactoringService);
    }

    public MetamodelCollection getReferenceCollection(Relation relation)
    {
        MetamodelCollection lCollection = super.getReferenceCollection(relation);
        if (lCollection != null) {
            return lCollection;
        }

        return null;
    }

    public boolean hasReference(Relation relation)
    {
        boolean result = super.hasReference(relation);
        if (result) {
            return true;
        }

        return false;
    }

    /**
     * Null unsets the value rather than storing it, so the value and its flag never disagree.
     */
    void setEventName(String value)
    {
        if (value == null) {
            unsetEventName();
            return;
        }
        this.mEventName = value;
        mHasEventName = true;
    }

    String getEventName()
    {
        return mEventName;
    }

    boolean hasEventName()
    {
        return mHasEventName;
    }

    void unsetEventName()
    {
        mEventName = null;
        mHasEventName = false;
    }

    /**
     * Same null handling as setEventName, applied to the target event name.
     */
    void setTargetEventName(String value)
    {
        if (value == null) {
            unsetTargetEventName();
            return;
        }
        this.mTargetEventName = value;
        mHasTargetEventName = true;
    }

    String getTargetEventName()
    {
        return mTargetEventName;
    }

    boolean hasTargetEventName()
    {
        return mHasTargetEventName;
    }

    void unsetTargetEventName()
    {
        mTargetEventName = null;
        mHasTargetEventName = false;
    }

    /**
     * The two own property names are matched exactly and anything else goes to the superclass; the
     * value must be a String or null, or the cast fails.
     */
    public void setProperty(String propertyName, Object value)
    {
        if (propertyName.equals("eventName")) {
            setEventName((String)value);
        }
        else if (propertyName.equals("targetEventName")) {
            setTargetEventName((String)value);
        }
        else {
            super.setProperty(propertyName, value);
        }
    }

    /**
     * UnrecognizedState data is set aside first, whatever the role; role Mappings adds to the
     * lazily created collection, and other roles go to the superclass.
     */
    public void addData(String roleName, Object data)
    {

        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        }
        else if (roleName.equals("Mappings")) {
            getMappingsCollection().add(data);
        }
        else {
            super.addData(roleName, data);
        }
    }
}

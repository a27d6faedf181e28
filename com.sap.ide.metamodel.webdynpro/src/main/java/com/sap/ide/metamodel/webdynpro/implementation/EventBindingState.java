package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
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
 * State side of an event binding. It holds ParameterMappingState children, with null meaning no
 * mappings.
 */
abstract class EventBindingState extends CommonDevelopmentObjectState {
    private StateCollection mParameterMappings = null;

    /**
     * Method getParameterMappingsCollection.
     */
    StateCollection getParameterMappingsCollection() {
        if (mParameterMappings == null) {
            mParameterMappings = new StateCollection();
        }

        return mParameterMappings;
    }

    /**
     * Method hasParameterMapping.
     */
    boolean hasParameterMapping() {
        // Only true when the collection exists. After getParameterMappingsCollection() has been
        // called it is true even with no elements.
        return mParameterMappings != null;
    }

    /**
     * Method freeParameterMappingsCollection.
     */
    void freeParameterMappingsCollection() {
        // Drops the collection so that hasParameterMapping() is false again. Callers use this once
        // the collection becomes empty.
        mParameterMappings = null;
    }

    /**
     * Method isEqualTo.
     * 
     * @param object
     * @param isRootObject
     */
    public boolean isEqualTo( DevelopmentObjectState object, boolean isRootObject) {
        // Compare properties and associations

        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }

        return true;
    }

    /**
     * Method compareTo.
     * 
     * @param sourceObject
     * @param object
     * @param compareService
     * @param isRootObject
     */
    public void compareTo( DevelopmentObject sourceObject,  DevelopmentObjectState object,  CompareService compareService,
            boolean isRootObject) {
        // Compare properties and associations

        super.compareTo(sourceObject, object, compareService, isRootObject);

    }

    /**
     * Method clone.
     * 
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        EventBindingState lState = (EventBindingState)super.clone();

        // Clone parameter mappings

        if (mParameterMappings != null) {
            // Deep copy: each child state is cloned, so the clone shares no mapping states with
            // the original.
            lState.mParameterMappings = new StateCollection();

            Iterator it = mParameterMappings.iterator();

            while (it.hasNext()) {
                lState.mParameterMappings.add(((ParameterMappingState)(it.next())).clone());
            }

        }

        return lState;
    }

    /**
     * Method removeExternalReferences; this recursion path needs to "remove" all external references only; inner
     * references need to reside and thus be unchanged
     * 
     * @param innerObjectKeys keys of all yet moved objects
     */
    public void removeExternalReferences( ArrayList innerObjectKeys) {
        // Remove structural references from base class

        super.removeExternalReferences(innerObjectKeys);

        // Remove structural references from aggregated parameter mappings

        if (mParameterMappings != null) {
            Iterator it = mParameterMappings.iterator();

            while (it.hasNext()) {
                ((DevelopmentObjectState)(it.next())).removeExternalReferences(innerObjectKeys);
            }

        }

    }

    /**
     * Method refactor.
     * 
     * @param clipboardService
     */
    public void refactor( ClipboardService clipboardService) {
        // Update EventBinding state

        if (mProxyRef != null) {
            // A pending proxy reference means this state comes from the clipboard and takes the
            // new name the service assigns. It is cleared, so this renaming happens only once.
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }

        // Update reference in base class

        super.refactor(clipboardService);

        // Update all references in child states

        if (mParameterMappings != null) {
            Iterator it = mParameterMappings.iterator();

            while (it.hasNext()) {
                DevelopmentObjectState lState = (DevelopmentObjectState)(it.next());

                // Excluded child states are removed through the iterator, so they are not
                // recreated by the paste.
                if (clipboardService.isExcluded(lState.getProxyReference())) {

                    // Exclude a parameter mapping from creation

                    it.remove();
                }
                else {
                    lState.refactor(clipboardService);
                }

            }

        }

    }

    /**
     * Method refactorInnerReferences
     * 
     * @param innerObjectKeys keys of object moved as a whole
     * @param clipboardService specifies pattern for replacement
     */
    public void refactorInnerReferences( ArrayList innerObjectKeys,  ClipboardService clipboardService) {
        // Update reference in base class

        super.refactorInnerReferences(innerObjectKeys, clipboardService);

        // Update all references in child states

        if (mParameterMappings != null) {
            Iterator it = mParameterMappings.iterator();

            while (it.hasNext()) {
                DevelopmentObjectState lState = (DevelopmentObjectState)(it.next());
                lState.refactorInnerReferences(innerObjectKeys, clipboardService);
            }

        }

    }

    /**
     * Method _hasReferencesToRefactor.
     * 
     * @param oldReference reference to be checked against
     */
    public boolean _hasReferencesToRefactor( ReferenceManager.Reference oldReference) {
        // Check base class

        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }

        return false;
    }

    /**
     * Method refactorReferences.
     * 
     * @param refactoringService
     */
    public void refactorReferences( RefactoringService refactoringService) {

        // Update references in base class
        super.refactorReferences(refactoringService);
    }

    /**
     * Method getReferenceCollection.
     * 
     * @param relation
     */
    public MetamodelCollection getReferenceCollection( Relation relation) {
        MetamodelCollection lCollection = super.getReferenceCollection(relation);

        if (lCollection != null) {
            return lCollection;
        }

        return null;
    }

    /**
     * Method hasReference
     * 
     * @param relation
     */
    public boolean hasReference( Relation relation) {
        boolean result = super.hasReference(relation);

        if (result) {
            return true;
        }

        return false;
    }

    /**
     * Method setProperty.
     * 
     * @param propertyName
     * @param value
     */
    public void setProperty( String propertyName,  Object value) {
        if (propertyName.equals("name")) {
            setName((String)value);
        }
        else {
            super.setProperty(propertyName, value);
        }

    }

    /**
     * Method addData.
     * 
     * @param roleName
     * @param data
     */
    public void addData( String roleName,  Object data) {
        // Unrecognized data is kept aside rather than being forced into a role.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);

            return;
        }
        else if (roleName.equals("ParameterMappings")) {
            // Data for ParameterMappings is added without a type check. Later code casts it to
            // ParameterMappingState.
            getParameterMappingsCollection().add(data);
        }
        else {
            super.addData(roleName, data);
        }

    }
}

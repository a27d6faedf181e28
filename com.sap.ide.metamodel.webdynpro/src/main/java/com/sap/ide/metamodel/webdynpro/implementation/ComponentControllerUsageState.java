/*
 * Holds the state of a component controller usage: a lazily created collection of nested outgoing
 * controller usage states and one reference to a used component controller. Loading fills it
 * through addData and setProperty, keyed by role or property name. Refactoring takes three paths:
 * refactor applies the clipboard's new name and drops excluded children, refactorInnerReferences
 * remaps references that point into the copied set, and refactorReferences passes the
 * used-controller reference through a refactoring service. clone gives the copy its own collection
 * of cloned child states.
 */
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

class ComponentControllerUsageState extends CommonDevelopmentObjectState {

    /**
     * Null until the collection is first requested or added to, and hasOutgoingControllerUsage
     * reads null as "absent", so a created but empty collection still counts as present.
     */
    private StateCollection         mOutgoingControllerUsages = null;
    /**
     * Single reference outside any collection, set through the "UsedComponentController" relation
     * or role and rewritten by both reference-refactoring paths.
     */
    private ReferenceManager.Reference mUsedComponentControllerRef = null;

    /**
     * Creates the collection on first call, so even a read-only call makes
     * hasOutgoingControllerUsage return true from then on.
     */
    StateCollection getOutgoingControllerUsagesCollection() {
        if (mOutgoingControllerUsages == null) {
            mOutgoingControllerUsages = new StateCollection();
        }
        return mOutgoingControllerUsages;
    }

    boolean hasOutgoingControllerUsage() {
        return (mOutgoingControllerUsages != null);
    }

    /**
     * Back to null, so hasOutgoingControllerUsage reports false; the next getter call creates a
     * fresh empty collection.
     */
    void freeOutgoingControllerUsagesCollection() {
        mOutgoingControllerUsages = null;
    }

    /**
     * Equality is decided by the superclass alone; neither the child usages nor the
     * used-controller reference take part.
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {

        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }

        return true;
    }

    public void compareTo(DevelopmentObject sourceObject,
        DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {

        super.compareTo(sourceObject, object, compareService, isRootObject);
    }

    public Object clone() throws CloneNotSupportedException {

        ComponentControllerUsageState lState = (ComponentControllerUsageState)super.clone();

        // The copy gets a new collection filled with clones of each child state; the
        // used-controller reference stays as super.clone left it.
        if (mOutgoingControllerUsages != null) {
            lState.mOutgoingControllerUsages = new StateCollection();

            for (Iterator it = mOutgoingControllerUsages.iterator(); it.hasNext();  ) {
                // The cast requires every element to be a ControllerUsageState, although addData
                // accepts any object for this role; another type throws ClassCastException here.
                lState.mOutgoingControllerUsages.add(((ControllerUsageState)it.next()).clone());
            }
        }

        return lState;
    }

    public void removeExternalReferences(ArrayList innerObjectKeys) {

        super.removeExternalReferences(innerObjectKeys);

        // The same key list is handed to every child, so nested usages also drop their external
        // references.
        if (mOutgoingControllerUsages != null) {
            for (Iterator it = mOutgoingControllerUsages.iterator(); it.hasNext(); ) {
                ((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
            }
        }
    }

    public void refactor(ClipboardService clipboardService) {

        // For a state built from a proxy, the clipboard service supplies the new name, and
        // clearing mProxyRef keeps the rename from running again.
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }

        super.refactor(clipboardService);

        if (mOutgoingControllerUsages != null) {
            for (Iterator it = mOutgoingControllerUsages.iterator(); it.hasNext(); ) {
                DevelopmentObjectState lState = (DevelopmentObjectState)it.next();

                // Children whose proxy reference the clipboard excludes are removed through the
                // iterator while looping; the rest are refactored recursively.
                if (clipboardService.isExcluded(lState.getProxyReference())) {
                    it.remove();
                } else {
                    lState.refactor(clipboardService);
                }
            }
        }
    }

    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {

        super.refactorInnerReferences(innerObjectKeys, clipboardService);

        if (mOutgoingControllerUsages != null) {
            for (Iterator it = mOutgoingControllerUsages.iterator(); it.hasNext(); ) {
                ((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
            }
        }

       // An excluded target drops the reference; otherwise it is remapped only when its reference
       // string is in innerObjectKeys, so a reference to an object outside the copied set stays as
       // it is.
       if (mUsedComponentControllerRef != null) {
           if (clipboardService.isExcluded(mUsedComponentControllerRef)) {
               mUsedComponentControllerRef = null;
           }
           else {
               if (innerObjectKeys.contains(mUsedComponentControllerRef.toReferenceString())) {
                   mUsedComponentControllerRef =
                     clipboardService.refactor(mUsedComponentControllerRef);
               }
           }
       }
    }

    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {

        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }

        // Prefix test: an old reference string "X" matches a stored "X.Sub" as well as "X". Child
        // usages are not examined here.
        if (mUsedComponentControllerRef != null) {

            String lRefToRefactor = mUsedComponentControllerRef.toReferenceString();
            String lOldReferenceString = oldReference.toReferenceString();

            if (lRefToRefactor.startsWith(lOldReferenceString)) {
                return true;
            }
        }

        return false;
    }

    public void refactorReferences(
        RefactoringService refactoringService) {

        super.refactorReferences(refactoringService);

        if (mUsedComponentControllerRef != null) {
            mUsedComponentControllerRef =
            refactoringService.refactor(mUsedComponentControllerRef);
        }
     }

    public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {

        // Exact, case-sensitive match; any other relation name goes to the superclass.
        if (relation.getName().equals("UsedComponentController")) {
            
            mUsedComponentControllerRef = reference;
            
        } else {

            super.setReferenceVariable(relation, reference);
        }
    }

    /**
     * No relation of this class is served here; the result is whatever the superclass returns, or
     * null.
     */
    public MetamodelCollection getReferenceCollection(Relation relation) {

        // get the ref collection from the super class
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

    ReferenceManager.Reference getUsedComponentController() {
        return mUsedComponentControllerRef;
    }

    void setUsedComponentController(ReferenceManager.Reference reference) {
        mUsedComponentControllerRef = reference;
    }

    public void setProperty(String propertyName, Object value) {

        if(propertyName.equals("name")) setName((String)value);
        else {

        	super.setProperty(propertyName, value);
        }

    }

    /**
     * UnrecognizedState is tested first, so such data is kept aside under its role and never added
     * to the child collection or cast to a Reference.
     */
    public void addData(String  roleName, Object data) {

        if(data instanceof UnrecognizedState) {

            addUnrecognizedData(roleName, data);

        } else if(roleName.equals("OutgoingControllerUsages")) {
            // Appends; repeated calls accumulate children in arrival order.
            getOutgoingControllerUsagesCollection().add(data);

        } else if(roleName.equals("UsedComponentController")) {
            // Replaces any earlier reference; throws ClassCastException if data is not a
            // Reference.
            setUsedComponentController((ReferenceManager.Reference)data);
        }
        else {

            super.addData(roleName, data);
        }
    }
}

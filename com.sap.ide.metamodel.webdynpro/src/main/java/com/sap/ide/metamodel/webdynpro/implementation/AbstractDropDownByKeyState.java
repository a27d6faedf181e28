/*
 * Holds the state side of the abstract drop-down-by-key element by extending AbstractDropDownState
 * and overriding its hooks for equality, comparison, cloning, reference removal, refactoring,
 * property setting and data loading. Most overrides delegate unchanged, so their results come from
 * AbstractDropDownState. Two methods add logic of their own. refactor renames the state through
 * the clipboard service first. addData routes UnrecognizedState data to a separate store.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

abstract class AbstractDropDownByKeyState extends AbstractDropDownState {

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo(com.sap.ide.metamodel.core.DevelopmentObjectState, boolean)
     */
    public boolean isEqualTo(DevelopmentObjectState object,
            boolean isRootObject) {
        // Equality is decided by the superclass alone, because this level compares no fields of
        // its own. A false ends the check, and anything else counts as equal.
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }

        return true;
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#compareTo(com.sap.ide.metamodel.general.DevelopmentObject, com.sap.ide.metamodel.core.DevelopmentObjectState, com.sap.ide.metamodel.core.compare.CompareService, boolean)
     */
    public void compareTo(DevelopmentObject sourceObject,
            DevelopmentObjectState object, CompareService compareService,
            boolean isRootObject) {
        // Differences are reported to the compare service only by the superclass, with no entries
        // added here.
        super.compareTo(sourceObject, object, compareService, isRootObject);
    }


    /**
     * @see java.lang.Object#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        // The copy from super.clone is returned unchanged, because this class declares no fields
        // that would need copying separately.
        AbstractDropDownByKeyState lState = (AbstractDropDownByKeyState)super.clone();


        return lState;
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences(ArrayList)
     */
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        // innerObjectKeys is passed on unchanged, and only references handled by the superclass
        // are pruned.
        super.removeExternalReferences(innerObjectKeys);


    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactor(ClipboardService)
     */
    public void refactor(ClipboardService clipboardService) {
        //refactor references to itself
         if (mProxyRef != null) {
            // When a proxy reference is held, the clipboard service supplies the new name for it,
            // and the state takes that name before the superclass refactors.
            setName(clipboardService.getNewName(mProxyRef));
            // Clearing the reference means a second refactor call does not rename again, so each
            // set reference leads to one rename at most.
            mProxyRef = null;
        }
        // The superclass step runs after the rename, so it sees the updated name.
        super.refactor(clipboardService);

    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorInnerReferences(ArrayList, ClipboardService)
     */
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
        // Inner references named by innerObjectKeys are rewritten only by the superclass.
        super.refactorInnerReferences(innerObjectKeys, clipboardService);

    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#_hasReferencesToRefactor(ReferenceManager.Reference)
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        // The answer is true as soon as the superclass finds a match for oldReference. This level
        // holds no references to check, so otherwise it is false.
        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }



        return false;
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorReferences(RefactoringService)
     */
    public void refactorReferences(RefactoringService refactoringService) {
        // Reference updates are left to the superclass, with no extra references at this level.
        super.refactorReferences(refactoringService);

    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#setProperty(String, Object)
     */
    public void setProperty(String propertyName, Object value) {
        // Every property name goes to the superclass, because this level defines no properties of
        // its own.
        super.setProperty(propertyName, value);

    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#addData(String, Object)
     */
    public void addData(String roleName, Object data) {
        // Data that arrives as an UnrecognizedState is kept with its role name through
        // addUnrecognizedData and never reaches super.addData. All other data is handled by the
        // superclass.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        }
        else {
            super.addData(roleName, data);
        }
    }

}

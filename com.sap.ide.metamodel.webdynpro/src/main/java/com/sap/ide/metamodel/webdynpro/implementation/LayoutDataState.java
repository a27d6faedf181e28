package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * State of a layout data element; it adds no fields, so equality, cloning and refactoring defer to
 * ViewElementState.
 */
class LayoutDataState extends ViewElementState {
    /**
     * Returns a boolean indicating if the this {@link com.sap.ide.metamodel.general.DevelopmentObject}Proxy
     * this.equals(state).
     * <p>
     */
    public boolean isEqualTo(DevelopmentObjectState compareState, boolean isRootObject) {
        // No extra fields are compared, so equality is exactly that of the base state.
        if (!super.isEqualTo(compareState, isRootObject)) return false;

        return true;
    }

    /**
     * Compares this development object state with the given development object state.
     * <p>
     * @param sourceObject the development object owning this state.
     * @param compareState the state compared to <code>this</code>.
     * @param compareService the compare service collecting the comparison information.
     */
    public void compareTo(
        DevelopmentObject sourceObject,
        DevelopmentObjectState compareState,
        CompareService compareService,
        boolean  isRootObject) {
        // Notify base class.
        super.compareTo(sourceObject, compareState, compareService, isRootObject);
    }

    /**
     * Clones the <code>DevelopmentObjectState</code>.
     *
     * @return A new <code>DevelopmentObjectState</code> which is a clone of the original.
     * @throws CloneNotSupportedException could happen (should not normally).
     * @see Object#clone
     */
    public Object clone() throws CloneNotSupportedException {
        // Copy via base class.
        LayoutDataState clone = (LayoutDataState)super.clone();

        // Return cloned state object.
        return clone;
    }

    /**
     * Removes all references in this object which do not point to the given inner object keys.
     */
    public void removeExternalReferences(ArrayList list) {
        super.removeExternalReferences(list);

    }

    /**
     * Refactors the <code>DevelopmentObjectState</code>, by applying the <code>ClipboardService</code> to the data.
     * <p>
     * @param clipboardService the <code>ClipboardService</code> to access old and new texts
     */
    public void refactor(ClipboardService clipboardService) {
        // New name of layout data must be set!
        if (mProxyRef != null) {
            // The proxy reference is cleared after renaming, so a second refactor keeps the new
            // name.
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }

        // Refactor base class.
        super.refactor(clipboardService);
    }

    /**
     * Refactors the references inside the <code>ArrayList</code>, by applying the <code>ClipboardService</code>.
     * <p>
     * @param keyList list of keys to resolve - all other references remain untouched
     * @param clipboardService the <code>ClipboardService</code> to access old and new texts
     */
    public void refactorInnerReferences(ArrayList keyList, ClipboardService clipboardService) {
        super.refactorInnerReferences(keyList, clipboardService);
    }



    /**
     * Returns whether this state has at least one reference starting from the given reference.
     * <p>
     * @param ref the reference to search for
     * @return <code>true</code> when there is a starting reference.
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference ref) {
        // Test base class.
        if( super._hasReferencesToRefactor(ref) == true ) return true;

        return false;
    }

    /**
     * Refactors the references of this state.
     *
     * @param refactoringService the service used to refactor the references
     */
    public void refactorReferences(RefactoringService refactoringService) {
        // refactor base class.
        super.refactorReferences(refactoringService);
    }

    public void setProperty(String role, Object value) {
        // No extra properties exist here; every role goes to the base state.
        super.setProperty(role, value);
    }

    /**
     * Add meta model objects to the state object.
     */
    public void addData(String role, Object value) {
        // Unrecognized data is kept apart so it survives a round trip without being interpreted.
        if (value instanceof UnrecognizedState) {
            this.addUnrecognizedData(role, value);
        }
        else
            super.addData(role, value);
    }
}

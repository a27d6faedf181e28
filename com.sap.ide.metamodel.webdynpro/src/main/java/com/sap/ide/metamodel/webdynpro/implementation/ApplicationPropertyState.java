/*
 * Holds the data behind an application property: a String value with a flag telling whether one is
 * set, and a reference to its property definition. It supplies comparison of the value, and it
 * keeps the reference consistent during clipboard refactoring and external refactoring. Generic
 * loading by property or role name goes through setProperty and addData, with names the class does
 * not know passed to the superclass.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

class ApplicationPropertyState extends CommonDevelopmentObjectState {

    private String mValue = null;

    /**
     * Kept in step with mValue by setValue and unsetValue: it is true exactly when a non-null
     * value was set.
     */
    private boolean mHasValue = false;

    /**
     * May hold an UnresolvableReference when the proxy could not find the target.
     */
    private ReferenceManager.Reference mPropertyDefinitionRef = null;

    // ------------------------- Overriden DevelopmentObjectState Methods
    // -------------------------
    /**
     * Compare this state to the given state.
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }
        ApplicationPropertyState lState = (ApplicationPropertyState) object;
        // String.valueOf turns null into "null", so two null values compare equal, and so do a
        // null value and the literal string "null".
        if (!String.valueOf(mValue).equals(String.valueOf(lState.mValue))) {
            return false;
        }
        return true;
    }

    public void compareTo(DevelopmentObject sourceObject,
            DevelopmentObjectState object, CompareService compareService,
            boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);
        ApplicationPropertyState lState = (ApplicationPropertyState) object;
        if (!String.valueOf(mValue).equals(String.valueOf(lState.mValue))) {
            // The delta records the other state's value, for example "b" when this state holds
            // "a".
            compareService.addPropertyDelta(sourceObject, "value",
                    lState.mValue);
        }
    }

    public Object clone() throws CloneNotSupportedException {
        return (ApplicationPropertyState) super.clone();
    }

    /** Hook for refactoring: Remove all possible external references. */
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
    }

    // --------------------------------- Implementation
    // ---------------------------------
    /** Refactor the object. */
    public void refactor(ClipboardService clipboardService) {
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null; // refactor only once
        }
        super.refactor(clipboardService);
    }

    /** Hook for refactoring: Refactor inner references. */
    public void refactorInnerReferences(ArrayList innerObjectKeys,
            ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);

        // --------------------------- set null for excluded references
        // --------------------------
        // ------------------------- regular associaton and references
        // ------------------------
        if (mPropertyDefinitionRef != null) {
            // An excluded target is dropped and an inner target is rewritten by the clipboard
            // service; any other reference is kept unchanged.
            if (clipboardService.isExcluded(mPropertyDefinitionRef)) {
                mPropertyDefinitionRef = null;
            } else if (innerObjectKeys.contains(mPropertyDefinitionRef
                    .toReferenceString())) {
                mPropertyDefinitionRef = clipboardService
                        .refactor(mPropertyDefinitionRef);
            }
        }
    }

    /** Recognize if an object has references to the given reference. */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }
        // This is a prefix match on reference strings, so a reference to the old object or to
        // anything whose reference string begins with it counts.
        if ((mPropertyDefinitionRef != null)
                && (mPropertyDefinitionRef.toReferenceString()
                        .startsWith(oldReference.toReferenceString()))) {
            return true;
        }
        return false;
    }

    /** Refactor external inbound associaton references. */
    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);

        // ------------------------- regular associaton and references
        // ------------------------
        if (mPropertyDefinitionRef != null) {
            // Any non-null reference is passed through the refactoring service, which returns the
            // reference to store.
            mPropertyDefinitionRef = refactoringService
                    .refactor(mPropertyDefinitionRef);
        }
    }

    public void setReferenceVariable(Relation relation,
            ReferenceManager.Reference reference) {
        // Only the PropertyDefinition relation is stored here; any other relation goes to the
        // superclass.
        if (relation.getName().equals("PropertyDefinition")) {
            mPropertyDefinitionRef = reference;
        } else {
			super.setReferenceVariable(relation, reference);
        }
    }

    void setValue(String value) {
        // A null value clears both the value and the flag instead of storing null.
        if (value == null) {
            unsetValue();
            return;
        }
        this.mValue = value;
        this.mHasValue = true;
    }

    String getValue() {
        return mValue;
    }

    boolean hasValue() {
        return mHasValue;
    }

    void unsetValue() {
        mValue = null;
        mHasValue = false;
    }

    ReferenceManager.Reference getPropertyDefinition() {
        return mPropertyDefinitionRef;
    }

    void setPropertyDefinition(ReferenceManager.Reference reference) {
        this.mPropertyDefinitionRef = reference;
    }

    /** Set data for ApplicationProperty. */
    public void setProperty(String propertyName, Object value) {
        // Handles "name" and "value" by casting the given object to String; any other property
        // name goes to the superclass.
        if (propertyName.equals("name")) {
            setName((String) value);
        } else if (propertyName.equals("value")) {
            setValue((String) value);
        } else {
			super.setProperty(propertyName, value);
        }
    }

    /** Add a single child. */
    public void addData(String roleName, Object data) {
        // Unrecognized data is checked first, so it is kept as unrecognized even under the
        // PropertyDefinition role.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else if (roleName.equals("PropertyDefinition")) {
            setPropertyDefinition((ReferenceManager.Reference) data);
        } else {
			super.addData(roleName, data);
        }
    }

}

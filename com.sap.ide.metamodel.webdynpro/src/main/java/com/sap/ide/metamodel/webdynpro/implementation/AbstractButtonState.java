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
 * Holds the state behind AbstractButtonProxy: the text_isDependent value plus a flag telling
 * whether it was ever assigned. The value takes part in equality and delta computation. It can be
 * loaded from string data through setProperty. Every other operation delegates to
 * AbstractCaptionState.
 */
abstract class AbstractButtonState extends AbstractCaptionState {
    /**
     * Defaults to true in the constructor.
     */
    private boolean mText_isDependent;
    /**
     * Becomes true only through setText_isDependent. This separates the default true from an
     * explicitly assigned true.
     */
    private boolean mHasText_isDependent;

    public AbstractButtonState() {
        super();
        mText_isDependent = true;
        mHasText_isDependent = false;
    }

    public boolean isEqualTo(DevelopmentObjectState object, boolean root) {
        if (!super.isEqualTo(object, root)) {
            return false;
        }
        AbstractButtonState lState = (AbstractButtonState) object;
        if (!String.valueOf(mText_isDependent).equals(String.valueOf(lState.mText_isDependent))) {
            return false;
        }
        return true;
    }

    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean root) {
        super.compareTo(sourceObject, object, compareService, root);
        AbstractButtonState lState = (AbstractButtonState) object;
        if (!String.valueOf(mText_isDependent).equals(String.valueOf(lState.mText_isDependent))) {
            // The delta records the other state's value, not this one's.
            compareService.addPropertyDelta(sourceObject, "text_isDependent", new Boolean(lState.mText_isDependent));
        }
    }

    public Object clone() throws CloneNotSupportedException {
        return (AbstractButtonState) super.clone();
    }

    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
    }

    public void refactor(ClipboardService clipboardService) {
        // The new name is taken from the clipboard service, and mProxyRef is cleared, so a later
        // refactor call does not rename the object again.
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        super.refactor(clipboardService);
    }

    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }

    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }
        return false;
    }

    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
    }

    void setText_isDependent(boolean text_isDependent) {
        mText_isDependent = text_isDependent;
        // Any assignment, even of the default value, marks the property as explicitly set.
        mHasText_isDependent = true;
    }

    boolean getText_isDependent() {
        return mText_isDependent;
    }

    boolean hasText_isDependent() {
        return mHasText_isDependent;
    }

    public void setProperty(String key, Object value) {
        if (key.equals("text_isDependent")) {
            // The value must be a String. new Boolean(String) yields true only for "true",
            // ignoring case. For example, "TRUE" gives true, while "yes" or null give false.
            setText_isDependent(new Boolean((String) value).booleanValue());
        } else {
            super.setProperty(key, value);
        }
    }

    public void addData(String key, Object value) {
        // Unrecognized state data is stored through addUnrecognizedData instead of being passed up
        // the state hierarchy.
        if (value instanceof UnrecognizedState) {
            addUnrecognizedData(key, value);
        } else {
            super.addData(key, value);
        }
    }
}

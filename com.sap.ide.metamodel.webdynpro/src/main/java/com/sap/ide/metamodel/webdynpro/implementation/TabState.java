/*
 * Holds the saved state of a tab: three boolean properties (enabled, hasContentPadding, visible),
 * each with a flag recording whether it was set explicitly, and up to three child states for
 * content, header and toolbar. Property values arrive as strings through setProperty and children
 * arrive through addData, keyed by role name; anything unmatched falls through to
 * ViewElementState. Equality and comparison look only at the three boolean values. Clone,
 * removeExternalReferences, refactor and refactorInnerReferences first run the superclass step and
 * then walk whichever children are non-null.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

class TabState extends ViewElementState {
    // [COPY} MEMBER VARIABLES AND CONSTRUCTORS {COPY]

    private boolean mEnabled             = true;
    /**
     * Each mHas flag becomes true only through its setter and nothing here resets it, so a
     * property once set stays marked explicit even if set back to its default.
     */
    private boolean mHasEnabled          = false;
    private boolean mHasContentPadding   = true;
    private boolean mHasHasContentPadding = false;
    private boolean mVisible             = true;
    private boolean mHasVisible          = false;
    /**
     * The child states stay null until addData or a setter supplies them, and every method that
     * visits children checks for null first.
     */
    private UIElementState mContent      = null;
    private CaptionState mHeader         = null;
    private ToolBarState mToolBar        = null;

    /**
     * On top of the superclass check, only the three property values decide equality; the
     * has-flags and the child states are not compared. String.valueOf turns each boolean into
     * "true" or "false" before comparing.
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }
        // The cast assumes another TabState; any other state type throws ClassCastException once
        // the superclass check has passed.
        TabState lState = (TabState) object;
        if (!String.valueOf(mEnabled).equals(String.valueOf(lState.mEnabled))) {
            return false;
        }
        if (!String.valueOf(mHasContentPadding).equals(String.valueOf(lState.mHasContentPadding))) {
            return false;
        }
        if (!String.valueOf(mVisible).equals(String.valueOf(lState.mVisible))) {
            return false;
        }

        return true;
    }

    /**
     * For each property whose value differs, a delta carrying the other state's value, boxed as a
     * Boolean, goes to compareService; for example, enabled=true here against enabled=false there
     * adds ("enabled", FALSE).
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);
        TabState lState = (TabState) object;
        if (!String.valueOf(mEnabled).equals(String.valueOf(lState.mEnabled))) {
            compareService.addPropertyDelta(sourceObject, "enabled", new Boolean(lState.mEnabled));
        }
        if (!String.valueOf(mHasContentPadding).equals(String.valueOf(lState.mHasContentPadding))) {
            compareService.addPropertyDelta(sourceObject, "hasContentPadding", new Boolean(lState.mHasContentPadding));
        }
        if (!String.valueOf(mVisible).equals(String.valueOf(lState.mVisible))) {
            compareService.addPropertyDelta(sourceObject, "visible", new Boolean(lState.mVisible));
        }
    }

    // [COPY} CLONE AND REFACTORING METHODS {COPY]

    public Object clone() throws CloneNotSupportedException {
        // Each non-null child is replaced in the copy by its own clone, so edits to the copy's
        // content, header or toolbar do not reach this state.
        TabState lState = (TabState) super.clone();
        if (mContent != null) { 
            lState.mContent = (UIElementState) mContent.clone();
        }
        if (mHeader != null) { 
            lState.mHeader = (CaptionState) mHeader.clone();
        }
        if (mToolBar != null) { 
            lState.mToolBar = (ToolBarState) mToolBar.clone();
        }
        return lState;
    }

    /**
     * After the superclass handles this state, the same key list is passed down to each present
     * child.
     */
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
        if (mContent != null) {
            mContent.removeExternalReferences(innerObjectKeys);
        }
        if (mHeader != null) {
            mHeader.removeExternalReferences(innerObjectKeys);
        }
        if (mToolBar != null) {
            mToolBar.removeExternalReferences(innerObjectKeys);
        }
    }

    public void refactor(ClipboardService clipboardService) {
        // A pending proxy reference takes the new name the clipboard service assigns and is then
        // cleared, so a second refactor call leaves the name alone. This runs before
        // super.refactor, so the superclass already sees the new name.
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        super.refactor(clipboardService);
        if (mContent != null) {
            // A child the clipboard service marks as excluded is dropped from this tab; otherwise
            // it is refactored in turn, so the subtree is handled depth first.
            if (clipboardService.isExcluded(mContent.getProxyReference())) {
                mContent = null;
            } else {
                mContent.refactor(clipboardService);
            }
        }
        if (mHeader != null) {
            if (clipboardService.isExcluded(mHeader.getProxyReference())) {
                mHeader = null;
            } else {
                mHeader.refactor(clipboardService);
            }
        }
        if (mToolBar != null) {
            if (clipboardService.isExcluded(mToolBar.getProxyReference())) {
                mToolBar = null;
            } else {
                mToolBar.refactor(clipboardService);
            }
        }
    }

    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
        if (mContent != null) {
            mContent.refactorInnerReferences(innerObjectKeys, clipboardService);
        }
        if (mHeader != null) {
            mHeader.refactorInnerReferences(innerObjectKeys, clipboardService);
        }
        if (mToolBar != null) {
            mToolBar.refactorInnerReferences(innerObjectKeys, clipboardService);
        }
    }

    /**
     * No tab-specific references exist, so the answer comes only from the superclass.
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }

        return false;
    }

    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
    }

    public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
        super.setReferenceVariable(relation, reference);
    }

    // [USER} ADDITIONAL CODE {USER]

    void setEnabled(boolean value) {
        // Setting any value, even the default, marks the property as explicitly present.
        mEnabled = value;
         mHasEnabled = true;
    }

    boolean getEnabled() {
        return mEnabled;
    }

    boolean hasEnabled() {
        return mHasEnabled;
    }

    void setHasContentPadding(boolean value) {
        mHasContentPadding = value;
         mHasHasContentPadding = true;
    }

    boolean getHasContentPadding() {
        return mHasContentPadding;
    }

    boolean hasHasContentPadding() {
        return mHasHasContentPadding;
    }

    void setVisible(boolean value) {
        mVisible = value;
         mHasVisible = true;
    }

    boolean getVisible() {
        return mVisible;
    }

    boolean hasVisible() {
        return mHasVisible;
    }

    void setContent(UIElementState state) {
        mContent = state;
    }

    UIElementState getContent() {
        return mContent;
    }

    void setHeader(CaptionState state) {
        mHeader = state;
    }

    CaptionState getHeader() {
        return mHeader;
    }

    void setToolBar(ToolBarState state) {
        mToolBar = state;
    }

    ToolBarState getToolBar() {
        return mToolBar;
    }

    /**
     * Values must be Strings; Boolean(String) yields true only for "true" in any letter case, so
     * "yes", "1" or null set the property to false and still mark it explicit.
     */
    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("enabled")) {  //$NON-NLS-1$
            setEnabled(new Boolean((String) value));
        } else if (propertyName.equals("hasContentPadding")) {  //$NON-NLS-1$
            setHasContentPadding(new Boolean((String) value));
        } else if (propertyName.equals("visible")) {  //$NON-NLS-1$
            setVisible(new Boolean((String) value));
        } else {
            super.setProperty(propertyName, value);
        }
    }

    public void addData(String roleName, Object data) {
        // Unrecognized data is tested before the role name, so it is kept aside even under
        // "Content", "Header" or "ToolBar". Roles match case-sensitively, and data of the wrong
        // type for a known role throws ClassCastException.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else if (roleName.equals("Content")) {  //$NON-NLS-1$
            setContent((UIElementState) data);
        } else if (roleName.equals("Header")) {  //$NON-NLS-1$
            setHeader((CaptionState) data);
        } else if (roleName.equals("ToolBar")) {  //$NON-NLS-1$
            setToolBar((ToolBarState) data);
        } else {
            super.addData(roleName, data);
        }
    }

}

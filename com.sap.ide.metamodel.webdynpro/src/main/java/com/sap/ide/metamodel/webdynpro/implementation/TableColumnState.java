/*
 * Holds the saved state of a table column: a visibility name, an optional width string, and two
 * optional children, a header caption and a cell editor. Visibility starts as "visible" and is
 * accepted through setProperty only when Visibility.valueOf recognizes the name; width follows the
 * set/unset pattern where null clears it. Equality and comparison cover only the visibility and
 * width strings. Clone and the refactoring methods run the superclass step and then visit each
 * non-null child.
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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Visibility;

import java.util.ArrayList;

class TableColumnState extends ViewElementState {
    // [COPY} MEMBER VARIABLES AND CONSTRUCTORS {COPY]

    private String mVisible = "visible"; //$NON-NLS-1$
    private boolean mHasVisible = false;
    private String mWidth = null;
    private boolean mHasWidth = false;
    private CaptionState mHeader = null;
    private UIElementState mTableCellEditor = null;

    /**
     * Visibility and width are compared as strings, so two null widths match; header and cell
     * editor are not compared.
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }
        TableColumnState lState = (TableColumnState) object;
        if (!String.valueOf(mVisible).equals(String.valueOf(lState.mVisible))) {
            return false;
        }
        if (!String.valueOf(mWidth).equals(String.valueOf(lState.mWidth))) {
            return false;
        }

        return true;
    }

    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);
        TableColumnState lState = (TableColumnState) object;
        if (!String.valueOf(mVisible).equals(String.valueOf(lState.mVisible))) {
            // A differing visibility is reported as the Visibility that valueOf gives for the
            // other state's string, while width is reported as a plain string.
            compareService.addPropertyDelta(sourceObject, "visible", Visibility.valueOf(lState.mVisible));
        }
        if (!String.valueOf(mWidth).equals(String.valueOf(lState.mWidth))) {
            compareService.addPropertyDelta(sourceObject, "width", lState.mWidth);
        }
    }

    // [COPY} CLONE AND REFACTORING METHODS {COPY]

    public Object clone() throws CloneNotSupportedException {
        // Both children are cloned separately when present, so the copy owns its own header and
        // cell editor.
        TableColumnState lState = (TableColumnState) super.clone();
        if (mHeader != null) { 
            lState.mHeader = (CaptionState) mHeader.clone();
        }
        if (mTableCellEditor != null) { 
            lState.mTableCellEditor = (UIElementState) mTableCellEditor.clone();
        }
        return lState;
    }

    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
        if (mHeader != null) {
            mHeader.removeExternalReferences(innerObjectKeys);
        }
        if (mTableCellEditor != null) {
            mTableCellEditor.removeExternalReferences(innerObjectKeys);
        }
    }

    public void refactor(ClipboardService clipboardService) {
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        super.refactor(clipboardService);
        if (mHeader != null) {
            // An excluded header or cell editor is detached from this column; a kept one is
            // refactored recursively.
            if (clipboardService.isExcluded(mHeader.getProxyReference())) {
                mHeader = null;
            } else {
                mHeader.refactor(clipboardService);
            }
        }
        if (mTableCellEditor != null) {
            if (clipboardService.isExcluded(mTableCellEditor.getProxyReference())) {
                mTableCellEditor = null;
            } else {
                mTableCellEditor.refactor(clipboardService);
            }
        }
    }

    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
        if (mHeader != null) {
            mHeader.refactorInnerReferences(innerObjectKeys, clipboardService);
        }
        if (mTableCellEditor != null) {
            mTableCellEditor.refactorInnerReferences(innerObjectKeys, clipboardService);
        }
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

    public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
        super.setReferenceVariable(relation, reference);
    }

    // [USER} ADDITIONAL CODE {USER]

    void setVisible(String value) {
        // Unlike setWidth, this takes null or any name without checking and always marks the
        // property set; only setProperty filters through Visibility.
        mVisible = value;
         mHasVisible = true;
    }

    String getVisible() {
        return mVisible;
    }

    boolean hasVisible() {
        return mHasVisible;
    }

    void setWidth(String value) {
        if (value == null) {
            unsetWidth();
            return;
        }
         mWidth = value;
         mHasWidth = true;
    }

    String getWidth() {
        return mWidth;
    }

    boolean hasWidth() {
        return mHasWidth;
    }

    void unsetWidth() {
         mWidth = null;
         mHasWidth = false;
    }

    void setHeader(CaptionState state) {
        mHeader = state;
    }

    CaptionState getHeader() {
        return mHeader;
    }

    void setTableCellEditor(UIElementState state) {
        mTableCellEditor = state;
    }

    UIElementState getTableCellEditor() {
        return mTableCellEditor;
    }

    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("visible")) {  //$NON-NLS-1$
            // A name for which Visibility.valueOf returns null is ignored: mVisible keeps its old
            // value (for example the default "visible") and hasVisible stays as it was.
            if (Visibility.valueOf((String) value) != null) {
                setVisible((String) value);
            }
        } else if (propertyName.equals("width")) {  //$NON-NLS-1$
            setWidth((String) value);
        } else {
            super.setProperty(propertyName, value);
        }
    }

    public void addData(String roleName, Object data) {
        // Unrecognized data wins over the role name; "Header" expects a CaptionState and
        // "TableCellEditor" a UIElementState, and any other type throws ClassCastException.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else if (roleName.equals("Header")) {  //$NON-NLS-1$
            setHeader((CaptionState) data);
        } else if (roleName.equals("TableCellEditor")) {  //$NON-NLS-1$
            setTableCellEditor((UIElementState) data);
        } else {
            super.addData(roleName, data);
        }
    }

}

/*
 * Holds the saved state of a tab strip: optional height, selectedTab and width strings, each with
 * a presence flag, plus an ordered collection of child tab states under the role "Tabs". The
 * collection is created lazily when the first tab arrives through addData and is null until then,
 * so every method that walks it checks for null first. Equality and comparison cover only the
 * three strings. Clone, refactor and the reference methods run the superclass step first and then
 * repeat the operation for each tab in order.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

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

class TabStripState extends UIElementState {
    // [COPY} MEMBER VARIABLES AND CONSTRUCTORS {COPY]

    private String mHeight     = null;
    private boolean mHasHeight = false;
    private String mSelectedTab = null;
    private boolean mHasSelectedTab = false;
    private String mWidth      = null;
    private boolean mHasWidth  = false;
    /**
     * Null means no tab was added or the collection was freed; getTabsCollection is the only place
     * here that creates it.
     */
    private OrderedStateCollection mTabs = null;

    OrderedStateCollection getTabsCollection() {
        if (mTabs == null) {
            mTabs = new OrderedStateCollection();
        }
        return mTabs;
    }

    /**
     * Reports whether the collection exists, not whether it holds tabs: calling getTabsCollection
     * without adding anything already makes this true.
     */
    boolean hasTab() {
        return mTabs != null;
    }

    void freeTabsCollection() {
        mTabs = null;
    }

    /**
     * Comparing through String.valueOf lets two nulls match as the text "null" without a
     * NullPointerException; the has-flags and the tabs are not part of equality.
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }
        TabStripState lState = (TabStripState) object;
        if (!String.valueOf(mHeight).equals(String.valueOf(lState.mHeight))) {
            return false;
        }
        if (!String.valueOf(mSelectedTab).equals(String.valueOf(lState.mSelectedTab))) {
            return false;
        }
        if (!String.valueOf(mWidth).equals(String.valueOf(lState.mWidth))) {
            return false;
        }

        return true;
    }

    /**
     * Each differing string is reported with the other state's value, which may be null; for
     * example, width "100px" here against null there adds ("width", null).
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);
        TabStripState lState = (TabStripState) object;
        if (!String.valueOf(mHeight).equals(String.valueOf(lState.mHeight))) {
            compareService.addPropertyDelta(sourceObject, "height", lState.mHeight);
        }
        if (!String.valueOf(mSelectedTab).equals(String.valueOf(lState.mSelectedTab))) {
            compareService.addPropertyDelta(sourceObject, "selectedTab", lState.mSelectedTab);
        }
        if (!String.valueOf(mWidth).equals(String.valueOf(lState.mWidth))) {
            compareService.addPropertyDelta(sourceObject, "width", lState.mWidth);
        }
    }

    // [COPY} CLONE AND REFACTORING METHODS {COPY]

    public Object clone() throws CloneNotSupportedException {
        // The copy gets its own collection filled with clones of each tab in the same order, so
        // adding or removing tabs on the copy does not touch this state. Each element is cast to
        // TabState, so any other element type throws ClassCastException.
        TabStripState lState = (TabStripState) super.clone();
        if (mTabs != null) {
            lState.mTabs = new OrderedStateCollection();
            for (Iterator it = mTabs.iterator(); it.hasNext();) {
                lState.mTabs.add((TabState) ((TabState) it.next()).clone());
            }
        }
        return lState;
    }

    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
        if (mTabs != null) {
            for (Iterator it = mTabs.iterator(); it.hasNext();) {
                ((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
            }

        }
    }

    /**
     * The clipboard name is applied and the proxy reference cleared before super.refactor, so the
     * rename happens once.
     */
    public void refactor(ClipboardService clipboardService) {
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        super.refactor(clipboardService);
        if (mTabs != null) {
            for (Iterator it = mTabs.iterator(); it.hasNext();) {
                DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
                // Excluded tabs are removed through the iterator, which keeps the loop going while
                // the collection shrinks; the remaining tabs keep their relative order and are
                // refactored in turn.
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
        if (mTabs != null) {
            for (Iterator it = mTabs.iterator(); it.hasNext();) {
                ((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
            }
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

    /**
     * No tab-strip-specific relations exist, so the result is whatever the superclass returns,
     * null included.
     */
    public MetamodelCollection getReferenceCollection(Relation relation) {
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

    // [USER} ADDITIONAL CODE {USER]

    void setHeight(String value) {
        // Null clears both value and flag, so setHeight(null) equals unsetHeight; any non-null
        // string, even an empty one, counts as set.
        if (value == null) {
            unsetHeight();
            return;
        }
         mHeight = value;
         mHasHeight = true;
    }

    String getHeight() {
        return mHeight;
    }

    boolean hasHeight() {
        return mHasHeight;
    }

    void unsetHeight() {
         mHeight = null;
         mHasHeight = false;
    }

    void setSelectedTab(String value) {
        if (value == null) {
            unsetSelectedTab();
            return;
        }
         mSelectedTab = value;
         mHasSelectedTab = true;
    }

    String getSelectedTab() {
        return mSelectedTab;
    }

    boolean hasSelectedTab() {
        return mHasSelectedTab;
    }

    void unsetSelectedTab() {
         mSelectedTab = null;
         mHasSelectedTab = false;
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

    /**
     * Values are cast to String without conversion, so a non-String value throws
     * ClassCastException and a null value unsets the property.
     */
    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("height")) {  //$NON-NLS-1$
            setHeight((String) value);
        } else if (propertyName.equals("selectedTab")) {  //$NON-NLS-1$
            setSelectedTab((String) value);
        } else if (propertyName.equals("width")) {  //$NON-NLS-1$
            setWidth((String) value);
        } else {
            super.setProperty(propertyName, value);
        }
    }

    public void addData(String roleName, Object data) {
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else if (roleName.equals("Tabs")) {  //$NON-NLS-1$
            // Any object under the "Tabs" role is appended unchecked; clone later expects each to
            // be a TabState.
            getTabsCollection().add(data);
        } else {
            super.addData(roleName, data);
        }
    }

}

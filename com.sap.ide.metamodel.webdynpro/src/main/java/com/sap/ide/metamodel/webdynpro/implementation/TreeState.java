/*
 * Holds the data of a tree UI element: five single-valued properties, each paired with a flag that
 * records an explicit setting, and an ordered collection of child node-type states that is created
 * on first use. Loading code fills the state through setProperty and addData, which route each
 * name or role to the typed setters or to the collection. isEqualTo and compareTo run the
 * superclass step first, then check the five property values. clone, removeExternalReferences,
 * refactor and refactorInnerReferences let the superclass act first and then carry the same
 * operation to every node-type state in the collection.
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

@SuppressWarnings("all")
class TreeState
    extends UIElementState
{
    /**
     * Each string property keeps its value next to a presence flag; the setters keep the two in
     * step, so a null value always goes with a false flag.
     */
    private String mDefaultItemIconSource = null;
    private boolean mHasDefaultItemIconSource = false;
    private String mDefaultNodeIconSource = null;
    private boolean mHasDefaultNodeIconSource = false;
    private String mMinHeight = null;
    private boolean mHasMinHeight = false;
    /**
     * Starts as true while its flag starts as false, so getRootVisible reports true before
     * anything sets it.
     */
    private boolean mRootVisible = true;
    private boolean mHasRootVisible = false;
    private String mWidth = null;
    private boolean mHasWidth = false;
    /**
     * Stays null until getNodeTypesCollection or addData with role "NodeTypes" creates it; null
     * means the clone and refactoring loops skip node types.
     */
    private OrderedStateCollection mNodeTypes = null;

    /**
     * Creates the collection on first call and returns that same instance afterwards, so callers
     * can add to the result directly.
     */
    OrderedStateCollection getNodeTypesCollection()
    {
        if (mNodeTypes == null) {
            mNodeTypes = new OrderedStateCollection();
        }

        return mNodeTypes;
    }

    /**
     * Tests only whether the collection exists, so it returns true for a collection that was
     * created but is still empty.
     */
    boolean hasNodeType()
    {
        return mNodeTypes != null ;
    }

    /**
     * Dropping the reference makes hasNodeType false and makes clone and the reference methods
     * treat the tree as having no node types.
     */
    void freeNodeTypesCollection()
    {
        mNodeTypes = null;
    }

    public boolean isEqualTo(
        DevelopmentObjectState object,
        boolean isRootObject)
    {
        if (!super.isEqualTo(object, isRootObject)) {
           return false;
        }

        // Assumes the other state is a TreeState; any other state type throws ClassCastException
        // here.
        TreeState lState = (TreeState)object;

        // String.valueOf turns null into "null", so two nulls count as equal, and a null also
        // matches a stored literal "null".
        if (!(String.valueOf(mDefaultItemIconSource).equals(String.valueOf(lState.mDefaultItemIconSource)))) {
            return false;
        }

        if (!(String.valueOf(mDefaultNodeIconSource).equals(String.valueOf(lState.mDefaultNodeIconSource)))) {
            return false;
        }

        if (!(String.valueOf(mMinHeight).equals(String.valueOf(lState.mMinHeight)))) {
            return false;
        }

        // The presence flags are not compared: a state whose rootVisible was explicitly set to
        // true equals one that kept the default true.
        if (!(String.valueOf(mRootVisible).equals(String.valueOf(lState.mRootVisible)))) {
            return false;
        }

        if (!(String.valueOf(mWidth).equals(String.valueOf(lState.mWidth)))) {
            return false;
        }

        return true;
    }

    public void compareTo(
        DevelopmentObject sourceObject,
        DevelopmentObjectState object,
        CompareService compareService,
        boolean isRootObject)
    {
        super.compareTo(sourceObject, object, compareService, isRootObject);

        TreeState lState = (TreeState)object;

        // For each differing property a delta is recorded that carries the other state's value,
        // which may be null when that side is unset.
        if (!(String.valueOf(mDefaultItemIconSource).equals(String.valueOf(lState.mDefaultItemIconSource)))) {
            compareService.addPropertyDelta(sourceObject, "defaultItemIconSource", lState.mDefaultItemIconSource);
        }

        if (!(String.valueOf(mDefaultNodeIconSource).equals(String.valueOf(lState.mDefaultNodeIconSource)))) {
            compareService.addPropertyDelta(sourceObject, "defaultNodeIconSource", lState.mDefaultNodeIconSource);
        }

        if (!(String.valueOf(mMinHeight).equals(String.valueOf(lState.mMinHeight)))) {
            compareService.addPropertyDelta(sourceObject, "minHeight", lState.mMinHeight);
        }

        if (!(String.valueOf(mRootVisible).equals(String.valueOf(lState.mRootVisible)))) {
            // The primitive is wrapped in a Boolean object so it can be passed as a delta value.
            compareService.addPropertyDelta(sourceObject, "rootVisible", new Boolean(lState.mRootVisible));
        }

        if (!(String.valueOf(mWidth).equals(String.valueOf(lState.mWidth)))) {
            compareService.addPropertyDelta(sourceObject, "width", lState.mWidth);
        }
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        // super.clone copies field values, so at this point the copy still refers to the same
        // node-type collection as the original.
        TreeState lState = (TreeState)super.clone();


        if (mNodeTypes != null) {
            // A new collection with a clone of each element lets the copy's node types change
            // without affecting the original; an element that is not an AbstractTreeNodeTypeState
            // throws ClassCastException.
            lState.mNodeTypes = new OrderedStateCollection();

            for (Iterator it = mNodeTypes.iterator();
                 it.hasNext();) {
                lState.mNodeTypes.add( ( (AbstractTreeNodeTypeState)it.next() ).clone());
            }
        }
        return lState;
    }

    /* Reference manager methods */

    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        super.removeExternalReferences(innerObjectKeys);

        // The same key list is passed unchanged to each node-type state.
        if (mNodeTypes != null) {
            for (Iterator it = mNodeTypes.iterator();
                 it.hasNext();) {
                ( (DevelopmentObjectState)it.next() ).removeExternalReferences(innerObjectKeys);
            }
        }
    }

    public void refactor(ClipboardService clipboardService)
    {
        // If a proxy reference is held, the name is replaced with the clipboard's new name for it,
        // and the reference is cleared before super.refactor runs.
        if (mProxyRef != null) {
           setName(clipboardService.getNewName(mProxyRef));
           mProxyRef = null;
        }

        super.refactor(clipboardService);

        if (mNodeTypes != null) {
            for (Iterator it = mNodeTypes.iterator();
                 it.hasNext();) {
                DevelopmentObjectState lState = (DevelopmentObjectState)it.next();

                // Node types the clipboard excludes are dropped through the iterator's own remove,
                // which keeps the running iteration valid; all others are refactored in turn.
                if (clipboardService.isExcluded(lState.getProxyReference())) {
                    it.remove();
                }
                else {
                    lState.refactor(clipboardService);
                }
            }
        }
    }

    public void refactorInnerReferences(ArrayList innerObjectKeys,
                                        ClipboardService clipboardService)
    {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);

        // Each node-type state receives the same key list and clipboard service.
        if (mNodeTypes != null) {
            for (Iterator it = mNodeTypes.iterator();
                 it.hasNext();) {
                ( (DevelopmentObjectState)it.next() ).refactorInnerReferences(innerObjectKeys, clipboardService);
            }
        }
    }

    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
        // Node types are not consulted here, so the answer rests on the superclass alone.
        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }

        return false;
    }

    public void refactorReferences(RefactoringService refactoringService)
    {
        super.refactorReferences(refactoringService);
    }

    /**
     * Returns the aggregated collection of <code>any</code> role.
     * @param   anyRole to be filled
     * @return the collection or null if no collection for the given role is available
     */
    public MetamodelCollection getReferenceCollection(Relation anyRole)
    {
        // Adds no role of its own; every role is resolved by the superclass, and null means none
        // was found.
        MetamodelCollection lCollection = super.getReferenceCollection(anyRole);
        if (lCollection != null) {
            return lCollection;
        }

        return null;
    }

    /**
     * Returns <code>true</code> if the proxy contains at least one object of the
     * given <code>any</code> role.
     * @param   anyRole objects of which role are needed
     * @return <code>true</code> if the proxy contains at least one object of the
     *          given <code>any</code> role, else <code>false</code>.
     */
    public boolean hasReference(Relation anyRole)
    {
        boolean result = super.hasReference(anyRole);
        if (result) {
            return true;
        }

        return false;
    }

    void setDefaultItemIconSource(String value)
    {
        // Passing null unsets the property, clearing both value and flag, so a null value is never
        // stored with the flag set.
        if (value == null) {
            unsetDefaultItemIconSource();
            return;
        }

        mDefaultItemIconSource = value;
        mHasDefaultItemIconSource = true;
    }

    String getDefaultItemIconSource()
    {
        return mDefaultItemIconSource;
    }

    boolean hasDefaultItemIconSource()
    {
        return mHasDefaultItemIconSource;
    }

    void unsetDefaultItemIconSource()
    {
        mDefaultItemIconSource = null;
        mHasDefaultItemIconSource = false;
    }

    void setDefaultNodeIconSource(String value)
    {
        if (value == null) {
            unsetDefaultNodeIconSource();
            return;
        }

        mDefaultNodeIconSource = value;
        mHasDefaultNodeIconSource = true;
    }

    String getDefaultNodeIconSource()
    {
        return mDefaultNodeIconSource;
    }

    boolean hasDefaultNodeIconSource()
    {
        return mHasDefaultNodeIconSource;
    }

    void unsetDefaultNodeIconSource()
    {
        mDefaultNodeIconSource = null;
        mHasDefaultNodeIconSource = false;
    }

    void setMinHeight(String value)
    {
        if (value == null) {
            unsetMinHeight();
            return;
        }

        mMinHeight = value;
        mHasMinHeight = true;
    }

    String getMinHeight()
    {
        return mMinHeight;
    }

    boolean hasMinHeight()
    {
        return mHasMinHeight;
    }

    void unsetMinHeight()
    {
        mMinHeight = null;
        mHasMinHeight = false;
    }

    /**
     * rootVisible has no unset method; once set, its flag stays true.
     */
    void setRootVisible(boolean value)
    {
        mRootVisible = value;
        mHasRootVisible = true;
    }

    boolean getRootVisible()
    {
        return mRootVisible;
    }

    boolean hasRootVisible()
    {
        return mHasRootVisible;
    }

    void setWidth(String value)
    {
        if (value == null) {
            unsetWidth();
            return;
        }

        mWidth = value;
        mHasWidth = true;
    }

    String getWidth()
    {
        return mWidth;
    }

    boolean hasWidth()
    {
        return mHasWidth;
    }

    void unsetWidth()
    {
        mWidth = null;
        mHasWidth = false;
    }

    /**
     * This method sets a single-valued property for a given property name.
     * @param propertyName is the name of the property to set, given as String.
     * @param value is the value to set.
     */
    public void setProperty(String propertyName, Object value)
    {
        // Values are cast to String, so a value of any other type throws ClassCastException; a
        // null propertyName throws NullPointerException.
        if (propertyName.equals("defaultItemIconSource")) {
            setDefaultItemIconSource((String)value);
        }

        else if (propertyName.equals("defaultNodeIconSource")) {
            setDefaultNodeIconSource((String)value);
        }

        else if (propertyName.equals("minHeight")) {
            setMinHeight((String)value);
        }

        else if (propertyName.equals("rootVisible")) {
            // new Boolean(String) yields true only for "true" in any letter case; "TRUE" gives
            // true, while "yes" or null gives false.
            setRootVisible(new Boolean((String)value).booleanValue());
        }

        else if (propertyName.equals("width")) {
            setWidth((String)value);
        }

        else {
            // Names this class does not own go to the superclass.
            super.setProperty(propertyName, value);
        }
    }

    public void addData(String roleName, Object data)
    {
        // Unrecognized data is checked first and set aside whatever its role, so it never enters
        // the node-type collection.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        }
        else if (roleName.equals("NodeTypes")) {
            // Items are appended in arrival order, and the collection is created if needed.
            getNodeTypesCollection().add(data);
        }
        else {
            super.addData(roleName, data);
        }
    }
}

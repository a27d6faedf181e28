/*
 * Presents a Translation element whose only child aggregation, Items, holds Text children. Each
 * TranslationProxy keeps two parallel collections in step: mItems with the child TextProxy objects
 * and the items collection of its TranslationState with the matching TextState objects; every add,
 * remove or rename updates both. mItems is created lazily and set back to null when it empties, so
 * null means no items. Reads call _prepareForRead and changes call _prepareForModify before
 * touching either collection, and the public methods lock on _mMetamodel. _injectState reconciles
 * existing child proxies with freshly loaded state, while the clipboard methods build new children
 * from pasted states.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.Text;
import com.sap.ide.metamodel.composition.composition.Translation;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class TranslationProxy extends ResourceProxy implements Translation {

    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.TranslationProxy");

    /**
     * Builds the static meta class when the holder is first used. Its single outgoing aggregation
     * row names the aggregation Items, the role Item, the multiplicity multiple and the target
     * class Text.
     */
    private static class MetaClassHolder {

        static CompositionMetaClass metaClass = null;

        static {
            String[][] lProperties = {};
            String[][] lOverriddenDefaultValues = {};
            String[][] lOutgoingAggregations = { { "Items", "Item", "multiple", "Text", "false", "", "normal", "" }, };
            String[][] lIncomingAggregations = {};
            String[][] lAssociations = {};
            String[][] lIncomingAssociations = {};
            String[] lSubClasses = {};

            metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.Translation", "Resource",
                    lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations,
                    lAssociations, lIncomingAssociations, "", "");

        }
    }

    /**
     * Child TextProxy objects. Null stands for no items, and getItemsCollection creates the
     * collection on demand.
     */
    private AggregationCollectionImpl mItems = null;

    /**
     * Tries the parent class first. For the Items relation it returns a clone of mItems instead of
     * the live field, and if cloning fails the null result from the parent class is returned.
     */
    public MetamodelCollection getRelationCollection(Relation relation) {
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);

        if (lProxyCollection != null) {
            return lProxyCollection;
        }
        MetamodelCollection lStateCollection = null;

        if (relation.getName().equals("Items") && mItems != null) {
            try {
                return (MetamodelCollection) mItems.clone();
            } catch (CloneNotSupportedException ex) {
                return lProxyCollection;
            }
        }

        return lProxyCollection;
    }

    protected TranslationProxy() {
    }

    /**
     * The aggregation key is taken from this proxy only after name and parent are set. The proxy
     * starts HOLLOW, with no state loaded until one is created or injected.
     */
    public TranslationProxy(RootImpl root, String translationName, DevelopmentObjectProxy parent) {
        _initialize(root);

        _mName = translationName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);

        _setDataState(DataState.HOLLOW);
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return CompositionDevelopmentObjectEnum.TRANSLATION;
    }

    /**
     * Only a CompositionVisitor is called back; any other visitor is ignored.
     */
    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof CompositionVisitor) {
            ((CompositionVisitor) visitor).visitTranslation(this);
        }
    }

    /**
     * Creates a fresh, empty state, marks the proxy NEW and copies the proxy's name into the state
     * so the two agree from the start.
     */
    protected DevelopmentObjectState _createState() {
        _mState = new TranslationState();
        _setDataState(DataState.NEW);

        _mState.setName(_mName);

        return _mState;
    }

    public java.util.Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));

        if (mItems != null) {
            lResult.addAll(mItems);
        }

        return lResult;
    }

    /**
     * A role found by the parent class wins. Otherwise a child held in mItems reports the role
     * Item, and any other child gets the empty string.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        _prepareForRead();

        String lRole = super._getAggregatedViaRole(child);

        if (!lRole.equals("")) {
            return lRole;
        }
        if (mItems != null && mItems.contains(child)) {
            return "Item";
        } else {
            return "";
        }
    }

    /**
     * Reconciles child proxies with a newly loaded state. A clone of the current items is kept as
     * a list of candidates for deletion. Each TextState either reuses the proxy already stored
     * under its lower-case name, which is then struck from the candidates, or gets a new proxy.
     * Proxies still left as candidates have no state any more and are deleted.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        _mState = state;

        super._injectState(parentPath, state);

        MetamodelCollection stateCollection = null;
        AggregationCollectionImpl lPreviousItems = null;

        if (mItems != null) {
            try {
                lPreviousItems = (AggregationCollectionImpl) mItems.clone();
            } catch (CloneNotSupportedException ex) {
            }
        }
        // With no items in the new state, mItems is dropped, but the saved candidates still let
        // the old proxies be deleted below.
        if (getTranslationState().hasItem()) {
            try {
                stateCollection = (MetamodelCollection) getTranslationState().getItemsCollection().clone();
            } catch (CloneNotSupportedException ex) {
            }
            for (Iterator it = stateCollection.iterator(); it.hasNext();) {
                TextState lState = (TextState) it.next();
                TextProxy lProxy = null;
                if (mItems != null) {
                    lProxy = (TextProxy) mItems.getWithExactCase(lState.getNameToLower());
                }
                if (lProxy == null) {
                    lProxy = new TextProxy(_mRoot, lState.getName(), this);
                    getItemsCollection().add(lProxy);
                } else {
                    lPreviousItems.remove(lProxy);
                }
                // Example: parentPath "P" and a text named "T1" give "P/Item:T1"; with a null
                // parentPath the path is just "Item:T1".
                String childPath = parentPath != null ? parentPath + "/Item:" + lState.getName() : "Item:" + lState.getName();
                // The proxy is cached under its path before its own state is injected, so nested
                // injections can already find it.
                _getMDO().cachePut(childPath, lProxy);
                lProxy._injectState(childPath, lState);
            }
        } else {
            mItems = null;
        }

        // proxies whose state is gone from the injected state are deleted
        if (lPreviousItems != null) {
            for (Iterator it = lPreviousItems.iterator(); it.hasNext();) {
                TextProxy proxy = (TextProxy) it.next();
                // Hollow proxies never loaded any state, so they are left alone.
                if (proxy._getDataState() != DataState.HOLLOW) {
                    proxy._deleteInternal();
                }
            }
        }

        _setDataState(DataState.SYNCED);
    }

    /**
     * A pasted state always yields new child proxies, with no lookup of existing ones, and the
     * proxy ends NEW instead of SYNCED.
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        _mState = state;

        // Texts of the pasted object go into the text pool once. Removing the entry from
        // languageStates keeps a later pass from adding them again.
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        if (lLanguageState != null) {
            ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }

        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

        Vector lVector = null;
        if (getTranslationState().hasItem()) {
            for (Iterator it = getTranslationState().getItemsCollection().iterator(); it.hasNext();) {
                TextState lState = (TextState) it.next();
                TextProxy lProxy = new TextProxy(_mRoot, lState.getName(), this);
                getItemsCollection().add(lProxy);
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }

        _setDataState(DataState.NEW);
    }

    /**
     * Pastes states into this translation. If the target aggregation is not one of this meta
     * class's aggregations, the whole paste goes to the parent class. Otherwise every state whose
     * class is exactly TextState becomes a new item and is removed from objectStatesOrdered, and
     * whatever is left goes to the parent class. Example: [TextState a, other state b] creates
     * item a here and passes only b on. Returns the proxies created.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered,
            HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        try {
            // A failed modify preparation is wrapped in CreateException so callers deal with one
            // exception type.
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();

        if (aggregation != null) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();

            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates,
                        sourcePathIdentifier);
            }
        }

        boolean lModified = false;

        for (Iterator it = objectStatesOrdered.iterator(); it.hasNext();) {
            DevelopmentObjectState lState = (DevelopmentObjectState) it.next();

            if (lState.getClass() == TextState.class) {
                // A name that is already taken aborts the paste with a CreateException; items
                // pasted earlier in the same call remain.
                if (hasItem(lState.getName())) {
                    String lMessage = "Text " + "\"" + lState.getName() + "\"" + " already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }

                TextProxy lProxy = new TextProxy(_mRoot, lState.getName(), this);
                getItemsCollection().add(lProxy);
                // The proxy and its state enter both collections before injection, so a failed
                // injection has to undo them by deleting the proxy before the exception is
                // rethrown.
                getTranslationState().getItemsCollection().add((TextState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                } catch (CreateException ex) {
                    lProxy._deleteInternal();

                    throw ex;
                }

                // Removing the consumed state is what keeps it from reaching the parent class's
                // paste below.
                it.remove();

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Items", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
            }
        }

        // The data state is changed only if at least one item was pasted here.
        if (lModified) {
            _setDataState(DataState.MODIFIED);
        }

        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates,
                    sourcePathIdentifier));
        }

        return lResult;
    }

    /**
     * After a child is renamed, its key in both collections is updated so lookups by the new name
     * find it; children outside mItems are left alone.
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);

        if (mItems != null && mItems.contains(childObject)) {
            _prepareForModify();

            mItems.updateKey(childObject);

            getTranslationState().getItemsCollection().updateKey(childObject._getState());

            _setDataState(DataState.MODIFIED);
            return;
        }
    }

    /**
     * For the Item role the child is taken out of both collections, and each collection is dropped
     * or freed once empty. The proxy is marked MODIFIED whatever the role.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, java.lang.String roleName) {
        _prepareForModify();

        super._removeChildObject(object, roleName);

        if (roleName.equals("Item")) {
            if (mItems != null) {
                mItems.remove(object);

                if (mItems.isEmpty()) {
                    mItems = null;
                }
            }

            getTranslationState().getItemsCollection().remove((TextState) object._getState());

            if (getTranslationState().getItemsCollection().isEmpty()) {
                getTranslationState().freeItemsCollection();
            }
        }

        _setDataState(DataState.MODIFIED);
    }

    /**
     * For the Item role the child proxy and its state are added to both collections; other roles
     * are handled only by the parent class.
     */
    public void _addChildObject(DevelopmentObjectProxy object, java.lang.String roleName) {
        _prepareForModify();

        super._addChildObject(object, roleName);

        if (roleName.equals("Item")) {
            getItemsCollection().add(object);

            getTranslationState().getItemsCollection().add((TextState) object._getState());
        }

        _setDataState(DataState.MODIFIED);
    }

    /**
     * Checks the name for legal characters, then rejects a name already in use, then adds the new
     * proxy and its freshly created state to both collections and fires creation events if
     * eventing is on. A DataStateException from preparation is rethrown as CreateException.
     */
    public Text createItem(java.lang.String textName) throws CreateException {
        String method = "createItem()";

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(textName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "Text" + " name " + "\"" + textName + "\"" + " is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createItem()", lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }

                if (hasItem(textName)) {
                    String lMessage = "Text " + "\"" + textName + "\"" + " already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createItem()", lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                TextProxy lProxy = new TextProxy(_mRoot, textName, this);
                getItemsCollection().add(lProxy);
                getTranslationState().getItemsCollection().add((TextState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Items", lProxy);
                    lProxy._notifyObjectCreated();
                }

                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }

    /**
     * Returns null when there are no items; otherwise the lookup by name is left to the
     * collection.
     */
    public Text getItem(java.lang.String textName) {
        synchronized (_mMetamodel) {
            _prepareForRead();

            if (mItems == null) {
                return null;
            }

            return (Text) mItems.get(textName);
        }
    }

    /**
     * Returns an empty array rather than null when there are no items.
     */
    public Text[] getItems() {
        synchronized (_mMetamodel) {
            _prepareForRead();

            if (mItems == null) {
                return new Text[0];
            }

            return (Text[]) mItems.toArray(new Text[0]);
        }
    }

    /**
     * Creates mItems on first use. It does not lock or call _prepareForRead, so callers are
     * expected to have done both.
     */
    MetamodelCollection getItemsCollection() {
        if (mItems == null) {
            mItems = new AggregationCollectionImpl(this, "Items");
        }

        return mItems;
    }

    /**
     * Defined through getItem, so it matches names exactly as getItem does.
     */
    public boolean hasItem(java.lang.String textName) {
        synchronized (_mMetamodel) {
            _prepareForRead();

            return getItem(textName) != null;
        }
    }

    public int getItemCount() {
        synchronized (_mMetamodel) {
            _prepareForRead();

            if (mItems == null) {
                return 0;
            }

            return mItems.size();
        }
    }
    public void _delete(boolean unsetAssociations) throws DeleteException {
        super._delete(unsetAssociations);
    }
    /**
     * Does nothing, not even a state change, when the child is not among the items. Otherwise it
     * removes the child from both collections, drops or frees each one once empty, fires a
     * deletion event if eventing is on and marks the proxy MODIFIED.
     */
    void _removeItem(TextProxy child) {
        _prepareForModify();

        if (mItems != null && mItems.contains(child)) {
            mItems.remove(child);

            if (mItems.isEmpty()) {
                mItems = null;
            }

            getTranslationState().getItemsCollection().remove((TextState) child._getState());

            if (getTranslationState().getItemsCollection().isEmpty()) {
                getTranslationState().freeItemsCollection();
            }

            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("Items", child);
            }

            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * After the parent class and state checks, children are compared only if the compare service
     * includes them. Both sides must have items or both must have none, with the same count, and
     * each item must have an equal partner under the same name on the other side, compared as a
     * non-root object. Example: two items each, but one name missing on the other side, gives
     * false.
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }

        TranslationProxy lProxy = (TranslationProxy) object;

        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }

        if (compareService.getIncludeChildren()) {
            if ((mItems == null && lProxy.mItems != null) || (mItems != null && lProxy.mItems == null)) {
                return false;
            } else if (mItems != null && lProxy.mItems != null) {
                if (mItems.size() != lProxy.mItems.size()) {
                    return false;
                }
                for (Iterator it = mItems.iterator(); it.hasNext();) {
                    DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
                    DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mItems.get(lFirstProxy.getName());
                    if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Child differences in Items are worked out by the compare service from the two collections;
     * either collection may be null.
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        TranslationProxy lProxy = (TranslationProxy) object;

        super._compareTo(object, compareService, isRootObject);

        if (compareService.getIncludeChildren()) {
            compareService.computeDeltaForMultipleNonMDOAggregation(this, "Items", mItems, lProxy.mItems);
        }
    }

    /**
     * The cast requires _mState to be a TranslationState, which holds once the state has been
     * created by _createState or injected.
     */
    private com.sap.ide.metamodel.composition.implementation.TranslationState getTranslationState() {
        return (com.sap.ide.metamodel.composition.implementation.TranslationState) _mState;
    }

    public MetaClass getMetaClass() {
        return _getMetaClass();
    }

    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }

    public String _getClassName() {
        return "Translation";
    }

    /**
     * Adds no checks of its own; it collects the parent class's results while holding the
     * metamodel lock.
     */
    public Vector _validate() {
        Vector lResult = new Vector();

        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
        }

        return lResult;
    }

    /**
     * Builds a readable dump with the data state and key, then one property per line, each ended
     * by the platform line separator.
     */
    public java.lang.String _toString() {
        StringBuffer lText = new StringBuffer();

        lText.append("Translation" + "[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
        lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
        lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
        lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));

        return lText.toString();
    }
}

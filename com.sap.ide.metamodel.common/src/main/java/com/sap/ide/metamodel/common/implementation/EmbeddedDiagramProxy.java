/*
 * Implements the proxy for an embedded diagram, a development object that a
 * CommonDevelopmentObject aggregates under its "Diagrams" role. A proxy starts HOLLOW with no
 * state object. Its state, an EmbeddedDiagramState held in _mState, is attached in one of three
 * ways: created fresh (NEW), injected (SYNCED), or injected from a clipboard paste (NEW). Child
 * add and remove calls each run _prepareForModify first, then mark the proxy MODIFIED. Equality
 * and compare checks run the superclass check first and then compare the two state objects. The
 * meta class is built once, on first use, from the static tables in MetaClassHolder.
 */
package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.common.CommonDevelopmentObjectEnum;
import com.sap.ide.metamodel.common.CommonVisitor;
import com.sap.ide.metamodel.common.diagram.EmbeddedDiagram;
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
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class EmbeddedDiagramProxy extends AbstractDiagramProxy
                             implements EmbeddedDiagram {
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.common.implementation.EmbeddedDiagramProxy");

    /**
     * Holder class: the JVM runs its static initializer only on the first read of metaClass
     * through _getMetaClass, so the meta class is built lazily, once, under the
     * class-initialization lock.
     */
    private static class MetaClassHolder {
        static CommonMetaClass metaClass = null;
        static {
            String[][] lProperties = new String[][]{ };
            String[][] lOverriddenDefaultValues = new String[][]{ };
            String[][] lOutgoingAggregations = new String[][]{ };
            // The only non-empty table: this type is aggregated by CommonDevelopmentObject under
            // the role "Diagrams". The other tables are empty, so no properties, aggregations or
            // associations are declared here beyond those of the superclass.
            String[][] lIncomingAggregations = new String[][]{    { "CommonDevelopmentObject", "Diagrams" }
                                                    };
            String[][] lAssociations = new String[][]{ };
            String[][] lIncomingAssociations = new String[][]{};
            String[] lSubClasses = new String[] {};
            // Passes the interface name, the superclass meta name "AbstractDiagram" and an empty
            // subclass list. The three flags and the two trailing strings are passed as literals.
            metaClass = new CommonMetaClass(
                "com.sap.ide.metamodel.common.diagram.EmbeddedDiagram",
                "AbstractDiagram",
                lSubClasses,
                false,   false,   false,
                lProperties, lOverriddenDefaultValues,
                lOutgoingAggregations,
                lIncomingAggregations,
                lAssociations,
                lIncomingAssociations,
                "",
                "");
        }
    }

    /**
     * Leaves root, name, parent and state unassigned, so the caller must set them before the proxy
     * is used.
     */
    protected EmbeddedDiagramProxy() {
        // do nothing
    }

    /**
     * The aggregation key is computed only after name and parent are assigned, because getKey
     * receives this proxy. The proxy ends HOLLOW, and _createState or one of the inject methods
     * supplies _mState later.
     */
    public EmbeddedDiagramProxy(RootImpl root, String embeddedDiagramName, DevelopmentObjectProxy parent) {
        _initialize(root);
        _mName = embeddedDiagramName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return CommonDevelopmentObjectEnum.EMBEDDEDDIAGRAM;
    }

    /**
     * A visitor that is not a CommonVisitor is ignored without error.
     */
    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof CommonVisitor) {
            ((CommonVisitor) visitor).visitEmbeddedDiagram(this);
        }
    }

    /**
     * Creates an empty state, marks the proxy NEW and copies the proxy's name into the state so
     * the two agree from the start.
     */
    protected DevelopmentObjectState _createState() {
        this._mState = new EmbeddedDiagramState();
        this._setDataState(DataState.NEW);
        this._mState.setName(this._mName);
        return this._mState;
    }

    /**
     * Returns a fresh Vector holding the superclass children, so the caller may modify it; this
     * type declares no outgoing aggregations of its own.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }

    /**
     * Loads data through _prepareForRead before asking the superclass. A non-empty role is
     * returned as is; otherwise the result is the empty string.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        this._prepareForRead();
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")) {
            return lRole;
        }
        return "";
    }

    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        // _mState is assigned before the superclass call so the superclass works with the injected
        // state. The proxy ends SYNCED, unlike a clipboard injection, which ends NEW.
        this._mState = state;
        super._injectState(parentPath, state);
        this._setDataState(DataState.SYNCED);
    }

    protected void _injectStateFromClipboard(DevelopmentObjectState state,
                                             HashMap objectStates, HashMap languageStates,
                                             SourcePathIdentifier sourcePathIdentifier)
                  throws CreateException {
        this._mState = state;
        // languageStates maps each pasted state to its texts. If texts exist, they go into the
        // MDO's text pool and the entry is removed, so the map no longer holds them when it is
        // passed to the superclass.
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        if (lLanguageState != null) {
            ((TextPoolProxy) this._getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        this._setDataState(DataState.NEW);
    }

    public ArrayList _clipboardPaste(AggregationImpl aggregation,
                                     HashMap targetAggregations,
                                     ArrayList objectStatesOrdered,
                                     HashMap objectStates,
                                     HashMap languageStates,
                                     SourcePathIdentifier sourcePathIdentifier)
                throws CreateException {
        // Any failure while preparing for modification is wrapped in CreateException, the only
        // checked exception this method declares.
        try {
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }
        ArrayList lResult = new ArrayList();
        // If the target aggregation is not in this meta class's aggregation list, the paste is
        // handed entirely to the superclass and its list is returned directly.
        if (aggregation != null) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation,
                                             targetAggregations,
                                             objectStatesOrdered,
                                             objectStates,
                                             languageStates,
                                             sourcePathIdentifier);
            }
        }
        // With a null aggregation or one of this class's own, an empty ordered list returns an
        // empty result without calling the superclass. Otherwise the superclass results are copied
        // into the new list.
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation,
                                                 targetAggregations,
                                                 objectStatesOrdered,
                                                 objectStates,
                                                 languageStates,
                                                 sourcePathIdentifier));
        }
        return lResult;
    }

    public void _childObjectRefactored(String oldAggregationKey,
                                       DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        // Prepares the proxy for modification before the superclass changes its children. The
        // proxy is marked MODIFIED only if the removal returns normally.
        _prepareForModify();
        super._removeChildObject(object, roleName);
        this._setDataState(DataState.MODIFIED);
    }

    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        // Same order as removal: prepare, delegate to the superclass, then mark MODIFIED.
        _prepareForModify();
        super._addChildObject(object, roleName);
        this._setDataState(DataState.MODIFIED);
    }

    public void _delete(boolean unsetAssociations) throws DeleteException {
        // Deletes through the superclass first, then asks the parent to drop this diagram. Parents
        // that are not CommonDevelopmentObjectProxy are not notified here.
        super._delete(unsetAssociations);
        if ((this._mParent != null) && (this._mParent instanceof CommonDevelopmentObjectProxy)) {
            ((CommonDevelopmentObjectProxy) this._mParent)._removeDiagram(this);
        }
    }

    public boolean _isEqualTo(
            DevelopmentObject       object,
            CompareService          compareService,
            boolean                 isRootObject)
    {
        // call _isEqualTo on supertype
        if (!super._isEqualTo(object, compareService, isRootObject))
            return false;

        // Reached only when the superclass check passed. The cast throws ClassCastException if
        // object is not an EmbeddedDiagramProxy.
        EmbeddedDiagramProxy lProxy = (EmbeddedDiagramProxy) object;

        // Delegates the field-level comparison to EmbeddedDiagramState.isEqualTo on both states.
        if (!_mState.isEqualTo(lProxy._mState, isRootObject))
            return false;

        return true;
    }

    public void _compareTo(
            DevelopmentObjectProxy  object,
            CompareService          compareService,
            boolean                 isRootObject)
    {
        // The cast runs before the superclass comparison, so an object of the wrong type fails
        // before anything is compared.
        EmbeddedDiagramProxy lProxy = (EmbeddedDiagramProxy) object;

        // call _compareTo on supertype
        super._compareTo(object, compareService, isRootObject);

        // Passes this proxy as the source object so compareService can attribute state differences
        // to it.
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    }

    // returns type-safe state
    private EmbeddedDiagramState getEmbeddedDiagramState() {
        return (EmbeddedDiagramState)_mState;
    }

    public MetaClass getMetaClass() {
        return _getMetaClass();
    }
    /**
     * Static accessor; the first call triggers MetaClassHolder's initializer.
     */
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }
    public String _getClassName() {
        return "EmbeddedDiagram";
    }

    public Vector _validate() {
        Vector lResult = new Vector();
        // Holds the shared metamodel's monitor while the superclass validates, then copies the
        // messages into a new Vector.
        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
        }
        return lResult;
    }

    public String _toString() {
        StringBuffer lText = new StringBuffer();
        // For example, it produces "EmbeddedDiagram[<data state>]: Key=<key>" and then " ->name:
        // <name>", each followed by the platform line separator.
        lText.append("EmbeddedDiagram["+this._getDataState()+"]:"+
                " Key="+this._getKey()+
                System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        return lText.toString();
    }
}

/*
 * Implements the proxy for an embedded template instance, a development object that a
 * CommonDevelopmentObject aggregates under its "TemplateInstances" role. A proxy starts HOLLOW.
 * Its EmbeddedTemplateInstanceState, held in _mState, is either created fresh (NEW), injected
 * (SYNCED), or injected from a clipboard paste (NEW). Adding or removing a child runs
 * _prepareForModify first and then marks the proxy MODIFIED. Deletion runs the superclass delete
 * and then unregisters the instance from a CommonDevelopmentObjectProxy parent. Equality and
 * compare run the superclass check first and then compare states. The meta class is built lazily
 * from the static tables in MetaClassHolder.
 */
package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.common.CommonDevelopmentObjectEnum;
import com.sap.ide.metamodel.common.CommonVisitor;
import com.sap.ide.metamodel.common.template.EmbeddedTemplateInstance;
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

class EmbeddedTemplateInstanceProxy extends TemplateInstanceProxy
                                    implements EmbeddedTemplateInstance {
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.common.implementation.EmbeddedTemplateInstanceProxy");

    /**
     * Holder class: its static initializer runs only on the first read of metaClass via
     * _getMetaClass, so the meta class is created once, lazily, under the JVM class-initialization
     * lock.
     */
    private static class MetaClassHolder {
        static CommonMetaClass metaClass = null;
        static {
            String[][] lProperties = new String[][]{ };
            String[][] lOverriddenDefaultValues = new String[][]{ };
            String[][] lOutgoingAggregations = new String[][]{ };
            // The single incoming aggregation: CommonDevelopmentObject owns instances under the
            // role "TemplateInstances". The empty tables declare no properties, aggregations or
            // associations beyond those of "TemplateInstance".
            String[][] lIncomingAggregations = new String[][]{    { "CommonDevelopmentObject", "TemplateInstances" }
                                                    };
            String[][] lAssociations = new String[][]{ };
            String[][] lIncomingAssociations = new String[][]{};
            String[] lSubClasses = new String[] {};
            // Passes the interface name, the superclass meta name "TemplateInstance" and no
            // subclasses. The flags and the two trailing strings are passed as literals.
            metaClass = new CommonMetaClass(
                "com.sap.ide.metamodel.common.template.EmbeddedTemplateInstance",
                "TemplateInstance",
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
     * Leaves root, name, parent and state unassigned, so the caller must set them before use.
     */
    protected EmbeddedTemplateInstanceProxy() {
        // do nothing
    }

    /**
     * The aggregation key is computed after name and parent are assigned, because getKey receives
     * this proxy. The proxy is left HOLLOW until a state is created or injected.
     */
    public EmbeddedTemplateInstanceProxy(RootImpl root, String embeddedTemplateInstanceName, DevelopmentObjectProxy parent) {
        _initialize(root);
        _mName = embeddedTemplateInstanceName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return CommonDevelopmentObjectEnum.EMBEDDEDTEMPLATEINSTANCE;
    }

    /**
     * Visitors other than CommonVisitor are ignored without error.
     */
    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof CommonVisitor) {
            ((CommonVisitor) visitor).visitEmbeddedTemplateInstance(this);
        }
    }

    /**
     * Creates an empty state, marks the proxy NEW and copies the proxy's name into the state so
     * both report the same name.
     */
    protected DevelopmentObjectState _createState() {
        this._mState = new EmbeddedTemplateInstanceState();
        this._setDataState(DataState.NEW);
        this._mState.setName(this._mName);
        return this._mState;
    }

    /**
     * Returns a new Vector with the superclass children, so the caller may modify it; no outgoing
     * aggregations are declared for this type.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }

    /**
     * Runs _prepareForRead before the lookup. It returns the superclass role when non-empty and
     * otherwise the empty string.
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
        // Sets _mState before the superclass call so the superclass sees the injected state. The
        // proxy ends SYNCED, whereas a clipboard injection ends NEW.
        this._mState = state;
        super._injectState(parentPath, state);
        this._setDataState(DataState.SYNCED);
    }

    protected void _injectStateFromClipboard(DevelopmentObjectState state,
                                             HashMap objectStates, HashMap languageStates,
                                             SourcePathIdentifier sourcePathIdentifier)
                  throws CreateException {
        this._mState = state;
        // If the pasted state has texts in languageStates, they are added to the MDO's text pool
        // and the entry is removed before the map reaches the superclass.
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
        // A failure in _prepareForModify is rethrown as CreateException, the only checked
        // exception declared here.
        try {
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }
        ArrayList lResult = new ArrayList();
        // An aggregation that is not in this meta class's aggregation list is handled entirely by
        // the superclass, whose list is returned directly.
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
        // For a null aggregation or one of this class's own, an empty ordered list yields an empty
        // result and the superclass is not called. Otherwise the superclass results are copied
        // into lResult.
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
        // Prepares the proxy for modification before the child list changes. It is marked MODIFIED
        // only after the superclass removal returns normally.
        _prepareForModify();
        super._removeChildObject(object, roleName);
        this._setDataState(DataState.MODIFIED);
    }

    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        // Same order as removal: prepare, delegate, then mark MODIFIED.
        _prepareForModify();
        super._addChildObject(object, roleName);
        this._setDataState(DataState.MODIFIED);
    }

    public void _delete(boolean unsetAssociations) throws DeleteException {
        // The superclass delete runs first, then the parent removes this instance from its
        // template instances. Parents of other types are not notified here.
        super._delete(unsetAssociations);
        if ((this._mParent != null) && (this._mParent instanceof CommonDevelopmentObjectProxy)) {
            ((CommonDevelopmentObjectProxy) this._mParent)._removeTemplateInstance(this);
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

        // Reached only after the superclass check passed. The cast throws ClassCastException if
        // object is not an EmbeddedTemplateInstanceProxy.
        EmbeddedTemplateInstanceProxy lProxy = (EmbeddedTemplateInstanceProxy) object;

        // Field-level comparison is delegated to EmbeddedTemplateInstanceState.isEqualTo.
        if (!_mState.isEqualTo(lProxy._mState, isRootObject))
            return false;

        return true;
    }

    public void _compareTo(
            DevelopmentObjectProxy  object,
            CompareService          compareService,
            boolean                 isRootObject)
    {
        // Cast before the superclass call, so a wrong type fails before any comparison work.
        EmbeddedTemplateInstanceProxy lProxy = (EmbeddedTemplateInstanceProxy) object;

        // call _compareTo on supertype
        super._compareTo(object, compareService, isRootObject);

        // This proxy is passed as the source object so compareService can tie state differences to
        // it.
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    }

    // returns type-safe state
    private EmbeddedTemplateInstanceState getEmbeddedTemplateInstanceState() {
        return (EmbeddedTemplateInstanceState)_mState;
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
        return "EmbeddedTemplateInstance";
    }

    public Vector _validate() {
        Vector lResult = new Vector();
        // Holds the shared metamodel's monitor during superclass validation, then returns the
        // messages in a new Vector.
        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
        }
        return lResult;
    }

    public String _toString() {
        StringBuffer lText = new StringBuffer();
        // For example, it produces "EmbeddedTemplateInstance[<data state>]: Key=<key>" and then "
        // ->name: <name>", each ending with the platform line separator.
        lText.append("EmbeddedTemplateInstance["+this._getDataState()+"]:"+
                " Key="+this._getKey()+
                System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        return lText.toString();
    }
}

package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Layout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Class: Layout <br>
 * Abstraction of a Layout node
 */
class LayoutProxy extends ViewElementProxy implements Layout {
    /** the location of this class for logging/tracing */
    private static final Location sLocation = Location.getLocation(LayoutProxy.class.getName());

    /**
     * Holds the metaclass in a nested class so it is built on the first call to _getMetaClass(),
     * not when LayoutProxy itself is loaded.
     */
    private static class MetaClassHolder {
        static WebDynproMetaClass metaClass;

        static {
            metaClass = null;
            String[][] lProperties = new String[0][];
            String[][] lOverriddenDefaultValues = new String[0][];
            String[][] lOutgoingAggregations = new String[0][];
            // A Layout is reachable only through the "Layout" role of a UIElementContainer; it has
            // no properties and aggregates nothing of its own.
            String[][] lIncomingAggregations = { { "UIElementContainer", "Layout" } };
            String[][] lAssociations = new String[0][];
            String[][] lIncomingAssociations = new String[0][];
            // Layout is abstract in the metamodel sense, and concrete layouts are one of these
            // three subclasses.
            String[] lSubClasses = { "FlowLayout", "GridLayout", "RasterLayout" };
            metaClass = new WebDynproMetaClass(Layout.class.getName(), "ViewElement", lSubClasses, false, false, lProperties,
                    lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
        }
    }


    /** constructor to be called from subclasses */
    protected LayoutProxy() {
    }

    /**
     * constructor to be called by the using classes
     * 
     * @param root
     *            the metamodel root
     * @param layoutName
     *            the name of this layout
     * @param parent
     *            the parent
     */
    public LayoutProxy(RootImpl root, String layoutName, DevelopmentObjectProxy parent) {
        // Order matters: the root must be set before the aggregation key is computed from this
        // object, and the proxy starts HOLLOW so its state is loaded lazily on first read.
        _initialize(root);
        _mName = layoutName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }


    /**
     * implementing the abstract method from the base class
     * 
     * @return WebDynproDevelopmentObjectEnum.LAYOUT
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return WebDynproDevelopmentObjectEnum.LAYOUT;
    }

    /**
     * calling accept method of the visitor Layout implementing the abstract method from the base class
     * 
     * @param visitor
     *            the given MetamodelVisitor
     */
    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof WebDynproVisitor) {
            ((WebDynproVisitor) visitor).visitLayout(this);
        }
    }

    /**
     * overrides the base class method by giving an instance of a MetaClass specific State-Object
     * 
     * @return the MetaClass specific State
     */
    protected DevelopmentObjectState _createState() {
        // A freshly created state marks the object NEW, not SYNCED, and carries over the name
        // given at construction.
        _mState = new LayoutState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }


    @Override
    public Vector _getAllChildren(boolean includeMDOs) {
        // Layout adds no children of its own, so the result is a copy of the base list.
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));

        return lResult;
    }


    // left navigation implementation
    public UIElementContainer getUIElementContainer() {
        // Lock on the metamodel so the parent link and its role cannot change between the check
        // and the cast.
        synchronized (_mMetamodel) {
            _prepareForRead();

            // The role string carries a multiplicity suffix, so only an exact match of "Layout{1}"
            // yields the container; any other role, or no parent, returns null.
            if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("Layout{1}")) {
                return (UIElementContainer) _mParent;
            }
            return null;
        }
    }

    /**
     * delivers the role via which the given child is aggregated
     * 
     * @param child
     *            the aggregated child
     * @return the role name, or an empty string
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {

        _prepareForRead();

        String lRole = super._getAggregatedViaRole(child);

        // Both branches return the base role, an empty string when the child is not aggregated
        // here.
        if (!lRole.equals("")) {
            return lRole;
        }
        return "";
    }


    /**
     * overrides the base class method by giving an instance of a MetaClass specific State-Object
     * 
     * @param parentPath
     *            the path of the parent
     * @param state
     *            the MetaClass specific State
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        // The state must be assigned before the base call, which may read it; only after injection
        // is the object marked SYNCED.
        _mState = state;
        super._injectState(parentPath, state);

        _setDataState(DataState.SYNCED);
    }


    /**
     * injects a state taken from the clipboard, adding its texts to the text pool
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier) throws CreateException {

        _mState = state;

        // The language state map is keyed by the object state itself.
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);

        if (lLanguageState != null) {
            ((TextPoolProxy) this._getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);

            // Removing the entry keeps the base call from adding the same texts to the text pool a
            // second time.
            languageStates.remove(state);
        }

        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

        // A pasted object is new to the target, so it ends as NEW, not SYNCED.
        _setDataState(DataState.NEW);
    }


    /**
     * pastes clipboard contents into this object
     * 
     * @return the pasted objects
     * @throws CreateException
     *             if this object cannot be modified or the paste fails
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered,
            HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {

        // Any failure to get write access is rethrown as a CreateException, the only checked
        // exception a paste declares.
        try {
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();

        if (aggregation != null) {

            ArrayList lAggregations = _getMetaClass()._getAggregations();

            // An aggregation that does not belong to Layout's metaclass is handed to the base
            // class unchanged and its result is returned directly.
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates,
                        sourcePathIdentifier);
            }
        }

        // With nothing to paste, an empty list is returned without calling the base class.
        if (!objectStatesOrdered.isEmpty()) {

            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates,
                    sourcePathIdentifier));
        }

        return lResult;
    }


    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {

        super._childObjectRefactored(oldAggregationKey, childObject);
    }


    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {

        // Write access is prepared before the base change, and the object is marked MODIFIED only
        // after it succeeds.
        _prepareForModify();

        super._removeChildObject(object, roleName);

        _setDataState(DataState.MODIFIED);
    }


    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {

        _prepareForModify();

        super._addChildObject(object, roleName);

        _setDataState(DataState.MODIFIED);
    }

    /**
     * overrides _delete() in module base class
     * 
     * @throws DeleteException
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        // delete self
        super._delete(unsetAssociations);
        // exclude self from the parent's children collection
        if (_mParent != null && (_mParent instanceof UIElementContainerProxy)) {
            ((UIElementContainerProxy) _mParent)._removeLayout(this);
        }
    }


    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {

        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }

        // The base comparison succeeded, so the object is taken to be a LayoutProxy; another type
        // would cause a ClassCastException.
        LayoutProxy lProxy = (LayoutProxy) object;

        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }

        return true;
    }


    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {

        // The cast only checks the type; the states are not compared here, unlike in
        // LibraryReferenceProxy.
        LayoutProxy lProxy = (LayoutProxy) object;

        super._compareTo(object, compareService, isRootObject);
    }

    private LayoutState getLayoutState() {
        return (LayoutState) _mState;
    }

    // static section for meta data

    /**
     * delivers the WebDynproMetaClass
     * 
     * @return meta class for this object class
     */
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }


    /**
     * delivers the WebDynproMetaClass
     * 
     * @return class describing the meta data
     */
    public static MetaClassImpl _getMetaClass() {
        // All instances share this one metaclass.
        return MetaClassHolder.metaClass;
    }


    /**
     * delivers a flag what MetaClass it is
     * 
     * @return class name of the MetaClass
     */
    public String _getClassName() {
        return "Layout";
    }


    // validation
    /**
     * validate the current Layout object
     * 
     * @return Vector of validation results
     */
    public Vector _validate() {
        Vector lResult = new Vector();

        // Validation runs under the metamodel lock, so the model cannot change while it is being
        // checked.
        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
        }
        return lResult;
    }


    /**
     * delivers the object text, for dump purposes
     * 
     * @return the object text
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();

        // Each line ends with the platform line separator, so dumps follow the host's line
        // convention.
        lText.append("Layout[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));

        return lText.toString();
    }

} // class LayoutProxy

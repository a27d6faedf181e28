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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewContainerUIElement;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy of SAP metamodel for class <ViewContainerUIElement>.
 *
 * VIEW CONTAINER
 * 'view container' allows the nesting of views in the view
 */
class ViewContainerUIElementProxy extends UIElementProxy implements ViewContainerUIElement {
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewContainerUIElementProxy");
    /**
     * holder class for the own meta class object used to create singleton.
     */
    private static class MetaClassHolder {
        /**
         * the own static meta class object.
         */
        static WebDynproMetaClass metaClass = null;
        static {
            // to avoid creation of static arrays in getMetaClass()
            //property info
            String[][] lProperties = new String[][]
            {
            };
            // overridden default properties
            String[][] lOverriddenDefaultValues = new String[][]
            {
            };
            //aggregation definitions, first the outgoing aggregations
            String[][] lOutgoingAggregations = new String[][]{};
            //then the incoming aggregations
            String[][] lIncomingAggregations = new String[][]{};
            // association definitions, first the outgoing associations
            String[][] lAssociations = new String[][]{};
            //then the incoming associations
            String[][] lIncomingAssociations = new String[][]{};
            //list of sub classes
            String[] lSubClasses = new String[]
            {
            };
            // the only instance of meta class for this class is created here
            metaClass = new WebDynproMetaClass(
                "com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewContainerUIElement", "UIElement", // MetaClass name
                lSubClasses, // Sub Classes;
                false, // has export enabled Children;
                false, // has ift enabled Children;
                lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations,
                lIncomingAssociations, "", ""); // XML Tag, Xpath
        }
    }

    /**
     * empty default constructor for this type.
     * Must never be invoked, because it is used for cloning the original element proxy on read-access.
     */
    protected ViewContainerUIElementProxy() {
        super();
    }

    /**
     * initializing constructor for this type.
     * @param   root                 The <Root> instance of the MDO owning this MDM element.
     * @param   viewContainerUIElementName  The name, this element has as an a child element of its parent object. Must be unique.
     * @param   parent               Reference to parent proxies entry containing this proxy.
     * Internal use: parent is null for element root objects.
     */
    public ViewContainerUIElementProxy(RootImpl root, String viewContainerUIElementName, DevelopmentObjectProxy parent) {
        // The root must be set before name, parent and key are assigned, because the aggregation
        // key is computed from this proxy's current fields.
        _initialize(root);
        // for creation mode
        _mName = viewContainerUIElementName;
        _mParent = parent;
        // The key is derived from the name and parent just assigned, so it must come after both;
        // changing the name later leaves this key stale.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        // in case creation of path or key changed...
        _setDataState(DataState.HOLLOW);
    }

    /**
     * Gets the development object enum for the type implemented by this MetaModel interface
     * @return the development object enum for the type implemented by this MetaModel interface
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return WebDynproDevelopmentObjectEnum.VIEWCONTAINERUIELEMENT;
    }

    /**
     * @see DevelopmentObjectProxy#accept(MetamodelVisitor)
     */
    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof WebDynproVisitor) {
            ((WebDynproVisitor) visitor).visitViewContainerUIElement(this);
        }
    }

    // "DataState" handling for root objects only
    /**
     * Internal method which delegates the creation of the state object to all derived classes.
     * @return     created state object for this MDM proxy.
     */
    protected DevelopmentObjectState _createState() {
        // Creating a fresh state makes the element NEW; the name given at construction is copied
        // into it so the state and the proxy agree.
        _mState = new ViewContainerUIElementState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }

    /**
     * Creates a vector with all child MDOs.
     * If the input parameter is set to true, all reference elements inside the MDO will be appended also to the result vector.
     * @param includeMDOs set to true if reference elements should also be returned
     * @return vector of child MDOs (=entities)
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }

    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        _prepareForRead();
        String lRole = super._getAggregatedViaRole(child);
        // Throws NullPointerException if the superclass returns null; only a non-empty role is
        // returned, otherwise the empty string.
        if (!lRole.equals("")) {
            return lRole;
        }
        return "";
    }

    /**
     * Internal method to inject creation mode state to MDO.
     * @param state the state to inject
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        // The state is assigned before the super call so the inherited code sees this state, and
        // the element is marked SYNCED only after the whole chain has taken it over.
        _mState = state;
        super._injectState(parentPath, state);
        _setDataState(DataState.SYNCED);
    }


    /**
     * Internal method to inject creation mode state (from clipboard) to MDO.
     * @param state the state to inject
     */
    protected void _injectStateFromClipboard(
        DevelopmentObjectState state,
        HashMap objectStates,
        HashMap languageStates,
        SourcePathIdentifier sourcePathIdentifier)
    throws CreateException {
        _mState = state;
        // Language states are keyed by the object state; each one is consumed once and removed so
        // a later paste step does not add the same texts twice.
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        if (lLanguageState != null) {
            ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        // A pasted element is NEW, not SYNCED, because its content does not yet exist in the
        // persisted model.
        _setDataState(DataState.NEW);
    }

    /**
    * Paste entry in clipboard "duplicate" or "cut" mode into the target model element.
    *
    * @param  aggregation    target aggregation for pasted elements
    * @param  targetAggregations   outgoing aggregations of the original
    * @param  objectStatesOrdered   vector containing the states to insert into the target model, ordered per meta class
    * @param  objectStates   hash map containing the states to insert into the target model, key is aggregation name
    * @param  languageStates hash mape containing the language states
    */
    public ArrayList _clipboardPaste(
        AggregationImpl aggregation,
        HashMap targetAggregations,
        ArrayList objectStatesOrdered,
        HashMap objectStates,
        HashMap languageStates,
        SourcePathIdentifier sourcePathIdentifier)
    throws CreateException {
        try {
            // Any failure while preparing for modification is rethrown as CreateException, the
            // only checked exception the paste contract declares.
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }
        ArrayList lResult = new ArrayList();
        if (aggregation != null) {
            // 1st check aggregation itself
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            // This meta class declares no aggregations of its own, so any non-null aggregation is
            // handed to the superclass, and its result is returned directly.
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(
                    aggregation,
                    targetAggregations,
                    objectStatesOrdered,
                    objectStates,
                    languageStates,
                    sourcePathIdentifier);
            }
        }
        // now process objectStatesOrdered
        if (!objectStatesOrdered.isEmpty()) {
            // With a null aggregation the superclass is called only when there are states to
            // paste; an empty list yields an empty result.
            lResult.addAll(
                super._clipboardPaste(
                    aggregation,
                    targetAggregations,
                    objectStatesOrdered,
                    objectStates,
                    languageStates,
                    sourcePathIdentifier));
        }
        return lResult;
    }

    /**
     * Generic refactoring method to react to child refactoring events.
     * @param oldAggregationKey    key of old aggregation this proxy entry is resided in
     * @param childObject          reference to child object currently refactored
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    /**
     * Internal method. Removes the given object from the given aggregation.
     * @param   object        The object to remove
     * @param   roleName the name of the aggregation
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        // Each modification is prepared first and marked MODIFIED only after the superclass call
        // returns; if that call throws, the state is not marked.
        _prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Internal method. Adds the given object to the given aggregation.
     * @param   object        The object to add
     * @param   roleName the name of the aggregation
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        super._addChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Internal generic delete method - do not call directly.
     * @param  unsetAssociations whether should be unset from associations (backward after forward)
     * @exception DeleteException
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        super._delete(unsetAssociations);
    }

    /**
     * Check if the input MDO (MDM Source) is equal to this MDO (IDM MDO) by
     * the input compare service.
     * This implementation simply delegates the call to all classes involved in resolving the actual type.
     */

    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        // The cast is reached only after the superclass comparison succeeds; a different proxy
        // type passed here raises ClassCastException.
        ViewContainerUIElementProxy lProxy = (ViewContainerUIElementProxy) object;
        // Compares the state objects, so _mState must be present on both proxies at this point.
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }
        return true;
    }

    /**
     * Compare the input MDO (MDM Source) to this MDO (IDM MDO) by the input
     * compare service.
     * This implementation simply delegates the call to all classes involved in resolving the actual type.
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        // The cast fails early with ClassCastException when the object is not a
        // ViewContainerUIElementProxy; the local itself is not used.
        ViewContainerUIElementProxy lProxy = (ViewContainerUIElementProxy) object;
        super._compareTo(object, compareService, isRootObject);
    }

    // methods for dealing with the class 'ViewContainerUIElement'
    private ViewContainerUIElementState getViewContainerUIElementState() {
        return (ViewContainerUIElementState) _mState;
    }

    /**
     * Gets the (possibly dynamically extended) meta class of this object. Due to
     * the content of the meta class, all objects having this meta class are of
     * the same structure and content, e.g. they have the same properties and roles.
     * @return The meta class of this object.
     * @see com.sap.ide.metamodel.general.metainfo.MetaClass MetaClass
     */
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }

    /**
     * Gets the actual meta class of this object. Due to the contents of the meta class,
     * all objects having this meta class are of the same structure and content, e.g. they
     * have the same properties and roles.
     * @return      The meta class of this object.
     * @see                    com.sap.ide.metamodel.general.metainfo.MetaClass MetaClass
     */
    public static MetaClassImpl _getMetaClass() {
        // The holder's static initializer runs on first access, so the shared meta class is built
        // lazily once per class loader.
        return ViewContainerUIElementProxy.MetaClassHolder.metaClass;
    }


    public String _getClassName() {
        return "ViewContainerUIElement";
    }

    public Vector _validate() {
        Vector lResult = new Vector();
        // Validation holds the metamodel lock so the inherited checks see a consistent model.
        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
            // class ViewContainerUIElement is abstract = false
        } // synchronized
        return lResult;
    }

    /**
    * For debugging purposes only.
    */
    public String _toString() {
        StringBuffer lText = new StringBuffer();
        // Each line ends with the platform line separator taken from System.getProperty.
        lText.append(
            "ViewContainerUIElement[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->enabled: " + getEnabled() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
        lText.append(" ->tooltip_isDependent: " + getTooltip_isDependent() + System.getProperty("line.separator"));
        lText.append(" ->visible: " + getVisible() + System.getProperty("line.separator"));
        return lText.toString();
    }
}

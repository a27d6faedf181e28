package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.EventInport;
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

/**
 * Proxy for an EventInport. It adds no properties, aggregations or associations of its own, so
 * almost every operation goes to EventPortProxy.
 */
class EventInportProxy extends EventPortProxy implements EventInport {

    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.EventInportProxy");

    /**
     * A holder class so that the meta class is built only when _getMetaClass first reads it. Every
     * table is empty because this type declares no members of its own.
     */
    private static class MetaClassHolder {
        static CompositionMetaClass metaClass = null;

        static {
            String[][] lProperties = {};
            String[][] lOverriddenDefaultValues = {};
            String[][] lOutgoingAggregations = {};
            String[][] lIncomingAggregations = {};
            String[][] lAssociations = {};
            String[][] lIncomingAssociations = {};
            String[] lSubClasses = {};
            metaClass
                = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.EventInport",
                    "EventPort",
                    lSubClasses,
                    false,
                    false,
                    lProperties,
                    lOverriddenDefaultValues,
                    lOutgoingAggregations,
                    lIncomingAggregations,
                    lAssociations,
                    lIncomingAssociations,
                    "",
                    "");
        }
    }

    /**
     * Default constructor - to be used by subclasses only.
     */
    protected EventInportProxy() {
    }

    /**
     * Constructor for the class
     *
     * @param root                 pointer to the metamodel
     * @param eventInportName      name of this MDO
     * @param parent               MDO  in which this MDO is contained
     */
    public EventInportProxy(RootImpl root,
                            String eventInportName,
                            DevelopmentObjectProxy parent) {
        // The object starts HOLLOW, and _createState turns it NEW once a state exists. The
        // aggregation key is computed after name and parent are set, which it is derived from.
        _initialize(root);
        _mName = eventInportName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }

    /**
     * Gets the repository object type of this EventInport.
     *
     *  @return  the repository object type
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {

        return CompositionDevelopmentObjectEnum.EVENTINPORT;
    }

    /**
     * Passes this EventInport to a Composition visitor.
     *
     * @param   visitor   a composition visitor
     */
    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof CompositionVisitor) {
            ((CompositionVisitor) visitor).visitEventInport(this);
        }
    }

    /**
     * Creates the State object of this MDO.
     *
     * @return DevelopmentObjectState empty state object for this MDO
     */
    protected DevelopmentObjectState _createState() {
        // A fresh state marks the object NEW and takes over the proxy's current name.
        _mState = new EventInportState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }

    /**
     * Returns all children of this MDO, regardless of the role in which they
     * are children.
     *
     * @param includeMDOs boolean	include all MDOs (optional)
     *
     * @return Vector of objects
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }

    /**
     * Returns the name of the role in which the given child object is contained
     *
     * @param  child MDO - whose role name is requested
     * @return String role name in which objectName is contained
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        _prepareForRead();
        String lRole = super._getAggregatedViaRole(child);
        // Any non-empty role comes from the superclass, since this type has no child roles of its
        // own.
        if (!lRole.equals("")) {
            return lRole;
        }
        return "";
    }

    /**
     * Injects a given state into this MDO and marks it as synced.
     *
     * @param parentPath String path of the parent
     * @param state DevelopmentObjectState state to inject
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        // The state is assigned before the superclass runs, which may expect it to be in place.
        // SYNCED is set last so it wins over any state the superclass set.
        _mState = state;
        super._injectState(parentPath, state);
        _setDataState(DataState.SYNCED);
    }

    /**
     * Injects <state> into this MDO during a clipboard paste operation,
     * adding its texts to the text pool.
     *
     * @param  state DevelopmentObjectState
     * @param  objectStates HashMap
     * @param  languageStates HashMap
     * @param  sourcePathIdentifier SourcePathIdentifier
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
        throws CreateException {
        _mState = state;

        // Texts of the pasted state are added to the text pool once. Removing the entry stops them
        // being added again further down the paste.
        LanguageState lLanguageState = (LanguageState)languageStates.get(state);
        if (lLanguageState != null) {
            ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }

        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

        // A pasted object is unsaved, so it ends up NEW no matter what the superclass set.
        _setDataState(DataState.NEW);
    }

    /**
     * Pastes a child into this MDO
     *
     * @param aggregation         AggregationImpl
     * @param objectStatesOrdered ArrayList
     * @param objectStates        HashMap
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        try {
            // Any failure preparing for modification is wrapped so callers see only a
            // CreateException.
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }
        ArrayList lResult = new ArrayList();

        if (aggregation != null) {
        ArrayList lAggregations = _getMetaClass()._getAggregations();
        // This class's meta class has no aggregations, so any non-null aggregation goes to the
        // superclass.
        if (lAggregations.contains(aggregation) == false) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }

        //This MDO accepts all other objects directly
        if (objectStatesOrdered.isEmpty() == false) {
            // An empty ordered list returns an empty result without calling the superclass.
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }

        return lResult;
    }

    /**
     *	A child object has been refactored (i.e. its key has been changed)
     *
     *  @param oldAggregationKey     String      old key of the object to be removed
     *  @param childObject           Proxy       MDO which has been refactored
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {

        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    /**
     * Removes a child object from this MDO
     *
     * IMPORTANT: This method must *not* be called by client developers.
     *
     * @param object DevelopmentObjectProxy
     * @param roleName String
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {

        // Prepares before the change and marks MODIFIED after it, so the change is recorded as
        // unsaved.
        _prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Add a child to this MDO
     *
     * @param object DevelopmentObjectProxy
     * @param roleName String
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {

        _prepareForModify();
        super._addChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Deletes the MDO
     *
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {

        super._delete(unsetAssociations);
    }

    /**
     * Compares this MDO to another MDO
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }

        // The cast assumes the superclass check has already rejected objects of another type.
        EventInportProxy lProxy = (EventInportProxy) object;

        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }

        return true;
    }

    /**
     * Compares this MDO to another MDO
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        EventInportProxy lProxy = (EventInportProxy) object;

        super._compareTo(object, compareService, isRootObject);
    }

    /**
     * Returns the state object of this MDO.
     *
     * @return DevelopmentObjectState
     */
    private EventInportState getEventInportState() {
        return (EventInportState) _mState;
    }

    /**
     * Gets the meta class of this EventInport.
     *
     *  @return    the meta class of this EventInport.
     */
    public MetaClass getMetaClass() {

        return _getMetaClass();
    }

    /**
     * Gets the meta class of this EventInport.
     *
     *  @return    the meta class of this EventInport.
     */
    public static MetaClassImpl _getMetaClass() {

        return MetaClassHolder.metaClass;
    }

    /**
     * The gml class name
     *
     * @return class name
     */
    public String _getClassName() {

        return "EventInport";
    }

    /**
     * Validate this proxy element and all sub-objects.
     *
     *  @return       validation errors (Vector of ValidationMessage)
     */
    public Vector _validate() {
        Vector lResult = new Vector();

        // Validation runs while holding the metamodel lock, so concurrent changes through the same
        // metamodel are kept out.
        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
        }

        return lResult;
    }

    /**
     * Returns an internal string represenatation of the
     * state information stored in this MDO
     * to be used for error messages, debug output, etc.
     *
     * @return String containing state of object
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();
        lText.append("EventInport" + "["
                     + _getDataState() + "]:"
                     + " Key="
                     + _getKey() + System.getProperty("line.separator"));

        // Each property goes on its own line, using the platform's line separator.
        lText.append(" ->" + "gmlRealClass" + ": " + getGmlRealClass() + System.getProperty("line.separator"));
        lText.append(" ->" + "id" + ": " + getId() + System.getProperty("line.separator"));
        lText.append(" ->" + "name" + ": " + getName() + System.getProperty("line.separator"));
        lText.append(" ->" + "notes" + ": " + getNotes() + System.getProperty("line.separator"));
        lText.append(" ->" + "roleName" + ": " + getRoleName() + System.getProperty("line.separator"));
        lText.append(" ->" + "tags" + ": " + getTags() + System.getProperty("line.separator"));

        return lText.toString();
    }
}

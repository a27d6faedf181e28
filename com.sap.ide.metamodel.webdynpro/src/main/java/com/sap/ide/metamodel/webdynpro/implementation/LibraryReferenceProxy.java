package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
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
import com.sap.ide.metamodel.webdynpro.project.LibraryReference;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Class: LibraryReference <br>
 * Abstraction of a library reference of the project properties
 */
class LibraryReferenceProxy extends CommonDevelopmentObjectProxy implements LibraryReference {
    /** the location of this class for logging/tracing */
    private static final Location sLocation = Location.getLocation(LibraryReferenceProxy.class.getName());

    private static class MetaClassHolder {
        static WebDynproMetaClass metaClass;

        static {
            metaClass = null;
            // The only property is libraryName, a String that may be up to 255 long.
            String[][] lProperties = { { "libraryName", "String", "String", "", "255", "false" } };
            String[][] lOverriddenDefaultValues = new String[0][];
            String[][] lOutgoingAggregations = new String[0][];
            // The same metaclass serves five distinct reference roles of ProjectProperties, so one
            // class stands for interface, JCo, library, service and sharing references.
            String[][] lIncomingAggregations = { { "ProjectProperties", "InterfaceReferences" },
                    { "ProjectProperties", "JcoReferences" }, { "ProjectProperties", "LibraryReferences" },
                    { "ProjectProperties", "ServiceReferences" }, { "ProjectProperties", "SharingReferences" } };
            String[][] lAssociations = new String[0][];
            String[][] lIncomingAssociations = new String[0][];
            String[] lSubClasses = new String[0];
            metaClass = new WebDynproMetaClass(LibraryReference.class.getName(), "CommonDevelopmentObject", lSubClasses, false, false,
                    lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations,
                    lIncomingAssociations, "", "");
        }
    }

    /** constructor to be called from subclasses */
    protected LibraryReferenceProxy() {
    }

    /**
     * constructor to be called by the using classes
     * 
     * @param root
     *            the metamodel root
     * @param libraryReferenceName
     *            the name of this libraryReference
     * @param parent
     *            the parent
     */
    public LibraryReferenceProxy(RootImpl root, String libraryReferenceName, DevelopmentObjectProxy parent) {
        // Order matters: the root must be set before the aggregation key is computed from this
        // object, and the proxy starts HOLLOW so its state is loaded lazily.
        _initialize(root);
        _mName = libraryReferenceName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }


    /**
     * implementing the abstract method from the base class
     * 
     * @return WebDynproDevelopmentObjectEnum.LIBRARYREFERENCE
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return WebDynproDevelopmentObjectEnum.LIBRARYREFERENCE;
    }

    /**
     * calling accept method of the visitor LibraryReference implementing the abstract method from the base class
     * 
     * @param visitor
     *            the given MetamodelVisitor
     */
    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof WebDynproVisitor) {
            ((WebDynproVisitor) visitor).visitLibraryReference(this);
        }
    }

    /**
     * overrides the base class method by giving an instance of a MetaClass specific State-Object
     * 
     * @return the MetaClass specific State
     */
    protected DevelopmentObjectState _createState() {
        // A freshly created state marks the object NEW and carries over the name given at
        // construction.
        _mState = new LibraryReferenceState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }


    @Override
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));

        return lResult;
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
        // The state must be assigned before the base call may read it; the object is marked SYNCED
        // only afterwards.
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

            // Removing the entry keeps the base call from adding the same texts a second time.
            languageStates.remove(state);
        }


        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        // A pasted object is new to the target, so it ends as NEW.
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

        // A failure to get write access is rethrown as the CreateException a paste declares.
        try {
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();

        if (aggregation != null) {

            ArrayList lAggregations = _getMetaClass()._getAggregations();

            // An aggregation that does not belong to this metaclass is handed to the base class
            // unchanged.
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

        // Write access is prepared first, and the object is marked MODIFIED only after the base
        // change succeeds.
        _prepareForModify();

        super._removeChildObject(object, roleName);

        _setDataState(DataState.MODIFIED);
    }


    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {

        _prepareForModify();

        super._addChildObject(object, roleName);

        _setDataState(DataState.MODIFIED);
    }

    /** set attribute "library name" */
    public void setLibraryName(String value) {
        synchronized (_mMetamodel) {
            _prepareForModify();

            // Setting the same value is a no-op: two nulls or two equal strings leave the data
            // state alone and fire no event.
            String lOldValue = getLibraryReferenceState().getLibraryName();
            if ((lOldValue == null) && (value == null)) {
                return;
            }
            if ((lOldValue != null) && (value != null) && (lOldValue.equals(value))) {
                return;
            }

            getLibraryReferenceState().setLibraryName(value);

            // The state is marked MODIFIED before listeners are told, so they see it as changed.
            _setDataState(DataState.MODIFIED);

            // The event carries the old and new values; both may be null, for example null to "x".
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("libraryName", lOldValue, value);
            }
        }
    }

    /** get attribute "library name" */
    public String getLibraryName() {
        synchronized (_mMetamodel) {
            _prepareForRead();

            return getLibraryReferenceState().getLibraryName();
        }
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
        if (_mParent != null && (_mParent instanceof ProjectPropertiesProxy)) {
            // The role names here are singular, while the metaclass lists plural role names; only
            // an exact match calls a removal method, and at most one of these five checks can
            // match.
            if (_mParent._getAggregatedViaRole(this).equals("InterfaceReference")) {
                ((ProjectPropertiesProxy) _mParent)._removeInterfaceReference(this);
            }
            if (_mParent._getAggregatedViaRole(this).equals("JcoReference")) {
                ((ProjectPropertiesProxy) _mParent)._removeJcoReference(this);
            }
            if (_mParent._getAggregatedViaRole(this).equals("LibraryReference")) {
                ((ProjectPropertiesProxy) _mParent)._removeLibraryReference(this);
            }
            if (_mParent._getAggregatedViaRole(this).equals("ServiceReference")) {
                ((ProjectPropertiesProxy) _mParent)._removeServiceReference(this);
            }
            if (_mParent._getAggregatedViaRole(this).equals("SharingReference")) {
                ((ProjectPropertiesProxy) _mParent)._removeSharingReference(this);
            }
        }
    }


    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }

        // The base comparison succeeded, so the object is taken to be a LibraryReferenceProxy;
        // another type would cause a ClassCastException.
        LibraryReferenceProxy lProxy = (LibraryReferenceProxy) object;

        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }

        return true;
    }


    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {

        LibraryReferenceProxy lProxy = (LibraryReferenceProxy) object;

        super._compareTo(object, compareService, isRootObject);

        // The base comparison runs before the states are compared, so differences appear in that
        // order.
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    }

    private LibraryReferenceState getLibraryReferenceState() {
        return (LibraryReferenceState) _mState;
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
        return MetaClassHolder.metaClass;
    }


    /**
     * delivers a flag what MetaClass it is
     * 
     * @return class name of the MetaClass
     */
    public String _getClassName() {
        return "LibraryReference";
    }


    // validation
    /**
     * validate the current LibraryReference object
     * 
     * @return Vector of validation results
     */
    public Vector _validate() {
        Vector lResult = new Vector();

        // Validation runs under the metamodel lock.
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

        lText.append("LibraryReference[" + _getDataState() + "]: Key=" + _getKey() + System.getProperty("line.separator"));

        // getLibraryName takes the lock and may load the state, so dumping a HOLLOW proxy loads
        // it.
        lText.append(" ->libraryName: " + getLibraryName() + System.getProperty("line.separator"));

        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        return lText.toString();
    }

} // class LibraryReferenceProxy

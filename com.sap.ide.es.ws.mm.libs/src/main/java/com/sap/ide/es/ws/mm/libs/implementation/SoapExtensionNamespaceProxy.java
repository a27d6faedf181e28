/*
 * Gives SOAP extension namespace objects their public side: a proxy that owns a
 * SoapExtensionNamespaceState in _mState and tracks it through the inherited data-state cycle. The
 * public constructor leaves the proxy HOLLOW with only name, parent and aggregation key.
 * _createState supplies a fresh state marked NEW, while _injectState and _injectStateFromClipboard
 * install a given state as SYNCED or NEW. The localname and namespace accessors lock the shared
 * _mMetamodel, call _prepareForRead or _prepareForModify before touching the state, and on a real
 * change mark the proxy MODIFIED and fire a property event. Equality and compare go to the
 * superclass first and then to the states, and the nested MetaClassHolder builds the metaclass
 * once, on first call of _getMetaClass.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionNamespace;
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

class SoapExtensionNamespaceProxy extends AbstractExtensionProxy
                                  implements SoapExtensionNamespace
{
    private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.SoapExtensionNamespaceProxy");

    ////////////////////////////////////////////////////////////////////////////
    // Protected constructor
    protected SoapExtensionNamespaceProxy()
    { }

    ////////////////////////////////////////////////////////////////////////////
    // Constructor
    public SoapExtensionNamespaceProxy(RootImpl root, String soapExtensionNamespaceName, DevelopmentObjectProxy parent)
    {
        //@@begin constructor
        _initialize(root);
        // Name and parent are stored before AggregationCollectionImpl.getKey is handed this proxy,
        // so getKey sees both already set.
        _mName = soapExtensionNamespaceName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        // No state object is created here; _createState or one of the inject methods supplies it
        // later.
        _setDataState(DataState.HOLLOW);
        //@@end
    }

    ////////////////////////////////////////////////////////////////////////////
    // Enum implementation  methods
    //
    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    { return WebServicesDevelopmentObjectEnum.SOAPEXTENSIONNAMESPACE; }

    public void accept(MetamodelVisitor visitor)
    {
        // A visitor that is not a WebServicesVisitor gets no callback and no error.
        if (visitor instanceof WebServicesVisitor)
            ((WebServicesVisitor) visitor).visitSoapExtensionNamespace(this);
    }

    ////////////////////////////////////////////////////////////////////////////
    // State creation
    protected DevelopmentObjectState _createState()
    {
        // The state built here is a plain SoapExtensionNamespaceState, without the request and
        // response names of SoapExtensionFunctionState.
        _mState = new SoapExtensionNamespaceState();
        _setDataState(DataState.NEW);
        // The constructor name is the only attribute the new state starts with; localname and
        // namespace stay unset, null with their has-flags false.
        _mState.setName(_mName);
        return _mState;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Methods of the aggregation cycle
    public Vector _getAllChildren(boolean includeMDOs)
    {
        //SoapExtensionNamespace : Name No outgoing role
        //@@begin _getAllChildren
        Vector lResult = new Vector();
        // This class aggregates nothing of its own, so the result is a fresh Vector holding the
        // superclass children; includeMDOs is only passed on.
        lResult.addAll(super._getAllChildren(includeMDOs));
        //@@end
        return lResult;
    }

    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        _prepareForRead();
        // _prepareForRead runs before the superclass lookup. Both branches below return the
        // superclass answer unchanged, since this class adds no role of its own.
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals(""))
            return lRole;
        return "";
    }

    ////////////////////////////////////////////////////////////////////////////
    // Methods of copy and paste cycle(methods for CopyPasteHandlers)
    protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
        //@@begin injectState
        _mState = state;
        // _mState is replaced before the superclass call, so the superclass works on the injected
        // state; afterwards the proxy counts as SYNCED.
        super._injectState(parentPath, state);
        _setDataState(DataState.SYNCED);
        //@@end
    }

    protected void _injectStateFromClipboard(DevelopmentObjectState state,
                                             HashMap objectStates,
                                             HashMap languageStates,
                                             SourcePathIdentifier sourcePathIdentifier)
            throws CreateException
    {
        _mState = state;
        // Language-dependent texts stored for this state are added to the text pool of the object
        // from _getMDO. They are then removed from the map, so the map no longer holds them when
        // the superclass call runs.
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        if(lLanguageState != null)
        {
            ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        // NEW, the same data state _createState sets, in contrast to SYNCED after _injectState.
        _setDataState(DataState.NEW);
    }

    public ArrayList _clipboardPaste(AggregationImpl aggregation,
                                     /* LangDepText start */
                                     HashMap targetAggregations,
                                     /* LangDepText end */
                                     ArrayList objectStatesOrdered,
                                     /* LangDepText start */
                                     HashMap objectStates,
                                     HashMap languageStates,
                                     /* LangDepText end */
                                     SourcePathIdentifier sourcePathIdentifier)
            throws CreateException

    {
        // Any failure while preparing for modification is rethrown as CreateException, the only
        // checked exception this method declares.
        try
        {
            _prepareForModify();
        }
        catch(Exception ex)
        {
            throw new CreateException(ex);
        }

        //SoapExtensionNamespace : Name No outgoing role
        ArrayList lResult = new ArrayList();

        //@@begin clipboardPaste
        if(aggregation != null)
        {
            // Aggregations not owned by this meta class are handled by the super class
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            // An aggregation not listed in this metaclass goes straight to the superclass, and its
            // result is returned as is.
            if(!lAggregations.contains(aggregation))
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
                                             objectStates, languageStates, sourcePathIdentifier);
        }
        // A null aggregation or one listed here reaches this point. An empty objectStatesOrdered
        // skips the superclass and yields an empty list; otherwise the superclass result is copied
        // into lResult.
        if(!objectStatesOrdered.isEmpty())
        {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
                                                 objectStates, languageStates, sourcePathIdentifier));
        }
        //@@end

        return lResult;
    }

    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
    {
        //SoapExtensionNamespace : Name No outgoing role
        //@@begin _childObjectRefactored
        super._childObjectRefactored(oldAggregationKey, childObject);
        //@@end
    }

    ////////////////////////////////////////////////////////////////////////////
    // Add and remove methods for child objects
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        // Add and remove follow the same order: prepare for modify, let the superclass change the
        // children, then mark MODIFIED. If the superclass throws, the data state is left as it
        // was.
        _prepareForModify();

        //SoapExtensionNamespace : Name No outgoing role
        //@@begin _removeChildObject
        super._removeChildObject(object, roleName);
        //@@end
        _setDataState(DataState.MODIFIED);
    }

    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
       //SoapExtensionNamespace : Name No outgoing role
        _prepareForModify();
        //@@begin _addChildObject
        super._addChildObject(object, roleName);
        //@@end
        _setDataState(DataState.MODIFIED);
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    //          C L A S S   I M P L E M E N T A T I O N
    //
    ////////////////////////////////////////////////////////////////////////////
    //SoapExtensionNamespace : Name No outgoing role

    ////////////////////////////////////////////////////////////////////////////
    // Accessors:

    ////////////////////////////////////////////////////////////////////////////
    //
    // Accessor for attribute Localname
    //
    public void setLocalname(String value)
    {

        // All four accessors lock the shared _mMetamodel object, so a read under that lock cannot
        // see a state halfway through an update made under the same lock.
        synchronized(_mMetamodel)
        {
            _prepareForModify();

            String lOldValue = getSoapExtensionNamespaceState().getLocalname();
            // Equal old and new values, including both null, return early with no MODIFIED mark
            // and no event. Example: old "a" and new "a" return; old null and new "a" go on to the
            // update.
            if(lOldValue == null && value == null)
                return;
            else if(lOldValue != null && value != null && lOldValue.equals(value))
                return;

            // A null value unsets the attribute in the state instead of storing null.
            getSoapExtensionNamespaceState().setLocalname(value);
            _setDataState(DataState.MODIFIED);

            // The event name localname matches the property key in MetaClassHolder and the key in
            // the state's setProperty.
            if(_mRoot.isEventingEnabled())
                _notifyPropertyChanged("localname", lOldValue, value);
        }
    }

    public String getLocalname()
    {

        // Reads take the same lock as writes and call _prepareForRead before reading the state.
        synchronized(_mMetamodel)
        {
            _prepareForRead();

            return getSoapExtensionNamespaceState().getLocalname();
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Accessor for attribute Namespace
    //
    public void setNamespace(String value)
    {

        synchronized(_mMetamodel)
        {
            _prepareForModify();

            String lOldValue = getSoapExtensionNamespaceState().getNamespace();
            // Same no-change check as in setLocalname: only a real change marks MODIFIED and fires
            // the namespace event.
            if(lOldValue == null && value == null)
                return;
            else if(lOldValue != null && value != null && lOldValue.equals(value))
                return;

            getSoapExtensionNamespaceState().setNamespace(value);
            _setDataState(DataState.MODIFIED);

            if(_mRoot.isEventingEnabled())
                _notifyPropertyChanged("namespace", lOldValue, value);
        }
    }

    public String getNamespace()
    {

        synchronized(_mMetamodel)
        {
            _prepareForRead();

            return getSoapExtensionNamespaceState().getNamespace();
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // MetamodelMethods

    public void _delete(boolean unsetAssociations)
            throws DeleteException
    {
        //@@begin _delete
        super._delete(unsetAssociations);
        //@@end
    }

    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
        // The superclass check runs first, so a false result returns before object is cast to this
        // proxy class.
        if(!super._isEqualTo(object, compareService, isRootObject))
            return false;

        SoapExtensionNamespaceProxy lProxy = (SoapExtensionNamespaceProxy) object;
        //@@begin isEqualTo
        if(!_mState.isEqualTo(lProxy._mState, isRootObject))
            return false;
        //@@end

        return true;
    }

    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {
        // object is cast before the superclass compare, so a proxy of another class fails here
        // before any delta is recorded. The state compare then passes this proxy as the source,
        // and any deltas carry the other state's values.
        SoapExtensionNamespaceProxy lProxy = (SoapExtensionNamespaceProxy) object;
        super._compareTo(object, compareService, isRootObject);

        //@@begin compareTo
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
        //@@end
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    //          C L A S S   I M P L E M E N T A T I O N
    //
    ////////////////////////////////////////////////////////////////////////////
    // Accessors


    //@@begin implementation
    private SoapExtensionNamespaceState getSoapExtensionNamespaceState()
    { return (SoapExtensionNamespaceState) this._mState; }
    //@@end

    ////////////////////////////////////////////////////////////////////////////
    // Meta class specific methods:
    public MetaClass getMetaClass()
    { return _getMetaClass(); }

    /**
     * Reading MetaClassHolder.metaClass triggers the holder's static block on first use. The JVM
     * initializes a class once, so every caller gets the same instance.
     */
    public static MetaClassImpl _getMetaClass()
    { return MetaClassHolder.metaClass; }

    ////////////////////////////////////////////////////////////////////////////
    // Holder for the metaclass, created lazily in the static initializer.
    private static class MetaClassHolder
    {
        static WebServicesMetaClass metaClass = null;

        static
        {
            //@@begin static

            // Attributes
            String[][] lProperties = 
            {
                {"localname", "String", "String", "", "255", "false"},
                {"namespace", "String", "String", "", "255", "false"},
            };

            // overridden attributes
            String[][] lOverriddenDefaultValues = new String[0][];

            // outgoing aggregations
            String[][] lOutgoingAggregations = new String[0][];

            // incoming aggregations
            String[][] lIncomingAggregations = new String[0][];

            // associations
            String[][] lAssociations = new String[0][];

            // incoming associations
            String[][] lIncomingAssociations = new String[0][];


            // subclasses
            String[] lSubClasses =
            {
                "SoapExtensionFunction",
                "SoapExtensionParameter",
                "SoapExtensionType",
                "SoapExtensionVI",
            };

            // The two property rows use the keys localname and namespace, the same names the
            // accessors fire events with. The subclass list includes SoapExtensionFunction, whose
            // state extends SoapExtensionNamespaceState, so the cast in
            // getSoapExtensionNamespaceState also accepts such states. The remaining arrays are
            // empty: this class declares no aggregations or associations of its own.
            metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionNamespace",
                                            "AbstractExtension",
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

            //@@end
        }
    };

    public String _getClassName()
    { return "SoapExtensionNamespace"; }

    public Vector _validate()
    {
        Vector lResult = new Vector();
        // No checks of its own: the result is the superclass list, copied into a new Vector while
        // holding the metamodel lock.
        synchronized(_mMetamodel)
        {
            lResult.addAll(super._validate());
        }
        return lResult;
    }

    public String _toString()
    {
        StringBuffer lText = new StringBuffer();

        // getLocalname and getNamespace each take the metamodel lock and call _prepareForRead, so
        // building this text prepares the state the same way a read does. The output is a header
        // line with data state and key, then one line each for localname, name and namespace.
        lText.append("SoapExtensionNamespace[" + _getDataState() + "]" + ":" +
                     " Key=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->localname: " + getLocalname() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->namespace: " + getNamespace() + System.getProperty("line.separator"));

        return lText.toString();
    }
}

package com.sap.ide.metamodel.dictionary.implementation;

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
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtDb2TableProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDbTable;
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
 * Proxy for a DtDb2TableProperty. It holds the name, parent and aggregation key itself and loads
 * its DtDb2TablePropertyState on demand; text access locks on the shared metamodel object.
 */
class DtDb2TablePropertyProxy extends CommonDevelopmentObjectProxy implements DtDb2TableProperty
{

    //current location for logging and tracing purposes
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtDb2TablePropertyProxy");

    /**
     * Holder class: the metaclass is built once, the first time _getMetaClass() touches this
     * class, and is shared by every proxy of this type.
     */
    private static class MetaClassHolder
    {
        static DtDictionaryMetaClass metaClass = null;

        static
        {
            // One property row: name "text", two type names, an empty default, 255 and "false", in
            // the column order DtDictionaryMetaClass expects.
            String[][] lProperties = new String[1][6];
            lProperties[0][0] = "text";
            lProperties[0][1] = "String";
            lProperties[0][2] = "String";
            lProperties[0][3] = "";
            lProperties[0][4] = "255";
            lProperties[0][5] = "false";

            String[][] lOverriddenDefaultValues = new String[0][];

            String[][] lOutgoingAggregations = new String[0][];

            // The only incoming aggregation is from DtDbTable through Db2Property; getDbTable()
            // and _delete() rely on that parent type.
            String[][] lIncomingAggregations = new String[1][2];
            lIncomingAggregations[0][0] = "DtDbTable";
            lIncomingAggregations[0][1] = "Db2Property";
            String[][] lAssociations = new String[0][];

            String[][] lIncomingAssociations = new String[0][];

            String[] lSubClasses = new String[0];

            metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtDb2TableProperty", "CommonDevelopmentObject", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
        }
    }

    /**
      *   Protected no-argument constructor.
      */
    protected DtDb2TablePropertyProxy()
    {
        super();
    }

    /**
      *   Internal constructor for proxy creation
      */
    public DtDb2TablePropertyProxy(RootImpl root, String dtDb2TablePropertyName, DevelopmentObjectProxy parent)
    {
        super();

        // The name and parent must be set before getKey, because the aggregation key is derived
        // from this proxy.
        _initialize(root);
        _mName = dtDb2TablePropertyName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);

        // HOLLOW: no state is loaded yet; the _prepareFor* calls load or create it before first
        // use.
        _setDataState(DataState.HOLLOW);
    }

    /**
      * For DevelopmentObjectVisitor
      */
    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        return DtDictionaryDevelopmentObjectEnum.DTDB2TABLEPROPERTY;
    }

    /**
     * Visitors other than DtDictionaryVisitor are ignored without a callback.
     */
    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof DtDictionaryVisitor)
            ((DtDictionaryVisitor)visitor).visitDtDb2TableProperty(this);
    }

    /**
      *   Create a state object corresponding to the proxy.
      *   This state is NOT ADDED to the root.
      */
    protected DevelopmentObjectState _createState()
    {
        // The new state is marked NEW and takes the proxy's name so the state and the proxy agree
        // from the start.
        _mState = new DtDb2TablePropertyState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }

    @Override
    public Vector _getAllChildren(boolean includeMDOs)
    {
        Vector lResult = new Vector();

        lResult.addAll(super._getAllChildren(includeMDOs) );
        return lResult;
    }

    /**
      * Returns the parent table if this object is aggregated via the Db2Property role, otherwise null.
      */
    public DtDbTable getDbTable()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();

            // The role string reported by the parent includes the "{1}" suffix, so this equality
            // check depends on that exact format; the cast relies on the parent under this role
            // being a DtDbTable.
            if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("Db2Property{1}")) {
                return( (DtDbTable)_mParent);
            }

            return null;
        }
    }

    @Override
    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        String lRole = "";
        _prepareForRead();

        lRole = super._getAggregatedViaRole(child);
        // An empty string means no role matched; this class declares no roles of its own, so "" is
        // returned unchanged.
        if(!lRole.equals("")) return lRole;


        return lRole;
    }

    @Override
    protected void _injectState(String parentPath,DevelopmentObjectState state)
    {
        // The state is assigned before the superclass call, which works with this proxy's state;
        // the proxy then ends SYNCED because the state counts as persisted.
        _mState = state;

        super._injectState(parentPath,state);

        // reset the state of this proxy
        _setDataState(DataState.SYNCED);
    }

    @Override
    protected void _injectStateFromClipboard(DevelopmentObjectState stateObject, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        _mState = stateObject;
        // Texts for the pasted state are moved into the text pool of the enclosing MDO and removed
        // from the map so the superclass does not add them a second time.
        LanguageState languageState = (LanguageState)languageStates.get(stateObject);
        if (languageState != null)  //language state not null = texts exist for that state
        {
            ((TextPoolProxy)(_getMDO().getTextPool())).addTextsOnClipboardPaste(languageState);
            languageStates.remove(stateObject);
        }

        // super method handles children and aggregations
        super._injectStateFromClipboard(stateObject, objectStates, languageStates, sourcePathIdentifier);

        // reset the state of this proxy
        _setDataState(DataState.NEW);
    }

    @Override
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        try
        {
            // Any failure while preparing is rethrown as CreateException, the only checked
            // exception this method declares.
            _prepareForModify();
        }
        catch (Exception e)
        {
            throw new com.sap.ide.metamodel.general.exception.CreateException(e);
        }
        ArrayList lResult = new ArrayList();

        // A foreign aggregation is handed to the superclass unchanged; a null aggregation falls
        // through to the list check below.
        if(aggregation != null) {
           ArrayList aggregations = this._getMetaClass()._getAggregations();
           if(!aggregations.contains(aggregation)){
              return super._clipboardPaste(aggregation,targetAggregations,objectStatesOrdered,objectStates,languageStates,sourcePathIdentifier);
           }
        }


        // With nothing to paste the result stays an empty list and the superclass is not called.
        if(!objectStatesOrdered.isEmpty())
        {
            lResult.addAll(super._clipboardPaste(aggregation,targetAggregations,objectStatesOrdered,objectStates,languageStates,sourcePathIdentifier));
        }

        return lResult;
    }

    @Override
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
    {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    @Override
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        // Each child change loads the state for modification first and marks this proxy MODIFIED
        // afterwards.
        _prepareForModify();

        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);

    }

    @Override
    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
        _prepareForModify();

        super._addChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);

    }

    //====================================
    // Property: text
    //====================================
    /**
      *   Synchronized setter for <b>text</b> property (String).
      *
      *   @param value  <CODE>String</CODE> value
      */
    public void setText(String value)
    {
        synchronized (_mMetamodel)
        {
            _prepareForModify();

            // An unchanged value, including null to null, returns early so no MODIFIED state and
            // no change event are produced.
            String lOldValue = getDtDb2TablePropertyState().getText();
            if (lOldValue == null && value == null)
                return;
            if (lOldValue != null && value != null && lOldValue.equals(value))
                return;

            getDtDb2TablePropertyState().setText(value);

            // reset the state of this proxy
            _setDataState(DataState.MODIFIED);

            // Change events are sent only while eventing is enabled; the MODIFIED state above is
            // set either way, before listeners are notified.
            if (_mRoot.isEventingEnabled())
                _notifyPropertyChanged("text", lOldValue, value);
        }
    }

    /**
      * Synchronized getter for <b>text</b> property (String).
      *
      * @return <CODE>String</CODE> value
      */
    public String getText()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            return getDtDb2TablePropertyState().getText();
        }
    }

    /**
      * Delete this object and remove it from its parent table.
      */
    @Override
    public void _delete( boolean unsetAssociations ) throws DeleteException
    {
        // The superclass delete runs first; afterwards the proxy is taken out of a DtDbTableProxy
        // parent. Any other kind of parent is left untouched.
        super._delete(unsetAssociations);
        // Remove it from its parent
        if((_mParent != null) && (_mParent instanceof com.sap.ide.metamodel.dictionary.implementation.DtDbTableProxy) )
            ((DtDbTableProxy)_mParent)._removeDb2Property(this);
    }

    /**
     * Compares this <code>DtDb2TableProperty</code>  object and all of its children with the given <code>object</code> using the given <code>compareService</code>.
     *
     * @param object The other container object used for comparison.
     * @param compareService The <code>CompareService</code> used for comparison.
     */
    @Override
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {

        // Only if the superclass reports equal is the other object cast to
        // DtDb2TablePropertyProxy.
        if(! super._isEqualTo(object, compareService, isRootObject)) return false;

        DtDb2TablePropertyProxy proxy = (DtDb2TablePropertyProxy)object;
        DevelopmentObjectState maybeState = proxy._mState;

        // The states are compared directly, so both proxies need a loaded state; a null state
        // would fail here.
        if(! _mState.isEqualTo(maybeState, isRootObject)) return false;


        return true;
    }

    /**
     * Compares this <code>DtDb2TableProperty</code> object and all of its children with the given <code>object</code> using the given <code>compareService</code>.
     * Fills the <code>compareService</code> with the differences of all of the children and entities inside.
     *
     * @param object The other container used for comparison.
     * @param compareService The <code>CompareService</code> used for comparison.
     */
    @Override
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {

        DtDb2TablePropertyProxy proxy = (DtDb2TablePropertyProxy) object;
        DevelopmentObjectState maybeState = proxy._mState;

        super._compareTo(object,compareService,isRootObject);

        // Text differences are recorded against this proxy after the superclass has recorded its
        // own deltas.
        _mState.compareTo(this, maybeState, compareService, isRootObject);

    }


    //====================================
    // Property accessors
    //====================================
    /**
      * Typed gateway method to the <code>DtDb2TablePropertyState</code> data.
      *
      *  @return the data object
      */
    private DtDb2TablePropertyState getDtDb2TablePropertyState()
    {
        // Unchecked cast; _mState is expected to be a DtDb2TablePropertyState, as set by
        // _createState or an injection.
        return (DtDb2TablePropertyState)_mState;
    }

    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }

    public static MetaClassImpl _getMetaClass()
    {
        return MetaClassHolder.metaClass;
    }

    public String _getClassName()
    {
        return "DtDb2TableProperty";
    }

    /**
      * validate this MDO
      *
      * @return a vector with the validation failures
      */
    @Override
    public java.util.Vector _validate()
    {
        Vector lResult = new Vector();
        synchronized (_mMetamodel)
        {
            lResult.addAll(super._validate());
        }
        return lResult;
    }


    /**
      * Returns the content of this MDO in a human readable format.
      *
      * @return a String describing the MDO
      */
    public String _toString()
    {
        StringBuffer lText = new StringBuffer();
        // Uses getName() and getText(), which lock the metamodel and may load the state.
        lText.append("DtDb2TableProperty[" + _getDataState() + "]:" +
                     " Key=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->text: " + getText() + System.getProperty("line.separator"));
        return lText.toString();
    }

}

/*
 * Wraps a dictionary object that carries one String property, text, whose value lives in a
 * separate state object held in _mState. The public constructor leaves the proxy HOLLOW.
 * _createState builds a fresh state and marks the proxy NEW, _injectState adopts a loaded state
 * and marks it SYNCED, and clipboard injection marks it NEW. The text accessors synchronize on
 * _mMetamodel and call _prepareForRead or _prepareForModify before casting _mState to the state
 * type. A real change marks the proxy MODIFIED and may fire an event. Metadata is built once in a
 * nested holder, and _delete also detaches the object from a DtPrimaryKeyProxy parent.
 */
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
import com.sap.ide.metamodel.dictionary.datatype.DtDb2KeyProperty;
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

class DtDb2KeyPropertyProxy extends CommonDevelopmentObjectProxy implements DtDb2KeyProperty
{

    //current location for logging and tracing purposes
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtDb2KeyPropertyProxy");

    /**
     * Keeps the metaclass in a nested class, so its static initializer runs the first time
     * _getMetaClass reads the field, not when the proxy class loads.
     */
    private static class MetaClassHolder
    {
        static DtDictionaryMetaClass metaClass = null;

        static
        {
            // One row per declared property, and text is the only one; the six strings in the row
            // go to the metaclass constructor unchanged.
            String[][] lProperties = new String[1][6];
            lProperties[0][0] = "text";
            lProperties[0][1] = "String";
            lProperties[0][2] = "String";
            lProperties[0][3] = "";
            lProperties[0][4] = "255";
            lProperties[0][5] = "false";

            String[][] lOverriddenDefaultValues = new String[0][];

            String[][] lOutgoingAggregations = new String[0][];

            // Declares one incoming aggregation, from DtPrimaryKey through the Db2Property role,
            // which matches the parent type that _delete detaches from.
            String[][] lIncomingAggregations = new String[1][2];
            lIncomingAggregations[0][0] = "DtPrimaryKey";
            lIncomingAggregations[0][1] = "Db2Property";
            String[][] lAssociations = new String[0][];

            String[][] lIncomingAssociations = new String[0][];

            String[] lSubClasses = new String[0];

            // The empty arrays leave this type with no overridden defaults, outgoing aggregations,
            // associations or subclasses, so it never holds children of its own.
            metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtDb2KeyProperty", "CommonDevelopmentObject", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
        }
    }

    /**
      *   Protected no-argument constructor.
      */
    protected DtDb2KeyPropertyProxy()
    {
        super();
    }

    /**
      *   Internal constructor for proxy creation
      */
    public DtDb2KeyPropertyProxy(RootImpl root, String dtDb2KeyPropertyName, DevelopmentObjectProxy parent)
    {
        super();

        // Name and parent are assigned before AggregationCollectionImpl.getKey receives this
        // proxy, so both are already set when the key is computed.
        _initialize(root);
        _mName = dtDb2KeyPropertyName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);

        // HOLLOW means no state is attached yet; getText and setText reach the state only through
        // _prepareForRead or _prepareForModify.
        _setDataState(DataState.HOLLOW);
    }

    /**
      * For DevelopmentObjectVisitor
      */
    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        return DtDictionaryDevelopmentObjectEnum.DTDB2KEYPROPERTY;
    }

    public void accept(MetamodelVisitor visitor) {
        // Any visitor that is not a DtDictionaryVisitor gets no callback for this object.
        if (visitor instanceof DtDictionaryVisitor)
            ((DtDictionaryVisitor)visitor).visitDtDb2KeyProperty(this);
    }

    /**
      *   Create a state object corresponding to the proxy.
      *   This state is NOT ADDED to the root.
      */
    protected DevelopmentObjectState _createState()
    {
        // Replaces _mState and marks it NEW, then copies the constructor name into the state so
        // the proxy and its state share the same name.
        _mState = new DtDb2KeyPropertyState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }

    @Override
    public Vector _getAllChildren(boolean includeMDOs)
    {
        // Only the superclass children are returned, because this metaclass declares no outgoing
        // aggregations.
        Vector lResult = new Vector();

        lResult.addAll(super._getAllChildren(includeMDOs) );
        return lResult;
    }

    @Override
    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        String lRole = "";
        // Loads state before asking the superclass; with no own roles, an empty result from the
        // superclass is returned as it is.
        _prepareForRead();

        lRole = super._getAggregatedViaRole(child);
        if(!lRole.equals("")) return lRole;


        return lRole;
    }

    @Override
    protected void _injectState(String parentPath,DevelopmentObjectState state)
    {
        // _mState is assigned before the superclass call so that call already sees the injected
        // state; SYNCED is set last and is the final data state.
        _mState = state;

        super._injectState(parentPath,state);

        // reset the state of this proxy
        _setDataState(DataState.SYNCED);
    }

    @Override
    protected void _injectStateFromClipboard(DevelopmentObjectState stateObject, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        _mState = stateObject;
        // Language states are keyed by state object. When texts exist, they are added to the
        // owning MDO's text pool, and the entry is removed before the map goes to the superclass.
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
            // Any failure while preparing for modification is rethrown as a CreateException, the
            // only checked exception this method declares.
            _prepareForModify();
        }
        catch (Exception e)
        {
            throw new com.sap.ide.metamodel.general.exception.CreateException(e);
        }
        ArrayList lResult = new ArrayList();

        // An aggregation the metaclass does not list is handed straight to the superclass, and
        // that list is returned without copying.
        if(aggregation != null) {
           ArrayList aggregations = this._getMetaClass()._getAggregations();
           if(!aggregations.contains(aggregation)){
              return super._clipboardPaste(aggregation,targetAggregations,objectStatesOrdered,objectStates,languageStates,sourcePathIdentifier);
           }
        }


        // With nothing ordered to paste, the superclass is skipped and an empty list is returned;
        // otherwise its results are copied into lResult.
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
        // Prepares for modification before the superclass edits children; MODIFIED is set only if
        // the superclass call returns normally.
        _prepareForModify();

        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);

    }

    @Override
    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
        // Follows the same order as removal: prepare, delegate to the superclass, then mark
        // MODIFIED.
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

            // Equal values return early, with no MODIFIED and no event. Example: old "A" and new
            // "A" stop at the equals check, both null stop at the first check, and old null with
            // new "A" falls through.
            String lOldValue = getDtDb2KeyPropertyState().getText();
            if (lOldValue == null && value == null)
                return;
            if (lOldValue != null && value != null && lOldValue.equals(value))
                return;

            // A null value unsets the text in the state, clearing both the value and its has-text
            // flag.
            getDtDb2KeyPropertyState().setText(value);

            // reset the state of this proxy
            _setDataState(DataState.MODIFIED);

            // The state has already changed at this point; the event, carrying old and new values,
            // fires only when the root has eventing enabled.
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
            // Reads go through the same lock and load step as writes, so a HOLLOW proxy has its
            // state prepared first.
            _prepareForRead();
            return getDtDb2KeyPropertyState().getText();
        }
    }

    /**
      * Delete this object and remove it from its parent primary key.
      */
    @Override
    public void _delete( boolean unsetAssociations ) throws DeleteException
    {
        // The superclass deletes first. Only a DtPrimaryKeyProxy parent then has this object
        // removed from its Db2Property list; a null parent or any other type is left untouched.
        super._delete(unsetAssociations);
        // Remove it from its parent
        if((_mParent != null) && (_mParent instanceof com.sap.ide.metamodel.dictionary.implementation.DtPrimaryKeyProxy) )
            ((DtPrimaryKeyProxy)_mParent)._removeDb2Property(this);
    }

    /**
     * Compares this <code>DtDb2KeyProperty</code>  object and all of its children with the given <code>object</code> using the given <code>compareService</code>.
     *
     * @param object The other container object used for comparison.
     * @param compareService The <code>CompareService</code> used for comparison.
     */
    @Override
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {

        // The cast below is reached only after the superclass check passes; the state comparison
        // then covers the text property.
        if(! super._isEqualTo(object, compareService, isRootObject)) return false;

        DtDb2KeyPropertyProxy proxy = (DtDb2KeyPropertyProxy)object;
        DevelopmentObjectState maybeState = proxy._mState;

        if(! _mState.isEqualTo(maybeState, isRootObject)) return false;


        return true;
    }

    /**
     * Compares this <code>DtDb2KeyProperty</code> object and all of its children with the given <code>object</code> using the given <code>compareService</code>.
     * Fills the <code>compareService</code> with the differences of all of the children and entities inside.
     *
     * @param object The other container used for comparison.
     * @param compareService The <code>CompareService</code> used for comparison.
     */
    @Override
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {

        // Casts and reads the other state before the superclass comparison; the state comparison
        // adds a text property delta to compareService when the texts differ.
        DtDb2KeyPropertyProxy proxy = (DtDb2KeyPropertyProxy) object;
        DevelopmentObjectState maybeState = proxy._mState;

        super._compareTo(object,compareService,isRootObject);

        _mState.compareTo(this, maybeState, compareService, isRootObject);

    }


    //====================================
    // Property accessors
    //====================================
    /**
      * Typed gateway method to the <code>DtDb2KeyPropertyState</code> data.
      *
      *  @return the data object
      */
    private DtDb2KeyPropertyState getDtDb2KeyPropertyState()
    {
        // Unchecked cast of the shared _mState; it assumes the state came from _createState or was
        // injected as this state type.
        return (DtDb2KeyPropertyState)_mState;
    }

    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }

    public static MetaClassImpl _getMetaClass()
    {
        // The first call triggers the holder's static initializer, and every later call returns
        // that same instance.
        return MetaClassHolder.metaClass;
    }

    public String _getClassName()
    {
        return "DtDb2KeyProperty";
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
        // Adds no checks beyond the superclass and copies its failures while holding the metamodel
        // lock.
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
        // Builds a header with the data state and key, then the name and text lines, each ending
        // in the platform line separator; getText goes through _prepareForRead like any other
        // read.
        lText.append("DtDb2KeyProperty[" + _getDataState() + "]:" +
                     " Key=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->text: " + getText() + System.getProperty("line.separator"));
        return lText.toString();
    }

}

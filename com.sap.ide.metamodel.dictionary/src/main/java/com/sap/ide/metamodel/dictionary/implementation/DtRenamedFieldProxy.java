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
import com.sap.ide.metamodel.dictionary.datatype.DtImportFromOtherStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtRenamedField;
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
 * Proxy for the entity DtRenamedField.
 * 
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
class DtRenamedFieldProxy extends CommonDevelopmentObjectProxy implements DtRenamedField
{

    /** Logging location. */
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtRenamedFieldProxy");

    /**
     * Holder for the meta data of this development object class (DtRenamedField).
     * We need a separate holder class as we assign the value of the meta class via a static initializer. 
     */
    private static class MetaClassHolder
    {
        
        /** Meta data for this development object class (DtRenamedField). */
        static DtDictionaryMetaClass metaClass = null;
        
        /**
         * Static initializer for the meta class.
         */
        static
        {
            /* properties of this meta class: */
            String[][] lProperties =
                {
                    {
                        "newName", "String", "String", "", "255", "false", }
                };
            /* default values of overridden properties of this meta class: */
            String lOverriddenDefaultValues[][] =
                {
                // nothing here
                };
            /* outgoing aggregations for this meta class: */
            String[][] lOutgoingAggregations =
                {
                // nothing here
                };
            /* incoming aggregations for this meta class: */
            String[][] lIncomingAggregations =
                {
                    {
                        "DtImportFromOtherStructure", "RenamedFields", }
                };
            /* associations of this meta class: */
            String[][] lAssociations =
                {
                // nothing here
                };
            /* incoming associations of this meta class: */
            String[][] lIncomingAssociations =
                {
                // nothing here
                };
            /* sub classes for this meta class: */
            String[] lSubClasses =
                {
                // no sub classes for this meta class
                };
            // The arrays above describe one String property "newName" with length 255, which can
            // be aggregated only by DtImportFromOtherStructure through "RenamedFields", and no
            // subclasses.
            metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtRenamedField", "CommonDevelopmentObject", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
        }
    }

    /**
     * Empty constructor.
     */
    protected DtRenamedFieldProxy()
    {
    }

    /**
     * Constructor.
     * 
     * @param root the root object of the metamodel
     * @param dtRenamedFieldName the name of the newly created object
     * @param parent the parent object in the object hierarchy
     */
    public DtRenamedFieldProxy(RootImpl root, String dtRenamedFieldName, DevelopmentObjectProxy parent)
    {
        // The root must be initialized before the aggregation key is computed from this object;
        // the state is HOLLOW, so no state object exists until _createState runs.
        _initialize(root);
        _mName = dtRenamedFieldName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }

    /**
     * Returns the dev object enum value.
     * 
     * @return dev object enum value
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        return DtDictionaryDevelopmentObjectEnum.DTRENAMEDFIELD;
    }

    /**
     * Implements the visitor pattern.
     * 
     * @param visitor passed visitor
     */
    public void accept(MetamodelVisitor visitor)
    {
        // Visitors other than DtDictionaryVisitor are silently ignored.
        if (visitor instanceof DtDictionaryVisitor)
        {
            ((DtDictionaryVisitor) visitor).visitDtRenamedField(this);
        }
    }

    /**
     * Creates the state object of the proxy (see _mState) .
     * 
     * @return the newly created state object
     */
    protected DevelopmentObjectState _createState()
    {
        // A freshly created state counts as NEW and takes the name the proxy was constructed with.
        _mState = new DtRenamedFieldState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }

    /**
     * Returns all children for a dev object.
     * 
     * @param includeMDOs marker to include MDOs
     * @return the children
     */
    public Vector _getAllChildren(boolean includeMDOs)
    {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }

    /**
     * Returns the unique parent, which aggregates this object via 
     * the aggregation role.
     * 
     * @return owner or null, if no owner exists
     */
    public DtImportFromOtherStructure getOwner()
    {
        // Access is serialized on the metamodel so the parent and its aggregation role are read
        // consistently.
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            if (_mParent != null)
            {
                /*
                 * If the parent has a "RenamedField" aggregation we assume it
                 * is the unique owner of "this".
                 */
                String lAggregationRole = "RenamedField";
                // The parent counts as owner only when it reports this exact role string; for any
                // other role, or no parent, null is returned.
                if (_mParent._getAggregatedViaRole(this).equals(lAggregationRole))
                {
                    return (DtImportFromOtherStructure) _mParent;
                }
            }
            return null;
        }
    }

    /**
     * Returns the agg role name via which the given child is aggregated in "this".
     * 
     * @param child the child object
     * @return role name
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        _prepareForRead();
        String lRole = super._getAggregatedViaRole(child);
        // Both branches return the superclass result, because this class has no aggregations of
        // its own.
        if (!lRole.equals(""))
        {
            return lRole;
        }
        else
        {
            return "";
        }
    }

    /**
     * Injects the given state into this proxy.
     * 
     * @param parentPath path in the object hierarchy
     * @param state state object
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
        // The state is assigned before the superclass runs so that superclass logic works on the
        // injected state; the object is then marked SYNCED.
        _mState = state;
        super._injectState(parentPath, state);
        _setDataState(DataState.SYNCED);
    }

    /**
     * Injects the state of the development object from clipboard.
     * 
     * @param state the development object state
     * @param objectStates hash map with development object states
     * @param languageStates hash map with text pool states
     * @param sourcePathIdentifier the object source path identifier comparable with current paths in the system
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates,
        SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        _mState = state;
        
        // set texts from clipboard to text pool
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        // Texts for this state are moved into the text pool once, and the entry is removed so the
        // same texts are not pasted again for another object.
        if (lLanguageState != null)
        {
            ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }
        
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        // Pasted objects are marked NEW, unlike SYNCED for loaded state.
        _setDataState(DataState.NEW);
    }

    /**
     * Handles paste of the given object states into the given aggregation.
     * 
     * @param aggregation aggregation root to insert object states
     * @param targetAggregations the remaining aggregation roots in the target
     * @param objectStatesOrdered development object states to paste in this aggregation
     * @param objectStates all development object states to paste
     * @param languageStates language states
     * @param sourcePathIdentifier source path identifier of an object
     * @return list with child ArrayList
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered,
        HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
        throws CreateException
    {
        try
        {
            // Any failure while preparing for modification is rethrown as CreateException, the
            // only checked exception this method declares.
            _prepareForModify();
        }
        catch (Exception ex)
        {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();
        /*
         * Check whether the given aggregation object is really an aggregation
         * of this DO type
         */
        if (aggregation != null)
        {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            // An aggregation that is not one of this class's own is delegated straight to the
            // superclass and its result is returned unchanged.
            if (!lAggregations.contains(aggregation))
            {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
                    languageStates, sourcePathIdentifier);
            }
        }
        
        // With nothing to paste, the result list stays empty and the superclass is not called.
        if (!objectStatesOrdered.isEmpty())
        {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
                languageStates, sourcePathIdentifier));
        }
        
        return lResult;
    }
    
    /**
     * Informs this object about the refactoring of an aggregated child.
     *  
     * @param oldAggregationKey the key of the child before refactoring
     * @param childObject the refactored child
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
    {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }
    
    /**
     * Removes the given object as a child, using the given role to 
     * determine the aggregation instance (if several instances with the same
     * name exist for the given object's class).
     * 
     * @param object object to be removed as a child
     * @param roleName role to determine aggregation (roleName.equals(className) if no roleName has been used)
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        // Each child change prepares the object for modification first and marks it MODIFIED
        // afterwards.
        _prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Adds the given object as a child, using the given role to determine the aggregation instance 
     * (if several instances with the same name exist for the given object's class).
     * 
     * @param object object to be added as a child
     * @param roleName role to determine aggregation (roleName.equals(className) if no roleName has been used)
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {        
        _prepareForModify();
        super._addChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Sets the property newName to the given value.
     * 
     * @param value the new value
     */
    public void setNewName(String value)
    {
        synchronized (_mMetamodel)
        {
            _prepareForModify();
            String lOldValue = getDtRenamedFieldState().getNewName();
            // Setting an equal value, including null over null, returns early, so no MODIFIED
            // state and no change event is produced.
            if (lOldValue == null && value == null)
            {
                return;
            }
            if (lOldValue != null && value != null && lOldValue.equals(value))
            {
                return;
            }
            getDtRenamedFieldState().setNewName(value);
            _setDataState(DataState.MODIFIED);
            // The change event carries both the old and new values and is sent only when eventing
            // is enabled on the root.
            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged("newName", lOldValue, value);
            }
        }
    }

    /**
     * Returns the property newName as a String.
     * 
     * @return the property newName
     */
    public String getNewName()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            return getDtRenamedFieldState().getNewName();
        }
    }

    /**
     * Deletes the DtRenamedField object.
     * 
     * @param unsetAssociations flag if associations should be unset
     */
    public void _delete(boolean unsetAssociations) throws DeleteException
    {
        super._delete(unsetAssociations);
        // After the superclass delete, the owning import structure is told to drop this field from
        // its list; with no such parent nothing else happens.
        if (_mParent != null && _mParent instanceof DtImportFromOtherStructureProxy)
        {
            ((DtImportFromOtherStructureProxy) _mParent)._removeRenamedField(this);
        }
    }

    /**
     * Compares two proxy objects.
     * 
     * @param object the second proxy
     * @param compareService the compare service
     * @param isRootObject marker if it is the root object
     * @return the result of the comparison
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
        if (!super._isEqualTo(object, compareService, isRootObject))
        {
            return false;
        }
        // The superclass check runs first; the cast assumes it only passes for another
        // DtRenamedFieldProxy.
        DtRenamedFieldProxy lProxy = (DtRenamedFieldProxy) object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject))
        {
            return false;
        }
        return true;
    }

    /**
     * Compares this object against the proxy of the given object and appends the results.
     * 
     * @param object the object proxy to compare to
     * @param compareService the service used to collect comparison results
     * @param isRootObject flag if compared object is a root object
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {
        DtRenamedFieldProxy lProxy = (DtRenamedFieldProxy) object;
        super._compareTo(object, compareService, isRootObject);
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    }

    /**
     * Returns the DtRenamedFieldState of this proxy.
     * 
     * @return the DtRenamedFieldState
     */
    private DtRenamedFieldState getDtRenamedFieldState()
    {
        // The cast assumes the state was created by _createState or injected with the matching
        // type.
        return (DtRenamedFieldState) _mState;
    }

    /**
     * Returns the meta data of this development object class.
     * @return meta data of this development object class (DtRenamedField)
     */
    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }

    /**
     * Returns the meta data of this development object class.
     * @return meta data of this development object class (DtRenamedField)
     */
    public static MetaClassImpl _getMetaClass()
    {
        // The holder class defers building the meta class until it is first requested.
        return MetaClassHolder.metaClass;
    }

    /**
     * Returns the class name of the MDO.
     * 
     * @return class name
     */
    public String _getClassName()
    {
        return "DtRenamedField";
    }

    /**
     * Validates the MDO.
     * 
     * @return Vector with ModelError objects, if validation was not successful
     */
    public Vector _validate()
    {
        Vector lResult = new Vector();
        // Validation is serialized on the metamodel; this class adds no checks of its own.
        synchronized (_mMetamodel)
        {
            lResult.addAll(super._validate());
        }
        return lResult;
    }

    /**
     * Returns the string representation of the object's state.
     *  
     * @return string representing object's state
     */
    public String _toString()
    {
        StringBuffer lText = new StringBuffer();
        lText.append(("DtRenamedField[" + _getDataState() + "]:" + " Key=" + _getKey()) + System.getProperty("line.separator"));
        lText.append((" ->name: " + getName()) + System.getProperty("line.separator"));
        lText.append((" ->newName: " + getNewName()) + System.getProperty("line.separator"));
        return lText.toString();
    }
}

/*
 * Represents one key property of a dictionary primary key and keeps the same structure as
 * DtDb4IndexPropertyProxy. It differs in its parent type DtPrimaryKey, its role Db4Property and
 * its state class DtDb4KeyPropertyState, and it has no accessor that returns the parent. Reads and
 * writes lock on _mMetamodel, prepare the object, then act on the state. Creation, injection,
 * paste and change move the data state through HOLLOW, NEW, SYNCED and MODIFIED. Deletion also
 * removes the object from a DtPrimaryKeyProxy parent.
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
import com.sap.ide.metamodel.dictionary.datatype.DtDb4KeyProperty;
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

class DtDb4KeyPropertyProxy 
    extends CommonDevelopmentObjectProxy 
    implements DtDb4KeyProperty 
{
    private static final Location sLocation = 
        Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtDb4KeyPropertyProxy");

    /**
     * The nested holder builds the meta class on first access to metaClass. It declares one text
     * property and no outgoing aggregations, associations or subclasses.
     */
    private static class MetaClassHolder {
        static DtDictionaryMetaClass metaClass = null;
        static {
            String[][] lProperties = new String[][] {
                { "text", "String", "String", "", "255", "false" },
            };
            String[][] lOverriddenDefaultValues = new String[][] {
            };
            String[][] lOutgoingAggregations = new String[][] {
            };
            // The only incoming aggregation: a DtPrimaryKey aggregates this object under the role
            // Db4Property.
            String[][] lIncomingAggregations = new String[][] {
               { "DtPrimaryKey", "Db4Property" },
            };
            String[][] lAssociations = new String[][] {
            };
            String[][] lIncomingAssociations = new String[][] {
            };
            String[] lSubClasses = new String[] {
            };
            metaClass = new DtDictionaryMetaClass(
                    "com.sap.ide.metamodel.dictionary.datatype.DtDb4KeyProperty", 
                    "CommonDevelopmentObject", 
                    lSubClasses, 
                    false, false, 
                    lProperties, lOverriddenDefaultValues,
                    lOutgoingAggregations, lIncomingAggregations, 
                    lAssociations, lIncomingAssociations,
                    "",
                    "");
        } 
    } 

    // **************************************************************************
    // default constructor
    protected DtDb4KeyPropertyProxy() {
        // Leaves root, name, parent and aggregation key unset; only the create constructor fills
        // them.
        super();
    }

    // **************************************************************************
    // create constructor 
    public DtDb4KeyPropertyProxy(RootImpl root, String dtDb4KeyPropertyName, DevelopmentObjectProxy parent) {
        _initialize(root);
        _mName = dtDb4KeyPropertyName;
        _mParent = parent;
        // The name and parent are set first because getKey is given this proxy.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        // HOLLOW until _createState or _injectState supplies a state object; text access needs one
        // of them first.
        _setDataState(DataState.HOLLOW);
    }

    //**************************************************************************
    // implementation of methods specified by the "DevelopmentObject" interface

    /**
     * Get this development object's enumeration object.  This may be used to
     * identify the type of the development object, e.g. in a switch or if 
     * ... else ... tree.
     * @return the enumeration object of this development object
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return DtDictionaryDevelopmentObjectEnum.DTDB4KEYPROPERTY;
    }

    /**
     * Any visitor that is not a DtDictionaryVisitor is silently ignored.
     */
    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof DtDictionaryVisitor) {
            ((DtDictionaryVisitor)visitor).visitDtDb4KeyProperty(this);
        }    
    }

    /**
     * The new state starts NEW, with the proxy's name copied in and no text.
     */
    protected DevelopmentObjectState _createState() {
        _mState = new DtDb4KeyPropertyState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }

    // **************************************************************************
    // internal methods
    public Vector _getAllChildren(boolean includeMDOs) {
        // The meta class has no outgoing aggregations, so this only copies the superclass children
        // into a new Vector.
        Vector lResult = new Vector(); 
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }
    

    /**
     * Returns the superclass role unchanged, or an empty string when there is none.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        _prepareForRead();
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")) {
            return lRole;
        }
        return "";
    }
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        // _mState is set before the superclass call so that call sees the injected state. SYNCED
        // is set after it.
        _mState = state;
        super._injectState(parentPath, state);
        _setDataState(DataState.SYNCED);
    }

    protected void _injectStateFromClipboard(DevelopmentObjectState state, 
                                             java.util.HashMap objectStates, 
                                             java.util.HashMap languageStates, 
                                             SourcePathIdentifier sourcePathIdentifier)
        throws CreateException
    {
        _mState = state;
        // Texts for this state move into the text pool of _getMDO, and the entry leaves
        // languageStates so they are not added twice.
        LanguageState lLanguageState = (LanguageState)languageStates.get(state);
        if (lLanguageState != null) {
            ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        // After a paste the object is NEW rather than SYNCED.
        _setDataState(DataState.NEW);
    }
    
    /**
     * A failure in _prepareForModify becomes a CreateException. An aggregation that is not in this
     * meta class goes straight to the superclass. A null or matching aggregation reaches the
     * superclass only when objectStatesOrdered has entries, so an empty list gives an empty
     * result.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, 
                                     HashMap targetAggregations, 
                                     ArrayList objectStatesOrdered, 
                                     HashMap objectStates,
                                     HashMap languageStates,
                                     SourcePathIdentifier sourcePathIdentifier) 
        throws CreateException
    {
        // prepare this obj for modification 
        try {
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }
        
        // try to paste obj according to the given aggregation; if the obj 
        // has a 1:m aggregation the correct aggregation will be used, 
        // otherwise super class object will be invoked
        ArrayList lResult = new ArrayList();
        if (aggregation != null) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, 
                                             objectStatesOrdered, objectStates,
                                             languageStates,
                                             sourcePathIdentifier);
            }
        }
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, 
                                                 objectStates, languageStates, sourcePathIdentifier));
        }
        return lResult;
    }

    public void _childObjectRefactored(String oldAggregationKey,
                                       DevelopmentObjectProxy childObject) 
    {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }
    
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) 
    {
        // Removing a child prepares the object first and marks it MODIFIED afterwards; adding a
        // child does the same.
        _prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    public void _addChildObject(DevelopmentObjectProxy object, String roleName) 
    {
        _prepareForModify();
        super._addChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    // **************************************************************************
    // implementation of the properties
    
    /**
    * Modify property 'text'
    * This is the description for the 'text' property.
    * @param value The text.
    */
    public void setText(String value) {
        // Runs under the metamodel lock. It returns without marking or notifying when old and new
        // are both null or equal. For example, old "K1" and new null clears the text, marks
        // MODIFIED and, if eventing is enabled, notifies the change from "K1" to null.
        synchronized(_mMetamodel) {
            _prepareForModify();
            String lOldValue = getDtDb4KeyPropertyState().getText();
            if (lOldValue == null && value == null) return;
            if (lOldValue != null && value != null && lOldValue.equals(value)) return;
            getDtDb4KeyPropertyState().setText(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("text", lOldValue, value);
            }
        }
    }

    /**
    * Get property 'text'.
    * This is the description for the 'text' property.
    *
    * @return The text.
    */
    public String getText() {
        // Reads under the lock after _prepareForRead; returns null when the text is unset.
        synchronized(_mMetamodel) {
            _prepareForRead();
            return getDtDb4KeyPropertyState().getText();
        }
    }

    public void _delete(boolean unsetAssociations) 
        throws DeleteException 
    {
        // The superclass deletion runs first. A DtPrimaryKeyProxy parent then drops this object
        // through _removeDb4Property; any other parent is untouched.
        super._delete(unsetAssociations);
        if (_mParent != null && _mParent instanceof DtPrimaryKeyProxy) {
            ((DtPrimaryKeyProxy)_mParent)._removeDb4Property(this);
        }        
    }
    
        /**
         * Returns false as soon as the superclass check fails. Otherwise the object is cast to
         * this proxy type and the states decide.
         */
        public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        DtDb4KeyPropertyProxy lProxy = (DtDb4KeyPropertyProxy)object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }
        return true;
    }
    
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        // Casting first means a wrong type throws before the superclass records anything. State
        // deltas use this proxy as their source.
        DtDb4KeyPropertyProxy lProxy = (DtDb4KeyPropertyProxy)object; 
        super._compareTo(object, compareService, isRootObject);
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    }

    /**
     * Returns null while the proxy is HOLLOW, since _mState has not been set yet.
     */
    private DtDb4KeyPropertyState getDtDb4KeyPropertyState() {
        return (DtDb4KeyPropertyState) _mState;
    }

    /**
    * Get the meta class object associated with the 'DtDb4KeyProperty' development object class.
    *
    * @see com.sap.ide.metamodel.general.DevelopmentObject
    * @return The DtDb4KeyProperty meta class object.
    */
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }

    /**
     * Reading MetaClassHolder.metaClass initialises the holder on the first call.
     */
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }

    /**
    * Get the (unique) class name of the 'DtDb4KeyProperty' development object class.
    *
    * @see com.sap.ide.metamodel.general.DevelopmentObject
    * @see com.sap.ide.metamodel.general.metainfo.MetaClass
    * @return The class name of the 'DtDb4KeyProperty' development object class as string.
    */
    public String _getClassName() {
        // Matches the last segment of the interface name given to the meta class.
        return "DtDb4KeyProperty";
    }

    /**
     * No checks of its own: the superclass findings are copied under the metamodel lock.
     */
    public Vector _validate() {
        Vector lResult = new Vector();
            synchronized(_mMetamodel) {
            lResult.addAll(super._validate());
        }
        return lResult;
        
    }

    /**
     * Three lines ended by the platform separator: class name with data state and key, then the
     * name, then the text, which is read through getText and so takes the lock.
     */
    public String _toString()
    {
        StringBuffer lText = new StringBuffer();
        lText.append("DtDb4KeyProperty["+_getDataState()+"]:"+ " Key="+ _getKey() + System.getProperty("line.separator"));
        lText.append(" ->name: "+getName() + System.getProperty("line.separator"));
        lText.append(" ->text: "+getText() + System.getProperty("line.separator"));
        return lText.toString();
    }
}

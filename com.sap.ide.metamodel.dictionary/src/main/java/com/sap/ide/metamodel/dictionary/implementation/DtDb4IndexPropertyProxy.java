/*
 * Represents one index property of a dictionary database index. The proxy holds the name, parent
 * and aggregation key, and keeps its single text value in a DtDb4IndexPropertyState that is either
 * created empty, injected from storage or injected during a clipboard paste. Public reads and
 * writes lock on the shared _mMetamodel object and call _prepareForRead or _prepareForModify
 * before they touch the state. Each lifecycle step delegates to CommonDevelopmentObjectProxy and
 * then sets a data state: HOLLOW after construction, NEW on creation or paste, SYNCED after
 * injection and MODIFIED after a change. Deleting the object also detaches it from a
 * DtDbIndexProxy parent.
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
import com.sap.ide.metamodel.dictionary.datatype.DtDb4IndexProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDbIndex;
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

class DtDb4IndexPropertyProxy 
    extends CommonDevelopmentObjectProxy 
    implements DtDb4IndexProperty 
{
    private static final Location sLocation = 
        Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtDb4IndexPropertyProxy");

    /**
     * Keeps the meta class in a nested class, so the Java class-initialisation rules build it on
     * first access to metaClass, normally through _getMetaClass, rather than when the proxy class
     * loads. The tables declare one property, no outgoing aggregations, no associations and no
     * subclasses.
     */
    private static class MetaClassHolder {
        static DtDictionaryMetaClass metaClass = null;
        static {
            // The single property row, named text. Its columns are interpreted by
            // DtDictionaryMetaClass.
            String[][] lProperties = new String[][] {
                { "text", "String", "String", "", "255", "false" },
            };
            String[][] lOverriddenDefaultValues = new String[][] {
            };
            String[][] lOutgoingAggregations = new String[][] {
            };
            // The only incoming aggregation: a DtDbIndex aggregates this object under the role
            // Db4IndexProperty. getDbIndex relies on this role, in the form the parent reports it.
            String[][] lIncomingAggregations = new String[][] {
               { "DtDbIndex", "Db4IndexProperty" },
            };
            String[][] lAssociations = new String[][] {
            };
            String[][] lIncomingAssociations = new String[][] {
            };
            String[] lSubClasses = new String[] {
            };
            metaClass = new DtDictionaryMetaClass(
                    "com.sap.ide.metamodel.dictionary.datatype.DtDb4IndexProperty", 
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
    protected DtDb4IndexPropertyProxy() {
        // Leaves root, name, parent and aggregation key unset, unlike the create constructor
        // below.
        super();
    }

    // **************************************************************************
    // create constructor 
    public DtDb4IndexPropertyProxy(RootImpl root, String dtDb4IndexPropertyName, DevelopmentObjectProxy parent) {
        _initialize(root);
        _mName = dtDb4IndexPropertyName;
        _mParent = parent;
        // getKey receives this proxy, so the name and parent are assigned before it is called.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        // HOLLOW means no state object exists yet. Either _createState or _injectState must run
        // before the text can be read or written.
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
        return DtDictionaryDevelopmentObjectEnum.DTDB4INDEXPROPERTY;
    }

    /**
     * Visitors that are not DtDictionaryVisitor instances are ignored without error.
     */
    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof DtDictionaryVisitor) {
            ((DtDictionaryVisitor)visitor).visitDtDb4IndexProperty(this);
        }    
    }

    /**
     * Copies the proxy's name into the fresh state, so the name and the state agree from the
     * start. The text stays unset.
     */
    protected DevelopmentObjectState _createState() {
        _mState = new DtDb4IndexPropertyState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }

    // **************************************************************************
    // internal methods
    public Vector _getAllChildren(boolean includeMDOs) {
        // No children of its own are added, because the meta class declares no outgoing
        // aggregations. The result is a new Vector filled from the superclass result.
        Vector lResult = new Vector(); 
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }
    
    /**
     * Returns the parent only when the parent reports that it aggregates this object through the
     * role "Db4IndexProperty{1}". Without a parent, or with a parent that uses another role, it
     * returns null. The cast assumes that any parent reporting that role is a DtDbIndex.
     */
    public DtDbIndex getDbIndex() {
        synchronized(_mMetamodel) {
            _prepareForRead();
            if (_mParent != null 
            	&& _mParent._getAggregatedViaRole(this).equals("Db4IndexProperty{1}")) {
                return (DtDbIndex)_mParent;
            }
            return null;
        } 
    }

    /**
     * Adds no roles of its own. The result is the superclass role, or an empty string when the
     * superclass finds none.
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
        // The state is assigned before the superclass call, so that call and every later read work
        // on the injected state. SYNCED is set only after the superclass has finished.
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
        // Texts stored for this state in languageStates are added to the text pool of _getMDO. The
        // entry is then removed from the map, so the superclass call and later objects do not add
        // the same texts again.
        LanguageState lLanguageState = (LanguageState)languageStates.get(state);
        if (lLanguageState != null) {
            ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        // A pasted object ends up NEW, like a freshly created one, not SYNCED.
        _setDataState(DataState.NEW);
    }
    
    /**
     * _prepareForModify runs first, and any exception it throws is wrapped in a CreateException.
     * If an aggregation is given that is not one of this meta class's aggregations, the call goes
     * straight to the superclass and its list is returned. Otherwise, including when the
     * aggregation is null, the superclass is called only when objectStatesOrdered is not empty. An
     * empty list returns an empty result without calling the superclass.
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
        // Prepared for modification before the superclass changes children, and marked MODIFIED
        // afterwards. _addChildObject follows the same order.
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
        // All under the metamodel lock. An unchanged value returns early, with no state change, no
        // MODIFIED mark and no event. For example, old "A" and new "A" returns at once. Old null
        // and new "B" stores "B", marks the object MODIFIED and, with eventing on, notifies the
        // change from null to "B". A null value unsets the text in the state.
        synchronized(_mMetamodel) {
            _prepareForModify();
            String lOldValue = getDtDb4IndexPropertyState().getText();
            if (lOldValue == null && value == null) return;
            if (lOldValue != null && value != null && lOldValue.equals(value)) return;
            getDtDb4IndexPropertyState().setText(value);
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
        // Returns null when no text has been set.
        synchronized(_mMetamodel) {
            _prepareForRead();
            return getDtDb4IndexPropertyState().getText();
        }
    }

    /**
     * The superclass deletion runs first. Only a DtDbIndexProxy parent is asked to drop this
     * object from its index properties; other parents, or no parent, are left alone.
     */
    public void _delete(boolean unsetAssociations) 
        throws DeleteException 
    {
        super._delete(unsetAssociations);
        if (_mParent != null && _mParent instanceof DtDbIndexProxy) {
            ((DtDbIndexProxy)_mParent)._removeDb4IndexProperty(this);
        }        
    }
    
    /**
     * The superclass comparison runs first. The cast assumes that object is also a
     * DtDb4IndexPropertyProxy once that check passes. After that, only the states are compared.
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        DtDb4IndexPropertyProxy lProxy = (DtDb4IndexPropertyProxy)object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }
        return true;
    }
    
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        // The cast comes before the superclass call, so an object of the wrong type throws
        // ClassCastException before any delta is recorded. State deltas are recorded with this
        // proxy as the source object.
        DtDb4IndexPropertyProxy lProxy = (DtDb4IndexPropertyProxy)object; 
        super._compareTo(object, compareService, isRootObject);
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    }
    
    /**
     * Valid only after _createState or _injectState has set _mState; on a HOLLOW proxy it returns
     * null.
     */
    private DtDb4IndexPropertyState getDtDb4IndexPropertyState() {
        return (DtDb4IndexPropertyState) _mState;
    }

    /**
    * Get the meta class object associated with the 'DtDb4IndexProperty' development object class.
    *
    * @see com.sap.ide.metamodel.general.DevelopmentObject
    * @return The DtDb4IndexProperty meta class object.
    */
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }

    /**
     * Static, so the meta class can be reached without an instance. The first call triggers the
     * MetaClassHolder initialisation.
     */
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }

    /**
    * Get the (unique) class name of the 'DtDb4IndexProperty' development object class.
    *
    * @see com.sap.ide.metamodel.general.DevelopmentObject
    * @see com.sap.ide.metamodel.general.metainfo.MetaClass
    * @return The class name of the 'DtDb4IndexProperty' development object class as string.
    */
    public String _getClassName() {
        return "DtDb4IndexProperty";
    }

    /**
     * Adds no checks of its own. It copies the superclass findings, collected under the metamodel
     * lock, into a new Vector.
     */
    public Vector _validate() {
        Vector lResult = new Vector();
            synchronized(_mMetamodel) {
            lResult.addAll(super._validate());
        }
        return lResult;
        
    }

    /**
     * Builds three lines, each ended by the platform line separator: the class name with data
     * state and key, the name, and the text. The getText call takes the metamodel lock and
     * prepares the object for reading.
     */
    public String _toString()
    {
        StringBuffer lText = new StringBuffer();
        lText.append("DtDb4IndexProperty["+_getDataState()+"]:"+ " Key="+ _getKey() + System.getProperty("line.separator"));
        lText.append(" ->name: "+getName() + System.getProperty("line.separator"));
        lText.append(" ->text: "+getText() + System.getProperty("line.separator"));
        return lText.toString();
    }
}

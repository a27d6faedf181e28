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
import com.sap.ide.metamodel.dictionary.datatype.DtDbIndex;
import com.sap.ide.metamodel.dictionary.datatype.DtSapDbIndexProperty;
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
 * Proxy implementation of an instance of class 'DtSapDbIndexProperty'.
 * 
 */
class DtSapDbIndexPropertyProxy extends CommonDevelopmentObjectProxy
		implements DtSapDbIndexProperty {

	/**
	 * Log and trace. 
	 */
	private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtSapDbIndexPropertyProxy");
	
	/**
     * Delayed initialization of Meta Class
     */
	private static class MetaClassHolder {
        /**
         * Filled once by the static block when MetaClassHolder is first touched, so
         * _getMetaClass() builds the meta class lazily and only once.
         */
        static private DtDictionaryMetaClass metaClass = null;
        static {
        	// [Attribute: name]; [Type: name]; [ValueType: name]; [Label]; [MaxLength]; [isRedefined];
            final String[][] lProperties =
        		{
	          		{ "text", "String", "String", "", "255", "false" }
        		};
            // Empty tables mean no overridden defaults, outgoing aggregations, associations or
            // subclasses for this type.
            final String[][] lOverriddenDefaultValues =
        		{
        		};
            final String[][] lOutgoingAggregations =
        		{
                };
        	// [Aggregator Type: name]; [Role: name];
            final String[][] lIncomingAggregations =
        		{
	           { "DtDbIndex", "SapDbIndexProperty" }
                };
            final String[][] lAssociations =
        		{
        		};
            final String[][] lIncomingAssociations =
        		{
        		};
            final String[] lSubClasses =
        		{
                };
			// Built from the tables above: a single String property "text" with max length 255,
			// aggregated only by DtDbIndex via role "SapDbIndexProperty".
			metaClass = new DtDictionaryMetaClass( 
				"com.sap.ide.metamodel.dictionary.datatype.DtSapDbIndexProperty", 
				"CommonDevelopmentObject", 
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
	 * Internal call.
	 */
	protected DtSapDbIndexPropertyProxy() {
		super();
	}
	
	/**
	 * Creation of the instance through metamodel.
	 * Internal use only.
	 * 
	 * @param pRoot Owner of the instance.
	 * @param pName Name of the instance.
	 * @param pParent The aggregating parent.
	 */
		
public DtSapDbIndexPropertyProxy(RootImpl pRoot
		, String pName
		,DevelopmentObjectProxy pParent)	{
    // Init fields.
    _initialize(pRoot);
    // The name and parent are set before the aggregation key, because the key is derived from this
    // instance.
    _mName = pName;
    _mParent = pParent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // Starts hollow: no state is loaded until a read or modify prepares it.
    _setDataState(DataState.HOLLOW);
}

/**
 * Returns the development object type of this instance.
 */
public DevelopmentObjectEnum getDevelopmentObjectEnum() {
	return DtDictionaryDevelopmentObjectEnum.DTSAPDBINDEXPROPERTY;
}

/**
 * Dispatches to the dictionary visitor, if the visitor is one.
 */
public void accept(MetamodelVisitor pVisitor) {
	if(pVisitor instanceof DtDictionaryVisitor) 
	((DtDictionaryVisitor)pVisitor).visitDtSapDbIndexProperty(this);
}
	
/**
 * Creates a new empty state of this object. 
 *
 * @return The new created state. 
 */
protected DevelopmentObjectState _createState() {
	_mState = new DtSapDbIndexPropertyState();
	// A state created here marks the object NEW, unlike an injected state, which becomes SYNCED.
	_setDataState(DataState.NEW);
	// set its name
	_mState.setName(_mName);
	return _mState;
}

/* (non-Javadoc)
 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren(boolean)
 */
public Vector _getAllChildren(boolean pTraverseMDO) {
	Vector lResult = new Vector();
	lResult.addAll(super._getAllChildren(pTraverseMDO));

    
	return lResult; 
}

	

                 /**--- Getter, Setter of property attributes. ---*/


/**
 * Returns the object used for aggregation of this instance.
 *
 * @return The object used for aggregation.
 */
public DtDbIndex getDbIndex() {
	synchronized(_mMetamodel) {
	
	
        _prepareForRead();
        // The parent is returned only when it aggregates this object via "SapDbIndexProperty{1}";
        // any other role, or no parent, yields null.
        if ((_mParent != null) && _mParent._getAggregatedViaRole(this).equals("SapDbIndexProperty{1}")) {
            return (DtDbIndex)_mParent;
        } else {
            return null;
        }
	
	}
}


/* (non-Javadoc)
 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAggregatedViaRole(com.sap.ide.metamodel.core.DevelopmentObjectProxy)
 */
public String _getAggregatedViaRole(DevelopmentObjectProxy pChild) {
	_prepareForRead();
	String lRole = super._getAggregatedViaRole(pChild);
	if(!lRole.equals("")) return lRole;
	return "";

}

/* (non-Javadoc)
 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectState(java.lang.String, com.sap.ide.metamodel.core.DevelopmentObjectState)
 */
protected void _injectState(String pParentPath, DevelopmentObjectState pState) {
	// The state is assigned before the superclass call so children handled there see this object's
	// state.
	_mState = pState;
    
    // set children's objects state as well
    super._injectState(pParentPath, pState);
	// Marked SYNCED only after children were injected.
	_setDataState(DataState.SYNCED);
}

/* (non-Javadoc)
 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectStateFromClipboard(com.sap.ide.metamodel.core.DevelopmentObjectState, java.util.HashMap, java.util.HashMap, com.sap.ide.metamodel.general.SourcePathIdentifier)
 */

protected void _injectStateFromClipboard(DevelopmentObjectState pState, HashMap pObjectStates, HashMap pLanguageStates, SourcePathIdentifier pSourcePathIdentifier) throws CreateException {
	_mState = pState;
	// Texts pasted with this state are added to the owning object's text pool and the entry is
	// removed from the map so it is not applied twice.
	LanguageState languageState = (LanguageState) pLanguageStates.get(pState);
	if (languageState != null) {
		final TextPoolProxy textPool = (TextPoolProxy) this._getMDO().getTextPool();
		textPool.addTextsOnClipboardPaste(languageState);
		// we don't need this one anymore
		pLanguageStates.remove(pState);
	}
	
    // set children's objects state as well
    super._injectStateFromClipboard(pState, pObjectStates, pLanguageStates, pSourcePathIdentifier);

	// A pasted object is new to its target, so it is marked NEW rather than SYNCED.
	_setDataState(DataState.NEW);
}






/**
 * Overrides method '_clipboardPaste()' from 'DevelopmentObjectProxy'.
 */
public ArrayList _clipboardPaste(AggregationImpl pAggregation, HashMap pObjectKeyToAggregatedViaRole, ArrayList pObjectKeys, HashMap pObjectStates, HashMap pNonDoDatas, SourcePathIdentifier pSourcePathIdentifier) throws CreateException {
	try {
		// Any failure while preparing for modification is reported as a CreateException.
		_prepareForModify();
	} catch(final Exception exc) {
		throw new CreateException(exc);
	}

	final ArrayList lResult = new ArrayList();
        
	// Aggregations not owned by this class are handled by the superclass.
	if (pAggregation!=null) {
        ArrayList lAggregations = _getMetaClass()._getAggregations();
		// An aggregation this meta class does not own is delegated wholesale to the superclass.
		if (!lAggregations.contains(pAggregation)) {
            return super._clipboardPaste(pAggregation, pObjectKeyToAggregatedViaRole, pObjectKeys, pObjectStates, pNonDoDatas, pSourcePathIdentifier);
		}
	}

	// With no keys to paste the result stays empty and the superclass is not called.
	if (!pObjectKeys.isEmpty()) {
		lResult.addAll(super._clipboardPaste(pAggregation, pObjectKeyToAggregatedViaRole, pObjectKeys, pObjectStates, pNonDoDatas, pSourcePathIdentifier));
	}


     return lResult;
}

/* (non-Javadoc)
 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored(java.lang.String, com.sap.ide.metamodel.core.DevelopmentObjectProxy)
 */
public void _childObjectRefactored(String pOldAggregationKey, DevelopmentObjectProxy pChild) {
    super._childObjectRefactored(pOldAggregationKey, pChild);
}

	
		
	/**
	 * Removes a child object and marks this object as modified.
	 * @param pObject
	 * @param pRole
	 */
	public void _removeChildObject(DevelopmentObjectProxy pObject, String pRole)
	{
		// Prepared before the change and marked MODIFIED after it, so a failing superclass call
		// leaves the state flag untouched.
		_prepareForModify();
		super._removeChildObject(pObject, pRole);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Adds a child object and marks this object as modified.
	 * @param pObject
	 * @param pRole
	 */
	public void _addChildObject(DevelopmentObjectProxy pObject, String pRole)
	{
		_prepareForModify();
		super._addChildObject(pObject, pRole);
		_setDataState (DataState.MODIFIED);
	}
	
	

/**
 * Set the property text.
 * 
 * @param newVal new value for text
 */
public void setText(String newVal) {
	synchronized(_mMetamodel) {
	
	
		_prepareForModify();
		String lOldVal = getDtSapDbIndexPropertyState().getText();
		// Equal values, including both null, return early: no MODIFIED flag and no change event.
		if ((lOldVal == null && newVal == null)
			|| (lOldVal != null && newVal != null && lOldVal.equals(newVal))) {
			return;
		}
		getDtSapDbIndexPropertyState().setText(newVal);
		_setDataState(DataState.MODIFIED);
		// The change event is sent only while eventing is enabled on the root; the state is
		// changed either way.
		if (_mRoot.isEventingEnabled()) {
			_notifyPropertyChanged("text", lOldVal, newVal);
		}
	
	}
}


/**
 * Returns the current value of the property text.
 * 
 * @return The value for the property text.
 */
public String getText() {
	synchronized(_mMetamodel) {
	
	
		_prepareForRead();
		return getDtSapDbIndexPropertyState().getText();
	
	}
}


public void _delete(boolean pUnsetAssociations) throws DeleteException { 


		
    // The superclass delete runs first; only then is this object detached from an aggregating
    // DtDbIndexProxy.
    super._delete(pUnsetAssociations);

	// detach from the aggregating index
	if (_mParent != null && _mParent instanceof DtDbIndexProxy) {
		((DtDbIndexProxy) _mParent)._removeSapDbIndexProperty(this);
	}
}

public boolean _isEqualTo(DevelopmentObject pObject, CompareService pCompareService, boolean pIsRootObject) {
	if(!super._isEqualTo(pObject,pCompareService, pIsRootObject)) {
		return false;
	}
	// The cast relies on the superclass comparison having failed for objects of another type.
	DtSapDbIndexPropertyProxy lProxy = (DtSapDbIndexPropertyProxy)pObject;
	if(!_mState.isEqualTo(lProxy._mState, pIsRootObject)) {
		return false;
	}
	return true;
}

public void _compareTo(DevelopmentObjectProxy pObject, CompareService pCompareService, boolean pIsRootObject) {
	final DtSapDbIndexPropertyProxy lProxy = (DtSapDbIndexPropertyProxy)pObject;
	super._compareTo(pObject, pCompareService, pIsRootObject);
	// The superclass comparison runs first, then property deltas for this type's state.
	_mState.compareTo(this, lProxy._mState, pCompareService, pIsRootObject);
}

/**
 * Returns the state of this proxy with its concrete type.
 */
private DtSapDbIndexPropertyState getDtSapDbIndexPropertyState() {
	// Valid only while _mState holds a DtSapDbIndexPropertyState, as _createState and the inject
	// methods are expected to set.
	return (DtSapDbIndexPropertyState) _mState;
}


/**
 * Returns the meta class of this object.
 */
public MetaClass getMetaClass() {
	return _getMetaClass();
}

/**
 * This is just an alternativ entry point for 
 * {@link #getMetaClass()}.
 * 
 * @return The meta class of this meta object.
 */
public static MetaClassImpl _getMetaClass() {
	return MetaClassHolder.metaClass;
}

/**
 * Returns the class name of this object.
 */
public String _getClassName() {
	return "DtSapDbIndexProperty";
}

public Vector _validate()
{
	final Vector lResult = new Vector();
	
	// Validation runs under the metamodel lock, like the property accessors.
	synchronized(_mMetamodel) {

	lResult.addAll(super._validate());
	}
	
	return lResult;
}

public String _toString() {
	final StringBuffer lText = new StringBuffer();
	// getText() is called below, so building this string prepares the object for reading and may
	// load its state.
	lText.append("DtSapDbIndexProperty[" + _getDataState() + "]: Key=" + _getKey() + System.getProperty("line.separator")); 

	lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
	lText.append(" ->text: " + getText() + System.getProperty("line.separator"));
	return lText.toString();
}

}

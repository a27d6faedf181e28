/*
 * Proxy for a tagged value that carries one string property, "value", held in a TaggedValueState.
 * Reads and writes lock the metamodel and prepare the state first. The data state starts as HOLLOW
 * at construction and moves to NEW, SYNCED or MODIFIED as the state is created, injected, pasted
 * or changed. Its meta class is built once in a nested holder, which lists the four parent types
 * that aggregate it under the TaggedValues role; _delete uses the same four types to detach from
 * its parent.
 */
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
import com.sap.ide.metamodel.webdynpro.framework.uielib.TaggedValue;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class TaggedValueProxy extends CommonDevelopmentObjectProxy implements TaggedValue {

	/**
	 * Its static initializer runs when _getMetaClass first reads the field, since Java initializes
	 * a nested class on first use, so the meta class is built once and lazily.
	 */
	private static class MetaClassHolder {
		static WebDynproMetaClass metaClass = null;
		//	  	Static Constructor
		static {
			String[][] lProperties = new String[][] { { "value", "String", "String", "", "255", "false" } };
			String[][] lOverriddenDefaultValues = new String[][] {};
			String[][] lOutgoingAggregations = new String[][] {};
			// Each pair names a parent class and the role it aggregates tagged values under; these
			// match the parent types handled in _delete.
			String[][] lIncomingAggregations = new String[][] { { "AbstractViewElementPropertyDef", "TaggedValues" }, { "UIElementLibrary", "TaggedValues" }, { "ViewElementAggregationDef", "TaggedValues" }, { "ViewElementDefinition", "TaggedValues" } };
	   		String[][] lAssociations = new String[][] {};
			String[][] lIncomingAssociations = new String[][] {};
			String[] lSubClasses = new String[] {};

	    	metaClass = new WebDynproMetaClass(
	    			"com.sap.ide.metamodel.webdynpro.framework.uielib.TaggedValue",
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
	}  // MetaClassHolder


	private static final Location sLocation = Location.getLocation ( "com.sap.ide.metamodel.webdynpro.implementation.TaggedValueProxy");

	// Protected constructor 
	protected TaggedValueProxy() {
	}
	
	//	Constructor
	public TaggedValueProxy(RootImpl pRoot, String pName, DevelopmentObjectProxy pParent) {
 		// No state is created here. The proxy starts HOLLOW with its name, parent and aggregation
 		// key set, and the key is computed from this proxy after name and parent are assigned.
 		_initialize(pRoot);
 		_mName = pName;
 		_mParent = pParent;
 		_mAggregationKey = AggregationCollectionImpl.getKey(this);
 		_setDataState(DataState.HOLLOW);
	}
	
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.TAGGEDVALUE;
	}
	
	public void accept(MetamodelVisitor pVisitor) {
		// Visitors that are not WebDynproVisitor instances are ignored.
		if ((Object) pVisitor instanceof WebDynproVisitor)	((WebDynproVisitor) (Object) pVisitor).visitTaggedValue(this);
	}
	
	
	protected DevelopmentObjectState _createState() {
		// Used when no stored state exists: the fresh state is marked NEW and takes the proxy's
		// name.
		_mState = new TaggedValueState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	public Vector _getAllChildren(boolean pIncludeMDOs) {
		Vector _vResult = new Vector();
		_vResult.addAll(super._getAllChildren(pIncludeMDOs));
		return _vResult;
	}

	public String _getAggregatedViaRole(DevelopmentObjectProxy pChild) {
		_prepareForRead();
		String _sRole = super._getAggregatedViaRole(pChild);
		if (!_sRole.equals("")) {
			return _sRole;
		}
		return "";
	}
	
	
	protected void _injectState(String pPath, DevelopmentObjectState pObjectState) {
		// The given state becomes this proxy's state before the superclass runs, and the proxy
		// counts as SYNCED only once the superclass returns.
		_mState = pObjectState;
		super._injectState(pPath, pObjectState);
		_setDataState(DataState.SYNCED);
	}
	
	protected void _injectStateFromClipboard(DevelopmentObjectState pObjectState, HashMap pAddedObjectStates, HashMap pAddedLanguageStates, SourcePathIdentifier pSourcePathIdentifier) throws CreateException {
		_mState = pObjectState;
		// The language state is looked up by the object state. If present, its texts go into the
		// owning development object's text pool and the entry is removed from the map, so the
		// texts are added once. The pasted proxy ends as NEW.
		LanguageState lLanguageState = (LanguageState) pAddedLanguageStates.get(pObjectState);
		if (lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			pAddedLanguageStates.remove(pObjectState);
		}
		super._injectStateFromClipboard(pObjectState, pAddedObjectStates, pAddedLanguageStates, pSourcePathIdentifier);
		_setDataState(DataState.NEW);
	}
	
	public ArrayList _clipboardPaste(AggregationImpl pEndAggregation, HashMap pObjectIds, ArrayList pObjectAggregationsOrdered, HashMap pIndexedObjectAggregations, HashMap pAddedLanguageStates, SourcePathIdentifier pSourcePathIdentifier) throws CreateException {
		// Any failure while preparing for modification is rethrown as CreateException.
		try {
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}	
		ArrayList lResult = new ArrayList();
		if (pEndAggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// An end aggregation not among this meta class's aggregations is handed entirely to
			// the superclass. Otherwise the superclass is called only when there are ordered
			// aggregations to paste, and an empty list is returned when there are none.
			if (!lAggregations.contains(pEndAggregation)) return super._clipboardPaste(pEndAggregation, pObjectIds, pObjectAggregationsOrdered, pIndexedObjectAggregations, pAddedLanguageStates, pSourcePathIdentifier);
		}
		if (!pObjectAggregationsOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(pEndAggregation, pObjectIds, pObjectAggregationsOrdered, pIndexedObjectAggregations, pAddedLanguageStates, pSourcePathIdentifier));
		}
		return lResult;
	}
		
	public void _childObjectRefactored(String pOldKey, DevelopmentObjectProxy pChild) {
		super._childObjectRefactored(pOldKey, pChild);
	}

 	public void _removeChildObject(DevelopmentObjectProxy pChild, String pAggregationKey) {
 		_prepareForModify();
 		super._removeChildObject(pChild, pAggregationKey);
 		_setDataState(DataState.MODIFIED);
	}

 	public void _addChildObject(DevelopmentObjectProxy pChild, String pAggregationKey) {
 		_prepareForModify();
		super._addChildObject(pChild, pAggregationKey);
		_setDataState(DataState.MODIFIED);
	}

	public void setValue(String pValue)	{
		synchronized (_mMetamodel)	{
			_prepareForModify();
			String lOldValue = getTaggedValueState().getValue();
			// Unchanged values return early: for an old value "a" and a new value "a", or null and
			// null, nothing is written, the data state stays as it was and no event is sent. A
			// real change marks the proxy MODIFIED and notifies listeners only when the root has
			// eventing enabled.
			if ((lOldValue == null) && (pValue == null)) return;
			if ((lOldValue != null) && (pValue != null) && (lOldValue.equals(pValue))) return;
			getTaggedValueState().setValue(pValue);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())	_notifyPropertyChanged("value", lOldValue, pValue);
		}
	}


	public String getValue()	{
		synchronized (_mMetamodel)	{
			_prepareForRead();
			return getTaggedValueState().getValue();
		}
	}


	public void _delete(boolean pUnsetAssociations) throws DeleteException {
		super._delete(pUnsetAssociations);
		// After the superclass deletion, the parent is told to drop this tagged value through
		// whichever of the four parent types it is. A parent of any other type is left alone.
		if (_mParent != null)	{
			if (_mParent instanceof AbstractViewElementPropertyDefProxy) ((AbstractViewElementPropertyDefProxy) _mParent)._removeTaggedValue(this);
			if (_mParent instanceof UIElementLibraryProxy) ((UIElementLibraryProxy) _mParent)._removeTaggedValue(this);
			if (_mParent instanceof ViewElementAggregationDefProxy) ((ViewElementAggregationDefProxy) _mParent)._removeTaggedValue(this);
			if (_mParent instanceof ViewElementDefinitionProxy) ((ViewElementDefinitionProxy) _mParent)._removeTaggedValue(this);
		}
	}

	
	public boolean _isEqualTo(DevelopmentObject pObject, CompareService pCompareService, boolean pIsRootObject){
		if (!super._isEqualTo(pObject, pCompareService, pIsRootObject)) return false;
		TaggedValueProxy lProxy = (TaggedValueProxy) pObject;
		// Equal only when the superclass checks pass and the two states match.
		if (!_mState.isEqualTo(lProxy._mState, pIsRootObject)) return false;
		return true;
	}

	
	public void _compareTo(DevelopmentObjectProxy pToObject, CompareService pCompareService, boolean pIsRootObject){
		TaggedValueProxy lProxy = (TaggedValueProxy) pToObject;
		super._compareTo(pToObject, pCompareService, pIsRootObject);
		// The superclass compares first, then the state adds property deltas against the other
		// proxy's state.
		_mState.compareTo(this, lProxy._mState, pCompareService, pIsRootObject);
	}

	
	private TaggedValueState getTaggedValueState() {
		return (TaggedValueState) _mState;
	}

	
	//	---------------------------------
	//	Meta Model Properties Operations
	//  ---------------------------------
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}
	
	public static MetaClassImpl _getMetaClass(){
		return MetaClassHolder.metaClass;
	}
	
	public String _getClassName()	{
		return "TaggedValue";
	}
  
 	public Vector _validate()	{
 		Vector _vResult  = new Vector();
		synchronized (_mMetamodel)	{
			_vResult.addAll(super._validate());
		}
 		return _vResult; 
 	}
  
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append("TaggedValue" + "[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator")); 
		lText.append(" ->name: " + getName()                                               + System.getProperty("line.separator"));
		// getValue takes the metamodel lock and prepares for reading, so building this text goes
		// through the same steps as any other read of the value.
		lText.append(" ->value: " + getValue()                                               + System.getProperty("line.separator"));
		return lText.toString(); 
	}

	
}

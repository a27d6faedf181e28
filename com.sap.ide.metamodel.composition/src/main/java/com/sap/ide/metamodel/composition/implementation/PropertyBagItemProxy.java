/*
 * Acts as the public proxy for a property bag item, while the item's data lives in a
 * PropertyBagItemState held in _mState. Public reads and writes lock _mMetamodel, call
 * _prepareForRead or _prepareForModify, delegate to the state, and move the data state between
 * HOLLOW, NEW, SYNCED and MODIFIED. The static MetaClassHolder describes the class to the
 * metamodel: a single String property "value" and an incoming aggregation from SimpleControl
 * through PropertyBags. Deleting an item also removes it from a SimpleControlProxy parent's
 * property bag list.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.PropertyBagItem;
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

class PropertyBagItemProxy extends ElementProxy implements PropertyBagItem {
	// location
	static private final Location sLocation = Location.getLocation(PropertyBagItemProxy.class.getName());
	
	/**
	 * The metaclass is built in a nested holder's static initializer, so it is created once, on
	 * the first _getMetaClass call. The JVM makes that first initialization thread-safe. Each row
	 * is handed unchanged to CompositionMetaClass. Apart from the one property and the one
	 * incoming aggregation, the tables are empty: no overridden defaults, outgoing aggregations,
	 * associations or subclasses.
	 */
	static private class MetaClassHolder {
		static CompositionMetaClass metaClass = null;
		static {
			String[][] lProperties = 
			{
				{"value", "String", "String", "", "255", "false"},
			};
			String[][] lOverriddenDefaultValues = 
			{
			};
			String[][] lOutgoingAggregations = 
			{
			};
			String[][] lIncomingAggregations = 
			{
				{"SimpleControl", "PropertyBags"},
			};
			String[][] lAssociations =
			{
			};
			String[][] lIncomingAssociations =
			{
			};
			String[] lSubClasses = 
			{
			};
			metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.PropertyBagItem", "Element", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
		}
	}
	
	////////////////////////////////////////////////////////////////////////
	// Constructor
	////////////////////////////////////////////////////////////////////////	
	
	protected PropertyBagItemProxy() {
	}
	
	/**
	 * Builds an unloaded proxy. Name and parent are set before the aggregation key is computed
	 * from this object. HOLLOW marks the state as not yet present.
	 */
	public PropertyBagItemProxy(RootImpl root, String propertyBagItemName, DevelopmentObjectProxy parent) {
		_initialize(root);
		_mName = propertyBagItemName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);		
		_setDataState(DataState.HOLLOW);
	}
	
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return CompositionDevelopmentObjectEnum.PROPERTYBAGITEM;
	}
	
	public void accept(MetamodelVisitor visitor) {
		// Visitors that are not CompositionVisitors are ignored without a callback.
		if (visitor instanceof CompositionVisitor)
			((CompositionVisitor)visitor).visitPropertyBagItem(this);
	}
	
	protected DevelopmentObjectState _createState() {
		// Used for a newly created item. The fresh state is marked NEW and copies the proxy's
		// name, so proxy and state start out consistent.
		_mState = new PropertyBagItemState();
	
		// set development object state
		_setDataState(DataState.NEW);
		
		// set name
		_mState.setName(_mName);
	
		return _mState;
	}
	
	////////////////////////////////////////////////////////////////////////
	// package internal methods (for DevelopmentObjectProxy)
	////////////////////////////////////////////////////////////////////////	
	
	public Vector _getAllChildren(boolean includeMDOs) {
		// Adds no children of its own, so the result is a new Vector holding only the superclass's
		// children.
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		
		return lResult;
	}
	
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		// The read check runs before the role lookup. A non-empty role from the superclass is
		// returned and anything else yields "". A null from the superclass would throw here.
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals(""))
			return lRole;
	
		return "";
	}
	
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The state is installed before the superclass injection runs, so that code sees it in
		// place. The object is then marked SYNCED.
		_mState = state;
	
		super._injectState(parentPath, state);
	
		// set development object state
		_setDataState(DataState.SYNCED);
	}
	
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// set state
		_mState = state;
	
		// Pasted texts for this state go into the text pool of the object returned by _getMDO. The
		// entry is then removed from the caller's languageStates map.
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if (lLanguageState != null) {	
			TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			lTextPool.addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
	
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		
		// set development object state
		_setDataState(DataState.NEW);
	}
	
	/**
	 * Any failure of the modify check is rethrown as CreateException, so callers deal with one
	 * exception type.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// check if prepare for modify was successful
		try {
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);		
		}
			
		ArrayList lResult = new ArrayList();
	
		if (aggregation != null) {	
			// try to paste in own aggregations
			ArrayList lAggregations = _getMetaClass()._getAggregations();
	
			// A target aggregation that is not among this metaclass's aggregations is handed
			// entirely to the superclass, and its result is returned directly.
			if (!lAggregations.contains(aggregation)) {
				// paste in own children
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
	
		// With no ordered states to paste, the result is an empty list and nothing is pasted.
		if (!objectStatesOrdered.isEmpty()) {		
			// paste in own children
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		
	
		return lResult;
	}
	
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}
	
	////////////////////////////////////////////////////////////////////////
	// package internal methods (for Aggregations and Associations)
	////////////////////////////////////////////////////////////////////////	
	
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// check if prepare for modify was successful
		_prepareForModify();
		
		// The order matters: prepare first, let the superclass change the children, then mark
		// MODIFIED so the flag reflects a completed change.
		super._removeChildObject(object, roleName);
		
		_setDataState(DataState.MODIFIED);
	}
	
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		// check if prepare for modify was successful
		_prepareForModify();
		
		super._addChildObject(object, roleName);
		
		_setDataState(DataState.MODIFIED);
	}
	
	////////////////////////////////////////////////////////////////////////
	// methods for properties of interface PropertyBagItem
	////////////////////////////////////////////////////////////////////////
	
	public void setValue(String value) {
		// Everything runs under the metamodel lock. Equal values (both null, or equal strings)
		// return early, with no MODIFIED mark and no event. For example, old "a" and new "a"
		// returns, while old null and new "b" stores "b", marks MODIFIED and, if eventing is on,
		// fires "value" with null and "b".
		synchronized(_mMetamodel) {
			// check if prepare for modify was successful 
			_prepareForModify();
			
			// check for changes
			String lOldValue = getPropertyBagItemState().getValue();
			if ((lOldValue == null && value == null) || 
				(lOldValue != null && value != null && lOldValue.equals(value)))
				return;
			
			// delegate to the state object 
			getPropertyBagItemState().setValue(value);
			
			// set state
			_setDataState(DataState.MODIFIED);
			
			// property change event			
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("value", lOldValue, value);
		}
	}
	
	public String getValue() {
		// Reading may load the state through _prepareForRead, so this can do more work than a
		// plain field read.
		synchronized(_mMetamodel) {
			// check if prepare for read was successful
			_prepareForRead();
			
			// delegate to the state object
			return (getPropertyBagItemState().getValue());
		}
	}
	
	public void _delete(boolean unsetAssociations) throws DeleteException {
		// Deletion is first done by the superclass. A SimpleControlProxy parent then also drops
		// this item from its property bags.
		super._delete(unsetAssociations);
		
		// special implementation for delete
		if (_mParent != null && _mParent instanceof SimpleControlProxy)
			((SimpleControlProxy)_mParent)._removePropertyBag(this);
	}
	
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		// compare both development objects 
		if (!super._isEqualTo(object, compareService, isRootObject))
			return false;
		
		// delegate to impl 
		PropertyBagItemProxy lProxy = (PropertyBagItemProxy) object;
		// The state comparison runs only after the superclass comparison succeeds. The cast
		// expects the other object to be a PropertyBagItemProxy.
		if (!_mState.isEqualTo(lProxy._mState, isRootObject))
			return false;
		
		return true;
	}
	
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		PropertyBagItemProxy lProxy = (PropertyBagItemProxy) object;
		super._compareTo(object, compareService, isRootObject);
	}
	
	////////////////////////////////////////////////////////////////////////
	// package internal methods
	////////////////////////////////////////////////////////////////////////	
	
	private PropertyBagItemState getPropertyBagItemState()
	{
		// _createState installs this type. An injected state of another type would make this cast
		// fail.
		return (PropertyBagItemState)_mState;
	}
	
	////////////////////////////////////////////////////////////////////////
	// Helper methods
	////////////////////////////////////////////////////////////////////////
	
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}
	
	static public MetaClassImpl _getMetaClass() {
		// The first call loads MetaClassHolder and builds the metaclass.
		return MetaClassHolder.metaClass;
	}
	
	public String _getClassName() {
		return "PropertyBagItem";
	}
	
	public Vector _validate() {
		// Adds no checks of its own. The superclass results are collected while holding the
		// metamodel lock.
		Vector lResult = new Vector();
		
		synchronized(_mMetamodel) {
			lResult.addAll(super._validate());
			
			return lResult;
		}
	}
	
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		// Writes one line per property, each ended by the platform line separator. getValue takes
		// the lock and prepares for read, so calling this may load the state.
		lText.append("PropertyBagItem[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
		lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
		lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
		lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
		lText.append(" ->value: " + getValue() + System.getProperty("line.separator"));
		return lText.toString();
	}
}

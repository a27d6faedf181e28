/*
 * Acts as the proxy for an empty view object in a Web Dynpro component; it builds on the abstract
 * view proxy and keeps its data in an EmptyViewState. A proxy made by the public constructor
 * starts HOLLOW. _createState marks a fresh state NEW, _injectState marks a loaded state SYNCED,
 * clipboard injection marks it NEW, and adding or removing a child marks it MODIFIED. The meta
 * class declares a single incoming aggregation, from Component under the EmptyView role, and
 * deleting the view also removes it from a ComponentProxy parent. Comparison runs the base proxy
 * check first and then compares the two states.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.view.EmptyView;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class EmptyViewProxy extends AbstractViewProxy implements EmptyView {

	private static final  Location sLocation = Location.getLocation(EmptyViewProxy.class.getName());
	
	/**
	 * Leaves root, name, parent and aggregation key unset.
	 */
	protected EmptyViewProxy() {
	}

	public EmptyViewProxy(RootImpl root, String emptyViewName, DevelopmentObjectProxy parent) {
		_initialize(root);
		_mName = emptyViewName;
		_mParent = parent;
		//set the AggragationKey
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}
	
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getDevelopmentObjectEnum()
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.EMPTYVIEW;
	}
	
	public void accept(MetamodelVisitor visitor) {
		// A visitor that is not a WebDynproVisitor is ignored, so plain metamodel visitors never
		// see an empty view.
		if (visitor instanceof WebDynproVisitor) {
			((WebDynproVisitor)visitor).visitEmptyView(this);
		}
	}

	protected DevelopmentObjectState _createState() {
		_mState = new EmptyViewState();
		//set the state to new 
		_setDataState(DataState.NEW);
		// Copies the proxy's name into the new state, so a state created on demand carries the
		// name given at construction.
		_mState.setName(_mName);
		return _mState;
	}
	
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector result = new Vector();

		// Adds nothing beyond the base children, but returns a new Vector, so callers can change
		// it without touching the base result.
		result.addAll(super._getAllChildren(includeMDOs));
		return result;
	}
	
	public Component getComponent() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// Returns the parent only when it holds this view through the role "EmptyView{1}"; a
			// missing parent or any other role gives null.
			if(_mParent != null && _mParent._getAggregatedViaRole(this).equals("EmptyView{1}")){
				return (Component) _mParent;
			}
			return null;
		}
	}	

	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();
		String role = super._getAggregatedViaRole(child);
		// Both branches give the base role; an empty role comes back as "".
		if(!role.equals("")){
			return role;
		}
		return "";
	}	

	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		
		// The state is stored before the base injection runs, and it is marked SYNCED only after
		// that call returns.
		_mState = state;
		super._injectState(parentPath, state);
		//set the data state to synced
		_setDataState(DataState.SYNCED);
	}

	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
			throws CreateException {
				
		_mState = state;

		//set TextPool
		LanguageState languageState = (LanguageState)languageStates.get(state);
		// Texts recorded for this state are pasted into the main object's text pool, and the entry
		// is removed from languageStates before the base call, so those texts are added only once.
		if(languageState != null){
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(languageState);
			languageStates.remove(state);
		}

		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		//set data state to new
		_setDataState(DataState.NEW);
	}	

	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
			throws CreateException {
				
		try {
			// Any failure while preparing for modification is wrapped in a CreateException, so
			// callers handle a single exception type.
			_prepareForModify();
		} catch (Exception e) {
			throw new CreateException(e);
		}
		ArrayList result = new ArrayList();
		if(aggregation != null){
			ArrayList aggregations = _getMetaClass()._getAggregations();
			// An aggregation that is not in this meta class's list goes straight to the base
			// paste, and that result is returned as is.
			if(!aggregations.contains(aggregation)){
				return super._clipboardPaste(aggregation,targetAggregations,objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		// With an empty ordered state list nothing is pasted and an empty list is returned.
		if(!objectStatesOrdered.isEmpty()){
			result.addAll(super._clipboardPaste(aggregation,targetAggregations,objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		return result;
	}	

	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}	

	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._removeChildObject(object, roleName);
		//modify data state
		_setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		//modify data state
		_setDataState(DataState.MODIFIED);
	} 
	
	public void _delete(boolean unsetAssociations) throws DeleteException {
		// The base delete runs first; the parent's empty-view entry is dropped only when the
		// parent is a ComponentProxy.
		super._delete(unsetAssociations);
		if(_mParent != null && _mParent instanceof ComponentProxy){
			((ComponentProxy)_mParent)._removeEmptyView(this);
		}
	}
	
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if(!super._isEqualTo(object, compareService, isRootObject)){
			return false;
		}
		// Assumes the other object is an EmptyViewProxy; the states are compared as well, so
		// proxies that are equal at base level can still differ in their state.
		EmptyViewProxy proxy = (EmptyViewProxy)object;

		if(!_mState.isEqualTo(proxy._mState,isRootObject)){
			return false;
		}
		return true;
	}
	
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		EmptyViewProxy proxy = (EmptyViewProxy)object;
		super._compareTo(object, compareService, isRootObject);
		// Base proxy differences are reported before the state's, and this proxy is the source
		// object for the state deltas.
		_mState.compareTo(this, proxy._mState, compareService, isRootObject);
	}		
	
	private EmptyViewState getEmptyViewState() {
		return (EmptyViewState) _mState;
	}

	/** 
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getMetaClass()
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	public static MetaClassImpl _getMetaClass() {
		// The first access loads the holder class, which runs its static initializer once.
		return MetaClassHolder.metaClass;
	}
	
	public String _getClassName() {
		return  "EmptyView";
	}	

	public Vector _validate() {
		Vector result = new Vector();
		// Base validation runs under the metamodel lock; the empty view adds no checks of its own.
		synchronized (this._mMetamodel) {
			result.addAll(super._validate());
		}
		return result;
	}	

	public String _toString() {
		StringBuffer text = new StringBuffer();
		// Each line ends with the platform line separator, giving a four-line dump of data state
		// and key, lifespan, name, and type.
		text.append("EmptyView[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		text.append(" ->lifespan: " + getLifespan() + System.getProperty("line.separator"));
		text.append(" ->name: " + getName() + System.getProperty("line.separator"));
		text.append(" ->type: " + getType() + System.getProperty("line.separator"));
		return text.toString();
	}

	/**
	 * Helper class which is lazy initialize.
	 * </p>
	 * Holds MetaClass object.
	 */
	private static class MetaClassHolder{

		/**
		 * Set once by the static initializer below when the holder class is first loaded.
		 */
		static WebDynproMetaClass metaClass = null;

		static { // Static Initializer

			String[][] properties = new String[][] {
			};

			String[][] overriddenDefaultValues = new String[][] {
			};

			String[][] outgoingAggregations = new String[][] {
			};

			// This single entry lets a Component hold the view under the EmptyView role; the other
			// tables are empty, so the class declares no properties, child aggregations or
			// associations.
			String[][] incomingAggregations = new String[][] { { "Component","EmptyView"},

			};

			String[][] associations = new String[][] {
			};

			String[][] incomingAssociations = new String[][] {
			};

			String[] subClasses = new String[] {
			};

			// Registers the meta class under the EmptyView interface name, with AbstractView as
			// its parent class name and no subclasses.
			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.EmptyView", "AbstractView", subClasses, false,
					false, properties, overriddenDefaultValues, outgoingAggregations, incomingAggregations, associations, incomingAssociations, "", ""
			);
		}
	}
}

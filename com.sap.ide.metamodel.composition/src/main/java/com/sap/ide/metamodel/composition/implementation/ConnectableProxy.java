/*
 * Maintains a metamodel element that owns named plugs of three exact kinds: direct plugs, inplugs
 * and outplugs. It keeps two parallel collections, `mPlugs` for the proxy objects and the plug
 * list inside the `ConnectableState`, and every create, add, remove or rename path updates both
 * together. State loading (`_injectState`), clipboard injection and paste rebuild or reconcile the
 * proxies from plug states and dispatch on each state's exact class. Public accessors lock
 * `_mMetamodel` and call `_prepareForRead` or `_prepareForModify` before they touch `mPlugs`.
 * Comparison, equality and child enumeration first ask the superclass, then add the plug
 * aggregation.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.composition.Connectable;
import com.sap.ide.metamodel.composition.composition.DirectPlug;
import com.sap.ide.metamodel.composition.composition.Inplug;
import com.sap.ide.metamodel.composition.composition.Outplug;
import com.sap.ide.metamodel.composition.composition.Plug;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

abstract class ConnectableProxy extends ElementProxy implements Connectable {
	
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.ConnectableProxy");
	
	/**
	 * Holder idiom: the static initializer runs on the first access to `metaClass`, so the meta
	 * class is built lazily and once, by JVM class-initialization rules. It declares a single
	 * outgoing aggregation, "Plugs", with role "Plug" and multiplicity "multiple", names "Element"
	 * as the parent, and lists "Configurable" and "State" as subclasses.
	 */
	private static class MetaClassHolder {
		static CompositionMetaClass metaClass = null; 
		static {
			String[][] lProperties = new String[][] {
			};
			String[][] lOverriddenDefaultValues = new String[][] {
			};
			String[][] lOutgoingAggregations = new String[][] {
			new String[] { "Plugs", "Plug", "multiple", "Plug", "false", "", "normal", "" },
			};
			String[][] lIncomingAggregations = new String[][] {
			};
			String[][] lAssociations = new String[][] {
			};
			String[][] lIncomingAssociations = new String[][] {
			};
			String[] lSubClasses = new String[] {
			"Configurable",
			"State",
			};
			metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.Connectable", "Element", lSubClasses, true, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
		}
	}
	/**
	 * Plug proxies, created lazily by `getPlugsCollection`. The removal paths set it back to null
	 * once it becomes empty, so every reader must handle null as meaning no plugs.
	 */
	private AggregationCollectionImpl mPlugs = null;
	/**
	 * The superclass handles any relation it knows. For "Plugs", the method returns a clone of
	 * `mPlugs`, so callers cannot change the live aggregation. It returns null when there are no
	 * plugs, when the clone fails, or when the relation is unknown.
	 */
	public MetamodelCollection getRelationCollection(Relation relation) {
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		if (lProxyCollection != null) {
			return lProxyCollection;
		} else {
			MetamodelCollection lStateCollection = null;
			if (relation.getName().equals("Plugs")) {
				if (mPlugs != null) {
					try {
						return (MetamodelCollection) mPlugs.clone();
					} catch (CloneNotSupportedException ex) {
						// ignore.
					}
				}
				return lProxyCollection;
			}
		}
		return lProxyCollection;
	}
	/**
	 * Adds the plug proxies after the inherited children. The `includeMDOs` flag only reaches the
	 * superclass, because plugs are always included.
	 */
	public Vector _getAllChildren( boolean includeMDOs ) {
		Vector lResult = new Vector();
		lResult.addAll( super._getAllChildren( includeMDOs ));
		// ========== Plugs ==========
		if ( mPlugs != null ) {
			lResult.addAll( mPlugs );
		}
		return lResult;
	}
	/**
	 * Assumes the superclass returns a non-null role and uses "" to mean not found. That contract
	 * lets each level of the hierarchy try its own aggregations in turn.
	 */
	public String _getAggregatedViaRole( DevelopmentObjectProxy child ) {
		String lRole = super._getAggregatedViaRole( child );
		if ( ! lRole.equals("")) {
			return lRole;
		} else {
		
			// ========== Plugs ==========
			if ( mPlugs != null ) {
			if ( mPlugs.contains(child) ) {
				return "Plug";
			}
			}
		}
		return "";
	}
	
	/**
	 * Reconciles existing plug proxies with a newly loaded state instead of rebuilding them, so
	 * callers that hold a proxy keep a valid object. A proxy whose state name matches in lower
	 * case is reused. Any proxy that matches nothing is deleted at the end.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		super._injectState(parentPath, state);
		
		MetamodelCollection stateCollection = null;
		AggregationCollectionImpl lPreviousPlugs = null;
		
		// ========== Plugs ==========
		if ( mPlugs != null ) { 
			try {
				lPreviousPlugs = (AggregationCollectionImpl)mPlugs.clone();
			}
			catch (CloneNotSupportedException ex) {
				// Ignore and proceed
			}
		}
		
		if (getConnectableState().hasPlug()) {
			try {
				// Cloned because `getPlugsCollection().add` and the recursive injection can change
				// the collections while this loop runs.
				stateCollection = (MetamodelCollection) getConnectableState().getPlugsCollection().clone();
			} catch (CloneNotSupportedException ex) {
				// Ignore and proceed
			}

			// iterate over a copy to allow changes during the loop.
			Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				Object lObject = it.next();
				// The `getClass() ==` test matches the exact class only. A subclass of
				// `DirectPlugState` would fall through all three branches and be skipped.
				if (lObject.getClass() == DirectPlugState.class) {
					DirectPlugState lState = (DirectPlugState) lObject;
		
					PlugProxy lProxy = null;
					if (mPlugs != null) {
						// The lookup key is the lower-cased state name. A proxy stored as "Go" is
						// found for a state named "GO" and is then reused.
						lProxy =  (PlugProxy) mPlugs.getWithExactCase( lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new DirectPlugProxy(_mRoot, lState.getName(), this);
						getPlugsCollection().add(lProxy);
					}
					else {
						lPreviousPlugs.remove( lProxy);
					}
					// Example: with parentPath "View:Main" and a plug named "Go", the path is
					// "View:Main/Plug:Go". With a null parentPath it is just "Plug:Go".
					String childPath = parentPath != null ? parentPath + "/Plug:" + lState.getName() : "Plug:" + lState.getName();
					// The proxy is cached under its path before the recursive injection, so
					// descendants that resolve this path during injection find it.
					_getMDO().cachePut( childPath, lProxy);
					lProxy._injectState(childPath, lState);
				} else
				if (lObject.getClass() == InplugState.class) {
					InplugState lState = (InplugState) lObject;
		
					PlugProxy lProxy = null;
					if (mPlugs != null) {
						lProxy =  (PlugProxy) mPlugs.getWithExactCase( lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new InplugProxy(_mRoot, lState.getName(), this);
						getPlugsCollection().add(lProxy);
					}
					else {
						lPreviousPlugs.remove( lProxy);
					}
					String childPath = parentPath != null ? parentPath + "/Plug:" + lState.getName() : "Plug:" + lState.getName();
					_getMDO().cachePut( childPath, lProxy);
					lProxy._injectState(childPath, lState);
				} else
				if (lObject.getClass() == OutplugState.class) {
					OutplugState lState = (OutplugState) lObject;
		
					PlugProxy lProxy = null;
					if (mPlugs != null) {
						lProxy =  (PlugProxy) mPlugs.getWithExactCase( lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new OutplugProxy(_mRoot, lState.getName(), this);
						getPlugsCollection().add(lProxy);
					}
					else {
						lPreviousPlugs.remove( lProxy);
					}
					String childPath = parentPath != null ? parentPath + "/Plug:" + lState.getName() : "Plug:" + lState.getName();
					_getMDO().cachePut( childPath, lProxy);
					lProxy._injectState(childPath, lState);
				} 
			} // end of while
		}
		else{
			// The new state has no plugs, so the proxy aggregation is dropped. Proxies captured in
			// the snapshot are still deleted below.
			mPlugs = null;
		}
		if ( lPreviousPlugs != null ) {
			// Delete old ones that did not match any new instance.
			Iterator it = lPreviousPlugs.iterator();
			while ( it.hasNext() ) {
				PlugProxy proxy = (PlugProxy)it.next();
				// HOLLOW proxies are left alone. Only proxies with loaded data go through
				// `_deleteInternal`.
				if ( proxy._getDataState() != DataState.HOLLOW ) {
					proxy._deleteInternal();
				}
			}
		}
	}
	/**
	 * The state already contains the plug states, so this method only builds fresh proxies for
	 * them and recurses. Unlike `_injectState`, it reuses no existing proxy and deletes none.
	 */
	protected void _injectStateFromClipboard( DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier ) throws CreateException {
		super._injectStateFromClipboard( state, objectStates, languageStates, sourcePathIdentifier );
		
		Vector lVector = null;
		
		// ========== Plugs ==========
		if (getConnectableState().hasPlug()) {
			Iterator it = getConnectableState().getPlugsCollection().iterator();
			while ( it.hasNext() ) {
				Object lObject = it.next(); 
				if (lObject.getClass() == DirectPlugState.class) {
					DirectPlugState lState = (DirectPlugState) lObject;
		
					PlugProxy lProxy =  new DirectPlugProxy(_mRoot, lState.getName(), this);
					getPlugsCollection().add(lProxy);
					lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
					continue;
				}
				if (lObject.getClass() == InplugState.class) {
					InplugState lState = (InplugState) lObject;
		
					PlugProxy lProxy =  new InplugProxy(_mRoot, lState.getName(), this);
					getPlugsCollection().add(lProxy);
					lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
					continue;
				}
				if (lObject.getClass() == OutplugState.class) {
					OutplugState lState = (OutplugState) lObject;
		
					PlugProxy lProxy =  new OutplugProxy(_mRoot, lState.getName(), this);
					getPlugsCollection().add(lProxy);
					lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
					continue;
				}
			}
		}
		return;	
		
	}
	/**
	 * Pastes plug states from `objectStatesOrdered` into this element. It consumes each state it
	 * handles and passes the rest up the hierarchy. The result lists the proxies created here
	 * first, followed by any created by superclasses.
	 */
	public ArrayList _clipboardPaste( AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier ) throws CreateException {
		try {
			this._prepareForModify();
		}
		catch (Exception ex) {
			// A failure to prepare for modification is rethrown as `CreateException`, the only
			// checked exception this method declares.
			throw new CreateException(ex);
		}
		
		ArrayList lResult = new ArrayList();
		
		// ========== Plugs ==========
		if ( aggregation != null ) {
			// pass aggregations not owned by this class along the inheritance chain
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// The aggregation belongs to an ancestor, so the superclass does the whole paste and
			// nothing is consumed here.
			if ( !lAggregations.contains( aggregation)) {
				return super._clipboardPaste(aggregation,
											 targetAggregations,
											 objectStatesOrdered,
											 objectStates,
											 languageStates,
											 sourcePathIdentifier);
			}
		}
		boolean lModified = false;
		Iterator it = objectStatesOrdered.iterator();
		while ( it.hasNext() ) {
			DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
			if (lState.getClass() == DirectPlugState.class) {
				// A duplicate name aborts the paste. Plugs already pasted earlier in this same
				// call stay in place.
				if (this.hasPlug( lState.getName())) {
					String lMessage = "DirectPlug \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); 
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				DirectPlugProxy lProxy =  new DirectPlugProxy(_mRoot, lState.getName(), this);
				getPlugsCollection().add(lProxy);
				// The proxy and its state are registered in both collections before injection, so
				// the child can resolve its parent while it is built.
				getConnectableState().getPlugsCollection().add((DirectPlugState)lState);
				try {
					lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
				}
				catch ( CreateException ex ) {
					// A failed injection removes the half-built proxy before the exception
					// propagates.
					lProxy._deleteInternal();
					throw ex;
				}
				// remove from objectStatesOrdered
				it.remove();
				if ( _mRoot.isEventingEnabled() ) {				
					// The parent's sub-object event fires before the child's own creation event.
					// The three branches keep this same order.
					_notifySubObjectCreated( "Plugs", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add( lProxy); 
				continue;
			}
			if (lState.getClass() == InplugState.class) {
				if (this.hasPlug( lState.getName())) {
					String lMessage = "Inplug \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); 
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				InplugProxy lProxy =  new InplugProxy(_mRoot, lState.getName(), this);
				getPlugsCollection().add(lProxy);
				getConnectableState().getPlugsCollection().add((InplugState)lState);
				try {
					lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
				}
				catch ( CreateException ex ) {
					lProxy._deleteInternal();
					throw ex;
				}
				// remove from objectStatesOrdered
				it.remove();
				if ( _mRoot.isEventingEnabled() ) {				
					_notifySubObjectCreated( "Plugs", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add( lProxy); 
				continue;
			}
			if (lState.getClass() == OutplugState.class) {
				if (this.hasPlug( lState.getName())) {
					String lMessage = "Outplug \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); 
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				OutplugProxy lProxy =  new OutplugProxy(_mRoot, lState.getName(), this);
				getPlugsCollection().add(lProxy);
				getConnectableState().getPlugsCollection().add((OutplugState)lState);
				try {
					lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
				}
				catch ( CreateException ex ) {
					lProxy._deleteInternal();
					throw ex;
				}
				// remove from objectStatesOrdered
				it.remove();
				if ( _mRoot.isEventingEnabled() ) {				
					_notifySubObjectCreated( "Plugs", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add( lProxy); 
				continue;
			}
		}
		// The data state is set to MODIFIED only if at least one plug was pasted.
		if ( lModified ){ 
			_setDataState( DataState.MODIFIED);
		}
		// Leftover states are for aggregations owned by superclasses. If the list is empty, the
		// superclass is not called at all.
		if ( ! objectStatesOrdered.isEmpty()) {
			lResult.addAll( super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier ));
		}
		return lResult;
	}
		
	/**
	 * After a child is renamed, both the proxy collection and the state collection are re-keyed,
	 * so lookups by the new name succeed. Children that are not plugs are left to the superclass.
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
		
		// ========== plugs ==========
		if (mPlugs != null && mPlugs.contains(childObject)) {
			this._prepareForModify();
			mPlugs.updateKey(childObject);
			getConnectableState().getPlugsCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}
		return;
	}
	/**
	 * Removes a plug from both collections and releases each collection once it is empty, keeping
	 * the null-when-empty convention. The element is marked MODIFIED whatever the role is.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._removeChildObject(object, roleName);
	// ========== plugs ==========
		if (roleName.equals("Plug")) {
			if (mPlugs != null) {
				mPlugs.remove(object);
				if (mPlugs.isEmpty()) {
					mPlugs = null;
				}
			}
			// Runs even when `mPlugs` is already null, so the state collection is cleaned up
			// independently of the proxies.
			getConnectableState().getPlugsCollection().remove((PlugState) object._getState());
			if (getConnectableState().getPlugsCollection().isEmpty()) {
				getConnectableState().freePlugsCollection();
			}
		}
	_setDataState(DataState.MODIFIED);
	}
	/**
	 * Unlike the create methods, this adds an existing child and its existing state to both
	 * collections. It performs no name check and fires no events.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);

		// ========== plugs ==========
		if (roleName.equals("Plug")) {
			getPlugsCollection().add(object);
			getConnectableState().getPlugsCollection().add((PlugState)object._getState());
		}
	_setDataState(DataState.MODIFIED);
	}
	/**
	 * Validates the name, rejects a name that `hasPlug` already finds, then registers the new
	 * proxy and a freshly created state. The whole sequence holds the metamodel lock, so no other
	 * thread can add the same name between the check and the add.
	 */
	public DirectPlug createPlugAsDirectPlug( String directPlugName) throws CreateException {
		String method = "createPlugAsDirectPlug()";
		DirectPlugProxy lProxy;
	
		synchronized ( _mMetamodel ) {
			try {
				_prepareForModify();

				// check the name and whether a DirectPlug with that name already exists.
				try { 
					sNamingService.checkDevelopmentObjectName( directPlugName);
				}
				catch( IllegalNamingException ex ) {
					String lMessage = "DirectPlug name \"" + directPlugName + "\" is empty or contains illegal characters"; 
					if ( sLocation.beError() ) {
						sCategoryMisc.errorT( sLocation, "createPlugAsDirectPlug()", lMessage );
					}
					throw new CreateException( lMessage, ex );
				}
				if ( hasPlug( directPlugName) ) {
					String lMessage = "DirectPlug \"" + directPlugName + "\" already exists (ignoring case)";
					if ( sLocation.beError() ) {
						sCategoryMisc.errorT( sLocation, "createPlugAsDirectPlug()", lMessage );
					}
					throw new CreateException( lMessage);
				}

				lProxy = new DirectPlugProxy( _mRoot, directPlugName, this);
				getPlugsCollection().add( lProxy);
				getConnectableState().getPlugsCollection().add((DirectPlugState) lProxy._createState());
			
				if ( _mRoot.isEventingEnabled() ) {
					_notifySubObjectCreated( "Plugs", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				// A `DataStateException` from `_prepareForModify` is surfaced as a
				// `CreateException`.
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}
	/**
	 * Same sequence as `createPlugAsDirectPlug`, but it builds an `InplugProxy` and an
	 * `InplugState`.
	 */
	public Inplug createPlugAsInplug( String inplugName) throws CreateException {
		String method = "createPlugAsInplug()";
		InplugProxy lProxy;
	
		synchronized ( _mMetamodel ) {
			try {
				_prepareForModify();

				// check the name and whether an Inplug with that name already exists.
				try { 
					sNamingService.checkDevelopmentObjectName( inplugName);
				}
				catch( IllegalNamingException ex ) {
					String lMessage = "Inplug name \"" + inplugName + "\" is empty or contains illegal characters"; 
					if ( sLocation.beError() ) {
						sCategoryMisc.errorT( sLocation, "createPlugAsInplug()", lMessage );
					}
					throw new CreateException( lMessage, ex );
				}
				if ( hasPlug( inplugName) ) {
					String lMessage = "Inplug \"" + inplugName + "\" already exists (ignoring case)";
					if ( sLocation.beError() ) {
						sCategoryMisc.errorT( sLocation, "createPlugAsInplug()", lMessage );
					}
					throw new CreateException( lMessage);
				}

				lProxy = new InplugProxy( _mRoot, inplugName, this);
				getPlugsCollection().add( lProxy);
				getConnectableState().getPlugsCollection().add((InplugState) lProxy._createState());
			
				if ( _mRoot.isEventingEnabled() ) {
					_notifySubObjectCreated( "Plugs", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}
	/**
	 * Same sequence as `createPlugAsDirectPlug`, but it builds an `OutplugProxy` and an
	 * `OutplugState`.
	 */
	public Outplug createPlugAsOutplug( String outplugName) throws CreateException {
		String method = "createPlugAsOutplug()";
		OutplugProxy lProxy;
	
		synchronized ( _mMetamodel ) {
			try {
				_prepareForModify();

				// check the name and whether an Outplug with that name already exists.
				try { 
					sNamingService.checkDevelopmentObjectName( outplugName);
				}
				catch( IllegalNamingException ex ) {
					String lMessage = "Outplug name \"" + outplugName + "\" is empty or contains illegal characters"; 
					if ( sLocation.beError() ) {
						sCategoryMisc.errorT( sLocation, "createPlugAsOutplug()", lMessage );
					}
					throw new CreateException( lMessage, ex );
				}
				if ( hasPlug( outplugName) ) {
					String lMessage = "Outplug \"" + outplugName + "\" already exists (ignoring case)";
					if ( sLocation.beError() ) {
						sCategoryMisc.errorT( sLocation, "createPlugAsOutplug()", lMessage );
					}
					throw new CreateException( lMessage);
				}

				lProxy = new OutplugProxy( _mRoot, outplugName, this);
				getPlugsCollection().add( lProxy);
				getConnectableState().getPlugsCollection().add((OutplugState) lProxy._createState());
			
				if ( _mRoot.isEventingEnabled() ) {
					_notifySubObjectCreated( "Plugs", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}
	/**
	 * Looks the name up with `mPlugs.get`, while `_injectState` uses `getWithExactCase` with a
	 * lower-cased key. It returns null when there are no plugs.
	 */
	public Plug getPlug( String plugName) {
		synchronized ( _mMetamodel ) {
			_prepareForRead();
			if (mPlugs == null) {
				return null;
			}
			else {
				return (Plug) mPlugs.get(plugName);
			}
		}
	}
	/**
	 * Returns a new array, which is empty when there are no plugs, so callers never receive null.
	 */
	public Plug[] getPlugs() {
		synchronized ( _mMetamodel ) {
			_prepareForRead();
			if (mPlugs == null) {
				return new Plug[0];
			}
			else {
				return (Plug[]) mPlugs.toArray(new Plug[0]);
			}
		}
	}
	/**
	 * Package-private and unlocked. Callers in this file either hold the metamodel lock or are
	 * running inside load or paste paths.
	 */
	MetamodelCollection getPlugsCollection() {
		if (mPlugs == null) {
			mPlugs = new AggregationCollectionImpl( this, "Plugs");
		}
		return mPlugs;
	}
	/**
	 * The duplicate checks in the create and paste methods depend on this lookup.
	 */
	public boolean hasPlug( String plugName) {
		synchronized ( _mMetamodel ) {
		this._prepareForRead();
		return this.getPlug(plugName) != null;
		}
	}
	public int getPlugCount() {
		synchronized ( _mMetamodel ) {
			_prepareForRead();
			if (mPlugs == null) {
				return 0;
			}
			else {
				return mPlugs.size();
			}
		}
	}
	/**
	 * Adds nothing to the inherited delete.
	 */
	public void _delete( boolean unsetAssociations ) throws DeleteException {
		super._delete( unsetAssociations );
	}
	/**
	 * Does nothing unless the child is currently one of this element's plugs. Otherwise it removes
	 * the child from both collections, fires a deletion event if eventing is on, and marks this
	 * element MODIFIED.
	 */
	void _removePlug(PlugProxy child) {
		this._prepareForModify();

		if (mPlugs != null && mPlugs.contains(child)) {
			mPlugs.remove(child);
			if (mPlugs.isEmpty()) {
				mPlugs = null;
			}

			getConnectableState().getPlugsCollection().remove((PlugState) child._getState());
			if (getConnectableState().getPlugsCollection().isEmpty()) {
				getConnectableState().freePlugsCollection();
			}
			
			if ( _mRoot.isEventingEnabled() ) {
				_notifySubObjectDeleted( "Plugs", child);
			}
			this._setDataState(DataState.MODIFIED);
		}
	}
	/**
	 * The checks run in this order: inherited equality, this element's own state, then the plugs
	 * if the compare service includes children. The cast assumes the superclass check has already
	 * rejected objects of other types.
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}
		ConnectableProxy lProxy = (ConnectableProxy) object;
		if (!this._mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}

		if (compareService.getIncludeChildren()) {	
	// ========== plugs ==========
			if ((mPlugs == null && lProxy.mPlugs != null) || (mPlugs != null && lProxy.mPlugs == null)) {
				return false;
			}
			if (mPlugs != null && lProxy.mPlugs != null) {
				if (mPlugs.size() != lProxy.mPlugs.size()) {
					return false;
				}
				Iterator it = mPlugs.iterator();
				while (it.hasNext()) {
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
					// Plugs are paired by name, not by position, and compared with `isRootObject`
					// set to false. Example: plugs {A, B} against {A, C} have the same size, but
					// the lookup of B returns null, so the result is false.
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mPlugs.get(lFirstProxy.getName());
					if (lSecondProxy == null
						|| !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
							return false;
					}
				}
			}
		}
		return true;
	}
  	/**
  	 * The plug delta is computed only when the compare service includes children. Either
  	 * collection may be null, and both are passed to the compare service unchanged.
  	 */
  	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		ConnectableProxy lProxy = (ConnectableProxy) object;
		
		super._compareTo( object, compareService, isRootObject);
		
		if ( compareService.getIncludeChildren() ) {	
		// ========== plugs ==========
			compareService.computeDeltaForMultipleNonMDOAggregation( this, "Plugs", this.mPlugs, lProxy.mPlugs );
		}
	}
	/**
	 * The state object is shared with the superclass. It is cast here because only
	 * `ConnectableState` holds the plug list.
	 */
	private ConnectableState getConnectableState() {
		return (ConnectableState) _mState;
	}
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}
	public String _getClassName() {
		return "Connectable";
	}
	

	
	/**
	 * There are no Connectable-specific checks, so the result is just the superclass's messages,
	 * collected while holding the metamodel lock.
	 */
	public Vector _validate() {
		Vector lResult = new Vector();
		synchronized ( _mMetamodel ) {
			lResult.addAll(super._validate());
		}
		return lResult;
	}
	

	
	/**
	 * Builds one line per attribute using the platform line separator. Plugs are not listed.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append("Connectable[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->gmlRealClass: " + this.getGmlRealClass() + System.getProperty("line.separator"));
		lText.append(" ->id: " + this.getId() + System.getProperty("line.separator"));
		lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));
		lText.append(" ->notes: " + this.getNotes() + System.getProperty("line.separator"));
		lText.append(" ->roleName: " + this.getRoleName() + System.getProperty("line.separator"));
		lText.append(" ->tags: " + this.getTags() + System.getProperty("line.separator"));
		return lText.toString();
	}
	
}

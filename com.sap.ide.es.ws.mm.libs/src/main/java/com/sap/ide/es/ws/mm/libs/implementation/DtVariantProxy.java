package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.es.ws.mm.libs.variant.UDDITModelPublication;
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
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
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

class DtVariantProxy extends VariantProxy implements DtVariant {
	private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.DtVariantProxy");

	/**
	 * The metaclass is built once, when the holder class is first used, which defers its
	 * construction until _getMetaClass is called.
	 */
	private  static  class  MetaClassHolder  {
		static  WebServicesMetaClass   metaClass;

		static   { 
			metaClass = null;

			String[][] lProperties = new String[][] {}; 
          	String[][] lOverriddenDefaultValues = new String[][] {};
			String[][] lOutgoingAggregations = new String[][] {
				{ "UDDITModelPublications", "UDDITModelPublication", "multiple", "UDDITModelPublication", "false", "", "normal", "" }
			};
			String[][] lIncomingAggregations = new String[][] {
				{ "InterfaceDescription", "ServiceVariants" }
			};
			String[][] lAssociations = new String[][] {};
			String[][] lIncomingAssociations = new String[][] {{ "RtVariant", "DtVariant" }};
			String[] lSubClasses = new String[] {};    

			// Create metaClass
			metaClass = new WebServicesMetaClass (
				"com.sap.ide.es.ws.mm.libs.variant.DtVariant",
				"Variant", 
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
				""
			);
		}
	}

	// non mdo aggregations
	private AggregationCollectionImpl mUDDITModelPublications = null;


	/**
	 * Relations the super class knows are answered there; for UDDITModelPublications a clone is
	 * returned so callers cannot change this object's collection. Null is returned when the
	 * collection is absent or cloning fails.
	 */
	public MetamodelCollection getRelationCollection (Relation relation) {
		MetamodelCollection lProxyCollection = super.getRelationCollection (relation);
		if (lProxyCollection != null) {
			return lProxyCollection;
		}
		MetamodelCollection lStateCollection =  null;

		if (relation.getName ().equals ("UDDITModelPublications") && mUDDITModelPublications != null) {
			try {
				// access new instance of mUDDITModelPublications
				return (MetamodelCollection) mUDDITModelPublications.clone ();
			} catch (CloneNotSupportedException ex) {
				//$JL-EXC$
				return lProxyCollection;
			}			
		}
		return  lProxyCollection;
	}


	/**
	  * Empty Constructor.
	  */
	protected DtVariantProxy() {
	}

	/**
	 * A new proxy starts HOLLOW: its state is not loaded until it is prepared for read or modify.
	 */
	public DtVariantProxy(RootImpl root, String dtVariantName, DevelopmentObjectProxy parent) {
		_initialize(root);
		_mName = dtVariantName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebServicesDevelopmentObjectEnum.DTVARIANT;
	}


	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof WebServicesVisitor) {
			((WebServicesVisitor)visitor).visitDtVariant(this);
		}
	}


	/**
	 * Creating a fresh state marks the object NEW and copies the proxy name into it.
	 */
	protected DevelopmentObjectState _createState() {
		_mState = new DtVariantState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	/**
	  * Returns all Children of this DevelopmentObject
	  * @return a Vector containing child DevelopmentObjects - 
	  *		where each element is of type DevelopmentObjectProxy.
	  */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll (super._getAllChildren(includeMDOs));
		if (mUDDITModelPublications != null) {
			lResult.addAll (mUDDITModelPublications);
		}
		return lResult;
	}


	/**
	  * Returns the aggregation role via which the child is aggregated or the empty string if not found
	  */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		// The object is prepared for reading first so the child collection reflects the current
		// state before membership is checked.
		_prepareForRead();
		String lRole = super._getAggregatedViaRole (child);
		if (!lRole.equals ("")) {
			return lRole;
		}

		if (mUDDITModelPublications != null && mUDDITModelPublications.contains(child)) {
			return "UDDITModelPublication";
		}
		return "";
	}


	/**
	  * Injects the passed state into this object.
	  * Then inject the children based on the state.
	  */  
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The state is assigned before the super call so that the super implementation and
		// getDtVariantState() see the new state.
		_mState = state;
		super._injectState(parentPath, state);
		MetamodelCollection stateCollection =  null;

		// The copy is taken before the loop adds new proxies, so it holds exactly the children
		// that existed before this injection.
		AggregationCollectionImpl lPreviousUDDITModelPublications = null;
		if (mUDDITModelPublications != null) {
			try {
				lPreviousUDDITModelPublications = (AggregationCollectionImpl) mUDDITModelPublications.clone ();
			} catch (CloneNotSupportedException ex) {
				//$JL-EXC$
			}			
		}

		// With no child states in the incoming state the proxy collection is dropped entirely, and
		// every previous child then falls through to the deletion loop below.
		if (getDtVariantState().hasUDDITModelPublication()) {
			try {
				// Iterating a copy keeps the loop independent of the state collection; if cloning
				// failed, stateCollection stays null and the iterator call throws.
				stateCollection = (MetamodelCollection) getDtVariantState().getUDDITModelPublicationsCollection().clone();
			} catch (CloneNotSupportedException ex) {
				//$JL-EXC$
			}
			Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				UDDITModelPublicationState lState = (UDDITModelPublicationState)it.next();
				UDDITModelPublicationProxy lProxy = null;
				if (mUDDITModelPublications != null) {
					// Lookup goes by the lower-cased state name, matching how the collection keys
					// its entries, so a child renamed only in case is still found and reused.
					lProxy = (UDDITModelPublicationProxy) mUDDITModelPublications.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {
					lProxy = new UDDITModelPublicationProxy(_mRoot, lState.getName(), this);
					getUDDITModelPublicationsCollection().add(lProxy);
				} else {
					// Only proxies found in the current collection reach this branch, so the
					// pre-injection copy is non-null here; removing the proxy marks it as still
					// present in the new state and protects it from deletion below.
					lPreviousUDDITModelPublications.remove(lProxy);
				}
				String childPath;
				if (parentPath != null) {
					childPath = parentPath + "/UDDITModelPublication:" + lState.getName();
				} else {
					childPath = "UDDITModelPublication:" + lState.getName();
				}
		
				// The child is cached under its path before its own injection so that its
				// descendants, built with this path as their parent path, resolve under it. With
				// parent path "a/b" and child "X" the path is "a/b/UDDITModelPublication:X".
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
		} else {
			mUDDITModelPublications = null;
		}
		// Whatever is left in the copy had a proxy before injection but no matching child state
		// now; those are deleted, except HOLLOW ones, which were never loaded and hold no state to
		// discard; they are only dropped from the aggregation.
		if (lPreviousUDDITModelPublications != null) {
			Iterator it = lPreviousUDDITModelPublications.iterator();
			while (it.hasNext()) {
				UDDITModelPublicationProxy proxy = (UDDITModelPublicationProxy)it.next();		
				if (proxy._getDataState() != DataState.HOLLOW) {
					proxy._deleteInternal ();
				} else if (mUDDITModelPublications != null) {
					mUDDITModelPublications.remove(proxy);
				}
			}
		}
		// SYNCED is set last, after all children are injected, so intermediate child changes do
		// not leave this object marked otherwise.
		_setDataState(DataState.SYNCED);
	}

	/**
	  * Injects the passed state into this object.
	  * Then recursively inject the passed state into the children contained in the state.
	  */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;
		// A language state is consumed at most once: it is removed from the map after its texts
		// are added to the text pool, so the same texts are not pasted twice.
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if (lLanguageState != null) {
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

		// populate collections with proxies of objects from state
		Vector lVector = null;
		// Every child from a clipboard state gets a fresh proxy; nothing is reused because the
		// pasted object is new, hence DataState.NEW at the end.
		if (getDtVariantState().hasUDDITModelPublication()) {
			Iterator it = getDtVariantState().getUDDITModelPublicationsCollection().iterator();
			while (it.hasNext()) {
				UDDITModelPublicationState lState = (UDDITModelPublicationState)it.next();
				UDDITModelPublicationProxy lProxy = new UDDITModelPublicationProxy(_mRoot, lState.getName(), this);
				getUDDITModelPublicationsCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		_setDataState(DataState.NEW);
	}

	/**
	  * Pastes the passed object states as children of the called object. This
	  * is a callback method for clipboard paste.
	  * @param aggregation (optional)- specific aggregation (child kind) to paste. If null
	  *  all objects of this aggregation and sub types.
	  * @param targetAggregations keeps track of the target AggregationImpl and the state objects for ordered objects.
	  * @param objectStatesOrdered list of DevelopmentObjectState(s) - which we are attempting to paste as children.
	  * @param objectStates DevelopmentObjectState(s); calling subclass calls super if it cannot 
	  * identify the state.
	  * @param languageStates LanguageState(s) representing DevelopmentObjects.
	  * @param sourcePathIdentifier SourcePathIdentifier of source MDO
	  */
	//$JL-EXC$
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, 
					HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)	throws CreateException {
		try {
			_prepareForModify();
		} catch (Exception ex) {
			//$JL-EXC$
			throw new CreateException(ex);
		} 

		ArrayList lResult = new ArrayList();
		
		// A non-null aggregation this metaclass does not own is passed to the super class
		// unchanged; a null aggregation means every child kind is handled here first.
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation)) {
				// aggregation must be owned by a super class of this MetaClass
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
					languageStates, sourcePathIdentifier);
			}
		}
		boolean lModified = false;

		Iterator it = objectStatesOrdered.iterator();
		while (it.hasNext()) {
			DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
		
			// The exact class is compared, so states of subclasses of UDDITModelPublicationState
			// are left for the super call.
			if (lState.getClass() == UDDITModelPublicationState.class) {
				// Names are compared ignoring case; a clash aborts the whole paste with
				// CreateException, and children pasted earlier in this loop stay in place.
				if (hasUDDITModelPublication (lState.getName())) {					
					// cannot handle identification of destination to paste
					String lMessage = "UDDITModelPublication " + "\"" + lState.getName() + "\"" + " already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException (exceptionMessage (lMessage));
				}
				
				// create new UDDITModelPublicationProxy
				UDDITModelPublicationProxy lProxy = new UDDITModelPublicationProxy(_mRoot, lState.getName(), this);
				// Proxy and state collections are both updated before injection so the new child
				// is reachable from either side; on failure the proxy deletes itself.
				getUDDITModelPublicationsCollection().add(lProxy);
				getDtVariantState().getUDDITModelPublicationsCollection().add((UDDITModelPublicationState)lState);
				
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					//$JL-EXC$
					lProxy._deleteInternal();
					throw ex;
				}
				// Handled states are removed from the ordered list so that the super call only
				// sees the kinds this class did not consume.
				it.remove();
				
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("UDDITModelPublications", lProxy);
					lProxy._notifyObjectCreated();
				}
				
				lModified = true;
				lResult.add(lProxy);
			}
		}
		if (lModified) {
			_setDataState(DataState.MODIFIED);
		}
	
		// call super so that it can process remaining sub types
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
				languageStates, sourcePathIdentifier));
		}
		return lResult;
	}


	/**
	  * Notifies this object about a refactoring of a child object
	  * The passed object was already changed, the reference therefore must
	  * be updated.
	  * @param oldAggregationKey The aggregation key that the passed object
	  * 								had before the refactoring
	  * @param childObject The already refactored object, either the object identified 
	  *					itself or in case of a collection a child of it.
	  */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
		// Only a UDDITModelPublication child triggers re-keying here; both the proxy and the state
		// collection must be updated so later name lookups agree.
		if (mUDDITModelPublications != null && mUDDITModelPublications.contains(childObject)) {
			_prepareForModify();
			mUDDITModelPublications.updateKey(childObject);
			getDtVariantState().getUDDITModelPublicationsCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}
	}



	/**
	  * Removes a child from this object. 
	  * @param object The object to remove.
	  * @param roleName The role or aggregation of the object 
	  *  to remove.
	  */ 
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._removeChildObject (object, roleName);

		// An empty proxy collection is reset to null and the state collection freed, keeping the
		// rule that "no children" is represented as null, which the getters and _isEqualTo rely
		// on.
		if (roleName.equals("UDDITModelPublication")) {
			if (mUDDITModelPublications != null) {
				mUDDITModelPublications.remove(object);
				if (mUDDITModelPublications.isEmpty()) {
					mUDDITModelPublications = null;
				}
			}
			getDtVariantState().getUDDITModelPublicationsCollection().remove((UDDITModelPublicationState)object._getState());
			if (getDtVariantState().getUDDITModelPublicationsCollection().isEmpty()) {
				getDtVariantState().freeUDDITModelPublicationsCollection();
			}
		}

		_setDataState(DataState.MODIFIED);
	}


	/** 
	  * Adds a child to this object.
	  * @param object The object to Add.
	  * @param roleName The role or aggregation of the object 
	  *  to add.
	  */ 
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);

		if (roleName.equals("UDDITModelPublication")) {			
			getUDDITModelPublicationsCollection().add(object);
			getDtVariantState().getUDDITModelPublicationsCollection().add((UDDITModelPublicationState)object._getState());
		}		
		_setDataState(DataState.MODIFIED);
	}


	/**
	  * @aggregation One, MultipleNonPartial
	  * @roleName UDDITModelPublication
	  * @nullable TRUE
	  */
	public UDDITModelPublication createUDDITModelPublication(String uDDITModelPublicationName) throws CreateException {
		String method = "createUDDITModelPublication()";
		UDDITModelPublicationProxy lProxy; 
		// Checks and both collection updates run under the metamodel lock so that the duplicate
		// check and the insert cannot interleave with another creation.
		synchronized (_mMetamodel) {
			try {
	
				_prepareForModify();
	
				try {
					// The name is validated first; an empty or illegal name raises CreateException
					// before any collection is touched.
					sNamingService.checkDevelopmentObjectName(uDDITModelPublicationName);
				} catch (IllegalNamingException ex) {
					//$JL-EXC$
					String lMessage = "UDDITModelPublication name " + "\"" + uDDITModelPublicationName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					
					//$JL-EXC$
					throw new CreateException (lMessage, ex);
				}
				// Duplicates are rejected ignoring case, so "Pub" and "pub" cannot both exist.
				if (hasUDDITModelPublication(uDDITModelPublicationName)) {
					String lMessage = "UDDITModelPublication " + "\"" + uDDITModelPublicationName + "\"" + " already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT (sLocation, method, lMessage);
					}
					throw new CreateException (lMessage);
				}
				lProxy = new UDDITModelPublicationProxy(_mRoot, uDDITModelPublicationName, this);
				getUDDITModelPublicationsCollection().add(lProxy);
				// The new child's state is created here and added to this object's state, keeping
				// proxy and state collections in step.
				getDtVariantState().getUDDITModelPublicationsCollection().add((UDDITModelPublicationState)lProxy._createState());
				
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("UDDITModelPublications", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException (ex);
			}
		}

		return lProxy;
	}

	/**
	  * @aggregation One, MultipleNonPartial
	  * @roleName UDDITModelPublication
	  * @nullable TRUE
	  */
	public UDDITModelPublication getUDDITModelPublication(String uDDITModelPublicationName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mUDDITModelPublications == null) {
				return null;
			}
			// Returns null both when no children exist and when the name is not found.
			return (UDDITModelPublication) mUDDITModelPublications.get(uDDITModelPublicationName);
		}
	}

	/**
	  * @aggregation One, MultipleNonPartial
	  * @roleName UDDITModelPublication
	  */
	public UDDITModelPublication[] getUDDITModelPublications() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mUDDITModelPublications == null) {
				// An empty array, never null, is returned when there are no children.
				return new UDDITModelPublication[0];
			}
			return (UDDITModelPublication[]) mUDDITModelPublications.toArray(new UDDITModelPublication[0]);
		}
	}

	/**
	  * @aggregation One, MultipleNonPartial
	  * @roleName UDDITModelPublication
	  */
	MetamodelCollection  getUDDITModelPublicationsCollection() {
		// Lazily created on first write; read paths treat null as empty instead of calling this,
		// so reads do not allocate.
		if (mUDDITModelPublications == null) {
			mUDDITModelPublications = new AggregationCollectionImpl(this, "UDDITModelPublications");
		}
		return mUDDITModelPublications;
	}

	/**
	  * @aggregation One, MultipleNonPartial
	  * @roleName UDDITModelPublication
	  * @nullable TRUE
	  */
	public boolean hasUDDITModelPublication(String uDDITModelPublicationName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return (getUDDITModelPublication(uDDITModelPublicationName) != null);
		}
	}

	/**
	  * @aggregation One, MultipleNonPartial
	  * @roleName UDDITModelPublication
	  */
	public int getUDDITModelPublicationCount() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mUDDITModelPublications == null) {
				return 0;
			}
			return mUDDITModelPublications.size();
		}
	}

	/*
	  * Deletes this DtVariant and unregisters it from its parent InterfaceDescription.
	  */
	public void _delete(boolean unsetAssociations) throws DeleteException {
		super._delete(unsetAssociations);
		// After the super delete, the parent is told to drop this variant only when it is an
		// InterfaceDescriptionProxy.
		if (_mParent != null && _mParent instanceof InterfaceDescriptionProxy) {
			((InterfaceDescriptionProxy)_mParent)._removeServiceVariant(this);
		}
	}

	void _removeUDDITModelPublication(UDDITModelPublicationProxy child) {
		_prepareForModify();
		// Does nothing, and fires no event, if the child is not in this collection.
		if (mUDDITModelPublications != null && mUDDITModelPublications.contains(child)) {
			mUDDITModelPublications.remove(child);
			if (mUDDITModelPublications.isEmpty()) {
				mUDDITModelPublications = null;
			}
			getDtVariantState().getUDDITModelPublicationsCollection().remove((UDDITModelPublicationState)child._getState());
			if (getDtVariantState().getUDDITModelPublicationsCollection().isEmpty()) {
				getDtVariantState().freeUDDITModelPublicationsCollection();
			}

			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("UDDITModelPublications", child);
			}
			
			_setDataState(DataState.MODIFIED);
		}
	}

	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}

		// The cast assumes the super comparison has already rejected objects of another type.
		DtVariantProxy lProxy = (DtVariantProxy) object;
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}
		
		if (compareService.getIncludeChildren()) {
			// A null collection on one side and a non-null one on the other counts as unequal,
			// since null is the only representation of "no children".
			if ((mUDDITModelPublications == null && lProxy.mUDDITModelPublications != null) ||
				(mUDDITModelPublications != null && lProxy.mUDDITModelPublications == null)) {
				return false;
			}
			if (mUDDITModelPublications != null && lProxy.mUDDITModelPublications != null) {
				if (mUDDITModelPublications.size() != lProxy.mUDDITModelPublications.size()) {
					return false;
				}
				Iterator it = mUDDITModelPublications.iterator();
				while (it.hasNext()) {
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
					// Children are matched by name, not position, so order does not affect
					// equality; equal sizes plus every name found means the sets match.
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mUDDITModelPublications.get(lFirstProxy.getName());
					if (lSecondProxy == null) {
						return false;
					}
					if (!lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
						return false;
					}
				}
			}
		}
		return true;
	}

	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		DtVariantProxy lProxy = (DtVariantProxy) object;

		super._compareTo(object, compareService, isRootObject);

		if (compareService.getIncludeChildren()) {
			// non MDO aggregations
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "UDDITModelPublications",
				mUDDITModelPublications, lProxy.mUDDITModelPublications);
		}
	}





	private DtVariantState getDtVariantState() {
		return (DtVariantState)_mState;
	}

	/**
	  * Returns the MetaClass of this object.
	  * @return The one and only object of type MetaClassImpl
	  */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}


	public String _getClassName() {
		return "DtVariant";
	}

	public Vector _validate() {
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}
		return lResult;
	}


	public String _toString() {
		StringBuffer lText = new StringBuffer();

		lText.append ("DtVariant[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

		lText.append (" ->name: " + getName() + System.getProperty("line.separator"));
		
		return lText.toString();
	}

}

/*
 * Models one development object that records which controller a component usage uses, as a proxy
 * whose data lives in a lazily created or injected ComponentControllerUsageState. The proxy keeps
 * its own collection of ControllerUsageProxy children under "OutgoingControllerUsages" and keeps
 * it in step with the state's collection of ControllerUsageState entries. It also holds a single
 * "UsedComponentController" association, stored in the state as a reference and resolved through
 * the metamodel on each read. Public accessors lock _mMetamodel and call _prepareForRead or
 * _prepareForModify before touching state; mutators end by setting the data state to MODIFIED.
 * State arrives through _injectState, which reuses existing child proxies by name, or through the
 * clipboard paste path, which always builds new child proxies.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Every change to the children must update two places, mOutgoingControllerUsages on the proxy side
 * and the collection inside the state; the mutators below always touch both.
 */
class ComponentControllerUsageProxy extends CommonDevelopmentObjectProxy implements ComponentControllerUsage
{
	/**
	 * Logging location used only to trace errors in create and paste, and to record validation
	 * findings at info level.
	 */
	private static final Location sLocation =
		Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ComponentControllerUsageProxy");

	/**
	 * The metaclass is built in the static initializer of this nested holder, so the work runs on
	 * first access to metaClass, normally through _getMetaClass(), and not when the proxy class
	 * loads.
	 */
	private static class MetaClassHolder {
		static WebDynproMetaClass metaClass = null;
		static {
			String[][] lProperties = new String[][] {};
			String[][] lOverriddenDefaultValues = new String[][] {};
			// Declares the one multi-valued aggregation; its name "OutgoingControllerUsages", role
			// "OutgoingControllerUsage" and target type "ControllerUsage" are the same strings
			// that getRelationCollection, _getAggregatedViaRole and the paste and event code rely
			// on.
			String[][] lOutgoingAggregations = new String[][] {
				{ "OutgoingControllerUsages",	
					"OutgoingControllerUsage",			
					"multiple",
					"ControllerUsage",
					"false", 	
					"",
					"normal",
					"",
				},
			};
			// Records that instances are aggregated by a ComponentUsage under
			// "ComponentControllerUsages".
			String[][] lIncomingAggregations = new String[][] {
				{ "ComponentUsage",
					"ComponentControllerUsages",
				},
			};
			// Declares the single "UsedComponentController" association to a Controller that
			// getRelationVariable, the compare methods and _validate work with.
			String[][] lAssociations = new String[][] {
				{ "UsedComponentController",
					"UsedComponentController",			
					"single",
					"Controller",	
					"false", 	
					"normal",
					"",
					"false",
				},
			};
			String[][] lIncomingAssociations = new String[][] {};
			String[] lSubClasses = new String[] {};
			
			metaClass = new WebDynproMetaClass (
				"com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage",	// Name
				"CommonDevelopmentObject",	// SuperClass
				lSubClasses,
				false,										// Abstract
				false,										// ReluctantState
				lProperties,
				lOverriddenDefaultValues,
				lOutgoingAggregations,
				lIncomingAggregations,
				lAssociations,
				lIncomingAssociations,
				"", // TypeProjection
				"" //AspectObject
			);
		}
	}

	/**
	 * Proxy-side children; null means there are none. It is created on demand by
	 * getOutgoingControllerUsagesCollection() and reset to null when the last child is removed or
	 * when injected state has no children, so every reader must check for null.
	 */
	private AggregationCollectionImpl mOutgoingControllerUsages = null;

	/**
	 * Asks the superclass first; only "UsedComponentController" is resolved here, and any other
	 * relation the superclass does not know gives null.
	 */
	public DevelopmentObjectProxy getRelationVariable (Relation relation)
	{
		DevelopmentObjectProxy lProxy = super.getRelationVariable (relation);
		if (lProxy != null) {
			return lProxy;
		}
		if (relation.getName().equals ("UsedComponentController")) {
			DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getUsedComponentController();
			// The reference is read only after getUsedComponentController(), because that call can
			// swap the stored reference between its resolvable and unresolvable forms; reading it
			// after the call sees the swapped form.
			ReferenceManager.Reference lReference = getComponentControllerUsageState().getUsedComponentController();
			// an unresolvable reference is represented by a placeholder proxy
			if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
				// When the target cannot be resolved, getUsedComponentController() returns null,
				// so the caller gets this placeholder instead of a bare null.
				return new UnresolvableObjectProxy (lReference);
			}
			return lAssociatedObject;
		}
		return null;
	}

	/**
	 * Only "OutgoingControllerUsages" is served here; when the collection is null or the name
	 * differs, the null result from the superclass is returned.
	 */
	public MetamodelCollection getRelationCollection (Relation relation)
	{
		MetamodelCollection lProxyCollection = super.getRelationCollection (relation);
		if (lProxyCollection != null) {
			return lProxyCollection;
		}
		MetamodelCollection lStateCollection = null;
		if (relation.getName().equals ("OutgoingControllerUsages") && mOutgoingControllerUsages != null) {
			try {
				// A clone is handed out, so callers that add to or remove from the result do not
				// change this proxy's aggregation.
				return (MetamodelCollection) mOutgoingControllerUsages.clone();
			}
			catch (CloneNotSupportedException ex) {
				return lProxyCollection;
			}
		}
		return lProxyCollection;
	}

	/**
	 * Leaves the proxy uninitialized; root, name, parent and data state stay unset until something
	 * else assigns them.
	 */
	protected ComponentControllerUsageProxy()
	{
	}

	/**
	 * Constructor used to create instances of this class.
	 */
	public ComponentControllerUsageProxy (RootImpl root, String componentControllerUsageName,
		DevelopmentObjectProxy parent)
	{
		// The proxy starts HOLLOW, with no state loaded; the aggregation key is derived from this
		// proxy, so it is computed only after the name and parent are assigned.
		_initialize (root);
		_mName = componentControllerUsageName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey (this);
		_setDataState (DataState.HOLLOW);
	}

	/**
	 * @see DevelopmentObjectProxy#getDevelopmentObjectEnum()
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		// Fixed type tag that identifies this proxy kind as COMPONENTCONTROLLERUSAGE.
		return WebDynproDevelopmentObjectEnum.COMPONENTCONTROLLERUSAGE;
	}

	/**
	 * Delegates visitor to the corresponding visitXYZ() method.
	 */
	public void accept (MetamodelVisitor visitor)
	{
		// Visitors of any other type are ignored without an error.
		if (visitor instanceof WebDynproVisitor) {
			((WebDynproVisitor) visitor).visitComponentControllerUsage (this);
		}
	}

	/**
	 * @see DevelopmentObjectProxy#_createState()
	 */
	protected DevelopmentObjectState _createState()
	{
		// Builds an empty state for a newly created object, marks it NEW and copies the proxy's
		// name into it; createOutgoingControllerUsage calls the child's version of this to create
		// the child's state.
		_mState = new ComponentControllerUsageState();
		_setDataState (DataState.NEW);
		_mState.setName (_mName);
		return _mState;
	}

	/**
	 * Returns the superclass children followed by the outgoing controller usages; includeMDOs is
	 * passed only to the superclass.
	 */
	public Vector _getAllChildren (boolean includeMDOs)
	{
		Vector lResult = new Vector();

		lResult.addAll (super._getAllChildren (includeMDOs)); // get its local MDOPackage children
		if (mOutgoingControllerUsages != null) {
			lResult.addAll (mOutgoingControllerUsages);
		}

		return lResult;
	}

	/**
	 * The parent is returned only when it reports that it holds this proxy under the role
	 * "ComponentControllerUsage"; for any other role, or no parent, the result is null.
	 */
	public ComponentUsage getComponentUsage()
	{
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (_mParent != null && _mParent._getAggregatedViaRole (this).equals ("ComponentControllerUsage")) {
				return (ComponentUsage) _mParent;
			}
			return null;
		}
	}

	/**
	 * An empty string means the child is not aggregated by this object; the superclass is checked
	 * before the local collection.
	 */
	public String _getAggregatedViaRole (DevelopmentObjectProxy child)
	{
		_prepareForRead();
		String lRole = super._getAggregatedViaRole (child); // is it a local MDOPackage child?
		if (!lRole.equals (""))
			return lRole;

		// check if child belongs to any aggregation controlled by us
		if (mOutgoingControllerUsages != null && mOutgoingControllerUsages.contains (child))
			return "OutgoingControllerUsage";

		return "";
	}

	/**
	 * _mState is assigned before the superclass call so the superclass already sees the new state.
	 * Example: with existing children {a, b} and injected child states {a, c}, proxy a is reused,
	 * c gets a new proxy, and b is left in the previous copy for cleanup below.
	 */
	protected void _injectState (String parentPath, DevelopmentObjectState state)
	{
		_mState = state;

		super._injectState (parentPath, state);

		//
		//create all outgoing controller usages
		//

		MetamodelCollection stateCollection = null;
		
		// keep old collection of aggregated controller usages
		AggregationCollectionImpl lPreviousOutgoingControllerUsages = null;
		
		// A copy of the current children serves as the list of removal candidates; each reused
		// proxy is struck from it inside the loop.
		if (mOutgoingControllerUsages != null) {
			try {
				lPreviousOutgoingControllerUsages =
					(AggregationCollectionImpl) mOutgoingControllerUsages.clone();
			}
			catch (CloneNotSupportedException ex) {
			}
		}
		
		if (getComponentControllerUsageState().hasOutgoingControllerUsage()) {

			try {
				// The loop runs over a copy of the state's child collection, not over the live
				// collection that child injection works with.
				stateCollection =
					(MetamodelCollection) getComponentControllerUsageState().getOutgoingControllerUsagesCollection().clone();

			}
			catch (CloneNotSupportedException ex) {
			}
			
			Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				ControllerUsageState lState = (ControllerUsageState) it.next();

				// try to re-use existing object
				ControllerUsageProxy lProxy = null;
				// The existing proxy is looked up with the lowercased state name.
				if (mOutgoingControllerUsages != null) {
					lProxy =
						(ControllerUsageProxy)
						mOutgoingControllerUsages.getWithExactCase (lState.getNameToLower());
				}

				if (lProxy == null) {
					// The new proxy is added only to the proxy-side collection; the child's state
					// is not added to the state collection here because it already comes from that
					// collection.
					lProxy = new ControllerUsageProxy (_mRoot, lState.getName(), this);
					getOutgoingControllerUsagesCollection().add (lProxy); // add to collection
				} else {
					// mark used object
					lPreviousOutgoingControllerUsages.remove (lProxy);
				}
				
				// Example: parentPath "P" and child name "U1" give "P/OutgoingControllerUsage:U1";
				// a null parentPath gives "OutgoingControllerUsage:U1".
				String childPath = parentPath != null ? parentPath + "/" + "OutgoingControllerUsage" + ":" + lState.getName() : "OutgoingControllerUsage" + ":" + lState.getName();
				// The child is cached under its path in the owning MDO before its own state is
				// injected with that same path.
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath,  lState);
			}
		} else {
			// The injected state has no children, so every former child remains in the previous
			// copy and is handled by the cleanup loop below.
			mOutgoingControllerUsages = null; // no data
		}
		
		// Proxies still listed here had no matching child state in the injected data. Only those
		// that are not HOLLOW are deleted internally; hollow ones are only taken out of the
		// collection.
		if (lPreviousOutgoingControllerUsages != null) {
			Iterator it = lPreviousOutgoingControllerUsages.iterator();
			while (it.hasNext()) {
				ControllerUsageProxy proxy = (ControllerUsageProxy) it.next();
				// delete embedded object struct, if it was not touched while injecting the state above.
				if (proxy._getDataState() != DataState.HOLLOW) {
					proxy._deleteInternal();
				} else if (mOutgoingControllerUsages != null) {
					mOutgoingControllerUsages.remove(proxy);
				}
			}
		}
		
		//------------ mark state as synced: (A)
		_setDataState (DataState.SYNCED);
	}

	/**
	 * Unlike _injectState, this path never reuses proxies: each child state gets a new proxy, and
	 * the object ends in state NEW instead of SYNCED.
	 */
	protected void _injectStateFromClipboard (DevelopmentObjectState state, HashMap objectStates,
		HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
		throws CreateException
	{
		_mState = state;

		LanguageState lLanguageState =
			(LanguageState) languageStates.get(state);
		// The language state for this object is pasted into the MDO text pool and then taken out
		// of the map, so the same texts are not added twice.
		if (lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}

		super._injectStateFromClipboard (state, objectStates, languageStates, sourcePathIdentifier);

		Vector lVector = null;

		//------------ create all outgoing controller usages
		if (getComponentControllerUsageState().hasOutgoingControllerUsage()) {

			Iterator it = getComponentControllerUsageState().getOutgoingControllerUsagesCollection().iterator();
			while (it.hasNext()) {
				ControllerUsageState lState = (ControllerUsageState) it.next();
				ControllerUsageProxy lProxy = new ControllerUsageProxy (_mRoot, lState.getName(), this);
				getOutgoingControllerUsagesCollection().add (lProxy); // add to collection
				lProxy._injectStateFromClipboard (lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		//------------ mark state as new: (A)
		_setDataState (DataState.NEW);
	}

	/**
	 * Pastes copied object states under this object and returns the newly created proxies; states
	 * of other kinds are left for the superclass paste.
	 */
	public ArrayList _clipboardPaste (AggregationImpl aggregation, HashMap targetAggregations,
		ArrayList objectStatesOrdered, HashMap objectStates,
		HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
		throws CreateException
	{
		try {
			// Any failure to make the object modifiable is wrapped in CreateException, the only
			// checked exception this method declares.
			_prepareForModify();
		}
		catch (Exception ex) {
			throw new CreateException (ex);
		}

		ArrayList lResult = new ArrayList();

		// If an aggregation is given but belongs to a superclass rather than to this metaclass,
		// the whole paste is handed to the superclass unchanged.
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains (aggregation)) {
				// ignore aggregation paths != null from super classes
				return super._clipboardPaste (aggregation, targetAggregations, objectStatesOrdered,
				objectStates, languageStates, sourcePathIdentifier);
			}
		}

		boolean lModified = false;

		// create only children not created in super paste
		Iterator it = objectStatesOrdered.iterator();
		while (it.hasNext()) {
			DevelopmentObjectState lState = (DevelopmentObjectState) it.next();

			// The class test is exact, so instances of subclasses of ControllerUsageState are not
			// picked up here and stay in the list for the superclass.
			if (lState.getClass() == ControllerUsageState.class) {
				if (!hasOutgoingControllerUsage (lState.getName())) {
					ControllerUsageProxy lProxy = new ControllerUsageProxy (_mRoot, lState.getName(), this);
					getOutgoingControllerUsagesCollection().add (lProxy);
					
					// The pasted state is added to the state collection as well as the proxy
					// collection, keeping the two in step.
					getComponentControllerUsageState().getOutgoingControllerUsagesCollection().add((ControllerUsageState) lState);
					
					try {
						lProxy._injectStateFromClipboard (lState, objectStates, languageStates, sourcePathIdentifier);
					} catch (CreateException ex) {
						// On failure the half-built child is removed again before the exception is
						// rethrown; children pasted earlier in the same loop stay in place.
						lProxy._deleteInternal();
						throw ex;	
					}
					// Removing the state from the caller's list marks it as consumed, so the
					// superclass paste below does not create it a second time.
					it.remove();
					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated ("OutgoingControllerUsages", lProxy);
						lProxy._notifyObjectCreated();
					}
					lModified = true;
					lResult.add (lProxy);
				}
				else {
					// The name check goes through hasOutgoingControllerUsage; a clash aborts the
					// whole paste with a CreateException.
					String lMessage = "ControllerUsage \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException (exceptionMessage(lMessage));
				}
			}
		}

		// The data state changes to MODIFIED only if at least one child was pasted here.
		if (lModified) {
			_setDataState (DataState.MODIFIED);
		}

		// The superclass is called only for states still left in the list after this loop consumed
		// the controller usages.
		if (!objectStatesOrdered.isEmpty()) {
			// create rest via super paste
			ArrayList lSubResult = super._clipboardPaste (aggregation, targetAggregations,
			objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);

			lResult.addAll (lSubResult);
		}

		return lResult;
	}

	/**
	 * @see DevelopmentObject#_childObjectRefactored(String, DevelopmentObjectProxy)
	 */
	public void _childObjectRefactored (String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		// After a child has been renamed, its key is refreshed in both the proxy collection and
		// the state collection; children of other aggregations are left to the superclass.
		super._childObjectRefactored (oldAggregationKey, childObject);

		if (mOutgoingControllerUsages != null && mOutgoingControllerUsages.contains (childObject)) {
			_prepareForModify();
			mOutgoingControllerUsages.updateKey (childObject);
			getComponentControllerUsageState().getOutgoingControllerUsagesCollection().updateKey(childObject._getState());
			_setDataState (DataState.MODIFIED);
			return;
		}
	}

	public void _removeChildObject (DevelopmentObjectProxy object, String roleName)
	{
		// Runs for any role, but only "OutgoingControllerUsage" is handled locally; the object is
		// marked MODIFIED in every case.
		_prepareForModify();

		super._removeChildObject (object, roleName);

		if (roleName.equals ("OutgoingControllerUsage")) {
			if (mOutgoingControllerUsages != null) {
				mOutgoingControllerUsages.remove (object);
				// An emptied proxy collection is reset to null, which keeps the rule that null
				// means no children.
				if (mOutgoingControllerUsages.isEmpty()) {
					mOutgoingControllerUsages = null;
				}
			}
			// The state entry is removed even when the proxy collection is already null; an
			// emptied state collection is freed to match.
			getComponentControllerUsageState().getOutgoingControllerUsagesCollection().remove((ControllerUsageState) object._getState());
			if (getComponentControllerUsageState().getOutgoingControllerUsagesCollection().isEmpty() == true) {
				getComponentControllerUsageState().freeOutgoingControllerUsagesCollection();
			}	
		}

		_setDataState (DataState.MODIFIED);
	}

	/**
	 * @see DevelopmentObject#_addChildObject(DevelopmentObjectProxy, String)
	 */
	public void _addChildObject (DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();

		super._addChildObject (object, roleName);

		// The child is added to both collections; the cast requires the child's state to be a
		// ControllerUsageState.
		if (roleName.equals ("OutgoingControllerUsage")) {
			getOutgoingControllerUsagesCollection().add (object);
			getComponentControllerUsageState().getOutgoingControllerUsagesCollection().add((ControllerUsageState) object._getState());		
		}

		_setDataState (DataState.MODIFIED);
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage#createOutgoingControllerUsage(String)
	 */
	public ControllerUsage createOutgoingControllerUsage (String controllerUsageName)
		throws CreateException
	{
		// Steps run in a fixed order: check the name, reject duplicates, create the proxy, add it,
		// create and add its state, then send events. A DataStateException from preparing the
		// object is rethrown as CreateException.
		final String method = "createOutgoingControllerUsage()";
		ControllerUsageProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(controllerUsageName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "ControllerUsage name \"" + controllerUsageName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createOutgoingControllerUsage()", lMessage);
					}
					throw new CreateException (lMessage, ex);
				}
				// The lookup goes through getOutgoingControllerUsage, which returns null when
				// there are no children, so the first child always passes this check.
				if (hasOutgoingControllerUsage(controllerUsageName)) {
					String lMessage = "ControllerUsage \"" + controllerUsageName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createOutgoingControllerUsage()", lMessage);
					}
					throw new CreateException (lMessage);
				}
				lProxy = new ControllerUsageProxy (_mRoot, controllerUsageName, this);
				getOutgoingControllerUsagesCollection().add (lProxy); // add to collection
				// _createState() on the child both builds its state and marks the child NEW before
				// the state joins this object's collection.
				getComponentControllerUsageState().getOutgoingControllerUsagesCollection().add((ControllerUsageState) lProxy._createState());
				// Events go out only after proxy and state are both in place, so listeners see a
				// complete child.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("OutgoingControllerUsages", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException (ex);
			}
		}
		return lProxy;
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage#getOutgoingControllerUsage(String)
	 */
	public ControllerUsage getOutgoingControllerUsage(String controllerUsageName)
	{
		synchronized (_mMetamodel) {
			_prepareForRead();
			// A null collection means there are no children, so the lookup returns null without
			// creating an empty collection.
			if (mOutgoingControllerUsages == null) {
				return null;
			}
			return (ControllerUsage) mOutgoingControllerUsages.get (controllerUsageName);
		}
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage#getOutgoingControllerUsages()
	 */
	public ControllerUsage[] getOutgoingControllerUsages()
	{
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mOutgoingControllerUsages == null) {
				// Gives a new empty array instead of null when there are no children.
				return new ControllerUsage[0];
			}
			// The array follows the iteration order of the aggregation collection.
			return (ControllerUsage[]) mOutgoingControllerUsages.toArray (new ControllerUsage [0]);
		}
	}

	/**
	 * Creates the collection on first use, so calling it adds an empty collection as a side
	 * effect; read-only methods use the field directly to avoid that.
	 */
	MetamodelCollection getOutgoingControllerUsagesCollection()
	{
		if (mOutgoingControllerUsages == null) {
			mOutgoingControllerUsages = new AggregationCollectionImpl (this, "OutgoingControllerUsages");
		}
		return mOutgoingControllerUsages;
	}
	
     /**
      * @see com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage#hasOutgoingControllerUsage(String)
      */
     public boolean hasOutgoingControllerUsage(String controllerUsageName)
	 {
	   	synchronized (_mMetamodel) {
	    	_prepareForRead();
			// The nested lock on _mMetamodel is reentrant in Java, so calling the synchronized
			// getter here does not block.
			return getOutgoingControllerUsage(controllerUsageName) != null;
	   	}
     }

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage#getOutgoingControllerUsageCount()
	 */	
	public int getOutgoingControllerUsageCount()
	{
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mOutgoingControllerUsages == null) return 0;
			return mOutgoingControllerUsages.size();
		}
	}     

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage#hasUsedComponentController()
	 */
	public boolean hasUsedComponentController()
	{
		synchronized (_mMetamodel) {
			// The read preparation happens inside getUsedComponentController(), which can update
			// the stored reference.
			return getUsedComponentController() != null;
		}
	}
     
	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage#setUsedComponentController(Controller)
	 */
	public void setUsedComponentController(Controller object)
	{
		// Sets or clears the association. Passing null while a stored reference exists, including
		// an unresolvable one, still clears it; passing the controller that is already set does
		// nothing.
		synchronized (_mMetamodel) {
			_prepareForModify();

			ControllerProxy lOldProxy = (ControllerProxy) getUsedComponentController();
			if ((object == null && getComponentControllerUsageState().getUsedComponentController() == null) ||
				(object != null && object == lOldProxy)) {
				return; // unchanged, nothing to do
			}
				
			ControllerProxy lNewProxy = (ControllerProxy) object;			
			if(lNewProxy != null) {
				// A controller from another metamodel instance is rejected with
				// IllegalObjectException, an unchecked exception, before any state changes.
				if (lNewProxy.getMetamodel() != getMetamodel()) {
					throw new IllegalObjectException("Object belongs to different address space!");
				}
				// Only the controller's reference is stored, not the proxy; it is resolved again
				// on each read.
				getComponentControllerUsageState().setUsedComponentController(lNewProxy._getReference());
			} 
			else {
				getComponentControllerUsageState().setUsedComponentController(null);
			}

			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				// The change event carries the old controller's key, or null if none resolved,
				// together with the new proxy.
				DevelopmentObjectKey lKey = null;
				if (lOldProxy != null) {
					lKey = lOldProxy._getKey();
				}
				_notifyReferencedObjectChanged("UsedComponentController",  lKey, lNewProxy);
			}
		}
	}

     /**
      * @see com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage#getUsedComponentController()
      */
     public Controller getUsedComponentController()
     {
		// Resolves the stored reference through the metamodel and returns null when the target
		// does not exist. Reading also repairs the stored form: an unresolved plain reference is
		// replaced by an unresolvable reference from the reference manager, and a stored
		// unresolvable reference whose target now exists is replaced by that target's reference,
		// without changing the data state.
		final String method = "getUsedComponentController()";
		synchronized (_mMetamodel) {
			_prepareForRead();
			ControllerProxy lResult = null;
			if (getComponentControllerUsageState().getUsedComponentController() != null) {
				ReferenceManager.Reference lReference = getComponentControllerUsageState().getUsedComponentController();
				
				if (_mMetamodel.objectExists(lReference)) {
					lResult = (ControllerProxy) _mMetamodel.getObjectFromKey(lReference);
				}
				
				if (lResult == null && (!(lReference instanceof ReferenceManager.UnresolvableReference)))  {
					ReferenceManager.UnresolvableReference unresolvableRef  = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
								   lReference.getMDOName(),lReference.getMDOType(),lReference.getPath());
					getComponentControllerUsageState().setUsedComponentController(unresolvableRef);		   	
				}
				else if ((lResult != null) && (lReference instanceof ReferenceManager.UnresolvableReference)) {
					getComponentControllerUsageState().setUsedComponentController(lResult._getReference());		   				
				}			
			}
			return lResult;
		}
     }


	public void _delete(boolean unsetAssociations)
	       throws DeleteException
	{
		// The superclass delete runs first; then a ComponentUsageProxy parent is told to drop this
		// object from its own children.
		super._delete (unsetAssociations);
		if(_mParent != null && _mParent instanceof ComponentUsageProxy) {
			((ComponentUsageProxy) _mParent)._removeComponentControllerUsage (this);
		}
	}

	/**
	 * Drops one child from both collections, freeing each once it is empty, and sends the delete
	 * event; a proxy that is not a current child leaves everything unchanged.
	 */
	void _removeOutgoingControllerUsage (ControllerUsageProxy child)
	{
		_prepareForModify();

		if (mOutgoingControllerUsages != null && mOutgoingControllerUsages.contains (child)) {
			mOutgoingControllerUsages.remove (child);
			if (mOutgoingControllerUsages.isEmpty()) {
				mOutgoingControllerUsages = null;
			}
			getComponentControllerUsageState().getOutgoingControllerUsagesCollection().remove((ControllerUsageState) child._getState());
			if (getComponentControllerUsageState().getOutgoingControllerUsagesCollection().isEmpty() == true) {
				getComponentControllerUsageState().freeOutgoingControllerUsagesCollection();
			}
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted ("OutgoingControllerUsages", child);
			}
			_setDataState (DataState.MODIFIED);
		}
	}

	/**
	 * @see DevelopmentObject#_isEqualTo(DevelopmentObject, CompareService, boolean)
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		// Two objects are equal when the superclass test, the local state, the children matched by
		// name (if children are included) and the association (if associations are included) all
		// agree. The cast assumes the given object is of this class.
		if (!super._isEqualTo (object, compareService, isRootObject))
			return false;
		ComponentControllerUsageProxy lProxy = (ComponentControllerUsageProxy) object;
		// check the local state
		if (!_mState.isEqualTo (lProxy._mState, isRootObject))
			return false;

		if (compareService.getIncludeChildren()) {
			// A null collection on one side and a non-null one on the other counts as unequal,
			// even though a null collection holds no children.
			if ((mOutgoingControllerUsages == null && lProxy.mOutgoingControllerUsages != null)
			|| (mOutgoingControllerUsages != null && lProxy.mOutgoingControllerUsages == null)) {
				return false;
			}			
			if (mOutgoingControllerUsages != null && lProxy.mOutgoingControllerUsages != null) {
				if (mOutgoingControllerUsages.size() != lProxy.mOutgoingControllerUsages.size()) {
					return false;
				}
				Iterator it = mOutgoingControllerUsages.iterator();
				while (it.hasNext()) {
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
					// Children are paired by name rather than by position, so order does not
					// matter; a name missing on the other side gives false.
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mOutgoingControllerUsages.get(lFirstProxy.getName());
					if (lSecondProxy == null || !(lFirstProxy._isEqualTo (lSecondProxy, compareService, false))) {
						return false;
					}
				}
			}
		}

		if (compareService.getIncludeAssociations()) {
			// Within one metamodel, controllers that are not both inner objects of the comparison
			// must be the very same proxy.
			if(getMetamodel() == lProxy.getMetamodel()){
				DevelopmentObjectProxy object1 =
					(DevelopmentObjectProxy)getUsedComponentController();
      			DevelopmentObjectProxy object2 =
					(DevelopmentObjectProxy)lProxy.getUsedComponentController();		
				if(compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)){
					if(! compareService.associateSameInnerObject(object1, object2)){
						return false;
					} 
				}else if(object1 != object2) {
					return false;
				}
			}
			else {
				DevelopmentObjectProxy object1 =
					(DevelopmentObjectProxy)getUsedComponentController();
				DevelopmentObjectProxy object2 =
					(DevelopmentObjectProxy)lProxy.getUsedComponentController();
				// Across metamodels: two nulls are equal, one null is not, inner objects are
				// matched by the compare service, and any other pair is equal when their keys
				// match. Example: two distinct proxies whose keys are equal compare as equal.
				if(! (object1 == null && object2 == null)) {
					if(object1 == null ^ object2 == null)	{
							return false;
					} else if(compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {                                           
						if(! compareService.associateSameInnerObject(object1, object2)){
							return false;
						}
					} 
					else	{
						if ( (!(object1._getKey().equals(object2._getKey())))	){
							return false;
						}
					}
				}
			}
		}	

		return true;
	}

	/**
	 * Computes the differences to the given object.
	 * @see DevelopmentObjectProxy#_compareTo(DevelopmentObjectProxy, CompareService, boolean) 
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
	{
		// Records differences instead of returning a result: the superclass and the local state go
		// first, then the children and the association are passed to the compare service.
		ComponentControllerUsageProxy lProxy = (ComponentControllerUsageProxy) object;

		super._compareTo (object, compareService, isRootObject);

		// compare local state
		_mState.compareTo (this, lProxy._mState, compareService, isRootObject);
		
		if (compareService.getIncludeChildren()){
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "OutgoingControllerUsages",
					mOutgoingControllerUsages, lProxy.mOutgoingControllerUsages);
		}

		if (compareService.getIncludeAssociations()){
				// The raw stored references are passed along with the resolved controllers, so
				// differences can still be found when a controller does not resolve.
				compareService.computeDeltaForSingleAssociation(this, "UsedComponentController",
					(DevelopmentObjectProxy)this.getUsedComponentController(),
					(DevelopmentObjectProxy)lProxy.getUsedComponentController(),
					getComponentControllerUsageState().getUsedComponentController(),
					lProxy.getComponentControllerUsageState().getUsedComponentController());
		}				
	}

     private ComponentControllerUsageState getComponentControllerUsageState()
     {
          // The cast is valid only after a state has been created or injected; before that _mState
          // is unset.
          return (ComponentControllerUsageState) _mState;
     }

	/**
	 * @see com.sap.ide.metamodel.general.DevelopmentObjectProxy#getMetaClass()
	 */    
	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}

	/**
	 * Static, so the metaclass can be read without an instance; the first call triggers
	 * construction in MetaClassHolder.
	 */
	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}

	public String _getClassName()
	{
		return "ComponentControllerUsage";
	}

	/**
	 * Validate this DevelopmentObject
	 */
	public Vector _validate()
	{
		// Adds problems to the returned list instead of throwing: the superclass results come
		// first, then a missing UsedComponentController, which also covers a reference that does
		// not resolve, adds an ObjectRequiredException.
		Vector lResult = new Vector();

		synchronized ( _mMetamodel ){
			lResult.addAll (super._validate());

			// check association [1] (UsedComponentController)
			if(!this.hasUsedComponentController()) {
				if (sLocation.beInfo()) {
					sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"UsedComponentController\", object: " + this.getKey());
				}
				lResult.add(new ObjectRequiredException(this, "ComponentControllerUsage", "UsedComponentController", "1"));
			}
		}
		return lResult;
	}

	/**
	 * @returns A string representation of this object.
	 */
	public String _toString()
	{
		// Produces two lines, each ending in the platform line separator: the class name with data
		// state and key, then the name.
		StringBuffer lText = new StringBuffer();

		lText.append("ComponentControllerUsage[" + _getDataState() + "]:" + " Key=" + this._getKey() +
			System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));

		return lText.toString();
	}
}

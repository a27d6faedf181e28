/*
 * Holds one navigation link in a Web Dynpro metamodel as a proxy over a NavigationLinkState. The
 * link owns zero or more NavigationTargetReference children, kept in two parallel collections:
 * proxies in mTargetReferences and states inside the link's state. It also refers to one
 * OutboundPlug (Source) and one ViewUsage (SourceViewUsage), which are stored in the state only as
 * ReferenceManager references and resolved on each read. Public accessors lock on the shared
 * metamodel and call _prepareForRead or _prepareForModify first. The underscore methods rebuild,
 * paste, compare and validate the link and keep both collections and the data state in step.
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
import com.sap.ide.metamodel.webdynpro.component.NavigationLinks;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationTargetReference;
import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class NavigationLinkProxy extends CommonDevelopmentObjectProxy implements NavigationLink {

	// Class reference to location for logging and tracing
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.NavigationLinkProxy");

	/**
	 * Static holder for the metaclass; under Java class-initialisation rules its static block runs
	 * only when metaClass is first read through _getMetaClass.
	 */
	private static class MetaClassHolder {
		static WebDynproMetaClass metaClass = null;
		static {
			// NavigationLink:
			String[][] lProperties = new String[][]{};
			String[][] lOverriddenDefaultValues = new String[][]{};
			// Declares one multiple aggregation "TargetReferences" of NavigationTargetReference
			// objects under the role "TargetReference", the role string that the child add, remove
			// and lookup methods below compare against.
			String[][] lOutgoingAggregations = new String[][]{{"TargetReferences", "TargetReference", "multiple", "NavigationTargetReference", "false", "NavigationLink", "normal", "NavigationLink"}};
			String[][] lIncomingAggregations = new String[][]{{"NavigationLinks", "NavigationLinks"}};
			// Declares the two single associations, "Source" to an OutboundPlug and
			// "SourceViewUsage" to a ViewUsage, which match the two reference slots in the state.
			String[][] lAssociations = new String[][]{{"Source", "Source", "single", "OutboundPlug", "false", "normal", "", "false"}, {"SourceViewUsage", "SourceViewUsage", "single", "ViewUsage", "false", "normal", "", "false"}};
			String[][] lIncomingAssociations = new String[][]{};
			String[]	lSubClasses = new String[]{};

			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink", "CommonDevelopmentObject", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
		}
	}

	/**
	 * Proxies of the owned target references; null, not empty, whenever the link has none, so
	 * every reader checks for null first and getTargetReferencesCollection creates it on demand.
	 */
	private AggregationCollectionImpl mTargetReferences = null;

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getRelationVariable(Relation relation)
	 */
	public DevelopmentObjectProxy getRelationVariable(Relation relation) {
		// check set/get-style relation
		DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);

		// we found it?
		if (lProxy != null)
			return lProxy;

		// retrieve relation variable
		if (relation.getName().equals("Source")) {
			// getSource may itself replace an unresolved stored reference with an
			// UnresolvableReference, so the reference read on the next line already reflects that
			// rewrite.
			lProxy = (DevelopmentObjectProxy)getSource();
			// If the target can't be found, getSource returned null and the state now holds an
			// UnresolvableReference, so the caller gets an UnresolvableObjectProxy instead of
			// null; null is returned only when no Source was ever set.
			ReferenceManager.Reference lReference = getNavigationLinkState().getSource();

			// reference available?
			if (lReference != null) {
				// check if reference is unresolvable
				if (lReference instanceof ReferenceManager.UnresolvableReference)
					lProxy = new UnresolvableObjectProxy(lReference);
			}

			return lProxy;
		} else if (relation.getName().equals("SourceViewUsage")) {
			// Same scheme as Source: getSourceViewUsage may first rewrite the stored reference,
			// then an unresolvable one is wrapped in an UnresolvableObjectProxy.
			lProxy = (DevelopmentObjectProxy)getSourceViewUsage();
			ReferenceManager.Reference lReference = getNavigationLinkState().getSourceViewUsage();

			// reference available?
			if (lReference != null) {
				// check if reference is unresolvable
				if (lReference instanceof ReferenceManager.UnresolvableReference)
					lProxy = new UnresolvableObjectProxy(lReference);
			}

			return lProxy;
		}
		// Any other relation name that the superclass didn't handle yields null.
		return null;
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getRelationCollection(Relation relation)
	 */
	public MetamodelCollection getRelationCollection(Relation relation) {
		// check set/get-style collection
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);

		// we found it?
		if (lProxyCollection != null)
			return lProxyCollection;

		// retrieve relation collection
		MetamodelCollection lStateCollection = null;
		// Only "TargetReferences" is a collection relation here; the result is a clone of the
		// proxy collection, or null when the link has no target references or the clone fails.
		if (relation.getName().equals("TargetReferences")) {
			if (mTargetReferences != null) {
				try {
					return (MetamodelCollection)mTargetReferences.clone();
				} catch (CloneNotSupportedException ex) {}
			}
		}
		return lProxyCollection;
	}

	/**
	 * Prevent anyone from creating an instance via the default constructor.
	 */
	protected NavigationLinkProxy() {
	}

	/**
	 * Creates a particular NavigationLinkProxy object
	 * @param root
	 * @param navigationLinkName
	 * @param parent
	 */
	public NavigationLinkProxy(RootImpl root, String navigationLinkName, DevelopmentObjectProxy parent) {
		// The new proxy starts HOLLOW with no state object; _createState later makes it NEW, and
		// _injectState makes it SYNCED.
		_initialize(root);
		_mName = navigationLinkName;
		_mParent = parent;
		// The aggregation key is taken from this proxy once its name and parent are assigned.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}

	/**
	 * Get the enum of this development object.
	 * @return The enum of his object.
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.NAVIGATIONLINK;
	}

	/**
	 * @see MetamodelProxy#accept(MetamodelVisitor)
	 */
	public void accept(MetamodelVisitor visitor) {
		// Visitors that aren't WebDynproVisitors are silently ignored.
		if (visitor instanceof WebDynproVisitor)
			((WebDynproVisitor)visitor).visitNavigationLink(this);
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_createState()
	 */
	protected DevelopmentObjectState _createState() {
		// create state object
		_mState = new com.sap.ide.metamodel.webdynpro.implementation.NavigationLinkState();

		// A freshly created state is NEW, and its name is copied from the proxy so that proxy and
		// state agree.
		_setDataState(DataState.NEW);

		_mState.setName(_mName);

		return _mState;
	}

	public Vector _getAllChildren(boolean includeMDOs) {
		// call super class to get list of children
		Vector lResult = new Vector();
		// Children from the superclass come first, followed by the target reference proxies;
		// includeMDOs is only passed on to the superclass.
		lResult.addAll(super._getAllChildren(includeMDOs));

		if (mTargetReferences != null)
				lResult.addAll(mTargetReferences);

		return lResult;
	}

	public com.sap.ide.metamodel.webdynpro.component.NavigationLinks getContainer() {
		synchronized (_mMetamodel) {
			_prepareForRead();

			// check if this object has a parent and this object is aggregated as member of "NavigationLinks"
			if ((_mParent != null) && (_mParent._getAggregatedViaRole(this).equals("NavigationsLink")))
				return (NavigationLinks)_mParent;

			return null;
		}
	}

	/**
	 * see DevelopmentObjectProxy#_getAggregatedViaRole(DevelopmentObjectProxy)
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();

		// The superclass roles are checked first; an empty string means the child is not
		// aggregated by this link under any role.
		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals(""))
			return lRole;

		if ((mTargetReferences != null) && (mTargetReferences.contains(child)))
			return "TargetReference";
		return "";
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectState(String, DevelopmentObjectState)
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The state is assigned before the superclass call so that getNavigationLinkState works
		// during and after it.
		_mState = state;

		super._injectState(parentPath, state);

		// Reconciles the existing child proxies with the injected child states. Proxies whose
		// exact lower-cased name matches a state are reused, missing ones are created, and
		// leftovers are deleted. Example: proxies {A, B} and states {B, C} reuse B, create C, and
		// delete A unless A is still HOLLOW.
		MetamodelCollection stateCollection = null;
		// create previous collection copy
		AggregationCollectionImpl lPreviousTargetReferences = null;
		// This snapshot of the current proxies becomes the leftover list; each proxy that is
		// matched below is removed from it.
		if (mTargetReferences != null) {
			try {
				lPreviousTargetReferences = (AggregationCollectionImpl)mTargetReferences.clone();
			} catch (CloneNotSupportedException ex) {}
		}

		if (getNavigationLinkState().hasTargetReference()) {
			try {
				// The loop iterates over a clone of the state collection rather than the live one.
				stateCollection  = (MetamodelCollection)getNavigationLinkState().getTargetReferencesCollection().clone();
			} catch (CloneNotSupportedException ex) {}
			Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				NavigationTargetReferenceState lState = (NavigationTargetReferenceState)it.next();
				NavigationTargetReferenceProxy lProxy = null;

				// look in current collection for object
				if (mTargetReferences != null)
							lProxy = (NavigationTargetReferenceProxy)mTargetReferences.getWithExactCase(lState.getNameToLower());

				// not found?
				if (lProxy == null) {
					lProxy = new NavigationTargetReferenceProxy(_mRoot, lState.getName(), this);
					// getTargetReferencesCollection creates the proxy collection if
					// mTargetReferences was null.
					getTargetReferencesCollection().add(lProxy);
				} else
					// found - remove from previous collection
					lPreviousTargetReferences.remove(lProxy);

				// The child's cache path extends the parent path, e.g. parent "P" and child "T"
				// give "P/TargetReference:T", and a null parent path gives "TargetReference:T".
				String childPath = (parentPath!=null) ? parentPath + "/TargetReference:" + lState.getName() : "TargetReference:" + lState.getName();

				// The proxy is cached under its path before its own state is injected, so its
				// children are injected with paths nested under this one.
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath,lState);
			}
		} else
			mTargetReferences = null;

		// now remove remaining previous instances
		if (lPreviousTargetReferences != null) {
			Iterator it = lPreviousTargetReferences.iterator();
			while (it.hasNext()) {
				NavigationTargetReferenceProxy proxy = (NavigationTargetReferenceProxy)it.next();
				// HOLLOW leftovers never received a state and are skipped; every other unmatched
				// proxy is deleted internally.
				if (proxy._getDataState() != DataState.HOLLOW) {
					proxy._deleteInternal();
				}
			}
		}

		// After injection the link mirrors its stored state and is SYNCED.
		_setDataState(DataState.SYNCED);
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectStateFromClipboard(DevelopmentObjectState, HashMap, HashMap, SourcePathIdentifier)
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{

		// Pastes a copied state subtree into this new link. Language texts are moved into the text
		// pool, the superclass part is filled in, and a fresh proxy is built for every child
		// target reference state.
		_mState = state;

		// Retrieve clipboard object from language state hashmap (only one corresponding language state instance for object instance)
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		// Only one language state belongs to each object state; after its texts are pasted it is
		// removed from the map, so the entries left over are only those from outside this subtree.
		if (lLanguageState != null) {
			// Add language dependent text pool entries
			((TextPoolProxy)(_getMDO().getTextPool())).addTextsOnClipboardPaste(lLanguageState);
			// Remove clipboard language state instance from language state hashmap (remaining states are potential reference targets outside of current subtree)
			languageStates.remove(state);
		}

		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

		Vector lVector = null;

		// Unlike _injectState, no proxies are reused here; every child state gets a new proxy,
		// which is added to the collection before it is filled from its own state.
		if (getNavigationLinkState().hasTargetReference()) {
			Iterator it = getNavigationLinkState().getTargetReferencesCollection().iterator();
			while(it.hasNext()){
				NavigationTargetReferenceState lState = (NavigationTargetReferenceState)it.next();
				NavigationTargetReferenceProxy lProxy = new NavigationTargetReferenceProxy(_mRoot, lState.getName(), this);
				getTargetReferencesCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		// set data state to NEW in order to avoid insert-before-commit of states from clipboard
		_setDataState(DataState.NEW);
	}

	/**
	 * see DevelopmentObjectProxy#_clipboardPaste(AggregationImpl, HashMap, ArrayList, HashMap, HashMap, SourcePathIdentifier)
	 */
	 public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	 {
		 // Failures while preparing for modification are wrapped, so callers see only
		 // CreateException.
		 try {
					_prepareForModify();
			} catch(Exception ex) {
					throw new CreateException(ex);
			}

		// The result holds every proxy created by this call, plus whatever the superclass pastes.
		ArrayList lResult = new ArrayList();

		// insert all AggregatedObject...
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// When a target aggregation is given, this class handles it only if it is one of its
			// own aggregations; otherwise the whole paste goes to the superclass. With a null
			// aggregation, the target reference states are pasted here.
			if (lAggregations.contains(aggregation)) {
			} else {
				// ... or children of DevelopmentObject
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		boolean lModified = false;
		// insert all "NavigationTargetReference" states
		Iterator it = objectStatesOrdered.iterator();
		while (it.hasNext()) {
			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
			// Only states whose class is exactly NavigationTargetReferenceState are taken; the
			// exact class comparison means subclasses are not matched.
			if (lState.getClass() == NavigationTargetReferenceState.class) {
				// A name that is already present stops the paste with a CreateException.
				if (this.hasTargetReference(lState.getName())) {
					String lMessage = "NavigationTargetReference \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				NavigationTargetReferenceProxy lProxy = new NavigationTargetReferenceProxy(_mRoot, lState.getName(), this);
				this.getTargetReferencesCollection().add(lProxy);
				// The proxy and its state are added to their collections before the state is
				// injected, so the child can be found while it is being filled.
				getNavigationLinkState().getTargetReferencesCollection().add((NavigationTargetReferenceState)lState);
				try {
					// If filling the child fails, the half-built proxy is deleted internally and
					// the original exception is rethrown.
					lProxy._injectStateFromClipboard((NavigationTargetReferenceState)lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				// Consumed states are taken out of the caller's ordered list, so only unhandled
				// states reach the superclass call below.
				it.remove();

				// Events are sent only when eventing is enabled: first the sub-object creation on
				// this link, then the child's own creation.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("TargetReferences", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
		}
		if (lModified) {
			// The link is marked MODIFIED only if at least one target reference was pasted.
			_setDataState(DataState.MODIFIED);
		}

		// States left in the list, which are not target references, go to the superclass; its
		// results are appended after the ones created here.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}

		return lResult;
	 }

	 /**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored(String, DevelopmentObjectProxy)
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {

		// After a child is renamed, its key is updated in both the proxy collection and the state
		// collection so that later name lookups find it; children that aren't target references
		// are left to the superclass.
		super._childObjectRefactored(oldAggregationKey, childObject);

		if ((mTargetReferences != null) && (mTargetReferences.contains(childObject))) {
			_prepareForModify();
			mTargetReferences.updateKey(childObject);
		  getNavigationLinkState().getTargetReferencesCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(DevelopmentObjectProxy, String)
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// Removes a child under the given role. For "TargetReference" it removes the child from
		// both collections, turns an empty proxy collection into null, and frees an empty state
		// collection; the link is marked MODIFIED whatever the role.
		_prepareForModify();

		super._removeChildObject(object, roleName);

		if (roleName.equals("TargetReference")) {
			if (mTargetReferences != null) {
				mTargetReferences.remove(object);
				if (mTargetReferences.isEmpty())
					mTargetReferences = null;
				}
			getNavigationLinkState().getTargetReferencesCollection().remove((NavigationTargetReferenceState)object._getState());
			if (getNavigationLinkState().getTargetReferencesCollection().isEmpty())
				getNavigationLinkState().freeTargetReferencesCollection();
		}

				_setDataState(DataState.MODIFIED);
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject(DevelopmentObjectProxy, String)
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		// Adds a child under the given role. For "TargetReference" the proxy and its state go into
		// the two collections, and the proxy collection is created if needed; the link is marked
		// MODIFIED whatever the role.
		_prepareForModify();

		super._addChildObject(object, roleName);

		if (roleName.equals("TargetReference")) {
			getTargetReferencesCollection().add(object);
			getNavigationLinkState().getTargetReferencesCollection().add((NavigationTargetReferenceState)object._getState());
		}

		_setDataState(DataState.MODIFIED);
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink#createTargetReference(String)
	 */
	public com.sap.ide.metamodel.webdynpro.component.navigation.NavigationTargetReference createTargetReference(String navigationTargetReferenceName) throws CreateException {
		// Creates and registers a new target reference. The name must pass the naming service and
		// must not be in use already; otherwise a CreateException is thrown and nothing is added.
		String method = "createTargetReference()";
		NavigationTargetReferenceProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// check for a valid name:
				try {
					sNamingService.checkDevelopmentObjectName(navigationTargetReferenceName);
				} catch (IllegalNamingException ex) {
					String lMessage = "NavigationTargetReference name \"" + navigationTargetReferenceName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				if (hasTargetReference(navigationTargetReferenceName)) {
					String lMessage = "NavigationTargetReference \"" + navigationTargetReferenceName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				// create new targetReference
				lProxy = new NavigationTargetReferenceProxy(_mRoot, navigationTargetReferenceName, this);

				// add it to the collection
				getTargetReferencesCollection().add(lProxy);
				// The child's state comes from its own _createState and is added to the link's
				// state collection next to the new proxy.
				getNavigationLinkState().getTargetReferencesCollection().add((NavigationTargetReferenceState) lProxy._createState());

				// send notifications about creation
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("TargetReferences", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				// A DataStateException from _prepareForModify is rethrown as a CreateException.
				throw new CreateException(ex);
			}
		}

		return lProxy;
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink#getTargetReference(String)
	 */
	public com.sap.ide.metamodel.webdynpro.component.navigation.NavigationTargetReference getTargetReference(String navigationTargetReferenceName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// Returns null when there are no target references or no entry under that name; lookup
			// is by name through the proxy collection.
			if (mTargetReferences == null)
				return null;
			// lookup target reference
			return (NavigationTargetReference)mTargetReferences.get(navigationTargetReferenceName);
		}
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink#getTargetReferences()
	 */
	 public com.sap.ide.metamodel.webdynpro.component.navigation.NavigationTargetReference[] getTargetReferences() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// An empty array, never null, is returned when there are no target references.
			if (mTargetReferences == null)
				return new NavigationTargetReference[0];
			// convert collection to array and return it
			return (NavigationTargetReference[])mTargetReferences.toArray(new NavigationTargetReference[0]);
		}
	}

	/**
	 * Returns the target reference collection, creating it on first use.
	 */
	MetamodelCollection getTargetReferencesCollection() {
		// This helper neither locks nor calls _prepareForRead; it only makes sure that the proxy
		// collection exists.
		if (mTargetReferences == null)
					mTargetReferences = new AggregationCollectionImpl(this, "TargetReferences");
		return mTargetReferences;
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink#hasTargetReference(String)
	 */
	public boolean hasTargetReference(String navigationTargetReferenceName) {
		synchronized (_mMetamodel) {
			_prepareForRead();

			// get target reference and decide if one is found
			return (getTargetReference(navigationTargetReferenceName) != null);
		}
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink#getTargetReferenceCount()
	 */
	public int getTargetReferenceCount() {
		synchronized (_mMetamodel) {
			_prepareForRead();

			// The count is 0 while the collection is null.
			if (mTargetReferences == null)
				return 0;
			// return number of target references
			return mTargetReferences.size();
		}
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink#hasSource()
	 */
	public boolean hasSource() {
		// Goes through getSource, so even this check can rewrite the stored reference into or out
		// of an UnresolvableReference.
		synchronized (_mMetamodel) {
			// decide if variable isn't null
			return (getSource() != null);
		}
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink#hasSourceViewUsage()
	 */
	public boolean hasSourceViewUsage() {
		// Goes through getSourceViewUsage, so the same reference rewrite can happen here.
		synchronized (_mMetamodel) {
			// decide if variable isn't null
			return (getSourceViewUsage() != null);
		}
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink#setSource(com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug)
	 */
	public void setSource(com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug object) {
		synchronized (_mMetamodel) {
			// Sets or clears the Source reference, marks the link MODIFIED, and reports the change
			// with the old key and the new proxy.
			_prepareForModify();

			// get old relation variable
			OutboundPlugProxy lOldProxy = (OutboundPlugProxy)getSource();

			// Nothing changes when null is set over an empty slot, or when the current resolved
			// proxy is set again. Setting null over an unresolvable reference still clears it.
			if (	(object == null && getNavigationLinkState().getSource() == null) ||
						(object != null && object == lOldProxy))
				return;

			OutboundPlugProxy lNewProxy = (OutboundPlugProxy)object;

			// set new state child
			if (lNewProxy != null) {
				// A plug from another metamodel is rejected with IllegalObjectException; only the
				// plug's reference is stored in the state, never the proxy.
				if (lNewProxy.getMetamodel() != getMetamodel())
					throw new IllegalObjectException("Object belongs to different address space!");
				getNavigationLinkState().setSource(lNewProxy._getReference());
			} else
				getNavigationLinkState().setSource(null);

			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				DevelopmentObjectKey lKey = null;
				// The old key is null when the previous Source was unset or could not be resolved.
				if (lOldProxy != null)
										lKey = lOldProxy._getKey();
				_notifyReferencedObjectChanged("Source", lKey, lNewProxy);
			}
		}
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink#setSourceViewUsage(com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage)
	 */
	public void setSourceViewUsage(com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage object) {
		synchronized (_mMetamodel) {
			// Same rules as setSource, applied to the SourceViewUsage reference.
			_prepareForModify();

			// get old relation variable
			ViewUsageProxy lOldProxy = (ViewUsageProxy)getSourceViewUsage();

			// Nothing changes for null over an empty slot or for the same resolved proxy; an
			// unresolvable reference can still be cleared with null.
			if (	(object == null && getNavigationLinkState().getSourceViewUsage() == null) ||
						(object != null && object == lOldProxy))
				return;

			ViewUsageProxy lNewProxy = (ViewUsageProxy)object;

			// set new state child
			if (lNewProxy != null) {
				// A view usage from another metamodel is rejected with IllegalObjectException.
				if (lNewProxy.getMetamodel() != getMetamodel())
					throw new IllegalObjectException("Object belongs to different address space!");
				getNavigationLinkState().setSourceViewUsage(lNewProxy._getReference());
			} else
				getNavigationLinkState().setSourceViewUsage(null);

			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				DevelopmentObjectKey lKey = null;
				// The old key is null when no resolvable view usage was set before.
				if (lOldProxy != null)
										lKey = lOldProxy._getKey();
				_notifyReferencedObjectChanged("SourceViewUsage", lKey, lNewProxy);
			}
		}
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink#getSource()
	 */
	public OutboundPlug getSource() {
		String method = "getSource()";
		synchronized (_mMetamodel) {
			// Resolves the stored Source reference on each call and repairs the stored form. A
			// reference whose target no longer exists becomes an UnresolvableReference built from
			// its package, name, type and path. An unresolvable one whose target exists again is
			// replaced by the found object's reference. In both cases the state changes during a
			// read.
			_prepareForRead();

			// check if variable was set
			OutboundPlugProxy lResult = null;

			if (getNavigationLinkState().getSource() != null) {
				// get reference and try to get variable
				ReferenceManager.Reference lReference = getNavigationLinkState().getSource();

				if (_mMetamodel.objectExists(lReference))
					lResult = (OutboundPlugProxy)_mMetamodel.getObjectFromKey(lReference);

				// variable not set?
				if ((lResult == null) && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
					// create unresolvable reference
										ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());

					// set reference
					getNavigationLinkState().setSource(unresolvableRef);
				} else if ((lResult != null) && lReference instanceof ReferenceManager.UnresolvableReference) {
					getNavigationLinkState().setSource(lResult._getReference());
				}
			}

			// Null means either no Source is set or the reference can't be resolved right now.
			return lResult;
		}
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink#getSourceViewUsage()
	 */
	public ViewUsage getSourceViewUsage() {
		String method = "getSourceViewUsage()";
		synchronized (_mMetamodel) {
			// Same resolve-and-repair logic as getSource, applied to the SourceViewUsage
			// reference.
			_prepareForRead();

			// check if variable was set
			ViewUsageProxy lResult = null;

			if (getNavigationLinkState().getSourceViewUsage() != null) {
				// get reference and try to get variable
				ReferenceManager.Reference lReference = getNavigationLinkState().getSourceViewUsage();

				if (_mMetamodel.objectExists(lReference))
					lResult = (ViewUsageProxy)_mMetamodel.getObjectFromKey(lReference);

				// variable not set?
				if ((lResult == null) && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
					// create unresolvable reference
										ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());

					// set reference
					getNavigationLinkState().setSourceViewUsage(unresolvableRef);
				} else if ((lResult != null) && lReference instanceof ReferenceManager.UnresolvableReference) {
					getNavigationLinkState().setSourceViewUsage(lResult._getReference());
				}
			}

			// Null means either no view usage is set or its reference can't be resolved right now.
			return lResult;
		}
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete(boolean)
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException {
		// delete object
		super._delete(unsetAssociations);

		// remove from parent
		if ((_mParent != null) && (_mParent instanceof NavigationLinksProxy))
					((NavigationLinksProxy)_mParent)._removeNavigationsLink(this);
	}

	void _removeTargetReference(NavigationTargetReferenceProxy child) {
		// Detaches a target reference that is being deleted. It keeps the same collection rules as
		// _removeChildObject and sends a deletion event when eventing is on. A child that isn't
		// contained leaves the link unchanged.
		_prepareForModify();

		// check for contained object
		if ((mTargetReferences != null) && (mTargetReferences.contains(child))) {
			mTargetReferences.remove(child);
			if (mTargetReferences.isEmpty())
				mTargetReferences = null;

			// remove state and notify eventing
			getNavigationLinkState().getTargetReferencesCollection().remove((NavigationTargetReferenceState)child._getState());
			if (getNavigationLinkState().getTargetReferencesCollection().isEmpty())
				getNavigationLinkState().freeTargetReferencesCollection();
			if (_mRoot.isEventingEnabled())
				_notifySubObjectDeleted("TargetReferences", child);
			_setDataState(DataState.MODIFIED);
			return;
		}

	}

	/**
	 * see DevelopmentObjectProxy#_isEqualTo(DevelopmentObject, CompareService, boolean)
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		// compare CommonDevelopmentObject properties
		if (!super._isEqualTo(object, compareService, isRootObject))
				return false;

		// The superclass has already accepted the other object, and it is then treated as a
		// NavigationLinkProxy.
		NavigationLinkProxy lProxy = (NavigationLinkProxy)object;

		// compare local properties
		if (!_mState.isEqualTo(lProxy._mState, isRootObject))
				return false;

		// compare all children - only one level if isRootObject == true
		if (compareService.getIncludeChildren()) {
			// is in one null?
			if (((this.mTargetReferences == null) && (lProxy.mTargetReferences != null)) || ((this.mTargetReferences != null) && (lProxy.mTargetReferences == null)))
				return false;
			if ((this.mTargetReferences != null) && (lProxy.mTargetReferences != null)) {
				if (this.mTargetReferences.size() != lProxy.mTargetReferences.size())
					return false;
				Iterator it = this.mTargetReferences.iterator();
				while (it.hasNext()) {
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
					// Children are matched by name in the other link and compared with
					// isRootObject false; the counts were checked first, so a one-way pass covers
					// both sides.
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mTargetReferences.get(lFirstProxy.getName());
					if ((lSecondProxy == null) || (!lFirstProxy._isEqualTo(lSecondProxy, compareService, false)))
						return false;
				}
			}
		}

		// compare all associations - only one level if isRootObject == true
		if (compareService.getIncludeAssociations()) {
			// Inside one metamodel, two associations are equal when both ends are inner objects of
			// the compared trees and the compare service pairs them, or else when they are the
			// same proxy instance.
			if (this.getMetamodel() == lProxy.getMetamodel()) {
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)this.getSource();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getSource();
				if ((compareService.isInnerObject1(object1)) && (compareService.isInnerObject2(object2))) {
					if (!compareService.associateSameInnerObject(object1, object2))
						return false;
				} else
					if (object1 != object2)
						return false;

				object1 = (DevelopmentObjectProxy)this.getSourceViewUsage();
				object2 = (DevelopmentObjectProxy)lProxy.getSourceViewUsage();
				if ((compareService.isInnerObject1(object1)) && (compareService.isInnerObject2(object2))) {
					if (!compareService.associateSameInnerObject(object1, object2))
						return false;
				} else
					if (object1 != object2)
						return false;
			} else {
				// Across metamodels, proxy identity can't be used, so targets outside the compared
				// trees are matched by key; exactly one null side is unequal, and two nulls are
				// equal.
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)this.getSource();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getSource();
				if ((object1 != null) || (object2 != null)) {
					if (((object1 == null) ^ (object2 == null)))
						return false;
					if ((compareService.isInnerObject1(object1)) && (compareService.isInnerObject2(object2))) {
						if (!compareService.associateSameInnerObject(object1, object2))
							return false;
					} else
						if (!object1._getKey().equals(object2._getKey()))
							return false;
				}

				object1 = (DevelopmentObjectProxy)this.getSourceViewUsage();
				object2 = (DevelopmentObjectProxy)lProxy.getSourceViewUsage();
				if ((object1 != null) || (object2 != null)) {
					if (((object1 == null) ^ (object2 == null)))
						return false;
					if ((compareService.isInnerObject1(object1)) && (compareService.isInnerObject2(object2))) {
						if (!compareService.associateSameInnerObject(object1, object2))
							return false;
					} else
						if (!object1._getKey().equals(object2._getKey()))
							return false;
				}
			}
		}
		return true;
	}

	/**
	 * see DevelopmentObjectProxy#_compareTo(DevelopmentObjectProxy, CompareService, boolean)
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		// Records differences instead of returning a verdict: superclass properties first, then
		// the link's own state, then the target reference aggregation and both single
		// associations, each only if the compare service includes it.
		NavigationLinkProxy lProxy = (NavigationLinkProxy)object;

		// compare CommonDevelopmentObject properties
		super._compareTo(object, compareService, isRootObject);

		// compare local properties
		this._mState.compareTo(this, lProxy._mState, compareService, isRootObject);

		// compute deltas for all aggregations referenced by this MDO - only one level deeper if isRootObject == true
		if (compareService.getIncludeChildren()) {
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "TargetReferences", this.mTargetReferences, lProxy.mTargetReferences);
		}

		// compute deltas for all associations referenced by this MDO
		if (compareService.getIncludeAssociations()) {
			// Both the resolved proxies and the raw stored references are passed, so an unresolved
			// reference can still be compared.
			compareService.computeDeltaForSingleAssociation(this, "Source", (DevelopmentObjectProxy)this.getSource(), (DevelopmentObjectProxy)lProxy.getSource(), this.getNavigationLinkState().getSource(), lProxy.getNavigationLinkState().getSource());
			compareService.computeDeltaForSingleAssociation(this, "SourceViewUsage", (DevelopmentObjectProxy)this.getSourceViewUsage(), (DevelopmentObjectProxy)lProxy.getSourceViewUsage(), this.getNavigationLinkState().getSourceViewUsage(), lProxy.getNavigationLinkState().getSourceViewUsage());
		}
	}

	private NavigationLinkState getNavigationLinkState() {
		// Casts the shared state; the result is null before a state has been created or injected.
		return (NavigationLinkState)this._mState;
	}

	/**
	 * Access to UDOM class.
	 * @return UDOM class.
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * Get the UDOM class representing this proxy class.
	 * @return The class meta class information.
	 */
	public static MetaClassImpl _getMetaClass() {
		// Reading this field triggers MetaClassHolder's initialisation the first time.
		return MetaClassHolder.metaClass;
	}

	/**
	 * see DevelopmentObjectProxy#_getClassName()
	 */
	public String _getClassName() {
		return "NavigationLink";
	}

	/**
	 * see DevelopmentObjectProxy#_validate()
	 */
	public Vector _validate() {
		// Collects validation problems as exceptions rather than throwing them; an empty vector
		// means no problem was found.
		Vector lResult = new Vector();

		synchronized (_mMetamodel) {
			// get results from super class call
			lResult.addAll(super._validate());

			// check cardinalities of all aggregations

			// check cardinality for collection of strict property subobjects called "TargetReferences"
			if (mTargetReferences == null || mTargetReferences.size() < 1) {
				if (sLocation.beInfo())
					sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"TargetReferences\", object: " + getKey());
				lResult.add(new ObjectRequiredException(this, "NavigationLink", "TargetReferences", "1"));
			}

			// check cardinalities of all associations that refer to single objects
			if (!hasSource()) {
				if (sLocation.beInfo())
					sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"Source\", object: " + getKey());
				lResult.add(new ObjectRequiredException(this, "NavigationLink", "Source", "1"));
			}
		}

		return lResult;
	}

	/**
	 * Used for logging and tracing.
	 * @return String
	 */
	public String _toString() {
		// Builds a short trace line with the data state, the key and the name, each part ending
		// with the platform line separator.
		StringBuffer lText = new StringBuffer();

		// general object infos
		lText.append("NavigationLink[" + this._getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

		// properties
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));

		return lText.toString();
	}
}

package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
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
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewContainerAssignment;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Proxy class for metatype ViewUsage.
 */
class ViewUsageProxy
	extends ViewsetHierarchyNodeProxy
	implements ViewUsage {

	// location for logging & tracing
	private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewUsageProxy");

	// inner class holds static meta class object
	private static class MetaClassHolder {
		static WebDynproMetaClass metaClass = null;
		
		static {
			String[][] lProperties = {
			{"id", "String", "String", "", "255", "false"},
			};

			String[][] lOverriddenDefaultValues = {
			};

			String[][] lOutgoingAggregations = {
			{"ViewAreas", "ViewArea", "multiple", "ViewContainerAssignment", "true", "Owner", "implementation", "Owner"},
			};

			String[][] lIncomingAggregations = {
			};

			String[][] lAssociations = {
			{"ComponentUsage", "ComponentUsage", "single", "ComponentUsage", "false", "normal", "", "false"},
			{"DefaultInboundPlug", "DefaultInboundPlug", "single", "InboundPlug", "false", "normal", "", "false"},
			};

			String[][] lIncomingAssociations = {
			{"NavigationLink", "SourceViewUsage"},
			{"NavigationTargetReference", "TargetViewUsage"},
			};

			String[] lSubClasses = new String[0];
			 
			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage", 
			"ViewsetHierarchyNode", 
			lSubClasses, 
			false, false,
			lProperties, 
			lOverriddenDefaultValues, 
			lOutgoingAggregations, 
			lIncomingAggregations, 
			lAssociations, 
			lIncomingAssociations,
			"", "");
    	}
	} // class MetaClassHolder

	/**
	 * get association variable proxy.
	 */
	public DevelopmentObjectProxy getRelationVariable(Relation relation) {
		DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
		if (lProxy != null) {
			return lProxy;
		}
		if (relation.getName().equals("ComponentUsage")) {
			DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getComponentUsage(); 
			ReferenceManager.Reference lReference = getViewUsageState().getComponentUsage();
			// An unresolvable stored reference is shown as an UnresolvableObjectProxy rather than
			// null. This lets callers tell "unset" apart from "dangling". getComponentUsage() runs
			// first and may itself replace the stored reference.
			if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
				return new UnresolvableObjectProxy(lReference);
			}
			return lAssociatedObject;
		}
		if (relation.getName().equals("DefaultInboundPlug")) {
			DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getDefaultInboundPlug(); 
			ReferenceManager.Reference lReference = getViewUsageState().getDefaultInboundPlug();
			if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
				return new UnresolvableObjectProxy(lReference);
			}
			return lAssociatedObject;
		}
		return null;
	}

	/**
	 * get relation collection variable proxy.
	 */
	public com.sap.ide.metamodel.general.MetamodelCollection getRelationCollection(Relation relation) {
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		if (lProxyCollection != null) {
			return lProxyCollection;
		}

		MetamodelCollection lStateCollection = null;
		return lProxyCollection;
	}

/**
 * Default constructor.
 */
protected ViewUsageProxy() {
		// nothing to be done
}

/**
 * 
 * Special constructor to create in-memory proxy object for an existing (persistent) state.
 * @param root      the address space
 * @param viewUsageName The key
 * @param parent    the parent object
 */
public ViewUsageProxy(RootImpl root,
	String viewUsageName,
	 DevelopmentObjectProxy parent) {
		_initialize(root);

		// state 
		_mName = viewUsageName;
		_mParent = parent;
		// The aggregation key is derived from _mName and _mParent, so both must be set before this
		// call.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// The proxy starts HOLLOW. Its state is loaded later through _injectState.
		_setDataState(DataState.HOLLOW);
}


/**
 * Map internal enum class to DevelopmentObjectEnum.
 */
public DevelopmentObjectEnum getDevelopmentObjectEnum() {
	return WebDynproDevelopmentObjectEnum.VIEWUSAGE;
}

public void accept(MetamodelVisitor visitor) {
	if (visitor instanceof WebDynproVisitor) {
		((WebDynproVisitor)visitor).visitViewUsage(this);
	}
}

/**
 * Create state for new ViewUsage.
 * @return the state
 */
protected DevelopmentObjectState _createState() {
	// _createState is only for new objects, so the state is marked NEW and given the proxy's name.
	_mState = new ViewUsageState();
	_setDataState(DataState.NEW);
	_mState.setName(_mName);
	return _mState;
}

public Vector _getAllChildren(boolean includeMDOs) {
	// initialize result
	Vector lResult = new Vector();

	lResult.addAll(super._getAllChildren(includeMDOs));

	return lResult;
}

public String _getAggregatedViaRole(DevelopmentObjectProxy child) {

	// prepare object for read
	_prepareForRead();

	// initialize result
	String lRole = super._getAggregatedViaRole(child);
	if (!lRole.equals("")) {
		return lRole;
	}

	return "";
}

/**
 * initializes the proxy object with the state objects.
 * @param state the state object.
 */
protected void _injectState(String parentPath, DevelopmentObjectState state) {
	_mState = state;
	super._injectState(parentPath, state);
	MetamodelCollection stateCollection = null;
	// initialize children collections
	OrderedAggregationCollectionImpl lPreviousViewAreas = null;
	OrderedAggregationCollectionImpl lOrderedViewAreas = null;
	if (mViewAreas != null) {
		try {
			// Keep a copy of the old children so that, after rebuilding, the leftovers are exactly
			// the proxies whose states have disappeared from the persistent aggregation.
			lPreviousViewAreas = (OrderedAggregationCollectionImpl) mViewAreas.clone();
		}
		catch (CloneNotSupportedException ex) {
		}
	}
	if (getViewUsageState().hasViewArea()) {
		lOrderedViewAreas = new OrderedAggregationCollectionImpl(this, "ViewAreas");
		try {
			// The loop runs over a clone of the state collection. Nested _injectState calls on
			// children can then touch the state without disturbing this iteration.
			stateCollection = (MetamodelCollection) getViewUsageState().getViewAreasCollection().clone();
		}
		catch (CloneNotSupportedException ex) {
		}
		Iterator it = stateCollection.iterator();
		while (it.hasNext()) {
			ViewContainerAssignmentState lState = (ViewContainerAssignmentState) it.next();
			ViewContainerAssignmentProxy lProxy = null;
			if (mViewAreas != null) {
				// Existing proxies are looked up by lower-cased name and reused. This keeps the
				// identity of proxies that callers may still hold across a reload.
				lProxy = (ViewContainerAssignmentProxy) mViewAreas.getWithExactCase(lState.getNameToLower());
			}
			if (lProxy == null) {
				lProxy = new ViewContainerAssignmentProxy(_mRoot, lState.getName(), this);
			} else {
				// A reused proxy is taken out of the leftover set so the cleanup pass below will
				// not delete it. lPreviousViewAreas is non-null here because mViewAreas was
				// non-null when the proxy was found.
				lPreviousViewAreas.remove(lProxy);
			}
			lOrderedViewAreas.add(lProxy);
			String childPath;
			if (parentPath != null) {
				// The child path is built as "<parentPath>/ViewArea:<name>", or "ViewArea:<name>"
				// at the top level. For example, a parentPath of "X" and the name "A" give
				// "X/ViewArea:A". The same string serves as the cache key and as the child's own
				// parentPath.
				childPath = parentPath + "/ViewArea:" + lState.getName();
			} else {
				childPath = "ViewArea:" + lState.getName();
			}
			// The proxy is cached under its path before its state is injected, so grandchildren
			// injected below can already resolve it through the cache.
			_getMDO().cachePut(childPath, lProxy);
			lProxy._injectState(childPath, lState);
		}
	}
	// If the state has no view areas, the collection becomes null rather than empty. Readers must
	// go through getViewAreasCollection() and not use mViewAreas directly.
	mViewAreas = lOrderedViewAreas;
	if (lPreviousViewAreas != null) {
		// delete proxies for those children objects of a previous aggregation version
		// which are no longer a part of the persistent aggregation
		Iterator it = lPreviousViewAreas.iterator();
		while (it.hasNext()) {
			ViewContainerAssignmentProxy proxy = (ViewContainerAssignmentProxy) it.next();
			// HOLLOW leftovers were never loaded and have nothing to tear down. Only loaded
			// proxies go through internal deletion.
			if (proxy._getDataState() != DataState.HOLLOW) {
				proxy._deleteInternal();
			}
		}
	}

	// SYNCED is set last, after all children are injected, so the object is not marked in sync
	// while its aggregation is half rebuilt.
	_setDataState(DataState.SYNCED);
}

/**
 * Initializes the proxy object and its children from clipboard states.
 */
protected void _injectStateFromClipboard(DevelopmentObjectState state,
				HashMap objectStates,
				HashMap languageStates,
                SourcePathIdentifier sourcePathIdentifier)
				throws CreateException {
	_mState = state;
	// Texts attached to this state are moved into the text pool once, then removed from the map.
	// This stops the same language state from being applied again for another object.
	LanguageState lLanguageState = (LanguageState) languageStates.get(state);
	if (lLanguageState != null) {
		((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
		languageStates.remove(state);
	}

	super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

	// initialize children collections
	Vector lVector = null;
	if (getViewUsageState().hasViewArea()) {
		Iterator it = getViewUsageState().getViewAreasCollection().iterator();
		while (it.hasNext()) {
			ViewContainerAssignmentState lState = (ViewContainerAssignmentState) it.next();
			ViewContainerAssignmentProxy lProxy = new ViewContainerAssignmentProxy(_mRoot, lState.getName(), this);
			// Children are added to the proxy collection only. Unlike _clipboardPaste, this does
			// not add them to the state collection, because the injected state already contains
			// them.
			getViewAreasCollection().add(lProxy);
			lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
		}
	}
	// A pasted object is new in this address space, so it ends NEW and not SYNCED, even though its
	// state came from an existing object.
	_setDataState(DataState.NEW);
}

/**
 * Pastes clipboard states as children of this object.
 */
public ArrayList _clipboardPaste(AggregationImpl aggregation,
				HashMap targetAggregations,
				ArrayList objectStatesOrdered,
				HashMap objectStates,
				HashMap languageStates,
                SourcePathIdentifier sourcePathIdentifier)
				throws CreateException {
	// prepare object for possible modification
	try {
		_prepareForModify();
	} catch (Exception ex) {
		throw new CreateException(ex);
	}

	// initialize result list
	ArrayList lResult = new ArrayList();

	// check if aggregation is owned by this class
	if (aggregation != null) {
		ArrayList lAggregations = _getMetaClass()._getAggregations();
		// Aggregations that this meta class does not declare belong to a superclass. Those are
		// handed up unchanged, and this class pastes nothing.
		if (!lAggregations.contains(aggregation)) {
			return super._clipboardPaste(aggregation,
			targetAggregations,
			objectStatesOrdered,
			objectStates,
			languageStates,
            sourcePathIdentifier);
		}
	}

	boolean lModified = false;		
	// loop on objects to be added
	Iterator it = objectStatesOrdered.iterator();
	while (it.hasNext()) {
		DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
		// This is an exact class match, not instanceof. States of subclasses are left in the list
		// for the superclass to handle.
		if (lState.getClass() == ViewContainerAssignmentState.class) {

			// check if child with same name exists
			if (hasViewArea(lState.getName())) {
				String lMessage = "ViewContainerAssignment \"" + lState.getName() + "\" already exists (ignoring case)";
				if (sLocation.beError()) {
				sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
				}
				throw new CreateException(exceptionMessage(lMessage));
			}

			// create child from state
			ViewContainerAssignmentProxy lProxy;
			lProxy = new ViewContainerAssignmentProxy(_mRoot, lState.getName(),
			this);
			getViewAreasCollection().add(lProxy);
			// The proxy collection and the state collection are both appended at the end, so their
			// order stays aligned.
			getViewUsageState().getViewAreasCollection().add((ViewContainerAssignmentState) lState);
			try {
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			} catch (CreateException ex) {
				// If injecting a child fails, the half-built proxy is removed before the exception
				// is rethrown, so no partial child remains in the collection.
				lProxy._deleteInternal();
				throw ex;
			}
			// Handled states are removed from the caller's list. Whatever is left afterwards is
			// passed on to the superclass below.
			it.remove();
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectCreated("ViewAreas", lProxy);
				lProxy._notifyObjectCreated();
			}
			lModified = true;
			lResult.add(lProxy);
		}
	}

	if (lModified) {
		_setDataState(DataState.MODIFIED);
	}


	// handle remaining aggregations by parent class
	if (!objectStatesOrdered.isEmpty()) {
		// Results from the superclass are appended after this class's own, so the returned order
		// is not the input order when types are mixed.
		lResult.addAll(super._clipboardPaste(aggregation,
				targetAggregations,
				objectStatesOrdered,
				objectStates,
				languageStates,
                sourcePathIdentifier));
	}

	return lResult;
}

public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
}

/**
 * Remove child object from this object.
 */
public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
	_prepareForModify();
		
	super._removeChildObject(object, roleName);

	_setDataState(DataState.MODIFIED);
}

/**
 * Add child object to this object.
 */
public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
	_prepareForModify();
	super._addChildObject(object, roleName);
	_setDataState(DataState.MODIFIED);
}

///////////////////////////////////////////////////////////////////////////
//
// ViewUsage API implementation
//
///////////////////////////////////////////////////////////////////////////
/**
 * Set id
 */
public void setId(String value) {
	synchronized (_mMetamodel) {

		_prepareForModify();

		// check if value is changed
		String lOldValue = getViewUsageState().getId();
		// Equal values, with null treated as equal only to null, return early. That means no
		// MODIFIED state and no event are produced.
		if ((lOldValue == null) && (value == null)) {
			return;
		} else if ((lOldValue != null) && (value != null) && (lOldValue.equals(value))) {
			return;
		}

		// change property
		getViewUsageState().setId(value);
		_setDataState(DataState.MODIFIED);
		if (_mRoot.isEventingEnabled()) {
			_notifyPropertyChanged("id", lOldValue, value);
		}
	}
}

public String getId() {
	synchronized (_mMetamodel) {

		_prepareForRead();

		return getViewUsageState().getId();
	}
}


/**
 * Create view area of type ViewContainerAssignment.
 * @param viewContainerAssignmentName The name of ViewContainerAssignment
 */
public ViewContainerAssignment createViewArea(String viewContainerAssignmentName)
throws CreateException {
	// initialize reference to new view area
	ViewContainerAssignmentProxy lProxy;
	final String method = "createViewArea()";
	// wrap exceptions
	synchronized (_mMetamodel) {
		try {
			// prepare object for possible modification
			_prepareForModify();

		// check if child name is valid
		try {
			sNamingService.checkDevelopmentObjectName(viewContainerAssignmentName);
		} catch (IllegalNamingException ex) {
			String lMessage =
				"ViewContainerAssignment name "
					+ "\""
					+ viewContainerAssignmentName
					+ "\""
					+ " is empty or contains illegal characters";
			if (sLocation.beError()) {
				sCategoryMisc.errorT(sLocation, method, lMessage);
			}
			throw new CreateException(lMessage, ex);
		}

		// Check, if a development object with same name already exists in the subobject collection
		if (hasViewArea(viewContainerAssignmentName)) {
				String lMessage =
					"ViewContainerAssignment "
						+ "\""
						+ viewContainerAssignmentName
						+ "\""
						+ " already exists (ignoring case)";
				if (sLocation.beError()) {
					sCategoryMisc.errorT(sLocation, method, lMessage);
				}
				throw new CreateException(lMessage);
		}
		// create new ViewContainerAssignmentProxy object
		lProxy =
				new ViewContainerAssignmentProxy(
					_mRoot,
					viewContainerAssignmentName,
					this);
		// add to collection
		getViewAreasCollection().add(lProxy);
		// add new state object to parent state
		getViewUsageState().getViewAreasCollection().add(
				(ViewContainerAssignmentState) lProxy._createState());
		if (_mRoot.isEventingEnabled()) {
			_notifySubObjectCreated("ViewAreas", lProxy);
			lProxy._notifyObjectCreated();
		}
		} catch (DataStateException ex) {
			throw new CreateException(ex);
		}
	}

	return lProxy;
}

/**
 * Create view area of type ViewContainerAssignment.
 * @param viewContainerAssignmentName The name of ViewContainerAssignment
 * @param position the position in the view area collection
 */
public ViewContainerAssignment createViewArea(String viewContainerAssignmentName, int position)
throws CreateException {
	// initialize reference to new view area
	ViewContainerAssignmentProxy lProxy;
	final String method = "createViewArea()";
	// wrap exceptions
	synchronized (_mMetamodel) {
		try {
			// prepare object for possible modification
			_prepareForModify();

		// check if child name is valid
		try {
			sNamingService.checkDevelopmentObjectName(viewContainerAssignmentName);
		} catch (IllegalNamingException ex) {
			String lMessage =
				"ViewContainerAssignment name "
					+ "\""
					+ viewContainerAssignmentName
					+ "\""
					+ " is empty or contains illegal characters";
			if (sLocation.beError()) {
				sCategoryMisc.errorT(sLocation, method, lMessage);
			}
			throw new CreateException(lMessage, ex);
		}

		// Check, if a development object with same name already exists in the subobject collection
		if (hasViewArea(viewContainerAssignmentName)) {
				String lMessage =
					"ViewContainerAssignment "
						+ "\""
						+ viewContainerAssignmentName
						+ "\""
						+ " already exists (ignoring case)";
				if (sLocation.beError()) {
					sCategoryMisc.errorT(sLocation, method, lMessage);
				}
				throw new CreateException(lMessage);
		}
		// create new ViewContainerAssignmentProxy object
		lProxy =
				new ViewContainerAssignmentProxy(
					_mRoot,
					viewContainerAssignmentName,
					this);
		// add to collection
		getViewAreasCollection().add(position, lProxy);
		// add new state object to parent state
		getViewUsageState().getViewAreasCollection().add(position,
				(ViewContainerAssignmentState) lProxy._createState());
		if (_mRoot.isEventingEnabled()) {
			_notifySubObjectCreated("ViewAreas", lProxy);
			lProxy._notifyObjectCreated();
		}
		} catch (DataStateException ex) {
			throw new CreateException(ex);
		}
	}

	return lProxy;
}
/**
 * Check if the reference componentUsage is set
 */
public boolean hasComponentUsage() {
	synchronized (_mMetamodel) {

		return (getComponentUsage() != null);
	}
}

/**
 * Check if the reference defaultInboundPlug is set
 */
public boolean hasDefaultInboundPlug() {
	synchronized (_mMetamodel) {

		return (getDefaultInboundPlug() != null);
	}
}

/**
 * Set ComponentUsage
 */
public void setComponentUsage(com.sap.ide.metamodel.webdynpro.component.ComponentUsage object) {
	synchronized (_mMetamodel) {

		_prepareForModify();

		// check if value is changed
		ComponentUsageProxy lOldProxy = (ComponentUsageProxy) getComponentUsage();
		// An unchanged target returns early. The null case checks the raw reference rather than
		// getComponentUsage(), so a stored but unresolvable reference can still be cleared.
		if (((object == null) && (getViewUsageState().getComponentUsage() == null)) || ((object != null) && (object == lOldProxy))) {
			return;
		}

		// set property
		ComponentUsageProxy lNewProxy = (ComponentUsageProxy) object;
		if (lNewProxy != null) {
			// References may only point within the same metamodel instance. A proxy from another
			// address space is rejected before the state is touched.
			if (lNewProxy.getMetamodel() != getMetamodel()) {
				throw new IllegalObjectException("Object belongs to different address space!");
			}
			getViewUsageState().setComponentUsage(lNewProxy._getReference());
		} else {
			getViewUsageState().setComponentUsage(null);
		}
		_setDataState(DataState.MODIFIED);

		if (_mRoot.isEventingEnabled()) {
			DevelopmentObjectKey lKey = null;
			// The event carries the key of the old target and not the proxy itself. This key is
			// null when there was no resolvable target before.
			if (lOldProxy != null) {
				lKey = lOldProxy._getKey();
			}
			_notifyReferencedObjectChanged("ComponentUsage", lKey, lNewProxy);
		}
	}
}

/**
 * Set DefaultInboundPlug
 */
public void setDefaultInboundPlug(com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug object) {
	synchronized (_mMetamodel) {

		_prepareForModify();

		// check if value is changed
		InboundPlugProxy lOldProxy = (InboundPlugProxy) getDefaultInboundPlug();
		// Same rule as setComponentUsage: null clears any stored reference, including one that
		// cannot be resolved.
		if (((object == null) && (getViewUsageState().getDefaultInboundPlug() == null)) || ((object != null) && (object == lOldProxy))) {
			return;
		}

		// set property
		InboundPlugProxy lNewProxy = (InboundPlugProxy) object;
		if (lNewProxy != null) {
			if (lNewProxy.getMetamodel() != getMetamodel()) {
				throw new IllegalObjectException("Object belongs to different address space!");
			}
			getViewUsageState().setDefaultInboundPlug(lNewProxy._getReference());
		} else {
			getViewUsageState().setDefaultInboundPlug(null);
		}
		_setDataState(DataState.MODIFIED);

		if (_mRoot.isEventingEnabled()) {
			DevelopmentObjectKey lKey = null;
			if (lOldProxy != null) {
				lKey = lOldProxy._getKey();
			}
			_notifyReferencedObjectChanged("DefaultInboundPlug", lKey, lNewProxy);
		}
	}
}


/**
 * Get ComponentUsage
 */
public com.sap.ide.metamodel.webdynpro.component.ComponentUsage getComponentUsage() {
	final String method = "getComponentUsage()";

	synchronized (_mMetamodel) {

		_prepareForRead();

		// initialize result
		ComponentUsageProxy lResult = null;
		// get reference
		if (getViewUsageState().getComponentUsage() != null) {
			ReferenceManager.Reference lReference = getViewUsageState().getComponentUsage();
			// check if target object exists in repository
			if (_mMetamodel.objectExists(lReference)) {
				lResult = (ComponentUsageProxy) _mMetamodel.getObjectFromKey(lReference);
			}
			// A reference that cannot be resolved is replaced by the shared unresolvable reference
			// from the reference manager. A read can therefore change the stored state, which is
			// why it runs under the metamodel lock.
			if (lResult == null
			&& !(lReference instanceof ReferenceManager.UnresolvableReference)) {
				// could not resolve reference directly => try to get an unresolvable
				// reference from the reference manager
				ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
				// register the target unresolvable reference in the state
				getViewUsageState().setComponentUsage(unresolvableRef);
			} else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
				// we can resolve the target now => set again so that the usage
				// counter is
				// decremented in the unresolvable reference
				getViewUsageState().setComponentUsage(lResult._getReference());
			}
		}
		return lResult;
	}
}

/**
 * Get DefaultInboundPlug
 */
public com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug getDefaultInboundPlug() {
	final String method = "getDefaultInboundPlug()";

	synchronized (_mMetamodel) {

		_prepareForRead();

		// initialize result
		InboundPlugProxy lResult = null;
		// get reference
		if (getViewUsageState().getDefaultInboundPlug() != null) {
			ReferenceManager.Reference lReference = getViewUsageState().getDefaultInboundPlug();
			// check if target object exists in repository
			if (_mMetamodel.objectExists(lReference)) {
				lResult = (InboundPlugProxy) _mMetamodel.getObjectFromKey(lReference);
			}
			// The resolution rules here match getComponentUsage.
			if (lResult == null
			&& !(lReference instanceof ReferenceManager.UnresolvableReference)) {
				// could not resolve reference directly => try to get an unresolvable
				// reference from the reference manager
				ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
				// register the target unresolvable reference in the state
				getViewUsageState().setDefaultInboundPlug(unresolvableRef);
			} else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
				// we can resolve the target now => set again so that the usage
				// counter is
				// decremented in the unresolvable reference
				getViewUsageState().setDefaultInboundPlug(lResult._getReference());
			}
		}
		return lResult;
	}
}
public void _delete(boolean unsetAssociations)
throws DeleteException {
	// Call parent method
	super._delete(unsetAssociations);
}

public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
	if (!super._isEqualTo(object, compareService, isRootObject)) {
		return false;
	}
	ViewUsageProxy lProxy = (ViewUsageProxy) object;
	if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
		return false;
	}
	if (compareService.getIncludeChildren()) {
	}
	if (compareService.getIncludeAssociations()) {
		// first check if we are comparing objects of the same metamodel
		if (getMetamodel() == lProxy.getMetamodel()) {
			// comparison of objects in the same metamodel => the associated
			// objects must be identical
			// check component usage
			DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getComponentUsage();
			DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getComponentUsage();
			// special case for inner objects
			if ((compareService.isInnerObject1(object1)) && (compareService.isInnerObject2(object2))) {
				if (!compareService.associateSameInnerObject(object1, object2)) {
					return false;
				}
			} else {
				// Within one metamodel, associated objects are proxies shared across the model, so
				// reference equality is the right test. Two nulls count as equal.
				if (object1 != object2) {
					return false;
				}
			}
			// check default inbound plug
			DevelopmentObjectProxy object11 = (DevelopmentObjectProxy) getDefaultInboundPlug();
			DevelopmentObjectProxy object21 = (DevelopmentObjectProxy) lProxy.getDefaultInboundPlug();
			// special case for inner objects
			if ((compareService.isInnerObject1(object11)) && (compareService.isInnerObject2(object21))) {
				if (!compareService.associateSameInnerObject(object11, object21)) {
					return false;
				}
			} else {
				if (object11 != object21) {
					return false;
				}
			}
		} else {
			DevelopmentObjectProxy object1;
			DevelopmentObjectProxy object2;
			// objects are in different metamodels => compare
			// the keys of the associated objects
			// check component usage
			object1 = (DevelopmentObjectProxy) getComponentUsage();
			object2 = (DevelopmentObjectProxy) lProxy.getComponentUsage();
			if ((object1 != null) || (object2 != null)) {
				// If exactly one side is null, the objects differ. The keys are compared only
				// after this check has ruled out nulls.
				if ((object1 == null) ^ (object2 == null)) {
					return false;
				}
				// special case for inner objects
				if ((compareService.isInnerObject1(object1)) && (compareService.isInnerObject2(object2))) {
					if (!compareService.associateSameInnerObject(object1, object2)) {
						return false;
					}
				} else {
					// Across metamodels, proxies are never identical, so the associations are
					// compared by key.
					if (!object1._getKey().equals(object2._getKey())) {
						return false;
					}
				}
			}

			// check default inbound plug
			DevelopmentObjectProxy object11;
			DevelopmentObjectProxy object21;
			object11 = (DevelopmentObjectProxy) getDefaultInboundPlug();
			object21 = (DevelopmentObjectProxy) lProxy.getDefaultInboundPlug();
			if ((object11 != null) || (object21 != null)) {
				if ((object11 == null) ^ (object21 == null)) {
					return false;
				}
				// special case for inner objects
				if ((compareService.isInnerObject1(object11)) && (compareService.isInnerObject2(object21))) {
					if (!compareService.associateSameInnerObject(object11, object21)) {
						return false;
					}
				} else {
					if (!object11._getKey().equals(object21._getKey())) {
						return false;
					}
				}
			}
		}
	}
	return true;
}

public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
	ViewUsageProxy lProxy = (ViewUsageProxy) object;
	super._compareTo(object, compareService, isRootObject);
	_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
	if (compareService.getIncludeChildren()) {
	}
	if (compareService.getIncludeAssociations()) {
		compareService.computeDeltaForSingleAssociation(this,
		"ComponentUsage",
		(DevelopmentObjectProxy) getComponentUsage(),
		(DevelopmentObjectProxy) lProxy.getComponentUsage(),
		getViewUsageState().getComponentUsage(),
		lProxy.getViewUsageState().getComponentUsage());
		compareService.computeDeltaForSingleAssociation(this,
		"DefaultInboundPlug",
		(DevelopmentObjectProxy) getDefaultInboundPlug(),
		(DevelopmentObjectProxy) lProxy.getDefaultInboundPlug(),
		getViewUsageState().getDefaultInboundPlug(),
		lProxy.getViewUsageState().getDefaultInboundPlug());
	}
}

private ViewUsageState getViewUsageState(){
	return (ViewUsageState) _mState;
}

/**
 * Get meta class object from proxy object.
 * @return the meta class
 */
public MetaClass getMetaClass() {
	return _getMetaClass();
}

public static MetaClassImpl _getMetaClass() {
	return MetaClassHolder.metaClass;
}

public String _getClassName() {
	return "ViewUsage";
}

public Vector _validate() {
	Vector lResult = new Vector();
	synchronized (_mMetamodel) {
		lResult.addAll(super._validate());
	}

	return lResult;
}
/**
 * format the objects content.
 */
public String _toString() {
	StringBuffer lText = new StringBuffer();
	lText.append("ViewUsage[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
	lText.append(" ->" + "id" + ": " + getId() + System.getProperty("line.separator"));
	lText.append(" ->" + "name" + ": " + getName() + System.getProperty("line.separator"));
	return lText.toString();
}
} // class ViewUsageProxy

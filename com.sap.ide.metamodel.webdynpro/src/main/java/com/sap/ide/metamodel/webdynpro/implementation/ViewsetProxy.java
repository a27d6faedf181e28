/*
 * Models a viewset node as a proxy over a ViewsetState held in _mState, and mirrors that state's
 * view area and viewset property lists as collections of child proxies. State reaches the proxy in
 * one of two ways: _injectState loads it and reuses any existing child proxies, while
 * _injectStateFromClipboard and _clipboardPaste build fresh children from pasted states. The
 * create, add, remove and refactor methods change the proxy collection and the state collection
 * together, so the two stay parallel. Public accessors lock on _mMetamodel and call
 * _prepareForRead or _prepareForModify first; a change marks the proxy MODIFIED and, when eventing
 * is enabled, fires creation or change events. The single ViewsetDefinition association is kept as
 * a reference that getViewsetDefinition resolves, repairs when needed, and that _validate
 * requires.
 */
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
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;

import java.util.HashMap;
import java.util.Vector;

/**
 * The generic proxy machinery calls the underscore methods (load, paste, compare, validate, child
 * bookkeeping), while the create, get and set methods form the public viewset API of the
 * implemented interface.
 */
class ViewsetProxy extends ViewsetHierarchyNodeProxy implements
		com.sap.ide.metamodel.webdynpro.component.viewset.Viewset {
	/**
	 * Logging location for the error and info traces below; each trace is guarded by beError or
	 * beInfo, so no message is built when that level is off.
	 */
	private static final com.sap.tc.logging.Location sLocation = com.sap.tc.logging.Location
			.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewsetProxy");

	/**
	 * The metaclass is built in the static initializer the first time _getMetaClass reads
	 * MetaClassHolder, following Java's lazy class initialization, so it is created once and only
	 * when it is first needed.
	 */
	private static class MetaClassHolder {
		static WebDynproMetaClass metaClass = null;

		static {
			String[] lSubClasses = {};
			String[][] lProperties = new String[][] {};
			String[][] lOverriddenDefaultValues = new String[][] {};
			// Two aggregation rows whose column layout WebDynproMetaClass defines: ViewAreas and
			// ViewsetProperties. The names here match the role and relation strings used in
			// getRelationCollection, _getAggregatedViaRole and the sub-object events.
			String[][] lOutgoingAggregations = new String[][] { {
					"ViewAreas",
					"ViewArea",
					"multiple",
					"ViewArea",
					"true",
					"Owner",
					"implementation",
					"Owner" },
					{ "ViewsetProperties", "ViewsetProperty", "multiple",
							"ViewsetProperty", "false", "Viewset", "normal",
							"Viewset" } };
			String[][] lIncomingAggregations = new String[][] {};
			// A single association row named ViewsetDefinition, the name getRelationVariable
			// matches and _validate requires at least once.
			String[][] lAssociations = new String[][] { {
					"ViewsetDefinition",
					"ViewsetDefinition",
					"single",
					"ViewsetDefinition",
					"false",
					"normal",
					"",
					"false" } };
			String[][] lIncomingAssociations = new String[][] {};
			// The parent name ViewsetHierarchyNode matches the Java superclass, so inherited
			// members come through the same hierarchy.
			metaClass = new WebDynproMetaClass(
					"com.sap.ide.metamodel.webdynpro.component.viewset.Viewset",
					"ViewsetHierarchyNode", lSubClasses, false, false,
					lProperties, lOverriddenDefaultValues,
					lOutgoingAggregations, lIncomingAggregations,
					lAssociations, lIncomingAssociations, "", "");
		}
	}

	/**
	 * Stays null while the viewset has no properties. getViewsetPropertiesCollection creates it on
	 * first use, and it goes back to null when the last property is removed or a loaded state has
	 * none, so every reader checks for null first.
	 */
	private AggregationCollectionImpl mViewsetProperties = null;

	/**
	 * The superclass answers first for the relations it owns. For ViewsetDefinition, a reference
	 * that cannot be resolved is returned wrapped in an UnresolvableObjectProxy, so callers still
	 * see the dangling target. Any other relation name gives null.
	 */
	public DevelopmentObjectProxy getRelationVariable(Relation relation) {
		DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
		if (lProxy != null) {
			return lProxy;
		}

		if (relation.getName().equals("ViewsetDefinition")) {
			// This call comes before the reference is read because getViewsetDefinition may
			// replace the stored reference with an unresolvable one, which the next line then
			// picks up.
			DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getViewsetDefinition();
			ReferenceManager.Reference lReference = getViewsetState().getViewsetDefinition();
			if (lReference != null
					&& (lReference instanceof ReferenceManager.UnresolvableReference)) {
				return new UnresolvableObjectProxy(lReference);
			}
			return lAssociatedObject;
		}
		return null;
	}

	/**
	 * For ViewsetProperties the result is a clone of the live collection, so a caller that changes
	 * it leaves this proxy untouched. It is null when there are no properties; other relations
	 * come only from the superclass result.
	 */
	public MetamodelCollection getRelationCollection(Relation relation) {
		MetamodelCollection lProxyCollection = super
				.getRelationCollection(relation);
		if (lProxyCollection != null) {
			return lProxyCollection;
		}
		MetamodelCollection lStateCollection = null;

		if (relation.getName().equals("ViewsetProperties")) {
			if (mViewsetProperties != null) {
				try {
					lProxyCollection = (MetamodelCollection) mViewsetProperties
							.clone();
				} catch (CloneNotSupportedException ex) {
				}
			}
			return lProxyCollection;
		}
		return lProxyCollection;
	}

	protected ViewsetProxy() {
	}

	/**
	 * The proxy starts HOLLOW, with no state attached, until _injectState loads one or
	 * _createState makes a new one.
	 */
	public ViewsetProxy(RootImpl root, String viewsetName,
			DevelopmentObjectProxy parent) {
		_initialize(root);
		_mName = viewsetName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.VIEWSET;
	}

	public void accept(com.sap.ide.metamodel.general.MetamodelVisitor visitor) {
		if (visitor instanceof WebDynproVisitor) {
			((WebDynproVisitor) visitor).visitViewset(this);
		}
	}

	/**
	 * Makes an empty ViewsetState that carries only the name and marks the proxy NEW; a parent's
	 * create methods use this pattern for a new child.
	 */
	protected DevelopmentObjectState _createState() {
		_mState = new ViewsetState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	/**
	 * Returns the superclass children followed by the viewset properties. includeMDOs is passed
	 * only to the superclass call.
	 */
	public java.util.Vector _getAllChildren(boolean includeMDOs) {
		java.util.Vector lResult = new java.util.Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));

		if (mViewsetProperties != null) {
			lResult.addAll(mViewsetProperties);
		}

		return lResult;
	}

	/**
	 * Returns the role under which child is held here, or "" when this viewset does not aggregate
	 * it. Roles known to the superclass win. _prepareForRead makes sure the collections reflect
	 * loaded state before the lookup.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals("")) {
			return lRole;
		}

		if (mViewsetProperties != null && mViewsetProperties.contains(child)) {
			return "ViewsetProperty";
		}
		return "";
	}

	/**
	 * Reconciles the child proxies with a freshly loaded state, so a proxy that survives a reload
	 * keeps its identity. Each child state is matched to an existing proxy by lowercase name or
	 * gets a new proxy; it is cached under its path and then loaded recursively. Loaded proxies
	 * left with no matching state are deleted, and the viewset ends SYNCED.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The state is assigned before the superclass call so that the superclass and
		// getViewsetState work on the new state.
		_mState = state;
		super._injectState(parentPath, state);
		MetamodelCollection stateCollection = null;

		// subobjects
		OrderedAggregationCollectionImpl lPreviousViewAreas = null;
		OrderedAggregationCollectionImpl lOrderedViewAreas = null;
		// A snapshot of the current view areas. Any entry still in it after the loop had no
		// matching child state and is a candidate for deletion.
		if (mViewAreas != null) {
			try {
				lPreviousViewAreas = (OrderedAggregationCollectionImpl) mViewAreas
						.clone();
			} catch (CloneNotSupportedException ex) {
			}
		}
		// Unlike the properties below, view areas are rebuilt into a new ordered collection, so
		// their order follows the order in the state.
		if (getViewsetState().hasViewArea()) {
			lOrderedViewAreas = new OrderedAggregationCollectionImpl(this,
					"ViewAreas");
			try {
				stateCollection = (MetamodelCollection) getViewsetState()
						.getViewAreasCollection().clone();
			} catch (CloneNotSupportedException ex) {
			}
			java.util.Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				Object lObject = it.next();
				// The exact class is compared instead of using instanceof, so each state goes to
				// one branch even if one state class extends the other. States of any other class
				// are skipped.
				if (lObject.getClass() == DimensionedViewAreaState.class) {
					DimensionedViewAreaState lState = (DimensionedViewAreaState) lObject;
					ViewAreaProxy lProxy = null;
					if (mViewAreas != null) {
						// Existing proxies are found by the state's lowercased name; for example,
						// a state named Main is looked up as main.
						lProxy = (ViewAreaProxy) mViewAreas
								.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new DimensionedViewAreaProxy(_mRoot,
								lState.getName(), this);
					} else {
						// Removing the reused proxy from the snapshot keeps it out of the deletion
						// loop further down.
						lPreviousViewAreas.remove(lProxy);
					}
					lOrderedViewAreas.add(lProxy);

					// For example, parent path A and view area Main give A/ViewArea:Main; with no
					// parent path the result is ViewArea:Main.
					String childPath = (parentPath != null) ? parentPath
							+ "/ViewArea:" + lState.getName()
							: "ViewArea:" + lState.getName();

					// The proxy is registered in the MDO cache under its path before its own state
					// is injected.
					_getMDO().cachePut(childPath, lProxy);

					lProxy._injectState(childPath, lState);
				} else if (lObject.getClass() == ViewAreaState.class) {
					ViewAreaState lState = (ViewAreaState) lObject;
					ViewAreaProxy lProxy = null;
					if (mViewAreas != null) {
						lProxy = (ViewAreaProxy) mViewAreas
								.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new ViewAreaProxy(_mRoot, lState.getName(),
								this);
					} else {
						lPreviousViewAreas.remove(lProxy);
					}
					lOrderedViewAreas.add(lProxy);

					String childPath = (parentPath != null) ? parentPath
							+ "/ViewArea:" + lState.getName()
							: "ViewArea:" + lState.getName();

					_getMDO().cachePut(childPath, lProxy);

					lProxy._injectState(childPath, lState);
				}
			}
			// The rebuilt collection replaces the old one as a whole; the order comes from the
			// state, not from the earlier proxies.
			mViewAreas = lOrderedViewAreas;
		} else {
			// When the state has no view areas, every earlier proxy stays in the snapshot and is
			// handled by the deletion loop.
			mViewAreas = null;
		}
		if (lPreviousViewAreas != null) {
			java.util.Iterator it = lPreviousViewAreas.iterator();
			while (it.hasNext()) {
				ViewAreaProxy proxy = (ViewAreaProxy) it.next();
				// HOLLOW proxies never had state loaded, so they are skipped; only proxies that
				// held state are deleted internally.
				if (proxy._getDataState() != DataState.HOLLOW) {
					proxy._deleteInternal();
				}
			}
		}
		// subobjects
		AggregationCollectionImpl lPreviousViewsetProperties = null;
		// The properties use the same snapshot-and-match scheme but are reconciled in place: new
		// proxies are added to the existing collection, reused ones stay where they are, and
		// nothing is reordered.
		if (mViewsetProperties != null) {
			try {
				lPreviousViewsetProperties = (AggregationCollectionImpl) mViewsetProperties
						.clone();
			} catch (CloneNotSupportedException ex) {
			}
		}
		if (getViewsetState().hasViewsetProperty()) {
			try {
				stateCollection = (MetamodelCollection) getViewsetState()
						.getViewsetPropertiesCollection().clone();
			} catch (CloneNotSupportedException ex) {
			}
			java.util.Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				Object lObject = it.next();
				if (lObject.getClass() == DimensionedViewsetPropertyState.class) {
					DimensionedViewsetPropertyState lState = (DimensionedViewsetPropertyState) lObject;
					ViewsetPropertyProxy lProxy = null;
					if (mViewsetProperties != null) {
						lProxy = (ViewsetPropertyProxy) mViewsetProperties
								.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new DimensionedViewsetPropertyProxy(_mRoot,
								lState.getName(), this);
						// Only new proxies are added here; a reused proxy is already in
						// mViewsetProperties.
						getViewsetPropertiesCollection().add(lProxy);
					} else {
						lPreviousViewsetProperties.remove(lProxy);
					}

					String childPath = (parentPath != null) ? parentPath
							+ "/ViewsetProperty:" + lState.getName()
							: "ViewsetProperty:" + lState.getName();

					_getMDO().cachePut(childPath, lProxy);

					lProxy._injectState(childPath, lState);
				} else if (lObject.getClass() == ViewsetPropertyState.class) {
					ViewsetPropertyState lState = (ViewsetPropertyState) lObject;
					ViewsetPropertyProxy lProxy = null;
					if (mViewsetProperties != null) {
						lProxy = (ViewsetPropertyProxy) mViewsetProperties
								.getWithExactCase(lState.getNameToLower());
					}
					if (lProxy == null) {
						lProxy = new ViewsetPropertyProxy(_mRoot,
								lState.getName(), this);
						getViewsetPropertiesCollection().add(lProxy);
					} else {
						lPreviousViewsetProperties.remove(lProxy);
					}

					String childPath = (parentPath != null) ? parentPath
							+ "/ViewsetProperty:" + lState.getName()
							: "ViewsetProperty:" + lState.getName();

					_getMDO().cachePut(childPath, lProxy);

					lProxy._injectState(childPath, lState);
				}
			}
		} else {
			// When the state has no properties, the collection is dropped, and all earlier proxies
			// fall through to the deletion loop.
			mViewsetProperties = null;
		}
		if (lPreviousViewsetProperties != null) {
			java.util.Iterator it = lPreviousViewsetProperties.iterator();
			while (it.hasNext()) {
				ViewsetPropertyProxy proxy = (ViewsetPropertyProxy) it.next();
				if (proxy._getDataState() != DataState.HOLLOW) {
					proxy._deleteInternal();
				}
			}
		}

		// SYNCED is set only after every child has received its state.
		_setDataState(DataState.SYNCED);
	}

	/**
	 * Used for pasted content. The texts for this state move from languageStates into the text
	 * pool, and then a fresh proxy is built and filled for every child state, with no reuse. The
	 * viewset ends NEW, whereas _injectState ends SYNCED.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state,
			HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;

		LanguageState lLanguageState = (LanguageState) languageStates
				.get(state);
		if (lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool())
					.addTextsOnClipboardPaste(lLanguageState);
			// The entry is removed so that the same language state is not added to the text pool
			// again later in the paste.
			languageStates.remove(state);
		}

		// The superclass is called only after this object's texts have been added.
		super._injectStateFromClipboard(state, objectStates, languageStates,
				sourcePathIdentifier);
		java.util.Vector lVector = null;

		// subobjects
		if (getViewsetState().hasViewArea()) {
			java.util.Iterator it = getViewsetState().getViewAreasCollection()
					.iterator();
			while (it.hasNext()) {
				Object lObject = it.next();
				if (lObject.getClass() == DimensionedViewAreaState.class) {
					DimensionedViewAreaState lState = (DimensionedViewAreaState) lObject;

					ViewAreaProxy lProxy = new DimensionedViewAreaProxy(
							_mRoot, lState.getName(), this);
					// Only the proxy collection needs the new child here, because the child state
					// already belongs to this viewset's state collection.
					getViewAreasCollection().add(lProxy);

					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} else if (lObject.getClass() == ViewAreaState.class) {
					ViewAreaState lState = (ViewAreaState) lObject;

					ViewAreaProxy lProxy = new ViewAreaProxy(_mRoot, lState
							.getName(), this);
					getViewAreasCollection().add(lProxy);

					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				}
			}
		}
		// subobjects
		if (getViewsetState().hasViewsetProperty()) {
			java.util.Iterator it = getViewsetState()
					.getViewsetPropertiesCollection().iterator();
			while (it.hasNext()) {
				Object lObject = it.next();
				if (lObject.getClass() == DimensionedViewsetPropertyState.class) {
					DimensionedViewsetPropertyState lState = (DimensionedViewsetPropertyState) lObject;

					ViewsetPropertyProxy lProxy = new DimensionedViewsetPropertyProxy(
							_mRoot, lState.getName(), this);
					getViewsetPropertiesCollection().add(lProxy);

					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} else if (lObject.getClass() == ViewsetPropertyState.class) {
					ViewsetPropertyState lState = (ViewsetPropertyState) lObject;

					ViewsetPropertyProxy lProxy = new ViewsetPropertyProxy(
							_mRoot, lState.getName(), this);
					getViewsetPropertiesCollection().add(lProxy);

					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				}
			}
		}

		// NEW is set after all children are injected, marking the whole pasted subtree as newly
		// created.
		_setDataState(DataState.NEW);
	}

	/**
	 * Pastes states under this viewset and returns the proxies it created. If aggregation is given
	 * but is not one of this metaclass's aggregations, the whole call goes to the superclass.
	 * Otherwise each state of one of the four child classes is consumed: a duplicate name throws,
	 * and any other state gets a proxy, is added to both collections, injected, removed from the
	 * list and announced. States left over are passed to the superclass.
	 */
	public java.util.ArrayList _clipboardPaste(
			com.sap.ide.metamodel.core.metainfo.AggregationImpl aggregation,
			HashMap targetAggregations, java.util.ArrayList objectStatesOrdered,
			HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {

		try {
			// Any exception from preparing this object for modification comes back to the caller
			// as a CreateException.
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}

		java.util.ArrayList lResult = new java.util.ArrayList();

		if (aggregation != null) {
			java.util.ArrayList lAggregations = _getMetaClass()
					._getAggregations();

			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations,
						objectStatesOrdered, objectStates, languageStates,
						sourcePathIdentifier);
			}
		}

		boolean lModified = false;

		java.util.Iterator it = objectStatesOrdered.iterator();
		while (it.hasNext()) {
			DevelopmentObjectState lState = (DevelopmentObjectState) it.next();

			if (lState.getClass() == DimensionedViewAreaState.class) {
				// hasViewArea comes from the superclass; the message says the duplicate check
				// ignores case. The throw stops the paste at this state.
				if (hasViewArea(lState.getName())) {
					String lMessage = "DimensionedViewArea \""
							+ lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				DimensionedViewAreaProxy lProxy = new DimensionedViewAreaProxy(
						_mRoot, lState.getName(), this);
				getViewAreasCollection().add(lProxy);

				// The state is added to this viewset's state collection before injection, so the
				// proxy and state collections stay parallel.
				getViewsetState().getViewAreasCollection().add(
						(DimensionedViewAreaState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					// If the child cannot be filled from the clipboard, it is deleted internally
					// before the exception is passed on.
					lProxy._deleteInternal();
					throw ex;
				}
				// The handled state is removed from the caller's list, so only states no branch
				// took reach the superclass below.
				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ViewAreas", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;

				lResult.add(lProxy);
			} else if (lState.getClass() == ViewAreaState.class) {
				if (hasViewArea(lState.getName())) {
					String lMessage = "ViewArea \""
							+ lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ViewAreaProxy lProxy = new ViewAreaProxy(_mRoot, lState
						.getName(), this);
				getViewAreasCollection().add(lProxy);

				getViewsetState().getViewAreasCollection().add(
						(ViewAreaState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ViewAreas", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;

				lResult.add(lProxy);
			} else if (lState.getClass() == DimensionedViewsetPropertyState.class) {
				if (hasViewsetProperty(lState.getName())) {
					String lMessage = "DimensionedViewsetProperty \""
							+ lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				DimensionedViewsetPropertyProxy lProxy = new DimensionedViewsetPropertyProxy(
						_mRoot, lState.getName(), this);
				getViewsetPropertiesCollection().add(lProxy);

				getViewsetState().getViewsetPropertiesCollection().add(
						(DimensionedViewsetPropertyState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ViewsetProperties", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;

				lResult.add(lProxy);
			} else if (lState.getClass() == ViewsetPropertyState.class) {
				if (hasViewsetProperty(lState.getName())) {
					String lMessage = "ViewsetProperty \""
							+ lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ViewsetPropertyProxy lProxy = new ViewsetPropertyProxy(_mRoot,
						lState.getName(), this);
				getViewsetPropertiesCollection().add(lProxy);

				getViewsetState().getViewsetPropertiesCollection().add(
						(ViewsetPropertyState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ViewsetProperties", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;

				lResult.add(lProxy);
			}
		}

		// MODIFIED is set only when at least one child was pasted here.
		if (lModified) {
			_setDataState(DataState.MODIFIED);
		}
		// Leftover states go to the superclass, and its created proxies are added after this
		// viewset's own.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation,
					targetAggregations, objectStatesOrdered, objectStates,
					languageStates, sourcePathIdentifier));
		}

		return lResult;
	}

	/**
	 * When a viewset property child has been refactored, its key is updated in both the proxy
	 * collection and the state collection so that later lookups find it. oldAggregationKey is used
	 * only by the superclass.
	 */
	public void _childObjectRefactored(String oldAggregationKey,
			DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
		if (mViewsetProperties != null && mViewsetProperties.contains(childObject)) {
			_prepareForModify();
			mViewsetProperties.updateKey(childObject);
			getViewsetState().getViewsetPropertiesCollection().updateKey(
					childObject._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}
	}

	/**
	 * For the ViewsetProperty role, the proxy and its state leave both collections, and each
	 * collection is dropped or freed once it is empty. The viewset is marked MODIFIED for every
	 * role, including roles only the superclass handles.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._removeChildObject(object, roleName);
		if (roleName.equals("ViewsetProperty")) {
			if (mViewsetProperties != null) {
				mViewsetProperties.remove(object);
				if (mViewsetProperties.isEmpty()) {
					mViewsetProperties = null;
				}
			}
			getViewsetState().getViewsetPropertiesCollection().remove(
					(ViewsetPropertyState) object._getState());
			if (getViewsetState().getViewsetPropertiesCollection().isEmpty()) {
				getViewsetState().freeViewsetPropertiesCollection();
			}
		}
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * For the ViewsetProperty role, the proxy and its state join both collections;
	 * getViewsetPropertiesCollection creates the proxy collection if there is none yet.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		if (roleName.equals("ViewsetProperty")) {
			getViewsetPropertiesCollection().add(object);
			getViewsetState().getViewsetPropertiesCollection().add(
					(ViewsetPropertyState) object._getState());
		}
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Holding the metamodel lock, the method prepares for modification, checks the name, checks
	 * for a duplicate, builds the proxy, appends it and its new state to the parallel collections,
	 * and announces it. A DataStateException from preparation comes back as a CreateException.
	 */
	public com.sap.ide.metamodel.webdynpro.component.viewset.DimensionedViewArea createViewAreaAsDimensionedViewArea(
			String dimensionedViewAreaName) throws CreateException {
		final String method = "createViewAreaAsDimensionedViewArea()";
		DimensionedViewAreaProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService
							.checkDevelopmentObjectName(dimensionedViewAreaName);
				} catch (IllegalNamingException ex) {
					String lMessage = "DimensionedViewArea name \""
							+ dimensionedViewAreaName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createViewAreaAsDimensionedViewArea()",
								lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasViewArea(dimensionedViewAreaName)) {
					String lMessage = "DimensionedViewArea \""
							+ dimensionedViewAreaName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createViewAreaAsDimensionedViewArea()",
								lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new DimensionedViewAreaProxy(_mRoot,
						dimensionedViewAreaName, this);
				getViewAreasCollection().add(lProxy);

				// _createState gives the child a NEW state carrying its name; that state is then
				// appended to this viewset's state.
				getViewsetState().getViewAreasCollection().add(
						(DimensionedViewAreaState) lProxy._createState());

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
	 * Same as the variant above, except that the proxy and its state go in at the same position in
	 * both collections, so the two stay index-aligned.
	 */
	public com.sap.ide.metamodel.webdynpro.component.viewset.DimensionedViewArea createViewAreaAsDimensionedViewArea(
			String dimensionedViewAreaName, int position)
			throws CreateException {
		final String method = "createViewAreaAsDimensionedViewArea()";
		DimensionedViewAreaProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService
							.checkDevelopmentObjectName(dimensionedViewAreaName);
				} catch (IllegalNamingException ex) {
					String lMessage = "DimensionedViewArea name \""
							+ dimensionedViewAreaName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createViewAreaAsDimensionedViewArea()",
								lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasViewArea(dimensionedViewAreaName)) {
					String lMessage = "DimensionedViewArea \""
							+ dimensionedViewAreaName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createViewAreaAsDimensionedViewArea()",
								lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new DimensionedViewAreaProxy(_mRoot,
						dimensionedViewAreaName, this);
				getViewAreasCollection().add(position, lProxy);

				getViewsetState().getViewAreasCollection().add(position,
						(DimensionedViewAreaState) lProxy._createState());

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
	 * Plain view area version of the creation sequence, appended at the end of both collections.
	 */
	public com.sap.ide.metamodel.webdynpro.component.viewset.ViewArea createViewAreaAsViewArea(
			String viewAreaName) throws CreateException {
		final String method = "createViewAreaAsViewArea()";
		ViewAreaProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(viewAreaName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ViewArea name \"" + viewAreaName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createViewAreaAsViewArea()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasViewArea(viewAreaName)) {
					String lMessage = "ViewArea \"" + viewAreaName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createViewAreaAsViewArea()", lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ViewAreaProxy(_mRoot, viewAreaName, this);
				getViewAreasCollection().add(lProxy);

				getViewsetState().getViewAreasCollection().add(
						(ViewAreaState) lProxy._createState());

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
	 * Plain view area version that inserts at position in both collections.
	 */
	public com.sap.ide.metamodel.webdynpro.component.viewset.ViewArea createViewAreaAsViewArea(
			String viewAreaName, int position) throws CreateException {
		final String method = "createViewAreaAsViewArea()";
		ViewAreaProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(viewAreaName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ViewArea name \"" + viewAreaName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createViewAreaAsViewArea()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasViewArea(viewAreaName)) {
					String lMessage = "ViewArea \"" + viewAreaName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createViewAreaAsViewArea()", lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ViewAreaProxy(_mRoot, viewAreaName, this);
				getViewAreasCollection().add(position, lProxy);

				getViewsetState().getViewAreasCollection().add(position,
						(ViewAreaState) lProxy._createState());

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
	 * Creates a dimensioned viewset property with the same check, create, append and notify
	 * sequence. Properties have no positional variant; they are always appended.
	 */
	public com.sap.ide.metamodel.webdynpro.component.viewset.DimensionedViewsetProperty createViewsetPropertyAsDimensionedViewsetProperty(
			String dimensionedViewsetPropertyName) throws CreateException {
		final String method = "createViewsetPropertyAsDimensionedViewsetProperty()";
		DimensionedViewsetPropertyProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService
							.checkDevelopmentObjectName(dimensionedViewsetPropertyName);
				} catch (IllegalNamingException ex) {
					String lMessage = "DimensionedViewsetProperty name \""
							+ dimensionedViewsetPropertyName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc
								.errorT(
										sLocation,
										"createViewsetPropertyAsDimensionedViewsetProperty()",
										lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasViewsetProperty(dimensionedViewsetPropertyName)) {
					String lMessage = "DimensionedViewsetProperty \""
							+ dimensionedViewsetPropertyName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc
								.errorT(
										sLocation,
										"createViewsetPropertyAsDimensionedViewsetProperty()",
										lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new DimensionedViewsetPropertyProxy(_mRoot,
						dimensionedViewsetPropertyName, this);
				getViewsetPropertiesCollection().add(lProxy);

				getViewsetState().getViewsetPropertiesCollection().add(
						(DimensionedViewsetPropertyState) lProxy
								._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ViewsetProperties", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates a plain viewset property with the same sequence, appended to both collections.
	 */
	public com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetProperty createViewsetPropertyAsViewsetProperty(
			String viewsetPropertyName) throws CreateException {
		final String method = "createViewsetPropertyAsViewsetProperty()";
		ViewsetPropertyProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService
							.checkDevelopmentObjectName(viewsetPropertyName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ViewsetProperty name \""
							+ viewsetPropertyName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createViewsetPropertyAsViewsetProperty()",
								lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasViewsetProperty(viewsetPropertyName)) {
					String lMessage = "ViewsetProperty \""
							+ viewsetPropertyName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation,
								"createViewsetPropertyAsViewsetProperty()",
								lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ViewsetPropertyProxy(_mRoot,
						viewsetPropertyName, this);
				getViewsetPropertiesCollection().add(lProxy);

				getViewsetState().getViewsetPropertiesCollection().add(
						(ViewsetPropertyState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ViewsetProperties", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Looks the name up with the collection's get; it returns null when the viewset has no
	 * properties at all.
	 */
	public com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetProperty getViewsetProperty(
			String viewsetPropertyName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mViewsetProperties == null) {
				return null;
			}
			return (com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetProperty) mViewsetProperties
					.get(viewsetPropertyName);
		}
	}

	/**
	 * An empty viewset gets a new empty array, never null; otherwise the result is a new array
	 * copied from the collection.
	 */
	public com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetProperty[] getViewsetProperties() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mViewsetProperties == null) {
				return new com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetProperty[] {};
			}
			return (com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetProperty[]) mViewsetProperties
					.toArray(new com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetProperty[] {});
		}
	}

	/**
	 * Creates the collection on first use. Code that adds properties goes through here because
	 * mViewsetProperties may be null.
	 */
	MetamodelCollection getViewsetPropertiesCollection() {
		if (mViewsetProperties == null) {
			mViewsetProperties = new AggregationCollectionImpl(this,
					"ViewsetProperties");
		}
		return mViewsetProperties;
	}

	/**
	 * Delegates to getViewsetProperty, so it matches names the same way; the create and paste
	 * duplicate checks depend on it.
	 */
	public boolean hasViewsetProperty(String viewsetPropertyName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return (getViewsetProperty(viewsetPropertyName) != null);
		}
	}

	/**
	 * Returns 0 while the collection is null.
	 */
	public int getViewsetPropertyCount() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mViewsetProperties == null) {
				return 0;
			}
			return mViewsetProperties.size();
		}
	}

	/**
	 * True only when the stored reference resolves to an existing object; an unresolvable
	 * reference counts as absent. The check may rewrite the stored reference through
	 * getViewsetDefinition.
	 */
	public boolean hasViewsetDefinition() {
		synchronized (_mMetamodel) {
			return (getViewsetDefinition() != null);
		}
	}

	/**
	 * Does nothing when the value is unchanged. An object from another metamodel is rejected with
	 * IllegalObjectException. Otherwise the object's reference (not the proxy) is stored, the
	 * viewset becomes MODIFIED, and the change event carries the old key (null if there was none)
	 * and the new proxy.
	 */
	public void setViewsetDefinition(
			com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewsetDefinition object) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			ViewsetDefinitionProxy lOldProxy = (ViewsetDefinitionProxy) getViewsetDefinition();

			// The null case compares the raw reference rather than lOldProxy. For example, with an
			// unresolvable reference stored, passing null clears it and fires an event with a null
			// old key.
			if ((object == null && getViewsetState().getViewsetDefinition() == null)
					|| (object != null && (object == lOldProxy))) {
				return;
			}
			ViewsetDefinitionProxy lNewProxy = (ViewsetDefinitionProxy) object;
			if (lNewProxy != null) {
				if (lNewProxy.getMetamodel() != getMetamodel()) {
					throw new IllegalObjectException(
							"Object belongs to different address space!");
				}
				getViewsetState().setViewsetDefinition(
						lNewProxy._getReference());
			} else {
				getViewsetState().setViewsetDefinition(null);
			}
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				DevelopmentObjectKey lKey = null;
				if (lOldProxy != null) {
					lKey = lOldProxy._getKey();
				}
				_notifyReferencedObjectChanged("ViewsetDefinition", lKey,
						lNewProxy);
			}
		}
	}

	/**
	 * Resolves the stored reference and repairs it both ways. If it cannot be resolved and is not
	 * yet marked unresolvable, it is replaced by an unresolvable reference built from its package,
	 * name, type and path. If it resolves but was marked unresolvable, it is replaced by the live
	 * object's reference. These rewrites do not mark the viewset MODIFIED.
	 */
	public com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewsetDefinition getViewsetDefinition() {
		final String method = "getViewsetDefinition()";
		synchronized (_mMetamodel) {
			_prepareForRead();
			ViewsetDefinitionProxy lResult = null;
			if (getViewsetState().getViewsetDefinition() != null) {
				ReferenceManager.Reference lReference = getViewsetState()
						.getViewsetDefinition();
				if (_mMetamodel.objectExists(lReference)) {
					lResult = (ViewsetDefinitionProxy) _mMetamodel
							.getObjectFromKey(lReference);
				}
				if (lResult == null
						&& !(lReference instanceof ReferenceManager.UnresolvableReference)) {
					ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager
							.getUnresolvableReference(
									lReference.getMDOPackage(), lReference
											.getMDOName(), lReference
											.getMDOType(), lReference.getPath());
					getViewsetState().setViewsetDefinition(unresolvableRef);
				} else if (lResult != null
						&& (lReference instanceof ReferenceManager.UnresolvableReference)) {
					getViewsetState().setViewsetDefinition(
							lResult._getReference());
				}
			}
			return lResult;
		}
	}

	/**
	 * Delegates directly to the superclass.
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException {
		super._delete(unsetAssociations);
	}

	/**
	 * Does nothing when child is not a property of this viewset. Otherwise it removes the child
	 * like _removeChildObject does, also fires a sub-object-deleted event, and marks MODIFIED only
	 * when something was removed.
	 */
	void _removeViewsetProperty(ViewsetPropertyProxy child) {
		_prepareForModify();
		if (mViewsetProperties != null && mViewsetProperties.contains(child)) {
			mViewsetProperties.remove(child);
			if (mViewsetProperties.isEmpty()) {
				mViewsetProperties = null;
			}
			getViewsetState().getViewsetPropertiesCollection().remove(
					(ViewsetPropertyState) child._getState());
			if (getViewsetState().getViewsetPropertiesCollection().isEmpty()) {
				getViewsetState().freeViewsetPropertiesCollection();
			}
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("ViewsetProperties", child);
			}
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Checks the superclass, then state equality, then (if requested) children and the
	 * ViewsetDefinition association, and stops at the first difference. The cast assumes object is
	 * a ViewsetProxy.
	 */
	public boolean _isEqualTo(DevelopmentObject object,
			CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}
		ViewsetProxy lProxy = (ViewsetProxy) object;
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}

		// One null collection and one non-null collection differ. Otherwise equal sizes plus a
		// name match for every entry give the same set regardless of order, and each pair is
		// compared recursively as a non-root object.
		if (compareService.getIncludeChildren()) {
			if ((mViewsetProperties == null && lProxy.mViewsetProperties != null)
					|| (mViewsetProperties != null && lProxy.mViewsetProperties == null)) {
				return false;
			}
			if (mViewsetProperties != null && lProxy.mViewsetProperties != null) {
				if (mViewsetProperties.size() != lProxy.mViewsetProperties
						.size()) {
					return false;
				}
				java.util.Iterator it = mViewsetProperties.iterator();
				DevelopmentObjectProxy lFirstProxy;
				DevelopmentObjectProxy lSecondProxy;
				while (it.hasNext()) {
					lFirstProxy = (DevelopmentObjectProxy) it.next();
					lSecondProxy = (DevelopmentObjectProxy) lProxy.mViewsetProperties
							.get(lFirstProxy.getName());
					if (lSecondProxy == null) {
						return false;
					}
					if (!lFirstProxy._isEqualTo(lSecondProxy, compareService,
							false)) {
						return false;
					}
				}
			}
		}

		if (compareService.getIncludeAssociations()) {
			// Within one metamodel, two definitions match if compareService maps them to the same
			// inner objects, or otherwise if they are the same proxy.
			if (getMetamodel() == lProxy.getMetamodel()) {
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getViewsetDefinition();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy
						.getViewsetDefinition();
				if (compareService.isInnerObject1(object1)
						&& compareService.isInnerObject2(object2)) {
					if (!compareService
							.associateSameInnerObject(object1, object2)) {
						return false;
					}
				} else {
					if (object1 != object2) {
						return false;
					}
				}
			} else {
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getViewsetDefinition();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy
						.getViewsetDefinition();
				// Two nulls are equal and exactly one null is unequal (the XOR). Across metamodels
				// the proxies can never be identical, so keys are compared instead.
				if (object1 != null || object2 != null) {
					if ((object1 == null) ^ (object2 == null)) {
						return false;
					}
					if (compareService.isInnerObject1(object1)
							&& compareService.isInnerObject2(object2)) {
						if (!compareService.associateSameInnerObject(object1,
								object2)) {
							return false;
						}
					} else {
						if (!object1._getKey().equals(object2._getKey())) {
							return false;
						}
					}
				}
			}

		}
		return true;
	}

	/**
	 * Records differences into compareService instead of returning a result. The raw references
	 * are passed next to the resolved proxies, so unresolvable definitions can still be compared.
	 */
	public void _compareTo(DevelopmentObjectProxy object,
			CompareService compareService, boolean isRootObject) {
		ViewsetProxy lProxy = (ViewsetProxy) object;
		super._compareTo(object, compareService, isRootObject);
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);

		if (compareService.getIncludeChildren()) {
			compareService.computeDeltaForMultipleNonMDOAggregation(this,
					"ViewsetProperties", mViewsetProperties,
					lProxy.mViewsetProperties);
		}
		if (compareService.getIncludeAssociations()) {
			compareService.computeDeltaForSingleAssociation(this,
					"ViewsetDefinition", (DevelopmentObjectProxy) getViewsetDefinition(),
					(DevelopmentObjectProxy) lProxy.getViewsetDefinition(),
					getViewsetState().getViewsetDefinition(), lProxy
							.getViewsetState().getViewsetDefinition());
		}
	}

	/**
	 * Only valid once _mState holds a ViewsetState, that is, after _createState or one of the
	 * inject methods.
	 */
	private ViewsetState getViewsetState() {
		return ((ViewsetState) _mState);
	}

	public com.sap.ide.metamodel.general.metainfo.MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * Reading the holder here triggers the lazy metaclass construction on the first call.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	public String _getClassName() {
		return "Viewset";
	}

	/**
	 * Collects problems rather than throwing. A missing or unresolvable ViewsetDefinition adds an
	 * ObjectRequiredException with minimum 1, after the superclass results.
	 */
	public Vector _validate() {
		Vector lResult = new java.util.Vector();

		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
			if (!hasViewsetDefinition()) {
				if (sLocation.beInfo()) {
					sCategoryValidation
							.infoT(
									sLocation,
									"_validate()",
									"a minimum of 1 object(s) is required for \"ViewsetDefinition\", object: "
											+ getKey());
				}
				lResult.add(new ObjectRequiredException(this, "Viewset",
						"ViewsetDefinition", "1"));
			}
		}
		return lResult;
	}

	/**
	 * Produces two lines: the data state and key, then the name.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append("Viewset[" + _getDataState() + "]:" + " Key=" + _getKey()
				+ System.getProperty("line.separator"));
		lText.append(" ->name: " + getName()
				+ System.getProperty("line.separator"));
		return lText.toString();
	}
}

/*
 * Implements the model proxy for a chart UI element. It pairs a BusinessGraphicsState, reached
 * through _mState, which holds the plain properties, with two child aggregations: a single
 * Category and an ordered list of series proxies that mirrors a list of series states. Property
 * setters compare the old and new values, write the new value into the state, mark the object
 * MODIFIED and fire change events when the root has eventing enabled. Creating, pasting, removing,
 * moving and sorting children update the proxy list and the state list in the same way, so index i
 * in one matches index i in the other. _injectState rebuilds child proxies from a loaded state
 * tree, reusing proxies whose names match and deleting those left over; the meta class is built
 * once, inside a nested holder class.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.AbstractSeries;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphicsDimension;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphicsType;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Category;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Series;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.SimpleSeries;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
* Web Dynpro Business Graphics (Chart)
*/
class BusinessGraphicsProxy
	extends UIElementProxy
	implements BusinessGraphics
{
	
	/**
	 * Logger location named after this class; every error or info message below is written only
	 * after beError() or beInfo() reports that level as active.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.BusinessGraphicsProxy");
	
	/**
	* Meta Class
	*/
	private static class MetaClassHolder {
		/**
		 * Assigned exactly once by the static initializer below; the JVM runs that initializer the
		 * first time the holder class is touched, which happens through _getMetaClass, so the
		 * tables are built lazily and without explicit locking.
		 */
		static WebDynproMetaClass metaClass = null;
		// static initializer
		static {
			// Properties
			String[][] lProperties = {
				{"backgroundColor", "String", "String", "", "255", "false"},
				{"chartType", "BusinessGraphicsType", "com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphicsType", "columns", "255", "false"},
				{"customizing", "String", "String", "", "255", "false"},
				{"customizingXML", "Text", "String", "", "255", "false"},
				{"demodataXML", "Text", "String", "", "255", "false"},
				{"dimension", "BusinessGraphicsDimension", "com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphicsDimension", "two", "255", "false"},
				{"fontFamily", "String", "String", "", "255", "false"},
				{"height", "Integer", "int", "300", "255", "false"},
				{"igsUrl", "String", "String", "", "255", "false"},
				{"transparentColor", "String", "String", "", "255", "false"},
				{"width", "Integer", "int", "300", "255", "false"}
			};

			// Overridden properties
			String[][] lOverriddenDefaultValues = {
			};

			// Outgoing Aggregations
			String[][] lOutgoingAggregations = {
				{"Category", "Category", "single", "Category", "false", "BusinessGraphics", "normal", "BusinessGraphics"},
				{"SeriesList", "Series", "multiple", "AbstractSeries", "true", "BusinessGraphics", "normal", "BusinessGraphics"}
			};
		
			// Incoming Aggregations
			String[][] lIncomingAggregations = {
			};
		
			// Associations
			String[][] lAssociations = {
			};
		
			// Incoming Associations
			String[][] lIncomingAssociations = {
			};

			// Subclasses
			String[] lSubClasses = new String[0];
			
			// Registers the meta class with "UIElement" as its parent class name, no subclasses,
			// the eleven property rows (for example chartType defaults to "columns", dimension to
			// "two", height and width to "300"), and two outgoing aggregations: Category in single
			// mode and SeriesList in multiple mode with AbstractSeries elements.
			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics", "UIElement", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
		}
	}


	
	// contained objects: aggregation (single mode)
	private CategoryProxy mCategory = null;
	
	// contained objects: aggregation (multiple mode)
	private OrderedAggregationCollectionImpl mSeriesList = null;
	
// ------------------------------------------------------------------------
// INTERNAL CODE
// ------------------------------------------------------------------------	

	/**
	 * Returns the proxy of a single-mode relation.
	 */
	@Override
	public DevelopmentObjectProxy getRelationVariable(Relation relation) {
		// Inherited relations are resolved first; only when the superclass returns null is the
		// name checked against this class's single-mode aggregation. Any other name, SeriesList
		// included, yields null because it is multiple-mode and is served by
		// getRelationCollection.
		DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
		if (lProxy != null) {
			return lProxy;
		}
		if (relation.getName().equals("Category")) {
			return mCategory;
		}
		return null;
	}

	/**
	 * Returns a copy of the collection of a multiple-mode relation.
	 */
	@Override
	public MetamodelCollection getRelationCollection(Relation relation) {
		// Same delegation order as getRelationVariable: a non-null result from the superclass wins
		// outright.
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		if (lProxyCollection != null) {
			return lProxyCollection;
		}
		MetamodelCollection lStateCollection = null;
		// Only SeriesList is answered here, and only when the lazily created list exists; with no
		// series the method returns null rather than an empty collection.
		if (relation.getName().equals("SeriesList") && mSeriesList != null) {
			try {
				// Hands out a clone, so a caller that adds to or removes from the returned
				// collection does not change mSeriesList itself.
				return (MetamodelCollection) mSeriesList.clone();
			} catch (CloneNotSupportedException ex) {
				return lProxyCollection;
			}
		}
		return lProxyCollection;
	}

	protected BusinessGraphicsProxy() {
	}
	
	/**
	* Constructor
	* @param root The root the development object belongs to
	* @param businessGraphicsName The (optional) name of the new development object
	* @param parent The parent of the new development object
	*/
	public BusinessGraphicsProxy(RootImpl root, String businessGraphicsName, DevelopmentObjectProxy parent) {
		// Leaves the proxy in HOLLOW state with no state object; a state is attached later, either
		// by _createState for a new element or by _injectState when an existing tree is loaded.
		_initialize(root);
		_mName = businessGraphicsName;	
		_mParent = parent;
		// The aggregation key is read from this object, so it is computed only after the name and
		// parent fields above have been assigned.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}

	/**
	 * @see DevelopmentObject#getDevelopmentObjectEnum()
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		// Type tag that the rest of the metamodel uses to tell this kind of development object
		// apart from others.
		return WebDynproDevelopmentObjectEnum.BUSINESSGRAPHICS;
	}

	/**
	 * @see DevelopmentObject#accept(MetamodelVisitor)
	 */
	public void accept(MetamodelVisitor visitor) {
		// Only visitors of the Web Dynpro kind get a callback; any other MetamodelVisitor passes
		// through without effect and without an error.
		if (visitor instanceof WebDynproVisitor) {
			((WebDynproVisitor) visitor).visitBusinessGraphics(this);
		}
	}

	/**
	 * Create state-less (New) business graphics
	 */
	protected DevelopmentObjectState _createState() {
		// Called by a parent that creates this element (createCategory below shows the same
		// pattern for a child): it returns a fresh state marked NEW and copies the proxy's name
		// into it, so the name survives once the state is stored in the parent's state.
		_mState = new BusinessGraphicsState(); 
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}	

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren(boolean)
	 */
	@Override
	public Vector _getAllChildren(boolean includeMDOs) {
		// Children are listed in a fixed order: inherited children first, then the Category if
		// present, then every series in list order.
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		if (mCategory != null) {
			lResult.add(mCategory);
		} 
		if (mSeriesList != null) {
			lResult.addAll(mSeriesList);
		}
		return lResult;
	}
	
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAggregatedViaRole(DevelopmentObjectProxy)
	 */
	@Override
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		// Loads state before reading the fields, then lets the superclass claim inherited roles
		// first.
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals("")) {
			return lRole;
		}
		// The role strings "Category{1}" and "Series" returned here are the same values
		// _removeChildObject and _addChildObject compare against, so they must be changed
		// together.
		if (mCategory == child) {
			return "Category{1}";
		} else if (mSeriesList != null && mSeriesList.contains(child)) {
			return "Series";
		}
		// An empty string means the child is not held by any aggregation of this element.
		return "";
	}
	
	/**
	 * @see DevelopmentObjectProxy#_injectState(String, DevelopmentObjectState)
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The state is assigned before calling the superclass, so that both the superclass and
		// getBusinessGraphicsState below read the newly injected state.
		_mState = state;
		super._injectState(parentPath, state);

		MetamodelCollection stateCollection = null;
		
		// ---- aggregation CATEGORY (single mode) ----
		// check: proxy exists?
		if (mCategory != null) {
			// An existing Category proxy is kept only when the loaded category state carries the
			// same name, compared ignoring case, for example proxy "Cat" and state "cat"; in that
			// case the proxy keeps its identity and just receives the new state.
			Object lObject = getBusinessGraphicsState().getCategory();
			// check: is the same object?
			if (lObject != null && ((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(mCategory.getName())) {
				// -> same state object!
				if (lObject instanceof DevelopmentObjectState) {
					// create path
					String childPath = (parentPath != null ? parentPath + "/" + "Category" : "Category");
					// store proxy in internal structure
					_getMDO().cachePut(childPath, mCategory);
					// inject state
					mCategory._injectState(childPath, (DevelopmentObjectState) lObject);
				}
			} else {
				// -> different or no state object
				// delete old proxy
				if (mCategory._getDataState() != DataState.HOLLOW) {
					// A proxy that is still HOLLOW never had state, so only loaded or created
					// proxies are deleted before being replaced.
					mCategory._deleteInternal();
				}
				// is there a state (for new proxy)?
				if (lObject != null) {
					// create new proxy
					DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
					// The name differs or was missing, so a fresh proxy is built from the loaded
					// state and registered under the category path, for example "View/BG/Category"
					// when parentPath is "View/BG", or plain "Category" when parentPath is null.
					mCategory = new CategoryProxy(_mRoot, lState.getName(), this);
					// create path
					String childPath = (parentPath != null ? parentPath + "/" + "Category" : "Category");
					// store proxy in internal structure
					_getMDO().cachePut(childPath, mCategory);
					// inject state
					mCategory._injectState(childPath, lState);
				} else {
					// no state: drop old proxy
					mCategory = null;
				}
			}
		} else {
			// check: is there a state (for -new- proxy)?
			if (getBusinessGraphicsState().getCategory() != null) {
				// create new proxy
				Object lObject = getBusinessGraphicsState().getCategory();
				// No proxy existed yet; one is created only if the loaded state actually has a
				// category, otherwise mCategory stays null.
				DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
				mCategory = new CategoryProxy(_mRoot, lState.getName(), this);
				
				// create path
				String childPath = (parentPath != null ? parentPath + "/" + "Category" : "Category");
				// store proxy in internal structure
				_getMDO().cachePut(childPath, mCategory);
				// inject state
				mCategory._injectState(childPath, lState);
			}
		}

		// ---- aggregation SERIESLIST (multiple mode) ----
		// cache previous proxies
		OrderedAggregationCollectionImpl lPreviousSeriesList = null;
		// Keeps a snapshot of the old series proxies; each proxy reused below is removed from this
		// snapshot, so whatever remains at the end belongs to series that no longer exist in the
		// state.
		if (mSeriesList != null) {
			try {
				lPreviousSeriesList = (OrderedAggregationCollectionImpl) mSeriesList.clone();
			} catch (CloneNotSupportedException ex) {
				// ignore
			}
		}
		// new proxies
		OrderedAggregationCollectionImpl lOrderedSeriesList = null;
		// The new proxy list is rebuilt from the state list, so after this block mSeriesList has
		// the same entries in the same order as the state collection.
		if (getBusinessGraphicsState().hasSeries()) {
			// new proxies
			lOrderedSeriesList = new OrderedAggregationCollectionImpl(this, "SeriesList"); 
			// iterate over a clone of the state collection
			try {
				// The loop walks a clone of the state collection instead of the live collection.
				stateCollection = (MetamodelCollection) getBusinessGraphicsState().getSeriesListCollection().clone();
			} catch (CloneNotSupportedException ex) {
				// ignore
			}
			Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				Object lObject = it.next();
				// The exact runtime class is tested rather than using instanceof, so each of the
				// two series kinds gets its matching proxy type and a state of any other class is
				// skipped.
				if (lObject.getClass() == SeriesState.class) {
					SeriesState lState = (SeriesState) lObject;
					// is there a proxy in our old list (same key)?
					AbstractSeriesProxy lProxy = null;
					if (mSeriesList != null) {
						// Looks up an old proxy under the state's lower-cased name; a hit keeps
						// the same proxy object, so anything already holding it still points at
						// the live series.
						lProxy = (AbstractSeriesProxy) mSeriesList.getWithExactCase(lState.getNameToLower());
					} 
					// -> no,    create and insert new proxy
					if (lProxy == null) {
						// No old proxy under that key, so a new SeriesProxy is made; its path has
						// the form "<parentPath>/Series:<name>", for example
						// "View/BG/Series:Sales".
						lProxy = new SeriesProxy(_mRoot, lState.getName(), this);
					} else {
						// -> yes,   keep it and remove it from the list of leftover proxies
						lPreviousSeriesList.remove(lProxy);
					}
					// Appending in iteration order is what makes the proxy order follow the state
					// order.
					lOrderedSeriesList.add(lProxy);
					// create path
					String childPath = (parentPath != null ? parentPath + "/Series" + ":" + lState.getName(): "Series" + ":" + lState.getName());
					// store proxy in internal structure
					_getMDO().cachePut(childPath, lProxy);
					// inject state
					lProxy._injectState(childPath, lState);
				} else if (lObject.getClass() == SimpleSeriesState.class) {
					// Same reuse-or-create logic as the branch above, producing a
					// SimpleSeriesProxy for simple series states.
					SimpleSeriesState lState = (SimpleSeriesState) lObject;
					// is there a proxy in our old list (same key)?
					AbstractSeriesProxy lProxy = null;
					if (mSeriesList != null) {
						lProxy = (AbstractSeriesProxy) mSeriesList.getWithExactCase(lState.getNameToLower());
					} 
					// -> no,    create and insert new proxy
					if (lProxy == null) {
						lProxy = new SimpleSeriesProxy(_mRoot, lState.getName(), this);
					} else {
						// -> yes,   keep it and remove it from the list of leftover proxies
						lPreviousSeriesList.remove(lProxy);
					}
					lOrderedSeriesList.add(lProxy);
					// create path
					String childPath = (parentPath != null ? parentPath + "/Series" + ":" + lState.getName(): "Series" + ":" + lState.getName());
					// store proxy in internal structure
					_getMDO().cachePut(childPath, lProxy);
					// inject state
					lProxy._injectState(childPath, lState);
				}
			}
			// Replaces the old list only after every state has been processed, so the old list is
			// still available for lookups during the loop.
			mSeriesList = lOrderedSeriesList;
		} else {
			// no series states
			mSeriesList = null;
		}
		// remaining previous proxies have no state anymore
		if (lPreviousSeriesList != null) {
			// Proxies left in the snapshot had no matching state; those that ever had state are
			// deleted, while HOLLOW ones are simply dropped.
			Iterator it = lPreviousSeriesList.iterator();
			while (it.hasNext()) {
				AbstractSeriesProxy proxy = (AbstractSeriesProxy) it.next();
				// delete old proxies
				if (proxy._getDataState() != DataState.HOLLOW) {
					proxy._deleteInternal();
				}
			}
		}	
		// The whole subtree now reflects the loaded data, so the element is marked SYNCED after
		// all children have been injected.
		_setDataState(DataState.SYNCED);
	}

	/**
	 * @see DevelopmentObjectProxy#_injectStateFromClipboard(DevelopmentObjectState, HashMap, HashMap, SourcePathIdentifier)
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException { 
		// State is set first, because getBusinessGraphicsState below and the superclass call both
		// read it.
		_mState = state;
		
		// copy texts from the clipboard language state
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		// Language states are keyed by the state object; the texts of this element are copied into
		// the text pool of the owning development object.
		if (lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			// The entry is removed from the map once its texts have been copied, so it is not
			// processed again later in the same paste.
			languageStates.remove(state); // -> remove referenced state
		}
		
		// copy dedicated properties
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		
		// inject sub-objects (-> new elements)
		
		Vector lVector = null;

		// create single aggregation proxy Category ...
		if (getBusinessGraphicsState().getCategory() != null) {
			// The pasted state already contains the category state, so only a proxy is created
			// here and the paste continues recursively into the child.
			Object lObject = getBusinessGraphicsState().getCategory();
			// create proxy
			DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
			mCategory = new CategoryProxy(_mRoot, lState.getName(), this);
			// inject state
			mCategory._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier); 
		}	
			
		// create aggregation proxy SeriesList ...
		if (getBusinessGraphicsState().hasSeries()) {
			// iterate over clipboard states
			Iterator it = getBusinessGraphicsState().getSeriesListCollection().iterator();
			// The state collection already holds the pasted series states, so only proxies are
			// appended; getSeriesListCollection creates the proxy list on the first append, and
			// iteration order keeps both lists aligned.
			while (it.hasNext()) {
				Object lObject = it.next();
				if (lObject.getClass() == SeriesState.class) {
					// create proxy
					SeriesState lState = (SeriesState) lObject;
					AbstractSeriesProxy lProxy = new SeriesProxy(_mRoot, lState.getName(), this);
					// add to SeriesList
					getSeriesListCollection().add(lProxy);	
					// inject state
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier); 
				} else if (lObject.getClass() == SimpleSeriesState.class) {
					// create proxy
					SimpleSeriesState lState = (SimpleSeriesState) lObject;
					AbstractSeriesProxy lProxy = new SimpleSeriesProxy(_mRoot, lState.getName(), this);
					// add to SeriesList
					getSeriesListCollection().add(lProxy);	
					// inject state
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier); 
				} 
			}
		}
		// A pasted element has not been saved yet, so it ends up NEW rather than SYNCED.
		_setDataState(DataState.NEW);
	}
	
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_clipboardPaste(AggregationImpl, HashMap, ArrayList, HashMap, HashMap, SourcePathIdentifier)
	 */
	@Override
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		
		try {
			// Any failure while preparing for modification is rethrown as a CreateException, the
			// only checked exception this method declares.
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();

		// -> aggregation not owned by this class: delegate
		if (aggregation != null) {
			// When the caller targets an aggregation that is not declared on this meta class, the
			// whole paste is handed to the superclass and nothing below runs.
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		// -> paste own aggregation(s)
		boolean lModified = false;
		// Walks the ordered states; each one handled here is taken out with it.remove(), so only
		// the rest reaches the generic paste at the end.
		Iterator it = objectStatesOrdered.iterator();
		while (it.hasNext()) {
			DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
			
			// Exact class comparison, as in _injectState; subclasses of CategoryState would not
			// match this branch.
			if (lState.getClass() == CategoryState.class) {
				
				// check: singularity of Category
				if (hasCategory()) {
					// A second category is refused with a CreateException; children pasted earlier
					// in this same loop remain in place.
					String lMessage = "\"Category\" already exists (this: " + _getKey() + ")"; 
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				// create new proxy
				CategoryProxy lProxy = new CategoryProxy(_mRoot, lState.getName(), this);
				// set singular aggregation
				mCategory = lProxy; 
				// The proxy field and the state are set together, so proxy and state never
				// disagree about which category exists.
				getBusinessGraphicsState().setCategory((CategoryState) lState);
				// inject state
				try { 
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier); 
				} catch (CreateException ex) {
					// If injecting the pasted subtree fails, the half-built proxy is deleted
					// before the exception is passed on.
					lProxy._deleteInternal();
					throw ex;
				}
				// remove state (-> not to be pasted as generic element)	
				it.remove(); 
				// notification: new object created
				if (_mRoot.isEventingEnabled()) {
					// Listeners are told about the new child on this parent first, then the child
					// announces its own creation.
					_notifySubObjectCreated("Category", lProxy);
					lProxy._notifyObjectCreated(); 
				}	
				// Records that at least one own child was pasted, which decides the MODIFIED flag
				// after the loop.
				lModified = true;
				lResult.add(lProxy);
				
			} else if (lState.getClass() == SeriesState.class) {
				
				// check: duplicate (case ignored) name for SeriesList
				if (hasSeries(lState.getName())) {
					// A name that hasSeries already finds in the series list rejects the whole
					// paste with a CreateException.
					String lMessage = "Series \"" + lState.getName() + "\" already exists (ignoring case)"; 
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				// create proxy
				SeriesProxy lProxy = new SeriesProxy(_mRoot, lState.getName(), this);
				// The proxy list and the state list are both appended, so the new series sits at
				// the same index in each.
				getSeriesListCollection().add(lProxy);
				getBusinessGraphicsState().getSeriesListCollection().add((SeriesState) lState);
				// inject state
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier); 
				} catch (CreateException ex) {
					// Same rollback as for the category: the new proxy is deleted and the
					// exception rethrown.
					lProxy._deleteInternal();
					throw ex;
				}
				// remove state (-> not to be pasted as generic element)	
				it.remove();
				// notification: new object created
				if (_mRoot.isEventingEnabled()) {
					// Events are sent under the aggregation name "SeriesList", not under the role
					// name "Series".
					_notifySubObjectCreated("SeriesList", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
				
			} else if (lState.getClass() == SimpleSeriesState.class) {
				
				// check: duplicate (case ignored) name for SeriesList
				if (hasSeries(lState.getName())) {
					// Simple series share one name space with ordinary series, because both live
					// in the same series list.
					String lMessage = "SimpleSeries \"" + lState.getName() + "\" already exists (ignoring case)"; 
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				// create proxy
				SimpleSeriesProxy lProxy = new SimpleSeriesProxy(_mRoot, lState.getName(), this);
				// Appended to both lists, keeping them aligned just like the SeriesState branch.
				getSeriesListCollection().add(lProxy);
				getBusinessGraphicsState().getSeriesListCollection().add((SimpleSeriesState) lState);
				// inject state
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier); 
				} catch (CreateException ex) {
					// On failure the new simple series proxy is deleted before the exception
					// propagates.
					lProxy._deleteInternal();
					throw ex;
				}
				// remove state (-> not to be pasted as generic element)	
				it.remove();
				// notification: new object created
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("SeriesList", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
				
			} 
		}
		// This element is marked MODIFIED only when one of its own aggregations received
		// something.
		if (lModified) {
			_setDataState(DataState.MODIFIED);
		}
		
		// paste remaining elements generically
		if (!objectStatesOrdered.isEmpty()) {
			// Leftover states go to the superclass and its results are added to the list; for
			// example, with ordered states [CategoryState, SeriesState, other] the first two are
			// pasted here and only "other" is passed on.
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		
		return lResult;
	}


	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored(String, DevelopmentObjectProxy)
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {

		// Inherited aggregations update their keys first; the single Category needs no key update,
		// so only the series list is handled below.
		super._childObjectRefactored(oldAggregationKey, childObject);

		// ---- aggregation SERIESLIST (multiple mode) ----
		if (mSeriesList != null && mSeriesList.contains(childObject)) {
			// A renamed series changes its key, so the key is refreshed in both the proxy list and
			// the matching state list, which keeps name lookups such as getSeries(String) working.
			_prepareForModify();
			mSeriesList.updateKey(childObject);
			getBusinessGraphicsState().getSeriesListCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}
	}


	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(DevelopmentObjectProxy, String)
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {		
		// The superclass runs first for roles it owns; the role string then decides which of this
		// class's aggregations loses the child.
		_prepareForModify();
		
		super._removeChildObject(object, roleName);	

		if (roleName.equals("Category{1}")) {
			// ---- aggregation CATEGORY (single mode) ----
			mCategory = null;
			getBusinessGraphicsState().setCategory(null);
		} else if (roleName.equals("Series")) {
			// ---- aggregation SERIESLIST (multiple mode) ----
			if (mSeriesList != null) {
				// An empty proxy list is reset to null, matching the convention that mSeriesList
				// is null whenever there are no series.
				mSeriesList.remove(object);
				if (mSeriesList.isEmpty()) {
					mSeriesList = null;
				}
			}
			// The state side mirrors the proxy side: its collection is released once its last
			// entry has been removed.
			getBusinessGraphicsState().getSeriesListCollection().remove((AbstractSeriesState) object._getState());
			if (getBusinessGraphicsState().getSeriesListCollection().isEmpty()) {
				getBusinessGraphicsState().freeSeriesListCollection();
			}
		}

		// MODIFIED is set on every call, even when the role belongs to neither of this class's
		// aggregations.
		_setDataState(DataState.MODIFIED);
		
	}	

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject(DevelopmentObjectProxy, String)
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {		
		// Reverse of _removeChildObject: the child's existing state is linked into this element's
		// state next to its proxy.
		_prepareForModify();
		
		super._addChildObject(object, roleName);	
		
		if (roleName.equals("Category{1}")) {
			// ---- aggregation CATEGORY (single mode) ----
			mCategory = (CategoryProxy) object;
			// The child's state is stored as the single category state, so the proxy and state
			// views stay in step.
			getBusinessGraphicsState().setCategory((CategoryState) mCategory._getState());
		} else if (roleName.equals("Series")) {
			// ---- aggregation SERIESLIST (multiple mode) ----
			getSeriesListCollection().add(object);
			// Both appends add at the end, so the child ends up last in each list and the lists
			// stay aligned.
			getBusinessGraphicsState().getSeriesListCollection().add((AbstractSeriesState) object._getState());
		}

		_setDataState(DataState.MODIFIED);
		
	}	

	// ------------------------------------------------------------------------
	// "PUBLIC" API FOR PROPERTIES
	// ------------------------------------------------------------------------

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#setBackgroundColor(String)
	 */
	public void setBackgroundColor(String value) {
		// Locks on the shared metamodel object, so reads and writes on any proxy of the same
		// metamodel run one at a time.
		synchronized (_mMetamodel) {
			_prepareForModify();
			String lOldValue = getBusinessGraphicsState().getBackgroundColor();
			// No change when both values are null or both are equal; the method then returns
			// without marking MODIFIED and without firing an event.
			if (lOldValue == null && value == null) {
				return;
			}
			if (lOldValue != null && value != null) {
				if (lOldValue.equals(value)) {
					return;
				}
			}
			// A change from null to a value, or the other way round, falls through to here and
			// counts as a real change.
			getBusinessGraphicsState().setBackgroundColor(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				// Listeners get the property name with the old and new values; nothing is sent
				// while eventing is disabled on the root.
				_notifyPropertyChanged("backgroundColor", (lOldValue==null ? null : lOldValue), (value==null ? null : value));
			}
		}		
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#getBackgroundColor()
	 */
	public String getBackgroundColor () {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// Loads state if needed and returns the stored string, which may be null.
			return getBusinessGraphicsState().getBackgroundColor();
		}		
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#setChartType(BusinessGraphicsType)
	 */
	public void setChartType(BusinessGraphicsType value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			// Compares string forms: the stored value goes through String.valueOf and the argument
			// through toString, so value must not be null.
			String lOldValue = String.valueOf(getBusinessGraphicsState().getChartType());
			// no change ? -> exit
			if (lOldValue.equals(value.toString())) {
				return;
			}
			// The enum is stored as its string form; getChartType converts it back with valueOf.
			getBusinessGraphicsState().setChartType(value.toString());
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("chartType", (lOldValue==null ? null : lOldValue), (String.valueOf(value)==null ? null : String.valueOf(value)));
			}
		}		
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#getChartType()
	 */
	public BusinessGraphicsType getChartType () {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// Converts the stored text back into the enum; the meta class lists "columns" as the
			// default.
			return BusinessGraphicsType.valueOf(getBusinessGraphicsState().getChartType());
		}		
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#setCustomizing(String)
	 */
	public void setCustomizing(String value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			// Same no-change test as setBackgroundColor: an unchanged value leaves the data state
			// and events untouched.
			String lOldValue = getBusinessGraphicsState().getCustomizing();
			if (lOldValue == null && value == null) {
				return;
			}
			if (lOldValue != null && value != null) {
				if (lOldValue.equals(value)) {
					return;
				}
			}
			getBusinessGraphicsState().setCustomizing(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				// Event fired only after the state holds the new value and the object is marked
				// MODIFIED.
				_notifyPropertyChanged("customizing", (lOldValue==null ? null : lOldValue), (value==null ? null : value));
			}
		}		
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#getCustomizing()
	 */
	public String getCustomizing () {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// Returns the raw stored string without any conversion.
			return getBusinessGraphicsState().getCustomizing();
		}		
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#setCustomizingXML(String)
	 */
	public void setCustomizingXML(String value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			// Null-aware comparison of the XML text; an identical string returns early.
			String lOldValue = getBusinessGraphicsState().getCustomizingXML();
			if (lOldValue == null && value == null) {
				return;
			}
			if (lOldValue != null && value != null) {
				if (lOldValue.equals(value)) {
					return;
				}
			}
			getBusinessGraphicsState().setCustomizingXML(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("customizingXML", (lOldValue==null ? null : lOldValue), (value==null ? null : value));
			}
		}		
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#getCustomizingXML()
	 */
	public String getCustomizingXML () {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// The XML text is returned exactly as stored.
			return getBusinessGraphicsState().getCustomizingXML();
		}		
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#setDemodataXML(String)
	 */
	public void setDemodataXML(String value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			// Same null-aware early return as the other String properties.
			String lOldValue = getBusinessGraphicsState().getDemodataXML();
			if (lOldValue == null && value == null) {
				return;
			}
			if (lOldValue != null && value != null) {
				if (lOldValue.equals(value)) {
					return;
				}
			}
			getBusinessGraphicsState().setDemodataXML(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("demodataXML", (lOldValue==null ? null : lOldValue), (value==null ? null : value));
			}
		}		
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#getDemodataXML()
	 */
	public String getDemodataXML () {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// Plain read of the stored demo data text.
			return getBusinessGraphicsState().getDemodataXML();
		}		
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#setDimension(BusinessGraphicsDimension)
	 */
	public void setDimension(BusinessGraphicsDimension value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			// Enum property handled like chartType: compared and stored by its string form.
			String lOldValue = String.valueOf(getBusinessGraphicsState().getDimension());
			// no change ? -> exit
			if (lOldValue.equals(value.toString())) {
				return;
			}
			getBusinessGraphicsState().setDimension(value.toString());
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("dimension", (lOldValue==null ? null : lOldValue), (String.valueOf(value)==null ? null : String.valueOf(value)));
			}
		}		
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#getDimension()
	 */
	public BusinessGraphicsDimension getDimension () {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// Converts the stored text to the enum; the meta class gives "two" as the default.
			return BusinessGraphicsDimension.valueOf(getBusinessGraphicsState().getDimension());
		}		
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#setFontFamily(String)
	 */
	public void setFontFamily(String value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			// Null-aware equality check before writing, so an unchanged font leaves the data state
			// alone.
			String lOldValue = getBusinessGraphicsState().getFontFamily();
			if (lOldValue == null && value == null) {
				return;
			}
			if (lOldValue != null && value != null) {
				if (lOldValue.equals(value)) {
					return;
				}
			}
			getBusinessGraphicsState().setFontFamily(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("fontFamily", (lOldValue==null ? null : lOldValue), (value==null ? null : value));
			}
		}		
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#getFontFamily()
	 */
	public String getFontFamily () {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// Read under the metamodel lock after the state has been prepared.
			return getBusinessGraphicsState().getFontFamily();
		}		
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#setHeight(int)
	 */
	public void setHeight(int value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			// The int values are compared as text: old 300 and new 300 both give "300", so the
			// method returns without marking a change.
			String lOldValue = String.valueOf(getBusinessGraphicsState().getHeight());
			// no change ? -> exit
			if (lOldValue.equals(String.valueOf(value))) {
				return;
			}
			// The state stores the int itself; only the comparison and the event values use
			// strings.
			getBusinessGraphicsState().setHeight(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				// Event values are the decimal strings, for example "300" and "400".
				_notifyPropertyChanged("height", (lOldValue==null ? null : lOldValue), (String.valueOf(value)==null ? null : String.valueOf(value)));
			}
		}		
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#getHeight()
	 */
	public int getHeight () {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// Returns the stored int; the meta class default is 300.
			return getBusinessGraphicsState().getHeight();
		}		
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#setIgsUrl(String)
	 */
	public void setIgsUrl(String value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			// Same null-aware no-change test as the other String setters.
			String lOldValue = getBusinessGraphicsState().getIgsUrl();
			if (lOldValue == null && value == null) {
				return;
			}
			if (lOldValue != null && value != null) {
				if (lOldValue.equals(value)) {
					return;
				}
			}
			getBusinessGraphicsState().setIgsUrl(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("igsUrl", (lOldValue==null ? null : lOldValue), (value==null ? null : value));
			}
		}		
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#getIgsUrl()
	 */
	public String getIgsUrl () {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// Returns the stored URL text as is.
			return getBusinessGraphicsState().getIgsUrl();
		}		
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#setTransparentColor(String)
	 */
	public void setTransparentColor(String value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			// Unchanged values return early, so no event reaches listeners.
			String lOldValue = getBusinessGraphicsState().getTransparentColor();
			if (lOldValue == null && value == null) {
				return;
			}
			if (lOldValue != null && value != null) {
				if (lOldValue.equals(value)) {
					return;
				}
			}
			getBusinessGraphicsState().setTransparentColor(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("transparentColor", (lOldValue==null ? null : lOldValue), (value==null ? null : value));
			}
		}		
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#getTransparentColor()
	 */
	public String getTransparentColor () {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// Plain read of the stored string, null included.
			return getBusinessGraphicsState().getTransparentColor();
		}		
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#setWidth(int)
	 */
	public void setWidth(int value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			// Same string-based int comparison as setHeight.
			String lOldValue = String.valueOf(getBusinessGraphicsState().getWidth());
			// no change ? -> exit
			if (lOldValue.equals(String.valueOf(value))) {
				return;
			}
			// Only a real change reaches this write and the MODIFIED flag below.
			getBusinessGraphicsState().setWidth(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("width", (lOldValue==null ? null : lOldValue), (String.valueOf(value)==null ? null : String.valueOf(value)));
			}
		}		
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#getWidth()
	 */
	public int getWidth () {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// Returns the stored int; the meta class default is 300.
			return getBusinessGraphicsState().getWidth();
		}		
	}

	// ------------------------------------------------------------------------
	// "PUBLIC" API FOR AGGREGATIONS
	// ------------------------------------------------------------------------		
		
	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#createCategory()
	 */
	public Category createCategory() throws CreateException {
		// With no name given, the category is named "Category".
		return createCategory("Category");
	}
		
	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#createCategory(String)
	 */
	public Category createCategory(String categoryName) throws CreateException {
		String method = "createCategory()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					// The name is validated before anything is changed; an illegal name becomes a
					// CreateException that keeps the naming error as its cause.
					sNamingService.checkDevelopmentObjectName(categoryName); 
				} catch (IllegalNamingException ex) {
					String lMessage = "Category name \"" + categoryName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createCategory()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				// ensure singularity
				if (hasCategory()) {
					String lMessage = "\"Category\" already exists (this: " + _getKey() + ")"; 
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// The child's fresh state, marked NEW by the child's _createState, is stored in
				// this element's state, so proxy and state are linked in one step.
				mCategory = new CategoryProxy(_mRoot, categoryName, this);
				getBusinessGraphicsState().setCategory((CategoryState) mCategory._createState());
				// notification: new object created
				if (_mRoot.isEventingEnabled()) {
					// Creation events go out after both links are in place, so listeners already
					// see the child through getCategory.
					_notifySubObjectCreated("Category", mCategory);
					mCategory._notifyObjectCreated(); 
				}		
				return mCategory;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}	
		}
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#createSeriesAsSeries(String)
	 */
	public Series createSeriesAsSeries(String seriesName) throws CreateException {
		// Appends at the end; the positional overload below inserts instead.
		String method = "createSeriesAsSeries()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(seriesName); 
				} catch (IllegalNamingException ex) {
					String lMessage = "Series name \"" + seriesName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createSeriesAsSeries()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				// check for duplicate (case ignored) key
				if (hasSeries(seriesName)) {
					String lMessage = "Series \"" + seriesName + "\" already exists (ignoring case)"; 
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createSeriesAsSeries()", lMessage);
					}
					throw new CreateException(lMessage);
				}
				// Proxy and new state are appended to their lists together, keeping both lists the
				// same length and order.
				SeriesProxy lProxy = new SeriesProxy(_mRoot, seriesName, this);
				getSeriesListCollection().add(lProxy);
				getBusinessGraphicsState().getSeriesListCollection().add((SeriesState) lProxy._createState());
				// notification: new object created
				if (_mRoot.isEventingEnabled()) {
					// The parent event uses the aggregation name "SeriesList".
					_notifySubObjectCreated("SeriesList", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}	
		}
	}
	
	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#createSeriesAsSeries(String, int)
	 */
	public Series createSeriesAsSeries(String seriesName, int position) throws CreateException {
		// Same checks as the appending version, then inserts at the given index.
		String method = "createSeriesAsSeries()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(seriesName); 
				} catch (IllegalNamingException ex) {
					String lMessage = "Series name \"" + seriesName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createSeriesAsSeries()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				// check for duplicate (case ignored) key
				if (hasSeries(seriesName)) {
					String lMessage = "Series \"" + seriesName + "\" already exists (ignoring case)"; 
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createSeriesAsSeries()", lMessage);
					}
					throw new CreateException(lMessage);
				}
				SeriesProxy lProxy = new SeriesProxy(_mRoot, seriesName, this);
				// The same position is used in both lists, so index i still names the same series
				// in the proxy list and in the state list.
				getSeriesListCollection().add(position, lProxy);
				getBusinessGraphicsState().getSeriesListCollection().add(position, (SeriesState) lProxy._createState());
				// notification: new object created
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("SeriesList", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}	
		}
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#createSeriesAsSimpleSeries(String)
	 */
	public SimpleSeries createSeriesAsSimpleSeries(String simpleSeriesName) throws CreateException {
		// Simple series variant; the name check and duplicate check are shared with ordinary
		// series because both live in one list.
		String method = "createSeriesAsSimpleSeries()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(simpleSeriesName); 
				} catch (IllegalNamingException ex) {
					String lMessage = "SimpleSeries name \"" + simpleSeriesName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createSeriesAsSimpleSeries()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				// check for duplicate (case ignored) key
				if (hasSeries(simpleSeriesName)) {
					String lMessage = "SimpleSeries \"" + simpleSeriesName + "\" already exists (ignoring case)"; 
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createSeriesAsSimpleSeries()", lMessage);
					}
					throw new CreateException(lMessage);
				}
				// Proxy and state are appended together, as for ordinary series.
				SimpleSeriesProxy lProxy = new SimpleSeriesProxy(_mRoot, simpleSeriesName, this);
				getSeriesListCollection().add(lProxy);
				getBusinessGraphicsState().getSeriesListCollection().add((SimpleSeriesState) lProxy._createState());
				// notification: new object created
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("SeriesList", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}	
		}
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics#createSeriesAsSimpleSeries(String, int)
	 */
	public SimpleSeries createSeriesAsSimpleSeries(String simpleSeriesName, int position) throws CreateException {
		// Positional variant for simple series.
		String method = "createSeriesAsSimpleSeries()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(simpleSeriesName); 
				} catch (IllegalNamingException ex) {
					String lMessage = "SimpleSeries name \"" + simpleSeriesName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createSeriesAsSimpleSeries()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				// check for duplicate (case ignored) key
				if (hasSeries(simpleSeriesName)) {
					String lMessage = "SimpleSeries \"" + simpleSeriesName + "\" already exists (ignoring case)"; 
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createSeriesAsSimpleSeries()", lMessage);
					}
					throw new CreateException(lMessage);
				}
				SimpleSeriesProxy lProxy = new SimpleSeriesProxy(_mRoot, simpleSeriesName, this);
				// The same insert position in both lists keeps their indexes matching.
				getSeriesListCollection().add(position, lProxy);
				getBusinessGraphicsState().getSeriesListCollection().add(position, (SimpleSeriesState) lProxy._createState());
				// notification: new object created
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("SeriesList", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}	
		}
	}
		
	/**
	* Returns the Category which belongs to this Business Graphics.
	* @return Category (singular aggregation)
	*/
	public Category getCategory()
	{
		synchronized (_mMetamodel) {
			_prepareForRead();
			// Returns null when no category exists; callers check with hasCategory or test for
			// null.
			return mCategory;
		}
	}

	/**
	* Returns the AbstractSeries with the given name. 
	* @param abstractSeriesName Name of the AbstractSeries which belongs to this Business Graphics.
	* @return AbstractSeries (multiple aggregation)
	*/
	public AbstractSeries getSeries(String abstractSeriesName)
	{
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mSeriesList == null) {
				return null;
			}
			// Looks the series up by name in the proxy collection; returns null when no series
			// list exists or when nothing matches.
			return (AbstractSeries)mSeriesList.get(abstractSeriesName);
		}
	}

	/**
	* Returns the abstract series at the given position.
	* @param position Position inside the collection
	* @return AbstractSeries (multiple aggregation)
	*/
	public AbstractSeries getSeries(int position)
	{
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mSeriesList == null) {
				return null;
			}
			// Returns null when there are no series; otherwise the index lookup is left to the
			// collection.
			return (AbstractSeries)mSeriesList.get(position);
		}
	}

	/**
	* Returns an array of abstract series which belongs to this Business Graphics. 
	* @return AbstractSeries[]
	*/
	public AbstractSeries[] getSeriesList()
	{
		synchronized (_mMetamodel) {
			_prepareForRead(); 
			if (mSeriesList == null) {
				// Returns an empty array rather than null, so callers can loop over the result
				// without a null check.
				return new AbstractSeries[0];
			}
			return (AbstractSeries[]) mSeriesList.toArray(new AbstractSeries[0]);
		}
	}

	/**
	* Returns the collection of abstract series, creating it if necessary.
	* @return collection of AbstractSeries
	*/
	MetamodelOrderedCollection getSeriesListCollection() 
	{
		// Package-level helper with no lock and no state preparation; it creates the list on first
		// use and is called from methods that already hold the lock or are injecting state.
		if (mSeriesList == null) {
			mSeriesList = new OrderedAggregationCollectionImpl(this, "SeriesList"); 
		}
		return mSeriesList;
	}
		
	/**
	* Checks whether a category exists or not.
	* @return Does a Category exist?
	*/
	public boolean hasCategory()
	{
		synchronized (_mMetamodel) {
			_prepareForRead();
			// Goes through getCategory, so the read preparation happens again there.
			return getCategory() != null;
		}
	}
		
	/**
	* Checks whether an abstract series with the given name exists or not. 
	* @param abstractSeriesName Name of the AbstractSeries.
	* @return Does an AbstractSeries with the given name exist?
	*/
	public boolean hasSeries(String abstractSeriesName)
	{
		synchronized (_mMetamodel) {
			_prepareForRead();
			// Existence check built on the name lookup of getSeries.
			return getSeries(abstractSeriesName) != null;
		}
	}
	
	/**
	* Return the number of the containing series.
	* @return count amount of series as integer.
	*/
	public int getSeriesCount() 
	{
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mSeriesList == null) {
				// A missing list counts as zero series.
				return 0;
			} else {
			    return mSeriesList.size();
			}
		}
	}
	
	/**
	* Return the position of a given series object in the collection.
	* @param object series object of interface type AbstractSeries
	* @return position as integer
	* Note, that the position is counted 0-based.
	*/
	public int getSeriesPosition(AbstractSeries object) 
	{
		synchronized (_mMetamodel) {
			_prepareForRead();
			// The argument is cast to DevelopmentObjectProxy, and an invalid proxy is rejected
			// with IllegalObjectException before the lookup.
			if (!((DevelopmentObjectProxy) object)._isValid()) {
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
			}
			if (mSeriesList == null) {
				return -1;
			} else {
				// indexOf gives -1 when the series is not in this list; -1 is also returned when
				// no list exists.
				return mSeriesList.indexOf(object);
			}
		}
	}

	/**
	* Move a series object inside the collection.
	* @param fromPosition position from the series object
	* @param toPosition new position for the series object
	*/
	public void moveSeries(int fromPosition, int toPosition)
	{
		synchronized (_mMetamodel) {
			_prepareForRead();
			// With no series, any positions are accepted silently and nothing happens.
			if (mSeriesList == null) {
				return;
			}
			// Both positions must lie in 0..size-1; with three series the valid range is 0..2, so
			// fromPosition 3 throws IndexOutOfBoundsException.
			if (fromPosition < 0 || fromPosition > mSeriesList.size() - 1) {
				throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mSeriesList.size() - 1));
			} else if (toPosition < 0 || toPosition > mSeriesList.size() - 1) {
				throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mSeriesList.size() - 1));
			}
			// The proxy is fetched before the move, so the event can name the object that moved.
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mSeriesList.get(fromPosition); 
			_prepareForModify();
			// Both lists are moved with the same positions, keeping the proxy order and the state
			// order identical.
			mSeriesList.move(fromPosition, toPosition);
			getBusinessGraphicsState().getSeriesListCollection().move(fromPosition, toPosition);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				// Listeners get both the old and the new index of the moved series.
				_notifySubObjectMoved("SeriesList", lProxy, fromPosition, toPosition);
			}
		}
	}

	// ------------------------------------------------------------------------
	// "PUBLIC" API FOR DELETING OBJECTS
	// ------------------------------------------------------------------------

	/**
	* @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete(boolean)
	*/
	public void _delete(boolean unsetAssociations) throws DeleteException {
		// Delegates entirely to the superclass.
		super._delete(unsetAssociations);
	}

	void _removeCategory(CategoryProxy child) {
		_prepareForModify();
		// Acts only when the given proxy is the current category; any other proxy leaves this
		// element unchanged and sends no event.
		if (mCategory == child) {
			getBusinessGraphicsState().setCategory(null);
			mCategory = null;
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("Category", child);
			}
		}
	}

	void _removeSeries(AbstractSeriesProxy child) {
		_prepareForModify();
		if (mSeriesList != null) {
			// Nothing happens unless the child is in the list; otherwise proxy and state are
			// removed together and each list is reset or released when it becomes empty.
			if (mSeriesList.contains(child)) {
				mSeriesList.remove(child);
				if (mSeriesList.isEmpty()) {
					mSeriesList = null;
				}
				getBusinessGraphicsState().getSeriesListCollection().remove((AbstractSeriesState) child._getState());
				if (getBusinessGraphicsState().getSeriesListCollection().isEmpty()) {
					getBusinessGraphicsState().freeSeriesListCollection();
				}
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectDeleted("SeriesList", child);
				}
				// MODIFIED is set after the event, and only when a series was actually removed.
				_setDataState(DataState.MODIFIED);
			}
		}
	}

// ------------------------------------------------------------------------
// DELTA COMPUTATION
// ------------------------------------------------------------------------	

	/**
	* @see com.sap.ide.metamodel.general.DevelopmentObject#_isEqualTo(DevelopmentObject, CompareService, boolean)
	*/
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		// Inherited properties are compared first; the cast below assumes the other object is also
		// a BusinessGraphicsProxy.
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}
		BusinessGraphicsProxy lProxy = (BusinessGraphicsProxy) object;
		// Compares this element's own state values before looking at any children.
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;	
		}
		// -> check dedicated structure!
		if (compareService.getIncludeChildren()) {
			// check aggregation Category (single mode)
			if (!(mCategory == null && lProxy.mCategory == null)) {
				if (mCategory == null || !mCategory._isEqualTo(lProxy.mCategory, compareService, false)) {
					return false;
				}
			}
			// check aggregations SeriesList (multiple mode) 
			if ((mSeriesList == null && lProxy.mSeriesList != null) || (mSeriesList != null && lProxy.mSeriesList == null)) {
				return false;
			}
			if (mSeriesList != null && lProxy.mSeriesList != null) {
				if (mSeriesList.size() != lProxy.mSeriesList.size()) {
					return false;
				}
				// Series are compared pairwise by position, so the same series in a different
				// order, for example [A, B] against [B, A], counts as unequal.
				for (int i=0; i<mSeriesList.size(); i++) {
					DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mSeriesList.get(i);
					if (lAggregatedProxy == null || !((DevelopmentObjectProxy) mSeriesList.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
						return false;
					}
				}
			}
		}
		return true;
	}
		
	/**
	* Collect update/delete/add messages for the current object
	* @param object  to compare with
	* @param compareService The associated CompareService instance
	* @param isRootObject Flag that is set if this DevelopmentObjectProxy is the start point (root) for collecting the differences
	*/
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		// Inherited differences are collected first, then the two aggregations are handed to the
		// compare service when children are included.
		BusinessGraphicsProxy lProxy = (BusinessGraphicsProxy) object;
		super._compareTo(object, compareService, isRootObject);
		// -> compare dedicated structure!
		if (compareService.getIncludeChildren()) {
			// delta computation aggregation Category (single mode)
			compareService.computeDeltaForSingleNonMDOAggregation(this, "Category", mCategory, lProxy.mCategory); 
			// delta computation aggregations SeriesList (multiple mode) 
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "SeriesList", mSeriesList, lProxy.mSeriesList); 
		}
	}

// ------------------------------------------------------------------------
// SORTING METHODS
// ------------------------------------------------------------------------	
	 
	/**
	* @see BusinessGraphics#sortSeriesList(Comparator)
	*/
	public void sortSeriesList(Comparator comparator) {
		synchronized (_mMetamodel) {
			// Preparation runs before the null check, so the object is readied for change even
			// when there is nothing to sort.
			_prepareForModify(); 
			if (mSeriesList == null) {
				return;
			}
			// sort the proxies
			mSeriesList.sort(comparator);
			// get collection from the states
			OrderedStateCollection osc = getBusinessGraphicsState().getSeriesListCollection();
			// create a map for the search
			HashMap map = new HashMap();
			// Indexes the states by exact name, which relies on series names being unique within
			// the list.
			Iterator it = osc.iterator();
			while (it.hasNext()) {
				DevelopmentObjectState state = (DevelopmentObjectState) it.next();
				map.put(state.getName(), state);
			}
			// clear the whole collection
			osc.clear();
			// sort all states according the proxies
			Iterator it1 = mSeriesList.iterator();
			while (it1.hasNext()) {
				DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it1.next();
				// Each proxy's name picks its state from the map, so a proxy and its state share a
				// name.
				osc.add(map.get(proxy.getName()));
			}
			// The new order counts as a change and is marked MODIFIED.
			_setDataState(DataState.MODIFIED);
		}
	}
			
// ------------------------------------------------------------------------
// MISC
// ------------------------------------------------------------------------	
	/**
	* Return DevelopmentObjectState of BusinessGraphics.
	* @return DevelopmentObjectState
	*/
	private BusinessGraphicsState getBusinessGraphicsState() {
		// Plain cast of _mState; the shown callers use it only after _prepareForRead or
		// _prepareForModify, or after an inject method has assigned _mState.
		return (BusinessGraphicsState) _mState;
	}
	
	/**
	* Returns the MetaClass of this element.
	* @return MetaClass
	*/
	public MetaClass getMetaClass() {
		// Instance access to the shared meta class.
		return _getMetaClass();
	}
	
	/**
	 * @return Returns the MetaClass of this element.
	 */
	public static MetaClassImpl _getMetaClass() {
		// The first call loads the holder class, which runs its static initializer and builds the
		// meta class exactly once.
		return MetaClassHolder.metaClass;
	}
	
	/**
	* Returns the class name of this development object.
	* @return class name of this development object
	*/
	public String _getClassName() {
		// Fixed class name used by the generic metamodel code.
		return "BusinessGraphics";
	}

	/**
	* @see com.sap.ide.metamodel.general.DevelopmentObject#_validate()
	*/
	public Vector _validate() {
		// Problems are collected and returned, not thrown; an empty result means the element
		// passed validation.
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
			// At least one series is required: with zero series, or no list at all, one
			// ObjectRequiredException is added to the result and an info message is logged.
			if (mSeriesList == null || mSeriesList.size() < 1) {
				if (sLocation.beInfo()) {
					sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"SeriesList\", object: " + this.getKey());
				}
				lResult.add(new ObjectRequiredException(this, "BusinessGraphics", "SeriesList", "1"));
			}
		}
		return lResult;
	}
	
	/**
	* Stringify sub-structure (serialize) in a human-readable form
	* @return String 
	*/
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		// Each line goes through the public getters, so every read takes the metamodel lock and
		// prepares the state; the output also includes inherited properties such as enabled, name,
		// tooltip and visible.
		lText.append("BusinessGraphics[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->backgroundColor: " + getBackgroundColor() + System.getProperty("line.separator"));
		lText.append(" ->chartType: " + getChartType() + System.getProperty("line.separator"));
		lText.append(" ->customizing: " + getCustomizing() + System.getProperty("line.separator"));
		lText.append(" ->customizingXML: " + getCustomizingXML() + System.getProperty("line.separator"));
		lText.append(" ->demodataXML: " + getDemodataXML() + System.getProperty("line.separator"));
		lText.append(" ->dimension: " + getDimension() + System.getProperty("line.separator"));
		lText.append(" ->enabled: " + getEnabled() + System.getProperty("line.separator"));
		lText.append(" ->fontFamily: " + getFontFamily() + System.getProperty("line.separator"));
		lText.append(" ->height: " + getHeight() + System.getProperty("line.separator"));
		lText.append(" ->igsUrl: " + getIgsUrl() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
		lText.append(" ->tooltip_isDependent: " + getTooltip_isDependent() + System.getProperty("line.separator"));
		lText.append(" ->transparentColor: " + getTransparentColor() + System.getProperty("line.separator"));
		lText.append(" ->visible: " + getVisible() + System.getProperty("line.separator"));
		lText.append(" ->width: " + getWidth() + System.getProperty("line.separator"));
		// Lines are separated by the platform line separator taken from the system properties.
		return lText.toString();
	}

}

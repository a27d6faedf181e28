/*
 * Maintains one UI element library as a graph of proxy objects that is kept in step with a
 * separate state object read from and written to a file. LayoutDefinitions and the three
 * UIElementDefinition roles are stored in the state as references to other main objects.
 * MarkerInterfaces and TaggedValues are stored as embedded child states. UsedLibraries is an
 * ordered list of references that is resolved to proxies on demand. Loading goes through _load
 * into _injectState, which reconciles the existing child proxies with the freshly read state; most
 * mutators make the same change to a proxy collection and to the matching state collection, then
 * mark the object MODIFIED.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.AssociationHelper;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAssociationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.refactoring.MDORefactoringHistoryEntryImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.RollbackResult;
import com.sap.ide.metamodel.general.RootMDOEnum;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.general.service.MDOVersionService;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.framework.uielib.LayoutDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.MarkerInterface;
import com.sap.ide.metamodel.webdynpro.framework.uielib.TaggedValue;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Each instance is registered with the object cache manager when constructed and starts HOLLOW.
 * Its state object, reached through getUIElementLibraryState, is created by _createState for new
 * libraries, or supplied by _injectState when loading and by _injectStateFromClipboard when
 * pasting. Most public accessors lock on the shared _mMetamodel object, so callers on different
 * threads are serialised on that one monitor.
 */
class UIElementLibraryProxy extends CommonDevelopmentObjectProxy implements UIElementLibrary, CoreMainDevelopmentObject {
	/**
	 * Logger for this class; every log call below is wrapped in a beInfo or beError check, so the
	 * message strings are only concatenated when that severity is enabled.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.UIElementLibraryProxy");

	/**
	 * Holder for the singleton {@link MetaClass}.
	 */
	private static class MetaClassHolder {
		/**
		 * Assigned once, by the static initializer below. The holder class is only initialised
		 * when _getMetaClass first reads this field, so the metaclass tables are built lazily, and
		 * the language guarantees that the initializer runs once even under concurrent first
		 * access.
		 */
		static WebDynproMetaClass metaClass = null;
		
		static {
			// One row per simple property; the first column matches the property names used by the
			// getters, setters and change events in this class. The values 255 and 16384 in the
			// fifth column of the caption and deprecatedDescription rows equal the fallback
			// maximum lengths that setCaption and setDeprecatedDescription pass to the text pool.
			String[][] lProperties = {
				{"caption", "TranslatableText", "String", "", "255", "false"},
				{"deprecatedDescription", "TranslatableText", "String", "", "16384", "false"},
				{"deprecatedSince", "Integer", "int", "", "255", "false"},
				{"runtimeJavaPackageApi", "String", "String", "", "255", "false"},
				{"runtimeJavaPackageImpl", "String", "String", "", "255", "false"},
			};
			String[][] lOverriddenDefaultValues = new String [][] {};
			// The first column holds the relation names that getRelationCollection, the change
			// events and _compareTo use, and the second column holds the role names returned by
			// _getAggregatedViaRole. Three rows share the target type UIElementDefinition, which
			// is why _clipboardPaste has to go by the aggregation name rather than by the state
			// class. The value true in the fifth column appears only on the MarkerInterfaces and
			// TaggedValues rows, the two aggregations this class keeps in ordered collections.
			String[][] lOutgoingAggregations = new String [][] {
				{"LayoutDefinitions", "LayoutDefinition", "multiple", "LayoutDefinition", "false", "", "normal", ""},
				{"MarkerInterfaces", "MarkerInterface", "multiple", "MarkerInterface", "true", "", "normal", ""},
				{"TaggedValues", "TaggedValue", "multiple", "TaggedValue", "true", "", "normal", ""},
				{"UIElementContainerDefinitions", "UIElementContainerDefinition", "multiple", "UIElementDefinition", "false", "", "normal", ""},
				{"UIElementDefinitions", "UIElementDefinition", "multiple", "UIElementDefinition", "false", "", "normal", ""},
				{"ViewElementDefinitions", "ViewElementDefinition", "multiple", "UIElementDefinition", "false", "", "normal", ""},
			};
			// This library is itself aggregated under the UIElementLibraries role of a WebDynpro
			// root object; _delete detaches it from the root through _removeUIElementLibrary.
			String[][] lIncomingAggregations = new String [][] {
				{"WebDynpro", "UIElementLibraries"},
			};
			// UsedLibraries points back at UIElementLibrary, so libraries can reference one
			// another. It is held only as references in the state collection, and
			// _getUsedLibraries resolves it each time it is read.
			String[][] lAssociations = new String [][] {
				{"UsedLibraries", "UsedLibrary", "multiple", "UIElementLibrary", "true", "normal", "", "false"},
			};
			// Two relations point at this class: Component.UsedUIELibraries, and the
			// self-association UsedLibraries declared above.
			String[][] lIncomingAssociations = new String [][] {
				{"Component", "UsedUIELibraries"},
				{"UIElementLibrary", "UsedLibraries"},
			};
			String[] lSubClasses = new String [] {
			};
			// The second argument, CommonDevelopmentObject, names the metaclass of the Java
			// superclass this proxy extends, so that inherited relations are handled by the base
			// class. getRelationCollection, for example, tries super first.
			metaClass = new WebDynproMetaClass(
				"com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary",
				"CommonDevelopmentObject",
				lSubClasses,
				false, 
				true, 
				lProperties, 
				lOverriddenDefaultValues, 
				lOutgoingAggregations, 
				lIncomingAggregations, 
				lAssociations, 
				lIncomingAssociations, 
				"wduielib",
				"");
		}
	}
	/**
	 * Child proxies keyed by object path, for example "MarkerInterface:M1" when loaded with no
	 * parent path. cacheInvalidate clears it at the start of each _injectState, which then refills
	 * it for every embedded MarkerInterface and TaggedValue.
	 */
	private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<String, DevelopmentObjectProxy>();

	/**
	 * A null collection means the role has no children. The get...Collection helpers create it
	 * lazily, and the remove paths set it back to null once its last child is gone, so every
	 * reader checks for null first.
	 */
	private AggregationCollectionImpl mLayoutDefinitions = null;
	/**
	 * Ordered, so positions mirror the embedded MarkerInterfaceState list in the state;
	 * _injectState replaces this collection with a freshly built one instead of editing it in
	 * place.
	 */
	private OrderedAggregationCollectionImpl mMarkerInterfaces = null;
	private OrderedAggregationCollectionImpl mTaggedValues = null;
	private AggregationCollectionImpl mUIElementContainerDefinitions = null;
	private AggregationCollectionImpl mUIElementDefinitions = null;
	private AggregationCollectionImpl mViewElementDefinitions = null;
	/**
	 * The package of this UIElementLibrary
	 */
	protected String _mPackage;
	/**
	 * Cache for _mPackage.toLowerCase()
	 */
	protected String _mPackageToLower;
	/**
	 * Cache for key "packageToLower.nameToLower"
	 */
	protected String _mMdoKey;
	/**
	 * The {@link TextPool} of this object
	 */
	protected TextPoolProxy _mTextPool = null;
	/**
	 * The corresponding absolute path
	 */
	protected MDOPath _mAbsolutePath = null;
	/**
	 * The source path identifier
	 */
	protected SourcePathIdentifier _mSourcePathIdentifier = null;
	/**
	 * the timestamp indicating the date of the last change made to 
	 * the corresponding backing store (eg. file) 
	 */
	private long _mLastModified = -1;
	/**
	 * the timestamp of the last sync
	 */
	private long _mLastSynced = -1;

	/**
	 * Builds the collection for one relation. The base class is asked first, so any relation it
	 * knows wins. For this class's own aggregations, a clone of the proxy collection is taken. For
	 * the reference-based roles, an UnresolvableObjectProxy is then added for each
	 * UnresolvableReference in the state collection, so callers also see entries that could not be
	 * resolved. Returns null when the relation is unknown or its collection is absent, for example
	 * when mLayoutDefinitions is null.
	 */
	public MetamodelCollection getRelationCollection(Relation relation) {
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		if (lProxyCollection != null) {
			return lProxyCollection;
		}
		MetamodelCollection lStateCollection = null;
		if (relation.getName().equals("LayoutDefinitions") && mLayoutDefinitions != null) {
			try {
				// Cloning hands the caller a collection object other than the field itself, so
				// adding placeholder proxies below does not alter mLayoutDefinitions.
				// CloneNotSupportedException is swallowed here, as it is throughout this class.
				lProxyCollection = (MetamodelCollection)mLayoutDefinitions.clone();
			} catch (CloneNotSupportedException ex) {}
			lStateCollection = getUIElementLibraryState().getLayoutDefinitionsCollection();
		}
		else if (relation.getName().equals("MarkerInterfaces") && mMarkerInterfaces != null) {
			try {
				// MarkerInterfaces and TaggedValues are embedded states with no references, so
				// there can be no unresolvable entries and the clone is returned at once.
				return (MetamodelCollection)mMarkerInterfaces.clone();
			} catch (CloneNotSupportedException ex) {}
		}
		else if (relation.getName().equals("TaggedValues") && mTaggedValues != null) {
			try {
				return (MetamodelCollection)mTaggedValues.clone();
			} catch (CloneNotSupportedException ex) {}
		}
		else if (relation.getName().equals("UIElementContainerDefinitions") && mUIElementContainerDefinitions != null) {
			try {
				lProxyCollection = (MetamodelCollection)mUIElementContainerDefinitions.clone();
			} catch (CloneNotSupportedException ex) {}
			lStateCollection = getUIElementLibraryState().getUIElementContainerDefinitionsCollection();
		}
		else if (relation.getName().equals("UIElementDefinitions") && mUIElementDefinitions != null) {
			try {
				lProxyCollection = (MetamodelCollection)mUIElementDefinitions.clone();
			} catch (CloneNotSupportedException ex) {}
			lStateCollection = getUIElementLibraryState().getUIElementDefinitionsCollection();
		}
		else if (relation.getName().equals("ViewElementDefinitions") && mViewElementDefinitions != null) {
			try {
				lProxyCollection = (MetamodelCollection)mViewElementDefinitions.clone();
			} catch (CloneNotSupportedException ex) {}
			lStateCollection = getUIElementLibraryState().getViewElementDefinitionsCollection();
		}
		else if (relation.getName().equals("UsedLibraries") && getUIElementLibraryState().hasUsedLibrary()) {
			// _getUsedLibraries returns only the libraries that resolve, so the loop below puts
			// the unresolved entries back as placeholders.
			lProxyCollection = _getUsedLibraries();
			lStateCollection = getUIElementLibraryState().getUsedLibrariesCollection();
		}
		// Worked example: the state list is [R0, U1, R2], where U1 is an UnresolvableReference,
		// and the proxy list is [P0, P2]. The loop reaches U1, finds its state index 1 and inserts
		// the placeholder there, giving [P0, placeholder(U1), P2].
		if (lStateCollection != null && lProxyCollection != null) {
			Iterator it = lStateCollection.iterator();
			while (it.hasNext()) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
				if (lReference instanceof ReferenceManager.UnresolvableReference) {
					UnresolvableObjectProxy lProxy = new UnresolvableObjectProxy(lReference);
					// In ordered collections the placeholder is inserted at the reference's index
					// in the state list so that positions line up with the state. In unordered
					// aggregation collections it is simply appended.
					if (lProxyCollection instanceof MetamodelOrderedCollection) {
						((MetamodelOrderedCollection)lProxyCollection).add(
							((MetamodelOrderedCollection)lStateCollection).indexOf(lReference), lProxy);
					}
					else {
						lProxyCollection.add(lProxy);
					}
				}
			}
		}
		return lProxyCollection;
	}

	/**
	 * Leaves name, package, root and state unset and registers nothing in the cache.
	 */
	protected UIElementLibraryProxy() {
	}
	/**
	 * Creates a HOLLOW proxy for the library identified by package and name; no file is read until
	 * the first _prepareForRead or _load.
	 */
	public UIElementLibraryProxy(RootImpl root, String uIElementLibraryPackage, String uIElementLibraryName) {
		_initialize(root); 
		_mName = uIElementLibraryName; 
		_mPackage = uIElementLibraryPackage; 
		// Registering right after name and package are set lets later getMDOInstance lookups with
		// this package and name return this same instance instead of creating a duplicate proxy.
		_mObjectCacheManager.registerMDOInstance(this);

		// Taken only after name and package are assigned; _unrefactor likewise recomputes it after
		// changing them and compares the old and new values.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);

		// HOLLOW marks a proxy whose state has not been loaded; _checkExistence and _reload both
		// test for this value.
		_setDataState(DataState.HOLLOW);
	}
	/**
	 * Fixed type constant; _createState reads the same method on the root object to pick the
	 * current version.
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.UIELEMENTLIBRARY;
	}
	/**
	 * Only a WebDynproVisitor gets the typed callback; any other visitor passed in is ignored
	 * without error.
	 */
	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof WebDynproVisitor) {
			((WebDynproVisitor)visitor).visitUIElementLibrary(this);
		}
	}
	/**
	 * Builds the initial state for a library created in memory and marks the proxy NEW, so
	 * needsCommit reports true until it is saved. The name and package are copied from the proxy
	 * fields, so the constructor must have set them first.
	 */
	protected DevelopmentObjectState _createState() {
		_mState = new UIElementLibraryState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		((UIElementLibraryState)_mState).setPackage(_mPackage);
		((UIElementLibraryState)_mState).setMasterLanguage(_mMetamodel.getLanguage());

		// The version comes from the root development object's enum, so a new library starts at
		// that root's current version rather than at a fixed number.
		RootMDOEnum enumeration = (RootMDOEnum)((DevelopmentObject)_getRootMDO()).getDevelopmentObjectEnum();
		((UIElementLibraryState)_mState).setVersion(enumeration.getCurrentVersion());
		return _mState;
	}
	/**
	 * Returns the base class's children plus this library's own. MarkerInterfaces and TaggedValues
	 * are embedded, so they are added every time; the main-object roles are added only when
	 * includeMDOs is true. Null collections are skipped, so an empty role contributes nothing.
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		if (includeMDOs && (mLayoutDefinitions != null)) {
			lResult.addAll(mLayoutDefinitions);
		}
		if (mMarkerInterfaces != null) {
			lResult.addAll(mMarkerInterfaces);
		}
		if (mTaggedValues != null) {
			lResult.addAll(mTaggedValues);
		}
		if (includeMDOs && (mUIElementContainerDefinitions != null)) {
			lResult.addAll(mUIElementContainerDefinitions);
		}
		if (includeMDOs && (mUIElementDefinitions != null)) {
			lResult.addAll(mUIElementDefinitions);
		}
		if (includeMDOs && (mViewElementDefinitions != null)) {
			lResult.addAll(mViewElementDefinitions);
		}
		return lResult;
	}
	/**
	 * Returns the singular role name under which child is held, as used by _removeChildObject and
	 * _addChildObject, or the empty string when no collection contains it. Roles known to the base
	 * class are checked first.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		// Loads the state if needed, so the collections below are filled before they are searched.
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals("")) {
			return lRole;
		}
		if ((mLayoutDefinitions != null) && mLayoutDefinitions.contains(child)) {
			return "LayoutDefinition";
		}
		if ((mMarkerInterfaces != null) && mMarkerInterfaces.contains(child)) {
			return "MarkerInterface";
		}
		if ((mTaggedValues != null) && mTaggedValues.contains(child)) {
			return "TaggedValue";
		}
		if ((mUIElementContainerDefinitions != null) && mUIElementContainerDefinitions.contains(child)) {
			return "UIElementContainerDefinition";
		}
		if ((mUIElementDefinitions != null) && mUIElementDefinitions.contains(child)) {
			return "UIElementDefinition";
		}
		if ((mViewElementDefinitions != null) && mViewElementDefinitions.contains(child)) {
			return "ViewElementDefinition";
		}
		return "";
	}
	/**
	 * Reconciles the proxy graph with a newly loaded state; _load calls it with a null parent
	 * path. For each role it snapshots the current children, walks the new state, reuses a proxy
	 * that is still present and removes it from the snapshot, and creates or looks up proxies for
	 * the new entries. Any child left in the snapshot is no longer in the state and is deleted
	 * unless it is HOLLOW. Ends in SYNCED.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The path cache is cleared first, because the embedded children are re-registered under
		// their paths later in this method.
		cacheInvalidate();
		_mState = state;
		// _mState is assigned before super runs, so the base class and getUIElementLibraryState
		// already see the new state.
		super._injectState(parentPath, state);

		MetamodelCollection stateCollection = null;
		// Snapshot of the children before reconciling; every proxy still found in the new state is
		// removed from it, so whatever remains afterwards has disappeared from the file.
		AggregationCollectionImpl lPreviousLayoutDefinitions = null;
		if (mLayoutDefinitions != null) {
			try {
				lPreviousLayoutDefinitions = (AggregationCollectionImpl)mLayoutDefinitions.clone();
			} catch (CloneNotSupportedException ex) {}
		}
		// The state collection is cloned before iterating because unresolvable entries are swapped
		// out of the original further down; changing the collection being iterated would break the
		// iterator.
		if (getUIElementLibraryState().hasLayoutDefinition()) {
			try {
				stateCollection = (MetamodelCollection)getUIElementLibraryState().getLayoutDefinitionsCollection().clone();
			} catch (CloneNotSupportedException ex) {}
			LayoutDefinitionProxy lProxy;
			// iterate over the objects
			Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
				lProxy = null;
				// A child already held in this library under the same package and name is reused
				// as is, which keeps identity stable for callers holding that proxy.
				if (mLayoutDefinitions != null) {
					lProxy = (LayoutDefinitionProxy)mLayoutDefinitions.get(lReference.getMDOPackage(), lReference.getMDOName());
				}
				if (lProxy == null) {
					// Otherwise the process-wide cache is asked, since another part of the model
					// may already hold a proxy for this main object.
					lProxy = (LayoutDefinitionProxy)_mObjectCacheManager.getMDOInstance("WebDynpro", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
					if (lProxy == null) {
						// A new proxy is made with this library as parent; it stays HOLLOW until
						// something reads it.
						lProxy = new LayoutDefinitionProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
					} 
					else if (!lProxy._isValid()) {
						// A cached proxy marked invalid has its stale state dropped, so the
						// existence check below starts from scratch.
						lProxy._dropState();
					}
					// For a HOLLOW proxy, _checkExistence marks it INVALID when its file is
					// missing; only proxies that stay valid are added.
					lProxy._checkExistence();
					if (lProxy._isValid()) {
						// getLayoutDefinitionsCollection creates mLayoutDefinitions on first use,
						// so a library loaded with no children before ends up with a non-null
						// collection here.
						getLayoutDefinitionsCollection().add(lProxy);
					} 
					else {
						if (sLocation.beInfo()) {
							sCategoryIntegrity.infoT(sLocation, "_injectState()", "could not resolve \"UIElementLibrary.LayoutDefinitions\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
						}
						// A reference whose target file is missing is replaced in the state by an
						// UnresolvableReference with the same package, name and type. Saving and
						// getRelationCollection then keep the entry, although it has no proxy.
						ReferenceManager.UnresolvableReference unresolvableRef =
								_mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);
						getUIElementLibraryState().getLayoutDefinitionsCollection().remove(lReference);
						getUIElementLibraryState().getLayoutDefinitionsCollection().add(unresolvableRef);
					}
				} 
				else {
					// Marks this proxy as still present, so the cleanup loop below does not delete
					// it.
					lPreviousLayoutDefinitions.remove(lProxy);
				}
			}
		} 
		else {
			// The new state has no layout definitions, so the role becomes empty, while the
			// snapshot still holds the old children for cleanup.
			mLayoutDefinitions = null;
		}
		// Any child still in the snapshot is absent from the new state. HOLLOW ones were never
		// loaded and are left alone; the others are deleted through _deleteInternal.
		if (lPreviousLayoutDefinitions != null) {
			Iterator it = lPreviousLayoutDefinitions.iterator();
			while (it.hasNext()) {
				LayoutDefinitionProxy proxy = (LayoutDefinitionProxy)it.next();
				if (proxy._getDataState() != DataState.HOLLOW) {
					proxy._deleteInternal();
				}
			}
		}
		OrderedAggregationCollectionImpl lPreviousMarkerInterfaces = null;
		OrderedAggregationCollectionImpl lOrderedMarkerInterfaces = null;
		if (mMarkerInterfaces != null) {
			try {
				lPreviousMarkerInterfaces = (OrderedAggregationCollectionImpl)mMarkerInterfaces.clone();
			} catch (CloneNotSupportedException ex) {}
		}
		if (getUIElementLibraryState().hasMarkerInterface()) {
			// Unlike the reference roles, embedded children are collected into a fresh ordered
			// collection, so the proxy order exactly follows the state order after loading.
			lOrderedMarkerInterfaces = new OrderedAggregationCollectionImpl(this, "MarkerInterfaces");
			try {
				stateCollection = (MetamodelCollection)getUIElementLibraryState().getMarkerInterfacesCollection().clone();
			} catch (CloneNotSupportedException ex) {}
			// iterate over the objects
			Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				MarkerInterfaceState lState = (MarkerInterfaceState)it.next();
				MarkerInterfaceProxy lProxy = null;
				if (mMarkerInterfaces != null) {
					lProxy = (MarkerInterfaceProxy)mMarkerInterfaces.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {	// This object never existed (with exactly the same name) before
					lProxy = new MarkerInterfaceProxy(_mRoot, lState.getName(), this);
				} 
				else {
					lPreviousMarkerInterfaces.remove(lProxy);	// Mark this object as "still existing"
				}
				// Reused and newly created proxies alike are appended in state order, so position
				// i here matches position i in the MarkerInterfaceState list.
				lOrderedMarkerInterfaces.add(lProxy);

				// Example: parentPath "Root" and a state named "M1" give
				// "Root/MarkerInterface:M1"; when _load passes null, the path is just
				// "MarkerInterface:M1". The same string is used as the cache key and passed to the
				// child.
				String childPath = (parentPath != null ? (parentPath + "/" + "MarkerInterface:" + lState.getName()) : ("MarkerInterface:" + lState.getName()));
				_getMDO().cachePut(childPath, lProxy);
				// Recurses into the child, which reconciles its own children under childPath.
				lProxy._injectState(childPath, lState);
			}
			// The old collection is replaced only after every child has been processed; the
			// snapshot taken earlier still holds the previous proxies for the cleanup loop.
			mMarkerInterfaces = lOrderedMarkerInterfaces;
		}
		else {
			mMarkerInterfaces = null;
		}
		// Children that are no longer in the new state are deleted unless they are HOLLOW.
		if (lPreviousMarkerInterfaces != null) {
			Iterator it = lPreviousMarkerInterfaces.iterator();	// Find all MarkerInterfaces that no longer exist
			while (it.hasNext()) {
				MarkerInterfaceProxy proxy = (MarkerInterfaceProxy)it.next();
				if (proxy._getDataState() != DataState.HOLLOW) {
					proxy._deleteInternal();
				}
			}
		}
		OrderedAggregationCollectionImpl lPreviousTaggedValues = null;
		OrderedAggregationCollectionImpl lOrderedTaggedValues = null;
		if (mTaggedValues != null) {
			try {
				lPreviousTaggedValues = (OrderedAggregationCollectionImpl)mTaggedValues.clone();
			} catch (CloneNotSupportedException ex) {}
		}
		// Same reconciliation as for MarkerInterfaces: a fresh ordered collection, proxies reused
		// by lowercased name, paths built with the "TaggedValue:" prefix, and leftover non-HOLLOW
		// proxies deleted afterwards.
		if (getUIElementLibraryState().hasTaggedValue()) {
			lOrderedTaggedValues = new OrderedAggregationCollectionImpl(this, "TaggedValues");
			try {
				stateCollection = (MetamodelCollection)getUIElementLibraryState().getTaggedValuesCollection().clone();
			} catch (CloneNotSupportedException ex) {}
			// iterate over the objects
			Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				TaggedValueState lState = (TaggedValueState)it.next();
				TaggedValueProxy lProxy = null;
				if (mTaggedValues != null) {
					lProxy = (TaggedValueProxy)mTaggedValues.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {	// This object never existed (with exactly the same name) before
					lProxy = new TaggedValueProxy(_mRoot, lState.getName(), this);
				} 
				else {
					lPreviousTaggedValues.remove(lProxy);	// Mark this object as "still existing"
				}
				lOrderedTaggedValues.add(lProxy);

				String childPath = (parentPath != null ? (parentPath + "/" + "TaggedValue:" + lState.getName()) : ("TaggedValue:" + lState.getName()));
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
			mTaggedValues = lOrderedTaggedValues;
		}
		else {
			mTaggedValues = null;
		}
		if (lPreviousTaggedValues != null) {
			Iterator it = lPreviousTaggedValues.iterator();	// Find all TaggedValues that no longer exist
			while (it.hasNext()) {
				TaggedValueProxy proxy = (TaggedValueProxy)it.next();
				if (proxy._getDataState() != DataState.HOLLOW) {
					proxy._deleteInternal();
				}
			}
		}

		AggregationCollectionImpl lPreviousUIElementContainerDefinitions = null;
		if (mUIElementContainerDefinitions != null) {
			try {
				lPreviousUIElementContainerDefinitions = (AggregationCollectionImpl)mUIElementContainerDefinitions.clone();
			} catch (CloneNotSupportedException ex) {}
		}
		// Same reference-based reconciliation as for LayoutDefinitions, using the
		// UIElementContainerDefinitions state collection and UIElementDefinitionProxy children.
		if (getUIElementLibraryState().hasUIElementContainerDefinition()) {
			try {
				stateCollection = (MetamodelCollection)getUIElementLibraryState().getUIElementContainerDefinitionsCollection().clone();
			} catch (CloneNotSupportedException ex) {}
			UIElementDefinitionProxy lProxy;
			// iterate over the objects
			Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
				lProxy = null;
				if (mUIElementContainerDefinitions != null) {
					lProxy = (UIElementDefinitionProxy)mUIElementContainerDefinitions.get(lReference.getMDOPackage(), lReference.getMDOName());
				}
				if (lProxy == null) {
					// The cache lookup uses the type stored in the reference itself rather than a
					// constant, so whatever type the reference records is what gets looked up.
					lProxy = (UIElementDefinitionProxy)_mObjectCacheManager.getMDOInstance("WebDynpro", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
					if (lProxy == null) {
						lProxy = new UIElementDefinitionProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
					} 
					else if (!lProxy._isValid()) {
						lProxy._dropState();
					}
					lProxy._checkExistence();
					if (lProxy._isValid()) {
						getUIElementContainerDefinitionsCollection().add(lProxy);
					} 
					else {
						if (sLocation.beInfo()) {
							sCategoryIntegrity.infoT(sLocation, "_injectState()", "could not resolve \"UIElementLibrary.UIElementContainerDefinitions\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
						}
						ReferenceManager.UnresolvableReference unresolvableRef =
								_mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);
						getUIElementLibraryState().getUIElementContainerDefinitionsCollection().remove(lReference);
						getUIElementLibraryState().getUIElementContainerDefinitionsCollection().add(unresolvableRef);
					}
				} 
				else {
					lPreviousUIElementContainerDefinitions.remove(lProxy);
				}
			}
		} 
		else {
			mUIElementContainerDefinitions = null;
		}
		if (lPreviousUIElementContainerDefinitions != null) {
			Iterator it = lPreviousUIElementContainerDefinitions.iterator();
			while (it.hasNext()) {
				UIElementDefinitionProxy proxy = (UIElementDefinitionProxy)it.next();
				if (proxy._getDataState() != DataState.HOLLOW) {
					proxy._deleteInternal();
				}
			}
		}

		AggregationCollectionImpl lPreviousUIElementDefinitions = null;
		if (mUIElementDefinitions != null) {
			try {
				lPreviousUIElementDefinitions = (AggregationCollectionImpl)mUIElementDefinitions.clone();
			} catch (CloneNotSupportedException ex) {}
		}
		// Same reconciliation for the UIElementDefinitions role; it uses the same proxy class as
		// the container and view roles, so the role is decided only by which state collection held
		// the reference.
		if (getUIElementLibraryState().hasUIElementDefinition()) {
			try {
				stateCollection = (MetamodelCollection)getUIElementLibraryState().getUIElementDefinitionsCollection().clone();
			} catch (CloneNotSupportedException ex) {}
			UIElementDefinitionProxy lProxy;
			// iterate over the objects
			Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
				lProxy = null;
				if (mUIElementDefinitions != null) {
					lProxy = (UIElementDefinitionProxy)mUIElementDefinitions.get(lReference.getMDOPackage(), lReference.getMDOName());
				}
				if (lProxy == null) {
					lProxy = (UIElementDefinitionProxy)_mObjectCacheManager.getMDOInstance("WebDynpro", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
					if (lProxy == null) {
						lProxy = new UIElementDefinitionProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
					} 
					else if (!lProxy._isValid()) {
						lProxy._dropState();
					}
					lProxy._checkExistence();
					if (lProxy._isValid()) {
						getUIElementDefinitionsCollection().add(lProxy);
					} 
					else {
						if (sLocation.beInfo()) {
							sCategoryIntegrity.infoT(sLocation, "_injectState()", "could not resolve \"UIElementLibrary.UIElementDefinitions\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
						}
						ReferenceManager.UnresolvableReference unresolvableRef =
								_mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);
						getUIElementLibraryState().getUIElementDefinitionsCollection().remove(lReference);
						getUIElementLibraryState().getUIElementDefinitionsCollection().add(unresolvableRef);
					}
				} 
				else {
					lPreviousUIElementDefinitions.remove(lProxy);
				}
			}
		} 
		else {
			mUIElementDefinitions = null;
		}
		if (lPreviousUIElementDefinitions != null) {
			Iterator it = lPreviousUIElementDefinitions.iterator();
			while (it.hasNext()) {
				UIElementDefinitionProxy proxy = (UIElementDefinitionProxy)it.next();
				if (proxy._getDataState() != DataState.HOLLOW) {
					proxy._deleteInternal();
				}
			}
		}

		AggregationCollectionImpl lPreviousViewElementDefinitions = null;
		if (mViewElementDefinitions != null) {
			try {
				lPreviousViewElementDefinitions = (AggregationCollectionImpl)mViewElementDefinitions.clone();
			} catch (CloneNotSupportedException ex) {}
		}
		// Same reconciliation for ViewElementDefinitions.
		if (getUIElementLibraryState().hasViewElementDefinition()) {
			try {
				stateCollection = (MetamodelCollection)getUIElementLibraryState().getViewElementDefinitionsCollection().clone();
			} catch (CloneNotSupportedException ex) {}
			UIElementDefinitionProxy lProxy;
			// iterate over the objects
			Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
				lProxy = null;
				if (mViewElementDefinitions != null) {
					lProxy = (UIElementDefinitionProxy)mViewElementDefinitions.get(lReference.getMDOPackage(), lReference.getMDOName());
				}
				if (lProxy == null) {
					lProxy = (UIElementDefinitionProxy)_mObjectCacheManager.getMDOInstance("WebDynpro", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
					if (lProxy == null) {
						lProxy = new UIElementDefinitionProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
					} 
					else if (!lProxy._isValid()) {
						lProxy._dropState();
					}
					lProxy._checkExistence();
					if (lProxy._isValid()) {
						getViewElementDefinitionsCollection().add(lProxy);
					} 
					else {
						if (sLocation.beInfo()) {
							sCategoryIntegrity.infoT(sLocation, "_injectState()", "could not resolve \"UIElementLibrary.ViewElementDefinitions\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
						}
						ReferenceManager.UnresolvableReference unresolvableRef =
								_mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);
						getUIElementLibraryState().getViewElementDefinitionsCollection().remove(lReference);
						getUIElementLibraryState().getViewElementDefinitionsCollection().add(unresolvableRef);
					}
				} 
				else {
					lPreviousViewElementDefinitions.remove(lProxy);
				}
			}
		} 
		else {
			mViewElementDefinitions = null;
		}
		if (lPreviousViewElementDefinitions != null) {
			Iterator it = lPreviousViewElementDefinitions.iterator();
			while (it.hasNext()) {
				UIElementDefinitionProxy proxy = (UIElementDefinitionProxy)it.next();
				if (proxy._getDataState() != DataState.HOLLOW) {
					proxy._deleteInternal();
				}
			}
		}
		// After a full reconciliation the proxy matches the file, so it is marked SYNCED and
		// needsCommit returns false, unless the text pool is modified.
		_setDataState(DataState.SYNCED);
	}
	/**
	 * Rebuilds a pasted library and all its children from clipboard states. The state already
	 * lists its child references and embedded states, so children are added only to the proxy
	 * collections here. Each referenced child's state is looked up in objectStates by its
	 * reference string, and its text pool state in languageStates. Ends in NEW, so the pasted
	 * object is written on the next commit.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;
		// Language states are keyed by the state object itself, not by name, so the lookup only
		// succeeds for the exact state instance supplied by the clipboard.
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if (lLanguageState != null) {
			_mTextPool = new TextPoolProxy(this, lLanguageState);
			_mObjectCacheManager.registerTextPool(_mTextPool);
			// The language state is removed once consumed, so whatever remains in the map
			// afterwards belongs to objects not yet processed.
			languageStates.remove(state);
		}

		// super runs after the text pool is registered, so base-class code sees the pasted texts.
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

		Vector lVector = null;
		if (getUIElementLibraryState().hasLayoutDefinition()) {
			Iterator it = getUIElementLibraryState().getLayoutDefinitionsCollection().iterator();
			while (it.hasNext()) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
				// Unresolvable references have no clipboard state to inject, so they stay in the
				// state as they are and get no proxy.
				if (!(lReference instanceof ReferenceManager.UnresolvableReference)) {
					MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(
							_mRoot._getMDOLocator(), 
							lReference.getMDOPackage(), 
							lReference.getMDOName(), 
							WebDynproMDOEnum.LAYOUTDEFINITION, 
							sourcePathIdentifier);
					// computeAbsolutePath returns null when it cannot build a path; the whole
					// paste then fails with CreateException before this child is created.
					if (lAbsolutePath == null) {
						String lMessage = "could not get a valid path for LayoutDefinition \"" + lReference.getMDOPackage() + "." + lReference.getMDOName() + "\" (path too long?)";
						if (sLocation.beError()) {
							sCategoryMisc.errorT(sLocation, "_injectStateFromClipboard()", lMessage);
						}
						throw new CreateException(exceptionMessage(lMessage));
					}

					// The child proxy gets its path before its state is injected, and it is added
					// only to the proxy collection because the state collection being iterated
					// already holds its reference.
					LayoutDefinitionProxy lProxy = new LayoutDefinitionProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
					lProxy.setAbsolutePath(lAbsolutePath);
					getLayoutDefinitionsCollection().add(lProxy);
					// The child's state comes from objectStates under the reference string, and
					// its own children are pasted recursively with the same maps.
					lProxy._injectStateFromClipboard((DevelopmentObjectState)objectStates.get(lReference.toReferenceString()), objectStates, languageStates, sourcePathIdentifier);
				}
			}
		}
		if (getUIElementLibraryState().hasMarkerInterface()) {
			Iterator it = getUIElementLibraryState().getMarkerInterfacesCollection().iterator();
			while (it.hasNext()) {
				MarkerInterfaceState lState = (MarkerInterfaceState)it.next();
				// Embedded children carry their own state in the collection being iterated, so no
				// objectStates lookup or path is needed.
				MarkerInterfaceProxy lProxy = new MarkerInterfaceProxy(_mRoot, lState.getName(), this);
				getMarkerInterfacesCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		if (getUIElementLibraryState().hasTaggedValue()) {
			Iterator it = getUIElementLibraryState().getTaggedValuesCollection().iterator();
			while (it.hasNext()) {
				TaggedValueState lState = (TaggedValueState)it.next();
				TaggedValueProxy lProxy = new TaggedValueProxy(_mRoot, lState.getName(), this);
				getTaggedValuesCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		// The three UIElementDefinition roles repeat the LayoutDefinitions steps, each with its
		// own state collection and the UIELEMENTDEFINITION type for the path.
		if (getUIElementLibraryState().hasUIElementContainerDefinition()) {
			Iterator it = getUIElementLibraryState().getUIElementContainerDefinitionsCollection().iterator();
			while (it.hasNext()) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
				if (!(lReference instanceof ReferenceManager.UnresolvableReference)) {
					MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(
							_mRoot._getMDOLocator(), 
							lReference.getMDOPackage(), 
							lReference.getMDOName(), 
							WebDynproMDOEnum.UIELEMENTDEFINITION, 
							sourcePathIdentifier);
					if (lAbsolutePath == null) {
						String lMessage = "could not get a valid path for UIElementDefinition \"" + lReference.getMDOPackage() + "." + lReference.getMDOName() + "\" (path too long?)";
						if (sLocation.beError()) {
							sCategoryMisc.errorT(sLocation, "_injectStateFromClipboard()", lMessage);
						}
						throw new CreateException(exceptionMessage(lMessage));
					}

					UIElementDefinitionProxy lProxy = new UIElementDefinitionProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
					lProxy.setAbsolutePath(lAbsolutePath);
					getUIElementContainerDefinitionsCollection().add(lProxy);
					lProxy._injectStateFromClipboard((DevelopmentObjectState)objectStates.get(lReference.toReferenceString()), objectStates, languageStates, sourcePathIdentifier);
				}
			}
		}
		if (getUIElementLibraryState().hasUIElementDefinition()) {
			Iterator it = getUIElementLibraryState().getUIElementDefinitionsCollection().iterator();
			while (it.hasNext()) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
				if (!(lReference instanceof ReferenceManager.UnresolvableReference)) {
					MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(
							_mRoot._getMDOLocator(), 
							lReference.getMDOPackage(), 
							lReference.getMDOName(), 
							WebDynproMDOEnum.UIELEMENTDEFINITION, 
							sourcePathIdentifier);
					if (lAbsolutePath == null) {
						String lMessage = "could not get a valid path for UIElementDefinition \"" + lReference.getMDOPackage() + "." + lReference.getMDOName() + "\" (path too long?)";
						if (sLocation.beError()) {
							sCategoryMisc.errorT(sLocation, "_injectStateFromClipboard()", lMessage);
						}
						throw new CreateException(exceptionMessage(lMessage));
					}

					UIElementDefinitionProxy lProxy = new UIElementDefinitionProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
					lProxy.setAbsolutePath(lAbsolutePath);
					getUIElementDefinitionsCollection().add(lProxy);
					lProxy._injectStateFromClipboard((DevelopmentObjectState)objectStates.get(lReference.toReferenceString()), objectStates, languageStates, sourcePathIdentifier);
				}
			}
		}
		if (getUIElementLibraryState().hasViewElementDefinition()) {
			Iterator it = getUIElementLibraryState().getViewElementDefinitionsCollection().iterator();
			while (it.hasNext()) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
				if (!(lReference instanceof ReferenceManager.UnresolvableReference)) {
					MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(
							_mRoot._getMDOLocator(), 
							lReference.getMDOPackage(), 
							lReference.getMDOName(), 
							WebDynproMDOEnum.UIELEMENTDEFINITION, 
							sourcePathIdentifier);
					if (lAbsolutePath == null) {
						String lMessage = "could not get a valid path for UIElementDefinition \"" + lReference.getMDOPackage() + "." + lReference.getMDOName() + "\" (path too long?)";
						if (sLocation.beError()) {
							sCategoryMisc.errorT(sLocation, "_injectStateFromClipboard()", lMessage);
						}
						throw new CreateException(exceptionMessage(lMessage));
					}

					UIElementDefinitionProxy lProxy = new UIElementDefinitionProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
					lProxy.setAbsolutePath(lAbsolutePath);
					getViewElementDefinitionsCollection().add(lProxy);
					lProxy._injectStateFromClipboard((DevelopmentObjectState)objectStates.get(lReference.toReferenceString()), objectStates, languageStates, sourcePathIdentifier);
				}
			}
		}
		// Set last, so the intermediate state changes made by the children do not leave this
		// object in another state.
		_setDataState(DataState.NEW);
	}
	/**
	 * Pastes clipboard states as new children of this library. If a specific aggregation is given
	 * that this metaclass does not declare, everything is passed to super. Otherwise each state of
	 * a known class is created, added to the proxy and state collections, filled recursively, and
	 * removed from objectStatesOrdered; the states left over go to super. Returns every proxy
	 * created, both here and by super.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, 
			ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			// Any failure to make the object writable is rethrown as CreateException, the only
			// checked exception this method declares.
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		if (aggregation != null) {
			ArrayList lAggregations = this._getMetaClass()._getAggregations();
			// Only aggregations from this class's own metaclass are handled here; an inherited one
			// is passed entirely to the base class.
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		boolean lModified = false;
		String lPackage;
		String lName;
		MDOPath lAbsolutePath;
		DevelopmentObjectProxy lObject;
		Iterator it = objectStatesOrdered.iterator();
		while (it.hasNext()) {
			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
			// The match is on the exact runtime class, so a subclass of LayoutDefinitionState
			// would not be handled here and would fall through to super.
			if (lState.getClass() == LayoutDefinitionState.class) {
				lPackage = ((LayoutDefinitionState)lState).getPackage();
				lName = lState.getName();
				lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", lPackage, lName, WebDynproMDOEnum.LAYOUTDEFINITION);
				// An existing main object with this package and name stops the paste with
				// CreateException; children pasted in earlier iterations stay in place.
				if (_mMetamodel.objectExists(lPackage, lName, WebDynproMDOEnum.LAYOUTDEFINITION)) {
					String lMessage = "LayoutDefinition \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(lMessage);
				}
				// A cached proxy for the same key that is already DELETED is reported as replaced,
				// so the new proxy can take its place in the cache.
				if (lObject != null && lObject._getDataState() == DataState.DELETED) {
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
				}
				lAbsolutePath = _mFilesystemService.computeAbsolutePath(
						_mRoot._getMDOLocator(), 
						lPackage, 
						lName, 
						WebDynproMDOEnum.LAYOUTDEFINITION, 
						sourcePathIdentifier);

				if (lAbsolutePath == null) {
					String lMessage = "could not get a valid path for LayoutDefinition \"" + lPackage + "." + lName + "\" (path too long?)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				LayoutDefinitionProxy lProxy = new LayoutDefinitionProxy(_mRoot, lPackage, lName, this);
				lProxy.setAbsolutePath(lAbsolutePath);
				// The reference is added to the state before injection, so the child's parent
				// already lists it when its own state is filled in.
				getLayoutDefinitionsCollection().add(lProxy);
				getUIElementLibraryState().getLayoutDefinitionsCollection().add(lProxy._getReference());
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					// If the child fails to inject, its proxy is deleted again and the exception
					// is passed on; children pasted earlier in this call are not rolled back.
					lProxy._deleteInternal();
					throw ex;
				}
				// Pasted main objects take this library's version; the embedded MarkerInterface
				// and TaggedValue branches below do not set a version.
				MDOVersionService.setMDOVersion(lProxy, this._getMDO().getVersion(), true);
				// Removing the handled state from the shared list tells the caller and the super
				// call at the end that it has been consumed.
				it.remove();
				// Events fire only after injection succeeds, so observers never hear about a child
				// that was rolled back.
				if (this._mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("LayoutDefinitions", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == MarkerInterfaceState.class) {
				// Embedded children are checked only against this library's own names through
				// hasMarkerInterface, not against the whole metamodel.
				if (this.hasMarkerInterface(lState.getName())) {
					String lMessage = "MarkerInterface \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				MarkerInterfaceProxy lProxy = new MarkerInterfaceProxy(_mRoot, lState.getName(), this);
				getMarkerInterfacesCollection().add(lProxy);
				getUIElementLibraryState().getMarkerInterfacesCollection().add((MarkerInterfaceState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (this._mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("MarkerInterfaces", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == TaggedValueState.class) {
				if (this.hasTaggedValue(lState.getName())) {
					String lMessage = "TaggedValue \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				TaggedValueProxy lProxy = new TaggedValueProxy(_mRoot, lState.getName(), this);
				getTaggedValuesCollection().add(lProxy);
				getUIElementLibraryState().getTaggedValuesCollection().add((TaggedValueState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (this._mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("TaggedValues", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if ((lState.getClass() == UIElementDefinitionState.class) && 
					((aggregation != null && aggregation.getName().equals("UIElementContainerDefinitions")) || 
					(aggregation == null && ((AggregationImpl)targetAggregations.get(lState)).getName().equals("UIElementContainerDefinitions")))) {
				lPackage = ((UIElementDefinitionState)lState).getPackage();
				lName = lState.getName();
				lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", lPackage, lName, WebDynproMDOEnum.UIELEMENTDEFINITION);
				if (_mMetamodel.objectExists(lPackage, lName, WebDynproMDOEnum.UIELEMENTDEFINITION)) {
					String lMessage = "UIElementDefinition \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(lMessage);
				}
				if (lObject != null && lObject._getDataState() == DataState.DELETED) {
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
				}
				lAbsolutePath = _mFilesystemService.computeAbsolutePath(
						_mRoot._getMDOLocator(), 
						lPackage, 
						lName, 
						WebDynproMDOEnum.UIELEMENTDEFINITION, 
						sourcePathIdentifier);

				if (lAbsolutePath == null) {
					String lMessage = "could not get a valid path for UIElementDefinition \"" + lPackage + "." + lName + "\" (path too long?)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				UIElementDefinitionProxy lProxy = new UIElementDefinitionProxy(_mRoot, lPackage, lName, this);
				lProxy.setAbsolutePath(lAbsolutePath);
				getUIElementContainerDefinitionsCollection().add(lProxy);
				getUIElementLibraryState().getUIElementContainerDefinitionsCollection().add(lProxy._getReference());
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				MDOVersionService.setMDOVersion(lProxy, this._getMDO().getVersion(), true);
				it.remove();
				if (this._mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("UIElementContainerDefinitions", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if ((lState.getClass() == UIElementDefinitionState.class) && 
					((aggregation != null && aggregation.getName().equals("UIElementDefinitions")) || 
					(aggregation == null && ((AggregationImpl)targetAggregations.get(lState)).getName().equals("UIElementDefinitions")))) {
				lPackage = ((UIElementDefinitionState)lState).getPackage();
				lName = lState.getName();
				lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", lPackage, lName, WebDynproMDOEnum.UIELEMENTDEFINITION);
				if (_mMetamodel.objectExists(lPackage, lName, WebDynproMDOEnum.UIELEMENTDEFINITION)) {
					String lMessage = "UIElementDefinition \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(lMessage);
				}
				if (lObject != null && lObject._getDataState() == DataState.DELETED) {
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
				}
				lAbsolutePath = _mFilesystemService.computeAbsolutePath(
						_mRoot._getMDOLocator(), 
						lPackage, 
						lName, 
						WebDynproMDOEnum.UIELEMENTDEFINITION, 
						sourcePathIdentifier);

				if (lAbsolutePath == null) {
					String lMessage = "could not get a valid path for UIElementDefinition \"" + lPackage + "." + lName + "\" (path too long?)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				UIElementDefinitionProxy lProxy = new UIElementDefinitionProxy(_mRoot, lPackage, lName, this);
				lProxy.setAbsolutePath(lAbsolutePath);
				getUIElementDefinitionsCollection().add(lProxy);
				getUIElementLibraryState().getUIElementDefinitionsCollection().add(lProxy._getReference());
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				MDOVersionService.setMDOVersion(lProxy, this._getMDO().getVersion(), true);
				it.remove();
				if (this._mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("UIElementDefinitions", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if ((lState.getClass() == UIElementDefinitionState.class) && 
					((aggregation != null && aggregation.getName().equals("ViewElementDefinitions")) || 
					(aggregation == null && ((AggregationImpl)targetAggregations.get(lState)).getName().equals("ViewElementDefinitions")))) {
				lPackage = ((UIElementDefinitionState)lState).getPackage();
				lName = lState.getName();
				lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", lPackage, lName, WebDynproMDOEnum.UIELEMENTDEFINITION);
				if (_mMetamodel.objectExists(lPackage, lName, WebDynproMDOEnum.UIELEMENTDEFINITION)) {
					String lMessage = "UIElementDefinition \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(lMessage);
				}
				if (lObject != null && lObject._getDataState() == DataState.DELETED) {
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
				}
				lAbsolutePath = _mFilesystemService.computeAbsolutePath(
						_mRoot._getMDOLocator(), 
						lPackage, 
						lName, 
						WebDynproMDOEnum.UIELEMENTDEFINITION, 
						sourcePathIdentifier);

				if (lAbsolutePath == null) {
					String lMessage = "could not get a valid path for UIElementDefinition \"" + lPackage + "." + lName + "\" (path too long?)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				UIElementDefinitionProxy lProxy = new UIElementDefinitionProxy(_mRoot, lPackage, lName, this);
				lProxy.setAbsolutePath(lAbsolutePath);
				getViewElementDefinitionsCollection().add(lProxy);
				getUIElementLibraryState().getViewElementDefinitionsCollection().add(lProxy._getReference());
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				MDOVersionService.setMDOVersion(lProxy, this._getMDO().getVersion(), true);
				it.remove();
				if (this._mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ViewElementDefinitions", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
		}
		// The data state changes only if at least one child was pasted here.
		if (lModified) {
			_setDataState(DataState.MODIFIED);
		}
		// States of classes this method does not handle are left in the list and passed to super
		// for the inherited aggregations.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		return lResult;
	}
	/**
	 * Called when a child has been renamed or moved. The first role that contains the child gets
	 * its proxy key refreshed, and its state entry is updated: reference roles swap the entry
	 * under oldAggregationKey for the child's new reference, and embedded roles re-key the child's
	 * state. If no role contains the child, only super runs and the data state is unchanged.
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
		
		if ((mLayoutDefinitions != null) && mLayoutDefinitions.contains(childObject)) {
			_prepareForModify();
			mLayoutDefinitions.updateKey(childObject);
			// replace swaps the stale reference in place, so the child keeps its position in the
			// state list.
			getUIElementLibraryState().getLayoutDefinitionsCollection().replace(oldAggregationKey, childObject._getReference());
			_setDataState(DataState.MODIFIED);
			return;
		}
		if ((mMarkerInterfaces != null) && mMarkerInterfaces.contains(childObject)) {
			_prepareForModify();
			mMarkerInterfaces.updateKey(childObject);
			// Embedded children are stored as states rather than references, so the state list is
			// re-keyed instead of replaced.
			getUIElementLibraryState().getMarkerInterfacesCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}
		if ((mTaggedValues != null) && mTaggedValues.contains(childObject)) {
			_prepareForModify();
			mTaggedValues.updateKey(childObject);
			getUIElementLibraryState().getTaggedValuesCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}
		if ((mUIElementContainerDefinitions != null) && mUIElementContainerDefinitions.contains(childObject)) {
			_prepareForModify();
			mUIElementContainerDefinitions.updateKey(childObject);
			getUIElementLibraryState().getUIElementContainerDefinitionsCollection().replace(oldAggregationKey, childObject._getReference());
			_setDataState(DataState.MODIFIED);
			return;
		}
		if ((mUIElementDefinitions != null) && mUIElementDefinitions.contains(childObject)) {
			_prepareForModify();
			mUIElementDefinitions.updateKey(childObject);
			getUIElementLibraryState().getUIElementDefinitionsCollection().replace(oldAggregationKey, childObject._getReference());
			_setDataState(DataState.MODIFIED);
			return;
		}
		if ((mViewElementDefinitions != null) && mViewElementDefinitions.contains(childObject)) {
			_prepareForModify();
			mViewElementDefinitions.updateKey(childObject);
			getUIElementLibraryState().getViewElementDefinitionsCollection().replace(oldAggregationKey, childObject._getReference());
			_setDataState(DataState.MODIFIED);
			return;
		}
	}
	/**
	 * Removes a child from the role given by its singular name and from the matching state
	 * collection. An empty proxy collection is set to null and an empty state collection is freed,
	 * which restores the "null means none" convention that the getters rely on. Unknown role names
	 * change nothing here, yet the object is still marked MODIFIED.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._removeChildObject(object, roleName);

		if (roleName.equals("LayoutDefinition")) {
			if (mLayoutDefinitions != null) {
				mLayoutDefinitions.remove(object);
				if (mLayoutDefinitions.isEmpty()) {
					mLayoutDefinitions = null;
				}
			}
			// The state collection is edited even if the proxy collection was already null, so
			// both sides end up without the child.
			getUIElementLibraryState().getLayoutDefinitionsCollection().remove(object._getReference());
			if (getUIElementLibraryState().getLayoutDefinitionsCollection().isEmpty()) {
				getUIElementLibraryState().freeLayoutDefinitionsCollection();
			}
		}
		else if (roleName.equals("MarkerInterface")) {
			if (mMarkerInterfaces != null) {
				mMarkerInterfaces.remove(object);
				if (mMarkerInterfaces.isEmpty()) {
					mMarkerInterfaces = null;
				}
			}
			getUIElementLibraryState().getMarkerInterfacesCollection().remove((MarkerInterfaceState)object._getState());
			if (getUIElementLibraryState().getMarkerInterfacesCollection().isEmpty()) {
				getUIElementLibraryState().freeMarkerInterfacesCollection();
			}
		}
		else if (roleName.equals("TaggedValue")) {
			if (mTaggedValues != null) {
				mTaggedValues.remove(object);
				if (mTaggedValues.isEmpty()) {
					mTaggedValues = null;
				}
			}
			getUIElementLibraryState().getTaggedValuesCollection().remove((TaggedValueState)object._getState());
			if (getUIElementLibraryState().getTaggedValuesCollection().isEmpty()) {
				getUIElementLibraryState().freeTaggedValuesCollection();
			}
		}
		else if (roleName.equals("UIElementContainerDefinition")) {
			if (mUIElementContainerDefinitions != null) {
				mUIElementContainerDefinitions.remove(object);
				if (mUIElementContainerDefinitions.isEmpty()) {
					mUIElementContainerDefinitions = null;
				}
			}
			getUIElementLibraryState().getUIElementContainerDefinitionsCollection().remove(object._getReference());
			if (getUIElementLibraryState().getUIElementContainerDefinitionsCollection().isEmpty()) {
				getUIElementLibraryState().freeUIElementContainerDefinitionsCollection();
			}
		}
		else if (roleName.equals("UIElementDefinition")) {
			if (mUIElementDefinitions != null) {
				mUIElementDefinitions.remove(object);
				if (mUIElementDefinitions.isEmpty()) {
					mUIElementDefinitions = null;
				}
			}
			getUIElementLibraryState().getUIElementDefinitionsCollection().remove(object._getReference());
			if (getUIElementLibraryState().getUIElementDefinitionsCollection().isEmpty()) {
				getUIElementLibraryState().freeUIElementDefinitionsCollection();
			}
		}
		else if (roleName.equals("ViewElementDefinition")) {
			if (mViewElementDefinitions != null) {
				mViewElementDefinitions.remove(object);
				if (mViewElementDefinitions.isEmpty()) {
					mViewElementDefinitions = null;
				}
			}
			getUIElementLibraryState().getViewElementDefinitionsCollection().remove(object._getReference());
			if (getUIElementLibraryState().getViewElementDefinitionsCollection().isEmpty()) {
				getUIElementLibraryState().freeViewElementDefinitionsCollection();
			}
		}

		_setDataState(DataState.MODIFIED);
	}
	/**
	 * Attaches an existing child under the given role. The get...Collection helpers create a
	 * missing proxy collection first. Reference roles store the child's reference in the state,
	 * and embedded roles store the child's own state object.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);

		if (roleName.equals("LayoutDefinition")) {
			getLayoutDefinitionsCollection().add(object);
			getUIElementLibraryState().getLayoutDefinitionsCollection().add(object._getReference());
		}
		else if (roleName.equals("MarkerInterface")) {
			getMarkerInterfacesCollection().add(object);
			getUIElementLibraryState().getMarkerInterfacesCollection().add((MarkerInterfaceState)object._getState());
		}
		else if (roleName.equals("TaggedValue")) {
			getTaggedValuesCollection().add(object);
			getUIElementLibraryState().getTaggedValuesCollection().add((TaggedValueState)object._getState());
		}
		else if (roleName.equals("UIElementContainerDefinition")) {
			getUIElementContainerDefinitionsCollection().add(object);
			getUIElementLibraryState().getUIElementContainerDefinitionsCollection().add(object._getReference());
		}
		else if (roleName.equals("UIElementDefinition")) {
			getUIElementDefinitionsCollection().add(object);
			getUIElementLibraryState().getUIElementDefinitionsCollection().add(object._getReference());
		}
		else if (roleName.equals("ViewElementDefinition")) {
			getViewElementDefinitionsCollection().add(object);
			getUIElementLibraryState().getViewElementDefinitionsCollection().add(object._getReference());
		}

		_setDataState(DataState.MODIFIED);
	}
	/**
	 * A value equal to the current one returns early, leaving the data state and the observers
	 * untouched; the event carries both versions as strings, for example "3" and "4".
	 */
	public void setVersion(int version) {
		_prepareForModify();
		int oldVersion = getUIElementLibraryState().getVersion();
		if (oldVersion == version) {
			return;
		}
		getUIElementLibraryState().setVersion(version);
		_setDataState(DataState.MODIFIED);
		if (_mRoot.isEventingEnabled()) {
			_notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
		}
	}
	/**
	 * Loads the state first, because a HOLLOW proxy has no version to report.
	 */
	public int getVersion() {
		_prepareForRead();
		return getUIElementLibraryState().getVersion();
	}
	/**
	 * These three read straight from the state without _prepareForRead, so they expect the state
	 * to be loaded already.
	 */
	public String _getMetamodelRelease() {
		return getUIElementLibraryState()._getMetamodelRelease();
	}
	public String _getMetamodelVersion() {
		return getUIElementLibraryState()._getMetamodelVersion();
	}
	public String _getMetamodelTimestamp() {
		return getUIElementLibraryState()._getMetamodelTimestamp();
	}
	/**
	 * Returns only the cached MDOPath, possibly null; getAbsolutePath is the variant that resolves
	 * and caches a path when none is set yet.
	 */
	public MDOPath _getAbsolutePath() {
		return _mAbsolutePath;
	}
	public void setAbsolutePath(MDOPath path) {
		_mAbsolutePath = path;
	}
	public SourcePathIdentifier getSourcePathIdentifier() {
		return _mSourcePathIdentifier;
	}
	public void setSourcePathIdentifier(SourcePathIdentifier sourcePathIdentifier) {
		_mSourcePathIdentifier = sourcePathIdentifier;
	}
	/**
	 * Only a HOLLOW proxy is checked, and it becomes INVALID when no file exists at its absolute
	 * path. _injectState on other objects uses the same pattern to decide whether a reference
	 * resolves.
	 */
	public void _checkExistence() {
		if (_getDataState() == DataState.HOLLOW && !_mFilesystemService.fileExists(getAbsolutePath())) {
			_setDataState(DataState.INVALID);
		}
	}
	public String getPackage() {
		return _mPackage;
	}
	/**
	 * Lowercased with Locale.ENGLISH so the result does not depend on the default locale; under a
	 * Turkish locale, for example, "I" would otherwise become a dotless i. The value is cached
	 * until setPackage resets it.
	 */
	public String getPackageToLower() {
		if (_mPackageToLower == null) {
			_mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
		}
		return _mPackageToLower;
	}
	/**
	 * Example: package "com.Demo" gives "com.demo" + "." + getNameToLower(). The key is cached
	 * until setPackage clears it.
	 */
	public String getMdoKey() {
		if (_mMdoKey == null) {
			_mMdoKey = getPackageToLower() + "." + getNameToLower();
		}
		return _mMdoKey;
	}
	/**
	 * Both derived caches are cleared, so the next getPackageToLower or getMdoKey recomputes them.
	 * The new package is also written to the state, so the state must already exist when this is
	 * called.
	 */
	public void setPackage(String newPackage) {
		_mPackage = newPackage;
		_mPackageToLower = null;
		_mMdoKey = null;
		getUIElementLibraryState().setPackage(newPackage);
	}
	/**
	 * Example: package "com.demo" and name "Lib" give "com.demo.Lib"; a null or empty package
	 * gives just "Lib".
	 */
	public String getQualifiedName() {
		if ((_mPackage == null) || (_mPackage.length() <= 0)) {
			return _mName;
		} else {
			return _mPackage + "." + _mName;
		}
	}
	/**
	 * Reloads only objects that have been loaded and are not NEW or CANCELLED; a HOLLOW, NEW or
	 * CANCELLED object is left as it is. Runs under the metamodel lock so no other thread reads
	 * half-injected state.
	 */
	public void _reload() throws LoadException {
		synchronized (_mMetamodel) {
			if (_getDataState() != DataState.HOLLOW && 
				_getDataState() != DataState.NEW && 
				_getDataState() != DataState.CANCELLED) {
				_load();
			}
		}
	}
	/**
	 * The timestamp is recorded only after injection succeeds; a LoadException leaves the previous
	 * lastModified value in place.
	 */
	public void _load() throws LoadException {
		_injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
		setLastModified(_mFilesystemService.getLastModified(this));
	}
	/**
	 * After writing, this object and every object returned by iterator(false, false, true) are
	 * marked SYNCED, so needsCommit reports false until the next change.
	 */
	public void _save() throws SaveException {
		_prepareForSave();
		_mFilesystemService.saveMDO(this);
		setLastModified(_mFilesystemService.getLastModified(this));
		MetamodelIterator it = iterator(false, false, true);
		while (it.hasNext()) {
			((DevelopmentObjectProxy)it.next())._setDataState(DataState.SYNCED);
		}
	}
	/**
	 * Restores the name, package and path recorded in a refactoring history entry. The old
	 * reference string and aggregation key are captured before anything changes. If the parent
	 * changed, the object is detached from its current parent first and re-attached to the
	 * recorded parent at the end. Keys of this object and its children are cleared so they are
	 * recomputed. If the parent stayed the same and the aggregation key changed, the parent, or
	 * the root when there is no parent, is told so it can re-key its entry.
	 */
	public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry) {
		// Captured before renaming; the parent's _childObjectRefactored needs the old string to
		// find the entry it must replace.
		String lOldReferenceString = ((ReferenceManager.Reference)_getKey()).toReferenceString();
		String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
		String lRoleName = null;
		DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy)historyEntry.getParent();
		// The role is read from the current parent before the object is removed from it, and the
		// same role name is used later when re-adding to the previous parent.
		if (lPreviousParent != _mParent) {
			lRoleName = _mParent._getAggregatedViaRole(this);
			_mParent._removeChildObject(this, lRoleName);
		}
		// Cached keys of this object and its descendants would still reflect the old name and
		// package, so they are cleared for lazy recomputation.
		MetamodelIterator it = iterator(false, false, true);
		while (it.hasNext()) {
			((DevelopmentObjectProxy)it.next())._clearKey();
		}
		_mName = historyEntry.getName();
		_mState.setName(_mName);
		setPackage(historyEntry.getPackage());
		// The recorded path replaces the cached one, so getAbsolutePath does not resolve a new
		// location.
		_mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// The parent is notified only when it is unchanged; when the parent differs, the remove
		// and add pair already updates both sides.
		if (!lOldAggregationKey.equals(_mAggregationKey) && 
			(lPreviousParent == _mParent)) {
			if (_mParent == null) {
				((RootImpl)this.getRoot())._childObjectRefactored(this);
			}
			else {
				_mParent._childObjectRefactored(lOldReferenceString, this);
			}
		}
		// Re-attaching to the recorded parent restores the relationship that was broken at the
		// start of this method.
		if (lPreviousParent != _mParent) {
			lPreviousParent._addChildObject(this, lRoleName);
			_mParent = lPreviousParent;
		}
	}
	public void exportToFilesystem(String sourcePath) throws SaveException {
		_mFilesystemService.exportMDOToFilesystem(this, sourcePath);
	}
	public void exportToWriter(OutputStreamWriter writer) throws SaveException {
		_mFilesystemService.exportMDOToWriter(this, writer);
	}

	/**
	 * In secure mode the ticketless form is refused with SecurityException; otherwise it delegates
	 * with a null ticket, which isTicketValid must then accept.
	 */
	public CommitResult commitChanges() throws SaveException, DeleteException {
		if (_mMetamodel.isSecureModeEnabled()) {
			String message = "operation not allowed in secure mode";
			if (sLocation.beError()) {
				sCategorySecurity.errorT(sLocation, "commitChanges()", message);
			}
			throw new SecurityException(exceptionMessage(message));
		}
		return commitChanges(null);
	}
	/**
	 * The ticket is validated first; the actual write, including children, is done by the object
	 * cache manager for this main object.
	 */
	public CommitResult commitChanges(MetamodelTicket ticket) throws SaveException, DeleteException {
		if (!_mMetamodel.isTicketValid(ticket)) {
			String message = "invalid ticket for this operation";
			if (sLocation.beError()) {
				sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)", message);
			}
			throw new SecurityException(exceptionMessage(message));
		}
		return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
	}
	/**
	 * Same secure-mode rule as commitChanges: the ticketless form is refused in secure mode and
	 * otherwise delegates with a null ticket.
	 */
	public RollbackResult rollbackChanges() throws LoadException {
		if (_mMetamodel.isSecureModeEnabled()) {
			String message = "operation not allowed in secure mode";
			if (sLocation.beError()) {
				sCategorySecurity.errorT(sLocation, "rollbackChanges()", message);
			}
			throw new SecurityException(exceptionMessage(message));
		}
		return rollbackChanges(null);
	}
	/**
	 * After the ticket check, the object cache manager discards the uncommitted changes for this
	 * object.
	 */
	public RollbackResult rollbackChanges(MetamodelTicket ticket) throws LoadException {
		if (!_mMetamodel.isTicketValid(ticket)) {
			String message = "invalid ticket for this operation";
			if (sLocation.beError()) {
				sCategorySecurity.errorT(sLocation, "rollbackChanges(MetamodelTicket)", message);
			}
			throw new SecurityException(exceptionMessage(message));
		}
		return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
	}
	/**
	 * Creates the text pool lazily under the metamodel lock. A HOLLOW object is loaded first so
	 * that the master language is available. The third argument tells the pool whether the object
	 * is anything other than NEW. The new pool is registered with the cache manager, and later
	 * calls return the same instance.
	 */
	public TextPool getTextPool() {
		TextPoolProxy proxy;
		synchronized (_mMetamodel) {
			if (_getDataState() == DataState.HOLLOW) {
				_prepareForRead();
			}
			if (_mTextPool == null) {
				_mTextPool = new TextPoolProxy(this, getUIElementLibraryState().getMasterLanguage(), (_getDataState() != DataState.NEW));
				_mObjectCacheManager.registerTextPool(_mTextPool);
			}
			proxy = _mTextPool;
		}
		return proxy;
	}
	/**
	 * Loads the state before reading it; the value is the one stored by _createState or read from
	 * the file.
	 */
	public String getMasterLanguage() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getUIElementLibraryState().getMasterLanguage();                
		}
	}
	/**
	 * This overload registers with the fixed mask 65535; the overload below lets the caller choose
	 * the mask.
	 */
	public void attachChildrenObserver(DevelopmentObjectObserver observer) {
		_mNotificationService.registerMDOObserver(this, observer, 65535);
	}
	public void attachChildrenObserver(DevelopmentObjectObserver observer, int eventMask) {
		_mNotificationService.registerMDOObserver(this, observer, eventMask);
	}
	public void detachChildrenObserver(DevelopmentObjectObserver observer) {
		_mNotificationService.unregisterMDOObserver(this, observer);
	}
	public void detachAllChildrenObservers() {
		_mNotificationService.unregisterAllMDOObservers(this);
	}
	/**
	 * Holds the file timestamp from the last _load or _save, or -1 if neither has happened yet.
	 */
	public long getLastModified() {
		return _mLastModified;
	}
	public void setLastModified(long lastModified) {
		_mLastModified = lastModified;
	}
	/**
	 * Starts at -1; this class only stores the value, and setLastSynced is its only writer here.
	 */
	public long getLastSynced() {
		return _mLastSynced;
	}
	public void setLastSynced(long lastSynced) {
		_mLastSynced = lastSynced;
	}
	/**
	 * True for NEW, MODIFIED, DELETED and CANCELLED objects, and also for a SYNCED or HOLLOW
	 * object whose text pool reports changes. Text edits do not change the data state, so they are
	 * caught only through the text pool.
	 */
	public boolean needsCommit() {
		DataState state = _getDataState();
		return (state == DataState.NEW) || 
				(state == DataState.MODIFIED) || 
				(state == DataState.DELETED) || 
				(state == DataState.CANCELLED) || 
				((_mTextPool != null) && _mTextPool.isModified());
	}
	/**
	 * Path-keyed lookup into the cache that _injectState fills; returns null for unknown paths and
	 * after cacheInvalidate.
	 */
	public DevelopmentObjectProxy cacheGet(String objectPath) {
		return _mChildrenCache.get(objectPath);
	}
	public void cachePut(String objectPath, DevelopmentObjectProxy developmentObject) {
		_mChildrenCache.put(objectPath, developmentObject);
	}
	public void cacheInvalidate() {
		_mChildrenCache.clear();
	}
	/**
	 * Resolves the path once and caches it, first through the root's MDO locator and then, if that
	 * gives null, through the archive manager. Exceptions from either, including Errors, are
	 * logged and swallowed. If both give nothing, null is returned and resolution is tried again
	 * on the next call.
	 */
	public String getAbsolutePath() {
		String method = "getAbsolutePath()";
		synchronized (_mMetamodel) {
			if (_mAbsolutePath == null) {
				try {
					_mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.UIELEMENTLIBRARY);
				} catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
				}
				if (_mAbsolutePath == null) {
					try {
						_mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.UIELEMENTLIBRARY);
					} catch (Throwable t) {
						sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
					}
				}
			}
			return _mAbsolutePath == null ? null : _mAbsolutePath.getAbsolutePath();
		}
	}
	public MDOEnum _getType() { 
		return WebDynproMDOEnum.UIELEMENTLIBRARY; 
	}
	public String getCaption() {
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@caption";
			TextData lTextData = lTextPool.getTextData(lKey);
			if (lTextData != null) {
				return lTextData.getText();
			}
			return "";
		}
	}
	/**
	 * Same lookup as getCaption but for the given language; a missing text again yields an empty
	 * string.
	 */
	public String getCaption(String language) {
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@caption";
			TextData lTextData = lTextPool.getTextData(lKey, language);
			if (lTextData != null) {
				return lTextData.getText();
			}
			return "";
		}
	}
	/**
	 * Writes into the text pool of the object returned by _getMDO(), without _prepareForModify or
	 * a data-state change. If a text already exists, its stored type and maximum length are kept;
	 * otherwise the type "caption" and length "255" are used. The change event carries null as the
	 * old value when no text existed.
	 */
	public void setCaption(String text) {
		synchronized (_mMetamodel) {
			String lMaxLength = "255";
			String lTextType = "caption";
			TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@caption";
			TextData lOldData = lTextPool.getTextData(lKey);
			if (lOldData != null) {
				lMaxLength = lOldData.getMaxLength();
				lTextType = lOldData.getType();
			}
			lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
			if (this._mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("caption", lOldData != null ? lOldData.getText() : null, text);
			}
		}
	}
	public TranslatableText getCaptionAsTranslatableText() {
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@caption");
		}
	}
	public String getDeprecatedDescription() {
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@deprecatedDescription";
			TextData lTextData = lTextPool.getTextData(lKey);
			if (lTextData != null) {
				return lTextData.getText();
			}
			return "";
		}
	}
	/**
	 * Language-specific form of the lookup above, with the same empty-string fallback.
	 */
	public String getDeprecatedDescription(String language) {
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@deprecatedDescription";
			TextData lTextData = lTextPool.getTextData(lKey, language);
			if (lTextData != null) {
				return lTextData.getText();
			}
			return "";
		}
	}
	/**
	 * Same pattern as setCaption: an existing entry keeps its type and length, otherwise
	 * "technicaltextlong" and "16384" are used, and only the text pool changes.
	 */
	public void setDeprecatedDescription(String text) {
		synchronized (_mMetamodel) {
			String lMaxLength = "16384";
			String lTextType = "technicaltextlong";
			TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@deprecatedDescription";
			TextData lOldData = lTextPool.getTextData(lKey);
			if (lOldData != null) {
				lMaxLength = lOldData.getMaxLength();
				lTextType = lOldData.getType();
			}
			lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
			if (this._mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("deprecatedDescription", lOldData != null ? lOldData.getText() : null, text);
			}
		}
	}
	/**
	 * Used by _delete to remove this text before the object itself is deleted.
	 */
	public TranslatableText getDeprecatedDescriptionAsTranslatableText() {
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@deprecatedDescription");
		}
	}
	/**
	 * The old and new values are compared as strings, which for ints is the same as numeric
	 * equality; an unchanged value returns without marking MODIFIED or sending an event.
	 */
	public void setDeprecatedSince(int value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			String lOldValue = String.valueOf(getUIElementLibraryState().getDeprecatedSince());
			if (lOldValue.equals(String.valueOf(value))) {
				return;
			}
			getUIElementLibraryState().setDeprecatedSince(value);
			_setDataState(DataState.MODIFIED);
			if (this._mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("deprecatedSince", lOldValue, String.valueOf(value));
			}
		}
	}
	/**
	 * Loads the state on demand and returns the stored int.
	 */
	public int getDeprecatedSince() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getUIElementLibraryState().getDeprecatedSince();
		}
	}
	/**
	 * Treats two nulls, or two equal strings, as no change. A change from null to "x" or from "x"
	 * to null is a real change that marks MODIFIED and notifies with the raw values.
	 */
	public void setRuntimeJavaPackageApi(String value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			String lOldValue = getUIElementLibraryState().getRuntimeJavaPackageApi();
			if (lOldValue == null && value == null) {
				return;
			}
			else if ((lOldValue != null) && (value != null) && lOldValue.equals(value)) {
				return;
			}
			getUIElementLibraryState().setRuntimeJavaPackageApi(value);
			_setDataState(DataState.MODIFIED);
			if (this._mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("runtimeJavaPackageApi", lOldValue, value);
			}
		}
	}
	public String getRuntimeJavaPackageApi() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getUIElementLibraryState().getRuntimeJavaPackageApi();
		}
	}
	/**
	 * Same null-aware comparison as setRuntimeJavaPackageApi, applied to the implementation
	 * package value.
	 */
	public void setRuntimeJavaPackageImpl(String value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			String lOldValue = getUIElementLibraryState().getRuntimeJavaPackageImpl();
			if (lOldValue == null && value == null) {
				return;
			}
			else if ((lOldValue != null) && (value != null) && lOldValue.equals(value)) {
				return;
			}
			getUIElementLibraryState().setRuntimeJavaPackageImpl(value);
			_setDataState(DataState.MODIFIED);
			if (this._mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("runtimeJavaPackageImpl", lOldValue, value);
			}
		}
	}
	public String getRuntimeJavaPackageImpl() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getUIElementLibraryState().getRuntimeJavaPackageImpl();
		}
	}
	/**
	 * Convenience overload; a null SourcePathIdentifier is handed on to computeAbsolutePath.
	 */
	public LayoutDefinition createLayoutDefinition(String layoutDefinitionPackage, String layoutDefinitionName) throws CreateException {
		return createLayoutDefinition(layoutDefinitionPackage, layoutDefinitionName, (SourcePathIdentifier)null);
	}
	/**
	 * Creates a new LayoutDefinition main object owned by this library. The name and then the
	 * package are validated, any existing object with that key is rejected, and a DELETED cached
	 * proxy is reported as replaced. A file path is computed, or CreateException is thrown if none
	 * can be built. Only then is the proxy created, given NEW state, path and source id, and added
	 * to both collections, with the library marked MODIFIED.
	 */
	public LayoutDefinition createLayoutDefinition(String layoutDefinitionPackage, String layoutDefinitionName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		String method = "createLayoutDefinition()";
		LayoutDefinitionProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkMainDevelopmentObjectName(layoutDefinitionName);
				} catch (IllegalNamingException ex) {
					String lMessage = "LayoutDefinition name \"" + layoutDefinitionName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createLayoutDefinition()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				try {
					sNamingService.checkMainDevelopmentObjectPackage(layoutDefinitionPackage);
				} catch (IllegalNamingException ex) {
					String lMessage = "LayoutDefinition package \"" + layoutDefinitionPackage + "\" is not a valid MDO package";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createLayoutDefinition()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				// The cache is read before the existence check so that a DELETED instance can be
				// reported as replaced below.
				DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", layoutDefinitionPackage, layoutDefinitionName, WebDynproMDOEnum.LAYOUTDEFINITION);
				// objectExists is asked across the whole metamodel, not just this library, so the
				// key must be free everywhere.
				if (_mMetamodel.objectExists(layoutDefinitionPackage, layoutDefinitionName, WebDynproMDOEnum.LAYOUTDEFINITION)) {
					String lMessage = "LayoutDefinition \"" + layoutDefinitionPackage + "." + layoutDefinitionName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createLayoutDefinition()", lMessage);
					}
					throw new CreateException(lMessage);
				}
				if (lObject != null && lObject._getDataState() == DataState.DELETED) {
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
				}
				MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(
						_mRoot._getMDOLocator(), 
						layoutDefinitionPackage, 
						layoutDefinitionName, 
						WebDynproMDOEnum.LAYOUTDEFINITION, 
						sourcePathIdentifier);
				if (lAbsolutePath == null) {
					String lMessage = "could not get a valid path for LayoutDefinition \"" + layoutDefinitionPackage + "." + layoutDefinitionName + "\" (path too long?)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createLayoutDefinition()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				lProxy = new LayoutDefinitionProxy(_mRoot, layoutDefinitionPackage, layoutDefinitionName, this);
				// State is created before the proxy is added to collections, so listeners notified
				// below see an object that already has its state.
				lProxy._createState();
				lProxy.setAbsolutePath(lAbsolutePath);
				lProxy.setSourcePathIdentifier(sourcePathIdentifier);
				getLayoutDefinitionsCollection().add(lProxy);
				// The parent stores only the child's reference; the child's own state is written
				// to its own file at its computed path.
				getUIElementLibraryState().getLayoutDefinitionsCollection().add(lProxy._getReference());
				_setDataState(DataState.MODIFIED);
				if (this._mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("LayoutDefinitions", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}
	/**
	 * Uses this library's own package; for example, in package "com.demo" the name "L1" creates
	 * "com.demo.L1".
	 */
	public LayoutDefinition createLayoutDefinition(String layoutDefinitionName) throws CreateException {
		return createLayoutDefinition(layoutDefinitionName, (SourcePathIdentifier)null);
	}
	public LayoutDefinition createLayoutDefinition(String layoutDefinitionName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		return createLayoutDefinition(_mPackage, layoutDefinitionName, sourcePathIdentifier);
	}
	/**
	 * Embedded children use checkDevelopmentObjectName, not the main-object check, and need no
	 * package or file path. Uniqueness is checked only within this library. The new state is
	 * appended to the state list in the same step as the proxy, so both lists keep the same order.
	 */
	public MarkerInterface createMarkerInterface(String markerInterfaceName) throws CreateException {
		String method = "createMarkerInterface()";
		MarkerInterfaceProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(markerInterfaceName);
				} catch (IllegalNamingException ex) {
					String lMessage = "MarkerInterface name \"" + markerInterfaceName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createMarkerInterface()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasMarkerInterface(markerInterfaceName)) {
					String lMessage = "MarkerInterface \"" + markerInterfaceName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createMarkerInterface()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new MarkerInterfaceProxy(_mRoot, markerInterfaceName, this);
				getMarkerInterfacesCollection().add(lProxy);
				// _createState returns the child's new state, which is added directly to this
				// library's embedded list; the child is saved as part of this library's file.
				getUIElementLibraryState().getMarkerInterfacesCollection().add((MarkerInterfaceState)lProxy._createState());
				if (this._mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("MarkerInterfaces", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}
	/**
	 * Inserts at the given index in both the proxy and state lists, so position i stays aligned
	 * between them; an out-of-range index fails in the collections' add methods.
	 */
	public MarkerInterface createMarkerInterface(String markerInterfaceName, int position) throws CreateException {
		String method = "createMarkerInterface()";
		MarkerInterfaceProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(markerInterfaceName);
				} catch (IllegalNamingException ex) {
					String lMessage = "MarkerInterface name \"" + markerInterfaceName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createMarkerInterface()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasMarkerInterface(markerInterfaceName)) {
					String lMessage = "MarkerInterface \"" + markerInterfaceName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createMarkerInterface()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new MarkerInterfaceProxy(_mRoot, markerInterfaceName, this);
				getMarkerInterfacesCollection().add(position, lProxy);
				getUIElementLibraryState().getMarkerInterfacesCollection().add(position, (MarkerInterfaceState)lProxy._createState());
				if (this._mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("MarkerInterfaces", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}
	/**
	 * Same flow as createMarkerInterface, applied to TaggedValues: name check, duplicate check
	 * within this library, then append to both lists.
	 */
	public TaggedValue createTaggedValue(String taggedValueName) throws CreateException {
		String method = "createTaggedValue()";
		TaggedValueProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(taggedValueName);
				} catch (IllegalNamingException ex) {
					String lMessage = "TaggedValue name \"" + taggedValueName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createTaggedValue()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasTaggedValue(taggedValueName)) {
					String lMessage = "TaggedValue \"" + taggedValueName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createTaggedValue()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new TaggedValueProxy(_mRoot, taggedValueName, this);
				getTaggedValuesCollection().add(lProxy);
				getUIElementLibraryState().getTaggedValuesCollection().add((TaggedValueState)lProxy._createState());
				if (this._mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("TaggedValues", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}
	/**
	 * Positional variant; the same index is used for both lists, so they stay aligned.
	 */
	public TaggedValue createTaggedValue(String taggedValueName, int position) throws CreateException {
		String method = "createTaggedValue()";
		TaggedValueProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(taggedValueName);
				} catch (IllegalNamingException ex) {
					String lMessage = "TaggedValue name \"" + taggedValueName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createTaggedValue()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasTaggedValue(taggedValueName)) {
					String lMessage = "TaggedValue \"" + taggedValueName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createTaggedValue()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new TaggedValueProxy(_mRoot, taggedValueName, this);
				getTaggedValuesCollection().add(position, lProxy);
				getUIElementLibraryState().getTaggedValuesCollection().add(position, (TaggedValueState)lProxy._createState());
				if (this._mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("TaggedValues", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}
	public UIElementDefinition createUIElementContainerDefinition(String uIElementDefinitionPackage, String uIElementDefinitionName) throws CreateException {
		return createUIElementContainerDefinition(uIElementDefinitionPackage, uIElementDefinitionName, (SourcePathIdentifier)null);
	}
	/**
	 * Same steps as the main createLayoutDefinition, for UIElementDefinition objects stored in the
	 * container role. Only the collection and event name differ from the other two
	 * UIElementDefinition create methods.
	 */
	public UIElementDefinition createUIElementContainerDefinition(String uIElementDefinitionPackage, String uIElementDefinitionName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		String method = "createUIElementContainerDefinition()";
		UIElementDefinitionProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkMainDevelopmentObjectName(uIElementDefinitionName);
				} catch (IllegalNamingException ex) {
					String lMessage = "UIElementDefinition name \"" + uIElementDefinitionName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createUIElementContainerDefinition()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				try {
					sNamingService.checkMainDevelopmentObjectPackage(uIElementDefinitionPackage);
				} catch (IllegalNamingException ex) {
					String lMessage = "UIElementDefinition package \"" + uIElementDefinitionPackage + "\" is not a valid MDO package";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createUIElementContainerDefinition()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", uIElementDefinitionPackage, uIElementDefinitionName, WebDynproMDOEnum.UIELEMENTDEFINITION);
				if (_mMetamodel.objectExists(uIElementDefinitionPackage, uIElementDefinitionName, WebDynproMDOEnum.UIELEMENTDEFINITION)) {
					String lMessage = "UIElementDefinition \"" + uIElementDefinitionPackage + "." + uIElementDefinitionName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createUIElementContainerDefinition()", lMessage);
					}
					throw new CreateException(lMessage);
				}
				if (lObject != null && lObject._getDataState() == DataState.DELETED) {
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
				}
				MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(
						_mRoot._getMDOLocator(), 
						uIElementDefinitionPackage, 
						uIElementDefinitionName, 
						WebDynproMDOEnum.UIELEMENTDEFINITION, 
						sourcePathIdentifier);
				if (lAbsolutePath == null) {
					String lMessage = "could not get a valid path for UIElementDefinition \"" + 
						uIElementDefinitionPackage + "." + uIElementDefinitionName + "\" (path too long?)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createUIElementContainerDefinition()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				lProxy = new UIElementDefinitionProxy(_mRoot, uIElementDefinitionPackage, uIElementDefinitionName, this);
				lProxy._createState();
				lProxy.setAbsolutePath(lAbsolutePath);
				lProxy.setSourcePathIdentifier(sourcePathIdentifier);
				getUIElementContainerDefinitionsCollection().add(lProxy);
				getUIElementLibraryState().getUIElementContainerDefinitionsCollection().add(lProxy._getReference());
				_setDataState(DataState.MODIFIED);
				if (this._mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("UIElementContainerDefinitions", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}
	/**
	 * Defaults both the package, to this library's own, and the source path identifier, to null.
	 */
	public UIElementDefinition createUIElementContainerDefinition(String uIElementDefinitionName) throws CreateException {
		return createUIElementContainerDefinition(uIElementDefinitionName, (SourcePathIdentifier)null);
	}
	public UIElementDefinition createUIElementContainerDefinition(String uIElementDefinitionName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		return createUIElementContainerDefinition(_mPackage, uIElementDefinitionName, sourcePathIdentifier);
	}
	public UIElementDefinition createUIElementDefinition(String uIElementDefinitionPackage, String uIElementDefinitionName) throws CreateException {
		return createUIElementDefinition(uIElementDefinitionPackage, uIElementDefinitionName, (SourcePathIdentifier)null);
	}
	/**
	 * Identical steps to the container variant; only the target collection and the event name
	 * "UIElementDefinitions" differ.
	 */
	public UIElementDefinition createUIElementDefinition(String uIElementDefinitionPackage, String uIElementDefinitionName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		String method = "createUIElementDefinition()";
		UIElementDefinitionProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkMainDevelopmentObjectName(uIElementDefinitionName);
				} catch (IllegalNamingException ex) {
					String lMessage = "UIElementDefinition name \"" + uIElementDefinitionName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createUIElementDefinition()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				try {
					sNamingService.checkMainDevelopmentObjectPackage(uIElementDefinitionPackage);
				} catch (IllegalNamingException ex) {
					String lMessage = "UIElementDefinition package \"" + uIElementDefinitionPackage + "\" is not a valid MDO package";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createUIElementDefinition()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", uIElementDefinitionPackage, uIElementDefinitionName, WebDynproMDOEnum.UIELEMENTDEFINITION);
				if (_mMetamodel.objectExists(uIElementDefinitionPackage, uIElementDefinitionName, WebDynproMDOEnum.UIELEMENTDEFINITION)) {
					String lMessage = "UIElementDefinition \"" + uIElementDefinitionPackage + "." + uIElementDefinitionName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createUIElementDefinition()", lMessage);
					}
					throw new CreateException(lMessage);
				}
				if (lObject != null && lObject._getDataState() == DataState.DELETED) {
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
				}
				MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(
						_mRoot._getMDOLocator(), 
						uIElementDefinitionPackage, 
						uIElementDefinitionName, 
						WebDynproMDOEnum.UIELEMENTDEFINITION, 
						sourcePathIdentifier);
				if (lAbsolutePath == null) {
					String lMessage = "could not get a valid path for UIElementDefinition \"" + 
						uIElementDefinitionPackage + "." + uIElementDefinitionName + "\" (path too long?)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createUIElementDefinition()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				lProxy = new UIElementDefinitionProxy(_mRoot, uIElementDefinitionPackage, uIElementDefinitionName, this);
				lProxy._createState();
				lProxy.setAbsolutePath(lAbsolutePath);
				lProxy.setSourcePathIdentifier(sourcePathIdentifier);
				getUIElementDefinitionsCollection().add(lProxy);
				getUIElementLibraryState().getUIElementDefinitionsCollection().add(lProxy._getReference());
				_setDataState(DataState.MODIFIED);
				if (this._mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("UIElementDefinitions", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}
	public UIElementDefinition createUIElementDefinition(String uIElementDefinitionName) throws CreateException {
		return createUIElementDefinition(uIElementDefinitionName, (SourcePathIdentifier)null);
	}
	public UIElementDefinition createUIElementDefinition(String uIElementDefinitionName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		return createUIElementDefinition(_mPackage, uIElementDefinitionName, sourcePathIdentifier);
	}
	public UIElementDefinition createViewElementDefinition(String uIElementDefinitionPackage, String uIElementDefinitionName) throws CreateException {
		return createViewElementDefinition(uIElementDefinitionPackage, uIElementDefinitionName, (SourcePathIdentifier)null);
	}
	/**
	 * Identical steps to the container variant, for the ViewElementDefinitions role.
	 */
	public UIElementDefinition createViewElementDefinition(String uIElementDefinitionPackage, String uIElementDefinitionName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		String method = "createViewElementDefinition()";
		UIElementDefinitionProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkMainDevelopmentObjectName(uIElementDefinitionName);
				} catch (IllegalNamingException ex) {
					String lMessage = "UIElementDefinition name \"" + uIElementDefinitionName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createViewElementDefinition()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				try {
					sNamingService.checkMainDevelopmentObjectPackage(uIElementDefinitionPackage);
				} catch (IllegalNamingException ex) {
					String lMessage = "UIElementDefinition package \"" + uIElementDefinitionPackage + "\" is not a valid MDO package";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createViewElementDefinition()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", uIElementDefinitionPackage, uIElementDefinitionName, WebDynproMDOEnum.UIELEMENTDEFINITION);
				if (_mMetamodel.objectExists(uIElementDefinitionPackage, uIElementDefinitionName, WebDynproMDOEnum.UIELEMENTDEFINITION)) {
					String lMessage = "UIElementDefinition \"" + uIElementDefinitionPackage + "." + uIElementDefinitionName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createViewElementDefinition()", lMessage);
					}
					throw new CreateException(lMessage);
				}
				if (lObject != null && lObject._getDataState() == DataState.DELETED) {
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
				}
				MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(
						_mRoot._getMDOLocator(), 
						uIElementDefinitionPackage, 
						uIElementDefinitionName, 
						WebDynproMDOEnum.UIELEMENTDEFINITION, 
						sourcePathIdentifier);
				if (lAbsolutePath == null) {
					String lMessage = "could not get a valid path for UIElementDefinition \"" + 
						uIElementDefinitionPackage + "." + uIElementDefinitionName + "\" (path too long?)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createViewElementDefinition()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				lProxy = new UIElementDefinitionProxy(_mRoot, uIElementDefinitionPackage, uIElementDefinitionName, this);
				lProxy._createState();
				lProxy.setAbsolutePath(lAbsolutePath);
				lProxy.setSourcePathIdentifier(sourcePathIdentifier);
				getViewElementDefinitionsCollection().add(lProxy);
				getUIElementLibraryState().getViewElementDefinitionsCollection().add(lProxy._getReference());
				_setDataState(DataState.MODIFIED);
				if (this._mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ViewElementDefinitions", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}
	public UIElementDefinition createViewElementDefinition(String uIElementDefinitionName) throws CreateException {
		return createViewElementDefinition(uIElementDefinitionName, (SourcePathIdentifier)null);
	}
	public UIElementDefinition createViewElementDefinition(String uIElementDefinitionName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		return createViewElementDefinition(_mPackage, uIElementDefinitionName, sourcePathIdentifier);
	}
	/**
	 * Looks in this library's package; hasLayoutDefinition(String) instead uses the package of the
	 * object returned by _getMDO().
	 */
	public LayoutDefinition getLayoutDefinition(String layoutDefinitionName) {
		synchronized (_mMetamodel) {
			return getLayoutDefinition(_mPackage, layoutDefinitionName);
		}
	}
	/**
	 * Returns null when the role is empty; otherwise the aggregation collection is looked up by
	 * package and name.
	 */
	public LayoutDefinition getLayoutDefinition(String layoutDefinitionPackage, String layoutDefinitionName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mLayoutDefinitions == null) {
				return null;
			}
			return (LayoutDefinition)mLayoutDefinitions.get(layoutDefinitionPackage, layoutDefinitionName);
		}
	}
	/**
	 * An empty role yields a zero-length array rather than null.
	 */
	public LayoutDefinition[] getLayoutDefinitions() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mLayoutDefinitions == null) {
				return new LayoutDefinition[0];
			}
			return (LayoutDefinition[])(mLayoutDefinitions.toArray(new LayoutDefinition[0]));
		}
	}
	/**
	 * Package-private, lazily creating helper without locking or _prepareForRead; callers are
	 * expected to hold the lock and have the state loaded.
	 */
	MetamodelCollection getLayoutDefinitionsCollection() {
		if (mLayoutDefinitions == null) {
			mLayoutDefinitions = new AggregationCollectionImpl(this, "LayoutDefinitions");
		}
		return mLayoutDefinitions;
	}
	/**
	 * Looks up by name alone, since embedded children have no package.
	 */
	public MarkerInterface getMarkerInterface(String markerInterfaceName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mMarkerInterfaces == null) {
				return null;
			}
			return (MarkerInterface)mMarkerInterfaces.get(markerInterfaceName);
		}
	}
	/**
	 * Position lookup on the ordered list; a null list gives null, and an out-of-range position is
	 * left to the collection's get.
	 */
	public MarkerInterface getMarkerInterface(int position) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mMarkerInterfaces == null) {
				return null;
			}
			return (MarkerInterface)mMarkerInterfaces.get(position);
		}
	}
	/**
	 * Returned in list order, which matches the order of the embedded states.
	 */
	public MarkerInterface[] getMarkerInterfaces() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mMarkerInterfaces == null) {
				return new MarkerInterface[0];
			}
			return (MarkerInterface[])(mMarkerInterfaces.toArray(new MarkerInterface[0]));
		}
	}
	/**
	 * Lazily creates the ordered collection; it is used by the create, paste and add paths.
	 */
	MetamodelOrderedCollection getMarkerInterfacesCollection() {
		if (mMarkerInterfaces == null) {
			mMarkerInterfaces = new OrderedAggregationCollectionImpl(this, "MarkerInterfaces");
		}
		return mMarkerInterfaces;
	}
	/**
	 * Name lookup among embedded TaggedValues; null when there are none.
	 */
	public TaggedValue getTaggedValue(String taggedValueName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mTaggedValues == null) {
				return null;
			}
			return (TaggedValue)mTaggedValues.get(taggedValueName);
		}
	}
	/**
	 * Positional read on the ordered TaggedValues list.
	 */
	public TaggedValue getTaggedValue(int position) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mTaggedValues == null) {
				return null;
			}
			return (TaggedValue)mTaggedValues.get(position);
		}
	}
	/**
	 * Array copy in stored order; empty role gives an empty array.
	 */
	public TaggedValue[] getTaggedValues() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mTaggedValues == null) {
				return new TaggedValue[0];
			}
			return (TaggedValue[])(mTaggedValues.toArray(new TaggedValue[0]));
		}
	}
	/**
	 * Lazily created ordered collection for TaggedValues.
	 */
	MetamodelOrderedCollection getTaggedValuesCollection() {
		if (mTaggedValues == null) {
			mTaggedValues = new OrderedAggregationCollectionImpl(this, "TaggedValues");
		}
		return mTaggedValues;
	}
	/**
	 * Defaults the package to this library's own.
	 */
	public UIElementDefinition getUIElementContainerDefinition(String uIElementDefinitionName) {
		synchronized (_mMetamodel) {
			return getUIElementContainerDefinition(_mPackage, uIElementDefinitionName);
		}
	}
	/**
	 * Null when the role is empty; otherwise keyed by package and name.
	 */
	public UIElementDefinition getUIElementContainerDefinition(String uIElementDefinitionPackage, String uIElementDefinitionName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mUIElementContainerDefinitions == null) {
				return null;
			}
			return (UIElementDefinition)mUIElementContainerDefinitions.get(uIElementDefinitionPackage, uIElementDefinitionName);
		}
	}
	/**
	 * Empty role gives an empty array, never null.
	 */
	public UIElementDefinition[] getUIElementContainerDefinitions() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mUIElementContainerDefinitions == null) {
				return new UIElementDefinition[0];
			}
			return (UIElementDefinition[])(mUIElementContainerDefinitions.toArray(new UIElementDefinition[0]));
		}
	}
	/**
	 * Lazily created, like the other collection helpers.
	 */
	MetamodelCollection getUIElementContainerDefinitionsCollection() {
		if (mUIElementContainerDefinitions == null) {
			mUIElementContainerDefinitions = new AggregationCollectionImpl(this, "UIElementContainerDefinitions");
		}
		return mUIElementContainerDefinitions;
	}
	public UIElementDefinition getUIElementDefinition(String uIElementDefinitionName) {
		synchronized (_mMetamodel) {
			return getUIElementDefinition(_mPackage, uIElementDefinitionName);
		}
	}
	/**
	 * Same lookup as the container role, over UIElementDefinitions.
	 */
	public UIElementDefinition getUIElementDefinition(String uIElementDefinitionPackage, String uIElementDefinitionName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mUIElementDefinitions == null) {
				return null;
			}
			return (UIElementDefinition)mUIElementDefinitions.get(uIElementDefinitionPackage, uIElementDefinitionName);
		}
	}
	public UIElementDefinition[] getUIElementDefinitions() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mUIElementDefinitions == null) {
				return new UIElementDefinition[0];
			}
			return (UIElementDefinition[])(mUIElementDefinitions.toArray(new UIElementDefinition[0]));
		}
	}
	/**
	 * Lazily created collection for the UIElementDefinitions role.
	 */
	MetamodelCollection getUIElementDefinitionsCollection() {
		if (mUIElementDefinitions == null) {
			mUIElementDefinitions = new AggregationCollectionImpl(this, "UIElementDefinitions");
		}
		return mUIElementDefinitions;
	}
	public UIElementDefinition getViewElementDefinition(String uIElementDefinitionName) {
		synchronized (_mMetamodel) {
			return getViewElementDefinition(_mPackage, uIElementDefinitionName);
		}
	}
	/**
	 * Lookup within the ViewElementDefinitions role only; the same key held in another role is not
	 * found here.
	 */
	public UIElementDefinition getViewElementDefinition(String uIElementDefinitionPackage, String uIElementDefinitionName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mViewElementDefinitions == null) {
				return null;
			}
			return (UIElementDefinition)mViewElementDefinitions.get(uIElementDefinitionPackage, uIElementDefinitionName);
		}
	}
	public UIElementDefinition[] getViewElementDefinitions() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mViewElementDefinitions == null) {
				return new UIElementDefinition[0];
			}
			return (UIElementDefinition[])(mViewElementDefinitions.toArray(new UIElementDefinition[0]));
		}
	}
	/**
	 * Lazily created collection for the ViewElementDefinitions role.
	 */
	MetamodelCollection getViewElementDefinitionsCollection() {
		if (mViewElementDefinitions == null) {
			mViewElementDefinitions = new AggregationCollectionImpl(this, "ViewElementDefinitions");
		}
		return mViewElementDefinitions;
	}
	/**
	 * Uses the package of _getMDO() as the default package, while getLayoutDefinition(String) uses
	 * _mPackage.
	 */
	public boolean hasLayoutDefinition(String layoutDefinitionName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return (getLayoutDefinition(_getMDO().getPackage(), layoutDefinitionName) != null);
		}
	}
	public boolean hasLayoutDefinition(String layoutDefinitionPackage, String layoutDefinitionName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return (getLayoutDefinition(layoutDefinitionPackage, layoutDefinitionName) != null);
		}
	}
	/**
	 * Zero when the collection is null; otherwise its size.
	 */
	public int getLayoutDefinitionCount() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mLayoutDefinitions == null) {
				return 0;
			}
			return mLayoutDefinitions.size();
		}
	}
	/**
	 * True when getMarkerInterface finds the name; the create and paste paths use this as their
	 * duplicate check.
	 */
	public boolean hasMarkerInterface(String markerInterfaceName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getMarkerInterface(markerInterfaceName) != null;
		}
	}
	public int getMarkerInterfaceCount() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mMarkerInterfaces == null) {
				return 0;
			}
			return mMarkerInterfaces.size();
		}
	}
	public boolean hasTaggedValue(String taggedValueName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getTaggedValue(taggedValueName) != null;
		}
	}
	public int getTaggedValueCount() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mTaggedValues == null) {
				return 0;
			}
			return mTaggedValues.size();
		}
	}
	/**
	 * Defaults the package from _getMDO().getPackage(), like hasLayoutDefinition(String).
	 */
	public boolean hasUIElementContainerDefinition(String uIElementDefinitionName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return (getUIElementContainerDefinition(_getMDO().getPackage(), uIElementDefinitionName) != null);
		}
	}
	public boolean hasUIElementContainerDefinition(String uIElementDefinitionPackage, String uIElementDefinitionName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return (getUIElementContainerDefinition(uIElementDefinitionPackage, uIElementDefinitionName) != null);
		}
	}
	public int getUIElementContainerDefinitionCount() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mUIElementContainerDefinitions == null) {
				return 0;
			}
			return mUIElementContainerDefinitions.size();
		}
	}
	public boolean hasUIElementDefinition(String uIElementDefinitionName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return (getUIElementDefinition(_getMDO().getPackage(), uIElementDefinitionName) != null);
		}
	}
	public boolean hasUIElementDefinition(String uIElementDefinitionPackage, String uIElementDefinitionName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return (getUIElementDefinition(uIElementDefinitionPackage, uIElementDefinitionName) != null);
		}
	}
	public int getUIElementDefinitionCount() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mUIElementDefinitions == null) {
				return 0;
			}
			return mUIElementDefinitions.size();
		}
	}
	public boolean hasViewElementDefinition(String uIElementDefinitionName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return (getViewElementDefinition(_getMDO().getPackage(), uIElementDefinitionName) != null);
		}
	}
	public boolean hasViewElementDefinition(String uIElementDefinitionPackage, String uIElementDefinitionName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return (getViewElementDefinition(uIElementDefinitionPackage, uIElementDefinitionName) != null);
		}
	}
	public int getViewElementDefinitionCount() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mViewElementDefinitions == null) {
				return 0;
			}
			return mViewElementDefinitions.size();
		}
	}
	/**
	 * False when the state holds no used libraries. Otherwise it searches the resolved list, so a
	 * reference whose target cannot be resolved does not count.
	 */
	public boolean hasUsedLibrary(UIElementLibrary object) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (!getUIElementLibraryState().hasUsedLibrary()) {
				return false;
			}
			return _getUsedLibraries().contains(object);
		}
	}
	/**
	 * Rejects an invalid child with IllegalObjectException; returns -1 when there are no
	 * MarkerInterfaces and otherwise the child's index, or whatever indexOf gives for a
	 * non-member.
	 */
	public int getMarkerInterfacePosition(MarkerInterface object) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (!((DevelopmentObjectProxy)object)._isValid()) {
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
			}
			if (mMarkerInterfaces == null) {
				return -1;
			}
			return mMarkerInterfaces.indexOf(object);
		}
	}
	public int getTaggedValuePosition(TaggedValue object) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (!((DevelopmentObjectProxy)object)._isValid()) {
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
			}
			if (mTaggedValues == null) {
				return -1;
			}
			return mTaggedValues.indexOf(object);
		}
	}
	/**
	 * Position within the resolved used-library list built by _getUsedLibraries, after the same
	 * validity check.
	 */
	public int getUsedLibraryPosition(UIElementLibrary object) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (!((DevelopmentObjectProxy)object)._isValid()) {
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
			}
			if (!getUIElementLibraryState().hasUsedLibrary()) {
				return -1;
			}
			return _getUsedLibraries().indexOf(object);
		}
	}
	/**
	 * With no MarkerInterfaces this does nothing. Both positions must lie in 0..size-1; with 3
	 * entries, toPosition 3 throws "between 0 and 2". Proxy and state lists are moved identically
	 * so they stay aligned.
	 */
	public void moveMarkerInterface(int fromPosition, int toPosition) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mMarkerInterfaces == null) {
				return;
			}
			if (fromPosition < 0 || fromPosition > (mMarkerInterfaces.size() - 1)) {
				throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mMarkerInterfaces.size() - 1));
			}
			if (toPosition < 0 || toPosition > (mMarkerInterfaces.size() - 1)) {
				throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mMarkerInterfaces.size() - 1));
			}
			// The moved proxy is read before the move so the event can name it.
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mMarkerInterfaces.get(fromPosition);
			// Read access is enough for the checks above; write access is requested only once the
			// move is sure to happen.
			_prepareForModify();
			mMarkerInterfaces.move(fromPosition, toPosition);
			getUIElementLibraryState().getMarkerInterfacesCollection().move(fromPosition, toPosition);
			_setDataState(DataState.MODIFIED);
			if (this._mRoot.isEventingEnabled()) {
				_notifySubObjectMoved("MarkerInterfaces", lProxy, fromPosition, toPosition);
			}
		}
	}
	/**
	 * Same checks and paired move as moveMarkerInterface, for TaggedValues.
	 */
	public void moveTaggedValue(int fromPosition, int toPosition) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mTaggedValues == null) {
				return;
			}
			if (fromPosition < 0 || fromPosition > (mTaggedValues.size() - 1)) {
				throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mTaggedValues.size() - 1));
			}
			if (toPosition < 0 || toPosition > (mTaggedValues.size() - 1)) {
				throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mTaggedValues.size() - 1));
			}
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mTaggedValues.get(fromPosition);
			_prepareForModify();
			mTaggedValues.move(fromPosition, toPosition);
			getUIElementLibraryState().getTaggedValuesCollection().move(fromPosition, toPosition);
			_setDataState(DataState.MODIFIED);
			if (this._mRoot.isEventingEnabled()) {
				_notifySubObjectMoved("TaggedValues", lProxy, fromPosition, toPosition);
			}
		}
	}
	/**
	 * Bounds are checked against the resolved list from _getUsedLibraries, and the move itself is
	 * applied through AssociationHelper to the state's reference list.
	 */
	public void moveUsedLibrary(int fromPosition, int toPosition) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (!getUIElementLibraryState().hasUsedLibrary()) {
				return;
			}
			MetamodelOrderedCollection lCollection = _getUsedLibraries();
			if (fromPosition < 0 || fromPosition > (lCollection.size() - 1)) {
				throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (lCollection.size() - 1));
			}
			if (toPosition < 0 || toPosition > (lCollection.size() - 1)) {
				throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (lCollection.size() - 1));
			}
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)lCollection.get(fromPosition);
			_prepareForModify();
			AssociationHelper.move(getUIElementLibraryState().getUsedLibrariesCollection(), fromPosition, toPosition);
			_setDataState(DataState.MODIFIED);
			if (this._mRoot.isEventingEnabled()) {
				_notifyReferencedObjectMoved("UsedLibraries", lProxy, fromPosition, toPosition);
			}
		}
	}
	/**
	 * Add an <code>Object</code> this object uses (if this instance is a consumer).
	 */
	public void addUsedLibrary(UIElementLibrary object) {
		// A null argument is ignored. An object from another root or an invalid object raises
		// IllegalObjectException. A reference already present returns without change, so the list
		// holds each library at most once.
		synchronized (_mMetamodel) {
			if (object == null) {
				return;
			}
			// The comparison is by identity, so only objects under this same root instance are
			// accepted.
			if (object.getRoot() != _mRoot) {
				throw new IllegalObjectException("Object belongs to different address space!");
			}
			if (!((DevelopmentObjectProxy)object)._isValid()) {
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
			}
			_prepareForRead();
			ReferenceManager.Reference lReference = ((DevelopmentObjectProxy)object)._getReference();
			// Duplicates are detected by reference lookup in the state list before write access is
			// requested.
			if (getUIElementLibraryState().getUsedLibrariesCollection().get(lReference) != null) {
				return;
			}
			_prepareForModify();
			getUIElementLibraryState().getUsedLibrariesCollection().add(lReference);
			_setDataState(DataState.MODIFIED);
			if (this._mRoot.isEventingEnabled()) {
				_notifyReferencedObjectAdded("UsedLibraries", ((DevelopmentObjectProxy)object));
			}
		}
	}
	/**
	 * Add an <code>Object</code> this object uses (if this instance is a consumer).
	 */
	public void addUsedLibrary(UIElementLibrary object, int position) {
		// Same checks as the one-argument form; the new reference is inserted at position through
		// AssociationHelper.add instead of being appended.
		synchronized (_mMetamodel) {
			if (object == null) {
				return;
			}
			if (object.getRoot() != _mRoot) {
				throw new IllegalObjectException("Object belongs to different address space!");
			}
			if (!((DevelopmentObjectProxy)object)._isValid()) {
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
			}
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)object;
			ReferenceManager.Reference lReference = lProxy._getReference();
			_prepareForRead();
			if (getUIElementLibraryState().getUsedLibrariesCollection().get(lReference) != null) {
				return;
			}
			_prepareForModify();
			AssociationHelper.add(getUIElementLibraryState().getUsedLibrariesCollection(), lReference, position);
			_setDataState(DataState.MODIFIED);
			if (this._mRoot.isEventingEnabled()) {
				_notifyReferencedObjectAdded("UsedLibraries", lProxy);
			}
		}
	}
	/**
	 * Empty array when none are stored; otherwise the resolved libraries in list order.
	 */
	public UIElementLibrary[] getUsedLibraries() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (!getUIElementLibraryState().hasUsedLibrary()) {
				return new UIElementLibrary[0];
			}
			return (UIElementLibrary[])(_getUsedLibraries().toArray(new UIElementLibrary[0]));
		}
	}
	/**
	 * Resolves each stored reference through the metamodel into a new ordered collection. A
	 * reference that cannot be resolved is left out of the result and, unless it already is one,
	 * is swapped in the state for an UnresolvableReference that keeps its path. A stored
	 * UnresolvableReference that now resolves is swapped back for the proxy's real reference. Each
	 * call can therefore rewrite the state list without changing the data state.
	 */
	private MetamodelOrderedCollection _getUsedLibraries() {
		String method = "_getUsedLibraries()";
		MetamodelOrderedCollection lResult = new OrderedAssociationCollectionImpl(this, "UsedLibraries");
		MetamodelOrderedCollection lCollection = null;
		try {
			// The state list is cloned because exchangeReferences edits the original while this
			// loop is still iterating over it.
			lCollection = (MetamodelOrderedCollection)getUIElementLibraryState().getUsedLibrariesCollection().clone();
		} catch (CloneNotSupportedException ex) {}
		ReferenceManager.Reference lReference;
		DevelopmentObjectProxy lProxy;
		Iterator it = lCollection.iterator();
		while (it.hasNext()) {
			lReference = (ReferenceManager.Reference)it.next();
			// getObjectFromKey returns null when the target is not found; that case is handled
			// just below.
			lProxy = (DevelopmentObjectProxy)_mMetamodel.getObjectFromKey(lReference);
			if (lProxy == null) {
				if (!(lReference instanceof ReferenceManager.UnresolvableReference)) {
					AssociationHelper.exchangeReferences(
						getUIElementLibraryState().getUsedLibrariesCollection(), 
						lReference,
						_mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath()));
				}
				// Unresolved entries are skipped here; getRelationCollection adds them back as
				// placeholder proxies.
				continue;
			} 
			lResult.add(lProxy);
			// A previously unresolvable entry that resolves again is turned back into a normal
			// reference, so it no longer appears as a placeholder.
			if (lReference instanceof ReferenceManager.UnresolvableReference) {
				AssociationHelper.exchangeReferences(getUIElementLibraryState().getUsedLibrariesCollection(), lReference, lProxy._getReference());
			}
		}
		return lResult;
	}
	/**
	 * Counts only resolvable libraries, since it takes the size of the resolved list.
	 */
	public int getUsedLibraryCount() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (!getUIElementLibraryState().hasUsedLibrary()) {
				return 0;
			}
			return _getUsedLibraries().size();
		}
	}
	/**
	 * Remove an <code>Object</code> this object uses (if this instance is a consumer).
	 */
	public void removeUsedLibrary(UIElementLibrary object) {
		// Null is ignored, and a foreign or invalid object raises IllegalObjectException. If the
		// library is not referenced, nothing changes and no event fires.
		synchronized (_mMetamodel) {
			if (object == null) {
				return;
			}
			if (object.getRoot() != _mRoot) {
				throw new IllegalObjectException("Object belongs to different address space!");
			}
			if (!((DevelopmentObjectProxy)object)._isValid()) {
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
			}
			ReferenceManager.Reference lReference = ((DevelopmentObjectProxy)object)._getReference();
			_prepareForRead();
			if (!getUIElementLibraryState().hasUsedLibrary()) {
				return;
			}
			if (getUIElementLibraryState().getUsedLibrariesCollection().get(lReference) == null) {
				return;
			}
			_prepareForModify();
			getUIElementLibraryState().getUsedLibrariesCollection().remove(((DevelopmentObjectProxy)object)._getReference());
			_setDataState(DataState.MODIFIED);
			if (this._mRoot.isEventingEnabled()) {
				_notifyReferencedObjectRemoved("UsedLibraries", ((DevelopmentObjectProxy)object));
			}
		}
	}
	/**
	 * Remove an <code>Object</code> this object uses (if this instance is a consumer).
	 */
	public void removeUsedLibrary(int position) {
		// Write access is taken first. The proxy at position in the resolved list is read for the
		// event, and AssociationHelper.remove deletes the entry at that index from the state list.
		synchronized (_mMetamodel) {
			_prepareForModify();
			if (!getUIElementLibraryState().hasUsedLibrary()) {
				return;
			}
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)_getUsedLibraries().get(position);
			AssociationHelper.remove(getUIElementLibraryState().getUsedLibrariesCollection(), position);
			_setDataState(DataState.MODIFIED);
			if (this._mRoot.isEventingEnabled()) {
				_notifyReferencedObjectRemoved("UsedLibraries", lProxy);
			}
		}
	}
	/**
	 * Removes the reference of each library returned by _getUsedLibraries, then sends one event
	 * for the whole relation instead of one per library.
	 */
	public void removeAllUsedLibraries() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (!getUIElementLibraryState().hasUsedLibrary()) {
				return;
			}
			_prepareForModify();
			UIElementLibraryProxy lProxy;
			ReferenceManager.Reference lReference;
			Iterator it = _getUsedLibraries().iterator();
			while (it.hasNext()) {
				// The cast assumes every used library is a UIElementLibraryProxy, which the
				// relation's target type UIElementLibrary allows.
				lProxy = (UIElementLibraryProxy)it.next();
				lReference = lProxy._getReference();
				getUIElementLibraryState().getUsedLibrariesCollection().remove(lReference);
			}
			if (this._mRoot.isEventingEnabled()) {
				this._notifyAllReferencedObjectsRemoved("UsedLibraries");
			}
			_setDataState(DataState.MODIFIED);
		}
	}
	/**
	 * Deletes the caption and deprecated description texts from the text pool, then runs the base
	 * deletion, and finally removes this library from its WebDynpro root.
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException {
		TranslatableText lText = null;
		lText = this.getCaptionAsTranslatableText();
		if (lText != null) {
			lText.delete();
		}
		lText = this.getDeprecatedDescriptionAsTranslatableText();
		if (lText != null) {
			lText.delete();
		}
		// The texts are deleted before super, while the path-based keys that
		// getCaptionAsTranslatableText and getDeprecatedDescriptionAsTranslatableText build for
		// this object are still looked up.
		super._delete(unsetAssociations);

		((WebDynproRootImpl)_mRoot)._removeUIElementLibrary(this);
	}
	/**
	 * Called when a child LayoutDefinition is deleted. If the child is not in the role, nothing is
	 * removed and the data state is unchanged, even though write access was taken. Otherwise the
	 * child is removed from both sides, empty collections are nulled or freed, observers get a
	 * delete event, and the library becomes MODIFIED.
	 */
	void _removeLayoutDefinition(LayoutDefinitionProxy child) {
		_prepareForModify();
		if ((mLayoutDefinitions != null) && mLayoutDefinitions.contains(child)) {
			mLayoutDefinitions.remove(child);
			if (mLayoutDefinitions.isEmpty()) {
				mLayoutDefinitions = null;
			}
			getUIElementLibraryState().getLayoutDefinitionsCollection().remove(child._getReference());
			if (getUIElementLibraryState().getLayoutDefinitionsCollection().isEmpty()) {
				getUIElementLibraryState().freeLayoutDefinitionsCollection();
			}
			if (this._mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("LayoutDefinitions", child);
			}

			_setDataState(DataState.MODIFIED);
		}
	}
	/**
	 * Same removal pattern for an embedded MarkerInterface; its state object is removed from the
	 * ordered state list.
	 */
	void _removeMarkerInterface(MarkerInterfaceProxy child) {
		_prepareForModify();
		if ((mMarkerInterfaces != null) && mMarkerInterfaces.contains(child)) {
			mMarkerInterfaces.remove(child);
			if (mMarkerInterfaces.isEmpty()) {
				mMarkerInterfaces = null;
			}
			getUIElementLibraryState().getMarkerInterfacesCollection().remove((MarkerInterfaceState)child._getState());
			if (getUIElementLibraryState().getMarkerInterfacesCollection().isEmpty()) {
				getUIElementLibraryState().freeMarkerInterfacesCollection();
			}
			if (this._mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("MarkerInterfaces", child);
			}

			_setDataState(DataState.MODIFIED);
		}
	}
	/**
	 * Same removal pattern for an embedded TaggedValue.
	 */
	void _removeTaggedValue(TaggedValueProxy child) {
		_prepareForModify();
		if ((mTaggedValues != null) && mTaggedValues.contains(child)) {
			mTaggedValues.remove(child);
			if (mTaggedValues.isEmpty()) {
				mTaggedValues = null;
			}
			getUIElementLibraryState().getTaggedValuesCollection().remove((TaggedValueState)child._getState());
			if (getUIElementLibraryState().getTaggedValuesCollection().isEmpty()) {
				getUIElementLibraryState().freeTaggedValuesCollection();
			}
			if (this._mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("TaggedValues", child);
			}

			_setDataState(DataState.MODIFIED);
		}
	}
	/**
	 * Same removal pattern for the container role, keyed by the child's reference.
	 */
	void _removeUIElementContainerDefinition(UIElementDefinitionProxy child) {
		_prepareForModify();
		if ((mUIElementContainerDefinitions != null) && mUIElementContainerDefinitions.contains(child)) {
			mUIElementContainerDefinitions.remove(child);
			if (mUIElementContainerDefinitions.isEmpty()) {
				mUIElementContainerDefinitions = null;
			}
			getUIElementLibraryState().getUIElementContainerDefinitionsCollection().remove(child._getReference());
			if (getUIElementLibraryState().getUIElementContainerDefinitionsCollection().isEmpty()) {
				getUIElementLibraryState().freeUIElementContainerDefinitionsCollection();
			}
			if (this._mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("UIElementContainerDefinitions", child);
			}

			_setDataState(DataState.MODIFIED);
		}
	}
	/**
	 * Same removal pattern for the UIElementDefinitions role.
	 */
	void _removeUIElementDefinition(UIElementDefinitionProxy child) {
		_prepareForModify();
		if ((mUIElementDefinitions != null) && mUIElementDefinitions.contains(child)) {
			mUIElementDefinitions.remove(child);
			if (mUIElementDefinitions.isEmpty()) {
				mUIElementDefinitions = null;
			}
			getUIElementLibraryState().getUIElementDefinitionsCollection().remove(child._getReference());
			if (getUIElementLibraryState().getUIElementDefinitionsCollection().isEmpty()) {
				getUIElementLibraryState().freeUIElementDefinitionsCollection();
			}
			if (this._mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("UIElementDefinitions", child);
			}

			_setDataState(DataState.MODIFIED);
		}
	}
	/**
	 * Same removal pattern for the ViewElementDefinitions role.
	 */
	void _removeViewElementDefinition(UIElementDefinitionProxy child) {
		_prepareForModify();
		if ((mViewElementDefinitions != null) && mViewElementDefinitions.contains(child)) {
			mViewElementDefinitions.remove(child);
			if (mViewElementDefinitions.isEmpty()) {
				mViewElementDefinitions = null;
			}
			getUIElementLibraryState().getViewElementDefinitionsCollection().remove(child._getReference());
			if (getUIElementLibraryState().getViewElementDefinitionsCollection().isEmpty()) {
				getUIElementLibraryState().freeViewElementDefinitionsCollection();
			}
			if (this._mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("ViewElementDefinitions", child);
			}

			_setDataState(DataState.MODIFIED);
		}
	}
	/**
	 * Deep equality check that compares the base class part, the state, both texts, and then the
	 * children and associations if the compare service asks for them. Main-object children are
	 * matched by package and name regardless of order, while MarkerInterfaces and TaggedValues are
	 * compared position by position. The object passed in is cast to this class, so callers must
	 * only compare libraries with libraries.
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}
		UIElementLibraryProxy lProxy = (UIElementLibraryProxy)object;

		// The state comparison is told whether this is the root of the comparison, so nested
		// comparisons below pass false.
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}

		// Both getters return "" for a missing text, so a library without a caption equals one
		// whose caption is empty.
		if (!getCaption().equals(lProxy.getCaption())) {
			return false;
		}
		if (!getDeprecatedDescription().equals(lProxy.getDeprecatedDescription())) {
			return false;
		}
		if (compareService.getIncludeChildren()) {
			// One side having the role and the other not makes the objects unequal, even before
			// any sizes are compared.
			if (((mLayoutDefinitions == null) && (lProxy.mLayoutDefinitions != null)) || ((mLayoutDefinitions != null) && (lProxy.mLayoutDefinitions == null))) {
				return false;
			}
			if ((mLayoutDefinitions != null) && (lProxy.mLayoutDefinitions != null)) {
				if (mLayoutDefinitions.size() != lProxy.mLayoutDefinitions.size()) {
					return false;
				}
				DevelopmentObjectProxy lFirstProxy, lSecondProxy;
				Iterator it = mLayoutDefinitions.iterator();
				while (it.hasNext()) {
					lFirstProxy = (DevelopmentObjectProxy)it.next();
					// Lookup by package and name, so [A, B] and [B, A] still count as equal for
					// this unordered role.
					lSecondProxy = (DevelopmentObjectProxy)lProxy.mLayoutDefinitions.get(((CoreMainDevelopmentObject)lFirstProxy).getPackage(), lFirstProxy.getName());
					if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
						return false;
					}
				}
			}
			if (((mMarkerInterfaces == null) && (lProxy.mMarkerInterfaces != null)) || ((mMarkerInterfaces != null) && (lProxy.mMarkerInterfaces == null))) {
				return false;
			}
			if ((mMarkerInterfaces != null) && (lProxy.mMarkerInterfaces != null)) {
				if (mMarkerInterfaces.size() != lProxy.mMarkerInterfaces.size()) {
					return false;
				}
				DevelopmentObjectProxy lAggregatedProxy;
				// Positional comparison: [M1, M2] against [M2, M1] is unequal even though the
				// names match.
				for (int i = 0; i < mMarkerInterfaces.size(); i++) {
					lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mMarkerInterfaces.get(i);
					if (lAggregatedProxy == null || !((DevelopmentObjectProxy)mMarkerInterfaces.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
						return false;
					}
				}
			}
			if (((mTaggedValues == null) && (lProxy.mTaggedValues != null)) || ((mTaggedValues != null) && (lProxy.mTaggedValues == null))) {
				return false;
			}
			if ((mTaggedValues != null) && (lProxy.mTaggedValues != null)) {
				if (mTaggedValues.size() != lProxy.mTaggedValues.size()) {
					return false;
				}
				DevelopmentObjectProxy lAggregatedProxy;
				for (int i = 0; i < mTaggedValues.size(); i++) {
					lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mTaggedValues.get(i);
					if (lAggregatedProxy == null || !((DevelopmentObjectProxy)mTaggedValues.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
						return false;
					}
				}
			}
			if (((mUIElementContainerDefinitions == null) && (lProxy.mUIElementContainerDefinitions != null)) || ((mUIElementContainerDefinitions != null) && (lProxy.mUIElementContainerDefinitions == null))) {
				return false;
			}
			if ((mUIElementContainerDefinitions != null) && (lProxy.mUIElementContainerDefinitions != null)) {
				if (mUIElementContainerDefinitions.size() != lProxy.mUIElementContainerDefinitions.size()) {
					return false;
				}
				DevelopmentObjectProxy lFirstProxy, lSecondProxy;
				Iterator it = mUIElementContainerDefinitions.iterator();
				while (it.hasNext()) {
					lFirstProxy = (DevelopmentObjectProxy)it.next();
					lSecondProxy = (DevelopmentObjectProxy)lProxy.mUIElementContainerDefinitions.get(((CoreMainDevelopmentObject)lFirstProxy).getPackage(), lFirstProxy.getName());
					if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
						return false;
					}
				}
			}
			if (((mUIElementDefinitions == null) && (lProxy.mUIElementDefinitions != null)) || ((mUIElementDefinitions != null) && (lProxy.mUIElementDefinitions == null))) {
				return false;
			}
			if ((mUIElementDefinitions != null) && (lProxy.mUIElementDefinitions != null)) {
				if (mUIElementDefinitions.size() != lProxy.mUIElementDefinitions.size()) {
					return false;
				}
				DevelopmentObjectProxy lFirstProxy, lSecondProxy;
				Iterator it = mUIElementDefinitions.iterator();
				while (it.hasNext()) {
					lFirstProxy = (DevelopmentObjectProxy)it.next();
					lSecondProxy = (DevelopmentObjectProxy)lProxy.mUIElementDefinitions.get(((CoreMainDevelopmentObject)lFirstProxy).getPackage(), lFirstProxy.getName());
					if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
						return false;
					}
				}
			}
			if (((mViewElementDefinitions == null) && (lProxy.mViewElementDefinitions != null)) || ((mViewElementDefinitions != null) && (lProxy.mViewElementDefinitions == null))) {
				return false;
			}
			if ((mViewElementDefinitions != null) && (lProxy.mViewElementDefinitions != null)) {
				if (mViewElementDefinitions.size() != lProxy.mViewElementDefinitions.size()) {
					return false;
				}
				DevelopmentObjectProxy lFirstProxy, lSecondProxy;
				Iterator it = mViewElementDefinitions.iterator();
				while (it.hasNext()) {
					lFirstProxy = (DevelopmentObjectProxy)it.next();
					lSecondProxy = (DevelopmentObjectProxy)lProxy.mViewElementDefinitions.get(((CoreMainDevelopmentObject)lFirstProxy).getPackage(), lFirstProxy.getName());
					if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
						return false;
					}
				}
			}
		}

		if (compareService.getIncludeAssociations()) {
			// Within one metamodel, associated libraries must be the same proxy instances, unless
			// the compare service marks both as inner objects, in which case it decides whether
			// they correspond.
			if (this.getMetamodel() == lProxy.getMetamodel()) {
				if (!getUIElementLibraryState().hasUsedLibrary() && lProxy.getUIElementLibraryState().hasUsedLibrary() || 
					getUIElementLibraryState().hasUsedLibrary() && !lProxy.getUIElementLibraryState().hasUsedLibrary()) {
					return false;
				}
				else if (getUIElementLibraryState().hasUsedLibrary()) {
					MetamodelOrderedCollection proxies1 = this._getUsedLibraries();
					MetamodelOrderedCollection proxies2 = lProxy._getUsedLibraries();
					if (proxies1.size() != proxies2.size()) {
						return false;
					}
					DevelopmentObjectProxy lAssociatedProxy1, lAssociatedProxy2;
					for (int i = 0; i < proxies1.size(); i++) {
						lAssociatedProxy1 = (DevelopmentObjectProxy)proxies1.get(i);
						lAssociatedProxy2 = (DevelopmentObjectProxy)proxies2.get(i);
						if (compareService.isInnerObject1(lAssociatedProxy1) && compareService.isInnerObject2(lAssociatedProxy2)) {
							if (!compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
								return false;
							}
						}
						else if (lAssociatedProxy1 != lAssociatedProxy2) {
							return false;
						}
					}
				}
			}
			else {
				// Across metamodels the proxies are different instances, so the same positional
				// walk compares keys instead of identities.
				if (!getUIElementLibraryState().hasUsedLibrary() && lProxy.getUIElementLibraryState().hasUsedLibrary() || 
					getUIElementLibraryState().hasUsedLibrary() && !lProxy.getUIElementLibraryState().hasUsedLibrary()) {
					return false;
				}
				else if (getUIElementLibraryState().hasUsedLibrary()) {
					MetamodelOrderedCollection proxies1 = this._getUsedLibraries();
					MetamodelOrderedCollection proxies2 = lProxy._getUsedLibraries();
					if (proxies1.size() != proxies2.size()) {
						return false;
					}
					DevelopmentObjectProxy lAssociatedProxy1, lAssociatedProxy2;
					for (int i = 0; i < proxies1.size(); i++) {
						lAssociatedProxy1 = (DevelopmentObjectProxy)proxies1.get(i);
						lAssociatedProxy2 = (DevelopmentObjectProxy)proxies2.get(i);
						if (compareService.isInnerObject1(lAssociatedProxy1) && 
							compareService.isInnerObject2(lAssociatedProxy2)) {
							if (!compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
								return false;
							}
						}
						else if (lAssociatedProxy2 == null || !lAssociatedProxy1._getKey().equals(lAssociatedProxy2._getKey())) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}
	/**
	 * Reports differences to the compare service instead of returning a verdict. The base part and
	 * the state are compared first, then both translatable properties; MDO and embedded
	 * aggregations go through separate service methods when children are included. The argument is
	 * cast to this class like in _isEqualTo.
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		UIElementLibraryProxy lProxy = (UIElementLibraryProxy)object;
		super._compareTo(object, compareService, isRootObject);
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
		compareService.computeDeltaForTranslatableProperty(this, lProxy, "caption");
		compareService.computeDeltaForTranslatableProperty(this, lProxy, "deprecatedDescription");
		if (compareService.getIncludeChildren()) {
			// Reference-based roles pass both the proxy and the state collections, so the service
			// can report unresolvable entries that have no proxy.
			compareService.computeDeltaForMultipleMDOAggregation(this, "LayoutDefinitions", mLayoutDefinitions, lProxy.mLayoutDefinitions, 
				getUIElementLibraryState().getLayoutDefinitionsCollection(), lProxy.getUIElementLibraryState().getLayoutDefinitionsCollection());
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "MarkerInterfaces", mMarkerInterfaces, lProxy.mMarkerInterfaces);
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "TaggedValues", mTaggedValues, lProxy.mTaggedValues);
			compareService.computeDeltaForMultipleMDOAggregation(this, "UIElementContainerDefinitions", mUIElementContainerDefinitions, lProxy.mUIElementContainerDefinitions, 
				getUIElementLibraryState().getUIElementContainerDefinitionsCollection(), lProxy.getUIElementLibraryState().getUIElementContainerDefinitionsCollection());
			compareService.computeDeltaForMultipleMDOAggregation(this, "UIElementDefinitions", mUIElementDefinitions, lProxy.mUIElementDefinitions, 
				getUIElementLibraryState().getUIElementDefinitionsCollection(), lProxy.getUIElementLibraryState().getUIElementDefinitionsCollection());
			compareService.computeDeltaForMultipleMDOAggregation(this, "ViewElementDefinitions", mViewElementDefinitions, lProxy.mViewElementDefinitions, 
				getUIElementLibraryState().getViewElementDefinitionsCollection(), lProxy.getUIElementLibraryState().getViewElementDefinitionsCollection());
		}
		if (compareService.getIncludeAssociations()) {
			// The association delta is computed only if at least one side has used libraries; two
			// empty sides produce nothing.
			if (getUIElementLibraryState().hasUsedLibrary() || lProxy.getUIElementLibraryState().hasUsedLibrary()) {
				compareService.computeDeltaForMultipleAssociation(this, "UsedLibraries", this._getUsedLibraries(), lProxy._getUsedLibraries(), 
					getUIElementLibraryState().getUsedLibrariesCollection(), lProxy.getUIElementLibraryState().getUsedLibrariesCollection());
			}
		}
	}
	/**
	 * Sorts the proxies with the comparator, then rebuilds the state list in that order so both
	 * stay aligned. Worked example: states [b, a] are indexed by name, the proxies sort to [a, b],
	 * the state list is cleared and refilled as [a, b]. This relies on proxy names exactly
	 * matching state names; an unmatched name would add null.
	 */
	public void sortMarkerInterfaces(Comparator comparator) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			if (mMarkerInterfaces == null) {
				return;
			}
			mMarkerInterfaces.sort(comparator);
			OrderedStateCollection osc = getUIElementLibraryState().getMarkerInterfacesCollection();
			// The map is keyed by the exact state name, so two states that differ only in case
			// would still be separate entries.
			HashMap map = new HashMap();
			DevelopmentObjectProxy proxy;
			DevelopmentObjectState state;
			Iterator it = osc.iterator();
			while (it.hasNext()) {
				state = (DevelopmentObjectState)it.next();
				map.put(state.getName(), state);
			}
			// The state list is emptied only after the name map holds every state, so no state is
			// lost during the rebuild.
			osc.clear();
			it = mMarkerInterfaces.iterator();
			while (it.hasNext()) {
				proxy = (DevelopmentObjectProxy)it.next();
				osc.add(map.get(proxy.getName()));
			}
			_setDataState(DataState.MODIFIED);
		}
	}
	/**
	 * Same sort-and-rebuild as sortMarkerInterfaces, applied to TaggedValues.
	 */
	public void sortTaggedValues(Comparator comparator) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			if (mTaggedValues == null) {
				return;
			}
			mTaggedValues.sort(comparator);
			OrderedStateCollection osc = getUIElementLibraryState().getTaggedValuesCollection();
			HashMap map = new HashMap();
			DevelopmentObjectProxy proxy;
			DevelopmentObjectState state;
			Iterator it = osc.iterator();
			while (it.hasNext()) {
				state = (DevelopmentObjectState)it.next();
				map.put(state.getName(), state);
			}
			osc.clear();
			it = mTaggedValues.iterator();
			while (it.hasNext()) {
				proxy = (DevelopmentObjectProxy)it.next();
				osc.add(map.get(proxy.getName()));
			}
			_setDataState(DataState.MODIFIED);
		}
	}
	/**
	 * AssociationHelper.sort receives both the resolved proxies and the state reference list; with
	 * no used libraries the method returns before anything is marked MODIFIED.
	 */
	public void sortUsedLibraries(Comparator comparator) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			if (!getUIElementLibraryState().hasUsedLibrary()) {
				return;
			}
			AssociationHelper.sort(this._getUsedLibraries(), getUIElementLibraryState().getUsedLibrariesCollection(), comparator);
			_setDataState(DataState.MODIFIED);
		}
	}
	/**
	 * Unchecked cast of the shared state field; it fails if _mState holds a state of another
	 * class, and callers dereference it, so the state must be present.
	 */
	private UIElementLibraryState getUIElementLibraryState() {
		return (UIElementLibraryState)_mState;
	}
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}
	/**
	 * Static accessor; the first call triggers initialisation of MetaClassHolder and so builds the
	 * metaclass.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}
	/**
	 * Fixed class name used in text output, matching the prefix written by _toString.
	 */
	public String _getClassName() {
		return "UIElementLibrary";
	}
	/**
	 * Adds no checks of its own; it returns the base class results, collected under the metamodel
	 * lock.
	 */
	public Vector _validate() {
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());

		}
		return lResult;
	}
	/**
	 * Builds a multi-line description with the data state and key. Each property line ends with
	 * the platform line separator.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append("UIElementLibrary["+ _getDataState() + ",MDO]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		// A HOLLOW object stops after the header, because the property getters below call
		// _prepareForRead or read the text pool.
		if (_getDataState() == DataState.HOLLOW) {
			return lText.toString();
		}
		lText.append(" ->caption: " + getCaption() + System.getProperty("line.separator"));
		lText.append(" ->deprecatedDescription: " + getDeprecatedDescription() + System.getProperty("line.separator"));
		lText.append(" ->deprecatedSince: " + getDeprecatedSince() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->runtimeJavaPackageApi: " + getRuntimeJavaPackageApi() + System.getProperty("line.separator"));
		lText.append(" ->runtimeJavaPackageImpl: " + getRuntimeJavaPackageImpl() + System.getProperty("line.separator"));
		return lText.toString();
	}
}

/*
 * Wraps one web service development object for the metamodel and keeps a persistent
 * WebServiceState in step with live child proxies in three aggregations (operation feature sets,
 * runtime variants, SOAP actions feature sets) and one single-valued Service association. A proxy
 * starts HOLLOW after construction. Its state then arrives from the filesystem
 * (_load/_injectState), from the clipboard (_injectStateFromClipboard/_clipboardPaste) or from
 * _createState. Every structural change updates the proxy collection and the matching state
 * collection together, sets the data state to MODIFIED and, when eventing is on, sends
 * notifications. Most public accessors lock on the shared _mMetamodel and call _prepareForRead or
 * _prepareForModify before they touch state.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesMDOEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.es.ws.mm.libs.variant.OperationFeatureSet;
import com.sap.ide.es.ws.mm.libs.variant.RtVariant;
import com.sap.ide.es.ws.mm.libs.variant.SoapActionsFeatureSet;
import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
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
import com.sap.ide.metamodel.core.refactoring.MDORefactoringHistoryEntryImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelIterator;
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
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

class WebServiceProxy
	extends DevelopmentObjectProxy
	implements WebService, CoreMainDevelopmentObject
{

	/**
	 * Logging location shared by every instance; the error and info traces are written only when
	 * the matching severity check passes.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.WebServiceProxy");

	/**
	 * Holder class for the meta class. By Java's class-initialisation rules, the static block runs
	 * the first time _getMetaClass reads metaClass, not when WebServiceProxy itself loads.
	 */
	private static class MetaClassHolder
	{
		static WebServicesMetaClass metaClass;
		static
		{
				metaClass = null;

				// Each row describes one property as six string columns, in the column order the
				// WebServicesMetaClass constructor reads; the three rows match the contextRoot,
				// name and servletTimeout accessors below.
				String[][] lProperties = new String[][]
						{
							{ "contextRoot",         "String",  "String",  "", "255", "false" },
							{ "name",                "String",  "String",  "", "255", "false" },
							{ "servletTimeout",      "Long",    "long",    "1", "255", "false" },
						};

				String[][] lOverriddenDefaultValues = new String[][]{};

				// The first column of each row is the relation name that getRelationCollection and
				// _compareTo use; the second column is the role name that _getAggregatedViaRole
				// returns.
				String[][] lOutgoingAggregations = new String[][]
						{
							{ "OperationFeatureSets","OperationFeatureSet",     "multiple",   "OperationFeatureSet",     "false", "",       "normal",    ""},
							{ "RtVariants",          "RtVariant",                "multiple",   "RtVariant",               "false", "",       "normal",    ""},
							{ "SoapActionsFeatureSet", "SoapActionsFeatureset",    "multiple",   "SoapActionsFeatureSet",  "false", "",       "normal",    ""},
						};

				// Incoming aggregation through which the root holds this object, and the single
				// outgoing Service association read by getRelationVariable.
				String[][] lIncomingAggregations = new String[][]
						{
							{ "WebServices",      "WebServices" },
						};

				String[][] lAssociations = new String[][]
						{
							{ "Service",       "Service", "single",     "Service",                      "false",  "normal",    "",         "false" },
						};

				String[][] lIncomingAssociations = new String[][]
						{
						};

				String[] lSubClasses = new String[]
						{
						};

				// Both arrays above are empty, so no overridden defaults, incoming associations or
				// subclasses are declared; the remaining literals are passed as they stand.
				metaClass = new WebServicesMetaClass(
					"com.sap.ide.es.ws.mm.libs.configuration.service.WebService",
					"", lSubClasses,
					false,
					true,
					lProperties,
					lOverriddenDefaultValues,
					lOutgoingAggregations,
					lIncomingAggregations,
					lAssociations,
					lIncomingAssociations,
					"wsws" , "");
		}
	}

	// development object state
	protected String _mPackage;
	/**
	 * Lazily computed lower-case package; setPackage resets it to null so that the next read
	 * computes it again.
	 */
	protected String _mPackageToLower;
	/**
	 * Cached "package.name" key in lower case; setPackage also clears it so that a rename never
	 * leaves a stale key behind.
	 */
	protected String _mMdoKey;
	/**
	 * Created lazily by getTextPool, or set from a clipboard language state in
	 * _injectStateFromClipboard.
	 */
	protected TextPoolProxy _mTextPool = null;
	/**
	 * Resolved once by getAbsolutePath; _unrefactor and setAbsolutePath can replace it directly.
	 */
	protected MDOPath _mAbsolutePath = null;
	protected SourcePathIdentifier _mSourcePathIdentifier = null;
	/**
	 * Both timestamps start at -1; _load and _save refresh the modification time from the
	 * filesystem service.
	 */
	private long _mLastModified = -1;
	private long _mLastSynced = -1;

	/**
	 * Each collection stays null while the aggregation has no children: the get*Collection helpers
	 * create it on demand, and the removal methods set it back to null once it is empty.
	 */
	private AggregationCollectionImpl mOperationFeatureSets = null;
	private AggregationCollectionImpl mRtVariants = null;
	private AggregationCollectionImpl mSoapActionsFeatureSet = null;

	// child proxies cached by object path
	private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<String, DevelopmentObjectProxy>();

	/**
	 * Only the "Service" relation gives a value; every other relation name returns null after the
	 * superclass call.
	 */
	public DevelopmentObjectProxy getRelationVariable(Relation relation)
	{
		super.getRelationVariable(relation);

		if ( relation.getName().equals("Service"))
		{
			// getService is called first on purpose: it may replace an unresolved reference in the
			// state with an UnresolvableReference, which the next line then reads.
			DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getService();
			ReferenceManager.Reference lReference = getWebServiceState().getService();
			// If the reference cannot be resolved, a placeholder proxy wrapping the reference is
			// returned, so callers get a non-null object that still carries the target's identity.
			if ( lReference != null && lReference instanceof ReferenceManager.UnresolvableReference)
			{
				return new UnresolvableObjectProxy(lReference);
			}
			return lAssociatedObject;
		}
		return null;
	}

	/**
	 * For a populated aggregation, returns a clone of the internal collection, so callers that
	 * change the result do not alter this proxy's children; an empty (null) aggregation or a
	 * failed clone falls back to the superclass result.
	 */
	public MetamodelCollection getRelationCollection(Relation relation)
	{
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		MetamodelCollection lStateCollection = null;

		if (relation.getName().equals("OperationFeatureSets") && mOperationFeatureSets != null) {
			try {
				return (MetamodelCollection) mOperationFeatureSets.clone();
			} catch (CloneNotSupportedException ex) {
				return lProxyCollection;
			}
		}
		if (relation.getName().equals("RtVariants") && mRtVariants != null) {
			try {
				return (MetamodelCollection) mRtVariants.clone();
			} catch (CloneNotSupportedException ex) {
				return lProxyCollection;
			}
		}
		// This branch matches "SoapActionsFeatureSet", the relation and collection name, not the
		// role name "SoapActionsFeatureset" used elsewhere.
		if (relation.getName().equals("SoapActionsFeatureSet") && mSoapActionsFeatureSet != null) {
			try {
				return (MetamodelCollection) mSoapActionsFeatureSet.clone();
			} catch (CloneNotSupportedException ex) {
				return lProxyCollection;
			}
		}

		return lProxyCollection;
	}

	/**
	 * No-argument constructor that does no initialisation; fields keep their defaults until set
	 * elsewhere.
	 */
	protected WebServiceProxy()
	{
	}

	/**
	 * Builds a proxy with no loaded state; name and package are kept in fields so that key and
	 * path lookups work before any state exists.
	 */
	public WebServiceProxy(RootImpl root, String webServicePackage, String webServiceName)
	{
		_initialize(root);
		_mName = webServiceName;
		_mPackage = webServicePackage;
		// Registration comes after name and package are set, because the cache manager may key the
		// instance by them.
		_mObjectCacheManager.registerMDOInstance(this);
		// The aggregation key is computed from the current identity; _unrefactor computes it again
		// after a rename.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);

		// HOLLOW marks that no state is present yet; _checkExistence and _reload act on this
		// state.
		_setDataState(DataState.HOLLOW);
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebServicesDevelopmentObjectEnum.WEBSERVICE;
	}

	public void accept(MetamodelVisitor visitor)
	{
		if ( visitor instanceof WebServicesVisitor )
			((WebServicesVisitor)visitor).visitWebService(this);
	}

	/**
	 * Builds a brand-new state for an object that does not yet exist on disk and marks it NEW.
	 */
	protected DevelopmentObjectState _createState()
	{
		_mState = new WebServiceState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		getWebServiceState().setPackage(_mPackage);
		// The master language is taken from the metamodel's current language when the object is
		// created, not from any loaded content.
		getWebServiceState().setMasterLanguage(_mMetamodel.getLanguage());
		// The version stamp comes from the root MDO's enum, so a new object records the root's
		// current version.
		RootMDOEnum enumeration = (RootMDOEnum)((DevelopmentObject)_getRootMDO()).getDevelopmentObjectEnum();
		getWebServiceState().setVersion(enumeration.getCurrentVersion());
		return _mState;
	}

	/**
	 * Returns the direct children of the three aggregations in a fixed order: operation feature
	 * sets, then runtime variants, then SOAP actions feature sets; empty aggregations add nothing.
	 */
	public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult = new Vector();

		if ( mOperationFeatureSets != null )
			lResult.addAll(mOperationFeatureSets);
		if ( mRtVariants != null )
			lResult.addAll(mRtVariants);
		if ( mSoapActionsFeatureSet != null )
			lResult.addAll(mSoapActionsFeatureSet);

		return lResult;
	}

	/**
	 * Reports the role under which child is held, or "" if none holds it; these strings are the
	 * role names that _removeChildObject and _addChildObject accept.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		// The collections can be null or stale before state is loaded, so a read is prepared
		// first.
		_prepareForRead();
		if (mOperationFeatureSets != null && mOperationFeatureSets.contains(child)) {
			return "OperationFeatureSet";
		}
		if (mRtVariants != null && mRtVariants.contains(child)) {
			return "RtVariant";
		}
		if (mSoapActionsFeatureSet != null && mSoapActionsFeatureSet.contains(child)) {
			return "SoapActionsFeatureset";
		}
		return "";
	}

	/**
	 * Reconciles the live child proxies with a freshly loaded state, keeping proxy identity where
	 * names match. Example: proxies {a, b}, new state {b, c}: b is reused and gets its new state,
	 * c gets a new proxy, and a is left over and is either deleted or dropped. Child paths are
	 * "Role:name", with parentPath and "/" in front when parentPath is not null.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// The child path cache is cleared first; the loops below fill it again with the paths of
		// the new state only.
		cacheInvalidate();
		_mState = state;

		MetamodelCollection stateCollection = null;

		// Snapshot of the current children; each child matched by the new state is taken out, so
		// after the loop it holds only the children that are gone.
		AggregationCollectionImpl lPreviousOperationFeatureSets = null;
		if (mOperationFeatureSets != null) {
			try {
				lPreviousOperationFeatureSets = (AggregationCollectionImpl)mOperationFeatureSets.clone();
			} catch (CloneNotSupportedException ex) {}
		}
		// When the new state has no operation feature sets, the live collection is dropped, and
		// the snapshot below decides what happens to each former child.
		if ( getWebServiceState().hasOperationFeatureSet())
		{
			try {
				// The loop runs over a clone, so if a child's _injectState changes the state
				// collection, the iteration is not disturbed.
				stateCollection = (MetamodelCollection)getWebServiceState().getOperationFeatureSetsCollection().clone();
			} catch (CloneNotSupportedException ex) {}
			Iterator it = stateCollection.iterator();
			while(it.hasNext()) {
				OperationFeatureSetState lState = (OperationFeatureSetState)it.next();
				OperationFeatureSetProxy lProxy = null;
				if (mOperationFeatureSets != null) {
					// Lookup by lower-case name, so a child whose name changed only in case is
					// still matched and reused.
					lProxy = (OperationFeatureSetProxy)mOperationFeatureSets.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {
					lProxy = new OperationFeatureSetProxy(_mRoot, lState.getName(), this);
					getOperationFeatureSetsCollection().add(lProxy);
				}
				else
				{
					// A reused proxy is removed from the snapshot so that the cleanup below
					// neither deletes nor drops it.
					lPreviousOperationFeatureSets.remove(lProxy);
				}
				// For example, parentPath null and name "Op1" give "OperationFeatureSet:Op1";
				// parentPath "P" gives "P/OperationFeatureSet:Op1".
				String childPath = parentPath != null ? parentPath + "/OperationFeatureSet:" + lState.getName() : "OperationFeatureSet:" + lState.getName();
				// The path is cached on the MDO before the child injects its own state, so that
				// nested children are cached under the same tree.
				_getMDO().cachePut(childPath, lProxy);
				// The recursion passes down childPath, so grandchildren are cached with full
				// paths.
				lProxy._injectState(childPath, lState);
			}
		} else
		{
			mOperationFeatureSets = null;
		}
		// The snapshot still holds the leftover children even if the live collection was set to
		// null above.
		if ( lPreviousOperationFeatureSets != null )
		{
			Iterator it = lPreviousOperationFeatureSets.iterator();
			while (it.hasNext()) {
				OperationFeatureSetProxy proxy = (OperationFeatureSetProxy)it.next();
				// Hollow proxies have never loaded state of their own and are only dropped; only
				// leftovers that hold data are deleted.
				if ( proxy._getDataState() != DataState.HOLLOW )
					proxy._deleteInternal();
				else if (mOperationFeatureSets != null)
					mOperationFeatureSets.remove(proxy);
			}
		}

		// Same reconcile steps as above for runtime variants: snapshot, match by lower-case name,
		// reuse or create, then clean up leftovers.
		AggregationCollectionImpl lPreviousRtVariants = null;
		if (mRtVariants != null) {
			try {
				lPreviousRtVariants = (AggregationCollectionImpl)mRtVariants.clone();
			} catch (CloneNotSupportedException ex) {}
		}
		if ( getWebServiceState().hasRtVariant())
		{
			try {
				stateCollection = (MetamodelCollection)getWebServiceState().getRtVariantsCollection().clone();
			} catch (CloneNotSupportedException ex) {}
			Iterator it = stateCollection.iterator();
			while(it.hasNext()) {
				RtVariantState lState = (RtVariantState)it.next();
				RtVariantProxy lProxy = null;
				if (mRtVariants != null) {
					lProxy = (RtVariantProxy)mRtVariants.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {
					lProxy = new RtVariantProxy(_mRoot, lState.getName(), this);
					getRtVariantsCollection().add(lProxy);
				}
				else
				{
					lPreviousRtVariants.remove(lProxy);
				}
				String childPath = parentPath != null ? parentPath + "/RtVariant:" + lState.getName() : "RtVariant:" + lState.getName();
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
		} else
		{
			mRtVariants = null;
		}
		// Leftover runtime variants: those holding data are deleted; hollow ones are only removed
		// from the live collection, if it still exists.
		if ( lPreviousRtVariants != null )
		{
			Iterator it = lPreviousRtVariants.iterator();
			while (it.hasNext()) {
				RtVariantProxy proxy = (RtVariantProxy)it.next();
				if ( proxy._getDataState() != DataState.HOLLOW )
					proxy._deleteInternal();
				else if (mRtVariants != null)
					mRtVariants.remove(proxy);
			}
		}

		// Same reconcile steps for the SOAP actions feature sets, with the role prefix
		// "SoapActionsFeatureset" in child paths.
		AggregationCollectionImpl lPreviousSoapActionsFeatureSet = null;
		if (mSoapActionsFeatureSet != null) {
			try {
				lPreviousSoapActionsFeatureSet = (AggregationCollectionImpl)mSoapActionsFeatureSet.clone();
			} catch (CloneNotSupportedException ex) {}
		}
		if ( getWebServiceState().hasSoapActionsFeatureset())
		{
			try {
				stateCollection = (MetamodelCollection)getWebServiceState().getSoapActionsFeatureSetCollection().clone();
			} catch (CloneNotSupportedException ex) {}
			Iterator it = stateCollection.iterator();
			while(it.hasNext()) {
				SoapActionsFeatureSetState lState = (SoapActionsFeatureSetState)it.next();
				SoapActionsFeatureSetProxy lProxy = null;
				if (mSoapActionsFeatureSet != null) {
					lProxy = (SoapActionsFeatureSetProxy)mSoapActionsFeatureSet.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {
					lProxy = new SoapActionsFeatureSetProxy(_mRoot, lState.getName(), this);
					getSoapActionsFeatureSetCollection().add(lProxy);
				}
				else
				{
					lPreviousSoapActionsFeatureSet.remove(lProxy);
				}
				String childPath = parentPath != null ? parentPath + "/SoapActionsFeatureset:" + lState.getName() : "SoapActionsFeatureset:" + lState.getName();
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
		} else
		{
			mSoapActionsFeatureSet = null;
		}
		// Leftover SOAP actions feature sets are deleted or dropped by the same rule as the other
		// two aggregations.
		if ( lPreviousSoapActionsFeatureSet != null )
		{
			Iterator it = lPreviousSoapActionsFeatureSet.iterator();
			while (it.hasNext()) {
				SoapActionsFeatureSetProxy proxy = (SoapActionsFeatureSetProxy)it.next();
				if ( proxy._getDataState() != DataState.HOLLOW )
					proxy._deleteInternal();
				else if (mSoapActionsFeatureSet != null)
					mSoapActionsFeatureSet.remove(proxy);
			}
		}

		// SYNCED is set only after every child has been reconciled, so the whole subtree matches
		// the loaded state.
		_setDataState(DataState.SYNCED);
	}

	/**
	 * Attaches a pasted state tree to this proxy, creating a new proxy for each child state;
	 * unlike _injectState there is no matching against existing children, and the object ends as
	 * NEW because it is not yet on disk.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		_mState = state;
		// Language states are keyed by the development object state they belong to.
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if ( lLanguageState != null )
		{
			_mTextPool = new TextPoolProxy(this, lLanguageState);
			_mObjectCacheManager.registerTextPool(_mTextPool);
			// The entry is removed once used, so any language states left in the map are those not
			// yet attached.
			languageStates.remove(state);
		}

		Vector lVector = null;
		if ( getWebServiceState().hasOperationFeatureSet())
		{
			Iterator it = getWebServiceState().getOperationFeatureSetsCollection().iterator();
			while (it.hasNext()) {
				OperationFeatureSetState lState = (OperationFeatureSetState)it.next();
				OperationFeatureSetProxy lProxy = null;
				// A fresh proxy is created for each child state; each child then recurses with the
				// same shared maps and identifier.
				lProxy = new OperationFeatureSetProxy(_mRoot, lState.getName(), this);
				getOperationFeatureSetsCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		if ( getWebServiceState().hasRtVariant())
		{
			Iterator it = getWebServiceState().getRtVariantsCollection().iterator();
			while (it.hasNext()) {
				RtVariantState lState = (RtVariantState)it.next();
				RtVariantProxy lProxy = null;
				lProxy = new RtVariantProxy(_mRoot, lState.getName(), this);
				getRtVariantsCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		if ( getWebServiceState().hasSoapActionsFeatureset())
		{
			Iterator it = getWebServiceState().getSoapActionsFeatureSetCollection().iterator();
			while (it.hasNext()) {
				SoapActionsFeatureSetState lState = (SoapActionsFeatureSetState)it.next();
				SoapActionsFeatureSetProxy lProxy = null;
				lProxy = new SoapActionsFeatureSetProxy(_mRoot, lState.getName(), this);
				getSoapActionsFeatureSetCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		// NEW, not SYNCED, because pasted content has never been saved.
		_setDataState(DataState.NEW);
	}

	/**
	 * Pastes child states into this object. Only entries whose class is exactly one of the three
	 * child state classes are taken; each one taken is removed from objectStatesOrdered, so the
	 * caller can see which entries were not used. Returns the new child proxies in the order they
	 * were pasted.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		try {
			// Any failure while preparing for modification is reported to the caller as a
			// CreateException.
			_prepareForModify();
		} catch ( Exception ex ) {
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		boolean lModified = false;
		Iterator it = objectStatesOrdered.iterator();
		while (it.hasNext()) {
			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
			// An exact class comparison, so subclasses of these state types are not taken by this
			// branch.
			if (lState.getClass() == OperationFeatureSetState.class)
			{
				// Duplicate names fail the whole paste; children pasted earlier in this loop stay
				// in place.
				if (hasOperationFeatureSet(lState.getName())) {
					String lMessage = "OperationFeatureSet \"" + lState.getName() + "\" already exists (ignoring case)";
					if ( sLocation.beError() )
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}
				OperationFeatureSetProxy lProxy = new OperationFeatureSetProxy(_mRoot, lState.getName(), this);
				// The proxy and its state are added to both collections before injection, so the
				// child finds its parent already linked.
				getOperationFeatureSetsCollection().add(lProxy);
				getWebServiceState().getOperationFeatureSetsCollection().add((OperationFeatureSetState)lState);
				try {
					lProxy._injectStateFromClipboard(lState,  objectStates, languageStates, sourcePathIdentifier );
				} catch ( CreateException ex ) {
					// If the child's own injection fails, the half-built proxy is deleted before
					// the exception goes on to the caller.
					lProxy._deleteInternal();
					throw ex;
				}
				// Removes the consumed state from the caller's list, through the iterator so the
				// loop is not disturbed.
				it.remove();
				// Events go first to the parent as a new sub-object, then to the child itself.
				if ( _mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("OperationFeatureSets", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == RtVariantState.class)
			{
				if (hasRtVariant(lState.getName())) {
					String lMessage = "RtVariant \"" + lState.getName() + "\" already exists (ignoring case)";
					if ( sLocation.beError() )
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}
				RtVariantProxy lProxy = new RtVariantProxy(_mRoot, lState.getName(), this);
				getRtVariantsCollection().add(lProxy);
				getWebServiceState().getRtVariantsCollection().add((RtVariantState)lState);
				try {
					lProxy._injectStateFromClipboard(lState,  objectStates, languageStates, sourcePathIdentifier );
				} catch ( CreateException ex ) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if ( _mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("RtVariants", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == SoapActionsFeatureSetState.class)
			{
				if (hasSoapActionsFeatureset(lState.getName())) {
					String lMessage = "SoapActionsFeatureSet \"" + lState.getName() + "\" already exists (ignoring case)";
					if ( sLocation.beError() )
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}
				SoapActionsFeatureSetProxy lProxy = new SoapActionsFeatureSetProxy(_mRoot, lState.getName(), this);
				getSoapActionsFeatureSetCollection().add(lProxy);
				getWebServiceState().getSoapActionsFeatureSetCollection().add((SoapActionsFeatureSetState)lState);
				try {
					lProxy._injectStateFromClipboard(lState,  objectStates, languageStates, sourcePathIdentifier );
				} catch ( CreateException ex ) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if ( _mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("SoapActionsFeatureSet", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
		}
		// MODIFIED is set only if at least one child was pasted; an input with no matching states
		// leaves the data state unchanged.
		if (lModified)
			_setDataState(DataState.MODIFIED);

		return lResult;
	}

	/**
	 * Called after a child's name changed, so its key is updated in the live collection and in the
	 * state collection. Only the first collection that holds the child is updated, and a child
	 * found in none of them changes nothing.
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		if (mOperationFeatureSets != null && mOperationFeatureSets.contains(childObject))
		{
			_prepareForModify();
			mOperationFeatureSets.updateKey(childObject);
			// The state collection is updated with the child's state object, in step with the
			// proxy update just above.
			getWebServiceState().getOperationFeatureSetsCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}

		if (mRtVariants != null && mRtVariants.contains(childObject))
		{
			_prepareForModify();
			mRtVariants.updateKey(childObject);
			getWebServiceState().getRtVariantsCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}

		if (mSoapActionsFeatureSet != null && mSoapActionsFeatureSet.contains(childObject))
		{
			_prepareForModify();
			mSoapActionsFeatureSet.updateKey(childObject);
			getWebServiceState().getSoapActionsFeatureSetCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}

	}

	/**
	 * Unlinks a child by role name without sending events, which suits moves such as those in
	 * _unrefactor. The role must be one of the names returned by _getAggregatedViaRole; any other
	 * name changes no collection but still marks this object MODIFIED.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();
		if (roleName.equals("OperationFeatureSet"))
		{
			if (mOperationFeatureSets != null)
			{
				mOperationFeatureSets.remove(object);
				// An empty live collection goes back to null, keeping the rule that an aggregation
				// with no children is null.
				if (mOperationFeatureSets.isEmpty())
					mOperationFeatureSets = null;
			}
			getWebServiceState().getOperationFeatureSetsCollection().remove((OperationFeatureSetState)object._getState());
			// The state side releases its empty collection too, so both sides report the
			// aggregation as absent.
			if (getWebServiceState().getOperationFeatureSetsCollection().isEmpty())
				getWebServiceState().freeOperationFeatureSetsCollection();
		}
		else if (roleName.equals("RtVariant"))
		{
			if (mRtVariants != null)
			{
				mRtVariants.remove(object);
				if (mRtVariants.isEmpty())
					mRtVariants = null;
			}
			getWebServiceState().getRtVariantsCollection().remove((RtVariantState)object._getState());
			if (getWebServiceState().getRtVariantsCollection().isEmpty())
				getWebServiceState().freeRtVariantsCollection();
		}
		else if (roleName.equals("SoapActionsFeatureset"))
		{
			if (mSoapActionsFeatureSet != null)
			{
				mSoapActionsFeatureSet.remove(object);
				if (mSoapActionsFeatureSet.isEmpty())
					mSoapActionsFeatureSet = null;
			}
			getWebServiceState().getSoapActionsFeatureSetCollection().remove((SoapActionsFeatureSetState)object._getState());
			if (getWebServiceState().getSoapActionsFeatureSetCollection().isEmpty())
				getWebServiceState().freeSoapActionsFeatureSetCollection();
		}
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Opposite of _removeChildObject: links the child and its state under the given role, with no
	 * events; the collection is created if needed.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();
		if (roleName.equals("OperationFeatureSet"))
		{
			getOperationFeatureSetsCollection().add(object);
			getWebServiceState().getOperationFeatureSetsCollection().add((OperationFeatureSetState)object._getState());
		}
		else if (roleName.equals("RtVariant"))
		{
			getRtVariantsCollection().add(object);
			getWebServiceState().getRtVariantsCollection().add((RtVariantState)object._getState());
		}
		else if (roleName.equals("SoapActionsFeatureset"))
		{
			getSoapActionsFeatureSetCollection().add(object);
			getWebServiceState().getSoapActionsFeatureSetCollection().add((SoapActionsFeatureSetState)object._getState());
		}
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Setting the current value again is a no-op: no MODIFIED, no event.
	 */
	public void setVersion(int version)
	{
		_prepareForModify();
		int oldVersion = getWebServiceState().getVersion();
		if (oldVersion == version)
			return;
		getWebServiceState().setVersion(version);
		_setDataState(DataState.MODIFIED);
		// The old and new versions are sent as decimal strings.
		if (_mRoot.isEventingEnabled()) //NOPMD
		{
			_notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version)); //NOPMD
		}
	}

	public int getVersion()
	{
		_prepareForRead();
		return getWebServiceState().getVersion();
	}

	/**
	 * Unlike the property getters, these three read the state directly, without _prepareForRead.
	 */
	public String _getMetamodelRelease()
	{
		return getWebServiceState()._getMetamodelRelease();
	}

	public String _getMetamodelVersion()
	{
		return getWebServiceState()._getMetamodelVersion();
	}

	public String _getMetamodelTimestamp()
	{
		return getWebServiceState()._getMetamodelTimestamp();
	}

	/**
	 * Returns the cached path object as it stands; getAbsolutePath is the method that resolves it.
	 */
	public MDOPath _getAbsolutePath()
	{
		return _mAbsolutePath;
	}

	public void setAbsolutePath(MDOPath absolutePath)
	{
		_mAbsolutePath = absolutePath;
	}

	public SourcePathIdentifier getSourcePathIdentifier()
	{
		return _mSourcePathIdentifier;
	}

	public void setSourcePathIdentifier(SourcePathIdentifier sourcePathIdentifier)
	{
		_mSourcePathIdentifier = sourcePathIdentifier;
	}

	/**
	 * Only a HOLLOW proxy is checked against the filesystem; if its file is gone it becomes
	 * INVALID, and loaded proxies are never changed here.
	 */
	public void _checkExistence()
	{
		if ( _getDataState() == DataState.HOLLOW && !_mFilesystemService.fileExists(getAbsolutePath()) )
			_setDataState(DataState.INVALID);
	}

	public String getPackage()
	{
		return _mPackage;
	}

	/**
	 * Uses Locale.ENGLISH so that the lower-casing does not depend on the default locale; for
	 * example "Com.Foo" becomes "com.foo".
	 */
	public String getPackageToLower()
	{
		if (_mPackageToLower == null)
			_mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
		return _mPackageToLower;
	}

	/**
	 * Example: package "Com.Foo" and name "MyWS" give "com.foo.myws"; the value is cached until
	 * setPackage clears it.
	 */
	public String getMdoKey()
	{
		if (_mMdoKey == null)
			_mMdoKey = getPackageToLower() + "." + getNameToLower();
		return _mMdoKey;
	}

	/**
	 * Clearing both caches makes getPackageToLower and getMdoKey compute again from the new
	 * package. The state must already exist, because its package is set as well.
	 */
	public void setPackage(String newPackage)
	{
		_mPackage = newPackage;
		_mPackageToLower = null;
		_mMdoKey = null;
		getWebServiceState().setPackage(newPackage);
	}

	/**
	 * Keeps the original case and leaves out the dot when the package is null or empty: package ""
	 * and name "WS" give "WS".
	 */
	public String getQualifiedName()
	{
		if(_mPackage != null && _mPackage.length() > 0)
			return _mPackage + "." + _mName;
		return _mName;
	}

	/**
	 * Reload applies only to data already loaded; HOLLOW objects load on demand, NEW objects have
	 * nothing on disk, and CANCELLED ones are skipped.
	 */
	public void _reload() throws LoadException
	{
		synchronized (_mMetamodel)
		{
			if ( _getDataState() != DataState.HOLLOW && _getDataState() != DataState.NEW && _getDataState() != DataState.CANCELLED )
				_load();
		}
	}

	/**
	 * Loads the stored state and reconciles it with null as parentPath, so child paths in the
	 * cache are relative to this object; the modification time is recorded afterwards.
	 */
	public void _load() throws LoadException
	{
		_injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
		setLastModified(_mFilesystemService.getLastModified(this));
	}

	/**
	 * After a successful save, every proxy returned by this iterator is marked SYNCED. If saveMDO
	 * throws, no data states are changed.
	 */
	public void _save() throws SaveException
	{
		_prepareForSave();
		_mFilesystemService.saveMDO(this);
		setLastModified(_mFilesystemService.getLastModified(this));

		MetamodelIterator it = iterator(false, false, true);
		while (it.hasNext())
			((DevelopmentObjectProxy)it.next())._setDataState(DataState.SYNCED);
	}

	/**
	 * Restores the name, package, path and parent recorded in a refactoring history entry, in a
	 * fixed order. The old reference string and aggregation key are captured before anything
	 * changes, and the current parent releases the object while it can still find it under the old
	 * key.
	 */
	public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry)
	{
		String lOldReferenceString = ((ReferenceManager.Reference)_getKey()).toReferenceString();
		String lOldAggregationKey = AggregationCollectionImpl.getKey(this);

		String lRoleName = null;
		DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy)historyEntry.getParent();
		// The role is looked up while the object is still a child of its current parent, and the
		// same role is used again when it is attached to the previous parent.
		if (lPreviousParent != _mParent)
		{
			lRoleName = _mParent._getAggregatedViaRole(this);
			_mParent._removeChildObject(this, lRoleName);
		}

		// Cached keys of this object and its children are cleared because the name and package are
		// about to change.
		MetamodelIterator it = iterator(false, false, true);
		while (it.hasNext())
			((DevelopmentObjectProxy)it.next())._clearKey();

		_mName = historyEntry.getName();
		_mState.setName(_mName);
		setPackage(historyEntry.getPackage());
		_mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);
		// Computed again after name and package are restored, then compared with the captured key.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);

		// If the object stays under the same parent but its key changed, the parent (or the root,
		// when there is no parent) re-keys it; a move to another parent instead goes through
		// _addChildObject below.
		if (!lOldAggregationKey.equals(_mAggregationKey) && lPreviousParent == _mParent)
			if (_mParent == null)
				((RootImpl)getRoot())._childObjectRefactored(this);
			else
				_mParent._childObjectRefactored(lOldReferenceString, this);

		if (lPreviousParent != _mParent)
		{
			lPreviousParent._addChildObject(this, lRoleName);
			// _mParent is set only after the previous parent has added the object.
			_mParent = lPreviousParent;
		}
	}

	public void exportToFilesystem(String absolutePath) throws SaveException
	{
		_mFilesystemService.exportMDOToFilesystem(this, absolutePath);
	}

	public void exportToWriter(OutputStreamWriter writer) throws SaveException
	{
		_mFilesystemService.exportMDOToWriter(this, writer);
	}

	/**
	 * The overload without a ticket is refused in secure mode; otherwise it passes null to the
	 * ticket overload, which still checks that ticket with isTicketValid.
	 */
	public CommitResult commitChanges() throws SaveException, DeleteException
	{
		if ( _mMetamodel.isSecureModeEnabled() )
		{
			String message = "operation not allowed in secure mode";
			if ( sLocation.beError() )
				sCategorySecurity.errorT(sLocation, "commitChanges()", message);
			throw new SecurityException(exceptionMessage(message));
		}
		return commitChanges(null);
	}

	public CommitResult commitChanges(MetamodelTicket ticket) throws SaveException, DeleteException
	{
		if (!_mMetamodel.isTicketValid(ticket))
		{
			String message = "invalid ticket for this operation";
			if ( sLocation.beError() )
				sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)", message);
			throw new SecurityException(exceptionMessage(message));
		}
		// The commit is done by the root's object cache manager for this MDO as a whole.
		return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
	}

	/**
	 * Same guard as commitChanges: secure mode forbids the overload without a ticket.
	 */
	public RollbackResult rollbackChanges() throws LoadException
	{
		if ( _mMetamodel.isSecureModeEnabled() )
		{
			String message = "operation not allowed in secure mode";
			if ( sLocation.beError() )
				sCategorySecurity.errorT(sLocation, "rollbackChanges()", message);
			throw new SecurityException(exceptionMessage(message));
		}
		return rollbackChanges(null);
	}

	public RollbackResult rollbackChanges(MetamodelTicket ticket) throws LoadException
	{
		if (!_mMetamodel.isTicketValid(ticket))
		{
			String message = "invalid ticket for this operation";
			if ( sLocation.beError() )
				sCategorySecurity.errorT(sLocation, "rollbackChanges(MetamodelTicket)", message);
			throw new SecurityException(exceptionMessage(message));
		}
		return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
	}

	/**
	 * Creates the text pool once, from the state's master language; the flag passed is true for
	 * every data state except NEW.
	 */
	public TextPool getTextPool()
	{
		synchronized (_mMetamodel)
		{
			// A HOLLOW proxy is loaded first so that the master language is available.
			if ( _getDataState() == DataState.HOLLOW )
				_prepareForRead();
			if ( _mTextPool == null )
			{
				_mTextPool = new TextPoolProxy(this, getWebServiceState().getMasterLanguage(), _getDataState() != DataState.NEW);
				_mObjectCacheManager.registerTextPool(_mTextPool);
			}
			return _mTextPool;
		}
	}

	public String getMasterLanguage()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();

			return getWebServiceState().getMasterLanguage();
		}
	}

	/**
	 * Uses the fixed mask 65535, where the other overload takes a mask from the caller.
	 */
	public void attachChildrenObserver(DevelopmentObjectObserver observer)
	{
		_mNotificationService.registerMDOObserver(this, observer, 65535);
	}

	public void attachChildrenObserver(DevelopmentObjectObserver observer, int eventMask)
	{
		_mNotificationService.registerMDOObserver(this, observer, eventMask);
	}

	public void detachChildrenObserver(DevelopmentObjectObserver observer)
	{
		_mNotificationService.unregisterMDOObserver(this, observer);
	}

	public void detachAllChildrenObservers()
	{
		_mNotificationService.unregisterAllMDOObservers(this);
	}

	public long getLastModified()
	{
		return _mLastModified;
	}

	public void setLastModified( long lastModified )
	{
		_mLastModified = lastModified;
	}

	public long getLastSynced()
	{
		return _mLastSynced;
	}

	public void setLastSynced( long lastSynced )
	{
		_mLastSynced = lastSynced;
	}

	/**
	 * Besides NEW, MODIFIED, DELETED and CANCELLED, a SYNCED object also needs a commit when its
	 * text pool has changes.
	 */
	public boolean needsCommit()
	{
		DataState state = _getDataState();
		return ( state == DataState.NEW ||
				 state == DataState.MODIFIED ||
				 state == DataState.DELETED  ||
				 state == DataState.CANCELLED ||
				 ( _mTextPool != null && _mTextPool.isModified() ) );
	}

	/**
	 * Path-to-proxy map that _injectState fills; a lookup returns null for paths not cached since
	 * the last cacheInvalidate.
	 */
	public DevelopmentObjectProxy cacheGet(String objectPath)
	{
		return _mChildrenCache.get(objectPath);
	}

	public void cachePut(String objectPath, DevelopmentObjectProxy developmentObject)
	{
		_mChildrenCache.put(objectPath, developmentObject);
	}

	public void cacheInvalidate()
	{
		_mChildrenCache.clear();
	}

	/**
	 * Resolves the file path once: the MDO locator is tried first, then the archive manager.
	 * Exceptions from either are logged and not thrown. If both give nothing, the method returns
	 * null and the next call tries again, because null is not cached.
	 */
	public String getAbsolutePath()
	{
		String method = "getAbsolutePath()";
		synchronized(_mMetamodel)
		{
			if (_mAbsolutePath == null)
			{
				try {
					_mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, WebServicesMDOEnum.WEBSERVICE);
				}
				catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating,
						method, "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
				}
				// The archive manager is asked only when the locator gave no path or threw.
				if (_mAbsolutePath == null)
				{
					try {
						_mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, WebServicesMDOEnum.WEBSERVICE);
					}
					catch (Throwable t) {
						sLoggingService.logException(t, sLocation, sCategoryMDOLocating,
							method, "ArchiveManager threw exception: ");
					}
				}
			}
			return (_mAbsolutePath == null) ? null : _mAbsolutePath.getAbsolutePath();
		}
	}

	public MDOEnum _getType()
	{
		return WebServicesMDOEnum.WEBSERVICE;
	}

	/**
	 * Null-aware comparison: null to null, or an equal string, counts as no change and returns
	 * before marking MODIFIED.
	 */
	public void setContextRoot(String value)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();
			String lOldValue = getWebServiceState().getContextRoot();
			if (lOldValue == null && value == null )
				return;
			if (lOldValue != null && value != null && lOldValue.equals(value))
				return;
			getWebServiceState().setContextRoot(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) //NOPMD
			{
				_notifyPropertyChanged("contextRoot", lOldValue, value); //NOPMD
			}
		}
	}

	public String getContextRoot()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getWebServiceState().getContextRoot();
		}
	}

	/**
	 * Old and new values are compared as decimal strings, which for long is the same as numeric
	 * equality; the event carries both strings.
	 */
	public void setServletTimeout(long value)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();
			String lOldValue = String.valueOf(getWebServiceState().getServletTimeout());
			if (lOldValue.equals(String.valueOf(value)))
				return;
			getWebServiceState().setServletTimeout(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) //NOPMD
			{
				_notifyPropertyChanged("servletTimeout", lOldValue, String.valueOf(value)); //NOPMD
			}
		}
	}

	public long getServletTimeout()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getWebServiceState().getServletTimeout();
		}
	}

	/**
	 * Creates a named operation feature set. The name is checked first by the naming service and
	 * then for duplicates through hasOperationFeatureSet. The new proxy and its new state are
	 * added to both collections, and events are sent when eventing is on.
	 */
	public OperationFeatureSet createOperationFeatureSet(String operationFeatureSetName) throws CreateException
	{
		String method = "createOperationFeatureSet()";
		synchronized(_mMetamodel)
		{
			OperationFeatureSetProxy lProxy;
			try
			{
				// A DataStateException from preparation is thrown again as a CreateException
				// through the outer catch.
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(operationFeatureSetName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "OperationFeatureSet name \"" + operationFeatureSetName + "\" is empty or contains illegal characters";
					if ( sLocation.beError() )
						sCategoryMisc.errorT(sLocation, method, lMessage);
					// The naming exception is kept as the cause, so callers can see which rule was
					// broken.
					throw new CreateException(lMessage, ex);
				}
				if (hasOperationFeatureSet(operationFeatureSetName))
				{
					String lMessage = "OperationFeatureSet \"" + operationFeatureSetName + "\" already exists (ignoring case)";
					if ( sLocation.beError() )
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new OperationFeatureSetProxy(_mRoot, operationFeatureSetName, this);
				getOperationFeatureSetsCollection().add(lProxy);
				// The child's _createState builds its NEW state, which is added to this object's
				// state collection to match the proxy added above.
				getWebServiceState().getOperationFeatureSetsCollection().add((OperationFeatureSetState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) //NOPMD
				{
						_notifySubObjectCreated("OperationFeatureSets", lProxy);
						lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
			return lProxy;
		}
	}

	/**
	 * Same steps as createOperationFeatureSet, for runtime variants.
	 */
	public RtVariant createRtVariant(String rtVariantName) throws CreateException
	{
		String method = "createRtVariant()";
		synchronized(_mMetamodel)
		{
			RtVariantProxy lProxy;
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(rtVariantName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "RtVariant name \"" + rtVariantName + "\" is empty or contains illegal characters";
					if ( sLocation.beError() )
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasRtVariant(rtVariantName))
				{
					String lMessage = "RtVariant \"" + rtVariantName + "\" already exists (ignoring case)";
					if ( sLocation.beError() )
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new RtVariantProxy(_mRoot, rtVariantName, this);
				getRtVariantsCollection().add(lProxy);
				getWebServiceState().getRtVariantsCollection().add((RtVariantState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) //NOPMD
				{
						_notifySubObjectCreated("RtVariants", lProxy);
						lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
			return lProxy;
		}
	}

	/**
	 * Same steps as createOperationFeatureSet, for SOAP actions feature sets; events use the
	 * relation name "SoapActionsFeatureSet".
	 */
	public SoapActionsFeatureSet createSoapActionsFeatureset(String soapActionsFeatureSetName) throws CreateException
	{
		String method = "createSoapActionsFeatureset()";
		synchronized(_mMetamodel)
		{
			SoapActionsFeatureSetProxy lProxy;
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(soapActionsFeatureSetName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "SoapActionsFeatureSet name \"" + soapActionsFeatureSetName + "\" is empty or contains illegal characters";
					if ( sLocation.beError() )
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasSoapActionsFeatureset(soapActionsFeatureSetName))
				{
					String lMessage = "SoapActionsFeatureSet \"" + soapActionsFeatureSetName + "\" already exists (ignoring case)";
					if ( sLocation.beError() )
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new SoapActionsFeatureSetProxy(_mRoot, soapActionsFeatureSetName, this);
				getSoapActionsFeatureSetCollection().add(lProxy);
				getWebServiceState().getSoapActionsFeatureSetCollection().add((SoapActionsFeatureSetState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) //NOPMD
				{
						_notifySubObjectCreated("SoapActionsFeatureSet", lProxy);
						lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
			return lProxy;
		}
	}

	/**
	 * Returns null when the aggregation is empty or holds no child under that name.
	 */
	public OperationFeatureSet getOperationFeatureSet(String operationFeatureSetName)
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			if (mOperationFeatureSets == null)
				return null;
			return (OperationFeatureSet)mOperationFeatureSets.get(operationFeatureSetName);
		}
	}

	/**
	 * Returns an empty array, never null, when there are no children.
	 */
	public OperationFeatureSet[] getOperationFeatureSets()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			if (mOperationFeatureSets == null)
				return new OperationFeatureSet[]{};
			return (OperationFeatureSet[])mOperationFeatureSets.toArray(new OperationFeatureSet[0]);
		}
	}

	/**
	 * Package-private and with no lock or read preparation; it creates the collection if needed,
	 * for callers that are about to add to it.
	 */
	MetamodelCollection getOperationFeatureSetsCollection()
	{
		if (mOperationFeatureSets == null)
			mOperationFeatureSets = new AggregationCollectionImpl(this, "OperationFeatureSets");
		return mOperationFeatureSets;
	}

	public RtVariant getRtVariant(String rtVariantName)
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			if (mRtVariants == null)
				return null;
			return (RtVariant)mRtVariants.get(rtVariantName);
		}
	}

	public RtVariant[] getRtVariants()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			if (mRtVariants == null)
				return new RtVariant[]{};
			return (RtVariant[])mRtVariants.toArray(new RtVariant[0]);
		}
	}

	/**
	 * Lazy creator used by injection, paste and creation code for runtime variants.
	 */
	MetamodelCollection getRtVariantsCollection()
	{
		if (mRtVariants == null)
			mRtVariants = new AggregationCollectionImpl(this, "RtVariants");
		return mRtVariants;
	}

	public SoapActionsFeatureSet getSoapActionsFeatureset(String soapActionsFeatureSetName)
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			if (mSoapActionsFeatureSet == null)
				return null;
			return (SoapActionsFeatureSet)mSoapActionsFeatureSet.get(soapActionsFeatureSetName);
		}
	}

	public SoapActionsFeatureSet[] getSoapActionsFeatureSet()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			if (mSoapActionsFeatureSet == null)
				return new SoapActionsFeatureSet[]{};
			return (SoapActionsFeatureSet[])mSoapActionsFeatureSet.toArray(new SoapActionsFeatureSet[0]);
		}
	}

	/**
	 * Lazy creator; the collection is named "SoapActionsFeatureSet", the same name
	 * getRelationCollection and the events use.
	 */
	MetamodelCollection getSoapActionsFeatureSetCollection()
	{
		if (mSoapActionsFeatureSet == null)
			mSoapActionsFeatureSet = new AggregationCollectionImpl(this, "SoapActionsFeatureSet");
		return mSoapActionsFeatureSet;
	}

	/**
	 * Existence is tested through the getter, so it uses the same name matching as
	 * getOperationFeatureSet.
	 */
	public boolean hasOperationFeatureSet(String operationFeatureSetName)
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return (getOperationFeatureSet(operationFeatureSetName) != null);
		}
	}

	/**
	 * Returns 0 instead of touching a null collection.
	 */
	public int getOperationFeatureSetCount()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			if (mOperationFeatureSets == null)
				return 0;

			return mOperationFeatureSets.size();
		}
	}

	public boolean hasRtVariant(String rtVariantName)
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return (getRtVariant(rtVariantName) != null);
		}
	}

	public int getRtVariantCount()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			if (mRtVariants == null)
				return 0;

			return mRtVariants.size();
		}
	}

	public boolean hasSoapActionsFeatureset(String soapActionsFeatureSetName)
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return (getSoapActionsFeatureset(soapActionsFeatureSetName) != null);
		}
	}

	public int getSoapActionsFeaturesetCount()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			if (mSoapActionsFeatureSet == null)
				return 0;

			return mSoapActionsFeatureSet.size();
		}
	}

	/**
	 * Resolves the association through getService, which may rewrite the stored reference as a
	 * side effect.
	 */
	public boolean hasService()
	{
		synchronized(_mMetamodel)
		{
			return (getService() != null);
		}
	}

	/**
	 * Stores the reference from the new proxy, not the proxy itself. Clearing an unset
	 * association, or setting the same proxy again, returns with no change and no event.
	 */
	public void setService(Service object)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();
			ServiceProxy lOldProxy = (ServiceProxy)getService();
			if (object == null && getWebServiceState().getService() == null) {
				return;
			}

			if (object != null && object == lOldProxy)
				return;
			ServiceProxy lNewProxy = (ServiceProxy)object;
			if (lNewProxy != null)
			{
				// A proxy from another metamodel is refused with an IllegalObjectException.
				if (lNewProxy.getMetamodel() != getMetamodel())
					throw new IllegalObjectException("Object belongs to different address space!");
				getWebServiceState().setService(lNewProxy._getReference());
			} else
			{
				getWebServiceState().setService(null);
			}
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) //NOPMD
			{
				// The event carries the old target's key, or null if there was none, together with
				// the new proxy.
				DevelopmentObjectKey lKey = null;
				if (lOldProxy != null)
					lKey = lOldProxy._getKey();
				_notifyReferencedObjectChanged("Service", lKey, lNewProxy); //NOPMD
			}
		}
	}

	/**
	 * Resolves the stored reference to a live proxy, and repairs the stored reference in both
	 * directions. An unresolved plain reference is replaced by an UnresolvableReference built from
	 * its package, name, type and path; an UnresolvableReference that now resolves is replaced by
	 * the target's real reference. Neither rewrite marks the object MODIFIED.
	 */
	public Service getService()
	{
		String method = "getService()";

		synchronized(_mMetamodel)
		{
			_prepareForRead();
			ServiceProxy lResult = null;
			if (getWebServiceState().getService() != null)
			{
				ReferenceManager.Reference lReference = getWebServiceState().getService();
				// The lookup runs only when the metamodel reports that the object exists;
				// otherwise lResult stays null.
				if(_mMetamodel.objectExists(lReference))
					lResult = (ServiceProxy)_mMetamodel.getObjectFromKey(lReference);
				if(lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference))
				{
					ReferenceManager.UnresolvableReference unresolvableRef =
						_mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
					getWebServiceState().setService(unresolvableRef);
				}
				else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
					getWebServiceState().setService(lResult._getReference());
			}
			return lResult;
		}
	}

	/**
	 * Deletion is left to the root, which removes this web service as a whole.
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException
	{
		((WebServicesRootImpl)_mRoot)._removeWebService(this);
	}

	/**
	 * Removes a child, sends a deletion event and marks MODIFIED; a child not held here changes
	 * nothing.
	 */
	void _removeOperationFeatureSet(OperationFeatureSetProxy child)
	{
		_prepareForModify();
		if (mOperationFeatureSets != null && mOperationFeatureSets.contains(child))
		{
			mOperationFeatureSets.remove(child);
			if (mOperationFeatureSets.isEmpty())
				mOperationFeatureSets = null;
			// The child's state is removed too, and an empty state collection is freed, as in
			// _removeChildObject.
			getWebServiceState().getOperationFeatureSetsCollection().remove((OperationFeatureSetState)child._getState());
			if (getWebServiceState().getOperationFeatureSetsCollection().isEmpty())
				getWebServiceState().freeOperationFeatureSetsCollection();
			if (_mRoot.isEventingEnabled())
				_notifySubObjectDeleted("OperationFeatureSets", child);
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Same steps as _removeOperationFeatureSet, for runtime variants.
	 */
	void _removeRtVariant(RtVariantProxy child)
	{
		_prepareForModify();
		if (mRtVariants != null && mRtVariants.contains(child))
		{
			mRtVariants.remove(child);
			if (mRtVariants.isEmpty())
				mRtVariants = null;
			getWebServiceState().getRtVariantsCollection().remove((RtVariantState)child._getState());
			if (getWebServiceState().getRtVariantsCollection().isEmpty())
				getWebServiceState().freeRtVariantsCollection();
			if (_mRoot.isEventingEnabled())
				_notifySubObjectDeleted("RtVariants", child);
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Same steps as _removeOperationFeatureSet; the event uses the relation name
	 * "SoapActionsFeatureSet".
	 */
	void _removeSoapActionsFeatureset(SoapActionsFeatureSetProxy child)
	{
		_prepareForModify();
		if (mSoapActionsFeatureSet != null && mSoapActionsFeatureSet.contains(child))
		{
			mSoapActionsFeatureSet.remove(child);
			if (mSoapActionsFeatureSet.isEmpty())
				mSoapActionsFeatureSet = null;
			getWebServiceState().getSoapActionsFeatureSetCollection().remove((SoapActionsFeatureSetState)child._getState());
			if (getWebServiceState().getSoapActionsFeatureSetCollection().isEmpty())
				getWebServiceState().freeSoapActionsFeatureSetCollection();
			if (_mRoot.isEventingEnabled())
				_notifySubObjectDeleted("SoapActionsFeatureSet", child);
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Deep equality check. It compares the superclass part and the state, then, if the compare
	 * service asks for them, the children matched by name and the Service association. It returns
	 * false at the first difference.
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean considerSelf)
	{
		if (!super._isEqualTo(object, compareService, considerSelf))
			return false;

		// The cast relies on the superclass check above having passed for this object.
		WebServiceProxy lProxy = (WebServiceProxy)object;
		if (!_mState.isEqualTo(lProxy._mState, considerSelf))
			return false;

		if (compareService.getIncludeChildren()) {

			// An aggregation that is null on one side only means one side has children and the
			// other has none, so they differ.
			if ((mOperationFeatureSets == null && lProxy.mOperationFeatureSets != null) ||
				(mOperationFeatureSets != null && lProxy.mOperationFeatureSets == null))
				return false;

			if (mOperationFeatureSets != null && lProxy.mOperationFeatureSets != null) {
				if (mOperationFeatureSets.size() != lProxy.mOperationFeatureSets.size())
					return false;

				Iterator it = mOperationFeatureSets.iterator();
				while(it.hasNext()) {
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
					// Children are matched by name, not by position, so the same children in a
					// different order still compare equal.
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mOperationFeatureSets.get(lFirstProxy.getName());
					// Children are compared with considerSelf false.
					if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false))
						return false;
				}
			}

			if ((mRtVariants == null && lProxy.mRtVariants != null) ||
				(mRtVariants != null && lProxy.mRtVariants == null))
				return false;

			if (mRtVariants != null && lProxy.mRtVariants != null) {
				if (mRtVariants.size() != lProxy.mRtVariants.size())
					return false;

				Iterator it = mRtVariants.iterator();
				while(it.hasNext()) {
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mRtVariants.get(lFirstProxy.getName());
					if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false))
						return false;
				}
			}

			if ((mSoapActionsFeatureSet == null && lProxy.mSoapActionsFeatureSet != null) ||
				(mSoapActionsFeatureSet != null && lProxy.mSoapActionsFeatureSet == null))
				return false;

			if (mSoapActionsFeatureSet != null && lProxy.mSoapActionsFeatureSet != null) {
				if (mSoapActionsFeatureSet.size() != lProxy.mSoapActionsFeatureSet.size())
					return false;

				Iterator it = mSoapActionsFeatureSet.iterator();
				while(it.hasNext()) {
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mSoapActionsFeatureSet.get(lFirstProxy.getName());
					if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false))
						return false;
				}
			}

		}

		if (compareService.getIncludeAssociations()) {
			// In the same metamodel, association targets must be the same proxy, unless both are
			// inner objects of the comparison, in which case the compare service decides whether
			// they match each other.
			if (getMetamodel() == lProxy.getMetamodel()) {
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getService();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getService();
				if (!(compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))) {
					if (object1 != object2)
						return false;
				}
				else {
					if (!compareService.associateSameInnerObject(object1, object2))
						return false;
				}
			} else {
				// Across metamodels, proxy identity means nothing, so targets are compared by key.
				// Both null is equal; exactly one null is a difference.
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getService();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getService();
				if (object1 != null || object2 != null) {
					if ((object1 == null) ^ (object2 == null))
						return false;
					if (!(compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))) {
						if (!object1._getKey().equals(object2._getKey()))
							return false;
					}
					else {
						if (!compareService.associateSameInnerObject(object1, object2))
							return false;
					}
				}
			}
		}

		return true;
	}

	/**
	 * Records differences instead of returning a yes or no: superclass part and state first, then
	 * each aggregation, then the Service association, each step only if the compare service asks
	 * for it.
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean considerSelf)
	{
		WebServiceProxy lProxy = (WebServiceProxy)object;
		super._compareTo(object, compareService, considerSelf);
		_mState.compareTo(this, lProxy._mState, compareService, considerSelf);

		if (compareService.getIncludeChildren()) {
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "OperationFeatureSets", mOperationFeatureSets, lProxy.mOperationFeatureSets);
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "RtVariants", mRtVariants, lProxy.mRtVariants);
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "SoapActionsFeatureSet", mSoapActionsFeatureSet, lProxy.mSoapActionsFeatureSet);
		}

		if (compareService.getIncludeAssociations()) {
			// Both the resolved proxies and the stored references are passed, so unresolved
			// targets still take part in the comparison.
			compareService.computeDeltaForSingleAssociation(this, "Service",
											(DevelopmentObjectProxy)this.getService(), (DevelopmentObjectProxy)lProxy.getService(),
											this.getWebServiceState().getService(), lProxy.getWebServiceState().getService());
		}
	}

	/**
	 * Unchecked cast of the shared state field; it assumes _mState was built by _createState or
	 * injected as a WebServiceState.
	 */
	private WebServiceState getWebServiceState()
	{
		return (WebServiceState)_mState;
	}

	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}

	/**
	 * The first call initialises MetaClassHolder and so builds the meta class.
	 */
	public static MetaClassImpl _getMetaClass()
	{
		return WebServiceProxy.MetaClassHolder.metaClass;
	}

	public String _getClassName()
	{
		return "WebService";
	}

	/**
	 * Returns validation problems as a list instead of throwing: one ObjectRequiredException when
	 * no Service is associated, otherwise an empty list.
	 */
	public Vector _validate()
	{
		Vector lResult = new Vector();
		synchronized(_mMetamodel)
		{
			if (!hasService())
			{
				if ( sLocation.beInfo() )
					sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"Service\", object: " + getKey());
				lResult.add(new ObjectRequiredException(this, "WebService", "Service", "1"));
			}
		}

		return lResult;
	}

	public String _toString()
	{
		StringBuffer lText = new StringBuffer();
		lText.append("WebService[" + _getDataState() + ",MDO]:" + " Key=" + this._getKey() + System.getProperty("line.separator"));
		// For a HOLLOW object only the header line is written, so the property getters and their
		// _prepareForRead are not called.
		if ( _getDataState() == DataState.HOLLOW )
			;
		else
		{
			lText.append(" ->contextRoot: " + getContextRoot() + System.getProperty("line.separator"));
			lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
			lText.append(" ->servletTimeout: " + getServletTimeout() + System.getProperty("line.separator"));
		}
		return lText.toString();
	}
}

/*
 * Lazily loaded proxy for a consumer configuration development object that keeps its name and
 * package itself and reads and writes all other data through a ConsumerConfigurationState held in
 * _mState. Child RtVariant proxies live in mRtVariants, and every add or remove updates both that
 * proxy collection and the state's RtVariant state collection. Readers call _prepareForRead and
 * writers call _prepareForModify before touching the state; writers then set the data state to
 * MODIFIED and fire events when the root has eventing enabled. _load reads the file and passes it
 * to _injectState, which rebuilds, reuses or deletes child proxies, while the clipboard methods
 * build fresh children. The Consumer association is stored as a reference that getConsumer
 * resolves through the metamodel.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesMDOEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.configuration.consumer.ConsumerConfiguration;
import com.sap.ide.es.ws.mm.libs.variant.RtVariant;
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
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Most public accessors lock on _mMetamodel, so every proxy of the same metamodel shares one
 * monitor for reads and writes.
 */
class ConsumerConfigurationProxy extends DevelopmentObjectProxy implements ConsumerConfiguration, CoreMainDevelopmentObject {
	/**
	 * Logging target for this class; each log call is guarded by beError or beInfo so that
	 * messages are only built when that level is enabled.
	 */
	private static final Location sLocation = Location.getLocation(com.sap.ide.es.ws.mm.libs.implementation.ConsumerConfigurationProxy.class.getName());

	/**
	 * Holds the metaclass in a nested class so it is built only when _getMetaClass first touches
	 * it; the JVM runs the static initializer once, on first access.
	 */
	private static class MetaClassHolder {
		static WebServicesMetaClass metaClass =
			null;

		static {
			// Declares two properties, jndiName and name; one multiple outgoing aggregation
			// RtVariants of RtVariant; one incoming aggregation from WebServices via
			// ConsumerConfigurations; and one single association Consumer.
			String[][] lProperties = { { "jndiName", "String", "String", "", "255", "false" },
										{ "name", "String", "String", "", "255", "false" } };
			String[][] lOverriddenDefaultValues = { };
			String[][] lOutgoingAggregations = { { "RtVariants", "RtVariant", "multiple", "RtVariant", "false", "", "normal", "" } };
			String[][] lIncomingAggregations = { { "WebServices", "ConsumerConfigurations" } };
			String[][] lAssociations = { { "Consumer", "Consumer", "single", "Consumer", "false", "normal", "", "false" } };
			String[][] lIncomingAssociations = { };
			String[] lSubClasses = { };
			metaClass = new WebServicesMetaClass(
			"com.sap.ide.es.ws.mm.libs.configuration.consumer.ConsumerConfiguration", "", lSubClasses, false, true, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "wscconf", "");
		}
	}

	/**
	 * Proxy-side RtVariant children; null whenever there are none. getRtVariantsCollection creates
	 * it, and _removeChildObject, _removeRtVariant and _injectState set it back to null, so every
	 * reader checks it for null first.
	 */
	private AggregationCollectionImpl mRtVariants = null;

	protected String _mPackage;
	/**
	 * Cached lower-case package and package-plus-name key; setPackage clears both so they are
	 * rebuilt from the new package on next use.
	 */
	protected String _mPackageToLower;
	protected String _mMdoKey;
	protected TextPoolProxy _mTextPool = null;
	protected MDOPath _mAbsolutePath = null;
	protected SourcePathIdentifier _mSourcePathIdentifier = null;
	/**
	 * Both timestamps start at -1 until a load, a save or an explicit setter stores a value.
	 */
	private long _mLastModified = -1;
	private long _mLastSynced = -1;
	/**
	 * Maps child object paths to proxies; _injectState clears it and refills it for each RtVariant
	 * it injects.
	 */
	private Map<String,DevelopmentObjectProxy> _mChildrenCache = new HashMap<String,DevelopmentObjectProxy>();

	/**
	 * Only the "Consumer" relation is answered; every other relation gets null whatever the
	 * superclass returned.
	 */
	@Override
	public DevelopmentObjectProxy getRelationVariable(Relation relation) {
		super.getRelationVariable(relation);
		if (relation.getName().equals("Consumer")) {
			// getConsumer runs first because it may replace a dangling stored reference with an
			// unresolvable one; the state read on the next line then sees that replacement and
			// returns an UnresolvableObjectProxy for it.
			DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getConsumer();
			ReferenceManager.Reference lReference = getConsumerConfigurationState().getConsumer();
			if((lReference != null) && (lReference instanceof ReferenceManager.UnresolvableReference)) {
				return new UnresolvableObjectProxy(lReference);
			}
			return lAssociatedObject;
		}
		return null;
	}

	/**
	 * For RtVariants the caller gets a clone of mRtVariants, so changing the returned collection
	 * leaves the children untouched; with no children or a failed clone it gets the superclass
	 * collection.
	 */
	@Override
	public MetamodelCollection getRelationCollection(Relation relation) {
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		MetamodelCollection lStateCollection = null;
		if (relation.getName().equals("RtVariants")) {
			if (mRtVariants == null) {
				return lProxyCollection;
			} else {
				try {
					return (MetamodelCollection) mRtVariants.clone();
				} catch (CloneNotSupportedException ex) {
					return lProxyCollection;
				}
			}
		}
		return lProxyCollection;
	}

	protected ConsumerConfigurationProxy() {
	}

	/**
	 * Name and package are set before the proxy registers with the object cache manager and
	 * computes its aggregation key, because _unrefactor shows that key changes with the name. The
	 * proxy stays HOLLOW until state is created or injected.
	 */
	public ConsumerConfigurationProxy(RootImpl root, String consumerConfigurationPackage, String consumerConfigurationName)
	{
		_initialize(root);

		_mName = consumerConfigurationName;
		_mPackage = consumerConfigurationPackage;

		_mObjectCacheManager.registerMDOInstance(this);

		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebServicesDevelopmentObjectEnum.CONSUMERCONFIGURATION;
	}

	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof WebServicesVisitor) {
			((WebServicesVisitor)visitor).visitConsumerConfiguration(this);
		}
	}

	/**
	 * Builds the state for a brand-new object. It copies name and package, takes the metamodel's
	 * current language as master language and the root enum's current version, and marks the
	 * object NEW.
	 */
	protected DevelopmentObjectState _createState() {
		_mState = new ConsumerConfigurationState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		((ConsumerConfigurationState)_mState).setPackage(_mPackage);
		((ConsumerConfigurationState)_mState).setMasterLanguage(_mMetamodel.getLanguage());

		RootMDOEnum enumeration = (RootMDOEnum) ((DevelopmentObject)_getRootMDO()).getDevelopmentObjectEnum();
		((ConsumerConfigurationState)_mState).setVersion(enumeration.getCurrentVersion());
		return _mState;
	}

	/**
	 * includeMDOs is not consulted; the result holds only RtVariant proxies, in a new Vector the
	 * caller may change freely.
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		if (mRtVariants != null) {
			lResult.addAll(mRtVariants);
		}
		return lResult;
	}

	/**
	 * Returns the singular role "RtVariant", which _addChildObject and _removeChildObject compare
	 * against, or an empty string when child is not one of these variants.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();
		if ((mRtVariants != null) && (mRtVariants.contains(child))) return "RtVariant";
		return "";
	}

	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// Cached child paths belong to the previous state and are refilled below as each child is
		// injected.
		cacheInvalidate();

		_mState = state;

		MetamodelCollection stateCollection = null;
		AggregationCollectionImpl lPreviousRtVariants = null;
		// Snapshot of the old children. Every child found again in the new state is struck from
		// it, so what remains afterwards is the set of children that disappeared.
		if(mRtVariants != null) {
			try {
				lPreviousRtVariants = (AggregationCollectionImpl)mRtVariants.clone();
			} catch (CloneNotSupportedException ex) {
			}
		}
		if (getConsumerConfigurationState().hasRtVariant()) {
			try {
				// Iterates over a clone of the state's collection rather than the collection
				// itself.
				stateCollection = (MetamodelCollection)getConsumerConfigurationState().getRtVariantsCollection().clone();
			} catch (CloneNotSupportedException ex) {
			}

			Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				RtVariantState lState = (RtVariantState) it.next();
				RtVariantProxy lProxy = null;
				// Existing proxies are matched by the lower-cased name through getWithExactCase,
				// so a variant renamed only in case still reuses its proxy.
				if(mRtVariants != null) lProxy = (RtVariantProxy) mRtVariants.getWithExactCase(lState.getNameToLower());
				if (lProxy == null) {
					lProxy = new RtVariantProxy(_mRoot, lState.getName(), this);
					getRtVariantsCollection().add(lProxy);
				}
				else {
					lPreviousRtVariants.remove(lProxy);
				}
				// With parentPath null and a variant "V1" the path is "RtVariant:V1"; with
				// parentPath "a" it is "a/RtVariant:V1".
				String childPath = parentPath != null ? parentPath + "/RtVariant:" + lState.getName() : "RtVariant:" + lState.getName();
				// The child is cached under its path on the main object before it injects its own
				// state, so lookups during that injection can already find it.
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
		}
		else {
			// The new state has no variants, so the proxy collection is dropped; the snapshot
			// still holds the old children for the cleanup below.
			mRtVariants = null;
		}

		// Children present before the reload but absent from the new state are deleted here.
		// Hollow proxies never held loaded data, so they are only dropped from the aggregation.
		if (lPreviousRtVariants != null) {
			Iterator it = lPreviousRtVariants.iterator();
			while(it.hasNext()) {
				RtVariantProxy proxy = (RtVariantProxy)it.next();
				if (proxy._getDataState() != DataState.HOLLOW) {
					proxy._deleteInternal();
				} else if (mRtVariants != null) {
					mRtVariants.remove(proxy);
				}
			}
		}

		// Data now matches the file, so the object is SYNCED.
		_setDataState(DataState.SYNCED);
	}

	/**
	 * Builds this object and its children from copied states. The text pool is taken from
	 * languageStates under this state and removed from the map, so each language state is used
	 * once.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if (lLanguageState != null) {
			_mTextPool = new TextPoolProxy(this, lLanguageState);
			_mObjectCacheManager.registerTextPool(_mTextPool);
			languageStates.remove(state);
		}

		Vector lVector = null;
		if (getConsumerConfigurationState().hasRtVariant()) {
			Iterator it = getConsumerConfigurationState().getRtVariantsCollection().iterator();
			while (it.hasNext()) {
				RtVariantState lState = (RtVariantState) it.next();
				// Each child gets a fresh proxy and recursively injects its own state, text pool
				// and children.
				RtVariantProxy lProxy = new RtVariantProxy(_mRoot, lState.getName(), this);
				getRtVariantsCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		// Pasted content has not been written to a file yet, so the object ends NEW rather than
		// SYNCED.
		_setDataState(DataState.NEW);
	}

	/**
	 * Pastes states into this object. Only states whose class is exactly RtVariantState are taken,
	 * because getClass is compared with ==; all others stay in objectStatesOrdered for the caller.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			_prepareForModify();
		} catch (Exception ex) {
			// Any failure to prepare for modification reaches the caller as a CreateException.
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		boolean lModified = false;

		Iterator it = objectStatesOrdered.iterator();
		while (it.hasNext()) {
			DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
			if (lState.getClass() == RtVariantState.class) {
				// A case-insensitive name clash stops the paste with a CreateException; variants
				// pasted earlier in the loop stay in place.
				if (hasRtVariant(lState.getName())) {
					String lMessage = "RtVariant \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				RtVariantProxy lProxy = new RtVariantProxy(_mRoot, lState.getName(), this);
				getRtVariantsCollection().add(lProxy);
				// Both the proxy and the state are added before the child injects, and if that
				// injection fails the proxy is deleted again and the exception is passed on.
				getConsumerConfigurationState().getRtVariantsCollection().add((RtVariantState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				// Removes the consumed state from the caller's list, so after the call the list
				// holds only what this object did not take.
				it.remove();
				if(_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("RtVariants", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}

		}
		// The object becomes MODIFIED only when at least one variant was pasted; an empty result
		// leaves the data state unchanged.
		if (lModified) {
			_setDataState(DataState.MODIFIED);
		}
		return lResult;
	}


	/**
	 * When a child's name changes, it is re-keyed in both the proxy and the state collection; a
	 * proxy that is not one of these children is ignored.
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		if ((mRtVariants != null) && (mRtVariants.contains(childObject))) {
			_prepareForModify();
			mRtVariants.updateKey(childObject);
			getConsumerConfigurationState().getRtVariantsCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}
	}

	/**
	 * Removes the child from both collections and frees the state collection when it becomes
	 * empty. The object is marked MODIFIED even when roleName is not "RtVariant" and nothing was
	 * removed.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();

		if (roleName.equals("RtVariant")) {
			if(mRtVariants != null) {
				mRtVariants.remove(object);
				if (mRtVariants.isEmpty()) {
					mRtVariants = null;
				}
			}
			getConsumerConfigurationState().getRtVariantsCollection().remove((RtVariantState)object._getState());
			if (getConsumerConfigurationState().getRtVariantsCollection().isEmpty()) {
				getConsumerConfigurationState().freeRtVariantsCollection();
			}
		}
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Adds to both the proxy and the state collection; any other role still marks the object
	 * MODIFIED.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		if (roleName.equals("RtVariant")) {
			getRtVariantsCollection().add(object);
			getConsumerConfigurationState().getRtVariantsCollection().add((RtVariantState)object._getState());
		}
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Setting the same version returns early with no state change and no event; a change from 3 to
	 * 4 fires "version" with "3" and "4" as strings.
	 */
	public void setVersion(int version) {
		_prepareForModify();
		int oldVersion = getConsumerConfigurationState().getVersion();
		if (oldVersion == version) {
			return;
		}
		getConsumerConfigurationState().setVersion(version);
		_setDataState(DataState.MODIFIED);
		
		if (_mRoot.isEventingEnabled()) {
			_notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
		}
	}

	public int getVersion() {
		_prepareForRead();
		return getConsumerConfigurationState().getVersion();
	}

	/**
	 * These three read _mState directly, without _prepareForRead, so the state must already exist
	 * when they are called.
	 */
	public String _getMetamodelRelease() {
		return getConsumerConfigurationState()._getMetamodelRelease();
	}

	public String _getMetamodelVersion() {
		return getConsumerConfigurationState()._getMetamodelVersion();
	}

	public String _getMetamodelTimestamp() {
		return getConsumerConfigurationState()._getMetamodelTimestamp();
	}

	/**
	 * Returns only the cached path, possibly null; getAbsolutePath is the method that resolves and
	 * caches it.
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
	 * Only HOLLOW objects are checked; when no file exists at the resolved path the object becomes
	 * INVALID.
	 */
	public void _checkExistence() {
		if (_getDataState() == DataState.HOLLOW) {
			if (!_mFilesystemService.fileExists(getAbsolutePath())) {
				_setDataState(DataState.INVALID);
			}
		}
	}

	public String getPackage() {
		return _mPackage;
	}

	public String getPackageToLower() {
		if(_mPackageToLower == null) {
			// Uses Locale.ENGLISH so the result does not depend on the default locale, for
			// instance where a Turkish default would lower-case "I" differently.
			_mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
		}
		return _mPackageToLower;
	}

	public String getMdoKey() {
		if (_mMdoKey == null) {
			// For package "com.x" and name "Conf" the key is "com.x.conf".
			_mMdoKey = getPackageToLower() + "." + getNameToLower();
		}
		return _mMdoKey;
	}

	/**
	 * Clears both cached keys and writes the package into the state; it calls no
	 * _prepareForModify, sets no data state and fires no event.
	 */
	public void setPackage(String newPackage) {
		_mPackage = newPackage;
		_mPackageToLower = null;
		_mMdoKey = null;
		getConsumerConfigurationState().setPackage(newPackage);
	}

	public String getQualifiedName() {
		// A null or empty package yields the bare name; package "p" and name "N" give "p.N".
		if (_mPackage != null && _mPackage.length() > 0) {
			return _mPackage + "." + _mName;
		}
		else {
			return _mName;
		}
	}

	public void _reload() throws com.sap.ide.metamodel.general.exception.LoadException {
		synchronized (_mMetamodel) {
			// Only objects that already hold loaded data are reloaded; HOLLOW, NEW and CANCELLED
			// objects are left as they are.
			if (!(_getDataState() == DataState.HOLLOW) && !(_getDataState() == DataState.NEW) && !(_getDataState() == DataState.CANCELLED)) {
				_load();
			}
		}
	}
	
	public void _load() throws com.sap.ide.metamodel.general.exception.LoadException 
	{
		// The null parent path makes child cache paths start directly with "RtVariant:"; the file
		// timestamp is recorded only after injection succeeds.
		_injectState(null, _mFilesystemService.loadMDO(_mRoot,getAbsolutePath()));
		setLastModified(_mFilesystemService.getLastModified(this));
	}

	public void _save() throws com.sap.ide.metamodel.general.exception.SaveException {
		// After the file is written, this object and every object the iterator returns are set to
		// SYNCED.
		_prepareForSave();
		_mFilesystemService.saveMDO(this);
		setLastModified(_mFilesystemService.getLastModified(this));
		MetamodelIterator it = iterator(false, false, true);
		while (it.hasNext()) {
			((DevelopmentObjectProxy)it.next())._setDataState(DataState.SYNCED);
		}
	}

	public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry) {
		// The old reference string and aggregation key are taken before anything changes, because
		// the parent needs the old key to re-key this object.
		String lOldReferenceString = ((ReferenceManager.Reference)_getKey()).toReferenceString();
		String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
		String lRoleName = null;
		DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy) historyEntry.getParent();
		// When the history entry names another parent, the role is looked up before removal so the
		// same role can be used to re-add the object to the previous parent at the end.
		if(lPreviousParent != _mParent) {
			lRoleName = _mParent._getAggregatedViaRole(this);
			_mParent._removeChildObject(this, lRoleName);
		}
		// Keys of this object and the iterated objects are cleared so they are rebuilt from the
		// restored name and package.
		MetamodelIterator it = iterator(false, false, true);
		while (it.hasNext()) {
			((DevelopmentObjectProxy)it.next())._clearKey();
		}
		_mName = historyEntry.getName();
		_mState.setName(_mName);
		setPackage(historyEntry.getPackage());
		_mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// The parent, or the root when there is none, re-keys this object only if the key changed
		// and it stays under the same parent; a move to another parent adds it afresh under the
		// new key.
		if((lOldAggregationKey.equals(_mAggregationKey) == false) && (lPreviousParent == _mParent)) {
			if(_mParent == null) {
				((RootImpl)getRoot())._childObjectRefactored(this);
			}
			else {
				_mParent._childObjectRefactored(lOldReferenceString, this);
			}
		}
		if(lPreviousParent != _mParent) {
			lPreviousParent._addChildObject(this, lRoleName);
			_mParent = lPreviousParent;
		}
	}

	public void exportToFilesystem(String sourcePath) throws com.sap.ide.metamodel.general.exception.SaveException {
		_mFilesystemService.exportMDOToFilesystem(this, sourcePath);
	}

	public void exportToWriter(java.io.OutputStreamWriter writer) throws com.sap.ide.metamodel.general.exception.SaveException {
		_mFilesystemService.exportMDOToWriter(this, writer);
	}

	public CommitResult commitChanges() throws com.sap.ide.metamodel.general.exception.SaveException, com.sap.ide.metamodel.general.exception.DeleteException {
		// Without a ticket the call is refused in secure mode; otherwise it goes on with a null
		// ticket, which still has to pass isTicketValid.
		if (_mMetamodel.isSecureModeEnabled()) {
			String message = "operation not allowed in secure mode";
			if (sLocation.beError()) {
				sCategorySecurity.errorT(sLocation, "commitChanges()", message);
			}
			throw new SecurityException(exceptionMessage(message));
		}
		return commitChanges((MetamodelTicket)null);
	}

	/**
	 * After the ticket check, the object cache manager commits the changes for this object.
	 */
	public CommitResult commitChanges(MetamodelTicket ticket) throws com.sap.ide.metamodel.general.exception.SaveException, com.sap.ide.metamodel.general.exception.DeleteException {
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
	 * Mirrors commitChanges: refused in secure mode, otherwise passed on with a null ticket.
	 */
	public RollbackResult rollbackChanges() throws com.sap.ide.metamodel.general.exception.LoadException {
		if (_mMetamodel.isSecureModeEnabled()) {
			String message = "operation not allowed in secure mode";
			if (sLocation.beError()) {
				sCategorySecurity.errorT(sLocation, "rollbackChanges()", message);
			}
			throw new SecurityException(exceptionMessage(message));
		}
		return rollbackChanges((MetamodelTicket)null);
	}

	public RollbackResult rollbackChanges(MetamodelTicket ticket) throws com.sap.ide.metamodel.general.exception.LoadException {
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
	 * The text pool is created once and registered with the cache manager. A HOLLOW object is
	 * loaded first so the master language is available, and the last argument is false only for
	 * NEW objects.
	 */
	public TextPool getTextPool() {
		synchronized (_mMetamodel) {
			if (_getDataState() == DataState.HOLLOW) {
				_prepareForRead();
			}
			if (_mTextPool == null) {
				_mTextPool = new TextPoolProxy(this, getConsumerConfigurationState().getMasterLanguage(), !(_getDataState() == DataState.NEW));
				_mObjectCacheManager.registerTextPool(_mTextPool);
			}
			return _mTextPool;
		}
	}

	public String getMasterLanguage() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getConsumerConfigurationState().getMasterLanguage();
		}
	}

	public void attachChildrenObserver(DevelopmentObjectObserver observer) {
		// Without a caller-supplied mask, 65535 is passed as the event mask.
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
	public long getLastModified() {
		return _mLastModified;
	}

	public void setLastModified(long lastModified) {
		_mLastModified = lastModified;
	}

	public long getLastSynced() {
		return _mLastSynced;
	}

	public void setLastSynced(long lastSynced) {
		_mLastSynced = lastSynced;
	}

	public boolean needsCommit() {
		DataState state = _getDataState();
		// Since && binds tighter than ||, a modified text pool alone makes a SYNCED object need a
		// commit.
		return (state == DataState.NEW || state == DataState.MODIFIED || state == DataState.DELETED || state == DataState.CANCELLED || _mTextPool != null && _mTextPool.isModified());
	}

	/**
	 * Path-keyed child cache; cacheInvalidate empties it at the start of every _injectState.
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
	 * Resolves the path through the MDO locator first and through the archive manager only when
	 * that gave null or threw. Any Throwable is logged, so a failed lookup yields null rather than
	 * an exception. A found path is cached, while null is not, so a later call tries again.
	 */
	public String getAbsolutePath() {
		String method = "getAbsolutePath()";
		synchronized (_mMetamodel) {
			if (_mAbsolutePath == null) {
				try {
					_mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, WebServicesMDOEnum.CONSUMERCONFIGURATION);
				}
				catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
				}
				if (_mAbsolutePath == null) {
					try {
						_mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, WebServicesMDOEnum.CONSUMERCONFIGURATION);
					}
					catch (Throwable t) {
						sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
					}
				}
			}
			return _mAbsolutePath == null ? null : _mAbsolutePath.getAbsolutePath();
		}
	}

	public MDOEnum _getType() {
		return WebServicesMDOEnum.CONSUMERCONFIGURATION;
	}

	public void setJndiName(String value){
		synchronized (_mMetamodel) {
			_prepareForModify();

			String lOldValue = getConsumerConfigurationState().getJndiName();
			// Null-safe comparison: the same value, including both null, returns with no state
			// change and no event.
			if (lOldValue == null && value == null) {
				return;
			}
			if (lOldValue != null && value != null && lOldValue.equals(value)) {
				return;
			}
			
			getConsumerConfigurationState().setJndiName(value);
			_setDataState(DataState.MODIFIED);
			
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("jndiName", lOldValue, value);
			}
		}
	}

	public String getJndiName(){
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getConsumerConfigurationState().getJndiName();
		}
	}
	/**
	 * Validates the name, rejects a case-insensitive duplicate, then adds the proxy and the state
	 * returned by the proxy's _createState to the two collections. A DataStateException from
	 * _prepareForModify is turned into a CreateException.
	 */
	public RtVariant createRtVariant(String rtVariantName) throws CreateException {
		String method = "createRtVariant()";
		synchronized (_mMetamodel) {

			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(rtVariantName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "RtVariant name \"" + rtVariantName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasRtVariant(rtVariantName)) {
					String lMessage = "RtVariant \"" + rtVariantName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				RtVariantProxy lProxy = new RtVariantProxy(_mRoot, rtVariantName, this);

				getRtVariantsCollection().add(lProxy);
				getConsumerConfigurationState().getRtVariantsCollection().add((RtVariantState)lProxy._createState());
				
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("RtVariants", lProxy);
					lProxy._notifyObjectCreated();
				}
				
				return lProxy;
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Returns null when there are no variants or none matches the name.
	 */
	public RtVariant getRtVariant(String rtVariantName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mRtVariants == null) {
				return null;
			}
			return (RtVariant) mRtVariants.get(rtVariantName);
		}
	}

	/**
	 * Returns an empty array, never null, when there are no variants.
	 */
	public RtVariant[] getRtVariants() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mRtVariants == null) {
				return new RtVariant[0];
			}
			return (RtVariant[]) mRtVariants.toArray(new RtVariant[0]);
		}
	}

	/**
	 * Creates the aggregation on first use, so callers that add children need no null check;
	 * readers use mRtVariants directly so that an empty aggregation is not created.
	 */
	MetamodelCollection getRtVariantsCollection() {
		if (mRtVariants == null) {
			mRtVariants = new AggregationCollectionImpl(this, "RtVariants");
		}
		return mRtVariants;
	}

	/**
	 * Re-enters the same _mMetamodel monitor through getRtVariant, which Java allows on the same
	 * thread.
	 */
	public boolean hasRtVariant(String rtVariantName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getRtVariant(rtVariantName) != null;
		}
	}

	public int getRtVariantCount() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mRtVariants == null) {
				return 0;
			}
			return mRtVariants.size();
		}
	}

	/**
	 * Goes through getConsumer, so this check can also rewrite the stored reference.
	 */
	public boolean hasConsumer() {
		synchronized (_mMetamodel) {
			return getConsumer() != null;
		}
	}

	public void setConsumer(com.sap.ide.es.ws.mm.libs.consumer.Consumer object) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			ConsumerProxy lOldProxy = (ConsumerProxy) getConsumer();
			// Clearing an already empty reference, or setting the proxy already resolved, returns
			// with no change and no event.
			if ((object == null && getConsumerConfigurationState().getConsumer() == null) || (object != null && object == lOldProxy)) return;

			ConsumerProxy lNewProxy = (ConsumerProxy) object;
			if (lNewProxy != null) {
				// A Consumer from another metamodel is rejected with IllegalObjectException;
				// otherwise only its reference is stored, not the proxy.
				if (lNewProxy.getMetamodel() != getMetamodel()) {
					throw new IllegalObjectException("Object belongs to different address space!");
				}
				getConsumerConfigurationState().setConsumer(lNewProxy._getReference());
			}
			else {
				getConsumerConfigurationState().setConsumer(null);
			}
			_setDataState(DataState.MODIFIED);
			
			if (_mRoot.isEventingEnabled()) {
				// The event carries the old Consumer's key, or null when none was set, together
				// with the new proxy.
				DevelopmentObjectKey lKey = null;
				if (lOldProxy != null) lKey = lOldProxy._getKey();
				_notifyReferencedObjectChanged("Consumer", lKey, lNewProxy);
			}
		}
	}
	/**
	 * Resolves the stored reference through the metamodel. A missing target with a normal
	 * reference is replaced by an unresolvable reference built from its package, name, type and
	 * path. A found target with an unresolvable reference is replaced by the target's own
	 * reference. Neither rewrite marks the object MODIFIED.
	 */
	public com.sap.ide.es.ws.mm.libs.consumer.Consumer getConsumer() {
		String method = "getConsumer()";
		synchronized (_mMetamodel) {
			_prepareForRead();
			ConsumerProxy lResult = null;
			if (getConsumerConfigurationState().getConsumer() != null) {
				ReferenceManager.Reference lReference = getConsumerConfigurationState().getConsumer();
				if( _mMetamodel.objectExists(lReference)) {
					lResult = (ConsumerProxy) _mMetamodel.getObjectFromKey(lReference);
				}
				if((lResult == null) && (!(lReference instanceof ReferenceManager.UnresolvableReference))) {
					ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
					getConsumerConfigurationState().setConsumer(unresolvableRef);
				}
				else if(lResult != null && (lReference instanceof ReferenceManager.UnresolvableReference)) {
					getConsumerConfigurationState().setConsumer(lResult._getReference());
				}
			}
			return lResult;
		}
	}

	/**
	 * Removal is passed to the WebServices root; unsetAssociations is not consulted here.
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException {
		((WebServicesRootImpl)_mRoot)._removeConsumerConfiguration(this);
	}

	/**
	 * Package-private removal of a variant: a proxy that is not a child returns without change.
	 * Otherwise it updates both collections as _removeChildObject does, and also fires a deleted
	 * event.
	 */
	void _removeRtVariant(RtVariantProxy child) {

		_prepareForModify();
		if (mRtVariants == null || !mRtVariants.contains(child)) {
			return;
		}

		mRtVariants.remove(child);
		if (mRtVariants.isEmpty()) {
			mRtVariants = null;
		}
		getConsumerConfigurationState().getRtVariantsCollection().remove((RtVariantState)child._getState());
		if (getConsumerConfigurationState().getRtVariantsCollection().isEmpty()) {
			getConsumerConfigurationState().freeRtVariantsCollection();
		}
		
		if (_mRoot.isEventingEnabled()) {
			_notifySubObjectDeleted("RtVariants", child);
		}
		
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Checks the superclass first, then the states, then children and the Consumer when the
	 * compare service asks for them.
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}
		ConsumerConfigurationProxy lProxy = (ConsumerConfigurationProxy)object;
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}
		
		if (compareService.getIncludeChildren()) {
			// One side without variants and the other with some is unequal; when both have some,
			// sizes must match and each child must find an equal partner by name in the other
			// object.
			if ((mRtVariants == null && lProxy.mRtVariants != null) || (mRtVariants != null && lProxy.mRtVariants == null)) {
				return false;
			}
			if (mRtVariants != null && lProxy.mRtVariants != null) {
				if (mRtVariants.size() != lProxy.mRtVariants.size()) {
					return false;
				}
				Iterator it = mRtVariants.iterator();
				while (it.hasNext()) {
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mRtVariants.get(lFirstProxy.getName());
					if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
						return false;
					}
				}
			}
		}
		// In the same metamodel the Consumers must be the same proxy unless both are inner objects
		// of the comparison. Across metamodels they are compared by key, and one null with one
		// non-null is unequal.
		if (compareService.getIncludeAssociations()) {
				if (getMetamodel() == lProxy.getMetamodel()) {
					DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getConsumer();
					DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getConsumer();
					if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
						if (!compareService.associateSameInnerObject(object1, object2)) return false;
					} else {
						if (object1 != object2) return false;
					}
				} else {
					DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getConsumer();
					DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getConsumer();
					if (object1 != null || object2 != null) {
						if (object1 == null ^ object2 == null) return false;
						if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
							if (!compareService.associateSameInnerObject(object1, object2)) return false;
						} else {
							if (!object1._getKey().equals(object2._getKey())) return false;
						}
					}
				}
		}
		return true;
	}

	/**
	 * Unlike _isEqualTo, this records deltas in the compare service for state, children and the
	 * Consumer instead of stopping at the first difference.
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		ConsumerConfigurationProxy lProxy = (ConsumerConfigurationProxy)object;
		super._compareTo(object, compareService, isRootObject);
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);

		if (compareService.getIncludeChildren()) {
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "RtVariants", mRtVariants, lProxy.mRtVariants);
		}
		if (compareService.getIncludeAssociations()) {
			compareService.computeDeltaForSingleAssociation(this, "Consumer", (DevelopmentObjectProxy)getConsumer(), (DevelopmentObjectProxy)lProxy.getConsumer(), getConsumerConfigurationState().getConsumer(), lProxy.getConsumerConfigurationState().getConsumer());
		}
	}

	/**
	 * _mState is always a ConsumerConfigurationState for this proxy; callers need it to exist.
	 */
	private ConsumerConfigurationState getConsumerConfigurationState() {
		return (ConsumerConfigurationState)_mState;
	}

	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * The first call triggers MetaClassHolder's static initializer.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	public String _getClassName() {
		return "ConsumerConfiguration";
	}

	/**
	 * Collects problems instead of throwing them: a missing Consumer adds one
	 * ObjectRequiredException with minimum "1", and a valid object gives an empty Vector.
	 */
	public java.util.Vector _validate() {
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {
			if (!hasConsumer()) {
				if (sLocation.beInfo()) {
					sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of " + "1" + " object(s) is required for \"" + "Consumer" + "\", object: " + getKey());
				}
				lResult.add(new ObjectRequiredException(this, "ConsumerConfiguration", "Consumer", "1"));
			}
		}
		return lResult;
	}

	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append("ConsumerConfiguration[" + _getDataState() + ",MDO]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		// A HOLLOW object prints only its header, since getJndiName below calls _prepareForRead.
		if (_getDataState() == DataState.HOLLOW) {
			return lText.toString();
		}
		lText.append(" ->jndiName: " + getJndiName() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		return lText.toString();
	}
}

/*
 * Acts as the lazily loaded proxy for an interface view main development object. It starts HOLLOW
 * with only package, name and parent, and its state object is then loaded through the filesystem
 * service, created fresh by _createState, or injected from a clipboard paste. Reads go through
 * _prepareForRead and writes through _prepareForModify, and writers mark the DataState MODIFIED so
 * needsCommit reports pending work. The single Window association is stored as a reference in the
 * state and resolved again on each getWindow call, and setWindow keeps the Window's back-reference
 * in step. Commit and rollback pass a secure-mode and ticket check before handing off to the
 * object cache manager.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.RollbackResult;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.ObjectNotModifiableException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Adds main-object duties to the view proxy behaviour: its own package, absolute path, timestamps,
 * text pool, children cache, and commit or rollback entry points.
 */
class InterfaceViewProxy extends AbstractViewProxy implements InterfaceView,
		CoreMainDevelopmentObject {

	/**
	 * Logging location for the security refusals in commit and rollback and for locating failures
	 * in getAbsolutePath.
	 */
	private static final Location sLocation = Location
			.getLocation(InterfaceViewProxy.class.getName());

	/**
	 * Holder idiom: the static initializer runs only when _getMetaClass first touches this nested
	 * class, and JVM class initialization runs it exactly once, even across threads.
	 */
	private static class MetaClassHolder {
		static WebDynproMetaClass metaClass = null;

		static {
			String[][] lProperties = {};
			String[][] lOverriddenDefaultValues = {};
			String[][] lOutgoingAggregations = {};
			// Records that a ComponentInterface aggregates this class under the role
			// InterfaceViews.
			String[][] lIncomingAggregations = { { "ComponentInterface",
					"InterfaceViews" } };
			// Declares the one outgoing association, named Window, whose counterpart role on the
			// Window side is InterfaceView; WebDynproMetaClass interprets the remaining flags.
			String[][] lAssociations = { { "Window", "Window", "single",
					"Window", "false", "normal", "InterfaceView", "false" } };
			// Window objects point at this class through two roles, InterfaceView and
			// ImplementedInterfaceViews.
			String[][] lIncomingAssociations = {
					{ "Window", "InterfaceView" },
					{ "Window", "ImplementedInterfaceViews" } };
			String[] lSubClasses = {};
			metaClass = new WebDynproMetaClass(
					"com.sap.ide.metamodel.webdynpro.component.view.InterfaceView",
					"AbstractView", lSubClasses, false, true, lProperties,
					lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations,
					lAssociations, lIncomingAssociations,
					"wdinterfaceview", "");
		}
	}

	/**
	 * _mPackageToLower and _mMdoKey are caches derived from _mPackage; setPackage resets both to
	 * null so the getters rebuild them.
	 */
	protected String _mPackage;
	protected String _mPackageToLower;
	protected String _mMdoKey;

	/**
	 * Asks the superclass first and handles only the relation named Window itself; it returns null
	 * for any other name the superclass did not resolve. getWindow is called before the stored
	 * reference is read because getWindow may swap that reference between resolvable and
	 * unresolvable forms. The unresolvable proxy lets callers still see a dangling target rather
	 * than getting null.
	 */
	public DevelopmentObjectProxy getRelationVariable(Relation relation) {
		DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
		if (lProxy != null) {
			return lProxy;
		}
		if (relation.getName().equals("Window")) {
			DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getWindow();
			ReferenceManager.Reference lReference = getInterfaceViewState().getWindow();
			if (lReference != null
					&& lReference instanceof ReferenceManager.UnresolvableReference) {
				// if this is an unresolvable
				// reference, but there was a
				// connection before
				// create an unresolvable proxy object
				return new UnresolvableObjectProxy(lReference);
			} else {
				// if this is a null or resolvable
				// reference, simply return the
				// associated object
				return lAssociatedObject;
			}
		}
		return null;
	}

	/**
	 * Created lazily in getTextPool or injected by _injectStateFromClipboard, and registered with
	 * the object cache manager in both cases.
	 */
	protected TextPoolProxy _mTextPool = null;
	/**
	 * Filled by getAbsolutePath on first resolution, by setAbsolutePath, or by _unrefactor.
	 */
	protected MDOPath _mAbsolutePath = null;
	protected SourcePathIdentifier _mSourcePathIdentifier = null;
	private long _mLastModified = -1; // last modified timestamp of this mdo
										// retrieved at load, save and reload
	private long _mLastSynced = -1;
	/**
	 * Maps object paths to child proxies; _injectState clears it so proxies built from the
	 * previous state are not returned.
	 */
	private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<String, DevelopmentObjectProxy>();

	protected InterfaceViewProxy() {
	}

	/**
	 * The aggregation key is computed only after name, parent and package are assigned, because
	 * getKey receives this object. The object registers itself with the cache manager so later
	 * lookups by package and name find this instance.
	 */
	public InterfaceViewProxy(RootImpl root, String interfaceViewPackage,
			String interfaceViewName, DevelopmentObjectProxy parent) {
		_initialize(root);
		_mName = interfaceViewName;
		_mParent = parent;
		_mPackage = interfaceViewPackage;
		_mObjectCacheManager.registerMDOInstance(this);
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// HOLLOW means no state is loaded yet; _checkExistence, _reload, getTextPool and _toString
		// all branch on it.
		_setDataState(DataState.HOLLOW);
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.INTERFACEVIEW;
	}

	/**
	 * Visitors that are not WebDynproVisitor instances are ignored without error.
	 */
	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof WebDynproVisitor) {
			((WebDynproVisitor) visitor).visitInterfaceView(this);
		}
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_createState()
	 */
	protected DevelopmentObjectState _createState() {
		// Builds the state for an object that does not exist on disk yet. It marks the object NEW
		// and copies in the name, the package, the metamodel language as master language, the root
		// object's version and the parent's reference. _mParent must be set here, since its
		// reference is read.
		_mState = new InterfaceViewState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		((InterfaceViewState) _mState).setPackage(_mPackage);
		((InterfaceViewState) _mState).setMasterLanguage(_mMetamodel
				.getLanguage());
		((InterfaceViewState) _mState).setVersion(_getRootMDO().getVersion());
		((InterfaceViewState) _mState).setParent(_mParent._getReference());
		return _mState;
	}

	/*
	 * Returns all children of this object and its subobjects.
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		// Copies the superclass result into a new Vector and adds no children of its own.
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}

	public ComponentInterface getComponentInterface() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// Returns the parent only when the parent reports aggregating this object under the
			// role "InterfaceView"; otherwise, or with no parent, the result is null.
			if ((_mParent != null) &&
					(_mParent._getAggregatedViaRole(this).equals("InterfaceView"))) {
				return (ComponentInterface)_mParent;
			} else {
				return null;
			}
		}
	}

	/**
	 * Loads the state, then returns the superclass role, or "" when the superclass finds none.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals("")) {
			return lRole;
		}
		return "";
	}

	/**
	 * The cache is cleared before the state is replaced so no stale child proxies survive. The
	 * parent is rebuilt only when none was set, which is the case when loading from disk.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// invalidate special cache for children
		cacheInvalidate();
		_mState = state;
		super._injectState(parentPath, state);
		if (_mParent == null) {
			// restore parent from state variable, if parent not yet set
			// get the reference that is stored inside the state object
			// from the reference manager (to ensure consistency)
			ReferenceManager.Reference lReference = getInterfaceViewState().getParent();
			DevelopmentObjectProxy lParentMDO = null;
			// Three parent types are handled; for each, an instance already registered in the
			// cache manager is reused and a new proxy is created only when none exists.
			if (lReference.getMDOType() == WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION) {
				lParentMDO = _mObjectCacheManager.getMDOInstance("WebDynpro", lReference
						.getMDOPackage(), lReference.getMDOName(), lReference
						.getMDOType());
				if (lParentMDO == null) {
					lParentMDO = new ComponentInterfaceDefinitionProxy(_mRoot, lReference
							.getMDOPackage(), lReference.getMDOName());
				}
			} else if (lReference.getMDOType() == WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION) {
				lParentMDO = _mObjectCacheManager.getMDOInstance("WebDynpro", lReference
						.getMDOPackage(), lReference.getMDOName(), lReference
						.getMDOType());
				if (lParentMDO == null) {
					lParentMDO = new ComponentInterfaceImplementationProxy(_mRoot,
							lReference.getMDOPackage(), lReference.getMDOName(),
							null);
				}
			} else if (lReference.getMDOType() == WebDynproMDOEnum.LOCALCOMPONENTINTERFACE) {
				lParentMDO = _mObjectCacheManager.getMDOInstance("WebDynpro", lReference
						.getMDOPackage(), lReference.getMDOName(), lReference
						.getMDOType());
				if (lParentMDO == null) {
					lParentMDO = new LocalComponentInterfaceProxy(_mRoot, lReference
							.getMDOPackage(), lReference.getMDOName(),
							null);
				}
			}
			((CoreMainDevelopmentObject) lParentMDO)._checkExistence();
			if (lParentMDO._isValid()) {
				// Navigates from the main parent object along the reference path to the object
				// that actually aggregates this one.
				_mParent = sObjectPathResolver.getObjectFromPath(lParentMDO,
						lReference.getPath());
			} else {
				_mParent = null;
			}
		}
		// SYNCED because the state now matches its source.
		_setDataState(DataState.SYNCED);
	}

	/**
	 * This method is used when pasting objects from a clipboard. It injects the
	 * given state and, if available, the text pool from the clipboard.
	 * 
	 * @param state
	 *            The object state to be injected
	 * @param objectStates
	 *            a map sorting the states for the corresponding aggregation
	 *            keys (see AggregationCollection.getKey())
	 * @param languageStates
	 *            the language states of old aggregation keys
	 * @param sourcePathIdentifier
	 *            the source path identifier of this object
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state,
			HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// languageStates is keyed by the state object itself. A matching entry becomes this
		// object's text pool and is removed once consumed, leaving only the entries still to be
		// handled for the call below.
		_mState = state;
		// inject the already loaded text pool from the clipboard if it exists
		LanguageState lLanguageState = (LanguageState) languageStates
				.get(state);
		if (lLanguageState != null) {
			_mTextPool = new TextPoolProxy(this, lLanguageState);
			_mObjectCacheManager.registerTextPool(_mTextPool);
			languageStates.remove(state);
		}
		super._injectStateFromClipboard(state, objectStates, languageStates,
				sourcePathIdentifier);
		// NEW because a pasted object has not been saved yet.
		_setDataState(DataState.NEW);
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_clipboardPaste(com.sap.ide.metamodel.core.metainfo.AggregationImpl,
	 *      java.util.HashMap, java.util.ArrayList, java.util.HashMap,
	 *      java.util.HashMap,
	 *      com.sap.ide.metamodel.general.SourcePathIdentifier)
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation,
			HashMap targetAggregations, ArrayList objectStatesOrdered,
			HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// Any failure while preparing for modification is wrapped, so callers see only
		// CreateException.
		try {
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		if (aggregation != null) {
			// When a target aggregation is given that this meta class does not list, the whole
			// paste goes to the superclass and its result is returned directly.
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations,
						objectStatesOrdered, objectStates, languageStates,
						sourcePathIdentifier);
			}
		}
		// Otherwise the superclass is asked only when there are states to paste; an empty list
		// yields an empty result.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations,
					objectStatesOrdered, objectStates, languageStates,
					sourcePathIdentifier));
		}
		return lResult;
	}

	public void _childObjectRefactored(String oldAggregationKey,
			DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	public void _removeChildObject(DevelopmentObjectProxy object,
			String roleName) {
		// Both child methods prepare for modification, delegate to the superclass, then mark this
		// object MODIFIED so needsCommit picks it up.
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Sets the version of this object.
	 * 
	 * @param version
	 *            the new version
	 */
	public void setVersion(int version) {
		// Setting the same version returns early, so it neither marks the object MODIFIED nor
		// fires an event. The event sends string values; for example, going from 3 to 4 reports
		// "3" and "4".
		_prepareForModify();
		int oldVersion = getInterfaceViewState().getVersion();
		if (oldVersion == version) {
			return;
		}
		getInterfaceViewState().setVersion(version);
		_setDataState(DataState.MODIFIED);
		if (_mRoot.isEventingEnabled()) {
			_notifyPropertyChanged("version", String.valueOf(oldVersion),
					String.valueOf(version));
		}
	}

	/**
	 * Returns the version of this object.
	 * 
	 * @return the version
	 */
	public int getVersion() {
		_prepareForRead();
		return getInterfaceViewState().getVersion();
	}

	/**
	 * Returns the metamodel release.
	 */
	public String _getMetamodelRelease() {
		// Unlike getVersion, these three getters read the state without _prepareForRead, so they
		// rely on the state already being present.
		return getInterfaceViewState()._getMetamodelRelease();
	}

	/**
	 * Returns the metamodel version.
	 */
	public String _getMetamodelVersion() {
		return getInterfaceViewState()._getMetamodelVersion();
	}

	/**
	 * Returns the metamodel timestamp.
	 */
	public String _getMetamodelTimestamp() {
		return getInterfaceViewState()._getMetamodelTimestamp();
	}

	/**
	 * Returns the absolute path to this object.
	 * 
	 * @return the absolute path, or null if not yet determined
	 */
	public MDOPath _getAbsolutePath() {
		// Returns only the cached path and does not resolve it; getAbsolutePath resolves lazily
		// and returns the string form.
		return _mAbsolutePath;
	}

	/**
	 * Sets the absolute path of this object.
	 * 
	 * @param path
	 *            The new absolute path
	 */
	public void setAbsolutePath(MDOPath path) {
		// Changes only the cached path, not the state or the DataState.
		_mAbsolutePath = path;
	}

	public SourcePathIdentifier getSourcePathIdentifier() {
		return _mSourcePathIdentifier;
	}

	public void setSourcePathIdentifier(
			SourcePathIdentifier sourcePathIdentifier) {
		_mSourcePathIdentifier = sourcePathIdentifier;
	}

	/**
	 * If this MDO's DataState is HOLLOW, check whether it still exists in the
	 * filesystem and set its DataState to INVALID if deleted in the filesystem.
	 */
	public void _checkExistence() {
		// Only HOLLOW objects are checked, because a loaded object already has its state in
		// memory. getAbsolutePath may resolve the path as a side effect.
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
		if (_mPackageToLower == null) {
			// Locale.ENGLISH keeps the result independent of the default locale, so the Turkish
			// dotless-i rule, for instance, never applies.
			_mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
		}
		return _mPackageToLower;
	}

	public String getMdoKey() {
		if (_mMdoKey == null) {
			// Joins the lower-cased package and getNameToLower() with a dot; it is computed once
			// and reset by setPackage.
			_mMdoKey = getPackageToLower() + "." + getNameToLower();
		}
		return _mMdoKey;
	}

	/**
	 * Resets both derived caches and writes the package into the state. It does not call
	 * _prepareForModify or mark the object MODIFIED, and it needs the state to exist.
	 */
	public void setPackage(String newPackage) {
		_mPackage = newPackage;
		_mPackageToLower = null;
		_mMdoKey = null;
		getInterfaceViewState().setPackage(newPackage);
	}

	public String getQualifiedName() {
		// A null or empty package yields the bare name; package "a.b" with name "V" gives "a.b.V".
		if (_mPackage != null && _mPackage.length() > 0) {
			return _mPackage + "." + _mName;
		}
		return _mName;
	}

	public void _reload() throws LoadException {
		synchronized (_mMetamodel) {
			// Skips HOLLOW objects, which have nothing loaded, NEW objects, which have nothing on
			// disk, and CANCELLED objects; any other state is re-read from the file.
			if (_getDataState() != DataState.HOLLOW
					&& _getDataState() != DataState.NEW
					&& _getDataState() != DataState.CANCELLED) {
				_load();
			}
		}
	}

	public void _load() throws LoadException {
		// Injects with a null parent path, then records the file timestamp after loading.
		_injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
		setLastModified(_mFilesystemService.getLastModified(this));
	}

	public void _save() throws SaveException {
		// After writing, the timestamp is refreshed so it matches the file just saved. Every
		// object returned by iterator(false, false, true) is marked SYNCED.
		_prepareForSave();
		_mFilesystemService.saveMDO(this);
		setLastModified(_mFilesystemService.getLastModified(this));
		MetamodelIterator it = iterator(false, false, true);
		while (it.hasNext()) {
			((DevelopmentObjectProxy) it.next())._setDataState(DataState.SYNCED);
		}
	}

	public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry) {
		// The old reference string and aggregation key are captured before anything changes,
		// because they are needed later to tell the parent about the rename.
		String lOldReferenceString = ((ReferenceManager.Reference) _getKey()).toReferenceString();
		String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
		String lRoleName = null;
		// detach from the current parent if the previous parent differs
		DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy)historyEntry.getParent();
		// If the history entry names a different parent, this object is detached from the current
		// one; the role name is kept so the object can be reattached under the same role.
		if (lPreviousParent != _mParent){
			lRoleName = _mParent._getAggregatedViaRole(this);
			_mParent._removeChildObject(this, lRoleName);
		}
		// must first clear keys of all contained objects
		// for update of object caches
		MetamodelIterator it = iterator(false, false, true);
		while (it.hasNext()) {
			((DevelopmentObjectProxy) it.next())._clearKey();
		}
		// restore name, package and path from the history entry
		_mName = historyEntry.getName();
		_mState.setName(_mName);
		setPackage(historyEntry.getPackage());
		_mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// The parent, or the root when there is no parent, is told about the refactoring only when
		// the key changed and the parent stayed the same. A parent change is handled by the
		// reattach below instead.
		if (!lOldAggregationKey.equals(_mAggregationKey) && (lPreviousParent == _mParent)) {
			if (_mParent == null) {
				((RootImpl) getRoot())._childObjectRefactored(this);
			} else {
				_mParent._childObjectRefactored(lOldReferenceString, this);
			}
		}
		if (lPreviousParent != _mParent){
			// Reattaches to the previous parent under the saved role, then points _mParent at it.
			lPreviousParent._addChildObject(this, lRoleName);
			_mParent = lPreviousParent;
		}
	}

	public void exportToFilesystem(String sourcePath) throws SaveException {
		// Both export methods hand this object to the filesystem service without changing its
		// DataState.
		_mFilesystemService.exportMDOToFilesystem(this, sourcePath);
	}

	public void exportToWriter(OutputStreamWriter writer) throws SaveException {
		_mFilesystemService.exportMDOToWriter(this, writer);
	}

	public CommitResult commitChanges() throws SaveException, DeleteException {
		// The ticket-less variant is refused in secure mode with a logged error and a
		// SecurityException; otherwise it passes a null ticket, which must still pass
		// isTicketValid.
		if (_mMetamodel.isSecureModeEnabled()) {
			String message = "operation not allowed in secure mode";
			if (sLocation.beError()) {
				sCategorySecurity.errorT(sLocation, "commitChanges()", message);
			}
			throw new SecurityException(exceptionMessage(message));
		} else {
			return commitChanges(null);
		}
	}

	public CommitResult commitChanges(MetamodelTicket ticket) throws SaveException,
			DeleteException {
		// Only a ticket accepted by the metamodel lets the object cache manager commit this
		// object.
		if (!_mMetamodel.isTicketValid(ticket)) {
			String message = "invalid ticket for this operation";
			if (sLocation.beError()) {
				sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)",
						message);
			}
			throw new SecurityException(exceptionMessage(message));
		} else {
			return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
		}
	}

	/**
	 * Rolls back the changes made to this MDO.
	 */
	public RollbackResult rollbackChanges() throws LoadException {
		// Same secure-mode gate as commitChanges, then falls through to the ticket variant with
		// null.
		if (_mMetamodel.isSecureModeEnabled()) {
			String message = "operation not allowed in secure mode";
			if (sLocation.beError()) {
				sCategorySecurity.errorT(sLocation, "rollbackChanges()", message);
			}
			throw new SecurityException(exceptionMessage(message));
		} else {
			return rollbackChanges(null);
		}
	}

	/**
	 * Rolls back the changes made to this MDO, if the ticket is valid.
	 */
	public RollbackResult rollbackChanges(MetamodelTicket ticket)
			throws LoadException {
		// Only a valid ticket lets the object cache manager roll back this object.
		if (!_mMetamodel.isTicketValid(ticket)) {
			String message = "invalid ticket for this operation";
			if (sLocation.beError()) {
				sCategorySecurity.errorT(sLocation, "rollbackChanges(MetamodelTicket)",
						message);
			}
			throw new SecurityException(exceptionMessage(message));
		} else {
			return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
		}
	}

	public TextPool getTextPool() {
		synchronized (_mMetamodel) {
			// State is loaded only for a HOLLOW object. The pool is created once with the master
			// language and a flag that is true unless the object is NEW, then registered with the
			// cache manager.
			if (_getDataState() == DataState.HOLLOW) {
				_prepareForRead();
			}
			if (_mTextPool == null) {
				_mTextPool = new TextPoolProxy(this, getInterfaceViewState()
						.getMasterLanguage(), _getDataState() != DataState.NEW);
				_mObjectCacheManager.registerTextPool(_mTextPool);
			}
			return _mTextPool;
		}
	}

	public String getMasterLanguage() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getInterfaceViewState().getMasterLanguage();
		}
	}

	public void attachChildrenObserver(DevelopmentObjectObserver observer) {
		// Registers with a fixed default event mask; the two-argument overload lets the caller
		// choose the mask.
		_mNotificationService.registerMDOObserver(this, observer, 65535);
	}

	public void attachChildrenObserver(DevelopmentObjectObserver observer,
			int eventMask) {
		_mNotificationService.registerMDOObserver(this, observer, eventMask);
	}

	public void detachChildrenObserver(DevelopmentObjectObserver observer) {
		_mNotificationService.unregisterMDOObserver(this, observer);
	}

	public void detachAllChildrenObservers() {
		_mNotificationService.unregisterAllMDOObservers(this);
	}

	/**
	 * Returns the file system timestamp of this MDO's source, taken when it
	 * was last loaded or saved.
	 */
	public long getLastModified() {
		// -1 until the first load or save sets it.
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
		// True for NEW, MODIFIED, DELETED or CANCELLED objects, and also for a SYNCED object whose
		// text pool is modified. A HOLLOW or SYNCED object with no pool, or an unmodified one,
		// returns false.
		return state == DataState.NEW || state == DataState.MODIFIED
				|| state == DataState.DELETED || state == DataState.CANCELLED
				|| (_mTextPool != null && _mTextPool.isModified());
	}

	public DevelopmentObjectProxy cacheGet(String objectPath) {
		// Returns null for an unknown path; cachePut overwrites any entry under the same path.
		return _mChildrenCache.get(objectPath);
	}

	public void cachePut(String objectPath,
			DevelopmentObjectProxy developmentObject) {
		_mChildrenCache.put(objectPath, developmentObject);
	}

	public void cacheInvalidate() {
		_mChildrenCache.clear();
	}

	public String getAbsolutePath() {
		final String method = "getAbsolutePath()";
		String result = null;
		synchronized (_mMetamodel) {
			// Resolution tries the MDO locator first and falls back to the archive manager. Any
			// Throwable from either is logged, not rethrown. A success is cached, so lookups
			// happen once; if both fail the result is null and the next call tries again.
			if (_mAbsolutePath == null) {
				try {
					_mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage,
							_mName, WebDynproMDOEnum.INTERFACEVIEW);
				} catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating,
							method, "MDOLocator "
									+ _mRoot._getMDOLocator()
									+ " threw exception: ");
				}
				if (_mAbsolutePath == null) {
					try {
						_mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(
								_mPackage, _mName, WebDynproMDOEnum.INTERFACEVIEW);
					} catch (Throwable t) {
						sLoggingService.logException(t, sLocation,
								sCategoryMDOLocating, method,
								"ArchiveManager threw exception: ");
					}
				}
			}
			result = (_mAbsolutePath == null) ? null : _mAbsolutePath.getAbsolutePath();
		}
		return result;
	}

	public MDOEnum _getType() {
		return WebDynproMDOEnum.INTERFACEVIEW;
	}

	/**
	 * Tells whether this InterfaceView is related to an object at its
	 * association with the name Window.
	 * 
	 * @return true if the InterfaceView is related to an object at its
	 *         association with the name Window.
	 */
	public boolean hasWindow() {
		synchronized (_mMetamodel) {
			// Goes through getWindow, so an unresolvable stored reference counts as having no
			// window.
			return getWindow() != null;
		}
	}

	public void setWindow(Window object) {
		final String method = "setWindow()";
		synchronized (_mMetamodel) {
			// Checks run in order: same root, then no change, then write permission; only then are
			// both sides updated.
			if ((object != null) && (object.getRoot() != _mRoot)) {
				throw new IllegalObjectException(
						"Object belongs to different address space!");
			}
			if (getWindow() == object) {
				return;
			}
			if (!canSetWindow(object)) {
				if (sLocation.beError()) {
					sCategoryObjectAccess
							.errorT(
									sLocation,
									"setWindow()",
									"attempt to set bidirectional relation without necessary write permissions from: "
											+ _getKey() + " to: "
											+ ((DevelopmentObjectProxy) object)._getKey());
				}
				throw new ObjectNotModifiableException(
						this,
						"Attempt to set bidirectional relation without necessary write permissions from: "
								+ _getKey() + " to: "
								+ ((DevelopmentObjectProxy) object)._getKey());
			}
			// _setWindow updates this side and unlinks the previous window; the new window's
			// _setInterfaceView then sets its own back-reference.
			_setWindow((WindowProxy) object);
			if (object != null) {
				((WindowProxy) object)._setInterfaceView(this);
			}
		}
	}

	public boolean canSetWindow(Window object) {
		synchronized (_mMetamodel) {
			if ((object != null) && (object.getRoot() != _mRoot)) {
				return false;
			}
			Window lWindow = getWindow();
			if (lWindow == object) {
				return true;
			}
			// When the target changes, this object must be writable, the new window must accept
			// clearing its interface view, and the current window must be writable because it will
			// be unlinked. A different root always gives false; the current target always gives
			// true.
			return !isReadOnly() && ((object == null) || object.canSetInterfaceView(null))
				&& ((lWindow == null) || !lWindow.isReadOnly());
		}
	}

	/**
	 * Package-private helper that changes only this side and unlinks the old window; the new
	 * window's back-reference is left to the caller.
	 */
	void _setWindow(WindowProxy object) {
		final WindowProxy lOldProxy = (WindowProxy) getWindow();
		if (object == lOldProxy) {
			return;
		}
		_prepareForModify();
		if (lOldProxy != null) {
			// The old window is unlinked before the new reference is stored.
			lOldProxy._unsetInterfaceView();
		}
		if (object != null) {
			// Stores the window's reference, not the proxy, so getWindow resolves it again on each
			// read.
			getInterfaceViewState().setWindow(object._getReference());
		} else {
			getInterfaceViewState().setWindow(null);
		}
		_setDataState(DataState.MODIFIED);
		if (_mRoot.isEventingEnabled()) {
			DevelopmentObjectKey lKey = null;
			if (lOldProxy != null) {
				lKey = lOldProxy._getKey();
			}
			// The event carries the old window's key, or null if there was none, and the new
			// object.
			_notifyReferencedObjectChanged("Window", lKey, object);
		}
	}

	/**
	 * Clears the reference without checking it and, unlike _setWindow, does not call back into the
	 * old window. The old proxy is looked up first so the event can carry its key.
	 */
	void _unsetWindow() {
		_prepareForModify();
		final WindowProxy lOldProxy = (WindowProxy) getWindow();
		getInterfaceViewState().setWindow(null);
		_setDataState(DataState.MODIFIED);
		if (_mRoot.isEventingEnabled()) {
			DevelopmentObjectKey lKey = null;
			if (lOldProxy != null) {
				lKey = lOldProxy._getKey();
			}
			_notifyReferencedObjectChanged("Window", lKey, null);
		}
	}

	/**
	 * Returns the object related to this InterfaceView at its association with
	 * the name Window.
	 * 
	 * @return the object related to this InterfaceView at its association with
	 *         the name Window.
	 */
	public Window getWindow() {
		final String method = "getWindow()";
		synchronized (_mMetamodel) {
			_prepareForRead();
			WindowProxy lResult = null;
			// A missing target converts the stored reference into an unresolvable one with the
			// same package, name, type and path. An unresolvable reference whose target now exists
			// is swapped back to the target's own reference. Neither swap marks the object
			// MODIFIED, and an unresolved target returns null.
			if (getInterfaceViewState().getWindow() != null) {
				// get the reference that is stored inside the
				// state object from the reference manager (to ensure
				// consistency)
				ReferenceManager.Reference lReference = getInterfaceViewState().getWindow();
				if (_mMetamodel.objectExists(lReference)) {
					lResult = (WindowProxy) _mMetamodel.getObjectFromKey(lReference);
				}
				if (lResult == null
						&& !(lReference instanceof ReferenceManager.UnresolvableReference)) {
					// keep this reference unresolvable
					ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager
							.getUnresolvableReference(lReference.getMDOPackage(),
									lReference.getMDOName(), lReference.getMDOType(),
									lReference.getPath());
					getInterfaceViewState().setWindow(unresolvableRef);
				} else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference){
					// resolvable objects should be referenced via a resolvable reference
					getInterfaceViewState().setWindow(lResult._getReference());
				}
			}
			return lResult;
		}
	}

	public void _delete(boolean unsetAssociations) throws DeleteException {
		// The superclass delete runs first. The window link is cleared only when unsetAssociations
		// is true, but removal from a ComponentInterfaceProxy parent always happens.
		super._delete(unsetAssociations);
		if (unsetAssociations) {
			WindowProxy lOldProxy = (WindowProxy) getWindow();
			if (lOldProxy != null) {
				lOldProxy._unsetInterfaceView();
			}
		}
		// remove this object from parents collection
		if (_mParent != null
				&& _mParent instanceof ComponentInterfaceProxy) {
			((ComponentInterfaceProxy) _mParent)._removeInterfaceView(this);
		}
	}

	/**
	 * Compares this object's state, and its associations if requested by the
	 * compare service, to another object
	 * 
	 * @param object
	 *            Object to compare with
	 * @param compareService
	 *            Object
	 * @return boolean true, if objects are equal
	 */
	public boolean _isEqualTo(DevelopmentObject object,
			CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}
		// The argument must be an InterfaceViewProxy, as the cast assumes.
		InterfaceViewProxy lProxy = (InterfaceViewProxy) object;
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}
		if (compareService.getIncludeAssociations()) {
			// Within one metamodel, windows are compared by identity unless both are inner objects
			// of the compared trees; then the compare service decides whether they correspond.
			if (getMetamodel() == lProxy.getMetamodel()) {
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getWindow();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy
						.getWindow();
				// if the other object is an inner object of one metamodel
				// and the counterpart is an association in the other one
				// check if both associations point to the same inner object
				if (compareService.isInnerObject1(object1)
						&& compareService.isInnerObject2(object2)) {
					if (!compareService.associateSameInnerObject(object1, object2)) {
						return false;
					}
				} else if (object1 != object2) {
					return false;
				}
			} else {
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getWindow();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy
						.getWindow();
				// Across metamodels, two null windows are equal and exactly one null is unequal
				// (the XOR check). Otherwise inner objects go to the compare service and all
				// others are compared by key.
				if (object1 != null || object2 != null) {
					if (object1 == null ^ object2 == null) {
						return false;
					}
					if (compareService.isInnerObject1(object1)
							&& compareService.isInnerObject2(object2)) {
						if (!compareService.associateSameInnerObject(object1,
								object2)) {
							return false;
						}
					} else if (!object1._getKey().equals(object2._getKey())) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Computes the differences between this object's state, and its
	 * associations if requested by the compare service, and another object
	 * 
	 * @param object
	 *            Object to compare with
	 * @param compareService
	 *            Object
	 */
	public void _compareTo(DevelopmentObjectProxy object,
			CompareService compareService, boolean isRootObject) {
		InterfaceViewProxy lProxy = (InterfaceViewProxy) object;
		super._compareTo(object, compareService, isRootObject);
		// Compares state before the Window association.
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
		if (compareService.getIncludeAssociations()) {
			// Passes both the resolved windows and the raw stored references, so a delta can be
			// computed even when a window is unresolvable.
			compareService.computeDeltaForSingleAssociation(this, "Window",
					(DevelopmentObjectProxy) getWindow(),
					(DevelopmentObjectProxy) lProxy.getWindow(),
					getInterfaceViewState().getWindow(), lProxy
							.getInterfaceViewState().getWindow());
		}
	}

	private InterfaceViewState getInterfaceViewState() {
		// Returns null until a state has been created, loaded or injected.
		return (InterfaceViewState) _mState;
	}

	// //////////////////////////////////////////////////////////////
	//
	// MetaData methods
	//
	// //////////////////////////////////////////////////////////////

	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	public static MetaClassImpl _getMetaClass() {
		// The first call triggers MetaClassHolder's initializer.
		return MetaClassHolder.metaClass;
	}

	public String _getClassName() {
		return "InterfaceView";
	}

	public Vector _validate() {
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {
			// Adds no checks of its own and runs the superclass validation under the metamodel
			// lock.
			lResult.addAll(super._validate());
		}
		return lResult;
	}

	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append("InterfaceView[" + _getDataState() + ",MDO]:" + " Key="
				+ _getKey() + System.getProperty("line.separator"));
		// For HOLLOW objects it stops after the header line, so no further properties are read.
		if (_getDataState() == DataState.HOLLOW) {
			return lText.toString();
		}
		lText.append(" ->lifespan: " + getLifespan()
				+ System.getProperty("line.separator"));
		lText.append(" ->name: " + getName()
				+ System.getProperty("line.separator"));
		lText.append(" ->type: " + getType()
				+ System.getProperty("line.separator"));
		return lText.toString();
	}
}

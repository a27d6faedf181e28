package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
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
import com.sap.ide.metamodel.core.refactoring.MDORefactoringHistoryEntryImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.RollbackResult;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.accessibility.AccessibilityInfo;
import com.sap.ide.metamodel.webdynpro.enums.LabelSupportEnum;
import com.sap.ide.metamodel.webdynpro.enums.UIElementCategoryEnum;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementDefinition;
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Metamodel Proxy for class UIElementDefinition.
 * 
 */
class UIElementDefinitionProxy extends ViewElementDefinitionProxy implements UIElementDefinition, CoreMainDevelopmentObject {

	
	
	
	/**
	 * Singleton class holding the meta class instance.
	 */
	private static class MetaClassHolder {
		static WebDynproMetaClass metaClass = null;
		// initialization for meta class
		static {
			String[][] lProperties = new String[][] {
			{"category", "UIElementCategoryEnum", "com.sap.ide.metamodel.webdynpro.enums.UIElementCategoryEnum", "none", "255", "false"},
			{"isViewContainerUIElement", "Boolean", "boolean", "false", "255", "false"},
			{"labelSupport", "LabelSupportEnum", "com.sap.ide.metamodel.webdynpro.enums.LabelSupportEnum", "none", "255", "false"}};
			
			String[][] lOverriddenDefaultValues = new String[][] {	
			};

			String[][] lOutgoingAggregations = new String[][] {
			{"AccessibilityInfo", "AccessibilityInfo", "single", "AccessibilityInfo", "false", "", "normal", ""}};
			String[][] lIncomingAggregations = new String[][] {
			{"UIElementLibrary", "UIElementContainerDefinitions" },
			{"UIElementLibrary", "UIElementDefinitions" },
			{"UIElementLibrary", "ViewElementDefinitions" }};
			String[][] lAssociations = new String[][] {
			};
			String[][] lIncomingAssociations = new String[][] {
			};
			
			String[] lSubClasses = new String[] {
			};

	  	metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementDefinition",
	  	                                   															 "ViewElementDefinition", 
	  	                                   															 lSubClasses, false, true,
	  	                                   															 lProperties, lOverriddenDefaultValues,
	  	                                   															 lOutgoingAggregations, lIncomingAggregations,
	  	                                   															 lAssociations, lIncomingAssociations,
	  	                                   															 "wduielementdef", "");
		}
	}
	
/**
 * Location.
 */
private static final Location sLocation = Location.getLocation ("com.sap.ide.metamodel.webdynpro.implementation.UIElementDefinitionProxy");

	
	private AccessibilityInfoProxy mAccessibilityInfo = null;
	protected String _mPackage;
	protected String _mPackageToLower;
	protected String _mMdoKey;

	protected TextPoolProxy _mTextPool = null;

	protected MDOPath _mAbsolutePath = null;
	protected SourcePathIdentifier _mSourcePathIdentifier = null;

	// timestamp saving data
	private long _mLastModified = -1;
	private long _mLastSynced = -1;
		
	private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<String, DevelopmentObjectProxy>();

	
	public DevelopmentObjectProxy getRelationVariable(Relation relation) {
		DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
		if (lProxy != null)  return lProxy;
		if (relation.getName().equals("AccessibilityInfo")) return mAccessibilityInfo;
		return null;
	}
	
	
	
	
	
	/**
	 * Protected default constructor.
	 */
	protected UIElementDefinitionProxy() {
	}


	/**
	 * Creates a proxy for the given package, name and parent.
	 */
	public UIElementDefinitionProxy(RootImpl root, String uIElementDefinitionPackage, String uIElementDefinitionName, DevelopmentObjectProxy parent) {
		_initialize(root);
		_mName = uIElementDefinitionName;
		_mParent = parent;
		_mPackage = uIElementDefinitionPackage;
		_mObjectCacheManager.registerMDOInstance(this);
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}

	
	/**
	 * Answers the DevelopmentObjectEnum for this client instance.
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.UIELEMENTDEFINITION;
	}
	
	
	/**
	 * Accepts a Visitor according to the Visitor Pattern.
	 * Only visitors implementing WebDynproVisitor are served; others are ignored.
	 */
	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof WebDynproVisitor) {
			((WebDynproVisitor) visitor).visitUIElementDefinition(this);
		}
	}
	
	
	protected DevelopmentObjectState _createState() {
		_mState = new UIElementDefinitionState();
		// immediately set data state to NEW!
		_setDataState(DataState.NEW);
		// set state name, package's etc.
		_mState.setName(_mName);
		((UIElementDefinitionState)_mState).setPackage(_mPackage);
		((UIElementDefinitionState)_mState).setMasterLanguage(_mMetamodel.getLanguage());
		((UIElementDefinitionState)_mState).setVersion (_getRootMDO().getVersion());
		((UIElementDefinitionState)_mState).setParent(_mParent._getReference());
		return _mState;
	}
	
	
	/**
	 * Internal method to get a vector of all children of this MDO.
	 * @param includeMDOs if <code>true</code> objects with subtype MDO will be included
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren(boolean)
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		if (mAccessibilityInfo != null) {
			lResult.add(mAccessibilityInfo);
		}
		return lResult;
	}
	
	public String _getAggregatedViaRole( DevelopmentObjectProxy child ) {
		
		// make sure MDO is in correct life cycle state
		_prepareForRead();
		
		String lRole = super._getAggregatedViaRole(child);
		// super implementation already found a role
		if (!lRole.equals("")) {
			return lRole;
		}
		if ( mAccessibilityInfo == child)
		return  "AccessibilityInfo{1}" ;
		return "";
	}
	
	
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectState(String, DevelopmentObjectState)
	 */
	protected void _injectState(final String parentPath, DevelopmentObjectState state) {
		
		// invalidate children cache
		cacheInvalidate();
		
		// set this proxy's state
		_mState = state;
		// delegate to super class to inject sub states
		super._injectState(parentPath, state);

		
		// oneSubObject
		if (mAccessibilityInfo != null) {
			// The state may hold no AccessibilityInfo even though a proxy exists; the null test
			// comes before the cast so a removed child falls through to the replacement branch
			// below.
			Object lObject = getUIElementDefinitionState().getAccessibilityInfo();
			// same states? - reuse the existing proxy
			if (lObject != null && ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mAccessibilityInfo.getName())) {
				if (lObject instanceof DevelopmentObjectState) {


					// The child path is relative to the root MDO, e.g. parentPath "Lib/Def" gives
					// "Lib/Def/AccessibilityInfo"; a null parentPath means this object is the root
					// and the bare role name is used.
					final String childPath = (parentPath != null) ? (parentPath + "/AccessibilityInfo") : "AccessibilityInfo";
					// The children cache was cleared at the top of this method, so every reused or
					// new child proxy has to be put back before its own state is injected.
					this._getMDO().cachePut(childPath, mAccessibilityInfo);

					
					mAccessibilityInfo._injectState(childPath, (DevelopmentObjectState)lObject);
				}
			}
			// subobject states are not equal - delete old proxy and create new one
			else {
				// A HOLLOW proxy was never loaded and has nothing to tear down; only loaded
				// proxies are deleted before being replaced.
				if (mAccessibilityInfo._getDataState() != DataState.HOLLOW)  {
					mAccessibilityInfo._deleteInternal();		
				}
				if (lObject != null) { 
					final DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
					mAccessibilityInfo   = new AccessibilityInfoProxy(_mRoot, lState.getName(), this);

					final String childPath = (parentPath != null) ? (parentPath + "/AccessibilityInfo") : "AccessibilityInfo";
					this._getMDO().cachePut(childPath, mAccessibilityInfo);

					mAccessibilityInfo._injectState(childPath, lState);
				}
				else {
					// The loaded state no longer holds this child, so the stale proxy is dropped.
					mAccessibilityInfo   = null;
				}	
			}
		}
		// no sub object proxy available but subobject state - create proxy with subobject state
		else if (getUIElementDefinitionState().getAccessibilityInfo() != null) {
		   Object lObject = getUIElementDefinitionState().getAccessibilityInfo();
		   final DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
		   mAccessibilityInfo   = new AccessibilityInfoProxy(_mRoot, lState.getName(), this);

			final String childPath = (parentPath != null) ? (parentPath + "/AccessibilityInfo") : "AccessibilityInfo";
			this._getMDO().cachePut(childPath, mAccessibilityInfo);

			mAccessibilityInfo._injectState(childPath, lState);


		}				
		// (re)set parent
		if (_mParent==null) {
			ReferenceManager.Reference lReference = getUIElementDefinitionState().getParent();		
			DevelopmentObjectProxy lParentMDO = null;
			lParentMDO = _mObjectCacheManager.getMDOInstance ("WebDynpro", 
					lReference.getMDOPackage(), 
					lReference.getMDOName(), 
					lReference.getMDOType());
			// The owning library is not cached yet, so a hollow proxy is created for it and its
			// existence is checked on disk below.
			if (lParentMDO == null)
			{
			lParentMDO = new UIElementLibraryProxy (_mRoot, 
					lReference.getMDOPackage(),
					lReference.getMDOName());
			}
			((CoreMainDevelopmentObject)lParentMDO)._checkExistence();
			// An invalid parent, whose file is missing, leaves this object without a parent rather
			// than pointing at a library that cannot be loaded.
			if ( lParentMDO._isValid()) {
				_mParent = sObjectPathResolver.getObjectFromPath(lParentMDO, lReference.getPath());
			}
			else {
				_mParent = null;
			}
		}			
		// set fixed dataState
		_setDataState(DataState.SYNCED);
	}

	
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectStateFromClipboard(DevelopmentObjectState, HashMap, HashMap, SourcePathIdentifier)
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates,  SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// set this proxie's state
		_mState = state;

		// Language states are keyed by the object state they belong to.
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);

		if (lLanguageState != null) {
			_mTextPool = new TextPoolProxy(this, lLanguageState);
			_mObjectCacheManager.registerTextPool(_mTextPool);

			// remove textPool entry so it gets not parsed by super class again.
			languageStates.remove(state);
		}


		// delegate to super class to inject sub states
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

		// check if object state has any sub objects --> create proxy and inject sub object state
			if (getUIElementDefinitionState().getAccessibilityInfo() != null) {
				Object lObject = getUIElementDefinitionState().getAccessibilityInfo();
				DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
				mAccessibilityInfo = new AccessibilityInfoProxy(_mRoot, lState.getName(), this);
				mAccessibilityInfo._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}


		// set fixed dataState
		_setDataState(DataState.NEW);
	}
	
	
	/**
	 * Opposite of copy, just in stepping back in the aggregation hierarchy.
	 * @param aggregation
	 * @param targetAggregations
	 * @param objectStates
	 * @param languageStates
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_clipboardPaste(AggregationImpl, HashMap, ArrayList, HashMap, HashMap, SourcePathIdentifier)
	 */
	public ArrayList _clipboardPaste (AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// prepare for modify
		try {
			_prepareForModify ();
		}
		catch (Exception ex) {
			throw new CreateException(ex);
		}	

		ArrayList lResult = new ArrayList ();

		// check if aggregation is child aggregation
		if (aggregation != null)  {
			// get all child aggregations for this class
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// if aggregation is empty or contains relevant child aggregation
			// continue processing
			if (!lAggregations.contains(aggregation)) return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
		}					
		boolean lModified = false;
		// find relevant states and inject into new objects
		Iterator it = objectStatesOrdered.iterator();
		while (it.hasNext())
		{
			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();



			// create sub object 'AccessibilityInfo' - enforce singular aggregation!
			if (lState.getClass() == AccessibilityInfoState.class) {
				// AccessibilityInfo is a single aggregation; pasting a second one fails instead of
				// replacing the existing child.
				if (this.hasAccessibilityInfo()) {
					String lMessage = "\"AccessibilityInfo\" already exists (this: " + _getKey() + ")";
					if ( sLocation.beError() ) {
						this.sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage);
					}					
					throw new CreateException(exceptionMessage (lMessage));
				} 
				else {
					AccessibilityInfoProxy lProxy =	new AccessibilityInfoProxy(_mRoot, lState.getName(), this);

					// The field is set before injection so that lookups made by the child during
					// injection already find it.
					mAccessibilityInfo = lProxy;

					getUIElementDefinitionState().setAccessibilityInfo((AccessibilityInfoState)lState);
					try {
						lProxy._injectStateFromClipboard(lState, objectStates,languageStates, sourcePathIdentifier);		
					}
					catch (CreateException ex) {
						// A failed injection removes the half-built child again before the
						// exception is passed on.
						lProxy._deleteInternal();
						throw ex;
					}
					// remove state from list
					it.remove();

					//  notify about creation of new sub object
					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated("AccessibilityInfo", lProxy);						
						lProxy._notifyObjectCreated();
					}
						lModified = true;
						lResult.add(lProxy);

				}
			}


		}

		if (lModified) {
			_setDataState(DataState.MODIFIED);
		}			

		// if there are objectStates left --> call parent implementation...
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
				languageStates, sourcePathIdentifier));
			}		
		//... or return result

		return lResult;
	}
	
	
	/**
	 * Delegates to the parent implementation.
	 * @param oldAggregationKey
	 * @param childObject 
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		// call parent implementation
		super._childObjectRefactored(oldAggregationKey, childObject);
	}
	
	
	/**
	 * _removeChildObject
	 * @param object
	 * @param roleName
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(DevelopmentObjectProxy, String)
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// must not be in life cycle state HOLLOW, INVALID or DELETED
		_prepareForModify();
	
		super._removeChildObject(object, roleName);
		
		//One-Aggregation
		if (roleName.equals("AccessibilityInfo{1}")) {
			 mAccessibilityInfo   = null;
			 getUIElementDefinitionState().setAccessibilityInfo(null);
		}

		
		// set data state
		_setDataState(DataState.MODIFIED);
	}
	
	
	/**
	 * _addChildObject
	 * @param object
	 * @param roleName
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject(DevelopmentObjectProxy, String)
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		// must not be in life cycle state HOLLOW, INVALID or DELETED
		_prepareForModify();
		super._addChildObject(object, roleName);
						//One-Aggregation
		if (roleName.equals("AccessibilityInfo{1}")) {
			mAccessibilityInfo  = (AccessibilityInfoProxy)object;
			getUIElementDefinitionState().setAccessibilityInfo((AccessibilityInfoState)mAccessibilityInfo._getState());
		}
						
						// set data state
						_setDataState(DataState.MODIFIED);
	}
	
	
	/**
	 * @param version
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#setVersion(int)
	 */
	public void setVersion(int version) {
		// prepare for modify
		_prepareForModify();
		int oldVersion = getUIElementDefinitionState().getVersion();
		// An unchanged version is a no-op, so no MODIFIED state and no event are produced.
		if ( oldVersion == version ) return;
		getUIElementDefinitionState().setVersion(version);		
		// set data state
		_setDataState(DataState.MODIFIED);
		// notify about property change if eventing is enabled
		if (_mRoot.isEventingEnabled()) {
			_notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
		}
	}
	
	
	/**
	 * @return version
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#getVersion()
	 */
	public int getVersion() {
		// make sure data is valid and up to date
		_prepareForRead();
		// pass call to state
	    return getUIElementDefinitionState().getVersion();
	}
	
	
	/**
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#_getMetamodelRelease()
	 */
	public String _getMetamodelRelease() {
		return getUIElementDefinitionState()._getMetamodelRelease();
	}
	
	
	/**
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#_getMetamodelVersion()
	 */
	public String _getMetamodelVersion() {
		return getUIElementDefinitionState()._getMetamodelVersion();
	}
	
	
	/**
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#_getMetamodelTimestamp()
	 */
	public String _getMetamodelTimestamp() {
		return getUIElementDefinitionState()._getMetamodelTimestamp();
	}
	
	
	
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
		this._mSourcePathIdentifier = sourcePathIdentifier;
	}

	public void _checkExistence() {
		if (_getDataState() == DataState.HOLLOW) {
			// Only a HOLLOW object is checked against the file system; a loaded or new object
			// keeps its state even if the file is gone.
			if (!_mFilesystemService.fileExists(getAbsolutePath())) {
				_setDataState(DataState.INVALID);
			}
		}
	}
	
	public String getPackage() {
		return _mPackage;
	}

	public String getPackageToLower() {
		if (_mPackageToLower == null)
			_mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
		return _mPackageToLower;
	}

	/**
	 * The key is cached; setPackage resets it. Example: package "Com.Lib" with name "Button" gives
	 * "com.lib.button".
	 */
	public String getMdoKey () {
		if (_mMdoKey == null)
			_mMdoKey = getPackageToLower() + "." + getNameToLower();
		return _mMdoKey;
	}

	public void setPackage(String newPackage) {		
		_mPackage = newPackage;
		// Both derived caches are reset so the next read recomputes them from the new package.
		_mPackageToLower = null;
		_mMdoKey = null;
		getUIElementDefinitionState().setPackage(newPackage);
	}

	public String getQualifiedName() {
		// A null or empty package yields just the name, with no leading dot.
		if (_mPackage != null && _mPackage.length() > 0)
			return _mPackage + "." + _mName;
		else
			return _mName;
	}

	public void _reload() throws LoadException {
		synchronized (_mMetamodel) {
			// Objects that were never loaded, are new, or were cancelled have nothing on disk to
			// reload from.
			if (_getDataState() != DataState.HOLLOW
					&& _getDataState() != DataState.NEW
					&& _getDataState() != DataState.CANCELLED) {
				_load();
			}
		}
	}
	
	public void _load() throws LoadException {
		// A null parent path makes this object the root of the child path cache.
		_injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
		// The timestamp is taken after loading so later change checks compare against the loaded
		// file.
		setLastModified(_mFilesystemService.getLastModified(this));
	}

	public void _save() throws SaveException {
		_prepareForSave();
		_mFilesystemService.saveMDO(this);
		setLastModified(_mFilesystemService.getLastModified(this));
		// After saving, this object and all its aggregated children are marked SYNCED.
		MetamodelIterator it = iterator(false, false, true);
		while (it.hasNext()) {
			((DevelopmentObjectProxy) it.next())._setDataState(DataState.SYNCED);
		}
	}

	public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry) {
		// remember old MDO key (needed to send notification later)
		String lOldReferenceString = ((ReferenceManager.Reference) _getKey()).toReferenceString();
			
		String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
		
		// remove MDO from aggregation if new parent is different from the old one
		String lRoleName = null;
		DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy) historyEntry.getParent();
		// remove MDO from aggregation at its current/old position
		if (lPreviousParent != _mParent) {
			lRoleName = _mParent._getAggregatedViaRole( this );
			_mParent._removeChildObject(this, lRoleName);
		}		
		
		// clear old key
		
		MetamodelIterator it = iterator(false, false, true);
		while (it.hasNext()) {
			((DevelopmentObjectProxy) it.next())._clearKey();
		}
		
		// set name, package and path
		_mName = historyEntry.getName();
		_mState.setName(_mName);
		setPackage(historyEntry.getPackage());
		_mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);
		
		// get and set new key
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		
		// notify about refactoring change
		if (!lOldAggregationKey.equals(_mAggregationKey) && lPreviousParent == _mParent) {
			if (_mParent == null) {
				((RootImpl)getRoot())._childObjectRefactored(this);
			} else {
				_mParent._childObjectRefactored(lOldReferenceString, this);
			}
		}
		
		// if the MDO was moved to a different parent, add it now to that parent's aggregation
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

	public CommitResult commitChanges() throws SaveException, DeleteException {
		// In secure mode the ticketless call is refused; callers must pass a valid ticket.
		if (_mMetamodel.isSecureModeEnabled()) {
			String message = "operation not allowed in secure mode";
			if (sLocation.beError()) {
				sCategorySecurity.errorT(sLocation, "commitChanges()", message);
			}
			throw new SecurityException(exceptionMessage(message));
		}
		// Outside secure mode a null ticket is passed on, and the overload checks it with
		// isTicketValid.
		return commitChanges(null);
	}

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

	public RollbackResult rollbackChanges() throws LoadException {
		// Same secure-mode rule as commitChanges: without secure mode the null ticket goes through
		// isTicketValid.
		if (_mMetamodel.isSecureModeEnabled()) {
			String message = "operation not allowed in secure mode";
			if (sLocation.beError()) {
				sCategorySecurity.errorT(sLocation, "rollbackChanges()", message);
			}
			throw new SecurityException(exceptionMessage(message));
		}
		return rollbackChanges(null);
	}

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
	
	public TextPool getTextPool() {
		//synchronize on _mMetamodel in order to prevent creating several text pools if several threads access getTextPool at the same time.
		synchronized (_mMetamodel) {		
			if (_getDataState() == DataState.HOLLOW) {
				_prepareForRead();
			}
			if (_mTextPool == null) {
				// The last flag tells the text pool whether there is stored text to read; a NEW
				// object has none yet.
				_mTextPool = new TextPoolProxy(this, getUIElementDefinitionState().getMasterLanguage(), (_getDataState() != DataState.NEW));
				_mObjectCacheManager.registerTextPool(_mTextPool);
			}
			return _mTextPool;
		}
	}
	
	public String getMasterLanguage() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getUIElementDefinitionState().getMasterLanguage();
		}
	}
		
	public void attachChildrenObserver(DevelopmentObjectObserver observer) {
		// register for all event categories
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
		
	/**
	 * Pending text changes count too, so an otherwise SYNCED object still needs a commit when its
	 * text pool was modified.
	 */
	public boolean needsCommit() {
		DataState state = _getDataState();
		return (state == DataState.NEW
				|| state == DataState.MODIFIED
				|| state == DataState.DELETED
				|| state == DataState.CANCELLED
				|| (_mTextPool != null && _mTextPool.isModified()));
	}
	
	public DevelopmentObjectProxy cacheGet(String objectPath) {
		return _mChildrenCache.get(objectPath);
	}
	
	public void cachePut(String objectPath, DevelopmentObjectProxy developmentObject) {
		_mChildrenCache.put(objectPath, developmentObject);
	}
	
	public void cacheInvalidate() {
		_mChildrenCache.clear();		
	}

	public String getAbsolutePath() {
		final String method = "getAbsolutePath()";
		//synchronize on _mMetamodel in order to prevent several call to the MDOLocatorService at the same time just to get the same result.
		synchronized (_mMetamodel) {
			if (_mAbsolutePath == null) {
				// use MDOLocator or ArchiveManager to retrieve absolute path
				try {
					// Failures of the locator are logged and swallowed so the archive manager can
					// still be tried next.
					_mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.UIELEMENTDEFINITION);
				} catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
				}
				if (_mAbsolutePath == null) {
					try {
						_mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.UIELEMENTDEFINITION);
					} catch (Throwable t) {
						sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
					}
				}
			}	
			// Null is returned when neither the locator nor the archive manager found a path; a
			// later call tries again because nothing was cached.
			return (_mAbsolutePath == null ? null : _mAbsolutePath.getAbsolutePath());
		}		
	}

	
	/**
	 * Answers the MDOEnum for this client instance.
	 */
	public MDOEnum _getType() {
		return WebDynproMDOEnum.UIELEMENTDEFINITION;
	}
	
	
	// Properties 
	
	
	/**
	 * @param value [UIElementCategoryEnum]
	 * @see com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementDefinition#setCategory(UIElementCategoryEnum)
	 */
	public void setCategory(UIElementCategoryEnum value) {
	synchronized (_mMetamodel) {		
		// prepare for modify
		_prepareForModify();
		String lOldValue = String.valueOf(getUIElementDefinitionState().getCategory());
		// Comparison is on the string form, so setting the current value sends no event and leaves
		// the data state unchanged.
		if ( lOldValue.equals ( value.toString() )) return;
		getUIElementDefinitionState().setCategory (value.toString());
		// set data state
		_setDataState(DataState.MODIFIED);
		// notify about property change if eventing is enabled
		if (_mRoot.isEventingEnabled()) {
			_notifyPropertyChanged("category", lOldValue, String.valueOf(value));
		}
		}
	}
	
	
	/**
	 * @return category [UIElementCategoryEnum]
	 * @see com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementDefinition#getCategory()
	 */
	public UIElementCategoryEnum getCategory() {
		synchronized (_mMetamodel) {		
		_prepareForRead();
		return UIElementCategoryEnum.valueOf(getUIElementDefinitionState().getCategory());
		}
	}
	
	
	/**
	 * @param value [boolean]
	 * @see com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementDefinition#setIsViewContainerUIElement(boolean)
	 */
	public void setIsViewContainerUIElement(boolean value) {
	synchronized (_mMetamodel) {		
		// prepare for modify
		_prepareForModify();
		String lOldValue = String.valueOf(getUIElementDefinitionState().getIsViewContainerUIElement());
		// The boolean is compared through its string form, "true" or "false", just like the enum
		// properties.
		if ( lOldValue.equals ( String.valueOf(value) )) return;
		getUIElementDefinitionState().setIsViewContainerUIElement (value);
		// set data state
		_setDataState(DataState.MODIFIED);
		// notify about property change if eventing is enabled
		if (_mRoot.isEventingEnabled()) {
			_notifyPropertyChanged("isViewContainerUIElement", lOldValue, String.valueOf(value));
		}
		}
	}
	
	
	/**
	 * @return isViewContainerUIElement [boolean]
	 * @see com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementDefinition#getIsViewContainerUIElement()
	 */
	public boolean getIsViewContainerUIElement() {
		synchronized (_mMetamodel) {		
		_prepareForRead();
		return getUIElementDefinitionState().getIsViewContainerUIElement();
		}
	}
	
	
	/**
	 * @param value [LabelSupportEnum]
	 * @see com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementDefinition#setLabelSupport(LabelSupportEnum)
	 */
	public void setLabelSupport(LabelSupportEnum value) {
	synchronized (_mMetamodel) {		
		// prepare for modify
		_prepareForModify();
		String lOldValue = String.valueOf(getUIElementDefinitionState().getLabelSupport());
		if ( lOldValue.equals ( value.toString() )) return;
		getUIElementDefinitionState().setLabelSupport (value.toString());
		// set data state
		_setDataState(DataState.MODIFIED);
		// notify about property change if eventing is enabled
		if (_mRoot.isEventingEnabled()) {
			_notifyPropertyChanged("labelSupport", lOldValue, String.valueOf(value));
		}
		}
	}
	
	
	/**
	 * @return labelSupport [LabelSupportEnum]
	 * @see com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementDefinition#getLabelSupport()
	 */
	public LabelSupportEnum getLabelSupport() {
		synchronized (_mMetamodel) {		
		_prepareForRead();
		return LabelSupportEnum.valueOf(getUIElementDefinitionState().getLabelSupport());
		}
	}
	
	
	
	
	
	/**
	 * @see com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementDefinition#createAccessibilityInfo()
	 */
	public AccessibilityInfo createAccessibilityInfo() throws CreateException {
		return createAccessibilityInfo ("AccessibilityInfo");
	}
	
	
	/**
	 * @see com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementDefinition#createAccessibilityInfo(String)
	 */
	public AccessibilityInfo createAccessibilityInfo (String accessibilityInfoName) throws CreateException {
	    final String method = "createAccessibilityInfo()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					// The name is checked before the single-child rule, so an illegal name is
					// reported even when an AccessibilityInfo already exists.
					sNamingService.checkDevelopmentObjectName(accessibilityInfoName);
				}
				catch (IllegalNamingException ex) {
					final String lMessage = "AccessibilityInfo name \"" + accessibilityInfoName + "\" is empty or contains illegal characters";
					if ( sLocation.beError() ) {
						this.sCategoryMisc.errorT( sLocation, method, lMessage );
					}
					throw new CreateException(lMessage, ex);
				}
				if (this.hasAccessibilityInfo()) {
					String lMessage = "\"AccessibilityInfo\" already exists (this: " + _getKey() + ")";
					if ( sLocation.beError() ) {
						this.sCategoryMisc.errorT( sLocation, method, lMessage);
					}					
					throw new CreateException(lMessage);
				} 
				else{	
				
					mAccessibilityInfo  = new AccessibilityInfoProxy(_mRoot, accessibilityInfoName, this);
					// The child state is created and linked into this object's state, so the new
					// child is saved with this MDO.
					getUIElementDefinitionState().setAccessibilityInfo((AccessibilityInfoState) this.mAccessibilityInfo._createState());
					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated("AccessibilityInfo", (DevelopmentObjectProxy) this.mAccessibilityInfo);
						this.mAccessibilityInfo._notifyObjectCreated();
					}
					return (AccessibilityInfo)this.mAccessibilityInfo;
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}
	
	
	/**
	 * @see com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementDefinition#getAccessibilityInfo()
	 */
	public AccessibilityInfo getAccessibilityInfo() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return (AccessibilityInfo)mAccessibilityInfo;
		}
	}
	
	
	/**
	 * @see com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementDefinition#hasAccessibilityInfo()
	 */
	public boolean hasAccessibilityInfo() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// Goes through getAccessibilityInfo so the object is prepared for reading before the
			// field is checked.
			return getAccessibilityInfo() != null;
		}
	}
	
	
	/**
	 * _delete
	 * @param unsetAssociations
	 * @throws DeleteException
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete(boolean)
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException {
		super._delete(unsetAssociations);
		// After the super deletion the object is also taken out of whichever library list it was
		// aggregated through.
		if (_mParent != null && _mParent instanceof UIElementLibraryProxy) {
		     if ( _mParent._getAggregatedViaRole( this ).equals( "UIElementContainerDefinition") )
		     	((UIElementLibraryProxy) _mParent)._removeUIElementContainerDefinition( this );
		     if ( _mParent._getAggregatedViaRole( this ).equals( "UIElementDefinition") )
		     	((UIElementLibraryProxy) _mParent)._removeUIElementDefinition( this );
		     if ( _mParent._getAggregatedViaRole( this ).equals( "ViewElementDefinition") )
		     	((UIElementLibraryProxy) _mParent)._removeViewElementDefinition( this );
		}
	}
	
	
	
	// internal methods for child/parent handling


		void _removeAccessibilityInfo (AccessibilityInfoProxy child) {
		// must not be in life cycle state HOLLOW, INVALID or DELETED
		_prepareForModify();
		
		// check if passed child is same as the internal proxy
		if ( mAccessibilityInfo == child) {
			getUIElementDefinitionState().setAccessibilityInfo(null);
			mAccessibilityInfo = null;
			// set data state
			_setDataState(DataState.MODIFIED);
			// notify about sub object deletion if eventing is enabled
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("AccessibilityInfo", child);
			}
		}
	}
	
	
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		// check super classes
		if (!super._isEqualTo(object, compareService, isRootObject))
		return false;
		
		
		UIElementDefinitionProxy lProxy = (UIElementDefinitionProxy)object;
		// check this classes own state
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;

		// check aggregations
		
		// One-Aggregation
		if (compareService.getIncludeChildren()) {
			// Two missing children count as equal; if only one side has a child, the objects
			// differ.
			if( mAccessibilityInfo != null || lProxy.mAccessibilityInfo != null) {
				if (mAccessibilityInfo != null) {
					if (!mAccessibilityInfo._isEqualTo(lProxy.mAccessibilityInfo, compareService, false)) 
						return false;
				} else {
					return false;
				} 
			} 
		}

		return true;
	}
	
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        UIElementDefinitionProxy lProxy = (UIElementDefinitionProxy) object;

        super._compareTo(object, compareService, isRootObject);
        this._mState.compareTo(this, lProxy._mState, compareService,isRootObject);

		if (compareService.getIncludeChildren()) {
            // The single AccessibilityInfo child is compared only when the compare service
            // includes children.
            compareService.computeDeltaForSingleNonMDOAggregation(this, "AccessibilityInfo", this.mAccessibilityInfo, lProxy.mAccessibilityInfo);
		}
    }
	
	
	/**
	 * Returns the associated state object of the development object wrapped by this proxy.
	 * 
	 * @return the state object
	 */
	private UIElementDefinitionState getUIElementDefinitionState() {
		return ((UIElementDefinitionState) _mState);
	}
	
	
	/**
	 * Returns the meta class for this development object.
	 * 
	 * @return the meta class
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}
	
	
	/**
	 * Returns the meta class for this development object.
	 * 
	 * @return the meta class
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}
		
	
	public String _getClassName() {
		return "UIElementDefinition";
	}
	
	
	/**
	 * Validates the development object represented by this object. The object 
	 * needs to be in state loaded.
	 *  
	 */
	public Vector _validate() {
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}
		return lResult;
	}
	
	
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		// output top level information about the MDO
		lText.append( "UIElementDefinition[" + _getDataState() + ",MDO]:" +
		" Key=" + _getKey() + System.getProperty("line.separator"));
		// A HOLLOW object is not loaded, so only the key is printed and no getter triggers a load.
		if (_getDataState() == DataState.HOLLOW) return lText.toString();
		//==============================================================
			 	lText.append (" ->abstract: " + getAbstract() + System.getProperty("line.separator"));
			 	lText.append (" ->category: " + getCategory() + System.getProperty("line.separator"));
			 	lText.append (" ->deprecatedDescription: " + getDeprecatedDescription() + System.getProperty("line.separator"));
			 	lText.append (" ->deprecatedSince: " + getDeprecatedSince() + System.getProperty("line.separator"));
			 	lText.append (" ->documentation: " + getDocumentation() + System.getProperty("line.separator"));
			 	lText.append (" ->documentationHint: " + getDocumentationHint() + System.getProperty("line.separator"));
			 	lText.append (" ->isViewContainerUIElement: " + getIsViewContainerUIElement() + System.getProperty("line.separator"));
			 	lText.append (" ->labelSupport: " + getLabelSupport() + System.getProperty("line.separator"));
			 	lText.append (" ->name: " + getName() + System.getProperty("line.separator"));
			 						
	
		//==============================================================
	 
		return lText.toString();
	}
	
	
}

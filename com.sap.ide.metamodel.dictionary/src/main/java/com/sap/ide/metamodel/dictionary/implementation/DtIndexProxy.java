package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.refactoring.MDORefactoringHistoryEntryImpl;
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryMDOEnum;
import com.sap.ide.metamodel.dictionary.datatype.DtDataType;
import com.sap.ide.metamodel.dictionary.datatype.DtIndex;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;
import java.util.Locale;
import java.util.Map;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.RollbackResult;
import com.sap.ide.metamodel.MetamodelTicket;

class DtIndexProxy extends CommonDevelopmentObjectProxy implements DtIndex, CoreMainDevelopmentObject 
{
    /*
    * I n s t a n c e   V a r i a b l e s:
    */
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtIndexProxy");
    private static DtDictionaryMetaClass sMetaClass = null;

    protected String _mPackage;
    protected TextPoolProxy _mTextPool = null;
    protected MDOPath _mAbsolutePath = null;
    protected SourcePathIdentifier _mSourcePathIdentifier = null;
    private boolean _mRepairedReferences = false;
    
    protected DtIndexProxy() 
    {
    }

    /**
     * Creates a <code>DtIndexProxy</code> instance.
     *
     * constructor
     * @param root root instance of API functions
     * @param dtIndexPackage The packages the index belongs to.
     * @param dtIndexName The name of the index.
     * @param parent The parent object of the index.
     */
    public DtIndexProxy(RootImpl root, String dtIndexPackage, String dtIndexName, DevelopmentObjectProxy parent) {
        _initialize(root);
        this._mName = dtIndexName;
        this._mParent = parent;
        this._mPackage = dtIndexPackage;
        _mObjectCacheManager.registerMDOInstance(this);
        // The aggregation key is the lower-cased qualified name, for example "p.q" plus "Idx"
        // giving "p.q.idx". It is set after the object is registered in the cache.
        this._mAggregationKey = (_mPackage + "." + _mName).toLowerCase();
        // A new proxy starts HOLLOW, and its state is loaded on first access.
        _setDataState(DataState.HOLLOW);
    }

    /**
     * Get the <code>DevelopmentObjectEnum</code>.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @return Returns the <code>DevelopmentObjectEnum</code> of <code>DtIndex</code>.
     */
    public com.sap.ide.metamodel.general.DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return DtDictionaryDevelopmentObjectEnum.DTINDEX;
    }

    /**
     * Accepts a <code>MetamodelVisitor</code> instance and delegates
     * the call to visitDtIndex(this) of the specified visitor, if it is
     * a <code>DtDictionaryVisitor</code>.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @param visitor The <code>MetamodelVisitor</code> instance to be accept.
     */
    public void accept(com.sap.ide.metamodel.general.MetamodelVisitor visitor) {
        if (visitor instanceof com.sap.ide.metamodel.dictionary.DtDictionaryVisitor) {
            ((com.sap.ide.metamodel.dictionary.DtDictionaryVisitor) visitor).visitDtIndex(this);
        }
    }

    /**
     * Creates a <code>DtIndexState</code> instance.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_createState()
     * @return Returns the created <code>DtIndexState</code> instance.
     */
    protected DevelopmentObjectState _createState() {
        _mState = new DtIndexState();
        _mState.setName(_mName);
        ((DtIndexState) _mState).setPackage(_mPackage);
        ((DtIndexState) _mState).setMasterLanguage(_mMetamodel.getLanguage());
        ((DtIndexState) _mState).setParent(_mParent._getReference());
        // Creating a state means the object has no file yet, so it is marked NEW.
        _setDataState(DataState.NEW);
        return _mState;
    }

    /**
     * Collects all children of this object.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @param includeMDOs
     * @return Returns the <code>Vector</code> which contain the collected <code>DevelopmentObjects</code>.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();

        lResult.addAll(super._getAllChildren(includeMDOs));

        return lResult;
    }

    /**
     * Accesses the datatype whose index this is.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @return Returns the datatype or <code>null</code>.
     */
    public DtDataType getDataType() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            // the parent is the datatype only if this index is aggregated via its "Index" role
            if ((_mParent != null) && (_mParent._getAggregatedViaRole(this).equals("Index{1}"))) {
                return (DtDataType) _mParent;

            }

        }

        return null;
    }

    /**
     * Determines the role via which the given child is aggregated by this object.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @param child The child <code>DevelopmentObjectProxy</code>.
     * @return Returns the role name, or an empty <code>String</code> if none is found.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        _prepareForRead();
        String lRole = super._getAggregatedViaRole(child);
        // An empty string, not null, means "not aggregated". Callers such as getDataType call
        // equals on the result.
        if (!lRole.equals("")) {
            return lRole;

        }

        return "";
    }

    /**
     * Injects a new <code>state</code> into this proxy and resolves the parent.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @param state The <code>DevelopmentObjectState</code> which traverse this <code>DevelopmentObjectProxy</code>.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        // remember state
        this._mState = state;

        super._injectState(parentPath, state);

        if (_mParent == null) {
            Reference lReference = this.getDtIndexState().getParent();
            DevelopmentObjectProxy lParentMDO = null;

            // The parent is resolved only for these five container types. For any other MDO type
            // lParentMDO stays null, and the path resolver is called with a null root.
            if (lReference.getMDOType() == DtDictionaryMDOEnum.DTDBTABLE) {
                lParentMDO = _mObjectCacheManager.getMDOInstance("DtDictionary", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
                if (lParentMDO == null)
                    lParentMDO = new DtDbTableProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName());

            }

            else if (lReference.getMDOType() == DtDictionaryMDOEnum.DTDBVIEW) {
                lParentMDO = _mObjectCacheManager.getMDOInstance("DtDictionary", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
                if (lParentMDO == null)
                    lParentMDO = new DtDbViewProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName());

            }

            else if (lReference.getMDOType() == DtDictionaryMDOEnum.DTGENERALSTRUCTURE) {
                lParentMDO = _mObjectCacheManager.getMDOInstance("DtDictionary", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
                if (lParentMDO == null)
                    lParentMDO = new DtGeneralStructureProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName());

            }

            else if (lReference.getMDOType() == DtDictionaryMDOEnum.DTLIST) {
                lParentMDO = _mObjectCacheManager.getMDOInstance("DtDictionary", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
                if (lParentMDO == null)
                    lParentMDO = new DtListProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName());

            }

            else if (lReference.getMDOType() == DtDictionaryMDOEnum.DTSIMPLETYPE) {
                lParentMDO = _mObjectCacheManager.getMDOInstance("DtDictionary", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
                if (lParentMDO == null)
                    lParentMDO = new DtSimpleTypeProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName());

            }

            // The Reference identifies the top-level MDO that contains the parent. Its path then
            // leads from that MDO down to the actual parent object.
            this._mParent = sObjectPathResolver.getObjectFromPath(lParentMDO, lReference.getPath());
        }

        // invalidate the cached association so it is resolved again on next access
        mDependentTypes.clear();
        mDependentTypes_retrieved = false;

        // The state is marked SYNCED only after the parent has been resolved and the cache
        // cleared. A failure earlier in the method leaves the previous data state in place.
        _setDataState(DataState.SYNCED);
    }

    /**
     * Injects a new <code>state</code> into this proxy during a copy-paste action.
     *
     * @param state The <code>DevelopmentObjectState</code> which traverse this <code>DevelopmentObjectProxy</code>.
     * @param objectStates The <code>HashMap</code> which contains all <code>DevelopmentObjectState</code> traversing to <code>DevelopmentObjectProxy</code> of the copy-paste action.
     * @param languageStates The <code>HashMap</code> which contains all <code>LanguageState</code> traversing to <code>DevelopmentObjectProxy</code> of the copy-paste action.
     * @param sourcePathIdentifier The <code>SourcePathIdentifier</code> away from which the copy-paste is referenced.
     * @throws CreateException Is thrown if the injection has failed.
     */
    protected void _injectStateFromClipboard(
        DevelopmentObjectState state,
        HashMap objectStates,
        HashMap languageStates,
        SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        this._mState = state;
        // A text pool comes with the pasted state only when the clipboard held language data for
        // it. The entry is removed afterwards so that the super call does not handle it a second
        // time.
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        if (lLanguageState != null) {
            this._mTextPool = new TextPoolProxy(this, lLanguageState);
            _mObjectCacheManager.registerTextPool(this._mTextPool);
            languageStates.remove(state);

        }

        super._injectStateFromClipboard(
            state,
            objectStates,
            languageStates,
            sourcePathIdentifier);
        mDependentTypes.clear();
        mDependentTypes_retrieved = false;

        // set data state to new
        _setDataState(DataState.NEW);
    }

    /**
     * Pastes <code>DevelopmentObjectStates</code> into this object in a copy-paste action.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @param aggregation The <code>AggregationImpl</code> where the copy-paste action applied.
     * @param targetAggregations 
     * @param objectStatesOrdered The <code>ArrayList</code> which contains the ordered <code>DevelopmentObjectStates</code>.
     * @param objectStates The <code>HashMap</code> which contains all <code>DevelopmentObjectState</code> traversing to <code>DevelopmentObjectProxy</code> of the copy-paste action.
     * @param languageStates The <code>HashMap</code> which contains all <code>LanguageState</code> traversing to <code>DevelopmentObjectProxy</code> of the copy-paste action.
     * @param sourcePathIdentifier The <code>SourcePathIdentifier</code> away from which the copy-paste is referenced.
     * @return Returns the <code>ArrayList</code> with the result of the paste.
     * @throws CreateException Is thrown if the paste has failed.
     */
    public ArrayList _clipboardPaste(
        AggregationImpl aggregation,
        HashMap targetAggregations,
        ArrayList objectStatesOrdered,
        HashMap objectStates,
        HashMap languageStates,
        SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        // prepare for modify
        try {
            // Any failure while preparing for modification, whether locking or loading, is wrapped
            // in a CreateException because this method may throw only that checked exception.
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();

        if (aggregation != null) {
            ArrayList lAggregations = this._getMetaClass()._getAggregations();
            // DtIndex declares no aggregations in _getMetaClass, so any non-null aggregation is
            // handed straight to the super class.
            if (!lAggregations.contains(aggregation)) {
                // call super method for aggregations not handled in factory
                return super._clipboardPaste(
                    aggregation,
                    targetAggregations,
                    objectStatesOrdered,
                    objectStates,
                    languageStates,
                    sourcePathIdentifier);

            }

        }

        // With an empty ordered list nothing is pasted and an empty list is returned.
        if (!objectStatesOrdered.isEmpty())
            lResult.addAll(
                super._clipboardPaste(
                    aggregation,
                    targetAggregations,
                    objectStatesOrdered,
                    objectStates,
                    languageStates,
                    sourcePathIdentifier));

        return lResult;
    }

    /**
     * Notifies this object that a child <code>DevelopmentObject</code>
     * has been refactored.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored()
     * @param oldAggregationKey The <code>String</code> representing the old aggregation key
     *        of the refactored child <code>DevelopmentObject</code>.
     * @param childObject The <code>DevelopmentObjectProxy</code> representing
     *        the refactored child <code>DevelopmentObject</code>.
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    /**
     * Removes a child from this index.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @param object The child object to remove.
     * @param roleName The role name of the child object.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        this._prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Adds a child to this index.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @param object The child object to add.
     * @param roleName The role name of the child object.
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        this._prepareForModify();
        super._addChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Invalidates all held references in order to save memory.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_dropReferences()
     */
    protected void _dropReferences() {
        super._dropReferences();
        mDependentTypes.clear();
        mDependentTypes_retrieved = false;
    }

    /**
     * Invalidates all objects held in association objects to reduce the retained
     * memory size.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_invalidateAssociations()
     */
    public void _invalidateAssociations() {
        super._invalidateAssociations();

        // association 'DtIndex.DependentTypes'
        if (mDependentTypes_retrieved && !mDependentTypes.isEmpty()) {
            sCategoryIntegrity.infoT(sLocation, "_invalidateAssociations()", "invalidating association \"DtIndex.DependentTypes\" (this: " + (_getKey()) + ")");
            mDependentTypes_retrieved = false;
            mDependentTypes.clear();
        }
    }

    /**
     * Get the metamodel release.
     *
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getMetamodelRelease()
     * @return Returns the metamodel release as <code>String</code>.
     */
    public java.lang.String _getMetamodelRelease() {
        return getDtIndexState()._getMetamodelRelease();
    }

    /**
     * Get the metamodel version.
     *
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getMetamodelVersion()
     * @return Returns the metamodel version as <code>String</code>.
     */
    public java.lang.String _getMetamodelVersion() {
        return getDtIndexState()._getMetamodelVersion();
    }

    /**
     * Get the metamodel timestamp.
     *
     * <p><b>Implementation in MetamodelAPI extension complete.</b>
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getMetamodelTimestamp()
     * @return Returns the metamodel timestamp as <code>String</code>.
     */
    public String _getMetamodelTimestamp() {
        return getDtIndexState()._getMetamodelTimestamp();
    }

    /**
     * Set the absolute path of this object.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @param path The absolute path.
     */
    public void setAbsolutePath(MDOPath path) {
        this._mAbsolutePath = path;
    }

    /**
     * Get the source path identifier for this object.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @return Returns the <code>SourcePathIdentifier</code>.
     */
    public SourcePathIdentifier getSourcePathIdentifier() {
        return this._mSourcePathIdentifier;
    }

    /**
     * Set the source path identifier for this <code>DevelopmentObjectProxy</code>.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @param sourcePathIdentifier The <code>SourcePathIdentifier</code>.
     */
    public void setSourcePathIdentifier(SourcePathIdentifier sourcePathIdentifier) {
        _mSourcePathIdentifier = sourcePathIdentifier;
    }

    /**
     * Check if the <code>DevelopmentObject</code> exists.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_checkExistence()
     */
    public void _checkExistence() {
        // Only HOLLOW objects, which have never been loaded, are checked against the file system.
        // Objects that are loaded or NEW are never cancelled here.
        if ((_getDataState() == DataState.HOLLOW) && (!_mFilesystemService.fileExists(getAbsolutePath()))) {
            _setDataState(DataState.CANCELLED);

        }
    }

    /**
     * Get the package of this object.
     *
     * @return Returns the package as <code>String</code>.
     */
    public String getPackage() {
        return _mPackage;

    }

    /**
     * Set the package.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @param newPackage The <code>String</code> representing the new package.
     */
    public void setPackage(String newPackage) {
        _mPackage = newPackage;
        _mPackageToLower = null;
        _mMdoKey = null;
        this.getDtIndexState().setPackage(newPackage);
    }

    /**
     * Get the qualified name of this object.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @return Returns the qualified name as <code>String</code>.
     */
    public String getQualifiedName() {
        // With a null or empty package, the qualified name is just the name, with no leading dot.
        if (_mPackage != null && _mPackage.length() > 0)
            return _mPackage + "." + _mName;
        else
            return _mName;
    }

    /**
     * Reload the state of this object.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_reload()
     * @throws LoadException Is thrown if the reload has failed.
     */
    public void _reload() throws LoadException {
        synchronized (_mMetamodel) {
            // reload this instance if loadable
            if ((_getDataState() != DataState.HOLLOW) && (_getDataState() != DataState.NEW) && (_getDataState() != DataState.CANCELLED))
                _load();
        }
    }

    /**
     * Load the state of this object.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_load()
     * @throws LoadException Is thrown if the load has failed.
     */
    public void _load() throws LoadException {
        String lPath = getAbsolutePath();
        // The whole state is replaced by the one read from the file, which resets the
        // parent-dependent caches through _injectState.
        _injectState(null, _mFilesystemService.loadMDO(_mRoot, lPath));
    }

    /**
     * Save the state of this object.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_save()
     * @throws SaveException Is thrown if the save has failed.
     */
    public void _save() throws SaveException {
        _prepareForSave();

        // save state
        _mFilesystemService.saveMDO(this);

        // now set all the dependent data states to 'synced', though not saved themselves
        MetamodelIterator it = this.iterator(false, false, true);
        while (it.hasNext()) {
            ((DevelopmentObjectProxy) it.next())._setDataState(DataState.SYNCED);

        }
    }

    /**
     * Set the repaired references attribute.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_setRepairedReferences(boolean)
     * @param repairedReferences The <code>boolean<code> representing the new repaired references attribute.
     */
    public void _setRepairedReferences(boolean repairedReferences) {
        _mRepairedReferences = repairedReferences;

        // add this object to write set if repaired references attribute set to true
        if (repairedReferences)
            _mObjectCacheManager.addMDOToWriteSet(this);
    }

    /**
     * Has repaired references.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_hasRepairedReferences()
     * @return Returns <code>true</code> if the attribute repaired references is set for
     *         this object, else <code>false</code>.
     */
    public boolean _hasRepairedReferences() {
        return _mRepairedReferences;
    }

    /**
     * Unrefactor this object.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @param historyEntry The <code>MDORefactoringHistoryEntryImpl</code> from the refactoring history.
     */
    public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry) {

        // store original parent and role name for adding instance later
        String lRoleName = null;
        DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy) historyEntry.getParent();
        // The parent is detached only when it differs from the one in the history entry. The role
        // is captured first so that it can be reused when re-adding the object to the previous
        // parent.
        if (lPreviousParent != this._mParent) {
            lRoleName = this._mParent._getAggregatedViaRole(this);
            this._mParent._removeChildObject(this, lRoleName);

        }

        // clear keys of children
        MetamodelIterator it = iterator(false, false, true);
        while (it.hasNext())
            ((DevelopmentObjectProxy) it.next())._clearKey();

        // remember old key
        String lOldAggregationKey = _mAggregationKey;

        // set new field values
        this._mName = historyEntry.getName();
        this.setPackage(historyEntry.getPackage());

        // set new absolute path
        this._mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);

        // create new aggregation key if required
        this._mAggregationKey = (_mPackage + "." + _mName).toLowerCase();

        // inform parent that child has been partially refactored
        if ((!lOldAggregationKey.equals(this._mAggregationKey)) 
            && (lPreviousParent == this._mParent)) {
            if (this._mParent == null)
                ((RootImpl) this.getRoot())._childObjectRefactored(this);
            else
                this._mParent._childObjectRefactored(lOldAggregationKey, this);

        }

        // add instance to parent
        if (lPreviousParent != _mParent) {
            // lRoleName was captured from the parent being replaced, so the object is re-added to
            // the previous parent under that same role.
            lPreviousParent._addChildObject(this, lRoleName);
            this._mParent = lPreviousParent;

        }
    }

    /**
     * Export this object to the file system.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @param sourcePath The source path to which the export is being written.
     * @throws SaveException Is thrown if the export has failed.
     */
    public void exportToFilesystem(String sourcePath) throws SaveException {
        _mFilesystemService.exportMDOToFilesystem(this, sourcePath);
    }

    /**
     * Export this object to a <code>Writer</code>.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @param writer The <code>OutputStreamWriter</code> to which the export is being written.
     * @throws SaveException Is thrown if the export has failed.
     */
    public void exportToWriter(OutputStreamWriter writer) throws SaveException {
        _mFilesystemService.exportMDOToWriter(this, writer);
    }

    /**
     * Get the text pool of this object.
     *
     * <p><b>Implementation in MetamodelAPI extension complete.</b>
     * @return Returns the <code>TextPool</code>.
     */
    public com.sap.ide.metamodel.general.i18n.TextPool getTextPool() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (_mTextPool == null) {
                // The pool is created lazily. The last argument is false for NEW objects, which
                // have no texts saved yet.
                _mTextPool =
                    new TextPoolProxy(
                        this,
                        this.getDtIndexState().getMasterLanguage(),
                        !(_getDataState() == DataState.NEW));
                _mObjectCacheManager.registerTextPool(_mTextPool);
            }
            return _mTextPool;
        }
    }

    /**
     * Get the master language of this object.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @return Returns the master language as <code>String</code>.
     */
    public String getMasterLanguage() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return this.getDtIndexState().getMasterLanguage();
        }
    }

    /**
     * Attach a <code>DevelopmentObjectObserver</code> to this object for all
     * events.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @param observer The <code>DevelopmentObjectObserver</code> instance
     *        which shall be added.
     */
    public void attachChildrenObserver(com.sap.ide.metamodel.general.DevelopmentObjectObserver observer) {
        // 65535 sets the low 16 bits of the event mask, registering the observer for every event
        // this overload covers.
        _mNotificationService.registerMDOObserver(this, observer, 65535);
    }

    /**
     * Attach a <code>DevelopmentObjectObserver</code> to this object for a specified event.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @param observer The <code>DevelopmentObjectObserver</code> instance
     *        which shall be added.
     * @param eventMask The mask for which the observer should be attached.
     */
    public void attachChildrenObserver(DevelopmentObjectObserver observer, int eventMask) {
        _mNotificationService.registerMDOObserver(this, observer, eventMask);
    }

    /**
     * Detach a <code>DevelopmentObjectObserver</code> from this object.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @param observer The <code>DevelopmentObjectObserver</code> instance
     *        which shall be removed.
     */
    public void detachChildrenObserver(com.sap.ide.metamodel.general.DevelopmentObjectObserver observer) {
        _mNotificationService.unregisterMDOObserver(this, observer);
    }

    /**
     * Detach all <code>DevelopmentObjectObserver</code>s from this object.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     */
    public void detachAllChildrenObservers() {
        _mNotificationService.unregisterAllMDOObservers(this);
    }

    /**
     * Get the absolute path of this object.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @return Returns the absolute path as <code>String</code>.
     */
    public String getAbsolutePath() {
        final String method = "getAbsolutePath()";
        synchronized (_mMetamodel) {
            // The path is computed once and cached. If both lookups fail it stays null and is
            // tried again on the next call; the exceptions are logged, not thrown.
            if (_mAbsolutePath == null) {
                try {
                    _mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, DtDictionaryMDOEnum.DTINDEX);
                } catch (Throwable t) {
                    sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
                }

                // then try fallback to archive manager
                if (_mAbsolutePath == null) {
                    try {
                        _mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, DtDictionaryMDOEnum.DTINDEX);
                    } catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                    }
                }
            }
            return _mAbsolutePath == null ? null : _mAbsolutePath.getAbsolutePath();
        }
    }

    /**
     * Get the type of metamodel MDO.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @return Returns the type as <code>MDOEnum</code>.
     */
    public MDOEnum _getType() {
        return DtDictionaryMDOEnum.DTINDEX;
    }

    /**
     * Cache of resolved proxies for the DependentTypes association. The persisted references live
     * in DtIndexState, and the retrieved flag tells whether the cache has been filled from them.
     */
    private HashSet mDependentTypes = new HashSet();
    private boolean mDependentTypes_retrieved = false;


    /**
     * Checks whether the given type is a member of the association <code>mDependentTypes</code>.
     * 
     * @return true, if the instance defined by <code>object</code>
     *         is an associated member at the association <code>mDependentTypes</code>,
     *         otherwise false.
     * @param object The <code>DtDataType</code> which shall be checked.
     */
    public boolean hasDependentType(DtDataType object) {
        synchronized (_mMetamodel) {
            // retrieve member instances to clear dirty states (by invalid members).
            getDependentTypes();
            return object != null ? mDependentTypes.contains(object) : false;
        }
    }


    /**
     * Add instance to the <code>DtIndex</code> association <code>mDependentTypes</code>.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @param object The <code>DtDataType</code> object which will be added to the <code>mDependentTypes</code>.
     * @throws IllegalObjectException if object belongs to other root.
     */
    public void addDependentType(DtDataType object) {
        synchronized (_mMetamodel) {
            if (object == null) {
                // add null not allowed
                return;
            }
            if (hasDependentType(object)) {
                // instance already present
                return;
            }
            // Proxies from a different RootImpl cannot be referenced, because the stored Reference
            // is resolved against this root's cache.
            if (object.getRoot() != this._mRoot) {
                throw new IllegalObjectException("Object belongs to different address space!");
            }

            // The cast assumes that every DtDataType from this root is a DtDataTypeProxy; any
            // other implementation would cause a ClassCastException here.
            _addDependentType((DtDataTypeProxy) object);
        }
    }

    private void _addDependentType(DtDataTypeProxy object) {
        // hasDependentType loads and heals the association first, so a duplicate is never added to
        // both the set and the state.
        if (object == null || hasDependentType(object)) {
            return;
        }

        this._prepareForModify();

        this.mDependentTypes.add(object);
        this.getDtIndexState().getDependentTypesCollection().add(object._getReference());

        _setDataState(DataState.MODIFIED);

        if (_mRoot.isEventingEnabled()) {
            _notifyReferencedObjectAdded("DependentTypes", object);
        }
    }


    /**
     * Get all instances from the <code>mDependentTypes</code> association.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @return Returns an array of <code>DtDataType</code>objects (instance of <code>DtDataTypeProxy</code>)
     */
    public DtDataType[] getDependentTypes() {
        final String method = "getDependentTypes()";

        synchronized (_mMetamodel) {
            if (!mDependentTypes_retrieved) {
                this._prepareForRead();

                int lNumberOfReferencedMDOs = getDtIndexState().hasDependentType() ? getDtIndexState().getDependentTypesCollection().size() : 0;
                if (lNumberOfReferencedMDOs > 0) {
                    Vector lVector = new Vector(getDtIndexState().getDependentTypesCollection());
                    // The loop is bounded by getDependentTypeCount(), and removeDependentType can
                    // shrink the state during the loop. This assumes getDependentTypes() returns a
                    // separate Vector whose size and order match the count.
                    for (int i = 0; i < lNumberOfReferencedMDOs; i++) {
                        Reference lReference = (Reference) lVector.get(i);
                        DevelopmentObjectProxy lProxy = null;

                        if (lReference.getMDOType() == DtDictionaryMDOEnum.DTDBTABLE) {
                            if (_mMetamodel.objectExists(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType())) {

                                DevelopmentObjectProxy lMDO = _mObjectCacheManager.getMDOInstance("DtDictionary", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
                                if (lMDO == null)
                                    lMDO = new DtDbTableProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName());

                                if (lMDO._isValid())
                                    lProxy = sObjectPathResolver.getObjectFromPath(lMDO, lReference.getPath());

                            }

                        }

                        else if (lReference.getMDOType() == DtDictionaryMDOEnum.DTDBVIEW) {
                            if (_mMetamodel.objectExists(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType())) {

                                DevelopmentObjectProxy lMDO = _mObjectCacheManager.getMDOInstance("DtDictionary", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
                                if (lMDO == null)
                                    lMDO = new DtDbViewProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName());

                                if (lMDO._isValid())
                                    lProxy = sObjectPathResolver.getObjectFromPath(lMDO, lReference.getPath());

                            }

                        }

                        else if (lReference.getMDOType() == DtDictionaryMDOEnum.DTGENERALSTRUCTURE) {
                            if (_mMetamodel.objectExists(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType())) {

                                DevelopmentObjectProxy lMDO = _mObjectCacheManager.getMDOInstance("DtDictionary", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
                                if (lMDO == null)
                                    lMDO = new DtGeneralStructureProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName());

                                if (lMDO._isValid())
                                    lProxy = sObjectPathResolver.getObjectFromPath(lMDO, lReference.getPath());

                            }

                        }

                        else if (lReference.getMDOType() == DtDictionaryMDOEnum.DTLIST) {
                            if (_mMetamodel.objectExists(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType())) {

                                DevelopmentObjectProxy lMDO = _mObjectCacheManager.getMDOInstance("DtDictionary", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
                                if (lMDO == null)
                                    lMDO = new DtListProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName());

                                if (lMDO._isValid())
                                    lProxy = sObjectPathResolver.getObjectFromPath(lMDO, lReference.getPath());

                            }

                        }

                        else if (lReference.getMDOType() == DtDictionaryMDOEnum.DTSIMPLETYPE) {
                            if (_mMetamodel.objectExists(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType())) {

                                DevelopmentObjectProxy lMDO = _mObjectCacheManager.getMDOInstance("DtDictionary", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
                                if (lMDO == null)
                                    lMDO = new DtSimpleTypeProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName());

                                if (lMDO._isValid()) {
                                    lProxy = sObjectPathResolver.getObjectFromPath(lMDO, lReference.getPath());
                                }

                            }

                        }

                        if (lProxy != null) {
                            mDependentTypes.add(lProxy);
                            if ((lProxy._getDataState() == DataState.NEW) && (((DevelopmentObjectProxy) _getMDO())._getDataState() == DataState.SYNCED)) {
                                ((DevelopmentObjectProxy) _getMDO())._setRepairedReferences(true);
                            }
                        } else {
                            // Targets that no longer exist, that are invalid, or whose type is not
                            // one of the five handled types are dropped from the persisted state
                            // here rather than raising an error. A SYNCED owner is then marked
                            // repaired so that the removal is written back on the next save.
                            sCategoryIntegrity.infoT(sLocation, method, "self-healing \"DtIndex.DependentTypes\" (this: " + (_getKey()) + ", invalid reference: " + lReference + ")");
                            getDtIndexState().getDependentTypesCollection().remove(lReference);
                            if (((DevelopmentObjectProxy) _getMDO())._getDataState() == DataState.SYNCED) {
                                ((DevelopmentObjectProxy) _getMDO())._setRepairedReferences(true);
                            }
                        }
                    }
                }
                // This is set even when the state holds no references, so an empty association is
                // not read again from the state on later calls. Only _injectState,
                // _injectStateFromClipboard, _dropReferences and _invalidateAssociations reset it.
                mDependentTypes_retrieved = true;
            } else {
                // The cached set is already loaded, so only its members are checked again. A proxy
                // that has become invalid since loading is removed from both the cache and the
                // state, using the same self-healing rule as on first load.
                Iterator it = mDependentTypes.iterator();
                while (it.hasNext()) {
                    DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) it.next();
                    if (!lProxy._isValid()) {
                        sCategoryIntegrity.infoT(sLocation, method, "self-healing \"DtIndex.DependentTypes\" (this: " + (_getKey()) + ", referenced object invalid: " + (lProxy._getKey()) + ")");
                        getDtIndexState().getDependentTypesCollection().remove(lProxy._getReference());
                        if (((DevelopmentObjectProxy) _getMDO())._getDataState() == DataState.SYNCED) {
                            ((DevelopmentObjectProxy) _getMDO())._setRepairedReferences(true);
                        }
                        // Removal goes through the iterator; removing from mDependentTypes
                        // directly while looping would throw ConcurrentModificationException.
                        it.remove();
                    }
                }

            }

            return (DtDataType[]) mDependentTypes.toArray(new DtDataType[0]);
        }
    }


    /**
     * Get the number of all instances from <code>mDependentTypes</code> association.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @return Returns the number as <code>int</code>.
     */
    public int getDependentTypeCount() {
        synchronized (_mMetamodel) {
            return getDependentTypes().length;
        }
    }

    
    /**
     * Remove instance from the <code>mDependentTypes</code> association.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @param object The <code>DtDataType</code> object which will be removed from the <code>mDependentTypes</code>.
     */
    public void removeDependentType(DtDataType object) {
        synchronized (_mMetamodel) {
            if (object == null) {
                // remove null makes no sense
                return;
            }
            if (hasDependentType(object) == false) {
                // instance not present
                return;
            }

            // removeDependentType follows the same cast assumption as addDependentType. The null
            // and membership checks above return silently instead of throwing.
            _removeDependentType((DtDataTypeProxy) object);
        }
    }

    private void _removeDependentType(DtDataTypeProxy object) {

        // Forces the association to load before removing. Without this, a cache that is still
        // unloaded would be filled later from the state and could bring the removed object back in
        // a different order than expected.
        this.getDependentTypes();

        this._prepareForModify();

        this.mDependentTypes.remove(object);
        this.getDtIndexState().getDependentTypesCollection().remove(object._getReference());

        _setDataState(DataState.MODIFIED);

        if (_mRoot.isEventingEnabled()) {
            _notifyReferencedObjectRemoved("DependentTypes", object);
        }

    }

    public void removeAllDependentTypes() {
        synchronized (_mMetamodel) {
            this._prepareForModify();

            mDependentTypes.clear();
            // The flag is set to true rather than false: the cache is now known to be empty and
            // matches the cleared state, so the next read does not reload references from it.
            mDependentTypes_retrieved = true;
            getDtIndexState().freeDependentTypesCollection();

            if (_mRoot.isEventingEnabled()) {
                _notifyAllReferencedObjectsRemoved("DependentTypes");
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Delete this <code>DevelopmentObject</code>.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete()
     * @throws DeleteException Is thrown if the delete has failed.
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        super._delete(unsetAssociations);

        // After the generic delete, a data-type parent also drops this object from its index list.
        // For other parent types only the super-class delete is done.
        if ((_mParent != null) && (_mParent instanceof DtDataTypeProxy)) {
            DtDataTypeProxy lParent = (DtDataTypeProxy) _mParent;
            lParent._removeIndex(this);
        }
    }

    /**
     * Check whether this object is equal to a dedicated object.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @param object The object to compare.
     * @param compareContext The <code>CompareService</code> holding all needed information.
     * @param isRootObject The flag marks if this object is a root object.
     * @return Returns <code>true</code> if both objects are equal, else <code>false</code>.
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareContext, boolean isRootObject) {
        if (!super._isEqualTo(object, compareContext, isRootObject))
            return false;
        // This assumes that super._isEqualTo returns false for objects that are not DtIndexProxy;
        // otherwise the cast fails.
        DtIndexProxy lProxy = (DtIndexProxy) object;

        // delegate to state object
        if (!this._mState.isEqualTo(lProxy._mState, isRootObject))
            return false;

        if (compareContext.getIncludeAssociations()) {
            if (this.getMetamodel() == lProxy.getMetamodel()) {
                // if associations should be compared, and proxies belong to the same metamodel, 
                // first compare size of sets
                if (this.getDependentTypes().length != lProxy.getDependentTypes().length)
                    return false;

                for (Iterator it = this.mDependentTypes.iterator(); it.hasNext();) {
                    DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) it.next();
                    if (compareContext.isInnerObject1(lAssociatedProxy1)) {
                        // inner objects must be compared recursive
                        boolean lSameObjectFound = false;
                        for (Iterator it2 = lProxy.mDependentTypes.iterator(); it2.hasNext();) {
                            DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) it2.next();
                            if (compareContext.isInnerObject2(lAssociatedProxy2)) {
                                // Matching inner objects costs one pass over the other set for
                                // each element, quadratic in the size of the set.
                                // associateSameInnerObject may also record the pairing in the
                                // context.
                                if (compareContext.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
                                    lSameObjectFound = true;
                                    break;
                                }
                            }
                        }
                        if (!lSameObjectFound)
                            return false;
                    } else {
                        // non-inner objects can be matched by simple set operations
                        if (!lProxy.mDependentTypes.contains(lAssociatedProxy1))
                            return false;
                    }
                }
            } else {
                // the models belong to different metamodels; compare length of sets first
                if (this.getDependentTypes().length != lProxy.getDependentTypes().length)
                    return false;
                for (Iterator it = this.mDependentTypes.iterator(); it.hasNext();) {
                    DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) it.next();
                    // Objects from different metamodels are never the same proxy, so the other
                    // side's counterpart is looked up by key.
                    DevelopmentObject lOtherObject = lProxy.getMetamodel().getObjectFromKey(lAssociatedProxy1._getKey());
                    if (compareContext.isInnerObject1(lAssociatedProxy1)) {
                        // inner objects must always be compared recursive
                        boolean lSameObjectFound = false;
                        for (Iterator it2 = lProxy.mDependentTypes.iterator(); it2.hasNext();) {
                            DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) it2.next();
                            if (compareContext.isInnerObject2(lAssociatedProxy2)) {
                                if (compareContext.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
                                    lSameObjectFound = true;
                                    break;
                                }
                            }
                        }
                        if (!lSameObjectFound)
                            return false;
                    } else {
                        // non-inner objects are matched via their key in the other metamodel
                        if (lOtherObject == null)
                            return false;
                        if (!lProxy.mDependentTypes.contains(lOtherObject))
                            return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Compare this object with a foreign object.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @see com.sap.ide.metamodel.core.MDOProxy#_compareTo(DevelopmentObjectProxy, CompareService, boolean)
     * @param object The object to compare.
     * @param compareContext The <code>CompareService</code> holding all needed information.
     * @param isRootObject The flag marks if this object is a root object.
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareContext, boolean isRootObject) {
        DtIndexProxy lProxy = (DtIndexProxy) object;

        super._compareTo(object, compareContext, isRootObject);

        // compare states, which happens always
        this._mState.compareTo(this, lProxy._mState, compareContext, isRootObject);

        // association 'DependentTypes'
        if (compareContext.getIncludeAssociations()) {
            if (this.getMetamodel() == lProxy.getMetamodel()) {
                // Within a single metamodel no association delta is recorded; both sides are only
                // loaded.
                this.getDependentTypes();
                lProxy.getDependentTypes();
            } else {
                this.getDependentTypes();
                lProxy.getDependentTypes();
                // A copy is worked through so that matched entries can be removed without changing
                // lProxy's association. Whatever remains counts as additional on the other side.
                HashSet lOtherDependentTypes = (HashSet) lProxy.mDependentTypes.clone();

                for (Iterator it = this.mDependentTypes.iterator(); it.hasNext();) {
                    DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
                    if (compareContext.isInnerObject1(lFirstProxy)) {
                        // inner objects must be compared recursive
                        boolean lSameObjectFound = false;
                        for (Iterator it2 = lOtherDependentTypes.iterator(); it2.hasNext();) {
                            DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) it2.next();
                            if (compareContext.isInnerObject2(lSecondProxy)) {
                                if (compareContext.associateSameInnerObject(lFirstProxy, lSecondProxy)) {
                                    lSameObjectFound = true;
                                    it2.remove();
                                    break;
                                }
                            }
                        }
                        if (lSameObjectFound) {
                            continue;
                        }
                    } else {
                        // non-inner objects are matched via their key in the other metamodel
                        DevelopmentObject lOtherObject = lProxy.getMetamodel().getObjectFromKey(lFirstProxy._getKey());
                        if (lOtherObject != null) {
                            if (lProxy.mDependentTypes.contains(lOtherObject)) {
                                lOtherDependentTypes.remove(lOtherObject);
                                continue;
                            }
                        }
                    }
                    // add remaining negative delta 
                    compareContext.addAssociationNegativeDelta(this, "DependentTypes", lFirstProxy, null);
                }
                // now all remaining instances in lOtherDependentTypes may be considered additional objects in lProxy
                // which are not part of "this" object
                for (Iterator it = lOtherDependentTypes.iterator(); it.hasNext();) {
                    DevelopmentObjectProxy lAdditionalProxy = (DevelopmentObjectProxy) it.next();
                    compareContext.addAssociationPositiveDelta(this, "DependentTypes", lAdditionalProxy, null);

                }
            }
        }
    }

    /**
     * Get the <code>DtIndexState</code>.
     *
     * @return Returns the <code>DtIndexState</code>.
     */
    private DtIndexState getDtIndexState() {
        // This cast assumes _mState was created by _createState or injected as a DtIndexState.
        return (DtIndexState) _mState;
    }

    /**
     * Get the meta class of this object.
     *
     * <p>Implementation in Implementation Ext complete.</p>
     * @return Returns the <code>MetaClass</code>.
     */
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }

    /**
     * Get the meta class of this object.
     *
     * <p>Implementation in Implementation Ext complete.</p>
     * @see com.sap.ide.metamodel.core.metainfo.MetaClass
     * @return Returns the <code>MetaClassImpl</code>.
     */
    public static com.sap.ide.metamodel.core.metainfo.MetaClassImpl _getMetaClass() {
        // The meta class is built lazily without synchronization, so concurrent first calls may
        // each build an instance, and the last one assigned is kept.
        if (sMetaClass == null) {
            // build properties
            String[][] lProperties = new String[][] {
            };
            // build aggregations
            String[][] lAggregations = new String[][] {
            };
            // build associations
            String[][] lAssociations = new String[][] { { "DependentTypes", // name of the association
                "DependentType", // role
                "multiple", // multiplicity
                "DtDataType", // qualified type
                java.lang.Boolean.FALSE.toString(), // aggregation
                "normal", "",
                // locktype
                java.lang.Boolean.FALSE.toString() // cacheable
                }, 
            };
            // build sub classes
            String[] lSubClasses = new String[] {
            };
            sMetaClass =
                new DtDictionaryMetaClass(
                    "com.sap.ide.metamodel.dictionary.datatype.DtIndex",
                    "CommonDevelopmentObject",
                    lSubClasses,
                    false,
                    true,
                    lProperties,
                    new String[0][], lAggregations, new String[0][],
                    lAssociations, new String[0][],
                    "dtindex",
                    "");
        }
        return sMetaClass;
    }

    /**
     * Get the name of the class.
     *
     * <p>Implementation in MetamodelAPI complete.</p>
     * @return Returns the name as <code>java.lang.String</code>.
     */
    public java.lang.String _getClassName() {
        return "DtIndex";
    }

    /**
     * Validate this object.
     *
     * <p><b>Implementation in MetamodelAPI complete.</b>
     * @see com.sap.ide.metamodel.core.MDOProxy#_validate()
     * @return Returns the <code>Vector</code> containing all IntegrityFailures.
     */
    public Vector _validate() {
        final String method = "_validate()";

        Vector lResult = new Vector();

        // make sure the object does not change during validation
        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());

            // check association 'DependentTypes' multiplicity
            if (getDependentTypeCount() < 1) {
                sCategoryValidation.infoT(sLocation , method, "a minimum of 1 object(s) is required for \"DependentTypes\", object: " + (this.getKey()));
                lResult.add(new ObjectRequiredException(this, "DtIndex", "DependentTypes", "1"));
            }

        }

        return lResult;
    }

    /**
     * Method for simple test of correctness.
     * @return Returns an output <code>String</code> showing the object state.
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_toString()
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();
        lText.append("DtIndex[" + this._getDataState() + ",MDO]:" + " Key=" + this._getKey() + System.getProperty("line.separator"));
        // HOLLOW objects have no state loaded, so only the header line is printed and no load is
        // triggered.
        if (_getDataState() == DataState.HOLLOW)
            return lText.toString();
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        return lText.toString();
    }

  // main development object members of the current framework
  protected String _mPackageToLower;
  protected String _mMdoKey;
  private long _mLastModified = -1;
  private long _mLastSynced = -1;
  private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<String, DevelopmentObjectProxy>();

  public String getPackageToLower() {
    if (_mPackageToLower == null) {
      _mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
    }
    return _mPackageToLower;
  }

  public String getMdoKey() {
    if (_mMdoKey == null) {
      _mMdoKey = (getPackageToLower() + "." + getNameToLower());
    }
    return _mMdoKey;
  }

  public MDOPath _getAbsolutePath() {
    return _mAbsolutePath;
  }

  public void setVersion(int version) {
    _prepareForModify();
    int oldVersion = getDtIndexState().getVersion();
    if (oldVersion == version) {
      return;
    }
    getDtIndexState().setVersion(version);
    _setDataState(DataState.MODIFIED);
    if (_mRoot.isEventingEnabled()) {
      _notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
    }
  }

  public int getVersion() {
    _prepareForRead();
    return getDtIndexState().getVersion();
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
    return (state == DataState.NEW) || (state == DataState.MODIFIED) || (state == DataState.DELETED) || (state == DataState.CANCELLED) || ((_mTextPool != null) && (_mTextPool.isModified()));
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

  public CommitResult commitChanges() throws SaveException, DeleteException {
    if (_mMetamodel.isSecureModeEnabled()) {
      throw new SecurityException(exceptionMessage("operation not allowed in secure mode"));
    }
    return commitChanges(null);
  }

  public CommitResult commitChanges(MetamodelTicket ticket) throws SaveException, DeleteException {
    if (!_mMetamodel.isTicketValid(ticket)) {
      throw new SecurityException(exceptionMessage("invalid ticket for this operation"));
    }
    return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
  }

  public RollbackResult rollbackChanges() throws LoadException {
    if (_mMetamodel.isSecureModeEnabled()) {
      throw new SecurityException(exceptionMessage("operation not allowed in secure mode"));
    }
    return rollbackChanges(null);
  }

  public RollbackResult rollbackChanges(MetamodelTicket ticket) throws LoadException {
    if (!_mMetamodel.isTicketValid(ticket)) {
      throw new SecurityException(exceptionMessage("invalid ticket for this operation"));
    }
    return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
  }
}

/*
 * Implements the shared proxy behaviour for DtDataType objects. It reads and writes the
 * backendName, prefix and toDeploy properties, owns at most one DtIndex child through the "Index"
 * aggregation, and holds one reference to a DtLogicalDictionary. Persistent values live in a
 * DtDataTypeState reached through _mState, while the mIndex field caches the resolved child proxy.
 * For that reason every path that changes the child (creation, clipboard paste, state injection,
 * add, remove, refactoring) updates the field and the state together. Public accessors lock on
 * _mMetamodel and call _prepareForRead or _prepareForModify before touching state, and changes
 * mark the object MODIFIED and fire events only when the root has eventing enabled.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.dictionary.DtDictionaryMDOEnum;
import com.sap.ide.metamodel.dictionary.datatype.DtDataType;
import com.sap.ide.metamodel.dictionary.datatype.DtIndex;
import com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.general.service.MDOVersionService;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Abstract base whose metaclass names DtComplexType and DtScalarType as subclasses. It adds the
 * Index aggregation and the LogicalDictionary association on top of CommonDevelopmentObjectProxy.
 */
abstract class DtDataTypeProxy extends CommonDevelopmentObjectProxy implements DtDataType {
    /**
     * Trace location used with beInfo/beError guards, so log messages are only built when that
     * severity is enabled.
     */
    private final static Location sLocation =
            Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtDataTypeProxy");

    /**
     * Holder class: the JVM runs its static initializer only on first access, so the metaclass
     * tables are built lazily when _getMetaClass is first called.
     */
    private static class MetaClassHolder {
        static DtDictionaryMetaClass metaClass;

        static {
            metaClass = null;
            // One row per persistent attribute that this class exposes through a getter and
            // setter: backendName, prefix and toDeploy.
            String[][] lProperties = {
                    {"backendName", "String", "String", "", "255", "false"},
                    {"prefix", "String", "String", "", "255", "false"},
                    {"toDeploy", "Boolean", "boolean", "true", "255", "false"},
            };
            String[][] lOverriddenDefaultValues = {
            };
            // Declares the single "Index" aggregation to DtIndex, which is backed by the mIndex
            // field and the "Index{1}" role string used below.
            String[][] lOutgoingAggregations = {
                    {"Index", "Index", "single", "DtIndex", "false", "DataType", "normal", "DataType"},
            };
            String[][] lIncomingAggregations = {
            };
            // Declares the single LogicalDictionary association, which is backed only by a
            // reference stored in the state and not by a cached field.
            String[][] lAssociations = {
                    {"LogicalDictionary", "LogicalDictionary", "single", "DtLogicalDictionary", "false", "normal", "", "false"},
            };
            // Pairs of other classes and their role names that point at a DtDataType.
            String[][] lIncomingAssociations = {
                    {"DtField", "ReferencedType"},
                    {"DtIndex", "DependentTypes"},
                    {"DtList", "UsedType"},
            };
            String[] lSubClasses = {
                    "DtComplexType",
                    "DtScalarType",
            };
            // Builds the metaclass from the tables above, naming "CommonDevelopmentObject" as
            // parent, which matches the class this proxy extends.
            metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtDataType","CommonDevelopmentObject",lSubClasses,true,false,lProperties,lOverriddenDefaultValues,lOutgoingAggregations,lIncomingAggregations,lAssociations,lIncomingAssociations,"","");
        }

    }

    // aggregations
    private DtIndexProxy mIndex = null;	// DtIndex

    /****************************************************************************/
    /*           Framework methods                                              */
    /****************************************************************************/

    public DevelopmentObjectProxy getRelationVariable(Relation relation) {
        // Relations declared on ancestor classes are answered by super first; a non-null result
        // means the relation is not one of this class's own.
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if (lProxy != null) {
            return lProxy;
        }

        // For Index, an unresolvable reference in the state is wrapped in an
        // UnresolvableObjectProxy so callers get a placeholder; otherwise the cached mIndex is
        // returned, which may be null.
        if (relation.getName().equals("Index")) {
            ReferenceManager.Reference lReference = getDtDataTypeState().getIndex();
            if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                return new UnresolvableObjectProxy(lReference);
            }
            return mIndex;
        }
        if (relation.getName().equals("LogicalDictionary")) {
            // getLogicalDictionary is called before the reference is read because it may rewrite
            // the stored reference into or out of unresolvable form, so the check below sees the
            // updated reference.
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getLogicalDictionary();
            ReferenceManager.Reference lReference = getDtDataTypeState().getLogicalDictionary();
            if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                return new UnresolvableObjectProxy(lReference);
            }
            return lAssociatedObject;
        }
        // Relations that neither super nor this class knows yield null.
        return null;
    }

    /**
     * The index is added only when includeMDOs is true, because it is a separate MDO obtained
     * through getMDOInstance rather than an inner part of this object.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        if (includeMDOs && mIndex != null) {
            lResult.add(mIndex);
        }
        return lResult;
    }

    /**
     * Returns "Index{1}" when child is the cached index, which is the role string that
     * _addChildObject and _removeChildObject test for. An empty string means the child is not
     * aggregated here.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        String lRole = super._getAggregatedViaRole(child);
        // The super result is dereferenced directly, so it must be non-null; an empty string from
        // super means this class should try its own role.
        if (!lRole.equals("")) {
            return lRole;
        }
        if (mIndex == child) {
            return "Index{1}";
        }
        return "";
    }

    /**
     * Reconciles mIndex with the index entry of freshly injected state. If a child is already
     * cached and the reference is unchanged, the nested state is passed down. Otherwise the old
     * child is dropped and the new reference is resolved, or marked unresolvable.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        super._injectState(parentPath, state);
        //child: Index
        if (mIndex != null) {
            // The index entry may hold either a Reference or an embedded DevelopmentObjectState
            // (tested below), so it is read as a plain Object first.
            Object lObject = (Object) getDtDataTypeState().getIndex();
            // The reference was removed or now points elsewhere, so the old child is deleted
            // internally unless it is HOLLOW, meaning it has no loaded state.
            if (lObject == null || !((ReferenceManager.Reference) lObject).equals(mIndex._getReference())) {
                if (mIndex._getDataState() != DataState.HOLLOW) {
                    mIndex._deleteInternal();
                }

                if (lObject != null) {
                    ReferenceManager.Reference lReference = (ReferenceManager.Reference) lObject;
                    // Reuses a cached proxy with the same package, name and type if one exists;
                    // otherwise a new proxy is created with this object as its parent.
                    DtIndexProxy lIndex = (DtIndexProxy) _mObjectCacheManager.getMDOInstance("DtDictionary", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
                    if (lIndex == null) {
                        lIndex = new DtIndexProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
                    } else {
                        // check whether state is valid
                        if (!lIndex._isValid()) {
                            // A cached proxy with invalid state drops that state so that
                            // _checkExistence below can determine validity afresh.
                            lIndex._dropState();
                        }
                    }
                    // Only a proxy that is valid after the existence check becomes mIndex.
                    // Otherwise the state gets an unresolvable reference (with a null path), so
                    // getRelationVariable will return a placeholder.
                    lIndex._checkExistence();
                    if (lIndex._isValid()) {
                        mIndex = lIndex;
                    } else {
                        if (sLocation.beInfo()) {
                            sCategoryIntegrity.infoT(sLocation, "_injectState()", "could not resolve \"DtDataType.Index\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
                        }

                        mIndex = null;
                        ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);
                        getDtDataTypeState().setIndex(unresolvableRef);
                    }
                } else {
                    mIndex = null;
                }

            } else {
                // Same reference as the cached child: if the state embeds the child's state, the
                // child is cached under its path and given that state. For example, parentPath "A"
                // gives "A/Index", and a null parentPath gives "Index".
                if (lObject instanceof DevelopmentObjectState) {
                    String childPath = (parentPath != null ? parentPath + "/" + "Index" : "Index");
                    _getMDO().cachePut(childPath, mIndex);
                    mIndex._injectState(childPath, (DevelopmentObjectState) lObject);
                }
            }
        } else {
            // No child is cached yet, so a non-null index entry is resolved the same way as a
            // changed reference above.
            if (getDtDataTypeState().getIndex() != null) {
                Object lObject = (Object) getDtDataTypeState().getIndex();
                // This branch casts the entry straight to Reference, so it relies on the state
                // holding a reference here rather than an embedded state.
                ReferenceManager.Reference lReference = (ReferenceManager.Reference) lObject;
                DtIndexProxy lIndex = (DtIndexProxy) _mObjectCacheManager.getMDOInstance("DtDictionary", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
                if (lIndex == null) {
                    lIndex = new DtIndexProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
                } else {
                    // check whether state is valid
                    if (!lIndex._isValid()) {
                        lIndex._dropState();
                    }
                }
                lIndex._checkExistence();
                if (lIndex._isValid()) {
                    mIndex = lIndex;
                } else {
                    if (sLocation.beInfo()) {
                        sCategoryIntegrity.infoT(sLocation, "_injectState()", "could not resolve \"DtDataType.Index\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
                    }

                    mIndex = null;
                    ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);
                    getDtDataTypeState().setIndex(unresolvableRef);
                }
            }
        }
    }

    /**
     * Rebuilds the index child from clipboard data after super has injected the common state.
     * Unresolvable references are skipped and leave mIndex untouched.
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        if (getDtDataTypeState().getIndex() != null) {
            Object lObject = (Object) getDtDataTypeState().getIndex();
            ReferenceManager.Reference lReference = (ReferenceManager.Reference) lObject;
            if (!(lReference instanceof ReferenceManager.UnresolvableReference)) {
                // compute absolute path for new MDO
                MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lReference.getMDOPackage(), lReference.getMDOName(), DtDictionaryMDOEnum.DTINDEX, sourcePathIdentifier);
                // A null path from the filesystem service aborts with a CreateException; the
                // message suggests an over-long path.
                if (lAbsolutePath == null) {
                    String lMessage = "could not get a valid path for DtIndex \"" + lReference.getMDOPackage() + "." + lReference.getMDOName() + "\" (path too long?)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_injectStateFromClipboard()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }

                mIndex = new DtIndexProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
                mIndex.setAbsolutePath(lAbsolutePath);
                // The child's state is looked up in objectStates by the reference's string form,
                // and the child recurses with the same maps.
                mIndex._injectStateFromClipboard((DevelopmentObjectState) objectStates.get(lReference.toReferenceString()), objectStates, languageStates, sourcePathIdentifier);
            }
        }
    }

    /**
     * Pastes each DtIndexState found in objectStatesOrdered as this object's index, removes those
     * entries from the list, and hands any remaining states to super. The result lists every proxy
     * created.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        try {
            // Any failure while preparing for modification is wrapped so that callers only have to
            // handle CreateException.
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }
        ArrayList lResult = new ArrayList();
        // An aggregation that is not one of this metaclass's own is delegated to super unchanged.
        if (aggregation != null) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }

        DevelopmentObjectState lState;
        boolean lModified = false;
        Iterator it = objectStatesOrdered.iterator();
        while (it.hasNext()) {
            lState = (DevelopmentObjectState) it.next();
            // Exact class comparison, so only entries whose runtime class is DtIndexState are
            // pasted here.
            if (lState.getClass() == DtIndexState.class) {
                String lPackage = ((DtIndexState) lState).getPackage();
                String lName = lState.getName();
                // check whether the DtIndex already exists
                DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("DtDictionary", lPackage, lName, DtDictionaryMDOEnum.DTINDEX);
                // An existing index with this package and name aborts the paste. Indexes pasted
                // earlier in the same loop stay in place.
                if (_mMetamodel.objectExists(lPackage, lName, DtDictionaryMDOEnum.DTINDEX)) {
                    String lMessage = "DtIndex \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                // check whether the MDO exists in the object cache but was deleted
                if (lObject != null && (lObject._getDataState() == DataState.DELETED)) {
                    // A deleted instance with the same key still sits in the cache; the cache
                    // manager is told it is being replaced so the new proxy can take its key.
                    _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
                }

                // compute absolute path for new MDO
                MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lPackage, lName, DtDictionaryMDOEnum.DTINDEX, sourcePathIdentifier);
                if (lAbsolutePath == null) {
                    String lMessage = "could not get a valid path for DtIndex \"" + lPackage + "." + lName + "\" (path too long?)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }

                // The new proxy becomes mIndex and its reference is stored before the clipboard
                // state is injected. If the injection fails, the proxy is deleted internally and
                // the exception is rethrown.
                DtIndexProxy lProxy = new DtIndexProxy(_mRoot, lPackage, lName, this);
                lProxy.setAbsolutePath(lAbsolutePath);
                // set Index
                mIndex = lProxy;
                getDtDataTypeState().setIndex(lProxy._getReference());
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                // set the correct MDO version
                MDOVersionService.setMDOVersion(lProxy, _getMDO().getVersion(), true);
                // remove DtIndexState from list
                it.remove();
                // if eventing is enabled notify creation of child object
                if (_mRoot.isEventingEnabled()) {
                    // The parent announces the new sub-object under "Index" before the child
                    // announces its own creation.
                    _notifySubObjectCreated("Index", lProxy);
                    lProxy._notifyObjectCreated();
                }
                // Since Index is a single aggregation, several DtIndexState entries would each be
                // pasted in turn, and mIndex ends up pointing at the last one.
                lModified = true;
                lResult.add(lProxy);
            }
        }
        // MODIFIED is set once, after the loop, and only if at least one index was pasted.
        if (lModified) {
            _setDataState(DataState.MODIFIED);
        }
        // add remaining dependent objects
        if (!objectStatesOrdered.isEmpty()) {
            // Only the states not consumed by it.remove above reach super.
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
        return lResult;
    }

    /**
     * When the cached index is refactored, the state is given the child's current reference so
     * that it matches the child's new key. Other children are left to super.
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
        if (mIndex == childObject) {
            _prepareForModify();
            getDtDataTypeState().setIndex(childObject._getReference());
            _setDataState(DataState.MODIFIED);
            return;
        }

    }

    /**
     * Super removes the child first; the index field and its reference are cleared only for role
     * "Index{1}". MODIFIED is set for every role.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        super._removeChildObject(object, roleName);
        if (roleName.equals("Index{1}")) {
            mIndex = null;
            getDtDataTypeState().setIndex(null);

        }
        _setDataState(DataState.MODIFIED);
    }

    /**
     * For role "Index{1}" the object must be a DtIndexProxy, and its reference is written into the
     * state. MODIFIED is set for every role.
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        super._addChildObject(object, roleName);
        if (roleName.equals("Index{1}")) {
            mIndex = (DtIndexProxy) object;
            getDtDataTypeState().setIndex(mIndex._getReference());
        }
        _setDataState(DataState.MODIFIED);
    }

    /**
     * No-op when old and new are both null or are equal strings. For example, "A" to "A" returns
     * with no event, while null to "A" stores the value, sets MODIFIED and fires ("backendName",
     * null, "A").
     */
    public void setBackendName(String value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            String lOldValue = getDtDataTypeState().getBackendName();
            if (lOldValue == null && value == null) {
                return;
            }
            if ((!(lOldValue == null || value == null)) && lOldValue.equals(value)) {
                return;
            }
            getDtDataTypeState().setBackendName(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("backendName", lOldValue, value);
            }
        }
    }

    public String getBackendName() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getDtDataTypeState().getBackendName();
        }
    }

    /**
     * Same null-aware change check and event pattern as setBackendName, applied to the prefix
     * value.
     */
    public void setPrefix(String value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            String lOldValue = getDtDataTypeState().getPrefix();
            if (lOldValue == null && value == null) {
                return;
            }
            if ((!(lOldValue == null || value == null)) && lOldValue.equals(value)) {
                return;
            }
            getDtDataTypeState().setPrefix(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("prefix", lOldValue, value);
            }
        }
    }

    public String getPrefix() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getDtDataTypeState().getPrefix();
        }
    }

    /**
     * Compares the string forms of the booleans, and the event carries them as strings. For
     * example, stored true and setToDeploy(false) gives "true" versus "false", so the value is
     * stored and ("toDeploy", "true", "false") is fired.
     */
    public void setToDeploy(boolean value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            String lOldValue = String.valueOf(getDtDataTypeState().getToDeploy());
            if (lOldValue.equals(String.valueOf(value))) {
                return;
            }
            getDtDataTypeState().setToDeploy(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("toDeploy", lOldValue, String.valueOf(value));
            }
        }
    }

    public boolean getToDeploy() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getDtDataTypeState().getToDeploy();
        }
    }

    /**
     * Passes a null SourcePathIdentifier, which is forwarded to computeAbsolutePath and
     * setSourcePathIdentifier.
     */
    public DtIndex createIndex(String dtIndexPackage, String dtIndexName) throws CreateException {
        return createIndex(dtIndexPackage, dtIndexName, (SourcePathIdentifier) null);
    }

    /**
     * Create the referenced {@link DtIndex} object.<br>The object will not be physically created before the object version is saved.
     * <p>
     * If the operation fails (e.g. an object with the given name and package already exists) {@link CreateException} is thrown. If an object with the given name and package already exists (in different case) {@CreateException} is thrown in the same way.
     *
     * @param dtIndexPackage    package of the dependent {@link DtIndex} object
     * @param dtIndexName       name of the dependent {@link DtIndex} object
     * @param sourcePathIdentifier   path identifier which will be used to compute the absolute path of the new {@link DtIndex} object
     * @return the created dependent MDO.
     * @throws CreateException
     */
    public DtIndex createIndex(String dtIndexPackage, String dtIndexName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        String method = "createIndex()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    // The name is checked, then the package; each failure is logged and rethrown
                    // as a CreateException that keeps the naming exception as its cause.
                    sNamingService.checkMainDevelopmentObjectName(dtIndexName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "DtIndex name \"" + dtIndexName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createIndex()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                try {
                    sNamingService.checkMainDevelopmentObjectPackage(dtIndexPackage);
                } catch (IllegalNamingException ex) {
                    String lMessage = "DtIndex package \"" + dtIndexPackage + "\" is not a valid MDO package";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createIndex()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                // check whether the DtIndex already exists
                DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("DtDictionary", dtIndexPackage, dtIndexName, DtDictionaryMDOEnum.DTINDEX);
                // The cached instance is fetched before the existence test so that a deleted one
                // can be retired after the test passes.
                if (_mMetamodel.objectExists(dtIndexPackage, dtIndexName, DtDictionaryMDOEnum.DTINDEX)) {
                    String lMessage = "DtIndex \"" + dtIndexPackage + "." + dtIndexName + "\" already exists";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createIndex()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                // check whether the MDO exists in the object cache but was deleted
                if (lObject != null && (lObject._getDataState() == DataState.DELETED)) {
                    // Same replacement of a deleted cached instance as in _clipboardPaste.
                    _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
                }

                // compute absolute path for new MDO
                MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), dtIndexPackage, dtIndexName, DtDictionaryMDOEnum.DTINDEX, sourcePathIdentifier);
                if (lAbsolutePath == null) {
                    String lMessage = "could not get a valid path for DtIndex \"" + dtIndexPackage + "." + dtIndexName + "\" (path too long?)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createIndex()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                } // if

                // Creates the proxy, gives it new state, sets its path and identifier, and then
                // stores its reference in this state before marking MODIFIED and firing events.
                mIndex = new DtIndexProxy(_mRoot, dtIndexPackage, dtIndexName, this);
                mIndex._createState();
                mIndex.setAbsolutePath(lAbsolutePath);
                mIndex.setSourcePathIdentifier(sourcePathIdentifier);
                getDtDataTypeState().setIndex(mIndex._getReference());
                _setDataState(DataState.MODIFIED);
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Index", mIndex);
                    mIndex._notifyObjectCreated();
                }

                return mIndex;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }

    /**
     * Passes a null SourcePathIdentifier to the overload that takes the package from this MDO.
     */
    public DtIndex createIndex(String dtIndexName) throws CreateException {
        return createIndex(dtIndexName, (SourcePathIdentifier) null);
    }

    /**
     * Create the referenced {@link DtIndex} object.<br>The object will not be physically created before the object version is saved.
     * <p>
     * If the operation fails (e.g. an object with the given name and package already exists) {@link CreateException} is thrown. If an object with the given name and package already exists (in different case) {@CreateException} is thrown in the same way.
     * <p>
     * The DtIndex package is taken from the package of this object's MDO.
     *
     * @param dtIndexName       name of the dependent {@link DtIndex} object
     * @param sourcePathIdentifier   path identifier which will be used to compute the absolute path of the new {@link DtIndex} object
     * @return the created dependent MDO.
     * @throws CreateException
     */
    public DtIndex createIndex(String dtIndexName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        // The index is placed in the same package as this object's MDO.
        return createIndex(_getMDO().getPackage(), dtIndexName, sourcePathIdentifier);
    }

    /**
     * Returns the cached field, not the state. An unresolvable index therefore reads as null here,
     * while getRelationVariable returns a placeholder for it.
     */
    public DtIndex getIndex() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return mIndex;
        }
    }

    /**
     * Whether the DtDataType has an index.
     *
     * @return <code>true</code> if the DtDataType has an index, <code>false</code> otherwise.
     */
    public boolean hasIndex() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            // The nested lock in getIndex is on the same monitor, which Java allows to be
            // re-entered.
            return getIndex() != null;
        }
    }

    public boolean hasLogicalDictionary() {
        synchronized (_mMetamodel) {
            // getLogicalDictionary performs the read preparation and may rewrite the stored
            // reference as a side effect.
            return getLogicalDictionary() != null;
        }
    }

    /**
     * Replaces the LogicalDictionary reference. The target must belong to the same metamodel,
     * otherwise an IllegalObjectException is thrown. The event carries the old key (null if there
     * was none) and the new proxy.
     */
    public void setLogicalDictionary(DtLogicalDictionary object) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            // Resolving the old value may already have swapped the stored reference between its
            // resolved and unresolvable forms.
            DtLogicalDictionaryProxy lOldProxy = (DtLogicalDictionaryProxy) getLogicalDictionary();

            // No-op when clearing an empty reference or when setting the proxy that is already
            // current. Clearing a reference that does not resolve still proceeds, because the raw
            // stored reference is non-null.
            if (((object == null) && (getDtDataTypeState().getLogicalDictionary() == null)) || ((object != null) && (object == lOldProxy))) {
                return;
            }

            DtLogicalDictionaryProxy lNewProxy = (DtLogicalDictionaryProxy) object;

            if (lNewProxy != null) {
                if (lNewProxy.getMetamodel() != this.getMetamodel()) {
                    throw new IllegalObjectException("Object belongs to different address space!");
                } // if
                getDtDataTypeState().setLogicalDictionary(lNewProxy._getReference());
            } else {
                getDtDataTypeState().setLogicalDictionary(null);
            } // if

            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                DevelopmentObjectKey lKey = null;
                if (lOldProxy != null) {
                    lKey = lOldProxy._getKey();
                }
                _notifyReferencedObjectChanged("LogicalDictionary", lKey, lNewProxy);
            }
        }
    }

    /**
     * Resolves the stored reference and keeps the state in step with whether the target exists.
     * For example, if X is deleted, objectExists fails, null is returned and the state becomes an
     * UnresolvableReference with X's package, name, type and path. Once X exists again, the state
     * gets X's own reference back.
     */
    public DtLogicalDictionary getLogicalDictionary() {
        String method = "getLogicalDictionary()";
        synchronized (_mMetamodel) {
            _prepareForRead();

            DtLogicalDictionaryProxy lResult = null;

            if (getDtDataTypeState().getLogicalDictionary() != null) {
                ReferenceManager.Reference lReference = getDtDataTypeState().getLogicalDictionary();
                if (_mMetamodel.objectExists(lReference)) {
                    lResult = (DtLogicalDictionaryProxy) _mMetamodel.getObjectFromKey(lReference);
                }
                if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
                    ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
                    getDtDataTypeState().setLogicalDictionary(unresolvableRef);
                } else {
                    if ((lResult != null) && lReference instanceof ReferenceManager.UnresolvableReference) {
                        getDtDataTypeState().setLogicalDictionary(lResult._getReference());
                    }
                }
            }
            return lResult;
        }
    }

    /**
     * Adds nothing of its own; deletion of the index child is left to super.
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        super._delete(unsetAssociations);

    }

    /**
     * This method has to be called by child objects to remove themselves from
     * this parent.
     *
     * @param child
     */
    void _removeIndex(DtIndexProxy child) {
        // Acts only when the caller is the current index, so a stale child cannot clear a newer
        // one. The deletion event is fired under "Index".
        _prepareForModify();
        if (mIndex == child) {
            getDtDataTypeState().setIndex(null);
            mIndex = null;
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("Index", child);
            }
        }
    }

    /**
     * Check for equalness
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        // Checks super first and then the raw state, then the index if children are included and
        // the LogicalDictionary if associations are included. The argument must be a
        // DtDataTypeProxy, because it is cast without a check.
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }

        DtDataTypeProxy lProxy = (DtDataTypeProxy) object;

        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }

        // compare single aggregations
        if (compareService.getIncludeChildren()) {
            // compare DtIndex
            if ((mIndex != null) || (lProxy.mIndex != null)) {
                // Unequal when exactly one side has an index. When both do, they are compared
                // recursively with isRootObject set to false.
                if ((mIndex == null) || !mIndex._isEqualTo(lProxy.mIndex, compareService, false)) {
                    return false;
                }
            }
        }

        // compare single associations
        if (compareService.getIncludeAssociations()) {
            // compare LogicalDictionary
            if (getMetamodel() == lProxy.getMetamodel()) {
                // Within one metamodel, objects that the compare service treats as inner on both
                // sides are matched through it; otherwise the two proxies must be the same
                // instance.
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getLogicalDictionary();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getLogicalDictionary();

                if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                    if (!compareService.associateSameInnerObject(object1, object2)) {
                        return false;
                    }
                } else {
                    if (object1 != object2) {
                        return false;
                    }
                }
            } else {
                // Across metamodels the proxies can never be the same instance, so a null on one
                // side means unequal, and non-inner objects are matched by key.
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getLogicalDictionary();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getLogicalDictionary();
                if (object1 == null && object2 == null) {
                    // OK
                } else if (object1 == null ^ object2 == null) {
                    return false;
                } else if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                    if (!compareService.associateSameInnerObject(object1, object2)) {
                        return false;
                    }
                } else {
                    if (!object1._getKey().equals(object2._getKey())) {
                        return false;
                    }
                }

            }
        }

        return true;
    }

    /**
     * Compare two objects
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        // Passes both the resolved proxies and the raw state references to the compare service, so
        // a delta can still be computed when a reference does not resolve.
        DtDataTypeProxy lProxy = (DtDataTypeProxy) object;

        super._compareTo(object, compareService, isRootObject);

        // compare single aggregations
        if (compareService.getIncludeChildren()) {
            // compare DtIndex
            compareService.computeDeltaForSingleMDOAggregation(this, "Index", mIndex, lProxy.mIndex, getDtDataTypeState().getIndex(), lProxy.getDtDataTypeState().getIndex());
        }
        // compare single associations
        if (compareService.getIncludeAssociations()) {
            // compare LogicalDictionary
            compareService.computeDeltaForSingleAssociation(this, "LogicalDictionary", (DevelopmentObjectProxy) getLogicalDictionary(), (DevelopmentObjectProxy) lProxy.getLogicalDictionary(), getDtDataTypeState().getLogicalDictionary(), lProxy.getDtDataTypeState().getLogicalDictionary());
        }
    }

    /**
     * Assumes _mState holds a DtDataTypeState; every state access in this class goes through this
     * cast.
     */
    private DtDataTypeState getDtDataTypeState() {
        return (DtDataTypeState) _mState;
    }

    public MetaClass getMetaClass() {
        return _getMetaClass();
    }

    /**
     * Static accessor, and the first call triggers MetaClassHolder's initializer.
     */
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }

    public String _getClassName() {
        return "DtDataType";
    }

    /**
     * Adds no checks of its own; super's results are collected while holding the metamodel lock.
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
        // Builds the text through the public getters, which lock and call _prepareForRead, so
        // printing may load this object's state.
        lText.append("DtDataType[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->backendName: " + getBackendName() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->prefix: " + getPrefix() + System.getProperty("line.separator"));
        lText.append(" ->toDeploy: " + getToDeploy() + System.getProperty("line.separator"));
        return lText.toString();
    }

}

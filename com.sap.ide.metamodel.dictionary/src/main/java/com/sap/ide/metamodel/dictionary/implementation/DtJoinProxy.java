package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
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
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtDbView;
import com.sap.ide.metamodel.dictionary.datatype.DtJoin;
import com.sap.ide.metamodel.dictionary.datatype.DtJoinCondition;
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
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Proxy for a DtJoin development object. It keeps an instance collection of condition proxies in
 * mConditions, which mirrors the conditions collection of the underlying DtJoinState in the same
 * order. The field stays null while the join has no conditions.
 */
class DtJoinProxy extends CommonDevelopmentObjectProxy implements DtJoin {
    
    private static final Location sLocation = Location
            .getLocation("com.sap.ide.metamodel.dictionary.implementation.DtJoinProxy");
    
    private OrderedAggregationCollectionImpl mConditions = null;
    
    @Override
    public MetamodelCollection getRelationCollection(Relation relation) {
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
        
        // if this type of collection was found in the super class, we return it
        if (lProxyCollection != null) {
            return lProxyCollection;
        }
        
        MetamodelCollection lStateCollection = null;
        
        // Only the "Conditions" relation is handled here. Any other relation that the super class
        // does not know yields null.
        if (relation.getName().equals("Conditions")) {
            if (mConditions != null) {
                try {
                    // The caller gets a clone, so changes to the returned collection do not alter
                    // mConditions. If cloning fails, null is returned, just as when no conditions
                    // exist.
                    return (MetamodelCollection) mConditions.clone();
                } catch (CloneNotSupportedException ex) {
                    return lProxyCollection;
                }
            }
        }
        
        return lProxyCollection;
    }
    
    /**
     * Creates a DtJoinProxy
     */
    protected DtJoinProxy() {
    }
    
    /**
     * Creates a DtJoinProxy
     */
    public DtJoinProxy(RootImpl root, String dtJoinName, DevelopmentObjectProxy parent) {
        // The proxy starts out HOLLOW with no state. The state is either created later through
        // _createState or injected through _injectState.
        _initialize(root);
        _mName = dtJoinName;
        _mParent = parent;
        // This is computed after the name and parent are set, because the aggregation key is
        // derived from this object.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }
    
    /**
     * Gets the development object enum which describes the type of this object.
     * 
     * @return The development object enum describing the type.
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return DtDictionaryDevelopmentObjectEnum.DTJOIN;
    }
    
    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof DtDictionaryVisitor) {
            ((DtDictionaryVisitor) visitor).visitDtJoin(this);
        }
    }
    
    /**
     * Builds a fresh, empty state for a newly created join and marks the proxy NEW. The state's
     * name is taken from the proxy's name, so the name must be set first.
     */
    protected DevelopmentObjectState _createState() {
        _mState = new DtJoinState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }
    
    /**
     * The result holds the super class children followed by all condition proxies. Each call
     * builds a new Vector, so callers may modify it.
     */
    @Override
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        if (mConditions != null) {
            lResult.addAll(mConditions);
        }
        return lResult;
    }
    
    /**
     * Gets the enclosing DtDbView object.
     * 
     * @return Enclosing DtDbView object. If no enclosing DtDbView object exists, null is returned.
     */
    public DtDbView getDbView() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            
            // The parent is cast to DtDbView only when it aggregates this join under the role
            // "Join". Under any other role, null is returned.
            if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("Join")) {
                return (DtDbView) _mParent;
            }
            return null;
        }
    }
    
    /**
     * Returns "Condition" for a child held in mConditions, and "" when this object does not
     * aggregate the child at all.
     */
    @Override
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        _prepareForRead();
        
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")) {
            return lRole;
        }
        
        if (mConditions != null && mConditions.contains(child)) {
            return "Condition";
        }
        
        return "";
    }
    
    /**
     * Reconciles the condition proxies with an incoming state tree. Proxies that already exist,
     * matched by lower-cased name, are reused so references to them stay valid. New proxies are
     * created for new states, and proxies whose states have disappeared are deleted.
     */
    @Override
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        // The state must be assigned before the super call and before getDtJoinState() is used
        // below.
        _mState = state;
        super._injectState(parentPath, state);
        
        MetamodelCollection stateCollection = null;
        
        {
            OrderedAggregationCollectionImpl lPreviousConditions = null;
            
            /*
             * Save previous instance objects
             */
            if (mConditions != null) {
                try {
                    // Starts as a copy of the current proxies. Every proxy that gets reused is
                    // removed from it, so whatever is left afterwards belongs to no incoming
                    // state.
                    lPreviousConditions = (OrderedAggregationCollectionImpl) mConditions.clone();
                } catch (CloneNotSupportedException ex) {
                }
            }
            
            /*
             * Reconcile the local instance objects with the incoming states
             */
            OrderedAggregationCollectionImpl lOrderedConditions = null;
            
            if (getDtJoinState().hasCondition()) {
                lOrderedConditions = new OrderedAggregationCollectionImpl(this, "Conditions");
                
                try {
                    // The loop works on a clone of the state collection, because injecting child
                    // states below could otherwise modify the collection while it is being
                    // iterated.
                    stateCollection = (MetamodelCollection) getDtJoinState().getConditionsCollection().clone();
                } catch (CloneNotSupportedException ex) {
                }
                
                Iterator it = stateCollection.iterator();
                
                while (it.hasNext()) {
                    /*
                     * Get the right proxy (i.e. either an old one if the collection existed already,
                     * or a new one)
                     */
                    DtJoinConditionState lState = (DtJoinConditionState) it.next();
                    DtJoinConditionProxy lProxy = null;
                    
                    if (mConditions != null) {
                        // The lookup key is the lower-cased state name, so a condition renamed
                        // only in case is still matched to its old proxy.
                        lProxy = (DtJoinConditionProxy) mConditions.getWithExactCase(lState.getNameToLower());
                    }
                    
                    if (lProxy == null) {
                        lProxy = new DtJoinConditionProxy(_mRoot, lState.getName(), this);
                    } else {
                        // lPreviousConditions is never null here. A non-null lProxy means
                        // mConditions was non-null, and therefore its clone was taken above.
                        lPreviousConditions.remove(lProxy);
                    }
                    
                    /*
                     * We have a proxy which can be injected a new state into => add to the ordered
                     * collection
                     */
                    lOrderedConditions.add(lProxy);
                    
                    /*
                     * Here we calculate the identifier to be used for putting the proxy to the mdo
                     * cache.
                     */
                    String childPath = parentPath != null ? parentPath + "/Condition:" + lState.getName()
                            : "Condition:" + lState.getName();
                    
                    // The proxy is cached before its state is injected, so that the child's own
                    // injection can find it by path.
                    _getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                }
                
                /*
                 * Replace the instance collection with the reconciled one
                 */
                mConditions = lOrderedConditions;
            } else {
                // A state without conditions drops every instance proxy. Those proxies are then
                // handled by the deletion step below through lPreviousConditions.
                mConditions = null;
            }
            
            /*
             * Delete all objects which are still in the previous collection
             */
            if (lPreviousConditions != null) {
                Iterator it = lPreviousConditions.iterator();
                
                while (it.hasNext()) {
                    DtJoinConditionProxy proxy = (DtJoinConditionProxy) it.next();
                    // HOLLOW proxies never received a state, so there is nothing to delete for
                    // them.
                    if (proxy._getDataState() != DataState.HOLLOW) {
                        proxy._deleteInternal();
                    }
                }
            }
        }
        
        // After injection the proxy matches its persisted state.
        _setDataState(DataState.SYNCED);
    }
    
    /**
     * Builds this join and all its condition proxies from clipboard states. The result is marked
     * NEW, because pasted objects have not been persisted yet.
     */
    @Override
    protected void _injectStateFromClipboard(DevelopmentObjectState state,
            HashMap objectStates,
            HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        _mState = state;
        
        /*
         * Add translations to the textpool
         */
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        
        if (lLanguageState != null) {
            ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            // The language state is removed once its texts are added, so the same texts are not
            // added to the text pool twice during this paste.
            languageStates.remove(state);
        }
        
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        
        Vector lVector = null;
        
        if (getDtJoinState().hasCondition()) {
            Iterator it = getDtJoinState().getConditionsCollection().iterator();
            
            while (it.hasNext()) {
                DtJoinConditionState lState = (DtJoinConditionState) it.next();
                DtJoinConditionProxy lProxy = new DtJoinConditionProxy(_mRoot, lState.getName(), this);
                
                // A new proxy is created for every condition state. The state collection already
                // contains these states, so only the instance collection is filled here.
                getConditionsCollection().add(lProxy);
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        
        _setDataState(DataState.NEW);
    }
    
    /**
     * Pastes clipboard states into this join. Every DtJoinConditionState becomes a new condition,
     * and it is removed from objectStatesOrdered so that the super class only sees the states that
     * are left over.
     */
    @Override
    public ArrayList _clipboardPaste(AggregationImpl aggregation,
            HashMap targetAggregations,
            ArrayList objectStatesOrdered,
            HashMap objectStates,
            HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        try {
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }
        
        ArrayList lResult = new ArrayList();
        
        if (aggregation != null) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            
            // When the target aggregation is not one of this class's own aggregations, the whole
            // paste is delegated to the super class.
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
        Iterator it = objectStatesOrdered.iterator();
        
        while (it.hasNext()) {
            DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
            
            if (lState.getClass() == DtJoinConditionState.class) {
                // Names are compared ignoring case. A duplicate name aborts the paste with a
                // CreateException, and conditions pasted earlier in the same loop stay in place.
                if (hasCondition(lState.getName())) {
                    String lMessage = "DtJoinCondition \"" + lState.getName() + "\" already exists (ignoring case)";
                    
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    
                    throw new CreateException(exceptionMessage(lMessage));
                }
                
                DtJoinConditionProxy lProxy = new DtJoinConditionProxy(_mRoot, lState.getName(), this);
                // The proxy and the state are added at the end of both collections, which keeps
                // their positions aligned.
                getConditionsCollection().add(lProxy);
                getDtJoinState().getConditionsCollection().add((DtJoinConditionState) lState);
                
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                } catch (CreateException ex) {
                    // If injection fails, the half-built proxy is deleted before the exception is
                    // passed on.
                    lProxy._deleteInternal();
                    throw ex;
                }
                
                // The state is removed through the iterator, because that is the only safe way to
                // remove from a list while iterating it.
                it.remove();
                
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Conditions", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            }
        }
        
        if (lModified) {
            _setDataState(DataState.MODIFIED);
        }
        
        // Any states still left in the list are handed to the super class, and its results are
        // appended after the conditions.
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation,
                    targetAggregations,
                    objectStatesOrdered,
                    objectStates,
                    languageStates,
                    sourcePathIdentifier));
            
        }
        
        return lResult;
    }
    
    @Override
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
        
        if (mConditions != null && mConditions.contains(childObject)) {
            _prepareForModify();
            
            // After a child is renamed or refactored, both the instance collection and the state
            // collection have to rekey the child, or later lookups by name will miss it.
            mConditions.updateKey(childObject);
            getDtJoinState().getConditionsCollection().updateKey(childObject._getState());
            
            _setDataState(DataState.MODIFIED);
        }
    }
    
    @Override
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        
        super._removeChildObject(object, roleName);
        
        // For the "Condition" role, the child is removed from both collections. Each collection is
        // released once it becomes empty, which keeps "no conditions" represented as null or as a
        // freed collection.
        if (roleName.equals("Condition")) {
            if (mConditions != null) {
                mConditions.remove(object);
                
                if (mConditions.isEmpty()) {
                    mConditions = null;
                }
            }
            getDtJoinState().getConditionsCollection().remove((DtJoinConditionState) object._getState());
            
            if (getDtJoinState().getConditionsCollection().isEmpty()) {
                getDtJoinState().freeConditionsCollection();
            }
        }
        
        _setDataState(DataState.MODIFIED);
    }
    
    @Override
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        
        super._addChildObject(object, roleName);
        
        // For the "Condition" role, the child is appended to both the instance collection and the
        // state collection. The child must already have a DtJoinConditionState.
        if (roleName.equals("Condition")) {
            getConditionsCollection().add(object);
            getDtJoinState().getConditionsCollection().add((DtJoinConditionState) object._getState());
        }
        
        _setDataState(DataState.MODIFIED);
    }
    
    /**
     * Sets the "joinText" property value.
     * 
     * @param value
     *                The property value to set.
     */
    public void setJoinText(String value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            
            String lOldValue = getDtJoinState().getJoinText();
            
            // Nothing changes and no event is sent when the old and new values are equal, with two
            // nulls counting as equal.
            if (lOldValue == null && value == null) {
                return;
            } else if (lOldValue != null && value != null && lOldValue.equals(value)) {
                return;
            }
            
            getDtJoinState().setJoinText(value);
            _setDataState(DataState.MODIFIED);
            
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("joinText", lOldValue, value);
            }
        }
    }
    
    /**
     * Gets the "joinText" property value.
     * 
     * @return The property value, or null if no property value is available.
     */
    public String getJoinText() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            
            return getDtJoinState().getJoinText();
        }
    }
    
    /**
     * Sets the "joinType" property value.
     * 
     * @param value
     *                The property value to set.
     */
    public void setJoinType(String value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            
            String lOldValue = getDtJoinState().getJoinType();
            
            if (lOldValue == null && value == null) {
                return;
            } else if (lOldValue != null && value != null && lOldValue.equals(value)) {
                return;
            }
            
            getDtJoinState().setJoinType(value);
            _setDataState(DataState.MODIFIED);
            
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("joinType", lOldValue, value);
            }
        }
    }
    
    /**
     * Gets the "joinType" property value.
     * 
     * @return The property value, or null if no property value is available.
     */
    public String getJoinType() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            
            return getDtJoinState().getJoinType();
        }
    }
    
    /**
     * Sets the "tabnameL" property value.
     * 
     * @param value
     *                The property value to set.
     */
    public void setTabnameL(String value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            
            String lOldValue = getDtJoinState().getTabnameL();
            
            if (lOldValue == null && value == null) {
                return;
            } else if (lOldValue != null && value != null && lOldValue.equals(value)) {
                return;
            }
            
            getDtJoinState().setTabnameL(value);
            _setDataState(DataState.MODIFIED);
            
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("tabnameL", lOldValue, value);
            }
        }
    }
    
    /**
     * Gets the "tabnameL" property value.
     * 
     * @return The property value, or null if no property value is available.
     */
    public String getTabnameL() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            
            return getDtJoinState().getTabnameL();
        }
    }
    
    /**
     * Sets the "tabnameR" property value.
     * 
     * @param value
     *                The property value to set.
     */
    public void setTabnameR(String value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            
            String lOldValue = getDtJoinState().getTabnameR();
            
            if (lOldValue == null && value == null) {
                return;
            } else if (lOldValue != null && value != null && lOldValue.equals(value)) {
                return;
            }
            
            getDtJoinState().setTabnameR(value);
            _setDataState(DataState.MODIFIED);
            
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("tabnameR", lOldValue, value);
            }
        }
    }
    
    /**
     * Gets the "tabnameR" property value.
     * 
     * @return The property value, or null if no property value is available.
     */
    public String getTabnameR() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            
            return getDtJoinState().getTabnameR();
        }
    }
    
    /**
     * Creates a new object of type DtJoinCondition in the collection DtJoinCondition
     * 
     * @param dtJoinConditionName
     *                Name of the new object
     * @return The new DtJoinCondition object.
     * @exception CreateException
     *                    is thrown in the following cases.
     *                    <UL>
     *                    <LI>If the <code>DtJoinCondition</code> name contains illegal characters.</LI>
     *                    <LI>If the <code>DtJoinCondition</code> already exists.</LI>
     *                    </UL>
     */
    public DtJoinCondition createCondition(String dtJoinConditionName) throws CreateException {
        final String method = "createCondition()";
        // The proxy is created first and then its state. Both are added at the end of their
        // collections so the indices of the two collections stay aligned.
        DtJoinConditionProxy lProxy;
        
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                
                /*
                 * Naming service called to check for illegal characters
                 */
                try {
                    // The name is checked for illegal characters before the duplicate check, and
                    // both checks run before anything is modified.
                    sNamingService.checkDevelopmentObjectName(dtJoinConditionName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "DtJoinCondition name \"" + dtJoinConditionName
                            + "\" is empty or contains illegal characters";
                    
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createCondition()", lMessage);
                    }
                    
                    throw new CreateException(lMessage, ex);
                }
                
                /*
                 * Check whether a condition with the same name already exists
                 */
                if (hasCondition(dtJoinConditionName)) {
                    String lMessage = "DtJoinCondition \"" + dtJoinConditionName
                            + "\" already exists (ignoring case)";
                    
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createCondition()", lMessage);
                    }
                    
                    throw new CreateException(lMessage);
                }
                
                /*
                 * Create the new development object instance proxy
                 */
                lProxy = new DtJoinConditionProxy(_mRoot, dtJoinConditionName, this);
                
                /*
                 * Add the new development object instance proxy to the collection
                 */
                getConditionsCollection().add(lProxy);
                
                /*
                 * Add the new state to the state collection
                 */
                getDtJoinState().getConditionsCollection().add((DtJoinConditionState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Conditions", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        
        return lProxy;
    }
    
    /**
     * Creates a new object of type DtJoinCondition in the collection DtJoinCondition
     * 
     * @param dtJoinConditionName
     *                Name of the new object
     * @param position
     *                Position in collection
     * @return The new DtJoinCondition object.
     * @exception CreateException
     *                    is thrown in the following cases.
     *                    <UL>
     *                    <LI>If the <code>DtJoinCondition</code> name contains illegal characters.</LI>
     *                    <LI>If the <code>DtJoinCondition</code> already exists.</LI>
     *                    </UL>
     */
    public DtJoinCondition createCondition(String dtJoinConditionName, int position) throws CreateException {
        // Same as createCondition(String), except the new condition is inserted at the given
        // position in both collections.
        final String method = "createCondition()";
        DtJoinConditionProxy lProxy;
        
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                
                /*
                 * Naming service called to check for illegal characters
                 */
                try {
                    sNamingService.checkDevelopmentObjectName(dtJoinConditionName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "DtJoinCondition name \"" + dtJoinConditionName
                            + "\" is empty or contains illegal characters";
                    
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createCondition()", lMessage);
                    }
                    
                    throw new CreateException(lMessage, ex);
                }
                
                /*
                 * Check whether a condition with the same name already exists
                 */
                if (hasCondition(dtJoinConditionName)) {
                    String lMessage = "DtJoinCondition \"" + dtJoinConditionName
                            + "\" already exists (ignoring case)";
                    
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createCondition()", lMessage);
                    }
                    
                    throw new CreateException(lMessage);
                }
                
                /*
                 * Create the new development object instance proxy
                 */
                lProxy = new DtJoinConditionProxy(_mRoot, dtJoinConditionName, this);
                
                /*
                 * Add the new development object instance proxy to the collection
                 */
                getConditionsCollection().add(position, lProxy);
                
                /*
                 * Add the new state to the state collection
                 */
                getDtJoinState().getConditionsCollection().add(position, (DtJoinConditionState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Conditions", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        
        return lProxy;
    }
    
    /**
     * Gets an object of the collection DtJoinCondition by name.
     * 
     * @param dtJoinConditionName
     *                Name of the object to return.
     * @return The DtJoinCondition with an name equal to the passed name,
     *         or <code>null</code> if no such object exists.
     */
    public DtJoinCondition getCondition(String dtJoinConditionName) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            
            if (mConditions == null) {
                return null;
            }
            
            // Looks the condition up by name in the aggregation collection. The "ignoring case"
            // rule used by callers depends on how this lookup behaves.
            return (DtJoinCondition) mConditions.get(dtJoinConditionName);
        }
    }
    
    /**
     * Gets an object of the collection DtJoinCondition by position.
     * 
     * @param position
     *                Position of the object to return.
     * @return The DtJoinCondition at the passed position.
     */
    public DtJoinCondition getCondition(int position) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            
            if (mConditions == null) {
                return null;
            }
            
            return (DtJoinCondition) mConditions.get(position);
        }
    }
    
    /**
     * Gets an list of all objects of the collection DtJoinCondition containing all objects.
     * 
     * @return List of all objects. This list is a copy of the collection to avoid a
     * ConcurrentModificationException.
     */
    public DtJoinCondition[] getConditions() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            
            if (mConditions == null) {
                // Returns an empty array rather than null when there are no conditions.
                return new DtJoinCondition[0];
            }
            
            return (DtJoinCondition[]) mConditions.toArray(new DtJoinCondition[0]);
        }
    }
    
    /**
     * Creates the instance collection on first use. Callers that add conditions rely on this,
     * because mConditions is null while there are none.
     */
    MetamodelOrderedCollection getConditionsCollection() {
        if (mConditions == null) {
            mConditions = new OrderedAggregationCollectionImpl(this, "Conditions");
        }
        
        return mConditions;
    }
    
    /**
     * Checks, if an object of type DtJoinCondition exists.
     * 
     * @param dtJoinConditionName
     *                Name of the object to check.
     * @return <code>true<code> if an object with the passed name exists, <code>false<code> otherwise.
     */
    public boolean hasCondition(String dtJoinConditionName) {
        boolean lHasCondition;
        
        synchronized (_mMetamodel) {
            _prepareForRead();
            
            lHasCondition = getCondition(dtJoinConditionName) != null;
        }
        
        return lHasCondition;
    }
    
    /**
     * Gets the number of objects in the DtJoinCondition collection.
     * 
     * @return The number of DtJoinCondition objects.
     */
    public int getConditionCount() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            
            if (mConditions == null) {
                return 0;
            }
            
            return mConditions.size();
        }
    }
    
    /**
     * Gets the position of the given DtJoinCondition in the collection.
     * 
     * @param object
     *                The DtJoinCondition to look up
     * @return The position or -1 if the given object is not contained in the collection
     * @exception IllegalObjectException
     *                    if the given object is invalid (does not exist anymore)
     */
    public int getConditionPosition(DtJoinCondition object) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            
            // An invalid object is rejected even when this join has no conditions.
            if (!((DevelopmentObjectProxy) object)._isValid()) {
                throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey()
                        + " is not valid!");
            }
            
            if (mConditions == null) {
                return -1;
            }
            
            return mConditions.indexOf(object);
        }
    }
    
    /**
     * Moves a DtJoinCondition
     * 
     * @param fromPosition
     *                Old position (index from 0 to size - 1)
     * @param toPosition
     *                New position (index from 0 to size - 1)
     */
    public void moveCondition(int fromPosition, int toPosition) {
        // Both positions must lie between 0 and size - 1. With three conditions, for example, 0
        // through 2 are allowed. When there are no conditions, the method simply returns.
        synchronized (_mMetamodel) {
            _prepareForRead();
            
            if (mConditions == null) {
                return;
            }
            
            if (fromPosition < 0 || fromPosition > mConditions.size() - 1) {
                throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and "
                        + (mConditions.size() - 1));
            }
            
            if (toPosition < 0 || toPosition > (mConditions.size() - 1)) {
                throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and "
                        + (mConditions.size() - 1));
            }
            
            // The proxy is read before the move so the move event can report it.
            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mConditions.get(fromPosition);
            
            /*
             * Modify the instance collection
             */
            _prepareForModify();
            // The move is applied to both collections with the same indices, keeping them aligned.
            mConditions.move(fromPosition, toPosition);
            
            /*
             * Modify the underlying state collection
             */
            getDtJoinState().getConditionsCollection().move(fromPosition, toPosition);
            
            _setDataState(DataState.MODIFIED);
            
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectMoved("Conditions", lProxy, fromPosition, toPosition);
            }
        }
    }
    
    @Override
    public void _delete(boolean unsetAssociations) throws DeleteException {
        super._delete(unsetAssociations);
        
        // Besides the super class deletion, the join also unregisters itself from its DtDbView
        // parent.
        if (_mParent != null && _mParent instanceof DtDbViewProxy) {
            ((DtDbViewProxy) _mParent)._removeJoin(this);
        }
    }
    
    /**
     * Called by a condition proxy when it goes away. The event is sent and the state is changed
     * only if the child was actually held here.
     */
    void _removeCondition(DtJoinConditionProxy child) {
        _prepareForModify();
        
        if (mConditions != null && mConditions.contains(child)) {
            mConditions.remove(child);
            
            if (mConditions.isEmpty()) {
                mConditions = null;
            }
            
            getDtJoinState().getConditionsCollection().remove((DtJoinConditionState) child._getState());
            
            if (getDtJoinState().getConditionsCollection().isEmpty()) {
                getDtJoinState().freeConditionsCollection();
            }
            
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("Conditions", child);
            }
            
            _setDataState(DataState.MODIFIED);
        }
    }
    
    /**
     * Compares this object with the given object. The objects in the Condition collection are compared
     * as well if the compare service includes children.
     * <p>
     * 
     * @param object
     *                The object which should be compared to this object.
     * @param compareService
     *                The compare service
     * @param isRootObject
     *                If this object is the root object (not part of a containment) of a containment
     *                tree.
     * @return <code>true</code> if the objects are equal, <code>false</code> otherwise.
     */
    @Override
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        // A mismatch of null against non-null collections counts as unequal. Otherwise the
        // children are compared one by one in order, and each child is compared as a non-root
        // object.
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        
        DtJoinProxy lProxy = (DtJoinProxy) object;
        
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }
        
        if (compareService.getIncludeChildren()) {
            /*
             * Check the size of the Condition collection
             */
            if ((mConditions == null && lProxy.mConditions != null) || (mConditions != null && lProxy.mConditions == null)) {
                return false;
            }
            
            /*
             * Check all structural attributes for the objects in the Condition collection
             */
            if (mConditions != null && lProxy.mConditions != null) {
                if (mConditions.size() != lProxy.mConditions.size()) {
                    return false;
                }
                
                for (int i = 0; i < mConditions.size(); ++i) {
                    DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mConditions.get(i);
                    
                    if (lAggregatedProxy == null || !((DevelopmentObjectProxy) mConditions.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
                        return false;
                    }
                }
            }
        }
        
        return true;
    }
    
    @Override
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        DtJoinProxy lProxy = (DtJoinProxy) object;
        
        super._compareTo(object, compareService, isRootObject);
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
        
        // Children are compared only when the compare service includes them. Deltas are computed
        // between the two condition collections, either of which may be null.
        if (compareService.getIncludeChildren()) {
            compareService.computeDeltaForMultipleNonMDOAggregation(this,
                    "Conditions",
                    mConditions,
                    lProxy.mConditions);
        }
    }
    
    /**
     * Sorts the objects in the <code>Condition</code> collection according to the ordering implemented
     * by the specified comparator.
     * 
     * @param comparator
     *                Comparator to determine the ordering of the collection.
     */
    public void sortConditions(Comparator comparator) {
        // The proxies are sorted first, then the state collection is rebuilt in the same order by
        // matching states to proxies by name. This relies on condition names being unique.
        synchronized (_mMetamodel) {
            _prepareForModify();
            
            if (mConditions == null) {
                return;
            }
            
            /* Sort the collection */
            mConditions.sort(comparator);
            
            OrderedStateCollection osc = getDtJoinState().getConditionsCollection();
            
            HashMap map = new HashMap();
            Iterator it = osc.iterator();
            
            while (it.hasNext()) {
                DevelopmentObjectState state = (DevelopmentObjectState) it.next();
                
                map.put(state.getName(), state);
            }
            
            // The states are looked up in the map after clearing, so every state is put back
            // exactly once in the proxy order.
            osc.clear();
            
            it = mConditions.iterator();
            
            while (it.hasNext()) {
                DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
                
                osc.add(map.get(proxy.getName()));
            }
            
            _setDataState(DataState.MODIFIED);
        }
    }
    
    /*
     * Internal helper methods
     */
    private DtJoinState getDtJoinState() {
        return (DtJoinState) _mState;
    }
    
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }
    
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.mMetaClass;
    }
    
    public String _getClassName() {
        return "DtJoin";
    }
    
    @Override
    public Vector _validate() {
        Vector lResult = new Vector();
        
        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
        }
        return lResult;
    }
    
    /**
     * Builds a multi-line dump of the key, the data state and all properties. The getters prepare
     * this object for reading, so calling this method may load the state.
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();
        
        lText.append("DtJoin[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->joinText: " + getJoinText() + System.getProperty("line.separator"));
        lText.append(" ->joinType: " + getJoinType() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->tabnameL: " + getTabnameL() + System.getProperty("line.separator"));
        lText.append(" ->tabnameR: " + getTabnameR() + System.getProperty("line.separator"));
        
        return lText.toString();
    }
    
    /**
     * Holds the DtJoin meta class, created once when the holder class is first used. Each property
     * row gives the name, type, type again, an empty string, "255" and "false", exactly as the
     * rows are written. The single aggregation row describes the "Conditions" aggregation of
     * DtJoinCondition objects with the role "Condition".
     */
    private static class MetaClassHolder {
        static DtDictionaryMetaClass mMetaClass = null;
        
        static {
            /* Own properties */
            String[][] lProperties = {
                {
                    "joinText", "String", "String", "", "255", "false" }, {
                    "joinType", "String", "String", "", "255", "false" }, {
                    "tabnameL", "String", "String", "", "255", "false" }, {
                    "tabnameR", "String", "String", "", "255", "false" },
            };
            
            /* Overridden properties */
            String[][] lOverriddenDefaultValues = {};
            
            /* Outgoing aggregations */
            String[][] lOutgoingAggregations = {
                {
                    "Conditions", "Condition", "multiple", "DtJoinCondition", "true", "Join", "normal", "Join" },
            };
            
            /* Incoming aggregations */
            String[][] lIncomingAggregations = {
                {
                    "DtDbView", "Joins" }
            };
            
            /* Outgoing associations */
            String[][] lAssociations = {};
            
            /* Incoming associations */
            String[][] lIncomingAssociations = {
                {
                    "DtImportFromOtherStructure", "BelongingToJoinLeft" }, {
                    "DtImportFromOtherStructure", "BelongingToJoinRight" }, {
                    "DtSelectionRestrictionCondition", "BelongingToJoinLeft" }, {
                    "DtSelectionRestrictionCondition", "BelongingToJoinRight" }
            };
            
            String[] lSubClasses = {};
            
            mMetaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtJoin",
                    "CommonDevelopmentObject",
                    lSubClasses,
                    false,
                    false,
                    lProperties,
                    lOverriddenDefaultValues,
                    lOutgoingAggregations,
                    lIncomingAggregations,
                    lAssociations,
                    lIncomingAssociations,
                    "",
                    "");
        }
    }
}

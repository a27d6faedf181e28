/*
 * Implements the in-memory proxy for a Variant development object. Its persistent data lives in a
 * VariantState reached through the inherited _mState, while the proxy keeps proxies for its
 * children: a name-keyed aggregation of OperationFeatureSet proxies and at most one
 * ServiceEndpointInterfaceFeatureSet proxy. Every structural change updates both sides, the proxy
 * field or collection and the matching state field or collection, and then marks the data state
 * MODIFIED. Loading goes through _injectState, which reuses or rebuilds child proxies from a
 * loaded state and registers each under a path in the MDO cache. Clipboard pasting builds fresh
 * child proxies from pasted states. Public accessors lock _mMetamodel and call _prepareForRead or
 * _prepareForModify before touching the child fields.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.variant.OperationFeatureSet;
import com.sap.ide.es.ws.mm.libs.variant.ServiceEndpointInterfaceFeatureSet;
import com.sap.ide.es.ws.mm.libs.variant.Variant;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Instances start HOLLOW without a state; getVariantState simply casts _mState, so code that reads
 * or writes child states only works after _createState, _injectState or _injectStateFromClipboard
 * has set one.
 */
class VariantProxy extends DevelopmentObjectProxy implements Variant {

	// location for tracing and logging
	private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.VariantProxy");

	// holder class, the meta class is built on first access
	private static class MetaClassHolder {

		/**
		 * Assigned once in the static block below; by Java class-initialization rules this happens
		 * when MetaClassHolder is first used, which here is the first call of _getMetaClass.
		 */
		static WebServicesMetaClass metaClass = null;

		static { 
			// One row per property; the only property described is "name", and the other cells are
			// passed to WebServicesMetaClass as they stand.
			String[][] lProperties = { 
			{ "name", "String", "String", "", "255", "false" } };  

			// Empty arrays here and below declare no overridden defaults, no incoming aggregations
			// and no associations in either direction.
			String[][] lOverriddenDefaultValues = new String[0][];

			// Two outgoing aggregations, one "multiple" and one "single"; their names are the same
			// strings used as relation names in getRelationCollection, getRelationVariable, the
			// sub-object events and _compareTo, so renaming one side alone breaks those lookups.
			String[][] lOutgoingAggregations = { { "OperationFeatureSets", "OperationFeatureSet", "multiple",
			"OperationFeatureSet", "false", "", "normal", "" }, 
			{ "ServiceEndpointInterfaceFeatureSet", "ServiceEndpointInterfaceFeatureSet", "single", "ServiceEndpointInterfaceFeatureSet",
            "false", "", "normal", "" } };

			String[][] lIncomingAggregations = new String[0][];
			String[][] lAssociations = new String[0][];
			String[][] lIncomingAssociations = new String[0][];
			// Subclass names are given only as strings to the meta class.
			String[] lSubClasses = { "DtVariant", "RtVariant" };
			
			metaClass = new WebServicesMetaClass(                                       
				"com.sap.ide.es.ws.mm.libs.variant.Variant",
				"",                                                                      				
				lSubClasses, 
				false, 
				false,                                     				
				lProperties, 
				lOverriddenDefaultValues, 
				lOutgoingAggregations,
				lIncomingAggregations,
				lAssociations,
				lIncomingAssociations, "", "");
		}
	}


    // =======================================================================
    //  Private instance variables
    // =======================================================================

    // the object references
    private AggregationCollectionImpl mOperationFeatureSets = null;
    /**
     * Holds the single ServiceEndpointInterfaceFeatureSet child or null. The OperationFeatureSets
     * aggregation above is likewise null rather than empty when there are no children: it is
     * created by getOperationFeatureSetsCollection and set back to null when its last member is
     * removed, so readers test for null.
     */
    private ServiceEndpointInterfaceFeatureSetProxy mServiceEndpointInterfaceFeatureSet = null;

    @Override
    public DevelopmentObjectProxy getRelationVariable(Relation pRelation) {
        // The superclass is consulted first, but this class answers only the single aggregation by
        // name; any other relation name gives null.
        super.getRelationVariable(pRelation);
        if (pRelation.getName().equals("ServiceEndpointInterfaceFeatureSet")) {
            return mServiceEndpointInterfaceFeatureSet;
        }
        return null;
    }

    @Override
    public MetamodelCollection getRelationCollection(Relation pRelation) {
        // The superclass result is the fallback for every relation other than
        // "OperationFeatureSets" and for the case where no aggregation exists yet.
        MetamodelCollection lProxyCollection = super.getRelationCollection(pRelation);
        MetamodelCollection lStateCollection = null;
        if (pRelation.getName().equals("OperationFeatureSets") && mOperationFeatureSets != null) {
            // hand out a copy of the aggregation
            try {
                // A clone is handed out instead of the field itself; if cloning fails, the
                // superclass collection is returned.
                return (MetamodelCollection) mOperationFeatureSets.clone();
            }
            catch (CloneNotSupportedException ex) {
                return lProxyCollection;
            }
        }
        return lProxyCollection;
    }

    
    // =======================================================================
    //  Constructors
    // =======================================================================

    protected VariantProxy() {
    }
    
    /**
     * Records only root, name and parent; no state is loaded, so the object stays HOLLOW until a
     * state is created or injected.
     */
    public VariantProxy(com.sap.ide.metamodel.core.RootImpl pRoot,                               
                             String pName,
                             DevelopmentObjectProxy pParent) {
        _initialize (pRoot);
        _mName = pName;               
        _mParent = pParent;                                               
        // The aggregation key is computed only after the name and the parent have been assigned.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);

        _setDataState(com.sap.ide.metamodel.core.DataState.HOLLOW);

    }

    // =======================================================================
    //  Implements com.sap.ide.metamodel.general.DevelopmentObject
    // =======================================================================

    public com.sap.ide.metamodel.general.DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum.VARIANT;
    }

    public void accept(com.sap.ide.metamodel.general.MetamodelVisitor pVisitor) {
        // Visitors of any other type are silently ignored.
        if (pVisitor instanceof com.sap.ide.es.ws.mm.libs.WebServicesVisitor) {
            ((com.sap.ide.es.ws.mm.libs.WebServicesVisitor) pVisitor).visitVariant (this); }
    }        

    // =======================================================================
    //  DevelopmentObjectProxy:
    //  setter to check mutability, getter for the states and 
    //  general handling for the development object package
    // =======================================================================
    

    protected DevelopmentObjectState _createState() {	
        // Used for a newly created variant rather than a loaded one: a fresh state is made, the
        // object becomes NEW, and the name given to the constructor is copied into the state.
        _mState = new VariantState();
        _setDataState(DataState.NEW);
		_mState.setName (_mName);
        return _mState;
    }	

    //
    // collects the direct children of this object
    //
    public Vector _getAllChildren (boolean pIncludeMDOs) {
        
        // Operation feature sets come first, then the single interface feature set; a null
        // aggregation or field contributes nothing, and pIncludeMDOs is not consulted.
        Vector lResult = new Vector();
        // processing the one-m relation: OperationFeatureSets
        if (mOperationFeatureSets != null) {
            lResult.addAll (mOperationFeatureSets);
		}
        // processing the single relation: ServiceEndpointInterfaceFeatureSet
        if (mServiceEndpointInterfaceFeatureSet != null) {
            lResult.add (mServiceEndpointInterfaceFeatureSet);
		}
        return lResult;
    }            

    @Override
    public String _getAggregatedViaRole(DevelopmentObjectProxy pChild) {
        // Reading may need the state to be loaded first, which is why _prepareForRead runs before
        // the child fields are examined.
        _prepareForRead();
        if (mOperationFeatureSets != null && 
			mOperationFeatureSets.contains(pChild)) { 
			// These role strings are exactly what _removeChildObject and _addChildObject match
			// against; the single aggregation carries a "{1}" suffix that the multiple one does
			// not.
			return "OperationFeatureSet"; 
        }
        if (mServiceEndpointInterfaceFeatureSet == pChild) {
            return "ServiceEndpointInterfaceFeatureSet{1}";
        }
        // An empty string signals that pChild is not a child of this variant under either role.
        return "";
    } 	  

    /**
     * Reconciles the child proxies with a loaded state. Existing operation proxies are reused by
     * name, new ones are created, and each is cached under its path and injected recursively.
     * Proxies whose states have disappeared are deleted afterwards, and the single child is then
     * kept, replaced or dropped by name. The variant ends up SYNCED.
     */
    protected void _injectState (String pParentPath, DevelopmentObjectState pState) {
        
        // set state
        _mState = pState;

        // temp. variables
        MetamodelCollection lStateCollection = null;
        // Snapshot of the old children: every proxy still left in it after the loop no longer has
        // a state and is removed below.
        AggregationCollectionImpl lPreviousOperationFeatureSets = null;

        // keep the previous references to detect deleted child objects
        if (mOperationFeatureSets != null) {
            try {
                // Working on a clone lets the loop strike reused proxies off the snapshot without
                // touching the live aggregation.
                lPreviousOperationFeatureSets = (AggregationCollectionImpl) mOperationFeatureSets.clone();
            }
            catch (CloneNotSupportedException ex) {
            }
        }
        
        // create child objects
        if (getVariantState().hasOperationFeatureSet()) {

            // adding child objects to the aggregation
            try {
                // The loop iterates over a clone of the state's collection, not the collection
                // itself.
                lStateCollection = (MetamodelCollection) getVariantState().getOperationFeatureSetsCollection().clone();
            }
            catch (CloneNotSupportedException ex) {
            }                
            Iterator it = lStateCollection.iterator();
            while (it.hasNext()) {
                OperationFeatureSetState lState = (OperationFeatureSetState) it.next();
                OperationFeatureSetProxy lProxy = null;
                
                // for refresh, reuse existing objects
                if (mOperationFeatureSets != null) {
                    // The existing proxy is looked up with the state's lowercased name, so a
                    // refresh keeps the same proxy object for a child that is still present.
                    lProxy = (OperationFeatureSetProxy) mOperationFeatureSets.getWithExactCase (lState.getNameToLower());
                }
                if (lProxy == null) {              
                    lProxy = new OperationFeatureSetProxy(_mRoot, lState.getName(), this);
                    // getOperationFeatureSetsCollection creates the aggregation when it is null,
                    // so the first new child brings it into being.
                    getOperationFeatureSetsCollection().add(lProxy);
                }
                else {
                    // this is needed to avoid that a detected deletion is executed below
                    lPreviousOperationFeatureSets.remove (lProxy);                    
                }
                // Example: with pParentPath "a/b" and a child state named "X" the path is
                // "a/b/OperationFeatureSet:X"; with a null parent path it is just
                // "OperationFeatureSet:X".
                String childPath = pParentPath != null ? pParentPath + "/OperationFeatureSet:" + lState.getName() : "OperationFeatureSet:" +  lState.getName();
                // The child is cached before its own injection, so it is registered ahead of its
                // descendants, which its _injectState caches under longer paths.
                _getMDO().cachePut(childPath, lProxy);
			    lProxy._injectState(childPath, lState);
        	}
	    }
        else {
            // The state has no operation feature sets, so the aggregation is dropped; any proxies
            // it held are still in the snapshot and are handled by the loop below.
            mOperationFeatureSets = null;
        }                  

        // iterate over the previous collections and delete objects
        if (lPreviousOperationFeatureSets != null) {        
            Iterator it = lPreviousOperationFeatureSets.iterator();
            while (it.hasNext()) {
                OperationFeatureSetProxy lProxy = (OperationFeatureSetProxy) it.next();
                // A HOLLOW proxy never received a state, so there is nothing to delete and it is
                // only taken out of the aggregation; a loaded proxy is deleted through
                // _deleteInternal. If the aggregation was set to null above, the removal step is
                // skipped.
                if (lProxy._getDataState() != DataState.HOLLOW) {
                    lProxy._deleteInternal();
                } else if (mOperationFeatureSets != null) {
                    mOperationFeatureSets.remove(lProxy);
                }
            }
        }
    
        //..............................................................................
        // ServiceEndpointInterfaceFeatureSet
        //..............................................................................
        
	    
	    if (mServiceEndpointInterfaceFeatureSet != null) {
        
            // The names are compared ignoring case: a proxy "Sei" with a state "SEI" is kept and
            // re-injected, while a state named "Other" or no state at all causes the old proxy to
            // be replaced or dropped.
            Object lObject = getVariantState().getServiceEndpointInterfaceFeatureSet();            
            if (lObject == null || !((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(mServiceEndpointInterfaceFeatureSet.getName())) {
            
                // delete old object
                if (mServiceEndpointInterfaceFeatureSet._getDataState() != DataState.HOLLOW) {
                    // Only a proxy that holds a state is deleted; a HOLLOW one is simply
                    // overwritten or cleared below.
                    mServiceEndpointInterfaceFeatureSet._deleteInternal();
                }    
            
                // create new object
                if (lObject != null) {
                DevelopmentObjectState lState = (DevelopmentObjectState) lObject;                
                mServiceEndpointInterfaceFeatureSet = new ServiceEndpointInterfaceFeatureSetProxy(_mRoot, lState.getName(), this);
                // The path has no name suffix because there is at most one such child:
                // "ServiceEndpointInterfaceFeatureSet" or the parent path followed by
                // "/ServiceEndpointInterfaceFeatureSet".
                String childPath = pParentPath != null ? pParentPath + "/ServiceEndpointInterfaceFeatureSet" : "ServiceEndpointInterfaceFeatureSet";
                _getMDO().cachePut(childPath, mServiceEndpointInterfaceFeatureSet);
			    mServiceEndpointInterfaceFeatureSet._injectState(childPath, lState);
            }
            else {
                // The state no longer holds an interface feature set, so the reference is cleared.
                mServiceEndpointInterfaceFeatureSet = null;
            }
            }
            else {
                // Same name: the existing proxy is kept, cached again under the current path and
                // re-injected; the instanceof test also rules out a null state.
                if (lObject instanceof DevelopmentObjectState) {
                    String childPath = pParentPath != null ? pParentPath + "/ServiceEndpointInterfaceFeatureSet" : "ServiceEndpointInterfaceFeatureSet";
                    _getMDO().cachePut(childPath, mServiceEndpointInterfaceFeatureSet);
                    mServiceEndpointInterfaceFeatureSet._injectState(childPath,(DevelopmentObjectState)lObject);
                }
            }
        }
        else if (getVariantState().getServiceEndpointInterfaceFeatureSet() != null) {
            
            // There was no proxy yet but the loaded state has one, so a proxy is created, cached
            // and injected just as in the replacement branch.
            Object lObject = getVariantState().getServiceEndpointInterfaceFeatureSet();                
            DevelopmentObjectState lState = (DevelopmentObjectState) lObject;                
            mServiceEndpointInterfaceFeatureSet = new ServiceEndpointInterfaceFeatureSetProxy(_mRoot, lState.getName(), this);
            String childPath = pParentPath != null ? pParentPath + "/ServiceEndpointInterfaceFeatureSet" : "ServiceEndpointInterfaceFeatureSet";
            _getMDO().cachePut(childPath, mServiceEndpointInterfaceFeatureSet);
            mServiceEndpointInterfaceFeatureSet._injectState(childPath, lState);
        }                                 
        
        // after injection, we are unmodified
        _setDataState(DataState.SYNCED);
    }
    
	/**
	 * Rebuilds the proxy tree from a pasted state. The language state keyed by pState, if any, is
	 * added to the text pool. Every child state gets a brand-new proxy with no reuse and no cache
	 * registration, and the object is marked NEW.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState pState,                                               	
                                             HashMap pObjectStates,
                                             HashMap pLanguageStates,
                                             com.sap.ide.metamodel.general.SourcePathIdentifier pSourcePathIdentifier) 
                                             throws CreateException {

        // set state
        _mState = pState;

        // texts
        LanguageState lLanguageState = (LanguageState) pLanguageStates.get(pState);
        if (lLanguageState != null) {
            ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            // Removing the entry ensures the same texts are not pasted a second time for this
            // state.
            pLanguageStates.remove(pState);
        }
        
        Vector lVector = null;
      
        // create child objects
        if (getVariantState().hasOperationFeatureSet()) {

            Iterator it = getVariantState().getOperationFeatureSetsCollection().iterator();
            while (it.hasNext()) {
                // adding child object to the aggregation
                OperationFeatureSetState lState = (OperationFeatureSetState) it.next();
                // Proxy and aggregation are linked before recursion, so a child's own clipboard
                // injection runs while it is already a member.
                OperationFeatureSetProxy lProxy = new OperationFeatureSetProxy(_mRoot, lState.getName(), this);
                getOperationFeatureSetsCollection().add(lProxy);
                lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
	        }
        }
        
        
        // ServiceEndpointInterfaceFeatureSet
        if (getVariantState().getServiceEndpointInterfaceFeatureSet() != null) {                          
            Object lObject = getVariantState().getServiceEndpointInterfaceFeatureSet();                
            DevelopmentObjectState lState = (DevelopmentObjectState) lObject;                
            // Any existing interface feature set proxy reference is overwritten, not deleted.
            mServiceEndpointInterfaceFeatureSet = new ServiceEndpointInterfaceFeatureSetProxy(_mRoot, lState.getName(), this);
            mServiceEndpointInterfaceFeatureSet._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        
        // pasted objects are new
        _setDataState(DataState.NEW);
    }                                                                                        
    

	/**
	 * Attaches pasted child states to this variant and returns the proxies created. Only states
	 * whose class is exactly one of the two child state classes are taken; subclasses and other
	 * states stay in pObjectStatesOrdered for the caller. A name clash or a second interface
	 * feature set throws CreateException. A failure inside _prepareForModify is wrapped in
	 * CreateException as well.
	 */
	public ArrayList _clipboardPaste(
                          com.sap.ide.metamodel.core.metainfo.AggregationImpl pAggregation,
                          HashMap pTargetAggregations,
                          ArrayList pObjectStatesOrdered,                                     
                          HashMap pObjectStates,                                     
                          HashMap pLanguageStates,
                          SourcePathIdentifier pSourcePathIdentifier) throws CreateException {

        // check whether we are modifiable
        try {
            _prepareForModify();
        }
        catch (Exception ex) {
            throw new CreateException (ex);
        }

        ArrayList lResult = new ArrayList();
        boolean lModified = false;

        // iterate over pasted list and attach to aggregation
        Iterator it = pObjectStatesOrdered.iterator();
        while (it.hasNext()) {
            DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
            // getClass() is compared for identity, so a subclass of the state class is not matched
            // here.
            if (lState.getClass() == OperationFeatureSetState.class) {            
                
                // The duplicate test runs through getOperationFeatureSet, that is, through the
                // aggregation's get; the message text says case is ignored.
                if (hasOperationFeatureSet(lState.getName())) {
                    String lMessage = "OperationFeatureSet \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                OperationFeatureSetProxy lProxy = new OperationFeatureSetProxy (_mRoot, lState.getName(), this);
                // The child is attached to both the proxy aggregation and the state collection
                // before its subtree is injected.
                getOperationFeatureSetsCollection().add (lProxy);
                getVariantState().getOperationFeatureSetsCollection().add ((OperationFeatureSetState) lState);
                try {
                    lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
                }
                catch (CreateException ex) {
                    // If the subtree cannot be injected, the half-built child is deleted before
                    // the exception is passed on.
                    lProxy._deleteInternal();
                    throw ex;
                }
                // Consumed states are removed from the caller's list through the iterator, which
                // avoids a ConcurrentModificationException.
                it.remove();
                // Events fire only when the root has eventing enabled; the parent's sub-object
                // event comes before the child's own creation event.
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated ("OperationFeatureSets", lProxy);
                    lProxy._notifyObjectCreated();                                  
				}
	            lModified = true;                
                lResult.add(lProxy);
            }
            else if (lState.getClass() == ServiceEndpointInterfaceFeatureSetState.class) {            

                // Only one interface feature set is allowed, whatever its name.
                if (hasServiceEndpointInterfaceFeatureSet()) {
                    String lMessage = "\"ServiceEndpointInterfaceFeatureSet\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }
                ServiceEndpointInterfaceFeatureSetProxy lProxy = new ServiceEndpointInterfaceFeatureSetProxy (_mRoot, lState.getName(), this);
                // The field and the state are set before injection, mirroring the operation branch
                // above.
                mServiceEndpointInterfaceFeatureSet = lProxy;                
                getVariantState().setServiceEndpointInterfaceFeatureSet((ServiceEndpointInterfaceFeatureSetState) lState);                
                try {
                    lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
                }
                catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated ("ServiceEndpointInterfaceFeatureSet", lProxy);
                    lProxy._notifyObjectCreated();                                  
				}
	            lModified = true;                
                lResult.add(lProxy);
            }
        }

        // update data state        
        if (lModified) {
            // MODIFIED is set only if at least one state was attached; an empty or non-matching
            // list leaves the data state unchanged and returns an empty list.
            _setDataState (DataState.MODIFIED);
        }

        return lResult;
    }
    

    
    @Override
    public void _childObjectRefactored (String pOldAggregationKey, DevelopmentObjectProxy pChildObject) {
        // After an operation feature set is renamed, its key is refreshed in both the proxy
        // aggregation and the state collection; any other child, including the interface feature
        // set, returns early with no state change.
        if (mOperationFeatureSets != null && mOperationFeatureSets.contains(pChildObject)) { 
	        _prepareForModify();
            mOperationFeatureSets.updateKey(pChildObject);
            getVariantState().getOperationFeatureSetsCollection().updateKey(pChildObject._getState());
        } else {
			return; }

        _setDataState(DataState.MODIFIED);
    }
    
    @Override
    public void _removeChildObject (DevelopmentObjectProxy pChild, 
                                    String pRoleName) {
        // The role names are those produced by _getAggregatedViaRole. MODIFIED is set afterwards
        // even if pRoleName matches neither role.
        _prepareForModify();                                   

        if (pRoleName.equals("OperationFeatureSet")) {

            // removing from aggregation						
            if (mOperationFeatureSets != null) {
				mOperationFeatureSets.remove(pChild);
                if (mOperationFeatureSets.isEmpty()) {
					// The aggregation is reset to null when empty, keeping the convention that no
					// children means a null field.
					mOperationFeatureSets = null; }
            }
			// removing from state
            getVariantState().getOperationFeatureSetsCollection().remove((OperationFeatureSetState) pChild._getState());
            if (getVariantState().getOperationFeatureSetsCollection().isEmpty()) {
                // The state's collection is released in the same way once it has no members left.
                getVariantState().freeOperationFeatureSetsCollection();                                
            }                               
        }        if (pRoleName.equals("ServiceEndpointInterfaceFeatureSet{1}")) {
            // Both the proxy field and the state are cleared; no deletion event is sent from this
            // path.
            mServiceEndpointInterfaceFeatureSet = null;                
            getVariantState().setServiceEndpointInterfaceFeatureSet(null);                
        }
        _setDataState(DataState.MODIFIED);
    }

    @Override
    public void _addChildObject(DevelopmentObjectProxy pChild, 
                                String pRoleName) {
        _prepareForModify();                                   

        // Counterpart of _removeChildObject: the child proxy and its state are added side by side,
        // and no creation event is sent.
        if (pRoleName.equals("OperationFeatureSet")) {

            getOperationFeatureSetsCollection().add(pChild);
            getVariantState().getOperationFeatureSetsCollection().add((OperationFeatureSetState) pChild._getState());
        }        if (pRoleName.equals("ServiceEndpointInterfaceFeatureSet{1}")) {
            // The cast means the child passed for the "{1}" role must be a
            // ServiceEndpointInterfaceFeatureSetProxy whose state has already been created or
            // injected.
            mServiceEndpointInterfaceFeatureSet = (ServiceEndpointInterfaceFeatureSetProxy) pChild;                
            getVariantState().setServiceEndpointInterfaceFeatureSet((ServiceEndpointInterfaceFeatureSetState) mServiceEndpointInterfaceFeatureSet._getState());
        }
        _setDataState(DataState.MODIFIED);
    }




	// =======================================================================
	//  Variant method implementations
	// =======================================================================
       
	
	
    public OperationFeatureSet createOperationFeatureSet(String pOperationFeatureSetName) throws CreateException {
        // The sequence is: lock the metamodel, check modifiability, validate the name, reject
        // clashes, then link the new proxy and its new state and fire events. A DataStateException
        // from the modify check becomes CreateException.
        String method = "createOperationFeatureSet()";

        OperationFeatureSetProxy lProxy;
		
		synchronized (_mMetamodel) {
			try {
                // check modifiable                         
            	_prepareForModify();

                // check for illegal names
                try {
                    // An IllegalNamingException is rethrown as CreateException; according to its
                    // message, empty names are rejected here as well.
                    sNamingService.checkDevelopmentObjectName (pOperationFeatureSetName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "OperationFeatureSet name \"" + pOperationFeatureSetName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createOperationFeatureSet()", lMessage);
                    throw new CreateException(lMessage, ex);
                }	                                                               
	        		        
				// check for name clashes
				if (hasOperationFeatureSet(pOperationFeatureSetName)) {
					String lMessage = "OperationFeatureSet \"" + pOperationFeatureSetName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createOperationFeatureSet()", lMessage);
					throw new CreateException(lMessage);
				}
	
				// create new relation
				lProxy = new OperationFeatureSetProxy (_mRoot, pOperationFeatureSetName, this);
			    getOperationFeatureSetsCollection().add (lProxy);
			    // The child's _createState builds its state and marks the child NEW; that state is
			    // then added to this variant's state collection.
			    getVariantState().getOperationFeatureSetsCollection().add((OperationFeatureSetState) lProxy._createState ());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated ("OperationFeatureSets", lProxy);
                    lProxy._notifyObjectCreated();                                  
				}
            }
            catch (com.sap.ide.metamodel.general.exception.DataStateException ex){
                throw new CreateException (ex);
            }
        }
        return lProxy;
	}
	
	
    
	/**
	 * Delegates with the fixed name "ServiceEndpointInterfaceFeatureSet", so it fails in the same
	 * ways as the named overload.
	 */
	public ServiceEndpointInterfaceFeatureSet createServiceEndpointInterfaceFeatureSet() throws CreateException {

		// name is "ServiceEndpointInterfaceFeatureSet"
		return createServiceEndpointInterfaceFeatureSet("ServiceEndpointInterfaceFeatureSet");  
    }

	
    
	public ServiceEndpointInterfaceFeatureSet createServiceEndpointInterfaceFeatureSet(String pServiceEndpointInterfaceFeatureSetName) throws CreateException {
        String method = "createServiceEndpointInterfaceFeatureSet()";
		
		synchronized (_mMetamodel) {
			try {
                // check modifiable                         
            	_prepareForModify();

                // check for illegal names
                try {
                    sNamingService.checkDevelopmentObjectName (pServiceEndpointInterfaceFeatureSetName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "ServiceEndpointInterfaceFeatureSet name \"" + pServiceEndpointInterfaceFeatureSetName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createServiceEndpointInterfaceFeatureSet()", lMessage);
                    throw new CreateException(lMessage, ex);
                }	                                                               
	        		        
				// check for name clashes
				if (hasServiceEndpointInterfaceFeatureSet()) {
					String lMessage = "\"ServiceEndpointInterfaceFeatureSet\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createServiceEndpointInterfaceFeatureSet()", lMessage);
					throw new CreateException(lMessage);
				}
	                
		        // create a new object
			    mServiceEndpointInterfaceFeatureSet = new ServiceEndpointInterfaceFeatureSetProxy (_mRoot, pServiceEndpointInterfaceFeatureSetName, this);
			    // The new child's state is created and stored in this variant's state right after
			    // the field is set.
			    getVariantState().setServiceEndpointInterfaceFeatureSet ((ServiceEndpointInterfaceFeatureSetState) mServiceEndpointInterfaceFeatureSet._createState ());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated ("ServiceEndpointInterfaceFeatureSet", mServiceEndpointInterfaceFeatureSet);
                    mServiceEndpointInterfaceFeatureSet._notifyObjectCreated();                                  
				}
			}
            catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
                throw new CreateException (ex);					
			}
			// Returned inside the lock, so the value is the one this call just assigned.
			return mServiceEndpointInterfaceFeatureSet;
		}
	}




        
    public OperationFeatureSet getOperationFeatureSet (String pOperationFeatureSetName) {
		synchronized (_mMetamodel) {
    		_prepareForRead();
            // check for null to avoid object creation

            if (mOperationFeatureSets == null) {
                return null; }
            else {
                // The lookup semantics, including case handling, are those of the aggregation's
                // get.
                return (OperationFeatureSet) mOperationFeatureSets.get (pOperationFeatureSetName); }
		}
    }

    public OperationFeatureSet[] getOperationFeatureSets () {
		synchronized (_mMetamodel) {
    		_prepareForRead();
            // check for null to avoid object creation
            if (mOperationFeatureSets == null) {
                // A variant without children yields an empty array, never null.
                return new OperationFeatureSet[0];
            }
            else {
                return (OperationFeatureSet[]) mOperationFeatureSets.toArray(new OperationFeatureSet[0]);
            }
		}
    }


    /**
     * Package-private and creating on demand: the add paths use it, while readers test the field
     * directly so that a read never creates an empty aggregation.
     */
    MetamodelCollection getOperationFeatureSetsCollection() {
        if (mOperationFeatureSets == null) {
            mOperationFeatureSets = new AggregationCollectionImpl(this, "OperationFeatureSets");
        }
        return mOperationFeatureSets;
    }		
	    
    
    public ServiceEndpointInterfaceFeatureSet 	getServiceEndpointInterfaceFeatureSet() {
		synchronized (_mMetamodel) {
    		_prepareForRead();
			// The result may be null; hasServiceEndpointInterfaceFeatureSet is built on this.
			return mServiceEndpointInterfaceFeatureSet; 
		}
	}
    
	public boolean hasOperationFeatureSet(String pOperationFeatureSetName) {
		boolean lFound;
		synchronized (_mMetamodel) {
			_prepareForRead();
			// getOperationFeatureSet takes the same lock again, which Java monitors allow because
			// they are reentrant.
			lFound = getOperationFeatureSet(pOperationFeatureSetName) != null;
		}
		return lFound;
	}

	public int getOperationFeatureSetCount() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// A null aggregation counts as zero children.
			return mOperationFeatureSets == null ? 0 : mOperationFeatureSets.size();
		}
	}  
    
    public boolean hasServiceEndpointInterfaceFeatureSet() {
		boolean lFound;
		synchronized (_mMetamodel) {
			_prepareForRead();
			lFound = getServiceEndpointInterfaceFeatureSet() != null;
		}
		return lFound;
	}
   
    public void _delete(boolean pUnsetAssociations) throws DeleteException {
    }
        
    void _removeOperationFeatureSet(com.sap.ide.es.ws.mm.libs.implementation.OperationFeatureSetProxy pChild) {
        _prepareForModify();
		// A child that is not in the aggregation is ignored without any state change or event.
		if (mOperationFeatureSets != null && mOperationFeatureSets.contains(pChild)) {
			// remove member
            mOperationFeatureSets.remove(pChild);
            if (mOperationFeatureSets.isEmpty()) {
                mOperationFeatureSets = null; }
            // remove state
            getVariantState().getOperationFeatureSetsCollection().remove((OperationFeatureSetState) pChild._getState());
            if (getVariantState().getOperationFeatureSetsCollection().isEmpty()) {
                getVariantState().freeOperationFeatureSetsCollection();
			}
            
            if (_mRoot.isEventingEnabled()) {
                // The deletion event is sent before the data state becomes MODIFIED, the reverse
                // of the order in the interface feature set removal below.
                _notifySubObjectDeleted ("OperationFeatureSets", pChild);
			}
            _setDataState(DataState.MODIFIED);
        }
    }
	
    void _removeServiceEndpointInterfaceFeatureSet(com.sap.ide.es.ws.mm.libs.implementation.ServiceEndpointInterfaceFeatureSetProxy pChild) {
        _prepareForModify();
		// Matching is by identity, so only the proxy currently held is removed.
		if (mServiceEndpointInterfaceFeatureSet == pChild) {
            // remove state
            getVariantState().setServiceEndpointInterfaceFeatureSet(null);
            mServiceEndpointInterfaceFeatureSet = null;
            
            // set state as modified
            _setDataState(DataState.MODIFIED);

            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted ("ServiceEndpointInterfaceFeatureSet", pChild);
			}
		}
	}

    // =======================================================================
    //  Compare method
    // =======================================================================
        
	@Override
	public boolean _isEqualTo (DevelopmentObject pObject,
                               CompareService pCompareService,
                               boolean pMDOProcessing) {

        // The checks run from cheapest to deepest: the superclass, then this state's own
        // attributes, then children only if the compare service asks for them.
        if (!super._isEqualTo (pObject, pCompareService, pMDOProcessing)) {
            return false; }
    
        // The cast assumes the superclass check has already ensured pObject is a VariantProxy.
        VariantProxy lProxy = (VariantProxy) pObject;
        if (!_mState.isEqualTo(lProxy._mState, pMDOProcessing)) {
            return false; }
        
	    if (pCompareService.getIncludeChildren()) {                           
			                                            
            // equality check of multiple collections
            if ((mOperationFeatureSets == null && lProxy.mOperationFeatureSets != null) ||
                (mOperationFeatureSets != null && lProxy.mOperationFeatureSets == null)) {
	            return false;
            }								
            if ((mOperationFeatureSets != null && lProxy.mOperationFeatureSets != null)) {
                // Children are matched by name, not by position. Example: this {A, B} against
                // other {A, C} passes the size check, but B has no partner in the other
                // aggregation, so the result is false.
                if (mOperationFeatureSets.size() != lProxy.mOperationFeatureSets.size()) {
                    return false;
                }
                Iterator it = mOperationFeatureSets.iterator();
                while (it.hasNext()) {
                    DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
                    DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mOperationFeatureSets.get(lFirstProxy.getName());
                    // Children are compared with pMDOProcessing set to false.
                    if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, pCompareService, false)) {
                        return false;
                    }
                }  
            }								

            // equality check of single non MDO aggregations
            if (((mServiceEndpointInterfaceFeatureSet != null) || (lProxy.mServiceEndpointInterfaceFeatureSet != null))) {
                // Two null children count as equal. If only this side is null the result is false;
                // otherwise the other side, possibly null, is handed to the child's own
                // comparison.
                if ((mServiceEndpointInterfaceFeatureSet == null) || !mServiceEndpointInterfaceFeatureSet._isEqualTo(lProxy.mServiceEndpointInterfaceFeatureSet, pCompareService, false)) {
    	            return false;
                }
            }
	    }
        
        // all things equal
        return true;
	}

    @Override
    public void _compareTo (DevelopmentObjectProxy pObject,
                            CompareService pCompareService, 
                            boolean pMDOProcessing) {

    	// The attribute comparison is delegated to the superclass and to the state, and the child
    	// deltas to the compare service, using the same relation names as the meta class.
    	VariantProxy lProxy = (VariantProxy) pObject;
                            
        // compare attributes of object
        super._compareTo (pObject,  pCompareService, pMDOProcessing);
        _mState.compareTo (this, lProxy._mState, pCompareService, pMDOProcessing);
              
        // compare children    
        if (pCompareService.getIncludeChildren()) {      
            // compare non MDO aggregations 
            pCompareService.computeDeltaForMultipleNonMDOAggregation (this, "OperationFeatureSets", mOperationFeatureSets, lProxy.mOperationFeatureSets);  
            pCompareService.computeDeltaForSingleNonMDOAggregation (this, "ServiceEndpointInterfaceFeatureSet", mServiceEndpointInterfaceFeatureSet, lProxy.mServiceEndpointInterfaceFeatureSet);
        }                             
    }    
    
    // =======================================================================
    //  State access
    // =======================================================================
    
    private VariantState getVariantState() {
        // Valid only after a state has been set; before that the cast result is null.
        return (VariantState) _mState;
    }

    // =======================================================================
    // Reflection API                                                                                                         
    // =======================================================================
    
    public MetaClass getMetaClass() {
        return (MetaClass) _getMetaClass();
    }

    public static com.sap.ide.metamodel.core.metainfo.MetaClassImpl _getMetaClass() {
        // The first call triggers MetaClassHolder's static initializer, which builds the meta
        // class.
        return MetaClassHolder.metaClass;
    }

    public String _getClassName() {
        return "Variant";
    }                               


	/**
     * Checks the consistency of this object.
     * 
     * @return Vector with the problems found (an empty vector means the object is consistent)
	 */
    public Vector _validate() {
		// The only rule checked is that an interface feature set must exist; operation feature
		// sets are not validated. The info log is written only when that level is enabled.
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {
			// validate aggregated elements
            if (mServiceEndpointInterfaceFeatureSet == null) {
                if (sLocation.beInfo()) {
                    sCategoryValidation.infoT(sLocation,
                        "_validate()",
                        "a minimum of 1 object(s) is required for \"ServiceEndpointInterfaceFeatureSet\", object: " + getKey());
				}
                // The exception object is collected in the result, not thrown, and records the
                // class, the role and the required minimum "1".
                lResult.add (new com.sap.ide.metamodel.general.exception.ObjectRequiredException(this,
                    "Variant", "ServiceEndpointInterfaceFeatureSet", "1"));
			}
		}
		return lResult;
    }
	
	
	public String _toString() {
	    StringBuffer lText = new StringBuffer();
    	// Two lines are produced, each ended by the platform line separator: "Variant", the data
    	// state in brackets and the key, then the name.
    	lText.append("Variant" + "[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    	lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    	return lText.toString();
	}

}

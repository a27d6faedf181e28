/*
 * Implements the metamodel proxy for an event handler: a procedure that an AppClass can aggregate
 * and that holds three single-valued references, ErrorHandler, EventSource and SubscribedEvent,
 * stored as ReferenceManager references in an EventHandlerState. The getters resolve each stored
 * reference through the metamodel and rewrite it in place. A broken normal reference becomes an
 * unresolvable one, and an unresolvable one that now resolves becomes a normal one again;
 * getRelationVariable, the has-methods, equality and comparison all read through these getters.
 * The setters take the metamodel lock, store the new reference, mark the object MODIFIED and
 * notify listeners when eventing is enabled. Child handling, clipboard paste, validation and
 * deletion mostly delegate to ProcedureProxy, adding dirty marking or unlinking from a parent
 * AppClassProxy.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.base.ErrorHandler;
import com.sap.ide.metamodel.webdynpro.base.EventHandler;
import com.sap.ide.metamodel.webdynpro.event.Event;
import com.sap.ide.metamodel.webdynpro.event.EventSource;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Abstract; the metaclass lists ControllerEventHandler and ModelClassEventHandler as its
 * subclasses. For every instance, _mState must be an EventHandlerState, because all association
 * access goes through the cast in getEventHandlerState.
 */
abstract class EventHandlerProxy extends ProcedureProxy implements EventHandler
{    
    /**
     * Logging location keyed by the fully qualified class name.
     */
    private  static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.EventHandlerProxy");

    /**
     * The metaclass sits in a nested class, so the JVM builds it once, on the first call of
     * _getMetaClass, rather than when EventHandlerProxy itself is loaded.
     */
    private  static class MetaClassHolder
    {
        static WebDynproMetaClass metaClass = null;
       static {
 
        String[][] lProperties = new String[][]{};                    
        String[][] lOverriddenDefaultValues = new String[][]{};                    
        String[][] lOutgoingAggregations = new String[][]{};                
        // Only an AppClass aggregates event handlers, under the role EventHandlers; no properties
        // or outgoing aggregations are added on top of Procedure.
        String[][] lIncomingAggregations = new String[][]{{"AppClass","EventHandlers"}};
        // Declares three single associations. Their names are the relation names matched in
        // getRelationVariable and the role strings passed to _notifyReferencedObjectChanged and
        // computeDeltaForSingleAssociation, so a rename has to change all of them together.
        String[][] lAssociations = new String[][]{

                                          {"ErrorHandler","ErrorHandler","single","ErrorHandler","false","normal","","false"},
                                          {"EventSource","EventSource","single","EventSource","false","normal","","false"},
                                          {"SubscribedEvent","SubscribedEvent","single","Event","false","normal","","false"}
             };                
        String[][] lIncomingAssociations = new String[][]{};        

        String[] lSubClasses = new String[]{"ControllerEventHandler", "ModelClassEventHandler"};
        // Registers the metaclass under the EventHandler interface name, with Procedure as its
        // parent metaclass and the two subclasses listed above.
        metaClass = new WebDynproMetaClass( "com.sap.ide.metamodel.webdynpro.base.EventHandler"
                                         ,"Procedure"
                                         , lSubClasses, true, false
                                         ,lProperties,lOverriddenDefaultValues
                                         ,lOutgoingAggregations, lIncomingAggregations
                                         ,lAssociations, lIncomingAssociations,"",""
                                         );
       }
    } 


    /**
     * Returns the proxy for a relation. Relations the superclass resolves come first, then the
     * three associations here; any other relation name yields null.
     */
    public DevelopmentObjectProxy getRelationVariable( Relation relation)
    {
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if (lProxy!=null){
            return lProxy;
        } else if(relation.getName().equals("ErrorHandler")){
            // The getter runs before the reference is read because it may rewrite the stored
            // reference. For example, if the error handler was deleted, the getter returns null
            // and swaps the normal reference for an unresolvable one, so the check below returns
            // an UnresolvableObjectProxy instead of null.
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) this.getErrorHandler();
            
            ReferenceManager.Reference lReference = getEventHandlerState().getErrorHandler();
            // An unresolvable reference is wrapped so callers get a placeholder carrying that
            // reference rather than null; a null or resolved reference returns the getter's result
            // unchanged.
            if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                return new UnresolvableObjectProxy(lReference);
            } else {
                return lAssociatedObject;
            }
        } else if(relation.getName().equals("EventSource")){
            // Same getter-first pattern as the ErrorHandler branch, applied to the event source.
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) this.getEventSource();
            
            ReferenceManager.Reference lReference = getEventHandlerState().getEventSource();
            if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                return new UnresolvableObjectProxy(lReference);
            } else {
                return lAssociatedObject;
            }
        } else if(relation.getName().equals("SubscribedEvent")){
            // Same getter-first pattern as the ErrorHandler branch, applied to the subscribed
            // event.
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) this.getSubscribedEvent();
            
            ReferenceManager.Reference lReference = getEventHandlerState().getSubscribedEvent();
            if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                return new UnresolvableObjectProxy(lReference);
            } else {
                return lAssociatedObject;
            }
        } 
        return null;
    }
    
    
    /**
     * Adds no children of its own, since the metaclass declares no outgoing aggregations; the
     * superclass elements go into a fresh Vector, so changing the result leaves the superclass's
     * Vector untouched.
     */
    public Vector _getAllChildren(boolean includeMDOs) 
    {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }

    
    /**
     * Reads under the metamodel lock after _prepareForRead. The parent is returned only when it
     * reports this object's role as EventHandler; with no parent, or with any other role, the
     * result is null.
     */
    public AppClass getAppClass()
    {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if ( _mParent!=null && _mParent._getAggregatedViaRole(this).equals("EventHandler") ) {
                return (AppClass) _mParent;
            } else {
                return null;
            }
        }
    }




    /**
     * Adds no roles of its own: the result is the superclass role, or the empty string when it has
     * none. The superclass must not return null here, because equals is called on the result.
     */
    public String  _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")){
            return lRole;
        } else {
            return "";
        }
    }

    
    protected void _injectState(String parentPath,DevelopmentObjectState state) 
    {
        super._injectState(parentPath,state);
    }


    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException 
    {
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    }
    
    
    /**
     * Pastes clipboard states beneath this object. An aggregation that this metaclass does not
     * list goes straight to the superclass. Otherwise the superclass is called only when there are
     * states to paste, so an empty objectStatesOrdered returns an empty list.
     */
    public ArrayList _clipboardPaste( AggregationImpl aggregation
                                    , HashMap targetAggregations
                                    , ArrayList objectStatesOrdered
                                    , HashMap objectStates
                                    , HashMap languageStates
                                    , SourcePathIdentifier sourcePathIdentifier) throws CreateException 
    {
        try{
            // Any failure while preparing for modification is rethrown as a CreateException, so
            // callers only handle the declared exception.
            _prepareForModify();
        }catch (Exception ex){
            throw new CreateException(ex);
        }
    
        ArrayList lResult = new ArrayList();
    
        if (aggregation != null){
            ArrayList lAggregations = this._getMetaClass()._getAggregations();
            // A null aggregation skips this membership test and falls through to the
            // ordered-states check below.
            if (lAggregations.contains(aggregation) == false){
                return super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }

        if (objectStatesOrdered.isEmpty() == false){
            lResult.addAll(super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
        return lResult;
    }


    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
    {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }


    /**
     * Prepares for modification before the superclass changes the children, then marks this object
     * MODIFIED. The flag is set only if the superclass call returns normally.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) 
    {
        _prepareForModify();
        super._removeChildObject(object, roleName);
        
        _setDataState(DataState.MODIFIED);
    }


    /**
     * Same order as _removeChildObject: prepare, delegate, then mark MODIFIED.
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) 
    {
        _prepareForModify();
        super._addChildObject(object, roleName);
        
        _setDataState(DataState.MODIFIED);
    }




    
    /**
     * True only when the getter resolves an object, so a stored but unresolvable reference counts
     * as absent; the getter may also rewrite the stored reference. The monitor is reentrant, so
     * the getter's own synchronized block on the same lock does not block.
     */
    public boolean hasErrorHandler()
    {
        synchronized (_mMetamodel) {
            if (this.getErrorHandler() != null){
                return true;
            } else {
                return false;
            }
        }
    }
    
    /**
     * Same as hasErrorHandler, for the event source.
     */
    public boolean hasEventSource()
    {
        synchronized (_mMetamodel) {
            if (this.getEventSource() != null){
                return true;
            } else {
                return false;
            }
        }
    }
    
    /**
     * Same as hasErrorHandler, for the subscribed event.
     */
    public boolean hasSubscribedEvent()
    {
        synchronized (_mMetamodel) {
            if (this.getSubscribedEvent() != null){
                return true;
            } else {
                return false;
            }
        }
    }




    /**
     * Sets or clears the error handler reference. The argument must be an ErrorHandlerProxy from
     * the same metamodel: any other implementation fails the cast, and a proxy from another
     * metamodel raises IllegalObjectException.
     */
    public void setErrorHandler(ErrorHandler object)
    {
        synchronized (_mMetamodel) {
            _prepareForModify();
            ErrorHandlerProxy lOldProxy = (ErrorHandlerProxy)this.getErrorHandler();
            
            // Returns with no MODIFIED flag and no event when clearing an already empty reference
            // or when setting the proxy that already resolves. Clearing tests the raw state, not
            // the getter: with a stored unresolvable reference the getter returns null, yet the
            // reference is non-null, so clearing still proceeds and removes it.
            if ( (object == null && this.getEventHandlerState().getErrorHandler() == null) ||
                 (object != null && object == lOldProxy) )
            {
                return;
            }
            
            ErrorHandlerProxy lNewProxy = (ErrorHandlerProxy)object;
            if ( lNewProxy != null) {            
                if ( lNewProxy.getMetamodel() != this.getMetamodel() ) {
                    throw new IllegalObjectException("Object belongs to different address space!");
                }
                // The state keeps the proxy's reference, not the proxy itself, so the link can
                // later be re-resolved or marked unresolvable by the getter.
                this.getEventHandlerState().setErrorHandler(lNewProxy._getReference());
            } else {
                this.getEventHandlerState().setErrorHandler(null);
            }                       
            
            // set modified flag
            _setDataState(DataState.MODIFIED);

            // informing the eventing mechanism
            if (_mRoot.isEventingEnabled() ){
                // The event carries the old key, or null when nothing resolved before, and the new
                // proxy, which is null when clearing.
                DevelopmentObjectKey lKey = null;
                if (lOldProxy != null){
                    lKey = lOldProxy._getKey();
                }
                _notifyReferencedObjectChanged("ErrorHandler", lKey, lNewProxy);
            }
        }
    }
    
    
    /**
     * Same rules as setErrorHandler, for an EventSourceProxy in the same metamodel.
     */
    public void setEventSource(EventSource object)
    {
        synchronized (_mMetamodel) {
            _prepareForModify();
            EventSourceProxy lOldProxy = (EventSourceProxy)this.getEventSource();
            
            if ( (object == null && this.getEventHandlerState().getEventSource() == null) ||
                 (object != null && object == lOldProxy) )
            {
                return;
            }
            
            EventSourceProxy lNewProxy = (EventSourceProxy)object;
            if ( lNewProxy != null) {            
                if ( lNewProxy.getMetamodel() != this.getMetamodel() ) {
                    throw new IllegalObjectException("Object belongs to different address space!");
                }
                this.getEventHandlerState().setEventSource(lNewProxy._getReference());
            } else {
                this.getEventHandlerState().setEventSource(null);
            }                       
            
            // set modified flag
            _setDataState(DataState.MODIFIED);

            // informing the eventing mechanism
            if (_mRoot.isEventingEnabled() ){
                DevelopmentObjectKey lKey = null;
                if (lOldProxy != null){
                    lKey = lOldProxy._getKey();
                }
                _notifyReferencedObjectChanged("EventSource", lKey, lNewProxy);
            }
        }
    }
    
    
    /**
     * Same rules as setErrorHandler, for an EventProxy in the same metamodel.
     */
    public void setSubscribedEvent(Event object)
    {
        synchronized (_mMetamodel) {
            _prepareForModify();
            EventProxy lOldProxy = (EventProxy)this.getSubscribedEvent();
            
            if ( (object == null && this.getEventHandlerState().getSubscribedEvent() == null) ||
                 (object != null && object == lOldProxy) )
            {
                return;
            }
            
            EventProxy lNewProxy = (EventProxy)object;
            if ( lNewProxy != null) {            
                if ( lNewProxy.getMetamodel() != this.getMetamodel() ) {
                    throw new IllegalObjectException("Object belongs to different address space!");
                }
                this.getEventHandlerState().setSubscribedEvent(lNewProxy._getReference());
            } else {
                this.getEventHandlerState().setSubscribedEvent(null);
            }                       
            
            // set modified flag
            _setDataState(DataState.MODIFIED);

            // informing the eventing mechanism
            if (_mRoot.isEventingEnabled() ){
                DevelopmentObjectKey lKey = null;
                if (lOldProxy != null){
                    lKey = lOldProxy._getKey();
                }
                _notifyReferencedObjectChanged("SubscribedEvent", lKey, lNewProxy);
            }
        }
    }
    
    
    /**
     * Resolves the stored error handler reference and repairs it in place. Returns null when no
     * reference is stored or when the target does not currently exist.
     */
    public ErrorHandler getErrorHandler()
    {
        String method = "getErrorHandler()";
        synchronized (_mMetamodel) {
            _prepareForRead();
        
            ErrorHandlerProxy lResult = null;                

            if (this.getEventHandlerState().getErrorHandler() != null){
                ReferenceManager.Reference lReference = getEventHandlerState().getErrorHandler();

                // checking whether the referenced object is still alive    
                if (_mMetamodel.objectExists(lReference)){
                    // getObjectFromKey is consulted only after objectExists confirms the target,
                    // so a missing target leaves lResult null.
                    lResult =(ErrorHandlerProxy)_mMetamodel.getObjectFromKey(lReference);
                }    

                // checking whether an unresolvable reference has been resolved or a normal reference has been broken
                if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
                    // Trace: a normal reference whose target was deleted leaves lResult null, so
                    // it is replaced by an unresolvable reference built from the same package,
                    // name, type and path. A later call that finds the target again takes the else
                    // branch and stores that object's normal reference. Neither rewrite calls
                    // _setDataState in this method.
                    ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
                                                                                                                          lReference.getMDOName(),
                                                                                                                          lReference.getMDOType(),
                                                                                                                          lReference.getPath());
                    getEventHandlerState().setErrorHandler(unresolvableRef);
                } else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                    // resolve the unresolvable reference
                    getEventHandlerState().setErrorHandler(lResult._getReference());
                }            
            }        
            
            // An unresolvable reference still yields null here; getRelationVariable is where it is
            // exposed as a placeholder proxy.
            return lResult;
        }
    }
    
    
    /**
     * Same resolve-and-repair steps as getErrorHandler, applied to the event source reference.
     */
    public EventSource getEventSource()
    {
        String method = "getEventSource()";
        synchronized (_mMetamodel) {
            _prepareForRead();
        
            EventSourceProxy lResult = null;                

            if (this.getEventHandlerState().getEventSource() != null){
                ReferenceManager.Reference lReference = getEventHandlerState().getEventSource();

                // checking whether the referenced object is still alive    
                if (_mMetamodel.objectExists(lReference)){
                    lResult =(EventSourceProxy)_mMetamodel.getObjectFromKey(lReference);
                }    

                // checking whether an unresolvable reference has been resolved or a normal reference has been broken
                if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
                    ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
                                                                                                                          lReference.getMDOName(),
                                                                                                                          lReference.getMDOType(),
                                                                                                                          lReference.getPath());
                    getEventHandlerState().setEventSource(unresolvableRef);
                } else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                    // resolve the unresolvable reference
                    getEventHandlerState().setEventSource(lResult._getReference());
                }            
            }        
            
            return lResult;
        }
    }
    
    
    /**
     * Same resolve-and-repair steps as getErrorHandler, applied to the subscribed event reference.
     */
    public Event getSubscribedEvent()
    {
        String method = "getSubscribedEvent()";
        synchronized (_mMetamodel) {
            _prepareForRead();
        
            EventProxy lResult = null;                

            if (this.getEventHandlerState().getSubscribedEvent() != null){
                ReferenceManager.Reference lReference = getEventHandlerState().getSubscribedEvent();

                // checking whether the referenced object is still alive    
                if (_mMetamodel.objectExists(lReference)){
                    lResult =(EventProxy)_mMetamodel.getObjectFromKey(lReference);
                }    

                // checking whether an unresolvable reference has been resolved or a normal reference has been broken
                if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
                    ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
                                                                                                                          lReference.getMDOName(),
                                                                                                                          lReference.getMDOType(),
                                                                                                                          lReference.getPath());
                    getEventHandlerState().setSubscribedEvent(unresolvableRef);
                } else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                    // resolve the unresolvable reference
                    getEventHandlerState().setSubscribedEvent(lResult._getReference());
                }            
            }        
            
            return lResult;
        }
    }
    
    /**
     * Runs the superclass deletion first, passing unsetAssociations on, and only then removes this
     * handler from an AppClassProxy parent; a parent of any other type is left as it is. A
     * DeleteException from the superclass stops before the parent is changed.
     */
    public void _delete( boolean unsetAssociations) throws DeleteException 
    {
        super._delete( unsetAssociations);
        
        if ( _mParent!=null && _mParent instanceof AppClassProxy){
            ((AppClassProxy) _mParent)._removeEventHandler(this);
        }
    }
    

    /**
     * Compares the state of this object with another EventHandler. Associations are only compared
     * if the compare service includes associations.
     */ 
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
        // The superclass comparison must pass first; the cast below assumes the other object is an
        // EventHandlerProxy and throws ClassCastException otherwise.
        if( !super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        
        // only proxy comparison
        EventHandlerProxy lProxy = (EventHandlerProxy) object;
        
        // base class data comparison (compare base class properties as well)
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)){
            return false;
        }

        // Association checks run only when the compare service asks for them; otherwise equal
        // state is enough for equality.
        if (compareService.getIncludeAssociations()){
            // compare associations
            // first a cheap way (same metamodel)
            if (this.getMetamodel() == lProxy.getMetamodel()){
                    
                            {
                // Within one metamodel, objects created in the ongoing transaction are matched
                // through the compare service. Any other pair must be the very same proxy, so two
                // nulls count as equal.
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getErrorHandler();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getErrorHandler();
                if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                    // both are objects which were created within the ongoing transaction
                    if (!compareService.associateSameInnerObject(object1, object2)){
                        return false;
                    }
                } else {
                    // both are objects outside the ongoing transaction
                    if (object1 != object2){
                        return false;
                    }
                }
            }
                            {
                // Same identity-or-inner-object check for the event source.
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getEventSource();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getEventSource();
                if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                    // both are objects which were created within the ongoing transaction
                    if (!compareService.associateSameInnerObject(object1, object2)){
                        return false;
                    }
                } else {
                    // both are objects outside the ongoing transaction
                    if (object1 != object2){
                        return false;
                    }
                }
            }
                            {
                // Same identity-or-inner-object check for the subscribed event.
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getSubscribedEvent();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getSubscribedEvent();
                if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                    // both are objects which were created within the ongoing transaction
                    if (!compareService.associateSameInnerObject(object1, object2)){
                        return false;
                    }
                } else {
                    // both are objects outside the ongoing transaction
                    if (object1 != object2){
                        return false;
                    }
                }
            }
                        
            } else {
                // if the two objects belong to different metamodels!
                
                            {
                // Across metamodels the proxies are never the same objects, so targets are
                // compared by key. Both null counts as equal and exactly one null as unequal: with
                // object1 set and object2 null, true ^ false is true and the method returns false.
                // The null test comes first, so _getKey is never called on null.
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getErrorHandler();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getErrorHandler();
                if ( object1!=null || object2!=null ){
                    if ((object1 == null) ^ (object2 == null)) {
                        // one object is null and the other isn't
                        return false;
                    } else {
                        if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                            // both are objects which were created within the ongoing transaction
                            if (!compareService.associateSameInnerObject(object1, object2)){
                                return false;
                            }
                        } else if (!object1._getKey().equals(object2._getKey())){
                            return false;
                         }
                    }    
                }
            }
                            {
                // Same null, inner-object and key checks for the event source.
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getEventSource();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getEventSource();
                if ( object1!=null || object2!=null ){
                    if ((object1 == null) ^ (object2 == null)) {
                        // one object is null and the other isn't
                        return false;
                    } else {
                        if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                            // both are objects which were created within the ongoing transaction
                            if (!compareService.associateSameInnerObject(object1, object2)){
                                return false;
                            }
                        } else if (!object1._getKey().equals(object2._getKey())){
                            return false;
                         }
                    }    
                }
            }
                            {
                // Same null, inner-object and key checks for the subscribed event.
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getSubscribedEvent();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getSubscribedEvent();
                if ( object1!=null || object2!=null ){
                    if ((object1 == null) ^ (object2 == null)) {
                        // one object is null and the other isn't
                        return false;
                    } else {
                        if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                            // both are objects which were created within the ongoing transaction
                            if (!compareService.associateSameInnerObject(object1, object2)){
                                return false;
                            }
                        } else if (!object1._getKey().equals(object2._getKey())){
                            return false;
                         }
                    }    
                }
            }
                        
            }
        }

        return true;
    }

    /**
     * Computes the compare delta against another EventHandler, including the single
     * associations if the compare service includes associations.
     */ 
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {
        // The cast happens before the superclass runs, so an argument of another type fails before
        // any delta is recorded.
        EventHandlerProxy lProxy = (EventHandlerProxy) object;

        super._compareTo(object, compareService, isRootObject);

        // compare associations
        if (compareService.getIncludeAssociations()){
    
            // Each delta receives both the resolved proxies and the raw stored references, so
            // unresolvable references can still be compared when both getters return null.
            // Arguments are evaluated left to right, so the getters may rewrite those references
            // before they are read.
            compareService.computeDeltaForSingleAssociation( this, "ErrorHandler"
                                                            ,(DevelopmentObjectProxy)getErrorHandler(),(DevelopmentObjectProxy)lProxy.getErrorHandler()
                                                            ,getEventHandlerState().getErrorHandler(), lProxy.getEventHandlerState().getErrorHandler());
            compareService.computeDeltaForSingleAssociation( this, "EventSource"
                                                            ,(DevelopmentObjectProxy)getEventSource(),(DevelopmentObjectProxy)lProxy.getEventSource()
                                                            ,getEventHandlerState().getEventSource(), lProxy.getEventHandlerState().getEventSource());
            compareService.computeDeltaForSingleAssociation( this, "SubscribedEvent"
                                                            ,(DevelopmentObjectProxy)getSubscribedEvent(),(DevelopmentObjectProxy)lProxy.getSubscribedEvent()
                                                            ,getEventHandlerState().getSubscribedEvent(), lProxy.getEventHandlerState().getSubscribedEvent());
                        
        }
    }

    /**
     * Every association access goes through this cast; _mState must hold an EventHandlerState or a
     * ClassCastException follows.
     */
    private EventHandlerState getEventHandlerState()
    {
        return (EventHandlerState)_mState;
    }
    
    
    /**
     * Instance access to the shared static metaclass.
     */
    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }
    
    
    /**
     * The first call triggers MetaClassHolder's static initializer; later calls return the same
     * instance.
     */
    public static MetaClassImpl _getMetaClass() 
    {
        return MetaClassHolder.metaClass;
    }
    
    /**
     * The same name is the prefix used in _toString.
     */
    public String _getClassName() 
    {
        return "EventHandler";
    }

    
    /**
     * Adds no checks of its own: the result is a copy of the superclass messages, gathered while
     * holding the metamodel lock.
     */
    public Vector _validate()
    {
        Vector lResult = new Vector();
        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
        }
        return lResult;
    }
    
    
    /**
     * Debug text listing the data state and key, then codeBody, name and visibility, each ended by
     * the platform line separator; the three associations are not included.
     */
    public String _toString()
    {
        StringBuffer lText = new StringBuffer();
        lText.append("EventHandler[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));        
        lText.append(" ->codeBody: "+getCodeBody() + System.getProperty("line.separator") );
        lText.append(" ->name: "+getName() + System.getProperty("line.separator") );
        lText.append(" ->visibility: "+getVisibility() + System.getProperty("line.separator") );
        return lText.toString();
    }
}

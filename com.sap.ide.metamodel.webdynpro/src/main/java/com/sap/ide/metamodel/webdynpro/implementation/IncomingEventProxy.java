/*
 * Keeps, for an IncomingEvent development object, a single-valued "EventHandler" association to a
 * ControllerEventHandler, on top of what ApplicationEventProxy already provides. The association
 * lives only as a ReferenceManager.Reference in the shared state object _mState, which
 * getIncomingEventState casts to IncomingEventState. getEventHandler resolves that reference under
 * the _mMetamodel lock and rewrites it in the state, so reads can change the stored reference.
 * setEventHandler, hasEventHandler, getRelationVariable, comparison and equality all go through
 * getEventHandler. The remaining overrides mostly delegate to the superclass, and child edits mark
 * the object MODIFIED.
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
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerEventHandler;
import com.sap.ide.metamodel.webdynpro.event.IncomingEvent;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy for the meta object IncomingEvent.
 *
 */

abstract class IncomingEventProxy extends ApplicationEventProxy
        implements IncomingEvent{

    /**
     * Holds the metaclass in a nested class, so the JVM builds it once, on the first access to
     * MetaClassHolder.metaClass through _getMetaClass.
     */
    private static class MetaClassHolder {
        static WebDynproMetaClass metaClass;
        static {
            metaClass = null;

            String[][] lProperties = new String[][]  {};

            String[][] lOverriddenDefaultValues = new String[][]  {};
            String[][] lOutgoingAggregations = new String[][]  {};
            String[][] lIncomingAggregations = new String[][]  {};

            // The one association row names the role "EventHandler", gives it "single" cardinality
            // and targets ControllerEventHandler; getRelationVariable and the state's
            // setReferenceVariable and addData match on this same "EventHandler" string.
            String[][] lAssociations = new String[][]   {
                new String[] {"EventHandler", "EventHandler", "single", "ControllerEventHandler", "false", "normal", "", "false"},};
            String[][] lIncomingAssociations = new String[][]  {};
            // Lists Action and InboundPlug as the subclasses of this metaclass.
            String[] lSubClasses = new String[] { "Action", "InboundPlug" };

            metaClass = new WebDynproMetaClass(
                    "com.sap.ide.metamodel.webdynpro.event.IncomingEvent",
                    "ApplicationEvent", lSubClasses, true, false, lProperties,
                    lOverriddenDefaultValues, lOutgoingAggregations,
                    lIncomingAggregations, lAssociations,
                    lIncomingAssociations, "", "");
        }
    }


    /**
     * Asks the superclass first; a null result means no ancestor handles the relation. For
     * "EventHandler", getEventHandler runs before the stored reference is read, because it may
     * swap that reference for an unresolvable one. A dangling reference then comes back as an
     * UnresolvableObjectProxy rather than null. Any other relation name returns null.
     */
    public DevelopmentObjectProxy getRelationVariable(Relation relation){
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);

        if (lProxy != null) return lProxy;
        if (relation.getName().equals("EventHandler")) {
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getEventHandler();
            ReferenceManager.Reference lReference = getIncomingEventState().getEventHandler();
            if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                return new UnresolvableObjectProxy(lReference);
            }

            return lAssociatedObject;
        }
        return null;
    }


    /**
     * Adds no children of its own, so the result is a new Vector holding exactly the superclass's
     * children.
     */
    public Vector _getAllChildren( boolean includeMDOs) {
        Vector lResult = new Vector();

        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }

    /**
     * No aggregations are declared at this level, so the result is either the role found by an
     * ancestor or the empty string.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        String lRole;

        // search anchestors for role name:
        lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")) {
            return lRole;
        }

        // nothing found
        return "";
    }


protected void _injectState( String parentPath, DevelopmentObjectState state ) {
    super._injectState( parentPath, state );

}
    protected void _injectStateFromClipboard(
            DevelopmentObjectState state,
            HashMap objectStates,
            HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier) throws CreateException {


        super._injectStateFromClipboard( state, objectStates, languageStates, sourcePathIdentifier);
    }

    /**
     * A failing _prepareForModify is rethrown as a CreateException. An aggregation outside this
     * metaclass's aggregation list is passed straight to the superclass. Otherwise the superclass
     * pastes only when objectStatesOrdered is non-empty, so an empty list yields an empty result.
     * A null aggregation skips the membership check.
     */
    public ArrayList _clipboardPaste(
            AggregationImpl aggregation,
            HashMap targetAggregations,
            ArrayList objectStatesOrdered,
            HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        try {
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }

        // -> Paste
        ArrayList lResult = new ArrayList ();

        if (aggregation != null) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();

            if (!lAggregations.contains(aggregation)) {
                // Aggregation not part of this composition; pass on to super
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }

        if (! objectStatesOrdered.isEmpty()) {
            // Pass on to super class
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));

        }

        return lResult;
    }


    public void _childObjectRefactored( String oldAggregationKey, DevelopmentObjectProxy childObject ) {
        super._childObjectRefactored( oldAggregationKey, childObject );

    }

    /**
     * Prepares the object for change, lets the superclass detach the child, then marks this object
     * MODIFIED.
     */
    public void _removeChildObject( DevelopmentObjectProxy object, String roleName ) {

        _prepareForModify();

        super._removeChildObject( object, roleName );

        _setDataState(DataState.MODIFIED);
    }


    /**
     * Same order as removal: prepare, let the superclass attach the child, then mark this object
     * MODIFIED.
     */
    public void _addChildObject( DevelopmentObjectProxy object, String roleName )  {

        _prepareForModify();

        super._addChildObject( object, roleName );

        _setDataState(DataState.MODIFIED);

    }

    /**
     * Goes through getEventHandler, so a stored reference that no longer resolves counts as having
     * no handler.
     */
    public boolean hasEventHandler(){
        synchronized (_mMetamodel) {
            return getEventHandler() != null;
        }
    }

    /**
     * The early return skips two no-op cases: clearing when no reference is stored, and re-setting
     * the handler that is already resolved. A stored but unresolvable reference gives a null
     * lOldProxy yet a non-null stored reference, so setting null still clears it. The cast
     * requires a ControllerEventHandlerProxy. Listeners are told of the change only when eventing
     * is enabled, and they receive the old handler's key, or null if there was none.
     */
    public void setEventHandler(ControllerEventHandler object){
        synchronized (_mMetamodel) {
            _prepareForModify();

            ControllerEventHandlerProxy lOldProxy = (ControllerEventHandlerProxy) getEventHandler();
            if ((object == null && getIncomingEventState().getEventHandler() == null) ||
                (object != null && object == lOldProxy)) {
                return;
            }

            ControllerEventHandlerProxy lNewProxy = (ControllerEventHandlerProxy) object;

            if (lNewProxy != null) {
                // A handler from another metamodel instance is rejected, because the stored
                // reference has to resolve within this metamodel.
                if (lNewProxy.getMetamodel() != this.getMetamodel()) {
                    throw new IllegalObjectException(
                        "Object belongs to different address space!");
                }

                getIncomingEventState().setEventHandler(lNewProxy._getReference());
            } else {
                getIncomingEventState().setEventHandler(null);
            }


            _setDataState(DataState.MODIFIED);

            if (_mRoot.isEventingEnabled()) {
                DevelopmentObjectKey lKey2 = null;

                if (lOldProxy != null) {
                    lKey2 = lOldProxy._getKey();
                }
                _notifyReferencedObjectChanged("EventHandler", lKey2, lNewProxy);
            }
        }
    }

    /**
     * Returns the handler the stored reference resolves to, or null. Reading also repairs the
     * state. A reference that no longer resolves is replaced by an unresolvable reference built
     * from its package, name, type and path. An unresolvable reference that now resolves is
     * replaced by the found object's own reference. Both checks happen under the _mMetamodel lock.
     */
    public ControllerEventHandler getEventHandler(){
        final String method = "getEventHandler()";

        synchronized (_mMetamodel) {
           _prepareForRead();
            ControllerEventHandlerProxy lResult = null;

            if (getIncomingEventState().getEventHandler()!= null) {
                ReferenceManager.Reference lReference = getIncomingEventState().getEventHandler();
                if (_mMetamodel.objectExists(lReference)) {
                    lResult = (ControllerEventHandlerProxy) _mMetamodel.getObjectFromKey(lReference);
                }
                if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
                    ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.
                        getUnresolvableReference(lReference.getMDOPackage(),
                                                 lReference.getMDOName(),
                                                 lReference.getMDOType(),
                                                 lReference.getPath());
                    getIncomingEventState().setEventHandler(unresolvableRef);
                } else if (lResult != null &&
                           (lReference instanceof ReferenceManager.UnresolvableReference)) {
                    getIncomingEventState().setEventHandler(lResult._getReference());
                }
            }

            return lResult;
       }
    }




    public void _delete( boolean unsetAssociations ) throws DeleteException {
        super._delete( unsetAssociations );

    }

    /**
     * The superclass and the state properties must match first; the cast assumes the other object
     * is an IncomingEventProxy. Associations are compared only when the compare service asks for
     * them. In the same metamodel, two inner objects are matched by the compare service, and
     * anything else must be the identical proxy. Across metamodels, two null handlers are equal
     * and exactly one null is unequal. There, two inner objects go to the compare service, and
     * other objects are compared by key.
     */
    public boolean _isEqualTo(DevelopmentObject object,
                              CompareService compareService,boolean isRootObject) {
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }

        IncomingEventProxy lProxy = (IncomingEventProxy) object;

       // Compare Properties:
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }
        // Compare associations
        if (compareService.getIncludeAssociations()) {
            // check association EventHandler
            if (this.getMetamodel() == lProxy.getMetamodel()) {
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getEventHandler();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getEventHandler();
                // Compare associations: consider
                if (compareService.isInnerObject1(object1) &&
                    compareService.isInnerObject2(object2)) {
                    if (!compareService.associateSameInnerObject(object1,
                            object2)) {
                        return false;
                    }
                } else { // compare only local objects!
                    if (object1 != object2) { // directly inside same MS?
                        return false;
                    }
               }
            } else { // must be an external reference otherwise not equal
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getEventHandler();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getEventHandler();
                if(object1 != null || object2 != null){
                    if(object1 == null ^ object2 == null){ //NOPMD
                        return false;
                    }
                    if ( compareService.isInnerObject1(object1) &&
                        compareService.isInnerObject2(object2) ) {
                        if ( !compareService.associateSameInnerObject(object1,
                        object2) ) {
                            return false;
                        }
                    } else { // compare objects external
                        if(!object1._getKey().equals(object2._getKey())){
                            return false;
                        }
                    }
                }
            }
        } // no associations needs to be compared

        return true;
    }

    /**
     * Beyond the superclass delta, hands the compare service both resolved handlers and both raw
     * stored references for the "EventHandler" association, but only when associations are
     * included.
     */
    public void _compareTo(DevelopmentObjectProxy object,
                           CompareService compareService,boolean isRootObject) {
        IncomingEventProxy lProxy = (IncomingEventProxy) object;
        super._compareTo(object, compareService, isRootObject);

        if (compareService.getIncludeAssociations()) {

            compareService.computeDeltaForSingleAssociation(this, "EventHandler",(DevelopmentObjectProxy) getEventHandler(), (DevelopmentObjectProxy)lProxy.getEventHandler(), getIncomingEventState().getEventHandler(), lProxy.getIncomingEventState().getEventHandler());

        }
    }


    /**
     * Requires _mState to be an IncomingEventState, which the association getters and setters
     * depend on.
     */
    private com.sap.ide.metamodel.webdynpro.implementation.IncomingEventState getIncomingEventState(){
        return (com.sap.ide.metamodel.webdynpro.implementation.IncomingEventState) _mState;
    }


    public MetaClass getMetaClass(){
        return (MetaClass) _getMetaClass();
    }

    /**
     * Static, so it needs no instance; the first call triggers the holder's initialization.
     */
    public static MetaClassImpl _getMetaClass(){
        return MetaClassHolder.metaClass;
    }

    public String _getClassName(){
        return "IncomingEvent";
    }


    /**
     * Contributes no checks of its own, and collects the superclass results while holding the
     * metamodel lock.
     */
    public Vector _validate(){
        Vector lResult = new Vector();

        synchronized (_mMetamodel) {
          lResult.addAll(super._validate());
        }

        return lResult;

    }

    /**
     * Produces two lines, each ending in the platform line separator: a header with the data state
     * and key, then the name.
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();

        lText.append("IncomingEvent[" + _getDataState() + "]:" +
                     " Key=" + _getKey() + System.getProperty("line.separator")
                     );
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));



      return lText.toString();
    }


    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.IncomingEventProxy");

} // end of IncomingEventProxy

/*
 * Stores the persistent data of an IncomingEvent, adding one field to ApplicationEventState: the
 * reference to its ControllerEventHandler, where null means no handler. Loading through addData or
 * setReferenceVariable, clipboard refactoring and reference renaming each handle the
 * "EventHandler" role or field here and pass everything else to the superclass. IncomingEventProxy
 * reads and replaces the reference through the package-private getEventHandler and
 * setEventHandler, and may store an unresolvable reference.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

/**
 * State of the meta object IncomingEvent.
 *
 */

abstract class IncomingEventState extends ApplicationEventState{


    IncomingEventState() {
        super();

    }

    /**
     * Declares no properties of its own, so equality is exactly the superclass's verdict.
     */
    public boolean isEqualTo( DevelopmentObjectState object, boolean isRootObject ) {

        if (! super.isEqualTo( object, isRootObject ) )
            return false;


        return true;

    }

    public void compareTo( DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject ) {

        super.compareTo( sourceObject, object, compareService, isRootObject );
    }


    public Object clone() throws CloneNotSupportedException {
        IncomingEventState lState = (IncomingEventState) super.clone();

        return lState;
    }

    public void removeExternalReferences( ArrayList innerObjectKeys ) {
        super.removeExternalReferences( innerObjectKeys );

    }

    /**
     * When mProxyRef is set, the name is replaced by the one the clipboard service assigns.
     * mProxyRef is then cleared, so a second refactor call does not rename again. This runs before
     * the superclass refactoring.
     */
    public void refactor( ClipboardService clipboardService ) {
        // refactor attributes containing names
        if(mProxyRef!=null){
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        super.refactor( clipboardService );
    }

    /**
     * After the superclass pass, a handler reference the clipboard excludes is dropped. A
     * reference whose string appears among the pasted inner object keys is rewritten to the pasted
     * copy. Any other reference keeps pointing at the original handler.
     */
    public void refactorInnerReferences( ArrayList innerObjectKeys,
                                         ClipboardService clipboardService ) {
        super.refactorInnerReferences( innerObjectKeys, clipboardService );

        if (mEventHandlerRef != null) {
            if (clipboardService.isExcluded(mEventHandlerRef)){
                mEventHandlerRef = null;
            } else if(innerObjectKeys.contains(mEventHandlerRef.toReferenceString())){
                mEventHandlerRef = clipboardService.refactor(mEventHandlerRef);
            }
        }
    }

    /**
     * Matches by string prefix, so any handler reference whose string starts with the old
     * reference's string reports true, not only an exact match.
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        if(super._hasReferencesToRefactor(oldReference)){
            return true;
        }
        /* mEventHandlerRef */
        if ((mEventHandlerRef != null) && (mEventHandlerRef.toReferenceString().startsWith(oldReference.toReferenceString()))) {
            return true;
        }

        return false;
    }

    /**
     * Unlike the clipboard case, a non-null handler reference is always passed through the
     * refactoring service.
     */
    public void refactorReferences( RefactoringService refactoringService ) {
        super.refactorReferences( refactoringService );


        if (mEventHandlerRef != null) {
            mEventHandlerRef = refactoringService.refactor( mEventHandlerRef );
        }

    }

    /**
     * Only the "EventHandler" relation is stored here; every other relation goes to the
     * superclass.
     */
    public void setReferenceVariable( Relation relation,
                                      ReferenceManager.Reference reference ) {

        if(relation.getName().equals( "EventHandler" )){
            mEventHandlerRef =reference;

        }else{
            super.setReferenceVariable( relation, reference );

        }
    }

ReferenceManager.Reference getEventHandler() {
    return mEventHandlerRef;
}

void setEventHandler(ReferenceManager.Reference reference) {
        mEventHandlerRef = reference;
}

/**
 * Null means no handler is assigned.
 */
private ReferenceManager.Reference mEventHandlerRef = null;

    public void setProperty( String propertyName, Object value ) {

        super.setProperty( propertyName, value );
    }

    /**
     * Unrecognized data is checked first, so it is kept as unrecognized even under the
     * "EventHandler" role. Data for that role must otherwise be a ReferenceManager.Reference, or
     * the cast fails.
     */
    public void addData( String roleName, Object data ) {

        if( data instanceof UnrecognizedState ){
            addUnrecognizedData( roleName, data );
        }else if(roleName.equals("EventHandler")){
            setEventHandler((ReferenceManager.Reference)data);

        }else{
            super.addData( roleName, data );

        }

    }

}

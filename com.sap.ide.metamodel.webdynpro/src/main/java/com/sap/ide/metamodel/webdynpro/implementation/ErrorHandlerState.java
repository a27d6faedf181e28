/*
 * Holds the data of one error-handler procedure; almost every method defers to ProcedureState. The
 * only additions are renaming from a pending proxy reference during clipboard refactoring and
 * setting aside data that was not recognized. ErrorHandlerProxy creates or receives the instance
 * and calls equality, comparison and refactoring on it.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class ErrorHandlerState extends ProcedureState {
  

    /**
     * There are no fields beyond ProcedureState, so ProcedureState alone decides equality.
     */
    public boolean isEqualTo( DevelopmentObjectState object, boolean isRootObject ) {
        if ( ! super.isEqualTo( object, isRootObject ) ) {
            return false;
        }
              
        return true;
    }
    
                           
    public void compareTo( DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject ) {
        super.compareTo( sourceObject, object, compareService, isRootObject );
    }
    
        
    /**
     * Only narrows the type of the clone; the depth of the copy is whatever ProcedureState.clone
     * gives.
     */
    public Object clone() throws CloneNotSupportedException {                           
      return (ErrorHandlerState)super.clone();
    }

                    
    public void removeExternalReferences( ArrayList innerObjectKeys ) {
      super.removeExternalReferences( innerObjectKeys );
    }


    /**
     * While a proxy reference is pending, the state takes the new name that the clipboard service
     * assigns to it and then clears the reference, so a second call does not rename again;
     * superclass refactoring follows.
     */
    public void refactor( ClipboardService clipboardService ) {
        if( mProxyRef != null ) {
            setName( clipboardService.getNewName( mProxyRef ) );
            mProxyRef = null;
        }
        super.refactor( clipboardService );
    }
    
    public void refactorInnerReferences( ArrayList innerObjectKeys, ClipboardService clipboardService ) {
        super.refactorInnerReferences( innerObjectKeys, clipboardService );
    }


    public boolean _hasReferencesToRefactor( ReferenceManager.Reference oldReference ) {
        if ( super._hasReferencesToRefactor( oldReference ) ) {
            return true;
        }
        return false;
    }


    public void refactorReferences( RefactoringService refactoringService ) {
        super.refactorReferences( refactoringService );
    }
    
    
    public void setProperty( String propertyName, Object value ) {
        super.setProperty( propertyName, value );
        return;
    } 
    
    
    /**
     * Data of type UnrecognizedState is kept aside through addUnrecognizedData instead of the
     * superclass handler; all other data goes to ProcedureState.
     */
    public void addData( String roleName, Object data ) {
        if ( data instanceof UnrecognizedState ) {
            addUnrecognizedData( roleName, data );
        }
        else {
            super.addData( roleName, data );
        }
    }
}

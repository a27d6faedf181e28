/*
 * Holds the data behind a ToolBarButtonProxy. It adds no fields, so comparison, cloning, property
 * loading and reference updates all fall through to AbstractButtonState. The exceptions are
 * refactor, which renames a pasted object, and addData, which stores unrecognized child data
 * separately.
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

class ToolBarButtonState extends AbstractButtonState {

    public boolean isEqualTo( DevelopmentObjectState object, boolean isRootObject ){
		
		if ( ! super.isEqualTo( object, isRootObject ) ){
			
			return false;
			
		}
		
		return true;
		
	}
	
	public void compareTo( DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject ){
		
		// With no fields of its own, every delta comes from the superclass.
		super.compareTo( sourceObject, object, compareService, isRootObject );
		

	}
	
	public Object clone() throws CloneNotSupportedException{
		
		// Nothing beyond the superclass clone is needed, as this class declares no fields.
		ToolBarButtonState lState = (ToolBarButtonState)super.clone();
		
		return lState;
		
	}	
	
	public void removeExternalReferences( ArrayList innerObjectKeys ){
		
		
		super.removeExternalReferences( innerObjectKeys );
		
		
	}
	
	public void refactor( ClipboardService clipboardService ){
		
		// A set mProxyRef is mapped to a new name by the clipboard service, then cleared before
		// the superclass runs so the rename happens only once.
		if ( mProxyRef != null ){
			
			setName( clipboardService.getNewName( mProxyRef ) );
			
			mProxyRef = null;
			
		}
		
		super.refactor( clipboardService );
		
	}
	
	public void refactorInnerReferences( ArrayList innerObjectKeys, ClipboardService clipboardService ){
		
		
		super.refactorInnerReferences( innerObjectKeys, clipboardService );
		
		
	}
	
	public boolean _hasReferencesToRefactor( ReferenceManager.Reference oldReference ){
		
		if ( super._hasReferencesToRefactor( oldReference ) ) {
			
			return true;
			
		}
		
		
		return false;
		
	}
	
	public void refactorReferences( RefactoringService refactoringService ){
		
		
		super.refactorReferences( refactoringService );
		
		
	}

	public void setProperty( String propertyName, Object value ){

		// Every property name, known or not, is handled by the superclass.
		super.setProperty( propertyName, value );
		
	}

	
	public void addData( String roleName, Object data ){
		
		// Unrecognized child data is kept with its role name; everything else goes to the
		// superclass.
		if ( data instanceof UnrecognizedState ){
			
			addUnrecognizedData( roleName, data );
			
		} else {
			
			super.addData( roleName, data );
			
		}

	}	
	
	
}

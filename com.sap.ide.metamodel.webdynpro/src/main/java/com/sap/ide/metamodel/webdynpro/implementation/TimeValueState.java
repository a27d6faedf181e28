/*
 * Holds the data behind a TimeValueProxy: one long value plus a flag recording whether setValue
 * ever ran, on top of what AbstractValueState keeps. Equality and delta computation compare only
 * this value and report differences under the property name "value". Loading goes through
 * setProperty, which parses the stored decimal string, and through addData, which keeps
 * unrecognized child data apart. The refactoring methods delegate to the superclass, except that
 * refactor first renames the object.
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

class TimeValueState extends AbstractValueState {

    /**
     * Starts at 0 with mHasValue false. Only setValue raises the flag, and nothing here lowers it.
     */
    private long mValue = 0;
	private boolean mHasValue = false;

    public boolean isEqualTo( DevelopmentObjectState object, boolean isRootObject ){
		
		if ( ! super.isEqualTo( object, isRootObject ) ){
			
			return false;
			
		}
		
		TimeValueState lState = (TimeValueState)object;
		
		// Comparing decimal strings matches comparing the longs. The has-value flag plays no part,
		// so an unset 0 equals an explicitly set 0.
		if ( ! String.valueOf(mValue).equals( String.valueOf( lState.mValue ) ) ){
			
			return false;
			
		}
		
		return true;
		
	}
	
	public void compareTo( DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject ){
		
		super.compareTo( sourceObject, object, compareService, isRootObject );
		
		TimeValueState lState = (TimeValueState)object;
		
		if ( ! String.valueOf(mValue).equals( String.valueOf( lState.mValue ) ) ){
			
		    // After the superclass deltas, a differing value is reported as the other state's
		    // value boxed in a Long.
		    compareService.addPropertyDelta( sourceObject, "value" , new Long( lState.mValue ) );
			
		}

	}
	
	public Object clone() throws CloneNotSupportedException{
		
		// No extra copying is needed here, since mValue and mHasValue are primitives.
		TimeValueState lState = (TimeValueState)super.clone();
		
		return lState;
		
	}	
	
	public void removeExternalReferences( ArrayList innerObjectKeys ){
		
		
		super.removeExternalReferences( innerObjectKeys );
		
		
	}
	
	public void refactor( ClipboardService clipboardService ){
		
		// When mProxyRef is set, the clipboard service maps it to a new name. The reference is
		// cleared before the superclass runs, so a repeat call does not rename again.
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
	
	void setValue( long value ){
		mValue = value;
		mHasValue = true;
	}
	
	long getValue(){
		return mValue;
	}
	
	boolean hasValue(){
		return mHasValue;
	}

	public void setProperty( String propertyName, Object value ){

		if( propertyName.equals( "value" ) ) {
		 	// The stored value arrives as a decimal String; for example "3600000" becomes
		 	// 3600000L. A non-numeric string throws NumberFormatException, and a non-String value
		 	// throws ClassCastException.
		 	setValue( new Long( ((String) value) ).longValue() );
		}
		else {
		 	super.setProperty( propertyName, value );
		}
	}

	
	public void addData( String roleName, Object data ){
		
		// Unrecognized child data is stored with its role name instead of being passed to the
		// superclass.
		if ( data instanceof UnrecognizedState ){
			
			addUnrecognizedData( roleName, data );
			
		} else {
			
			super.addData( roleName, data );
			
		}

	}	
	
	
}

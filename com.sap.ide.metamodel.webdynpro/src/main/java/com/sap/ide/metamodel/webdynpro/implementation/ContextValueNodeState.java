/*
 * Holds the state of a context value node; ContextValueNodeProxy._createState creates it. Almost
 * all calls pass straight to ContextNodeState. Only two things are handled locally: renaming
 * during clipboard refactoring and storing unrecognized child data.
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

class ContextValueNodeState
	extends ContextNodeState {

	/**
	 * Adds no criteria of its own, so the superclass alone decides equality.
	 */
	public boolean isEqualTo( DevelopmentObjectState object, boolean isRootObject ) {
		if ( !super.isEqualTo( object, isRootObject ) )
			return false;
		return true;
	}

	public void compareTo(
		DevelopmentObject sourceObject,
		DevelopmentObjectState object,
		CompareService compareService,
		boolean isRootObject ) {
		super.compareTo( sourceObject, object, compareService, isRootObject );
	}

	public Object clone()
		throws CloneNotSupportedException {
		return ( ContextValueNodeState )super.clone();
	}

	public void removeExternalReferences( ArrayList innerObjectKeys ) {
		super.removeExternalReferences( innerObjectKeys );
	}

	/**
	 * If mProxyRef is set, the name becomes the one the clipboard service returns for it. The
	 * reference is then cleared, so repeating refactor keeps that name. super.refactor runs
	 * afterwards.
	 */
	public void refactor( ClipboardService clipboardService ) {
		if ( mProxyRef != null ) {
			setName( clipboardService.getNewName( mProxyRef ) );
			mProxyRef = null;
		}
		super.refactor( clipboardService );
	}

	public void refactorInnerReferences( ArrayList innerObjectKeys, ClipboardService clipboardService ) {
		super.refactorInnerReferences( innerObjectKeys, clipboardService );
	}

	public boolean _hasReferencesToRefactor( ReferenceManager.Reference oldReference ) {
		if ( super._hasReferencesToRefactor( oldReference ) )
			return true;
		return false;
	}

	public void refactorReferences( RefactoringService refactoringService ) {
		super.refactorReferences( refactoringService );
	}

	public void setProperty( String propertyName, Object value ) {
		super.setProperty( propertyName, value );
	}

	/**
	 * UnrecognizedState data goes to addUnrecognizedData, and everything else to super.addData.
	 */
	public void addData( String roleName, Object data ) {
		if ( data instanceof UnrecognizedState ) {
			addUnrecognizedData( roleName, data );
		} else {
			super.addData( roleName, data );
		}

	}

}

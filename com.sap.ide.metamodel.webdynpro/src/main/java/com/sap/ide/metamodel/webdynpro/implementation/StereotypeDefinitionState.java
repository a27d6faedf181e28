package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * Implementation of class StereotypeDefinition
 **/
class StereotypeDefinitionState extends CommonDevelopmentObjectState {


	/**
	 * Compares the current object with a reference object stored in a state.
	 * @param object The object to compare with.
	 * @param isRootObject Passed on to the superclass comparison.
	 */
	public boolean isEqualTo( DevelopmentObjectState object, boolean isRootObject ) {
		if (!super.isEqualTo (object, isRootObject))
			return false;

		return true;
	}


	/**
	 * Compares the current development object with a development object stored in a state.
	 * @param sourceObject DevObject Proxy of the source object to compare with.
	 * @param object Target object to compare to.
	 * @param aCompareService CompareService used to generate protocol.
	 * @param aIsRootObject Passed on to the superclass comparison.
	 */
	public void compareTo( DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService aCompareService, boolean aIsRootObject ) {
		super.compareTo( sourceObject, object, aCompareService, aIsRootObject );
	}


	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#clone */
	public Object clone() throws CloneNotSupportedException {
		// The superclass clone is enough because this state holds no fields of its own.
		return (StereotypeDefinitionState)super.clone();
	}


	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences */
	public void removeExternalReferences( ArrayList aObjectKeys ) {
		// call super method
		super.removeExternalReferences( aObjectKeys );
	}


	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactor */
	public void refactor( ClipboardService aClipboardService ) {
		// mProxyRef is set only while the object itself is being refactored; clearing it after
		// renaming makes a second call leave the name alone.
		if ( mProxyRef != null ) {
			// object itself is refactored
			String lNewName = aClipboardService.getNewName(  mProxyRef );
			// The name is renamed before the superclass refactor runs, so that step sees the new
			// name.
			setName( lNewName );
			mProxyRef = null;
		}

		// call super method
		super.refactor( aClipboardService );

		// no references to refactor
	}


	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorInnerReferences */
	public void refactorInnerReferences( ArrayList aObjectKeys, ClipboardService aClipboardService ) {
		// call super method
		super.refactorInnerReferences( aObjectKeys, aClipboardService );
	}


	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#_hasReferencesToRefactor */
	public boolean _hasReferencesToRefactor( ReferenceManager.Reference aReference ) {
		// call super method
		if ( super._hasReferencesToRefactor(aReference ) )
			return true;

		// reference not found
		return false;
	}


	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorReferences */
	public void refactorReferences( RefactoringService aRefactoringService ) {
	    // call super method
		super.refactorReferences( aRefactoringService );
	}

	/**
	 *  @see DevelopmentObjectState#setProperty
	 */
	public void setProperty( String aName, Object aValue ) {
		// Only "name" is handled here; the value must be a String or the cast fails, and every
		// other property is left to the superclass.
		if ( aName.equals( "name" ) )
			this.setName( (String) aValue );
		else
			super.setProperty( aName, aValue );
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#addData */
	public void addData(String aRole, Object aData) {

		// Data of an unrecognized state is kept aside under its role instead of going to the
		// superclass, so it is not dropped.
		if( aData instanceof UnrecognizedState ) {

			// unknown state, keep it as unrecognized data
			addUnrecognizedData( aRole, aData );
		}
		else {

			super.addData( aRole, aData );
		}
	}
}

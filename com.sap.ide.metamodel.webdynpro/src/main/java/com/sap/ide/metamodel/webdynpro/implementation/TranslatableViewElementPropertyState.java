/*
 * Holds the stored data of a translatable view element property: its maxLength, a flag that
 * records whether maxLength was ever set, and the raw reference to its definition. The proxy reads
 * and writes these through package-private accessors, while loading code fills them through
 * setProperty, addData and setReferenceVariable. The comparison, clone, clipboard and refactoring
 * hooks extend the base class with these fields.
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

class TranslatableViewElementPropertyState
	extends  AbstractViewElementPropertyState {

  //---------------------------------------------------------------------------------------------
  //-- Data Section
  //---------------------------------------------------------------------------------------------
    private int mMaxLength;
    /**
     * Becomes true only through setMaxLength, so it tells an explicitly set value apart from the
     * int default of zero.
     */
    private boolean mHasMaxLength = false;
	/**
	 * May hold an UnresolvableReference; resolving it into a proxy is left to the proxy's
	 * getDefinition.
	 */
	private ReferenceManager.Reference mDefinitionRef = null;
  //---------------------------------------------------------------------------------------------
  //-- Implementation of DevelopmentObjectState
  //---------------------------------------------------------------------------------------------
  public boolean isEqualTo( DevelopmentObjectState object, boolean isRootObject ){
  	if(!super.isEqualTo(object,  isRootObject)) return false;
  	TranslatableViewElementPropertyState lState = (TranslatableViewElementPropertyState) object;

  	// Only maxLength is compared beyond the base class; the Definition reference is compared by
  	// the proxy as an association.
  	if (!(String.valueOf(mMaxLength).equals(String.valueOf(lState.mMaxLength)))) {
		return false;
	}
  	return true;
  }

    public void compareTo( DevelopmentObject sourceObject,
  							 DevelopmentObjectState object,
  							 CompareService compareService,
							 boolean isRootObject ){
  	super.compareTo(sourceObject,  object, compareService,  isRootObject);

  	TranslatableViewElementPropertyState lState = (TranslatableViewElementPropertyState) object;

  	if (!(String.valueOf(mMaxLength).equals(String.valueOf(lState.mMaxLength)))) {
		// The recorded delta carries the other state's value as an Integer.
		compareService.addPropertyDelta( sourceObject, "maxLength", new Integer(lState.mMaxLength) );
	}

  }

  public Object clone() throws CloneNotSupportedException{
    // No field of this class is adjusted after super.clone.
    TranslatableViewElementPropertyState lState = (TranslatableViewElementPropertyState ) super.clone();

        return lState;
  }
  //---------------------------------------------------------------------------------------------
  //-- Refactoring and clipboard handling
  //---------------------------------------------------------------------------------------------
  public void removeExternalReferences(ArrayList innerObjectKeys) {

	super.removeExternalReferences(innerObjectKeys);
  }

  public void refactor( ClipboardService clipboardService) {
	if (mProxyRef != null) {
		// When a proxy reference is pending from the base class, the clipboard service supplies
		// the new name, and the field is then cleared so the rename is applied once.
		setName(clipboardService.getNewName(mProxyRef));
		mProxyRef = null;
	}
	super.refactor(clipboardService);
  }

  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
	super.refactorInnerReferences(innerObjectKeys, clipboardService);

  	if (mDefinitionRef != null) {
  		// An excluded target drops the reference, a target whose key string is among the inner
  		// object keys is rewritten by the clipboard service, and any other target is kept as it
  		// is.
  		if ( clipboardService.isExcluded(mDefinitionRef) ) {
  			mDefinitionRef = null;
  		}
  		else if (innerObjectKeys.contains(mDefinitionRef.toReferenceString())) {
  			mDefinitionRef = clipboardService.refactor(mDefinitionRef);
  		}
  	}
  }

  public boolean _hasReferencesToRefactor( ReferenceManager.Reference oldReference ){
	if ( super._hasReferencesToRefactor(oldReference)){
		return true;
	}
	if (mDefinitionRef != null)
		if (mDefinitionRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
			return true;
		}
	return false;
  }
  public void refactorReferences( RefactoringService refactoringService) {
  	super.refactorReferences(refactoringService);

	if ( mDefinitionRef != null ) {
		// Each non-null reference is passed through the refactoring service, which returns the one
		// to keep.
		mDefinitionRef = refactoringService.refactor( mDefinitionRef );
   	 }
  }
  //---------------------------------------------------------------------------------------------
  //-- Methods for External References at Apply time;
  //---------------------------------------------------------------------------------------------
  public void setReferenceVariable( Relation relation
                                   ,ReferenceManager.Reference reference ) {

	// Only the Definition relation is stored here; every other relation goes to the base class.
	if ( relation.getName().equals("Definition") ) {
	  setDefinition( reference );
	  return;    	}

	super.setReferenceVariable( relation , reference );

  }

  //---------------------------------------------------------------------------------------------
  //-- Access to UntypedSimpleTypeProperties
  //---------------------------------------------------------------------------------------------
	void setMaxLength( int value ) {
	 mMaxLength = value;
	 mHasMaxLength = true;   }
    int getMaxLength(){
    return mMaxLength;   }

  	boolean hasMaxLength() {
  		return mHasMaxLength;
  	}

	//---------------------------------------------------------------------------------------------
	//-- Getter and Setter for Reference Roles
	//---------------------------------------------------------------------------------------------
  	ReferenceManager.Reference getDefinition () {
  		return mDefinitionRef;
  	}
   	void setDefinition ( ReferenceManager.Reference reference ) {
		mDefinitionRef = reference;
   	}


	//---------------------------------------------------------------------------------------------
	//-- Methods for Internal Updates
	//---------------------------------------------------------------------------------------------
	public void setProperty( String propertyName, Object value ) {

	if ( propertyName.equals("maxLength")) {
		// The value arrives as a decimal string, so "255" becomes 255 and marks maxLength as set;
		// a non-numeric string throws NumberFormatException.
		this.setMaxLength(new Integer(((String)value)).intValue());
		return;
	  }
  	super.setProperty( propertyName, value );
  }

  public void addData( String roleName, Object data ) {
	// Unrecognized data is kept aside whatever its role, before the Definition role is checked.
	if (data instanceof UnrecognizedState)  {
		addUnrecognizedData( roleName, data);
	}
	else if ( roleName.equals("Definition") ) {
		this.setDefinition( (ReferenceManager.Reference) data);
	}
	else {
		super.addData( roleName, data );
	}
  }
}

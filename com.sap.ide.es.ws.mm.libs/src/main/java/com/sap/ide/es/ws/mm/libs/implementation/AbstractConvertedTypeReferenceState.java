/*
 * Holds the model state of an abstract converted type reference on top of TypeReferenceState.
 * Nearly every method only hands the call to the superclass. Only two add logic: refactor takes a
 * new name from the clipboard service once, and addData routes unrecognized data to its own store.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

abstract class AbstractConvertedTypeReferenceState extends com.sap.ide.es.ws.mm.libs.implementation.TypeReferenceState {
	/**
	 * {@inheritDoc}.
	 */
	public boolean isEqualTo(DevelopmentObjectState pOther, boolean pVersion) {
		boolean lStdLCReturnStatement;
		// The result is exactly the superclass verdict, since this class declares no fields of its
		// own to compare.
		lStdLCReturnStatement = super.isEqualTo(pOther, pVersion);
		if (! lStdLCReturnStatement) {
			return false;
		}
		
		return true;
	}

	/**
	 * {@inheritDoc}. 
	 */
	public void compareTo(DevelopmentObject pSB1, DevelopmentObjectState pOther, 
			CompareService pParent, boolean pVersion) {
		
		super.compareTo(pSB1, pOther, pParent, pVersion);
	}

	/**
	 * {@inheritDoc}. 
	 */
	public Object clone() throws CloneNotSupportedException {
		AbstractConvertedTypeReferenceState lState;
		// The superclass clone does all the copying, because this class adds no fields; the cast
		// only narrows the returned type.
		lState = (AbstractConvertedTypeReferenceState)super.clone();
		return lState;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void removeExternalReferences(ArrayList pInnerObjectKeys) {
		super.removeExternalReferences(pInnerObjectKeys);
	}
	
	/**
	 * {@inheritDoc}.
	 */
	public void refactor(ClipboardService pClipboardService) {
		// Setting mProxyRef to null afterwards makes the rename happen once, so a later refactor
		// call keeps the current name instead of asking the service again. The superclass refactor
		// runs in both cases.
		if (mProxyRef != null) {
			// Take over the name assigned by the clipboard service
			setName(pClipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		
		super.refactor(pClipboardService); 
	}

	/**
	 * {@inheritDoc}
	 */
	public void refactorInnerReferences(ArrayList pInnerObjectKeys, 
			ClipboardService pClipboardService) {
		
		super.refactorInnerReferences(pInnerObjectKeys, pClipboardService);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean _hasReferencesToRefactor(
			ReferenceManager.Reference pOldReference) {
		if (super._hasReferencesToRefactor(pOldReference)) {
			return true;
		
		}
		
		return false;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void refactorReferences(RefactoringService pRefactoringService) {
		super.refactorReferences(pRefactoringService);
	}

	/**
	 * {@inheritDoc}.
	 */
	public void setProperty(String pProperty, Object pValue) {
	
		super.setProperty(pProperty, pValue); 
	}
	
	/**
	 * {@inheritDoc}.
	 */
	public void addData(String pRole, Object pData) {
		// Data wrapped as UnrecognizedState is kept apart through addUnrecognizedData, so the
		// superclass only receives data it is meant to interpret.
		if (pData instanceof UnrecognizedState) {
			addUnrecognizedData(pRole, pData);
		}
		else {
			super.addData(pRole, pData);
		}
	}
}

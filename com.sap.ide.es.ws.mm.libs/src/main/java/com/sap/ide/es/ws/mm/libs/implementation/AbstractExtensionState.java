/*
 * Holds the model state of an abstract SOAP extension directly on DevelopmentObjectState.
 * Comparing, reference removal and refactoring of references do nothing here, and no references
 * are reported for refactoring. The only property handled locally is "name", which is also the one
 * renamed on clipboard refactor.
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

abstract class AbstractExtensionState extends 
		com.sap.ide.metamodel.core.DevelopmentObjectState {
	/**
	 * {@inheritDoc}.
	 */
	public boolean isEqualTo(DevelopmentObjectState pOther, boolean pVersion) {
		boolean lStdLCReturnStatement;
		// Equality rests entirely on the base state comparison.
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
		
	}

	/**
	 * {@inheritDoc}. 
	 */
	public Object clone() throws CloneNotSupportedException {
		AbstractExtensionState lState;
		lState = (AbstractExtensionState)super.clone();
		return lState;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void removeExternalReferences(ArrayList pInnerObjectKeys) {
	}
	
	/**
	 * {@inheritDoc}.
	 */
	public void refactor(ClipboardService pClipboardService) {
		// The name is taken from the clipboard service only while mProxyRef is set, and clearing
		// it stops a second rename. Unlike the other states, no superclass refactor follows.
		if (mProxyRef != null) {
			// Take over the name assigned by the clipboard service
			setName(pClipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		
	}

	/**
	 * {@inheritDoc}
	 */
	public void refactorInnerReferences(ArrayList pInnerObjectKeys, 
			ClipboardService pClipboardService) {
		
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean _hasReferencesToRefactor(
			ReferenceManager.Reference pOldReference) {
	
		// Always false, so callers never find references to refactor in this state.
		return false;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void refactorReferences(RefactoringService pRefactoringService) {
	}

	/**
	 * {@inheritDoc}.
	 */
	public void setProperty(String pProperty, Object pValue) {
	
		// "name" is stored through setName after a cast to String, so a value of another type
		// throws ClassCastException; every other property goes to the superclass.
		if (pProperty.equals("name")) {
			setName((String)pValue);
		}
		else {
			super.setProperty(pProperty, pValue); 
		}
	}
	
	/**
	 * {@inheritDoc}.
	 */
	public void addData(String pRole, Object pData) {
		// Unrecognized data goes to its own store, and anything else is passed to the superclass.
		if (pData instanceof UnrecognizedState) {
			addUnrecognizedData(pRole, pData);
		}
		else {
			super.addData(pRole, pData);
		}
	}
}

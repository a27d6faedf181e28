/*
 * State for an element whose tag matched no known object type: it stores only the tag name, and
 * its refactoring, reference and compare hooks do nothing, so those operations never alter it.
 */
package com.sap.ide.metamodel.core;

import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * State for not recognized MDO, identified only by its tag name.
 */
public class UnrecognizedState extends DevelopmentObjectState {
	
	/**
	 * The only data held; a null tag is stored as given, and toString then prints
	 * "UnrecognizedState:null".
	 */
	private String mTagName = null;
    
	public UnrecognizedState(String paTagName) {
		mTagName = paTagName;
	}
	
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public void refactor(ClipboardService paClipboardService) {	}

	public void removeExternalReferences(ArrayList paInnerObjectKeys) {
	}

	public void refactorInnerReferences( ArrayList paInnerKeys,
                                         ClipboardService paClipboardService) {		
    }
	
	/**
	 * Always false, so a reference change never marks this state as needing refactoring.
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference paOldReference) {
		return false;
	}
	
	public void refactorReferences(RefactoringService paRefService) {	}

		
	public String getTagName() {
		return mTagName;
	}
	
	public String toString() {
		return "UnrecognizedState:" + mTagName;
	}

    public void compareTo( DevelopmentObject paSourceObject,
                           DevelopmentObjectState paStateToCompare,
                           CompareService paCompareContext,
                           boolean paWithAssociations) {
        // do nothing
	}

}

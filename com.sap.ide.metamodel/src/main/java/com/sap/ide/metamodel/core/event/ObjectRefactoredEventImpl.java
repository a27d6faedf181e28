/*
 * Builds the event for a refactored development object, pairing the changed proxy with a
 * RefactoredObjectImpl that holds its original values, and renders both as multi-line text where
 * each original value appears only when set.
 */
package com.sap.ide.metamodel.core.event;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.refactoring.RefactoredMDOImpl;
import com.sap.ide.metamodel.core.refactoring.RefactoredObjectImpl;
import com.sap.ide.metamodel.general.event.ObjectRefactoredEvent;
import com.sap.ide.metamodel.general.refactoring.RefactoredObject;

public class ObjectRefactoredEventImpl extends MetamodelEventImpl
	implements ObjectRefactoredEvent {

	/** Line separator that shall be inserted between name, old parent, etc. within toString() */	
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	
	/** The refactored object. */
	private RefactoredObjectImpl mRefactoredObject;
	
	// ----------------------------------------------------------------------------------------
	/**
	 * Initialization constructor.
	 * 
	 * @param pModifiedObject The refactored object (source of the event)
	 * @param pRefactoredObject The refactored object containing old values
	 */
	public ObjectRefactoredEventImpl(DevelopmentObjectProxy pModifiedObject, RefactoredObjectImpl pRefactoredObject) {
		super(pModifiedObject);
		mEventId = 64;
		mRefactoredObject = pRefactoredObject;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.ObjectRefactoredEvent#getRefactoredObject()
	*/
	public RefactoredObject getRefactoredObject() {
		return mRefactoredObject;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see java.lang.Object#toString()
	*/
	public String toString() {
		// Reads the protected mModifiedObject directly, which is already typed as the proxy, so
		// _getKey needs no cast.
		String lResult = "ObjectRefactoredEvent: " + mModifiedObject._getKey();
		
		// Each original value is appended only when non-null, on its own line with labels padded
		// to align; for a pure rename from "Foo", only the "original name:    Foo" line follows
		// the key.
		if (mRefactoredObject.getOriginalName() != null) {
			lResult = lResult + LINE_SEPARATOR + "  original name:    " + mRefactoredObject.getOriginalName();
		}
		if (mRefactoredObject.getOriginalParent() != null) {
			// The original parent comes back as a DevelopmentObject and is cast to the proxy to
			// print its key.
			lResult = lResult + LINE_SEPARATOR + "  original parent:  " + ((DevelopmentObjectProxy)mRefactoredObject.getOriginalParent())._getKey();
		}
		// Package and path lines are added only when the refactored object is a RefactoredMDOImpl,
		// the type that declares those getters.
		if (mRefactoredObject instanceof RefactoredMDOImpl) {
			if (((RefactoredMDOImpl)mRefactoredObject).getOriginalPackage() != null) {
				lResult = lResult + LINE_SEPARATOR + "  original package: " + ((RefactoredMDOImpl)mRefactoredObject).getOriginalPackage();
			}
			if (((RefactoredMDOImpl)mRefactoredObject).getOriginalAbsolutePath() != null) {
				lResult = lResult + LINE_SEPARATOR + "  original path:    " + ((RefactoredMDOImpl)mRefactoredObject).getOriginalAbsolutePath();
			}
		}
		return lResult;
	}
}

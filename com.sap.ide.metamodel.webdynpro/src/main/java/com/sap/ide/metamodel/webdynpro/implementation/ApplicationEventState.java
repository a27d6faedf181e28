/*
 * Holds the state of an ApplicationEvent and adds no fields of its own, so comparing, cloning and
 * reference handling all come down to EventState. Only two methods do anything extra. refactor
 * first renames a copied state using the clipboard service and then delegates. addData sends
 * UnrecognizedState payloads to addUnrecognizedData before any role is checked.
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

abstract class ApplicationEventState extends EventState {

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo(DevelopmentObjectState,boolean)
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject))
			return false;
		return true;
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#compareTo(DevelopmentObject,DevelopmentObjectState,CompareService,boolean)
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		// No fields of its own exist, so the superclass clone is already complete; the cast only
		// checks its type.
		return (ApplicationEventState) super.clone();
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences(ArrayList)
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactor(ClipboardService)
	 */
	public void refactor(ClipboardService clipboardService) {
		// When a proxy reference is still present, the state takes the clipboard's new name for it
		// and drops the reference. The superclass then works on the renamed state, and a second
		// call renames nothing because the reference is gone.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorInnerReferences(ArrayList,ClipboardService)
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#_hasReferencesToRefactor(Reference)
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference))
			return true;
		return false;
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorReferences(RefactoringService)
	 */
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#setProperty(String,Object)
	 */
	public void setProperty(String propertyName, Object value) {
		super.setProperty(propertyName, value);
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#addData(String,Object)
	 */
	public void addData(String roleName, Object data) {
		// This type check comes before any role test, so unrecognized data is never passed to the
		// superclass's role handling, whatever the role name.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else
			super.addData(roleName, data);
	}

}

/*
 * State of one type component: a name plus one reference to a scalar type, kept beside the common
 * state. Each override handles the ScalarType reference first or last, and passes everything else
 * to the base class. Loading reaches the reference through setReferenceVariable or addData under
 * the role ScalarType. Paste, through a ClipboardService, and refactoring, through a
 * RefactoringService, redirect or drop the reference.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

/**
 * State for one type component of a core component type: its name and a reference to the scalar
 * type it uses.
 */
class DtTypeComponentState extends CommonDevelopmentObjectState {

	/**
	 * Null means no scalar type is set, and every refactoring method then leaves the reference
	 * alone.
	 */
	private ReferenceManager.Reference mScalarTypeRef = null;

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public void refactor(ClipboardService clipboardService) {
		if(mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			// The pasted component takes the clipboard's new name for its proxy. The proxy is then
			// cleared, so a second refactor call does not rename it again.
			mProxyRef = null;
		}
		super.refactor(clipboardService);
	}

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		if(mScalarTypeRef != null) {
			if(clipboardService.isExcluded(mScalarTypeRef)) {
				// If the target is excluded from the copy, the reference is dropped. If the target
				// was copied along, the reference is redirected to the copy. Otherwise it keeps
				// pointing at the original.
				mScalarTypeRef = null;
			} else if(innerObjectKeys.contains(mScalarTypeRef.toReferenceString())) {
				mScalarTypeRef = clipboardService.refactor(mScalarTypeRef);
			}
		}
	}

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if(super._hasReferencesToRefactor(oldReference)) {
			return true;
		}
		// This is a prefix match. An old reference string "X" counts for a scalar type reference
		// "X" and also for any longer string that begins with "X".
		return mScalarTypeRef != null && mScalarTypeRef.toReferenceString().startsWith(oldReference.toReferenceString());
	}

	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
		if (mScalarTypeRef != null) {
			mScalarTypeRef = refactoringService.refactor(mScalarTypeRef);
		}
	}

	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
		// The relation name must equal "ScalarType" exactly. Every other relation is stored by the
		// base class.
		if (relation.getName().equals("ScalarType"))
			mScalarTypeRef = reference;
		else
			super.setReferenceVariable(relation, reference);
	}

	ReferenceManager.Reference getScalarType() {
		return mScalarTypeRef;
	}

	void setScalarType(ReferenceManager.Reference reference) {
		mScalarTypeRef = reference;
	}

	public void setProperty(String propertyName, Object value) {
		// The value is cast to String, so a name property given any other type throws
		// ClassCastException.
		if (propertyName.equals("name")) { setName((String)value); }
		else super.setProperty(propertyName, value);
	}

	public void addData(String roleName, Object data) {
		// Unrecognized data is checked before the role, so an UnrecognizedState under the role
		// ScalarType is kept as unrecognized data rather than cast to a Reference.
		if(data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else if (roleName.equals("ScalarType")) {
			setScalarType((ReferenceManager.Reference)data);
		}
		else super.addData(roleName, data);
	}
}

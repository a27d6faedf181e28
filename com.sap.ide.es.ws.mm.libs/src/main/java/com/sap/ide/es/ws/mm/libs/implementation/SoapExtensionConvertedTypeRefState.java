package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * Implementation of the meta object <code>SoapExtensionConvertedTypeRef</code>
 */

class SoapExtensionConvertedTypeRefState extends AbstractExtensionState {

	// specific attributes to ConvertedTypeRefState
	private boolean mIsAttribute = false;
	/**
	 * This records whether isAttribute was ever set explicitly, so an explicit false can be told
	 * apart from the default false.
	 */
	private boolean mHasIsAttribute = false;

	/**
	 * Checks whether this state is equal to the given one.
	 * 
	 * @param object
	 *            the state to compare to
	 * @param isRootObject
	 *            whether the object to be compared is root of a pipeline
	 * @return <code>true</code> if this is equal to the given object.
	 *         Otherwise <code>false</code>
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		// Comparing string forms of the booleans gives the same result as comparing the values
		// directly.
		if (!super.isEqualTo(object, isRootObject))
			return false;

		SoapExtensionConvertedTypeRefState lState = (SoapExtensionConvertedTypeRefState) object;

		// check all own attributes and associations of this state
		if (!String.valueOf(mIsAttribute).equals(String.valueOf(lState.mIsAttribute)))
			return false;

		// check all aggregations of this state
		// check all aggregations of superclasses
		// all this was done in super.isEqualTo(object) - if needed

		return true;
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService,
			boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);

		SoapExtensionConvertedTypeRefState lState = (SoapExtensionConvertedTypeRefState) object;

		// compare all own attributes of this state
		if (!String.valueOf(mIsAttribute).equals(String.valueOf(lState.mIsAttribute)))
			compareService.addPropertyDelta(sourceObject, "isAttribute", new Boolean(lState.mIsAttribute));

		// compare all aggregations of this state
		// compare all aggregations of superclasses
		// all this was done in super.compareTo(object) - if needed

	}

	public Object clone() throws CloneNotSupportedException {
		SoapExtensionConvertedTypeRefState lState = (SoapExtensionConvertedTypeRefState) super.clone();

		return lState;
	}

	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);

	}

	public void refactor(ClipboardService clipboardService) {
		// mProxyRef is cleared after the rename, so a second refactor call does not rename again.
		if (mProxyRef != null) {
			// rename the name
			setName(clipboardService.getNewName(mProxyRef));

			mProxyRef = null;
		}

		super.refactor(clipboardService);
	}

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {

		super.refactorInnerReferences(innerObjectKeys, clipboardService);

	}

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		// check own inner and ext. references
		if (super._hasReferencesToRefactor(oldReference))
			return true;

		return false;
	}

	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);

	}

	void setIsAttribute(boolean value) {
		mIsAttribute = value;
		mHasIsAttribute = true;

	}

	boolean getIsAttribute() {
		return mIsAttribute;
	}

	boolean hasIsAttribute() {
		return mHasIsAttribute;
	}

	public void setProperty(String propertyName, Object value) {
		if (propertyName.equals("isAttribute"))
			setIsAttribute(new Boolean((String) value).booleanValue());
		else
			super.setProperty(propertyName, value);
	}

	public void addData(String roleName, Object data) {
		// Unrecognized data is kept as-is instead of being handed to the superclass, so it is
		// preserved.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else {
			super.addData(roleName, data);
		}
	}

}

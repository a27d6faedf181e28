package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.dictionary.datatype.BooleanEnum;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * State specific for DtExternalRepresentation
 */
class DtExternalRepresentationState
	extends CommonDevelopmentObjectState {
	/**
	 * The state data.
	 */
	private String mDefaultValue = null;
	/**
	 * Each mHas* flag records whether a value was explicitly set, separately from the value
	 * itself; the default "not_set" strings count as unset.
	 */
	private boolean mHasDefaultValue = false;
	private String mFormat = null;
	private boolean mHasFormat = false;
	/**
	 * The default is 0 until set, and there is no unset method for this field.
	 */
	private int mMaxExternalLength;
	private boolean mHasMaxExternalLength = false;
	private String mReadOnly = "not_set";
	private boolean mHasReadOnly = false;
	private String mTranslateFlag = "not_set";
	private boolean mHasTranslateFlag = false;
	private String mUppercase = "not_set";
	private boolean mHasUppercase = false;

	/**
	 * Compares two states for value equality.
	 * @param object
	 *            The state object to be compared.
	 * @param isRootObject
	 *            Whether the state belongs to the root of the comparison
	 * @return <code>true</code> if both states are equal; otherwise
	 *         <code>false</code>
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}

		DtExternalRepresentationState lState = (DtExternalRepresentationState) object;

		// String.valueOf maps null to "null", so two nulls compare equal. A real value of "null"
		// also equals null, though.
		if (!String.valueOf(mDefaultValue).equals(String.valueOf(lState.mDefaultValue))) {
			return false;
		}

		if (!String.valueOf(mFormat).equals(String.valueOf(lState.mFormat))) {
			return false;
		}

		// An int compared through its decimal string gives the same result as ==.
		if (!String.valueOf(mMaxExternalLength).equals(String.valueOf(lState.mMaxExternalLength))) {
			return false;
		}

		if (!String.valueOf(mReadOnly).equals(String.valueOf(lState.mReadOnly))) {
			return false;
		}

		if (!String.valueOf(mTranslateFlag).equals(String.valueOf(lState.mTranslateFlag))) {
			return false;
		}

		if (!String.valueOf(mUppercase).equals(String.valueOf(lState.mUppercase))) {
			return false;
		}

		return true;
	}

	/**
	 * Collects the delta between the current state and another state in the compare service.
	 * 
	 * @param compareService - collects the delta
	 */

	public void compareTo(
		DevelopmentObject sourceObject,
		DevelopmentObjectState object,
		CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);

		DtExternalRepresentationState lState = (DtExternalRepresentationState) object;

		if (!String.valueOf(mDefaultValue).equals(String.valueOf(lState.mDefaultValue))) {
			// The delta reports the other state's value, possibly null.
			compareService.addPropertyDelta(sourceObject, "defaultValue", lState.mDefaultValue);
		}

		if (!String.valueOf(mFormat).equals(String.valueOf(lState.mFormat))) {
			compareService.addPropertyDelta(sourceObject, "format", lState.mFormat);
		}

		if (!String.valueOf(mMaxExternalLength).equals(String.valueOf(lState.mMaxExternalLength))) {
			compareService.addPropertyDelta(sourceObject, "maxExternalLength", new Integer(lState.mMaxExternalLength));
		}

		if (!String.valueOf(mReadOnly).equals(String.valueOf(lState.mReadOnly))) {
			// Stored strings are converted back to BooleanEnum for the delta.
			compareService.addPropertyDelta(sourceObject, "readOnly", BooleanEnum.valueOf(lState.mReadOnly));
		}

		if (!String.valueOf(mTranslateFlag).equals(String.valueOf(lState.mTranslateFlag))) {
			compareService.addPropertyDelta(sourceObject, "translateFlag", BooleanEnum.valueOf(lState.mTranslateFlag));
		}

		if (!String.valueOf(mUppercase).equals(String.valueOf(lState.mUppercase))) {
			compareService.addPropertyDelta(sourceObject, "uppercase", BooleanEnum.valueOf(lState.mUppercase));
		}

	}

	/**
	 * super.clone() is relied on for the copy; all fields here are immutable Strings and
	 * primitives.
	 */
	public Object clone() throws CloneNotSupportedException {
		DtExternalRepresentationState lState = (DtExternalRepresentationState) super.clone();

		return lState;
	}

	/**
	 * Removes references to the objects with the provided object keys.
	 * @param keys
	 *            The object keys to remove from the object.
	 */
	public void removeExternalReferences(ArrayList keys) {
		super.removeExternalReferences(keys);
	}

	/**
	 * Refactors the state.
	 * @param clipboardService
	 *            The clipboard service providing the new name.
	 */
	public void refactor(ClipboardService clipboardService) {

		// The name is refactored only once: mProxyRef is cleared after the new name is taken.
		if (mProxyRef != null) {
			this.setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}

		super.refactor(clipboardService);
	}

	/**
	 * Refactors references to inner development objects.
	 * @param keys
	 *            The inner object keys.
	 */
	public void refactorInnerReferences(ArrayList keys, ClipboardService clipboardService) {
		super.refactorInnerReferences(keys, clipboardService);
	}

	/**
	 * Determines if there are references to refactor.
	 * 
	 * @param oldReference -
	 *            the reference to check
	 * @return true if the super implementation reports references to refactor
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}
		return false;
	}

	/**
	 * Update the name in a (bi directional) reference.
	 * 
	 * @param refactoringService The service.
	 */
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}

	void setDefaultValue(String value) {
		// A null value clears both the value and its has-flag instead of storing null.
		if (value == null) {
			unsetDefaultValue();
			return;
		}

		mDefaultValue = value;
		mHasDefaultValue = true;
	}

	String getDefaultValue() {
		return mDefaultValue;
	}

	boolean hasDefaultValue() {
		return mHasDefaultValue;
	}

	void unsetDefaultValue() {
		mDefaultValue = null;
		mHasDefaultValue = false;
	}

	void setFormat(String value) {
		if (value == null) {
			unsetFormat();
			return;
		}

		mFormat = value;
		mHasFormat = true;
	}

	String getFormat() {
		return mFormat;
	}

	boolean hasFormat() {
		return mHasFormat;
	}

	void unsetFormat() {
		mFormat = null;
		mHasFormat = false;
	}

	/**
	 * Any int is accepted; there is no range check here.
	 */
	void setMaxExternalLength(int value) {
		mMaxExternalLength = value;
		mHasMaxExternalLength = true;
	}

	int getMaxExternalLength() {
		return mMaxExternalLength;
	}

	boolean hasMaxExternalLength() {
		return mHasMaxExternalLength;
	}

	/**
	 * Stored without validation; the proxy setters always pass BooleanEnum.toString().
	 */
	void setReadOnly(String value) {
		mReadOnly = value;
		mHasReadOnly = true;
	}

	String getReadOnly() {
		return mReadOnly;
	}

	boolean hasReadOnly() {
		return mHasReadOnly;
	}

	void setTranslateFlag(String value) {
		mTranslateFlag = value;
		mHasTranslateFlag = true;
	}

	String getTranslateFlag() {
		return mTranslateFlag;
	}

	boolean hasTranslateFlag() {
		return mHasTranslateFlag;
	}

	void setUppercase(String value) {
		mUppercase = value;
		mHasUppercase = true;
	}

	String getUppercase() {
		return mUppercase;
	}

	boolean hasUppercase() {
		return mHasUppercase;
	}

	/**
	 * Sets the named property of this DevelopmentObject.
	 * @param propertyName
	 *            the name of the property to be modified.
	 * @param value
	 *            the new property value of the DevelopmentObject.
	 */
	public void setProperty(String propertyName, Object value) {
		if (propertyName.equals("defaultValue")) {
			setDefaultValue((String) value);
		} else if (propertyName.equals("format")) {
			setFormat((String) value);
		} else if (propertyName.equals("maxExternalLength")) {
			// The value must be a decimal String. Anything else throws NumberFormatException or
			// ClassCastException.
			setMaxExternalLength(new Integer((String) value).intValue());
		} else if (propertyName.equals("name")) {
			setName((String) value);
		} else if (propertyName.equals("readOnly")) {
			// The value is stored only when BooleanEnum.valueOf returns non-null; otherwise the
			// set is skipped silently.
			if (BooleanEnum.valueOf((String) value) != null) {
				setReadOnly((String) value);
			}
		} else if (propertyName.equals("translateFlag")) {
			if (BooleanEnum.valueOf((String) value) != null) {
				setTranslateFlag((String) value);
			}
		} else if (propertyName.equals("uppercase")) {
			if (BooleanEnum.valueOf((String) value) != null) {
				setUppercase((String) value);
			}
		} else {
			super.setProperty(propertyName, value);
		}
	}

	/**
	 * Adds data for the given role; unrecognized data is kept separately.
	 * @param roleName
	 *            The role name of the data.
	 * @param data
	 *            The data to be add.
	 */
	public void addData(String roleName, Object data) {
		// Unrecognized data is stored aside, apart from the normal role data.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else {
			super.addData(roleName, data);
		}
	}
}

package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;

import java.util.ArrayList;
import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * Data state implementation of DtInclusiveField
 *
 */
class DtInclusiveFieldState
	extends CommonDevelopmentObjectState
{
	/**
	 * new name of the field used on including data element
	 */
	private String mNewName = null;

	/**
	 * true if {@link #mNewName} is not null
	 */
	private boolean mHasNewName=false;


	/**
	 * position of the field on including data element
	 */
	private int mPosition;

	/**
	 * true if {@link #setPosition(int)} was called
	 */
	private boolean mHasPosition=false;



	/**
	 * Checks if the content of this DevelopmentObjectState is equal to the content of another
	 * @param object other DevelopmentObjectState
	 * @param isRootObject true if context of traverse is main development object
	 * @return true, if the states are equal
	 */
	@Override
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if (super.isEqualTo(object, isRootObject) == false) {
			return false;
		}
		DtInclusiveFieldState lState = (DtInclusiveFieldState)object;
		// String.valueOf maps null to "null", so two unset names compare equal without a null
		// check, and an unset name would also equal a literal "null".
		if (String.valueOf(mNewName).equals(String.valueOf(lState.mNewName)) == false) {
			return false;
		}
		// Only the position value is compared, not mHasPosition, so an unset position (0) equals
		// an explicit 0.
		if (String.valueOf(mPosition).equals(String.valueOf(lState.mPosition)) == false) {
			return false;
		}
		return true;
	}

	/**
	 * Compares content of this DevelopmentObjectState to content of an other
	 * and writes differences to the given compare context
	 * @param sourceObject proxy the deltas are reported for
	 * @param object other DevelopmentObjectState
	 * @param compareContext compare context object to store all found deltas
	 * @param isRootObject true if context of traverse is main development object
	 */
	@Override
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareContext, boolean isRootObject)
	{
		super.compareTo(sourceObject, object, compareContext, isRootObject);
		DtInclusiveFieldState lState = (DtInclusiveFieldState)object;
		// Same null-tolerant comparison as isEqualTo; the delta carries the other state's value,
		// which may be null.
		if (String.valueOf(mNewName).equals(String.valueOf(lState.mNewName)) == false) {
			compareContext.addPropertyDelta(sourceObject, "newName", lState.mNewName);
		}
		if (String.valueOf(mPosition).equals(String.valueOf(lState.mPosition)) == false) {
			// Boxed because the compare context takes an Object for the property value.
			compareContext.addPropertyDelta(sourceObject, "position", new Integer(lState.mPosition));
		}
	}

	/**
	 * Accesses {@link Object#clone()} method
	 * @return clone of object
	 * @throws CloneNotSupportedException if {@link Object#clone()} throws this exception
	 */
	@Override
	public Object clone()
		throws CloneNotSupportedException
	{
		// Shallow copy is enough here because all own fields are immutable Strings or primitives.
		return (DtInclusiveFieldState)super.clone();
	}

	/**
	 * Removes all references on external objects
	 * @param innerObjectKeys the object keys of the objects on the clipboard
	 */
	@Override
	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);
	}

	/**
	 * Refactors this DevelopmentObjectState so that it can be pasted
	 * @param clipboardService service containing methods for refactoring of objects on the clipboard
	 */
	@Override
	public void refactor(ClipboardService clipboardService)
	{
		// mProxyRef is cleared after the rename so a second refactor call does not rename again.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
	}

	/**
	 * Refactors the inner structure of this DevelopmentObjectState so that it can be pasted
	 * @param innerObjectKeys the object keys of the objects on the clipboard
	 * @param clipboardService service containing methods for refactoring of objects on the clipboard
	 */
	@Override
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}

	/**
	 * Checks if there are any references to refactor
	 * @param oldReference Reference to compare with
	 * @return true if there are references to refactor
	 */
	@Override
	public boolean _hasReferencesToRefactor(Reference oldReference)
	{
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}
		return false;
	}

	/**
	 * Refactors the inner references of this DevelopmentObjectState
	 * @param refactoringService service containing methods for refactoring of references or proxies
	 */
	@Override
	public void refactorReferences(RefactoringService refactoringService)
	{
		super.refactorReferences(refactoringService);
	}

	/**
	 * Set the new name of the field used on including data element; null unsets it
	 * @param value the new name
	 */
	void setNewName(String value)
	{
		// Routing null through unsetNewName keeps mHasNewName false whenever mNewName is null.
		if (value == null) {
			unsetNewName();
			return;
		}
		mNewName = value;
		mHasNewName = true;
	}

	/**
	 * The new name of the field used on including data element
	 * @return the new name
	 */
	String getNewName()
	{
		return mNewName;
	}

	/**
	 * Checks if there is any value stored (i.e. not null)
	 * @return true, if there is something stored, otherwise false
	 */
	boolean hasNewName()
	{
		return mHasNewName;
	}

	void unsetNewName()
	{
		mNewName = null;
		mHasNewName = false;
	}

	/**
	 * Set the position of the field on including data element
	 * @param value the position
	 */
	void setPosition(int value)
	{
		mPosition = value;
		mHasPosition = true;
	}

	/**
	 * The position of the field on including data element
	 * @return the position
	 */
	int getPosition()
	{
		return mPosition;
	}

	/**
	 * Checks if there is any value stored (i.e. {@link #setPosition(int)} was called)
	 * @return true, if there is something stored, otherwise false
	 */
	boolean hasPosition()
	{
		return mHasPosition;
	}

	/**
	 * Generic access for all primitive properties
	 * @param propertyName attribute name
	 * @param value an object. Appropriate type required
	 */
	@Override
	public void setProperty(String propertyName, Object value)
	{
		if (propertyName.equals("name")) {
			setName((String)value);
		}
		else if (propertyName.equals("newName")) {
			setNewName((String)value);
		}
		else if (propertyName.equals("position")) {
			// The generic value arrives as a String and is parsed; a non-numeric value throws
			// NumberFormatException, and a non-String value throws ClassCastException.
			setPosition(new Integer((String)value));
		}
		else {
			super.setProperty(propertyName, value);
		}
	}

	/**
	 * Generic access for all aggregated objects and associations
	 * @param roleName role name of the aggregation/association
	 * @param data Reference object. Appropriate type required
	 */
	@Override
	public void addData(String roleName, Object data)
	{
		// Unrecognized data is kept aside rather than passed up, so it survives a round trip
		// untouched.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		}
		else {
			super.addData(roleName, data);
		}
	}
}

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
 * Data state implementation of DtIndexField
 *
 */
class DtIndexFieldState
	extends CommonDevelopmentObjectState
{
	/**
	 * position of the index field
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
		DtIndexFieldState lState = (DtIndexFieldState)object;
		// Only the value is compared; an unset position equals an explicit 0.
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
		DtIndexFieldState lState = (DtIndexFieldState)object;
		if (String.valueOf(mPosition).equals(String.valueOf(lState.mPosition)) == false) {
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
		// Shallow copy suffices because the only fields are primitives.
		return (DtIndexFieldState)super.clone();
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
		// Cleared after the rename so refactoring twice does not rename again.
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
	 * Set the position of the index field
	 * @param value the position
	 */
	void setPosition(int value)
	{
		mPosition = value;
		mHasPosition = true;
	}

	/**
	 * The position of the index field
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
		else if (propertyName.equals("position")) {
			// The value must be a numeric String; anything else throws.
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
		// Unrecognized data is stored aside unchanged so it is not lost on save.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		}
		else {
			super.addData(roleName, data);
		}
	}
}

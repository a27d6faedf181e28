/*
 * Holds the state of one parameter on top of the common development-object state. That state is an
 * optional deprecation number, a nested native-type state it owns, and a reference to the
 * parameter's type. Loaders fill it through setProperty, addData and setReferenceVariable. Beyond
 * the superclass checks, equality and comparison look only at the deprecation number. Clone copies
 * the native type, and the refactoring methods pass work down to it and rewrite or drop the type
 * reference.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

class ParameterState extends CommonDevelopmentObjectState
{
	private int mDeprecatedSince;
	/**
	 * Tells a stored 0 apart from a value that was never set, since the int field defaults to 0;
	 * only setDeprecatedSince turns it on.
	 */
	private boolean mHasDeprecatedSince = false;

	private NativeTypeState mNativeType = null;
	private Reference mTypeRef = null;

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {

		if (!super.isEqualTo(object, isRootObject))
			return false;

		ParameterState lState = (ParameterState) object;

		// Comparing the String forms gives the same result as comparing the ints. The has-flag is
		// not compared, so an unset value and an explicit 0 count as equal.
		if (!String.valueOf(mDeprecatedSince).equals(String.valueOf(lState.mDeprecatedSince)))
			return false;

		return true;
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
	{
		super.compareTo(sourceObject, object, compareService, isRootObject);

		ParameterState lState = (ParameterState) object;

		if (!String.valueOf(mDeprecatedSince).equals(String.valueOf(lState.mDeprecatedSince)))
			compareService.addPropertyDelta(sourceObject, "deprecatedSince", new Integer(lState.mDeprecatedSince));
	}

	public Object clone() throws CloneNotSupportedException {

		ParameterState lState = (ParameterState) super.clone();

		// Only the native-type state is cloned here, so the copy does not share it; mTypeRef stays
		// as super.clone left it.
		if (mNativeType != null)
			lState.mNativeType = (NativeTypeState) mNativeType.clone();

		return lState;
	}

	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);

		if (mNativeType != null)
			mNativeType.removeExternalReferences(innerObjectKeys);
	}


	public void refactor(ClipboardService clipboardService)
	{
		// When a proxy reference is present, the name comes from the clipboard's new name for it.
		// The proxy is then cleared so a later call does not rename again.
		if (mProxyRef != null)
		{		
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;			
		}

		super.refactor(clipboardService);

		if (mNativeType != null)
		{
			// A native type the clipboard excludes is dropped instead of refactored.
			if (clipboardService.isExcluded(mNativeType.getProxyReference()))
				mNativeType = null;
			else
				mNativeType.refactor(clipboardService);
		}
	}


	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		super.refactorInnerReferences(innerObjectKeys, clipboardService);

		if (mNativeType != null)
			mNativeType.refactorInnerReferences(innerObjectKeys, clipboardService);

		if (mTypeRef != null)
		{
			// An excluded type reference is cleared. Otherwise it is rewritten only when its
			// string is one of innerObjectKeys, so references outside that set stay unchanged.
			if (clipboardService.isExcluded(mTypeRef))
				mTypeRef = null;
			else if (innerObjectKeys.contains(mTypeRef.toReferenceString()))
				mTypeRef = clipboardService.refactor(mTypeRef);
		}
	}

	public boolean _hasReferencesToRefactor(Reference oldReference)
	{
		if (super._hasReferencesToRefactor(oldReference))
			return true;

		if (mTypeRef != null)
		{
			// This is a prefix test, so any type reference whose string begins with the old
			// reference's string counts, not only an equal one.
			if (mTypeRef.toReferenceString().startsWith(oldReference.toReferenceString()))
				return true;
		}

		return false;
	}


	public void refactorReferences(RefactoringService refactoringService)
	{
		super.refactorReferences(refactoringService);

		if (mTypeRef != null)
			mTypeRef = refactoringService.refactor(mTypeRef);
	}



	public void setReferenceVariable(Relation relation, Reference reference) {

		// Only the relation named "Type" is kept here; every other relation goes to the
		// superclass.
		if (relation.getName().equals("Type")) {
			mTypeRef = reference;
		} else
			super.setReferenceVariable(relation, reference);
	}


	void setDeprecatedSince(int value) {

		mDeprecatedSince = value;
		mHasDeprecatedSince = true;
	}

	int getDeprecatedSince() {
		return mDeprecatedSince;
	}

	boolean hasDeprecatedSince() {
		return mHasDeprecatedSince;
	}

	void setNativeType(NativeTypeState state) {

		mNativeType = state;
	}

	NativeTypeState getNativeType() {
		return mNativeType;
	}

	Reference getType() {

		return mTypeRef;
	}

	void setType(Reference reference) {

		mTypeRef = reference;
	}

	public void setProperty(String propertyName, Object value)
	{
		// The value must be a String holding a decimal integer, for example "700" becomes 700 and
		// sets the has-flag. Any other text makes the Integer constructor throw
		// NumberFormatException.
		if (propertyName.equals("deprecatedSince"))
			setDeprecatedSince(new Integer((String) value).intValue());
		else if (propertyName.equals("name"))
			setName((String) value);
		else
			super.setProperty(propertyName, value);
	}

	public void addData(String roleName, Object data) {

		// UnrecognizedState is checked first, so such data is kept whatever its role name is.
		if (data instanceof UnrecognizedState)
			addUnrecognizedData(roleName, data);
		else if (roleName.equals("NativeType"))
			setNativeType((NativeTypeState) data);
		else if (roleName.equals("Type"))
			setType((Reference) data);
		else
			super.addData(roleName, data);
	}
}

package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

/**
 * State for a viewset property definition: an optional default value and an optional reference to
 * a type.
 */
abstract class ViewsetPropertyDefinitionState extends CommonDevelopmentObjectState
{
	private String mDefaultValue = null;
	private boolean mHasDefaultValue = false;
	private ReferenceManager.Reference mTypeRef = null;

	/**
	 * Compares this object with the given state and returns true iff the objects are equal
	 * @param isRootObject Indicates if both objects are root objects or not
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}

		ViewsetPropertyDefinitionState lState = (ViewsetPropertyDefinitionState) object;

		// String.valueOf turns null into "null", so a missing value and the literal text "null"
		// count as equal here.
		if (!String.valueOf(this.mDefaultValue).equals(String.valueOf(lState.mDefaultValue))) {
			return false;
		}

		return true;
	}

	/**
	 * Compares this object with the given state and stores all property deltas in the
	 * given compareService. All associations have to be handled by the specific
	 * object implementation, for example using the method
	 * {@link CompareService#computeDeltaForAssociations(DevelopmentObject, String, String[], DevelopmentObject[], DevelopmentObjectKey[], DevelopmentObjectKey[])}.
	 * @param sourceObject The source object of the compare service
	 * @param object Target object of the compare
	 * @param compareService The service that is responsible for computing the delta properties
	 * @param isRootObject Indicates if both objects are root objects or not
	 */
	public void compareTo(DevelopmentObject sourceObject,
			DevelopmentObjectState object,
			CompareService compareService,
			boolean isRootObject)
	{
		super.compareTo(sourceObject, object, compareService, isRootObject);

		ViewsetPropertyDefinitionState lState = (ViewsetPropertyDefinitionState) object;

		if (!String.valueOf(this.mDefaultValue).equals(String.valueOf(lState.mDefaultValue))) {
			// The delta records the target's value, which can be null.
			compareService.addPropertyDelta(sourceObject, "defaultValue", lState.mDefaultValue);
		}
	}

	/**
	 * Returns a deep (!) clone of this state
	 * @return a deep (!) clone of this state
	 */
	public Object clone() throws CloneNotSupportedException
	{
		ViewsetPropertyDefinitionState lState = (ViewsetPropertyDefinitionState) super.clone();

		// This is shallow, because both fields are an immutable String and a primitive. mTypeRef
		// is shared with the clone unless the superclass copies it.
		return lState;
	}

	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);

	}

	/**
	 * Refactor the state and all subordinated states.
	 * The clipboard contains only the states of the exported object.
	 * @param clipboardService Service that allows renaming.
	 */
	public void refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService clipboardService)
	{
		// if mProxyRef is set, only the name has to be changed
		if (mProxyRef != null) {
			this.setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}

		super.refactor(clipboardService);

	}

	/**
	 * Refactor the inner UUID references of the state and all subordinated states.
	 * The clipboard contains the states of all internal objects of the exported object.
	 * @param innerObjectKeys Keys of all objects that are contained in the clipboard
	 * @param clipboardService Service that allows renaming.
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, com.sap.ide.metamodel.core.clipboard.ClipboardService clipboardService)
	{
		super.refactorInnerReferences(innerObjectKeys, clipboardService);

		// Excluded references are dropped. References to objects in the clipboard are rewritten.
		// Any other reference is left as it is.
		if (mTypeRef != null)
		{
			// If the object is excluded from the clipboard this reference is dropped.
			if (clipboardService.isExcluded(mTypeRef)) {
				mTypeRef = null;
			}
			// References to objects inside the clipboard are refactored.
			else if (innerObjectKeys.contains(mTypeRef.toReferenceString())) {
				mTypeRef = clipboardService.refactor(mTypeRef);
			}
		}
	}


	/**
	 * Checks whether the state or one of the sub states has to be refactored
	 * due to the fact that the given reference has changed
	 * @param reference The changed reference
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference reference)
	{
		if (super._hasReferencesToRefactor(reference)) {
			return true;
		}

		if (mTypeRef != null) {
			// A prefix match also counts references below the changed one.
			if (mTypeRef.toReferenceString().startsWith(reference.toReferenceString())) {
				return true;
			}
		}

		return false;
	}


	/**
	 * Refactor the outer UUID references of the state and all subordinated states.
	 * @param refactoringService Provides information about common object in the dti and in the ppm to perform refactoring properly
	 */
	public void refactorReferences(com.sap.ide.metamodel.core.refactoring.RefactoringService refactoringService)
	{
		super.refactorReferences(refactoringService);

		if (mTypeRef != null)
		{
			mTypeRef = refactoringService.refactor(mTypeRef);
		}
	}


	/**
	 * Sets a single association addresses by the given relation to the specified
	 * reference or <code>null</code>.
	 *
	 * @param relation is the relation to identify the single association
	 * @param reference is the reference the association should be set to or
	 *        <code>null</code> to delete an existing association
	 */
	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
	{
		if (relation.getName().equals("Type")) {
			mTypeRef = reference;
		}
		else {
			super.setReferenceVariable(relation, reference);
		}
	}


	void setDefaultValue(String value)
	{
		// Setting null counts as unsetting, so the value and its flag never disagree.
		if (value == null)
		{
			this.unsetDefaultValue();
			return;
		}

		this.mDefaultValue = value;
		this.mHasDefaultValue = true;
	}


	String getDefaultValue()
	{
		return mDefaultValue;
	}


	boolean hasDefaultValue()
	{
		return this.mHasDefaultValue;
	}


	void unsetDefaultValue()
	{
		this.mDefaultValue = null;
		this.mHasDefaultValue = false;
	}


	ReferenceManager.Reference getType()
	{
		return this.mTypeRef;
	}


	void setType(ReferenceManager.Reference reference)
	{
		this.mTypeRef = reference;
	}


	public void setProperty(String propertyName, Object value)
	{
		if (propertyName.equals("defaultValue"))
		{
			// A value that is not a String throws ClassCastException.
			this.setDefaultValue((String)value);
		}
		else
		if (propertyName.equals("name"))
		{
			this.setName((String)value);
		}
		else
		{
			super.setProperty(propertyName, value);
		}
	}


	/**
	 * Adds the specified data to the state. The given data is set to
	 * the association or attribute specifies by the corresponding role.
	 * @param roleName identifies the attribute or association the data
	 *                 has to be added to
	 * @param data specifies the data to be added
	 */
	public void addData(String roleName, Object data)
	{
		if (data instanceof UnrecognizedState)
		{
			addUnrecognizedData(roleName, data);
		}
		else
		{
			if (roleName.equals("Type")) {
				setType((ReferenceManager.Reference)data);
			}
			else {
				super.addData(roleName, data);
			}
		}
	}

}

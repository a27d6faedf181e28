/*
 * Holds the stored data behind one formatting option: a string value with a separate has-value
 * flag, and an optional reference to its formatting option definition. Comparison, cloning,
 * clipboard paste and refactoring each handle the value or that reference, and otherwise defer to
 * CommonDevelopmentObjectState. The metamodel engine fills an instance by name through setProperty
 * ("name", "value"), setReferenceVariable and addData (role "FormattingOptionDefinition"). All
 * values pass through the accessors below, so the value and its flag change together.
 */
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

class FormattingOptionState extends CommonDevelopmentObjectState {
	
	// Attribute
	private String mValue;
	/**
	 * True exactly when mValue is non-null, as long as the value is only changed through setValue
	 * and unsetValue.
	 */
	private boolean mHasValue;
	
// Relations
	private ReferenceManager.Reference mFormattingOptionDefinitionRef;

	{
		// Starts unset: no value and no definition reference.
		mValue = null;
		mHasValue = false;
		mFormattingOptionDefinitionRef = null;
	}
	
	/******************************************************************************
	 *           C O M P A R E   /   E Q U A L S   /   C L O N E
	 ******************************************************************************/
	
	public boolean isEqualTo (DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject)) return false;
		FormattingOptionState lState = (FormattingOptionState) object;
		// String.valueOf lets either side be null without a NullPointerException; a value that is
		// null on both sides counts as equal.
		if (!String.valueOf(mValue).equals(String.valueOf(lState.mValue))) return false;
		return true;
	}

	public void compareTo (DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
		FormattingOptionState lState = (FormattingOptionState) object;
		// The delta reports the other state's value, which may be null, under the property name
		// "value".
		if (!String.valueOf(mValue).equals(String.valueOf(lState.mValue))) compareService.addPropertyDelta(sourceObject, "value", lState.mValue);
	}
	
	public Object clone () throws CloneNotSupportedException {
		// Adds no field handling of its own; the returned object is whatever the superclass clone
		// produces, cast to this type.
		return (FormattingOptionState) super.clone();
	}

	/******************************************************************************
	 *           C L I P B O A R D   S U P P O R T
	 ******************************************************************************/

	public void removeExternalReferences (ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}
	
	public void refactor (ClipboardService clipboardService) {
		// mProxyRef comes from the superclass. When it is set, the object takes the new name the
		// clipboard service chose for it, and the field is then cleared so the rename is not
		// applied a second time.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
	}
	
	/**
	 * The definition reference has three outcomes. It is dropped if the clipboard service excludes
	 * it. It is redirected to the pasted copy if its target is among the pasted inner objects.
	 * Otherwise it keeps pointing at the original target.
	 */
	public void refactorInnerReferences (ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		// Refactor outgoing references
		if (mFormattingOptionDefinitionRef != null) {
			if (clipboardService.isExcluded(mFormattingOptionDefinitionRef)) {
				mFormattingOptionDefinitionRef = null;
			} else if (innerObjectKeys.contains(mFormattingOptionDefinitionRef.toReferenceString())) {
				mFormattingOptionDefinitionRef = clipboardService.refactor(mFormattingOptionDefinitionRef);
			}
		}
	}

	/******************************************************************************
	 *           R E F A C T O R I N G   S U P P O R T
	 ******************************************************************************/

	public boolean _hasReferencesToRefactor (ReferenceManager.Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference)) return true;
		// Check outgoing references
		if ((mFormattingOptionDefinitionRef != null) && mFormattingOptionDefinitionRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
			return true;
		}
		return false;
	}

	public void refactorReferences (RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
		// Refactor outgoing references
		if (mFormattingOptionDefinitionRef != null) {
			// Handed over every time it is set; the service returns the reference to keep, which
			// may be the same one.
			mFormattingOptionDefinitionRef = refactoringService.refactor(mFormattingOptionDefinitionRef);
		}
	}

	/******************************************************************************
	 *           M E T A M O D E L   E N G I N E   S U P P O R T
	 ******************************************************************************/

	public void setReferenceVariable (Relation relation, ReferenceManager.Reference reference) {
		// The relation name has to match the metamodel's relation name exactly; any other relation
		// is handled by the superclass.
		if (relation.getName().equals("FormattingOptionDefinition")) {
			mFormattingOptionDefinitionRef = reference;
		} else {
			super.setReferenceVariable(relation, reference);
		}
	}

	//////////////////////////////////////////////////////////////////////////////
	//                     Attribute Getter/Setter Methods                      //
	//////////////////////////////////////////////////////////////////////////////

	// value : String
	void setValue (String value) {
		// A null value is treated as clearing the attribute, which keeps mHasValue false whenever
		// mValue is null.
		if (value == null) {
			unsetValue();
		} else {
			mValue = value;
			mHasValue = true;
		}
	}

	String getValue () {
		return mValue;
	}

	boolean hasValue () {
		return mHasValue;
	}

	void unsetValue () {
		mValue = null;
		mHasValue = false;
	}

	//////////////////////////////////////////////////////////////////////////////
	//                      Relation Getter/Setter Methods                      //
	//////////////////////////////////////////////////////////////////////////////

	// formattingOptionDefinition : [0..1] FormattingOptionDefinition
	ReferenceManager.Reference getFormattingOptionDefinition () {
		return mFormattingOptionDefinitionRef;
	}

	void setFormattingOptionDefinition (ReferenceManager.Reference reference) {
		mFormattingOptionDefinitionRef = reference;
	}

	//////////////////////////////////////////////////////////////////////////////
	//                                   Mixed                                  //
	//////////////////////////////////////////////////////////////////////////////

	public void setProperty (String propertyName, Object value) {
		if (propertyName.equals("name")) {
			// Both casts assume a String value; any other type fails with a ClassCastException.
			setName((String) value);
		} else if (propertyName.equals("value")) {
			setValue((String) value);
		} else {
			super.setProperty(propertyName, value);
		}
	}
	
	public void addData (String roleName, Object data) {
		// Unrecognized data is stored by role before the role name is checked, so it never reaches
		// the definition reference.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else {
			if (roleName.equals("FormattingOptionDefinition")) {
				// The data must be a ReferenceManager.Reference for this role. A second call
				// replaces the earlier reference, because the relation holds at most one.
				setFormattingOptionDefinition((ReferenceManager.Reference) data);
			} else {
				super.addData(roleName, data);
			}
		}
	}

}

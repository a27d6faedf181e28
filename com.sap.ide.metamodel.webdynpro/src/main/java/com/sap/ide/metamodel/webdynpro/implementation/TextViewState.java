/*
 * Holds the property values of a text view element, with design and layout stored as strings and
 * wrapping as a boolean. Each value has a flag that is false after construction and becomes true
 * only when its setter runs. Equality and delta computation compare the three values through their
 * string forms, and setProperty parses incoming string values before storing them; everything else
 * is delegated to UIElementState.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextViewDesign;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextViewLayout;

import java.util.ArrayList;

class TextViewState extends UIElementState {

	private String mDesign;

	/**
	 * Set to true by setDesign, including from setProperty; the constructor's default leaves it
	 * false.
	 */
	private boolean mHasDesign;

	private String mLayout;

	private boolean mHasLayout;

	private boolean mWrapping;

	private boolean mHasWrapping;

	public TextViewState() {
		super();

		// Defaults: design "standard", layout "native", wrapping false, each with its has-flag
		// cleared.
		mDesign = "standard";
		mHasDesign = false;

		mLayout = "native";
		mHasLayout = false;

		mWrapping = false;
		mHasWrapping = false;
	}

	public boolean isEqualTo(DevelopmentObjectState object, boolean basicChildrenOnly) {
		if (!super.isEqualTo(object, basicChildrenOnly)) {
			return false;
		}

		TextViewState lState = (TextViewState)object;

		// String.valueOf makes two null values compare equal as "null" instead of throwing.
		if (!String.valueOf(mDesign).equals(String.valueOf(lState.mDesign))) {
			return false;
		}

		if (!String.valueOf(mLayout).equals(String.valueOf(lState.mLayout))) {
			return false;
		}

		if (!String.valueOf(mWrapping).equals(String.valueOf(lState.mWrapping))) {
			return false;
		}

		return true;
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean basicChildrenOnly) {
		super.compareTo(sourceObject, object, compareService, basicChildrenOnly);

		TextViewState lState = (TextViewState)object;

		if (!String.valueOf(mDesign).equals(String.valueOf(lState.mDesign))) {
			// The delta carries the other state's value, converted back to the enumeration type.
			compareService.addPropertyDelta(sourceObject, "design", TextViewDesign.valueOf(lState.mDesign));
		}

		if (!String.valueOf(mLayout).equals(String.valueOf(lState.mLayout))) {
			compareService.addPropertyDelta(sourceObject, "layout", TextViewLayout.valueOf(lState.mLayout));
		}

		if (!String.valueOf(mWrapping).equals(String.valueOf(lState.mWrapping))) {
			compareService.addPropertyDelta(sourceObject, "wrapping", new Boolean(lState.mWrapping));
		}
	}

	/**
	 * super.clone copies these fields as they stand; they are strings and booleans, so no deeper
	 * copy is made.
	 */
	public Object clone() throws CloneNotSupportedException {
		TextViewState lState = (TextViewState)super.clone();

		return lState;
	}


	public void removeExternalReferences(ArrayList references) {
		super.removeExternalReferences(references);
	}

	public void refactor(ClipboardService clipboardService) {
		// A pending proxy reference is resolved to its new clipboard name and then cleared, so
		// repeating the call does not rename again.
		if (mProxyRef != null) {
			String newName = clipboardService.getNewName(mProxyRef);
			setName(newName);
			mProxyRef = null;
		}

		super.refactor(clipboardService);
	}

	public void refactorInnerReferences(ArrayList proxyMap, ClipboardService clipboardService) {
		super.refactorInnerReferences(proxyMap, clipboardService);
	}

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldRef) {
		if (super._hasReferencesToRefactor(oldRef)) {
			return true;
		}

		return false;
	}

	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}

	void setDesign(String value) {
		mDesign = value;
		mHasDesign = true;
	}

	String getDesign() {
		return mDesign;
	}

	boolean hasDesign() {
		return mHasDesign;
	}

	void setLayout(String value) {
		mLayout = value;
		mHasLayout = true;
	}

	String getLayout() {
		return mLayout;
	}

	boolean hasLayout() {
		return mHasLayout;
	}

	void setWrapping(boolean value) {
		mWrapping = value;
		mHasWrapping = true;
	}

	boolean getWrapping() {
		return mWrapping;
	}

	boolean hasWrapping() {
		return mHasWrapping;
	}


	public void setProperty(String roleName, Object value) {
		if (roleName.equals("design")) {
			// Design and layout are stored only when the enumeration lookup returns non-null;
			// other values leave the field and its has-flag unchanged.
			if (TextViewDesign.valueOf((String)value) != null) {
				setDesign((String)value);
			}
		}
		
		else if (roleName.equals("layout")) {
			if (TextViewLayout.valueOf((String)value) != null) {
				setLayout((String)value);
			}
		}
		
		else if (roleName.equals("wrapping")) {
			// Boolean's string constructor yields true only for "true" in any case, so "TRUE"
			// gives true while "yes" or null give false.
			setWrapping((new Boolean((String)value)).booleanValue());
		}
		
		else {
			super.setProperty(roleName, value);
		}
	}



	public void addData(String roleName, Object data) {
		// Unrecognized state is routed into separate storage; all other data goes to the
		// superclass.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else {
			super.addData(roleName, data);
		}
	}

}

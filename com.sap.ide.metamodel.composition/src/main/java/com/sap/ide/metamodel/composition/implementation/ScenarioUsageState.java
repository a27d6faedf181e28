/*
 * Holds the four layout properties of a scenario usage (index, pos, showInLayout, size) on top of
 * the inherited component-usage state, each paired with a flag recording whether it was set
 * explicitly. The proxy reads and writes them through the package-private accessors. setProperty
 * parses string values by property name and hands unknown names to the superclass. isEqualTo and
 * compareTo check each property through its String.valueOf form, and compareTo reports the other
 * state's value as a property delta. The defaults match those declared in the proxy's metaclass.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class ScenarioUsageState
	extends ComponentUsageState {

	// properties

	private int mIndex = 0;
	/**
	 * Any setIndex call sets this flag, even with the default 0, so hasIndex separates an explicit
	 * value from the default.
	 */
	private boolean mHasIndex = false;

	/**
	 * unsetPos restores this same default and clears the flag.
	 */
	private String mPos = "0 0";
	private boolean mHasPos = false;

	private boolean mShowInLayout = true;
	private boolean mHasShowInLayout = false;

	private String mSize = "320 240";
	private boolean mHasSize = false;

	// constructor

	public ScenarioUsageState () {
		super();
	}

	public boolean isEqualTo( DevelopmentObjectState object, boolean isRootObject ) {
		if (!super.isEqualTo( object, isRootObject )) {
			return false;
		}
		ScenarioUsageState lState = (ScenarioUsageState) object;

		// The has-flags are not compared, so an explicitly set default equals an unset one:
		// setIndex(0) on one state and no call on the other both give "0" and count as equal.
		if (!String.valueOf(mIndex).equals(String.valueOf(lState.mIndex))) {
			return false;
		}
		if (!String.valueOf(mPos).equals(String.valueOf(lState.mPos))) {
			return false;
		}
		if (!String.valueOf(mShowInLayout).equals(String.valueOf(lState.mShowInLayout))) {
			return false;
		}
		if (!String.valueOf(mSize).equals(String.valueOf(lState.mSize))) {
			return false;
		}
		return true;
	}


	public void compareTo( DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject ) {
		super.compareTo( sourceObject, object, compareService, isRootObject );

		ScenarioUsageState lState = (ScenarioUsageState) object;

		if (!String.valueOf(mIndex).equals(String.valueOf(lState.mIndex))) {
			// The delta carries the other state's value: with index 3 here and 5 in lState, 5 is
			// recorded under "index".
			compareService.addPropertyDelta(sourceObject, "index", new Integer(lState.mIndex));
		}
		if (!String.valueOf(mPos).equals(String.valueOf(lState.mPos))) {
			compareService.addPropertyDelta(sourceObject, "pos", lState.mPos);
		}
		if (!String.valueOf(mShowInLayout).equals(String.valueOf(lState.mShowInLayout))) {
			compareService.addPropertyDelta(sourceObject, "showInLayout", new Boolean(lState.mShowInLayout));
		}
		if (!String.valueOf(mSize).equals(String.valueOf(lState.mSize))) {
			compareService.addPropertyDelta(sourceObject, "size", lState.mSize);
		}
	}

	public Object clone() throws CloneNotSupportedException {
		// No deeper copy is needed here because every field of this class is a primitive or an
		// immutable String.
		ScenarioUsageState lState = (ScenarioUsageState) super.clone();

		return lState;
	}

	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}

	/** Refactoring the name of the DevelopmentObject, in case of clipboard operations
	 **/
	public void refactor( ClipboardService clipboardService ) {
		// The new name is taken once from the clipboard service, and the reference is then cleared
		// so a repeated refactor does not rename the object again.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
	}


	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService ) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}

		return false;
	}


	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}

	void setIndex ( int value ) {
		mIndex = value;
		mHasIndex = true;
	}

	int getIndex ( ) {
		return mIndex;
	}

	boolean hasIndex () {
		return mHasIndex;
	}

	void setPos ( String value ) {
		// A null resets the default and clears the flag instead of storing null, so getPos never
		// returns null.
		if (value == null) {
			unsetPos();
			return;
		}
		mPos = value;
		mHasPos = true;
	}

	String getPos ( ) {
		return mPos;
	}

	boolean hasPos () {
		return mHasPos;
	}

	void unsetPos () {
		mPos = "0 0";
		mHasPos = false;
	}


	void setShowInLayout ( boolean value ) {
		mShowInLayout = value;
		mHasShowInLayout = true;
	}

	boolean getShowInLayout ( ) {
		return mShowInLayout;
	}

	boolean hasShowInLayout () {
		return mHasShowInLayout;
	}


	void setSize ( String value ) {
		if (value == null) {
			unsetSize();
			return;
		}
		mSize = value;
		mHasSize = true;
	}

	String getSize ( ) {
		return mSize;
	}

	boolean hasSize () {
		return mHasSize;
	}

	void unsetSize () {
		mSize = "320 240";
		mHasSize = false;
	}
	
	public void setProperty(String propertyName, Object value) {
		if ( propertyName.equals( "index" ) ) {
			// value must be a String holding a decimal integer, such as "12" giving 12; other text
			// makes the Integer constructor throw NumberFormatException.
			setIndex( (new Integer((String)value)).intValue());
		}
		else
		if ( propertyName.equals( "pos" ) ) {
			setPos( (String)value );
		}
		else
		if ( propertyName.equals( "showInLayout" ) ) {
			// The Boolean(String) constructor yields true only for "true" in any letter case; any
			// other text, or null, gives false.
			setShowInLayout( (new Boolean((String)value)).booleanValue());
		}
		else
		if ( propertyName.equals( "size" ) ) {
			setSize( (String)value );
		}
		else {
			super.setProperty(propertyName, value);
		}
	}

	public void addData(String roleName, Object data) {
		// Unrecognized states are kept through addUnrecognizedData rather than passed to the
		// superclass's addData.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else
			super.addData(roleName, data);
	}
}

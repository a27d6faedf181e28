package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

class InteractorState extends ConfigurableState {
	private int mIndex = 0;
	private boolean mHasIndex = false;

	private String mPos = "0 0";
	private boolean mHasPos = false;

	private boolean mShowInLayout = true;
	private boolean mHasShowInLayout = false;

	private boolean mShowToolbar = false;
	private boolean mHasShowToolbar = false;

	private String mSize = "320 240";
	private boolean mHasSize = false;

	private StateCollection mActions = null;
	private StateCollection mControls = null;

	private ToolbarState mToolbar = null;

	private StateCollection mUicontrols = null;

	/**
	 * constructor.
	 */
	InteractorState() {
	}

	/**
	 * gets the metamodel collection for the reference 'Actions'.
	 */
	StateCollection getActionsCollection() {
		// The collection is created on first access, so a call to this getter alone makes
		// hasAction() return true even when the collection stays empty.
		if(mActions == null) {
			mActions = new StateCollection();
		}
		return mActions;
	}

	/**
	 * checks whether the optional reference 'Actions' is set.
	 */
	boolean hasAction() {
		return mActions != null;
	}

	/**
	 * undeclares the optional reference 'Actions'.
	 */
	void freeActionsCollection() {
		// After this, hasAction() returns false and clone, refactor and the reference walks skip
		// the Actions children.
		mActions = null;
	}

	/**
	 * gets the metamodel collection for the reference 'Controls'.
	 */
	StateCollection getControlsCollection() {
		if(mControls == null) {
			mControls = new StateCollection();
		}
		return mControls;
	}

	/**
	 * checks whether the optional reference 'Controls' is set.
	 */
	boolean hasControl() {
		return mControls != null;
	}

	/**
	 * undeclares the optional reference 'Controls'.
	 */
	void freeControlsCollection() {
		mControls = null;
	}

	/**
	 * gets the metamodel collection for the reference 'Uicontrols'.
	 */
	StateCollection getUicontrolsCollection() {
		if(mUicontrols == null) {
			mUicontrols = new StateCollection();
		}
		return mUicontrols;
	}

	/**
	 * checks whether the optional reference 'Uicontrols' is set.
	 */
	boolean hasUicontrol() {
		return mUicontrols != null;
	}

	/**
	 * undeclares the optional reference 'Uicontrols'.
	 */
	void freeUicontrolsCollection() {
		mUicontrols = null;
	}

	/**
	 * checks the object and all its nested objects for equality with the ones of another DevelopmentObjectState.
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {

		if(!super.isEqualTo(object, isRootObject)) {
			return false;
		}

		// The superclass check passes first, so this cast assumes the other state is also an
		// InteractorState; any other type throws ClassCastException.
		InteractorState other = (InteractorState)object;

		// Comparing through String.valueOf keeps one pattern for int, boolean and String fields;
		// for strings, valueOf(null) gives "null", so two null values count as equal without a
		// null check.
		if(!String.valueOf(mIndex).equals(String.valueOf(other.mIndex))) {
			return false;
		}

		if(!String.valueOf(mPos).equals(String.valueOf(other.mPos))) {
			return false;
		}

		if(!String.valueOf(mShowInLayout).equals(String.valueOf(other.mShowInLayout))) {
			return false;
		}

		if(!String.valueOf(mShowToolbar).equals(String.valueOf(other.mShowToolbar))) {
			return false;
		}

		if(!String.valueOf(mSize).equals(String.valueOf(other.mSize))) {
			return false;
		}

		// The has-flags, Actions, Controls, Toolbar and Uicontrols take no part in equality, so
		// two states that differ only in them compare equal.
		return true;

	}

	/**
	 * compares the object and all its nested objects with the ones of another DevelopmentObjectState.
	 * The recognized deltas are passed to the given compare service.
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {

		super.compareTo(sourceObject, object, compareService, isRootObject);

		InteractorState other = (InteractorState)object;

		// A delta reports the other state's value, boxed for primitives, under the same property
		// name that setProperty accepts.
		if(!String.valueOf(mIndex).equals(String.valueOf(other.mIndex))) {
			compareService.addPropertyDelta(sourceObject, "index", new Integer(other.mIndex));
		}

		if(!String.valueOf(mPos).equals(String.valueOf(other.mPos))) {
			compareService.addPropertyDelta(sourceObject, "pos", other.mPos);
		}

		if(!String.valueOf(mShowInLayout).equals(String.valueOf(other.mShowInLayout))) {
			compareService.addPropertyDelta(sourceObject, "showInLayout", new Boolean(other.mShowInLayout));
		}

		if(!String.valueOf(mShowToolbar).equals(String.valueOf(other.mShowToolbar))) {
			compareService.addPropertyDelta(sourceObject, "showToolbar", new Boolean(other.mShowToolbar));
		}

		if(!String.valueOf(mSize).equals(String.valueOf(other.mSize))) {
			compareService.addPropertyDelta(sourceObject, "size", other.mSize);
		}

	}

	/**
	 * clones the object, all its nested objects and their dependent references.
	 */
	public Object clone() throws CloneNotSupportedException {

		// The superclass clone copies the fields shallowly, so each owned collection and the
		// toolbar are rebuilt here; otherwise the copy would share its children with this state.
		InteractorState copy = (InteractorState)super.clone();

		if(mActions != null) {
			copy.mActions = new StateCollection();
			for(Iterator iter = mActions.iterator(); iter.hasNext(); ) {
				// Elements are cast to ActionState, so an Actions entry of any other type makes
				// clone throw ClassCastException.
				copy.mActions.add(((ActionState)iter.next()).clone());
			}
		}

		if(mControls != null) {
			copy.mControls = new StateCollection();
			for(Iterator iter = mControls.iterator(); iter.hasNext(); ) {
				copy.mControls.add(((ControlSetState)iter.next()).clone());
			}
		}

		if(mToolbar != null) {
			copy.mToolbar = (ToolbarState)mToolbar.clone();
		}

		if(mUicontrols != null) {
			copy.mUicontrols = new StateCollection();
			for(Iterator iter = mUicontrols.iterator(); iter.hasNext(); ) {
				copy.mUicontrols.add(((ControlState)iter.next()).clone());
			}
		}

		return copy;

	}

	/**
	 * removes those references from the object and all its nested objects which
	 * point to objects outside the tree of current inner objects.
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys) {

		super.removeExternalReferences(innerObjectKeys);

		if(mActions != null) {
			for(Iterator iter = mActions.iterator(); iter.hasNext(); ) {
				((DevelopmentObjectState)iter.next()).removeExternalReferences(innerObjectKeys);
			}
		}

		if(mControls != null) {
			for(Iterator iter = mControls.iterator(); iter.hasNext(); ) {
				((DevelopmentObjectState)iter.next()).removeExternalReferences(innerObjectKeys);
			}
		}

		if(mToolbar != null) {
			mToolbar.removeExternalReferences(innerObjectKeys);
		}

		if(mUicontrols != null) {
			for(Iterator iter = mUicontrols.iterator(); iter.hasNext(); ) {
				((DevelopmentObjectState)iter.next()).removeExternalReferences(innerObjectKeys);
			}
		}

	}

	/**
	 * refactor the object itself, all its nested objects and their dependent
	 * references according to the application of the refactoring service.
	 */
	public void refactor(ClipboardService clipboardService) {

		// The rename happens before the superclass and children are refactored, and clearing
		// mProxyRef makes a second call skip it.
		if(mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null; // don't refactor again
		}

		super.refactor(clipboardService);

		if(mActions != null) {
			for(Iterator iter = mActions.iterator(); iter.hasNext(); ) {
				DevelopmentObjectState tmp = (DevelopmentObjectState)iter.next();
				// Excluded children are dropped with iter.remove(), so the collection must support
				// removal through its iterator; the kept ones are refactored in place.
				if(clipboardService.isExcluded(tmp.getProxyReference())) {
					iter.remove();
				}
				else {
					tmp.refactor(clipboardService);
				}
			}
		}

		if(mControls != null) {
			for(Iterator iter = mControls.iterator(); iter.hasNext(); ) {
				DevelopmentObjectState tmp = (DevelopmentObjectState)iter.next();
				if(clipboardService.isExcluded(tmp.getProxyReference())) {
					iter.remove();
				}
				else {
					tmp.refactor(clipboardService);
				}
			}
		}

		if(mToolbar != null) {
			if(clipboardService.isExcluded(mToolbar.getProxyReference())) {
				// An excluded toolbar is cleared, not refactored, which leaves the optional
				// Toolbar reference unset.
				mToolbar = null;
			}
			else {
				mToolbar.refactor(clipboardService);
			}
		}

		if(mUicontrols != null) {
			for(Iterator iter = mUicontrols.iterator(); iter.hasNext(); ) {
				DevelopmentObjectState tmp = (DevelopmentObjectState)iter.next();
				if(clipboardService.isExcluded(tmp.getProxyReference())) {
					iter.remove();
				}
				else {
					tmp.refactor(clipboardService);
				}
			}
		}

	}

	/**
	 * refactors the inner references of the object and all its nested objects
	 * according to the application of the refactoring service.
	 * Inner references are references to inner objects of the tree to which the
	 * current selected object belongs.
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {

		super.refactorInnerReferences(innerObjectKeys, clipboardService);

		if(mActions != null) {
			for(Iterator iter = mActions.iterator(); iter.hasNext(); ) {
				((DevelopmentObjectState)iter.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}

		if(mControls != null) {
			for(Iterator iter = mControls.iterator(); iter.hasNext(); ) {
				((DevelopmentObjectState)iter.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}

		if(mToolbar != null) {
			mToolbar.refactorInnerReferences(innerObjectKeys, clipboardService);
		}

		if(mUicontrols != null) {
			for(Iterator iter = mUicontrols.iterator(); iter.hasNext(); ) {
				((DevelopmentObjectState)iter.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}

	}

	/**
	 * returns true, if the object or any of its nested objects refer to objects
	 * that match to the given criteria.
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		// No reference of this class can hold an old reference, so the answer depends only on the
		// superclass.
		if(super._hasReferencesToRefactor(oldReference)) {
			return true;
		}
		return false;
	}

	/**
	 * refactor the outgoing references of a state according to the application
	 * of the refactoring service.
	 */
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}

	/**
	 * adds a new reference to the list of outgoing references.
	 */
	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
		super.setReferenceVariable(relation, reference);
	}

	/**
	 * returns the reference value of the relation.
	 */
	public MetamodelCollection getReferenceCollection(Relation relation) {

		MetamodelCollection collection = super.getReferenceCollection(relation);
		if (collection != null) {
			return collection;
		}

		// A null result means the relation is not handled by this class or the superclass.
		return null;
	}

	/**
	 * returns true, if the object is set to the reference of the relation.
	 */
	public boolean hasReference(Relation relation) {

		boolean result = super.hasReference(relation);
		if(result) {
			return true;
		}

		return false;

	}

	/**
	 * Sets the value of mandatory property index.
	 */
	void setIndex(int value) {
		mIndex = value;
		mHasIndex = true;
	}

	/**
	 * Gets the value of mandatory property index.
	 */
	int getIndex() {
		return mIndex;
	}

	/**
	 * Checks whether the mandatory property index is set.
	 */
	boolean hasIndex() {
		return mHasIndex;
	}

	/**
	 * Sets the value of optional property pos.
	 */
	void setPos(String value) {
		// A null value resets the property to its default, the same as calling unsetPos(), instead
		// of storing null.
		if(value == null) {
			unsetPos();
			return;
		}
		mPos = value;
		mHasPos = true;
	}

	/**
	 * Gets the value of optional property pos.
	 */
	String getPos() {
		return mPos;
	}

	/**
	 * Checks whether the optional property pos is set.
	 */
	boolean hasPos() {
		return mHasPos;
	}

	/**
	 * Undeclares the optional property pos.
	 */
	void unsetPos() {
		// The default "0 0" is the value getPos() returns while no position is set, and it is what
		// takes part in equality.
		mPos = "0 0";
		mHasPos = false;
	}

	/**
	 * Sets the value of mandatory property showInLayout.
	 */
	void setShowInLayout(boolean value) {
		mShowInLayout = value;
		mHasShowInLayout = true;
	}

	/**
	 * Gets the value of mandatory property showInLayout.
	 */
	boolean getShowInLayout() {
		return mShowInLayout;
	}

	/**
	 * Checks whether the mandatory property showInLayout is set.
	 */
	boolean hasShowInLayout() {
		return mHasShowInLayout;
	}

	/**
	 * Sets the value of mandatory property showToolbar.
	 */
	void setShowToolbar(boolean value) {
		mShowToolbar = value;
		mHasShowToolbar = true;
	}

	/**
	 * Gets the value of mandatory property showToolbar.
	 */
	boolean getShowToolbar() {
		return mShowToolbar;
	}

	/**
	 * Checks whether the mandatory property showToolbar is set.
	 */
	boolean hasShowToolbar() {
		return mHasShowToolbar;
	}

	/**
	 * Sets the value of optional property size.
	 */
	void setSize(String value) {
		if(value == null) {
			unsetSize();
			return;
		}
		mSize = value;
		mHasSize = true;
	}

	/**
	 * Gets the value of optional property size.
	 */
	String getSize() {
		return mSize;
	}

	/**
	 * Checks whether the optional property size is set.
	 */
	boolean hasSize() {
		return mHasSize;
	}

	/**
	 * Undeclares the optional property size.
	 */
	void unsetSize() {
		// The default "320 240" is the value getSize() returns while no size is set.
		mSize = "320 240";
		mHasSize = false;
	}

	/**
	 * Sets the value of optional reference 'Toolbar'.
	 */
	void setToolbar(ToolbarState state) {
		// Passing null clears the optional toolbar.
		mToolbar = state;
	}

	/**
	 * Gets the value of optional reference 'Toolbar'.
	 */
	ToolbarState getToolbar() {
		return mToolbar;
	}

	/**
	 * Sets the scalar property of the given role.
	 */
	public void setProperty(String propertyName, Object value) {

		// Every property value arrives as a String; "index" must parse as an int, or new Integer
		// throws NumberFormatException, and a null value also fails there.
		if(propertyName.equals("index")) {
			setIndex(new Integer((String)value));
		}
		else if(propertyName.equals("pos")) {
			setPos((String)value);
		}
		else if(propertyName.equals("showInLayout")) {
			// new Boolean(String) yields true only for "true" in any case; every other string,
			// null included, gives false.
			setShowInLayout(new Boolean((String)value));
		}
		else if(propertyName.equals("showToolbar")) {
			setShowToolbar(new Boolean((String)value));
		}
		else if(propertyName.equals("size")) {
			setSize((String)value);
		}
		else {
			// Unknown property names go on to the superclass, so the names here take precedence
			// over any it defines.
			super.setProperty(propertyName, value);
		}

	}

	/**
	 * Sets the reference or aggregation of the given role.
	 */
	public void addData(String roleName, Object data) {

		// Unrecognized states are stored apart whatever the role, before any role name is matched.
		if(data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		}
		else if(roleName.equals("Actions")) {
			// Each add goes into a collection created on demand, so one added child is enough to
			// make the reference set.
			getActionsCollection().add(data);
		}
		else if(roleName.equals("Controls")) {
			getControlsCollection().add(data);
		}
		else if(roleName.equals("Toolbar")) {
			// A second Toolbar replaces the first, because the reference holds a single state;
			// data of any other type throws ClassCastException.
			setToolbar((ToolbarState)data);
		}
		else if(roleName.equals("Uicontrols")) {
			getUicontrolsCollection().add(data);
		}
		else {
			super.addData(roleName, data);
		}

	}

}

/*
 * Holds the state of a UI element that can contain other elements: an optional height and width
 * string, an ordered collection of child element states, and an optional layout state. Children
 * and the layout arrive through addData, and height and width arrive through setProperty. clone,
 * removeExternalReferences, refactor and refactorInnerReferences each run the superclass step and
 * then recurse into every child and the layout, so a nested tree of containers is handled depth
 * first. Beyond the superclass checks, equality and comparison look only at height and width. The
 * reference-handling overrides add nothing of their own.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

class UIElementContainerState extends UIElementState {
	/**
	 * mHasHeight (and mHasWidth for width) is true exactly when the matching string is non-null,
	 * because only the set and unset methods below change either pair.
	 */
	private String mHeight = null;
	private boolean mHasHeight = false;
	private String mWidth = null;
	private boolean mHasWidth = false;
	/**
	 * Null until getChildrenCollection or addData first needs it; hasChild reports only whether it
	 * exists.
	 */
	private OrderedStateCollection mChildren = null;
	private LayoutState mLayout = null;

	OrderedStateCollection getChildrenCollection() {
		if (mChildren == null)
			mChildren = new OrderedStateCollection();
		return mChildren;
	}

	/**
	 * True as soon as the collection has been created, even with zero children; a fresh state
	 * becomes true after one call to getChildrenCollection.
	 */
	boolean hasChild() {
		return mChildren != null;
	}
	
	void freeChildrenCollection() {
		mChildren = null;
	}
	
	/**
	 * object must be a UIElementContainerState or the cast throws ClassCastException.
	 * String.valueOf lets two unset sizes compare equal without a separate null check.
	 */
	public boolean isEqualTo (DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject))
			return false;
		UIElementContainerState lState = (UIElementContainerState)object;
		if (!String.valueOf(mHeight).equals(String.valueOf(lState.mHeight)))
			return false;
		if (!String.valueOf(mWidth).equals(String.valueOf(lState.mWidth)))
			return false;
		return true;
	}

	/**
	 * The delta carries the other state's value, which is null when that side has no height or
	 * width.
	 */
	public void compareTo (DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
		UIElementContainerState lState = (UIElementContainerState)object;
		if (!String.valueOf(mHeight).equals(String.valueOf(lState.mHeight)))
			compareService.addPropertyDelta(sourceObject, "height", lState.mHeight);
		if (!String.valueOf(mWidth).equals(String.valueOf(lState.mWidth)))
			compareService.addPropertyDelta(sourceObject, "width", lState.mWidth);
	}

	/**
	 * The copy gets a new child collection holding a clone of each child, which must be a
	 * UIElementState, so adding or removing children on either side leaves the other unchanged.
	 */
	public Object clone() throws CloneNotSupportedException {
		UIElementContainerState lState = (UIElementContainerState)super.clone();
		if (mChildren != null) {
			lState.mChildren = new OrderedStateCollection();
			for (Iterator it = mChildren.iterator(); it.hasNext(); )
				lState.mChildren.add(((UIElementState)it.next()).clone());
		}
		if (mLayout != null)
			lState.mLayout = (LayoutState)mLayout.clone();
		return lState;
	}

	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
		if (mChildren != null) {
			for (Iterator it = mChildren.iterator(); it.hasNext(); )
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
		}
		if (mLayout != null)
			mLayout.removeExternalReferences(innerObjectKeys);
	}
	
	/**
	 * The pending proxy reference is turned into a new name and cleared before the superclass
	 * runs. Children and a layout whose proxy reference the clipboard excludes are dropped, and
	 * the rest are refactored recursively.
	 */
	public void refactor(ClipboardService clipboardService) {
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
	
		super.refactor(clipboardService);

		if (mChildren != null) {
			for (Iterator it = mChildren.iterator(); it.hasNext(); ) {
				DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
				// Removal goes through the iterator so the walk continues over the remaining
				// children.
				if (clipboardService.isExcluded(lState.getProxyReference()))
					it.remove();
				else
					lState.refactor(clipboardService);
			}
		}
		if (mLayout != null) {
			if (clipboardService.isExcluded(mLayout.getProxyReference()))
				mLayout = null;
			else
				mLayout.refactor(clipboardService);
		}
	}

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);

		if (mChildren != null) {
			for (Iterator it = mChildren.iterator(); it.hasNext(); )
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		if (mLayout != null)
			mLayout.refactorInnerReferences(innerObjectKeys, clipboardService);
	}
	
	/**
	 * The container keeps no references of its own, so this method and the next four only defer to
	 * the superclass.
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference))
			return true;
		return false;
	}

	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}
	
	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
		super.setReferenceVariable(relation, reference);
	}
	
	public MetamodelCollection getReferenceCollection(Relation relation) {
		MetamodelCollection lCollection = super.getReferenceCollection(relation);
		if (lCollection != null)
			return lCollection;
		return null;
	}

	public boolean hasReference(Relation relation) {
		boolean result = super.hasReference(relation);
		if (result)
			return true;
		return false;
	}

	/**
	 * A null value clears the height rather than storing null, which keeps hasHeight in step with
	 * getHeight.
	 */
	void setHeight(String value) {
		if (value == null)
			unsetHeight();
		else {
			mHeight = value;
			mHasHeight = true;
		}
	}

	String getHeight() {
		return mHeight;
	}

	boolean hasHeight() {
		return mHasHeight;
	}

	void unsetHeight() {
		mHeight = null;
		mHasHeight = false;
	}

	void setWidth(String value) {
		if (value == null)
			unsetWidth();
		else {
			mWidth = value;
			mHasWidth = true;
		}
	}

	String getWidth() {
		return mWidth;
	}

	boolean hasWidth() {
		return mHasWidth;
	}

	void unsetWidth() {
		mWidth = null;
		mHasWidth = false;
	}

	void setLayout(LayoutState state) {
		mLayout = state;
	}

	LayoutState getLayout() {
		return mLayout;
	}
	
	/**
	 * height and width values must be Strings, and null clears the property; every other name goes
	 * to the superclass.
	 */
	public void setProperty(String propertyName, Object value) {
		if (propertyName.equals("height"))
			setHeight((String)value);
		else if (propertyName.equals("width"))
			setWidth((String)value);
		else
			super.setProperty(propertyName, value);
	}

	/**
	 * UnrecognizedState is tested first, so such data under the Children or Layout role goes to
	 * the unrecognized store. Layout data must be a LayoutState, and a later Layout replaces an
	 * earlier one.
	 */
	public void addData(String roleName, Object data) {
		if (data instanceof UnrecognizedState)
			addUnrecognizedData(roleName, data);
		else if (roleName.equals("Children"))
			getChildrenCollection().add(data);
		else if (roleName.equals("Layout"))
			setLayout((LayoutState)data);
		else
			super.addData(roleName, data);
	}
	
}

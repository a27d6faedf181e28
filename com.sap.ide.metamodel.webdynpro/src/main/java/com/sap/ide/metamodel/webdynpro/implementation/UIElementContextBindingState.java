/*
 * Holds the state of a binding between a UI element and context data: an ordered collection of
 * owned formatting-option states, plus references to a bound context element, an ordered list of
 * type component path elements and a UI element property. Data is loaded through addData,
 * setProperty and setReferenceVariable, and the two collections are created lazily. On copy and
 * paste, refactor and refactorInnerReferences handle excluded objects: excluded formatting options
 * are removed, excluded references are set to null or left out of the list, and references to
 * copied objects are rewritten through the clipboard service. refactorReferences and
 * _hasReferencesToRefactor serve a rename: the first rewrites every reference, and the second
 * tests for a matching prefix.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedReferenceCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

class UIElementContextBindingState extends CommonDevelopmentObjectState {
	/**
	 * Formatting options are owned child states; the three reference fields point at objects held
	 * elsewhere and stay null until set.
	 */
	private OrderedStateCollection mFormattingOptions = null;
	private Reference mBoundContextElementRef = null;
	private OrderedReferenceCollectionImpl mTypeComponentPathElementRefs = null;
	private Reference mUIElementPropertyRef = null;

	OrderedStateCollection getFormattingOptionsCollection() {
		if (mFormattingOptions == null)
			mFormattingOptions = new OrderedStateCollection();
		return mFormattingOptions;
	}

	boolean hasFormattingOption() {
		return mFormattingOptions != null;
	}
	
	void freeFormattingOptionsCollection() {
		mFormattingOptions = null;
	}

	OrderedReferenceCollectionImpl getTypeComponentPathElementsCollection() {
		if (mTypeComponentPathElementRefs == null)
			mTypeComponentPathElementRefs = new OrderedReferenceCollectionImpl();
		return mTypeComponentPathElementRefs;
	}

	/**
	 * True once the list exists, even if it is empty; getReferenceCollection creates it on
	 * request, so calling that for this relation makes this true.
	 */
	boolean hasTypeComponentPathElement() {
		return mTypeComponentPathElementRefs != null;
	}
	
	void freeTypeComponentPathElementsCollection() {
		mTypeComponentPathElementRefs = null;
	}
	
	/**
	 * No checks of its own: formatting options and the three references are compared only as far
	 * as the superclass compares them.
	 */
	public boolean isEqualTo (DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject))
			return false;
		return true;
	}

	public void compareTo (DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}

	/**
	 * Each formatting option must be a FormattingOptionState and is cloned into a new collection;
	 * the path-element list is copied through its own clone.
	 */
	public Object clone() throws CloneNotSupportedException {
		UIElementContextBindingState lState = (UIElementContextBindingState)super.clone();
		if (mFormattingOptions != null) {
			lState.mFormattingOptions = new OrderedStateCollection();
			for (Iterator it = mFormattingOptions.iterator(); it.hasNext(); )
				lState.mFormattingOptions.add(((FormattingOptionState)it.next()).clone());
		}
		if (mTypeComponentPathElementRefs != null)
			lState.mTypeComponentPathElementRefs = (OrderedReferenceCollectionImpl)mTypeComponentPathElementRefs.clone();
		return lState;
	}

	/**
	 * Only the formatting-option states are visited; this method leaves the three reference fields
	 * unchanged.
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
		if (mFormattingOptions != null) {
			for (Iterator it = mFormattingOptions.iterator(); it.hasNext(); )
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
		}
	}
	
	/**
	 * The proxy reference is turned into a new name and cleared before the superclass runs;
	 * formatting options whose proxy reference is excluded are removed through the iterator, and
	 * the others are refactored.
	 */
	public void refactor(ClipboardService clipboardService) {
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
	
		super.refactor(clipboardService);

		if (mFormattingOptions != null) {
			for (Iterator it = mFormattingOptions.iterator(); it.hasNext(); ) {
				DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
				if (clipboardService.isExcluded(lState.getProxyReference()))
					it.remove();
				else
					lState.refactor(clipboardService);
			}
		}
	}

	/**
	 * Each single reference is set to null if excluded, rewritten if its reference string is among
	 * innerObjectKeys, and otherwise kept.
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);

		if (mFormattingOptions != null) {
			for (Iterator it = mFormattingOptions.iterator(); it.hasNext(); )
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		if (mBoundContextElementRef != null) {
			if (clipboardService.isExcluded(mBoundContextElementRef))
				mBoundContextElementRef = null;
			else if (innerObjectKeys.contains(mBoundContextElementRef.toReferenceString()))
				mBoundContextElementRef = clipboardService.refactor(mBoundContextElementRef);
		}
		if (mTypeComponentPathElementRefs != null) {
			// A new list replaces the old, keeping order: for [A, B, C] with B excluded and only
			// C's key inner, the result is [A, C'], where C' is the clipboard's rewrite of C.
			OrderedReferenceCollectionImpl lCollection = new OrderedReferenceCollectionImpl();
			for (Iterator it = mTypeComponentPathElementRefs.iterator(); it.hasNext(); ) {
				Reference lReference = (Reference)it.next();
				if (clipboardService.isExcluded(lReference))
					continue;
				if (innerObjectKeys.contains(lReference.toReferenceString()))
					lReference = clipboardService.refactor(lReference);
				lCollection.add(lReference);
			}
			mTypeComponentPathElementRefs = lCollection;
		}
		if (mUIElementPropertyRef != null) {
			if (clipboardService.isExcluded(mUIElementPropertyRef))
				mUIElementPropertyRef = null;
			else if (innerObjectKeys.contains(mUIElementPropertyRef.toReferenceString()))
				mUIElementPropertyRef = clipboardService.refactor(mUIElementPropertyRef);
		}
	}
		
	/**
	 * Matching is by prefix of the reference string, so a reference whose string begins with the
	 * old one counts. For example, old "ab" matches a path element "abc". The first match returns
	 * true.
	 */
	public boolean _hasReferencesToRefactor(Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference))
			return true;
		if (mBoundContextElementRef != null && mBoundContextElementRef.toReferenceString().startsWith(oldReference.toReferenceString()))
			return true;
		if (mTypeComponentPathElementRefs != null) {
			for (Iterator it = mTypeComponentPathElementRefs.iterator(); it.hasNext(); ) {
				Reference lReference = (Reference)it.next();
				if (lReference.toReferenceString().startsWith(oldReference.toReferenceString()))
					return true;
			}
		}
		if (mUIElementPropertyRef != null && mUIElementPropertyRef.toReferenceString().startsWith(oldReference.toReferenceString()))
			return true;
		return false;
	}

	/**
	 * Unlike refactorInnerReferences, every reference is passed to the service without any key or
	 * exclusion test, and the path list is rebuilt in order.
	 */
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
		if (mBoundContextElementRef != null)
			mBoundContextElementRef = refactoringService.refactor(mBoundContextElementRef);
		if (mTypeComponentPathElementRefs != null) {
			OrderedReferenceCollectionImpl lCollection = new OrderedReferenceCollectionImpl();
			for (Iterator it = mTypeComponentPathElementRefs.iterator(); it.hasNext(); )
				lCollection.add(refactoringService.refactor((Reference)it.next()));
			mTypeComponentPathElementRefs = lCollection;
		}
		if (mUIElementPropertyRef != null)
			mUIElementPropertyRef = refactoringService.refactor(mUIElementPropertyRef);
	}
	
	/**
	 * TypeComponentPathElements is not handled here; that relation is reached through
	 * getReferenceCollection.
	 */
	public void setReferenceVariable(Relation relation, Reference reference) {
		if (relation.getName().equals("BoundContextElement"))
			mBoundContextElementRef = reference;
		else if (relation.getName().equals("UIElementProperty"))
			mUIElementPropertyRef = reference;
		else
			super.setReferenceVariable(relation, reference);
	}
	
	/**
	 * Only when the superclass has no collection for the relation is TypeComponentPathElements
	 * checked; that path creates the list if needed, and any other unknown relation gives null.
	 */
	public MetamodelCollection getReferenceCollection(Relation relation) {
		MetamodelCollection lCollection = super.getReferenceCollection(relation);
		if (lCollection != null)
			return lCollection;
		if (relation.getName().equals("TypeComponentPathElements"))
			return getTypeComponentPathElementsCollection();
		return null;
	}

	public boolean hasReference(Relation relation) {
		boolean result = super.hasReference(relation);
		if (result)
			return true;
		if (relation.getName().equals("TypeComponentPathElements"))
			return mTypeComponentPathElementRefs != null;
		return false;
	}

	Reference getBoundContextElement() {
		return mBoundContextElementRef;
	}

	void setBoundContextElement(Reference reference) {
		mBoundContextElementRef = reference;
	}

	Reference getUIElementProperty() {
		return mUIElementPropertyRef;
	}

	void setUIElementProperty(Reference reference) {
		mUIElementPropertyRef = reference;
	}

	/**
	 * A name value must be a String.
	 */
	public void setProperty(String propertyName, Object value) {
		if (propertyName.equals("name"))
			setName((String)value);
		else
			super.setProperty(propertyName, value);
	}

	/**
	 * UnrecognizedState is tested first, whatever the role. BoundContextElement and
	 * UIElementProperty data must be a Reference, and a later value replaces an earlier one.
	 * FormattingOptions and TypeComponentPathElements data are appended to lists that are created
	 * when first needed.
	 */
	public void addData(String roleName, Object data) {
		if (data instanceof UnrecognizedState)
			addUnrecognizedData(roleName, data);
		else if (roleName.equals("FormattingOptions"))
			getFormattingOptionsCollection().add(data);
		else if (roleName.equals("BoundContextElement"))
			setBoundContextElement((Reference)data);
		else if (roleName.equals("TypeComponentPathElements"))
			getTypeComponentPathElementsCollection().add(data);
		else if (roleName.equals("UIElementProperty"))
			setUIElementProperty((Reference)data);
		else
			super.addData(roleName, data);
	}
	
}

/*
 * Holds the state of a single aggregation: a lazily created ordered collection of aggregated view
 * element states and one reference to its definition. Equality and comparison add nothing beyond
 * the superclass. Cloning deep-copies the children, and the clipboard and refactoring methods
 * recurse into the children and update the definition reference.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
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

class ViewElementAggregationState extends CommonDevelopmentObjectState
{
	/**
	 * Stays null until the first child is added or the collection is requested, so
	 * hasAggregatedObject reports whether the collection exists, not whether it is empty.
	 */
	private OrderedStateCollection mAggregatedObjects = null;
	private ReferenceManager.Reference mDefinitionRef = null;

	OrderedStateCollection getAggregatedObjectsCollection() {
		if (mAggregatedObjects == null)
			mAggregatedObjects = new OrderedStateCollection();
		return mAggregatedObjects;
	}

	boolean hasAggregatedObject() {
		return (mAggregatedObjects != null);
	}

	void freeAggregatedObjectsCollection() {
		mAggregatedObjects = null;
	}

	/**
	 * No fields of its own are compared; the children and the definition reference do not affect
	 * equality.
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if (super.isEqualTo(object, isRootObject) == false)
			return false;
		return true;
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object,
	            CompareService compareService, boolean isRootObject)
	{
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}

	/**
	 * Each aggregated child is cloned into a new collection so the copy shares no child state.
	 * Elements must be view element states, or the cast throws ClassCastException.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		ViewElementAggregationState copy = null;
		copy = (ViewElementAggregationState)super.clone();
		if(mAggregatedObjects != null)
		{
			copy.mAggregatedObjects = new OrderedStateCollection();
			for(Iterator it = mAggregatedObjects.iterator(); it.hasNext();)
				copy.mAggregatedObjects.add(((ViewElementState)it.next()).clone());
		}
		return copy;
	}

	/**
	 * The definition reference is never cleared here; only the children get a chance to drop their
	 * external references.
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);

		if(mAggregatedObjects != null) {
			for(Iterator it = mAggregatedObjects.iterator(); it.hasNext();)
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
		}
	}

	/**
	 * A pending proxy reference supplies the new name once, before the superclass step. Children
	 * excluded by the clipboard service are removed through the iterator during the loop, and the
	 * others refactor themselves.
	 */
	public void refactor(ClipboardService clipboardService) {
		if(mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);

		if(mAggregatedObjects != null)
		{
			DevelopmentObjectState child = null;
			for(Iterator it = mAggregatedObjects.iterator(); it.hasNext();)
			{
				child = (DevelopmentObjectState)it.next();
				if(clipboardService.isExcluded(child.getProxyReference()) == true)
					it.remove();
				else
					child.refactor(clipboardService);
			}
		}
	}

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);

		if(mAggregatedObjects != null)
		{
			for(Iterator it = mAggregatedObjects.iterator(); it.hasNext();)
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		// An excluded definition is cleared, a definition that is among the copied inner objects
		// is replaced by its refactored reference, and any other definition is kept.
		if(mDefinitionRef != null) {
			if(clipboardService.isExcluded(mDefinitionRef) == true)
				mDefinitionRef = null;
			else if(innerObjectKeys.contains(mDefinitionRef.toReferenceString()) == true)
				mDefinitionRef = clipboardService.refactor(mDefinitionRef);
		}
	}

	/**
	 * Prefix match on reference strings: an old reference "X" also matches a definition "X1".
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if(super._hasReferencesToRefactor(oldReference) == true)
			return true;
		if(mDefinitionRef != null
				&& mDefinitionRef.toReferenceString().startsWith(oldReference.toReferenceString()) == true)
			return true;
		return false;
	}

	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);

		if(mDefinitionRef != null)
			mDefinitionRef = refactoringService.refactor(mDefinitionRef);
	}

	/**
	 * Only the "Definition" relation is stored locally; all other relation names go to the
	 * superclass.
	 */
	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
		if(relation.getName().equals("Definition")){
			mDefinitionRef = reference;
		}
		else{
			super.setReferenceVariable(relation, reference);
		}
	}

	public MetamodelCollection getReferenceCollection(Relation relation) {
		MetamodelCollection collection = super.getReferenceCollection(relation);
		if (collection != null)
			return collection;
		return null;
	}

	public boolean hasReference(Relation relation){
		boolean result = super.hasReference(relation);
		if(result == true)
			return true;
		return false;
	}

	ReferenceManager.Reference getDefinition() {
		return mDefinitionRef;
	}

	void setDefinition(ReferenceManager.Reference reference) {
		mDefinitionRef = reference;
	}

	/**
	 * The only property handled locally is "name"; everything else is passed to the superclass.
	 */
	public void setProperty(String propertyName, Object value)
	{
		if(propertyName.equals("name"))
			setName((String)value);
		else
			super.setProperty(propertyName, value);
	}

	/**
	 * Unrecognized data is stored aside before the roles are checked. Aggregated children keep
	 * their arrival order, and a "Definition" entry overwrites any earlier definition reference.
	 */
	public void addData(String roleName, Object data)
	{
		if(data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		}
		else if(roleName.equals("AggregatedObjects")) {
			getAggregatedObjectsCollection().add(data);
		}
		else if(roleName.equals("Definition")) {
			setDefinition((ReferenceManager.Reference)data);
		}
		else
			super.addData(roleName, data);
	}
}

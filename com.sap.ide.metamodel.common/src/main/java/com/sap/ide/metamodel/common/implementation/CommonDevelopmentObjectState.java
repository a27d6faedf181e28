/*
 * Holds the child state shared by common development objects: three collections (check result
 * annotations, diagrams, template instances) that are created only when first requested, plus an
 * optional documentation object. While unmarshalling, addData sorts incoming children into these
 * holders by role name. clone, removeExternalReferences, refactor and refactorInnerReferences each
 * visit the same four holders in the same order and pass the call on to every child. The has...
 * methods report whether a collection exists rather than whether it holds anything, so calling a
 * get...Collection accessor makes the matching has... return true.
 */
package com.sap.ide.metamodel.common.implementation;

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

public abstract class CommonDevelopmentObjectState extends DevelopmentObjectState {
	/**
	 * A null collection means it was never requested; each of the three collections stays null
	 * until its get...Collection accessor runs.
	 */
	private StateCollection mCheckResultAnnotations = null;
	private StateCollection mDiagrams = null;
	private DocumentationObjectState mDocumentationObject = null;
	private StateCollection mTemplateInstances = null;

    // collection accessor methods

	StateCollection getCheckResultAnnotationsCollection() {
		// The collection is created on first access and the same instance is returned afterwards,
		// so callers can add to the returned object directly.
		if (mCheckResultAnnotations == null)
			mCheckResultAnnotations = new StateCollection();
		return mCheckResultAnnotations;
	}
	/**
	 * This checks only that the collection exists, so an empty collection still gives true.
	 */
	boolean hasCheckResultAnnotation() {
		return mCheckResultAnnotations != null;
	}
	/**
	 * Dropping the collection makes the has... check false again, and the next get...Collection
	 * call starts with a fresh, empty one.
	 */
	void freeCheckResultAnnotationsCollection() {
		mCheckResultAnnotations = null;
	}
	StateCollection getDiagramsCollection() {
		if (mDiagrams == null)
			mDiagrams = new StateCollection();
		return mDiagrams;
	}
	boolean hasDiagram() {
		return mDiagrams != null;
	}
	void freeDiagramsCollection() {
		mDiagrams = null;
	}
	StateCollection getTemplateInstancesCollection() {
		if (mTemplateInstances == null)
			mTemplateInstances = new StateCollection();
		return mTemplateInstances;
	}
	boolean hasTemplateInstance() {
		return mTemplateInstances != null;
	}
	void freeTemplateInstancesCollection() {
		mTemplateInstances = null;
	}

	/**
	 * Equality is decided by the superclass alone; none of the four child holders takes part in
	 * it.
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (! super.isEqualTo(object, isRootObject)) return false;

		return true;
	}
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, 
						  CompareService compareService, boolean isRootObject) 
	{
	}

	public Object clone() throws CloneNotSupportedException {
		// The superclass copy still points at this object's collections and documentation object,
		// so each non-null holder is replaced below by a new collection of cloned children;
		// holders that are null stay null in the copy.
		CommonDevelopmentObjectState lState = (CommonDevelopmentObjectState)super.clone();

		if (mCheckResultAnnotations != null) {
			lState.mCheckResultAnnotations = new StateCollection();
			Iterator it = mCheckResultAnnotations.iterator();
			while (it.hasNext()) lState.mCheckResultAnnotations.add(((CheckResultAnnotationState)it.next()).clone());
		}
		if (mDiagrams != null) {
			lState.mDiagrams = new StateCollection();
			Iterator it = mDiagrams.iterator();
			while (it.hasNext()) lState.mDiagrams.add(((EmbeddedDiagramState)it.next()).clone());
		}
		if (mDocumentationObject != null) {
			lState.mDocumentationObject = (DocumentationObjectState)mDocumentationObject.clone();
		}
		if (mTemplateInstances != null) {
			lState.mTemplateInstances = new StateCollection();
			Iterator it = mTemplateInstances.iterator();
			while (it.hasNext()) lState.mTemplateInstances.add(((EmbeddedTemplateInstanceState)it.next()).clone());
		}

		return lState;
	}

	/**
	 * Only the children are asked to drop references; the holders keep the same members, and the
	 * same key list goes to every child.
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys) {

		if (mCheckResultAnnotations != null) {
    		Iterator it = mCheckResultAnnotations.iterator();
    		while (it.hasNext())
		    	((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
		}
		if (mDiagrams != null) {
    		Iterator it = mDiagrams.iterator();
    		while (it.hasNext())
		    	((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
		}
		if (mDocumentationObject != null) {
			mDocumentationObject.removeExternalReferences(innerObjectKeys);
		}
		if (mTemplateInstances != null) {
    		Iterator it = mTemplateInstances.iterator();
    		while (it.hasNext())
		    	((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
		}
	}

	public void refactor(ClipboardService clipboardService) {
		// A pending proxy reference is turned into a new name from the clipboard service and then
		// cleared, so a second refactor call does not rename the object again.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}

		if (mCheckResultAnnotations != null) {
    		Iterator it = mCheckResultAnnotations.iterator();
    		while (it.hasNext()) {
    			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
    			// Excluded children are removed through the iterator so the loop can go on over
    			// the remaining members; kept children are refactored in turn, which repeats this
    			// rename-and-prune step at every nested level.
    			if (clipboardService.isExcluded(lState.getProxyReference()))
    				it.remove();
    			else
		    		lState.refactor(clipboardService);
		    }
		}
		if (mDiagrams != null) {
    		Iterator it = mDiagrams.iterator();
    		while (it.hasNext()) {
    			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
    			if (clipboardService.isExcluded(lState.getProxyReference()))
    				it.remove();
    			else
		    		lState.refactor(clipboardService);
		    }
		}
		if (mDocumentationObject != null) {
			// The documentation object is a single value rather than a collection, so an excluded
			// one is dropped by setting the field to null.
			if (clipboardService.isExcluded(mDocumentationObject.getProxyReference()))
				mDocumentationObject = null;
			else
				mDocumentationObject.refactor(clipboardService);
		}
		if (mTemplateInstances != null) {
    		Iterator it = mTemplateInstances.iterator();
    		while (it.hasNext()) {
    			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
    			if (clipboardService.isExcluded(lState.getProxyReference()))
    				it.remove();
    			else
		    		lState.refactor(clipboardService);
		    }
		}
	}

	/**
	 * Passes the inner key list and clipboard service down to each child in every holder, in the
	 * same order as refactor.
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {

		if (mCheckResultAnnotations != null) {
    		Iterator it = mCheckResultAnnotations.iterator();
    		while (it.hasNext())
		    	((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		if (mDiagrams != null) {
    		Iterator it = mDiagrams.iterator();
    		while (it.hasNext())
		    	((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		if (mDocumentationObject != null) {
			mDocumentationObject.refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		if (mTemplateInstances != null) {
    		Iterator it = mTemplateInstances.iterator();
    		while (it.hasNext())
		    	((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
		}
	}

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		return false;
	}
	public void refactorReferences(RefactoringService refactoringService) {
	}
	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
	}
	/**
	 * Callers receive null here, not an empty collection, for every relation.
	 */
	public MetamodelCollection getReferenceCollection(Relation relation) {
		return null;
	}
	public boolean hasReference(Relation relation) {
		return false;
	}

	void setDocumentationObject(DocumentationObjectState state) { 
	mDocumentationObject = state;
	}
	DocumentationObjectState getDocumentationObject() {
		return mDocumentationObject;
	}

	public void setProperty(String propertyName, Object value) {
		// The value is cast to String for the name property, so any other type fails with a
		// ClassCastException; every other property goes to the superclass.
		if (propertyName.equals("name"))
			setName((String)value);
		else
			super.setProperty(propertyName, value);
	}
	public void addData(String roleName, Object data) {
		// The UnrecognizedState check comes first, so such data is stored as unrecognized whatever
		// its role. For example, role "Diagrams" with a diagram state creates the diagrams
		// collection if needed and adds to it. "DocumentationObject" replaces any earlier value,
		// and unknown roles go to the superclass.
		if (data instanceof UnrecognizedState)
			addUnrecognizedData(roleName, data);
		else if (roleName.equals("CheckResultAnnotations"))
			getCheckResultAnnotationsCollection().add(data);
		else if (roleName.equals("Diagrams"))
			getDiagramsCollection().add(data);
		else if (roleName.equals("DocumentationObject"))
			setDocumentationObject((DocumentationObjectState)data);
		else if (roleName.equals("TemplateInstances"))
			getTemplateInstancesCollection().add(data);
		else
			super.addData(roleName, data);
	}
}

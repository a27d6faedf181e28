/*
 * Holds the state of a view container with two reference relations: an ordered
 * "InterfaceViewContainers" collection that is created lazily, and a single
 * "ViewContainerUIElement" reference. addData and setReferenceVariable fill these by role name,
 * and getReferenceCollection and hasReference expose them after asking the superclass first. The
 * refactoring methods rebuild the collection with rewritten references, and clone gives each copy
 * a collection of its own.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedReferenceCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

class ViewContainerState extends CommonDevelopmentObjectState {

	/**
	 * Null means the collection was never requested or was freed, which is not the same as an
	 * empty collection.
	 */
	private OrderedReferenceCollectionImpl mInterfaceViewContainerRefs
	= null;
	
	OrderedReferenceCollectionImpl getInterfaceViewContainersCollection() {
		// Any call creates the collection, so afterwards hasInterfaceViewContainer reports true
		// even if nothing is ever added.
		if (mInterfaceViewContainerRefs == null) {
			mInterfaceViewContainerRefs = 
				new OrderedReferenceCollectionImpl();
		}
		return mInterfaceViewContainerRefs;
	}
	
	boolean hasInterfaceViewContainer() {
		// Reports whether the collection exists, not whether it holds any reference.
		return (mInterfaceViewContainerRefs != null);
	}
	
	void freeInterfaceViewContainersCollection() {
		mInterfaceViewContainerRefs = null;
	}
	
	/**
	 * Single reference for the "ViewContainerUIElement" role; null when unset.
	 */
	private ReferenceManager.Reference mViewContainerUIElementRef = null;
	
	
	public ViewContainerState() {
		super();
	}
	
	public boolean isEqualTo (DevelopmentObjectState object, boolean isLocal) {
		if (!super.isEqualTo(object, isLocal)) {
			return false;
		}
		return true;
	}	

	public void compareTo(DevelopmentObject sourceMObject,
		DevelopmentObjectState state, CompareService compareService, boolean isLocal) {
		super.compareTo(sourceMObject, state, compareService, isLocal);
	}
	
	public Object clone() throws CloneNotSupportedException {
		ViewContainerState lState = 
			(ViewContainerState) super.clone();
		// The collection is cloned so that the copy and the original do not share one collection
		// object.
		if (mInterfaceViewContainerRefs != null) {
			lState.mInterfaceViewContainerRefs = (OrderedReferenceCollectionImpl) 
			mInterfaceViewContainerRefs.clone();
		}
		return lState;
	}
		
	public void removeExternalReferences(ArrayList relativeKeys) {
		super.removeExternalReferences(relativeKeys);
		// UnresolvableReference values are always kept. A resolvable reference survives only if
		// its reference string is among relativeKeys. The interface view container collection is
		// left untouched.
		if (mViewContainerUIElementRef != null
			&& !(mViewContainerUIElementRef instanceof ReferenceManager.UnresolvableReference)){
			if (!relativeKeys.contains(mViewContainerUIElementRef.toReferenceString())) {
				mViewContainerUIElementRef = null;
			}				
		}
	}
			
	public void refactor(ClipboardService tScannerService) {
		if (mProxyRef != null) {
			this.setName(tScannerService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(tScannerService);
	}
	
	public void refactorInnerReferences(ArrayList relativeKeys, ClipboardService tScannerService) {
		super.refactorInnerReferences(relativeKeys, tScannerService);
		// Builds a new collection instead of editing it while iterating. Excluded references are
		// dropped, references listed in relativeKeys are rewritten, and the rest are kept in
		// order. Example: with [a, b, c], b excluded and c listed, the result is [a, refactored
		// c].
		if (mInterfaceViewContainerRefs != null) {		
			OrderedReferenceCollectionImpl lCollection = new OrderedReferenceCollectionImpl();
			Iterator it = mInterfaceViewContainerRefs.iterator();
			while (it.hasNext()) {
				ReferenceManager.Reference containerRef = (ReferenceManager.Reference) it.next();
				if (tScannerService.isExcluded(containerRef)) {
					continue;	
				}
				if (relativeKeys.contains(containerRef.toReferenceString())) {
					containerRef = tScannerService.refactor(containerRef);
				}
				lCollection.add(containerRef);
			}
			mInterfaceViewContainerRefs = lCollection;
		}
		
		if (mViewContainerUIElementRef!= null) {
			// An excluded UI element reference is cleared rather than rewritten.
			if (tScannerService.isExcluded(mViewContainerUIElementRef)) {
				mViewContainerUIElementRef = null;
			} else {
				if (relativeKeys.contains(mViewContainerUIElementRef.toReferenceString())) {
					mViewContainerUIElementRef = tScannerService.refactor(mViewContainerUIElementRef);
				}
			}
		}
	}
	
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);

		// Unlike refactorInnerReferences, this passes every reference through the
		// RefactoringService with no exclusion or key filter, and keeps the original order.
		if (mInterfaceViewContainerRefs != null) {		
			OrderedReferenceCollectionImpl lCollection = new OrderedReferenceCollectionImpl();
			Iterator it = mInterfaceViewContainerRefs.iterator();
			while (it.hasNext()) {
				ReferenceManager.Reference containerRef = (ReferenceManager.Reference) it.next();
				containerRef = refactoringService.refactor(containerRef);
				lCollection.add(containerRef);
			}
			mInterfaceViewContainerRefs = lCollection;
		}
		
		if (mViewContainerUIElementRef != null) {
			mViewContainerUIElementRef = 
				refactoringService.refactor(mViewContainerUIElementRef);
		}
	}
	
	/**
	 * This method checks if the current object has references to elements that are being renamed
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldContainerRef) {
		if (super._hasReferencesToRefactor(oldContainerRef)) {
			return true;
		}
		if (mInterfaceViewContainerRefs != null) {		
			Iterator it = mInterfaceViewContainerRefs.iterator();
			while (it.hasNext()) {
				ReferenceManager.Reference containerRef = (ReferenceManager.Reference) it.next();
				// Uses prefix matching, so an old reference "A.B" also matches a held reference
				// "A.B.C" that lies below it.
				if (containerRef.toReferenceString().startsWith(oldContainerRef.toReferenceString())) {
					return true;
				}
			}
		}
		if (mViewContainerUIElementRef != null) {
			if (mViewContainerUIElementRef.toReferenceString().startsWith(
				oldContainerRef.toReferenceString())) {
					return true;	
			}
		}
		return false;
	}
	
	public void setReferenceVariable(com.sap.ide.metamodel.general.metainfo.Relation role, ReferenceManager.Reference reference) {
  		// Only "ViewContainerUIElement" is stored here; every other role goes to the superclass.
  		if (role.getName().equals("ViewContainerUIElement")) {
  			mViewContainerUIElementRef = reference;
  		} else {
  			super.setReferenceVariable(role, reference);
  		}
	}
	
	public MetamodelCollection getReferenceCollection(com.sap.ide.metamodel.general.metainfo.Relation role) {
		MetamodelCollection lCollection = super.getReferenceCollection(role);
		if (lCollection != null) {
		  return lCollection;
		}	
		// Checked only when the superclass knows no collection for the role. Asking for this role
		// creates the collection, and any other unknown role gives null.
		if (role.getName().equals("InterfaceViewContainers")) {
		  return getInterfaceViewContainersCollection();
		} 
		return null;
	}

	public boolean hasReference(com.sap.ide.metamodel.general.metainfo.Relation role) {
		boolean result = super.hasReference(role);
      	if (result) {
      		return true;
      	}
      	// True only once the collection exists, even if it is empty, which keeps it in line with
      	// hasInterfaceViewContainer.
      	if (role.getName().equals("InterfaceViewContainers")) {
      		return (mInterfaceViewContainerRefs != null);
      	}
		return false;
	}

	ReferenceManager.Reference getViewContainerUIElement() {
		return mViewContainerUIElementRef;
	}
	
	void setViewContainerUIElement(ReferenceManager.Reference pViewContainerUIElement) {
		mViewContainerUIElementRef = pViewContainerUIElement;
	}
	
	public void setProperty(String propertyName, Object roleValue) {
		// A "name" value must be a String; it is stored through setName instead of the generic
		// superclass path.
		if (propertyName.equals("name")) {
			setName((String) roleValue);
		} else {
			super.setProperty(propertyName, roleValue);
		}
	}
	
	public void addData(String roleName, Object data) {
		if (data instanceof UnrecognizedState) {
  			addUnrecognizedData(roleName, data);
  		} else {
  			// Routes by role name: values for the interface role are added in arrival order, and a
  			// "ViewContainerUIElement" value must be a Reference or the cast fails.
  			if (roleName.equals("InterfaceViewContainers")) {
  			    getInterfaceViewContainersCollection().add(data);
              } else if (roleName.equals("ViewContainerUIElement")) {
  			    setViewContainerUIElement((ReferenceManager.Reference) data);
              } else {
  			    super.addData(roleName, data);
  			}
  		}
	}
}

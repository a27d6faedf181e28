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

/**
 * Persistent state of a placeholder. It holds an owned, ordered collection of embedded nodes and
 * three single references: DefaultNode, ViewContainer and WindowViewContainer.
 */
@SuppressWarnings("unchecked")
abstract class PlaceholderState extends CommonDevelopmentObjectState {
	/**
	 * Relation - EmbeddedNodes
	 * (multiple reference).
	 */
	private OrderedStateCollection mEmbeddedNodes = null;
	/**
	 * Relation - DefaultNode
	 * (single reference).
	 */
	private ReferenceManager.Reference mDefaultNodeRef = null;
	/**
	 * Relation - ViewContainer
	 * (single reference).
	 */
	private ReferenceManager.Reference mViewContainerRef = null;
	/**
	 * Relation - WindowViewContainer
	 * (single reference).
	 */
	private ReferenceManager.Reference mWindowViewContainerRef = null;
	
	/**
	 * Returns the <code>EmbeddedNodes</code> collection resp. creates
	 * empty collection if not set yet.
	 */
	OrderedStateCollection getEmbeddedNodesCollection() {
		// The collection is created on first access, so calling this getter makes
		// hasEmbeddedNode() return true.
		if (mEmbeddedNodes == null) {
			mEmbeddedNodes = new OrderedStateCollection();
		}
		return mEmbeddedNodes;
	}

	/**
	 * Return <code>true</code> iff relation <code>EmbeddedNodes</code> has been set. 
	 */
	boolean hasEmbeddedNode() {
		// This is true for an existing collection even when it is empty.
		return mEmbeddedNodes != null;
	}

	/**
	 * Clear the entire <code>EmbeddedNodes</code> collection (release memory).
	 */
	void freeEmbeddedNodesCollection() {
		mEmbeddedNodes = null;
	}

	/**
	 * Compare development object to a referenced one.
	 *
	 * @param  object			The referenced development object.
	 * @param  isRootObject		<code>true</code> iff this is the root object of the development object 
	 *							comparison (and <code>false</code> for sub-objects).
	 * @return <code>true</code> iff no difference was found.
	 */
	@Override
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		// check super object for equality:
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}

		// Embedded nodes and the three references are not compared here, so differences in them do
		// not make the states unequal.
		return true;
	}

	/**
	 * Compare this development object to a given one.
	 * 
	 * @param sourceObject	The development object the differences are reported for.
	 * @param object		The state to which this state is compared.
	 * @param compareService	Collects the differences found.
	 * @param isRootObject <code>true</code> iff this is the root object of the 
	 *                     development object comparison (<code>false</code> for sub-objects).
	 */
	@Override
	public void compareTo(DevelopmentObject sourceObject, 
			DevelopmentObjectState object, CompareService compareService, 
			boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}

	/**
	 * Creates a clone of this object.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException{
		PlaceholderState lState = (PlaceholderState) super.clone();

		// EmbeddedNodes (multiple container): 
		if (mEmbeddedNodes != null) {
			// The copy gets its own collection, so the clone and the original never share a list.
			lState.mEmbeddedNodes = new OrderedStateCollection();
			Iterator it = mEmbeddedNodes.iterator();
			while (it.hasNext()) {
				// Nodes are deep-cloned; every element must be a ViewsetHierarchyNodeState or the
				// cast fails. The three references are left to the parent clone.
				lState.mEmbeddedNodes.add(((ViewsetHierarchyNodeState) it.next()).clone());
			}
		}

		return lState;
	}



	/**
	 * Removes all references to objects NOT contained in the <code>innerObjectKeys</code>
	 * list, here and in the embedded nodes.
	 */
	@Override
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	
		// Relation "DefaultNode":
		if(mDefaultNodeRef!=null && !(mDefaultNodeRef instanceof ReferenceManager.UnresolvableReference) && !innerObjectKeys.contains(mDefaultNodeRef.toReferenceString())) {
			// DefaultNode is cut when it points outside the copied set. Unresolvable
			// references are kept, and so is ViewContainer: it names a container of the used view,
			// which the copy still uses.
			mDefaultNodeRef = null;
		}

		// Relation "WindowViewContainer":
		if(mWindowViewContainerRef!=null && !(mWindowViewContainerRef instanceof ReferenceManager.UnresolvableReference) && !innerObjectKeys.contains(mWindowViewContainerRef.toReferenceString())) {
			mWindowViewContainerRef = null;
		}

		// EmbeddedNodes (multiple container): 
		if (mEmbeddedNodes != null) {
			Iterator it = mEmbeddedNodes.iterator();
			while(it.hasNext()) {
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}

	}

	/**
	 * Refactor proxy names.
	 */
	@Override
	public void refactor(ClipboardService clipboardService) {
		// refactor this object: take the new name for the proxy reference
		if (mProxyRef != null) {		  
			// The new name is taken from the proxy reference, which is then cleared so the rename
			// happens only once.
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}		  

		// refactor the super object:
		super.refactor(clipboardService);

		// refactor EmbeddedNodes (multiple role), dropping excluded ones: 
		if (mEmbeddedNodes != null) {	
			 Iterator it = mEmbeddedNodes.iterator();
			 while(it.hasNext()) {
				 DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				 if (clipboardService.isExcluded(lState.getProxyReference())) {
					// Excluded nodes are removed through the iterator so the loop can continue
					// safely.
					it.remove();
				 } else {
				 	lState.refactor(clipboardService);
				 }
			}
		}

	}

	/**
	 * Refactor internal references of this development object and its embedded nodes. 
	 */
	@Override
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService){
		// refactor the super object:
		super.refactorInnerReferences(innerObjectKeys, clipboardService);

		// refactor EmbeddedNodes (multiple role): 
		if(mEmbeddedNodes != null) {	
			Iterator it = mEmbeddedNodes.iterator();
			while(it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				lState.refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}

		// DefaultNode (single role):
		if(mDefaultNodeRef != null) {
			// Exclusion is checked first: an excluded reference is dropped even if its key is
			// among the inner objects.
			if (clipboardService.isExcluded(mDefaultNodeRef)) {
				mDefaultNodeRef = null;
			} else if (innerObjectKeys.contains(mDefaultNodeRef.toReferenceString())) {
				// Only references to copied objects are remapped. A reference to an object outside
				// the copied set keeps its old value.
				mDefaultNodeRef = clipboardService.refactor(mDefaultNodeRef);
			}
		}

		// ViewContainer (single role):
		if(mViewContainerRef != null) {
			// Same rule as DefaultNode: drop the reference if it is excluded, otherwise remap it
			// only when it is inner.
			if (clipboardService.isExcluded(mViewContainerRef)) {
				mViewContainerRef = null;
			} else if (innerObjectKeys.contains(mViewContainerRef.toReferenceString())) {
				mViewContainerRef = clipboardService.refactor(mViewContainerRef);
			}
		}

		// WindowViewContainer (single role):
		if(mWindowViewContainerRef != null) {
			// Same rule again for WindowViewContainer.
			if (clipboardService.isExcluded(mWindowViewContainerRef)) {
				mWindowViewContainerRef = null;
			} else if (innerObjectKeys.contains(mWindowViewContainerRef.toReferenceString())) {
				mWindowViewContainerRef = clipboardService.refactor(mWindowViewContainerRef);
			}
		}

	}

	/**
	 * Hook method: Detect whether some reference exists which should be refactored.
	 *
	 * @param oldReference     	The reference to look for.
	 * @return					<code>true</code> iff some reference to the old reference exists.
	 */
	@Override
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference){
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}

		// DefaultNode (single role):
		if (mDefaultNodeRef != null && (mDefaultNodeRef.toReferenceString().startsWith(oldReference.toReferenceString()))) {
			return true;
		}	

		// ViewContainer (single role):
		if (mViewContainerRef != null && (mViewContainerRef.toReferenceString().startsWith(oldReference.toReferenceString()))) {
			return true;
		}	

		// WindowViewContainer (single role):
		if (mWindowViewContainerRef != null && (mWindowViewContainerRef.toReferenceString().startsWith(oldReference.toReferenceString()))) {
			return true;
		}	

		return false;
	}

	/**
	 * Hook method: Refactor the references stored in this development object.
	 *
	 * @param refactoringService	Provides access to the old references and the mapping information.
	 */
	@Override
	public void refactorReferences(RefactoringService refactoringService){
		super.refactorReferences(refactoringService);

		// DefaultNode (single role):
		if (mDefaultNodeRef != null) {
			// Each reference is replaced by whatever the service returns for it.
			mDefaultNodeRef = refactoringService.refactor(mDefaultNodeRef);
		}	

		// ViewContainer (single role):
		if (mViewContainerRef != null) {
			mViewContainerRef = refactoringService.refactor(mViewContainerRef);
		}	

		// WindowViewContainer (single role):
		if (mWindowViewContainerRef != null) {
			mWindowViewContainerRef = refactoringService.refactor(mWindowViewContainerRef);
		}	

	}

	/**
	 * Returns the reference collection for the given relation.
	 *
	 * @param relation 
	 * @return the collection or <code>null</code> if none exists.
	 */
	@Override
	public MetamodelCollection getReferenceCollection(Relation relation){
		MetamodelCollection col = super.getReferenceCollection(relation);
		if (col != null) {
			return col;
		}

		return null;
	}

	/**
	 * Return <code>true</code> iff relation <code>relation</code> has been set. 
	 *
	 * @param relation 
	 * @return <code>true</code> iff relation <code>relation</code> has been set. 
	 */
	@Override
	public boolean hasReference(Relation relation){
		if (super.hasReference(relation)) {
			return true;
		}

		return false;
	}

	/**
	 * Get target of 
	 * Relation - DefaultNode
	 * (single reference).
	 */
	ReferenceManager.Reference getDefaultNode() {
		return mDefaultNodeRef;
	}
	/**
	 * Set target of 
	 * Relation - DefaultNode
	 * (single reference).
	 */
	void setDefaultNode(ReferenceManager.Reference aNode) {
		mDefaultNodeRef = aNode;
	}

	/**
	 * Get target of 
	 * Relation - ViewContainer
	 * (single reference).
	 */
	ReferenceManager.Reference getViewContainer() {
		return mViewContainerRef;
	}
	/**
	 * Set target of 
	 * Relation - ViewContainer
	 * (single reference).
	 */
	void setViewContainer(ReferenceManager.Reference aViewContainer) {
		mViewContainerRef = aViewContainer;
	}

	/**
	 * Get target of 
	 * Relation - WindowViewContainer
	 * (single reference).
	 */
	ReferenceManager.Reference getWindowViewContainer() {
		return mWindowViewContainerRef;
	}
	/**
	 * Set target of 
	 * Relation - WindowViewContainer
	 * (single reference).
	 */
	void setWindowViewContainer(ReferenceManager.Reference aWindowViewContainer) {
		mWindowViewContainerRef = aWindowViewContainer;
	}

	/**
	 * Assign the reference for relation <code>relation</code>
	 * (DefaultNode, ViewContainer or WindowViewContainer here).
	 */
	@Override
	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
		// Relations not handled here fall through to the parent class, so names not listed in this
		// method are stored there.
		if (relation.getName().equals("DefaultNode")) {
			mDefaultNodeRef = reference;
		} else if (relation.getName().equals("ViewContainer")) {
			mViewContainerRef = reference;
		} else if (relation.getName().equals("WindowViewContainer")) {
			mWindowViewContainerRef = reference;
		} else {
			super.setReferenceVariable(relation, reference);
		}
	}

	@Override
	public void setProperty(String propertyName, Object value) {
		if (propertyName.equals("name")) {
			setName((String) value);
		} else {
			super.setProperty(propertyName, value);
		}
	}

	@Override
	public void addData(String roleName, Object data) {
		// Unrecognized data is kept before any role is matched.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else if (roleName.equals("EmbeddedNodes")) {
			getEmbeddedNodesCollection().add(data);
		} else if (roleName.equals("DefaultNode")) {
			// This cast assumes that data for single-reference roles is always a
			// ReferenceManager.Reference; any other type throws ClassCastException.
			setDefaultNode((ReferenceManager.Reference) data);
		} else if (roleName.equals("ViewContainer")) {
			setViewContainer((ReferenceManager.Reference) data);
		} else if (roleName.equals("WindowViewContainer")) {
			setWindowViewContainer((ReferenceManager.Reference) data);
		} else {
			super.addData(roleName, data);
		}
	}

}

/*
 * Holds the editable state of one context node: six scalar properties with "has" flags, lazily
 * created ordered collections of attribute and child node states, and five references to other
 * objects. The methods override superclass hooks and pass each concern up the chain first or last.
 * Equality, delta recording, deep copying, reference pruning and clipboard or refactoring rewrites
 * each handle this node's own fields. Most of them also walk the attribute and child collections,
 * so the whole subtree is handled. Loaders feed data in through setProperty and addData, which
 * convert names into typed setters.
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
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.enums.CollectionTypeEnum;

import java.util.ArrayList;
import java.util.Iterator;

class ContextNodeState extends AbstractContextNodeState {

	/**
	 * Each property starts at a default value, and its paired has-flag stays false until the
	 * setter runs. The flag therefore tells an explicit value apart from the default, even when
	 * the explicit value equals the default.
	 */
	private String mCardinality= "_0_n"; //$NON-NLS-1$
	private boolean mHasCardinality= false;
	private String mCollectionType= "list"; //$NON-NLS-1$
	private boolean mHasCollectionType= false;
	private boolean mInitializeLeadSelection= true;
	private boolean mHasInitializeLeadSelection= false;
	private String mSelection= "_0_1"; //$NON-NLS-1$
	private boolean mHasSelection= false;
	private boolean mSingleton= true;
	private boolean mHasSingleton= false;
	private boolean mTypedAccessRequired= true;
	private boolean mHasTypedAccessRequired= false;
/**
 * Null until the first attribute is added; a null collection and an empty one behave differently
 * in hasAttribute.
 */
private OrderedStateCollection mAttributes= null;
/**
 * Creates the collection on first access, so calling this only to read still makes hasAttribute
 * return true afterwards.
 */
OrderedStateCollection getAttributesCollection()	 {
	if (mAttributes == null) {
		mAttributes = new OrderedStateCollection();
	}
	return mAttributes;
}
/**
 * Tests whether the collection exists, not whether it holds elements; an empty but created
 * collection gives true.
 */
boolean hasAttribute() {
    return mAttributes != null;
}
/**
 * Drops the whole collection and its elements, so the next getAttributesCollection call starts
 * from an empty one.
 */
void freeAttributesCollection() {
    mAttributes = null;
}
/**
 * Same lazy pattern as the attributes: null until getChildNodesCollection or addData with role
 * "ChildNodes" creates it.
 */
private OrderedStateCollection mChildNodes= null;
OrderedStateCollection getChildNodesCollection()	 {
	if (mChildNodes == null) {
		mChildNodes = new OrderedStateCollection();
	}
	return mChildNodes;
}
boolean hasChildNode() {
    return mChildNodes != null;
}
void freeChildNodesCollection() {
    mChildNodes = null;
}
	/**
	 * Reference fields carry no has-flag; null means the relation is not set.
	 */
	private ReferenceManager.Reference mModelClassRef= null;
	private ReferenceManager.Reference mPrimaryAttributeRef= null;
	private ReferenceManager.Reference mStructureRef= null;
	private ReferenceManager.Reference mSupplyingRelationRoleRef= null;
	private ReferenceManager.Reference mSupplyFunctionRef= null;
	/**
	 * The superclass check runs first, and a false result there returns at once. This class then
	 * compares only its six property values. It does not compare has-flags, references or
	 * collections.
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}
		ContextNodeState otherObject= (ContextNodeState)object;
		// String.valueOf lets a null field compare without a NullPointerException. It also turns
		// booleans into "true" or "false", so every property goes through the same string
		// comparison.
		if (!String.valueOf(this.mCardinality).equals(String.valueOf(otherObject.mCardinality)))  {
      return false;
		}
		if (!String.valueOf(this.mCollectionType).equals(String.valueOf(otherObject.mCollectionType)))  {
      return false;
		}
		if (!String.valueOf(this.mInitializeLeadSelection).equals(String.valueOf(otherObject.mInitializeLeadSelection)))  {
      return false;
		}
		if (!String.valueOf(this.mSelection).equals(String.valueOf(otherObject.mSelection)))  {
      return false;
		}
		if (!String.valueOf(this.mSingleton).equals(String.valueOf(otherObject.mSingleton)))  {
      return false;
		}
		if (!String.valueOf(this.mTypedAccessRequired).equals(String.valueOf(otherObject.mTypedAccessRequired)))  {
      return false;
		}
		return true;
	}
	/**
	 * For each property that differs, records a delta carrying the other object's value, not this
	 * one's.
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject,object,compareService,isRootObject);
		ContextNodeState otherObject= (ContextNodeState)object;
		if (!String.valueOf(this.mCardinality).equals(String.valueOf(otherObject.mCardinality)))  {
      // The stored string is converted back to its enum through valueOf. Selection uses
      // CardinalityEnum as well, so both properties share one value set.
      compareService.addPropertyDelta(sourceObject,"cardinality",CardinalityEnum.valueOf(otherObject.mCardinality)); //$NON-NLS-1$
		}
		if (!String.valueOf(this.mCollectionType).equals(String.valueOf(otherObject.mCollectionType)))  {
      compareService.addPropertyDelta(sourceObject,"collectionType",CollectionTypeEnum.valueOf(otherObject.mCollectionType)); //$NON-NLS-1$
		}
		if (!String.valueOf(this.mInitializeLeadSelection).equals(String.valueOf(otherObject.mInitializeLeadSelection)))  {
      compareService.addPropertyDelta(sourceObject,"initializeLeadSelection",new Boolean(otherObject.mInitializeLeadSelection)); //$NON-NLS-1$
		}
		if (!String.valueOf(this.mSelection).equals(String.valueOf(otherObject.mSelection)))  {
      compareService.addPropertyDelta(sourceObject,"selection",CardinalityEnum.valueOf(otherObject.mSelection)); //$NON-NLS-1$
		}
		if (!String.valueOf(this.mSingleton).equals(String.valueOf(otherObject.mSingleton)))  {
      compareService.addPropertyDelta(sourceObject,"singleton",new Boolean(otherObject.mSingleton)); //$NON-NLS-1$
		}
		if (!String.valueOf(this.mTypedAccessRequired).equals(String.valueOf(otherObject.mTypedAccessRequired)))  {
      compareService.addPropertyDelta(sourceObject,"typedAccessRequired",new Boolean(otherObject.mTypedAccessRequired)); //$NON-NLS-1$
		}
	}
	/**
	 * Replaces both collections with new ones filled with clones of each element. The copy and the
	 * original then never share a list or an element state. Reference fields are not re-created
	 * here.
	 */
	public Object clone() throws CloneNotSupportedException	{
		ContextNodeState cloned = (ContextNodeState)super.clone();
	// A null collection stays null in the clone, which keeps hasAttribute and hasChildNode the
	// same as in the original.
	if (this.mAttributes != null) {
			cloned.mAttributes = new OrderedStateCollection();
			for(Iterator it = this.mAttributes.iterator(); it.hasNext(); ) {
				cloned.mAttributes.add(((ContextAttributeState)it.next()).clone());
			}
	}
	if (this.mChildNodes != null) {
			cloned.mChildNodes = new OrderedStateCollection();
			for(Iterator it = this.mChildNodes.iterator(); it.hasNext(); ) {
				cloned.mChildNodes.add(((AbstractContextNodeState)it.next()).clone());
			}
	}
	return cloned;
	}
	/**
	 * Of the five references, only the primary attribute and the supply function are cleared here.
	 * Model class, structure and supplying relation role are kept even when they point outside the
	 * copied set.
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
		if (this.mPrimaryAttributeRef != null) {
			// A reference is dropped only if it is resolvable and its reference string is absent
			// from innerObjectKeys. An UnresolvableReference is always kept.
			if (!(this.mPrimaryAttributeRef instanceof ReferenceManager.UnresolvableReference) && (!innerObjectKeys.contains(this.mPrimaryAttributeRef.toReferenceString()))) {
				this.mPrimaryAttributeRef = null;
			}
		}
		if (this.mSupplyFunctionRef != null) {
			if (!(this.mSupplyFunctionRef instanceof ReferenceManager.UnresolvableReference) && (!innerObjectKeys.contains(this.mSupplyFunctionRef.toReferenceString()))) {
				this.mSupplyFunctionRef = null;
			}
		}
	// Recursion lets every attribute and child node in the subtree prune its own references
	// against the same key list.
	if (this.mAttributes != null) {
	for(Iterator it = this.mAttributes.iterator(); it.hasNext(); )		 {
			((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
		}
	}
	if (this.mChildNodes != null) {
	for(Iterator it = this.mChildNodes.iterator(); it.hasNext(); )		 {
			((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
		}
	}
	}
	/**
	 * Renames this node first, using the new name the clipboard service assigned to its proxy
	 * reference. Then it runs the superclass step and finally handles the children.
	 */
	public void refactor(ClipboardService clipboardService) {
		// The proxy reference is cleared after use, so a second call keeps the name and skips the
		// rename.
		if (this.mProxyRef != null) {
			this.setName(clipboardService.getNewName(this.mProxyRef));
			this.mProxyRef = null;
		}
		super.refactor(clipboardService);
	if (this.mAttributes != null) {
	for(Iterator it = this.mAttributes.iterator(); it.hasNext(); ) {
			DevelopmentObjectState object= (DevelopmentObjectState)it.next();
			// Excluded children are removed through the iterator, which avoids a
			// concurrent-modification error. Every child that is kept is refactored recursively.
			if (clipboardService.isExcluded(object.getProxyReference())) {
				it.remove();
			} else {
				object.refactor(clipboardService);
			}
		}
	}
	if (this.mChildNodes != null) {
	for(Iterator it = this.mChildNodes.iterator(); it.hasNext(); ) {
			DevelopmentObjectState object= (DevelopmentObjectState)it.next();
			if (clipboardService.isExcluded(object.getProxyReference())) {
				it.remove();
			} else {
				object.refactor(clipboardService);
			}
		}
	}
	}
	/**
	 * Children are processed before this node's own references. Each reference then falls into one
	 * of three cases: excluded, inner or outer.
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys,clipboardService);
	if (this.mAttributes != null) {
	for(Iterator it = this.mAttributes.iterator(); it.hasNext(); )		 {
			((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys,clipboardService);
		}
	}
	if (this.mChildNodes != null) {
	for(Iterator it = this.mChildNodes.iterator(); it.hasNext(); )		 {
			((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys,clipboardService);
		}
	}
		// Excluded references are set to null. References whose string is in innerObjectKeys are
		// replaced by the clipboard service's result. Any other reference is left unchanged.
		if (this.mModelClassRef != null) {
		if (clipboardService.isExcluded(this.mModelClassRef)) {
			this.mModelClassRef = null;
		} else {
			if (innerObjectKeys.contains(this.mModelClassRef.toReferenceString()))
				this.mModelClassRef = clipboardService.refactor(this.mModelClassRef);
			}
		}
		if (this.mPrimaryAttributeRef != null) {
		if (clipboardService.isExcluded(this.mPrimaryAttributeRef)) {
			this.mPrimaryAttributeRef = null;
		} else {
			if (innerObjectKeys.contains(this.mPrimaryAttributeRef.toReferenceString()))
				this.mPrimaryAttributeRef = clipboardService.refactor(this.mPrimaryAttributeRef);
			}
		}
		if (this.mStructureRef != null) {
		if (clipboardService.isExcluded(this.mStructureRef)) {
			this.mStructureRef = null;
		} else {
			if (innerObjectKeys.contains(this.mStructureRef.toReferenceString()))
				this.mStructureRef = clipboardService.refactor(this.mStructureRef);
			}
		}
		if (this.mSupplyingRelationRoleRef != null) {
		if (clipboardService.isExcluded(this.mSupplyingRelationRoleRef)) {
			this.mSupplyingRelationRoleRef = null;
		} else {
			if (innerObjectKeys.contains(this.mSupplyingRelationRoleRef.toReferenceString()))
				this.mSupplyingRelationRoleRef = clipboardService.refactor(this.mSupplyingRelationRoleRef);
			}
		}
		if (this.mSupplyFunctionRef != null) {
		if (clipboardService.isExcluded(this.mSupplyFunctionRef)) {
			this.mSupplyFunctionRef = null;
		} else {
			if (innerObjectKeys.contains(this.mSupplyFunctionRef.toReferenceString()))
				this.mSupplyFunctionRef = clipboardService.refactor(this.mSupplyFunctionRef);
			}
		}
	}
	/**
	 * Returns true if the superclass or any non-null reference matches. A match needs this node's
	 * reference string to start with the given one.
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference ref) {
		if (super._hasReferencesToRefactor(ref)) {
			return true;
		}
		if (this.mModelClassRef != null) {
		// Uses a prefix match. If ref reads "A" and the model class reads "A.B", the result is
		// true. "AB" would also match, because no separator is checked.
		if (this.mModelClassRef.toReferenceString().startsWith(ref.toReferenceString())) {
			return true;
		}
		}
		if (this.mPrimaryAttributeRef != null) {
		if (this.mPrimaryAttributeRef.toReferenceString().startsWith(ref.toReferenceString())) {
			return true;
		}
		}
		if (this.mStructureRef != null) {
		if (this.mStructureRef.toReferenceString().startsWith(ref.toReferenceString())) {
			return true;
		}
		}
		if (this.mSupplyingRelationRoleRef != null) {
		if (this.mSupplyingRelationRoleRef.toReferenceString().startsWith(ref.toReferenceString())) {
			return true;
		}
		}
		if (this.mSupplyFunctionRef != null) {
		if (this.mSupplyFunctionRef.toReferenceString().startsWith(ref.toReferenceString())) {
			return true;
		}
		}
		return false;
	}
	/**
	 * Passes every non-null reference through the refactoring service and stores the returned
	 * reference. Unlike the clipboard methods, this does not recurse into attributes or child
	 * nodes.
	 */
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
		if (this.mModelClassRef != null) {
				this.mModelClassRef = refactoringService.refactor(this.mModelClassRef);
		}
		if (this.mPrimaryAttributeRef != null) {
				this.mPrimaryAttributeRef = refactoringService.refactor(this.mPrimaryAttributeRef);
		}
		if (this.mStructureRef != null) {
				this.mStructureRef = refactoringService.refactor(this.mStructureRef);
		}
		if (this.mSupplyingRelationRoleRef != null) {
				this.mSupplyingRelationRoleRef = refactoringService.refactor(this.mSupplyingRelationRoleRef);
		}
		if (this.mSupplyFunctionRef != null) {
				this.mSupplyFunctionRef = refactoringService.refactor(this.mSupplyFunctionRef);
		}
	}
	/**
	 * Assigns ref to the field whose relation name matches. Any name not handled here goes to the
	 * superclass.
	 */
	public void setReferenceVariable(Relation relation, ReferenceManager.Reference ref) {
		if (relation.getName().equals("ModelClass")) { //$NON-NLS-1$
			this.mModelClassRef = ref;
		} else if (relation.getName().equals("PrimaryAttribute")) { //$NON-NLS-1$
			this.mPrimaryAttributeRef = ref;
		} else if (relation.getName().equals("Structure")) { //$NON-NLS-1$
			this.mStructureRef = ref;
		} else if (relation.getName().equals("SupplyingRelationRole")) { //$NON-NLS-1$
			this.mSupplyingRelationRoleRef = ref;
		} else if (relation.getName().equals("SupplyFunction")) { //$NON-NLS-1$
			this.mSupplyFunctionRef = ref;
		} else {
			super.setReferenceVariable(relation,ref);
		}
	}
	/**
	 * This class adds no collection-valued references, so the result is whatever the superclass
	 * returns, or null.
	 */
	public MetamodelCollection getReferenceCollection(Relation relation) {
		MetamodelCollection result = super.getReferenceCollection(relation);
		if (result != null) {
			return result;
		}

		return null;
	}
	/**
	 * Adds nothing to the superclass answer; none of this class's single references are reported
	 * here.
	 */
	public boolean hasReference(Relation relation) {
		boolean result = super.hasReference(relation);
		if (result) {
			return true;
		}
		return false;
	}
	/**
	 * Stores the value without checking it; setProperty does the enum check before calling this.
	 */
	void setCardinality(String value) {
		this.mCardinality= value;
		this.mHasCardinality= true;
	}
	String getCardinality() {
		return this.mCardinality;
	}
	boolean hasCardinality() {
		return this.mHasCardinality;
	}
	void setCollectionType(String value) {
		this.mCollectionType= value;
		this.mHasCollectionType= true;
	}
	String getCollectionType() {
		return this.mCollectionType;
	}
	boolean hasCollectionType() {
		return this.mHasCollectionType;
	}
	void setInitializeLeadSelection(boolean value) {
		this.mInitializeLeadSelection= value;
		this.mHasInitializeLeadSelection= true;
	}
	boolean getInitializeLeadSelection() {
		return this.mInitializeLeadSelection;
	}
	boolean hasInitializeLeadSelection() {
		return this.mHasInitializeLeadSelection;
	}
	void setSelection(String value) {
		this.mSelection= value;
		this.mHasSelection= true;
	}
	String getSelection() {
		return this.mSelection;
	}
	boolean hasSelection() {
		return this.mHasSelection;
	}
	void setSingleton(boolean value) {
		this.mSingleton= value;
		this.mHasSingleton= true;
	}
	boolean getSingleton() {
		return this.mSingleton;
	}
	boolean hasSingleton() {
		return this.mHasSingleton;
	}
	void setTypedAccessRequired(boolean value) {
		this.mTypedAccessRequired= value;
		this.mHasTypedAccessRequired= true;
	}
	boolean getTypedAccessRequired() {
		return this.mTypedAccessRequired;
	}
	boolean hasTypedAccessRequired() {
		return this.mHasTypedAccessRequired;
	}
	/**
	 * The reference accessors have no has-flag; a setter given null makes the relation unset
	 * again.
	 */
	ReferenceManager.Reference getModelClass() {
		return this.mModelClassRef;
	}
	void setModelClass(ReferenceManager.Reference ref) {
		this.mModelClassRef= ref;
	}
	ReferenceManager.Reference getPrimaryAttribute() {
		return this.mPrimaryAttributeRef;
	}
	void setPrimaryAttribute(ReferenceManager.Reference ref) {
		this.mPrimaryAttributeRef= ref;
	}
	ReferenceManager.Reference getStructure() {
		return this.mStructureRef;
	}
	void setStructure(ReferenceManager.Reference ref) {
		this.mStructureRef= ref;
	}
	ReferenceManager.Reference getSupplyingRelationRole() {
		return this.mSupplyingRelationRoleRef;
	}
	void setSupplyingRelationRole(ReferenceManager.Reference ref) {
		this.mSupplyingRelationRoleRef= ref;
	}
	ReferenceManager.Reference getSupplyFunction() {
		return this.mSupplyFunctionRef;
	}
	void setSupplyFunction(ReferenceManager.Reference ref) {
		this.mSupplyFunctionRef= ref;
	}
	/**
	 * Expects a String value for each property this class handles; any other type fails the cast.
	 */
	public void setProperty(String property, Object object) {
		if (property.equals("cardinality")) { //$NON-NLS-1$
			// An enum property changes only when valueOf returns non-null. An unknown name is
			// ignored and leaves the value and its has-flag unchanged.
			if (CardinalityEnum.valueOf((String)object) != null) {
				this.setCardinality((String)object);
			}
		} else if (property.equals("collectionType")) { //$NON-NLS-1$
			if (CollectionTypeEnum.valueOf((String)object) != null) {
				this.setCollectionType((String)object);
			}
		} else if (property.equals("initializeLeadSelection")) { //$NON-NLS-1$
			// new Boolean(String) yields true only for "true" in any letter case. "yes", "" or
			// null give false, and the has-flag is still set.
			this.setInitializeLeadSelection(new Boolean((String)object));
		} else if (property.equals("selection")) { //$NON-NLS-1$
			if (CardinalityEnum.valueOf((String)object) != null) {
				this.setSelection((String)object);
			}
		} else if (property.equals("singleton")) { //$NON-NLS-1$
			this.setSingleton(new Boolean((String)object));
		} else if (property.equals("typedAccessRequired")) { //$NON-NLS-1$
			this.setTypedAccessRequired(new Boolean((String)object));
		} else {
			super.setProperty(property, object);
		}
	}
	/**
	 * Sorts loaded data by role name. Attributes and child nodes are appended to their lazily
	 * created collections, and the reference roles are cast to ReferenceManager.Reference.
	 */
	public void addData(String roleName, Object object) {
		// Checked before the role name, so an UnrecognizedState goes to addUnrecognizedData even
		// under a role this class knows.
		if (object instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, object);
		} else if (roleName.equals("Attributes")) { //$NON-NLS-1$
			this.getAttributesCollection().add(object);
		} else if (roleName.equals("ChildNodes")) { //$NON-NLS-1$
			this.getChildNodesCollection().add(object);
		} else if (roleName.equals("ModelClass")) { //$NON-NLS-1$
			this.setModelClass((ReferenceManager.Reference)object);
		} else if (roleName.equals("PrimaryAttribute")) { //$NON-NLS-1$
			this.setPrimaryAttribute((ReferenceManager.Reference)object);
		} else if (roleName.equals("Structure")) { //$NON-NLS-1$
			this.setStructure((ReferenceManager.Reference)object);
		} else if (roleName.equals("SupplyingRelationRole")) { //$NON-NLS-1$
			this.setSupplyingRelationRole((ReferenceManager.Reference)object);
		} else if (roleName.equals("SupplyFunction")) { //$NON-NLS-1$
			this.setSupplyFunction((ReferenceManager.Reference)object);
		} else {
			super.addData(roleName, object);		 
		}
	}
}

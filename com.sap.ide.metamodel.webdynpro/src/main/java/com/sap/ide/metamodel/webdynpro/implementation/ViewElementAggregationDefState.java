/*
 * Holds the stored state of an aggregation definition: scalar properties (bidirectional flag,
 * cardinality, deprecation value, parent name, singular name), two lazily created ordered child
 * collections (layout data definitions and tagged values), and four references to other objects.
 * Each scalar property is paired with an mHas flag that records whether it was explicitly set, so
 * a default value can be told apart from an assigned one. Loading goes through setProperty for
 * string-encoded attributes and addData for children and references. Equality and comparison look
 * only at the scalar values, while clone and the clipboard and refactoring methods first delegate
 * to the superclass and then descend into both child collections.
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
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;

import java.util.ArrayList;
import java.util.Iterator;

class ViewElementAggregationDefState extends CommonDevelopmentObjectState
{
	/**
	 * Each mHas flag starts false and becomes true only through the matching setter. For the two
	 * name properties, the unset methods clear it again, so callers can tell "never set" from "set
	 * to the default".
	 */
	private boolean mBidirectional = false;
	private boolean mHasBidirectional = false;
	/**
	 * Default cardinality that getCardinality returns while hasCardinality is still false.
	 */
	private String mCardinality = "_0_n";
	private boolean mHasCardinality = false;
	/**
	 * No initializer, so the value is the Java default 0 until setDeprecatedSince runs.
	 */
	private int mDeprecatedSince;
	private boolean mHasDeprecatedSince = false;
	private String mParentName = null;
	private boolean mHasParentName = false;
	private String mSingularName = null;
	private boolean mHasSingularName = false;

	/**
	 * Both child collections stay null until the first child is added or the collection is
	 * requested, which lets the has methods report whether a collection exists at all.
	 */
	private OrderedStateCollection mLayoutDataDefinitions = null;
	private OrderedStateCollection mTaggedValues = null;

	private ReferenceManager.Reference mDefaultElementClassRef = null;
	private ReferenceManager.Reference mDefaultLayoutDataDefinitionRef = null;
	private ReferenceManager.Reference mTargetClassRef = null;
	private ReferenceManager.Reference mTargetInterfaceRef = null;

	OrderedStateCollection getLayoutDataDefinitionsCollection() {
		if (mLayoutDataDefinitions == null)
			mLayoutDataDefinitions = new OrderedStateCollection();
		return mLayoutDataDefinitions;
	}

	/**
	 * Reports whether the collection object exists, not whether it holds elements: after a bare
	 * getLayoutDataDefinitionsCollection call this returns true for an empty collection.
	 */
	boolean hasLayoutDataDefinition() {
		return (mLayoutDataDefinitions != null);
	}

	/**
	 * Drops the collection so hasLayoutDataDefinition returns false again; the next get call
	 * creates a fresh empty one.
	 */
	void freeLayoutDataDefinitionsCollection() {
		mLayoutDataDefinitions = null;
	}

	OrderedStateCollection getTaggedValuesCollection() {
		if (mTaggedValues == null)
			mTaggedValues = new OrderedStateCollection();
		return mTaggedValues;
	}

	boolean hasTaggedValue() {
		return (mTaggedValues != null);
	}

	void freeTaggedValuesCollection() {
		mTaggedValues = null;
	}

	/**
	 * The superclass check runs first, and the cast then assumes the other state is the same
	 * class. String.valueOf turns a null name into the text "null", so two null names compare
	 * equal without an explicit null check. Neither the mHas flags, nor the child collections, nor
	 * the four references take part in the comparison.
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if (super.isEqualTo(object, isRootObject) == false)
			return false;
		ViewElementAggregationDefState other = (ViewElementAggregationDefState) object;
		if(String.valueOf(mBidirectional).equals(String.valueOf(other.mBidirectional)) == false)
			return false;
		if(String.valueOf(mCardinality).equals(String.valueOf(other.mCardinality)) == false)
			return false;
		if(String.valueOf(mDeprecatedSince).equals(String.valueOf(other.mDeprecatedSince)) == false)
			return false;
		if(String.valueOf(mParentName).equals(String.valueOf(other.mParentName)) == false)
			return false;
		if(String.valueOf(mSingularName).equals(String.valueOf(other.mSingularName)) == false)
			return false;
		return true;
	}

	/**
	 * Records one property delta for each scalar that differs, always carrying the other state's
	 * value. For example, if this state is not bidirectional and the other is, the delta
	 * "bidirectional" is added with Boolean true. Cardinality is passed through
	 * CardinalityEnum.valueOf, so the delta holds the enum rather than the raw string.
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object,
	            CompareService compareService, boolean isRootObject)
	{
		super.compareTo(sourceObject, object, compareService, isRootObject);
		ViewElementAggregationDefState other = (ViewElementAggregationDefState) object;

		if(String.valueOf(mBidirectional).equals(String.valueOf(other.mBidirectional)) == false)
			compareService.addPropertyDelta(sourceObject, "bidirectional", new Boolean(other.mBidirectional));
		if(String.valueOf(mCardinality).equals(String.valueOf(other.mCardinality)) == false)
			compareService.addPropertyDelta(sourceObject, "cardinality", CardinalityEnum.valueOf(other.mCardinality));
		if(String.valueOf(mDeprecatedSince).equals(String.valueOf(other.mDeprecatedSince)) == false)
			compareService.addPropertyDelta(sourceObject, "deprecatedSince", new Integer(other.mDeprecatedSince));
		if(String.valueOf(mParentName).equals(String.valueOf(other.mParentName)) == false)
			compareService.addPropertyDelta(sourceObject, "parentName", other.mParentName);
		if(String.valueOf(mSingularName).equals(String.valueOf(other.mSingularName)) == false)
			compareService.addPropertyDelta(sourceObject, "singularName", other.mSingularName);
	}

	/**
	 * After the superclass copy, each existing child collection is replaced by a new collection of
	 * cloned children, so the copy does not share child state objects with this one. The casts
	 * require layout data definition and tagged value elements; any other element type throws
	 * ClassCastException.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		ViewElementAggregationDefState copy = null;
		copy = (ViewElementAggregationDefState)super.clone();
		if(mLayoutDataDefinitions != null)
		{
			copy.mLayoutDataDefinitions = new OrderedStateCollection();
			for(Iterator it = mLayoutDataDefinitions.iterator(); it.hasNext();)
				copy.mLayoutDataDefinitions.add(((LayoutDataDefinitionState)it.next()).clone());
		}
		if(mTaggedValues != null)
		{
			copy.mTaggedValues = new OrderedStateCollection();
			for(Iterator it = mTaggedValues.iterator(); it.hasNext();)
				copy.mTaggedValues.add(((TaggedValueState)it.next()).clone());
		}
		return copy;
	}

	/**
	 * Among the four references, only the default layout data definition is dropped here, and only
	 * when it is resolvable and its reference string is not among the inner object keys. The other
	 * three references are left as they are. Children in both collections then apply the same rule
	 * themselves.
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);

		if(mDefaultLayoutDataDefinitionRef != null
				&& (mDefaultLayoutDataDefinitionRef instanceof ReferenceManager.UnresolvableReference) == false
				&& innerObjectKeys.contains(mDefaultLayoutDataDefinitionRef.toReferenceString()) == false)
			mDefaultLayoutDataDefinitionRef = null;
		if(mLayoutDataDefinitions != null) {
			for(Iterator it = mLayoutDataDefinitions.iterator(); it.hasNext();)
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
		}
		if(mTaggedValues != null) {
			for(Iterator it = mTaggedValues.iterator(); it.hasNext();)
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
		}
	}

	/**
	 * A pending proxy reference means this state was pasted: it takes its new name from the
	 * clipboard service, and the proxy is cleared so the rename happens once and before the
	 * superclass step.
	 */
	public void refactor(ClipboardService clipboardService) {
		if(mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);

		if(mLayoutDataDefinitions != null)
		{
			DevelopmentObjectState child = null;
			for(Iterator it = mLayoutDataDefinitions.iterator(); it.hasNext();)
			{
				child = (DevelopmentObjectState)it.next();
				// Removal goes through the iterator so the collection can shrink during the loop;
				// children that are not excluded refactor themselves recursively.
				if(clipboardService.isExcluded(child.getProxyReference()) == true)
					it.remove();
				else
					child.refactor(clipboardService);
			}
		}

		if(mTaggedValues != null)
		{
			DevelopmentObjectState child = null;
			for(Iterator it = mTaggedValues.iterator(); it.hasNext();)
			{
				child = (DevelopmentObjectState)it.next();
				if(clipboardService.isExcluded(child.getProxyReference()) == true)
					it.remove();
				else
					child.refactor(clipboardService);
			}
		}
	}

	/**
	 * Children are handled first. Then each of the four references follows the same three-way
	 * rule: an excluded target clears the reference, a target among the copied inner objects is
	 * replaced by the clipboard service's refactored reference, and any other target is kept
	 * unchanged.
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);

		if(mLayoutDataDefinitions != null)
		{
			for(Iterator it = mLayoutDataDefinitions.iterator(); it.hasNext();)
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		if(mTaggedValues != null)
		{
			for(Iterator it = mTaggedValues.iterator(); it.hasNext();)
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		if(mDefaultElementClassRef != null) {
			if(clipboardService.isExcluded(mDefaultElementClassRef) == true)
				mDefaultElementClassRef = null;
			else if(innerObjectKeys.contains(mDefaultElementClassRef.toReferenceString()) == true)
				mDefaultElementClassRef = clipboardService.refactor(mDefaultElementClassRef);
		}
		if(mDefaultLayoutDataDefinitionRef != null) {
			if(clipboardService.isExcluded(mDefaultLayoutDataDefinitionRef) == true)
				mDefaultLayoutDataDefinitionRef = null;
			else if(innerObjectKeys.contains(mDefaultLayoutDataDefinitionRef.toReferenceString()) == true)
				mDefaultLayoutDataDefinitionRef = clipboardService.refactor(mDefaultLayoutDataDefinitionRef);
		}
		if(mTargetClassRef != null) {
			if(clipboardService.isExcluded(mTargetClassRef) == true)
				mTargetClassRef = null;
			else if(innerObjectKeys.contains(mTargetClassRef.toReferenceString()) == true)
				mTargetClassRef = clipboardService.refactor(mTargetClassRef);
		}
		if(mTargetInterfaceRef != null) {
			if(clipboardService.isExcluded(mTargetInterfaceRef) == true)
				mTargetInterfaceRef = null;
			else if(innerObjectKeys.contains(mTargetInterfaceRef.toReferenceString()) == true)
				mTargetInterfaceRef = clipboardService.refactor(mTargetInterfaceRef);
		}
	}

	/**
	 * Matching is by string prefix, so a field matches whenever its reference string begins with
	 * the old one. For example, old "X" matches a field "X1" as well as "X". The superclass is
	 * checked first, and the method stops at the first hit.
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if(super._hasReferencesToRefactor(oldReference) == true)
			return true;
		if(mDefaultElementClassRef != null
				&& mDefaultElementClassRef.toReferenceString().startsWith(oldReference.toReferenceString()) == true)
			return true;
		if(mDefaultLayoutDataDefinitionRef != null
				&& mDefaultLayoutDataDefinitionRef.toReferenceString().startsWith(oldReference.toReferenceString()) == true)
			return true;
		if(mTargetClassRef != null
				&& mTargetClassRef.toReferenceString().startsWith(oldReference.toReferenceString()) == true)
			return true;
		if(mTargetInterfaceRef != null
				&& mTargetInterfaceRef.toReferenceString().startsWith(oldReference.toReferenceString()) == true)
			return true;
		return false;
	}

	/**
	 * Every non-null reference is handed to the service and replaced by its result, without any
	 * prior matching check.
	 */
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);

		if(mDefaultElementClassRef != null)
			mDefaultElementClassRef = refactoringService.refactor(mDefaultElementClassRef);
		if(mDefaultLayoutDataDefinitionRef != null)
			mDefaultLayoutDataDefinitionRef = refactoringService.refactor(mDefaultLayoutDataDefinitionRef);
		if(mTargetClassRef != null)
			mTargetClassRef = refactoringService.refactor(mTargetClassRef);
		if(mTargetInterfaceRef != null)
			mTargetInterfaceRef = refactoringService.refactor(mTargetInterfaceRef);
	}

	/**
	 * The relation name selects which single reference field to overwrite. Names not handled here
	 * fall through to the superclass.
	 */
	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
		if(relation.getName().equals("DefaultElementClass")){
			mDefaultElementClassRef = reference;
		}
		else if(relation.getName().equals("DefaultLayoutDataDefinition")){
			mDefaultLayoutDataDefinitionRef = reference;
		}
		else if(relation.getName().equals("TargetClass")){
			mTargetClassRef = reference;
		}
		else if(relation.getName().equals("TargetInterface")){
			mTargetInterfaceRef = reference;
		}
		else{
			super.setReferenceVariable(relation, reference);
		}
	}

	/**
	 * Adds no reference collections of its own, so it returns exactly what the superclass returns,
	 * including null.
	 */
	public MetamodelCollection getReferenceCollection(Relation relation) {
		MetamodelCollection collection = super.getReferenceCollection(relation);
		if (collection != null)
			return collection;
		return null;
	}

	/**
	 * Returns the superclass result unchanged; none of the four single references is consulted
	 * here.
	 */
	public boolean hasReference(Relation relation){
		boolean result = super.hasReference(relation);
		if(result == true)
			return true;
		return false;
	}

	void setBidirectional(boolean value)
	{
		mBidirectional = value;
		mHasBidirectional = true;
	}

	boolean getBidirectional()
	{
		return mBidirectional;
	}

	boolean hasBidirectional()
	{
		return mHasBidirectional;
	}

	/**
	 * No validation happens here; setProperty is where the cardinality string is checked against
	 * CardinalityEnum.
	 */
	void setCardinality(String value)
	{
		mCardinality = value;
		mHasCardinality = true;
	}

	String getCardinality()
	{
		return mCardinality;
	}

	boolean hasCardinality()
	{
		return mHasCardinality;
	}

	void setDeprecatedSince(int value)
	{
		mDeprecatedSince = value;
		mHasDeprecatedSince = true;
	}

	int getDeprecatedSince()
	{
		return mDeprecatedSince;
	}

	boolean hasDeprecatedSince()
	{
		return mHasDeprecatedSince;
	}

	/**
	 * Passing null is treated as unset, so hasParentName then returns false instead of reporting a
	 * null value as set.
	 */
	void setParentName(String value)
	{
		if(value == null)
			unsetParentName();
		else
		{
			mParentName = value;
			mHasParentName = true;
		}
	}

	String getParentName()
	{
		return mParentName;
	}

	boolean hasParentName()
	{
		return mHasParentName;
	}

	void unsetParentName()
	{
		mParentName = null;
		mHasParentName = false;
	}

	/**
	 * Same null rule as setParentName: null clears the value and the flag.
	 */
	void setSingularName(String value)
	{
		if(value == null)
			unsetSingularName();
		else
		{
			mSingularName = value;
			mHasSingularName = true;
		}
	}

	String getSingularName()
	{
		return mSingularName;
	}

	boolean hasSingularName()
	{
		return mHasSingularName;
	}

	void unsetSingularName()
	{
		mSingularName = null;
		mHasSingularName = false;
	}

	/**
	 * Unlike the scalar setters, the reference accessors keep no has flag; null itself means "not
	 * set".
	 */
	ReferenceManager.Reference getDefaultElementClass() {
		return mDefaultElementClassRef;
	}

	void setDefaultElementClass(ReferenceManager.Reference reference) {
		mDefaultElementClassRef = reference;
	}

	ReferenceManager.Reference getDefaultLayoutDataDefinition() {
		return mDefaultLayoutDataDefinitionRef;
	}

	void setDefaultLayoutDataDefinition(ReferenceManager.Reference reference) {
		mDefaultLayoutDataDefinitionRef = reference;
	}

	ReferenceManager.Reference getTargetClass() {
		return mTargetClassRef;
	}

	void setTargetClass(ReferenceManager.Reference reference) {
		mTargetClassRef = reference;
	}

	ReferenceManager.Reference getTargetInterface() {
		return mTargetInterfaceRef;
	}

	void setTargetInterface(ReferenceManager.Reference reference) {
		mTargetInterfaceRef = reference;
	}

	/**
	 * Values arrive as strings and are converted per property. Boolean parsing yields true only
	 * for "true" in any letter case, and every other text yields false. An unknown cardinality
	 * string makes CardinalityEnum.valueOf return null, and the value is then ignored. For
	 * deprecatedSince, a string such as "7" becomes 7, while non-numeric text throws
	 * NumberFormatException.
	 */
	public void setProperty(String propertyName, Object value)
	{
		if(propertyName.equals("bidirectional"))
			setBidirectional(new Boolean((String)value).booleanValue());
		else if(propertyName.equals("cardinality"))
		{
			if(CardinalityEnum.valueOf((String)value) != null)
				setCardinality((String)value);
		}
		else if(propertyName.equals("deprecatedSince"))
			setDeprecatedSince(new Integer((String)value).intValue());
		else if(propertyName.equals("name"))
			setName((String)value);
		else if(propertyName.equals("parentName"))
			setParentName((String)value);
		else if(propertyName.equals("singularName"))
			setSingularName((String)value);
		else
			super.setProperty(propertyName, value);
	}

	/**
	 * The UnrecognizedState check comes before the role checks, so such data is stored aside
	 * whatever its role. Children go into the lazily created collections in arrival order, and
	 * reference roles cast the data to a reference and overwrite the field.
	 */
	public void addData(String roleName, Object data)
	{
		if(data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		}
		else if(roleName.equals("LayoutDataDefinitions")) {
			getLayoutDataDefinitionsCollection().add(data);
		}
		else if(roleName.equals("TaggedValues")) {
			getTaggedValuesCollection().add(data);
		}
		else if(roleName.equals("DefaultElementClass")) {
			setDefaultElementClass((ReferenceManager.Reference)data);
		}
		else if(roleName.equals("DefaultLayoutDataDefinition")) {
			setDefaultLayoutDataDefinition((ReferenceManager.Reference)data);
		}
		else if(roleName.equals("TargetClass")) {
			setTargetClass((ReferenceManager.Reference)data);
		}
		else if(roleName.equals("TargetInterface")) {
			setTargetInterface((ReferenceManager.Reference)data);
		}
		else
			super.addData(roleName, data);
	}
}

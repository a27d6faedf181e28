/*
 * Holds the editable state of a control: a set of layout and display properties, each paired with
 * a flag that records whether it was explicitly set, plus a lazily created collection of
 * additional property states and a reference to a definition. Loaded data arrives through
 * setProperty, which converts string values and routes them to the typed setters, and through
 * addData, which sorts child data by role. isEqualTo and compareTo check the properties pairwise,
 * and compareTo also reports each difference to a CompareService. clone, the refactoring methods
 * and removeExternalReferences handle the definition reference and pass the work on to each
 * additional property state.
 */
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

class ControlState extends ConfigurationItemState {

	/**
	 * Each property has a default value and a companion mHas flag. The flag starts false and only
	 * the setters turn it on; the int and boolean properties have no unset method, so once set
	 * their flag stays true.
	 */
	private int mColspan = 1;

	private boolean mHasColspan = false;

	private String mDisable = "false";

	private boolean mHasDisable = false;

	private String mExplanation = null;

	private boolean mHasExplanation = false;

	/**
	 * Has no initializer, so it starts as false; mHasHasCRLF is its explicit-set flag.
	 */
	private boolean mHasCRLF;

	private boolean mHasHasCRLF = false;

	private String mHide = "false";

	private boolean mHasHide = false;

	private int mIndex = 0;

	private boolean mHasIndex = false;

	private String mLabel = null;

	private boolean mHasLabel = false;

	private String mMandatory = "false";

	private boolean mHasMandatory = false;

	/**
	 * mPos and mSize keep space-separated pairs as plain strings; unsetPos and unsetSize restore
	 * these exact defaults.
	 */
	private String mPos = "0 0";

	private boolean mHasPos = false;

	private String mReadOnly = "false";

	private boolean mHasReadOnly = false;

	private int mRowspan = 1;

	private boolean mHasRowspan = false;

	private String mSize = "100 14";

	private boolean mHasSize = false;

	private boolean mSortAllowed = true;

	private boolean mHasSortAllowed = false;

	private String mTab = "0";

	private boolean mHasTab = false;

	private String mTooltip = null;

	private boolean mHasTooltip = false;

	private boolean mWrap = true;

	private boolean mHasWrap = false;

	/**
	 * A null value means no additional properties exist yet. getAdditionalPropsCollection creates
	 * it on demand.
	 */
	private StateCollection mAdditionalProps = null;

	/**
	 * Set through setReferenceVariable for the "Definition" relation, through setDefinition, or by
	 * addData; removeExternalReferences and refactorInnerReferences may reset it to null.
	 */
	private ReferenceManager.Reference mDefinitionRef = null;

	/**
	 * Creates the collection on first use, so callers that only read should check
	 * hasAdditionalProp first to avoid creating an empty collection.
	 */
	StateCollection getAdditionalPropsCollection() {
		if (mAdditionalProps == null) {
			mAdditionalProps = new StateCollection();
		}
		return mAdditionalProps;
	}

	/**
	 * Tests only whether the collection exists, so it returns true for an empty collection that
	 * getAdditionalPropsCollection has already created.
	 */
	boolean hasAdditionalProp() {
		return (mAdditionalProps != null);
	}

	/**
	 * After this call, the next getAdditionalPropsCollection starts a fresh empty collection.
	 */
	void freeAdditionalPropsCollection() {
		mAdditionalProps = null;
	}

	/**
	 * The superclass check runs first. The cast then expects the other state to be a ControlState.
	 * Only the property values are compared; the mHas flags, additional properties and definition
	 * reference are not.
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}

		ControlState lState = (ControlState) object;
		// Each value is compared in its String.valueOf form, so two null strings are equal, and a
		// null label also equals a label holding the text "null"; for ints, 2 and 2 both become
		// "2".
		if (!String.valueOf(mColspan).equals(String.valueOf(lState.mColspan))) {
			return false;
		}
		if (!String.valueOf(mDisable).equals(String.valueOf(lState.mDisable))) {
			return false;
		}
		if (!String.valueOf(mExplanation).equals(String.valueOf(lState.mExplanation))) {
			return false;
		}
		if (!String.valueOf(mHasCRLF).equals(String.valueOf(lState.mHasCRLF))) {
			return false;
		}
		if (!String.valueOf(mHide).equals(String.valueOf(lState.mHide))) {
			return false;
		}
		if (!String.valueOf(mIndex).equals(String.valueOf(lState.mIndex))) {
			return false;
		}
		if (!String.valueOf(mLabel).equals(String.valueOf(lState.mLabel))) {
			return false;
		}
		if (!String.valueOf(mMandatory).equals(String.valueOf(lState.mMandatory))) {
			return false;
		}
		if (!String.valueOf(mPos).equals(String.valueOf(lState.mPos))) {
			return false;
		}
		if (!String.valueOf(mReadOnly).equals(String.valueOf(lState.mReadOnly))) {
			return false;
		}
		if (!String.valueOf(mRowspan).equals(String.valueOf(lState.mRowspan))) {
			return false;
		}
		if (!String.valueOf(mSize).equals(String.valueOf(lState.mSize))) {
			return false;
		}
		if (!String.valueOf(mSortAllowed).equals(String.valueOf(lState.mSortAllowed))) {
			return false;
		}
		if (!String.valueOf(mTab).equals(String.valueOf(lState.mTab))) {
			return false;
		}
		if (!String.valueOf(mTooltip).equals(String.valueOf(lState.mTooltip))) {
			return false;
		}
		if (!String.valueOf(mWrap).equals(String.valueOf(lState.mWrap))) {
			return false;
		}

		return true;
	}

	/**
	 * Each property whose String.valueOf forms differ adds one delta under its property name,
	 * carrying the other state's value; int and boolean values are boxed first.
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);

		ControlState lState = (ControlState) object;
		if (!String.valueOf(mColspan).equals(String.valueOf(lState.mColspan))) {
			// Example: this colspan 1 and other colspan 3 give "1" versus "3", so a "colspan"
			// delta with Integer 3 is recorded.
			compareService.addPropertyDelta(sourceObject, "colspan", new Integer(lState.mColspan));
		}
		if (!String.valueOf(mDisable).equals(String.valueOf(lState.mDisable))) {
			compareService.addPropertyDelta(sourceObject, "disable", lState.mDisable);
		}
		if (!String.valueOf(mExplanation).equals(String.valueOf(lState.mExplanation))) {
			compareService.addPropertyDelta(sourceObject, "explanation", lState.mExplanation);
		}
		if (!String.valueOf(mHasCRLF).equals(String.valueOf(lState.mHasCRLF))) {
			compareService.addPropertyDelta(sourceObject, "hasCRLF", new Boolean(lState.mHasCRLF));
		}
		if (!String.valueOf(mHide).equals(String.valueOf(lState.mHide))) {
			compareService.addPropertyDelta(sourceObject, "hide", lState.mHide);
		}
		if (!String.valueOf(mIndex).equals(String.valueOf(lState.mIndex))) {
			compareService.addPropertyDelta(sourceObject, "index", new Integer(lState.mIndex));
		}
		if (!String.valueOf(mLabel).equals(String.valueOf(lState.mLabel))) {
			compareService.addPropertyDelta(sourceObject, "label", lState.mLabel);
		}
		if (!String.valueOf(mMandatory).equals(String.valueOf(lState.mMandatory))) {
			compareService.addPropertyDelta(sourceObject, "mandatory", lState.mMandatory);
		}
		if (!String.valueOf(mPos).equals(String.valueOf(lState.mPos))) {
			compareService.addPropertyDelta(sourceObject, "pos", lState.mPos);
		}
		if (!String.valueOf(mReadOnly).equals(String.valueOf(lState.mReadOnly))) {
			compareService.addPropertyDelta(sourceObject, "readOnly", lState.mReadOnly);
		}
		if (!String.valueOf(mRowspan).equals(String.valueOf(lState.mRowspan))) {
			compareService.addPropertyDelta(sourceObject, "rowspan", new Integer(lState.mRowspan));
		}
		if (!String.valueOf(mSize).equals(String.valueOf(lState.mSize))) {
			compareService.addPropertyDelta(sourceObject, "size", lState.mSize);
		}
		if (!String.valueOf(mSortAllowed).equals(String.valueOf(lState.mSortAllowed))) {
			compareService.addPropertyDelta(sourceObject, "sortAllowed", new Boolean(lState.mSortAllowed));
		}
		if (!String.valueOf(mTab).equals(String.valueOf(lState.mTab))) {
			compareService.addPropertyDelta(sourceObject, "tab", lState.mTab);
		}
		if (!String.valueOf(mTooltip).equals(String.valueOf(lState.mTooltip))) {
			compareService.addPropertyDelta(sourceObject, "tooltip", lState.mTooltip);
		}
		if (!String.valueOf(mWrap).equals(String.valueOf(lState.mWrap))) {
			compareService.addPropertyDelta(sourceObject, "wrap", new Boolean(lState.mWrap));
		}
	}

	/**
	 * super.clone copies the fields, including mDefinitionRef. The additional properties get a new
	 * collection filled with clones of each element, so the copy does not share that collection.
	 * Every element must be a ControlPropertiesState, or the cast fails.
	 */
	public Object clone() throws CloneNotSupportedException {
		ControlState lState = (ControlState) super.clone();
		if (mAdditionalProps != null) {
			lState.mAdditionalProps = new StateCollection();
			Iterator it = mAdditionalProps.iterator();
			while (it.hasNext()) {
				lState.mAdditionalProps.add(((ControlPropertiesState) it.next()).clone());
			}
		}
		return lState;
	}

	/**
	 * Drops the definition reference unless its reference string appears in innerObjectKeys. A
	 * reference of type UnresolvableReference is kept as it is. Each additional property state
	 * then prunes its own references.
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
		if ((mDefinitionRef != null) && (!(mDefinitionRef instanceof ReferenceManager.UnresolvableReference))) {
			if (!innerObjectKeys.contains(mDefinitionRef.toReferenceString())) {
				mDefinitionRef = null;
			}
		}
		if (mAdditionalProps != null) {
			Iterator it = mAdditionalProps.iterator();
			while (it.hasNext()) {
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
	}

	/**
	 * If a proxy reference is present, the control is first renamed to the clipboard service's new
	 * name for it, and the reference is cleared; this happens before the superclass step runs.
	 */
	public void refactor(ClipboardService clipboardService) {
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
		if (mAdditionalProps != null) {
			Iterator it = mAdditionalProps.iterator();
			// Excluded child states are removed through the iterator, so the loop can continue
			// without a concurrent modification error; the remaining children are refactored in
			// turn.
			while (it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				if (clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
		}
	}

	/**
	 * Children are handled first. Then the definition reference is set to null if the clipboard
	 * excludes it, replaced by the clipboard's refactored reference if its string is among
	 * innerObjectKeys, and otherwise left unchanged.
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		if (mAdditionalProps != null) {
			Iterator it = mAdditionalProps.iterator();
			while (it.hasNext()) {
				((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		if (mDefinitionRef != null) {
			if (clipboardService.isExcluded(mDefinitionRef)) {
				mDefinitionRef = null;
			} else {
				if (innerObjectKeys.contains(mDefinitionRef.toReferenceString())) {
					mDefinitionRef = clipboardService.refactor(mDefinitionRef);
				}
			}
		}
	}

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}
		// This is a string prefix test. Example: an old reference "A/B" matches a definition
		// "A/B/C", and also "A/BC".
		if ((mDefinitionRef != null) && (mDefinitionRef.toReferenceString().startsWith(oldReference.toReferenceString()))) {
			return true;
		}
		return false;
	}

	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
		if (mDefinitionRef != null) {
			// Replaces the definition reference with whatever the refactoring service returns for
			// it.
			mDefinitionRef = refactoringService.refactor(mDefinitionRef);
		}
	}

	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
		// Only the "Definition" relation is stored here; any other relation name goes to the
		// superclass.
		if (relation.getName().equals("Definition")) {
			mDefinitionRef = reference;
		} else {
			super.setReferenceVariable(relation, reference);
		}
	}

	public MetamodelCollection getReferenceCollection(Relation relation) {
		// Both branches return the superclass result; this class adds no reference collection of
		// its own.
		MetamodelCollection lCollection = super.getReferenceCollection(relation);
		if (lCollection != null) {
			return lCollection;
		}
		return null;
	}

	public boolean hasReference(Relation relation) {
		// Gives the same answer as the superclass.
		boolean result = super.hasReference(relation);
		if (result) {
			return true;
		}
		return false;
	}

	/**
	 * Any int is accepted without a range check, including zero or negative spans.
	 */
	void setColspan(int value) {
		mColspan = value;
		mHasColspan = true;
	}

	int getColspan() {
		return mColspan;
	}

	boolean hasColspan() {
		return mHasColspan;
	}

	/**
	 * A null string does not store null; it goes through unsetDisable, which restores the default
	 * "false" and clears the flag. Every String setter in this class follows this pattern.
	 */
	void setDisable(String value) {
		if (value == null) {
			unsetDisable();
			return;
		}
		mDisable = value;
		mHasDisable = true;
	}

	String getDisable() {
		return mDisable;
	}

	boolean hasDisable() {
		return mHasDisable;
	}

	/**
	 * Restores the field initializer's value, so hasDisable again reports false.
	 */
	void unsetDisable() {
		mDisable = "false";
		mHasDisable = false;
	}

	void setExplanation(String value) {
		if (value == null) {
			unsetExplanation();
			return;
		}
		mExplanation = value;
		mHasExplanation = true;
	}

	String getExplanation() {
		return mExplanation;
	}

	boolean hasExplanation() {
		return mHasExplanation;
	}

	void unsetExplanation() {
		mExplanation = null;
		mHasExplanation = false;
	}

	/**
	 * Sets mHasHasCRLF, not mHasCRLF, as the explicit-set flag.
	 */
	void setHasCRLF(boolean value) {
		mHasCRLF = value;
		mHasHasCRLF = true;
	}

	boolean getHasCRLF() {
		return mHasCRLF;
	}

	boolean hasHasCRLF() {
		return mHasHasCRLF;
	}

	void setHide(String value) {
		if (value == null) {
			unsetHide();
			return;
		}
		mHide = value;
		mHasHide = true;
	}

	String getHide() {
		return mHide;
	}

	boolean hasHide() {
		return mHasHide;
	}

	void unsetHide() {
		mHide = "false";
		mHasHide = false;
	}

	/**
	 * Like the other int setters, this always marks the index as set, even when the value equals
	 * the default 0.
	 */
	void setIndex(int value) {
		mIndex = value;
		mHasIndex = true;
	}

	int getIndex() {
		return mIndex;
	}

	boolean hasIndex() {
		return mHasIndex;
	}

	void setLabel(String value) {
		if (value == null) {
			unsetLabel();
			return;
		}
		mLabel = value;
		mHasLabel = true;
	}

	String getLabel() {
		return mLabel;
	}

	boolean hasLabel() {
		return mHasLabel;
	}

	/**
	 * Unlike the "false"-valued properties, label, explanation and tooltip go back to null when
	 * unset.
	 */
	void unsetLabel() {
		mLabel = null;
		mHasLabel = false;
	}

	void setMandatory(String value) {
		if (value == null) {
			unsetMandatory();
			return;
		}
		mMandatory = value;
		mHasMandatory = true;
	}

	String getMandatory() {
		return mMandatory;
	}

	boolean hasMandatory() {
		return mHasMandatory;
	}

	void unsetMandatory() {
		mMandatory = "false";
		mHasMandatory = false;
	}

	void setPos(String value) {
		if (value == null) {
			unsetPos();
			return;
		}
		mPos = value;
		mHasPos = true;
	}

	String getPos() {
		return mPos;
	}

	boolean hasPos() {
		return mHasPos;
	}

	/**
	 * Restores the "0 0" default.
	 */
	void unsetPos() {
		mPos = "0 0";
		mHasPos = false;
	}

	void setReadOnly(String value) {
		if (value == null) {
			unsetReadOnly();
			return;
		}
		mReadOnly = value;
		mHasReadOnly = true;
	}

	String getReadOnly() {
		return mReadOnly;
	}

	boolean hasReadOnly() {
		return mHasReadOnly;
	}

	void unsetReadOnly() {
		mReadOnly = "false";
		mHasReadOnly = false;
	}

	void setRowspan(int value) {
		mRowspan = value;
		mHasRowspan = true;
	}

	int getRowspan() {
		return mRowspan;
	}

	boolean hasRowspan() {
		return mHasRowspan;
	}

	void setSize(String value) {
		if (value == null) {
			unsetSize();
			return;
		}
		mSize = value;
		mHasSize = true;
	}

	String getSize() {
		return mSize;
	}

	boolean hasSize() {
		return mHasSize;
	}

	/**
	 * Restores the "100 14" default.
	 */
	void unsetSize() {
		mSize = "100 14";
		mHasSize = false;
	}

	/**
	 * sortAllowed and wrap default to true, so setting them to true still changes only the flag.
	 */
	void setSortAllowed(boolean value) {
		mSortAllowed = value;
		mHasSortAllowed = true;
	}

	boolean getSortAllowed() {
		return mSortAllowed;
	}

	boolean hasSortAllowed() {
		return mHasSortAllowed;
	}

	void setTab(String value) {
		if (value == null) {
			unsetTab();
			return;
		}
		mTab = value;
		mHasTab = true;
	}

	String getTab() {
		return mTab;
	}

	boolean hasTab() {
		return mHasTab;
	}

	void unsetTab() {
		mTab = "0";
		mHasTab = false;
	}

	void setTooltip(String value) {
		if (value == null) {
			unsetTooltip();
			return;
		}
		mTooltip = value;
		mHasTooltip = true;
	}

	String getTooltip() {
		return mTooltip;
	}

	boolean hasTooltip() {
		return mHasTooltip;
	}

	void unsetTooltip() {
		mTooltip = null;
		mHasTooltip = false;
	}

	void setWrap(boolean value) {
		mWrap = value;
		mHasWrap = true;
	}

	boolean getWrap() {
		return mWrap;
	}

	boolean hasWrap() {
		return mHasWrap;
	}

	/**
	 * May return null if no definition was added, or if a removal or exclusion pass cleared it.
	 */
	ReferenceManager.Reference getDefinition() {
		return mDefinitionRef;
	}

	/**
	 * No explicit-set flag exists for the definition; null is stored as given.
	 */
	void setDefinition(ReferenceManager.Reference reference) {
		mDefinitionRef = reference;
	}

	/**
	 * Values are expected as Strings, so any other type fails the cast. For int properties, new
	 * Integer(String) throws NumberFormatException on null or non-numeric text such as "abc". A
	 * null value for a String property unsets it.
	 */
	public void setProperty(String propertyName, Object value) {
		if (propertyName.equals("colspan")) {
			// Example: the value "3" becomes colspan 3 and marks colspan as set.
			setColspan(new Integer((String) value));
		} else if (propertyName.equals("disable")) {
			setDisable((String) value);
		} else if (propertyName.equals("explanation")) {
			setExplanation((String) value);
		} else if (propertyName.equals("hasCRLF")) {
			// new Boolean(String) yields true only for "true" in any letter case. So "TRUE" gives
			// true, while "yes" or null give false, and the flag is still set.
			setHasCRLF(new Boolean((String) value));
		} else if (propertyName.equals("hide")) {
			setHide((String) value);
		} else if (propertyName.equals("index")) {
			setIndex(new Integer((String) value));
		} else if (propertyName.equals("label")) {
			setLabel((String) value);
		} else if (propertyName.equals("mandatory")) {
			setMandatory((String) value);
		} else if (propertyName.equals("pos")) {
			setPos((String) value);
		} else if (propertyName.equals("readOnly")) {
			setReadOnly((String) value);
		} else if (propertyName.equals("rowspan")) {
			setRowspan(new Integer((String) value));
		} else if (propertyName.equals("size")) {
			setSize((String) value);
		} else if (propertyName.equals("sortAllowed")) {
			setSortAllowed(new Boolean((String) value));
		} else if (propertyName.equals("tab")) {
			setTab((String) value);
		} else if (propertyName.equals("tooltip")) {
			setTooltip((String) value);
		} else if (propertyName.equals("wrap")) {
			setWrap(new Boolean((String) value));
		} else {
			// Names not handled here, compared case-sensitively, fall through to the superclass.
			super.setProperty(propertyName, value);
		}
	}

	public void addData(String roleName, Object data) {
		// The UnrecognizedState check comes before the role checks, so such data is kept as
		// unrecognized whatever its role name.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else if (roleName.equals("AdditionalProps")) {
			// Appends to the collection and creates it on the first addition.
			getAdditionalPropsCollection().add(data);
		} else if (roleName.equals("Definition")) {
			// The data must be a ReferenceManager.Reference; it replaces any earlier definition.
			setDefinition((ReferenceManager.Reference) data);
		} else {
			super.addData(roleName, data);
		}
	}
}

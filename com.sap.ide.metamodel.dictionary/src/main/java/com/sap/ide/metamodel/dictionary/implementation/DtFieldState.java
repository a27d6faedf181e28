/*
 * Holds the stored state of a dictionary field: optional string and numeric properties, each
 * paired with a flag that records whether it was set, two references (RefField and
 * ReferencedType), and a lazily created collection of type-info child states. Loading goes through
 * setProperty, which parses string values into the typed setters, and addData, which routes
 * children and references by role name. isEqualTo and compareTo walk the same property list,
 * comparing string forms. clone deep-copies the type-info children. The refactor methods rewrite,
 * keep or drop references and children during clipboard copies and reference refactoring.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.dictionary.datatype.BooleanEnum;
import com.sap.ide.metamodel.dictionary.datatype.FieldTypeEnum;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

class DtFieldState extends DtStructureElementState {
	private String mBackendName = null;
	private boolean mHasBackendName = false;
	private String mBuiltInType = null;
	private boolean mHasBuiltInType = false;
	private String mDbDefault = null;
	private boolean mHasDbDefault = false;
	/**
	 * Starts as "simple" with mHasFieldType false, so getFieldType returns this default while
	 * hasFieldType reports that nothing was set explicitly.
	 */
	private String mFieldType = "simple";
	private boolean mHasFieldType = false;
	/**
	 * Like the other int properties, this has no unset method; once a setter runs, its flag stays
	 * true for the life of the state.
	 */
	private int mFractionDigits;
	private boolean mHasFractionDigits = false;
	private String mGroup = null;
	private boolean mHasGroup = false;
	private String mJdbcTypeName = null;
	private boolean mHasJdbcTypeName = false;
	private int mLength;
	private boolean mHasLength = false;
	/**
	 * Starts as "not_set" with its flag false; only setNotNull, or setProperty with a value
	 * BooleanEnum accepts, changes it.
	 */
	private String mNotNull = "not_set";
	private boolean mHasNotNull = false;
	private boolean mRefNormalized;
	private boolean mHasRefNormalized = false;
	private int mTotalDigits;
	private boolean mHasTotalDigits = false;
	/**
	 * Null until the first add or an explicit get, which lets hasTypeInfo tell "never created"
	 * apart from "created".
	 */
	private StateCollection mTypeInfos = null;
	private ReferenceManager.Reference mRefFieldRef = null;
	private ReferenceManager.Reference mReferencedTypeRef = null;

	/**
	 * Creates the collection on first call, so any caller, including addData, can add to the
	 * result without a null check.
	 */
	StateCollection getTypeInfosCollection() {
		if (mTypeInfos == null) {
			mTypeInfos = new StateCollection();
		}
		return mTypeInfos;
	}

	/**
	 * True once the collection exists, even if it is empty; this is not a count of type infos.
	 */
	boolean hasTypeInfo() {
		return mTypeInfos != null;
	}

	/**
	 * Dropping the collection makes hasTypeInfo false again; the next getTypeInfosCollection call
	 * starts a fresh, empty one.
	 */
	void freeTypeInfosCollection() {
		mTypeInfos = null;
	}

	/**
	 * Compares only property values through String.valueOf, so two nulls match without a
	 * NullPointerException, and ints compare by text (length 10 against 10 gives "10" equals
	 * "10"). Flags, references and type infos are not compared here. The argument must be a
	 * DtFieldState, or the cast throws.
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}
		DtFieldState lState = (DtFieldState) object;
		if (!String.valueOf(mBackendName).equals(String.valueOf(lState.mBackendName))) {
			return false;
		}
		if (!String.valueOf(mBuiltInType).equals(String.valueOf(lState.mBuiltInType))) {
			return false;
		}
		if (!String.valueOf(mDbDefault).equals(String.valueOf(lState.mDbDefault))) {
			return false;
		}
		if (!String.valueOf(mFieldType).equals(String.valueOf(lState.mFieldType))) {
			return false;
		}
		if (!String.valueOf(mFractionDigits).equals(String.valueOf(lState.mFractionDigits))) {
			return false;
		}
		if (!String.valueOf(mGroup).equals(String.valueOf(lState.mGroup))) {
			return false;
		}
		if (!String.valueOf(mJdbcTypeName).equals(String.valueOf(lState.mJdbcTypeName))) {
			return false;
		}
		if (!String.valueOf(mLength).equals(String.valueOf(lState.mLength))) {
			return false;
		}
		if (!String.valueOf(mNotNull).equals(String.valueOf(lState.mNotNull))) {
			return false;
		}
		if (!String.valueOf(mRefNormalized).equals(String.valueOf(lState.mRefNormalized))) {
			return false;
		}
		if (!String.valueOf(mTotalDigits).equals(String.valueOf(lState.mTotalDigits))) {
			return false;
		}
		return true;
	}

	/**
	 * For each property whose string form differs, records a delta carrying the other state's
	 * value. fieldType and notNull go through their enum types, and the numeric and boolean values
	 * are boxed, so the delta holds typed objects rather than raw strings.
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
		DtFieldState lState = (DtFieldState) object;
		if (!String.valueOf(mBackendName).equals(String.valueOf(lState.mBackendName))) {
			compareService.addPropertyDelta(sourceObject, "backendName", lState.mBackendName);
		}
		if (!String.valueOf(mBuiltInType).equals(String.valueOf(lState.mBuiltInType))) {
			compareService.addPropertyDelta(sourceObject, "builtInType", lState.mBuiltInType);
		}
		if (!String.valueOf(mDbDefault).equals(String.valueOf(lState.mDbDefault))) {
			compareService.addPropertyDelta(sourceObject, "dbDefault", lState.mDbDefault);
		}
		if (!String.valueOf(mFieldType).equals(String.valueOf(lState.mFieldType))) {
			compareService.addPropertyDelta(sourceObject, "fieldType", FieldTypeEnum.valueOf(lState.mFieldType));
		}
		if (!String.valueOf(mFractionDigits).equals(String.valueOf(lState.mFractionDigits))) {
			compareService.addPropertyDelta(sourceObject, "fractionDigits", new Integer(lState.mFractionDigits));
		}
		if (!String.valueOf(mGroup).equals(String.valueOf(lState.mGroup))) {
			compareService.addPropertyDelta(sourceObject, "group", lState.mGroup);
		}
		if (!String.valueOf(mJdbcTypeName).equals(String.valueOf(lState.mJdbcTypeName))) {
			compareService.addPropertyDelta(sourceObject, "jdbcTypeName", lState.mJdbcTypeName);
		}
		if (!String.valueOf(mLength).equals(String.valueOf(lState.mLength))) {
			compareService.addPropertyDelta(sourceObject, "length", new Integer(lState.mLength));
		}
		if (!String.valueOf(mNotNull).equals(String.valueOf(lState.mNotNull))) {
			compareService.addPropertyDelta(sourceObject, "notNull", BooleanEnum.valueOf(lState.mNotNull));
		}
		if (!String.valueOf(mRefNormalized).equals(String.valueOf(lState.mRefNormalized))) {
			compareService.addPropertyDelta(sourceObject, "refNormalized", new Boolean(lState.mRefNormalized));
		}
		if (!String.valueOf(mTotalDigits).equals(String.valueOf(lState.mTotalDigits))) {
			compareService.addPropertyDelta(sourceObject, "totalDigits", new Integer(lState.mTotalDigits));
		}
	}

	/**
	 * The superclass clone is shallow, so without this step both copies would share one mutable
	 * type-info collection. A new collection is filled with a clone of each child; the reference
	 * fields are not replaced here.
	 */
	public Object clone() throws CloneNotSupportedException {
		DtFieldState lState = (DtFieldState) super.clone();
		if (mTypeInfos != null) {
			lState.mTypeInfos = new StateCollection();
			for (Iterator it = mTypeInfos.iterator(); it.hasNext();) {
				lState.mTypeInfos.add(((DtDbTypeInfoState) it.next()).clone());
			}
		}
		return lState;
	}

	/**
	 * Clears RefField when its target is not one of the copied inner objects, but keeps
	 * unresolvable references as they are. ReferencedType is not touched. Each type-info child
	 * then prunes its own references.
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
		if (mRefFieldRef != null && !(mRefFieldRef instanceof ReferenceManager.UnresolvableReference) && !innerObjectKeys.contains(mRefFieldRef.toReferenceString())) {
			mRefFieldRef = null;
		}
		if (mTypeInfos != null) {
			for (Iterator it = mTypeInfos.iterator(); it.hasNext();) {
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
	}

	/**
	 * Takes the new name from the clipboard service before the superclass runs, then drops the
	 * proxy reference so the rename is not applied twice.
	 */
	public void refactor(ClipboardService clipboardService) {
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
		if (mTypeInfos != null) {
			for (Iterator it = mTypeInfos.iterator(); it.hasNext();) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				// Excluded children are removed through the iterator, which avoids a
				// ConcurrentModificationException while iterating; the remaining children refactor
				// themselves.
				if (clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
		}
	}

	/**
	 * Children go first, then each reference follows three cases: excluded ones are cleared, ones
	 * that point inside the copied set are remapped by the clipboard service, and references to
	 * outside objects are kept unchanged.
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		if (mTypeInfos != null) {
			for (Iterator it = mTypeInfos.iterator(); it.hasNext();) {
				((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		if (mRefFieldRef != null) {
			if (clipboardService.isExcluded(mRefFieldRef)) {
				mRefFieldRef = null;
			} else if (innerObjectKeys.contains(mRefFieldRef.toReferenceString())) {
				mRefFieldRef = clipboardService.refactor(mRefFieldRef);
			}
		}
		if (mReferencedTypeRef != null) {
			if (clipboardService.isExcluded(mReferencedTypeRef)) {
				mReferencedTypeRef = null;
			} else if (innerObjectKeys.contains(mReferencedTypeRef.toReferenceString())) {
				mReferencedTypeRef = clipboardService.refactor(mReferencedTypeRef);
			}
		}
	}

	/**
	 * Uses a prefix match, so a reference whose string begins with the old reference's string also
	 * counts; for example, an old reference "X" matches "X" and "X/Y". The superclass result is
	 * checked first and short-circuits.
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}
		if (mRefFieldRef != null && mRefFieldRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
			return true;
		}
		if (mReferencedTypeRef != null && mReferencedTypeRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
			return true;
		}
		return false;
	}

	/**
	 * Both references are always passed to the service when non-null; the service decides whether
	 * the returned reference differs.
	 */
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
		if (mRefFieldRef != null) {
			mRefFieldRef = refactoringService.refactor(mRefFieldRef);
		}
		if (mReferencedTypeRef != null) {
			mReferencedTypeRef = refactoringService.refactor(mReferencedTypeRef);
		}
	}

	/**
	 * Matches on the relation name; any relation other than these two is left to the superclass.
	 */
	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
		if (relation.getName().equals("RefField")) {
			mRefFieldRef = reference;
		} else if (relation.getName().equals("ReferencedType")) {
			mReferencedTypeRef = reference;
		} else {
			super.setReferenceVariable(relation, reference);
		}
	}

	/**
	 * Adds no collections of its own, so the result is always the superclass result, null
	 * included.
	 */
	public MetamodelCollection getReferenceCollection(Relation relation) {
		MetamodelCollection lCollection = super.getReferenceCollection(relation);
		if (lCollection != null) {
			return lCollection;
		}
		return null;
	}

	/**
	 * Reports exactly what the superclass reports; the two single-valued references here are not
	 * counted.
	 */
	public boolean hasReference(Relation relation) {
		boolean result = super.hasReference(relation);
		if (result) {
			return true;
		}
		return false;
	}

	/**
	 * A null value acts as an unset, clearing both the value and its flag; the other string
	 * setters with an unset method follow the same pattern.
	 */
	void setBackendName(String value) {
		if (value == null) {
			unsetBackendName();
		} else {
			mBackendName = value;
			mHasBackendName = true;
		}
	}

	String getBackendName() {
		return mBackendName;
	}

	boolean hasBackendName() {
		return mHasBackendName;
	}

	void unsetBackendName() {
		mBackendName = null;
		mHasBackendName = false;
	}

	void setBuiltInType(String value) {
		if (value == null) {
			unsetBuiltInType();
		} else {
			mBuiltInType = value;
			mHasBuiltInType = true;
		}
	}

	String getBuiltInType() {
		return mBuiltInType;
	}

	boolean hasBuiltInType() {
		return mHasBuiltInType;
	}

	void unsetBuiltInType() {
		mBuiltInType = null;
		mHasBuiltInType = false;
	}

	void setDbDefault(String value) {
		if (value == null) {
			unsetDbDefault();
		} else {
			mDbDefault = value;
			mHasDbDefault = true;
		}
	}

	String getDbDefault() {
		return mDbDefault;
	}

	boolean hasDbDefault() {
		return mHasDbDefault;
	}

	void unsetDbDefault() {
		mDbDefault = null;
		mHasDbDefault = false;
	}

	/**
	 * Unlike the nullable string setters, a null here is stored as is and still sets the flag.
	 */
	void setFieldType(String value) {
		mFieldType = value;
		mHasFieldType = true;
	}

	String getFieldType() {
		return mFieldType;
	}

	boolean hasFieldType() {
		return mHasFieldType;
	}

	void setFractionDigits(int value) {
		mFractionDigits = value;
		mHasFractionDigits = true;
	}

	int getFractionDigits() {
		return mFractionDigits;
	}

	boolean hasFractionDigits() {
		return mHasFractionDigits;
	}

	void setGroup(String value) {
		if (value == null) {
			unsetGroup();
		} else {
			mGroup = value;
			mHasGroup = true;
		}
	}

	String getGroup() {
		return mGroup;
	}

	boolean hasGroup() {
		return mHasGroup;
	}

	void unsetGroup() {
		mGroup = null;
		mHasGroup = false;
	}

	void setJdbcTypeName(String value) {
		if (value == null) {
			unsetJdbcTypeName();
		} else {
			mJdbcTypeName = value;
			mHasJdbcTypeName = true;
		}
	}

	String getJdbcTypeName() {
		return mJdbcTypeName;
	}

	boolean hasJdbcTypeName() {
		return mHasJdbcTypeName;
	}

	void unsetJdbcTypeName() {
		mJdbcTypeName = null;
		mHasJdbcTypeName = false;
	}

	void setLength(int value) {
		mLength = value;
		mHasLength = true;
	}

	int getLength() {
		return mLength;
	}

	boolean hasLength() {
		return mHasLength;
	}

	/**
	 * Does no validation itself; setProperty checks the value against BooleanEnum before calling
	 * this.
	 */
	void setNotNull(String value) {
		mNotNull = value;
		mHasNotNull = true;
	}

	String getNotNull() {
		return mNotNull;
	}

	boolean hasNotNull() {
		return mHasNotNull;
	}

	void setRefNormalized(boolean value) {
		mRefNormalized = value;
		mHasRefNormalized = true;
	}

	boolean getRefNormalized() {
		return mRefNormalized;
	}

	boolean hasRefNormalized() {
		return mHasRefNormalized;
	}

	void setTotalDigits(int value) {
		mTotalDigits = value;
		mHasTotalDigits = true;
	}

	int getTotalDigits() {
		return mTotalDigits;
	}

	boolean hasTotalDigits() {
		return mHasTotalDigits;
	}

	/**
	 * The references have no has-flags; null means absent.
	 */
	ReferenceManager.Reference getRefField() {
		return mRefFieldRef;
	}

	void setRefField(ReferenceManager.Reference reference) {
		mRefFieldRef = reference;
	}

	ReferenceManager.Reference getReferencedType() {
		return mReferencedTypeRef;
	}

	void setReferencedType(ReferenceManager.Reference reference) {
		mReferencedTypeRef = reference;
	}

	/**
	 * Values arrive as strings. Numeric properties are parsed with new Integer, so a non-numeric
	 * or null value throws NumberFormatException. Unknown names fall through to the superclass.
	 */
	public void setProperty(String propertyName, Object value) {
		if (propertyName.equals("backendName")) {
			setBackendName((String) value);
		} else if (propertyName.equals("builtInType")) {
			setBuiltInType((String) value);
		} else if (propertyName.equals("dbDefault")) {
			setDbDefault((String) value);
		} else if (propertyName.equals("fieldType")) {
			// The value is stored only when FieldTypeEnum.valueOf returns non-null; otherwise the
			// property keeps its previous value and flag.
			if (FieldTypeEnum.valueOf((String) value) != null) {
				setFieldType((String) value);
			}
		} else if (propertyName.equals("fractionDigits")) {
			setFractionDigits(new Integer((String) value).intValue());
		} else if (propertyName.equals("group")) {
			setGroup((String) value);
		} else if (propertyName.equals("jdbcTypeName")) {
			setJdbcTypeName((String) value);
		} else if (propertyName.equals("length")) {
			setLength(new Integer((String) value).intValue());
		} else if (propertyName.equals("notNull")) {
			if (BooleanEnum.valueOf((String) value) != null) {
				setNotNull((String) value);
			}
		} else if (propertyName.equals("refNormalized")) {
			// new Boolean yields true only for "true" in any letter case; every other string,
			// including null, sets the property to false rather than failing.
			setRefNormalized(new Boolean((String) value).booleanValue());
		} else if (propertyName.equals("totalDigits")) {
			setTotalDigits(new Integer((String) value).intValue());
		} else {
			super.setProperty(propertyName, value);
		}
	}

	/**
	 * Unrecognized data is checked before the role name, so it is kept by addUnrecognizedData
	 * whatever role it arrives under.
	 */
	public void addData(String roleName, Object data) {
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else if (roleName.equals("TypeInfos")) {
			// Creates the type-info collection on first use, so the first TypeInfos child makes
			// hasTypeInfo true.
			getTypeInfosCollection().add(data);
		} else if (roleName.equals("RefField")) {
			// Assigns the reference directly, so a later RefField entry replaces an earlier one
			// rather than adding to it.
			setRefField((ReferenceManager.Reference) data);
		} else if (roleName.equals("ReferencedType")) {
			setReferencedType((ReferenceManager.Reference) data);
		} else {
			super.addData(roleName, data);
		}
	}
}

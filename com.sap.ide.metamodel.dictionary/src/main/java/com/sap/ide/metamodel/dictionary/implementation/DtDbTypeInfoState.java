/*
 * Holds the three DtDbTypeInfo property values for a DtDbTypeInfoProxy, each paired with a flag
 * recording whether it was explicitly set. Values arrive as strings through the typed setters or
 * the name-based setProperty. Equality and delta comparison compare String.valueOf forms, which
 * makes them null-tolerant. Setting either type name to null clears both the value and its flag.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.dictionary.datatype.DatabaseEnum;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class DtDbTypeInfoState extends CommonDevelopmentObjectState {

	/**
	 * Starts at the same database value the metaclass declares as its default, while mHasDatabase
	 * stays false until setDatabase is called.
	 */
	private String mDatabase = "Oracle";
	private boolean mHasDatabase = false;

	/**
	 * Both type names start null and unset; each has-flag stays in step with its value because the
	 * null setters route to the unset methods.
	 */
	private String mDatabaseTypeName = null;
	private boolean mHasDatabaseTypeName = false;

	private String mJdbcTypeName = null;
	private boolean mHasJdbcTypeName = false;

	public boolean isEqualTo(DevelopmentObjectState object,
			boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject))
			return false;
		DtDbTypeInfoState lState = (DtDbTypeInfoState) object;
		// String.valueOf lets two null fields compare equal without an explicit null check.
		if (!String.valueOf(mDatabase).equals(String.valueOf(lState.mDatabase)))
			return false;

		if (!String.valueOf(mDatabaseTypeName).equals(String.valueOf(lState.mDatabaseTypeName)))
			return false;

		if (!String.valueOf(mJdbcTypeName).equals(String.valueOf(lState.mJdbcTypeName)))
			return false;

		return true;
	}

	public void compareTo(DevelopmentObject sourceObject,
			DevelopmentObjectState object, CompareService compareService,
			boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
		DtDbTypeInfoState lState = (DtDbTypeInfoState) object;
		// Each differing property adds a delta carrying the other state's value: the database as
		// its DatabaseEnum form, and the two type names as raw strings that may be null.
		if (!String.valueOf(this.mDatabase).equals(String.valueOf(lState.mDatabase))) {
			compareService.addPropertyDelta(sourceObject,
					"database", DatabaseEnum.valueOf(lState.mDatabase));
		}

		if (!String.valueOf(this.mDatabaseTypeName).equals(String.valueOf(lState.mDatabaseTypeName)))
			compareService.addPropertyDelta(sourceObject, "databaseTypeName", lState.mDatabaseTypeName);

		if (!String.valueOf(this.mJdbcTypeName).equals(String.valueOf(lState.mJdbcTypeName)))
			compareService.addPropertyDelta(sourceObject, "jdbcTypeName", lState.mJdbcTypeName);
	}

	/**
	 * Returns the superclass copy, cast to this type.
	 */
	public Object clone() throws CloneNotSupportedException {
		return (DtDbTypeInfoState) super.clone();
	}

	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}

	/**
	 * When a proxy reference is pending, the name is replaced with the clipboard service's new
	 * name and the reference is cleared, so a repeated call leaves the name alone; superclass
	 * refactoring runs afterwards.
	 */
	public void refactor(ClipboardService clipboardService) {
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
	}

	public void refactorInnerReferences(ArrayList innerObjectKeys,
			ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference))
			return true;
		return false;
	}

	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}

	/**
	 * Stores the value without checking it; setProperty is the path that tests the value with
	 * DatabaseEnum.valueOf first.
	 */
	void setDatabase(String value) {
		mDatabase = value;
		mHasDatabase = true;
	}

	String getDatabase() {
		return mDatabase;
	}

	boolean hasDatabase() {
		return mHasDatabase;
	}

	/**
	 * A null value means unset: it clears both the value and the has-flag instead of storing null
	 * as a set value.
	 */
	void setDatabaseTypeName(String value) {
		if (value == null) {
			unsetDatabaseTypeName();
			return;
		}
		mDatabaseTypeName = value;
		mHasDatabaseTypeName = true;
	}

	String getDatabaseTypeName() {
		return mDatabaseTypeName;
	}

	boolean hasDatabaseTypeName() {
		return mHasDatabaseTypeName;
	}

	void unsetDatabaseTypeName() {
		mDatabaseTypeName = null;
		mHasDatabaseTypeName = false;
	}

	void setJdbcTypeName(String value) {
		if (value == null) {
			unsetJdbcTypeName();
			return;
		}
		mJdbcTypeName = value;
		mHasJdbcTypeName = true;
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

	/**
	 * Dispatches by property name, and unknown names fall through to the superclass. A database
	 * string for which DatabaseEnum.valueOf returns null is ignored, so the previous value stays.
	 */
	public void setProperty(String propertyName, Object value) {
		if (propertyName.equals("database")) {
			if (DatabaseEnum.valueOf((String) value) != null)
				setDatabase((String) value);
		} else if (propertyName.equals("databaseTypeName")) {
			setDatabaseTypeName((String) value);
		} else if (propertyName.equals("jdbcTypeName")) {
			setJdbcTypeName((String) value);
		} else if (propertyName.equals("name")) {
			setName((String) value);
		} else {
			super.setProperty(propertyName, value);
		}
	}

	/**
	 * UnrecognizedState data is kept as unrecognized data under its role, and everything else goes
	 * to the superclass.
	 */
	public void addData(String roleName, Object data) {
		if (data instanceof UnrecognizedState)
			addUnrecognizedData(roleName, data);
		else
			super.addData(roleName, data);
	}
}

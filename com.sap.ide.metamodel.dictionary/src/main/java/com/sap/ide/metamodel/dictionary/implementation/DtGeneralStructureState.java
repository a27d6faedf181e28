/*
 * Holds the persisted data of a main dictionary structure object: its package, master language,
 * version number and the release, version and timestamp of the tooling metamodel that wrote it. A
 * reader fills it by name through setProperty, and unknown names fall through to the structure
 * state below it. Unrecognized child data is kept aside through addUnrecognizedData. When a paste
 * is refactored, the new name and package are taken from the clipboard service before the
 * inherited refactoring runs. A lower-case copy of the package is cached and dropped whenever the
 * package changes.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;
import java.util.Locale;

/* package */class DtGeneralStructureState extends DtStructureState implements MainDevelopmentObjectState {

	// ==============================================================================================================
	// Member Variables
	// ==============================================================================================================

	/** Release of the tooling metamodel that was used to write this MDO. */
	private String mMetamodelRelease = null;

	/** Version of the tooling metamodel that was used to write this MDO. */
	private String mMetamodelVersion = null;

	/** Timestamp of the tooling metamodel that was used to write this MDO. */
	private String mMetamodelTimestamp = null;

	/**
	 * Package of this object, as set through setPackage or the persisted "package" property.
	 */
	protected String mPackage = null;

	/**
	 * Lazily filled lower-case copy of mPackage; null means it has not been computed since the
	 * last package change.
	 */
	protected String mPackageToLower = null;

	/**
	 * Master language, stored as read; no format is checked here.
	 */
	private String mMasterLanguage = null;

	/**
	 * Version number, parsed from the persisted "version" string; 0 until set.
	 */
	private int mVersion = 0;

	// ==============================================================================================================
	// Public Methods
	// ==============================================================================================================

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}
		DtGeneralStructureState lState = (DtGeneralStructureState) object;
		// The package is compared only when this object is not the root of the comparison, so two
		// roots in different packages can still compare equal.
		if (!isRootObject) {
			if (!mPackage.equals(lState.mPackage)) {
				return false;
			}
		}
		return true;
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}

	public Object clone() throws CloneNotSupportedException {
		return (DtGeneralStructureState) super.clone();
	}

	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}

	public void refactor(ClipboardService clipboardService) {
		// A non-null mProxyRef marks a pasted copy; clearing it afterwards keeps a later refactor
		// call from renaming the object again.
		if (mProxyRef != null) { // Cases of paste pattern, where for-sure old name and package are available
			setName(clipboardService.getNewName(mProxyRef));
			setPackage(clipboardService.getNewPackage(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
	}

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}
		return false;
	}

	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}

	public String getPackage() {
		return mPackage;
	}

	public String getPackageToLower() {
		// Computed once and reused until setPackage resets the cache. Locale.ENGLISH keeps the
		// result independent of the default locale, so "ABC_PKG" always becomes "abc_pkg".
		if (mPackageToLower == null) {
			mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
		}
		return mPackageToLower;
	}

	public void setPackage(String newPackage) {
		mPackage = newPackage;
		// Drops the cached lower-case value so the next getPackageToLower call derives it from the
		// new package.
		mPackageToLower = null;
	}

	public String getMasterLanguage() {
		return mMasterLanguage;
	}

	public void setMasterLanguage(String language) {
		mMasterLanguage = language;
	}

	public String _getMetamodelRelease() {
		return mMetamodelRelease;
	}

	public String _getMetamodelVersion() {
		return mMetamodelVersion;
	}

	public String _getMetamodelTimestamp() {
		return mMetamodelTimestamp;
	}

	public void setVersion(int version) {
		mVersion = version;
	}

	public int getVersion() {
		return mVersion;
	}

	public ReferenceManager.Reference getParent() {
		// Reports no parent reference, and setParent below discards its argument.
		return null;
	}

	public void setParent(ReferenceManager.Reference parentReference) {

	}

	public void setProperty(String propertyName, Object value) {
		if (propertyName.equals("mmRelease")) {
			mMetamodelRelease = (String) value;
		} else if (propertyName.equals("mmVersion")) {
			mMetamodelVersion = (String) value;
		} else if (propertyName.equals("mmTimestamp")) {
			mMetamodelTimestamp = (String) value;
		} else if (propertyName.equals("package")) {
			setPackage((String) value);
		} else if (propertyName.equals("masterLanguage")) {
			setMasterLanguage((String) value);
		} else if (propertyName.equals("version")) {
			// The value arrives as a string, so "3" sets version 3; a non-numeric string makes
			// Integer.parseInt throw NumberFormatException.
			setVersion(Integer.parseInt((String) value));
		} else {
			// Any other property name, including the name itself, is handled by the structure
			// state.
			super.setProperty(propertyName, value);
		}
	}

	public void addData(String roleName, Object data) {
		// Data of an unrecognized type is stored aside rather than passed to the inherited
		// aggregation handling.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else {
			super.addData(roleName, data);
		}
	}
}

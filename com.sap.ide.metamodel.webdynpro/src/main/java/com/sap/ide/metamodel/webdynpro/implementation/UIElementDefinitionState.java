package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.enums.LabelSupportEnum;
import com.sap.ide.metamodel.webdynpro.enums.UIElementCategoryEnum;

import java.util.ArrayList;
import java.util.Locale;

/**
The state implementation for the meta object 'UIElementDefinition'.
 */
class UIElementDefinitionState extends ViewElementDefinitionState implements MainDevelopmentObjectState {

	// some information about the metamodel which created this version of the object
	private String mMetamodelRelease = null;
	private String mMetamodelVersion = null;
	private String mMetamodelTimestamp = null;

	// package
	protected String mPackage = null;
	protected String mPackageToLower = null;

	// master language
	private String mMasterLanguage = null;

	// development object version
	private int mVersion = 0;

	// attributes
	private String mCategory = "none";
	/**
	 * Each "has" flag records whether the attribute was set explicitly, which the default value
	 * alone cannot show. The setters raise the flag and nothing in this class lowers it.
	 */
	private boolean mHasCategory = false;
	private boolean mIsViewContainerUIElement = false;
	private boolean mHasIsViewContainerUIElement = false;
	private String mLabelSupport = "none";
	private boolean mHasLabelSupport = false;

	// associations
	private ReferenceManager.Reference mParent;
	private AccessibilityInfoState mAccessibilityInfo = null;

	/**
	 * Compares the attributes of this object with those of the given state.
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject))
			return false;

		UIElementDefinitionState lState = (UIElementDefinitionState) object;
		// Packages are compared only for nested objects; a root object's package is left out, so
		// two roots that differ only in package still count as equal.
		if (!isRootObject && !mPackage.equals(lState.mPackage))
			return false;
		// String.valueOf turns a null attribute into the text "null", so two nulls compare equal
		// here and no NullPointerException is thrown.
		if (!(String.valueOf(mCategory).equals(String.valueOf(lState.mCategory))))
			return false;
		if (!(String.valueOf(mIsViewContainerUIElement).equals(String.valueOf(lState.mIsViewContainerUIElement))))
			return false;
		if (!(String.valueOf(mLabelSupport).equals(String.valueOf(lState.mLabelSupport))))
			return false;

		// we don't compare the path-ending associations
		return true;
	}

	/**
	 * Adds a property delta for every attribute that differs from the given state.
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object,
			CompareService compareService, boolean isRootObject) {

		super.compareTo(sourceObject, object, compareService, isRootObject);
		UIElementDefinitionState lState = (UIElementDefinitionState) object;

		// The delta carries the value from the given state, converted to its enum, so it describes
		// what this object would become, not its current value.
		if (!(String.valueOf(mCategory).equals(String.valueOf(lState.mCategory))))
			compareService.addPropertyDelta(sourceObject, "category", UIElementCategoryEnum.valueOf(lState.mCategory));
		if (!(String.valueOf(mIsViewContainerUIElement).equals(String.valueOf(lState.mIsViewContainerUIElement))))
			compareService.addPropertyDelta(sourceObject, "isViewContainerUIElement", new Boolean(
					lState.mIsViewContainerUIElement));
		if (!(String.valueOf(mLabelSupport).equals(String.valueOf(lState.mLabelSupport))))
			compareService.addPropertyDelta(sourceObject, "labelSupport", LabelSupportEnum.valueOf(lState.mLabelSupport));

		// we don't compare the path-ending associations
	}

	/**
	 * Creates a copy of this object
	 * @return a copy of this object
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException {
		UIElementDefinitionState lState = (UIElementDefinitionState) super.clone();

		// aggregations should be cloned too. If the aggregated value is null no clone
		// is necessary.
		if (mAccessibilityInfo != null) {
			// The aggregated accessibility info gets its own copy, so editing the clone's
			// aggregate leaves this object unchanged. The parent reference is an association and
			// stays shared.
			lState.mAccessibilityInfo = (AccessibilityInfoState) mAccessibilityInfo.clone();
		}
		return lState;
	}

	/**
	 * Removes all references to external objects (objects not being aggregated by this object), so that this object is self
	 * contained
	 * @param innerObjectKeys the keys of the inner objects
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
		// recursively invoke removeExternalReferences on all aggregated elements
		if (mAccessibilityInfo != null)
			mAccessibilityInfo.removeExternalReferences(innerObjectKeys);
	}

	/**
	 * Applies the new name and package from the clipboard service and filters excluded aggregations.
	 * @param clipboardService the clipboard service
	 */
	public void refactor(ClipboardService clipboardService) {
		// Refactor the reference
		if (mProxyRef != null) {
			// The proxy reference is consumed once: the new name and package come from the
			// clipboard service, then the reference is cleared so a later refactor does not apply
			// them again.
			setName(clipboardService.getNewName(mProxyRef));
			setPackage(clipboardService.getNewPackage(mProxyRef));
			mProxyRef = null;
		}

		// Runs after the name and package are set, so the superclass refactoring sees the new
		// identity.
		super.refactor(clipboardService);

		// filter aggregations

		if (mAccessibilityInfo != null) {
			// An excluded aggregate is dropped entirely instead of being refactored, so it does
			// not travel with the copy.
			if (clipboardService.isExcluded(mAccessibilityInfo.getProxyReference())) {
				mAccessibilityInfo = null;
			}
			else {
				// recursively invoke refactor on submodel
				mAccessibilityInfo.refactor(clipboardService);
			}
		}

		// no path-ending associations
	}

	/**
	 * Refactors the references to inner objects.
	 * @param innerObjectKeys the keys of the inner objects
	 * @param clipboardService the clipboard service
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {

		super.refactorInnerReferences(innerObjectKeys, clipboardService);

		// recursively invoke refactorInnerReferences on all aggregated elements
		if (mAccessibilityInfo != null)
			mAccessibilityInfo.refactorInnerReferences(innerObjectKeys, clipboardService);

		// process outgoing references
		if (mParent != null) {
			// Only the parent association is rewritten here; the aggregated elements above have
			// already handled their own inner references.
			mParent = clipboardService.refactor(mParent);
		}
	}

	/**
	 * @param oldReference the reference which could be refactored
	 * @return true if references of this object could be refactored, false otherwise
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		// Parent references are not reported as refactorable here; only the superclass check
		// counts.
		if (super._hasReferencesToRefactor(oldReference))
			return true;

		return false;
	}

	/**
	 * Refactors the references of the property in the object.
	 * @param refactoringService The helper service used for the refactoring.
	 */
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);

		if (mParent != null) {
			mParent = refactoringService.refactor(mParent);
		}
	}

	/**
	 * Sets the reference variable to the var reference
	 * @param relation the relation which is concerned by the switch
	 * @param reference the new reference
	 */
	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
		super.setReferenceVariable(relation, reference);
	}

	/**
	 * get the package name.
	 * @return String The package name
	 */
	public String getPackage() {
		return mPackage;
	}

	/**
	 * get the lower case package name.
	 * @return String The package name
	 */
	public String getPackageToLower() {
		if (mPackageToLower == null) {
			// The lowered package is computed lazily and cached; setPackage clears the cache.
			// Locale.ENGLISH keeps the result independent of the default locale, for example
			// "Com.Acme" becomes "com.acme" under any locale. A null package throws a
			// NullPointerException here.
			mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
		}
		return mPackageToLower;
	}

	/**
	 * set the package name.
	 * @param newPackage The new package name
	 */
	public void setPackage(String newPackage) {
		this.mPackage = newPackage;
		// The cached lower-case form would go stale otherwise, so every package change must pass
		// through this setter.
		mPackageToLower = null;

	}

	/**
	 * get the master language. (object language)
	 * @return String The master language
	 */
	public String getMasterLanguage() {
		return mMasterLanguage;
	}

	/**
	 * set the master language.
	 * @param language The new language
	 */
	public void setMasterLanguage(String language) {
		this.mMasterLanguage = language;
	}

	/**
	 * Get the metamodel release.
	 * @return String The metamodel release
	 */
	public String _getMetamodelRelease() {
		return mMetamodelRelease;
	}

	/**
	 * Get the version number.
	 * @return String The version number
	 */
	public String _getMetamodelVersion() {
		return mMetamodelVersion;
	}

	/**
	 * Get the timestamp.
	 * @return The timestamp.
	 */
	public String _getMetamodelTimestamp() {
		return mMetamodelTimestamp;
	}

	/**
	 * Set the version number.
	 * @param version The version number.
	 */
	public void setVersion(int version) {
		this.mVersion = version;
	}

	/**
	 * Get the version.
	 * @return The version.
	 */
	public int getVersion() {
		return mVersion;
	}

	/**
	 * Set the category
	 * @param value the category
	 */
	void setCategory(String value) {
		this.mCategory = value;
		mHasCategory = true;
	}

	/**
	 * Get the category
	 * @return the category
	 */
	String getCategory() {
		return mCategory;
	}

	/**
	 * Get the information if the attribute 'category' was set
	 * @return true if the attribute was set, false otherwise
	 */
	boolean hasCategory() {
		return mHasCategory;
	}

	/**
	 * Set the isViewContainerUIElement
	 * @param value the isViewContainerUIElement
	 */
	void setIsViewContainerUIElement(boolean value) {
		this.mIsViewContainerUIElement = value;
		mHasIsViewContainerUIElement = true;
	}

	/**
	 * Get the isViewContainerUIElement
	 * @return the isViewContainerUIElement
	 */
	boolean getIsViewContainerUIElement() {
		return mIsViewContainerUIElement;
	}

	/**
	 * Get the information if the attribute 'isViewContainerUIElement' was set
	 * @return true if the attribute was set, false otherwise
	 */
	boolean hasIsViewContainerUIElement() {
		return mHasIsViewContainerUIElement;
	}

	/**
	 * Set the labelSupport
	 * @param value the labelSupport
	 */
	void setLabelSupport(String value) {
		this.mLabelSupport = value;
		mHasLabelSupport = true;
	}

	/**
	 * Get the labelSupport
	 * @return the labelSupport
	 */
	String getLabelSupport() {
		return mLabelSupport;
	}

	/**
	 * Get the information if the attribute 'labelSupport' was set
	 * @return true if the attribute was set, false otherwise
	 */
	boolean hasLabelSupport() {
		return mHasLabelSupport;
	}

	/**
	 * Get the parent
	 * @return the parent
	 */
	public ReferenceManager.Reference getParent() {
		return mParent;
	}

	/**
	 * Set the parent state to the new parent
	 * @param parentReference The new parent
	 */
	public void setParent(ReferenceManager.Reference parentReference) {
		mParent = parentReference;
	}

	/**
	 * Set the aggregated accessibility info
	 * @param state The new accessibility info
	 */
	void setAccessibilityInfo(AccessibilityInfoState state) {
		mAccessibilityInfo = state;
	}

	/**
	 * Get the aggregated accessibility info.
	 * @return The accessibility info, or null if none is set.
	 */
	AccessibilityInfoState getAccessibilityInfo() {
		return mAccessibilityInfo;
	}

	// mutator methods

	/**
	 * Set the property with the given name to the given value.
	 * @param propertyName The name of the targeted property.
	 * @param value The new value of the property.
	 */
	public void setProperty(String propertyName, Object value) {
		if (propertyName.equals("mmRelease")) {
			mMetamodelRelease = (String) value;
		}
		else if (propertyName.equals("mmVersion")) {
			mMetamodelVersion = (String) value;
		}
		else if (propertyName.equals("mmTimestamp")) {
			mMetamodelTimestamp = (String) value;
		}
		else if (propertyName.equals("category")) {
			// Check if Value is contained
			if (UIElementCategoryEnum.valueOf((String) value) != null)
				setCategory((String) value);
		}
		else if (propertyName.equals("isViewContainerUIElement")) {

			// new Boolean(String) yields true only for "true" in any case; any other text,
			// including null, gives false, and the flag is still marked as set.
			setIsViewContainerUIElement((new Boolean((String) value)).booleanValue());

		}
		else if (propertyName.equals("labelSupport")) {
			// Check if Value is contained
			if (LabelSupportEnum.valueOf((String) value) != null)
				setLabelSupport((String) value);
		}
		else if (propertyName.equals("package")) {
			setPackage((String) value);
		}
		else if (propertyName.equals("masterLanguage")) {
			setMasterLanguage((String) value);
		}
		else if (propertyName.equals("version")) {
			// A missing or non-numeric version throws NumberFormatException from Integer.parseInt.
			setVersion(Integer.parseInt((String) value));
		}
		else {
			// Unknown names go to the superclass, which handles the properties this class does not
			// declare.
			super.setProperty(propertyName, value);
		}
	}

	/**
	 * Adds the data of the given role to this object.
	 * @param roleName the name of the role
	 * @param data the data to add
	 */
	public void addData(String roleName, Object data) {
		// Unrecognized data is kept under its role whatever the role name is, and this check runs
		// before any role is matched.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName,data);
		} else if (roleName.equals("Parent")) {
			setParent((ReferenceManager.Reference) data);
		}
		else if (roleName.equals("AccessibilityInfo")) {
			setAccessibilityInfo((AccessibilityInfoState) data);
		}
		else {
			super.addData(roleName, data);
		}
	}

}

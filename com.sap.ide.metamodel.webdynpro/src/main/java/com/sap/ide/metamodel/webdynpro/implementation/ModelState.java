/*
 * Holds the stored state of a model object: metamodel release, version and timestamp strings,
 * package, master language and version number. It also holds lazily created collections of model
 * class references, model relations, settings and used model references, plus single logical
 * dictionary and model type references. A loader fills it through setProperty and addData, which
 * route by property or role name and pass unknown names to the superclass. The refactoring methods
 * first call the superclass and then walk each non-null collection and reference, dropping or
 * rewriting entries through the clipboard or refactoring service.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.ReferenceCollectionImpl;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

class ModelState
	extends CommonDevelopmentObjectState
	implements MainDevelopmentObjectState
{
	/**
	 * The three metamodel strings have no setters; they are assigned only through setProperty
	 * under "mmRelease", "mmVersion" and "mmTimestamp".
	 */
	private String mMetamodelRelease = null;
	private String mMetamodelVersion = null;
	private String mMetamodelTimestamp = null;
	/**
	 * mPackageToLower caches the lower-cased mPackage. Subclasses that assign mPackage directly
	 * must also set this to null, as setPackage does, or getPackageToLower keeps returning the old
	 * value.
	 */
	protected String mPackage = null;
	protected String mPackageToLower = null;
	private String mMasterLanguage = null;
	/**
	 * Starts at 0 and is set from text by setProperty("version").
	 */
	private int mVersion = 0;

	/**
	 * Each collection stays null until its get method first creates it, so null means nothing was
	 * ever added or requested under that role.
	 */
	private ReferenceCollectionImpl mModelClassRefs = null;
	private StateCollection mModelRelations = null;
	private StateCollection mSettings = null;
	/**
	 * Single-valued references, assigned by setReferenceVariable, addData or their package-private
	 * setters; null when unset.
	 */
	private ReferenceManager.Reference mLogicalDictionaryRef = null;
	private ReferenceManager.Reference mModelTypeRef = null;
	private ReferenceCollectionImpl mUsedModelRefs = null;

	/**
	 * Creates the collection on first use. Later calls return the same instance, so callers may
	 * add to it directly.
	 */
	ReferenceCollectionImpl
	getModelClassesCollection()
	{
		if (mModelClassRefs == null)
			mModelClassRefs = new ReferenceCollectionImpl();
		return mModelClassRefs;
	}

	/**
	 * Tests only that the collection exists: after a refactor removes every entry, the empty
	 * collection still makes this true.
	 */
	boolean
	hasModelClass()
	{
		return mModelClassRefs != null;
	}

	/**
	 * Drops the collection; the next get call starts a new empty one.
	 */
	void
	freeModelClassesCollection()
	{
		mModelClassRefs = null;
	}

	StateCollection
	getModelRelationsCollection()
	{
		if (mModelRelations == null)
			mModelRelations = new StateCollection();
		return mModelRelations;
	}

	boolean
	hasModelRelation()
	{
		return mModelRelations != null;
	}

	void
	freeModelRelationsCollection()
	{
		mModelRelations = null;
	}

	StateCollection
	getSettingsCollection()
	{
		if (mSettings == null)
			mSettings = new StateCollection();
		return mSettings;
	}

	boolean
	hasSetting()
	{
		return mSettings != null;
	}

	void
	freeSettingsCollection()
	{
		mSettings = null;
	}

	ReferenceCollectionImpl
	getUsedModelsCollection()
	{
		if (mUsedModelRefs == null)
			mUsedModelRefs = new ReferenceCollectionImpl();
		return mUsedModelRefs;
	}

	boolean
	hasUsedModel()
	{
		return mUsedModelRefs != null;
	}

	void
	freeUsedModelsCollection()
	{
		mUsedModelRefs = null;
	}

	/**
	 * The cast requires object to be a ModelState. The package is compared only for non-root
	 * objects, and then mPackage must not be null or equals throws NullPointerException.
	 */
	public boolean
	isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if (!super.isEqualTo(object, isRootObject))
			return false;
		ModelState lState = (ModelState) object;
		// package is only compared for non-root objects
		if (!isRootObject)
			if (!mPackage.equals(lState.mPackage))
				return false;
		return true;
	}

	public void
	compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
	{
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}

	/**
	 * super.clone leaves the copy pointing at this object's collections, so each non-null one is
	 * replaced. Relation and setting states are cloned one by one into a new StateCollection, so
	 * later edits to a copied state leave the original's states unchanged.
	 */
	public Object
	clone()
		throws CloneNotSupportedException
	{
		ModelState lState = (ModelState) super.clone();
		if (mModelClassRefs != null)
			lState.mModelClassRefs = (ReferenceCollectionImpl) mModelClassRefs.clone();
		if (mModelRelations != null) {
			lState.mModelRelations = new StateCollection();
			Iterator it = mModelRelations.iterator();
			while (it.hasNext())
				lState.mModelRelations.add(((ModelRelationState) it.next()).clone());
		}
		if (mSettings != null) {
			lState.mSettings = new StateCollection();
			Iterator it = mSettings.iterator();
			while (it.hasNext())
				lState.mSettings.add(((ModelSettingState) it.next()).clone());
		}
		if (mUsedModelRefs != null)
			lState.mUsedModelRefs = (ReferenceCollectionImpl) mUsedModelRefs.clone();
		return lState;
	}

	/**
	 * Only relation and setting states are passed the inner keys here. The model class and used
	 * model collections and the two single references are left to the superclass and the
	 * refactoring methods.
	 */
	public void
	removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);
		// model relations
		if (mModelRelations != null) {
			Iterator it = mModelRelations.iterator();
			while (it.hasNext())
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
		}
		// settings
		if (mSettings != null) {
			Iterator it = mSettings.iterator();
			while (it.hasNext())
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
		}
	}

	/**
	 * When a proxy reference is set, the new name and package are read for it before
	 * super.refactor runs, then it is cleared so a repeated call does not rename again.
	 */
	public void
	refactor(ClipboardService clipboardService)
	{
		// set name and package
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			setPackage(clipboardService.getNewPackage(mProxyRef));
			mProxyRef = null;
		}

		super.refactor(clipboardService);

		// model classes
		if (mModelClassRefs != null) {
			// Excluded model class references are removed through the iterator during the walk.
			// Kept entries are not rewritten here; refactorInnerReferences does that.
			Iterator it = mModelClassRefs.iterator();
			while (it.hasNext()) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
				if (clipboardService.isExcluded(lReference))
					it.remove();
			}
		}
		// model relations
		if (mModelRelations != null) {
			// A relation whose proxy reference is excluded is removed; every other relation is
			// refactored recursively with the same service.
			Iterator it = mModelRelations.iterator();
			while (it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				if (clipboardService.isExcluded(lState.getProxyReference()))
					it.remove();
				else
					lState.refactor(clipboardService);
			}
		}
		// settings
		if (mSettings != null) {
			Iterator it = mSettings.iterator();
			while (it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				if (clipboardService.isExcluded(lState.getProxyReference()))
					it.remove();
				else
					lState.refactor(clipboardService);
			}
		}
	}

	/**
	 * Model class references are all passed through clipboardService.refactor without an exclusion
	 * or inner-key check. The two single references and the used models are first checked for
	 * exclusion, and only those whose reference string is in innerObjectKeys are rewritten.
	 * Example: used models [A, B, C] with B excluded and only C's string in innerObjectKeys become
	 * [A, C'], where C' is the result of refactor(C).
	 */
	public void
	refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		super.refactorInnerReferences(innerObjectKeys, clipboardService);

		// model classes
		if (mModelClassRefs != null) {
			// A new collection is filled and swapped in rather than changing entries while the old
			// collection is being iterated.
			ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
			Iterator it = mModelClassRefs.iterator();
			while (it.hasNext())
				lCollection.add(clipboardService.refactor((ReferenceManager.Reference) it.next()));
			mModelClassRefs = lCollection;
		}
		// model relations
		if (mModelRelations != null) {
			Iterator it = mModelRelations.iterator();
			while (it.hasNext())
				((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		// settings
		if (mSettings != null) {
			Iterator it = mSettings.iterator();
			while (it.hasNext())
				((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		// logical dictionary reference
		if (mLogicalDictionaryRef != null) {
			// Excluded: the reference is cleared. Inner: it is rewritten. Otherwise it is kept
			// unchanged, still pointing at its old target.
			if (clipboardService.isExcluded(mLogicalDictionaryRef))
				mLogicalDictionaryRef = null;
			else if (innerObjectKeys.contains(mLogicalDictionaryRef.toReferenceString()))
				mLogicalDictionaryRef = clipboardService.refactor(mLogicalDictionaryRef);
		}
		// model type reference
		if (mModelTypeRef != null) {
			if (clipboardService.isExcluded(mModelTypeRef))
				mModelTypeRef = null;
			else if (innerObjectKeys.contains(mModelTypeRef.toReferenceString()))
				mModelTypeRef = clipboardService.refactor(mModelTypeRef);
		}
		// used models
		if (mUsedModelRefs != null) {
			// Excluded references are skipped with continue, so they are left out of the rebuilt
			// collection.
			ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
			Iterator it = mUsedModelRefs.iterator();
			while (it.hasNext()) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
				if (clipboardService.isExcluded(lReference))
					continue;
				if (innerObjectKeys.contains(lReference.toReferenceString()))
					lReference = clipboardService.refactor(lReference);
				lCollection.add(lReference);
			}
			mUsedModelRefs = lCollection;
		}
	}

	/**
	 * A match is any reference whose string starts with oldReference's string, so both an exact
	 * match and a longer string with that prefix return true. The first match stops the search.
	 * Relation and setting states are not searched here.
	 */
	public boolean
	_hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		if (super._hasReferencesToRefactor(oldReference))
			return true;
		// model classes
		if (mModelClassRefs != null) {
			Iterator it = mModelClassRefs.iterator();
			while (it.hasNext()) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
				if (lReference.toReferenceString().startsWith(oldReference.toReferenceString()))
					return true;
			}
		}
		// logical dictionary reference
		if (mLogicalDictionaryRef != null)
			if (mLogicalDictionaryRef.toReferenceString().startsWith(oldReference.toReferenceString()))
				return true;
		// model type reference
		if (mModelTypeRef != null)
			if (mModelTypeRef.toReferenceString().startsWith(oldReference.toReferenceString()))
				return true;
		// used models
		if (mUsedModelRefs != null) {
			Iterator it = mUsedModelRefs.iterator();
			while (it.hasNext()) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
				if (lReference.toReferenceString().startsWith(oldReference.toReferenceString()))
					return true;
			}
		}
		return false;
	}

	/**
	 * Every logical dictionary, model type and used model reference is passed to the refactoring
	 * service, which returns the reference to store. Model class references are not handled here.
	 */
	public void
	refactorReferences(RefactoringService refactoringService)
	{
		super.refactorReferences(refactoringService);

		// logical dictionary reference
		if (mLogicalDictionaryRef != null)
			mLogicalDictionaryRef = refactoringService.refactor(mLogicalDictionaryRef);
		// model type reference
		if (mModelTypeRef != null)
			mModelTypeRef = refactoringService.refactor(mModelTypeRef);
		// used model references
		if (mUsedModelRefs != null) {
			ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
			Iterator it = mUsedModelRefs.iterator();
			while (it.hasNext())
				lCollection.add(refactoringService.refactor((ReferenceManager.Reference) it.next()));
			mUsedModelRefs = lCollection;
		}
	}

	/**
	 * Relation names are matched exactly and case-sensitively. Only the two single-valued
	 * relations are handled; all others go to the superclass.
	 */
	public void
	setReferenceVariable(com.sap.ide.metamodel.general.metainfo.Relation relation, ReferenceManager.Reference reference)
	{
		if (relation.getName().equals("LogicalDictionary"))
			mLogicalDictionaryRef = reference;
		else if (relation.getName().equals("ModelType"))
			mModelTypeRef = reference;
		else
			super.setReferenceVariable(relation, reference);
	}

	/**
	 * The superclass is asked first. Asking for "ModelClasses" or "UsedModels" creates the
	 * collection if it is missing, so hasReference then returns true for that relation.
	 */
	public MetamodelCollection
	getReferenceCollection(com.sap.ide.metamodel.general.metainfo.Relation relation)
	{
		// delegate invocation to super class
		com.sap.ide.metamodel.general.MetamodelCollection lCollection = super.getReferenceCollection(relation);
		if (lCollection != null)
			return lCollection;

		if (relation.getName().equals("ModelClasses"))
			return this.getModelClassesCollection();
		else if (relation.getName().equals("UsedModels"))
			return this.getUsedModelsCollection();

		return null;
	}

	/**
	 * Unlike getReferenceCollection, this does not create the collection; it only reports whether
	 * one exists.
	 */
	public boolean
	hasReference(com.sap.ide.metamodel.general.metainfo.Relation relation)
	{
		// delegate invocation to super class
		boolean result = super.hasReference(relation);
		if (result)
			return true;

		if (relation.getName().equals("ModelClasses"))
			return mModelClassRefs != null;
		else if (relation.getName().equals("UsedModels"))
			return mUsedModelRefs != null;
		return false;
	}

	// getters and setters

	public String
	getPackage()
	{
		return mPackage;
	}

	public String
	getPackageToLower()
	{
		// Locale.ENGLISH keeps the result the same under any default locale; for example, in a
		// Turkish locale "I" would otherwise become a dotless i. The value is computed once and
		// throws NullPointerException if no package was set.
		if (mPackageToLower == null)
			mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
		return mPackageToLower;
	}

	public void
	setPackage(String newPackage)
	{
		mPackage = newPackage;
		mPackageToLower = null;
	}

	public String getMasterLanguage()
	{
		return mMasterLanguage;
	}

	public void setMasterLanguage(String language)
	{
		mMasterLanguage = language;
	}

	public String
	_getMetamodelRelease()
	{
		return mMetamodelRelease;
	}

	public String
	_getMetamodelVersion()
	{
		return mMetamodelVersion;
	}

	public String
	_getMetamodelTimestamp()
	{
		return mMetamodelTimestamp;
	}

	public void setVersion(int version)
	{
		mVersion = version;
	}

	public int getVersion()
	{
		return mVersion;
	}

	/**
	 * The model state stores no parent: getParent returns null and setParent ignores its argument.
	 */
	public ReferenceManager.Reference
	getParent()
	{
		return null;
	}

	public void
	setParent(ReferenceManager.Reference parentReference)
	{
	}

	ReferenceManager.Reference
	getLogicalDictionary()
	{
		return mLogicalDictionaryRef;
	}

	void
	setLogicalDictionary(ReferenceManager.Reference reference)
	{
		mLogicalDictionaryRef = reference;
	}

	ReferenceManager.Reference
	getModelType()
	{
		return mModelTypeRef;
	}

	void
	setModelType(ReferenceManager.Reference reference)
	{
		mModelTypeRef = reference;
	}

	public void setProperty(String propertyName, Object value)
	{
		// Values are cast to String, so a non-String value throws ClassCastException. "version" is
		// parsed as an int, so "3" stores 3 and non-numeric text throws NumberFormatException.
		// Unmatched names go to the superclass.
		if (propertyName.equals("mmRelease"))
			mMetamodelRelease = (String) value;
		else if (propertyName.equals("mmVersion"))
			mMetamodelVersion = (String) value;
		else if (propertyName.equals("mmTimestamp"))
			mMetamodelTimestamp = (String) value;
		else if (propertyName.equals("name"))
			this.setName((String) value);
		else if (propertyName.equals("package"))
			this.setPackage((String) value);
		else if (propertyName.equals("masterLanguage"))
			this.setMasterLanguage((String) value);
		else if (propertyName.equals("version"))
			this.setVersion(Integer.parseInt((String) value));
		else
			super.setProperty(propertyName, value);
	}

	public void addData(String roleName, Object data)
	{
		// UnrecognizedState is tested before the role name, so such data goes to
		// addUnrecognizedData under any role, even "Settings". Collection roles append to the
		// lazily created collection. "LogicalDictionary" and "ModelType" replace any earlier
		// reference, so a second "ModelType" overwrites the first.
		if (data instanceof UnrecognizedState)
			addUnrecognizedData(roleName, data);
		else if (roleName.equals("ModelClasses"))
			getModelClassesCollection().add(data);
		else if (roleName.equals("ModelRelations"))
			getModelRelationsCollection().add(data);
		else if (roleName.equals("Settings"))
			getSettingsCollection().add(data);
		else if (roleName.equals("LogicalDictionary"))
			this.setLogicalDictionary((ReferenceManager.Reference) data);
		else if (roleName.equals("ModelType"))
			this.setModelType((ReferenceManager.Reference) data);
		else if (roleName.equals("UsedModels"))
			getUsedModelsCollection().add(data);
		else
			super.addData(roleName, data);
	}

}

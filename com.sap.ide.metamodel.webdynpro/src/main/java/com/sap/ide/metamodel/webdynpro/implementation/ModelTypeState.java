/*
 * Holds the editable state of a model type object: its package, master language, version, three
 * metamodel strings, two boolean flags and eight child collections of setting definitions,
 * stereotypes and generation infos. A reader fills it through setProperty, which routes attribute
 * names to setters, and addData, which routes role names to the collections; any name not handled
 * here goes to the superclass. Each collection is created on first request and can be dropped
 * again, so null means "never used". Clone, refactoring and reference cleanup each call the
 * superclass first and then visit the collections in one fixed order, recursing into each child
 * state. Equality and comparison look only at the package and the two flags on top of what the
 * superclass checks.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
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

/**
 * Acts as a top-level state: getParent always returns null and setParent ignores its argument.
 */
class ModelTypeState extends CommonDevelopmentObjectState implements MainDevelopmentObjectState  {
	
	// attributes
	/**
	 * Metamodel Release (<code>CharacterString</code>, optional, default value: )
	 */
	private String mMetamodelRelease = null;
	
	/**
	 * Metamodel Version (<code>CharacterString</code>, optional, default value: )
	 */
	private String mMetamodelVersion = null;
	
	/**
	 * Metamodel Timestamp (<code>15</code>, optional, default value: )
	 */
	private String mMetamodelTimestamp = null;
	
	/**
	 * Package (<code>Package</code>, mandatory, default value: )
	 */
	protected String mPackage = null;
	
	/**
	 * PackageToLower (internal)
	 */
	protected String mPackageToLower = null;
	
	/**
	 * Master Language (<code>LanguageId</code>, mandatory)
	 */
	private String mMasterLanguage = null;
	
	/**
	 * Version (<code>int</code>, optional, default value: )
	 */
	private int mVersion = 0;
	
	/**
	 * Dependencies Allowed (<code>Boolean</code>, optional, default value: )
	 */
	private boolean mDependenciesAllowed = false;
	
	/**
	 * Becomes true only inside setDependenciesAllowed, so it tells an explicitly stored false
	 * apart from the untouched default false; nothing in this class resets it.
	 */
	private boolean mHasDependenciesAllowed = false;
	
	/**
	 * Structure Binding Enabled (<code>Boolean</code>, optional, default value: )
	 */
	private boolean mStructureBindingEnabled = false;
	
	/**
	 * Same role as mHasDependenciesAllowed, set only by setStructureBindingEnabled.
	 */
	private boolean mHasStructureBindingEnabled = false;

	
	// collections
	/**
	 * ClassStereotypes (<code>MMStateCollection</code>)
	 */
	private StateCollection mClassStereotypes = null;
	
	/**
	 * GenerationInfos (<code>MMStateCollection</code>)
	 */
	private StateCollection mGenerationInfos = null;
	
	/**
	 * ModelClassMethodSettingDefinitions (<code>MMOrderedStateCollection</code>)
	 */
	private OrderedStateCollection mModelClassMethodSettingDefinitions = null;
	
	/**
	 * ModelClassPropertySettingDefinitions (<code>MMOrderedStateCollection</code>)
	 */
	private OrderedStateCollection mModelClassPropertySettingDefinitions = null;
	
	/**
	 * ModelClassSettingDefinitions (<code>MMOrderedStateCollection</code>)
	 */
	private OrderedStateCollection mModelClassSettingDefinitions = null;
	
	/**
	 * ModelRelationRoleSettingDefinitions (<code>MMOrderedStateCollection</code>)
	 */
	private OrderedStateCollection mModelRelationRoleSettingDefinitions = null;
	
	/**
	 * ModelRelationSettingDefinitions (<code>MMOrderedStateCollection</code>)
	 */
	private OrderedStateCollection mModelRelationSettingDefinitions = null;
	
	/**
	 * ModelSettingDefinitions (<code>MMOrderedStateCollection</code>)
	 */
	private OrderedStateCollection mModelSettingDefinitions = null;

	
	/**
	 * Creates the collection on first call, so any caller that only wants to read it still leaves
	 * an empty collection behind and makes hasClassStereotype return true from then on.
	 */
	StateCollection getClassStereotypesCollection(){
		if (mClassStereotypes == null){
			mClassStereotypes = new StateCollection();
		} // end of if ()
		return mClassStereotypes;
	} // end of getClassStereotypesCollection()
	
	/**
	 * Reports whether the collection object exists, not whether it holds elements; an empty
	 * collection created by the getter still yields true.
	 */
	boolean hasClassStereotype() {
		return (mClassStereotypes != null);
	}
	
	/**
	 * Drops the collection so that has returns false again; the next get starts with a fresh empty
	 * collection and the old elements are not carried over.
	 */
	void freeClassStereotypesCollection(){
		mClassStereotypes = null;
	} // end of freeClassStereotypesCollection()
	
	
	StateCollection getGenerationInfosCollection(){
		if (mGenerationInfos == null){
			mGenerationInfos = new StateCollection();
		} // end of if ()
		return mGenerationInfos;
	} // end of getGenerationInfosCollection()
	
	boolean hasGenerationInfo() {
		return (mGenerationInfos != null);
	}
	
	void freeGenerationInfosCollection(){
		mGenerationInfos = null;
	} // end of freeGenerationInfosCollection()
	
	
	/**
	 * The ordered collections below follow the same get, has and free pattern as the two unordered
	 * ones above; only the collection type differs.
	 */
	OrderedStateCollection getModelClassMethodSettingDefinitionsCollection(){
		if (mModelClassMethodSettingDefinitions == null){
			mModelClassMethodSettingDefinitions = new OrderedStateCollection();
		} // end of if ()
		return mModelClassMethodSettingDefinitions;
	} // end of getModelClassMethodSettingDefinitionsCollection()
	
	boolean hasModelClassMethodSettingDefinition() {
		return (mModelClassMethodSettingDefinitions != null);
	}
	
	void freeModelClassMethodSettingDefinitionsCollection(){
		mModelClassMethodSettingDefinitions = null;
	} // end of freeModelClassMethodSettingDefinitionsCollection()
	
	
	OrderedStateCollection getModelClassPropertySettingDefinitionsCollection(){
		if (mModelClassPropertySettingDefinitions == null){
			mModelClassPropertySettingDefinitions = new OrderedStateCollection();
		} // end of if ()
		return mModelClassPropertySettingDefinitions;
	} // end of getModelClassPropertySettingDefinitionsCollection()
	
	boolean hasModelClassPropertySettingDefinition() {
		return (mModelClassPropertySettingDefinitions != null);
	}
	
	void freeModelClassPropertySettingDefinitionsCollection(){
		mModelClassPropertySettingDefinitions = null;
	} // end of freeModelClassPropertySettingDefinitionsCollection()
	
	
	OrderedStateCollection getModelClassSettingDefinitionsCollection(){
		if (mModelClassSettingDefinitions == null){
			mModelClassSettingDefinitions = new OrderedStateCollection();
		} // end of if ()
		return mModelClassSettingDefinitions;
	} // end of getModelClassSettingDefinitionsCollection()
	
	boolean hasModelClassSettingDefinition() {
		return (mModelClassSettingDefinitions != null);
	}
	
	void freeModelClassSettingDefinitionsCollection(){
		mModelClassSettingDefinitions = null;
	} // end of freeModelClassSettingDefinitionsCollection()
	
	
	OrderedStateCollection getModelRelationRoleSettingDefinitionsCollection(){
		if (mModelRelationRoleSettingDefinitions == null){
			mModelRelationRoleSettingDefinitions = new OrderedStateCollection();
		} // end of if ()
		return mModelRelationRoleSettingDefinitions;
	} // end of getModelRelationRoleSettingDefinitionsCollection()
	
	boolean hasModelRelationRoleSettingDefinition() {
		return (mModelRelationRoleSettingDefinitions != null);
	}
	
	void freeModelRelationRoleSettingDefinitionsCollection(){
		mModelRelationRoleSettingDefinitions = null;
	} // end of freeModelRelationRoleSettingDefinitionsCollection()
	
	
	OrderedStateCollection getModelRelationSettingDefinitionsCollection(){
		if (mModelRelationSettingDefinitions == null){
			mModelRelationSettingDefinitions = new OrderedStateCollection();
		} // end of if ()
		return mModelRelationSettingDefinitions;
	} // end of getModelRelationSettingDefinitionsCollection()
	
	boolean hasModelRelationSettingDefinition() {
		return (mModelRelationSettingDefinitions != null);
	}
	
	void freeModelRelationSettingDefinitionsCollection(){
		mModelRelationSettingDefinitions = null;
	} // end of freeModelRelationSettingDefinitionsCollection()
	
	
	OrderedStateCollection getModelSettingDefinitionsCollection(){
		if (mModelSettingDefinitions == null){
			mModelSettingDefinitions = new OrderedStateCollection();
		} // end of if ()
		return mModelSettingDefinitions;
	} // end of getModelSettingDefinitionsCollection()
	
	boolean hasModelSettingDefinition() {
		return (mModelSettingDefinitions != null);
	}
	
	void freeModelSettingDefinitionsCollection(){
		mModelSettingDefinitions = null;
	} // end of freeModelSettingDefinitionsCollection()
	
	
	
	// constructor
	ModelTypeState() {
		super();

	}

	/**
	 * @inheritDoc
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject){
		// The superclass check runs first so that a false result there ends the comparison before
		// any cast is attempted.
		if (! super.isEqualTo(object, isRootObject)){
			return false;
		}
		// Cast assumes the argument is a ModelTypeState; any other state type reaching this line
		// throws ClassCastException.
		ModelTypeState lState = (ModelTypeState) object;
		// check attribute "package"
		if ((! isRootObject) && (! mPackage.equals(lState.mPackage))) {
			return false;
		}
		// check attribute "dependenciesAllowed"
		if (! (String.valueOf(mDependenciesAllowed).equals(String.valueOf(lState.mDependenciesAllowed)))) return false;
		// check attribute "structureBindingEnabled"
		if (! (String.valueOf(mStructureBindingEnabled).equals(String.valueOf(lState.mStructureBindingEnabled)))) return false;
		// Master language, version, the metamodel strings, the has markers and all child
		// collections play no part in this equality test.
		return true;
	}

	/**
	 * @inheritDoc
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		// The superclass records its own deltas first; this method then adds deltas only for the
		// two flags, not for the package.
		super.compareTo(sourceObject, object, compareService,isRootObject );
		ModelTypeState lState = (ModelTypeState) object;
		// check attribute "dependenciesAllowed"
		if (! (String.valueOf(mDependenciesAllowed).equals(String.valueOf(lState.mDependenciesAllowed)))) {
			// The delta carries the other state's value; for example, this flag false and the
			// other true records "dependenciesAllowed" with TRUE.
			compareService.addPropertyDelta(sourceObject, "dependenciesAllowed", new Boolean(lState.mDependenciesAllowed));
		}
		// check attribute "structureBindingEnabled"
		if (! (String.valueOf(mStructureBindingEnabled).equals(String.valueOf(lState.mStructureBindingEnabled)))) {
			compareService.addPropertyDelta(sourceObject, "structureBindingEnabled", new Boolean(lState.mStructureBindingEnabled));
		}
	}

	/**
	 * @inheritDoc
	 */
	public Object clone() throws CloneNotSupportedException{
		// Starts from the superclass copy and then gives the copy its own new collections filled
		// with clones of each child, so adding to or removing from the copy's collections does not
		// touch this state's collections; collections that are null here are left as the
		// superclass copy has them.
		ModelTypeState lState = (ModelTypeState) super.clone();
		if (mClassStereotypes != null) {
			lState.mClassStereotypes = new StateCollection();
			Iterator it =  ((MetamodelCollection) mClassStereotypes).iterator();
			while (it.hasNext()){
				// Each element is cast to the expected child state type before cloning; an element
				// of another type added through addData would throw ClassCastException here.
				lState.mClassStereotypes.add(((StereotypeDefinitionState) it.next()).clone());
			}
		}
		if (mGenerationInfos != null) {
			lState.mGenerationInfos = new StateCollection();
			Iterator it =  ((MetamodelCollection) mGenerationInfos).iterator();
			while (it.hasNext()){
				lState.mGenerationInfos.add(((GenerationInfoState) it.next()).clone());
			}
		}
		if (mModelClassMethodSettingDefinitions != null) {
			lState.mModelClassMethodSettingDefinitions = new OrderedStateCollection();
			Iterator it =  ((MetamodelCollection) mModelClassMethodSettingDefinitions).iterator();
			while (it.hasNext()){
				lState.mModelClassMethodSettingDefinitions.add(((ModelClassMethodSettingDefinitionState) it.next()).clone());
			}
		}
		if (mModelClassPropertySettingDefinitions != null) {
			lState.mModelClassPropertySettingDefinitions = new OrderedStateCollection();
			Iterator it =  ((MetamodelCollection) mModelClassPropertySettingDefinitions).iterator();
			while (it.hasNext()){
				lState.mModelClassPropertySettingDefinitions.add(((ModelClassPropertySettingDefintionState) it.next()).clone());
			}
		}
		if (mModelClassSettingDefinitions != null) {
			lState.mModelClassSettingDefinitions = new OrderedStateCollection();
			Iterator it =  ((MetamodelCollection) mModelClassSettingDefinitions).iterator();
			while (it.hasNext()){
				lState.mModelClassSettingDefinitions.add(((ModelClassSettingDefinitionState) it.next()).clone());
			}
		}
		if (mModelRelationRoleSettingDefinitions != null) {
			lState.mModelRelationRoleSettingDefinitions = new OrderedStateCollection();
			Iterator it =  ((MetamodelCollection) mModelRelationRoleSettingDefinitions).iterator();
			while (it.hasNext()){
				lState.mModelRelationRoleSettingDefinitions.add(((ModelRelationRoleSettingDefinitionState) it.next()).clone());
			}
		}
		if (mModelRelationSettingDefinitions != null) {
			lState.mModelRelationSettingDefinitions = new OrderedStateCollection();
			Iterator it =  ((MetamodelCollection) mModelRelationSettingDefinitions).iterator();
			while (it.hasNext()){
				lState.mModelRelationSettingDefinitions.add(((ModelRelationSettingDefinitionState) it.next()).clone());
			}
		}
		if (mModelSettingDefinitions != null) {
			lState.mModelSettingDefinitions = new OrderedStateCollection();
			Iterator it =  ((MetamodelCollection) mModelSettingDefinitions).iterator();
			while (it.hasNext()){
				lState.mModelSettingDefinitions.add(((ModelSettingDefinitionState) it.next()).clone());
			}
		}
		return lState;
	}

	/**
	 * @inheritDoc
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys){
		// Lets the superclass clean its own references first, then passes the same key list down
		// to every child in each existing collection.
		super.removeExternalReferences(innerObjectKeys);
		Iterator it;

		if (mClassStereotypes != null) {
			it = mClassStereotypes.iterator();
			while (it.hasNext()){
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
		if (mGenerationInfos != null) {
			it = mGenerationInfos.iterator();
			while (it.hasNext()){
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
		if (mModelClassMethodSettingDefinitions != null) {
			it = mModelClassMethodSettingDefinitions.iterator();
			while (it.hasNext()){
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
		if (mModelClassPropertySettingDefinitions != null) {
			it = mModelClassPropertySettingDefinitions.iterator();
			while (it.hasNext()){
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
		if (mModelClassSettingDefinitions != null) {
			it = mModelClassSettingDefinitions.iterator();
			while (it.hasNext()){
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
		if (mModelRelationRoleSettingDefinitions != null) {
			it = mModelRelationRoleSettingDefinitions.iterator();
			while (it.hasNext()){
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
		if (mModelRelationSettingDefinitions != null) {
			it = mModelRelationSettingDefinitions.iterator();
			while (it.hasNext()){
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
		if (mModelSettingDefinitions != null) {
			it = mModelSettingDefinitions.iterator();
			while (it.hasNext()){
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
	}

	/**
	 * @inheritDoc
	 */
	public void refactor(ClipboardService clipboardService) {
		// A pending proxy reference means this state came from the clipboard: name and package are
		// taken from the clipboard service and the reference is cleared, so a second call does not
		// rename again and later code sees mProxyRef as null.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			// setPackage also clears the lower-case cache, so getPackageToLower reflects the new
			// package.
			setPackage(clipboardService.getNewPackage(mProxyRef));
			mProxyRef = null;
		} // end of if ()
		super.refactor(clipboardService);

		Iterator it;
		DevelopmentObjectState lState;
		if (mClassStereotypes != null) {
			it = mClassStereotypes.iterator();
			while (it.hasNext()){
				lState = (DevelopmentObjectState) it.next();
				// Children the clipboard service marks as excluded are removed through the
				// iterator while walking the collection; all others are refactored recursively
				// with the same service.
				if (clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
		}
		if (mGenerationInfos != null) {
			it = mGenerationInfos.iterator();
			while (it.hasNext()){
				lState = (DevelopmentObjectState) it.next();
				if (clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
		}
		if (mModelClassMethodSettingDefinitions != null) {
			it = mModelClassMethodSettingDefinitions.iterator();
			while (it.hasNext()){
				lState = (DevelopmentObjectState) it.next();
				if (clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
		}
		if (mModelClassPropertySettingDefinitions != null) {
			it = mModelClassPropertySettingDefinitions.iterator();
			while (it.hasNext()){
				lState = (DevelopmentObjectState) it.next();
				if (clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
		}
		if (mModelClassSettingDefinitions != null) {
			it = mModelClassSettingDefinitions.iterator();
			while (it.hasNext()){
				lState = (DevelopmentObjectState) it.next();
				if (clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
		}
		if (mModelRelationRoleSettingDefinitions != null) {
			it = mModelRelationRoleSettingDefinitions.iterator();
			while (it.hasNext()){
				lState = (DevelopmentObjectState) it.next();
				if (clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
		}
		if (mModelRelationSettingDefinitions != null) {
			it = mModelRelationSettingDefinitions.iterator();
			while (it.hasNext()){
				lState = (DevelopmentObjectState) it.next();
				if (clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
		}
		if (mModelSettingDefinitions != null) {
			it = mModelSettingDefinitions.iterator();
			while (it.hasNext()){
				lState = (DevelopmentObjectState) it.next();
				if (clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
		}
	}

	/**
	 * @inheritDoc
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		// Only forwards the call: superclass first, then every child in every existing collection,
		// in the same order as refactor.
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		Iterator it;
		if (mClassStereotypes != null) {
			it = mClassStereotypes.iterator();
			while (it.hasNext()){
				((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		if (mGenerationInfos != null) {
			it = mGenerationInfos.iterator();
			while (it.hasNext()){
				((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		if (mModelClassMethodSettingDefinitions != null) {
			it = mModelClassMethodSettingDefinitions.iterator();
			while (it.hasNext()){
				((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		if (mModelClassPropertySettingDefinitions != null) {
			it = mModelClassPropertySettingDefinitions.iterator();
			while (it.hasNext()){
				((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		if (mModelClassSettingDefinitions != null) {
			it = mModelClassSettingDefinitions.iterator();
			while (it.hasNext()){
				((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		if (mModelRelationRoleSettingDefinitions != null) {
			it = mModelRelationRoleSettingDefinitions.iterator();
			while (it.hasNext()){
				((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		if (mModelRelationSettingDefinitions != null) {
			it = mModelRelationSettingDefinitions.iterator();
			while (it.hasNext()){
				((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		if (mModelSettingDefinitions != null) {
			it = mModelSettingDefinitions.iterator();
			while (it.hasNext()){
				((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
	}

	/**
	 * @inheritDoc
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		// This type has no references of its own, so the answer comes entirely from the
		// superclass.
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}

		return false;
	}

	/**
	 * @inheritDoc
	 */
	public void refactorReferences(RefactoringService refactoringService) {
		// Nothing to rewrite at this level beyond what the superclass handles.
		super.refactorReferences(refactoringService);
	}

	/**
	 * @inheritDoc
	 */
	public MetamodelCollection getReferenceCollection(Relation relation){
		// Relations not known to the superclass yield null, since this type adds no reference
		// collections.
		MetamodelCollection lCollection = super.getReferenceCollection(relation);
		if (lCollection != null) {
			return lCollection;
		}

		return null;
	}

	/**
	 * @inheritDoc
	 */
	public boolean hasReference(Relation relation){
		boolean result;
		// Same as getReferenceCollection: only the superclass can report a reference.
		result = super.hasReference(relation);
		if (result) {
			return true;
		}

		return false;
	}

	public String getPackage() {
		return mPackage;
	}
	
	/**
	 * Lower-cases once and caches the result; Locale.ENGLISH keeps the result independent of the
	 * default locale, for example "Com.Sap" becomes "com.sap". A null package throws
	 * NullPointerException on the first call.
	 */
	public String getPackageToLower() {
		if (mPackageToLower == null)	mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
		return mPackageToLower;
	}
	
	public void setPackage(String newPackage) {
		// Clearing the cache forces getPackageToLower to recompute from the new value.
		mPackage = newPackage;
		mPackageToLower = null;
	}
	
	public String getMasterLanguage() {
		return mMasterLanguage;
	}
	
	public void setMasterLanguage(String language) {
		mMasterLanguage = language;
	}
	
	/**
	 * The three metamodel strings have no setters of their own; they are filled only through
	 * setProperty with "mmRelease", "mmVersion" and "mmTimestamp".
	 */
	public String _getMetamodelRelease() {		
		return mMetamodelRelease;		
	}

	public String _getMetamodelVersion() {
		return mMetamodelVersion;
	}

	public String _getMetamodelTimestamp() {
		return mMetamodelTimestamp;
	}
	
	public void setVersion(int version){
		mVersion = version;
	}

	public int getVersion(){
		return mVersion;
	}
	
	/**
	 * Setting the value also marks it as explicitly present, even when the value equals the
	 * default false.
	 */
	void setDependenciesAllowed(boolean value) {
		mDependenciesAllowed = value;
		mHasDependenciesAllowed = true;
	} // end of attribute "setDependenciesAllowed()"

	
	boolean getDependenciesAllowed() {
		return mDependenciesAllowed;
	} // end of attribute "getDependenciesAllowed()"

	
	boolean hasDependenciesAllowed() {
		return mHasDependenciesAllowed;
	} // end of attribute "hasDependenciesAllowed()"
	
	
	void setStructureBindingEnabled(boolean value) {
		mStructureBindingEnabled = value;
		mHasStructureBindingEnabled = true;
	} // end of attribute "setStructureBindingEnabled()"

	
	boolean getStructureBindingEnabled() {
		return mStructureBindingEnabled;
	} // end of attribute "getStructureBindingEnabled()"

	
	boolean hasStructureBindingEnabled() {
		return mHasStructureBindingEnabled;
	} // end of attribute "hasStructureBindingEnabled()"
	
	
	
	/**
	 * @inheritDoc
	 */
	public ReferenceManager.Reference getParent() {
		// A model type has no parent state, which matches the empty setParent below.
		return null;
	}
	
	public void setParent(ReferenceManager.Reference parentReference) {
	}
	
	
	/**
	 * @inheritDoc
	 */
	public void setProperty(String propertyName, Object value) {
		
		// Every value is expected to be a String; another type throws ClassCastException at the
		// cast.
		if (propertyName.equals("mmRelease")) {
			mMetamodelRelease = (String)value;
		}
		else if (propertyName.equals("mmVersion")) {
			mMetamodelVersion = (String)value;
		}
		else if (propertyName.equals("mmTimestamp")) {
			mMetamodelTimestamp = (String)value;
		}
		else if (propertyName.equals("dependenciesAllowed")) {
			// new Boolean(String) yields true only for "true" in any letter case, so "yes", "1" or
			// null all store false while still marking the flag as present.
			setDependenciesAllowed(new Boolean((String)value).booleanValue());
		}
		else if (propertyName.equals("name")) {
			setName((String)value);
		}
		else if (propertyName.equals("structureBindingEnabled")) {
			setStructureBindingEnabled(new Boolean((String)value).booleanValue());
		}
		else if (propertyName.equals("package")) {
			setPackage((String)value);
		}
		else if (propertyName.equals("masterLanguage")) {
			setMasterLanguage((String)value);
		}
		else if (propertyName.equals("version")) {
			// Integer.parseInt throws NumberFormatException for text such as "1.0" or an empty
			// string, and the version is then left unchanged.
			setVersion(Integer.parseInt((String)value));
		}
		else {
			// Names not listed here, including any misspelt ones, are passed up so the superclass
			// can handle its own attributes.
			super.setProperty(propertyName, value);
		}
	}
	
	/**
	 * @inheritDoc
	 */
	public void addData(String roleName, Object data) {
		
		// Unrecognized data is checked before the role name, so it never lands in a typed
		// collection even when its role matches one of the names below.
		if (data instanceof  UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		}
		else if (roleName.equals("ClassStereotypes")) {
			// Data is added without a type check; the child type is only enforced later by the
			// casts in clone.
			getClassStereotypesCollection().add(data);
		}
		else if (roleName.equals("GenerationInfos")) {
			getGenerationInfosCollection().add(data);
		}
		else if (roleName.equals("ModelClassMethodSettingDefinitions")) {
			getModelClassMethodSettingDefinitionsCollection().add(data);
		}
		else if (roleName.equals("ModelClassPropertySettingDefinitions")) {
			getModelClassPropertySettingDefinitionsCollection().add(data);
		}
		else if (roleName.equals("ModelClassSettingDefinitions")) {
			getModelClassSettingDefinitionsCollection().add(data);
		}
		else if (roleName.equals("ModelRelationRoleSettingDefinitions")) {
			getModelRelationRoleSettingDefinitionsCollection().add(data);
		}
		else if (roleName.equals("ModelRelationSettingDefinitions")) {
			getModelRelationSettingDefinitionsCollection().add(data);
		}
		else if (roleName.equals("ModelSettingDefinitions")) {
			getModelSettingDefinitionsCollection().add(data);
		}
		else {
			// Unknown role names are handed to the superclass rather than dropped.
			super.addData(roleName, data);
		}
	}
	
	
} // end of Class ModelTypeState

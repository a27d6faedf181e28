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
 * State of the project properties, holding the project's settings and its references.
 */
class ProjectPropertiesState extends CommonDevelopmentObjectState implements MainDevelopmentObjectState {
	
	// data attributes
	private String mMetamodelRelease = null;
	/**
	 * The metamodel fields are filled only through setProperty ("mmRelease", "mmVersion",
	 * "mmTimestamp") and have no public setters.
	 */
	private String mMetamodelVersion = null;
	private String mMetamodelTimestamp = null;
	protected String mPackage = null;
	/**
	 * Cached lower-case form of mPackage; setPackage resets it to null so getPackageToLower builds
	 * it again.
	 */
	protected String mPackageToLower = null;
	private String mMasterLanguage = null;
	private int mVersion = 0;
	
	// reference attributes
	private EngineParametersState mEngineParameters = null;
	/**
	 * Each reference collection stays null until it is first needed; the has... methods report
	 * whether it exists, not whether it holds entries.
	 */
	private StateCollection mInterfaceReferences = null;
	private StateCollection mJcoReferences = null;
	private StateCollection mLibraryReferences = null;
	private StateCollection mServiceReferences = null;
	private StateCollection mSharingReferences = null;
	private OrderedStateCollection mUIElementProfileReferences = null;

	/**
	 * Gets the collection of interface references, creating it if needed.
	 *  
	 * @return 
	 * 	  The collection of interface references
	 */
	StateCollection getInterfaceReferencesCollection() {
		// Lazy creation: calling this getter makes hasInterfaceReference return true even if
		// nothing is added.
		if (mInterfaceReferences == null) mInterfaceReferences = new StateCollection();
		return mInterfaceReferences;
	}
	
	/**
	 * Checks whether the collection of interface references exists.
	 *  
	 * @return 
	 * 	  <code>true</code> if the collection of interface references has been created or <code>false</code> otherwise
	 */
	boolean hasInterfaceReference(){
		return mInterfaceReferences != null;
	}

	/**
	 * Removes the collection of interface references.
	 */
	void freeInterfaceReferencesCollection() {
		// Dropping the collection returns the state to "no interface references" as seen by
		// hasInterfaceReference and clone.
		mInterfaceReferences = null;
	}
	
	/**
	 * Same lazy pattern as the interface references: created on first access, null until then.
	 */
	StateCollection getJcoReferencesCollection() {
		if (mJcoReferences == null) mJcoReferences = new StateCollection();
		return mJcoReferences;
	}
	
	boolean hasJcoReference(){
		return mJcoReferences != null;
	}
	
	/**
	 * Sets the collection back to null; later calls to the getter create a new empty one.
	 */
	void freeJcoReferencesCollection() {
		mJcoReferences = null;
	}
	
	StateCollection getLibraryReferencesCollection() {
		if (mLibraryReferences == null) mLibraryReferences = new StateCollection();
		return mLibraryReferences;
	}
	
	boolean hasLibraryReference(){
		return mLibraryReferences != null;
	}
	
	void freeLibraryReferencesCollection() {
		mLibraryReferences = null;
	}
	
	StateCollection getServiceReferencesCollection() {
		if (mServiceReferences == null) mServiceReferences = new StateCollection();
		return mServiceReferences;
	}
	
	boolean hasServiceReference(){
		return mServiceReferences != null;
	}
	
	void freeServiceReferencesCollection() {
		mServiceReferences = null;
	}

	StateCollection getSharingReferencesCollection() {
		if (mSharingReferences == null) mSharingReferences = new StateCollection();
		return mSharingReferences;
	}
	
	boolean hasSharingReference(){
		return mSharingReferences != null;
	}
	
	void freeSharingReferencesCollection() {
		mSharingReferences = null;
	}

	/**
	 * The only ordered collection in this state; clone copies it into a new OrderedStateCollection
	 * to keep that ordering type.
	 */
	OrderedStateCollection getUIElementProfileReferencesCollection() {
		if (mUIElementProfileReferences == null) mUIElementProfileReferences = new OrderedStateCollection();
		return mUIElementProfileReferences;
	}
	
	boolean hasUIElementProfileReference(){
		return mUIElementProfileReferences != null;
	}
	
	void freeUIElementProfileReferencesCollection() {
		mUIElementProfileReferences = null;
	}
	
	/** 
	 * Compares this state to another state (recursively if appropriate).
	 * @param object the object to be compared with     
	 * @param isRootObject <code>true</code> if this object is a root object, <code>false</code> otherwise
	 * @return <code>true</code> if states are equal, <code>false</code> otherwise
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject){
		// proceed comparison of super-states
		if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }

		// downcast object to proper type
		ProjectPropertiesState lState = (ProjectPropertiesState) object;
		
		// compare package
		if (!isRootObject && !mPackage.equals(lState.mPackage)) {
            // Package is compared only for non-root objects; for a root object a different package
            // alone does not make the states unequal. mPackage must be non-null here.
            return false;
        }

		return true;
	}
	
	/** 
	 * Returns delta information for all delta attributes.
	 * Compares this state (left side) with another state 
	 * (right side) (recursively if appropriate) 
	 * and add delta information to the specified delta object.
	 * @param sourceObject the root object of the delta
	 * @param object the object to be compared with     
	 * @param compareService the service for all comparison calls
	 * @param isRootObject <code>true</code> if this object is a root object, <code>false</code> otherwise
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject){
		// proceed comparison of super-states
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}
	
	/** 
	 * Creates a copy of this state.
	 * Always use normal constructor instead of the copy mechanism of this method.
	 * The copy mechanism of this method should be used for modify functionality (copy the old state and modify the copy).
	 * @return the copy
	 */
	public Object clone() throws CloneNotSupportedException {
		// get a shallow copy of all attributes 
		ProjectPropertiesState lState = (ProjectPropertiesState) super.clone();
		
		// clone referenced objects
		if (mEngineParameters != null) {
            // super.clone gives a shallow copy, so every contained state and collection is copied
            // again below; otherwise copy and original would share mutable children.
            lState.mEngineParameters = (EngineParametersState) mEngineParameters.clone();
        }
		if (mInterfaceReferences != null) {
			// A new collection is built and each element cloned; a null collection stays null in
			// the copy, so the has... result is kept.
			lState.mInterfaceReferences = new StateCollection();
			Iterator it = mInterfaceReferences.iterator();
			while (it.hasNext()) {
				// Elements are cast to LibraryReferenceState, so this collection must only ever
				// hold LibraryReferenceState instances or clone throws ClassCastException.
				lState.mInterfaceReferences.add(((LibraryReferenceState) it.next()).clone());
			}
		}
		if (mJcoReferences != null) {
			lState.mJcoReferences = new StateCollection();
			Iterator it = mJcoReferences.iterator();
			while (it.hasNext()) {
				lState.mJcoReferences.add(((LibraryReferenceState) it.next()).clone());
			}
		}
		if (mLibraryReferences != null) {
			lState.mLibraryReferences = new StateCollection();
			Iterator it = mLibraryReferences.iterator();
			while (it.hasNext()) {
				lState.mLibraryReferences.add(((LibraryReferenceState) it.next()).clone());
			}
		}
		if (mServiceReferences != null) {
			lState.mServiceReferences = new StateCollection();
			Iterator it = mServiceReferences.iterator();
			while (it.hasNext()) {
				lState.mServiceReferences.add(((LibraryReferenceState) it.next()).clone());
			}
		}
		if (mSharingReferences != null) {
			lState.mSharingReferences = new StateCollection();
			Iterator it = mSharingReferences.iterator();
			while (it.hasNext()) {
				lState.mSharingReferences.add(((LibraryReferenceState) it.next()).clone());
			}
		}
		if (mUIElementProfileReferences != null) {
			lState.mUIElementProfileReferences = new OrderedStateCollection();
			Iterator it = mUIElementProfileReferences.iterator();
			while (it.hasNext()) {
				// Elements here must be UIElementProfileReferenceState instances for the cast to
				// succeed.
				lState.mUIElementProfileReferences.add(((UIElementProfileReferenceState) it.next()).clone());
			}
		}

		return lState;
	}
	
	/**
	 * Removes all references which point outside of the collection to clone.
	 * @param innerObjectKeys a list with all persistent keys from the collection
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		// proceed call of super class
		super.removeExternalReferences(innerObjectKeys);

		// remove references if needed
		if (mEngineParameters != null) {
            // Each contained state clears its own references that point outside the collection
            // being copied.
            mEngineParameters.removeExternalReferences(innerObjectKeys);
        }
		if (mInterfaceReferences != null) {
			Iterator it = mInterfaceReferences.iterator();
			while (it.hasNext()) {
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
		if (mJcoReferences != null) {
			Iterator it = mJcoReferences.iterator();
			while (it.hasNext()) {
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
		if (mLibraryReferences != null) {
			Iterator it = mLibraryReferences.iterator();
			while (it.hasNext()) {
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
		if (mServiceReferences != null) {
			Iterator it = mServiceReferences.iterator();
			while (it.hasNext()) {
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
		if (mSharingReferences != null) {
			Iterator it = mSharingReferences.iterator();
			while (it.hasNext()) {
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
		if (mUIElementProfileReferences != null) {
			Iterator it = mUIElementProfileReferences.iterator();
			while (it.hasNext()) {
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
	}
	
	/**
	 * Refactors the root object and all contained objects of the collection to clone.
	 * The given list of cloned objects only contains objects
	 * which will actually be part of the cloned collection.
	 */
	public void refactor(ClipboardService clipboardService) {
		// take object into account if needed
        if (mProxyRef != null) {
            // A pasted project properties state takes both its new name and its new package from
            // the clipboard; clearing the proxy reference stops a second rename.
            setName(clipboardService.getNewName(mProxyRef));
            setPackage(clipboardService.getNewPackage(mProxyRef));
            mProxyRef = null;
        }
		// proceed refactoring of super
		super.refactor(clipboardService);
		// refactor contained states
		if (mEngineParameters != null) {
			// exclude object if needed
            if (clipboardService.isExcluded(mEngineParameters.getProxyReference())) {
                // An excluded engine parameters state is dropped from the copy instead of being
                // refactored.
                mEngineParameters = null;
            }
			else {
                mEngineParameters.refactor(clipboardService);
            }
		}
		if (mInterfaceReferences != null) {
			Iterator it = mInterfaceReferences.iterator();
			while (it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				// exclude object if needed
				if (clipboardService.isExcluded(lState.getProxyReference())) {
                    // Removal goes through the iterator so the collection can change while it is
                    // being walked; excluded references leave the copy and the rest are
                    // refactored.
                    it.remove();
                }
				else {
                    lState.refactor(clipboardService);
                }
			}
		}
		if (mJcoReferences != null) {
			Iterator it = mJcoReferences.iterator();
			while (it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				// exclude object if needed
				if (clipboardService.isExcluded(lState.getProxyReference())) {
                    it.remove();
                }
				else {
                    lState.refactor(clipboardService);
                }
			}
		}
		if (mLibraryReferences != null) {
			Iterator it = mLibraryReferences.iterator();
			while (it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				// exclude object if needed
				if (clipboardService.isExcluded(lState.getProxyReference())) {
                    it.remove();
                }
				else {
                    lState.refactor(clipboardService);
                }
			}
		}
		if (mServiceReferences != null) {
			Iterator it = mServiceReferences.iterator();
			while (it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				// exclude object if needed
				if (clipboardService.isExcluded(lState.getProxyReference())) {
                    it.remove();
                }
				else {
                    lState.refactor(clipboardService);
                }
			}
		}
		if (mSharingReferences != null) {
			Iterator it = mSharingReferences.iterator();
			while (it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				// exclude object if needed
				if (clipboardService.isExcluded(lState.getProxyReference())) {
                    it.remove();
                }
				else {
                    lState.refactor(clipboardService);
                }
			}
		}
		if (mUIElementProfileReferences != null) {
			Iterator it = mUIElementProfileReferences.iterator();
			while (it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				// exclude object if needed
				if (clipboardService.isExcluded(lState.getProxyReference())) {
                    it.remove();
                }
				else {
                    lState.refactor(clipboardService);
                }
			}
		}
	}
	
	/**
	 * Refactors this part of the internal references from the collection to clone.
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		// proceed call of super class
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		// refactor contained states
		if (mEngineParameters != null) {
            // Contained states refactor their own inner references; this state holds no direct
            // outgoing reference of its own.
            mEngineParameters.refactorInnerReferences(innerObjectKeys, clipboardService);
        }
		if (mInterfaceReferences != null) {
			Iterator it = mInterfaceReferences.iterator();
			while (it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				lState.refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		if (mJcoReferences != null) {
			Iterator it = mJcoReferences.iterator();
			while (it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				lState.refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		if (mLibraryReferences != null) {
			Iterator it = mLibraryReferences.iterator();
			while (it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				lState.refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		if (mServiceReferences != null) {
			Iterator it = mServiceReferences.iterator();
			while (it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				lState.refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		if (mSharingReferences != null) {
			Iterator it = mSharingReferences.iterator();
			while (it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				lState.refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		if (mUIElementProfileReferences != null) {
			Iterator it = mUIElementProfileReferences.iterator();
			while (it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				lState.refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
	}
	
	/**
	 * Checks if a refactoring of the outgoing references of this state
	 * concerns this object.
	 * @param oldReference the old reference which will be changed
	 * @return <code>true</code> if the refactoring needs to be done, <code>false</code> otherwise
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		// proceed call of super class
		if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }
		return false;
	}
	
	/**
	 * Refactors this part (only outgoing references) of the collection to clone.
	 */
	public void refactorReferences(RefactoringService refactoringService) {
		// proceed call of super class
		super.refactorReferences(refactoringService);
		// no references to refactor
	}
	
	/**
	 * Dynamically sets a certain reference variable.
	 * @param relation the relation which leads to this object
	 * @param reference the reference to set
	 */
	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
		super.setReferenceVariable(relation, reference);
	}

	/** 
	 * Returns the collection with all referenced elements for the specified relation.
	 * The state of the referenced elements may be changed, 
	 * but no elements may be added or removed to/from the collection!
	 * @param relation the relation of the requested collection
	 * @return the collection with the referenced definitions
	 */
	public MetamodelCollection getReferenceCollection(Relation relation) {
		MetamodelCollection lCollection = null;
		// get collection of super class
		lCollection = super.getReferenceCollection(relation);
		if (lCollection != null) {
            return lCollection;
        }

		// no collection found
		return null;
	}
	
	/**
	 * Checks whether this definition has a reference for the specified relation.
	 * @param relation the relation of the requested reference
	 * @return <code>true</code> if the specified reference is set, <code>false</code> otherwise
	 */
	public boolean hasReference(Relation relation) {
		// check collection
		boolean lResult = super.hasReference(relation);
		if (lResult) {
            return true;
        }

		return false;
	}
	
	/**
	 * Returns the package
	 * @return the package
	 */
	public String getPackage() {
		return mPackage;
	}
	
	/**
	 * Returns the lower-case PackageName
	 * @return the lower-case PackageName
	 */
	public String getPackageToLower(){
		if(mPackageToLower == null){
			// Built on first use with a fixed English locale, so the result does not depend on the
			// default locale; fails if the package was never set.
			mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH); 
		}
		return mPackageToLower;
	}

	/**
	 * Sets the package
	 * @param newPackage the name of the package
	 */
	public void setPackage(String newPackage) {
		mPackage = newPackage;
		// Clears the cached lower-case package so getPackageToLower does not return the old value.
		mPackageToLower = null;
       
	}
	
	/**
	 * Returns the master language or <code>null</code>.
	 *
	 * @return
	 *     the master language or <code>null</code> 
	 */
	public String getMasterLanguage(){
		return mMasterLanguage;
	}
	
	/**
	 * Sets the master language.
	 *
	 * @param 
	 *     language the master language or <code>null</code>.
	 */
	public void setMasterLanguage(String language){
		mMasterLanguage = language;
	}
	
	/**
	 * Returns the metamodel release.
	 * @return the metamodel release
	 */
	public String _getMetamodelRelease() {
		return mMetamodelRelease;
	}
	
	/**
	 * Returns the metamodel version.
	 * @return the metamodel version
	 */
	public String _getMetamodelVersion() {
		return mMetamodelVersion;
	}
	
	/**
	 * Returns the metamodel timestamp.
	 * @return the metamodel timestamp
	 */
	public String _getMetamodelTimestamp() {
		return mMetamodelTimestamp;
	}
	
	/**
	 * Sets the version
	 * @param version the version
	 */
	public void setVersion(int version) {
		mVersion = version;
	}

	/**
	 * Returns the version
	 * @return the version
	 */
	public int getVersion() {
		return mVersion;
	}


	// ParentType parent is not defined
	public ReferenceManager.Reference getParent() {
		// This state has no parent; getParent always returns null and setParent ignores its
		// argument.
		return null;
	}

	// ParentType parent is not defined
	public void setParent(ReferenceManager.Reference parentReference) {
	}

	/**
	 * Sets the EngineParameters
	 * @param state the EngineParameters
	 */
	void setEngineParameters(EngineParametersState state) {
		mEngineParameters = state;
	}

	/**
	 * Returns the EngineParameters
	 * @return  the EngineParameters
	 */
	EngineParametersState getEngineParameters() {
		return mEngineParameters;
	}
	
    /**
     * @see CommonDevelopmentObjectState#setProperty(String, Object)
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
        else if (propertyName.equals("name")) {
            setName((String) value);
        }
        else if (propertyName.equals("package")) {
            setPackage((String) value);
        }
        else if (propertyName.equals("masterLanguage")) {
        	setMasterLanguage((String) value);
        }
        else if (propertyName.equals("version")) {
            // The version arrives as a string and is parsed; a non-numeric value throws
            // NumberFormatException.
            setVersion(Integer.parseInt((String) value));
        }
        else {
            super.setProperty(propertyName, value);
        }
    }
	
	/**
	 * Add a definition by its role and state.
	 * @param roleName the name of the role to set
	 * @param data the state of the inner definition
	 */
	public void addData(String roleName, Object data) {
		// Unrecognized data is kept under its role whatever the role name, before any known role
		// is matched.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		}
		else if (roleName.equals("EngineParameters")) {
			setEngineParameters((EngineParametersState) data);
		}
		else if (roleName.equals("InterfaceReferences")) {
			// Adding a reference creates the collection on demand.
			getInterfaceReferencesCollection().add(data);
		}
		else if (roleName.equals("JcoReferences")) {
			getJcoReferencesCollection().add(data);
		}
		else if (roleName.equals("LibraryReferences")) {
			getLibraryReferencesCollection().add(data);
		}
		else if (roleName.equals("ServiceReferences")) {
			getServiceReferencesCollection().add(data);
		}
		else if (roleName.equals("SharingReferences")) {
			getSharingReferencesCollection().add(data);
		}
		else if (roleName.equals("UIElementProfileReferences")) {
			getUIElementProfileReferencesCollection().add(data);
		}
		else {
			// Roles not known here go to the super class.
			super.addData(roleName, data);
		}
	}

}

/*
 * Holds the editable state of a UI element library, a main development object. It keeps scalar
 * properties (package, master language, version, deprecation and runtime Java packages) alongside
 * seven lazily created child collections: five of references and two of nested child states.
 * setProperty and addData fill the state from named properties and role-tagged children. isEqualTo
 * and compareTo compare two states. clone copies them, and the refactor methods rewrite or drop
 * references through a ClipboardService or RefactoringService, handing nested states the same call
 * so the whole subtree is processed.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedReferenceCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.collection.ReferenceCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * As a main object it has no parent reference, so getParent returns null and setParent ignores its
 * argument.
 */
class UIElementLibraryState extends CommonDevelopmentObjectState implements MainDevelopmentObjectState {

	/**
	 * The three metamodel fields are written only by setProperty under mmRelease, mmVersion and
	 * mmTimestamp, and read only through the underscore getters.
	 */
	private String mMetamodelRelease = null;

	private String mMetamodelVersion = null;

	private String mMetamodelTimestamp = null;

	protected String mPackage = null;

	/**
	 * Lower-case cache of mPackage, filled by getPackageToLower and reset to null by setPackage so
	 * it cannot outlive a package change.
	 */
	protected String mPackageToLower = null;

	private String mMasterLanguage = null;

	private int mVersion = 0;

	/**
	 * Meaningful only once mHasDeprecatedSince is true; until then it keeps the int default 0, and
	 * nothing here clears the flag again.
	 */
	private int mDeprecatedSince;

	private boolean mHasDeprecatedSince = false;

	/**
	 * The Has flag tracks whether the string is set: passing null to the setter runs the unset
	 * method, which clears both together.
	 */
	private String mRuntimeJavaPackageApi = null;

	private boolean mHasRuntimeJavaPackageApi = false;

	private String mRuntimeJavaPackageImpl = null;

	private boolean mHasRuntimeJavaPackageImpl = false;

	/**
	 * Each collection starts as null and is created by its get...Collection method on first use;
	 * null means the relation was never filled, and clone, the refactor methods and hasReference
	 * skip it on that basis.
	 */
	private ReferenceCollectionImpl mLayoutDefinitionRefs = null;

	/**
	 * Unlike the reference collections, these two hold child state objects, which clone copies one
	 * by one and the refactor methods recurse into.
	 */
	private OrderedStateCollection mMarkerInterfaces = null;

	private OrderedStateCollection mTaggedValues = null;

	private ReferenceCollectionImpl mUIElementContainerDefinitionRefs = null;

	private ReferenceCollectionImpl mUIElementDefinitionRefs = null;

	private ReferenceCollectionImpl mViewElementDefinitionRefs = null;

	/**
	 * Ordered, unlike the other reference collections; refactorInnerReferences and
	 * refactorReferences rebuild it while keeping the iteration order.
	 */
	private OrderedReferenceCollectionImpl mUsedLibraryRefs = null;

	UIElementLibraryState() {

		super();
	}

	/**
	 * The first call allocates an empty collection and later calls return that same instance, so a
	 * caller may add to the result directly.
	 */
	ReferenceCollectionImpl getLayoutDefinitionsCollection() {

		if (mLayoutDefinitionRefs == null) {
			mLayoutDefinitionRefs = new ReferenceCollectionImpl();
		}
		return mLayoutDefinitionRefs;
	}

	/**
	 * Reports whether the collection exists, not whether it holds entries: after a get call on an
	 * empty relation this returns true.
	 */
	boolean hasLayoutDefinition() {

		return mLayoutDefinitionRefs != null;
	}

	/**
	 * Drops the collection so the has method returns false again; the next get call starts from a
	 * new empty one.
	 */
	void freeLayoutDefinitionsCollection() {

		mLayoutDefinitionRefs = null;
	}

	OrderedStateCollection getMarkerInterfacesCollection() {

		if (mMarkerInterfaces == null) {
			mMarkerInterfaces = new OrderedStateCollection();
		}
		return mMarkerInterfaces;
	}

	boolean hasMarkerInterface() {

		return mMarkerInterfaces != null;
	}

	void freeMarkerInterfacesCollection() {

		mMarkerInterfaces = null;
	}

	OrderedStateCollection getTaggedValuesCollection() {

		if (mTaggedValues == null) {
			mTaggedValues = new OrderedStateCollection();
		}
		return mTaggedValues;
	}

	boolean hasTaggedValue() {

		return mTaggedValues != null;
	}

	void freeTaggedValuesCollection() {

		mTaggedValues = null;
	}

	ReferenceCollectionImpl getUIElementContainerDefinitionsCollection() {

		if (mUIElementContainerDefinitionRefs == null) {
			mUIElementContainerDefinitionRefs = new ReferenceCollectionImpl();
		}
		return mUIElementContainerDefinitionRefs;
	}

	boolean hasUIElementContainerDefinition() {

		return mUIElementContainerDefinitionRefs != null;
	}

	void freeUIElementContainerDefinitionsCollection() {

		mUIElementContainerDefinitionRefs = null;
	}

	ReferenceCollectionImpl getUIElementDefinitionsCollection() {

		if (mUIElementDefinitionRefs == null) {
			mUIElementDefinitionRefs = new ReferenceCollectionImpl();
		}
		return mUIElementDefinitionRefs;
	}

	boolean hasUIElementDefinition() {

		return mUIElementDefinitionRefs != null;
	}

	void freeUIElementDefinitionsCollection() {

		mUIElementDefinitionRefs = null;
	}

	ReferenceCollectionImpl getViewElementDefinitionsCollection() {

		if (mViewElementDefinitionRefs == null) {
			mViewElementDefinitionRefs = new ReferenceCollectionImpl();
		}
		return mViewElementDefinitionRefs;
	}

	boolean hasViewElementDefinition() {

		return mViewElementDefinitionRefs != null;
	}

	void freeViewElementDefinitionsCollection() {

		mViewElementDefinitionRefs = null;
	}

	OrderedReferenceCollectionImpl getUsedLibrariesCollection() {

		if (mUsedLibraryRefs == null) {
			mUsedLibraryRefs = new OrderedReferenceCollectionImpl();
		}
		return mUsedLibraryRefs;
	}

	boolean hasUsedLibrary() {

		return mUsedLibraryRefs != null;
	}

	void freeUsedLibrariesCollection() {

		mUsedLibraryRefs = null;
	}

	/**
	 * Superclass checks run first; the cast assumes the other state is of this class once they
	 * pass. Only the scalar fields below are compared here, and child collections are left to the
	 * superclass logic.
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {

		if (!super.isEqualTo(object, isRootObject))
			return false;
		UIElementLibraryState lState = (UIElementLibraryState) object;
		// The package counts only for non-root objects, so two root libraries that differ only by
		// package still compare equal.
		if (!isRootObject && !mPackage.equals(lState.mPackage))
			return false;
		// String.valueOf turns each side into text, so an int 5 becomes "5" and two null strings
		// both become "null" and match without a null check.
		if (!String.valueOf(this.mDeprecatedSince).equals(String.valueOf(lState.mDeprecatedSince)))
			return false;
		if (!String.valueOf(this.mRuntimeJavaPackageApi).equals(String.valueOf(lState.mRuntimeJavaPackageApi)))
			return false;
		if (!String.valueOf(this.mRuntimeJavaPackageImpl).equals(String.valueOf(lState.mRuntimeJavaPackageImpl)))
			return false;
		return true;
	}

	/**
	 * Compares the same three fields as isEqualTo and records one property delta per difference,
	 * carrying the other state's value; the package is not reported here.
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {

		super.compareTo(sourceObject, object, compareService, isRootObject);
		UIElementLibraryState lState = (UIElementLibraryState) object;
		if (!String.valueOf(this.mDeprecatedSince).equals(String.valueOf(lState.mDeprecatedSince)))
			compareService.addPropertyDelta(sourceObject, "deprecatedSince", new Integer(lState.mDeprecatedSince));
		if (!String.valueOf(this.mRuntimeJavaPackageApi).equals(String.valueOf(lState.mRuntimeJavaPackageApi)))
			compareService.addPropertyDelta(sourceObject, "runtimeJavaPackageApi", lState.mRuntimeJavaPackageApi);
		if (!String.valueOf(this.mRuntimeJavaPackageImpl).equals(String.valueOf(lState.mRuntimeJavaPackageImpl)))
			compareService.addPropertyDelta(sourceObject, "runtimeJavaPackageImpl", lState.mRuntimeJavaPackageImpl);
	}

	/**
	 * The superclass clone gives a shallow copy, so every non-null collection is replaced before
	 * returning; otherwise original and copy would share and mutate the same collections.
	 */
	public Object clone() throws CloneNotSupportedException {

		UIElementLibraryState lState = (UIElementLibraryState) super.clone();
		if (mLayoutDefinitionRefs != null) {
			lState.mLayoutDefinitionRefs = (ReferenceCollectionImpl) mLayoutDefinitionRefs.clone();
		}
		// Marker interfaces and tagged values are rebuilt element by element from each child's own
		// clone, so the copy owns separate child states in the same order.
		if (mMarkerInterfaces != null) {
			MarkerInterfaceState lMarkerInterfaceState = null;
			lState.mMarkerInterfaces = new OrderedStateCollection();
			for (Iterator it = mMarkerInterfaces.iterator(); it.hasNext();) {
				lMarkerInterfaceState = (MarkerInterfaceState) it.next();
				lState.mMarkerInterfaces.add(lMarkerInterfaceState.clone());
			}
		}
		if (mTaggedValues != null) {
			TaggedValueState lTaggedValueState = null;
			lState.mTaggedValues = new OrderedStateCollection();
			for (Iterator it = mTaggedValues.iterator(); it.hasNext();) {
				lTaggedValueState = (TaggedValueState) it.next();
				lState.mTaggedValues.add(lTaggedValueState.clone());
			}
		}
		if (mUIElementContainerDefinitionRefs != null) {
			lState.mUIElementContainerDefinitionRefs = (ReferenceCollectionImpl) mUIElementContainerDefinitionRefs.clone();
		}
		if (mUIElementDefinitionRefs != null) {
			lState.mUIElementDefinitionRefs = (ReferenceCollectionImpl) mUIElementDefinitionRefs.clone();
		}
		if (mViewElementDefinitionRefs != null) {
			lState.mViewElementDefinitionRefs = (ReferenceCollectionImpl) mViewElementDefinitionRefs.clone();
		}
		if (mUsedLibraryRefs != null) {
			lState.mUsedLibraryRefs = (OrderedReferenceCollectionImpl) mUsedLibraryRefs.clone();
		}
		return lState;
	}

	/**
	 * Only the two child state collections are visited; the reference collections are left as they
	 * are.
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys) {

		super.removeExternalReferences(innerObjectKeys);
		if (mMarkerInterfaces != null) {
			for (Iterator it = mMarkerInterfaces.iterator(); it.hasNext();) {
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
		if (mTaggedValues != null) {
			for (Iterator it = mTaggedValues.iterator(); it.hasNext();) {
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
	}

	/**
	 * When a proxy reference is present, the new name and package come from the clipboard service
	 * and the proxy is then cleared, so a second call does not rename again. This happens before
	 * the superclass refactor runs.
	 */
	public void refactor(ClipboardService clipboardService) {

		if (this.mProxyRef != null) {
			setName(clipboardService.getNewName(this.mProxyRef));
			setPackage(clipboardService.getNewPackage(this.mProxyRef));
			this.mProxyRef = null;
		}
		super.refactor(clipboardService);
		// Excluded references are removed through the iterator, which allows removal during
		// traversal without a ConcurrentModificationException.
		if (mLayoutDefinitionRefs != null) {
			for (Iterator it = mLayoutDefinitionRefs.iterator(); it.hasNext();) {
				Reference lReference = (Reference) it.next();
				if (clipboardService.isExcluded(lReference)) {
					it.remove();
				}
			}
		}
		// A child state is dropped when its proxy reference is excluded; otherwise it is
		// refactored in turn, so the walk reaches nested objects.
		if (mMarkerInterfaces != null) {
			DevelopmentObjectState lState = null;
			for (Iterator it = mMarkerInterfaces.iterator(); it.hasNext();) {
				lState = (DevelopmentObjectState) it.next();
				if (clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				} else
					lState.refactor(clipboardService);
			}
		}
		if (mTaggedValues != null) {
			DevelopmentObjectState lState = null;
			for (Iterator it = mTaggedValues.iterator(); it.hasNext();) {
				lState = (DevelopmentObjectState) it.next();
				if (clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				} else
					lState.refactor(clipboardService);
			}
		}
		if (mUIElementContainerDefinitionRefs != null) {
			for (Iterator it = mUIElementContainerDefinitionRefs.iterator(); it.hasNext();) {
				Reference lReference = (Reference) it.next();
				if (clipboardService.isExcluded(lReference)) {
					it.remove();
				}
			}
		}
		if (mUIElementDefinitionRefs != null) {
			for (Iterator it = mUIElementDefinitionRefs.iterator(); it.hasNext();) {
				Reference lReference = (Reference) it.next();
				if (clipboardService.isExcluded(lReference)) {
					it.remove();
				}
			}
		}
		if (mViewElementDefinitionRefs != null) {
			for (Iterator it = mViewElementDefinitionRefs.iterator(); it.hasNext();) {
				Reference lReference = (Reference) it.next();
				if (clipboardService.isExcluded(lReference)) {
					it.remove();
				}
			}
		}
	}

	/**
	 * Each reference collection is rebuilt as a new collection holding the clipboard service's
	 * rewritten reference for every entry, and then swapped in. Child states receive the same call
	 * recursively.
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {

		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		if (mLayoutDefinitionRefs != null) {
			ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
			for (Iterator it = mLayoutDefinitionRefs.iterator(); it.hasNext();) {
				lCollection.add(clipboardService.refactor((Reference) it.next()));
			}
			mLayoutDefinitionRefs = lCollection;
		}
		if (mMarkerInterfaces != null) {
			for (Iterator it = mMarkerInterfaces.iterator(); it.hasNext();) {
				((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		if (mTaggedValues != null) {
			for (Iterator it = mTaggedValues.iterator(); it.hasNext();) {
				((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		if (mUIElementContainerDefinitionRefs != null) {
			ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
			for (Iterator it = mUIElementContainerDefinitionRefs.iterator(); it.hasNext();) {
				lCollection.add(clipboardService.refactor((Reference) it.next()));
			}
			mUIElementContainerDefinitionRefs = lCollection;
		}
		if (mUIElementDefinitionRefs != null) {
			ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
			for (Iterator it = mUIElementDefinitionRefs.iterator(); it.hasNext();) {
				lCollection.add(clipboardService.refactor((Reference) it.next()));
			}
			mUIElementDefinitionRefs = lCollection;
		}
		if (mViewElementDefinitionRefs != null) {
			ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
			for (Iterator it = mViewElementDefinitionRefs.iterator(); it.hasNext();) {
				lCollection.add(clipboardService.refactor((Reference) it.next()));
			}
			mViewElementDefinitionRefs = lCollection;
		}
		// Used libraries are filtered differently from the other reference collections. Excluded
		// entries are skipped, only references whose string appears in innerObjectKeys are
		// rewritten, and the rest are kept unchanged. For example, with one excluded entry, one
		// inner entry and one outside entry, the result holds the rewritten inner entry followed
		// by the unchanged outside entry.
		if (mUsedLibraryRefs != null) {
			OrderedReferenceCollectionImpl lCollection = new OrderedReferenceCollectionImpl();
			Reference lRef;
			for (Iterator it = mUsedLibraryRefs.iterator(); it.hasNext();) {
				lRef = (Reference) it.next();
				if (clipboardService.isExcluded(lRef))
					continue;
				if (innerObjectKeys.contains(lRef.toReferenceString()))
					lRef = clipboardService.refactor(lRef);
				lCollection.add(lRef);
			}
			mUsedLibraryRefs = lCollection;
		}
	}

	/**
	 * Returns true at the first reference whose string starts with the old reference's string.
	 * Marker interfaces and tagged values are not searched here.
	 */
	public boolean _hasReferencesToRefactor(Reference oldReference) {

		if (super._hasReferencesToRefactor(oldReference))
			return true;
		if (mLayoutDefinitionRefs != null) {
			for (Iterator it = mLayoutDefinitionRefs.iterator(); it.hasNext();) {
				Reference lReference = (Reference) it.next();
				// A prefix match, so a reference counts both when it equals the old one and when
				// its string merely begins with it.
				if (lReference.toReferenceString().startsWith(oldReference.toReferenceString())) {
					return true;
				}
			}
		}
		if (mUIElementContainerDefinitionRefs != null) {
			for (Iterator it = mUIElementContainerDefinitionRefs.iterator(); it.hasNext();) {
				Reference lReference = (Reference) it.next();
				if (lReference.toReferenceString().startsWith(oldReference.toReferenceString())) {
					return true;
				}
			}
		}
		if (mUIElementDefinitionRefs != null) {
			for (Iterator it = mUIElementDefinitionRefs.iterator(); it.hasNext();) {
				Reference lReference = (Reference) it.next();
				if (lReference.toReferenceString().startsWith(oldReference.toReferenceString())) {
					return true;
				}
			}
		}
		if (mViewElementDefinitionRefs != null) {
			for (Iterator it = mViewElementDefinitionRefs.iterator(); it.hasNext();) {
				Reference lReference = (Reference) it.next();
				if (lReference.toReferenceString().startsWith(oldReference.toReferenceString())) {
					return true;
				}
			}
		}
		if (mUsedLibraryRefs != null) {
			for (Iterator it = mUsedLibraryRefs.iterator(); it.hasNext();) {
				Reference lReference = (Reference) it.next();
				if (lReference.toReferenceString().startsWith(oldReference.toReferenceString())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Besides the superclass work, only the used library references are rebuilt, each passed
	 * through the refactoring service, with their order kept.
	 */
	public void refactorReferences(RefactoringService refactoringService) {

		super.refactorReferences(refactoringService);
		if (mUsedLibraryRefs != null) {
			OrderedReferenceCollectionImpl lCollection = new OrderedReferenceCollectionImpl();
			for (Iterator it = mUsedLibraryRefs.iterator(); it.hasNext();) {
				lCollection.add(refactoringService.refactor((Reference) it.next()));
			}
			mUsedLibraryRefs = lCollection;
		}
	}

	/**
	 * The superclass answers first; after that the relation name picks one of the five reference
	 * collections. Because the getters allocate on demand, asking for a known relation creates an
	 * empty collection, while an unknown name yields null.
	 */
	public MetamodelCollection getReferenceCollection(Relation relation) {

		MetamodelCollection lCollection = super.getReferenceCollection(relation);
		if (lCollection != null)
			return lCollection;
		if (relation.getName().equals("LayoutDefinitions")) {
			return getLayoutDefinitionsCollection();
		}
		if (relation.getName().equals("UIElementContainerDefinitions")) {
			return getUIElementContainerDefinitionsCollection();
		}
		if (relation.getName().equals("UIElementDefinitions")) {
			return getUIElementDefinitionsCollection();
		}
		if (relation.getName().equals("ViewElementDefinitions")) {
			return getViewElementDefinitionsCollection();
		}
		if (relation.getName().equals("UsedLibraries")) {
			return getUsedLibrariesCollection();
		}
		return null;
	}

	/**
	 * Unlike getReferenceCollection this never allocates: it only reports whether the named
	 * collection exists. An unknown relation name gives false.
	 */
	public boolean hasReference(Relation relation) {

		boolean result = super.hasReference(relation);
		if (result)
			return true;
		if (relation.getName().equals("LayoutDefinitions")) {
			return mLayoutDefinitionRefs != null;
		}
		if (relation.getName().equals("UIElementContainerDefinitions")) {
			return mUIElementContainerDefinitionRefs != null;
		}
		if (relation.getName().equals("UIElementDefinitions")) {
			return mUIElementDefinitionRefs != null;
		}
		if (relation.getName().equals("ViewElementDefinitions")) {
			return mViewElementDefinitionRefs != null;
		}
		if (relation.getName().equals("UsedLibraries")) {
			return mUsedLibraryRefs != null;
		}
		return false;
	}

	public String getPackage() {

		return mPackage;
	}

	/**
	 * Computed at most once per package value. Locale.ENGLISH keeps the lowering independent of
	 * the default locale, whose case rules can differ, for example Turkish dotted and dotless i.
	 */
	public String getPackageToLower() {

		if (mPackageToLower == null)
			mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
		return mPackageToLower;
	}

	/**
	 * Clearing the cache forces getPackageToLower to recompute from the new value on its next
	 * call.
	 */
	public void setPackage(String newPackage) {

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
	 * Values come only from setProperty; there are no public setters for these three.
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

	public void setVersion(int version) {

		mVersion = version;
	}

	public int getVersion() {

		return mVersion;
	}

	/**
	 * Also marks the value as present, which is the only way mHasDeprecatedSince becomes true.
	 */
	void setDeprecatedSince(int value) {

		this.mDeprecatedSince = value;
		this.mHasDeprecatedSince = true;
	}

	int getDeprecatedSince() {

		return this.mDeprecatedSince;
	}

	boolean hasDeprecatedSince() {

		return this.mHasDeprecatedSince;
	}

	/**
	 * A null value routes to unsetRuntimeJavaPackageApi, so value and flag never disagree.
	 */
	void setRuntimeJavaPackageApi(String value) {

		if (value == null) {
			unsetRuntimeJavaPackageApi();
		} else {
			this.mRuntimeJavaPackageApi = value;
			this.mHasRuntimeJavaPackageApi = true;
		}
	}

	String getRuntimeJavaPackageApi() {

		return this.mRuntimeJavaPackageApi;
	}

	boolean hasRuntimeJavaPackageApi() {

		return this.mHasRuntimeJavaPackageApi;
	}

	void unsetRuntimeJavaPackageApi() {

		this.mRuntimeJavaPackageApi = null;
		this.mHasRuntimeJavaPackageApi = false;
	}

	/**
	 * Same rule as the API package: null clears both value and flag.
	 */
	void setRuntimeJavaPackageImpl(String value) {

		if (value == null) {
			unsetRuntimeJavaPackageImpl();
		} else {
			this.mRuntimeJavaPackageImpl = value;
			this.mHasRuntimeJavaPackageImpl = true;
		}
	}

	String getRuntimeJavaPackageImpl() {

		return this.mRuntimeJavaPackageImpl;
	}

	boolean hasRuntimeJavaPackageImpl() {

		return this.mHasRuntimeJavaPackageImpl;
	}

	void unsetRuntimeJavaPackageImpl() {

		this.mRuntimeJavaPackageImpl = null;
		this.mHasRuntimeJavaPackageImpl = false;
	}

	public Reference getParent() {

		return null;
	}

	public void setParent(Reference parentReference) {

	}

	/**
	 * Property values arrive as strings, and numeric ones are parsed here. Names not listed fall
	 * through to the superclass, so a misspelled name is handled there rather than rejected.
	 */
	public void setProperty(String propertyName, Object value) {

		if (propertyName.equals("mmRelease")) {
			mMetamodelRelease = (String) value;
		} else if (propertyName.equals("mmVersion")) {
			mMetamodelVersion = (String) value;
		} else if (propertyName.equals("mmTimestamp")) {
			mMetamodelTimestamp = (String) value;
		} else if (propertyName.equals("deprecatedSince")) {
			// The text is parsed to an int, so "7" stores 7 and sets the presence flag;
			// non-numeric text throws NumberFormatException.
			setDeprecatedSince(new Integer((String) value).intValue());
		} else if (propertyName.equals("name")) {
			this.setName((String) value);
		} else if (propertyName.equals("runtimeJavaPackageApi")) {
			// A null value unsets the runtime package instead of storing null with the flag set.
			setRuntimeJavaPackageApi((String) value);
		} else if (propertyName.equals("runtimeJavaPackageImpl")) {
			setRuntimeJavaPackageImpl((String) value);
		} else if (propertyName.equals("package")) {
			this.setPackage((String) value);
		} else if (propertyName.equals("masterLanguage")) {
			this.setMasterLanguage((String) value);
		} else if (propertyName.equals("version")) {
			// Parsed the same way as deprecatedSince: "3" becomes version 3, and non-numeric text
			// throws NumberFormatException.
			this.setVersion(Integer.parseInt((String) value));
		} else
			super.setProperty(propertyName, value);
	}

	/**
	 * Each role name routes the data to its collection, which the getter creates if needed.
	 * Unknown roles go to the superclass.
	 */
	public void addData(String roleName, Object data) {

		// This check runs before the role dispatch, so unrecognized content is always handed to
		// addUnrecognizedData whatever its role name, and never lands in a typed collection.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
			return;
		}

		if (roleName.equals("LayoutDefinitions")) {
			getLayoutDefinitionsCollection().add(data);
		} else if (roleName.equals("MarkerInterfaces")) {
			getMarkerInterfacesCollection().add(data);
		} else if (roleName.equals("TaggedValues")) {
			getTaggedValuesCollection().add(data);
		} else if (roleName.equals("UIElementContainerDefinitions")) {
			getUIElementContainerDefinitionsCollection().add(data);
		} else if (roleName.equals("UIElementDefinitions")) {
			getUIElementDefinitionsCollection().add(data);
		} else if (roleName.equals("ViewElementDefinitions")) {
			getViewElementDefinitionsCollection().add(data);
		} else if (roleName.equals("UsedLibraries")) {
			getUsedLibrariesCollection().add(data);
		} else
			super.addData(roleName, data);
	}
}

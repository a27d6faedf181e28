/*
 * Holds the editable state of a top-level component development object: its package, master
 * language, version and metamodel stamps, its owned child states (accessibility info, component
 * usage groups, component usages, empty view, backend resources), and its references to
 * controllers, views, windows, interfaces, models and UI element libraries. Parsed data enters
 * through setProperty for attributes and addData for children and references, both keyed by name,
 * and multi-valued roles get their collection only on first use. A clipboard paste runs refactor
 * to rename the copy and drop excluded children, then refactorInnerReferences to rewrite
 * references. removeExternalReferences clears the two controller references that point outside the
 * copied set, and refactorReferences rewrites references after a rename elsewhere.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.collection.ReferenceCollectionImpl;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.Iterator;
import java.util.Locale;

class ComponentState
	extends CommonDevelopmentObjectState
	implements MainDevelopmentObjectState {

	/**
	 * Metamodel stamps are filled only from the "mmRelease", "mmVersion" and "mmTimestamp"
	 * properties in setProperty and have read accessors but no setters.
	 */
	private String mMetamodelRelease = null;
	private String mMetamodelVersion = null;
	private String mMetamodelTimestamp = null;

	/**
	 * mPackageToLower caches the lower-cased package for getPackageToLower; anything that assigns
	 * mPackage directly, including subclasses, must also reset this cache to null, as setPackage
	 * does, or the stale value keeps being returned.
	 */
	protected String mPackage = null;
	protected String mPackageToLower = null;
	private String mMasterLanguage = null;
	/**
	 * Stays 0 until a "version" property or setVersion supplies a value.
	 */
	private int mVersion = 0;

	/**
	 * Owned child states, which are cloned, refactored and pruned together with this component,
	 * sit beside plain references to other objects, which are only rewritten or dropped.
	 */
	private AccessibilityInfoState mAccessibilityInfo = null;
	private ReferenceManager.Reference mComponentInterfaceRef = null;
	private OrderedStateCollection mComponentUsageGroups = null;
	private StateCollection mComponentUsages = null;
	private ReferenceCollectionImpl mControllerRefs = null;
	private EmptyViewState mEmptyView = null;
	private ReferenceManager.Reference mLocalInterfaceRef = null;
	private ReferenceManager.Reference mMessagePoolRef = null;
	private OrderedStateCollection mUsedBackendResources = null;
	private ReferenceCollectionImpl mViewRefs = null;
	private ReferenceCollectionImpl mWindowRefs = null;
	private ReferenceManager.Reference mComponentControllerRef = null;
	private ReferenceManager.Reference mConfigurationControllerRef = null;
	private ReferenceCollectionImpl mImplementedInterfaceRefs = null;
	private ReferenceCollectionImpl mUsedModelRefs = null;
	private ReferenceCollectionImpl mUsedUIELibraryRefs = null;


	/**
	 * Each multi-valued role uses the same trio: get creates the collection on first call, has
	 * reports whether it exists, and free drops it. has tests existence, not content, so a
	 * collection emptied by refactor still counts until its free method runs.
	 */
	OrderedStateCollection getComponentUsageGroupsCollection() {
		if (mComponentUsageGroups == null) {
			mComponentUsageGroups = new OrderedStateCollection();
		}
		return mComponentUsageGroups;
	}

	boolean hasComponentUsageGroup() {
		return mComponentUsageGroups != null;
	}

	void freeComponentUsageGroupsCollection() {
		mComponentUsageGroups = null;
	}

	StateCollection getComponentUsagesCollection() {
		if (mComponentUsages == null) {
			mComponentUsages = new StateCollection();
		}
		return mComponentUsages;
	}

	boolean hasComponentUsage() {
		return mComponentUsages != null;
	}

	void freeComponentUsagesCollection() {
		mComponentUsages = null;
	}

	/**
	 * Also reached through getReferenceCollection for the "Controllers" relation, so that lookup
	 * alone makes hasController and hasReference return true.
	 */
	ReferenceCollectionImpl getControllersCollection() {
		if (mControllerRefs == null) {
			mControllerRefs = new ReferenceCollectionImpl();
		}
		return mControllerRefs;
	}

	boolean hasController() {
		return mControllerRefs != null;
	}

	void freeControllersCollection() {
		mControllerRefs = null;
	}

	OrderedStateCollection getUsedBackendResourcesCollection() {
		if (mUsedBackendResources == null) {
			mUsedBackendResources = new OrderedStateCollection();
		}
		return mUsedBackendResources;
	}

	boolean hasUsedBackendResource() {
		return mUsedBackendResources != null;
	}

	void freeUsedBackendResourcesCollection() {
		mUsedBackendResources = null;
	}

	ReferenceCollectionImpl getViewsCollection() {
		if (mViewRefs == null) {
			mViewRefs = new ReferenceCollectionImpl();
		}
		return mViewRefs;
	}

	boolean hasView() {
		return mViewRefs != null;
	}

	void freeViewsCollection() {
		mViewRefs = null;
	}

	ReferenceCollectionImpl getWindowsCollection() {
		if (mWindowRefs == null) {
			mWindowRefs = new ReferenceCollectionImpl();
		}
		return mWindowRefs;
	}

	boolean hasWindow() {
		return mWindowRefs != null;
	}

	void freeWindowsCollection() {
		mWindowRefs = null;
	}

	ReferenceCollectionImpl getImplementedInterfacesCollection() {
		if (mImplementedInterfaceRefs == null) {
			mImplementedInterfaceRefs = new ReferenceCollectionImpl();
		}
		return mImplementedInterfaceRefs;
	}

	boolean hasImplementedInterface() {
		return mImplementedInterfaceRefs != null;
	}

	void freeImplementedInterfacesCollection() {
		mImplementedInterfaceRefs = null;
	}


	ReferenceCollectionImpl getUsedModelsCollection() {
		if (mUsedModelRefs == null) {
			mUsedModelRefs = new ReferenceCollectionImpl();
		}
		return mUsedModelRefs;
	}

	boolean hasUsedModel() {
		return mUsedModelRefs != null;
	}

	void freeUsedModelsCollection() {
		mUsedModelRefs = null;
	}

	ReferenceCollectionImpl getUsedUIELibrariesCollection() {
		if (mUsedUIELibraryRefs == null) {
			mUsedUIELibraryRefs = new ReferenceCollectionImpl();
		}
		return mUsedUIELibraryRefs;
	}

	boolean hasUsedUIELibrary() {
		return mUsedUIELibraryRefs != null;
	}

	void freeUsedUIELibrariesCollection() {
		mUsedUIELibraryRefs = null;
	}


	/**
	 * Non-root comparison also requires equal packages and dereferences mPackage, so a non-root
	 * state must have its package set before it is compared; for the root object the package is
	 * ignored. The cast assumes super.isEqualTo has already rejected states of another type.
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		} else {
			ComponentState lState = (ComponentState) object;

			if (!isRootObject) {
				if (!mPackage.equals(lState.mPackage)) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Adds no component-specific comparison; every difference is reported by the superclass.
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}


	/**
	 * Owned child states are cloned one at a time into fresh collections so the copy can be
	 * refactored or pruned without touching the original. Reference collections are copied with
	 * their own clone. Single reference fields get no handling here and keep whatever super.clone
	 * gives them.
	 */
	public Object clone() throws CloneNotSupportedException {
		ComponentState lState = (ComponentState) super.clone();

		if (mAccessibilityInfo != null) {
			lState.mAccessibilityInfo = (AccessibilityInfoState) mAccessibilityInfo.clone();
		}

		// A null collection stays null in the copy, so hasComponentUsageGroup and the other
		// existence checks give the same answers on both objects.
		if (mComponentUsageGroups != null) {
			lState.mComponentUsageGroups = new OrderedStateCollection();
			for (Iterator it = mComponentUsageGroups.iterator(); it.hasNext();) {
				lState.mComponentUsageGroups.add(((ComponentUsageGroupState) it.next()).clone());
			}
		}

		if (mComponentUsages != null) {
			lState.mComponentUsages = new StateCollection();
			for (Iterator it = mComponentUsages.iterator(); it.hasNext();) {
				lState.mComponentUsages.add(((ComponentUsageState) it.next()).clone());
			}
		}

		if (mControllerRefs != null) {
			lState.mControllerRefs = (ReferenceCollectionImpl) mControllerRefs.clone();
		}

		if (mEmptyView != null) {
			lState.mEmptyView = (EmptyViewState) mEmptyView.clone();
		}

		if (mUsedBackendResources != null) {
			lState.mUsedBackendResources = new OrderedStateCollection();
			for (Iterator it = mUsedBackendResources.iterator(); it.hasNext();) {
				lState.mUsedBackendResources.add(((BackendResourceState) it.next()).clone());
			}
		}

		if (mViewRefs != null) {
			lState.mViewRefs = (ReferenceCollectionImpl) mViewRefs.clone();
		}

		if (mWindowRefs != null) {
			lState.mWindowRefs = (ReferenceCollectionImpl) mWindowRefs.clone();
		}

		if (mImplementedInterfaceRefs != null) {
			lState.mImplementedInterfaceRefs = (ReferenceCollectionImpl) mImplementedInterfaceRefs.clone();
		}

		if (mUsedModelRefs != null) {
			lState.mUsedModelRefs = (ReferenceCollectionImpl) mUsedModelRefs.clone();
		}

		if (mUsedUIELibraryRefs != null) {
			lState.mUsedUIELibraryRefs = (ReferenceCollectionImpl) mUsedUIELibraryRefs.clone();
		}

		return lState;
	}



	/**
	 * Called with the reference strings of the objects being copied. The component and
	 * configuration controller references are cleared when their target lies outside that set: if
	 * innerObjectKeys lacks the controller's reference string, the copy loses its controller. The
	 * view, window and controller reference collections are not filtered here.
	 */
	public void removeExternalReferences(java.util.ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);

		// Unresolvable references are skipped and kept as they are, since only resolvable ones are
		// tested against the inner keys.
		if (mComponentControllerRef != null && !(mComponentControllerRef instanceof ReferenceManager.UnresolvableReference)) {
			if (!innerObjectKeys.contains(mComponentControllerRef.toReferenceString())) {
				mComponentControllerRef = null;
			}
		}

		if (mConfigurationControllerRef != null && !(mConfigurationControllerRef instanceof ReferenceManager.UnresolvableReference)) {
			if (!innerObjectKeys.contains(mConfigurationControllerRef.toReferenceString())) {
				mConfigurationControllerRef = null;
			}
		}

		// Owned children apply the same pruning to their own references.
		if (mAccessibilityInfo != null) {
			mAccessibilityInfo.removeExternalReferences(innerObjectKeys);
		}

		if (mComponentUsageGroups != null) {
			for (Iterator it = mComponentUsageGroups.iterator(); it.hasNext(); ) {
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}

		if (mComponentUsages != null) {
			for (Iterator it = mComponentUsages.iterator(); it.hasNext(); ) {
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}

		if (mEmptyView != null) {
			mEmptyView.removeExternalReferences(innerObjectKeys);
		}

		if (mUsedBackendResources != null) {
			for (Iterator it = mUsedBackendResources.iterator(); it.hasNext(); ) {
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}

	}


	/**
	 * Renaming comes first: with a proxy reference set, the clipboard service supplies the new
	 * name and package for the pasted copy, and the proxy is cleared before super.refactor runs,
	 * so the superclass sees a state that is already renamed. Excluded children and references are
	 * then removed, and kept children are refactored in turn.
	 */
	public void refactor(ClipboardService clipboardService) {
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			setPackage(clipboardService.getNewPackage(mProxyRef));
			mProxyRef = null;
		}

		super.refactor(clipboardService);

		// A single owned child that is excluded is set to null rather than refactored.
		if (mAccessibilityInfo != null) {
			if (clipboardService.isExcluded(mAccessibilityInfo.getProxyReference())) {
				mAccessibilityInfo = null;
			} else {
				mAccessibilityInfo.refactor(clipboardService);
			}
		}

		if (mComponentInterfaceRef != null) {
			if (clipboardService.isExcluded(mComponentInterfaceRef)) {
				mComponentInterfaceRef = null;
			}
		}

		// Removal goes through the iterator so that dropping an excluded entry during the loop
		// does not break the iteration; kept entries refactor their own children.
		if (mComponentUsageGroups != null) {
			for (Iterator it = mComponentUsageGroups.iterator(); it.hasNext(); ) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();

				if (clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
		}

		if (mComponentUsages != null) {
			for (Iterator it = mComponentUsages.iterator(); it.hasNext(); ) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();

				if (clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
		}

		// Reference collections are only filtered here; rewriting their targets happens in
		// refactorInnerReferences.
		if (mControllerRefs != null) {
			for (Iterator it = mControllerRefs.iterator(); it.hasNext(); ) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();

				if (clipboardService.isExcluded(lReference)) {
					it.remove();
				}
			}
		}

		if (mEmptyView != null) {

			if (clipboardService.isExcluded(mEmptyView.getProxyReference())) {
				mEmptyView = null;
			} else {
				mEmptyView.refactor(clipboardService);
			}
		}

		if (mLocalInterfaceRef != null) {
			if (clipboardService.isExcluded(mLocalInterfaceRef)) {
				mLocalInterfaceRef = null;
			}
		}

		if (mMessagePoolRef != null) {
			if (clipboardService.isExcluded(mMessagePoolRef)) {
				mMessagePoolRef = null;
			}
		}

		if (mUsedBackendResources != null) {
			for (Iterator it = mUsedBackendResources.iterator(); it.hasNext(); ) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();

				if (clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
		}

		if (mViewRefs != null) {
			for (Iterator it = mViewRefs.iterator(); it.hasNext(); ) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();

				if (clipboardService.isExcluded(lReference)) {
					it.remove();
				}
			}
		}

		if (mWindowRefs != null) {
			for (Iterator it = mWindowRefs.iterator(); it.hasNext(); ) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();

				if (clipboardService.isExcluded(lReference)) {
					it.remove();
				}
			}
		}
	}


	/**
	 * Rewrites references through the clipboard service after a paste. The component interface,
	 * local interface, message pool, controller, view and window references are all passed to
	 * clipboardService.refactor whatever innerObjectKeys holds. The remaining references are
	 * rewritten only when their target is among the copied objects, and excluded ones are dropped.
	 */
	public void refactorInnerReferences(java.util.ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);

		if (mAccessibilityInfo != null) {
			mAccessibilityInfo.refactorInnerReferences(innerObjectKeys, clipboardService);
		}

		if (mComponentInterfaceRef != null) {
			mComponentInterfaceRef = clipboardService.refactor(mComponentInterfaceRef);
		}

		if (mComponentUsageGroups != null) {
			for (Iterator it = mComponentUsageGroups.iterator(); it.hasNext(); ) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();

				lState.refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}

		if (mComponentUsages != null) {
			for (Iterator it = mComponentUsages.iterator(); it.hasNext(); ) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();

				lState.refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}

		// The collection is rebuilt rather than changed in place, because each refactored
		// reference may be a different object and has to replace the old entry.
		if (mControllerRefs != null) {
			ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
			for (Iterator it = mControllerRefs.iterator(); it.hasNext(); ) {
				lCollection.add(clipboardService.refactor((ReferenceManager.Reference) it.next()));
			}
			mControllerRefs = lCollection;
		}

		if (mEmptyView != null) {
			mEmptyView.refactorInnerReferences(innerObjectKeys, clipboardService);
		}

		if (mLocalInterfaceRef != null) {
			mLocalInterfaceRef = clipboardService.refactor(mLocalInterfaceRef);
		}

		if (mMessagePoolRef != null) {
			mMessagePoolRef = clipboardService.refactor(mMessagePoolRef);
		}

		if (mUsedBackendResources != null) {
			for (Iterator it = mUsedBackendResources.iterator(); it.hasNext(); ) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();

				lState.refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}

		if (mViewRefs != null) {
			ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
			for (Iterator it = mViewRefs.iterator(); it.hasNext(); ) {
				lCollection.add(clipboardService.refactor((ReferenceManager.Reference) it.next()));
			}
			mViewRefs = lCollection;
		}

		if (mWindowRefs != null) {
			ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
			for (Iterator it = mWindowRefs.iterator(); it.hasNext(); ) {
				lCollection.add(clipboardService.refactor((ReferenceManager.Reference) it.next()));
			}
			mWindowRefs = lCollection;
		}

		// An excluded controller reference is cleared. A kept one is rewritten only when its
		// reference string is in innerObjectKeys; otherwise it keeps pointing at the original
		// controller.
		if (mComponentControllerRef != null) {
			if (clipboardService.isExcluded(mComponentControllerRef)) {
				mComponentControllerRef = null;
			} else {
				if (innerObjectKeys.contains(mComponentControllerRef.toReferenceString())) {
					mComponentControllerRef = clipboardService.refactor(mComponentControllerRef);
				}
			}
		}

		if (mConfigurationControllerRef != null) {
			if (clipboardService.isExcluded(mConfigurationControllerRef)) {
				mConfigurationControllerRef = null;
			} else {
				if (innerObjectKeys.contains(mConfigurationControllerRef.toReferenceString())) {
					mConfigurationControllerRef = clipboardService.refactor(mConfigurationControllerRef);
				}
			}
		}

		// Example: with references A, B and C, where A is excluded, B's string is an inner key and
		// C's is not, the rebuilt collection holds the refactored B followed by the unchanged C.
		if (mImplementedInterfaceRefs != null) {
			ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
			for (Iterator it = mImplementedInterfaceRefs.iterator(); it.hasNext(); ) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();

				if (clipboardService.isExcluded(lReference)) {
					continue;
				}

				if (innerObjectKeys.contains(lReference.toReferenceString())) {
					lReference = clipboardService.refactor(lReference);
				}
				lCollection.add(lReference);
			}
			mImplementedInterfaceRefs = lCollection;
		}

		if (mUsedModelRefs != null) {
			ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
			for (Iterator it = mUsedModelRefs.iterator(); it.hasNext(); ) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();

				if (clipboardService.isExcluded(lReference)) {
					continue;
				}

				if (innerObjectKeys.contains(lReference.toReferenceString())) {
					lReference = clipboardService.refactor(lReference);
				}
				lCollection.add(lReference);
			}
			mUsedModelRefs = lCollection;
		}

		if (mUsedUIELibraryRefs != null) {
			ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
			for (Iterator it = mUsedUIELibraryRefs.iterator(); it.hasNext(); ) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();

				if (clipboardService.isExcluded(lReference)) {
					continue;
				}

				if (innerObjectKeys.contains(lReference.toReferenceString())) {
					lReference = clipboardService.refactor(lReference);
				}
				lCollection.add(lReference);
			}
			mUsedUIELibraryRefs = lCollection;
		}
	}


	/**
	 * Tests each reference string against the old one with startsWith, so a reference equal to the
	 * old reference or extending it counts. Renaming an object therefore also flags references
	 * whose strings have the old string as a prefix. Returns at the first match. Owned child
	 * states are not searched here.
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}

		if (mComponentInterfaceRef != null) {
			if (mComponentInterfaceRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
				return true;
			}
		}

		if (mControllerRefs != null) {
			for (Iterator it = mControllerRefs.iterator(); it.hasNext(); ) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
				if (lReference.toReferenceString().startsWith(oldReference.toReferenceString())) {
					return true;
				}
			}
		}

		if (mLocalInterfaceRef != null) {
			if (mLocalInterfaceRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
				return true;
			}
		}

		if (mMessagePoolRef != null) {
			if (mMessagePoolRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
				return true;
			}
		}

		if (mViewRefs != null) {
			for (Iterator it = mViewRefs.iterator(); it.hasNext(); ) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
				if (lReference.toReferenceString().startsWith(oldReference.toReferenceString())) {
					return true;
				}
			}
		}

		if (mWindowRefs != null) {
			for (Iterator it = mWindowRefs.iterator(); it.hasNext(); ) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
				if (lReference.toReferenceString().startsWith(oldReference.toReferenceString())) {
					return true;
				}
			}
		}

		if (mComponentControllerRef != null) {
			if (mComponentControllerRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
				return true;
			}
		}

		if (mConfigurationControllerRef != null) {
			if (mConfigurationControllerRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
				return true;
			}
		}

		if (mImplementedInterfaceRefs != null) {
			for (Iterator it = mImplementedInterfaceRefs.iterator(); it.hasNext(); ) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
				if (lReference.toReferenceString().startsWith(oldReference.toReferenceString())) {
					return true;
				}
			}
		}

		if (mUsedModelRefs != null) {
			for (Iterator it = mUsedModelRefs.iterator(); it.hasNext(); ) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
				if (lReference.toReferenceString().startsWith(oldReference.toReferenceString())) {
					return true;
				}
			}
		}

		if (mUsedUIELibraryRefs != null) {
			for (Iterator it = mUsedUIELibraryRefs.iterator(); it.hasNext(); ) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
				if (lReference.toReferenceString().startsWith(oldReference.toReferenceString())) {
					return true;
				}
			}
		}

		return false;
	}


	/**
	 * Only the component controller, configuration controller, implemented interface, used model
	 * and UI element library references are rewritten here. Collections are rebuilt so each entry
	 * takes the service's returned reference.
	 */
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);

		if (mComponentControllerRef != null) {
			mComponentControllerRef = refactoringService.refactor(mComponentControllerRef);
		}

		if (mConfigurationControllerRef != null) {
			mConfigurationControllerRef = refactoringService.refactor(mConfigurationControllerRef);
		}

		if (mImplementedInterfaceRefs != null) {
			ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
			for (Iterator it = mImplementedInterfaceRefs.iterator(); it.hasNext(); ) {
				lCollection.add(refactoringService.refactor((ReferenceManager.Reference) it.next()));
			}
			mImplementedInterfaceRefs = lCollection;
		}

		if (mUsedModelRefs != null) {
			ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
			for (Iterator it = mUsedModelRefs.iterator(); it.hasNext(); ) {
				lCollection.add(refactoringService.refactor((ReferenceManager.Reference) it.next()));
			}
			mUsedModelRefs = lCollection;
		}

		if (mUsedUIELibraryRefs != null) {
			ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
			for (Iterator it = mUsedUIELibraryRefs.iterator(); it.hasNext(); ) {
				lCollection.add(refactoringService.refactor((ReferenceManager.Reference) it.next()));
			}
			mUsedUIELibraryRefs = lCollection;
		}
	}


	/**
	 * Dispatches a single-valued reference by relation name; names this class does not handle go
	 * to the superclass. The same five names are accepted by addData as role names.
	 */
	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
		if (relation.getName().equals("ComponentInterface")) {
			mComponentInterfaceRef = reference;

		} else if (relation.getName().equals("LocalInterface")) {
			mLocalInterfaceRef = reference;

		} else if (relation.getName().equals("MessagePool")) {
			mMessagePoolRef = reference;

		} else if (relation.getName().equals("ComponentController")) {
			mComponentControllerRef = reference;

		} else if (relation.getName().equals("ConfigurationController")) {
			mConfigurationControllerRef = reference;

		} else {
			super.setReferenceVariable(relation, reference);
		}
	}


	/**
	 * The superclass is asked first, so any relation it handles is served from there. For the six
	 * component relations the getter creates the collection on demand, which has the side effect
	 * of making hasReference true afterwards; unknown names yield null.
	 */
	public MetamodelCollection getReferenceCollection(Relation relation) {
		MetamodelCollection lCollection = super.getReferenceCollection(relation);

		if (lCollection != null) {
			return lCollection;
		}

		if (relation.getName().equals("Controllers")) {
			return getControllersCollection();

		} else if (relation.getName().equals("Views")) {
			return getViewsCollection();

		} else if (relation.getName().equals("Windows")) {
			return getWindowsCollection();

		} else if (relation.getName().equals("ImplementedInterfaces")) {
			return getImplementedInterfacesCollection();

		} else if (relation.getName().equals("UsedModels")) {
			return getUsedModelsCollection();

		} else if (relation.getName().equals("UsedUIELibraries")) {
			return getUsedUIELibrariesCollection();
		}

		return null;
	}


	/**
	 * Unlike getReferenceCollection, this checks for the collection without creating it, so it can
	 * be used to test for a relation without changing state.
	 */
	public boolean hasReference(Relation relation) {
		boolean result = super.hasReference(relation);

		if (result) {
			return true;
		}

		if (relation.getName().equals("Controllers")) {
			return mControllerRefs != null;

		} else if (relation.getName().equals("Views")) {
			return mViewRefs != null;

		} else if (relation.getName().equals("Windows")) {
			return mWindowRefs != null;

		} else if (relation.getName().equals("ImplementedInterfaces")) {
			return mImplementedInterfaceRefs != null;

		} else if (relation.getName().equals("UsedModels")) {
			return mUsedModelRefs != null;

		} else if (relation.getName().equals("UsedUIELibraries")) {
			return mUsedUIELibraryRefs != null;
		}

		return false;
	}


	public String getPackage() {
		return mPackage;
	}

	public String getPackageToLower() {
		if (mPackageToLower == null) {
			mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
		}

		return mPackageToLower;
	}

	/**
	 * Clearing the cache here keeps getPackageToLower consistent with the new package.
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
	 * Always reports no parent, and setParent discards its argument, so a component state never
	 * records a parent reference.
	 */
	public ReferenceManager.Reference getParent() {
		return null;
	}
	
	public void setParent(ReferenceManager.Reference parentReference) {
	}

	
	void setAccessibilityInfo(AccessibilityInfoState state) {
		mAccessibilityInfo = state;
	}

	AccessibilityInfoState getAccessibilityInfo() {
		return mAccessibilityInfo;
	}

	void setComponentInterface(ReferenceManager.Reference reference) {
		mComponentInterfaceRef = reference;
	}

	ReferenceManager.Reference getComponentInterface() {
		return mComponentInterfaceRef;
	}

	void setEmptyView(EmptyViewState state) {
		mEmptyView = state;
	}

	EmptyViewState getEmptyView() {
		return mEmptyView;
	}

	void setLocalInterface(ReferenceManager.Reference reference) {
		mLocalInterfaceRef = reference;
	}

	ReferenceManager.Reference getLocalInterface() {
		return mLocalInterfaceRef;
	}

	void setMessagePool(ReferenceManager.Reference reference) {
		mMessagePoolRef = reference;
	}

	ReferenceManager.Reference getMessagePool() {
		return mMessagePoolRef;
	}

	ReferenceManager.Reference getComponentController() {
		return mComponentControllerRef;
	}

	void setComponentController(ReferenceManager.Reference reference) {
		mComponentControllerRef = reference;
	}

	ReferenceManager.Reference getConfigurationController() {
		return mConfigurationControllerRef;
	}

	void setConfigurationController(ReferenceManager.Reference reference) {
		mConfigurationControllerRef = reference;
	}

	/**
	 * Values arrive as strings and are cast accordingly, so a non-string value throws
	 * ClassCastException. "version" goes through Integer.parseInt, so text such as "3" sets 3 and
	 * a non-numeric text throws NumberFormatException. Name and package go through their setters
	 * so that the lower-case package cache is reset.
	 */
	public void setProperty(String propertyName, Object value) {
		if (propertyName.equals("mmRelease")) {
			mMetamodelRelease = (String) value;
		} else if (propertyName.equals("mmVersion")) {
			mMetamodelVersion = (String) value;
		} else if (propertyName.equals("mmTimestamp")) {
			mMetamodelTimestamp = (String) value;
		} else if (propertyName.equals("name")) {
			setName((String) value);
		} else if (propertyName.equals("package")) {
			setPackage((String) value);
		} else if (propertyName.equals("masterLanguage")) {
			setMasterLanguage((String) value);
		} else if (propertyName.equals("version")) {
			setVersion(Integer.parseInt((String) value));

		} else {
			super.setProperty(propertyName, value);
		}
	}


	/**
	 * An UnrecognizedState is stored as unrecognized data whatever the role name, since that test
	 * runs before any role is matched. Single-valued roles replace any earlier value, while
	 * multi-valued roles append and create their collection on the first entry. Role names this
	 * class does not know go to the superclass.
	 */
	public void addData(String roleName, Object data) {
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);

		} else if (roleName.equals("AccessibilityInfo")) {
			setAccessibilityInfo((AccessibilityInfoState) data);

		} else if (roleName.equals("ComponentInterface")) {
			setComponentInterface((ReferenceManager.Reference) data);

		} else if (roleName.equals("ComponentUsageGroups")) {
			// Child states and references are added unchecked; a wrong type only fails later where
			// the entries are cast, for example during clone or refactor.
			getComponentUsageGroupsCollection().add(data);

		} else if (roleName.equals("ComponentUsages")) {
			getComponentUsagesCollection().add(data);

		} else if (roleName.equals("Controllers")) {
			getControllersCollection().add(data);

		} else if (roleName.equals("EmptyView")) {
			setEmptyView((EmptyViewState) data);

		} else if (roleName.equals("LocalInterface")) {
			setLocalInterface((ReferenceManager.Reference) data);

		} else if (roleName.equals("MessagePool")) {
			setMessagePool((ReferenceManager.Reference) data);

		} else if (roleName.equals("UsedBackendResources")) {
			getUsedBackendResourcesCollection().add(data);

		} else if (roleName.equals("Views")) {
			getViewsCollection().add(data);

		} else if (roleName.equals("Windows")) {
			getWindowsCollection().add(data);

		} else if (roleName.equals("ComponentController")) {
			setComponentController((ReferenceManager.Reference) data);

		} else if (roleName.equals("ConfigurationController")) {
			setConfigurationController((ReferenceManager.Reference) data);

		} else if (roleName.equals("ImplementedInterfaces")) {
			getImplementedInterfacesCollection().add(data);

		} else if (roleName.equals("UsedModels")) {
			getUsedModelsCollection().add(data);

		} else if (roleName.equals("UsedUIELibraries")) {
			getUsedUIELibrariesCollection().add(data);

		} else {
			super.addData(roleName, data);
		}
	}
	
}

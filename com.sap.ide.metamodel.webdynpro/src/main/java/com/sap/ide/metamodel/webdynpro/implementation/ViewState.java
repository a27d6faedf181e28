package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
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
 * Top-level view state. Besides the inherited view data it holds package, language, version,
 * metamodel markers, a parent reference, context menus and a single root container.
 */
class ViewState extends AbstractViewState implements MainDevelopmentObjectState {
	
	private String mMetamodelRelease = null;
	
	private String mMetamodelVersion = null;
	
	private String mMetamodelTimestamp = null;
	
	// Attribute: Package
	protected String mPackage = null;
	
	// Lower case value of the attribute Package
	protected String mPackageToLower = null;
	
	// Attribute: MasterLanguage
	private String mMasterLanguage = null;
	
	// Attribute: Version
	private int mVersion = 0;
	
	// Binding Reference: Parent
	private ReferenceManager.Reference mParent;
	
	// Collection of elements with a polymorphic association to a parent state (1:*)
	private OrderedStateCollection mContextMenus  /*:ViewElementState*/ = null;
	
	// State of the root UIElementContainer
	private ViewElementState mRootUIElementContainer = null;
	
	OrderedStateCollection getContextMenusCollection() {
		if (mContextMenus == null) {
			mContextMenus = new OrderedStateCollection();
		}
		return mContextMenus;
	}
	
	boolean hasContextMenu() {
		return mContextMenus != null;
	}
	
	void freeContextMenusCollection() {
		mContextMenus = null;
	}
	/**
	 * Compares the state with another state. The state is considered to be identical if its real content, that is,
	 * its attributes and collection of associated instances, is equal. The comparison ignores implementation related
	 * artifacts like the state of inner references.
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		// Package is compared only for non-root objects; a root copy may differ in package and
		// still count as equal. For non-root objects this assumes mPackage is non-null.
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		} else {
			ViewState lState = (ViewState) object;
			if (!isRootObject) {
				if (!mPackage.equals(lState.mPackage)) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Compares each state variable with that of the provided state and notifies differences to the given sourceObject
	 * using the provided compareService.
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}
	
	/**
	 * Context menus and the root container are deep-copied so the clone's subtree is independent
	 * of this one's.
	 */
	public Object clone() throws CloneNotSupportedException {
		ViewState lState = (ViewState) super.clone();
		if (mContextMenus != null) {
			lState.mContextMenus = new OrderedStateCollection();
			for (Iterator it = mContextMenus.iterator(); it.hasNext();) {
				lState.mContextMenus.add(((ViewElementState) it.next()).clone());
			}
		}
		if (mRootUIElementContainer != null) {
			lState.mRootUIElementContainer = (ViewElementState) mRootUIElementContainer.clone();
		}
		return lState;
	}
	
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
		if (mContextMenus != null) {
			for (Iterator it = mContextMenus.iterator(); it.hasNext();) {
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
		if (mRootUIElementContainer != null) {
			mRootUIElementContainer.removeExternalReferences(innerObjectKeys);
		}
	}
	/**
	 * Refactors the referenced development object according to the clipboard informations. If reference changes the
	 * containing substate tries to cancel the referenced object and passes the refactoring to its sub objects.
	 */
	public void refactor(ClipboardService clipboardService) {
		// A pasted view takes both its new name and its new package from the clipboard. setPackage
		// also resets the cached lower-case package.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			setPackage(clipboardService.getNewPackage(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
		if (mContextMenus != null) {
			for (Iterator it = mContextMenus.iterator(); it.hasNext();) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				if (clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
		}
		if (mRootUIElementContainer != null) {
			// An excluded root container is removed entirely instead of being refactored.
			if (clipboardService.isExcluded(mRootUIElementContainer.getProxyReference())) {
				mRootUIElementContainer = null;
			} else {
				mRootUIElementContainer.refactor(clipboardService);
			}
		}
	}
	/**
	 * Refactors the provided inner references and passes refactoring to the inner references of the sub state objects.
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		if (mContextMenus != null) {
			for (Iterator it = mContextMenus.iterator(); it.hasNext();) {
				((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		if (mRootUIElementContainer != null) {
			mRootUIElementContainer.refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		// Unlike Definition in ViewElementState, the parent is always passed to the clipboard,
		// whether or not its key is in innerObjectKeys.
		if (mParent != null) {
			// the parent is refactored even if it is not part of the clipboard
			mParent = clipboardService.refactor(mParent);
		}
	}
	/**
	 * Checks if the subtree contains references that need to be refactored.
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}
		return false;
	}
	/**
	 * Refactors the references of all substates with the given refactoring service.
	 */
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
		if (mParent != null) {
			mParent = refactoringService.refactor(mParent);
		}
	}
	
	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
		super.setReferenceVariable(relation, reference);
	}
	
	public MetamodelCollection getReferenceCollection(Relation relation) {
		MetamodelCollection lCollection = super.getReferenceCollection(relation);
		if (lCollection != null) {
			return lCollection;
		}
		return null;
	}
	
	public boolean hasReference(Relation relation) {
		boolean result = super.hasReference(relation);
		if (result) {
			return true;
		}
		return false;
	}
	
	public String getPackage() {
		return mPackage;
	}
	
	/**
	 * The lower-case value is cached until the package is set again, and Locale.ENGLISH keeps the
	 * result the same on every platform locale. With no package set, mPackage is null and this
	 * call fails.
	 */
	public String getPackageToLower() {
		if (mPackageToLower == null) {
			mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
		}
		return mPackageToLower;
	}
	
	/**
	 * The cache is cleared so getPackageToLower() recomputes from the new value.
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
	
	public ReferenceManager.Reference getParent() {
		return mParent;
	}
	
	public void setParent(ReferenceManager.Reference parentReference) {
		mParent = parentReference;
	}
	
	void setRootUIElementContainer(ViewElementState state) {
		mRootUIElementContainer = state;
	}
	
	ViewElementState getRootUIElementContainer() {
		return mRootUIElementContainer;
	}
	
	public void setProperty(String propertyName, Object value) {
		// Metamodel markers and simple attributes are read from string values. For "version", a
		// non-numeric string makes Integer.parseInt throw NumberFormatException.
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
			setVersion(Integer.parseInt((String) value));
		} else {
			super.setProperty(propertyName, value);
		}
	}
	
	/**
	 * UnrecognizedState is handled before any role. "RootUIElementContainer" replaces any earlier
	 * root, while "ContextMenus" appends to the list.
	 */
	public void addData(String roleName, Object data) {
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else if (roleName.equals("Parent")) {
			setParent((ReferenceManager.Reference) data);
		} else if (roleName.equals("ContextMenus")) {
			getContextMenusCollection().add(data);
		} else if (roleName.equals("RootUIElementContainer")) {
			setRootUIElementContainer((ViewElementState) data);
		} else {
			super.addData(roleName, data);
		}
	}
}

/*
 * Holds the stored state of a window object: metamodel header strings, package, master language,
 * version, a few simple properties with flags saying whether they were set, single references
 * (parent, navigation links, interface view, default viewset hierarchy root node) and two
 * collections, owned viewset hierarchy root node states and implemented interface view references.
 * Values come in as strings through setProperty and as child states or references through addData,
 * keyed by role name. isEqualTo and compareTo check the subclass properties after the superclass
 * has checked its own. The refactor, refactorInnerReferences, refactorReferences and
 * removeExternalReferences methods rewrite or drop references when objects are copied or renamed,
 * and recurse into the owned root node states. Both collections are created lazily, so null means
 * nothing was ever added.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.webdynpro.enums.PublicPrivateEnum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

class WindowState extends AbstractViewState implements MainDevelopmentObjectState {
    /**
     * The three metamodel header strings are only written by setProperty under the keys mmRelease,
     * mmVersion and mmTimestamp.
     */
    private String mMetamodelRelease = null;
    private String mMetamodelVersion = null;
    private String mMetamodelTimestamp = null;
    protected String mPackage = null;
    /**
     * Lower-case copy of mPackage, computed on first use by getPackageToLower and reset to null by
     * setPackage.
     */
    protected String mPackageToLower = null;
    private String mMasterLanguage = null;
    /**
     * Filled by setVersion, or by setProperty, which parses the stored string with
     * Integer.parseInt.
     */
    private int mVersion = 0;

    private ReferenceManager.Reference mParent;
    private boolean mHasCustomPadding = false;
    /**
     * Records whether setHasCustomPadding was ever called, so an explicit false can be told apart
     * from the default false.
     */
    private boolean mHasHasCustomPadding = false;
    private String mHelpLink = null;
    private boolean mHasHelpLink = false;
    /**
     * Defaults to "public"; mHasVisibility stays false until setVisibility runs, so hasVisibility
     * reports an explicit value rather than this default.
     */
    private String mVisibility = "public";
    private boolean mHasVisibility = false;
    private ReferenceManager.Reference mNavigationLinksRef = null;
    /**
     * Owned child states: clone copies each element and the refactoring methods recurse into them,
     * unlike the reference collection below, which clone copies as one collection.
     */
    private StateCollection mViewsetHierarchyRootNodes = null;
    private ReferenceManager.Reference mInterfaceViewRef = null;

    private ReferenceManager.Reference mDefaultViewsetHierarchyRootNodeRef = null;
    private ReferenceCollectionImpl mImplementedInterfaceViewRefs = null;

    /**
     * Creating the collection here is enough to make hasViewsetHierarchyRootNode return true, even
     * if nothing is added afterwards.
     */
    StateCollection getViewsetHierarchyRootNodesCollection() {
        if (mViewsetHierarchyRootNodes == null) {
            mViewsetHierarchyRootNodes = new StateCollection();
        }
        return mViewsetHierarchyRootNodes;
    }

    /**
     * Tests whether the collection exists, not whether it has elements, so it stays true for an
     * emptied collection until freeViewsetHierarchyRootNodesCollection is called.
     */
    boolean hasViewsetHierarchyRootNode() {
        return mViewsetHierarchyRootNodes != null;
    }

    void freeViewsetHierarchyRootNodesCollection() {
        mViewsetHierarchyRootNodes = null;
    }

    /**
     * Same lazy pattern as the root node collection; getReferenceCollection and addData both reach
     * it through this method.
     */
    ReferenceCollectionImpl getImplementedInterfaceViewsCollection() {
        if (mImplementedInterfaceViewRefs == null) {
            mImplementedInterfaceViewRefs = new ReferenceCollectionImpl();
        }
        return mImplementedInterfaceViewRefs;
    }

    boolean hasImplementedInterfaceView() {
        return mImplementedInterfaceViewRefs != null;
    }

    void freeImplementedInterfaceViewsCollection() {
        mImplementedInterfaceViewRefs = null;
    }

    /**
     * @see DevelopmentObjectState#isEqualTo(DevelopmentObjectState, boolean).
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        // The superclass checks the shared view state first; the cast then assumes the other state
        // is also a WindowState and throws ClassCastException otherwise.
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }
        WindowState lState = (WindowState)object;
        // The package is compared only for non-root objects, so two root windows that differ only
        // in package still compare equal here.
        if ((!isRootObject && !mPackage.equals(lState.mPackage))) {
            return false;
        }
        // String.valueOf lets a null help link be compared without a null check; the has-flags
        // themselves are not compared.
        if (!String.valueOf(mHasCustomPadding).equals(String.valueOf(lState.mHasCustomPadding))) {
            return false;
        }
        if (!String.valueOf(mHelpLink).equals(String.valueOf(lState.mHelpLink))) {
            return false;
        }
        if (!String.valueOf(mVisibility).equals(String.valueOf(lState.mVisibility))) {
            return false;
        }
        return true;
    }

    /**
     * @see DevelopmentObjectState#compareTo(DevelopmentObject, DevelopmentObjectState, CompareService, boolean).
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
        // For each of the three properties that differs, a delta carrying the other state's value
        // is recorded; the padding flag is boxed, and visibility is turned into a
        // PublicPrivateEnum before it is passed on.
        super.compareTo(sourceObject, object, compareService, isRootObject);

        WindowState lState = (WindowState)object;
        if (!String.valueOf(mHasCustomPadding).equals(String.valueOf(lState.mHasCustomPadding))) {
            compareService.addPropertyDelta(sourceObject, "hasCustomPadding", new Boolean(lState.mHasCustomPadding));
        }
        if (!String.valueOf(mHelpLink).equals(String.valueOf(lState.mHelpLink))) {
            compareService.addPropertyDelta(sourceObject, "helpLink", lState.mHelpLink);
        }
        if (!String.valueOf(mVisibility).equals(String.valueOf(lState.mVisibility))) {
            compareService.addPropertyDelta(sourceObject, "visibility", PublicPrivateEnum.valueOf(lState.mVisibility));
        }
    }

    public Object clone() throws CloneNotSupportedException {
        // super.clone gives a shallow copy, so the root node collection is rebuilt with a clone of
        // each element, and the clone does not share child states with this object.
        WindowState lState = (WindowState)super.clone();
        if (mViewsetHierarchyRootNodes != null) {
            lState.mViewsetHierarchyRootNodes = new StateCollection();
            Iterator it = mViewsetHierarchyRootNodes.iterator();
            while (it.hasNext()) {
                lState.mViewsetHierarchyRootNodes.add(((ViewsetHierarchyNodeState)it.next()).clone());    
            }
        }
        if (mImplementedInterfaceViewRefs != null) {
            // The reference collection is copied with its own clone method instead of being shared
            // with the original.
            lState.mImplementedInterfaceViewRefs = (ReferenceCollectionImpl)mImplementedInterfaceViewRefs.clone();
        }
        return lState;
    }

    /**
     * @see DevelopmentObjectState#removeExternalReferences(java.util.ArrayList)
     */
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
        
        // A single reference is dropped when it resolves but its reference string is not among
        // innerObjectKeys; unresolvable references are kept. Navigation links and parent are not
        // touched here.
        if (mInterfaceViewRef != null && !(mInterfaceViewRef instanceof ReferenceManager.UnresolvableReference) 
                && !innerObjectKeys.contains(mInterfaceViewRef.toReferenceString())) {
            mInterfaceViewRef = null;
        }
        if (mDefaultViewsetHierarchyRootNodeRef != null && !(mDefaultViewsetHierarchyRootNodeRef instanceof ReferenceManager.UnresolvableReference) 
                && !innerObjectKeys.contains(mDefaultViewsetHierarchyRootNodeRef.toReferenceString())) {
            mDefaultViewsetHierarchyRootNodeRef = null;
        }
        // Each owned root node applies the same pruning to its own references.
        if (mViewsetHierarchyRootNodes != null) {
            Iterator it = mViewsetHierarchyRootNodes.iterator();
            while (it.hasNext()) {
                ((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
            }
        }
    }

    /**
     * @see AbstractDevelopmentObjectImpl#refactor(ClipboardService)
     */
    public void refactor(ClipboardService clipboardService) {
        // --- Refactoring of proxies.

        if (mProxyRef != null) {
            // Rename proxy if necessary.
            setName(clipboardService.getNewName(mProxyRef));
            // The name and the package of the proxy are taken from the clipboard service, and the
            // proxy reference is then cleared before the superclass refactors the rest.
            setPackage(clipboardService.getNewPackage(mProxyRef));

            // This proxy must be removed.
            mProxyRef = null;
        }

        super.refactor(clipboardService);
        
        // The navigation links reference is dropped if its target is excluded.
        if (mNavigationLinksRef != null && clipboardService.isExcluded(mNavigationLinksRef)) {
            mNavigationLinksRef = null;
        }
        // Root nodes whose proxy reference is excluded are taken out through the iterator, which
        // avoids a ConcurrentModificationException; the remaining nodes refactor themselves
        // recursively.
        if (mViewsetHierarchyRootNodes != null) {
            Iterator it = mViewsetHierarchyRootNodes.iterator();
            while (it.hasNext()) {
                DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
                if (clipboardService.isExcluded(lState.getProxyReference())) {
                    it.remove();
                } else {
                    lState.refactor(clipboardService);    
                }
            }
        }
    }
        
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
        
        // Navigation links and parent are always passed through clipboardService.refactor, while
        // the references below are refactored only when their target is one of the inner objects.
        if (mNavigationLinksRef != null) {
            mNavigationLinksRef = clipboardService.refactor(mNavigationLinksRef);
        }
        if (mViewsetHierarchyRootNodes != null) {
            Iterator it = mViewsetHierarchyRootNodes.iterator();
            while (it.hasNext()) {
                ((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
            }
        }
        
        if (mParent != null) {
            mParent = clipboardService.refactor(mParent);
        }
        if (mInterfaceViewRef != null) {
            // An excluded target clears the reference, an inner target is refactored, and any
            // other target is left unchanged.
            if (clipboardService.isExcluded(mInterfaceViewRef)) {
                mInterfaceViewRef = null;
            } else if (innerObjectKeys.contains(mInterfaceViewRef.toReferenceString())) {
                mInterfaceViewRef = clipboardService.refactor(mInterfaceViewRef);
            }
        }
        if (mDefaultViewsetHierarchyRootNodeRef != null) {
            if (clipboardService.isExcluded(mDefaultViewsetHierarchyRootNodeRef)) {
                mDefaultViewsetHierarchyRootNodeRef = null;
            } else if (innerObjectKeys.contains(mDefaultViewsetHierarchyRootNodeRef.toReferenceString())) {
                mDefaultViewsetHierarchyRootNodeRef = clipboardService.refactor(mDefaultViewsetHierarchyRootNodeRef);
            }
        }
        if (mImplementedInterfaceViewRefs != null) {
            // A new collection is built so that excluded references can be skipped. With
            // references A (excluded), B (inner) and C (outside), the result is [B refactored, C].
            // Any collection obtained earlier from getImplementedInterfaceViewsCollection no
            // longer belongs to this state.
            ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
            Iterator it = mImplementedInterfaceViewRefs.iterator();
            while (it.hasNext()) {
                ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
                if (clipboardService.isExcluded(lReference)) {
                    continue;
                } else if (innerObjectKeys.contains(lReference.toReferenceString())) {
                    lReference = clipboardService.refactor(lReference);
                }
                lCollection.add(lReference);
            }
            mImplementedInterfaceViewRefs = lCollection;
        }
    }
    
    /**
     * @see AbstractDevelopmentObjectImpl#_hasReferencesToRefactor(Reference)
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        // Matching is by prefix, so a reference whose string extends the old reference's string
        // counts too, not only an exact match. Parent and the owned root nodes are not checked
        // here.
        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }
        if (mNavigationLinksRef != null) {
            if (mNavigationLinksRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
                return true;
            }
        }
        if (mInterfaceViewRef != null) {
            if (mInterfaceViewRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
                return true;
            }
        }
        if (mDefaultViewsetHierarchyRootNodeRef != null) {
            if (mDefaultViewsetHierarchyRootNodeRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
                return true;
            }
        }
        if (mImplementedInterfaceViewRefs != null) {
            Iterator it = mImplementedInterfaceViewRefs.iterator();
            while (it.hasNext()) {
                ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
                if (lReference.toReferenceString().startsWith(oldReference.toReferenceString())) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * @see AbstractDevelopmentObjectImpl#refactorReferences(RefactoringService)
     */
    public void refactorReferences(RefactoringService refactoringService) {
        // Here every single reference and every implemented interface view reference goes through
        // the refactoring service, with no exclusion test; navigation links are left to the
        // superclass.
        super.refactorReferences(refactoringService);

        if (mParent != null) {
            mParent = refactoringService.refactor(mParent);
        }
        if (mInterfaceViewRef != null) {
            mInterfaceViewRef = refactoringService.refactor(mInterfaceViewRef);
        }
        if (mDefaultViewsetHierarchyRootNodeRef != null) {
            mDefaultViewsetHierarchyRootNodeRef = refactoringService.refactor(mDefaultViewsetHierarchyRootNodeRef);
        }
        if (mImplementedInterfaceViewRefs != null) {
            // The collection is rebuilt rather than changed in place, so a collection handed out
            // before this call is no longer the one this state holds.
            ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
            Iterator it = mImplementedInterfaceViewRefs.iterator();
            while (it.hasNext()) {
                ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
                lCollection.add(refactoringService.refactor(lReference));
            }
            mImplementedInterfaceViewRefs = lCollection;
        }
    }
    
    /**
     * @see AbstractDevelopmentObjectImpl#setReferenceVariable(Relation, Reference)
     */
    public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
        // Dispatch is by relation name for single-valued references; other names, Parent included,
        // go to the superclass.
        if (relation.getName().equals("NavigationLinks")) {
            mNavigationLinksRef = reference;
        } else if (relation.getName().equals("InterfaceView")) {
            mInterfaceViewRef = reference;
        } else if (relation.getName().equals("DefaultViewsetHierarchyRootNode")) {
            mDefaultViewsetHierarchyRootNodeRef = reference;
        } else {
            super.setReferenceVariable(relation, reference);
        }
    }

    /**
     * @see DevelopmentObjectState#getReferenceCollection(Relation).
     */
    public MetamodelCollection getReferenceCollection(Relation relation) {
        // The superclass gets the first chance; only ImplementedInterfaceViews is answered here,
        // creating the collection if needed, and null is returned for any other relation.
        MetamodelCollection lCollection = super.getReferenceCollection(relation);
        if (lCollection != null) {
            return lCollection;
        }
        if (relation.getName().equals("ImplementedInterfaceViews")) {
            return getImplementedInterfaceViewsCollection();
        }
        return null;
    }

    /**
     * @see DevelopmentObjectState#hasReference(Relation).
     */
    public boolean hasReference(Relation relation) {
        boolean result = super.hasReference(relation);
        if (result) {
            return true;
        }
        // Reports whether the implemented interface view collection exists, which holds even when
        // it is empty.
        if (relation.getName().equals("ImplementedInterfaceViews")) {
            return hasImplementedInterfaceView();
        }
        return false;
    }

    /** {@inheritDoc} */
    public String getPackage() {
        return mPackage;
    }

    /** {@inheritDoc} */
    public String getPackageToLower() {
        if (mPackageToLower == null) {
            // Locale.ENGLISH keeps the result independent of the default locale, which can map
            // letters such as 'I' differently; mPackage must be non-null here or toLowerCase
            // throws a NullPointerException.
            mPackageToLower = mPackage.toLowerCase(Locale.ENGLISH);
        }
        return mPackageToLower;
    }

    /** {@inheritDoc} */
    public void setPackage(String pack) {
        this.mPackage = pack;
        // The cached lower-case package is cleared so that the next getPackageToLower call
        // recomputes it from the new value.
        mPackageToLower = null;
    }

    /** {@inheritDoc} */
    public String getMasterLanguage() {
        return mMasterLanguage;
    }

    /** {@inheritDoc} */
    public void setMasterLanguage(String value) {
        this.mMasterLanguage = value;
    }

    /** {@inheritDoc} */
    public String _getMetamodelRelease() {
        return mMetamodelRelease;
    }

    /** {@inheritDoc} */
    public String _getMetamodelVersion() {
        return mMetamodelVersion;
    }

    /** {@inheritDoc} */
    public String _getMetamodelTimestamp() {
        return mMetamodelTimestamp;
    }

    /** {@inheritDoc} */
    public void setVersion(int version) {
        mVersion = version;
    }

    /** {@inheritDoc} */
    public int getVersion() {
         return mVersion;
    }
    
    void setHasCustomPadding(boolean value) {
        mHasCustomPadding = value;
        mHasHasCustomPadding = true;
    }

    boolean getHasCustomPadding() {
        return mHasCustomPadding;
    }

    boolean hasHasCustomPadding() {
        return mHasHasCustomPadding;
    }

    void setHelpLink(String value) {
        // Passing null is the same as calling unsetHelpLink, so hasHelpLink becomes false instead
        // of recording a null value as set.
        if (value == null) {
            unsetHelpLink();
            return;
        }
        mHelpLink = value;
        mHasHelpLink = true;
    }

    String getHelpLink() {
        return mHelpLink;
    }

    boolean hasHelpLink() {
        return mHasHelpLink;
    }

    void unsetHelpLink() {
        mHelpLink = null;
        mHasHelpLink = false;
    }

    void setVisibility(String value) {
        // No check is made on the value here; setProperty validates it through PublicPrivateEnum
        // before it calls this method.
        mVisibility = value;
        mHasVisibility = true;
    }

    String getVisibility() {
        return mVisibility;
    }

    boolean hasVisibility() {
        return mHasVisibility;
    }

    /**
     * @see Detail#getParent().
     */
    public ReferenceManager.Reference getParent() {
        return mParent;
    }

    /**
     * @see Detail#setParent(Reference).
     */
    public void setParent(ReferenceManager.Reference parentReference) {
        mParent = parentReference;
    }
    
    void setNavigationLinks(ReferenceManager.Reference value)  {
        this.mNavigationLinksRef = value;
    }
    
    ReferenceManager.Reference getNavigationLinks() {
        return this.mNavigationLinksRef;
    }
    
    ReferenceManager.Reference getInterfaceView() {
        return mInterfaceViewRef;
    }
    
    void setInterfaceView(ReferenceManager.Reference view) {
        mInterfaceViewRef = view;    
    }
    
    ReferenceManager.Reference getDefaultViewsetHierarchyRootNode() {
        return mDefaultViewsetHierarchyRootNodeRef;
    }
    
    void setDefaultViewsetHierarchyRootNode(ReferenceManager.Reference node) {
        mDefaultViewsetHierarchyRootNodeRef = node;    
    }

    
    /**
     * @see AbstractDevelopmentObjectImpl#setProperty(String, Object)
     */
    public void setProperty(String propertyName, Object value) {
        // Property values arrive as strings and are converted per key; unknown keys fall through
        // to the superclass.
        if (propertyName.equals("mmRelease")) {
            mMetamodelRelease = (String)value;
        } else if (propertyName.equals("mmVersion")) {
            mMetamodelVersion = (String)value;
        } else if (propertyName.equals("mmTimestamp")) {
            mMetamodelTimestamp = (String)value;
        } else if (propertyName.equals("hasCustomPadding")) {
            // new Boolean(String) yields true only for "true" in any letter case, so any other
            // text sets the flag false and still marks it as set.
            setHasCustomPadding(new Boolean((String)value));
        } else if (propertyName.equals("helpLink")) {
            setHelpLink((String)value);
        } else if (propertyName.equals("visibility")) {
            // Visibility is stored only when PublicPrivateEnum.valueOf returns non-null for the
            // value; otherwise the previous visibility and its flag stay as they were.
            if (PublicPrivateEnum.valueOf((String)value) != null) {
                setVisibility((String)value);
            }
        } else if (propertyName.equals("package")) {
            setPackage((String)value);
        } else if (propertyName.equals("masterLanguage")) {
            setMasterLanguage((String)value);
        } else if (propertyName.equals("version")) {
            // A value that is not a decimal integer makes Integer.parseInt throw
            // NumberFormatException.
            setVersion(Integer.parseInt((String)value));
        } else {
            super.setProperty(propertyName, value);
        }
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#addData(java.lang.String, java.lang.Object).
     */
    public void addData(String roleName, Object data) {
        // Unrecognized data is kept whatever its role, and that test runs before any role name is
        // checked. Single-valued roles replace the earlier reference, collection roles append, and
        // each cast assumes the data matches its role.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else if (roleName.equals("Parent")) {
            setParent((ReferenceManager.Reference)data);
        } else if (roleName.equals("NavigationLinks")) {
            setNavigationLinks((ReferenceManager.Reference)data);
        } else if (roleName.equals("ViewsetHierarchyRootNodes")) {
            getViewsetHierarchyRootNodesCollection().add(data);
        } else if (roleName.equals("InterfaceView")) {
            setInterfaceView((ReferenceManager.Reference)data);
        } else if (roleName.equals("DefaultViewsetHierarchyRootNode")) {
            setDefaultViewsetHierarchyRootNode((ReferenceManager.Reference)data);            
        } else if (roleName.equals("ImplementedInterfaceViews")) {
            getImplementedInterfaceViewsCollection().add(data);
        } else {
            super.addData(roleName, data);
        }
    }
}

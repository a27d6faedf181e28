/*
 * Holds the stored state of a composite state: five layout properties, each paired with a flag
 * that records whether it was set, plus a member reference collection created on first use.
 * isEqualTo and compareTo extend the inherited checks by comparing the five values as strings, and
 * compareTo reports each differing value as a property delta. The reference-rewriting hooks run
 * the superclass logic and then rebuild the member collection with rewritten references.
 * setProperty and addData route incoming values by name and fall back to the superclass for names
 * not handled here.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.ReferenceCollectionImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

class CompositeStateState extends StateState {

    /**
     * Each value field starts at its default and has a companion flag that only its setter turns
     * true; the flag, not the value, tells whether a property was set, so a value equal to the
     * default still counts as set.
     */
    private int mIndex = 0;
    private boolean mHasIndex = false;

    private boolean mLayoutReadonly = false;
    private boolean mHasLayoutReadonly = false;

    private String mPos = "0 0";
    private boolean mHasPos = false;

    private boolean mShowInLayout = true;
    private boolean mHasShowInLayout = false;

    private String mSize = "320 240";
    private boolean mHasSize = false;

    /**
     * Stays null until a member is added or the collection is requested; null means the state has
     * no Members relation, which hasMember and hasReference report.
     */
    private ReferenceCollectionImpl mMemberRefs = null;

    /**
     * Creates the collection on first call and returns the same instance afterwards, so callers
     * may add to it directly.
     */
    ReferenceCollectionImpl getMembersCollection() {
        if (mMemberRefs == null) {
            mMemberRefs = new ReferenceCollectionImpl();
        }
        return mMemberRefs;
    }
    boolean hasMember() {
        return mMemberRefs != null;
    }
    /**
     * Dropping the collection makes hasMember and hasReference("Members") report false again until
     * the next access.
     */
    void freeMembersCollection() {
        mMemberRefs = null;
    }

    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (! super.isEqualTo(object, isRootObject)) return false;
        CompositeStateState lState = (CompositeStateState)object;
        // Values are compared through String.valueOf, so 3 and 3 match and "0 0" and "0 0" match;
        // the has-flags are not compared, so a property set to its default equals one that was
        // never set.
        if (! String.valueOf(mIndex).equals(String.valueOf(lState.mIndex))) return false;
        if (! String.valueOf(mLayoutReadonly).equals(String.valueOf(lState.mLayoutReadonly))) return false;
        if (! String.valueOf(mPos).equals(String.valueOf(lState.mPos))) return false;
        if (! String.valueOf(mShowInLayout).equals(String.valueOf(lState.mShowInLayout))) return false;
        if (! String.valueOf(mSize).equals(String.valueOf(lState.mSize))) return false;
        return true;
    }

    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, com.sap.ide.metamodel.core.compare.CompareService compareService, boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);

        CompositeStateState lState = (CompositeStateState)object;
        // Each delta carries the other state's value: with index 2 here and 5 there, the delta
        // records index as 5.
        if (! String.valueOf(mIndex).equals(String.valueOf(lState.mIndex))) compareService.addPropertyDelta(sourceObject, "index", new Integer(lState.mIndex));
        if (! String.valueOf(mLayoutReadonly).equals(String.valueOf(lState.mLayoutReadonly))) compareService.addPropertyDelta(sourceObject, "layoutReadonly", new Boolean(lState.mLayoutReadonly));
        if (! String.valueOf(mPos).equals(String.valueOf(lState.mPos))) compareService.addPropertyDelta(sourceObject, "pos", lState.mPos);
        if (! String.valueOf(mShowInLayout).equals(String.valueOf(lState.mShowInLayout))) compareService.addPropertyDelta(sourceObject, "showInLayout", new Boolean(lState.mShowInLayout));
        if (! String.valueOf(mSize).equals(String.valueOf(lState.mSize))) compareService.addPropertyDelta(sourceObject, "size", lState.mSize);
    }

    public Object clone() throws CloneNotSupportedException {
        // The member collection is cloned separately and assigned to the copy, so adding to the
        // copy's collection does not go through the collection object held here.
        CompositeStateState lState = (CompositeStateState)super.clone();
        if (mMemberRefs != null) {
            lState.mMemberRefs = (ReferenceCollectionImpl) mMemberRefs.clone();
        }
        return lState;
    }

    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
    }

    public void refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService clipboardService) {
        // take over the new name assigned to the proxy reference, then drop the proxy
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        super.refactor(clipboardService);
    }

    public void refactorInnerReferences(java.util.ArrayList innerObjectKeys, com.sap.ide.metamodel.core.clipboard.ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
        if (mMemberRefs != null) {
            // A new collection is filled and swapped in rather than the existing one edited during
            // iteration. Excluded references are dropped, references whose string is in
            // innerObjectKeys are rewritten, and all others are kept unchanged.
            com.sap.ide.metamodel.core.collection.ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
            java.util.Iterator it = mMemberRefs.iterator();
            while (it.hasNext()) {
                com.sap.ide.metamodel.core.service.ReferenceManager.Reference lReference = (com.sap.ide.metamodel.core.service.ReferenceManager.Reference) it.next();
                // if reference is excluded, do not add it to collection
                if(clipboardService.isExcluded(lReference)) {
                    continue;
                }
                if (innerObjectKeys.contains(lReference.toReferenceString())) lReference = clipboardService.refactor(lReference);
                lCollection.add(lReference);
            }
            mMemberRefs = lCollection;
        }
    }

    public boolean _hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference oldReference) {
        if (super._hasReferencesToRefactor(oldReference)) return true;
        if (mMemberRefs != null) {
            java.util.Iterator it = mMemberRefs.iterator();
            while (it.hasNext()) {
                com.sap.ide.metamodel.core.service.ReferenceManager.Reference lReference = (com.sap.ide.metamodel.core.service.ReferenceManager.Reference) it.next();
                // The check is a prefix match, so a member whose string begins with the old
                // reference's string also counts, including longer strings that extend it.
                if (lReference.toReferenceString().startsWith(oldReference.toReferenceString())) return true;
            }
        }
        return false;
    }

    public void refactorReferences(com.sap.ide.metamodel.core.refactoring.RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
        if (mMemberRefs != null) {
            // Every member is passed through the refactoring service and the returned reference
            // replaces it, keeping the original order.
            com.sap.ide.metamodel.core.collection.ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
            java.util.Iterator it = mMemberRefs.iterator();
            while (it.hasNext()) {
                lCollection.add(refactoringService.refactor((com.sap.ide.metamodel.core.service.ReferenceManager.Reference) it.next()));
            }
            mMemberRefs = lCollection;
        }
    }

    public MetamodelCollection getReferenceCollection(Relation relation) {
        // Relations known to the superclass take precedence; only a relation named Members is
        // resolved here, and asking for it creates the collection.
        MetamodelCollection lCollection = super.getReferenceCollection(relation);
        if (lCollection != null) return lCollection;
        if (relation.getName().equals("Members"))
            return getMembersCollection();
        return null;
    }

    public boolean hasReference(Relation relation) {
        boolean result = super.hasReference(relation);
        if (result) return true;
        // Unlike getReferenceCollection, this check never creates the collection.
        if (relation.getName().equals("Members"))
            return mMemberRefs != null;
        return false;
    }

    void setIndex( int value) {
        mIndex = value;
        mHasIndex = true;
    }

    int getIndex() {
        return mIndex;
    }

    boolean hasIndex() {
        return mHasIndex;
    }



    void setLayoutReadonly( boolean value) {
        mLayoutReadonly = value;
        mHasLayoutReadonly = true;
    }

    boolean getLayoutReadonly() {
        return mLayoutReadonly;
    }

    boolean hasLayoutReadonly() {
        return mHasLayoutReadonly;
    }



    void setPos( String value) {
        // Passing null resets the position to its default "0 0" and clears the set flag instead of
        // storing null.
        if (value == null) {
            unsetPos();
            return;
        }
        mPos = value;
        mHasPos = true;
    }

    String getPos() {
        return mPos;
    }

    boolean hasPos() {
        return mHasPos;
    }

    void unsetPos( ) {
        mPos = "0 0";
        mHasPos = false;
    }


    void setShowInLayout( boolean value) {
        mShowInLayout = value;
        mHasShowInLayout = true;
    }

    boolean getShowInLayout() {
        return mShowInLayout;
    }

    boolean hasShowInLayout() {
        return mHasShowInLayout;
    }



    void setSize( String value) {
        // Passing null resets the size to its default "320 240" and clears the set flag.
        if (value == null) {
            unsetSize();
            return;
        }
        mSize = value;
        mHasSize = true;
    }

    String getSize() {
        return mSize;
    }

    boolean hasSize() {
        return mHasSize;
    }

    void unsetSize( ) {
        mSize = "320 240";
        mHasSize = false;
    }


    public void setProperty(String propertyName, Object value) {
    	// index, layoutReadonly and showInLayout arrive as strings and are parsed. new Integer
    	// throws NumberFormatException on non-numeric text or null, and new Boolean yields false
    	// for anything other than "true" in any case. pos and size are stored as given, with null
    	// unsetting them.
    	if (propertyName.equals("index"))
            setIndex( new Integer((String) value));
        else if (propertyName.equals("layoutReadonly"))
            setLayoutReadonly( new Boolean((String) value));
        else if (propertyName.equals("pos"))
            setPos( (String) value);
        else if (propertyName.equals("showInLayout"))
            setShowInLayout( new Boolean((String) value));
        else if (propertyName.equals("size"))
            setSize( (String) value);
        else
            super.setProperty(propertyName, value);
    }


    public void addData(String roleName, Object data) {
        // Unrecognized state objects are stored aside whatever the role name; Members data goes
        // into the member collection, creating it on first use.
        if (data instanceof com.sap.ide.metamodel.core.UnrecognizedState) { addUnrecognizedData(roleName, data); return; }
        if (roleName.equals("Members"))
            getMembersCollection().add(data);
        else super.addData(roleName, data);
    }
}

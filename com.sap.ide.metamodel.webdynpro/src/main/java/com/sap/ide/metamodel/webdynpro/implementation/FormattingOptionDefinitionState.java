/*
 * Holds the saved data of a formatting option definition: an optional default value string, a
 * single "Type" reference and a collection of "ApplicableTypes" references that is only created
 * when first needed. It extends the base state's equality, delta, clone and refactoring logic to
 * cover these fields. The generic accessors (setProperty, addData, setReferenceVariable,
 * getReferenceCollection, hasReference) match the names "defaultValue", "ApplicableTypes" and
 * "Type" and pass any other name to the superclass. Both refactoring paths build a new reference
 * collection and swap it in, rather than editing the old one in place.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.ReferenceCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Class for FormattingOptionDefinition state objects
 **/
class FormattingOptionDefinitionState extends AbstractFormattingOptionDefinitionState {

    /**
     * setDefaultValue and unsetDefaultValue keep this value and mHasDefaultValue in step, so the
     * flag is true exactly when a non-null value has been stored.
     */
    private String mDefaultValue = null;
    private boolean mHasDefaultValue = false;

    /**
     * Stays null until getApplicableTypesCollection or addData first needs it; hasApplicableType
     * and hasReference read null as "no applicable types", while a created but empty collection
     * counts as present.
     */
    private ReferenceCollectionImpl mApplicableTypeRefs = null;
    private Reference mTypeRef = null;

    /**
     * Creates the collection on first call and returns the same instance afterwards, so callers
     * can add to it directly.
     */
    ReferenceCollectionImpl getApplicableTypesCollection() {
        if (mApplicableTypeRefs == null) {
            mApplicableTypeRefs = new ReferenceCollectionImpl();
        }
        return mApplicableTypeRefs;
    }

    boolean hasApplicableType() {
        return (mApplicableTypeRefs != null);
    }

    /**
     * Dropping the collection makes hasApplicableType and hasReference("ApplicableTypes") return
     * false again.
     */
    void freeApplicableTypesCollection() {
        mApplicableTypeRefs = null;
    }

    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject))
            return false;

        FormattingOptionDefinitionState lState = (FormattingOptionDefinitionState)object;

        // String.valueOf turns null into the text "null", so two null defaults compare equal
        // without a null check, and a null default also equals the literal string "null".
        if (!(String.valueOf(this.mDefaultValue).equals(String.valueOf(lState.mDefaultValue))))
            return false;

        return true;
    }

    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);

        FormattingOptionDefinitionState lState = (FormattingOptionDefinitionState)object;

        if (!(String.valueOf(this.mDefaultValue).equals(String.valueOf(lState.mDefaultValue)))) {
            // The delta records the other state's default value, which may be null.
            compareService.addPropertyDelta(sourceObject, "defaultValue", lState.mDefaultValue);
        }
    }

    public Object clone() throws CloneNotSupportedException {
        // Only the applicable-type collection is cloned here, so the copy gets its own collection
        // object and adding to it does not change the original's.
        FormattingOptionDefinitionState lState = (FormattingOptionDefinitionState)super.clone();
        if (mApplicableTypeRefs != null) {
            lState.mApplicableTypeRefs = (ReferenceCollectionImpl)mApplicableTypeRefs.clone();
        }
        return lState;
    }

    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
    }

    public void refactor(ClipboardService clipboardService) {
        // mProxyRef comes from the superclass; when it is set, the name is replaced by the
        // clipboard service's new name and the field is cleared, so a second call does not rename
        // again.
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        super.refactor(clipboardService);
    }

    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);

        if (mApplicableTypeRefs != null) {
            // Rebuilds the collection: excluded references are dropped, references whose string is
            // in innerObjectKeys are replaced by their refactored form, and all others are kept
            // unchanged; e.g. keys {A} and collection [A, B, excluded C] become [A', B].
            ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
            for(Iterator it = mApplicableTypeRefs.iterator(); it.hasNext();) {
                Reference lReference = (Reference)it.next();
                if (clipboardService.isExcluded(lReference))
                    continue;

                if (innerObjectKeys.contains(lReference.toReferenceString()))
                    lReference = clipboardService.refactor(lReference);
                lCollection.add(lReference);
            }
            mApplicableTypeRefs = lCollection;
        }

        if (mTypeRef != null) {
            // Unlike the collection, an excluded single type reference is cleared to null rather
            // than skipped.
            if (clipboardService.isExcluded(mTypeRef))
                mTypeRef = null;
            else
                if (innerObjectKeys.contains(mTypeRef.toReferenceString()))
                    mTypeRef = clipboardService.refactor(mTypeRef);
        }

    }
    public boolean _hasReferencesToRefactor(Reference oldReference) {
        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }

        if (mApplicableTypeRefs != null) {
            for(Iterator it = mApplicableTypeRefs.iterator(); it.hasNext();) {
                Reference lReference = (Reference)it.next();
                // A prefix match is used, so a reference to an object nested under oldReference
                // also counts as needing refactoring.
                if (lReference.toReferenceString().startsWith(oldReference.toReferenceString())) {
                    return true;
                }
            }                    
        }

        if (mTypeRef != null) {
            if (mTypeRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
                return true;
            }
        }

        return false;
    }

    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);

        if (mApplicableTypeRefs != null) {
            // Every reference is passed through the refactoring service without any exclusion
            // check, and the result replaces the old collection.
            ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
            for(Iterator it = mApplicableTypeRefs.iterator(); it.hasNext();) {
                lCollection.add(
                    refactoringService.refactor((Reference)it.next())
                );
            }
            mApplicableTypeRefs = lCollection;
        }

        if (mTypeRef != null) {
            mTypeRef = refactoringService.refactor(mTypeRef);
        }

    }

    public void setReferenceVariable(Relation relation, Reference reference) {
        // Only the single-valued "Type" relation is set here; "ApplicableTypes" is multi-valued
        // and is reached through getReferenceCollection instead.
        if (relation.getName().equals("Type")) {
            mTypeRef = reference;
        } else {
            super.setReferenceVariable(relation, reference);
        }
    }

    public MetamodelCollection getReferenceCollection(Relation relation) {
        MetamodelCollection lCollection = super.getReferenceCollection(relation);

        // Relations known to the superclass take precedence over those handled here.
        if (lCollection != null) return lCollection;
            
        if (relation.getName().equals("ApplicableTypes")) {
            return getApplicableTypesCollection();
        } else {
            return null;
        }
    }
    public boolean hasReference(Relation relation) {
        boolean result = super.hasReference(relation);
        if (result) return true;

        if (relation.getName().equals("ApplicableTypes")) {
            // Reports true once the collection exists, even when it holds no references.
            return (mApplicableTypeRefs != null);
        } else {
            return false;
        }
    }
    void setDefaultValue(String value) {
        // A null value is treated as unsetting, so mHasDefaultValue is never true with a null
        // value.
        if (value == null) {
            unsetDefaultValue();
            return;
        }
        mDefaultValue = value;
        mHasDefaultValue = true;
    }

    String getDefaultValue() {
        return mDefaultValue;
    }

    boolean hasDefaultValue() {
        return mHasDefaultValue;
    }

    void unsetDefaultValue() {
        mDefaultValue = null;
        mHasDefaultValue = false;
    }

    Reference getType() {
        return mTypeRef;
    }

    void setType(Reference reference) {
        mTypeRef = reference;
    }

    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("defaultValue")) {
            // The cast needs a String or null; any other type throws ClassCastException.
            setDefaultValue((String)value);
        } else {
            super.setProperty(propertyName, value);
        }
     }

    public void addData(String roleName, Object data) {
        // Unrecognized data is routed first, whatever role name it arrives with.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else if (roleName.equals("ApplicableTypes")) {
            getApplicableTypesCollection().add(data);
        } else if (roleName.equals("Type")) {
            // The cast requires the data for role "Type" to be a Reference.
            setType((Reference)data);
        } else {
            super.addData(roleName, data);
        }
    }
}

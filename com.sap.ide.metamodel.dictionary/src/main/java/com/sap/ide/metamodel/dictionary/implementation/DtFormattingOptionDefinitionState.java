package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

/**
 * Class <code>DtFormattingOptionDefinitionState</code>.<p>
 * <b>This is not a public API.</b><br>The creation, addition and removal of state objects is performed by the metamodel itself and is therefore hidden.
 */
class  DtFormattingOptionDefinitionState extends CommonDevelopmentObjectState {

    // Properties
    private String mDefaultValue = null;
    /**
     * This flag stays true exactly while mDefaultValue is non-null, because the setter and
     * unsetter always change both together.
     */
    private boolean mHasDefaultValue = false;

    // State roles for outgoing associations
    private ReferenceManager.Reference mTypeRef = null;

    /** {@inheritDoc} */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject)) return false;
        DtFormattingOptionDefinitionState lState = (DtFormattingOptionDefinitionState)object;
        // properties
        if (!String.valueOf(mDefaultValue).equals(String.valueOf(lState.mDefaultValue))) return false;

        return true;
    }
    
    /** {@inheritDoc} */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);
        DtFormattingOptionDefinitionState lState = (DtFormattingOptionDefinitionState)object;
        // compare properties
        if (!String.valueOf(mDefaultValue).equals(String.valueOf(lState.mDefaultValue))) {
            compareService.addPropertyDelta(sourceObject, "defaultValue", lState.mDefaultValue);
        }
        // single associations (comparison is done in proxy by using references)
    }

    /** {@inheritDoc} */
    public Object clone() throws CloneNotSupportedException {
        return (DtFormattingOptionDefinitionState)super.clone();
    }

    /** {@inheritDoc} */
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
   }

    /** {@inheritDoc} */
    public void refactor(ClipboardService clipboardService) {
        // mProxyRef is cleared after renaming, so the rename is applied only once per refactoring.
        if(mProxyRef != null) {
            // rename
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        super.refactor(clipboardService);
    }

    /** {@inheritDoc} */
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
        // process references for refactoring all inner references and removal of bad outer references
        if(mTypeRef != null) {
            // remove excluded reference
            if(clipboardService.isExcluded(mTypeRef)) {
                mTypeRef = null;
            } else { 
                // no bad reference, refactor it
                if(innerObjectKeys.contains(mTypeRef.toReferenceString())) {
                    mTypeRef = clipboardService.refactor(mTypeRef);
                }
            }
        }
    }
    
    /** {@inheritDoc} */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        if(super._hasReferencesToRefactor(oldReference)) {
            return true;
        }

        // check whether the type reference lies below the old reference
        if(mTypeRef != null && mTypeRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
            return true;
        }
        
        return false;
    }
    
    /** 
     * {@inheritDoc}
     */
    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
        if(mTypeRef != null) {
                mTypeRef = refactoringService.refactor(mTypeRef);
        }
    }
    

    /** {@inheritDoc} */
    public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
        if(relation.getName().equals("Type")) {
            mTypeRef = reference;
        } else {
            super.setReferenceVariable(relation, reference);
        }
    }

    /**
     * This setter method is provided for modification support.
     * @param value The value to be set.
     */
    void setDefaultValue(String value) {
        // Null unsets the property, which also clears mHasDefaultValue.
        if(value == null) {
            unsetDefaultValue();
        } else {
            mDefaultValue = value;
            mHasDefaultValue = true;
        }
    }
    
    /**
     * This getter method is provided for query support.
     * @return The value of this property.
     */
    java.lang.String getDefaultValue() {
        return mDefaultValue;
    }

    /**
     * This getter method is provided for query support.
     * @return Whether this property has been set.
     */
    boolean hasDefaultValue() {
        return mHasDefaultValue;
    }
    
    /**
     * Resets this property to its unset state.
     */
    void unsetDefaultValue() {
        mDefaultValue = null;
        mHasDefaultValue = false;
    }
    
    /**
     * This getter method is provided for query support.
     * @return The reference of this association.
     */
    ReferenceManager.Reference getType() {
        return mTypeRef;
    }
    
    /**
     * This setter method is provided for modification support.
     * @param reference The reference to be set.
     */
    void setType(ReferenceManager.Reference reference) {
        mTypeRef = reference;
    }
    
    /** {@inheritDoc} */
    public void setProperty(String propertyName, Object value) { 
        if (propertyName.equals("defaultValue")) {
            setDefaultValue((String)value);
        } else if (propertyName.equals("name")) {
            setName((String)value);
        } else {
           super.setProperty(propertyName, value); 
        }
    }
    
    /** {@inheritDoc} */
    public void addData(String roleName, Object data) {
        // Unrecognized data is kept under its role before role names are checked, so even data
        // under "Type" is stored this way.
        if(data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else if(roleName.equals("Type")) {
            setType((ReferenceManager.Reference)data);
        } else {
           super.addData(roleName, data); 
        }
    }
}

/*
 * Holds the state of one property definition: an alias, a default value, a mandatory flag and a
 * qualified name, each paired with a flag telling whether it was explicitly set, plus a reference
 * to its type. A loader fills it by name through setProperty, with string values, and through
 * addData, where the "Type" role sets the reference. isEqualTo and compareTo look at the four
 * values only. The refactor methods rename the object and rewrite or drop the type reference.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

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

class ApplicationPropertyDefinitionState extends CommonDevelopmentObjectState {

    private String mAlias = null;
    /**
     * Each has-flag separates an explicitly set value from the default; passing null to a setter
     * clears both the value and its flag.
     */
    private boolean mHasAlias = false;
    private String mDefaultValue = null;
    private boolean mHasDefaultValue = false;
    private boolean mIsMandatory;
    /**
     * Keeps an explicit false apart from the default false that the constructor sets.
     */
    private boolean mHasIsMandatory = false;
    private String mQualifiedName = null;
    private boolean mHasQualifiedName = false;
    /**
     * Set through setReferenceVariable with the relation "Type", through addData with the role
     * "Type", or through setType.
     */
    private ReferenceManager.Reference mTypeRef = null;
    
//------------------------------------------------------------------
    ApplicationPropertyDefinitionState() {
        mIsMandatory = false;
    }

//------------------------------------------------------------------
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject)) {
            return false; 
        } 
        
        ApplicationPropertyDefinitionState other = (ApplicationPropertyDefinitionState)object;
        // String.valueOf turns null into "null", so two unset values compare equal without a
        // NullPointerException. A literal "null" string also matches an unset value. The has-flags
        // and mTypeRef play no part in equality.
        if (!String.valueOf(mAlias).equals(String.valueOf(other.mAlias))) {
            return false;
        }
        if (!String.valueOf(mDefaultValue).equals(String.valueOf(other.mDefaultValue))) {
            return false;
        }
        // The boolean is compared through its text, "true" or "false", the same way as the string
        // fields.
        if (!String.valueOf(mIsMandatory).equals(String.valueOf(other.mIsMandatory))) {
            return false;
        }
        if (!String.valueOf(mQualifiedName).equals(String.valueOf(other.mQualifiedName))) {
            return false;
        }
        return true;
    }
    
//------------------------------------------------------------------
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);
        
        // For each of the four values that differs, a delta is recorded against sourceObject,
        // carrying the other object's value as the new value.
        ApplicationPropertyDefinitionState other = (ApplicationPropertyDefinitionState)object; 

        if (!String.valueOf(mAlias).equals(String.valueOf(other.mAlias))) {
            compareService.addPropertyDelta(sourceObject, "alias", other.mAlias);
        }
        if (!String.valueOf(mDefaultValue).equals(String.valueOf(other.mDefaultValue))) {
            compareService.addPropertyDelta(sourceObject, "defaultValue", other.mDefaultValue);
        }
        if (!String.valueOf(mIsMandatory).equals(String.valueOf(other.mIsMandatory))) {
            // The boolean is boxed because the delta carries an Object.
            compareService.addPropertyDelta(sourceObject, "isMandatory", new Boolean(other.mIsMandatory));
        }
        if (!String.valueOf(mQualifiedName).equals(String.valueOf(other.mQualifiedName))) {
            compareService.addPropertyDelta(sourceObject, "qualifiedName", other.mQualifiedName);
        }
    }
    
//------------------------------------------------------------------
    public Object clone() throws CloneNotSupportedException {
        // No copying is done here beyond super.clone, including for mTypeRef.
        return (ApplicationPropertyDefinitionState)super.clone();
    }
//------------------------------------------------------------------
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
    }
//------------------------------------------------------------------
    public void refactor(ClipboardService clipboardService) {  
        // Only the name is taken from the clipboard service; the proxy reference is then cleared,
        // so a repeated call keeps the name.
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;            
        }
        super.refactor(clipboardService);
    }
    
//------------------------------------------------------------------
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
        // An excluded type reference is dropped. A type whose reference string appears in
        // innerObjectKeys is replaced by the clipboard service's result. Any other type reference
        // is kept as it is.
        if (mTypeRef != null) {
            if (clipboardService.isExcluded(mTypeRef)) {
                mTypeRef = null;
            } else if (innerObjectKeys.contains(mTypeRef.toReferenceString())) {
                mTypeRef = clipboardService.refactor(mTypeRef);                
            }
        }
    }
    
//------------------------------------------------------------------
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }   
        // Matches by prefix, so a type reference whose string starts with the old reference's
        // string also counts.
        if (mTypeRef != null && mTypeRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
            return true;
        }
        return false;
    }

//------------------------------------------------------------------
    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
        if (mTypeRef != null) {
            // Every non-null type reference is replaced with whatever the refactoring service
            // returns for it.
            mTypeRef = refactoringService.refactor(mTypeRef);
        }
    }
    
//------------------------------------------------------------------
    public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
        if (relation.getName().equals("Type")) {
            mTypeRef = reference;
        } else {
            super.setReferenceVariable(relation, reference);
        }
    }
    
//------------------------------------------------------------------
    void setAlias(String value) {
        // Setting null is the same as unsetting, so hasAlias returns false afterwards;
        // setDefaultValue and setQualifiedName behave the same way.
        if (value == null) { 
            unsetAlias(); 
            return; 
        }
        mAlias = value;
        mHasAlias = true;
    }
//------------------------------------------------------------------
    String getAlias() {
        return mAlias;
    }
//------------------------------------------------------------------
    boolean hasAlias() {
        return mHasAlias;
    }
//------------------------------------------------------------------
    void unsetAlias() {
        mAlias = null;
        mHasAlias = false;
    }
//------------------------------------------------------------------
    void setDefaultValue(String value) {
        if (value == null) { 
            unsetDefaultValue(); 
            return; 
        }
        mDefaultValue = value;
        mHasDefaultValue = true;
    }
//------------------------------------------------------------------
    String getDefaultValue() {
        return mDefaultValue;
    }
//------------------------------------------------------------------
    boolean hasDefaultValue() {
        return mHasDefaultValue;
    }
//------------------------------------------------------------------
    void unsetDefaultValue() {
        mDefaultValue = null;
        mHasDefaultValue = false;
    }
//------------------------------------------------------------------
    void setIsMandatory(boolean value) {
        // There is no unset for this flag, so once it is set, hasIsMandatory stays true.
        mIsMandatory = value;
        mHasIsMandatory = true;
    }
//------------------------------------------------------------------
    boolean getIsMandatory() {
        return mIsMandatory;
    }
//------------------------------------------------------------------
    boolean hasIsMandatory() {
        return mHasIsMandatory;
    }
//------------------------------------------------------------------
    void setQualifiedName(String value) {
        if (value == null) { 
            unsetQualifiedName(); 
            return; 
        }
        mQualifiedName = value;
        mHasQualifiedName = true;
    }
//------------------------------------------------------------------
    String getQualifiedName() {
        return mQualifiedName;
    }
//------------------------------------------------------------------
    boolean hasQualifiedName() {
        return mHasQualifiedName;
    }
//------------------------------------------------------------------
    void unsetQualifiedName() {
        mQualifiedName = null;
        mHasQualifiedName = false;
    }
//------------------------------------------------------------------
    ReferenceManager.Reference getType() {
        return mTypeRef;
    }
//------------------------------------------------------------------
    void setType(ReferenceManager.Reference reference) {
        mTypeRef = reference;
    }
//------------------------------------------------------------------
    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("alias")) {
            setAlias((String)value);
        } else 
        if (propertyName.equals("defaultValue")) {
            setDefaultValue((String)value);
        } else 
        if (propertyName.equals("isMandatory")) {
            // new Boolean(String) yields true only for "true" in any letter case; every other
            // string, and null, yields false.
            setIsMandatory(new Boolean((String)value).booleanValue());
        } else 
        if (propertyName.equals("name")) {
            setName((String)value);
        } else 
        if (propertyName.equals("qualifiedName")) {
            setQualifiedName((String)value);
        } else {
            super.setProperty(propertyName, value);
        }
    }     
//------------------------------------------------------------------
    public void addData(String roleName, Object data) {
        // The UnrecognizedState test runs first, so such data is stored as unrecognized even under
        // the "Type" role. Otherwise "Type" data must be a ReferenceManager.Reference, or the cast
        // throws ClassCastException.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else 
        if (roleName.equals("Type")) {
            setType((ReferenceManager.Reference)data);
        } else {
            super.addData(roleName, data);
        } 
    }     
}

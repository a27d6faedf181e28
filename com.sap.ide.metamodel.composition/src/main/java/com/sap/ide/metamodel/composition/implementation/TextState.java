/*
 * Holds the non-translatable data of a Text element: an optional type string with a flag saying
 * whether it is set, and the ObjID association as a ReferenceManager reference. Equality, compare,
 * clone and refactoring hooks extend ElementState with these fields. setProperty and addData route
 * persisted values to them by name.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

class TextState extends ElementState {

    private String mType = null;
    /**
     * True only after a non-null type is set; setType(null) and unsetType reset it.
     */
    private boolean mHasType = false;

    private ReferenceManager.Reference mObjIDRef = null;

    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject) ) {
            return false;
        }

        TextState lState = (TextState) object;

        // compare values of string attributes
        if (!String.valueOf(mType).equals(String.valueOf(lState.mType))) {
            return false; }
        return true;
    }

    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {

        super.compareTo(sourceObject, object, compareService, isRootObject);

        TextState lState = (TextState) object;

        // compare values of strings attributes
        if (!String.valueOf(mType).equals(String.valueOf(lState.mType))) {
            // The delta records the other state's type, which may be null.
            compareService.addPropertyDelta(sourceObject, "type", lState.mType);
        }
    }

    public Object clone() throws CloneNotSupportedException {
        return (TextState) super.clone(); }

    /**
     * Removes all external references from innerObjectKeys
     * 
     **/
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
    }


    /**
     * refactor the state..
     */
    public void refactor(ClipboardService clipboardService) {

        // check root generated reference values
        if (mProxyRef != null) {
            // reset the name
            setName(clipboardService.getNewName(mProxyRef));
            // A root-generated name reference gets the clipboard's new name, then is cleared so
            // the rename happens only once.
            mProxyRef = null;
        }
        // simple refactoring of iobj path names
        super.refactor(clipboardService);
    }


    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {

        super.refactorInnerReferences(innerObjectKeys, clipboardService);

        // An excluded target drops the reference. A target among the copied inner objects is
        // remapped to its copy. Any other reference is kept as it was.
        if (mObjIDRef != null) {
            if (clipboardService.isExcluded(mObjIDRef)) {
                mObjIDRef = null;
            } else {
                if (innerObjectKeys.contains(mObjIDRef.toReferenceString())) {
                    mObjIDRef = clipboardService.refactor(mObjIDRef);
                }
            }
        }

    }

    /**
     * Determines whether there are references to refactor, that is
     * references to  inner objects of the copied objects or the parent
     * aggregated object.
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {

        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        } else {
            if (mObjIDRef != null) {
                // A prefix match also counts references below the old one. Example: an old
                // reference "a/b" matches "a/b/c".
                if (mObjIDRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
                    return true;
                }
            }
        }

        return false;
    }


    public void refactorReferences(RefactoringService refactoringService) {

        super.refactorReferences(refactoringService);

        if (mObjIDRef != null) {
            // Any non-null ObjID reference is passed through the refactoring service and replaced
            // by its result.
            mObjIDRef = refactoringService.refactor(mObjIDRef);
        }
    }

    public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
        // Only "ObjID" is handled here; every other relation goes to ElementState.
        if (relation.getName().equals("ObjID")) {
            mObjIDRef = reference;
        }
        else {
                super.setReferenceVariable(relation, reference);
        }
    }

    void setType(String value) {
        
        // Null means unset, so the has-type flag is cleared rather than storing null as a value.
        if (value == null) {
            unsetType();
            return; }
    
        mType = value;
        mHasType = true;
    }

    String getType() {
        return mType;
    }

    boolean hasType() {
        return mHasType;
    }
    
       void unsetType() {
        mType = null;
        mHasType = false;
    }
    

 ReferenceManager.Reference getObjID() {
         return mObjIDRef;
     }

     void setObjID(ReferenceManager.Reference reference) {
         mObjIDRef = reference;
     }

    public void setProperty(String propertyName, Object value) {
        // Only "type" is handled here; a non-String value fails the cast. Other names go to
        // ElementState.
        if(propertyName.equals("type")) {
              setType((String)value); }
          else {
              super.setProperty(propertyName, value); 
          }
    }    
    
    public void addData(String roleName, Object data) {
        // Unrecognized data is kept aside first, then "ObjID" data is taken as a reference, and
        // anything else goes to the superclass.
        if(data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
         }  else if(roleName.equals("ObjID")) {
            setObjID((ReferenceManager.Reference)data);
         }  
         else {
                super.addData(roleName, data);
          } 

    }

}

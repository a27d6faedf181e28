/*
 * Holds the state of an EJB endpoint reference: two optional string attributes (bean name and
 * module name), each with a has-flag, plus an owned serviceEndpointInterface state. Each override
 * first lets the ProviderEndpointReferenceState superclass handle its part, then handles these
 * fields. Equality and delta comparison look only at the two strings. Cloning, external-reference
 * removal and refactoring also pass into the interface state. setProperty and addData route values
 * by property or role name and fall back to the superclass for any other name.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

class EjbEndpointReferenceState extends ProviderEndpointReferenceState {

    
    // beanName is a singleton attribute
    private String mBeanName = null;
    /**
     * Set only by setBeanName with a non-null value, so it is true exactly when mBeanName is
     * non-null.
     */
    private boolean mHasBeanName = false;
    // moduleName is a singleton attribute
    private String mModuleName = null;
    private boolean mHasModuleName = false;

    //REFERENCE: serviceEndpointInterface
    private JavaInterfaceState mServiceEndpointInterface = null;


    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        // super
        if (!(super.isEqualTo(object, isRootObject))) {
            return false;
        }
        // The cast requires the other state to be of this class; the serviceEndpointInterface
        // reference takes no part in equality here.
        EjbEndpointReferenceState lState = (EjbEndpointReferenceState)object;
        // attribute beanName
        if (!(String.valueOf(mBeanName).equals(String.valueOf(lState.mBeanName)))) {
            return false;
        }
        // attribute moduleName
        if (!(String.valueOf(mModuleName).equals(String.valueOf(lState.mModuleName)))) {
            return false;
        }
        return true;
    }
    
    
    
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
        // super
        super.compareTo(sourceObject, object, compareService, isRootObject);
        EjbEndpointReferenceState lState = (EjbEndpointReferenceState)object;
        // attribute beanName
        if (!(String.valueOf(mBeanName).equals(String.valueOf(lState.mBeanName)))) {
            // Records the other state's value, which is null when the other side has no bean name.
            compareService.addPropertyDelta(sourceObject, "beanName", lState.mBeanName);
        }
        // attribute moduleName
        if (!(String.valueOf(mModuleName).equals(String.valueOf(lState.mModuleName)))) {
            compareService.addPropertyDelta(sourceObject, "moduleName", lState.mModuleName);
        }
    }
    
    
    
    public Object clone()
    throws CloneNotSupportedException {
        // The interface state is cloned into the copy, so the copy and the original each hold
        // their own instance.
        EjbEndpointReferenceState lState = (EjbEndpointReferenceState)super.clone();
        // REFERENCE
        if (mServiceEndpointInterface != null) {
            lState.mServiceEndpointInterface = (JavaInterfaceState)mServiceEndpointInterface.clone();
        }
        return lState;
    }
    
    
    
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        // super
        super.removeExternalReferences(innerObjectKeys);
        // REFERENCE
        if (mServiceEndpointInterface != null) {
            mServiceEndpointInterface.removeExternalReferences(innerObjectKeys);
        }
    }
    
    
    
    public void refactor(ClipboardService clipboardService) {
        // take over the new name assigned by the clipboard for the proxy reference
        if (mProxyRef != null ) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        // call superclass operation
        super.refactor(clipboardService);
        // REFERENCE
        if (mServiceEndpointInterface != null) {
            // If the clipboard excludes the referenced interface, the reference is dropped instead
            // of being refactored.
            if (clipboardService.isExcluded(mServiceEndpointInterface.getProxyReference())) {
                mServiceEndpointInterface = null;
            } else {
                mServiceEndpointInterface.refactor(clipboardService);
            }
        }
    }
    
    
    
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
        // call superclass operation
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
        // REFERENCE
        if (mServiceEndpointInterface != null) {
            mServiceEndpointInterface.refactorInnerReferences(innerObjectKeys, clipboardService);
        }
    }



    /**
     * Only the superclass can report references to refactor; the interface reference adds no case
     * here.
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        if (super._hasReferencesToRefactor(oldReference)) { return true; }
        return false;
    }



    public void refactorReferences(RefactoringService refactoringService) {
        // call superclass operation
        super.refactorReferences(refactoringService);
    }



    public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
        // call superclass operation
        super.setReferenceVariable(relation, reference);
    }

   
    
    // attribute beanName is of kind Singleton 
    
    void setBeanName(String value) {
        // value == null
        if (value == null) {
            // A null value means unset, so the value and the has-flag are cleared together.
            unsetBeanName();
            return;
        }
        mBeanName = value;
        mHasBeanName = true;
    }
    
    
    
    String getBeanName() {
        return mBeanName;
    }
    
    
    
    boolean hasBeanName() {
        return mHasBeanName;
    }
    
    
    
    void unsetBeanName() {
        mBeanName = null;
        mHasBeanName = false;        
    }
    
    
    // attribute moduleName is of kind Singleton 
    
    void setModuleName(String value) {
        // value == null
        if (value == null) {
            // As with the bean name, null unsets the value and clears mHasModuleName.
            unsetModuleName();
            return;
        }
        mModuleName = value;
        mHasModuleName = true;
    }
    
    
    
    String getModuleName() {
        return mModuleName;
    }
    
    
    
    boolean hasModuleName() {
        return mHasModuleName;
    }
    
    
    
    void unsetModuleName() {
        mModuleName = null;
        mHasModuleName = false;        
    }

    
    
    // reference serviceEndpointInterface
    
    void setServiceEndpointInterface(JavaInterfaceState state)
    {
        // No null check: passing null clears the reference, and refactor, clone and
        // removeExternalReferences then skip it.
        mServiceEndpointInterface = state;
    }
    
    
    
    JavaInterfaceState getServiceEndpointInterface()
    {
        return mServiceEndpointInterface;
    }
    
    
    
    public void setProperty(String propertyName, Object value) {
        // Names must match exactly; the value is cast to String, so setProperty("beanName", null)
        // unsets the bean name, and any other name goes to the superclass.
        if (propertyName.equals("beanName")) {
            setBeanName((String)value);
        } else if (propertyName.equals("moduleName")) {
            setModuleName((String)value);
        } else {
            // call superclass operation
            super.setProperty(propertyName, value);
        }
    }
    
    
    
    public void addData(String roleName, Object data) {
        // data is unrecognized
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else if (roleName.equals("ServiceEndpointInterface")) {
            setServiceEndpointInterface((JavaInterfaceState)data);
        } else {
            // call superclass operation
            super.addData(roleName, data);
        }
    }
    
}

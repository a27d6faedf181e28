package com.sap.ide.metamodel.webdynpro.implementation;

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
 * State object of meta model object component ModelClassPropertySetting
 */
class ModelClassPropertySettingState extends AbstractModelSettingState
{
    // To-One-Associations from Wrapper Class are handled with references.
    private ReferenceManager.Reference mSettingDefinitionRef = null;


    public boolean isEqualTo(DevelopmentObjectState object , boolean isRootObject)
    {
        if (!super.isEqualTo(object,isRootObject))
        {
            return false;
        }
        // No own properties are compared here; the SettingDefinition reference is compared by the
        // proxy.
        return true;
    }

    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
    {
        super.compareTo(sourceObject,object, compareService, isRootObject);
    }

    public Object clone() throws CloneNotSupportedException
    {
        ModelClassPropertySettingState lState;

        // The clone is shallow for this class: the cloned state shares the same SettingDefinition
        // reference object.
        lState = (ModelClassPropertySettingState)super.clone();

    
        return lState;
    }

    /**
     * Removes all relationships to external objects out of the state containers.
     * This method is used during copy and paste.
     *
     * @param   innerObjectKeys List of all inner objects.
     */
    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        super.removeExternalReferences(innerObjectKeys);
    }

    /**
     * Refactor myself after refactoring of "old object" to "new object".
     * References are not followed here
     * ( @see refactorInnerReferences(ArrayList, ClipboardService) for references ).
     *
     * @param clipboardService    A ClipboardService
     */
    public void refactor(ClipboardService clipboardService)
    {
        // Rename, if necessary
        if (mProxyRef != null)
        {
            setName(clipboardService.getNewName(mProxyRef));
            // Unset root proxy key string, we don't want to refer to the "old" object anymore
            mProxyRef = null;
        }
    
        super.refactor(clipboardService);
    }

    /**
     * References to inner objects are also refactored.
     */
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
    {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
    
        // To-one-association
        if (mSettingDefinitionRef != null)
        {
            // Excluded targets are cleared; references to copied inner objects are redirected to
            // their copies, external ones kept unchanged.
            if (clipboardService.isExcluded(mSettingDefinitionRef))
            {
                mSettingDefinitionRef = null; // relationship points to internal but excluded object. Remove it.
            } 
            else if (innerObjectKeys.contains(mSettingDefinitionRef.toReferenceString()))
            {
                // relationship points to internal object. Fix it.
                 mSettingDefinitionRef = clipboardService.refactor(mSettingDefinitionRef);
            }
        }
    }

    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldObject)
    {
        if (super._hasReferencesToRefactor(oldObject))
        {
            return true;
        }
    
        // to-one-associations
        if (mSettingDefinitionRef != null && 
            mSettingDefinitionRef.toReferenceString().startsWith(oldObject.toReferenceString()))
        {
            return true;
        }
    
    
        return false;
    }

    /**
     * Refactors all existing references according to refactoringService.
     */
    public void refactorReferences(RefactoringService refactoringService)
    {
        super.refactorReferences(refactoringService);
    
        // to-one-associations
        if (mSettingDefinitionRef != null)
        {
            mSettingDefinitionRef = refactoringService.refactor(mSettingDefinitionRef);
        }
    }

    public void setReferenceVariable(Relation type, ReferenceManager.Reference reference)
    {
        if (type.getName().equals("SettingDefinition"))
        {
            // Single-link
            mSettingDefinitionRef = reference;
            return;
        }
    
        super.setReferenceVariable(type, reference);
    }

    ReferenceManager.Reference getSettingDefinition()
    {
        return mSettingDefinitionRef;
    }
     /**
     * Set mSettingDefinition reference
     */
    void setSettingDefinition(ReferenceManager.Reference reference)
    {
        mSettingDefinitionRef = reference;
    }

    public void setProperty(String propertyName, Object value)
    {
    
        super.setProperty(propertyName, value);
    }

    /**
     * Adds data for the given role.
     *
     * @param  roleName  The role name, for which this data is defined.
     * @param  data      The data for the role.
     */
    public void addData(String roleName, Object data)
    {
        // Unrecognized data is kept aside under its role, never treated as a reference.
        if (data instanceof UnrecognizedState)
        {
            addUnrecognizedData(roleName, data);
            return;
        }
        
        if (roleName.equals("SettingDefinition")) 
        {
            // Data for this role must be a ReferenceManager.Reference; anything else fails the
            // cast.
            setSettingDefinition((ReferenceManager.Reference)data);
        } 

        else 
            
        {
            super.addData(roleName, data);
        }
    
    }


}

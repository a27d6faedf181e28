/*
 * Holds the data of a ModelRelationRoleSetting. Beyond the AbstractModelSettingState data, it
 * stores one ReferenceManager reference to the setting definition, mSettingDefinitionRef. The
 * proxy reads and writes that reference through the package-private getSettingDefinition and
 * setSettingDefinition, and loading fills it through addData or setReferenceVariable when the role
 * or relation name is "SettingDefinition". Clipboard paste, cloning and rename refactoring each
 * run the superclass step first and then adjust the reference. _hasReferencesToRefactor reports a
 * match whenever the stored reference string starts with the old one, so an old string P matches a
 * stored P followed by any suffix.
 */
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

//-----------------------------------------------------------------------------
class ModelRelationRoleSettingState                            // package internal
                                            extends    AbstractModelSettingState
{
 
    //-------------------------------------------------------------------------
    // DevelopmentObjectState interface
    //-------------------------------------------------------------------------
 
    //-------------------------------------------------------------------------
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {
        // call super
        if (!super.isEqualTo(object, isRootObject))
            return false;
 
        // if we get here, we have success
        return true;
    }
 
    //-------------------------------------------------------------------------
    public void compareTo(DevelopmentObject sourceObject,
                          DevelopmentObjectState object,
                          CompareService compareService,
                          boolean isRootObject)
    {
        // call super
        super.compareTo(sourceObject, object, compareService, isRootObject);
    }
 
 
 
    //-------------------------------------------------------------------------
    // CloneableState interface
    //-------------------------------------------------------------------------
 
    //-------------------------------------------------------------------------
    public Object clone() throws CloneNotSupportedException
    {
        // mSettingDefinitionRef is not reassigned here, so the clone holds whatever reference
        // super.clone left in it. Clipboard refactoring later rewrites or drops that reference.
        ModelRelationRoleSettingState lState;
 
        // call super
        lState = (ModelRelationRoleSettingState)super.clone();
 
        // return result
        return lState;
    }
 
 
 
    //-------------------------------------------------------------------------
    // ReferencingState interface
    //-------------------------------------------------------------------------
 
    //-------------------------------------------------------------------------
    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        // call super
        super.removeExternalReferences(innerObjectKeys);
    }
 
 
 
    //-------------------------------------------------------------------------
    // CloneableReferencingState interface
    //-------------------------------------------------------------------------
 
    //-------------------------------------------------------------------------
    public void refactor(ClipboardService clipboardService)
    {
        // refactor this state (clipboard mode + clone mode refactoring)
        if (mProxyRef != null)
        {
            // The clipboard service supplies the new name for the copy that mProxyRef identifies.
            // The name is set before super.refactor runs.
            setName(clipboardService.getNewName(mProxyRef));
            // Clearing mProxyRef makes the rename happen once; a later refactor call runs only the
            // superclass step.
            mProxyRef = null;
        }
 
        // call super
        super.refactor(clipboardService);
    }
 
    //-------------------------------------------------------------------------
    public void refactorInnerReferences(ArrayList innerObjectKeys,
                                        ClipboardService clipboardService)
    {
        // call super
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
 
        // refactor all local inner references (org to copy mode refactoring)
        if (mSettingDefinitionRef != null)
        {
            // An excluded target is dropped, even if it is also among the copied inner objects. A
            // target copied along with this object (its reference string is in innerObjectKeys) is
            // rewritten to point at the copy. Any other target keeps pointing at the original.
            if (clipboardService.isExcluded(mSettingDefinitionRef))
                mSettingDefinitionRef = null;
            else if (innerObjectKeys.contains(mSettingDefinitionRef.toReferenceString()))
                mSettingDefinitionRef = clipboardService.refactor(mSettingDefinitionRef);
        }
    }
 
    //-------------------------------------------------------------------------
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
        // call super
        if (super._hasReferencesToRefactor(oldReference))
            return true;
 
        // look up all local references (fix paths!)
        if (mSettingDefinitionRef != null)
            // check whether the references has anything in common with the reference to be renamed
            if (mSettingDefinitionRef.toReferenceString().startsWith(oldReference.toReferenceString()))
                // we need to refactor this reference!!!
                return true;
 
        // not found
        return false;
    }
 
    //-------------------------------------------------------------------------
    public void refactorReferences(RefactoringService refactoringService)
    {
        // call super
        super.refactorReferences(refactoringService);
 
        // refactor all local references (paths!!!)
        if (mSettingDefinitionRef != null)
            mSettingDefinitionRef = refactoringService.refactor(mSettingDefinitionRef);
    }
 
 
 
    //-------------------------------------------------------------------------
    // custom DevelopmentObjectState interace
    //-------------------------------------------------------------------------
 
    //-------------------------------------------------------------------------
    public void setProperty(String propertyName, Object value)
    {
        // This class adds no properties, so every name goes to the superclass.
        super.setProperty(propertyName, value);
    }
 
    //-------------------------------------------------------------------------
    public void setReferenceVariable(Relation relation, ReferenceManager.Reference ref)
    {
        String propertyName = relation.getName();
 
        // Relation names other than "SettingDefinition" go to the superclass. addData handles the
        // same name, where the data must be a ReferenceManager.Reference or the cast throws
        // ClassCastException.
        if (propertyName.equals("SettingDefinition"))
            mSettingDefinitionRef = ref;
        else
            super.setReferenceVariable(relation, ref);
    }
 
    //-------------------------------------------------------------------------
    public void addData(String roleName, Object data)
    {
        // handle unrecognized data
        if (data instanceof UnrecognizedState)
            addUnrecognizedData(roleName, data);
        else if (roleName.equals("SettingDefinition"))
            setSettingDefinition((ReferenceManager.Reference)data);
        else
            super.addData(roleName, data);          // call super
    }
 
 
 
    //-------------------------------------------------------------------------
    // referencing (not exposed via public API!)
    //-------------------------------------------------------------------------
 
    //-------------------------------------------------------------------------
    ReferenceManager.Reference        getSettingDefinition()
    {
        // Returns the raw reference, which may be an UnresolvableReference. Resolving it to a
        // proxy is done by ModelRelationRoleSettingProxy.getSettingDefinition.
        return mSettingDefinitionRef;
    }
 
    //-------------------------------------------------------------------------
    void        setSettingDefinition(ReferenceManager.Reference objectRef)
    {
        // Stores the reference as given, without checks; null clears the association. The data
        // state is managed by the proxy, whose setter marks it MODIFIED.
        mSettingDefinitionRef = objectRef;
    }
    
 
 
    //-------------------------------------------------------------------------
    // member variables
    //-------------------------------------------------------------------------
 
    //-------------------------------------------------------------------------
    private ReferenceManager.Reference       mSettingDefinitionRef = null;
 
}
//-----------------------------------------------------------------------------

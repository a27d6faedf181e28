/*
 * Holds the stored UsedComponent reference of a component usage and keeps it consistent through
 * clipboard paste and refactoring, while passing all other data to the common state base class.
 * The proxy reads and writes the field through the package-private getUsedComponent and
 * setUsedComponent. The generic loaders setReferenceVariable, addData and setProperty route by
 * role or property name.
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

abstract class AbstractComponentUsageState extends CommonDevelopmentObjectState
{   
    /**
     * Null means no component is linked; the proxy may also store an UnresolvableReference here.
     */
    private ReferenceManager.Reference mUsedComponentRef = null;  
    
    
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {  
        // Equality ignores mUsedComponentRef; the proxy compares that link itself.
        if (!super.isEqualTo(object, isRootObject))
        {
            return(false);
        }
        
        return(true);
    }
    
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
    {  
        super.compareTo(sourceObject, object, compareService, isRootObject);
    }
    
    public Object clone() throws CloneNotSupportedException
    {
        AbstractComponentUsageState lState = (AbstractComponentUsageState)super.clone();
        
        return lState;        
    }
    
    
    public void removeExternalReferences(ArrayList innerObjectKeys) 
    {
        super.removeExternalReferences(innerObjectKeys);
    }
    
    public void refactor(ClipboardService clipboardService)
    { 
        // mProxyRef is inherited; when set, the name is replaced by the clipboard service's new
        // name and the marker cleared before the superclass refactors the rest.
        if (mProxyRef!=null)
        {//proxy removal
        
            setName(clipboardService.getNewName(mProxyRef));
            
            mProxyRef = null;            
        } 
                                    
        super.refactor(clipboardService);
    }
    
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
    { 
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
        
        if (mUsedComponentRef!=null)
        {
            // An excluded target drops the link, and a target among the pasted inner objects is
            // remapped by the clipboard service. Any other reference is kept as it is.
            if (clipboardService.isExcluded(mUsedComponentRef))
            {
                mUsedComponentRef = null;
            }
            else if (innerObjectKeys.contains(mUsedComponentRef.toReferenceString()))
            {
                mUsedComponentRef = clipboardService.refactor(mUsedComponentRef);
            }  
        }    
    }    
                                
    
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) 
    {
        if (super._hasReferencesToRefactor(oldReference)) 
        {
            return(true);
        } 
        // A prefix match: a stored reference string that merely begins with the old reference
        // string also counts, not only an exact match.
        if (mUsedComponentRef!=null && mUsedComponentRef.toReferenceString().startsWith(oldReference.toReferenceString())) 
        {
            return(true);
        }
            
        return(false);   
    }
    
    public void refactorReferences(RefactoringService refactoringService) 
    {  
        super.refactorReferences(refactoringService);
        
        if (mUsedComponentRef!=null)
            mUsedComponentRef = refactoringService.refactor(mUsedComponentRef);                
    }


    public void setReferenceVariable(Relation fromRelation, ReferenceManager.Reference newReference) 
    {
    
        // UsedComponent is stored here; every other relation name goes to the superclass.
        if (fromRelation.getName().equals("UsedComponent"))
          mUsedComponentRef = newReference;    
        else  
        super.setReferenceVariable(fromRelation, newReference);
    }
    
    
    ReferenceManager.Reference getUsedComponent()
    {
        return(mUsedComponentRef);
    }
    
    
    void setUsedComponent(ReferenceManager.Reference newValue)
    {
        mUsedComponentRef = newValue;
    }
        
    public void setProperty(String propertyName, Object value)
    {
        // Only the name property is handled at this level; all others go to the superclass.
        if (propertyName.equals("name"))
            setName((String)value);
        else 
        super.setProperty(propertyName, value);
    }
    
    public void addData(String roleName, Object data) 
    {
       // UnrecognizedState is tested before the role name, so unrecognized data is set aside even
       // under the UsedComponent role. Otherwise data for that role must be a Reference, or the
       // cast fails.
       if (data instanceof UnrecognizedState)
       {//necessary for unrecognized associations
        addUnrecognizedData(roleName, data);
       }
       else if (roleName.equals("UsedComponent"))
          setUsedComponent((ReferenceManager.Reference)data);       
      else  
      super.addData(roleName, data);
    }
        
}

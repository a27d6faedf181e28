/*
 * Persisted state of a BaseUsage. It holds no fields of its own, so equality, comparison, cloning,
 * reference handling and property setting all come from ConfigurableState. Only two overrides add
 * behaviour: refactor applies a pending clipboard rename to the name before the superclass
 * refactor runs, and addData keeps unrecognized data apart instead of passing it up.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class BaseUsageState extends ConfigurableState {
    
    
    

    
    //////////////////////////////////////////////////////////////////////
    //                  Overriden DevlopmentObjectState Methods
    //////////////////////////////////////////////////////////////////////
    

    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
      // With no fields of its own, equality is exactly the inherited result.
      if (!super.isEqualTo(object, isRootObject)) {
        return false;
      }
    
      return true;
    }
    
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
       super.compareTo(sourceObject, object, compareService, isRootObject);
    }
    
    public Object clone() throws CloneNotSupportedException {
      // Nothing beyond the superclass copy is needed, since this class adds no fields.
      BaseUsageState lState = (com.sap.ide.metamodel.composition.implementation.BaseUsageState)super.clone();
    
      return lState;
    }
    
    public void removeExternalReferences(ArrayList innerObjectKeys) {
       super.removeExternalReferences(innerObjectKeys);
    
    
    }
    
    public void refactor(ClipboardService clipboardService) {
      // mProxyRef is cleared after the rename, so a repeated refactor call does not look up a new
      // name again; the superclass refactor runs in both cases.
      if (mProxyRef != null ) {
        setName(clipboardService.getNewName(mProxyRef));
        mProxyRef = null;
      }
      super.refactor(clipboardService);
    }
    
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
      super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }
    
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
      if (super._hasReferencesToRefactor(oldReference)) {
        return true;
      } 
      return false;
    }
    
    public void refactorReferences(RefactoringService refactoringService) {
      super.refactorReferences(refactoringService);
    }
    
    
    
    //////////////////////////////////////////////////////////////////////
    //       Implementing DevelopmentObjectState Methods
    //////////////////////////////////////////////////////////////////////
    
    public void setProperty(String propertyName, Object value) {
      // Every property name, known or not, is handled by ConfigurableState.
      super.setProperty(propertyName, value);
    }
    
    /////////////////////////////////////////////////////////////////////
    //            Data and processParts methods
    //
    //  Methods to add any data required for the implementation
    /////////////////////////////////////////////////////////////////////
    
    public void addData(String roleName, Object data) {
       // UnrecognizedState data goes to addUnrecognizedData; everything else is passed to
       // ConfigurableState.addData.
       if (data instanceof UnrecognizedState)
       {
         addUnrecognizedData(roleName, data);
       }
       else
       {
         super.addData(roleName, data);
       }
    }


}

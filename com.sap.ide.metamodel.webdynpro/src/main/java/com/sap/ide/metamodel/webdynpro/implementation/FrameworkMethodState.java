/*
 * Holds the stored data of a framework method: the ParameterizedFeatureState data plus one
 * reference for the ReturnType association. The proxy reads and replaces that reference through
 * getReturnType and setReturnType. Loading brings it in through addData or setReferenceVariable
 * under the ReturnType role. The clipboard and refactoring hooks update it when objects are copied
 * or renamed, while equality and delta computation leave it to the proxy, which compares the
 * resolved targets.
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

class FrameworkMethodState extends ParameterizedFeatureState

{
  /**
   * Null when the method has no return type; the proxy may also store an unresolvable reference
   * here.
   */
  private ReferenceManager.Reference mReturnTypeRef = null;


  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    // Compare state data only

    if (!super.isEqualTo(object, isRootObject))
    {
      return false;
    }

    return true;
  }


  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
  {
    // Compute delta beween source object and this state 

    super.compareTo(sourceObject, object, compareService, isRootObject);
  }


  public Object clone() throws CloneNotSupportedException
  {
    return (FrameworkMethodState)super.clone();
  }

 
  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);
  }
  

  public void refactor(ClipboardService clipboardService)
  {
    // If it is a proxy object, get new name

    if (mProxyRef != null)
    {
      // A pasted copy takes the new name from the clipboard service, and its proxy reference is
      // cleared so a later call skips this step.
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }

 
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
  {
    // If the reference is to an external object, set to null
    // if it is an inner object, refactor

    super.refactorInnerReferences(innerObjectKeys, clipboardService);
    // After the inherited handling, a return type that the clipboard service reports as excluded
    // is dropped. One whose reference string is in innerObjectKeys is rewritten by the service.
    // Any other reference is kept as it is.
    if (mReturnTypeRef != null)
    {
      if (clipboardService.isExcluded(mReturnTypeRef))
      {
        // Return type is external -> set to null
        mReturnTypeRef = null;
      }
      else
      if (innerObjectKeys.contains(mReturnTypeRef.toReferenceString()))
      {
        // Object is inner object -> refactor reference
        mReturnTypeRef = clipboardService.refactor(mReturnTypeRef);
      }
    }
  }


  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
  {
    if (super._hasReferencesToRefactor(oldReference))
    {
      return true;
    }
    // A prefix match, so besides an exact match, an old reference whose string starts the return
    // type's string also counts.
    if (mReturnTypeRef != null && (mReturnTypeRef.toReferenceString().startsWith(oldReference.toReferenceString())))
    {
      return true;
    }
    return false;
  }


  public void refactorReferences(RefactoringService refactoringService)
  {
    super.refactorReferences(refactoringService);
    if (mReturnTypeRef != null)
    {
      // The reference that the refactoring service returns replaces the stored one.
      mReturnTypeRef = refactoringService.refactor(mReturnTypeRef);
    }
  }  

  public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
  {
    // Set reference variable in specific class or superclass

    if (relation.getName().equals("ReturnType"))
    {
      // Only ReturnType is handled here; every other relation goes to the superclass.
      mReturnTypeRef = reference;
    }
    else
    {
      super.setReferenceVariable(relation, reference);
    }
  }

  ReferenceManager.Reference getReturnType()
  {
    return mReturnTypeRef;
  }

  void setReturnType(ReferenceManager.Reference reference)
  {
    mReturnTypeRef = reference;
  }

  public void setProperty(String propertyName, Object value)
  {
    super.setProperty(propertyName, value);
  }


  public void addData(String roleName, Object data)
  {
    // Unrecognized data is checked first, so it is kept aside even under the ReturnType role.
    // Other ReturnType data must be a ReferenceManager.Reference, or the cast throws.
    if (data instanceof UnrecognizedState)
    {
      addUnrecognizedData(roleName, data);
    }
    else if (roleName.equals("ReturnType"))
    {
      setReturnType((ReferenceManager.Reference)data);
    }
    else
    {
      super.addData(roleName, data);
    }
  }

}

/*
 * Holds a view area's stored data beyond the placeholder state: a single Reference to its
 * ViewAreaDefinition, which ViewAreaProxy reads and writes. Data loaded under the role
 * "ViewAreaDefinition" goes into that field. The clipboard and refactoring passes rewrite or drop
 * the reference so it follows copied or renamed targets, and the remaining operations defer to
 * PlaceholderState.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;

import java.util.ArrayList;

class ViewAreaState
  extends PlaceholderState
{
  /**
   * Stored form of the ViewAreaDefinition association, where null means none; ViewAreaProxy
   * resolves it into a live object on demand.
   */
  private Reference mViewAreaDefinitionRef = null;

  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    if (!super.isEqualTo(object, isRootObject))
    {
      return false;
    }

    return true;
  }

  public void compareTo(DevelopmentObjectProxy sourceObject, DevelopmentObjectState object, CompareService compareContext, boolean isRootObject)
  {
    super.compareTo(sourceObject, object, compareContext, isRootObject);
  }

  public Object clone()
    throws CloneNotSupportedException
  {
    ViewAreaState lState = (ViewAreaState)super.clone();

    return lState;
  }

  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);
  }

  public void refactor(ClipboardService clipboardService)
  {
    // When the inherited mProxyRef is set, the state takes the new name the clipboard service
    // assigns to it, and the field is cleared so the rename applies only once.
    if (mProxyRef != null)
    {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }

    super.refactor(clipboardService);
  }

  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
  {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);

    // After the superclass pass, a reference the clipboard excludes is dropped, and one pointing
    // at a copied inner object is rewritten; any other reference is kept as it is.
    if (mViewAreaDefinitionRef != null)
    {
      if (clipboardService.isExcluded(mViewAreaDefinitionRef))
      {
        mViewAreaDefinitionRef = null;
      }
      else if (innerObjectKeys.contains(mViewAreaDefinitionRef.toReferenceString()))
      {
        mViewAreaDefinitionRef = clipboardService.refactor(mViewAreaDefinitionRef);
      }
    }
  }

  public boolean _hasReferencesToRefactor(Reference oldReference)
  {
    if (super._hasReferencesToRefactor(oldReference))
      return true;

    // The match is a prefix test on reference strings, so a reference to an object located below
    // the refactored one also counts.
    if ((mViewAreaDefinitionRef != null) && (mViewAreaDefinitionRef.toReferenceString().startsWith(oldReference.toReferenceString())))
      return true;

    return false;
  }

  public void refactorReferences(RefactoringService refactoringService)
  {
    super.refactorReferences(refactoringService);

    // Lets the refactoring service map the stored reference to its new target.
    if (mViewAreaDefinitionRef != null)
    {
      mViewAreaDefinitionRef = refactoringService.refactor(mViewAreaDefinitionRef);
    }
  }

  Reference getViewAreaDefinition()
  {
    return mViewAreaDefinitionRef;
  }

  void setViewAreaDefinition(Reference reference)
  {
    mViewAreaDefinitionRef = reference;
  }

  public void setProperty(String propertyName, Object value)
  {
    super.setProperty(propertyName, value);
  }

  public void addData(String roleName, Object data)
  {
    // Unrecognized data is kept aside under its role. The "ViewAreaDefinition" role must carry a
    // Reference, or a ClassCastException is thrown, and every other role goes to the superclass.
    if (data instanceof UnrecognizedState)
    {
      addUnrecognizedData(roleName, data);
    }
    else
    {
      if (roleName.equals("ViewAreaDefinition"))
      {
        setViewAreaDefinition((Reference)data);
      }
      else
      {
        super.addData(roleName, data);
      }
    }
  }
}

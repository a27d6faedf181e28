/*
 * Holds the BoundAction and UIElementEvent references for an event binding on top of the inherited
 * EventBindingState data. The references arrive from loading through addData or
 * setReferenceVariable, or from the proxy's package-private setters. They are rewritten or dropped
 * during clipboard paste and refactoring. Equality, comparison and external-reference removal add
 * nothing beyond the superclass.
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

class UIElementEventBindingState extends EventBindingState
{
  /**
   * Null means the association is unset; the proxy may replace a stored value with an unresolvable
   * reference, or the other way round, while resolving it.
   */
  private ReferenceManager.Reference    mBoundActionRef  = null;
  private ReferenceManager.Reference    mUIElementEventRef   = null;

  public boolean isEqualTo(DevelopmentObjectState object,
                           boolean isRootObject)
  {
    if ( !super.isEqualTo(object, isRootObject))
      return false;

    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService,
                        boolean isRootObject)
  {
    super.compareTo(sourceObject, object, compareService, isRootObject);

  }

  public Object clone() throws CloneNotSupportedException
  {
    return (UIElementEventBindingState) super.clone();
  }

  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);
  } // end removeExternalReferences()

  /**
   * When the inherited mProxyRef is set, the name is taken from the clipboard service, and the
   * field is cleared so the rename happens only once.
   */
  public void refactor(ClipboardService clipboardService)
  {
    if (mProxyRef != null)
    {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }

    super.refactor(clipboardService);

  } // end refactor()

  /**
   * For each reference: an excluded target drops the reference; a target among the copied inner
   * objects, matched by reference string, is redirected by the clipboard service; any other
   * external reference is kept unchanged.
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
  {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);

    if (mBoundActionRef != null)
    {
      if (clipboardService.isExcluded(mBoundActionRef))
      {
        mBoundActionRef = null;
      }
      else if (innerObjectKeys.contains(mBoundActionRef.toReferenceString()))
      {
        mBoundActionRef = clipboardService.refactor(mBoundActionRef);
      }
    } // end if

    if (mUIElementEventRef != null)
    {
      if (clipboardService.isExcluded(mUIElementEventRef))
      {
        mUIElementEventRef = null;
      }
      else if (innerObjectKeys.contains(mUIElementEventRef.toReferenceString()))
      {
        mUIElementEventRef = clipboardService.refactor(mUIElementEventRef);
      }
    } // end if

  } // end refactorInnerReferences()

  /**
   * This is a prefix match: any stored reference whose string starts with the old reference's
   * string counts, not only an exact match.
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
  {
    if (super._hasReferencesToRefactor(oldReference))
    {
      return true;
    }

    if (mBoundActionRef != null &&
        mBoundActionRef.toReferenceString().startsWith(oldReference.toReferenceString()))
    {
      return true;
    }
    if (mUIElementEventRef != null &&
        mUIElementEventRef.toReferenceString().startsWith(oldReference.toReferenceString()))
    {
      return true;
    }
    return false;
  } // end _hasReferencesToRefactor()

  public void refactorReferences(RefactoringService refactoringService)
  {
    super.refactorReferences(refactoringService);

    if (mBoundActionRef != null)
    {
      mBoundActionRef = refactoringService.refactor(mBoundActionRef);
    }
    if (mUIElementEventRef != null)
    {
      mUIElementEventRef = refactoringService.refactor(mUIElementEventRef);
    }
  } // end refactorReferences()

  /**
   * Relation names other than the two handled here go to the superclass.
   */
  public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
  {
    if (relation.getName().equals("BoundAction"))
      mBoundActionRef = reference;
    else
      if (relation.getName().equals("UIElementEvent"))
        mUIElementEventRef = reference;
      else
        super.setReferenceVariable(relation, reference);
  }

  ReferenceManager.Reference getBoundAction()
  {
    return mBoundActionRef;
  }

  void setBoundAction(ReferenceManager.Reference reference)
  {
    mBoundActionRef = reference;
  }


  ReferenceManager.Reference getUIElementEvent()
  {
    return mUIElementEventRef;
  }

  void setUIElementEvent(ReferenceManager.Reference reference)
  {
    mUIElementEventRef = reference;
  }

  public void setProperty(String propertyName, Object value)
  {
    super.setProperty(propertyName, value);
  }

  /**
   * Unrecognized data is kept through addUnrecognizedData whatever its role; for the two
   * association roles the data must be a ReferenceManager.Reference, or the cast fails.
   */
  public void addData(String roleName, Object data)
  {
    if (data instanceof UnrecognizedState)
        addUnrecognizedData(roleName, data);
    else if (roleName.equals("BoundAction"))
    {
        setBoundAction((ReferenceManager.Reference) data);
    }
    else if (roleName.equals("UIElementEvent"))
    {
        setUIElementEvent((ReferenceManager.Reference) data);
    }
     else
      super.addData(roleName, data);
  }
}

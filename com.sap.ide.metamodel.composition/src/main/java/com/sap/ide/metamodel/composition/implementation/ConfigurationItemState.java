/*
 * Holds the data of a ConfigurationItem: everything ElementState keeps, plus one reference for the
 * "Element" association. The proxy reads and writes that reference through getElement and
 * setElement. Clipboard, refactoring and load hooks each let the superclass act first, then adjust
 * the reference. Two examples: an external target is dropped, and an inner target is remapped.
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

/**
*
* @see     com.sap.ide.metamodel.composition.composition.ConfigurationItem
*/
class ConfigurationItemState extends ElementState
{

  /**
   * Null means no element. Otherwise this is either a normal reference or a
   * ReferenceManager.UnresolvableReference.
   */
  private ReferenceManager.Reference mElementRef = null;

/* Isequal method. */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    // The result is the superclass's answer alone. The Element association is compared by the
    // proxy, and only when associations are included.
    if(!super.isEqualTo(object, isRootObject)) return false;
    return true;
  }

/* Method for delta analysis */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
  {
    super.compareTo(sourceObject, object, compareService, isRootObject);
  }

/* Clone */
  public Object clone() throws CloneNotSupportedException
  {
    return (ConfigurationItemState)super.clone();
  }
/* Remove references */
  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);
    // The reference is kept when it is unresolvable or when its reference string is among the
    // inner keys. Any other target lies outside the copied set and is dropped.
    if(mElementRef != null
        && !(mElementRef instanceof ReferenceManager.UnresolvableReference)
        && !innerObjectKeys.contains(mElementRef.toReferenceString()))
    {
      mElementRef = null;
    }
  }
/* Refactoring methods */
  public void refactor(ClipboardService clipboardService)
  {
    // A set mProxyRef gets a new name from the clipboard service and is then cleared, so a second
    // call does not rename again.
    if(mProxyRef != null)
    {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }

  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
  {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
    if(mElementRef != null)
    {
      // An excluded target is dropped, an inner target is remapped to its copy, and any other
      // target is left as is.
      if(clipboardService.isExcluded(mElementRef))
      {
        mElementRef = null;
      }
      else if(innerObjectKeys.contains(mElementRef.toReferenceString()))
      {
        mElementRef = clipboardService.refactor(mElementRef);
      }
    }
  }

  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
  {
    if(super._hasReferencesToRefactor(oldReference))
    {
      return true;
    }
    // Prefix match, so a reference whose string begins with the old reference's string also
    // counts.
    if(mElementRef != null
        && mElementRef.toReferenceString().startsWith(oldReference.toReferenceString()))
    {
      return true;
    }
    return false;
  }

  public void refactorReferences(RefactoringService refactoringService)
  {
    super.refactorReferences(refactoringService);
    if(mElementRef != null)
    {
      // Each non-null reference is passed through the refactoring service.
      mElementRef = refactoringService.refactor(mElementRef);
    }
  }

/* State methods. */
  public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
  {
    // Generic setter by relation name; any name other than "Element" goes to the superclass.
    if(relation.getName().equals("Element"))
    {
      mElementRef = reference;
    }
    else
    {
      super.setReferenceVariable(relation, reference);
    }
  }

/* Typed get/set methods. */
  ReferenceManager.Reference getElement() {return mElementRef;}

  void setElement(ReferenceManager.Reference reference)
  {
    mElementRef = reference;
  }

/* State property setter */
  public void setProperty(String propertyName, Object value)
  {
    super.setProperty(propertyName, value);
  }

/* State data setter */
  public void addData(String roleName, Object data)
  {
    // Unrecognized data is set aside under its role, whatever the role. Data for "Element" must be
    // a Reference, or the cast throws ClassCastException.
    if(data instanceof UnrecognizedState)
    {
      addUnrecognizedData(roleName, data);
    }
    else if(roleName.equals("Element")) {setElement((ReferenceManager.Reference)data);}
    else
    {
      super.addData(roleName, data);
    }
  }

}

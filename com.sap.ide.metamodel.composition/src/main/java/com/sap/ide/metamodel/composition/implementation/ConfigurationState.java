/*
 * Holds the data of a Configuration: everything ElementState keeps, plus a lazily created
 * collection of ConfigurationItemState objects under the role "Items". Clone, clipboard and
 * refactoring hooks let the superclass act first and then apply the same step to each item, so
 * item states follow their parent. Items arrive through addData during loading. Equality and the
 * reference-refactoring check here look only at the superclass.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

/**
*
* @see     com.sap.ide.metamodel.composition.composition.Configuration
*/
class ConfigurationState extends ElementState
{

  /**
   * Null until the first item is needed, which saves a collection for configurations with no
   * items.
   */
  private StateCollection mItems = null;

  StateCollection getItemsCollection()
  {
    if(mItems == null) mItems = new StateCollection();
    return mItems;
  }

  /**
   * Reports whether the collection exists, not whether it has entries, so it stays true after
   * every item is removed.
   */
  boolean hasItem() {return mItems != null;}

  void freeItemsCollection()
  {
    // Drops all item states at once; getItemsCollection makes an empty collection on its next
    // call.
    mItems = null;
  }
/* Isequal method. */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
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
    ConfigurationState lState =  (ConfigurationState)super.clone();

    if(mItems != null)
    {
      // The copy gets its own collection of cloned items, so changes to the copy's items do not
      // reach the original. Every item must be a ConfigurationItemState, or the cast throws
      // ClassCastException.
      lState.mItems = new StateCollection();
      Iterator it = mItems.iterator();
      while(it.hasNext()) { lState.mItems.add(((ConfigurationItemState)it.next()).clone()); }
    }

    return lState;
  }
/* Remove references */
  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);

    if(mItems != null)
    {
      Iterator it = mItems.iterator();
      // Each item removes its own external references.
      while(it.hasNext()) { ((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys); }
    }

  }
/* Refactoring methods */
  public void refactor(ClipboardService clipboardService)
  {
    if(mProxyRef != null)
    {
      // Same one-time rename as for an item: take the new name, then clear mProxyRef.
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);

    if(mItems != null)
    {
      Iterator it = mItems.iterator();
      while(it.hasNext())
      {
        DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
        // Items whose reference the clipboard service excludes are removed through the iterator,
        // which avoids a ConcurrentModificationException. The remaining items are refactored.
        if(clipboardService.isExcluded(lState.getProxyReference()))
        {
          it.remove();
        }
        else
        {
          lState.refactor(clipboardService);
        }
      }
    }

  }

  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
  {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);

    if(mItems != null)
    {
      Iterator it = mItems.iterator();
      while(it.hasNext()) { ((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService); }
    }

  }

  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
  {
    // Only the superclass is asked; items are not checked here.
    if(super._hasReferencesToRefactor(oldReference))
    {
      return true;
    }
    return false;
  }

  public void refactorReferences(RefactoringService refactoringService)
  {
    super.refactorReferences(refactoringService);
  }

/* State methods. */
  public MetamodelCollection getReferenceCollection(Relation relation)
  {
    // This state has no reference collections of its own, so anything the superclass does not know
    // yields null.
    MetamodelCollection lCollection = super.getReferenceCollection(relation);
    if(lCollection != null)
    {
      return lCollection;
    }
    return null;
  }

  public boolean hasReference(Relation relation)
  {
    boolean result = super.hasReference(relation);
    if(result)
    {
      return true;
    }
    return false;
  }

/* State property setter */
  public void setProperty(String propertyName, Object value)
  {
    super.setProperty(propertyName, value);
  }

/* State data setter */
  public void addData(String roleName, Object data)
  {
    if(data instanceof UnrecognizedState)
    {
      addUnrecognizedData(roleName, data);
    }
    else if(roleName.equals("Items")) {getItemsCollection().add(data);}
    else
    {
      super.addData(roleName, data);
    }
  }

}

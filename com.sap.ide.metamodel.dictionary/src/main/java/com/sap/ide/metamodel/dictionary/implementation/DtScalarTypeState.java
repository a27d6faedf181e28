/*
 * Extends the data-type state with two child collections, ordered formatting option definitions
 * and hints. Each collection is created only on first use or when addData receives data for its
 * role. A null field means the collection is absent; the has methods test for that, and the free
 * methods reset it. clone, removeExternalReferences, refactor and refactorInnerReferences each
 * call the superclass and then walk both collections, skipping one that is absent. During
 * refactor, children the clipboard excludes are dropped.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

abstract class DtScalarTypeState extends DtDataTypeState
{
  /**
   * Stays null until the getter or addData creates it. hasFormattingOptionDefinition reports only
   * that it was created, not that it holds anything.
   */
  private OrderedStateCollection mFormattingOptionDefinitions = null;
  private StateCollection mHints = null;

  OrderedStateCollection getFormattingOptionDefinitionsCollection()
  {
    // Calling the getter alone creates an empty collection, after which the has check returns
    // true.
    if (this.mFormattingOptionDefinitions == null)
    {
      this.mFormattingOptionDefinitions = new OrderedStateCollection();
    }
    return this.mFormattingOptionDefinitions;
  }

  boolean hasFormattingOptionDefinition()
  {
    return this.mFormattingOptionDefinitions != null;
  }

  void freeFormattingOptionDefinitionsCollection()
  {
    // Dropping the collection discards every child it held, and the has check returns false again.
    this.mFormattingOptionDefinitions = null;
  }

  StateCollection getHintsCollection()
  {
    if (this.mHints == null)
    {
      this.mHints = new StateCollection();
    }
    return this.mHints;
  }

  boolean hasHint()
  {
    return this.mHints != null;
  }

  void freeHintsCollection()
  {
    this.mHints = null;
  }

  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    if (!super.isEqualTo(object, isRootObject))
    {
      return false;
    }
    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
  {
    super.compareTo(sourceObject, object, compareService, isRootObject);
  }

  public Object clone() throws CloneNotSupportedException
  {
    // The copy gets new collections filled with clones of each child, so the copy and the original
    // share no child state. A child that is not of the expected state class throws
    // ClassCastException.
    DtScalarTypeState lState = (DtScalarTypeState)super.clone();
    if (this.mFormattingOptionDefinitions != null)
    {
      lState.mFormattingOptionDefinitions = new OrderedStateCollection();
      Iterator it = this.mFormattingOptionDefinitions.iterator();
      while (it.hasNext())
      {
        lState.mFormattingOptionDefinitions.add(((DtFormattingOptionDefinitionState)it.next()).clone());
      }
    }
    if (this.mHints != null)
    {
      lState.mHints = new StateCollection();
      Iterator it = this.mHints.iterator();
      while (it.hasNext())
      {
        lState.mHints.add(((DtHintState)it.next()).clone());
      }
    }
    return lState;
  }

  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);
    // Each existing child is given the same inner keys, and absent collections are skipped.
    if (this.mFormattingOptionDefinitions != null)
    {
      Iterator it = this.mFormattingOptionDefinitions.iterator();
      while (it.hasNext())
      {
        ((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
      }
    }
    if (this.mHints != null)
    {
      Iterator it = this.mHints.iterator();
      while (it.hasNext())
      {
        ((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
      }
    }
  }

  public void refactor(ClipboardService clipboardService)
  {
    if (this.mProxyRef != null)
    {
      // Renames from the clipboard first, then refactors the superclass part, then walks the
      // children.
      setName(clipboardService.getNewName(this.mProxyRef));
      this.mProxyRef = null;
    }
    super.refactor(clipboardService);
    if (this.mFormattingOptionDefinitions != null)
    {
      Iterator it = this.mFormattingOptionDefinitions.iterator();
      while (it.hasNext())
      {
        DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
        // An excluded child is removed through the iterator, which keeps the loop valid. The
        // others are refactored in turn.
        if (clipboardService.isExcluded(lState.getProxyReference()))
        {
          it.remove();
        }
        else
        {
          lState.refactor(clipboardService);
        }
      }
    }
    if (this.mHints != null)
    {
      Iterator it = this.mHints.iterator();
      while (it.hasNext())
      {
        DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
        // Hints follow the same rule as formatting option definitions: excluded ones are dropped
        // and the rest are refactored.
        if (clipboardService.isExcluded(lState.getProxyReference()))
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
    // Inner references are refactored in every existing child of both collections.
    if (this.mFormattingOptionDefinitions != null)
    {
      Iterator it = this.mFormattingOptionDefinitions.iterator();
      while (it.hasNext())
      {
        ((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
      }
    }
    if (this.mHints != null)
    {
      Iterator it = this.mHints.iterator();
      while (it.hasNext())
      {
        ((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
      }
    }
  }

  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
  {
    if (super._hasReferencesToRefactor(oldReference))
    {
      return true;
    }
    return false;
  }

  public void refactorReferences(RefactoringService refactoringService)
  {
    super.refactorReferences(refactoringService);
  }

  public MetamodelCollection getReferenceCollection(Relation relation)
  {
    // Adds no relations of its own, so the result is the superclass collection, or null.
    MetamodelCollection lCollection = super.getReferenceCollection(relation);
    if (lCollection != null)
    {
      return lCollection;
    }
    return null;
  }

  public boolean hasReference(Relation relation)
  {
    boolean result = super.hasReference(relation);
    if (result)
    {
      return true;
    }
    return false;
  }

  public void setProperty(String propertyName, Object value)
  {
    super.setProperty(propertyName, value);
  }

  public void addData(String roleName, Object data)
  {
    // Unrecognized data is checked first, so it never enters either collection, even under their
    // role names. Data under "FormattingOptionDefinitions" or "Hints" creates the collection if
    // needed and is appended to it.
    if ((data instanceof UnrecognizedState))
      addUnrecognizedData(roleName, data);
    else if (roleName.equals("FormattingOptionDefinitions"))
      getFormattingOptionDefinitionsCollection().add(data);
    else if (roleName.equals("Hints"))
      getHintsCollection().add(data);
    else
      super.addData(roleName, data);
  }
}

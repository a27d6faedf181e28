/*
 * Keeps the stored data of one import-from-other-structure element: three child lists of field
 * states (exclusive, inclusive, renamed), an optional group text, and three single references
 * (join left, join right, used structure). Each child list stays null until its getter or addData
 * first creates it, so every traversal below checks for null first. The framework fills the state
 * through addData, setProperty and setReferenceVariable. clone copies the children deeply, while
 * refactor and refactorInnerReferences rename, prune and re-point content for the clipboard.
 * refactorReferences and _hasReferencesToRefactor handle reference renames, and the equality and
 * compare methods add only the group to what the superclass checks.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

class DtImportFromOtherStructureState extends DtStructureElementState
{

  /**
   * Ordered list of exclusive field states; null means none have been added.
   */
  private OrderedStateCollection       mExclusiveFields                           = null;

  /**
   * Inclusive field states kept in a plain StateCollection, unlike the two ordered lists beside
   * it.
   */
  private StateCollection              mInclusiveFields                           = null;

  private OrderedStateCollection       mRenamedFields                             = null;

  /**
   * Group text; setGroup and unsetGroup change it together with mHasGroup, so mHasGroup is true
   * only while mGroup is non-null.
   */
  private String                       mGroup                                     = null;

  private boolean                      mHasGroup                                  = false;

  /**
   * Reference for the "BelongingToJoinLeft" relation.
   */
  private Reference                    mBelongingToJoinLeftRef                    = null;

  /**
   * Reference for the "BelongingToJoinRight" relation.
   */
  private Reference                    mBelongingToJoinRightRef                   = null;

  /**
   * Reference to the structure which is used.
   */
  private Reference                    mUsedStructureRef                          = null;

  // ****************************
  // Aggregations
  // ****************************

  OrderedStateCollection getExclusiveFieldsCollection()
  {
    // Creates the list on first use. Calling this getter just to look makes hasExclusiveField
    // return true from then on, so use hasExclusiveField to test.
    if (mExclusiveFields == null)
    {
      mExclusiveFields = new OrderedStateCollection();
    }
    return mExclusiveFields;
  }

  boolean hasExclusiveField()
  {
    // True once the list exists, even when it is empty.
    return (mExclusiveFields != null);
  }

  void freeExclusiveFieldsCollection()
  {
    // Drops the list and its children; the next getter call starts a new empty list.
    mExclusiveFields = null;
  }

  StateCollection getInclusiveFieldsCollection()
  {
    // Created lazily in the same way as the exclusive list.
    if (mInclusiveFields == null)
    {
      mInclusiveFields = new StateCollection();
    }
    return mInclusiveFields;
  }

  boolean hasInclusiveField()
  {
    return (mInclusiveFields != null);
  }

  void freeInclusiveFieldsCollection()
  {
    mInclusiveFields = null;
  }

  OrderedStateCollection getRenamedFieldsCollection()
  {
    if (mRenamedFields == null)
    {
      // Created lazily in the same way as the exclusive list.
      mRenamedFields = new OrderedStateCollection();
    }
    return mRenamedFields;
  }

  boolean hasRenamedField()
  {
    return (mRenamedFields != null);
  }

  void freeRenamedFieldsCollection()
  {
    mRenamedFields = null;
  }

  // ****************************
  // Standard Methods
  // ****************************

  public boolean isEqualTo(DevelopmentObjectState object,
      boolean isRootObject)
  {
    if (!super.isEqualTo(object, isRootObject))
      return false;
    // The cast assumes the superclass check only passes for the same state type. The child lists
    // are not compared here.
    DtImportFromOtherStructureState obj = (DtImportFromOtherStructureState) object;
    // String.valueOf makes a null group compare without a NullPointerException, so two unset
    // groups count as equal.
    if (!(String.valueOf(mGroup)).equals(String.valueOf(obj.mGroup)))
    {
      return false;
    }
    return true;
  }

  public void compareTo(DevelopmentObject sourceObject,
      DevelopmentObjectState object, CompareService compareService,
      boolean isRootObject)
  {
    super.compareTo(sourceObject, object, compareService, isRootObject);
    DtImportFromOtherStructureState obj = (DtImportFromOtherStructureState) object;
    if (!(String.valueOf(mGroup)).equals(String.valueOf(obj.mGroup)))
    {
      // The delta records the other object's group value, which may be null.
      compareService.addPropertyDelta(sourceObject, "group", obj.mGroup);
    }
  }

  public Object clone() throws CloneNotSupportedException
  {
    // The copy first shares the collection fields of the original. Each list that exists is
    // replaced below by a new list of cloned children, so the copy and the original do not share
    // child states. The reference fields are left as super.clone set them.
    DtImportFromOtherStructureState obj = (DtImportFromOtherStructureState) super
        .clone();

    if (mExclusiveFields != null)
    {
      obj.mExclusiveFields = new OrderedStateCollection();
      Iterator it = this.mExclusiveFields.iterator();
      while (it.hasNext())
      {
        // Each element is cast to its exact state type before cloning; an element of another type
        // would throw ClassCastException.
        obj.mExclusiveFields.add(((DtExclusiveFieldState) it.next()).clone());
      }
    }
    if (mInclusiveFields != null)
    {
      obj.mInclusiveFields = new StateCollection();
      Iterator it = this.mInclusiveFields.iterator();
      while (it.hasNext())
      {
        obj.mInclusiveFields.add(((DtInclusiveFieldState) it.next()).clone());
      }
    }
    if (mRenamedFields != null)
    {
      obj.mRenamedFields = new OrderedStateCollection();
      Iterator it = this.mRenamedFields.iterator();
      while (it.hasNext())
      {
        obj.mRenamedFields.add(((DtRenamedFieldState) it.next()).clone());
      }
    }

    return obj;
  }

  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    // Only the children of the three lists are visited here; this state's own three references are
    // not changed by this method.
    super.removeExternalReferences(innerObjectKeys);
    if (mExclusiveFields != null)
    {
      Iterator it = this.mExclusiveFields.iterator();
      while (it.hasNext())
      {
        ((DevelopmentObjectState) it.next())
            .removeExternalReferences(innerObjectKeys);
      }
    }
    if (mInclusiveFields != null)
    {
      Iterator it = this.mInclusiveFields.iterator();
      while (it.hasNext())
      {
        ((DevelopmentObjectState) it.next())
            .removeExternalReferences(innerObjectKeys);
      }
    }
    if (mRenamedFields != null)
    {
      Iterator it = this.mRenamedFields.iterator();
      while (it.hasNext())
      {
        ((DevelopmentObjectState) it.next())
            .removeExternalReferences(innerObjectKeys);
      }
    }
  }

  public void refactor(ClipboardService clipboardService)
  {
    // fix proxy aggregation
    if (mProxyRef != null)
    {
      // search for new proxy name in clipboard map refactored references
      setName(clipboardService.getNewName(mProxyRef));
      // ensure name be copied only once
      mProxyRef = null;
    }

    // The name is taken from the clipboard before the superclass refactors, and mProxyRef is
    // cleared so a later call keeps the name.
    super.refactor(clipboardService);
    if (mExclusiveFields != null)
    {
      Iterator it = this.mExclusiveFields.iterator();
      while (it.hasNext())
      {
        DevelopmentObjectState obj = (DevelopmentObjectState) it.next();
        // Removal goes through the iterator, the only way to drop an element while iterating
        // without a ConcurrentModificationException. Children that remain are refactored
        // recursively.
        if (clipboardService.isExcluded(obj.getProxyReference()))
        {
          // drop excluded children
          it.remove();
        }
        else
        {
          obj.refactor(clipboardService);
        }
      }
    }
    if (mInclusiveFields != null)
    {
      Iterator it = this.mInclusiveFields.iterator();
      while (it.hasNext())
      {
        DevelopmentObjectState obj = (DevelopmentObjectState) it.next();
        if (clipboardService.isExcluded(obj.getProxyReference()))
        {
          // drop excluded children
          it.remove();
        }
        else
        {
          obj.refactor(clipboardService);
        }
      }
    }
    if (mRenamedFields != null)
    {
      Iterator it = this.mRenamedFields.iterator();
      while (it.hasNext())
      {
        DevelopmentObjectState obj = (DevelopmentObjectState) it.next();
        if (clipboardService.isExcluded(obj.getProxyReference()))
        {
          // drop excluded children
          it.remove();
        }
        else
        {
          obj.refactor(clipboardService);
        }
      }
    }
  }

  public void refactorInnerReferences(ArrayList innerObjectKeys,
      ClipboardService clipboardService)
  {
    // Children are re-pointed first, then this state's own references. Each reference is cleared
    // if excluded, replaced if its reference string is among innerObjectKeys, and otherwise kept
    // as a link outside the copied set.
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
    if (mExclusiveFields != null)
    {
      Iterator it = this.mExclusiveFields.iterator();
      while (it.hasNext())
      {
        ((DevelopmentObjectState) it.next()).refactorInnerReferences(
            innerObjectKeys, clipboardService);
      }
    }
    if (mInclusiveFields != null)
    {
      Iterator it = this.mInclusiveFields.iterator();
      while (it.hasNext())
      {
        ((DevelopmentObjectState) it.next()).refactorInnerReferences(
            innerObjectKeys, clipboardService);
      }
    }
    if (mRenamedFields != null)
    {
      Iterator it = this.mRenamedFields.iterator();
      while (it.hasNext())
      {
        ((DevelopmentObjectState) it.next()).refactorInnerReferences(
            innerObjectKeys, clipboardService);
      }
    }
    if (mBelongingToJoinLeftRef != null)
    {
      // Exclusion is tested before the inner-key test, so an excluded reference is cleared even
      // when it is also an inner object.
      if (clipboardService.isExcluded(mBelongingToJoinLeftRef))
      {
        mBelongingToJoinLeftRef = null;
      }
      else if (innerObjectKeys.contains(mBelongingToJoinLeftRef
          .toReferenceString()))
      {
        mBelongingToJoinLeftRef = clipboardService
            .refactor(mBelongingToJoinLeftRef);
      }
    }
    if (mBelongingToJoinRightRef != null)
    {
      if (clipboardService.isExcluded(mBelongingToJoinRightRef))
      {
        mBelongingToJoinRightRef = null;
      }
      else if (innerObjectKeys.contains(mBelongingToJoinRightRef
          .toReferenceString()))
      {
        mBelongingToJoinRightRef = clipboardService
            .refactor(mBelongingToJoinRightRef);
      }
    }
    if (mUsedStructureRef != null)
    {
      if (clipboardService.isExcluded(mUsedStructureRef))
      {
        mUsedStructureRef = null;
      }
      else if (innerObjectKeys.contains(mUsedStructureRef.toReferenceString()))
      {
        mUsedStructureRef = clipboardService.refactor(mUsedStructureRef);
      }
    }
  }

  // ****************************
  // Reference handling
  // ****************************
  public boolean _hasReferencesToRefactor(Reference oldReference)
  {
    // The match is by prefix: a reference counts if its string starts with the old reference's
    // string, so an exact match also counts. The first match returns true at once.
    if (super._hasReferencesToRefactor(oldReference))
    {
      return true;
    }
    else
    {
      if (mBelongingToJoinLeftRef != null)
      {
        if (mBelongingToJoinLeftRef.toReferenceString().startsWith(
            oldReference.toReferenceString()))
        {
          return true;
        }
      }
      if (mBelongingToJoinRightRef != null)
      {
        if (mBelongingToJoinRightRef.toReferenceString().startsWith(
            oldReference.toReferenceString()))
        {
          return true;
        }
      }
      if (mUsedStructureRef != null)
      {
        if (mUsedStructureRef.toReferenceString().startsWith(
            oldReference.toReferenceString()))
        {
          return true;
        }
      }
    }

    return false;
  }

  public void refactorReferences(RefactoringService refactoringService)
  {
    // All three references are passed to the refactoring service when set; the child lists are not
    // visited here.
    super.refactorReferences(refactoringService);
    if (mBelongingToJoinLeftRef != null)
    {
      mBelongingToJoinLeftRef = refactoringService
          .refactor(mBelongingToJoinLeftRef);
    }
    if (mBelongingToJoinRightRef != null)
    {
      mBelongingToJoinRightRef = refactoringService
          .refactor(mBelongingToJoinRightRef);
    }
    if (mUsedStructureRef != null)
    {
      mUsedStructureRef = refactoringService.refactor(mUsedStructureRef);
    }
  }

  // ****************************
  // "RELATION <associationName>" methods
  // ****************************
  /**
   *  Sets a reference variable associated with the specified relation.
   * 
   * @param relation
   *            The relation of the reference variable.
   * @param propertyValue
   *            The value of the reference variable.
   */
  public void setReferenceVariable(Relation relation, Reference propertyValue)
  {
    // Association: BelongingToJoinLeft
    if (relation.getName().equals("BelongingToJoinLeft"))
    {
      // Relation names are matched exactly, case included.
      mBelongingToJoinLeftRef = propertyValue;
    }
    // Association: BelongingToJoinRight
    else if (relation.getName().equals("BelongingToJoinRight"))
    {
      mBelongingToJoinRightRef = propertyValue;
    }
    // Association: UsedStructure
    else if (relation.getName().equals("UsedStructure"))
    {
      mUsedStructureRef = propertyValue;
    }
    else
    {
      // Relations other than the three held here go to the superclass.
      super.setReferenceVariable(relation, propertyValue);
    }
  }

  /**
   * Returns a reference collection associated with the specified relation.
   * 
   * @param relation
   *            The relation of the reference collection.
   */
  public MetamodelCollection getReferenceCollection(Relation relation)
  {
    MetamodelCollection collection = null;

    // Nothing is added at this level, because this state holds only single references. The result
    // is whatever the superclass returns, null included.
    collection = super.getReferenceCollection(relation);
    if (collection != null)
    {
      return collection;
    }

    return null;
  }

  /**
   * Returns true, if a reference is associated with the specified relation.
   * 
   * @param relation
   *            The relation of the reference.
   */
  public boolean hasReference(Relation relation)
  {
    // Only the superclass answer counts; the three references held here are not consulted.
    boolean result = super.hasReference(relation);
    if (result)
    {
      return true;
    }

    return false;
  }

  // ****************************
  // Property set methods
  // ****************************
  void setGroup(String group)
  {
    if (group == null)
    {
      // A null argument behaves as unsetGroup, which keeps the mGroup/mHasGroup invariant.
      unsetGroup();
    }
    else
    {
      mGroup = group;
      mHasGroup = true;
    }
    return;
  }

  // ****************************
  // Property get methods
  // ****************************
  String getGroup()
  {
    return mGroup;
  }

  // ****************************
  // Property unset methods
  // ****************************
  boolean hasGroup()
  {
    // Reports the flag, not mGroup itself.
    return mHasGroup;
  }

  void unsetGroup()
  {
    mGroup = null;
    mHasGroup = false;
    return;
  }

  // ****************************
  // Passive reference properties
  // ****************************
  Reference getBelongingToJoinLeft()
  {
    return mBelongingToJoinLeftRef;
  }

  void setBelongingToJoinLeft(Reference ref)
  {
    mBelongingToJoinLeftRef = ref;
    return;
  }

  Reference getBelongingToJoinRight()
  {
    return mBelongingToJoinRightRef;
  }

  void setBelongingToJoinRight(Reference ref)
  {
    mBelongingToJoinRightRef = ref;
    return;
  }

  // ****************************
  // Active reference properties
  // ****************************
  Reference getUsedStructure()
  {
    return mUsedStructureRef;
  }

  void setUsedStructure(Reference ref)
  {
    mUsedStructureRef = ref;
    return;
  }

  // ////////////////////////////////////////////////////////////
  // Framework methods
  // ////////////////////////////////////////////////////////////
  public void setProperty(String name, Object value)
  {
    // Attribute: group
    if (name.equals("group"))
    {
      // The value is cast to String; any other type throws ClassCastException, and null unsets the
      // group.
      setGroup((String) value);
    }
    else
    {
      super.setProperty(name, value);
    }
  }

  public void addData(String roleName, Object value)
  {
    // UnrecognizedState is checked before any role name, so such values are stored as unrecognized
    // data whatever their role.
    if (value instanceof UnrecognizedState)
    {
      addUnrecognizedData(roleName, value);
    }
    else if (roleName.equals("ExclusiveFields"))
    {
      // Adding creates the list if needed. The role names here are the plural forms
      // "ExclusiveFields", "InclusiveFields" and "RenamedFields".
      getExclusiveFieldsCollection().add(value);
    }
    else if (roleName.equals("InclusiveFields"))
    {
      getInclusiveFieldsCollection().add(value);
    }
    else if (roleName.equals("RenamedFields"))
    {
      getRenamedFieldsCollection().add(value);
    }
    else if (roleName.equals("BelongingToJoinLeft"))
    {
      // Reference roles require a Reference value; another type throws ClassCastException.
      setBelongingToJoinLeft((Reference) value);
    }
    else if (roleName.equals("BelongingToJoinRight"))
    {
      setBelongingToJoinRight((Reference) value);
    }
    else if (roleName.equals("UsedStructure"))
    {
      setUsedStructure((Reference) value);
    }
    else
    {
      // Any other role goes to the superclass.
      super.addData(roleName, value);
    }
  }
}

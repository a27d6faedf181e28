package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * State of a viewset hierarchy node: an ordered list of view area states that is created only when
 * first used, plus an optional single reference to a view.
 */
abstract class ViewsetHierarchyNodeState extends CommonDevelopmentObjectState {

  private OrderedStateCollection mViewAreas = null;
  private ReferenceManager.Reference mViewRef = null;

  /**
   * Creates the collection on first access, so even reading through this method makes
   * hasViewArea() return true afterwards.
   */
  OrderedStateCollection getViewAreasCollection()
  {
    if (mViewAreas == null)
    {
      mViewAreas = new OrderedStateCollection();
    }
    return mViewAreas;
  }

  /**
   * Tests only whether the collection exists; an empty collection still counts as true.
   */
  boolean hasViewArea() {
    return mViewAreas != null;
  }

  /**
   * After this call hasViewArea() is false and the next getViewAreasCollection() call starts a
   * new, empty collection.
   */
  void freeViewAreasCollection()
  {
    mViewAreas = null;
  }

  /**
   * Compares this object with the given state and returns true iff the objects are equal
   * @param isRootObject Indicates if both objects are root objects or not
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }

    return true;
  }

  /**
   * Compares this object with the given state and stores all property deltas in the
   * given compareService. All associations have to be handled by the specific
   * object implementation, for example using the method
   * {@link CompareService#computeDeltaForAssociations(DevelopmentObject, String, String[], DevelopmentObject[], DevelopmentObjectKey[], DevelopmentObjectKey[])}.
   * @param sourceObject The source object of the compare service
   * @param object Target object of the compare
   * @param compareService The service that is responsible for computing the delta properties
   * @param isRootObject Indicates if both objects are root objects or not
   */
  public void compareTo(DevelopmentObject sourceObject,
                         DevelopmentObjectState object,
                         CompareService compareService,
                         boolean isRootObject)
  {
    super.compareTo(sourceObject, object, compareService, isRootObject);
  }

  /**
   * Returns a deep (!) clone of this state
   * @return a deep (!) clone of this state
   */
  public Object clone() throws CloneNotSupportedException
  {
    ViewsetHierarchyNodeState lState = (ViewsetHierarchyNodeState) super.clone();

    // Clones each element so that the copy never shares view area states with the original. A null
    // collection stays null in the clone, so the copy's hasViewArea() gives the same answer.
    if (mViewAreas != null)
    {
      lState.mViewAreas = new OrderedStateCollection();
      Iterator it = mViewAreas.iterator();
      while ( it.hasNext() )
      {
        // Every element must be a PlaceholderState, or the cast throws ClassCastException.
        lState.mViewAreas.add(((PlaceholderState)it.next()).clone());
      }
    }

    return lState;
  }

  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);

    if (mViewAreas != null)
    {
      Iterator it = mViewAreas.iterator();
      while ( it.hasNext() )
      {
        ((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
      }
    }
  }

  /**
   * Refactor the state and all subordinated states.
   * The clipboard contains only the states of the exported object.
   * @param clipboardService Service that allows renaming.
   */
  public void refactor(ClipboardService clipboardService)
  {
    // if mProxyRef is set, only the name has to be changed
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }

    super.refactor(clipboardService);

    if (mViewAreas != null)
    {
      Iterator it = mViewAreas.iterator();
      while ( it.hasNext() )
      {
        DevelopmentObjectState lState = ((DevelopmentObjectState)it.next());
        // Excluded view areas are removed through the iterator, because removing from the
        // collection during iteration would break the loop. Only the view areas that stay get
        // refactored.
        if (clipboardService.isExcluded(lState.getProxyReference()) )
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

  /**
   * Refactor the inner UUID references of the state and all subordinated states.
   * The clipboard contains the states of all internal objects of the exported object.
   * @param innerObjectKeys Keys of all objects that are contained in the clipboard
   * @param clipboardService Service that allows renaming.
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
  {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);

    if (mViewAreas != null)
    {
      Iterator it = mViewAreas.iterator();
      while ( it.hasNext() )
      {
        ((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
      }
    }
    // Excluded references are dropped. References to objects in the clipboard are rewritten. Any
    // other reference is left as it is.
    if (mViewRef != null)
    {
      // If the object is excluded from the clipboard this reference is dropped.
      if (clipboardService.isExcluded(mViewRef))
      {
        mViewRef = null;
      }
      // References to objects inside the clipboard are refactored.
      else if (innerObjectKeys.contains(mViewRef.toReferenceString()))
      {
        mViewRef = clipboardService.refactor(mViewRef);
      }
    }
  }

  /**
   * Checks whether the state or one of the sub states has to be refactored
   * due to the fact that the given reference has changed
   * @param reference The changed reference
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference reference)
  {
    if (super._hasReferencesToRefactor(reference))
    {
      return true;
    }

    if (mViewRef != null)
    {
      // A prefix match also counts references below the changed one. For example, a reference
      // "a/b/c" matches a changed reference "a/b".
      if (mViewRef.toReferenceString().startsWith(reference.toReferenceString()))
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Refactor the outer UUID references of the state and all subordinated states.
   * @param refactoringService Provides information about common object in the dti and in the ppm to perform refactoring properly
   */
  public void refactorReferences(RefactoringService refactoringService)
  {
    super.refactorReferences(refactoringService);

    if (mViewRef != null)
    {
      mViewRef = refactoringService.refactor(mViewRef);
    }
  }

  /**
   * Sets a single association addresses by the given relation to the specified
   * reference or <code>null</code>.
   *
   * @param relation is the relation to identify the single association
   * @param reference is the reference the association should be set to or
   *        <code>null</code> to delete an existing association
   */
  public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
  {
    // Only the relation named "View" is stored here; every other relation goes to the superclass.
    if (relation.getName().equals("View"))
    {
      mViewRef = reference;
    }
    else
    {
      super.setReferenceVariable(relation, reference);
    }
  }

  /**
   * Gets the collection referenced via the given relation, which characterizes the
   * object.
   * @param relation A relation
   * @return The MetamodelCollection of the given relation; if none was found null is returned.
   */
  public MetamodelCollection getReferenceCollection(Relation relation)
  {
    MetamodelCollection lCollection = super.getReferenceCollection(relation);
    if (lCollection != null)
    {
      return lCollection;
    }
    return null;
  }

  /**
   * Indicates if the state has the reference defined by the given
   * relation.
   * @param relation Relation known by the association roles of the metamodel
   * @return true  - Object has this reference
   *         false - Object has no such reference
   */
  public boolean hasReference(Relation relation)
  {
    boolean result = super.hasReference(relation);
    if (result)
    {
      return true;
    }

    return false;
  }

  ReferenceManager.Reference getView()
  {
    return mViewRef;
  }

  void setView(ReferenceManager.Reference viewRef)
  {
    mViewRef = viewRef;
  }

  public void setProperty(String propertyName, Object value)
  {
    if (propertyName.equals("name"))
    {
      this.setName((String)value);
    }
    else
    {
      super.setProperty(propertyName, value);
    }
  }


  /**
   * Adds the specified data to the state. The given data is set to
   * the association or attribute specifies by the corresponding role.
   * @param roleName identifies the attribute or association the data
   *                 has to be added to
   * @param data specifies the data to be added
   */
  public void addData(String roleName, Object data)
  {
    // Unrecognized data is stored separately whatever the role, so an unknown payload never
    // reaches the casts below.
    if (data instanceof UnrecognizedState)
    {
      addUnrecognizedData(roleName, data);
    }
    else
    {
      if (roleName.equals("ViewAreas"))
      {
        // Appending creates the collection if needed and keeps the order in which data arrives.
        getViewAreasCollection().add(data);
      }
      else
      if (roleName.equals("View"))
      {
        // Data for the "View" role must be a ReferenceManager.Reference, or the cast fails.
        setView((ReferenceManager.Reference)data);
      }
      else
      {
        super.addData(roleName, data);
      }
    }
  }

}

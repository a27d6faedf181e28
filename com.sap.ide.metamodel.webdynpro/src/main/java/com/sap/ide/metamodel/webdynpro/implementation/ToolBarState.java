/*
 * Holds the saved state of a toolbar: its design, enabled and visible values, plus an ordered,
 * lazily created collection of child item states. Each value has a companion flag recording
 * whether it was set explicitly, while equality and comparison look at the values alone. Clone,
 * external-reference removal, inner-reference refactoring and clipboard refactor first call the
 * superclass and then cascade to every child item; refactor also drops items the clipboard service
 * excludes. Property strings arrive through setProperty, and children arrive through addData under
 * the role "ToolBarItems".
 */
package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDesign;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Visibility;

import java.util.ArrayList;
import java.util.Iterator;

/**
  * Class which contains all properties of a MDO to save its current state 
  * and stands subsequently for the values of the MDO. 
  */
class ToolBarState extends ViewElementState
  {
    /**
      * Collection of Aggregated Children inside a OrderedStateCollection.
      * @see    OrderedStateCollection
      */
    private OrderedStateCollection mToolBarItems = null;
    /** Return ToolBarItems collection of a ToolBar */
    OrderedStateCollection getToolBarItemsCollection()
    {
      // The collection exists only once something asks for it, so code that adds items must go
      // through this getter rather than the field.
      if (mToolBarItems == null) mToolBarItems = new OrderedStateCollection();
      return mToolBarItems;
    }
    /** Check if a ToolBar has ToolBarItems */
    boolean hasToolBarItem()
    {
      // Reports whether the collection exists, not whether it holds items. After one getter call
      // with no adds this is true for an empty collection, and after freeToolBarItemsCollection it
      // is false again.
      return mToolBarItems != null;
    }
    /** Free ToolBarItems collection of a ToolBar */
    void freeToolBarItemsCollection()
    {
      mToolBarItems = null;
    }

    /**
     * Defaults used until a setter runs. The matching mHas flag stays false until then, which
     * tells an explicit "standard" apart from the default one.
     */
    private String mDesign = "standard";
    private boolean mHasDesign = false;

    private boolean mEnabled = true;
    private boolean mHasEnabled = false;

    private String mVisible = "visible";
    private boolean mHasVisible = false;

    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {
      if (! super.isEqualTo(object, isRootObject)) return false;

      ToolBarState lState = (ToolBarState)object;
      // String.valueOf turns null into "null" and booleans into "true" or "false", so these checks
      // never throw on a null string and two nulls count as equal. The mHas flags take no part.
      if (! String.valueOf(mDesign).equals(String.valueOf(lState.mDesign))) return false;
      if (! String.valueOf(mEnabled).equals(String.valueOf(lState.mEnabled))) return false;
      if (! String.valueOf(mVisible).equals(String.valueOf(lState.mVisible))) return false;

      return true;
    }

    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
    {
      super.compareTo(sourceObject, object, compareService, isRootObject);
      ToolBarState lState = (ToolBarState)object;

      // Each differing value is reported under its property name with the other state's value,
      // converted back to a ToolBarDesign, Boolean or Visibility object.
      if (! String.valueOf(mDesign).equals(String.valueOf(lState.mDesign))) compareService.addPropertyDelta(sourceObject, "design", ToolBarDesign.valueOf(lState.mDesign));
      if (! String.valueOf(mEnabled).equals(String.valueOf(lState.mEnabled))) compareService.addPropertyDelta(sourceObject, "enabled", new Boolean(lState.mEnabled));
      if (! String.valueOf(mVisible).equals(String.valueOf(lState.mVisible))) compareService.addPropertyDelta(sourceObject, "visible", Visibility.valueOf(lState.mVisible));

    }

    public Object clone() throws CloneNotSupportedException
    {
      ToolBarState lState = (ToolBarState)super.clone();
      // The copy gets a new collection filled with clones of each item, so adding or removing
      // items on one side leaves the other unchanged.
      if (mToolBarItems != null)
      {
        lState.mToolBarItems = new OrderedStateCollection();
        Iterator it = mToolBarItems.iterator();
        while (it.hasNext())
        {
          lState.mToolBarItems.add(((ViewElementState)it.next()).clone());
        }
      }


      return lState;
    }

    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
      super.removeExternalReferences(innerObjectKeys);
      // After the superclass, each child item removes its own external references, so the whole
      // toolbar subtree is covered.
      if (mToolBarItems != null)
      {
        Iterator it = mToolBarItems.iterator();
        while (it.hasNext())
        {
          ((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
        }
      }

    }

    public void refactor(ClipboardService clipboardService)
    {
      // When a proxy reference is set, the clipboard service's new name for it replaces the
      // current name, and clearing the reference makes a later call skip the rename.
      if (mProxyRef != null)
      {
        setName(clipboardService.getNewName(mProxyRef));
        mProxyRef = null;
      }
      super.refactor(clipboardService);
      if (mToolBarItems != null)
      {
        DevelopmentObjectState lObjectState;
        Iterator it = mToolBarItems.iterator();
        while (it.hasNext())
        {
          lObjectState = (DevelopmentObjectState)it.next();
          // Items whose proxy reference the clipboard service excludes are removed through the
          // iterator, and the rest are refactored in turn. For example, a toolbar with three
          // items, one excluded, keeps two, each refactored.
          if (clipboardService.isExcluded(lObjectState.getProxyReference()))
          {
            it.remove();
          }          else
          {
            lObjectState.refactor(clipboardService);
          }
        }
      }

    }

    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
    {
      super.refactorInnerReferences(innerObjectKeys, clipboardService);
      // Each child item refactors its own inner references after the superclass has handled the
      // toolbar itself.
      if (mToolBarItems != null)
      {
        Iterator it = mToolBarItems.iterator();
        while (it.hasNext())
        {
          ((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
        }
      }

    }

    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
      // The toolbar holds no references of its own, so the superclass answer decides.
      if (super._hasReferencesToRefactor(oldReference)) return true;

      return false;
    }

    public void refactorReferences(RefactoringService refactoringService)
    {
      super.refactorReferences(refactoringService);

    }

    public MetamodelCollection getReferenceCollection(Relation relation)
    {
      // The toolbar defines no relations of its own, so a non-null superclass collection is
      // returned, and otherwise the result is null.
      MetamodelCollection lCollection = super.getReferenceCollection(relation);
      if (lCollection != null) return lCollection;


      return null;
    }

    public boolean hasReference(Relation relation)
    {
      // As with getReferenceCollection, only relations known to the superclass count.
      boolean result = super.hasReference(relation);
      if (result) return true;

      return false;
    }

    /**
     * Any value set here, even the default, marks the design as explicitly present for hasDesign.
     */
    void setDesign(String value)
    {
      mDesign = value;
      mHasDesign = true;
    }

    String getDesign()
    {
      return mDesign;
    }

    boolean hasDesign()
    {
      return mHasDesign;
    }

    void setEnabled(boolean value)
    {
      mEnabled = value;
      mHasEnabled = true;
    }

    boolean getEnabled()
    {
      return mEnabled;
    }

    boolean hasEnabled()
    {
      return mHasEnabled;
    }

    void setVisible(String value)
    {
      mVisible = value;
      mHasVisible = true;
    }

    String getVisible()
    {
      return mVisible;
    }

    boolean hasVisible()
    {
      return mHasVisible;
    }

    public void setProperty(String propertyName, Object value)
    {
      // Every value is expected as a String. Design and visible are stored only when
      // ToolBarDesign.valueOf or Visibility.valueOf returns non-null for it, so other strings
      // leave both the old value and its flag untouched.
      if (propertyName.equals("design"))
      {
        if (ToolBarDesign.valueOf((String)value) != null) setDesign((String)value);      }      else
      if (propertyName.equals("enabled"))
      {
        // new Boolean(String) yields true only for "true" in any letter case, so "TRUE" enables
        // the toolbar while "yes" or "1" disables it.
        setEnabled(new Boolean((String)value).booleanValue());      }      else
      if (propertyName.equals("visible"))
      {
        if (Visibility.valueOf((String)value) != null) setVisible((String)value);      }      else
      {
        // Any other property name is handled by ViewElementState.
        super.setProperty(propertyName, value);
      }

    }

    public void addData(String roleName, Object data)
    {
      // Unrecognized data is set aside before the role is checked, so it never lands in the item
      // collection, even under the "ToolBarItems" role.
      if (data instanceof UnrecognizedState)
      {
        addUnrecognizedData(roleName, data);
      }      else
      if (roleName.equals("ToolBarItems"))
      {
        // The first item added creates the collection, after which hasToolBarItem reports true.
        getToolBarItemsCollection().add(data);
      }      else
      {
        super.addData(roleName, data);
      }

    }
  }

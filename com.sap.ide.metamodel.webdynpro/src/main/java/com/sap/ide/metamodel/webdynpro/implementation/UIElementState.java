/*
 * Stores a UI element's persistent properties on top of ViewElementState: an enabled flag, a
 * tooltip dependency flag, a visibility string and an optional aggregated layout data state. Each
 * scalar setter also sets a matching has-flag, so the state records whether a value was assigned
 * explicitly or left at its field default. Equality and delta comparison first defer to the
 * superclass, then compare the three scalars by their string forms; the layout data is not
 * compared in these methods. Cloning, refactoring and external-reference removal are passed on to
 * the layout data state when one is present.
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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Visibility;

import java.util.ArrayList;

/**
 * Data object class for UIElement.
 */
class UIElementState extends ViewElementState
  {
    //----- Instance members ----------------------------------------------------------------------

    private boolean mEnabled = true;
    /**
     * The has-flags start false and only the setters turn them on, so a default such as true stays
     * distinguishable from an explicitly stored true.
     */
    private boolean mHasEnabled = false;
    private boolean mTooltip_isDependent = true;
    private boolean mHasTooltip_isDependent = false;
    /**
     * Default visibility; setProperty only replaces it with strings for which Visibility.valueOf
     * returns non-null.
     */
    private String mVisible = "visible";
    private boolean mHasVisible = false;
    private LayoutDataState mLayoutData = null;

    //----- Regular methods ------------------------------------------------------------------------

    /**
     * Object by object comparison with partner object 'object'.
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean checkDataState)
    {
      //call superclass
      if (!super.isEqualTo(object, checkDataState))
        return false;

      //cast partner
      UIElementState partnerState = (UIElementState)object;

      // Comparing the string forms of two booleans gives the same result as comparing the values;
      // the has-flags are not consulted, so a default true equals an explicitly set true.
      if (!String.valueOf(mEnabled).equals(String.valueOf(partnerState.mEnabled)))
        return false;
      if (!String.valueOf(mTooltip_isDependent).equals(String.valueOf(partnerState.mTooltip_isDependent)))
        return false;
      if (!String.valueOf(mVisible).equals(String.valueOf(partnerState.mVisible)))
        return false;
      return true;
    }

    /**
     * Object by object comparison with partner object 'object'.
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService service, boolean nested)
    {
      //call superclass
      super.compareTo(sourceObject, object, service, nested);

      //cast partner
      UIElementState partnerState = (UIElementState)object;

      if (!String.valueOf(mEnabled).equals(String.valueOf(partnerState.mEnabled)))
        service.addPropertyDelta(sourceObject, "enabled", new Boolean(partnerState.mEnabled));
      if (!String.valueOf(mTooltip_isDependent).equals(String.valueOf(partnerState.mTooltip_isDependent)))
        service.addPropertyDelta(sourceObject, "tooltip_isDependent", new Boolean(partnerState.mTooltip_isDependent));
      // The delta records the partner's value as the Visibility returned by valueOf, not as the
      // raw string kept in the field.
      if (!String.valueOf(mVisible).equals(String.valueOf(partnerState.mVisible)))
        service.addPropertyDelta(sourceObject, "visible", Visibility.valueOf(partnerState.mVisible));
    }

    /**
     * Clones this object.
     */
    public Object clone() throws CloneNotSupportedException
    {
      //call superclass
      UIElementState myClone = (UIElementState)super.clone();

      // A null layout data stays null in the clone; otherwise the clone receives the layout data
      // state's own clone.
      if (mLayoutData != null)
        myClone.mLayoutData = (LayoutDataState)mLayoutData.clone();
      return myClone;
    }

    /**
     * Removes all external references, i.e., inner references to objects outside of development object.
     */
    public void removeExternalReferences(ArrayList innerObjectStates)
    {
      super.removeExternalReferences(innerObjectStates);

      if (mLayoutData != null)
        mLayoutData.removeExternalReferences(innerObjectStates);
    }

    /**
     * Refactoring.
     */
    public void refactor(ClipboardService clipboardService)
    {
      // A proxy reference marks a state that still needs a new name from the clipboard service;
      // clearing it afterwards means a later refactor call does not rename the state again.
      if (mProxyRef != null)
      {
        String name = clipboardService.getNewName(mProxyRef);
        setName(name);
        mProxyRef = null;
      }
      //call superclass
      super.refactor(clipboardService);

      if (mLayoutData != null)
      {
        // Layout data whose proxy the clipboard service excludes is dropped rather than
        // refactored, so the element ends up without layout data.
        if (clipboardService.isExcluded(mLayoutData.getProxyReference()))
          mLayoutData = null;
        else
          mLayoutData.refactor(clipboardService);
      }
    }

    /**
     * Refactors all inner references.
     */
    public void refactorInnerReferences(ArrayList innerObjectsStates, ClipboardService ClipboardService)
    {
      //call superclass
      super.refactorInnerReferences(innerObjectsStates, ClipboardService);

      if (mLayoutData != null)
        mLayoutData.refactorInnerReferences(innerObjectsStates, ClipboardService);

    }

    //Checks, if this state has references ("outer", "inner" and "aggregated" to objects to be refactored.
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
      if (super._hasReferencesToRefactor(oldReference))
        return true;
      
     return false;
    }

    /**
     * Called by refactoring.
     */
    public void refactorReferences(RefactoringService refactoringService)
    {
      super.refactorReferences(refactoringService);

    }


    public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
    {
      super.setReferenceVariable(relation, reference);
    }

    //----- Access to properties ------------------

    void setEnabled(boolean enabled)
    {
      mEnabled = enabled;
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

    void setTooltip_isDependent(boolean tooltip_isDependent)
    {
      mTooltip_isDependent = tooltip_isDependent;
      mHasTooltip_isDependent = true;
    }

    boolean getTooltip_isDependent()
    {
      return mTooltip_isDependent;
    }

    boolean hasTooltip_isDependent()
    {
      return mHasTooltip_isDependent;
    }

    void setVisible(String visible)
    {
      mVisible = visible;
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


    /**
     * Unlike the scalar setters, no has-flag is kept here; passing null clears the layout data.
     */
    void setLayoutData(LayoutDataState layoutData)
    {
      mLayoutData = layoutData;
    }

    LayoutDataState getLayoutData()
    {
      return mLayoutData;
    }


    /**
     * Special method to set property values.
     */
    public void setProperty(String name, Object value)
    {
      // new Boolean(String) yields true only for "true" in any letter case; any other string,
      // including null, yields false, and the has-flag is set in every case.
      if (name.equals("enabled"))
        setEnabled(new Boolean((String)value).booleanValue());
      else if (name.equals("tooltip_isDependent"))
        setTooltip_isDependent(new Boolean((String)value).booleanValue());
      else if (name.equals("visible"))
      {
        // An unrecognized visibility string is ignored: neither mVisible nor mHasVisible changes.
        Visibility argValue = Visibility.valueOf((String)value);
        if (argValue != null)
          setVisible((String)value);
      }
      else
        super.setProperty(name, value);
    }

    /**
     * Adds aggregated data such as the layout data; unrecognized data is kept as such.
     */
    public void addData(String key, Object value)
    {
      // The unrecognized check runs first, so an UnrecognizedState under the key "LayoutData" is
      // kept as unrecognized data instead of being cast to LayoutDataState.
      if (value instanceof UnrecognizedState)
        addUnrecognizedData(key, value);
      else if (key.equals("LayoutData"))
        setLayoutData((LayoutDataState)value);
      else
        super.addData(key, value);
    }


  }

package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * Data object class for UIElementProfileReference.
 */
class UIElementProfileReferenceState extends CommonDevelopmentObjectState
  {
    //----- Instance members ----------------------------------------------------------------------

    private int mVersion;
    /**
     * The has-flag records whether the version was ever set, so the default 0 can be told apart
     * from an explicit 0.
     */
    private boolean mHasVersion = false;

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
      UIElementProfileReferenceState partnerState = (UIElementProfileReferenceState)object;

      // Equality covers only the version value, not whether it was explicitly set.
      if (!String.valueOf(mVersion).equals(String.valueOf(partnerState.mVersion)))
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
      UIElementProfileReferenceState partnerState = (UIElementProfileReferenceState)object;

      // The delta carries the partner's value, so applying it moves this object toward the
      // partner.
      if (!String.valueOf(mVersion).equals(String.valueOf(partnerState.mVersion)))
        service.addPropertyDelta(sourceObject, "version", new Integer(partnerState.mVersion));
    }

    /**
     * Clones this object.
     */
    public Object clone() throws CloneNotSupportedException
    {
      //call superclass
      UIElementProfileReferenceState myClone = (UIElementProfileReferenceState)super.clone();

      return myClone;
    }

    /**
     * Removes all external references, i.e., inner references to objects outside of development object.
     */
    public void removeExternalReferences(ArrayList innerObjectStates)
    {
      super.removeExternalReferences(innerObjectStates);

    }

    /**
     * Refactoring.
     */
    public void refactor(ClipboardService clipboardService)
    {
      // A pending proxy reference means a clipboard rename is due; it is cleared so the rename
      // happens only once.
      if (mProxyRef != null)
      {
        String name = clipboardService.getNewName(mProxyRef);
        setName(name);
        mProxyRef = null;
      }
      //call superclass
      super.refactor(clipboardService);

    }

    /**
     * Refactors all inner references.
     */
    public void refactorInnerReferences(ArrayList innerObjectsStates, ClipboardService ClipboardService)
    {
      //call superclass
      super.refactorInnerReferences(innerObjectsStates, ClipboardService);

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

    //----- Access to properties ------------------

    void setVersion(int version)
    {
      mVersion = version;
      mHasVersion = true;
    }

    int getVersion()
    {
      return mVersion;
    }

    boolean hasVersion()
    {
      return mHasVersion;
    }


    /**
     * Special method to set property values.
     */
    public void setProperty(String name, Object value)
    {
      if (name.equals("name"))
        setName((String)value);
      else if (name.equals("version"))
        setVersion(new Integer((String)value).intValue());
      else
        super.setProperty(name, value);
    }

    /**
     * Adds aggregated data; unrecognized data is kept as such.
     */
    public void addData(String key, Object value)
    {
      // Unrecognized data is kept aside rather than passed to the superclass, so it is not lost.
      if (value instanceof UnrecognizedState)
        addUnrecognizedData(key, value);
      else
        super.addData(key, value);
    }




  }

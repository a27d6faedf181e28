/*
 * Holds the state of an outbound plug: the outgoing-event state plus a single "type" string, which
 * defaults to "standard", and a flag that records whether the type was ever set. Equality and
 * comparison run the superclass check first and then compare the type. Both compare through
 * String.valueOf, so a null type on either side is read as the text "null" and does not throw.
 * setProperty routes "type" through an enum check before storing it and passes every other
 * property name to the superclass.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.enums.OutboundPlugTypeEnum;

import java.util.ArrayList;

class OutboundPlugState extends OutgoingEventState
{

  ////////////////////////////////////////////////////////////////////////////
  // members
  ////////////////////////////////////////////////////////////////////////////

  private String mType = "standard";
  /**
   * Stays false until setType runs, so hasType can tell an explicitly set "standard" apart from
   * the default value.
   */
  private boolean mHasType = false;

  ////////////////////////////////////////////////////////////////////////////
  // business methods
  ////////////////////////////////////////////////////////////////////////////

  /**
   * Overwrites isEqualTo().
   */
  public boolean isEqualTo(DevelopmentObjectState object,
                           boolean isRootObject)
  {
    // invoke super class operation
    if (!super.isEqualTo(object, isRootObject))
    {
      return false;
    }

    // The object must be an OutboundPlugState here; any other state class makes this cast throw
    // ClassCastException.
    OutboundPlugState lState = (OutboundPlugState) object;
    // compare basic attributes
    if (! (String.valueOf(mType).equals(String.valueOf(lState.mType)) ) )
    {
      // Reached when the types differ. For example, "standard" against "standard" passes, and so
      // do null against "null", since String.valueOf maps null to "null".
      return false;
    }

    return true;
  }

/**
   * Overrides compareTo().
   */
  public void compareTo(DevelopmentObject sourceObject, 
                        DevelopmentObjectState object, 
                        CompareService compareService, boolean isRootObject)
  {
    // invoke super class operation
    super.compareTo(sourceObject, object, compareService, isRootObject);

    OutboundPlugState lState = (OutboundPlugState) object;
    // compare basic attributes
    if (! (String.valueOf(mType).equals(String.valueOf(lState.mType)) ) )
    {
      // super.compareTo has already recorded its own deltas unconditionally. This adds a "type"
      // delta holding the other state's type, converted through OutboundPlugTypeEnum.valueOf.
      compareService.addPropertyDelta(sourceObject, "type", OutboundPlugTypeEnum.valueOf(lState.mType));
    }


    return;
  }

  /**
   * Overwrites clone().
   */
  public Object clone()
    throws CloneNotSupportedException
  {
    return (OutboundPlugState) super.clone();
  }

  ////////////////////////////////////////////////////////////////////////////
  // internal business methods for ability service
  ////////////////////////////////////////////////////////////////////////////

  /**
   * Performs prepareForRemoveExternalReferences.
   */
  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    // invoke super class operation
    super.removeExternalReferences(innerObjectKeys);
  }

  public void refactor(ClipboardService clipboardService)
  {
    if (mProxyRef != null)
    {
        // Renames from the clipboard's new name for the proxy reference, then clears the
        // reference. When super.refactor runs the same check in OutgoingEventState, it then finds
        // null and does not rename a second time.
        setName(clipboardService.getNewName(mProxyRef));
        mProxyRef = null;
    }
    // invoke super class operation
    super.refactor(clipboardService);

  }

  /**
   * Performs refactorInnerReferences.
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys,
                                      ClipboardService clipboardService)
  {
    // invoke super class operation
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }

  /**
   * Overwrites _hasReferencesToRefactor().
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
  {
    // invoke parent class operation
    if (super._hasReferencesToRefactor(oldReference))
    {
      return true;
    }

    return false;
  }

  /**
   * Overwrites refactorReferences().
   */
  public void refactorReferences(RefactoringService refactoringService)
  {
    // invoke parent class operation
    super.refactorReferences(refactoringService);
  }

  /**
   * Sets type
   */
  void setType(String value)
  {
    // Stores the value without any enum check; only the setProperty path checks it first.
    mType = value;
    mHasType = true;
  }

  /**
   * Returns type
   */
  String getType()
  {
    return mType;
  }

  boolean hasType()
  {
    return mHasType;
  }


  public void setProperty(String propertyName, Object value)
    {
      if (propertyName.equals("type"))
      {
        // value must be a String, or the cast throws. The type is stored only when valueOf yields
        // a non-null constant.
        if(OutboundPlugTypeEnum.valueOf((String) value) != null)
        {
          setType((String) value);
        }
      }
      else
      {
        super.setProperty(propertyName, value);
      }      
    }

  public void addData(String roleName, Object data)
    {
      // UnrecognizedState data is kept aside through addUnrecognizedData instead of being passed
      // to the superclass.
      if (data instanceof UnrecognizedState)
	    {
          addUnrecognizedData(roleName, data);
      }
	  else
	  {
        super.addData(roleName, data);
	  }
    }

}

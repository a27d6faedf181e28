/*
 * Holds the stored data of a framework event on top of the shared event state: an optional
 * deprecatedSince number and an event type string that defaults to "server". Each setter also
 * raises a has-flag, so callers can tell a value that was stored from a default. setProperty turns
 * incoming string values into these fields, and isEqualTo and compareTo check them by their string
 * forms after the inherited checks. The reference hooks only defer to the superclass; refactor
 * also renames a pasted proxy copy.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.enums.EventTypeEnum;

import java.util.ArrayList;

class FrameworkEventState extends EventState

{
  /**
   * Stays 0 until set; mHasDeprecatedSince tells an explicit 0 apart from a value that was never
   * set.
   */
  private int mDeprecatedSince;
  private boolean mHasDeprecatedSince = false;
  /**
   * Used when no type is given; mHasEventType then stays false, so getEventType returns "server"
   * while hasEventType returns false.
   */
  private String mEventType = "server";
  private boolean mHasEventType = false;


  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    // Compare state data only

    if (!super.isEqualTo(object, isRootObject))
    {
      return false;
    }

    // A state of another class makes this cast throw ClassCastException unless super.isEqualTo has
    // already returned false for it.
    FrameworkEventState lState = (FrameworkEventState)object;

    // Comparing the String.valueOf forms of the int amounts to numeric equality; the has-flags are
    // not compared, so an explicit 0 equals an unset value.
    if (!String.valueOf(mDeprecatedSince).equals(String.valueOf(lState.mDeprecatedSince)))
    {
      return false;
    }

    // String.valueOf turns a null type into "null", so two null types count as equal and a null
    // type cannot throw here.
    if (!String.valueOf(mEventType).equals(String.valueOf(lState.mEventType)))
    {
      return false;
    }

    return true;
  }


  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
  {
    // Compute delta beween source object and this state 

    super.compareTo(sourceObject, object, compareService, isRootObject);

    FrameworkEventState lState = (FrameworkEventState)object;

    if (!String.valueOf(mDeprecatedSince).equals(String.valueOf(lState.mDeprecatedSince)))
    {
      // The delta carries the other state's value, boxed as an Integer.
      compareService.addPropertyDelta(sourceObject, "deprecatedSince", new Integer(lState.mDeprecatedSince));
    }

    if (!String.valueOf(mEventType).equals(String.valueOf(lState.mEventType)))
    {
      // The delta carries the enum constant for the other state's type string, not the raw string.
      compareService.addPropertyDelta(sourceObject, "eventType", EventTypeEnum.valueOf(lState.mEventType));
    }
  }


  public Object clone() throws CloneNotSupportedException
  {
    return (FrameworkEventState)super.clone();
  }

 
  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);
  }
  

  public void refactor(ClipboardService clipboardService)
  {
    // If it is a proxy object, get new name

    if (mProxyRef != null)
    {
      // A pasted copy still holds its proxy reference; the clipboard service supplies the new
      // name, and the reference is cleared so a later refactor call skips this step.
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }

 
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
  {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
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

  /**
   * Setters mark the value as present; the getters return the field whether or not it was set.
   */
  void setDeprecatedSince(int value)
  {
    mDeprecatedSince = value;
    mHasDeprecatedSince = true;
  }


  int getDeprecatedSince()
  {
    return mDeprecatedSince;
  }

  boolean hasDeprecatedSince()
  {
    return mHasDeprecatedSince;
  }

  void setEventType(String value)
  {
    mEventType = value;
    mHasEventType = true;
  }


  String getEventType()
  {
    return mEventType;
  }

  boolean hasEventType()
  {
    return mHasEventType;
  }

  public void setProperty(String propertyName, Object value)
  {
    if (propertyName.equals("deprecatedSince"))
    {
      // Expects a decimal string; a non-numeric string throws NumberFormatException and a
      // non-String value throws ClassCastException.
      setDeprecatedSince((new Integer((String)value)).intValue());
    }
    else
    if (propertyName.equals("eventType"))
    {
      // The type is stored only when EventTypeEnum.valueOf returns a non-null constant for it;
      // otherwise the call does nothing and the previous type stays.
      if (EventTypeEnum.valueOf((String)value) != null)
        setEventType((String)value);
    }
    else
    {
      super.setProperty(propertyName, value);
    }
  }


  public void addData(String roleName, Object data)
  {
    // Data of an unrecognized kind is kept through addUnrecognizedData under its role instead of
    // going to the superclass.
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

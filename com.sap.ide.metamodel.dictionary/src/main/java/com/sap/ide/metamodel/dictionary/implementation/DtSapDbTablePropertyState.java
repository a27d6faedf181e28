/*
 * Holds the stored data of one table-property object: an optional text plus what it inherits from
 * the common state. The text is set through setText, which treats null as a request to unset it.
 * isEqualTo and compareTo first defer to the superclass and then compare the text, reporting a
 * difference to the compare service as a "text" property delta. setProperty and addData map
 * generic property names and data roles onto this state. Any property or role not handled here is
 * passed on to the superclass.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class DtSapDbTablePropertyState extends CommonDevelopmentObjectState
{
  /**
   * mText and mHasText are kept in step by setText and unsetText, so mHasText is true only while
   * mText holds a non-null value.
   */
  private String mText = null;
  private boolean mHasText = false;

  public DtSapDbTablePropertyState()
  {
  }

  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    // The cast below relies on the superclass check passing only for a state of the same class.
    if (!super.isEqualTo(object, isRootObject))
    {
      return false;
    }
    DtSapDbTablePropertyState lState = (DtSapDbTablePropertyState)object;
    // String.valueOf lets two unset texts compare as equal without a separate null check.
    if (!String.valueOf(mText).equals(String.valueOf(lState.mText)))
    {
      return false;
    }
    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
  {
    super.compareTo(sourceObject, object, compareService, isRootObject);
    DtSapDbTablePropertyState lState = (DtSapDbTablePropertyState)object;
    if (!String.valueOf(mText).equals(String.valueOf(lState.mText)))
    {
      // The recorded delta carries the other state's text, which may be null.
      compareService.addPropertyDelta(sourceObject, "text", lState.mText);
    }
  }

  public Object clone() throws CloneNotSupportedException
  {
    // Only the immutable String and the primitive flag are added here, so no further copying of
    // fields is needed after the superclass clone.
    return (DtSapDbTablePropertyState)super.clone();
  }

  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);
  }

  public void refactor(ClipboardService clipboardService)
  {
    // When a proxy reference is pending, the name is taken from the clipboard's new name for it.
    // The reference is then cleared, so a second call skips the rename.
    if (this.mProxyRef != null)
    {
      setName(clipboardService.getNewName(this.mProxyRef));
      this.mProxyRef = null;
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

  void setText(String value)
  {
    // A null text unsets the value rather than storing null with the flag set.
    if (value == null)
    {
      unsetText();
      return;
    }
    this.mText = value;
    this.mHasText = true;
  }

  String getText()
  {
    return this.mText;
  }

  boolean hasText()
  {
    return this.mHasText;
  }

  void unsetText()
  {
    this.mText = null;
    this.mHasText = false;
  }

  public void setProperty(String propertyName, Object value)
  {
    // Only "name" and "text" are handled here. The value is cast to String, so a value of another
    // type throws ClassCastException.
    if (propertyName.equals("name"))
    {
      setName((String)value);
    }
    else if (propertyName.equals("text"))
    {
      setText((String)value);
    }
    else
      super.setProperty(propertyName, value);
  }

  public void addData(String roleName, Object data)
  {
    // Unrecognized data is kept aside under its role, whatever the role name is.
    if ((data instanceof UnrecognizedState))
      addUnrecognizedData(roleName, data);
    else
      super.addData(roleName, data);
  }
}

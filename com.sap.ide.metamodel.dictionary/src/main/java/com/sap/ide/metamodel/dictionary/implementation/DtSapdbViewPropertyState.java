/*
 * Stores the data of one view-property object: an optional text on top of the common inherited
 * state. A null text passed to setText unsets the value. Equality and comparison defer to the
 * superclass first and then compare the text, reporting a change as a "text" property delta.
 * setProperty and addData route generic names and roles, and anything not handled here goes to the
 * superclass.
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

class DtSapdbViewPropertyState extends CommonDevelopmentObjectState
{
  /**
   * mHasText is true only while mText holds a non-null value, because setText and unsetText always
   * change the two together.
   */
  private String mText = null;
  private boolean mHasText = false;

  public DtSapdbViewPropertyState()
  {
  }

  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    // The cast that follows depends on the superclass accepting only a state of the same class.
    if (!super.isEqualTo(object, isRootObject))
    {
      return false;
    }
    DtSapdbViewPropertyState lState = (DtSapdbViewPropertyState)object;
    // Comparing through String.valueOf treats two null texts as equal with no explicit null check.
    if (!String.valueOf(mText).equals(String.valueOf(lState.mText)))
    {
      return false;
    }
    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
  {
    super.compareTo(sourceObject, object, compareService, isRootObject);
    DtSapdbViewPropertyState lState = (DtSapdbViewPropertyState)object;
    if (!String.valueOf(mText).equals(String.valueOf(lState.mText)))
    {
      // The delta records the other state's text, and that text may be null.
      compareService.addPropertyDelta(sourceObject, "text", lState.mText);
    }
  }

  public Object clone() throws CloneNotSupportedException
  {
    // The added fields are an immutable String and a primitive, so nothing beyond the superclass
    // clone needs copying.
    return (DtSapdbViewPropertyState)super.clone();
  }

  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);
  }

  public void refactor(ClipboardService clipboardService)
  {
    // A pending proxy reference renames the state to the clipboard's new name for it. The
    // reference is then cleared, so a repeated call skips the rename.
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
    // Null does not store a null value with the flag set; it unsets the text.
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
    // Only "name" and "text" are handled here. A non-String value fails the cast with
    // ClassCastException.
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
    // Unrecognized data is set aside under its role name, whatever that role is.
    if ((data instanceof UnrecognizedState))
      addUnrecognizedData(roleName, data);
    else
      super.addData(roleName, data);
  }
}

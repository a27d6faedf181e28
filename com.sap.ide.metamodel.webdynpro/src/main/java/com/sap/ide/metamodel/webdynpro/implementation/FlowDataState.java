/*
 * Holds the four optional padding values (bottom, left, right, top) of a flow layout's per-child
 * data as strings, each paired with a flag that records whether it was explicitly set. The setters
 * and unsetters keep each value and its flag in step, and setProperty routes generic name/value
 * writes to them. isEqualTo and compareTo run the inherited checks first and then match the
 * paddings against another state of the same class. The refactoring methods first settle the
 * pending clipboard name and then hand the rest to the superclass.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class FlowDataState extends LayoutDataState
{
  // paddingBottom
  private String mPaddingBottom = null;
  /**
   * Only the setter with a non-null value makes a flag true, and unset clears both fields, so a
   * null value always comes with a false flag.
   */
  private boolean mHasPaddingBottom = false;
  // paddingLeft
  private String mPaddingLeft = null;
  private boolean mHasPaddingLeft = false;
  // paddingRight
  private String mPaddingRight = null;
  private boolean mHasPaddingRight = false;
  // paddingTop
  private String mPaddingTop = null;
  private boolean mHasPaddingTop = false;

  /********************************************************************
   *                         Overridden methods
   ********************************************************************/

  public boolean isEqualTo(DevelopmentObjectState object,
                           boolean isRootObject)
  {
    // The inherited check runs before the cast, so a mismatch found there returns false without
    // touching the padding fields.
    if (! super.isEqualTo(object, isRootObject))
      return false;

    // The cast requires the other state to be a FlowDataState; any other class throws
    // ClassCastException.
    FlowDataState lState = (FlowDataState)object;

    // String.valueOf turns null into the text "null", so two unset paddings compare equal and no
    // NullPointerException occurs: null vs null gives "null".equals("null"), which is true.
    if (! String.valueOf(mPaddingBottom)
        .equals(String.valueOf(lState.mPaddingBottom)))
      return false;
    if (! String.valueOf(mPaddingLeft)
        .equals(String.valueOf(lState.mPaddingLeft)))
      return false;
    if (! String.valueOf(mPaddingRight)
        .equals(String.valueOf(lState.mPaddingRight)))
      return false;
    if (! String.valueOf(mPaddingTop)
        .equals(String.valueOf(lState.mPaddingTop)))
      return false;

    return true;
  }

  public void compareTo(DevelopmentObject sourceObject,
                        DevelopmentObjectState object,
                        CompareService compareService,
                        boolean isRootObject)
  {
    // The inherited deltas are recorded first; then one delta is added per differing padding,
    // carrying the other state's value, which may be null.
    super.compareTo(sourceObject, object, compareService,isRootObject);
    FlowDataState lState = (FlowDataState)object;

    if (! String.valueOf(mPaddingBottom)
        .equals(String.valueOf(lState.mPaddingBottom)))
      compareService.addPropertyDelta(sourceObject, "paddingBottom", lState.mPaddingBottom);
    if (! String.valueOf(mPaddingLeft)
        .equals(String.valueOf(lState.mPaddingLeft)))
      compareService.addPropertyDelta(sourceObject, "paddingLeft", lState.mPaddingLeft);
    if (! String.valueOf(mPaddingRight)
        .equals(String.valueOf(lState.mPaddingRight)))
      compareService.addPropertyDelta(sourceObject, "paddingRight", lState.mPaddingRight);
    if (! String.valueOf(mPaddingTop)
        .equals(String.valueOf(lState.mPaddingTop)))
      compareService.addPropertyDelta(sourceObject, "paddingTop", lState.mPaddingTop);
  }


  /**
   * Creates a copy of the current development object
   * @return the clone object
   * @exception CloneNotSupportedException thrown when cloning is not supported.
   */
  public Object clone() throws CloneNotSupportedException
  {
    // No extra copying follows the inherited clone; the padding strings are immutable, so sharing
    // them between the copies cannot leak changes.
    FlowDataState lState = (FlowDataState)super.clone();

    return lState;
  }


  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);
  }

  public void refactor(ClipboardService clipboardService)
  {
    // A pending proxy reference means the name must be taken from the clipboard's renaming;
    // clearing it afterwards keeps a later call from renaming again.
    if(mProxyRef!=null)
    {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }

    // The superclass step runs after the rename, so it already sees the new name.
    super.refactor(clipboardService);
  }


  public void refactorInnerReferences(ArrayList innerObjectKeys,
                                      ClipboardService clipboardService)
  {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }

  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
  {
    if (super._hasReferencesToRefactor(oldReference))
      return true;

    return false;
  }


  public void refactorReferences(RefactoringService refactoringService)
  {
    super.refactorReferences(refactoringService);
  }


  /********************************************************************
   *                        Attribute handling
   ********************************************************************/

  /* -- paddingBottom -- */

  void setPaddingBottom(String value)
  {
    // A null argument is treated as unset, so setPaddingBottom(null) leaves hasPaddingBottom()
    // false rather than storing null with a true flag.
    if (value == null)
    {
      unsetPaddingBottom();
      return;
    }
    mPaddingBottom = value;
    mHasPaddingBottom = true;
  }

  String getPaddingBottom()
  {
    return mPaddingBottom;
  }

  boolean hasPaddingBottom()
  {
    return mHasPaddingBottom;
  }

  void unsetPaddingBottom()
  {
    mPaddingBottom = null;
    mHasPaddingBottom = false;
  }

  /* -- paddingLeft -- */

  void setPaddingLeft(String value)
  {
    if (value == null)
    {
      unsetPaddingLeft();
      return;
    }
    mPaddingLeft = value;
    mHasPaddingLeft = true;
  }

  String getPaddingLeft()
  {
    return mPaddingLeft;
  }

  boolean hasPaddingLeft()
  {
    return mHasPaddingLeft;
  }

  void unsetPaddingLeft()
  {
    mPaddingLeft = null;
    mHasPaddingLeft = false;
  }

  /* -- paddingRight -- */

  void setPaddingRight(String value)
  {
    if (value == null)
    {
      unsetPaddingRight();
      return;
    }
    mPaddingRight = value;
    mHasPaddingRight = true;
  }

  String getPaddingRight()
  {
    return mPaddingRight;
  }

  boolean hasPaddingRight()
  {
    return mHasPaddingRight;
  }

  void unsetPaddingRight()
  {
    mPaddingRight = null;
    mHasPaddingRight = false;
  }

  /* -- paddingTop -- */

  void setPaddingTop(String value)
  {
    if (value == null)
    {
      unsetPaddingTop();
      return;
    }
    mPaddingTop = value;
    mHasPaddingTop = true;
  }

  String getPaddingTop()
  {
    return mPaddingTop;
  }

  boolean hasPaddingTop()
  {
    return mHasPaddingTop;
  }

  void unsetPaddingTop()
  {
    mPaddingTop = null;
    mHasPaddingTop = false;
  }

  public void setProperty(String propertyName, Object value)
  {
    // Dispatch is by exact property name; the value is cast to String, so a non-String value
    // throws ClassCastException, and unknown names fall through to the superclass.
    if (propertyName.equals("paddingBottom"))
      setPaddingBottom((String)value);
    else if (propertyName.equals("paddingLeft"))
      setPaddingLeft((String)value);
    else if (propertyName.equals("paddingRight"))
      setPaddingRight((String)value);
    else if (propertyName.equals("paddingTop"))
      setPaddingTop((String)value);
    else
      super.setProperty(propertyName, value);
  }

  public void addData(String roleName, Object data)
  {
    // Data of type UnrecognizedState is kept apart through addUnrecognizedData; everything else
    // goes to the inherited handling.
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

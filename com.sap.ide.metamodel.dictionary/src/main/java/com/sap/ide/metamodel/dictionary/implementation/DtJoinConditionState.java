/*
 * Holds one join condition made of a left field name, a right field name and an operator, each
 * with a flag recording whether it is set. Values arrive by property name through setProperty and
 * go to typed setters. isEqualTo and compareTo check the same three strings after the superclass
 * check. compareTo records one property delta in the compare service for each string that differs.
 * Cloning and reference handling defer to the superclass, except that refactor may first rename
 * this object.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;

class DtJoinConditionState extends CommonDevelopmentObjectState
{
  private String mFieldnameL = null;
  private boolean mHasFieldnameL = false;
  private String mFieldnameR = null;
  private boolean mHasFieldnameR = false;
  private String mOperator = null;
  private boolean mHasOperator = false;
  public DtJoinConditionState()
  {
    super();
  }
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    if (!super.isEqualTo(object, isRootObject))
    return false;
    // The cast assumes the superclass check passed for an object of this type; any other state
    // type would throw ClassCastException here.
    DtJoinConditionState lState = (DtJoinConditionState)object;
    // String.valueOf turns null into the text "null", so two unset values compare equal without a
    // NullPointerException. A null value and the literal string "null" also count as equal, and
    // the has flags are not compared.
    if (!String.valueOf(mFieldnameL).equals(String.valueOf(lState.mFieldnameL)))
    return false;
    if (!String.valueOf(mFieldnameR).equals(String.valueOf(lState.mFieldnameR)))
    return false;
    if (!String.valueOf(mOperator).equals(String.valueOf(lState.mOperator)))
    return false;
    return true;
  }
  
  public void compareTo(DevelopmentObjectProxy sourceObject, DevelopmentObjectState object, CompareService compareContext, boolean isRootObject)
  {
    super.compareTo(sourceObject, object, compareContext, isRootObject);
    DtJoinConditionState lState = (DtJoinConditionState)object;
    // fieldnameL
    if (!String.valueOf(mFieldnameL).equals(String.valueOf(lState.mFieldnameL)))
    {
      // The delta carries the other state's value, which may be null when that side is unset.
      compareContext.addPropertyDelta(sourceObject, "fieldnameL", lState.mFieldnameL);
    }
    // fieldnameR
    if (!String.valueOf(mFieldnameR).equals(String.valueOf(lState.mFieldnameR)))
    {
      compareContext.addPropertyDelta(sourceObject, "fieldnameR", lState.mFieldnameR);
    }
    // operator
    if (!String.valueOf(mOperator).equals(String.valueOf(lState.mOperator)))
    {
      compareContext.addPropertyDelta(sourceObject, "operator", lState.mOperator);
    }
  }
  public Object clone() throws CloneNotSupportedException
  {
    DtJoinConditionState lState = (DtJoinConditionState)super.clone();
    //no inner references/aggregations, so nothing to clone here
    return lState;
  }
  public void removeExternalReferences(java.util.ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);
  }
  
  public void refactor(ClipboardService clipboardService)
  {
    // When a proxy reference is held, the object takes the new name the clipboard service gives
    // for it. The reference is then cleared so a repeated call does not rename again, and only
    // after that does the superclass refactor run.
    if(mProxyRef != null) 
    {
      setName(clipboardService.getNewName(mProxyRef)); 
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }
  
  public void refactorInnerReferences(java.util.ArrayList innerObjectKeys, ClipboardService clipboardService)
  {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }
  
  public boolean _hasReferencesToRefactor(Reference oldReference)
  {
    if(super._hasReferencesToRefactor(oldReference)) return true;
    return false;
  }
  public void refactorReferences(RefactoringService refactoringService)
  {
    super.refactorReferences(refactoringService);
  }
  
  void setFieldnameL(String value)
  {
    // Null is treated as unset, so mHasFieldnameL stays true exactly when mFieldnameL is non-null;
    // the other two setters keep the same rule.
    if (value == null)
    {
      unsetFieldnameL();
      return;
    }
    mFieldnameL = value;
    mHasFieldnameL = true;
  }
  String getFieldnameL()
  {
    return mFieldnameL;
  }
  boolean hasFieldnameL()
  {
    return mHasFieldnameL;
  }
  void unsetFieldnameL()
  {
    mFieldnameL = null;
    mHasFieldnameL = false;
  }
  void setFieldnameR(String value)
  {
    if (value == null)
    {
      unsetFieldnameR();
      return;
    }
    mFieldnameR = value;
    mHasFieldnameR = true;
  }
  String getFieldnameR()
  {
    return mFieldnameR;
  }
  boolean hasFieldnameR()
  {
    return mHasFieldnameR;
  }
  void unsetFieldnameR()
  {
    mFieldnameR = null;
    mHasFieldnameR = false;
  }
  void setOperator(String value)
  {
    if (value == null)
    {
      unsetOperator();
      return;
    }
    mOperator = value;
    mHasOperator = true;
  }
  String getOperator()
  {
    return mOperator;
  }
  boolean hasOperator()
  {
    return mHasOperator;
  }
  void unsetOperator()
  {
    mOperator = null;
    mHasOperator = false;
  }
  public void setProperty(String propertyName, Object value)
  {
    // Each value is cast to String, so a non-String value for a known name throws
    // ClassCastException. Names not matched here, such as any other property, go to the
    // superclass.
    if (propertyName.equals("fieldnameL"))
    {
      setFieldnameL((String)value);
    }
    else if (propertyName.equals("fieldnameR"))
    {
      setFieldnameR((String)value);
    }
    else if (propertyName.equals("name"))
    {
      setName((String)value);
    }
    else if (propertyName.equals("operator"))
    {
      setOperator((String)value);
    }
    else
    {
      super.setProperty(propertyName, value);
    }
  }
  public void addData(String roleName, Object data)
  {
    // UnrecognizedState data is kept under its role name through addUnrecognizedData instead of
    // being passed to the superclass.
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

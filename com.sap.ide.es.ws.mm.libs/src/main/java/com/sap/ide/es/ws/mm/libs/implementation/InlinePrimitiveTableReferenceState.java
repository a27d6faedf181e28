/*
 * Holds the state of an inline table type reference, adding a dimension and a line type to the
 * inherited type reference state. Each override lets the superclass do its work and then handles
 * these two properties: equality, compare, clone and refactoring. Properties arrive as strings
 * through setProperty and are stored together with a flag that records whether each was explicitly
 * set. Equality and compare look only at the values, not at those flags.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class InlinePrimitiveTableReferenceState
  extends TypeReferenceState
{
  /**
   * Defaults to 0 until setDimension runs, so mHasDimension is what tells an explicit 0 from an
   * unset dimension.
   */
  private int mDimension;
  private boolean mHasDimension = false;
  
  private String mLineType = null;
  private boolean mHasLineType = false;
   
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    if (! super.isEqualTo(object, isRootObject)) return false;
    
    InlinePrimitiveTableReferenceState comparedObject = (InlinePrimitiveTableReferenceState)object;
    
    // Autoboxing turns the other int into an Integer, so this is a plain value comparison; on the
    // next check String.valueOf maps null to "null", so two unset line types count as equal.
    if (! (new Integer(mDimension)).equals(comparedObject.mDimension)) return false;
    
    if (! String.valueOf(mLineType).equals(String.valueOf(comparedObject.mLineType))) return false;
    
    return true;
  }
  
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService cs, boolean isRootObject)
  {
    super.compareTo(sourceObject, object, cs, isRootObject);
    
    InlinePrimitiveTableReferenceState comparedObject = (InlinePrimitiveTableReferenceState)object;
    
    // Each delta carries the compared object's value rather than this object's, for example
    // dimension 3 here against 5 there records 5.
    if (! (new Integer(mDimension)).equals(comparedObject.mDimension))
      cs.addPropertyDelta(sourceObject, "dimension", new Integer(comparedObject.mDimension));
    
    if (! String.valueOf(mLineType).equals(String.valueOf(comparedObject.mLineType)))
      cs.addPropertyDelta(sourceObject, "lineType", comparedObject.mLineType);
  }
  
  public Object clone()
    throws CloneNotSupportedException
  {
    // The shallow copy from super.clone is enough here because the added fields are an int,
    // booleans and an immutable String.
    InlinePrimitiveTableReferenceState newObject = (InlinePrimitiveTableReferenceState)super.clone();
    
    return newObject;
  }
  
  public void removeExternalReferences(ArrayList externalObjectKeys)
  {
    super.removeExternalReferences(externalObjectKeys);
  }
  
  public void refactor(ClipboardService cs)
  {
    if (mProxyRef != null)
    {
      // Takes the new name the clipboard service gives for the proxy and clears the proxy, so a
      // repeated call does not rename again, before the superclass refactors.
      setName(cs.getNewName(mProxyRef));
      mProxyRef = null;
    }
    
    super.refactor(cs);
  }
  
  public void refactorInnerReferences(ArrayList externalObjectKeys, ClipboardService cs)
  {
    super.refactorInnerReferences(externalObjectKeys, cs);
  }
  
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference refVar)
  {
    if (super._hasReferencesToRefactor(refVar)) return true;
    
    return false;
  }
  
  public void refactorReferences(RefactoringService rs)
  {
    super.refactorReferences(rs);
  }
  
  void setDimension(int value)
  {
    mDimension = value;
    mHasDimension = true;
  }
  
  int getDimension()
  {
    return mDimension;
  }
  
  boolean hasDimension()
  {
    return mHasDimension;
  }
  
  void setLineType(String value)
  {
    // Null clears both the line type and its flag instead of storing null as an explicitly set
    // value.
    if (value == null)
    {
      unsetLineType();
      return;
    }
    mLineType = value;
    mHasLineType = true;
  }
  
  String getLineType()
  {
    return mLineType;
  }
  
  boolean hasLineType()
  {
    return mHasLineType;
  }
  
  void unsetLineType()
  {
    mLineType = null;
    mHasLineType = false;
  }
  
  public void setProperty(String attributeName, Object value)
  {
    if (attributeName.equals("dimension"))
    {
      // The value must be a String holding a decimal integer, for example "2" sets dimension 2;
      // other text makes the Integer constructor throw NumberFormatException.
      setDimension((new Integer((String)value)).intValue());
      return;
    }
    if (attributeName.equals("lineType"))
    {
      setLineType((String)value);
      return;
    }
    super.setProperty(attributeName, value);
  }
  
  public void addData(String attributeName, Object data)
  {
    // Unrecognized data is stored aside whatever the attribute name, and the early return keeps it
    // from reaching the superclass.
    if ((data instanceof UnrecognizedState))
    {
      addUnrecognizedData(attributeName, data);
      return;
    }
    super.addData(attributeName, data);
  }
}

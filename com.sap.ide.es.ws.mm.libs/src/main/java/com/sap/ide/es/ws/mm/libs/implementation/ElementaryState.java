/*
 * Holds the stored attribute values of an elementary type (built-in type name, decimals, kind,
 * length and signed) on top of the state kept by TypeState. Each attribute pairs a value with a
 * flag that records whether it was set explicitly, and only the built-in type can be cleared
 * again. Values arrive as strings through setProperty. isEqualTo compares the values field by
 * field, and compareTo reports each differing field to a compare service as a property delta
 * carrying the other state's value. The clipboard, refactoring and reference hooks mostly forward
 * to the superclass.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.enumerations.servicedefinition.ElementaryTypeKinds;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class ElementaryState extends TypeState {
  /**
   * Null together with mHasBuiltInType false means the built-in type is unset.
   */
  private String mBuiltInType = null;
  private boolean mHasBuiltInType = false;
  private int mDecimals;
  private boolean mHasDecimals = false;
  /**
   * Kind starts as "java_type" before any setKind call, so hasKind is what tells the default apart
   * from an explicit value.
   */
  private String mKind = "java_type";
  private boolean mHasKind = false;
  private int mLength;
  private boolean mHasLength = false;
  private boolean mSigned;
  private boolean mHasSigned = false;
  

  /**
   * Returns false as soon as the superclass state or any of the five own values differ; the cast
   * assumes object is an ElementaryState. The has-flags take no part in the comparison.
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {
    if(! super.isEqualTo(object, isRootObject))
      return false;
    
    // compare the own values
    ElementaryState lState = (ElementaryState) object;
    
    // String.valueOf turns null into "null", so two unset built-in types compare equal without a
    // null check.
    if(! String.valueOf(mBuiltInType).equals(String.valueOf(lState.mBuiltInType)))
      return false;
    if(! String.valueOf(mDecimals).equals(String.valueOf(lState.mDecimals)))
      return false;
    if(! String.valueOf(mKind).equals(String.valueOf(lState.mKind)))
      return false;
    if(! String.valueOf(mLength).equals(String.valueOf(lState.mLength)))
      return false;
    if(! String.valueOf(mSigned).equals(String.valueOf(lState.mSigned)))
      return false;
    
    return true;
    }


  /**
   * Superclass deltas come first, then one delta per differing own field, carrying lState's value
   * boxed or converted for the compare service. For example, decimals 2 here and 3 in lState add a
   * "decimals" delta holding Integer 3.
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, com.sap.ide.metamodel.core.compare.CompareService compareService, boolean isRootObject)
    {
    super.compareTo(sourceObject, object, compareService, isRootObject);
    ElementaryState lState = (ElementaryState) object;
    
    if(! String.valueOf(mBuiltInType).equals(String.valueOf(lState.mBuiltInType)))
      compareService.addPropertyDelta(sourceObject, "builtInType", lState.mBuiltInType);
    if(! String.valueOf(mDecimals).equals(String.valueOf(lState.mDecimals)))
      compareService.addPropertyDelta(sourceObject, "decimals", new Integer(lState.mDecimals));
    if(! String.valueOf(mKind).equals(String.valueOf(lState.mKind)))
      compareService.addPropertyDelta(sourceObject, "kind", ElementaryTypeKinds.valueOf(lState.mKind));
    if(! String.valueOf(mLength).equals(String.valueOf(lState.mLength)))
      compareService.addPropertyDelta(sourceObject, "length", new Integer(lState.mLength));
    if(! String.valueOf(mSigned).equals(String.valueOf(lState.mSigned)))
      compareService.addPropertyDelta(sourceObject, "signed", new Boolean(lState.mSigned));
    
  }


  /**
   * Every own field is a primitive or an immutable String, so the superclass clone needs no
   * further copying here.
   */
  public Object clone() throws CloneNotSupportedException
    {
    ElementaryState lState = (ElementaryState) super.clone();
    
    return lState;
    }
  
  
  public void removeExternalReferences(ArrayList innerObjectKeys)
    {
    super.removeExternalReferences(innerObjectKeys);
    }
  
  
  /**
   * When a proxy reference is pending, the state takes the name the clipboard service assigned to
   * it. The reference is then cleared so later calls skip the rename, and the superclass refactor
   * still runs either way.
   */
  public void refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService clipboardService)
    {
    if(mProxyRef != null)
      {
      // take the name assigned by the clipboard service
      setName(clipboardService.getNewName(mProxyRef));
      
      mProxyRef = null;
      }
    super.refactor(clipboardService);
    }
  
  
  public void refactorInnerReferences(ArrayList innerObjectKeys, com.sap.ide.metamodel.core.clipboard.ClipboardService clipboardService)
    {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }


  /**
   * Declares no references of its own, so the result is exactly the superclass answer.
   */
  public boolean _hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference oldReference)
    {
    if(super._hasReferencesToRefactor(oldReference))
      return true;
    return false;
    }

         
  public void refactorReferences(com.sap.ide.metamodel.core.refactoring.RefactoringService refactoringService)
    {
    super.refactorReferences(refactoringService);
    }
  
  
  /**
   * A null value is routed to unsetBuiltInType so the flag never reads true while the value is
   * null.
   */
  void setBuiltInType(String value)
    {
    if (value == null)
      {
      unsetBuiltInType();
      return;
      }
    mBuiltInType = value;
    mHasBuiltInType = true;
    }
 
  
  String getBuiltInType()
    {
    return mBuiltInType;
    }
  
  
  boolean hasBuiltInType()
    {
    return mHasBuiltInType;
    }
  
  
  void unsetBuiltInType()
    {
    mBuiltInType = null;
    mHasBuiltInType = false;
    }
  
  
  void setDecimals(int value)
    {
    mDecimals = value;
    mHasDecimals = true;
    }
  
  
  int getDecimals()
    {
    return mDecimals;
    }
  
  
  boolean hasDecimals()
    {
    return mHasDecimals;
    }
  
  
  /**
   * Stores any string without checking it; only setProperty checks the kind against
   * ElementaryTypeKinds before calling this.
   */
  void setKind(String value)
    {
    mKind = value;
    mHasKind = true;
    }
  
  
  String getKind()
    {
    return mKind;
    }
  
  
  boolean hasKind()
    {
    return mHasKind;
    }
  
  
  void setLength(int value)
    {
    mLength = value;
    mHasLength = true;
    }
  
  
  int getLength()
    {
    return mLength;
    }
  
  
  boolean hasLength()
    {
    return mHasLength;
    }
  
  
  void setSigned(boolean value)
    {
    mSigned = value;
    mHasSigned = true;
    }
  
  
  boolean getSigned()
    {
    return mSigned;
    }
  
  
  boolean hasSigned()
    {
    return mHasSigned;
    }
  
  
  /**
   * Parses serialized text. Decimals and length go through new Integer(String), which throws
   * NumberFormatException on non-numeric text, and signed through new Boolean(String), which is
   * true only for "true" in any case. Names not listed fall through to the superclass. For
   * example, ("length", "10") sets mLength to 10 and mHasLength to true.
   */
  public void setProperty(String propertyName, Object value)
    {
    if( propertyName.equals("builtInType") )
      setBuiltInType((String)value);
    else if( propertyName.equals("decimals") )
      setDecimals(new Integer((String)value));
    else if( propertyName.equals("kind") )
      {
      // The kind is stored only when ElementaryTypeKinds.valueOf gives a non-null result;
      // otherwise the previous kind stays in place.
      if (ElementaryTypeKinds.valueOf((String)value) != null)
        setKind((String)value);
      }
    else if( propertyName.equals("length") )
      setLength(new Integer((String)value));
    else if( propertyName.equals("signed") )
      setSigned(new Boolean((String)value));
    else
      super.setProperty(propertyName, value);
    }
  
  
  /**
   * UnrecognizedState objects are kept under their role name through addUnrecognizedData instead
   * of going to the superclass, and all other data is passed up.
   */
  public void addData(String roleName, Object data)
    {
    if( data instanceof UnrecognizedState)
      {
      // hook the unrecognized state
      addUnrecognizedData(roleName, data);
      }
    else
      super.addData(roleName, data);
    }
  }

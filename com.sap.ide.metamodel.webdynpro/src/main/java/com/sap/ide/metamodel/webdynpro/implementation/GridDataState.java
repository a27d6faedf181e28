/*
 * Holds the grid-cell layout values of one UI element (column span, horizontal and vertical
 * alignment, height, width and four paddings) and compares, copies and updates them for a proxy.
 * Each value sits beside a boolean that records whether it was set explicitly, so a default such
 * as colSpan 1 or hAlign "left" can be told apart from the same value stored on purpose. Values
 * arrive through the typed setters or through setProperty, which maps a property name to a setter.
 * isEqualTo and compareTo then read the fields of a second state of the same class directly.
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

class GridDataState extends LayoutDataState {

  
  // members
  private int mColSpan  = 1;		  
  /**
   * Each mHas flag becomes true only in its setter and false again only in the matching unset
   * method; colSpan, hAlign and vAlign have no unset method, so once set their flag stays true.
   */
  private boolean mHasColSpan = false;
  private String mHAlign  = "left";		  
  private boolean mHasHAlign = false;
  private String mHeight  = null;		  
  private boolean mHasHeight = false;
  private String mPaddingBottom  = null;		  
  private boolean mHasPaddingBottom = false;
  private String mPaddingLeft  = null;		  
  private boolean mHasPaddingLeft = false;
  private String mPaddingRight  = null;		  
  private boolean mHasPaddingRight = false;
  private String mPaddingTop  = null;		  
  private boolean mHasPaddingTop = false;
  private String mVAlign  = "baseline";		  
  private boolean mHasVAlign = false;
  private String mWidth  = null;		  
  private boolean mHasWidth = false;
  
  
  // generic methods
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    // The inherited check runs first, so a differing inherited value ends the comparison early;
    // the object must be a GridDataState, or the cast below throws ClassCastException.
    if(!super.isEqualTo(object, isRootObject)) return false;
    
    GridDataState lState = (GridDataState) object;
    
    // Each value is compared by its String.valueOf text, so two null fields both become "null" and
    // count as equal; the mHas flags are not compared, so an explicitly set default matches an
    // unset one.
    if(! String.valueOf(mColSpan).equals(String.valueOf(lState.mColSpan)))
      return false;
    
    if(! String.valueOf(mHAlign).equals(String.valueOf(lState.mHAlign)))
      return false;
    
    if(! String.valueOf(mHeight).equals(String.valueOf(lState.mHeight)))
      return false;
    
    if(! String.valueOf(mPaddingBottom).equals(String.valueOf(lState.mPaddingBottom)))
      return false;
    
    if(! String.valueOf(mPaddingLeft).equals(String.valueOf(lState.mPaddingLeft)))
      return false;
    
    if(! String.valueOf(mPaddingRight).equals(String.valueOf(lState.mPaddingRight)))
      return false;
    
    if(! String.valueOf(mPaddingTop).equals(String.valueOf(lState.mPaddingTop)))
      return false;
    
    if(! String.valueOf(mVAlign).equals(String.valueOf(lState.mVAlign)))
      return false;
    
    if(! String.valueOf(mWidth).equals(String.valueOf(lState.mWidth)))
      return false;
    
    
    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    // Inherited deltas are recorded first; then each field whose text differs adds one delta
    // carrying the other state's value, with colSpan boxed as an Integer, the alignments passed
    // through their enum valueOf lookups and the other strings passed as they are.
    super.compareTo(sourceObject,object,compareService,isRootObject);

    GridDataState lState = (GridDataState) object;
    
    if(! String.valueOf(mColSpan).equals(String.valueOf(lState.mColSpan)))
      compareService.addPropertyDelta(sourceObject, "colSpan", new Integer(lState.mColSpan));
    
    if(! String.valueOf(mHAlign).equals(String.valueOf(lState.mHAlign)))
      compareService.addPropertyDelta(sourceObject, "hAlign", com.sap.ide.metamodel.webdynpro.component.view.uielement.CellHAlign.valueOf(lState.mHAlign));
    
    if(! String.valueOf(mHeight).equals(String.valueOf(lState.mHeight)))
      compareService.addPropertyDelta(sourceObject, "height", lState.mHeight);
    
    if(! String.valueOf(mPaddingBottom).equals(String.valueOf(lState.mPaddingBottom)))
      compareService.addPropertyDelta(sourceObject, "paddingBottom", lState.mPaddingBottom);
    
    if(! String.valueOf(mPaddingLeft).equals(String.valueOf(lState.mPaddingLeft)))
      compareService.addPropertyDelta(sourceObject, "paddingLeft", lState.mPaddingLeft);
    
    if(! String.valueOf(mPaddingRight).equals(String.valueOf(lState.mPaddingRight)))
      compareService.addPropertyDelta(sourceObject, "paddingRight", lState.mPaddingRight);
    
    if(! String.valueOf(mPaddingTop).equals(String.valueOf(lState.mPaddingTop)))
      compareService.addPropertyDelta(sourceObject, "paddingTop", lState.mPaddingTop);
    
    if(! String.valueOf(mVAlign).equals(String.valueOf(lState.mVAlign)))
      compareService.addPropertyDelta(sourceObject, "vAlign", com.sap.ide.metamodel.webdynpro.component.view.uielement.CellVAlign.valueOf(lState.mVAlign));
    
    if(! String.valueOf(mWidth).equals(String.valueOf(lState.mWidth)))
      compareService.addPropertyDelta(sourceObject, "width", lState.mWidth);
    
  }  
  
  public Object clone() throws CloneNotSupportedException {
    // super.clone copies the fields as they are, so the copy refers to the same String objects and
    // carries the same mHas flags.
    GridDataState lState = (GridDataState) super.clone();    
    
    // all data is immutable

    return lState;
  } 
  
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }
  
  public void refactor(ClipboardService clipboardService) {
    // A pending proxy reference means the name is replaced by the one the clipboard service
    // assigns to that reference; clearing the reference keeps a second call from renaming again,
    // and the superclass refactor then runs with the new name in place.
    if(mProxyRef != null){
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }
  
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys,clipboardService);
  } 
  
  
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    if(super._hasReferencesToRefactor(oldReference)) return true;
   	
   	return false;
   	    
  }
  
  public void refactorReferences(RefactoringService refactoringService) {
   	super.refactorReferences(refactoringService);    
  }
  
  
  // getter/setter methods
  void setColSpan(int value) {
    mColSpan = value;
    mHasColSpan = true;    
  }

  int getColSpan() {
    return mColSpan;
  }

  boolean hasColSpan() {
    return mHasColSpan;
  }
  
  void setHAlign(String value) {
    mHAlign = value;
    mHasHAlign = true;    
  }

  String getHAlign() {
    return mHAlign;
  }

  boolean hasHAlign() {
    return mHasHAlign;
  }
  void setHeight(String value) {
    // A null height counts as removal: unsetHeight clears both value and flag instead of storing
    // null with the flag set. The paddings and width follow the same rule.
    if(value == null) {
      unsetHeight();
    } else {
      mHeight = value;
      mHasHeight = true;    
    }
  }

  String getHeight() {
    return mHeight;
  }

  boolean hasHeight() {
    return mHasHeight;
  }

  void unsetHeight() {
    mHeight = null;
    mHasHeight = false;    
  }

  void setPaddingBottom(String value) {
    if(value == null) {
      unsetPaddingBottom();
    } else {
      mPaddingBottom = value;
      mHasPaddingBottom = true;    
    }
  }

  String getPaddingBottom() {
    return mPaddingBottom;
  }

  boolean hasPaddingBottom() {
    return mHasPaddingBottom;
  }

  void unsetPaddingBottom() {
    mPaddingBottom = null;
    mHasPaddingBottom = false;    
  }

  void setPaddingLeft(String value) {
    if(value == null) {
      unsetPaddingLeft();
    } else {
      mPaddingLeft = value;
      mHasPaddingLeft = true;    
    }
  }

  String getPaddingLeft() {
    return mPaddingLeft;
  }

  boolean hasPaddingLeft() {
    return mHasPaddingLeft;
  }

  void unsetPaddingLeft() {
    mPaddingLeft = null;
    mHasPaddingLeft = false;    
  }

  void setPaddingRight(String value) {
    if(value == null) {
      unsetPaddingRight();
    } else {
      mPaddingRight = value;
      mHasPaddingRight = true;    
    }
  }

  String getPaddingRight() {
    return mPaddingRight;
  }

  boolean hasPaddingRight() {
    return mHasPaddingRight;
  }

  void unsetPaddingRight() {
    mPaddingRight = null;
    mHasPaddingRight = false;    
  }

  void setPaddingTop(String value) {
    if(value == null) {
      unsetPaddingTop();
    } else {
      mPaddingTop = value;
      mHasPaddingTop = true;    
    }
  }

  String getPaddingTop() {
    return mPaddingTop;
  }

  boolean hasPaddingTop() {
    return mHasPaddingTop;
  }

  void unsetPaddingTop() {
    mPaddingTop = null;
    mHasPaddingTop = false;    
  }
  void setVAlign(String value) {
    mVAlign = value;
    mHasVAlign = true;    
  }

  String getVAlign() {
    return mVAlign;
  }

  boolean hasVAlign() {
    return mHasVAlign;
  }
  void setWidth(String value) {
    if(value == null) {
      unsetWidth();
    } else {
      mWidth = value;
      mHasWidth = true;    
    }
  }

  String getWidth() {
    return mWidth;
  }

  boolean hasWidth() {
    return mHasWidth;
  }

  void unsetWidth() {
    mWidth = null;
    mHasWidth = false;    
  }

  public void setProperty(String propertyName, Object value) {
    // colSpan arrives as a string and is parsed by the Integer constructor, so "2" becomes 2,
    // while a non-numeric string throws NumberFormatException.
    if(propertyName.equals("colSpan")) {
      setColSpan(new Integer((String) value).intValue());
    } else if (propertyName.equals("hAlign")) {
      // An alignment is stored only when the enum lookup returns non-null; otherwise the call does
      // nothing, and the previous value and flag stay.
      if(com.sap.ide.metamodel.webdynpro.component.view.uielement.CellHAlign.valueOf((String)value)!= null) {
        setHAlign((String) value);
      }
    } else if (propertyName.equals("height")) {
      setHeight((String) value);
    } else if (propertyName.equals("paddingBottom")) {
      setPaddingBottom((String) value);
    } else if (propertyName.equals("paddingLeft")) {
      setPaddingLeft((String) value);
    } else if (propertyName.equals("paddingRight")) {
      setPaddingRight((String) value);
    } else if (propertyName.equals("paddingTop")) {
      setPaddingTop((String) value);
    } else if (propertyName.equals("vAlign")) {
      if(com.sap.ide.metamodel.webdynpro.component.view.uielement.CellVAlign.valueOf((String)value)!= null) {
        setVAlign((String) value);
      }
    } else if (propertyName.equals("width")) {
      setWidth((String) value);
    } else {
      // Names not handled here go to the superclass, so inherited properties stay settable by
      // name.
      super.setProperty(propertyName,value);
    }
  }  
  
  public void addData(String roleName, Object data){
    // Unrecognized data is kept aside through addUnrecognizedData and never reaches the superclass
    // addData; any other data is handed to the superclass unchanged.
    if(data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
      // no further processing
      }
    else
      super.addData(roleName, data);
  }  
  
}

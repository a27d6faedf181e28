package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * Holds the image properties border, height, source and width; each has a flag recording whether
 * it was set explicitly, kept apart from its value.
 */
class ImageState extends UIElementState {  
  
  private int mBorder = 0;
  private boolean mHasBorder = false;
  private String mHeight = null;
  private boolean mHasHeight = false;
  private String mSource = null;
  private boolean mHasSource = false;
  private String mWidth = null;
  private boolean mHasWidth = false;
  
  /**
   * Prüft, ob das übergebene ImageState mit diesem ImageState identisch ist.
   * 
   * @param object das zu vergleichende ImageState
   * @return true, falls beide Objekte gleich sind, sonst false
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }
    
    // The cast assumes the superclass check has already rejected states of another type; otherwise
    // a ClassCastException is thrown here.
    ImageState lState = (ImageState) object;

    // Comparing via String.valueOf makes two null values equal ("null" equals "null") and avoids a
    // null check; the has-flags take no part in equality.
    if (!String.valueOf(mBorder).equals(String.valueOf(lState.mBorder))) {
      return false;
    }
    if (!String.valueOf(mHeight).equals(String.valueOf(lState.mHeight))) {
      return false;
    }
    if (!String.valueOf(mSource).equals(String.valueOf(lState.mSource))) {
      return false;
    }
    if (!String.valueOf(mWidth).equals(String.valueOf(lState.mWidth))) {
      return false;
    }
    
    return true;
  }
 
  /**
   * Ermittelt die Differenz zwischen diesem ImageState und dem übergebenenen
   * ImageState. Die Differenz wird dem compareService übergeben.
   * 
   * @param object das zu vergleichende ImageState
   */
  public void compareTo(
      DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    // Superclass deltas are reported first, then one property delta per differing field, each
    // carrying the other state's value.
    super.compareTo(sourceObject, object, compareService, isRootObject);

    ImageState lState = (ImageState) object;

    if (!String.valueOf(mBorder).equals(String.valueOf(lState.mBorder))) {
      // The border delta is boxed as an Integer, while height, source and width are passed as
      // strings and may be null.
      compareService.addPropertyDelta(sourceObject, "border", new Integer(lState.mBorder));
    }
    if (!String.valueOf(mHeight).equals(String.valueOf(lState.mHeight))) {
      compareService.addPropertyDelta(sourceObject, "height", lState.mHeight);
    }
    if (!String.valueOf(mSource).equals(String.valueOf(lState.mSource))) {
      compareService.addPropertyDelta(sourceObject, "source", lState.mSource);
    }
    if (!String.valueOf(mWidth).equals(String.valueOf(lState.mWidth))) {
      compareService.addPropertyDelta(sourceObject, "width", lState.mWidth);
    }
    
  }
 
  /**
   * @see java.lang.Object#clone()
   */
  public Object clone() throws CloneNotSupportedException {
    ImageState lState = (ImageState) super.clone();
    
    return lState;
  }
  
  /**
   * Entfernt alle Referenzen, die aus dem Subbaum der hiermit spezifizierten Objekte
   * nach außen führen.
   *
   * @param innerObjectKeys Liste der Keys der inneren Objekte
   */
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  /**
   * Refactoring der State-inhärenten Namen.
   */
  public void refactor(ClipboardService clipboardService) { 
    // A pending proxy reference means the name must be replaced by the clipboard's new name;
    // clearing it afterwards keeps a second call from renaming again.
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }
  
  /**
   * Refactoring der inneren Referenzen.
   * 
   * @param innerObjectKeys Liste der Keys der inneren Objekte
   * @param clipboardService der ClipboardService
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }

  /**
   * Prüft, ob dieser State Referenzen hat, die wegen der übergebenen Referenz
   * refactort werden müssen.
   * 
   * @param oldReference die bisherige Referenz
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }

    return false;
  }

  /**
   * Überprüft die im State gespeicherten Referenzen und tauscht sie
   * ggf. auf den aktuellen Stand aus.
   */
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
  }

  /**
   * Border has no unset method, so once set its flag stays true; 0 is both the initial value and a
   * valid set value.
   */
  void setBorder(int value) {
    mBorder = value;
    mHasBorder = true;
  }

  int getBorder() {
    return mBorder;
  }

  boolean hasBorder() {
    return mHasBorder;
  }

  /**
   * Passing null is treated as unsetting, so the value and its flag never disagree: a null height
   * always has the flag false.
   */
  void setHeight(String value) {
    if (value == null) {
      unsetHeight();
      return;
    }
    mHeight = value;
    mHasHeight = true;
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

  /**
   * Same rule as height: null clears the source and its flag.
   */
  void setSource(String value) {
    if (value == null) {
      unsetSource();
      return;
    }
    mSource = value;
    mHasSource = true;
  }

  String getSource() {
    return mSource;
  }

  boolean hasSource() {
    return mHasSource;
  }

  void unsetSource() {
    mSource = null;
    mHasSource = false;
  }

  /**
   * Same rule as height: null clears the width and its flag.
   */
  void setWidth(String value) {
    if (value == null) {
      unsetWidth();
      return;
    }
    mWidth = value;
    mHasWidth = true;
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
    if (propertyName.equals("border")) {
      // The border arrives as a string and is parsed; a non-numeric string throws
      // NumberFormatException, and a non-string value throws ClassCastException.
      setBorder(new Integer((String) value));
    }
    else if (propertyName.equals("height")) {
      setHeight((String) value);
    }
    else if (propertyName.equals("source")) {
      setSource((String) value);
    }
    else if (propertyName.equals("width")) {
      setWidth((String) value);
    }
    else {
      // Names not handled here fall through to the superclass.
      super.setProperty(propertyName, value);
    }
  }

  /**
   * Setzt Daten für ein Kontainerobjekt.
   */
  public void addData(String roleName, Object data) {
    // Unrecognized data is kept aside under its role name instead of being passed to the
    // superclass.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    }
    else {
      super.addData(roleName, data);
    }
  }
}

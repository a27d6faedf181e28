package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkSize;

import java.util.ArrayList;

/**
 * Property store for Link; each property has a value plus a flag telling whether it was set
 * explicitly rather than left at its default.
 */
abstract class LinkState extends AbstractCaptionState {
  
  private String mImageHeight;

  private boolean mHasImageHeight;
  private String mImageWidth;

  private boolean mHasImageWidth;
  private String mSize;

  private boolean mHasSize;
  private boolean mText_isDependent;

  private boolean mHasText_isDependent;
  private boolean mWrapping;

  private boolean mHasWrapping;
  
    
  LinkState() {
    // default values
    mImageHeight = null;
     
    mImageWidth = null;
     
    // "standard" must match the default in the LinkProxy metaclass table.
    mSize = "standard";
     
    mText_isDependent = true;
     
    mWrapping = false;
  
    // The defaults above count as not set, so all flags start false.
    mHasImageHeight = false;
    mHasImageWidth = false;
    mHasSize = false;
    mHasText_isDependent = false;
    mHasWrapping = false;
  }
  
  
  /**
   * Compares two CommonDevelopmentObjectStates for equality
   * @param object      A reference to the DevelopmentObjectState to 
   *                    compare with. This object must be of the 
   *                    same type than this
   * @param isRootObject    defines if the development object used to extract    
   *                    this DevelopmentObjectState is the root object of this 
   *                    DevelopmentObjectState
   * @return            returns true if both objects are equal otherwise false     
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if ( !super.isEqualTo(object, isRootObject)) {
      return false;
    }
    LinkState lState = (LinkState)object;
    // String.valueOf lets null values compare equal without a null check.
    if ( ! String.valueOf(mImageHeight).equals(String.valueOf(lState.mImageHeight))) {
      return false;
    }
    
    if ( ! String.valueOf(mImageWidth).equals(String.valueOf(lState.mImageWidth))) {
      return false;
    }
    
    if ( ! String.valueOf(mSize).equals(String.valueOf(lState.mSize))) {
      return false;
    }
    
    if ( ! String.valueOf(mText_isDependent).equals(String.valueOf(lState.mText_isDependent))) {
      return false;
    }
    
    if ( ! String.valueOf(mWrapping).equals(String.valueOf(lState.mWrapping))) {
      return false;
    }
    
    return true;
  }
  
  
  /**
   * Computes the changes for properties. The result is stored within <code>compareService</code>.
   * @param sourceObject    Refers to the source <code>MDO</code>
   * @param object      A reference to the DevelopmentObjectState to 
   *                    compare with. This object must be of the 
   *                    same type than this
   * @param compareService  Service that is used to record the delta
   * @param isRootObject    defines if the compared object is the root object
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);
    LinkState lState = (LinkState)object;
    if (! String.valueOf(mImageHeight).equals(String.valueOf(lState.mImageHeight))) {
      compareService.addPropertyDelta(sourceObject, "imageHeight", lState.mImageHeight);
    }
    
    if (! String.valueOf(mImageWidth).equals(String.valueOf(lState.mImageWidth))) {
      compareService.addPropertyDelta(sourceObject, "imageWidth", lState.mImageWidth);
    }
    
    if (! String.valueOf(mSize).equals(String.valueOf(lState.mSize))) {
      // The delta carries the enum, converted from the stored string.
      compareService.addPropertyDelta(sourceObject, "size", LinkSize.valueOf(lState.mSize));
    }
    
    if (! String.valueOf(mText_isDependent).equals(String.valueOf(lState.mText_isDependent))) {
      // Boolean values are boxed because the delta takes an Object.
      compareService.addPropertyDelta(sourceObject, "text_isDependent", new Boolean(lState.mText_isDependent));
    }
    
    if (! String.valueOf(mWrapping).equals(String.valueOf(lState.mWrapping))) {
      compareService.addPropertyDelta(sourceObject, "wrapping", new Boolean(lState.mWrapping));
    }
  }
  
  
  /**
   * Clones the state object.
   */
  public Object clone() throws CloneNotSupportedException {
    return (LinkState)super.clone();
  }
  
  
  /**
   * Removes references of inner objects to objects outside of
   * the root object that has been extracted.
   * @param innerObjectKeys  all keys of the inner objects
   */
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }
  
  
  /**
   * Refactors the state object of a development object.
   * @param clipboardService A reference to the transient clipboard service object
   *             that holds the clipboard extraction result 
   */
  public void refactor(ClipboardService clipboardService) {
    // A state cloned for the clipboard is renamed once, and the reference is cleared so it is not
    // renamed again.
    if (mProxyRef != null) {
      // refactor and change name
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
      
  }
  
  
  /**
   * Refactors the inner references of the state object of a development object.
   * @param innerObjectKeys  all keys of the inner objects
   * @param clipboardService A reference to the transient clipboard service object
   *             that holds the clipboard extraction result 
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
      
  }
  
  /**
   * Specifies if a reference that needs to be refactored exists in the development object of
   * the given state or not.  
   * @param oldReference  A Reference to the development object within
   *              the extract root object that is
   *              subject to the refactoring. It holds the development 
   *              object key of the referenced development 
   *              object before and after refactoring
   * @return boolean
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }
  
    return false;
    
  }
  
  /**
   * Refactors references of the state object of a development object.
   * @param refactoringService  A reference to the refactoring service object that
   *              does the refactoring
   */
  public void refactorReferences(RefactoringService refactoringService) {
      // forward to super method
      super.refactorReferences(refactoringService);
  }
  
  
  void setImageHeight(String value) {
    if ( value == null ) {
      unsetImageHeight();
      return;
    }
    mImageHeight = value;
    mHasImageHeight = true;
  }
  

  String getImageHeight() {
    return mImageHeight;
  }
  
  /**
   * Allows the association proxy or the property proxy to detect, whether
   * a particular property has actually been set at all or not. 
   *     
   * @return    Returns true, if this property has been set explicitly
   *        at some time
   *      
   */
  boolean hasImageHeight() {
    return mHasImageHeight;
  }
  
  /**
   * Clears this property, which effectively restores the default value. The property
   * is then marked as don't have set explicitly.
   *     
   */
  void unsetImageHeight() {
    mImageHeight = null;
    mHasImageHeight = false;
  }
  
  
  void setImageWidth(String value) {
    if ( value == null ) {
      unsetImageWidth();
      return;
    }
    mImageWidth = value;
    mHasImageWidth = true;
  }
  

  String getImageWidth() {
    return mImageWidth;
  }
  
  /**
   * Allows the association proxy or the property proxy to detect, whether
   * a particular property has actually been set at all or not. 
   *     
   * @return    Returns true, if this property has been set explicitly
   *        at some time
   *      
   */
  boolean hasImageWidth() {
    return mHasImageWidth;
  }
  
  /**
   * Clears this property, which effectively restores the default value. The property
   * is then marked as don't have set explicitly.
   *     
   */
  void unsetImageWidth() {
    mImageWidth = null;
    mHasImageWidth = false;
  }
  

  /**
   * Size, text_isDependent and wrapping have no unset method; once set, the flag stays true.
   */
  void setSize(String value) {
    mSize =  value;
    mHasSize = true;
  }
  

  String getSize() {
    return mSize;
  }
  
  /**
   * Allows the association proxy or the property proxy to detect, whether
   * a particular property has actually been set at all or not. 
   *     
   * @return    Returns true, if this property has been set explicitly
   *        at some time
   *      
   */
  boolean hasSize() {
    return mHasSize;
  }
  
  void setText_isDependent(boolean value) {
    mText_isDependent =  value;
    mHasText_isDependent = true;
  }
  

  boolean getText_isDependent() {
    return mText_isDependent;
  }
  
  /**
   * Allows the association proxy or the property proxy to detect, whether
   * a particular property has actually been set at all or not. 
   *     
   * @return    Returns true, if this property has been set explicitly
   *        at some time
   *      
   */
  boolean hasText_isDependent() {
    return mHasText_isDependent;
  }
  
  void setWrapping(boolean value) {
    mWrapping =  value;
    mHasWrapping = true;
  }
  

  boolean getWrapping() {
    return mWrapping;
  }
  
  /**
   * Allows the association proxy or the property proxy to detect, whether
   * a particular property has actually been set at all or not. 
   *     
   * @return    Returns true, if this property has been set explicitly
   *        at some time
   *      
   */
  boolean hasWrapping() {
    return mHasWrapping;
  }
  
public void setProperty(String propertyName, Object value){
   
  
  if (propertyName.equals("imageHeight")) {
    setImageHeight( (String)value);
  } else  if (propertyName.equals("imageWidth")) {
    setImageWidth( (String)value);
  } else  if (propertyName.equals("size")) {
    // Names that LinkSize does not know are dropped silently and the current size is kept.
    if (LinkSize.valueOf((String)value) != null) {
      setSize( (String)value);
    }
  } else  if (propertyName.equals("text_isDependent")) {
    // Any string other than "true" (case ignored), null included, parses to false.
    setText_isDependent(new Boolean((String)value).booleanValue());
  } else  if (propertyName.equals("wrapping")) {
    setWrapping(new Boolean((String)value).booleanValue());
  }
  else {
    super.setProperty (propertyName, value);  
  }
  
}


public void addData(String roleName, Object data){
  
  // changetracker specific role for unrecognized data
  if ( data instanceof UnrecognizedState ) {
    addUnrecognizedData(roleName, data);
  } else {
    super.addData (roleName, data);
  }

}

}

package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class LinkToURLState extends LinkState
{
   /**
    * URL
    */
   private String mReference = null;
   
   /**
    * Flag to indicate whether property mReference exist or not in order to prevent the case that
    * this property equal to mReference if not has been set.
    */
   private boolean mHasReference = false;

   /**
    * Indicates how the content of a link is displayed when the user activates the link: Out of place ("_BLANK")
    * or in the same document area ("_SELF").
    * <ul>
    * <li> _BLANK [DEFAULT] Renders the contents of the specified URL in a new window.
    * <li> _SELF Renders the contents of the URL in the window, frame or iframe of the document
    *</ul>
    */
   private String mTarget = "_BLANK"; //$NON-NLS-1$
   
   /**
    * Flag to indicate whether property mTarget exist or not in order to prevent the case that
    * this property equal to mTarget if not has been set.
    */
   private boolean mHasTarget = false;


  /**
   * This method compares if the object is equal to the specified object.
   * @param  object      The object to be compared with the current object.
   * @param  isRootObject <code>true</code> if the current object is used
   *                      at the top level of the comparison hierarchy, otherwise <code>false</code>.
   * @return true if this object is equal to the specified development object,
   *         else false.
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    if(!super.isEqualTo(object, isRootObject))
      return false;

    // The cast assumes the caller passes only a LinkToURLState once the super comparison has
    // succeeded; any other state type throws ClassCastException.
    LinkToURLState lState = (LinkToURLState)object;

    // String.valueOf turns a null reference into "null", so two unset references compare equal
    // while an unset one differs from any real URL.
    if(!String.valueOf(mReference).equals(String.valueOf(lState.mReference)))
      return false;

    // The target is compared by value only, so an explicit "_BLANK" equals the default and the
    // has-flag takes no part in equality.
    if (!String.valueOf(mTarget).equals(String.valueOf(lState.mTarget)))
      return false;

    return true;
  }

  /**
   * Compares this object with the specified object and stores the compare result in the CompareService.
   * @param  sourceObject The compare result is returned in the context of this meta model object.
   * @param  object       The object to be compared.
   * @param  compareService    The CompareService is used to store the compare result.
   * @param  isRootObject <code>true</code> if the current object is used
   *                      at the top level of the comparison hierarchy, otherwise <code>false</code>.
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
  {
    super.compareTo(sourceObject, object, compareService,isRootObject);
    LinkToURLState lState = (LinkToURLState)object;

    // The delta carries the other state's raw value, which may be null when its reference was
    // never set.
    if(!String.valueOf(mReference).equals(String.valueOf(lState.mReference)))
      compareService.addPropertyDelta(sourceObject, "reference", lState.mReference);

    if(!String.valueOf(mTarget).equals(String.valueOf(lState.mTarget)))
      compareService.addPropertyDelta(sourceObject, "target", lState.mTarget);
  }

  /**
   * Creates and returns a copy of this object. How the copy is created depends on the actual class of the
   * object. The <code>Object</code> class performs a field for field copy.
   * @return A clone of this object.
   * @exception CloneNotSupportedException If the object's class does not support the <code>java.lang.Cloneable</code>
   *                                       interface.
   */
  public Object clone() throws CloneNotSupportedException
  {
    LinkToURLState lState = (LinkToURLState)super.clone();

    return lState;
  }

  /**
   * Removes the external references (references to other development objects) from the object.
   * Internal references must be replaced with keys (references to objects that are
   * inside of the same development object).
   * @param  innerObjectKeys  A list with all internal keys.
   */
  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);
  }

  /**
   * Refactors the external references.
   * External references are references to development objects which are not inside
   * this development object.
   */
  public void refactor(ClipboardService clipboardService)
  {
    // A pending proxy reference is turned into a new name from the clipboard and then cleared, so
    // a second refactor call does not rename again.
    if (mProxyRef != null)
    {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }

  /**
   * Refactors the inner references.
   * Inner references are references to development objects which are inside
   * this development object.
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
  {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }

  /**
   * Returns <code>true</code> if the state has at least one reference which will be refactored by the given OldReference.
   * @return     <code>true</code> if the state has at least one reference which will be refactored by the given OldReference.
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
  {
    if(super._hasReferencesToRefactor(oldReference))
      return true;

    return false;
  }

  /**
   * Refactors all references where the given OldReference is refactored.
   */
  public void refactorReferences(RefactoringService refactoringService)
  {
    super.refactorReferences(refactoringService);
  }

  // <property: reference>
  void setReference(String value)
  {
    // Passing null is treated as unset: the value and its has-flag are cleared together, so
    // hasReference never reports a null value as set.
    if( value == null )
      unsetReference();
    else
    {
      this.mReference = value;
      this.mHasReference = true;
    }
  }

  String getReference()
  {
    return mReference;
  }

  boolean hasReference()
  {
    return mHasReference ;
  }

  void unsetReference()
  {
    this.mReference = null;
    this.mHasReference = false;
  }
  // </property: reference>

  // <property: target>
  void setTarget(String value)
  {
    // A null target resets to the "_BLANK" default rather than storing null, so getTarget never
    // returns null.
    if( value == null )
      unsetTarget();
    else
    {
      this.mTarget = value;
      this.mHasTarget = true;
    }
  }

  String getTarget()
  {
    return mTarget;
  }

  boolean hasTarget()
  {
    return mHasTarget;
  }

  void unsetTarget()
  {
    // Must restore the same default as the field initializer; the flag going false marks the value
    // as a default, not an explicit choice.
    this.mTarget = "_BLANK";
    this.mHasTarget = false;
  }
  // </property: target>

   /**
    * Sets the value of the given property.
    * @param propertyName       The property name.
    * @param value              The new property value.
    */
  public void setProperty(String propertyName, Object value)
  {
    // Property names are matched exactly and case-sensitively; unknown names fall through to the
    // superclass, and a non-String value throws ClassCastException.
    if (propertyName.equals("reference"))
      setReference((String) value);
    else if(propertyName.equals("target"))
      setTarget((String) value);
    else
      super.setProperty(propertyName, value);
  }

  /**
   * Puts state into role.
   * @param  roleName             The role name.
   * @param  data                 The state to put in role.
   */
  public void addData(String roleName, Object data)
  {
    // Unrecognized data is kept separately and not passed up, so the superclass never sees a state
    // it cannot place in a role.
    if(data instanceof UnrecognizedState)
    {
      addUnrecognizedData(roleName, data);
      return;
    }

    super.addData(roleName, data);
  }
}

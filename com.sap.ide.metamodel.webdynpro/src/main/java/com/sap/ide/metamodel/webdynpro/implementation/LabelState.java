package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LabelDesign;

import java.util.ArrayList;

/**
 * State of a Label element: design, labelFor, text_isDependent and wrapping, each paired with a
 * flag that records whether it was set explicitly.
 */
class LabelState
  extends UIElementState
{

  // business attributes
  private String mDesign = "standard";
  /**
   * Stays false until setDesign runs, so an explicit "standard" and the initial default can be
   * told apart.
   */
  private boolean mHasDesign = false;

  private String mLabelFor = null;
  private boolean mHasLabelFor = false;

  /**
   * Defaults to true, so a missing text_isDependent reads as dependent; the has-flag tells whether
   * it came from a setter.
   */
  private boolean mText_isDependent = true;
  private boolean mHasText_isDependent = false;

  private boolean mWrapping = false;
  private boolean mHasWrapping = false;



  LabelState()
  {
  }

  /**
   * Returns false as soon as the inherited state differs; only then are the four label fields
   * compared.
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    boolean lIsEqualTo = super.isEqualTo(object, isRootObject);
    if (!lIsEqualTo)
      return false;
    LabelState lState = (LabelState) object;


    // String.valueOf turns a null into the text "null", so two null values compare equal and no
    // NullPointerException is thrown.
    if (!String.valueOf(mDesign).equals(String.valueOf(lState.mDesign)))
      return false;

    if (!String.valueOf(mLabelFor).equals(String.valueOf(lState.mLabelFor)))
      return false;

    // Boolean fields are compared through their string form, "true" or "false", which gives the
    // same result as comparing the values.
    if (!String.valueOf(mText_isDependent).equals(String.valueOf(lState.mText_isDependent)))
      return false;

    if (!String.valueOf(mWrapping).equals(String.valueOf(lState.mWrapping)))
      return false;

    return true;
  }

  /**
   * Records one property delta for each label field that differs, after the inherited deltas; the
   * delta carries the other state's value.
   */
  public void compareTo(DevelopmentObject sourceObject,
                        DevelopmentObjectState object,
                        CompareService compareService,
                        boolean isRootObject)
  {
    super.compareTo(sourceObject,object,compareService,isRootObject);
    LabelState lState = (LabelState) object;


    // The delta value is the LabelDesign for the other state's design string, not the raw string.
    if (!String.valueOf(mDesign).equals(String.valueOf(lState.mDesign)))
      compareService.addPropertyDelta(sourceObject, "design", LabelDesign.valueOf(lState.mDesign));

    if (!String.valueOf(mLabelFor).equals(String.valueOf(lState.mLabelFor)))
      compareService.addPropertyDelta(sourceObject, "labelFor", lState.mLabelFor);

    if (!String.valueOf(mText_isDependent).equals(String.valueOf(lState.mText_isDependent)))
      compareService.addPropertyDelta(sourceObject, "text_isDependent", new Boolean(lState.mText_isDependent));

    if (!String.valueOf(mWrapping).equals(String.valueOf(lState.mWrapping)))
      compareService.addPropertyDelta(sourceObject, "wrapping", new Boolean(lState.mWrapping));


  }

  /**
  * Clones the development object state.
  * @return     the clone.
  */
  public Object clone() throws CloneNotSupportedException
  {
    LabelState lState = (LabelState) super.clone();


    //scalar types do not need to be cloned explicitly

      return lState;
  }


  /**
   * Removes all references of this state to external objects outside of the development
   * object tree.
   * @param innerObjectKeys keys of the inner objects
   */
  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);

  }

  /**
   * Performs a refactoring of internal references of this state according to the rules of the given refactorer object.
   */
  public void refactor(ClipboardService clipboardService)
  {
    // A pending proxy reference renames this state through the clipboard service and is then
    // cleared, so the rename happens only once.
    if ( mProxyRef != null )
    {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }


  /**
  * Performs a refactoring of inner references of this state according to the rules of the given refactorer object.
  * @param    innerObjectKeys    List of keys of all refactored child objects.
  */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
  {
    super.refactorInnerReferences(innerObjectKeys,clipboardService);

  }

  /**
   * @return True if the super class state has references to refactor.
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
  {
    if ( super._hasReferencesToRefactor(oldReference) ) return true;
    return false;
  }

  /**
   * Performs a reference refactoring according to the rules of the given refactorer object.
   */
  public void refactorReferences(RefactoringService refactoringService)
  {
    super.refactorReferences(refactoringService);
  }


  /**
  * Sets the design.
  * @param     value   the new value.
  */
  void setDesign(String value)
  {
    mDesign = value;
      mHasDesign = true;
  }

  /**
  * Gets the design.
  * @return     the design.
  */
  String getDesign()
  {
    return mDesign;
  }

  /**
   * Checks whether the 'design' has been set.
   *
   * @return boolean value: true if 'design' has been set
   */
  boolean hasDesign()
  {
    return mHasDesign;
  }

  /**
  * Sets the labelFor.
  * @param     value   the new value.
  */
  void setLabelFor(String value)
  {
    // A null labelFor clears the value and its has-flag instead of storing null as an explicit
    // setting.
    if (value == null)
    {
      unsetLabelFor();
      return;
    }

    mLabelFor = value;
      mHasLabelFor = true;
  }

  /**
  * Gets the labelFor.
  * @return     the label for.
  */
  String getLabelFor()
  {
    return mLabelFor;
  }

  /**
   * Checks whether the 'labelFor' has been set.
   *
   * @return boolean value: true if 'labelFor' has been set
   */
  boolean hasLabelFor()
  {
    return mHasLabelFor;
  }

  /**
   * Unsets the content of 'labelFor'.
   */
  void unsetLabelFor()
  {
    mLabelFor = null;
      mHasLabelFor = false;
  }

  /**
  * Sets the text_isDependent.
  * @param     value   the new value.
  */
  void setText_isDependent(boolean value)
  {
    mText_isDependent = value;
      mHasText_isDependent = true;
  }

  /**
  * Gets the text_isDependent.
  * @return     the text_isDependent.
  */
  boolean getText_isDependent()
  {
    return mText_isDependent;
  }

  /**
   * Checks whether the 'text_isDependent' has been set.
   *
   * @return boolean value: true if 'text_isDependent' has been set
   */
  boolean hasText_isDependent()
  {
    return mHasText_isDependent;
  }

  /**
  * Sets the wrapping.
  * @param     value   the new value.
  */
  void setWrapping(boolean value)
  {
    mWrapping = value;
      mHasWrapping = true;
  }

  /**
  * Gets the wrapping.
  * @return     the wrapping.
  */
  boolean getWrapping()
  {
    return mWrapping;
  }

  /**
   * Checks whether the 'wrapping' has been set.
   *
   * @return boolean value: true if 'wrapping' has been set
   */
  boolean hasWrapping()
  {
    return mHasWrapping;
  }

  /**
   * Accepts values as strings. Boolean properties are parsed with Boolean, so any text other than
   * "true" (ignoring case), including null, becomes false.
   */
  public void setProperty(String propertyName, Object value)
  {
    if (propertyName.equals("design"))
    {
      // Only a name that LabelDesign.valueOf maps to a non-null design is stored; any other value
      // is ignored and the current design stays.
      if (LabelDesign.valueOf((String)value) != null) setDesign((String) value);
    }

    else if (propertyName.equals("labelFor"))
    {
      setLabelFor((String) value);
    }

    else if (propertyName.equals("text_isDependent"))
    {
      // Casts the value to String, so a non-String value here throws ClassCastException.
      setText_isDependent((new Boolean((String) value)).booleanValue());
    }

    else if (propertyName.equals("wrapping"))
    {
      setWrapping((new Boolean((String) value)).booleanValue());
    }

    else
      super.setProperty(propertyName,value);
  }

  /**
   * Unrecognized data is kept apart through addUnrecognizedData instead of being passed to the
   * inherited handling.
   */
  public void addData(String roleName, Object data)
  {
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    } else {
      super.addData(roleName, data);
    }
  }
}

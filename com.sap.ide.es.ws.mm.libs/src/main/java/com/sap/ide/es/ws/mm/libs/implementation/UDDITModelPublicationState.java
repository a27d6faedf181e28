/*
 * Holds the inquiry and publish URL strings of a UDDI tModel publication, each with a flag
 * recording whether it is set, and compares two such states by those strings. The object holds no
 * references or nested states, so the reference and clipboard hooks do nothing apart from applying
 * a clipboard rename. Values are set as Strings through setProperty.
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

class UDDITModelPublicationState extends DevelopmentObjectState
{
  private String mInquiryUrl = null;

  /**
   * Because a null value goes through unsetInquiryUrl, this flag is true exactly while mInquiryUrl
   * is non-null; the same holds for mHasPublishUrl.
   */
  private boolean mHasInquiryUrl = false;

  private String mPublishUrl = null;

  private boolean mHasPublishUrl = false;

  /**
   * String.valueOf makes two null URLs compare equal, and the has-flags are not compared.
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }
    UDDITModelPublicationState lState = (UDDITModelPublicationState)object;
    if (!String.valueOf(mInquiryUrl).equals(String.valueOf(lState.mInquiryUrl))) {
      return false;
    }
    if (!String.valueOf(mPublishUrl).equals(String.valueOf(lState.mPublishUrl))) {
      return false;
    }
    return true;
  }

  /**
   * Each delta carries the other state's value, which can be null when that URL is unset there.
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
  {
    UDDITModelPublicationState lState = (UDDITModelPublicationState)object;
    if (!String.valueOf(mInquiryUrl).equals(String.valueOf(lState.mInquiryUrl))) {
      compareService.addPropertyDelta(sourceObject, "inquiryUrl", lState.mInquiryUrl);
    }
    if (!String.valueOf(mPublishUrl).equals(String.valueOf(lState.mPublishUrl))) {
      compareService.addPropertyDelta(sourceObject, "publishUrl", lState.mPublishUrl);
    }
  }

  /**
   * Every field here is a String or a boolean, so the superclass copy needs no further work.
   */
  public Object clone() throws CloneNotSupportedException {
    UDDITModelPublicationState lState = (UDDITModelPublicationState)super.clone();
    return lState;
  }

  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
  }

  /**
   * Applies the clipboard's new name for mProxyRef, then clears it so the rename is done only
   * once.
   */
  public void refactor(ClipboardService clipboardService) {
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
  }

  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
  {
  }

  /**
   * This object holds no references, so nothing ever needs refactoring.
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    return false;
  }

  public void refactorReferences(RefactoringService refactoringService) {
  }

  /**
   * A null value clears both the value and its flag rather than storing null.
   */
  void setInquiryUrl(String value) {
    if (value == null) {
      unsetInquiryUrl();
    } else {
      this.mInquiryUrl = value;
      this.mHasInquiryUrl = true;
    }
  }

  String getInquiryUrl() {
    return this.mInquiryUrl;
  }

  boolean hasInquiryUrl() {
    return this.mHasInquiryUrl;
  }

  void unsetInquiryUrl() {
    this.mInquiryUrl = null;
    this.mHasInquiryUrl = false;
  }

  void setPublishUrl(String value) {
    if (value == null) {
      unsetPublishUrl();
    } else {
      this.mPublishUrl = value;
      this.mHasPublishUrl = true;
    }
  }

  String getPublishUrl() {
    return this.mPublishUrl;
  }

  boolean hasPublishUrl() {
    return this.mHasPublishUrl;
  }

  void unsetPublishUrl() {
    this.mPublishUrl = null;
    this.mHasPublishUrl = false;
  }

  /**
   * Values are cast to String; property names not handled here go to the superclass.
   */
  public void setProperty(String propertyName, Object value)
  {
    if (propertyName.equals("inquiryUrl"))
      setInquiryUrl((String)value);
    else if (propertyName.equals("name"))
      setName((String)value);
    else if (propertyName.equals("publishUrl"))
      setPublishUrl((String)value);
    else
      super.setProperty(propertyName, value);
  }

  /**
   * Unrecognized data is kept under its role; everything else goes to the superclass.
   */
  public void addData(String roleName, Object data)
  {
    if ((data instanceof UnrecognizedState))
      addUnrecognizedData(roleName, data);
    else
      super.addData(roleName, data);
  }
}

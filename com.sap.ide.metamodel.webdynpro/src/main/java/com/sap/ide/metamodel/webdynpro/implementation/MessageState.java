/*
 * Holds the message type of one message as a string, with a flag that records whether it was ever
 * set explicitly. Name and the other common fields come from the superclass. Beyond the superclass
 * checks, equality and comparison look only at the message type. setProperty handles "messageType"
 * and "name" itself and passes every other property up, and addData keeps unrecognized data aside.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.enums.MessageTypeEnum;

import java.util.ArrayList;

class MessageState extends CommonDevelopmentObjectState {
  // default value from metadata
  private String mMessageType = "success";
  /**
   * Becomes true on every setMessageType call, even one that stores "success". It is read only
   * through hasMessageType, which separates an explicit value from the default.
   */
  private boolean mHasMessageType = false;

  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }

    MessageState lState = (MessageState)object;

    // message type
    if (!String.valueOf(mMessageType).equals(String.valueOf(lState.mMessageType))) {
      return false;
    }

    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);

    MessageState lState = (MessageState)object;

    if (!String.valueOf(mMessageType).equals(String.valueOf(lState.mMessageType))) {
      // The delta carries the other state's value, converted to the enum.
      compareService.addPropertyDelta(sourceObject, "messageType", MessageTypeEnum.valueOf(lState.mMessageType));
    }
  }

  public Object clone() throws CloneNotSupportedException {
    MessageState lState = (MessageState)super.clone();

    // message type copied

    return lState;
  }

  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  /**
   * When mProxyRef is set, the clipboard service supplies the new name. The reference is then
   * cleared so the rename happens only once, before the superclass refactoring.
   */
  public void refactor(ClipboardService clipboardService) {
    if (mProxyRef != null) {
      // correct new name is provided by ClipboardService
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }

    super.refactor(clipboardService);
  }

  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }

  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }

    return false;
  }

  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
  }
  
  void setMessageType(String value) {
    mMessageType = value;
    mHasMessageType = true;
  }

  String getMessageType() {	
    return mMessageType;
  }

  boolean hasMessageType() {
    return mHasMessageType;
  }

  public void setProperty(String propertyName, Object value) {
    if (propertyName.equals("messageType")) {
      // A value is stored only when MessageTypeEnum.valueOf returns non-null. Otherwise the
      // previous type and the flag stay as they were.
      if (MessageTypeEnum.valueOf((String)value) != null) {
        setMessageType((String)value);
      }
    } else if (propertyName.equals("name")) {
      setName((String)value);
    } else {
      super.setProperty(propertyName, value);
    }
  }

  public void addData(String roleName, Object data) {
    // UnrecognizedState data is set aside under its role instead of going through the superclass.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    } else {
      super.addData(roleName, data);
    }
  }
}

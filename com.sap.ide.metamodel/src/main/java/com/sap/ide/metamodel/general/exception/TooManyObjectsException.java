/*
 * Validation error raised when a role holds more objects than its allowed maximum.
 */
package com.sap.ide.metamodel.general.exception;

import com.sap.ide.metamodel.general.DevelopmentObject;

public class TooManyObjectsException extends ValidationException {

public TooManyObjectsException(DevelopmentObject targetObject, String className, String roleName, String maxOccurs) {
  // targetObject must be non-null because its key goes into the message; for example class A, key
  // k, role r, maxOccurs 2 gives A "k", Role "r": A maximum of 2 object(s) is allowed.
  super(targetObject,  className + " \"" + targetObject.getKey() + "\", Role \"" + roleName + "\": A maximum of " + maxOccurs + " object(s) is allowed");
}

public String toString() {
  StringBuffer sb = new StringBuffer("TooManyObjectsException: ");
  String message = getMessage();

  if (message != null) {
    sb.append(message);
  }

  return sb.toString();
}
}

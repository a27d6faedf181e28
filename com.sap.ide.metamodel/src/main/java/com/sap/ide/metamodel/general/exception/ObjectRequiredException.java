/*
 * Validation error raised when a role holds fewer objects than its required minimum.
 */
package com.sap.ide.metamodel.general.exception;

import com.sap.ide.metamodel.general.DevelopmentObject;

public class ObjectRequiredException extends ValidationException {
  public ObjectRequiredException(DevelopmentObject targetObject, String className, String roleName, String minOccurs) {
    // targetObject must be non-null, since its key is read to build the message; for example class
    // A, key k, role r, minOccurs 1 gives A "k", Role "r": A minimum of 1 object(s) is required.
    super(targetObject, className + " \"" + targetObject.getKey() + "\", Role \"" + roleName + "\": A minimum of " + minOccurs + " object(s) is required");
  }

  public String toString() {
    StringBuffer sb = new StringBuffer("ObjectRequiredException: ");
    String message = getMessage();

    if (message != null) {
      sb.append(message);
    }

    return sb.toString();
  }
}

/*
 * Reports a codepage validation failure for one translatable text. It keeps the text proxy, so
 * toString can name the owning development object's key and the attribute next to the message.
 */
package com.sap.ide.metamodel.general.exception;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.i18n.TranslatableTextProxy;
import com.sap.ide.metamodel.general.i18n.TranslatableText;

public class CodepageValidationException extends I18NException {

  /**
   * Marked transient, so this field is not written when the exception is serialized.
   */
  private transient TranslatableTextProxy mTextObject;

  public CodepageValidationException(TranslatableTextProxy textObject, String text) {
    super(text);
    mTextObject = textObject;
  }

  public TranslatableText getText() {
    return mTextObject;
  }

  public String toString() {
    // Casts the text's development object to DevelopmentObjectProxy to reach _getKey, then joins
    // key, attribute name and message into one line.
    return "Object: " + ((DevelopmentObjectProxy)mTextObject.getDevelopmentObject())._getKey() + ", attribute: "
        + mTextObject.getAttributeName() + ", message: " + getMessage();
  }
}

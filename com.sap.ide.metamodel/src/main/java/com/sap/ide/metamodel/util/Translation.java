/*
 * Holds one language key and a map from each TranslatableText's key to its translated string;
 * adding the same key again replaces the earlier text.
 */
package com.sap.ide.metamodel.util;

import com.sap.ide.metamodel.general.i18n.TranslatableText;

import java.util.HashMap;
import java.util.Map;

public class Translation {

  private String mLanguage;
  private Map mTexts;

  /* package */Translation(String language) {
    mLanguage = language;
    mTexts = new HashMap();

  }

  public void addText(TranslatableText textObject, String text) {
    mTexts.put(textObject.getKey(), text);
  }

  public String getLanguage() {
    return mLanguage;
  }

  public Map getTexts() {
    return mTexts;
  }

}

/*
 * Groups per-language Translation objects for one MDO in insertion order, and refers to the MDO by
 * metamodel name and key rather than holding it.
 */
package com.sap.ide.metamodel.util;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.i18n.I18NService;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Translations {

  private String mMetamodelName;
  private DevelopmentObjectKey mKeyOfMdo;
  private Map mTranslations;

  public Translations(MainDevelopmentObject mdo) {
    mMetamodelName = mdo.getMetamodel().getName(); // the MDO itself is looked up again by metamodel name and key
    mKeyOfMdo = mdo.getKey();
    mTranslations = new LinkedHashMap();
  }

  public MainDevelopmentObject getMDO() {
    // The MDO is resolved again on every call, so the result is whatever is currently registered
    // under that key.
    return (MainDevelopmentObject) Metamodel.getInstance(mMetamodelName).getObjectFromKey(mKeyOfMdo);
  }

  public Translation addTranslation(String language) {
    if (!I18NService.getInstance().isLanguageValid(language)) {
      throw new IllegalArgumentException("invalid language key: " + language);
    }
    // Runs after the validity test, so an empty key reaches this check only if I18NService accepts
    // it as valid.
    if (language.equals("")) {
      throw new IllegalArgumentException("original language must not be overwritten");
    }
    Translation translation = new Translation(language);
    // Adding the same language twice replaces the earlier Translation and its texts, while the
    // language keeps its first place in iteration.
    mTranslations.put(language, translation);
    return translation;
  }

  public Iterator iterator() {
    return mTranslations.values().iterator();
  }

  public Translation getTranslation(String language) {
    return (Translation) mTranslations.get(language);
  }

}

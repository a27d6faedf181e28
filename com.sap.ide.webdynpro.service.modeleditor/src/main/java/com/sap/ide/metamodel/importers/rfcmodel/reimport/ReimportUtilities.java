package com.sap.ide.metamodel.importers.rfcmodel.reimport;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.i18n.TranslatableText;

public class ReimportUtilities {

  /**
   * check if the model contains any texts that are translatable
   *  @param oldMdo old mdo
   *  @return <code>false</code> if there exists at least one text of the old mdo with doNotTranslate not set
   */
  public static boolean checkTexts(MainDevelopmentObject oldMdo) {
    // A missing model or a missing text pool counts as having no translatable texts.
    if (oldMdo == null)
      return true;
    TextPool pool = oldMdo.getTextPool();
    if (pool == null)
      return true;
    TranslatableText[] texts = pool.getTexts();
    for (int i = 0; i < texts.length; i++) {
      // The method returns false at the first text marked for translation.
      if (!texts[i].getDoNotTranslate())
        return false;
    }
    return true;
  }
  
}

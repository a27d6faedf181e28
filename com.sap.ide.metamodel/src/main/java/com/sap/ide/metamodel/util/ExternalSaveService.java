/*
 * Writes development objects and their translated texts through the persistence layer. saveMDO and
 * saveLanguage do nothing on null and otherwise pass the work to the file system service or to the
 * MDO's text pool. saveTranslations builds one finished LanguageState for each language held by a
 * Translations object, copying type, maximum length and translate flag from the original-language
 * TextData. It then hands that state to the root's LanguageMarshaller at the text pool's path for
 * the language. Ids come from the text pool, or from the marshaller's S2xGuidProvider when the
 * marshaller is an S2XLanguageMarshaller.
 */
package com.sap.ide.metamodel.util;

import com.sap.ide.metamodel.core.i18n.LanguageMarshaller;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.S2XLanguageMarshaller;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.service.LoggingService;
import com.sap.ide.metamodel.core.service.PersistenceService;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.LanguageObject;
import com.sap.ide.metamodel.general.i18n.LanguageStateEnum;
import com.sap.ide.metamodel.general.i18n.S2xGuidProvider;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.Iterator;
import java.util.Map;

public class ExternalSaveService {

  private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.util.ExternalSaveService");
  private final static Category sCategoryTexts = Category.getCategory("/MetamodelCore/TranslatableTexts");

  public static void saveMDO(MainDevelopmentObject mdo) throws SaveException {
    if (mdo == null) {
      return;
    }
    PersistenceService service = PersistenceService.getInstance(mdo.getMetamodel());
    service.getFileSystemService().saveMDO(mdo);

  }

  public static void saveLanguage(LanguageObject languageObject) throws SaveException {
    if (languageObject == null) {
      return;
    }

    TextPoolProxy lTextPool = (TextPoolProxy) languageObject.getMDO().getTextPool();
    // An empty text pool is skipped, so nothing is written for an MDO that has no texts.
    if (!lTextPool.isEmpty()) {
      lTextPool.saveLanguage(languageObject);
    }
  }

  public static void saveTranslations(Translations translations) throws SaveException {
    MainDevelopmentObject mdo = translations.getMDO();

    LanguageMarshaller marshaller = PersistenceService.getInstance(mdo.getMetamodel()).getLanguageMarshaller(
        mdo.getRoot());
    S2xGuidProvider s2xGuidProvider = null;
    // Only an S2X marshaller supplies a GUID provider; with any other marshaller the provider
    // stays null and ids come from the text pool and the original TextData.
    if (marshaller instanceof S2XLanguageMarshaller) {
      s2xGuidProvider = ((S2XLanguageMarshaller) marshaller).getS2xGuidProvider();
    }

    TextPoolProxy textPool = (TextPoolProxy) mdo.getTextPool();

    /* iterate over languages */
    for (Iterator it = translations.iterator(); it.hasNext();) {
      Translation translation = (Translation) it.next();
      /* iterate over translated texts */
      LanguageState state = new LanguageState(translation.getLanguage(), mdo.getMasterLanguage(),
          LanguageStateEnum.FINISHED);

      // The language-level S2X id is set once per translation. A provider failure is logged and
      // rethrown as SaveException, which ends the loop: languages marshalled earlier stay written
      // and later ones are not.
      if (s2xGuidProvider == null) {
        state.setS2XID(textPool.getS2XId());
      } else {
        try {
          state.setS2XID(s2xGuidProvider.getS2xGuid(mdo));
        } catch (Exception ex) {
          LoggingService.getInstance().logException(ex, sLocation, sCategoryTexts,
              "saveTranslationsInternal(Translations, S2xGuidProvider)",
              "S2xGuidProvider " + s2xGuidProvider + " threw exception: ");
          throw new SaveException(ex);
        }
      }

      Map texts = translation.getTexts();
      for (Iterator it2 = texts.keySet().iterator(); it2.hasNext();) {
        String textKey = (String) it2.next();
        String text = (String) texts.get(textKey);
        TextData originalData = textPool.getTextData(textKey);
        // Every translated key must exist in the original language, because type, length and
        // translate flag are copied from it; one missing key aborts the save at this point.
        if (originalData == null) {
          throw new SaveException("Original language of text '" + textKey + "' in MDO " + mdo.getKey()
              + " is missing.");
        }
        String id = null;
        if (s2xGuidProvider == null) {
          id = originalData.getId();
        } else {
          try {
            id = s2xGuidProvider.getS2xGuid(textPool.getText(textKey));
          } catch (Exception ex) {
            LoggingService.getInstance().logException(ex, sLocation, sCategoryTexts,
                "saveTranslationsInternal(Translations, S2xGuidProvider)",
                "S2xGuidProvider " + s2xGuidProvider + " threw exception: ");
            throw new SaveException(ex);
          }
        }
        /* comment data stays empty */
        TextData newData = new TextData(id, text, originalData.getType(), originalData.getMaxLength(), null, null,
            originalData.getTranslate());
        state.addLanguageText(textKey, newData);
      } // for each text
      // Runs only after all texts of this language are collected into the state, and writes to the
      // path the text pool derives from the language key.
      marshaller.marshal(mdo, textPool.getAbsolutePath(translation.getLanguage()), state);
    }
  }

}

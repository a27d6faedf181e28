package com.sap.ide.metamodel.util;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.ArrayList;

/**
 * Finds and removes orphaned texts in the text pools of MDOs.
 */
public class LanguageRepairService {

  private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.util.LanguageRepairService");
  private final static Category sCategoryTexts = Category.getCategory("/MetamodelCore/TranslatableTexts");

  /**
   * Returns the MDOs (not originating in an archive) whose text pool contains orphaned texts, if any.
   */
  public synchronized static MainDevelopmentObject[] getAffectedMDOs(Metamodel metamodel) {
    // Raw list; the toArray call fixes the element type to MainDevelopmentObject.
    ArrayList result = new ArrayList();
    MetamodelIterator it = metamodel.iterator();
    while (it.hasNext()) {
      DevelopmentObject object = it.next();
      // MDOs from an archive are skipped, so their text pools are never reported or repaired.
      if (object.isMDO() && !object.originatesInArchive()) {
        MainDevelopmentObject mdo = (MainDevelopmentObject) object;
        TextPoolProxy textPool = (TextPoolProxy) mdo.getTextPool();
        if (containsOrphans(textPool)) {
          result.add(object);
        }
      }
    }
    return (MainDevelopmentObject[]) result.toArray(new MainDevelopmentObject[0]);
  }

  /**
   * Shortcut for:
   * <pre><code>
   * repair (getAffectedMDOs (metamodel));
   * </code></pre>
   * @see #getAffectedMDOs
   * @see #repair(MainDevelopmentObject[])
   */
  public synchronized static void repair(Metamodel metamodel) {
    repair(getAffectedMDOs(metamodel));
  }

  /**
   * Removes the orphaned texts in the text pools of the MDOs.
   *
   * @param mdos
   *          the MDOs to be fixed, typically determined by {@link #getAffectedMDOs getAffectedMDOs}
   */
  public synchronized static void repair(MainDevelopmentObject[] mdos) {
    // Checks each pool again, so MDOs that were repaired in the meantime or are not affected are
    // skipped; a null array throws NullPointerException.
    for (int i = 0; i < mdos.length; i++) {
      TextPoolProxy textPool = (com.sap.ide.metamodel.core.i18n.TextPoolProxy) mdos[i].getTextPool();
      if (containsOrphans(textPool)) {
        try {
          textPool.removeOrphanedTexts();
        } catch (DeleteException ex) {
          // A failed delete is only logged, and the loop goes on with the next MDO.
          if (sLocation.beError()) {
            sCategoryTexts.errorT(sLocation, "repair()", "could not delete text orphans in MDO: "
                + ((DevelopmentObjectProxy) mdos[i])._getKey() + ", " + ex.getMessage());
          }
        }
      }
    }
  }

  /* returns if the text pool contains any orphaned texts */
  private static boolean containsOrphans(TextPoolProxy textPool) {
    TranslatableText[] textObjects = textPool.getTexts();
    for (int i = 0; i < textObjects.length; i++) {
      TranslatableText lTextObject = textObjects[i];
      if (lTextObject.getDevelopmentObject() == null) {
        return true;
      }
    }
    return false;
  }

}

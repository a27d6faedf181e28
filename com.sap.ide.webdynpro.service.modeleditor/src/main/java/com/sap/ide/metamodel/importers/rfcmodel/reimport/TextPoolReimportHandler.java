package com.sap.ide.metamodel.importers.rfcmodel.reimport;

import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.datatype.DtStructure;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.importers.ImportLog;
import com.sap.ide.metamodel.core.repository.RepositoryServices;

/**
 * This class handles the reimport of translatable text.
 */
public class TextPoolReimportHandler {

    /**
     * Takes a reimported MDO and re-transfers the translated text to an already existing MDO.
     * This operation is performed key-based, i.e., if the text of the attached resource is not available in
     * the reimported content it won't be transferred.
     */
    public static void reimport(MainDevelopmentObject theOldMDO, MainDevelopmentObject theNewMDO, boolean shouldApply,
            ImportLog importLog) {
        // Either object missing means there is nothing to copy between, so the call does nothing
        // and logs nothing.
        if (null == theOldMDO || null == theNewMDO) {
            return;
        }
        
        // The writeability check takes an array, so the single old object is wrapped in a
        // one-element array.
        MainDevelopmentObject[] mdos = new MainDevelopmentObject[] { theOldMDO };
        // Writeability is only checked when changes will be applied; a dry run with shouldApply
        // false still logs the texts even if the object is read-only.
        if (shouldApply && !RepositoryServices.checkWriteability(mdos)) {
            return;
        }

        // existing translations
        TextPool oldTextPool = theOldMDO.getTextPool();
        // reimported translations
        TextPool newTextPool = theNewMDO.getTextPool();
        
        // Without both text pools there are no keys to match, so nothing is logged or copied.
        if (null != oldTextPool && null != newTextPool) {
            // iterate through all existing and corresponding re-imported translations
            // and migrate
            TranslatableText[] oldTranslatableTexts = oldTextPool.getTexts();
            // The loop runs over the old pool's texts, so a key that exists only in the reimported
            // pool is never added to the old object.
            for (int i = 0; i < oldTranslatableTexts.length; i++) {
                // if not excluded from translation process
                if (!oldTranslatableTexts[i].getDoNotTranslate()) {
                    // provide log
                    importLog.addInfoMessage("Translations for " + theOldMDO.getName());
                    // With shouldApply false the loop only writes one info message per
                    // translatable text and changes nothing.
                    if (shouldApply) {
                        // migrate translations
                        TranslatableText newTranslatebleText = newTextPool.getText(oldTranslatableTexts[i].getKey());
                        // A key missing from the reimported pool leaves the old text unchanged,
                        // including its do-not-translate flag.
                        if (null != newTranslatebleText) {
                            // Once copied, a text is marked do-not-translate, so a second run
                            // skips it and checkTexts then counts it as excluded.
                            oldTranslatableTexts[i].setDoNotTranslate(true);
                            oldTranslatableTexts[i].setMaxLength(newTranslatebleText.getMaxLength());
                            oldTranslatableTexts[i].setResourceType(newTranslatebleText.getResourceType());
                            // on default language
                            oldTranslatableTexts[i].setText(newTranslatebleText.getText());
                            // on all other languages
                            for (int j = 0; j < newTranslatebleText.getLanguages().length; j++) {
                                String lang = newTranslatebleText.getLanguages()[j];
                                // Every language receives the reimported text for that language.
                                oldTranslatableTexts[i].setText(lang, newTranslatebleText.getText(lang));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes a reimported DO and re-transfers the translated text to an already existing DO.
     * This operation is performed key-based, i.e., if the text of the attached resource is not available in
     * the reimported content it won't be transferred.
     */
    public static void reimport(DevelopmentObject theOldDO, DevelopmentObject theNewDO, boolean shouldApply,
            ImportLog importLog) {
        if (null == theOldDO || null == theNewDO) {
            return;
        }

        // check writeability of simple types or structures
        if (shouldApply) {
            // Any object that is not a DtSimpleType is cast to DtStructure, so another kind of
            // object fails with a ClassCastException here when shouldApply is true.
            if (theOldDO instanceof DtSimpleType) {
                if (!DTRIntegrator.checkWritabilityForSimpleTypes((DtSimpleType) theOldDO)) {
                    return;
                }
            } else {
                if (!DTRIntegrator.checkWritabilityForStructures((DtStructure) theOldDO)) {
                    return;
                }
            }
        }

        // existing translations
        TextPool oldTextPool = theOldDO.getMDO().getTextPool();
        // reimported translations
        TextPool newTextPool = theNewDO.getMDO().getTextPool();

        // The text pools come from each object's main development object, so texts are matched at
        // the level of that owning object.
        if (null != oldTextPool && null != newTextPool) {
            // iterate through all existing and corresponding re-imported translations
            // and migrate
            TranslatableText[] oldTranslatableTexts = oldTextPool.getTexts();
            for (int i = 0; i < oldTranslatableTexts.length; i++) {
                // if not excluded from translation process
                if (!oldTranslatableTexts[i].getDoNotTranslate()) {
                    // provide log
                    importLog.addInfoMessage("Translations for " + ((MetamodelObject) theOldDO).getName());
                    // As in the MDO variant, a dry run only logs and leaves every text unchanged.
                    if (shouldApply) {
                        // migrate translations
                        TranslatableText newTranslatebleText = newTextPool.getText(oldTranslatableTexts[i].getKey());
                        if (null != newTranslatebleText) {
                            // Setting this flag makes later runs skip the text and lets checkTexts
                            // treat it as excluded.
                            oldTranslatableTexts[i].setDoNotTranslate(true);
                            oldTranslatableTexts[i].setMaxLength(newTranslatebleText.getMaxLength());
                            oldTranslatableTexts[i].setResourceType(newTranslatebleText.getResourceType());
                            // on default language
                            oldTranslatableTexts[i].setText(newTranslatebleText.getText());
                            // on all other languages
                            for (int j = 0; j < newTranslatebleText.getLanguages().length; j++) {
                                String lang = newTranslatebleText.getLanguages()[j];
                                // Each language is given the reimported entry's text for that language.
                                oldTranslatableTexts[i].setText(lang, newTranslatebleText.getText(lang));
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Checks whether all existing texts of the given MDO are excluded from translation
     * (do-not-translate flag set).
     * @param theOldMDO
     * @return true, if the MDO or its text pool is missing or all texts are flagged do-not-translate.
     *         Otherwise, false is returned.
     */
    public static boolean checkTexts(MainDevelopmentObject theOldMDO) {
        // A missing object has no texts, so it counts as having nothing left to translate.
        if (theOldMDO == null) {
            return true;
        }

        // existing translations
        TextPool oldTextPool = theOldMDO.getTextPool();
        if (oldTextPool == null) {
            return true;
        }

        // check
        TranslatableText[] oldTranslatableTexts = oldTextPool.getTexts();
        // An empty text pool leaves the loop without a match and returns true.
        for (int i = 0; i < oldTranslatableTexts.length; i++) {
            // if not excluded from translation process
            if (!oldTranslatableTexts[i].getDoNotTranslate()) {
                // One text still open for translation is enough to answer false.
                return false;
            }
        }
        return true;
    }
}

/*
 * Checks the text pool of a main development object and records its language and text problems in
 * the given CheckResult. Other kinds of development object and empty text pools add no entries.
 * Language problems are reported first, then a warning if the raw language version is missing, in
 * which case the master language becomes the reference for text validation. Each problem's
 * severity is mapped to a CheckResultEntry kind, and text problems are attached to the object
 * owning the text or, when there is none, to the MDO.
 */
package com.sap.ide.webdynpro.checklayer;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SeverityEnum;
import com.sap.ide.metamodel.general.i18n.I18NProblem;
import com.sap.ide.metamodel.general.i18n.I18NTextProblem;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.util.RawLanguageConverter;

public class MDOChecker implements IWebDynproChecker {
    /**
     * Checks the MDO-Text-Pool (language settings and content-problems)
     */
    public void check(DevelopmentObject developmentObj, boolean doFullcheck, CheckResult result) {
        // Only a MainDevelopmentObject has a text pool, so anything else is skipped without an
        // entry.
        if ( !(developmentObj instanceof MainDevelopmentObject)) {
            return; // cannot be an error
        }

        MainDevelopmentObject lMDO = (MainDevelopmentObject) developmentObj;
        TextPool lTextPool = lMDO.getTextPool();
        if (lTextPool.isEmpty()) {
            return;
        }

        // Stays empty unless the raw language is missing, in which case validateTexts receives the
        // master language instead.
        String lOriginalLanguage = "";

        I18NProblem[] lI18NProblems = lTextPool.validateLanguages();

        // map the problem severities to check result kinds
        for (int i = 0; i < lI18NProblems.length; i++) {
            I18NProblem lI18NProblem = lI18NProblems[i];
            // WARNING maps to KIND_WARNING, ERROR and FATAL map to KIND_ERROR, and any other
            // severity stays KIND_INFO.
            int lSeverity = CheckResultEntry.KIND_INFO;
            if (lI18NProblem.getSeverity() == SeverityEnum.WARNING) {
                lSeverity = CheckResultEntry.KIND_WARNING;
            } else if (lI18NProblem.getSeverity() == SeverityEnum.ERROR
                    || lI18NProblem.getSeverity() == SeverityEnum.FATAL) {
                lSeverity = CheckResultEntry.KIND_ERROR;
            }

            // Language problems concern the whole MDO, so the property name is empty.
            result.addEntry(lMDO, lSeverity, "", lI18NProblem.getMessage(), "");
        }

        // raw language check; when missing, texts are validated against the master language
        if (RawLanguageConverter.isRawLanguageMissing(lMDO)) {
            StringBuffer sb = new StringBuffer("Activate raw language support for project ");
            // The hint names the metamodel of the MDO's root object, for example "Activate raw
            // language support for project " followed by that name.
            sb.append(((MetamodelObject) ((DevelopmentObject) lMDO).getRoot()).getMetamodel().getName());

            result.addEntry(lMDO, CheckResultEntry.KIND_WARNING, "", "Raw language version is missing",
                    sb.toString());

            lOriginalLanguage = lMDO.getMasterLanguage();
        }
        I18NTextProblem[] lI18NTextProblems = lTextPool.validateTexts(lOriginalLanguage);
        for (int i = 0; i < lI18NTextProblems.length; i++) {
            I18NTextProblem lI18NProblem = lI18NTextProblems[i];
            int lSeverity = CheckResultEntry.KIND_INFO;
            if (lI18NProblem.getSeverity() == SeverityEnum.WARNING) {
                lSeverity = CheckResultEntry.KIND_WARNING;
            } else if (lI18NProblem.getSeverity() == SeverityEnum.ERROR
                    || lI18NProblem.getSeverity() == SeverityEnum.FATAL) {
                lSeverity = CheckResultEntry.KIND_ERROR;
            }

            // A text without a development object is dangling and is reported on the MDO with a
            // repair hint; otherwise the owning object gets the entry, with the text's attribute
            // name as the property.
            DevelopmentObject lDevelopmentObject = lI18NProblem.getText().getDevelopmentObject();
            if (lDevelopmentObject == null) {
                StringBuffer sb = new StringBuffer("Execute \"repair texts\" action for project ");
                sb.append(((MetamodelObject) ((DevelopmentObject) lMDO).getRoot()).getMetamodel().getName());

                //report dangling texts on MDO object level
                result.addEntry(lMDO, lSeverity, "", lI18NProblem.getMessage(), sb.toString());
            } else {
                //record problems for DOs on the deve object itself
                result.addEntry(lDevelopmentObject, lSeverity, lI18NProblem.getText().getAttributeName(),
                        lI18NProblem.getMessage(), "");
            }

        }
    }
}

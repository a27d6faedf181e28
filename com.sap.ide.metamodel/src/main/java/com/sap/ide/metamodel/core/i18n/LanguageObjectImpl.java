package com.sap.ide.metamodel.core.i18n;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.i18n.LanguageObject;

/**
 * Describes an object that is translated into a specific language and contains a text.
 * All translated texts of an object and it's subobjects are contained in a specific language-object for the
 * whole object and not separately for all its translated texts (subobjects).
 *
 */
public class LanguageObjectImpl implements LanguageObject {

    /**
     * Creates LanguageObject for an object (maybe a mdo or an inner object).
     *
     * @param language language that is used for translation
     * @param mdo mdo that is translated
     * @param absolutePath absolute path pattern to a specific language-file in the project, the constant $LANG$ is used instead of the real language
     */
    public LanguageObjectImpl(String language, MainDevelopmentObject mdo, String absolutePath) {
        // The path is kept as a pattern with the $LANG$ placeholder; it is not resolved against
        // the language here.
        this.mLanguage = language;
        this.mMDO = mdo;
        this.mAbsolutePath = absolutePath;
    }

    /**
     * @return absolute path pattern to a specific language-file in the project that contains the translations of all
     * objects in this mdo, the constant $LANG$ is used instead of the real language
     */
    public String getAbsolutePath() {
        // Callers must substitute the real language for $LANG$ before using this as a file path.
        return this.mAbsolutePath;
    }

    /**
     * Gets toplevel mdo-object that is translated
     *
     * @return mdo
     */
    public MainDevelopmentObject getMDO() {
        return this.mMDO;
    }

    /**
     * Gets language that is used for translation
     *
     * @return language
     */
    public String getLanguage() {
        return this.mLanguage;
    }

    private MainDevelopmentObject mMDO;
    private String mAbsolutePath;
    private String mLanguage;
}

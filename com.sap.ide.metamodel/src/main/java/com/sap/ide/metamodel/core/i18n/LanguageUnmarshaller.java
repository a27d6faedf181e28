package com.sap.ide.metamodel.core.i18n;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.LoadException;

/**
 * Interface for language unmarshaller.
 *
 */
public interface LanguageUnmarshaller {

    /**
     * Read the data of the MDO from the language state file (s2ximl or s2x).
     *
     * @param mdo		 MDO to create modell for
     * @param absolutePathOfLanguage  file to read
     *
     * @return the loaded and parsed languageState object
     * @exception LoadException if reading or parsing fails
     */
    public LanguageState unmarshal(MainDevelopmentObject mdo, String absolutePathOfLanguage) throws LoadException;
}

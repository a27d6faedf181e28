package com.sap.ide.metamodel.general.i18n;

import com.sap.ide.metamodel.general.MainDevelopmentObject;

/**
 * This interface defines a type that refers to a language dependent MDO
 * like an image file or a zip file containing multiple files.
 * 
 * IMPLEMENTOR ONLY.
 * 
 */
public interface LanguageObject {
  /**
   * Gets the absolute path of the file.
   * @return the absolute path
   */
  String getAbsolutePath();
  /**
   * Gets the related MDO.
   * @return the related MDO
   */
  MainDevelopmentObject getMDO();
  /**
   * Gets the language.
   * @return the language
   */
  String getLanguage();
}

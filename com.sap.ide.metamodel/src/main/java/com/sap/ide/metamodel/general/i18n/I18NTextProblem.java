package com.sap.ide.metamodel.general.i18n;

/**
 * A problem with a translatable text.
 * 
 */
public interface I18NTextProblem extends I18NProblem {

  /**
   * Gets the text which is associated with the problem.
   * 
   * @return the text
   */
  TranslatableText getText();

  /**
   * Gets the language which is associated with the problem.
   * 
   * @return the language
   */
  String getLanguage();
}

package com.sap.ide.metamodel.general.i18n;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.SaveException;

import java.io.OutputStreamWriter;

/**
 * One text pool per MainDevelopmentObject, holding its translatable texts across a master language
 * and further languages.
 */
public interface TextPool {

  /**
   * Just an arbitrary string to identify a pseudo language which
   * contains the raw text as it is stored within the TextPool's file.
   */
  final public static String RAW_LANGUAGE = "";

  /**
   * Returns the <code>MainDevelopmentObject</code> which this text pool belongs to.
   * @return the owning <code>MainDevelopmentObject</code>
   */
  MainDevelopmentObject getOwner();

  /**
   * Returns true if this text pool has been modified.
   * @return true if this text pool has been modified
   */
  boolean isModified();

  /**
   * Returns the texts in the text pool.
   * @return the texts in the text pool
   */
  TranslatableText[] getTexts();

  /**
   * Returns the text for the given key.
   * @param key the key
   * @return the text for the given key
   */
  TranslatableText getText( String key );

  /**
   * Returns the masterlanguage.
   * @return the masterlanguage
   */
  String getMasterLanguage();

  /**
   * Returns all languages which are supported by the text pool.
   * @return all supported languages
   */
  String[] getAvailableLanguages();

  /**
   * Clears this text pool.
   */
  void clear();

  /**
   * Returns true if this <code>TextPool</code> is empty.
   * @return <code>true</code> if this text pool is empty
   */
  boolean isEmpty();

  /**
   * Reloads this text pool.
   * @throws LoadException
   */
  void reload() throws LoadException;

  /**
   * Returns true if the file for the given language is readOnly.
   * @param language to check
   * @return <code>true</code> if the file for the given language is readOnly
   */
  boolean isReadOnly( String language );

  /**
   * Returns the absolute path for the file for the given language.
   * @param language the language
   * @return the absolute path for the file for the given language
   */
  String getAbsolutePath( String language );

  /**
   * Returns the state of the text pool.
   * @return the state of the text pool
   */
  public LanguageStateEnum getState();

  /**
   * Sets the state of the text pool. 
   * @param state
   */
  public void setState( LanguageStateEnum state );

  /**
   * Validates the texts of this text pool.
   * @return an array of (invalid) results.
   */
  I18NTextProblem[] validateTexts();

  /**
   * Validates the texts for the given language.
   * @param language the language
   * @return an array of (invalid) results
   */
  I18NTextProblem[] validateTexts( String language );

  /**
   * Validates the languages.
   * @return an array of (invalid) results
   */
  I18NProblem[] validateLanguages();

  /**
   * Exports the language to the given writer.
   * @param language the language which should be written
   * @param writer the writer where the xliff content should be written into
   * @throws SaveException
   */
  void exportToWriter( String language, OutputStreamWriter writer ) throws SaveException;

  /**
   * Returns true if the master language is newer than at least one of the slave
   * languages, i.e. at least one slave language needs to be updated.
   * @return true if at least one slave language needs to be updated.
   */
  boolean isOutdated();

  /**
   * Returns true if the given slave language is outdated, i.e. needs to be updated.
   * @param language a slave language
   * @return true if the given slave language needs to be updated.
   */
  boolean isOutdated( String language );
  
  /**
   * Returns the language representing the "raw" text pool values as they are. 
   */
  String getRawLanguage();

  /**
   * Returns the language representing the original, fallback language within the text pool. 
   */
  String getOriginalLanguage();

  
  /**
   * This is the S2X document ID of the text pool which is more or less the path name of this
   * text pool (relative to some origin). The only reason for this being public API is to identify
   * a TextPool when dealing with S2X.
   */
  String getS2XId();
  
}

package com.sap.ide.metamodel.general.i18n;

/**
 * A valid language: its XLIFF value (the language symbol) and a readable description.
 */
public class LanguageInfo {
  private String mName;
  private String mDescription;

  /**
   * Both values are stored as given; neither is checked here.
   */
  public LanguageInfo(String name, String description) {
    mName = name;
    mDescription = description;
  }

  public String getName() {
    return mName;
  }

  public String getDescription() {
    return mDescription;
  }
}

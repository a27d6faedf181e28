/*
 * Stand-in for the maker's dictionary tools (com.sap.dictionary.tools): the images of the
 * dictionary UI plug-in, as the Web Dynpro tools show dictionary objects.
 */
package com.sap.dictionary.tools.ui.image;

import com.tssap.util.ui.image.SapImage;

public class DictionaryImage extends SapImage {

  public static final String PLUGIN_ID = "com.sap.dictionary.tools.ui";

  public static final String ICON_DIRECTORY = "icons/";

  public static final DictionaryImage ICON_DICTIONARIES = new DictionaryImage("dictionaries.gif", "Dictionaries");
  public static final DictionaryImage ICON_DICTIONARY = new DictionaryImage("dictionary.gif", "Dictionary");
  public static final DictionaryImage ICON_LOGICAL_DICTIONARY = new DictionaryImage("logical_dictionary.gif", "Logical dictionary");
  public static final DictionaryImage ICON_DATA_TYPES = new DictionaryImage("data_types.gif", "Data types");
  public static final DictionaryImage ICON_STRUCTURES = new DictionaryImage("structures.gif", "Structures");
  public static final DictionaryImage ICON_STRUCTURE = new DictionaryImage("structure.gif", "Structure");
  public static final DictionaryImage ICON_SIMPLE_TYPES = new DictionaryImage("simple_types.gif", "Simple types");
  public static final DictionaryImage ICON_SIMPLETYPE = new DictionaryImage("simpletype.gif", "Simple type");
  public static final DictionaryImage ICON_OUTLINE_FIELD = new DictionaryImage("outline_field.gif", "Field");
  public static final DictionaryImage ICON_DDIC_COPY = new DictionaryImage("copy.gif", "Copy");
  public static final DictionaryImage ICON_DDIC_PASTE = new DictionaryImage("paste.gif", "Paste");

  protected DictionaryImage(String imageName, String imageDesc) {
    super(PLUGIN_ID, ICON_DIRECTORY, imageName, imageDesc);
  }
}

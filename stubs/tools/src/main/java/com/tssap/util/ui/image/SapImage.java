/*
 * Stand-in for the maker's UI utilities (com.tssap.util): the shared icons, by their file names in the utilities plug-in.
 */
package com.tssap.util.ui.image;

public enum SapImage {
  ICON_DISPLAY_TREE("display_tree.gif"),
  ICON_DBOM_SUB_ITEM("dbom_sub_item.gif"),
  ICON_MESSAGE_QUESTION("message_question.gif"),
  ICON_INFORMATION("information.gif"),
  ICON_GRID("grid.gif"),
  ICON_REFRESH("refresh.gif");

  private final String fileName;

  SapImage(String fileName) {
    this.fileName = fileName;
  }

  public String getFileName() {
    return fileName;
  }
}

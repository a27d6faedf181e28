/*
 * Stand-in for the maker's UI utilities (com.tssap.util): an image by its file in a plug-in's icon
 * folder; the shared icons lie in the utilities plug-in, and other plug-ins declare their own.
 */
package com.tssap.util.ui.image;

import com.tssap.util.UtilPlugin;

public class SapImage {

  private static final String ICONS = "icons/";

  public static final SapImage ICON_DISPLAY_TREE = new SapImage(UtilPlugin.PLUGIN_ID, ICONS, "display_tree.gif", "Display tree");
  public static final SapImage ICON_DBOM_SUB_ITEM = new SapImage(UtilPlugin.PLUGIN_ID, ICONS, "dbom_sub_item.gif", "Sub item");
  public static final SapImage ICON_MESSAGE_QUESTION = new SapImage(UtilPlugin.PLUGIN_ID, ICONS, "message_question.gif", "Question");
  public static final SapImage ICON_INFORMATION = new SapImage(UtilPlugin.PLUGIN_ID, ICONS, "information.gif", "Information");
  public static final SapImage ICON_GRID = new SapImage(UtilPlugin.PLUGIN_ID, ICONS, "grid.gif", "Grid");
  public static final SapImage ICON_REFRESH = new SapImage(UtilPlugin.PLUGIN_ID, ICONS, "refresh.gif", "Refresh");

  private final String pluginId;

  private final String directory;

  private final String imageName;

  private final String description;

  protected SapImage(String pluginId, String directory, String imageName, String description) {
    this.pluginId = pluginId;
    this.directory = directory;
    this.imageName = imageName;
    this.description = description;
  }

  public String getPluginId() {
    return pluginId;
  }

  /** The image file's path in its plug-in. */
  public String getPath() {
    return directory + imageName;
  }

  public String getDescription() {
    return description;
  }
}
